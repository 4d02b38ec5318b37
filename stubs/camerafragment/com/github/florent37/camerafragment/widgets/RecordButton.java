/*
 * Stand-in for CameraFragment (com.github.florent37.camerafragment), which is not served here and
 * needs a camera device. Written from the app's calls: only the members the app uses.
 */
package com.github.florent37.camerafragment.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * The shutter button. It shows what a press will do through its content description.
 */
public class RecordButton extends ImageButton {

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        displayPhotoState();
    }

    public void displayVideoRecordStateReady() {
        setContentDescription("开始录像");
    }

    public void displayVideoRecordStateInProgress() {
        setContentDescription("停止录像");
    }

    public void displayPhotoState() {
        setContentDescription("拍照");
    }
}
