package com.ralmelin.goodsowner.event;

import java.io.File;

/**
 * The state of the app-update APK download: 1 started, 2 finished (with the file), 3 failed.
 */
public class DownloadEvent {
    private int state;
    private File file;

    public DownloadEvent(int state) {
        this.state = state;
    }

    public DownloadEvent(int state, File file) {
        this.state = state;
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public int getState() {
        return state;
    }
}
