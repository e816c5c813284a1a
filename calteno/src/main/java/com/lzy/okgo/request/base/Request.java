/* Stand-in for OkGo's (com.lzy.okgo) base Request, which no registry serves: a request's url, parameters, tag and
 * cache settings, sent through the OkHttpClient that DownloadRequestFactory holds. In this module because it runs
 * through program B's CachedCall. */
package com.lzy.okgo.request.base;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cache.policy.CachePolicy;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;
import unnamed.CachedCall;
import unnamed.DownloadRequestFactory;
import unnamed.FileNameHelper;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected CachePolicy<T> cachePolicy;
    protected String cacheKey;
    protected Converter<T> converter;
    protected final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    /** Adds a parameter; it replaces the values already under the key unless isReplace is false. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        List<String> values = params.get(key);
        if (values == null || isReplace.length == 0 || isReplace[0]) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public LinkedHashMap<String, List<String>> getParams() {
        return params;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public CachePolicy<T> getCachePolicy() {
        return cachePolicy;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    protected abstract okhttp3.Request generateRequest();

    public Call getRawCall() {
        return DownloadRequestFactory.getInstance().getHttpClient().newCall(generateRequest());
    }

    /** Sends the request; the callback also turns the answer into the result. */
    public void execute(Callback<T> callback) {
        FileNameHelper.checkNotNull(callback, "callback == null");
        this.converter = callback;
        new CachedCall<>(this).execute(callback);
    }
}
