/*
 * Drives audio playback inside an Android service by joining one AudioPlayerController, a
 * PlaylistManager, a SessionController for the notification and an AudioFocusManager. Binder calls
 * such as play, start and seekTo, and notification button actions, meet in checkAndPlay, which
 * decides whether to reload the player, resume it or only reselect the item. Player events come
 * back through playStateListener, which forwards each as a numeric info code to the single
 * IAudioInfoCallback and updates the session. The playItem field holds the item last handed to the
 * player and is shared by the position, duration, seek and radio time-shift logic; release()
 * detaches all of this and stops the service.
 */
package unnamed;

import android.app.Service;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.audio.interfaces.IAudioInfoCallback;
import com.calteno.open.audio.interfaces.INotificationStateCallback;
import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.audio.model.PlayItemWrapper;
import com.calteno.open.audio.outer.constant.AudioInfoCode;
import com.calteno.open.audio.outer.constant.AudioInfoKey;
import com.calteno.open.audio.outer.constant.Business;
import com.calteno.open.audio.outer.listener.IPlayInfoListener;
import com.calteno.open.audio.outer.listener.IPlayStateListener;
import com.calteno.open.audio.playlist.PlaylistManager;
import com.calteno.open.audio.service.AudioServiceBinderImpl;
import com.calteno.open.foundation.utils.toast.ToastManager;

/**
 * Owns every playback collaborator for one Service instance and keeps the item the player is
 * currently loaded with.
 */
public class AudioServiceManager extends AudioServiceBase implements AudioInfoCode, AudioInfoKey {
    private Service service;

    private AudioFocusManager notificationController;

    private SessionController sessionController;

    private PlaylistManager playlistManager;

    private AudioPlayerController player;

    /**
     * Item last given to the player, not necessarily the playlist's current item; stays null until
     * the first checkAndPlay, which is why start() falls back to coldStart.
     */
    private PlayItem playItem;

    private INotificationStateCallback notificationCallback;

    /**
     * Sole receiver of info codes; dispatchInfo drops events while it is null, both before
     * setOnInfoListener and after release.
     */
    private IAudioInfoCallback infoCallback;

    public AudioServiceManager(Service service) {
        this.service = service;

        // playStateListener is already built here because field initializers run before the
        // constructor body, so both interrupters and the player get a non-null listener.
        player = new AudioPlayerController();
        player.setPlayStateListener(playStateListener);
        player.setPlayInfoListener(createPlayInfoListener());
        player.addInterrupter(new StopDurationInterrupter(playStateListener));
        player.addInterrupter(new NoPlaybackInterrupter(playStateListener));

        playlistManager = new PlaylistManager();
        // The callback is read once here; one set later in AudioConfig2 is not picked up by this
        // instance.
        notificationCallback = AudioConfig2.getInstance().getNotificationStateCallback();
        // The session shares this playlistManager, so playlist changes made here are visible to
        // the notification side.
        sessionController = new SessionController(service, playlistManager);
        sessionController.setNotificationListener(createNotificationListener());
        sessionController.setNotificationStateCallback(notificationCallback);

        notificationController = new AudioFocusManager(service);
        notificationController.setPlayer(player);
    }

    @NonNull
    private IPlayInfoListener createPlayInfoListener() {
        return new IPlayInfoListener() {
            @Override
            public void onInfo(PlayItem item, long what, Bundle extra) {
                dispatchInfo(item, what, extra);
            }
        };
    }

