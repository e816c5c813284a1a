/*
 * Wraps a code, a payload and a message as a reply object, with 200 meaning success. Factory
 * methods set the fields; variants that take no code leave it at 0, so isOK() is false for them.
 * toJSONObject() turns the result into a JSONObject and fills in a missing data or msg. The two
 * mtopRequestResult methods repack a network response, or an RpcFailedException, into a success
 * result whose data is a map.
 */
package com.calteno.open.js.pojo;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.uninet.adapter.mtop.RpcFailedException;
import com.calteno.open.uninet.api.CommonCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CollectionUtils3;
import unnamed.JsonUtils;
import unnamed.StringUtils5;

@Keep
public class Result<T> {

    public static final int CODE_SUCCESS = 200;

    public int code;
    public T data;
    public String msg;

    public Result() {
    }

    public boolean isOK() {
        return code == CODE_SUCCESS;
    }

    public static <T> Result<T> success() {
        Result<T> result = new Result<>();
        result.code = CODE_SUCCESS;
        return result;
    }

    public static <T> Result<T> success(T data) {
        Result<T> result = new Result<>();
        result.code = CODE_SUCCESS;
        result.data = data;
        return result;
    }

    public static <T> Result<T> failure(String msg) {
        Result<T> result = new Result<>();
        result.msg = msg;
        return result;
    }

    public static <T> Result<T> failure(int code, String msg) {
        Result<T> result = new Result<>();
        result.code = code;
        result.msg = msg;
        return result;
    }

    public static <T> Result<T> failure(int code, T data, String msg) {
        Result<T> result = new Result<>();
        result.code = code;
        result.msg = msg;
        result.data = data;
        return result;
    }

    public static <T> Result<T> failure(T data) {
        Result<T> result = new Result<>();
        result.data = data;
        return result;
    }

    @NonNull
    public static <T> Result<T> illegalArgumentFailure(String msg) {
        Result<T> result = new Result<>();
        result.msg = msg;
        return result;
    }

    public static <T> Result<T> serviceNotExistFailure(String msg) {
        Result<T> result = new Result<>();
        result.msg = msg;
        return result;
    }

    @NonNull
    public JSONObject toJSONObject() {
        JSONObject resultJsonObject = null;
        try {
            // JSON payloads are put in directly; any other payload makes the whole result go
            // through JsonUtils.toJson and be parsed back, so its field names follow that
            // serializer.
            if (data instanceof JSONObject || data instanceof JSONArray) {
                resultJsonObject = new JSONObject();
                resultJsonObject.put("code", code);
                resultJsonObject.put("data", data);
                resultJsonObject.put("msg", msg);
            } else {
                String json = JsonUtils.toJson(this);
                resultJsonObject = new JSONObject(json);
            }

            // JSONObject.put with a null value removes the key, so a null data or msg ends up
            // absent here and is replaced by an empty object or an empty string.
            if (resultJsonObject.opt("data") == null) {
                resultJsonObject.put("data", new JSONObject());
            }
            if (resultJsonObject.opt("msg") == null) {
                resultJsonObject.put("msg", "");
            }
        } catch (JSONException e) {
        }

        // On a JSONException the partly built object is returned, or an empty one if the failure
        // came before assignment, such as toJson output that does not parse.
        return resultJsonObject == null ? new JSONObject() : resultJsonObject;
    }

    /**
     * An RpcFailedException still gives a success result, whose map carries the failure's code,
     * message and data, its HTTP response code as gatewayCode, and its headers; any other
     * throwable becomes failure(message) with code 0.
     */
    public static Result mtopRequestResult(Throwable thr) {
        if (thr instanceof RpcFailedException) {
            CommonCallback.Failure failure = ((RpcFailedException) thr).getFailure();
            Map<String, Object> map = new HashMap<>();
            map.put("code", failure.getCode());
            map.put("message", failure.getMessage());
            map.put("data", failure.getData());
            map.put("gatewayCode", failure.getHttpResponseCode());
            map.put("responseHeaders", parseHeaders(failure.getHeaderFields()));
            return Result.success(map);
        } else {
            return Result.failure(thr.getMessage());
        }
    }

    /**
     * Builds the same map shape as the failure path, with requestId in place of gatewayCode.
     */
    public static Result mtopRequestResult(CommonCallback.Response response) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", response.getCode());
        map.put("message", response.getMessage());
        map.put("data", response.getData());
        map.put("requestId", response.getRequestId());
        map.put("responseHeaders", parseHeaders(response.getHeaderFields()));
        return Result.success(map);
    }

    @NonNull
    private static Map<String, String> parseHeaders(@Nullable Map<String, List<String>> headerFields) {
        // A null or empty header map gives an immutable empty map; otherwise each header's values
        // are joined with ", ", so Accept with [a, b] becomes "a, b".
        if (CollectionUtils3.isMapEmpty(headerFields)) {
            return Collections.emptyMap();
        }

        Map<String, String> headers = new HashMap<>(headerFields.size());
        for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
            // Null entries are skipped, so the output can hold fewer headers than the input.
            if (entry != null) {
                headers.put(entry.getKey(), StringUtils5.join(entry.getValue(), ", "));
            }
        }

        return headers;
    }

}
