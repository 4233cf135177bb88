/*
 * Receives the callback WeChat delivers after a login authorisation or a share request. onCreate
 * builds the API client and hands it the launching intent, which routes the result into onResp
 * with this activity as handler. A successful login opens the main screen. Cancel and denial show
 * a toast, and share results show a toast for the same three codes. The activity then closes
 * itself.
 */
package com.renvotor.armourgangdriver.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.renvotor.armourgangdriver.activity.MainAct;
import com.renvotor.armourgangdriver.utils.ToastUtils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI iwxapi;
    private SendAuth.Resp resp;

    //微信登陆
    public int WX_LOGIN = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //创建微信API对象并处理回调
        iwxapi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        // Must run in onCreate: without it neither onReq nor onResp is called, and the activity
        // would stay open.
        iwxapi.handleIntent(this.getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.i("share>>>", "onReq:" + baseReq);

    }

    /**
     * 授权或分享后回调的方法，有授权结果，如果登录成功即可拿到code
     * @param baseResp
     */
    @Override
    public void onResp(BaseResp baseResp) {
        Log.i("share>>>", "baseResp:" + baseResp);
        //登录的回调
        if (baseResp.getType() == WX_LOGIN) {
            Log.i("lx", "------------登陆回调------------");
             resp = (SendAuth.Resp) baseResp;
            Log.i("lx", "------------登陆回调的结果------------："+resp.errCode);
            switch (resp.errCode){
                case BaseResp.ErrCode.ERR_OK:
                    //授权成功
                    Log.i("lx", "------------授权登录成功------------");
                    getAccessToken(resp.code);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    // 用户取消授权
                    ToastUtils.showTextToast(this,"用户取消登录");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    // 用户拒绝认证
                    ToastUtils.showTextToast(this,"用户拒绝授权");
                    break;
            }
        } else {
            System.out.println("------------分享回调------------");

            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // 0 分享成功
                    ToastUtils.showTextToast(this,"分享成功");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    // -2 分享取消
                    ToastUtils.showTextToast(this,"分享取消");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    // -4 分享拒绝
                    ToastUtils.showTextToast(this,"分享拒绝");
                    break;

            }
        }
        // Reached for every response, including error codes that no case matches, so the activity
        // never lingers after one callback.
        finish();
    }

    // 登录成功后进入主页面
    private void getAccessToken(String code){
        startActivity(new Intent(WXEntryActivity.this, MainAct.class));
    }

}
