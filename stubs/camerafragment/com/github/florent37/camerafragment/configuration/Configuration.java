/*
 * Stand-in for CameraFragment (com.github.florent37.camerafragment), which is not served here and
 * needs a camera device. Written from the app's calls: only the members the app uses.
 */
package com.github.florent37.camerafragment.configuration;

import java.io.Serializable;

/**
 * What the camera starts with: photo or video, and which camera.
 */
public class Configuration implements Serializable {

    public static final int MEDIA_ACTION_VIDEO = 100;
    public static final int MEDIA_ACTION_PHOTO = 101;

    public static final int CAMERA_FACE_FRONT = 6;
    public static final int CAMERA_FACE_REAR = 7;

    private int mediaAction = MEDIA_ACTION_PHOTO;
    private int camera = CAMERA_FACE_REAR;

    public int getMediaAction() {
        return mediaAction;
    }

    public int getCamera() {
        return camera;
    }

    public static class Builder {

        private final Configuration configuration = new Configuration();

        public Builder setMediaAction(int mediaAction) {
            configuration.mediaAction = mediaAction;
            return this;
        }

        public Builder setCamera(int camera) {
            configuration.camera = camera;
            return this;
        }

        public Configuration build() {
            return configuration;
        }
    }
}
