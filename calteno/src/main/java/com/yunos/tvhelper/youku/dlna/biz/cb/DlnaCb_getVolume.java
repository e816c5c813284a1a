/*
 * Adapts GetVolumeCallback to DlnaCb: the volume or an error code is posted from the library's
 * thread and delivered once through onVolume or new_failure on the handler's thread.
 */
package com.yunos.tvhelper.youku.dlna.biz.cb;

import com.youku.multiscreen.callback.GetVolumeCallback;

import unnamed.DlnaCbTracker;

public abstract class DlnaCb_getVolume extends DlnaCb implements GetVolumeCallback {

    private static final int MSG_WHAT_success = 1;
    private static final int MSG_WHAT_failure = 2;
    
    @Override
    public void onMsg(int msgId, Object[] args) {
        if (MSG_WHAT_success == msgId) {
            // success boxes its int argument as an Integer, which this cast relies on; the value
            // is passed on unclamped.
            Integer volume = (Integer) args[0];
            
            onVolume(volume);
        } else if (MSG_WHAT_failure == msgId) {
            Integer errorCode = (Integer) args[0];
            
            new_failure(errorCode);
        }
    }
    
    public abstract void onVolume(int volume);
    public abstract void new_failure(int errCode);

    public DlnaCb_getVolume(DlnaCbTracker cbs) {
        super(cbs);
    }

    public DlnaCb_getVolume run() {
        runImp();
        return this;
    }

    @Override
    public void closeObj() {
        super.closeObj();
        // Both codes move to a new generation so results stamped before close are ignored.
        cancelCall(MSG_WHAT_success);
        cancelCall(MSG_WHAT_failure);
    }

    @Override
    public void failure(int errorCode) {
        threadSwithCall(MSG_WHAT_failure, errorCode);
    }

    @Override
    public void success(int volume) {
        threadSwithCall(MSG_WHAT_success, volume);
    }
}
