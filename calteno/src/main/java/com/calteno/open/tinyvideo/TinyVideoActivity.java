/*
 * Hosts the immersive short-video list: onCreate prepares the status bar, the player manager, the
 * media-provider and parallax-back hooks and the dialog tracking, and initView builds the view
 * model and the immersive window and feeds it the parsed launch bundle. The view model's LiveData
 * events then drive the page state (loading, placeholder, content, no-content or an error overlay)
 * and the title-bar visibility. When a video ends, onVideoPlayComplete weighs dialogs, resume
 * state, gesture mode, pager state and loop settings to choose between replaying and advancing.
 * Lifecycle callbacks, the shared mIsResume flag and media-provider events decide when the player
 * is restored, kept or destroyed and its video view unbound.
 */
package com.calteno.open.tinyvideo;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManagerStateHelper;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.uc.business.bailing.ITinyVideoFeedDetailGetter;
import com.alibaba.android.uc.business.bailing.ITinyVideoFragment;
import com.alibaba.android.uc.business.bailing.ImmersiveVideoViewModel;
import com.alibaba.android.uc.business.bailing.STImmersiveWindow;
import com.alibaba.android.uc.business.bailing.agua.TinyVideoAguaManager;
import com.alibaba.android.uc.business.bailing.bean.VideoData;
import com.alibaba.android.uc.business.bailing.collection.TinyVideoCollectionModel;
import com.alibaba.android.uc.business.bailing.model.IParams;
import com.alibaba.android.uc.business.bailing.model.TinyVideoModelFactory;
import com.alibaba.android.uc.business.bailing.util.ImmersiveLogger;
import com.alibaba.android.uc.business.bailing.util.ImmersivePlayerManager;
import com.alibaba.android.uc.business.bailing.widget.GestureMode;
import com.calteno.mvvm.livedata.pojo.Event;
import com.calteno.mvvm.livedata.pojo.RequestEvent;
import com.calteno.mvvm.livedata.pojo.RvItemEvent;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.framework.MyActivityManager;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.framework.ui.base.BaseLayoutActivity;
import com.calteno.open.framework.ui.widget.BaseFrameLayout;
import com.calteno.open.parallax.ParallaxBack;
import com.calteno.open.parallax.ParallaxHelper;
import com.calteno.open.parallax.widget.ParallaxBackLayout;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.TrackerHelper;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.annotation.Page;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.audio.IAudioBizService;
import com.calteno.open.service.module.services.floating.FloatingHide;
import com.calteno.open.service.module.services.tinyvideo.ITinyVideoActivity;
import com.calteno.open.video.MediaProviderFactory;
import com.calteno.open.video.controller.state.PlayerExtendStateData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.DrawableResourceIds;
import io.reactivex.rxjava3.core.Observable;
import unnamed.ViewIds;
import unnamed.JsonUtils;
import unnamed.LayoutRes3;
import unnamed.FeedsDetailStatParser;
import androidx.customview.widget.ViewDragHelper;
import unnamed.CollectionUtils3;
import unnamed.PlayerStateUtil2;
import unnamed.TrackerLogger2;
import unnamed.BundleUtils;
import unnamed.StatusBarUtils;
import unnamed.ActivityParams;
import unnamed.ResHelper;
import unnamed.ColorResources24;

/**
 * 沉浸式视频列表页的Activity
 */
