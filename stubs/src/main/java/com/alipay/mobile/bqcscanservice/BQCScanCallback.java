/*
 * Stand-in for the Alipay camera scan service (com.alipay.mobile.bqcscanservice, not served by any registry here): what the service tells its page about the camera and the service.
 */
package com.alipay.mobile.bqcscanservice;

public interface BQCScanCallback {
    String getBizToken();
    void onEngineLoadSuccess();
    void onCameraOpened();
    void onCameraAutoFocus(boolean success);
    void onCameraClose();
    void onCameraErrorResult(int errCode);
    void onCameraFrameRecognized(boolean recognizeSuccess, long recognizeTime);
    void onCameraManualFocusResult(boolean result);
    void onCameraParametersSetFailed();
    void onCameraReady();
    void onError(BQCScanError error);
    void onFirstFrameRecognized();
    void onOuterEnvDetected(boolean isOuter);
    void onParametersConfirmed();
    void onParametersSetted(long postCode);
    void onPreOpenCamera();
    void onPreviewFrameShow();
    void onSetEnable();
    void onStartingPreview();
    void onSurfaceAvaliable();
    void onSurfaceUpdated();
}
