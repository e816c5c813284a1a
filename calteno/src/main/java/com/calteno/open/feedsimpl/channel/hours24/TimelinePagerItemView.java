/*
 * Shows a timeline-style feed channel page on top of the channel pager item view, adding a sticky
 * header with a date picker and filter labels. The constructor installs a timeline adapter factory
 * and a pull-state listener. initByChannelItem builds the sticky header, unless the channel
 * disables it, and wires in the date-click and filter-check listeners. Each NEW or LOCAL response
 * or failure updates the header card data, the top padding, sticky visibility and the first-page
 * listener. A filter change sets isRefreshByFilterLabelChanged and starts a manual pull; the next
 * response or failure callback reads that flag and then clears it. Scroll and layout events keep
 * the sticky header and the pull header's visibility in step with the list.
 */
package com.calteno.open.feedsimpl.channel.hours24;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.bean.channellist.FilterLabel;
import com.calteno.open.feeds.model.api.network.framework.NetConstDef;
import com.calteno.open.feeds.model.api.service.article.ChannelRefreshType;
import com.calteno.open.feeds.model.api.service.article.response.InfoFlowResponse;
import com.calteno.open.feeds.ui.base.list.BaseFeedsAdapter;
import com.calteno.open.feeds.ui.base.list.FeedsListEmptyView;
import com.calteno.open.feeds.ui.base.list.ICardStyleProcessor;
import com.calteno.open.feeds.ui.base.list.IFeedsAdapterFactory;
import com.calteno.open.feeds.ui.base.pullrefresh.AbsFeedsPullToRefreshListView;
import com.calteno.open.feeds.ui.biz.pullrefresh.header.PullToRefreshHeaderView;
import com.calteno.open.feeds.ui.common.FeedsListStateView;
import com.calteno.open.feeds.ui.common.pulltorefresh.AbsPullToRefreshView;
import com.calteno.open.feedsimpl.channel.pager.CChannelPagerItemView;
import com.calteno.open.feedsimpl.channel.pager.CFeedsListStateView;
import com.calteno.open.feedsimpl.channel.pager.IChannelPagerItemHeaderAnimListener;
import com.calteno.open.feedsimpl.channel.pager.IChannelPagerItemHeaderExtension;
import com.calteno.open.feedsimpl.channel.single.SingleChannelItem;
import com.calteno.open.feedsimpl.channel.widget.refresh.CFeedsPullToRefreshListView;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CollectionUtils;
import unnamed.ColorResources;
import unnamed.ChannelInitConfig;
import unnamed.DimenResIds;
import unnamed.FeedItemWrapper;
import unnamed.TrackerLogger;
import unnamed.CardDividerStyleProcessor;
import unnamed.TimelineCardBinder;
import unnamed.DatePickerHelper;
import unnamed.TimelineChannelRef;
import unnamed.DefaultChannelList;
import unnamed.ResHelper;
import unnamed.TimelineStickyHeader;
import unnamed.PagerHeaderExtension;
import unnamed.SiteLogoPostHandler;
import unnamed.DateFilterUtils;

public class TimelinePagerItemView extends CChannelPagerItemView {

    /**
     * Every method here, and in the nested classes through their own copies of this field, first
     * checks this field. When AndroidInstantRuntime.support reports the method's key as supported,
     * the arguments are passed to ipc$dispatch and the rest of the body is skipped. Non-void
     * methods return the dispatched result cast to their return type.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    private static final String TAG = TimelinePagerItemView.class.getSimpleName();

    /**
     * Sentinel meaning that no pull-to-refresh mode has been recorded; mOriginalPullToRefreshMode
     * starts with this value.
     */
    private static final int INVALID_PULL_TO_REFRESH_MODE = -1;

    // 用户选择过滤的时候，下拉状态
    private boolean isRefreshByFilterLabelChanged;
    private int mOriginalPullToRefreshMode = INVALID_PULL_TO_REFRESH_MODE;

