/*
 * Source-retained int constants for the two live stream states, with restore as 0 and interrupt as
 * 1.
 */
package com.calteno.open.feeds.detail.pojo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveStreamState {

    /**
     * 直播流状态：
     * 恢复
     */
    int RESTORE = 0;

    /**
     * 直播流状态：
     * 打断
     */
    int INTERRUPT = 1;

}
