/*
 * Stand-in for CameraFragment (com.github.florent37.camerafragment), which is not served here and
 * needs a camera device. Written from the app's calls: only the members the app uses.
 */
package com.github.florent37.camerafragment.listeners;

/**
 * Told which controls may be used, on the main thread.
 */
public interface CameraFragmentControlsListener {

    void lockControls();

    void unLockControls();

    void allowCameraSwitching(boolean allow);

    void allowRecord(boolean allow);

    void setMediaActionSwitchVisible(boolean visible);
}