    /**
     * Holds -1 until the first NEW or LOCAL response records the pull view's own top padding.
     * Later responses add the date widget height to this saved base, not to the already adjusted
     * padding, so the height is never added twice.
     */
    private int mOriginalPaddingTop = -1;

    /**
     * Created only in initByChannelItem when isStickyEnable returns true, so it stays null for
     * single channel scenes 2 and 3 and every use is null-checked.
     */
    @Nullable
    private TimelineStickyHeader mTimelineStickyHandler;
    /**
     * Assigned in onCreatePullToRefresh only when the list's header is a PullToRefreshHeaderView;
     * otherwise it stays null and setRefreshHeaderViewVisible does nothing.
     */
    private PullToRefreshHeaderView mPullToRefreshHeaderView;

    /**
     * Remembered so that enableHeader can hand the same listener to the header extension again
     * after the header is re-enabled.
     */
    @Nullable
    private IChannelPagerItemHeaderAnimListener mChannelPagerItemHeaderAnimListener;
    /**
     * Outer listener, told about new filter labels by mFilterCheckChangedListener just before the
     * filter-driven refresh starts.
     */
    @Nullable
    private IOnFilterCheckChangedListener mOnFilterCheckChangedListener;

    /**
     * Receives first-page success from onArticleDataResponse and failure from onRequestFailure,
     * and only for NEW or LOCAL loads.
     */
    @Nullable
    private OnFirstTimeGetOrRefreshDataListener mOnFirstTimeGetOrRefreshDataListener;

    /**
     * Created lazily on the first date click and reused for later clicks.
     */
    private DatePickerHelper mTimePickerHelper;

