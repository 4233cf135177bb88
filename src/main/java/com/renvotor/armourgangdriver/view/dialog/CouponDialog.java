/*
 * Shows a coupon popup in the myDialog style. Its close and view images forward to the two methods
 * of the CouponOnclick given at construction. Neither tap dismisses the dialog itself, so the
 * callback must close it. On creation the window width is set to 80% of the display width,
 * truncated to whole pixels; e.g. a 1080 px wide screen gives 864.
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
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.renvotor.armourgangdriver.R;

/**
 * 优惠券弹窗
 */
public class CouponDialog extends Dialog {

    private Context mContext;

    private ImageView iv_cancel;//关闭

    private ImageView iv_coupon_look;//查看

    /**
     * couponOnclick is captured by both listeners, so a null value fails only when an image is
     * tapped.
     */
    public CouponDialog(@NonNull Context context, CouponOnclick couponOnclick) {
        super(context, R.style.myDialog);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_coupon, null);
        iv_cancel = view.findViewById(R.id.iv_cancel);
        iv_coupon_look = view.findViewById(R.id.iv_coupon_look);
        setContentView(view);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponOnclick.cancel();
            }
        });
        iv_coupon_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponOnclick.look();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        Point size = new Point();
        // getSize fills size with the display width and height in pixels, and only x is used.
        d.getSize(size);
        p.width = (int) ((size.x) * 0.8); //宽度为屏幕的80%
        getWindow().setAttributes(p);
    }

    public interface CouponOnclick {

        void cancel();

        void look();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
