/*
 * First step of adding or editing a vehicle. The driver picks a vehicle type and then a spec of
 * that type from server lists, enters a plate number and phone, and the data is saved before
 * AddEditCar2Act opens for step two. initView reads the "type" extra and the stored driver and car
 * ids, and in edit mode it prefills the form from the server. carTypeId and carTypeGGId stay -1
 * until a dialog choice or the car-detail reply sets them, and picking a type resets the spec.
 * When step two returns RESULT_OK for request 200, this screen closes.
 */
package com.renvotor.armourgangdriver.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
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
import com.renvotor.armourgangdriver.bean.CarTypeGGBean;
import com.renvotor.armourgangdriver.bean.CarTypeListBean;
import com.renvotor.armourgangdriver.utils.StringUtils;
import com.renvotor.armourgangdriver.utils.ToastUtils;
import com.renvotor.armourgangdriver.view.dialog.AddCarDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddEditCar1Act extends BaseActivity implements View.OnClickListener , AddCarDialog.ChooseCartypeGuiGe{

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.tv_car_type)
    TextView tv_car_type;
    @BindView(R.id.tv_car_guige)
    TextView tv_car_guige;
    @BindView(R.id.edit_car_no)
    TextView edit_car_no;
    @BindView(R.id.edit_driver_phone)
    TextView edit_driver_phone;

    /**司机ID*/
    private int driverId;
    /**车辆ID*/
    private int carId  = -1;
    /**车辆类型ID*/
    private int carTypeId = -1;
    /**车辆规格ID*/
    private int carTypeGGId = -1;
    /**
     * Holds "addcar" or "editCar". After a successful save it becomes "editCar", so a later Next
     * press edits the same car instead of adding a second one.
     */
    private String type;
    private APIService apiService;
    /**
     * The positions passed to chooseCarType and chooseCarGuige index into these two lists, so each
     * must be the list the dialog last showed.
     */
    private List<CarTypeListBean> carTypeList;
    private List<CarTypeGGBean> carTypeGGList;
    /**
     * One dialog is reused for both choices. setAdapter gets either the type list with 1 or the
     * spec list with 2.
     */
    private AddCarDialog addCarDialog;
    private CarDetailBean carDetailBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStateBarColor();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_add_car1;
    }

    @Override
    protected void initView() {
        super.initView();
        apiService = APIClient.getInstance().getAPIService();
        // Both ids fall back to -1 when nothing is stored. In edit mode the stored carId is the
        // one used to load the car.
        driverId = AccountHelper.getDriverId(this,-1);
        carId = AccountHelper.getCarId(this,-1);

        type = getIntent().getStringExtra("type");
        // Only "addcar" sets the add title. Any other value leaves the title unset here, but Next
        // still takes the edit path, because that check only tests for "addcar".
        if(type.equals("addcar")){
            sameTopTitle.setText("添加车辆");
        }else if(type.equals("editCar")){
            // The detail request runs asynchronously, so the title is set before the fields are
            // filled in.
            getCarDetailInfo();
            sameTopTitle.setText("编辑车辆");
        }
        addCarDialog = new AddCarDialog(this,this);
        // Dims the whole window to alpha 0.5 while the dialog is open, and the dismiss listener
        // sets it back to 1.
        addCarDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
            }
        });
        addCarDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

    }

    /** 获取车辆详情*/
    private void getCarDetailInfo() {
        // On success, copies the car's id, type id and spec id into the fields. Next then resends
        // them unchanged if the driver picks nothing new. The reply's id is also saved as the
        // stored car id.
        apiService.getCarDetailInfo(carId)
                .enqueue(new Callback<BaseBean<CarDetailBean>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseBean<CarDetailBean>> call, @NonNull Response<BaseBean<CarDetailBean>> response) {
                        hideWaitDialog();
                        BaseBean<CarDetailBean> bean = response.body();
                        if (bean == null) {
                            ToastUtils.showErrorMessage(AddEditCar1Act.this);
                            return;
                        }

                        if (bean.isSuccess()) {
                            carDetailBean = bean.getData();
                            if(carDetailBean!=null){
                                carId = carDetailBean.getId();
                                carTypeId = carDetailBean.getTypeId();
                                carTypeGGId = carDetailBean.getStandardsId();
                                tv_car_type.setText(carDetailBean.getTypeName());
                                tv_car_guige.setText(carDetailBean.getStandardsName());
                                edit_car_no.setText(carDetailBean.getCarNumber());
                                edit_driver_phone.setText(carDetailBean.getDriverPhone());
                                AccountHelper.saveCarId(AddEditCar1Act.this,carId);
                                // The refusal reason is shown only when examineState is 4 and
                                // textExamine is 2, and only if the reason is not blank.
                                if(carDetailBean.getExamineState()==4 && carDetailBean.getTextExamine() ==2){
                                    String reason = carDetailBean.getRefuseReason();
                                    if(!StringUtils.isBlank(reason)){
                                        ToastUtils.showTextToast(AddEditCar1Act.this,reason);
                                    }
                                }
                            }
                        } else {
                            ToastUtils.showCustomToast(AddEditCar1Act.this, bean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseBean<CarDetailBean>> call, @NonNull Throwable t) {
                        ToastUtils.showErrorMessage(AddEditCar1Act.this);
                        hideWaitDialog();
                    }
                });
    }

    /**获取车辆类型*/
    private void getCarTypeByBus() {
        // Fetches the full type list every time the type view is tapped. An unsuccessful reply
        // shows nothing, not even a message.
        apiService.getCarTypeByBus()
                .enqueue(new Callback<BaseBean<List<CarTypeListBean>>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseBean<List<CarTypeListBean>>> call, @NonNull Response<BaseBean<List<CarTypeListBean>>> response) {
                        hideWaitDialog();
                        BaseBean<List<CarTypeListBean>> bean = response.body();
                        if (bean == null) {
                            ToastUtils.showErrorMessage(AddEditCar1Act.this);
                            return;
                        }

                        if (bean.isSuccess()) {
                            if(carTypeList!=null){
                                carTypeList.clear();
                            }
                            // The list is replaced before the dialog opens, so chooseCarType
                            // always indexes the list being shown.
                            carTypeList = bean.getData();
                            addCarDialog.setAdapter(carTypeList,null,1);
                            addCarDialog.show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseBean<List<CarTypeListBean>>> call, @NonNull Throwable t) {
                        ToastUtils.showErrorMessage(AddEditCar1Act.this);
                        hideWaitDialog();
                    }
                });
    }

    /**车辆类型下的规格*/
    private void getCarStandByType() {
        // Needs carTypeId to be set, which onClick checks first. Specs are fetched again on each
        // tap, so they always match the current type.
        apiService.getCarStandByType(carTypeId)
                .enqueue(new Callback<BaseBean<List<CarTypeGGBean>>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseBean<List<CarTypeGGBean>>> call, @NonNull Response<BaseBean<List<CarTypeGGBean>>> response) {
                        hideWaitDialog();
                        BaseBean<List<CarTypeGGBean>> bean = response.body();
                        if (bean == null) {
                            ToastUtils.showErrorMessage(AddEditCar1Act.this);
                            return;
                        }

                        if (bean.isSuccess()) {
                            if(carTypeGGList!=null){
                                carTypeGGList.clear();
                            }
                            carTypeGGList = bean.getData();
                            // A null or empty spec list shows a toast instead of an empty dialog.
                            // carTypeGGId stays -1, so Next is blocked until a type that has specs
                            // is chosen.
                            if(carTypeGGList!=null &&carTypeGGList.size()!=0){
                                addCarDialog.setTitle("请选择车辆规格");
                                addCarDialog.setAdapter(null,carTypeGGList,2);
                                addCarDialog.show();
                            }else {
                                ToastUtils.showTextToast(AddEditCar1Act.this,"此类型暂无规格");
                            }

                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseBean<List<CarTypeGGBean>>> call, @NonNull Throwable t) {
                        ToastUtils.showErrorMessage(AddEditCar1Act.this);
                        hideWaitDialog();
                    }
                });
    }

    /** 保存车辆信息*/
    private void saveCarInfo(String carNo,String phone) {

        // Sends the driver id, both chosen ids, the plate number and the phone with no car id. The
        // server replies with the new car id as a string in data.
        apiService.saveCarInfo(driverId,carTypeId,carTypeGGId,carNo,phone)
                .enqueue(new Callback<BaseBean<String>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                        hideWaitDialog();
                        BaseBean<String> bean = response.body();
                        if (bean == null) {
                            ToastUtils.showErrorMessage(AddEditCar1Act.this);
                            return;
                        }

                        if (bean.isSuccess()) {
                            // Switching type before building the intent tells step two to edit,
                            // and makes any later Next on this screen call editCarInfo for this
                            // carId.
                            type = "editCar";
                            carId = Integer.parseInt(bean.getData());
                            Intent intent  = new Intent(AddEditCar1Act.this,AddEditCar2Act.class);
                            intent.putExtra("carId",carId);
                            intent.putExtra("type",type);
                            AddEditCar1Act.this.startActivityForResult(intent,200);

                            AccountHelper.saveCarId(AddEditCar1Act.this,carId);
                        } else {
                            ToastUtils.showCustomToast(AddEditCar1Act.this, bean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                        ToastUtils.showErrorMessage(AddEditCar1Act.this);
                        hideWaitDialog();
                    }
                });
    }

    /**编辑车辆信息*/
    private void editCarInfo(String carNo,String phone) {

        // The id passed to step two and saved locally is parsed from the reply's data, not taken
        // from the carId field.
        apiService.editCarInfo(driverId,carId,carTypeId,carTypeGGId,carNo,phone)
                .enqueue(new Callback<BaseBean<String>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                        hideWaitDialog();
                        BaseBean<String> bean = response.body();
                        if (bean == null) {
                            ToastUtils.showErrorMessage(AddEditCar1Act.this);
                            return;
                        }

                        if (bean.isSuccess()) {
                            String data = bean.getData();
                            Intent intent  = new Intent(AddEditCar1Act.this,AddEditCar2Act.class);
                            intent.putExtra("carId",Integer.parseInt(data));
                            intent.putExtra("type",type);
                            AddEditCar1Act.this.startActivityForResult(intent,200);

                            AccountHelper.saveCarId(AddEditCar1Act.this,Integer.parseInt(data));
                        } else {
                            ToastUtils.showCustomToast(AddEditCar1Act.this, bean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                        ToastUtils.showErrorMessage(AddEditCar1Act.this);
                        hideWaitDialog();
                    }
                });
    }

    /**
     * Tapping the spec view before a type is chosen is refused locally, without any request.
     */
    @OnClick({R.id.ll_back,R.id.tv_car_type,R.id.tv_car_guige,R.id.tv_next})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_car_type:
                getCarTypeByBus();
                break;
            case R.id.tv_car_guige:
                if(carTypeId==-1){
                    ToastUtils.showCustomToast(this,"请先选择车辆类型");
                    return;
                }
                getCarStandByType();
                break;
            case R.id.tv_next:
                // Checks run in a fixed order: type, then spec, then phone, and the first failure
                // stops with its own toast. The plate number is not checked.
                String carNo = edit_car_no.getText().toString().trim();
                String phone = edit_driver_phone.getText().toString().trim();

                if(carTypeId==-1){
                    ToastUtils.showCustomToast(this,"请选择车辆类型");
                    return;
                }
                if(carTypeGGId==-1){
                    ToastUtils.showCustomToast(this,"请选择车辆规格");
                    return;
                }

                // The phone must be exactly 11 characters after trimming. For example,
                // "1380013800" has 10 characters and is rejected before any request.
                if(StringUtils.isBlank(phone) || phone.length()!=11){
                    ToastUtils.showCustomToast(this,"请正确填写司机手机号码");
                    return;
                }


                // Any type other than "addcar", including "editCar" after a save, goes to
                // editCarInfo with the current carId.
                if(type.equals("addcar")){
                    saveCarInfo(carNo,phone);
                }else {
                    editCarInfo(carNo,phone);
                }

                break;
        }
    }

    @Override
    public void chooseCarType(int position) {
        // position comes from the dialog and indexes carTypeList as last loaded by
        // getCarTypeByBus.
        tv_car_type.setText(carTypeList.get(position).getTypeName());
        carTypeId = carTypeList.get(position).getId();

        // The earlier spec belonged to the previous type, so its id and text are cleared. Next is
        // then blocked until a new spec is chosen.
        carTypeGGId = -1;
        tv_car_guige.setText("");
    }

    @Override
    public void chooseCarGuige(int position) {
        // position indexes carTypeGGList as last loaded for the current carTypeId.
        tv_car_guige.setText(carTypeGGList.get(position).getStandardsName());
        carTypeGGId = carTypeGGList.get(position).getId();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the second step finishes with RESULT_OK, this screen closes too, so back skips
        // both steps.
        if(resultCode == RESULT_OK&&requestCode == 200){

            finish();
        }
    }
}
