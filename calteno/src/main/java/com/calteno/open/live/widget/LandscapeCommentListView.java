/*
 * Shows a live room's comments in a landscape list built on AbstractCommentListView, with the
 * layout reversed so the first item sits at the bottom. The constructor binds to the activity's
 * LiveViewModel and registers mCommentReceiveListener for real-time comments. loadHistoryComment
 * hands the same listener to the ViewModel, so history results come back through onHistoryData.
 * Both paths update the optional view-state delegate (loading, content, empty and error pages) and
 * the optional comment-count listener. mFirstLoadHistoryComment marks an initial history load:
 * during it, user input stays off until the items have been inserted with animation or the load
 * fails. destroy unregisters the listener from the ViewModel.
 */
package com.calteno.open.live.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.mvvm.livedata.pojo.RequestEvent;
import com.calteno.mvvm.livedata.pojo.RvItemEvent;
import com.calteno.open.framework.ui.base.BaseActivity;
import com.calteno.open.framework.ui.recyclerview.RecyclerViewItemBinder;
import com.calteno.open.framework.ui.widget.BaseFrameLayout;
import com.calteno.open.live.ICommentReceiveListener;
import com.calteno.open.live.LiveViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AbstractItemBinder;
import unnamed.CollectionUtils3;
import unnamed.CommentBean;
import unnamed.LandscapeCommentDelegate;
import unnamed.LandscapeEmotionItemBinder;
import unnamed.LiveCommentEmotionItem;
import unnamed.LiveEffectCommentItem;
import unnamed.LiveFeatureSwitches;
import unnamed.ResourceUtils;

/**
 * description ：横屏直播间评论列表
 */
public class LandscapeCommentListView extends AbstractCommentListView<CommentBean> {

    /**
     * Checked at the start of each method. When AndroidInstantRuntime.support accepts it for that
     * method's key, the call goes to ipc$dispatch and the rest of the method body is skipped.
     */
    private static transient IpChange $ipChange;

    /** 最大返回评论个数 */
    public static final int MAX_ITEM_COUNT = 1000;
    /** item插入动画时长 */
    public static final int ITEM_INSERT_DURATION = 350;

    /** 是否为首次加载历史评论 */
    private boolean mFirstLoadHistoryComment;
    /** 评论事件回调 用以修改面板上的评论数提示 */
    private ICommentCountListener mCommentCountListener;
    /** viewStateDelegate， 同步修改视图状态 */
    @Nullable
    private BaseFrameLayout.IViewStateDelegate mViewStateDelegate;
    /** ViewModel */
    @Nullable
    private final LiveViewModel mViewModel;

    /**
     * Filled on the first getItemBinders call and returned as the same list afterwards, so the
     * four binders are created once per view.
     */
    @Nullable
    private List<AbstractItemBinder> emotionLocationBinders = new ArrayList<>();

    public LandscapeCommentListView(Context context) throws Throwable {
        this(context, null);
    }

    public LandscapeCommentListView(Context context, AttributeSet attrs) throws Throwable {
        this(context, attrs, 0);
    }

    /**
     * Only an activity context is accepted. The ViewModel comes from ViewModelProvider with the
     * activity as owner, so this view gets the same LiveViewModel instance as anything else scoped
     * to that activity.
     */
    public LandscapeCommentListView(Context context, AttributeSet attrs, int defStyleAttr) throws Throwable {
        super(context, attrs, defStyleAttr);
        if (!(context instanceof BaseActivity)) {
            throw new Throwable("Context must be BaseActivity or its subclass.");
        }
        // Stays true until the first history result has been handled by the success or failure
        // handler below.
        mFirstLoadHistoryComment = true;
        mViewModel = new ViewModelProvider((BaseActivity)context).get(LiveViewModel.class);
        // Registering here means real-time comments can arrive before any history load. destroy
        // removes this registration.
        mViewModel.addRealTimeCommentListener(mCommentReceiveListener);
    }

