/*
 * Shows service orders built from OrdersByServiceBean items, reusing the same row layout as the
 * paid-order list. Each bind writes the car type, the specification, a label for order states 1 to
 * 8, the work time and the order price. It then reads the login type from AccountHelper to decide
 * whether to show the car number and phone. Addresses go to a new OrderServiceAddrAda that is
 * created on each bind and attached to the row's inner RecyclerView.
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
import com.renvotor.armourgangdriver.bean.OrdersByServiceBean;
import com.renvotor.armourgangdriver.utils.StringUtils;

public class OrdersServiceAdapter extends BaseRecyclerAdapter<OrdersByServiceBean.RowsBean> {

    /**登录状态*/
    private int loginType;

    /**
     * Declaring mContext here hides the inherited field of the same name. The constructor sets
     * this one, and every use in this class reads it.
     */
    private Context mContext;


    public OrdersServiceAdapter(Context mContext) {
        super(mContext, 0);
        this.mContext=mContext;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new OrderHolder(mInflater.inflate(R.layout.frag_order_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, OrdersByServiceBean.RowsBean item, int position) {
        OrderHolder orderHolder=(OrderHolder)holder;

        orderHolder.tvCarType.setText(StringUtils.isBlank(item.getTypeName()) ? "" : item.getTypeName());
        orderHolder.tvCarGuiGe.setText(StringUtils.isBlank(item.getStandardsName()) ? "" : item.getStandardsName());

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

        loginType=AccountHelper.getLoginType(mContext,-1);

        // Login type 2 shows the line and type 3 hides it. Any other value, including the -1
        // fallback, leaves visibility unchanged in this method.
        if(loginType==2){
            orderHolder.tvPhone.setVisibility(View.VISIBLE);
            // A car number or phone not yet known shows as nothing.
            orderHolder.tvPhone.setText((item.getCarNumber() == null ? "" : item.getCarNumber()) + "   " + (item.getBusPhone() == null ? "" : item.getBusPhone()));
        }else if(loginType==3){
            orderHolder.tvPhone.setVisibility(View.GONE);
        }


        // Only the work time is shown, with no pay-time or reception-time override, and the price
        // comes from the single getOrderPrice field.
        orderHolder.tvTime.setText(StringUtils.isBlank(item.getWorkTime()) ? "" : item.getWorkTime());
        orderHolder.tvPrice.setText("¥"+item.getOrderPrice());

        // A new address adapter is attached on each bind so the inner list always matches this
        // item. Nested scrolling is off so the inner list moves with the outer list.
        OrderServiceAddrAda orderAddrAda = new OrderServiceAddrAda(mContext);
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
