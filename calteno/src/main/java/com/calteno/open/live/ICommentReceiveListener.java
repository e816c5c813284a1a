/*
 * Receives comments: BaseLiveViewModel calls onRealTimeData for each fired message, passing its
 * tryUnsubscribe flag as force, and onHistoryData takes batched history.
 */
package com.calteno.open.live;

import androidx.annotation.NonNull;

import com.calteno.mvvm.livedata.pojo.RequestEvent;
import com.calteno.mvvm.livedata.pojo.RvItemEvent;

import unnamed.CommentBean;

public interface ICommentReceiveListener {
    void onRealTimeData(@NonNull RvItemEvent<CommentBean> item, boolean force);

    void onHistoryData(@NonNull RequestEvent<RvItemEvent<CommentBean>> items);
}
