/*
 * Hosts a vertically paging short-video feed: a ViewPager2 inside a SmartRefreshLayout, fed by a
 * TinyVideoFragmentStateAdapter that setViewModel builds from the view model's model. Pager
 * callbacks flow into onPageSelected and onPageScrollStateChanged, which track the current and
 * previous positions, tell fragments about switch-out/switch-in and slide completion, and start an
 * auto refresh at the first page or an auto load-more near the end. List changes come back through
 * the LiveData observers registered in observeLiveData and are applied to the adapter, after which
 * the pager is moved back to the video that was showing. A top layer can be shown during
 * auto-advance to swallow taps, and a delayed task hides it again after two seconds. The data
 * callbacks dereference mAdapter, which exists only after setViewModel, and EventBus registration
 * is tied to window attach and detach.
 */
package com.alibaba.android.uc.business.bailing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewpager2ex.widget.ViewPager2;

import com.alibaba.android.uc.business.bailing.adapter.TinyVideoFragmentStateAdapter;
import com.alibaba.android.uc.business.bailing.agua.TinyVideoAguaManager;
import com.alibaba.android.uc.business.bailing.bean.VideoData;
import com.alibaba.android.uc.business.bailing.util.ImmersiveLogger;
import com.alibaba.android.uc.business.bailing.widget.MaterialHeader;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.calteno.mvvm.livedata.pojo.Event;
import com.calteno.mvvm.livedata.pojo.RvItemEvent;
import com.calteno.mvvm.livedata.pojo.Status;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.tips.IPullToRefreshTipsGenerator;
import com.calteno.open.framework.ui.widget.SmartRefreshCustomFooter;
import com.calteno.open.service.module.services.subscribe.SubscribeInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseListTipsGenerator;
import unnamed.CollectionUtils;
import unnamed.DimenResIds;
import unnamed.ColorResources;
import unnamed.DisplayUtils;
import unnamed.LayoutIds;
import unnamed.Logger;
import unnamed.StatusBarUtils;
import unnamed.SubscribeGroup;
import unnamed.VideoPlayUtils;
import unnamed.ViewIds;

public class STImmersiveWindow extends ImmersiveWindowContract.AbstractImmersiveWindow {
    /**
     * Shared by every method below: when AndroidInstantRuntime.support accepts this field and the
     * method's string key, the receiver and arguments are passed to ipc$dispatch, its result is
     * returned, and the local body is skipped.
     */
    private static transient IpChange $ipChange;
    private static final String TAG = "Window";
    /**
     * Wraps the pager and supplies pull-to-refresh and pull-up load-more; its refresh switch is
     * flipped per page by checkToAutoRefresh so the header can only appear on the first item.
     */
    @NonNull
    public SmartRefreshLayout mRefreshLayout;
    public MaterialHeader mRefreshHeader;
    public SmartRefreshCustomFooter mRefreshFooter;
    /**
     * Created in setViewModel and null before that; several methods below guard against null,
     * others assume it exists.
     */
    private TinyVideoFragmentStateAdapter mAdapter;
    private ViewPager2 mViewPager2;
    /**
     * Index of the page last reported by onPageSelected, or the clamped start page from
     * updateViewPagerToInitialPos; used as the adapter index for replay, auto-advance and slide
     * callbacks.
     */
    private int mCurrentPosition = 0;
    /**
     * Starts at -1 so the range check in onPageScrollStateChanged skips the slide-out callback
     * when no earlier page exists.
     */
    private int mPrevPosition = -1;
    //保存当前的播放视频
    private VideoData mCurrentVideoData;
    /**
     * Only the first onPageSelected triggers the nearby-video preload; the flag is cleared there.
     */
    private boolean mIsFirstEnter = true;
    /**
     * True while a load-more was started by code rather than by a pull gesture; loadMore disables
     * the footer while such a request runs, and APPEND_LIST clears the flag.
     */
    private boolean mIsAutoLoading;
    /**
     * Set in onPageSelected when the page actually changed and consumed at the next IDLE scroll
     * state, so slide-complete callbacks fire once per completed switch.
     */
    private boolean mSwitchHappened;
    /**
     * 顶层拦截点击事件的布局
     */
    @NonNull
    private View mTopLayer;
    /**
     * Last seen orientation; onConfigurationChanged acts only when the new value differs from it.
     */
    private int mScreenOrientation;
    @Nullable
    private Runnable mSafeCloseTopLayerTask; // 防止topLayer一直可点击导致的操作异常
    /**
     * Pending jump posted by the ADD_LIST branch; kept so setCurrentItem can cancel it and a later
     * explicit jump is not overridden when the stale runnable runs.
     */
    @Nullable
    private Runnable mSetCurrentRunnable;

    /**
     * Views are inflated right away, but the adapter does not exist until setViewModel is called.
     */
    public STImmersiveWindow(final Context context) {
        super(context);
        setupContent();
        mScreenOrientation = context.getResources().getConfiguration().orientation;
    }

