/*
 * Runs a camera screen that scans codes through the mPaaS scan service. onCreate builds the
 * service, its camera handler and a ScanHandler, then opens the camera at once if the camera
 * permission is already held, or asks for it first. Preview output goes to a SurfaceView or a
 * TextureView, picked by ScanResultHandler.isSkiaGlRenderer(). configPreviewAndRecognitionEngine
 * does its work only once the service has reported its parameters (bqcServiceSetup) and the chosen
 * view is ready, so whichever event comes last does the binding. The flags pauseOrResume,
 * firstAutoStarted and scanSuccess are shared by the lifecycle methods and the service callbacks,
 * and decide when to restart the camera and when to drop events.
 */
package com.calteno.open.scanner;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.ma.MaLogger;
import com.alipay.mobile.bqcscanservice.BQCCameraParam;
import com.alipay.mobile.bqcscanservice.BQCScanCallback;
import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.BQCScanError;
import com.alipay.mobile.bqcscanservice.CameraHandler;
import com.alipay.mobile.bqcscanservice.MPaasScanService;
import com.alipay.mobile.bqcscanservice.impl.MPaasScanServiceImpl;
import com.alipay.mobile.mascanengine.IOnMaSDKDecodeInfo;
import com.alipay.mobile.mascanengine.MaScanCallback;
import com.alipay.mobile.mascanengine.MultiMaScanResult;
import com.calteno.open.framework.ui.dialog.CommonDialogFragment;
import com.calteno.open.parallax.ParallaxBack;
import com.calteno.open.scanner.util.ScanHandler;
import com.calteno.open.scanner.util.ScanType;
import com.calteno.open.scanner.widget.APTextureView;
import com.calteno.open.scanner.widget.ScanToolTopView;
import com.calteno.open.seer.annotation.Page;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.devconfig.IDevConfigService;
import com.calteno.open.service.module.services.floating.FloatingHide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppContextHolder3;
import unnamed.AutoZoomOperator;
import unnamed.FontLoader;
import unnamed.Logger4;
import unnamed.R;
import unnamed.ScanResultHandler;
import unnamed.StatusBarUtils;

/**
 * Shows a full-screen code scanner. The service callbacks, the top-view callbacks and the Activity
 * lifecycle all read and change the same fields declared below.
 */
@Route(path = "/scan/qrcode")
@Page(bizPage = "scan_page")
@FloatingHide({1, 3, 4})
@ParallaxBack
public class ScanActivity extends FragmentActivity implements ScanHandler.ScanResultCallbackProducer {

    private static final String TAG = ScanActivity.class.getSimpleName();

    // Request code passed to requestPermissions; onRequestPermissionsResult acts only on results
    // that carry this same code.
    private static final int REQUEST_CAMERA_CODE = 1281;


    // Drives gradual zoom for startContinueZoom and is released in onDestroy.
    private AutoZoomOperator autoZoomOperator;

    /**
     * 扫码类型
     */
    private ScanType mScanType = ScanType.SCAN_MA;

    private SurfaceView mSurfaceView;
    @Nullable
    private SurfaceHolder mSurfaceHolder;
    private APTextureView mTextureView;
    // Engine type passed with mScanType to ScanHandler.setScanType; it changes only through
    // setScanType.
    private BQCCameraParam.MaEngineType mEngineType = BQCCameraParam.MaEngineType.DEFAULT;
    // Set when onCreate or a permission grant has already started the camera. This keeps the
    // onResume that follows from opening it a second time. onPause clears it, so later resumes
    // restart the camera.
    private boolean firstAutoStarted =  false;//是否第一次自动开启预览
    private boolean isPermissionGranted = false;

    // The service callbacks check for -1 and drop errors, preview-shown and surface-available
    // events while the screen is paused.
    private int pauseOrResume = 0; //OnPause:-1,OnResume:1

    private ScanToolTopView mScanTopView;

    // True once a code has been read. It blocks the restart in onResume and the re-enable in
    // setScanType until restartScan clears it.
    private boolean scanSuccess = false;

