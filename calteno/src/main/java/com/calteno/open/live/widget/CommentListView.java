/*
 * Shows live-room comments in a list that talks to the LiveViewModel of the hosting BaseActivity.
 * The constructor registers a comment-style observer and a comment listener on that view model,
 * and destroy removes both. loadHistoryComment asks the view model for a page of history, and the
 * answer comes back through the same listener's onHistoryData. That callback switches the optional
 * page-state delegate and then passes the data on or inserts it smoothly. mFirstLoadHistoryComment
 * and the input and refresh switches work as a lock: during a full reload, touch and refresh stay
 * off until the first history batch has been inserted.
 */
package com.calteno.open.live.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.mvvm.livedata.pojo.RequestEvent;
import com.calteno.mvvm.livedata.pojo.RvItemEvent;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.framework.ui.base.BaseActivity;
import com.calteno.open.framework.ui.recyclerview.RecyclerViewItemBinder;
import com.calteno.open.framework.ui.widget.BaseFrameLayout;
import com.calteno.open.live.ICommentReceiveListener;
import com.calteno.open.live.LiveViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AbstractItemBinder;
import unnamed.CommentBean;
import unnamed.CommentItemBinder;
import unnamed.CollectionUtils3;
import unnamed.EmotionItemBinder;
import unnamed.LiveCommentItemStyle;
import unnamed.LiveEffectCommentItem;
import unnamed.Logger4;
import unnamed.LocationItemDelegate;
import unnamed.ResHelper;

public class CommentListView extends AbstractCommentListView<CommentBean> {
    private static final String TAG = CommentListView.class.getSimpleName();

    /**
     * Cap on list items, reported to the base class through getMaxItemCount.
     */
    private static final int MAX_ITEM_COUNT = 1000;

    /**
     * Per-item share of the first history insertion: 10 history comments give 10 * 200 = 2000 to
     * startSmoothInsertItems.
     */
    private static final int ITEM_INSERT_DURATION = 200;

    @Nullable
    private CommentItemBinder mCommentItemBinder;

    // Item类型缓存
    @Nullable
    private List<AbstractItemBinder> emotionLocationBinders = new ArrayList<>();

    @Nullable
    private LiveRoom.CommentStyle commentStyle;

    /**
     * True from construction and from every full reload until the first history batch has finished
     * inserting. While it is true, a non-empty history result is animated in instead of being
     * handed straight to the base class.
     */
    private boolean mFirstLoadHistoryComment;

    @NonNull
    private final ICommentReceiveListener mCommentReceiveListener = new ICommentReceiveListener() {
        @Override
        public void onHistoryData(@NonNull RequestEvent<RvItemEvent<CommentBean>> requestEvent) {
            if (isDestroyed()) {
                return;
            }
            // Set before the status switch, so both SUCCESS and FAILURE count as loaded; other
            // statuses only set this flag.
            setHistoryCommentLoaded(true);
            switch (requestEvent.status) {
                case SUCCESS:
                    List<CommentBean> dataList = new ArrayList<>();
                    if (requestEvent.data != null && requestEvent.data.dataList != null) {
                        // A SUCCESS with null data or a null list still reaches the success
                        // handler, with an empty list.
                        dataList = mergeHistoryAndCacheDataIfNeeded(requestEvent.data.dataList);
                    }
                    handleLoadHistoryCommentDataSuccess(dataList);
                    break;
                case FAILURE:
                    handleLoadHistoryCommentDataFailure();
                    break;
            }
        }

        @Override
        public void onRealTimeData(@NonNull RvItemEvent<CommentBean> itemEvent, boolean isAllowAutoScroll) {
            // Live comments are dropped while the error page is up, so only a reload clears that
            // page.
            if (currentIsErrorPage()) {
                return;
            }

            // An event carries either one item or a batch; when both are null nothing changes, not
            // even the page state.
            if (itemEvent.data != null || itemEvent.dataList != null) {
                if (mViewStateDelegate != null) {
                    // 0: 内容页
                    if (mViewStateDelegate.getCurrentStatePageType() != 0) {
                        mViewStateDelegate.showContentPage();
                    }
                }

                if (itemEvent.data != null) {
                    // A selected comment scrolls the list to the newest entry before it is added.
                    if (itemEvent.data.isSelected()) {
                        scrollToLatestComment();
                    }
                    onCommentDataArrived(itemEvent.data, isAllowAutoScroll);
                } else {
                    onCommentDataArrived(itemEvent.dataList, isAllowAutoScroll);
                }
            }
        }
    };

