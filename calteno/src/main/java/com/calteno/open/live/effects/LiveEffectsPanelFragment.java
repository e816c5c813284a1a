/*
 * Shows a grid of live-stream effects and, when one is tapped, makes sure its asset is on the
 * device, logs the user in, plays it in an overlay player view and publishes an effect comment.
 * onViewCreated binds the views, builds the grid and registers this fragment as a listener for
 * asset fetches and app state. The first root layout sizes the grid and binds the data. A tap then
 * goes by the item's status to a cache check, a new fetch or a toast, and the fetch callbacks move
 * items from LOADING to READY or FAIL. Each item's status in mDataList is changed in place and
 * shared by all these paths. mDismissed keeps the fragment from being removed twice when the close
 * paths race each other.
 */
package com.calteno.open.live.effects;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Size;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.AnimRes;
import androidx.annotation.AnimatorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.Insets;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.foundation.utils.lifecycle.AppStateListener;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.ui.base.BaseFragment;
import com.calteno.open.framework.ui.recyclerview.BaseAdapter;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;
import com.calteno.open.framework.ui.recyclerview.GridSpacingItemDecoration;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.live.bean.EffectInfoBean;
import com.calteno.open.live.utils.function.Action;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.LoginCancelException;
import com.calteno.open.service.module.services.assets.IAssetService;
import com.calteno.open.service.module.services.assets.OnFetchAssetListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AnimResources;
import unnamed.ColorResources;
import unnamed.DimenResources;
import unnamed.AppointStateUtil;
import unnamed.ViewIds;
import unnamed.TrackerLogger;
import unnamed.LayoutRes;
import unnamed.TopActivityTracker;
import unnamed.EffectItemBinder;
import unnamed.StringResourceIds;
import unnamed.AssetInfo;
import unnamed.DisplayUtils;
import unnamed.Logger;
import unnamed.ResultInfo;
import unnamed.StringUtils;
import unnamed.AssetDescriptor;
import unnamed.LiveRoomHelper;
import unnamed.ResHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.SafeClickListener;

public class LiveEffectsPanelFragment extends BaseFragment implements OnFetchAssetListener, AppStateListener {

    private static final String TAG = "LiveEffectsPanelFragment";
    /**
     * In milliseconds. Used as the length of the enter and exit fades and also as the delay before
     * startExitAnim removes the fragment.
     */
    private static final int PANEL_TRANSITION_ANIM_DURATION = 300;
    /**
     * Landscape always uses this column count, and the grid starts with it. Portrait recomputes
     * the count from the measured width.
     */
    private static final int DEFAULT_SPAN_COUNT = 4;

    /**
     * Filled once by newInstance. An item's index here is its adapter position. Clicks and fetch
     * callbacks change each item's status in place.
     */
    private final List<EffectInfoBean> mDataList = new ArrayList<>();

    @Nullable
    private LiveViewModel mLiveViewModel;
    private View mRootView;
    private LiveEffectPlayerView mPlayerView;
    private ViewGroup mEffectsPanelContainer;
    private View mMaskView;
    private TextView mTvTitle;
    private AppCompatImageView mIvClose;
    private RecyclerView mRvEffectsPanel;
    private BaseAdapter mAdapter;
    private GridLayoutManager mGridLayoutManager;
    private GridSpacingItemDecoration mGridSpacingItemDecoration;
    /**
     * Looked up once when the instance is built. Every use checks it for null, so with no service,
     * fetching and listener registration are skipped.
     */
    private IAssetService mAssetService = ServiceManager.instance.getService(IAssetService.class);
    private boolean mIsDarkStyle;
    /**
     * Cleared in onAttach and set in onDetach or after a remove is committed. dismiss returns
     * early while it is true.
     */
    private boolean mDismissed;
    /**
     * The orientation the panel was opened for. It never changes afterwards, and
     * onConfigurationChanged dismisses the panel once the device leaves it.
     */
    private boolean mIsInLandscapeMode;
    /**
     * The first size the root view reports. A later size that differs from it closes the panel.
     */
    @Nullable
    private Size mRootViewSize;
    /**
     * The navigation bar insets last applied as bottom padding, so the padding is reset only when
     * they change.
     */
    @Nullable
    private Insets mLastRootInsets;

