/*
 * Shows one timeline feed channel under an overlapping top bar, with filter labels that are sent
 * along with article requests and kept in the FilterLabelManager singleton.
 * createChannelContentController builds a list controller whose overrides keep just the timeline
 * channel item, sync the labels and force a scroll-to-top refresh when the labels change outside a
 * channel-update message. When the controller passes a TimelinePagerItemView through an extra
 * event, the fragment registers header show and hide callbacks that move the channel content view
 * by translation and top margin. It also registers a first-page callback that records whether
 * header card data exists, and that flag together with the stored header background alpha picks
 * the status bar text color and the top bar alpha. Every method first asks AndroidInstantRuntime
 * whether its key is supported and, if so, forwards to ipc$dispatch instead of running its own
 * body.
 */
package com.calteno.open.feedsimpl.channel.hours24;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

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
import com.calteno.open.feedsimpl.channel.model.FeedsChannelType;
import com.calteno.open.feedsimpl.channel.model.service.CFeedsDataServiceImpl;
import com.calteno.open.feedsimpl.channel.pager.CFeedsListStateView;
import com.calteno.open.feedsimpl.channel.pager.IChannelPagerItemHeaderAnimListener;
import com.calteno.open.feedsimpl.feeds.OverlapTopBarFeedsFragment;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ExposureEvent;
import com.calteno.open.service.module.services.home.ITopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CachedFeedsDataService;
import unnamed.ChannelController;
import unnamed.ChannelFeedsListView;
import unnamed.ChannelItemUtil;
import unnamed.CollectionUtils3;
import unnamed.DateFilterUtils;
import unnamed.EventKeys;
import unnamed.FeedsChannelController;
import unnamed.FilterLabelManager;
import unnamed.FlagParser;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.StatusBarUtils;
import unnamed.StringResources8;
import unnamed.ThemeWrapper2;
import unnamed.TimelineTopBar;
import unnamed.TrackerLogger2;

/**
 * Builds on OverlapTopBarFeedsFragment and uses its fields mHeaderBgView, mContentContainer,
 * mTopBar, mOpThemeWrapper and mChannelContentController.
 */
public class TimelineFeedsFragment extends OverlapTopBarFeedsFragment {
    /**
     * Read at the start of every method and passed to AndroidInstantRuntime.support; when that
     * returns true, the rest of the method body is skipped.
     */
    private static transient IpChange $ipChange;
    private static final String OP_RES_SCOPE = "24hours";
    /**
     * Extra-parameter key under which requestArticles stores the JSON built from the current
     * filter labels, or from which it removes that JSON when there is none.
     */
    private static final String SELECT_INFOS = "selectInfos";
    private static final String TAG = "TimelineFeedsFragment";
    /**
     * Set true in onStartUpdateChannelByChannelUpdateMsg and cleared at the end of
     * updateChannelItems and in onChannelListRequestError; while it is true, a change in filter
     * labels does not force a list refresh.
     */
    private boolean isUpdateChannelTriggeredByChannelUpdateMsg;
    @Nullable
    private View mChannelContentView;
    /**
     * Assigned inside createChannelContentController as the controller's data service and released
     * in onDestroy; calling that factory again replaces it.
     */
    private CachedFeedsDataService mFeedsDataService;
    @VisibleForTesting
    @NonNull
    public CFeedsListStateView mFeedsStateView;
    /**
     * Last header background alpha; it starts at 1, is set to 0 or 1 by the first-page callback
     * and is reapplied by onPageShow.
     */
    private float mHeaderBgViewAlpha = 1.0f;
    @Nullable
    private Boolean mHasHeaderCardData;
    @Nullable
    private TimelinePagerItemView mTimelinePagerItemView;
    @Nullable
    private ValueAnimator mTranslationAnim;

