/*
 * Stand-in for the DingTalk ANR canary library (not served by any registry here): what a dump found about an ANR.
 */
package com.alibaba.android.dingtalk.anrcanary.data;

public class ANRInfo {
    private final ReasonInfo anrReasonInfo;

    private ANRInfo(ReasonInfo anrReasonInfo) {
        this.anrReasonInfo = anrReasonInfo;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public ReasonInfo getAnrReasonInfo() {
        return anrReasonInfo;
    }

    public static final class Builder {
        private ReasonInfo anrReasonInfo;

        public Builder anrReasonInfo(ReasonInfo reasonInfo) {
            anrReasonInfo = reasonInfo;
            return this;
        }

        public ANRInfo build() {
            return new ANRInfo(anrReasonInfo);
        }
    }
}
