/*
 * Shows a confirmation screen for one order and reports the user's choice to the server. The sure
 * button sends a begin-work request and the cancel button sends a not-begin-work request, both
 * keyed by the orderId read from the launching intent. initView must run before either click,
 * because it sets apiService and orderId. Each request's callback hides the wait dialog and closes
 * the screen when the server reports success. Otherwise it shows the server message or a generic
 * error toast and leaves the screen open, so the user can choose again.
 */
package com.renvotor.armourgangdriver.activity;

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
import com.renvotor.armourgangdriver.api.APIService;
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SureBeginWorkAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    /**
     * Retrofit service taken from the shared APIClient; it stays null until initView runs.
     */
    private APIService apiService;
    private int driverId;
    /**
     * Holds -1 when the launching intent carries no orderId extra, and that -1 is then sent to the
     * server unchanged.
     */
    private int orderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setStateBarColor();
    }

    @Override
    protected void initView() {
        super.initView();
        apiService = APIClient.getInstance().getAPIService();
        // Falls back to -1 when no driver id is stored for this context.
        driverId = AccountHelper.getDriverId(SureBeginWorkAct.this, -1);
        orderId = getIntent().getIntExtra("orderId", -1);
        sameTopTitle.setText("确认开始作业");
    }


    private void beginWorkByUser() {

        // The call is asynchronous, so the screen stays open and clickable until a response or a
        // failure arrives.
        apiService.beginWorkByUser(orderId).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                hideWaitDialog();
                BaseBean<String> baseBean = response.body();
                // Retrofit leaves body() null for a non-2xx HTTP response, so that case gets the
                // generic error toast and the screen stays open.
                if (null == baseBean) {
                    ToastUtils.showErrorMessage(SureBeginWorkAct.this);
                    return;
                }
                // Only the success flag inside the body closes the screen; a false flag keeps it
                // open and shows the server's own message.
                if (baseBean.isSuccess()) {
                    finish();

                } else {
                    ToastUtils.showCustomToast(SureBeginWorkAct.this, baseBean.getMessage());
                }

            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                // Network and conversion errors land here; the toast is shown and the screen stays
                // open.
                ToastUtils.showErrorMessage(SureBeginWorkAct.this);
                hideWaitDialog();
            }
        });

    }


    private void notBeginWorkByUser() {

        // Same handling as beginWorkByUser, sent to the other endpoint for the same orderId.
        apiService.notBeginWorkByUser(orderId).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                hideWaitDialog();
                BaseBean<String> baseBean = response.body();
                if (null == baseBean) {
                    ToastUtils.showErrorMessage(SureBeginWorkAct.this);
                    return;
                }
                if (baseBean.isSuccess()) {
                    finish();

                } else {
                    ToastUtils.showCustomToast(SureBeginWorkAct.this, baseBean.getMessage());
                }

            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(SureBeginWorkAct.this);
                hideWaitDialog();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_sure_work;
    }

    /**
     * tv_cancel sends notBeginWorkByUser and tv_sure sends beginWorkByUser. Only ll_back closes
     * without a request.
     */
    @OnClick({R.id.tv_sure, R.id.tv_cancel, R.id.ll_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_cancel:
                notBeginWorkByUser();
                break;

            case R.id.tv_sure:
                beginWorkByUser();
                break;
        }
    }
}