    @Override
    @NonNull
    public FeedsChannelController createChannelContentController(@NonNull Activity activity, @NonNull ChannelType channelType) {
        IpChange ipChange = $ipChange;
        // When support returns true for this key, ipc$dispatch receives this and the arguments,
        // and its cast result is returned in place of the body below; the same guard opens every
        // method here.
        if (AndroidInstantRuntime.support(ipChange, "19282")) {
            return (FeedsChannelController) ipChange.ipc$dispatch("19282", new Object[]{this, activity, channelType});
        }
        // The new CachedFeedsDataService is assigned to mFeedsDataService inside the constructor
        // call, so the fragment and the controller share one service instance.
        ChannelFeedsListView channelController = new ChannelFeedsListView(activity, channelType, feedsEventObserver(), this.mFeedsDataService = new CachedFeedsDataService()) {
            private static transient IpChange $ipChange;
            // Set by onChannelListRequestError so that the first channel update then keeps the
            // previously selected labels instead of clearing them.
            public boolean hasChannelListRequestError;
            // Per-controller flags: the first flag limits the label reset in updateChannelItems to
            // one time, and the second lets tryRefreshChannel skip super exactly once.
            public boolean isFirstChannelUpdate = true;
            public boolean isFirstRefreshCheck = true;

            // Keeps only the timeline channel item.
            @Override
            public List<ChannelItem> filterChannelItems(@Nullable List<ChannelItem> list, String source) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "18354")) {
                    return (List) ipChange.ipc$dispatch("18354", new Object[]{this, list, source});
                }
                // The timeline item is looked up before the list is cleared, because clearing
                // would lose it; the same list object is changed and returned, and a null input
                // gets a new list. Example: [A, timeline, B] becomes [timeline], and [A, B]
                // becomes [].
                ChannelItem timelineItem = ChannelItemUtil.findByType(list, ChannelItemType.TIME_LINE.type);
                if (list == null) {
                    list = new ArrayList<>();
                } else {
                    list.clear();
                }
                if (timelineItem != null) {
                    list.add(timelineItem);
                }
                return list;
            }

            @Override
            public void updateChannelItems(List<ChannelItem> list, boolean hasChanged, String source) {
                boolean isFilterLabelListChanged;
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "18644")) {
                    ipChange.ipc$dispatch("18644", new Object[]{this, list, Boolean.valueOf(hasChanged), source});
                    return;
                }
                // Super runs first; everything below only adjusts the filter labels and flags that
                // follow from the new list.
                super.updateChannelItems(list, hasChanged, source);
                if (this.isFirstChannelUpdate) {
                    this.isFirstChannelUpdate = false;
                    // The selected labels are cleared only on a clean first load; if a list
                    // request failed before this first update, the earlier selection is kept.
                    if (!this.hasChannelListRequestError) {
                        FilterLabelManager.getInstance().setSelectedLabels(null);
                    }
                }
                boolean forceRefreshList = true;
                // Only the first item is read, since filterChannelItems leaves at most the one
                // timeline item in the list.
                if (!CollectionUtils3.isCollectionEmpty(list)) {
                    ChannelItem channelItem = list.get(0);
                    if (channelItem != null) {
                        // An exposure is logged on every update whose item carries labels, not
                        // just on the first one.
                        if (!CollectionUtils3.isCollectionEmpty(channelItem.filter_label)) {
                            TimelineFeedsFragment.this.statFilterExposure();
                        }
                        // updateLabels reports whether the label list changed; on a change the
                        // pager view redraws its labels and the selection is committed before any
                        // refresh.
                        isFilterLabelListChanged = FilterLabelManager.getInstance().updateLabels(channelItem.filter_label);
                        if (isFilterLabelListChanged) {
                            if (TimelineFeedsFragment.this.mTimelinePagerItemView != null) {
                                TimelineFeedsFragment.this.mTimelinePagerItemView.onFilterLabelChanged();
                            }
                            FilterLabelManager.getInstance().commitSelected();
                        }
                    } else {
                        isFilterLabelListChanged = false;
                    }
                    TrackerLogger2.info("feeds", "time_line").message("updateChannelList, forceRefreshList: " + (!TimelineFeedsFragment.this.isUpdateChannelTriggeredByChannelUpdateMsg && isFilterLabelListChanged) + " ,isUpdateChannelByChannelUpdateMsg: " + TimelineFeedsFragment.this.isUpdateChannelTriggeredByChannelUpdateMsg + " , isFilterLabelListChanged: " + isFilterLabelListChanged).log();
                    // A refresh is forced only when the update did not come from a channel-update
                    // message and the labels changed. Example: triggered false and changed true
                    // gives a refresh; triggered true and changed true, or changed false, gives
                    // none. The log line above prints this same expression.
                    if (TimelineFeedsFragment.this.isUpdateChannelTriggeredByChannelUpdateMsg || !isFilterLabelListChanged) {
                        forceRefreshList = false;
                    }
                    if (forceRefreshList) {
                        TimelineFeedsFragment.this.forceRefreshWhenFilterLabelChanged();
                    }
                }
                // A remote load marks the 24-hours channel list controller as remotely loaded; if
                // the service, the model or its list controller is null, nothing is marked.
                if ("remote".equals(source)) {
                    IFeedsDataService iFeedsDataService = this.feedsDataService;
                    if (iFeedsDataService != null) {
                        ChannelController feedsModel = iFeedsDataService.getFeedsModel(FeedsChannelType.NEWS_24_HOURS);
                        if (!(feedsModel == null || feedsModel.getChannelListController() == null)) {
                            feedsModel.getChannelListController().mRemoteLoaded = true;
                        }
                    }
                }
                // Cleared on every path, including an empty list, so a channel-update message
                // affects only the update that follows it.
                TimelineFeedsFragment.this.isUpdateChannelTriggeredByChannelUpdateMsg = false;
            }

            @Override
            public void inflateChannelContent(List<ChannelItem> list) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "18399")) {
                    ipChange.ipc$dispatch("18399", new Object[]{this, list});
                    return;
                }
                // After super, the labels are seeded with setLabels, which skips the change
                // detection, view notification and forced refresh that updateChannelItems
                // performs.
                super.inflateChannelContent(list);
                if (!CollectionUtils3.isCollectionEmpty(list)) {
                    ChannelItem channelItem = list.get(0);
                    if (channelItem != null) {
                        FilterLabelManager.getInstance().setLabels(channelItem.filter_label);
                        if (!CollectionUtils3.isCollectionEmpty(channelItem.filter_label)) {
                            TimelineFeedsFragment.this.statFilterExposure();
                        }
                    }
                }
            }

            // The first check always refreshes.
            @Override
            public boolean tryRefreshChannel(@NonNull ChannelItem channelItem, long interval, boolean forceRefresh) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "18442")) {
                    return ((Boolean) ipChange.ipc$dispatch("18442", new Object[]{this, channelItem, Long.valueOf(interval), Boolean.valueOf(forceRefresh)})).booleanValue();
                } else if (this.isFirstRefreshCheck) {
                    this.isFirstRefreshCheck = false;
                    return true;
                } else {
                    return super.tryRefreshChannel(channelItem, interval, forceRefresh);
                }
            }

            @Override
            public void notifyArticleDataChanged(long channelId, InfoFlowResponse infoFlowResponse) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "18526")) {
                    ipChange.ipc$dispatch("18526", new Object[]{this, Long.valueOf(channelId), infoFlowResponse});
                    return;
                }
                // The selection is committed only after a NEW request returns OK, so a failed or
                // different kind of request leaves the last committed selection as it was.
                super.notifyArticleDataChanged(channelId, infoFlowResponse);
                if (infoFlowResponse.channelMethod == NetConstDef.ChannelMethodType.NEW && infoFlowResponse.stateCode == InfoFlowResponse.StateCode.OK) {
                    FilterLabelManager.getInstance().commitSelected();
                }
            }

            @Override
            public void requestArticles(@NonNull RecyclableBundle currentBundle, @Nullable RecyclableBundle lastBundle) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "18592")) {
                    ipChange.ipc$dispatch("18592", new Object[]{this, currentBundle, lastBundle});
                    return;
                }
                // The extra parameters are rebuilt before every request so that a selection from
                // an earlier request is never sent again by mistake.
                Map<String, String> extraParams = getExtraParams();
                if (TimelineFeedsFragment.this.mTimelinePagerItemView != null) {
                    String buildSelectInfoJson = DateFilterUtils.buildSelectInfoJson(TimelineFeedsFragment.this.mTimelinePagerItemView.getCurrentFilterLabels());
                    // If the labels give empty JSON, or no pager view is registered, the key is
                    // removed; a map is created only when there is a value to store, so
                    // setExtraParams can receive null. Example: a null map with empty JSON stays
                    // null.
                    if (TextUtils.isEmpty(buildSelectInfoJson)) {
                        if (extraParams != null) {
                            extraParams.remove(TimelineFeedsFragment.SELECT_INFOS);
                        }
                    } else {
                        if (extraParams == null) {
                            extraParams = new HashMap<>();
                        }
                        extraParams.put(TimelineFeedsFragment.SELECT_INFOS, buildSelectInfoJson);
                    }
                } else if (extraParams != null) {
                    extraParams.remove(TimelineFeedsFragment.SELECT_INFOS);
                }
                setExtraParams(extraParams);
                super.requestArticles(currentBundle, lastBundle);
            }

            @Override
            public void handleExtraEvent(@NonNull RecyclableBundle recyclableBundle) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "18639")) {
                    ipChange.ipc$dispatch("18639", new Object[]{this, recyclableBundle});
                    return;
                }
                // Each extra event that carries a TimelinePagerItemView registers the fragment's
                // listeners on it again, replacing the earlier ones.
                super.handleExtraEvent(recyclableBundle);
                TimelineFeedsFragment.this.registerPagerItemViewListeners(recyclableBundle);
            }

            @Override
            public void onChannelListRequestError(String errorCode, String errorMsg) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "18565")) {
                    ipChange.ipc$dispatch("18565", new Object[]{this, errorCode, errorMsg});
                    return;
                }
                super.onChannelListRequestError(errorCode, errorMsg);
                // The message flag is cleared here so that a failed list request does not suppress
                // the forced refresh on a later update, and the error flag is set to protect the
                // selected labels on the first update.
                TimelineFeedsFragment.this.isUpdateChannelTriggeredByChannelUpdateMsg = false;
                this.hasChannelListRequestError = true;
            }
        };
        channelController.setKeepEmptyChannels(true);
        return channelController;
    }

    /**
     * A bundle whose view is not a TimelinePagerItemView changes nothing, and the view registered
     * earlier stays in use. The callbacks capture the local view, not the field.
     */
    private void registerPagerItemViewListeners(@NonNull RecyclableBundle recyclableBundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19778")) {
            ipChange.ipc$dispatch("19778", new Object[]{this, recyclableBundle});
            return;
        }
        View view = (View) recyclableBundle.getValue(EventKeys.KEY_PAGER_ITEM_VIEW);
        if (view instanceof TimelinePagerItemView) {
            TimelinePagerItemView timelinePagerItemView = (TimelinePagerItemView) view;
            this.mTimelinePagerItemView = timelinePagerItemView;
            timelinePagerItemView.setChannelPagerItemHeaderAnimListener(new IChannelPagerItemHeaderAnimListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onHideHeaderAnimEnd(boolean releaseAnim) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "18730")) {
                        ipChange.ipc$dispatch("18730", new Object[]{this, Boolean.valueOf(releaseAnim)});
                        return;
                    }
                    // The feed list is enabled again whether or not the animator is released;
                    // releasing a running animator cancels it, which still runs its end listener.
                    if (releaseAnim) {
                        TimelineFeedsFragment.this.releaseTranslationAnim();
                    }
                    timelinePagerItemView.setFeedsListViewEnable(true);
                }

                @Override
                public void onHideHeaderAnimStart(long duration) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "18774")) {
                        ipChange.ipc$dispatch("18774", new Object[]{this, Long.valueOf(duration)});
                    } else if (TimelineFeedsFragment.this.mChannelContentView != null && TimelineFeedsFragment.this.mHeaderBgView != null) {
                        TimelineFeedsFragment.this.startChangeTranslationAnim(0.0f, (float) TimelineFeedsFragment.this.mHeaderBgView.getHeight(), duration, false);
                        timelinePagerItemView.setFeedsListViewEnable(false);
                    }
                }

                @Override
                public void onShowHeaderAnimStart(long duration) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "18813")) {
                        ipChange.ipc$dispatch("18813", new Object[]{this, Long.valueOf(duration)});
                    } else if (TimelineFeedsFragment.this.mChannelContentView != null) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) TimelineFeedsFragment.this.mChannelContentView.getLayoutParams();
                        if (layoutParams != null) {
                            // The current margin is read before it is zeroed because it becomes
                            // the animator's start value. Example: margin 120 is set to 0 at once;
                            // with translation updates skipped, the animator moves nothing and
                            // only times the end callback, which sets margin 0 and translation 0.
                            int topMargin = layoutParams.topMargin;
                            layoutParams.topMargin = 0;
                            TimelineFeedsFragment.this.mChannelContentView.setLayoutParams(layoutParams);
                            TimelineFeedsFragment.this.startChangeTranslationAnim((float) topMargin, 0.0f, duration, true);
                        }
                        timelinePagerItemView.setFeedsListViewEnable(false);
                    }
                }

                @Override
                public void onShowHeaderAnimEnd(boolean releaseAnim) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "18800")) {
                        ipChange.ipc$dispatch("18800", new Object[]{this, Boolean.valueOf(releaseAnim)});
                        return;
                    }
                    if (releaseAnim) {
                        TimelineFeedsFragment.this.releaseTranslationAnim();
                    }
                    timelinePagerItemView.setFeedsListViewEnable(true);
                }
            });
            this.mTimelinePagerItemView.setOnFirstTimeGetOrRefreshDataListener(new OnFirstTimeGetOrRefreshDataListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onGetFirstPageData(boolean hasHeaderCardData, boolean isRefresh) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "18876")) {
                        ipChange.ipc$dispatch("18876", new Object[]{this, Boolean.valueOf(hasHeaderCardData), Boolean.valueOf(isRefresh)});
                        return;
                    }
                    // A refresh takes a snapshot of the view's current labels as the selection, so
                    // the labels used for the reloaded page become the selected ones.
                    if (isRefresh && TimelineFeedsFragment.this.mTimelinePagerItemView != null) {
                        FilterLabelManager.getInstance().setSelectedLabels(TimelineFeedsFragment.this.mTimelinePagerItemView.getCurrentFilterLabels());
                    }
                    TrackerLogger2.info("feeds", "time_line").message("onGetFirstPageData, hasHeaderCardData: " + hasHeaderCardData).log();
                    // The container is replaced with a FrameLayout if it is not one, because the
                    // margin helpers cast the content view's layout params to
                    // FrameLayout.LayoutParams.
                    if (!(TimelineFeedsFragment.this.mContentContainer instanceof FrameLayout)) {
                        TimelineFeedsFragment.this.replaceContainerLayoutWith(new FrameLayout(TimelineFeedsFragment.this.getContext()));
                    }
                    // Only the stored alpha is changed here; it takes effect when onPageShow or
                    // changedHeaderBgViewAlpha next calls onHeaderBgViewAlphaChanged.
                    if (hasHeaderCardData) {
                        TimelineFeedsFragment.this.mHeaderBgViewAlpha = 0.0f;
                    } else {
                        TimelineFeedsFragment.this.mHeaderBgViewAlpha = 1.0f;
                    }
                    TimelineFeedsFragment.this.mHasHeaderCardData = Boolean.valueOf(hasHeaderCardData);
                }

                @Override
                public void onGetFirstPageDataFailure() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "18887")) {
                        ipChange.ipc$dispatch("18887", new Object[]{this});
                    }
                }
            });
        }
    }

    private void releaseTranslationAnim() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19785")) {
            ipChange.ipc$dispatch("19785", new Object[]{this});
            return;
        }
        ValueAnimator valueAnimator = this.mTranslationAnim;
        if (valueAnimator != null) {
            // cancel runs the animator's end listener, so the margin is still set to that
            // animation's target before the listeners are removed; removing them afterward keeps a
            // released animator from calling back again.
            if (valueAnimator.isStarted()) {
                this.mTranslationAnim.cancel();
            }
            this.mTranslationAnim.removeAllListeners();
            this.mTranslationAnim.removeAllUpdateListeners();
            this.mTranslationAnim = null;
        }
    }

    /**
     * Picks the status bar text color. Example: header data null or false uses the resource flag;
     * header data true with alpha exactly 1.0 also uses it; true with 0.5 forces light text.
     * Float.compare tests exact equality, so 0.999 counts as not opaque.
     */
    private void onHeaderBgViewAlphaChanged(float alpha) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19573")) {
            ipChange.ipc$dispatch("19573", new Object[]{this, Float.valueOf(alpha)});
            return;
        }
        this.mHeaderBgViewAlpha = alpha;
        Boolean bool = this.mHasHeaderCardData;
        if (bool == null || !bool.booleanValue()) {
            updateStatusBarTextColorFromRes();
        } else if (Float.compare(alpha, 1.0f) == 0) {
            updateStatusBarTextColorFromRes();
        } else {
            StatusBarUtils.setLightStatusBarText(getActivity(), true);
        }
        ITopBar iTopBar = this.mTopBar;
        // Only a TimelineTopBar follows the alpha; other top bar types are left as they are.
        if (iTopBar instanceof TimelineTopBar) {
            ((TimelineTopBar) iTopBar).setAlpha(alpha);
        }
    }

    @Override
    public void changedHeaderBgViewAlpha(float alpha) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19188")) {
            ipChange.ipc$dispatch("19188", new Object[]{this, Float.valueOf(alpha)});
            return;
        }
        // Super handles the header background first, then the fragment stores the alpha and
        // updates the status bar and top bar.
        super.changedHeaderBgViewAlpha(alpha);
        onHeaderBgViewAlphaChanged(alpha);
    }

    private void startChangeTranslationAnim(float from, float to, long duration, boolean skipTranslationUpdate) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19817")) {
            ipChange.ipc$dispatch("19817", new Object[]{this, Float.valueOf(from), Float.valueOf(to), Long.valueOf(duration), Boolean.valueOf(skipTranslationUpdate)});
            return;
        }
        // Releasing first cancels any running animator, whose end listener then applies that
        // animator's own target margin before the new animation starts.
        releaseTranslationAnim();
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{from, to}).setDuration(duration);
        this.mTranslationAnim = animator;
        // With skipTranslationUpdate true, no update listener is added and the view only changes
        // at the end.
        if (!skipTranslationUpdate) {
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "18940")) {
                        ipChange.ipc$dispatch("18940", new Object[]{this, valueAnimator});
                        return;
                    }
                    TimelineFeedsFragment.this.updateChannelContentViewTranslation(((Float) valueAnimator.getAnimatedValue()).floatValue());
                }
            });
        }
        this.mTranslationAnim.addListener(new AnimatorListenerAdapter() {
            private static transient IpChange $ipChange;

            @Override
            public void onAnimationEnd(Animator animation) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "18999")) {
                    ipChange.ipc$dispatch("18999", new Object[]{this, animation});
                    return;
                }
                super.onAnimationEnd(animation);
                // The final position moves from translation into layout: the margin becomes to,
                // truncated to an int, and translation returns to 0. Example: a header height of
                // 150 animates translation from 0 to 150, and the end sets margin 150 and
                // translation 0, so the view stays where it is on screen.
                TimelineFeedsFragment.this.updateChannelContentViewTopMargin((int) to);
                TimelineFeedsFragment.this.updateChannelContentViewTranslation(0.0f);
            }
        });
        this.mTranslationAnim.start();
    }

    /**
     * Sends one exposure event for the filter button through the Seer tracker; both
     * updateChannelItems and inflateChannelContent call it when labels are present.
     */
    private void statFilterExposure() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20059")) {
            ipChange.ipc$dispatch("20059", new Object[]{this});
            return;
        }
        ExposureEvent exposureEvent = new ExposureEvent();
        exposureEvent.setModule("24hour_mdl");
        exposureEvent.setElement("24hour_filter_btn");
        Seer.getTracker().exposure(exposureEvent);
    }

    @Override
    public void addChannelContentViewToContainer(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19092")) {
            ipChange.ipc$dispatch("19092", new Object[]{this, view});
            return;
        }
        super.addChannelContentViewToContainer(view);
        // The view is stored after super adds it, so the header animations and the margin helpers
        // can reach it.
        this.mChannelContentView = view;
    }

    private void updateChannelContentViewTranslation(float translationY) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20130")) {
            ipChange.ipc$dispatch("20130", new Object[]{this, Float.valueOf(translationY)});
            return;
        }
        View view = this.mChannelContentView;
        if (view != null) {
            view.setTranslationY(translationY);
        }
    }

    @Override
    public void onPageShow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19643")) {
            ipChange.ipc$dispatch("19643", new Object[]{this});
            return;
        }
        super.onPageShow();
        ThemeWrapper2 themeWrapper2 = this.mOpThemeWrapper;
        if (themeWrapper2 != null) {
            themeWrapper2.reloadResources();
        }
        onHeaderBgViewAlphaChanged(this.mHeaderBgViewAlpha);
    }

    /**
     * Does nothing when the view or its layout params are null; otherwise it needs
     * FrameLayout.LayoutParams, which is why the container is swapped for a FrameLayout.
     */
    private void updateChannelContentViewTopMargin(int topMargin) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20069")) {
            ipChange.ipc$dispatch("20069", new Object[]{this, Integer.valueOf(topMargin)});
            return;
        }
        View view = this.mChannelContentView;
        if (view != null && view.getLayoutParams() != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.mChannelContentView.getLayoutParams();
            layoutParams.topMargin = topMargin;
            this.mChannelContentView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onStartUpdateChannelByChannelUpdateMsg() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19664")) {
            ipChange.ipc$dispatch("19664", new Object[]{this});
            return;
        }
        super.onStartUpdateChannelByChannelUpdateMsg();
        // Set after super; updateChannelItems reads it and then clears it.
        this.isUpdateChannelTriggeredByChannelUpdateMsg = true;
    }

    private void updateStatusBarTextColorFromRes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20191")) {
            ipChange.ipc$dispatch("20191", new Object[]{this});
            return;
        }
        // The light-text choice comes from a theme string resource read through FlagParser, so the
        // theme decides the default status bar style.
        StatusBarUtils.setLightStatusBarText(getActivity(), FlagParser.isEnabledFlag(ResHelper.getString3(StringResources8.theme_header_statusbar_light_text_style)));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19433")) {
            ipChange.ipc$dispatch("19433", new Object[]{this, configuration});
            return;
        }
        // Only the pager view is told about the change, and only once it is registered.
        super.onConfigurationChanged(configuration);
        TimelinePagerItemView timelinePagerItemView = this.mTimelinePagerItemView;
        if (timelinePagerItemView != null) {
            timelinePagerItemView.onConfigurationChanged();
        }
    }

    @Override
    public int getTopBarStyle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19359")) {
            return ((Integer) ipChange.ipc$dispatch("19359", new Object[]{this})).intValue();
        }
        return 1;
    }

    @Override
    public void initTopBar() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19385")) {
            ipChange.ipc$dispatch("19385", new Object[]{this});
            return;
        }
        // The theme provider is set before onThemeChanged so that a TimelineTopBar reads the
        // fragment's theme wrapper; other top bar types get neither call.
        super.initTopBar();
        ITopBar iTopBar = this.mTopBar;
        if (iTopBar instanceof TimelineTopBar) {
            if (this.mOpThemeWrapper != null) {
                ((TimelineTopBar) iTopBar).setThemeProvider(this.mOpThemeWrapper);
            }
            this.mTopBar.onThemeChanged();
        }
    }

    @Override
    public void onDestroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19462")) {
            ipChange.ipc$dispatch("19462", new Object[]{this});
            return;
        }
        // Releases the data service created with the controller after the base destroy has run.
        super.onDestroy();
        CFeedsDataServiceImpl cFeedsDataServiceImpl = this.mFeedsDataService;
        if (cFeedsDataServiceImpl != null) {
            cFeedsDataServiceImpl.release();
        }
    }

    @Override
    public void onDestroyView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19483")) {
            ipChange.ipc$dispatch("19483", new Object[]{this});
            return;
        }
        // Removing the header animation listener stops its callbacks from reaching this fragment's
        // views after they are destroyed.
        super.onDestroyView();
        TimelinePagerItemView timelinePagerItemView = this.mTimelinePagerItemView;
        if (timelinePagerItemView != null) {
            timelinePagerItemView.setChannelPagerItemHeaderAnimListener(null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19766")) {
            ipChange.ipc$dispatch("19766", new Object[]{this, view, bundle});
            return;
        }
        super.onViewCreated(view, bundle);
        ImageView imageView = this.mHeaderBgView;
        // The listener is added only when the observer is alive, because a dead observer throws
        // when it is used.
        if (!(imageView == null || imageView.getViewTreeObserver() == null || !this.mHeaderBgView.getViewTreeObserver().isAlive())) {
            this.mHeaderBgView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onGlobalLayout() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "18306")) {
                        ipChange.ipc$dispatch("18306", new Object[]{this});
                        return;
                    }
                    // The listener removes itself on its first call, so the layout below runs once
                    // per view creation.
                    if (!(TimelineFeedsFragment.this.mHeaderBgView == null || TimelineFeedsFragment.this.mHeaderBgView.getViewTreeObserver() == null || !TimelineFeedsFragment.this.mHeaderBgView.getViewTreeObserver().isAlive())) {
                        TimelineFeedsFragment.this.mHeaderBgView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    if (!(TimelineFeedsFragment.this.mContentContainer instanceof FrameLayout)) {
                        TimelineFeedsFragment.this.replaceContainerLayoutWith(new FrameLayout(TimelineFeedsFragment.this.getContext()));
                    }
                    // Without known header card data, the content and the state view are pushed
                    // below the header background. Example: a header height of 180 gives both a
                    // top margin of 180.
                    if (TimelineFeedsFragment.this.mHasHeaderCardData == null || !TimelineFeedsFragment.this.mHasHeaderCardData) {
                        TimelineFeedsFragment timelineFeedsFragment = TimelineFeedsFragment.this;
                        timelineFeedsFragment.updateChannelContentViewTopMargin(timelineFeedsFragment.mHeaderBgView.getHeight());
                        TimelineFeedsFragment timelineFeedsFragment2 = TimelineFeedsFragment.this;
                        timelineFeedsFragment2.updateFeedsStateViewTopMargin(timelineFeedsFragment2.mFeedsStateView);
                    }
                }
            });
        }
        this.mFeedsStateView = createFeedsStateView();
        ((ChannelFeedsListView) this.mChannelContentController).setStateView(this.mFeedsStateView);
    }

    /**
     * Logs, then scrolls the pager view to the top and refreshes; before a view is registered,
     * only the log line runs.
     */
    private void forceRefreshWhenFilterLabelChanged() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19316")) {
            ipChange.ipc$dispatch("19316", new Object[]{this});
            return;
        }
        TrackerLogger2.info("feeds", "time_line").message("start force refresh when filter label changed").log();
        TimelinePagerItemView timelinePagerItemView = this.mTimelinePagerItemView;
        if (timelinePagerItemView != null) {
            timelinePagerItemView.scrollToTopAndRefresh();
        }
    }
}
