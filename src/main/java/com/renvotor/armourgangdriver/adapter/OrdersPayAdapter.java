/*
 * Shows paid orders as rows with car type, specification, a status label, a time, a price, an
 * optional car-number-and-phone line and a nested address list. The orderType passed to the
 * constructor picks which side is shown: 0 uses the business price and the pay time, and any other
 * value uses the customer price and the reception time. Each bind also reads the login type from
 * AccountHelper to decide whether the phone line appears. Addresses go to a new OrderAddrAda
 * created on every bind.
 */
package com.renvotor.armourgangdriver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.base.BaseRecyclerAdapter;
import com.renvotor.armourgangdriver.bean.OrdersByPayBean;
import com.renvotor.armourgangdriver.utils.StringUtils;

public class OrdersPayAdapter extends BaseRecyclerAdapter<OrdersByPayBean.RowsBean> {


    /**
     * Set once per adapter in the constructor. Inside onBindDefaultViewHolder, a local orderType
     * read from each item shadows this name, so the adapter-level value is reached there only
     * through this.orderType.
     */
    private int orderType;

    /**登录状态*/
    private int loginType;


    public OrdersPayAdapter(Context mContext, int orderType) {
        super(mContext, 0);
        this.mContext=mContext;
        this.orderType=orderType;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new OrderHolder(mInflater.inflate(R.layout.frag_order_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, OrdersByPayBean.RowsBean item, int position) {
        OrderHolder orderHolder=(OrderHolder)holder;

        orderHolder.tvCarType.setText(StringUtils.isBlank(item.getTypeName()) ? "" : item.getTypeName());
        orderHolder.tvCarGuiGe.setText(StringUtils.isBlank(item.getStandardsName()) ? "" : item.getStandardsName());

        int orderType = item.getOrderType();

        // Any state outside 1 to 8 sets no label.
        switch (item.getOrderState()) {//订单状态 1.待支付2.待接单3.已接单4.作业中5.待确认6.已完成7.已评论 8取消
            case 1:
                orderHolder.tvOrderStatus.setText("待支付");
                break;
            case 2:
                orderHolder.tvOrderStatus.setText("待接单");
                break;
            case 3:
                orderHolder.tvOrderStatus.setText("已接单");
                break;
            case 4:
                orderHolder.tvOrderStatus.setText("作业中");
                break;
            case 5:
                orderHolder.tvOrderStatus.setText("待确认");
                break;
            case 6:
                orderHolder.tvOrderStatus.setText("已完成");
                break;
            case 7:
                orderHolder.tvOrderStatus.setText("已评论");
                break;
            case 8:
                orderHolder.tvOrderStatus.setText("已取消");
                break;
            default:
                break;
        }


        // Hidden first so that only login type 2 below can make it visible. Type 3 hides it again,
        // and any other type leaves it hidden.
        orderHolder.tvPhone.setVisibility(View.GONE);


        // At adapter type 0 each row starts with the work time. For item type 1, a non-blank pay
        // time then replaces it. Example: an item of type 1 with an empty pay time keeps showing
        // the work time.
        if(this.orderType==0){

            orderHolder.tvPrice.setText("¥"+item.getBusOrderPrice());

            orderHolder.tvTime.setText(StringUtils.isBlank(item.getWorkTime()) ? "" : item.getWorkTime());
            switch (orderType){
                case 1:
                    String payTime = item.getPayTime();
                    if(!StringUtils.isBlank(payTime)){
                        orderHolder.tvTime.setText(StringUtils.isBlank(payTime) ? "" : payTime);
                    }
                    break;
                case 2:
                    break;
            }
        }else{
            // Any other adapter type shows the customer price. For item type 1, a non-blank
            // reception time replaces the work time in the same way.
            orderHolder.tvPrice.setText("¥"+item.getCusOrderPrice());
            orderHolder.tvTime.setText(StringUtils.isBlank(item.getWorkTime()) ? "" : item.getWorkTime());
            switch (orderType){
                case 1:
                    String receptTime = item.getReceptTime();
                    if(!StringUtils.isBlank(receptTime)){
                        orderHolder.tvTime.setText(StringUtils.isBlank(receptTime) ? "" : receptTime);
                    }
                    break;
                case 2:
                    break;
            }
        }

        loginType= AccountHelper.getLoginType(mContext, -1);
        if(loginType==2){
            orderHolder.tvPhone.setVisibility(View.VISIBLE);
            // If the car number is blank the line stays empty even when a phone exists. Otherwise
            // the car number and phone are joined by three spaces.
            String content=StringUtils.isBlank(item.getCarNumber()) ? "" : (item.getCarNumber()+"   "+item.getBusPhone());
            orderHolder.tvPhone.setText(content);
        }else if(loginType==3){
            orderHolder.tvPhone.setVisibility(View.GONE);
        }

        // A new address adapter is attached on each bind so the inner list always matches this
        // item. Nested scrolling is off so the inner list moves with the outer list.
        OrderAddrAda orderAddrAda = new OrderAddrAda(mContext);
        orderHolder.recycle_view_addr.setLayoutManager(new LinearLayoutManager(mContext));
        orderAddrAda.addAll(item.getOrderAddressList());
        orderHolder.recycle_view_addr.setAdapter(orderAddrAda);
        orderHolder.recycle_view_addr.setNestedScrollingEnabled(false);
    }

    /**
     * Looks up the six TextViews and the inner list once per created row.
     */
    private class OrderHolder extends RecyclerView.ViewHolder {
        TextView tvCarType,tvCarGuiGe,tvOrderStatus,tvTime,tvPhone,tvPrice;
        RecyclerView recycle_view_addr;

        private OrderHolder(View view) {
            super(view);
            tvCarType=view.findViewById(R.id.tvCarType);
            tvCarGuiGe=view.findViewById(R.id.tvCarGuiGe);
            tvOrderStatus=view.findViewById(R.id.tvOrderStatus);
            tvTime=view.findViewById(R.id.tvTime);
            tvPhone=view.findViewById(R.id.tvPhone);
            tvPrice=view.findViewById(R.id.tvPrice);

            recycle_view_addr=view.findViewById(R.id.recycle_view_addr);
        }
    }

}