    // Value from onParametersSetted, handed back to cameraScanHandler.release in onPause. It stays
    // -1 if the service never reported its parameters.
    private long postcode = -1;
    // Chooses SurfaceView (true) or APTextureView (false) as the preview target, and is sent to
    // the service as "scan_use_new_surface".
    private boolean mUseNewSurface = false;
    private ScanHandler scanHandler;


    /**
     * Scan service
     */
    private MPaasScanService bqcScanService;
    // Set only in onServiceSetupDone. It is one of the two conditions
    // configPreviewAndRecognitionEngine waits for.
    private boolean bqcServiceSetup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers the engine logger first, so engine log lines written during the service setup
        // below are already forwarded.
        setScanWidgetConfig();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        overridePendingTransition(0, 0);        // 去掉activity切换动画
        ScanResultHandler.setTransparentStatusBar(this);

        setContentView(R.layout.activity_scan);
        StatusBarUtils.setStatusBarMode(this, true);

        mUseNewSurface = ScanResultHandler.isSkiaGlRenderer();
        autoZoomOperator = new AutoZoomOperator(this);

        //配置扫描引擎
        bqcScanService = new MPaasScanServiceImpl();
        // The service must be initialised and given its parameters before getCameraHandler is
        // called and before any camera is opened.
        bqcScanService.serviceInit(null);
        Map<String, String> params = new HashMap<>(1);
        params.put("scan_use_new_surface", (mUseNewSurface ? "yes" : "no"));
        bqcScanService.setServiceParameters(params);
        cameraScanHandler = bqcScanService.getCameraHandler();

        scanHandler = new ScanHandler();
        scanHandler.setBqcScanService(bqcScanService);