    @Nullable
    private final LiveViewModel mViewModel;

    @Nullable
    private BaseFrameLayout.IViewStateDelegate mViewStateDelegate;

    @NonNull
    private final Observer<LiveRoom.CommentStyle> mCommentStyleObserver = new Observer<LiveRoom.CommentStyle>() {
        @Override
        public void onChanged(LiveRoom.CommentStyle commentStyles) {
            Logger4.debug(TAG, "接收到评论样式 onChanged " + ((commentStyles == null) ? "null" : ""));
            commentStyle = commentStyles;
            // A null style is stored but nothing is reapplied, so the last speed and binder styles
            // stay in effect.
            if (commentStyle != null) {
                setSmoothInsertSpeed(commentStyle.getSpeed());
                // Only binders held in the getItemBinders list are styled; the instance cached by
                // getItemBinder is not in that list.
                List<AbstractItemBinder> abstractItemBinders = getItemBinders();
                for (AbstractItemBinder item : abstractItemBinders) {
                    if (item instanceof LiveCommentItemStyle) {
                        ((LiveCommentItemStyle) item).bindRoom(commentStyle);
                    }
                }
            }
        }
    };

    public CommentListView(Context context) throws Throwable {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) throws Throwable {
        this(context, attrs, 0);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) throws Throwable {
        super(context, attrs, defStyleAttr);

        // The view model is scoped to the activity, so views in the same activity share it, and
        // the style observer follows the activity's lifecycle.
        if (context instanceof BaseActivity) {
            mFirstLoadHistoryComment = true;
            BaseActivity activity = (BaseActivity) context;
            mViewModel = new ViewModelProvider(activity).get(LiveViewModel.class);
            mViewModel.getCommentStyleEvent().observe(activity, mCommentStyleObserver);
            mViewModel.addRealTimeCommentListener(mCommentReceiveListener);
        } else {
            // Any other Context makes construction fail, which is why every constructor declares
            // Throwable.
            throw new Throwable("Context must be BaseActivity or its subclass.");
        }
    }

    private boolean currentIsErrorPage() {
        // 3: 错误页
        return mViewStateDelegate != null
                && mViewStateDelegate.getCurrentStatePageType() == 3;
    }

    /**
     * Existing items stay visible after a failed load; the error page appears only when the list
     * is empty. Refresh and input are turned back on either way, so a failed first load never
     * leaves the list locked.
     */
    private void handleLoadHistoryCommentDataFailure() {
        if (mViewStateDelegate != null) {
            if (hasData()) {
                mViewStateDelegate.showContentPage();
            } else {
                mViewStateDelegate.showErrorPage();
            }
        }

        setEnableRefresh(true);
        setUserInputEnabled(true);
        onLoadHistoryCommentDataFailure();
    }

    private void handleLoadHistoryCommentDataSuccess(@NonNull List<CommentBean> historyDataList) {
        // Old and new items both count, so a paging request that returns nothing on top of a
        // filled list still shows content.
        boolean hasContent = hasData() || historyDataList.size() > 0;
        if (mViewStateDelegate != null) {
            if (hasContent) {
                mViewStateDelegate.showContentPage();
            } else {
                mViewStateDelegate.showNoContentPage();
            }
        }

        // Requests after the first load, such as older pages, go straight to the base handler.
        if (!mFirstLoadHistoryComment) {
            setEnableRefresh(true);
            onLoadHistoryCommentDataSuccess(historyDataList);
        } else if (CollectionUtils3.isCollectionEmpty(historyDataList)) {
            setUserInputEnabled(true);
            setEnableRefresh(true);
            onLoadHistoryCommentDataSuccess(historyDataList);
            // 历史数据加载结束，大家可以愉快地插入评论啦～
            mFirstLoadHistoryComment = false;
        } else {
            // A first load with data is inserted smoothly: 5 comments take 5 * 200 = 1000. Input
            // and refresh stay off until onInsertFinish, and this branch does not call
            // onLoadHistoryCommentDataSuccess.
            startSmoothInsertItems(2,
                    historyDataList.size() * ITEM_INSERT_DURATION,
                    historyDataList,
                    new SmoothInsertItemsListener() {
                        @Override
                        public void onInsertFinish() {
                            // 历史数据加载结束，大家可以愉快地插入评论啦～
                            mFirstLoadHistoryComment = false;
                            setEnableRefresh(true);
                            setUserInputEnabled(true);
                        }
                    });
        }
    }

