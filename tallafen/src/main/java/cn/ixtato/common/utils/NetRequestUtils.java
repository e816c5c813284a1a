/*
 * Wraps OkHttpUtils GET and POST form requests behind a lazily created singleton. Each public
 * requestGet or requestPost overload passes null for the parameters, headers or cookie it lacks
 * and delegates to the private get or post. Those build a request tagged with this instance, copy
 * the headers, add a cookie header and execute through a StringCallback that forwards to
 * NetRequestCallback. getBitmap repeats the GET build steps but hands the library's BitmapCallback
 * straight through. Exceptions thrown while building are caught and reported to the callback
 * rather than propagated.
 */
package cn.ixtato.common.utils;

import android.text.TextUtils;
import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

public class NetRequestUtils {
    /**
     * volatile is needed for the double-checked locking in getInstance, so a thread that sees a
     * non-null value also sees a fully constructed object.
     */
    private static volatile NetRequestUtils netRequestUtils;

    public static NetRequestUtils getInstance() {
        if (netRequestUtils == null) {
            synchronized (NetRequestUtils.class) {
                // The second null check inside the lock makes two threads that both passed the
                // first check create only one instance.
                if (netRequestUtils == null) netRequestUtils =
                        new NetRequestUtils();

            }
        }
        return netRequestUtils;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private NetRequestUtils() {
    }

    public interface NetRequestCallback {
        void onRequestSuccess(String result);

        void onRequestFailure(Exception e);
    }

    /**
     * Generic counterpart of NetRequestCallback that delivers a typed result instead of a String.
     */
    public interface NetRequestCallbackX<T> {
        void onRequestSuccess(T t);

        void onRequestFailure(Exception e);
    }


    /**
     * get请求
     *
     * @param url      目标url
     * @param callback 回调接口,回到主线程，直接更新UI，不需要进行线程切换
     */
    public void requestGet(String url, NetRequestCallback callback) {
        get(url, null, null, null, callback);
    }

    /**
     * get请求
     *
     * @param url      目标url
     * @param params   参数
     * @param callback 回调接口,回到主线程，直接更新UI，不需要进行线程切换
     */
    public void requestGet(String url, Map<String, String> params, NetRequestCallback callback) {
        get(url, params, null, null, callback);
    }

    /**
     * get请求
     *
     * @param url      目标url
     * @param params   参数
     * @param headers  请求头
     * @param callback 回调接口,回到主线程，直接更新UI，不需要进行线程切换
     */
    public void requestGet(String url, Map<String, String> params, Map<String, String> headers, NetRequestCallback callback) {
        get(url, params, headers, null, callback);
    }

    /**
     * Sends a cookie without extra headers; a null or empty cookie adds no header at all.
     */
    public void requestGet(String url, Map<String, String> params, String cookie, NetRequestCallback callback) {
        get(url, params, null, cookie, callback);
    }

    public void requestGet(String url, Map<String, String> params, Map<String, String> headers, String cookie, NetRequestCallback callback) {
        get(url, params, headers, cookie, callback);
    }

    /**
     * post请求
     *
     * @param url      目标url
     * @param callback 回调接口,回到主线程，直接更新UI，不需要进行线程切换
     */
    public void requestPost(String url, NetRequestCallback callback) {
        post(url, null, null, null, callback);
    }

    /**
     * post请求
     *
     * @param url      目标url
     * @param params   参数
     * @param callback 回调接口,回到主线程，直接更新UI，不需要进行线程切换
     */
    public void requestPost(String url, Map<String, Object> params, NetRequestCallback callback) {
        post(url, params, null, null, callback);
    }

    /**
     * post请求
     *
     * @param url      目标url
     * @param params   参数
     * @param headers  请求头
     * @param callback 回调接口,回到主线程，直接更新UI，不需要进行线程切换
     */
    public void requestPost(String url, Map<String, Object> params, Map<String, String> headers, NetRequestCallback callback) {
        post(url, params, headers, null, callback);
    }

    /**
     * POST with a cookie but no headers; params may mix File and plain values, as handled in post.
     */
    public void requestPost(String url, Map<String, Object> params, String cookie, NetRequestCallback callback) {
        post(url, params, null, cookie, callback);
    }

    public void requestPost(String url, Map<String, Object> params, Map<String, String> headers, String cookie, NetRequestCallback callback) {
        post(url, params, headers, cookie, callback);
    }

    /**
     * get请求实现
     */
    private void get(String url, Map<String, String> params, Map<String, String> headers, String cookie, final NetRequestCallback callback) {
        try {
            // Every request built here carries the singleton as its tag, so all of them share one
            // tag.
            GetBuilder getBuilder = OkHttpUtils.get().tag(this);
            getBuilder.url(url);
            if (params != null) {
                getBuilder.params(params);
            }
            if (headers != null) {
                Set<Map.Entry<String, String>> entries = headers.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    getBuilder.addHeader(entry.getKey(), entry.getValue());
                }
            }
            // TextUtils.isEmpty is true for both null and "", so neither adds a header; otherwise
            // the whole string goes in a single header named "cookie".
            if (!TextUtils.isEmpty(cookie)) {
                getBuilder.addHeader("cookie", cookie);
            }
            getBuilder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // The stack trace and message are logged under "cxf" before the outcome is
                    // chosen.
                    e.printStackTrace();
                    Log.e("cxf", "getMessage" + e.getMessage());
                    // An error whose message starts with "HTTP 2", for example "HTTP 204 ...", is
                    // reported as success with an empty body. Any other message, or a null
                    // message, is reported as a failure.
                    if (e.getMessage() != null && e.getMessage().startsWith("HTTP 2")) {
                        if (callback != null) callback.onRequestSuccess("");
                    } else {
                        if (callback != null) callback.onRequestFailure(e);
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    if (callback != null) callback.onRequestSuccess(response);
                }
            });
        } catch (Exception e) {
            // Errors raised while building, before execute runs, reach the callback synchronously
            // on the calling thread.
            if (callback != null) callback.onRequestFailure(e);
        }

    }

    /**
     * post请求实现
     */
    private void post(String url, Map<String, Object> params, Map<String, String> headers, String cookie, final NetRequestCallback callback) {
        try {
            PostFormBuilder postFormBuilder = OkHttpUtils.post().tag(this).url(url);
            if (params != null) {
                Set<Map.Entry<String, Object>> paramSet = params.entrySet();
                for (Map.Entry<String, Object> entry : paramSet) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    // A File value becomes a multipart file part named after the file; any other
                    // value is sent as its toString. A null value makes toString throw, and the
                    // catch below reports that as a failure.
                    if (value instanceof File) {
                        File file = (File) value;
                        postFormBuilder.addFile(key, file.getName(), file);
                    } else {
                        postFormBuilder.addParams(key, value.toString());
                    }
                }
            }
            if (headers != null) {
                Set<Map.Entry<String, String>> headerEntries = headers.entrySet();
                for (Map.Entry<String, String> entry : headerEntries) {
                    postFormBuilder.addHeader(entry.getKey(), entry.getValue());
                }
            }
            if (!TextUtils.isEmpty(cookie)) {
                postFormBuilder.addHeader("cookie", cookie);
            }
            postFormBuilder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Unlike get, every error here, including messages starting with "HTTP 2",
                    // goes to onRequestFailure.
                    if (callback != null) callback.onRequestFailure(e);
                }

                @Override
                public void onResponse(String response, int id) {
                    if (callback != null) callback.onRequestSuccess(response);
                }
            });
        } catch (Exception e) {
            if (callback != null) callback.onRequestFailure(e);
        }
    }

    /**
     * 文件上传（post类型）
     *
     * @param url      上传文件的目标url
     * @param file     要上传的文件
     * @param callback 上传结果回调接口
     */
    private void uploadFile(String url, File file, final NetRequestCallback callback) {
        // Sends the file as the raw request body, with no tag, headers or try/catch, so build
        // errors propagate to the caller.
        OkHttpUtils.postFile()
                .url(url)
                .file(file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (callback != null) callback.onRequestFailure(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (callback != null) callback.onRequestSuccess(response);
                    }
                });
    }

    /**
     * 获取图片
     */

    public void getBitmap(String url, Map<String, String> params, Map<String, String> headers, String cookie, BitmapCallback callback) {
        try {
            GetBuilder getBuilder = OkHttpUtils.get().tag(this);
            getBuilder.url(url);
            if (params != null) {
                getBuilder.params(params);
            }
            if (headers != null) {
                Set<Map.Entry<String, String>> entries = headers.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    getBuilder.addHeader(entry.getKey(), entry.getValue());
                }
            }
            if (!TextUtils.isEmpty(cookie)) {
                getBuilder.addHeader("cookie", cookie);
            }
            // The caller's BitmapCallback receives the library's onError and onResponse calls
            // directly.
            getBuilder.build().execute(callback);
        } catch (Exception e) {
            // Build-time errors are printed and reported to the callback on the calling thread.
            e.printStackTrace();
            // No Call exists yet at this point, so null and id 0 are passed.
            if (callback != null) callback.onError(null, e, 0);
        }
    }

}
