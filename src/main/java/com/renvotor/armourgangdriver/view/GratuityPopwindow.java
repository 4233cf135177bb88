/*
 * Dialog pinned to the screen bottom with an amount field and a pay view. Callers read the typed
 * text through getFaceValue and handle the pay tap with the listener given to setOnclickListener.
 */
package com.renvotor.armourgangdriver.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.renvotor.armourgangdriver.R;

/**
 * 增加小费（底部弹窗）：输入金额，"支付小费"的点击交给 setOnclickListener 的监听
 */
public class GratuityPopwindow extends Dialog {

    private EditText editGratuity;
    private View tvPaymentGratuity;

    public GratuityPopwindow(Context context) {
        super(context, R.style.myDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_gratuity, null);
        editGratuity = view.findViewById(R.id.edit_gratuity);
        tvPaymentGratuity = view.findViewById(R.id.tvPaymentGratuity);
        setContentView(view);
        getWindow().setGravity(Gravity.BOTTOM);
        // Full width and wrap-content height, pinned to the bottom by the gravity set above.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public String getFaceValue() {
        // Returns the trimmed raw text, which is empty when nothing was typed. No numeric check is
        // done here.
        return editGratuity.getText().toString().trim();
    }

    public void setOnclickListener(View.OnClickListener listener) {
        tvPaymentGratuity.setOnClickListener(listener);
    }
}
