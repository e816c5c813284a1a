/*
 * Plays a single audio item for the H5 page when it calls "setNativeAudio". The JSON parameters
 * become a PlayItemModel, the audio service is fetched, and this bridge registers as its state
 * listener. The item's current play state then decides whether the call resumes, pauses or starts
 * fresh playback. Progress and state callbacks from the service go back to the page as
 * "setH5AudioState" events through EventDispatcher.
 */
package com.calteno.open.js.biz;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.open.framework.lifecycle.ContextLifecycleObserver;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.audio.IAudioBizService;
import com.calteno.open.service.module.services.audio.IAudioPlayStateListener;
import com.calteno.open.service.module.services.audio.PlayItemModel;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseJsPlugin;
import unnamed.EventDispatcher;
import unnamed.Logger4;

/**
 * H5简单版音频播放
 */
public class BizSimpleAudioJSBridge extends BaseJsPlugin implements IAudioPlayStateListener {

    @Nullable
    public final PlayItemModel parsePlayItem(final String playItemJson) {
        if (TextUtils.isEmpty(playItemJson)) {
            return null;
        }

        final JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(playItemJson);
            final PlayItemModel playItem = new PlayItemModel();

            // name
            playItem.name = jsonObject.optString("audio_title");

            // url
            playItem.url = jsonObject.optString("url");

            // duration
            playItem.duration = jsonObject.optLong("duration") * 1000;

            // ums id
            playItem.itemId = jsonObject.optString("ums_id");

            // Every item from this bridge gets these same fixed values, whatever the page sent.
            playItem.cycleMode = 0;
            playItem.bizScene = "106";
            playItem.business = 5;
            playItem.showNotification = false;
            playItem.showFloating = false;
            return playItem;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean execute(@NonNull String methodName, @NonNull final PluginContext context) {
        Logger4.log(TAG, "methodName = " + methodName + ",params = " + context.getPageUrl());
        if ("setNativeAudio".equals(methodName)) {
            final PlayItemModel playItem = parsePlayItem(context.getPageUrl());
            if (null == playItem) {
                // A bad parameter is reported through success with an illegal-argument result, and
                // the call still counts as handled.
                context.success(Result.illegalArgumentFailure(context.getPageUrl()).toJSONObject());
                return true;
            }
            final IAudioBizService bizService = ServiceManager.INSTANCE.getService(IAudioBizService.class);
            if (null == bizService) {
                context.success(Result.failure("IAudioBizService is null").toJSONObject());
                return true;
            }
            // Registration repeats on every call, so the service must accept this listener being
            // registered more than once.
            bizService.registerStateListener(null, this);
            final int state = bizService.getPlayState(playItem.itemId);
            // State 1 is the one onStateChanged reports as playing, so calling again on a playing
            // item pauses it. Any state other than 2 or 1 starts a fresh play.
            if (2 == state) {
                bizService.start();
            } else if (1 == state) {
                bizService.pause();
            } else {
                bizService.play(playItem, Collections.emptyMap());
                // The observer is bound only when a fresh play starts. When the host pauses, the
                // service is released and this listener is registered again.
                final ContextLifecycleObserver contextLifecycleObserver = new ContextLifecycleObserver();
                contextLifecycleObserver.setCallback(new ContextLifecycleObserver.IContextLifecycleCallback() {
                    @Override
                    public void onPause(@NonNull LifecycleOwner owner) {
                        bizService.release();
                        bizService.registerStateListener(null, BizSimpleAudioJSBridge.this);
                    }
                }).bindToLifecycle(context.getContext());
            }
            return true;
        }
        return false;
    }

    public final void notifyAudioProcessChanged(final String umsId, final long seekPosition, final long totalDuration) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ums_id", umsId);
            jsonObject.put("duration", totalDuration);
            jsonObject.put("seek", seekPosition);
            // Progress events always report "play", whatever the service's state.
            jsonObject.put("state", "play");
        } catch (JSONException ignore) {

        }
        EventDispatcher.getInstance().fireEvent("setH5AudioState", jsonObject.toString());
    }

    public final void notifyAudioState(final String umsId, final boolean isPlaying) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ums_id", umsId);
            jsonObject.put("state", isPlaying ? "play" : "stop");
        } catch (JSONException ignore) {

        }
        EventDispatcher.getInstance().fireEvent("setH5AudioState", jsonObject.toString());
    }

    @Override
    public void onProcessChanged(String itemId, long seekPosition, long totalDuration) {
        notifyAudioProcessChanged(itemId, seekPosition, totalDuration);
    }

    @Override
    public void onStateChanged(String itemId, int state) {
        // Only state 1 maps to "play"; every other state is sent to the page as "stop".
        notifyAudioState(itemId, state == 1);
    }

    @NonNull
    @Override
    public String jsClassName() {
        return "TOCSimpleAudioJSBridge";
    }
}
