/*
 * Shows a full-screen dialog listing the videos of one collection, backed by the hosting
 * activity's ImmersiveVideoViewModel, so the list, refresh and load-more state all come from that
 * shared model. Arguments packed by newInstance are read in onCreateView before initView builds
 * the views and the adapter. initView ends in observeLiveData, which either replays an initial
 * load that has already succeeded or waits for one. LiveData events then switch between the
 * content, error and no-content views, close the refresh header and load-more footer, and scroll
 * to the video whose id was passed in. The panel slides up with its background fading in once laid
 * out, and every close path slides it down, fading the background out, before dismissing.
 */
package com.alibaba.android.uc.business.bailing.collection;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.uc.business.bailing.ImmersiveVideoViewModel;
import com.alibaba.android.uc.business.bailing.bean.VideoData;
import com.alibaba.android.uc.business.bailing.util.ImmersiveLogger;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.calteno.mvvm.livedata.pojo.Event;
import com.calteno.mvvm.livedata.pojo.RequestEvent;
import com.calteno.mvvm.livedata.pojo.Status;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.animation.SimpleViewPropertyAnimatorListener;
import com.calteno.open.framework.ui.dialog.SafeDialogFragment;
import com.calteno.open.framework.ui.recyclerview.SpaceItemDecoration;
import com.calteno.open.framework.ui.tips.IPullToRefreshTipsGenerator;
import com.calteno.open.framework.ui.widget.SmartRefreshCustomFooter;
import com.calteno.open.framework.ui.widget.SmartRefreshCustomHeader;
import com.calteno.open.tinyvideo.TinyVideoCollectionActivity;

import java.util.List;

import unnamed.ViewIds;
import unnamed.LayoutIds;
import unnamed.StringIds;
import unnamed.CollectionUtils;
import unnamed.StyleIds;
import unnamed.ThreadManager;
import unnamed.StatusBarUtils;
import unnamed.DisplayUtils;
import unnamed.FontLoader;
import unnamed.ResHelper;
import unnamed.EasingFunctions2;
import unnamed.SafeClickListener;
import unnamed.ColorIds;
import unnamed.DimenIds;

/** 合集 dialog */
public class TinyVideoCollectionDialogFragment extends SafeDialogFragment {
    /**
     * When AndroidInstantRuntime reports support for a method's id on this dispatcher, each method
     * below hands its arguments to it and returns its result, skipping its own body.
     */
    private static transient IpChange $ipChange;
    private static final String TAG = "CollectionDialogFragment";
    /**
     * Bundle keys written by newInstance and read back by parseArg, so both sides always agree on
     * the same constant values.
     */
    private static final String ARG_COLLECTION_ID = "data_source_id";
    private static final String ARG_COLLECTION_NAME = "collection_name";
    private static final String ARG_LOCATE_ITEM_ID = "locate_item_id";
    /**
     * Length of the slide-up and background fade-in in startShowAnim, in milliseconds.
     */
    public static final int DEFAULT_DURATION = 300; // ms

    /**
     * Its background drawable is what fades in and out, and its height is the target y of the
     * slide-down in animScrollDown.
     */
    public View mRootView; // 根 view
    private View mErrorView; // 错误态
    private View mNoContentView; // 无内容态
    /**
     * The panel that both the show and close animations move.
     */
    public LinearLayout mDragLayout;
    private SmartRefreshLayout mSmartRefreshLayout;
    private SmartRefreshCustomHeader mRefreshHeader;
    private SmartRefreshCustomFooter mRefreshFooter;
    /**
     * A single generator instance set on both the refresh header and the load-more footer in
     * initView.
     */
    public IPullToRefreshTipsGenerator tipsGenerator;
    private RecyclerView mRecyclerView;

    /**
     * Taken from the activity in onCreate, so it is already set when onCreateView calls initView,
     * which reads its model.
     */
    private ImmersiveVideoViewModel mViewModel;
    private TinyVideoCollectionAdapter mAdapter;
    private String mCollectionId;
    private String mCollectionName;
    /**
     * May be null or empty; locateToCurrentItem replaces it with the first item's id when the item
     * is no longer in the list.
     */
    private String mLocateItemId;

