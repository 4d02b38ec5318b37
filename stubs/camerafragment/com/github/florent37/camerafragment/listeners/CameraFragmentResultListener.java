/*
 * Stand-in for CameraFragment (com.github.florent37.camerafragment), which is not served here and
 * needs a camera device. Written from the app's calls: only the members the app uses.
 */
package com.github.florent37.camerafragment.listeners;

/**
 * Told what a capture produced, on the main thread.
 */
public interface CameraFragmentResultListener {

    /**
     * @param bytes    the JPEG data
     * @param filePath where it was saved
     */
    void onPhotoTaken(byte[] bytes, String filePath);

    void onVideoRecorded(String filePath);
}
