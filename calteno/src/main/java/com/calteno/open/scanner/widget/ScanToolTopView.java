/*
 * Builds the scan screen's top overlay and turns decode-engine callbacks into UI actions.
 * Screen-space position of the scan ray view is mapped into camera preview coordinates, both as a
 * returned crop rectangle and as a stored region read back through getScanRegion. Brightness
 * callbacks show or hide the torch button, code-proportion callbacks drive a one-shot auto zoom
 * tracked by autoZoomState, and decode results close or restart the scan. Engine callbacks post
 * their UI work to the attached ScanActivity's UI thread, so most actions do nothing until
 * attachActivity is called or after detachActivity.
 */
package com.calteno.open.scanner.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alipay.mobile.bqcscanservice.MPaasLogger;
import com.alipay.mobile.mascanengine.IOnMaSDKDecodeInfo;
import com.alipay.mobile.mascanengine.MultiMaScanResult;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.scanner.ScanActivity;

import java.util.Collections;

import unnamed.QrCodeScanReporter;
import unnamed.DeviceFilter;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.ResourceIds9;
import unnamed.ResourceUtils;
import unnamed.RouterUris;
import unnamed.ScanResultHandler;
import unnamed.StringIds;

public class ScanToolTopView extends RelativeLayout implements IOnMaSDKDecodeInfo, ScanTorchView.OnTorchClickListener, ScaleFinderView.OnZoomOperatedListener {

    public static final String TAG = "ScanToolTopView";

    /**
     * Averages from 70 to 140 inclusive trigger nothing, so the torch button does not flicker near
     * one cut-off.
     */
    private static final int LOW_THRESHOLD = 70;   // 暗环境阈值
    private static final int HIGH_THRESHOLD = 140;   // 亮环境阈值

    /**
     * The callback for the top view event.
     */
    public interface TopViewCallback {
        void startPreview();
        void stopPreview(boolean closeCamera);
        void clearSurface();
        boolean turnTorch(); // 调用方自己控制手电筒
        void turnEnvDetection(boolean detectEnv);
        void scanSuccess();
    }

    private ScanTorchView torchView;  // 手电筒
    private ScanRayView scanRayView;
    private Rect mFinalRect;          // 跟手机设备具体尺寸相关的扫码框区域

    private DeviceFilter compatibleConfig; // 设备兼容配置，针对不同机型作特化

    @Nullable
    private ScanActivity mActivity;
    public TopViewCallback mTopViewCallback;

    /**
     * Once the state exceeds 1, onGetMaProportion stops auto-zooming for the rest of this view's
     * life.
     */
    private int autoZoomState; // 0：未调整 2：已自动调整 3：已还原 4：用户主动调整过
    /**
     * Counts in-range proportion frames and is never reset, so frames need not be consecutive.
     */
    private int frameNum = 0;
    private Runnable showTorchRunnable;
    private Runnable hideTorchRunnable;

    public ScanToolTopView(Context context) {
        this(context, null);
    }

    public ScanToolTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanToolTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Attach activity to this class.
     */
    public void attachActivity(ScanActivity activity) {
        mActivity = activity;
    }

    public void detachActivity() {
        mActivity = null;
    }

    /**
     * 扫码框宽度放大 1.1 倍后的裁剪宽度
     */
    public float getCropWidth() {
        // Width of the scan ray view scaled by 1.1, for example 500 px gives 550.
        return scanRayView.getWidth() * 1.1f;
    }

    /**
     * 获取相对于相机预览图的裁剪区域，相对于整个设备屏幕而言的裁剪矩形区域
     * 比camera.Size(1280,720) width:height == Point(720,1280) x:y
     * @param camera
     * @param imageWidth  view width
     * @param imageHeight view height
     * @return
     */
    @Nullable
    public Rect getScanRect(Camera camera, int imageWidth, int imageHeight) {
        // Any failure to read the camera parameters yields null instead of an exception.
        if (camera == null) return null;
        Camera.Size previewSize = null;
        try {
            previewSize = camera.getParameters().getPreviewSize();
        } catch (Exception e) {
            return null;
        }
        if (previewSize == null) return null;
        // The preview size is passed as Point(width, height), so a 1280x720 preview becomes
        // x=1280, y=720.
        return getScanRect(new Point(previewSize.width, previewSize.height), imageWidth, imageHeight);
    }

