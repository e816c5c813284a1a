/*
 * Shows the article feed of one calendar-linked channel, with a vertical date bar, a calendar
 * drawer, a search tip bar and a bottom channel card list. The base feeds fragment builds the
 * channel view, which onCreateView hides and initView places inside this page's own layout. The
 * controller subclass from createChannelContentController stores the first applied channel item,
 * points the shared calendar model at it and updates the widgets through the fragment's fields.
 * Switching from the state view to content waits for the open animation: applyChannelList and
 * onEnterAnimationComplete both call updateBottomChannelList and then tryToSwitchToFeedsContent,
 * so whichever runs last performs the switch. A date picked in the drawer or the date bar either
 * scrolls to an already loaded card or forces a refresh for that date.
 */
package com.calteno.open.president;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.network.framework.NetConstDef;
import com.calteno.open.feeds.model.api.service.article.ChannelRefreshType;
import com.calteno.open.feeds.model.api.service.article.response.InfoFlowResponse;
import com.calteno.open.feeds.ui.base.list.FeedsListEmptyView;
import com.calteno.open.feeds.ui.biz.ChannelContentController;
import com.calteno.open.feeds.ui.biz.ChannelContentView;
import com.calteno.open.feeds.ui.common.FeedsListStateView;
import com.calteno.open.feedsimpl.channel.pager.CFeedsListStateView;
import com.calteno.open.feedsimpl.channel.widget.CChannelContentView;
import com.calteno.open.feedsimpl.feeds.BaseFeedsFragment;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.newpresident.ICalendarInfoListener;
import com.calteno.open.newpresident.PresidentDateEntity;
import com.calteno.open.newpresident.calendar.CalendarDrawerView;
import com.calteno.open.president.calendar.CalendarEntity;
import com.calteno.open.president.feeds.IPresidentHomePvStateInfoProvider;
import com.calteno.open.president.feeds.PresidentFeedsListStateView;
import com.calteno.open.president.feeds.PresidentLearningPagerItemView;
import com.calteno.open.president.widget.ChannelCardListWidget;
import com.calteno.open.president.widget.VerticalDateWidget;
import com.calteno.open.seer.adapter.TrackerHelper;
import com.calteno.open.service.module.home.IHostTabInfoProvider;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.president.IPresidentFragment;
import com.calteno.open.service.module.services.president.IPresidentHost;
import com.calteno.open.service.module.services.search.ISearchTipWidget;
import com.calteno.open.service.module.services.search.ISearchTipsService;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AguaManagerImpl;
import unnamed.BaseChannelList;
import unnamed.CChannelTabViewFactory;
import unnamed.CalendarInfo;
import unnamed.CollectionUtils3;
import unnamed.ColorResources;
import unnamed.CxlTracker;
import unnamed.DateUtils3;
import unnamed.DefaultListAdapter;
import unnamed.Dimen;
import unnamed.DisplayUtils3;
import unnamed.DrawableIds2;
import unnamed.DrawerWindowHelper;
import unnamed.EventBusHelper;
import unnamed.EventKeys;
import unnamed.FeedFooterLoadMore;
import unnamed.FeedItemWrapper;
import unnamed.FeedsChannelController;
import unnamed.FeedsChannelPresenter;
import unnamed.FeedsCommonConfigProvider;
import unnamed.ChannelUpdateGate;
import unnamed.LayoutRes6;
import unnamed.LayoutStyle;
import unnamed.PresidentChannelHolder;
import unnamed.PresidentFragmentHelper;
import unnamed.PresidentLogger;
import unnamed.ResHelper;
import unnamed.AppLogger;
import unnamed.RecyclableBundle;
import unnamed.SharedPrefsProvider;
import unnamed.StatusBarUtils;
import unnamed.StringUtils5;
import unnamed.ThreadManager;
import unnamed.ViewIds6;
import unnamed.ArticleItem2;

/**
 * 学习频道页
 */
