/*
 * Stand-in for the iFlytek speech SDK's SpeechSynthesizer (com.iflytek.cloud, not served by any registry here): the
 * speech engine is not rebuilt. It answers every request to speak with the
 * error code of an engine that is not installed (21002), so the callers' failure path runs.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechSynthesizer {
    public static final int ERROR_ENGINE_NOT_INSTALLED = 21002;

    public static SpeechSynthesizer createSynthesizer(Context context, Object initListener) {
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        return ERROR_ENGINE_NOT_INSTALLED;
    }

    public boolean isSpeaking() {
        return false;
    }

    public void pauseSpeaking() {
    }

    public void resumeSpeaking() {
    }

    public void stopSpeaking() {
    }

    public boolean destroy() {
        return true;
    }
}
