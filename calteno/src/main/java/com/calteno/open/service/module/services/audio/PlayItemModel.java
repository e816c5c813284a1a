/*
 * Mutable data holder for one playable audio item, carrying its ids, urls, display text, sharing
 * data, timing, live status and playback flags, and passed to the audio service's play and
 * playlist methods.
 */
package com.calteno.open.service.module.services.audio;

import androidx.annotation.Keep;

import java.util.List;

import unnamed.TimeRange;

/**
 * Keep stops code shrinking from removing or renaming this class and its public fields.
 */
@Keep
public class PlayItemModel {

    public String itemId;

    public String title;

    public String subName;

    public String name;

    public String url;

    public String replayUrl;

    public String cover;

    public String desc;

    public long duration;

    /**
     * Defaults to true, like showNotification below, so both stay on unless a caller turns them
     * off.
     */
    public boolean showFloating = true;

    public boolean showNotification = true;

    /**
     * Starts at 1 rather than the int default of 0.
     */
    public int floatingType = 1;

    public boolean offline;

    public String channelId;

    public String radioId;

    public int cycleMode;

    public int itemType;

    public String articleId;

    public boolean shareEnable;

    public String shareThumbUrl;

    public String shareTitle;

    public String shareDesc;

    public String shareUrl;

    @Deprecated
    public String shareIcon;

    public String startDate;

    public long startTime;

    public String playDate;

    public long endTime;

    public boolean isAppointed;

    public int liveStatus;

    public int roomLiveStatus;

    public String routerUrl;

    public String umsId;

    public int contentSource;

    public int business;

    public int audioStreamType;

    public boolean anchorThis;

    public String bizScene;

    public String articleUrl;

    /**
     * Has no initializer, so it is null unless set, and readers must check for that.
     */
    public List<TimeRange> stopDurationList;

    /**
     * 音频停播相关支持
     */
    public String stopDurationTips;

    // 音频推荐id
    public String recoid;
}
