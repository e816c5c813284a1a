/*
 * Runs a live picture-and-text room screen. onCreate wires LiveViewModel LiveData to page
 * switching: loading, error, offline and content pages, with matching title bar styles. Dynamic
 * config updates feed share, favorite and emotion flags into the title bar, the head view and the
 * comment input. A LiveInteractiveFragment in the interactive container gets room detail,
 * room-switch and resnap notices, and reports the bottom bar height used by getSafeArea. The
 * comment input is attached lazily into the inherited inset frame layout and hidden again on send,
 * configuration change or offline state.
 */
package com.calteno.open.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taobao.application.common.VisiblePercent;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.cauthshareimpl.BaseActionPlugin;
import com.calteno.open.cauthshareimpl.PageShareInfoWrapper;
import com.calteno.open.cauthshareimpl.ShareMenuContext;
import com.calteno.open.cauthshareimpl.ShareMenuPanel;
import com.calteno.open.cauthshareimpl.ShareScene;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.ui.keyboard.KeyboardHeightProvider;
import com.calteno.open.live.action.FavoriteActionPlugin;
import com.calteno.open.live.fragment.LiveInteractiveFragment;
import com.calteno.open.live.widget.InputCommentView;
import com.calteno.open.live.widget.LiveGuideView;
import com.calteno.open.live.widget.LivePictureTextHeadView;
import com.calteno.open.parallax.ParallaxBack;
import com.calteno.open.parallax.ParallaxHelper;
import com.calteno.open.parallax.widget.ParallaxBackLayout;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.TrackerHelper;
import com.calteno.open.seer.annotation.Page;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.interaction.IInteraction;
import com.calteno.open.service.module.services.interaction.IInteractionFav;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FeedsDetailStatParser;
import unnamed.IdResources;
import unnamed.ColorResources;
import unnamed.AppointStateUtil;
import unnamed.DrawableResources;
import unnamed.TitleBar;
import unnamed.ViewIds;
import unnamed.ViewIds10;
import unnamed.ResourceIds6;
import unnamed.LiveStatusInfo;
import unnamed.LayoutRes;
import unnamed.InputCommentListener;
import unnamed.StringResourceIds;
import unnamed.StatusBarUtils;
import unnamed.JsCallbackUtils;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.FoldScreenHelper2;
import unnamed.LiveRoomHelper;
import unnamed.SoftInputHelper;
import unnamed.LiveOpEntry;
import unnamed.UserResponse;
import unnamed.ResHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.SafeClickListener;
import unnamed.EmotionProvider;

/**
 * Serves as the dialog parameter provider (size and safe area), the keyboard height observer and
 * the interactive fragment's listener. Many fields it uses, such as mViewModel, mRoomId,
 * mChannelId, mAction and mFixInsetFrameLayout, are inherited rather than declared here.
 */
