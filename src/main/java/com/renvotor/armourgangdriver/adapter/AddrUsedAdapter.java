/*
 * Shows each saved address as a two-line row in the shared address layout: the park address on
 * top, and the detail, contact name and contact phone joined below. Rows come from the inherited
 * item list, and taps reach the caller through the base adapter's item listener.
 */
package com.renvotor.armourgangdriver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.base.BaseRecyclerAdapter;
import com.renvotor.armourgangdriver.bean.AddrListChooseBean;
import com.renvotor.armourgangdriver.utils.StringUtils;

/**
 * 常用地址列表
 */
public class AddrUsedAdapter extends BaseRecyclerAdapter<AddrListChooseBean> {

    /**
     * loadType is handed to the base constructor unchanged.
     */
    public AddrUsedAdapter(Context context, int loadType) {
        super(context, loadType);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new AddrHolder(mInflater.inflate(R.layout.layout_car_addr_order, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, AddrListChooseBean item, int position) {
        AddrHolder addrHolder = (AddrHolder) holder;
        addrHolder.tv_add_addr1.setText(StringUtils.isBlank(item.getParkAddress()) ? "" : item.getParkAddress());
        // Each blank part becomes an empty string but its separators stay, so a detail of "Gate 3"
        // with name "Li" and no phone gives "Gate 3  Li ".
        addrHolder.tv_add_addr2.setText((StringUtils.isBlank(item.getAddressDetail()) ? "" : item.getAddressDetail())
                + "  " + (StringUtils.isBlank(item.getConnectName()) ? "" : item.getConnectName())
                + " " + (StringUtils.isBlank(item.getConnectPhone()) ? "" : item.getConnectPhone()));
    }

    private class AddrHolder extends RecyclerView.ViewHolder {
        TextView tv_add_addr1, tv_add_addr2;

        private AddrHolder(View view) {
            super(view);
            tv_add_addr1 = view.findViewById(R.id.tv_add_addr1);
            tv_add_addr2 = view.findViewById(R.id.tv_add_addr2);
        }
    }
}
