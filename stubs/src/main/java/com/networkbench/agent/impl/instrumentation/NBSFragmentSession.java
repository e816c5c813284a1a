/*
 * Stand-in for the Tingyun/NetworkBench APM agent (com.networkbench, not served by any registry here): the
 * byte-code hooks are plain pass-throughs and no data is collected or sent.
 */
package com.networkbench.agent.impl.instrumentation;

public class NBSFragmentSession {
    private static final NBSFragmentSession INSTANCE = new NBSFragmentSession();

    public static NBSFragmentSession getInstance() {
        return INSTANCE;
    }

    public void fragmentSessionStarted(String fragment) {
    }

    public void fragmentSessionStopped(String fragment, boolean visible) {
    }
}
