/*
 * Source-only int constants for when a channel is shown: always, only the first time, or never.
 */
package com.calteno.open.feeds.model.api.bean.channellist;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 频道的显示类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ChannelDisplayType {
    int ALWAYS = 0;
    int FIRST_TIME = 1;
    int NEVER = 2;
}
