/*
 * Keeps the current TV-audio play item (floatingType 4) in step with live-room MQTT messages.
 * subscribeRoomTopics builds the room's info topic and registers the one shared messageListener
 * with MqttWrapperManager. Each subscription is recorded in the subscriptions map, so repeat
 * subscribes are skipped and unsubscribes can undo them. Messages of type 4 are posted to the main
 * thread and routed by action type through dispatchActionMessage to handlers that compare the
 * payload with bizService's current play item. notifyPlayItemChanged then calls either
 * stopAndOfflinePlayItem or updatePlayItem on actionListener. Room-info messages that ask for a
 * data pull start a detail request, whose result comes back through handleLiveRoomDataChanged.
 */
package com.calteno.open.biz.audio.model;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.biz.audio.service.AudioBizServiceImpl;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.mqtt.IMessageListener;
import com.calteno.open.mqtt.MqttQos;
import com.calteno.open.mqtt.message.MqttChannelMessage;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.live.ILiveService;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.CameraInterruptInfo;
import unnamed.CameraStatus;
import unnamed.CollectionUtils3;
import unnamed.ConfigManager2;
import unnamed.ErrorReporter3;
import unnamed.IntArrayUtils;
import unnamed.JsonUtils;
import unnamed.LiveRoomCameraInfo;
import unnamed.LiveRoomInfo;
import unnamed.Logger4;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.MqttConfig;
import unnamed.MqttSubscribeRecord;
import unnamed.MqttWrapperManager;
import unnamed.RoomCameraListResponse;
import unnamed.ThreadManager;
import unnamed.TrackerLogger2;

