/*
 * Lets the user pick one photo of a vehicle document, compress it, upload it, and save the
 * returned image name against a car. initView reads carId and an optional CarDetailBean from the
 * intent and shows the image already saved, if any. Tapping the image opens PhotoSelectorActivity.
 * onActivityResult hands the first path to uploadFileToService, which compresses with Tiny,
 * uploads through upLoadPhoto and keeps the returned name in imgShow. Submit passes imgShow to
 * save. The protected hooks title, savedImage, placeholder, missingTip and save let subclasses
 * such as UpLoadYYZAct reuse the whole flow for a different image slot.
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
public class UpLoadXSZAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.img)
    ImageView img;
    /**
     * apiService and carId are protected because subclass save overrides build their requests from
     * them.
     */
    protected APIService apiService;
    private CarDetailBean carDetailBean;
    /**
     * Holds the image name to submit; it comes from the saved bean or from the latest upload, and
     * submit refuses while it is blank.
     */
    private String imgShow;
    protected int carId;
    /**
     * Set in initData and read by uploadFileToService when building the compressed output path.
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
        sameTopTitle.setText(title());
        apiService = APIClient.getInstance().getAPIService();
        carDetailBean = (CarDetailBean) getIntent().getSerializableExtra("carDetailBean");
        // Defaults to -1 when the intent has no carId, and is sent unchanged by save.
        carId = getIntent().getIntExtra("carId", -1);
        // Without a bean, imgShow stays null and the image keeps its layout default, so the user
        // must upload before submitting.
        if (null != carDetailBean) {
            imgShow = savedImage(carDetailBean);
            // Loads BASE_IMG_URL plus the stored name; if loading fails, the subclass placeholder
            // is shown.
            Glide.with(this)
                    .load(APIClient.BASE_IMG_URL + imgShow)
                    .error(placeholder())
                    .into(img);
        }
    }


    @Override
    protected void initData() {
        super.initData();

        // The folder is a "tiny" subfolder of DCIM/Camera on external storage; it is created if
        // missing so Tiny has a place to write.
        tinyParentPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/tiny/";

        File tinyFile = new File(tinyParentPath);
        if (!tinyFile.exists()) {
            tinyFile.mkdirs();
        }

    }

    private void uploadFileToService(String path, int imgType, ImageView imgIdCard) {
        // The output name is "IMG_" plus a second-resolution timestamp, prefixed with "0" inside
        // the tiny folder, so two photos compressed within the same second get the same output
        // path.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String tinyName = "IMG_" + time + ".jpg";
        final String[] filePaths = new String[1];

        filePaths[0] = path;
        String[] outPutFilePaths = new String[1];
        outPutFilePaths[0] = tinyParentPath + "0" + tinyName;

        // Passing outfiles makes Tiny write the compressed copy to the chosen path; index 0
        // matches the single source path.
        Tiny.BatchFileCompressOptions options = new Tiny.BatchFileCompressOptions();
        options.outfiles = outPutFilePaths;
        // An upload starts only when compression succeeds.
        Tiny.getInstance().source(filePaths).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfile) {
                //return array of compressed image path
                if (isSuccess) {
                    // The wait dialog appears after compression and is hidden in both upload
                    // callbacks.
                    showWaitDialog("提交中...");
                    MultipartBody.Builder builder = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM);

                    // Empty output paths are skipped; each remaining file is added as a form part
                    // named "file".
                    for (String outfilePath : outfile) {
                        if (!TextUtils.isEmpty(outfilePath)) {
                            File imgFile = new File(outfilePath);
                            RequestBody requestBodyInfoImg = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
                            builder.addFormDataPart("file", imgFile.getName(), requestBodyInfoImg);
                        }
                    }
                    // The body is built only to extract its parts, because upLoadPhoto takes a
                    // list of parts.
                    List<MultipartBody.Part> parts = builder.build().parts();
                    apiService.upLoadPhoto(parts).enqueue(new Callback<BaseBean<List<String>>>() {
                        @Override
                        public void onResponse(@NonNull Call<BaseBean<List<String>>> call, @NonNull Response<BaseBean<List<String>>> response) {
                            BaseBean<List<String>> baseBean = response.body();

                            hideWaitDialog();
                            if (null == baseBean) {
                                ToastUtils.showErrorMessage(UpLoadXSZAct.this);
                                return;
                            }
                            if (!baseBean.isSuccess()) {
                                ToastUtils.showCustomToast(UpLoadXSZAct.this, baseBean.getMessage());
                                return;
                            }
                            List<String> data = baseBean.getData();
                            // The only caller passes 1, so a successful upload always replaces
                            // imgShow with the first returned name.
                            if (imgType == 1) {
                                imgShow = data.get(0);
                            }

                            // Shows the upload in the given view; on a load error it falls back to
                            // def_logo rather than the subclass placeholder.
                            Glide.with(UpLoadXSZAct.this)
                                    .load(APIClient.BASE_IMG_URL + data.get(0))
                                    .error(R.mipmap.def_logo)
                                    .into(imgIdCard);
                        }

                        @Override
                        public void onFailure(@NonNull Call<BaseBean<List<String>>> call, @NonNull Throwable t) {
                            Log.i(">>>>>>", t.toString());
                            ToastUtils.showErrorMessage(UpLoadXSZAct.this);
                            hideWaitDialog();
                        }
                    });
                }

            }
        });
    }

    /**
     * Hook methods: subclasses override these to change the page title, the saved-image field, the
     * placeholder, the empty-image message and the save slot.
     */
    protected String title() {
        return "上传行驶证";
    }

    protected String savedImage(CarDetailBean carDetailBean) {
        return carDetailBean.getTravelLicense();
    }

    protected int placeholder() {
        return R.mipmap.xj;
    }

    protected String missingTip() {
        return "请上传行驶证照片";
    }

    //行驶证放在第二个图片位置，其余为空
    protected Call<BaseBean<String>> save(String imgName) {
        // All other image slots are sent as empty strings.
        return apiService.saveDriverImgs(carId, "", imgName, "", "", "", "", "");
    }

    /**
     * saveDriverImgs sends whichever request save builds, so a subclass's slot choice applies
     * without changing the callback logic.
     */
    private void saveDriverImgs(String imgName) {
        save(imgName)
                .enqueue(new Callback<BaseBean<String>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                        hideWaitDialog();
                        BaseBean<String> baseBean = response.body();
                        if (null == baseBean) {
                            ToastUtils.showErrorMessage(UpLoadXSZAct.this);
                            return;
                        }
                        if (baseBean.isSuccess()) {
                            ToastUtils.showTextToast(UpLoadXSZAct.this, "保存成功");
                            // RESULT_OK signals to the opener that the image was saved.
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showCustomToast(UpLoadXSZAct.this, baseBean.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                        ToastUtils.showErrorMessage(UpLoadXSZAct.this);
                        hideWaitDialog();
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_upload_xsz;
    }

    @OnClick({R.id.tv_submit, R.id.ll_back, R.id.img})
    @Override
    public void onClick(View v) {

        // A new Intent is created on every click, but only the image branch uses it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.img:
                intent.setClass(this, PhotoSelectorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // limit 1 restricts the picker to one photo, which matches the single-slot upload.
                intent.putExtra("limit", 1);
                // Request code 201 must match the check in onActivityResult.
                startActivityForResult(intent, 201);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit:
                // Submit is refused until an image name exists, either from the saved bean or from
                // an upload.
                if (StringUtils.isBlank(imgShow)) {
                    ToastUtils.showCustomToast(UpLoadXSZAct.this, missingTip());
                    return;
                }
                saveDriverImgs(imgShow);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both RESULT_OK and request code 201 are required, so a cancelled picker or any other
        // request is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 201) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                //photos为选择后的图片路径集合
                List<String> photos = (List<String>) bundle.getSerializable("photos");
                // Only the first path is uploaded, and an empty or missing list is ignored.
                if (photos != null && photos.size() > 0) {
                    uploadFileToService(photos.get(0), 1, img);
                }
            }
        }
    }
}
