/*
 * Base support fragment: onCreate only delegates, and initialized starts false for subclasses to
 * use.
 */
package com.ralmelin.goodsowner.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
    protected boolean initialized = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
