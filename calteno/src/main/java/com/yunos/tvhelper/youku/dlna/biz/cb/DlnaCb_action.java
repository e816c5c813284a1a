/*
 * Adapts the library's ActionCallback, which reports plain success or an error code, to DlnaCb:
 * success and failure post codes 1 and 2 through threadSwithCall, and onMsg turns them into
 * onSuccess or new_failure on the handler's thread.
 */
package com.yunos.tvhelper.youku.dlna.biz.cb;

import com.youku.multiscreen.callback.ActionCallback;

import unnamed.DlnaCbTracker;
import unnamed.StringUtils4;

public abstract class DlnaCb_action extends DlnaCb implements ActionCallback {

    private static final int MSG_WHAT_success = 1;
    private static final int MSG_WHAT_failure = 2;
    
    @Override
    public void onMsg(int msgId, Object[] args) {
        if (MSG_WHAT_success == msgId) {
            onSuccess();
        } else if (MSG_WHAT_failure == msgId) {
            // args[0] is the boxed errorCode posted by failure.
            Integer errorCode = (Integer) args[0];
            
            new_failure(errorCode);
        }
    }

    public abstract void new_failure(int errCode);

    public abstract void onSuccess();

    public DlnaCb_action(DlnaCbTracker cbs) {
        super(cbs);
    }

    public DlnaCb_action run() {
        runImp();
        return this;
    }

    @Override
    public void closeObj() {
        // After base cleanup, both result codes get a new generation so any message stamped
        // earlier fails the generation check.
        super.closeObj();
        cancelCall(MSG_WHAT_success);
        cancelCall(MSG_WHAT_failure);
    }

    @Override
    public void failure(int errorCode) {
        StringUtils4.ignore("DlnaCb_action: failure + errorCode: " + errorCode);

        threadSwithCall(MSG_WHAT_failure, errorCode);
    }

    @Override
    public void success() {
        StringUtils4.ignore("DlnaCb_action: success + result: ");
        threadSwithCall(MSG_WHAT_success);
    }
}
