/*
 * Stand-in for OkGo (com.lzy.okgo), an OkHttp wrapper not served here; it runs on the served OkHttp
 * 3.14.9. Written from the app's calls: only the members the app uses.
 */
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Saves the response body as a file, reporting the download progress (at most once per
 * percent) on the main thread.
 */
@SuppressWarnings("rawtypes")
public abstract class FileCallback implements Callback<File> {

    private final String destFileDir;
    private final String destFileName;

    /**
     * @param destFileDir  the folder to save in
     * @param destFileName the file name; null takes the last segment of the URL
     */
    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public void onStart(Request<File, ? extends Request> request) {
    }

    @Override
    public void onError(Response<File> response) {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String name = destFileName;
        if (name == null || name.isEmpty()) {
            name = response.request().url().pathSegments().get(response.request().url().pathSize() - 1);
            if (name.isEmpty()) {
                name = "download";
            }
        }
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, name);
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty response");
        }
        long total = body.contentLength();
        Handler main = new Handler(Looper.getMainLooper());
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            long done = 0;
            int reportedPercent = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (percent != reportedPercent) {
                    reportedPercent = percent;
                    postProgress(main, total > 0 ? done / (float) total : 0f, total);
                }
            }
            postProgress(main, 1f, total > 0 ? total : done);
        } finally {
            out.close();
            in.close();
        }
        return file;
    }

    private void postProgress(Handler main, float fraction, long totalSize) {
        final Progress progress = new Progress(fraction, totalSize);
        main.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
