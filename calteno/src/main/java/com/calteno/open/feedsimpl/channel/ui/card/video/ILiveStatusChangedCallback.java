package com.calteno.open.feedsimpl.channel.ui.card.video;

/**
 * 直播状态改变回调接口
 */
public interface ILiveStatusChangedCallback {
    /**
     * 通知直播状态改变
     * @param status 直播状态值
     */
    void onLiveStatusChanged(long status);
}