public class PresidentLearningChannelFragment extends BaseFeedsFragment implements IHostTabInfoProvider,
        IPresidentFragment, IPresidentHomePvStateInfoProvider, ICalendarInfoListener {

    private static final String TAG = PresidentLearningChannelFragment.class.getSimpleName();
    /**
     * Gates every switch to content or empty/error pages; it starts true when the boost config is
     * on, so those switches then happen without waiting for onEnterAnimationComplete.
     */
    private boolean isOpenAnimationCompleted;
    /**
     * Overlay in the list container for init, no-content and network-error states; it is added
     * after the channel view, so it draws on top of it.
     */
    @NonNull
    @VisibleForTesting
    public FeedsListStateView mFeedsStateView;

    /**
     * Its drawable and height depend on whether the bottom channel list is empty and on the screen
     * size, set in the card list's size-change listener.
     */
    @NonNull
    private ImageView mIvGreatWall;
    /**
     * Background behind the bottom channel cards; its height follows the card list height and is
     * passed to the pager as its bottom cover height.
     */
    @NonNull
    private View mBottomChannelBgContainer;

    @NonNull
    public CalendarDrawerView mCalendarDrawerView;
    @NonNull
    private DrawerLayout mDrawerLayout;
    @NonNull
    private FrameLayout mSearchContainer;
    @NonNull
    private View mLeftContainer;
    /**
     * Channel view built by the base fragment; kept GONE until tryToSwitchToFeedsContent finds a
     * channel.
     */
    @Nullable
    private View mChannelView;
    @NonNull
    private View mListBg;
    @NonNull
    private FrameLayout mListContainer;
    @NonNull
    private ImageView presidentLogo;
    @NonNull
    private VerticalDateWidget mVerticalDateWidget;
    @NonNull
    @VisibleForTesting
    public ChannelCardListWidget mChannelCardListWidget;

    /**
     * Both switch-animation flags are set once and never reset, so their handlers act only the
     * first time.
     */
    private boolean isSwitchAnimationStarted;
    private boolean isSwitchAnimationCompleted;

    /**
     * Set only by handleExtraEvent when an event carries a pager view of this type; it stays null
     * until then, which is why most callers check it first.
     */
    @Nullable
    private PresidentLearningPagerItemView mPagerItemView;
    /**
     * Created in createChannelContentController; its calendar model is shared by the calendar
     * drawer and the date bar, and initView reads it, so the controller must exist before initView
     * runs.
     */
    private FeedsChannelPresenter mFeedsDataService;

    /**
     * Becomes true when the local channel list has been read; empty and error pages are shown only
     * after that.
     */
    private boolean mAlreadyReadLocalChannelList;
    /**
     * Records a channel request failure that came before the open animation finished, so
     * tryToSwitchToFeedsContent can show the error page instead of the no-content page.
     */
    private boolean mRequestChannelListError;
    /**
     * True once an anchor item has set the date bar's week; the date bar is only made visible when
     * this holds.
     */
    private boolean mHasUpdateVerticalData;
    /**
     * Set in onStop and consumed by onResume, so the channel reload runs only on a return from the
     * stopped state.
     */
    private boolean mHasStopped = false;
    /**
     * True between onCreateView and onDestroyView; onEnterAnimationComplete touches views only
     * while it holds.
     */
    private boolean hasCreatedView;
    @Nullable
    private ISearchTipWidget mSearchTipWidget;
    /**
     * First item of the last applied channel list; null means no usable channel, which makes
     * tryToSwitchToFeedsContent show the state view.
     */
    @Nullable
    private ChannelItem mLearningCalendarChannel;
    /**
     * Host window used for status bar and drawer window changes; it stays null if no activity was
     * attached when initView ran.
     */
    @Nullable
    private Window mWindow;
    /**
     * Registered with the activity in initView and removed in onDestroyView, so back presses reach
     * closePage only while the view exists.
     */
    @Nullable
    private OnBackPressedCallback mOnBackPressedCallback;

    @Nullable
    private BaseChannelList mPresidentChannelModel;

    public PresidentLearningChannelFragment() {
        // With the boost config on, the open animation counts as already done, so channel data
        // switches the page to content as soon as it is applied.
        isOpenAnimationCompleted = FeedsCommonConfigProvider.getInstance().isStudyCalendarBoostEnable();
    }

    /**
     * Shared by system back and the search bar's close button: an open drawer is closed first, and
     * only a second press closes the host page through IPresidentHost.
     */
    private void closePage() {
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            if (getActivity() instanceof IPresidentHost) {
                ((IPresidentHost) getActivity()).close();
            } else {
                AssertUtil.failWith("The host activity is not an implementation class of IPresidentHost");
            }
        }
    }

    /**
     * The base channel view is hidden here and added to the list container by initView; the
     * fragment's own layout is what gets returned.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View channelView = super.onCreateView(inflater, container, savedInstanceState);
        mChannelView = channelView;
        if (mChannelView != null) {
            mChannelView.setVisibility(View.GONE);
        }
        View inflate = inflater.inflate(LayoutRes6.fragment_president_learning_channel, container, false);
        initView(inflate);
        // Set after initView, so onEnterAnimationComplete only touches views once they are all
        // looked up.
        hasCreatedView = true;

        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Sets the tracker page priority on the root view before the base class handles it.
        TrackerHelper.putPagePriority(view, -100);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Clears the presenter's loaded ids and then asks the pager to refresh around dateTime with a
     * floating loading indicator; with no pager yet, only the ids are cleared.
     */
    private void forceRefreshWhenDateChanged(final long dateTime) {
        if (mFeedsDataService != null) {
            mFeedsDataService.clearLoadedIds();
        }

        if (mPagerItemView != null) {
            mPagerItemView.refreshArticlesWithFloatingLoading(ChannelRefreshType.AUTO_PASSIVELY, 3, dateTime);
        }
    }

    @NonNull
    private OnBackPressedCallback createOnBackPressedCallback() {
        // Enabled from the start, so while registered it takes back presses ahead of the
        // activity's default handling.
        return new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closePage();
            }
        };
    }

    /**
     * Falls back to an assertion failure and false when the pager is missing, so
     * onSelectDateChanged then treats the list as able to load more.
     */
    private boolean currentNoMoreData() {
        if (mPagerItemView != null) {
            return mPagerItemView.isCurrentNoMoreData();
        } else {
            AssertUtil.failWith("unknown error.");
            return false;
        }
    }

    /**
     * The drawer is locked closed so it cannot be swiped open; it opens only from the date bar's
     * year click, and the listener hands the window to DrawerWindowHelper on open and close.
     */
    private void initDrawerLayout(@NonNull View view) {
        // create drawer layout
        mDrawerLayout = view.findViewById(ViewIds6.drawer_layout);
        if (mDrawerLayout != null) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                    DrawerWindowHelper.onDrawerOpened(mWindow);
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    super.onDrawerClosed(drawerView);
                    DrawerWindowHelper.onDrawerClosed(mWindow);
                    // Resets status bar light mode to false on close, the same mode initView sets.
                    StatusBarUtils.setStatusBarLightMode(mWindow, false);
                }
            });
        }

        // init calendar view
        mCalendarDrawerView = view.findViewById(ViewIds6.calendarDrawerView);
        mCalendarDrawerView.init(mFeedsDataService.getPresidentCalendarModel());
        if (mCalendarDrawerView != null) {
            mCalendarDrawerView.setHostTabInfoProvider(this);
            // A chosen day closes the drawer and goes through onSelectDateChanged with
            // isUpdateWeek true, so the date bar jumps to that week when the card has to be
            // fetched.
            mCalendarDrawerView.setDayChoseListener(((year, month, day) -> {
                mDrawerLayout.closeDrawer(Gravity.LEFT);

                // 用户选择某一天的时候
                Calendar calendar = DateUtils3.createCalendarFromParts(year, month, day);
                onSelectDateChanged(calendar.getTimeInMillis(), true);
            }));
        }
    }

    @NonNull
    private FeedsChannelPresenter initFeedsDataServiceImpl() {
        mFeedsDataService = new FeedsChannelPresenter();
        mFeedsDataService.getPresidentCalendarModel().registerInfoListener(this);

        return mFeedsDataService;
    }

    /**
     * Builds the state view with an empty-view factory; a click while the view reports state 1
     * puts it back to init and asks the controller to reload the channel list.
     */
    private void initFeedsStateView() {
        mFeedsStateView = new CFeedsListStateView(getContext(), null, 0, false);
        mFeedsStateView.init(context -> new FeedsListEmptyView(getContext(), null) {
            @NonNull
            @Override
            public FeedItemWrapper createEmptyItem(int type) {
                return new DefaultListAdapter();
            }
        });

        mFeedsStateView.setOnClickListener((view, state) -> {
            if (state == 1) {
                mFeedsStateView.onInit();
                if (mChannelContentController != null) {
                    mChannelContentController.refreshChannelList();
                }
            }
        });

        // Starts in the init state with the error style applied, then fills the list container
        // above the channel view added earlier.
        mFeedsStateView.onInit();
        PresidentFeedsListStateView.setErrorUiStyle(mFeedsStateView);
        mListContainer.addView(mFeedsStateView, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * The search bar is built only when the search service and a context are both available;
     * otherwise mSearchTipWidget stays null and the show, hide and destroy callbacks skip it.
     */
    private void initSearchView(@NonNull View view) {
        ISearchTipsService service = ServiceManager.instance.getService(ISearchTipsService.class);
        if (service != null && getContext() != null) {
            LayoutStyle layoutStyle = new LayoutStyle.Builder()
                    .setIconRes(DrawableIds2.search_wrapper_close_bg)
                    .setBackgroundColor(ColorResources.xi_primary_color)
                    .setPlaceholderRes(DrawableIds2.search_wrapper_tip_view_bg)
                    .setMaxLines(ResHelper.dpToPxInt(34f))
                    .setMarginTop(ResHelper.dpToPxInt(8f))
                    .setClickable(true)
                    .setTextColor(ColorResources.xi_primary_color)
                    .setMaxLength(ResHelper.dpToPxInt(20f))
                    .setTintColor(ColorResources.xi_primary_60_color)
                    .setCancelable(true)
                    .build();

            mSearchTipWidget = service.createSearchTipWidget(getContext(), this, layoutStyle);
            mSearchTipWidget.setOnCloseClickListener(view1 -> {
                closePage();
            });

            View searchTipWidgetView = mSearchTipWidget.getView();
            StatusBarUtils.addStatusBarPadding(searchTipWidgetView, getContext());
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;

            mSearchContainer.addView(searchTipWidgetView, layoutParams);

            // If the switch animation has already started, exposure polling starts here; otherwise
            // onSwitchAnimationStart starts it.
            if (isSwitchAnimationStarted) {
                mSearchTipWidget.pollingExposure();
            }
        }

        mChannelCardListWidget = (ChannelCardListWidget) view.findViewById(ViewIds6.channel_list_widget);
    }

    /**
     * Order matters: the back callback and window are set even for a null view, initDrawerLayout
     * needs the presenter, and mListContainer plus mChannelView must be in place before
     * initFeedsStateView adds the overlay.
     */
    private void initView(@Nullable View view) {
        mOnBackPressedCallback = createOnBackPressedCallback();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            mWindow = activity.getWindow();
            StatusBarUtils.setStatusBarLightMode(mWindow, false);
            StatusBarUtils.makeTranslucent(mWindow);
            // Passing the activity as lifecycle owner ties the callback to the activity's
            // lifecycle as well as to the explicit remove in onDestroyView.
            activity.getOnBackPressedDispatcher().addCallback(activity, mOnBackPressedCallback);
        }

        if (view == null) {
            return;
        }

        initDrawerLayout(view);
        mListBg = view.findViewById(ViewIds6.list_bg);
        mListContainer = (FrameLayout) view.findViewById(ViewIds6.list_container);
        mListContainer.addView(mChannelView);
        initFeedsStateView();

        mLeftContainer = view.findViewById(ViewIds6.left_container);
        StatusBarUtils.addStatusBarPadding(mLeftContainer, getContext());
        mSearchContainer = (FrameLayout) view.findViewById(ViewIds6.search_container);

        presidentLogo = (ImageView) view.findViewById(ViewIds6.president_logo);

        mVerticalDateWidget = (VerticalDateWidget) view.findViewById(ViewIds6.vertical_date_widget);
        mVerticalDateWidget.setCalendarModel(mFeedsDataService.getPresidentCalendarModel());
        // Scrolls the drawer to the month before the given one, clamped at 1 (month 5 gives 4,
        // month 1 stays 1), posts the selected date or null through the event bus, then opens the
        // drawer.
        mVerticalDateWidget.setYearClickListener((year, month) -> {
            // 弹出日历并定位到上一个月份（至少为1）
            int selectedMonth = Math.max(1, month - 1);
            mCalendarDrawerView.scroll2Month(year, selectedMonth);

            int[] selectedDateInfo = mVerticalDateWidget.getSelectDate();
            PresidentDateEntity entity = null;
            if (selectedDateInfo != null) {
                entity = new PresidentDateEntity(selectedDateInfo[0], selectedDateInfo[1], selectedDateInfo[2]);
            }
            EventBusHelper.postDateEvent(entity);

            // 弹出日历
            mDrawerLayout.openDrawer(Gravity.LEFT);
        });
        // Selections made in the bar itself pass isUpdateWeek false, because the bar already shows
        // that week.
        mVerticalDateWidget.setOnSelectDateChangedListener((oldDate, newDate) -> {
            AssertUtil.assertTrue(newDate.dateTime > 0);
            onSelectDateChanged(newDate.dateTime, false);
        });

        mChannelCardListWidget = (ChannelCardListWidget) view.findViewById(ViewIds6.channel_list_widget);
        // Reads mBottomChannelBgContainer and mIvGreatWall, which are assigned further down in
        // initView. With an empty channel list the background is hidden and the default image and
        // height are used; otherwise the extended image is picked for tall or wide screens.
        mChannelCardListWidget.setOnSizeChangedListener((width, height, oldw, oldh) -> {
            if (mChannelCardListWidget.isChannelListEmpty()) {
                mBottomChannelBgContainer.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = mIvGreatWall.getLayoutParams();
                layoutParams.height = ResHelper.getDimenAsInt(Dimen.great_wall_height);
                mIvGreatWall.setLayoutParams(layoutParams);
                mIvGreatWall.setImageResource(DrawableIds2.img_xi_index_great_wall_bottom);
            } else {
                mBottomChannelBgContainer.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = mIvGreatWall.getLayoutParams();
                int screenWidth = DisplayUtils3.getResourcesWidth();
                int screenHeight = DisplayUtils3.getResourcesHeight();
                // Example: 1080x2340 px gives a ratio of about 0.46, so the extended image needs a
                // width above 466dp in px, 1398 px at density 3; 1080 fails that, so the normal
                // image is used.
                float screenRatio = (screenWidth * 1.0f) / screenHeight;
                if ((screenRatio > 0.5f && screenHeight > ResHelper.dpToPxInt(933f))
                        || (screenRatio <= 0.5f && screenWidth > ResHelper.dpToPxInt(466f))) {
                    mIvGreatWall.setImageResource(DrawableIds2.img_xi_index_great_wall_extend);
                    layoutParams.height = ResHelper.getDimenAsInt(Dimen.great_wall_height_extend);
                } else {
                    mIvGreatWall.setImageResource(DrawableIds2.img_xi_index_great_wall);
                    layoutParams.height = ResHelper.getDimenAsInt(Dimen.great_wall_height);
                }
                mIvGreatWall.setLayoutParams(layoutParams);
                layoutParams = mBottomChannelBgContainer.getLayoutParams();
                // The background matches the card list height, and the state view's bottom margin
                // gets half of it, e.g. 200 px of cards gives a 100 px margin.
                layoutParams.height = height;
                mBottomChannelBgContainer.setLayoutParams(layoutParams);
                setFeedsStateViewBottom(height / 2);
            }
        });
        mBottomChannelBgContainer = view.findViewById(ViewIds6.bottom_channel_bg_container);
        // On every layout pass the pager learns how much of its bottom is covered, 0 when there
        // are no channel cards, so the last items are not hidden behind them.
        mBottomChannelBgContainer.addOnLayoutChangeListener((view1, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (mPagerItemView != null) {
                if (mChannelCardListWidget.isChannelListEmpty()) {
                    mPagerItemView.setBottomCoverWidgetHeight(0);
                } else {
                    mPagerItemView.setBottomCoverWidgetHeight(mBottomChannelBgContainer.getHeight());
                }
            }

        });
        mIvGreatWall = (ImageView) view.findViewById(ViewIds6.iv_great_wall);

        initSearchView(view);
    }

    /**
     * Scrolls to the first loaded card of the date when enough cards follow it or no more data can
     * load; otherwise it refreshes around the date. Example: 30 items, min_card_count 5: position
     * 20 scrolls since 20 < 25, while 27 refreshes unless no more data exists; position 0 or not
     * found also refreshes.
     */
    private void onSelectDateChanged(final long dateTime, final boolean isUpdateWeek) {
        if (mPagerItemView == null) {
            return;
        }
        Calendar calendar = DateUtils3.createCalendar(dateTime);
        String date = DateUtils3.formatDate(calendar);
        int pos = mPagerItemView.findFirstPosition(date);
        int count = mPagerItemView.getItemCount();
        int minTailSize = AguaManagerImpl.getInstance().getDictValue("cxl_config_v2", "min_card_count", 5);
        if (pos > 0 && ((pos < (count - minTailSize)) || currentNoMoreData())) {
            PresidentLogger.logWarn("learning_channel", String.format("found first card from %s, scroll to it(%d) and cancel refreshing.", date, pos));
            // Pending loading is cancelled so its result does not move the list away from the card
            // just scrolled to.
            mPagerItemView.cancelCurrentLoading();
            mPagerItemView.scrollToPosition(pos, 0);
        } else {
            if (isUpdateWeek) {
                mVerticalDateWidget.setWeekTo(calendar);
            }
            PresidentLogger.logWarn("learning_channel", "card not found, update week " + (isUpdateWeek ? "true" : "false") + ", and refresh, date:" + date);
            forceRefreshWhenDateChanged(dateTime);
        }
    }

    /**
     * Only margin-type layout params are changed; other types leave the state view as it is.
     */
    private void setFeedsStateViewBottom(int coverHeight) {
        if (mFeedsStateView != null) {
            ViewGroup.LayoutParams layoutParams = mFeedsStateView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = coverHeight;
                mFeedsStateView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * No-op until the open animation is done. Without a channel it shows the error page if a
     * request failed, else the no-content page, and hides the date bar; with a channel it shows
     * the list.
     */
    private void tryToSwitchToFeedsContent() {
        if (isOpenAnimationCompleted == false) {
            return;
        }

        // 没有学习日历频道时展示状态页
        if (mLearningCalendarChannel == null) {
            mFeedsStateView.setVisibility(View.VISIBLE);
            if (mRequestChannelListError) { //本地无频道时，接口出错，展示错误页
                mFeedsStateView.onNetError();
                CxlTracker.reportErrorPageShow();
            } else {
                mFeedsStateView.onNoContent(); //无内容页
            }
            mVerticalDateWidget.setVisibility(View.GONE);
        } else {
            //本地有频道的处理
            mFeedsStateView.setVisibility(View.GONE);
            mChannelView.setVisibility(View.VISIBLE);
            mListBg.setVisibility(View.VISIBLE);
            if (mHasUpdateVerticalData) {
                mVerticalDateWidget.setVisibility(View.VISIBLE);
            }

            // If the switch animation already finished, the pager is told it is really shown;
            // otherwise onSwitchAnimationComplete does it later.
            if (isSwitchAnimationCompleted && mPagerItemView != null) {
                mPagerItemView.post(() -> mPagerItemView.onContentViewRealShown());
            }
        }
    }

    /**
     * Acts only when the model has cached channels; an empty item list also resets the state
     * view's bottom margin to 0.
     */
    private void updateBottomChannelList() {
        if (mPresidentChannelModel != null && mPresidentChannelModel.getCachedChannelCount() > 0) {
            List<ChannelItem> channelItems = mPresidentChannelModel.getChannelItems();
            mChannelCardListWidget.updateChannelList(channelItems);
            if (CollectionUtils3.isCollectionEmpty(channelItems)) {
                setFeedsStateViewBottom(0);
            }
        }
    }

    @Override
    @NonNull
    public FeedsChannelController createChannelContentController(@NonNull Activity activity, @NonNull ChannelType feedsTypePair) {
        // Creates the presenter and takes its channel model, which applyChannelList and onResume
        // then use.
        FeedsChannelPresenter feedsDataService = initFeedsDataServiceImpl();
        mPresidentChannelModel = feedsDataService.getChannelModel();
        FeedsChannelController channelContentController = new FeedsChannelController(activity,
                getNavigationType(), feedsEventObserver(), feedsDataService) {
            // invisibleTabFlag is read once in initChannelList from shared preferences;
            // channelIdChanged is worked out in applyChannelList for remote updates and read by
            // refreshAfterChannelListUpdate.
            public boolean invisibleTabFlag;
            public boolean channelIdChanged;

            private void onArticleRequestSuccess(InfoFlowResponse response, int position) {
                // The calendar drawer view is made visible after an article request succeeds.
                mCalendarDrawerView.setVisibility(View.VISIBLE);
            }

            // The date bar follows the anchored article's calendar date and becomes visible only
            // once the open animation has finished and a channel exists; an article without
            // relatedCalendar fails an assertion.
            private void onAnchorItemChanged(int pos, ArticleItem2 item) {
                if (item.relatedCalendar != null) {
                    PresidentLogger.logWarn("learning_channel", "onAnchorItemChanged: " + pos + "," + item.relatedCalendar);
                    mVerticalDateWidget.setWeekTo(item.relatedCalendar);
                    mHasUpdateVerticalData = true;
                    if (isOpenAnimationCompleted && mLearningCalendarChannel != null) {
                        mVerticalDateWidget.setVisibility(View.VISIBLE);
                    }
                } else {
                    PresidentLogger.logInfo("learning_channel", "article没带relatedCalendar过来,Id: " + item.id);
                    AssertUtil.failWith("article必须带relatedCalendar过来");
                }
            }

            @Override
            public void initChannelList() {
                // When the invisible-tab flag is set, the request flag is reset before the base
                // class starts loading the channel list.
                invisibleTabFlag = isInvisibleTabFlagSet();
                if (invisibleTabFlag) {
                    resetChannelListRequestFlag();
                }

                super.initChannelList();
            }

            @Override
            public void inflateChannelContent(List<ChannelItem> localChannelItems) {
                // With the invisible-tab flag set, the local list is emptied so the page starts
                // with no channel until the remote list arrives; nothing is applied if the
                // fragment is not added.
                mAlreadyReadLocalChannelList = true;
                if (invisibleTabFlag && !CollectionUtils3.isCollectionEmpty(localChannelItems)) {
                    localChannelItems.clear();
                }

                if (PresidentLearningChannelFragment.this.isAdded()) {
                    applyChannelList(localChannelItems, false);
                    super.inflateChannelContent(localChannelItems);
                }
            }

            @Override
            public boolean shouldRetryChannelList() {
                // Never asks the base class to retry a failed channel list request.
                return false;
            }

            public final void clearInvisibleTabFlag() {
                // Both flag helpers use one shared-preferences key per channel type; the flag
                // counts as set when a non-empty string is stored, and clearing writes null.
                String key = String.format("com.calteno.open.channel.list.invisible.tab_%s", channelType.type);
                SharedPrefsProvider.getDefault().putString(key, null);
            }

            public final boolean isInvisibleTabFlagSet() {
                String key = String.format("com.calteno.open.channel.list.invisible.tab_%s", channelType.type);
                String value = SharedPrefsProvider.getDefault().getString(key, null);
                return StringUtils5.isNotEmpty(value);
            }

            // The model updates its defaults and trims channelItems with keepOnlyLearningCalendar,
            // then the first remaining item becomes the channel. channelIdChanged is recomputed
            // only when isKeepOnlyOneTab is true and is false if either id source is null;
            // otherwise it keeps its previous value.
            public final void applyChannelList(@NonNull List<ChannelItem> channelItems, boolean isKeepOnlyOneTab) {
                mPresidentChannelModel.updateDefaultItems(channelItems);
                mPresidentChannelModel.keepOnlyLearningCalendar(channelItems);

                if (!CollectionUtils3.isCollectionEmpty(channelItems)) {
                    final ChannelItem good = channelItems.get(0);
                    if (isKeepOnlyOneTab) {
                        if (mLearningCalendarChannel == null || good == null) {
                            channelIdChanged = false;
                        } else {
                            channelIdChanged = mLearningCalendarChannel.id != good.id;
                            if (channelIdChanged) {
                                PresidentLogger.logWarn("learning_channel", "learning channel id is changed, old channel id: " + mLearningCalendarChannel.id + " , new channel id: " + good.id);
                            }
                        }
                    }

                    mLearningCalendarChannel = good;
                    if (mLearningCalendarChannel != null) {
                        // The shared calendar model is pointed at the new channel id and starts
                        // its initial refresh.
                        mFeedsDataService.getPresidentCalendarModel().setChannelId(mLearningCalendarChannel.id);
                        mFeedsDataService.getPresidentCalendarModel().initRefresh();
                    }
                } else {
                    mLearningCalendarChannel = null;
                }

                // Before the open animation ends this only stores state; onEnterAnimationComplete
                // does the UI switch later.
                if (isOpenAnimationCompleted) {
                    updateBottomChannelList();
                    tryToSwitchToFeedsContent();
                }
            }

            // Shows the no-content page and asks the presenter to refresh the channel only when
            // the fragment is added, the local list was read and the open animation is done;
            // otherwise nothing happens.
            public final void showEmptyStateIfReady() {
                if (PresidentLearningChannelFragment.this.isAdded()
                        && mAlreadyReadLocalChannelList
                        && isOpenAnimationCompleted) { //动画完成后才能展示空页
                    mFeedsStateView.onNoContent();
                    ((FeedsChannelPresenter) feedsDataService).refreshChannel();
                }
            }

            @Override
            public boolean isFirstChannelListRequest() {
                // The request counts as the first one while the base class does not yet report the
                // channel list as ready.
                return super.isChannelListReady() == false;
            }

            @Override
            public void notifyChannelModelError(@Nullable String requestId, @Nullable String errorMessage) {
                // Failures are always reported to the tracker; the error page is shown now or,
                // before the open animation ends, deferred through mRequestChannelListError.
                super.notifyChannelModelError(requestId, errorMessage);
                CxlTracker.reportChannelRequest(false);
                if (PresidentLearningChannelFragment.this.isAdded() && mAlreadyReadLocalChannelList) {
                    if (isOpenAnimationCompleted) { //拉取频道出错，展示网络错误页
                        mFeedsStateView.onNetError();
                        ((FeedsChannelPresenter) feedsDataService).refreshChannel();
                    } else {
                        mRequestChannelListError = true;//打开动画完成后，tryToSwitchToFeedsContent 据此展示错误页
                    }
                }
            }

            @Override
            public void refreshAfterChannelListUpdate(@NonNull List<ChannelItem> localChannelItems, long remoteChannelItemsVersion, boolean isRemoteItemsRedundant) {
                // The base refresh runs only when the channel id changed or an existing pager has
                // not yet loaded successfully; with no pager and an unchanged id it is skipped.
                if (channelIdChanged
                        || (mPagerItemView != null && !mPagerItemView.isAlreadyRequestSuccess())) {
                    super.refreshAfterChannelListUpdate(localChannelItems, remoteChannelItemsVersion, isRemoteItemsRedundant);
                }
            }

            @Override
            public void notifyEmptyChannelList() {
                // Empty and wrong channel lists both lead to the same guarded no-content page.
                showEmptyStateIfReady();
            }

            @Override
            public void notifyWrongChannelList() {
                showEmptyStateIfReady();
            }

            @Override
            public void handleExtraEvent(@NonNull RecyclableBundle data) {
                super.handleExtraEvent(data);
                // The pager view arrives through the event bundle; this is where mPagerItemView is
                // set and its anchor and success listeners are installed.
                View view = (View) data.getValue(EventKeys.VIEW);
                if (view instanceof PresidentLearningPagerItemView) {
                    mPagerItemView = (PresidentLearningPagerItemView) view;
                    mPagerItemView.setPullToRefreshTipsGenerator(new FeedFooterLoadMore());
                    mPagerItemView.setAnchorItemChangedListener((pos, item) -> {
                        onAnchorItemChanged(pos, item);
                    });
                    mPagerItemView.setArticleRequestSuccessListener((resp, pos) -> {
                        onArticleRequestSuccess(resp, pos);
                    });
                }
            }

            @Override
            public void readLocalChannelArticles(@NonNull ChannelItem channelItem, boolean isSwitchChannelItem) {
                // Local cached articles are never read, so the list fills only from network
                // requests.
                AppLogger.debug("ChannelContentController", "skip reading local articles");
            }

            @Override
            public void refreshCurrentTabIfExpired(ChannelRefreshType refreshType, int refreshNum) {
                // 已请求成功过的列表不再刷新
                if (mPagerItemView == null || !mPagerItemView.isAlreadyRequestSuccess()) {
                    if (FeedsCommonConfigProvider.getInstance().isStudyCalendarBoostEnable()) {
                        final ChannelContentView contentView = this.contentView;
                        if (contentView != null) {
                            contentView.refreshCurrentTab(refreshType, refreshNum);
                        }
                    } else {
                        super.refreshCurrentTabIfExpired(refreshType, refreshNum);
                    }
                }
            }

            @Override
            public void updateChannelItems(List<ChannelItem> channels, boolean localChannelChanged, String from) {
                // Only updates from the remote source are reported as successful channel requests.
                if ("remote".equals(from)) {
                    CxlTracker.reportChannelRequest(true);
                }

                // The invisible-tab flag is cleared once channel items arrive, so later starts
                // keep the local list.
                if (invisibleTabFlag) {
                    clearInvisibleTabFlag();
                }

                if (PresidentLearningChannelFragment.this.isAdded()) {
                    // Applied with isKeepOnlyOneTab true so channelIdChanged is worked out before
                    // the content view gets the items.
                    applyChannelList(channels, true);
                    final ChannelContentView contentView = this.contentView;
                    if (contentView != null) {
                        contentView.updateChannelItems(channels, localChannelChanged);
                    }
                }
            }

        };
        // On success, a NEW or cache-cleaning response with new items sets the date bar's end day
        // from the related calendar, and a cache clean with zero items hides the bar; a failed NEW
        // request clears the channel's articles and the pager data.
        channelContentController.setArticleUpdateListener((requestId, response) -> {
            if (response != null) {
                if (response.stateCode == InfoFlowResponse.StateCode.OK) {
                    //如果类型为新增或者清除了缓存，并且数量不为0，
                    //更新顶部日期滚动条的日期
                    if ((response.channelMethod == NetConstDef.ChannelMethodType.NEW || response.isCleanCache()) &&
                            response.distinctUpdateCount > 0) {
                        CalendarInfo calendarInfo = mFeedsDataService.getRelatedCalendar(response);
                        if (calendarInfo != null) {
                            updateDateWidgetEndDayOfWeek(calendarInfo);
                        }
                    } else if (response.isCleanCache()) {
                        if (response.distinctUpdateCount == 0) {
                            PresidentLogger.logWarn("learn_cal_model", "cleaned cache & resp count 0, hide date bar");
                            mVerticalDateWidget.setVisibility(View.GONE);
                        }
                    }
                } else if (response.channelMethod == NetConstDef.ChannelMethodType.NEW) {
                    PresidentLogger.logWarn("learn_cal_model", "new-refreshing failed, show err page");
                    mChannelContentController.clearChannelArticles(getCurrentChannelId(), true);
                    mPagerItemView.onClearData();
                }
            }
        });
        //是否阻塞频道落地完成才开始拉取文章
        if (FeedsCommonConfigProvider.getInstance().isBlockArticleListUntilChannelsUpgraded()) {
            ChannelUpdateGate channelScheduleController = new ChannelUpdateGate("v1", getNavigationType().type);
            channelContentController.setDataBlocking(channelScheduleController);
        }
        // Expiry and visibility refreshes are turned off; refreshes come from date changes,
        // channel updates and the overrides above.
        channelContentController.setRefreshIfExpired(false);
        channelContentController.setRefreshOnVisible(false);

        return channelContentController;
    }

    @Override
    @NonNull
    public ChannelContentView createChannelContentView(Activity activity, ChannelContentController channelContentController) {
        // The channel title is hidden, since this page shows a single channel.
        ChannelContentView contentView = new CChannelContentView(activity, channelContentController, new CChannelTabViewFactory());
        contentView.setChannelTitleVisible(false);
        return contentView;
    }

    @Override
    @Nullable
    public TabInfo getCurrentTabInfo() {
        TabInfo tabInfo = new TabInfo();
        tabInfo.tabId = String.valueOf(13);
        ChannelItem channelItem = getCurrentSubChannelItem();
        if (channelItem != null) {
            tabInfo.title = String.valueOf(channelItem.id);
            tabInfo.iconUrl = String.valueOf(channelItem.search_scope);
        } else {
            tabInfo.title = String.valueOf(-1L);
            tabInfo.iconUrl = "1";
        }
        return tabInfo;
    }

    @Override
    public void onDestroyView() {
        // Tears down the drawer, resets the shared calendar model and the view flag, and removes
        // the back callback so later back presses reach other handlers.
        super.onDestroyView();
        mCalendarDrawerView.destroy();
        if (mFeedsDataService != null) {
            mFeedsDataService.resetCalendarModel();
        }
        hasCreatedView = false;
        if (mOnBackPressedCallback != null) {
            mOnBackPressedCallback.setEnabled(false);
            mOnBackPressedCallback.remove();
        }
        if (mPagerItemView != null) {
            mPagerItemView.destroyTabView();
        }
    }

    /**
     * 停止后重新回到前台时，重新加载频道并更新底部频道栏
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mHasStopped) {
            mHasStopped = false;
            if (mPresidentChannelModel != null) {
                // The channel list reload runs through ThreadManager's queue 1, and the bottom
                // list update is posted back to the view's thread through mChannelView.post.
                ThreadManager.postTo(1, () -> {
                    AssertUtil.assertNotNull(mPresidentChannelModel.loadChannelListFromRepository(getNavigationType()));
                    if (mChannelView != null) {
                        mChannelView.post(() -> updateBottomChannelList());
                    }
                });

            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Makes the next onResume reload the channel list.
        mHasStopped = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The search widget is released here rather than in onDestroyView.
        if (mSearchTipWidget != null) {
            mSearchTipWidget.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        PresidentLogger.logDebug("learning_channel", "onLowMemory");
        super.onLowMemory();
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        // Exposure polling resumes on page show only after the switch animation has started.
        if (mSearchTipWidget != null && isSwitchAnimationStarted) {
            mSearchTipWidget.pollingExposure();
        }
    }

    @Override
    public void onPageHide() {
        super.onPageHide();
        // Hiding the page is always passed to the search widget, whether or not polling started.
        if (mSearchTipWidget != null) {
            mSearchTipWidget.onHide();
        }
    }

    @Override
    public void onEnterAnimationComplete() {
        // Runs once. If the view does not exist yet, only the flag is set, and applyChannelList
        // later switches immediately because it sees the flag.
        if (!isOpenAnimationCompleted) {
            isOpenAnimationCompleted = true;

            if (hasCreatedView) {
                if (mHasUpdateVerticalData) {
                    mVerticalDateWidget.setVisibility(View.VISIBLE);
                }

                updateBottomChannelList();
                tryToSwitchToFeedsContent();
            }

        }
    }

    @Override
    public void onSwitchAnimationComplete() {
        // Runs once; the pager is told it is shown only if the channel view is already visible,
        // otherwise tryToSwitchToFeedsContent does it.
        if (!isSwitchAnimationCompleted) {
            isSwitchAnimationCompleted = true;

            if (mChannelView != null && mChannelView.getVisibility() == View.VISIBLE && mPagerItemView != null) {
                mPagerItemView.post(() -> mPagerItemView.onContentViewRealShown());
            }
        }
    }

    @Override
    public void onSwitchAnimationStart() {
        // Runs once; if the search widget does not exist yet, initSearchView starts the polling
        // when it creates it.
        if (!isSwitchAnimationStarted) {
            isSwitchAnimationStarted = true;
            if (mSearchTipWidget != null) {
                mSearchTipWidget.pollingExposure();
            }
        }
    }

    @Override
    public ChannelType getNavigationType() {
        // The channel type comes from PresidentChannelHolder and is used for prefs keys, page args
        // and the gate.
        return PresidentChannelHolder.channelType;
    }

    @Override
    @NonNull
    public Map<String, String> getPageArgs() {
        // Page args carry the navigation type and the current sub-channel id.
        Map<String, String> map = new HashMap<>(4);
        map.put("tabid", String.valueOf(getNavigationType().type));
        map.put("cid", String.valueOf(getCurrentSubChannelId()));

        return map;
    }

    @Override
    public boolean hasChannelBar() {
        // The base channel bar is not used; the bottom card list takes its place.
        return false;
    }

    @Override
    public void onYearDateRequestSuccess(int year, @NonNull CalendarEntity entity, int pageId) {
        // Only the year is forwarded to the date bar; the entity and page id are not used.
        if (mVerticalDateWidget != null) {
            mVerticalDateWidget.onYearDateRequestSuccess(year);
        }
    }

    @Override
    public void onYearDateRequestFailed(int year, int monthId, int pageId) {
        // do nothing
    }

    /**
     * Requires calendarData to hold at least one entry; the first entry's Calendar.DAY_OF_WEEK (1
     * for Sunday to 7 for Saturday) becomes the date bar's end day.
     */
    public void updateDateWidgetEndDayOfWeek(@NonNull CalendarInfo calendarInfo) {
        Calendar calendar = DateUtils3.createCalendar(calendarInfo.calendarData.get(0).dateTime);
        mVerticalDateWidget.setEndDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK));
    }

    @Override
    public void channelContentViewAdaptStatusBarIfNeeded() {
        // do nothing
    }

    @Override
    public Fragment getBaseFeedFragment() {
        // Delegates the lookup to PresidentFragmentHelper.
        return PresidentFragmentHelper.findFragment(this);
    }

    @Override
    @NonNull
    public Fragment getFragment() {
        // Gives the host this fragment itself.
        return this;
    }
}
