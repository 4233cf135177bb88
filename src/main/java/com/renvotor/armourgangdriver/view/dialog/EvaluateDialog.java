/*
 * Centered dialog with three star ratings and a remark, used in one of two ways. For input, the
 * sure button sends the truncated ratings and the trimmed text to the callback and leaves the
 * dialog open. After setData, it only shows an existing evaluation, with every input locked and
 * the sure button hidden. Cancel always dismisses.
 */
package com.renvotor.armourgangdriver.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.annotation.NonNull;

import com.renvotor.armourgangdriver.R;

/**
 * 订单评价：服务态度、到达时间、作业质量（1-5星）和建议；setData 后只读展示已有评价
 */
public class EvaluateDialog extends Dialog {

    private RatingBar rbAttitude, rbArrival, rbQuality;
    private EditText editProposal;
    private View tvSure;
    /**
     * Null until setCallback; a tap on sure without a callback does nothing.
     */
    private OrderCallback callback;

    public EvaluateDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_evaluate, null);
        rbAttitude = view.findViewById(R.id.rb_attitude);
        rbArrival = view.findViewById(R.id.rb_arrival);
        rbQuality = view.findViewById(R.id.rb_quality);
        editProposal = view.findViewById(R.id.edit_remark);
        tvSure = view.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // getRating returns a float and the cast drops the fraction, so 3.5 stars is
                    // sent as 3; the dialog is not dismissed here.
                    callback.submitEvaluateDialog((int) rbAttitude.getRating(), (int) rbArrival.getRating(),
                            (int) rbQuality.getRating(), editProposal.getText().toString().trim());
                }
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

    /**
     * Fills the bars and the text, then makes every input read-only and hides sure, so
     * submitEvaluateDialog can no longer fire; nothing here undoes this.
     */
    public void setData(int serviceAttitude, int arrivalTime, int workQuality, String proposeContent) {
        rbAttitude.setRating(serviceAttitude);
        rbArrival.setRating(arrivalTime);
        rbQuality.setRating(workQuality);
        editProposal.setText(proposeContent);
        // An indicator RatingBar ignores touches, so the shown stars can't be changed.
        rbAttitude.setIsIndicator(true);
        rbArrival.setIsIndicator(true);
        rbQuality.setIsIndicator(true);
        editProposal.setEnabled(false);
        tvSure.setVisibility(View.GONE);
    }

    public void setCallback(OrderCallback callback) {
        this.callback = callback;
    }

    public interface OrderCallback {
        void submitEvaluateDialog(int serviceAttitude, int arrivalTime, int workQuality, String proposal);
    }
}
