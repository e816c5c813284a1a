/*
 * Stand-in for the Tingyun/NetworkBench APM agent (com.networkbench, not served by any registry here): the
 * byte-code hooks are plain pass-throughs and no data is collected or sent.
 */
package com.networkbench.agent.impl;

import android.content.Context;

public class NBSAppAgent {
    private final String licenseKey;
    private boolean locationServiceEnabled;

    private NBSAppAgent(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public static NBSAppAgent setLicenseKey(String licenseKey) {
        return new NBSAppAgent(licenseKey);
    }

    public NBSAppAgent withLocationServiceEnabled(boolean enabled) {
        locationServiceEnabled = enabled;
        return this;
    }

    public void start(Context context) {
    }
}
