/*
 * Shows one media author's home page: a header with avatar, name, description and counts, a follow
 * button, and a set of paged article channels. onCreate injects the author id and type from the
 * intent, registers LiveData observers on SubscribeViewModel, then queries the author. When a
 * SubscribeBean arrives, fillData builds the header and either an empty view or a tab title view
 * over a ChannelPagerView. Events from the channel views come back through handleEvent, which
 * handles some ids itself and passes the rest to a CommandChain of handlers. Article loads go
 * through requestArticles to the shared data service. AppBarLayout scrolling fades in a compact
 * top bar, and follow changes arrive from the buttons and from EventBus.
 */
package com.calteno.open.subscribe.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.feeds.model.api.network.framework.NetConstDef;
import com.calteno.open.feeds.model.api.service.IFeedsDataService;
import com.calteno.open.feeds.model.api.service.article.ChannelRefreshType;
import com.calteno.open.feeds.model.api.service.article.response.InfoFlowResponse;
import com.calteno.open.feeds.ui.base.pager.AbsPagerItemView;
import com.calteno.open.feeds.ui.biz.ChannelContentView;
import com.calteno.open.feeds.ui.biz.IChannelContentCallback;
import com.calteno.open.feeds.ui.biz.handler.IChannelHandlerFactory;
import com.calteno.open.feeds.ui.biz.pager.ChannelPagerView;
import com.calteno.open.feeds.ui.framework.tab.ITabViewScrollListener;
import com.calteno.open.feedsimpl.channel.model.FeedsChannelType;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.system.SystemUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.framework.ui.base.BaseLayoutActivity;
import com.calteno.open.framework.ui.designtoken.DesignTokenButton;
import com.calteno.open.framework.ui.widget.imageview.RatioImageView;
import com.calteno.open.framework.ui.widget.rclayout.GeneralRoundFrameLayout;
import com.calteno.open.parallax.ParallaxBack;
import com.calteno.open.parallax.ParallaxHelper;
import com.calteno.open.parallax.widget.ParallaxBackLayout;
import com.calteno.open.seer.adapter.TrackerHelper;
import com.calteno.open.seer.annotation.Page;
import com.calteno.open.service.module.services.subscribe.SubscribeInfo;
import com.calteno.open.subscribe.base.model.bean.SubscribeBean;
import com.calteno.open.subscribe.viewmodel.SubscribeViewModel;
import com.calteno.open.subscribe.widgets.AuthorChannelTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppContextHolder;
import unnamed.ChannelArticleRequest;
import unnamed.ChannelBaseHandler;
import unnamed.ChannelClickHandler;
import unnamed.ChannelPagerAdapter;
import unnamed.CollectionUtils;
import unnamed.ColorResIds;
import unnamed.CommandChain;
import unnamed.CountFormatter;
import unnamed.DimenResources;
import unnamed.DisplayUtils;
import unnamed.DrawableResources;
import unnamed.EventKeys;
import unnamed.FeedItemWrapper;
import unnamed.FeedsCardTrackerImpl;
import unnamed.FeedsDetailStatParser;
import unnamed.ChannelExposureTracker;
import unnamed.FeedsUiEntryImpl;
import unnamed.ImagePreloadCallback;
import unnamed.LayoutResIds;
import unnamed.Logger;
import unnamed.NetworkStatus;
import unnamed.NoopArticleCallback;
import unnamed.PlayerOptions2;
import unnamed.PosterHelper;
import unnamed.PosterShareCallback;
import unnamed.PosterViewState;
import unnamed.RecyclableBundle;
import unnamed.RefreshEventListener;
import unnamed.ResourceUtils;
import unnamed.StatusBarUtils;
import unnamed.StringResIds;
import unnamed.StringResourceIds;
import unnamed.StringUtils;
import unnamed.SubscribeFeedsDataService;
import unnamed.SubscribeGroup;
import unnamed.SubscribeTracker;
import unnamed.TitleBar;
import unnamed.TrackerLogger;
import unnamed.ViewIds;

/**
 * 作者页
 * 自媒体主页
 */
@ParallaxBack
@Page(bizPage = WeMediaAuthorActivity.BIZ_PAGE)
@Route(path = "/wemedia/home")
public class WeMediaAuthorActivity extends BaseLayoutActivity implements IObserver, IChannelContentCallback {

    /**
     * Shared by every method here: when AndroidInstantRuntime.support accepts a method's id, the
     * call is forwarded to ipc$dispatch and the method's own body is skipped.
     */
    private static transient IpChange $ipChange;
    public static final String TAG = WeMediaAuthorActivity.class.getSimpleName();
    // 页面曝光埋点需要的参数
    public static final String BIZ_PAGE = "media_personal_page";
    /**
     * Scroll distance in pixels (56dp) past the collapse threshold over which updateTopUIState
     * ramps the top bar alpha from 0 to 1.
     */
    private static final int alphaDistance = ResourceUtils.dpToPxInt(56f);
    /**
     * Header height as a fraction of width. For example, a 1080 px wide screen gives
     * calcHeaderBgHeight (int)(1080 * 0.34666666) = 374 px.
     */
    private static final float HEAD_IMAGE_RATIO = 0.34666666F; // 横图比例
    /**
     * Sentinel that getCurrentChannelId returns when no channel can be resolved. mFeedsCardTracker
     * leaves "cid" alone when it sees this value.
     */
    private static final long DEFAULT_CHANNEL_ID = -1;
    // base
    public @Autowired(name = "wemedia_id")
    String mWeMediaId;
    /**
     * Must hold an integer string once articles are requested, because requestArticles parses it
     * with Integer.valueOf. Like mWeMediaId, it is re-read from the intent in onNewIntent.
     */
    public @Autowired(name = "wemedia_type")
    String mWeMediaType;

    // view
    private Toolbar mToolbar;
    private TitleBar mBaseTitleBar;
    private ImageView mIvBack;
    private ImageView mIvShare;
    private ImageView mIvTopProfile;
    private ImageView mIvProfile;
    private TextView mTvTopTitle;
    private RatioImageView mIvHeaderBackground;
    /**
     * Parsed from the arguments in onCreate. updatePageArgs adds the "cid" argument to it and
     * pushes all its args to the page tracker.
     */
    private @Nullable
    FeedsDetailStat mFeedsDetailStat; // 用于埋点
    private Group mGroupFans;
    private Group mGroupPublish;
    private TextView mTvName;
    private TextView mTvDesc;
    private TextView mTvFansCount;
    private TextView mTvFansUnit;
    private TextView mTvFans;
    private TextView mTvPublishCount;
    private TextView mTvPublishUnit;
    private TextView mTvPublish;
    /**
     * Follow button in the collapsed top bar. It is kept in the same selected state as
     * mSubscribeContainer by updateSubscribeState, and its selected flag is what a click inverts.
     */
    private DesignTokenButton mTopSubscribeContainer;
    private DesignTokenButton mSubscribeContainer;
    private AppBarLayout mAppBarLayout;
    // 通道
    private LinearLayout mListContainer;
    private AuthorChannelTitleView mTitleView;
    private ChannelPagerView mChannelView;
    /**
     * Shown instead of mListContainer when the author has no channels. It is vertically centred by
     * a one-shot layout listener in fillData.
     */
    private View mEmptyView;
    /**
     * Handed to channel views and handlers through getFeedsDataService. It also caches article
     * counts per channel. onNewIntent replaces it with a new instance when the author id changes.
     */
    private IFeedsDataService mSubscribeDataServiceImpl;
    private GeneralRoundFrameLayout mGeneralRoundFrameLayout;
    private View mTopBackground;
    private TextView mTvCertificationInfo;

    // 数据
    private SubscribeViewModel mViewModel;
    /**
     * Fixed channel type, used as the key for every data service call on this page.
     */
    private ChannelType mChannelType = FeedsChannelType.SUBSCRIBE;
    /**
     * Null until initChannelView runs inside fillData. getCurrentChannelItem returns null before
     * then.
     */
    private ChannelPagerAdapter mChannelAdapter;
    /**
     * Receives every handleEvent id that this activity does not mark as handled. Its handlers are
     * added in onCreate in a fixed order.
     */
    private CommandChain mHandlerCenter = new CommandChain();
    /**
     * Ids of channels that onChannelRefresh has already requested. A tab is re-requested only if
     * its id is missing here or the data service holds no articles for it.
     */
    private Set<Long> mChannelCache = new HashSet<>();

    /**
     * Null until the first successful query response. getCurrentChannelId, handleSubscribe,
     * fillFansGroup and requestArticles read it without a null check, so they must only run after
     * it is set.
     */
    private SubscribeBean mSubscribeBean;

