/*
 * Lists cancellation reasons, each with a tick image showing whether it is selected. The selected
 * flag lives in each bean, so a caller changes a selection by updating the beans and refreshing
 * the list; the adapter keeps no selection of its own.
 */
package com.renvotor.armourgangdriver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.base.BaseRecyclerAdapter;
import com.renvotor.armourgangdriver.bean.CancelOrderBean;

/**
 * 取消订单原因，选中的一项打勾
 */
public class CancelOrderAdapter extends BaseRecyclerAdapter<CancelOrderBean> {

    public CancelOrderAdapter(Context context) {
        super(context, 0);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ReasonHolder(mInflater.inflate(R.layout.item_check_text, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, CancelOrderBean item, int position) {
        ReasonHolder reasonHolder = (ReasonHolder) holder;
        reasonHolder.tv_name.setText(item.getReasonName());
        // A true reasonState shows the xzcheck image and a false one shows xxcheck; both branches
        // set an image, so a recycled row never keeps an old tick.
        reasonHolder.img.setImageResource(item.isReasonState() ? R.mipmap.xzcheck : R.mipmap.xxcheck);
    }

    private class ReasonHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView img;

        private ReasonHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            img = view.findViewById(R.id.img);
        }
    }
}
