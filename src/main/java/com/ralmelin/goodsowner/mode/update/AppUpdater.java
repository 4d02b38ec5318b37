/*
 * Starts an APK download through the update library's DownloadService, with OkGoHttpManager doing
 * the HTTP transfer.
 */
package com.ralmelin.goodsowner.mode.update;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ralmelin.goodsowner.base.BaseApplication;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.service.DownloadService;

public class AppUpdater {

    public static void startDownload(DownloadService.DownloadCallback callback, String url) {
        UpdateAppBean updateAppBean = new UpdateAppBean();
        updateAppBean
                .setApkFileUrl(url)
                .setTargetPath("")
                .setHttpManager(new OkGoHttpManager());
        // Binding uses the application context. The download begins only once the service
        // connects, when its binder is handed the bean and the caller's callback, so progress
        // reaches the caller only through that callback or the DownloadEvents that OkGoHttpManager
        // posts.
        DownloadService.bindService(BaseApplication.getInstance().getApplicationContext(),new ServiceConnection(){

            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                ((DownloadService.DownloadBinder) iBinder).start(updateAppBean, callback);
            }
            @Override
            public void onServiceDisconnected(ComponentName componentName) {

            }
        });
    }
}
