/*
 * Stand-in for CameraFragment (com.github.florent37.camerafragment), which is not served here and
 * needs a camera device. Written from the app's calls: only the members the app uses.
 */
package com.github.florent37.camerafragment.listeners;

/**
 * Told what to show about a video being recorded, on the main thread.
 */
public interface CameraFragmentVideoRecordTextListener {

    void setRecordSizeText(long size, String text);

    void setRecordSizeTextVisible(boolean visible);

    void setRecordDurationText(String text);

    void setRecordDurationTextVisible(boolean visible);
}
