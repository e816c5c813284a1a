/*
 * Adapts GetCurrentPositionCallback to DlnaCb: the reported position, or an error code, is posted
 * from the library's thread and handed to onPosition or new_failure on the handler's thread.
 */
package com.yunos.tvhelper.youku.dlna.biz.cb;

import com.youku.multiscreen.callback.GetCurrentPositionCallback;

import unnamed.DlnaCbTracker;

public abstract class DlnaCb_currentPosition extends DlnaCb implements GetCurrentPositionCallback {

    private static final int MSG_WHAT_success = 1;
    private static final int MSG_WHAT_failure = 2;
    
    public abstract void new_failure(int errCode);

    @Override
    public void onMsg(int msgId, Object[] args) {
        if (MSG_WHAT_success == msgId) {
            // The cast holds because success boxes a long: the conditional mixes int 0 with the
            // long position, so its type is long.
            Long position = (Long) args[0];
            
            onPosition(position);
        } else if (MSG_WHAT_failure == msgId) {
            Integer errCode = (Integer) args[0];
            
            new_failure(errCode);
        }
    }

    public abstract void onPosition(long position);

    public DlnaCb_currentPosition(DlnaCbTracker cbs) {
        super(cbs);
    }

    public DlnaCb_currentPosition run() {
        runImp();
        return this;
    }
    
    @Override
    public void closeObj() {
        super.closeObj();
        cancelCall(MSG_WHAT_success);
        cancelCall(MSG_WHAT_failure);
    }

    @Override
    public void failure(int errorCode) {
        threadSwithCall(MSG_WHAT_failure, errorCode);
    }

    @Override
    public void success(long position) {
        // Negative positions are clamped, e.g. -1 becomes 0.
        threadSwithCall(MSG_WHAT_success, position < 0 ? 0 : position);
    }
}
