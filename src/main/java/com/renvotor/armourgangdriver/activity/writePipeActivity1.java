/*
 * Shows the act_write_pipe layout and binds tv_addr to tvAdress, though nothing here writes to it;
 * tapping the back icon finishes the activity.
 */
package com.renvotor.armourgangdriver.activity;

import android.view.View;
import android.widget.TextView;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 地址展示页：返回即关闭
 */
public class writePipeActivity1 extends BaseActivity {

    @BindView(R.id.tv_addr)
    TextView tvAdress;

    @Override
    protected int getLayoutId() {
        return R.layout.act_write_pipe;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
