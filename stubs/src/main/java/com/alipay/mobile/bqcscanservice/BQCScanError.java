/*
 * Stand-in for the Alipay camera scan service (com.alipay.mobile.bqcscanservice, not served by any registry here): an error the service reports.
 */
package com.alipay.mobile.bqcscanservice;

public class BQCScanError {
    public String msg;

    public BQCScanError(String msg) {
        this.msg = msg;
    }
}