    /**
     * Computed from screen width by calcHeaderBgHeight. It drives the pull-to-zoom scale, the
     * profile container's top margin and the collapse threshold in updateTopUIState.
     */
    private int mHeaderBgOriginalHeight;
    /**
     * Last AppBarLayout offset, which is 0 when fully expanded and grows more negative as the bar
     * collapses. It is kept so updateTopUIState can be re-run after a screen size change.
     */
    private int mCurrentVerticalOffset;

    private View mContentContainer;

    /**
     * Card tracker shared with the click and exposure handlers. It rewrites the "cid" tracking
     * argument to the channel this page is actually showing.
     */
    private FeedsCardTrackerImpl mFeedsCardTracker = new FeedsCardTrackerImpl() {
        private static transient IpChange $ipChange;

        @Override
        public Map<String, String> buildBizArgs(ChannelType channelType, @NonNull Map<String, String> bizArgs, @NonNull FeedItemWrapper item) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "9171")) {
                return (Map) ipChange.ipc$dispatch("9171", new Object[]{this, channelType, bizArgs, item});
            } else {
                Map<String, String> map = super.buildBizArgs(channelType, bizArgs, item);
                long currentChannelId = getCurrentChannelId();
                // The current id replaces "cid" only when it is known and the base map already has
                // that key. For example, a base "cid" of "100" with current channel 7 becomes "7",
                // while a current id of -1 leaves "100".
                if (currentChannelId != DEFAULT_CHANNEL_ID && !CollectionUtils.isMapEmpty(map) && map.containsKey("cid")) {
                    map.put("cid", String.valueOf(currentChannelId));
                }
                return map;
            }
        }
    };

    @Override
    public int getLayoutResId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12846")) {
            return ((Integer) ipChange.ipc$dispatch("12846", new Object[]{this})).intValue();
        } else {
            return LayoutResIds.subscribe_wemedia_author_activity;
        }
    }

    @Override
    public int getLoadingPageResId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13173")) {
            return ((Integer) ipChange.ipc$dispatch("13173", new Object[]{this})).intValue();
        } else {
            return LayoutResIds.subscribe_loading_view;
        }
    }

    /**
     * Looks up and wires all views. Header sizing must be computed here before anything reads
     * mHeaderBgOriginalHeight.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13948")) {
            ipChange.ipc$dispatch("13948", new Object[]{this, savedInstanceState});
            return;
        }
        SmartRefreshLayout refreshLayout = findViewById(ViewIds.refresh_layout);
        // The refresh layout supplies only the pull-down stretch effect on the header. Load-more
        // is off, and a release finishes the refresh at once without reloading data.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnMultiListener(new RefreshEventListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight,
                                       int maxDragHeight) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "9258")) {
                    ipChange.ipc$dispatch("9258", new Object[]{this, header, Boolean.valueOf(isDragging), Float.valueOf(percent), Integer.valueOf(offset), Integer.valueOf(headerHeight), Integer.valueOf(maxDragHeight)});
                    return;
                }
                // Stretches the header image with the pull distance. With a 374 px header and a
                // 187 px pull, scale is (374 + 187) / 374 = 1.5 and the image shifts up by 93.5
                // px.
                float scaleBy = (mHeaderBgOriginalHeight + offset) / (float) mHeaderBgOriginalHeight;
                mIvHeaderBackground.setScaleX(scaleBy);
                mIvHeaderBackground.setScaleY(scaleBy);
                mIvHeaderBackground.setTranslationY(-offset / 2.0f);
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "9453")) {
                    ipChange.ipc$dispatch("9453", new Object[]{this, header, Integer.valueOf(headerHeight), Integer.valueOf(maxDragHeight)});
                } else {
                    // The refresh is ended immediately, so the pull never triggers a data reload.
                    refreshLayout.finishRefresh();
                }
            }

        });
        mIvHeaderBackground = findViewById(ViewIds.header_background);
        mIvHeaderBackground.setRatio(HEAD_IMAGE_RATIO);
        // updateProfileContainerTopMargin asserts that the header height is positive and moves
        // this container, so it must run after the lookup here and after calcHeaderBgHeight.
        mGeneralRoundFrameLayout = findViewById(ViewIds.profile_container);

        // 由于mIvHeaderBackground是ImageView，所以我们要计算一下高度
        calcHeaderBgHeight();
        // 根据实时计算的高度设置头像区域container距离顶部的距离
        updateProfileContainerTopMargin();

        mBaseTitleBar = getTitleBar();
        mBaseTitleBar.setLeftClickListener(clickedView -> finish());
        // The base title bar's title is hidden; the page shows its own name views instead.
        mBaseTitleBar.setTitleVisibility(View.GONE);
        mContentContainer = findViewById(ViewIds.content_container);
        mIvBack = findViewById(ViewIds.iv_back);
        mIvShare = findViewById(ViewIds.iv_share);
        mIvShare.setOnClickListener(clickedView -> {
            // Sharing is ignored until author data has loaded, because the poster is built from
            // mSubscribeBean.
            if (mSubscribeBean == null || mViewModel == null) {
                return;
            }
            showPosterShareView();
        });
        mIvBack.setOnClickListener(clickedView -> finish());
        mIvTopProfile = findViewById(ViewIds.iv_profile_top);
        // The compact top bar's avatar, title, follow button and background start hidden.
        // changeTopUiState reveals them once the app bar collapses past the threshold.
        mIvTopProfile.setVisibility(View.GONE);
        mTvTopTitle = findViewById(ViewIds.tv_name_top);
        mTvTopTitle.setVisibility(View.GONE);
        mTopSubscribeContainer = findViewById(ViewIds.subscribe_top_container);
        mTopSubscribeContainer.setVisibility(View.GONE);
        // A click asks for the opposite of the button's selected state. handleSubscribe returns
        // early if that already matches the stored follow state.
        mTopSubscribeContainer.setOnClickListener(clickedView -> handleSubscribe(!mTopSubscribeContainer.isSelected()));
        mTopBackground = findViewById(ViewIds.top_background);
        mTopBackground.setVisibility(View.GONE);
        mTvName = findViewById(ViewIds.tv_name);
        mTvDesc = findViewById(ViewIds.tv_desc);
        mTvDesc.setVisibility(View.GONE);
        mGroupFans = findViewById(ViewIds.group_fans);
        mTvFansCount = findViewById(ViewIds.tv_fans_count);
        mTvFansUnit = findViewById(ViewIds.tv_fans_unit);
        mTvFans = findViewById(ViewIds.tv_fans);
        mGroupPublish = findViewById(ViewIds.group_publish);
        mTvPublishCount = findViewById(ViewIds.tv_publish_count);
        mTvPublishUnit = findViewById(ViewIds.tv_publish_unit);
        mTvPublish = findViewById(ViewIds.tv_publish);
        mSubscribeContainer = findViewById(ViewIds.subscribe_container);
        mSubscribeContainer.setOnClickListener(clickedView -> handleSubscribe(!mSubscribeContainer.isSelected()));
        mIvProfile = findViewById(ViewIds.iv_profile);
        mAppBarLayout = findViewById(ViewIds.app_bar_layout);
        mToolbar = findViewById(ViewIds.tool_bar);
        ViewGroup.LayoutParams layoutParams = mToolbar.getLayoutParams();
        // The toolbar is given the title bar height plus the status bar height, so its content
        // sits below the status bar. The placeholder below gets the same height so the layout
        // under it lines up.
        layoutParams.height = ResourceUtils.getDimenAsInt(DimenResources.titlebar_default_height)
                + SystemUtil.getStatusBarHeight(WeMediaAuthorActivity.this);
        mToolbar.setLayoutParams(layoutParams);
        View statusBarPlaceHolder = findViewById(ViewIds.tool_bar_place_holder);
        ViewGroup.LayoutParams lp = statusBarPlaceHolder.getLayoutParams();
        lp.height = layoutParams.height;
        statusBarPlaceHolder.setLayoutParams(lp);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "9941")) {
                    ipChange.ipc$dispatch("9941", new Object[]{this, appBarLayout, Integer.valueOf(verticalOffset)});
                    return;
                }
                // Every app bar offset change re-evaluates the top bar's visibility and alpha.
                mCurrentVerticalOffset = verticalOffset;
                updateTopUIState();
            }

        });

        // 通道
        mListContainer = findViewById(ViewIds.list_container);
        mEmptyView = findViewById(ViewIds.empty_view);
        mTvCertificationInfo = findViewById(ViewIds.tv_certification_info);

        StatusBarUtils.initStatusBar(getWindow());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15079")) {
            ipChange.ipc$dispatch("15079", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        // Fills mWeMediaId and mWeMediaType from the intent; refreshData below depends on them.
        CRouter.inject2(this);
        mViewModel = obtainViewModel(SubscribeViewModel.class);
        mFeedsDetailStat = FeedsDetailStatParser.getStatOrDefault(ensureArguments());
        // The observers are registered before refreshData starts the query, so the response
        // reaches fillData.
        initObserve();
        mSubscribeDataServiceImpl = new SubscribeFeedsDataService();
        // Handlers are added in this order: the base handler, the click handler, the edit handler
        // from the feeds UI factory, and then the exposure tracker.
        mHandlerCenter.addHandler(new ChannelBaseHandler(this));
        IChannelHandlerFactory channelHandlerFactory = FeedsUiEntryImpl.obtainInstance().getChannelHandlerFactory();
        mHandlerCenter.addHandler(new ChannelClickHandler(this, this, mFeedsCardTracker) {

            private static transient IpChange $ipChange;

            @Override
            public boolean processCommand(int id, RecyclableBundle params, RecyclableBundle resultParams) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "8065")) {
                    return ((Boolean) ipChange.ipc$dispatch("8065", new Object[]{this, Integer.valueOf(id), params, resultParams})).booleanValue();
                }
                // Params are stamped with the current tab's channel before the base click handling
                // sees them.
                fillCurrentChannel(params);
                return super.processCommand(id, params, resultParams);
            }

            // Writes the current channel id into params and, when a ChannelItem is present, puts
            // back the item returned by copyFrom with its id set to the current channel. A null
            // params is ignored.
            public final void fillCurrentChannel(@Nullable RecyclableBundle params) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "8332")) {
                    ipChange.ipc$dispatch("8332", new Object[]{this, params});
                    return;
                }
                if (params == null) {
                    return;
                }
                long currentChannelId = getCurrentChannelId();
                params.put(EventKeys.CHANNEL_ID, currentChannelId);
                ChannelItem channelItem = (ChannelItem) params.getValue(EventKeys.CHANNEL_ITEM);
                if (channelItem != null) {
                    ChannelItem item = channelItem.copyFrom();
                    item.id = currentChannelId;
                    params.put(EventKeys.CHANNEL_ITEM, item);
                }
            }

        });
        mHandlerCenter.addHandler(channelHandlerFactory.createEditHandler(this, this, this));
        mHandlerCenter.addHandler(new ChannelExposureTracker(this, this, this, mFeedsCardTracker));
        refreshData();
        ParallaxBackLayout backLayout = ParallaxHelper.getBackLayout(this);
        // Swipe-back is configured only when the activity has a parallax back layout.
        if (backLayout != null) {
            backLayout.setGestureCallback(new ParallaxBackLayout.GestureCallback() {

                private static transient IpChange $ipChange;

                @Override
                public boolean tryCaptureView(View child, float x, float y, float dx, float dy, int forward, int backward) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "8996")) {
                        return ((Boolean) ipChange.ipc$dispatch("8996", new Object[]{this, child, Float.valueOf(x), Float.valueOf(y), Float.valueOf(dx), Float.valueOf(dy), Integer.valueOf(forward), Integer.valueOf(backward)})).booleanValue();
                    }
                    // Before author data arrives, a swipe-back may start anywhere.
                    if (mSubscribeBean == null) {
                        return true;
                    }
                    // Only rightward drags that are at least as horizontal as they are vertical
                    // qualify. For example, dx 30 with dy 10 is checked further, while dx -30
                    // returns false.
                    if (dx > 0 && Math.abs(dx) >= Math.abs(dy)) {
                        // tab区域不可滑动
                        if (isTouchInsideView(mTitleView, x, y)) {
                            return false;
                        }
                        // channelView区域之外可以滑动返回
                        if (!isTouchInsideView(mContentContainer, x, y)) {
                            return true;
                        }
                        // Inside the content area, swipe-back is allowed only when the pager is
                        // scrolled to its first page, so horizontal swipes otherwise page between
                        // tabs. Without a pager the drag is refused.
                        if (mChannelView != null && mChannelView.getRecycleViewPager() != null) {
                            // ViewPager处于最左侧时才可以滑动返回
                            return mChannelView.getRecycleViewPager().getScrollX() == 0;
                        }
                    }
                    return false;
                }

            });
        }
        // Enables onSubscribeChanged. onDestroy removes this registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15179")) {
            ipChange.ipc$dispatch("15179", new Object[]{this});
            return;
        }
        super.onDestroy();
        // Unregistering stops EventBus from calling a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15195")) {
            ipChange.ipc$dispatch("15195", new Object[]{this, intent});
            return;
        }
        super.onNewIntent(intent);
        // The new intent is stored so that later getIntent calls see the new extras.
        setIntent(intent);
        if (intent != null) {
            String oldWeMediaId = mWeMediaId;
            mWeMediaId = intent.getStringExtra("wemedia_id");
            mWeMediaType = intent.getStringExtra("wemedia_type");
            // The page reloads only when the author id changes. A new type with the same id
            // updates mWeMediaType but does not refetch. TextUtils.equals treats two nulls as
            // equal.
            if (!TextUtils.equals(oldWeMediaId, mWeMediaId)) {
                // A fresh data service is created, so cached articles from the previous author are
                // not carried into the new requests.
                mSubscribeDataServiceImpl = new SubscribeFeedsDataService();
                refreshData();
            }
        }
    }

    @Override
    public void onRetryClick(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15259")) {
            ipChange.ipc$dispatch("15259", new Object[]{this, view});
        } else {
            // Retries the author query directly; loadWeMediaData re-checks params and shows the
            // loading page.
            loadWeMediaData();
        }
    }

    @Override
    public void onSmallestScreenSize(boolean smallestScreenSize) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15320")) {
            ipChange.ipc$dispatch("15320", new Object[]{this, Boolean.valueOf(smallestScreenSize)});
            return;
        }
        super.onSmallestScreenSize(smallestScreenSize);
        // Header height is recomputed first, because both the top bar threshold and the profile
        // margin are derived from it.
        if (!smallestScreenSize) {
            calcHeaderBgHeight();
            updateTopUIState();
            updateProfileContainerTopMargin();
        }
    }

    /**
     * 订阅状态变化通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeChanged(SubscribeGroup subscribeGroup) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15419")) {
            ipChange.ipc$dispatch("15419", new Object[]{this, subscribeGroup});
            return;
        }
        // Changes are ignored until the group has entries, the author has loaded, and both the id
        // and the type are set.
        if (subscribeGroup == null || CollectionUtils.isCollectionEmpty(subscribeGroup.subscribeInfos) ||
                mSubscribeBean == null || StringUtils.isEmpty(mWeMediaId) || StringUtils.isEmpty(mWeMediaType)) {
            return;
        }
        SubscribeInfo subscribeInfo;
        for (Iterator<SubscribeInfo> iterator = subscribeGroup.subscribeInfos.iterator(); iterator.hasNext(); ) {
            subscribeInfo = iterator.next();
            // Only the first entry matching both id and type is applied; the loop then breaks.
            if (mWeMediaId.equals(subscribeInfo.weMediaId) && mWeMediaType.equals(subscribeInfo.weMediaType)) {
                mSubscribeBean.isFollowed = subscribeInfo.isFollowed;
                updateSubscribeState(subscribeInfo.isFollowed);
                if (subscribeInfo.isFollowed) {
                    // The fan count is adjusted locally and never goes below zero. For example, 5
                    // becomes 6 on follow, while 0 stays 0 on unfollow because max(1, 0) - 1 = 0.
                    mSubscribeBean.mSubscribeCount = Math.max(0, mSubscribeBean.mSubscribeCount) + 1;
                } else {
                    mSubscribeBean.mSubscribeCount = Math.max(1, mSubscribeBean.mSubscribeCount) - 1;
                }
                fillFansGroup();
                break;
            }
        }
    }

    @Override
    public boolean handleEvent(final int id, final RecyclableBundle params, @Nullable RecyclableBundle resultParams) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13282")) {
            return ((Boolean) ipChange.ipc$dispatch("13282", new Object[]{this, Integer.valueOf(id), params, resultParams})).booleanValue();
        }
        // Starts as handled. Cases that consume an id leave it true, and cases that only annotate
        // params set it false so the CommandChain still runs.
        boolean handled = true;
        Logger.debug(TAG, "handleEvent-handled:" + handled);
        Logger.debug(TAG, "handleEvent-id:" + id);

        switch (id) {
            // Tab switch: when the indices differ, the title moves to currentIndex and that
            // channel is refreshed.
            case 4: {
                if (params != null) {
                    int currentIndex = params.getValueOrDefault(EventKeys.CURRENT_INDEX, -1);
                    int switchIndex = params.getValueOrDefault(EventKeys.SWITCH_INDEX, -1);
                    if (currentIndex != switchIndex) {
                        mTitleView.setCurrentTab(currentIndex);
                        onChannelRefresh(currentIndex);
                    }
                }
                break;
            }
            // This id is consumed with no action, so it never reaches the handler chain.
            case 17:
                break;
            case 22:
            case 1316: {
                if (params != null) {
                    // The current channel item is attached before the id continues to the handler
                    // chain.
                    params.put(EventKeys.CHANNEL_ITEM, getCurrentChannelItem());
                }
                handled = false;
                break;
            }
            case 23: {
                if (params != null) {
                    // Defaults are an older-data request and the DEFAULT refresh type. The request
                    // is made for the title view's current tab.
                    boolean dataIsNew =
                            params.getValueOrDefault(EventKeys.DATA_IS_NEW, false);
                    ChannelItem channelItem = (ChannelItem) params.getValue(EventKeys.CHANNEL_ITEM);
                    ChannelRefreshType refreshType =
                            params.getValueOrDefault(EventKeys.REFRESH_TYPE, ChannelRefreshType.DEFAULT);
                    requestArticles(dataIsNew, mTitleView.getCurrentTab(), refreshType, channelItem);
                }
                break;
            }
            case 200: {
                if (params != null) {
                    int tabIndex = params.getValueOrDefault(EventKeys.TAB_INDEX, -1);
                    // Moves the pager to the requested tab index, or -1 when absent.
                    mChannelView.switchTabPager(tabIndex, false, false);
                }
                break;
            }
            case 212: {
                if (mTitleView != null) {
                    // Cases 212 to 215 read params without a null check, so those ids need
                    // non-null params. They forward pager drag and slide progress to the title
                    // view.
                    int position = params.getValueOrDefault(EventKeys.POSITION, 0);
                    mTitleView.onPageBeginDragged(position);
                }
                break;
            }
            case 213: {
                if (mTitleView != null) {
                    int currentIndex = params.getValueOrDefault(EventKeys.CURRENT_INDEX, -1);
                    int switchIndex = params.getValueOrDefault(EventKeys.SWITCH_INDEX, -1);
                    mTitleView.onTabChangeStop(currentIndex, switchIndex);
                }
                break;
            }
            case 214: {
                if (mTitleView != null) {
                    int currentIndex = params.getValueOrDefault(EventKeys.CURRENT_INDEX, -1);
                    int switchIndex = params.getValueOrDefault(EventKeys.SWITCH_INDEX, -1);
                    mTitleView.onTabChangeStart(currentIndex, switchIndex);
                }
                break;
            }
            case 215: {
                if (mTitleView != null) {
                    int position = params.getValueOrDefault(EventKeys.POSITION, 0);
                    int positionOffsetPixels = params.getValueOrDefault(EventKeys.POSITION_OFFSET_PIXELS, 0);
                    mTitleView.onPageSliding(position, positionOffsetPixels);
                }
                break;
            }
            case 468: {
                if (params != null) {
                    ChannelItem channelItem = params.getValueOrDefault(EventKeys.CHANNEL_ITEM, null);
                    long key = params.getValueOrDefault(EventKeys.CHANNEL_ID, -1L);
                    AssertUtil.assertTrue(key != -1);
                    // Builds the channel reference for this page's data service. An absent channel
                    // id defaults to -1, which fails the assertion above.
                    params.put(EventKeys.CHANNEL_REF_PROXY, mSubscribeDataServiceImpl.createChannelRef(mChannelType, channelItem, key, true));
                }
                break;
            }
            case 1318: {
                // Without a network connection this id is consumed silently, and no refresh is
                // made.
                if (NetworkStatus.isNetworkConnected()) {
                    onChannelRefresh(getCurrentTab());
                }
                break;
            }
            default:
                handled = false;
                break;
        }
        // The chain is consulted only when the switch did not handle the id.
        return handled || mHandlerCenter.processCommand(id, params, resultParams);
    }

    @Override
    public void showContentPage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16080")) {
            ipChange.ipc$dispatch("16080", new Object[]{this});
            return;
        }
        super.showContentPage();
        // Content uses light status bar mode. The loading, error and no-content pages switch it
        // off.
        StatusBarUtils.setLightModeForWindow(getWindow(), true);
    }

    @Override
    public void showErrorPage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16131")) {
            ipChange.ipc$dispatch("16131", new Object[]{this});
            return;
        }
        super.showErrorPage();
        StatusBarUtils.setLightModeForWindow(getWindow(), false);
        if (mIvBack != null) {
            // The back icon is tinted so it stays visible on the state page, whose background is
            // then made transparent.
            mIvBack.setColorFilter(ResourceUtils.getColor(ColorResIds.common_level1_color), PorterDuff.Mode.SRC_IN);
        }

        View errorPageRootView = findViewById(ViewIds.ll_error_root);
        if (errorPageRootView != null) {
            errorPageRootView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void showLoadingPage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16240")) {
            ipChange.ipc$dispatch("16240", new Object[]{this});
            return;
        }
        super.showLoadingPage();
        StatusBarUtils.setLightModeForWindow(getWindow(), false);
    }

    @Override
    public void showNoContentPage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16278")) {
            ipChange.ipc$dispatch("16278", new Object[]{this});
            return;
        }
        super.showNoContentPage();
        StatusBarUtils.setLightModeForWindow(getWindow(), false);
        if (mIvBack != null) {
            mIvBack.setColorFilter(ResourceUtils.getColor(ColorResIds.common_level1_color), PorterDuff.Mode.SRC_IN);
        }
        View noContentRootView = findViewById(ViewIds.ll_no_content);
        if (noContentRootView != null) {
            noContentRootView.setBackgroundColor(Color.TRANSPARENT);
        }

    }

    @Nullable
    @Override
    public ChannelContentView getChannelContentView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11985")) {
            return (ChannelContentView) ipChange.ipc$dispatch("11985", new Object[]{this});
        } else {
            // No single ChannelContentView backs this page, so callers always receive null.
            return null;
        }
    }

    @Override
    public ChannelType getChannelType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12116")) {
            return (ChannelType) ipChange.ipc$dispatch("12116", new Object[]{this});
        } else {
            return mChannelType;
        }
    }

    @Override
    public IFeedsDataService getFeedsDataService() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12722")) {
            return (IFeedsDataService) ipChange.ipc$dispatch("12722", new Object[]{this});
        } else {
            return mSubscribeDataServiceImpl;
        }
    }

    private void calcHeaderBgHeight() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10675")) {
            ipChange.ipc$dispatch("10675", new Object[]{this});
            return;
        }
        // Header height follows screen width times HEAD_IMAGE_RATIO, truncated to an int. For
        // example, width 1080 gives 374.
        mHeaderBgOriginalHeight = (int) (DisplayUtils.getResourcesWidth() * HEAD_IMAGE_RATIO);
    }

    /**
     * 修改顶部区域的视觉样式
     *
     * @param expand 是否显示顶部栏
     * @param alpha  透明度
     */
    private void changeTopUiState(boolean expand, float alpha) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10877")) {
            ipChange.ipc$dispatch("10877", new Object[]{this, Boolean.valueOf(expand), Float.valueOf(alpha)});
            return;
        }
        // Expand means the compact top bar is shown. Its views stay visible, and only their alpha
        // changes while scrolling continues.
        if (expand) {
            mIvShare.setVisibility(View.GONE);
            // The visibility check avoids setting visibility again on every scroll callback once
            // the bar is already showing.
            if (mTvTopTitle.getVisibility() != View.VISIBLE) {
                mIvTopProfile.setVisibility(View.VISIBLE);
                mTvTopTitle.setVisibility(View.VISIBLE);
                mTopSubscribeContainer.setVisibility(View.VISIBLE);
                mTopBackground.setVisibility(View.VISIBLE);
            }
            // Alpha is clamped to the range 0 to 1 before it is applied to the top bar views.
            if (alpha < 0) {
                alpha = 0;
            } else if (alpha > 1) {
                alpha = 1;
            }
            mIvTopProfile.setAlpha(alpha);
            mTvTopTitle.setAlpha(alpha);
            mTopSubscribeContainer.setAlpha(alpha);
            mTopBackground.setAlpha(alpha);
        } else {
            // The share icon returns only when the top bar hides, and only if the poster check
            // passes for the loaded author.
            mIvShare.setVisibility(PosterHelper.isPosterEnabled(mViewModel.checkShareEnable(mSubscribeBean)) ? View.VISIBLE : View.GONE);
            if (mTvTopTitle.getVisibility() != View.GONE) {
                mIvTopProfile.setVisibility(View.GONE);
                mTvTopTitle.setVisibility(View.GONE);
                mTopSubscribeContainer.setVisibility(View.GONE);
                mTopBackground.setVisibility(View.GONE);
            }
        }

        // At or below 0.2 alpha, light mode and the bt_text tint are kept. Above it, both the
        // status bar mode and the back icon tint follow whether the top bar is expanded.
        if (alpha > 0.2f) { // 顶部背景逐渐显现时，按展开状态切换状态栏模式
            StatusBarUtils.setLightMode(this, !expand);
            if (expand) {
                mIvBack.setColorFilter(ResourceUtils.getColor(ColorResIds.common_level1_color), PorterDuff.Mode.SRC_IN);
            } else {
                mIvBack.setColorFilter(ResourceUtils.getColor(ColorResIds.common_bt_text_color), PorterDuff.Mode.SRC_IN);
            }
        } else {
            StatusBarUtils.setLightMode(this, true);
            mIvBack.setColorFilter(ResourceUtils.getColor(ColorResIds.common_bt_text_color), PorterDuff.Mode.SRC_IN);
        }
    }

    private List<ChannelItem> convertCategoryToChannelItem(List<SubscribeBean.ItemCategory> categoryList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11273")) {
            return (List) ipChange.ipc$dispatch("11273", new Object[]{this, categoryList});
        }
        // A null or empty category list yields an empty list, which fillData treats as no
        // channels.
        List<ChannelItem> list = new ArrayList<>();
        ChannelItem channelItem;
        if (!CollectionUtils.isCollectionEmpty(categoryList)) {
            for (SubscribeBean.ItemCategory category : categoryList) {
                channelItem = new ChannelItem();
                channelItem.id = category.mCategoryId;
                channelItem.name = category.mCategoryTitle;
                // Category id 4 is marked as a short-video channel; every other category keeps the
                // default channel type.
                if (channelItem.id == 4) {
                    channelItem.channelType = ChannelItemType.SHORT_VIDEO.type;
                }
                channelItem.localInfo.channelTypeBelongsTo = FeedsChannelType.SUBSCRIBE;
                list.add(channelItem);
            }
        }
        return list;
    }

    /**
     * 将channelId下面的子通道的{@link ChannelItem}转化出来
     *
     * @param channelInfoList 直接对应channelId下面的所有子通道
     * @return 直接对应channelId下面的所有子通道的{@link ChannelItem}
     */
    private List<ChannelItem> convertCustomToChannelItem(List<SubscribeBean.ChannelInfo> channelInfoList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11404")) {
            return (List) ipChange.ipc$dispatch("11404", new Object[]{this, channelInfoList});
        }
        // Each channel info must carry a non-null mChannel, because its id and name are read
        // directly.
        List<ChannelItem> list = new ArrayList<>();
        if (!CollectionUtils.isCollectionEmpty(channelInfoList)) {
            for (SubscribeBean.ChannelInfo channelInfo : channelInfoList) {
                ChannelItem channelItem = new ChannelItem();
                channelItem.id = channelInfo.mChannel.mChannelId;
                channelItem.name = channelInfo.mChannel.mChannelName;
                channelItem.localInfo.channelTypeBelongsTo = FeedsChannelType.SUBSCRIBE;
                list.add(channelItem);
            }
        }
        return list;
    }

    private void fillData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11466")) {
            ipChange.ipc$dispatch("11466", new Object[]{this});
            return;
        }
        // Clears the title and pager views from any previous response, so a reload through
        // onNewIntent does not stack a second set.
        mListContainer.removeAllViews();

        if (mSubscribeBean.mAuthorIcon != null && !StringUtils.isEmpty(mSubscribeBean.mAuthorIcon.getUrl())) {
            // The avatar is circle-cropped once, and the same drawable is set on both the header
            // and top bar images. onLoadCleared leaves both images unchanged.
            Glide.with(mIvProfile).load(mSubscribeBean.mAuthorIcon.getUrl())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(
                    new CustomTarget<Drawable>() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "10438")) {
                                ipChange.ipc$dispatch("10438", new Object[]{this, resource, transition});
                                return;
                            }
                            mIvTopProfile.setImageDrawable(resource);
                            mIvProfile.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "10373")) {
                                ipChange.ipc$dispatch("10373", new Object[]{this, placeholder});
                            }
                        }

                    }
            );
        }

        // A header image is loaded only for the custom style; otherwise the header keeps its
        // layout background.
        if (mSubscribeBean.isApplyCustomStyle() && mSubscribeBean.mHeaderImage != null && !TextUtils.isEmpty(mSubscribeBean.mHeaderImage.getUrl())) {
            Glide.with(mIvHeaderBackground).load(mSubscribeBean.mHeaderImage.getUrl())
                    .addListener(
                            new RequestListener<Drawable>() {
                                private static transient IpChange $ipChange;

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    IpChange ipChange = $ipChange;
                                    if (AndroidInstantRuntime.support(ipChange, "8552")) {
                                        return ((Boolean) ipChange.ipc$dispatch("8552", new Object[]{this, resource, model, target, dataSource, Boolean.valueOf(isFirstResource)})).booleanValue();
                                    }
                                    // Once the image arrives, the placeholder background is
                                    // dropped. Returning false lets Glide still set the image on
                                    // the target.
                                    mIvHeaderBackground.setBackground(null);
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    IpChange ipChange = $ipChange;
                                    if (AndroidInstantRuntime.support(ipChange, "8404")) {
                                        return ((Boolean) ipChange.ipc$dispatch("8404", new Object[]{this, e, model, target, Boolean.valueOf(isFirstResource)})).booleanValue();
                                    }
                                    TrackerLogger.debug("subScribe", TAG)
                                            .message(
                                                    "loadHeaderBackgroundImage url\uff1a " + mSubscribeBean.mHeaderImage.getUrl() + " is failed:" + e.getMessage()
                                            ).send();
                                    // A failure is only logged; the header keeps its background.
                                    return false;
                                }
                            }
                    ).into(mIvHeaderBackground);
        }

        mTvTopTitle.setText(mSubscribeBean.mMediaName);
        mTvName.setText(mSubscribeBean.mMediaName);
        if (!StringUtils.isEmpty(mSubscribeBean.mDesc)) {
            mTvDesc.setText(ResourceUtils.getFormattedString(StringResourceIds.subscribe_desc, mSubscribeBean.mDesc));
            mTvDesc.setVisibility(View.VISIBLE);
        } else {
            mTvDesc.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(mSubscribeBean.certifications)) {
            mTvCertificationInfo.setText(mSubscribeBean.certifications);
            mTvCertificationInfo.setVisibility(View.VISIBLE);
        } else {
            mTvCertificationInfo.setVisibility(View.GONE);
        }

        fillFansGroup();
        fillPublishGroup();

        final List<ChannelItem> channelList;
        // The custom style builds tabs from the custom channel infos. The feeds style builds them
        // from item categories, and requestArticles indexes those categories by tab position.
        if (mSubscribeBean.isApplyCustomStyle()) { // 自定义样式
            channelList = convertCustomToChannelItem(mSubscribeBean.mCustomChannelInfoArray);
        } else { // Feeds样式
            channelList = convertCategoryToChannelItem(mSubscribeBean.mItemCategoryArray);
        }

        // With no channels, the follow state is still applied and the empty view is shown instead
        // of the list.
        if (CollectionUtils.isCollectionEmpty(channelList)) {
            mEmptyView.setVisibility(View.VISIBLE);
            // 关注状态
            updateSubscribeState(mSubscribeBean.isFollowed);
            mEmptyView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onGlobalLayout() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "8652")) {
                        ipChange.ipc$dispatch("8652", new Object[]{this});
                        return;
                    }
                    mEmptyView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mEmptyView.getLayoutParams();
                    // Centres the empty view in the space below the app bar. For example, content
                    // 1600, app bar 600 and empty view 200 give a top margin of (1600 - 600 - 200)
                    // / 2 = 400.
                    layoutParams.topMargin = (mContentContainer.getHeight() - mAppBarLayout.getHeight() - mEmptyView.getHeight()) / 2;
                    mEmptyView.setLayoutParams(layoutParams);
                }

            });
            mListContainer.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mListContainer.setVisibility(View.VISIBLE);
            // 关注状态
            updateSubscribeState(mSubscribeBean.isFollowed);
            // 1.tab标题区域
            initChannelTitleLayer();
            // 2.channel配置
            initChannelView();
            // 缓存一份数据
            mSubscribeDataServiceImpl.updateChannelRefProxy(mChannelType, channelList);
            // 3.处理tab titles
            mTitleView.setChannelItems(channelList, 0);
            // The title view asks the pager whether scrolling has finished; before the pager
            // exists the answer is false.
            mTitleView.setTabViewPager(new ITabViewScrollListener() {
                private static transient IpChange $ipChange;

                @Override
                public boolean isViewPagerStopScrolling() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "8859")) {
                        return ((Boolean) ipChange.ipc$dispatch("8859", new Object[]{this})).booleanValue();
                    } else {
                        return mChannelView != null && mChannelView.isScrollFinish();
                    }
                }

            });
            // 如果tab只有一个，并且主页样式为0，则隐藏tab区域
            if (channelList.size() == 1 && mSubscribeBean.mHomePageStyle == 0) {
                mTitleView.setVisibility(View.GONE);
            }

            // 4.设置通道数据并刷新
            mChannelAdapter.setChannelList(channelList);
            // The adapter is filled after initChannelView has created it; the title view was added
            // first, so it sits above the pager.
            mChannelAdapter.notifyDataSetChanged();
        }
        if (mBaseTitleBar.getRightView() != null) {
            mBaseTitleBar.getRightView().setVisibility(View.GONE);
        }
        // Share visibility is set again here because the collapse logic only updates it while
        // scrolling.
        mIvShare.setVisibility(PosterHelper.isPosterEnabled(mViewModel.checkShareEnable(mSubscribeBean)) ? View.VISIBLE : View.GONE);
        showContentPage();
    }

    private void fillFansGroup() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11615")) {
            ipChange.ipc$dispatch("11615", new Object[]{this});
            return;
        }

        // Fans are hidden with GONE when the count is zero or less. The label falls back to the
        // default fans string when no description is given.
        if (mSubscribeBean.mSubscribeCount > 0) {
            mGroupFans.setVisibility(View.VISIBLE);
            setCountAndUnit(mTvFansCount, mTvFansUnit, mSubscribeBean.mSubscribeCount);
            mTvFans.setText(StringUtils.isEmpty(mSubscribeBean.mSubscribeCountDesc)
                    ? ResourceUtils.getString(StringResourceIds.wemedia_fans) : mSubscribeBean.mSubscribeCountDesc);
        } else {
            mGroupFans.setVisibility(View.GONE);
        }
    }

    private void fillPublishGroup() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11755")) {
            ipChange.ipc$dispatch("11755", new Object[]{this});
            return;
        }
        if (mSubscribeBean.mArticleCount > 0) {
            mGroupPublish.setVisibility(View.VISIBLE);
            setCountAndUnit(mTvPublishCount, mTvPublishUnit, mSubscribeBean.mArticleCount);
            mTvPublish.setText(StringUtils.isEmpty(mSubscribeBean.mArticleCountDesc)
                    ? ResourceUtils.getString(StringResourceIds.wemedia_publish) : mSubscribeBean.mArticleCountDesc);
        } else {
            // Unlike the fans group, this group uses INVISIBLE and keeps its space in the layout.
            mGroupPublish.setVisibility(View.INVISIBLE);
        }
    }

    private @NonNull
    Map<String, String> getBizArgs(@Nullable SubscribeBean subscribeBean) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11882")) {
            return (Map) ipChange.ipc$dispatch("11882", new Object[]{this, subscribeBean});
        }
        // A null bean yields an empty map. Otherwise "cid" is the current channel id, which can be
        // "-1".
        Map<String, String> map = new HashMap<>();
        if (subscribeBean != null) {
            long cid = getCurrentChannelId();
            map.put("cid", String.valueOf(cid));
        }
        return map;
    }

    /**
     * 获取当前展示的ChannelItem的id
     *
     * @return 当前展示的ChannelItem的id
     */
    private long getCurrentChannelId() {
        // Custom style uses the current tab's channel id. The feeds style uses the bean's single
        // mChannelInfo id whatever tab is selected. mSubscribeBean is read before any null check,
        // so it must be set before this runs.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12280")) {
            return ((Long) ipChange.ipc$dispatch("12280", new Object[]{this})).longValue();
        }
        long cid = -1;
        if (mSubscribeBean.isApplyCustomStyle()) {
            ChannelItem channelItem = getCurrentChannelItem();
            if (channelItem != null) {
                cid = channelItem.id;
            } else {
                TrackerLogger.debug("subScribe", TAG)
                        .message("currentChannelItem is null")
                        .send();
            }
        } else {
            if (mSubscribeBean != null && mSubscribeBean.mChannelInfo != null && mSubscribeBean.mChannelInfo.mChannel != null) {
                return mSubscribeBean.mChannelInfo.mChannel.mChannelId;
            }
            TrackerLogger.debug("subScribe", TAG)
                    .message("mSubscribeBean data is null")
                    .send();
        }
        // Returns -1 (DEFAULT_CHANNEL_ID) when no channel could be resolved; the failure is only
        // logged.
        return cid;
    }

    /**
     * 获取当前展示的ChannelItem
     *
     * @return 如果通道适配器还未创建，则返回null，否则返回当前展示的Channel对应的{@link ChannelItem}
     */
    private @Nullable
    ChannelItem getCurrentChannelItem() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12463")) {
            return (ChannelItem) ipChange.ipc$dispatch("12463", new Object[]{this});
        } else if (mChannelAdapter == null) {
            return null;
        } else {
            // Before the pager exists getCurrentTab returns -1, and that index is passed to the
            // adapter as is.
            return mChannelAdapter.getChannelItem(getCurrentTab());
        }
    }

    /**
     * 获取当前选择的tab下标
     *
     * @return 如果通道视图还未创建，则返回-1，否则返回当前选择的tab下标
     */
    private int getCurrentTab() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12672")) {
            return ((Integer) ipChange.ipc$dispatch("12672", new Object[]{this})).intValue();
        } else if (mChannelView == null) {
            return -1;
        } else {
            return mChannelView.getCurrentTab();
        }
    }

    /**
     * 构造MATCH_PARENT、{@param height}的{@link LinearLayout.LayoutParams}
     *
     * @param height 给定的高度。为-2表示使用WRAP_CONTENT
     * @return 构造的{@link LinearLayout.LayoutParams}，本身是不带margin的
     */
    private LinearLayout.LayoutParams getLinearLayoutParams(int height) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12928")) {
            return (LinearLayout.LayoutParams) ipChange.ipc$dispatch("12928", new Object[]{this, Integer.valueOf(height)});
        } else {
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
    }

    /**
     * 订阅按钮点击
     *
     * @param isFollow 点击后是否为关注状态
     */
    private void handleSubscribe(boolean isFollow) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13417")) {
            ipChange.ipc$dispatch("13417", new Object[]{this, Boolean.valueOf(isFollow)});
            return;
        }
        // Repeating the current state does nothing, which makes the toggling buttons idempotent.
        if (mSubscribeBean.isFollowed == isFollow) {
            return;
        }
        Map<String, String> extra = new HashMap<>(4);
        extra.put("media_id", mSubscribeBean.mMediaId);
        extra.put("media_name", mSubscribeBean.mMediaName);
        extra.put("media_type", mSubscribeBean.mMediaType);
        // The tracked result is "0" for follow and "1" for unfollow.
        extra.put("result", isFollow ? String.valueOf(0) : String.valueOf(1));
        SubscribeTracker.trackFollow(extra);

        // Only id, type, name and the target follow state are sent to the view model.
        SubscribeBean bean = new SubscribeBean();
        bean.mMediaId = mSubscribeBean.mMediaId;
        bean.mMediaType = mSubscribeBean.mMediaType;
        bean.mMediaName = mSubscribeBean.mMediaName;
        bean.isFollowed = isFollow;
        mViewModel.updateMediaSingle(BIZ_PAGE, bean);
        // Local state and both buttons change right after the request is handed over. The fan
        // count is not touched here; it changes in onSubscribeChanged when a matching
        // SubscribeGroup arrives.
        mSubscribeBean.isFollowed = isFollow;
        updateSubscribeState(isFollow);
    }

    /**
     * 初始化tab区域
     */
    private void initChannelTitleLayer() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13633")) {
            ipChange.ipc$dispatch("13633", new Object[]{this});
            return;
        }
        // The title view must be added before the pager so that it sits above the pager in
        // mListContainer.
        mTitleView = new AuthorChannelTitleView(this, this);
        mListContainer.addView(mTitleView, getLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 初始化channel区域
     */
    private void initChannelView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13689")) {
            ipChange.ipc$dispatch("13689", new Object[]{this});
            return;
        }
        // Player options for the pager set index 1 with autoplay off.
        final PlayerOptions2 options = new PlayerOptions2();
        options.index = 1;
        options.autoPlay = false;
        // Creates the adapter that getCurrentChannelItem and onChannelRefresh depend on, then the
        // pager that hosts it, filling the remaining height.
        mChannelAdapter = new ChannelPagerAdapter(this, null, options, this);
        mChannelAdapter.setGestureMode(2);
        mChannelView = new ChannelPagerView(this, mChannelAdapter, this);
        mListContainer.addView(mChannelView, getLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 初始化需要监听的LiveData
     */
    private void initObserve() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13862")) {
            ipChange.ipc$dispatch("13862", new Object[]{this});
            return;
        }
        mViewModel.getMediaQueryStringData().observe(this, new Observer<String>() {
            private static transient IpChange $ipChange;

            @Override
            public void onChanged(String queryString) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "10082")) {
                    ipChange.ipc$dispatch("10082", new Object[]{this, queryString});
                    return;
                }
                // The query string is only logged.
                Logger.info(TAG, "initObserve:" + queryString);
            }

        });
        mViewModel.getMediaQueryResponseData().observe(this, new Observer<SubscribeBean>() {
            private static transient IpChange $ipChange;

            @Override
            public void onChanged(SubscribeBean subscribeBean) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "10094")) {
                    ipChange.ipc$dispatch("10094", new Object[]{this, subscribeBean});
                } else if (subscribeBean == null) {
                    TrackerLogger.debug("subScribe", TAG)
                            .message("getMediaQueryResponseData onChanged\uff0cthe subscribeBean is empty")
                            .send();
                    // A null response shows the retryable error page.
                    showErrorPage();
                } else if (subscribeBean.isOffline()) {
                    // An offline author gets the no-content page with offline text and icon; no
                    // data is filled.
                    mLayoutDelegate.getLayout().showNoContentPage(LayoutResIds.layout_default_state_no_content_error)
                            .setStatePageText(ViewIds.tv_default_state_content_error_title,
                                    StringResourceIds.subscribe_offline_tips)
                            .setStatePageIcon(ViewIds.iv_default_state_content_error_icon,
                                    DrawableResources.img_content_offline);
                    StatusBarUtils.setLightModeForWindow(getWindow(), false);
                } else {
                    Logger.info(TAG, "initObserve:" + subscribeBean.toString());
                    mSubscribeBean = subscribeBean;
                    // fillData runs before updatePageArgs because, in the custom style, the
                    // tracking "cid" comes from the adapter that fillData creates.
                    fillData();
                    updatePageArgs(mSubscribeBean);
                }
            }

        });
        mViewModel.getMediaQueryThrowable().observe(this, new Observer<Throwable>() {
            private static transient IpChange $ipChange;

            @Override
            public void onChanged(Throwable throwable) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "10252")) {
                    ipChange.ipc$dispatch("10252", new Object[]{this, throwable});
                    return;
                }
                TrackerLogger.error("subScribe", TAG).
                        message("getMediaQueryThrowable ,the  throwable : " + throwable.getMessage()).send();
                // Any query failure is logged and shows the retryable error page.
                showErrorPage();
            }

        });
    }

    /**
     * 检查当前页面的参数是否都存在
     *
     * @return 参数是否都存在
     */
    private boolean isParamsValid() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14107")) {
            return ((Boolean) ipChange.ipc$dispatch("14107", new Object[]{this})).booleanValue();
        } else {
            // Both the author id and the type must be non-empty; null counts as empty.
            return !StringUtils.isEmpty(mWeMediaId) && !StringUtils.isEmpty(mWeMediaType);
        }
    }

    /**
     * 判断点击区域是否在给定的{@param view}区域内：保证处于{@param view}的边界上的点不考虑
     *
     * @param view 给定区域对应的view
     * @param x    点击点的x坐标
     * @param y    点击点的y坐标
     * @return 点击区域是否在给定的{@param view}区域内
     */
    private boolean isTouchInsideView(View view, float x, float y) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14205")) {
            return ((Boolean) ipChange.ipc$dispatch("14205", new Object[]{this, view, Float.valueOf(x), Float.valueOf(y)})).booleanValue();
        } else if (view == null) {
            return false;
        } else {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            // Uses window coordinates with strict bounds, so edge points fall outside. For
            // example, a view at y 200 with height 100 rejects y 200 and accepts y 250.
            if (x < location[0] + view.getWidth() && x > location[0] && y < location[1] + view.getHeight() && y > location[1]) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 向远端请求当前作者的数据，结果通过LiveData回调
     */
    private void loadWeMediaData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14896")) {
            ipChange.ipc$dispatch("14896", new Object[]{this});
            return;
        }
        // With missing params, the call only logs and returns, leaving the current page state as
        // it is.
        if (!isParamsValid()) {
            TrackerLogger.error("subScribe", TAG)
                    .message("loadWeMediaData, the params is not valid ")
                    .send();
            return;
        }
        showLoadingPage();
        // The query bean carries only id and type; the response arrives through the
        // getMediaQueryResponseData observer.
        SubscribeBean personalBean = new SubscribeBean();
        personalBean.mMediaId = mWeMediaId;
        personalBean.mMediaType = mWeMediaType;
        mViewModel.queryMedias(personalBean);
    }

    /**
     * Channel下面某一tab下的内容页面切换刷新
     *
     * @param pos tab index
     */
    private void onChannelRefresh(int pos) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14956")) {
            ipChange.ipc$dispatch("14956", new Object[]{this, Integer.valueOf(pos)});
            return;
        }
        // The channel id comes from the adapter item at pos, so the adapter must already exist.
        long channelId = mChannelAdapter.getChannelItem(pos).getCurrentChannelId();
        // The network request is skipped only when articles are cached and this channel was
        // requested before. In that case the tab view just leaves its empty state if it has one.
        if (mSubscribeDataServiceImpl.getArticlesCount(mChannelType, channelId) > 0 && mChannelCache.contains(Long.valueOf(channelId))) {
            if (mChannelView.getCurrentTabView() != null) {
                mChannelView.getCurrentTabView().switchToNormalIfEmpty();
            }
        } else {
            // The id is recorded before requesting fresh articles with the AUTO_ACTIVELY refresh
            // type.
            mChannelCache.add(Long.valueOf(channelId));
            requestArticles(true, pos, ChannelRefreshType.AUTO_ACTIVELY, mChannelAdapter.getChannelItem(pos));
        }
    }

    private void refreshData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15836")) {
            ipChange.ipc$dispatch("15836", new Object[]{this});
        } else if (isParamsValid()) {
            showLoadingPage();
            loadWeMediaData();
        } else {
            // 参数缺失时，调试环境下通过toast进行提示
            if (AppContextHolder.isDebug()) {
                ToastManager.getInstance().showText("weMediaId\u548cweMediaType\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT);
            }
            showErrorPage();
        }

    }

    /**
     * 请求某一tab对应的Channel的articles
     *
     * @param dataIsNew   请求的数据是新数据还是旧数据
     * @param pos         当前选择的tab的下标
     * @param refreshType 更新数据的原因
     * @param channelItem 当前请求tab对应的channel
     */
    private void requestArticles(final boolean dataIsNew, final int pos, final ChannelRefreshType refreshType, final ChannelItem channelItem) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15895")) {
            ipChange.ipc$dispatch("15895", new Object[]{this, Boolean.valueOf(dataIsNew), Integer.valueOf(pos), refreshType, channelItem});
            return;
        }
        ChannelArticleRequest request = new ChannelArticleRequest();
        // The request uses a copy of the channel item.
        request.setChannel(channelItem.copyFrom(), mChannelType);
        request.refreshType = refreshType;
        // 刷新传new，加载更多传hist
        request.methodType = dataIsNew ? NetConstDef.ChannelMethodType.NEW : NetConstDef.ChannelMethodType.HISTORY;
        // 缓存数量
        request.articlesCount = mSubscribeDataServiceImpl.getArticlesCount(mChannelType, channelItem.getCurrentChannelId());
        request.offset = 0;
        request.channelItemType = channelItem.getChannelItemType();
        // The custom style keys requests by the tab's own channel id with an empty category. The
        // feeds style uses the bean's channel id plus the category at pos, so pos must index
        // mItemCategoryArray.
        if (mSubscribeBean.isApplyCustomStyle()) {
            request.channelId = String.valueOf(channelItem.id);
            request.categoryId = "";
        } else {
            if (mSubscribeBean.mChannelInfo != null && mSubscribeBean.mChannelInfo.mChannel != null) {
                request.channelId = String.valueOf(mSubscribeBean.mChannelInfo.mChannel.mChannelId);
            }
            request.categoryId = String.valueOf(mSubscribeBean.mItemCategoryArray.get(pos).mCategoryId);
        }
        request.weMediaId = mWeMediaId;
        // This throws NumberFormatException when the type is not an integer string.
        request.weMediaType = Integer.valueOf(mWeMediaType);
        mSubscribeDataServiceImpl.requestChannelArticle(mChannelType, request, new NoopArticleCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onChannelArticleDataCallback(long channelId, InfoFlowResponse response) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "8949")) {
                    ipChange.ipc$dispatch("8949", new Object[]{this, Long.valueOf(channelId), response});
                    return;
                }
                // The response is routed by channel id rather than by the requested pos, since the
                // user may have switched tabs. The page is told whether it is still the current
                // tab.
                int currentPosition = mChannelAdapter.indexOfChannelId(channelId);
                View view = mChannelView.getTabPager(currentPosition);
                if (view instanceof AbsPagerItemView) {
                    AbsPagerItemView absPagerItemView = (AbsPagerItemView) view;
                    absPagerItemView.notifyResponse(mChannelView.getCurrentTab() == currentPosition, response);
                }
            }
        });
    }

    /**
     * 填充{@link #mTvFansCount}与{@link #mTvFansUnit}或者{@link #mTvPublishCount}与{@link #mTvPublishUnit}
     *
     * @param countTextView 数量显示的{@link TextView}
     * @param unitTextView  单位显示的{@link TextView}
     * @param count         数量
     */
    private void setCountAndUnit(@NonNull TextView countTextView, @NonNull TextView unitTextView, long count) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16032")) {
            ipChange.ipc$dispatch("16032", new Object[]{this, countTextView, unitTextView, Long.valueOf(count)});
            return;
        }
        String formatCount = CountFormatter.format(count);
        // The ten-thousand and hundred-million unit strings are searched for in the formatted
        // text.
        int tenThousandIndex = formatCount.indexOf(ResourceUtils.getString(StringResIds.default_count_ten_thousand));
        int hundredMillionIndex = formatCount.indexOf(ResourceUtils.getString(StringResIds.default_count_hundred_million));
        // With neither unit present, the whole text goes in the count view. Otherwise the last
        // character is treated as the unit, moved to the unit view and cut from the count.
        if (tenThousandIndex < 0 && hundredMillionIndex < 0) {
            unitTextView.setVisibility(View.GONE);
        } else {
            unitTextView.setVisibility(View.VISIBLE);
            String unit = formatCount.substring(formatCount.length() - 1);
            formatCount = formatCount.substring(0, formatCount.length() - 1);
            unitTextView.setText(unit);
        }
        countTextView.setText(formatCount);
    }

    private void showPosterShareView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16322")) {
            ipChange.ipc$dispatch("16322", new Object[]{this});
            return;
        }
        if (mSubscribeBean == null) {
            return;
        }

        // The share is tracked before the poster is prepared.
        SubscribeTracker.trackShare(mViewModel.loadShareBizArgs(mSubscribeBean.mMediaId));

        // image preload
        PosterViewState viewState = mViewModel.getPosterShareParams(mSubscribeBean);
        // Poster images are preloaded with up to 2 retries. The callback then shows the poster
        // over a mask1 background.
        viewState.retryCount = 2;
        viewState.activity = WeMediaAuthorActivity.this;

        ImagePreloadCallback preloadCallback = new ImagePreloadCallback(viewState, new PosterShareCallback(true));
        PosterHelper.showLoadingWithBackground(ColorResIds.common_mask1_color, viewState, preloadCallback);
    }

    private void updatePageArgs(@Nullable SubscribeBean subscribeBean) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16376")) {
            ipChange.ipc$dispatch("16376", new Object[]{this, subscribeBean});
            return;
        }
        if (mFeedsDetailStat != null) {
            // Adds "cid" first, then pushes every stat argument to the page tracker. Keys and
            // values are cast to String.
            mFeedsDetailStat.addArgs(getBizArgs(subscribeBean));
            Map<?, ?> args = mFeedsDetailStat.args();
            Logger.debug(TAG, "updatePageArgs-args\uff1a" + args);
            for (Map.Entry<?, ?> entry : args.entrySet()) {
                TrackerHelper.putPageArgs(this, (String) entry.getKey(), (String) entry.getValue());
            }
        }
    }

    /**
     * 根据{@link #mHeaderBgOriginalHeight}计算出距离顶部应该要下移的高度设置给{@link #mGeneralRoundFrameLayout}
     */
    private void updateProfileContainerTopMargin() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16443")) {
            ipChange.ipc$dispatch("16443", new Object[]{this});
            return;
        }
        // Needs calcHeaderBgHeight to have run. The avatar container starts 74dp above the
        // header's bottom edge, so with density 3 and a 374 px header it sits at 374 - 222 = 152
        // px.
        AssertUtil.assertTrue(mHeaderBgOriginalHeight > 0);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mGeneralRoundFrameLayout.getLayoutParams();
        layoutParams.topMargin = mHeaderBgOriginalHeight - ResourceUtils.dpToPxInt(74f);
        mGeneralRoundFrameLayout.setLayoutParams(layoutParams);
    }

    private void updateSubscribeState(boolean subscribed) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16494")) {
            ipChange.ipc$dispatch("16494", new Object[]{this, Boolean.valueOf(subscribed)});
            return;
        }
        // Both follow buttons are always switched together, so the header and top bar buttons
        // never disagree.
        mSubscribeContainer.setSelected(subscribed);
        mTopSubscribeContainer.setSelected(subscribed);
        if (subscribed) {
            mSubscribeContainer.setBackgroundResource(DrawableResources.design_token_button_level2_bg);
            mSubscribeContainer.getTextView().setTextColor(ResourceUtils.getColor(ColorResIds.common_level4_color));
            mSubscribeContainer.setText(StringResourceIds.followed);
            mTopSubscribeContainer.setBackgroundResource(DrawableResources.design_token_button_level2_bg);
            mTopSubscribeContainer.getTextView().setTextColor(ResourceUtils.getColor(ColorResIds.common_level4_color));
            mTopSubscribeContainer.setText(StringResourceIds.followed);

            mTopSubscribeContainer.setLeftIconVisibility(View.GONE);
            mSubscribeContainer.setLeftIconVisibility(View.GONE);
        } else {
            mSubscribeContainer.setBackgroundResource(DrawableResources.design_token_button_level1_bg);
            mSubscribeContainer.getTextView().setTextColor(ResourceUtils.getColorStateList(ColorResIds.design_token_button_level1_txt));
            mSubscribeContainer.setText(StringResourceIds.follow);
            mTopSubscribeContainer.setBackgroundResource(DrawableResources.design_token_button_level1_bg);
            mTopSubscribeContainer.getTextView().setTextColor(ResourceUtils.getColorStateList(ColorResIds.design_token_button_level1_txt));
            mTopSubscribeContainer.setText(StringResourceIds.follow);

            mTopSubscribeContainer.setLeftIconVisibility(View.VISIBLE);
            mSubscribeContainer.setLeftIconVisibility(View.VISIBLE);
        }
    }

    private void updateTopUIState() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16597")) {
            ipChange.ipc$dispatch("16597", new Object[]{this});
            return;
        }
        // The top bar appears once the app bar has scrolled past header height minus 88dp. For
        // example, header 1000 px at density 3 gives a threshold of 736. An offset of -800 then
        // gives alpha 64 / 168 ≈ 0.38, while -736 keeps it hidden.
        int threshold = mHeaderBgOriginalHeight - ResourceUtils.dpToPxInt(88f);
        if (mCurrentVerticalOffset < -threshold) {
            float alpha = Math.min(-((float) (mCurrentVerticalOffset + threshold)) / alphaDistance, 1);
            changeTopUiState(true, alpha);
        } else {
            changeTopUiState(false, 0);
        }
    }

}
