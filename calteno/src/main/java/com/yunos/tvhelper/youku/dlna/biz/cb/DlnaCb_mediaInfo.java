/*
 * Adapts GetMediaInfoCallback to DlnaCb: the URI, metadata and total duration, or an error code,
 * are posted from the library's thread and delivered once through onMediaInfo or new_failure on
 * the handler's thread.
 */
package com.yunos.tvhelper.youku.dlna.biz.cb;

import com.youku.multiscreen.callback.GetMediaInfoCallback;

import unnamed.DlnaCbTracker;
import unnamed.StringUtils4;

public abstract class DlnaCb_mediaInfo extends DlnaCb implements GetMediaInfoCallback {

    private static final int MSG_WHAT_success = 1;
    private static final int MSG_WHAT_failure = 2;
    
    @Override
    public void onMsg(int msgId, Object[] args) {
        if (MSG_WHAT_success == msgId) {
            // Indices follow the argument order in success: 0 is the URI, 1 the metadata, 2 the
            // duration; reordering either side breaks the casts.
            String uri = (String) args[0];
            String metadata = (String) args[1];
            // Boxed as Long because totalDuration is a long parameter.
            Long duration = (Long) args[2];
            
            onMediaInfo(uri, metadata, duration);
        } else if (MSG_WHAT_failure == msgId) {
            Integer errorCode = (Integer) args[0];
            
            new_failure(errorCode);
        }
    }

    public abstract void onMediaInfo(String nonEmptyMediaUri, String metadata, long totalDuration);
    public abstract void new_failure(int errCode);

    public DlnaCb_mediaInfo(DlnaCbTracker cbs) {
        super(cbs);
    }

    public DlnaCb_mediaInfo run() {
        runImp();
        return this;
    }
    
    @Override
    public void closeObj() {
        super.closeObj();
        // Bumps both generations so earlier-stamped messages fail the generation check.
        cancelCall(MSG_WHAT_success);
        cancelCall(MSG_WHAT_failure);
    }

    @Override
    public void failure(int errorCode) {
        StringUtils4.ignore("DlnaCb_mediaInfo: failure + errorCode: " + errorCode);
        
        threadSwithCall(MSG_WHAT_failure, errorCode);
    }

    @Override
    public void success(String nonEmptyMediaUri, String metadata,
            long totalDuration) {
        // Negative durations become 0 before posting, e.g. -1 is delivered as 0.
        if (totalDuration < 0) {
            totalDuration = 0;
        }
        StringUtils4.ignore("DlnaCb_mediaInfo: success + uri: " + StringUtils4.orEmpty(nonEmptyMediaUri) +
                nonEmptyMediaUri + " metadata:" + StringUtils4.orEmpty(metadata) + " duration:" + totalDuration);
        
        threadSwithCall(MSG_WHAT_success, nonEmptyMediaUri, metadata,
                totalDuration);
    }
}
