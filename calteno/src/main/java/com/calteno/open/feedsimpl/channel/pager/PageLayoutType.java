package com.calteno.open.feedsimpl.channel.pager;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 页面布局类型
 */
@IntDef({PageLayoutType.DEFAULT, PageLayoutType.HALF_SCREEN, PageLayoutType.SINGLE_CHANNEL,})
@Retention(RetentionPolicy.SOURCE)
public @interface PageLayoutType {

    // 默认
    int DEFAULT = 0;

    // 半屏
    int HALF_SCREEN = 1;

    // 单频道
    int SINGLE_CHANNEL = 2;
}
