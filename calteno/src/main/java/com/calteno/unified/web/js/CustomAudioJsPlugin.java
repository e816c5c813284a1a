/*
 * Connects a page's audio control to the app's IAudioBizService and reports playback back to the
 * page. Both constructors register this object as a state listener when the service is available,
 * and onDestroy unregisters it. Each instance therefore keeps receiving callbacks until it is
 * destroyed. A "setNativeAudio" call builds a PlayItemModel from the page's JSON plus the
 * provider's article URL, then toggles playback for that item. Service callbacks become
 * "setH5AudioState" events carrying the item id and state.
 */
package com.calteno.unified.web.js;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.audio.IAudioBizService;
import com.calteno.open.service.module.services.audio.IAudioPlayStateListener;
import com.calteno.open.service.module.services.audio.PlayItemModel;

import java.util.Collections;
import java.util.Map;

import unnamed.AudioJsBridge;
import unnamed.EventDispatcher;
import unnamed.Logger4;

public class CustomAudioJsPlugin extends AudioJsBridge implements IAudioPlayStateListener {

    public static final String TAG = CustomAudioJsPlugin.class.getSimpleName();
    /**
     * Id of the item last sent by setNativeAudio; its play state decides whether to resume, pause
     * or play.
     */
    private String mPlayItemId;

    /**
     * Supplies the article URL stored on each play item and the stat map passed to play.
     */
    public interface IAudioProvider {
        @NonNull
        Map<String, String> getPlayStat();

        @NonNull
        String getUrl();
    }

    @Nullable
    private IAudioProvider mAudioProvider;

    /**
     * Calls this() first so listener registration runs for both constructors.
     */
    public CustomAudioJsPlugin(@Nullable IAudioProvider audioProvider) {
        this();
        mAudioProvider = audioProvider;
    }

    public CustomAudioJsPlugin() {
        registerStateListenerIfNeed();
    }

    @Nullable
    private PlayItemModel createPlayItem(String jsParams, String articleUrl) {
        if (TextUtils.isEmpty(jsParams)) {
            return null;
        }

        try {
            JSONObject jsonObject = JSON.parseObject(jsParams);
            PlayItemModel item = new PlayItemModel();
            item.name = jsonObject.getString("audio_title");
            item.url = jsonObject.getString("url");
            item.duration = jsonObject.getLong("duration") * 1000;
            item.itemId = jsonObject.getString("ums_id");
            item.cycleMode = 0;
            item.bizScene = "101";
            item.business = 5;
            item.articleUrl = articleUrl;
            item.articleId = jsonObject.getString("item_id");
            return item;
        } catch (Exception e) {
            // do nothing
        }

        return null;
    }

    private void notifyAudioProcessChanged(String itemId, long currentPosition, long totalDuration) {
        // Progress is always reported with state "play", together with the seek position and total
        // duration received from the service.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ums_id", itemId);
        jsonObject.put("duration", totalDuration);
        jsonObject.put("seek", currentPosition);
        jsonObject.put("state", "play");
        EventDispatcher.getInstance().fireEvent("setH5AudioState", jsonObject.toString());
    }

    private void notifyAudioState(String itemId, boolean playing) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ums_id", itemId);
        // Only state 1 maps to "play" (see onStateChanged); every other state is sent as "stop".
        jsonObject.put("state", playing ? "play" : "stop");
        EventDispatcher.getInstance().fireEvent("setH5AudioState", jsonObject.toString());
    }


    private void registerStateListenerIfNeed() {
        IAudioBizService audioBizService = ServiceManager.Companion.getService(IAudioBizService.class);
        // Without the service no listener is registered, and the page receives no progress or
        // state events.
        if (null == audioBizService) {
            return;
        }
        audioBizService.registerStateListener(null, this);
    }

    private void unregisterStateListener() {
        IAudioBizService audioBizService = ServiceManager.Companion.getService(IAudioBizService.class);
        if (null == audioBizService) {
            return;
        }

        audioBizService.unregisterStateListener(null, this);
    }

    @Override
    public boolean execute(@NonNull String method, @NonNull PluginContext ctx) {
        Logger4.info(TAG, "execute-method:" + method);

        // Every early return below still reports true, so the call counts as handled even when
        // nothing is played.
        if ("setNativeAudio".equalsIgnoreCase(method)) {

            if (null == mAudioProvider) {
                return true;
            }

            PlayItemModel item = createPlayItem(ctx.getPageUrl(), mAudioProvider.getUrl());
            if (null == item) {
                return true;
            }

            IAudioBizService audioBizService =
                    ServiceManager.Companion.getService(IAudioBizService.class);
            if (null == audioBizService) {
                return true;
            }

            mPlayItemId = item.itemId;

            int state = audioBizService.getPlayState(mPlayItemId);
            // State 2 resumes with start(), state 1 pauses, and any other value starts the new
            // item with the provider's stat map. State 1 is also the value that onStateChanged
            // reports as playing.
            if (state == 2) {
                audioBizService.start();
            } else if (state == 1) {
                audioBizService.pause();
            } else {
                audioBizService.play(item, null == mAudioProvider ?
                        Collections.emptyMap() : mAudioProvider.getPlayStat());
            }

            return true;
        }

        return false;
    }

    @Override
    public void onProcessChanged(String itemId, long currentPosition, long totalDuration) {
        notifyAudioProcessChanged(itemId, currentPosition, totalDuration);
    }

    @Override
    public void onStateChanged(String itemId, int state) {
        notifyAudioState(itemId, state == 1);
    }

    @Override
    public void onDestroy() {
        unregisterStateListener();
    }
}
