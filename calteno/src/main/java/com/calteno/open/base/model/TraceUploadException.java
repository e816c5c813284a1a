/*
 * An exception that carries a numeric failure code, stored as its decimal string, together with a
 * message; toString prints both.
 */
package com.calteno.open.base.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class TraceUploadException extends Exception {
    private static transient IpChange $ipChange;
    private String code;
    private String msg;

    /**
     * The message is kept in its own field and is not passed to Exception, so this constructor
     * leaves getMessage() unset.
     */
    public TraceUploadException(int code, String msg) {
        this.code = String.valueOf(code);
        this.msg = msg;
    }

    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1325") ? (String) ipChange.ipc$dispatch("1325", new Object[]{this}) : "TraceUploadException{code='" + this.code + "', msg='" + this.msg + '\'' + '}';
    }
}
