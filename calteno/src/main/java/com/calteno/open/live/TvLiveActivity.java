/*
 * Runs a live TV room: a tab strip of channel categories above a pager, plus one video player for
 * the channel detail that TvLiveViewModel delivers. onCreate reads the channel id and stat extras,
 * asks the view model for categories and observes two events. The category event drives the
 * loading, error, empty and content pages and fills the tabs, while each successful detail event
 * goes to bindVideoView. The first detail builds the MediaProvider, its three overlay layers and a
 * back-arrow bar; later details reuse that provider, either switching the source or sending it to
 * a connected multi-screen device. The mini-screen share button leads through handleMoreClick to a
 * share and favorite panel, and mStatMap feeds every stat report.
 */
package com.calteno.open.live;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2ex.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calteno.mvvm.livedata.pojo.Status;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.cauthshareimpl.BaseActionPlugin;
import com.calteno.open.cauthshareimpl.ShareMenuPanel;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.framework.ui.base.BaseLayoutActivity;
import com.calteno.open.framework.ui.widget.tablayout.SlidingTabLayout;
import com.calteno.open.live.action.FavoriteActionPlugin;
import com.calteno.open.live.adapter.TvLiveChannelCategoryAdapter;
import com.calteno.open.mediacore.interfaces.CustomLayer;
import com.calteno.open.parallax.ParallaxBack;
import com.calteno.open.seer.adapter.TrackerHelper;
import com.calteno.open.seer.annotation.Page;
import com.calteno.open.seer.util.CollectionUtil;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.interaction.IInteractionFav;
import com.calteno.open.torch.video.adapter.util.DependentContextUtil;
import com.calteno.open.video.MediaProviderFactory;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.VideoLayout;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.HoverStatus;
import com.calteno.open.video.multiscreen.util.MultiScreenUtil;
import com.calteno.open.video.util.DefinitionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AnalyticsConfig;
import unnamed.AppointStateUtil;
import unnamed.BaseVideoLayer;
import unnamed.ChannelConfig3;
import unnamed.ColorResources;
import unnamed.DrawableResources;
import unnamed.FavoriteData;
import unnamed.FeedsDetailStatParser;
import unnamed.LayoutRes;
import unnamed.LiveCoverLayer;
import unnamed.Logger;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.Definition;
import unnamed.MediaProvider;
import unnamed.MediaStatInfo;
import unnamed.PlayerEventObserver;
import unnamed.PlayerHoverLayer;
import unnamed.PlayerLayerController;
import unnamed.PlayerMultiScreenListener;
import unnamed.ResHelper;
import unnamed.StatusBarUtils;
import unnamed.StringResourceIds;
import unnamed.StringUtils;
import unnamed.TitleBar;
import unnamed.TvChannelCategory;
import unnamed.TvVideoDetail;
import unnamed.ViewIds;

@Route(path = "/live/tv_live")
@Page(bizPage = "tv_live_room_page")
@ParallaxBack
public class TvLiveActivity extends BaseLayoutActivity {

    private static final String TAG = TvLiveActivity.class.getSimpleName();

    /**
     * Set by the injector from the "itemId" intent extra; it stays null when the extra is absent,
     * and onCreate forwards it to the view model only when it is non-empty.
     */
    @Autowired(name = "itemId")
    public String mCurrentChannelId;

    private SlidingTabLayout mCategoryTabLayout;
    private ViewPager2 mChannelViewPager;
    private TvLiveViewModel mTvLiveViewModel;
    private VideoLayout mVideoLayout;
    private View mMiniScreenBackBtn;
    private TvLiveChannelCategoryAdapter mCategoryAdapter;
    /**
     * Null until the first successful detail event; bindVideoView uses that null check to choose
     * between first-time player setup and reusing the player.
     */
    private MediaProvider mProvider;

    /**
     * Latest detail passed to bindVideoView; null before then, which makes needShowMore return
     * false.
     */
    private TvVideoDetail mTvVideoDetail;

