/*
 * Error path of a detail fetch: on the main thread it asks the owning service to schedule a retry
 * for the task's broadcast id, then logs the failure.
 */
package com.calteno.open.biz.poplayer;

import io.reactivex.rxjava3.functions.Consumer;

import unnamed.PopLayerLog2;

public class DetailErrorConsumer implements Consumer<Throwable> {
    public final DetailRequestTask task;

    public DetailErrorConsumer(DetailRequestTask task) {
        this.task = task;
    }

    @Override
    public void accept(Throwable throwable) throws Throwable {
        this.task.owner.scheduleDetailRetry(this.task.broadcastId);
        PopLayerLog2.logInfo("global_broadcast_push", "handleGlobalBroadcastDetail: " + this.task.broadcastId + " " + throwable);
    }
}
