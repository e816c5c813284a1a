/*
 * Lets the web page toggle native playback of an article's audio and echoes the player's progress
 * and state back to the page. In execute, setNativeAudio builds a PlayItemModel from the page's
 * JSON and, based on the audio service's state for that item, resumes, pauses or starts playback.
 * Construction registers this object as a state listener with IAudioBizService and onDestroy
 * unregisters it. In between, progress and state callbacks become "setH5AudioState" events sent
 * through EventDispatcher. The optional IAudioProvider supplies the article URL and the play
 * statistics.
 */
package com.calteno.open.news.detail.js;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.audio.IAudioBizService;
import com.calteno.open.service.module.services.audio.IAudioPlayStateListener;
import com.calteno.open.service.module.services.audio.PlayItemModel;

import java.util.Collections;
import java.util.Map;

import unnamed.AudioJsBridge;
import unnamed.AudioPlayStateAdapter;
import unnamed.EventDispatcher;
import unnamed.Logger4;

public class CustomAudioJsPlugin extends AudioJsBridge implements IAudioPlayStateListener {

    private static transient IpChange $ipChange;

    public static final String TAG = "CustomAudioJsPlugin";

    /**
     * Taken from the built item just before its play state is queried.
     */
    private String mPlayItemId;

    @Nullable
    private IAudioProvider mAudioProvider;

    /**
     * Supplies the article URL stored on each play item and the statistics map passed to play;
     * both results are declared non-null.
     */
    public interface IAudioProvider {
        @NonNull
        String getUrl();

        @NonNull
        Map<String, String> getPlayStat();
    }

    public CustomAudioJsPlugin(@Nullable IAudioProvider audioProvider) {
        // this() runs first, so the state listener is registered before mAudioProvider is
        // assigned.
        this();
        mAudioProvider = audioProvider;
    }

    public CustomAudioJsPlugin() {
        registerStateListenerIfNeed();
    }

    @Nullable
    private PlayItemModel createPlayItem(String jsParams, String articleUrl) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19850")) {
            return (PlayItemModel) ipChange.ipc$dispatch("19850", new Object[]{this, jsParams, articleUrl});
        }

        // Null or empty params produce no item, and setNativeAudio then stops.
        if (TextUtils.isEmpty(jsParams)) {
            return null;
        }
        try {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jsParams);
            PlayItemModel item = new PlayItemModel();
            item.name = jsonObject.getString("audio_title");
            item.url = jsonObject.getString("url");
            // Seconds from the page become milliseconds, e.g. 42 becomes 42000; a missing key
            // unboxes a null Long, and the resulting exception is caught below and yields null.
            item.duration = jsonObject.getLong("duration") * 1000;
            item.itemId = jsonObject.getString("ums_id");
            // cycleMode, bizScene and business get the same fixed values for every item built
            // here.
            item.cycleMode = 0;
            item.bizScene = "101";
            item.business = 5;
            item.articleUrl = articleUrl;
            item.articleId = jsonObject.getString("item_id");
            return item;
        } catch (Exception e) {
            return null;
        }
    }

    private void notifyAudioProcessChanged(String itemId, long seek, long duration) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19930")) {
            ipChange.ipc$dispatch("19930", new Object[]{this, itemId, seek, duration});
            return;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ums_id", itemId);
        jsonObject.put("duration", duration);
        jsonObject.put("seek", seek);
        // Progress updates always report the "play" state together with seek and duration.
        jsonObject.put("state", "play");
        EventDispatcher.getInstance().fireEvent("setH5AudioState", jsonObject.toString());
    }

    private void notifyAudioState(String itemId, boolean playing) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19960")) {
            ipChange.ipc$dispatch("19960", new Object[]{this, itemId, playing});
            return;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ums_id", itemId);
        // Only playing versus not playing reaches the page.
        jsonObject.put("state", playing ? "play" : "stop");
        EventDispatcher.getInstance().fireEvent("setH5AudioState", jsonObject.toString());
    }

    private void registerStateListenerIfNeed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20093")) {
            ipChange.ipc$dispatch("20093", new Object[]{this});
            return;
        }

        IAudioBizService service = ServiceManager.INSTANCE.getService(IAudioBizService.class);
        // When the service is unavailable, registration is skipped without error; unregistering
        // below behaves the same way.
        if (service == null) {
            return;
        }
        service.registerStateListener(null, this);
    }

    private void unregisterStateListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20124")) {
            ipChange.ipc$dispatch("20124", new Object[]{this});
            return;
        }

        IAudioBizService service = ServiceManager.INSTANCE.getService(IAudioBizService.class);
        if (service == null) {
            return;
        }
        service.unregisterStateListener(null, this);
    }

    @Override
    public boolean execute(@NonNull String method, @NonNull PluginContext pageContext) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19905")) {
            return (boolean) ipChange.ipc$dispatch("19905", new Object[]{this, method, pageContext});
        }

        Logger4.i(TAG, "execute-method:" + method);
        if ("setNativeAudio".equalsIgnoreCase(method)) {
            // Each missing piece (provider, item or service) ends the call early but still returns
            // true, so the method counts as handled.
            if (mAudioProvider == null) {
                return true;
            }

            PlayItemModel item = createPlayItem(pageContext.getPageUrl(), mAudioProvider.getUrl());
            if (null == item) {
                return true;
            }

            IAudioBizService audioBizService = ServiceManager.INSTANCE.getService(IAudioBizService.class);
            if (null == audioBizService) {
                return true;
            }

            mPlayItemId = item.itemId;
            int state = audioBizService.getPlayState(mPlayItemId);
            // 2: paused, 1: playing
            if (state == 2) {
                audioBizService.start();
            } else if (state == 1) {
                audioBizService.pause();
            } else {
                // Any other state starts a fresh play of the built item with the provider's
                // statistics.
                audioBizService.play(item, mAudioProvider == null ? Collections.emptyMap() : mAudioProvider.getPlayStat());
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20004")) {
            ipChange.ipc$dispatch("20004", new Object[]{this});
            return;
        }

        // Removes the registration made in the constructor so the service stops calling this
        // listener.
        unregisterStateListener();
    }

    @Override
    public void onProcessChanged(String itemId, long seek, long duration) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20039")) {
            ipChange.ipc$dispatch("20039", new Object[]{this, itemId, seek, duration});
            return;
        }

        notifyAudioProcessChanged(itemId, seek, duration);
    }

    @Override
    public void onStateChanged(String itemId, int state) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20084")) {
            ipChange.ipc$dispatch("20084", new Object[]{this, itemId, state});
            return;
        }

        // Only state 1 is reported as playing; every other state code is sent to the page as
        // "stop".
        notifyAudioState(itemId, state == 1);
    }

    @Override
    public void onErrorInfoChange(String itemId, int code, String message) {
        // The remaining callbacks are delegated to AudioPlayStateAdapter, which receives this
        // listener.
        AudioPlayStateAdapter.onErrorInfoChange(this, itemId, code, message);
    }

    @Override
    public void onPlayTitleChange(String itemId, String title) {
        AudioPlayStateAdapter.onPlayTitleChange(this, itemId, title);
    }

    @Override
    public void onSeekComplete(String itemId) {
        AudioPlayStateAdapter.onSeekComplete(this, itemId);
    }
}
