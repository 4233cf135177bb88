/*
 * Shows the about screen with a fixed title and the installed app version, and closes it from the
 * back button. View fields and the click handler are wired by AboutUsAct_ViewBinding.
 */
package com.renvotor.armourgangdriver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.utils.AppInfoUtils;

public class AboutUsAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.tv_version)
    TextView tv_version;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the status bar colour right after the base activity's onCreate.
        setStateBarColor();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_about_us;
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("关于铁甲帮");

        // The version text is prefixed with a fixed label.
        tv_version.setText("当前版本："+getVersionName());
    }

    private String getVersionName(){
        // Passes the current process name as the package whose version is looked up.
        return AppInfoUtils.getAppVersion(this,AppInfoUtils.getAppProcessName(this));
    }

    /**
     * Only ll_back is registered, so the switch has a single case and other ids are ignored.
     */
    @OnClick({R.id.ll_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
        }
    }


}
