/*
 * Stand-in for okhttputils (com.zhy.http.okhttp, not served by any registry here): the called members only,
 * doing real requests through OkHttp 3 and answering on the main thread.
 */
package com.zhy.http.okhttp.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.Response;

public abstract class BitmapCallback extends Callback<Bitmap> {
    @Override
    public Bitmap parseNetworkResponse(Response response, int id) throws Exception {
        return BitmapFactory.decodeStream(response.body().byteStream());
    }
}
