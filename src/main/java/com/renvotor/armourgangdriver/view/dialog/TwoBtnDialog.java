/*
 * A reusable confirm dialog in DialogStyle with a title, a tip and two text buttons. The setters
 * replace the layout's default texts only when given non-empty values, and an optional
 * OrderCallback learns which button was chosen. Each click on either button notifies the callback,
 * if one is set, and then dismisses the dialog, so callers need not close it. The window is
 * centered at three quarters of the display width.
 */
package com.renvotor.armourgangdriver.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.utils.StringUtils;

public class TwoBtnDialog extends Dialog implements View.OnClickListener {
    private final TextView tv_title;

    public TwoBtnDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_two_btn, null);
        setContentView(v);
        tv_title = v.findViewById(R.id.tv_title);
        tvTip = v.findViewById(R.id.dialog_tip);
        btCancel = v.findViewById(R.id.dialog_cancel);
        btSure = v.findViewById(R.id.dialog_sure);
        btCancel.setOnClickListener(this);
        btSure.setOnClickListener(this);
        // An outside tap cannot close it, but back still can, and that path calls neither callback
        // method.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.gravity = Gravity.CENTER;
        // Integer arithmetic, multiplied before dividing: 1080 * 3 / 4 = 810 px.
        p.width = d.getWidth() * 3 / 4;    //宽度设置为屏幕的3/4
        getWindow().setAttributes(p);
    }

    private final TextView tvTip;
    private final TextView btSure;
    private final TextView btCancel;

    /**
     * Overloads Dialog.setTitle(CharSequence). A String argument picks this version, which writes
     * tv_title in the layout rather than the window title. Null or empty keeps the current text.
     */
    public void setTitle(String str) {
        if (!TextUtils.isEmpty(str)) {
            tv_title.setText(str);
        }
    }


    public void setTip(String str) {
        if (!TextUtils.isEmpty(str)) {
            tvTip.setText(str);
        }
    }

    /**
     * Button texts are checked with StringUtils.isBlank, while title and tip use
     * TextUtils.isEmpty.
     */
    public void setLeftBtnTxt(String str) {
        if (!StringUtils.isBlank(str)) {
            btCancel.setText(str);
        }
    }

    public void setRightBtnTxt(String str) {
        if (!StringUtils.isBlank(str)) {
            btSure.setText(str);
        }
    }

    private Context mContext;

    public void setCallback(OrderCallback listener) {
        mListener = listener;
    }

    private OrderCallback mListener;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cancel:
                if (mListener != null) mListener.onCancel();
                break;
            case R.id.dialog_sure:
                if (mListener != null) mListener.onSure();
                break;
            default:
                break;
        }
        // Runs after the callback, so the dialog closes even when no listener is set.
        dismiss();
    }

    public interface OrderCallback {
        void onCancel();

        void onSure();
    }

}
