/*
 * Stand-in for okhttputils' com.zhy.http.okhttp.OkHttpUtils (not served by any registry here): builders
 * for GET, form POST and file POST requests that run on one OkHttp 3 client (okhttp is served).
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFileBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpUtils instance;
    private OkHttpClient okHttpClient = new OkHttpClient();

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) instance = new OkHttpUtils();
        return instance;
    }

    /** The app's own client (its cookie jar, timeouts) for every request. */
    public static synchronized OkHttpUtils initClient(OkHttpClient client) {
        getInstance().okHttpClient = client;
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostFileBuilder postFile() {
        return new PostFileBuilder();
    }
}
