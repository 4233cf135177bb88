/*
 * Shows the second step of registering or editing a car. Each entry opens its own upload screen,
 * and the driver then submits the car for review. On resume the "type" extra picks the mode: in
 * add mode only the title is set, and in edit mode the car details are fetched again and rejected
 * documents are marked. Each upload screen is started for a result with a request code of 200 plus
 * its index. A successful return relabels the entry that launched it. Submitting records the car
 * locally, then either returns a result or opens the main driver screen, depending on the stored
 * login type.
 */
package com.renvotor.armourgangdriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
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
import com.renvotor.armourgangdriver.bean.CarDetailBean;
import com.renvotor.armourgangdriver.utils.ToastUtils;
import com.renvotor.armourgangdriver.view.eventbus.FinishBus;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener. Butter Knife routes every bound id into onClick.
 */
public class AddEditCar2Act extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.tv_jsz)
    TextView tv_jsz;
    @BindView(R.id.tv_xsz)
    TextView tv_xsz;
    @BindView(R.id.tv_yyz)
    TextView tv_yyz;
    @BindView(R.id.tv_car_pic)
    TextView tv_car_pic;
    @BindView(R.id.tv_bd)
    TextView tv_bd;
    @BindView(R.id.tv_djz)
    TextView tv_djz;
    @BindView(R.id.tv_zgz)
    TextView tv_zgz;
    @BindView(R.id.tvJSZ)
    TextView tvJSZ;
    @BindView(R.id.tvXSZ)
    TextView tvXSZ;
    @BindView(R.id.tvYYZ)
    TextView tvYYZ;
    @BindView(R.id.tvZJS)
    TextView tvZJS;


    private APIService apiService;
    private int loginType;
    /**
     * Replaced in initView by the stored car id, which falls back to -1 when none is stored. The
     * same value is sent with the detail request, the submit request and every upload screen.
     */
    private int carId = -1;
    private String type;
    private CarDetailBean carDetailBean;
    /**
     * One Intent instance serves every launch from this screen. Only its target class is reset
     * each time, so extras put on it earlier stay on it.
     */
    private Intent intent = new Intent();

    @Override
    protected int getLayoutId() {
        return R.layout.act_add_car2;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStateBarColor();
    }

    @Override
    protected void initView() {
        super.initView();
        apiService = APIClient.getInstance().getAPIService();
        loginType = AccountHelper.getLoginType(this, -1);
        carId = AccountHelper.getCarId(this, -1);

        // Read once here and compared in every onResume. Any value other than "addcar" is treated
        // as edit mode.
        type = getIntent().getStringExtra("type");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first. In edit mode, coming back from an upload
        // screen therefore fetches the details again and redraws the rejection markers.
        if (type.equals("addcar")) {
            sameTopTitle.setText("车主认证");
        } else {
            getCarDetailInfo();
            sameTopTitle.setText("编辑车辆");
        }
    }

    /**
     * 车辆信息详情
     */
    private void getCarDetailInfo() {
        // Fetches the car's details by carId. On success it stores them in carDetailBean, which
        // jumpAct later hands to the upload screens. A missing body or a failed call shows the
        // generic error toast. A body that reports failure shows the server's message and leaves
        // carDetailBean unchanged.
        apiService.getCarDetailInfo(carId).enqueue(new Callback<BaseBean<CarDetailBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<CarDetailBean>> call, @NonNull Response<BaseBean<CarDetailBean>> response) {
                hideWaitDialog();
                BaseBean<CarDetailBean> bean = response.body();
                if (bean == null) {
                    ToastUtils.showErrorMessage(AddEditCar2Act.this);
                    return;
                }
                String message = bean.getMessage();
                if (bean.isSuccess()) {
                    carDetailBean = bean.getData();
                    // Rejection markers appear only when the overall examine state is not 1, and
                    // only for documents whose own state is 2. The labels are reset first, so a
                    // marker goes once its document is no longer rejected.
                    tvJSZ.setText("驾驶证");
                    tvXSZ.setText("行驶证");
                    tvYYZ.setText("营运证");
                    tvZJS.setText("车辆主驾驶位斜45°图片");
                    if (carDetailBean.getExamineState() != 1) {
                        if (carDetailBean.getDriverLicenseExamine() == 2) {
                            tvJSZ.setText(Html.fromHtml("驾驶证<font color='#FD4242'><small>(审核未通过)</small></font>"));
                        }
                        if (carDetailBean.getTravelLicenseExamine() == 2) {
                            tvXSZ.setText(Html.fromHtml("行驶证<font color='#FD4242'><small>(审核未通过)</small></font>"));
                        }

                        if (carDetailBean.getOperationCertificateExamine() == 2) {
                            tvYYZ.setText(Html.fromHtml("营运证<font color='#FD4242'><small>(审核未通过)</small></font>"));
                        }
                        if (carDetailBean.getCarImgExamine() == 2) {
                            tvZJS.setText(Html.fromHtml("车辆主驾驶位斜45°图片<font color='#FD4242'><small>(审核未通过)</small></font>"));
                        }
                    }
                } else {
                    ToastUtils.showCustomToast(AddEditCar2Act.this, message);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<CarDetailBean>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(AddEditCar2Act.this);
                hideWaitDialog();
            }
        });
    }

    /**
     * 提交审核
     */
    private void driverSubmit() {
        // Submits the car identified by carId. On success it saves the id and a status of 2, acts
        // according to loginType, and closes this screen. On failure it shows a toast and the
        // screen stays open.
        apiService.driverSubmit(carId).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                hideWaitDialog();
                BaseBean<String> bean = response.body();
                if (bean == null) {
                    ToastUtils.showErrorMessage(AddEditCar2Act.this);
                    return;
                }
                String message = bean.getMessage();
                if (bean.isSuccess()) {
                    ToastUtils.showTextToast(AddEditCar2Act.this, "提交成功");
                    //保存carID 和认证状态
                    AccountHelper.saveCarId(AddEditCar2Act.this, carId);
                    AccountHelper.saveCarRZStatus(AddEditCar2Act.this, 2);
                    // With login type 2 the caller gets RESULT_OK. With login type 3 the main
                    // driver screen is opened, and a FinishBus event carrying the login type is
                    // posted so subscribers can close. Any other login type only finishes this
                    // screen.
                    if (loginType == 2) {
                        setResult(RESULT_OK);
                    } else if (loginType == 3) {
                        intent.setClass(AddEditCar2Act.this, MainDriverAct.class);
                        startActivity(intent);
                        EventBus.getDefault().post(new FinishBus("finish", loginType));
                    }
                    finish();
                } else {
                    ToastUtils.showCustomToast(AddEditCar2Act.this, message);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(AddEditCar2Act.this);
                hideWaitDialog();
            }
        });
    }


    @OnClick({R.id.tv_jsz, R.id.tv_xsz, R.id.tv_yyz, R.id.tv_car_pic, R.id.tv_bd, R.id.tv_djz, R.id.tv_zgz, R.id.tv_submit, R.id.ll_back})
    @Override
    public void onClick(View view) {
        // The request codes run in step with the indices. For example, tv_bd maps to index 4 and
        // code 204, which opens UpLoadBDAct, and a RESULT_OK for 204 relabels tv_bd.
        switch (view.getId()) {
            case R.id.ll_back:  //返回
                finish();
                break;
            case R.id.tv_jsz:  //驾驶证
                jumpAct(0, 200);
                break;
            case R.id.tv_xsz:  //行驶证
                jumpAct(1, 201);
                break;
            case R.id.tv_yyz:  //营运证
                jumpAct(2, 202);
                break;
            case R.id.tv_car_pic:  //主驾驶
                jumpAct(3, 203);
                break;
            case R.id.tv_bd:
                jumpAct(4, 204);
                break;
            case R.id.tv_djz:
                jumpAct(5, 205);
                break;
            case R.id.tv_zgz:
                jumpAct(6, 206);
                break;
            case R.id.tv_submit:  //提交审核
                driverSubmit();
                break;
        }
    }

    /**
     * Selects the upload screen by index 0 to 6. The default case leaves the Intent's class as it
     * was from the previous launch. Both extras and the request code are applied whatever the
     * index.
     */
    private void jumpAct(int i, int requestCode) {
        switch (i) {
            case 0:
                intent.setClass(this, UpLoadJSZAct.class);
                break;
            case 1:
                intent.setClass(this, UpLoadXSZAct.class);
                break;
            case 2:
                intent.setClass(this, UpLoadYYZAct.class);
                break;
            case 3:
                intent.setClass(this, UpLoadJSW45Act.class);
                break;
            case 4:
                intent.setClass(this, UpLoadBDAct.class);
                break;
            case 5:
                intent.setClass(this, UpLoadDJZAct.class);
                break;
            case 6:
                intent.setClass(this, UpLoadZGZAct.class);
                break;
            default:
                break;
        }
        // carDetailBean is only set by getCarDetailInfo, which runs only in edit mode. In add mode
        // this extra is therefore null.
        intent.putExtra("carDetailBean", carDetailBean);
        intent.putExtra("carId", carId);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK change nothing. An OK result for a code from 200 to 206
        // replaces the text of the entry that launched that screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200:
                    tv_jsz.setText("修改");
                    break;
                case 201:
                    tv_xsz.setText("修改");
                    break;
                case 202:
                    tv_yyz.setText("修改");
                    break;
                case 203:
                    tv_car_pic.setText("修改");
                    break;
                case 204:
                    tv_bd.setText("修改");
                    break;
                case 205:
                    tv_djz.setText("修改");
                    break;
                case 206:
                    tv_zgz.setText("修改");
                    break;
            }
        }
    }
}
