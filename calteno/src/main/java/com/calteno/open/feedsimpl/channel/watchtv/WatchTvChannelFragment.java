/*
 * Builds the watch-TV channel page inside a themed feeds fragment. Its controller keeps only the
 * watch-TV channel item and retries "content not expired" handling up to five times until a data
 * response arrives. The controller is paired with a WatchTvChannelContentView whose title close
 * button finishes the hosting activity. Each time the fragment starts, it may show a one-time
 * guide overlay, gated by a feature switch, a shared-preferences flag and an in-memory flag;
 * tapping the overlay fades it out and removes it. On page show, the fragment posts a selected
 * ChannelTabState to the default EventBus.
 */
package com.calteno.open.feedsimpl.channel.watchtv;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.feeds.model.api.network.framework.NetConstDef;
import com.calteno.open.feeds.model.api.service.IFeedsDataService;
import com.calteno.open.feeds.model.api.service.article.response.InfoFlowResponse;
import com.calteno.open.feeds.ui.biz.ChannelContentController;
import com.calteno.open.feeds.ui.biz.ChannelContentView;
import com.calteno.open.feeds.ui.biz.title.ChannelTitleView;
import com.calteno.open.feeds.ui.framework.tab.AbstractTabView;
import com.calteno.open.feedsimpl.channel.pager.CFeedsListStateView;
import com.calteno.open.feedsimpl.channel.watchtv.widget.CWatchTVGuideWidget;
import com.calteno.open.feedsimpl.channel.widget.title.CChannelTitleItemView;
import com.calteno.open.feedsimpl.feeds.ThemeFeedsFragment;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.version.IFeatureSwitch;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityUtils;
import unnamed.ChannelFeedsListView;
import unnamed.ChannelItemUtil;
import unnamed.ChannelTabPresenter;
import unnamed.ChannelTabState;
import unnamed.CChannelTabViewFactory;
import unnamed.DimenResIds;
import unnamed.DrawableResourceIds;
import unnamed.FeedsChannelController;
import unnamed.ResHelper;
import unnamed.SharedPrefsProvider;
import unnamed.TrackerLogger;

/**
 * Watch tv channel fragment.
 */
public class WatchTvChannelFragment extends ThemeFeedsFragment {
    /**
     * When a handler registered here supports a method's key, each method in this class forwards
     * to it and skips its own body.
     */
    private static transient IpChange $ipChange;
    private static final String TAG = WatchTvChannelFragment.class.getSimpleName();
    /**
     * Preference key set to true in WATCH_TV_SP_NAME once the guide is shown; it is read with a
     * default of false.
     */
    private static final String PREFERENCE_KEY_VR_GUIDE = "is_watch_tv_guide_show";
    /**
     * 用来存储tv channel 首次打开的临时记录
     */
    private static final String WATCH_TV_SP_NAME = "watch_tv_guide_sp";
    /**
     * Duration in milliseconds of both the guide fade-in and the fade-out.
     */
    private static final int ANIMATION_DURATION = 250;
    /**
     * Assigned only in onCreateView and then handed to the list controller as its state view.
     */
    @NonNull
    @VisibleForTesting
    public CFeedsListStateView mFeedsStateView;
    /**
     * Created by showGuideView; the field keeps its reference after the view is removed from the
     * root.
     */
    private CWatchTVGuideWidget mGuideView;
    /**
     * Set before showGuideView runs, so onStart shows the guide at most once per fragment
     * instance. This holds even when showGuideView returns early for lack of a root view or
     * context.
     */
    private boolean isGuideShow = false;

