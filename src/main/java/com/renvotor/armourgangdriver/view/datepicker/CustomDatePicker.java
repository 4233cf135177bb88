/*
 * Bottom dialog holding the system DatePicker and TimePicker. Everything is built in the
 * constructor, and the date range is set from two minute-precision strings. The sure button turns
 * the pickers' values into a Calendar and passes its milliseconds to the callback. Whether hours
 * and minutes count depends on canShowPreciseTime, so setCanShowPreciseTime should be called
 * before show, which preselects a time and opens the dialog.
 */
package com.renvotor.armourgangdriver.view.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.renvotor.armourgangdriver.R;

import java.util.Calendar;

/**
 * 预约时间选择（底部弹窗）：日期在 beginTime 与 endTime 之间，可选到分钟；确定后回调所选时间的毫秒数
 */
public class CustomDatePicker {

    private final Dialog dialog;
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    /**
     * False until setCanShowPreciseTime(true); while false, the sure button ignores the time
     * picker and reports 00:00 of the chosen day.
     */
    private boolean canShowPreciseTime;

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    public CustomDatePicker(Context context, final Callback callback, String beginTime, String endTime) {
        dialog = new Dialog(context, R.style.myDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_date_picker, null);
        datePicker = view.findViewById(R.id.date_picker);
        timePicker = view.findViewById(R.id.time_picker);
        timePicker.setIs24HourView(true);
        // Both bounds are parsed with the yyyy-MM-dd HH:mm pattern; a string in any other form, or
        // null, yields 0, and that bound is then left unset.
        long begin = DateFormatUtils.str2Long(beginTime, true);
        long end = DateFormatUtils.str2Long(endTime, true);
        // The remainder by 60000 drops seconds and milliseconds from the minimum, e.g. 1000065000
        // % 60000 = 45000, giving 1000020000.
        if (begin > 0) datePicker.setMinDate(begin - begin % 60000);
        // The maximum is only set when it lies after the minimum, so an end that won't parse (0)
        // or falls before begin leaves the picker's own maximum.
        if (end > begin) datePicker.setMaxDate(end);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                // DatePicker's month is zero-based, as Calendar's is, so it passes straight
                // through; with precise time off, hour and minute are 0 and the result is local
                // midnight of the chosen day.
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        canShowPreciseTime ? timePicker.getCurrentHour() : 0, canShowPreciseTime ? timePicker.getCurrentMinute() : 0, 0);
                // Calendar.getInstance() starts from the current instant, so its milliseconds must
                // be cleared to make the timestamp a whole minute.
                calendar.set(Calendar.MILLISECOND, 0);
                dialog.dismiss();
                callback.onTimeSelected(calendar.getTimeInMillis());
            }
        });
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    /**
     * Both hides or shows the time picker and decides whether the sure button reads its hour and
     * minute.
     */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        this.canShowPreciseTime = canShowPreciseTime;
        timePicker.setVisibility(canShowPreciseTime ? View.VISIBLE : View.GONE);
    }

    //滚轮是否循环：系统的日期、时间控件自带
    public void setScrollLoop(boolean canLoop) {
    }

    /**
     * True uses the input method's slide-in animation; 0 turns the window's animations off.
     */
    public void setCanShowAnim(boolean canShowAnim) {
        dialog.getWindow().setWindowAnimations(canShowAnim ? android.R.style.Animation_InputMethod : 0);
    }

    //显示并选中 dateStr（yyyy-MM-dd HH:mm）
    public void show(String dateStr) {
        // A null or unparsable dateStr gives 0; the pickers then keep their current values and the
        // dialog still opens.
        long time = DateFormatUtils.str2Long(dateStr, true);
        if (time > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        }
        dialog.show();
    }
}
