/*
 * Feed card that plays a live TV stream and keeps its article data in step with a per-room live
 * view model. On bind it fetches the Activity-scoped LiveCardViewModel keyed by room id, registers
 * LiveData observers through a wrapper lifecycle owner, adds a real-time comment listener, hands
 * the view model to LiveTvWidget112 and subscribes to the room topic; unbind undoes these steps.
 * Observer callbacks write new values into the shared article, refresh the widget and, when
 * something changed, send the article to the observer for caching. Widget clicks become observer
 * events, and the listen-TV click moves playback from the card player to TvAudioManager.
 */
package com.calteno.open.live.feeds.cards.livetv;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.calteno.mvvm.livedata.pojo.RequestEvent;
import com.calteno.mvvm.livedata.pojo.RvItemEvent;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.live.ICommentReceiveListener;
import com.calteno.open.live.feeds.cards.BaseLivePlayerCard;
import com.calteno.open.live.feeds.cards.STLivePlayerWidget;
import com.calteno.open.live.repositorys.LiveCardViewModel;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.video.ICardMuteRecordService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.SafeModeFlags;
import unnamed.EventKeys;
import unnamed.JsonUtils;
import unnamed.LivePlayHelper;
import unnamed.ColorResources5;
import unnamed.CardExtension;
import unnamed.LikeResourceInfo;
import unnamed.CommentBean;
import unnamed.FeedItemWrapper;
import unnamed.TrackerLogger2;
import unnamed.LiveStatusInfo;
import unnamed.FeedItem;
import unnamed.StringUtils5;
import unnamed.LiveRoomInfo;
import unnamed.TvAudioManager;
import unnamed.ItemInfo4;
import unnamed.RecyclableBundle;
import unnamed.MediaStatInfo;
import unnamed.ArticleItem2;
import unnamed.ViewUtils3;

/**
 * 电视直播流-卡片
 */
public class LiveTvCard112 extends BaseLivePlayerCard {
    private static final String TAG = LiveTvCard112.class.getSimpleName();

    /** 直播间控制和显示 */
    @Nullable
    private LiveTvWidget112 mLiveTvWidget;
    /** 直播间的实时数据 */
    @Nullable
    private LiveCardViewModel mViewModel;
    /** 直播间关联的生命周期对象包装类 */
    @Nullable
    private LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    /** 保存数据时卡片 ID 是否变更过，默认未变更 */
    private boolean mCardIdChanged;
    /** 直播状态变更的上次通知时间，默认为 0 */
    private long mLastLiveStatusChangeTime;
    /**
     * Room id subscribed in bind, kept so unbind can unsubscribe the same topic; cleared to null
     * after unbind.
     */
    @Nullable
    private String mRoomId;

    public LiveTvCard112(Context context, IObserver observer) {
        super(context, observer);
    }

    /**
     * Builds the extras attached to the audio statistics in onCardListenTvClicked; every value is
     * turned into a string with String.valueOf except the title, which is passed through as
     * returned.
     */
    @NonNull
    private Map<String, String> createBizArgs(@NonNull FeedItem article) {
        Map<String, String> args = new HashMap<>();
        args.put("content_id", String.valueOf(article.getId()));
        args.put("content_type", String.valueOf(article.getInvalidId()));
        args.put("content_title", article.getTitle());
        args.put("content_source", String.valueOf(article.getContentSource()));
        return args;
    }

    /**
     * Bundle shared by click and like events; the position is the card's child index only when the
     * parent is a ListView (indexOfChild gives -1 if not found) and 0 otherwise. Callers must
     * recycle the bundle after use.
     */
    @NonNull
    private RecyclableBundle getEventParams() {
        int childPosition = 0;
        if (getParent() instanceof ListView) {
            childPosition = ((ListView) getParent()).indexOfChild(this);
        }

        RecyclableBundle params = RecyclableBundle.obtain();
        params.put(EventKeys.CARD_DATA, mAbstractCardData);
        params.put(EventKeys.EXTRA_OBJECT, null);
        params.put(EventKeys.CARD_VIEW, LiveTvCard112.this);
        params.put(EventKeys.POSITION, childPosition);
        return params;
    }

