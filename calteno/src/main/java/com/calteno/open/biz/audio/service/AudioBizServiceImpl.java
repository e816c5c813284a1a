/*
 * Connects business callers to one shared audio player. The constructor looks up the player and
 * floating-window services. Play requests arrive as PlayItemModel objects or JSON, are converted
 * to PlayItem wrappers, and are passed to player.play. Player callbacks are sent back out to
 * listeners registered under an item id or under the "all_item" key. The state listener keeps
 * currentItemId and playState in step, so state queries answer only for the item now loaded and
 * report 0 for any other id. It also switches live-room topic subscriptions in AudioMqttModel when
 * the played item changes, feeds stat parameters to AudioPlaybackStats, and shows a non-Wi-Fi
 * toast at most once.
 */
package com.calteno.open.biz.audio.service;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.Postcard;
import com.google.auto.service.AutoService;
import com.calteno.open.audio.config.AudioConfig;
import com.calteno.open.audio.interfaces.ISTAudioPlayer;
import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.audio.model.PlayItemWrapper;
import com.calteno.open.audio.outer.ISTAudioService;
import com.calteno.open.audio.outer.constant.Business;
import com.calteno.open.audio.playlist.PlaylistManager;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.authshareframework.share.plugin.BaseShareListenerAdapter;
import com.calteno.open.biz.audio.bean.AudioViewData;
import com.calteno.open.biz.audio.floating.CustomizeAudioFloatingView;
import com.calteno.open.biz.audio.model.AudioMqttModel;
import com.calteno.open.cauthshareimpl.ShareMenuPanelV4;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.floating.audio.service.AudioFloatingStateListener;
import com.calteno.open.floating.audio.service.IAudioFloatingService;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.net.NetworkStateChangeReceiver;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.audio.IAudioBizService;
import com.calteno.open.service.module.services.audio.IAudioPlayStateListener;
import com.calteno.open.service.module.services.audio.PlayItemModel;
import com.calteno.open.service.module.services.knife.IInterruptKnife;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.NetworkState;
import unnamed.AudioPlaybackStats;
import unnamed.AudioFloatingTracker;
import unnamed.AudioCycleConfig;
import unnamed.CollectionUtils3;
import unnamed.DebugLog;
import unnamed.FeedsTrackUtil;
import unnamed.JsonUtils;
import unnamed.Logger4;
import unnamed.AppContextHolder3;
import unnamed.StringUtils5;
import unnamed.PlayStateAdapter;
import com.google.gson.reflect.TypeToken;
import unnamed.PlayItemConverter;
import unnamed.NetworkStatus;
import unnamed.ResHelper;
import unnamed.StringResourceIds9;
import unnamed.PlayableChecker;
import unnamed.PlayErrorToastHandler;
import unnamed.RouterUris;
import unnamed.StopDurationUtil;
import unnamed.TopActivityTracker;
import unnamed.TrackerLogger2;

/**
 * Registered through AutoService as an IAudioBizService provider, so a ServiceLoader lookup builds
 * it with the no-argument constructor; it also answers IInterruptKnife through
 * shouldInterruptKnife.
 */
@AutoService(value = IAudioBizService.class)
public class AudioBizServiceImpl implements IAudioBizService, IInterruptKnife {

    /**
     * Keys are item ids or "all_item"; values are CopyOnWriteArrayList instances of weak
     * references, so a listener that has been collected is skipped when get() returns null; a key
     * is removed only when unregisterStateListener empties its list.
     */
    public final Map<String, List<WeakReference<IAudioPlayStateListener>>> stateListeners = new ConcurrentHashMap<>();

    /**
     * Stays null when the audio service or its Business.ALL player is unavailable; almost every
     * public method checks it and does nothing or returns a default in that case.
     */
    @Nullable
    public ISTAudioPlayer player;

    @Nullable
    public IAudioFloatingService floatingService;

    /**
     * Created as the last step of the constructor, so it stays null whenever the constructor
     * returned early; every room-topic method checks it for null.
     */
    @Nullable
    public AudioMqttModel mqttModel;

    /**
     * Filled only by refreshPlayListManager from JSON and returned unchanged by
     * getPlayItemModelList; null until that first call with non-empty JSON.
     */
    public List<PlayItemModel> playItemModels;

    /**
     * Created by bindStatReporter only when the player instance is non-null, so the detail-page
     * hooks and reportItemStat must null-check it.
     */
    public AudioPlaybackStats playStatReporter;

    /**
     * 0：无, 1：播放中, 2：暂停, 3：释放, 4：缓冲中, 5：停止, 6：播放完成, 7：出错
     */
    public int playState;

    /**
     * Holds the last non-null bizScene passed to play; it is stamped onto converted PlayItemModel
     * objects, and reportItemStat does nothing while it is still null.
     */
    public String bizScene;
    /**
     * Replaced by play whenever a caller passes stat params, then extended by buildStatParams for
     * each prepared item; floating-view click tracking reads whatever map is current at click
     * time.
     */
    @NonNull
    public Map<String, String> statParams = new HashMap<>();

    /**
     * The last wrapper handed to player.play. play compares new requests against it,
     * navigationPlayerPage falls back to it, and updatePlayList replaces its item list in place.
     */
    @Nullable
    public PlayItemWrapper currentWrapper;

    /**
     * Volatile because player callbacks and business calls both read and write it; an empty string
     * means nothing is current after complete, error or release.
     */
    @Nullable
    public volatile String currentItemId;

    /**
     * showFloating and showNotification copy the flags of the most recent play request and apply
     * to every later wrapper and new-play callback.
     */
    public boolean showFloating;
    public boolean showNotification;
    /**
     * Nothing in this class resets it, so the non-Wi-Fi toast appears at most once per instance.
     */
    public boolean noWifiTipsShown;

    /**
     * Reacts to network changes only while playState is 1 (playing), and asks for the tip when the
     * device is connected but not on Wi-Fi; showNoWifiTips still enforces the once-only rule.
     */
    public NetworkStateChangeReceiver.INetworkStateChangedListener networkListener =
            new NetworkStateChangeReceiver.INetworkStateChangedListener() {
                @Override
                public void onStateChanged(NetworkState networkState) {
                    if (playState != 1) {
                        return;
                    }
                    if (!networkState.isWifi && networkState.isConnected) {
                        showNoWifiTips();
                    }
                }
            };

