/*
 * Live time-shift player view built on AliLiveShiftPlayer. buildPlayer creates the player from the
 * application context and the trace id. setVideoUrl wraps the stream and its timeline into a
 * reused LiveShift source, and seeks and positions work in live time. The listener setters bind
 * only when mAliPlayer already exists, so they must run after the player is built; VR is reported
 * as false.
 */
package com.calteno.open.mediacore.videoview.viewimpl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.aliyun.player.AliLiveShiftPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.LiveShift;
import com.calteno.open.mediacore.interfaces.IVideoView;

import java.util.Map;

import unnamed.Logger4;

/**
 * 基于 LiveShift 的阿里云播放控件
 */
public class AliyunShiftVideoViewImpl extends AbstractAliyunVideoView<AliLiveShiftPlayer> {

    public AliyunShiftVideoViewImpl(Context context, String playerTraceId) {
        super(context);
        mPlayerTraceId = playerTraceId;
    }

    @Override
    public void initAliyunPlayer() {
        super.initAliyunPlayer();
    }

    @Override
    public AliLiveShiftPlayer buildPlayer() {
        return AliPlayerFactory.createAliLiveShiftPlayer(getContext().getApplicationContext(), mPlayerTraceId);
    }

    @Override
    public void setOnPreparedListener(final IVideoView.OnPreparedListener preparedListener) {
        if (mAliPlayer == null) {
            return;
        }

        mAliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger4.log(TAG, "onPrepared");
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }

                // Playback starts as soon as the source is prepared, after the caller's listener
                // has run, and mHasFirstFrameNotified is cleared for the new playback.
                mAliPlayer.start();
                mHasFirstFrameNotified = false;
            }
        });
    }

    @Override
    public void setOnSeekCompleteListener(final IVideoView.OnSeekCompleteListener seekCompleteListener) {
        if (mAliPlayer == null) {
            return;
        }

        // Maps the live-seek completion to the generic seek-complete callback; the reached
        // position is dropped.
        mAliPlayer.setOnSeekLiveCompletionListener(new AliLiveShiftPlayer.OnSeekLiveCompletionListener() {
            @Override
            public void onSeekLiveCompletion(long position) {
                Logger4.log(TAG, "onSeekComplete");
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    /**
     * Left empty; only seekTo moves playback here.
     */
    @Override
    public void accurateSeekTo(long position) {
        // do nothing
    }

    @Override
    public void seekTo(long position) {
        Logger4.log(TAG, "seekTo " + position);
        if (mAliPlayer != null) {
            mAliPlayer.seekToLiveTime(position);
        }
    }

    @Override
    public int getCurrentPosition() {
        // Reports the player's current time narrowed to int, or 0 when there is no player.
        return mAliPlayer != null ? (int) mAliPlayer.getCurrentTime() : 0;
    }

    @Override
    public boolean isVrPlayer() {
        return false;
    }

    @Override
    public void setOnTimeShiftUpdaterListener(final IVideoView.OnTimeShiftUpdaterListener listener) {
        if (listener == null || mAliPlayer == null) {
            return;
        }

        mAliPlayer.setOnTimeShiftUpdaterListener(new AliLiveShiftPlayer.OnTimeShiftUpdaterListener() {
            @Override
            public void onUpdater(long currentTime, long sumDuration, long timeshiftSumDuration) {
                listener.onUpdater(currentTime, sumDuration, timeshiftSumDuration);
            }
        });
    }

    @Override
    public long getCurrentLiveTime() {
        return mAliPlayer != null ? mAliPlayer.getCurrentLiveTime() : 0;
    }

    @Override
    public void setVideoUrl(String videoUrl, @NonNull final Map<String, Object> bundle) {
        Logger4.log(TAG, "setVideoUrl: " + videoUrl);
        // The state is -1 while no source is set and becomes 1 only after setDataSource; with no
        // player it stays -1 and no source-change callback fires.
        mPlayState = -1;
        if (mAliPlayer != null) {
            if (mLiveShift == null) {
                mLiveShift = new LiveShift();
            }
            mLiveShift.setUrl(videoUrl);
            // The timeline URL comes from the bundle entry EXPAND_PARAM_TIME_LINE_URL_KEY; a
            // missing entry gives null, and a non-String value throws ClassCastException.
            mLiveShift.setTimeLineUrl((String) bundle.get("EXPAND_PARAM_TIME_LINE_URL_KEY"));
            mAliPlayer.setDataSource(mLiveShift);
            mPlayState = 1;
            if (mOnVideoSourceChangedListener != null) {
                mOnVideoSourceChangedListener.OnVideoSourceChanged();
            }
        }
    }

    @Override
    public String getVideoUrl() {
        // Returns an empty string, not null, before any source is set.
        return mLiveShift != null ? mLiveShift.getUrl() : "";
    }

    private LiveShift mLiveShift;
    public String mPlayerTraceId;
    private static final String TAG = "AliyunVideoViewImpl";
}