    public TimelinePagerItemView(Context context, final ChannelInitConfig channelInitConfig, IObserver observer) {
        super(context, channelInitConfig, observer);

        // Replaces the inherited factory, so adapters get timeline card binding and divider
        // styling.
        this.mFeedsAdapterFactory = new FeedsAdapterFactory();

        setBackgroundColor(ResHelper.getColor(ColorResources.common_bg_hard_color));

        // The sticky header's filter control is enabled only while the pull view is back in RESET
        // state, so labels cannot be changed during a pull or refresh. The filter listener turns
        // the control off before a refresh, and this callback turns it back on.
        if (mPullToRefreshView != null) {
            mPullToRefreshView.setOnStateChangedListener(new AbsPullToRefreshView.OnStateChangedListener() {

                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void onStateChanged(AbsPullToRefreshView.State oldState, AbsPullToRefreshView.State newState) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "20682")) {
                        ipChange.ipc$dispatch("20682", new Object[]{this, oldState, newState});
                        return;
                    }
                    if (mTimelineStickyHandler != null) {
                        mTimelineStickyHandler.setFilterEnabled(newState == AbsPullToRefreshView.State.RESET);
                    }
                }
            });
        }
    }

    /**
     * Returns false only for a SingleChannelItem whose scene is 2 or 3. For example, scene 1 gives
     * true, scene 3 gives false, and any item that is not a SingleChannelItem gives true.
     */
    private boolean isStickyEnable(ChannelItem channelItem) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21738")) {
            return ((Boolean) ipChange.ipc$dispatch("21738", new Object[]{this, channelItem})).booleanValue();
        }
        // single channel scenes 2 and 3 have no sticky header
        if (channelItem instanceof SingleChannelItem) {
            int scene = ((SingleChannelItem) channelItem).singleChannelScene;
            return scene != 2
                && scene != 3;
        }
        return true;
    }

    /**
     * Uses INVISIBLE rather than GONE, so the header keeps its space in the layout while hidden.
     */
    private void setRefreshHeaderViewVisible(boolean visible) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22642")) {
            ipChange.ipc$dispatch("22642", new Object[]{this, Boolean.valueOf(visible)});
            return;
        }
        if (mPullToRefreshHeaderView != null) {
            mPullToRefreshHeaderView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * A non-empty label selection is reported as "daily_select_btn". Clearing the selection is
     * reported as "cancel_dailyselect_btn".
     */
    private void statFilterClick(boolean isSelection) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22715")) {
            ipChange.ipc$dispatch("22715", new Object[]{this, Boolean.valueOf(isSelection)});
            return;
        }
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.setModule("feeds");
        clickEvent.setElement(isSelection ? "daily_select_btn" : "cancel_dailyselect_btn");
        Seer.getTracker().click(clickEvent);
    }

    /**
     * "tabid" is added only when the channel item and its owning channel type are both present.
     * "cid" and "date" are always sent.
     */
    private void statSelectDate(String dateStr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22806")) {
            ipChange.ipc$dispatch("22806", new Object[]{this, dateStr});
            return;
        }
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.setModule("calendar_mdl");
        clickEvent.setElement("calendar_btn");
        Map<String, String> bizArgs = new HashMap<>(8);
        if (getChannelItem() != null && getChannelItem().getChannelTypeBelongsTo() != null) {
            bizArgs.put("tabid", String.valueOf(getChannelItem().getChannelTypeBelongsTo().type));
        }
        bizArgs.put("cid", String.valueOf(getChannelId()));
        bizArgs.put("date", dateStr);
        clickEvent.setBizArgs(bizArgs);
        Seer.getTracker().click(clickEvent);
    }

    /**
     * Same state view as the base one, except that a single channel item's empty view loses its
     * background when there is no content.
     */
    @Override
    public FeedsListStateView buildFeedsListStateView(Context context, IObserver articleDataEventIObserver, int channelId, boolean isDarkTheme) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21266")) {
            return (FeedsListStateView) ipChange.ipc$dispatch("21266", new Object[]{this, context, articleDataEventIObserver, Integer.valueOf(channelId), Boolean.valueOf(isDarkTheme)});
        }
        return new CFeedsListStateView(context, articleDataEventIObserver, channelId, isDarkTheme) {

            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onNoContent() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "20751")) {
                    ipChange.ipc$dispatch("20751", new Object[]{this});
                    return;
                }
                // super.onNoContent runs first, so the background is cleared after the base class
                // has set up the empty view.
                super.onNoContent();
                if (TimelinePagerItemView.this.mChannelItem instanceof SingleChannelItem && mEmptyResponseView != null) {
                    mEmptyResponseView.setBackground(null);
                }
            }
        };
    }

    /**
     * The empty view fills the list with a DefaultChannelList item, whatever itemType is asked
     * for.
     */
    @NonNull
    @Override
    public View createFeedsListEmptyView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21488")) {
            return (View) ipChange.ipc$dispatch("21488", new Object[]{this});
        }
        return new FeedsListEmptyView(getContext(), this) {

            private static transient /* synthetic */ IpChange $ipChange;

            @NonNull
            @Override
            public FeedItemWrapper createEmptyItem(int itemType) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "20861")) {
                    return (FeedItemWrapper) ipChange.ipc$dispatch("20861", new Object[]{this, Integer.valueOf(itemType)});
                }
                return new DefaultChannelList();
            }
        };
    }

    /**
     * onArticleDataResponse and setChannelPagerItemHeaderAnimListener check mHeaderExtension for
     * this type before pushing data or the listener into it.
     */
    @NonNull
    @Override
    public IChannelPagerItemHeaderExtension createHeaderExtension() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21569")) {
            return (IChannelPagerItemHeaderExtension) ipChange.ipc$dispatch("21569", new Object[]{this});
        }
        return new PagerHeaderExtension();
    }

    @Override
    public void destroyTabView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21579")) {
            ipChange.ipc$dispatch("21579", new Object[]{this});
            return;
        }
        // Base teardown runs first, then the sticky header is detached from the list.
        super.destroyTabView();

        if (mTimelineStickyHandler != null) {
            mTimelineStickyHandler.detach();
        }
    }

    /**
     * Enabling again reapplies the stored animation listener to the extension. Disabling leaves
     * the stored listener in place for a later enable.
     */
    @Override
    public void enableHeader(boolean enabled) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21615")) {
            ipChange.ipc$dispatch("21615", new Object[]{this, Boolean.valueOf(enabled)});
            return;
        }
        super.enableHeader(enabled);
        if (enabled) {
            setChannelPagerItemHeaderAnimListener(mChannelPagerItemHeaderAnimListener);
        }
    }

    /**
     * Returns the sticky header's current labels, or null when this channel has no sticky header.
     */
    @Nullable
    public List<FilterLabel> getCurrentFilterLabels() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21661")) {
            return (List) ipChange.ipc$dispatch("21661", new Object[]{this});
        } else if (mTimelineStickyHandler != null) {
            return mTimelineStickyHandler.getFilterLabels();
        } else {
            return null;
        }
    }

    @Override
    public void initByChannelItem(ChannelItem channelItem) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21671")) {
            ipChange.ipc$dispatch("21671", new Object[]{this, channelItem});
            return;
        }

        // The sticky header is built before super.initByChannelItem runs, so it already exists
        // during the superclass's initialization. The last argument tells it whether the item is a
        // single channel.
        if (isStickyEnable(channelItem)) {
            mTimelineStickyHandler = new TimelineStickyHeader(mListView, this, channelItem instanceof SingleChannelItem);
            mTimelineStickyHandler.setTopDateClickListener(mDateClickListener);
            mTimelineStickyHandler.setFilterCheckListener(mFilterCheckChangedListener);
        }
        super.initByChannelItem(channelItem);
    }

    @Override
    public void onArticleDataResponse(@NonNull InfoFlowResponse infoFlowResponse) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21848")) {
            ipChange.ipc$dispatch("21848", new Object[]{this, infoFlowResponse});
            return;
        }
        // The base class handles the response first; the timeline additions below read the adapter
        // state it leaves behind.
        super.onArticleDataResponse(infoFlowResponse);

        // Only NEW and LOCAL loads update the header data, padding and sticky state. Responses
        // with any other channel method skip this block but still clear the filter flag at the
        // end.
        if (infoFlowResponse.channelMethod == NetConstDef.ChannelMethodType.NEW
            || infoFlowResponse.channelMethod == NetConstDef.ChannelMethodType.LOCAL) {
            if (mBaseFeedsAdapter.getChannelRefProxy() instanceof TimelineChannelRef) {
                TimelineChannelRef channelRef = (TimelineChannelRef) mBaseFeedsAdapter.getChannelRefProxy();
                List<FeedItemWrapper> feedItemWrappers = channelRef.getHeaderCardDataList();
                // The first argument is true when the header card list is non-empty. The second is
                // true only for a NEW load, so a LOCAL load reports false.
                if (mOnFirstTimeGetOrRefreshDataListener != null) {
                    mOnFirstTimeGetOrRefreshDataListener.onGetFirstPageData(
                        !CollectionUtils.isCollectionEmpty(feedItemWrappers),
                        infoFlowResponse.channelMethod == NetConstDef.ChannelMethodType.NEW
                    );
                }
                if (this.mHeaderExtension instanceof PagerHeaderExtension) {
                    ((PagerHeaderExtension) this.mHeaderExtension).updateData(feedItemWrappers);
                }
            }

            // Adds room for the top date widget only when the adapter has items. For example, with
            // a saved padding of 20 and a widget height of 40, a filled list gets 60 and an empty
            // list gets 20. Left, right and bottom padding are forced to 0.
            if (isStickyEnable(getChannelItem()) && (this.mPullToRefreshView != null)) {
                if (mOriginalPaddingTop == -1) {
                    mOriginalPaddingTop = mPullToRefreshView.getPaddingTop();
                }
                int paddingTop = mOriginalPaddingTop;
                if (mBaseFeedsAdapter.getCount() > 0) {
                    paddingTop += ResHelper.getDimenAsInt(DimenResIds.iflow_timeline_top_date_widget_height);
                }
                mPullToRefreshView.setPadding(0, paddingTop, 0, 0);
            }

            // Unsuppresses the sticky header, then shows it only when distinctUpdateCount is above
            // 0. A count of 0 calls hideSticky.
            if (mTimelineStickyHandler != null) {
                mTimelineStickyHandler.setSuppressed(false);
                if (infoFlowResponse.distinctUpdateCount > 0) {
                    mTimelineStickyHandler.show();
                } else {
                    mTimelineStickyHandler.hideSticky();
                }
            }
        }
        // Cleared after every response, whatever the channel method, so the filter flag never
        // carries over to a later load.
        isRefreshByFilterLabelChanged = false;
    }

    @Override
    public void onChannelOffline() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21946")) {
            ipChange.ipc$dispatch("21946", new Object[]{this});
            return;
        }
        // An offline channel also hides the sticky header, on top of the base handling.
        super.onChannelOffline();
        if (mTimelineStickyHandler != null) {
            mTimelineStickyHandler.hide();
        }
    }

    /**
     * Lets the sticky header recompute its position after a configuration change; does nothing
     * without a sticky header.
     */
    public void onConfigurationChanged() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22020")) {
            ipChange.ipc$dispatch("22020", new Object[]{this});
        } else if (mTimelineStickyHandler != null) {
            mTimelineStickyHandler.resetPosition();
        }
    }

    @Override
    public AbsFeedsPullToRefreshListView onCreatePullToRefresh() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22057")) {
            return (AbsFeedsPullToRefreshListView) ipChange.ipc$dispatch("22057", new Object[]{this});
        }
        // Keeps the base list. When its header is a PullToRefreshHeaderView, saves the header for
        // visibility toggling and applies the theme's refresh-toast background and text colours.
        AbsFeedsPullToRefreshListView pullToRefreshListView = super.onCreatePullToRefresh();

        if (pullToRefreshListView instanceof CFeedsPullToRefreshListView) {
            CFeedsPullToRefreshListView feedsPullToRefreshListView = (CFeedsPullToRefreshListView) pullToRefreshListView;
            if (feedsPullToRefreshListView.getHeader() instanceof PullToRefreshHeaderView) {
                mPullToRefreshHeaderView = (PullToRefreshHeaderView) feedsPullToRefreshListView.getHeader();
                mPullToRefreshHeaderView.getHeaderProgressView().setTipsBackgroundResId(ColorResources.theme_refresh_toast_background_color);
                mPullToRefreshHeaderView.getHeaderProgressView().setTipsTextResId(ColorResources.theme_refresh_toast_text_color);
            }
        }
        return pullToRefreshListView;
    }

    /**
     * Asks the sticky header to refresh its filter display; does nothing without a sticky header.
     */
    public void onFilterLabelChanged() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22086")) {
            ipChange.ipc$dispatch("22086", new Object[]{this});
        } else if (mTimelineStickyHandler != null) {
            mTimelineStickyHandler.refresh();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22143")) {
            ipChange.ipc$dispatch("22143", new Object[]{this, Boolean.valueOf(changed), Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(r), Integer.valueOf(b)});
            return;
        }
        // After each layout pass, the sticky header is resynced with the list's first visible
        // position, since layout can move rows without a scroll callback.
        super.onLayout(changed, l, t, r, b);
        if (mTimelineStickyHandler != null && mListView != null) {
            mTimelineStickyHandler.onListScrolled(mListView, mListView.getFirstVisiblePosition());
        }
    }

    @Override
    public void onRequestFailure(@NonNull InfoFlowResponse infoFlowResponse) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22246")) {
            ipChange.ipc$dispatch("22246", new Object[]{this, infoFlowResponse});
            return;
        }
        // The base class handles the failure first. Only NEW and LOCAL failures notify the
        // first-page listener.
        super.onRequestFailure(infoFlowResponse);
        if (infoFlowResponse.channelMethod == NetConstDef.ChannelMethodType.NEW
            || infoFlowResponse.channelMethod == NetConstDef.ChannelMethodType.LOCAL) {
            if (mOnFirstTimeGetOrRefreshDataListener != null) {
                mOnFirstTimeGetOrRefreshDataListener.onGetFirstPageDataFailure();
            }

            // When a filter change started the failed refresh, the filter button goes back to its
            // last selection state, so the shown labels match the data still on screen.
            if (isRefreshByFilterLabelChanged && mTimelineStickyHandler != null) {
                TrackerLogger.error("feeds", "time_line")
                    .message("onRequestFailure, resetFilterBtnToLastSelectionState")
                    .log();
                mTimelineStickyHandler.resetFilterButton();
            }
        }
        // Cleared for every failure, so a later non-filter refresh is not treated as
        // filter-driven.
        isRefreshByFilterLabelChanged = false;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22261")) {
            ipChange.ipc$dispatch("22261", new Object[]{this, absListView, Integer.valueOf(firstVisibleItem), Integer.valueOf(visibleItemCount), Integer.valueOf(totalItemCount)});
            return;
        }
        super.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        // The pull header is visible only when position 0 is first and its top is not above the
        // list top. For example, first item 0 with child top -5 hides it, top 0 shows it, and
        // first item 3 hides it. A missing child 0 also shows it.
        if (firstVisibleItem <= 0) {
            View firstVisibleView = mListView.getChildAt(0);
            if (firstVisibleView != null && firstVisibleView.getTop() < 0) {
                setRefreshHeaderViewVisible(false);
            } else {
                setRefreshHeaderViewVisible(true);
            }
        } else {
            setRefreshHeaderViewVisible(false);
        }

        if (mTimelineStickyHandler != null) {
            mTimelineStickyHandler.onListScrolled(absListView, firstVisibleItem);
        }
    }

    /**
     * Without a channel item, nothing opens and no click is reported.
     */
    public void onSelectedDate(Date date) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22368")) {
            ipChange.ipc$dispatch("22368", new Object[]{this, date});
            return;
        }
        ChannelItem channelItem = getChannelItem();
        if (channelItem == null) {
            return;
        }
        // The date is formatted with year-month-day digits; this string becomes specifiedDate and
        // is also reported by statSelectDate.
        String dateStr = DateFilterUtils.formatDateWithPattern(date, "yyyy-MM-dd");
        TrackerLogger.info("feeds", "time_line")
            .message("onSelectedDate: " + dateStr + ", open single channel activity")
            .log();
        // Opens the single channel page for the same channel id and type, titled with the
        // formatted date and given "feeds" as its source.
        CRouter.postcardForPath("/channel/single")
            .withString("channelId", String.valueOf(channelItem.id))
            .withString("channelType", String.valueOf(channelItem.channelType))
            .withString("channelName", DateFilterUtils.formatDate(date))
            .withString("specifiedDate", dateStr)
            .withString("toc_source_id", "feeds")
            .navigation();

        statSelectDate(dateStr);
    }

    /**
     * Reverses the sticky header's arrow animation when the picker closes; paired with
     * onTimePickDialogShown.
     */
    public void onTimePickDialogDismiss() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22383")) {
            ipChange.ipc$dispatch("22383", new Object[]{this});
        } else if (mTimelineStickyHandler != null) {
            mTimelineStickyHandler.playArrowAnimation(false);
        }
    }

    /**
     * Plays the sticky header's arrow animation forward when the picker opens.
     */
    public void onTimePickDialogShown() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22444")) {
            ipChange.ipc$dispatch("22444", new Object[]{this});
        } else if (mTimelineStickyHandler != null) {
            mTimelineStickyHandler.playArrowAnimation(true);
        }
    }

    public void scrollToTopAndRefresh() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22464")) {
            ipChange.ipc$dispatch("22464", new Object[]{this});
            return;
        }
        // Scrolls to the top before starting an AUTO_PASSIVELY pull, so the refresh starts from
        // the list's top.
        scrollToTop();
        startPull(ChannelRefreshType.AUTO_PASSIVELY, 3);
    }

    /**
     * The listener is stored even when the extension is not a PagerHeaderExtension, so
     * enableHeader can apply it later.
     */
    public void setChannelPagerItemHeaderAnimListener(@Nullable IChannelPagerItemHeaderAnimListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22469")) {
            ipChange.ipc$dispatch("22469", new Object[]{this, listener});
            return;
        }
        this.mChannelPagerItemHeaderAnimListener = listener;
        if (mHeaderExtension instanceof PagerHeaderExtension) {
            ((PagerHeaderExtension) mHeaderExtension).setAnimListener(listener);
        }
    }

    /**
     * Enables or disables only the inner refreshable list view; nothing changes when the pull view
     * or its list is null.
     */
    public void setFeedsListViewEnable(boolean enabled) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22501")) {
            ipChange.ipc$dispatch("22501", new Object[]{this, Boolean.valueOf(enabled)});
            return;
        }
        if (mPullToRefreshView != null && mPullToRefreshView.getRefreshableView() != null) {
            mPullToRefreshView.getRefreshableView().setEnabled(enabled);
        }
    }

    public void setOnFilterCheckChangedListener(@Nullable IOnFilterCheckChangedListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22585")) {
            ipChange.ipc$dispatch("22585", new Object[]{this, listener});
            return;
        }
        mOnFilterCheckChangedListener = listener;
    }

    public void setOnFirstTimeGetOrRefreshDataListener(@Nullable OnFirstTimeGetOrRefreshDataListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22602")) {
            ipChange.ipc$dispatch("22602", new Object[]{this, listener});
            return;
        }
        mOnFirstTimeGetOrRefreshDataListener = listener;
    }

    /**
     * Forwards the margin to the sticky header as its top offset; it has no effect when this
     * channel has no sticky header.
     */
    public void setStickTopMargin(int topMargin) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "22691")) {
            ipChange.ipc$dispatch("22691", new Object[]{this, Integer.valueOf(topMargin)});
            return;
        }
        if (mTimelineStickyHandler != null) {
            mTimelineStickyHandler.setTopOffset(topMargin);
        }
    }

    /**
     * Supplies the adapter and card style processor for this page; the constructor installs it as
     * mFeedsAdapterFactory.
     */
    public class FeedsAdapterFactory implements IFeedsAdapterFactory {

        private static transient /* synthetic */ IpChange $ipChange;

        public FeedsAdapterFactory() {
        }

        @NonNull
        @Override
        public BaseFeedsAdapter createCardListAdapter(Context context, ChannelType channelType, long channelId, IObserver articleDataEventIObserver) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "20988")) {
                return (BaseFeedsAdapter) ipChange.ipc$dispatch("20988", new Object[]{this, context, channelType, Long.valueOf(channelId), articleDataEventIObserver});
            }
            // Each adapter gets a new CardDividerStyleProcessor from createCardStyleProcessor and
            // a TimelineCardBinder as its card-binding post handler.
            BaseFeedsAdapter baseFeedsAdapter = new BaseFeedsAdapter(context, articleDataEventIObserver, createCardStyleProcessor()) {
            };
            TimelineCardBinder timelineCardBinder = new TimelineCardBinder(context, articleDataEventIObserver);
            // Timeline binding is turned on only when SiteLogoPostHandler reports site logos as
            // enabled.
            timelineCardBinder.setTimelineEnabled(SiteLogoPostHandler.isSiteLogoEnabled());
            baseFeedsAdapter.setCardBindingPostHandler(timelineCardBinder);

            return baseFeedsAdapter;
        }

        @NonNull
        @Override
        public ICardStyleProcessor createCardStyleProcessor() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "21105")) {
                return (ICardStyleProcessor) ipChange.ipc$dispatch("21105", new Object[]{this});
            }
            return new CardDividerStyleProcessor();
        }
    }

    /**
     * Built by Java field initialization, which runs after the superclass constructor and before
     * the constructor body. initByChannelItem hands it to the sticky header as the top-date click
     * handler.
     */
    private final View.OnClickListener mDateClickListener = new View.OnClickListener() {

        private static transient /* synthetic */ IpChange $ipChange;

        // A picked date goes straight to onSelectedDate, which opens the single channel page for
        // that day.
        private void onDatePicked(Date date, View view) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "20475")) {
                ipChange.ipc$dispatch("20475", new Object[]{this, date, view});
                return;
            }
            onSelectedDate(date);
        }

        // Forwards the dialog's shown event to onTimePickDialogShown to start the arrow animation.
        private void onDialogShown(DialogInterface dialogInterface) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "20514")) {
                ipChange.ipc$dispatch("20514", new Object[]{this, dialogInterface});
                return;
            }
            onTimePickDialogShown();
        }

        // Forwards the dialog's dismiss event to onTimePickDialogDismiss to reverse the arrow
        // animation.
        private void onDialogDismissed(DialogInterface dialogInterface) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "20534")) {
                ipChange.ipc$dispatch("20534", new Object[]{this, dialogInterface});
                return;
            }
            onTimePickDialogDismiss();
        }

        @Override
        public void onClick(View view) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "20571")) {
                ipChange.ipc$dispatch("20571", new Object[]{this, view});
                return;
            }
            // The helper is created on the first click only; later clicks reuse it to show the
            // picker.
            if (mTimePickerHelper == null) {
                mTimePickerHelper = new DatePickerHelper();
            }
            // The picker's date, shown and dismissed callbacks come back into this view's own
            // methods.
            mTimePickerHelper.showTimePicker(
                TimelinePagerItemView.this,
                (date, view1) -> onDatePicked(date, view1), (dialogInterface) -> onDialogShown(dialogInterface), (dialogInterface) -> onDialogDismissed(dialogInterface)
            );
        }
    };

    /**
     * Given to the sticky header in initByChannelItem; it turns a label change into a manual
     * refresh of this page.
     */
    private final IOnFilterCheckChangedListener mFilterCheckChangedListener = new IOnFilterCheckChangedListener() {

        private static transient /* synthetic */ IpChange $ipChange;

        @Override
        public void onFilterCheckChanged(@NonNull List<FilterLabel> filterLabels) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "20626")) {
                ipChange.ipc$dispatch("20626", new Object[]{this, filterLabels});
            } else if (mPullToRefreshView != null && !mPullToRefreshView.isRefreshing()) {
                if (mTimelineStickyHandler != null) {
                    // Filters are disabled until the pull state returns to RESET, when the
                    // constructor's state listener turns them back on.
                    mTimelineStickyHandler.setFilterEnabled(false);
                }
                TrackerLogger.info("feeds", "time_line")
                    .message("OnFilterCheckChangedListener, start refresh")
                    .log();
                if (mOnFilterCheckChangedListener != null) {
                    mOnFilterCheckChangedListener.onFilterCheckChanged(filterLabels);
                }
                // Reported as a selection when the new label list is non-empty, and as a cancel
                // when it is empty.
                statFilterClick(!CollectionUtils.isCollectionEmpty(filterLabels));
                // The flag must be set before startPull, because onArticleDataResponse and
                // onRequestFailure read it and then clear it.
                isRefreshByFilterLabelChanged = true;
                scrollToTop();
                startPull(ChannelRefreshType.MANUAL, 3);
            } else {
                TrackerLogger.info("feeds", "time_line")
                    .message("OnFilterCheckChangedListener, isRefreshing or mPullToRefreshView is null, do nothing, mPullToRefreshView is null: " + (mPullToRefreshView == null))
                    .log();
            }
        }
    };
}
