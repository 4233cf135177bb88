/*
 * Shows a prompt to turn on location in the myDialog style. The skip and open texts call skip()
 * and openSettings() on the DialogOnclick given to the constructor. Neither tap closes the dialog
 * on its own, so the caller must dismiss it. onCreate sets the window width to 80% of the display
 * width, truncated; e.g. 720 px becomes 576.
 */
package com.renvotor.armourgangdriver.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvotor.armourgangdriver.R;

/**
 * 开启位置信息弹窗
 */
public class LocationDialog extends Dialog {

    private Context mContext;

    private TextView tv_skip;//跳过

    private TextView tv_setopen;//开启

    /**
     * dialogOnclick is captured by both listeners, so a null value fails only when a text is
     * tapped.
     */
    public LocationDialog(@NonNull Context context, DialogOnclick dialogOnclick) {
        super(context, R.style.myDialog);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_location, null);
        tv_skip = view.findViewById(R.id.tv_skip);
        tv_setopen = view.findViewById(R.id.tv_setopen);
        setContentView(view);
        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOnclick.skip();
            }
        });
        tv_setopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOnclick.openSettings();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        Point size = new Point();
        // getSize fills size with the display size in pixels; only the width is used.
        d.getSize(size);
        p.width = (int) ((size.x) * 0.8); //宽度为屏幕的80%
        getWindow().setAttributes(p);
    }

    public interface DialogOnclick {

        void skip();

        void openSettings();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
