/*
 * Lets callers ask whether the video is currently playing.
 */
package com.calteno.open.live;

public interface IPlayerStateGetter {
    /**
     * 获取视频的播放状态
     */
    boolean isPlaying();

}
