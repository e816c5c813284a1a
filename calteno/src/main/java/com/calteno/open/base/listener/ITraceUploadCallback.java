/*
 * Receives either the result of a trace upload or the exception describing why it failed.
 */
package com.calteno.open.base.listener;

import com.calteno.open.base.model.TraceUploadException;

import unnamed.TraceUploadResult;

public interface ITraceUploadCallback {
    void onSuccess(TraceUploadResult result);

    void onFail(TraceUploadException ex);
}
