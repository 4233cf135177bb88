/*
 * Shows the driver's wallet balance and leads to the withdrawal and balance-detail screens. The
 * balance is fetched from the server each time the screen resumes and is kept in a field, which
 * the withdrawal screen receives as an extra. When the withdrawal screen returns RESULT_OK for
 * request 200, this screen closes too.
 */
package com.renvotor.armourgangdriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.bean.BusinessBalanceBean;
import com.renvotor.armourgangdriver.utils.StringUtils;
import com.renvotor.armourgangdriver.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BalanceAct extends BaseActivity implements View.OnClickListener {


    /**
     * Starts at 0 and holds the total from the last successful reply; the withdrawal screen gets 0
     * if it is opened before any reply has arrived.
     */
    private float balance;
    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.same_right_title)
    TextView sameRightTitle;
    @BindView(R.id.tv_balance)
    TextView tv_balance;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStateBarColor();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_balance;
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("我的钱包");
        sameRightTitle.setVisibility(View.VISIBLE);
        sameRightTitle.setText("余额明细");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than once in initView means the shown balance is reloaded whenever
        // the user comes back from another screen, including a cancelled withdrawal.
        getBusinessBalance();
    }

    private void getBusinessBalance() {
        // Retrofit delivers these callbacks on the Android main thread, so the views can be
        // updated directly inside them.
        APIClient.getInstance().getAPIService().getBusinessBalance(AccountHelper.getDriverId(this, -1)).enqueue(new Callback<BaseBean<BusinessBalanceBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<BusinessBalanceBean>> call, @NonNull Response<BaseBean<BusinessBalanceBean>> response) {
                hideWaitDialog();
                BaseBean<BusinessBalanceBean> bean = response.body();
                // A missing body, as Retrofit gives for a non-2xx status, shows a generic error; a
                // body whose success flag is false changes nothing, so the previous balance text
                // remains.
                if (bean == null) {
                    ToastUtils.showErrorMessage(BalanceAct.this);
                    return;
                }
                if (bean.isSuccess()) {
                    BusinessBalanceBean data = bean.getData();
                    // The float is stored before formatting so the raw value, not the display
                    // string, is what gets passed to the withdrawal screen.
                    balance = data.getBalance().getTotal();
                     tv_balance.setText(StringUtils.floatToString(balance));
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<BusinessBalanceBean>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(BalanceAct.this);
                hideWaitDialog();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.ll_tx, R.id.same_right_title})
    @Override
    public void onClick(View v) {
        // Created on every click but only filled in for the withdrawal case; the detail case
        // builds its own intent.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_tx:
                intent.setClass(this, BalanceTXAct.class);
                intent.putExtra("balance", balance);
                startActivityForResult(intent, 200);
                break;
            case R.id.same_right_title:
                startActivity(new Intent(this, BalanceListAct.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled withdrawal or a result for another request leaves
        // the wallet open, where onResume fetches the balance again.
        if (resultCode == RESULT_OK && requestCode == 200) {
            finish();
        }
    }
}