    /**
     * Duration of the close slide in animScrollDown, in milliseconds, kept separate from
     * DEFAULT_DURATION used for showing.
     */
    private static final int DURATION_SCROLL_DOWN = 350;

    /**
     * Null until the drag layout's first layout pass builds it, and set back to null in
     * onDestroyView.
     */
    @Nullable
    private AnimatorSet mShowAnimSet;

    /**
     * Any of the three values may be null; parseArg copies them back into fields when the view is
     * created.
     */
    public static TinyVideoCollectionDialogFragment newInstance(String collectionId, String collectionName,
                                                                String locateItemId) {
        if (AndroidInstantRuntime.support($ipChange, "23132")) {
            return (TinyVideoCollectionDialogFragment) $ipChange.ipc$dispatch("23132", new Object[]{collectionId, collectionName, locateItemId});
        }
        TinyVideoCollectionDialogFragment fragment = new TinyVideoCollectionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_COLLECTION_ID, collectionId);
        bundle.putString(ARG_COLLECTION_NAME, collectionName);
        bundle.putString(ARG_LOCATE_ITEM_ID, locateItemId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getTheme() {
        if (AndroidInstantRuntime.support($ipChange, "22578")) {
            return (java.lang.Integer) $ipChange.ipc$dispatch("22578", new Object[]{this});
        }
        return StyleIds.dialog_theme;
    }

    /**
     * Slides the panel down and dismisses the dialog once the slide ends; if the root view has no
     * height yet, nothing is animated and the dialog is not dismissed.
     */
    private void animScrollDown() {
        if (AndroidInstantRuntime.support($ipChange, "22433")) {
            $ipChange.ipc$dispatch("22433", new Object[]{this}); return;
        }
        if (mRootView.getHeight() > 0) {
            // The starting y is captured before the animation so the update listener can measure
            // how far the panel has travelled.
            final float y = mDragLayout.getY();
            ViewCompat.animate(mDragLayout)
                .setDuration(DURATION_SCROLL_DOWN)
                .setInterpolator(input -> {
                    if (AndroidInstantRuntime.support($ipChange, "22664")) {
                        return (java.lang.Float) $ipChange.ipc$dispatch("22664", new Object[]{input});
                    }
                    return EasingFunctions2.QUART_OUT.getInterpolation(input);
                })
                .setUpdateListener(view -> {
                    if (AndroidInstantRuntime.support($ipChange, "22748")) {
                        $ipChange.ipc$dispatch("22748", new Object[]{this, y, view}); return;
                    }
                    // The ratio is distance moved over panel height. For example, panel height
                    // 800, start y 400, current y 600 gives 0.25, which setBackgroundAlpha turns
                    // into 255 × 0.75² ≈ 143.
                    setBackgroundAlpha((mDragLayout.getY() - y) * 1.0f / mDragLayout.getHeight());
                })
                .setListener(new SimpleViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationEnd(View view) {
                        if (AndroidInstantRuntime.support($ipChange, "22360")) {
                            $ipChange.ipc$dispatch("22360", new Object[]{this, view}); return;
                        }
                        dismiss();
                    }
                })
                .y(mRootView.getHeight())
                .start();
        }
    }

    /**
     * LOADING and PLACEHOLDER both start the header's refresh animation; any status not listed in
     * the switch is ignored.
     */
    private void dispatchInitialLoadingEvent(@NonNull RequestEvent<List<VideoData>> event) {
        if (AndroidInstantRuntime.support($ipChange, "22502")) {
            $ipChange.ipc$dispatch("22502", new Object[]{this, event}); return;
        }
        switch (event.status) {
            case LOADING:
            case PLACEHOLDER: {
                showLoading();
                break;
            }
            case SUCCESS: {
                onLoadInitialSuccess(event.data, event.msg);
                break;
            }
            case FAILURE: {
                onLoadInitialFailed(event.code, event.msg);
                break;
            }
        }
    }

