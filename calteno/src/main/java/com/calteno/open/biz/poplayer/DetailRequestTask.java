/*
 * Runnable that each run subscribes afresh to the broadcast detail fetch and delivers the result
 * on the main thread to the success or error consumer. Its subscription goes into the owner's
 * disposable so cancelPendingRequests can drop it. The same instance is re-posted for retries, so
 * its ids stay fixed.
 */
package com.calteno.open.biz.poplayer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class DetailRequestTask implements Runnable {

    public final BizPopLayerServiceImpl owner;
    public final String broadcastId;
    public final String msgId;
    public final String uniqueId;

    public DetailRequestTask(BizPopLayerServiceImpl owner,
                      String broadcastId,
                      String msgId,
                      String uniqueId) {
        this.owner = owner;
        this.broadcastId = broadcastId;
        this.msgId = msgId;
        this.uniqueId = uniqueId;
    }

    @Override
    public void run() {
        owner.disposable =
            owner.fetchBroadcastDetail(broadcastId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DetailSuccessConsumer(this),
                new DetailErrorConsumer(this));
    }
}
