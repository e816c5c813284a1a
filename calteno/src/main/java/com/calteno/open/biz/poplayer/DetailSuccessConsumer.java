/*
 * Success path of a detail fetch: on the main thread it passes the detail, with the task's message
 * id, broadcast id and unique id as association id, to handleDetailForBroadcast.
 */
package com.calteno.open.biz.poplayer;

import com.calteno.open.feeds.detail.model.FeedsDetail;

import io.reactivex.rxjava3.functions.Consumer;

public class DetailSuccessConsumer implements Consumer<FeedsDetail> {
    public final DetailRequestTask task;

    public DetailSuccessConsumer(DetailRequestTask task) {
        this.task = task;
    }

    @Override
    public void accept(FeedsDetail detail) throws Throwable {
        this.task.owner.handleDetailForBroadcast(
            this.task.msgId,
            this.task.broadcastId,
            this.task.uniqueId,
            detail
        );
    }
}
