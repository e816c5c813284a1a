/*
 * Declares how playback URLs and HLS keys are obtained for a business type. URL requests answer
 * asynchronously through IAuthorUrlListener with a list of items. requestHlsKey takes a timeout
 * and returns nothing, while getHlsKey returns key bytes for a bizType, streamId and keyUrl.
 */
package com.calteno.open.video.interfaces;

import androidx.annotation.NonNull;

import com.calteno.open.video.bean.VideoSource;

import java.util.List;

import unnamed.ItemInfo2;

/**
 * 播放地址获取，Hls秘钥获取
 */
public interface IAuthUrl {

    void requestAuthorUrl(@NonNull VideoSource.BizType bizType, List<String> videoIds, final IAuthorUrlListener authorUrlListener);
    void requestClearAuthorUrl(VideoSource.BizType bizType, String videoId, final IAuthorUrlListener authorUrlListener);

    void requestHlsKey(VideoSource.BizType bizType, String streamId, String keyUrl, int timeout);
    byte[] getHlsKey(VideoSource.BizType bizType, String streamId, String keyUrl);


    interface IAuthorUrlListener {
        void onReceivedUrl(List<ItemInfo2> urlItems);
    }
}
