/*
 * Builds a live card's TV-mode view from a player widget, a comment list with loading, empty and
 * error overlays, a comment input, and a like button with a floating like animation. A caller
 * constructs it, sets a LiveCardViewModel, then calls bind with a FeedItem. bind hands the item to
 * the player, shows or hides the comment and like areas from the item's flags, and asks the view
 * model to load history comments. History results come back through onHistoryCommentDataChanged
 * and live comments through onRealTimeCommentMessageArrived, while like updates arrive through the
 * onLike* callbacks. unbind cancels the pending history load, unbinds the player and resets the
 * like count.
 */
package com.calteno.open.live.feeds.cards.livetv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteno.mvvm.livedata.pojo.RequestEvent;
import com.calteno.mvvm.livedata.pojo.RvItemEvent;
import com.calteno.open.commonui.like.likewidget.BottomDoLikeView;
import com.calteno.open.commonui.like.likewidget.DoLikeAnimationView;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.live.feeds.cards.STLivePlayerWidget;
import com.calteno.open.live.repositorys.LiveCardViewModel;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.video.ICardMuteRecordService;
import com.calteno.open.themelottie.ThemeLottieView;
import com.calteno.open.video.PlayerCallBack;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;

import unnamed.ArticleItem2;
import unnamed.CacheUtils;
import unnamed.ColorResources6;
import unnamed.CommentBean;
import unnamed.CountFormatter;
import unnamed.DoLikeResourceController;
import unnamed.FeedItem;
import unnamed.FontLoader;
import unnamed.LayoutRes9;
import unnamed.LikeConfig;
import unnamed.LikeResourceInfo;
import unnamed.LiveRoomLikeConfigLoader;
import unnamed.ResHelper;
import unnamed.SafeClickListener;
import unnamed.StringResourceIds8;
import unnamed.StringUtils5;
import unnamed.TopActivityTracker;
import unnamed.ViewIds10;
import unnamed.ViewUtils3;
import unnamed.CollectionUtils3;

/**
 * 直播的电视模式封装类
 *
 */
public class LiveTvWidget112 extends ConstraintLayout {

    private static final String TAG = LiveTvWidget112.class.getSimpleName();

    /**
     * Created in initPlayerView only when the layout has the player container, so every use checks
     * it for null.
     */
    private STLivePlayerWidget mLivePlayerWidget;

    private FrameLayout mLivePlayerWidgetContainer;

    /**
     * When null, like presses are dropped in handleLikeClick and loadHistoryComment starts no
     * request.
     */
    @Nullable
    private LiveCardViewModel mViewModel;

    /**
     * Highest like count seen since the last unbind. refreshCurLikeNum only raises it: items
     * reporting 120 and then 95 leave it at 120. unbind sets it back to 0.
     */
    private int mCurrentLikeNum;

    /**
     * Derived in updateLikeEnable; it drives the like area's visibility and is passed to the
     * resource controller.
     */
    private boolean mShowLikeView;

    /**
     * Its refreshLikeViews result decides whether the lazily built like views should be created
     * now.
     */
    private DoLikeResourceController mLikeResourceHandler;

    @NonNull
    private final PlayerCallBack.VideoCardMutedUpdate mVideoCardMutedUpdate = new PlayerCallBack.VideoCardMutedUpdate() {
        @Override
        public void notifyMutedUpdate(boolean mute) {
            if (mLivePlayerWidget != null) {
                mLivePlayerWidget.setMuted(mute);
                ICardMuteRecordService cardMuteRecordService = ServiceManager.instance.getService(ICardMuteRecordService.class);
                if (cardMuteRecordService != null) {
                    cardMuteRecordService.updateVoiceType(0, mute ? 1 : 2);
                }
            }
        }
    };

    private FrameLayout mCommentListStateView;
    private ThemeLottieView mCommentLoadingView;
    private View mCommentRetryRefreshView;
    private TextView mTvCommentLoadingTipsView;
    /**
     * Looked up in initCommentView; the overlay, loading, retry and tip views are found inside
     * this list view, so they stay null if it is missing.
     */
    private LiveTvCardCommentListView mCommentListView;
    private View mCommentListClickHelperView;
    private TextView mTvCommentInput;
    /**
     * Handle of the running history-comment request, kept so a newer load or unbind can dispose it
     * before it delivers.
     */
    @Nullable
    private Disposable mLoadHistoryCommentDisposable;

