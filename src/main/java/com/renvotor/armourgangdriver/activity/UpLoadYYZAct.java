/*
 * Reuses UpLoadXSZAct's pick, compress, upload and save flow for an operation certificate,
 * changing only the title, the saved field, the placeholder, the missing-image message and the
 * slot.
 */
package com.renvotor.armourgangdriver.activity;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.bean.CarDetailBean;

import retrofit2.Call;

/**
 * 上传营运证：同行驶证上传，营运证放在第四个图片位置
 */
public class UpLoadYYZAct extends UpLoadXSZAct {

    @Override
    protected String title() {
        return "上传营运证";
    }

    @Override
    protected String savedImage(CarDetailBean carDetailBean) {
        // Reading the saved certificate name fills imgShow, so an existing certificate can be
        // resubmitted without a new upload.
        return carDetailBean.getOperationCertificate();
    }

    @Override
    protected int placeholder() {
        return R.mipmap.djz;
    }

    @Override
    protected String missingTip() {
        return "请上传营运证照片";
    }

    @Override
    protected Call<BaseBean<String>> save(String imgName) {
        return apiService.saveDriverImgs(carId, "", "", "", imgName, "", "", "");
    }
}
