/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which is not served for android.support
 * here. Written from the app's calls: only the members the app uses.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Picks a day with the framework's {@link DatePicker}, starting at today, limited to the range
 * given to the builder.
 */
public class TimePickerView extends BasePickerView {

    private final OnTimeSelectListener listener;
    private final DatePicker datePicker;

    /**
     * Built by {@link com.bigkoo.pickerview.builder.TimePickerBuilder#build()}. A null start or end
     * leaves that side open.
     */
    public TimePickerView(Context context, OnTimeSelectListener listener, int titleBgColor,
                          Calendar startDate, Calendar endDate) {
        super(context, "", titleBgColor, 0xFFD5D5D5);
        this.listener = listener;
        datePicker = new DatePicker(context);
        if (startDate != null) {
            datePicker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            datePicker.setMaxDate(endDate.getTimeInMillis());
        }
        setContent(datePicker);
    }

    @Override
    protected void onConfirm(View confirmButton) {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (listener != null) {
            listener.onTimeSelect(picked.getTime(), confirmButton);
        }
    }
}
