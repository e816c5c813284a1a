/*
 * Joins the page-watching contract with PageTrigger callbacks and adds current-page identity and
 * appear or disappear notifications.
 */
package com.calteno.open.seer.adapter.page;

public interface BasePageWatcher extends IPageWatcher, PageTrigger.PageTriggerCallback {

    String getCurrentPageUniqueIdentity();

    void notifyPageAppear(Object page);

    void updatePageUniqueIdentity(Object activity);

    void notifyPageDisappear();
}