    /**
     * Built once in addLikeAnimationView and then shared with mBottomDoLikeView, which drives its
     * animation.
     */
    private DoLikeAnimationView mDoLikeAnimationView;
    private BottomDoLikeView mBottomDoLikeView;
    /**
     * Toggled together with both like containers by setLikeViewVisibility.
     */
    private View mBottomDoLikePlaceholderView;
    private FrameLayout mBottomDoLikeViewContainer;
    private FrameLayout mDoLikeAnimationViewContainer;

    /**
     * Called only after the view model has accepted a like, never for a rejected press.
     */
    @Nullable
    private View.OnClickListener mOnLikeClickListener;
    /**
     * Server like resource; its params become the server resource map when the like button is
     * built.
     */
    private LikeResourceInfo mLiveRoomLikeResourceBean;
    /**
     * Set from the feed item on bind and on comment-switch changes. When false,
     * updateStatePageView hides every overlay view whatever the state.
     */
    private boolean isEnableReadComment;

    public LiveTvWidget112(@NonNull Context context,
                           @Nullable IObserver createByCallerObserver) {
        super(context);
        // Created before initView so the controller exists before any bind call reads it.
        this.mLikeResourceHandler = new DoLikeResourceController();
        initView(context, createByCallerObserver);
    }

    /**
     * A single comment takes precedence over dataList; the list is copied into a new ArrayList
     * before being handed over. Afterwards the overlay follows the total count: any item shows the
     * content state, none shows the empty state, even when the event carried no data.
     */
    private void addCommentToListView(@NonNull RvItemEvent<CommentBean> liveCommentEvent, boolean forwardFill) {
        if (mCommentListView == null) return;
        if (liveCommentEvent.data != null) {
            mCommentListView.addCommentData(liveCommentEvent.data, forwardFill);
        } else if (liveCommentEvent.dataList != null) {
            mCommentListView.addCommentData(new ArrayList<>(liveCommentEvent.dataList), forwardFill);
        }
        if (mCommentListView.getItemCount() > 0) {
            onShowCommentContentPage();
        } else {
            onShowCommentNoContentPage();
        }
    }

