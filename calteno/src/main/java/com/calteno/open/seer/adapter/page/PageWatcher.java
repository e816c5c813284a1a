/*
 * Tracks which registered page is topmost and visible, and reports page appear and disappear
 * events to the SPM manager. Views enter pageNodes through runnables posted to a background page
 * thread. Each registration or trigger callback schedules the shared PageCheckTask, which
 * collapses repeated requests and runs onPageChange on that thread. onPageChange picks the top
 * visible node by priority, falling back to the activity node, and compares its unique identity
 * with currentPageUniqueId. When the page has changed, it posts a message to PageTrackerHandler on
 * the main looper, which calls pageDisappear and pageAppear. The value "activity_background" in
 * currentPageUniqueId marks that no page is visible.
 */
package com.calteno.open.seer.adapter.page;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.adapter.SeerEnvironment;
import com.calteno.open.seer.adapter.event.model.SeerPageInfo;
import com.calteno.open.seer.adapter.page.js.JsPageWatcher;
import com.calteno.open.seer.adapter.spm.ISpmManager;
import com.calteno.open.seer.adapter.spm.SpmManager;
import com.calteno.open.seer.util.AssertUtil;
import com.calteno.open.seer.util.Log;
import com.calteno.open.seer.util.ground.SeerActivityLifecycleHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Serves as PageTrigger's callback. The trigger is registered for activity lifecycle callbacks in
 * the constructor and supplies both the canTrackPage gate and the activity page node.
 */
public class PageWatcher implements IPageWatcher, PageTrigger.PageTriggerCallback {
    private transient static IpChange $ipChange;
    /**
     * Identity of the last reported page, or the background marker after every page was dismissed.
     * postPageCheck snapshots it into checkTask so that a later check can see whether it moved
     * while the task waited.
     */
    public volatile String currentPageUniqueId;
    /**
     * Keyed by getViewPageId (simple class name plus hash code), so registering the same view
     * twice replaces its node. It is only changed by runnables posted to the page thread.
     */
    public final Map<String, PageNode<View>> pageNodes = new HashMap<>(16);
    /**
     * A single shared instance, so removeCallbacks in postPageCheck cancels any pending check
     * before the new one is posted.
     */
    public final PageCheckTask checkTask = new PageCheckTask();
    public final PageVisibilityHelper visibilityHelper = new PageVisibilityHelper();
    /**
     * Runs on the main looper and handles what=1 (report a page view) and what=2 (dismiss the
     * current page).
     */
    public final Handler handler = new PageTrackerHandler();
    public final PageTrigger pageTrigger = new PageTrigger(this);
    public JsPageWatcher jsPageWatcher = new JsPageWatcher();

    public PageWatcher() {
        SeerActivityLifecycleHandler.registerActivityLifecycleCallbacks(pageTrigger);
    }

