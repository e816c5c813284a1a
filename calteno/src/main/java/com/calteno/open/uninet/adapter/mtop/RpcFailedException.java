/*
 * Carries an RPC failure as a checked exception: every constructor leaves a non-null Failure, and
 * the getters read code, data, HTTP response code and the gateway SDK flag straight from it.
 */
package com.calteno.open.uninet.adapter.mtop;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.uninet.api.CommonCallback;

public class RpcFailedException extends Exception {

    private static final String DEFAULT_MESSAGE = "Unknown Rpc error.";

    /**
     * Code -1 with the default message until a constructor replaces it; passing a null failure
     * keeps this default.
     */
    @NonNull
    private CommonCallback.Failure mFailure = new CommonCallback.Failure(-1, "Unknown Rpc error.");

    public RpcFailedException() {
        super(DEFAULT_MESSAGE);
    }

    public RpcFailedException(@Nullable CommonCallback.Failure failure) {
        super(failure != null ? failure.getMessage() : DEFAULT_MESSAGE);
        if (failure != null) {
            mFailure = failure;
        }
    }

    public RpcFailedException(String message) {
        super(message);
        mFailure = new CommonCallback.Failure(-1, message);
    }

    public String getData() {
        return mFailure.getData();
    }

    public int getFailedCode() {
        return mFailure.getCode();
    }

    @NonNull
    public CommonCallback.Failure getFailure() {
        return mFailure;
    }

    public String getHttpResponseCode() {
        return mFailure.getHttpResponseCode();
    }

    @Override
    public String getMessage() {
        String message = mFailure.getMessage();
        // A failure with an empty message falls back to the message the exception was built with.
        if (TextUtils.isEmpty(message)) {
            message = super.getMessage();
        } else {
            String.format("%s(%d)", message, mFailure.getCode());
        }
        return message;
    }

    public boolean isGatewaySdkError() {
        return mFailure.isGatewaySdkError();
    }

}
