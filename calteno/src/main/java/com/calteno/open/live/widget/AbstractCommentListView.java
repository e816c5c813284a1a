/*
 * Shows a live comment feed in a RecyclerView that takes new comments as they arrive, drops
 * repeats by comment id, and holds new rows back in a side buffer while the user is reading older
 * ones. Arrivals go through onCommentDataArrived into addItem, which either inserts them, together
 * with any buffered rows, at the newest end and scrolls there, or buffers them and raises a
 * new-message button. Tapping that button, scrolling back to the bottom or becoming visible again
 * merges the buffer. Older history is requested through loadHistoryComment on attach and on
 * pull-to-refresh, and it comes back through onLoadHistoryCommentDataSuccess. Both lists are
 * capped by getMaxItemCount, and the layout manager's reverse flag decides which end is newest.
 * startSmoothInsertItems feeds a list in timed batches through the same arrival path.
 */
package com.calteno.open.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.search.widget.recycle.WrapContentLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calteno.open.framework.ui.animation.DefaultItemAnimatorEx;
import com.calteno.open.framework.ui.recyclerview.BaseAdapter;
import com.calteno.open.framework.ui.recyclerview.RecyclerViewItemBinder;
import com.calteno.open.theme.inflate.IThemeObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AbstractItemBinder;
import unnamed.AccountForceOfflineEvent;
import unnamed.CollectionUtils3;
import unnamed.LoginSuccessEvent;
import unnamed.Logger4;
import unnamed.LogoutEvent;
import unnamed.RefreshTokenExpiredEvent;
import unnamed.ThemeManager;
import unnamed.UserKickedEvent;
import unnamed.ViewIds10;

/**
 * Subclasses supply the row binder, the decoration, the comment id, the item cap and the history
 * request, and T is the row data type. The child views refresh_layout, new_msg_below and
 * recycler_view are looked up in initView, and each may be absent.
 */
public abstract class AbstractCommentListView<T> extends ConstraintLayout implements IThemeObserver {
    private static final String TAG = AbstractCommentListView.class.getSimpleName();
    // 最大缓存视图数
    public static int DEFAULT_MAX_RECYCLED_VIEWS = 10;
    /**
     * Set from onAttachedToWindow until onDetachedFromWindow. It gates direct insertion, history
     * results and theme rebinds.
     */
    private boolean mAttachedToWindow;
    @Nullable
    private RecyclerView mRecyclerView;
    @Nullable
    private SmartRefreshLayout mRefreshLayout;
    @Nullable
    private View mNewMsgButton;
    // 当前正在拖动滑动区域。
    private boolean mScrollStateDragging;
    // 是否有新消息
    private boolean mNewMsgBelowShow;
    //是否可以上下滚动
    private boolean mCanScrollVertically;
    // 历史评论是否已加载
    private boolean mHistoryCommentLoaded;
    /**
     * Created once in initView. Its reverse-layout flag, which onLayoutManagerCreated may set,
     * decides everywhere whether index 0 or the last index holds the newest comment.
     */
    private LinearLayoutManager mLayoutManager;
    private BaseAdapter mAdapter;
    /**
     * Holds the ids of every comment that has been shown or buffered, as recorded by
     * isDuplicateData. Entries leave only through removeCommentId or clearData, so a comment that
     * is sent again is ignored.
     */
    @NonNull
    private final HashSet<String> mCommentIds = new HashSet<>();
    // 当前显示列表数据
    @NonNull
    private final List<T> mData = new ArrayList<>();
    // 缓存数据
    @NonNull
    private final List<T> mCacheData = new ArrayList<>();
    /**
     * Divides the smooth-insert duration, and setSmoothInsertSpeed keeps it within (0, 10].
     */
    private float mSmoothInsertSpeed = 1.0f;
    /**
     * Set only while a smooth insert runs. Each startSmoothInsertItems call replaces it, and
     * stopSmoothInsertItems sets it to null.
     */
    @Nullable
    private ValueAnimator mAnimator;
    // 是否销毁
    private boolean mDestroyed;


    public AbstractCommentListView(Context context) {
        this(context, null);
    }

    public AbstractCommentListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractCommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 添加所有的数据到缓冲列表中
     *
     * @param list 数据列表
     */
    private void addAllItemToCacheList(@NonNull List<T> list) {
        mCacheData.addAll(list);
        // Trims the oldest buffered rows if the batch pushes the buffer past the cap.
        handleCacheDataLimit();
    }