    /**
     * Installed on mqttModel each time a live room is subscribed. A room message either marks the
     * item offline and pauses it, or replays the updated item through playItemDirectly with no
     * list or config.
     */
    @NonNull
    public final AudioMqttModel.IActionListener mqttActionListener = new AudioMqttModel.IActionListener() {
        @Override
        public void stopAndOfflinePlayItem(@NonNull PlayItem playItem) {
            playOfflineItem(playItem);
            TrackerLogger2.info("audio", "tv")
                    .message("stopAndOfflinePlayItem roomId=" + playItem.articleId + ",itemId=" + playItem.itemId)
                    .send();
        }

        @Override
        public void updatePlayItem(@NonNull PlayItem playItem) {
            playItemDirectly(playItem);
            TrackerLogger2.info("audio", "tv")
                    .message("updatePlayItem roomId=" + playItem.articleId + ",itemId=" + playItem.itemId)
                    .send();
        }
    };

    /**
     * Copies the incoming map first, so the caller's map is left unchanged, and returns the copy,
     * which reportItemStat stores back into statParams. Keys therefore build up across items:
     * after a RADIO_SHIFT item, live_status and show_title remain for a following plain item.
     * Example: a LIANBO item with empty umsId and itemId "42" gets ums_id "42".
     */
    @NonNull
    public final Map<String, String> buildStatParams(@NonNull Map<String, String> statParams,
                                                     @NonNull PlayItem playItem) {
        Map<String, String> params = new HashMap<>(statParams);
        params.put("ums_url", playItem.url);
        if (playItem.business == Business.RADIO_SHIFT) {
            params.put("ums_id", playItem.radioId);
            params.put("live_status", String.valueOf(playItem.liveStatus));
            params.put("content_id", playItem.radioId);
            params.put("content_title", playItem.title);
            params.put("show_title", playItem.name);
        } else if (playItem.business == Business.TTS) {
            params.put("content_id", playItem.itemId);
            params.put("content_source", String.valueOf(playItem.contentSource));
            params.put("content_title", playItem.name);
            params.put("page_url", playItem.articleUrl);
            params.put("cid", playItem.channelId);
            params.put("reco_id", playItem.recoid);
            // TTS items write an empty ums_id on purpose, overwriting any ums_id left by an
            // earlier item in the carried-over map.
            params.put("ums_id", "");
        } else if (playItem.business == Business.LIANBO) {
            if (!TextUtils.isEmpty(playItem.umsId)) {
                params.put("ums_id", playItem.umsId);
            } else {
                params.put("ums_id", playItem.itemId);
            }
        } else {
            params.put("ums_id", playItem.itemId);
        }
        params.put("multimedia_type", getMultimediaType(playItem.business));
        return params;
    }

    @Nullable
    public final String getMultimediaType(@Nullable Business business) {
        String type = "audio";
        if (business != null) {
            if (business == Business.RADIO_SHIFT) {
                type = "radio";
            } else if (business == Business.TTS) {
                type = "voice";
            } else if (business == Business.ARTICLE) {
                type = "audio";
            } else {
                type = business.name;
            }
        }
        return type;
    }

