/*
 * Drives a live room screen. It loads room detail through mModel and spreads it over many LiveData
 * streams for the UI, then keeps those streams in step with realtime pushes received by the inner
 * MessageArrivedListener. A typical flow is: setRoomInfo stores the ids, loadRoomDetailInfo
 * fetches the room, and the success path publishes the detail and enters the room (push
 * subscription and heartbeat). Pushes mutate the model's LiveRoom and the shared LiveStatusInfo in
 * place, then republish through updateRoomDynamicConfigData. A separate timer watches the program
 * guide for the next program start. Teardown runs through leaveRoom, reset and onCleared.
 */
package com.calteno.open.live;

import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calteno.mvvm.livedata.RequestLiveEvent;
import com.calteno.mvvm.livedata.RvLiveEvent;
import com.calteno.mvvm.livedata.SingleLiveEvent;
import com.calteno.mvvm.livedata.UnPeekLiveData;
import com.calteno.mvvm.livedata.pojo.RequestEvent;
import com.calteno.mvvm.livedata.pojo.RvItemEvent;
import com.calteno.mvvm.livedata.pojo.Status;
import com.calteno.open.database.table.ArticleFavoriteTable;
import com.calteno.open.database.table.BaseArticleInteractionTable;
import com.calteno.open.database.table.BrowseHistory;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.feeds.model.api.bean.dataitem.IFeedsDetail;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.lifecycle.ContextLifecycleObserver;
import com.calteno.open.framework.stat.business.LiveHeartbeatStatManager;
import com.calteno.open.history.BrowseHistoryHelperFactory;
import com.calteno.open.live.bean.EffectInfoBean;
import com.calteno.open.live.constant.LiveConstant;
import com.calteno.open.live.effects.LiveEffectMessage;
import com.calteno.open.live.popup.LivePopupManager;
import com.calteno.open.live.repositorys.IMessageExtArrivedListener;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mqtt.protobuf.ContentUpdateMode;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.assets.IAssetService;
import com.calteno.open.service.module.services.interaction.IInteractionFav;
import com.calteno.open.uninet.adapter.mtop.RpcFailedException;
import com.calteno.open.uninet.api.CommonCallback;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.AguaEffectConfig;
import unnamed.AppointResult;
import unnamed.AppointApi;
import unnamed.AppointStateUtil;
import unnamed.ArticleListResponse;
import unnamed.AdsResponse;
import unnamed.AnnouncementMessage;
import unnamed.BizExceptionTracker;
import unnamed.CameraInterruptInfo;
import unnamed.CameraStatus;
import unnamed.CampaignInfoResponse;
import unnamed.CardExtension;
import unnamed.CollectionUtils3;
import unnamed.CollectionUtils6;
import unnamed.CommentBean;
import unnamed.ConfigManager2;
import unnamed.DoLikeResourceController;
import unnamed.EmotionProvider;
import unnamed.FeedItem2;
import unnamed.ImageInfo2;
import unnamed.ImageInfo3;
import unnamed.JsonUtils;
import unnamed.LeaveRoomEvent;
import unnamed.LikeResourceInfo;
import unnamed.LikeStyleHolder;
import unnamed.LiveActivityPopController;
import unnamed.LiveRoomAdInfo;
import unnamed.LiveRoomBannerInfo;
import unnamed.LiveRoomCampaignInfo2;
import unnamed.LiveRoomDetail;
import unnamed.LiveRoomHelper;
import unnamed.LiveRoomInfo;
import unnamed.LiveRoomPullMessage;
import unnamed.LiveRoomSettings;
import unnamed.LiveRoomStatusHelper;
import unnamed.LiveSettings;
import unnamed.LiveStatusInfo;
import unnamed.LivePlayHelper;
import unnamed.LiveVideoSourceHelper;
import unnamed.Logger4;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.Definition;
import unnamed.MenuInfo;
import unnamed.NoticeScriptMessage;
import io.reactivex.rxjava3.core.Observable;
import unnamed.PlaybackInfo2;
import unnamed.PopupWindowResponse;
import unnamed.ReservationStats;
import unnamed.RoomCameraListResponse;
import unnamed.RoomMenuAdResponse;
import unnamed.RandomUtil;
import unnamed.RxSchedulers;
import unnamed.ScrollingSceneCache;
import unnamed.ScrollingScene;
import unnamed.SceneResponse;
import unnamed.AppContextHolder3;
import unnamed.StringUtils5;
import unnamed.ThreadManager;
import unnamed.TimeUtils2;
import unnamed.TopActivityTracker;
import unnamed.TrackerLogger2;
import unnamed.UserResponse;
import unnamed.VideoConfig;
import unnamed.VideoInfo2;
import unnamed.VideoStats;
import unnamed.StopPlayerEvent;

/**
 * Implements the heartbeat info getter, so the LiveHeartbeatStatManager created in the constructor
 * can ask this view model for foreground state, playing state, the scene value and the stat
 * parameters it reports.
 */
public class LiveViewModel extends BaseLiveViewModel implements LiveHeartbeatStatManager.ILiveHeartbeatStatInfoGetter {
    private static final String TAG = "LiveVideoViewModel";

    /**
     * Fallback passed to LiveRoomHelper.isNoticeEnabled by both the announcement check and the
     * notice-script check, so both are enabled unless the helper's setting says otherwise.
     */
    private static final boolean DEFAULT_NOTICE_ANNOUNCE_ENABLED = true;

    /**
     * Request-state stream for room detail. It is set to loading only when a load asks for it, to
     * success with each fetched LiveRoom, and to failure with the error message. Push-driven
     * status changes also post success here with the model's updated room.
     */
    private final RequestLiveEvent<LiveRoom> mRoomDetailReqLiveEvent = new RequestLiveEvent<>();
    /**
     * Latest room detail as plain data. getLiveStatus, the countdown checks and the portrait
     * announcement check all read it, and reset sets it back to null so those checks fall back to
     * their defaults.
     */
    @NonNull
    private final MutableLiveData<LiveRoom> mRoomDetailData = new MutableLiveData<>();
    private final RvLiveEvent<CommentBean> mCommentData = new RvLiveEvent<>();
    private final RequestLiveEvent<RvItemEvent<CommentBean>> mHistoryCommentData = new RequestLiveEvent<>();
    /**
     * Realtime anchor image-text stream; onLiveAnchorMessage inserts each pushed item at the
     * position the push supplies.
     */
    private final RvLiveEvent<FeedItem2> mImgTxtData = new RvLiveEvent<>();
    /**
     * Paged image-text history: refreshHistoryImgTxt marks it loading, and each page fetched by
     * loadHistoryImgTxt posts success or a failure message here.
     */
    private final RequestLiveEvent<RvItemEvent<FeedItem2>> mHistoryImgTxtData = new RequestLiveEvent<>();
    /**
     * Single-shot update for an image-text item that is already shown; the listener marks the item
     * ready before posting it here.
     */
    private final SingleLiveEvent<FeedItem2> mImgTxtMessageChangeData = new SingleLiveEvent<>();
    private final RequestLiveEvent<RvItemEvent<VideoInfo2>> mRecommendVideoData = new RequestLiveEvent<>();
    /**
     * Camera list pushed for the room, built with null values disallowed, so the camera push
     * always publishes a list object.
     */
    private final UnPeekLiveData<List<LiveRoom.LiveCamera>> mRoomCamerasPackageData = new UnPeekLiveData.Builder<List<LiveRoom.LiveCamera>>().setAllowNullValue(false).build();
    /**
     * Menu list pushed for the room, built with null values disallowed like the camera stream;
     * onLiveRoomMenusMessage always passes a new list.
     */
    private final UnPeekLiveData<List<LiveRoom.MenuItem>> mRoomMenusPackageData = new UnPeekLiveData.Builder<List<LiveRoom.MenuItem>>().setAllowNullValue(false).build();
    private final MutableLiveData<LiveRoomSettings> mRoomSettingInfoData = new MutableLiveData<>();
    private final MutableLiveData<VideoStats> mRoomStatInfoData = new MutableLiveData<>();
    private final MutableLiveData<LikeStyleHolder> mRoomDoLikeStyleInfoData = new MutableLiveData<>();
    /**
     * Shared switches and counters for the room. Its only writer is updateRoomDynamicConfigData,
     * which also hands the same object to mModel, so the model's source info and this stream stay
     * one object.
     */
    private final MutableLiveData<LiveStatusInfo> mRoomDynamicConfigData = new MutableLiveData<>();

    /**
     * Like resource info; the DoLikeResourceController built in the constructor is given this
     * stream.
     */
    private final MutableLiveData<LikeResourceInfo> mRoomDoLikeResourceData = new MutableLiveData<>();
    private final RequestLiveEvent<ArticleListResponse> mRecommendBeanLiveData = new RequestLiveEvent<>();
    /**
     * Single-shot notice of a newly chosen line id. setLastVideoLineId writes it together with the
     * model's play URL, which is where getLastVideoLineId reads from.
     */
    private final SingleLiveEvent<String> mLastVideoLineIdLiveData = new SingleLiveEvent<>();
    /**
     * Appointment results, posted by notifyLiveProgramAppointResult after the result is reported
     * to stats.
     */
    private final UnPeekLiveData<AppointResult> mAppointLiveProgramLiveData = new UnPeekLiveData<>();
    private final UnPeekLiveData<Boolean> mLiveCommentShowLiveData = new UnPeekLiveData<>();
    @NonNull
    private final UnPeekLiveData<LiveEffectMessage> mEffectMessageLiveData = new UnPeekLiveData<>();

    @Nullable
    private LiveRoomDetail mLiveRoomShareWrapper;
    /**
     * True from enterRoom until leaveRoom. It guards both methods, so the push subscription, the
     * heartbeat start and the LeaveRoomEvent each happen once per entered room.
     */
    private boolean mHasEnterRoom;
    /**
     * Draft of the last typed comment. reset clears it to an empty string, and the getter turns
     * null into an empty string.
     */
    private String mLastInputComment = "";
    private boolean isLandScape;
    private boolean mEmojiCommentKeyboardOpen;
    // 上一次选中的可互动选项索引
    private int mLastInteractiveSelectedPos = 0;
    /**
     * Single-shot speed choice posted by switchVideoSpeed for the player to apply.
     */
    private final SingleLiveEvent<Float> mVideoSpeedEvent = new SingleLiveEvent<>();
    /**
     * Single-shot definition choice posted by switchVideoDefinition.
     */
    private final SingleLiveEvent<Definition> mVideoDefinitionEvent = new SingleLiveEvent<>();
    /**
     * Single-shot multi-screen index posted by handleMultiScreenEvent.
     */
    private final SingleLiveEvent<Integer> mMultiScreenEvent = new SingleLiveEvent<>();
    // 是否支持切换清晰度
    private final MutableLiveData<Boolean> mSupportSwitchDefinition = new MutableLiveData<>();
    // 是否支持切换视频倍速
    private boolean mSupportSwitchSpeed = true;
    /**
     * Banner list shown in the room. closeLiveBanner flips clickable on an entry in place, and
     * updateLiveBannerList copies that flag to the banner with the same id when a fresh RPC list
     * replaces this one.
     */
    @NonNull
    private final MutableLiveData<List<LiveRoom.Banner>> mLiveBannerListData = new MutableLiveData<>();
    /**
     * Notice script shown in the room; it is published from room detail and from notice-script
     * pushes, and its switch field is checked by isLiveNoticeScriptEnabled.
     */
    @NonNull
    private final MutableLiveData<LiveRoom.NoticeScript> mLiveNoticeScriptData = new MutableLiveData<>();
    /**
     * Announcement shown in the room; it is published from room detail and from announcement
     * pushes, and its switch field is checked by isLiveAnnounceEnabled.
     */
    @NonNull
    private final MutableLiveData<LiveRoom.Announce> mLiveAnnounceData = new MutableLiveData<>();
    // 当前视频线路状态
    private final MutableLiveData<Integer> mCurrentVideoLineStateData = new MutableLiveData<>();
    // 直播流中断事件
    private final SingleLiveEvent<CameraInterruptInfo> mLiveStreamInterruptData = new SingleLiveEvent<>();
    // 直播流状态事件
    private final SingleLiveEvent<CameraStatus> mLiveStreamStateData = new SingleLiveEvent<>();
    // 评论样式
    private final MutableLiveData<LiveRoom.CommentStyle> mCommentStyleEvent = new MutableLiveData<>();
    // 直播场景化浮层入口
    private final SingleLiveEvent<Boolean> mFloatingEntranceShowEvent = new SingleLiveEvent<>();
    // 直播播放器场景化浮层展示
    private final MutableLiveData<LiveRoom.ScrollingScene> mScrollingSceneShowEvent = new MutableLiveData<>();
    /**
     * Tells the UI whether the emotion position should be reset. The settings push sets it to true
     * when emotion visibility or comment writing changed, and to false otherwise.
     */
    private final MutableLiveData<Boolean> mResetEmotionPos = new MutableLiveData<>();
    // 留言上墙
    private final UnPeekLiveData<PlaybackInfo2> mCommentUpWallShowEvent = new UnPeekLiveData<>();
    //  播放状态改变事件
    @NonNull
    private final UnPeekLiveData<IState> mPlayStatusChangeEvent = new UnPeekLiveData<>();

    //  视频长按手势事件
    @NonNull
    private final MutableLiveData<Boolean> mLongPressStateEvent = new MutableLiveData<>();
    //  清屏事件
    @NonNull
    private final MutableLiveData<Boolean> mClearScreenEvent = new MutableLiveData<>();

    /**
     * Result of loadProfileInfo: the room's summary URL on success, or the error message on
     * failure.
     */
    @NonNull
    private final RequestLiveEvent<String> mLiveProfileLiveData = new RequestLiveEvent<>();

    // 上次公告是否收起
    private boolean mLastAnnounceIsCollapse = true;
    // 上次剧透是否收起
    private boolean mLastNoticeScriptIsCollapse;

