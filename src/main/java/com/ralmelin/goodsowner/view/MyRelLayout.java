package com.ralmelin.goodsowner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * RelativeLayout placed inside a sliding panel (the app's ScrollLayout or the yinglan one). A
 * gesture that starts on this layout stays with its own views: the panel is told not to take it
 * over as a drag, so lists and menus in here scroll and click normally.
 */
public class MyRelLayout extends RelativeLayout {
    private ViewGroup scrollView;

    public MyRelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(ViewGroup scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The panel clears this flag itself on the next ACTION_DOWN it dispatches, so it only
        // lasts for this gesture.
        if (scrollView != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            scrollView.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
