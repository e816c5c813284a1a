/*
 * Shows one feeds channel, taken from an activity-scoped view model that parseArguments obtains.
 * createChannelContentController and later callbacks read mViewModel, so they depend on
 * parseArguments having assigned it. The content view installs a list scroll listener. In
 * over-head mode, that listener fades the list header, scrims the activity toolbar, reports a
 * title-bar alpha and slides the sub-channel title strip according to scroll direction. Each tab
 * change rebinds the current pager item: the pull-to-refresh state listener, header enabling from
 * the page template, and the parallax white list. Clicking the activity title switches back to
 * this channel's tab.
 */
package com.calteno.open.feedsimpl.channel.single;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.service.IFeedsDataService;
import com.calteno.open.feeds.ui.base.pager.IPagerItemView;
import com.calteno.open.feeds.ui.biz.ChannelContentController;
import com.calteno.open.feeds.ui.biz.ChannelContentView;
import com.calteno.open.feeds.ui.common.pulltorefresh.AbsPullToRefreshView;
import com.calteno.open.feeds.ui.framework.list.HeaderFooterListView;
import com.calteno.open.feedsimpl.channel.pager.CChannelPagerItemView;
import com.calteno.open.feedsimpl.channel.single.template.ISingleChannelTemplate;
import com.calteno.open.feedsimpl.channel.widget.CChannelContentView;
import com.calteno.open.feedsimpl.feeds.BaseFeedsFragment;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.system.SystemUtil;
import com.calteno.open.framework.ui.widget.IFixedToolbarContainer;
import com.calteno.open.parallax.ParallaxHelper;
import com.calteno.open.parallax.widget.ParallaxBackLayout;
import com.calteno.open.seer.adapter.TrackerHelper;

import org.jetbrains.annotations.NotNull;

import unnamed.ChannelDataService;
import unnamed.ChannelPagerAdapter;
import unnamed.ChannelTemplateManager;
import unnamed.FeedsChannelController;
import unnamed.FeedsUiEntryImpl;
import unnamed.RecyclableBundle;
import unnamed.PlayerOptions2;
import unnamed.SafeClickListener;
import unnamed.ViewIds9;

public class SingleChannelFragment extends BaseFeedsFragment {
    /**
     * Fade duration for the header in scrim(), in milliseconds, as passed to ViewCompat's
     * setDuration.
     */
    public static final long SCRIM_DURATION = 300;

    /**
     * Last scrim state applied by scrim(), which returns early on an unchanged value so repeated
     * scroll callbacks do not restart the fade or re-notify the toolbar.
     */
    public boolean mCurrentScrim;

    /**
     * Assigned in parseArguments through obtainActivityViewModel, so it is shared with the hosting
     * activity; onTabPagerChanged and putPageArgs still check it for null.
     */
    @NonNull
    public SingleChannelViewModel mViewModel;
    /**
     * Chosen once in parseArguments from the channel item current at that moment; it decides
     * header enabling and extra page args, and may be null.
     */
    private ISingleChannelTemplate mPageTemplate;

    /**
     * Pager item bound on the most recent tab change whose current item was a
     * CChannelPagerItemView; isRefreshing and setOnStateChangedListener act on it.
     */
    @Nullable
    private CChannelPagerItemView mCurrentChannelPagerItemView;
    /**
     * Kept so the listener can be reapplied to each pager item bound later in onTabPagerChanged.
     */
    @Nullable
    private AbsPullToRefreshView.OnStateChangedListener mOnStateChangedListener;

    @NotNull
    @Override
    public FeedsChannelController createChannelContentController(
            @NonNull Activity activity, @NonNull ChannelType channelType) {
        // The channel item must already be in the view model, because the data service for the
        // controller is built from it.
        SingleChannelItem channelItem = mViewModel.channelItem();
        AssertUtil.assertNotNull(channelItem);
        return new FeedsChannelController(
                activity, channelType, feedsEventObserver(),
                createFeedsDataService(channelType, channelItem)) {
            // Always answers false to the first channel-list request check.
            @Override
            public boolean isFirstChannelListRequest() {
                return false;
            }

            // Intentionally empty, so local channel articles are not read through this controller.
            @Override
            public void readLocalChannelArticles(@NonNull ChannelItem channel, boolean shareUrl) {
            }
        };
    }

