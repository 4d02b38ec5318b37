/*
 * Stand-in for CameraFragment (com.github.florent37.camerafragment), which is not served here and
 * needs a camera device. Written from the app's calls: only the members the app uses.
 */
package com.github.florent37.camerafragment;

import com.github.florent37.camerafragment.listeners.CameraFragmentResultListener;

/**
 * What a screen can ask of the camera fragment.
 */
public interface CameraFragmentApi {

    /**
     * In photo mode saves a photo as directoryPath/fileName.jpg; in video mode starts, or stops,
     * a recording to directoryPath/fileName.mp4.
     */
    void takePhotoOrCaptureVideo(CameraFragmentResultListener resultListener, String directoryPath, String fileName);

    void switchActionPhotoVideo();

    void toggleFlashMode();
}
