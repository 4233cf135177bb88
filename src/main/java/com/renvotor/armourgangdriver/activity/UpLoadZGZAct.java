/*
 * Lets a driver replace one certificate image for a car. initView reads the car details and carId
 * from the intent and shows any stored image. Tapping img opens a one-photo picker. The picked
 * file is compressed by Tiny into tinyParentPath and uploaded as multipart. The returned server
 * name goes into imgShow and is shown in the preview. Submit sends imgShow with carId through
 * saveDriverImgs and closes with RESULT_OK on success, so imgShow is the state that links the
 * upload step to the submit step.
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

/**
 * 上传从业资格证
 * */
public class UpLoadZGZAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.img)
    ImageView img;

    /**
     * Set once in initView; used by both the upload call and the save call.
     */
    private APIService apiService;
    /**
     * Set in initData, with a trailing slash so file names can be appended directly;
     * uploadFileToService depends on it having been set.
     */
    private String tinyParentPath;
    /**
     * Server-side image name. It starts as the car's stored certificate, is replaced after each
     * successful upload, and is what submit sends.
     */
    private String imgShow;
    /**
     * Becomes -1 when the intent has no "carId" extra; saveDriverImgs passes it on unchanged.
     */
    private int carId;
    /**
     * Null when the intent has no "carDetailBean" extra; in that case imgShow stays null and
     * submit is refused until an upload succeeds.
     */
    private CarDetailBean carDetailBean;
    @Override
    protected int getLayoutId() {
        return R.layout.act_upload_zgz;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStateBarColor();
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("上传从业资格证");
        apiService = APIClient.getInstance().getAPIService();
        // getSerializableExtra returns null for a missing extra; a value of another type would
        // fail this cast.
        carDetailBean = (CarDetailBean) getIntent().getSerializableExtra("carDetailBean");
        carId = getIntent().getIntExtra("carId",-1);
        if (carDetailBean!=null){
            imgShow = carDetailBean.getQualificationCertificate();
            // The URL is BASE_IMG_URL plus the stored name. A null name is concatenated as the
            // text "null", and the cyzg drawable is shown if loading fails.
            Glide.with(this).load(APIClient.BASE_IMG_URL+imgShow).error(R.mipmap.cyzg).into(img);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        //压缩文件存放地址
        tinyParentPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/tiny/";
        File descFile = new File(tinyParentPath);
        if (!descFile.exists()) {
            // mkdirs also creates any missing parent folders on the way.
            descFile.mkdirs();
        }
    }

    /**
     * 上传文件
     *
     * @param imgpath 路径
     */
    private void uploadFileToService(String imgpath, final int imgType, final ImageView img_id_card) {
        // The name has one-second resolution, so two compressions in the same second target the
        // same output file.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String format = df.format(new Date());
        String tinyName = "IMG_" + format + ".jpg";

        // The Tiny batch API takes arrays, so a single path is wrapped; outfiles[0] is the
        // destination for sources[0].
        String[] sources = new String[1];
        sources[0] = imgpath;
        String[] outfiles = new String[1];
        // The output file becomes tinyParentPath plus "0IMG_" plus the yyyyMMdd_HHmmss stamp plus
        // ".jpg".
        outfiles[0] = tinyParentPath + "0" + tinyName;


        final Tiny.BatchFileCompressOptions options = new Tiny.BatchFileCompressOptions();
        // Setting outfiles fixes where the compressed file is written instead of leaving the
        // location to Tiny.
        options.outfiles = outfiles;

        Tiny.getInstance()
                .source(sources)
                .batchAsFile()
                .withOptions(options)
                .batchCompress(new FileBatchCallback() {
                    @Override
                    public void callback(boolean isSuccess, String[] outfiles) {
                        // When compression fails, nothing happens: no dialog, no message, and
                        // imgShow keeps its old value.
                        if (isSuccess) {
                            //将文件转成上传的格式
                            showWaitDialog("提交中...");
                            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

                            // Empty output paths are skipped. Each remaining file becomes a form
                            // part named "file" that carries its own file name.
                            for (String outfile : outfiles) {
                                if (!TextUtils.isEmpty(outfile)) {
                                    File upFile = new File(outfile);
                                    RequestBody requestBody =
                                            RequestBody.create(MediaType.parse("multipart/form-data"), upFile);
                                    builder.addFormDataPart("file", upFile.getName(), requestBody);
                                }

                            }
                            // Only the parts are passed on, because upLoadPhoto takes a part list;
                            // the built body itself is discarded.
                            List<MultipartBody.Part> partList = builder.build().parts();
                            //开始上传
                            apiService.upLoadPhoto(partList).enqueue(new Callback<BaseBean<List<String>>>() {
                                @Override
                                public void onResponse(@NonNull Call<BaseBean<List<String>>> call, @NonNull Response<BaseBean<List<String>>> response) {
                                    BaseBean<List<String>> body = response.body();
                                    // The dialog is hidden before any check, so it closes on every
                                    // response path.
                                    hideWaitDialog();
                                    // Retrofit returns a null body for a non-2xx response or an
                                    // empty body; both show the generic error.
                                    if (body == null) {
                                        ToastUtils.showErrorMessage(UpLoadZGZAct.this);
                                        return;
                                    }
                                    if (!body.isSuccess()) {
                                        ToastUtils.showCustomToast(UpLoadZGZAct.this, body.getMessage());
                                        return;
                                    }
                                    // Only the first returned name is used. imgType 1, the only
                                    // value passed in this screen, also stores that name for
                                    // submit.
                                    List<String> data = body.getData();
                                    if (imgType==1) {
                                        imgShow  = data.get(0);

                                    }

                                    // The preview loads into the ImageView passed by the caller,
                                    // with def_logo as the fallback instead of the cyzg image used
                                    // in initView.
                                    Glide.with(UpLoadZGZAct.this).load(APIClient.BASE_IMG_URL + data.get(0))
                                            .error(R.mipmap.def_logo)
                                            .into(img_id_card);
                                }

                                @Override
                                public void onFailure(@NonNull Call<BaseBean<List<String>>> call, @NonNull Throwable t) {
                                    Log.i(">>>>>>", t.toString());
                                    ToastUtils.showErrorMessage(UpLoadZGZAct.this);
                                    hideWaitDialog();
                                }
                            });
                        }
                    }
                });
    }

    //保存图片
    private void saveDriverImgs(String img) {
        // carId comes first and the image name last, with six empty strings in between, in the
        // order APIService.saveDriverImgs declares.
        apiService.saveDriverImgs(carId,"","","","","","",img).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                hideWaitDialog();
                BaseBean<String> body = response.body();
                if (body==null){
                    ToastUtils.showErrorMessage(UpLoadZGZAct.this);
                    return;
                }
                if (body.isSuccess()){
                    ToastUtils.showTextToast(UpLoadZGZAct.this,"保存成功");
                    // RESULT_OK lets the screen that started this one know that the save went
                    // through.
                    setResult(RESULT_OK);
                    finish();
                }else {
                    ToastUtils.showCustomToast(UpLoadZGZAct.this,body.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(UpLoadZGZAct.this);
                hideWaitDialog();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.img, R.id.tv_submit})
    @Override
    public void onClick(View v) {
        // The intent is created for every click, but only the img branch uses it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.img:
                intent.setClass(this, PhotoSelectorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("limit", 1);
                // Request code 201 must match the check in onActivityResult; limit 1 makes the
                // picker return a single path.
                startActivityForResult(intent, 201);
                break;
            case R.id.tv_submit:
                // Without an image name from the intent or from an upload, the user gets a prompt
                // and no request is sent.
                if (StringUtils.isBlank(imgShow)){
                    ToastUtils.showCustomToast(UpLoadZGZAct.this,"请上传从业资格证");
                    return;
                }
                saveDriverImgs(imgShow);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code is ignored.
        if (resultCode == RESULT_OK && requestCode == 201) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                @SuppressWarnings("all")
                List<String> paths = (List<String>) bundle.getSerializable("photos");
                // Only the first picked path is used; an empty or missing list starts no upload.
                if (paths != null && paths.size() > 0) {
                    String s = paths.get(0);
                    // imgType 1 makes the upload also update imgShow, and img receives the new
                    // preview.
                    uploadFileToService(s, 1,img);
                }
            }
        }
    }
}
