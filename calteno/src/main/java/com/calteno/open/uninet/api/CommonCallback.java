/*
 * Defines the result types handed to callers of a network call. The outcome reaches the caller
 * through exactly one of two entry points, carrying either a Response or a Failure. Both result
 * classes extend a base that holds optional response header fields, set after construction through
 * a setter. Response is immutable apart from those headers and substitutes empty strings for null
 * text. Failure keeps its code and text immutable but exposes three mutable boolean flags that
 * classify where the error came from.
 */
package com.calteno.open.uninet.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 回调
 */
public interface CommonCallback {

    /**
     * Receives the gateway reply; the Response is never null, so the code and data can be read
     * directly.
     */
    void onSuccess(@NonNull Response response);
    /**
     * Receives the error path; check the three Failure flags to tell which layer produced the
     * error.
     */
    void onFailure(@NonNull Failure failure);


    /**
     * Marker type with no members, so the result classes share one common type.
     */
    interface Result {

    }

    /**
     * 支持返回头部自定义字段
     */
    class ResultWithHeaderField implements Result {

        /**
         * Null until setHeaderFields is called; the map is stored as given, not copied, so later
         * changes to it by the caller are visible here.
         */
        @Nullable
        private Map<String, List<String>> mHeaderFields;

        @Nullable
        public Map<String, List<String>> getHeaderFields() {
            return mHeaderFields;
        }

        public void setHeaderFields(@Nullable Map<String, List<String>> headerFields) {
            mHeaderFields = headerFields;
        }

    }

    class Response extends ResultWithHeaderField {
        private final String mApi;
        private final int mCode;
        private final String mMessage;
        private final String mData;
        private final String mRequestId;

        /**
         * Every argument may be null; the getters for data, message and request id turn null into
         * an empty string, while getApi returns null as is.
         */
        public Response(String api, int code, String message,
                        String data, String requestId) {
            mApi = api;
            mCode = code;
            mMessage = message;
            mData = data;
            mRequestId = requestId;
        }

        public String getApi() {
            return mApi;
        }

        public int getCode() {
            return mCode;
        }

        public String getData() {
            return mData == null ? "" : mData;
        }

        public String getMessage() {
            return mMessage == null ? "" : mMessage;
        }

        /**
         * Rebuilds the reply as JSON text, e.g. code 0, message "ok", data "{\"a\":1}", id "r1"
         * give code, msg, data and gw_id keys. A null message or id leaves that key out. If mData
         * is not JSON object text, the parse throws and the exception is swallowed, so the keys
         * put before it remain and gw_id is absent.
         */
        public String getOriginal() {
            JSONObject obj = new JSONObject();
            try {
                obj.put("code", mCode);
                obj.put("msg", mMessage);
                if (!TextUtils.isEmpty(mData)) {
                    obj.put("data", new JSONObject(mData));
                }
                obj.put("gw_id", mRequestId);
            } catch (Throwable ignored) {
            }

            return obj.toString();
        }

        public String getRequestId() {
            return mRequestId == null ? "" : mRequestId;
        }
    }

    /**
     * Unlike Response, the getters here return the stored strings unchanged, so getData and
     * getMessage can return null.
     */
    class Failure extends ResultWithHeaderField {
        private final int mCode;
        private final String mMessage;
        private final String mData;
        private final String mHttpResponseCode;
        /**
         * All three flags start false and are set only through the setters below, after
         * construction.
         */
        private boolean mIsMtopSdkError;
        private boolean mIsMtopServerError;
        private boolean mIsGatewaySdkError;

        /**
         * Short constructors chain down, filling empty strings for the missing data and HTTP
         * response code.
         */
        public Failure(int code, String message) {
            this(code, message, "");
        }

        public Failure(int code, String message, String data) {
            this(code, message, data, "");
        }

        public Failure(int code, String message, String data, String httpResponseCode) {
            mCode = code;
            mHttpResponseCode = httpResponseCode;
            mMessage = message;
            mData = data;
        }

        public int getCode() {
            return mCode;
        }

        public String getData() {
            return mData;
        }

        public String getHttpResponseCode() {
            return mHttpResponseCode;
        }

        public String getMessage() {
            return mMessage;
        }

        public boolean isGatewaySdkError() {
            return mIsGatewaySdkError;
        }

        public boolean isMtopSdkError() {
            return mIsMtopSdkError;
        }

        public boolean isMtopServerError() {
            return mIsMtopServerError;
        }

        /**
         * Setter despite the "is" name; it overloads the getter above by taking a boolean.
         */
        public void isMtopSdkError(boolean isMtopSdkError) {
            mIsMtopSdkError = isMtopSdkError;
        }

        public void isMtopServerError(boolean isMtopServerError) {
            mIsMtopServerError = isMtopServerError;
        }

        public void setIsGatewaySdkError(boolean isGatewaySdkError) {
            mIsGatewaySdkError = isGatewaySdkError;
        }
    }
}
