/*
 * Declares no members of its own and only extends CommonCallback.
 */
package com.calteno.open.uninet.api.rpc;

import com.calteno.open.uninet.api.CommonCallback;

public interface RpcResponseCallback extends CommonCallback {


}
