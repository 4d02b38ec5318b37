/*
 * Adapts the update library's HttpManager to OkGo, and only download does any work. Each stage of
 * a download is reported in two ways: as a DownloadEvent on the default EventBus (1 at start, 2
 * with the file on success, 3 on error) and to the library's FileCallback. Progress goes only to
 * the library callback.
 */
package com.ralmelin.goodsowner.mode.update;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.ralmelin.goodsowner.event.DownloadEvent;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OkGoHttpManager implements HttpManager {

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {

    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {

    }

    @Override
    public void download(String url, String path, String fileName, FileCallback callback) {
        // OkGo's FileCallback writes the response body to fileName inside path and hands back the
        // resulting File.
        OkGo.<File>get(url)
                .execute(new com.lzy.okgo.callback.FileCallback(path,fileName) {

                    @Override
                    public void onStart(Request<File, ? extends Request> response) {

                        super.onStart(response);
                        EventBus.getDefault().post(new DownloadEvent(1));
                        callback.onBefore();
                    }

                    @Override
                    public void onSuccess(Response<File> response) {

                        // The file travels in the event so UpdateActivity can keep it for
                        // installing.
                        EventBus.getDefault().post(new DownloadEvent(2, response.body()));
                        callback.onResponse(response.body());

                    }
                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        EventBus.getDefault().post(new DownloadEvent(3));
                        // The library callback gets a fixed message, and no response details are
                        // passed on.
                        callback.onError("异常");

                    }

                    @Override
                    public void downloadProgress(Progress progress) {

                        super.downloadProgress(progress);
                        callback.onProgress(progress.fraction, progress.totalSize );
                    }
                });

    }
}
