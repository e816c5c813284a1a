/*
 * Requests and abandons Android audio focus for media playback and passes focus changes to an
 * optional callback. On API 26 and later, one AudioFocusRequest is built on the first request and
 * reused until abandonFocus clears it; older APIs use the listener-based AudioManager calls.
 * requestFocus routes both directions through updateFocus with the built-in focusListener, which
 * forwards losses and gains to callback. fullGain is read only when the request object is built,
 * so it must be set before the first request, or after an abandon, to take effect. release
 * abandons focus first and then drops the callback.
 */
package com.calteno.open.video.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.AppContextHolder3;
import unnamed.Logger4;

/** 音频焦点控制类 */
public class AudioFocusHelper {

    /** 焦点处理回调 */
    public interface IFocusCallback {
        /** 获得焦点 */
        void onAudioFocusGain();

        /**
         * 失去焦点
         *
         * @param focusChange 原因
         */
        void onAudioFocusLoss(int focusChange);
    }

    public static final String tag = "AudioFocusHelper";

    /** 是否请求永久焦点（AUDIOFOCUS_GAIN），否则请求短暂焦点 */
    public boolean fullGain = false;
    /** 音频焦点回调 */
    @NonNull public AudioManager.OnAudioFocusChangeListener focusListener = focusChange -> {
        Logger4.i(tag, "onAudioFocusChange focusChange:" + focusChange);
        // Full, transient and duck losses are forwarded; any other change is logged and
        // dropped.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS: //失去焦点
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: //进行短暂的失去焦点
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: //需要降低音量，由应用自行暂停
                // callback is read when each event arrives, so after release sets it to null any
                // later focus change is only logged.
                if (this.callback != null) {
                    this.callback.onAudioFocusLoss(focusChange);
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN: //得到audio焦点
                if (this.callback != null) {
                    this.callback.onAudioFocusGain();
                }
                break;
            default:
                break;
        }
    };
    /** 焦点回调 */
    @Nullable public IFocusCallback callback;
    /**
     * Non-null only on API 26 and later, between a request that built it and the abandon that
     * clears it.
     */
    @Nullable public AudioFocusRequest focusRequest;

    public AudioFocusHelper(@Nullable IFocusCallback callback) {this.callback = callback;}

    /**
     * Returns -1 when there is no AudioManager, or on API 26 and later when no request object
     * exists; otherwise it returns the system's result code. On older APIs the listener passed
     * here identifies which request to abandon.
     */
    public final int abandonFocus(@NonNull AudioManager.OnAudioFocusChangeListener focusChangeListener) {
        AudioManager audioManager =
                (AudioManager) AppContextHolder3.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {return -1;}

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (focusRequest != null) {
                int result = audioManager.abandonAudioFocusRequest(focusRequest);
                // Clearing the cached request lets the next request rebuild it with the current
                // fullGain and listener.
                focusRequest = null;
                return result;
            }

            return -1;
        } else {
            return audioManager.abandonAudioFocus(focusChangeListener);
        }
    }

    public void release() {
        // Abandons through the same focusListener that requestFocus(true) registered, then nulls
        // the callback so late events are not forwarded.
        requestFocus(false);
        callback = null;
    }

    /**
     * Returns -1 without an AudioManager; otherwise it returns the system's result for the
     * request.
     */
    public final int requestAudioFocus(@NonNull AudioManager.OnAudioFocusChangeListener focusChangeListener) {
        AudioManager audioManager =
                (AudioManager) AppContextHolder3.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {return -1;}

        // 媒体播放用途的音频属性
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A cached request keeps the gain type and listener it was built with, so a different
            // listener passed here is ignored until abandonFocus clears the request.
            if (focusRequest == null) {
                AudioAttributes audioAttrs =
                        new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                                                     .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                                     .build();
                focusRequest =
                        new AudioFocusRequest.Builder(
                                fullGain ? AudioManager.AUDIOFOCUS_GAIN : AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                                .setAudioAttributes(audioAttrs)
                                // 需要降低音量时由应用自行暂停，而不是由系统自动降低音量
                                .setWillPauseWhenDucked(true)
                                // 延时获取焦点
                                .setAcceptsDelayedFocusGain(true)
                                .setOnAudioFocusChangeListener(focusChangeListener)
                                .build();
            }

            // 请求焦点
            return audioManager.requestAudioFocus(focusRequest);
        } else {
            // Before API 26 the gain type is always AUDIOFOCUS_GAIN, whatever fullGain holds.
            int result =
                    audioManager.requestAudioFocus(
                            focusChangeListener,
                            AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN);
            return result;
        }
    }

    /**
     * true requests focus and false abandons it, both with the same listener; the result is
     * whatever code that path returns, including -1.
     */
    public int updateFocus(boolean request, @NonNull AudioManager.OnAudioFocusChangeListener listener) {
        return request ? requestAudioFocus(listener) : abandonFocus(listener);
    }

    public void requestFocus(boolean request) {
        int result = updateFocus(request, focusListener);
        Logger4.i(tag, "requestFocus:" + request + " result:" + result);
    }

    /**
     * Only affects a request object built after this call, not one already cached.
     */
    public void setFullGain(boolean fullGain) {
        this.fullGain = fullGain;
    }

}