    private void addItem(@NonNull T t, boolean anim) {
        addItem(t, anim, true);
    }

    private void addItem(@NonNull T t, boolean anim, boolean isCheckDuplicate) {
        // This check also records the id, so the first call for a comment claims it and every
        // later call with the same id returns here. A null id is never treated as a repeat.
        if (isDuplicateData(t)) {
            return;
        }
        // 滑动中 缓存数据
        if (needAddDataToCache()) {
            addItemToCacheList(t);
            setNewMsgShow(true);
        } else {
            if (canAddDataToRecycleView()) {
                // The total size after insertion is passed in. With a cap of 50, 48 shown and 2
                // buffered, adding one row gives 51, so the oldest shown row is dropped first.
                handleItemCountLimit(mData.size() + mCacheData.size() + 1);
                // The buffered rows go in together with the new one, so the inserted range covers
                // the whole buffer plus this row.
                int insertItemCount = mCacheData.size() + 1;
                int insertStartIndex = 0;
                // In reverse layout the newest row sits at index 0. The buffer is reversed and put
                // in front, and then the new row goes ahead of it, so buffer [a, b] plus t yields
                // [t, b, a, ...older].
                if (mLayoutManager.getReverseLayout()) {
                    Collections.reverse(mCacheData);
                    mData.addAll(0, mCacheData);
                    mData.add(0, t);
                } else {
                    // Otherwise rows are appended, and the inserted range starts at the old end of
                    // the list.
                    insertStartIndex = mData.size();
                    mData.addAll(mCacheData);
                    mData.add(t);
                }
                // With animation only the inserted range is announced; without it, every row is
                // rebound.
                if (anim) {
                    mAdapter.notifyItemRangeInserted(insertStartIndex, insertItemCount);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                // The buffer is emptied only after its rows were copied into mData.
                mCacheData.clear();
                scrollToBottom();
            } else {
                // When the view is not attached or not shown, the row is buffered without raising
                // the button, and handleCacheData merges it once the view is back.
                addItemToCacheList(t);
            }
        }
    }

    private void addItem(@NonNull List<T> list, boolean anim) {
        addItem(list, anim, true);
    }

    private void addItem(@NonNull List<T> list, boolean anim, boolean removeDuplicated) {
        // This is false only when the buffer is being merged. Those ids were recorded when the
        // rows were buffered, so checking them again would drop every row.
        if (removeDuplicated) {
            // Filters the caller's list in place and records the ids of the rows it keeps.
            removeDuplicateDataFromList(list);
        }
        if (needAddDataToCache()) {
            addAllItemToCacheList(list);
            // A batch made only of repeats ends up empty, so the button is not raised for it.
            if (!list.isEmpty()) {
                setNewMsgShow(true);
            }
        } else {
            if (canAddDataToRecycleView()) {
                // Same cap rule as the single-row path, with the batch size in place of one.
                handleItemCountLimit(mData.size() + mCacheData.size() + list.size());
                int insertItemCount = mCacheData.size() + list.size();
                int insertStartIndex = 0;

                // Both the buffer and the batch are reversed before they go in front, so the last
                // row of the batch ends up at index 0. The caller's list is reversed in place.
                if (mLayoutManager.getReverseLayout()) {
                    Collections.reverse(mCacheData);
                    Collections.reverse(list);
                    mData.addAll(0, mCacheData);
                    mData.addAll(0, list);
                } else {
                    insertStartIndex = mData.size();
                    mData.addAll(mCacheData);
                    mData.addAll(list);
                }
                if (anim) {
                    mAdapter.notifyItemRangeInserted(insertStartIndex, insertItemCount);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                mCacheData.clear();
                scrollToBottom();
            } else {
                // The view is not visible, so the whole batch waits in the buffer without the
                // button.
                addAllItemToCacheList(list);
            }
        }
    }

    /**
     * 添加一个数据到缓冲列表中
     *
     * @param t 数据对象
     */
    private void addItemToCacheList(@NonNull T t) {
        mCacheData.add(t);
        handleCacheDataLimit();
    }

    /**
     * 是否可以添加数据到列表中
     *
     * @return boolean
     */
    private boolean canAddDataToRecycleView() {
        // isShown is false when this view or any ancestor is not visible, or when the view is not
        // attached to a window.
        return mAttachedToWindow && isShown();
    }

    /**
     * 能否向下滚动
     *
     * @return boolean
     */
    private boolean canScrollingDownVertically() {
        if (null != mRecyclerView) {
            // Direction 1 asks whether content remains below. It returns false once the list is at
            // its bottom.
            return mRecyclerView.canScrollVertically(1);
        }
        return false;
    }

    /**
     * 能否向上滚动
     *
     * @return boolean
     */
    private boolean canScrollingUpVertically() {
        if (null != mRecyclerView) {
            return mRecyclerView.canScrollVertically(-1);
        }
        return false;
    }

    @NonNull
    private LinearLayoutManager getLayoutManager() {
        // Called once from initView; subclasses adjust the result through onLayoutManagerCreated.
        return new WrapContentLinearLayoutManager(getContext());
    }

    /**
     * 通过View显示隐藏事件触发缓存数据的刷新
     */
    private void handleCacheData() {
        // Does nothing while the buffer is empty or the rows must still be held (dragging, button
        // shown, or list left away from the bottom).
        if (mCacheData.size() > 0 && !needAddDataToCache()) {
            if (canAddDataToRecycleView()) {
                // Passing false makes the merge scroll to the newest end.
                onNewMsgBelowClick(false);
            }
        }
    }

    /**
     * 处理缓存数据数量限制
     */
    private void handleCacheDataLimit() {
        Logger4.log(TAG, "handleCacheDataLimit: remove cache data, cacheSize=" + mCacheData.size());
        // 处理缓存数据超出限制
        int cacheItemCountLimit = Math.max(0, getMaxItemCount());
        while (mCacheData.size() > cacheItemCountLimit) {
            mCacheData.remove(0);
        }
    }

    /**
     * 处理列表项数量限制
     *
     * @param newDataSize 即将插入的最新数据个数
     */
    private void handleItemCountLimit(int newDataSize) {
        // newDataSize is the total the list would reach. The excess over the cap is taken from the
        // shown list first and then from the buffer.
        int removeCount = newDataSize - Math.max(0, getMaxItemCount());
        Logger4.log(TAG, "handleItemCountLimit: remove data, newDataSize=" + newDataSize
                + " removeDataSize=" + removeCount);
        // 数据超出限制
        int removeStartIndex = 0;
        if (removeCount > 0) {
            // 移除数据
            while (removeCount > 0 && mData.size() > 0) {
                // The oldest shown row is the last one in reverse layout and the first one
                // otherwise.
                if (mLayoutManager.getReverseLayout()) {
                    mData.remove(mData.size() - 1);
                } else {
                    mData.remove(0);
                }
                removeCount--;
                removeStartIndex++;
            }
            // 通知列表移除数据
            if (mLayoutManager.getReverseLayout()) {
                mAdapter.notifyItemRangeRemoved(mData.size(), removeStartIndex);
            } else {
                mAdapter.notifyItemRangeRemoved(0, removeStartIndex);
            }
            // 列表数据不足，移除缓存数据。
            while (removeCount > 0 && mCacheData.size() > 0) {
                mCacheData.remove(0);
                removeCount--;
            }
        }
    }

    /**
     * Runs from onFinishInflate. mLayoutManager and mAdapter are first assigned here, and later
     * methods use them without null checks.
     */
    private void initView() {
        mRefreshLayout = findViewById(ViewIds10.refresh_layout);
        if (null != mRefreshLayout) {
            // Load-more is off and pull-to-refresh starts disabled; setEnableRefresh turns refresh
            // on.
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setOnRefreshListener(refreshLayout -> {
                // 已有历史消息数据
                if (mAdapter.getItemCount() > 0) {
                    // 以最早的一条作为参考
                    if (mLayoutManager.getReverseLayout()) {
                        //item,根据item获取时间戳或者id
                        Object obj = mAdapter.getData(mAdapter.getItemCount() - 1);
                        loadHistoryComment((T) obj);
                    } else {
                        Object obj = mAdapter.getData(0);
                        loadHistoryComment((T) obj);
                    }
                } else {
                    loadHistoryComment(null);
                }
            });
        }
        mNewMsgButton = findViewById(ViewIds10.new_msg_below);
        if (null != mNewMsgButton) {
            mNewMsgButton.setVisibility(GONE);
            // Tapping the button merges the buffer and always scrolls to the newest end.
            mNewMsgButton.setOnClickListener(v -> onNewMsgBelowClick(false));
        }
        mRecyclerView = findViewById(ViewIds10.recycler_view);
        mLayoutManager = getLayoutManager();
        // The hook runs before the manager is set on the RecyclerView, so a subclass can set
        // reverse layout in time.
        onLayoutManagerCreated(mLayoutManager);
        mAdapter = new BaseAdapter(getContext());
        // The default getItemBinders returns null, so several binders are registered only when a
        // subclass overrides it; otherwise the single getItemBinder is used.
        if (getItemBinders() != null && getItemBinders().size() > 0) {
            for (AbstractItemBinder binder : getItemBinders()) {
                mAdapter.addItemBinder(binder);
            }
        } else {
            mAdapter.addItemBinder(getItemBinder());
        }
        mAdapter.setDatas(mData);
        if (null != mRecyclerView) {
            mRecyclerView.getRecycledViewPool().setMaxRecycledViews(1, DEFAULT_MAX_RECYCLED_VIEWS);
            mRecyclerView.setLayoutManager(mLayoutManager);
            // Returning null from getItemAnimator keeps the RecyclerView's own animator.
            RecyclerView.ItemAnimator itemAnimator = getItemAnimator();
            if (null != itemAnimator) {
                mRecyclerView.setItemAnimator(itemAnimator);
            }
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            // 用户停止拖动
                            if (mScrollStateDragging) {
                                mScrollStateDragging = false;
                                if (mAdapter.getItemCount() <= 0) {
                                    return;
                                }
                                // Back at the bottom, the buffer is merged, and the list scrolls
                                // only if the buffer held rows.
                                if (!canScrollingDownVertically()) {
                                    onNewMsgBelowClick(true);
                                } else {
                                    // 列表未滑到底部时，需要将后来的评论缓存。
                                    mCanScrollVertically = true;
                                }
                            }
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            // 正在拖动列表
                            mScrollStateDragging = true;
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            // 惯性滚动
                            break;
                    }
                }
            });
            mRecyclerView.addItemDecoration(getItemDecoration());
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * 重复数据检测
     *
     * @param t 控制数据
     * @return boolean
     */
    private boolean isDuplicateData(@NonNull T t) {
        String commentId = getCommentId(t);
        if (null == commentId) {
            return false;
        }
        if (mCommentIds.contains(commentId)) {
            return true;
        } else {
            mCommentIds.add(commentId);
        }
        return false;
    }

