/*
 * Hook that sees a request together with its response and returns a non-null response. It may
 * throw NeedRetryException to ask for the call to be retried.
 */
package com.calteno.open.uninet.api.rpc;

import androidx.annotation.NonNull;

import com.calteno.open.uninet.api.NeedRetryException;

public interface IRpcResponseInterceptor {
    @NonNull
    RpcResponse intercept(@NonNull RpcRequest request, @NonNull RpcResponse response) throws NeedRetryException;
}
