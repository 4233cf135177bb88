/*
 * Lets the user upload the two license images, the first into img1 and the second into img2, each
 * compressed and uploaded separately, and then saves both keys for a car together. initView
 * preloads both keys from the CarDetailBean extra. Tapping img1 or img2 opens the picker with
 * request code 201 or 202, and onActivityResult maps that code to image type 1 or 2 and to the
 * matching view for uploadFileToService. Each upload overwrites imgShow1 or imgShow2. Submit needs
 * both keys and sends them joined by a comma to saveDriverImgs. Compressed copies go to
 * tinyParentPath, which initData sets.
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
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.api.APIService;
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.bean.CarDetailBean;
import com.renvotor.armourgangdriver.utils.StringUtils;
import com.renvotor.armourgangdriver.utils.ToastUtils;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpLoadJSZAct extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;

    /**
     * Server keys for the first and second license images; both must be non-blank before submit is
     * accepted.
     */
    private String imgShow1;
    private String imgShow2;
    private APIService apiService;
    private CarDetailBean carDetailBean;
    /**
     * Read from the "carId" extra; it is -1 when the extra is missing and is sent as-is on save.
     */
    private int carId;
    //压缩后图片存放的文件夹
    private String tinyParentPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStateBarColor();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_upload_jsz;
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("上传驾驶证");
        apiService = APIClient.getInstance().getAPIService();
        carDetailBean = (CarDetailBean) getIntent().getSerializableExtra("carDetailBean");
        carId = getIntent().getIntExtra("carId", -1);
        if (carDetailBean != null) {
            // When the stored license value is null, both keys stay null and submit stays blocked
            // until both images are uploaded.
            if (carDetailBean.getDriverLicense() != null){
                // The stored value is converted to a list twice, with index 0 taken for the first
                // image and index 1 for the second, so it must yield at least two entries.
                imgShow1=StringUtils.StringToList(carDetailBean.getDriverLicense()).get(0);
                imgShow2=StringUtils.StringToList(carDetailBean.getDriverLicense()).get(1);
            }
            // Each side has its own error image, so a failed load shows the placeholder for that
            // side.
            Glide.with(this).load(APIClient.BASE_IMG_URL + imgShow1).error(R.mipmap.jszzb).into(img1);
            Glide.with(this).load(APIClient.BASE_IMG_URL + imgShow2).error(R.mipmap.jszfb).into(img2);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The output folder for compressed copies is created on demand; the mkdirs result is not
        // checked.
        tinyParentPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/tiny/";
        File file = new File(tinyParentPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 上传图片至服务器
     */
    private void uploadFileToService(String path, int imgType, ImageView actionImg) {
        // Names have one-second resolution, giving IMG_yyyyMMdd_HHmmss.jpg, so picks for both
        // images compressed within the same second share one output path.
        final SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String date = sDateFormat.format(new Date());
        // 文件名
        String filename = "IMG_" + date + ".jpg";
        Tiny.BatchFileCompressOptions options = new Tiny.BatchFileCompressOptions();
        /**
         * 压缩图片后localPaths和outfilesPath的key和value一一对应，
         * 意思是localPaths中指定位置图片按照 outfilesPath数组中指定位置的 路径
         * 和 文件名称 将其压缩后放置在指定路径。
         * 待处理的 图片本地地址数组
         */
        String[] paths = {path};
        /*
         * 执行完成之后本地存放的地址
         */
        String[] outfilesPath = {tinyParentPath + "0" + filename};
        // The one output path is tinyParentPath followed by "0IMG_<timestamp>.jpg".
        options.outfiles = outfilesPath;
        //执行压缩图片代码，并设置监听器
        Tiny.getInstance().source(paths).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
            // Nothing happens after a failed compression: no wait dialog, no upload, no message.
            @Override
            public void callback(boolean isSuccess, String[] outfile) {
                if (isSuccess) {
                    showWaitDialog("提交中...");
                    //构建body
                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    // Blank output paths are skipped; each file is added as a form part named
                    // "file" under its own name.
                    for (int i = 0; i < outfile.length; i++) {
                        if (!TextUtils.isEmpty(outfile[i])) {
                            File file = new File(outfile[i]);
                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            builder.addFormDataPart("file", file.getName(), requestBody);
                        }
                    }
                    List<MultipartBody.Part> parts = builder.build().parts();
                    // The server replies with stored image keys, and only the first one is used.
                    apiService.upLoadPhoto(parts).enqueue(new Callback<BaseBean<List<String>>>() {
                        @Override
                        public void onResponse(@NonNull Call<BaseBean<List<String>>> call, @NonNull Response<BaseBean<List<String>>> response) {
                            final BaseBean<List<String>> body = response.body();
                            hideWaitDialog();
                            // A null body comes from a non-success HTTP status and gets the
                            // generic error toast.
                            if (body == null) {
                                ToastUtils.showErrorMessage(UpLoadJSZAct.this);
                                return;
                            }
                            if (!body.isSuccess()) {
                                ToastUtils.showCustomToast(UpLoadJSZAct.this, body.getMessage());
                                return;
                            }
                            List<String> imgs = body.getData();
                            // The type decides which key changes. For example, a pick made with
                            // code 202 arrives with type 2 and img2, so only imgShow2 is replaced
                            // and img2 is reloaded.
                            switch (imgType) {
                                case 1://驾驶证正本
                                    imgShow1 = imgs.get(0);
                                    break;
                                case 2://驾驶证副本
                                    imgShow2 = imgs.get(0);
                                    break;
                            }
                            Glide.with(UpLoadJSZAct.this).load(APIClient.BASE_IMG_URL + imgs.get(0)).error(R.mipmap.def_logo).into(actionImg);
                        }

                        @Override
                        public void onFailure(@NonNull Call<BaseBean<List<String>>> call, @NonNull Throwable t) {
                            // Upload failures are logged and told to the user.
                            Log.i(">>>>>>", t.toString());
                            ToastUtils.showErrorMessage(UpLoadJSZAct.this);
                            hideWaitDialog();
                        }
                    });
                }
            }
        });
    }

    private void saveDriverImgs(String imgs) {
        // The comma-joined keys go in the second string argument, and every other string is empty.
        apiService.saveDriverImgs(carId, imgs, "", "", "", "", "", "").enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                // Hidden on every reply path, before the body is examined.
                hideWaitDialog();
                BaseBean<String> baseBean = response.body();
                if (baseBean == null) {
                    ToastUtils.showErrorMessage(UpLoadJSZAct.this);
                    return;
                }
                if (baseBean.isSuccess()) {
                    ToastUtils.showTextToast(UpLoadJSZAct.this, "保存成功");
                    // RESULT_OK lets the calling screen know both images were saved before this
                    // one closes.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showCustomToast(UpLoadJSZAct.this, baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(UpLoadJSZAct.this);
                hideWaitDialog();
            }
        });
    }

    @Override
    @OnClick({R.id.ll_back, R.id.img1, R.id.img2, R.id.tv_submit})
    public void onClick(View v) {
        // A fresh Intent is built on every click but is used only by the two image branches.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.img1:
                intent.setClass(this, PhotoSelectorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("limit", 1);
                // Code 201 marks a pick for the first image.
                startActivityForResult(intent, 201);
                break;
            case R.id.img2:
                intent.setClass(this, PhotoSelectorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("limit", 1);
                // Code 202 marks a pick for the second image; it differs from the first branch
                // only in this code.
                startActivityForResult(intent, 202);
                break;
            case R.id.tv_submit:
                // The checks run in order, so when both keys are missing only the first message
                // appears.
                if (StringUtils.isBlank(imgShow1)) {
                    ToastUtils.showCustomToast(this, "请上传驾驶证正本");
                    return;
                }
                if (StringUtils.isBlank(imgShow2)) {
                    ToastUtils.showCustomToast(this, "请上传驾驶证副本");
                    return;
                }
                // For keys "a.jpg" and "b.jpg", the value sent is "a.jpg,b.jpg".
                saveDriverImgs(imgShow1 + "," + imgShow2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, leaving both keys and previews unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 201:
                    if (data != null) {
                        // Only the first path in the serializable "photos" list is used, matching
                        // the limit of 1.
                        List<String> photos = (List<String>) data.getExtras().getSerializable("photos");
                        if (photos != null && photos.size() > 0) {
                            uploadFileToService(photos.get(0), 1, img1);
                        }
                    }
                    break;
                case 202:
                    if (data != null) {
                        List<String> photos = (List<String>) data.getExtras().getSerializable("photos");
                        if (photos != null && photos.size() > 0) {
                            // The 202 branch uploads as type 2 into img2, so the first image's key
                            // is left untouched.
                            uploadFileToService(photos.get(0), 2, img2);
                        }
                    }
                    break;
            }
        }
    }
}
