/*
 * Drives an Aliyun live time-shift player so a radio item can be played from a chosen live time.
 * play(PlayItem) stores the timeline URL and the item, and resets state to -1 when the item id
 * changes so that setDataSource builds the LiveShift source again. It then repositions through
 * resumeLivePosition. setDataSource acts only when state is -1 or at least 5 and sets state to 1,
 * and prepareAsync really prepares only in state 1. A seek made outside the states listed in
 * isInPlaybackState is kept in pendingSeekTime and retried from the time-shift update callback.
 * Positions here are in milliseconds, but the player takes and returns seconds.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.player.AliLiveShiftPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.source.LiveShift;
import com.calteno.open.audio.model.PlayItem;

public class RadioShiftPlayer extends AbstractAliyunAudioPlayer<AliLiveShiftPlayer> {

    private static final String TAG = "RadioShiftPlayer";

    public String timeLineUrl;

    public LiveShift liveShift;

    public PlayItem playItem;

    /**
     * -1 means no seek is waiting. seekTo sets it when the player is not in a playback state and
     * clears it when the player is in one.
     */
    public long pendingSeekTime = -1;

    @Override
    public AliLiveShiftPlayer createPlayer(Context context) {
        return AliPlayerFactory.createAliLiveShiftPlayer(context.getApplicationContext());
    }

    @Override
    public void initPlayer() {
        super.initPlayer();
        player.setAutoPlay(true);
        player.setOnTimeShiftUpdaterListener(new AliLiveShiftPlayer.OnTimeShiftUpdaterListener() {
            @Override
            public void onUpdater(long currentTime,long shiftStartTime, long shiftEndTime) {
                Logger4.debug(TAG, "OnTimeShiftUpdaterListener,onUpdater, currentTime: " + currentTime + ", shiftStartTime: "
                        + shiftStartTime + ", shiftEndTime: " + shiftEndTime);
                // The stored seek is retried on every time-shift update until a seekTo call
                // happens while isInPlaybackState is true, which resets the field to -1.
                if (pendingSeekTime >= 0) {
                    Logger4.debug(TAG, "onUpdater:seekTo--->" + pendingSeekTime);
                    seekTo(pendingSeekTime);
                }
            }
        });
    }

    public final boolean isInPlaybackState() {
        return (state == 2 ||
                state == 3 ||
                state == 4 ||
                state == 6);
    }

    @Override
    public void play() {
        // Does nothing while state is 3, so a repeated call does not reach super.play.
        if (state != 3) {
            super.play();
        }
    }

    @Override
    @Nullable
    public String getSource() {
        return liveShift != null ? liveShift.getUrl() : null;
    }

    @Override
    public void play(@NonNull PlayItem playItem) {
        setTimeLineUrl(playItem.timeLineUrl);
        if (this.playItem == null || !TextUtils.equals(playItem.itemId, this.playItem.itemId)) {
            // 播放的是不同的音频时，先复位状态，以便重新设置数据源
            this.state = -1;
        }
        this.playItem = playItem;
        resumeLivePosition();
    }

    public final void resumeLivePosition() {
        if (this.playItem != null) {
            long currentPosition = getCurrentPosition();
            // Example: with startTime 1000 and endTime 5000, a current position of 3000 stays at
            // 3000, while 6000 or 0 seeks to 1000. A liveStatus of 2 or less always seeks to 0.
            if (this.playItem.liveStatus <= 2) {
                //从0的位置播放
                seekTo(0);
            } else {
                //当前位置在节目时间范围内则保持当前位置，否则回到节目开始时间
                if (currentPosition >= this.playItem.startTime && currentPosition < this.playItem.endTime) {
                    seekTo(currentPosition);
                } else {
                    seekTo(this.playItem.startTime);
                }
            }
        }
    }

    public final void setTimeLineUrl(String timeLineUrl) {
        this.timeLineUrl = timeLineUrl;
    }

    @Override
    public void setDataSource(String path) {
        if (player != null) {
            // Only a reset (-1) or a state of 5 or more accepts a new source. One LiveShift object
            // is reused and given a new URL and timeline URL each time.
            if (state == -1 || state >= 5) {
                Logger4.debug(TAG, "setDataSource,setUrl: " + path);
                Logger4.debug(TAG, "setDataSource,setTimeLineUrl: " + timeLineUrl);
                if (liveShift == null) {
                    liveShift = new LiveShift();
                }
                liveShift.setUrl(path);
                liveShift.setTimeLineUrl(timeLineUrl);
                player.setDataSource(liveShift);
                state = 1;
            }
        }
    }

    @Override
    public void prepareAsync() {
        /*只有刚设置完数据源时才真正进行prepare，否则直接回调已准备*/
        if (state == 1) {
            super.prepareAsync();
        } else {
            // In any other state no prepare is issued, and the listener is told at once that the
            // player is prepared.
            if (playStateListener != null) {
                playStateListener.onPrepared();
            }
        }
    }

    @Override
    public void start() {
        if (playItem != null) {
            Logger4.i(TAG,
                    "start: liveStatus=" + playItem.liveStatus
                            + "， getCurrentLiveTime=" + getCurrentLiveTime());
        }
        // 开始前重新定位播放位置
        resumeLivePosition();

        super.start();
    }

    @Override
    public void pause() {
        // Without a timeline URL there is nothing to pause against, so the call becomes a stop.
        if (!TextUtils.isEmpty(timeLineUrl)) {
            super.pause();
        } else {
            super.stop();
        }
    }

    @Override
    public void release() {
        super.release();
        // Cleared so that the next setDataSource after release creates a fresh LiveShift.
        liveShift = null;
    }

    @Override
    public void seekTo(long position) {
        if (player != null) {
            ((AliLiveShiftPlayer) player).seekToLiveTime(position/1000);
            Logger4.debug(TAG, "seekToLiveTime,position: " + position);
            if (isInPlaybackState()){
                pendingSeekTime = -1;
            }else {
                pendingSeekTime = position;
            }
        }
    }

    @Override
    public long getCurrentPosition() {
        // Converts the player's seconds to milliseconds. It returns 0 without a player or a
        // timeline URL, and then resumeLivePosition treats the position as outside the item's
        // range unless startTime is 0 or less.
        return (player != null && !TextUtils.isEmpty(timeLineUrl)) ? player.getCurrentTime()*1000 : 0;
    }

    @Override
    public long getCurrentLiveTime() {
        return (player != null && !TextUtils.isEmpty(timeLineUrl)) ? player.getCurrentLiveTime()*1000 : 0;
    }

    @Override
    public long getDuration() {
        // Always 0, because a live time-shift stream has no fixed length here.
        return 0;
    }

}
