/*
 * Callback for a network request: onResponse receives the JSON result wrapped in a TypedHolder,
 * and onErrorResponse receives a ResponseError.
 */
package com.calteno.open.feeds.model.base.network.response;

import org.json.JSONObject;

import unnamed.TypedHolder;
import unnamed.ResponseError;

/**
 * 请求返回回调
 */
public interface ResponseListener {

    void onResponse(final TypedHolder<JSONObject> response);

    void onErrorResponse(ResponseError error);
}