    /**
     * 记录上次播放特效时间戳。
     */
    private long mLastPlayEffectTime;

    /**
     * 特效播放最小执行间隔。
     */
    private static final int PLAY_EFFECT_MIN_INTERVAL = 300;

    /**
     * The close icon and a tap on the root outside the panel both start the exit. The container is
     * also given this listener, but its id matches neither branch, so taps on the panel body are
     * consumed without closing it.
     */
    private SafeClickListener mThrottleClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            int id = v.getId();
            if (id == ViewIds.iv_close || id == ViewIds.root_view) {
                startExitAnim();
            }
        }
    };

    /**
     * The values are written straight into fields rather than the arguments bundle, and the list
     * is copied into mDataList.
     */
    public static LiveEffectsPanelFragment newInstance(boolean isDarkStyle, boolean isLandscapeMode,
                                                       @NonNull List<EffectInfoBean> data) {
        LiveEffectsPanelFragment instance = new LiveEffectsPanelFragment();
        instance.mIsDarkStyle = isDarkStyle;
        instance.mIsInLandscapeMode = isLandscapeMode;
        instance.mDataList.addAll(data);
        return instance;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Lets an instance that is attached again be dismissed again.
        mDismissed = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.fragment_live_effects_panel, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the host activity. The click, login and publish paths all read it.
        mLiveViewModel = obtainActivityViewModel(LiveViewModel.class);
        // initView must run first because the setup calls below use the views it finds. It also
        // starts the enter animation.
        initView(view);
        setupEffectsPanelContainer();
        setupEffectsPanelGrid();
        registerFetchAssetListener();
        TopActivityTracker.addAppStateListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes both registrations made in onViewCreated.
        unRegisterFetchAssetListener();
        TopActivityTracker.removeAppStateListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mDismissed = true;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A landscape panel closes on any orientation other than landscape. A portrait panel
        // closes on anything other than exact portrait, which includes an undefined orientation.
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (mIsInLandscapeMode && !isLandscape) {
            forceDismiss();
        } else if (!mIsInLandscapeMode && !isPortrait) {
            forceDismiss();
        }
    }

    private void setupEffectsPanelContainer() {
        // The cast expects the container's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mEffectsPanelContainer.getLayoutParams();
        if (mIsInLandscapeMode) {
            // Docks the panel full height at the end edge. The width grows by the status bar
            // height and the same amount is padded at the end, so the content keeps the configured
            // width; for example, 300 plus 24 gives 324 with 24 of end padding.
            int statusBarHeight = DisplayUtils.getStatusBarHeight();
            int containerWidth = ResHelper.getDimenAsInt(DimenResources.live_effects_panel_container_landscape_mode_width);
            layoutParams.width = containerWidth + statusBarHeight;
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.END;
            mEffectsPanelContainer.setPadding(0, 0, statusBarHeight, 0);
        } else {
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        }
        mEffectsPanelContainer.setLayoutParams(layoutParams);
    }

    private void setupEffectsPanelGrid() {
        int spanWidth = ResHelper.getDimenAsInt(DimenResources.live_effect_item_width);
        int spanHeight = ResHelper.getDimenAsInt(DimenResources.live_effect_item_height);
        final int spacing = ResHelper.getDimenAsInt(DimenResources.live_effect_item_row_spacing);
        // This subclass adds a last-row bottom margin; includeEdge is false.
        mGridSpacingItemDecoration = new MyGridSpacingItemDecoration(new Size(spanWidth, spanHeight), spacing, false);
        mGridLayoutManager = new GridLayoutManager(getContext(), DEFAULT_SPAN_COUNT);
        mRvEffectsPanel.setLayoutManager(mGridLayoutManager);
        mRvEffectsPanel.addItemDecoration(mGridSpacingItemDecoration);
        // Zero durations make a status change from notifyItemChanged redraw at once, with no fade
        // or move.
        RecyclerView.ItemAnimator animator = mRvEffectsPanel.getItemAnimator();
        if (animator != null) {
            animator.setAddDuration(0);
            animator.setChangeDuration(0);
            animator.setMoveDuration(0);
            animator.setRemoveDuration(0);
        }
        // The adapter stays empty until onRootViewSizeChange calls setDatas.
        mAdapter = new BaseAdapter(getContext());
        mAdapter.addItemBinder(new EffectItemBinder(mIsDarkStyle));
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<EffectInfoBean>() {
            @Override
            public void onItemClickListener(@NonNull ViewGroup parent, @NonNull BaseViewHolder<EffectInfoBean> holder, int position, @NonNull EffectInfoBean data) {
                onEffectItemClick(position, data);
            }
        });
        mRvEffectsPanel.setAdapter(mAdapter);
    }

    private void initView(@NonNull View view) {
        mRootView = view;
        mMaskView = mRootView.findViewById(ViewIds.mask_view);
        mPlayerView = mRootView.findViewById(ViewIds.live_effect_player_view);
        // The player is given the same interval that onGetMp4AssetCachedSuccess uses as the
        // minimum gap between plays.
        mPlayerView.setPrePlayFinishCallbackTime(PLAY_EFFECT_MIN_INTERVAL);
        mEffectsPanelContainer = mRootView.findViewById(ViewIds.effects_panel_container);
        mTvTitle = mRootView.findViewById(ViewIds.tv_title);
        mIvClose = mRootView.findViewById(ViewIds.iv_close);
        mRvEffectsPanel = mRootView.findViewById(ViewIds.rv_effects_panel);
        mRootView.setOnClickListener(mThrottleClickListener);
        mEffectsPanelContainer.setOnClickListener(mThrottleClickListener);
        mIvClose.setOnClickListener(mThrottleClickListener);
        if (mIsDarkStyle) {
            mEffectsPanelContainer.setBackgroundResource(ColorResources.common_fg_dark_color);
            mTvTitle.setTextColor(ResHelper.getColor(ColorResources.common_white_color));
            ImageViewCompat.setImageTintList(mIvClose, ResHelper.getColorStateList(ColorResources.common_white_75_color));
        } else {
            mEffectsPanelContainer.setBackgroundResource(ColorResources.common_bg_base_color);
            mTvTitle.setTextColor(ResHelper.getColor(ColorResources.common_level1_color));
            ImageViewCompat.setImageTintList(mIvClose, ResHelper.getColorStateList(ColorResources.common_level1_color));
        }
        // Only portrait handles insets. It pads the root bottom by the navigation bar height so
        // the panel sits above the bar, then lets default dispatch continue to the children. The
        // bar insets are read from the root window insets, not from the insets argument.
        if (!mIsInLandscapeMode) {
            ViewCompat.setOnApplyWindowInsetsListener(mRootView, (v, insets) -> {
                Insets navBars = ViewCompat.getRootWindowInsets(mRootView).getInsets(WindowInsetsCompat.Type.navigationBars());
                if (mLastRootInsets == null || !ObjectsCompat.equals(mLastRootInsets, navBars)) {
                    mLastRootInsets = navBars;
                    mRootView.setPadding(0, 0, 0, navBars.bottom);
                    TrackerLogger.info("live", "effect_panel").message("OnApplyWindowInsetsListener: navBar=" + navBars).log();
                }
                return ViewCompat.onApplyWindowInsets(v, insets);
            });
        }
        // Fires on every layout; onRootViewSizeChange ignores layouts whose size did not change.
        mRootView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            onRootViewSizeChange(right - left, bottom - top, oldRight - oldLeft, oldBottom - oldTop);
        });
        startEnterAnim();
    }

    /**
     * Portrait only. It picks the column count for the width, then sets the list height. With
     * three or more rows the height is the max-height dimen and the container gets no bottom
     * padding. With fewer rows the height fits the rows exactly and bottom padding is added; for
     * example, two rows of 80 with 12 spacing give 80*2+12*1 = 172.
     */
    private void calcEffectsPanelSpanCount(int newWidth) {
        if (!mIsInLandscapeMode) {
            int maxHeight = ResHelper.getDimenAsInt(DimenResources.live_effects_panel_max_height);
            int result = calcSpanCount(newWidth);
            int rows = calcRowCount(mDataList.size(), result);
            int bottomPadding = 0;
            if (rows < 3) {
                int itemHeight = ResHelper.getDimenAsInt(DimenResources.live_effect_item_height);
                int rowSpacing = ResHelper.getDimenAsInt(DimenResources.live_effect_item_row_spacing);
                maxHeight = itemHeight * rows + rowSpacing * (rows - 1);
                bottomPadding = ResHelper.getDimenAsInt(DimenResources.live_effects_panel_container_bottom_padding);
            }
            mEffectsPanelContainer.setPadding(0, 0, 0, bottomPadding);
            ViewGroup.LayoutParams layoutParams = mRvEffectsPanel.getLayoutParams();
            layoutParams.height = maxHeight;
            mRvEffectsPanel.setLayoutParams(layoutParams);
            mGridLayoutManager.setSpanCount(result);
            TrackerLogger.info("live", "effect_panel").
                    message("calcEffectsPanelSpanCount: . newWidth=" + newWidth + " spanCount=" + result + " rowCount=" + rows).log();
        }
    }

    /**
     * Ceiling division, so 10 items in 4 columns give 3 rows. calcSpanCount never returns less
     * than 1.
     */
    private int calcRowCount(int total, int spanCount) {
        return (int) Math.ceil((double) total / (double) spanCount);
    }

    /**
     * Finds the most columns whose items plus minimum column gaps fit the width. Say items are 72
     * wide with 16 spacing. For width 340, 340/72 = 4 and 4*72+3*16 = 336 fits, so the result is
     * 4. For width 320, 336 > 320, so it drops to 3 (216+32 = 248). A width narrower than one item
     * still gets one column.
     */
    private int calcSpanCount(int newWidth) {
        if (mIsInLandscapeMode) {
            return DEFAULT_SPAN_COUNT;
        }
        int spanWidth = ResHelper.getDimenAsInt(DimenResources.live_effect_item_width);
        int spacing = ResHelper.getDimenAsInt(DimenResources.live_effect_item_min_column_spacing);
        int spanCount = newWidth / spanWidth;
        if (spanCount < 1) {
            return 1;
        }
        while (spanCount > 1 && spanWidth * spanCount + spacing * (spanCount - 1) > newWidth) {
            spanCount--;
        }
        return spanCount;
    }

    /**
     * The first real size change, usually from 0x0, is stored as the reference and equals itself.
     * The grid is then sized from the list's content width, with start and end padding removed,
     * and the data is bound. Any later size that differs from the reference closes the panel
     * instead. Landscape skips the column calculation but still binds the data.
     */
    private void onRootViewSizeChange(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        if (newWidth != oldWidth || newHeight != oldHeight) {
            Logger.debug(TAG, "onRootViewSizeChange: newWidth=" + newWidth + " newHeight=" + newHeight + " oldWidth=" + oldWidth + " oldHeight=" + oldHeight);
            if (mRootViewSize == null) {
                mRootViewSize = new Size(newWidth, newHeight);
            }
            if (!mRootViewSize.equals(new Size(newWidth, newHeight))) {
                forceDismiss();
            } else {
                if (!mIsInLandscapeMode) {
                    int padding = mRvEffectsPanel.getPaddingStart() + mRvEffectsPanel.getPaddingEnd();
                    calcEffectsPanelSpanCount(newWidth - padding);
                }
                mAdapter.setDatas(mDataList);
            }
        }
    }

    /**
     * Asks the service whether the asset is already cached; pair.second holds the AssetInfo or
     * null. If cached, it goes to the play path. If missing or on error, it starts a fetch and
     * marks the item loading. Results are observed on the main thread because both branches touch
     * views.
     */
    private void checkAndFetchAsset(@NonNull EffectInfoBean data, int pos) {
        if (mAssetService != null) {
            mAssetService.getAssetIfReady(createFetchRequest(data))
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(bindUntilDestroy())
                    .subscribe(pair -> {
                        AssetInfo assetInfo = (AssetInfo) pair.second;
                        if (assetInfo != null) {
                            onGetMp4AssetCachedSuccess(data, assetInfo);
                        } else {
                            startFetchAssetAndNotifyItemChanged(data, pos);
                        }
                    }, throwable -> {
                        TrackerLogger.error("live", "effect_panel").
                                message("checkAndFetchAsset: " + Logger.getStackTrace(throwable)).log();
                        startFetchAssetAndNotifyItemChanged(data, pos);
                    });
        }
    }

    @NonNull
    private AssetDescriptor createFetchRequest(@NonNull EffectInfoBean data) {
        // The cache check and the fetch build their request the same way, so both refer to the
        // same resource.
        return LiveRoomHelper.toEffectResource(data);
    }

    /**
     * Drops requests that arrive under 300 ms after the last play started; for example, a last
     * play at uptime 10,000 and a request at 10,250 give a diff of 250, which is ignored. It also
     * returns while a play is running. A logged-out user's root is hidden while the login call is
     * pending. Only a non-empty user id plays and publishes. An empty id or a non-cancel error
     * shows the root again, while a cancelled login closes the whole panel.
     */
    private void onGetMp4AssetCachedSuccess(@NonNull EffectInfoBean data, @NonNull AssetInfo assetInfo) {
        TrackerLogger.info("live", "effect_panel").message("onGetMp4AssetCachedSuccess: " + assetInfo).log();
        long uptimeMillis = SystemClock.uptimeMillis();
        long diff = uptimeMillis - mLastPlayEffectTime;
        if (diff < PLAY_EFFECT_MIN_INTERVAL) {
            TrackerLogger.info("live", "effect_panel").message("onGetMp4AssetCachedSuccess: play effect too fast.").log();
            return;
        }
        if (!isEffectPlaying()) {
            if (!mLiveViewModel.isAccountLoggedIn()) {
                mRootView.setVisibility(View.GONE);
            }
            mLiveViewModel.accountLogin()
                    .to(bindUntilDestroy())
                    .subscribe(userId -> {
                        if (StringUtils.isNotEmpty(userId)) {
                            playEffect(data, assetInfo);
                            publishEffectComment(data);
                        } else {
                            mRootView.setVisibility(View.VISIBLE);
                            TrackerLogger.info("live", "effect_panel").message("onGetMp4AssetCachedSuccess: not login.").log();
                        }
                    }, throwable -> {
                        if (throwable instanceof LoginCancelException) {
                            forceDismiss();
                        } else {
                            mRootView.setVisibility(View.VISIBLE);
                        }
                        TrackerLogger.error("live", "effect_panel").
                                message("onGetMp4AssetCachedSuccess: login fail. " + Logger.getStackTrace(throwable)).log();
                    });
        } else {
            TrackerLogger.info("live", "effect_panel").message("onGetMp4AssetCachedSuccess: effect is playing.").log();
        }
    }

    /**
     * play reports whether it started. On success it records the start time and hides the grid
     * container, so only the player shows under the still-visible root. When the effect completes,
     * the fragment is removed with force set and the player exit animation. On failure the root is
     * shown again and the panel stays open.
     */
    private void playEffect(@NonNull EffectInfoBean data, @NonNull AssetInfo assetInfo) {
        TrackerLogger.info("live", "effect_panel").message("playEffect: start play effect.").log();
        if (mPlayerView.play(assetInfo.localPath, new Action() {
            @Override
            public void run() {
                dismiss(0, AnimResources.live_effects_panel_player_exit_animation, true);
            }
        })) {
            mLastPlayEffectTime = SystemClock.uptimeMillis();
            mRootView.setVisibility(View.VISIBLE);
            mEffectsPanelContainer.setVisibility(View.GONE);
        } else {
            mRootView.setVisibility(View.VISIBLE);
            TrackerLogger.error("live", "effect_panel").message("playEffect:play effect fail.").log();
        }
    }

    /**
     * The subscription goes through the view model's bindUntilDestroy rather than the fragment's.
     * A false result is logged as a cancel.
     */
    private void publishEffectComment(@NonNull EffectInfoBean data) {
        if (mLiveViewModel != null) {
            mLiveViewModel.userEffectsOperation(data)
                    .observeOn(AndroidSchedulers.mainThread()).to(mLiveViewModel.bindUntilDestroy())
                    .subscribe(sendResult -> {
                        if (sendResult) {
                            TrackerLogger.info("live", "effect_panel").message("publishEffectComment success: id=" + data.id + " name=" + data.name).log();
                        } else {
                            TrackerLogger.info("live", "effect_panel").message("publishEffectComment cancel: id=" + data.id + " name=" + data.name).log();
                        }
                    }, throwable -> {
                        TrackerLogger.error("live", "effect_panel").message("publishEffectComment fail: id=" + data.id + " name=" + data.name + " msg=" + throwable.getMessage()).log();
                    });
        }
    }

    /**
     * INITIAL and READY go through the cache check, so a READY item whose file is missing is
     * fetched again. FAIL re-fetches directly, and LOADING only shows a toast. Every tap, whatever
     * its status, reports a click, with resource_id and resource_name overriding any same keys in
     * the stat info.
     */
    private void onEffectItemClick(int pos, @NonNull EffectInfoBean data) {
        TrackerLogger.info("live", "effect_panel").message("onEffectItemClick: id=" + data.id + " name=" + data.name + " status=" + data.status).log();
        switch (data.status) {
            case INITIAL:
            case READY:
                checkAndFetchAsset(data, pos);
                break;
            case FAIL:
                startFetchAssetAndNotifyItemChanged(data, pos);
                break;
            case LOADING:
                ToastManager.getInstance().showText(ResHelper.getString(StringResourceIds.live_effect_loading_tips), Toast.LENGTH_SHORT);
                TrackerLogger.info("live", "effect_panel").message("onEffectItemClick: toast loading tips.").log();
                break;
        }
        Map<String, String> appointData = new HashMap<>();
        if (mLiveViewModel != null) {
            appointData.putAll(mLiveViewModel.getStatInfo());
        }
        appointData.put("resource_id", data.id);
        appointData.put("resource_name", data.name);
        AppointStateUtil.reportEffectClick(appointData);
    }

    private void startFetchAssetAndNotifyItemChanged(@NonNull EffectInfoBean data, int pos) {
        // Must be LOADING before the fetch result arrives, since onSuccess and onFailure only act
        // on LOADING items.
        data.status = EffectInfoBean.Status.LOADING;
        notifyItemChanged(pos);
        if (mAssetService != null) {
            List<AssetDescriptor> assets = new ArrayList<>();
            assets.add(createFetchRequest(data));
            mAssetService.fetchAsset(assets);
        }
        ToastManager.getInstance().showText(ResHelper.getString(StringResourceIds.live_effect_loading_tips), Toast.LENGTH_SHORT);
        TrackerLogger.info("live", "effect_panel").message("startFetchAssetAndNotifyItemChanged: id=" + data.id + " name=" + data.name).log();
    }

    /**
     * Fetch callbacks can arrive after the view has left the window. Then only the status in
     * mDataList changes, and the next data binding shows it.
     */
    private void notifyItemChanged(int pos) {
        if (isAttachedToWindow() && mAdapter != null) {
            mAdapter.notifyItemChanged(pos);
        }
    }

    private boolean isAttachedToWindow() {
        return mRootView != null && mRootView.isAttachedToWindow();
    }

    /**
     * Each finished asset is matched to an effect by id. Only an item still LOADING moves to
     * READY, so READY or FAIL items are left alone. The effect does not play on its own; the next
     * tap finds it cached.
     */
    @Override
    public void onSuccess(@NonNull List<AssetInfo> assets) {
        for (AssetInfo assetInfo : assets) {
            TrackerLogger.info("live", "effect_panel").message("onFetchMp4AssetSuccess: asset=" + assetInfo).log();
            Pair<Integer, EffectInfoBean> pair = findEffectInfoById(assetInfo.id);
            if (pair != null && pair.second.status == EffectInfoBean.Status.LOADING) {
                TrackerLogger.info("live", "effect_panel").message("onFetchMp4AssetSuccess: pos=" + pair.first + " id=" + pair.second.id + " name=" + pair.second.name).log();
                pair.second.status = EffectInfoBean.Status.READY;
                notifyItemChanged(pair.first);
            }
        }
    }

    /**
     * LOADING becomes FAIL, so the next tap on that item starts a new fetch directly.
     */
    @Override
    public void onFailure(@NonNull AssetInfo asset, @NonNull ResultInfo errorInfo) {
        TrackerLogger.error("live", "effect_panel").message("onFetchAssetFailure: asset=" + asset + " errorInfo=" + errorInfo).log();
        Pair<Integer, EffectInfoBean> pair = findEffectInfoById(asset.id);
        if (pair != null && pair.second.status == EffectInfoBean.Status.LOADING) {
            pair.second.status = EffectInfoBean.Status.FAIL;
            notifyItemChanged(pair.first);
        }
    }

    @Nullable
    private Pair<Integer, EffectInfoBean> findEffectInfoById(@Nullable String id) {
        Pair<Integer, EffectInfoBean> ret = null;
        for (int i = 0; i < mDataList.size(); i++) {
            EffectInfoBean data = mDataList.get(i);
            if (TextUtils.equals(id, data.id)) {
                ret = new Pair<>(i, data);
                break;
            }
        }
        return ret;
    }

    /**
     * The mask fades from 0.3 to full opacity over 300 ms, and the panel runs the right-edge enter
     * animation in landscape or the bottom one in portrait.
     */
    private void startEnterAnim() {
        TrackerLogger.info("live", "effect_panel").message("startEnterAnim: start anim.").log();
        if (mMaskView == null || mEffectsPanelContainer == null) {
            return;
        }
        Animation alphaAnimation = new AlphaAnimation(0.3F, 1.0F);
        alphaAnimation.setDuration(PANEL_TRANSITION_ANIM_DURATION);
        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        mMaskView.startAnimation(alphaAnimation);
        Animation bottomAnim;
        if (mIsInLandscapeMode) {
            bottomAnim = AnimationUtils.loadAnimation(getContext(), AnimResources.live_effects_panel_right_enter_animation);
        } else {
            bottomAnim = AnimationUtils.loadAnimation(getContext(), AnimResources.live_effects_panel_bottom_enter_animation);
        }
        mEffectsPanelContainer.startAnimation(bottomAnim);
    }

    /**
     * Does nothing while an effect plays, so close taps during playback are ignored. setFillAfter
     * keeps the mask faded until removal. Removal is posted after the same 300 ms so it lands once
     * the animations end, and it uses no transaction animation so nothing plays twice.
     */
    private void startExitAnim() {
        if (isEffectPlaying()) {
            TrackerLogger.info("live", "effect_panel").message("startExitAnim: effect is playing.").log();
            return;
        }
        TrackerLogger.info("live", "effect_panel").message("startExitAnim: start anim.").log();
        if (mMaskView != null && mEffectsPanelContainer != null) {
            Animation alphaAnimation = new AlphaAnimation(1F, 0F);
            alphaAnimation.setDuration(PANEL_TRANSITION_ANIM_DURATION);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            mMaskView.startAnimation(alphaAnimation);
            Animation bottomAnim;
            if (mIsInLandscapeMode) {
                bottomAnim = AnimationUtils.loadAnimation(getContext(), AnimResources.live_effects_panel_right_exit_animation);
            } else {
                bottomAnim = AnimationUtils.loadAnimation(getContext(), AnimResources.live_effects_panel_bottom_exit_animation);
            }
            mEffectsPanelContainer.startAnimation(bottomAnim);
        }
        if (mRootView != null) {
            mRootView.postDelayed(() -> forceDismiss(), PANEL_TRANSITION_ANIM_DURATION);
        }
    }

    private boolean isEffectPlaying() {
        return mPlayerView != null && mPlayerView.isPlaying();
    }

    /**
     * Zero resources mean the remove transaction has no custom animations. force skips the playing
     * check.
     */
    private void forceDismiss() {
        dismiss(0, 0, true);
    }

    /**
     * commitAllowingStateLoss lets the removal go through even after the host has saved its state.
     * mDismissed is set only after the commit. Any exception, for example from
     * getParentFragmentManager when the fragment is not attached, is logged instead of thrown.
     */
    private void dismiss(@AnimRes @AnimatorRes int enterAnim, @AnimRes @AnimatorRes int exitAnim, boolean force) {
        try {
            TrackerLogger.info("live", "effect_panel").
                    message("dismiss: dismissed=" + mDismissed + " force=" + force + " isEffectPlaying=" + (isEffectPlaying())).log();
            if (mDismissed) {
                return;
            }
            if (!force) {
                if (isEffectPlaying()) {
                    TrackerLogger.info("live", "effect_panel").message("dismiss: effect is playing.").log();
                    return;
                }
            }
            FragmentManager fragmentManager = getParentFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction()
                    .setCustomAnimations(enterAnim, exitAnim);
            transaction.remove(this);
            transaction.commitAllowingStateLoss();
            mDismissed = true;
        } catch (Exception e) {
            TrackerLogger.error("live", "effect_panel").message("dismiss: " + Logger.getStackTrace(e)).log();
        }
    }

    // ==========================================
    //               进入后台处理
    // ==========================================

    @Override
    public void onEnterForeground() {
    }

    /**
     * Going to the background during playback removes the panel along with its player view. If
     * nothing is playing, the panel stays.
     */
    @Override
    public void onEnterBackground() {
        if (isEffectPlaying()) {
            forceDismiss();
            TrackerLogger.info("live", "effect_panel").message("onEnterBackground: app enter background, stop effect play.").log();
        }
    }

    /**
     * Lets the service deliver fetch results to onSuccess and onFailure. The registration is
     * removed in onDestroyView.
     */
    private void registerFetchAssetListener() {
        if (mAssetService != null) {
            mAssetService.addOnFetchAssetListener(1, this);
        }
    }

    private void unRegisterFetchAssetListener() {
        if (mAssetService != null) {
            mAssetService.removeOnFetchAssetListener(this);
        }
    }

    /**
     * When there are more than three rows, adds an extra bottom offset under the last row, on top
     * of the base spacing.
     */
    public static class MyGridSpacingItemDecoration extends GridSpacingItemDecoration {

        private final int mLastRowBottomMargin = ResHelper.getDimenAsInt(DimenResources.live_effects_panel_last_row_bottom_margin);

        public MyGridSpacingItemDecoration(@NonNull Size spanSize, int spanSpacing, boolean includeEdge) {
            super(spanSize, spanSpacing, includeEdge);
        }

        /**
         * Row indices are 1-based. With 13 items in 4 columns there are 4 rows, and position 12
         * falls in row ceil(13/4) = 4, so it gets the margin. With 10 items there are only 3 rows,
         * so no margin. A view with no adapter position (-1) maps to row 0 and never matches.
         */
        private boolean needBottomMarginForLastRow(@NonNull View view, @NonNull RecyclerView parent) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            int adapterItemCount = parent.getAdapter().getItemCount();
            int spanCount = layoutManager.getSpanCount();
            int adapterPosition = parent.getChildAdapterPosition(view);
            int rowCount = (int) Math.ceil((double) adapterItemCount / (double) spanCount);
            int currentRowIndex = (int) Math.ceil((double) (adapterPosition + 1) / (double) spanCount);
            return rowCount > 3 && currentRowIndex == rowCount;
        }

        /**
         * The base offsets are computed first; only the bottom of last-row items is replaced.
         */
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (needBottomMarginForLastRow(view, parent)) {
                outRect.bottom = mLastRowBottomMargin;
            }
        }
    }
}