    /**
     * Optional player probe. While it is unset, the heartbeat reports that nothing is playing.
     */
    @Nullable
    private IPlayerStateGetter mPlayerStateGetter;

    /**
     * Local appointment flag, taken from each loaded room detail and updated by
     * handleAppointedChanged; isAppoint returns it.
     */
    private boolean mIsAppointed = false;

    /**
     * Heartbeat sender. enterRoom and toggleHeartbeat start it, leaveRoom and toggleHeartbeat stop
     * it, and onCleared destroys it.
     */
    private final LiveHeartbeatStatManager mLiveHeartbeatStatManager;

    /**
     * Room-detail request in flight. It is disposed before a new load starts and in reset, so a
     * late response from an older request cannot overwrite newer detail.
     */
    @Nullable
    private Disposable mLoadDetailDisposable;

    /**
     * History page request in flight; a new page request disposes it so pages are not applied out
     * of order.
     */
    @Nullable
    private Disposable mLoadHistoryImgTxtDisposable;

    /**
     * Ad config list applied last. findLiveBannerAdById searches it to carry the exposed flag over
     * to the matching entry of a fresh RPC list.
     */
    @Nullable
    private List<LiveRoom.LiveAdConfig> mLiveAdConfigs;

    /**
     * Cached effect list. loadLiveEffectList serves copies from it when it is non-empty. reset
     * clears it, and so does a settings push that switches interactive effects on.
     */
    @Nullable
    private List<EffectInfoBean> mEffectListData;

    @NonNull
    private DoLikeResourceController mLikeResourceHandler;

    /**
     * Number of the last image-text history item received, used as the cursor for the next page.
     * refreshHistoryImgTxt sets it to an empty string, and notifyHistoryImgTxtLiveData advances it
     * after each non-empty page.
     */
    private String mLastHistoryImgNumber;

    /**
     * Live status seen most recently, set from each loaded room detail and from each basic-info
     * push that is not ignored. Each such push compares its liveState with this value to detect a
     * status change.
     */
    private int mCurrentLiveState;

    /**
     * Owns the room's activity list stream; the detail load binds it to the room, campaign pushes
     * update it, and reset and onCleared clear it.
     */
    @NonNull
    private final LiveActivityPopController mLiveTaskManager;

    private final AppointApi mLiveAppointModel;

    /**
     * Scrolling scene cache, created once in the constructor and exposed through
     * getScrollingSceneCache.
     */
    @NonNull
    private ScrollingSceneCache mScrollingSceneCache;

    /**
     * Popup handling. It is updated from each detail load and from popup pushes, and it is bound
     * to a lifecycle owner through bindLifecycle.
     */
    @NonNull
    private final LivePopupManager mLivePopupManager;

    /**
     * Profile request in flight; a new loadProfileInfo call disposes it first.
     */
    @Nullable
    private Disposable mLoadProfileDisposable;

    /**
     * Program guide request state. loadProgramList skips a new load unless it is forced or the
     * last status was FAILURE, and getNextLiveProgram reads the list only from a SUCCESS value.
     */
    @NonNull
    private final MutableLiveData<RequestEvent<List<LiveRoom.TvGuide>>> mProgramListData = new MutableLiveData<>();

    /**
     * Change signal for the upcoming program. It carries a null payload, which is why it is built
     * with null values allowed; reset clears it.
     */
    @NonNull
    private final UnPeekLiveData<Object> mProgramStatusChangedData = new UnPeekLiveData.Builder<Object>().setAllowNullValue(true).build();

    /**
     * Program the checker is waiting for. onProgramListTimeCheck compares it with the freshly
     * computed next program by reference.
     */
    @Nullable
    private LiveRoom.TvProgram mNextLiveProgram;
    /**
     * Delayed task that calls onProgramListTimeCheck. It is non-null only between
     * startProgramListTimeChecker and stopProgramListTimeChecker, and postProgramListTimeChecker
     * posts this field.
     */
    @Nullable
    private Runnable mProgramListTimeChecker;

    /**
     * Stop-player decision stream; updateStopPlayerEvent posts a new StopPlayerEvent each time,
     * even when the flags are unchanged.
     */
    @NonNull
    private final MutableLiveData<StopPlayerEvent> mStopPlayerEvent = new MutableLiveData<>();

    /**
     * Like count from the last stat push that was accepted. A later settings push raises the
     * shared like count to it when it is larger. reset and setRoomInfo set it back to 0.
     */
    private int mCurLikeCount = 0;

    /**
     * Program list request in flight; loadProgramList disposes it before starting another.
     */
    @Nullable
    private Disposable mLoadProgramListDisposable;

    /**
     * 延时刷新直播间详情的任务
     */
    @Nullable
    private Runnable mDelayRefreshRoomDetailsRunnable;
    /**
     * 竖屏下是否展示视频线路，默认展示
     */
    private boolean mPortraitVideoLineShow = true;

    /**
     * Receives the room's pushed messages. The constructor registers it with mModel.
     */
    @NonNull
    private final MessageArrivedListener mArrivedListener = new MessageArrivedListener();

    public LiveViewModel(@NonNull Application application) {
        super(application);
        mModel.setListener(mArrivedListener);
        mLiveAppointModel = AppointApi.getInstance();
        // Gives line-state observers an initial value of 0, the same default
        // getCurrentVideoLineState returns when nothing is set.
        setCurrentVideoLineState(0);
        mLiveHeartbeatStatManager = new LiveHeartbeatStatManager();
        // The manager pulls its stat fields back from this view model, so the getter is registered
        // here, before enterRoom or toggleHeartbeat can start the heartbeat.
        mLiveHeartbeatStatManager.setLiveHeartbeatStatInfoGetter(this);
        // The controller is built around mRoomDoLikeResourceData; getLikeResourceHandler returns
        // this instance.
        mLikeResourceHandler = new DoLikeResourceController(mRoomDoLikeResourceData);
        mLiveTaskManager = new LiveActivityPopController(this);
        mScrollingSceneCache = new ScrollingSceneCache();
        // The popup manager shares mModel with this view model.
        mLivePopupManager = new LivePopupManager(mModel);
        mModel.setSourceType(1);
    }

    /**
     * Resolves a like resource from the room id and share config through the like handler, and
     * stores it as the model's live config. A null result leaves the current config as it was. The
     * like-style push reuses this method with a temporary LiveRoom that holds only a share config.
     */
    @SuppressLint("WrongConstant")
    private void applyRoomDoLikeResourceData(@NonNull LiveRoom liveRoom) {
        LikeResourceInfo likeResourceInfo = LiveRoomHelper.resolveLikeResource(liveRoom.getRoomId(), liveRoom.getShareConfig(), mLikeResourceHandler);
        if (likeResourceInfo != null) {
            mModel.setLiveConfig(likeResourceInfo);
        }
    }

    /**
     * Rebuilds a whole LiveStatusInfo from the room and republishes it. The new object replaces
     * any fields that pushes had set on the previous one.
     */
    private void buildAndUpdateDynamicConfigData(@NonNull LiveRoom liveRoom) {
        LiveStatusInfo statusInfo = LiveRoomHelper.buildRoomInfo(liveRoom);
        updateRoomDynamicConfigData(statusInfo);
    }

    /**
     * Dropping the cache makes the next loadLiveEffectList call fetch from the model again.
     */
    private void clearEffectListData() {
        mEffectListData = null;
    }

    /**
     * Builds the favorite record for the room. Both id and itemId are the room id, opTime is the
     * current server time, and itemType comes from the room's sort order through
     * convertLiveTypeToItemType.
     */
    private BaseArticleInteractionTable convertRoomDetailToArticleInteractionTable(@NonNull LiveRoom liveRoom) {
        BaseArticleInteractionTable interaction = new BaseArticleInteractionTable();
        interaction.id = liveRoom.getRoomId();
        interaction.opTime = TimeUtils2.getCurrentServerTime();
        interaction.itemId = liveRoom.getRoomId();
        interaction.itemType = convertLiveTypeToItemType(liveRoom.getSortOrder());
        interaction.title = liveRoom.getDefaultShareTitle();
        interaction.thumbnail = liveRoom.getLiveUrl();
        return interaction;
    }

    /**
     * Builds the browse-history record for the room. It is filled like the favorite record, and it
     * also has the share URL, start time, page URL as source, and an extraData map whose
     * liveRoomStatus is 0.
     */
    private BrowseHistory convertRoomDetailToBrowseHistory(@NonNull LiveRoom liveRoom) {
        BrowseHistory history = new BrowseHistory();
        history.id = liveRoom.getRoomId();
        history.opTime = TimeUtils2.getCurrentServerTime();
        history.url = liveRoom.getDefaultShareUrl();
        history.itemId = liveRoom.getRoomId();
        history.itemType = convertLiveTypeToItemType(liveRoom.getSortOrder());
        history.title = liveRoom.getDefaultShareTitle();
        history.thumbnail = liveRoom.getLiveUrl();
        history.publishTime = liveRoom.getStartTime();
        history.source = liveRoom.getPageUrl();
        history.extraData = new HashMap<>(1);
        history.extraData.put("liveRoomStatus", 0);
        return history;
    }

    /**
     * Enters the room once per room. It requests the live room info, subscribes the model to
     * pushes, and starts the heartbeat unless settings disable it. An empty article id or an
     * already entered room returns at once, so later detail loads skip all of this until leaveRoom
     * clears the flag.
     */
    private void enterRoom() {
        if (TextUtils.isEmpty(mModel.getArticleId()) || mHasEnterRoom) {
            return;
        }

        // The room info result and any error are only logged; a failure does not undo the enter or
        // the subscription that follows.
        mModel.fetchLiveRoomInfo(mModel.getArticleId())
            .to(bindUntilDestroy())
            .subscribe(s -> {
                Logger4.debug(TAG, s.toString());
            }, throwable -> {
                Logger4.debug(TAG, throwable.getLocalizedMessage());
            });

        mHasEnterRoom = true;
        mModel.subscribeRoom(mModel.getArticleId());

        if (!LiveSettings.getInstance().isHeartbeatDisabled()) {
            mLiveHeartbeatStatManager.startHeartbeat();
        }
    }

    /**
     * Matches on both ad type and id, so two configs with the same id but different types are kept
     * apart. Returns null for an empty stored list, an empty id, or no match; null entries are
     * skipped.
     */
    @Nullable
    private LiveRoom.LiveAdConfig findLiveBannerAdById(@Nullable String adId, int adType) {
        if (CollectionUtils3.isCollectionEmpty(mLiveAdConfigs) || !StringUtils5.isNotEmpty(adId)) {
            return null;
        }
        for (LiveRoom.LiveAdConfig data : mLiveAdConfigs) {
            if (data != null && data.adConfigType == adType && StringUtils5.equals(data.adId, adId)) {
                return data;
            }
        }

        return null;
    }

    /**
     * Searches the banner list published right now, which is the list a new RPC list is about to
     * replace. Returns null for an empty list, an empty id or no match.
     */
    @Nullable
    private LiveRoom.Banner findLiveBannerById(@Nullable String id) {
        if (CollectionUtils3.isCollectionEmpty(mLiveBannerListData.getValue()) || !StringUtils5.isNotEmpty(id)) {
            return null;
        }
        for (LiveRoom.Banner data : mLiveBannerListData.getValue()) {
            if (StringUtils5.equals(data.bannerId, id)) {
                return data;
            }
        }

        return null;
    }

    /**
     * Returns the first program, in guide order and then list order, whose play time is still
     * ahead of server time. At now=100, programs spanning 50..150 and 120..200 give the second
     * one. Returns null unless the last program-list event is SUCCESS with data.
     */
    @Nullable
    private LiveRoom.TvProgram getNextLiveProgram() {
        final long now = TimeUtils2.getCurrentServerTime();
        final RequestEvent<List<LiveRoom.TvGuide>> lastEvent = mProgramListData.getValue();
        if (lastEvent == null
            || lastEvent.status != Status.SUCCESS
            || CollectionUtils3.isCollectionEmpty(lastEvent.data)
        ) {
            return null;
        }
        for (LiveRoom.TvGuide guide : lastEvent.data) {
            if (guide == null || CollectionUtils3.isCollectionEmpty(guide.tvPrograms)) {
                continue;
            }
            for (LiveRoom.TvProgram program : guide.tvPrograms) {
                if (program != null
                    && now < program.playTime
                    && now <= program.endTime
                ) {
                    return program;
                }
            }
        }
        return null;
    }

    /**
     * Used when a basic-info push is otherwise ignored. A non-zero pageIndex is set back to 0 on
     * both the shared info and the room, and the info is republished. A zero pageIndex publishes
     * nothing.
     */
    private void handleOnLineStateChanged(LiveRoom liveRoom, @NonNull LiveStatusInfo info) {
        if (!(info.pageIndex != 0)) {
            return;
        }
        // 重置在线状态
        info.pageIndex = 0;
        if (liveRoom != null) {
            liveRoom.setPageIndex(0);
        }
        this.updateRoomDynamicConfigData(info);
    }

    /**
     * True only when an announcement is present, its switch is 1, and the global notice setting
     * allows it.
     */
    private boolean isLiveAnnounceEnabled() {
        return mLiveAnnounceData.getValue() != null
            && mLiveAnnounceData.getValue().announceSwitch == 1
            && LiveRoomHelper.isNoticeEnabled(DEFAULT_NOTICE_ANNOUNCE_ENABLED);
    }

    private boolean isLiveNoticeScriptEnabled() {
        return mLiveNoticeScriptData.getValue() != null
            && mLiveNoticeScriptData.getValue().noticeScriptSwitch == 1
            && LiveRoomHelper.isNoticeEnabled(DEFAULT_NOTICE_ANNOUNCE_ENABLED);
    }

