/*
 * Pays a tip through the inherited payment screen: the tip amount is copied into the intent before
 * the inherited setup runs, and the balance, WeChat and Alipay calls go to the tip endpoints with
 * the same driver, order and price fields.
 */
package com.renvotor.armourgangdriver.activity;

import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.bean.WxPay;
import com.renvotor.armourgangdriver.utils.StringUtils;

import retrofit2.Call;

/**
 * 支付小费：支付方式同订单支付，成功后返回 RESULT_OK
 */
public class PayXiaoFeiAct extends PayAct {

    @Override
    protected void initView() {
        // This must run before super.initView() so that the inherited setup finds the tip under
        // resultPrice. A missing xiaofeiPrice gives 0.
        getIntent().putExtra("resultPrice", getIntent().getFloatExtra("xiaofeiPrice", 0));
        super.initView();
        sameTopTitle.setText("支付小费");
    }

    @Override
    protected Call<BaseBean<String>> balancePay(String payPwd) {
        return apiService.balancePayXF(driverId, orderId, loginType, payPwd, price);
    }

    @Override
    protected Call<BaseBean<WxPay>> wxPay() {
        return apiService.wxPayXF(driverId, orderId, price, loginType);
    }

    @Override
    protected Call<BaseBean<String>> aliPay() {
        return apiService.aliPayXF(driverId, orderId, price);
    }

    @Override
    protected void onPaid() {
        setResult(RESULT_OK);
        finish();
    }
}
