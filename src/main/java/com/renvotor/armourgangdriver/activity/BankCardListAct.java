/*
 * Lists the driver's bank cards and lets the user delete one after confirming in a two-button
 * dialog. getBankList relies on the apiService and adapter created in initView, so that setup has
 * to happen first. A tap on a row fills and opens the shared dialog. Confirming calls deleteBank,
 * which on success sets RESULT_FIRST_USER as the activity result and then refetches the whole list
 * through getBankList.
 */
package com.renvotor.armourgangdriver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.adapter.BankCardAdapter;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.api.APIService;
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.base.BaseRecyclerAdapter;
import com.renvotor.armourgangdriver.bean.BankListBean;
import com.renvotor.armourgangdriver.utils.ToastUtils;
import com.renvotor.armourgangdriver.view.dialog.TwoBtnDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 银行卡管理：点击银行卡确认后删除；删除过银行卡时返回结果 1（提现页重新加载）
 */
public class BankCardListAct extends BaseActivity implements View.OnClickListener, BaseRecyclerAdapter.onItemClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_noData)
    LinearLayout ll_noData;

    /**
     * Service used for both the list fetch and the delete call; it is set in initView and stays
     * null until then.
     */
    private APIService apiService;
    private BankCardAdapter adapter;
    /**
     * One dialog instance serves every delete prompt; each row tap overwrites its text and
     * callback before showing it.
     */
    private TwoBtnDialog twoBtnDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStateBarColor();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_list;
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("银行卡管理");
        // The act_list layout is shared with other list screens, and its tab strip has no use
        // here, so it is hidden.
        findViewById(R.id.tabs).setVisibility(View.GONE);
        apiService = APIClient.getInstance().getAPIService();
        adapter = new BankCardAdapter(this);
        // Row taps come back to onItemClick with the adapter position.
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        twoBtnDialog = new TwoBtnDialog(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The fetch starts only after initView has created the service and adapter.
        getBankList();
    }

    /**
     * Requests the driver's cards and rebuilds the list from scratch; it runs on start and again
     * after each successful delete.
     */
    private void getBankList() {
        apiService.getBankList(AccountHelper.getDriverId(this, -1)).enqueue(new Callback<BaseBean<List<BankListBean>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<List<BankListBean>>> call, @NonNull Response<BaseBean<List<BankListBean>>> response) {
                BaseBean<List<BankListBean>> baseBean = response.body();
                // Retrofit gives a null body when the HTTP status is not successful or the body
                // could not be converted, so that case shows a generic error and leaves the list
                // as it was.
                if (baseBean == null) {
                    ToastUtils.showErrorMessage(BankCardListAct.this);
                    return;
                }
                if (baseBean.isSuccess()) {
                    // Clearing first makes a refetch replace the rows instead of appending a
                    // second copy of every card.
                    adapter.clear();
                    adapter.addAll(baseBean.getData());
                    // The empty-state view shows only when zero cards remain, e.g. right after the
                    // last card is deleted and the list is reloaded.
                    ll_noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtils.showCustomToast(BankCardListAct.this, baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<List<BankListBean>>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(BankCardListAct.this);
            }
        });
    }

    /**
     * Deletes one card by its server id; the rows on screen are not edited locally but reloaded
     * from the server on success.
     */
    private void deleteBank(int bankId) {
        apiService.deleteBank(bankId).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                BaseBean<String> baseBean = response.body();
                if (baseBean == null) {
                    ToastUtils.showErrorMessage(BankCardListAct.this);
                    return;
                }
                if (baseBean.isSuccess()) {
                    ToastUtils.showTextToast(BankCardListAct.this, "删除成功");
                    //银行卡有变动，提现页需重新加载
                    setResult(RESULT_FIRST_USER);
                    getBankList();
                } else {
                    ToastUtils.showCustomToast(BankCardListAct.this, baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(BankCardListAct.this);
            }
        });
    }

    @Override
    public void onItemClick(int position, long id) {
        // The bean is captured before the dialog opens, so the id sent is the one for the row that
        // was tapped.
        final BankListBean bank = adapter.getItem(position);
        twoBtnDialog.setTip("确定删除该银行卡吗？");
        twoBtnDialog.setLeftBtnTxt("取消");
        twoBtnDialog.setRightBtnTxt("删除");
        // Replacing the callback on every tap means a confirm deletes only the most recently
        // tapped card.
        twoBtnDialog.setCallback(new TwoBtnDialog.OrderCallback() {
            @Override
            public void onSure() {
                deleteBank(bank.getId());
            }

            @Override
            public void onCancel() {
            }
        });
        twoBtnDialog.show();
    }

    /**
     * Only the back button is bound to this handler, so any click simply closes the screen.
     */
    @OnClick({R.id.ll_back})
    @Override
    public void onClick(View v) {
        finish();
    }
}
