/*
 * Shows the logged-in driver's profile and lets the avatar be replaced. Phone number, driver id
 * and avatar name come from AccountHelper; the real name and ID number come from intent extras. A
 * picked photo is compressed, uploaded, and its returned name is stored in userHeader.
 * changeUserHeader then saves that name for driverId and, on success, refreshes the avatar and the
 * saved account value. The screen registers with EventBus in onCreate and unregisters in
 * onDestroy, so a FinishBus event with the value "changePhone" can close it.
 */
package com.renvotor.armourgangdriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.base.BaseBean;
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

/**
 * 个人信息
 * */
public class UserInfoAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.same_right_title)
    TextView sameRightTitle;
    @BindView(R.id.img_user_head)
    ImageView img_user_head;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_real_name)
    TextView tv_real_name;
    @BindView(R.id.tv_id_card)
    TextView tv_id_card;

    /**
     * Becomes -1 when AccountHelper has no stored id; it is sent as-is by changeUserHeader.
     */
    private int driverId;//司机ID
    /**
     * Server-side avatar name. It starts as the saved value, is overwritten by a successful
     * upload, and is the value changeUserHeader sends.
     */
    private String userHeader;//头像
    /**
     * Set in initData; the compressed avatar file is written under this folder.
     */
    private String tinyParentPath;
    //实名相关
    private String realName;//姓名
    /**
     * Both values come from intent extras and are only displayed.
     */
    private String realIDCard;//身份证号

    @Override
    protected int getLayoutId() {
        return R.layout.act_user_info;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration pairs with the unregister in onDestroy; finishAct receives events only
        // while it is in place.
        EventBus.getDefault().register(this);
        setStateBarColor();
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("个人信息");
        driverId = AccountHelper.getDriverId(this, -1);
        // An empty saved header yields a URL of BASE_IMG_URL alone, which falls back to default_tx
        // when loading fails.
        userHeader = AccountHelper.getDriverHeader(this, "");
        realName = getIntent().getStringExtra("realName");
        realIDCard = getIntent().getStringExtra("realIDCard");
        Glide.with(this).load(APIClient.BASE_IMG_URL + userHeader)
                .error(R.mipmap.default_tx)
                .into(img_user_head);
        tv_phone.setText(AccountHelper.getDriverPhone(this, ""));
        // A missing extra gives null, and TextView shows null as empty text.
        tv_real_name.setText(realName);
        tv_id_card.setText(realIDCard);
    }

    @Override
    protected void initData() {
        super.initData();
        //压缩文件存放地址
        tinyParentPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/tiny/";
        File descFile = new File(tinyParentPath);
        if (!descFile.exists()) {
            descFile.mkdirs();
        }
    }

    /**
     * 上传文件
     */
    private void uploadFileToService(String path) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String format = df.format(new Date());
        // With one-second resolution, two picks in the same second write to the same compressed
        // file.
        String tinyName = "IMG_" + format + ".jpg";

        String[] sources = new String[1];
        // The source is the local path picked in onActivityResult; userHeader keeps the saved name
        // until the upload answers.
        sources[0] = path;
        String[] outfiles = new String[1];
        // The file path is the folder, then "0IMG_", then the timestamp, then ".jpg"; it is the
        // single destination for the single source.
        outfiles[0] = tinyParentPath + "0" + tinyName;


        final Tiny.BatchFileCompressOptions options = new Tiny.BatchFileCompressOptions();
        options.outfiles = outfiles;

        Tiny.getInstance()
                .source(sources)
                .batchAsFile()
                .withOptions(options)
                .batchCompress(new FileBatchCallback() {
                    @Override
                    public void callback(boolean isSuccess, String[] outfiles) {
                        // A failed compression ends here silently, with no dialog and no change to
                        // userHeader.
                        if (isSuccess) {
                            //将文件转成上传的格式
                            showWaitDialog("提交中...");
                            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

                            // Each non-empty compressed path becomes a part named "file"; empty
                            // entries are skipped.
                            for (String outfile : outfiles) {
                                if (!TextUtils.isEmpty(outfile)) {
                                    File upFile = new File(outfile);
                                    RequestBody requestBody =
                                            RequestBody.create(MediaType.parse("multipart/form-data"), upFile);
                                    builder.addFormDataPart("file", upFile.getName(), requestBody);
                                }

                            }
                            // upLoadPhoto takes the part list rather than the whole body.
                            List<MultipartBody.Part> partList = builder.build().parts();
                            //开始上传
                            APIClient.getInstance().getAPIService().upLoadPhoto(partList).enqueue(new Callback<BaseBean<List<String>>>() {
                                @Override
                                public void onResponse(@NonNull Call<BaseBean<List<String>>> call, @NonNull Response<BaseBean<List<String>>> response) {
                                    // Closing the dialog first keeps it from staying open on the
                                    // early returns below.
                                    hideWaitDialog();
                                    BaseBean<List<String>> body = response.body();
                                    if (body == null) {
                                        ToastUtils.showErrorMessage(UserInfoAct.this);
                                        return;
                                    }
                                    if (!body.isSuccess()) {
                                        ToastUtils.showCustomToast(UserInfoAct.this, body.getMessage());
                                        return;
                                    }
                                    List<String> data = body.getData();
                                    // Only the first returned name is used. It replaces userHeader
                                    // before the save call, so if that call then fails, userHeader
                                    // differs from the name saved in AccountHelper.
                                    userHeader = data.get(0);
                                    //上传接口
                                    changeUserHeader();
                                }

                                @Override
                                public void onFailure(@NonNull Call<BaseBean<List<String>>> call, @NonNull Throwable t) {
                                    Log.d("TAG", t.toString());
                                    ToastUtils.showErrorMessage(UserInfoAct.this);
                                    // After a failed upload userHeader keeps the saved name.
                                    hideWaitDialog();
                                }
                            });
                        }
                    }
                });
    }

    //修改头像
    private void changeUserHeader() {
        // Sends driverId, the current userHeader and an empty string as the third argument.
        APIClient.getInstance().getAPIService().changeUserHeader(driverId, userHeader,"").enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                hideWaitDialog();
                BaseBean<String> body = response.body();
                if (body == null) {
                    ToastUtils.showErrorMessage(UserInfoAct.this);
                    return;
                }
                if (body.isSuccess()) {
                    // The avatar is refreshed and the name persisted only after the server accepts
                    // it, so a reopened screen shows the new avatar.
                    Glide.with(UserInfoAct.this).load(APIClient.BASE_IMG_URL + userHeader)
                            .error(R.mipmap.default_tx)
                            .into(img_user_head);
                    AccountHelper.saveDriverHeader(UserInfoAct.this, userHeader);
                    ToastUtils.showTextToast(UserInfoAct.this, "修改成功");
                } else {
                    ToastUtils.showCustomToast(UserInfoAct.this, body.getMessage());
                }

            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(UserInfoAct.this);
                hideWaitDialog();
            }
        });
    }

    /**
     * These ids must match the listeners attached in UserInfoAct_ViewBinding; the view id chooses
     * the branch below.
     */
    @OnClick({R.id.ll_back, R.id.img_user_head, R.id.ll_change_phone,R.id.same_right_title})
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.same_right_title:
                // Re-sends the current userHeader without a new upload.
                changeUserHeader();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_change_phone:
                intent.setClass(this, ChangePhoneAct.class);
                // Request code 200 is not checked in onActivityResult, so the result of the phone
                // change is ignored here.
                startActivityForResult(intent,200);
                break;
            case R.id.img_user_head:
                intent.setClass(this, PhotoSelectorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("limit", 1);
                // 10010 must match the code checked in onActivityResult; limit 1 restricts the
                // picker to one photo.
                startActivityForResult(intent, 10010);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed avatar pick is handled; cancelling the picker or returning from the
        // phone screen does nothing.
        if (resultCode == RESULT_OK && requestCode == 10010) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                @SuppressWarnings("all")
                List<String> paths = (List<String>) bundle.getSerializable("photos");
                // Only the first path is uploaded, and an empty or missing list is ignored.
                if (paths != null && paths.size() > 0) {
                    uploadFileToService(paths.get(0));
                }
            }
        }
    }
    @Subscribe
    public void finishAct(FinishBus finishBus){
        // Only the "changePhone" value closes this screen; any other FinishBus value is ignored.
        if (finishBus.getValue().equals("changePhone")){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this call, EventBus would keep a reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
