/*
 * Turns OkHttp's Callback results into CommonCallback calls, passing a Response or a Failure value
 * to onSuccess or onFailure.
 */
package com.calteno.open.uninet.api.http;

import com.calteno.open.uninet.api.CommonCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

import org.json.JSONObject;

public abstract class SecuredCallback implements Callback, CommonCallback {

    /**
     * Both OkHttp entry points are final, so subclasses see only the CommonCallback methods.
     * Transport errors map to code 3010004 with the exception's message.
     */
    @Override
    public final void onFailure(Call call, IOException e) {
        Failure failure = new Failure(3010004, e.getMessage());
        onFailure(failure);
    }

    @Override
    public final void onResponse(Call call, okhttp3.Response response) {
        // A 2xx status with a body is parsed as a JSON object. Missing keys fall back to the
        // optInt and optString defaults, 0 and the empty string.
        if (response.isSuccessful() && response.body() != null) {
            try {
                JSONObject jsonObject = new JSONObject(response.body().string());
                Response res = new Response(response.request().url().host(),
                        jsonObject.optInt("code"),
                        jsonObject.optString("message"),
                        jsonObject.optString("data"),
                        jsonObject.optString("gw_id"));
                onSuccess(res);
            } catch (Exception e) {
                Failure failure = new Failure(3010003, e.getMessage());
                failure.setHeaderFields(response.headers().toMultimap());
                onFailure(failure);
            }
        } else {
            // Non-2xx replies report the HTTP status code and message, and the body is closed
            // because it is never read.
            Failure failure = new Failure(response.code(), response.message());
            failure.setHeaderFields(response.headers().toMultimap());
            if (response.body() != null) {
                response.body().close();
            }
            onFailure(failure);
        }
    }
}