    /**
     * Order matters here: the player must exist before the floating view, listeners, error handler
     * and stat reporter are wired to it. A missing service or player returns early and leaves the
     * floating service, stat reporter and mqttModel unset.
     */
    public AudioBizServiceImpl() {
        final ServiceManager serviceManager = ServiceManager.INSTANCE;
        final ISTAudioService service = serviceManager.getService(ISTAudioService.class);
        if (service == null) {
            return;
        }
        player = service.getPlayer(Business.ALL);
        if (player == null) {
            return;
        }
        // 初始化音频模块的浮窗
        floatingService = serviceManager.getService(IAudioFloatingService.class);
        if (floatingService != null) {
            // The floating view is bound to service.getPlayerInstance(), the same instance passed
            // to bindStatReporter, while state callbacks come from the Business.ALL player held in
            // the player field.
            floatingService.setPlayer(service.getPlayerInstance());
            floatingService.setFloatingView(new CustomizeAudioFloatingView(AppContextHolder3.getContext()));
            // Button callbacks only send tracking events with the current statParams; opening
            // details goes through openPlayerPage, the same path as navigationPlayerPage.
            floatingService.setStateListener(new AudioFloatingStateListener() {
                @Override
                public void onClickPlayBtn(PlayItem playItem) {
                    AudioFloatingTracker.trackClick(AudioFloatingTracker.playButton, statParams);
                }

                @Override
                public void onClickPauseBtn(PlayItem playItem) {
                    AudioFloatingTracker.trackClick(AudioFloatingTracker.pauseButton, statParams);
                }

                @Override
                public void onClickStopBtn(PlayItem playItem) {
                    AudioFloatingTracker.trackClick(AudioFloatingTracker.stopButton, statParams);
                }

                @Override
                public void onClickPreviousBtn(PlayItem playItem) {
                    AudioFloatingTracker.trackClick(AudioFloatingTracker.prevButton, statParams);
                }

                @Override
                public void onClickNextBtn(PlayItem playItem) {
                    AudioFloatingTracker.trackClick(AudioFloatingTracker.nextButton, statParams);
                }

                @Override
                public void onExpand(PlayItem playItem) {
                    AudioFloatingTracker.trackClick(AudioFloatingTracker.expandEvent, statParams);
                }

                @Override
                public void onToDetail(Context context, PlayItemWrapper wrapper) {
                    openPlayerPage(wrapper);
                }

            });
        }

        player.registerStateListener(new PlayStateAdapter() {
            // Remembers the state seen before buffering so onBufferingDone can restore it.
            // Example: paused (2), then buffering reports 4, then done reports 2 again.
            // getPlayState returns 0 when the item is not current, so buffering on a non-current
            // item restores 0.
            public int previousState = 0;

            @Override
            public void onNewPlay(PlayItemWrapper wrapper) {
                super.onNewPlay(wrapper);
                // The floating view shows the new playlist and floating type only when the last
                // play request asked for it; otherwise it is hidden on every new play.
                if (floatingService != null) {
                    if (showFloating) {
                        floatingService.updatePlaylist(wrapper);
                        if (wrapper.playItem != null) {
                            floatingService.setFloatingType(wrapper.playItem.floatingType);
                        }
                    } else {
                        floatingService.hide();
                    }
                }
                //切歌时需要处理下处理mqtt
                if (wrapper.playItem != null && !TextUtils.equals(currentItemId, wrapper.playItem.itemId)) {
                    currentItemId = wrapper.playItem.itemId;
                    stopRoomMqtt();
                    subscribeRoomIfLive(wrapper.playItem);
                }
                DebugLog.log("onNewPlay itemId=" + currentItemId);
            }

            @Override
            public void onProgress(PlayItem playItem, long currentPos, long duration) {
                // Progress is forwarded only when the total duration is positive, so listeners
                // never receive a zero or negative total.
                if (duration > 0) {
                    dispatchProgress(playItem.itemId, currentPos, duration);
                }
            }

            @Override
            public void onStart(PlayItem playItem) {
                DebugLog.log("onStart itemId=" + playItem.itemId + ",name=" + playItem.name);
                // currentItemId is set before notifying, because notifyStateChanged updates
                // playState only for the current id.
                currentItemId = playItem.itemId;
                notifyStateChanged(playItem.itemId, 1);
                notifyTitleChanged(playItem.itemId, playItem.name);
                checkWifiTips();
            }

            @Override
            public void onPause(PlayItem playItem) {
                DebugLog.log("onPause itemId=" + playItem.itemId + ",name=" + playItem.name);
                notifyStateChanged(playItem.itemId, 2);
            }

            @Override
            public void onStop(PlayItem playItem) {
                DebugLog.log("onStop itemId=" + playItem.itemId + ",name=" + playItem.name);
                // Listeners see 5 and then 0, so playState ends at 0; unlike onComplete and
                // onError, currentItemId is kept, so play(playItemId) for the same id still
                // returns early.
                notifyStateChanged(playItem.itemId, 5);
                notifyStateChanged(playItem.itemId, 0);
            }

            @Override
            public void onComplete(PlayItem playItem) {
                DebugLog.log("onComplete itemId=" + playItem.itemId + ",name=" + playItem.name);
                notifyStateChanged(playItem.itemId, 6);
                notifyStateChanged(playItem.itemId, 0);
                // Cleared only after both notifications, so they still match the current id and
                // update playState.
                currentItemId = "";
            }

            @Override
            public void onError(PlayItem playItem, int errorCode, String errorExtra) {
                DebugLog.log("onError itemId=" + playItem.itemId + ",name=" + playItem.name
                        + ",code=" + errorCode + ",msg=" + errorExtra);
                // Error details reach listeners before the 7-then-0 state pair, so a listener can
                // show the message before it resets its UI.
                dispatchErrorInfo(playItem.itemId, errorCode, errorExtra);
                notifyStateChanged(playItem.itemId, 7);
                notifyStateChanged(playItem.itemId, 0);
                currentItemId = "";
            }

            @Override
            public void onSeekComplete(PlayItem playItem) {
                DebugLog.log("onSeekComplete itemId=" + playItem.itemId + ",name=" + playItem.name);
                dispatchSeekComplete(playItem.itemId);
            }

            @Override
            public void onDataSource(@NonNull PlayItem playItem) {
                DebugLog.log("onDataSource itemId=" + playItem.itemId + ",name=" + playItem.name);
                notifyStateChanged(playItem.itemId, 4);
            }

            @Override
            public void onPreparing(PlayItem playItem) {
                DebugLog.log("onPreparing itemId=" + playItem.itemId + ",name=" + playItem.name);
                // Preparing makes the item current, reports buffering (4) and its title, and
                // merges its stat parameters into the reporter.
                currentItemId = playItem.itemId;
                notifyStateChanged(playItem.itemId, 4);
                notifyTitleChanged(playItem.itemId, playItem.name);
                reportItemStat(playItem);
            }

            @Override
            public void onRelease(PlayItem playItem) {
                DebugLog.log("onRelease itemId=" + playItem.itemId + ",name=" + playItem.name);
                // Release reports 3 without a following 0, clears the current id, and tears down
                // this item's room topics and the MQTT model.
                notifyStateChanged(playItem.itemId, 3);
                currentItemId = "";
                unsubscribeRoom(playItem);
                if (mqttModel != null) {
                    mqttModel.release();
                }
            }

            @Override
            public void onBufferingStart(PlayItem playItem) {
                DebugLog.log("onBufferingStart itemId=" + playItem.itemId + ",name=" + playItem.name);
                previousState = getPlayState(playItem.itemId);
                notifyStateChanged(playItem.itemId, 4);
            }

            @Override
            public void onBufferingDone(PlayItem playItem) {
                DebugLog.log("onBufferingDone itemId=" + playItem.itemId + ",name=" + playItem.name);
                notifyStateChanged(playItem.itemId, previousState);
            }
        });
        // Wraps the default toast handler: errors that shouldSwallowError accepts are dropped, and
        // all others fall through to super and are shown.
        player.setAudioErrorController(new PlayErrorToastHandler() {
            @Override
            public void onPlayError(@Nullable PlayItem playItem, long errorCode, @Nullable Bundle extra) {
                if (shouldSwallowError(playItem, errorCode, extra)) {
                    return;
                }
                super.onPlayError(playItem, errorCode, extra);
            }
        });
        bindStatReporter(service.getPlayerInstance());
        NetworkStateChangeReceiver.getInstance().addListener(networkListener);
        // The model receives this service; room subscription starts only later, from onNewPlay
        // through subscribeRoomIfLive.
        mqttModel = AudioMqttModel.create(this);
    }

    /**
     * 非Wifi且有网络时提示
     */
    public final void checkWifiTips() {
        // Any network category other than 3 or 0 asks for the tip; it is called on each onStart,
        // but the toast still appears only once.
        int networkCategory = NetworkStatus.getNetworkCategory();
        boolean match = networkCategory != 3 && networkCategory != 0;
        if (match) {
            showNoWifiTips();
        }
    }

    public final void showNoWifiTips() {
        if (!noWifiTipsShown) {
            String tipsContent = ResHelper.getString3(StringResourceIds9.audio_player_no_wifi_tips);
            ToastManager.getInstance().showText(tipsContent, Toast.LENGTH_SHORT);
            noWifiTipsShown = true;
        }
    }

    /**
     * 注册播放统计上报
     */
    public final void bindStatReporter(ISTAudioPlayer player) {
        if (player != null) {
            playStatReporter = new AudioPlaybackStats();
            player.registerStateListener(playStatReporter);
        }
    }

    /**
     * Starts from AudioConfig.getDefault(), maps the caller's cycle mode through
     * PlayItemConverter, and always enables next, previous and playlist controls.
     */
    public final AudioConfig buildAudioConfig(int cycleMode) {
        final AudioConfig config = AudioConfig.getDefault();
        config.cycleMode = PlayItemConverter.toCycleMode(cycleMode);
        config.enableNext = true;
        config.enablePrevious = true;
        config.enablePlaylist = true;
        return config;
    }

    /**
     * Builds a list of the same length and order. The currently loaded PlayItem object is reused
     * only when a model is marked anchorThis and shares its itemId, so fields such as
     * currentPosition on that object carry over. Example: models [a, b(anchor), c] with b current
     * reuse b and get indexes 0, 1 and 2.
     */
    public final List<PlayItem> convertToPlayItems(@NonNull List<PlayItemModel> playItemModels,
                                                   @Nullable PlayItem currentItem) {
        final List<PlayItem> result = new ArrayList<>(playItemModels.size());
        int index = 0;
        for (PlayItemModel model : playItemModels) {
            PlayItem playItem;
            if (model.anchorThis && currentItem != null && TextUtils.equals(currentItem.itemId, model.itemId)) {
                playItem = currentItem;
            } else {
                playItem = PlayItemConverter.toPlayItem(model);
            }
            result.add(playItem);
            // Every item, including a reused current item, has its index rewritten to its position
            // in the new list.
            playItem.index = index;
            index++;
        }
        return result;
    }

