/*
 * Extends the player environment with video-specific dependencies: the dependent context, the
 * player callback, and a media source narrowed to VideoSource.
 */
package com.calteno.open.video.interfaces;

import com.calteno.open.mediacore.interfaces.IPlayerEnv;
import com.calteno.open.video.IDependentContext;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.bean.VideoSource;


public interface IVideoEnv extends IPlayerEnv {

    /**
     * 播放需要的各种关键依赖
     * @return dependent context
     */
    IDependentContext getDependentContext();

    PlayerCallBack getPlayerCallBack();

    /**
     * @return media source
     */
    @Override
    VideoSource getMediaSource();

    /**
     * @return media source as VideoSource
     */
    default VideoSource getMediaSource_2() {
        // Every default accessor in this interface returns getMediaSource(), so implementing that
        // one method makes all four aliases agree.
        return getMediaSource();
    }

    default VideoSource getVideoSource() {
        return getMediaSource();
    }

    default VideoSource getVideoMediaSource() {
        return getMediaSource();
    }

    default VideoSource getCurrentMediaSource() {
        return getMediaSource();
    }
}