    /**
     * success is unboxed, so it must not be null. On failure with a non-empty message, the header
     * shows the message as tips before the refresh closes; a failure with an empty message only
     * closes it.
     */
    private void finishRefreshing(Boolean success, String msg) {
        if (AndroidInstantRuntime.support($ipChange, "22530")) {
            $ipChange.ipc$dispatch("22530", new Object[]{this, success, msg}); return;
        }
        ImmersiveLogger.d(TAG,
                "finishRefreshing, " + (success ? "success" : "failed") + ", msg:" + msg
        );
        if (!success && !TextUtils.isEmpty(msg)) {
            mRefreshHeader.setRefreshFailedTips(msg);
            mRefreshHeader.switchToTipsView();
        }
        // SmartRefreshLayout's finishRefresh(delay, success, noMoreData) closes at once and does
        // not mark the list as having no more data.
        mSmartRefreshLayout.finishRefresh(0, success, false);
    }

    /**
     * Expects mViewModel from onCreate and the argument fields from parseArg. The adapter must be
     * built before the closing observeLiveData call, because that call may immediately sync and
     * scroll it.
     */
    public void initView(View view) {
        if (AndroidInstantRuntime.support($ipChange, "22598")) {
            $ipChange.ipc$dispatch("22598", new Object[]{this, view}); return;
        }
        // 外层布局适配系统窗口
        if (view.getParent() instanceof View) {
            ((View) view.getParent()).setFitsSystemWindows(true);
        }
        mRootView = view.findViewById(ViewIds.root_layout);

        mErrorView = view.findViewById(ViewIds.ll_error_root);
        // Both state overlays start hidden and transparent; only page-state events later make one
        // of them visible.
        mErrorView.setBackgroundColor(Color.TRANSPARENT);
        mErrorView.setVisibility(View.GONE);
        // error 态重试按钮
        mErrorView.findViewById(ViewIds.btn_default_state_error_retry).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "22066")) {
                    $ipChange.ipc$dispatch("22066", new Object[]{this, v}); return;
                }
                // Retrying first scrolls the error layout back to its top, then autoRefresh
                // triggers onRefresh, which calls mViewModel.refresh(). An unexpected scroll_view
                // type only reports an assertion, and the refresh still runs.
                View scrollView = mErrorView.findViewById(ViewIds.scroll_view);
                if (scrollView instanceof NestedScrollView) {
                    ((NestedScrollView) scrollView).smoothScrollTo(0, 0);
                } else if (scrollView instanceof ScrollView) {
                    ((ScrollView) scrollView).smoothScrollTo(0, 0);
                } else {
                    AssertUtil.failWith("scroll_view must be ScrollView or NestedScrollView");
                }
                mSmartRefreshLayout.autoRefresh();
            }
        });

        mNoContentView = view.findViewById(ViewIds.ll_no_content);
        mNoContentView.setBackgroundColor(Color.TRANSPARENT);
        mNoContentView.setVisibility(View.GONE);

        // top 占位区域关闭 dialog
        View topPlaceHolder = view.findViewById(ViewIds.top_placeholder);
        // Tapping the area above the panel closes it with the same slide-down as the close icon.
        topPlaceHolder.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "22087")) {
                    $ipChange.ipc$dispatch("22087", new Object[]{this, v}); return;
                }
                animScrollDown();
            }
        });

        TextView tvDialogTitle = view.findViewById(ViewIds.tv_dialog_title);
        tvDialogTitle.setTypeface(FontLoader.getBoldTypeface());
        // The title comes from the argument read by parseArg.
        tvDialogTitle.setText(mCollectionName);

        ImageView ivClose = view.findViewById(ViewIds.iv_close);
        ivClose.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "22129")) {
                    $ipChange.ipc$dispatch("22129", new Object[]{this, v}); return;
                }
                ImmersiveLogger.d(TAG, "click close.");
                animScrollDown();
            }
        });

        mDragLayout = view.findViewById(ViewIds.drag_layout);

        // 刷新组件
        mSmartRefreshLayout = view.findViewById(ViewIds.refresh_layout);
        // Pull-down calls refresh and pull-up calls loadMore. Their results come back through
        // mRefreshStateLiveEvent and mLoadMoreStateLiveEvent in observeLiveData.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (AndroidInstantRuntime.support($ipChange, "22163")) {
                    $ipChange.ipc$dispatch("22163", new Object[]{this, refreshLayout}); return;
                }
                mViewModel.loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (AndroidInstantRuntime.support($ipChange, "22195")) {
                    $ipChange.ipc$dispatch("22195", new Object[]{this, refreshLayout}); return;
                }
                ImmersiveLogger.d(TAG, "manual refresh triggered.");
                mViewModel.refresh();
            }
        });
        // 下拉刷新 和 上拉加载更多 分别对应 head 和 footer 组件
        mRefreshHeader = view.findViewById(ViewIds.dlg_refresh_header);
        mRefreshFooter = view.findViewById(ViewIds.dlg_refresh_footer);
        tipsGenerator = new TinyCollectionRefreshTipsGenerator();
        mRefreshHeader.setTipsGenerator(tipsGenerator);
        mRefreshFooter.setTipsGenerator(tipsGenerator);

        mRecyclerView = view.findViewById(ViewIds.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The callback returns a 0.5 dp space only when asked about edge value 8 for any row
        // except the last; every other case gets 0. For example, with 5 items, positions 0–3 get
        // the space and position 4 gets none. It reads the adapter set further down, which is in
        // place by layout time.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(
                ResHelper.getColor(ColorIds.common_fg_light_color),
                8,
                (edge, position, space) -> {
                    if (AndroidInstantRuntime.support($ipChange, "22826")) {
                        return ((java.lang.Integer) $ipChange.ipc$dispatch("22826", new Object[]{this, edge, position, space})).intValue();
                    }
                    if (edge == 8 && position < mRecyclerView.getAdapter().getItemCount() - 1) {
                        return DisplayUtils.dpToPxFromResources(0.5f);
                    }
                    return 0;
                }
        );
        int margin = ResHelper.getDimenAsInt(DimenIds.h_feed_padding2);
        // The same h_feed_padding2 margin is applied on the left and right, with none on top or
        // bottom.
        itemDecoration.setPadding(margin, 0, margin, 0);
        mRecyclerView.addItemDecoration(itemDecoration);

        // The model is cast to TinyVideoCollectionModel, so the shared view model must hold that
        // type. The located id tells the adapter which row to mark.
        mAdapter = new TinyVideoCollectionAdapter((TinyVideoCollectionModel) mViewModel.getModel(), mLocateItemId);
        // A click starts the close slide and then calls the activity right away, without waiting
        // for the animation to end. The host activity must be a TinyVideoCollectionActivity for
        // the cast to hold.
        mAdapter.setItemClickListener((position, videoData) -> {
            if (AndroidInstantRuntime.support($ipChange, "22890")) {
                $ipChange.ipc$dispatch("22890", new Object[]{this, position, videoData}); return;
            }
            animScrollDown();
            ((TinyVideoCollectionActivity) getActivity()).onItemClick(position, videoData);
        });

        mRecyclerView.setAdapter(mAdapter);

        observeLiveData();
    }

    /** 初始化合集数据加载失败 */
    private void onLoadInitialFailed(int code, String msg) {
        if (AndroidInstantRuntime.support($ipChange, "23346")) {
            $ipChange.ipc$dispatch("23346", new Object[]{this, code, msg}); return;
        }
        // Code 1 goes to the error view's text; any other code, including 0, goes to the
        // no-content text.
        if (code != 1) {
            setNoContentTextTips(msg);
        } else {
            setErrorTextTips(msg);
        }
        finishRefreshing(false, msg);
    }

    /** 初始化合集数据加载成功 */
    private void onLoadInitialSuccess(List<VideoData> list, String msg) {
        if (AndroidInstantRuntime.support($ipChange, "23367")) {
            $ipChange.ipc$dispatch("23367", new Object[]{this, list, msg}); return;
        }
        boolean isEmpty = CollectionUtils.isCollectionEmpty(list);
        finishRefreshing(!isEmpty, msg);
        mSmartRefreshLayout.setEnableLoadMore(true);
        syncDataAndNotifyChanged();
        // Locating is posted rather than run inline, so the scroll happens in a later task than
        // the adapter sync above.
        ThreadManager.postTo(2, () -> {
            if (AndroidInstantRuntime.support($ipChange, "23107")) {
                $ipChange.ipc$dispatch("23107", new Object[]{this}); return;
            }
            locateToCurrentItem();
        });
    }

    /**
     * Does nothing when there is no located id or no view model. Otherwise it finds the id's
     * position, falls back to the first item when the position is out of range, and returns
     * without scrolling when the list is empty.
     */
    private void locateToCurrentItem() {
        if (AndroidInstantRuntime.support($ipChange, "23119")) {
            $ipChange.ipc$dispatch("23119", new Object[]{this}); return;
        }
        if (!TextUtils.isEmpty(mLocateItemId) && mViewModel != null) {
            int pos = mViewModel.getModel().findVideoDataById(mLocateItemId);
            int itemCount = mViewModel.getModel().getItemCount();
            // A position of -1, meaning not found, or one at or past the item count both take the
            // fallback path.
            if (!(pos >= 0 && pos < itemCount)) {
                // 当前 item 已不存在，则定位第一项
                if (itemCount > 0) {
                    VideoData videoData = mViewModel.getModel().getItem(0);
                    ImmersiveLogger.d(TAG, "locate to first item:" + videoData.id + ", cause prev item:" + mLocateItemId + " not exist anymore");
                    // The field and the adapter's marker are both rewritten, and the adapter
                    // re-synced, so the first item is now the one shown as located.
                    mLocateItemId = videoData.id;
                    mAdapter.updateLocatedItemId(mLocateItemId);
                    syncDataAndNotifyChanged();
                    pos = 0;
                } else {
                    return;
                }
            } else {
                ImmersiveLogger.d(TAG, "locate to current item:" + mLocateItemId);
            }
            // Scrolls so the located item is the second row, leaving one row above it: pos 5 puts
            // row 4 at the top, and pos 0 stays at 0 thanks to Math.max.
            int finalPos = Math.max(0, pos - 1);
            LinearLayoutManager layoutManager1 = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            layoutManager1.scrollToPositionWithOffset(finalPos, 0);
        }
    }

    /**
     * The initial-load handling depends on whether the view model already holds a successful
     * initial event when the view is built. The other four observers are always registered and are
     * tied to this fragment's lifecycle.
     */
    private void observeLiveData() {
        if (AndroidInstantRuntime.support($ipChange, "23177")) {
            $ipChange.ipc$dispatch("23177", new Object[]{this}); return;
        }
        boolean initialSuccess = false;
        RequestEvent<List<VideoData>> requestEvent = null;
        Event<RequestEvent<List<VideoData>>> initialEvent = mViewModel.mInitialLiveEvent.getValue();
        if (initialEvent != null) {
            requestEvent = initialEvent.peekContent();
            initialSuccess = requestEvent != null && requestEvent.status == Status.SUCCESS;
        }
        if (initialSuccess) {
            // 拉取到合集数据并更新到 adapter 中
            if (mAdapter.getItemCount() > 0) {
                onLoadInitialSuccess(requestEvent.data, requestEvent.msg);
            } else {
                setNoContentTextTips(mViewModel.mInitialLiveEvent.getValue().peekContent().msg);
            }
        } else {
            mViewModel.mInitialLiveEvent.observe(this, new Observer<Event<RequestEvent<List<VideoData>>>>() {
                @Override
                public void onChanged(Event<RequestEvent<List<VideoData>>> event) {
                    if (AndroidInstantRuntime.support($ipChange, "22250")) {
                        $ipChange.ipc$dispatch("22250", new Object[]{this, event}); return;
                    }
                    ImmersiveLogger.d(TAG, "initial request callback. status:" + event.peekContent().status);
                    dispatchInitialLoadingEvent(event.peekContent());
                    if (event.peekContent().status == Status.SUCCESS) {
                        // The observer removes itself only after SUCCESS, so failures keep it
                        // attached and a later retry's result still reaches
                        // dispatchInitialLoadingEvent.
                        mViewModel.mInitialLiveEvent.removeObserver(this);
                    }
                }
            });
        }

        // 页面状态变化
        mViewModel.mPageStateEvent.observe(this, event -> {
            if (AndroidInstantRuntime.support($ipChange, "22964")) {
                $ipChange.ipc$dispatch("22964", new Object[]{this, event}); return;
            }
            ImmersiveLogger.d(TAG, "page state changed:" + event.peekContent());
            // States 0 and 3 show the content, 2 shows the error view and 1 shows the no-content
            // view; any other value leaves the views as they are.
            switch (event.peekContent()) {
                case 0:
                case 3: {
                    showContentView();
                    break;
                }
                case 2: {
                    showErrorView();
                    break;
                }
                case 1: {
                    showNoContentView();
                    break;
                }
            }
        });
        // 刷新
        mViewModel.mRefreshStateLiveEvent.observe(this, event -> {
            if (AndroidInstantRuntime.support($ipChange, "23014")) {
                $ipChange.ipc$dispatch("23014", new Object[]{this, event}); return;
            }
            // A refresh result closes both the header and the footer with the same success flag; a
            // result code of 1 also sets the error text.
            ImmersiveVideoViewModel.LoadingResult result = event.peekContent();
            ImmersiveLogger.d(TAG, "refresh " + (result.isSuccess() ? "success" : "failed"));
            finishRefreshing(result.isSuccess(), result.message);
            mSmartRefreshLayout.finishLoadMore(0, result.isSuccess(), false);
            if (result.result == 1) {
                setErrorTextTips(result.message);
            }
        });
        // 加载更多状态
        mViewModel.mLoadMoreStateLiveEvent.observe(this, event -> {
            if (AndroidInstantRuntime.support($ipChange, "23047")) {
                $ipChange.ipc$dispatch("23047", new Object[]{this, event}); return;
            }
            ImmersiveVideoViewModel.LoadingResult result = event.peekContent();
            ImmersiveLogger.d(TAG, "loadMore " + (result.isSuccess() ? "success:" : "failed"));
            // On success the footer closes at once; on failure it shows the message as tips and
            // closes after a 500 ms delay.
            if (result.isSuccess()) {
                mSmartRefreshLayout.finishLoadMore(0, true, false);
            } else {
                mRefreshFooter.setLoadFailedTips(result.message);
                mSmartRefreshLayout.finishLoadMore(500, false, false);
            }
        });
        // rv 事件
        mViewModel.mRvLiveEvent.observe(this, event -> {
            if (AndroidInstantRuntime.support($ipChange, "23072")) {
                $ipChange.ipc$dispatch("23072", new Object[]{this, event}); return;
            }
            // Each list change re-enables both pull directions and then syncs the adapter.
            ImmersiveLogger.d(TAG, "list changed, size:" + event.dataList.size() + ", pos:" + event.pos);
            mSmartRefreshLayout.setEnableRefresh(true);
            mSmartRefreshLayout.setEnableLoadMore(true);
            // Emptiness is read from the laid-out child rows before the sync, so it reflects the
            // list as it was before this event.
            boolean isEmpty = mRecyclerView.getChildCount() == 0;
            syncDataAndNotifyChanged();
            switch (event.eventType) {
                case APPEND_LIST: {
                    // An appended list scrolls to the located item only when nothing was shown
                    // before; appends to a list that is already on screen keep the current
                    // position.
                    if (isEmpty) {
                        locateToCurrentItem();
                    }
                    break;
                }
                case UPDATE_LIST:
                case UPDATE_SINGLE: { // 更新
                    break;
                }
                // For any other event type, an empty list locates the current item in a posted
                // task. Otherwise, if the event's first element is the same object as the model's
                // first item, the data was inserted at the head, and the list jumps to position
                // dataList.size() - 1. For example, a list of 3 scrolls to position 2.
                default: {
                    if (isEmpty) {
                        ThreadManager.postTo(2, () -> {
                            if (AndroidInstantRuntime.support($ipChange, "22940")) {
                                $ipChange.ipc$dispatch("22940", new Object[]{this}); return;
                            }
                            locateToCurrentItem();
                        });
                    } else {
                        if (event.dataList.get(0) == mViewModel.getModel().getItem(0)) { // 前插
                            int offset = event.dataList.size() - 1;
                            ImmersiveLogger.d(TAG, "append to head and scroll to " + offset);
                            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                            layoutManager.scrollToPositionWithOffset(offset, 0);
                        }
                    }
                    break;
                }
            }
        });
    }

    /**
     * Fields stay null when there are no arguments or the bundle is empty; the title then shows no
     * text and locating is skipped.
     */
    private void parseArg() {
        if (AndroidInstantRuntime.support($ipChange, "23446")) {
            $ipChange.ipc$dispatch("23446", new Object[]{this}); return;
        }
        Bundle bundle = getArguments();
        if (bundle != null && !bundle.isEmpty()) {
            mCollectionId = bundle.getString(ARG_COLLECTION_ID);
            mCollectionName = bundle.getString(ARG_COLLECTION_NAME);
            mLocateItemId = bundle.getString(ARG_LOCATE_ITEM_ID);
        }
    }

    /**
     * Runs after onCreateView, so mDragLayout already exists; the show animation starts only while
     * attached to an activity.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "23202")) {
            $ipChange.ipc$dispatch("23202", new Object[]{this, savedInstanceState}); return;
        }
        super.onActivityCreated(savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        startShowAnim();
    }

    /**
     * The view model is shared with the activity. A fragment recreated from saved state dismisses
     * itself at once instead of showing again.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "23222")) {
            $ipChange.ipc$dispatch("23222", new Object[]{this, savedInstanceState}); return;
        }
        super.onCreate(savedInstanceState);
        // 使用 activity 的 vm
        mViewModel = obtainActivityViewModel(ImmersiveVideoViewModel.class);
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * parseArg must run before initView, because initView reads the title and the located id. With
     * a non-null container, inflate attaches the layout and returns the container itself, and
     * initView searches it from there.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "23246")) {
            return (View) $ipChange.ipc$dispatch("23246", new Object[]{this, inflater, container, savedInstanceState});
        }
        View view = inflater.inflate(LayoutIds.dialog_tiny_video_collection, container, true);
        parseArg();
        initView(view);
        return view;
    }

    /**
     * A running show animation is cancelled so its update listener stops writing alpha to the
     * background of the view being torn down.
     */
    @Override
    public void onDestroyView() {
        if (AndroidInstantRuntime.support($ipChange, "23318")) {
            $ipChange.ipc$dispatch("23318", new Object[]{this}); return;
        }
        super.onDestroyView();
        if (mShowAnimSet != null && mShowAnimSet.isStarted()) {
            mShowAnimSet.cancel();
        }
        mShowAnimSet = null;
    }

    /**
     * The dialog window exists only after the dialog is created, so both the dialog and its window
     * are null-checked before it is sized to fill the screen.
     */
    @Override
    public void onStart() {
        if (AndroidInstantRuntime.support($ipChange, "23418")) {
            $ipChange.ipc$dispatch("23418", new Object[]{this}); return;
        }
        super.onStart();
        Window window = null;
        if (getDialog() != null) {
            window = getDialog().getWindow();
        }
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            StatusBarUtils.setupWindow(window, true);
        }
    }

    /**
     * Alpha is 255 times the remaining fraction squared: ratio 0 gives 255, 0.5 gives 63 and 1
     * gives 0. Any throwable is reported, not rethrown, so the animation keeps running.
     */
    private void setBackgroundAlpha(float ratio) {
        if (AndroidInstantRuntime.support($ipChange, "23470")) {
            $ipChange.ipc$dispatch("23470", new Object[]{this, ratio}); return;
        }
        try {
            if (mRootView != null) {
                Drawable backgroundDrawable = mRootView.getBackground();
                if (backgroundDrawable != null) {
                    backgroundDrawable.setAlpha((int) (255 * Math.pow(1 - ratio, 2)));
                }
            }
        } catch (Throwable t) {
            AssertUtil.reportFatal(t);
        }
    }

    private void setErrorTextTips(String msg) {
        if (AndroidInstantRuntime.support($ipChange, "23528")) {
            $ipChange.ipc$dispatch("23528", new Object[]{this, msg}); return;
        }
        // An empty or null message falls back to the default error string resource.
        if (TextUtils.isEmpty(msg)) {
            msg = ResHelper.getString(StringIds.default_state_error_message);
        }
        ImmersiveLogger.d(TAG, "set error text:" + msg);
        TextView textView = mErrorView.findViewById(ViewIds.tv_default_state_error_message);
        if (textView != null) {
            textView.setText(msg);
        }
    }

    /**
     * Unlike setErrorTextTips, there is no fallback: the message is set as given, even if null or
     * empty.
     */
    private void setNoContentTextTips(String msg) {
        if (AndroidInstantRuntime.support($ipChange, "23577")) {
            $ipChange.ipc$dispatch("23577", new Object[]{this, msg}); return;
        }
        ImmersiveLogger.d(TAG, "set no content text:" + msg);
        TextView textView = mNoContentView.findViewById(ViewIds.tv_default_state_content_error_title);
        textView.setText(msg);
    }

    // 显示内容
    private void showContentView() {
        if (AndroidInstantRuntime.support($ipChange, "23629")) {
            $ipChange.ipc$dispatch("23629", new Object[]{this}); return;
        }
        // Hides both overlays so only the refresh layout and its list remain visible.
        ImmersiveLogger.d(TAG, "show content");
        mErrorView.setVisibility(View.GONE);
        mNoContentView.setVisibility(View.GONE);
    }

    // 显示错误页
    private void showErrorView() {
        if (AndroidInstantRuntime.support($ipChange, "23685")) {
            $ipChange.ipc$dispatch("23685", new Object[]{this}); return;
        }
        // Shows the error overlay and hides the no-content overlay, so at most one of them is
        // visible.
        ImmersiveLogger.d(TAG, "show error");
        mErrorView.setVisibility(View.VISIBLE);
        mNoContentView.setVisibility(View.GONE);
    }

    private void showLoading() {
        if (AndroidInstantRuntime.support($ipChange, "23732")) {
            $ipChange.ipc$dispatch("23732", new Object[]{this}); return;
        }
        // Skipped while a refresh is already running. autoRefresh(delay, duration, dragRate,
        // animationOnly) with animationOnly true plays the header animation without calling
        // onRefresh, so no second refresh request is made.
        if (!mSmartRefreshLayout.isRefreshing()) {
            ImmersiveLogger.d(TAG, "showLoading");
            mSmartRefreshLayout.autoRefresh(0, 1, 1f, true);
        }
    }

    private void showNoContentView() {
        if (AndroidInstantRuntime.support($ipChange, "23740")) {
            $ipChange.ipc$dispatch("23740", new Object[]{this}); return;
        }
        // Asserts that the no-content state is only shown while the adapter holds no items.
        AssertUtil.assertTrue(mAdapter.getItemCount() == 0);
        ImmersiveLogger.d(TAG, "show no content");
        mErrorView.setVisibility(View.GONE);
        mNoContentView.setVisibility(View.VISIBLE);
    }

    /**
     * Waits for the panel's first global layout so its measured height is known. The listener
     * removes itself so the animation runs only once.
     */
    private void startShowAnim() {
        if (AndroidInstantRuntime.support($ipChange, "23777")) {
            $ipChange.ipc$dispatch("23777", new Object[]{this}); return;
        }
        mDragLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (AndroidInstantRuntime.support($ipChange, "22322")) {
                            $ipChange.ipc$dispatch("22322", new Object[]{this}); return;
                        }
                        mDragLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int height = mDragLayout.getMeasuredHeight();
                        ObjectAnimator translationYAnim =
                                ObjectAnimator.ofFloat(mDragLayout, View.TRANSLATION_Y, height, 0);
                        ValueAnimator alphaAnim = ValueAnimator.ofInt(0, 255);
                        alphaAnim.addUpdateListener(animator -> {
                            if (AndroidInstantRuntime.support($ipChange, "22304")) {
                                $ipChange.ipc$dispatch("22304", new Object[]{this, animator}); return;
                            }
                            // Unlike setBackgroundAlpha, this assumes the root view has a
                            // background and does not null-check it.
                            mRootView.getBackground().setAlpha((java.lang.Integer) animator.getAnimatedValue());
                        });
                        mShowAnimSet = new AnimatorSet();
                        mShowAnimSet.setDuration(DEFAULT_DURATION);
                        mShowAnimSet.playTogether(
                                translationYAnim,
                                alphaAnim
                        );
                        mShowAnimSet.start();
                    }
                }
        );
    }

    /**
     * Delegates to the adapter, which re-reads the model and notifies the list.
     */
    private void syncDataAndNotifyChanged() {
        if (AndroidInstantRuntime.support($ipChange, "23838")) {
            $ipChange.ipc$dispatch("23838", new Object[]{this}); return;
        }
        mAdapter.syncDataAndNotifyChanged();
    }
}
