/*
 * Driver home screen with the map, the vehicle's online switch, its parking address and last
 * position, and entry points to the order hall and order list. Each onResume reads the vehicle id
 * and fetches vehicle details, which then fetch the reported position. It also starts a one-shot
 * device location, which is stored app-wide and, when a vehicle exists, uploaded before the
 * position is fetched again. UserInfoBus events repeat the detail fetch. A parking address picked
 * on the search screen is held in fields with the picked flag until it is saved, so detail
 * responses cannot overwrite it. A carId of -1 means no vehicle.
 */
package com.renvotor.armourgangdriver.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapView;
import com.amap.api.services.core.PoiItem;
import com.bumptech.glide.Glide;
import com.renvotor.armourgangdriver.AGApplication;
import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.activity.MyOrdersAct;
import com.renvotor.armourgangdriver.activity.MyOrdersQAct;
import com.renvotor.armourgangdriver.activity.SelectLocationActivity;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.api.APIService;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.bean.CarDetailBean;
import com.renvotor.armourgangdriver.bean.SelectLocationBean;
import com.renvotor.armourgangdriver.bean.UserInfoBean;
import com.renvotor.armourgangdriver.utils.StringUtils;
import com.renvotor.armourgangdriver.utils.ToastUtils;
import com.renvotor.armourgangdriver.view.eventbus.FinishBus;
import com.renvotor.armourgangdriver.view.eventbus.UserInfoBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 司机服务首页：地图和车辆位置、上线/下线、停车地址、抢单大厅和我的订单
 */
public class MapFrag extends Fragment implements View.OnClickListener, AMapLocationListener {

    //停车地址搜索的请求码；抢单大厅由 activity 以请求码 1 打开（MainDriverAct.onActivityResult）
    private static final int PARK_ADDRESS = 2;
    private static final int ORDER_HALL = 1;

    MapView mMapView;
    DrawerLayout drawerLayoutLeft;
    RecyclerView recyclerViewMenu;
    LinearLayout ll_driver_header, ll_top_info, ll_order_info, ll_address_info, llUserFragmentMessage;
    TextView tv_address1, tv_address2, tv_submit_address, tv_tcdz, tvDriverPoint, tv_top_title, tvMarqueeView;
    ImageView img_kg, img_left_head, img_user_head, img_driver_head;

