/*
 * Stand-in for the Alipay camera scan service (com.alipay.mobile.bqcscanservice, not served by any registry here): opens and closes the
 * platform camera for the service.
 */
package com.alipay.mobile.bqcscanservice;

import android.content.Context;
import android.hardware.Camera;

import java.util.Map;

public class CameraHandler {
    public static boolean mConsiderContext;

    private final com.alipay.mobile.bqcscanservice.impl.MPaasScanServiceImpl service;
    private BQCScanCallback callback;
    private int cameraId;
    private long postcode;
    private boolean frameShown;

    public CameraHandler(com.alipay.mobile.bqcscanservice.impl.MPaasScanServiceImpl service) {
        this.service = service;
    }

    public void init(Context context, BQCScanCallback callback, int cameraId) {
        this.callback = callback;
        this.cameraId = cameraId;
    }

    /** Opens the camera and reports its parameters; a camera that the device lacks is reported as an error. */
    public void configAndOpenCamera(Map<String, Object> options) {
        callback.onPreOpenCamera();
        if (cameraId >= Camera.getNumberOfCameras()) {
            callback.onError(new BQCScanError("Requested camera does not exist"));
            return;
        }
        service.camera = Camera.open(cameraId);
        callback.onCameraOpened();
        callback.onParametersSetted(++postcode);
        callback.onSurfaceAvaliable();
    }

    /** Starts the preview once a display is set, and hands each preview frame to the service; the first tells the page it shows. */
    public void onSurfaceViewAvailable() {
        Camera camera = service.camera;
        if (camera == null || !service.hasDisplay) {
            return;
        }
        frameShown = false;
        camera.setPreviewCallback((data, frameCamera) -> {
            if (!frameShown) {
                frameShown = true;
                callback.onPreviewFrameShow();
            }
            service.onFrame(data, frameCamera);
        });
        camera.startPreview();
    }

    public void closeCamera() {
        if (service.camera != null) {
            service.camera.setPreviewCallback(null);
            service.camera.stopPreview();
            service.camera.release();
            service.camera = null;
            callback.onCameraClose();
        }
    }

    public void release(long postcode) {
        closeCamera();
    }
}
