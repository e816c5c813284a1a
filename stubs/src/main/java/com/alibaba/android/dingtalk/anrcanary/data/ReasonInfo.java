/*
 * Stand-in for the DingTalk ANR canary library (not served by any registry here): why an ANR happened, with the signature that
 * groups equal ANRs; DISABLE stands for a canary that is switched off.
 */
package com.alibaba.android.dingtalk.anrcanary.data;

public class ReasonInfo {
    public static final ReasonInfo DISABLE = new ReasonInfo("disable");

    private final String signature;

    public ReasonInfo(String signature) {
        this.signature = signature;
    }

    public String getSignature() {
        return signature;
    }
}
