/*
 * Stand-in for update-app (com.vector.update_app), an app-update library not served here. Written
 * from the app's calls: only the members the app uses.
 */
package com.vector.update_app;

/**
 * What to download and how.
 */
public class UpdateAppBean {

    private String apkFileUrl;
    private String targetPath;
    private HttpManager httpManager;

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public UpdateAppBean setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public String getTargetPath() {
        return targetPath;
    }

    /**
     * The folder to save the APK in; empty means the app's cache folder.
     */
    public UpdateAppBean setTargetPath(String targetPath) {
        this.targetPath = targetPath;
        return this;
    }

    public HttpManager getHttpManager() {
        return httpManager;
    }

    public UpdateAppBean setHttpManager(HttpManager httpManager) {
        this.httpManager = httpManager;
        return this;
    }
}
