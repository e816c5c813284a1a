/*
 * Stand-in for okhttputils (com.zhy.http.okhttp, not served by any registry here): the called members only,
 * doing real requests through OkHttp 3 and answering on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
