/*
 * Gives every screen a fixed start-up order: inflate the layout named by the subclass, bind
 * annotated views, then call initView and initData. It also owns one reusable blocking progress
 * dialog and one location-settings prompt, both created on first use and kept for the activity's
 * life.
 */
package com.renvotor.armourgangdriver.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.view.dialog.LocationDialog;

import butterknife.ButterKnife;

/**
 * 页面基类：setContentView(getLayoutId())、绑定控件、mContext，然后 initView()、initData()
 */
public abstract class BaseActivity extends AppCompatActivity {

    //打开位置信息设置页的请求码
    public static final int REQUEST_GPS = 887;

    protected Context mContext;
    private ProgressDialog waitDialog;
    private LocationDialog locationDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks views up in it, and mContext
        // is set before the two hooks so that they can use it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    protected void setStateBarColor() {
        getWindow().setStatusBarColor(getResources().getColor(R.color.orangef1));
    }

    public void showWaitDialog(String msg) {
        // Skipped once the activity is finishing; otherwise the single dialog is reused with its
        // message replaced, and back presses cannot cancel it.
        if (isFinishing()) return;
        if (waitDialog == null) {
            waitDialog = new ProgressDialog(this);
            waitDialog.setCancelable(false);
        }
        waitDialog.setMessage(msg);
        waitDialog.show();
    }

    public void hideWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    public boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True if either GPS or network location is switched on; false when both are off or no
        // LocationManager is returned.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    //提示开启位置信息，开启后回到 onActivityResult(REQUEST_GPS)
    public void showGPSDialog() {
        if (locationDialog == null) {
            locationDialog = new LocationDialog(this, new LocationDialog.DialogOnclick() {
                @Override
                public void skip() {
                    locationDialog.dismiss();
                }

                @Override
                public void openSettings() {
                    locationDialog.dismiss();
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_GPS);
                }
            });
        }
        if (!isFinishing()) locationDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the wait dialog before the activity's window goes away.
        hideWaitDialog();
        super.onDestroy();
    }
}
