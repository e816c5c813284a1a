/*
 * Maps channel item kinds to the integer codes held in type. The codes are not contiguous (4 to 6,
 * 9 and 11 are skipped), and INVALID uses -100, away from the non-negative codes of the other
 * constants.
 */
package com.calteno.open.feeds.model.api.bean.channellist;

public enum ChannelItemType {
    INVALID(-100),           //无效
    ARTICLE(0),             //图文
    SHORT_VIDEO(1),         //短视频
    SUBSCRIBE(2),           //订阅
    LOCAL_CHANNEL(3),       //本地频道
    VIDEO(7),               //视频
    H5(8),
    AUDIO_ALBUM(10),        //有声专辑
    PRESIDENT_GUIDE(12),    //校长引导
    PRESIDENT_LEARNING_CALENDAR(15),
    RECOMMEND(19),          //推荐频道
    TIME_LINE(20),          //频道时间轴
    LIANBO(22),
    SUPPER_BANNER(24),
    WATCH_TV_CHANNEL(29),
    ;

    /**
     * Public and not final, so code holding a constant can change its code at runtime.
     */
    public int type;

    ChannelItemType(int type) {
        this.type = type;
    }
}
