/*
 * Lists orders as RecyclerView rows. Each row shows a remark, a price, a time chosen by order
 * type, a quantity chosen by service type, an accept button and a nested list of addresses. Rows
 * are built through the base adapter's hooks: onCreateDefaultViewHolder inflates one layout into
 * an OrderHolder, and onBindDefaultViewHolder fills that holder from one RowsBean. A tap on the
 * accept button goes to the JDOnClickListener given at construction, along with the row position,
 * so the caller decides what accepting does.
 */
package com.renvotor.armourgangdriver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.base.BaseRecyclerAdapter;
import com.renvotor.armourgangdriver.bean.OrdersByPayBean;
import com.renvotor.armourgangdriver.utils.StringUtils;

public class MyOrdersQAdapter extends BaseRecyclerAdapter<OrdersByPayBean.RowsBean> {

    /**
     * Receives taps on tv_jd. It may be null, in which case taps do nothing.
     */
    private JDOnClickListener jdOnClickListener;

    public MyOrdersQAdapter(Context mContext,JDOnClickListener jdOnClickListener) {
        super(mContext, 0);
        // mContext is not declared in this class, so this line sets an inherited field.
        this.mContext=mContext;
        this.jdOnClickListener=jdOnClickListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new OrderHolder(mInflater.inflate(R.layout.frag_orderq_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, OrdersByPayBean.RowsBean item, int position) {
        // The cast holds because onCreateDefaultViewHolder only ever creates OrderHolder.
        OrderHolder orderHolder=(OrderHolder)holder;
        //备注
        orderHolder.tvRemark.setText(StringUtils.isBlank(item.getOrderRemark()) ? "" : "备注："+item.getOrderRemark());
        // Shows the business-side price (getBusOrderPrice) with a yen sign in front.
        orderHolder.tvOrderPrice.setText( StringUtils.isBlank("" + item.getBusOrderPrice()) ? "" : "¥ " + item.getBusOrderPrice());

        int orderType = item.getOrderType();

        // Order type 1 shows the pay time and type 2 the work time. Any other type sets no text on
        // tvTime here.
        switch (orderType){
            case 1:
               orderHolder.tvTime.setText( StringUtils.isBlank(item.getPayTime()) ? "" : item.getPayTime());
                break;
            case 2:
                orderHolder.tvTime.setText( StringUtils.isBlank(item.getWorkTime()) ? "" : item.getWorkTime());
                break;
        }

        // Only order state 2 gets the orange accept button. Every other state gets the gray
        // accepted label. Both branches set the text and the background.
        if(item.getOrderState()==2){
            orderHolder.tv_jd.setBackgroundResource(R.drawable.shape_round_orange2);
            orderHolder.tv_jd.setText("接单");
        }else{
            orderHolder.tv_jd.setText("已接单");
            orderHolder.tv_jd.setBackgroundResource(R.drawable.shape_round_gray2);
        }


        // The service type picks the unit. 0 shows the count followed by 台班, 1 shows the count
        // followed by 月, and 2 shows a distance. Other service types set nothing on tvOrderNum.
        int serviceType = item.getServiceType();
        if(serviceType==0){
            orderHolder.tvOrderNum.setText(item.getOrderNum()+"台班");
        }else if(serviceType==1){
            orderHolder.tvOrderNum.setText(item.getOrderNum()+"月");
        }else if(serviceType==2){
            //不足1000米显示米，否则换算成公里
            float orderDistance = item.getOrderDistance();
            if(orderDistance<1000){
                // Concatenating a float keeps its decimal part, so a distance of 850 shows as
                // "850.0m".
                orderHolder.tvOrderNum.setText(orderDistance+"m");
            }else{
                // Example: a distance of 2500 becomes 2500 / 1000 = 2.5, is formatted by
                // StringUtils.floatToString, and gets "km" appended.
                orderHolder.tvOrderNum.setText(StringUtils.floatToString(orderDistance / 1000.0F)+"km");
            }
        }

        // A new inner adapter and layout manager are created on every bind, so the address list
        // always matches this item even when the holder is reused. Nested scrolling is turned off
        // so the inner list moves with the outer one.
        OrderAddrAda orderAddrAda = new OrderAddrAda(mContext);
        orderHolder.recycle_view_addr.setLayoutManager(new LinearLayoutManager(mContext));
        orderAddrAda.addAll(item.getOrderAddressList());
        orderHolder.recycle_view_addr.setAdapter(orderAddrAda);
        orderHolder.recycle_view_addr.setNestedScrollingEnabled(false);

        orderHolder.tv_jd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(jdOnClickListener!=null){
                    // Passes the position captured when this row was bound, not a live adapter
                    // position.
                    jdOnClickListener.jd(position);
                }

            }
        });
    }

    /**
     * Looks up the row's views once, when the row is created, so binding never searches the layout
     * again.
     */
    private class OrderHolder extends RecyclerView.ViewHolder {
        TextView tvRemark,tv_jd,tvOrderPrice,tvTime,tvOrderNum;
        RecyclerView recycle_view_addr;

        private OrderHolder(View view) {
            super(view);
            tv_jd=view.findViewById(R.id.tv_jd);
            tvOrderPrice=view.findViewById(R.id.tvOrderPrice);
            tvRemark=view.findViewById(R.id.tvRemark);
            tvTime=view.findViewById(R.id.tvTime);
            tvOrderNum=view.findViewById(R.id.tvOrderNum);
            recycle_view_addr = view.findViewById(R.id.recycle_view_addr);
        }
    }

    /**
     * Callback for the accept button. jd receives the position of the bound row.
     */
    public interface JDOnClickListener{
        void jd(int position);
    }

}
