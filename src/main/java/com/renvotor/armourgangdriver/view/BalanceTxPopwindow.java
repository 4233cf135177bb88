/*
 * Dialog pinned to the screen bottom that holds a vertical RecyclerView and one action view. The
 * caller supplies the list through setAdapter and that view's click handling through
 * setOnclickListener. The dialog adds no click handling of its own.
 */
package com.renvotor.armourgangdriver.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvotor.armourgangdriver.R;

/**
 * 提现：选择到账银行卡（底部弹窗），"添加银行卡"的点击交给 setOnclickListener 的监听
 */
public class BalanceTxPopwindow extends Dialog {

    private RecyclerView recyclerView;
    private View tvBalanceTxPopSubmit;

    public BalanceTxPopwindow(Context context) {
        super(context, R.style.myDialog);
        // The layout is inflated with a null parent, and the window layout set below gives it full
        // width and wrap-content height.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_balance_tx, null);
        recyclerView = view.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        tvBalanceTxPopSubmit = view.findViewById(R.id.tvBalanceTxPopSubmit);
        setContentView(view);
        // These window settings place the dialog at the bottom and stretch it to the screen width.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setOnclickListener(View.OnClickListener listener) {
        tvBalanceTxPopSubmit.setOnClickListener(listener);
    }
}
