/*
 * A single-channel feeds fragment for a timeline channel, whose behaviour depends on the channel
 * item's singleChannelScene value. Scene 3 sends article requests with the history method and can
 * attach the last-read transfer info. Scene 2 shows a date filter checkbox; toggling it refreshes
 * the channel with select infos and the specified study date. A list scroll listener and header
 * animation callbacks keep the activity's toolbar scrim, title bar alpha and content top padding
 * in step with the list header. Requests go through TimelineFeedsDataService, which routes
 * qualifying first-page requests through a preloader gate.
 */
package com.calteno.open.feedsimpl.channel.single;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.bean.channellist.FilterLabel;
import com.calteno.open.feeds.model.api.network.framework.NetConstDef;
import com.calteno.open.feeds.model.api.service.IFeedsDataService;
import com.calteno.open.feeds.model.api.service.article.IChannelArticleDataCallback;
import com.calteno.open.feeds.ui.base.pager.IPagerItemView;
import com.calteno.open.feeds.ui.biz.ChannelContentView;
import com.calteno.open.feeds.ui.common.pulltorefresh.AbsPullToRefreshView;
import com.calteno.open.feeds.ui.framework.list.HeaderFooterListView;
import com.calteno.open.feedsimpl.channel.hours24.IOnFilterCheckChangedListener;
import com.calteno.open.feedsimpl.channel.hours24.OnFirstTimeGetOrRefreshDataListener;
import com.calteno.open.feedsimpl.channel.hours24.TimelinePagerItemView;
import com.calteno.open.feedsimpl.channel.pager.CChannelPagerItemView;
import com.calteno.open.feedsimpl.channel.pager.IChannelPagerItemHeaderAnimListener;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.widget.IFixedToolbarContainer;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.adapter.event.ExposureEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChannelArticleRequest;
import unnamed.ChannelArticlePreloader;
import unnamed.ChannelDataService;
import unnamed.CollectionUtils3;
import unnamed.ColorResources5;
import unnamed.DateFilterUtils;
import unnamed.EventKeys;
import unnamed.FeedsChannelController;
import unnamed.FilterLabelSelector;
import unnamed.FontLoader;
import unnamed.JsonUtils;
import unnamed.Logger4;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.StringUtils5;
import unnamed.TrackerLogger2;
import unnamed.ViewIds9;

public class TimelineSingleChannelFragment extends SingleChannelFragment {
    /**
     * Checked at the start of every method: when AndroidInstantRuntime.support accepts the
     * method's key, the call goes to ipc$dispatch with the receiver and arguments, and the body
     * below is skipped.
     */
    private static transient IpChange $ipChange;

    public static final String LAST_READ_TRANS_INFO = "lastReadTransInfo";
    public static final String SPECIFIED_DATE = "specifiedDate";

    private static final String TAG = "TimelineSingleChannelFragment";

    /**
     * Request parameter that carries the view model's specified date; parseArguments and
     * onFilterCheckChanged add it whenever that date is non-empty.
     */
    private static final String PARAM_STUDY_DATE = "study_date";

    /**
     * Label picked by FilterLabelSelector, whose title is shown on the filter checkbox; null when
     * the channel has no filter labels.
     */
    @Nullable
    private FilterLabel mShowFilterLabel;

    /**
     * The single running top-padding animator; startChangeTopPaddingAnim replaces it and
     * releaseHeaderAnim clears it.
     */
    @Nullable
    private ValueAnimator mTopMarginAnim;