    /**
     * Page-level stat arguments from the intent, filled once by initPageStat; it is copied into
     * each video's stat headers and passed to the more, favorite and share reports.
     */
    @NonNull
    private Map<String, String> mStatMap = new HashMap<>();

    @Override
    public int getLayoutResId() {
        return LayoutRes.activity_tv_live;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initTitleBar();

        StatusBarUtils.setImmersive(this, true);
        StatusBarUtils.setStatusBarColor(getWindow(), Color.BLACK);

        mCategoryTabLayout = findViewById(ViewIds.interactive_tab_layout);
        mChannelViewPager = findViewById(ViewIds.interactive_view_pager);

        // With no extras the adapter is built without a FeedsDetailStat; otherwise the parser
        // supplies either the stat from the extras or its default.
        if (getIntent().getExtras() != null) {
            FeedsDetailStat feedsDetailStat = FeedsDetailStatParser.getStatOrDefault(getIntent().getExtras());

            mCategoryAdapter = new TvLiveChannelCategoryAdapter(this, feedsDetailStat);
        } else {
            mCategoryAdapter = new TvLiveChannelCategoryAdapter(this);
        }

        mChannelViewPager.setAdapter(mCategoryAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come after super.onCreate, and it must come before the channel id check
        // below, because it is what assigns mCurrentChannelId.
        CRouter.inject2(this);

        // Runs before any data is requested, so mStatMap is already filled when later reports and
        // video headers read it.
        initPageStat();

        mTvLiveViewModel = obtainViewModel(TvLiveViewModel.class);
        if (StringUtils.isNotEmpty(mCurrentChannelId)) {
            mTvLiveViewModel.saveCurrentChannelId(mCurrentChannelId);
        }

        // Starts the category load, whose LOADING, SUCCESS and FAILURE states reach the observer
        // registered in observeLiveData.
        mTvLiveViewModel.getCategory();

        observeLiveData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The provider exists only after a detail was bound, so a room that never got a detail has
        // no player to release.
        if (mProvider != null) {
            mProvider.stop();
            mProvider.destroy();
        }
    }

    @Override
    public void onRetryClick(View v) {
        super.onRetryClick(v);

        // Retrying only re-requests categories; the observer then walks through the loading page
        // again.
        mTvLiveViewModel.getCategory();
    }

    @Override
    public void showContentPage() {
        // On the content page the title bar is hidden, because the player overlay brings its own
        // back arrow.
        setTitleBarTintToContentPage();
        super.showContentPage();
    }

    @Override
    public void showErrorPage() {
        setTitleBarToStatePageStyle();
        // Both the retry button and the tips area call onRetryClick, so tapping either one reloads
        // the categories.
        mLayoutDelegate.getLayout().showErrorPage(LayoutRes.live_video_activity_error_page)
                .setStatePageText(ViewIds.tv_default_state_error_title, StringResourceIds.live_detail_error_title)
                .setStatePageText(ViewIds.tv_default_state_error_message, StringResourceIds.live_detail_error_msg)
                .setStatePageText(ViewIds.btn_default_state_error_retry, StringResourceIds.live_detail_refresh_text)
                .setStatePageListener(ViewIds.btn_default_state_error_retry, this::onRetryClick)
                .setStatePageListener(ViewIds.ll_error_tips, this::onRetryClick);
    }

    @Override
    public void showLoadingPage() {
        setTitleBarToStatePageStyle();
        mLayoutDelegate.getLayout().showLoadingPage(LayoutRes.live_video_activity_loading_page);

        final View stateLayout = mLayoutDelegate.getCurrentStatePageView();
        // The state page view can be null, and in that case the placeholder image is skipped.
        if (stateLayout != null) {
            final ImageView ivPlaceholder = stateLayout.findViewById(ViewIds.iv_loading_placeholder);
            Glide.with(ivPlaceholder)
                    .load(DrawableResources.live_video_loading_placeholder)
                    .transform(new CenterCrop())
                    .into(ivPlaceholder);
        }
    }

    @Override
    public void showNoContentPage() {
        setTitleBarToStatePageStyle();
        mLayoutDelegate.getLayout().showNoContentPage(LayoutRes.layout_default_state_no_content_error)
                .setStatePageIcon(ViewIds.iv_default_state_content_error_icon, DrawableResources.img_content_empty)
                .setStatePageText(ViewIds.tv_default_state_content_error_title, StringResourceIds.live_video_detail_content_offline);
    }

    /**
     * Binds the category list to the pager adapter and names one tab per category, in the same
     * order. The tab strip is shown only for two or more categories; with exactly one, the pager
     * is still bound but the strip is GONE. The selected tab then moves to the position the view
     * model reports.
     */
    private void handleCategoryInfo(List<TvChannelCategory> categories) {
        mCategoryAdapter.setDataList(categories);

        final int size = categories.size();
        final String[] titles = new String[size];

        for (int k = 0; k < categories.size(); k++) {
            titles[k] = categories.get(k).categoryName;
        }
        mCategoryTabLayout.setViewPager(mChannelViewPager, titles);

        if (size > 1) {
            mCategoryTabLayout.setVisibility(View.VISIBLE);
        } else {
            mCategoryTabLayout.setVisibility(View.GONE);
        }

        final int pos = mTvLiveViewModel.getCurrentCategoryPos();
        mCategoryTabLayout.setCurrentTab(pos);
    }

    private void setTitleBarTintToContentPage() {
        setTitleBarVisibility(View.GONE);
    }

    /**
     * State pages (loading, error, empty) show the title bar tinted white, so the user can still
     * go back while no player exists.
     */
    private void setTitleBarToStatePageStyle() {
        final TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setTintColor(ColorResources.common_white_color);
        }

        setTitleBarVisibility(View.VISIBLE);
    }

