/*
 * Handles a forced logout, receiving the related RpcResponse.
 */
package com.calteno.open.account;

import com.calteno.open.uninet.api.rpc.RpcResponse;

public interface IForceLogoutHandler {
    void onForceLogout(RpcResponse response);
}