    /**
     * Cancels a started animator before detaching its listeners so no further padding updates
     * reach the container, then drops the reference so a later call does nothing.
     */
    private void releaseHeaderAnim() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41843")) {
            change.ipc$dispatch("41843", new Object[]{this});
            return;
        }

        if (mTopMarginAnim != null) {
            if (mTopMarginAnim.isStarted()) {
                mTopMarginAnim.cancel();
            }
            mTopMarginAnim.removeAllListeners();
            mTopMarginAnim.removeAllUpdateListeners();
            mTopMarginAnim = null;
        }
    }

    /**
     * Releases any previous animator first, so two animators never push competing padding values.
     * Each frame passes the interpolated int to the container; for example, 120 to 0 over 300 ms
     * walks the padding down to 0.
     */
    private void startChangeTopPaddingAnim(@NonNull final IContentContainerHandler container, int srcPadding,
                                           int destPadding, long duration) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41849")) {
            change.ipc$dispatch("41849", new Object[]{this, container, srcPadding, destPadding, duration});
            return;
        }

        releaseHeaderAnim();

        mTopMarginAnim = ValueAnimator.ofInt(srcPadding, destPadding)
                .setDuration(duration);
        mTopMarginAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "41745")) {
                    change.ipc$dispatch("41745", new Object[]{this, valueAnimator});
                    return;
                }

                container.updateContentContainerTopPadding((int) valueAnimator.getAnimatedValue());
            }
        });
        mTopMarginAnim.start();
    }

    /**
     * Reports a click on the filter checkbox, with an element name chosen by whether it was
     * checked or unchecked.
     */
    private void statFilterClick(boolean check) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41856")) {
            change.ipc$dispatch("41856", new Object[]{this, check});
            return;
        }

        ClickEvent clickEvent = new ClickEvent();
        clickEvent.setModule("feeds");
        clickEvent.setElement(check ? "daily_select_btn"
                : "cancel_dailyselect_btn");
        Seer.getTracker().click(clickEvent);
    }

    /**
     * Reports that the filter checkbox became visible; initFilterCb calls it only when it shows
     * the checkbox.
     */
    private void statFilterExposure() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41862")) {
            change.ipc$dispatch("41862", new Object[]{this});
            return;
        }

        ExposureEvent exposureEvent = new ExposureEvent();
        exposureEvent.setModule("24hour_mdl");
        exposureEvent.setElement("24hour_filter_btn");
        Seer.getTracker().exposure(exposureEvent);
    }

    /**
     * Builds the controller, stores it in mChannelContentController (which the filter listener in
     * onTabPagerChanged later uses) and returns it. Its data service comes from
     * createFeedsDataService, so by default it is a TimelineFeedsDataService.
     */
    @Override
    @NonNull
    public FeedsChannelController createChannelContentController(@NonNull Activity activity,
                                                                 @NonNull ChannelType channelType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41775")) {
            return (FeedsChannelController) change.ipc$dispatch("41775", new Object[]{this, activity, channelType});
        }
        
        mChannelContentController = new FeedsChannelController(activity, channelType,
                feedsEventObserver(),
                createFeedsDataService(channelType, mViewModel.channelItem())) {
            private static transient IpChange $ipChange;

            @Override
            public void requestArticles(@NonNull RecyclableBundle data,
                                        @Nullable RecyclableBundle pagerExtraData) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "41672")) {
                    change.ipc$dispatch("41672", new Object[]{this, data, pagerExtraData});
                    return;
                }

                // Stays null outside scene 3, so the cleanup after super.requestArticles only runs
                // when keys were added.
                Map<String, String> extraParams = null;
                if (mViewModel.channelItem().singleChannelScene == 3) {
                    extraParams = getExtraParams();
                    // Creates the controller's extra-params map on first use so the scene 3 keys
                    // have somewhere to go.
                    if (extraParams == null) {
                        setExtraParams(new HashMap<>(4));
                        extraParams = getExtraParams();
                    }

                    extraParams.put("method", NetConstDef.ChannelMethodType.HISTORY.method);
                    // Transfer info is attached only when the request bundle asks for it through
                    // KEY_WITH_TRANSFER_INFO; it defaults to false.
                    if (data.getValueOrDefault(EventKeys.KEY_WITH_TRANSFER_INFO, false)) {
                        extraParams.put("transfer_info", mViewModel.getLastReadTransInfo());
                    }
                }

                super.requestArticles(data, pagerExtraData);

                // Removes the per-request keys after the call, so a later request, or one outside
                // scene 3, does not inherit method or transfer_info. Other extra params stay in
                // the map.
                if (extraParams != null) {
                    extraParams.remove("method");
                    extraParams.remove("transfer_info");
                }
            }

            // Empty on purpose, so this controller never fills the list from locally stored
            // channel articles.
            @Override
            public void readLocalChannelArticles(@NonNull ChannelItem channelItem,
                                                 boolean isHeadCard) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "41677")) {
                    change.ipc$dispatch("41677", new Object[]{this, channelItem, isHeadCard});
                }

                // ignore
            }
        };

        return mChannelContentController;
    }

    @Override
    @NonNull
    public IFeedsDataService createFeedsDataService(@NonNull ChannelType channelType,
                                                    @NonNull ChannelItem channelItem) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41781")) {
            return (IFeedsDataService) change.ipc$dispatch("41781", new Object[]{this, channelType, channelItem});
        }

        // The false argument is passed as onlyLocalData, so the service is not limited to local
        // data.
        return new TimelineFeedsDataService(channelType, channelItem, false);
    }

    @Override
    public void initChannelContentView(@NonNull ChannelContentView channelContentView) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41786")) {
            change.ipc$dispatch("41786", new Object[]{this, channelContentView});
            return;
        }

        super.initChannelContentView(channelContentView);

        // Keeps the toolbar scrim, the header view alpha, the title bar alpha and the pager item's
        // header offset in step with the list position on every scroll callback.
        channelContentView.setListScrollListener(new AbsListView.OnScrollListener() {
            private static transient IpChange $ipChange;
            // Reused buffer for getLocationInWindow, so no array is allocated on each scroll
            // callback.
            private int[] mLocation = new int[2];

            // A header container with exactly one child reports that child's visibility; an empty
            // container or one with several children counts as GONE.
            private int getListHeaderViewVisibility(@NonNull ViewGroup listHeaderViewContainer) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "41649")) {
                    return (Integer) change.ipc$dispatch("41649", new Object[]{this, listHeaderViewContainer});
                }

                return listHeaderViewContainer.getChildCount() == 1 ? listHeaderViewContainer.getChildAt(
                        0).getVisibility() : View.GONE;
            }

            // Does nothing when the requested state equals mCurrentScrim, so repeated scroll
            // callbacks do not restart the fade. Otherwise it fades the header view to 0 alpha
            // when scrimming, or back to 1, over 300 ms, and tells the toolbar container.
            private void scrim(@NonNull IFixedToolbarContainer fixedToolbarContainer, @NonNull View alphaView, boolean scrim) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "41660")) {
                    change.ipc$dispatch("41660", new Object[]{this, fixedToolbarContainer, alphaView, scrim});
                    return;
                }

                if (mCurrentScrim == scrim) {
                    return;
                }

                mCurrentScrim = scrim;

                ViewCompat.animate(alphaView)
                        .alpha(mCurrentScrim ? 0.0f : 1.0f)
                        .setDuration(300)
                        .start();

                fixedToolbarContainer.scrimToolBar(mCurrentScrim);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "41652")) {
                    change.ipc$dispatch("41652", new Object[]{this, view, firstVisibleItem, visibleItemCount, totalItemCount});
                    return;
                }

                // The header lookups and toolbar calls below need a HeaderFooterListView, a
                // toolbar-hosting activity and a CChannelPagerItemView; if any is missing the
                // scroll is ignored.
                if (!(view instanceof HeaderFooterListView)
                        || !(getActivity() instanceof IFixedToolbarContainer)) {
                    return;
                }

                IPagerItemView itemView = currentPagerItemView();
                if (!(itemView instanceof CChannelPagerItemView)) {
                    return;
                }

                CChannelPagerItemView pagerItemView = (CChannelPagerItemView) itemView;

                final IFixedToolbarContainer fixedToolbarContainer = (IFixedToolbarContainer) getActivity();
                final int bottomOfToolbar = fixedToolbarContainer.getToolbarBottomInWindowLocation();

                final HeaderFooterListView listView = (HeaderFooterListView) view;
                final View listHeaderView = listView.getHeaderViewContainer();
                final int listHeaderViewVisibility = getListHeaderViewVisibility((ViewGroup) listHeaderView);

                int headerViewHeight = listHeaderView.getHeight();
                listHeaderView.getLocationInWindow(mLocation);
                // Window y of the header's bottom edge, compared below against the toolbar's
                // bottom in window coordinates.
                int headerViewBottom = mLocation[1] + listHeaderView.getHeight();

                // The header counts only when its single child is visible and the container has
                // been laid out with a non-zero height.
                boolean isHeaderVisible = listHeaderViewVisibility
                        == View.VISIBLE && headerViewHeight > 0;

                // 没有抬头卡片的情况
                if (!isHeaderVisible) {
                    // Without a header card the toolbar always stays scrimmed; the pager item gets
                    // the header top while the first row is on screen, and otherwise a
                    // first-item-invisible signal.
                    scrim(fixedToolbarContainer, listHeaderView, true);

                    if (firstVisibleItem == 0) {
                        pagerItemView.onListScroll(listHeaderView.getTop());
                    } else {
                        pagerItemView.onListFirstItemInvisible();
                    }

                
                    if (getActivity() instanceof ITitleBarHandler) {
                        // Title bar alpha goes to 1 when the header child is not visible, or when
                        // the header's bottom lies between the window top and the toolbar bottom.
                        if (listHeaderViewVisibility != View.VISIBLE || (
                                headerViewBottom > 0 && headerViewBottom < bottomOfToolbar)) {
                            ((ITitleBarHandler) getActivity()).onAlphaChanged(1f);
                        }
                    }

                } else {
                    float alpha;
                    // Despite its name, this holds the toolbar bottom in window coordinates, the
                    // point the header must scroll past before the title bar turns fully opaque.
                    int listHeaderViewbottom = fixedToolbarContainer.getToolbarBottomInWindowLocation();
                    if (firstVisibleItem == 0) {
                        View firstVisibleView = view.getChildAt(0);
                        if (firstVisibleView != null) {
                            pagerItemView.onListScroll(firstVisibleView.getTop());

                            // Alpha ramps only while the header bottom (height plus first row top)
                            // is still below the toolbar bottom, and only when the header is
                            // taller than that bottom.
                            if (headerViewHeight + firstVisibleView.getTop() > listHeaderViewbottom &&
                                    headerViewHeight > listHeaderViewbottom
                            ) {
                                // Example: header 600, toolbar bottom 200, range 400. At top 0 the
                                // distance is 400 and alpha is 0. At top -100 the distance is 300
                                // and alpha is 0.25. At top -400 the condition above fails and
                                // alpha is 1.
                                int distanceFromScreenTopToToolbarBottom =
                                        firstVisibleView.getTop() +
                                                (headerViewHeight - listHeaderViewbottom);
                                alpha = 1 - ((float) distanceFromScreenTopToToolbarBottom) /
                                        (headerViewHeight - listHeaderViewbottom);
                                // A positive top, such as during an overscroll, would give a
                                // negative alpha, so both ends are clamped to the 0 to 1 range.
                                if (alpha > 1f) {
                                    alpha = 1f;
                                } else if (alpha < 0f) {
                                    alpha = 0f;
                                }
                            } else {
                                alpha = 1f;
                            }

                        } else {
                            alpha = 1f;
                        }

                    } else {
                        // The first row has scrolled away, so the header is reported at its fully
                        // hidden offset (toolbar bottom minus header height) and the title bar
                        // stays opaque.
                        pagerItemView.onListScroll(listHeaderViewbottom - headerViewHeight);
                        alpha = 1f;
                    }

                    // The scrim turns on only at full opacity, when the header has scrolled to or
                    // past the toolbar bottom.
                    scrim(fixedToolbarContainer, listHeaderView, alpha == 1f);

                    if (getActivity() instanceof ITitleBarHandler) {
                        ((ITitleBarHandler) getActivity()).onAlphaChanged(alpha);
                    }

                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "41656")) {
                    change.ipc$dispatch("41656", new Object[]{this, view, scrollState});
                }

                // ignore
            }
        });

        // Always reports ready, so pulling to refresh is allowed whatever the list position.
        channelContentView.setReadyForPullStartDeterminator(() -> {
            IpChange lambdaChange = $ipChange;
            if (AndroidInstantRuntime.support(lambdaChange, "41796")) {
                return (Boolean) lambdaChange.ipc$dispatch("41796", new Object[0]);
            }

            return true;
        });

        channelContentView.setChannelTitleVisible(false);
    }

    /**
     * Requires the activity to contain a CheckBox with id cb_filter; the result is cast and used
     * without a null check. Only onCreateView calls this, and only in scene 2.
     */
    public void initFilterCb() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41791")) {
            change.ipc$dispatch("41791", new Object[]{this});
            return;
        }

        final CheckBox cb = (CheckBox) getActivity().findViewById(ViewIds9.cb_filter);
        cb.setTypeface(FontLoader.getBoldTypeface());
        // Disables view state saving so the checked state is not restored when the view is
        // recreated.
        cb.setSaveEnabled(false);
        ColorStateList colorStateList = ResHelper.getColorStateList(ColorResources5.feeds_channel_filter_tint_selector);
        // Tints the start compound drawable, index 0 of the relative drawables, with the filter
        // tint selector.
        DrawableCompat
                .setTintList(cb.getCompoundDrawablesRelative()[0], colorStateList);

        cb.setOnCheckedChangeListener((compoundButton, b) -> {
            IpChange lambdaChange = $ipChange;
            if (AndroidInstantRuntime.support(lambdaChange, "41801")) {
                lambdaChange.ipc$dispatch("41801", new Object[]{this, compoundButton, b});
                return;
            }

            onFilterCheckChanged(b);
        });

        // Clickability follows the view model's live data, which onFilterCheckChanged sets to
        // false while a filtered refresh runs.
        mViewModel.getFilterClickableLiveData().observe(this, aBoolean -> {
            IpChange lambdaChange = $ipChange;
            if (AndroidInstantRuntime.support(lambdaChange, "41807")) {
                lambdaChange.ipc$dispatch("41807", new Object[]{cb, aBoolean});
                return;
            }

            cb.setClickable(aBoolean);
        });

        // The checkbox shows only when the channel has filter labels, the selector returns a label
        // and a specified date is set; in every other case it is hidden.
        if (CollectionUtils3.isCollectionEmpty(mViewModel.channelItem().filter_label)) {
            mShowFilterLabel = null;
            cb.setVisibility(View.GONE);
        } else {

            mShowFilterLabel = FilterLabelSelector
                    .getShowLabel(mViewModel.channelItem().filter_label);
            if (mShowFilterLabel == null
                    || StringUtils5.isEmpty(mViewModel.getSpecifiedDate())) {
                cb.setVisibility(View.GONE);
            } else {
                cb.setText(mShowFilterLabel.title);
                cb.setVisibility(View.VISIBLE);

                statFilterExposure();
            }

        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41819")) {
            return (View) change.ipc$dispatch("41819", new Object[]{this, inflater, container, savedInstanceState});
        }

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Scene 2 is the only scene that gets the filter checkbox; this runs after
        // super.onCreateView, which produces the returned view.
        if (mViewModel.channelItem().singleChannelScene == 2) {
            initFilterCb();
        }

        return view;
    }

    /**
     * Drops the toggle while a refresh is in progress. Otherwise it blocks further clicks and
     * rebuilds the request parameters: all channel filter labels when checked, none when
     * unchecked, plus the study date when one is set. Then it refreshes the channel manually.
     */
    public void onFilterCheckChanged(boolean b) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41823")) {
            change.ipc$dispatch("41823", new Object[]{this, b});
            return;
        }

        if (isRefreshing()) {
            Logger4.log(TAG, "onFilterCheckChanged, isRefreshing, do nothing");
            return;
        }

        mViewModel.getFilterClickableLiveData().setValue(false);
        if (!StringUtils5.isEmpty(mViewModel.getSpecifiedDate())) {
            // One-shot listener: once pull-to-refresh returns to RESET, clicks are allowed again
            // and the listener unregisters itself so later refreshes do not touch the flag.
            setOnStateChangedListener((oldState, newState) -> {
                IpChange lambdaChange = $ipChange;
                if (AndroidInstantRuntime.support(lambdaChange, "41814")) {
                    lambdaChange.ipc$dispatch("41814", new Object[]{this, oldState, newState});
                    return;
                }

                if (newState == AbsPullToRefreshView.State.RESET) {
                    mViewModel.getFilterClickableLiveData().setValue(true);
                    setOnStateChangedListener(null);
                }
            });
        }

        // An unchecked box sends select infos built from an empty list instead of leaving the key
        // out.
        List<FilterLabel> filterLabels = new ArrayList<>();
        if (b) {
            filterLabels.addAll(mViewModel.channelItem().filter_label);
        }

        Map<String, String> extraRequestParams = new HashMap<>(4);
        extraRequestParams.put("selectInfos", DateFilterUtils.buildSelectInfoJson(filterLabels));

        if (!StringUtils5.isEmpty(mViewModel.getSpecifiedDate())) {
            extraRequestParams.put(PARAM_STUDY_DATE, mViewModel.getSpecifiedDate());
        }

        statFilterClick(b);

        refreshCurrentChannelManual(extraRequestParams);
    }

    @Override
    public void onTabPagerChanged(@Nullable RecyclableBundle oldPagerExtraData) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41833")) {
            change.ipc$dispatch("41833", new Object[]{this, oldPagerExtraData});
            return;
        }

        // Runs after the base pager change, then wires header animation, filter and first-page
        // callbacks into the new current item, but only when it is a TimelinePagerItemView.
        super.onTabPagerChanged(oldPagerExtraData);

        final IPagerItemView itemView = currentPagerItemView();
        if (itemView instanceof TimelinePagerItemView) {
            final TimelinePagerItemView timelineItem = (TimelinePagerItemView) itemView;

            if (mViewModel.channelItem().singleChannelScene == 3) {
                timelineItem.setGestureMode(2);
            }

            timelineItem.setChannelPagerItemHeaderAnimListener(
                    new IChannelPagerItemHeaderAnimListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onShowHeaderAnimStart(long duration) {
                            IpChange change = $ipChange;
                            if (AndroidInstantRuntime.support(change, "41702")) {
                                change.ipc$dispatch("41702", new Object[]{this, duration});
                                return;
                            }

                            // Both activity interfaces are required even though only the content
                            // container handler is used here. Showing the header animates the
                            // content top padding from its current value to 0 and locks the list
                            // until the animation ends.
                            if (getActivity() instanceof IContentContainerHandler &&
                                    getActivity() instanceof ITitleBarHandler) {
                                final IContentContainerHandler contentContainerHandler =
                                        (IContentContainerHandler) getActivity();
                                startChangeTopPaddingAnim(contentContainerHandler,
                                        contentContainerHandler
                                                .getCurrentContentContainerTopPadding(), 0,
                                        duration
                                );

                                timelineItem.setFeedsListViewEnable(false);
                            }
                        }

                        @Override
                        public void onShowHeaderAnimEnd(boolean manual) {
                            IpChange change = $ipChange;
                            if (AndroidInstantRuntime.support(change, "41698")) {
                                change.ipc$dispatch("41698", new Object[]{this, manual});
                                return;
                            }

                            // A manual end cancels and clears the padding animator, where it would
                            // otherwise have run to its end; either way the list is re-enabled.
                            if (manual) {
                                releaseHeaderAnim();
                            }

                            timelineItem.setFeedsListViewEnable(true);
                        }

                        @Override
                        public void onHideHeaderAnimStart(long duration) {
                            IpChange change = $ipChange;
                            if (AndroidInstantRuntime.support(change, "41692")) {
                                change.ipc$dispatch("41692", new Object[]{this, duration});
                                return;
                            }

                            // Hiding the header animates the top padding back to the title bar
                            // height, so the content sits below the title bar again, with the list
                            // locked for the duration.
                            if (getActivity() instanceof IContentContainerHandler &&
                                    getActivity() instanceof ITitleBarHandler) {

                                final IContentContainerHandler contentContainerHandler =
                                        (IContentContainerHandler) getActivity();
                                final ITitleBarHandler titleBarHandler =
                                        (ITitleBarHandler) getActivity();

                                startChangeTopPaddingAnim(contentContainerHandler,
                                        contentContainerHandler.getCurrentContentContainerTopPadding(),
                                        titleBarHandler
                                                .getTitleBarHeight(), duration
                                );

                                timelineItem.setFeedsListViewEnable(false);
                            }
                        }

                        @Override
                        public void onHideHeaderAnimEnd(boolean manual) {
                            IpChange change = $ipChange;
                            if (AndroidInstantRuntime.support(change, "41688")) {
                                change.ipc$dispatch("41688", new Object[]{this, manual});
                                return;
                            }

                            if (manual) {
                                releaseHeaderAnim();
                            }

                            timelineItem.setFeedsListViewEnable(true);
                        }
                    });

            timelineItem
                    .setOnFilterCheckChangedListener(new IOnFilterCheckChangedListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onFilterCheckChanged(@NonNull List<FilterLabel> filterLabels) {
                            IpChange change = $ipChange;
                            if (AndroidInstantRuntime.support(change, "41717")) {
                                change.ipc$dispatch("41717", new Object[]{this, filterLabels});
                                return;
                            }

                            // Replaces the controller's whole extra-params map with one holding
                            // only the select infos for the labels the item view reports; the
                            // change is logged as JSON.
                            final Map<String, String> extraRequestParams = new HashMap<>(4);
                            extraRequestParams.put("selectInfos",
                                    DateFilterUtils.buildSelectInfoJson(filterLabels));
                            mChannelContentController.setExtraParams(extraRequestParams);

                            TrackerLogger2.info("feeds", "time_line_single_channel")
                                    .message("setCurrentRequestExtraParams, " +
                                            "extraRequestParams: " +
                                            JsonUtils.toJson(extraRequestParams))
                                    .commit();
                        }
                    });

            timelineItem.setOnFirstTimeGetOrRefreshDataListener(
                    new OnFirstTimeGetOrRefreshDataListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onGetFirstPageData(boolean hasHeaderCardData,
                                                       boolean hasUnreadData) {
                            IpChange change = $ipChange;
                            if (AndroidInstantRuntime.support(change, "41728")) {
                                change.ipc$dispatch("41728", new Object[]{this, hasHeaderCardData, hasUnreadData});
                                return;
                            }

                            TrackerLogger2.info("feeds", "time_line_single_channel")
                                    .message("onGetFirstPageData, hasHeaderCardData: " +
                                            hasHeaderCardData).commit();

                            // Overhead mode follows whether the first page has header card data;
                            // the title bar mask then mirrors that mode, even when the mode did
                            // not change.
                            if (mViewModel.isOverHeadMode() != hasHeaderCardData) {
                                mViewModel.setOverHeadMode(hasHeaderCardData);
                            }

                            if (getActivity() instanceof ITitleBarHandler) {
                                ((ITitleBarHandler) getActivity())
                                        .setTitleBarMaskVisibility(mViewModel.isOverHeadMode());
                            }
                        }

                        @Override
                        public void onGetFirstPageDataFailure() {
                            IpChange change = $ipChange;
                            if (AndroidInstantRuntime.support(change, "41733")) {
                                change.ipc$dispatch("41733", new Object[]{this});
                            }

                            // ignore
                        }
                    });
        }
    }

    @Override
    public void parseArguments() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41837")) {
            change.ipc$dispatch("41837", new Object[]{this});
            return;
        }

        super.parseArguments();

        // Asserts that the view model exists after the base parsing, since the specified date is
        // read from it.
        AssertUtil.assertNotNull(mViewModel);
        if (!StringUtils5.isEmpty(mViewModel.getSpecifiedDate())) {
            // Creates the extra request params map if the base parsing left it null, so the study
            // date can be added.
            if (mExtraRequestParams == null) {
                mExtraRequestParams = new HashMap<>();
            }
            mExtraRequestParams.put(PARAM_STUDY_DATE, mViewModel.getSpecifiedDate());
        }
    }

    /**
     * Data service that sends only first-page timeline requests through firstPageGate; every other
     * request reaches the base service with the caller's callback unchanged.
     */
    public static class TimelineFeedsDataService extends ChannelDataService {
        private static transient IpChange $ipChange;
        /**
         * One gate per service; it is passed as the callback of each qualifying request.
         */
        public ChannelArticlePreloader firstPageGate = new ChannelArticlePreloader();

        public TimelineFeedsDataService(@NonNull ChannelType channelType,
                                        @NonNull ChannelItem channelItem,
                                        boolean onlyLocalData) {
            super(channelType, channelItem, onlyLocalData);
        }

        @Override
        public void requestChannelArticle(ChannelType storeType,
                                          ChannelArticleRequest channelArticleRequest,
                                          IChannelArticleDataCallback callback) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "41757")) {
                change.ipc$dispatch("41757", new Object[]{this, storeType, channelArticleRequest, callback});
                return;
            }

            // 满足条件的 NEW 请求经 firstPageGate 转发回调
            if (firstPageGate.isTimeLineType(channelArticleRequest.channelType)
                    && firstPageGate.isPreloadEnabled()
                    && channelArticleRequest.methodType == NetConstDef.ChannelMethodType.NEW) {
                // The caller's callback is stored on the gate and the gate is passed as the
                // callback, so results reach the caller through the gate. A later qualifying
                // request replaces the stored callback.
                firstPageGate.setCallback(callback);
                super.requestChannelArticle(storeType, channelArticleRequest, firstPageGate);
            } else {
                super.requestChannelArticle(storeType, channelArticleRequest, callback);
            }
        }
    }
}
