/*
 * Works out which registered view or activity is the top visible page and tells observers when it
 * changes. registerPageView and unregisterPageView post changes to pageNodes onto the watcher
 * handler. A registration also schedules PageCheckTask, which runs detectPageChange there. That
 * method takes the first visible node after sorting and compares its id with pageUniqueId. It then
 * sends a message to PageHandler, which fires disappear, appear or resume callbacks to the
 * observers. pageUniqueId is volatile because several threads read it, and the value
 * "activity_background" marks the app as being in the background.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.pagedetector.IPageChangeObserver;
import com.calteno.open.pagedetector.IPageWatcher;
import com.calteno.open.pagedetector.PageNode;
import com.calteno.open.pagedetector.PageTrigger;
import com.calteno.open.seer.adapter.page.PageVisibilityHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PageWatcherImpl implements IPageWatcher, PageTrigger.PageTriggerCallback {
    private static final String TAG = "pagedetector.PageWatcher";

    /**
     * Id of the page last reported, or "activity_background". Both detectPageChange and
     * updatePageUniqueIdentity overwrite it.
     */
    public volatile String pageUniqueId;
    /**
     * Keyed by buildFallbackViewId(view), so registering the same view again replaces its node. It
     * is changed only in runnables posted to the watcher handler.
     */
    public final Map<String, PageNode<View>> pageNodes;
    public final PageCheckTask checkTask;
    public final PageVisibilityHelper screenInfo;
    public final Handler handler;
    public final PageTrigger pageTrigger;
    public final List<IPageChangeObserver> observers2;

    public PageWatcherImpl() {
        pageNodes = new HashMap<>(16);
        checkTask = new PageCheckTask();
        screenInfo = new PageVisibilityHelper();
        handler = new PageHandler(this);
        pageTrigger = new PageTrigger(this);
        observers2 = new CopyOnWriteArrayList<>();
        // The trigger tracks the current activity through lifecycle callbacks and calls back into
        // this object as its PageTriggerCallback.
        ActivityLifecycleDispatcher.addCallback(pageTrigger);
    }

    @Override
    public String getPageUniqueIdentity(Object obj) {
        return PageUtils.getPageUniqueId(obj);
    }

    @Override
    public void updatePageUniqueIdentity(Object pageUniqueId) {
        this.pageUniqueId = getPageUniqueIdentity(pageUniqueId);
    }

    @Override
    public void checkPageViewAsync() {
        // The 50 ms delay merges a burst of requests into one check.
        scheduleCheckPageView(50);
    }

    /**
     * Saves the current id so detectPageChange can tell whether it changed while waiting. Removing
     * the queued task first means only the last of several calls runs, delayMillis after that
     * call.
     */
    public final void scheduleCheckPageView(long delayMillis) {
        checkTask.pendingPageId = pageUniqueId;
        PageUtils.getWatcherHandler().removeCallbacks(checkTask);
        PageUtils.getWatcherHandler().postDelayed(checkTask, delayMillis);
    }

    public final void detectPageChange(String pendingId) {
        if (!FeatureSwitches.uploadEnabled) {
            return;
        }
        PageUtils.assertWatcherThread();
        SystemClock.uptimeMillis();
        // True when the last reported state was background, so this check is a return to the
        // foreground.
        boolean isBackground = getFunctionControllers();
        PageNode<View> topPage = unregisterStateListeners();
        // With no top page while in the foreground, the app is marked as backgrounded and message
        // 2 triggers disappear. With no top page while already in the background, or with a top
        // node of priority -100, nothing happens.
        if (!isBackground && topPage == null) {
            // No visible page left: the app went to the background.
            pageUniqueId = "activity_background";
            Message.obtain(handler, 2).sendToTarget();
        } else if (topPage == null || topPage.getPriority() == -100) {
            return;
        } else {
            String currentId = getPageUniqueIdentity(topPage.getPage());
            if (isSamePage(topPage, isBackground)) {
                if (AppLog.enabled)
                    AppLog.debug(TAG, "ignore page change:" + topPage.getPage());
                return;
            }
            // Drops the check when stats are on, the app is not returning from the background, and
            // pageUniqueId changed after scheduling, for example through updatePageUniqueIdentity.
            if (isPageIdChanged(pendingId, pageUniqueId, isBackground)) {
                AppLog.error(TAG, "PageUniqueId changed: checkPageVisibility. pre: " + pendingId + " post: " + pageUniqueId);
                return;
            }
            // arg1 carries the background flag and the record carries the node and its id, so the
            // handler can check the id again before notifying.
            Message.obtain(handler, 1, isBackground ? 1 : 0, 0, new PageRecord(topPage, currentId)).sendToTarget();
            // Set after sending; PageHandler compares it with the record's id, so a later change
            // before the message is handled cancels the notification.
            pageUniqueId = currentId;
            if (AppLog.enabled) {
                AppLog.debug(TAG, "pageView: " + pageUniqueId + " priority: " + topPage.getPriority());
            }
            // Drops cleared nodes so the map does not keep pages that are gone.
            refreshStates();
        }
    }

    public final void refreshStates() {
        // Fails on the main thread; it is expected to run on the watcher thread.
        AssertUtil.failIfMainThread();
        Iterator<Map.Entry<String, PageNode<View>>> iterator = pageNodes.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue().isCleared()) {
                iterator.remove();
            }
        }
    }

    /**
     * Returns null while the trigger is inactive. Otherwise it returns the first sorted visible
     * node, or the trigger's current page if no node qualifies.
     */
    public final PageNode<View> unregisterStateListeners() {
        if (!pageTrigger.isActive()) {
            return null;
        }
        List<PageNode<View>> processNodes = clearStateData();
        PageNode result = processNodes.isEmpty() ? null : processNodes.get(0);
        if (result == null && pageTrigger.isActive()) {
            result = pageTrigger.getCurrentPage();
        }
        return result;
    }

    /**
     * Builds a new list of visible candidate nodes and leaves pageNodes unchanged.
     */
    public final List<PageNode<View>> clearStateData() {
        List<PageNode<View>> pageList = new ArrayList<>();
        if (pageNodes.isEmpty()) return pageList;
        for (PageNode<View> pageNode : pageNodes.values()) {
            View page = pageNode.getPage();
            if (page == null) continue;
            // A view inside an activity counts only when that activity is the same object as the
            // trigger's current page, so views of activities in the back stack are skipped.
            if (page.getContext() instanceof Activity) {
                PageNode activePage = pageTrigger.getCurrentPage();
                if (activePage == null || page.getContext() != activePage.getPage()) continue;
            }
            // Visibility is judged against the screen rect last set by updateScreenInfo.
            if (!screenInfo.isViewVisible(page)) continue;
            pageList.add(pageNode);
        }
        // Index 0 after sorting is taken as the top page, so the comparator decides which page
        // wins.
        Collections.sort(pageList, PageNode.getComparator());
        if (AppLog.enabled && pageList.size() > 0) {
            AppLog.info(TAG, "sorted:" + pageList.get(0));
        }
        return pageList;
    }

    public final boolean isSamePage(PageNode pageNode, boolean isBackground) {
        // Compares only the node page's id with pageUniqueId.
        return TextUtils.equals(getPageUniqueIdentity(pageNode.getPage()), pageUniqueId);
    }

    public final boolean getFunctionControllers() {
        // True while pageUniqueId holds the background marker set in detectPageChange.
        return TextUtils.equals(pageUniqueId, "activity_background");
    }

    /**
     * Sends pageResume to each observer; PageHandler calls this when an activity page shows again
     * after the background state.
     */
    public final void getViewControllers() {
        for (IPageChangeObserver micobserver : observers2) {
            micobserver.pageResume();
        }
    }

    public final void putPageNode(final View view, final PageNode<View> pageNode) {
        // Posted so that map writes happen on the watcher thread; a check is scheduled after each
        // insert.
        PageUtils.getWatcherHandler().post(new Runnable() {
            @Override
            public void run() {
                pageNodes.put(PageUtils.buildFallbackViewId(view), pageNode);
                checkPageViewAsync();
            }
        });
    }

    @Override
    public void notifyPageAppear(Object page) {
        for (IPageChangeObserver observer : observers2) {
            observer.pageAppear(page);
        }
    }

    @Override
    public void notifyPageChanged() {
        // Zero delay, but it still replaces any check already waiting.
        scheduleCheckPageView(0);
    }

    @Override
    public void notifyPageDisappear() {
        for (IPageChangeObserver observer : observers2) {
            observer.pageDisappear();
        }
    }

    public final boolean isPageIdChanged(String pageId1, String pageId2, boolean isBackground) {
        // Example: with stats on, ("A", "B", false) gives true, ("A", "B", true) gives false, and
        // ("A", "A", false) gives false.
        return (FeatureSwitches.statEnabled && (!TextUtils.equals(pageId1, pageId2))) && !isBackground;
    }

    @Override
    public void onJsPageLoaded(String pageId, PopupRequest popupRequest) {
        for (IPageChangeObserver observer : observers2) {
            // Each observer receives the background flag as it stands when it is called.
            observer.onJsPageLoaded(pageId, getFunctionControllers(), popupRequest);
        }
    }

    @Override
    public void onJsPageLoaded(PopupRequest popupRequest) {
        for (IPageChangeObserver observer : observers2) {
            observer.onJsPageLoaded(getFunctionControllers(), popupRequest);
        }
    }

    @Override
    public void onJsPageUpdate(String pageId, PopupRequest popupRequest) {
        for (IPageChangeObserver observer : observers2) {
            observer.onJsPageUpdate(pageId, getFunctionControllers(), popupRequest);
        }
    }

    @Override
    public void onJsPageUpdate(PopupRequest popupRequest) {
        for (IPageChangeObserver observer : observers2) {
            observer.onJsPageUpdate(getFunctionControllers(), popupRequest);
        }
    }

    @Override
    public void registerPageObserver(IPageChangeObserver observer) {
        // Null is ignored, but duplicates are not, so an observer added twice gets each event
        // twice.
        if (observer != null) {
            observers2.add(observer);
        }
    }

    @Override
    public void unRegisterPageObserver(IPageChangeObserver observer) {
        if (observer != null) {
            // Removes a single occurrence of the observer.
            observers2.remove(observer);
        }
    }

    @Override
    public void registerPageView(@NonNull PageSource pageSource) {
        throw new NullPointerException();
    }

    @Override
    public void updateScreenInfo(Activity activity) {
        // Updates the rect that clearStateData uses for visibility.
        screenInfo.updateScreenRect(activity);
    }

    @Override
    public void registerPageView(View view) {
        if (view == null) return;
        // The node takes its id, container id, priority and type from the view itself.
        PageNode<View> pageNode = new PageNode<>(PageUtils.getViewPageId(view), PageUtils.getContainerId(view), PageUtils.getViewPriority(view), view, PageUtils.getPageType(view));
        putPageNode(view, pageNode);
    }

    @Override
    public void unregisterPageView(View view) {
        if (view == null) return;
        // Posted on the same handler as puts, so a removal runs after any earlier registration of
        // that view; no check is scheduled afterwards.
        PageUtils.getWatcherHandler().post(new Runnable() {
            @Override
            public void run() {
                pageNodes.remove(PageUtils.buildFallbackViewId(view));
            }
        });
    }

    @SuppressLint("HandlerLeak")
    public class PageHandler extends Handler {
        public PageWatcherImpl pageWatcher;

        public PageHandler(PageWatcherImpl watcher) {
            this.pageWatcher = watcher;
        }

        @Override
        public void handleMessage(Message msg) {
            // 1: page view, 2: page disappear
            switch (msg.what) {
                // Message 2 is sent only when the app goes to the background.
                case 2:
                    handlePageDisappear();
                    break;
                case 1:
                    handlePageView(msg);
                    break;
                default:
                    break;
            }
        }

        public final void handlePageView(Message message) {
            PageRecord pageRecord = (PageRecord) message.obj;
            PageNode pageNode = pageRecord.pageNode;
            boolean isBackground = message.arg1 == 1;
            // Checks the id again on the handler thread, because pageUniqueId may have moved on
            // after the message was sent.
            if (PageWatcherImpl.this.isPageIdChanged(pageRecord.pageId, PageWatcherImpl.this.pageUniqueId, isBackground)) {
                AppLog.error(TAG, "PageUniqueId changed: handlePageView. pre: " + pageRecord.pageId + " post: " + PageWatcherImpl.this.pageUniqueId);
                return;
            }
            // A return from the background gets no disappear event, since disappear was already
            // sent when the app left.
            if (!isBackground) {
                handlePageDisappear();
            }
            handlePageAppear(isBackground, pageNode);
        }

        public final void handlePageDisappear() {
            this.pageWatcher.notifyPageDisappear();
        }

        public final void handlePageAppear(boolean isBackground, PageNode pageNode) {
            if (AppLog.enabled) {
                AppLog.debug(TAG, "pageAppear:" + isBackground + " node:" + pageNode);
            }
            // An activity returning from the background triggers pageResume instead of pageAppear.
            // Views always trigger pageAppear, and other page types trigger nothing.
            if (pageNode.getPage() instanceof Activity) {
                if (isBackground) {
                    this.pageWatcher.getViewControllers();
                    return;
                }
                this.pageWatcher.notifyPageAppear(pageNode.getPage());
            } else if (pageNode.getPage() instanceof View) {
                this.pageWatcher.notifyPageAppear(pageNode.getPage());
            }
        }
    }

    /**
     * Pairs a node with the id it had when detected, for use in message obj.
     */
    public static class PageRecord {
        public final PageNode<?> pageNode;
        public final String pageId;

        public PageRecord(PageNode<?> pageNode2, String pageId2) {
            this.pageNode = pageNode2;
            this.pageId = pageId2;
        }
    }

    public class PageCheckTask implements Runnable {
        /**
         * Written by scheduleCheckPageView just before the task is posted.
         */
        public String pendingPageId;

        @Override
        public void run() {
            detectPageChange(this.pendingPageId);
        }
    }
}
