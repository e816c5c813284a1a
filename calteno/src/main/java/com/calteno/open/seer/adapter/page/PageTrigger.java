/*
 * Watches the activity lifecycle and asks the callback to recheck the visible page whenever the
 * screen may have changed. Starting an activity records a PageNode for it. It also attaches
 * touch-mode, global-layout and scroll listeners to the decor view, plus fragment lifecycle
 * callbacks. Stopping requests a final check and detaches them, while resuming refreshes the node
 * and the screen info before checking. All listeners are single shared instances, so the same
 * objects registered on start are removed on stop.
 */
package com.calteno.open.seer.adapter.page;

import android.app.Activity;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.calteno.open.seer.adapter.TrackerHelper;
import com.calteno.open.seer.util.Log;
import com.calteno.open.seer.util.ground.SeerActivityLifecycleAdapter;

import unnamed.TopActivityTracker;

/**
 * 页面触发监听
 */
public class PageTrigger extends SeerActivityLifecycleAdapter {

    /**
     * Receives every trigger and is called without a null check, so it must not be null.
     */
    public final PageTriggerCallback callback;
    /**
     * Replaced on every start and resume; it reflects the latest such activity, held weakly.
     */
    public PageNode<Activity> activityPageNode;

    public PageTrigger(PageTriggerCallback callback) {
        super();
        this.callback = callback;
    }

    public boolean canTrackPage() {
        return TopActivityTracker.isInForeground();
    }

    /**
     * One instance serves all activities, so unregistering by the same object removes it.
     */
    public final FragmentManager.FragmentLifecycleCallbacks fragmentCallback = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentResumed(FragmentManager fm, Fragment fragment) {
            callback.checkPageViewAsync();
        }

        @Override
        public void onFragmentPaused(FragmentManager fm, Fragment fragment) {
            callback.checkPageViewAsync();
        }
    };
    public final ViewTreeObserver.OnTouchModeChangeListener touchModeListener = new ViewTreeObserver.OnTouchModeChangeListener() {
        @Override
        public void onTouchModeChanged(boolean isInTouchMode) {
            callback.checkPageViewAsync();
        }
    };
    /**
     * Fires after each layout pass of the window, so checks can be requested very often.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            callback.checkPageViewAsync();
        }
    };

    public final void registerFragmentCallbacks(Activity activity) {
        if (activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            // Passing true also reports fragments held by child fragment managers.
            fm.registerFragmentLifecycleCallbacks(fragmentCallback, true);
        }
    }

    public final void registerViewListeners(Activity activity) {
        ViewTreeObserver observer = activity.getWindow().getDecorView().getViewTreeObserver();
        // Adding or removing listeners on a dead observer throws IllegalStateException, so such
        // windows are skipped.
        if (observer.isAlive()) {
            observer.addOnTouchModeChangeListener(touchModeListener);
            observer.addOnGlobalLayoutListener(globalLayoutListener);
            observer.addOnScrollChangedListener(scrollChangedListener);
        }
    }

    public final void unregisterFragmentCallbacks(Activity activity) {
        if (activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            fm.unregisterFragmentLifecycleCallbacks(fragmentCallback);
        }
    }

    public final void unregisterViewListeners(Activity activity) {
        ViewTreeObserver observer = activity.getWindow().getDecorView().getViewTreeObserver();
        if (observer.isAlive()) {
            observer.removeOnTouchModeChangeListener(touchModeListener);
            observer.removeOnGlobalLayoutListener(globalLayoutListener);
            observer.removeOnScrollChangedListener(scrollChangedListener);
        }
    }

    public final void updatePageNode(Activity activity) {
        int priority = PageWatcherUtils.getActivityPriority(activity);
        String pageType = TrackerHelper.getPageArgs(activity, "page_type", "native");
        String pageId = TrackerHelper.getPageArgs(activity, "page_id", "");
        // Defaults apply when the activity supplies no args: type native, empty id, container 0.
        String containerId = TrackerHelper.getPageArgs(activity, "container_id", "0");
        activityPageNode = new PageNode<>(pageId, containerId, priority, activity, pageType);
    }

    public PageNode<Activity> getActivityPageNode() {
        return activityPageNode;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.i(PageWatcherUtils.logTag, "onActivityResumed:" + activity);
        // The node and screen info are updated first so the requested check sees the resumed
        // activity.
        updatePageNode(activity);
        callback.updateScreenInfo(activity);
        callback.checkPageViewAsync();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.i(PageWatcherUtils.logTag, "onActivityStarted:" + activity);
        // The node is also set here so it follows the activity before it resumes.
        updatePageNode(activity);
        registerViewListeners(activity);
        registerFragmentCallbacks(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The check is requested before detaching, so stopping an activity still triggers one
        // recheck.
        callback.checkPageViewAsync();
        unregisterViewListeners(activity);
        unregisterFragmentCallbacks(activity);
    }

    ///////////////////////////////////////////////////////////////////////////
    // scrollChangedDetect
    ///////////////////////////////////////////////////////////////////////////

    public final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            callback.checkPageViewAsync();
        }
    };

    ///////////////////////////////////////////////////////////////////////////
    // PageTriggerCallback
    ///////////////////////////////////////////////////////////////////////////

    public interface PageTriggerCallback {

        /**
         * Called from every trigger; updateScreenInfo runs only on resume.
         */
        void checkPageViewAsync();

        void updateScreenInfo(Activity activity);
    }

}