    @NonNull
    private Throttler createNotificationListener() {
        // Receives notification button actions after throttling, first reports them to the
        // external callback, then acts on them.
        return new Throttler() {
            @Override
            public void onThrottled(String action) {
                if (notificationCallback != null) {
                    Logger4.i("AudioServiceManager", " NotificationStateCallback onClick action=" + action + ", state=" + getState());

                    // This local shadows the field only inside the if block; the switch below uses
                    // the field, the item loaded in the player.
                    PlayItem playItem = playlistManager.getCurrentItem();
                    // A "background" click sends content details instead of a button event, and
                    // the switch then also collapses the status bar.
                    if ("background".equals(action)) {
                        sendContentClick(playItem);
                    } else {
                        // Falls back to UNKNOWN so the callback always gets a business name, even
                        // with an empty playlist.
                        Business business = (playItem != null) ? playItem.business : Business.UNKNOWN;
                        notificationCallback.onClickBtn(action, getState(), business.name);
                    }
                }
                switch (action) {
                    case "prev":
                        playPrevious(true);
                        break;
                    case "next":
                        playNext(true);
                        break;
                    case "play":
                        // An offline item is reported as an error and not played or toggled.
                        if (handleOffline(playItem)) {
                            return;
                        }
                        int state = getState();
                        // State 3 pauses and state 6 resumes; any other state reloads the loaded
                        // item through checkAndPlay.
                        if (state == 3) {
                            pause();
                        } else if (state == 6) {
                            start();
                        } else {
                            checkAndPlay(playItem, false, true);
                        }
                        break;
                    case "close":
                        // Close only publishes the 100005 code; playback itself is not stopped
                        // here.
                        notifyState(playItem, 100005L);
                        break;
                    case "background":
                        StatusBarHelper.collapseStatusBar(service);
                        break;
                }
            }

            // Stamps the live position on the item before wrapping it, so the receiver gets the
            // playlist, config and the point reached.
            private void sendContentClick(PlayItem item) {
                if (notificationCallback != null && item != null) {
                    item.currentPosition = getCurrentPosition();
                    PlayItemWrapper wrapper = new PlayItemWrapper.Builder()
                            .audioConfig(playlistManager.getAudioConfig())
                            .insertPosition(2)
                            .playItemList(playlistManager.getPlayList())
                            .playItem(item).build();

                    notificationCallback.onClickContent(service, wrapper);
                }
            }
        };
    }

    @Override
    public void play(PlayItemWrapper wrapper) {
        if (wrapper == null) {
            return;
        }

        Logger4.i("AudioServiceManager", "play:" + (wrapper.playItem != null ? wrapper.playItem.name : null) + "|" + Thread.currentThread());

        boolean insertIn = isFrontInsert(wrapper);
        playlistManager.applyWrapper(wrapper, insertIn);
        sessionController.onNewPlay(wrapper);
        PlayItem playItem = wrapper.playItem;
        if (playItem != null && !insertIn) {
            DebugLog.log("current play audio:" + wrapper.playItem.name + ", index:" + playItem.index);
            checkAndPlay(playItem, wrapper.forceReStart, false);
        }
    }

    /**
     * Insert positions 3 and 4 only queue items, so play() leaves the current playback running.
     */
    private boolean isFrontInsert(@NonNull PlayItemWrapper wrapper) {
        int insertPosition = wrapper.insertPosition;
        return insertPosition == 3
                || insertPosition == 4;
    }

    /**
     * 时移电台返回相对节目开始时间的位置
     */
    @Override
    public long getCurrentPosition() {
        // In state 8 the raw player position is returned without any time-shift adjustment.
        long position = (player.getCurrentPosition());
        if (getState() == 8) {
            return position;
        }
        if (playItem != null && playItem.business == Business.RADIO_SHIFT) {
            // For live or near-live programs the player's live clock is used; this may move
            // playItem to another program before the subtraction. Example: live time 10,000,000
            // with startTime 9,400,000 gives 600,000.
            if (playItem.liveStatus <= 2) {
                position = player.getCurrentLiveTime();
            }
            switchRadioPlayItem(position);
            // startTime is read after switchRadioPlayItem, so the offset is relative to the newly
            // selected program.
            position -= playItem.startTime;
        }
        return position;
    }


    @Override
    public void pause() {
        player.pause();
    }


    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void start() {
        // With nothing loaded yet, the playlist's current item is started instead; otherwise focus
        // is requested before resuming.
        if (playItem == null) {
            coldStart();
        } else {
            notificationController.requestFocus();
            player.start();
        }
    }

