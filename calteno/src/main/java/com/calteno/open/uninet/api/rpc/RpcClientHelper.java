/*
 * Lazily created singleton holding one secure and one common RpcClient, both built by
 * RpcClientFactory when Singleton is first accessed. The static getters return those same two
 * instances every time.
 */
package com.calteno.open.uninet.api.rpc;

import com.calteno.open.uninet.adapter.mtop.RpcClientFactory;

public class RpcClientHelper {
    private final RpcClient mSecuredClient;
    private final RpcClient mCommonClient;

    /**
     * The secure client is created before the common one, and each is created only once, when the
     * singleton instance is built.
     */
    private RpcClientHelper() {
        mSecuredClient = RpcClientFactory.create(RpcClientFactory.RpcClientType.SECURE);
        mCommonClient = RpcClientFactory.create(RpcClientFactory.RpcClientType.COMMON);
    }

    public static RpcClient getCommonClient() {
        return getInstance().mCommonClient;
    }

    public static RpcClientHelper getInstance() {
        return Singleton.INSTANCE;
    }

    public static RpcClient getSecuredClient() {
        return getInstance().mSecuredClient;
    }

    public static class Singleton {
        public static final RpcClientHelper INSTANCE = new RpcClientHelper();

        private Singleton() {
        }
    }
}
