/*
 * Stand-in for okhttputils (com.zhy.http.okhttp, not served by any registry here): the called members only,
 * doing real requests through OkHttp 3 and answering on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
