/*
 * Shows the vehicle linked to the current driver and offers to claim it. initView reads the driver
 * id from AccountHelper and gets the API service. initData then fetches the vehicle and fills the
 * type, plate and driver phone labels. Tapping the claim image opens AddEditCar2Act in editCar
 * mode and closes this screen. An EventBus FinishBus event can also close it.
 */
package com.renvotor.armourgangdriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.api.APIService;
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.bean.RenLingCarBean;
import com.renvotor.armourgangdriver.utils.ToastUtils;
import com.renvotor.armourgangdriver.view.eventbus.FinishBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 车辆认领页面
 */
public class CarRenLingAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.tv_car_type)
    TextView tv_car_type;
    @BindView(R.id.tv_car_no)
    TextView tv_car_no;
    @BindView(R.id.tv_driver_phone)
    TextView tv_driver_phone;

    private APIService apiService;
    /**
     * Set to -1 when no driver id is stored.
     */
    private int driverId;
    private int carId;

    @Override
    protected int getLayoutId() {
        return R.layout.act_car_renling;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so finishAct receives events for the
        // whole life of the activity.
        EventBus.getDefault().register(this);
        setStateBarColor();
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("车辆认领");
        // renLingCar uses apiService and driverId, so both must be set here before initData runs.
        apiService = APIClient.getInstance().getAPIService();
        driverId = AccountHelper.getDriverId(this, -1);
        carId = getIntent().getIntExtra("carId", -1);
    }

    @Override
    protected void initData() {
        super.initData();
        renLingCar();
    }

    /**
     * 车辆认领
     */
    private void renLingCar() {

        // Looks up the vehicle by driverId only. If the server reports failure, nothing is shown
        // and the labels keep their layout text.
        apiService.renLingCar(driverId).enqueue(new Callback<BaseBean<RenLingCarBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<RenLingCarBean>> call, @NonNull Response<BaseBean<RenLingCarBean>> response) {
                hideWaitDialog();
                BaseBean<RenLingCarBean> baseBean = response.body();
                if (baseBean == null) {
                    ToastUtils.showErrorMessage(CarRenLingAct.this);
                    return;
                }
                if (baseBean.isSuccess()) {
                    // The vehicle details sit in a nested car object inside the returned data.
                    RenLingCarBean.CarBean carBean =  baseBean.getData().getCar();
                    // Each label gets a fixed prefix before the value from the server.
                    tv_car_type.setText("类型："+ carBean.getTypeName());
                    tv_car_no.setText("车辆："+ carBean.getCarNumber());
                    tv_driver_phone.setText("司机："+ carBean.getDriverPhone());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<RenLingCarBean>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(CarRenLingAct.this);
                hideWaitDialog();
            }
        });
    }


    @OnClick({R.id.ll_back, R.id.img_renling})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.img_renling://去认领车辆
                Intent intent = new Intent(CarRenLingAct.this, AddEditCar2Act.class);
                intent.putExtra("type", "editCar");
                startActivity(intent);
                // Finishes after starting the editor, so pressing back there does not return to
                // this screen.
                finish();
                break;
        }
    }

    /**
     * Closes this screen only when the event value is "finish" and its login type is 3; any other
     * FinishBus event is ignored.
     */
    @Subscribe
    public void finishAct(FinishBus bus) {
        String value = bus.getValue();
        if (value.equals("finish") && bus.getLoginType() == 3) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after the superclass teardown so no more events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
