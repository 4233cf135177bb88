/*
 * Lists car types as chips on the home screen, marking the chosen one. Which type is chosen is
 * read from each bean's choose flag at bind time, so moving the highlight means changing the flags
 * and notifying the adapter.
 */
package com.renvotor.armourgangdriver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.base.BaseRecyclerAdapter;
import com.renvotor.armourgangdriver.bean.CarTypeListBean;

/**
 * 首页车辆类型，选中的一项高亮
 */
public class CarTypeAda extends BaseRecyclerAdapter<CarTypeListBean> {

    public CarTypeAda(Context context) {
        super(context, 0);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new TypeHolder(mInflater.inflate(R.layout.item_car_type, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, CarTypeListBean item, int position) {
        TypeHolder typeHolder = (TypeHolder) holder;
        typeHolder.tv_car_type.setText(item.getTypeName());
        // Text colour and background are both set on every bind: chosen rows get white text on the
        // orange round shape, others black text on the hollow gray one, so recycled rows never
        // keep the wrong look.
        typeHolder.tv_car_type.setTextColor(mContext.getResources().getColor(item.isChoose() ? R.color.white : R.color.black));
        typeHolder.tv_car_type.setBackgroundResource(item.isChoose() ? R.drawable.shape_round_orange2 : R.drawable.shape_hollow_gray2);
    }

    private class TypeHolder extends RecyclerView.ViewHolder {
        TextView tv_car_type;

        private TypeHolder(View view) {
            super(view);
            tv_car_type = view.findViewById(R.id.tv_car_type);
        }
    }
}
