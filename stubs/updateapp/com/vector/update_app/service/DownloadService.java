/*
 * Stand-in for update-app (com.vector.update_app), an app-update library not served here. Written
 * from the app's calls: only the members the app uses.
 */
package com.vector.update_app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.vector.update_app.HttpManager;
import com.vector.update_app.UpdateAppBean;

import java.io.File;

/**
 * A bound service that downloads the new APK through the bean's {@link HttpManager}. It must be
 * declared in the app's manifest.
 */
public class DownloadService extends Service {

    /**
     * Told about the download on the main thread.
     */
    public interface DownloadCallback {

        void onStart();

        void onProgress(float progress, long totalSize);

        void onFinish(File file);

        void onError(String msg);
    }

    public static void bindService(Context context, ServiceConnection connection) {
        Intent intent = new Intent(context, DownloadService.class);
        context.startService(intent);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    private final DownloadBinder binder = new DownloadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class DownloadBinder extends Binder {

        /**
         * Starts the download; callback may be null.
         */
        public void start(UpdateAppBean bean, final DownloadCallback callback) {
            String url = bean.getApkFileUrl();
            String path = bean.getTargetPath();
            if (TextUtils.isEmpty(path)) {
                File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
                path = dir.getAbsolutePath();
            }
            String fileName = url == null ? null : Uri.parse(url).getLastPathSegment();
            if (TextUtils.isEmpty(fileName)) {
                fileName = "update.apk";
            }
            bean.getHttpManager().download(url, path, fileName, new HttpManager.FileCallback() {
                @Override
                public void onBefore() {
                    if (callback != null) {
                        callback.onStart();
                    }
                }

                @Override
                public void onProgress(float progress, long total) {
                    if (callback != null) {
                        callback.onProgress(progress, total);
                    }
                }

                @Override
                public void onResponse(File file) {
                    if (callback != null) {
                        callback.onFinish(file);
                    }
                    stopSelf();
                }

                @Override
                public void onError(String error) {
                    if (callback != null) {
                        callback.onError(error);
                    }
                    stopSelf();
                }
            });
        }
    }
}
