/*
 * Handles the car's registration-certificate image, which is shown, replaced by a fresh upload and
 * then saved against carId. initView loads the current image named by the passed CarDetailBean and
 * seeds imgShow with its path. The picker result from tapping the image is compressed under
 * tinyParentPath and posted as a multipart form, and the server path that comes back becomes
 * imgShow. The submit click requires a non-blank imgShow and sends it as the registration field of
 * saveDriverImgs, leaving the other image fields empty; success sets RESULT_OK and finishes.
 * initData has to have set tinyParentPath before any picked photo is compressed.
 */
package com.renvotor.armourgangdriver.activity;

import android.app.Activity;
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

/**
 * 机动车登记证
 */
public class UpLoadDJZAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.img)
    ImageView img;
    private APIService apiService;
    /**
     * Stays null if the launching intent has no carDetailBean extra, and then imgShow also starts
     * null and nothing is preloaded.
     */
    private CarDetailBean carDetailBean;
    /**
     * Path to submit, relative to the image server. It is first taken from the bean, overwritten
     * by every successful upload, and checked for blank on submit.
     */
    private String imgShow;
    /**
     * Set to -1 when the intent has no carId extra.
     */
    private int carId;
    /**
     * Output folder for compressed images, ending in a slash because file names are appended to it
     * without a separator.
     */
    private String tinyParentPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setStateBarColor();
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("上传机动车登记证");
        apiService = APIClient.getInstance().getAPIService();
        carDetailBean = (CarDetailBean) getIntent().getSerializableExtra("carDetailBean");
        carId = getIntent().getIntExtra("carId", -1);

        if (null != carDetailBean) {
            imgShow = carDetailBean.getRegistCertificate();
            // If the image at BASE_IMG_URL plus the stored path does not load, the R.mipmap.djz
            // placeholder appears instead.
            Glide.with(this)
                    .load(APIClient.BASE_IMG_URL + imgShow)
                    .error(R.mipmap.djz)
                    .into(img);
        }
    }
    @Override
    protected void initData() {
        super.initData();

        // Compressed files are written to DCIM/Camera/tiny on external storage, and mkdirs builds
        // any missing parent folders along the way.
        tinyParentPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/tiny/";

        File tinyFile = new File(tinyParentPath);
        if (!tinyFile.exists()) {
            tinyFile.mkdirs();
        }

    }

    /**
     * 压缩图片后上传，并把返回的图片显示到 imgIdCard
     */

    private void uploadFileToService(String path, int imgType, ImageView imgIdCard) {
        // Names are only unique to the second, so a second pick in the same second reuses the name
        // and replaces the first compressed file.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String tinyName = "IMG_" + time + ".jpg";
        final String[] filePaths = new String[1];

        filePaths[0] = path;
        String[] outPutFilePaths = new String[1];
        // The resulting file is tinyParentPath + "0IMG_" + timestamp + ".jpg".
        outPutFilePaths[0] = tinyParentPath + "0" + tinyName;

        Tiny.BatchFileCompressOptions options = new Tiny.BatchFileCompressOptions();
        options.outfiles = outPutFilePaths;
        // If compression reports isSuccess as false, the callback does nothing, so no dialog, no
        // request and no toast follow.
        Tiny.getInstance().source(filePaths).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfile) {
                //return array of compressed image path
                if (isSuccess) {
                    showWaitDialog("提交中...");
                    MultipartBody.Builder builder = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM);

                    // Every non-empty compressed path is added as a part named file; one source
                    // image yields at most one part.
                    for (String outfilePath : outfile) {
                        if (!TextUtils.isEmpty(outfilePath)) {
                            File imgFile = new File(outfilePath);
                            RequestBody requestBodyInfoImg = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
                            builder.addFormDataPart("file", imgFile.getName(), requestBodyInfoImg);
                        }
                    }
                    // Extracts the parts list, which is the form upLoadPhoto expects.
                    List<MultipartBody.Part> parts = builder.build().parts();
                    apiService.upLoadPhoto(parts).enqueue(new Callback<BaseBean<List<String>>>() {
                        @Override
                        public void onResponse(@NonNull Call<BaseBean<List<String>>> call, @NonNull Response<BaseBean<List<String>>> response) {
                            BaseBean<List<String>> baseBean = response.body();

                            // Hidden first so that the dialog closes on every return path below.
                            hideWaitDialog();
                            if (null == baseBean) {
                                ToastUtils.showErrorMessage(UpLoadDJZAct.this);
                                return;
                            }
                            if (!baseBean.isSuccess()) {
                                ToastUtils.showCustomToast(UpLoadDJZAct.this, baseBean.getMessage());
                                return;
                            }
                            // Index 0 of the returned list is the only path used. imgType 1, the
                            // value passed from onActivityResult, makes it the path that submit
                            // will send.
                            List<String> data = baseBean.getData();
                            if (imgType == 1) {
                                imgShow = data.get(0);
                            }
                            // Displays the newly uploaded image from the server, falling back to
                            // def_logo if it cannot be loaded.
                            Glide.with(UpLoadDJZAct.this)
                                    .load(APIClient.BASE_IMG_URL + data.get(0))
                                    .error(R.mipmap.def_logo)
                                    .into(imgIdCard);
                        }

                        @Override
                        public void onFailure(@NonNull Call<BaseBean<List<String>>> call, @NonNull Throwable t) {
                            // A failed upload is logged and told, and imgShow keeps its previous
                            // value.
                            Log.i(">>>>>>", t.toString());
                            ToastUtils.showErrorMessage(UpLoadDJZAct.this);
                            hideWaitDialog();
                        }
                    });
                }

            }
        });
    }

    /**
     * registCertificate is passed as the sixth argument, after carId and four empty strings and
     * before two more empty strings.
     */
    private void saveDriverImgs(String registCertificate) {
        apiService.saveDriverImgs(carId, "", "", "", "", registCertificate, "", "")
                .enqueue(new Callback<BaseBean<String>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                        hideWaitDialog();
                        BaseBean<String> baseBean = response.body();
                        if (null == baseBean) {
                            ToastUtils.showErrorMessage(UpLoadDJZAct.this);
                            return;
                        }
                        // The caller gets RESULT_OK with no data intent, and only then does this
                        // screen finish.
                        if (baseBean.isSuccess()) {
                            ToastUtils.showTextToast(UpLoadDJZAct.this, "保存成功");
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showCustomToast(UpLoadDJZAct.this, baseBean.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                        ToastUtils.showErrorMessage(UpLoadDJZAct.this);
                        hideWaitDialog();
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_upload_djz;
    }

    @OnClick({R.id.tv_submit, R.id.ll_back, R.id.img})
    @Override
    public void onClick(View v) {

        // This intent is only used when the image is tapped.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.img:
                intent.setClass(this, PhotoSelectorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("limit", 1);
                // onActivityResult looks for request code 201, and the limit extra of 1 asks the
                // picker for a single photo.
                startActivityForResult(intent, 201);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit:
                // Submission needs a path from either the bean or an upload; otherwise the user is
                // prompted and nothing is sent.
                if (StringUtils.isBlank(imgShow)) {
                    ToastUtils.showCustomToast(UpLoadDJZAct.this, "请上传机动车登记证");
                    return;
                }
                saveDriverImgs(imgShow);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so backing out of the picker changes nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 201) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                //photos为选择后的图片路径集合
                List<String> photos = (List<String>) bundle.getSerializable("photos");
                if (photos != null && photos.size() > 0) {
                    // Only the first picked photo is used, and imgType 1 lets its uploaded path
                    // replace imgShow.
                    uploadFileToService(photos.get(0), 1, img);
                }
            }
        }
    }
}
