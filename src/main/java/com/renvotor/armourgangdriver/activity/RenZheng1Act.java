/*
 * Identity verification screen for a vehicle owner or driver. It pre-fills the real name, ID
 * number, emergency contact and three ID photos from the LoginInfoBean passed in the intent, and
 * lets the user replace each photo and submit. Tapping a photo opens PhotoSelectorActivity with
 * request code 201, 202 or 203. onActivityResult maps that code to image type 1–3, and
 * uploadFileToService compresses the file with Tiny, uploads it and stores the returned server
 * name in imgheader, imgnational or imghand. Submitting validates the fields, joins the three
 * names into idImg and calls submitRealNameRZ, which routes by loginType and broadcasts a
 * FinishBus. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.renvotor.armourgangdriver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.api.APIService;
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.bean.LoginInfoBean;
import com.renvotor.armourgangdriver.utils.StringUtils;
import com.renvotor.armourgangdriver.utils.ToastUtils;
import com.renvotor.armourgangdriver.view.eventbus.FinishBus;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;
import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// 认证1
public class RenZheng1Act extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.same_top_title)
    TextView sameTopTitle;

    @BindView(R.id.edit_real_name)
    EditText edit_real_name;
    @BindView(R.id.edit_id_card)
    EditText edit_id_card;
    @BindView(R.id.edit_call_name)
    EditText edit_call_name;
    @BindView(R.id.edit_call_phone)
    EditText edit_call_phone;
    @BindView(R.id.img_id_card1)
    ImageView img_id_card1;
    @BindView(R.id.img_id_card2)
    ImageView img_id_card2;
    @BindView(R.id.img_id_card3)
    ImageView img_id_card3;

    /**
     * Obtained in initView; used both for photo uploads and for the final submission.
     */
    private APIService apiService;

    /**
     * Used only by submitRealNameRZ to route a driver; onClick declares its own local Intent that
     * shadows this field.
     */
    private Intent intent = new Intent();
    /**
     * Falls back to -1 when no driver id is stored; sent as the first argument of
     * submitRealNameRZ.
     */
    private int driverId;
    /**
     * Read from the intent with default -1. After a driver submits, values 2, 3 and 4 lead to
     * MainDriverAct and any other value, including -1, leads to CarRenLingAct.
     */
    private int isCarRenZheng;
    /**
     * 2 titles the screen 车主认证 and leads to MainAct after submitting; 3 titles it 司机认证 and leads
     * to the driver screens. Any other value sets no title and starts nothing after submitting,
     * but still posts FinishBus and finishes.
     */
    private int loginType;
    private LoginInfoBean loginUserBean;
    /**
     * Filled from the bean in initData; onClick overwrites the four text values from the inputs
     * and rebuilds idImg before each submit.
     */
    private String realName, idCard, callName, callPhone, idImg;
    /**
     * Directory Tiny writes compressed copies into; set and created in initData before any upload
     * can happen.
     */
    private String tinyParentPath;

    /**
     * Server file names of the first, second and third ID photo, matching img_id_card1..3 and
     * image types 1..3. A blank value means no photo yet and blocks submission.
     */
    private String imgheader, imgnational, imghand;

    private boolean renLing;

    @Override
    protected int getLayoutId() {
        return R.layout.act_renzheng;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregister in onDestroy, so finishAct receives FinishBus
        // events for the whole lifetime of the screen.
        EventBus.getDefault().register(this);
        setStateBarColor();
    }

    @Override
    protected void initView() {
        super.initView();

        apiService = APIClient.getInstance().getAPIService();
        driverId = AccountHelper.getDriverId(this, -1);
        loginType = AccountHelper.getLoginType(this, -1);
        // Callers are expected to pass this extra: initData and submitRealNameRZ read its fields
        // without a null check.
        loginUserBean = (LoginInfoBean) getIntent().getSerializableExtra("loginUserBean");
        isCarRenZheng = getIntent().getIntExtra("isCarRenZheng", -1);


        // Only loginType 2 and 3 set a title; other values keep whatever the layout shows.
        if (loginType == 2) {
            sameTopTitle.setText("车主认证");
        } else if (loginType == 3) {
            sameTopTitle.setText("司机认证");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // External storage root plus "/DCIM/Camera/tiny/", e.g.
        // /storage/emulated/0/DCIM/Camera/tiny/ on a device whose root is /storage/emulated/0.
        tinyParentPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DCIM + "/Camera/tiny/";
        File parent = new File(tinyParentPath);
        // Created up front so Tiny has a target folder; mkdirs also creates any missing parent
        // folders.
        if (!parent.exists()) {
            parent.mkdirs();
        }

        realName = loginUserBean.getRealName();
        idCard = loginUserBean.getIdNumber();
        callName = loginUserBean.getEmergencyName();
        callPhone = loginUserBean.getEmergencyPhone();
        idImg = loginUserBean.getIdImg();
        // Entries 0, 1 and 2 of the list become the three photo names, so a stored value is
        // expected to hold at least three entries. This is the same order that onClick joins them
        // in.
        if (!StringUtils.isBlank(idImg)) {
            imgheader = StringUtils.StringToList(idImg).get(0);
            imgnational = StringUtils.StringToList(idImg).get(1);
            imghand = StringUtils.StringToList(idImg).get(2);
        }

        edit_real_name.setText(realName);
        edit_id_card.setText(idCard);
        edit_call_name.setText(callName);
        edit_call_phone.setText(callPhone);
        // With no stored name the field is null and concatenates to the text "null"; the error
        // drawable is what the view shows whenever a load fails.
        Glide.with(this).load(APIClient.BASE_IMG_URL + imgheader).error(R.mipmap.sfzz).into(img_id_card1);
        Glide.with(this).load(APIClient.BASE_IMG_URL + imgnational).error(R.mipmap.sfzf).into(img_id_card2);
        Glide.with(this).load(APIClient.BASE_IMG_URL + imghand).error(R.mipmap.scsfz).into(img_id_card3);
    }

    /**
     * Compresses one picked file, uploads it, and on success stores the first returned name in the
     * field chosen by imgType (1, 2 or 3) and shows it in img_id_card.
     */
    private void uploadFileToService(final String path, final int imgType, final ImageView img_id_card) {
        // Time-based name down to the second, so two picks within the same second map to the same
        // output path.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        Tiny.BatchFileCompressOptions compressOptions = new Tiny.BatchFileCompressOptions();
        // One output path for the one source path; Tiny reports the written file through the
        // callback's outfile array.
        compressOptions.outfiles = new String[]{tinyParentPath + "0" + name};
        Tiny.getInstance().source(new String[]{path}).batchAsFile().withOptions(compressOptions).batchCompress(new FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfile) {
                // If compression fails, nothing is shown: no dialog, no toast, and the previous
                // image and name stay.
                if (isSuccess) {

                    // Shown before the request; hidden in both onResponse and onFailure.
                    showWaitDialog("提交中...");

                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    // Each non-empty output path becomes a form part named "file"; with one source
                    // there is at most one part.
                    for (String file : outfile) {
                        if (!TextUtils.isEmpty(file)) {
                            File mFile = new File(file);
                            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), mFile);
                            builder.addFormDataPart("file", mFile.getName(), body);
                        }
                    }

                    List<MultipartBody.Part> parts = builder.build().parts();

                    apiService.upLoadPhoto(parts).enqueue(new Callback<BaseBean<List<String>>>() {
                        @Override
                        public void onResponse(@NonNull Call<BaseBean<List<String>>> call, @NonNull Response<BaseBean<List<String>>> response) {
                            BaseBean<List<String>> body = response.body();
                            // Hidden before any early return, so every response path closes the
                            // dialog.
                            hideWaitDialog();
                            if (body == null) {
                                ToastUtils.showErrorMessage(RenZheng1Act.this);
                                return;
                            }
                            // On a server rejection the server's message is shown and the previous
                            // name is kept.
                            if (!body.isSuccess()) {
                                ToastUtils.showCustomToast(RenZheng1Act.this, body.getMessage());
                                return;
                            }
                            // Only the first returned name is used. For example, a pick from
                            // request 202 arrives as type 2 and replaces imgnational.
                            List<String> data = body.getData();
                            if (imgType == 1) {
                                imgheader = data.get(0);
                            } else if (imgType == 2) {
                                imgnational = data.get(0);
                            } else if (imgType == 3) {
                                imghand = data.get(0);
                            }
                            Glide.with(RenZheng1Act.this).load(APIClient.BASE_IMG_URL + data.get(0)).error(R.mipmap.sfzz).into(img_id_card);
                        }

                        @Override
                        public void onFailure(@NonNull Call<BaseBean<List<String>>> call, @NonNull Throwable t) {
                            Log.i(">>>>>>", t.toString());
                            ToastUtils.showErrorMessage(RenZheng1Act.this);
                            hideWaitDialog();
                        }
                    });
                }
            }
        });
    }


    /**
     * Sends the member values as they stand, so onClick must already have refreshed them and built
     * idImg.
     */
    private void submitRealNameRZ() {

        showWaitDialog("提交认证中...");
        apiService.submitRealNameRZ(driverId, realName, idCard, callName, callPhone, idImg).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                hideWaitDialog();
                BaseBean<String> body = response.body();
                if (body == null) {
                    ToastUtils.showErrorMessage(RenZheng1Act.this);
                    return;
                }
                // On success, an owner (2) goes to MainAct and a driver (3) is routed by
                // isCarRenZheng; on failure the server message is shown and the screen stays.
                if (body.isSuccess()) {
                    if (loginType == 2) {
                        startActivity(new Intent(RenZheng1Act.this, MainAct.class));
                    } else if (loginType == 3) {
                        // Stores the bean's car id locally and also passes it below as the carId
                        // extra.
                        AccountHelper.saveCarId(RenZheng1Act.this, loginUserBean.getCarId());
                        // 去司机主页
                        if (isCarRenZheng == 2 || isCarRenZheng == 3 || isCarRenZheng == 4) {
                            intent.setClass(RenZheng1Act.this, MainDriverAct.class);
                        } else {
                            // 去认领车辆
                            intent.setClass(RenZheng1Act.this, CarRenLingAct.class);
                        }
                        intent.putExtra("carId", loginUserBean.getCarId());
                        startActivity(intent);
                    }
                    // Posted before finish so other subscribed screens can close too; this
                    // activity is still registered and handles the event in finishAct as well.
                    EventBus.getDefault().post(new FinishBus("finish", loginType));

                    finish();
                } else {
                    ToastUtils.showCustomToast(RenZheng1Act.this, body.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(RenZheng1Act.this);
                hideWaitDialog();
            }
        });
    }


    @OnClick({R.id.ll_back, R.id.tv_rz, R.id.img_id_card1, R.id.img_id_card2, R.id.img_id_card3})
    @Override
    public void onClick(View v) {
        // Local Intent, separate from the field of the same name.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Each photo view opens the picker limited to one picture; request codes 201–203 are
            // mapped back to image types 1–3 in onActivityResult.
            case R.id.img_id_card1:
                intent.setClass(this, PhotoSelectorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("limit", 1);
                startActivityForResult(intent, 201);
                break;
            case R.id.img_id_card2:
                intent.setClass(this, PhotoSelectorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("limit", 1);
                startActivityForResult(intent, 202);
                break;
            case R.id.img_id_card3:
                intent.setClass(this, PhotoSelectorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("limit", 1);
                startActivityForResult(intent, 203);
                break;
            case R.id.tv_rz:
                // Values are trimmed, so input made only of spaces counts as blank.
                realName = edit_real_name.getText().toString().trim();
                idCard = edit_id_card.getText().toString().trim();
                callName = edit_call_name.getText().toString().trim();
                callPhone = edit_call_phone.getText().toString().trim();

                if (StringUtils.isBlank(realName)) {
                    ToastUtils.showCustomToast(this, "请输入证件上真实姓名");
                    return;
                }
                // Only the length is checked: at least 15 characters after trimming, so an entry
                // such as "12345" is rejected while its characters are not inspected.
                if (StringUtils.isBlank(idCard) || idCard.length() < 15) {
                    ToastUtils.showCustomToast(this, "请输入正确的身份证号码");
                    return;
                }
                if (StringUtils.isBlank(callName)) {
                    ToastUtils.showCustomToast(this, "请输入紧急联系人姓名");
                    return;
                }

                // The phone must be exactly 11 characters after trimming; 10 or 12 are rejected.
                if (StringUtils.isBlank(callPhone) || callPhone.length() != 11) {
                    ToastUtils.showCustomToast(this, "请输入紧急联系人电话");
                    return;
                }

                // All three names must be present, either from the stored bean or from an upload
                // on this screen.
                if (StringUtils.isBlank(imgheader) || StringUtils.isBlank(imgnational) || StringUtils.isBlank(imghand)) {
                    ToastUtils.showCustomToast(this, "请上传身份证照片");
                    return;
                }
                // Joined in a fixed order, e.g. "a.jpg,b.jpg,c.jpg", which matches indices 0, 1
                // and 2 read in initData.
                idImg = imgheader + "," + imgnational + "," + imghand;

                submitRealNameRZ();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks return another result code and are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 201:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        // The picker returns a list of file paths under "photos"; with limit 1
                        // only the first is uploaded.
                        List<String> imgs = (List<String>) bundle.getSerializable("photos");
                        if (imgs != null && imgs.size() > 0) {
                            uploadFileToService(imgs.get(0), 1, img_id_card1);
                        }
                    }
                    break;
                case 202:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        List<String> imgs = (List<String>) bundle.getSerializable("photos");
                        if (imgs != null && imgs.size() > 0) {
                            uploadFileToService(imgs.get(0), 2, img_id_card2);
                        }
                    }
                    break;
                case 203:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        List<String> imgs = (List<String>) bundle.getSerializable("photos");
                        if (imgs != null && imgs.size() > 0) {
                            uploadFileToService(imgs.get(0), 3, img_id_card3);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 关闭 act
     */
    @Subscribe
    public void finishAct(FinishBus bus) {

        // Only a "finish" event with loginType 3 closes this screen; an event carrying loginType 2
        // leaves it open.
        if (bus.getValue().equals("finish")) {
            if (bus.getLoginType() == 3) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further FinishBus delivery to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
