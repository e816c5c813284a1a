/*
 * On-demand player view that feeds a URL to AliPlayer through a reused UrlSource; buildPlayer uses
 * the application context and the trace id, and VR is reported as false.
 */
package com.calteno.open.mediacore.videoview.viewimpl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.calteno.open.mediacore.interfaces.IVideoView;

import java.util.Map;

import unnamed.Logger4;

/**
 * 基于 AliPlayer 与 UrlSource 的阿里云播放控件
 */
public class AliyunVideoViewImpl extends AbstractAliyunVideoView<AliPlayer> {

    public AliyunVideoViewImpl(Context context, String playerTraceId) {
        super(context);
        mPlayerTraceId = playerTraceId;
    }

    @Override
    public void accurateSeekTo(long position) {
        // Seeks with SeekMode.Accurate, whereas seekTo calls the player without a mode.
        Logger4.log(TAG, "accurateSeekTo " + position);
        if (mAliPlayer != null) {
            mAliPlayer.seekTo(position, IPlayer.SeekMode.Accurate);
        }
    }

    @Override
    public void setOnTimeShiftUpdaterListener(final IVideoView.OnTimeShiftUpdaterListener listener) {
        // do nothing
    }

    @Override
    public void seekTo(long position) {
        Logger4.log(TAG, "seekTo " + position);
        if (mAliPlayer != null) {
            mAliPlayer.seekTo(position);
        }
    }

    @Override
    public boolean isVrPlayer() {
        return false;
    }

    @Override
    public void setVideoUrl(String videoUrl, @NonNull Map<String, Object> bundle) {
        Logger4.log(TAG, "setVideoUrl: " + videoUrl);
        // The state is -1 until setDataSource is called, then becomes 1 and a source-change
        // callback fires; with no player it stays -1 and nothing else changes.
        mPlayState = -1;
        if (mAliPlayer != null) {
            if (mUrlSource == null) {
                mUrlSource = new UrlSource();
            }
            mUrlSource.setUri(videoUrl);
            mAliPlayer.setDataSource(mUrlSource);
            mPlayState = 1;
            if (mOnVideoSourceChangedListener != null) {
                mOnVideoSourceChangedListener.OnVideoSourceChanged();
            }
        }
    }

    @Override
    public AliPlayer buildPlayer() {
        return AliPlayerFactory.createAliPlayer(getContext().getApplicationContext(), mPlayerTraceId);
    }

    @Override
    public String getVideoUrl() {
        // Null before a source is set and after release.
        return mUrlSource != null ? mUrlSource.getUri() : null;
    }

    @Override
    public void release() {
        // Clears the source after the superclass release, so a later setVideoUrl builds a new
        // UrlSource.
        super.release();
        mUrlSource = null;
    }

    public UrlSource mUrlSource;
    public String mPlayerTraceId;
    private static final String TAG = "AliyunVideoViewImpl";
}