    private Context mContext;
    private Unbinder unbinder;
    private APIService apiService;
    private AMapLocationClient mLocationClient;
    /**
     * -1 means no vehicle. It is reread from AccountHelper on each onResume and each user info
     * event, and every vehicle request and the location upload use the current value.
     */
    private int carId = -1;
    /**
     * Last known online flag: 1 is online, anything else is offline. carUpDown flips it locally
     * after a successful toggle instead of refetching.
     */
    private int isOnline;
    /**
     * Parking address city code, city name and coordinates. They are filled from vehicle details
     * or a search result and sent unchanged by saveCarAddr.
     */
    private String cityCode, areaName;
    private double parkLat, parkLon;
    //搜索页选的停车地址，保存前不被服务器上的旧地址覆盖
    private boolean picked;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_map, container, false);
        // The Unbinder is kept so onDestroyView can release the binding.
        unbinder = ButterKnife.bind(this, view);
        mContext = getContext();
        apiService = APIClient.getInstance().getAPIService();
        // MapView needs each lifecycle step forwarded: onCreate here with the saved state, then
        // onResume, onPause and onDestroy in the matching fragment callbacks.
        mMapView.onCreate(savedInstanceState);
        // Locking it closed stops the drawer from opening by swipe; the head image clicks post a
        // FinishBus event for the side menu instead.
        drawerLayoutLeft.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        tv_top_title.setText("司机服务");
        // Registered here and unregistered in onDestroyView, so user info events only arrive while
        // the views exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Reread on every resume, so a vehicle stored by another screen is picked up when the user
        // returns; -1 comes back when none is stored.
        carId = AccountHelper.getCarId(mContext, -1);
        // Without a vehicle no details are fetched, so the switch and parking rows keep their
        // previous content.
        if (carId != -1) getCarDetail();
        // Location runs even without a vehicle, so the app-wide city and area code are still set;
        // only the upload is skipped.
        goLocation();
    }

    //个人信息（MainDriverAct 每次 onResume 获取后发出）
    @Subscribe
    public void setUserInfo(UserInfoBus userInfoBus) {
        UserInfoBean info = userInfoBus.getUserInfoBean();
        // Adds the real name and two spaces only when a name is present. A name and a phone show
        // as "name  phone", while a blank name shows just the phone.
        tvDriverPoint.setText((StringUtils.isBlank(info.getRealName()) ? "" : info.getRealName() + "  ") + info.getBusPhone());
        // The avatar path is appended to the image base address; if loading fails, the default
        // head image is shown.
        Glide.with(mContext).load(APIClient.BASE_IMG_URL + info.getBusHeader()).error(R.mipmap.default_tx).into(img_driver_head);
        // Repeats the onResume lookup, so details refresh whenever user info arrives.
        carId = AccountHelper.getCarId(mContext, -1);
        if (carId != -1) getCarDetail();
    }

    /**
     * Fetches the vehicle by carId and updates the switch image. It also fills the parking fields
     * unless an unsaved pick is pending. On success it chains getCarLocation, so the position line
     * refreshes after each detail load.
     */
    private void getCarDetail() {
        apiService.getCarDetailInfo(carId).enqueue(new Callback<BaseBean<CarDetailBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<CarDetailBean>> call, @NonNull Response<BaseBean<CarDetailBean>> response) {
                BaseBean<CarDetailBean> baseBean = response.body();
                // A missing body or a gone view ends the callback quietly; a null tv_address1 is
                // taken as the sign that the views no longer exist.
                if (baseBean == null || tv_address1 == null) return;
                // A failed result or empty data changes nothing and skips the position fetch.
                if (baseBean.isSuccess() && baseBean.getData() != null) {
                    CarDetailBean car = baseBean.getData();
                    isOnline = car.getIsOnline();
                    // Image and content description are set together, so screen readers announce
                    // the same state the picture shows.
                    img_kg.setImageResource(isOnline == 1 ? R.mipmap.kgk : R.mipmap.kgg);
                    img_kg.setContentDescription(isOnline == 1 ? "已上线" : "已下线");
                    // The server address is applied only when no search pick is pending and it is
                    // not blank. For example, after picking a place and before saving, a resume
                    // keeps the pick both on screen and in the fields.
                    if (!picked && !StringUtils.isBlank(car.getParkAddress())) {
                        tv_address1.setText(car.getParkAddress());
                        tv_address2.setText(car.getAddressDetail());
                        cityCode = car.getCityCode();
                        // The details' city name fills areaName, which goes back to the server as
                        // the area name on save.
                        areaName = car.getCityName();
                        parkLat = car.getAddressLat();
                        parkLon = car.getAddressLon();
                    }
                    getCarLocation();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<CarDetailBean>> call, @NonNull Throwable t) {
                // Network failures show a generic error toast and leave the screen as it was.
                ToastUtils.showErrorMessage(mContext);
            }
        });
    }

    //车辆最近上报的位置
    private void getCarLocation() {
        apiService.selectLongitudeAndlatitude(carId).enqueue(new Callback<BaseBean<List<SelectLocationBean>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<List<SelectLocationBean>>> call, @NonNull Response<BaseBean<List<SelectLocationBean>>> response) {
                BaseBean<List<SelectLocationBean>> baseBean = response.body();
                // Returns quietly on a missing body, a gone view, a failed result, or a null or
                // empty list, so the position line keeps its last text.
                if (baseBean == null || tvMarqueeView == null || !baseBean.isSuccess() || baseBean.getData() == null || baseBean.getData().isEmpty()) {
                    return;
                }
                // Only the first entry is shown, with longitude before latitude. For example,
                // 120.1,30.2 reads as longitude 120.1, latitude 30.2.
                SelectLocationBean location = baseBean.getData().get(0);
                tvMarqueeView.setText("车辆位置：" + location.getLongitude() + "," + location.getLatitude());
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<List<SelectLocationBean>>> call, @NonNull Throwable t) {
                // Failure shows the generic error and keeps the previous position text.
                ToastUtils.showErrorMessage(mContext);
            }
        });
    }

    private void goLocation() {
        // The client is built once and reused; later calls only start it again.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(mContext);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // One-shot mode delivers a single fix per startLocation and then stops, so each resume
            // yields one location and at most one upload.
            option.setOnceLocation(true);
            mLocationClient.setLocationOption(option);
            // The fragment itself receives the result in onLocationChanged.
            mLocationClient.setLocationListener(this);
        }
        mLocationClient.startLocation();
    }

    //定位成功：记下所在城市，上报车辆位置
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null result or any error code ends here, so neither the city nor the vehicle position
        // is updated for that attempt.
        if (aMapLocation == null || aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) return;
        // City data is stored app-wide before the vehicle check, so it is kept even without a
        // vehicle. The address search falls back to this city name when areaName is blank.
        AGApplication.getInstance().setCity(aMapLocation.getProvince(), aMapLocation.getCity(), aMapLocation.getDistrict(),
                aMapLocation.getLongitude(), aMapLocation.getLatitude());
        // This saved area code is the fallback areaCode passed to the address search when cityCode
        // is blank.
        AccountHelper.saveAreaCode(mContext, aMapLocation.getAdCode());
        if (carId == -1) return;
        // Coordinates are cast to float for the request, which keeps about seven significant
        // digits.
        apiService.updateLongitudeAndlatitude(carId, (float) aMapLocation.getLongitude(), (float) aMapLocation.getLatitude())
                .enqueue(new Callback<BaseBean<String>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                        // Only a successful upload refreshes the shown position, so the line
                        // follows the value just sent; a failed result does nothing.
                        if (response.body() != null && response.body().isSuccess()) getCarLocation();
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                        // Upload failures show the generic error; the stored city from above is
                        // kept.
                        ToastUtils.showErrorMessage(mContext);
                    }
                });
    }

    /**
     * Asks the server to toggle the online state. The request carries only carId, so the server
     * decides the new state, and the local flag is flipped to match on success.
     */
    private void carUpDown() {
        apiService.carUpDown(carId).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                BaseBean<String> baseBean = response.body();
                // A missing body shows the generic error and leaves the flag alone.
                if (baseBean == null) {
                    ToastUtils.showErrorMessage(mContext);
                    return;
                }
                // The server's message is shown for both success and failure.
                ToastUtils.showCustomToast(mContext, baseBean.getMessage());
                if (baseBean.isSuccess()) {
                    // Flipped locally instead of refetched: 1 becomes 0, and 0 or any other value
                    // becomes 1.
                    isOnline = isOnline == 1 ? 0 : 1;
                    img_kg.setImageResource(isOnline == 1 ? R.mipmap.kgk : R.mipmap.kgg);
                    img_kg.setContentDescription(isOnline == 1 ? "已上线" : "已下线");
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(mContext);
            }
        });
    }

    private void saveCarAddr() {
        // Sends the stored city code, coordinates and area name with the current text of both
        // address rows, so the rows must already hold the chosen place.
        apiService.saveCarAddr(carId, cityCode, parkLon, parkLat, tv_address1.getText().toString(), tv_address2.getText().toString(), areaName)
                .enqueue(new Callback<BaseBean<String>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                        BaseBean<String> baseBean = response.body();
                        if (baseBean == null) {
                            ToastUtils.showErrorMessage(mContext);
                            return;
                        }
                        // Clearing picked on success lets the next detail load write the server's
                        // address back into the fields.
                        if (baseBean.isSuccess()) picked = false;
                        // Success shows a fixed confirmation; failure shows the server's message.
                        ToastUtils.showCustomToast(mContext, baseBean.isSuccess() ? "停车地址已保存" : baseBean.getMessage());
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                        ToastUtils.showErrorMessage(mContext);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Created for every click, though only the address and order list cases use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.img_left_head:
            case R.id.img_user_head:
                //打开侧滑菜单
                EventBus.getDefault().post(new FinishBus("cehua", -1));
                break;
            case R.id.img_kg:
                // Without a vehicle the switch only shows a prompt and sends no request.
                if (carId == -1) {
                    ToastUtils.showCustomToast(mContext, "请先添加车辆");
                    return;
                }
                carUpDown();
                break;
            case R.id.tv_tcdz:
            case R.id.tv_address1:
            case R.id.tv_address2:
                intent.setClass(mContext, SelectLocationActivity.class);
                // Prefers the parking address's city name and code. When they are blank it falls
                // back to the located city and the saved area code, so the search has a city even
                // before any parking address exists.
                intent.putExtra("cityName", StringUtils.isBlank(areaName) ? AGApplication.getInstance().getCityName() : areaName);
                intent.putExtra("areaCode", StringUtils.isBlank(cityCode) ? AccountHelper.getAreaCode(mContext, "") : cityCode);
                intent.putExtra("address", tv_address1.getText().toString());
                intent.putExtra("type", 1);
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult under PARK_ADDRESS.
                startActivityForResult(intent, PARK_ADDRESS);
                break;
            case R.id.tv_submit_address:
                // Saving needs both a vehicle and a city code. The city code is set only by a
                // detail load that has an address, or by a search pick.
                if (carId == -1) {
                    ToastUtils.showCustomToast(mContext, "请先添加车辆");
                    return;
                }
                if (StringUtils.isBlank(cityCode)) {
                    ToastUtils.showCustomToast(mContext, "请选择停车地址");
                    return;
                }
                saveCarAddr();
                break;
            case R.id.tv_order_qiang:
                //由 activity 打开，抢单结果回到 MainDriverAct.onActivityResult
                getActivity().startActivityForResult(new Intent(getActivity(), MyOrdersQAct.class), ORDER_HALL);
                break;
            case R.id.tv_order_list:
                intent.setClass(mContext, MyOrdersAct.class);
                intent.putExtra("orderType", 0);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the parking search with RESULT_OK and data; cancelling leaves all fields as
        // they were.
        if (requestCode == PARK_ADDRESS && resultCode == Activity.RESULT_OK && data != null) {
            PoiItem poiItem = data.getParcelableExtra("location_info");
            // The place's title and snippet fill the two address rows, and its point fills the
            // coordinates.
            tv_address1.setText(poiItem.getTitle());
            tv_address2.setText(poiItem.getSnippet());
            parkLat = poiItem.getLatLonPoint().getLatitude();
            parkLon = poiItem.getLatLonPoint().getLongitude();
            // City name and code come from separate extras of the result, not from the place item.
            areaName = data.getStringExtra("cityName");
            cityCode = data.getStringExtra("areaCode");
            // Marks the pick as unsaved, so detail loads leave it alone until saveCarAddr
            // succeeds.
            picked = true;
        }
    }

    @Override
    public void onPause() {
        // The map is paused before the fragment's own pause, the reverse of onResume, which
        // resumes it after super.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops user info events from reaching views that are about to be
        // released.
        EventBus.getDefault().unregister(this);
        // Releases the location client along with the view.
        if (mLocationClient != null) mLocationClient.onDestroy();
        mMapView.onDestroy();
        super.onDestroyView();
        // Unbinding comes last, after the cleanup calls above that still use the map view.
        unbinder.unbind();
    }
}