    /**
     * The bar starts hidden; its back button finishes the activity whenever a state page makes it
     * visible.
     */
    private void initTitleBar() {
        final TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setBarVisibility(View.GONE);

            titleBar.setOnBackClickListener(v -> finish());

            titleBar.setTintColor(ColorResources.common_white_color);
        }
    }

    /**
     * Stores the detail first, because needShowMore, which is read below for looping and for the
     * hover layer, depends on mTvVideoDetail. Builds a single-definition VideoSource from the
     * detail's title and pull URL, then adds stat headers.
     */
    private void bindVideoView(TvVideoDetail detail) {
        mTvVideoDetail = detail;

        // Favorite data carries the detail id and item type 116, the same value reported as
        // content_type below.
        final FavoriteData favoriteData = buildFavoriteData(detail);

        final Definition mediaItem = new Definition(detail.title, detail.pullUrl, Integer.parseInt("1005"));

        final List<Definition> mediaItems = new ArrayList<>();
        mediaItems.add(mediaItem);

        final ChannelConfig3 channel = new ChannelConfig3();
        channel.setKey(detail.shareTitle);
        channel.setTitle(detail.shareDescription);
        channel.setDesc(detail.shareThumbUrl);
        channel.setIcon(detail.shareUrl);

        final VideoSource source = new VideoSource.VideoSourceBuilder()
                .withAutoPlay(true)
                .withFullScreen(false)
                .withCacheOnly()
                .withLooping(needShowMore())
                .withPrimary()
                .withLiveFlagTwo(detail.favoriteEnabled)
                .withLiveFlagThree(detail.shareEnabled)
                .withConfig(favoriteData)
                .withBizType(VideoSource.BizType.BIZ_TYPE_LIVE)
                .withPlayKey(detail.title)
                .withCover(detail.shareUrl)
                .withSubtitle(detail.pullUrl)
                .withTitle(detail.title)
                .withNoCache(AnalyticsConfig.isAnalyticsEnabled())
                .withKeepPosition()
                .withLiveNow(true)
                .withLiveBizType(VideoSource.LiveBizType.LIVE_BIZ_TV)
                .withAllDefinitions(mediaItems)
                .withDefinitionFinder(DefinitionUtil.createDefaultDefinitionFinder())
                .withDisplayName(com.calteno.open.common.adapter.util.ConfigUtil.getDisplayName())
                .withInfo(channel)
                .build();

        final MediaStatInfo mediaStatInfo =
                new MediaStatInfo(true, "1002", false, "2");
        // The extras start as a copy of mStatMap, so the per-video keys added next never leak into
        // the page-level map. For example, a page map of {from=a} becomes {from=a,
        // multimedia_type=live, content_id=<id>, ...} for this video only.
        mediaStatInfo.extras = new HashMap<>(mStatMap);
        mediaStatInfo.extras.put("multimedia_type", "live");
        mediaStatInfo.extras.put("content_id", detail.id);
        mediaStatInfo.extras.put("content_type", String.valueOf(116));
        mediaStatInfo.extras.put("content_title", detail.title);
        mediaStatInfo.extras.put("reco_id", "");
        mediaStatInfo.extras.put("content_source", String.valueOf(detail.contentSource));

        source.setHeaders(MediaStatInfo.toMap(mediaStatInfo));

        // The first detail creates the provider, binds it to the video_player layout, installs the
        // layers and the share listener, then starts playback.
        if (mProvider == null) {
            mVideoLayout = findViewById(ViewIds.video_player);
            mProvider = MediaProviderFactory.createMediaProvider(this);
            mProvider.bindVideoView(DependentContextUtil.createDependentContext(this), source, mVideoLayout);
            renderLivePlayerControl();
            if (mProvider.getPlayerCallBack() != null) {
                // The share button opens the share and favorite panel only while the player is in
                // mini-screen display; in other display states the click does nothing here.
                mProvider.getPlayerCallBack().addListener(
                        PlayerCallBack.ShareClickListener.class,
                        displayStatus -> {
                            if (displayStatus == DisplayStatus.MiniScreen) {
                                handleMoreClick();
                            }
                        });
            }
            mProvider.start();
        } else {
            // For a later detail, if a multi-screen session is connected or connecting, the new
            // source is played on that device; otherwise the local player prepares the source and
            // starts again.
            if (MultiScreenUtil.isConnectedOrConnecting(mProvider.getVideoEnv())) {
                MultiScreenUtil.playOnDevice(mProvider.getVideoEnv(), source, null);
            } else {
                mProvider.prepareSource(source);
                mProvider.start();
            }
        }
        // Runs after every bind: the first time it builds the bar, and later times it only brings
        // the bar back to the front.
        renderMiniScreenBackBtn();
    }

    /**
     * Adds a foreground hover layer, a center controller and a background cover layer to the
     * provider. It then gathers the observers of all three layers plus an event observer and a
     * multi-screen listener into one list, and gives that same list to each layer. The hover layer
     * learns from needShowMore whether there is anything to show behind the more control.
     */
    private void renderLivePlayerControl() {
        final List<IObserver> observers = new ArrayList<>();
        final BaseVideoLayer foreground = new PlayerHoverLayer(this, null,
                mProvider.getVideoEnv(), mProvider.getVideoView());
        ((PlayerHoverLayer) foreground).updateHoverState(needShowMore());
        mProvider.addController(CustomLayer.Foreground, foreground, null);

        final BaseVideoLayer center = new PlayerLayerController(
                this, null, mProvider.getVideoEnv(), mProvider.getVideoView());
        mProvider.addController(CustomLayer.Center, center, null);

        final BaseVideoLayer background = new LiveCoverLayer(
                this, null, mProvider.getVideoEnv(), mProvider.getVideoView());
        mProvider.addController(CustomLayer.Background, background, null);
        observers.addAll(foreground.getObservers());
        observers.addAll(center.getObservers());
        observers.addAll(background.getObservers());
        observers.add(new PlayerEventObserver(mProvider.getVideoView(), mProvider.getVideoEnv()));
        observers.add(new PlayerMultiScreenListener(mProvider.getVideoView(), mProvider.getVideoEnv()));
        ((PlayerHoverLayer) foreground).setObservers(observers);
        ((PlayerLayerController) center).setObservers(observers);
        ((LiveCoverLayer) background).setObservers(observers);
    }

    /**
     * Inflation and listener registration happen only on the first call, so the display-state
     * listener is added exactly once. This needs mProvider and mVideoLayout, which bindVideoView
     * sets before calling it.
     */
    private void renderMiniScreenBackBtn() {
        if (mMiniScreenBackBtn != null) {
            mMiniScreenBackBtn.bringToFront();
            return;
        }

        mMiniScreenBackBtn = LayoutInflater.from(this).inflate(LayoutRes.tv_live_activity_top_bar, null);
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        final ImageView backImageView = mMiniScreenBackBtn.findViewById(ViewIds.back_iv);
        backImageView.setOnClickListener(v -> finish());
        if (mProvider.getPlayerCallBack() != null) {
            mProvider.getPlayerCallBack().addListener(
                    PlayerCallBack.DisplayStateChangedListener.class,
                    (from, to) -> {
                        final boolean show = (to != DisplayStatus.FullScreen);
                        backImageView.setVisibility(show ? View.VISIBLE : View.GONE);
                        if (show) {
                            mMiniScreenBackBtn.bringToFront();
                        }
                        mMiniScreenBackBtn.setBackgroundResource(
                                mProvider.getState(HoverStatus.class) !=
                                        HoverStatus.HoverOn ?
                                        DrawableResources.bg_live_video_title_bar : 0);
                    });
        }
        // Added full width and wrap-content height on top of the video layout's existing children.
        mVideoLayout.addView(mMiniScreenBackBtn, lp);
    }

    @NonNull
    private static FavoriteData buildFavoriteData(@NonNull TvVideoDetail detail) {
        final FavoriteData data = new FavoriteData();

        data.itemId = detail.id;
        data.itemType = 116;

        return data;
    }

    /**
     * Does nothing unless favorite or share is enabled, and that also guarantees mTvVideoDetail is
     * non-null here. The panel opens after the favorite lookup finishes; on a lookup error it
     * still opens, treating the item as not favorited. The more-click report is sent right away,
     * without waiting for the lookup.
     */
    private void handleMoreClick() {
        if (needShowMore()) {
            final WebpageShareInfo info = createShareInfo();

            final IInteractionFav<?> favoriteService = ServiceManager.INSTANCE.getService(IInteractionFav.class);
            if (favoriteService != null) {
                favoriteService.isAdd(mTvVideoDetail.id)
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(this.<Boolean>bindUntilDestroy())
                        .subscribe(favorite -> showShareAndFavoriteDialog(info, favorite),
                                e -> showShareAndFavoriteDialog(info, false));
            } else {
                AssertUtil.failWith("Didn't find favorite interface.");
            }

            AppointStateUtil.reportMoreClick(mStatMap);
        }
    }

    @NonNull
    private WebpageShareInfo createShareInfo() {
        final WebpageShareInfo info = new WebpageShareInfo();
        info.title = mTvVideoDetail.shareTitle;
        info.url = mTvVideoDetail.shareUrl;
        info.description = mTvVideoDetail.shareDescription;
        info.thumbUrl = mTvVideoDetail.shareThumbUrl;
        return info;
    }

    private void showShareAndFavoriteDialog(@NonNull WebpageShareInfo info, boolean favorite) {
        final FavoriteActionPlugin favoriteActionPlugin = new FavoriteActionPlugin(favorite);
        // On click, the report records the state being requested, which is the inverse of the
        // current one, and the view model acts on the current state. Only after success does the
        // plugin flip, the new state reach the player and the matching toast show; a failure is
        // only logged and the plugin keeps its old state.
        favoriteActionPlugin.setClickListener(() -> {
            AppointStateUtil.reportFavoriteClick(mStatMap, !favoriteActionPlugin.getFavorite(), "toolbar_top");
            mTvLiveViewModel.doFavoriteAction(favoriteActionPlugin.getFavorite(), mTvVideoDetail)
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(bindUntilDestroy())
                    .subscribe(data -> {
                        favoriteActionPlugin.updatePluginInfo(!favoriteActionPlugin.getFavorite());
                        // mTvVideoDetail can only be replaced, never cleared, after
                        // handleMoreClick has run, yet an empty FavoriteData stands in if it is
                        // null.
                        final FavoriteData favoriteData = mTvVideoDetail != null ? buildFavoriteData(mTvVideoDetail) : new FavoriteData();
                        if (mProvider.getPlayerCallBack() != null) {
                            mProvider.getPlayerCallBack().dispatchPlayerFavorite(favoriteData, favoriteActionPlugin.getFavorite());
                        }
                        ToastManager.getInstance().showText(favoriteActionPlugin.getFavorite() ? ResHelper.getString(StringResourceIds.live_toast_fav) : ResHelper.getString(StringResourceIds.live_toast_cancel_fav), 0);
                    }, e -> Logger.log(TAG, "favorite failure."));
        });
        final List<BaseActionPlugin> actionPlugins = new ArrayList<>();
        actionPlugins.add(favoriteActionPlugin);
        final ShareMenuPanel menuPanel;
        // Picks the panel contents. With both share and favorite enabled, it holds share targets
        // plus the favorite action. With share only, it holds share targets only. Otherwise it
        // holds just the favorite action; because handleMoreClick requires at least one flag, that
        // last case means favorite only.
        if (mTvVideoDetail.shareEnabled && mTvVideoDetail.favoriteEnabled) {
            menuPanel = new ShareMenuPanel(this, this, actionPlugins, info);
        } else if (mTvVideoDetail.shareEnabled) {
            menuPanel = new ShareMenuPanel(this, this, info);
        } else {
            menuPanel = new ShareMenuPanel(this, this, actionPlugins);
        }
        menuPanel.setShareStatInfo("toolbar_top", mStatMap);
        // The tag is the class name plus "_share", the key the fragment manager uses to hold this
        // panel.
        menuPanel.show(getSupportFragmentManager(), TvLiveActivity.class.getName() + "_share");
    }

    private void observeLiveData() {
        mTvLiveViewModel.getChannnelCategoryLiveEvent().observe(this, event -> {
            switch (event.status) {
                case LOADING:
                    showLoadingPage();
                    break;
                case SUCCESS:
                    // A successful but empty category list shows the no-content page, and the tabs
                    // are left untouched.
                    if (CollectionUtil.isEmpty(event.data)) {
                        showNoContentPage();
                    } else {
                        // Tabs are filled before the content page is shown, so the pager is
                        // populated when it appears.
                        handleCategoryInfo(event.data);
                        showContentPage();
                    }
                    break;
                case FAILURE:
                    showErrorPage();
                    break;
                default:
                    break;
            }
        });
        mTvLiveViewModel.getTvVideoDetailLiveEvent().observe(this, event -> {
            // Only successful details with data are bound; loading and failure states of this
            // event change nothing on screen.
            if (event.status == Status.SUCCESS && event.data != null) {
                bindVideoView(event.data);
            }
        });
    }

    private boolean needShowMore() {
        // True only when a detail is present and at least one of favorite or share is enabled.
        return mTvVideoDetail != null && (mTvVideoDetail.favoriteEnabled || mTvVideoDetail.shareEnabled) ? true : false;
    }

    /**
     * With no intent extras the map stays empty, and the loop registers no page arguments.
     */
    private void initPageStat() {
        if (getIntent().getExtras() != null) {
            final FeedsDetailStat feedsDetailStat = FeedsDetailStatParser.getStatOrDefault(getIntent().getExtras());
            mStatMap.putAll(feedsDetailStat.args());
        }

        // Each stat entry is also registered as a page argument for the page tracker, so
        // page-level tracking carries the same keys as the manual reports.
        for (String key : mStatMap.keySet()) {
            TrackerHelper.putPageArgs(this, key, mStatMap.get(key));
        }
    }
}
