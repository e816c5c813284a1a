/*
 * Adapts GetTransportStateCallback to DlnaCb: the transport state string or an error code is
 * posted from the library's thread and delivered once through new_success or new_failure on the
 * handler's thread.
 */
package com.yunos.tvhelper.youku.dlna.biz.cb;

import com.youku.multiscreen.callback.GetTransportStateCallback;

import unnamed.DlnaCbTracker;
import unnamed.StringUtils4;

public abstract class DlnaCb_transportState extends DlnaCb implements GetTransportStateCallback {

    private static final int MSG_WHAT_success = 1;
    private static final int MSG_WHAT_failure = 2;

    public abstract void new_failure(int errCode);
    public abstract void new_success(String transportState);

    public DlnaCb_transportState(DlnaCbTracker cbs) {
        super(cbs);
    }

    public DlnaCb_transportState run() {
        runImp();
        return this;
    }
    
    @Override
    public void closeObj() {
        super.closeObj();
        // Both codes get a new generation so messages stamped before close are dropped.
        cancelCall(MSG_WHAT_success);
        cancelCall(MSG_WHAT_failure);
    }

    @Override
    public void onMsg(int msgId, Object[] args) {
        if (MSG_WHAT_success == msgId) {
            // The state string is passed on as received; orEmpty is applied only in the logging
            // text.
            String state = (String) args[0];
            
            new_success(state);
        } else if (MSG_WHAT_failure == msgId) {
            Integer errCode = (Integer) args[0];
            
            new_failure(errCode);
        }
        
    }

    @Override
    public void success(String result) {
        StringUtils4.ignore("DlnaCb_transportState: success + result: " + StringUtils4.orEmpty(result));
        
        threadSwithCall(MSG_WHAT_success, result);
    }

    @Override
    public void failure(int errorCode) {
        StringUtils4.ignore("DlnaCb_transportState: failure + errorCode: " + errorCode);
        
        // Posts the boxed code, which onMsg reads back as args[0].
        threadSwithCall(MSG_WHAT_failure, errorCode);
    }
}
