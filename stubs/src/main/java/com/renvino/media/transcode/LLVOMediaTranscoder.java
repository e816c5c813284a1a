/*
 * Stand-in for the LLVO media engine's transcoder (com.renvino.media, a native media engine no
 * registry serves). The engine's encoder is not rebuilt: it finds no video that needs transcoding,
 * and a transcode that is started anyway reports error -1, so nothing runs that could be stopped.
 */
package com.renvino.media.transcode;

import android.content.Context;

import com.renvino.media.constant.LLVOBusinessType;

public class LLVOMediaTranscoder {
    private LLVOTranscoderListener listener;

    public LLVOMediaTranscoder(Context context) {
    }

    public static boolean needTranscode(LLVOTranscoderSetting.QualityLevel qualityLevel, String path) {
        return false;
    }

    public void setInputPath(String inputPath) {
    }

    public void setOutputPath(String outputPath) {
    }

    public void setQualityLevel(LLVOTranscoderSetting.QualityLevel qualityLevel) {
    }

    public void setBusinessType(LLVOBusinessType businessType) {
    }

    public void setLLVOTranscoderListener(LLVOTranscoderListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (listener != null) {
            listener.onError(-1);
        }
    }

    public void stop() {
    }
}
