/*
 * Hosts a channel-based feed screen as a vertical stack: a container for the channel title strip,
 * an optional divider, and a ChannelPagerView whose pages come from a ChannelPagerAdapter.
 * inflateContent builds or rebuilds that stack from a channel list, and until it has run most
 * getters return null, -1 or empty, while listener setters hold their values in fields that it
 * applies later. Events from the adapter and pager reach handleEvent, which moves the title strip,
 * adds channel ids and types to the event bundle and passes anything it does not consume on to
 * mUiObserver. Edits to the channel list go through updateChannelItems, whose call to
 * refreshChannelTitleItems sets the shared edit fields that refreshChannelContentItems later
 * reads. Lifecycle calls, refresh requests and commands are routed to the current tab's
 * IPagerItemView.
 */
package com.calteno.open.feeds.ui.biz;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.service.article.ChannelRefreshType;
import com.calteno.open.feeds.model.api.service.article.response.InfoFlowResponse;
import com.calteno.open.feeds.ui.base.pager.AbsPagerItemView;
import com.calteno.open.feeds.ui.base.pager.IPagerItemView;
import com.calteno.open.feeds.ui.biz.pager.ChannelPagerView;
import com.calteno.open.feeds.ui.biz.title.ChannelTitleView;
import com.calteno.open.feeds.ui.biz.title.IChannelTitleViewFactory;
import com.calteno.open.feeds.ui.common.pulltorefresh.AbsPullToRefreshListView;
import com.calteno.open.feeds.ui.common.pulltorefresh.AbsPullToRefreshView;
import com.calteno.open.feeds.ui.framework.pager.TabPager;
import com.calteno.open.feeds.ui.framework.pager.TabPagerListener;
import com.calteno.open.feeds.ui.framework.tab.ITabViewScrollListener;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.theme.inflate.IThemeObserver;

import java.util.Collections;
import java.util.List;

import unnamed.ChannelPagerAdapter;
import unnamed.ChannelItemUtil;
import unnamed.ColorRes2;
import unnamed.CollectionUtils3;
import unnamed.DimenIds;
import unnamed.EventKeys;
import unnamed.FeedsUiEntryImpl;
import unnamed.Logger4;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.VideoCacheManager;

/**
 * This view is passed as the observer to both the pager adapter and the ChannelPagerView in
 * inflateContent, so their events reach handleEvent first. It also answers processCommand by
 * delegating to the current tab and takes theme updates through onThemeChanged.
 */
public class ChannelContentView extends LinearLayout implements IObserver, IProcessor, IThemeObserver {
    /**
     * Each method that starts with the AndroidInstantRuntime.support check passes its arguments to
     * this static hook's ipc$dispatch when the check accepts that method's key, then returns the
     * hook's result instead of running its own body. While the hook is unset, every body runs
     * normally.
     */
    private static transient IpChange $ipChange;
    public static final String TAG = ChannelContentView.class.getSimpleName();
    private static final int PAGER_ITEM_CACHE_COUNT = 1;

    /**
     * Built by createDividerView during inflateContent. The base version of that method returns
     * null, so this stays null and no divider is added unless createDividerView returns a view.
     */
    public View mDividerView;
    /**
     * Created once in the constructor. inflateContent empties it and adds it back as the first
     * child, so the title strip always sits above the divider and the pager.
     */
    public FrameLayout mChannelTitleContainer;
    /**
     * channel内容 控件
     */
    public ChannelPagerAdapter mChannelContentAdapter;
    /**
     * Both this field and mChannelTitleView are replaced with new instances on each
     * inflateContent, so references taken by callers before a re-inflate point to the old views.
     */
    public ChannelPagerView mChannelPagerView;
    public ChannelTitleView mChannelTitleView;
    /**
     * Receives every event that handleEvent does not consume, plus the events dispatched by
     * sendRefreshCurrentTabEvent, notifyContainerChannelChanged and updateChannelAdapterData. The
     * single-argument constructor leaves it null.
     */
    public IObserver mUiObserver;
    @NonNull
    public IChannelTitleViewFactory mChannelTitleViewFactory;
    /**
     * This field and the pull listeners below hold values given before the adapter exists.
     * inflateContent passes them to the new adapter.
     */
    public AbsListView.OnScrollListener mListScrollListener;
    /**
     * This field and the next four are shared edit state. refreshChannelTitleItems writes them,
     * and refreshChannelContentItems reads them, returning early unless mIsEditChanged is true.
     * That means the title refresh must run first for the same edit.
     */
    public boolean mIsEditChanged;
    public List<ChannelItem> mChannelItems;
    public List<ChannelItem> mSubChannelItems;
    public boolean mIsChannelItemSub;
    public int mEditCurTab;
    /**
     * Set to true only in onFirstShown. Until then onBottomTabClick does nothing.
     */
    public boolean mTabSelected;
    public boolean mEnableChannelEdit = true;
    public AbsPullToRefreshView.OnPullDownProgressListener mPullDownProgressListener;
    public AbsPullToRefreshListView.ReadyForPullStartDeterminator mReadyForPullStartDeterminator;
    /**
     * Consulted first by the six-argument switchToTab. A true result from it stops the whole
     * switch, including the bundle handoff.
     */
    public OnSwitchToTabInterceptor mOnSwitchToTabInterceptor;
    /**
     * Makes the first tab change after construction request its content check with AUTO_PASSIVELY,
     * and later changes use AUTO_ACTIVELY. onTabPagerChange clears it.
     */
    public boolean mFirstTabChangedAfterStartUp = true;
    /**
     * Kept so that inflateContent can hide a newly built title view and divider when
     * setChannelTitleVisible(false) was called earlier.
     */
    public boolean mChannelTitleVisible = true;
    @Nullable
    private TabPagerListener mTabPagerListener;
    /**
     * Read only by inflateContent, which passes it to the adapter. A later setGestureMode call
     * therefore takes effect on the next inflate.
     */
    private int mGestureMode = 3;
    /**
     * Set when onThemeChanged arrives while the view is detached. onAttachedToWindow clears it and
     * runs the theme update then.
     */
    private boolean mThemeChangedAfterDetachedFromWindow;

    /**
     * Read by onTabPagerChange to decide whether a page change schedules a content check.
     */
    private boolean mAutoCheckContentUpdateWhenPageChanged = true;
    /**
     * Stored so that inflateContent can attach it to each new ChannelPagerView, not just the
     * current one.
     */
    private TabPager.TabScrollChangedListener mTabScrollChangedListener;

    /**
     * Fired by inflateContent right after the new pager view is constructed, before its listeners
     * are set and before it is added to the layout.
     */
    private OnChannelPagerViewCreateListener mOnChannelPagerViewCreateListener;

    public ChannelContentView(Context context) {
        // Uses no UI observer and takes the title view factory from FeedsUiEntryImpl's shared
        // instance.
        this(context, null, FeedsUiEntryImpl.obtainInstance().getChannelTitleViewFactory());
    }

