/*
 * Contract for the floating card: whether it may auto-show for a player, page type and URL state,
 * whether a host may enter floating mode, and recording pause-time playback.
 */
package com.calteno.open.live.floating.interfaces;

import androidx.annotation.Nullable;

import unnamed.VideoProviderWrapper;

public interface ILiveFloatingChecker {

    /**
     * 是否可以支持小卡片
     */
    boolean canAutoShow(@Nullable VideoProviderWrapper player, int pageType, int getUrlState,
            boolean hasVideoPlayer);

    /**
     * 页面 onPause时 是否播放中
     */
    void setIsPlayingWhenActivityPause(boolean playerPlaying);

    /**
     * 是否当前页面可进入小卡片 生命周期判断
     */
    boolean canHostEnterFloatingMode(@Nullable ILiveFloatingHost detailView);

}
