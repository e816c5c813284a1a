/*
 * Adapts GetCurrentURICallback to DlnaCb, posting the URI or an error code from the library's
 * thread and delivering it through new_success or new_failure on the handler's thread. Unlike the
 * sibling classes it has no run method and its constructor takes no tracker.
 */
package com.yunos.tvhelper.youku.dlna.biz.cb;

import com.youku.multiscreen.callback.GetCurrentURICallback;

public abstract class DlnaCb_currentUri extends DlnaCb implements GetCurrentURICallback {

    private static final int MSG_WHAT_success = 1;
    private static final int MSG_WHAT_failure = 2;
    
    public abstract void new_failure(int errCode);
    public abstract void new_success(String nonEmptyMediaUri);

    protected DlnaCb_currentUri() {
        super(null);
    }

    @Override
    public void onMsg(int msgId, Object[] args) {
        if (MSG_WHAT_success == msgId) {
            String uri = (String) args[0];
            
            new_success(uri);
        } else if (MSG_WHAT_failure == msgId) {
            Integer errCode = (Integer) args[0];
            
            new_failure(errCode);
        }
    }

    @Override
    public void closeObj() {
        super.closeObj();
        // New generations for both codes make any message stamped before close fail the generation
        // check.
        cancelCall(MSG_WHAT_success);
        cancelCall(MSG_WHAT_failure);
    }

    @Override
    public void failure(int errorCode) {
        threadSwithCall(MSG_WHAT_failure, errorCode);
    }

    @Override
    public void success(String nonEmptyMediaUri) {
        threadSwithCall(MSG_WHAT_success, nonEmptyMediaUri);
    }
}
