/*
 * Sits between a feeds list view and an optional ExactTabListenter. Scroll and new-data events
 * reach the listener only while the tab is shown, meaning visible and not in the background;
 * handleEvent, attach, detach and destroy are forwarded whenever a listener is set. Entering the
 * tab registers activity lifecycle callbacks that watch the hosting activity stop and start, and
 * exiting or destroying unregisters them. After new data, or when data exists but no rows are
 * drawn, a one-shot layout listener waits for the next layout pass and posts a check that reports
 * changed content. A fling starts a 200 ms timer that reports idle if the scroll state is still
 * fling.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.network.framework.NetConstDef;
import com.calteno.open.feeds.model.api.service.article.response.InfoFlowResponse;
import com.calteno.open.feeds.ui.base.list.BaseFeedsListView;
import com.calteno.open.feedsimpl.channel.videochannel.ExactTabListenter;
import com.calteno.open.feedsimpl.channel.videochannel.TabLifecycleListenter;
import com.calteno.open.framework.lifecycle.SimpleActivityLifecycleCallbacks;

public class TabListenerAdapter implements TabLifecycleListenter {
    /**
     * Set when the host activity stops while the tab is visible and background mode is supported;
     * cleared when the activity starts again.
     */
    public boolean inBackground;
    /**
     * Keeps the layout listener from being added twice; it is reset when the content check runs or
     * the view detaches.
     */
    public boolean listening = false;
    @Nullable
    public ExactTabListenter listener;
    /**
     * Last reported scroll state, recorded even while hidden so scrollIdleTask sees the latest
     * value.
     */
    public int scrollState = 0;
    public boolean tabVisible;
    @NonNull
    public BaseFeedsListView listView;
    @NonNull
    public final SimpleActivityLifecycleCallbacks activityCallbacks = new SimpleActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            if (activity == listView.getContext()) {
                if (inBackground && tabVisible) {
                    if (listener != null) {
                        listener.onTabForeGround();
                    }
                    inBackground = false;
                }
            }
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            if (activity == listView.getContext()) {
                if (tabVisible) {
                    // Without background support, stopping the activity counts as leaving the tab,
                    // which also unregisters these callbacks.
                    if (FeedsConfig.supportTabBackground()) {
                        inBackground = true;
                        if (listener != null) {
                            listener.onTabBackGround();
                        }
                    } else {
                        onExitTab();
                    }
                }
            }
        }
    };
    @NonNull
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            try {
                ViewTreeObserver observer = listView.getViewTreeObserver();
                if (observer != null && observer.isAlive()) {
                    // Removing itself first makes the listener fire once per registration; posting
                    // defers the check until this layout pass has finished.
                    observer.removeOnGlobalLayoutListener(this);
                    listView.post(contentCheckTask);
                }
                Logger4.a("TabLisenterAdapter", "onGlobalLayout: observer=" + observer + " isAlive=" + Boolean
                        .valueOf(observer != null && observer.isAlive()));
            } catch (Exception unused) {

            }
        }
    };
    @NonNull
    public final Runnable contentCheckTask = new Runnable() {
        @Override
        public void run() {
            // Reports only when rows are actually drawn, the tab is shown and a listener exists;
            // listening is cleared either way so a later registration can proceed.
            if (!(listView.getChildCount() <= 0 || !isTabShown() || listener == null)) {
                listener.onTabContentChanged();
            }
            listening = false;
        }
    };
    public Runnable scrollIdleTask = new Runnable() {
        @Override
        public void run() {
            // Scroll state 2 is fling; if no newer state arrived within the delay, this reports
            // idle (0) on the list view.
            if (scrollState == 2 && isTabShown() && listener != null) {
                listener.onScrollStateChanged(listView, 0);
            }
        }
    };

    public TabListenerAdapter(@NonNull BaseFeedsListView listView) {
        this.listView = listView;
    }

    @Nullable
    public ExactTabListenter getListener() {
        return listener;
    }

    public final boolean isTabShown() {
        return tabVisible && !inBackground;
    }

    @Override
    public boolean handleEvent(int i, RecyclableBundle recyclableBundle, RecyclableBundle recyclableBundle2) {
        if (listener != null) {
            return listener.handleEvent(i, recyclableBundle, recyclableBundle2);
        }
        return false;
    }

    public void dispatchSmallestScreenSize() {
        if (listener != null) {
            listener.onSmallestScreenSize();
        }
    }

    // Waits for the next layout pass, then checks the rendered list content.
    public final void registerLayoutListener() {
        if (!listening) {
            listening = true;
            ViewTreeObserver observer = listView.getViewTreeObserver();
            if (observer != null && observer.isAlive()) {
                observer.addOnGlobalLayoutListener(layoutListener);
            }
        }
    }

    public final void registerActivityCallbacks() {
        AppContextHolder3.a().registerActivityLifecycleCallbacks(activityCallbacks);
    }

    public void setListener(@Nullable ExactTabListenter feedTabListenerInterface) {
        ExactTabListenter preListenter = listener;
        listener = feedTabListenerInterface;
        // A listener set while the tab is already visible gets onEnterTab at once so it catches
        // up; the replaced listener gets no exit call.
        if (preListenter != feedTabListenerInterface && feedTabListenerInterface != null && tabVisible) {
            feedTabListenerInterface.onEnterTab();
        }
    }

    public final void unregisterActivityCallbacks() {
        AppContextHolder3.a().unregisterActivityLifecycleCallbacks(activityCallbacks);
    }

    @Override
    public void onArticleDataResponse(@NonNull InfoFlowResponse feedsResponse) {
        Logger4.a("TabLisenterAdapter", "onArticleDataResponse  isTabShow()  " + isTabShown());
        // For example, a response with distinctUpdateCount 0, or one loaded by the HISTORY method,
        // triggers nothing.
        boolean z = isTabShown() && feedsResponse.distinctUpdateCount > 0 && feedsResponse.channelMethod != NetConstDef.ChannelMethodType.HISTORY;
        if (z && listener != null) {
            Logger4.a("TabLisenterAdapter", "有新数据，需要刷新 ");
            listener.onArticleDataResponse(feedsResponse.channelMethod);
            // After the listener reacts, waits for the next layout to report that the content
            // changed.
            registerLayoutListener();
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (listener != null) {
            listener.onAttachedToWindow();
        }
    }

    @Override
    public void onDestroy() {
        Logger4.a("TabLisenterAdapter", "onDestroyed ");
        unregisterActivityCallbacks();
        if (listener != null) {
            listener.onDestroy();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (listener != null) {
            listener.onDetachedFromWindow();
        }
        // Drops any pending layout listener and resets listening so a later attach can register
        // again.
        ViewTreeObserver observer = listView.getViewTreeObserver();
        if (observer != null && observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(layoutListener);
        }
        listening = false;
    }

    @Override
    public void onEnterTab() {
        // Guarded so that repeated calls while visible neither register the callbacks twice nor
        // notify the listener twice.
        if (!tabVisible) {
            Logger4.a("TabLisenterAdapter", "onEnterTab ");
            tabVisible = true;
            // The adapter has items but no child views exist yet, so the content check must wait
            // for layout.
            if (listView.getListAdapter() != null && listView.getListAdapter().getCount() > 0 && listView.getChildCount() <= 0) {
                Logger4.a("TabLisenterAdapter", "进入页面，已有数据，但view还没有渲染 ");
                registerLayoutListener();
            }
            registerActivityCallbacks();
            if (listener != null) {
                listener.onEnterTab();
            }
        }
    }

    @Override
    public void onExitTab() {
        Logger4.a("TabLisenterAdapter", "onExitTab ");
        // Not guarded: the listener is told about the exit even if the tab was already hidden.
        tabVisible = false;
        unregisterActivityCallbacks();
        if (listener != null) {
            listener.onExitTab();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        if (isTabShown() && listener != null) {
            listener.onScroll(absListView, i, i2, i3);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull AbsListView absListView, int i) {
        scrollState = i;
        if (isTabShown() && listener != null) {
            listener.onScrollStateChanged(absListView, i);
            // Only the latest fling keeps a pending idle timer; any other state change cancels it.
            ThreadManager.cancelTask(scrollIdleTask);
            if (i == 2) {
                ThreadManager.postToDelayed(2, scrollIdleTask, 200L);
            }
        }
    }

    @Override
    public void onTabPause() {
        Logger4.a("TabLisenterAdapter", "onTabPause");
    }

    @Override
    public void onTabResume() {
        Logger4.a("TabLisenterAdapter", "onTabResume ");
        // Resuming a hidden tab goes through the full enter path; onTabPause above only logs.
        if (!tabVisible) {
            onEnterTab();
        }
    }
}
