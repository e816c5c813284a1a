/*
 * Stand-in for the AliRTC SDK's engine (com.alivc.rtc, served by no registry): a real-time camera push engine is a
 * device and a media server, so this keeps the camera direction that the program switches and reads back, and
 * reports a joined channel to the listener; the other calls are accepted and do nothing.
 */
package com.alivc.rtc;

import android.content.Context;
import android.view.View;

public class AliRtcEngine {

    public enum AliRtcCameraDirection { CAMERA_INVALID, CAMERA_REAR, CAMERA_FRONT }

    public enum AliRTCSdkChannelProfile { AliRTCSdkCommunication, AliRTCSdkInteractiveLive }

    public enum AliRtcVideoTrack { AliRtcVideoTrackNo, AliRtcVideoTrackCamera, AliRtcVideoTrackScreen, AliRtcVideoTrackBoth }

    public enum AliRtcRenderMode { AliRtcRenderModeAuto, AliRtcRenderModeStretch, AliRtcRenderModeFill, AliRtcRenderModeCrop }

    public enum AliRtcMuteLocalAudioMode { AliRtcMuteAudioModeDefault, AliRtcMuteAllAudioMode, AliRtcMuteOnlyMicAudioMode }

    public enum AliRtcVideoEncoderOrientationMode {
        AliRtcVideoEncoderOrientationModeAdaptive,
        AliRtcVideoEncoderOrientationModeFixedLandscape,
        AliRtcVideoEncoderOrientationModeFixedPortrait
    }

    public enum AliRtcVideoEncoderFrameRate {
        AliRtcVideoEncoderFrameRate_FPS_15(15), AliRtcVideoEncoderFrameRate_FPS_30(30);

        private final int value;

        AliRtcVideoEncoderFrameRate(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum AliRtcVideoSourceType { AliRtcVideosourceCameraType, AliRtcVideosourceScreenShareType }

    public enum AliRtcVideoFormat {
        AliRtcVideoFormatI420(0), AliRtcVideoFormatNV21(1);

        private final int value;

        AliRtcVideoFormat(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class AliRtcVideoDimensions {
        public int width;
        public int height;

        public AliRtcVideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static class AliRtcVideoEncoderConfiguration {
        public int bitrate;
        public int frameRate;
        public AliRtcVideoDimensions dimensions;
        public AliRtcVideoEncoderOrientationMode orientationMode;
    }

    public static class AliRtcBeautyConfig {
        public float smoothnessLevel;
        public float whiteningLevel;
    }

    public static class AliEngineCameraCapturerConfiguration {
        public AliRtcCameraDirection cameraDirection = AliRtcCameraDirection.CAMERA_FRONT;
    }

    public static class AliRtcVideoCanvas {
        public View view;
        public AliRtcRenderMode renderMode = AliRtcRenderMode.AliRtcRenderModeAuto;
    }

    public static class AliRtcVideoSample {
        public long dataFrameY;
        public long dataFrameU;
        public long dataFrameV;
        public AliRtcVideoFormat format = AliRtcVideoFormat.AliRtcVideoFormatI420;
        public int width;
        public int height;
        public int strideY;
        public int strideU;
        public int strideV;
        public int rotate;
    }

    public interface AliRtcVideoObserver {
        boolean onLocalVideoSample(AliRtcVideoSourceType sourceType, AliRtcVideoSample sample);
    }

    private static AliRtcEngine instance;

    private AliRtcEngineEventListener eventListener;
    private AliRtcCameraDirection cameraDirection = AliRtcCameraDirection.CAMERA_FRONT;
    private String channelId;

    public static synchronized AliRtcEngine getInstance(Context context) {
        if (instance == null) {
            instance = new AliRtcEngine();
        }
        return instance;
    }

    public static void setH5CompatibleMode(int mode) {
    }

    public static void setLogDirPath(String path) {
    }

    public void enableSpeakerphone(boolean enable) {
    }

    public void setChannelProfile(AliRTCSdkChannelProfile profile) {
    }

    public void setRtcEngineEventListener(AliRtcEngineEventListener listener) {
        eventListener = listener;
    }

    public void setRtcEngineNotify(AliRtcEngineNotify notify) {
    }

    public void setBeautyEffect(boolean enable, AliRtcBeautyConfig config) {
    }

    public void setCameraCapturerConfiguration(AliEngineCameraCapturerConfiguration configuration) {
        cameraDirection = configuration.cameraDirection;
    }

    public void setVideoEncoderConfiguration(AliRtcVideoEncoderConfiguration configuration) {
    }

    public void setLocalViewConfig(AliRtcVideoCanvas canvas, AliRtcVideoTrack track) {
    }

    public void registerVideoSampleObserver(AliRtcVideoObserver observer) {
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int joinChannel(AliRtcAuthInfo authInfo, String userName) {
        channelId = authInfo == null ? null : authInfo.getChannelId();
        // The engine answers from its own thread once the call has returned.
        final AliRtcEngineEventListener listener = eventListener;
        final String joined = channelId;
        if (listener != null) {
            new Thread(() -> listener.onJoinChannelResult(joined == null ? -1 : 0, joined, 0)).start();
        }
        return 0;
    }

    public int publishLocalVideoStream(boolean enable) {
        return 0;
    }

    public int publishLocalAudioStream(boolean enable) {
        return 0;
    }

    public int publishLocalDualStream(boolean enable) {
        return 0;
    }

    public int switchCamera() {
        cameraDirection = cameraDirection == AliRtcCameraDirection.CAMERA_FRONT
                ? AliRtcCameraDirection.CAMERA_REAR : AliRtcCameraDirection.CAMERA_FRONT;
        return 0;
    }

    public AliRtcCameraDirection getCurrentCameraDirection() {
        return cameraDirection;
    }

    public int setCameraZoom(float zoom) {
        return 0;
    }

    public int setCameraFocusPoint(float x, float y) {
        return 0;
    }

    public int setCameraFlash(boolean flash) {
        return 0;
    }

    public int muteLocalMic(boolean mute, AliRtcMuteLocalAudioMode mode) {
        return 0;
    }

    public void destroy() {
        synchronized (AliRtcEngine.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
