/*
 * Refresh-cause codes held as interface constants, so each is implicitly public static final and
 * inlined into the code that uses it. The int codes run from 0 to 9 without gaps, while PULL_TYPE
 * is a separate String key.
 */
package com.calteno.open.feeds.ui.utils;

public interface FeedsRefreshType {
    String PULL_TYPE = "pull_type";

    //自动刷新
    int AUTO_REFRESH = 0;

    //上拉刷新
    int PULL_UP_TO_REFRESH = 1;

    //按钮点击刷新：当发生网络错误时，点击网络错误一栏重新刷新获取数据
    int NETWORK_ERROR_CLICK_RETRY = 2;

    //下拉刷新
    int PULL_DOWN_TO_REFRESH = 3;

    //点击频道按钮刷新
    int CLICK_CHANNEL_TO_REFRESH = 4;

    //切换频道时刷新
    int SWITCH_CHANNEL_TO_REFRESH = 5;

    //点击上次看到这里刷新
    int CLICK_LAST_READ_HISTORY_TO_REFRESH = 6;

    //点击底部tab刷新
    int CLICK_TAB_BOTTOM_TO_REFRESH = 7;

    //切换地区频道刷新
    int SWITCH_AREA_TO_REFRESH = 8;

    //推荐设置变化时刷新
    int RECOMMEND_SETTING_CHANGED = 9;
}
