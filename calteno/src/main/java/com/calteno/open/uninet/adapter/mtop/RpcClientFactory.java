/*
 * Makes an RpcClient backed by an MtopAdapter. Both types build the same adapter, differing only
 * in the type it carries into response conversion. A null type throws NullPointerException at the
 * switch.
 */
package com.calteno.open.uninet.adapter.mtop;

import com.calteno.open.uninet.api.rpc.RpcClient;

public class RpcClientFactory {

    public enum RpcClientType {
        SECURE,
        COMMON
    }

    public static RpcClient create(RpcClientType type) {
        MtopAdapter adapter = null;
        switch (type) {
            case SECURE:
                adapter = new MtopAdapter(type);
                break;
            case COMMON:
                adapter = new MtopAdapter(type);
                break;
        }
        return new RpcClient(adapter);
    }
}
