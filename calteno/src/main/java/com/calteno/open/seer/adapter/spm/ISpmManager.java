/*
 * Contract for an SPM manager whose calls are marked for the UI thread. It reports pages appearing
 * and disappearing, updates page, next-page and module properties, and returns SPM entries by
 * depth.
 */
package com.calteno.open.seer.adapter.spm;

import android.app.Activity;
import android.view.View;

import androidx.annotation.UiThread;

import com.calteno.open.seer.adapter.event.model.SeerPageInfo;

@UiThread
public interface ISpmManager {

    void pageAppear(Activity activity);

    void pageAppear(View view);

    void pageAppear(SeerPageInfo pageInfo);

    void pageDisappear();

    void updatePageProperties(SeerPageInfo pageInfo);

    void updatePageProperties(Object relatedObject, SeerPageInfo pageInfo);

    void updateNextPageProperties(SeerPageInfo pageInfo);

    void updateModuleAndElement(SeerPageInfo pageInfo);

    /**
     * JsPageWatcher asks for depth 0 and reads its container id and page type.
     */
    SpmModel getSpm(int deep);
}
