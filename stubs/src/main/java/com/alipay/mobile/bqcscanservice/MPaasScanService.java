/*
 * Stand-in for the Alipay camera scan service (com.alipay.mobile.bqcscanservice, not served by any registry here): the service a scan page drives.
 */
package com.alipay.mobile.bqcscanservice;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.TextureView;

import java.util.Map;

public interface MPaasScanService {
    void serviceInit(Bundle bundle);
    void serviceOut(Bundle bundle);
    void setServiceParameters(Map<String, String> params);
    CameraHandler getCameraHandler();
    void setDisplay(TextureView view);
    void setDisplay(SurfaceView view);
    Camera getCamera();
    void setScanRegion(Rect rect);
    void setFocusArea(Rect rect);
    boolean isTorchOn();
    void setTorch(boolean on);
    void setZoom(int zoom);
    void setScanEnable(boolean enable);
    void regScanEngine(String type, BQCScanEngine.EngineCallback callback);
    void setScanType(String type, BQCCameraParam.MaEngineType engineType);
}
