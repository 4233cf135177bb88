/*
 * Lets the user pick a job address. Tapping tv_address opens SelectLocationActivity; the chosen
 * place comes back as a ChooseAddrBus event and fills addrBean. tv_sure validates the contact
 * fields and saves the address to the server, and on success posts the bean with its server id as
 * an AddAddressBus and closes the screen. addrBean is the shared state that every step reads and
 * writes; the map view only receives the lifecycle calls.
 */
package com.renvotor.armourgangdriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.MapView;
import com.amap.api.services.core.PoiItem;
import com.renvotor.armourgangdriver.AGApplication;
import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.bean.AddrListChooseBean;
import com.renvotor.armourgangdriver.utils.StringUtils;
import com.renvotor.armourgangdriver.utils.ToastUtils;
import com.renvotor.armourgangdriver.view.eventbus.AddAddressBus;
import com.renvotor.armourgangdriver.view.eventbus.ChooseAddrBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择作业地址：搜索地点（SelectLocationActivity），填写详细地址和联系人，保存后通过 AddAddressBus 返回
 */
public class MapUserAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.edit_address_detail)
    EditText edit_address_detail;
    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.edit_phone)
    EditText edit_phone;

    //编辑中的地址，id 为 -1 时是新地址
    protected AddrListChooseBean addrBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStateBarColor();
        // Needs mMapView to be non-null once super.onCreate returns; the AMap view expects each
        // lifecycle call, starting with this one and the saved state.
        mMapView.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; this registration is what lets chooseAddr
        // receive the place picked on the search screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_map_user;
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("选择地址");
        // Falls back to a new bean with id -1 when no address was passed in, so later code never
        // sees a null addrBean.
        addrBean = (AddrListChooseBean) getIntent().getSerializableExtra("addrChooseList");
        if (addrBean == null) {
            addrBean = new AddrListChooseBean();
            addrBean.setId(-1);
        }
        showAddress();
        edit_name.setText(addrBean.getConnectName());
        edit_phone.setText(addrBean.getConnectPhone());
    }

    protected void showAddress() {
        // Shows a prompt until a place is chosen, and overwrites the detail field with the bean's
        // value, so picking a new place replaces whatever detail the user had typed.
        tv_address.setText(StringUtils.isBlank(addrBean.getParkAddress()) ? "点击搜索地点" : addrBean.getParkAddress());
        edit_address_detail.setText(addrBean.getAddressDetail());
    }

    //搜索选中的地点
    @Subscribe
    public void chooseAddr(ChooseAddrBus chooseAddrBus) {
        // Events with any other value are ignored; the handler runs on the posting thread and
        // updates views, so the event must be posted from the main thread.
        if (!"chooseAddr".equals(chooseAddrBus.getValue())) return;
        PoiItem poiItem = chooseAddrBus.getPoiItem();
        addrBean.setParkAddress(poiItem.getTitle());
        addrBean.setAddressDetail(poiItem.getSnippet());
        addrBean.setAddressLat(poiItem.getLatLonPoint().getLatitude());
        addrBean.setAddressLon(poiItem.getLatLonPoint().getLongitude());
        addrBean.setAreaName(chooseAddrBus.getCityName());
        addrBean.setCityCode(chooseAddrBus.getAreaCode());
        showAddress();
    }

    //还没有选过地点时，在当前定位的城市里搜索
    protected void searchAddress() {
        boolean fresh = StringUtils.isBlank(addrBean.getParkAddress());
        // With no place chosen yet, the search is centred on the app's current city and the stored
        // area code, or an empty string if none; afterwards it reuses the city of the chosen
        // place.
        String cityName = fresh ? AGApplication.getInstance().getCityName() : addrBean.getAreaName();
        String areaCode = fresh ? AccountHelper.getAreaCode(this, "") : addrBean.getCityCode();
        Intent intent = new Intent(this, SelectLocationActivity.class);
        intent.putExtra("cityName", cityName);
        intent.putExtra("areaCode", areaCode);
        intent.putExtra("address", StringUtils.isBlank(addrBean.getParkAddress()) ? cityName : addrBean.getParkAddress());
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    protected void saveAddress() {
        String phone = edit_phone.getText().toString().trim();
        String name = edit_name.getText().toString().trim();
        if (StringUtils.isBlank(name)) {
            ToastUtils.showCustomToast(this, "请输入联系人");
            return;
        }
        // Only the ends are trimmed, so inner spaces count: "138 0000 000" has 12 characters and
        // is rejected, as is any 10-digit number.
        if (phone.length() != 11) {
            ToastUtils.showCustomToast(this, "请正确填写联系电话");
            return;
        }
        // The bean is updated before the request, so these values stay in addrBean even if the
        // save fails.
        addrBean.setAddressDetail(edit_address_detail.getText().toString().trim());
        addrBean.setConnectName(name);
        addrBean.setConnectPhone(phone);
        showWaitDialog("保存中...");
        // An id of -1 is sent as an empty string and any other id as its decimal text, for example
        // 15 becomes "15".
        APIClient.getInstance().getAPIService().saveUserAddress(AccountHelper.getUserId(this, -1),
                addrBean.getId() == -1 ? "" : addrBean.getId() + "", 1, addrBean.getCityCode(),
                addrBean.getAddressLon(), addrBean.getAddressLat(), addrBean.getParkAddress(), addrBean.getAddressDetail(),
                phone, name, addrBean.getAreaName()).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                hideWaitDialog();
                BaseBean<String> baseBean = response.body();
                if (baseBean == null) {
                    ToastUtils.showErrorMessage(MapUserAct.this);
                    return;
                }
                if (baseBean.isSuccess()) {
                    // The returned data must be an integer string; it becomes the bean's id, so
                    // the AddAddressBus receiver gets the stored id.
                    addrBean.setId(Integer.parseInt(baseBean.getData()));
                    EventBus.getDefault().post(new AddAddressBus(addrBean));
                    finish();
                } else {
                    ToastUtils.showCustomToast(MapUserAct.this, baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(MapUserAct.this);
                hideWaitDialog();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_address, R.id.tv_sure})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_address:
                searchAddress();
                break;
            case R.id.tv_sure:
                // The place check sits here rather than in saveAddress, so it also guards
                // subclasses that override saveAddress.
                if (StringUtils.isBlank(addrBean.getParkAddress())) {
                    ToastUtils.showCustomToast(this, "请选择地址");
                    return;
                }
                saveAddress();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        mMapView.onDestroy();
        super.onDestroy();
    }
}
