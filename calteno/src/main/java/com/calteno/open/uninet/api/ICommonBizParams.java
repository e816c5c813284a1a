/*
 * Returns the business parameter map for one RpcRequest, its parameters and API name.
 */
package com.calteno.open.uninet.api;

import com.calteno.open.uninet.api.rpc.RpcRequest;

import java.util.Map;

public interface ICommonBizParams {

    Map<String, String> get(RpcRequest rpcRequest, Map<String, String> params, String api);
}