    /**
     * 获取Item的ItemBinder
     */
    @NonNull
    @Override
    public RecyclerViewItemBinder<CommentBean> getItemBinder() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49683")) {
            return (RecyclerViewItemBinder) change.ipc$dispatch("49683", new Object[]{this});
        }
        // A new delegate is built on every call, unlike getItemBinders, which reuses its list.
        return new LandscapeCommentDelegate();
    }

    /**
     * 获取多个ItemBinder
     */
    @NonNull
    @Override
    public List<AbstractItemBinder> getItemBinders() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49685")) {
            return (List) change.ipc$dispatch("49685", new Object[]{this});
        }
        // The list is only filled while it is empty, so repeated calls add no duplicates and keep
        // the binders in this order.
        if(emotionLocationBinders.isEmpty()){
            emotionLocationBinders.add(new LandscapeCommentDelegate());
            emotionLocationBinders.add(new LandscapeEmotionItemBinder());
            emotionLocationBinders.add(new LiveCommentEmotionItem(true));
            emotionLocationBinders.add(new LiveEffectCommentItem(true,true));
        }
        return emotionLocationBinders;
    }

    /**
     * 获取每个评论之间的分割线
     */
    @NonNull
    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49687")) {
            return (RecyclerView.ItemDecoration) change.ipc$dispatch("49687", new Object[]{this});
        }
        // Every item, including the first, gets a 4 dp top offset, and the other sides keep the
        // default from super. With the reversed layout this is the gap above each comment.
        return new RecyclerView.ItemDecoration() {
            private static transient IpChange $ipChange;

            /** item之间的垂直间距 */
            public int top4 = ResourceUtils.dpToPxInt(4);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "49674")) {
                    change.ipc$dispatch("49674", new Object[]{this, outRect, view, parent, state});
                    return;
                }
                super.getItemOffsets(outRect, view, parent, state);
                final int itemPos = parent.getChildAdapterPosition(view);
                outRect.top = top4;
            }
        };
    }

    /**
     * 获取评论最多保留数量
     */
    @Override
    public int getMaxItemCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49688")) {
            return (Integer) change.ipc$dispatch("49688", new Object[]{this});
        }
        // Caps the list at 1000 comments.
        return MAX_ITEM_COUNT;
    }

    /**
     * 在LayoutManager配置完成后的回调
     * @param layoutManager
     */
    @Override
    public void onLayoutManagerCreated(@NonNull LinearLayoutManager layoutManager) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49699")) {
            change.ipc$dispatch("49699", new Object[]{this, layoutManager});
            return;
        }
        // Reverse layout places adapter position 0 at the bottom, so new comments grow upward from
        // there.
        super.onLayoutManagerCreated(layoutManager);
        layoutManager.setReverseLayout(true); // 第一个item在最底部！
    }

    /**
     * 获取评论的唯一id
     * @param item 评论实体
     */
    @Nullable
    @Override
    public String getCommentId(@NonNull CommentBean item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49681")) {
            return (String) change.ipc$dispatch("49681", new Object[]{this, item});
        }
        // The comment number serves as the unique id.
        return item.getCommentNumber();
    }

    /**
     * 加载历史评论
     * @param targetComment 锚点评论 加载这个评论附近的评论列表数据；为空时为首次加载
     */
    @Override
    public void loadHistoryComment(@Nullable CommentBean targetComment) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49694")) {
            change.ipc$dispatch("49694", new Object[]{this, targetComment});
            return;
        }
        // Without a ViewModel, no request is made and no page state changes.
        if (mViewModel == null) {
            return;
        }
        // A null anchor means the room's initial history load, so the loading page is shown first.
        if (targetComment == null) {
            // 直播间初始化需要加载历史评论
            if (mViewStateDelegate != null) {
                mViewStateDelegate.showLoadingPage();
            }
        }
        /* ************** 获取历史评论 targetCommentNumber *****************/
        // 特殊处理下首次加载的历史评论
        final String targetCommentNumber;// 锚点评论 加载这个评论附近的评论列表数据
        // The same configured page size is used for both the initial load and later anchored
        // loads.
        final int count =  LiveFeatureSwitches.getFullScreenCommentFirstLoadPageNumber();// 加载历史评论的数量配置
        if (targetComment == null) {
            // 阻止 用户的评论操作
            setUserInputEnabled(false);
            // 首次加载时关掉下拉刷新
            setEnableRefresh(false);
            // Set again so that a repeated initial load also goes through the animated first-load
            // path in handleLoadHistoryCommentDataSuccess.
            mFirstLoadHistoryComment = true;
            // An empty anchor asks for history from the start.
            mViewModel.loadHistoryComment("", mCommentReceiveListener, count);
        }else {
            // 允许用户操作
            setUserInputEnabled(true);
            // An expanded anchor is sent as an empty anchor, the same request the first load
            // makes. A collapsed anchor sends its own comment number.
            if (targetComment.isExpanded()) {
                targetCommentNumber = "";
            } else {
                targetCommentNumber = targetComment.getCommentNumber();
            }
            mViewModel.loadHistoryComment(targetCommentNumber, mCommentReceiveListener, count);
        }
    }

    /**
     * 评论数变化监听
     */
    public interface ICommentCountListener {

        /**
         * 当前是否有评论内容数据
         * @param hasComment 是否有评论
         */
        void onHasComment(boolean hasComment);
    }

    /** 评论事件接收监听 包括 实时、历史 */
    @NonNull
    private final ICommentReceiveListener mCommentReceiveListener = new ICommentReceiveListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onRealTimeData(@NonNull RvItemEvent<CommentBean> itemEvent, final boolean needScrollToBottom) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "49634")) {
                change.ipc$dispatch("49634", new Object[]{this, itemEvent, needScrollToBottom});
                return;
            }
            // An event with neither a single item nor a list is dropped before any state is
            // touched.
            if (itemEvent.data == null && itemEvent.dataList == null) {
                // realtime comment data should not be null
                return;
            }
            // 到来实时评论时 说明当前直播间是有内容的
            notifyHasCommentChanged(true);
            // The content page is only requested when the current page type is not 0.
            if (mViewStateDelegate != null
                    && mViewStateDelegate.getCurrentStatePageType() != 0) {
                mViewStateDelegate.showContentPage();
            }
            // A single item takes priority. When data is set, dataList is ignored.
            if (itemEvent.data != null) {
                final CommentBean comment = itemEvent.data;
                // A selected comment first scrolls the list back to the latest comment and is then
                // added like any other.
                if (comment.isSelected()) {
                    // 回到最新评论
                    scrollToLatestComment();
                }
                onCommentDataArrived(comment, needScrollToBottom);
            } else {
                onCommentDataArrived(itemEvent.dataList, needScrollToBottom);
            }

        }

        @Override
        public void onHistoryData(@NonNull RequestEvent<RvItemEvent<CommentBean>> event) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "49631")) {
                change.ipc$dispatch("49631", new Object[]{this, event});
                return;
            }

            // Results that arrive after destroy are ignored, so no views are updated.
            if (isDestroyed()) {
                return;
            }
            // The loaded flag is set for every status, before the switch. Statuses other than
            // SUCCESS and FAILURE change nothing else.
            setHistoryCommentLoaded(true);
            switch (event.status) {
                case SUCCESS: {
                    final List<CommentBean> dataList;
                    // A null payload or list counts as an empty list. If the view holds no items
                    // either, that leads to the empty page.
                    if (event.data != null && event.data.dataList != null) {
                        dataList = mergeHistoryAndCacheDataIfNeeded(event.data.dataList);
                    } else {
                        dataList = new ArrayList<>();
                    }
                    handleLoadHistoryCommentDataSuccess(dataList);
                    break;
                }
                case FAILURE: {
                    handleLoadHistoryCommentDataFailure();
                    break;
                }
            }
        }
    };

    /**
     * 处理加载历史评论数据失败
     */
    private void handleLoadHistoryCommentDataFailure() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49690")) {
            change.ipc$dispatch("49690", new Object[]{this});
            return;
        }
        // A failure keeps the content page while items are already shown. The error page appears
        // only when the list is empty.
        notifyHasCommentChanged(hasData());
        if (mViewStateDelegate != null) {
            if (hasData()) {
                mViewStateDelegate.showContentPage();
            } else {
                mViewStateDelegate.showErrorPage();
            }
        }
        onLoadHistoryCommentDataFailure();
        // Cleared so that a later anchored load goes straight to onLoadHistoryCommentDataSuccess.
        // A new initial load sets the flag again.
        mFirstLoadHistoryComment = false;
        // Input that the initial load switched off is turned back on.
        setUserInputEnabled(true);
    }

    /**
     * 处理加载历史评论数据成功
     * @param dataList
     */
    private void handleLoadHistoryCommentDataSuccess(@NonNull List<CommentBean> dataList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49692")) {
            change.ipc$dispatch("49692", new Object[]{this, dataList});
            return;
        }
        // Existing items or new ones both count. For example, 0 shown and 5 loaded gives true and
        // the content page; 0 and 0 gives the empty page.
        final boolean hasComment = hasData() || dataList.size() > 0;
        notifyHasCommentChanged(hasComment);
        if (mViewStateDelegate != null) {
            if (hasComment) {
                mViewStateDelegate.showContentPage();
            } else {
                mViewStateDelegate.showNoContentPage();
            }
        }
        // Loads after the first hand their list to the base class directly, with no animated
        // insert.
        if (!mFirstLoadHistoryComment) {
            onLoadHistoryCommentDataSuccess(dataList);
        } else {
            // An empty first result turns input back on (the flag is still true here, so true is
            // passed), hands over the empty list and ends the first-load state at once.
            if (CollectionUtils3.isCollectionEmpty(dataList)) {
                setUserInputEnabled(mFirstLoadHistoryComment);
                onLoadHistoryCommentDataSuccess(dataList);
                mFirstLoadHistoryComment = false;
                return;
            }
            // The animation duration grows with the count. For example, 20 comments × 350 ms gives
            // 7000 ms.
            startSmoothInsertItems(1,
                    ITEM_INSERT_DURATION * dataList.size(),
                    dataList,
                    new SmoothInsertItemsListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onInsertFinish() {
                            IpChange change = $ipChange;
                            if (AndroidInstantRuntime.support(change, "49675")) {
                                change.ipc$dispatch("49675", new Object[]{this});
                                return;
                            }
                            // Until this callback runs, the first-load flag stays true and user
                            // input stays off.
                            mFirstLoadHistoryComment = false;
                            setUserInputEnabled(true);
                        }
                    });
        }
    }

    /** 当前是否有评论内容数据 并且进行通知 */
    private void notifyHasCommentChanged(boolean hasComment) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49696")) {
            change.ipc$dispatch("49696", new Object[]{this, hasComment});
            return;
        }
        // With no listener set, the notification is dropped.
        if (mCommentCountListener != null) {
            mCommentCountListener.onHasComment(hasComment);
        }
    }

    /**
     * 释放列表自定义的资源
     */
    @Override
    public void destroy() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49679")) {
            change.ipc$dispatch("49679", new Object[]{this});
            return;
        }
        if (mViewModel != null) {
            // Unregistered before super.destroy, so the ViewModel no longer calls into this
            // destroyed view.
            mViewModel.removeRealTimeCommentListener(mCommentReceiveListener);
        }
        super.destroy();
    }

    /** 设置评论条数监听 更新面板的评论数 */
    public void setCommentCountListener(ICommentCountListener commentCountListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49701")) {
            change.ipc$dispatch("49701", new Object[]{this, commentCountListener});
            return;
        }
        // Can be set at any time. Earlier notifications are not replayed to a newly set listener.
        mCommentCountListener = commentCountListener;
    }

    /** 更新头部评论加载状态 */
    public void setViewStateDelegate(@Nullable BaseFrameLayout.IViewStateDelegate viewStateDelegate) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49703")) {
            change.ipc$dispatch("49703", new Object[]{this, viewStateDelegate});
            return;
        }
        // Passing null means the page-state updates in this class are skipped.
        mViewStateDelegate = viewStateDelegate;
    }
}
