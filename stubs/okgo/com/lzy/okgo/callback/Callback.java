/*
 * Stand-in for OkGo (com.lzy.okgo), an OkHttp wrapper not served here; it runs on the served OkHttp
 * 3.14.9. Written from the app's calls: only the members the app uses.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Told about one request. All but {@link #convertResponse} run on the main thread.
 */
@SuppressWarnings("rawtypes")
public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void downloadProgress(Progress progress);

    /**
     * Turns a successful response into the result, on the network thread.
     */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