    /**
     * 防止topLayer常驻导致用户无法和界面中的点赞、评论、分享...控件交互
     */
    private void addSafeCloseTopLayerTask() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6999")) {
            change.ipc$dispatch("6999", new Object[]{this});
            return;
        }
        // Any earlier pending task is removed first, so at most one timer runs and each call
        // restarts the window: a call at 0 s and another at 1.5 s hide the layer at 3.5 s, not 2
        // s. Exceptions are reported through AssertUtil.reportFatal instead of propagating.
        try {
            removeSafeCloseTopLayerTask();
            mSafeCloseTopLayerTask = () -> {
                final IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "8416")) {
                    change1.ipc$dispatch("8416", new Object[]{this});
                    return;
                }
                setTopLayerClickable(false);
            };
            postDelayed(mSafeCloseTopLayerTask, 2 * 1000);
        } catch (Exception e) {
            AssertUtil.reportFatal(e);
        }

    }

    /**
     * Called from onPageSelected only when moving to a higher index.
     */
    private void checkToAutoLoadMore(int position) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7134")) {
            change.ipc$dispatch("7134", new Object[]{this, position});
            return;
        }

        // Fires when the selected page is the second to last: with 10 items, reaching position 8
        // starts a load. mIsAutoLoading is set before loadMore so that method can disable the
        // footer while the request runs; nothing happens if the view model disallows load-more or
        // a request is already in flight.
        int itemCount = mAdapter == null ? 0 : mAdapter.getItemCount();
        if (itemCount > 1 && position == itemCount - 2) {
            if (mViewModel.enableLoadMore() && !mViewModel.isRequesting()) {
                ImmersiveLogger.i(TAG, "checkToAutoLoadMore, pos=" + position + ",itemCount=" + itemCount + ", fire loadMore!!");
                mIsAutoLoading = true;
                loadMore();
                return;
            }
        }
        ImmersiveLogger.d(TAG, "checkToAutoLoadMore, pos=" + position + ",itemCount=" + itemCount + ", skip!!");
    }

    /**
     * Called from onPageSelected only when moving to a lower index.
     */
    private void checkToAutoRefresh(int position) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7210")) {
            change.ipc$dispatch("7210", new Object[]{this, position});
            return;
        }

        // An automatic refresh needs all three view-model permissions plus no running request, and
        // only on reaching position 0.
        if (position == 0 && mViewModel.enableRefresh() && mViewModel.isAutoRefresh() && !mViewModel.isRequesting()) {
            ImmersiveLogger.i(TAG, "checkToAutoRefresh, pos=" + position + ", fire refresh!!");
            refresh();
        } else {
            ImmersiveLogger.d(TAG, "checkToAutoRefresh, pos=" + position + ", skip!!");
        }

        // 下拉刷新效果只在用户划到第一条时才展示
        if (position == 0) {
            mRefreshLayout.setEnableRefresh(mViewModel.enableRefresh());
        } else {
            mRefreshLayout.setEnableRefresh(false);
        }
    }

    @Nullable
    private TinyVideoFragment getCurrentFragment() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7491")) {
            return (TinyVideoFragment) change.ipc$dispatch("7491", new Object[]{this});
        }

        return mViewPager2 == null ? null : getFragment(mViewPager2.getCurrentItem());
    }

    @Nullable
    private TinyVideoFragment getFragment(int position) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7788")) {
            return (TinyVideoFragment) change.ipc$dispatch("7788", new Object[]{this, position});
        }

        if (mAdapter == null) {
            return null;
        }
        Fragment fragment = mAdapter.getFragment(position);
        return fragment instanceof TinyVideoFragment ? (TinyVideoFragment) fragment : null;
    }

    @Nullable
    private VideoData.Banner getVideoBanner(@NonNull List<VideoData> videoData, String id) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7882")) {
            return (VideoData.Banner) change.ipc$dispatch("7882", new Object[]{this, videoData, id});
        }

        // Linear scan returning the banner of the first item whose id matches; TextUtils.equals
        // also treats two null ids as equal. Returns null when nothing matches, which clears the
        // banner at the call site.
        for (VideoData data : videoData) {
            if (TextUtils.equals(data.id, id)) {
                return data.banner;
            }
        }
        return null;
    }

    private void initView(Context context) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8310")) {
            change.ipc$dispatch("8310", new Object[]{this, context});
            return;
        }

        ImmersiveLogger.d(TAG, "initView");
        // Inflated without a parent and then added with MATCH_PARENT params so the layout fills
        // this window.
        View rootView = LayoutInflater.from(context).inflate(LayoutIds.layout_immersive_window, null);
        addView(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        mRefreshLayout = rootView.findViewById(ViewIds.sr_refresh);
        // Header height = status bar height (only if shown) + title bar height − the refresh
        // vertical offset, floored at 10 dp. Example: 72 px status bar, 144 px title bar and 48 px
        // offset give 168 px. The compound += on an int truncates the float dimension difference.
        int refreshOffset = 0;
        if (StatusBarUtils.isStatusBarShown(getContext())) {
            refreshOffset += DisplayUtils.getStatusBarHeight();
        }
        // 刷新位置在状态栏下方
        refreshOffset += getResources().getDimension(DimenResIds.titlebar_default_height) - getResources().getDimension(DimenResIds.smart_refresh_component_vertical_offset);
        refreshOffset = Math.max(DisplayUtils.dpToPx(10.0F), refreshOffset);
        mRefreshLayout.setHeaderHeightPx(refreshOffset);
        mRefreshHeader = rootView.findViewById(ViewIds.immersive_refresh_header);

        mRefreshFooter = rootView.findViewById(ViewIds.immersive_refresh_footer);
        // White loading indicator in the footer.
        mRefreshFooter.setLoadingColor(ColorResources.common_white_color);

        mTopLayer = rootView.findViewById(ViewIds.v_top_layer);
        mViewPager2 = rootView.findViewById(ViewIds.rv_video_list);
        mViewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // Forwards scroll-state and selection events to this window's own handlers; onPageScrolled
        // only logs.
        mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onPageScrollStateChanged(int state) {
                final IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "6170")) {
                    change.ipc$dispatch("6170", new Object[]{this, state});
                    return;
                }

                super.onPageScrollStateChanged(state);
                STImmersiveWindow.this.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                final IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "6250")) {
                    change.ipc$dispatch("6250", new Object[]{this, position, positionOffset, positionOffsetPixels});
                    return;
                }

                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                Logger.info(TAG, "onPageScrolled --> position:" + position + ", positionOffset:" + positionOffset + ", positionOffsetPixels:" + positionOffsetPixels + ", state:" + mViewPager2.getScrollState());
            }

            @Override
            public void onPageSelected(int position) {
                final IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "6333")) {
                    change.ipc$dispatch("6333", new Object[]{this, position});
                    return;
                }

                super.onPageSelected(position);
                STImmersiveWindow.this.onPageSelected(position);
            }
        });
        // Turning off state saving stops the pager from restoring a saved position on recreation
        // unless the manager allows it.
        if (!TinyVideoAguaManager.getInstance().canRestoreViewPager2()) {
            mViewPager2.setSaveEnabled(false);
        }
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                final IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "6506")) {
                    change.ipc$dispatch("6506", new Object[]{this, refreshLayout});
                    return;
                }


                // If the initial load ended in FAILURE, a pull-up retries the initial load instead
                // of paging further.
                LiveData mInitialLiveEvent = mViewModel.mInitialLiveEvent;
                if (mInitialLiveEvent != null && ((Event) mInitialLiveEvent.getValue()).peekContent() != null) {
                    if (STImmersiveWindow.this.mViewModel.mInitialLiveEvent.getValue().peekContent().status == Status.FAILURE) {
                        ImmersiveLogger.d(TAG, "manual onLoadMore trigger loadInitial.");
                        STImmersiveWindow.this.mViewModel.loadInitial();
                        return;
                    }
                }

                ImmersiveLogger.d(TAG, "manual onLoadMore");
                // When load-more is not allowed, the footer is finished in the no-more-data state
                // so the pull ends.
                if (STImmersiveWindow.this.mViewModel.enableLoadMore()) {
                    STImmersiveWindow.this.loadMore();
                } else {
                    STImmersiveWindow.this.mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                final IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "6669")) {
                    change.ipc$dispatch("6669", new Object[]{this, refreshLayout});
                    return;
                }

                ImmersiveLogger.d(TAG, "manual refresh");
                refresh();
            }
        });

        // Set after header and footer are found, so both receive the default tips generator.
        setRefreshTipsGenerator(new BaseListTipsGenerator());
    }

    private boolean loadMore() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8815")) {
            return (Boolean) change.ipc$dispatch("8815", new Object[]{this});
        }

        // The view model's return value is passed through unchanged.
        boolean loadMore = mViewModel.loadMore();
        // Only for an auto-triggered load whose request actually started: the footer is disabled
        // so a user pull cannot start a second load; hideLoadMoreLayout enables it again.
        if (mIsAutoLoading && mViewModel.isRequesting()) {
            mRefreshLayout.setEnableLoadMore(false);
        }
        return loadMore;
    }

    private int locateCurrentVideoIndex() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8823")) {
            return (Integer) change.ipc$dispatch("8823", new Object[]{this});
        }

        // -1 when no page has been selected yet; otherwise the view model's lookup by id. Every
        // caller here maps -1 to position 0.
        return mCurrentVideoData != null ? mViewModel.findVideoDataById(mCurrentVideoData.id) : -1;
    }

    private void notifyDataInserted(int position, int itemCount) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8973")) {
            change.ipc$dispatch("8973", new Object[]{this, position, itemCount});
            return;
        }

        // The view model is told the current position before the adapter syncs and inserts; used
        // for ADD_LIST when the counts agree.
        mViewModel.onDataListUpdate(getContext(), mCurrentPosition);
        mAdapter.syncDataAndNotifyInsert(position, itemCount);
    }

    private void onSlideFragmentComplete(int type, int position) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10077")) {
            change.ipc$dispatch("10077", new Object[]{this, type, position});
            return;
        }

        // Type codes follow onPageScrollStateChanged: 2 for slide-out, 1 for slide-in. Does
        // nothing if the adapter has no fragment at that position.
        ITinyVideoFragment fragment = (ITinyVideoFragment) mAdapter.getFragment(position);
        if (fragment != null) {
            fragment.onSlideFragmentComplete(type);
        }
    }

    private void onSwitchFragment(int type, int position) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10271")) {
            change.ipc$dispatch("10271", new Object[]{this, type, position});
            return;
        }

        // Type 2 means leaving the page, 1 entering it, per onSwitchPage.
        ITinyVideoFragment fragment = (ITinyVideoFragment) mAdapter.getFragment(position);
        if (fragment != null) {
            fragment.onSwitchFragment(type);
        }
    }

    /**
     * 切换页面回调
     *
     * @param fromPos from position
     * @param toPos   to  position
     */
    private void onSwitchPage(int fromPos, int toPos) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10411")) {
            change.ipc$dispatch("10411", new Object[]{this, fromPos, toPos});
            return;
        }

        // 2: 切出旧页面，1: 切入新页面
        if (fromPos != toPos) {
            onSwitchFragment(2, fromPos);
        }

        // If the target fragment is not created yet, for example right after the adapter is set,
        // the switch-in is posted to run after pending layout work; the posted call still does
        // nothing if the fragment is still absent.
        if (mAdapter.getFragment(toPos) != null) {
            onSwitchFragment(1, toPos);
        } else {
            post(() -> {
                final IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "8707")) {
                    change1.ipc$dispatch("8707", new Object[]{this, toPos});
                    return;
                }

                onSwitchFragment(1, toPos);
            });
        }
    }

    /**
     * 滚动停止后检查当前页的位置，有偏差时通过fakeDrag进行调整
     *
     * @param position 当前页位置
     */
    @SuppressLint("DefaultLocale")
    private void postToCheckPosition(int position) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10491")) {
            change.ipc$dispatch("10491", new Object[]{this, position});
            return;
        }

        // Posted so the check runs after the current layout pass.
        post(() -> {
            final IpChange change1 = $ipChange;
            if (AndroidInstantRuntime.support(change1, "8720")) {
                change1.ipc$dispatch("8720", new Object[]{this, position});
                return;
            }

            // Dropped if the pager has moved to another page since the check was scheduled.
            if (position != mViewPager2.getCurrentItem()) {
                return;
            }
            // Only when the pager is idle and TinyVideoAguaManager enables this check.
            if ((mViewPager2.getScrollState() == ViewPager2.SCROLL_STATE_IDLE) && TinyVideoAguaManager.getInstance().checkCurrentPosY()) {
                try {
                    int[] locationViewer = new int[2];
                    mViewPager2.getLocationInWindow(locationViewer);
                    // viewPager2 distY
                    if (locationViewer[1] != 0) {
                        return;
                    }

                    ITinyVideoFragment fragment = (ITinyVideoFragment) mAdapter.getFragment(position);
                    if (fragment != null) {
                        // fragment.view distY
                        ((Fragment) fragment).getView().getLocationInWindow(locationViewer);
                        Logger.debug(TAG, "check current page location Y:" + locationViewer[1]);
                        // An aligned page sits at y 0. A page resting at y 35 is moved by a fake
                        // drag of -35 px, shifting content up 35 px into alignment.
                        if (locationViewer[1] != 0) {
                            ImmersiveLogger.d(TAG, String.format("当前View %d滚动结束后位置有偏差:%d,执行调整兜底逻辑", position, locationViewer[1]));
                            mViewPager2.beginFakeDrag();
                            mViewPager2.fakeDragBy(-locationViewer[1]);
                            mViewPager2.endFakeDrag();
                        }
                    }
                } catch (Throwable ignore) {
                }
            }
        });
    }

    private void refresh() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10564")) {
            change.ipc$dispatch("10564", new Object[]{this});
            return;
        }

        // Fired from the pull gesture and from checkToAutoRefresh; completion returns through
        // mRefreshStateLiveEvent to hideRefreshLayout.
        mViewModel.refresh();
    }

    private void removeSafeCloseTopLayerTask() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10710")) {
            change.ipc$dispatch("10710", new Object[]{this});
            return;
        }

        // Cleared after removal so a later call does not cancel an outdated reference.
        if (mSafeCloseTopLayerTask != null) {
            removeCallbacks(mSafeCloseTopLayerTask);
            mSafeCloseTopLayerTask = null;
        }
    }

    private void setCurrentItem(int position, boolean smoothScroll) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11081")) {
            change.ipc$dispatch("11081", new Object[]{this, position, smoothScroll});
            return;
        }

        // Cancels any pending ADD_LIST jump first so it cannot run after and override this one.
        if (mSetCurrentRunnable != null) {
            removeCallbacks(mSetCurrentRunnable);
            mSetCurrentRunnable = null;
        }
        mViewPager2.setCurrentItem(position, smoothScroll);
    }

    private void setupContent() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11496")) {
            change.ipc$dispatch("11496", new Object[]{this});
            return;
        }

        // Runs in the constructor, before any view model or adapter exists.
        initView(getContext());
    }

    private void updateViewPagerToInitialPos() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11934")) {
            change.ipc$dispatch("11934", new Object[]{this});
            return;
        }

        // Out-of-range start positions fall back to 0: initialPos 5 with 3 items, or -1, both
        // select page 0. Does nothing while the adapter is absent.
        int initialPos = mViewModel.initialPos();
        if (mAdapter != null) {
            if (initialPos >= 0 && initialPos < mAdapter.getItemCount()) {
                // Assigned before the jump, so if the pager then reports this page as selected,
                // onPageSelected sees no position change: slide direction 0 and mSwitchHappened
                // false.
                mCurrentPosition = initialPos;
            } else {
                mCurrentPosition = 0;
            }
            setCurrentItem(mCurrentPosition, false);
        }
    }

    public void bindVideoViewIfNeed() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7101")) {
            change.ipc$dispatch("7101", new Object[]{this});
            return;
        }

        // No-op when the current page has no created fragment.
        ITinyVideoFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.bindVideoViewIfNeed();
        }
    }

    public void enableRefreshByViewModel() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7323")) {
            change.ipc$dispatch("7323", new Object[]{this});
            return;
        }
        // Unlike checkToAutoRefresh, this ignores the current page and applies the view model's
        // setting directly.
        if (mRefreshLayout != null && mViewModel != null)
            mRefreshLayout.setEnableRefresh(mViewModel.enableRefresh());
    }

    @Nullable
    public Rect getCurrentPageCoverRectInWindow() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7506")) {
            return (Rect) change.ipc$dispatch("7506", new Object[]{this});
        }

        // Null when the current page has no created fragment.
        TinyVideoFragment fragment = getCurrentFragment();
        if (fragment != null) {
            return fragment.getCoverRectInWindow();
        }
        return null;
    }

    public VideoData getCurrentVideoData() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7602")) {
            return (VideoData) change.ipc$dispatch("7602", new Object[]{this});
        }

        return mCurrentVideoData;
    }

    public void hideLoadMore(boolean isSuccess) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7893")) {
            change.ipc$dispatch("7893", new Object[]{this, isSuccess});
            return;
        }

        // Ends an active load-more without the no-more-data state.
        hideLoadMore(isSuccess, false);
    }

    public void hideLoadMoreLayout(@NonNull ImmersiveVideoViewModel.LoadingResult result) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8188")) {
            change.ipc$dispatch("8188", new Object[]{this, result});
            return;
        }

        // Load-more is re-enabled first, undoing the disable done by loadMore during auto loading.
        ImmersiveLogger.d(TAG, "loadMore..finishLoadMore." + (result.isSuccess() ? "success" : "failed"));
        mRefreshLayout.setEnableLoadMore(true);
        // Result codes: success finishes at once, 1 finishes as failed, 2 marks no more data and
        // finishes with that state; any other value is reported through AssertUtil.
        if (result.isSuccess()) {
            mRefreshLayout.finishLoadMore(0);
        } else if (result.result == 1) {
            mRefreshLayout.finishLoadMore(false);
        } else if (result.result == 2) {
            // 标记列表无更多数据
            mRefreshLayout.setNoMoreData(true);
            mRefreshLayout.finishLoadMore(0, true, true);
        } else {
            AssertUtil.failWith("result:" + result.result);
        }
    }

    public void hideRefreshLayout(@NonNull ImmersiveVideoViewModel.LoadingResult result) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8223")) {
            change.ipc$dispatch("8223", new Object[]{this, result});
            return;
        }

        // Only a running refresh is finished; result 0 counts as success.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh(result.result == 0);
        }
    }

    public boolean isViewPagerInIdleState() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8382")) {
            return (Boolean) change.ipc$dispatch("8382", new Object[]{this});
        }

        // Used by callers to check that no drag or settle is in progress.
        return mViewPager2.getScrollState() == ViewPager2.SCROLL_STATE_IDLE;
    }

    public void notifyDataSetChanged() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9196")) {
            change.ipc$dispatch("9196", new Object[]{this});
            return;
        }

        // The view model gets the current position before the adapter resyncs its whole list.
        mViewModel.onDataListUpdate(getContext(), mCurrentPosition);
        mAdapter.syncDataAndNotifyChanged();
    }

    public boolean notifyLoadingChanged(boolean isLoading) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9259")) {
            return (Boolean) change.ipc$dispatch("9259", new Object[]{this, isLoading});
        }

        // Returns whether a current fragment existed to receive the loading state.
        ITinyVideoFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.notifyLoadingChanged(isLoading);
        }
        return fragment != null;
    }

    @Override
    public void observeLiveData(LifecycleOwner lifecycleOwner) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9386")) {
            change.ipc$dispatch("9386", new Object[]{this, lifecycleOwner});
            return;
        }

        // All three observers are bound to the given owner's lifecycle.
        mViewModel.mRvLiveEvent.observe(lifecycleOwner, new Observer<RvItemEvent<VideoData>>() {
            private static transient IpChange $ipChange;

            @Override
            public void onChanged(RvItemEvent<VideoData> videoDataRvItemEvent) {
                final IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "6838")) {
                    change.ipc$dispatch("6838", new Object[]{this, videoDataRvItemEvent});
                    return;
                }

                ImmersiveLogger.d(TAG, "list changed, size:" + videoDataRvItemEvent.dataList.size());
                switch (videoDataRvItemEvent.eventType) {
                    case ADD_LIST:
                        // refresh 的时候会触发 这个事件
                        if (videoDataRvItemEvent.dataList != null) {
                            int insertPos = videoDataRvItemEvent.pos;
                            AssertUtil.assertTrue(insertPos == 0);
                            ImmersiveLogger.d(TAG, "refresh..ADD_LIST..insertPos=" + insertPos);

                            // The event is applied as an insert only when the counts agree.
                            // Example: adapter 10 items, event count 3, view model 12 gives 12 <
                            // 13, so the whole list is rebuilt; with view model 13 it is a plain
                            // insert at 0.
                            if (mViewModel.getItemCount() < mAdapter.getItemCount() + videoDataRvItemEvent.count) {
                                // After a rebuild the pager jumps back to where the showing video
                                // now sits, or to 0 if it is gone.
                                int toPos = locateCurrentVideoIndex();
                                toPos = toPos == -1 ? 0 : toPos;
                                notifyDataSetChanged();
                                int finalToPos = toPos;
                                // Posted so the jump runs after the adapter update; stored so a
                                // setCurrentItem call before it runs cancels it, and it clears the
                                // field itself when done.
                                mSetCurrentRunnable = () -> {
                                    final IpChange change1 = $ipChange;
                                    if (AndroidInstantRuntime.support(change1, "6810")) {
                                        change1.ipc$dispatch("6810", new Object[]{this, finalToPos});
                                        return;
                                    }

                                    ImmersiveLogger.d(TAG, "refresh..ADD_LIST..notifyDataSetChanged and setCurrentItemTo:" + finalToPos);
                                    mViewPager2.setCurrentItem(finalToPos, false);
                                    mSetCurrentRunnable = null;
                                };
                                post(mSetCurrentRunnable);
                                return;
                            }

                            ImmersiveLogger.d(TAG, "refresh..ADD_LIST..notifyInsert");
                            notifyDataInserted(videoDataRvItemEvent.pos, videoDataRvItemEvent.count);
                        }
                        break;
                    case APPEND_LIST:
                        // After a load-more the list is rebuilt, and the pager is moved without
                        // animation to the showing video's new index, or 0.
                        int toPos = locateCurrentVideoIndex();
                        if (toPos == -1) {
                            toPos = 0;
                        }
                        ImmersiveLogger.d(TAG, "loadMore..APPEND_LIST..setCurrentItemTo:" + toPos);
                        notifyDataSetChanged();

                        if (mIsAutoLoading) {
                            mIsAutoLoading = false;
                        }
                        int finalToPos = toPos;
                        setCurrentItem(finalToPos, false);
                        break;
                    case REPLACE_LIST:
                        if (videoDataRvItemEvent.dataList != null) {
                            ImmersiveLogger.d(TAG, "refresh..REPLACE_LIST.");
                            // The whole list is rebuilt, then the old page gets a switch-out and
                            // page 0 a switch-in; mCurrentPosition itself is not changed here.
                            notifyDataSetChanged();
                            // view下标 从0开始
                            onSwitchPage(STImmersiveWindow.this.mCurrentPosition, 0);
                        }
                        break;
                    case UPDATE_LIST:
                        if (videoDataRvItemEvent.dataList != null) {
                            ImmersiveLogger.d(TAG, "refresh..UPDATE_LIST.");
                            // Every adapter item's banner is replaced by the banner of the event
                            // item with the same id, or null if none matches, and its fragment is
                            // refreshed if created.
                            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                                VideoData videoData = mAdapter.getItem(i);
                                if (videoData != null) {
                                    videoData.banner = getVideoBanner(videoDataRvItemEvent.dataList, videoData.id);
                                    updateBanner(i, videoData);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Each refresh result finishes the header animation.
        mViewModel.mRefreshStateLiveEvent.observe(lifecycleOwner, event -> {
            final IpChange change1 = $ipChange;
            if (AndroidInstantRuntime.support(change1, "8490")) {
                change1.ipc$dispatch("8490", new Object[]{this, event});
                return;
            }

            ImmersiveLogger.d(TAG, "refresh state.." + event.peekContent());
            hideRefreshLayout(event.peekContent());
        });
        // Each load-more result finishes the footer through hideLoadMoreLayout.
        mViewModel.mLoadMoreStateLiveEvent.observe(lifecycleOwner, event -> {
            final IpChange change1 = $ipChange;
            if (AndroidInstantRuntime.support(change1, "8595")) {
                change1.ipc$dispatch("8595", new Object[]{this, event});
                return;
            }

            ImmersiveLogger.d(TAG, "loadMore..finishLoadMore." + event.peekContent());
            hideLoadMoreLayout(event.peekContent());
        });
    }

    public void onAutoPlayNextVideo(@Nullable String matchVideoId) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9527")) {
            change.ipc$dispatch("9527", new Object[]{this, matchVideoId});
            return;
        }

        // Acts only if the finished video's id matches the item at mCurrentPosition, so a callback
        // for any other video is ignored.
        if (mCurrentPosition >= 0 && mAdapter != null && mCurrentPosition < mAdapter.getItemCount()) {
            VideoData videoData = mAdapter.getItem(mCurrentPosition);
            if (videoData == null) {
                return;
            }

            if (!TextUtils.equals(matchVideoId, videoData.id)) {
                return;
            }

            // With 5 items, position 3 scrolls smoothly to 4, while position 4 replays instead.
            // The top layer is shown before the scroll so taps on the page controls are swallowed
            // until the scroll settles or the two-second timer ends.
            if (mCurrentPosition < mAdapter.getItemCount() - 1) {
                ImmersiveLogger.d(TAG, "onAutoPlayNextVideo: mCurrentPosition=" + mCurrentPosition + " ViewPager2.CurrentItem=" + mViewPager2.getCurrentItem() + " mAdapter.itemCount=" + mAdapter.getItemCount());
                setTopLayerClickable(true);
                // 当还未到达最后一项时，自动播放下一个
                setCurrentItem(mCurrentPosition + 1, true);
            } else if (mCurrentPosition == mAdapter.getItemCount() - 1) {
                ImmersiveLogger.d(TAG, "onAutoPlayNextVideo: mCurrentPosition=" + mCurrentPosition + " is last one, skip playing next one.");
                replayVideoIfNeed();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9616")) {
            change.ipc$dispatch("9616", new Object[]{this, newConfig});
            return;
        }

        super.onConfigurationChanged(newConfig);
        // The window is visible only in portrait and hidden in every other orientation, and it
        // changes only when the orientation value actually differs from the stored one.
        boolean configured = mScreenOrientation != newConfig.orientation;
        mScreenOrientation = newConfig.orientation;

        if (configured) {
            if (mScreenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                setVisibility(View.VISIBLE);
                ImmersiveLogger.i(TAG, "orientation changed, set visible");
            } else {
                setVisibility(View.GONE);
                ImmersiveLogger.i(TAG, "orientation changed, set gone");
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9692")) {
            change.ipc$dispatch("9692", new Object[]{this});
            return;
        }

        // Pairs with the registration in onWindowAttach; the pending top-layer task is cancelled
        // so it does not run on a detached view.
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        removeSafeCloseTopLayerTask();
    }

    @Override
    public void onInitialData(List<VideoData> videoDataList) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9785")) {
            change.ipc$dispatch("9785", new Object[]{this, videoDataList});
            return;
        }

        ImmersiveLogger.d(TAG, "onInitialData..." + "size:" + videoDataList.size());
        // Any active load-more is finished as a success first.
        hideLoadMore(true);

        // On first data the adapter is attached, synced and moved to the start page; later calls
        // resync and push fresh data into the page at mCurrentPosition.
        if (mViewPager2.getAdapter() == null) {
            mViewPager2.setAdapter(mAdapter);
            notifyDataSetChanged();
            updateViewPagerToInitialPos();
        } else {
            notifyDataSetChanged();
            VideoData videoData = mAdapter.getItem(mCurrentPosition);
            if (videoData != null) {
                updateVideoData(mCurrentPosition, videoData);
            }
        }

        mRefreshLayout.setEnableRefresh(mViewModel.enableRefresh());
        // A single item with load-more allowed starts an auto load-more right away so a next page
        // exists; otherwise no-more-data is set when the list is empty or load-more is disallowed,
        // and cleared otherwise.
        if (videoDataList.size() == 1 && mViewModel.enableLoadMore()) {
            mIsAutoLoading = true;
            ImmersiveLogger.d(TAG, "on InitialData loadMore");
            loadMore();
        } else {
            mRefreshLayout.setNoMoreData(videoDataList.size() <= 0 || !mViewModel.enableLoadMore());
        }
    }

    public void onPageScrollStateChanged(int state) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9852")) {
            change.ipc$dispatch("9852", new Object[]{this, state});
            return;
        }

        // At IDLE the tap-swallowing top layer is always hidden, ending any shield set by
        // auto-advance.
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            ImmersiveLogger.d(TAG, "onPageScrollStateChanged --> IDLE, curPos:" + mViewPager2.getCurrentItem());
            /**
             * 预防topLayer一直可点击导致的异常问题
             */
            setTopLayerClickable(false);

            // 2: SLIDE_OUT，1: SLIDE_IN
            if (mSwitchHappened && mPrevPosition != mCurrentPosition) {
                mSwitchHappened = false;
                if (mPrevPosition >= 0 && mPrevPosition < mAdapter.getItemCount()) {
                    ImmersiveLogger.d(TAG, "onSlideFragmentComplete SLIDE_OUT, pos:" + mPrevPosition);
                    onSlideFragmentComplete(2, mPrevPosition);
                }
                if (mCurrentPosition >= 0 && mCurrentPosition < mAdapter.getItemCount()) {
                    ImmersiveLogger.d(TAG, "onSlideFragmentComplete SLIDE_IN, pos:" + mCurrentPosition);
                    onSlideFragmentComplete(1, mCurrentPosition);
                }
            }

            // Every IDLE state schedules the alignment check for the page the pager rests on.
            postToCheckPosition(mViewPager2.getCurrentItem());
        }
    }

    public void onPageSelected(int currentPage) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9928")) {
            change.ipc$dispatch("9928", new Object[]{this, currentPage});
            return;
        }

        VideoData videoData = mAdapter.getItem(currentPage);
        String log = "onPageSelected:" + currentPage;
        if (videoData != null) {
            log += ", " + videoData.toSimpleString();
        }
        ImmersiveLogger.d(TAG, log);

        // Order matters: the previous position is captured and onSwitchPage runs before
        // mCurrentPosition is overwritten, and the comparisons below still use the old value.
        mPrevPosition = mCurrentPosition;
        mCurrentVideoData = videoData;
        onSwitchPage(mPrevPosition, currentPage);

        // Moving from 4 to 5 sets direction 1 and runs checkToAutoLoadMore(5), which with 7 items
        // starts a load; moving to a lower index sets -1 and checks auto refresh.
        if (mCurrentPosition > currentPage) {
            mViewModel.setSlideDirection(-1);
            checkToAutoRefresh(currentPage);
        } else if (mCurrentPosition < currentPage) {
            mViewModel.setSlideDirection(1);
            checkToAutoLoadMore(currentPage);
        } else {
            mViewModel.setSlideDirection(0);
        }
        mCurrentPosition = currentPage;
        // Consumed at the next IDLE state by onPageScrollStateChanged.
        mSwitchHappened = mCurrentPosition != mPrevPosition;

        // 进入页面时预加载附近的视频
        if (mIsFirstEnter) {
            mIsFirstEnter = false;
            mViewModel.preloadNearbyVideoWhenEnter(currentPage);
        }
    }

    public void onPlaceholder(List<VideoData> videoDataList) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10004")) {
            change.ipc$dispatch("10004", new Object[]{this, videoDataList});
            return;
        }

        ImmersiveLogger.d(TAG, "onPlaceholder..." + "size:" + videoDataList.size());
        // An empty list leaves the pager untouched.
        if (CollectionUtils.isCollectionEmpty(videoDataList)) {
            return;
        }
        // The adapter is attached only once; later placeholder lists resync and jump to the start
        // page again.
        if (mViewPager2.getAdapter() == null) {
            mViewPager2.setAdapter(mAdapter);
        }
        notifyDataSetChanged();
        updateViewPagerToInitialPos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeStateChangedEvent(SubscribeGroup subscribeGroup) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10201")) {
            change.ipc$dispatch("10201", new Object[]{this, subscribeGroup});
            return;
        }

        // For each subscribe info, every item with the same non-empty wmId gets its follow state
        // updated when it differs. Only created fragments other than the current page are
        // notified, so the cost is infos × items.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            if (CollectionUtils.isCollectionEmpty(subscribeGroup.subscribeInfos)) {
                return;
            }
            for (SubscribeInfo subscribeInfo : subscribeGroup.subscribeInfos) {
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    VideoData videoData = mAdapter.getItem(i);
                    if (videoData != null && !TextUtils.isEmpty(videoData.wmId) && TextUtils.equals(subscribeInfo.weMediaId, videoData.wmId)) {
                        if (videoData.wmFollowed != subscribeInfo.isFollowed) {
                            videoData.wmFollowed = subscribeInfo.isFollowed;
                            Fragment fragment = mAdapter.getFragment(i);
                            if (i != mCurrentPosition && fragment instanceof TinyVideoFragment) {
                                ((TinyVideoFragment) fragment).onSubscribeStateChanged(videoData.wmFollowed);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onWindowAttach() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10482")) {
            change.ipc$dispatch("10482", new Object[]{this});
            return;
        }

        super.onWindowAttach();
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ImmersiveLogger.d(TAG, "onWindowAttach");
    }

    public void replayVideoIfNeed() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10718")) {
            change.ipc$dispatch("10718", new Object[]{this});
            return;
        }

        // VideoPlayUtils decides from the position and item count whether a replay is needed, and
        // the fragment receives that decision.
        if (mAdapter == null || mCurrentPosition >= mAdapter.getItemCount()) {
            return;
        }

        Fragment fragment = mAdapter.getFragment(mCurrentPosition);
        if (fragment instanceof TinyVideoFragment) {
            boolean needReplay = VideoPlayUtils.needReplay(mCurrentPosition, mAdapter.getItemCount());
            ((TinyVideoFragment) fragment).replayVideoIfNeed(needReplay);
        }
    }

    public void retryLoad() {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10910")) {
            change.ipc$dispatch("10910", new Object[]{this});
            return;
        }

        // Restarts the initial load; the result returns through onInitialData or the load-state
        // LiveData.
        if (mViewModel != null) {
            mViewModel.loadInitial();
        }
    }

    public void setAction(String action) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10978")) {
            change.ipc$dispatch("10978", new Object[]{this, action});
            return;
        }

        // Skipped while the adapter is absent.
        if (mAdapter != null) {
            mAdapter.setAction(action);
        }
    }

    public void setChannelId(String channelId) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10990")) {
            change.ipc$dispatch("10990", new Object[]{this, channelId});
            return;
        }

        // Needs the adapter, so setViewModel must have run first.
        mAdapter.setChannelId(channelId);
    }

    public void setCurrentItemTo(int position, @NonNull VideoData videoData) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11284")) {
            change.ipc$dispatch("11284", new Object[]{this, position, videoData});
            return;
        }

        // Out-of-range positions and the page already shown are ignored; other jumps are made
        // without animation.
        if (position < 0 || position >= mAdapter.getItemCount() || position == mViewPager2.getCurrentItem()) {
            return;
        }

        setCurrentItem(position, false);
    }

    public void setFeedsDetailStat(FeedsDetailStat stat) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11312")) {
            change.ipc$dispatch("11312", new Object[]{this, stat});
            return;
        }

        // Needs the adapter, so setViewModel must have run first.
        mAdapter.setFeedsDetailStat(stat);
    }

    public void setRefreshTipsGenerator(@NonNull IPullToRefreshTipsGenerator generator) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11355")) {
            change.ipc$dispatch("11355", new Object[]{this, generator});
            return;
        }

        // Header and footer are null-checked, so the generator is set only on the views that were
        // found.
        if (mRefreshHeader != null) {
            mRefreshHeader.setTipsGenerator(generator);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.setTipsGenerator(generator);
        }
    }

    public void setTopLayerClickable(boolean clickable) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11424")) {
            change.ipc$dispatch("11424", new Object[]{this, clickable});
            return;
        }

        // A visible layer with a no-op click listener consumes taps so the like, comment and share
        // controls beneath get none; showing it also starts the two-second auto-hide.
        final int visibility = clickable ? View.VISIBLE : View.GONE;
        if (mTopLayer != null) {
            mTopLayer.setVisibility(visibility);
            if (clickable) {
                ImmersiveLogger.d(TAG, "setTopLayerClickable --> 上层吃掉click事件，以便禁止点赞、评论、分享...等控件的点击交互");
                mTopLayer.setOnClickListener(view -> {
                    final IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "8809")) {
                        change1.ipc$dispatch("8809", new Object[]{view});
                        return;
                    }

                    ImmersiveLogger.d(TAG, "setTopLayerClickable --> 上层吃掉click事件了");
                });
                addSafeCloseTopLayerTask();
            } else {
                ImmersiveLogger.d(TAG, "setTopLayerClickable --> 恢复点赞、评论、分享...等控件的点击交互");
                // Hiding removes the listener and cancels the auto-hide timer.
                mTopLayer.setOnClickListener(null);
                removeSafeCloseTopLayerTask();
            }
        }
    }

    @Override
    public void setViewModel(LifecycleOwner owner, ImmersiveVideoViewModel immersiveVideoViewModel) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11436")) {
            change.ipc$dispatch("11436", new Object[]{this, owner, immersiveVideoViewModel});
            return;
        }

        // The adapter is built after super so mViewModel is already set; the cast requires this
        // window's context to be a FragmentActivity.
        super.setViewModel(owner, immersiveVideoViewModel);
        mAdapter = new TinyVideoFragmentStateAdapter((FragmentActivity) getContext(), mViewModel.getModel());
    }

    public void unBindVideoView(boolean restorePlayer) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11568")) {
            change.ipc$dispatch("11568", new Object[]{this, restorePlayer});
            return;
        }

        // No-op when the current page has no created fragment.
        ITinyVideoFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.unBindVideoView(restorePlayer);
        }
    }

    public void updateBanner(int pos, @NonNull VideoData videoData) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11653")) {
            change.ipc$dispatch("11653", new Object[]{this, pos, videoData});
            return;
        }

        // No-op when no fragment is created at that position.
        TinyVideoFragment fragment = getFragment(pos);
        if (fragment != null) {
            fragment.updateBanner(videoData);
        }
    }

    public void updateVideoData(int pos, @NonNull VideoData videoData) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11771")) {
            change.ipc$dispatch("11771", new Object[]{this, pos, videoData});
            return;
        }

        // No-op when no fragment is created at that position.
        TinyVideoFragment fragment = getFragment(pos);
        if (fragment != null) {
            fragment.updateVideoData(videoData);
        }
    }

    public void updateViewPagerToPos(int pos, boolean loadMore) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12059")) {
            change.ipc$dispatch("12059", new Object[]{this, pos, loadMore});
            return;
        }

        // 跳转到指定位置
        setCurrentItem(pos, loadMore);
        VideoData videoData = mAdapter.getItem(pos);
        if (videoData != null) {
            updateVideoData(pos, videoData);
        }
    }

    public void hideLoadMore(boolean isSuccess, boolean hasNoMoreData) {
        final IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8055")) {
            change.ipc$dispatch("8055", new Object[]{this, isSuccess, hasNoMoreData});
            return;
        }

        // Only an active load-more is finished, with no delay.
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadMore(0, isSuccess, hasNoMoreData);
        }
    }
}