    /**
     * All three checks must pass: the feature switch is on, the guide has never been recorded as
     * shown, and this instance has not already tried.
     */
    private void initGuideView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49128")) {
            change.ipc$dispatch("49128", new Object[]{this});
            return;
        }
        if (isGuideShowEnable() && !isGuideShowed() && !isGuideShow) {
            isGuideShow = true;
            showGuideView();
        }
    }

    private boolean isGuideShowEnable() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49129")) {
            return (Boolean) change.ipc$dispatch("49129", new Object[]{this});
        }
        // Asks the IFeatureSwitch service for the given config group and key.
        return ServiceManager.INSTANCE.getServiceOrProxy(IFeatureSwitch.class)
                .enable("feed_common_config", "enable_show_watch_tv_new_guide", "1");
    }

    private boolean isGuideShowed() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49130")) {
            return (Boolean) change.ipc$dispatch("49130", new Object[]{this});
        }
        // Reads the persisted flag; it is false until showGuideView writes it.
        return SharedPrefsProvider.getPreferencesByName(WATCH_TV_SP_NAME)
                .getBoolean(PREFERENCE_KEY_VR_GUIDE, false);
    }

    private void showGuideView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49139")) {
            change.ipc$dispatch("49139", new Object[]{this});
            return;
        }
        // Without a root view or context there is nowhere to attach the guide, so the method does
        // nothing.
        if (mRootView == null || getContext() == null) {
            return;
        }
        mGuideView = new CWatchTVGuideWidget(getContext());
        // addView appends the guide as the last child of the root, so it is drawn above the
        // existing content.
        mRootView.addView(mGuideView);
        // Any tap on the guide starts the fade-out in hideGuideView.
        mGuideView.setOnClickListener(v -> hideGuideView());
        // The flag is written as soon as the guide is added and before the fade-in, so it stays
        // recorded even if the page closes mid-animation.
        SharedPrefsProvider.getPreferencesByName(WATCH_TV_SP_NAME)
                .putBoolean(PREFERENCE_KEY_VR_GUIDE, true);
        // Fades the guide's alpha from 0 to 1 over ANIMATION_DURATION milliseconds.
        ObjectAnimator anim = ObjectAnimator.ofFloat(mGuideView, "alpha", 0f, 1f);
        anim.setDuration(ANIMATION_DURATION);
        anim.start();
        TrackerLogger.debug("watch_tv", "watch_tv_guide")
                .message("guide view is show").log();
    }

    @Override
    @NonNull
    public FeedsChannelController createChannelContentController(
            @NonNull Activity activity, @NonNull ChannelType channelType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49118")) {
            return (FeedsChannelController) change.ipc$dispatch("49118", new Object[]{this, activity, channelType});
        }
        // Anonymous list controller that postpones the parent's "content not expired" handling
        // until a response has arrived or five retries have passed. It also trims the channel list
        // down to the watch-TV item.
        ChannelFeedsListView controller = new ChannelFeedsListView(
                activity,
                channelType,
                feedsEventObserver(),
                createFeedsDataService(channelType)
        ) {
            private static transient IpChange $ipChange;
            // Calls back into the overriding notifyContentNotExpired, so each run counts as one
            // retry.
            @NonNull
            public final Runnable retryRunnable = new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "49065")) {
                        change.ipc$dispatch("49065", new Object[]{this});
                        return;
                    }
                    notifyContentNotExpired();
                }
            };
            // Number of retries posted so far. From the first call, the counts go 1 through 5,
            // about 100 ms apart, and the sixth call reaches super roughly 500 ms later.
            public int retryCount;
            // Becomes true on any notifyArticleDataChanged call, LOCAL responses included. After
            // that, notifyContentNotExpired always goes straight to super.
            public boolean hasResponded;

            @Override
            public void notifyContentNotExpired() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "49070")) {
                    change.ipc$dispatch("49070", new Object[]{this});
                    return;
                }
                // Retry up to 5 times, 100ms apart, until the first remote response arrives
                if (!this.hasResponded && this.retryCount < 5) {
                    // The count rises even when contentView is null. In that case nothing is
                    // posted and the parent method is not called on this pass.
                    this.retryCount++;
                    if (this.contentView != null) {
                        // Removing before posting keeps at most one retry pending at a time.
                        this.contentView.removeCallbacks(this.retryRunnable);
                        this.contentView.postDelayed(this.retryRunnable, 100L);
                    }
                    return;
                }
                super.notifyContentNotExpired();
            }

            @Override
            public void notifyArticleDataChanged(long channelID, InfoFlowResponse response) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "49069")) {
                    change.ipc$dispatch("49069", new Object[]{this, channelID, response});
                    return;
                }
                // The parent handles the data first; the retry bookkeeping follows.
                super.notifyArticleDataChanged(channelID, response);
                // A pending retry is cancelled only for a non-LOCAL response. After a LOCAL
                // response the retry still runs, but it now sees hasResponded as true and calls
                // super.
                if (!this.hasResponded && response != null && response.channelMethod != NetConstDef.ChannelMethodType.LOCAL && this.contentView != null) {
                    this.contentView.removeCallbacks(this.retryRunnable);
                }
                this.hasResponded = true;
            }


            @Override
            public List<ChannelItem> filterChannelItems(
                    @Nullable List<ChannelItem> item,
                    String tag
            ) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "49067")) {
                    return (List) change.ipc$dispatch("49067", new Object[]{this, item, tag});
                }
                // The lookup must happen before the clear below, or the watch-TV item would be
                // lost. The method returns a list holding only that item, so [news, watch-TV,
                // sports] becomes [watch-TV].
                ChannelItem watchTvChannelItem =
                        ChannelItemUtil.findItemByType(
                                item,
                                ChannelItemType.WATCH_TV_CHANNEL.type
                        );
                // A null input gets a new list. Otherwise the caller's list is emptied and reused
                // in place, so the caller's list object is changed.
                if (item == null) {
                    item = new ArrayList<>();
                } else {
                    item.clear();
                }
                // When no item has the watch-TV type, the result is an empty list.
                if (watchTvChannelItem != null) {
                    item.add(watchTvChannelItem);
                }
                return item;
            }
        };
        controller.setKeepEmptyChannels(true);
        return controller;
    }

    @Override
    @NonNull
    public ChannelContentView createChannelContentView(
            Activity activity, ChannelContentController controller) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49121")) {
            return (ChannelContentView) change.ipc$dispatch("49121", new Object[]{this, activity, controller});
        }
        // The content view uses a tab view factory that applies the fragment's theme wrapper to
        // title item views. Its title view finishes the activity when closed.
        return new WatchTvChannelContentView(
                activity,
                controller,
                new CChannelTabViewFactory() {
                    private static transient IpChange $ipChange;

                    @Override
                    @NonNull
                    public AbstractTabView createTabView(@NonNull Context context) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "49074")) {
                            return (AbstractTabView) change.ipc$dispatch("49074", new Object[]{this, context});
                        }
                        // The parent factory builds the view; only CChannelTitleItemView instances
                        // get the theme wrapper, and only when one exists.
                        AbstractTabView tabView = super.createTabView(context);
                        if (tabView instanceof CChannelTitleItemView && mOpThemeWrapper != null) {
                            ((CChannelTitleItemView) tabView).setThemeWrapper(mOpThemeWrapper);
                        }
                        return tabView;
                    }

                    @Override
                    @NonNull
                    public ChannelTitleView createTitleView(
                            @NonNull Context context, IObserver observer) {
                        IpChange change1 = $ipChange;
                        if (AndroidInstantRuntime.support(change1, "49075")) {
                            return (ChannelTitleView) change1.ipc$dispatch("49075", new Object[]{this, context, observer});
                        }

                        // Here `this` is the anonymous tab view factory, which the title view
                        // receives as its factory.
                        return new WatchTvChannelTitleView(context, observer, this) {
                            private static transient IpChange $ipChange;

                            @Override
                            public void onCloseClick() {
                                IpChange change = $ipChange;
                                if (AndroidInstantRuntime.support(change, "49073")) {
                                    change.ipc$dispatch("49073", new Object[]{this});
                                    return;
                                }
                                // The parent close handling runs first; the activity is then
                                // finished unless it is already gone or destroyed.
                                super.onCloseClick();
                                Activity activity = WatchTvChannelFragment.this.getActivity();
                                if (activity == null || ActivityUtils.isDestroyed(activity)) {
                                    return;
                                }
                                activity.finish();
                            }
                        };
                    }
                });
    }

    @NonNull
    public IFeedsDataService createFeedsDataService(@NonNull ChannelType channelType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49123")) {
            return (IFeedsDataService) change.ipc$dispatch("49123", new Object[]{this, channelType});
        }
        // Each call builds a new ChannelTabPresenter; createChannelContentController calls this
        // once for its controller.
        return new ChannelTabPresenter(channelType);
    }

    @Override
    public int getHeaderBarHeight() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49124")) {
            return (Integer) change.ipc$dispatch("49124", new Object[]{this});
        }
        // Uses the same dimension as WatchTvChannelContentView's title bar height, so the header
        // and the title match.
        return ResHelper.getDimenAsInt(DimenResIds.infoflow_watchtvchannel_bar_height);
    }

    @Override
    public int getTabHeaderBackgroundId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49125")) {
            return (Integer) change.ipc$dispatch("49125", new Object[]{this});
        }
        return DrawableResourceIds.theme_header_tab_10000_background_image;
    }

    /**
     * Fades the guide's alpha from 1 to 0 over ANIMATION_DURATION milliseconds, and removes the
     * guide from the root only when the animation ends.
     */
    public void hideGuideView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49126")) {
            change.ipc$dispatch("49126", new Object[]{this});
            return;
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(mGuideView, "alpha", 1f, 0f);
        anim.setDuration(ANIMATION_DURATION);
        anim.addListener(new AnimatorListenerAdapter() {
            private static transient IpChange $ipChange;

            @Override
            public void onAnimationEnd(Animator animation) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "49079")) {
                    change.ipc$dispatch("49079", new Object[]{this, animation});
                    return;
                }
                // If the root view is gone by the end of the animation, the guide is left in place
                // and no hide log is written.
                if (mGuideView != null && mRootView != null) {
                    mRootView.removeView(mGuideView);
                    TrackerLogger.debug("watch_tv", "watch_tv_guide")
                            .message("guide view is hide").log();
                }
            }
        });
        anim.start();
    }

    @Override
    @Nullable
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49133")) {
            return (View) change.ipc$dispatch("49133", new Object[]{this, inflater, container, savedInstanceState});
        }
        // super.onCreateView builds mChannelContentController, which must exist before the state
        // view is attached below.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        this.mFeedsStateView = createFeedsStateView();
        ((ChannelFeedsListView) mChannelContentController).setStateView(this.mFeedsStateView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49134")) {
            change.ipc$dispatch("49134", new Object[]{this});
            return;
        }
        // No extra cleanup is needed here; this only forwards to the parent.
        super.onDestroy();
    }

    @Override
    public void onPageShow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49135")) {
            change.ipc$dispatch("49135", new Object[]{this});
            return;
        }
        super.onPageShow();

        try {
            if (mChannelContentController != null) {
                // The tab state passes channelType and tabIndex for both of its type and index
                // argument pairs, and is marked as selected before posting.
                int channelType = mChannelContentController.getChannelType().type;
                long channelId = getCurrentChannelId();
                int channelItemType = getCurrentChannelItemType();
                int tabIndex = getTabIndex();
                ChannelTabState state = new ChannelTabState(
                        channelType,
                        tabIndex,
                        channelType,
                        tabIndex,
                        channelId,
                        channelItemType
                );
                state.selected = true;
                EventBus.getDefault().post(state);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onStart() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49137")) {
            change.ipc$dispatch("49137", new Object[]{this});
            return;
        }
        super.onStart();
        // Runs on every start, but initGuideView's flags keep the guide to a single showing.
        initGuideView();
    }

    @Override
    public boolean needTopBar() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49132")) {
            return (Boolean) change.ipc$dispatch("49132", new Object[]{this});
        }
        // This page asks for no top bar.
        return false;
    }
}