    /**
     * Does nothing when the playlist has no current item.
     */
    private void coldStart() {
        PlayItem playItem = playlistManager.getCurrentItem();
        if (playItem == null) {
            return;
        }
        Logger4.i("AudioServiceManager", "coldStart:" + playItem.name + "|" + Thread.currentThread());
        checkAndPlay(playItem, false, false);
    }

    @Override
    public void seekTo(long msec) {
        if (playItem != null && playItem.business == Business.RADIO_SHIFT) {
            // Inverse of getCurrentPosition: seeking to 600,000 in a program with startTime
            // 9,400,000 seeks the player to 10,000,000.
            msec += playItem.startTime;
        }
        player.seekTo(msec);
    }

    @Override
    public void release() {
        // The callback is cleared first so state changes caused by the teardown below are not
        // dispatched.
        infoCallback = null;
        playItem = null;
        player.release();
        notificationController.abandonFocus();
        player.setPlayInfoListener(null);
        player.setPlayStateListener(null);
        player.clearInterrupters();
        sessionController.release();
        // Removes the foreground notification before the service stops itself; service is nulled
        // afterwards.
        service.stopForeground(true);
        service.stopSelf();
        service = null;
    }

    @Override
    public long getDuration() {
        long duration = 0;
        if (playItem != null && playItem.business == Business.RADIO_SHIFT) {
            // Time-shift programs report their stored duration only when liveStatus is above 2;
            // otherwise 0 is returned.
            if (playItem.liveStatus > 2) {
                duration = playItem.duration;
            }
        } else {
            duration = player.getDuration();
        }
        return duration;
    }

    @Override
    public PlaylistManager getPlayerInnerPlaylistManager() {
        return playlistManager;
    }


    @Override
    public String getSdkName() {
        return player.getSdkName();
    }

    @Override
    public String getSdkVersion() {
        return player.getSdkVersion();
    }

    @Override
    public int getState() {
        return player.getState();
    }

    public AudioServiceBinderImpl createBinder() {
        return new AudioServiceBinderImpl(this);
    }

    @NonNull
    public final IPlayStateListener playStateListener = new PlayStateAdapter() {

        @Override
        public void onBufferFinish(PlayItem playItem) {
            Logger4.i("AudioServiceManager", "onBufferingFinish");
            notifyState(playItem, 1000071L);
        }

        @Override
        public void onBufferingDone(PlayItem playItem) {
            Logger4.i("AudioServiceManager", "onBufferingDone");
            notifyState(playItem, 100007L);
        }

        @Override
        public void onBufferingStart(PlayItem playItem) {
            Logger4.i("AudioServiceManager", "onBufferingStart");
            notifyState(playItem, 100006L);
        }

        @Override
        public void onComplete(PlayItem playItem) {
            Logger4.i("AudioServiceManager", "onComplete");
            // Completion advances automatically; with fromUser false no toast is shown at the end
            // of the list.
            notifyState(playItem, 1000010L);
            sessionController.onComplete(playItem);
            playNext(false);
        }

        @Override
        public void onError(PlayItem playItem, int errorCode, String msg) {
            Logger4.i("AudioServiceManager", "onError:" + errorCode + "|" + msg);
            // Errors carry their code and message in the extra bundle under "code" and "msg".
            Bundle extra = new Bundle();
            extra.putInt("code", errorCode);
            extra.putString("msg", msg);
            dispatchInfo(playItem, 100009L, extra);
            sessionController.onError(playItem, errorCode, msg);
        }

        @Override
        public void onNewPlay(PlayItemWrapper wrapper) {
            Logger4.i("AudioServiceManager", "onNewPlay");
            super.onNewPlay(wrapper);

            sessionController.onNewPlay(wrapper);
        }

        @Override
        public void onPause(PlayItem playItem) {
            Logger4.i("AudioServiceManager", "onPause");
            notifyState(playItem, 100003L);
            sessionController.onPause(playItem);
        }

        @Override
        public void onPrepared(PlayItem playItem) {
            Logger4.i("AudioServiceManager", "onPrepared");
            notifyState(playItem, 100001L);
            // Audio focus is requested once the player is prepared, not when preparing starts.
            notificationController.requestFocus();
        }

        @Override
        public void onPreparing(PlayItem playItem) {
            Logger4.i("AudioServiceManager", "onPreparing");
            notifyState(playItem, 100000L);
            sessionController.onPreparing(playItem);
        }

        @Override
        public void onRelease(PlayItem playItem) {
            Logger4.i("AudioServiceManager", "onRelease");
        }

        @Override
        public void onSeekComplete(PlayItem playItem) {
            Logger4.i("AudioServiceManager", "onSeekComplete");
            notifyState(playItem, 100004L);
            // Every finished seek resumes playback, even if the player was paused before seeking.
            start();
        }

        @Override
        public void onStart(PlayItem playItem) {
            Logger4.i("AudioServiceManager", "onStart");
            notifyState(playItem, 100002L);
            sessionController.onStart(playItem);
        }

        @Override
        public void onStop(PlayItem playItem) {
            Logger4.i("AudioServiceManager", "onStop");
            notifyState(playItem, 1000011L);
            sessionController.onStop(playItem);
        }
    };

