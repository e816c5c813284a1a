package com.dalvofen.ads.video;

import unnamed.NameHolder;
import unnamed.StatusInfo;

/**
 * Callbacks for a video ad shown in a list. onADLoaded signals the ad data is ready to show, while
 * onADImageDisplayCompleted signals that the image has been displayed.
 */
public interface ListVideoAdListener {
    /**
     * 广告加载成功。此时具备了广告展示所需的数据。
     */
    public void onADLoaded(String appIcon);

    /**
     * 图片加载成功
     */
    public void onADImageDisplayCompleted();

    /**
     * 广告加载失败
     * @param adError 错误码对象
     */
    public void onNoAD(StatusInfo adError);

    /**
     * 广告被点击。
     * @param bean 广告数据
     */
    public void onADClicked(NameHolder bean);

    /**
     * 广告开始播放
     */
    public void onADVideoStartsPlaying();

    /**
     * 视频播放结束
     */
    public void onADVideoCompleted();

    /**
     * 广告（视频或图片）结束并被关闭
     */
    public void onADDismissed();
}
