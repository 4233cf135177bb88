/*
 * Shows one order's addresses as a nested list, with two lines per address: the park address and
 * the address detail. MyOrdersQAdapter and OrdersPayAdapter create a new instance on each bind of
 * an order row, fill it with addAll, and attach it to that row's inner RecyclerView.
 */
package com.renvotor.armourgangdriver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.base.BaseRecyclerAdapter;
import com.renvotor.armourgangdriver.bean.OrdersByPayBean;
import com.renvotor.armourgangdriver.utils.StringUtils;

public class OrderAddrAda extends BaseRecyclerAdapter<OrdersByPayBean.RowsBean.OrderAddressListBean> {


    public OrderAddrAda(Context context) {
        // Unlike the other adapters here, this one does not store the context itself. Its rows
        // rely only on the inherited inflater.
        super(context, 0);

    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new AddrHolder(mInflater.inflate(R.layout.layout_car_addr_order, parent, false));

    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, OrdersByPayBean.RowsBean.OrderAddressListBean item, int position) {
        AddrHolder addrHolder=(AddrHolder)holder;

        // Blank values are written as empty text, so every bind overwrites both lines.
        addrHolder.tv_add_addr1.setText(StringUtils.isBlank(item.getParkAddress()) ? "" : item.getParkAddress ());
        addrHolder.tv_add_addr2.setText(StringUtils.isBlank(item.getAddressDetail()) ? "" : item.getAddressDetail());

    }

    /**
     * Looks up both address TextViews once per created row.
     */
    private class AddrHolder extends RecyclerView.ViewHolder {
        TextView tv_add_addr1,tv_add_addr2;

        private AddrHolder(View view) {
            super(view);
            tv_add_addr1=view.findViewById(R.id.tv_add_addr1);
            tv_add_addr2=view.findViewById(R.id.tv_add_addr2);
        }
    }

}
