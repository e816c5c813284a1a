package com.aliyun.player;

import com.aliyun.player.source.LiveShift;

/**
 * Stand-in for the Aliyun engine's time-shift live player (the engine is not rebuilt): a player
 * that takes a live stream with a time line and seeks by live time, in seconds.
 */
public interface AliLiveShiftPlayer extends IPlayer {
    interface OnTimeShiftUpdaterListener { void onUpdater(long currentTime, long shiftStartTime, long shiftEndTime); }

    interface OnSeekLiveCompletionListener { void onSeekLiveCompletion(long playTime); }

    void setDataSource(LiveShift source);

    void seekToLiveTime(long liveTime);

    long getCurrentTime();

    long getCurrentLiveTime();

    void setOnTimeShiftUpdaterListener(OnTimeShiftUpdaterListener l);

    void setOnSeekLiveCompletionListener(OnSeekLiveCompletionListener l);
}
