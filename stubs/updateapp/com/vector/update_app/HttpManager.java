/*
 * Stand-in for update-app (com.vector.update_app), an app-update library not served here. Written
 * from the app's calls: only the members the app uses.
 */
package com.vector.update_app;

import java.io.File;
import java.util.Map;

/**
 * The HTTP work the update library hands to the app.
 */
public interface HttpManager {

    void asyncGet(String url, Map<String, String> params, Callback callBack);

    void asyncPost(String url, Map<String, String> params, Callback callBack);

    /**
     * Downloads url into path/fileName, telling callback on the main thread.
     */
    void download(String url, String path, String fileName, FileCallback callback);

    interface Callback {
    }

    interface FileCallback {

        /**
         * @param progress share downloaded, 0 to 1
         * @param total    size of the file in bytes
         */
        void onProgress(float progress, long total);

        void onError(String error);

        void onResponse(File file);

        void onBefore();
    }
}
