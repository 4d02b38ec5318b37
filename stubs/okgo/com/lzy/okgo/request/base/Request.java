/*
 * Stand-in for OkGo (com.lzy.okgo), an OkHttp wrapper not served here; it runs on the served OkHttp
 * 3.14.9. Written from the app's calls: only the members the app uses.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

/**
 * A request to one URL. {@link #execute(Callback)} runs it on OkHttp's threads; the callback is
 * called on the main thread, the body is converted on the network thread.
 *
 * @param <T> what the callback turns the response body into
 * @param <R> the concrete request type
 */
@SuppressWarnings("rawtypes")
public abstract class Request<T, R extends Request> {

    protected final String url;

    protected Request(String url) {
        this.url = url;
    }

    protected abstract okhttp3.Request buildRequest();

    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });
        okhttp3.Request request;
        try {
            request = buildRequest();
        } catch (final IllegalArgumentException e) {
            postError(main, callback);
            return;
        }
        OkGo.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(main, callback);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        postError(main, callback);
                        return;
                    }
                    final T body = callback.convertResponse(response);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(new Response<>(body));
                        }
                    });
                } catch (Throwable e) {
                    postError(main, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void postError(Handler main, final Callback<T> callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(new Response<T>(null));
            }
        });
    }
}
