/*
 * Decides which page a video activity reports to the page tracker as its player enters and leaves
 * full screen. enterFullScreen saves the activity's current tracker in pendingPage and reports a
 * full-screen page. exitFullScreen either restores that saved tracker or clears the page.
 * updatePageOnResume applies an update at once when the activity is resumed or has no lifecycle,
 * and otherwise keeps a single observer that applies it on the next ON_RESUME, so a newer request
 * replaces a waiting one. bindLifecycle reapplies the current mode on each later resume, and clear
 * drops the saved page and detaches that callback.
 */
package com.calteno.open.torch.video.adapter.dependentcontext;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.agua.export.AguaEntry;
import com.calteno.open.framework.lifecycle.ContextLifecycleObserver;
import com.calteno.open.seer.adapter.spm.SpmManager;
import com.calteno.open.seer.adapter.spm.SpmModel;
import com.calteno.open.seer.annotation.AnnotationUtils;

import java.util.Map;

import unnamed.CollectionUtils;
import unnamed.PageInfo;
import unnamed.PopupRequest;
import unnamed.SeerPageWatcher;
import unnamed.SeerUtils;

public class CFullAnchorPageChangeHelper {
    /**
     * Tracker saved on the first enterFullScreen, and restored then nulled by exitFullScreen on
     * matching web pages.
     */
    public PopupRequest pendingPage;
    public boolean fullScreen;
    public ContextLifecycleObserver lifecycleObserver;
    @Nullable
    public LifecycleEventObserver pendingObserver;

    /**
     * Sends a fresh tracker to the watcher, then stores it on the activity, or resets the
     * activity's tracker when page is empty.
     */
    public static void updatePage(@NonNull String page, @NonNull Activity activity,
                                  boolean isFullScreenPlayer) {
        SpmModel spm = SpmManager.getInstance().getSpm(0);
        Map<String, String> params = SeerUtils.getSeerArgs(activity);
        // Outside the full-screen player, an activity whose priority equals -100 and that has no
        // seer args falls back to the business args of the SPM at index 0.
        if (!isFullScreenPlayer
                && AnnotationUtils.getPriority(activity) == -100
                && CollectionUtils.isMapEmpty(params)) {
            params = spm.getBizArgs();
        }
        PopupRequest pageTracker = new PopupRequest(params)
                .setInfo(new PageInfo()
                        .setPageUrl(SeerPageWatcher.getInstance().getBizType(activity))
                        .setPageTitle(TextUtils.isEmpty(page) ? spm.getPage() : page));
        pageTracker.getInfo().setActivityRef(activity);
        SeerPageWatcher.getInstance().onJsPageUpdate("common_page", pageTracker);
        if (TextUtils.isEmpty(page)) {
            SeerUtils.resetPageTracker(activity);
        } else {
            SeerUtils.setPageTracker(activity, pageTracker);
        }
    }

    public final boolean isFullScreenWebPage(Activity activity) {
        // The configured value is one string, so the check is a plain substring test of the
        // activity's class name against it.
        String pages = (String) AguaEntry.getInstance().getDictValue("poplayer", "full_screen_strategy_web_pages", "com.calteno.unified.web.UnifiedWebActivity");
        String clzName = activity.getClass().getName();
        return pages.contains(clzName);
    }

    public void bindLifecycle(@NonNull Activity activity) {
        lifecycleObserver = new ContextLifecycleObserver();
        lifecycleObserver.setCallback(new ContextLifecycleObserver.IContextLifecycleCallback() {
            // Kept per binding, so only the first resume after each bindLifecycle call is skipped.
            private boolean mFirstStickyResume = true;

            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                // Skip the sticky resume delivered right after binding
                if (mFirstStickyResume) {
                    mFirstStickyResume = false;
                    return;
                }
                // Reapplies the mode that was current when the activity comes back, since another
                // screen may have changed the tracker meanwhile.
                if (fullScreen) {
                    enterFullScreen(activity);
                } else {
                    exitFullScreen(activity);
                }
            }
        }).bindToLifecycle(activity);
    }

    public void clear() {
        pendingPage = null;
        if (lifecycleObserver != null) {
            lifecycleObserver.setCallback(null);
        }
    }

    public void enterFullScreen(@NonNull Activity activity) {
        // Saves only on the first entry, so a repeated call cannot overwrite the original page
        // with the full-screen tracker.
        if (!fullScreen) {
            pendingPage = SeerUtils.getPageTracker(activity);
        }
        fullScreen = true;
        updatePageOnResume("full_screen_player_page", activity, true);
    }

    public void exitFullScreen(@NonNull Activity activity) {
        fullScreen = false;
        // On matching web pages the saved tracker is sent again as it was. Elsewhere, or with
        // nothing saved, the empty page below resets the tracker.
        if (isFullScreenWebPage(activity) && pendingPage != null) {
            SeerPageWatcher.getInstance().onJsPageUpdate("common_page", pendingPage);
            SeerUtils.setPageTracker(activity, pendingPage);
            pendingPage = null;
        } else {
            updatePageOnResume("", activity, false);
        }
    }

    public final void updatePageOnResume(@NonNull String page, @NonNull Activity activity,
                                         boolean isFullScreenPlayer) {
        Lifecycle lifecycle = activity instanceof LifecycleOwner ? ((LifecycleOwner) activity).getLifecycle() : null;
        // An activity with no lifecycle counts as resumed, so the deferred branch always has a
        // lifecycle.
        boolean resume = lifecycle == null || lifecycle.getCurrentState() == Lifecycle.State.RESUMED;
        // Drops an update that is still waiting, so only the latest request runs. For example,
        // calling enter and then exit while paused yields just the exit update on resume.
        if (pendingObserver != null && lifecycle != null) {
            lifecycle.removeObserver(pendingObserver);
            pendingObserver = null;
        }
        if (resume) {
            updatePage(page, activity, isFullScreenPlayer);
        } else {
            // Defer the update until the activity is resumed
            lifecycle.addObserver(pendingObserver = new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        updatePage(page, activity, isFullScreenPlayer);
                        // One-shot: the observer removes itself after the first resume.
                        source.getLifecycle().removeObserver(this);
                        pendingObserver = null;
                    }
                }
            });
        }
    }
}
