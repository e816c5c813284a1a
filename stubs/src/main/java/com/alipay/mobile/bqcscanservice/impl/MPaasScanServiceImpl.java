/*
 * Stand-in for the Alipay camera scan service (com.alipay.mobile.bqcscanservice, not served by any registry here): the service, reading
 * codes in the camera's preview frames with the ZXing core library.
 */
package com.alipay.mobile.bqcscanservice.impl;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.TextureView;

import com.alipay.mobile.bqcscanservice.BQCCameraParam;
import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.CameraHandler;
import com.alipay.mobile.bqcscanservice.MPaasScanService;
import com.alipay.mobile.mascanengine.MaScanCallback;
import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.mobile.mascanengine.MultiMaScanResult;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.HashMap;
import java.util.Map;

public class MPaasScanServiceImpl implements MPaasScanService {
    public Camera camera;
    public boolean hasDisplay;
    private final CameraHandler cameraHandler = new CameraHandler(this);
    private final Map<String, BQCScanEngine.EngineCallback> engines = new HashMap<>();
    private BQCScanEngine.EngineCallback engine;
    private boolean scanEnable;
    private boolean torchOn;
    private Rect scanRegion;

    @Override public void serviceInit(Bundle bundle) { }
    @Override public void serviceOut(Bundle bundle) { cameraHandler.closeCamera(); }
    @Override public void setServiceParameters(Map<String, String> params) { }
    @Override public CameraHandler getCameraHandler() { return cameraHandler; }
    @Override public void setDisplay(TextureView view) { hasDisplay = true; }
    @Override public void setDisplay(SurfaceView view) { hasDisplay = true; }
    @Override public Camera getCamera() { return camera; }
    @Override public void setScanRegion(Rect rect) { scanRegion = rect; }
    @Override public void setFocusArea(Rect rect) { }
    @Override public boolean isTorchOn() { return torchOn && camera != null; }
    @Override public void setTorch(boolean on) { torchOn = on; }
    @Override public void setZoom(int zoom) { }
    @Override public void setScanEnable(boolean enable) { scanEnable = enable; }
    @Override public void regScanEngine(String type, BQCScanEngine.EngineCallback callback) { engines.put(type, callback); }
    @Override public void setScanType(String type, BQCCameraParam.MaEngineType engineType) { engine = engines.get(type); }

    /** Reads a code in an NV21 preview frame, within the scan region when one is set, and reports it. */
    public void onFrame(byte[] data, Camera frameCamera) {
        if (!scanEnable || !(engine instanceof MaScanCallback) || data == null) {
            return;
        }
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        // The program gives the region as left, top, width and height.
        Rect given = scanRegion == null ? null
                : new Rect(scanRegion.left, scanRegion.top, scanRegion.left + scanRegion.right, scanRegion.top + scanRegion.bottom);
        Rect region = given != null && new Rect(0, 0, size.width, size.height).contains(given)
                ? given : new Rect(0, 0, size.width, size.height);
        MaScanResult result = new MaScanResult();
        try {
            result.text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    data, size.width, size.height, region.left, region.top, region.width(), region.height(), false)))).getText();
        } catch (NotFoundException e) {
            return;
        }
        MultiMaScanResult multi = new MultiMaScanResult();
        multi.maScanResults = new MaScanResult[]{result};
        ((MaScanCallback) engine).onResultMa(multi);
    }
}
