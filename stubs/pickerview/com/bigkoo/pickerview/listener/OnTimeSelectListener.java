/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which is not served for android.support
 * here. Written from the app's calls: only the members the app uses.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the picked date when the user confirms a {@link com.bigkoo.pickerview.view.TimePickerView}.
 */
public interface OnTimeSelectListener {

    /**
     * @param date the picked day, at 00:00:00 local time
     * @param v    the confirm button
     */
    void onTimeSelect(Date date, View v);
}