    /**
     * A null item falls back to the playlist's current item through coldStart.
     */
    private void checkAndPlay(PlayItem playItem, boolean forceReStart, boolean fromUser) {
        if (playItem == null) {
            coldStart();
            return;
        }
        boolean needChangePlayItem = true;
        // The item counts as unchanged only with the same source, room live status and stop
        // durations.
        if (this.playItem != null) {
            if (this.playItem.sameSource(playItem)
                    && this.playItem.roomLiveStatus == playItem.roomLiveStatus
                    && StopDurationUtil.isSameStopDurations(
                    this.playItem.stopDurationList, playItem.stopDurationList)) {
                needChangePlayItem = false;
            }
        }

        //数据兜底
        boolean samePlayData = !needChangePlayItem
                && !TextUtils.isEmpty(this.playItem.cover) && this.playItem.cover.equals(playItem.cover)
                && !TextUtils.isEmpty(this.playItem.url) && this.playItem.url.equals(playItem.url)
                && !TextUtils.isEmpty(this.playItem.name) && this.playItem.name.equals(playItem.name);

        playItem.lastPlayTime = System.currentTimeMillis();
        // The field is set before the offline check, so an offline item becomes the loaded item
        // even though it is not played.
        this.playItem = playItem;
        if (handleOffline(playItem)) {
            return;
        }
        DebugLog.log("check current item need to play " + needChangePlayItem + ", " + playItem.name + ", index:" + playItem.index);
        if (!samePlayData) {
            Logger4.i("AudioServiceManager", "checkAndPlay:" + playItem.name + ", index:" + playItem.index + "|" + Thread.currentThread());
            // New data selects or adds the item in the playlist before the player loads it.
            playlistManager.addOrSelectItem(playItem, fromUser);
            player.play(playItem);
            notificationController.requestFocus();
        } else {
            // Same data in state 6 resumes unless forceReStart asks for a reload from scratch.
            if (player.getState() == 6 && !forceReStart) {
                start();
            } else {
                player.play(playItem);
                notificationController.requestFocus();
            }
        }
    }

    private void playNext(boolean fromUser) {
        // getNextItem gets the fromUser flag, but the next item is always played as a user choice.
        PlayItem playItem = playlistManager.getNextItem(fromUser);
        if (playItem != null) {
            checkAndPlay(playItem, false, true);
        } else if (fromUser) {
            // At the end of the list only a user request shows a toast; automatic completion just
            // stops advancing.
            ToastManager.getInstance().showText(ResHelper.getString3(AudioStrings.st_feeds_audio_playlist_the_last_one), 0);
        }
    }