    /**
     * 相对于相机预览图的裁剪区域
     * 比camera.Size(1280,720) width:height == Point(720,1280) x:y
     * @param previewSize Camera 预览图大小
     * @param imageWidth  view width
     * @param imageHeight view height
     * @return
     */
    public Rect getScanRect(Point previewSize, int imageWidth, int imageHeight) {
        int[] location = new int[2];
        scanRayView.getLocationOnScreen(location);
        // 有了左上点坐标：(x,y)和两条边的边长取值，去获取这个矩形
        Rect scanRect  = new Rect(location[0], location[1], location[0] + scanRayView.getWidth(), location[1] + scanRayView.getHeight());

        // The axes are swapped: screen x maps onto preview y and screen y onto preview x, matching
        // a portrait screen over a landscape preview.
        double leftRate = (double) previewSize.y / imageWidth;
        double topRate = (double) previewSize.x / imageHeight;
        int expandWidth = (int) (scanRayView.getWidth() * 0.05);
        int expendHeight = (int) (scanRayView.getHeight() * 0.05);
        // The scan box, grown by 5% of its size on each side, is scaled into preview space with
        // screen top/bottom becoming left/right. Example with a 720x1280 view, 1280x720 preview
        // and a 500x500 box at (110,400): both rates are 1 and the result is (375,85,925,635).
        Rect expandRect = new Rect((int) ((scanRect.top - expendHeight) * topRate), (int) ((scanRect.left - expandWidth) * leftRate),
                (int) ((scanRect.bottom + expendHeight) * topRate), (int) ((scanRect.right + expandWidth) * leftRate));
        // Right and bottom here hold a clamped width and height rather than edge coordinates; in
        // the example this gives (375,85,550,550).
        Rect centerRect = new Rect(Math.max(expandRect.left, 0), Math.max(expandRect.top, 0),
                Math.min(expandRect.width(), previewSize.x), Math.min(expandRect.height(), previewSize.y));
        // 获取 mFinalRect
        mFinalRect = new Rect(Math.max(expandRect.left, 0), Math.max(expandRect.top, 0),
                Math.min(expandRect.width(), imageWidth), Math.min(expandRect.height(), imageHeight));//避免数组越界

        // Every value is rounded down to a multiple of 4, giving (372,84,548,548) in the example.
        Rect rect = new Rect(centerRect.left / 4 * 4, centerRect.top / 4 * 4, centerRect.right / 4 * 4, centerRect.bottom / 4 * 4);
        // 采用裁剪正方形来进行解码
        int max = Math.max(rect.right, rect.bottom);
        // Half the width/height gap, rounded to a multiple of 4, shifts the shorter side's origin
        // so the crop is square; it is 0 when the two are equal.
        int k = Math.abs(rect.right - rect.bottom) / 8 * 4;
        Rect squareScanRect;
        if (rect.right > rect.bottom) {
            squareScanRect = new Rect(rect.left, rect.top - k, max, max);
        } else {
            squareScanRect = new Rect(rect.left - k, rect.top, max, max);
        }
        // 更新 mFinalRect
        mFinalRect = new Rect(squareScanRect.left, squareScanRect.top, squareScanRect.right + squareScanRect.left, squareScanRect.bottom + squareScanRect.top);
        // 根据手机屏幕和扫码框的居中相对位置，修正
        int offsetX = (previewSize.x - mFinalRect.left - mFinalRect.right) / 2;
        int offsetY = (previewSize.y - mFinalRect.top - mFinalRect.bottom) / 2;
        mFinalRect.left += offsetX;
        mFinalRect.right += offsetX;
        mFinalRect.top   += offsetY;
        mFinalRect.bottom += offsetY;
        MPaasLogger.d(TAG, new String[]{"getScanRegion(left:", String.valueOf(mFinalRect.left), ", top:", String.valueOf(mFinalRect.top),
                ", right:", String.valueOf(mFinalRect.right), ", bottom:", String.valueOf(mFinalRect.bottom)});
        MPaasLogger.d(TAG, new String[]{"getScanRect(left:", String.valueOf(squareScanRect.left), ", top:", String.valueOf(squareScanRect.top),
                    ", right:", String.valueOf(squareScanRect.right), ", bottom:", String.valueOf(squareScanRect.bottom)});
        // The returned rectangle still carries a width and height in right and bottom, unlike
        // mFinalRect.
        return squareScanRect;
    }

