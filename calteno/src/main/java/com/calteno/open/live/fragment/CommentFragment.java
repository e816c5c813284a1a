/*
 * Hosts the comment area of a live room: the comment list, a floating banner or ad strip, a
 * collapsible announcement panel, an effect-banner animation track, and loading, no-content and
 * error pages. Data comes in through LiveData observers on the LiveViewModel and is pushed into
 * these views. The list reports its state back through the show*Page methods, which record the
 * state code in mCurStatePageType and switch the matching page's visibility. Banner, announcement,
 * camera, configuration and screen-size changes all lead to updateAnnounceMaxHeight, which caps
 * the announcement's height based on the space the banner leaves. Each method first asks the
 * instant runtime whether its key is supported and, if so, forwards the call and skips its own
 * body.
 */
package com.calteno.open.live.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Observer;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.framework.ui.tips.IPullToRefreshTipsGenerator;
import com.calteno.open.framework.ui.util.ViewUtils;
import com.calteno.open.live.IDialogParamsProvider;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.live.effects.CustomLiveEffectBannerView;
import com.calteno.open.live.effects.LiveEffectBannerAnimationTrackLayout;
import com.calteno.open.live.effects.LiveEffectBannerView;
import com.calteno.open.live.effects.LiveEffectMessage;
import com.calteno.open.live.widget.CommentFloatingBannerView;
import com.calteno.open.live.widget.CommentListView;
import com.calteno.open.live.widget.LiveNoticeView;

import java.util.List;
import java.util.Map;

import unnamed.AppointStateUtil;
import unnamed.CollectionUtils3;
import unnamed.ColorResources6;
import unnamed.DimenResources;
import unnamed.DisplayUtils3;
import unnamed.DrawableResources4;
import unnamed.LayoutRes9;
import unnamed.LiveMenuHelper;
import unnamed.LiveRoomHelper;
import unnamed.Logger4;
import unnamed.ResHelper;
import unnamed.StringResourceIds8;
import unnamed.SystemInfoHolder;
import unnamed.TitleBar;
import unnamed.BaseListTipsGenerator;
import unnamed.ViewIds10;

/**
 * Comment-tab fragment; getMenuType returns 1, and that value selects which room menu entry
 * supplies the background image and menu content checked before showing the no-content page.
 */
public class CommentFragment extends BaseLiveFragment {
    /**
     * Dispatch hook shared by the methods below. When AndroidInstantRuntime.support passes for a
     * method's key, the method passes its arguments through this object and returns the forwarded
     * result instead of running the code that follows.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    private static final String TAG = CommentFragment.class.getSimpleName();

    @Nullable
    private CommentListView mCommentListView;
    @Nullable
    private LiveEffectBannerAnimationTrackLayout mEffectTrackLayout;
    @Nullable
    private CommentFloatingBannerView mCommentFloatingBannerView;
    @Nullable
    private View mPullRefreshLayout;
    @NonNull
    private LiveNoticeView mAnnounceView;
    @NonNull
    private ConstraintLayout mCommentListTopContainer;
    /**
     * Holds the last runnable posted by postUpdateAnnounceMaxHeightTask so a newer post or
     * onDestroyView can cancel it through removeCallbacks.
     */
    @Nullable
    private Runnable mUpdateAnnounceMaxHeightTask;

    @Nullable
    private ViewGroup mLoadingPage;
    @Nullable
    private ViewGroup mNoContentPage;
    @Nullable
    private ViewGroup mErrorPage;
    /**
     * Current state-page code as set by the show*Page methods: 0 content, 1 loading, 2 no content,
     * 3 error. getCurrentStatePageType returns it.
     */
    private int mCurStatePageType;
    private boolean mHasCommentData;

    /**
     * Built once per fragment and returned by getTipsGenerator; showNoContentPage uses its
     * refresh-no-more text as the empty-page title.
     */
    @NonNull
    private final IPullToRefreshTipsGenerator mTipsGenerator = new BaseListTipsGenerator();

