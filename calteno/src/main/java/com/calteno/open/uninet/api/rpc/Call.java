/*
 * Handle for an in-flight RPC, returned by callRpc, that lets the caller cancel it.
 */
package com.calteno.open.uninet.api.rpc;

public interface Call {
    void cancel();
}
