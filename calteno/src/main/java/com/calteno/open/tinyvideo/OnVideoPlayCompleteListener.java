/*
 * Callback told when a video finishes playing, given its possibly null id.
 */
package com.calteno.open.tinyvideo;

import androidx.annotation.Nullable;

public interface OnVideoPlayCompleteListener {
    /**
     * 视频播放完毕
     *
     * @param videoId 视频id
     */
    void onVideoPlayComplete(@Nullable String videoId);
}
