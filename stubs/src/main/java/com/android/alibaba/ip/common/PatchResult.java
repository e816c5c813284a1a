/*
 * Stand-in for the hot-patch runtime's result of handling a patch (not served by any registry here): a code,
 * a message and the error, if any.
 */
package com.android.alibaba.ip.common;

public class PatchResult {
    public int resCode;
    public String msg;
    public Throwable t;

    public PatchResult(int resCode, String msg, Throwable t) {
        this.resCode = resCode;
        this.msg = msg;
        this.t = t;
    }
}
