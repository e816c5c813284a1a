/*
 * Contract for page watching: register or unregister root views, request a recheck by hand, and
 * accept page reports from web content.
 */
package com.calteno.open.seer.adapter.page;

import android.view.View;

import com.calteno.open.seer.adapter.event.model.SeerPageInfo;

public interface IPageWatcher {

    void registerPageView(View view);

    void unregisterPageView(View view);

    /**
     * 手动报告页面变了
     */
    void notifyPageChanged();

    void onJsPageLoaded(SeerPageInfo pageInfo);

    void onJsPageUpdate(SeerPageInfo pageInfo);

}
