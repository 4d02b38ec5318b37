/*
 * Stand-in for OkGo (com.lzy.okgo), an OkHttp wrapper not served here; it runs on the served OkHttp
 * 3.14.9. Written from the app's calls: only the members the app uses.
 */
package com.lzy.okgo.model;

/**
 * The outcome of a request: the converted body, or null after an error.
 */
public class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
