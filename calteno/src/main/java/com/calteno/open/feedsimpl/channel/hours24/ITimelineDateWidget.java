/*
 * Date view for one timeline item, bound from its wrapped data.
 */
package com.calteno.open.feedsimpl.channel.hours24;

import android.view.View;

import androidx.annotation.NonNull;

import unnamed.FeedItemWrapper;

/**
 * 时间轴日期部件，有普通不吸附和吸顶两种
 */
public interface ITimelineDateWidget {

    void bind(@NonNull FeedItemWrapper feedItem);

    View getView();
}
