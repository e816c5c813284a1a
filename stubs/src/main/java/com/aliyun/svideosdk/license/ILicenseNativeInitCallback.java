/* Stand-in for the Aliyun short-video SDK's licence callback (the SDK is not served). */
package com.aliyun.svideosdk.license;

public interface ILicenseNativeInitCallback {
    void onSuccess(String privateKey, long time, long duration, long timeInterval);

    void onError(int code, String errorMsg);
}
