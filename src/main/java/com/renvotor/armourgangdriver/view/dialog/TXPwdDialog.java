/*
 * Dialog that asks for a six-character pay password. Sure trims the input, shows a toast and stays
 * open when the length is wrong; otherwise it empties the field and passes the password to the
 * callback without dismissing. Cancel dismisses.
 */
package com.renvotor.armourgangdriver.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.utils.ToastUtils;

/**
 * 提现：输入6位支付密码
 */
public class TXPwdDialog extends Dialog {

    public TXPwdDialog(@NonNull final Context context, final TXBalanceOnclick txBalanceOnclick) {
        super(context, R.style.DialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tx_pwd, null);
        final EditText editPwd = view.findViewById(R.id.edit_pwd);
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = editPwd.getText().toString().trim();
                // Only the length after trimming is checked: "12345 " trims to 5 characters and is
                // refused, while any six characters pass, digits or not.
                if (pwd.length() != 6) {
                    ToastUtils.showCustomToast(context, "请输入6位支付密码");
                    return;
                }
                // The field is emptied before the callback so a retry starts blank; the dialog
                // stays open.
                editPwd.setText("");
                txBalanceOnclick.finishInputPwd(pwd);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }

    public interface TXBalanceOnclick {
        void finishInputPwd(String pwd);
    }
}
