/*
 * Lists place search results from the AMap services SDK in the same two-line layout the address
 * lists use, with the POI's title on the first line and its snippet, the address text, on the
 * second.
 */
package com.renvotor.armourgangdriver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.base.BaseRecyclerAdapter;
import com.renvotor.armourgangdriver.utils.StringUtils;

/**
 * 搜索到的地点：名称和地址
 */
public class LocationAdapter extends BaseRecyclerAdapter<PoiItem> {

    public LocationAdapter(Context context) {
        super(context, 0);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new PoiHolder(mInflater.inflate(R.layout.layout_car_addr_order, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, PoiItem item, int position) {
        PoiHolder poiHolder = (PoiHolder) holder;
        // A blank title or snippet shows as an empty line, and setting both on every bind stops a
        // recycled row from keeping another place's text.
        poiHolder.tv_add_addr1.setText(StringUtils.isBlank(item.getTitle()) ? "" : item.getTitle());
        poiHolder.tv_add_addr2.setText(StringUtils.isBlank(item.getSnippet()) ? "" : item.getSnippet());
    }

    private class PoiHolder extends RecyclerView.ViewHolder {
        TextView tv_add_addr1, tv_add_addr2;

        private PoiHolder(View view) {
            super(view);
            tv_add_addr1 = view.findViewById(R.id.tv_add_addr1);
            tv_add_addr2 = view.findViewById(R.id.tv_add_addr2);
        }
    }
}
