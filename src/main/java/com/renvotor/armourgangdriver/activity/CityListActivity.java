/*
 * Loads the full city list once, hands it to an index-grouped adapter and turns a tap on a city
 * into a reply to whoever opened the screen. chooseCity picks the route from the "from" extra: the
 * value "userFrag" posts an IntentDataBus event tagged "chooseCityByUser", while any other value
 * or none sets RESULT_OK with cityName and areaCode. Either way the screen closes after one
 * choice.
 */
package com.renvotor.armourgangdriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.adapter.CityAdapter;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.bean.CityListBean;
import com.renvotor.armourgangdriver.indexablerv.IndexableAdapter;
import com.renvotor.armourgangdriver.utils.ToastUtils;
import com.renvotor.armourgangdriver.view.eventbus.IntentDataBus;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择城市：按首字母分组的城市列表。从首页（from=userFrag）进入时通过 IntentDataBus 通知，否则返回 cityName、areaCode
 */
public class CityListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    private CityAdapter cityAdapter;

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
        sameTopTitle.setText("选择城市");
        // The shared act_list layout has a tab strip this screen does not use.
        findViewById(R.id.tabs).setVisibility(View.GONE);
        cityAdapter = new CityAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(cityAdapter);
        // Only the content-row listener is set, and it forwards each tapped city to chooseCity.
        cityAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CityListBean>() {
            @Override
            public void onItemClick(View v, CityListBean entity) {
                chooseCity(entity);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        APIClient.getInstance().getAPIService().getCityList().enqueue(new Callback<BaseBean<List<CityListBean>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<List<CityListBean>>> call, @NonNull Response<BaseBean<List<CityListBean>>> response) {
                BaseBean<List<CityListBean>> baseBean = response.body();
                if (baseBean == null) {
                    ToastUtils.showErrorMessage(CityListActivity.this);
                    return;
                }
                // A successful reply whose data is null falls to the else branch and shows the
                // server message.
                if (baseBean.isSuccess() && baseBean.getData() != null) {
                    // setDatas hands the whole list over in one call; the request runs once per
                    // screen, so nothing is merged.
                    cityAdapter.setDatas(baseBean.getData());
                } else {
                    ToastUtils.showCustomToast(CityListActivity.this, baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<List<CityListBean>>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(CityListActivity.this);
            }
        });
    }

    private void chooseCity(CityListBean city) {
        // Calling equals on the literal makes a missing extra (null) fall through to the result
        // branch instead of throwing.
        if ("userFrag".equals(getIntent().getStringExtra("from"))) {
            EventBus.getDefault().post(new IntentDataBus("chooseCityByUser", city.getName(), city.getAreaCode()));
        } else {
            Intent data = new Intent();
            data.putExtra("cityName", city.getName());
            data.putExtra("areaCode", city.getAreaCode());
            // Without the event, the data reaches the caller only if it started this screen for a
            // result.
            setResult(RESULT_OK, data);
        }
        // Finishing in both branches means one tap always ends the screen.
        finish();
    }

    @OnClick({R.id.ll_back})
    @Override
    public void onClick(View v) {
        // Back leaves without setting any result or posting any event.
        finish();
    }
}
