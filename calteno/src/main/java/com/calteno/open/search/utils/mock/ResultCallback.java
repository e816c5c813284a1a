/*
 * Callback pair for an OkHttp call: onError receives the failed request and its exception, and
 * onResponse may throw IOException.
 */
package com.calteno.open.search.utils.mock;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public interface ResultCallback {

    void onError(Request request, Exception e);

    void onResponse(Response response) throws IOException;
}
