/*
 * Keeps the client-side state of one live room. It receives MQTT channel messages and routes them,
 * by message type and then by action type, to handlers that update cached room data, a sorted
 * image-text list and a comment queue; every change is reported to one listener. Chat comments
 * wait in a concurrent queue, and a self-rescheduling handler loop drains them, sizing each batch
 * and delay from the queue length. The class also builds the RPC calls for history, likes,
 * effects, guides and room info, and picks between two API names by whether the room is ready.
 * Subscribing starts the consume loop and unsubscribing stops it.
 */
package unnamed;



import com.google.gson.reflect.TypeToken;
import io.reactivex.rxjava3.core.Observable;
import android.annotation.SuppressLint;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.android.agua.export.AguaEntry;
import com.calteno.mvvm.livedata.pojo.RvItemEvent;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.foundation.utils.collection.Predicate;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.live.bean.EffectInfoBean;
import com.calteno.open.live.constant.LiveConstant;
import com.calteno.open.live.effects.LiveEffectMessage;
import com.calteno.open.live.emotions.listeners.LiveCommentType;
import com.calteno.open.live.repositorys.IHandler;
import com.calteno.open.live.repositorys.IMessageArrivedListener;
import com.calteno.open.live.repositorys.IMessageExtArrivedListener;
import com.calteno.open.mqtt.message.MqttChannelMessage;
import com.calteno.open.mqtt.protobuf.ContentUpdateMode;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.prefetch.IDataPrefetchService;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * 直播间MQTT消息处理与接口请求
 */
public class LiveMessageManager extends MqttSubscriptionManager implements IHandler {

    /**
     * Log tag passed to the Logger4 debug calls in this class.
     */
    public static final String TAG = "a83";

    /**
     * Room key sent in most RPC bodies and queries below; shouldProcessMessage also requires
     * incoming topics to contain it when the server message check is on.
     */
    @NonNull public String articleId = "";
    /**
     * Only stored and returned by getChannelId; no request built here reads this field.
     */
    @NonNull public String channelId = "";
    /**
     * Set and returned as given; nothing else in this class reads it.
     */
    public LiveStatusInfo sourceInfo;

    /**
     * 开启时, 仅处理基础信息消息, 或直播间页面状态为1时的业务消息
     */
    public boolean bizMessageEnabled = true;

    /**
     * Image-text items, re-sorted with RankComparator after inserts and pin changes. It is kept in
     * step with imgTxtIds: each add here also records the id there, removeImgTxt drops both, and
     * clearCaches empties both.
     */
    @NonNull
    public final List<FeedItem2> imgTxtList = new LinkedList<>();

    /**
     * Ids of the items in imgTxtList. It is checked before lookups and inserts, so a message for a
     * known id updates the item instead of adding a second one.
     */
    @NonNull
    public final HashSet<String> imgTxtIds = new HashSet<>();

    /**
     * Filled by handleChatMessage on the thread that delivers MQTT messages and drained by
     * consumeComments in the handler loop, so it has to be a concurrent queue.
     */
    @NonNull
    public final ConcurrentLinkedQueue<CommentBean> commentQueue = new ConcurrentLinkedQueue<>();

    /**
     * Analytics parameters filled by putTrack, putTrackParams, putRoomTrack and
     * updateRoomBasicInfo; getTrackParams hands out this same map, not a copy.
     */
    public final Map<String, String> trackParams = new HashMap<>();

    /**
     * Comments this user sent that are shown before MQTT delivers them. parseHistoryComments reads
     * it on an RPC thread, so every access locks on the list itself.
     */
    public final List<CommentBean> pendingComments = new ArrayList<>();

    /**
     * Current room model. isLiveRoomReady picks between the online and demo API names from it, and
     * isLiveRoomOpen uses it to gate business messages.
     */
    @Nullable
    public LiveRoom liveRoom;

    /**
     * Last payload of system action 20, kept after it is forwarded to the listener.
     */
    @Nullable
    public LiveRoomInfo basicInfo;

    /**
     * Last payload of system action 22.
     */
    @Nullable
    public RoomCameraListResponse cameraInfo;

    /**
     * Last payload of system action 23.
     */
    @Nullable
    public LiveRoomSettings settingInfo;

    /**
     * Last payload of system action 24.
     */
    @Nullable
    public VideoStats statisInfo;

    /**
     * Last payload of system action 34.
     */
    @Nullable
    public LikeStyleHolder likeStyleInfo;

    /**
     * Last comment up-wall payload, set by handleUpWall.
     */
    @Nullable
    public PlaybackInfo2 commentUpWall;

    /**
     * Last payload of system action 39.
     */
    @Nullable
    public SceneResponse scrollingScene;

    /**
     * Last payload of system action 42; it can be set back to null by a null payload.
     */
    @Nullable
    public RoomMenuAdResponse menuInfo;

    /**
     * Stored and returned as given; isLiveRoomOpen reads the room's own page index, not this
     * field.
     */
    public int pageIndex;
    @Nullable public String playUrl;
    /**
     * Set and returned only; no logic here reads it.
     */
    public LikeResourceInfo liveConfig;

    /**
     * The one receiver of all callbacks. Each call site checks it for null, and clearAll sets it
     * back to null so no callbacks are made after clearing.
     */
    @Nullable
    public IMessageArrivedListener listener;

    /**
     * Null until isUpWallEnabled first reads the feature switch; after that it holds the cached
     * answer.
     */
    public Boolean upWallEnabled;

    /**
     * Sent as the source field of sendComment and inside the like request.
     */
    public int sourceType = 0;

    /**
     * Created on the first startHandler and reused afterwards; message 0 drives the comment
     * consume loop in handleMessage.
     */
    @Nullable
    public WeakHandler handler;

    /**
     * Comments taken per tick. It starts at 0, which sends adjustConsumeRate to its default
     * branch, where it is set to 1.
     */
    public int consumeCount;

    /**
     * Delay in milliseconds before the next consume tick. adjustConsumeRate keeps it between 50
     * and 300.
     */
    public long consumeInterval;

    /**
     * Slow mode flag, set when the interval reaches 300 ms. It is passed as the skipAnim argument
     * of consumeComments, and lastAnimChangeTime debounces every change to it.
     */
    public boolean animating;

    /**
     * Uptime in milliseconds, refreshed on each tick where the wanted mode matches the current
     * one. A switch therefore happens only after the opposite mode has been wanted for more than a
     * second.
     */
    public long lastAnimChangeTime;

    public static LiveMessageManager newInstance() {
        return new LiveMessageManager();
    }

    /**
     * App版本号过滤逻辑
     *
     * @param versionName 底部版本号
     */
    public static boolean isDisallowedText(@Nullable final String versionName) {
        // The running app's version name is compared against versionName. A result of true means
        // the version is empty or not beyond the app's version, as decided in isDisallowedTextIn.
        return isDisallowedTextIn(versionName, AppVersionUtil.getVersionName());
    }

    /**
     * App版本号过滤逻辑
     *
     * @param versionName   底部版本号
     * @param versionNumber 当前App版本号
     */
    public static boolean isDisallowedTextIn(@Nullable final String versionName,
        @NonNull final String versionNumber) {

        // An empty or null version counts as allowed and returns true without comparing.
        if (StringUtils5.isEmpty(versionName)) {
            return true;
        }
        // Only compare results of exactly -1 or 0 give true; any other value gives false.
        final int result = AppVersionUtil.compare(versionName, versionNumber);

        return result == -1 || result == 0;
    }

    /**
     * 抓取详情
     */
    public static Observable<FeedsDetail> fetchFeedsDetail(@NonNull final String articleId,
        @Nullable final String channelId, @LiveConstant.RequestSceneType final String sceneType) {

        // The query always carries articleId; scene_type and channelId are added only when present
        // or valid.
        final Map<String, String> params = new HashMap<>(4);
        params.put("articleId", articleId);

        if (!TextUtils.isEmpty(sceneType)) {
            params.put("scene_type", sceneType);
        }

        // A channel id that is not numeric is left out of the query.
        if (NumberUtils.isNumeric(channelId)) {
            params.put("channelId", channelId);
        }

        // Scene type "7" gets one retry; every other scene, including null, gets none.
        final int retryCount = "7".equals(sceneType) ? 1 : 0;

        final RpcRequest request = RpcRequest.newBuilder()
            .setMethod(Method.GET)
            .setApiName("emas.feed.article.live.detail")
            .setVersion("1.0.0")
            .setContentType(ContentType.URL_ENCODE)
            .addHttpQueryParameter(params)
            .setRetryCount(retryCount)
            .build();

        // No observeOn follows, so the mapped detail arrives on the new-thread scheduler unless
        // the caller switches threads.
        return new RpcObservable(request)
            .subscribeOn(RxSchedulers.getNewThread())
            .map(response -> {

                final FeedsDetail detail = JsonUtils.fromJson(response.getData(), FeedsDetail.class);

                if (detail != null) {
                    // liveRoom is attached before serialising, so the stored JSON is taken from
                    // the detail with that field already set.
                    detail.liveRoom = LiveRoomHelper.fromFeedsDetail(detail);
                    detail.originalJsonContent = JsonUtils.toJson(detail);
                }

                return detail;
            });
    }

    public void setArticleId(@NonNull final String articleId) {
        this.articleId = articleId;
    }

    public void setChannelId(@NonNull final String channelId) {
        this.channelId = channelId;
    }

    /**
     * 设置数据来源
     */
    public void setSourceType(final int sourceType) {
        this.sourceType = sourceType;
    }

    public void setPlayUrl(@NonNull final String playUrl) {
        this.playUrl = playUrl;
    }

