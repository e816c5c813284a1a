/*
 * Pluggable RPC backend: configured through init, then called either asynchronously with a
 * callback or synchronously.
 */
package com.calteno.open.uninet.api.rpc;

public interface IRpcAdapter {

    Call callRpc(RpcRequest request, RpcResponseCallback callback);

    RpcResponse callRpc(RpcRequest request);

    void init(RpcConfig config);
}
