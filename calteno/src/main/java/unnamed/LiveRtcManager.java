/*
 * Drives a camera live push through one RTC engine. It previews the local camera, joins a channel
 * with credentials from a start result, and publishes or withdraws the local video, audio and dual
 * streams. Zoom, flash, mic mute, bitrate, orientation and beauty levels are kept in fields and
 * sent to the engine, and startPreview applies the stored ones again. Each local frame goes to an
 * export video sink along with the current filter theme's values and the red level. Join results
 * and engine errors reach registered delegates on the main thread, while smoothness, whitening and
 * red levels persist in shared preferences.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.agua.export.AguaEntry;
import com.alivc.rtc.AliRtcAuthInfo;
import com.alivc.rtc.AliRtcEngine;
import com.alivc.rtc.AliRtcEngineEventListener;
import com.alivc.rtc.AliRtcEngineNotify;
import com.demo.export.stream.ExportVideoData;
import com.calteno.open.rts.model.LiveFilterTheme;
import com.calteno.open.rts.model.LiveRate;
import com.calteno.open.rts.model.bean.StartLiveIntentBean;
import com.calteno.open.rts.model.bean.StartLiveResultBean;
import com.calteno.open.rts.model.bean.WaterMarkBean;
import com.calteno.open.rts.rtc.RTCVideoLiveRoomDelegate;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.webrtc.sdk.SophonSurfaceView;

/**
 * Lazily created singleton: release drops the instance only once no render views are registered,
 * so a later getInstance builds a new manager and engine.
 */
