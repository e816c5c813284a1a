/*
 * Hosts a single feed channel: it requests the channel info on creation, shows a loading, offline
 * or error state while waiting, and on success sets the content padding and title bar look before
 * starting the fragment controller. Title bar opacity is held in mCurrentAlpha, which updateView
 * and onAlphaChanged set and updateTitleBarView applies to the background, mask, back icon and
 * title. In overhead mode the content is drawn under a transparent title bar; otherwise it is
 * padded to start below an opaque one. Enter and leave events are posted on the default EventBus
 * around the page's lifetime.
 */
package com.calteno.open.feedsimpl.channel.single;

import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManagerStateHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.feeds.ui.base.list.FeedsListEmptyView;
import com.calteno.open.feeds.ui.common.FeedsListStateView;
import com.calteno.open.feedsimpl.channel.pager.CFeedsListStateView;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.framework.ui.widget.IFixedToolbarContainer;
import com.calteno.open.parallax.ParallaxBack;
import com.calteno.open.seer.annotation.Page;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityUtils;
import unnamed.LeaveSingleChannelPageEvent;
import unnamed.EnterSingleChannelPageEvent;
import unnamed.ColorResources;
import unnamed.DimenResIds;
import unnamed.LayoutResources;
import unnamed.Logger;
import unnamed.ResHelper;
import unnamed.StatusBarUtils;
import unnamed.ViewIds;

