/*
 * Stand-in for OkGo (com.lzy.okgo), an OkHttp wrapper not served here; it runs on the served OkHttp
 * 3.14.9. Written from the app's calls: only the members the app uses.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/**
 * An HTTP GET.
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request buildRequest() {
        return new okhttp3.Request.Builder().url(url).get().build();
    }
}
