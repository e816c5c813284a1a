/*
 * Keeps a single SeerPageInfo in a process-wide instance for a short time. saveAndAutoRelease
 * stores it and posts a clear to the main thread 100 ms later, and checkoutJsPageInfo hands it out
 * only to a caller whose container id matches the stored page definition's.
 */
package com.calteno.open.seer.adapter.spm;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calteno.open.seer.adapter.event.model.SeerPageInfo;

public class VersionController {
    public static VersionController instance = new VersionController();
    public final Handler handler;
    public SeerPageInfo pageInfo;

    private VersionController() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static void release(VersionController versionController) {
        versionController.clearPageInfo();
    }

    public static VersionController getInstance() {
        return instance;
    }

    public final synchronized void clearPageInfo() {
        pageInfo = null;
    }

    public final void setPageInfo(SeerPageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public synchronized SeerPageInfo checkoutJsPageInfo(String containerId) {
        if (pageInfo != null) {
            // TextUtils.equals counts two nulls as equal, so a null containerId matches a
            // definition with no container id.
            if (TextUtils.equals(pageInfo.getPageDefinition().getContainerId(), containerId)) {
                return pageInfo;
            }
        }
        return null;
    }

    public void saveAndAutoRelease(SeerPageInfo pageInfo) {
        setPageInfo(pageInfo);
        // Runs on the main looper whatever thread saved, so the clear always happens there.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                release(VersionController.this);
            }
        }, 100);
    }
}
