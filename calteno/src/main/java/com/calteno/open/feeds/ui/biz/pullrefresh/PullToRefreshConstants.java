/*
 * Asset file names of the animations for the pull-down, refreshing and load-more states.
 */
package com.calteno.open.feeds.ui.biz.pullrefresh;

public interface PullToRefreshConstants {

    String DEFAULT_PULL_DOWN = "pulldown_data.json";

    String DEFAULT_REFRESHING = "rolling_data.json";

    String DEFAULT_LOAD_UP = "progress_loading_gray_data.json";
}