    @Nullable
    public PlayItem getCurrentPlayItem() {
        final ISTAudioPlayer player = this.player;
        final PlaylistManager manager = player != null ? player.getPlayerInnerPlaylistManager() : null;
        return manager != null ? manager.getCurrentItem() : null;
    }

    /**
     * 获取当前最新的State状态
     */
    @Override
    public void checkState(String playItemId) {
        if (player == null) {
            return;
        }
        if (TextUtils.equals(currentItemId, playItemId)) {
            final int state = player.getState();
            if (state == 3) {
                notifyCurrentState(1);
            } else if (state == 6) {
                notifyCurrentState(2);
            } else {
                //其它情况都是idie
                notifyCurrentState(0);
            }
            notifyCurrentTitle();
        } else {
            notifyStateChanged(playItemId, 0);
        }
    }

    public final void notifyCurrentState(int state) {
        notifyStateChanged(currentItemId, state);
    }

    /**
     * playState follows only the current item's events; events for other ids reach their listeners
     * but leave playState alone. An empty itemId reaches only all_item listeners.
     */
    public final void notifyStateChanged(String itemId, int state) {
        if (TextUtils.equals(itemId, currentItemId)) {
            playState = state;
        }
        final List<WeakReference<IAudioPlayStateListener>> listeners = getListenersFor(itemId);
        if (CollectionUtils3.isCollectionEmpty(listeners)) {
            DebugLog.log("AudioBizServiceImpl callback " + itemId + " callback listener is empty");
            return;
        }
        DebugLog.log("AudioBizServiceImpl callback " + itemId + " callback listener has" + listeners.size());
        for (WeakReference<IAudioPlayStateListener> weakListener : listeners) {
            final IAudioPlayStateListener listener = weakListener.get();
            if (listener != null) {
                listener.onStateChanged(itemId, state);
            }
        }
    }

    /**
     * Sends the manager's current item name under currentItemId; it does nothing when the player,
     * manager or current item is missing.
     */
    public final void notifyCurrentTitle() {
        if (player != null && player.getPlayerInnerPlaylistManager() != null) {
            PlayItem currentItem = player.getPlayerInnerPlaylistManager().getCurrentItem();
            if (currentItem != null) {
                notifyTitleChanged(currentItemId, currentItem.name);
            }
        }
    }

    public final void notifyTitleChanged(String itemId, String title) {
        final List<WeakReference<IAudioPlayStateListener>> listeners = getListenersFor(itemId);
        if (CollectionUtils3.isCollectionEmpty(listeners)) {
            return;
        }
        for (WeakReference<IAudioPlayStateListener> weakListener : listeners) {
            final IAudioPlayStateListener listener = weakListener.get();
            if (listener != null) {
                listener.onPlayTitleChange(itemId, title);
            }
        }
    }

    /**
     * Returns a new list that holds all_item listeners first and then the item's own listeners, so
     * callers can iterate it while others register. A listener registered under both keys is
     * called twice.
     */
    public final List<WeakReference<IAudioPlayStateListener>> getListenersFor(String itemId) {
        final List<WeakReference<IAudioPlayStateListener>> result = new ArrayList<>();
        final List<WeakReference<IAudioPlayStateListener>> allList = stateListeners.get("all_item");
        if (!CollectionUtils3.isCollectionEmpty(allList)) {
            result.addAll(allList);
        }
        if (!TextUtils.isEmpty(itemId)) {
            final List<WeakReference<IAudioPlayStateListener>> list = stateListeners.get(itemId);
            if (!CollectionUtils3.isCollectionEmpty(list)) {
                result.addAll(list);
            }
        }
        return result;
    }

    /**
     * Sends progress to the listeners returned by getListenersFor; collected weak references are
     * skipped.
     */
    public final void dispatchProgress(String itemId, long currentPos, long totalDuration) {
        final List<WeakReference<IAudioPlayStateListener>> listeners = getListenersFor(itemId);
        if (CollectionUtils3.isCollectionEmpty(listeners)) {
            return;
        }
        for (WeakReference<IAudioPlayStateListener> weakListener : listeners) {
            final IAudioPlayStateListener listener = weakListener.get();
            if (listener != null) {
                listener.onProcessChanged(itemId, currentPos, totalDuration);
            }
        }
    }

    /**
     * Same fan-out as dispatchProgress, for seek completion.
     */
    public final void dispatchSeekComplete(String itemId) {
        final List<WeakReference<IAudioPlayStateListener>> listeners = getListenersFor(itemId);
        if (CollectionUtils3.isCollectionEmpty(listeners)) {
            return;
        }
        for (WeakReference<IAudioPlayStateListener> weakListener : listeners) {
            final IAudioPlayStateListener listener = weakListener.get();
            if (listener != null) {
                listener.onSeekComplete(itemId);
            }
        }
    }

    /**
     * Same fan-out, carrying the player's error code and extra text.
     */
    public final void dispatchErrorInfo(String itemId, int code, String message) {
        final List<WeakReference<IAudioPlayStateListener>> listeners = getListenersFor(itemId);
        if (CollectionUtils3.isCollectionEmpty(listeners)) {
            return;
        }
        for (WeakReference<IAudioPlayStateListener> weakListener : listeners) {
            final IAudioPlayStateListener listener = weakListener.get();
            if (listener != null) {
                listener.onErrorInfoChange(itemId, code, message);
            }
        }
    }

    /**
     * 获取播放器当前播放列表
     */
    @Override
    public List<PlayItemModel> filterOverItemModelList() {
        List<PlayItemModel> convertList = new ArrayList<>();

        if (player != null && player.getPlayerInnerPlaylistManager() != null) {
            final List<PlayItem> playItems = player.getPlayerInnerPlaylistManager().getPlayList();
            if (playItems == null || playItems.size() <= 0) {
                return convertList;
            }

            for (PlayItem item : playItems) {
                convertList.add(PlayItemConverter.toPlayItemModel(item, bizScene));
            }
        }
        return convertList;
    }

    /**
     * 保存循环模式
     */
    @Override
    public void saveCycleModel(int cycleModel) {
        // Only persists the mode for later requests; the running playlist changes through
        // switchCycleMode.
        AudioCycleConfig.setCycleModel(cycleModel);
    }

    /**
     * 获取本地保存的循环模式
     */
    @Override
    public int getCurrentCycleModel() {
        return AudioCycleConfig.getCycleModel();
    }

