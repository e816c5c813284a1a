/*
 * Tracks which activity is the current page and how many activities are started, and asks the
 * callback to re-check page views whenever visible content may have changed. Activity lifecycle
 * events rebuild the shared currentPage node and adjust activeCount. While an activity is started,
 * listeners on its decor view tree and a fragment lifecycle callback forward touch-mode, layout,
 * scroll and fragment pause/resume events to checkPageViewAsync. The listeners added in
 * onActivityStarted are removed in onActivityStopped, so the two must stay paired for the same
 * activity.
 */
package com.calteno.open.pagedetector;

import android.app.Activity;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.calteno.open.seer.util.ground.SeerActivityLifecycleAdapter;

import unnamed.AppLog;
import unnamed.PageUtils;
import unnamed.SeerUtils;

public class PageTrigger extends SeerActivityLifecycleAdapter {

  public final PageTriggerCallback callback;
  /**
   * Number of activities between start and stop; isActive is true while at least one is started.
   */
  public int activeCount;

  public PageTrigger(PageTriggerCallback callback) {
    this.callback = callback;
  }

  public PageNode<Activity> getCurrentPage() {
    return currentPage;
  }

  public PageNode<Activity> currentPage;

  public boolean isActive() {
    return activeCount > 0;
  }

  public final void increaseActiveCount() {
    // 计数异常时先归零
    if (activeCount <= 0) {
      activeCount = 0;
    }
    // For example, a count of -2 is first reset to 0 and then becomes 1.
    ++activeCount;
  }

  public final void decreaseActiveCount() {
    // Clamped at zero, so an extra stop without a matching start leaves 0 rather than -1.
    activeCount = Math.max(0, activeCount - 1);
  }

  /**
   * Resume rebuilds currentPage before the callback reads screen info, so the resumed activity
   * replaces a node set by another activity's start.
   */
  @Override public void onActivityResumed(Activity activity) {
    AppLog.info("pagedetector.PageWatcher", "onActivityResumed:" + activity);
    updateCurrentPage(activity);
    callback.updateScreenInfo(activity);
    callback.checkPageViewAsync();
  }

  @Override public void onActivityStarted(Activity activity) {
    AppLog.info("pagedetector.PageWatcher", "onActivityStarted:" + activity);
    increaseActiveCount();
    updateCurrentPage(activity);
    addViewListeners(activity);
    registerFragmentCallbacks(activity);
  }

  /**
   * The count is decremented before the page-view check so the callback sees the reduced count;
   * currentPage is not cleared here.
   */
  @Override public void onActivityStopped(Activity activity) {
    decreaseActiveCount();
    callback.checkPageViewAsync();
    removeViewListeners(activity);
    unregisterFragmentCallbacks(activity);
  }

  public interface PageTriggerCallback {
    void updateScreenInfo(@NonNull Activity activityContext);

    void checkPageViewAsync();
  }
  /**
   * The true flag also delivers events for nested child fragments.
   */
  public final void registerFragmentCallbacks(Activity activity) {
    if (activity instanceof FragmentActivity) {
      ((FragmentActivity) activity)
          .getSupportFragmentManager()
          .registerFragmentLifecycleCallbacks(fragmentCallback, true);
    }
  }

  public final void unregisterFragmentCallbacks(Activity activity) {
    if (activity instanceof FragmentActivity) {
      ((FragmentActivity) activity)
          .getSupportFragmentManager()
          .unregisterFragmentLifecycleCallbacks(fragmentCallback);
    }
  }

  /**
   * The same instance is passed to register and unregister, so it must stay one field for removal
   * to match.
   */
  public final          FragmentManager.FragmentLifecycleCallbacks fragmentCallback =
      new FragmentManager.FragmentLifecycleCallbacks() {
        @Override public void onFragmentPaused(FragmentManager fm, Fragment f) {
          callback.checkPageViewAsync();
        }

        @Override public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
          callback.checkPageViewAsync();
        }
      };

  public final void addViewListeners(Activity activity) {
    ViewTreeObserver observer = activity.getWindow().getDecorView().getViewTreeObserver();
    // A dead ViewTreeObserver throws on add or remove, so both methods skip it.
    if (observer.isAlive()) {
      observer.addOnTouchModeChangeListener(touchModeListener);
      observer.addOnGlobalLayoutListener(layoutListener);
      observer.addOnScrollChangedListener(scrollListener);
    }
  }

  public final void removeViewListeners(Activity activity) {
    ViewTreeObserver observer = activity.getWindow().getDecorView().getViewTreeObserver();
    if (observer.isAlive()) {
      observer.removeOnTouchModeChangeListener(touchModeListener);
      observer.removeOnGlobalLayoutListener(layoutListener);
      observer.removeOnScrollChangedListener(scrollListener);
    }
  }

  /**
   * Each listener field is a single shared instance, so removeViewListeners can find and remove
   * the exact object that was added.
   */
  public final            ViewTreeObserver.OnTouchModeChangeListener touchModeListener =
      new ViewTreeObserver.OnTouchModeChangeListener() {
        @Override public void onTouchModeChanged(boolean isInTouchMode) {
          callback.checkPageViewAsync();
        }
      };

  public final            ViewTreeObserver.OnGlobalLayoutListener layoutListener =
      new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override public void onGlobalLayout() {
          callback.checkPageViewAsync();
        }
      };

  public final             ViewTreeObserver.OnScrollChangedListener scrollListener =
      new ViewTreeObserver.OnScrollChangedListener() {
        @Override public void onScrollChanged() {
          callback.checkPageViewAsync();
        }
      };

  /**
   * Missing seer args fall back to "native" for the page type, an empty id and "0" for the
   * container.
   */
  public final void updateCurrentPage(Activity activity) {
    int priority = PageUtils.getPagePriority(activity);
    String pageType =
        SeerUtils.getSeerArgOrDefault(activity, "page_type", "native");
    String pageId = SeerUtils.getSeerArgOrDefault(activity, "page_id", "");
    String containerId = SeerUtils.getSeerArgOrDefault(activity, "container_id", "0");
    currentPage = new PageNode<>(pageId, containerId, priority, activity, pageType);
  }
}