    /**
     * 相对于相机预览图
     * 而言的裁剪区域
     * 比camera.Size(1280,720) width:height == Point(720,1280) x:y
     * @return
     */
    @Nullable
    public Rect getScanRegion() {
        // Null is returned before any getScanRect call and whenever the stored region touches the
        // preview's top or left edge or has no positive size.
        if (mFinalRect == null || mFinalRect.left <= 0 || mFinalRect.top <= 0
                || mFinalRect.right <= mFinalRect.left || mFinalRect.bottom <= mFinalRect.top) {
            return null;
        }
        return mFinalRect;
    }

    public void hideTorch() {
        // The button stays visible while the torch is on so the user can still turn it off.
        if (mActivity != null && mActivity.isTorchOn()) return;
        if (torchView != null) {
            torchView.resetState();
        }
    }

    @Override
    public void onGetAvgGray(int avgGray) {
        // A zero average is ignored as a failed measurement rather than treated as darkness.
        if (0 == avgGray) return;   // 过滤环境检测的 0 值情况
        if (avgGray < LOW_THRESHOLD) {
            // Runnables are created once and reused for every brightness callback.
            if (showTorchRunnable == null) showTorchRunnable = () -> showTorch();
            if (mActivity != null) mActivity.runOnUiThread(showTorchRunnable);
        } else if (avgGray > HIGH_THRESHOLD) {
            if (hideTorchRunnable == null) hideTorchRunnable = () -> hideTorch();
            if (mActivity != null) mActivity.runOnUiThread(hideTorchRunnable);
        }
    }

    @Override
    public void onGetMaProportion(float maProportion) {
        // Proportions outside the open range 0.05 to 0.4 reset the state to 0 but keep the frame
        // count. Starting with the fifth counted frame, a zoom of 75 minus 75 times the proportion
        // is requested once, for example 0.2 gives 60. Later frames then return early.
        if (mActivity == null || mActivity.isFinishing()) return;
        Logger4.debug(TAG, "The ma proportion is " + maProportion);
        if (null == compatibleConfig) compatibleConfig = new DeviceFilter();
        if (!compatibleConfig.isDeviceAllowed()) return;
        if (autoZoomState > 1) return;
        if ((double) maProportion <= 0.05 || (double) maProportion >= 0.4) {
            autoZoomState = 0; return;
        }
        // 刚刚超过5帧，开始控制缩放
        if (++frameNum < 5) {
            autoZoomState = 0; return;
        }
        autoZoomState = 2;
        int zoom = (int) (75 - maProportion * 75 );
        mActivity.runOnUiThread(() -> startContinuousZoom(zoom));
    }

    @Override
    public void onGetMaPosition(int x, int y, int size) {
    }

    @Override
    public void onGetMaProportionAndSource(float maProportion, int source) {
    }

    @Override
    public void onGetRecognizeStage(int stage) {
    }

    @Override
    public void onGetWhetherFrameBlur(float blurValue, float threshold, boolean isBlur) {
    }

    @Override
    public void onGetWhetherFrameBlurSVM(boolean isBlur, long blurValue, long threshold) {
    }

    @Override
    public void onLostMaPosition() {
    }

    public void onResultMa(MultiMaScanResult res_ali_qr) {
        if (mActivity == null) return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The result handler reports a type and decoded string. Types 1 and 2 close the
                // page, type 1 only after the router sees this activity class, type 0 shows a "no
                // code" toast, and all others restart scanning.
                ScanResultHandler.handleScanResult(mActivity, res_ali_qr, (type, codeStr) -> handleScanCode(type, codeStr));
            }

