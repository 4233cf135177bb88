/*
 * Shows the policy photos of the account's vehicles, listing only cars whose detail has a
 * non-blank vehicleInsurance value. When the stored login type is 3 it loads the detail for the
 * single stored car id; otherwise it first fetches the driver's car list and then sends one detail
 * request per row. Each detail reply is appended on its own as it arrives, so the row order
 * follows reply order, not list order.
 */
package com.renvotor.armourgangdriver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.adapter.BaoDanAdapter;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.api.APIService;
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.bean.CarDetailBean;
import com.renvotor.armourgangdriver.bean.CarListBean;
import com.renvotor.armourgangdriver.utils.StringUtils;
import com.renvotor.armourgangdriver.utils.ToastUtils;

import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的保单：车辆上传的保单照片（车主为名下车辆，司机为所驾车辆）
 */
public class BaoDanAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_noData)
    LinearLayout ll_noData;

    private APIService apiService;
    private BaoDanAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStateBarColor();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_list;
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("我的保单");
        findViewById(R.id.tabs).setVisibility(View.GONE);
        apiService = APIClient.getInstance().getAPIService();
        adapter = new BaoDanAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Starts in the empty state; the first qualifying detail reply hides it, so if no car
        // qualifies or every request fails it stays visible.
        ll_noData.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        // A login type of 3 skips the car-list request and uses only the car id stored with the
        // account.
        if (AccountHelper.getLoginType(this, -1) == 3) {
            getCarDetail(AccountHelper.getCarId(this, -1));
            return;
        }
        apiService.getCarList(AccountHelper.getDriverId(this, -1), 1).enqueue(new Callback<BaseBean<CarListBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<CarListBean>> call, @NonNull Response<BaseBean<CarListBean>> response) {
                BaseBean<CarListBean> baseBean = response.body();
                if (baseBean == null) {
                    ToastUtils.showErrorMessage(BaoDanAct.this);
                    return;
                }
                // An unsuccessful reply or a missing data or rows object shows nothing and no
                // toast; the screen keeps its empty state.
                if (baseBean.isSuccess() && baseBean.getData() != null && baseBean.getData().getRows() != null) {
                    // One detail request per car, e.g. three rows give three requests in flight
                    // whose replies may return in any order.
                    for (CarListBean.RowsBean car : baseBean.getData().getRows()) {
                        getCarDetail(car.getId());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<CarListBean>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(BaoDanAct.this);
            }
        });
    }

    //只列出已上传保单的车辆
    private void getCarDetail(int carId) {
        // A null body or an unsuccessful reply is dropped silently here; only a network-level
        // failure shows a toast.
        apiService.getCarDetailInfo(carId).enqueue(new Callback<BaseBean<CarDetailBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<CarDetailBean>> call, @NonNull Response<BaseBean<CarDetailBean>> response) {
                BaseBean<CarDetailBean> baseBean = response.body();
                if (baseBean != null && baseBean.isSuccess() && baseBean.getData() != null
                        && !StringUtils.isBlank(baseBean.getData().getVehicleInsurance())) {
                    // Appends rather than replaces, because several detail replies feed the same
                    // adapter.
                    adapter.addAll(Collections.singletonList(baseBean.getData()));
                    ll_noData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<CarDetailBean>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(BaoDanAct.this);
            }
        });
    }

    /**
     * Only the back button is bound, so any click closes the screen.
     */
    @OnClick({R.id.ll_back})
    @Override
    public void onClick(View v) {
        finish();
    }
}
