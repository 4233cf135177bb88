/*
 * Lists the user's bank cards from act_bankcard_item, showing each bank name and a masked account
 * number. It always passes load type 0 to BaseRecyclerAdapter.
 */
package com.renvotor.armourgangdriver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.base.BaseRecyclerAdapter;
import com.renvotor.armourgangdriver.bean.BankListBean;
import com.renvotor.armourgangdriver.utils.StringUtils;

public class BankCardAdapter extends BaseRecyclerAdapter<BankListBean> {

    public BankCardAdapter(Context mContext) {
        super(mContext,0);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new BankCardHolder(mInflater.inflate(R.layout.act_bankcard_item, parent, false));
    }


    @Override
    protected void onBindDefaultViewHolder(final RecyclerView.ViewHolder holder, final BankListBean item, int position) {
        final BankCardHolder myHolder = (BankCardHolder) holder;
        myHolder.tv_bank_name.setText(StringUtils.isBlank(item.getBankName()) ? "" : item.getBankName());
        // The greedy middle group backtracks to leave four digits at the end. For example,
        // 6222021234567890 becomes 6222**********7890. The star count is always ten, whatever
        // length is hidden. An account with fewer than nine consecutive digits doesn't match and
        // is shown unchanged.
        myHolder.tv_bank_no.setText(StringUtils.isBlank(item.getBankAccount()) ? "" : item.getBankAccount().replaceAll("(\\d{4})(\\d+)(\\d{4})", "$1**********$3"));
    }

    private class BankCardHolder extends RecyclerView.ViewHolder {
        TextView tv_bank_name;
        TextView tv_bank_no;


        private BankCardHolder(View view) {
            super(view);
            tv_bank_name = view.findViewById(R.id.tv_bank_name);
            tv_bank_no = view.findViewById(R.id.tv_bank_no);
        }
    }

}
