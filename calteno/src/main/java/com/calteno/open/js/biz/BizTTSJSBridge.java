/*
 * Bridges a web page's text-to-speech requests to the audio service from ServiceManager, and
 * pushes playback state back to the page as events. execute sends playH5TTS to handlePlayTTS,
 * which pauses, resumes or starts playback of one item. updateTTSPageType registers
 * mAudioPlayStateListener, reports the current item's state and attaches this plugin as a
 * lifecycle observer of the hosting context. Each state change from the service goes through
 * notifyVoiceStateChange to EventDispatcher under setTTSPlayState. The listener is unregistered
 * when the hosting activity pauses while finishing, or when it is destroyed.
 */
package com.calteno.open.js.biz;

import android.content.Context;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.audio.IAudioBizService;
import com.calteno.open.service.module.services.audio.IAudioPlayStateListener;
import com.calteno.open.service.module.services.audio.PlayItemModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseJsPlugin;
import unnamed.EventDispatcher;
import unnamed.Logger4;

public class BizTTSJSBridge extends BaseJsPlugin implements LifecycleEventObserver {

    private static final String TAG = "BizTTSJSBridge";

    public static final String NAME = "TOCTTSJSBridge";
    public static final String METHOD_PLAY_TTS = "playH5TTS";
    public static final String METHOD_UPDATE_TTS_PAGE_TYPE = "updateTTSPageType";
    public static final String METHOD_NOTIFY_PLAY_STATE_CHANGED = "setTTSPlayState";

    /**
     * One listener instance is shared by register and unregister so the service receives the same
     * object both times; every service callback becomes a page event.
     */
    private IAudioPlayStateListener mAudioPlayStateListener = new IAudioPlayStateListener() {
        @Override
        public void onStateChanged(String itemId, int playState) {
            notifyVoiceStateChange(itemId, playState);
        }
    };

    @NonNull
    @Override
    public String jsClassName() {
        return NAME;
    }

    /**
     * Only a context that is a LifecycleOwner gets observed; for any other context onStateChanged
     * below is never called.
     */
    private void addLifeCycle(@NonNull PluginContext pluginContext){
        Context context = pluginContext.getContext();
        if (context instanceof LifecycleOwner){
            ((LifecycleOwner)context).getLifecycle().addObserver(this);
        }
    }


    /**
     * Copies every key of the stat object into a flat string map; optString gives the string form
     * of each value, e.g. {"a":1} yields a → "1".
     */
    @NonNull
    private Map<String, String> createVoiceStateMap(@NonNull JSONObject jsonStat) {
        Map<String, String> map = new HashMap<>();
        for (Iterator<String> i = jsonStat.keys(); i.hasNext(); ) {
            String key = i.next();
            map.put(key, jsonStat.optString(key));
        }
        return map;
    }

    /**
     * Parses the string returned by getPageUrl as a JSON object and requires non-empty itemId,
     * title and url; an unparsable string or any missing field fails with illegalArgumentFailure
     * carrying the raw string.
     */
    private void handlePlayTTS(@NonNull PluginContext pluginContext) {
        final IAudioBizService mAudioBizService = ServiceManager.instance.getService(IAudioBizService.class);
        if (mAudioBizService == null) {
            pluginContext.fail(Result.failure("mAudioBizService is null").toJSONObject());
            return;
        }
        JSONObject passParams = null;
        try {
            passParams = new JSONObject(pluginContext.getPageUrl());
        } catch (JSONException e) {
            // passParams stays null and is rejected below
        }
        if (passParams == null) {
            pluginContext.fail(Result.illegalArgumentFailure(pluginContext.getPageUrl()).toJSONObject());
            return;
        }
        String itemId = passParams.optString("itemId");
        String title = passParams.optString("title");
        String audioUrl = passParams.optString("url");
        if (TextUtils.isEmpty(itemId) || TextUtils.isEmpty(title) || TextUtils.isEmpty(audioUrl)) {
            pluginContext.fail(Result.illegalArgumentFailure(pluginContext.getPageUrl()).toJSONObject());
            return;
        }

        // The service's state for this item picks the action: 2 resumes, 1 pauses, and any other
        // value builds a new PlayItemModel, so repeated calls for the same item toggle between
        // play and pause.
        int playState = mAudioBizService.getPlayState(itemId);
        if (playState == 2) { // paused
            mAudioBizService.start();
        } else if (playState == 1) { // playing
            mAudioBizService.pause();
        } else {
            JSONObject jsonVoiceStat = passParams.optJSONObject("stat");
            Map<String, String> voiceStatMap = jsonVoiceStat == null
                    ? new HashMap<>() : createVoiceStateMap(jsonVoiceStat);
            // business 4 is the same value registerStateListener passes to getCurrentPlayItemId,
            // which lets the page pick up this item's state on a later registration.
            PlayItemModel mPlayItemModel = new PlayItemModel();
            mPlayItemModel.name = title;
            mPlayItemModel.business = 4; // 业务
            mPlayItemModel.itemId = itemId; // 内容id
            mPlayItemModel.bizScene = "105";
            mPlayItemModel.articleUrl = audioUrl; // 文章链接
            mAudioBizService.play(mPlayItemModel, voiceStatMap);
        }
        // Success is reported as soon as the service call returns, in all three branches; the page
        // learns the resulting state later through setTTSPlayState events.
        pluginContext.success(Result.success("success").toJSONObject());
    }