    /**
     * 是否需要添加数据到缓冲列表
     *
     * @return boolean
     */
    private boolean needAddDataToCache() {
        // mCanScrollVertically stays true after the list was left away from the bottom until
        // onNewMsgBelowClick clears it, so arrivals keep buffering even while the button is
        // hidden.
        return mScrollStateDragging || mNewMsgBelowShow || mCanScrollVertically;
    }

    /**
     * 通知数据修改
     */
    private void notifyDataSetChanged() {
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 底部新消息按钮点击事件，也可由列表滑动事件触发
     *
     * @param fromScrollEvent 是否从滑动事件触发
     */
    private void onNewMsgBelowClick(boolean fromScrollEvent) {
        // 缓存数据合并到数据列表中
        boolean hasDataInCache = false;
        // The flags are cleared first, so the addItem below goes straight to the list unless a
        // drag is in progress.
        mCanScrollVertically = false;
        mNewMsgBelowShow = false;
        setNewMsgShow(false);

        if (mCacheData.size() > 0) {
            hasDataInCache = true;
            // The buffer is copied and cleared before the merge because addItem also appends
            // mCacheData itself. Passing the buffer directly would insert its rows twice.
            ArrayList<T> cacheData = new ArrayList<>(mCacheData);
            mCacheData.clear();
            addItem(cacheData, false, false);
        }
        // 由滑动触发且没有缓存数据时不滚动
        boolean needScrollToBottom = !fromScrollEvent || hasDataInCache;

        // The newest row is position 0 in reverse layout and the last position otherwise. When no
        // scroll is needed, neither branch scrolls.
        if (mLayoutManager.getReverseLayout() && needScrollToBottom) {
            if (null != mRecyclerView) {
                mRecyclerView.scrollToPosition(0);
            }
        } else {
            if (null != mRecyclerView && needScrollToBottom) {
                mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        }
    }

    /**
     * 移除评论Id引用
     *
     * @param t 数据
     */
    private void removeCommentId(@NonNull T t) {
        String commentId = getCommentId(t);
        if (null == commentId) {
            return;
        }
        // Lets a comment with this id be accepted again by isDuplicateData.
        mCommentIds.remove(commentId);
    }

    /**
     * 去除重复数据
     *
     * @param list 数据列表
     */
    private void removeDuplicateDataFromList(@Nullable List<T> list) {
        // Null or empty lists are left untouched.
        if (CollectionUtils3.isCollectionEmpty(list)) {
            return;
        }
        Iterator<T> iterator = list.iterator();
        while (iterator.hasNext()) {
            T t = iterator.next();
            if (isDuplicateData(t)) {
                // Rows are removed through the iterator so the list can shrink during the walk.
                iterator.remove();
            }
        }
    }

    /**
     * 列表视图滑动到最底部
     */
    private void scrollToBottom() {
        // Uses the same end choice as onNewMsgBelowClick, but with no condition.
        if (mLayoutManager.getReverseLayout()) {
            if (null != mRecyclerView) {
                mRecyclerView.scrollToPosition(0);
            }
        } else {
            if (null != mRecyclerView) {
                mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        }
    }

    /**
     * 设置是否显示有新消息按钮
     *
     * @param show 是否显示
     */
    private void setNewMsgShow(boolean show) {
        if (show) {
            // Visibility is written only when it changes.
            if (null != mNewMsgButton && mNewMsgButton.getVisibility() != VISIBLE) {
                mNewMsgButton.setVisibility(VISIBLE);
            }
        } else {
            if (null != mNewMsgButton && mNewMsgButton.getVisibility() != GONE) {
                mNewMsgButton.setVisibility(GONE);
            }
        }
        // The flag is set even when there is no button view, so buffering still follows it.
        mNewMsgBelowShow = show;
    }

    /**
     * cancel() runs while the listeners are still attached, so onAnimationEnd still fires and
     * delivers the items not yet inserted before the listeners are dropped.
     */
    private void stopSmoothInsertItems() {
        if (null != mAnimator) {
            mAnimator.cancel();
            mAnimator.removeAllUpdateListeners();
            mAnimator.removeAllListeners();
        }
        mAnimator = null;
    }

    /**
     * 是否可以上下滚动
     *
     * @return boolean
     */
    public boolean canScrollVertically() {
        // True when the list can move in either direction.
        return canScrollingDownVertically() || canScrollingUpVertically();
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // Does not notify the adapter or hide the new-message button. Clearing the ids lets any
        // comment be accepted again.
        mCacheData.clear();
        mCommentIds.clear();
        mData.clear();
    }

    /**
     * 清空数据并通知列表刷新
     */
    public void clearDataAndNotifyChanged() {
        clearData();
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 销毁组件
     */
    public void destroy() {
        // Only sets the flag and drops the data; it does not stop a smooth insert or notify the
        // adapter.
        mDestroyed = true;
        clearData();
    }

    /**
     * 返回数据项绑定器
     *
     * @return 项绑定器
     */
    @NonNull
    public abstract RecyclerViewItemBinder<T> getItemBinder();

    @NonNull
    public List<AbstractItemBinder> getItemBinders() {
        // The default yields null, which initView treats as no list, so it falls back to
        // getItemBinder.
        return null;
    }


    /**
     * 返回装饰器
     *
     * @return 装饰器
     */
    @NonNull
    public abstract RecyclerView.ItemDecoration getItemDecoration();

    @Nullable
    public RecyclerView.ItemAnimator getItemAnimator() {
        // Builds the default animator with MyDefaultAdd as the add animation for inserted rows.
        return new DefaultItemAnimatorEx.ItemAnimatorBuilder().useDefaults().setAddProvider(new MyDefaultAdd()).build();

    }

    public static class MyDefaultAdd extends DefaultItemAnimatorEx.DefaultAdd {

        private MyDefaultAdd() {
        }

        @Override
        public void setAnimatorInfo(DefaultItemAnimatorEx.AnimationInfo info, int[] values) {
            View target = info.getHolder().itemView;
            // Rows start shifted down by their own height and fully transparent. After an 80 ms
            // delay they slide up and fade in over 200 ms on an ease-in-out curve.
            target.setTranslationY(target.getHeight());
            target.setAlpha(0);

            info.setAnimator(ViewCompat.animate(target).alpha(1).setStartDelay(80).translationY(0).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(200)).setDelayed(true).setPosition(info.getHolder().getAdapterPosition()).setOverrideType(1);
        }
    }

    /**
     * 获取列表数据总数
     *
     * @return 数据总数
     */
    public int getItemCount() {
        // Counts only the rows the adapter reports, not buffered ones; hasData includes the
        // buffer.
        if (null != mAdapter) {
            return mAdapter.getItemCount();
        }
        return 0;
    }

    /**
     * 列表是否有数据（包括未显示的缓存数据）
     *
     * @return boolean
     */
    public boolean hasData() {
        return mData.size() > 0 || mCacheData.size() > 0;
    }

    /**
     * 是否被销毁
     *
     * @return boolean
     */
    public boolean isDestroyed() {
        return mDestroyed;
    }

    @NonNull
    public List<T> mergeHistoryAndCacheDataIfNeeded(@NonNull List<T> historyData) {
        // Runs only when nothing is shown yet but rows were buffered, for example arrivals that
        // came while the list was still empty.
        if (!CollectionUtils3.isCollectionEmpty(mCacheData) && CollectionUtils3.isCollectionEmpty(mData)) {
            for (int i = 0; i < mCacheData.size(); i++) {
                T t = mCacheData.get(i);
                // contains relies on T's equals, so equal rows are not appended twice. Their ids
                // are released so that passing this list to onLoadHistoryCommentDataSuccess does
                // not discard the buffered rows as repeats.
                if (!historyData.contains(t)) {
                    historyData.add(t);
                }
                removeCommentId(t);
            }
            mCacheData.clear();
        }
        // The argument list is changed in place and returned.
        return historyData;
    }

    /**
     * 账号被踢线，更新数据
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountForceOffline(AccountForceOfflineEvent event) {
        // Rebinds every row; the other account events below do the same.
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set before the history request and the buffer flush, so both see the view as attached.
        mAttachedToWindow = true;
        // An empty list asks for the first history page with no reference row; otherwise the
        // buffered rows are merged.
        if (mData.size() <= 0) {
            // 加载历史消息
            loadHistoryComment(null);
        } else {
            handleCacheData();
        }
        ThemeManager.instance.registerObserver(this);
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 有新评论数据到达时调用此方法。
     *
     * @param t 数据
     */
    public void onCommentDataArrived(@NonNull T t) {
        // Both single-row forms end in addItem, which drops repeats and then either shows or
        // buffers the row.
        addItem(t, true);
    }

    public void onCommentDataArrived(@NonNull T t, boolean anim) {
        addItem(t, anim);
    }

    public void onCommentDataArrived(@NonNull List<T> list) {
        // The list forms filter the given list in place before using it.
        addItem(list, true);
    }

    public void onCommentDataArrived(@NonNull List<T> list, boolean anim) {
        addItem(list, anim);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopped before mAttachedToWindow is cleared, so the rows that the cancel delivers still
        // see the view as attached.
        stopSmoothInsertItems();
        ThemeManager.instance.unregisterObserver(this);
        mAttachedToWindow = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Any Throwable from initView is caught and dropped, so the members assigned after the
        // failing step keep their defaults.
        try {
            initView();
        } catch (Throwable e) {

        }
    }

    /**
     * 当加载历史消息数据失败时，调用此方法结束下拉加载状态。
     */
    public void onLoadHistoryCommentDataFailure() {
        if (null != mRefreshLayout) {
            // false ends the pull indicator and marks the refresh as failed.
            mRefreshLayout.finishRefresh(false);
        }
    }

    /**
     * 当加载历史消息成功后，调用此方法。
     *
     * @param result 返回结果
     */
    public void onLoadHistoryCommentDataSuccess(@Nullable List<T> result) {
        // Ids are recorded only when the view is attached and the result is kept.
        if (mAttachedToWindow) {
            // Drops rows whose ids were already seen before the refresh ends, so a page made only
            // of repeats ends the refresh and returns.
            removeDuplicateDataFromList(result);
            if (null != mRefreshLayout) {
                mRefreshLayout.finishRefresh(true);
            }
            if (CollectionUtils3.isCollectionEmpty(result)) {
                return;
            }
            // History is older than what is shown, so it goes at the oldest end: reversed and
            // appended in reverse layout, prepended otherwise.
            if (mLayoutManager.getReverseLayout()) {
                Collections.reverse(result);
                mData.addAll(result);
                // Over the cap, rows come off the newest end here, index 0 in reverse layout, and
                // their ids are released. With a cap of 50, 30 shown and 25 loaded, the five
                // newest rows are removed.
                while (mData.size() > getMaxItemCount()) {
                    removeCommentId(mData.get(0));
                    mData.remove(0);
                }
            } else {
                mData.addAll(0, result);
                while (mData.size() > getMaxItemCount()) {
                    removeCommentId(mData.get(mData.size() - 1));
                    mData.remove(mData.size() - 1);
                }
            }
            mAdapter.notifyDataSetChanged();
            // Scrolls to the oldest row: the last position in reverse layout and position 0
            // otherwise.
            if (mLayoutManager.getReverseLayout()) {
                if (null != mRecyclerView) {
                    mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
                }
            } else {
                if (null != mRecyclerView) {
                    mRecyclerView.scrollToPosition(0);
                }
            }
        }
    }

    /**
     * 有用户登录，更新数据
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccessEvent event) {
        notifyDataSetChanged();
    }

    /**
     * 登出，更新数据
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event) {
        notifyDataSetChanged();
    }

    /**
     * 刷新凭证过期，更新数据
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTokenExpired(RefreshTokenExpiredEvent event) {
        notifyDataSetChanged();
    }

    @Override
    public void onThemeChanged() {
        // Rows are rebound for the new theme only while the view is attached.
        if (mAttachedToWindow) {
            if (null != mAdapter) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 当前用户被踢，更新数据
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserKicked(UserKickedEvent event) {
        notifyDataSetChanged();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Runs only after setHistoryCommentLoaded(true). The flush is posted to a later
        // main-thread pass instead of running inside the visibility dispatch.
        if (mHistoryCommentLoaded) {
            post(this::handleCacheData);
        }
    }

    /**
     * 根据数据返回评论Id。
     *
     * @param t 数据对象
     * @return 评论id
     */
    @Nullable
    public abstract String getCommentId(@NonNull T t);

    /**
     * 获取最大保存评论数量。
     *
     * @return int
     */
    @IntRange(from = 1)
    public abstract int getMaxItemCount();

    /**
     * 加载历史消息记录。
     *
     * @param timestampStartReferenceComment 参考评论，可为空
     */
    public abstract void loadHistoryComment(@Nullable T timestampStartReferenceComment);

    /**
     * Empty hook, called from initView with the new manager before the manager is set on the
     * RecyclerView.
     */
    public void onLayoutManagerCreated(@NonNull LinearLayoutManager layoutManager) {
    }

    /**
     * 滚动到最新评论，缓存数据会先合并到列表中。
     */
    public void scrollToLatestComment() {
        // Works the same as tapping the new-message button.
        onNewMsgBelowClick(false);
    }

    /**
     * 设置下拉刷新控件是否启用。
     *
     * @param enabled 是否启用
     */
    public void setEnableRefresh(boolean enabled) {
        if (null != mRefreshLayout) {
            mRefreshLayout.setEnableRefresh(enabled);
        }
    }

    /**
     * 设置历史评论数据是否已加载。此标志影响可见性变化时缓存数据的处理。
     *
     * @param isLoaded 是否已加载
     */
    public void setHistoryCommentLoaded(boolean isLoaded) {
        mHistoryCommentLoaded = isLoaded;
    }

    /**
     * 设置空白区域点击事件监听器。
     *
     * @param listener 监听器
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setOnBlankAreaClickListener(@Nullable final OnClickListener listener) {
        if (null != mRecyclerView) {
            mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                // -1 means no down was seen since the last up or cancel. A down taken by a row
                // view never reaches this listener, so no click fires for it.
                private int downX = -1, downY = -1;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = (int) event.getX();
                            downY = (int) event.getY();
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            // An up or a cancel within 5 px of the down on both axes counts as a
                            // click.
                            if (isClick(event)) {
                                if (null != listener) {
                                    listener.onClick(v);
                                }
                            }
                            reset();
                            break;
                    }
                    // Returning false leaves scrolling and all other touch handling to the
                    // RecyclerView.
                    return false;
                }

                private boolean isClick(MotionEvent event) {
                    if (downX != -1 && downY != -1) {
                        return Math.abs(downX - event.getX()) <= 5 && Math.abs(downY - event.getY()) <= 5;
                    }
                    return false;
                }

                private void reset() {
                    downX = -1;
                    downY = -1;
                }
            });
        }
    }

    public void setRecyclerViewHeightParams(int newHeight) {
        ViewGroup.LayoutParams params = null;
        if (null != mRecyclerView) {
            params = mRecyclerView.getLayoutParams();
        }
        // The params are written only when the height changes, since setLayoutParams requests a
        // new layout.
        if (null != params && params.height != newHeight) {
            params.height = newHeight;
            mRecyclerView.setLayoutParams(params);
        }
    }

    public void setRecyclerViewMaxHeight(int maxHeight) {
        // Only a FadingRecyclerView takes height bounds; for any other list the call does nothing.
        if (mRecyclerView instanceof FadingRecyclerView) {
            ((FadingRecyclerView) mRecyclerView).setMaxHeight(maxHeight);
        }
    }

    public void setRecyclerViewMinHeight(int minHeight) {
        if (mRecyclerView instanceof FadingRecyclerView) {
            ((FadingRecyclerView) mRecyclerView).setMinHeight(minHeight);
        }
    }

    /**
     * 设置评论平滑插入倍速。
     *
     * @param speed ({0,10]区间)
     *              1: 正常速度
     *              1-10: 提速
     *              0-1: 降速
     */
    public void setSmoothInsertSpeed(float speed) {
        // Out-of-range values are logged and ignored, keeping the previous speed.
        if (speed <= 0 || speed > 10) {
            Logger4.log(TAG, "倍速值可设置范围为(0,10]，不支持的倍速值：" + speed);
            return;
        }
        Logger4.log(TAG, "设置评论平滑插入倍速：" + speed);
        mSmoothInsertSpeed = speed;
    }

    public void setUserInputEnabled(boolean enabled) {
        if (mRecyclerView instanceof FadingRecyclerView) {
            ((FadingRecyclerView) mRecyclerView).setUserTouchEnabled(enabled);
        }
    }

    /**
     * 开始平滑添加数据
     *
     * @param batchSize       每批插入数据个数，一次同时添加多少数据
     * @param duration        全部数据平滑插入总耗时
     * @param dataList        平滑插入数据列表
     * @param insertListener  插入完成监听器
     */
    public void startSmoothInsertItems(int batchSize, long duration, @NonNull List<T> dataList, @Nullable SmoothInsertItemsListener insertListener) {
        // A zero duration is accepted. A batch size below one, a negative duration or an empty
        // list is logged and ignored.
        if (batchSize < 1 || duration < 0 || CollectionUtils3.isCollectionEmpty(dataList)) {
            Logger4.log(TAG, "illegal parameter: insertBatchSize=" + batchSize + " duration="
                    + duration + " dataList=" + dataList);
            return;
        }
        final int count = dataList.size();
        // An array so the listeners can update the end of what was inserted; onAnimationEnd
        // resumes from it.
        final int[] insertedEnd = {0};
        // A running insert is cancelled first, which sends its remaining rows before this one
        // starts.
        stopSmoothInsertItems();
        // The animated values are the row indexes 0 to count - 1.
        mAnimator = ValueAnimator.ofInt(0, count - 1);
        // The speed stretches or shortens the run: 3000 ms at speed 1.5 gives 2000 ms.
        mAnimator.setDuration(Math.round(duration / mSmoothInsertSpeed));
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int lastIndex = -1;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int index = (int) animation.getAnimatedValue();
                // A batch goes in when the index reaches a new multiple of batchSize. It covers
                // rows from just after the last inserted one up to that multiple plus batchSize.
                // With count 7 and batch 3, the values 0, 3 and 6 insert [0,3), [3,6) and [6,7);
                // if frames skip from 2 to 4, nothing goes in until 6, which then inserts [3,7).
                if (index > lastIndex && index % batchSize == 0) {
                    int startIndex = Math.max(0, lastIndex + 1);
                    int endIndex = Math.min(count, batchSize + index);
                    lastIndex = endIndex - 1;
                    insertRange(startIndex, endIndex, dataList);
                }
                // The last value sends whatever a skipped multiple left behind, so no rows are
                // held back once the final index is reached.
                if (index == count - 1 && lastIndex < count - 1) {
                    int startIndex = Math.max(0, lastIndex + 1);
                    lastIndex = count - 1;
                    insertRange(startIndex, count, dataList);
                }
            }

            private void insertRange(int startIndex, int endIndex, @NonNull List<T> dataList) {
                // Guards the sub-list bounds.
                if (startIndex < 0 || endIndex > dataList.size()) {
                    return;
                }
                // A copy of the range is passed because the arrival path filters the list it gets
                // and may reverse it, which would otherwise write through to dataList.
                onCommentDataArrived(new ArrayList<>(dataList.subList(startIndex, endIndex)));
                insertedEnd[0] = endIndex;
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The items not yet inserted are delivered without animation so that nothing is
                // left out.
                onCommentDataArrived(new ArrayList<>(dataList.subList(insertedEnd[0], count)), false);
                if (null != insertListener) {
                    insertListener.onInsertFinish();
                }
            }
        });
        mAnimator.start();
    }

    /**
     * 平滑插入完成回调。
     */
    public interface SmoothInsertItemsListener {
        /**
         * Called after the last rows are delivered, including when the insert is cancelled while
         * it runs.
         */
        void onInsertFinish();
    }
}