    private void playPrevious(boolean fromUser) {
        PlayItem playItem = playlistManager.getPreviousItem();
        if (playItem != null) {
            checkAndPlay(playItem, false, true);
        } else {
            if (fromUser) {
                ToastManager.getInstance().showText(ResHelper.getString3(AudioStrings.st_feeds_audio_playlist_the_first_one), 0);
            }
        }
    }

    /**
     * 处理离线数据
     */
    private boolean handleOffline(@Nullable PlayItem playItem) {
        // Offline items are selected in the playlist and reported through the state listener as
        // error -203, which also reaches the session; true tells callers to stop.
        if (playItem != null && playItem.offline) {
            playlistManager.selectItem(playItem);
            String offlineMsg = playItem.getOfflineToast();
            playStateListener.onError(playItem, -203, offlineMsg);
            return true;
        }
        return false;
    }

    private void notifyState(PlayItem playItem, long state) {
        dispatchInfo(playItem, state, null);
    }

    /**
     * A null extra is passed through unchanged for plain state codes.
     */
    private void dispatchInfo(PlayItem playItem, long state, Bundle extra) {
        if (infoCallback != null) {
            infoCallback.onInfo(playItem, state, extra);
        }
    }

    @Override
    public void setOnInfoListener(IAudioInfoCallback infoCallback) {
        this.infoCallback = infoCallback;
    }

    @Override
    public long getCurrentLiveTime() {
        return player.getCurrentLiveTime();
    }

    private void switchPlayItem(PlayItem playItem) {
        // Switches only when the item id differs, then updates the playlist, session, listeners
        // and player in that order.
        if (!TextUtils.equals(this.playItem.itemId, playItem.itemId)) {
            this.playItem = playItem;
            DebugLog.log("switchPlayItem: mPlayItem=" + this.playItem.name + ",id=" + this.playItem.itemId);
            playlistManager.addOrSelectItem(this.playItem, true);
            sessionController.onStart(this.playItem);
            notifyState(this.playItem, 100002L);
            player.play(this.playItem);
        }
    }

    private void switchRadioPlayItem(long currentTime) {
        // Only runs in states 2 and 3, and only while a time-shift item is loaded.
        if (getState() != 2 && getState() != 3) {
            return;
        }
        if (playItem != null && playItem.business != Business.RADIO_SHIFT) {
            return;
        }
        // No search is needed while the position still falls inside the current program.
        if (playItem != null && PlayableChecker.isInTimeRange(playItem, currentTime)) {
            return;
        }
        boolean findProgram = false;
        // Searches from the current index forward; a negative index starts at 0, and earlier items
        // are never searched.
        int startIndex = playlistManager.getCurrentIndex();
        if (startIndex < 0) {
            startIndex = 0;
        }
        for (int i = startIndex; i < playlistManager.getPlayList().size(); i++) {
            final PlayItem playItem = playlistManager.getPlayList().get(i);
            if (playItem.liveStatus == 3) {
                continue;
            }
            // First pass skips items with liveStatus 3 and needs a positive time in [startTime,
            // endTime). Example: programs at 0–1000 and 1000–2000 with time 1500 select the second
            // one.
            if (currentTime < playItem.endTime && currentTime >= playItem.startTime && currentTime > 0) {
                Logger4.log("AudioServiceManager", "switchRadioPlayItem: find playback program");
                findProgram = true;
                switchPlayItem(playItem);
                break;
            }
        }
        if (!findProgram) {
            Logger4.log("AudioServiceManager", "switchRadioPlayItem: find live program");
            // Fallback pass matches against server time and includes every liveStatus.
            long currentTime2 = TimeUtils2.getCurrentServerTime();
            for (int i = startIndex; i < playlistManager.getPlayList().size(); i++) {
                final PlayItem playItem = playlistManager.getPlayList().get(i);
                if (currentTime2 < playItem.endTime && currentTime2 >= playItem.startTime) {
                    switchPlayItem(playItem);
                    break;
                }
            }
        }
    }
}