    public ChannelContentView(@NonNull Context context, IObserver uiObserver,
            @NonNull IChannelTitleViewFactory indicatorViewFactory) {
        super(context);

        mChannelTitleViewFactory = indicatorViewFactory;
        mUiObserver = uiObserver;

        // 硬编码竖向布局
        this.setOrientation(LinearLayout.VERTICAL);

        // The title container starts as the only child. The divider and pager are added by
        // inflateContent.
        mChannelTitleContainer = new FrameLayout(context);
        this.addView(mChannelTitleContainer, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // At construction time no pager exists yet, so this call returns at once. It only has an
        // effect after inflateContent.
        onThemeChange();
    }

    public void addTabScrollChangeListener(TabPager.TabScrollChangedListener l) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20812")) {
            change.ipc$dispatch("20812", new Object[]{this, l});
            return;
        }
        // Kept in a field as well as passed to the pager, so the listener survives pager rebuilds
        // in inflateContent.
        mTabScrollChangedListener = l;
        if (mChannelPagerView != null) {
            mChannelPagerView.addTabScrollChangedListener(l);
        }
    }

    public ChannelPagerAdapter createChannelPagerAdapter(Context context, AbsListView.OnScrollListener scrollListener,
            IObserver uiObserver) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20894")) {
            return (ChannelPagerAdapter) change.ipc$dispatch("20894", new Object[]{this, context, scrollListener, uiObserver});
        }
        // inflateContent calls this with mListScrollListener and this view as the observer. A
        // subclass can override it to supply another adapter.
        return new ChannelPagerAdapter(context, scrollListener, uiObserver);
    }

    @Nullable
    public View createDividerView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20927")) {
            return (View) change.ipc$dispatch("20927", new Object[]{this});
        }
        // The base version adds no divider. inflateContent checks for null before it creates the
        // layout params.
        return null;
    }

    public LinearLayout.LayoutParams createDividerViewLayoutParams() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21000")) {
            return (LinearLayout.LayoutParams) change.ipc$dispatch("21000", new Object[]{this});
        }
        // Full width, with a height read from the channels_divider_height dimension resource.
        return new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                ResHelper.getDimenAsInt(DimenIds.channels_divider_height));
    }

    /**
     * 销毁ChannelContentView
     */
    public void destroy() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21030")) {
            change.ipc$dispatch("21030", new Object[]{this});
            return;
        }
        // Destroys the pager first, then clears the adapter's channel list through
        // updateChannelAdapterData(null), which also dispatches that null list to mUiObserver.
        if (mChannelPagerView != null) {
            mChannelPagerView.destroy();
        }
        if (mChannelContentAdapter != null) {
            updateChannelAdapterData(null);
        }
    }

    @Nullable
    public View[] getAllTabView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21186")) {
            return (View[]) change.ipc$dispatch("21186", new Object[]{this});
        }
        // Returns null before inflateContent, and updatePagerItemView treats null the same as an
        // empty array.
        if (mChannelPagerView == null) {
            return null;
        } else {
            return mChannelPagerView.getAllTabView();
        }
    }

    public long getChannelIdByTab(int tab) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21255")) {
            return (Long) change.ipc$dispatch("21255", new Object[]{this, tab});
        }
        // A missing adapter gives -1 here, so handleEvent can still fill channel ids into its
        // bundles before the first inflate.
        if (mChannelContentAdapter == null) {
            return -1;
        } else {
            return mChannelContentAdapter.getChannelId2(tab);
        }
    }

    @Nullable
    public ChannelItem getChannelItemByIndex(int index) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21329")) {
            return (ChannelItem) change.ipc$dispatch("21329", new Object[]{this, index});
        }
        if (mChannelContentAdapter == null) {
            return null;
        } else {
            return mChannelContentAdapter.getChannelItem(index);
        }
    }

    public int getChannelItemTypeByTab(int tabPosition) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21392")) {
            return (Integer) change.ipc$dispatch("21392", new Object[]{this, tabPosition});
        }
        if (mChannelContentAdapter == null) {
            return -1;
        } else {
            return mChannelContentAdapter.getChannelItemType2(tabPosition);
        }
    }

    public List<ChannelItem> getChannelItems() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21451")) {
            return (List<ChannelItem>) change.ipc$dispatch("21451", new Object[]{this});
        }
        // Returns the list as last passed to inflateContent, updateChannelItems or
        // refreshChannelContentItems, before filterSubscribeChannelItems is applied. Tab indexes
        // refer to the filtered list.
        return mChannelItems;
    }

    public ChannelPagerView getChannelPagerView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21495")) {
            return (ChannelPagerView) change.ipc$dispatch("21495", new Object[]{this});
        }
        return mChannelPagerView;
    }

    @NonNull
    public FrameLayout getChannelTitleContainer() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21521")) {
            return (FrameLayout) change.ipc$dispatch("21521", new Object[]{this});
        }
        return mChannelTitleContainer;
    }

    @Nullable
    public View getChannelTitleDividerView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21605")) {
            return (View) change.ipc$dispatch("21605", new Object[]{this});
        }
        return mDividerView;
    }

    public ChannelTitleView getChannelTitleView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21638")) {
            return (ChannelTitleView) change.ipc$dispatch("21638", new Object[]{this});
        }
        return mChannelTitleView;
    }

    @NonNull
    public LinearLayout.LayoutParams getChannelTitleViewLayoutParams() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21702")) {
            return (LinearLayout.LayoutParams) change.ipc$dispatch("21702", new Object[]{this});
        }
        // Builds new params on each call. These are used only when the factory's title view does
        // not already carry LinearLayout params.
        return new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public long getCurrentChannelId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21728")) {
            return (Long) change.ipc$dispatch("21728", new Object[]{this});
        }
        // Chains the pager's current tab into the adapter lookup. Before inflate the adapter is
        // null, so the result is -1.
        return getChannelIdByTab(getCurrentPagerIndex());
    }

    @Nullable
    public ChannelItem getCurrentChannelItem() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21761")) {
            return (ChannelItem) change.ipc$dispatch("21761", new Object[]{this});
        }
        if (mChannelContentAdapter == null) {
            return null;
        } else {
            // Returns null when there is no adapter. Otherwise the adapter resolves the pager's
            // current tab, and handleEvent uses that result for the item it attaches to bundles.
            return mChannelContentAdapter.getChannelItem(getCurrentPagerIndex());
        }
    }

    public int getCurrentPagerIndex() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21793")) {
            return (Integer) change.ipc$dispatch("21793", new Object[]{this});
        }
        if (mChannelPagerView == null) {
            return -1;
        } else {
            return mChannelPagerView.getCurrentTab();
        }
    }

    /**
     * get currentSubChannel if channel has subchannel
     */
    public long getCurrentSubChannelId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21803")) {
            return (Long) change.ipc$dispatch("21803", new Object[]{this});
        }
        if (mChannelContentAdapter == null) {
            return -1;
        }
        // When getNextTab returns anything other than -999, that value is used. Otherwise the
        // pager's current tab is used, so a tab the pager is moving to takes precedence over the
        // one it is leaving.
        int subTab = mChannelPagerView.getNextTab() != -999 ? mChannelPagerView.getNextTab()
                : mChannelPagerView.getCurrentTab();
        return mChannelContentAdapter.getCurrentChannelId2(subTab);
    }

    /**
     * get currentSubChannelItem if channel has subchannel
     */
    @Nullable
    public ChannelItem getCurrentSubChannelItem() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21837")) {
            return (ChannelItem) change.ipc$dispatch("21837", new Object[]{this});
        }
        if (mChannelContentAdapter == null) {
            return null;
        }
        // Uses the same choice between getNextTab and getCurrentTab as getCurrentSubChannelId, but
        // returns the adapter's item instead of its id.
        int subTab = mChannelPagerView.getNextTab() != -999 ? mChannelPagerView.getNextTab()
                : mChannelPagerView.getCurrentTab();
        return mChannelContentAdapter.getCurrentChannelItem2(subTab);
    }

    @Nullable
    public IPagerItemView getCurrentTabView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21866")) {
            return (IPagerItemView) change.ipc$dispatch("21866", new Object[]{this});
        }
        if (mChannelPagerView == null) {
            return null;
        } else {
            return mChannelPagerView.getCurrentTabView();
        }
    }

    public int getDefaultChannelIndex() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21878")) {
            return (Integer) change.ipc$dispatch("21878", new Object[]{this});
        }
        // Scans mChannelItems as stored, before filtering, and returns the first index whose
        // default_channel is true. An empty or null list, or one with no default item, gives -1.
        if (CollectionUtils3.isCollectionEmpty(mChannelItems)) {
            return -1;
        } else {
            for (int i = 0, count = mChannelItems.size(); i < count; i++) {
                ChannelItem item = mChannelItems.get(i);
                if (item.default_channel) {
                    return i;
                }
            }
        }
        return -1;
    }

    public int getFirstVisibleIndexNotInExcludeItem(List<ChannelItem> subChannelItems) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21934")) {
            return (Integer) change.ipc$dispatch("21934", new Object[]{this, subChannelItems});
        }
        // The excluded types come from FeedsUiEntryImpl's forbidden channel types.
        // refreshChannelTitleItems uses this result as a fallback tab.
        return ChannelItemUtil.getFirstVisibleIndexNotInExcludeTypes(subChannelItems,
                FeedsUiEntryImpl.obtainInstance().getForbiddenChannelTypes());
    }

    public int getGestureMode() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21980")) {
            return (Integer) change.ipc$dispatch("21980", new Object[]{this});
        }
        return mGestureMode;
    }

    public int getIndexByChannelId(long channelId, List<ChannelItem> channelList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22033")) {
            return (Integer) change.ipc$dispatch("22033", new Object[]{this, channelId, channelList});
        }
        // Searches the filtered list, so the index matches tab positions. Null entries are
        // skipped, and the first item whose isIdInChannelItem accepts the id wins. With no match
        // the result is -1.
        final List<ChannelItem> filteredList = filterSubscribeChannelItems(channelList);
        for (int channelIndex = 0; channelIndex < filteredList.size(); channelIndex++) {
            final ChannelItem channelItem = filteredList.get(channelIndex);
            if (channelItem == null) {
                continue;
            }
            if (channelItem.isIdInChannelItem(channelId)) {
                return channelIndex;
            }
        }
        return -1;
    }

    /**
     * 通过channel id谋求指定tab的index。
     *
     * @param channelId       目标channel id
     * @param inParent        是否在parent channel中找寻，反之亦然。
     * @return 指定channel所在的ViewPager的index
     */
    public int getTabByChannelId(long channelId, boolean inParent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22090")) {
            return (Integer) change.ipc$dispatch("22090", new Object[]{this, channelId, inParent});
        }
        if (mChannelContentAdapter == null) {
            return -1;
        }
        // The inParent flag goes to the adapter, which decides whether to match the parent channel
        // or its sub channels. refreshChannelTitleItems is not involved.
        return mChannelContentAdapter.indexOfChannelIdInItem(channelId, inParent);
    }

    public int getTabCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22161")) {
            return (Integer) change.ipc$dispatch("22161", new Object[]{this});
        }
        // Reports 0 tabs before the adapter exists rather than failing.
        return mChannelContentAdapter != null ? mChannelContentAdapter.getCount() : 0;
    }

    @NonNull
    public List<Integer> getTabListByChannelId(long channelId, boolean inParent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22189")) {
            return (List<Integer>) change.ipc$dispatch("22189", new Object[]{this, channelId, inParent});
        }
        if (mChannelContentAdapter == null) {
            // Collections.emptyList is immutable, so callers must not add to the list returned
            // before inflate.
            return Collections.emptyList();
        }
        return mChannelContentAdapter.findAllIndexes(channelId, inParent);
    }

    @Nullable
    public View getTabPager(int index) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22252")) {
            return (View) change.ipc$dispatch("22252", new Object[]{this, index});
        }
        if (mChannelPagerView == null) {
            return null;
        } else {
            return mChannelPagerView.getTabPager(index);
        }
    }

    /**
     * 响应事件
     *
     * @param event 事件
     * @return 是否拦截事件
     */
    @Override
    public boolean handleEvent(int event, RecyclableBundle callerEvent, RecyclableBundle returnEvent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22307")) {
            return (Boolean) change
                    .ipc$dispatch("22307", new Object[]{this, event, callerEvent, returnEvent});
        }
        // Cases that fully handle an event set result to true. The rest leave it false, and the
        // bottom of the method then offers the event to mUiObserver.
        boolean result = false;
        switch (event) {
            // Passes the sliding position and offset from callerEvent to the title strip. The
            // event is consumed even when no title view exists.
            case 215:
                if (null != mChannelTitleView) {
                    int currentPosition = callerEvent
                            .getValueOrDefault(EventKeys.KEY_PAGE_POSITION, 0);
                    int offset = callerEvent.getValueOrDefault(EventKeys.KEY_PAGE_OFFSET, 0);
                    mChannelTitleView.onPageSliding(currentPosition, offset);
                }
                result = true;
                break;
            // The tab change itself: moves the title and schedules a content check through
            // onTabPagerChange, then adds the old and new channel ids and the new item type to the
            // bundle. Index -1 fills in whatever getChannelIdByTab returns for it.
            case 4:
                if (null != callerEvent) {
                    int newPosition = callerEvent.getValueOrDefault(EventKeys.KEY_TAB_INDEX,
                            -1);
                    int oldPosition = callerEvent.getValueOrDefault(EventKeys.KEY_PREVIOUS_TAB_INDEX,
                            -1);
                    onTabPagerChange(newPosition, oldPosition);
                    callerEvent.put(EventKeys.KEY_PREVIOUS_CHANNEL_ID, getChannelIdByTab(oldPosition));
                    callerEvent.put(EventKeys.KEY_CHANNEL_ID, getChannelIdByTab(newPosition));
                    callerEvent.put(EventKeys.KEY_CHANNEL_ITEM_TYPE, getChannelItemTypeByTab(newPosition));
                    // Forwarded here directly, because result becomes true and the call at the end
                    // of the method will not forward it again.
                    mUiObserver.handleEvent(event, callerEvent, null);
                }
                result = true;
                break;
            // This case and the next two only drive title-strip animation from drag and tab-change
            // start and stop positions. They always consume the event.
            case 212:
                if (null != mChannelTitleView) {
                    int currentPosition = callerEvent
                            .getValueOrDefault(EventKeys.KEY_PAGE_POSITION, 0);
                    mChannelTitleView.onPageBeginDragged(currentPosition);
                }
                result = true;
                break;
            case 214:
                if (null != mChannelTitleView) {
                    int newPosition = callerEvent.getValueOrDefault(EventKeys.KEY_TAB_INDEX,
                            -1);
                    int oldPosition = callerEvent.getValueOrDefault(EventKeys.KEY_PREVIOUS_TAB_INDEX,
                            -1);
                    mChannelTitleView.onTabChangeStart(newPosition, oldPosition);
                }
                result = true;
                break;
            case 213:
                if (null != mChannelTitleView) {
                    int newPosition = callerEvent.getValueOrDefault(EventKeys.KEY_TAB_INDEX,
                            -1);
                    int oldPosition = callerEvent.getValueOrDefault(EventKeys.KEY_PREVIOUS_TAB_INDEX,
                            -1);
                    mChannelTitleView.onTabChangeStop(newPosition, oldPosition);
                }
                result = true;
                break;
            // This case is the opposite of the others. With a title view, it adds the channel ids
            // and type to the bundle and leaves result false, so mUiObserver still receives the
            // event. Without a title view the event is consumed and mUiObserver never sees it.
            case 216:
                if (null != mChannelTitleView) {
                    int newPosition = callerEvent.getValueOrDefault(EventKeys.KEY_TAB_INDEX,
                            -1);
                    int oldPosition = callerEvent.getValueOrDefault(EventKeys.KEY_PREVIOUS_TAB_INDEX,
                            -1);
                    callerEvent.put(EventKeys.KEY_PREVIOUS_CHANNEL_ID, getChannelIdByTab(oldPosition));
                    callerEvent.put(EventKeys.KEY_CHANNEL_ID, getChannelIdByTab(newPosition));
                    callerEvent.put(EventKeys.KEY_CHANNEL_ITEM_TYPE, getChannelItemTypeByTab(newPosition));
                } else {
                    result = true;
                }
                break;
            // needSmooth comes from KEY_TAB_CHANGED when present, otherwise from whether the title
            // strip is on another tab. For example, with the title on tab 2, target 2 and no key,
            // needSmooth is false and both flags passed to switchTabPager are true.
            case 200:
                if (null != callerEvent) {
                    int tab = callerEvent.getValueOrDefault(EventKeys.KEY_TARGET_TAB, -1);
                    boolean needSmooth;
                    if (callerEvent.getValue(EventKeys.KEY_TAB_CHANGED) != null) {
                        needSmooth = (Boolean) callerEvent.getValue(EventKeys.KEY_TAB_CHANGED);
                    } else {
                        needSmooth = mChannelTitleView.getCurrentTab() != tab;
                    }
                    final boolean refreshCurrentTab = !needSmooth, checkContentUpdate =
                            !needSmooth;
                    mChannelPagerView.switchTabPager(tab, checkContentUpdate, refreshCurrentTab);
                }
                result = true;
                break;
            // Attaches the current channel item to the caller's bundle but leaves result false, so
            // mUiObserver handles these events carrying that item.
            case 22:
            case 1316:
            case 1322:
                if (callerEvent != null) {
                    callerEvent.put(EventKeys.KEY_CHANNEL_ITEM, getCurrentChannelItem());
                }
                break;
            // Answers by writing the current item into returnEvent, which must not be null for
            // this case, and consumes the event.
            case 111:
                returnEvent.put(EventKeys.KEY_CHANNEL_ITEM, getCurrentChannelItem());
                result = true;
                break;
            default:
                break;
        }
        // mUiObserver is consulted only when no case consumed the event. Its answer becomes this
        // method's return value.
        if (result || mUiObserver.handleEvent(event, callerEvent, returnEvent)) {
            return true;
        }
        return false;
    }

    public void inflateContent(List<ChannelItem> channelItems, int startTabStripIndex) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22377")) {
            change.ipc$dispatch("22377", new Object[]{this, channelItems, startTabStripIndex});
            return;
        }
        /**
         * Clear all views.
         */
        removeAllViews();

        // All children were just removed. The title container is emptied and re-added first so the
        // rebuilt views stack as title, divider, pager.
        mChannelTitleContainer.removeAllViews();
        addView(mChannelTitleContainer, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The unfiltered list is kept for later comparison in updateChannelItems. Only the
        // filtered subChannels reach the title strip and the adapter.
        mChannelItems = channelItems;
        final List<ChannelItem> subChannels = filterSubscribeChannelItems(channelItems);

        // 初始化滑动Indicator，getChannelTitleView包括分类tab的创建
        mChannelTitleView = mChannelTitleViewFactory.createTitleView(getContext(), this);
        // An empty filtered list is only logged. The title strip and adapter are still built from
        // it.
        if (CollectionUtils3.isCollectionEmpty(subChannels)) {
            Logger4.warn(TAG, "Check is_fixed, is_default properties of ChannelItem, at "
                    + "least one of ChannelItem which value are true.");
        }
        // The start index goes to the title strip together with its items, so the strip can select
        // it before the pager exists.
        mChannelTitleView.setChannelItems(subChannels, startTabStripIndex);
        mChannelTitleView.initAddContainer();
        mChannelTitleView.onThemeChanged();

        // The edit flag and tail gradient are set together, so disabling edit also removes the
        // gradient.
        mChannelTitleView.setChannelEditEnable(mEnableChannelEdit);
        if (mEnableChannelEdit) {
            mChannelTitleView.setTailGradientEnable(true);
        } else {
            mChannelTitleView.setTailGradientEnable(false);
        }

        // Lets the title strip ask whether the pager has stopped scrolling. It answers false while
        // no pager exists, which is the case during this method until the pager is created further
        // down.
        mChannelTitleView.setTabViewPager(new ITabViewScrollListener() {
            private static transient IpChange $ipChange;

            @Override
            public boolean isViewPagerStopScrolling() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "20741")) {
                    return (Boolean) change.ipc$dispatch("20741", new Object[]{this});
                }
                if (null != mChannelPagerView) {
                    return mChannelPagerView.isScrollFinish();
                } else {
                    return false;
                }
            }
        });
        // A title view that already carries LinearLayout params is added as it is. Any other view
        // gets match-parent by wrap-content params from getChannelTitleViewLayoutParams.
        boolean wrapTop = mChannelTitleView.getLayoutParams() instanceof LinearLayout.LayoutParams;
        if (wrapTop) {
            mChannelTitleContainer.addView(mChannelTitleView);
        } else {
            mChannelTitleContainer
                    .addView(mChannelTitleView, getChannelTitleViewLayoutParams());
        }
        // custom divider view
        mDividerView = createDividerView();
        // The divider is added only when both the view and its params are non-null. It goes
        // directly under the title container because the pager is added later.
        if (mDividerView != null) {
            LayoutParams params = createDividerViewLayoutParams();
            if (params != null) {
                addView(mDividerView, params);
            }
        }
        // Applies a visibility choice made through setChannelTitleVisible before this inflate.
        if (!mChannelTitleVisible) {
            mChannelTitleView.setVisibility(GONE);
            if (mDividerView != null) {
                mDividerView.setVisibility(GONE);
            }
        }
        // List 内容创建
        mChannelContentAdapter = createChannelPagerAdapter(getContext(), mListScrollListener,
                this);
        // Pending pull listeners are applied only when set. Setters called after this point go
        // straight to the adapter instead.
        if (mPullDownProgressListener != null) {
            mChannelContentAdapter.setPullDownProgressListener(mPullDownProgressListener);
        }
        if (mReadyForPullStartDeterminator != null) {
            mChannelContentAdapter.setReadyForPullStartDeterminator(
                    mReadyForPullStartDeterminator);
        }

        mChannelContentAdapter.setGestureMode(mGestureMode);
        // The adapter's list is set before the ChannelPagerView is built from that adapter, so the
        // pager starts with the new channels.
        updateChannelAdapterData(subChannels);

        // Passing this view as the observer routes the pager's events through handleEvent.
        mChannelPagerView = new ChannelPagerView(getContext(), mChannelContentAdapter, this);
        // Runs before setTabPagerListener and before the pager joins the layout, so the callback
        // sees a pager that is not yet configured.
        if (null != mOnChannelPagerViewCreateListener) {
            mOnChannelPagerViewCreateListener.onChannelPagerViewCreate();
        }
        // Stored listeners are re-attached because this pager is new on every inflate.
        mChannelPagerView.setTabPagerListener(mTabPagerListener);
        if (null != mTabScrollChangedListener) {
            mChannelPagerView.addTabScrollChangedListener(mTabScrollChangedListener);
        }
        final LinearLayout.LayoutParams channelPagerViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mChannelPagerView, channelPagerViewParams);
        // Only a start index above 0 and inside the filtered list triggers a switch, made without
        // animation, content check, refresh or bundle. After that, onThemeChange themes the title
        // and every page.
        if (startTabStripIndex > 0 && startTabStripIndex < subChannels.size()) {
            switchToTab(startTabStripIndex, false, false, false, false, null);
        }
        // 设置主题
        onThemeChange();
    }

    /**
     * 通知更新指定tab的内容。
     * <p>
     * 该方法主要用于通知更新指定tab的内容，但不会切换到该tab显示。
     *
     * @param refresh      是否是refresh请求，如果为false，标识为loadMore.
     * @param tab          目标tab
     * @param respContent  网络返回数据
     */
    public void notifyChannelDataChanged(boolean refresh, int tab, InfoFlowResponse respContent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22541")) {
            change.ipc$dispatch("22541", new Object[]{this, refresh, tab, respContent});
            return;
        }
        // Updates a page's data without switching to it. Nothing happens when the pager is missing
        // or when the page at that index is not an AbsPagerItemView.
        if (mChannelPagerView == null) {
            return;
        }
        View tabView = mChannelPagerView.getTabPager(tab);
        if (tabView instanceof AbsPagerItemView) {
            ((AbsPagerItemView) tabView).notifyResponse(refresh, respContent);
        }
    }

    @Override
    public void onAttachedToWindow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22686")) {
            change.ipc$dispatch("22686", new Object[]{this});
            return;
        }
        super.onAttachedToWindow();
        // Replays a theme change that arrived while detached, and clears the flag first so it runs
        // only once per detach.
        if (mThemeChangedAfterDetachedFromWindow) {
            mThemeChangedAfterDetachedFromWindow = false;
            onThemeChanged();
        }
    }

    /**
     * 底边Tab点击
     *
     * @param triggerRefresh 为true时刷新当前tab，否则回到顶部
     */
    public void onBottomTabClick(boolean triggerRefresh) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22740")) {
            change.ipc$dispatch("22740", new Object[]{this, triggerRefresh});
            return;
        }
        // Ignored until onFirstShown has set mTabSelected, and also when no pager or current page
        // exists. Otherwise triggerRefresh picks a refresh or a scroll to the top.
        if (mTabSelected && null != mChannelPagerView) {
            final IPagerItemView itemView = mChannelPagerView.getCurrentTabView();
            if (itemView == null) {
                return;
            }
            if (triggerRefresh) {
                itemView.onClickBottomToRefresh();
            } else {
                itemView.onClickBottomToScrollTop();
            }
        }
    }

    /**
     * 该方法主要用于处理当前tab显示但是内容没有过期的流程。
     */
    public void onCurrentFeedsContentNotExpired() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22772")) {
            change.ipc$dispatch("22772", new Object[]{this});
            return;
        }
        // Lets the current page handle content that was checked and found still valid. It does
        // nothing when no page exists.
        final IPagerItemView currentView = getCurrentTabView();
        if (null != currentView) {
            Logger4.debug(TAG, "CurrentTab but not Expired. channelId:" + currentView.getChannelId());
            currentView.onFeedsContentNotExpired();
        }
    }

    /**
     * 页面首次显示
     */
    public void onFirstShown() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22803")) {
            change.ipc$dispatch("22803", new Object[]{this});
            return;
        }
        // Marks the view as selected for onBottomTabClick, then gives the current page its
        // first-shown call before onEnterTab(false).
        mTabSelected = true;
        final IPagerItemView title = getCurrentTabView();
        if (title != null) {
            title.onFirstShown();
            title.onEnterTab(false);
        }
    }

    public void onPause() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22856")) {
            change.ipc$dispatch("22856", new Object[]{this});
            return;
        }
        // Pause and resume are forwarded only to the current page, not to its neighbours.
        if (getCurrentTabView() != null) {
            getCurrentTabView().onTabPause();
        }
    }

    public void onResume() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22883")) {
            change.ipc$dispatch("22883", new Object[]{this});
            return;
        }
        if (getCurrentTabView() != null) {
            getCurrentTabView().onTabResume();
        }
    }

    /**
     * 选择子频道
     *
     * @param subEvent 发生的事件
     */
    public void onSubChannelTabClicked(RecyclableBundle subEvent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22917")) {
            change.ipc$dispatch("22917", new Object[]{this, subEvent});
            return;
        }
        // The adapter's stored item is updated before the tab lookup, so getTabByChannelId
        // searches the updated parent channels.
        if (null != subEvent) {
            final ChannelItem item = subEvent.getValueOrDefault(EventKeys.KEY_CHANNEL_ITEM, null);
            mChannelContentAdapter.updateChannelItem(item);
            final long channelId = subEvent.getValueOrDefault(EventKeys.KEY_CHANNEL_ID, -1L);
            long nextChannelId = subEvent.getValueOrDefault(EventKeys.KEY_SELECTED_CHANNEL_ID, -1L);
            if (item != null) {
                final int subTabIndex = getTabByChannelId(item.getId(), true);
                // needSmooth is true when the event's channel id equals its selected channel id.
                // For example, 10 and 10 switch smoothly and refresh unless
                // KEY_REFRESH_CURRENT_TAB is false, while 10 and 12 switch without either.
                boolean needSmooth = (channelId == nextChannelId), refreshCurrentTab =
                        needSmooth && subEvent
                                .getValueOrDefault(EventKeys.KEY_REFRESH_CURRENT_TAB, Boolean.TRUE);
                mChannelPagerView.switchTabPager(subTabIndex, needSmooth, refreshCurrentTab);
                // When the sub channel changed, the page is told it is being left, then a refresh
                // event with AUTO_ACTIVELY goes out through mUiObserver.
                if (!needSmooth) {
                    // 子频道改变时，自动刷新当前tab
                    mChannelPagerView.getCurrentTabView().onExitTab(true);
                    sendRefreshCurrentTabEvent(ChannelRefreshType.AUTO_ACTIVELY, 4);
                }
            }
        }
    }

    public void onThemeChange() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23038")) {
            change.ipc$dispatch("23038", new Object[]{this});
            return;
        }
        // Does nothing until inflateContent has built a pager. It then themes the title and the
        // page at each title index, and getTabPager's result is skipped when it is not an
        // IPagerItemView.
        if (mChannelPagerView == null) {
            return;
        }
        if (null != mChannelTitleView) {
            mChannelTitleView.onThemeChanged();
            for (int i = 0; i < mChannelTitleView.getItemCount(); i += 1) {
                View tabPager = getTabPager(i);
                if (tabPager instanceof IPagerItemView) {
                    ((IPagerItemView) tabPager).onThemeChanged();
                }
            }
        }
    }

    @Override
    public void onThemeChanged() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23071")) {
            change.ipc$dispatch("23071", new Object[]{this});
            return;
        }
        Logger4.debug(TAG, "onThemeChanged");

        // 未附着到窗口时延迟到onAttachedToWindow再处理
        if (!ViewCompat.isAttachedToWindow(this)) {
            mThemeChangedAfterDetachedFromWindow = true;
            return;
        }
        // Unlike onThemeChange, this path does not theme the pages. It updates the title strip and
        // recolours the divider from the header bottom line colour.
        if (mChannelTitleView != null) {
            mChannelTitleView.onThemeChanged();
        }
        if (mDividerView != null) {
            mDividerView.setBackgroundColor(
                    ResHelper.getColor(ColorRes2.theme_header_bottom_line_color));
        }
    }

    public void postPullToRefreshCurrentTab(ChannelRefreshType type, int requestFrom) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23146")) {
            change.ipc$dispatch("23146", new Object[]{this, type, requestFrom});
            return;
        }
        // The pager is told about the refresh before the current page starts its automatic pull.
        // With no current page the call goes to AssertUtil.dieEmpty.
        if (null != mChannelPagerView) {
            mChannelPagerView.onRefreshList();
        }
        IPagerItemView itemView = getCurrentTabView();
        if (itemView != null) {
            itemView.autoPull(type, requestFrom);
        } else {
            AssertUtil.dieEmpty();
        }
    }

    /**
     * 发送的命令，交给当前tab处理
     *
     * @param eventKey 事件
     * @param param    参数
     * @param result   结果
     * @return true表明该命令被处理，否则未被处理。
     */
    @Override
    public boolean processCommand(int eventKey, RecyclableBundle param, RecyclableBundle result) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23179")) {
            return (Boolean) change
                    .ipc$dispatch("23179", new Object[]{this, eventKey, param, result});
        }
        // Commands go only to the current page. With no pager or page the command counts as
        // unhandled.
        IProcessor itemView = getCurrentTabView();
        if (itemView != null) {
            return itemView.processCommand(eventKey, param, result);
        }
        return false;
    }

    public void refreshChannelContentItems(List<ChannelItem> channelList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23211")) {
            change.ipc$dispatch("23211", new Object[]{this, channelList});
            return;
        }
        // Acts only when the last refreshChannelTitleItems found the list changed. It then uses
        // the sub list and tab that call stored.
        if (!mIsEditChanged) {
            return;
        }
        // 同步更新频道数据
        mChannelItems = channelList;
        // The adapter gets mSubChannelItems, the filtered pending list, while mChannelItems takes
        // the given list as it is.
        updateChannelAdapterData(mSubChannelItems);
        mChannelContentAdapter.notifyDataSetChanged();

        final IPagerItemView currentView = getCurrentTabView();
        if (currentView instanceof AbsPagerItemView) {
            ((AbsPagerItemView) currentView).notifyDataSetChanged();
        }

        // The content check is skipped when refreshChannelTitleItems found that the source tab's
        // channel is the pending sub channel. The pager then moves to mEditCurTab without
        // refreshing.
        boolean checkContentUpdate = !mIsChannelItemSub;
        if (null != mChannelPagerView) {
            mChannelPagerView.switchTabPager(mEditCurTab, checkContentUpdate, false);
        }
    }

    public void refreshChannelTitleItems(List<ChannelItem> channelListSrc,
            List<ChannelItem> channelListPending, boolean hasUpdate) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23216")) {
            change.ipc$dispatch("23216", new Object[]{this, channelListSrc, channelListPending, hasUpdate});
            return;
        }
        // mIsEditChanged is computed before any early return, so refreshChannelContentItems sees
        // the result even when no title view exists.
        mIsEditChanged = ChannelItemUtil.isChannelListChanged(channelListSrc, channelListPending);
        if (mChannelTitleView == null) {
            return;
        }
        // No title work is done when the lists match and hasUpdate is false, or when both lists
        // are null.
        if (!mIsEditChanged && !hasUpdate) {
            return;
        }
        if (channelListPending == null && channelListSrc == null) {
            return;
        }
        int tab = mChannelTitleView.getCurrentTab();
        // With no source list, the first pending tab whose type is not excluded is selected, or
        // tab 0 when none qualifies.
        if (CollectionUtils3.isCollectionEmpty(channelListSrc)) {
            mIsChannelItemSub = false;
            mSubChannelItems = channelListPending;
            mEditCurTab = getFirstVisibleIndexNotInExcludeItem(mSubChannelItems);
            if (mEditCurTab < 0) {
                mEditCurTab = 0;
            }
            mChannelTitleView.refreshData(mSubChannelItems, mEditCurTab);
        } else if (tab < channelListSrc.size()) {
            long srcChannel = channelListSrc.get(tab).getId();
            // 前后TAB发生改变时，需要通知UI刷新
            if (mIsEditChanged) {
                mIsChannelItemSub = false;
                mEditCurTab = -1;
                long subChannelId = -1;
                // The choice of tab order is: the pending list's sub-channel item, then the
                // current channel's position in the pending list, then the pending list's default
                // index.
                mEditCurTab = ChannelItemUtil.indexOfSubChannelItem(channelListPending);
                if (mEditCurTab != -1) {
                    subChannelId = channelListPending.get(mEditCurTab).getId();
                } else {
                    mEditCurTab = ChannelItemUtil
                            .indexOfChannelId(getCurrentChannelId(), channelListPending);
                    if (mEditCurTab < 0) {
                        mEditCurTab = ChannelItemUtil.getDefaultIndex(channelListPending);
                    }
                }
                // subChannelId stays -1 unless a sub-channel item was found, so this flag is set
                // only when the source tab's channel is that item.
                if (srcChannel == subChannelId) {
                    mIsChannelItemSub = true;
                }
                // If the chosen tab has a forbidden type, the source channel's position in the
                // pending list is used instead, which may be -1.
                if (mEditCurTab >= 0) {
                    List<Integer> forbiddenChannelTypes = FeedsUiEntryImpl.obtainInstance()
                            .getForbiddenChannelTypes();
                    if (!CollectionUtils3.isCollectionEmpty(forbiddenChannelTypes)) {
                        int type = channelListPending.get(mEditCurTab).getChannelItemType();
                        if (forbiddenChannelTypes.contains(type)) {
                            // 如果当前坐标的index为禁止索引，重置坐标
                            mEditCurTab = ChannelItemUtil
                                    .indexOfChannelId(srcChannel, channelListPending);
                        }
                    }
                }
                // The last fallbacks are the first non-excluded tab, then 0. The assertion expects
                // a non-negative index whenever the pending list has items.
                if (mEditCurTab < 0) {
                    mEditCurTab = getFirstVisibleIndexNotInExcludeItem(
                            channelListPending);
                    if (!CollectionUtils3.isCollectionEmpty(channelListPending)) {
                        AssertUtil.assertTrue(mEditCurTab >= 0);
                    }
                }
                // 如果没有找到就默认第一个
                if (mEditCurTab < 0) {
                    mEditCurTab = 0;
                }
                tab = mEditCurTab;
            }
            mSubChannelItems = channelListPending;
            // Out-of-range tabs are reduced to 0. For example, a current tab of 4 with 3 pending
            // items refreshes the title on tab 0.
            int checkTab = tab;
            // 截断 分类频道tab
            if (checkTab > mSubChannelItems.size() - 1) {
                checkTab = 0;
            }
            this.mChannelTitleView.refreshData(mSubChannelItems, checkTab);
        }
    }

    public void refreshCurrentTab(ChannelRefreshType type, int requestFrom) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23279")) {
            change.ipc$dispatch("23279", new Object[]{this, type, requestFrom});
            return;
        }
        // The page is scrolled to the top before the pull starts, so the refresh begins from the
        // top of the list.
        IPagerItemView itemView = getCurrentTabView();
        if (null != itemView) {
            Logger4.debug(TAG, "refreshCurrentTab. channelId:" + itemView.getChannelId());
        }
        letCurrentTabListGoToTop();
        postPullToRefreshCurrentTab(type, requestFrom);
    }

    /**
     * 重置分类tab tile
     *
     * @param cardChannels the card channels
     * @param defaultTab   the default tab
     */
    public void resetChannelTitles(List<ChannelItem> cardChannels, int defaultTab) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23330")) {
            change.ipc$dispatch("23330", new Object[]{this, cardChannels, defaultTab});
            return;
        }
        // Only the tab bar is refreshed here. The adapter, the pager and the stored lists are left
        // unchanged.
        if (mChannelTitleView != null) {
            final List<ChannelItem> filteredList = filterSubscribeChannelItems(cardChannels);
            mChannelTitleView.getTabBar().refreshData(filteredList, defaultTab);
        }
    }

    /**
     * 当前tab网络错误后重试
     */
    public void retryRefreshCurrentTab() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23455")) {
            change.ipc$dispatch("23455", new Object[]{this});
            return;
        }
        // Retry is delegated to the current page and is ignored when none exists.
        IPagerItemView currentTabView = getCurrentTabView();
        if (currentTabView != null) {
            currentTabView.netErrorRetry();
        }
    }

    public void sendRefreshCurrentTabEvent(ChannelRefreshType refreshType, int requestSource) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23492")) {
            change.ipc$dispatch("23492", new Object[]{this, refreshType, requestSource});
            return;
        }
        // The bundle is obtained, filled with type and source, dispatched to mUiObserver, then
        // recycled. It must not be kept after dispatch.
        RecyclableBundle.obtain()
                .put(EventKeys.KEY_REFRESH_TYPE, refreshType)
                .put(EventKeys.KEY_REQUEST_FROM, requestSource)
                .dispatchEvent(5, mUiObserver)
                .recycle();
    }

    /**
     * 设置是否在tab页面切换，自动检测内容更新
     *
     * @param mAutoCheckContentUpdateWhenPageChanged true，页面切换时总是检测内容更新，反之不检测。
     */
    public void setAutoCheckContentUpdateWhenPageChanged(
            boolean mAutoCheckContentUpdateWhenPageChanged) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23498")) {
            change.ipc$dispatch("23498", new Object[]{this, mAutoCheckContentUpdateWhenPageChanged});
            return;
        }
        // Takes effect on the next page change handled by onTabPagerChange.
        this.mAutoCheckContentUpdateWhenPageChanged = mAutoCheckContentUpdateWhenPageChanged;
    }

    public void setChannelEditEnable(boolean enable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23524")) {
            change.ipc$dispatch("23524", new Object[]{this, enable});
            return;
        }
        // Read only by inflateContent, so the new value applies from the next inflate.
        mEnableChannelEdit = enable;
    }

    /**
     * 是否显示indicator View
     *
     * @param showChannelTitle 是否显示
     */
    public void setChannelTitleVisible(boolean showChannelTitle) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23589")) {
            change.ipc$dispatch("23589", new Object[]{this, showChannelTitle});
            return;
        }
        // Skips repeat calls. Before inflate the value is only stored, and inflateContent applies
        // it.
        if (mChannelTitleVisible == showChannelTitle) {
            return;
        }
        mChannelTitleVisible = showChannelTitle;
        if (mChannelTitleView != null) {
            mChannelTitleView.setVisibility(showChannelTitle ? VISIBLE : GONE);
        }
        if (mDividerView != null) {
            mDividerView.setVisibility(showChannelTitle ? VISIBLE : GONE);
        }
    }

    /**
     * 手势支持
     *
     * @param gestureMode 手势
     */
    public void setGestureMode(int gestureMode) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23603")) {
            change.ipc$dispatch("23603", new Object[]{this, gestureMode});
            return;
        }
        // Read only by inflateContent, so the new value applies from the next inflate.
        mGestureMode = gestureMode;
    }

    /**
     * PTR ViewPager的滑动监听
     *
     * @param l 滑动监听
     */
    public void setListScrollListener(AbsListView.OnScrollListener l) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23652")) {
            change.ipc$dispatch("23652", new Object[]{this, l});
            return;
        }
        // With an adapter the listener goes straight to it. Otherwise it waits in
        // mListScrollListener for inflateContent.
        if (mChannelContentAdapter != null) {
            mChannelContentAdapter.setScrollListener(l);
        } else {
            mListScrollListener = l;
        }
    }

    public void setOnChannelPagerViewCreateListener(
            OnChannelPagerViewCreateListener onChannelPagerViewCreateListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23681")) {
            change.ipc$dispatch("23681", new Object[]{this, onChannelPagerViewCreateListener});
            return;
        }
        mOnChannelPagerViewCreateListener = onChannelPagerViewCreateListener;
    }

    public void setOnSwitchToTabInterceptor(OnSwitchToTabInterceptor onSwitchToTabInterceptor) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23688")) {
            change.ipc$dispatch("23688", new Object[]{this, onSwitchToTabInterceptor});
            return;
        }
        mOnSwitchToTabInterceptor = onSwitchToTabInterceptor;
    }

    public void setPullDownProgressUpdateListener(
            AbsPullToRefreshView.OnPullDownProgressListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23718")) {
            change.ipc$dispatch("23718", new Object[]{this, listener});
            return;
        }
        if (mChannelContentAdapter != null) {
            mChannelContentAdapter.setPullDownProgressListener(listener);
        } else {
            mPullDownProgressListener = listener;
        }
    }

    /**
     * Pull-To-Refresh
     *
     * @param l 需要业务自定义实现
     */
    public void setReadyForPullStartDeterminator(
            AbsPullToRefreshListView.ReadyForPullStartDeterminator l) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23726")) {
            change.ipc$dispatch("23726", new Object[]{this, l});
            return;
        }
        if (mChannelContentAdapter != null) {
            mChannelContentAdapter.setReadyForPullStartDeterminator(l);
        } else {
            mReadyForPullStartDeterminator = l;
        }
    }

    public void setTabPagerListener(TabPagerListener l) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23763")) {
            change.ipc$dispatch("23763", new Object[]{this, l});
            return;
        }
        // Kept in a field so that inflateContent can attach the listener to pagers created later.
        mTabPagerListener = l;
        if (mChannelPagerView != null) {
            mChannelPagerView.setTabPagerListener(l);
        }
    }

    /**
     * 设置当前Tab展示空view
     */
    public void switchCurrentTabToEmpty() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23798")) {
            change.ipc$dispatch("23798", new Object[]{this});
            return;
        }
        // With no current page only a warning is logged.
        IPagerItemView currentTabView = getCurrentTabView();
        if (currentTabView != null) {
            currentTabView.switchToEmpty();
        } else {
            Logger4.warn(TAG, "Channel Pager not ready when request error");
        }
    }

    /**
     * 设置当前tab 错误页面
     *
     * @return 是否成功
     */
    public boolean switchCurrentTabToErrorIfEmpty() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23822")) {
            return (Boolean) change.ipc$dispatch("23822", new Object[]{this});
        }
        // Returns true whenever a current page exists. The page itself decides whether it is empty
        // and needs the error view.
        IPagerItemView currentTabView = getCurrentTabView();
        if (currentTabView != null) {
            currentTabView.switchToErrorIfEmpty();
            return true;
        } else {
            Logger4.warn(TAG, "Channel Pager not ready when request error");
            return false;
        }
    }

    public void switchToTab(int tab, boolean smooth, boolean checkContentUpdate, boolean refreshIfNeeded,
            boolean hideEmptyView, @Nullable Bundle bundle) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23956")) {
            change.ipc$dispatch("23956", new Object[]{this, tab, smooth, checkContentUpdate, refreshIfNeeded,
                    hideEmptyView, bundle});
            return;
        }
        // The interceptor sees every argument except hideEmptyView. Returning true skips the title
        // switch, the pager switch and the bundle handoff.
        if (null != mOnSwitchToTabInterceptor && mOnSwitchToTabInterceptor
                .onIntercept(this, tab, smooth, checkContentUpdate, refreshIfNeeded, bundle)) {
            return;
        }
        // The title strip is switched before the pager. Either one is skipped when it is null.
        if (null != mChannelTitleView) {
            mChannelTitleView.switchTab(tab, refreshIfNeeded);
        }
        if (null != mChannelPagerView) {
            mChannelPagerView.switchTabPager(tab, smooth, checkContentUpdate, hideEmptyView);
        }
        // The bundle goes to whatever getCurrentTabView returns after both switches, even when it
        // is null.
        transferBundleExtraToContentTab(bundle);
    }

    @Deprecated
    public void switchToTab(int tab, boolean needSmooth, boolean performDragEvent,
            boolean selectedAlways, @Nullable Bundle bundle) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23908")) {
            change.ipc$dispatch("23908", new Object[]{this, tab, needSmooth, performDragEvent, selectedAlways,
                    bundle});
            return;
        }
        // hideEmptyView is derived from the bundle. A null bundle hides the empty view.
        // performDragEvent becomes checkContentUpdate and selectedAlways becomes refreshIfNeeded.
        final boolean forFirstShown = (bundle == null);
        switchToTab(tab, needSmooth, performDragEvent, selectedAlways, forFirstShown, bundle);
    }

    public void updateChannelItems(List<ChannelItem> channelItemsUpdated, boolean hasUpdate) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24163")) {
            change.ipc$dispatch("24163", new Object[]{this, channelItemsUpdated, hasUpdate});
            return;
        }
        // The old list is filtered before mChannelItems is replaced further down, so the title
        // refresh compares the old and new filtered lists.
        final List<ChannelItem> subChannels = filterSubscribeChannelItems(
                this.mChannelItems);
        // All sub channels.
        final List<ChannelItem> subChannelsUpdated = filterSubscribeChannelItems(
                channelItemsUpdated);
        // The pager index and channel id are captured before any change, so they can be compared
        // after the update.
        final int lastPagerIndex = getCurrentPagerIndex();
        final long lastChannelId = getCurrentChannelId();
        // This may move the title strip's current tab. lastTabIndex is read afterwards and becomes
        // the tab the pager should follow.
        refreshChannelTitleItems(subChannels, subChannelsUpdated, hasUpdate);
        int lastTabIndex = -1;
        if (mChannelTitleView != null) {
            lastTabIndex = mChannelTitleView.getCurrentTab();
        }
        // The adapter gets the new filtered list and is notified before the pages are told about
        // attribute changes.
        this.mChannelItems = channelItemsUpdated;
        if (mChannelContentAdapter != null) {
            updateChannelAdapterData(subChannelsUpdated);
            mChannelContentAdapter.notifyDataSetChanged();
        }
        updatePagerItemView(subChannelsUpdated);
        // 更新指示器点击位置
        int currentPagerIndex = getCurrentPagerIndex();
        // When the pager's index differs from the title's tab, the pager is moved to the title's
        // tab smoothly, without a content check, refresh or bundle.
        if (this.mChannelTitleView != null && currentPagerIndex != lastTabIndex) {
            switchToTab(lastTabIndex, true, false, false, false, null);
        }
        long newId = getCurrentChannelId();
        // This is the case where the tab stays the same but its channel changed. For example, tab
        // 3 going from id 100 to id 200 re-enters the page and sends the tab-change details to
        // handleEvent.
        if (lastPagerIndex == currentPagerIndex && newId != lastChannelId) {
            // 当前tab的id变了，但是没有切，这里需要直接触发刷新。
            IPagerItemView viewItem = getCurrentTabView();
            if (viewItem != null) {
                viewItem.onEnterTab(false);
            }
            RecyclableBundle event = RecyclableBundle.obtain();
            event.put(EventKeys.KEY_TAB_INDEX, currentPagerIndex);
            event.put(EventKeys.KEY_PREVIOUS_CHANNEL_ID, lastChannelId);
            event.put(EventKeys.KEY_CHANNEL_ID, newId);
            event.put(EventKeys.KEY_CHANNEL_ITEM_TYPE, getChannelItemTypeByTab(currentPagerIndex));
            // No case in handleEvent matches this event, so it passes straight to mUiObserver with
            // the filled bundle, which is recycled afterwards.
            handleEvent(218, event, null);
            event.recycle();
        }
    }

    private void checkChannelContentUpdate(int scrollToTab, ChannelRefreshType type,
            int requestFrom) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20854")) {
            change.ipc$dispatch("20854", new Object[]{this, scrollToTab, type, requestFrom});
            return;
        }
        // 遍历当前tab及相邻tab，只对当前tab发送刷新事件
        int from = Math.max(0, scrollToTab - 1);
        // The range covers the target tab and its neighbours, clipped to the pager's channel
        // count, but an event is sent only for the target itself. For example, target -1 gives the
        // range 0..0 and sends nothing, and a missing pager with target 2 gives from 1 and to 0,
        // which also sends nothing.
        int to = Math.min(scrollToTab + 1,
                mChannelPagerView != null ? mChannelPagerView.getChannelCount() - 1 : 0);
        for (int j = from; j <= to; j += 1) {
            if (j == scrollToTab) {
                sendRefreshCurrentTabEvent(type, requestFrom);
            }
        }
    }

    private List<ChannelItem> filterSubscribeChannelItems(List<ChannelItem> subChannels) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21097")) {
            return (List<ChannelItem>) change.ipc$dispatch("21097", new Object[]{this, subChannels});
        }
        // All tab-index work goes through this filter, so the indexes in the adapter, the title
        // and the pager refer to its result.
        return VideoCacheManager.filterFixedChannels(subChannels);
    }

    /**
     * 让List View 回到顶部
     */
    private void letCurrentTabListGoToTop() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22503")) {
            change.ipc$dispatch("22503", new Object[]{this});
            return;
        }
        // With no current page this calls AssertUtil.dieEmpty instead of scrolling.
        final IPagerItemView currentView = getCurrentTabView();
        if (currentView != null) {
            currentView.scrollToTop();
        } else {
            AssertUtil.dieEmpty();
        }
    }

    private void notifyContainerChannelChanged(long channelId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22634")) {
            change.ipc$dispatch("22634", new Object[]{this, channelId});
            return;
        }
        // Dispatches the new channel id and the current page to mUiObserver, using an obtain and
        // recycle pair.
        RecyclableBundle.obtain()
                .put(EventKeys.KEY_CHANNEL_ID, channelId)
                .put(EventKeys.KEY_TAB_VIEW, getCurrentTabView())
                .dispatchEvent(108, mUiObserver)
                .recycle();
    }

    private void onTabPagerChange(int newPosition, int oldPosition) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "22977")) {
            change.ipc$dispatch("22977", new Object[]{this, newPosition, oldPosition});
            return;
        }
        // The title follows the pager's new position before content checks and notifications.
        switchTabTitle(newPosition);
        if (mAutoCheckContentUpdateWhenPageChanged) {
            // The check is posted, not run, so it happens after the current event has been
            // handled.
            postCheckChannelContentUpdate(newPosition,
                    mFirstTabChangedAfterStartUp ? ChannelRefreshType.AUTO_PASSIVELY
                            : ChannelRefreshType.AUTO_ACTIVELY,
                    5);
        }
        // A jump of more than one tab, for example from 1 to 4, resets the old position's item to
        // current channel id -1. A move between neighbours keeps it.
        final int delta = Math.abs(oldPosition - newPosition);
        // 跨越多个tab时，重置旧tab的当前子频道
        if (delta > 1) {
            final ChannelItem pane = mChannelContentAdapter.getChannelItem(oldPosition);
            if (pane != null) {
                pane.setCurrentChannelId(-1L);
            }
        }
        // The container is notified with the new tab's channel id, and only then is the startup
        // flag cleared, so the notification still belongs to the first change.
        notifyContainerChannelChanged(getChannelIdByTab(newPosition));
        mFirstTabChangedAfterStartUp = false;
    }

    private void postCheckChannelContentUpdate(int scrollToTab, ChannelRefreshType type,
            int requestFrom) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23093")) {
            change.ipc$dispatch("23093", new Object[]{this, scrollToTab, type, requestFrom});
            return;
        }
        // The tab index, type and source are captured by the posted runnable.
        post(() -> checkChannelContentUpdate(scrollToTab, type, requestFrom));
    }

    private void switchTabTitle(int position) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23898")) {
            change.ipc$dispatch("23898", new Object[]{this, position});
            return;
        }
        // Does nothing before inflateContent has created a title view.
        if (mChannelTitleView != null) {
            mChannelTitleView.setCurrentTab(position);
        }
    }

    /**
     * 把参数传给当前tab
     *
     * @param bundle 参数
     */
    private void transferBundleExtraToContentTab(Bundle bundle) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24036")) {
            change.ipc$dispatch("24036", new Object[]{this, bundle});
            return;
        }
        // A null bundle is passed on as it is, so the current page receives null.
        final IPagerItemView currentTab = getCurrentTabView();
        if (currentTab != null) {
            currentTab.setBundleExtra(bundle);
        }
    }

    private void updateChannelAdapterData(List<ChannelItem> subChannels) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24080")) {
            change.ipc$dispatch("24080", new Object[]{this, subChannels});
            return;
        }
        // Without an adapter, neither the list nor the notification is sent. With one, observers
        // get the same list the adapter now holds, including null from destroy.
        if (mChannelContentAdapter != null) {
            mChannelContentAdapter.setChannelList(subChannels);
            RecyclableBundle.obtain()
                    .put(EventKeys.KEY_CHANNEL_LIST, subChannels)
                    .dispatchEvent(107, mUiObserver)
                    .recycle();
        }
    }

    private void updatePagerItemView(List<ChannelItem> subChannelsUpdated) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24184")) {
            change.ipc$dispatch("24184", new Object[]{this, subChannelsUpdated});
            return;
        }
        // Each tab view is cast to IPagerItemView, so every view the pager reports must implement
        // that interface.
        final View[] views = getAllTabView();
        if (views != null && views.length > 0) {
            for (View view : views) {
                // Only pages whose channel id is still in the updated list get the new attributes.
                // Pages for removed channels are left unchanged.
                final IPagerItemView pagerItemView = (IPagerItemView) view;
                // 找不到匹配的频道时不通知
                final ChannelItem channelItem = ChannelItemUtil
                        .findChannelById(subChannelsUpdated, pagerItemView.getChannelId());
                if (channelItem != null) {
                    pagerItemView.onChannelAttributesChanged(channelItem);
                }
            }
        }
    }

    /**
     * inflateContent calls this once per new pager, after construction and before the pager gets
     * its listeners or joins the layout.
     */
    public interface OnChannelPagerViewCreateListener {
        void onChannelPagerViewCreate();
    }

    /**
     * Installed through setOnSwitchToTabInterceptor and consulted only by the six-argument
     * switchToTab. Through that path, the deprecated switchToTab also reaches it.
     */
    public interface OnSwitchToTabInterceptor {
        /**
         * 拦截切换到tab
         *
         * @param contentView 内容
         * @param tab         tab索引
         * @return true表示拦截本次切换
         */
        boolean onIntercept(ChannelContentView contentView, int tab, boolean needSmooth, boolean
                performDragEvent, boolean refreshIfNeeded, @Nullable Bundle bundle);
    }
}