@VisiblePercent(0.8f)
@ParallaxBack
@Route(path = "/live/live_picture_text")
@Page(bizPage = "news_live_room_page")
public class LivePictureTextActivity extends BaseLiveActivity implements IDialogParamsProvider,
        KeyboardHeightProvider.KeyboardHeightObserver, LiveInteractiveFragment.OnInteractiveListener {

    /**
     * Log tag passed to Logger from the keyboard and favorite callbacks.
     */
    private static final String TAG = LivePictureTextActivity.class.getSimpleName();

    /**
     * Final and updated in place through copyFrom, so the head view and the
     * allowShare/allowFavorite checks always read the latest flags. roomId and channelId are
     * copied in again on create and on every room switch.
     */
    @NonNull
    @VisibleForTesting
    public final LiveStatusInfo mDynamicConfigData = new LiveStatusInfo();
    @VisibleForTesting
    public LivePictureTextHeadView mHeadView;
    /**
     * Null until the first successful room detail event. Share and more-click paths check it
     * before building a share wrapper.
     */
    @Nullable
    private LiveRoom mRoomDetailBean;
    /**
     * Sizes getDialogSize and anchors the op activity page. It stays null before initView or if
     * the layout lacks the view.
     */
    @Nullable
    private View mLiveWebViewArea;
    private ConstraintLayout mWholeLayout;
    private InputCommentView mInputCommentView;
    /**
     * Lets onResume tell the first page notification apart from later re-notifications.
     */
    private boolean isFirstResume = true;
    /**
     * The soft-input helper bound to the comment view and the whole layout in
     * initSoftKeyboardViewModel.
     */
    private SoftInputHelper commentViewModel;

    /**
     * Created in initView, started on every resume and closed in onDestroy.
     */
    @Nullable
    private KeyboardHeightProvider mKeyboardHeightProvider;

    /**
     * Uses a bare intent with no extras, so initStatInfo finds no extras to parse and only adds
     * its own two keys.
     */
    public static void open(Context context) {
        Intent launcherIntent = new Intent(context, LivePictureTextActivity.class);
        context.startActivity(launcherIntent);
    }

    /**
     * Returns the web view area's current laid-out size, which is 0 by 0 before the first layout
     * pass. Returns null only when the area view was not found.
     */
    @Override
    @Nullable
    public Point getDialogSize() {
        if (mLiveWebViewArea != null) {
            int width = mLiveWebViewArea.getWidth();
            int height = mLiveWebViewArea.getHeight();
            return new Point(width, height);
        }
        return null;
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes.activity_live_picture_text;
    }

    @Override
    public ViewGroup getRootContainer() {
        return mWholeLayout;
    }

    /**
     * The rect holds insets rather than a box. top is the head view's bottom edge in screen
     * coordinates, bottom is a height, and left and right stay 0. Example: a head view at screen y
     * 120 with height 300 gives top 420, and a 56 pixel bottom bar gives bottom 56. Without a head
     * view top stays 0, and without the fragment bottom is 0.
     */
    @NonNull
    @Override
    public Rect getSafeArea() {
        Rect rect = new Rect();
        rect.left = 0;
        if (mHeadView != null) {
            int[] location = new int[2];
            mHeadView.getLocationOnScreen(location);
            rect.top = location[1] + mHeadView.getHeight();
        }
        rect.right = 0;
        rect.bottom = getBottomBarHeight();
        return rect;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initView(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setupWindow(getWindow());
        initTitleBar();

        mWholeLayout = findViewById(ResourceIds6.live_room_whole_layout);

        mHeadView = findViewById(ResourceIds6.cl_picture_text_head);
        // The lambda reads mViewModel only when the appoint state changes. mViewModel is assigned
        // further down in initCustomCommentView.
        mHeadView.getLiveGuideView().setAppointStateChangedListener(appointed -> mViewModel.handleAppointedChanged(appointed));

        // Tick updates are ignored. Only the end of the countdown is forwarded to the view model.
        mHeadView.getLiveGuideView().setCountDownListener(new LiveGuideView.OnCountDownListener() {
            @Override
            public void onCountDownTick(long millisUntilFinished) {
            }

            @Override
            public void onCountDownFinished() {
                mViewModel.handleCountDownFinished();
            }
        });

        mLiveWebViewArea = findViewById(ViewIds10.live_web_view_area);

        initCustomCommentView();
        initParallaxWhiteList();

        initKeyboardHeightProvider();
    }

    /**
     * The more button starts hidden. setTitleBarMoreBtnVisibility shows it once dynamic config
     * enables share or favorite.
     */
    private void initTitleBar() {
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setMoreVisibility(View.GONE);
            titleBar.setBackClickListener(view -> finish());
            titleBar.setMoreClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    handleMoreClick();
                }
            });
            titleBar.setTitleBarConfig(false, true, false, false);
        }
    }

    private void initCustomCommentView() {
        // ViewModelProvider scoped to this activity returns the same LiveViewModel on repeated
        // calls, so the comment view and the observers share one instance.
        mViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        mInputCommentView = new InputCommentView(this);
        // mRoomId may still be empty here. The room id is set again in initSoftKeyboardViewModel
        // and when room detail arrives.
        if (!TextUtils.isEmpty(mRoomId)) {
            mInputCommentView.setCurrentRoomId(mRoomId);
        }
        String hintText = ResHelper.getString(StringResourceIds.live_video_detail_post_comment_tips);
        // The view is seeded with the view model's last unsent comment, so a draft survives
        // re-creating the view.
        mInputCommentView.initView(LivePictureTextActivity.this, hintText, mViewModel.getLastInputComment(), false, false);
        mInputCommentView.setStatInfo(mViewModel.getStatInfo());
        // Hidden until showCustomInputCommentView attaches it and opens the panel.
        mInputCommentView.setVisibility(View.GONE);
        // The show and hide callbacks only toggle the inset frame layout. A successful send also
        // closes the input before showing the comment toast.
        mInputCommentView.setInputCommentListener(new InputCommentListener(mViewModel, this) {

            @Override
            public void onHideRequested() {
                hideInputCommentView();
            }

            @Override
            public void onShowRequested() {
                showInputCommentView();
            }

            @Override
            public void onSendSuccess(@NonNull UserResponse.UserInfo info) {
                hideInputCommentView();
                LiveRoomHelper.showCommentToast(info);
            }

            @Override
            public void onContentCleared() {
                mInputCommentView.clearSentContent();
            }

            @Override
            public void onDismiss(boolean showEmotion) {
            }
        });
    }

    @Override
    public void onCommentEmotionClick(boolean showEmotion) {
        showCustomInputCommentView(showEmotion);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // After fold handling, any open comment input is closed rather than kept across the new
        // configuration.
        super.onConfigurationChanged(newConfig);
        FoldScreenHelper2.handleFoldChange(this);
        hideInputCommentView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // mViewModel is used right after super.onCreate, so it must already be set by that point.
        super.onCreate(savedInstanceState);

        mViewModel.setStatInfo(initStatInfo());
        // Observers are registered before loadRoomDetailInfo is triggered below.
        observeLiveData();

        mDynamicConfigData.roomId = mRoomId;
        mDynamicConfigData.channelId = mChannelId;

        mViewModel.setRoomInfo(mRoomId, mChannelId);
        mViewModel.loadRoomDetailInfo();

        // Needs mInputCommentView and mWholeLayout from initView, and the inherited inset layout.
        initSoftKeyboardViewModel();

        // Runs last, after the view model has room info, and only adds a fragment on a fresh
        // start.
        installInteractiveFragment(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Stops the head view's countdown so its listener no longer calls into the view model
        // after destruction.
        super.onDestroy();
        mHeadView.getLiveGuideView().stopLiveCountdown();

        if (mKeyboardHeightProvider != null) {
            mKeyboardHeightProvider.close();
        }
    }

    @Override
    public void onHuoDongItemClick(@NonNull LiveRoom.Activity2 activityInfo) {
        // The floating handler decides what the click does and calls back with an op entry to show
        // in the web view area.
        mLiveTaskFloatingHandler.onClick(activityInfo, liveOpEntry -> showLiveOpActivityDialog(liveOpEntry));
    }

    @Override
    public void onHuoDongItemCloseClick(@NonNull LiveRoom.Activity2 activityInfo) {
        mViewModel.closeAndUpdateLiveHuoDong(activityInfo.activityId);
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // Keyboard height is only logged. Layout adjustment is left to SoftInputHelper.
        Logger.log(TAG, "onKeyboardHeightChanged, height=" + height);
    }

    @Override
    public void onResume() {
        // The first resume reports a plain page change. Later resumes re-notify using the same
        // page name as the @Page annotation.
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            Seer.getTracker().notifyPageChanged(this);
        } else {
            reNotifyPageChanged("news_live_room_page");
        }

        if (mKeyboardHeightProvider != null) {
            // Restarted on every resume and closed only in onDestroy.
            mKeyboardHeightProvider.start();
        }
    }

    @Override
    public void onRetryClick(View v) {
        super.onRetryClick(v);
        // Retry simply reloads detail. The observer then moves through the loading, success or
        // failure pages again.
        mViewModel.loadRoomDetailInfo();
    }

    @Override
    public void onShareClick() {
        // The click is reported before the dialog opens. When no share wrapper can be built,
        // showShareDialog returns without a dialog.
        AppointStateUtil.reportShareClick(mViewModel.getStatInfo());
        showShareDialog(LiveRoomHelper.buildShareWrapper(mRoomDetailBean));
    }

    @Override
    public void onSmallestScreenSize(boolean isSmallestScreen) {
        super.onSmallestScreenSize(isSmallestScreen);
        // Asks the interactive fragment to snap back to its current tab after a screen-size class
        // change. Nothing happens if the fragment is absent.
        notifyInteractiveFragmentReSnapToCurrentTab();
    }

    @Override
    public void onSwitchLiveRoom() {
        // mRoomId and mChannelId are read only after super.onSwitchLiveRoom returns, so the
        // config, stat info and view model pick up the values it leaves.
        super.onSwitchLiveRoom();
        this.notifyInteractiveFragmentSwitchLiveRoom();

        mDynamicConfigData.roomId = mRoomId;
        mDynamicConfigData.channelId = mChannelId;

        // Removing observers before re-adding keeps one observer per LiveData. Otherwise each
        // switch would add another callback for every event.
        removeObservers();
        observeLiveData();

        // The view model is reset before the new stat info and room are set, then detail is loaded
        // for the new room.
        mViewModel.reset();
        mViewModel.setStatInfo(initStatInfo());
        mViewModel.setRoomInfo(mRoomId, mChannelId);
        mViewModel.loadRoomDetailInfo();
    }

    @Override
    public void openLiveOpActivityPage(@NonNull LiveOpEntry liveOpEntry) {
        // The op entry is reported to the JS side first. The show callback then opens it in the
        // web view area.
        JsCallbackUtils.notifyWithPayload(this, liveOpEntry);
        LiveOpEntry.Companion.show(liveOpEntry, entry -> showLiveOpActivityDialog(entry));
    }

    @Override
    public void showContentPage() {
        super.showContentPage();
        // Content shows on the dark live style: light status bar icons, a white title and icons,
        // and the more button when sharing or favorites are allowed.
        setTitleBarToLivePictureTextPageStyle();
    }

    @Override
    public void showErrorPage() {
        setTitleBarToStatePageStyle();
        // The retry button on the error layout reuses onRetryClick, which reloads room detail.
        mLayoutDelegate.getLayout()
                .showErrorPage(LayoutRes.layout_default_state_error)
                .setStatePageText(ViewIds.tv_default_state_error_title, StringResourceIds.live_detail_error_title)
                .setStatePageText(ViewIds.tv_default_state_error_message, StringResourceIds.live_detail_error_msg)
                .setStatePageText(ViewIds.btn_default_state_error_retry, StringResourceIds.live_detail_refresh_text)
                .setStatePageListener(IdResources.btn_default_state_error_retry, this::onRetryClick);
    }

    @Override
    public void showInputCommentDialog(String comment) {
        // Opens the comment input without the emotion panel, pre-filled with the given text when
        // it is not empty.
        JsCallbackUtils.notifyWithMessage(this, comment);
        showCustomInputCommentView(false, comment);
    }

    @Override
    public void showLoadingPage() {
        setTitleBarToStatePageStyle();
        mLayoutDelegate.getLayout()
                .showLoadingPage(LayoutRes.live_picture_text_activity_loading_page);
    }

    /**
     * Reached from room detail that is not living and from config updates with page index 0. It
     * also closes any open comment input.
     */
    @Override
    public void showNoContentPage() {
        super.showNoContentPage();
        if (mInputCommentView != null) {
            mInputCommentView.hideCommentView(1);
        }
        setTitleBarToStatePageStyle();
        mLayoutDelegate.getLayout()
                .showNoContentPage(LayoutRes.live_video_activity_offline_page)
                .setStatePageIcon(ViewIds10.iv_default_state_no_content_icon, DrawableResources.img_content_offline)
                .setStatePageText(ViewIds10.tv_default_state_no_content_title, mTipsGenerator.generateRefreshNoMore());
    }

    @Override
    public void showShareDialog() {
        // Same dialog path as onShareClick, but preceded by an empty JS notification instead of a
        // share-click report.
        JsCallbackUtils.notifyEmpty(this);
        showShareDialog(LiveRoomHelper.buildShareWrapper(mRoomDetailBean));
    }

    /**
     * State pages use dark status bar icons and level-3 title colors, and always hide the more
     * button.
     */
    private void setTitleBarToStatePageStyle() {
        StatusBarUtils.setStatusBarLight(this, false);
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setMoreVisibility(View.GONE);
            titleBar.setTitleTextColor(ColorResources.common_level3_color);
            titleBar.setIconColor(ColorResources.common_level3_color);
        }
    }

    private void setTitleBarToLivePictureTextPageStyle() {
        StatusBarUtils.setStatusBarLight(this, true);
        setTitleBarVisibility(View.VISIBLE);
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            // Recomputed from dynamic config each time content shows, matching
            // setTitleBarMoreBtnVisibility.
            titleBar.setMoreVisibility(allowShare() || allowFavorite() ? View.VISIBLE : View.GONE);
            titleBar.setTitleTextColor(ColorResources.common_white_color);
            titleBar.setIconColor(ColorResources.common_white_color);
        }
    }

    private void showCustomInputCommentView(boolean showEmotion) {
        showCustomInputCommentView(showEmotion, null);
    }

    /**
     * This activity registers as the observer, so heights arrive in onKeyboardHeightChanged once
     * start is called in onResume.
     */
    private void initKeyboardHeightProvider() {
        mKeyboardHeightProvider = new KeyboardHeightProvider(this);
        mKeyboardHeightProvider.setKeyboardHeightObserver(this);
    }

    private void initParallaxWhiteList() {
        // Adds the comment view to the parallax back layout's white list. Skipped when either the
        // layout or the view is null.
        ParallaxBackLayout parallaxBackLayout = ParallaxHelper.getBackLayout(this);
        if (parallaxBackLayout != null && mInputCommentView != null) {
            parallaxBackLayout.addViewToWhiteList(mInputCommentView);
        }
    }

    private void initSoftKeyboardViewModel() {
        // Binds the helper to the comment view and whole layout. It tags the helper with the room
        // id only when one is known.
        commentViewModel = new SoftInputHelper(mRoomId, mInputCommentView);
        commentViewModel.bindSoftInput(this, mWholeLayout);
        commentViewModel.bindInsetLayout(mFixInsetFrameLayout);
        if (!TextUtils.isEmpty(mRoomId)) {
            commentViewModel.setTag(mRoomId);
            mInputCommentView.setCurrentRoomId(mRoomId);
        }
    }

    private boolean allowShare() {
        return mDynamicConfigData.shareEnabled;
    }

    private boolean allowFavorite() {
        return mDynamicConfigData.favoriteEnabled;
    }

    /**
     * Acts only when room detail exists and share or favorite is allowed. A null share wrapper
     * ends it silently. The favorite service's isAdd result picks the plugin's starting state, and
     * an error falls back to not favorited. The click is reported even when the favorite service
     * is missing.
     */
    private void handleMoreClick() {
        boolean roomDetailExist = mRoomDetailBean != null;
        boolean allowFeatureUse = allowShare() || allowFavorite();
        if (roomDetailExist && allowFeatureUse) {
            WebpageShareInfo shareInfo = LiveRoomHelper.buildShareWrapper(mRoomDetailBean);
            if (shareInfo == null) {
                return;
            }
            IInteraction<?> interaction = ServiceManager.INSTANCE.getService(IInteractionFav.class);
            if (interaction != null) {
                interaction.isAdd(mRoomDetailBean.getRoomId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(this.<Boolean>bindUntilDestroy())
                        .subscribe(favorite -> showShareAndFavoriteDialog(shareInfo, favorite),
                                throwable -> showShareAndFavoriteDialog(shareInfo, false));
            } else {
                AssertUtil.failWith("Didn't find favorite interface.");
            }
            AppointStateUtil.reportMoreClick(mViewModel.getStatInfo());
        }
    }

    @NonNull
    private Map<String, String> initStatInfo() {
        Map<String, String> statMap = new HashMap<>();

        if (getIntent().getExtras() != null) {
            statMap.putAll(FeedsDetailStatParser.getStatOrDefault(getIntent().getExtras()).args());
        }
        statMap.put("content_type", String.valueOf(112));
        statMap.put("content_id", mRoomId);

        for (String key : statMap.keySet()) {
            TrackerHelper.putPageArgs(this, key, statMap.get(key));
        }

        return statMap;
    }

    private void observeLiveData() {
        // Called from onCreate and again after removeObservers on a room switch. Each call
        // registers every observer once.
        observeRoomDetailsLiveData();
        observeRoomDynamicConfigLiveData();
        observeResetEmotionPosLiveData();
        observeLiveActivityData();
    }

    private void observeLiveActivityData() {
    }

    private void observeResetEmotionPosLiveData() {
        // Resets the comment input's emotion position whenever the view model signals it. The
        // helper decides if a reset is needed.
        mViewModel.getResetEmotionPos().observe(this, resetPos -> LiveRoomHelper.resetCommentPosIfNeeded(resetPos, mInputCommentView));
    }

    private void observeRoomDetailsLiveData() {
        mViewModel.getRoomDetailLiveEvent().observe(this, event -> {
            // LOADING and FAILURE map straight to pages. SUCCESS goes through
            // handleRoomDetailInfo, and other statuses are ignored.
            switch (event.status) {
                case LOADING:
                    showLoadingPage();
                    break;
                case SUCCESS:
                    try {
                        // Any throwable while applying the detail is reported with the event data
                        // and shown as the error page, rather than crashing the observer.
                        handleRoomDetailInfo(event.data);
                    } catch (Throwable throwable) {
                        AppointStateUtil.reportRoomDetailError("live_picture_text", event.data, throwable);
                        showErrorPage();
                    }
                    break;
                case FAILURE:
                    showErrorPage();
                    break;
                default:
                    break;
            }
        });
    }

    private void observeRoomDynamicConfigLiveData() {
        mViewModel.getRoomDynamicConfigData().observe(this, this::onDynamicConfigDataUpdate);
    }

    private void onDynamicConfigDataUpdate(@NonNull LiveStatusInfo data) {
        // Updates the shared config object in place, then feeds it to the emotion switch, the more
        // button and the head view.
        mDynamicConfigData.copyFrom(data);
        updateEmotionConfig(data.emotionEnabled);
        setTitleBarMoreBtnVisibility();
        mHeadView.updateInfo(mDynamicConfigData);

        // An offline room (page index 0) gets the offline page, and any open comment input closes.
        if (data.pageIndex == 0) {
            showNoContentPage();
            hideInputCommentView();
        }
    }

    private void handleRoomDetailInfo(@Nullable LiveRoom data) {
        // Re-pushes the view model's stat map as tracker page args before the new detail is
        // applied.
        updateStatInfo(mViewModel.getStatInfo());
        mRoomDetailBean = data;
        // Only a detail with sort order 2 and a non-zero page index counts as living. Example:
        // sort order 2 with page index 0 shows the offline page, and a null detail does too.
        boolean isLiving = mRoomDetailBean != null && mRoomDetailBean.getSortOrder() == 2
                && mRoomDetailBean.getPageIndex() != 0;
        if (isLiving) {
            if (mRoomDetailBean != null && !TextUtils.isEmpty(mRoomDetailBean.roomId)) {
                // Logs the room id and the detail's isVisible flag through the emotion keyboard
                // log. The comment view's room id is updated only when the detail carries a
                // non-empty one.
                EmotionProvider.getEmotionKeyboardLog()
                        .getEmotionSwitch(StringUtils.concat(new CharSequence[]{
                                "获取到直播间详情，展示/隐藏底部表情icon",
                                "roomId = ",
                                mRoomDetailBean.roomId,
                                " emotionSwitch = ",
                                String.valueOf(mRoomDetailBean.isVisible())}));

                if (mInputCommentView != null) {
                    mInputCommentView.setCurrentRoomId(mRoomDetailBean.roomId);
                }
            }
            // Head view, interactive fragment and content page are updated only for a living room.
            mHeadView.setDetailInfo(mRoomDetailBean);
            updateInteractiveFragmentRoomDetail(mRoomDetailBean);
            showContentPage();
        } else {
            showNoContentPage();
        }
    }

    /**
     * Visible when share or favorite is enabled, otherwise gone. Does nothing without a title bar.
     */
    private void setTitleBarMoreBtnVisibility() {
        int visibility;
        if (allowShare() || allowFavorite()) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setMoreVisibility(visibility);
        }
    }

    private void showShareDialog(WebpageShareInfo shareInfo) {
        // Needs a share wrapper, room detail and share permission; any missing one means no
        // dialog.
        if (shareInfo == null) {
            return;
        }
        if (mRoomDetailBean != null && allowShare()) {
            ShareMenuPanel shareMenuPanel = new ShareMenuPanel(this, this, shareInfo);
            shareMenuPanel.setShareStatInfo("toolbar_bottom", mViewModel.getStatInfo());
            shareMenuPanel.dismissOnNewIntent(true);
            // A null result does nothing. Poster params are stored on a PageShareInfoWrapper, and
            // a currentIndex of 1 reopens this same dialog with the same share info.
            shareMenuPanel.setDismissCallBack(shareParam -> {
                if (shareParam == null) {
                    return;
                }
                if (shareInfo instanceof PageShareInfoWrapper) {
                    PageShareInfoWrapper shareInfoWrapper = (PageShareInfoWrapper) shareInfo;
                    shareInfoWrapper.posterShareParams = shareParam;
                }
                if (shareParam.currentIndex == 1) {
                    showShareDialog(shareInfo);
                }
            });
            // Uses the LivePageShare scene. The more-button dialog uses the function scene
            // instead.
            shareMenuPanel.setShareMenuContext(ShareMenuContext.create(mViewModel.getLiveRoomShareWrapper(),
                    ShareScene.LivePageShare, 0));
            shareMenuPanel.show(getSupportFragmentManager(), ShareMenuPanel.class.getName() + "_share");
        }
    }

    private void showShareAndFavoriteDialog(@NonNull WebpageShareInfo shareInfo, boolean isFavorite) {
        // The plugin holds the favorite state that is shown. Clicking reports the target state,
        // calls doFavoriteAction with the current state, and on success flips the plugin and
        // toasts. Example: starting false, a click reports true, calls doFavoriteAction(false),
        // then success sets true and shows the favorite toast. On failure it only logs, and the
        // plugin keeps its state.
        FavoriteActionPlugin favoriteActionPlugin = new FavoriteActionPlugin(isFavorite);
        favoriteActionPlugin.setClickListener(() -> {
            AppointStateUtil.reportFavoriteClick(
                    mViewModel.getStatInfo(), !favoriteActionPlugin.getFavorite(), "toolbar_top");
            mViewModel.doFavoriteAction(favoriteActionPlugin.getFavorite())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(bindUntilDestroy())
                    .subscribe(info -> {
                                favoriteActionPlugin.updatePluginInfo(!favoriteActionPlugin.getFavorite());
                                ToastManager.getInstance().showText(favoriteActionPlugin.getFavorite()
                                        ? ResHelper.getString(StringResourceIds.live_toast_fav)
                                        : ResHelper.getString(StringResourceIds.live_toast_cancel_fav), 0);
                            }, //favoriteSuccess
                            throwable -> Logger.log(TAG, "favorite failure."));

        });
        List<BaseActionPlugin> extraPluginList = new ArrayList<>();
        extraPluginList.add(favoriteActionPlugin);
        ShareMenuPanel shareFavoriteMenuPanel;
        // Both flags give share targets plus the favorite plugin; share alone gives share targets
        // only. From handleMoreClick at least one flag is set, so the last branch is the
        // favorite-only panel.
        if (allowShare() && allowFavorite()) {
            shareFavoriteMenuPanel = new ShareMenuPanel(this, this, extraPluginList, shareInfo);
        } else if (allowShare()) {
            shareFavoriteMenuPanel = new ShareMenuPanel(this, this, shareInfo);
        } else {
            shareFavoriteMenuPanel = new ShareMenuPanel(this, this, extraPluginList);
        }
        shareFavoriteMenuPanel.setShareStatInfo("toolbar_top", mViewModel.getStatInfo());
        shareFavoriteMenuPanel.setDismissCallBack(posterShareParams -> {
            if (posterShareParams == null) {
                return;
            }
            if (shareInfo instanceof PageShareInfoWrapper) {
                PageShareInfoWrapper shareInfoWrapper = (PageShareInfoWrapper) shareInfo;
                shareInfoWrapper.posterShareParams = posterShareParams;
            }
            // Reopens with the favorite flag the plugin currently holds.
            if (posterShareParams.currentIndex == 1) {
                showShareAndFavoriteDialog(shareInfo, favoriteActionPlugin.getFavorite());
            }
        });
        shareFavoriteMenuPanel.setShareMenuContext(ShareMenuContext.create(mViewModel.getLiveRoomShareWrapper(),
                ShareScene.LivePageShareFunction, 0));
        shareFavoriteMenuPanel.show(getSupportFragmentManager(), ShareMenuPanel.class.getName() + "_share");
    }

    private void updateEmotionConfig(boolean emotionEnabled) {
        // Only toggles the emotion entry on an existing comment view. Nothing else changes.
        if (mInputCommentView != null) {
            mInputCommentView.setCanShowEmotion(emotionEnabled);
        }
    }

    private void showInputCommentView() {
        // The comment view lives in the inset frame layout, so showing and hiding toggle that
        // container, not the view itself.
        if (mFixInsetFrameLayout != null) {
            mFixInsetFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideInputCommentView() {
        if (mFixInsetFrameLayout != null) {
            mFixInsetFrameLayout.setVisibility(View.GONE);
        }
    }

    private void removeObservers() {
        // Removes every observer this activity registered on the view model, so observeLiveData
        // can add them once again.
        mViewModel.removeObservers(this);
    }

    private void showCustomInputCommentView(boolean showEmotion, @Nullable String initialText) {
        Rect rect = new Rect();
        mWholeLayout.getWindowVisibleDisplayFrame(rect);
        // The soft input mode is set before the view is attached and shown.
        SoftInputHelper.setWindowSoftInputMode(this);
        if (mInputCommentView != null && mFixInsetFrameLayout != null) {
            // The comment view is added to the decor view only once, when its container has no
            // parent yet. Later calls just make it visible again.
            if (mFixInsetFrameLayout.getParent() == null) {
                addCommentViewToDecorView(mInputCommentView);
            }
            mFixInsetFrameLayout.setVisibility(View.VISIBLE);
            mFixInsetFrameLayout.setFitsSystemWindows(true);
            mInputCommentView.updateEmotionLocationSwitch();
            // Empty or null initial text keeps whatever draft the view already holds.
            if (StringUtils.isNotEmpty(initialText)) {
                mInputCommentView.setComment(initialText);
            }
            updateInputViewContainer();
            // Posted to the view's queue, so the panel opens after the attach and visibility
            // changes above are processed.
            mInputCommentView.post(new Runnable() {
                @Override
                public void run() {
                    mInputCommentView.openCommentPanel(showEmotion);
                }
            });
        }
    }

    private void showLiveOpActivityDialog(@NonNull LiveOpEntry liveOpEntry) {
        // Without the web view area, the op entry is dropped.
        if (mLiveWebViewArea != null) {
            navigationToHuoDongDetailPage(liveOpEntry, mLiveWebViewArea);
        }
    }

    private void installInteractiveFragment(@Nullable Bundle savedInstanceState) {
        // With saved state, the fragment manager restores the existing fragment, so adding another
        // would put a second one in the container.
        if (savedInstanceState == null) {
            Fragment fragment = new LiveInteractiveFragment();
            Bundle bundle = new Bundle();
            bundle.putString("action", mAction);
            fragment.setArguments(bundle);
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            trans.add(ViewIds10.interactive_fragment_container, fragment);
            // Allowing state loss keeps the commit from throwing if state has already been saved.
            trans.commitAllowingStateLoss();
        }
    }

    @Nullable
    private LiveInteractiveFragment findInteractiveFragment() {
        // Returns null when the container is empty or holds another fragment type. Every caller
        // below then does nothing or falls back to 0.
        Fragment theFragmentNeedFound = getSupportFragmentManager().findFragmentById(ViewIds10.interactive_fragment_container);
        if (theFragmentNeedFound instanceof LiveInteractiveFragment) {
            return (LiveInteractiveFragment) theFragmentNeedFound;
        } else {
            return null;
        }
    }

    private int getBottomBarHeight() {
        int bottomBarHeight = 0;
        LiveInteractiveFragment interactiveFragment = findInteractiveFragment();
        if (interactiveFragment != null) {
            bottomBarHeight = interactiveFragment.getBottomBarHeight();
        }
        return bottomBarHeight;
    }

    private void notifyInteractiveFragmentReSnapToCurrentTab() {
        LiveInteractiveFragment interactiveFragment = findInteractiveFragment();
        if (interactiveFragment != null) {
            interactiveFragment.reSnapToCurrentTab();
        }
    }

    private void notifyInteractiveFragmentSwitchLiveRoom() {
        LiveInteractiveFragment interactiveFragment = findInteractiveFragment();
        if (interactiveFragment != null) {
            // Passes the inherited mAction, which the fragment also got as its "action" argument
            // at install time.
            interactiveFragment.onSwitchLiveRoom(mAction);
        }
    }

    private void updateStatInfo(@NonNull Map<String, String> updateKeyValues) {
        // Each key is written as a tracker page arg, overwriting any earlier value for the same
        // key.
        for (String key : updateKeyValues.keySet()) {
            TrackerHelper.putPageArgs(this, key, updateKeyValues.get(key));
        }
    }

    private void updateInteractiveFragmentRoomDetail(@NonNull LiveRoom data) {
        LiveInteractiveFragment interactiveFragment = findInteractiveFragment();
        if (interactiveFragment != null) {
            // Skipped when the fragment is absent. showContentPage still follows in
            // handleRoomDetailInfo.
            interactiveFragment.updateRoomDetail(data);
        }
    }
}
