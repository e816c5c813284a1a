/*
 * Fans each BasePageWatcher callback out to a PageWatcher owned by this proxy and to the shared
 * SeerPageWatcher singleton. Where both receive a call, the local watcher always goes first.
 * Appear and disappear notices go only to the singleton, while the async check, the identity query
 * and screen info go only to the local watcher. For JS page events, the SeerPageInfo is turned
 * into a PopupRequest by buildTrackParams before the singleton sees it.
 */
package com.calteno.open.seer.adapter.page.pagedetector;

import android.app.Activity;
import android.view.View;

import com.calteno.open.seer.adapter.event.model.PageDefinition;
import com.calteno.open.seer.adapter.event.model.SeerPageInfo;
import com.calteno.open.seer.adapter.page.BasePageWatcher;
import com.calteno.open.seer.adapter.page.PageWatcher;
import com.calteno.open.seer.util.CollectionUtil;

import java.util.HashMap;
import java.util.Map;

import unnamed.PageInfo;
import unnamed.PopupRequest;
import unnamed.SeerPageWatcher;

public class PageWatcherProxy implements BasePageWatcher {

    /**
     * One per proxy; it alone answers getCurrentPageUniqueIdentity.
     */
    public final PageWatcher pageWatcher = new PageWatcher();

    public PageWatcherProxy() {
        // Runs for every proxy created, so each new proxy refreshes the singleton's page state.
        getTracker().refreshPageState();
    }

    /**
     * Non-empty args are copied into a new HashMap, and empty ones become null. The pre-module,
     * pre-element, pre-C, pre-D and read id fields go onto the request, and the page definition's
     * getters fill a new PageInfo.
     */
    public final PopupRequest buildTrackParams(SeerPageInfo seerPageInfo) {
        Map args = seerPageInfo.getArgs();
        PageDefinition def = seerPageInfo.getPageDefinition();
        return new PopupRequest(CollectionUtil.isEmpty(args) ? null : new HashMap(args)).setTag(seerPageInfo.getPreModule())
                .setTitle(seerPageInfo.getPreElement()).setUrl(seerPageInfo.getPreC())
                .setReferrer(seerPageInfo.getPreD()).setSource(seerPageInfo.getReadId())
                .setInfo(new PageInfo().setPageId(def.getA()).setPageName(def.getB()).setPageUrl(def.getBusiness())
                        .setPageTitle(def.getPage()).setPageType(def.getPageId()).setPageTag(def.getPageUrl())
                        .setPageSource(def.getReadId()).setPageKey(def.getContainerId()).setPageCategory(def.getPageType()));
    }

    /**
     * Nothing is cached; every call asks SeerPageWatcher.getInstance().
     */
    public final SeerPageWatcher getTracker() {
        return SeerPageWatcher.getInstance();
    }

    @Override
    public void checkPageViewAsync() {
        pageWatcher.checkPageViewAsync();
    }

    @Override
    public String getCurrentPageUniqueIdentity() {
        // The identity comes only from the local watcher, even though updatePageUniqueIdentity
        // feeds both watchers.
        return pageWatcher.getCurrentPageUniqueIdentity();
    }

    @Override
    public void notifyPageAppear(Object relatedObject) {
        getTracker().notifyPageAppear(relatedObject);
    }

    @Override
    public void notifyPageChanged() {
        pageWatcher.notifyPageChanged();
        getTracker().notifyPageChanged();
    }

    @Override
    public void notifyPageDisappear() {
        getTracker().notifyPageDisappear();
    }

    @Override
    public void onJsPageLoaded(SeerPageInfo seerPageInfo) {
        pageWatcher.onJsPageLoaded(seerPageInfo);
        // A new request is built on each call, so the singleton gets its own copy of the args map.
        getTracker().onJsPageLoaded(buildTrackParams(seerPageInfo));
    }

    @Override
    public void onJsPageUpdate(SeerPageInfo seerPageInfo) {
        pageWatcher.onJsPageUpdate(seerPageInfo);
        getTracker().onJsPageUpdate(buildTrackParams(seerPageInfo));
    }

    @Override
    public void registerPageView(View view) {
        pageWatcher.registerPageView(view);
        getTracker().registerPageView(view);
    }

    @Override
    public void unregisterPageView(View view) {
        pageWatcher.unregisterPageView(view);
        getTracker().unregisterPageView(view);
    }

    @Override
    public void updatePageUniqueIdentity(Object relatedObject) {
        pageWatcher.updatePageUniqueIdentity(relatedObject);
        getTracker().updatePageUniqueIdentity(relatedObject);
    }

    @Override
    public void updateScreenInfo(Activity activity) {
        // Screen info goes only to the local watcher.
        pageWatcher.updateScreenInfo(activity);
    }

}