    /**
     * Finds the camera whose number equals the line id and asks the helper whether it is a VR
     * stream. Gives false with no room, no camera list, or no matching camera.
     */
    private boolean isVRStream(String lineId) {
        if (getRoomDetail() == null || getRoomDetail().getLiveCameraList() == null) {
            return false;
        }
        for (LiveRoom.LiveCamera camera : getRoomDetail().getLiveCameraList()) {
            if (camera != null && TextUtils.equals(lineId, camera.liveCameraNumber)) {
                return LiveVideoSourceHelper.isVrStream(camera);
            }
        }
        return false;
    }

    /**
     * Undoes enterRoom when the room was entered: it unsubscribes from pushes, stops the
     * heartbeat, and posts a LeaveRoomEvent with the latest status info if there is one.
     */
    private void leaveRoom() {
        if (!TextUtils.isEmpty(mModel.getArticleId()) && mHasEnterRoom) {
            mHasEnterRoom = false;
            mModel.unsubscribeRoom(mModel.getArticleId());
            mLiveHeartbeatStatManager.stopHeartbeat();
            LiveStatusInfo statusInfo = getRoomDynamicConfigData().getValue();
            if (statusInfo != null) {
                EventBus.getDefault().post(new LeaveRoomEvent(statusInfo));
            }
        }
        // Cached like data is reported on every call, including when the room was never entered.
        immediatelyReportCacheLikeData();
    }

    /**
     * Fetches 20 history items after the given cursor. An unfinished earlier page is disposed
     * first, so only the latest request can post results.
     */
    private void loadHistoryImgTxt(@NonNull String number) {
        if (mLoadHistoryImgTxtDisposable != null && !mLoadHistoryImgTxtDisposable.isDisposed()) {
            mLoadHistoryImgTxtDisposable.dispose();
        }

        mLoadHistoryImgTxtDisposable = mModel.fetchImgTxtHistory(number, 20)
            .to(bindUntilDestroy())
            .subscribe(event -> {
                notifyHistoryImgTxtLiveData(event);
            }, throwable -> {
                mHistoryImgTxtData.failure(throwable.getLocalizedMessage());
                Logger4.debug(TAG, throwable.getLocalizedMessage());
            });
    }

    /**
     * Posts the page, then moves the cursor to the number of the page's last item. An empty page,
     * or a null last item, leaves the cursor where it was.
     */
    private void notifyHistoryImgTxtLiveData(@NonNull RvItemEvent<FeedItem2> event) {
        mHistoryImgTxtData.success(event);
        if (!CollectionUtils3.isCollectionEmpty(event.dataList)) {
            final FeedItem2 feedItem = CollectionUtils6.lastOrNull(event.dataList);
            if (feedItem != null) {
                mLastHistoryImgNumber = feedItem.getImgtxtNumber();
            }
        }
    }

    // 通知预约结果
    private void notifyLiveProgramAppointResult(@NonNull AppointResult result) {
        // The appoint type is reported to stats before observers receive the result.
        ReservationStats.report(result.appointType);

        mAppointLiveProgramLiveData.setValue(result);
    }

    /**
     * Runs when the checker fires. If the next program is still the same non-null object, for
     * example because the task fired early, it waits again for that program's play time. Otherwise
     * it adopts the new next program, rearms the checker if there is one, and sends the null
     * change signal. Once no program is left, it stops rearming.
     */
    private void onProgramListTimeCheck() {
        final LiveRoom.TvProgram nextProgram = getNextLiveProgram();
        if (mNextLiveProgram == nextProgram && mNextLiveProgram != null) {
            postProgramListTimeChecker(mNextLiveProgram);
        } else {
            mNextLiveProgram = nextProgram;
            if (nextProgram != null) {
                postProgramListTimeChecker(nextProgram);
            }
            mProgramStatusChangedData.setValue(null);
        }
    }

    /**
     * Delays until the program's play time, in the units of the server clock. With playTime 5000
     * and server time 3000 the delay is 2000, and a time already passed gives 0. It posts
     * mProgramListTimeChecker, so startProgramListTimeChecker has to set that field first.
     */
    private void postProgramListTimeChecker(@NonNull LiveRoom.TvProgram nextProgram) {
        long lag = Math.max(0L, nextProgram.playTime - TimeUtils2.getCurrentServerTime());
        ThreadManager.postToDelayed(
            2, mProgramListTimeChecker, lag);
    }

