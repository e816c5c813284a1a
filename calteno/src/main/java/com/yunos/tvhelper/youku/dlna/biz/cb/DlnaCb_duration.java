/*
 * Adapts GetMediaDurationCallback to DlnaCb: the total duration or an error code is posted from
 * the library's thread and delivered once through onDuration or new_failure on the handler's
 * thread.
 */
package com.yunos.tvhelper.youku.dlna.biz.cb;

import com.youku.multiscreen.callback.GetMediaDurationCallback;

import unnamed.DlnaCbTracker;

public abstract class DlnaCb_duration extends DlnaCb implements GetMediaDurationCallback {

    private static final int MSG_WHAT_success = 1;
    private static final int MSG_WHAT_failure = 2;
    
    @Override
    public void onMsg(int msgId, Object[] args) {
        if (MSG_WHAT_success == msgId) {
            // A Long, because success boxes the long-typed conditional expression.
            Long duration = (Long) args[0];
            
            onDuration(duration);
        } else if (MSG_WHAT_failure == msgId) {
            Integer errorCode = (Integer) args[0];
            
            new_failure(errorCode);
        }
    }

    public abstract void onDuration(long totalDuration);
    public abstract void new_failure(int errCode);

    public DlnaCb_duration(DlnaCbTracker cbs) {
        super(cbs);
    }

    public DlnaCb_duration run() {
        runImp();
        return this;
    }
    
    @Override
    public void closeObj() {
        super.closeObj();
        // Stale messages for either code are dropped by generation after close.
        cancelCall(MSG_WHAT_success);
        cancelCall(MSG_WHAT_failure);
    }

    @Override
    public void failure(int errorCode) {
        threadSwithCall(MSG_WHAT_failure, errorCode);
    }

    @Override
    public void success(long totalDuration) {
        // Negative durations are reported as 0; for example -5 posts 0.
        threadSwithCall(MSG_WHAT_success, totalDuration < 0 ? 0 : totalDuration);
    }
}
