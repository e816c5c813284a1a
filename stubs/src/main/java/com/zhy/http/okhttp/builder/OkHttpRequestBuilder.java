/*
 * Stand-in for okhttputils' com.zhy.http.okhttp.builder.OkHttpRequestBuilder (not served by any registry
 * here): the URL, tag and headers that every request builder shares.
 */
package com.zhy.http.okhttp.builder;

import okhttp3.Request;

@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected final Request.Builder request = new Request.Builder();

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        request.tag(tag);
        return (T) this;
    }

    public T addHeader(String key, String value) {
        request.addHeader(key, value);
        return (T) this;
    }
}