@ParallaxBack
@Page(priority = -100)
@Route(path = "/channel/single")
public class SingleChannelActivity extends BaseChannelActivity<SingleChannelViewModel> implements IFixedToolbarContainer,
        ITitleBarHandler, IContentContainerHandler {

    private static final String TAG = SingleChannelActivity.class.getSimpleName();

    private static final int START_COLOR = ResHelper.getColor(ColorResources.common_bt_text_color);
    private static final int END_COLOR = ResHelper.getColor(ColorResources.common_level1_color);
    /**
     * Locale.ROOT keeps the decimal point a '.', so Float.parseFloat can read the text back; 0.456
     * formats to ".46", which parses to 0.46.
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT));

    @NonNull
    private View mTitleBar;
    @Nullable
    private View mTitleBarMask;
    @NonNull
    private FrameLayout mLoadingViewContainer;
    @NonNull
    private FeedsListStateView mFeedsEmptyView;
    @NonNull
    private View mContentContainer;

    private float mCurrentAlpha;
    @Nullable
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;
    private Boolean isStatusTextColorLight;
    @NonNull
    private int[] mLocation = new int[2];

    @Override
    @NonNull
    public Class<SingleChannelViewModel> getVMClass() {
        return SingleChannelViewModel.class;
    }

    @Override
    public int getLayoutResId() {
        return LayoutResources.activity_single_channel;
    }

    @Override
    public View getStatusBarPaddingView() {
        return mTitleBar;
    }

    @Override
    public int getTitleBarHeight() {
        // This is the toolbar's bottom edge in the window, so it includes any offset above the
        // toolbar, not just the toolbar's own height.
        return getToolbarBottomInWindowLocation();
    }

    @Override
    public int getToolBarHeight() {
        return ResHelper.getDimenAsInt(DimenResIds.titlebar_default_height);
    }

    @Override
    public View getToolBarView() {
        return mTitleBar;
    }

    @Override
    public int getToolbarBottomInWindowLocation() {
        mTitleBar.getLocationInWindow(mLocation);
        // Top y plus height gives the bottom edge; a toolbar at y 72 with height 144 yields 216.
        return mLocation[1] + getToolBarView().getHeight();
    }

    @Override
    public int getCurrentContentContainerTopPadding() {
        return mContentContainer.getPaddingTop();
    }

    @Override
    public void initView() {
        super.initView();

        mContentContainer = findViewById(ViewIds.fragment_container);

        mTitleBar = findViewById(ViewIds.titlebar);
        ViewCompat.setBackground(mTitleBar, new ColorDrawable(ResHelper.getColor(ColorResources.common_bg_base_color)));
        // Posted so it runs after layout, when the title bar height is known; by then
        // mTitleBarMask has been looked up below. The mask is resized only when its height
        // differs.
        mTitleBar.post(() -> {
            if (mTitleBarMask != null) {
                final ViewGroup.LayoutParams lp = mTitleBarMask.getLayoutParams();
                if (lp != null && lp.height != mTitleBar.getHeight()) {
                    lp.height = mTitleBar.getHeight();
                    mTitleBarMask.setLayoutParams(lp);
                }
            }
        });
        mTitleBar.setOnClickListener(v -> {
            // 将点击事件消费掉，防止点击穿透
        });
        mTitleBarMask = findViewById(ViewIds.title_bar_mask);

        mLoadingViewContainer = (FrameLayout) findViewById(ViewIds.loading_view_container);
        initLoadingView();
    }

    private void initLoadingView() {
        mFeedsEmptyView = new CFeedsListStateView(this, null, 2);
        mFeedsEmptyView.init(context -> new FeedsListEmptyView(getContext(), null));
        // A click with id 1 puts the view back in its initial state and requests the channel info
        // again.
        mFeedsEmptyView.setOnClickListener((view, id) -> {
            if (id == 1) {
                mFeedsEmptyView.onInit();
                viewModel().loadChannelItemInfo();
            }
        });
        mFeedsEmptyView.onInit();
        // Index 0 places the state view beneath any other children already in the container.
        mLoadingViewContainer.addView(mFeedsEmptyView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initViewModel(@Nullable Bundle savedInstanceState) {
        super.initViewModel(savedInstanceState);

        // Code 2 on failure shows the offline view; any other failure code shows the error view.
        // On success the padding and title bar are set before the container is hidden and the
        // fragments are created.
        viewModel().getChannelInfoReqLiveEvent().observe(this, requestEvent -> {
            switch (requestEvent.status) {
                case LOADING:
                    showLoading();
                    break;
                case FAILURE:
                    if (requestEvent.code == 2) {
                        showOffline();
                    } else {
                        showError();
                    }
                    break;
                case SUCCESS:
                    updateView();
                    hideLoading();
                    initFragmentController();
                    break;
            }
        });
    }

    @Override
    public boolean lightStatusBar() {
        return viewModel().isOverHeadMode();
    }

    private void updateView() {
        // The result can arrive after the activity is gone, and touching its views then is
        // skipped.
        if (ActivityUtils.isActivityDestroyed(this)) {
            return;
        }

        int paddingTop;
        if (!viewModel().isOverHeadMode()) {
            // Without a laid-out toolbar the padding would be computed from a zero height.
            if (getToolBarView().getHeight() <= 0) {
                // The null check keeps repeated calls from registering more than one listener.
                if (mGlobalLayoutListener == null) {
                    ViewTreeObserver observer = getWindow().getDecorView().getViewTreeObserver();
                    if (observer != null && observer.isAlive()) {
                        mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Fires on every layout pass until the toolbar has a height; it
                                // then reruns updateView once and removes itself, also doing
                                // nothing if overhead mode has been turned on meanwhile.
                                if (getToolBarView().getHeight() > 0 && !viewModel().isOverHeadMode()) {
                                    updateView();
                                    ViewTreeObserver observer = getWindow().getDecorView().getViewTreeObserver();
                                    if (observer != null && observer.isAlive()) {
                                        observer.removeOnGlobalLayoutListener(this);
                                    }
                                    mGlobalLayoutListener = null;
                                }
                            }
                        };
                        observer.addOnGlobalLayoutListener(mGlobalLayoutListener);
                    }
                }
                Logger.warn(TAG, "toolBarView height is 0, updateView will be run on global layout callback.");
                return;
            }
            // Content starts below the toolbar, and the title bar is fully opaque.
            paddingTop = getToolbarBottomInWindowLocation();
            mCurrentAlpha = 1.0f;
            StatusBarUtils.setLightStatusBar(this, false);
        } else {
            // Content starts at the top under a fully transparent title bar, with light status bar
            // set.
            paddingTop = 0;
            mCurrentAlpha = 0.0f;
            StatusBarUtils.setLightStatusBar(this, true);
        }
        Logger.debug(TAG, "updateView, paddingTop:" + paddingTop);
        mContentContainer.setPadding(mContentContainer.getPaddingLeft(), paddingTop,
                mContentContainer.getPaddingRight(), mContentContainer.getPaddingBottom());
        updateTitleBarView();
    }

    private void updateTitleBarView() {
        // The format rounds the alpha to two decimals before scaling: 1.0 gives 255, 0.0 gives 0
        // and 0.456 gives 117.
        getToolBarView().getBackground().setAlpha((int) (Float.parseFloat(DECIMAL_FORMAT.format(mCurrentAlpha)) * 255));
        if (mTitleBarMask != null) {
            // The mask fades in the opposite direction to the background, so at alpha 0.3 the mask
            // is at 0.7.
            mTitleBarMask.setAlpha(1 - mCurrentAlpha);
        }

        int color = END_COLOR;
        // START_COLOR is used only in overhead mode while the bar is mostly transparent: at alpha
        // 0.3 START_COLOR, at 0.6 END_COLOR.
        if (viewModel().isOverHeadMode() && mCurrentAlpha < 0.5f) {
            color = START_COLOR;
        }
        mIvBack.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        mTvTitle.setTextColor(color);
    }

    private void showOffline() {
        hideLoading();
        mLoadingViewContainer.setVisibility(View.VISIBLE);
        mFeedsEmptyView.onOffLine();
    }

    private void showError() {
        hideLoading();
        mLoadingViewContainer.setVisibility(View.VISIBLE);
        mFeedsEmptyView.onNetError();
    }

    /**
     * Resets the state view to its initial look, replacing any offline or error view shown before.
     */
    private void showLoading() {
        mLoadingViewContainer.setVisibility(View.VISIBLE);
        mFeedsEmptyView.onInit();
    }

    private void hideLoading() {
        mLoadingViewContainer.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The leave event is posted only when the activity is really ending, not when it is merely
        // paused or sent to the background.
        if (isFinishing()) {
            EventBus.getDefault().post(new LeaveSingleChannelPageEvent());
        }
    }

    @Override
    public void onAlphaChanged(float alpha) {
        // Lets a scrolling child drive the title bar opacity between the two endpoints set by
        // updateView.
        mCurrentAlpha = alpha;
        updateTitleBarView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Posted before super.onCreate, so the enter event goes out ahead of the base setup. The
        // channel request that follows starts the loading, then success or failure flow.
        EventBus.getDefault().post(new EnterSingleChannelPageEvent());
        super.onCreate(savedInstanceState);
        viewModel().loadChannelItemInfo();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Runs after super so the bundle already holds the saved fragment state that is then
        // removed.
        super.onSaveInstanceState(outState);

        // 清空该Fragment类型所有的保存状态
        FragmentManagerStateHelper.removeFragmentState(outState, viewModel().getFragmentClass());
    }

    @Override
    public void updateContentContainerTopPadding(int topPadding) {
        RemoteLogger.debug("feeds", TAG, "updateContentContainerTopPadding, topPadding: " + topPadding);
        mContentContainer.setPadding(mContentContainer.getPaddingLeft(), topPadding,
                mContentContainer.getPaddingRight(), mContentContainer.getPaddingBottom());
    }

    @Override
    public void scrimToolBar(boolean scrimIt) {
        // Writes only on the first call or when the value must flip: from null, scrimIt true sets
        // dark text (false); a second true is skipped since false differs from true; then false
        // sets light text.
        if (isStatusTextColorLight == null || isStatusTextColorLight == scrimIt) {
            isStatusTextColorLight = !scrimIt;
            StatusBarUtils.setLightStatusBar(this, isStatusTextColorLight);
        }
    }

    @Override
    public void setTitleBarMaskVisibility(boolean visibility) {
        if (mTitleBarMask != null) {
            mTitleBarMask.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }
}
