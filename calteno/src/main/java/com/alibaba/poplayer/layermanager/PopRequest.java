/*
 * Stand-in for Alibaba's PopLayer library (not served by any registry), written from its callers in this module.
 */
package com.alibaba.poplayer.layermanager;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;

/** A request to show one pop-up layer on one activity. */
public class PopRequest {
    public enum Status {
        WAITING, SHOWING, REMOVED, FORCE_REMOVED
    }

    private final WeakReference<Activity> mAttachActivity;
    private final String mAttachActivityName;
    private Status mStatus = Status.WAITING;
    private View mLayer;

    public PopRequest(Activity activity) {
        mAttachActivity = new WeakReference<>(activity);
        mAttachActivityName = activity == null ? null : activity.getClass().getName();
    }

    public Activity getAttachActivity() {
        return mAttachActivity.get();
    }

    public String getAttachActivityName() {
        return mAttachActivityName;
    }

    public Status getStatus() {
        return mStatus;
    }

    public void setStatus(Status status) {
        mStatus = status;
    }

    public View getLayer() {
        return mLayer;
    }

    public void setLayer(View layer) {
        mLayer = layer;
    }
}
