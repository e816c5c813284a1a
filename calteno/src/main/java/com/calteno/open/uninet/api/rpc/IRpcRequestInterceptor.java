/*
 * Hook that may rewrite an outgoing RpcRequest; it must return a non-null request.
 */
package com.calteno.open.uninet.api.rpc;

import androidx.annotation.NonNull;

public interface IRpcRequestInterceptor {
    @NonNull
    RpcRequest intercept(RpcRequest request);
}
