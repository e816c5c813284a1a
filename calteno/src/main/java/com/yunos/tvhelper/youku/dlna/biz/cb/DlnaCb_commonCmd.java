/*
 * Adapts CommonCmdCallback, which returns a string result or an error code, to DlnaCb: success and
 * failure post codes 1 and 2 from the library's thread, and onMsg unpacks them into new_success or
 * new_failure on the handler's thread, once per request.
 */
package com.yunos.tvhelper.youku.dlna.biz.cb;

import com.youku.multiscreen.callback.CommonCmdCallback;

import unnamed.DlnaCbTracker;
import unnamed.LogUtil;
import unnamed.StringUtils4;

public abstract class DlnaCb_commonCmd extends DlnaCb implements CommonCmdCallback {

    private static final int MSG_WHAT_success = 1;
    private static final int MSG_WHAT_failure = 2;
    
    private String tag() {
        return LogUtil.identityHex(this);
    }

    @Override
    public void onMsg(int msgId, Object[] args) {
        if (MSG_WHAT_success == msgId) {
            // The result is passed through unchanged, without the orEmpty used only for the
            // logging text.
            String result = (String) args[0];
            
            new_success(result);
        } else if (MSG_WHAT_failure == msgId) {
            Integer errorCode = (Integer) args[0];
            
            new_failure(errorCode);
        }
    }
    
    public abstract void new_success(String result);
    public abstract void new_failure(int errCode);

    public DlnaCb_commonCmd(DlnaCbTracker cbs) {
        super(cbs);
    }

    public DlnaCb_commonCmd run() {
        runImp();
        return this;
    }
    
    @Override
    public void closeObj() {
        super.closeObj();
        // Bumping both generations makes any earlier-stamped success or failure message fail the
        // check in handleMessage.
        cancelCall(MSG_WHAT_success);
        cancelCall(MSG_WHAT_failure);
    }

    @Override
    public void success(String result) {
        StringUtils4.ignore("DlnaCb_commonCmd: success + result: " + StringUtils4.orEmpty(result));

        threadSwithCall(MSG_WHAT_success, result);
    }

    @Override
    public void failure(int errorCode) {
        StringUtils4.ignore("DlnaCb_commonCmd: failure + errorCode: " + errorCode);

        threadSwithCall(MSG_WHAT_failure, errorCode);
    }
}