    /**
     * 按直播间 ID 获取并初始化直播间的 ViewModel
     *
     * @param article 文章数据
     */
    private void initViewModel(@NonNull FeedItem article) {
        // The article id doubles as the room id and as the ViewModel key; on an empty id the
        // method returns early and leaves any previous view model and wrapper in place.
        String liveRoomId = article.getId();
        if (StringUtils5.isEmpty(liveRoomId)) {
            trackerLog(Log.ERROR, "initViewModel: Room id not be empty." + article.getSimpleString());
            return;
        }

        // 1. 获取绑定的 context，这里是 Activity
        Activity context = ViewUtils3.getActivity(getContext());
        trackerLog(Log.DEBUG, "initViewModel: storeOwner=" + context + " roomId=" + liveRoomId);
        // 2. 全局创建的统一的 Store ViewModel，这里时和 Activity 的 ViewModelStore 绑定
        if (context instanceof ViewModelStoreOwner) {
            ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) context;
            ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStoreOwner);
            // ViewModelProvider.get with a key returns the same instance for the same key within
            // one store, so all cards showing the same room in this Activity share one view model
            // and its LiveData.
            mViewModel = viewModelProvider.get(liveRoomId, LiveCardViewModel.class);
            mViewModel.setCommentTypes(0, 3);
            trackerLog(Log.DEBUG, "initViewModel: viewModel=" + mViewModel);
        } else {
            String msg = "Get view model store owner fail: " + context;
            trackerLog(Log.ERROR, msg);
            // When the Activity is not a ViewModelStoreOwner no view model is fetched here, so
            // mViewModel keeps its earlier value, which may be null.
            AssertUtil.failWith(msg);
        }
        // 2. 当前卡片组件所绑定的 LifeCycle 对象
        if (context instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) context;
            // A fresh wrapper is made on each call; it uses the Activity's lifecycle but is a
            // separate owner object, so removal keyed by owner touches only what this card
            // registered with it.
            mLifecycleOwnerWrapper = new LifecycleOwnerWrapper(lifecycleOwner);
        } else {
            trackerLog(Log.ERROR, "initViewModel: context must be LifecycleOwner. " + context);
        }
        // 3. 更新数据
        if (mViewModel != null) {
            // Pushes the current article into the shared view model so its LiveData start from
            // this card's data.
            mViewModel.updateData(article);
        }
    }

    /**
     * Registers one observer per LiveData stream, all tied to the wrapper owner; each callback
     * ignores null values and runs only while the card is bound, so late deliveries after unbind
     * are dropped.
     */
    private void observeLiveData() {
        removeObserveLiveData();
        // Both the view model and the wrapper come from initViewModel; if either is missing no
        // observers are added.
        if (mViewModel == null || mLifecycleOwnerWrapper == null) {
            return;
        }

        mViewModel.getLiveStatusLiveData().observe(mLifecycleOwnerWrapper, new Observer<LiveRoomInfo>() {
            @Override
            public void onChanged(LiveRoomInfo liveRoomInfo) {
                if (liveRoomInfo != null && isBound()) {
                    onLiveStatusDataChanged(liveRoomInfo);
                }
            }
        });

        mViewModel.getStatisticsLiveData().observe(mLifecycleOwnerWrapper, new Observer<LiveStatusInfo>() {
            @Override
            public void onChanged(LiveStatusInfo message) {
                if (message != null && isBound()) {
                    onStatisticsDataChanged(message);
                }
            }
        });

        mViewModel.getSettingLiveData().observe(mLifecycleOwnerWrapper, new Observer<LiveStatusInfo>() {
            @Override
            public void onChanged(LiveStatusInfo message) {
                if (message != null && isBound()) {
                    onSettingDataChanged(message);
                }
            }
        });

        mViewModel.getCamerasLiveData().observe(mLifecycleOwnerWrapper, new Observer<List<LiveRoom.LiveCamera>>() {
            @Override
            public void onChanged(List<LiveRoom.LiveCamera> cameras) {
                if (cameras != null && isBound()) {
                    onCamerasDataChanged(cameras);
                }
            }
        });

        mViewModel.getHistoryCommentLiveData().observe(mLifecycleOwnerWrapper, new Observer<RequestEvent<RvItemEvent<CommentBean>>>() {
            @Override
            public void onChanged(RequestEvent<RvItemEvent<CommentBean>> event) {
                if (event != null && isBound()) {
                    onHistoryCommentDataChanged(event);
                }
            }
        });

        mViewModel.getLikeResourceLiveData().observe(mLifecycleOwnerWrapper, new Observer<LikeResourceInfo>() {
            @Override
            public void onChanged(LikeResourceInfo likeInfo) {
                if (likeInfo != null && isBound()) {
                    onLikeResourceDataChanged(likeInfo);
                }
            }
        });

        mViewModel.getExtensionLiveData().observe(mLifecycleOwnerWrapper, new Observer<CardExtension>() {
            @Override
            public void onChanged(CardExtension extension) {
                if (extension != null && isBound()) {
                    onExtensionDataChanged(extension);
                }
            }
        });
    }

    /**
     * 点击听电视时回调：停止视频播放并进入听电视模式
     */
    private void onCardListenTvClicked() {
        FeedItem article = null;
        if (mAbstractCardData instanceof FeedItem) {
            article = (FeedItem) mAbstractCardData;
        }

        ItemInfo4 videoLine = null;
        if (getLivePlayerWidget() != null) {
            videoLine = getLivePlayerWidget().getCurrentVideoLine();
        }
        trackerLog(Log.DEBUG, "onCardListenTvClicked: article=" + article + " videoLine=" + videoLine);

        // Listening needs both the article and the line the card player is currently using; if
        // either is missing the click does nothing.
        if (article != null && videoLine != null) {
            MediaStatInfo statInfo = new MediaStatInfo(false, "1002",
                    true, "4");
            statInfo.extras = createBizArgs(article);

            // 1. 配置音频管理走播放的项目参数和统计参数
            TvAudioManager.getInstance().setPlayItem(LivePlayHelper.fromFeedItem(article), statInfo);
            // 2. 配置音频管理器进入 tv 模式
            TvAudioManager.getInstance().enterFromVideoLine(videoLine);
            // 3. 启动播放进行拉流
            TvAudioManager.getInstance().startOrReplay();

            // 4. 播放停止
            playerStop();
            trackerLog(Log.DEBUG, "onCardListenTvClicked: stop playing and enter listening tv mode.");
        }
    }

    /**
     * Copies the three like-resource fields into the existing article extension, or adopts the
     * whole incoming extension when the article has none yet.
     */
    private void onExtensionDataChanged(@NonNull CardExtension extension) {
        trackerLog(Log.DEBUG, "onExtensionDataChanged: data=" + JsonUtils.toJson(extension));
        // 同步点赞动态资源信息到文章数据
        if (mAbstractCardData instanceof FeedItem) {
            // Assumes a FeedItem card always carries an ArticleItem2 as its content; any other
            // content type throws ClassCastException here.
            ArticleItem2 article = (ArticleItem2) mAbstractCardData.getContent();
            if (article.extension != null) {
                article.extension.doLikeResourceId = extension.doLikeResourceId;
                article.extension.doLikeResourceUrl = extension.doLikeResourceUrl;
                article.extension.doLikeResourceSign = extension.doLikeResourceSign;
            } else {
                article.extension = extension;
            }
        }
    }

    private void onHistoryCommentDataChanged(@NonNull RequestEvent<RvItemEvent<CommentBean>> event) {
        if (mLiveTvWidget != null) {
            mLiveTvWidget.onHistoryCommentDataChanged(event);
        }
    }

    private void onLikeResourceDataChanged(@NonNull LikeResourceInfo data) {
        trackerLog(Log.DEBUG, "onLikeResourceDataChanged: data=" + JsonUtils.toJson(data));
        if (mLiveTvWidget != null) {
            mLiveTvWidget.onLikeResourceDataChanged(data);
        }
    }

    /**
     * Only while highlighted are timestamps compared and recorded; otherwise the change goes to
     * notifyAutoPlayExtensionFakeScroll and mLastLiveStatusChangeTime stays unchanged.
     */
    private void onLiveStatusDataChanged(@NonNull LiveRoomInfo data) {
        if (mAbstractCardData instanceof FeedItem) {
            boolean highlight = isHighlight();
            trackerLog(Log.DEBUG, "onLiveStatusDataChanged: isHighlight=" + highlight);
            if (highlight) {
                trackerLog(Log.DEBUG, "onLiveStatusDataChanged: lastTime=" + mLastLiveStatusChangeTime + " curTime=" + data.timestamp);
                // Strictly newer only: with last 0 and timestamp 1000 the base handler runs and
                // 1000 is stored, while a repeat with 1000 or an older 900 is dropped.
                if (mLastLiveStatusChangeTime < data.timestamp) {
                    mLastLiveStatusChangeTime = data.timestamp;
                    // Calls the base implementation explicitly because this class overrides
                    // onLiveStatusChanged with an empty body.
                    super.onLiveStatusChanged(data.timestamp);
                }
            } else {
                notifyAutoPlayExtensionFakeScroll();
            }
        }
    }

    private void onRealTimeCommentMessageArrived(@NonNull RvItemEvent<CommentBean> event, boolean commentMine) {
        if (mLiveTvWidget != null) {
            mLiveTvWidget.onRealTimeCommentMessageArrived(event, commentMine);
        }
    }

    /**
     * Differences are computed before the article is overwritten, since after step 4 the old and
     * new values would always match.
     */
    private void onSettingDataChanged(@NonNull LiveStatusInfo message) {
        if (mAbstractCardData instanceof FeedItem) {
            ArticleItem2 article = (ArticleItem2) mAbstractCardData.getContent();

            // 1. 比对是否能够评论？
            boolean commentStateChanged = (article.isEnableWriteComment() != message.enableWriteComment ||
                    article.isEnableReadComment() != message.enableReadComment);
            // 2. 比对是否能够点赞？
            boolean likeStateChanged = article.likeEnable != message.likeEnable;
            // 3. 比对是否在线？
            boolean onlineStatusChanged = article.onlineStatus != message.onlineStatus;
            trackerLog(Log.DEBUG, "onStatisticsDataChanged: commentStateChanged=" + commentStateChanged +
                    " likeStateChanged=" + likeStateChanged +
                    " onlineStatusChanged=" + onlineStatusChanged);

            // 4. 数据更新：点赞是否启用
            article.likeEnable = message.likeEnable;
            // 4.1 数据：写评论是否启用
            article.enableWriteComment = message.enableWriteComment;
            // 4.2 数据：读评论是否启用
            article.enableReadComment = message.enableReadComment;
            // 4.3 数据：是否在线
            article.onlineStatus = message.onlineStatus;

            // 5. 视图
            if (mLiveTvWidget != null) {
                // 5.1 视图：评论启用状态变更
                if (commentStateChanged) {
                    mLiveTvWidget.onCommentEnableStateChanged((FeedItem) mAbstractCardData);
                }
                // 5.2 视图：点赞启用状态或在线状态变更
                if (onlineStatusChanged || likeStateChanged) {
                    mLiveTvWidget.onLikeEnableStateChanged((FeedItem) mAbstractCardData);
                }
            }

            // 6. 直接持久化
            if (commentStateChanged || likeStateChanged || onlineStatusChanged) {
                updateArticleCache();
            }
        }
    }

    /**
     * The like count only grows: with article 10, a message of 8 or 10 is ignored, while 12 sets
     * the count, refreshes the widget and re-caches the article.
     */
    private void onStatisticsDataChanged(@NonNull LiveStatusInfo message) {
        if (mAbstractCardData instanceof FeedItem) {
            ArticleItem2 article = (ArticleItem2) mAbstractCardData.getContent();
            trackerLog(Log.DEBUG, "onStatisticsDataChanged: oldLikeCount=" + article.likeCount + " newLikeCount=" + message.likeCount);
            if (message.likeCount > article.likeCount) {
                article.likeCount = message.likeCount;
                if (mLiveTvWidget != null) {
                    mLiveTvWidget.onLikeCountChanged((FeedItem) mAbstractCardData);
                }

                updateArticleCache();
            }
        }
    }

    /**
     * 停止卡片内的直播播放
     */
    private void playerStop() {
        STLivePlayerWidget livePlayer = getLivePlayerWidget();
        if (livePlayer != null) {
            livePlayer.stop();
        }
    }

    /**
     * onlyOpenComment adds a click type of read_comment so the receiver can tell a comment-area
     * click from a whole-card click.
     */
    private void postItemClickEvent(boolean onlyOpenComment) {
        if (mObserver == null) {
            return;
        }
        RecyclableBundle params = getEventParams();
        if (onlyOpenComment) {
            params.put(EventKeys.CLICK_TYPE, "read_comment");
        }
        mObserver.handleEvent(22, params, null);
        params.recycle();
    }

    /**
     * The log map always reports result 0 and adds the current like count only when the card data
     * is a FeedItem.
     */
    private void postLikeClickEvent() {
        if (mObserver == null) {
            return;
        }
        RecyclableBundle params = getEventParams();
        Map<String, String> logMap = new HashMap<>();
        logMap.put("result", "0");
        if (mAbstractCardData instanceof FeedItem) {
            logMap.put("like_num", String.valueOf(((FeedItem) mAbstractCardData).getLikeCount()));
        }
        params.put(EventKeys.LOG_PARAMS, logMap);
        mObserver.handleEvent(1322, params, null);
        params.recycle();
    }

    /**
     * Removes only observers registered with the current wrapper owner, and does nothing when
     * either the view model or the wrapper is missing.
     */
    private void removeObserveLiveData() {
        if (mViewModel != null && mLifecycleOwnerWrapper != null) {
            mViewModel.removeObservers(mLifecycleOwnerWrapper);
        }
    }

    /**
     * Unsubscribing the same id first keeps a rebind to the same room from leaving a duplicate
     * subscription; a new subscription also needs the view model and the wrapper.
     */
    private void subscribe(@Nullable String roomId) {
        // 1. 清理该直播间之前的订阅
        unsubscribe(roomId);

        // 2. 创建订阅
        if (StringUtils5.isNotEmpty(roomId) && mViewModel != null && mLifecycleOwnerWrapper != null) {
            trackerLog(Log.DEBUG, "subscribe: roomId=" + roomId);
            mViewModel.subscribeTopic(roomId);
        }
    }

    /**
     * Every message goes out under the same fixed pair of category names; the parameter named tag
     * carries the log text.
     */
    private void trackerLog(int logLevel, String tag) {
        new TrackerLogger2.LogBuilder(logLevel, "watch_tv", "live_tv_card_112").setTag(tag).commit();
    }

    /**
     * Needs only the view model, so cleanup still runs when the wrapper was never created.
     */
    private void unsubscribe(@Nullable String roomId) {
        if (StringUtils5.isNotEmpty(roomId) && mViewModel != null) {
            trackerLog(Log.DEBUG, "unsubscribe: roomId=" + roomId);
            mViewModel.unsubscribeTopic(roomId);
        }
    }

    /**
     * 更新 Article 到缓存中
     */
    private void updateArticleCache() {
        // Sends the whole card data, already updated in place, to the observer under the ARTICLE
        // key so the stored copy matches what is shown.
        if (mAbstractCardData != null) {
            RecyclableBundle params = RecyclableBundle.obtain();
            params.put(EventKeys.ARTICLE, mAbstractCardData);
            mObserver.handleEvent(24, params, null);
            params.recycle();
        }
    }

    @Override
    public void bind(final int position, FeedItemWrapper data) {
        super.bind(position, data);

        // Reset per bind so the first live-status message for the newly bound item is always
        // accepted by the timestamp check.
        mLastLiveStatusChangeTime = 0L;

        if (data instanceof FeedItem) {
            FeedItem article = (FeedItem) data;
            // 1. 实例化数据中心
            initViewModel(article);
            // 2. 注册回调事件
            observeLiveData();
            // 3. 注册评论回调事件
            if (mViewModel != null) {
                // Real-time comments arrive through this listener rather than LiveData; unbind
                // removes the same instance.
                mViewModel.addRealTimeCommentListener(mCommentReceiveListener);
            }

            // 4. 页面控制器绑定部分数据
            if (mLiveTvWidget != null) {
                mLiveTvWidget.setViewModel(mViewModel);
                // 4.1 如果已有点赞资源数据，直接更新
                if (mViewModel != null && mViewModel.getLikeResourceLiveData() != null && mViewModel.getLikeResourceLiveData().getValue() != null) {
                    mLiveTvWidget.updateLiveRoomLikeResourceData(mViewModel.getLikeResourceLiveData().getValue());
                }
                // mCardIdChanged comes from save and tells the widget whether this is a different
                // item from the one previously shown.
                mLiveTvWidget.bind(article, mCardIdChanged);
            }
        }

        // Taken from the wrapper for any data type, but subscribe only acts when the id is
        // non-empty and the view model and wrapper exist.
        mRoomId = data.getId();
        // 5. 订阅直播间
        subscribe(mRoomId);
    }

    /**
     * Held in a final field so the same listener instance is added in bind and removed in unbind.
     */
    @NonNull
    private final ICommentReceiveListener mCommentReceiveListener = new ICommentReceiveListener() {
        @Override
        public void onRealTimeData(@NonNull RvItemEvent<CommentBean> event, boolean commentMine) {
            if (isBound()) {
                onRealTimeCommentMessageArrived(event, commentMine);
            }
        }

        @Override
        public void onHistoryData(@NonNull RequestEvent<RvItemEvent<CommentBean>> event) {
            // 历史评论通过 getHistoryCommentLiveData 处理
        }
    };

    @Override
    public boolean checkValid(FeedItemWrapper data) {
        // Accepts only FeedItem data whose index equals this card's type value.
        return (data instanceof FeedItem) && (getCardType() == data.getIndex());
    }

    @Override
    public int getCardType() {
        return SafeModeFlags.flagC;
    }

    /**
     * 卡片内的直播播放器控件，未创建时为 null
     */
    @Override
    @Nullable
    public STLivePlayerWidget getLivePlayerWidget() {
        // Null until onCreate has built the widget, and whenever the widget has no player.
        return mLiveTvWidget != null ? mLiveTvWidget.getLivePlayerWidget() : null;
    }

    /**
     * 获取直播场景类型
     *
     * @return 电视卡片固定返回 7
     */
    @NonNull
    @Override
    public String getLiveSceneType() {
        return "7";
    }

    @Override
    public boolean isMuted() {
        ICardMuteRecordService service = ServiceManager.instance.getService(ICardMuteRecordService.class);
        // The mute state is read from the mute record service when registered, with the base
        // result as fallback.
        return service != null ? service.isMuted(0, 112) : super.isMuted();
    }

    @Override
    public void onCardDataUpdate(@NonNull FeedItem data) {
        super.onCardDataUpdate(data);
        // Keeps the shared view model's data aligned with updates pushed to the card after
        // binding.
        if (mViewModel != null) {
            mViewModel.updateData(data);
        }
    }

    @Override
    public void onCreate(Context context) {
        // The widget's observer intercepts event 1325 to start listening mode, then still forwards
        // every event, including 1325, to the card's observer; it returns false when the card has
        // no observer.
        mLiveTvWidget = new LiveTvWidget112(context, new IObserver() {
            @Override
            public boolean handleEvent(int event, RecyclableBundle data, @Nullable RecyclableBundle notifyResult) {
                // 点击听电视
                if (event == 1325) {
                    onCardListenTvClicked();
                }
                return mObserver != null && mObserver.handleEvent(event, data, notifyResult);
            }
        });
        mLiveTvWidget.setBackgroundResource(ColorResources5.common_bg_base_color);
        mLiveTvWidget.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        addChildView(mLiveTvWidget);
        // 1. 设置区域点击回调
        mLiveTvWidget.setOnAreaClickListener(new LiveTvWidget112.OnAreaClickListener() {
            @Override
            public void onClick(boolean onlyOpenComment) {
                postItemClickEvent(onlyOpenComment);
            }
        });
        // 2. 设置点赞点击回调
        mLiveTvWidget.setOnLikeClickListener(v -> postLikeClickEvent());
    }

    @Override
    public void save(FeedItemWrapper data) {
        // Compares the data held before this call with the incoming item, so it must run before
        // super.save; no held data counts as a change.
        mCardIdChanged = (mAbstractCardData == null || !TextUtils.equals(mAbstractCardData.getId(), data.getId()));
        super.save(data);
    }

    @Override
    public void unbind() {
        super.unbind();

        // Observers are removed before the listener and subscription so no callback runs against a
        // half-reset card.
        removeObserveLiveData();
        // 2. 注销评论回调事件
        if (mViewModel != null) {
            mViewModel.removeRealTimeCommentListener(mCommentReceiveListener);
        }

        // 4. 业务变量还原
        mCardIdChanged = false;
        mLastLiveStatusChangeTime = 0;
        // Uses the id saved in bind so the same topic is released, then clears it so a second
        // unbind does nothing.
        unsubscribe(mRoomId);
        mRoomId = null;
        // 5. Widget 解绑
        if (mLiveTvWidget != null) {
            mLiveTvWidget.unbind();
        }
    }

    /**
     * Wraps the Activity so LiveData follow its lifecycle while the owner identity stays unique to
     * one bind of this card.
     */
    public static class LifecycleOwnerWrapper implements LifecycleOwner {
        @NonNull
        private final LifecycleOwner mRealLifecycleOwner;

        public LifecycleOwnerWrapper(@NonNull LifecycleOwner lifecycleOwner) {
            mRealLifecycleOwner = lifecycleOwner;
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return mRealLifecycleOwner.getLifecycle();
        }
    }

    /**
     * The empty override means direct callers get no effect; only the timestamp-gated path in
     * onLiveStatusDataChanged reaches the base behaviour.
     */
    @Override
    public void onLiveStatusChanged(long timestamp) {
        // 父类实现仅由 onLiveStatusDataChanged 调用，此处留空
    }
}
