/*
 * Lists coupons with amount, name and expiry date. A single adapter-wide flag, not a per-coupon
 * field, decides whether every amount is greyed.
 */
package com.renvotor.armourgangdriver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.base.BaseRecyclerAdapter;
import com.renvotor.armourgangdriver.bean.CouponBean;
import com.renvotor.armourgangdriver.utils.StringUtils;

/**
 * 我的优惠券：金额、名称和有效期，已失效的金额置灰
 */
public class CouponAdapter extends BaseRecyclerAdapter<CouponBean> {
    /**
     * Read at bind time for every row; it defaults to false, so amounts stay orange until
     * setDisabled(true) is called.
     */
    private boolean disabled;

    public CouponAdapter(Context context) {
        super(context, 0);
    }

    /**
     * Does not notify the adapter, so call it before items are added or refresh afterwards; rows
     * already bound keep their colour until they are rebound.
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new CouponHolder(mInflater.inflate(R.layout.item_coupon, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, CouponBean item, int position) {
        CouponHolder couponHolder = (CouponHolder) holder;
        // The amount is formatted by StringUtils.floatToString and prefixed with the yuan sign.
        couponHolder.tv_money.setText("¥" + StringUtils.floatToString(item.getCouponAmount()));
        couponHolder.tv_money.setTextColor(mContext.getResources().getColor(disabled ? R.color.black40 : R.color.orangef1));
        couponHolder.tv_name.setText(item.getCouponName());
        couponHolder.tv_time.setText("有效期至" + item.getEndTime());
    }

    private static class CouponHolder extends RecyclerView.ViewHolder {
        TextView tv_money, tv_name, tv_time;

        CouponHolder(View view) {
            super(view);
            tv_money = view.findViewById(R.id.tv_money);
            tv_name = view.findViewById(R.id.tv_name);
            tv_time = view.findViewById(R.id.tv_time);
        }
    }
}
