/*
 * Stand-in for Alibaba's PopLayer library (not served by any registry), written from its callers in this module.
 * It lives in the module because it listens to the app through androidx's LocalBroadcastManager.
 */
package com.alibaba.poplayer.track.module;

/** The tracking record of one pop-up: how long it took to load and why it went away. */
public class OnePopModule {
    public String loadTime;
    public OnePopLoseReasonCode loseReasonCode;
    public String loseReason;

    public enum OnePopLoseReasonCode {
        OnViewJSClose
    }
}
