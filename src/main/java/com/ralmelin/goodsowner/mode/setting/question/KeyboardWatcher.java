/*
 * Detects the soft keyboard opening and closing by watching how the window's visible height
 * changes on each global layout of the activity's decor view. A drop of more than 200 pixels
 * reports shown, and a rise of more than 200 reports hidden, each with the size of the change. The
 * first layout only records a baseline.
 */
package com.ralmelin.goodsowner.mode.setting.question;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 专用于判断是否打开键盘
 */

public class KeyboardWatcher {

    public interface KeyboardListener{
        void onKeyboardShown(int shown);
        void onKeyboardHidden(int hidden);
    }

    /**
     * This is the last height accepted as a baseline, and 0 means nothing has been measured yet.
     * Changes of 200 or less return before updating it, so they are measured against the last
     * large jump.
     */
    int previousHeight;
    private KeyboardListener listener;
    private View rootView;

    public KeyboardWatcher(Activity activity) {
        rootView = activity.getWindow().getDecorView();

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                /**
                 * 获取可视高度
                 */
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);

                int height = rect.height();
                System.out.println(""+height);
                // Example: with a baseline of 1800 and a new height of 1000, onKeyboardShown(800)
                // fires and the baseline becomes 1000.
                if (previousHeight != 0) {
                    if (previousHeight == height) {
                        return;
                    } else if (previousHeight - height > 200) {
                        if (listener!=null)
                            listener.onKeyboardShown(previousHeight - height);
                    } else if (height - previousHeight > 200) {
                        if (listener!=null)
                            listener.onKeyboardHidden(height - previousHeight);
                    } else {
                        return;
                    }
                }
                previousHeight = height;
            }
        });
    }

    public static void attach(Activity activity, KeyboardListener listener) {
        new KeyboardWatcher(activity).setListener(listener);
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }
}
