/*
 * Sends the JSON POST requests that open or close a debug report session and shows each outcome as
 * a toast. start and stop turn the parameter map into JSON with GsonUtil and pass it to Api.post.
 * Api.post builds the request with the shared JSON media type and sends it through the shared
 * static OkHttpClient. The request is enqueued, so the caller returns at once and the callbacks
 * run later on OkHttp's background thread.
 */
package com.calteno.open.seer.debug;

import com.calteno.open.seer.util.GsonUtil;
import com.calteno.open.seer.util.ToastUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 描述：Debug链接交互接口
 */

public class DebuggerApi {

    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client serves every request, so start and stop share its connection pool and dispatcher;
     * the field is public and reassignable, and Api.post reads it anew through getHttpClient on
     * each call.
     */
    public static OkHttpClient httpClient = new OkHttpClient();

    public static MediaType getJsonMediaType() {
        return jsonMediaType;
    }

    public static OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * The start and stop methods differ only in their toast texts; both report failures through
     * toasts alone and return nothing to the caller.
     */
    public static void start(String url, Map<String, String> params) {
        Api.post(url, GsonUtil.toJson(params), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.show("Seer debug connect error:" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing releases the response body and its connection; the status code and
                // success flag stay readable afterwards because they are not part of the body.
                response.close();
                if (response.isSuccessful()) {
                    ToastUtil.show("Seer debug connect success");
                } else {
                    ToastUtil.show("Seer debug connect fail:" + response.code());
                }
            }
        });
    }

    public static void stop(String url, Map<String, String> params) {
        Api.post(url, GsonUtil.toJson(params), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.show("Seer debug disconnect error:" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
                if (response.isSuccessful()) {
                    ToastUtil.show("Seer debug disconnect success");
                } else {
                    ToastUtil.show("Seer debug disconnect fail:" + response.code());
                }
            }
        });
    }

    /**
     * OkHttp calls onFailure only for transport errors such as no network or a timeout; any HTTP
     * status, including 4xx and 5xx, reaches onResponse.
     */
    public static class Api {
        public static void post(String url, String jsonBody, Callback callback) {
            Request request = new Request.Builder()
                    .url(url)
                    .post(RequestBody.create(getJsonMediaType(),
                            jsonBody))
                    .build();

            // enqueue is asynchronous, so two quick start and stop calls can finish in either
            // order.
            getHttpClient().newCall(request).enqueue(callback);
        }
    }
}
