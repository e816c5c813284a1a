/*
 * Lists the kinds of channel pager, each carrying an int code equal to its declaration position,
 * so from(t.type) returns t.
 */
package com.calteno.open.feedsimpl.channel;

public enum PagerViewType {
    PAGER_VIEW_TYPE_NORMAL(0),//普通pager逻辑
    PAGER_VIEW_TYPE_SHORT_VIDEO(1),//短视频pager逻辑
    PAGER_VIEW_TYPE_HOT(2),//最热 pager
    PAGER_VIEW_TYPE_VIDEO(3),//视频pager
    PAGER_VIEW_TYPE_TRUMP(4),//特朗普pager
    PAGER_VIEW_TYPE_H5(5),//h5 pager
    PAGER_LOCAL_CHANNEL(6), //本地zone
    PAGER_VIEW_TYPE_AUDIO(7), //音频列表pager
    PAGER_VIEW_TYPE_PRESIDENT(8),//总统pager
    PAGER_VIEW_TYPE_TIME_LINE(9),//24小时
    PAGER_VIEW_LIANBO(10),//联播联看
    PAGER_VIEW_PRESIDENT_LEARNING_CALENDER(11),
    ;

    public int type;

    PagerViewType(int t) {
        type = t;
    }

    /**
     * Looks up by declaration position, not by searching the type fields; an index outside 0 to 11
     * throws ArrayIndexOutOfBoundsException.
     */
    public static PagerViewType from(int index){
        return values()[index];
    }
}