    public void setSourceInfo(final LiveStatusInfo sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    /**
     * 是否过滤业务消息
     */
    public void setBizMessageEnabled(boolean enabled) {
        // Read by shouldIgnoreMessage on each system message, so a change applies to the next
        // message that arrives.
        bizMessageEnabled = enabled;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setListener(@Nullable IMessageArrivedListener mListener) {
        this.listener = mListener;
    }

    /**
     * 直播间状态改变
     */
    public void setLiveRoom(@Nullable final LiveRoom liveRoom) {
        // Replaces the room that menus, cameras, page index and readiness checks read.
        // onLiveRoomLoaded and outside callers both set it through here.
        this.liveRoom = liveRoom;
    }

    /**
     * 直播间标题更新
     */
    public void setLiveRoomTitle(String liveTitle) {
        if (liveRoom != null) {
            // The title is written through setAdsContent; before a room is set the call does
            // nothing.
            liveRoom.setAdsContent(liveTitle);
        }
    }

    public void setLiveConfig(final LikeResourceInfo liveConfig) {
        this.liveConfig = liveConfig;
    }

    /**
     * 直播间拓展数据
     */
    public void setLiveRoomExtra(List<LiveRoom.LiveAdConfig> ads) {
        if (liveRoom != null) {
            // Without a room the ad configs are dropped.
            liveRoom.setLiveAdConfigs(ads);
        }
    }

    /**
     * 直播间菜单更新
     */
    public void updateRoomOptions(List<LiveRoom.MenuItem> itemList) {

        if (liveRoom != null) {
            // The merge has to run before the list is replaced, because it copies checked states
            // from the old items onto the new ones.
            mergeLiveRoomStatus(liveRoom.getLiveMenuList(), itemList);
            liveRoom.setLiveMenuList(itemList);
        }
    }

    /**
     * 更新直播间基本信息
     */
    @Nullable
    public LiveRoom updateRoomBasicInfo(@Nullable LiveRoomInfo info) {

        // Both the info and a room are needed; otherwise the room is returned unchanged.
        if (info != null && this.liveRoom != null) {

            this.liveRoom.setLiveStatus(info.liveState);
            this.liveRoom.setDefaultShareTitle(info.liveTitle);
            this.liveRoom.setLiveUrl(info.coverImage);
            // onOff becomes the room's page index. isLiveRoomOpen compares that index with 1, so
            // this update can switch business-message processing on or off.
            this.liveRoom.setPageIndex(info.onOff);

            // The tracked status is read back from the room after it is set.
            putTrack("live_status", String.valueOf(this.liveRoom.getLiveStatus()));
        }

        // Returns the current room even when info is null, so callers can use the result without
        // checking which branch ran.
        return liveRoom;
    }

    /**
     * 更新直播间是否可读评论
     */
    public void setReadCommentEnabled(boolean enabled) {
        if (liveRoom != null) {
            liveRoom.enableReadComment(enabled);
        }
    }

    /**
     * 清除数据
     */
    @Override
    public void clearAll() {

        // The parent clears its state first. The listener is then dropped so no callback fires
        // while the caches are emptied.
        super.clearAll();
        listener = null;

        clearCaches();
    }

    @Override
    @WorkerThread
    @SuppressLint("SwitchIntDef")
    public void logMessageArrived(final String topic, final MqttChannelMessage mqttMessage) {

        // Messages with an empty or unrelated topic, or a null body, are dropped before any type
        // handling.
        if (!shouldProcessMessage(topic) || mqttMessage == null) {
            return;
        }
        // The action type is read here, before the main-thread posts below, and captured by their
        // lambdas.
        final int msgType = mqttMessage.getMsgType();
        final int msgActionType = mqttMessage.getMsgActionType();

        // Types 4, 5 and 9 are posted to the main thread. Types 7 and 8 (chat) and 10 (effects)
        // run on the calling thread, and those handlers post only the work that touches the UI.
        // Other types are ignored.
        switch (msgType) {

            case 4:
                ThreadManager.runOnMainThread(() -> handleSystemMessage(msgActionType, mqttMessage));
                ErrorReporter3.log(topic, "system type, message: " + mqttMessage.toJsonString());
                break;
            case 7:
            case 8:
                // Chat comments go straight into the concurrent queue without a thread hop;
                // up-wall messages are posted to the main thread inside handleChatMessage.
                handleChatMessage(topic, mqttMessage);

                break;
            case 5:
                ThreadManager.runOnMainThread(() -> handleBroadcastMessage(mqttMessage));
                ErrorReporter3.log(topic, "broadcast type, message: " + mqttMessage.toJsonString());
                break;

            case 9:
                ThreadManager.runOnMainThread(() -> handleImgTxtMessage(msgActionType, mqttMessage));
                ErrorReporter3.log(topic, "imgTxt type, message: " + mqttMessage.toJsonString());
                break;
            case 10:
                // A null or unexpected biz object fails the instanceof check in
                // handleEffectMessage and is ignored.
                handleEffectMessage(mqttMessage.getBizObject());
                break;
            default:
                break;
        }
    }

    /**
     * MQTT订阅
     */
    @Override
    public void subscribe(@NonNull final String topicV3, @NonNull final String[] topicV5) {
        // startHandler clears pending messages before sending a new one. Subscribing twice, as
        // subscribeRoom does in multi-instance mode, still leaves one consume loop.
        super.subscribe(topicV3, topicV5);
        startHandler();
    }

    /**
     * MQTT退订
     */
    @Override
    public void unsubscribe(@NonNull final String topicV3, @NonNull final String[] topicV5) {
        // Each unsubscribe stops the consume loop; in multi-instance mode the first of the two
        // calls already stops it.
        super.unsubscribe(topicV3, topicV5);
        stopHandler();
    }

    /**
     * 订阅直播间的信息和评论topic
     */
    public void subscribeRoom(@NonNull String roomId) {
        // An empty room id subscribes nothing. The first argument passed to subscribe is an
        // instance id. In multi-instance mode the info and comment topics go to separate
        // instances, each with its own prefix. Otherwise both use the info prefix on the info
        // instance; for room "r1" they are prefix + "/room/r1/info" and prefix +
        // "/room/r1/comment".
        if (!TextUtils.isEmpty(roomId)) {
            if (ConfigManager2.getInstance().isMultiInstanceEnabled()) {
                String[] infoTopics = {MqttTopicConfig.infoTopicPrefix + "/room/" + roomId + "/info"};
                subscribe(MqttTopicConfig.infoInstanceId, infoTopics);
                String[] commentTopics = {MqttTopicConfig.commentTopicPrefix + "/room/" + roomId + "/comment"};
                subscribe(MqttTopicConfig.commentInstanceId, commentTopics);
            } else {
                String[] topics = new String[2];
                String prefix = MqttTopicConfig.infoTopicPrefix;
                topics[0] = prefix + "/room/" + roomId + "/info";
                topics[1] = prefix + "/room/" + roomId + "/comment";
                subscribe(MqttTopicConfig.infoInstanceId, topics);
            }
        }
    }

    /**
     * 退订直播间的信息和评论topic
     */
    public void unsubscribeRoom(@NonNull String roomId) {
        // Builds the same topics as subscribeRoom for the same config, so the unsubscribe reaches
        // the topics that were subscribed.
        if (!TextUtils.isEmpty(roomId)) {
            if (ConfigManager2.getInstance().isMultiInstanceEnabled()) {
                String[] infoTopics = {MqttTopicConfig.infoTopicPrefix + "/room/" + roomId + "/info"};
                unsubscribe(MqttTopicConfig.infoInstanceId, infoTopics);
                String[] commentTopics = {MqttTopicConfig.commentTopicPrefix + "/room/" + roomId + "/comment"};
                unsubscribe(MqttTopicConfig.commentInstanceId, commentTopics);
            } else {
                String[] topics = new String[2];
                String prefix = MqttTopicConfig.infoTopicPrefix;
                topics[0] = prefix + "/room/" + roomId + "/info";
                topics[1] = prefix + "/room/" + roomId + "/comment";
                unsubscribe(MqttTopicConfig.infoInstanceId, topics);
            }
        }
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        try {
            // Uptime at the start of the tick, used to subtract the handling time from the next
            // delay.
            final long start = SystemClock.uptimeMillis();

            if (msg.what == 0) {

                // The queue size is read once, so the rate adjustment and the log line see the
                // same number.
                final int queueSize = commentQueue.size();
                adjustConsumeRate(queueSize);

                // The rate is adjusted before consuming, so this tick already uses the new batch
                // size and mode.
                consumeComments(consumeCount, animating);

                Logger4.debug(TAG, "handleMessage: queueSize=" + queueSize
                    + " consumeInterval=" + consumeInterval
                    + " consumeCount=" + consumeCount
                    + " anim=" + animating);
            }

            final long total = SystemClock.uptimeMillis() - start;
            Logger4.debug(TAG, "handleMessage: cost=" + total);

            // The next tick is scheduled after any message, not only what 0. For example, with an
            // interval of 300 ms and 20 ms spent here, the next tick is posted 280 ms later.
            if (handler != null) {
                // 扣除本次处理耗时
                handler.sendEmptyMessageDelayed(0, consumeInterval - total);
            }
        } catch (final Exception e) {
            // Any exception is reported and the loop stopped. Comments then stay in the queue
            // until startHandler runs again.
            AssertUtil.reportFatal(e);
            stopHandler();
        }
    }

    @NonNull
    public String getChannelId() {
        return channelId;
    }

    public LiveStatusInfo getSourceInfo() {
        return sourceInfo;
    }

    public LikeResourceInfo getLiveConfig() {
        return liveConfig;
    }

    @NonNull
    public String getArticleId() {
        return articleId;
    }

    @NonNull
    public Map<String, String> getTrackParams() {
        // Returns the live map, so changes made by the caller reach later tracking.
        return trackParams;
    }

    @NonNull
    public List<FeedItem2> getImgTxtList() {
        // A new list is returned, so callers can reorder or trim it without touching imgTxtList;
        // the items themselves are shared.
        return new ArrayList<>(imgTxtList);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    @Nullable
    public String getPlayUrl() {
        return playUrl;
    }

    @Nullable
    public LiveRoom getLiveRoom() {
        return liveRoom;
    }

    /**
     * 拉取历史评论
     *
     * @param limit  每页展示的条数
     * @param cursor 为空时为第一页
     */
    public Observable<RvItemEvent<CommentBean>> fetchCommentHistory(
        @NonNull final String cursor, final int limit) {
        // Passes no type filter and show type 1. An empty cursor asks for the first page, which
        // parseHistoryComments also uses to merge pending local comments.
        return fetchHistoryComments(cursor, limit, null, 1);
    }

    public Observable<RvItemEvent<CommentBean>> fetchHistoryComments(
        @NonNull final String cursor,
        final int pageSize, @Nullable List<Integer> types, final int showType) {

        // 不支持特效时, 不拉取特效评论
        if (!AguaEffectConfig.INSTANCE.meetsMinimumDeviceSpecs() && CollectionUtils3.isCollectionEmpty(types)) {
            types = Arrays.asList(0, 1, 2, 3);
        }

        final CommentRequest params = CommentRequest.create(getArticleId(), cursor, pageSize, types, showType);

        // The online API is used once the room is ready; before that the demo listing API is used.
        final RpcRequest request = buildRpcRequest(
            isLiveRoomReady() ? "emas.live.online.comment.history" : "emas.zrgj.demo.app.listHistoryComment",
            "1.0",
            params);

        // types may have been reassigned above, so this final copy is what the lambda captures.
        final List<Integer> finalTypes = types;

        // Parsing and merging run on the new-thread scheduler; the event is delivered on the main
        // thread.
        return new RpcObservable(request)
            .subscribeOn(RxSchedulers.getNewThread())
            .map(response -> parseHistoryComments(cursor, finalTypes, response))
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 拉取历史图文
     *
     * @param limit  拉取条数
     * @param cursor 分页游标
     */
    public Observable<RvItemEvent<FeedItem2>> fetchImgTxtHistory(@NonNull final String cursor, final int limit) {

        final HistoryImgTxtRequest request = HistoryImgTxtRequest.create(
            getArticleId(), cursor, limit);

        final RpcRequest rpcRequest = buildRpcRequest(
            isLiveRoomReady() ? "emas.live.online.queryImgtxt" : "emas.zrgj.demo.app.listHistoryImgTxt",
            "1.0",
            request);

        // Parsing runs on the worker thread. The merge into imgTxtList and imgTxtIds runs in
        // doOnNext after observeOn, so the local list is changed only on the main thread, before
        // the subscriber sees the event.
        return new RpcObservable(rpcRequest)
            .subscribeOn(RxSchedulers.getNewThread())
            .map(response -> parseImgTxtList(response))

            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(event -> applyImgTxtEvent(event));
    }

    /**
     * 拉取直播视频列表
     */
    public Observable<List<VideoInfo2>> fetchVideoList(@NonNull String cursor, int limit) {

        // This call has no observeOn, unlike most requests here, so the parsed list arrives on the
        // new-thread scheduler.
        final PagedRequest request = PagedRequest.of(getArticleId(), cursor, limit);

        final RpcRequest rpcRequest = buildRpcRequest(
            "emas.zrgj.demo.app.liveVideoList",
            "1.0",
            request);

        return new RpcObservable(rpcRequest)
            .subscribeOn(RxSchedulers.getNewThread())
            .map(response -> parseVideoList(response));
    }

    /**
     * 发送点赞
     */
    public Observable<LikeResponse> sendLike(
        int likeCount, int receivedLikeCount, boolean highSpeed) {

        // The request carries the sent count, the received count and the speed flag with the room
        // key and sourceType; the API name follows isLiveRoomReady.
        ModuleThumbRequest params = ModuleThumbRequest.create(getArticleId(),
            likeCount, sourceType, receivedLikeCount, highSpeed);

        RpcRequest rpcRequest = buildRpcRequest(
            isLiveRoomReady() ?
                "emas.live.online.like" :
                "emas.zrgj.demo.app.userOperation", "1.0", params);

        return new RpcObservable(rpcRequest)
            .subscribeOn(RxSchedulers.getNewThread())
            .map(response -> JsonUtils.fromJson(response.getData(), LikeResponse.class))
            .observeOn(AndroidSchedulers.mainThread());
    }

    @NonNull
    public Observable<List<EffectInfoBean>> fetchEffectResources() {

        // The result is never null: missing data or a missing resource list gives an empty list.
        final EffectResourceRequest params = EffectResourceRequest.create(getArticleId());

        final RpcRequest rpcRequest = buildRpcRequest(
            "emas.live.online.resource.list",
            "1.0",
            params);

        return new RpcObservable(rpcRequest)
            .subscribeOn(RxSchedulers.getNewThread())
            .map(response -> {
                final EffectResourceResponse moduleList = JsonUtils
                    .fromJson(response.getData(), EffectResourceResponse.class);

                if (moduleList != null && moduleList.resources != null) {
                    return moduleList.resources;
                }

                return Collections.<EffectInfoBean>emptyList();
            })
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 拉取相关推荐
     */
    public Observable<ArticleListResponse> fetchRelatedRecommend(
        @NonNull final String id,  @NonNull final String channel) {

        final Map<String, String> params = new HashMap<>(4);
        params.put("articleId", id);
        params.put("channelId", channel);

        // A GET with query parameters, unlike the JSON POST that buildRpcRequest builds.
        final RpcRequest rpcRequest = RpcRequest.newBuilder()
            .setMethod(Method.GET)
            .setApiName("emas.feed.article.live.relatedReco")
            .setVersion("1.0.0")
            .setContentType(ContentType.URL_ENCODE)
            .addHttpQueryParameter(params)
            .build();

        return new RpcObservable(rpcRequest)
            .subscribeOn(RxSchedulers.getNewThread())
            .map(response -> JsonUtils.fromJson(response.getData(), ArticleListResponse.class))
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<LiveRoom.TvGuide>> fetchTvGuides() {

        // Only the room key is sent; the schedule comes back grouped in listings.
        final Map<String, String> params = new HashMap<>(4);
        params.put("articleId", getArticleId());

        final RpcRequest rpcRequest = RpcRequest.newBuilder()
            .setMethod(Method.GET)
            .setApiName("emas.feed.article.live.tv.guides")
            .setVersion("1.0")
            .setContentType(ContentType.URL_ENCODE)
            .addHttpQueryParameter(params)
            .build();

        return new RpcObservable(rpcRequest)
            .subscribeOn(RxSchedulers.getNewThread())
            .map(new Function<CommonCallback.Response, List<LiveRoom.TvGuide>>() {

                @Override
                public List<LiveRoom.TvGuide> apply(
                    final CommonCallback.Response response) throws Throwable {

                    final TvGuideResponse guideResponse = JsonUtils.fromJson(response.getData(), TvGuideResponse.class);

                    // No response or no listings gives an empty list rather than null.
                    if (guideResponse == null || CollectionUtils3.isCollectionEmpty(guideResponse.listingList)) {
                        return Collections.emptyList();
                    }
                    // Every program of every listing is collected into one list so
                    // markAppointTvGuide can set the appointment flag on each. The flagged objects
                    // are the same ones inside the returned listings.
                    final List<LiveRoom.TvProgram> guideList = new ArrayList<>();

                    for (int i = 0; i < guideResponse.listingList.size(); i++) {

                        // Null listings and listings without programs are skipped.
                        List<LiveRoom.TvProgram> detailList = guideResponse.listingList.get(i) != null ?
                            guideResponse.listingList.get(i).tvPrograms : null;

                        if (detailList != null) {
                            guideList.addAll(detailList);
                        }
                    }
                    markAppointTvGuide(guideList);

                    return guideResponse.listingList;
                }
            })
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 用户操作
     */
    public Observable<LikeResponse> sendUserOperation(int operationType, boolean cancel) {

        // Always the demo userOperation API, whatever the room readiness.
        final CollectionItem params = CollectionItem.create(
            getArticleId(), operationType, cancel);

        final RpcRequest rpcRequest = buildRpcRequest(
            "emas.zrgj.demo.app.userOperation", "1.0", params);

        return new RpcObservable(rpcRequest)
            .subscribeOn(RxSchedulers.getNewThread())
            .map(response -> JsonUtils.fromJson(response.getData(), LikeResponse.class))
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发送评论
     */
    public Observable<UserResponse> sendComment(
        @NonNull final String content, final int type) {

        final Map<String, String> params = new HashMap<>(3);
        // The body carries the room key as liveRoomNumber, the text, the comment type and
        // sourceType as source.
        params.put("liveRoomNumber", getArticleId());

        params.put("content", content);
        params.put("type", String.valueOf(type));
        params.put("source", String.valueOf(sourceType));

        final RpcRequest rpcRequest = buildRpcRequest(
            isLiveRoomReady() ?
                "emas.live.online.comment.send" :
                "emas.zrgj.demo.app.userCommentOperation", "1.0", params);

        // The user id is read when the request is built, before the reply, and is empty without an
        // account service. It becomes the creator of the locally shown comment.
        final IAccountService service = ServiceManager.instance.getService(IAccountService.class);
        final String userId = service != null ? String.valueOf(service.getAccountId()) : "";

        // Once the reply is mapped, doOnNext on the main thread shows the comment locally before
        // the subscriber gets the result.
        return new RpcObservable(rpcRequest)
            .subscribeOn(RxSchedulers.getNewThread())
            .map(response -> toCommentResult(response))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(res -> onCommentSent(userId, content, type, res));
    }

    /**
     * 特效操作
     */
    @NonNull
    public Observable<Boolean> sendEffectOperation(@NonNull EffectInfoBean bean) {

        // The selection is built from the bean with a fixed third argument of 1.
        final EffectSelection params = EffectSelection.fromEffectInfo(getArticleId(), bean, 1);

        final RpcRequest rpcRequest = buildRpcRequest(
            "emas.live.online.userEffectsOperation",
            "1.0",
            params);

        final IAccountService service = ServiceManager.instance.getService(IAccountService.class);
        final String userId = service != null ? String.valueOf(service.getAccountId()) : "";

        return new RpcObservable(rpcRequest)
            .subscribeOn(RxSchedulers.getNewThread())
            .map(response -> {
                // RxJava 3 does not allow null items, so a failed parse is carried as
                // Boolean.FALSE and the stream stays an Object until the final map.
                final Object moduleList = JsonUtils
                    .fromJson(response.getData(), UserEffectResponse.class);

                return moduleList == null ? Boolean.FALSE : moduleList;
            })
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(res -> handleEffectResult(userId, res))
            .map(res -> res instanceof UserEffectResponse);
    }

    /**
     * 进入直播间
     */
    public Observable<LiveRoomInfoResponse> fetchLiveRoomInfo(
        @NonNull final String liveRoomNumber) {

        // Posts the room number to the demo enterLiveRoom API and parses the raw response.
        Map<String, String> bodyParams = new HashMap<>(1);
        bodyParams.put("liveRoomNumber", liveRoomNumber);

        final RpcRequest rpcRequest = buildRpcRequest(
            "emas.zrgj.demo.app.enterLiveRoom",
            "1.0", bodyParams);

        return new RpcObservable(rpcRequest)
            .subscribeOn(RxSchedulers.getNewThread())
            .map(response -> JsonUtils.fromJson(response.getData(), LiveRoomInfoResponse.class))
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LiveRoom> fetchLiveRoom(
        @NonNull final String articleId,
        @NonNull final String sourceId,

        @LiveConstant.RequestSceneType final String sceneType) {

        // A prefetched detail stream is preferred. The request is made here only when the prefetch
        // service is absent or has no stream for this key; sourceId is sent as the channel id.
        Observable<FeedsDetail> ob = null;

        IDataPrefetchService service = ServiceManager.instance.getService(IDataPrefetchService.class);
        if (service != null) {
            ob = service.getPrefetchObservable(
                PrefetchKey.create(articleId, sourceId));
        }

        // fallback
        if (ob == null) {
            ob = fetchFeedsDetail(articleId, sourceId, sceneType);
        }

        // Each detail becomes a LiveRoom that is stored and tracked before it reaches the
        // subscriber. No scheduler is set, so this runs on whatever thread the source emits on.
        return ob.map(new Function<FeedsDetail, LiveRoom>() {
            @Override
            public LiveRoom apply(final FeedsDetail detail) throws Throwable {
                return LiveRoomHelper.fromFeedsDetail(detail);
            }
        }).doOnNext(liveRoom -> onLiveRoomLoaded(liveRoom));
    }

    /**
     * 直播间信息下发成功
     */
    private void onLiveRoomLoaded(final LiveRoom liveRoom) throws Throwable {
        // The room is stored before tracking, so the tracking reads the same object that other
        // methods now see.
        setLiveRoom(liveRoom);
        putRoomTrack(liveRoom);
    }

    /**
     * 特效消息
     */
    public final void handleEffectMessage(@NonNull Object bizObject) {

        // Only effects of type 1 are turned into combo messages. When none remain nothing is done;
        // on devices below the effect spec they are only logged, and otherwise they are posted to
        // the main thread.
        if (bizObject instanceof LiveEffectPackage) {

            LiveEffectPackage package0 = (LiveEffectPackage) bizObject;

            List<LiveEffectMessage> battles = new ArrayList<>();
            for (EffectMessage effect : package0.getEffects()) {

                if (effect.getType() == 1) {
                    battles.add(new ComboEffectMessage(effect));
                }
            }

            if (CollectionUtils3.isCollectionEmpty(battles)) {
                return;
            }

            if (AguaEffectConfig.INSTANCE.meetsMinimumDeviceSpecs()) {
                ThreadManager.runOnMainThread(() -> dispatchEffects(battles));
            } else {
                StringBuilder sb = new StringBuilder();
                for (LiveEffectMessage effect : battles) {
                    sb.append(effect).append("\n");
                }

                TrackerLogger2.info("live", "effect_agua_config")
                    .setTag("handleMqttLiveEffectMsg: effect not support. " + sb)
                    .commit();
            }
        }
    }

    /**
     * 从队列中取出评论并分发
     */
    public final void consumeComments(final int limit, final boolean skipAnim) {

        // Polls at most limit comments and stops early when the queue runs dry. For example, with
        // five queued and a limit of 3, three are delivered and two wait for the next tick. The
        // listener is called only when at least one was taken, always with index -1.
        final List<CommentBean> commentList = new ArrayList<>();

        for (int i = 0; i < limit; i++) {

            final CommentBean commentBean = commentQueue.poll();

            if (commentBean == null) {
                break;
            }
            commentList.add(commentBean);
        }

        if (!CollectionUtils3.isCollectionEmpty(commentList) && listener != null) {
            listener.onLiveCommentMessage(-1, commentList, skipAnim);
        }
    }

    /**
     * 历史评论处理
     */
    private RvItemEvent<CommentBean> parseHistoryComments(final String cursor, final List types,
        CommonCallback.Response response) throws Throwable {
        // Missing data gives an empty list, so the merge and filter below still run.
        final ItemListResponse resources = JsonUtils.fromJson(response.getData(), ItemListResponse.class);

        List<CommentBean> datas = resources != null ? resources.getData() : null;
        if (datas == null) {
            datas = new ArrayList<>();
        }

        // 列表数据倒序
        Collections.reverse(datas);
        // The page is reversed before the local merge, so pending comments end up after the
        // server's items; effect comments get their author parsed from the content.
        decodeCommentContent(datas);

        // 合并本地未显示评论
        synchronized (pendingComments) {
            // Merging happens only for the first page (empty cursor). A pending comment whose
            // number appears in this page is removed from pendingComments for good, and the rest
            // are appended. For example, with server items A, B and pending B, C, the pending list
            // becomes C and the page becomes A, B, C.
            if (TextUtils.isEmpty(cursor) && !CollectionUtils3.isCollectionEmpty(pendingComments)) {
                // 如果上页已返回的评论，本地剔除
                for (CommentBean comment : datas) {
                    Iterator<CommentBean> iterator = pendingComments.iterator();
                    while (iterator.hasNext()) {
                        CommentBean pending = iterator.next();
                        if (TextUtils.equals(comment.getCommentNumber(), pending.getCommentNumber())) {
                            iterator.remove();
                        }
                    }
                }
                datas.addAll(pendingComments);
            }
        }

        // With a type list, every item whose type is not in it is dropped, including merged
        // pending ones. With no list nothing is filtered.
        if (!CollectionUtils3.isCollectionEmpty(types)) {
            CollectionUtils3.removeAllMatching(datas,
                new Predicate<CommentBean>() {
                    @Override
                    public boolean evaluate(CommentBean item) {
                        return !types.contains(item.getType());
                    }
                });
        }

        // The whole page is inserted at position 0.
        return RvItemEvent.insert(0, datas);
    }

    /**
     * 历史图文处理
     */
    private RvItemEvent<FeedItem2> parseImgTxtList(CommonCallback.Response response) throws Throwable {
        final PageResult pageResult = JsonUtils
            .fromJson(response.getData(), PageResult.class);

        // A response that does not parse still yields an event, with no items.
        if (pageResult == null) {
            return RvItemEvent.insert(imgTxtList.size(), Collections.<FeedItem2>emptyList());
        }

        if (pageResult.getData() == null) {
            pageResult.setData(Collections.emptyList());
        } else {
            // Items that isShowable rejects are removed in place before the event is built.
            filterAvailable(pageResult.getData());
        }

        // The insert index is the list size at parse time; applyImgTxtEvent re-sorts the merged
        // list afterwards.
        return RvItemEvent.insert(imgTxtList.size(), pageResult.getData());
    }

    /**
     * 历史图文合并到本地列表
     */
    private void applyImgTxtEvent(final RvItemEvent event) throws Throwable {

        // Items whose id is already known are removed from the event's own list, so the subscriber
        // sees only new items. Ids are checked only against those known before this page; the
        // page's ids are added afterwards.
        if (!CollectionUtils3.isCollectionEmpty(event.dataList)) {

            // 删除重复
            CollectionUtils3.removeAllMatching(event.dataList,
                new Predicate<FeedItem2>() {
                    @Override
                    public boolean evaluate(FeedItem2 item) {

                        return item != null && imgTxtIds.contains(item.getImgtxtNumber());
                    }
                });

            for (FeedItem2 newItem : (List<FeedItem2>) event.dataList) {
                imgTxtIds.add(newItem.getImgtxtNumber());
            }

            imgTxtList.addAll(event.dataList);

            sortImgTxtList();
        }
    }

    /**
     * 解析视频列表数据
     */
    private List parseVideoList(CommonCallback.Response response) throws Throwable {

        // A TypeToken carries the generic list type so Gson can build VideoInfo2 elements.
        return (List) JsonUtils.fromJsonType(response.getData(),
            new TypeToken<List<VideoInfo2>>() {
            }.getType());
    }

    /**
     * 处理评论上墙消息
     */
    private void handleUpWallMessage(MqttChannelMessage message) {

        // Runs on the main thread, posted from handleChatMessage.
        handleUpWall(message);
    }

    /**
     * MQTT广播消息
     */
    private void handleBroadcastMessage(MqttChannelMessage mqttMessage) {

        // Broadcast messages carry anchor or pin updates for the image-text list.
        handleAnchorUpdate(mqttMessage.getBizObject());
    }

    /**
     * MQTT系统消息
     */
    private void handleSystemMessage(int msgActionType, MqttChannelMessage mqttMessage) {

        // The message timestamp is passed on, but dispatchLiveMessage does not read it.
        dispatchLiveMessage(msgActionType,
            mqttMessage.getMsgTimestamp(),

            mqttMessage.getBizObject());
    }

    /**
     * 预处理详情数据
     */
    public static void updateRoomFromInfo(@NonNull final FeedItem feedItem, @NonNull LiveRoom room) {

        // Nothing changes unless the article id equals the room id.
        final ArticleItem2 article = feedItem.getArticle();

        // 校验 room Id 是否一致
        if (!TextUtils.equals(room.roomId, article.id)) {
            return;
        }

        room.setDefaultShareTitle(article.title);
        room.setShareInfo(article.articleShareInfo);
        room.setPageIndex(article.onlineStatus);
        room.watchCountSwitch = article.watch_count_switch;
        room.setLiveFlag(article.isAppointed);
        room.enableWriteComment(article.isEnableWriteComment());
        room.enableReadComment(feedItem.isEnableReadComment());

        // The article's boolean switches are stored on the room as flags 1 or 0.
        room.setShareFlag(article.shareEnable ? 1 : 0);
        room.setFavFlag(article.favEnable ? 1 : 0);
        room.setRecordFlag(article.likeEnable ? 1 : 0);
        room.setAppointFlag(article.castscreen_enable ? 1 : 0);

        room.setInteractive(article.close_live_multi_screen_switch);

        // The mapper runs after the direct field copies above.
        FeedsRoomMapper.applyToRoom(article, room);
    }

    public final void mergeLiveRoomStatus(List<LiveRoom.MenuItem> oldList, List<LiveRoom.MenuItem> newList) {

        // Both lists must be non-empty. Otherwise nothing is merged, and the type 3 content step
        // below is skipped too.
        if (!CollectionUtils3.isCollectionEmpty(oldList) && !CollectionUtils3.isCollectionEmpty(newList)) {

            for (LiveRoom.MenuItem newItem : newList) {

                if (newItem == null) {
                    continue;
                }

                // 保留旧菜单的选中状态
                for (LiveRoom.MenuItem oldItem : oldList) {

                    // Items are matched with MenuItem.equals. When an old match was checked and
                    // the new item is not, the new item gets a fresh badge copying the old checked
                    // state and badge count; a new item that is already checked keeps its own
                    // badge.
                    if (oldItem != null && oldItem.equals(newItem)) {

                        final LiveRoom.MenuBadge oldState = oldItem.getMenuState();
                        final LiveRoom.MenuBadge newState = newItem.getMenuState();

                        if (oldState != null && oldState.checked) {
                            if (newState == null || !newState.checked) {
                                newItem.setMenuState(new LiveRoom.MenuBadge(
                                    oldState.checked, oldState.badgeCount));
                            }
                        }
                    }
                }

                // A checked type 3 menu has its content cleared. An unchecked one gets the room's
                // summary URL when a room is set.
                if (newItem.getMenuType() == 3) {
                    LiveRoom.MenuBadge state = newItem.getMenuState();

                    // 如果有红点,优先
                    if (state != null && state.checked) {
                        newItem.setMenuContent(null);

                        // 否则，走默认
                    } else if (liveRoom != null) {
                        newItem.setMenuContent(liveRoom.getSummaryUrl());
                    }
                }
            }
        }
    }

    /**
     * MQTT图文消息
     */
    private void handleImgTxtMessage(int msgActionType, MqttChannelMessage mqttMessage) {

        handleImgTxtAction(msgActionType, mqttMessage.getBizObject());
    }

    @SuppressLint("SwitchIntDef")
    public final void dispatchLiveMessage(
        final int actionType, final long msgTimestamp, @Nullable final Object payload) {

        // Business actions are skipped while the filter is on and the room is not open; see
        // shouldIgnoreMessage.
        if (shouldIgnoreMessage(actionType)) {
            return;
        }

        switch (actionType) {

            case 37:
                if (payload instanceof EmotionPackageMessage) {
                    EmotionPackageMessage emotionPackage = (EmotionPackageMessage) payload;

                    // Emotion config reaches only listeners that also implement
                    // IMessageExtArrivedListener. Missing id lists are sent as an empty list.
                    if (listener != null && listener instanceof IMessageExtArrivedListener) {
                        ArrayList<Long> emotionIds = new ArrayList<>();
                        if (emotionPackage.emotionIds != null && emotionPackage.emotionIds.getIdList() != null) {
                            emotionIds.addAll(emotionPackage.emotionIds.getIdList());
                        }
                        ((IMessageExtArrivedListener) listener).onLiveEmotionConfig(
                            emotionPackage.useConfig, emotionIds);
                    }
                }
                break;

            case 44:
                if (payload instanceof CampaignInfoResponse) {
                    final CampaignInfoResponse campaignInfo = (CampaignInfoResponse) payload;

                    // With the switch on, a campaign is kept only when it is non-null and
                    // isDisallowedText returns true for its version. The listener is told even
                    // when every campaign was removed.
                    if (isUpWallEnabled()) {

                        CollectionSearch.removeMatching(campaignInfo.campaigns,
                            campaign -> campaign == null
                                || !isDisallowedText(campaign.getActivityVersion()));
                    }

                    if (listener != null) {
                        listener.onLiveRoomCampaignsMessage(campaignInfo);
                    }
                }
                break;

            case 20:
                if (payload instanceof LiveRoomInfo) {

                    // Action 20 is never filtered by shouldIgnoreMessage, so basic info keeps
                    // updating while the room is closed.
                    basicInfo = (LiveRoomInfo) payload;

                    if (listener != null) {
                        listener.onLiveRoomBasicInfoMessage(basicInfo);
                    }
                }
                break;
            case 23:
                if (payload instanceof LiveRoomSettings) {

                    settingInfo = (LiveRoomSettings) payload;

                    if (listener != null) {
                        listener.onLiveRoomSettingInfoMessage(settingInfo);
                    }
                }
                break;
            case 24:
                if (payload instanceof VideoStats) {

                    statisInfo = (VideoStats) payload;

                    if (listener != null) {
                        listener.onLiveRoomStatisInfoMessage(statisInfo);
                    }
                }
                break;
            case 34:
                if (payload instanceof LikeStyleHolder) {

                    likeStyleInfo = (LikeStyleHolder) payload;

                    if (listener != null) {
                        listener.onLiveRoomDoLikeStyleInfoMessage(likeStyleInfo);
                    }
                }
                break;
            case 33:
                if (payload instanceof AnnouncementMessage) {

                    if (listener != null) {
                        listener.onLiveRoomAnnounceInfoMessage((AnnouncementMessage) payload);
                    }
                }
                break;
            case 32:
                if (payload instanceof NoticeScriptMessage) {

                    if (listener != null) {
                        listener.onLiveRoomNoticeScriptInfoMessage((NoticeScriptMessage) payload);
                    }
                }
                break;
            case 40:
                if (payload instanceof PopupWindowResponse) {

                    if (listener != null) {
                        listener.onLiveRoomPopupWindowMessage((PopupWindowResponse) payload);
                    }
                }
                break;
            case 42:
                // Unlike the other cases there is no type check here: a null payload is forwarded
                // and clears menuInfo.
                menuInfo = payload != null ? (RoomMenuAdResponse) payload : null;

                if (listener != null) {
                    listener.onLiveRoomMenusMessage(menuInfo);
                }
                break;
            case 30:
                if (payload instanceof AdsResponse) {

                    if (listener != null) {
                        listener.onLiveRoomBannersMessage((AdsResponse) payload);
                    }
                }
                break;
            case 22:
                if (payload instanceof RoomCameraListResponse) {

                    cameraInfo = (RoomCameraListResponse) payload;

                    if (listener != null) {
                        listener.onLiveRoomCamerasMessage(cameraInfo);
                    }
                }
                break;
            case 25:
                if (payload instanceof AnchorBizBody) {

                    // Pin operations go to handleAnchorMessage, which updates or inserts
                    // image-text items.
                    handleAnchorMessage((AnchorBizBody) payload);
                }
                break;
            case 39:
                if (payload instanceof SceneResponse) {

                    scrollingScene = (SceneResponse) payload;

                    if (listener != null) {
                        listener.onLiveRoomScrollingSceneMessage(scrollingScene);
                    }
                }
                break;

            case 31:
                // Runs only with a listener set. The first camera with a matching number whose
                // interrupt state differs is updated, and the loop then stops.
                if (payload instanceof CameraStatus && listener != null) {

                    final CameraStatus camera = (CameraStatus) payload;

                    final List<LiveRoom.LiveCamera> cameraList = liveRoom != null ?
                        liveRoom.getLiveCameraList() : null;

                    boolean changed = false;

                    if (!CollectionUtils3.isCollectionEmpty(cameraList)) {
                        for (final LiveRoom.LiveCamera item : cameraList) {
                            if (item != null && TextUtils.equals(item.getLiveCameraNumber(), camera.cameraId)) {

                                if (item.getIsInterrupt() != camera.state) {
                                    item.setIsInterrupt(camera.state);
                                    changed = true;
                                    break;
                                }
                            }
                        }
                    }

                    // 如果本地有ID匹配且状态变化, 才通知UI
                    if (changed) {
                        // Messages that match no local camera, or repeat its current state, only
                        // reach the debug log below.
                        listener.onLiveStreamStateMessage(camera);
                    }

                    Logger4.debug(TAG, "MqttBizLiveStreamStateMessage: cameraId=" + camera.cameraId +
                        " state=" + camera.state + " reasonCode=" + camera.reasonCode
                        + " change=" + changed);
                }
                break;

            case 29:
                // Same matching as action 31, applied to the cut state; the listener hears only of
                // an actual change.
                if (payload instanceof CameraInterruptInfo && listener != null) {

                    final CameraInterruptInfo camera = (CameraInterruptInfo) payload;

                    final List<LiveRoom.LiveCamera> cameraList = liveRoom != null ?
                        liveRoom.getLiveCameraList() : null;

                    boolean changed = false;

                    if (!CollectionUtils3.isCollectionEmpty(cameraList)) {

                        for (final LiveRoom.LiveCamera item : cameraList) {
                            if (item != null && TextUtils.equals(item.getLiveCameraNumber(), camera.cameraId)) {

                                if (item.getIsCut() != camera.interruptState) {
                                    item.setIsCut(camera.interruptState);
                                    changed = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (changed) {
                        listener.onLiveStreamInterruptMessage(camera);
                    }

                    Logger4.debug(TAG, "liveStreamInterruptStateChange:" +
                        " cameraId=" + camera.cameraId +
                        " interruptState=" + camera.interruptState +
                        " interruptCode=" + camera.interruptCode +
                        " change=" + changed);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理置顶操作消息
     */
    public final void handleAnchorMessage(@NonNull AnchorBizBody anchorMessage) {

        // For a known id, the item's pin fields are updated; the list is re-sorted and the
        // listener notified only when a field changed. A known id whose item is missing or not
        // showable is reported through AssertUtil.failWith and left alone. An unknown id becomes a
        // new item.
        if (imgTxtIds.contains(anchorMessage.msgId)) {
            final FeedItem2 oldItem = findImgTxtById(anchorMessage.msgId);

            if (isShowable(oldItem)) {
                if (updateImgTxtFields(oldItem, anchorMessage)) {
                    sortImgTxtList();
                    if (listener != null) {
                        listener.onLiveAnchorMessageUpdate(ContentUpdateMode.update, oldItem);
                    }
                }
            } else {
                AssertUtil.failWith("mImgTxtIds\u4e0emImgTxtBeans\u5217\u8868\u4e0d\u540c\u6b65," + anchorMessage.msgId);
            }
        } else {
            addAnchorMessage(anchorMessage);
        }

        // Each pin message is tracked, whichever branch ran.
        TrackerLogger2.info("live", "live_anchor")
            .setCategory("mqtt_top_op_arrive")
            .setTag(anchorMessage.toString())
            .commit();
    }

    public final void handleAnchorUpdate(Object payload) {

        if (payload instanceof AnchorBizBody) {

            final AnchorBizBody anchorMessage = (AnchorBizBody) payload;

            // In update mode, an unknown id is inserted and a known one refilled in place without
            // re-sorting. Delete mode removes the item, and any other mode falls back to insert.
            if (ContentUpdateMode.update == anchorMessage.updateMode) {

                if (!imgTxtIds.contains(anchorMessage.msgId)) {
                    addAnchorMessage(anchorMessage);
                } else {
                    updateAnchorMessage(anchorMessage);
                }

            } else if (ContentUpdateMode.delete == anchorMessage.updateMode) {

                removeImgTxt(anchorMessage.msgId);
            } else {

                // Undefined, default handle
                addAnchorMessage(anchorMessage);
            }

            TrackerLogger2.info("live", "live_anchor")
                .setCategory("mqtt_message_arrive")
                .setTag(anchorMessage.toString())
                .commit();
        }
    }

    public final boolean shouldIgnoreMessage(final int actionType) {

        // True only when the filter is on, the action is not 20 and the room is not open. For
        // example, with the filter on and page index 0, action 24 is ignored but action 20 is
        // handled.
        boolean ignored = bizMessageEnabled

            // 基础信息消息始终处理
            && actionType != 20

            && !isLiveRoomOpen();

        Logger4.debug(TAG, "ignoreMqttBizSystemMessage: ignored=" + ignored);
        return ignored;
    }

    public final <T> RpcRequest buildRpcRequest(@NonNull final String apiName,
        @NonNull final String version, T data) {

        // Every request built here is a POST whose body is the JSON form of data.
        return RpcRequest.newBuilder()
            .setMethod(Method.POST)
            .setApiName(apiName)
            .setVersion(version)
            .setContentType(ContentType.JSON)
            .setData(JsonUtils.toJson(data))
            .build();
    }

    public final void filterAvailable(final List<FeedItem2> feedItems) {
        if (feedItems != null) {
            // The loop walks backwards so each removal leaves the indices still to visit
            // unchanged.
            for (int i = feedItems.size() - 1; i >= 0; i--) {

                if (!isShowable(feedItems.get(i))) {
                    feedItems.remove(i);
                }
            }
        }
    }

    /**
     * 讲解单品过滤处理
     */
    public final boolean isShowable(@Nullable final FeedItem2 item) {

        // Null is never showable. Items that FeedCardChecks.isType4WithHandle accepts follow a
        // remote dictionary switch that defaults to TRUE, and all other items are shown.
        if (item == null) {
            return false;
        }
        if (FeedCardChecks.isType4WithHandle(item)) {

            return AguaEntry.getInstance()
                .getDictValue("live_feature", "enable_show_related_anchor", Boolean.TRUE)
                .booleanValue();
        }
        return true;
    }

    public final void handleImgTxtAction(final int msgActionType, Object payload) {

        // Only action 41 with an anchor body is handled; other actions and payloads are ignored
        // without tracking.
        if (msgActionType == 41 && payload instanceof AnchorBizBody) {

            final AnchorBizBody anchorMessage = (AnchorBizBody) payload;

            switch (anchorMessage.updateMode) {
                case update:
                    // A known id whose item cannot be found is logged and skipped. A found but
                    // hidden item is left unchanged. A showable one is refilled, re-sorted and
                    // reported. updateImgTxtFields' return value is not used, since fillImgTxt has
                    // already written those fields.
                    if (imgTxtIds.contains(anchorMessage.msgId)) {
                        FeedItem2 oldItem = findImgTxtById(anchorMessage.msgId);
                        if (oldItem == null) {
                            TrackerLogger2.debug("live", "mqtt_message_arrive")
                                .setTag("update message, old msg not found")
                                .addParam("roomId", anchorMessage.roomId)
                                .addParam("msgId", anchorMessage.msgId)
                                .commit();
                            break;
                        }
                        if (isShowable(oldItem)) {
                            fillImgTxt(oldItem, anchorMessage);
                            updateImgTxtFields(oldItem, anchorMessage);

                            sortImgTxtList();
                            if (listener != null) {
                                listener.onLiveAnchorMessageUpdate(ContentUpdateMode.update, oldItem);
                            }
                        }
                        break;
                    }
                    // Reached only when the id is unknown, so an update for a new message inserts
                    // it.
                    addImgTxt(createImgTxt(anchorMessage));
                    break;
                case add:
                    // Add mode ignores ids already present instead of refilling them.
                    if (!imgTxtIds.contains(anchorMessage.msgId)) {
                        addImgTxt(createImgTxt(anchorMessage));
                    }
                    break;
                case delete:
                    removeImgTxt(anchorMessage.msgId);
                    break;
                default:
                    break;
            }

            // Each action 41 message is tracked, whatever its mode.
            TrackerLogger2.info("live", "live_anchor")
                .setCategory("mqtt_message_arrive")
                .setTag(anchorMessage.toString())
                .commit();
        }
    }

    /**
     * 评论上墙
     */
    public final void handleUpWall(@Nullable MqttChannelMessage mqttMessage) {

        // The biz object is cast without a check; the only caller here reaches this after
        // handleChatMessage confirmed it is a PlaybackInfo2.
        commentUpWall = (PlaybackInfo2) mqttMessage.getBizObject();

        if (listener != null) {
            listener.onLiveRoomCommentUpWallMessage(commentUpWall);
        }
    }

    /**
     * 更新图文
     */
    public final void updateAnchorMessage(@NonNull AnchorBizBody anchorMessage) {

        // Unknown ids are ignored. The item is refilled in place and reported, but the list is not
        // re-sorted here.
        if (!imgTxtIds.contains(anchorMessage.msgId)) {
            return;
        }

        final FeedItem2 oldItem = findImgTxtById(anchorMessage.msgId);

        if (oldItem != null) {

            fillImgTxt(oldItem, anchorMessage);

            if (listener != null) {
                listener.onLiveAnchorMessageUpdate(ContentUpdateMode.update, oldItem);
            }
        }
    }

    /**
     * 插入图文消息
     */
    public final void addImgTxt(final FeedItem2 item) {

        // Hidden items are dropped. Every caller here checks imgTxtIds first, so this method does
        // not check for duplicates itself.
        if (!isShowable(item)) {
            return;
        }

        int index = -1;
        imgTxtList.add(item);
        imgTxtIds.add(item.getImgtxtNumber());

        sortImgTxtList();

        // After sorting, the new item's position is found by a case-insensitive id match. For
        // example, adding b to a sorted list [a, c] gives index 1.
        for (int i = 0; i < imgTxtList.size(); i++) {

            if (imgTxtList.get(i).getImgtxtNumber().equalsIgnoreCase(item.getImgtxtNumber())) {
                index = i;
                break;
            }
        }

        if (listener != null) {
            listener.onLiveAnchorMessage(index, item);
        }
    }

    /**
     * 评论消息加入队列
     */
    public final void addCommentToQueue(@NonNull final MqttChannelMessage mqttMessage) {

        // 会有多个类型，仅处理直播间评论
        if (mqttMessage.getBizObject() instanceof LiveChatMessage) {
            // Only LiveChatMessage bodies become comments; the sender fields are copied only when
            // sender info is present.
            LiveChatMessage item = (LiveChatMessage) mqttMessage.getBizObject();
            CommentBean message = new CommentBean();

            message.setCommentNumber(item.commentNumber);
            message.setContent(item.content);
            message.setGmtCreate((long) item.createTime);
            message.setLiveRoomNumber(item.liveRoomNumber);
            message.setShowUserMark(item.showUserMark);

            message.setType(item.type);
            if (item.senderInfo != null) {
                message.setCreateUser(item.senderInfo.getUserId());
                message.setHeadPortrait(item.senderInfo.getHeaderUrl());
                message.setNickname(item.senderInfo.getUserName());
            }

            // Effect comments (type 4) are dropped on devices below the effect spec; otherwise the
            // author is parsed from the comment's JSON content.
            if (item.type == 4) {

                // 特效评论处理
                if (!AguaEffectConfig.INSTANCE.meetsMinimumDeviceSpecs()) {
                    Logger4.debug(TAG, "addToCommentMessageQueue: effect is not support");
                    return;
                }

                message.setAuthor(JsonUtils.fromJson(item.content, CommentBean.CommentAuthor.class));
            }
            commentQueue.offer(message);
        }
    }

    public final void addAnchorMessage(@NonNull final AnchorBizBody anchorMessage) {
        // Known ids are ignored, so repeated pin messages do not duplicate items.
        if (!imgTxtIds.contains(anchorMessage.msgId)) {

            FeedItem2 feedItem = createImgTxt(anchorMessage);
            addImgTxt(feedItem);
        }
    }

    public final void handleChatMessage(final String topic, @NonNull final MqttChannelMessage mqttMessage) {

        // 直播间评论
        if (mqttMessage.getBizObject() instanceof LiveChatMessage) {

            // Queued on the current thread; the handler loop delivers it later in batches.
            addCommentToQueue(mqttMessage);

            // 评论上墙
        } else if (mqttMessage.getBizObject() instanceof PlaybackInfo2) {

            // Up-wall messages are posted to the main thread; chat bodies of other types are
            // ignored.
            ThreadManager.runOnMainThread(() -> handleUpWallMessage(mqttMessage));
            ErrorReporter3.log(topic, "comment up wall type, message: " + JsonUtils.toJson(mqttMessage));
        }
    }

    /**
     * 按队列长度调整评论消费间隔和每次消费条数
     */
    public final void adjustConsumeRate(final int queueSize) {
        // The interval is set so the current queue drains in about one second, 1000 * count / size
        // ms. For example, 30 queued with a count of 1 gives 33 ms; below 50 the count rises to 2,
        // giving 66 ms, which is clamped to 50. With 2 queued and a count of 1 it gives 500 ms;
        // the count cannot drop below 1, so the interval is clamped to 300. An empty queue, or a
        // count of 0, resets to 300 ms and one comment.
        boolean newSlow = true;

        if (queueSize > 0 && consumeCount > 0) {
            final float frequency = (float) queueSize / consumeCount;
            consumeInterval = (long) (1000f / frequency);

            // 间隔不低于50ms
            while (consumeInterval < 50L) {

                consumeCount++;
                final float nextFrequency = (float) queueSize / consumeCount;
                consumeInterval = (long) (1000f / nextFrequency);

                // When raising the count lifts the interval past 50, it is pinned to exactly 50
                // rather than kept.
                if (consumeInterval > 50L) {
                    consumeInterval = 50L;
                    break;
                }
            }

            // 间隔不高于300ms
            while (consumeInterval > 300L) {

                // 不能扣到0, 至少消费一条
                if (consumeCount > 1) {
                    consumeCount--;
                }

                final float nextFrequency = (float) queueSize / consumeCount;
                consumeInterval = (long) (1000f / nextFrequency);

                // Falling below 300, or reaching a count of 1, pins the interval to exactly 300.
                if (consumeInterval < 300L || consumeCount <= 1) {
                    consumeInterval = 300L;
                    break;
                }
            }

            // Slow mode is wanted when the interval ends at 300, the upper bound.
            newSlow = consumeInterval >= 300L;
        } else {
            consumeInterval = 300L;
            consumeCount = 1;
        }

        // 抖动优化, 状态变化后间隔1秒, 才能变化状态
        if (animating != newSlow) {

            // The mode flips only if the opposite mode has been wanted for over a second; each
            // tick that agrees with the current mode restarts that second.
            if (SystemClock.uptimeMillis() - lastAnimChangeTime > 1000L) {
                animating = newSlow;
                lastAnimChangeTime = SystemClock.uptimeMillis();
            }
        } else {
            lastAnimChangeTime = SystemClock.uptimeMillis();
        }

        if (animating) {
            // This uses the debounced flag, so a tick that wants fast mode still waits 300 ms
            // until the switch happens, even with a larger count.
            consumeInterval = 300L;
        }
    }

    public final void startHandler() {

        // The handler is created once and reused. Pending messages are removed before sending so
        // only one loop runs, and the first tick is sent at once.
        if (handler == null) {
            handler = new WeakHandler(this);
        }

        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(0);
    }

    public final void stopHandler() {

        // The handler is kept so a later startHandler can reuse it.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void clearCaches() {

        // The list and the id set are cleared together to stay in step; the pending list is
        // cleared under its lock.
        imgTxtList.clear();
        imgTxtIds.clear();

        synchronized (pendingComments) {
            pendingComments.clear();
        }
        commentQueue.clear();
    }

    @Nullable
    public final FeedItem2 findImgTxtById(@Nullable final String id) {

        // A linear scan by id. TextUtils.equals treats two nulls as equal, so a null id matches an
        // item with a null number.
        for (int i = 0; i < imgTxtList.size(); i++) {

            final FeedItem2 item = imgTxtList.get(i);

            if (item != null && TextUtils.equals(item.getImgtxtNumber(), id)) {
                return item;
            }
        }
        return null;
    }

    public final void removeImgTxt(@Nullable String imgTxtNumber) {

        // Unknown ids are ignored. The id is removed first, and the listener hears of the delete
        // only when the item was actually in the list.
        if (!imgTxtIds.contains(imgTxtNumber)) {
            return;
        }
        imgTxtIds.remove(imgTxtNumber);

        FeedItem2 item = findImgTxtById(imgTxtNumber);
        if (imgTxtList.remove(item)) {

            if (listener != null) {
                listener.onLiveAnchorMessageUpdate(ContentUpdateMode.delete, item);
            }
        }
    }

    /**
     * 更新图文置顶字段, 无变化时返回false
     */
    public final boolean updateImgTxtFields(@NonNull FeedItem2 item, @NonNull AnchorBizBody anchorMessage) {

        // Returns false without writing when pin flag, pin time and sort time all already match;
        // otherwise it writes all three and returns true.
        if (item.getSetTop() == anchorMessage.topFlag && item.getGmtModified() == anchorMessage.topTime
            && item.getGmtOrder() == anchorMessage.sortTime) {
            return false;
        }
        item.setSetTop(anchorMessage.topFlag);
        item.setGmtModified((long) anchorMessage.topTime);
        item.setGmtOrder((long) anchorMessage.sortTime);
        return true;
    }

    /**
     * 用MQTT消息填充图文数据
     */
    public final void fillImgTxt(@NonNull FeedItem2 item, @NonNull AnchorBizBody anchorMessage) {

        // Overwrites the item's fields from the message. Photos are rebuilt from scratch, while
        // author fields change only when the message has an author.
        item.type = anchorMessage.type;
        item.setGmtModified((long) anchorMessage.topTime);
        item.setGmtOrder((long) anchorMessage.sortTime);

        List<FeedItem2.ImageInfo> photos = new ArrayList<>();
        List<ImageInfo2> photoInfos = anchorMessage.photos;
        if (photoInfos != null) {
            for (ImageInfo2 photoInfo : photoInfos) {
                FeedItem2.ImageInfo photo = new FeedItem2.ImageInfo();
                photo.setImgUrl(photoInfo.getPhotoUrl());
                photo.setImgWidth(photoInfo.getPhotoWidth());
                photo.setImgHeight(photoInfo.getPhotoHeight());
                photo.limitAspectRatio = photoInfo.getLimitAspectRatio();
                photos.add(photo);
            }
        }
        item.setImageDTO(photos);
        item.setImgtxtContent(anchorMessage.content);
        item.setImgtxtNumber(anchorMessage.msgId);
        item.setLiveRoomNumber(anchorMessage.roomId);
        item.setSetTop(anchorMessage.topFlag);
        item.setTag(anchorMessage.tag);
        item.setLabel(anchorMessage.label);
        item.setAttribute(anchorMessage.attribute);

        if (anchorMessage.author != null) {
            item.setHeaderUrl(anchorMessage.author.getHeaderUrl());
            item.setUserName(anchorMessage.author.getUserName());
        }

        // For type 4, a non-empty extInfo is parsed into a FeedsDetail and the article id logged
        // when parsing succeeds. An empty extInfo clears the extension and, for type 4, the
        // detail.
        if (!TextUtils.isEmpty(anchorMessage.extInfo)) {
            item.setExtension(anchorMessage.extInfo);

            // 类型4为关联文章
            if (anchorMessage.type == 4) {
                item.setFeedsDetail(JsonUtils.fromJson(anchorMessage.extInfo, FeedsDetail.class));
                TrackerLogger2.LogBuilder builder = TrackerLogger2.debug("live", "relative_doc")
                    .setTag("message, add relative doc")
                    .addParam("roomId", anchorMessage.roomId)
                    .addParam("msgId", anchorMessage.msgId);
                FeedsDetail detail = item.getFeedsDetail();
                if (detail != null) {
                    builder.addParam("articleId", detail.id).commit();
                } else {
                    builder.commit();
                }
            }
        } else {
            item.setExtension(null);
            if (anchorMessage.type == 4) {
                item.setFeedsDetail(null);
                TrackerLogger2.debug("live", "relative_doc")
                    .setTag("message, add relative doc")
                    .addParam("roomId", anchorMessage.roomId)
                    .addParam("msgId", anchorMessage.msgId)
                    .commit();
            }
        }
    }

    @NonNull
    public final FeedItem2 createImgTxt(@NonNull AnchorBizBody anchorMessage) {

        // New items are built through fillImgTxt, so inserts and updates set the same fields.
        FeedItem2 item = new FeedItem2();
        fillImgTxt(item, anchorMessage);
        return item;
    }

    /**
     * 是否已经初始化完成, 不然展示异常
     */
    public boolean isLiveRoomReady() {
        // True once the room has replay info. The request methods then use the online API names
        // instead of the demo ones.
        return liveRoom != null && liveRoom.hasReplayInfo();
    }

    public boolean isLiveRoomOpen() {
        // Business messages are handled only while this holds, or when the filter is off; see
        // shouldIgnoreMessage.
        return liveRoom != null && liveRoom.getPageIndex() == 1;
    }

    /**
     * 是否有对应类型的选中菜单
     *
     * @param type 值为 {@code LiveRoom.MenuItem} 的类型
     */
    public boolean hasRoomStatus(final int type) {

        // Returns true only for a checked menu of the given type; without a room or menus it
        // returns false.
        if (liveRoom != null && !CollectionUtils3.isCollectionEmpty(liveRoom.getLiveMenuList())) {

            for (LiveRoom.MenuItem menuItem : liveRoom.getLiveMenuList()) {

                final LiveRoom.MenuBadge menuState = menuItem != null ? menuItem.getMenuState() : null;

                if (menuState != null && menuState.checked && menuItem.getMenuType() == type) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否处理该topic的消息
     */
    public boolean shouldProcessMessage(@Nullable String topicV5) {

        // An empty topic is never processed. With the server check off every other topic passes;
        // with it on, the topic must contain articleId.
        if (TextUtils.isEmpty(topicV5)) {
            return false;
        }
        boolean serverChecked = ConfigManager2.getInstance().isMessageCheckEnabled();

        return !serverChecked || topicV5.contains(articleId);
    }

    /**
     * 补充埋点参数
     */
    public void putTrackParams(@NonNull final Map<String, String> params) {
        // Existing keys are overwritten by the new values.
        trackParams.putAll(params);
    }

    public void putTrack(@NonNull String key, @Nullable String value) {
        // Null values are stored as an empty string so the map never holds null.
        if (value == null) {
            trackParams.put(key, "");
        } else {
            trackParams.put(key, value);
        }
    }

    /**
     * 活动版本过滤开关, 首次读取后缓存
     */
    public final boolean isUpWallEnabled() {

        // Read once and then cached; clearCaches does not reset it.
        if (upWallEnabled == null) {
            upWallEnabled = LiveFeatureSwitches.shouldFilterUnsupportedBalls();
        }
        return upWallEnabled;
    }

    public void sortImgTxtList() {

        // In debuggable builds, the content of up to the first 20 items is logged so the sort
        // order can be checked.
        Collections.sort(imgTxtList, new RankComparator());

        // 监测排序是否生效
        if (AppContextHolder3.isDebuggable()) {

            final StringBuilder sb = new StringBuilder();
            final int loop = Math.min(20, imgTxtList.size());

            for (int i = 0; i < loop; i++) {
                sb.append(imgTxtList.get(i).getImgtxtContent()).append(",");
            }
            Logger4.debug(TAG, "sort imgTxt list, " + sb.toString());
        }
    }

    /**
     * 解析发送评论结果
     */
    private UserResponse toCommentResult(final CommonCallback.Response response) throws Throwable {

        // The raw data and server message are passed on unchanged.
        return buildResult(response.getData(), response.getMessage());
    }

    @NonNull
    public final UserResponse buildResult(@Nullable String jsonData, @Nullable String message) {

        // When the data does not parse and the message is anything other than "success", a bare
        // user info carrying the message as its toast is created. The response is never null and
        // always carries the message.
        UserResponse.UserInfo userInfo = JsonUtils.fromJson(jsonData, UserResponse.UserInfo.class);

        // 失败时用返回信息作为提示
        if (userInfo == null && !TextUtils.equals(message, "success")) {
            userInfo = new UserResponse.UserInfo();
            userInfo.setToastMessage(message);
        }
        UserResponse userResponse = new UserResponse();
        userResponse.setData(userInfo);
        userResponse.setMsg(message);

        return userResponse;
    }

    /**
     * 发送成功
     */
    private void onCommentSent(final String userId, final String content, final int type, final UserResponse result)
        throws Throwable {

        // Normal comments have no author; only effect results supply one.
        addCommentMessage(userId, result.getData(), content, null, type);
    }

    /**
     * 发送评论后, 提前展示本地评论
     */
    @MainThread
    public final void addCommentMessage(@Nullable final String userId,
        @Nullable final UserResponse.UserInfo userInfo,
        @Nullable final String content, @Nullable CommentBean.CommentAuthor author, @LiveCommentType final int type) {

        // Nothing is shown without a listener or user info. The comment goes into pendingComments
        // under its lock, so a first-page history load can merge it, and is then passed to the
        // listener with true as its last argument.
        if (listener == null || userInfo == null) {
            return;
        }

        final CommentBean item = buildComment(userId, userInfo, content, type);

        if (item != null) {

            // Effect
            item.setAuthor(author);

            // 本地缓存, 待MQTT替换
            synchronized (pendingComments) {
                pendingComments.add(item);
            }
            listener.onLiveCommentMessage(-1, item, true);
        }
    }

    @Nullable
    public final CommentBean buildComment(@Nullable String userId,
        @NonNull final UserResponse.UserInfo userInfo,
        @Nullable final String content, @LiveCommentType final int type) {

        // 特殊逻辑, 不需要展示
        if (!userInfo.isShowUnauditedComment()) {
            return null;
        }

        if (TextUtils.isEmpty(userInfo.getCommentNumber()) || TextUtils.isEmpty(userInfo.getLiveRoomNumber())) {
            return null;
        }
        final CommentBean item = new CommentBean();

        item.setCommentNumber(userInfo.getCommentNumber());
        item.setCreateUser(userId == null ? "" : userId);
        item.setLiveRoomNumber(userInfo.getLiveRoomNumber());

        item.setContent(content);
        item.setNickname(userInfo.getNickname());
        item.setHeadPortrait(userInfo.getHeadPortrait());
        // The creation time comes from the current server time, not the device clock.
        item.setGmtCreate(TimeUtils2.getCurrentServerTime());
        item.setShowUserMark(userInfo.getShowUserMark());
        item.setHideUnauditedComment(userInfo.getHideUnauditedComment());
        item.setSelected(userInfo.isShowUnauditedComment());
        item.setType(type);
        item.setExpanded(true);

        return item;
    }

    /**
     * 发送特效成功
     */
    private void handleEffectResult(final String userId, Object result)
        throws Throwable {

        // A Boolean.FALSE result from sendEffectOperation is ignored. A success is shown as a type
        // 4 comment with empty text and the returned effect as author.
        if (result instanceof UserEffectResponse) {
            UserEffectResponse response = (UserEffectResponse) result;

            addCommentMessage(userId, response.data, "", response.effect, 4);
        }
    }

    /**
     * 解析特效评论中的特效信息
     */
    public final void decodeCommentContent(@NonNull List<CommentBean> commentBeans) {
        for (CommentBean comment : commentBeans) {

            // Only type 4 comments carry JSON content that is parsed into an author.
            if (comment.getType() == 4) {
                comment.setAuthor(JsonUtils.fromJson(comment.getContent(), CommentBean.CommentAuthor.class));
            }
        }
    }

    private void dispatchEffects(List<LiveEffectMessage> battleList) {

        // The listener is checked for each effect, since it can be cleared between calls.
        for (LiveEffectMessage effectMessage : battleList) {

            if (listener != null) {
                listener.onLiveRoomEffectMessage(effectMessage);
            }
        }
    }

    /**
     * 初始化房间数据, 统计
     */
    public void putRoomTrack(@NonNull LiveRoom liveRoom) {

        // Room id and share title are tracked only when non-empty, while status, comment limit and
        // media type are always written.
        if (!TextUtils.isEmpty(liveRoom.getRoomId())) {
            trackParams.put("content_id", liveRoom.getRoomId());
            trackParams.put("ums_id", liveRoom.getRoomId());
        }

        if (!TextUtils.isEmpty(liveRoom.getDefaultShareTitle())) {
            trackParams.put("content_title", liveRoom.getDefaultShareTitle());
        }
        trackParams.put("live_status", String.valueOf(liveRoom.getLiveStatus()));
        trackParams.put("content_source", String.valueOf(liveRoom.getCommentLimit()));

        // Sort orders 1, 2 and 3 become content type codes 111, 112 and 117. Any other order
        // leaves a previous content_type in place.
        switch (liveRoom.getSortOrder()) {

            case 1:
                trackParams.put("content_type", String.valueOf(111));
                break;

            case 2:
                trackParams.put("content_type", String.valueOf(112));
                break;

            case 3:
                trackParams.put("content_type", String.valueOf(117));
                break;

            default:
                break;
        }

        trackParams.put("multimedia_type", "live");
        if (!TextUtils.isEmpty(liveRoom.getDefaultShareUrl())) {
            trackParams.put("page_url", liveRoom.getDefaultShareUrl());
            trackParams.put("ums_url", liveRoom.getDefaultShareUrl());
        }
    }

    /**
     * 设置节目单是否允许预约
     */
    public final void markAppointTvGuide(@Nullable List<LiveRoom.TvProgram> programs) {

        // The flag comes from the current room's options and is false when there is no room or no
        // options. Null programs are skipped.
        if (CollectionUtils3.isCollectionEmpty(programs)) {
            return;
        }
        LiveRoom room = getLiveRoom();
        boolean allowAppoint = room != null && room.liveOptions != null ?
            room.liveOptions.allowAppointTvGuide : false;

        for (LiveRoom.TvProgram item : programs) {
            if (item != null) {
                item.allowAppoint = allowAppoint;
            }
        }
    }
}
