/*
 * Declares source-retention constant names for channel operation-resource config files; currently
 * only the home operation-theme JSON.
 */
package com.calteno.open.feedsimpl.feeds;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChannelOpResConfigFilePath {
    // 首页运营主题配置文件
    String HOME = "_home_op_theme.json";
}
