/*
 * Holds one media account's subscription data: id, name, type, profile URL and follow flag.
 */
package com.calteno.open.service.module.services.subscribe;

import androidx.annotation.Keep;

@Keep
public class SubscribeInfo {
    /**
     * Leaves every field null or false for callers that fill them afterwards.
     */
    public SubscribeInfo() {
    }

    public SubscribeInfo(String weMediaId, String weMediaName, String weMediaType, String weMediaProfileUrl, boolean isFollowed) {
        this.weMediaId = weMediaId;
        this.weMediaName = weMediaName;
        this.weMediaType = weMediaType;
        this.weMediaProfileUrl = weMediaProfileUrl;
        this.isFollowed = isFollowed;
    }

    public String weMediaId; // 新增媒体id
    public String weMediaName; // 媒体名称
    public String weMediaType; // weMediaType 音乐人 官媒 自媒体
    public String weMediaProfileUrl;// 媒体头像
    public boolean isFollowed;// 媒体订阅后的follow状态
}
