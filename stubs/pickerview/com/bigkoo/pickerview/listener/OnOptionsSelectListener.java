/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which is not served for android.support
 * here. Written from the app's calls: only the members the app uses.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Told the picked positions when the user confirms a
 * {@link com.bigkoo.pickerview.view.OptionsPickerView}.
 */
public interface OnOptionsSelectListener {

    /**
     * @param options1 position in the first list
     * @param options2 position in the second list (0 when that list is empty)
     * @param options3 position in the third list (0 when that list is empty)
     * @param v        the confirm button
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
