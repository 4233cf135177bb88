/*
 * Lists bank cards in a withdrawal picker. Each BankListBean shows its bank name followed by the
 * last four characters of the account, plus a checked or unchecked image taken from its
 * balanceTxState flag. The load type goes straight to BaseRecyclerAdapter. Selection is read from
 * the beans at bind time, so a changed flag shows only after that row is bound again.
 */
package com.renvotor.armourgangdriver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.base.BaseRecyclerAdapter;
import com.renvotor.armourgangdriver.bean.BankListBean;

public class BalanceTxPopAdapter extends BaseRecyclerAdapter<BankListBean> {

    public BalanceTxPopAdapter(Context mContext, int loadType) {
        super(mContext, loadType);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new BalanceTxViewHolder(mInflater.inflate(R.layout.balance_tx_pop_item,parent,false));
    }

    @Override
    protected void onBindDefaultViewHolder(final RecyclerView.ViewHolder holder, BankListBean item, final int position) {
        BalanceTxViewHolder viewHolder = (BalanceTxViewHolder) holder;
        StringBuffer bf = new StringBuffer();
        bf.append(item.getBankName());
        bf.append("(");
        // Takes the last four characters. An account ending 5678 at "Bank" gives "Bank(5678)".
        // Accounts shorter than four characters make substring throw.
        bf.append(item.getBankAccount().substring(item.getBankAccount().length()-4));
        bf.append(")");
        viewHolder.tvbalanceTxItemName.setText(bf.toString());
        // xzcheck marks the card whose flag is set, and xxcheck marks every other card.
        if(item.isBalanceTxState()){
            viewHolder.cbBalanceTxItemCheck.setImageResource(R.mipmap.xzcheck);
        }else{
            viewHolder.cbBalanceTxItemCheck.setImageResource(R.mipmap.xxcheck);
        }
    }


    private static class BalanceTxViewHolder extends RecyclerView.ViewHolder{

        ImageView ivBalanceTxItemIcon;
        TextView tvbalanceTxItemName;
        ImageView cbBalanceTxItemCheck;

        public BalanceTxViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBalanceTxItemIcon = itemView.findViewById(R.id.ivBalanceTxItemIcon);
            tvbalanceTxItemName = itemView.findViewById(R.id.tvbalanceTxItemName);
            cbBalanceTxItemCheck = itemView.findViewById(R.id.cbBalanceTxItemCheck);
        }
    }
}