public class AudioMqttModel {
    public static final String TAG = "AudioMqttModel";
    /**
     * Every method first checks this hook; when AndroidInstantRuntime reports support for the
     * method's key, the call and its arguments go to the hook and the method's own body is
     * skipped.
     */
    private static transient IpChange $ipChange;
    @Nullable
    public Disposable detailDisposable;
    @Nullable
    public ILiveService liveService;
    @NonNull
    public AudioBizServiceImpl bizService;
    @Nullable
    public IActionListener actionListener;
    @NonNull
    public final Map<String, MqttSubscribeRecord> subscriptions = new HashMap<>();
    @NonNull
    public final IMessageListener messageListener = new IMessageListener() {
        private static transient IpChange $ipChange;

        @Override
        public void messageArrived(@NonNull String instanceId, @NonNull String topic, @NonNull MqttChannelMessage message) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23659")) {
                ipChange.ipc$dispatch("23659", new Object[]{this, instanceId, topic, message});
                return;
            }
            Logger4.info(AudioMqttModel.TAG, "messageArrived instanceId = " + instanceId + ", topic = " + topic);
            // Any message type other than 4 is only logged. Type 4 is handled on the main thread
            // because dispatchActionMessage is marked @MainThread, while the report below runs at
            // once on the delivering thread and can happen before the handler.
            int msgType = message.getMsgType();
            int msgActionType = message.getMsgActionType();
            if (msgType == 4) {
                ThreadManager.runOnMainThread(() -> handleSystemMessage(msgActionType, message));
                ErrorReporter3.report(topic, "system type, message: " + JsonUtils.toJson(message));
            }
        }

        private void handleSystemMessage(int msgActionType, MqttChannelMessage message) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23632")) {
                ipChange.ipc$dispatch("23632", new Object[]{this, Integer.valueOf(msgActionType), message});
                return;
            }
            // Hands the message's business object to the outer model, where the action type picks
            // the handler.
            AudioMqttModel.this.dispatchActionMessage(msgActionType, message.getBizObject());
        }
    };

    /**
     * Receives the two outcomes of notifyPlayItemChanged: stopping the item, or refreshing it
     * after its cover or url was changed in place.
     */
    public interface IActionListener {
        void stopAndOfflinePlayItem(@NonNull PlayItem playItem);

        void updatePlayItem(@NonNull PlayItem playItem);
    }

    public static AudioMqttModel create(@NonNull AudioBizServiceImpl audioBizService) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "24297") ? (AudioMqttModel) ipChange.ipc$dispatch("24297", new Object[]{audioBizService}) : new AudioMqttModel(audioBizService);
    }

    public AudioMqttModel(@NonNull AudioBizServiceImpl audioBizService) {
        this.bizService = audioBizService;
        this.liveService = ServiceManager.instance.getService(ILiveService.class);
    }

    /**
     * An empty or null roomId goes to AssertUtil.failWith and nothing is subscribed; for room
     * "123" the single topic is MqttConfig.rootTopic + "/room/123/info".
     */
    public void subscribeRoomTopics(@NonNull String roomId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24381")) {
            ipChange.ipc$dispatch("24381", new Object[]{this, roomId});
        } else if (TextUtils.isEmpty(roomId)) {
            AssertUtil.failWith("roomId must not be null");
        } else {
            subscribeTopics(MqttConfig.instanceId, buildRoomInfoUrls(roomId));
        }
    }

    /**
     * Mirror of subscribeRoomTopics: it builds the same topic, so a room subscribed earlier maps
     * to the same key and is removed.
     */
    public void unsubscribeRoomTopics(@NonNull String roomId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24438")) {
            ipChange.ipc$dispatch("24438", new Object[]{this, roomId});
        } else if (TextUtils.isEmpty(roomId)) {
            AssertUtil.failWith("roomId must not be null");
        } else {
            unsubscribeTopics(MqttConfig.instanceId, buildRoomInfoUrls(roomId));
        }
    }

    /**
     * Drops every recorded subscription regardless of room; a null record is only removed from the
     * map, with no listener removal or unsubscribe sent.
     */
    public void unsubscribeAllTopics() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24428")) {
            ipChange.ipc$dispatch("24428", new Object[]{this});
            return;
        }
        Iterator<String> iterator = this.subscriptions.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            MqttSubscribeRecord record = this.subscriptions.get(key);
            // remove through the iterator so the loop can go on over the remaining entries
            iterator.remove();
            if (record != null) {
                MqttWrapperManager.getInstance().removeMessageListener(record.instanceId, record.topic, this.messageListener);
                MqttWrapperManager.getInstance().unsubscribeTopic2(record, null);
            }
        }
    }

    /**
     * Only stops a pending detail load; topic subscriptions and the action listener stay in place.
     */
    public void release() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24355")) {
            ipChange.ipc$dispatch("24355", new Object[]{this});
            return;
        }
        cancelDetailLoad();
    }

    /**
     * Disposes and clears the field only if the request is still live; an already disposed request
     * is left referenced until the next load replaces it.
     */
    public final void cancelDetailLoad() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23886")) {
            ipChange.ipc$dispatch("23886", new Object[]{this});
            return;
        }
        Disposable disposable = this.detailDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            this.detailDisposable.dispose();
            this.detailDisposable = null;
        }
    }

    @Nullable
    public final LiveRoom.LiveCamera findRoomItem(@Nullable String itemId, @Nullable List<LiveRoom.LiveCamera> roomItemList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23917")) {
            return (LiveRoom.LiveCamera) ipChange.ipc$dispatch("23917", new Object[]{this, itemId, roomItemList});
        } else if (CollectionUtils3.isCollectionEmpty(roomItemList)) {
            return null;
        } else {
            for (LiveRoom.LiveCamera item : roomItemList) {
                if (item != null && TextUtils.equals(itemId, item.getLiveCameraNumber())) {
                    return item;
                }
            }
            return null;
        }
    }

    @Nullable
    public final LiveRoomCameraInfo findCameraByNumber(@Nullable String number, @Nullable List<LiveRoomCameraInfo> cameras) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23970")) {
            return (LiveRoomCameraInfo) ipChange.ipc$dispatch("23970", new Object[]{this, number, cameras});
        }
        if (!CollectionUtils3.isCollectionEmpty(cameras)) {
            for (LiveRoomCameraInfo cameraInfo : cameras) {
                if (cameraInfo != null && TextUtils.equals(number, cameraInfo.getLiveCameraNumber())) {
                    return cameraInfo;
                }
            }
        }
        return null;
    }

    @NonNull
    public final String[] buildRoomInfoUrls(@NonNull String liveRoomNumber) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24033")) {
            return (String[]) ipChange.ipc$dispatch("24033", new Object[]{this, liveRoomNumber});
        }
        StringBuilder sb = new StringBuilder();
        sb.append(MqttConfig.rootTopic);
        sb.append("/room/");
        sb.append(liveRoomNumber);
        sb.append("/info");
        return new String[]{sb.toString()};
    }

    /**
     * Applies a freshly loaded room to the current TV-audio item, matching its itemId against the
     * room's camera numbers. If no camera matches, nothing is copied, and only
     * liveService.isNeedExitTVAudio(room) decides whether the item is stopped.
     */
    public final void handleLiveRoomDataChanged(@NonNull LiveRoom room) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24051")) {
            ipChange.ipc$dispatch("24051", new Object[]{this, room});
            return;
        }
        // All three collaborators are required here, unlike the message handlers, because the exit
        // decision comes from liveService.
        if (this.bizService == null || this.actionListener == null || this.liveService == null) {
            AssertUtil.failWith("handleLiveRoomDataChanged: mAudioBizService,mLiveService,mActionListener must not null");
            TrackerLogger2.info("audio", "tv").message("handleLiveRoomDataChanged: mAudioBizService,mLiveService,mActionListener must not null").send();
            return;
        }
        PlayItem currentItem = this.bizService.getCurrentPlayItem();
        if (isTvAudioItem(currentItem)) {
            LiveRoom.LiveCamera liveCamera = findRoomItem(currentItem.itemId, room.getLiveCameraList());
            boolean coverChanged = false;
            boolean urlChanged = false;
            if (liveCamera != null) {
                // A missing image counts as a null cover, so an item that had a cover reports
                // coverChanged and loses it.
                String tvAudioImgUrl = liveCamera.getTvAudioImg() == null ? null : liveCamera.getTvAudioImg().getUrl();
                if (!TextUtils.equals(currentItem.cover, tvAudioImgUrl)) {
                    currentItem.cover = tvAudioImgUrl;
                    coverChanged = true;
                }
                if (!TextUtils.equals(currentItem.url, liveCamera.getTvAudioUrl())) {
                    currentItem.url = liveCamera.getTvAudioUrl();
                    urlChanged = true;
                }
                // a changed stream type is reported like a changed url
                if (currentItem.audioStreamType != liveCamera.audioStreamType) {
                    currentItem.audioStreamType = liveCamera.audioStreamType;
                    urlChanged = true;
                }
            }
            notifyPlayItemChanged(currentItem, this.liveService.isNeedExitTVAudio(room), coverChanged, urlChanged);
        }
    }

    public final void onLiveRoomBasicInfoMessage(@NonNull LiveRoomInfo message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24077")) {
            ipChange.ipc$dispatch("24077", new Object[]{this, message});
            return;
        }
        // With real-time updates enabled and a pull requested, the room is reloaded by articleId
        // and channelId instead of being judged from this message. Otherwise the item is stopped
        // when its articleId equals the message's room number and either onOff is 0 or liveState
        // is not 2; for example, onOff=1 with liveState=2 leaves it playing, and onOff=1 with
        // liveState=1 stops it.
        Logger4.info(TAG, "onLiveRoomBasicInfoMessage: liveRoomNumber=" + message.liveRoomNumber + " onOff=" + message.onOff + " liveState=" + message.liveState);
        boolean pullData = false;
        if (this.bizService == null || this.actionListener == null) {
            return;
        }
        PlayItem currentItem = this.bizService.getCurrentPlayItem();
        if (isTvAudioItem(currentItem)) {
            if (ConfigManager2.getInstance().isRealTimeUpdateEnabled() && message.pullMessage != null && message.pullMessage.getPullData()) {
                pullData = true;
            }
            if (pullData) {
                if (currentItem != null) {
                    loadRoomDetailInfo(currentItem.articleId, currentItem.channelId);
                }
            } else if (currentItem != null && TextUtils.equals(currentItem.articleId, message.liveRoomNumber) && (message.onOff == 0 || message.liveState != 2)) {
                notifyPlayItemChanged(currentItem, true, false, false);
            }
        }
    }

    public final void onLiveRoomCamerasMessage(@NonNull RoomCameraListResponse message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24096")) {
            ipChange.ipc$dispatch("24096", new Object[]{this, message});
            return;
        }
        // needStopPlay starts true and is cleared only for a matching camera with isAllowTvAudio
        // not 0, streamIscut not 1 and streamState not 1. A camera missing from the list stops the
        // item. For example, allow=1, iscut=0, state=0 and a new url gives an update, not a stop.
        Logger4.info(TAG, "onLiveRoomCamerasMessage: message=" + message);
        boolean coverChanged = false;
        boolean urlChanged = false;
        boolean needStopPlay = true;
        if (this.bizService == null || this.actionListener == null) {
            return;
        }
        PlayItem currentItem = this.bizService.getCurrentPlayItem();
        if (isTvAudioItem(currentItem)) {
            LiveRoomCameraInfo camera = findCameraByNumber(currentItem.itemId, message.roomCameras);
            if (camera != null) {
                if (camera.getIsAllowTvAudio() != 0 && camera.getStreamIscut() != 1 && camera.getStreamState() != 1) {
                    needStopPlay = false;
                }
                // Cover and url are copied into the item in place before notifying; the stream
                // type is not compared in this path.
                coverChanged = !TextUtils.equals(currentItem.cover, camera.getTvAudioImg());
                if (coverChanged) {
                    currentItem.cover = camera.getTvAudioImg();
                }
                if (!TextUtils.equals(currentItem.url, camera.getTvAudioUrl())) {
                    urlChanged = true;
                    currentItem.url = camera.getTvAudioUrl();
                }
            }
            notifyPlayItemChanged(currentItem, needStopPlay, coverChanged, urlChanged);
        }
    }

    public final void onLiveStreamInterruptMessage(@NonNull CameraInterruptInfo message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24157")) {
            ipChange.ipc$dispatch("24157", new Object[]{this, message});
            return;
        }
        // Only interruptState 1 on the camera matching the item's itemId stops playback; any other
        // state or camera is just logged.
        Logger4.info(TAG, "onLiveStreamInterruptMessage: cameraId=" + message.cameraId + " interruptState=" + message.interruptState + " interruptCode=" + message.interruptCode);
        if (this.bizService != null && this.actionListener != null) {
            PlayItem currentItem = this.bizService.getCurrentPlayItem();
            if (isTvAudioItem(currentItem) && TextUtils.equals(currentItem.itemId, message.cameraId) && message.interruptState == 1) {
                notifyPlayItemChanged(currentItem, true, false, false);
            }
        }
    }

    public final void onLiveStreamStateMessage(@NonNull CameraStatus message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24170")) {
            ipChange.ipc$dispatch("24170", new Object[]{this, message});
            return;
        }
        // Stops the item only when the matching camera reports state 1; other states change
        // nothing.
        Logger4.info(TAG, "onLiveStreamStateMessage: cameraId=" + message.cameraId + " state=" + message.state + " reasonCode=" + message.reasonCode);
        if (this.bizService == null || this.actionListener == null) {
            return;
        }
        PlayItem currentItem = this.bizService.getCurrentPlayItem();
        if (isTvAudioItem(currentItem) && TextUtils.equals(currentItem.itemId, message.cameraId) && message.state == 1) {
            notifyPlayItemChanged(currentItem, true, false, false);
        }
    }

    @MainThread
    public final void dispatchActionMessage(int type, @Nullable Object payload) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24182")) {
            ipChange.ipc$dispatch("24182", new Object[]{this, Integer.valueOf(type), payload});
        } else if (type == 20) {
            if (payload instanceof LiveRoomInfo) {
                onLiveRoomBasicInfoMessage((LiveRoomInfo) payload);
            }
        } else if (type == 22) {
            if (payload instanceof RoomCameraListResponse) {
                onLiveRoomCamerasMessage((RoomCameraListResponse) payload);
            }
        } else if (type == 29) {
            if (payload instanceof CameraInterruptInfo) {
                onLiveStreamInterruptMessage((CameraInterruptInfo) payload);
            }
        } else if (type == 31 && (payload instanceof CameraStatus)) {
            onLiveStreamStateMessage((CameraStatus) payload);
        }
    }

    /**
     * A null item counts as not TV audio, so handlers can read currentItem's fields after this
     * check passes.
     */
    public final boolean isTvAudioItem(@Nullable PlayItem playItem) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "24224")) {
            return playItem != null && playItem.floatingType == 4;
        }
        return ((Boolean) ipChange.ipc$dispatch("24224", new Object[]{this, playItem})).booleanValue();
    }

    /**
     * An empty room number or a missing liveService goes to AssertUtil.failWith and is tracked,
     * and no request is made.
     */
    public final void loadRoomDetailInfo(@NonNull String liveRoomNumber, @Nullable String channelId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24275")) {
            ipChange.ipc$dispatch("24275", new Object[]{this, liveRoomNumber, channelId});
        } else if (this.liveService == null || TextUtils.isEmpty(liveRoomNumber)) {
            AssertUtil.failWith("loadRoomDetailInfo: mLiveService,roomId must not null");
            TrackerLogger2.info("audio", "tv").message("loadRoomDetailInfo: mLiveService,roomId must not null").send();
        } else {
            cancelDetailLoad();
            // Results are moved to the main thread before mapping; any result that is not a
            // LiveRoom becomes LiveRoom.DEFAULT, which handleRoomDetailLoaded treats as missing.
            // Errors are only tracked, and the play item is left as it is.
            this.detailDisposable = this.liveService.getLiveDetailInfo(liveRoomNumber, channelId, null).observeOn(AndroidSchedulers.mainThread()).map(new Function<Object, LiveRoom>() {
                private static transient IpChange $ipChange;

                @Override
                public LiveRoom apply(Object o) throws Throwable {
                    IpChange ipChange = $ipChange;
                    return AndroidInstantRuntime.support(ipChange, "23776") ? (LiveRoom) ipChange.ipc$dispatch("23776", new Object[]{this, o}) : o instanceof LiveRoom ? (LiveRoom) o : LiveRoom.DEFAULT;
                }
            }).subscribe(room -> handleRoomDetailLoaded(liveRoomNumber, room), throwable -> {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "24251")) {
                    ipChange2.ipc$dispatch("24251", new Object[]{liveRoomNumber, throwable});
                    return;
                }
                TrackerLogger2.info("audio", "tv").message("loadRoomDetailInfo roomId=" + liveRoomNumber + ", failure: " + Logger4.getStackTrace(throwable)).send();
            });
        }
    }

    /**
     * Logs success even for a DEFAULT result, then ignores null or DEFAULT rooms and passes any
     * other room to handleLiveRoomDataChanged.
     */
    private void handleRoomDetailLoaded(String liveRoomNumber, LiveRoom liveRoom) throws Throwable {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24237")) {
            ipChange.ipc$dispatch("24237", new Object[]{this, liveRoomNumber, liveRoom});
            return;
        }
        Logger4.info(TAG, "loadRoomDetailInfo success");
        if (liveRoom == null || liveRoom == LiveRoom.DEFAULT) {
            TrackerLogger2.info("audio", "tv").message("loadRoomDetailInfo roomId=" + liveRoomNumber + ", LiveRoom is null").send();
        } else {
            handleLiveRoomDataChanged(liveRoom);
        }
    }

    /**
     * Stopping takes priority over updating: needStopPlay=true calls only stopAndOfflinePlayItem,
     * even when the cover also changed. needStopPlay=false with coverChanged=true calls
     * updatePlayItem, and all three flags false calls nothing.
     */
    public final void notifyPlayItemChanged(@NonNull PlayItem item, boolean needStopPlay, boolean coverChanged, boolean urlChanged) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24332")) {
            ipChange.ipc$dispatch("24332", new Object[]{this, item, Boolean.valueOf(needStopPlay), Boolean.valueOf(coverChanged), Boolean.valueOf(urlChanged)});
            return;
        }
        IActionListener iActionListener = this.actionListener;
        if (iActionListener != null) {
            if (needStopPlay) {
                iActionListener.stopAndOfflinePlayItem(item);
            } else if (coverChanged || urlChanged) {
                iActionListener.updatePlayItem(item);
            }
        }
    }

    /**
     * For each topic not yet recorded, the message listener is added before the subscribe request
     * is sent, with QoS LEAST_ONE, so no message for that topic is missed. The record is stored
     * first, so a duplicate topic in the same array is skipped. An empty instanceId or zero topics
     * goes to AssertUtil.failWith.
     */
    public final void subscribeTopics(@NonNull String instanceId, @NonNull String[] topics) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24412")) {
            ipChange.ipc$dispatch("24412", new Object[]{this, instanceId, topics});
        } else if (TextUtils.isEmpty(instanceId) || topics.length <= 0) {
            AssertUtil.failWith("instanceId must not be null, topics must not be empty");
        } else {
            for (String topicPattern : topics) {
                String trueTopic = IntArrayUtils.normalizeTopic(topicPattern);
                String instanceTopicKey = IntArrayUtils.buildKey(instanceId, trueTopic);
                if (!this.subscriptions.containsKey(instanceTopicKey)) {
                    MqttWrapperManager.getInstance().addMessageListener(instanceId, trueTopic, this.messageListener);
                    MqttSubscribeRecord subRecord = new MqttSubscribeRecord(instanceId, trueTopic, MqttQos.LEAST_ONE);
                    this.subscriptions.put(instanceTopicKey, subRecord);
                    MqttWrapperManager.getInstance().subscribeTopic2(subRecord, null);
                }
            }
        }
    }

    /**
     * Only keys present in the map are undone; the record removed from the map is the one passed
     * to unsubscribeTopic2, so unknown topics cause no broker call.
     */
    public final void unsubscribeTopics(@NonNull String instanceId, @NonNull String[] topics) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24445")) {
            ipChange.ipc$dispatch("24445", new Object[]{this, instanceId, topics});
        } else if (TextUtils.isEmpty(instanceId) || topics.length <= 0) {
            AssertUtil.failWith("instanceId must not be null, topics must not be empty");
        } else {
            for (String topicPattern : topics) {
                String trueTopic = IntArrayUtils.normalizeTopic(topicPattern);
                String instanceTopicKey = IntArrayUtils.buildKey(instanceId, trueTopic);
                if (this.subscriptions.containsKey(instanceTopicKey)) {
                    MqttWrapperManager.getInstance().removeMessageListener(instanceId, trueTopic, this.messageListener);
                    MqttWrapperManager.getInstance().unsubscribeTopic2(this.subscriptions.remove(instanceTopicKey), null);
                }
            }
        }
    }

    /**
     * Passing null turns off every notification; handlers return early until a listener is set
     * again.
     */
    public void setActionListener(@Nullable IActionListener actionListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24372")) {
            ipChange.ipc$dispatch("24372", new Object[]{this, actionListener});
        } else {
            this.actionListener = actionListener;
        }
    }
}