    @Override
    public void checkPageViewAsync() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18626")) {
            ipChange.ipc$dispatch("18626", new Object[]{this});
            return;
        }
        // debounce rapid page view checks.
        postPageCheck(50);
    }

    /**
     * Schedules onPageChange on the page thread after delay ms, capturing the current identity
     * first. Because the same Runnable is removed before each post, calls at 0, 20 and 40 ms with
     * delay 50 give one run at about 90 ms, carrying the identity from the last call.
     */
    public final void postPageCheck(final long delay) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18653")) {
            ipChange.ipc$dispatch("18653", new Object[]{this, delay});
            return;
        }
        checkTask.pageIdentity = currentPageUniqueId;
        PageWatcherUtils.getPageHandler().removeCallbacks(checkTask);
        PageWatcherUtils.getPageHandler().postDelayed(checkTask, delay);
    }


    /**
     * Runs on the page thread (asserted), with pre being the identity captured when the check was
     * scheduled. It reports nothing when auto tracking is off, when the top node has priority
     * -100, when that node is already the current page, or when verification finds the id changed
     * since scheduling. Otherwise it sends a page-view message and records the new identity.
     */
    public final void onPageChange(String pre) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18657")) {
            ipChange.ipc$dispatch("18657", new Object[]{this, pre});
            return;
        }
        if (!SeerEnvironment.sAutoTrackPage) {
            return;
        }
        PageWatcherUtils.assertOnPageThread();
        SystemClock.uptimeMillis();
        boolean isActivityBackground = isActivityBackground();
        // get the latest topmost page.
        PageNode<?> pageNode = getTopPageNode();
        if (!isActivityBackground && pageNode == null) {
            // if all the pages are not visible, the pageview is consider dismissed.
            currentPageUniqueId = "activity_background";
            Message.obtain(handler, 2).sendToTarget();
            return;
        } else if (pageNode == null || pageNode.getPriority() == -100) {
            return;
        }

        String pageUniqueIdentity = PageWatcherUtils.getPageUniqueIdentity(pageNode.getPage());
        // the topmost page is already the current one, nothing to report.
        boolean pageNodeChanged = isSamePage(pageNode, isActivityBackground);
        if (pageNodeChanged) {
            if (Log.DEBUG) {
                Log.d(PageWatcherUtils.logTag, "ignore page change:" + pageNode.getPage());
            }
            return;
        } else if (isPageIdChanged(pre, currentPageUniqueId, isActivityBackground)) {
            Log.e(PageWatcherUtils.logTag, "PageUniqueId changed: checkPageVisibility. pre: " + pre + " post: " + currentPageUniqueId);
            return;
        }

        // arg1 carries whether the previous state was the background marker. This lets the handler
        // skip the disappear call that the earlier what=2 message already made.
        Message.obtain(handler, 1, isActivityBackground ? 1 : 0, 0, new PageViewMessage(pageNode, pageUniqueIdentity)).sendToTarget();
        currentPageUniqueId = pageUniqueIdentity;
        if (Log.DEBUG) {
            Log.d(PageWatcherUtils.logTag, "pageView: " + currentPageUniqueId + " priority: " + pageNode.getPriority());
        }
        // clear recycled page nodes
        removeRecycledNodes();
    }

    /**
     * Removes nodes whose isRecycled is true, using the iterator's remove so the HashMap can
     * change while it is walked. The call is asserted to run off the UI thread, which holds when
     * onPageChange calls it on the page thread.
     */
    public final void removeRecycledNodes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18674")) {
            ipChange.ipc$dispatch("18674", new Object[]{this});
            return;
        }
        AssertUtil.mustInNonUiThread();
        // clear recycled page nodes
        Iterator<Map.Entry<String, PageNode<View>>> iterator = pageNodes.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, PageNode<View>> entry = iterator.next();
            if (entry.getValue().isRecycled()) {
                iterator.remove();
            }
        }
    }

    public String getCurrentPageUniqueIdentity() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18734")) {
            return (String) ipChange.ipc$dispatch("18734", new Object[]{this});
        }
        return currentPageUniqueId;
    }

    /**
     * Returns null when PageTrigger disallows tracking, so onPageChange treats that the same as
     * having no visible page.
     */
    public final PageNode<?> getTopPageNode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18722")) {
            return (PageNode<?>) ipChange.ipc$dispatch("18722", new Object[]{this});
        }
        if (!pageTrigger.canTrackPage()) {
            return null;
        }
        // get the visible page node with the highest priority.
        List<PageNode<View>> sortedList = getVisiblePageNodes();
        PageNode<?> page = null;
        if (!sortedList.isEmpty()) {
            page = sortedList.get(0);
        }
        // With no visible registered view, the activity node from PageTrigger stands in; it may
        // still be null.
        if (page == null) {
            // return activity pageNode.
            if (pageTrigger.canTrackPage()) {
                page = pageTrigger.getActivityPageNode();
            }
        }
        return page;
    }

    /**
     * Return the visible page nodes sorted by priority.
     *
     * @return list of visible page node sorted with priority.
     */
    public final List<PageNode<View>> getVisiblePageNodes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18765")) {
            return (List<PageNode<View>>) ipChange.ipc$dispatch("18765", new Object[]{this});
        }
        // Builds a new list on each call, so callers can sort or keep it without touching
        // pageNodes.
        List<PageNode<View>> sortedList = new ArrayList<>();
        if (!pageNodes.isEmpty()) {
            for (PageNode<View> node : pageNodes.values()) {
                View view = node.getPage();
                if (view == null) {
                    continue;
                }
                // special check for activity pageNode
                if (view.getContext() instanceof Activity) {
                    PageNode<?> activityPageNode = pageTrigger.getActivityPageNode();
                    // A view whose context is an Activity counts only when that Activity is the
                    // page of PageTrigger's activity node. Views of other activities are skipped,
                    // and so is every such view when that node is null.
                    if (activityPageNode == null || view.getContext() != activityPageNode.getPage()) {
                        continue;
                    }
                }
                // skip invisible view.
                if (!visibilityHelper.isViewVisible(view)) {
                    continue;
                }
                sortedList.add(node);
            }
            // Only visible nodes are sorted, and index 0 is the node getTopPageNode reports.
            Collections.sort(sortedList, PageNode.getPriorityComparator());
            if (Log.DEBUG) {
                if (sortedList.size() > 0) {
                    Log.i(PageWatcherUtils.logTag, "sorted:" + sortedList.get(0));
                }
            }
        }
        return sortedList;
    }

    /**
     * Compares the node's unique identity with currentPageUniqueId via TextUtils.equals, so two
     * nulls count as equal. The background flag takes no part in the comparison.
     */
    public final boolean isSamePage(PageNode pageNode, boolean isActivityBackground) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18779")) {
            return ((Boolean) ipChange.ipc$dispatch("18779", new Object[]{this, pageNode, isActivityBackground})).booleanValue();
        }
        return TextUtils.equals(PageWatcherUtils.getPageUniqueIdentity(pageNode.getPage()), currentPageUniqueId);
    }

    /**
     * True only while currentPageUniqueId holds the marker that onPageChange sets when nothing is
     * visible.
     */
    public final boolean isActivityBackground() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18807")) {
            return ((Boolean) ipChange.ipc$dispatch("18807", new Object[]{this})).booleanValue();
        }
        return TextUtils.equals(currentPageUniqueId, "activity_background");
    }

    /**
     * Payload of what=1 messages: the node to announce and the identity computed for it on the
     * page thread.
     */
    public static class PageViewMessage {
        public final PageNode<?> node;
        public final String pageUniqueId;

        public PageViewMessage(PageNode<?> node, String pageUniqueId) {
            this.node = node;
            this.pageUniqueId = pageUniqueId;
        }
    }

    /**
     * Non-static inner class, so it can read PageWatcher's currentPageUniqueId. It is bound to the
     * main looper, so SPM calls happen on the main thread.
     */
    @SuppressLint("HandlerLeak")
    public class PageTrackerHandler extends Handler {
        private transient static IpChange $ipChange;
        public final ISpmManager spmManager = SpmManager.getInstance();

        public PageTrackerHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "18504")) {
                ipChange.ipc$dispatch("18504", new Object[]{this, msg});
                return;
            }
            switch (msg.what) {
                case 1:
                    handlePageMessage(msg);
                    break;
                case 2:
                    // dismiss all the page.
                    notifyPageDisappear();
                    break;
            }
        }

        public final void handlePageMessage(Message msg) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "18517")) {
                ipChange.ipc$dispatch("18517", new Object[]{this, msg});
                return;
            }
            // Here appear is the background flag from arg1. True means the previous page was
            // already dismissed by a what=2 message.
            PageViewMessage data = (PageViewMessage) msg.obj;
            final PageNode pageNode = data.node;
            boolean appear = msg.arg1 == 1;
            String latestId = currentPageUniqueId;
            // Re-checks on the main thread, since currentPageUniqueId can change between the page
            // thread sending this message and the message running.
            if (isPageIdChanged(data.pageUniqueId, latestId, appear)) {
                Log.e(PageWatcherUtils.logTag, "PageUniqueId changed: handlePageView. pre: " + data.pageUniqueId + " post: " + currentPageUniqueId);
                return;
            }
            // turn off the last page before new page open.
            if (!appear) {
                notifyPageDisappear();
            }
            // turn on new page.
            notifyPageAppear(appear, pageNode);
        }

        /**
         * Dispatches by the page's runtime type; a page that is neither an Activity nor a View
         * produces no call. The appear flag only affects the debug log.
         */
        public final void notifyPageAppear(boolean appear, PageNode pageNode) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "18551")) {
                ipChange.ipc$dispatch("18551", new Object[]{this, appear, pageNode});
                return;
            }
            if (Log.DEBUG) {
                Log.d(PageWatcherUtils.logTag, "pageAppear:" + appear + " node:" + pageNode);
            }
            if (pageNode.getPage() instanceof Activity) {
                spmManager.pageAppear((Activity) pageNode.getPage());
            } else if (pageNode.getPage() instanceof View) {
                spmManager.pageAppear((View) pageNode.getPage());
            }
        }

        /**
         * Closes the current page in the SPM manager. It runs for what=2, and before each new page
         * unless the previous state was the background.
         */
        public final void notifyPageDisappear() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "18593")) {
                ipChange.ipc$dispatch("18593", new Object[]{this});
                return;
            }
            spmManager.pageDisappear();
        }
    }

    /**
     * Runnable reused for every scheduled check. postPageCheck writes pageIdentity before each
     * post, and run reads it on the page thread.
     */
    public class PageCheckTask implements Runnable {
        private transient static IpChange $ipChange;
        public String pageIdentity;

        @Override
        public void run() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "18432")) {
                ipChange.ipc$dispatch("18432", new Object[]{this});
                return;
            }
            onPageChange(pageIdentity);
        }
    }

    /**
     * Returns true only when SeerEnvironment enables verification, the two ids differ, and the
     * background flag is false. Example: pre "A", post "B", flag false and verification on gives
     * true; the same with flag true gives false.
     */
    public final boolean isPageIdChanged(String pre, String post, boolean isActivityBackground) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19054")) {
            return ((Boolean) ipChange.ipc$dispatch("19054", new Object[]{this, pre, post, isActivityBackground})).booleanValue();
        }
        if (SeerEnvironment.isVerifyPageUniqueId()
                && !TextUtils.equals(pre, post)
                && !isActivityBackground) {
            return true;
        }
        return false;
    }

    @Override
    public void notifyPageChanged() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18838")) {
            ipChange.ipc$dispatch("18838", new Object[]{this});
            return;
        }
        // A delay of 0 still cancels any pending debounced check and replaces it.
        postPageCheck(0);
    }

    @Override
    public void onJsPageLoaded(SeerPageInfo pageInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18893")) {
            ipChange.ipc$dispatch("18893", new Object[]{this, pageInfo});
            return;
        }
        // Forwards to JsPageWatcher together with whether the native side is in the background
        // state.
        jsPageWatcher.onJsPageLoaded(isActivityBackground(), pageInfo);
    }

    @Override
    public void onJsPageUpdate(SeerPageInfo pageInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18909")) {
            ipChange.ipc$dispatch("18909", new Object[]{this, pageInfo});
            return;
        }
        jsPageWatcher.onJsPageUpdate(isActivityBackground(), pageInfo);
    }

    @Override
    public void registerPageView(final View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18946")) {
            ipChange.ipc$dispatch("18946", new Object[]{this, view});
            return;
        }
        if (view == null) {
            return;
        }
        // The node is built on the caller's thread from the view's tracker map. Only the map
        // insertion is posted, which keeps every pageNodes write on the page thread.
        final PageNode<View> pageNode = new PageNode<>(PageWatcherUtils.getPageId(view), PageWatcherUtils.getContainerId(view),
                PageWatcherUtils.getPagePriority(view), view, PageWatcherUtils.getPageType(view));
        PageWatcherUtils.getPageHandler().post(new Runnable() {
            private transient static IpChange $ipChange;

            @Override
            public void run() {
                IpChange runIpChange = $ipChange;
                if (AndroidInstantRuntime.support(runIpChange, "18316")) {
                    runIpChange.ipc$dispatch("18316", new Object[]{this});
                    return;
                }
                pageNodes.put(PageWatcherUtils.getViewPageId(view), pageNode);
                // Each insertion schedules a debounced 50 ms check so the new page can be
                // reported.
                checkPageViewAsync();
            }
        });
    }

    @Override
    public void unregisterPageView(final View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18993")) {
            ipChange.ipc$dispatch("18993", new Object[]{this, view});
            return;
        }
        if (view == null) {
            return;
        }
        // Removal is also posted to the page thread, but it does not schedule a check.
        PageWatcherUtils.getPageHandler().post(new Runnable() {
            private transient static IpChange $ipChange;

            @Override
            public void run() {
                IpChange runIpChange = $ipChange;
                if (AndroidInstantRuntime.support(runIpChange, "18395")) {
                    runIpChange.ipc$dispatch("18395", new Object[]{this});
                    return;
                }
                pageNodes.remove(PageWatcherUtils.getViewPageId(view));
            }
        });
    }

    /**
     * Overwrites the current identity directly. A pending check that captured a different identity
     * may then be dropped by isPageIdChanged. Objects that are neither an Activity nor a View set
     * it to null.
     */
    public void updatePageUniqueIdentity(Object pageObject) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19028")) {
            ipChange.ipc$dispatch("19028", new Object[]{this, pageObject});
            return;
        }
        currentPageUniqueId = PageWatcherUtils.getPageUniqueIdentity(pageObject);
    }

    @Override
    public void updateScreenInfo(Activity act) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19050")) {
            ipChange.ipc$dispatch("19050", new Object[]{this, act});
            return;
        }
        // Refreshes the screen data held by the helper that getVisiblePageNodes queries for
        // visibility.
        visibilityHelper.updateScreenRect(act);
    }
}