public class LiveRtcManager extends LiveEngineManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built manager.
     */
    public static volatile LiveRtcManager instance;
    public static final String logTag = "ov3";
    public AliRtcEngine rtcEngine;
    public final boolean hardwareAcceleration = false;
    /**
     * Stored only here and passed to LiveRateUtils when getLiveRates builds its list.
     */
    public int rateLevel;
    public final boolean autoFocusEnabled = true;
    public final boolean autoExposureEnabled = false;
    public final boolean defaultBeautyEnabled = true;
    /**
     * Loaded from preferences with a default of 0 and read on every local frame, so a change takes
     * effect on the next sample.
     */
    public float redLevel;
    public LiveFilterTheme filterTheme = LiveFilterTheme.LIVE_FILER_EMPTY;
    /**
     * Filled in the constructor before initEngine runs, because initEngine hands it to
     * setBeautyEffect.
     */
    public final AliRtcEngine.AliRtcBeautyConfig beautyConfig;
    /**
     * Remembered so that startPreview can apply the same zoom to a new preview.
     */
    public float zoomLevel = 0;
    public AliRtcEngine.AliRtcVideoEncoderConfiguration videoEncoderConfig;
    public AliRtcEngine.AliRtcVideoCanvas localVideoCanvas;
    public boolean flashOn = false;
    public boolean micMuted = false;
    public StartLiveIntentBean startLiveIntent;
    public boolean pushing;
    /**
     * One canvas per render container; release tears the engine down only while this map is empty.
     */
    public Map<ViewGroup, AliRtcEngine.AliRtcVideoCanvas> canvasByGroup;
    public List<RTCVideoLiveRoomDelegate> delegates;
    /**
     * Only join results and errors reach the delegates, through the dispatch methods that move
     * them to the main thread; reconnect, recovery and lost-connection events are only logged.
     */
    public AliRtcEngineEventListener eventListener = new AliRtcEngineEventListener() {
        @Override
        public void onOccurError(int i, String s) {
            handlePublishError(LiveRtcManager.this, i);
            Logger4.debug(LiveRtcManager.getLogTag(), "onOccurError: result --> " + i);
        }

        @Override
        public void onTryToReconnect() {
            Logger4.debug(LiveRtcManager.getLogTag(), "onTryToReconnect: result --> ");
        }

        @Override
        public void onConnectionRecovery() {
            Logger4.debug(LiveRtcManager.getLogTag(), "onConnectionRecovery: result --> ");
        }

        @Override
        public void onConnectionLost() {
            Logger4.debug(LiveRtcManager.getLogTag(), "onConnectionLost: result --> ");
        }

        @Override
        public void onJoinChannelResult(int i, String s, int i1) {
            Logger4.debug(LiveRtcManager.getLogTag(), "onJoinChannelResult: result --> " + i);
            handleJoinResult(LiveRtcManager.this, i);
        }
    };

    /**
     * Main-looper handler used by runOnMainThread; release clears and nulls it, after which tasks
     * run inline on the caller's thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Private so that getInstance is the only way to create a manager. Smoothness and whitening
     * fall back to 0.5 and red to 0.0 when nothing is saved, and the engine is built last, once
     * beautyConfig is ready.
     */
    private LiveRtcManager() {
        beautyConfig = new AliRtcEngine.AliRtcBeautyConfig();
        beautyConfig.smoothnessLevel = SharedPrefsProvider.getDefault().getFloat("DEFAULT_SMOOTHNESS_KEY", 0.5f);
        beautyConfig.whiteningLevel = SharedPrefsProvider.getDefault().getFloat("DEFAULT_WHITENING_KEY", 0.5f);
        redLevel = SharedPrefsProvider.getDefault().getFloat("DEFAULT_RED_KEY", 0.0f);
        delegates = new ArrayList<>();
        canvasByGroup = new HashMap<>();
        initEngine();
    }

    public static String getLogTag() {
        return logTag;
    }

    /**
     * Static bridge that the anonymous event listener uses to reach the instance it was created
     * with.
     */
    public static void handleJoinResult(LiveRtcManager instance, int result) {
        instance.dispatchJoinResult(result);
    }

    public static void handlePublishError(LiveRtcManager instance, int i) {
        instance.dispatchPublishError(i);
    }

    /**
     * Skips the lock once an instance exists; only the first callers synchronize.
     */
    public static LiveRtcManager getInstance() {
        if (instance ==
                null) {
            synchronized (LiveRtcManager.class
            ) {

                // Checked again inside the lock, since another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new LiveRtcManager();
                }
            }
        }
        return instance;
    }

    /**
     * Calls each registered delegate in order when the list is not empty; dispatchJoinResult runs
     * it on the main thread.
     */
    private void notifyJoinChannelResult(int result) {
        if (!CollectionUtils3.isCollectionEmpty(delegates)) {
            for (RTCVideoLiveRoomDelegate delegate : delegates) {
                delegate.onJoinChannelResult(result);
            }
        }
    }

    private void notifyPublishError(int code) {
        if (!CollectionUtils3.isCollectionEmpty(delegates)) {
            for (RTCVideoLiveRoomDelegate delegate : delegates) {
                delegate.onPublishOccurError(code);
            }
        }
    }
    @Override
    public void setFocusPoint(float x, float y) {
        rtcEngine.setCameraFocusPoint(x, y);
    }
    @Override
    public int setCameraZoom(float zoom) {
        this.zoomLevel = zoom;
        return rtcEngine.setCameraZoom(zoom);
    }

    @Override
    public void addDelegate(RTCVideoLiveRoomDelegate delegate) {
        if (delegates !=
                null) {
            delegates.add(delegate);
        }
    }


    @Override
    public void setStartLiveIntent(StartLiveIntentBean intentBean) {
        this.startLiveIntent = intentBean;
    }

    @Override
    public void setFilterTheme(LiveFilterTheme theme) {
        this.filterTheme = theme;
    }

    @Override
    public void setVideoBitrate(int bitrate) {
        videoEncoderConfig.bitrate = bitrate;
        rtcEngine.setVideoEncoderConfiguration(videoEncoderConfig);
    }
    @Override
    public void setLandscapeMode(boolean isLandscape) {
        if (isLandscape) {
            videoEncoderConfig.orientationMode = AliRtcEngine.AliRtcVideoEncoderOrientationMode.AliRtcVideoEncoderOrientationModeFixedLandscape;
        } else {
            videoEncoderConfig.orientationMode = AliRtcEngine.AliRtcVideoEncoderOrientationMode.AliRtcVideoEncoderOrientationModeFixedPortrait;
        }
        rtcEngine.setVideoEncoderConfiguration(videoEncoderConfig);
    }

    @Override
    public void setRateLevel(int i) {
        this.rateLevel = i;
    }

    @Override
    public int setMicMuted(boolean muted) {
        this.micMuted = muted;
        return rtcEngine.muteLocalMic(muted, AliRtcEngine.AliRtcMuteLocalAudioMode.AliRtcMuteAudioModeDefault);
    }
    @Override
    public void startPreview() {
        rtcEngine.setLocalViewConfig(localVideoCanvas, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
        setFlashEnabled(flashOn);
        setCameraZoom(zoomLevel);
        setMicMuted(micMuted);
        rtcEngine.startPreview();
        rtcEngine.registerVideoSampleObserver(new AliRtcEngine.AliRtcVideoObserver() {
            // Passes the Y, U and V planes, strides, format, size and rotation unchanged, together
            // with the theme values; for example, a red level of 0.4 sends the theme's Y rate
            // minus 0.06.
            @Override
            public boolean onLocalVideoSample(AliRtcEngine.AliRtcVideoSourceType aliRtcVideoSourceType, AliRtcEngine.AliRtcVideoSample aliRtcVideoSample) {
                // A non-zero red level lowers the filter theme's Y rate
                ExportVideoData.getInstance().onYUVData("", aliRtcVideoSample.dataFrameY, aliRtcVideoSample.dataFrameU, aliRtcVideoSample.dataFrameV,
                        aliRtcVideoSample.format.getValue(), aliRtcVideoSample.width, aliRtcVideoSample.height, aliRtcVideoSample.strideY, aliRtcVideoSample.strideU,
                        aliRtcVideoSample.strideV, aliRtcVideoSample.rotate, 1L, redLevel == 0 ? filterTheme.getDataRateY() : (filterTheme.getDataRateY() - redLevel * 0.15f),
                        filterTheme.getDataRateU(), filterTheme.getDataRateV(), filterTheme.getDataY(),
                        filterTheme.getDataU(), filterTheme.getDataV());
                return false;
            }
        });
    }

    @Override
    public void joinChannel(StartLiveResultBean result) {
        unpublishStreams();
        rtcEngine.joinChannel(buildAuthInfo(result), result.getUserId());
    }

    @Override
    public void publishStreams() {
        rtcEngine.publishLocalVideoStream(true);
        rtcEngine.publishLocalAudioStream(true);
        rtcEngine.publishLocalDualStream(true);
    }

    @Override
    public void stopPreview() {
        // The engine's return code is only logged.
        int i =  rtcEngine.stopPreview();
        Logger4.i(logTag, "stopCameraPreview: " + i);
    }

    @Override
    public void unpublishStreams() {
        rtcEngine.publishLocalVideoStream(false);
        rtcEngine.publishLocalAudioStream(false);
        rtcEngine.publishLocalDualStream(false);
    }

    @Override
    public void switchCamera() {
        rtcEngine.switchCamera();
    }


    /**
     * Returns null for a null result. The single gslb value becomes a one-element array, and the
     * other fields are copied across as they are.
     */
    public final AliRtcAuthInfo buildAuthInfo(StartLiveResultBean joinRoomResult) {
        if (joinRoomResult == null) {
            return null;
        }
        List<String> gslbList = Collections.singletonList(joinRoomResult.getGslb());
        AliRtcAuthInfo authInfo = new AliRtcAuthInfo();
        authInfo.setChannelId(joinRoomResult.getChannelId());
        authInfo.setAppId(joinRoomResult.getAppId());
        authInfo.setNonce(joinRoomResult.getNonce());
        authInfo.setTimestamp(joinRoomResult.getTimestamp());
        authInfo.setUserId(joinRoomResult.getUserId());
        authInfo.setGslb(gslbList.toArray(new String[0]));
        authInfo.setToken(joinRoomResult.getToken());
        return authInfo;
    }

    /**
     * Exceptions from destroy are swallowed so the field is still cleared; a second call does
     * nothing.
     */
    public final void destroyEngine() {
        if (rtcEngine != null) {
            try {
                rtcEngine.destroy();
            } catch (Exception ignore) {
            }

            rtcEngine = null;
        }

    }

    /**
     * The log directory is set on every call, using external files storage and falling back to
     * internal storage. The engine and its defaults are set up only when none exists: speakerphone
     * on, communication profile, beauty on, rear camera, and 1280x720 at 30 fps and 800 bitrate in
     * portrait.
     */
    public final void initEngine() {
        AliRtcEngine.setH5CompatibleMode(0);
        File logFilePath = FileUtils4.getExternalFilesDir2("Ali_RTC_Log");
        if (logFilePath == null) {
            logFilePath = FileUtils4.getInternalFilesDir("Ali_RTC_Log");
        }
        AliRtcEngine.setLogDirPath(logFilePath.getAbsolutePath());

        if (rtcEngine == null) {
            rtcEngine = AliRtcEngine.getInstance(AppContextHolder3.getContext());
            rtcEngine.enableSpeakerphone(true);
            rtcEngine.setChannelProfile(AliRtcEngine.AliRTCSdkChannelProfile.AliRTCSdkCommunication);
            rtcEngine.setRtcEngineEventListener(eventListener);
            rtcEngine.setRtcEngineNotify(new AliRtcEngineNotify() {
            });
            rtcEngine.setBeautyEffect(true, beautyConfig);
            AliRtcEngine.AliEngineCameraCapturerConfiguration cameraConfiguration = new AliRtcEngine.AliEngineCameraCapturerConfiguration();
            cameraConfiguration.cameraDirection = AliRtcEngine.AliRtcCameraDirection.CAMERA_REAR;
            rtcEngine.setCameraCapturerConfiguration(cameraConfiguration);
            videoEncoderConfig = new AliRtcEngine.AliRtcVideoEncoderConfiguration();
            videoEncoderConfig.bitrate = 800;
            videoEncoderConfig.frameRate = AliRtcEngine.AliRtcVideoEncoderFrameRate.AliRtcVideoEncoderFrameRate_FPS_30.getValue();
            videoEncoderConfig.dimensions = new AliRtcEngine.AliRtcVideoDimensions(1280, 720);
            videoEncoderConfig.orientationMode = AliRtcEngine.AliRtcVideoEncoderOrientationMode.AliRtcVideoEncoderOrientationModeFixedPortrait;
            rtcEngine.setVideoEncoderConfiguration(videoEncoderConfig);

        }

    }

    /**
     * Join results go to the delegates on the main thread, or straight away when the caller is
     * already there.
     */
    public final void dispatchJoinResult(int result) {
        runOnMainThread(() -> notifyJoinChannelResult(result));
    }

    @Override
    public void removeRenderView(ViewGroup renderView) {
        final AliRtcEngine.AliRtcVideoCanvas existingVideoCanvas = canvasByGroup.get(renderView);
        if (existingVideoCanvas != null) {
            existingVideoCanvas.view = null;
            canvasByGroup.remove(renderView);
        }

    }

    @Override
    public void release() {
        if (CollectionUtils3.isMapEmpty(canvasByGroup)) {
            destroyEngine();
            instance = null;
            handler.removeCallbacksAndMessages(null);
            handler = null;
            if (delegates !=
                    null) {
                delegates.clear();
                delegates = null;
            }

        }

    }
    @Override
    public List<LiveRate> getLiveRates() {
        return LiveRateUtils.getLiveRates(rateLevel);
    }


    @Override
    public AliRtcEngine.AliRtcCameraDirection getCameraDirection() {
        return rtcEngine.getCurrentCameraDirection();
    }

    /**
     * Same main-thread dispatch as dispatchJoinResult, but for engine error codes.
     */
    public final void dispatchPublishError(int code) {
        runOnMainThread(() -> notifyPublishError(code));
    }

    @Override
    public float getZoomLevel() {
        return zoomLevel;
    }

    // Runs directly once the handler has been released or when already on its looper
    public final void runOnMainThread(Runnable runnable) {
        if (handler == null) {
            runnable.run();
        } else if (handler.getLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }


    @Override
    public WaterMarkBean getWaterMark() {
        return JsonHelper.parseObjectSafely(AguaEntry.getInstance().getValue("livecast_namespace"), WaterMarkBean.class);
    }

    @Override
    public LiveFilterTheme getFilterTheme() {
        return filterTheme;
    }

    @Override
    public StartLiveIntentBean getStartLiveIntent() {
        return startLiveIntent;
    }

    @Override
    public boolean isMicMuted() {
        return micMuted;
    }

    @Override
    public float getRedLevel() {
        return redLevel;
    }

    @Override
    public float getSmoothnessLevel() {
        return beautyConfig == null ? 0.0F : beautyConfig.smoothnessLevel;
    }

    @Override
    public float getWhiteningLevel() {
        return beautyConfig == null ? 0.0F : beautyConfig.whiteningLevel;
    }

    @Override
    public void setupLocalView(ViewGroup renderView) {
        localVideoCanvas = new AliRtcEngine.AliRtcVideoCanvas();
        Context context = renderView.getContext();
        if (context == null) {
            return;
        }

        SurfaceView surface = new SophonSurfaceView(context);
        surface.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        surface.setZOrderOnTop(false);
        surface.setZOrderMediaOverlay(false);
        localVideoCanvas.view = surface;
        localVideoCanvas.renderMode = AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeAuto;
        // Clears earlier children so that the container holds only this surface and the overlay
        // added below.
        renderView.removeAllViews();
        renderView.addView(surface);
        // Background-colored view covering the bottom half of the screen height
        View view = new View(context);
        // The overlay height is half the screen height; on a 2400-pixel-tall screen it is 1200
        // pixels, anchored to the bottom.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils3.getScreenHeight(context) / 2);
        params.gravity = Gravity.BOTTOM;
        view.setBackgroundResource(R.color.live_bg_color);
        renderView.addView(view, params);
        // Registering the container keeps release from destroying the engine until
        // removeRenderView removes it.
        this.canvasByGroup.put(renderView, localVideoCanvas);
    }

    @Override
    public boolean isFlashOn() {
        return flashOn;
    }

    @Override
    public void removeDelegate(RTCVideoLiveRoomDelegate delegate) {
        if (!CollectionUtils3.isCollectionEmpty(delegates)) {
            delegates.remove(delegate);
        }
    }

    @Override
    public void setBeautyLevels(float white, float smooth) {
        beautyConfig.smoothnessLevel = smooth;
        beautyConfig.whiteningLevel = white;
        SharedPrefsProvider.getDefault().putFloat("DEFAULT_SMOOTHNESS_KEY", smooth);
        SharedPrefsProvider.getDefault().putFloat("DEFAULT_WHITENING_KEY", white);
        rtcEngine.setBeautyEffect(true, beautyConfig);
    }

    @Override
    public void setRedLevel(float level) {
        SharedPrefsProvider.getDefault().putFloat("DEFAULT_RED_KEY", level);
        this.redLevel = level;
    }

    @Override
    public int setFlashEnabled(boolean flashOn) {
        this.flashOn = flashOn;
        return rtcEngine.setCameraFlash(flashOn);
    }
    @Override
    public boolean isZoomSupported() {
        return true;
    }

    @Override
    public boolean isFocusSupported() {
        return true;
    }

    @Override
    public float getMinZoomLevel() {
        return 0f;
    }


    @Override
    public boolean isBeautySupported() {
        return false;
    }

    @Override
    public float getDefaultSmoothness() {
        return 0.5f;
    }

    @Override
    public boolean isFlashSupported() {
        return false;
    }

    @Override
    public float getDefaultWhitening() {
        // The same value the constructor uses when no whitening is saved.
        return 0.5f;
    }

    @Override
    public void setPushing(boolean pushing) {
        this.pushing = pushing;
    }

    /**
     * The RTC push joins a channel with the start result's token: it has no stream id, title,
     * cover or push address of its own, so a start page's form begins empty.
     */
    @Override
    public String getStreamId() {
        return null;
    }

    @Override
    public String getLiveTitle() {
        return null;
    }

    @Override
    public String getCoverUrl() {
        return null;
    }

    @Override
    public String getPushUrl() {
        return null;
    }
}
