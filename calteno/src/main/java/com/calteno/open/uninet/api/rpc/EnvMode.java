/*
 * Selects the server environment. Each constant carries a fixed integer code from 0 to 2, exposed
 * by getEnvMode.
 */
package com.calteno.open.uninet.api.rpc;

public enum EnvMode {

    ONLINE(0),// 线上

    PREPARE(1),// 预发

    TEST(2);    // 测试

    private final int envMode;

    EnvMode(int envMode) {
        this.envMode = envMode;
    }

    public final int getEnvMode() {
        return envMode;
    }
}