    /**
     * Fires the event with a string such as {"itemId":"x","playState":1}; if building the JSON
     * throws, the event is dropped without notice.
     */
    private void notifyVoiceStateChange(String itemId, int playState) {
        try {
            JSONObject playStateData = new JSONObject();
            playStateData.put("itemId", itemId);
            playStateData.put("playState", playState);
            EventDispatcher.getInstance().fireEvent(METHOD_NOTIFY_PLAY_STATE_CHANGED, playStateData.toString());

        } catch (JSONException e) {
            // ignored
        }
    }

    /**
     * After registering, pushes the state of the current business-4 item at once, so a page opened
     * mid-playback gets its starting state without waiting for a change; an empty id sends
     * nothing, and a missing service does nothing at all.
     */
    private void registerStateListener(){
        IAudioBizService mAudioBizService = ServiceManager.instance.getService(IAudioBizService.class);
        if (mAudioBizService == null) {
            return;
        }
        mAudioBizService.registerStateListener(null, mAudioPlayStateListener);
        String itemId = mAudioBizService.getCurrentPlayItemId(4);
        if (!TextUtils.isEmpty(itemId)) {
            notifyVoiceStateChange(itemId, mAudioBizService.getPlayState(itemId));
        }
    }

    private void unregisterStateListener(){
        IAudioBizService mAudioBizService = ServiceManager.instance.getService(IAudioBizService.class);
        if (mAudioBizService == null) {
            return;
        }
        mAudioBizService.unregisterStateListener(null, mAudioPlayStateListener);
    }

    /**
     * playH5TTS is matched case-insensitively but updateTTSPageType only exactly; any other method
     * goes to the base plugin.
     */
    @Override
    public boolean execute(@NonNull String method, @NonNull PluginContext pluginContext) {
        Logger4.info(TAG, "execute method:" + method + ",jsParams = " + pluginContext.getPageUrl());
        if (METHOD_PLAY_TTS.equalsIgnoreCase(method)) {
            handlePlayTTS(pluginContext);
            return true;
        } else if (METHOD_UPDATE_TTS_PAGE_TYPE.equals(method)) {
            registerStateListener();
            pluginContext.success(Result.success("success").toJSONObject());
            // The lifecycle hook is added after the listener is registered, so unregistering is
            // tied to the hosting screen.
            addLifeCycle(pluginContext);
            return true;
        }
        return super.execute(method, pluginContext);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Unregisters early at ON_PAUSE when the activity is finishing, so state events stop
        // before teardown; ON_DESTROY unregisters again and removes this observer.
        if(event == Lifecycle.Event.ON_PAUSE) {
            if (source instanceof ComponentActivity) {
                if (((ComponentActivity)source).isFinishing()) {
                    Logger4.info(TAG, "Lifecycle.Event.ON_PAUSE isFinishing");
                    unregisterStateListener();
                }
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            unregisterStateListener();
            source.getLifecycle().removeObserver(this);
        }
    }

}