    @Override
    public void destroy() {
        // Both registrations are removed before super.destroy(), so no callback reaches a
        // destroyed view through the view model.
        if (mViewModel != null) {
            mViewModel.removeRealTimeCommentListener(mCommentReceiveListener);
            mViewModel.getCommentStyleEvent().removeObserver(mCommentStyleObserver);
        }

        super.destroy();
    }

    @Override
    public int getMaxItemCount() {
        return MAX_ITEM_COUNT;
    }

    @Nullable
    @Override
    public String getCommentId(@NonNull CommentBean commentBean) {
        // The same number serves as the paging cursor in loadHistoryComment.
        return commentBean.getCommentNumber();
    }

    @NonNull
    @Override
    public RecyclerViewItemBinder<CommentBean> getItemBinder() {
        // Created lazily and then reused, so every call returns one instance.
        if (mCommentItemBinder == null) {
            mCommentItemBinder = new CommentItemBinder();
        }
        return mCommentItemBinder;
    }

    @NonNull
    @Override
    public List<AbstractItemBinder> getItemBinders() {
        // Filled only on the first call, in a fixed order, and returned as the same mutable list
        // each time.
        if (emotionLocationBinders.isEmpty()) {
            emotionLocationBinders.add(new CommentItemBinder());
            emotionLocationBinders.add(new EmotionItemBinder());
            emotionLocationBinders.add(new LocationItemDelegate());
            emotionLocationBinders.add(new LiveEffectCommentItem(false));
        }
        return emotionLocationBinders;
    }

    @NonNull
    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Each call builds a new decoration, and its pixel sizes are worked out once per
        // decoration.
        return new RecyclerView.ItemDecoration() {
            public int dp16 = ResHelper.dpToPxInt(16.0F);
            public int dp8 = ResHelper.dpToPxInt(8.0F);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 第一条评论上方间距更大
                outRect.top = parent.getChildAdapterPosition(view) == 0 ? dp16 : dp8;
            }
        };
    }

    /**
     * A null argument means a full reload: it shows the loading page, locks input and refresh,
     * resets the first-load flag and uses an empty cursor. A non-null argument pages back from
     * that comment. Nothing happens when there is no view model.
     */
    @Override
    public void loadHistoryComment(@Nullable CommentBean firstHistoryComment) {
        if (null != mViewModel) {
            if (null == firstHistoryComment) {
                if (null != mViewStateDelegate) {
                    mViewStateDelegate.showLoadingPage();
                }
            }

            String cursor = "";

            if (null == firstHistoryComment) {
                setUserInputEnabled(false);
                setEnableRefresh(false);
                mFirstLoadHistoryComment = true;
                mViewModel.loadHistoryComment(cursor, mCommentReceiveListener);
            } else {
                setUserInputEnabled(true);

                // An expanded comment keeps the empty cursor, so the request starts over instead
                // of going on from its number.
                if (!firstHistoryComment.isExpanded()) {
                    cursor = firstHistoryComment.getCommentNumber();
                }
                mViewModel.loadHistoryComment(cursor, mCommentReceiveListener);
            }
        }
    }

    /**
     * Optional: without a delegate every page-state switch is skipped, but the input, refresh and
     * data handling still run.
     */
    public void setViewStateDelegate(@Nullable BaseFrameLayout.IViewStateDelegate viewStateDelegate) {
        mViewStateDelegate = viewStateDelegate;
    }
}