@ParallaxBack
@FloatingHide({1, 3, 4})
@Route(path = "/tinyvideo/video_page")
@Page(bizPage = "video_immersive_list")
public class TinyVideoActivity extends BaseLayoutActivity
        implements OnVideoPlayCompleteListener, OnAdFinishListener, ITinyVideoFeedDetailGetter, ITinyVideoActivity {
    // Log tag, also returned by getSimpleClassName.
    private static final String TAG = "TinyVideoActivity";

    /**
     * 沉浸式Window
     */
    public STImmersiveWindow mImmersiveWindow;
    /**
     * 页面的数据框架
     */
    public ImmersiveVideoViewModel mViewModel;
    // Created in onCreate, restored in onResume, and destroyed in onDestroy, in onPlayerDestroy
    // and when another activity takes the media provider.
    public ImmersivePlayerManager mPlayerManager;

    /**
     * 当前页面的统计数据
     */
    private FeedsDetailStat mFeedsDetailStat;
    /**
     * 从哪个频道进的沉浸式详情页
     */
    private String mChannelId;

    // Ensures the tracker's page-changed notification fires only on the first resume.
    private boolean isFirstResume = true;

    /**
     * 离开时的动画
     */
    private int mExitAnim;

    // Non-null exactly while the error overlay is attached to the root layout; onResume uses this
    // to auto-retry the load.
    @Nullable
    private View mErrorView;
    // Holds a pending global-layout listener that repositions the error title; while it is
    // non-null no second listener is added.
    @Nullable
    private ViewTreeObserver.OnGlobalLayoutListener mAdjustErrorLayoutListener;

    /**
     * 记录当前是否处于Resume的状态，用于标记是否处于Resume
     */
    private boolean mIsResume = false;

    /**
     * 创建沉浸式Window，子类可以重写以使用其他类型的Window
     */
    public STImmersiveWindow createImmersiveWindow() {
        // Default window; overriding this changes the window that initView installs as the content
        // view.
        return new STImmersiveWindow(this);
    }

    @Override
    public @NonNull
    Observable<FeedsDetail> getFeedsDetailById(@NonNull String videoId) {
        // Delegates to the view model, which initView assigns, so calling this before initView
        // throws a NullPointerException.
        return mViewModel.getFeedsDetailById(videoId);
    }

    public @NonNull
    ImmersivePlayerManager getPlayerManager() {
        // Annotated non-null but only assigned in onCreate.
        return mPlayerManager;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setBackgroundColor();
        initTitleBar();

        // The view model is needed before the window exists, because the window receives it
        // through setViewModel below.
        mViewModel = obtainViewModel(ImmersiveVideoViewModel.class);
        mImmersiveWindow = createImmersiveWindow();

        // Registers the handlers for the initial-load, gesture, refresh, load-more and
        // collection-click events before any load parameters are handed over.
        observeLiveData();

        Bundle bundle = ensureArguments();

        ImmersiveLogger.i(TAG, "打开沉浸详情页的参数是：" + BundleUtils.bundleToString(bundle));
        // Load parameters come from the arguments bundle through the model factory.
        mViewModel.setLoadParams(TinyVideoModelFactory.parse(bundle));
        mImmersiveWindow.setViewModel(this, mViewModel);
        mImmersiveWindow.setAction(bundle.getString("action"));
        mImmersiveWindow.setLayoutParams(new BaseFrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The window itself is the content view, which is why getLayoutResId returns 0.
        setContentView(mImmersiveWindow);

        // parseBundle reads the intent extras, not the arguments bundle, to set the stat and
        // channel id; the stat's args then become tracker page args.
        parseBundle();
        updatePageArgs(mFeedsDetailStat);
    }

    private void setBackgroundColor() {
        mLayoutDelegate.getLayout().setBackground(ResHelper.getDrawable(DrawableResourceIds.window_bg));
    }

    @Override
    public void onAdFinish(String transferInfo) {
        // The transfer info of the finished ad is handed to the window so it advances to the next
        // video.
        if (mImmersiveWindow != null) {
            mImmersiveWindow.onAutoPlayNextVideo(transferInfo);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onClickCollectionEntry(@NonNull VideoData data) {
        // Guards against null despite the annotation; a video with no collection info cannot open
        // collection mode.
        if (data == null || data.collectionInfo == null) {
            return;
        }

        ImmersiveLogger.d(TAG, "Jump to collection mode. collId:" + data.collectionInfo.id);

        // The clicked video is sent as a one-element JSON list under "video_list", so the
        // collection page can start from it.
        List<VideoData> datas = new ArrayList<>();
        datas.add(data);

        IParams params = mViewModel.getParams();

        Postcard postcard = CRouter.postcardForPath("/tinyvideo/video_collection");
        postcard.withString("toc_source_id", "tiny_collection");
        postcard.withString("item_id", data.id);
        postcard.withString("coll_id", data.collectionInfo.id);
        postcard.withString("coll_name", data.collectionInfo.name);
        postcard.withString("channelId", params.getChannelId());
        postcard.withString("recoid", data.recoid);
        postcard.withString("transfer_info", data.transferInfo);
        postcard.withString("trans_params", params.getTransParams());
        postcard.withString("video_list", JsonUtils.toJson(datas));
        postcard.withInt("show_coll", 1);
        // Carries the current playback speed into the collection page.
        postcard.withFloat("tiny_video_speed", mPlayerManager.getVideoSpeed());
        // The new page's stat is built from this page's stat args, or from an empty map when no
        // stat was parsed, then gets source 218 and the clicked video's item info and reco id.
        FeedsDetailStat stat = FeedsDetailStat.fromMap(mFeedsDetailStat != null
                ? mFeedsDetailStat.args() : new HashMap<>());
        stat.setSource(218);
        stat.updateItemInfo(data.id, data.itemType, data.contentSource, data.title);
        stat.setRecoId(data.recoid);
        postcard.withParcelable("key_stat", stat);
        postcard.navigation(this);

        // Tracking runs after navigation has been requested.
        trackCollectionEntryClick(data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.applyImmersive(getWindow());
        StatusBarUtils.setStatusBarMode(this, true);
        // A value of 0 means there is no custom exit animation; finish checks for this.
        mExitAnim = getIntent().getIntExtra("page_exit_anim", 0);
        // The player manager exists before initView, because the LiveData handlers and onResume
        // use it.
        mPlayerManager = new ImmersivePlayerManager(this, obtainViewModel(ImmersiveVideoViewModel.class));
        registerMediaProviderListener();
        setParallaxBackGestureCallback();
        registerFragmentLifecycleCallbacks();
        // 进沉浸式，先暂停音乐
        pauseAudio();
    }

    @Override
    public void onDestroy() {
        // The player is destroyed after the framework's own teardown; the null check covers a
        // manager that was never created.
        super.onDestroy();
        ImmersiveLogger.w(TAG, "onDestroy");
        if (mPlayerManager != null) {
            mPlayerManager.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys cancel mute when the manager reports muting; the event still goes to super,
        // so the volume changes as usual.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (mPlayerManager != null && mPlayerManager.cancelMuteIfNeeded()) {
                TrackerLogger2.debug("immersive", "mute")
                        .message("音量键按下,尝试恢复有声播放").print();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onLoadInitialFailed(int code) {
        // Code 2 shows the no-content page; any other failure code shows the error overlay.
        if (2 == code) {
            showNoContentPage();
        } else {
            showErrorPage();
        }
        // Both failure paths hide the load-more footer and clear the loading indicator.
        if (mImmersiveWindow != null) {
            mImmersiveWindow.hideLoadMore(false);
            mImmersiveWindow.notifyLoadingChanged(false);
        }
    }

    public void onLoadInitialSuccess(List<VideoData> data) {
        // Only the item at the initial position is checked for being online.
        if (isOnline(data)) {
            showContentPage();
            updateFeedsDetailStat(data);
            mImmersiveWindow.onInitialData(data);
            return;
        }
        // An empty list or an offline initial item ends on the no-content page.
        showNoContentPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A false value makes onVideoPlayComplete replay instead of advancing, and lets the
        // media-provider listener destroy the player.
        mIsResume = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            Seer.getTracker().notifyPageChanged(this);
        }

        mIsResume = true;
        // The video view is rebound and progress and speed restored, in that order, only when
        // restore() reports true.
        if (mPlayerManager != null && mPlayerManager.restore() && mImmersiveWindow != null) {
            mImmersiveWindow.bindVideoViewIfNeed();
            mPlayerManager.restoreProgress();
            mPlayerManager.restoreSpeed();
        }

        // If the error overlay is still up when the user returns, the load is retried
        // automatically.
        if (mErrorView != null && mImmersiveWindow != null) {
            ImmersiveLogger.d(TAG, "onResume, auto retry");
            mImmersiveWindow.retryLoad();
        }
    }

    @Override
    public void onRetryClick(View v) {
        if (mImmersiveWindow != null) {
            ImmersiveLogger.d(TAG, "onRetryClick");
            mImmersiveWindow.retryLoad();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // When the manager disallows restoring the activity, super is skipped, so no fragment or
        // view state is saved; when only dialogs cannot be restored, their state is stripped from
        // the saved bundle.
        if (TinyVideoAguaManager.getInstance().canRestoreActivity()) {
            super.onSaveInstanceState(outState);
            if (! TinyVideoAguaManager.getInstance().canRestoreDialog()) {
                FragmentManagerStateHelper.removeDialogFragmentState(outState);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Relies on initView having created the window.
        mImmersiveWindow.onWindowAttach();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The player is torn down and the video view unbound only when another activity is now
        // current; if this activity is still current, playback state is kept.
        if (MyActivityManager.getInstance().getCurrentActivity() != this) {
            onPlayerDestroy(true);
        }
    }

    @Override
    public void onVideoPlayComplete(@Nullable String from) {
        // destroy 或者 finish时不触发
        if (ActivityParams.isActivityDestroyed(this) || mPlayerManager.isDestroyed()
                || mImmersiveWindow == null || mPlayerManager == null) {
            return;
        }

        // 如果是小屏,自动播放
        if (mPlayerManager.isPlayerMiniScreen()) {
            final List<Fragment> fragments = this.getTinyVideoAndDialogFragments();
            // With no tiny-video or dialog fragments present, nothing happens: no replay and no
            // advance.
            if (CollectionUtils3.isCollectionEmpty(fragments)) {
                return;
            }
            final boolean isDialogShowing = this.isDialogPresenting(fragments);

            // Any one true condition forces a replay; for example, a video that ends during a long
            // press, or while the pager is still scrolling, replays instead of moving to the next
            // one.
            boolean shouldReplay = mViewModel.isWaitingDialogPresent()
                    || isDialogShowing
                    || ! mIsResume
                    || isScaleOrLongPressMode()
                    || ! mImmersiveWindow.isViewPagerInIdleState()
                    || mViewModel.isSetLoopPlaying()
                    || isTimeOffDialogShowing();
            if (shouldReplay) {
                mImmersiveWindow.replayVideoIfNeed();
            } else if (! isDialogShowing) {
                // 先判断dialog,再去自动播放
                mImmersiveWindow.onAutoPlayNextVideo(from);
            }
        } else {
            mImmersiveWindow.replayVideoIfNeed();
        }
    }

    public void setTitleBarVisibility(GestureMode mode) {
        if (mTitleBar != null) {
            // SCALE and LONG_PRESS hide the title bar; every other mode, including null, shows it.
            mTitleBar.setBarVisibility(mode == GestureMode.SCALE
                    || mode == GestureMode.LONG_PRESS ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setVideoSpeed(float speed) {
        // Ignored until the player manager exists.
        if (mPlayerManager != null) {
            mPlayerManager.setVideoSpeed(speed);
        }
    }

    @Override
    public void showErrorPage() {
        // The overlay is inflated and added only once; later calls reuse it, rebinding the click
        // and repositioning the title.
        if (mErrorView == null) {
            mErrorView = LayoutInflater.from(getContext()).inflate(LayoutRes3.tiny_video_error, null);
            mErrorView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mErrorView.setVisibility(View.VISIBLE);
            mLayoutDelegate.getLayout().addViewToRoot(mErrorView);
        }
        // 点击标题触发重试
        LinearLayout errorTitle = (LinearLayout) mErrorView.findViewById(ViewIds.tiny_video_error_title);
        // A tap on the error title retries the load.
        errorTitle.setOnClickListener(this::onRetryClick);

        tryToAdjustErrorTitlePosition();

        if (mImmersiveWindow != null) {
            // The loading indicator is cleared whether or not the title could be positioned yet.
            mImmersiveWindow.notifyLoadingChanged(false);
        }
    }

    @Override
    public void showLoadingPage() {
        // 移除报错页，再设置Loading
        removeErrorView();
        // Turning loading on comes after the error overlay and its layout listener are removed.
        if (mImmersiveWindow != null) {
            mImmersiveWindow.notifyLoadingChanged(true);
        }
    }

    @Override
    public void showNoContentPage() {
        // The no-content page is shown through the base layout, separate from the error overlay.
        mLayoutDelegate.getLayout().showNoContentPage(LayoutRes3.tiny_video_no_content);
    }

    // Sends a click on element "collection_btn" in module "play_area", with the content id, title,
    // type and source; the numeric type and source are sent as strings.
    public void trackCollectionEntryClick(@NonNull VideoData data) {
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.setModule("play_area");
        clickEvent.setElement("collection_btn");

        Map<String, String> bizArgs = new HashMap<>();
        bizArgs.put("content_id", data.id);
        bizArgs.put("content_title", data.title);
        bizArgs.put("content_type", String.valueOf(data.itemType));
        bizArgs.put("content_source", String.valueOf(data.contentSource));

        clickEvent.setBizArgs(bizArgs);

        Seer.getTracker().click(clickEvent);
    }

    // Does nothing when no stat was parsed from the intent.
    public void updateFeedsDetailStat(VideoData data) {
        if (mFeedsDetailStat != null) {
            mFeedsDetailStat.updateItemInfo(data.id, data.itemType, data.contentSource);
            mFeedsDetailStat.addArgs("content_title", data.title);
            mFeedsDetailStat.addArgs("page_url", data.getShareUrl());
            // A collection id is added only when the video belongs to a collection and the current
            // model is a collection model.
            if (data.belongToCollection()
                    && mViewModel.getModel() instanceof TinyVideoCollectionModel) {
                mFeedsDetailStat.addArgs("collection_id", data.getCollectionId());
            }

            // The refreshed args are pushed to the tracker, and the stat and channel id to the
            // window.
            updatePageArgs(mFeedsDetailStat);
            mImmersiveWindow.setFeedsDetailStat(mFeedsDetailStat);
            mImmersiveWindow.setChannelId(mChannelId);
        }
    }

    @Override
    public int getLayoutResId() {
        // There is no layout resource, because initView sets the window as the content view
        // directly.
        return 0;
    }

    @Override
    public @NonNull String getSimpleClassName() {
        return TAG;
    }

    // Returns false when the overlay, its title or the current cover rect is missing; the caller
    // then waits for a layout pass and tries again.
    private boolean adjustErrorTitlePosition() {
        View errorView = this.mErrorView;
        if (errorView == null) {
            return false;
        }

        View errorTitle = errorView.findViewById(ViewIds.tiny_video_error_title);
        if (errorTitle == null) {
            return false;
        }

        // The cast assumes the title's parent is a FrameLayout.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) errorTitle.getLayoutParams();
        Rect coverRect = mImmersiveWindow.getCurrentPageCoverRectInWindow();
        if (coverRect == null) {
            return false;
        }

        lp.gravity = Gravity.CENTER_HORIZONTAL;
        // 封面中间位置
        lp.topMargin = coverRect.top + (coverRect.height() / 2) - (lp.height / 2);
        errorTitle.setLayoutParams(lp);
        ImmersiveLogger.d(TAG, "err title -> center of current cover");
        return true;
    }

    // Removes, in place, every fragment from the returned list that is neither an
    // ITinyVideoFragment nor a DialogFragment.
    private @NonNull List<Fragment> getTinyVideoAndDialogFragments() {
        final List<Fragment> allActivityFragments = getSupportFragmentManager().getFragments();
        // 只有沉浸式产生的TinyFragment和DialogFragment才需要处理,其他业务线的Fragment,不需要校验
        final Iterator<Fragment> iterator = allActivityFragments.iterator();
        while (iterator.hasNext()) {
            Fragment fragment = iterator.next();
            if (! (fragment instanceof ITinyVideoFragment) && ! (fragment instanceof DialogFragment)) {
                iterator.remove();
            }
        }

        return allActivityFragments;
    }

    private void initTitleBar() {
        if (mTitleBar != null) {
            // The title bar overlays the content, and its back button goes through onBackPressed.
            mLayoutDelegate.setTitleBarOverlay(true);
            mTitleBar.setActionsVisible(false, true, false, false);
            mTitleBar.setIconColor(ColorResources24.common_white_color);
            mTitleBar.setOnBackClickListener(v -> onBackPressed());
            mTitleBar.setDividerVisibility(View.GONE);
        }
    }

    // A dialog counts only when it is both added and visible.
    private boolean isDialogPresenting(@NonNull List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof DialogFragment
                    && fragment.isAdded() && fragment.isVisible()) {
                return true;
            }
        }

        return false;
    }

    private boolean isOnline(List<VideoData> data) {
        if (CollectionUtils3.isCollectionEmpty(data)) {
            return false;
        }

        // 只要初始item在线，整个列表即在线
        return data.get(mViewModel != null ? mViewModel.initialPos() : 0).isOnline();
    }

    private boolean isScaleOrLongPressMode() {
        // A missing view model or an unset gesture mode counts as neither scale nor long press.
        GestureMode gestureMode = mViewModel != null
                ? mViewModel.mGestureModeLiveEvent.getValue() : null;

        return gestureMode == GestureMode.SCALE
                || gestureMode == GestureMode.LONG_PRESS;
    }

    private boolean isTimeOffDialogShowing() {
        // True when the current video environment carries the time-picker extended status.
        return mPlayerManager != null &&
                mPlayerManager.getVideoProvider() != null &&
                PlayerStateUtil2.hasExtendStatus(mPlayerManager.getVideoProvider().getVideoEnv(),
                        PlayerExtendStateData.ExtendStatus.TinyVideoTimePicker);
    }

    private void observeCollectionEntryClick() {
        // Collection-entry clicks are tied to this activity's lifecycle and routed to
        // onClickCollectionEntry.
        mViewModel.mCollEntryClickEvent.observe(this, this::onClickCollectionEntry);
    }

    private void observeLiveData() {
        // Maps each initial-request status to a page state: LOADING shows loading, PLACEHOLDER
        // shows placeholder items and updates the stats, SUCCESS and FAILURE go to the
        // initial-load handlers, and other statuses are ignored.
        mViewModel.mInitialLiveEvent.observe(this, (Observer<Event<RequestEvent<List<VideoData>>>>) event -> {
            final RequestEvent<List<VideoData>> requestEvent = event.peekContent();
            ImmersiveLogger.d(TAG, "initial request finished, status:" + requestEvent.status);
            switch (requestEvent.status) {
                case LOADING:
                    showLoadingPage();
                    break;
                case PLACEHOLDER:
                    updateFeedsDetailStat(requestEvent.data);
                    mImmersiveWindow.onPlaceholder(requestEvent.data);
                    break;
                case SUCCESS:
                    onLoadInitialSuccess(requestEvent.data);
                    break;
                case FAILURE:
                    onLoadInitialFailed(requestEvent.code);
                    break;
                default:
                    break;
            }
        });

        // Any list item event sets the player manager's end-of-video replay tips.
        mViewModel.mRvLiveEvent.observe(this, (Observer<RvItemEvent>) event -> mPlayerManager.setEndShowReplayTips());

        mViewModel.mGestureModeLiveEvent.observe(this, new Observer<GestureMode>() {
            @Override
            public void onChanged(GestureMode event) {
                setTitleBarVisibility(event);
            }
        });

        // A successful refresh removes the error overlay; a failed one leaves it in place.
        mViewModel.mRefreshStateLiveEvent.observe(this, (Observer<Event<ImmersiveVideoViewModel.LoadingResult>>) event -> {
            ImmersiveVideoViewModel.LoadingResult loadingResult = event.peekContent();
            if (loadingResult.isSuccess()) {
                removeErrorView();
            }
        });

        // A successful load-more also clears the error overlay.
        mViewModel.mLoadMoreStateLiveEvent.observe(this, (Observer<Event<ImmersiveVideoViewModel.LoadingResult>>) event -> {
            ImmersiveVideoViewModel.LoadingResult loadingResult = event.peekContent();
            if (loadingResult.isSuccess()) {
                removeErrorView();
            }
        });

        observeCollectionEntryClick();
    }

    // Destroys the player first and then releases the window's reference to the playing video
    // view; without a manager, neither step runs.
    private void onPlayerDestroy(boolean destroyViewPlayer) {
        if (mPlayerManager != null) {
            // 1. 销毁播放器
            mPlayerManager.destroy();
            // 2. 解除Window中当前播放的VideoView的引用关系
            if (mImmersiveWindow != null) {
                mImmersiveWindow.unBindVideoView(destroyViewPlayer);
            }
        }
    }

    private void parseBundle() {
        // Without extras, the stat and channel id stay null, so later stat updates are skipped.
        final Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            ImmersiveLogger.w(TAG, "receiveFeedsDetailStat-bundle:NULL");
            return;
        }
        mFeedsDetailStat = FeedsDetailStatParser.getStatOrDefault(bundle);
        mChannelId = bundle.getString("channelId");
    }

    private void pauseAudio() {
        // The audio service may be absent, in which case nothing is paused.
        IAudioBizService audioBizService = ServiceManager.INSTANCE.getService(IAudioBizService.class);
        if (audioBizService != null) {
            audioBizService.pause();
        }
    }

    private void registerFragmentLifecycleCallbacks() {
        // DialogFragment attach前标记等待展示，resume后取消标记
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentPreAttached(@NonNull FragmentManager fm, @NonNull Fragment f,
                                              @NonNull Context context) {
                super.onFragmentPreAttached(fm, f, context);

                if (f instanceof DialogFragment) {
                    mViewModel.setWaitingDialogPresent(true);
                }
            }

            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentResumed(fm, f);
                if (f instanceof DialogFragment) {
                    ImmersiveLogger.d(TAG, "onFragmentResumed, " + f);
                    mViewModel.setWaitingDialogPresent(false);
                }
            }
        }, false);
    }

    private void registerMediaProviderListener() {
        // When another activity takes the media provider, a resumed page only logs, while a
        // non-resumed page destroys its player and unbinds the video view.
        MediaProviderFactory.registerListener(this, activity -> {
            if (activity != TinyVideoActivity.this) {
                if (mIsResume) {
                    ImmersiveLogger.d(TAG, "media provider occupied, but current activity is showing.");
                } else {
                    onPlayerDestroy(true);
                }
            }
        });
    }

    // Removes the overlay and any pending layout listener; the listener is detached only while the
    // observer is alive, but the reference is cleared either way.
    private void removeErrorView() {
        if (mErrorView != null) {
            mLayoutDelegate.getLayout().removeView(mErrorView);
            mErrorView = null;
        }
        if (mAdjustErrorLayoutListener != null) {
            if (mImmersiveWindow.getViewTreeObserver().isAlive()) {
                mImmersiveWindow.getViewTreeObserver().removeOnGlobalLayoutListener(mAdjustErrorLayoutListener);
            }
            mAdjustErrorLayoutListener = null;
        }
    }

    private void setParallaxBackGestureCallback() {
        ParallaxBackLayout backLayout = ParallaxHelper.getBackLayout(this);
        if (backLayout != null) {
            backLayout.setGestureCallback(new ParallaxBackLayout.GestureCallback() {
                @Override
                public boolean tryCaptureView(View child, float startX, float startY,
                                              float dx, float dy, int pointerId, int activePointerId) {
                    // Drags are accepted by default; for pointer id 1 with a drag helper, edge 1
                    // (ViewDragHelper's left edge) must be touched and edge 2 (the right edge)
                    // must not.
                    boolean accept = true;

                    ViewDragHelper dragHelper = backLayout.getDragHelper();
                    if (pointerId == 1 && dragHelper != null) {
                        accept = dragHelper.isEdgeTouched(1, activePointerId)
                                && ! dragHelper.isEdgeTouched(2, activePointerId);
                    }

                    return accept;
                }
            });
        }
    }

    // Positions the title immediately when possible; otherwise, if no listener is pending and the
    // observer is alive, it retries after each layout pass until it succeeds.
    private void tryToAdjustErrorTitlePosition() {
        if (mErrorView == null) {
            return;
        }

        if (adjustErrorTitlePosition()) {
            return;
        } else if (mAdjustErrorLayoutListener != null
                || !mImmersiveWindow.getViewTreeObserver().isAlive()) {
            return;
        }

        // 布局完成后再尝试调整位置，成功后移除监听
        mImmersiveWindow.getViewTreeObserver().addOnGlobalLayoutListener(
                mAdjustErrorLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (adjustErrorTitlePosition()) {
                            mImmersiveWindow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            mAdjustErrorLayoutListener = null;
                        }
                    }
                });
    }

    // Uses the item at the initial position, and only when a stat exists.
    private void updateFeedsDetailStat(List<VideoData> data) {
        if (CollectionUtils3.isCollectionEmpty(data)) {
            return;
        }

        if (mFeedsDetailStat != null) {
            updateFeedsDetailStat(data.get(mViewModel.initialPos()));
        }
    }

    // Copies each stat arg into the tracker's page args for this activity.
    private void updatePageArgs(FeedsDetailStat stat) {
        if (stat == null) {
            return;
        }

        Map<String, String> argMap = stat.args();
        ImmersiveLogger.d(TAG, "updatePageArgs-args：" + argMap);
        for (Map.Entry<String, String> entry : argMap.entrySet()) {
            TrackerHelper.putPageArgs(this, entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the custom exit animation with no enter animation; 0 keeps the default
        // transition.
        if (mExitAnim != 0) {
            overridePendingTransition(0, mExitAnim);
        }
    }
}
