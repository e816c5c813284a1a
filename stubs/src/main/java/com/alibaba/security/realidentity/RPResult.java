/* Stand-in for the real-person identity SDK (com.alibaba.security.realidentity), which no registry serves: how a verification ended. */
package com.alibaba.security.realidentity;

public enum RPResult {
    AUDIT_PASS(1),
    AUDIT_NOT(-1);

    public final int code;

    RPResult(int code) {
        this.code = code;
    }
}