    @NonNull
    @Override
    public ChannelContentView createChannelContentView(Activity activity, ChannelContentController channelContentController) {
        return new CChannelContentView(
                activity,
                channelContentController,
                FeedsUiEntryImpl.obtainInstance().getChannelTitleViewFactory()) {
            @Override
            public ChannelPagerAdapter createChannelPagerAdapter(
                    Context context, AbsListView.OnScrollListener scrollListener, IObserver observer) {
                // The pager adapter is built with its own player options: visible cleared and
                // index 2.
                PlayerOptions2 options = new PlayerOptions2();
                options.visible = false;
                options.index = 2;
                return new ChannelPagerAdapter(context, scrollListener, options, observer);
            }
        };
    }

    @NonNull
    public IFeedsDataService createFeedsDataService(
            @NonNull ChannelType channelType, @NonNull ChannelItem channelItem) {
        // Delegates to the view model so the data service matches the view model's channel.
        return mViewModel.createFeedsDataService(channelType, channelItem);
    }

    public Class<SingleChannelViewModel> getVMClass() {
        return SingleChannelViewModel.class;
    }

    @Override
    public void initChannelContentView(ChannelContentView channelContentView) {
        super.initChannelContentView(channelContentView);

        // The listener's private fields hold the previous scroll position that
        // detectScrollDirection compares against; onScroll updates mPrevFirstVisibleItem at each
        // exit.
        channelContentView.setListScrollListener(new AbsListView.OnScrollListener() {
            private View mPrevHeadChild;
            private int mPrevHeadChildTop;
            private int mPrevFirstVisibleItem;

            // Returns true when content moved up, false when it moved down, and null when
            // undecided. A change in firstVisibleItem decides it: 3 to 4 gives true. With the same
            // index and the same head view, the child's top decides: -10 to -30 gives true. A
            // different head view gives null.
            @Nullable
            private Boolean detectScrollDirection(@NonNull AbsListView listView, int firstVisibleItem) {
                View childAt0 = listView.getChildAt(0);
                // With no laid-out child, nothing is compared and the saved state stays untouched.
                if (childAt0 == null) {
                    return null;
                }
                int childTop = childAt0.getTop();
                Boolean scrolledUp = null;
                if (firstVisibleItem > mPrevFirstVisibleItem) {
                    scrolledUp = true;
                } else if (firstVisibleItem < mPrevFirstVisibleItem) {
                    scrolledUp = false;
                } else {
                    // On first use, the current head child is adopted; its top is then compared
                    // with the initial saved top of 0.
                    if (mPrevHeadChild == null) {
                        mPrevHeadChild = childAt0;
                    }
                    if (mPrevHeadChild == childAt0) {
                        if (childTop > mPrevHeadChildTop) {
                            scrolledUp = false;
                        } else if (childTop < mPrevHeadChildTop) {
                            scrolledUp = true;
                        }
                    } else {
                        // A different view now heads the list, so the two tops are not comparable;
                        // only the new view is remembered and the result stays null.
                        mPrevHeadChild = childAt0;
                    }
                }
                // Saved on every call that has a child, so the next comparison uses this frame's
                // top.
                mPrevHeadChildTop = childTop;
                return scrolledUp;
            }

            // scrim true fades the header to alpha 0, false fades it back to 1, and the toolbar
            // container is told the same state.
            private void scrim(IFixedToolbarContainer fixedToolbarContainer, View header, boolean scrim) {
                if (mCurrentScrim == scrim) {
                    return;
                }
                mCurrentScrim = scrim;
                float alpha = scrim ? 0.f : 1.f;
                ViewCompat.animate(header).alpha(alpha).setDuration(SCRIM_DURATION).start();
                fixedToolbarContainer.scrimToolBar(mCurrentScrim);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Each guard below exits without touching the header, toolbar or the saved first
                // visible item.
                if (!mViewModel.isOverHeadMode()) {
                    return;
                }

                if (!(view instanceof HeaderFooterListView)) {
                    return;
                }

                if (!(getActivity() instanceof IFixedToolbarContainer)) {
                    return;
                }

                IPagerItemView pagerItemView = currentPagerItemView();
                if (!(pagerItemView instanceof CChannelPagerItemView)) {
                    return;
                }

                CChannelPagerItemView channelPagerItemView = (CChannelPagerItemView) pagerItemView;
                HorizontalScrollView subChannelTitleView = channelPagerItemView.getSubChannelTitleView();

                IFixedToolbarContainer container = (IFixedToolbarContainer) getActivity();
                // Window coordinates, so it is compared against a header bottom that is also
                // measured in the window.
                int toolbarBottom = container.getToolbarBottomInWindowLocation();

                HeaderFooterListView listView = (HeaderFooterListView) view;
                int headerViewBottom;
                View header = listView.getHeaderViewContainer();

                // An attached header is measured on screen; a detached one falls back to the
                // bottom that the pager item recorded.
                if (header.isAttachedToWindow()) {
                    header.getLocationInWindow(mLocation);
                    headerViewBottom = mLocation[1] + header.getHeight();
                } else {
                    headerViewBottom = channelPagerItemView.getHeaderViewOriginalBottom();

                }
                // While the strip is shown, the list container's scrollY is added to the header
                // bottom used by the checks below.
                if (subChannelTitleView != null && subChannelTitleView.getVisibility() == View.VISIBLE) {
                    headerViewBottom += channelPagerItemView.getListContainerScrollY();
                }
                // This case applies while the header is the first item and still extends below the
                // toolbar. The header is shown unscrimmed, and the title bar gets alpha = |header
                // top| / (header height - toolbar height - status bar height). For example, 600,
                // 150 and 60 give 390, so a top of -195 yields 0.5.
                if (firstVisibleItem == 0 && headerViewBottom > toolbarBottom) {
                    // 这里显示 background，其实就是单独显示 header 中的“背景”
                    scrim(container, header, false);
                    float alpha = 1.f;
                    if (container.getToolbarBottomInWindowLocation() <= headerViewBottom) {

                        int offsetMax = header.getHeight() - container.getToolBarHeight()
                                - SystemUtil.getStatusBarHeight(getContext());
                        alpha = (float) Math.abs(header.getTop())/ (float) offsetMax;
                    }
                    if (getActivity() instanceof ITitleBarHandler) {
                        ((ITitleBarHandler) getActivity()).onAlphaChanged(alpha);
                    }
                    // This branch returns early, so the scrim-on, direction detection and alpha
                    // reset further down are skipped while the header is still below the toolbar.
                    channelPagerItemView.onListScroll(header.getTop());
                    if (subChannelTitleView != null && subChannelTitleView.getVisibility() == View.VISIBLE) {
                        channelPagerItemView.translateToShowSubChannelTitleView(header.getTop());
                    }
                    mPrevFirstVisibleItem = firstVisibleItem;
                    return;
                }
                // offMax is the header top at which header top plus header height equals
                // toolbarBottom, and transTop sits one strip height above it. With a toolbar
                // bottom of 200, a header of 500 and a strip of 100, offMax is -300 and transTop
                // is -400.
                if (subChannelTitleView != null && subChannelTitleView.getVisibility() == View.VISIBLE) {
                    int subTitleHeight = subChannelTitleView.getHeight();
                    Boolean scrollingUp = detectScrollDirection(listView, firstVisibleItem);
                    if (scrollingUp != null) {
                        int offMax = toolbarBottom - header.getHeight();
                        int transTop = offMax - subTitleHeight;
                        // A detached header defaults to one pixel above transTop, so it is handled
                        // as scrolled fully past.
                        int headerTop = transTop - 1;
                        if (header.isAttachedToWindow()) {
                            headerTop = header.getTop();
                        }
                        // Scrolling up past transTop hides the strip. If the strip is visible and
                        // its translationY is at least offMax, it animates from offMax to
                        // transTop; otherwise it snaps to transTop, unless the top animator is
                        // already running.
                        if (scrollingUp) {
                            if (headerTop < transTop) {
                                if (channelPagerItemView.isSubTitleVisible()
                                        && subChannelTitleView.getTranslationY() >= offMax) {
                                    channelPagerItemView.playSubTitleViewAnimation(transTop + subTitleHeight, transTop, false);
                                } else if (!channelPagerItemView.isTopAnimatorRunning()){
                                    channelPagerItemView.translateToHideSubChannelTitleView(transTop);
                                }
                            } else if (headerTop <= offMax) {
                                if (channelPagerItemView.isSubTitleVisible()) {
                                    channelPagerItemView.translateToShowSubChannelTitleView(headerTop);
                                } else {
                                    channelPagerItemView.playSubTitleViewAnimation(transTop, transTop + subTitleHeight, true);
                                }
                            } else {
                                channelPagerItemView.translateToShowSubChannelTitleView(headerTop);
                            }
                        } else {

                            // Scrolling down past transTop only animates the strip in if it is
                            // hidden. Between the limits, it moves only when its translationY is
                            // not already offMax. Above offMax, it follows the header.
                            if (headerTop < transTop) {
                                if (!channelPagerItemView.isSubTitleVisible()) {
                                    channelPagerItemView.playSubTitleViewAnimation(transTop, transTop + subTitleHeight, true);
                                }
                            } else if (headerTop <= offMax){
                                if (subChannelTitleView.getTranslationY() != offMax) {
                                    channelPagerItemView.translateToShowSubChannelTitleView(headerTop);
                                }
                            } else {
                                channelPagerItemView.translateToShowSubChannelTitleView(headerTop);
                            }
                        }

                    }
                }

                // Reaching here means the header is no longer first or no longer below the
                // toolbar, so any visible item turns the scrim on.
                boolean overScrolled = visibleItemCount > 0;

                scrim(container, header, overScrolled);

                // The pager item gets the header offset only while the header row is first;
                // otherwise it is told the first item is out of view.
                if (firstVisibleItem == 0) {
                    channelPagerItemView.onListScroll(header.getTop());
                } else {
                    channelPagerItemView.onListFirstItemInvisible();
                }

                // The title bar is forced fully opaque in either of two cases: the list is not
                // empty and the header is detached, or the header bottom lies between 0 and the
                // toolbar bottom.
                if ((!channelPagerItemView.isShowingEmptyList() && !header.isAttachedToWindow()
                        || headerViewBottom > 0 && headerViewBottom < toolbarBottom)
                        && getActivity() instanceof ITitleBarHandler) {
                    ((ITitleBarHandler) getActivity()).onAlphaChanged(1.f);
                }

                // Saved for the next call of detectScrollDirection.
                mPrevFirstVisibleItem = firstVisibleItem;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            // Reused for every getLocationInWindow call instead of allocating an array on each
            // scroll event.
            private int[] mLocation = new int[2];

        });

        // The determinator always returns true.
        channelContentView.setReadyForPullStartDeterminator(() -> true);

        // The channel title is hidden for this single-channel page.
        channelContentView.setChannelTitleVisible(false);
    }

    /**
     * Returns false when no pager item or no pull-to-refresh wrapper is bound yet; otherwise it
     * reports the wrapper's state.
     */
    public boolean isRefreshing() {
        if (mCurrentChannelPagerItemView == null) {
            return false;
        }

        if (mCurrentChannelPagerItemView.getPullToRefreshWrapper() == null) {
            return false;
        }

        return mCurrentChannelPagerItemView.getPullToRefreshWrapper().isRefreshing();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        // The title is looked up in the activity, not in this fragment's view. The click handler
        // reads the channel item at click time, so it uses the latest one in the view model.
        View title = getActivity().findViewById(ViewIds9.tv_title);
        if (title != null) {
            title.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    final ChannelItem item = mViewModel.channelItem();
                    // The channel's template decides whether tapping the title also refreshes.
                    boolean needRefreshingWhenClickTitleBar = ChannelTemplateManager.getInstance()
                            .getTemplate(item)
                            .needRefreshingWhenClickTitleBar(item);
                    scrollTop(item.id, needRefreshingWhenClickTitleBar);
                }
            });
        } else {
            // A missing title is reported through AssertUtil, and the view is still returned
            // without the click handler.
            AssertUtil.failWith("tv_title is null.");
        }

        return root;
    }

    @Override
    public void onLocalChannelConfirmed(@NonNull ChannelItem channelItem, boolean networkRequest) {
        super.onLocalChannelConfirmed(channelItem, networkRequest);

        // The view model is updated after the base class has handled the confirmed channel.
        mViewModel.onLocalChannelInfoUpdated(channelItem, networkRequest);
    }

    @Override
    public void onTabPagerChanged(RecyclableBundle event) {
        super.onTabPagerChanged(event);
        // Only a CChannelPagerItemView is rebound; other pager items leave the previously bound
        // one in mCurrentChannelPagerItemView.
        IPagerItemView view = currentPagerItemView();
        if (view instanceof CChannelPagerItemView) {
            if (mViewModel == null) {
                return;
            }
            mCurrentChannelPagerItemView = (CChannelPagerItemView) view;
            if (mOnStateChangedListener != null && mCurrentChannelPagerItemView.getPullToRefreshWrapper() != null) {
                mCurrentChannelPagerItemView.getPullToRefreshWrapper().setOnStateChangedListener(mOnStateChangedListener);
            }
            // The header stays enabled unless a template exists and disables it for this channel.
            boolean enableHeader = true;
            if (mPageTemplate != null) {
                enableHeader = mPageTemplate.enableHeader(mViewModel.channelItem());
            }
            mCurrentChannelPagerItemView.enableHeader(enableHeader);
            // For channels with sub-channels, a visible strip is added to the parallax back
            // layout's white list and a hidden one is removed. The context is cast to Activity for
            // this lookup.
            if (mViewModel.channelItem() != null && mViewModel.channelItem().hasSubChannel()) {
                ParallaxBackLayout parallaxBackLayout = ParallaxHelper.getBackLayout(((Activity) getContext()));

                if (parallaxBackLayout != null) {
                    View subTitleView = mCurrentChannelPagerItemView.getSubChannelTitleView();
                    if (subTitleView != null) {
                        if (subTitleView.getVisibility() == View.VISIBLE) {
                            parallaxBackLayout.addViewToWhiteList(subTitleView);
                        } else {
                            parallaxBackLayout.removeViewFromWhiteList(subTitleView);
                        }
                    }

                }
            }
        }
    }

    @Override
    public void parseArguments() {
        super.parseArguments();
        // The view model must be set before the live-data observer and the template lookup below,
        // which both read it.
        mViewModel = obtainActivityViewModel(getVMClass());

        mViewModel.getChannelItemLiveData().observe(
                this, channelItem -> {
                    // A local channel item received later is pushed into the controller's data
                    // service, which is cast to ChannelDataService; nothing happens before the
                    // controller exists.
                    if (mChannelContentController != null && channelItem.isLocalChannel()) {
                        ((ChannelDataService) mChannelContentController.getFeedsDataService())
                                .setLocalChannel(channelItem);
                    }
                }
        );

        mPageTemplate = ChannelTemplateManager.getInstance().getTemplate(mViewModel.channelItem());
    }

    @Override
    public void putPageArgs(View view) {
        super.putPageArgs(view);

        // Page args stop after the base args when there is no view model or no channel. Otherwise,
        // template extras are added first and then the channel name under c_name.
        if (mViewModel == null) {
            return;
        }
        ChannelItem channelItem = mViewModel.channelItem();
        if (channelItem == null) {
            return;
        }
        if (mPageTemplate != null) {
            mPageTemplate.putExtraPageArgsIfNeed(view, channelItem, mViewModel.getSource());
        }

        TrackerHelper.putPageArgs(view, "c_name", channelItem.name);
    }


    /**
     * Finds the tab for the channel id and switches to it, passing needRefresh through. It does
     * nothing while there is no controller.
     */
    public void scrollTop(long channelId, boolean needRefresh) {
        if (mChannelContentController != null) {
            int itemIndex = mChannelContentController.getChannelContentView().getTabByChannelId(channelId, false);

            mChannelContentController.getChannelContentView().switchToTab(itemIndex, true, needRefresh, false, true, null);
        }
    }

    /**
     * The listener is stored and applied to the current pager item and to pager items bound on
     * later tab changes.
     */
    public void setOnStateChangedListener(@Nullable AbsPullToRefreshView.OnStateChangedListener listener) {
        mOnStateChangedListener = listener;
        // A listener set before any pager item is bound is applied on the next tab change instead.
        if (mCurrentChannelPagerItemView != null && mCurrentChannelPagerItemView.getPullToRefreshWrapper() != null) {
            mCurrentChannelPagerItemView.getPullToRefreshWrapper().setOnStateChangedListener(mOnStateChangedListener);
        }
    }

    //==[Override-区] 根据业务决定是否对状态栏进行变换============================================

    @NonNull
    @Override
    public String bizPage() {
        // Page identifier for this fragment: "single_page_list".
        return "single_page_list";
    }

    @Override
    public void channelContentViewAdaptStatusBarIfNeeded() {
        // 单频道不需要
    }
}
