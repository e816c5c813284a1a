package com.calteno.open.feeds.model.base.network.response;

import org.json.JSONObject;

import unnamed.NetworkResponse;
import unnamed.ResponseError;

/**
 * 请求返回回调
 */
public interface ResponseListener {

    /**
     * Success path receives the body as a JSONObject; failures go to onErrorResponse instead.
     */
    void onResponse(final NetworkResponse<JSONObject> response);

    void onErrorResponse(ResponseError error);
}