    /**
     * Warms Glide's cache with each effect icon. Both listener callbacks return false, so Glide's
     * own failure and success handling goes ahead.
     */
    private void preloadEffectAssetIcons(@NonNull List<EffectInfoBean> list) {
        for (EffectInfoBean effectInfoBean : list) {
            Glide.with(AppContextHolder3.getContext()).load(effectInfoBean.icon).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                    boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                    DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).preload();
        }
    }

    /**
     * If the effect config does not allow preloading on the current network, this only writes a
     * tracker log. Otherwise it loads the effect list from the cache or the model, preloads the
     * icons, and asks the asset service to fetch the effect resources. An empty list does nothing,
     * and a missing service skips only the resource fetch.
     */
    private void preloadEffectAssets() {
        if (!AguaEffectConfig.INSTANCE.isPreloadNetworkTypeAllowed()) {
            TrackerLogger2.info("live", "effect_preload")
                .setMessage("preloadEffectAssets: agua not support preload.")
                .commit();
            return;
        }

        loadLiveEffectList()
            .to(bindUntilDestroy())
            .subscribe(data -> {
                if (!CollectionUtils3.isCollectionEmpty(data)) {
                    preloadEffectAssetIcons(data);

                    final IAssetService service = ServiceManager.instance.getService(IAssetService.class);
                    // 同时拉取特效资源
                    if (service != null) {
                        service.fetchAsset(LiveRoomHelper.toEffectResources(data));
                    }
                }
            }, throwable -> {
                Logger4.debug(TAG, "preloadEffectAssets: " + throwable.getLocalizedMessage());
            });
    }

    /**
     * 收到房间信息后更新相应的属性
     */
    private void refreshRoomDetailsData(boolean liveStatusChanged, boolean onlineStateChanged, LiveRoomInfo info) {
        // With realtime update on and a pull message present, the push decides what happens. Pull
        // data asks for a full detail reload, which may be delayed. Without pull data, only the
        // basic info is updated, and the detail is republished if the live or online state
        // changed. When realtime update is off, a state change forces an immediate reload and any
        // other push updates basic info only.
        final LiveRoomPullMessage pullMessage = info.pullMessage;
        // Reloads without a loading state, using request scene type "16", the same call
        // handleCountDownFinished makes.
        final Runnable pullTask = () -> {
            loadRoomDetailInfo(false, "16");
        };
        if (ConfigManager2.getInstance().isRealTimeUpdateEnabled() && pullMessage != null) {
            if (pullMessage.getPullData()) {
                // An earlier delayed reload is cancelled first, so a burst of pull pushes leaves
                // at most one reload pending.
                removeDelayRefreshRoomDetailsRunnable();
                final int randomTime = pullMessage.getPullDataRandomTime();
                // Spreads reloads over whole seconds. With randomTime 5, RandomUtil is called with
                // bounds 0 and 6, and a draw of 3 gives 3000 ms. A randomTime of 0 or less gives
                // no delay, so the reload runs at once.
                final long randomDelay = (randomTime > 0 ? RandomUtil.nextInt(0, randomTime + 1) : 0) * 1000;
                if (randomDelay > 0) {
                    // The task is kept in the field so the next pull push, or onCleared, can
                    // cancel it through removeDelayRefreshRoomDetailsRunnable.
                    mDelayRefreshRoomDetailsRunnable = pullTask;
                    ThreadManager.postToDelayed(2, mDelayRefreshRoomDetailsRunnable, randomDelay);
                } else {
                    pullTask.run();
                }
            } else {
                // 不请求房间详情数据，仅更新状态数据
                LiveRoom liveRoom = mModel.updateRoomBasicInfo(info);
                if (liveRoom != null) {
                    buildAndUpdateDynamicConfigData(liveRoom);
                    // The event's autoplay flag is true when the message's onOff is 0; its
                    // needExit flag is whatever the helper decides for this message.
                    updateStopPlayerEvent(info.onOff == 0, LivePlayHelper.handleRoomBasicInfoMessage(info));
                    // Detail observers are told only when the live or online state changed, and
                    // they get the same LiveRoom object the model just updated.
                    if (liveStatusChanged || onlineStateChanged) {
                        mRoomDetailReqLiveEvent.success(liveRoom);
                        mRoomDetailData.setValue(liveRoom);
                    }
                }
            }
        } else {
            if (liveStatusChanged || onlineStateChanged) {
                // A pending delayed reload is cancelled so the state change reloads exactly once,
                // right now.
                removeDelayRefreshRoomDetailsRunnable();
                pullTask.run();
            } else {
                LiveRoom liveRoom = mModel.updateRoomBasicInfo(info);
                if (liveRoom != null) {
                    buildAndUpdateDynamicConfigData(liveRoom);
                }
                // Unlike the realtime branch, here the stop-player event is posted even when the
                // model returned no room.
                updateStopPlayerEvent(info.onOff == 0, LivePlayHelper.handleRoomBasicInfoMessage(info));
            }
        }

        Logger4.debug(TAG, "refreshRoomDetailsData: liveStateChanged=" + liveStatusChanged
            + " onlineStateChanged=" + onlineStateChanged + " pullMessage=" + pullMessage);
    }

    /**
     * Cancels the pending delayed reload, if any, and forgets it so a later cancel does nothing.
     */
    private void removeDelayRefreshRoomDetailsRunnable() {
        if (mDelayRefreshRoomDetailsRunnable != null) {
            ThreadManager.cancelTask(mDelayRefreshRoomDetailsRunnable);
            mDelayRefreshRoomDetailsRunnable = null;
        }
    }

    // 启动节目列表时间检查任务
    private void startProgramListTimeChecker() {
        // Any earlier checker is cancelled first, so at most one checker is ever scheduled.
        stopProgramListTimeChecker();

        mNextLiveProgram = getNextLiveProgram();
        // No upcoming program means no checker; after the stop above, the task field stays null.
        if (mNextLiveProgram == null) {
            return;
        }
        mProgramListTimeChecker = new Runnable() {
            @Override
            public void run() {
                onProgramListTimeCheck();
            }
        };
        postProgramListTimeChecker(mNextLiveProgram);

        String message = "roomId=" + mModel.getArticleId() + "\n"
            + mNextLiveProgram.toString();
        TrackerLogger2.info("live", "live_program_list")
            .setAction("start_time_checker")
            .setMessage(message)
            .commit();
    }

    /**
     * Cancels the scheduled checker if there is one. The stop is written to the tracker log even
     * when nothing was running.
     */
    private void stopProgramListTimeChecker() {
        if (mProgramListTimeChecker != null) {
            ThreadManager.cancelTask(mProgramListTimeChecker);
            mProgramListTimeChecker = null;
        }

        String message = "roomId=" + mModel.getArticleId();
        TrackerLogger2.info("live", "live_program_list")
            .setAction("stop_time_checker")
            .setMessage(message)
            .commit();
    }

    private void updateLiveAnnounce(@Nullable LiveRoom.Announce announce) {
        mLiveAnnounceData.setValue(announce);
    }

    /**
     * For a list from an RPC, each new config takes the exposed flag of the stored config with the
     * same id and type, so an ad the user closed stays closed after a refresh. The resulting list,
     * which may be null, is set on the model's room and kept in mLiveAdConfigs.
     */
    private void updateLiveBannerAdList(@Nullable List<LiveRoom.LiveAdConfig> adConfigs, boolean isFromRpc) {
        if (isFromRpc && !CollectionUtils3.isCollectionEmpty(adConfigs)) {
            for (final LiveRoom.LiveAdConfig liveAdConfig : adConfigs) {
                if (liveAdConfig == null) {
                    continue;
                }
                LiveRoom.LiveAdConfig storage = findLiveBannerAdById(liveAdConfig.adId,
                    liveAdConfig.adConfigType);
                // 防止更新之后，关闭的状态丢失
                if (storage != null) {
                    liveAdConfig.exposed = storage.exposed;
                }
            }
        }
        getRoomDetail().setLiveAdConfigs(adConfigs);

        mLiveAdConfigs = adConfigs;
    }

    /**
     * Computes extras for every banner from the current room. For a list from an RPC, each banner
     * also takes clickable from the banner with the same id in the list shown now. The list then
     * replaces the published one, even when it is null or empty.
     */
    private void updateLiveBannerList(@Nullable List<LiveRoom.Banner> banners, boolean isFromRpc) {
        if (!CollectionUtils3.isCollectionEmpty(banners)) {
            for (final LiveRoom.Banner banner : banners) {
                banner.extras = AppointStateUtil.buildBannerExtras(mModel.getLiveRoom(), banner);
                if (isFromRpc) {
                    // 保留已有 banner 的关闭状态
                    LiveRoom.Banner old = findLiveBannerById(banner.bannerId);
                    if (old != null) {
                        banner.clickable = old.clickable;
                    }
                }
            }
        }
        mLiveBannerListData.setValue(banners);
    }

    private void updateLiveNoticeScript(@Nullable LiveRoom.NoticeScript noticeScript) {
        mLiveNoticeScriptData.setValue(noticeScript);
    }

    /**
     * Stores the summary URL on the room and as the content of each menu item of type 3. Without a
     * room, nothing changes.
     */
    private void updateProfileInfo(String profile) {
        LiveRoom liveRoom = mModel.getLiveRoom();
        if (liveRoom != null) {
            liveRoom.setSummaryUrl(profile);
            List<LiveRoom.MenuItem> menus = liveRoom.getLiveMenuList();
            if (!CollectionUtils3.isCollectionEmpty(menus)) {
                for (LiveRoom.MenuItem item : menus) {
                    if (item != null && item.getMenuType() == 3) {
                        item.setMenuContent(profile);
                    }
                }
            }
        }
    }

    private void updateResetEmotionPos(boolean reset) {
        mResetEmotionPos.setValue(reset);
    }

    /**
     * The only write path for the shared status info. The model and the stream receive the same
     * object, so callers mutate the info first and then call this to notify observers.
     */
    private void updateRoomDynamicConfigData(LiveStatusInfo info) {
        mModel.setSourceInfo(info);
        mRoomDynamicConfigData.setValue(info);
    }

    private void updateStopPlayerEvent(boolean autoplay, boolean needExit) {
        mStopPlayerEvent.setValue(new StopPlayerEvent(autoplay, needExit));
    }

    /**
     * Saves a browse-history entry, subscribing on the IO scheduler and observing on the main
     * thread, and only logs the outcome. Every successful detail load calls this.
     */
    public void addHistory(@NonNull LiveRoom liveRoom) {
        BrowseHistoryHelperFactory.createBrowserHistoryHelper()
            .addBrowseHistory(convertRoomDetailToBrowseHistory(liveRoom))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(RxSchedulers.getIo())
            .to(bindUntilDestroy())
            .subscribe(b1 -> {
                Logger4.debug(TAG, "addHistory: " + b1);
            }, throwable -> {
                Logger4.debug(TAG, "addHistory: " + throwable.getLocalizedMessage());
            });
    }

    /**
     * Needs the room's interactive-effects switch and a device that meets the effect config's
     * minimum specs. False before any status info is published.
     */
    public boolean allowEffects() {
        LiveStatusInfo statusInfo = mRoomDynamicConfigData.getValue();
        return statusInfo != null && statusInfo.allowInteractiveEffects
            && AguaEffectConfig.INSTANCE.meetsMinimumDeviceSpecs();
    }

    /**
     * Like the other allow checks, this reads the latest published status info and is false until
     * one exists.
     */
    public boolean allowInputComment() {
        LiveStatusInfo statusInfo = mRoomDynamicConfigData.getValue();
        return statusInfo != null && statusInfo.allowComment;
    }

    public boolean allowLike() {
        LiveStatusInfo statusInfo = mRoomDynamicConfigData.getValue();
        return statusInfo != null && statusInfo.allowLike;
    }

    public boolean allowShare() {
        LiveStatusInfo statusInfo = mRoomDynamicConfigData.getValue();
        return statusInfo != null && statusInfo.allowShare;
    }

    public boolean allowShowComment() {
        LiveStatusInfo statusInfo = mRoomDynamicConfigData.getValue();
        return statusInfo != null && statusInfo.allowShowComment;
    }

    /**
     * Sends an appointment action for this room at the given time. A response code of 0 becomes
     * status 1 for "add" and 2 for any other action, and a non-zero code is passed on as the
     * status. An RpcFailedException gives a result with its failure code; any other error produces
     * no result.
     */
    public void appointLiveProgram(@NonNull final String action, final long time) {
        mLiveAppointModel.sendAppointAction(action, mModel.getArticleId(), String.valueOf(time))
            .observeOn(AndroidSchedulers.mainThread())
            .to(bindUntilDestroy())
            .subscribe(
                new Consumer<CommonCallback.Response>() {
                    @Override
                    public void accept(CommonCallback.Response response) throws Throwable {
                        int status = response.getCode();
                        if (response.getCode() == 0) {
                            status = "add".equals(action) ? 1 : 2;
                        }
                        final AppointResult result = new AppointResult(time, status);
                        notifyLiveProgramAppointResult(result);
                        // Copies the result into the room detail's appointment state; the last
                        // argument says whether the action was "add".
                        AppointStateUtil.updateAppointState(getRoomDetail(), result.programId, result.appointType, "add".equals(action));
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        if (throwable instanceof RpcFailedException) {
                            RpcFailedException e = (RpcFailedException) throwable;
                            final AppointResult result = new AppointResult(time, e.getFailedCode());
                            notifyLiveProgramAppointResult(result);
                            AppointStateUtil.updateAppointState(getRoomDetail(), result.programId, result.appointType, "add".equals(action));
                        }
                    }
                }
            );
    }

    /**
     * 同步生命周期
     *
     * @param owner 同步生命周期的 Owner
     */
    public void bindLifecycle(@NonNull LifecycleOwner owner) {
        // Creates a lifecycle observer with the popup manager as its callback and binds it to the
        // owner.
        new ContextLifecycleObserver().setCallback(mLivePopupManager).bindToLifecycle(owner);
    }

    /**
     * Picks the tab to select in a new interactive menu list. It first takes the item whose type
     * equals a non-zero newMenuType, then the item equal to the one selected in the old list, and
     * otherwise 0. With old [A,B], last position 1, new [C,B,A] and type 0, it returns 1 because B
     * sits at index 1. An empty new list returns 0.
     */
    public int calcInteractiveSelectPos(List<LiveRoom.MenuItem> lastInteractiveList,
        List<LiveRoom.MenuItem> currentInteractiveList,
        int newMenuType
    ) {
        if (CollectionUtils3.isCollectionEmpty(currentInteractiveList)) {
            return 0;
        }
        // 如果新打开的菜单的类型已存在，则选中
        if (newMenuType != 0) {
            AssertUtil.assertTrue(newMenuType != 6);
            if (!CollectionUtils3.isCollectionEmpty(currentInteractiveList)) {
                for (int i = 0; i < currentInteractiveList.size(); i++) {
                    LiveRoom.MenuItem item = currentInteractiveList.get(i);
                    if (item == null) {
                        continue;
                    }
                    if (item.getMenuType() == newMenuType) {
                        return i;
                    }
                }
            }
        }
        if (!CollectionUtils3.isCollectionEmpty(lastInteractiveList)) {
            int lastPos = getLastInteractiveSelectedPos();
            // A stale position that lies outside the old list is ignored, which ends in the
            // default 0.
            if (lastPos >= 0
                && lastPos < lastInteractiveList.size()) {
                LiveRoom.MenuItem lastItem = lastInteractiveList.get(lastPos);
                if (lastItem != null) {
                    for (int i = 0; i < currentInteractiveList.size(); i++) {
                        LiveRoom.MenuItem currItem = currentInteractiveList.get(i);
                        if (lastItem.equals(currItem)) {
                            return i;
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Marks the first activity with the given id as joinable, in place, and hands the same list
     * back to the task manager. An empty id, an empty list, or an unknown id does nothing.
     */
    public void closeAndUpdateLiveHuoDong(@Nullable String id) {
        List<LiveRoom.Activity2> activities = mLiveTaskManager.getActivityListLiveData().getValue();
        if (!StringUtils5.isNotEmpty(id) || CollectionUtils3.isCollectionEmpty(activities)) {
            return;
        }

        final Iterator<LiveRoom.Activity2> iter = activities.iterator();
        LiveRoom.Activity2 temp = null;
        while (iter.hasNext()) {
            LiveRoom.Activity2 item = iter.next();
            if (item == null
                || !StringUtils5.equals(item.activityId, id)) {
                continue;
            }
            temp = item;
            break;
        }

        if (temp == null) {
            return;
        }
        temp.joinable = true;

        mLiveTaskManager.updateLiveActivityList(null, getRoomDetail(), activities);
    }

    /**
     * Sets exposed on the first type-7 ad with this id in the published room detail. Nothing is
     * republished; updateLiveBannerAdList copies the flag from the stored config with the same id
     * and type when a new RPC list arrives. No room, an empty id, or no match does nothing.
     */
    public void closeLiveAdBanner(@Nullable String adId) {
        LiveRoom liveRoom = mRoomDetailData.getValue();
        if (liveRoom == null) {
            return;
        }
        List<LiveRoom.LiveAdConfig> configs = liveRoom.getLiveAdConfigs();
        if (!StringUtils5.isNotEmpty(adId) || CollectionUtils3.isCollectionEmpty(configs)) {
            return;
        }

        final Iterator<LiveRoom.LiveAdConfig> iter = configs.iterator();
        LiveRoom.LiveAdConfig temp = null;
        while (iter.hasNext()) {
            LiveRoom.LiveAdConfig item = iter.next();
            if (item == null || item.adConfigType != 7
                || !StringUtils5.equals(item.adId, adId)) {
                continue;
            }
            temp = item;
            break;
        }

        if (temp == null) {
            return;
        }

        temp.exposed = true;
    }

    /**
     * Sets clickable on the first banner with this id in the published list, in place and without
     * republishing. updateLiveBannerList copies it to the same banner in the next RPC list.
     */
    public void closeLiveBanner(@Nullable String id) {
        List<LiveRoom.Banner> banners = mLiveBannerListData.getValue();
        if (!StringUtils5.isNotEmpty(id) || CollectionUtils3.isCollectionEmpty(banners)) {
            return;
        }

        final Iterator<LiveRoom.Banner> iter = banners.iterator();
        LiveRoom.Banner temp = null;
        while (iter.hasNext()) {
            LiveRoom.Banner item = iter.next();
            if (item == null
                || !StringUtils5.equals(item.bannerId, id)) {
                continue;
            }
            temp = item;
            break;
        }

        if (temp == null) {
            return;
        }

        temp.clickable = true;
    }

    // 用户操作-收藏事件
    public void collectOperation() {
        // Sends user operation 1 with true and only logs the outcome.
        mModel.sendUserOperation(1, true)
            .to(bindUntilDestroy())
            .subscribe(result -> {
                Logger4.debug(TAG, result.toString());
            }, throwable -> {
                Logger4.debug(TAG, throwable.getLocalizedMessage());
            });
    }

    /**
     * Requires login first. Then it deletes the room's favorite when isFavorite is true, or adds
     * one built from the current room. With no room it emits false, and when the favorite service
     * is missing it emits an IllegalAccessException.
     */
    public Observable<Boolean> doFavoriteAction(final boolean isFavorite) {
        return accountLogin()
            .flatMap(data -> {
                final IInteractionFav service = ServiceManager.instance.getService(IInteractionFav.class);
                if (service != null) {
                    if (isFavorite) {
                        return service.delete(mModel.getArticleId());
                    } else {
                        final LiveRoom liveRoom = mModel.getLiveRoom();
                        if (liveRoom != null) {
                            return service.add(new ArticleFavoriteTable(convertRoomDetailToArticleInteractionTable(liveRoom)));
                        }
                        return Observable.just(Boolean.FALSE);
                    }
                } else {
                    return Observable.error(new IllegalAccessException("Didn't find favorite interface."));
                }
            });
    }

    @NonNull
    public LiveData<AppointResult> getAppointLiveProgramLiveData() {
        return mAppointLiveProgramLiveData;
    }

    public String getChannelId() {
        return mModel.getChannelId();
    }

    @NonNull
    public MutableLiveData<Boolean> getClearScreenEvent() {
        return mClearScreenEvent;
    }

    public RvLiveEvent<CommentBean> getCommentData() {
        return mCommentData;
    }

    @NonNull
    public MutableLiveData<LiveRoom.CommentStyle> getCommentStyleEvent() {
        return mCommentStyleEvent;
    }

    @NonNull
    public UnPeekLiveData<PlaybackInfo2> getCommentUpWallShowEvent() {
        return mCommentUpWallShowEvent;
    }

    /**
     * Falls back to 0 when no line state is set.
     */
    public int getCurrentVideoLineState() {
        return mCurrentVideoLineStateData.getValue() != null ? mCurrentVideoLineStateData.getValue() : 0;
    }

    @NonNull
    public LiveData<Integer> getCurrentVideoLineStateData() {
        return mCurrentVideoLineStateData;
    }

    @Nullable
    public List<EffectInfoBean> getEffectListData() {
        return mEffectListData;
    }

    @NonNull
    public UnPeekLiveData<LiveEffectMessage> getEffectMessageLiveData() {
        return mEffectMessageLiveData;
    }

    public SingleLiveEvent<Boolean> getFloatingEntranceShowEvent() {
        return mFloatingEntranceShowEvent;
    }

    @NonNull
    public List<FeedItem2> getFullImgTxtList() {
        return mModel.getImgTxtList();
    }

    @Override
    public Boolean getHeartbeatStatInfoIsForeground() {
        return TopActivityTracker.isInForeground();
    }

    @Override
    public Boolean getHeartbeatStatInfoIsPlaying() {
        // Reports not playing when no player state getter is set.
        return mPlayerStateGetter != null && mPlayerStateGetter.isPlaying();
    }

    @Override
    public String getHeartbeatStatInfoLiveScene() {
        // Scene value sent with this view model's heartbeat; it is the constant "2".
        return "2";
    }

    public RequestLiveEvent<RvItemEvent<CommentBean>> getHistoryCommentData() {
        return mHistoryCommentData;
    }

    public RequestLiveEvent<RvItemEvent<FeedItem2>> getHistoryImgTxtData() {
        return mHistoryImgTxtData;
    }

    public RvLiveEvent<FeedItem2> getImgTxtData() {
        return mImgTxtData;
    }

    public SingleLiveEvent<FeedItem2> getImgTxtMessageChangeData() {
        return mImgTxtMessageChangeData;
    }

    public boolean getLandScape() {
        return isLandScape;
    }

    public int getLastDefinitionSelectedPos() {
        // The chosen definition index is stored in the model's page index field, which reset sets
        // back to 0.
        return mModel.getPageIndex();
    }

    public String getLastInputComment() {
        return mLastInputComment == null ? "" : mLastInputComment;
    }

    public int getLastInteractiveSelectedPos() {
        return mLastInteractiveSelectedPos;
    }

    @Nullable
    public String getLastVideoLineId() {
        // The current line id is the model's play URL field, written by setLastVideoLineId.
        return mModel.getPlayUrl();
    }

    public LiveData<String> getLastVideoLineIdLiveData() {
        return mLastVideoLineIdLiveData;
    }

    @NonNull
    public DoLikeResourceController getLikeResourceHandler() {
        if (mLikeResourceHandler == null) {
            mLikeResourceHandler = new DoLikeResourceController(mRoomDoLikeResourceData);
        }
        return mLikeResourceHandler;
    }

    @NonNull
    public LiveData<List<LiveRoom.Activity2>> getLiveActivityListData() {
        // The activity list stream belongs to the task manager; this only exposes it.
        return this.mLiveTaskManager.getActivityListLiveData();
    }

    @NonNull
    public LiveData<LiveRoom.Announce> getLiveAnnounceData() {
        return mLiveAnnounceData;
    }

    @NonNull
    public LiveData<List<LiveRoom.Banner>> getLiveBannerListData() {
        return mLiveBannerListData;
    }

    @NonNull
    public UnPeekLiveData<Boolean> getLiveCommentShowLiveData() {
        return mLiveCommentShowLiveData;
    }

    /**
     * Starts from the parameters returned by getStatInfo and adds activity_ids when the helper
     * joins a non-empty value from the room. A fresh map is built on each call.
     */
    @Override
    public Map<String, String> getLiveHeartbeatStatInfo() {
        Map<String, String> params = new HashMap<>();
        final Map<String, String> statParams = getStatInfo();
        if (!CollectionUtils3.isMapEmpty(statParams)) {
            params.putAll(statParams);
        }

        String activityIds = LiveRoomHelper.joinActivityIds(getRoomDetail());
        if (StringUtils5.isNotEmpty(activityIds)) {
            params.put("activity_ids", activityIds);
        }
        return params;
    }

    @NonNull
    public LiveHeartbeatStatManager getLiveHeartbeatStatManager() {
        return mLiveHeartbeatStatManager;
    }

    @NonNull
    public LiveData<LiveRoom.NoticeScript> getLiveNoticeScriptData() {
        return mLiveNoticeScriptData;
    }

    @NonNull
    public LivePopupManager getLivePopupManager() {
        return mLivePopupManager;
    }

    @NonNull
    public RequestLiveEvent<String> getLiveProfileLiveData() {
        return mLiveProfileLiveData;
    }

    /**
     * Asserts that room detail exists and falls back to an empty LiveRoom if it does not. The
     * wrapper is rebuilt whenever the model returns a different room object, so it always wraps
     * the room passed in on this call.
     */
    @NonNull
    public IFeedsDetail getLiveRoomShareWrapper() {
        LiveRoom room = getRoomDetail();
        AssertUtil.assertNotNull(room);
        if (room == null) {
            room = new LiveRoom();
        }
        if (mLiveRoomShareWrapper == null) {
            mLiveRoomShareWrapper = new LiveRoomDetail(room, this);
        }
        // 房间详情对象变化时重新创建
        if (mLiveRoomShareWrapper.getLiveRoom() != room) {
            mLiveRoomShareWrapper = new LiveRoomDetail(room, this);
        }
        return mLiveRoomShareWrapper;
    }

    public int getLiveStatus() {
        // Returns 0 before any room detail is published or after reset clears it.
        if (mRoomDetailData.getValue() != null) {
            return mRoomDetailData.getValue().getLiveStatus();
        }
        return 0;
    }

    public LiveData<CameraInterruptInfo> getLiveStreamInterruptData() {
        return mLiveStreamInterruptData;
    }

    public LiveData<CameraStatus> getLiveStreamStateData() {
        return mLiveStreamStateData;
    }

    @NonNull
    public LiveActivityPopController getLiveTaskManager() {
        return mLiveTaskManager;
    }

    public int getLiveType() {
        // Maps the room's item type to a layout value through the helper, or 0 without a room.
        LiveRoom liveRoom = mModel.getLiveRoom();
        return liveRoom != null ? LiveRoomHelper.mapItemTypeToLayout(liveRoom.getItemType()) : 0;
    }

    @NonNull
    public MutableLiveData<Boolean> getLongPressStateEvent() {
        return mLongPressStateEvent;
    }

    public SingleLiveEvent<Integer> getMultiScreenEvent() {
        return mMultiScreenEvent;
    }

    @NonNull
    public UnPeekLiveData<IState> getPlayStatusChangeEvent() {
        return mPlayStatusChangeEvent;
    }

    @NonNull
    public LiveData<RequestEvent<List<LiveRoom.TvGuide>>> getProgramListData() {
        return mProgramListData;
    }

    @NonNull
    public UnPeekLiveData<Object> getProgramStatusChangedData() {
        return mProgramStatusChangedData;
    }

    @NonNull
    public RequestLiveEvent<ArticleListResponse> getRecommendBeanLiveData() {
        return mRecommendBeanLiveData;
    }

    public RequestLiveEvent<RvItemEvent<VideoInfo2>> getRecommendVideoData() {
        return mRecommendVideoData;
    }

    public LiveData<Boolean> getResetEmotionPos() {
        return mResetEmotionPos;
    }

    public LiveData<List<LiveRoom.LiveCamera>> getRoomCamerasPackageData() {
        return mRoomCamerasPackageData;
    }

    @Nullable
    public LiveRoom getRoomDetail() {
        return mModel.getLiveRoom();
    }

    @NonNull
    public LiveData<LiveRoom> getRoomDetailData() {
        return mRoomDetailData;
    }

    public RequestLiveEvent<LiveRoom> getRoomDetailLiveEvent() {
        return mRoomDetailReqLiveEvent;
    }

    public LiveData<LikeResourceInfo> getRoomDoLikeResourceData() {
        return mRoomDoLikeResourceData;
    }

    public LiveData<LiveStatusInfo> getRoomDynamicConfigData() {
        return mRoomDynamicConfigData;
    }

    public String getRoomId() {
        return mModel.getArticleId();
    }

    @Nullable
    public List<LiveRoom.MenuItem> getRoomMenuList() {
        if (mModel.getLiveRoom() != null) {
            return mModel.getLiveRoom().getLiveMenuList();
        }
        return null;
    }

    public LiveData<List<LiveRoom.MenuItem>> getRoomMenusPackageData() {
        return mRoomMenusPackageData;
    }

    public LiveData<LiveRoomSettings> getRoomSettingInfoData() {
        return mRoomSettingInfoData;
    }

    public LiveData<VideoStats> getRoomStatInfoData() {
        return mRoomStatInfoData;
    }

    public LiveData<LikeStyleHolder> getRoomStyleInfoInfoData() {
        return mRoomDoLikeStyleInfoData;
    }

    @NonNull
    public ScrollingSceneCache getScrollingSceneCache() {
        return mScrollingSceneCache;
    }

    @NonNull
    public MutableLiveData<LiveRoom.ScrollingScene> getScrollingSceneShowEvent() {
        return mScrollingSceneShowEvent;
    }

    @NonNull
    public MutableLiveData<StopPlayerEvent> getStopPlayerEvent() {
        return mStopPlayerEvent;
    }

    public LiveData<Boolean> getSupportSwitchDefinition() {
        return mSupportSwitchDefinition;
    }

    public SingleLiveEvent<Definition> getVideoDefinitionEvent() {
        return mVideoDefinitionEvent;
    }

    public SingleLiveEvent<Float> getVideoSpeedEvent() {
        return mVideoSpeedEvent;
    }

    /**
     * Always records the flag locally. The room's live flag and the republish happen only when the
     * value differs from the info's appointed field. With no status info, only the local flag
     * changes.
     */
    public void handleAppointedChanged(boolean isAppointed) {
        mIsAppointed = isAppointed;
        LiveStatusInfo info = mModel.getSourceInfo();
        if (info == null) {
            return;
        }
        boolean dataChanged = info.appointed != isAppointed;
        if (dataChanged) {
            info.appointed = isAppointed;

            if (getRoomDetail() != null) {
                getRoomDetail().setLiveFlag(isAppointed);
            }

            updateRoomDynamicConfigData(info);
        }
    }

    /**
     * When the countdown ends while the status is below 2, reloads the detail without a loading
     * state so the new status arrives.
     */
    public void handleCountDownFinished() {
        if (getLiveStatus() < 2) {
            loadRoomDetailInfo(false, "16");
        }
    }

    public void handleMultiScreenEvent(int index) {
        mMultiScreenEvent.setValue(index);
    }

    /**
     * Counts a local like at once: likeCount goes up by 1, hasLocalLike is set, and the info is
     * republished. A later stat push replaces likeCount only if its value is at least this one.
     */
    @Override
    public void incrementLocalLikeNum() {
        LiveStatusInfo info = mModel.getSourceInfo();
        if (info != null) {
            info.likeCount += 1;
            info.hasLocalLike = true;
            updateRoomDynamicConfigData(info);
        }
    }

    public boolean isAppoint() {
        return mIsAppointed;
    }

    public boolean isEmojiCommentKeyboardOpen() {
        return mEmojiCommentKeyboardOpen;
    }

    public boolean isLastAnnounceIsCollapse() {
        return mLastAnnounceIsCollapse;
    }

    public boolean isLastNoticeScriptIsCollapse() {
        return mLastNoticeScriptIsCollapse;
    }

    /**
     * Landscape shows the announcement unless the countdown is still running.
     */
    public boolean isLiveAnnounceShownInLandscape() {
        return !isLiveCountdownStatus() && isLiveAnnounceEnabled();
    }

    /**
     * Portrait needs room detail whose live status is not 1.
     */
    public boolean isLiveAnnounceShownInPortrait() {
        return mRoomDetailData.getValue() != null
            && mRoomDetailData.getValue().getLiveStatus() != 1
            && isLiveAnnounceEnabled();
    }

    /**
     * Status 1 with a start time already reached. With start time 1000, server time 1000 counts as
     * finished here, while 999 would still be the countdown case below.
     */
    public boolean isLiveCountdownFinishStatus() {
        return mRoomDetailData.getValue() != null
            && mRoomDetailData.getValue().getLiveStatus() == 1
            && mRoomDetailData.getValue().getStartTime() <= TimeUtils2.getCurrentServerTime();
    }

    public boolean isLiveCountdownStatus() {
        return mRoomDetailData.getValue() != null
            && mRoomDetailData.getValue().getLiveStatus() == 1
            && mRoomDetailData.getValue().getStartTime() > TimeUtils2.getCurrentServerTime();
    }

    public boolean isLiveNoticeScriptShownInCountdownFinishStatus() {
        return isLiveCountdownFinishStatus()
            && isLiveNoticeScriptEnabled();
    }

    public boolean isLiveNoticeScriptShownInCountdownStatus() {
        return isLiveCountdownStatus()
            && isLiveNoticeScriptEnabled();
    }

    public boolean isPlayableStatus() {
        final int liveStatus = getLiveStatus();
        // Statuses 4 and 2 count as playable; before any detail the status is 0, which is not
        // playable.
        return liveStatus == 4
            || liveStatus == 2;
    }

    public boolean isPortraitVideoLineShow() {
        return mPortraitVideoLineShow;
    }

    /**
     * Needs status 4 or a TV live room, a current line that is not VR, and a player speed option
     * that the config does not disable. Status 2 in a non-TV room therefore gives false.
     */
    public boolean isSupportSwitchSpeed() {
        int liveStatus = getLiveStatus();
        boolean isTv = LiveRoomStatusHelper.isTvLive(getRoomDetail());
        boolean isVr = isVRStream(getLastVideoLineId());
        return (liveStatus == 4
            || isTv)
            && !isVr && !VideoConfig.isPlayerSpeedDisabled();
    }

    public void loadHistoryComment(@NonNull String offset, @Nullable ICommentReceiveListener listener) {
        // Uses a page size of 20.
        loadHistoryComment(offset, listener, 20);
    }

    /**
     * When the cache is non-empty, serves a new list of item.copy() results, so callers are not
     * handed the cached list. Otherwise it fetches, caches the emitted list, and logs any error
     * while still passing it to the subscriber.
     */
    @NonNull
    public Observable<List<EffectInfoBean>> loadLiveEffectList() {
        if (!CollectionUtils3.isCollectionEmpty(mEffectListData)) {
            List<EffectInfoBean> data = new ArrayList<>();
            for (EffectInfoBean item : mEffectListData) {
                data.add(item.copy());
            }
            return Observable.just(data);
        }
        return mModel.fetchEffectResources()
            .doOnNext(new Consumer<List<EffectInfoBean>>() {
                @Override
                public void accept(List<EffectInfoBean> data) throws Throwable {
                    mEffectListData = data;
                }
            })
            .doOnError(throwable -> {
                Logger4.error(TAG, throwable);
            });
    }

    public void loadMoreHistoryImgTxt() {
        // Continues from the last received item's number; String.valueOf turns the cursor into the
        // argument string.
        loadHistoryImgTxt(String.valueOf(mLastHistoryImgNumber));
    }

    /**
     * Fetches the room with request scene "999" and keeps only its summary URL, writing it to the
     * room and menu items before publishing success. A newer call disposes one still running.
     */
    public void loadProfileInfo() {
        if (mLoadProfileDisposable != null && !mLoadProfileDisposable.isDisposed()) {
            mLoadProfileDisposable.dispose();
        }

        mLoadProfileDisposable = mModel.fetchLiveRoom(mModel.getArticleId(), mModel.getChannelId(), "999")
            .subscribeOn(RxSchedulers.getIo())
            .observeOn(AndroidSchedulers.mainThread())
            .to(bindUntilDestroy())
            .subscribe(room -> {
                updateProfileInfo(room.getSummaryUrl());
                mLiveProfileLiveData.success(room.getSummaryUrl());
            }, e -> {
                mLiveProfileLiveData.failure(e.getLocalizedMessage());
            });
    }

    /**
     * Returns false and makes no request when it is not forced and a previous result exists whose
     * status is not FAILURE. Otherwise it disposes any running load, publishes loading, starts the
     * fetch, and returns true.
     */
    public boolean loadProgramList(boolean force) {
        final RequestEvent<List<LiveRoom.TvGuide>> lastEvent = mProgramListData.getValue();
        // 非强制加载时，如果上次请求未失败，则无需再请求一次
        if (!force && lastEvent != null && lastEvent.status != Status.FAILURE) {
            // 忽略本次请求
            Logger4.debug(TAG, "loadProgramList: ignore this request. lastEvent=" + lastEvent.toString());
            return false;
        }
        if (mLoadProgramListDisposable != null && !mLoadProgramListDisposable.isDisposed()) {
            mLoadProgramListDisposable.dispose();
        }

        mProgramListData.setValue(RequestEvent.loading());
        mLoadProgramListDisposable = mModel.fetchTvGuides()
            .to(bindUntilDestroy())
            .subscribe(new Consumer<List<LiveRoom.TvGuide>>() {
                @Override
                public void accept(List<LiveRoom.TvGuide> data) throws Throwable {
                    // Programs with bad times are only reported; the list is still published
                    // unchanged and the checker is restarted from it.
                    checkProgramTimes(data);
                    mProgramListData.setValue(RequestEvent.success(data));
                    startProgramListTimeChecker();
                }

                // Valid when playTime is not negative and comes before endTime. Play 100 with end
                // 100 is invalid, and so is a play time of -1.
                public final boolean isProgramTimeValid(@NonNull LiveRoom.TvProgram program) {
                    return !(program.playTime < 0 || program.playTime >= program.endTime);
                }

                // 上报开始时间或结束时间异常的节目
                public final void checkProgramTimes(@Nullable List<LiveRoom.TvGuide> data) {
                    // The whole report is wrapped so that a failure while reporting cannot stop
                    // the list from being published.
                    try {
                        List<LiveRoom.TvProgram> programList = new ArrayList<>();
                        if (!CollectionUtils3.isCollectionEmpty(data)) {
                            for (LiveRoom.TvGuide guide : data) {
                                if (guide == null || CollectionUtils3.isCollectionEmpty(guide.tvPrograms)) {
                                    continue;
                                }
                                for (LiveRoom.TvProgram program : guide.tvPrograms) {
                                    if (program != null
                                        && !isProgramTimeValid(program)) {
                                        programList.add(program);
                                    }
                                }
                            }
                        }

                        // Reports only when at least one program failed the time check, sending
                        // the room id and the offending programs as JSON to both trackers.
                        if (!CollectionUtils3.isCollectionEmpty(programList)) {
                            String message = "roomId=" + mModel.getArticleId() + "\r\n"
                                + JsonUtils.toJson(programList);
                            TrackerLogger2.error("live", "live_program_list")
                                .setAction("program_time_exception")
                                .setMessage(message)
                                .commit();

                            BizExceptionTracker.report("live", "live_program_list",
                                "program_time_exception", null, message);
                        }
                    } catch (Throwable throwable) {
                        Logger4.error(TAG, throwable);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Throwable {
                    // An RPC failure keeps its code and message, and other errors give a plain
                    // failure. The checker is stopped in both cases, so no stale timer keeps
                    // running.
                    if (throwable instanceof RpcFailedException) {
                        mProgramListData.setValue(RequestEvent.failure(((RpcFailedException) throwable).getFailedCode(),
                            throwable.getMessage()));
                    } else {
                        mProgramListData.setValue(RequestEvent.failure());
                    }
                    stopProgramListTimeChecker();
                }
            });
        return true;
    }

    public void loadRecommendData() {
        // Marks loading before the fetch, then posts the response or a failure without a message.
        mRecommendBeanLiveData.loading();
        mModel.fetchRelatedRecommend(mModel.getArticleId(), mModel.getChannelId())
            .to(bindUntilDestroy())
            .subscribe(articleListResponse -> {
                mRecommendBeanLiveData.success(articleListResponse);
            }, e -> {
                mRecommendBeanLiveData.failure();
            });
    }

    public void loadRecommendVideoList(@NonNull String number) {
        // An empty number means the first page, and only the first page shows loading. Items are
        // wrapped as one add-all event and delivered on the main thread.
        if (TextUtils.isEmpty(number)) {
            mRecommendVideoData.loading();
        }
        mModel.fetchVideoList(number, 20)
            .map(videoInfo2s -> RvItemEvent.addAll(videoInfo2s))
            .observeOn(AndroidSchedulers.mainThread())
            .to(bindUntilDestroy())
            .subscribe(mRecommendVideoData::success, throwable -> {
                mRecommendVideoData.failure(throwable.getLocalizedMessage());
            });
    }

    public void loadRoomDetailInfo() {
        // Entry load that shows the loading state; reloads triggered by pushes or by the countdown
        // call the longer overload with false and "16".
        loadRoomDetailInfo(true, "6");
    }

    public boolean needPullLiveMenuContentData(int menuType) {
        return mModel.hasRoomStatus(menuType);
    }

    /**
     * Cancels a pending delayed reload before leaving the room. leaveRoom reads the article id, so
     * it runs before mModel.clearAll. The program checker and the task manager are released last.
     */
    @Override
    public void onCleared() {
        super.onCleared();

        removeDelayRefreshRoomDetailsRunnable();
        this.leaveRoom();

        mModel.clearAll();

        mLiveHeartbeatStatManager.destroy();

        if (mLikeResourceHandler != null) {
            mLikeResourceHandler.clearState();
        }

        stopProgramListTimeChecker();

        mLiveTaskManager.release();
    }

    public Observable<UserResponse> publishComment(@NonNull String comment) {
        return publishComment(comment, 0);
    }

    public void refreshHistoryImgTxt() {
        // Restarts the history from an empty cursor and shows loading first.
        mHistoryImgTxtData.loading();
        mLastHistoryImgNumber = "";
        loadHistoryImgTxt("");
    }

    /**
     * Detaches the given owner from each stream listed here and from the task manager's observers,
     * while leaving other owners attached.
     */
    public void removeObservers(@NonNull LifecycleOwner owner) {
        mRoomDetailReqLiveEvent.removeObservers(owner);
        mRoomDetailData.removeObservers(owner);
        mCommentData.removeObservers(owner);
        mHistoryCommentData.removeObservers(owner);
        mImgTxtData.removeObservers(owner);
        mHistoryImgTxtData.removeObservers(owner);
        mImgTxtMessageChangeData.removeObservers(owner);
        mRecommendVideoData.removeObservers(owner);
        mRoomCamerasPackageData.removeObservers(owner);
        mRoomMenusPackageData.removeObservers(owner);
        mRoomSettingInfoData.removeObservers(owner);
        mRoomStatInfoData.removeObservers(owner);
        mRoomDoLikeStyleInfoData.removeObservers(owner);
        mRoomDynamicConfigData.removeObservers(owner);
        mResetEmotionPos.removeObservers(owner);
        mRecommendBeanLiveData.removeObservers(owner);
        mLastVideoLineIdLiveData.removeObservers(owner);
        mVideoSpeedEvent.removeObservers(owner);
        mVideoDefinitionEvent.removeObservers(owner);
        mSupportSwitchDefinition.removeObservers(owner);
        mLiveTaskManager.removeObservers(owner);
        mLiveBannerListData.removeObservers(owner);
        mLiveNoticeScriptData.removeObservers(owner);
        mLiveAnnounceData.removeObservers(owner);
        mCurrentVideoLineStateData.removeObservers(owner);
        mLiveStreamInterruptData.removeObservers(owner);
        mLiveStreamStateData.removeObservers(owner);
        mCommentStyleEvent.removeObservers(owner);
        mLiveProfileLiveData.removeObservers(owner);
        mRoomDoLikeResourceData.removeObservers(owner);
        mProgramListData.removeObservers(owner);
        mProgramStatusChangedData.removeObservers(owner);
        mAppointLiveProgramLiveData.removeObservers(owner);
        mFloatingEntranceShowEvent.removeObservers(owner);
        mScrollingSceneShowEvent.removeObservers(owner);
        mCommentUpWallShowEvent.removeObservers(owner);
        mPlayStatusChangeEvent.removeObservers(owner);
        mLongPressStateEvent.removeObservers(owner);
        mClearScreenEvent.removeObservers(owner);
        mStopPlayerEvent.removeObservers(owner);
        mEffectMessageLiveData.removeObservers(owner);
        mMultiScreenEvent.removeObservers(owner);
        mLiveCommentShowLiveData.removeObservers(owner);
    }

    /**
     * Puts per-room state back to defaults before another room loads. It cancels the detail
     * request; clears the line, input, definition and selection state; clears the model caches,
     * detail and program data; stops the checker; and clears the effect cache. It does not leave
     * the room; setRoomInfo does that when the id changes.
     */
    public void reset() {
        if (mLoadDetailDisposable != null && !mLoadDetailDisposable.isDisposed()) {
            mLoadDetailDisposable.dispose();
        }
        mLoadDetailDisposable = null;
        setLastInteractiveSelectedPos(0);
        setLastVideoLineId("");
        setLastInputComment("");
        mModel.setPageIndex(0);
        setSupportSwitchDefinition(false);
        setCurrentVideoLineState(0);
        mModel.clearCaches();
        mRoomDetailData.setValue(null);
        mProgramListData.setValue(null);
        mProgramStatusChangedData.clear();
        stopProgramListTimeChecker();
        mLiveTaskManager.clearRoomId();
        mCurLikeCount = 0;
        clearEffectListData();
    }

    public void setClearScreenEvent(boolean isClearScreen) {
        mClearScreenEvent.setValue(isClearScreen);
    }

    public void setCurrentVideoLineState(int state) {
        mCurrentVideoLineStateData.setValue(state);
    }

    public void setEmojiCommentKeyboardOpen(boolean open) {
        mEmojiCommentKeyboardOpen = open;
    }

    public void setLandScape(boolean buttonLandScape) {
        isLandScape = buttonLandScape;
    }

    public void setLastAnnounceIsCollapse(boolean lastAnnounceIsCollapse) {
        mLastAnnounceIsCollapse = lastAnnounceIsCollapse;
    }

    public void setLastDefinitionSelectedPos(int lastDefinitionSelectedPos) {
        mModel.setPageIndex(lastDefinitionSelectedPos);
    }

    public void setLastInputComment(String mLastInputComment) {
        this.mLastInputComment = mLastInputComment;
    }

    public void setLastInteractiveSelectedPos(int pos) {
        mLastInteractiveSelectedPos = pos;
    }

    public void setLastNoticeScriptIsCollapse(boolean lastNoticeScriptIsCollapse) {
        mLastNoticeScriptIsCollapse = lastNoticeScriptIsCollapse;
    }

    public void setLastVideoLineId(String lineId) {
        // Writes the model's play URL first, so observers that call getLastVideoLineId see the new
        // id.
        mModel.setPlayUrl(lineId);
        mLastVideoLineIdLiveData.setValue(lineId);
    }

    public void setLiveScrollingScene(@Nullable LiveRoom.ScrollingScene scene) {
        mScrollingSceneShowEvent.setValue(scene);
    }

    public void setLongPressStateEvent(boolean z) {
        mLongPressStateEvent.setValue(z);
    }

    public void setPlayerStateGetter(@Nullable IPlayerStateGetter stateGetter) {
        mPlayerStateGetter = stateGetter;
    }

    public void setPortraitVideoLineShow(boolean portraitVideoLineShow) {
        mPortraitVideoLineShow = portraitVideoLineShow;
    }

    /**
     * When the room id or the channel id differs from the current one, leaves the old room and
     * clears the model caches before the new ids are stored. Null ids are stored as empty strings,
     * and the like count is zeroed in every case.
     */
    public void setRoomInfo(String roomId, String channelId) {
        if (!StringUtils5.equals(mModel.getArticleId(), roomId)
            || !StringUtils5.equals(mModel.getChannelId(), channelId)) {
            // clear caches
            leaveRoom();
            mModel.clearCaches();
        }
        mModel.setArticleId(roomId == null ? "" : roomId);
        mModel.setChannelId(channelId == null ? "" : channelId);
        mCurLikeCount = 0;
    }

    public void setSupportSwitchDefinition(boolean supportSwitchDefinition) {
        mSupportSwitchDefinition.setValue(supportSwitchDefinition);
    }

    public void switchVideoDefinition(Definition definition) {
        mVideoDefinitionEvent.setValue(definition);
    }

    public void switchVideoSpeed(float videoSpead) {
        mVideoSpeedEvent.setValue(videoSpead);
    }

    /**
     * Starts or stops the heartbeat to follow playback, without checking whether the room was
     * entered.
     */
    public void toggleHeartbeat(boolean isPlaying) {
        if (isPlaying) {
            mLiveHeartbeatStatManager.startHeartbeat();
        } else {
            mLiveHeartbeatStatManager.stopHeartbeat();
        }
    }

    @NonNull
    public Observable<Boolean> userEffectsOperation(@NonNull EffectInfoBean effectInfoBean) {
        return mModel.sendEffectOperation(effectInfoBean);
    }

    /**
     * An empty number marks the first page and shows loading on mHistoryCommentData. Results go
     * only to the callback, as success or failure events; a null callback means the results are
     * only logged.
     */
    public void loadHistoryComment(@NonNull String number, @Nullable ICommentReceiveListener callback, int pageSize) {
        if (TextUtils.isEmpty(number)) {
            mHistoryCommentData.loading();
        }

        mModel.fetchCommentHistory(number, pageSize)
            .to(bindUntilDestroy())
            .subscribe(data -> {
                if (callback != null) {
                    callback.onHistoryData(RequestEvent.success(data));
                }
                Logger4.debug(TAG, data.toString());
            }, throwable -> {
                if (callback != null) {
                    callback.onHistoryData(RequestEvent.failure(throwable.getLocalizedMessage()));
                }
                Logger4.debug(TAG, throwable.getLocalizedMessage());
            });
    }

    /**
     * Main load path. It disposes any request still running, shows loading if asked, and fetches
     * the room for the given scene. On success it publishes the detail and its parts, enters the
     * room, records history, sets the scrolling scene and popups, decides whether playback can
     * continue, and preloads effects. A failure only posts the error message.
     */
    public void loadRoomDetailInfo(boolean showLoadingState, @LiveConstant.RequestSceneType String requestSceneType) {
        if (mLoadDetailDisposable != null && !mLoadDetailDisposable.isDisposed()) {
            mLoadDetailDisposable.dispose();
        }

        if (showLoadingState) {
            mRoomDetailReqLiveEvent.loading();
        }

        mLoadDetailDisposable = mModel.fetchLiveRoom(mModel.getArticleId(), mModel.getChannelId(), requestSceneType)
            .observeOn(AndroidSchedulers.mainThread())
            .to(bindUntilDestroy())
            .subscribe(data -> {
                mCommentStyleEvent.setValue(data.getCommentStyle());
                mRoomDetailData.setValue(data);
                mRoomDetailReqLiveEvent.success(data);

                // 赋值预约状态
                mIsAppointed = data.isLiveFlag();
                // Baseline for detecting live status changes in later basic-info pushes.
                mCurrentLiveState = data.getLiveStatus();

                // The task manager receives the room before the banners and ads are updated from
                // it.
                mLiveTaskManager.bindRoom(data);

                // Both lists are applied with isFromRpc true, so closed and exposed flags from the
                // previous lists carry over to the new ones.
                updateLiveBannerAdList(data.getLiveAdConfigs(), true);
                updateLiveBannerList(data.getBannerList(), true);
                updateLiveNoticeScript(data.getNoticeScript());
                updateLiveAnnounce(data.getAnnounce());

                // The status info is rebuilt from the fresh detail, replacing whatever pushes had
                // set on the previous object.
                buildAndUpdateDynamicConfigData(data);
                applyRoomDoLikeResourceData(data);

                // Only the first successful load for a room enters it; later loads return early
                // inside enterRoom.
                enterRoom();

                addHistory(data);
                setLiveScrollingScene(data.getScrollingScene());

                // The popup manager is told whether this load used scene "6".
                mLivePopupManager.updatePopupWindow(data, "6".equals(requestSceneType));

                // The autoplay flag comes from whether the current line can play in this room, and
                // needExit comes from the TV listening check.
                updateStopPlayerEvent(LiveVideoSourceHelper.isRoomPlayable(getLastVideoLineId(), data), LivePlayHelper.needExitTvListening(data));

                preloadEffectAssets();
            }, e -> {
                mRoomDetailReqLiveEvent.failure(e.getLocalizedMessage());
            });
    }

    public Observable<UserResponse> publishComment(@NonNull String comment, int menuType) {
        // Passes the menu type to the model; the one-argument overload uses 0.
        return mModel.sendComment(comment, menuType);
    }

    /**
     * Maps sort order 1, 2 and 3 to item types 111, 112 and 117. Any other value, such as 4, gives
     * 0.
     */
    private int convertLiveTypeToItemType(int liveType) {
        int itemType = 0;
        switch (liveType) {
            case 1:
                itemType = 111;
                break;
            case 2:
                itemType = 112;
                break;
            case 3:
                itemType = 117;
                break;
            default:
                break;
        }
        return itemType;
    }

    /**
     * Handles pushed room messages. Most handlers convert the message into LiveRoom types, store
     * them on the model's room when there is one, and publish them on the matching stream. Several
     * also change the shared status info and republish it through updateRoomDynamicConfigData.
     */
    public class MessageArrivedListener implements IMessageExtArrivedListener {
        /**
         * Replaces every type-7 ad config on the room with one built from the pushed room ad,
         * creating a list when the room has none, then stores the list through the model. The room
         * title changes only when adsContent is non-empty. A missing response, ad or room does
         * nothing.
         */
        public final void updateAdConfigFromMessage(AdsResponse resp) {
            if (resp == null
                || resp.roomAd == null
                || mModel.getLiveRoom() == null
            ) {
                return;
            }

            LiveRoomAdInfo info = resp.roomAd;

            String topTitle = resp.adsContent;

            LiveRoom.LiveAdConfig config = new LiveRoom.LiveAdConfig();

            config.adId = info.getAdId();
            config.enable = info.getAllowAd() ? 1 : 0;
            config.menuType = info.getMenuType();
            config.adConfigType = 7;

            List<LiveRoom.LiveAdConfig> configs = mModel.getLiveRoom().getLiveAdConfigs();

            if (!CollectionUtils3.isCollectionEmpty(configs)) {
                final Iterator<LiveRoom.LiveAdConfig> iter = configs.iterator();
                while (iter.hasNext()) {
                    LiveRoom.LiveAdConfig item = iter.next();
                    if (item != null
                        && item.adConfigType == 7) {
                        // Removes through the iterator so the list can be changed while it is
                        // being walked.
                        iter.remove();
                    }
                }
            } else {
                configs = new ArrayList<>();
            }

            configs.add(config);

            mModel.setLiveRoomExtra(configs);

            if (!TextUtils.isEmpty(topTitle)) {
                mModel.setLiveRoomTitle(topTitle);
            }
        }

        /**
         * Builds type-6 configs from the pushed menu ads, skipping null entries, and swaps them in
         * for the room's current type-6 entries while keeping the other types. A null or empty
         * push still removes the old type-6 entries. The title changes only when adsContent is
         * non-empty.
         */
        public final void updateAdConfigListFromMessage(RoomMenuAdResponse resp) {
            List<LiveRoom.LiveAdConfig> configs = new ArrayList<>();
            String topTitle = null;
            if (resp != null && !CollectionUtils3.isCollectionEmpty(resp.roomAds)) {
                for (LiveRoomAdInfo info : resp.roomAds) {
                    if (info == null) {
                        continue;
                    }
                    LiveRoom.LiveAdConfig config = new LiveRoom.LiveAdConfig();

                    config.adId = info.getAdId();
                    config.enable = info.getAllowAd() ? 1 : 0;
                    config.menuType = info.getMenuType();
                    config.adConfigType = 6;
                    configs.add(config);
                }

                topTitle = resp.adsContent;
            }
            // 替换原有列表中类型 6 的广告配置
            if (mModel.getLiveRoom() != null) {
                List<LiveRoom.LiveAdConfig> oldConfigs = mModel.getLiveRoom().getLiveAdConfigs();
                if (!CollectionUtils3.isCollectionEmpty(oldConfigs)) {
                    final Iterator<LiveRoom.LiveAdConfig> iter = mModel.getLiveRoom().getLiveAdConfigs().iterator();
                    while (iter.hasNext()) {
                        LiveRoom.LiveAdConfig item = iter.next();
                        if (item != null
                            && item.adConfigType == 6) {
                            iter.remove();
                        }
                    }
                } else {
                    oldConfigs = new ArrayList<>();
                }
                oldConfigs.addAll(configs);
                mModel.setLiveRoomExtra(oldConfigs);
                if (!TextUtils.isEmpty(topTitle)) {
                    mModel.setLiveRoomTitle(topTitle);
                }
            }
        }

        @Override
        public void onLiveAnchorMessage(int position, FeedItem2 feedItem) {
            // Inserts the pushed item at the position the push gives.
            mImgTxtData.insert(position, feedItem);
        }

        @Override
        public void onLiveAnchorMessageUpdate(ContentUpdateMode updateMode, FeedItem2 feedItem) {
            // The item is marked ready before the single-shot update is posted.
            feedItem.isReady = true;
            mImgTxtMessageChangeData.setValue(feedItem);
            Logger4.debug(TAG, "onLiveAnchorMessageUpdate: " + "updateMode=" + updateMode + " msg=" + feedItem.getImgtxtContent());
        }

        @Override
        public void onLiveCommentMessage(int position, List<CommentBean> commentBeans, boolean bullet) {
            // Both overloads wrap the comments in an insert event at the given position and hand
            // it, with the bullet flag, to fireRealTimeCommentMessage.
            RvItemEvent<CommentBean> event = RvItemEvent.insert(position, commentBeans);
            fireRealTimeCommentMessage(event, bullet);
        }

        @Override
        public void onLiveCommentMessage(int position, CommentBean commentBean, boolean bullet) {
            RvItemEvent<CommentBean> event = RvItemEvent.insert(position, commentBean);
            fireRealTimeCommentMessage(event, bullet);
        }

        @Override
        public void onLiveEmotionConfig(boolean isClosed, ArrayList<Long> reminderTimes) {

            // Stores the closed flag and the reminder times on the room, then sets emotionClosed
            // on the status info and republishes it.
            LiveRoom room = mModel.getLiveRoom();
            if (room != null) {
                room.setSubscribed(isClosed);
                final ArrayList<Long> reminderTimeList = reminderTimes;
                room.setReminderTimes(reminderTimeList);
            }

            LiveStatusInfo info = mModel.getSourceInfo();
            if (info != null) {
                info.emotionClosed = isClosed;
                updateRoomDynamicConfigData(info);
            }

        }

        @Override
        public void onLiveRoomAnnounceInfoMessage(AnnouncementMessage data) {
            // Builds a new announcement from the push, stores it on the room, and publishes it,
            // replacing the previous announcement entirely.
            LiveRoom.Announce announce = new LiveRoom.Announce();
            announce.announceId = data.announceId;
            announce.announceSwitch = data.announceSwitch;
            announce.announceTitle = data.announceTitle;
            announce.announceContent = data.announceContent;

            LiveRoom liveRoom = mModel.getLiveRoom();
            if (liveRoom != null) {
                liveRoom.setAnnounce(announce);
            }

            updateLiveAnnounce(announce);
        }

        @Override
        public void onLiveRoomBannersMessage(AdsResponse resp) {
            // Each pushed banner becomes a Banner with one image sized from the message; it needs
            // a jump when its banner type is 1. An empty push gives an empty list.
            List<LiveRoom.Banner> banners = new ArrayList<>();
            if (!CollectionUtils3.isCollectionEmpty(resp.bannerInfoList)) {
                for (LiveRoomBannerInfo bannerInfo : resp.bannerInfoList) {
                    LiveRoom.Banner banner = new LiveRoom.Banner();
                    banner.bannerId = bannerInfo.getBannerId();
                    banner.bannerUrl = bannerInfo.getBannerLinkUrl();
                    banner.needJump = bannerInfo.getBannerType() == 1;

                    ImageInfo3 imageInfo = new ImageInfo3();
                    imageInfo.url = bannerInfo.getBannerImgUrl();
                    imageInfo.width = bannerInfo.getBannerWidth();
                    imageInfo.height = bannerInfo.getBannerHeight();

                    banner.bannerImages = new ArrayList<>();
                    banner.bannerImages.add(imageInfo);

                    banners.add(banner);
                }
            }


            LiveRoom liveRoom = mModel.getLiveRoom();
            if (liveRoom != null) {
                liveRoom.setBannerList(banners);
            }

            // The room ad config is updated from the same response, and the banners are then
            // published as a push list, so no closed flags are carried over.
            updateAdConfigFromMessage(resp);
            updateLiveBannerList(banners, false);
        }

        @Override
        public void onLiveRoomBasicInfoMessage(LiveRoomInfo message) {
            // If the helper says to ignore the message, only the online state is reset. Otherwise
            // the message's onOff is compared with the info's pageIndex, and its liveState with
            // the last seen state; the new state is stored and refreshRoomDetailsData acts on the
            // two flags. A last state of 1 with liveState 2 counts as a live state change.
            if (LiveRoomHelper.shouldIgnoreBasicInfoMessage(message,
                mModel.getLiveRoom(), mModel.getSourceInfo())) {
                // update online state
                handleOnLineStateChanged(mModel.getLiveRoom(), mModel.getSourceInfo());
            } else {
                LiveStatusInfo info = mModel.getSourceInfo();
                // With no status info, this never counts as a user state change.
                boolean userStateChanged = info != null && info.pageIndex != message.onOff;
                boolean liveStateChanged = mCurrentLiveState != message.liveState;
                mCurrentLiveState = message.liveState;
                refreshRoomDetailsData(liveStateChanged, userStateChanged, message);
            }
        }

        @Override
        public void onLiveRoomCamerasMessage(RoomCameraListResponse resp) {
            // The first flag, from shouldShowCameras, fills the event's autoplay slot, and the
            // helper's result fills its needExit slot.
            boolean stopPlayer = LiveVideoSourceHelper.shouldShowCameras(getLastVideoLineId(), resp);
            boolean autoplay = LivePlayHelper.handleCamerasMessage(resp);
            updateStopPlayerEvent(stopPlayer, autoplay);

            // The converted cameras replace the room's camera list and are published.
            List<LiveRoom.LiveCamera> cameras = LiveVideoSourceHelper.convertCameras(resp);

            LiveRoom liveRoom = mModel.getLiveRoom();
            if (liveRoom != null) {
                liveRoom.setLiveCameraList(cameras);
            }
            mRoomCamerasPackageData.setValue(cameras);
        }

        @Override
        public void onLiveRoomCampaignsMessage(CampaignInfoResponse resp) {
            // Each campaign becomes an activity with one icon, its task flag and config, and its
            // lottery fields; it needs a jump when its campaign type is 1. The list replaces the
            // room's activity list.
            List<LiveRoom.Activity2> activities = new ArrayList<>();
            if (!CollectionUtils3.isCollectionEmpty(resp.campaigns)) {
                for (LiveRoomCampaignInfo2 campaignInfo : resp.campaigns) {
                    LiveRoom.Activity2 activity = new LiveRoom.Activity2();
                    activity.activityId = campaignInfo.getCampaignId();
                    activity.activityName = campaignInfo.getCampaignTitle();
                    activity.activityUrl = campaignInfo.getCampaignLinkUrl();
                    activity.needJump = campaignInfo.getCampaignType() == 1;

                    ImageInfo3 iconInfo = new ImageInfo3();
                    iconInfo.url = campaignInfo.getCampaignImgUrl();
                    iconInfo.width = campaignInfo.getIconWidth();
                    iconInfo.height = campaignInfo.getIconHeight();

                    activity.activityIcons = new ArrayList<>();
                    activity.activityIcons.add(iconInfo);

                    activity.isAllowTask = campaignInfo.getIsAllowTask() ? 1 : 0;
                    activity.setTaskConfigJson(campaignInfo.getTaskConfig() == null ? null : campaignInfo.getTaskConfig());


                    activity.lotteryType = campaignInfo.getLotteryType();
                    activity.lotteryStatus = campaignInfo.getLotteryStatus();
                    activity.lotteryTime = campaignInfo.getLotteryTime();
                    activity.activityVersion = campaignInfo.getActivityVersion();
                    activity.lotteryCompleteToastMessage = campaignInfo.getLotteryCompleteToastMessage();
                    activities.add(activity);
                }
            }

            LiveRoom liveRoom = mModel.getLiveRoom();
            if (liveRoom != null) {
                liveRoom.setActivityList(activities);
            }

            // 更新任务信息列表
            mLiveTaskManager.updateLiveActivityList(com.calteno.open.live.task.DataSource.MQTT, getRoomDetail(), activities);
        }

        @Override
        public void onLiveRoomCommentUpWallMessage(PlaybackInfo2 message) {
            mCommentUpWallShowEvent.setValue(message);
        }

        @Override
        public void onLiveRoomDoLikeStyleInfoMessage(LikeStyleHolder resp) {
            // Needs a like style. The values are then wrapped in a temporary LiveRoom that holds
            // only a share config with the resource id, URL and sign, so
            // applyRoomDoLikeResourceData can resolve them.
            if (resp.likeStyle == null) {
                return;
            }
            final LiveRoom liveRoom = new LiveRoom();
            CardExtension shareConfig = new CardExtension();
            shareConfig.doLikeResourceId = resp.likeStyle.getLikeResourcePackageId();
            shareConfig.doLikeResourceUrl = resp.likeStyle.getLikeResourcePackageUrl();
            shareConfig.doLikeResourceSign = resp.likeStyle.getLikeResourcePackageSign();

            liveRoom.setShareConfig(shareConfig);
            applyRoomDoLikeResourceData(liveRoom);
        }

        @Override
        public void onLiveRoomEffectMessage(@NonNull LiveEffectMessage message) {
            mEffectMessageLiveData.setValue(message);
        }

        @Override
        public void onLiveRoomMenusMessage(RoomMenuAdResponse resp) {
            // Builds menu items from the push and keeps only types 1 to 6 and 9. Each item gets a
            // badge taken from its pull message when realtime update is on and a pull message
            // exists. Otherwise types 3, 4, 5, 6 and 9 get a badge with true and 0, and every
            // other type gets none.
            List<LiveRoom.MenuItem> menus = new ArrayList<>();
            if (resp != null
                && !CollectionUtils3.isCollectionEmpty(resp.roomMenus)
            ) {
                for (MenuInfo menuInfo : resp.roomMenus) {
                    LiveRoom.MenuItem menuItem = new LiveRoom.MenuItem();
                    menuItem.setMenuNumber(menuInfo.getMenuNumber());
                    menuItem.setMenuType(menuInfo.getMenuType());
                    menuItem.setMenuName(menuInfo.getMenuName());
                    menuItem.setMenuContent(menuInfo.getMenuContent());

                    ImageInfo2 backgroundInfo = menuInfo.getBackgroundImg();
                    if (backgroundInfo != null) {
                        Thumbnail thumbnail = new Thumbnail();
                        thumbnail.setUrl(backgroundInfo.getPhotoUrl());
                        thumbnail.width = backgroundInfo.getPhotoWidth();
                        thumbnail.height = backgroundInfo.getPhotoHeight();
                        menuItem.setBackgroundImg(thumbnail);
                    }

                    final LiveRoomPullMessage pullMessage = menuInfo.getPullMessage();
                    if (ConfigManager2.getInstance().isRealTimeUpdateEnabled() && pullMessage != null) {
                        menuItem.setMenuState(new LiveRoom.MenuBadge(pullMessage.getPullData(),
                            pullMessage.getPullDataRandomTime()));
                    } else {
                        switch (menuItem.getMenuType()) {
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 9:
                                menuItem.setMenuState(new LiveRoom.MenuBadge(true, 0));
                                break;
                            default:
                                menuItem.setMenuState(null);
                                break;
                        }
                    }

                    // 只保留支持的菜单类型
                    switch (menuItem.getMenuType()) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 9:
                            menus.add(menuItem);
                            break;
                        default:
                            break;
                    }
                }
            }

            // The helper filters the new list and merges badge states from the room's old menus
            // before the model stores it.
            LiveRoomHelper.filterMenuList(menus);
            final List<LiveRoom.MenuItem> oldMenus = (mModel.getLiveRoom() != null ?
                    mModel.getLiveRoom().getLiveMenuList() : null);
            LiveRoomHelper.mergeMenuStates(menus, oldMenus);
            mModel.updateRoomOptions(menus);

            // The menu ads come in the same response, so the type-6 ad configs are replaced here
            // too.
            updateAdConfigListFromMessage(resp);

            final LiveStatusInfo statusInfo = mModel.getSourceInfo();
            if (statusInfo != null) {
                // Comment showing and the comment menu both follow whether menu type 1 is present
                // in the room, checked after updateRoomOptions has run; the model's read-comment
                // flag follows as well.
                final boolean allowEmotion = LiveRoomHelper.hasMenuTypeInRoom(getRoomDetail(), 1);
                statusInfo.allowShowComment = allowEmotion;
                statusInfo.commentMenuEnabled = allowEmotion;
                mModel.setReadCommentEnabled(allowEmotion);

                updateRoomDynamicConfigData(statusInfo);
            }

            // The published list is the one just filtered and merged.
            mRoomMenusPackageData.setValue(menus);
        }

        @Override
        public void onLiveRoomNoticeScriptInfoMessage(NoticeScriptMessage data) {
            // Builds a new notice script from the push, stores it on the room, and publishes it,
            // replacing the previous one entirely.
            LiveRoom.NoticeScript noticeScript = new LiveRoom.NoticeScript();
            noticeScript.noticeScriptId = data.noticeScriptId;
            noticeScript.noticeScriptSwitch = data.noticeScriptSwitch;
            noticeScript.noticeScriptTitle = data.noticeScriptTitle;
            noticeScript.noticeScriptContent = data.noticeScriptContent;

            LiveRoom liveRoom = mModel.getLiveRoom();
            if (liveRoom != null) {
                liveRoom.setNoticeScript(noticeScript);
            }

            updateLiveNoticeScript(noticeScript);
        }

        @Override
        public void onLiveRoomPopupWindowMessage(PopupWindowResponse data) {
            // Popup pushes go straight to the popup manager.
            mLivePopupManager.updatePopupWindow(data);
        }

        @Override
        public void onLiveRoomScrollingSceneMessage(SceneResponse resp) {
            ScrollingScene scene1 = resp.scrollingScene;
            // A push without a scene still publishes an empty ScrollingScene object, not null.
            LiveRoom.ScrollingScene scene2 = new LiveRoom.ScrollingScene();
            if (scene1 != null) {
                scene2.action = scene1.getAction();
                scene2.content = scene1.getContent();
                scene2.id = scene1.getId();
                scene2.scrollingEndTime = scene1.getScrollingEndTime();
            }
            setLiveScrollingScene(scene2);
        }

        @Override
        public void onLiveRoomSettingInfoMessage(LiveRoomSettings value) {
            // Copies the pushed switches onto the status info and onto the room. The status info
            // is republished before the emotion reset check, and the settings stream is published
            // last.
            final LiveStatusInfo statusInfo = mModel.getSourceInfo();
            final LiveRoom liveRoom = mModel.getLiveRoom();

            if (statusInfo != null) {

                statusInfo.allowComment = value.allowComment;
                // 收藏
                statusInfo.allowCollect = value.allowCollect;
                statusInfo.allowLike = value.allowLike;
                statusInfo.allowShare = value.allowShare;
                statusInfo.imgTxtShow = value.imgTxtShow;
                statusInfo.allowLocationCmt = value.allowLocationCmt;
                statusInfo.allowEmotionCmt = value.allowEmotionCmt;
                statusInfo.allowInteractiveEffects = value.allowInteractiveEffects;

                // The like count is raised to mCurLikeCount when that is larger. With info 40 and
                // mCurLikeCount 55 the result is 55; with mCurLikeCount 0 nothing changes.
                if (mCurLikeCount > 0 && mCurLikeCount > statusInfo.likeCount) {
                    statusInfo.likeCount = mCurLikeCount;
                }

                // 分享海报
                statusInfo.allowSharePoster = value.allowSharePoster;
                updateRoomDynamicConfigData(statusInfo);

                // Before-values come from the room. Without a room they come from the info just
                // updated, so they equal the after-values and no reset follows.
                boolean isVisibleBefore = liveRoom != null ? liveRoom.isVisible() : statusInfo.allowEmotionCmt;
                boolean enableWriteCommentBefore = liveRoom != null ? liveRoom.isEnableWriteComment() : statusInfo.allowComment;

                boolean isVisibleAfter = statusInfo.allowEmotionCmt;
                boolean allowsInputComment = statusInfo.allowComment;
                // A reset is needed when emotion visibility or comment writing differs from the
                // room's previous values; for example, visible before and hidden after gives true.
                boolean reset = (isVisibleBefore != isVisibleAfter)
                    || (enableWriteCommentBefore != allowsInputComment);

                updateResetEmotionPos(reset);
                EmotionProvider.getEmotionKeyboardLog().commonI(StringUtils5.concat(
                    "重置表情位置_收到mqtt推送 , roomId = ", mModel.getArticleId(),
                    " 直播间详情 isEnableEmotion = ", String.valueOf(isVisibleBefore),
                    " ，直播间详情 isEnableComment = ", String.valueOf(enableWriteCommentBefore),
                    " mqtt推送 allowSendEmotion = ", String.valueOf(isVisibleAfter),
                    " mqtt推送 allowComment = ", String.valueOf(allowsInputComment)
                ));
            }

            if (liveRoom != null) {

                // The room's flags are written only after the before-values above were read from
                // it.
                liveRoom.enableWriteComment(value.allowComment);
                liveRoom.setFavFlag(value.allowCollect ? 1 : 0);
                liveRoom.setRecordFlag(value.allowLike ? 1 : 0);
                liveRoom.setShareFlag(value.allowShare ? 1 : 0);
                liveRoom.setPosterShareEnabled(value.allowSharePoster);
                liveRoom.setVisible(value.allowEmotionCmt);
                liveRoom.setAdEnabled(value.allowLocationCmt);

                EmotionProvider.getEmotionKeyboardLog().setEmotionLocationSwitch(StringUtils5.concat(
                    "LiveViewModel_收到mqtt推送", "roomId = ", mModel.getArticleId(),
                    " emotionSwitch = ", String.valueOf(value.allowEmotionCmt),
                    " locationSwitch = ", String.valueOf(value.allowLocationCmt)
                ));

                // 互动特效从关闭变为开启时重新加载特效列表
                final boolean hasEffects = liveRoom.allowInteractiveEffects;
                // When interactive effects switch from off to on, the cached list is dropped and
                // preloading runs again. The room flag is updated right after, so this happens
                // once per switch.
                if (value.allowInteractiveEffects && !hasEffects) {
                    clearEffectListData();
                    preloadEffectAssets();
                }

                liveRoom.allowInteractiveEffects = value.allowInteractiveEffects;
            }

            mRoomSettingInfoData.setValue(value);
        }

        @Override
        public void onLiveRoomStatisInfoMessage(VideoStats resp) {
            LiveStatusInfo info = mModel.getSourceInfo();
            if (info != null) {
                // The watch count only grows. The like count takes the pushed value when it is at
                // least the current one, and that value also becomes mCurLikeCount. A current 11
                // (after a local like) with a push of 10 stays 11.
                info.totalWatchCnt = Math.max(info.totalWatchCnt, resp.totalWatchCnt);
                if (resp.likeCount >= info.likeCount) {
                    info.likeCount = resp.likeCount;
                    mCurLikeCount = resp.likeCount;
                }
                updateRoomDynamicConfigData(info);

                LikeResourceInfo likeResourceInfo = mModel.getLiveConfig();

                // A push may also trigger a retry of the like resource download; when the handler
                // asks for one, the retry is reported with code "-1" and the resource is loaded
                // again.
                if (mLikeResourceHandler.shouldRetryDownload(likeResourceInfo)) {
                    // 执行重新下载资源的任务。
                    String message = "LiveViewModel 自定义点赞资源执行了重试下载，roomId=" + likeResourceInfo.roomId;
                    mLikeResourceHandler.reportError("do_like_resource_retry_download", message, "-1");
                    mLikeResourceHandler.loadResource(getApplication().getApplicationContext(), likeResourceInfo);
                }
            }

            LiveRoom liveRoom = mModel.getLiveRoom();
            if (liveRoom != null) {
                liveRoom.setUpdateTime(Math.max(liveRoom.getUpdateTime(), resp.totalWatchCnt));
                if (resp.likeCount > liveRoom.getLiveType()) {
                    liveRoom.setLiveType(resp.likeCount);
                }
            }
            // Observers get the raw stats message after the shared info has been updated.
            mRoomStatInfoData.setValue(resp);
        }

        @Override
        public void onLiveStreamInterruptMessage(CameraInterruptInfo data) {
            // Posts a stop-player event with autoplay false and needExit from the helper, then
            // publishes the interrupt.
            boolean autoplay = LivePlayHelper.handleStreamInterruptMessage(data);
            updateStopPlayerEvent(false, autoplay);
            mLiveStreamInterruptData.setValue(data);
        }

        @Override
        public void onLiveStreamStateMessage(CameraStatus data) {
            // Posts a stop-player event with autoplay false and needExit from the helper, then
            // publishes the stream state.
            boolean autoplay = LivePlayHelper.handleStreamStateMessage(data);
            updateStopPlayerEvent(false, autoplay);
            mLiveStreamStateData.setValue(data);
        }
    }

}
