/*
 * Thin wrapper over an IRpcAdapter that initializes it with Uninet's RPC config on construction,
 * then forwards async and sync calls unchanged.
 */
package com.calteno.open.uninet.api.rpc;

import com.calteno.open.uninet.api.Uninet;

public class RpcClient {
    private IRpcAdapter mRpcClient;

    public RpcClient(IRpcAdapter rpcClient) {
        mRpcClient = rpcClient;
        mRpcClient.init(Uninet.getRpcConfig());
    }

    /**
     * The Call handle from the adapter is not returned, so callers of this method cannot cancel
     * the request.
     */
    public void callAsync(RpcRequest request, RpcResponseCallback callback) {
        mRpcClient.callRpc(request, callback);
    }

    public RpcResponse callSync(RpcRequest request) {
        return mRpcClient.callRpc(request);
    }
}