            private void handleScanCode(int type, String code) {
                QrCodeScanReporter.reportScanQrCodeState(2, code);
                if (type == 1 || type == 2) {
                    closeScanPageWrapper(type);
                } else {
                    if (type == 0) {
                        //扫码区域内找不到码，提醒一下
                        ToastManager.getInstance().showText(ResourceUtils.getString3(StringIds.scan_img_no_ma), Toast.LENGTH_SHORT);
                    }
                    restartScan();
                }
            }
        });
    }

    public void onStartScan() {
        scanRayView.startScaleAnimation();
    }

    @Override
    public void onTorchStateSwitch() {
        if (mTopViewCallback != null) {
            // The callback switches the torch and returns its new state, which the button then
            // displays.
            final boolean torchOn = mTopViewCallback.turnTorch();
            onTorchState(torchOn);
        }
    }

    @Override
    public void onZoomReverted() {
        // Both this and setZoom leave state 0 untouched, so a manual zoom before any automatic one
        // does not block auto zoom.
        if (autoZoomState != 0) autoZoomState = 3;
        if (mActivity != null) mActivity.revertZoom();
    }

    public void setTopViewCallback(TopViewCallback callback) {
        mTopViewCallback = callback;
    }

    @Override
    public void setZoom(float zoom) {//手动调整距离并缩放
        if (autoZoomState != 0) autoZoomState = 4;
        if (mActivity != null) mActivity.setZoom((int) zoom);
    }

    @Override
    public void startContinuousZoom(float zoom) {
        if (mActivity != null) mActivity.startContinueZoom((int) zoom);
    }

    /**
     * Integer overload used by the auto-zoom path; the float override truncates before making the
     * same call.
     */
    private void startContinuousZoom(int zoom) {
        if (mActivity != null) mActivity.startContinueZoom(zoom);
    }

    private void init(Context context) {
        // inflate
        LayoutInflater.from(context).inflate(LayoutIds.scan_top_view, this, true);

        ScaleFinderView scaleFinderView = (ScaleFinderView) findViewById(ResourceIds9.scale_finder_view);
        scaleFinderView.setOnZoomOperatedListener(this);
        scanRayView = (ScanRayView) findViewById(ResourceIds9.scan_ray_view);
        scanRayView.setFinderView(scaleFinderView);

        // 手电筒
        torchView = (ScanTorchView) findViewById(ResourceIds9.torch_view);
        torchView.setOnTorchClickListener(this);

        RelativeLayout scanTitleView = (RelativeLayout) findViewById(ResourceIds9.scan_title_bar);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scanTitleView.getLayoutParams();
        // Pushes the title bar below the status bar.
        layoutParams.topMargin = ScanResultHandler.getStatusBarHeight(getContext());

        View backView = findViewById(ResourceIds9.scan_title_back);
        // Assumes the inflating context is an Activity; any other context fails the cast when back
        // is tapped.
        backView.setOnClickListener((View v) -> ((Activity) context).finish());
    }

    private void onTorchState(boolean torchOn) {
        if (torchView != null) torchView.showTorchState(torchOn);  // 调整手电筒的状态（是否打开）
    }

    private void closeScanPage() {
        if(mActivity != null && !mActivity.isFinishing()){
            mActivity.finish();
        }
    }

    private void closeScanPageWrapper(final int type) {
        if(null == mActivity) return;
        if(type == 1) {
            // Closing is deferred until the current activity matches the scan activity's class, as
            // decided by RouterUris.
            RouterUris.runWhenActivityMatches(Collections.singletonList(mActivity.getClass()), () -> closeScanPage());
        } else {
            closeScanPage();
        }
    }

    private void restartScan(){
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.restartScan();
        }
    }

    public void showTorch() {
        if(torchView != null) { // 显示手电筒按钮
            torchView.showTorch();
        }
    }

}
