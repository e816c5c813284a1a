/*
 * Stand-in for the Aliyun short-video SDK's recorder (the SDK is not served): there is no camera or encoder here and
 * no licence, so it shows no preview, offers no picture size, and a recording it is asked to start is reported to its
 * listener as an error (-1); the settings it is given are taken and nothing is recorded.
 */
package com.aliyun.svideosdk.recorder;

import android.view.SurfaceView;

import com.aliyun.common.utils.Size;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.effect.EffectFilter;
import com.aliyun.svideosdk.common.struct.recorder.CameraType;
import com.aliyun.svideosdk.common.struct.recorder.FlashType;
import com.aliyun.svideosdk.common.struct.recorder.MediaInfo;

import java.util.SortedSet;
import java.util.TreeSet;

public class AliyunIRecorder {
    private final AliyunIClipManager clipManager = new AliyunIClipManager();
    private RecordCallback callback;

    public AliyunIClipManager getClipManager() {
        return clipManager;
    }

    public void setOnRecordCallback(RecordCallback callback) {
        this.callback = callback;
    }

    public void startRecording() {
        if (callback != null) {
            callback.onError(-1);
        }
    }

    public SortedSet<Size> getSupportedPictureSizes() {
        return new TreeSet<>();
    }

    public void stopRecording() {
    }

    public void finishRecording() {
    }

    public void startPreview() {
    }

    public void stopPreview() {
    }

    public void destroy() {
    }

    public void setDisplayView(SurfaceView surfaceView) {
    }

    public void resizePreviewSize(int width, int height) {
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
    }

    public void setOutputPath(String path) {
    }

    public void setVideoQuality(VideoQuality quality) {
    }

    public void setVideoBitrate(int bitrate) {
    }

    public void setCamera(CameraType camera) {
    }

    public void setRecordRotation(int rotation) {
    }

    public void setFocusMode(int mode) {
    }

    public void setFocus(float x, float y) {
    }

    public void setPictureSize(Size size) {
    }

    public void setBeautyStatus(boolean on) {
    }

    public void setBeautyLevel(int level) {
    }

    public void applyFilter(EffectFilter filter) {
    }

    public void switchCamera() {
    }

    public void setLight(FlashType flash) {
    }

    public void takePicture(boolean needBitmap) {
    }
}