    /**
     * 直播间给的点赞动画窗体创建
     */
    @SuppressLint("ClickableViewAccessibility")
    private void addLikeAnimationView() {
        // The like views are built at most once, so repeated loadLikeView calls never add
        // duplicate children to the containers.
        if (mDoLikeAnimationView != null) {
            return;
        }
        final LikeConfig likeConfig = LiveRoomLikeConfigLoader.load();
        // The floating area is 94dp wide and 195dp tall, starting 48dp from the left, converted to
        // pixels for the current density.
        mDoLikeAnimationView = new DoLikeAnimationView.DoLikeAnimationBuilder()
                .setLocalDefaultImageResource(CacheUtils.getIconConfig())
                .setFavorAreaWidth(ResHelper.dpToPxInt(94))
                .setFavorAreaHeight(ResHelper.dpToPxInt(195))
                .setFavorStartPointX(ResHelper.dpToPxInt(48))
                .setMaxDynamicListSize(likeConfig.getDynamicListSize())
                .build();

        if (mDoLikeAnimationViewContainer != null) {
            mDoLikeAnimationViewContainer.addView(mDoLikeAnimationView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // Built with the current count and whatever server resource is already stored, so
        // onLikeResourceDataChanged stores the resource before it may trigger this build.
        mBottomDoLikeView = new BottomDoLikeView.Builder()
                .initLikeNumText(mCurrentLikeNum)
                .setLikeNumBackgroundColor(ResHelper.getColor(ColorResources6.common_fg_light_color))
                .setTypeFace(FontLoader.getBoldTypeface())
                .setLocalImageResource(CacheUtils.getIconConfig())
                .setServerResourceMap(getLikeResourceFromServer())
                .setShowZeroNum(!StringUtils5.isEmpty(likeConfig.likeZeroPlaceHolder))
                .setAnimationView(mDoLikeAnimationView)
                .setDoLikeAggregationEnable(false)
                .setDoLikeVibrateEnable(likeConfig.supportDoLikeShockEnable)
                .setNetworkTip(ResHelper.getString(StringResourceIds8.live_video_comment_send_error))
                .setNeedCheckNetWork(true)
                .setReleaseOnDetach(false)
                .setNetworkTip(ResHelper.getString(StringResourceIds8.network_error_please_retry))
                .setLikeCountNumStrategy(type -> {
                    // A count of zero or less shows the configured placeholder text; any positive
                    // count is passed through CountFormatter.
                    if (mCurrentLikeNum <= 0) {
                        return likeConfig.likeZeroPlaceHolder;
                    } else {
                        return CountFormatter.format(mCurrentLikeNum);
                    }
                })
                .build();
        if (mBottomDoLikeViewContainer != null) {
            // Button height is fixed at 60dp; width wraps the content.
            mBottomDoLikeViewContainer.addView(mBottomDoLikeView, ViewGroup.LayoutParams.WRAP_CONTENT, ResHelper.dpToPxInt(60));

            // The like fires on ACTION_DOWN, so one press gives exactly one like; returning true
            // consumes the gesture so MOVE and UP events do not repeat it.
            mBottomDoLikeViewContainer.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    handleLikeClick();
                }
                return true;
            });
        }
    }

    /**
     * 应用本地资源
     */
    private void applyLikeLocalResource() {
        if (mBottomDoLikeView != null) {
            mBottomDoLikeView.applyLocalResource();
        }
    }

    /**
     * 应用服务端资源
     */
    private void applyLikeServerResource(@NonNull Map<String, Object> assets) {
        if (mBottomDoLikeView != null) {
            mBottomDoLikeView.refreshResourceFromServer(assets);
        }
    }

    /**
     * 取消加载历史评论
     */
    private void cancelLoadHistoryComment() {
        // Disposes only a request that is still live, then clears the field either way so the next
        // load starts from a clean handle.
        if (mLoadHistoryCommentDisposable != null && !mLoadHistoryCommentDisposable.isDisposed()) {
            mLoadHistoryCommentDisposable.dispose();
        }
        this.mLoadHistoryCommentDisposable = null;
    }

    /**
     * 清空评论列表中的数据
     */
    private void clearCommentListViewData() {
        if (mCommentListView != null) {
            mCommentListView.clearDataAndNotifyChanged();
        }
    }

    /**
     * 从服务器获取到的资源数据
     */
    @Nullable
    private Map<String, Object> getLikeResourceFromServer() {
        // Returns null when no resource is stored or its params map is empty, so the builder never
        // receives an empty map.
        if (mLiveRoomLikeResourceBean != null
                && !CollectionUtils3.isMapEmpty(mLiveRoomLikeResourceBean.params)) {
            return mLiveRoomLikeResourceBean.params;
        }
        return null;
    }

    private void handleHistoryCommentEvent(@NonNull RequestEvent<RvItemEvent<CommentBean>> requestEvent) {
        RvItemEvent<CommentBean> liveCommentEvent = requestEvent.data;
        // A success without data leaves the list and the overlay as they were.
        if (liveCommentEvent == null) {
            return;
        }

        //code 为 1 时先清空评论列表
        if (requestEvent.code == 1) {
            // Clearing first makes the history batch replace the comments already shown instead of
            // adding to them.
            clearCommentListViewData();
        }

        //添加到评论列表
        addCommentToListView(liveCommentEvent, true);

        //标记为历史评论加载成功
        if (mCommentListView != null) {
            mCommentListView.setHistoryCommentLoaded(true);
        }
    }

    private void handleLikeClick() {
        // The view model's likeOperation must return true before the animation plays and before
        // the external listener is told; any missing piece drops the press silently.
        if (mBottomDoLikeView == null
                || mViewModel == null
                || !mViewModel.likeOperation()) {
            return;
        }
        mBottomDoLikeView.doAddFavorAction();
        if (mOnLikeClickListener != null) {
            mOnLikeClickListener.onClick(this);
        }
    }


    /**
     * 初始化评论列表布局
     */
    private void initCommentView() {
        mCommentListView = findViewById(ViewIds10.comment_list_view);
        if (mCommentListView != null) {
            // 初始时禁用用户输入
            mCommentListView.setUserInputEnabled(false);
            mCommentListStateView = mCommentListView.findViewById(ViewIds10.comment_list_state_view);
            mCommentLoadingView = mCommentListView.findViewById(ViewIds10.comment_loading_view);
            mCommentRetryRefreshView = mCommentListView.findViewById(ViewIds10.comment_retry_refresh_view);
            mTvCommentLoadingTipsView = mCommentListView.findViewById(ViewIds10.comment_loading_tips_view);
            if (mTvCommentLoadingTipsView != null) {
                mTvCommentLoadingTipsView.setTypeface(FontLoader.getTypeface());
            }
            mCommentListClickHelperView = mCommentListView.findViewById(ViewIds10.comment_list_click_helper_view);
        }

        mTvCommentInput = findViewById(ViewIds10.tv_comment_edit);
        if (mTvCommentInput != null) {
            mTvCommentInput.setTypeface(FontLoader.getTypeface());
        }
    }

    /**
     * Containers are only looked up here; the like views are added into them later by
     * addLikeAnimationView.
     */
    private void initLikeContainerView() {
        mBottomDoLikeViewContainer = findViewById(ViewIds10.fl_like_btn_container);
        mDoLikeAnimationViewContainer = findViewById(ViewIds10.fl_like_animation_container);
        mBottomDoLikePlaceholderView = findViewById(ViewIds10.fl_like_btn_container_placeholder);
    }

    /**
     * 初始化卡片播放器
     */
    private void initPlayerView(@NonNull Context context,
                                @Nullable IObserver createByCallerObserver) {
        mLivePlayerWidgetContainer = findViewById(ViewIds10.player_widget_container);
        if (mLivePlayerWidgetContainer != null) {
            // Anonymous subclass that reports layer type 5, supplies the mute callback above and
            // filters tab-pause events.
            mLivePlayerWidget = new STLivePlayerWidget(context, createByCallerObserver, false) {
                @Override
                public int getChannelLayerType() {
                    return 5;
                }

                @Nullable
                @Override
                public PlayerCallBack.VideoCardMutedUpdate getVideoCardMutedUpdateListener() {
                    return mVideoCardMutedUpdate;
                }

                @Override
                public void onChannelTabOnPause() {
                    // The tab pause is forwarded only when the front activity is not the one
                    // hosting this widget, so the player keeps running while its own screen is in
                    // front.
                    if (TopActivityTracker.getCurrentActivity() != ViewUtils3.getActivity(LiveTvWidget112.this.getContext())) {
                        super.onChannelTabOnPause();
                    }
                }
            };
            // The player fills the whole container.
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mLivePlayerWidgetContainer.addView(mLivePlayerWidget, params);
        }
    }

    private void initView(@NonNull Context context,
                          @Nullable IObserver createByCallerObserver) {
        // Must run first: the init methods below find their views in the inflated layout and would
        // get null otherwise.
        LayoutInflater.from(context).inflate(LayoutRes9.live_tv_widget_112, this, true);
        initPlayerView(context, createByCallerObserver);
        initCommentView();
        initLikeContainerView();
    }

    /**
     * 加载历史评论
     */
    private void loadHistoryComment() {
        // Measured before cancelling; false when there is no list view. With isRestore the list
        // was just cleared, so this is true.
        boolean emptyData = mCommentListView != null && mCommentListView.getItemCount() <= 0;

        //停止前次调用
        cancelLoadHistoryComment();

        //加载历史评论
        if (mViewModel != null) {
            mLoadHistoryCommentDisposable = mViewModel.loadHistoryComment(emptyData);
        }
    }

    /**
     * 加载点赞视图
     */
    private void loadLikeView() {
        addLikeAnimationView();
    }

    /**
     * State codes used by updateStatePageView: 0 content, 1 loading, 2 empty, 3 error.
     */
    private void onShowCommentContentPage() {
        updateStatePageView(0);
    }

    private void onShowCommentErrorPage() {
        // Comments already shown stay visible on failure; the error overlay appears only over an
        // empty list.
        if (mCommentListView == null
                || mCommentListView.getItemCount() > 0) {
            return;
        }
        updateStatePageView(3);
        if (mTvCommentLoadingTipsView != null) {
            mTvCommentLoadingTipsView.setText(StringResourceIds8.live_list_load_more_failure_retry);
        }
    }

    private void onShowCommentLoadingPage() {
        updateStatePageView(1);
        if (mTvCommentLoadingTipsView != null) {
            mTvCommentLoadingTipsView.setText(StringResourceIds8.live_list_load_loading);
        }
    }

    private void onShowCommentNoContentPage() {
        updateStatePageView(2);
        if (mTvCommentLoadingTipsView != null) {
            mTvCommentLoadingTipsView.setText(StringResourceIds8.live_tv_card_comment_list_no_content);
        }
    }

    /**
     * Called with the item of each like refresh; a lower count is ignored, so the number shown
     * never drops while bound.
     */
    private void refreshCurLikeNum(FeedItem feedItem) {
        final int currentLikeCount = feedItem.getLikeCount();
        if (currentLikeCount > mCurrentLikeNum) {
            mCurrentLikeNum = currentLikeCount;
        }
    }

    /**
     * 设置评论输入框中的文本。
     */
    private void setCommentInputEditText(@Nullable CharSequence text) {
        if (mTvCommentInput != null) {
            mTvCommentInput.setText(text);
        }
    }

    /**
     * 设置评论输入框控件的可见性。
     */
    private void setCommentInputEditVisibility(int visibility) {
        if (mTvCommentInput != null) {
            mTvCommentInput.setVisibility(visibility);
        }
    }

    /**
     * 设置评论列表的可见性
     */
    private void setCommentListViewVisibility(int visibility) {
        if (mCommentListView != null) {
            mCommentListView.setVisibility(visibility);
        }
    }

    /**
     * 设置评论列表尾部点赞操作View的可见性
     */
    private void setLikeViewVisibility(int v) {
        // Placeholder, button container and animation container always share one visibility value.
        if (mBottomDoLikePlaceholderView != null) {
            mBottomDoLikePlaceholderView.setVisibility(v);
        }
        if (mBottomDoLikeViewContainer != null) {
            mBottomDoLikeViewContainer.setVisibility(v);
        }
        if (mDoLikeAnimationViewContainer != null) {
            mDoLikeAnimationViewContainer.setVisibility(v);
        }
    }

    /**
     * Reading and input are switched independently, so either can be visible without the other.
     */
    private void updateCommentViewUi(@NonNull FeedItem cardItem) {
        // 1.外显评论列表
        setCommentListViewVisibility(cardItem.isReadCommentEnabled() ? VISIBLE : GONE);
        // 2.外显评论输入框
        setCommentInputEditVisibility(cardItem.isCommentInputEnabled() ? VISIBLE : GONE);
    }

    private void updateLikeEnable(@NonNull FeedItem feedItem) {
        // The cast throws ClassCastException if the item's data is not an ArticleItem2. Likes show
        // only when all three hold: online status 1, likes enabled and comment input enabled;
        // input disabled hides likes even for an online room.
        final ArticleItem2 articleItem = (ArticleItem2) feedItem.getData();
        mShowLikeView = articleItem.onlineStatus == 1
                && feedItem.isLikeEnabled()
                && feedItem.isCommentInputEnabled();
    }

    /**
     * Order matters: enablement and count are set before the views may be built, so a newly built
     * button starts with the current number and the final visibility matches mShowLikeView.
     */
    private void updateLikeViewUi(@NonNull FeedItem feedItem) {
        // 更新点赞状态
        updateLikeEnable(feedItem);

        // 更新当前点赞数量
        refreshCurLikeNum(feedItem);

        // 更新点赞动画view
        if (mLikeResourceHandler.refreshLikeViews(mShowLikeView, mBottomDoLikeView, mDoLikeAnimationView,
                mLiveRoomLikeResourceBean)) {
            loadLikeView();
        }

        // Pushes the possibly raised count to a button that already existed before this refresh.
        if (mBottomDoLikeView != null) {
            mBottomDoLikeView.refreshNumText(mCurrentLikeNum);
        }

        // 更新点赞按钮可见性
        setLikeViewVisibility(mShowLikeView ? VISIBLE : GONE);
    }

    /**
     * A retry listener is built only for the error state; other states pass null, which removes
     * any retry handler set earlier. Example: state 2 with reading enabled shows the overlay and
     * tip text and hides loading and retry.
     */
    private void updateStatePageView(int state) {
        SafeClickListener clickListener = null;
        if (state == 3) {
            clickListener = new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    loadHistoryComment();
                }
            };
        }
        if (mCommentLoadingView != null) {
            // Each view's visibility also requires isEnableReadComment, so with reading disabled
            // the whole overlay stays hidden.
            mCommentLoadingView.setVisibility((isEnableReadComment && state == 1) ? VISIBLE : GONE);
        }

        if (mCommentRetryRefreshView != null) {
            mCommentRetryRefreshView.setVisibility((isEnableReadComment && state == 3) ? VISIBLE : GONE);
            mCommentRetryRefreshView.setOnClickListener(clickListener);
        }

        if (mTvCommentLoadingTipsView != null) {
            mTvCommentLoadingTipsView.setVisibility((isEnableReadComment && state != 0) ? VISIBLE : GONE);
            mTvCommentLoadingTipsView.setOnClickListener(clickListener);
        }

        if (mCommentListStateView != null) {
            mCommentListStateView.setVisibility((!isEnableReadComment || state == 0) ? GONE : VISIBLE);
        }
    }

    /**
     * Reading permission is stored first because the overlay calls triggered later depend on it.
     * With isRestore the list is emptied before the history load, so the request is made as if for
     * an empty list.
     */
    public void bind(@NonNull FeedItem cardItem, boolean isRestore) {
        // 是否允许查看评论
        isEnableReadComment = cardItem.isReadCommentEnabled();

        // 绑定卡片播放器
        if (mLivePlayerWidget != null) {
            mLivePlayerWidget.bind(cardItem);
        }

        // 更新评论区视图ui
        updateCommentViewUi(cardItem);

        // 更新点赞区视图ui
        updateLikeViewUi(cardItem);

        if (isRestore) {
            // 清空评论列表中的数据
            clearCommentListViewData();
        }
        // 加载历史评论.
        loadHistoryComment();
    }

    /**
     * Exposes the player, which is null if its container was missing from the layout.
     */
    public STLivePlayerWidget getLivePlayerWidget() {
        return mLivePlayerWidget;
    }

    /**
     * 评论开关被禁用和启用时的监听器
     */
    public void onCommentEnableStateChanged(@NonNull FeedItem feedItem) {
        // Updated before the UI refresh so later overlay states see the new switch. History is
        // reloaded only when reading was turned on.
        isEnableReadComment = feedItem.isReadCommentEnabled();
        // 评论开关状态变化后点赞区视图需要处理
        updateLikeViewUi(feedItem);
        // 评论开关状态变化后评论区视图需要处理
        updateCommentViewUi(feedItem);
        if (feedItem.isReadCommentEnabled())
            loadHistoryComment();
    }

    public void onHistoryCommentDataChanged(@NonNull RequestEvent<RvItemEvent<CommentBean>> requestEvent) {
        //展示状态浮层
        switch (requestEvent.status) {
            case LOADING:
                onShowCommentLoadingPage();
                break;
            case SUCCESS:
                // A failure while handling a successful response is shown as the error overlay,
                // which itself appears only over an empty list.
                try {
                    handleHistoryCommentEvent(requestEvent);
                } catch (Exception ignored) {
                    onShowCommentErrorPage();
                }
                break;
            case FAILURE:
                onShowCommentErrorPage();
                break;
        }

    }

    /**
     * Runs the full like refresh; because the count only rises, a lower reported number leaves the
     * display unchanged.
     */
    public void onLikeCountChanged(@NonNull FeedItem feedItem) {
        // 更新点赞区视图
        updateLikeViewUi(feedItem);
    }

    /**
     * 点赞的开关被禁用和启用时的监听器
     */
    public void onLikeEnableStateChanged(@NonNull FeedItem feedItem) {
        // 更新点赞区视图
        updateLikeViewUi(feedItem);
        // 点赞开关状态变化后评论区视图需要处理
        updateCommentViewUi(feedItem);
    }

    public void onLikeResourceDataChanged(@NonNull LikeResourceInfo liveLikeResourceBean) {
        // Stored first so a button built in loadLikeView below already receives these server
        // params.
        updateLiveRoomLikeResourceData(liveLikeResourceBean);
        // 更新点赞动画view
        if (mLikeResourceHandler != null
                && mLikeResourceHandler.refreshLikeViews(mShowLikeView, mBottomDoLikeView, mDoLikeAnimationView,
                liveLikeResourceBean)) {
            loadLikeView();
        }
        // 应用最新的资源
        if (liveLikeResourceBean.likeEnabled
                && !CollectionUtils3.isMapEmpty(liveLikeResourceBean.params)) {
            applyLikeServerResource(liveLikeResourceBean.params);
        } else {
            applyLikeLocalResource();
        }
    }

    /**
     * Live comments use the same add-and-update-overlay path as history; the caller decides the
     * fill direction.
     */
    public void onRealTimeCommentMessageArrived(@NonNull RvItemEvent<CommentBean> liveCommentEvent, boolean forwardFill) {
        addCommentToListView(liveCommentEvent, forwardFill);
    }

    public void setOnAreaClickListener(@Nullable final OnAreaClickListener listener) {
        // One listener serves both comment targets; fromComment is true for the list's click
        // helper and the input box. A null listener makes the clicks do nothing.
        SafeClickListener clickListener = new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                boolean fromComment = v == mCommentListClickHelperView || v == mTvCommentInput;
                if (listener != null) {
                    listener.onClick(fromComment);
                }
            }
        };
        // 评论列表点击区域
        if (mCommentListClickHelperView != null) {
            mCommentListClickHelperView.setOnClickListener(clickListener);
        }
        // 评论输入框点击区域
        if (mTvCommentInput != null) {
            mTvCommentInput.setOnClickListener(clickListener);
        }
        // 视频区域点击
        if (mLivePlayerWidget != null) {
            // Taps on the video always report fromComment as false.
            mLivePlayerWidget.setOnVideoAreaClickListener(() -> {
                if (listener != null) {
                    listener.onClick(false);
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; null stops notifications.
     */
    public void setOnLikeClickListener(@Nullable View.OnClickListener listener) {
        mOnLikeClickListener = listener;
    }

    /**
     * Can be set before or after bind, but bind's history load runs only if it is already set.
     */
    public void setViewModel(@Nullable LiveCardViewModel viewModel) {
        mViewModel = viewModel;
    }

    /**
     * 停止相关操作
     */
    public void unbind() {
        // Cancelling first stops a late history result from filling a card that is no longer
        // bound. The comment list and the like views are kept.
        cancelLoadHistoryComment();
        if (mLivePlayerWidget != null) {
            mLivePlayerWidget.unbind();
        }
        // Resetting the count lets the next bind show that item's number instead of a higher one
        // left from the previous item.
        mCurrentLikeNum = 0;
    }

    /**
     * Only stores the resource; nothing is redrawn until the like views are next built or
     * refreshed.
     */
    public void updateLiveRoomLikeResourceData(LikeResourceInfo resource) {
        this.mLiveRoomLikeResourceBean = resource;
    }

    public interface OnAreaClickListener {

        /**
         * fromComment is true for taps on the comment list or the input box, and false for taps on
         * the video area.
         */
        void onClick(boolean fromComment);

    }

}