    /**
     * Called after every content, error and no-content state change; its only step is to recompute
     * the announcement's maximum height.
     */
    private void adjustTopLayoutUi() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45464")) {
            ipChange.ipc$dispatch("45464", new Object[]{this});
            return;
        }
        updateAnnounceMaxHeight();
    }

    /**
     * Returns true unless both checks fail: the banner list yields nothing usable (empty, first
     * entry null, or first entry clickable) and the ad config is null or already exposed. For
     * example, a list whose first banner has clickable false is allowed whatever the ad config,
     * and an empty list with a non-null config whose exposed is false is also allowed. Only index
     * 0 of the list is inspected.
     */
    private boolean allowFloatingBanner(@Nullable List<LiveRoom.Banner> bannerList, LiveRoom.LiveAdConfig adsConfig) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45467")) {
            return (boolean) ipChange.ipc$dispatch("45467", new Object[]{this, bannerList, adsConfig});
        }
        return !((CollectionUtils3.isCollectionEmpty(bannerList) || bannerList.get(0) == null || bannerList.get(0).clickable) && (adsConfig == null || adsConfig.exposed));
    }

    /**
     * True only for a non-null room that has no background image for this fragment's menu type and
     * whose menu content for that type is empty; a null room always gives false.
     */
    private boolean enableShowNoContentPage(LiveRoom roomDetail) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45470")) {
            return (boolean) ipChange.ipc$dispatch("45470", new Object[]{this, roomDetail});
        }
        if (roomDetail == null) {
            return false;
        }
        return !existImageBg(roomDetail) && TextUtils.isEmpty(LiveMenuHelper.getMenuContent(roomDetail, getMenuType()));
    }

    /**
     * Scans the menu list and stops at the first non-null item whose menuType equals getMenuType;
     * that item alone decides the result, so a later matching item with an image is never seen.
     * Returns false for a null room, a null list or no matching item.
     */
    private boolean existImageBg(LiveRoom roomDetail) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45473")) {
            return (boolean) ipChange.ipc$dispatch("45473", new Object[]{this, roomDetail});
        }
        if (roomDetail == null) {
            return false;
        }
        List<LiveRoom.MenuItem> menuList = roomDetail.getLiveMenuList();
        if (menuList != null) {
            for (LiveRoom.MenuItem item : menuList) {
                if (item == null || item.menuType != getMenuType()) {
                    continue;
                }
                Thumbnail imgBackGround = item.backgroundImg;
                return imgBackGround != null && !TextUtils.isEmpty(imgBackGround.getUrl());
            }
        }
        return false;
    }


    /**
     * Falls back to an empty string when the view model or its room detail is missing, so the
     * banner view always receives a non-null string.
     */
    private String getAdsContent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45474")) {
            return (String) ipChange.ipc$dispatch("45474", new Object[]{this});
        }
        LiveViewModel liveViewModel = getViewModel();
        if (liveViewModel != null && liveViewModel.getRoomDetail() != null) {
            return liveViewModel.getRoomDetail().getAdsContent();
        }
        return "";
    }

    @NonNull
    private Point getBizWebViewDialogSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45475")) {
            return (Point) ipChange.ipc$dispatch("45475", new Object[]{this});
        }
        Point dialogSize = null;
        if (getContext() instanceof IDialogParamsProvider) {
            dialogSize = ((IDialogParamsProvider) getContext()).getDialogSize();
        }
        if (dialogSize != null) {
            return dialogSize;
        } else {
            int width = DisplayUtils3.getResourcesWidth();
            int screenHeight = DisplayUtils3.getScreenHeightWithNav(getContext(), false) - DisplayUtils3.getStatusBarHeight();
            int height = screenHeight - width * 9 / 16;
            return new Point(width, height);
        }
    }

    /**
     * Looks up the effect track and, only if it exists in the layout, installs a view factory and
     * starts feeding it effect messages.
     */
    private void initEffectTrackLayout(@NonNull View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45481")) {
            ipChange.ipc$dispatch("45481", new Object[]{this, view});
            return;
        }
        mEffectTrackLayout = view.findViewById(ViewIds10.effect_banner_anim_track);
        if (mEffectTrackLayout != null) {
            // The adapter ignores the message and creates a fresh CustomLiveEffectBannerView on
            // the current activity for each one.
            mEffectTrackLayout.setAdapter(effectMessage -> {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "45490")) {
                    return (LiveEffectBannerView) ipChange2.ipc$dispatch("45490", new Object[]{this, effectMessage});
                }
                return new CustomLiveEffectBannerView(getActivity(), false);
            });
            // Observed with the view lifecycle owner, so LiveData drops this observer when the
            // view is destroyed and messages are only queued while the view exists.
            getViewModel().getEffectMessageLiveData()
                    .observe(getViewLifecycleOwner(), effectMessage -> {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "45491")) {
                            ipChange2.ipc$dispatch("45491", new Object[]{this, effectMessage});
                            return;
                        }
                        // Re-reads the field at delivery time rather than capturing the view.
                        if (mEffectTrackLayout != null) {
                            mEffectTrackLayout.addEffectMessage(effectMessage);
                        }
                    });
        }
    }

    /**
     * Shows or hides the floating banner for the latest banner list; only the first ad config, as
     * found by LiveMenuHelper.findFirstAdConfig, takes part in the allow check.
     */
    private void initFloatingBannerView(@Nullable List<LiveRoom.Banner> bannerList, List<LiveRoom.LiveAdConfig> adConfigs, Map<String, String> statParams) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45484")) {
            ipChange.ipc$dispatch("45484", new Object[]{this, bannerList, adConfigs, statParams});
            return;
        }
        boolean isAllowFloatingBanner = allowFloatingBanner(bannerList, LiveMenuHelper.findFirstAdConfig(adConfigs));
        if (isAllowFloatingBanner) {
            if (mCommentFloatingBannerView != null) {
                mCommentFloatingBannerView.setVisibility(View.VISIBLE);
                // The full list and all ad configs go to the view, while the allow check used only
                // the first banner and first config.
                mCommentFloatingBannerView.setDetailInfo(bannerList, adConfigs, getAdsContent(), statParams);
                // A new listener replaces the previous one each time the banner list changes.
                mCommentFloatingBannerView.setListener(new CommentFloatingBannerView.AdViewListener() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    @Override
                    public void clickAd(LiveRoom.Banner reqBanner) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "45437")) {
                            ipChange.ipc$dispatch("45437", new Object[]{this, reqBanner});
                            return;
                        }
                        // Opens the banner's target first and then reports the click using the
                        // banner's extras.
                        navigationToHuoDongDetailPage(reqBanner);
                        AppointStateUtil.reportClick(reqBanner.extras);
                    }

                    @Override
                    public void clickClose(CommentFloatingBannerView.BannerCloseType type, String channel) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "45440")) {
                            ipChange.ipc$dispatch("45440", new Object[]{this, type, channel});
                            return;
                        }

                        // The close type picks which view-model close call runs; any other type
                        // skips both calls but still hides the view below.
                        if (type == CommentFloatingBannerView.BannerCloseType.CLICK_CLOSE_TYPE_BANNER) {
                            getViewModel().closeLiveBanner(channel);
                        } else if (type == CommentFloatingBannerView.BannerCloseType.CLICK_CLOSE_TYPE_AD) {
                            getViewModel().closeLiveAdBanner(channel);
                        }

                        if (mCommentFloatingBannerView != null) {
                            mCommentFloatingBannerView.setVisibility(View.GONE);
                        }

                        // Hiding the banner frees vertical space, so the announcement's cap is
                        // recomputed; with the banner now GONE the no-banner branch applies.
                        updateAnnounceMaxHeight();
                    }
                });
            }
        } else {
            // Hidden when not allowed so it takes no space in the height calculation.
            if (mCommentFloatingBannerView != null) {
                mCommentFloatingBannerView.setVisibility(View.GONE);
            }
        }
    }

    // 根据悬浮横幅是否可见，计算公告的最大高度
    private void innerUpdateAnnounceMaxHeight() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45489")) {
            ipChange.ipc$dispatch("45489", new Object[]{this});
            return;
        }

        // Needs the announcement, the banner and the root view; if any is missing, the layout
        // params are left untouched.
        if (mAnnounceView != null && mCommentFloatingBannerView != null && getView() != null) {
            int resMaxHeight;
            boolean noBanner = mCommentFloatingBannerView.getVisibility() == View.GONE;
            boolean showAnnounce = mAnnounceView.getVisibility() == View.VISIBLE;
            // A hidden announcement gets a cap of 0 regardless of the banner.
            if (!showAnnounce) {
                resMaxHeight = 0;
            } else {
                if (noBanner) {
                    // Without a banner the announcement may use half the root height, for example
                    // 600 px of a 1200 px view.
                    resMaxHeight = getView().getHeight() / 2;
                } else {
                    // With a banner, the cap is half of what remains after the banner's measured
                    // height: a 1200 px view and a 200 px banner give (1200 - 200) / 2 = 500 px.
                    resMaxHeight = getView().getHeight() - mCommentFloatingBannerView.getHeight();
                    resMaxHeight = resMaxHeight / 2;
                    // If that half is not larger than the collapsed-notice height resource, the
                    // cap is set to 0; for example, with a 500 px half and a resource of 500 px or
                    // more, the result is 0.
                    if (resMaxHeight <= ResHelper.getDimenAsInt(DimenResources.live_notice_collapse_max_height)) {
                        resMaxHeight = 0;
                    }
                }
            }

            // The cast assumes the announcement sits directly in a ConstraintLayout; writing the
            // params back makes the new matchConstraintMaxHeight take effect.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mAnnounceView.getLayoutParams();
            layoutParams.matchConstraintMaxHeight = resMaxHeight;
            mAnnounceView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Banners without needJump open inside the room as a bottom web dialog; banners with needJump
     * go through the router with their URL.
     */
    private void navigationToHuoDongDetailPage(@NonNull LiveRoom.Banner banner) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45493")) {
            ipChange.ipc$dispatch("45493", new Object[]{this, banner});
            return;
        }

        if (!banner.needJump) {
            View targetView = null;
            if (getActivity() != null) {
                targetView = getActivity().findViewById(ViewIds10.live_web_view_area);
            }
            if (targetView != null) {
                try {
                    // Computes the dialog height from the gap between the web area and the dialog
                    // container, then shows the page tagged with the banner id.
                    int computeHeight = LiveRoomHelper.computeViewHeightGap(getActivity(), targetView.getId(), ViewIds10.live_h5_huo_dong_dialog_container_id);
                    LiveRoomHelper.showBottomWebViewDialog(-1, computeHeight, ViewIds10.live_h5_huo_dong_dialog_container_id, getActivity(), "LiveBanner-" + banner.bannerId, banner.bannerUrl);
                } catch (Exception e) {
                    // Any failure while measuring or showing the dialog is logged against the room
                    // instead of propagating to the click handler.
                    AppointStateUtil.logRoomError(getViewModel().getRoomDetail(), "CommentFragment: open dialog exception. " + e.getMessage());
                }
            } else {
                // Without the web area in the activity the dialog cannot be placed, so only an
                // error is logged.
                AppointStateUtil.logRoomError(getViewModel().getRoomDetail(), "CommentFragment: target view is null.");
            }
        } else {
            LiveRoomHelper.openUrlByRouter(banner.bannerUrl);
        }
    }

    /**
     * Plain factory; no arguments bundle is set.
     */
    public static CommentFragment newInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45494")) {
            return (CommentFragment) ipChange.ipc$dispatch("45494", new Object[0]);
        }
        return new CommentFragment();
    }

    /**
     * Registered with the fragment itself as lifecycle owner, so it outlives the view and is
     * removed explicitly in unObserveLiveData.
     */
    private void observeLiveAnnounceData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45497")) {
            ipChange.ipc$dispatch("45497", new Object[]{this});
            return;
        }
        getViewModel().getLiveAnnounceData().observe(this, new Observer<LiveRoom.Announce>() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onChanged(LiveRoom.Announce announce) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "45453")) {
                    ipChange2.ipc$dispatch("45453", new Object[]{this, announce});
                    return;
                }
                // Visibility is set before the height is recomputed because
                // innerUpdateAnnounceMaxHeight reads the announcement's visibility to choose its
                // branch.
                updateAnnounceViewUi();
                updateAnnounceMaxHeight();
                // A null announce leaves the previous title and content in place while visibility
                // and height are still refreshed.
                if (mAnnounceView != null && announce != null) {
                    mAnnounceView.setTitle(announce.announceTitle);
                    mAnnounceView.setContent(announce.announceContent);
                }
            }
        });
    }

    /**
     * Each new banner list rebuilds the floating banner from the room's current ad configs and
     * then recomputes the announcement cap.
     */
    private void observeLiveBannerListData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45499")) {
            ipChange.ipc$dispatch("45499", new Object[]{this});
            return;
        }
        getViewModel().getLiveBannerListData().observe(this, new Observer<List<LiveRoom.Banner>>() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onChanged(List<LiveRoom.Banner> liveBannerList) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "45446")) {
                    ipChange2.ipc$dispatch("45446", new Object[]{this, liveBannerList});
                    return;
                }
                // Room detail may be missing, in which case null ad configs and stat params built
                // from a null room are passed on.
                LiveRoom roomDetail = null;
                if (getViewModel() != null) {
                    roomDetail = getViewModel().getRoomDetail();
                }
                initFloatingBannerView(
                        liveBannerList,
                        roomDetail != null ? roomDetail.getLiveAdConfigs() : null,
                        AppointStateUtil.buildStatParams(roomDetail, "7"));
                // Runs after the banner's visibility has been decided, so the cap sees the new
                // state.
                updateAnnounceMaxHeight();
            }
        });
    }

    /**
     * The camera list itself is not used; any change only schedules a deferred recompute of the
     * announcement height.
     */
    private void observeLiveCamerasData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45500")) {
            ipChange.ipc$dispatch("45500", new Object[]{this});
            return;
        }
        getViewModel().getRoomCamerasPackageData().observe(this, new Observer<List<LiveRoom.LiveCamera>>() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onChanged(List<LiveRoom.LiveCamera> liveCamerasList) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "45454")) {
                    ipChange2.ipc$dispatch("45454", new Object[]{this, liveCamerasList});
                    return;
                }
                postUpdateAnnounceMaxHeightTask();
            }
        });
    }

    /**
     * Records the state code and shows only the page that matches it; the refresh layout is
     * visible only for state 0.
     */
    private void onStatePageChange(int statePageType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45514")) {
            ipChange.ipc$dispatch("45514", new Object[]{this, statePageType});
            return;
        }
        mCurStatePageType = statePageType;
        if (mLoadingPage != null) {
            mLoadingPage.setVisibility(statePageType == 1 ? View.VISIBLE : View.GONE);
        }
        if (mNoContentPage != null) {
            // The no-content page stays hidden in state 2 when hasBackgroundAd is true.
            mNoContentPage.setVisibility(statePageType == 2 && !hasBackgroundAd() ? View.VISIBLE : View.GONE);
        }
        if (mErrorPage != null) {
            mErrorPage.setVisibility(statePageType == 3 ? View.VISIBLE : View.GONE);
        }
        if (mPullRefreshLayout != null) {
            // INVISIBLE rather than GONE keeps the refresh layout's space in the layout while a
            // state page is shown.
            mPullRefreshLayout.setVisibility(statePageType != 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Defers the recompute by posting to the root view, so it runs after the current callback
     * returns; without a view nothing is posted.
     */
    private void postUpdateAnnounceMaxHeightTask() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45515")) {
            ipChange.ipc$dispatch("45515", new Object[]{this});
            return;
        }
        if (getView() != null) {
            // Cancels any earlier pending task first, so repeated triggers in a row lead to a
            // single recompute.
            removeUpdateAnnounceMaxHeightTask();
            mUpdateAnnounceMaxHeightTask = new Runnable() {
                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void run() {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "45443")) {
                        ipChange2.ipc$dispatch("45443", new Object[]{this});
                    } else {
                        updateAnnounceMaxHeight();
                    }
                }
            };
            getView().post(mUpdateAnnounceMaxHeightTask);

        }
    }

    /**
     * Removes the pending task only when both the view and a recorded task exist; the field itself
     * is kept.
     */
    private void removeUpdateAnnounceMaxHeightTask() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45517")) {
            ipChange.ipc$dispatch("45517", new Object[]{this});
            return;
        }
        if (getView() != null && mUpdateAnnounceMaxHeightTask != null) {
            getView().removeCallbacks(mUpdateAnnounceMaxHeightTask);
        }
    }

    // 横幅可见时，等其布局完成后再计算公告的最大高度
    private void updateAnnounceMaxHeight() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45525")) {
            ipChange.ipc$dispatch("45525", new Object[]{this});
            return;
        }

        // In landscape the call only logs and returns; the recompute happens when a later trigger
        // arrives in portrait.
        if (!SystemInfoHolder.systemInfo.isScreenPortrait()) {
            Logger4.log(TAG, "updateAnnounceMaxHeight, 公告只在竖屏状态显示，因此横屏状态下无需更新，待切换到竖屏状态时再更新");
            return;
        }
        // A visible banner may not have its final height yet, so the calculation waits for the
        // next global layout pass.
        if (mCommentFloatingBannerView != null && mCommentFloatingBannerView.getVisibility() == View.VISIBLE) {
            mCommentFloatingBannerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void onGlobalLayout() {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "45432")) {
                        ipChange2.ipc$dispatch("45432", new Object[]{this});
                        return;
                    }
                    // The listener removes itself before computing, so each call yields one
                    // computation; several calls before a layout pass add several listeners that
                    // each compute once.
                    mCommentFloatingBannerView.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this);
                    innerUpdateAnnounceMaxHeight();
                }
            });
        } else {
            // With no visible banner its height is not used, so the cap is computed at once.
            innerUpdateAnnounceMaxHeight();
        }
    }

    /**
     * Shows the announcement only when the view model's isLiveAnnounceShownInLandscape returns
     * true, otherwise removes it from the layout.
     */
    private void updateAnnounceViewUi() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45526")) {
            ipChange.ipc$dispatch("45526", new Object[]{this});
            return;
        }
        if (mAnnounceView != null) {
            mAnnounceView.setVisibility(getViewModel().isLiveAnnounceShownInLandscape() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns the code last stored by onStatePageChange; 0 until a state change occurs.
     */
    @Override
    public int getCurrentStatePageType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45476")) {
            return (Integer) ipChange.ipc$dispatch("45476", new Object[]{this});
        }
        return mCurStatePageType;
    }

    /**
     * Layout resource used for this fragment's view.
     */
    @Override
    public int getLayoutResId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45478")) {
            return (Integer) ipChange.ipc$dispatch("45478", new Object[]{this});
        }
        return LayoutRes9.comment_fragment;
    }

    @NonNull
    @Override
    public IPullToRefreshTipsGenerator getTipsGenerator() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45480")) {
            return (IPullToRefreshTipsGenerator) ipChange.ipc$dispatch("45480", new Object[]{this});
        }
        return mTipsGenerator;
    }

    /**
     * Binds views, styles the announcement and clears state-page backgrounds;
     * initEffectTrackLayout needs the view model and view lifecycle owner to be available at this
     * point.
     */
    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45487")) {
            ipChange.ipc$dispatch("45487", new Object[]{this, view, savedInstanceState});
            return;
        }
        mCommentListView = view.findViewById(ViewIds10.comment_list_view);
        if (mCommentListView != null) {
            // Registers this fragment as the list's view-state delegate, so the list can report
            // its state back here.
            mCommentListView.setViewStateDelegate(this);
        }

        mCommentListTopContainer = view.findViewById(ViewIds10.comment_list_top_container);
        mCommentFloatingBannerView = view.findViewById(ViewIds10.live_banner_view);
        mAnnounceView = view.findViewById(ViewIds10.live_announce_view);
        mAnnounceView.setIcon(DrawableResources4.icon_c_breaking_news, ColorResources6.common_primary_bright1_color);
        mAnnounceView.setTitleColorRes(ColorResources6.common_primary_bright1_color);
        mAnnounceView.setContentColorRes(ColorResources6.common_primary_bright1_color);
        mAnnounceView.setExpandTintColorRes(ColorResources6.common_primary_bright1_color);
        // The announcement starts collapsed with all its tints in the same color resource.
        mAnnounceView.setCollapse(true);
        initEffectTrackLayout(view);

        mPullRefreshLayout = (View) view.findViewById(ViewIds10.refresh_layout);
        mLoadingPage = view.findViewById(ViewIds10.loading_page);
        if (mLoadingPage != null) {
            // Backgrounds of the three state pages are cleared so the content behind them stays
            // visible.
            ViewCompat.setBackground(mLoadingPage, null);
        }
        mNoContentPage = view.findViewById(ViewIds10.no_content_page);
        if (mNoContentPage != null) {
            ViewCompat.setBackground(mNoContentPage, null);
        }
        mErrorPage = view.findViewById(ViewIds10.error_page);
        if (mErrorPage != null) {
            ViewCompat.setBackground(mErrorPage, null);
        }
    }

    /**
     * Starts the banner, announcement and camera observers; banner first, so its visibility is set
     * before the announcement computes its cap.
     */
    @Override
    public void observeLiveData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45501")) {
            ipChange.ipc$dispatch("45501", new Object[]{this});
            return;
        }
        observeLiveBannerListData();
        observeLiveAnnounceData();
        observeLiveCamerasData();
    }

    /**
     * After a configuration change the recompute is posted rather than run directly, giving the
     * new layout a chance to settle first.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45504")) {
            ipChange.ipc$dispatch("45504", new Object[]{this, newConfig});
            return;
        }
        super.onConfigurationChanged(newConfig);
        postUpdateAnnounceMaxHeightTask();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45505")) {
            ipChange.ipc$dispatch("45505", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Destroys the list and banner and cancels any pending height task before the superclass tears
     * the view down, so the posted runnable cannot run afterwards.
     */
    @Override
    public void onDestroyView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45507")) {
            ipChange.ipc$dispatch("45507", new Object[]{this});
            return;
        }
        if (mCommentListView != null) {
            mCommentListView.destroy();
        }
        if (mCommentFloatingBannerView != null) {
            mCommentFloatingBannerView.destroy();
        }
        removeUpdateAnnounceMaxHeightTask();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45509")) {
            ipChange.ipc$dispatch("45509", new Object[]{this});
            return;
        }
        super.onResume();
    }

    /**
     * Reloads comment history with a null argument and refreshes the background after the
     * superclass retry handling.
     */
    @Override
    public void onRetryClick(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45511")) {
            ipChange.ipc$dispatch("45511", new Object[]{this, view});
            return;
        }
        super.onRetryClick(view);
        if (mCommentListView != null) {
            mCommentListView.loadHistoryComment(null);
        }

        onRefreshBackGround();
    }

    /**
     * Like a configuration change, a smallest-screen-size change schedules a deferred height
     * recompute.
     */
    @Override
    public void onSmallestScreenSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45513")) {
            ipChange.ipc$dispatch("45513", new Object[]{this});
            return;
        }
        super.onSmallestScreenSize();
        postUpdateAnnounceMaxHeightTask();
    }

    /**
     * Switches to state 0, which shows the refresh layout and hides all state pages, then
     * recomputes the announcement cap.
     */
    @Override
    public void showContentPage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45519")) {
            ipChange.ipc$dispatch("45519", new Object[]{this});
            return;
        }
        super.showContentPage();
        onStatePageChange(0);
        mHasCommentData = true;
        adjustTopLayoutUi();
    }

    /**
     * Switches to state 3 and fills the error page's title, message and button text; the retry
     * button is bound to onRetryClick.
     */
    @Override
    public void showErrorPage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45520")) {
            ipChange.ipc$dispatch("45520", new Object[]{this});
            return;
        }
        onStatePageChange(3);

        ViewUtils.setTextResById(mErrorPage, ViewIds10.tv_default_state_error_title, StringResourceIds8.live_detail_error_title);
        ViewUtils.setTextResById(mErrorPage, ViewIds10.tv_default_state_error_message, StringResourceIds8.live_detail_error_msg);
        ViewUtils.setTextResById(mErrorPage, ViewIds10.btn_default_state_error_retry, StringResourceIds8.live_detail_refresh_text);
        ViewUtils.setClickListenerById(mErrorPage, ViewIds10.btn_default_state_error_retry, this::onRetryClick);
        mHasCommentData = false;
        adjustTopLayoutUi();
    }

    /**
     * Only switches to state 1; no text is set and the announcement cap is not recomputed.
     */
    @Override
    public void showLoadingPage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45521")) {
            ipChange.ipc$dispatch("45521", new Object[]{this});
            return;
        }
        onStatePageChange(1);
    }

    /**
     * Switches to state 2, then fills the empty page only when the room has neither a background
     * image nor menu content for this menu type.
     */
    @Override
    public void showNoContentPage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45522")) {
            ipChange.ipc$dispatch("45522", new Object[]{this});
            return;
        }
        onStatePageChange(2);
        // A missing view model also takes the else branch.
        if (getViewModel() != null && enableShowNoContentPage(getViewModel().getRoomDetail())) {
            ViewUtils.setImageResourceById(mNoContentPage, ViewIds10.iv_default_state_content_error_icon,  DrawableResources4.img_comment_empty);
            ViewUtils.setTextById(mNoContentPage, ViewIds10.tv_default_state_content_error_title, getTipsGenerator().generateRefreshNoMore());
        }
        else{
            // The icon and title are cleared so the empty page shows nothing over the room's
            // background image or menu content.
            ViewUtils.setImageDrawableById(mNoContentPage, ViewIds10.iv_default_state_content_error_icon, null);
            ViewUtils.setTextById(mNoContentPage, ViewIds10.tv_default_state_content_error_title, "");
        }

        mHasCommentData = false;
        adjustTopLayoutUi();
    }

    /**
     * Removes the three observers registered with the fragment as owner; the effect-message
     * observer uses the view lifecycle and is not removed here.
     */
    @Override
    public void unObserveLiveData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45523")) {
            ipChange.ipc$dispatch("45523", new Object[]{this});
            return;
        }
        super.unObserveLiveData();
        getViewModel().getLiveBannerListData().removeObservers(this);
        getViewModel().getLiveAnnounceData().removeObservers(this);
        getViewModel().getRoomCamerasPackageData().removeObservers(this);
    }

    /**
     * Menu type used to pick this fragment's entry from the room menu list.
     */
    @Override
    public int getMenuType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45479")) {
            return (int) ipChange.ipc$dispatch("45479", new Object[]{this});
        }
        return 1;
    }

    /**
     * Returns null instead of a title bar.
     */
    @Nullable
    @Override
    public TitleBar newTitleBar(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45496")) {
            return (TitleBar) ipChange.ipc$dispatch("45496", new Object[]{this, context});
        }
        return null;
    }
}
