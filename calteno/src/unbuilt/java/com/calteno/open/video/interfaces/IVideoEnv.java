package com.calteno.open.video.interfaces;

import com.calteno.open.mediacore.interfaces.IPlayerEnv;
import com.calteno.open.video.IDependentContext;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.bean.VideoSource;

import unnamed.VideoParams;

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
    VideoParams getMediaSource();

    /**
     * @return media source as VideoSource
     */
    VideoSource getMediaSource_2();
}