        //权限校验
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_CODE);
        } else {
            isPermissionGranted = true;
            firstAutoStarted = true;
            try {
                // Runs before initViews, so mTextureView and mScanTopView are still null here.
                // Binding the display waits for configPreviewAndRecognitionEngine.
                autoStartScan();
            } catch (Exception e) {
                Logger4.error(TAG, "autoStartScan: Exception " + e.getMessage());
            }
        }
        // Finds the preview view and top view. It also tries the engine binding right away, which
        // only succeeds if the service callback has already arrived.
        initViews();
    }

    private void autoStartScan() {
        autoStartScan(0);
    }

    private CameraHandler cameraScanHandler;

    // cameraId 0 is the default camera. 1 is used only by the front-camera retry in
    // showFrontCameraScanGuideDialog, which also sets the static CameraHandler.mConsiderContext
    // flag. Nothing in this class ever sets that flag back. The order is init with bqcCallback,
    // then give ScanHandler this Activity as context and result-callback producer, then open the
    // camera through startPreview.
    private void autoStartScan(int cameraId) {
        //do preview
        if (cameraId == 1) {
            CameraHandler.mConsiderContext = true;
        }
        cameraScanHandler.init(this, bqcCallback, cameraId);
        scanHandler.setContext(this, this);
        startPreview();
    }

    /**
     * 相机与扫码服务回调
     */
    private BQCScanCallback bqcCallback = new BQCScanCallback() {

        @Override
        public String getBizToken() {
            return null;
        }

        @Override
        public void onEngineLoadSuccess() {

        }

        @Override
        public void onCameraOpened() {

        }

        @Override
        public void onCameraAutoFocus(boolean success) {

        }

        @Override
        public void onCameraClose() {

        }

        @Override
        public void onCameraErrorResult(int errCode) {
        }

        @Override
        public void onCameraFrameRecognized(boolean recognizeSuccess, long recognizeTime) {

        }

        @Override
        public void onCameraManualFocusResult(boolean result) {

        }

        @Override
        public void onCameraParametersSetFailed() {

        }

        @Override
        public void onCameraReady() {

        }

        // Returns early while paused or finishing, so no dialog opens over a screen that is going
        // away.
        @Override
        public void onError(BQCScanError error) {

            Logger4.debug(TAG, "onError(),error=" + error.msg);
            if (pauseOrResume == -1) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            // The message must equal this text exactly to offer the front-camera retry. Any other
            // error shows a dialog whose OK button finishes the Activity.
            if (TextUtils.equals(error.msg, "Requested camera does not exist")) {
                runOnUiThread(() -> showBackCameraError());
            } else {
                runOnUiThread(() -> showCameraOpenError());
            }
        }

        @Override
        public void onFirstFrameRecognized() {

        }

        @Override
        public void onOuterEnvDetected(boolean isOuter) {

        }

        @Override
        public void onParametersConfirmed() {

        }

        // Fires when the service has applied its parameters. postCode is kept so onPause can
        // release the camera with it.
        @Override
        public void onParametersSetted(long postCode) {
            if (isFinishing()) {
                return;
            }
            runOnUiThread(() -> onServiceSetupDone(postCode));
        }

        @Override
        public void onPreOpenCamera() {

        }

        // Each time a preview frame is shown, the scan and focus regions are applied again on the
        // UI thread, because initScanRect reads view sizes.
        @Override
        public void onPreviewFrameShow() {
            if (pauseOrResume == -1) {
                return;
            }
            if (isFinishing()) {
                return;
            }

            runOnUiThread(() -> initScanRectAfterPreview());
        }

        @Override
        public void onSetEnable() {

        }

        @Override
        public void onStartingPreview() {

        }

        // Tells the camera handler that the surface is ready, unless the screen is paused.
        @Override
        public void onSurfaceAvaliable() {
            if (pauseOrResume == -1) {
                return;
            }
            if (bqcScanService != null) {
                cameraScanHandler.onSurfaceViewAvailable();
            }
        }

        @Override
        public void onSurfaceUpdated() {

        }

        // One of the two paths that can finish engine binding. The other is a preview view
        // becoming ready in initViews or surfaceCreated.
        private void onServiceSetupDone(long postCode) {
            ScanActivity.this.postcode = postCode;
            bqcServiceSetup = true;
            configPreviewAndRecognitionEngine();
        }

        private void showCameraOpenError() {
            showAlertDialog(getString(R.string.scan_camera_open_error));
        }

        private void showBackCameraError() {
            showFrontCameraScanGuideDialog(getString(R.string.scan_back_camera_error_msg));
        }

        private void initScanRectAfterPreview() {
            ScanActivity.this.initScanRect();
        }
    };


    // Can be called from three places and does nothing until both conditions are met, so the last
    // one to arrive does the binding. In texture mode those are mTextureView being set and the
    // service being set up. In surface mode they are the service being set up and a live
    // SurfaceHolder. Then it sets the display, notifies the camera handler, configures the engine
    // and forces setScanType so scanning starts with the current type.
    private void configPreviewAndRecognitionEngine() {
        //set preview view
        if (!mUseNewSurface) {
            if ((mTextureView != null) && bqcServiceSetup) {
                bqcScanService.setDisplay(mTextureView);
                cameraScanHandler.onSurfaceViewAvailable();
                if (scanHandler == null) {
                    scanHandler = new ScanHandler();
                    scanHandler.setBqcScanService(bqcScanService);
                }
                scanHandler.configEngine(false);
                setScanType(mScanType, mEngineType, true);
            }
        } else {
            if (bqcServiceSetup && mSurfaceHolder != null) {
                if (scanHandler == null) {
                    scanHandler = new ScanHandler();
                    scanHandler.setBqcScanService(bqcScanService);
                }
                bqcScanService.setDisplay(mSurfaceView);
                cameraScanHandler.onSurfaceViewAvailable();
                scanHandler.configEngine(false);
                setScanType(mScanType, mEngineType, true);
            }
        }
    }

    // Builds the camera options map that startPreview extends and passes to configAndOpenCamera.
    // The merge_camera_param string is passed through without change.
    private Map<String, Object> initCameraControlParams() {
        Map<String, Object> cameraLimitControlParams = new HashMap<>(3);

        //配置不支持原图尺寸
        cameraLimitControlParams.put("support_picture_size", "no");
        //配置不支持兼容模式
        cameraLimitControlParams.put("enable_compatible", "no");

        //建议配置需要配置的相机参数
        String param = ",,,,yes,,no,wx,,";
        cameraLimitControlParams.put("merge_camera_param", param);
        return cameraLimitControlParams;
    }

    @Nullable
    private Rect scanRect;

    // Reads the preview view's current pixel size, so it must run after layout. That is why it is
    // triggered from onPreviewFrameShow.
    private void initScanRect() {
        int surfaceWidth = 0;
        int surfaceHeight = 0;
        if (!mUseNewSurface) {
            surfaceWidth = mTextureView.getWidth();
            surfaceHeight = mTextureView.getHeight();
        } else {
            surfaceWidth = mSurfaceView.getWidth();
            surfaceHeight = mSurfaceView.getHeight();
        }

        mScanTopView.onStartScan();
        // The scan rectangle is worked out only once, from the camera and the first surface size,
        // and reused on later preview-shown events. A size change later does not recompute it.
        if (scanRect == null) {
            scanRect = mScanTopView.getScanRect(bqcScanService.getCamera(), surfaceWidth, surfaceHeight);
            float cropWidth = mScanTopView.getCropWidth();
            Logger4.debug(TAG, "cropWidth: " + cropWidth);
        }

        bqcScanService.setScanRegion(scanRect);
        Rect focusRect = mScanTopView.getScanRegion();
        // The focus area comes from the top view's scan region, which can differ from the decode
        // region in scanRect.
        bqcScanService.setFocusArea(focusRect);
    }

    private void initViews() {
        Logger4.debug(TAG, "mUseNewSurface= " + mUseNewSurface);
        if (mUseNewSurface) {
            mSurfaceView = (SurfaceView) findViewById(R.id.surfaceView);
            mSurfaceView.setVisibility(View.VISIBLE);
            // In surface mode the holder is stored when created and cleared when destroyed.
            // configPreviewAndRecognitionEngine treats a null holder as not ready.
            mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    mSurfaceHolder = holder;
                    configPreviewAndRecognitionEngine();
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                           int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    mSurfaceHolder = null;
                }
            });
        } else {
            mTextureView = (APTextureView) findViewById(R.id.textureView);
            mTextureView.setVisibility(View.VISIBLE);
        }
        // Needed in texture mode, where no surface callback will trigger the binding. In surface
        // mode it normally does nothing yet, because the holder is still null.
        configPreviewAndRecognitionEngine();

        mScanTopView = (ScanToolTopView) findViewById(R.id.top_view);
        // The top view gets the callback first and then the Activity. It uses them for preview
        // control, torch and scan-success signals.
        mScanTopView.setTopViewCallback(topViewCallback);
        mScanTopView.attachActivity(this);
    }

    // Sends the scan engine's MaLogger output to Logger4. Any Throwable during registration is
    // caught, so a logging failure cannot stop the screen from opening.
    private void setScanWidgetConfig() {
        try {
            MaLogger.registerLogger(new MaLogger.MaEngineLogger() {

                public Boolean debuggableCache;

                @Override
                public void d(String tag, String text) {
                    Logger4.debug(tag, text);
                }

                @Override
                public void e(String tag, String text) {
                    Logger4.error(tag, text);
                }

                @Override
                public void e(String tag, String text, Throwable throwable) {
                    Logger4.error(tag, text, throwable);
                }

                @Override
                public void i(String tag, String text) {
                    Logger4.info(tag, text);
                }

                @Override
                public boolean isDebuggable() {
                    // Worked out on the first call and cached after that. It is true in a debug
                    // build, or when ServiceManager returns a non-null IDevConfigService.
                    if (debuggableCache == null) {
                        debuggableCache = AppContextHolder3.isDebug()
                                || ServiceManager.instance.getService(IDevConfigService.class) != null;
                    }
                    return debuggableCache;
                }

                @Override
                public void v(String tag, String text) {
                    Logger4.verbose(tag, text);
                }

                @Override
                public void w(String tag, String text) {
                    Logger4.warn(tag, text);
                }
            });
        } catch (Throwable e) {
        }
    }

    // Handles requests from the top view. startPreview starts the camera only when the service
    // currently has no open camera, so an open camera is not opened again.
    private ScanToolTopView.TopViewCallback topViewCallback = new ScanToolTopView.TopViewCallback() {
        @Override
        public void startPreview() {
            if (scanHandler == null) {
                scanHandler = new ScanHandler();
                scanHandler.setBqcScanService(bqcScanService);
            }

            if (bqcScanService != null) {
                if (bqcScanService.getCamera() == null) {
                    autoStartScan();
                }
            }
        }

        @Override
        public void stopPreview(boolean removeFlash) {
            realStopPreview();
        }

        @Override
        public boolean turnTorch() {
            if (bqcScanService != null) {
                // Flips the torch, then reads the state back from the service instead of assuming
                // the flip worked. It returns false when there is no service.
                boolean isTorchOn = bqcScanService.isTorchOn();
                bqcScanService.setTorch(!isTorchOn);
                return bqcScanService.isTorchOn();
            }
            return false;
        }

        @Override
        public void clearSurface() {
        }

        @Override
        public void scanSuccess() {
            scanSuccess = true;
        }

        @Override
        public void turnEnvDetection(boolean enable) {
        }
    };

    // Closes the camera first and then disables frame scanning in ScanHandler. Used by onPause and
    // by the top view's stopPreview.
    private void realStopPreview() {
        cameraScanHandler.closeCamera();
        scanHandler.disableScan();
    }


    // Shows an error dialog whose only button closes the Activity.
    private void showAlertDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(msg)
                .setPositiveButton(getString(R.string.scan_ok), (dialog, id) -> finish());
        builder.show();
    }

    /**
     * 后置只有前置，提示用户使用前置摄像头。
     */
    private void showFrontCameraScanGuideDialog(String msg) {
        // The cancel button closes the Activity. The positive button retries with camera 1 through
        // autoStartScan(1).
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(msg)
                .setNegativeButton(getString(R.string.scan_cancel),
                        (dialog, id) -> finish()).
                setPositiveButton(getString(R.string.scan_back_camera_error_btn), (dialog, id) -> {
                    autoStartScan(1);
                });
        builder.show();
    }

    public boolean isTorchOn() {
        return bqcScanService != null && bqcScanService.isTorchOn();
    }

    // Shuts down the service and unregisters the engine logger. It then detaches ScanHandler and
    // the top view from this Activity and releases auto-zoom. Each step is guarded, in case
    // onCreate did not finish creating that object.
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bqcScanService != null) {
            bqcScanService.serviceOut(null);
        }
        MaLogger.unRegisterLogger();

        if (scanHandler != null) {
            scanHandler.removeContext();
            scanHandler.destroy();
        }

        if (mScanTopView != null) {
            mScanTopView.detachActivity();
        }

        if (autoZoomOperator != null) {
            autoZoomOperator.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the screen as paused, so late service callbacks are dropped, and clears
        // firstAutoStarted so the next onResume reopens the camera.
        pauseOrResume = -1;
        firstAutoStarted = false;

        // The camera was only opened if the permission was granted, so stopping is skipped
        // otherwise.
        if (isPermissionGranted) {
            realStopPreview();
        }
        if (bqcScanService != null && cameraScanHandler != null) {
            // Releases the camera with the postcode from onParametersSetted, or -1 if that
            // callback never came.
            cameraScanHandler.release(postcode);
        }
        if (scanHandler != null) {
            scanHandler.reset();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_CODE) {
            // The loop is bounded by both arrays, so a results array shorter than the permissions
            // array is not read past its end.
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (TextUtils.equals(permissions[i], Manifest.permission.CAMERA)) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        // 没有权限
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            showPermissionDeniedAndRequest();
                        }
                    } else {
                        isPermissionGranted = true;
                        // Set before starting, so the onResume that follows this result does not
                        // open the camera again.
                        firstAutoStarted = true;
                        try {
                            autoStartScan();
                        } catch (Exception e) {
                            Logger4.error(TAG, "autoStartScan: Exception " + e.getMessage());
                        }
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        pauseOrResume = 1;
        if (scanHandler == null) {
            scanHandler = new ScanHandler();
            scanHandler.setBqcScanService(bqcScanService);
        }

        // Reopens the camera after a pause only when all four hold. The start path has not already
        // run, no code has been read yet, the views exist, and the permission is held.
        if (!firstAutoStarted && !scanSuccess && mScanTopView != null && isPermissionGranted) {
            try {
                autoStartScan();
            } catch (Exception e) {
                Logger4.error(TAG, "autoStartScan: Exception " + e.getMessage());
            }
        }
    }

    // Resumes frame scanning after a result and clears scanSuccess, so later resumes and type
    // changes may start scanning again. It does nothing if there is no ScanHandler.
    public void restartScan() {
        if (scanHandler != null) {
            scanHandler.enableScan();
            scanSuccess = false;
        }
    }


    // Skips the work when the type is unchanged, unless forceRefresh is set. It disables scanning
    // while the type and engine are swapped. It turns scanning back on only if no result has been
    // taken, so a read code is not followed by more decoding.
    public void setScanType(ScanType scanType, BQCCameraParam.MaEngineType engineType, boolean forceRefresh) {
        if (!forceRefresh && mScanType == scanType) {
            return;
        }

        if (bqcScanService == null) {
            return;
        }

        scanHandler.disableScan();
        mScanType = scanType;
        mEngineType = engineType;
        scanHandler.setScanType(scanType, mEngineType);

        //继续开启取帧线程
        if (!scanSuccess) {
            scanHandler.enableScan();
        }
    }

    // Starts gradual zoom toward the given level through AutoZoomOperator, with 0 as the second
    // argument.
    public void startContinueZoom(int zoom) {
        if (autoZoomOperator != null) {
            autoZoomOperator.startZoom(zoom, 0);
        }
    }

    public void setZoom(int zoom) {
        if (bqcScanService != null) {
            bqcScanService.setZoom(zoom);
        }
    }

    // Calls the service's setZoom with Integer.MIN_VALUE instead of an actual zoom level.
    public void revertZoom() {
        if (bqcScanService != null) {
            bqcScanService.setZoom(Integer.MIN_VALUE);
        }
    }

    // ScanHandler asks for this callback per scan type. Only SCAN_MA gets one. Every other type
    // gets null.
    @Override
    public BQCScanEngine.EngineCallback makeScanResultCallback(ScanType scanType) {
        if (scanType == ScanType.SCAN_MA) {
            return new MaScanCallbackWithDecodeInfoSupport() {
                @Override
                public void onResultMa(MultiMaScanResult multiMaScanResult) {
                    // The success flag is set before anything else, so onResume and setScanType
                    // will not turn scanning back on. Scanning is then disabled so no more frames
                    // are decoded before the top view handles the result.
                    scanSuccess = true;
                    if (scanHandler != null) {
                        scanHandler.disableScan();
                        scanHandler.onScanSuccess();
                    }
                    if (null != mScanTopView) {
                        mScanTopView.onResultMa(multiMaScanResult);
                    }
                }

                @Override
                public void onScanResultType(int codeType, MultiMaScanResult result) {
                }

                @Override
                public void onLostMaPosition() {
                }

                @Override
                public void onGetMaPosition(int codeX, int codeY, int codeDirection) {
                }

                @Override
                public void onGetWhetherFrameBlur(float variance, float threshold, boolean whetherFrameBlur) {
                }


                @Override
                public void onGetWhetherFrameBlurSVM(boolean whetherFrameBlur, long timeUseMs, long timeStamp) {
                }

                @Override
                public void onGetRecognizeStage(int stage) {
                }

                // Forwards the engine's average-gray value to the top view.
                @Override
                public void onGetAvgGray(int i) {
                    if (null != mScanTopView) {
                        mScanTopView.onGetAvgGray(i);
                    }
                }

                // Forwards the proportion value from the engine to the top view.
                @Override
                public void onGetMaProportion(float v) {
                    if (null != mScanTopView) {
                        mScanTopView.onGetMaProportion(v);
                    }
                }

                @Override
                public void onGetMaProportionAndSource(float proportion, int source) {
                }

                @Override
                public boolean onMaCodeInterceptor(List<String> listDecode) {
                    // Returns false for every decoded list.
                    return false;
                }

            };
        } else {
            return null;
        }
    }

    // Adds frame callback support to the base camera options, opens the camera through the
    // handler, then enables scanning on the service.
    public void startPreview() {
        Map<String, Object> openOptions = initCameraControlParams();

        openOptions.put("key_support_frame_callback", "yes");
        cameraScanHandler.configAndOpenCamera(openOptions);
        bqcScanService.setScanEnable(true);
    }

    // Shows a one-button dialog that finishes the Activity. It cannot be dismissed by tapping
    // outside, and it is skipped if the Activity is already finishing.
    public void showPermissionDenied() {
        if (!isFinishing()) {
            CommonDialogFragment.Builder builder = new CommonDialogFragment.Builder(getSupportFragmentManager());
            CommonDialogFragment dialogFragment = builder.setLayoutRes(R.layout.layout_title_content_single_button_dialog)
                    .setDimAmountWithContext(this, 0.75f)
                    .setOnBindViewListener(viewHolder -> {
                        viewHolder.setVisibility(R.id.tv_content, View.GONE);
                        viewHolder.setTextRes(R.id.tv_title, R.string.scan_camera_no_permission);
                        viewHolder.setText2(R.id.btn_left, getString(R.string.scan_ok));
                        viewHolder.setTextColor2(R.id.btn_left, Color.parseColor("#1683FB"));
                    })
                    .setOnViewClickListener((holder, v, dialog) -> {
                        if (v.getId() == R.id.btn_left) {
                            dialog.dismiss();
                            finish();
                        }
                    }, R.id.btn_left)
                    .setCancelableOutside(false)
                    .build();
            dialogFragment.show();
        }
    }

    // The left button finishes the Activity. The right button opens the app's system settings and
    // then finishes too, so the user returns to a fresh screen after granting access.
    public void showPermissionDeniedAndRequest() {
        CommonDialogFragment.Builder builder = new CommonDialogFragment.Builder(getSupportFragmentManager());
        CommonDialogFragment dialogFragment = builder.setLayoutRes(R.layout.layout_title_content_two_button_dialog)
                .setDimAmountWithContext(this, 0.75f)
                .setOnBindViewListener(viewHolder -> {
                    viewHolder.setVisibility(R.id.tv_content, View.GONE);
                    viewHolder.setTextRes(R.id.tv_title, R.string.scan_camera_no_permission_request);

                    viewHolder.setTextRes(R.id.btn_left, R.string.scan_no_open);
                    viewHolder.setTextRes(R.id.btn_right, R.string.scan_start_open);

                    viewHolder.setTextColor2(R.id.btn_left, Color.parseColor("#737B87"));

                    viewHolder.setTypeface(R.id.tv_title, FontLoader.getBoldTypeface());
                    viewHolder.setTypeface(R.id.btn_right, FontLoader.getBoldTypeface());
                })
                .setOnViewClickListener((holder, v, dialog) -> {
                    int id = v.getId();
                    if (id == R.id.btn_left) {
                        dialog.dismiss();
                        finish();
                    } else if (id == R.id.btn_right) {
                        ScanResultHandler.openAppSettings(this);
                        dialog.dismiss();
                        finish();
                    }
                }, R.id.btn_left, R.id.btn_right)
                .build();
        dialogFragment.show();
    }

    // Joins MaScanCallback and IOnMaSDKDecodeInfo, so one anonymous object in
    // makeScanResultCallback can implement both.
    public interface MaScanCallbackWithDecodeInfoSupport extends MaScanCallback, IOnMaSDKDecodeInfo {

    }
}
