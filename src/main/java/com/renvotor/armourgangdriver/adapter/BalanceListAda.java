/*
 * Shows balance ledger rows. Each RowsBean becomes an item with a title, a time, a signed amount
 * and an icon chosen by detail type, plus a line showing either the entry direction or the order
 * number. Holders are inflated from act_balance_list_item and find their views once in
 * BalanceHolder, and each bind then only refills text and images.
 */
package com.renvotor.armourgangdriver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.base.BaseLoadRecyclerAdapter;
import com.renvotor.armourgangdriver.bean.BalanceListBean;
import com.renvotor.armourgangdriver.utils.StringUtils;

public class BalanceListAda extends BaseLoadRecyclerAdapter<BalanceListBean.RowsBean> {


    public BalanceListAda(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new BalanceHolder(mInflater.inflate(R.layout.act_balance_list_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final BalanceListBean.RowsBean item, final int position) {

        final BalanceHolder myHolder = (BalanceHolder) holder;
        // Appending "" turns the name into a String before the blank check, so a non-String value
        // can still be shown.
        myHolder.tv_title.setText(StringUtils.isBlank(item.getDetailName() + "") ? "" : item.getDetailName() + "");
        myHolder.tv_time.setText(StringUtils.isBlank(item.getCreateTime()) ? "" : item.getCreateTime());

        String orderNo = item.getOrderNo();

        // Type 0 counts as money going out, with a minus sign and the cz icon. Any other type
        // counts as incoming, with a plus sign and rz. A detailNum of 50 shows as -50 or +50.
        if(item.getDetailType() == 0){
            myHolder.tv_type.setText("出账");
            myHolder.ivBalanItemIcon.setImageResource(R.mipmap.cz);
            myHolder.tv_money.setText(StringUtils.isBlank(item.getDetailNum() + "") ? "" : "-" + item.getDetailNum() + "");//明细内容
        }else{
            myHolder.tv_type.setText("入账");
            myHolder.ivBalanItemIcon.setImageResource(R.mipmap.rz);
            myHolder.tv_money.setText(StringUtils.isBlank(item.getDetailNum() + "") ? "" : "+" + item.getDetailNum() + "");//明细内容
        }
        // An order number, when present, overwrites the 出账/入账 text set above. The direction then
        // shows only through the icon and the amount's sign.
        if(!StringUtils.isBlank(orderNo)){
            myHolder.tv_type.setText("订单编号："+orderNo);
        }
    }

    private class BalanceHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_type;
        TextView tv_money;
        TextView tv_time;
        ImageView ivBalanItemIcon;

        private BalanceHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_type = view.findViewById(R.id.tv_type);
            tv_money = view.findViewById(R.id.tv_money);
            tv_time = view.findViewById(R.id.tv_time);
            ivBalanItemIcon = view.findViewById(R.id.ivBalanItemIcon);
        }
    }

}
