/*
 * Decides how a JavaScript page event reaches the tracker by comparing the reported page's
 * container id with that of the depth-0 entry from SpmManager. A repeated load for the same
 * container replays a page view for "web_view" pages, only refreshes properties for
 * "web_container" pages, and does nothing for other types. A first load, or a load for a different
 * container, is handed to VersionController instead. Updates only refresh properties, and only
 * when the two container ids agree.
 */
package com.calteno.open.seer.adapter.page.js;

import android.text.TextUtils;

import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.model.SeerPageInfo;
import com.calteno.open.seer.adapter.spm.SpmManager;
import com.calteno.open.seer.adapter.spm.SpmModel;
import com.calteno.open.seer.adapter.spm.VersionController;
import com.calteno.open.seer.util.Log;

public class JsPageWatcher {

    public static final String TAG = "JsPageWatcher";

    public void onJsPageLoaded(boolean isFirst, SeerPageInfo seerPageInfo) {
        if (Log.DEBUG) {
            Log.d(TAG, "js loaded onJsPageLoaded:" + seerPageInfo.getPageDefinition().getContainerId());
        }
        // The depth-0 entry's container id and page type drive every branch below.
        SpmModel currentSpm = SpmManager.getInstance().getSpm(0);
        // The else branch takes both first loads and container mismatches, e.g. isFirst false but
        // ids "a" and "b" still go to saveAndAutoRelease.
        if (!isFirst && TextUtils.equals(currentSpm.getContainerId(), seerPageInfo.getPageDefinition().getContainerId())) {
            if (Log.DEBUG) {
                Log.d(TAG, "js loaded:" + currentSpm.getPageType());
            }
            if (TextUtils.equals(currentSpm.getPageType(), "web_view")) {
                if (Log.DEBUG) {
                    Log.i(TAG, "js loaded do pv:" + seerPageInfo.getPageDefinition().getContainerId());
                }
                // Disappear comes before appear, so the old page view is closed before the same
                // container is reported again.
                Seer.getTracker().pageDisappear();
                Seer.getTracker().pageAppear(seerPageInfo);
            } else if (TextUtils.equals(currentSpm.getPageType(), "web_container")) {
                if (Log.DEBUG) {
                    Log.d(TAG, "js loaded updatePageProperties:" + seerPageInfo.getPageDefinition().getContainerId());
                }
                Seer.getTracker().updatePageProperties(seerPageInfo);
            }
        } else {
            if (Log.DEBUG) {
                Log.d(TAG, "js loaded first, saveAndAutoRelease:" + seerPageInfo.getPageDefinition().getContainerId());
            }
            // Only reached when the replay and property-refresh branches above do not apply.
            VersionController.getInstance().saveAndAutoRelease(seerPageInfo);
        }
    }

    public void onJsPageUpdate(boolean isFirst, SeerPageInfo seerPageInfo) {
        Log.d(TAG, "js loaded onJsPageUpdate");
        String preSpm = SpmManager.getInstance().getSpm(0).getContainerId();
        String newSpm = seerPageInfo.getPageDefinition().getContainerId();
        boolean updateSpm = false;
        // TextUtils.equals treats null and "" as different, so preSpm null with newSpm "" would
        // fail the check below; isEmpty accepts both.
        if (TextUtils.isEmpty(preSpm) && TextUtils.isEmpty(newSpm)) {
            // Both container ids are empty: update as well.
            updateSpm = true;
        }
        if (TextUtils.equals(preSpm, newSpm) || updateSpm) {
            Log.d(TAG, "js loaded updatePageProperties");
            Seer.getTracker().updatePageProperties(seerPageInfo);
        }
    }

}
