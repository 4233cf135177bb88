/*
 * Lets the user pick one car photo, compress it, upload it, and then save the uploaded image key
 * for a car. initView preloads any existing key from the CarDetailBean extra into imgShow and the
 * preview. Tapping the preview opens the picker with request code 201, and onActivityResult passes
 * the picked path to uploadFileToService. A successful upload overwrites imgShow and refreshes the
 * preview; submit then sends imgShow through saveDriverImgs, which closes the screen with
 * RESULT_OK on success. Uploads depend on initData having set tinyParentPath, the folder that
 * compressed copies are written to.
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

public class UpLoadJSW45Act extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.img)
    ImageView img;

    /**
     * Server-side key of the current image rather than a full URL: it is prefixed with
     * APIClient.BASE_IMG_URL for display and sent unchanged on submit; null or blank blocks
     * submission.
     */
    private String imgShow;
    private APIService apiService;
    private CarDetailBean carDetailBean;
    /**
     * Read from the "carId" extra; it is -1 when the extra is absent and is passed as-is to
     * saveDriverImgs.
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
        return R.layout.act_upload_car_pic;
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("上传车辆主驾驶位斜45°图片");
        apiService = APIClient.getInstance().getAPIService();
        // The bean is optional: without it imgShow stays null and the preview keeps the image from
        // the layout.
        carDetailBean = (CarDetailBean) getIntent().getSerializableExtra("carDetailBean");
        carId = getIntent().getIntExtra("carId", -1);
        if (carDetailBean != null) {
            imgShow = carDetailBean.getCarImg();
            // The error image is shown when the stored image cannot be loaded.
            Glide.with(this).load(APIClient.BASE_IMG_URL + imgShow).error(R.mipmap.xj).into(img);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Compressed copies are written under external storage here; mkdirs creates any missing
        // parent folders and its result is not checked.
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
        // The timestamp has one-second resolution, giving names like IMG_yyyyMMdd_HHmmss.jpg, so
        // two compressions started in the same second target the same output file.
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
        // The single output path is tinyParentPath followed by "0IMG_<timestamp>.jpg".
        options.outfiles = outfilesPath;
        //执行压缩图片代码，并设置监听器
        Tiny.getInstance().source(paths).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
            // Runs when compression finishes; if isSuccess is false, nothing else happens, with no
            // dialog and no message.
            @Override
            public void callback(boolean isSuccess, String[] outfile) {
                if (isSuccess) {
                    showWaitDialog("提交中...");
                    //构建body
                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    // Empty output entries are skipped; each remaining file becomes a form part
                    // named "file" carrying its own file name.
                    for (int i = 0; i < outfile.length; i++) {
                        if (!TextUtils.isEmpty(outfile[i])) {
                            File file = new File(outfile[i]);
                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            builder.addFormDataPart("file", file.getName(), requestBody);
                        }
                    }
                    List<MultipartBody.Part> parts = builder.build().parts();
                    // The reply carries a list of stored image keys; only the first entry is used
                    // below.
                    apiService.upLoadPhoto(parts).enqueue(new Callback<BaseBean<List<String>>>() {
                        @Override
                        public void onResponse(@NonNull Call<BaseBean<List<String>>> call, @NonNull Response<BaseBean<List<String>>> response) {
                            final BaseBean<List<String>> body = response.body();
                            hideWaitDialog();
                            // Retrofit leaves the body null on a non-success HTTP status, which is
                            // reported with the generic error toast.
                            if (body == null) {
                                ToastUtils.showErrorMessage(UpLoadJSW45Act.this);
                                return;
                            }
                            if (!body.isSuccess()) {
                                ToastUtils.showCustomToast(UpLoadJSW45Act.this, body.getMessage());
                                return;
                            }
                            List<String> imgs = body.getData();
                            // Only imgType 1 updates imgShow; any other value would still refresh
                            // the preview but leave the value sent on submit unchanged.
                            switch (imgType) {
                                case 1://车辆斜45°图片
                                    imgShow = imgs.get(0);
                                    break;
                            }
                            // The preview is reloaded from the new key, so the user sees the image
                            // the server now holds.
                            Glide.with(UpLoadJSW45Act.this).load(APIClient.BASE_IMG_URL + imgs.get(0)).error(R.mipmap.def_logo).into(actionImg);
                        }

                        @Override
                        public void onFailure(@NonNull Call<BaseBean<List<String>>> call, @NonNull Throwable t) {
                            // Upload failures are logged and told to the user.
                            Log.i(">>>>>>", t.toString());
                            ToastUtils.showErrorMessage(UpLoadJSW45Act.this);
                            hideWaitDialog();
                        }
                    });
                }
            }
        });
    }

    private void saveDriverImgs(String imgs) {
        // The image key goes in the fourth string argument and every other string is empty.
        apiService.saveDriverImgs(carId, "", "", imgs, "", "", "", "").enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                // The wait dialog is hidden first so it closes on success, rejection and an empty
                // reply alike.
                hideWaitDialog();
                BaseBean<String> baseBean = response.body();
                if (baseBean == null) {
                    ToastUtils.showErrorMessage(UpLoadJSW45Act.this);
                    return;
                }
                if (baseBean.isSuccess()) {
                    ToastUtils.showTextToast(UpLoadJSW45Act.this, "保存成功");
                    // RESULT_OK tells the caller that started this screen for a result that the
                    // image was saved.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showCustomToast(UpLoadJSW45Act.this, baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(UpLoadJSW45Act.this);
                hideWaitDialog();
            }
        });
    }

    @Override
    @OnClick({R.id.img, R.id.ll_back, R.id.tv_submit})
    public void onClick(View v) {
        Intent intent = new Intent();
        // A fresh Intent is built on every click but is used only by the image branch.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.img:
                intent.setClass(this, PhotoSelectorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("limit", 1);
                // onActivityResult checks request code 201 to route the picked photo to this
                // screen's only image.
                startActivityForResult(intent, 201);
                break;
            case R.id.tv_submit:
                // imgShow may come from the preloaded CarDetailBean, so submit works without a new
                // upload.
                if (StringUtils.isBlank(imgShow)) {
                    ToastUtils.showCustomToast(this, "请上传车辆主驾驶位斜45°图片");
                    return;
                }
                saveDriverImgs(imgShow);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other non-OK result is ignored, leaving imgShow and the preview
        // as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 201:
                    if (data != null) {
                        // The picker returns paths in a serializable "photos" list; only the first
                        // is uploaded, matching the limit of 1 sent when it was opened.
                        List<String> photos = (List<String>) data.getExtras().getSerializable("photos");
                        if (photos != null && photos.size() > 0) {
                            uploadFileToService(photos.get(0), 1, img);
                        }
                    }
                    break;
            }
        }
    }
}
