/*
 * Lists each car's policy: one line of type, specification and plate, and the policy image loaded
 * with Glide from the image host. Item storage and row clicks are handled by the base adapter.
 */
package com.renvotor.armourgangdriver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.base.BaseRecyclerAdapter;
import com.renvotor.armourgangdriver.bean.CarDetailBean;
import com.renvotor.armourgangdriver.utils.StringUtils;

/**
 * 我的保单：每辆车的类型、规格、车牌和保单图片
 */
public class BaoDanAdapter extends BaseRecyclerAdapter<CarDetailBean> {

    public BaoDanAdapter(Context context) {
        super(context, 0);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new BaoDanHolder(mInflater.inflate(R.layout.item_baodan, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, CarDetailBean item, int position) {
        BaoDanHolder baoDanHolder = (BaoDanHolder) holder;
        // Type and spec are joined by one space and the plate follows after two; a blank plate
        // leaves the two trailing spaces.
        baoDanHolder.tvCarType.setText(item.getTypeName() + " " + item.getStandardsName() + "  "
                + (StringUtils.isBlank(item.getCarNumber()) ? "" : item.getCarNumber()));
        // The stored insurance value is appended to BASE_IMG_URL as a path; if the load fails,
        // Glide shows the bd mipmap instead.
        Glide.with(mContext).load(APIClient.BASE_IMG_URL + item.getVehicleInsurance()).error(R.mipmap.bd).into(baoDanHolder.img);
    }

    private static class BaoDanHolder extends RecyclerView.ViewHolder {
        TextView tvCarType;
        ImageView img;

        BaoDanHolder(View view) {
            super(view);
            tvCarType = view.findViewById(R.id.tvCarType);
            img = view.findViewById(R.id.img);
        }
    }
}
