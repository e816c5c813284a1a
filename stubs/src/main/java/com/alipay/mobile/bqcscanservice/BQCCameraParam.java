/*
 * Stand-in for the Alipay camera scan service (com.alipay.mobile.bqcscanservice, not served by any registry here): camera and engine settings.
 */
package com.alipay.mobile.bqcscanservice;

public class BQCCameraParam {
    public enum MaEngineType {
        DEFAULT
    }
}