    /**
     * 获取当前播放的PlayItem
     */
    @Override
    @Nullable
    public PlayItemModel getCurrentItemModel() {
        // Converts the live current item with the current bizScene; null when nothing is loaded.
        final PlayItem item = getCurrentPlayItem();
        return item != null ? PlayItemConverter.toPlayItemModel(item, bizScene) : null;
    }

    /**
     * 获取指定业务类型下当前播放的ID
     */
    @Override
    @Nullable
    public String getCurrentPlayItemId(int businessType) {
        // Matches the business by name after converting the numeric type, and returns the id only
        // when the current item belongs to that business.
        final PlayItem item = getCurrentPlayItem();
        final Business business = PlayItemConverter.toBusiness(businessType);
        if (item != null && TextUtils.equals(item.business.name, business.name)) {
            return item.itemId;
        }
        return null;
    }

    /**
     * 获取播放器的当前播放时间
     */
    @Override
    public long getCurrentPlayerPosition() {
        // Reads the position from the player itself, unlike getCurrentPosition, which reads the
        // position stored on the current PlayItem.
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    /**
     * 获取当前Item的播放时间
     */
    @Override
    public long getCurrentPosition() {
        final PlayItem playItem = getCurrentPlayItem();
        return playItem != null ? playItem.currentPosition : 0;
    }

    /**
     * 当前播放的RadioId
     */
    @Override
    @Nullable
    public String getCurrentRadioId() {
        final PlayItem item = getCurrentPlayItem();
        return item != null ? item.radioId : null;
    }

    /**
     * 将播放列表转换为JSON
     */
    @Override
    public String getPlayItemList() {
        // Serializes the same converted list that filterOverItemModelList returns.
        List<PlayItemModel> convertList = filterOverItemModelList();
        return JsonUtils.toJson(convertList);
    }

    /**
     * 原始数据
     */
    @Override
    public List<PlayItemModel> getPlayItemModelList() {
        return playItemModels;
    }

    /**
     * 检测itemId当前播放状态
     */
    @Override
    public int getPlayState(String playItemId) {
        // The stored state applies only to currentItemId; any other id, including one that played
        // before, reports 0.
        Logger4.debug("BizAudioServiceImpl", "mCurrentId=" + currentItemId
                + ",playItemId=" + playItemId + ",mCurrentState=" + playState);
        if (TextUtils.equals(currentItemId, playItemId)) {
            return playState;
        }
        return 0;
    }

    /**
     * 获取传入的playItem是否是播放列表中的第一个playItem
     */
    @Override
    public boolean isFirstPlayItem(String playItemId) {
        // Compares against the manager's first item; false when the player, manager or first item
        // is missing.
        if (player != null && player.getPlayerInnerPlaylistManager() != null) {
            final PlayItem playItem = player.getPlayerInnerPlaylistManager().getFirstItem();
            if (playItem != null) {
                return TextUtils.equals(playItemId, playItem.itemId);
            }
        }
        return false;
    }

    /**
     * 获取传入的playItem是否是播放列表中的最后一个playItem
     */
    @Override
    public boolean isLastPlayItem(@Nullable String playItemId) {
        if (player != null && player.getPlayerInnerPlaylistManager() != null) {
            return player.getPlayerInnerPlaylistManager().isLastItemId(playItemId);
        }
        return false;
    }

    /**
     * 跳转到当前播放内容的详情页面
     */
    @Override
    public void navigationPlayerPage() {
        // Builds a fresh wrapper from the manager's current item, config and playlist;
        // currentWrapper is used only when there is no manager at all.
        final PlaylistManager manager = player != null ? player.getPlayerInnerPlaylistManager() : null;
        PlayItemWrapper wrapper = null;
        if (manager != null) {
            wrapper = new PlayItemWrapper.Builder()
                    .playItem(manager.getCurrentItem())
                    .audioConfig(manager.getAudioConfig())
                    .playItemList(manager.getPlayList())
                    .build();
        }
        if (wrapper == null) {
            wrapper = currentWrapper;
        }
        if (wrapper != null) {
            openPlayerPage(wrapper);
        }
    }

    /**
     * Chooses one of three routes. TTS, ARTICLE or bizScene "201" items open the feeds detail page
     * by article URL. Otherwise a non-empty routerUrl is parsed into a postcard, and nothing
     * happens if parsing yields null. Anything else opens the audio player page. The wrapper must
     * be non-null, and statParams travel to every route as FeedsDetailStat args.
     */
    public final void openPlayerPage(PlayItemWrapper playItemWrapper) {
        FeedsDetailStat feedsDetailStat = new FeedsDetailStat();
        feedsDetailStat.addArgs(statParams);
        if (playItemWrapper.playItem != null
                && (playItemWrapper.playItem.business == Business.TTS
                || playItemWrapper.playItem.business == Business.ARTICLE
                || TextUtils.equals(playItemWrapper.playItem.bizScene, "201"))) {
            CRouter.postcardForPath("/feeds/detail")
                    .withString("toc_source_id", "floating")
                    .withString("url", playItemWrapper.playItem.articleUrl)
                    .withString("article_id", playItemWrapper.playItem.articleId)
                    .withParcelable("key_stat", feedsDetailStat)
                    .navigation();
        } else if (playItemWrapper.playItem != null && !TextUtils.isEmpty(playItemWrapper.playItem.routerUrl)) {
            final Postcard postcard = RouterUris.buildPostcardFromString(playItemWrapper.playItem.routerUrl);
            if (postcard != null) {
                postcard.withString("toc_source_id", "floating")
                        .withParcelable("key_stat", feedsDetailStat)
                        .withString("article_id", playItemWrapper.playItem.articleId)
                        .navigation();
            }
        } else {
            // The player page receives the item, config, insert position and notification flag,
            // but not the playlist.
            final PlayItemWrapper wrapperForPage = new PlayItemWrapper.Builder()
                    .playItem(playItemWrapper.playItem)
                    .audioConfig(playItemWrapper.audioConfig)
                    .insertPosition(playItemWrapper.insertPosition)
                    .allowShowNotification(playItemWrapper.allowShowNotification)
                    .build();
            CRouter.postcardForPath("/audioplayer/player")
                    .withString("toc_source_id", "floating")
                    .withParcelable("play_item_wrapper", wrapperForPage)
                    .withParcelable("key_stat", feedsDetailStat)
                    .navigation();
        }
    }

    /**
     * 进入播放器页面
     */
    @Override
    public void onEnterAudioPlayerDetail() {
        // Only forwarded to the stats reporter; nothing happens when it was never created.
        if (playStatReporter != null) {
            playStatReporter.onResume();
        }
    }

    /**
     * 退出播放器页面
     */
    @Override
    public void onExitAudioPlayerDetail() {
        if (playStatReporter != null) {
            playStatReporter.onDestroy();
        }
    }

    /**
     * 暂停播放
     */
    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * 播放指定playItemModel
     */
    @Override
    public void play(PlayItemModel itemModel, Map<String, String> statTrackParams) {
        // A single-item request becomes a one-element playlist, so both overloads share the same
        // checks.
        final List<PlayItemModel> list = new ArrayList<>(1);
        list.add(itemModel);
        play(itemModel, list, statTrackParams);
    }

    /**
     * 播放指定playItemModel
     */
    @Override
    public void play(PlayItemModel itemModel, List<PlayItemModel> playItemModels, Map<String, String> statTrackParams) {
        // A missing player or model fails through AssertUtil and then returns without playing.
        if (player == null) {
            AssertUtil.failWith("audio player instance is null");
            return;
        }
        if (itemModel == null) {
            AssertUtil.failWith("PlayItemModel data is null");
            return;
        }
        final PlayItem playItem = PlayItemConverter.toPlayItem(itemModel);
        // The seven checks compare the new item with the last wrapper's item. With no previous
        // wrapper they are all false, so the first request is never ignored.
        boolean isSameLiveStatus = currentWrapper != null && currentWrapper.playItem != null &&
                playItem.roomLiveStatus == currentWrapper.playItem.roomLiveStatus;
        boolean isSameStopDuration = currentWrapper != null && currentWrapper.playItem != null &&
                StopDurationUtil.isSameStopDurations(playItem.stopDurationList, currentWrapper.playItem.stopDurationList);
        boolean isSameTimeLineUrl = currentWrapper != null && currentWrapper.playItem != null &&
                TextUtils.isEmpty(playItem.timeLineUrl) == TextUtils.isEmpty(currentWrapper.playItem.timeLineUrl);
        boolean isSameDuration = currentWrapper != null && currentWrapper.playItem != null &&
                playItem.duration == currentWrapper.playItem.duration;
        boolean isSameUrl = currentWrapper != null && currentWrapper.playItem != null &&
                TextUtils.equals(playItem.url, currentWrapper.playItem.url);
        boolean isSameCover = currentWrapper != null && currentWrapper.playItem != null &&
                TextUtils.equals(playItem.cover, currentWrapper.playItem.cover);
        boolean isSameName = currentWrapper != null && currentWrapper.playItem != null &&
                TextUtils.equals(playItem.name, currentWrapper.playItem.name);
        DebugLog.log("play: isSameLiveStatus = " + isSameLiveStatus + " isSameStopDuration = " + isSameStopDuration
                + " isSameTimeLineUrl = " + isSameTimeLineUrl + "isSameDuration=" + isSameDuration
                + " isSameUrl = " + isSameUrl + " isSameCover = " + isSameCover);

        // A request is ignored only when the id is already current and every compared field
        // matches. Example: same id with a changed cover is played again.
        if (TextUtils.equals(this.currentItemId, itemModel.itemId) && isSameTimeLineUrl
                && isSameDuration && isSameLiveStatus && isSameStopDuration && isSameUrl && isSameCover && isSameName) {
            // 同一期播放，忽略相同播放
            return;
        }
        // Flags are overwritten on every accepted request, while bizScene and statParams are kept
        // when the caller passes null.
        showFloating = itemModel.showFloating;
        showNotification = itemModel.showNotification;
        if (itemModel.bizScene != null) {
            bizScene = itemModel.bizScene;
        }
        if (statTrackParams != null) {
            statParams = statTrackParams;
        }
        // The playlist is rebuilt from the models without reusing the loaded item, and the
        // requested item is a separate fresh conversion.
        final List<PlayItem> playItems = convertToPlayItems(playItemModels, null);
        final AudioConfig config = buildAudioConfig(itemModel.cycleMode);
        // While buffering (4), the current item is paused before the new one is handed to the
        // player.
        if (playState == 4) {
            pause();
        }
        playItemWithConfig(playItem, playItems, config);
    }

    /**
     * Parses the item, playlist and stat JSON. Null stat params pass through, and the typed
     * overload then keeps the previous statParams. A null item or playlist fails through
     * AssertUtil and nothing plays.
     */
    @Override
    public void play(String itemModelJson, String playItemModelsJson, String statTrackParams) {
        PlayItemModel playItemModel = JsonUtils.fromJson(itemModelJson, PlayItemModel.class);
        List<PlayItemModel> list = (List<PlayItemModel>) JsonUtils.fromJsonByType(playItemModelsJson,
                new TypeToken<ArrayList<PlayItemModel>>() {
                }.getType());
        Map<String, String> params = (Map<String, String>) JsonUtils.fromJsonByType(statTrackParams,
                new TypeToken<HashMap<String, String>>() {
                }.getType());
        if (playItemModel == null || list == null) {
            // itemModel和playItemModels一定要有数据
            AssertUtil.failWith("itemModel can not be null, playItemModels can not be null");
        } else {
            play(playItemModel, list, params);
        }
    }

    /**
     * 播放当前播放id
     */
    @Override
    public void play(String playItemId) {
        // Ignores the id that is already current, searches the manager's playlist by id, shows a
        // toast when the id is absent, and otherwise plays the found item without a new list or
        // config.
        if (player == null) {
            return;
        }
        if (TextUtils.equals(currentItemId, playItemId)) {
            return;
        }
        final PlaylistManager manager = player.getPlayerInnerPlaylistManager();
        if (manager == null || CollectionUtils3.isCollectionEmpty(manager.getPlayList())) {
            return;
        }
        PlayItem playItem = null;
        for (PlayItem item : manager.getPlayList()) {
            if (TextUtils.equals(playItemId, item.itemId)) {
                playItem = item;
                break;
            }
        }
        if (playItem == null) {
            ToastManager.getInstance().showText(
                    ResHelper.getString3(StringResourceIds9.audio_playlist_no_exits), Toast.LENGTH_SHORT);
            return;
        }
        playItemDirectly(playItem);
    }

    /**
     * 播放指定playItem
     */
    public final void playItemDirectly(@NonNull PlayItem playItem) {
        // Passes no playlist and no config; used for replays, next and previous, and MQTT-driven
        // updates.
        playItemWithConfig(playItem, null, null);
    }

    /**
     * Other keys' listeners are first told that the new id is 0. The wrapper is then stored in
     * currentWrapper before player.play, so callbacks during play already see it. Notification
     * permission comes from the last play request.
     */
    public final void playItemWithConfig(@NonNull PlayItem playItem, @Nullable List<PlayItem> playItemList,
                                         @Nullable AudioConfig audioConfig) {
        if (player == null) {
            return;
        }
        notifyOtherItemListeners(playItem.itemId);

        currentWrapper = new PlayItemWrapper.Builder()
                .playItem(playItem)
                .audioConfig(audioConfig)
                .playItemList(playItemList)
                .insertPosition(2)
                .allowShowNotification(showNotification).build();
        player.play(currentWrapper);
    }

    /**
     * 标记为下线并停止播放
     */
    public final void playOfflineItem(@NonNull PlayItem playItem) {
        // The offline flag and message are set before handing the item to the player, then
        // playback is paused and the item's room topics are dropped.
        playItem.offline = true;
        playItem.offlineErrorMsg = ResHelper.getString3(StringResourceIds9.audio_offline_error_msg);
        playItemDirectly(playItem);
        pause();
        unsubscribeRoom(playItem);
    }

    /**
     * 直播中的听电视内容订阅房间消息
     */
    public final void subscribeRoomIfLive(@Nullable PlayItem playItem) {
        // Subscribes only when the model exists, the item has a non-empty articleId, floatingType
        // is 4, and roomLiveStatus is 2; articleId serves as the room key.
        if (mqttModel != null && playItem != null && StringUtils5.isNotEmpty(playItem.articleId)
                && playItem.floatingType == 4 && playItem.roomLiveStatus == 2) {
            mqttModel.setActionListener(mqttActionListener);
            mqttModel.subscribeRoomTopics(playItem.articleId);
        }
    }

    /**
     * Drops every room topic; onNewPlay calls it before subscribing the next item.
     */
    public final void stopRoomMqtt() {
        if (mqttModel != null) {
            mqttModel.unsubscribeAllTopics();
        }
    }

    /**
     * Drops only the topics for this item's articleId; items without one are ignored.
     */
    public final void unsubscribeRoom(@Nullable PlayItem playItem) {
        if (mqttModel != null && playItem != null && StringUtils5.isNotEmpty(playItem.articleId)) {
            mqttModel.unsubscribeRoomTopics(playItem.articleId);
        }
    }

    /**
     * Skipped until a play request has set bizScene. Otherwise the item's fields are merged into
     * statParams and handed to the reporter together with the scene.
     */
    public final void reportItemStat(@NonNull PlayItem playItem) {
        if (playStatReporter != null && bizScene != null) {
            statParams = buildStatParams(statParams, playItem);
            playStatReporter.setBusinessInfo(bizScene, statParams);
        }
    }

    /**
     * 可播放下一项
     */
    @Override
    public void playNext() {
        final ISTAudioPlayer player = this.player;
        if (player == null) {
            return;
        }
        final PlaylistManager manager = player.getPlayerInnerPlaylistManager();
        if (manager == null) {
            return;
        }
        // A null next item shows a toast instead of playing.
        final PlayItem next = manager.getNextItem(true);
        if (next == null) {
            ToastManager.getInstance().showText(
                    ResHelper.getString3(StringResourceIds9.audio_playlist_the_first_one), Toast.LENGTH_SHORT);
        } else {
            playItemDirectly(next);
        }
    }

    /**
     * 可播放上一项
     */
    @Override
    public void playPrevious() {
        final ISTAudioPlayer player = this.player;
        if (player == null) {
            return;
        }
        final PlaylistManager manager = player.getPlayerInnerPlaylistManager();
        if (manager == null) {
            return;
        }
        // A null previous item shows a toast instead of playing.
        final PlayItem previous = manager.getPreviousItem();
        if (previous == null) {
            ToastManager.getInstance().showText(
                    ResHelper.getString3(StringResourceIds9.audio_playlist_the_last_one), Toast.LENGTH_SHORT);
        } else {
            playItemDirectly(previous);
        }
    }

    /**
     * 可播放重播
     */
    @Override
    public void rePlay() {
        final ISTAudioPlayer player = this.player;
        if (player == null) {
            return;
        }
        final PlaylistManager manager = player.getPlayerInnerPlaylistManager();
        if (manager == null) {
            return;
        }
        // PlayableChecker picks the item to replay; none found fails through AssertUtil.
        final PlayItem item = PlayableChecker.getCurrentPlayableItem(manager);
        if (item == null) {
            AssertUtil.failWith("rePlay: playItem is null");
            return;
        }
        playItemDirectly(item);
    }

    /**
     * 刷新播放列表数据源
     */
    @Override
    public void refreshPlayListManager(String playItemsJson, String playItemModelsJson) {
        // Empty first JSON leaves playItems as an empty list, which is still pushed to the
        // manager. Empty second JSON keeps the existing playItemModels.
        List<PlayItem> playItems = new ArrayList<>();
        if (!TextUtils.isEmpty(playItemsJson)) {
            List<PlayItemModel> playItemModelList = (List<PlayItemModel>) JsonUtils.fromJsonByType(playItemsJson,
                    new TypeToken<ArrayList<PlayItemModel>>() {
                    }.getType());
            playItems = convertToPlayItems(playItemModelList, null);
        }

        if (player != null && player.getPlayerInnerPlaylistManager() != null) {
            //直接刷新sdk数据源
            player.getPlayerInnerPlaylistManager().updatePlayList(playItems);
        }

        if (!TextUtils.isEmpty(playItemModelsJson)) {
            playItemModels = (List<PlayItemModel>) JsonUtils.fromJsonByType(playItemModelsJson,
                    new TypeToken<ArrayList<PlayItemModel>>() {
                    }.getType());
        }
    }

    /**
     * 注册业务播放状态的值
     */
    @Override
    public void registerStateListener(String playItemId,
                                      IAudioPlayStateListener listener) {
        // An empty id registers a listener for every item under "all_item". The same listener
        // instance is added at most once per key, compared by identity.
        if (TextUtils.isEmpty(playItemId)) {
            playItemId = "all_item";
        }
        List<WeakReference<IAudioPlayStateListener>> weakList = stateListeners.get(playItemId);
        if (weakList == null) {
            weakList = new CopyOnWriteArrayList<>();
            stateListeners.put(playItemId, weakList);
        }
        boolean exits = false;
        for (WeakReference<IAudioPlayStateListener> weak : weakList) {
            if (weak != null && listener == weak.get()) {
                exits = true;
                break;
            }
        }

        if (!exits) {
            Logger4.log("BizAudioServiceImpl", "registerStateListener playItemId =" + playItemId);
            weakList.add(new WeakReference<>(listener));
        }
    }

    /**
     * 解除内部播放器的播放状态监听
     */
    @Override
    public synchronized void unregisterStateListener(String playItemId, IAudioPlayStateListener listener) {
        // A null listener is ignored. Removing while iterating works because the list is
        // copy-on-write and the loop walks a snapshot. A key whose list becomes empty is removed
        // from the map.
        if (listener == null) {
            return;
        }

        if (TextUtils.isEmpty(playItemId)) {
            playItemId = "all_item";
        }

        List<WeakReference<IAudioPlayStateListener>> weakList = stateListeners.get(playItemId);
        if (weakList != null) {
            for (WeakReference<IAudioPlayStateListener> weak : weakList) {
                if (weak != null && listener == weak.get()) {
                    Logger4.log("BizAudioServiceImpl", "unregisterStateListener " +
                            "playItemId =" + playItemId);
                    weakList.remove(weak);
                }
            }
            if (weakList.size() <= 0) {
                stateListeners.remove(playItemId);
            }
        }
    }

    /**
     * Runs under the instance lock shared with unregisterStateListener. Every key except notifyId,
     * including all_item, receives state 0 tagged with notifyId rather than its own key.
     */
    public final void notifyOtherItemListeners(String notifyId) {
        synchronized (this) {
            for (Map.Entry<String, List<WeakReference<IAudioPlayStateListener>>> entry : stateListeners.entrySet()) {
                if (TextUtils.equals(entry.getKey(), notifyId)) {
                    continue;
                }
                for (WeakReference<IAudioPlayStateListener> weakListener : entry.getValue()) {
                    final IAudioPlayStateListener listener = weakListener.get();
                    if (listener != null) {
                        listener.onStateChanged(notifyId, 0);
                    }
                }
            }
        }
    }

    /**
     * Returns true when the item's floatingType is 4 and the floating service exists but is not
     * showing. Otherwise it returns true for an extra "code" of -210, or for bizScene "201" while
     * the network is connected. Example: bizScene "201" with no network returns false, so the
     * toast appears.
     */
    public final boolean shouldSwallowError(@Nullable PlayItem playItem, long errorCode, Bundle extra) {
        if (playItem != null && playItem.floatingType == 4) {
            // 在听电视局外人形态的悬浮球没有展示的时候，我们不需要toast网络错误
            if (floatingService != null && !floatingService.isShowing()) {
                Logger4.log("BizAudioServiceImpl", "听电视悬浮球不展示时，不要toast错误了");
                return true;
            }
        }

        return (extra != null && extra.getInt("code") == -210) ||
                (playItem != null && TextUtils.equals(playItem.bizScene, "201")
                        && NetworkStatus.isNetworkConnected());
    }

    @Override
    public void shareRadioPage(String radioInfoJson, String statInfo) {
        // Returns quietly on unparseable radio JSON or when there is no top activity; stat JSON is
        // optional.
        AudioViewData radioInfo = JsonUtils.fromJson(radioInfoJson, AudioViewData.class);
        if (radioInfo == null || TopActivityTracker.getCurrentActivity() == null) {
            return;
        }
        FeedsDetailStat feedsDetailStat = JsonUtils.fromJson(statInfo, FeedsDetailStat.class);
        WebpageShareInfo webpageShareInfo = new WebpageShareInfo();
        webpageShareInfo.url = radioInfo.getShareUrl();
        webpageShareInfo.title = radioInfo.getShareTitle();
        webpageShareInfo.description = radioInfo.getShareDesc();
        webpageShareInfo.thumbUrl = radioInfo.getShareThumbUrl();
        final Activity topActivity = TopActivityTracker.getCurrentActivity();
        // The top activity must implement LifecycleOwner, otherwise this cast throws
        // ClassCastException.
        final ShareMenuPanelV4 shareMenuPanel = new ShareMenuPanelV4((LifecycleOwner) TopActivityTracker.getCurrentActivity(), topActivity, webpageShareInfo);
        if (feedsDetailStat != null) {
            shareMenuPanel.setShareStatInfo("toolbar_top", feedsDetailStat.args());
        }
        shareMenuPanel.setShareListener(new BaseShareListenerAdapter() {
            @Override
            public void onShareFailure(String channel, Exception e) {
                super.onShareFailure(channel, e);
            }

            @Override
            public void onShareSuccess(String channel) {
                super.onShareSuccess(channel);
            }
        });
        // The panel is shown through the platform fragment manager of the top activity, and a
        // share click is tracked only when stat info was parsed.
        shareMenuPanel.show(topActivity.getFragmentManager(), "share_menu");
        if (feedsDetailStat != null) {
            FeedsTrackUtil.trackShareClick(feedsDetailStat);
        }
    }

    @Override
    public boolean shouldInterruptKnife() {
        // Interrupts only while the current item's stored state is 1 (playing).
        return playState == 1;
    }

    @Override
    public void showPlayListPanel(String radioInfoJson, String statInfo, String channelId, String channelType) {
        // Stat info may parse to null and is still passed on; only a missing radio or top activity
        // stops navigation.
        AudioViewData radioInfo = JsonUtils.fromJson(radioInfoJson, AudioViewData.class);
        FeedsDetailStat feedsDetailStat = JsonUtils.fromJson(statInfo, FeedsDetailStat.class);
        if (radioInfo == null || TopActivityTracker.getCurrentActivity() == null) {
            return;
        }
        CRouter.postcardForPath("/radio/programlist")
                .withString("business", "radio")
                .withString("radioId", radioInfo.getRadioId())
                .withBoolean("userPlayerData", true)
                .withParcelable("key_stat", feedsDetailStat)
                .withString("channelId", channelId)
                .withString("channelType", channelType)
                .withString("type", "radioList")
                .navigation();
    }

    /**
     * 播放器的play方法
     */
    @Override
    public void start() {
        if (player != null) {
            player.start();
        }
    }

    /**
     * 停止播放
     */
    @Override
    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    /**
     * 播放拖动到指定播放位置
     */
    @Override
    public void seekTo(long position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    /**
     * 释放播放器
     */
    @Override
    public void release() {
        // The current id is cleared even when there is no player; the onRelease callback also
        // clears it.
        if (player != null) {
            player.release();
        }

        currentItemId = "";
    }

    @Override
    public void switchCycleMode(int cycleMode) {
        // Changes the cycle mode on the manager's live config object right away, without
        // persisting it; saveCycleModel stores it separately.
        final ISTAudioPlayer player = this.player;
        if (player == null) {
            return;
        }
        final PlaylistManager manager = player.getPlayerInnerPlaylistManager();
        if (manager == null) {
            return;
        }
        manager.getAudioConfig().cycleMode = PlayItemConverter.toCycleMode(cycleMode);
    }

    /**
     * 需要更新数据源
     */
    @Override
    public void updatePlayList(@NonNull List<PlayItemModel> list) {
        // Converts the models with the manager's current item, so that object is reused when
        // anchored. The result is written to currentWrapper and the manager, and then the floating
        // view is refreshed with currentWrapper, which may be null.
        if (player == null || player.getPlayerInnerPlaylistManager() == null) {
            return;
        }
        final PlaylistManager manager = player.getPlayerInnerPlaylistManager();
        final List<PlayItem> playItems = convertToPlayItems(list, manager.getCurrentItem());
        if (currentWrapper != null) {
            currentWrapper.playItemList = playItems;
        }
        manager.updatePlayList(playItems);
        if (floatingService != null) {
            floatingService.updatePlaylist(currentWrapper);
        }
    }
}
