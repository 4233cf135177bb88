/*
 * Lists the user's cars with type and spec, plate, driver, review state and an online switch icon.
 * A tap on the switch goes to the RenLingOnClick callback with the row's current position. A
 * caller that then changes a car's online flag can call notifyItemChanged(position, R.id.img_sxx)
 * so that only the icon is redrawn.
 */
package com.renvotor.armourgangdriver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.base.BaseRecyclerAdapter;
import com.renvotor.armourgangdriver.bean.CarListBean;
import com.renvotor.armourgangdriver.utils.StringUtils;

import java.util.List;

/**
 * 我的车辆：类型规格、车牌、司机、审核状态，上线/下线开关
 */
public class MainCarAdapter extends BaseRecyclerAdapter<CarListBean.RowsBean> {

    /**
     * Must not be null, as the switch click calls it directly.
     */
    private RenLingOnClick renLingOnClick;

    public MainCarAdapter(Context context, boolean isEdit, RenLingOnClick renLingOnClick) {
        super(context, 0);
        this.renLingOnClick = renLingOnClick;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new CarHolder(mInflater.inflate(R.layout.item_main_car, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(final RecyclerView.ViewHolder holder, CarListBean.RowsBean item, int position) {
        CarHolder carHolder = (CarHolder) holder;
        carHolder.tvCarType.setText(item.getTypeName() + "  " + item.getStandardsName());
        // A blank plate shows as 车牌：无 rather than an empty value.
        carHolder.tv_car_no.setText("车牌：" + (StringUtils.isBlank(item.getCarNumber()) ? "无" : item.getCarNumber()));
        carHolder.tv_driver_phone.setText("司机：" + item.getDriverPhone());
        carHolder.tvOrderStatus.setText(examineText(item.getExamineState()));
        bindOnline(carHolder, item);
        carHolder.img_sxx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when tapped rather than captured at bind, so the callback
                // gets the row's current index even after items above it were removed.
                renLingOnClick.carOnlineDown(holder.getAdapterPosition());
            }
        });
    }

    //payload R.id.img_sxx：只刷新上下线图标
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // payloads.contains compares by equals, so the boxed id sent as a payload matches here;
        // any other payload, or none, falls back to a full bind through the base class.
        if (payloads.contains(R.id.img_sxx)) {
            bindOnline((CarHolder) holder, getItem(position));
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    private void bindOnline(CarHolder carHolder, CarListBean.RowsBean item) {
        // An isOnline of 1 shows the kgk image and 已上线; any other value, including 0, shows kgg
        // and 已下线.
        carHolder.img_sxx.setImageResource(item.getIsOnline() == 1 ? R.mipmap.kgk : R.mipmap.kgg);
        carHolder.img_sxx.setContentDescription(item.getIsOnline() == 1 ? "已上线" : "已下线");
    }

    private static String examineText(int examineState) {
        // Review state 2 is in review, 3 passed and 4 rejected; every other value, such as 0 or 1,
        // reads as not yet submitted.
        switch (examineState) {
            case 2:
                return "审核中";
            case 3:
                return "审核通过";
            case 4:
                return "审核未通过";
            default:
                return "待提交审核";
        }
    }

    public interface RenLingOnClick {
        void gotoRenLing(int position);

        void carOnlineDown(int position);
    }

    private class CarHolder extends RecyclerView.ViewHolder {
        TextView tvCarType, tv_car_no, tv_driver_phone, tvOrderStatus;
        ImageView img_sxx;

        private CarHolder(View view) {
            super(view);
            tvCarType = view.findViewById(R.id.tvCarType);
            tv_car_no = view.findViewById(R.id.tv_car_no);
            tv_driver_phone = view.findViewById(R.id.tv_driver_phone);
            tvOrderStatus = view.findViewById(R.id.tvOrderStatus);
            img_sxx = view.findViewById(R.id.img_sxx);
        }
    }
}
