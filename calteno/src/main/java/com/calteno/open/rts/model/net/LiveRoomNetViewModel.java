/*
 * Calls the live-room backend and reports each call's outcome through RequestLiveEvent objects
 * that views observe. Each request method marks its event loading and builds an RpcRequest with
 * the fixed API name and version. The request carries the stored matrixUserToken header and an
 * "api" header naming the endpoint path, with query parameters added to that path for GET calls.
 * The call runs on a new thread and its result is posted on the Android main thread. Room-creation
 * and start-live beans are first adjusted by the current account type, and the class also builds
 * the date/hour/minute data for the notice-time picker.
 */
package com.calteno.open.rts.model.net;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calteno.mvvm.BaseViewModel;
import com.calteno.mvvm.livedata.RequestLiveEvent;
import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.open.rts.model.LivePushStatus;
import com.calteno.open.rts.model.bean.CreateRoomRequestBean;
import com.calteno.open.rts.model.bean.CreateRoomResultBean;
import com.calteno.open.rts.model.bean.LiveListBean;
import com.calteno.open.rts.model.bean.LiveListItemBean;
import com.calteno.open.rts.model.bean.StartLiveRequestBean;
import com.calteno.open.rts.model.bean.StartLiveResultBean;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.produce.IProduceService;
import com.calteno.open.uninet.adapter.mtop.RpcFailedException;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;
import com.calteno.oss.db.UploadInfo;
import com.calteno.oss.upload.RxUpload;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.HourPickerItem;
import unnamed.JsonHelper;
import unnamed.CollectionUtils;
import unnamed.ItemCollection;
import unnamed.MinutePickerItem;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.RxSchedulers;
import unnamed.TimeUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.RpcObservable;
import io.reactivex.rxjava3.core.Observable;

/**
 * 直播间网络请求viewModel
 */
public class LiveRoomNetViewModel extends BaseViewModel {
    /**
     * Header name whose value is the endpoint path. Every request uses the same API_NAME and
     * API_VER, so this header is what tells the calls apart.
     */
    public static final String API = "api";

    /**
     * Header name under which matrixUserToken is sent with every request.
     */
    public static final String MATRIX_USER_TOKEN = "matrixUserToken";

    //创建房间
    public static final String LIVE_API_CREATE_ROOM = "/v1/opt/live-mobile/room/edit";

    //创建场次
    public static final String LIVE_API_CREATE_SCENE = "/v1/opt/live-mobile/scene/edit";

    //开始直播
    public static final String LIVE_API_START_LIVE = "/v1/opt/live-mobile/room/start";

    //结束直播
    public static final String LIVE_API_END_LIVE = "/v1/opt/live-mobile/room/end";

    //结束场次
    public static final String LIVE_API_END_SCENE = "/v1/opt/live-mobile/scene/end";

    //观察推流状态
    public static final String LIVE_API_STREAM_STATUS = "/v1/opt/live-mobile/stream/cutstatus";

    //通知中断恢复
    public static final String LIVE_API_NOTIFY_LEAVE = "/v1/opt/live-mobile/notify/leave";

    //获取未结束场次信息
    public static final String LIVE_API_RECOVER_INFO = "/v1/opt/live-mobile/unrecover/info";

    /**
     * Room list endpoint. listSceneLoadMore adds page_num and page_size to it as query parameters.
     */
    public static final String LIVE_API_ROOM_LIST = "/v1/opt/live-mobile/room/list";


    /**
     * Log tag used for every request and response dump in this class.
     */
    private static final String TAG = LiveRoomNetViewModel.class.getSimpleName();
    //接口名称
    private static final String API_NAME = "emas.zlrmt.c.matrix.facade.matrixProxy";
    //api版本
    private static final String API_VER = "1.0";

    /**
     * Initial capacity for the parameter maps, none of which holds more than three entries.
     */
    private static final int MAP_CAPACITY = 10;

    //鉴权信息
    private String matrixUserToken;

    //创建房间请求结果
    private RequestLiveEvent<CreateRoomResultBean> mCreateRoomEvent = new RequestLiveEvent<>();

    //预告时间选择数据
    private RequestLiveEvent<ItemCollection> mLiveNoticeEvent = new RequestLiveEvent<>();

    //创建场次
    private RequestLiveEvent<String> mCreateSceneEvent = new RequestLiveEvent<>();

    //开始直播—创建
    private RequestLiveEvent<StartLiveResultBean> mStartLiveCreateRoomEvent = new RequestLiveEvent<>();

    //开始直播—加入
    private RequestLiveEvent<StartLiveResultBean> mStartLiveJoinRoomEvent = new RequestLiveEvent<>();

    //开始直播
    private RequestLiveEvent<StartLiveResultBean> mStartLiveJoinChannelEvent = new RequestLiveEvent<>();

    //结束场次
    private RequestLiveEvent<Boolean> mEndSceneEvent = new RequestLiveEvent<>();

    //观察推流状态
    private RequestLiveEvent<LivePushStatus> mStreamStatusEvent = new RequestLiveEvent<>();

    //通知中断恢复
    private RequestLiveEvent<Integer> mNotifyLeaveEvent = new RequestLiveEvent<>();

    //获取未结束场次信息
    private RequestLiveEvent<LiveListItemBean> mRecoverInfoEvent = new RequestLiveEvent<>();

    //进入房间上传图片
    private RequestLiveEvent<UploadInfo> mUploadJoinRoomEvent = new RequestLiveEvent<>();

    //创建房间上传图片
    private RequestLiveEvent<UploadInfo> mUploadCreateRoomEvent = new RequestLiveEvent<>();

    //直播房列表
    private RequestLiveEvent<LiveListBean> mListSceneEvent = new RequestLiveEvent<>();

    /**
     * Stored by setRole together with isNoAudit and read back through getPushFlowBitRate. Nothing
     * in this class uses it for requests.
     */
    private int pushFlowBitRate;
    /**
     * Set only through setRole, alongside pushFlowBitRate.
     */
    private boolean isNoAudit;

    /**
     * Flag set by callers and returned unchanged. No request in this class reads it.
     */
    private boolean isEnterFromTabChange;

    /**
     * Integer stored and returned for callers. No request in this class reads it.
     */
    private int bottom;

    public LiveRoomNetViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Writes the current account type into the bean before createRoom serializes it. When the type
     * is 2, it also forces preview to 1 and offline to true, whatever the caller set.
     */
    private void adjustCreateRoomRequestParameters(@NonNull CreateRoomRequestBean createRoomRequestBean) {
        int accountType = getCurrentAccountType();
        createRoomRequestBean.setAccountType(accountType);
        if (accountType == 2) {
            createRoomRequestBean.setPreview(1);
            createRoomRequestBean.setOffline(true);
        }
    }

    /**
     * Writes the current account type into the bean before startLive serializes it. When the type
     * is 2, it turns off onlyPush, comments, thumbs-up and replay, overriding the caller's values.
     */
    private void adjustStartLiveRequestParameters(@NonNull StartLiveRequestBean startLiveRequestBean) {
        int accountType = getCurrentAccountType();
        startLiveRequestBean.setAccountType(accountType);
        if (accountType == 2) {
            startLiveRequestBean.setOnlyPush(false);
            startLiveRequestBean.setAllowComment(false);
            startLiveRequestBean.setAllowThumnUp(false);
            startLiveRequestBean.setReplay(false);
        }
    }

    /**
     * Turns a failure into the text passed to failure(). Only an RpcFailedException with a
     * non-blank message yields that message. Any other throwable, a blank message, or null gives
     * "".
     */
    @NonNull
    private String getErrorMessageFromThrowable(@Nullable Throwable throwable) {
        if (throwable instanceof RpcFailedException) {
            String errorMsg = throwable.getMessage();
            if (StringUtils.hasText(errorMsg)) {
                return errorMsg;
            }
        }
        return "";
    }

    /**
     * @describe：创建房间请求
     */
    public void createRoom(@NonNull CreateRoomRequestBean createRoomRequestBean) {
        // Loading is posted before the bean is adjusted and sent, so observers see it even though
        // the network work happens later on another thread.
        mCreateRoomEvent.loading();
        adjustCreateRoomRequestParameters(createRoomRequestBean);
        // POST with the adjusted bean as JSON. matrixUserToken must already be set through
        // setMatrixUserToken, or the header goes out with whatever value it holds.
        RpcRequest rpcRequest = RpcRequest.newBuilder()
                .setMethod(Method.POST)
                .setApiName(API_NAME)
                .setVersion(API_VER)
                .setContentType(ContentType.JSON)
                .addHttpHeaders(MATRIX_USER_TOKEN, matrixUserToken)
                .addHttpHeaders(API, LIVE_API_CREATE_ROOM)
                .setData(JSON.toJSONString(createRoomRequestBean))
                .build();

        // Subscribing on a new thread keeps the network call off the caller's thread. observeOn
        // moves both callbacks to the main thread, where the events are updated.
        new RpcObservable(rpcRequest)
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(rpcResponse -> {
                    Logger.log(TAG, JSON.toJSONString(rpcResponse));
                    CreateRoomResultBean createRoomResultBean = null;
                    String responseData = rpcResponse.getData();
                    // The bean is parsed only when the data is a JSON object. Any other shape,
                    // such as an array or a bare value, leaves createRoomResultBean null, and
                    // success is still posted with null.
                    if (JSON.parse(responseData) instanceof JSONObject) {
                        createRoomResultBean = JSON.parseObject(responseData, CreateRoomResultBean.class);
                    }
                    mCreateRoomEvent.success(createRoomResultBean);
                }, throwable -> {
                    Logger.log(TAG, JSON.toJSONString(throwable));
                    // Every failure uses DEFAULT_ERROR_CODE. The message is the server text from
                    // an RpcFailedException, or "" otherwise.
                    mCreateRoomEvent.failure(ApiEventListener.DEFAULT_ERROR_CODE, getErrorMessageFromThrowable(throwable));
                });

    }

    /**
     * @describe：创建场次
     */
    public void createScene(String roomId, String sceneTitle, String imageId) {
        mCreateSceneEvent.loading();
        // Request body keys are the server's snake_case names: room_id, scene_title and image_id.
        Map<String, Object> paramsMap = new HashMap<>(MAP_CAPACITY);
        paramsMap.put("room_id", roomId);
        paramsMap.put("scene_title", sceneTitle);
        paramsMap.put("image_id", imageId);
        RpcRequest rpcRequest = RpcRequest.newBuilder()
                .setMethod(Method.POST)
                .setApiName(API_NAME)
                .setVersion(API_VER)
                .setContentType(ContentType.JSON)
                .addHttpHeaders(MATRIX_USER_TOKEN, matrixUserToken)
                .addHttpHeaders(API, LIVE_API_CREATE_SCENE)
                .setData(JSON.toJSONString(paramsMap))
                .build();

        new RpcObservable(rpcRequest)
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(rpcResponse -> {
                    // Success carries the raw response data string unparsed, so observers must
                    // interpret it themselves.
                    mCreateSceneEvent.success(rpcResponse.getData());
                }, throwable -> {
                    Logger.log(TAG, JSON.toJSONString(throwable));
                    mCreateSceneEvent.failure(ApiEventListener.DEFAULT_ERROR_CODE, getErrorMessageFromThrowable(throwable));
                });
    }

    /**
     * @describe：退出直播间（结束直播）
     */
    public void endLive(String roomId) {
        // Fire-and-forget: no event is marked loading or updated. The outcome is only logged, so
        // callers get no notice of success or failure.
        Map<String, Object> paramsMap = new HashMap<>(MAP_CAPACITY);
        paramsMap.put("room_id", roomId);
        RpcRequest rpcRequest = RpcRequest.newBuilder()
                .setMethod(Method.POST)
                .setApiName(API_NAME)
                .setVersion(API_VER)
                .setContentType(ContentType.JSON)
                .addHttpHeaders(MATRIX_USER_TOKEN, matrixUserToken)
                .addHttpHeaders(API, LIVE_API_END_LIVE)
                .setData(JSON.toJSONString(paramsMap))
                .build();

        new RpcObservable(rpcRequest)
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(rpcResponse -> {
                    Logger.log(TAG, JSON.toJSONString(rpcResponse));
                }, throwable -> {
                    Logger.log(TAG, JSON.toJSONString(throwable));
                });
    }

    /**
     * @describe：结束场次
     */
    public void endScene(String roomId, String liveMark, boolean isOfflineRoom) {
        // Three parameters go in the body. is_offline_room is serialized as a JSON boolean.
        mEndSceneEvent.loading();
        Map<String, Object> paramsMap = new HashMap<>(MAP_CAPACITY);
        paramsMap.put("room_id", roomId);
        paramsMap.put("live_mark", liveMark);
        paramsMap.put("is_offline_room", isOfflineRoom);
        RpcRequest rpcRequest = RpcRequest.newBuilder()
                .setMethod(Method.POST)
                .setApiName(API_NAME)
                .setVersion(API_VER)
                .setContentType(ContentType.JSON)
                .addHttpHeaders(MATRIX_USER_TOKEN, matrixUserToken)
                .addHttpHeaders(API, LIVE_API_END_SCENE)
                .setData(JSON.toJSONString(paramsMap))
                .build();

        new RpcObservable(rpcRequest)
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(rpcResponse -> {
                    Logger.log(TAG, JSON.toJSONString(rpcResponse));
                    // Success is posted as TRUE for any response that reaches onNext. The response
                    // body is logged but not inspected.
                    mEndSceneEvent.success(Boolean.TRUE);
                }, throwable -> {
                    Logger.log(TAG, JSON.toJSONString(throwable));
                    mEndSceneEvent.failure(ApiEventListener.DEFAULT_ERROR_CODE, getErrorMessageFromThrowable(throwable));
                });
    }

    /**
     * @describe：观察推流状态
     */
    public void streamStatus(String roomId, String liveMark) {
        // GET request, so room_id and live_mark are added as query parameters to the endpoint path
        // in the "api" header rather than sent as a body.
        mStreamStatusEvent.loading();
        String api = URLUtil.appendParam(LIVE_API_STREAM_STATUS, "room_id", roomId);
        api = URLUtil.appendParam(api, "live_mark", liveMark);
        RpcRequest rpcRequest = RpcRequest.newBuilder()
                .setMethod(Method.GET)
                .setApiName(API_NAME)
                .setVersion(API_VER)
                .setContentType(ContentType.URL_ENCODE)
                .addHttpHeaders(MATRIX_USER_TOKEN, matrixUserToken)
                .addHttpHeaders(API, api)
                .build();

        new RpcObservable(rpcRequest)
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(rpcResponse -> {
                    Logger.log(TAG, JSON.toJSONString(rpcResponse));
                    JSONObject jsonObject = JSON.parseObject(rpcResponse.getData());
                    // is_cut 1 posts STATUS_HAS_CUT and 0 posts STATUS_RECOVER. A missing key, a
                    // null value or any other number posts nothing, so the event stays in its
                    // loading state.
                    if (jsonObject.containsKey("is_cut")) {
                        Integer isCut = (Integer) jsonObject.get("is_cut");
                        if (null != isCut) {
                            if (isCut == 1) {
                                mStreamStatusEvent.success(LivePushStatus.STATUS_HAS_CUT);
                            } else if (isCut == 0) {
                                mStreamStatusEvent.success(LivePushStatus.STATUS_RECOVER);
                            }
                        }
                    }
                }, throwable -> {
                    Logger.log(TAG, JSON.toJSONString(throwable));
                    mStreamStatusEvent.failure(ApiEventListener.DEFAULT_ERROR_CODE, getErrorMessageFromThrowable(throwable));
                });
    }

    /**
     * @describe：获取直播列表
     */
    public void listSceneLoadMore(Integer pageNum, Integer pageSize, boolean showLoadingDialog) {
        // The loading state is optional so that paging can refresh quietly. When showLoadingDialog
        // is false, observers receive only the final success or failure.
        if (showLoadingDialog) {
            mListSceneEvent.loading();
        }
        // pageNum and pageSize must be non-null, because toString is called on them directly to
        // build the query string.
        String api = URLUtil.appendParam(LIVE_API_ROOM_LIST, "page_num", pageNum.toString());
        api = URLUtil.appendParam(api, "page_size", pageSize.toString());
        RpcRequest rpcRequest = RpcRequest.newBuilder()
                .setMethod(Method.GET)
                .setApiName(API_NAME)
                .setVersion(API_VER)
                .setContentType(ContentType.URL_ENCODE)
                .addHttpHeaders(MATRIX_USER_TOKEN, matrixUserToken)
                .addHttpHeaders(API, api)
                .build();

        new RpcObservable(rpcRequest)
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(rpcResponse -> {
                    Logger.log(TAG, rpcResponse.getData());
                    // A response that parses to null is reported as a failure, the same as a
                    // transport error. Both use the no-argument failure(), with no code or
                    // message.
                    LiveListBean liveListBean = JSON.parseObject(rpcResponse.getData(), LiveListBean.class);
                    if (liveListBean == null) {
                        mListSceneEvent.failure();
                    } else {
                        mListSceneEvent.success(liveListBean);
                    }
                }, throwable -> {
                    Logger.log(TAG, JSON.toJSONString(throwable));
                    mListSceneEvent.failure();
                });
    }

    /**
     * @describe：1.首次创建房间—开始直播
     * 2.首次进入房间—开始直播
     * 3.从断流房间进入—开始推流
     */
    public void startLive(@NonNull StartLiveRequestBean startLiveRequestBean, @NonNull RequestLiveEvent<StartLiveResultBean> requestLiveEvent) {
        // The caller supplies the event, so each start scenario can report to its own observer.
        // The three StartLiveResultBean events exposed by the getters below fit this parameter.
        requestLiveEvent.loading();
        adjustStartLiveRequestParameters(startLiveRequestBean);
        RpcRequest rpcRequest = RpcRequest.newBuilder()
                .setMethod(Method.POST)
                .setApiName(API_NAME)
                .setVersion(API_VER)
                .setContentType(ContentType.JSON)
                .addHttpHeaders(MATRIX_USER_TOKEN, matrixUserToken)
                .addHttpHeaders(API, LIVE_API_START_LIVE)
                .setData(JSON.toJSONString(startLiveRequestBean))
                .build();

        new RpcObservable(rpcRequest)
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(rpcResponse -> {
                    // Success posts whatever fastjson parses from the data, without a null check.
                    requestLiveEvent.success(JSON.parseObject(rpcResponse.getData(), StartLiveResultBean.class));
                }, throwable -> {
                    Logger.log(TAG, JSON.toJSONString(throwable));
                    requestLiveEvent.failure(ApiEventListener.DEFAULT_ERROR_CODE, getErrorMessageFromThrowable(throwable));
                });
    }

    /**
     * @describe：通知中断恢复
     */
    public void notifyLeave(String roomId, String liveMark, int leaveOrBack) {
        mNotifyLeaveEvent.loading();
        // leave_or_back is sent as the caller's int unchanged. Its meaning is set by the server.
        Map<String, Object> paramsMap = new HashMap<>(MAP_CAPACITY);
        paramsMap.put("room_id", roomId);
        paramsMap.put("live_mark", liveMark);
        paramsMap.put("leave_or_back", leaveOrBack);
        RpcRequest rpcRequest = RpcRequest.newBuilder()
                .setMethod(Method.POST)
                .setApiName(API_NAME)
                .setVersion(API_VER)
                .setContentType(ContentType.JSON)
                .addHttpHeaders(MATRIX_USER_TOKEN, matrixUserToken)
                .addHttpHeaders(API, LIVE_API_NOTIFY_LEAVE)
                .setData(JSON.toJSONString(paramsMap))
                .build();

        new RpcObservable(rpcRequest)
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(rpcResponse -> {
                    Logger.log(TAG, JSON.toJSONString(rpcResponse));
                    JSONObject jsonObject = JSON.parseObject(rpcResponse.getData());
                    // The key is read exactly as "isInterupt". Success is posted only when the key
                    // is present, with its value cast to Integer, which may be null.
                    if (jsonObject.containsKey("isInterupt")) {
                        Integer isInterrupt = (Integer) jsonObject.get("isInterupt");
                        mNotifyLeaveEvent.success(isInterrupt);
                    }
                }, throwable -> {
                    // Errors are only logged and no failure is posted, so after loading() the
                    // event stays loading when the call fails.
                    Logger.log(TAG, JSON.toJSONString(throwable));
                });
    }

    /**
     * @describe：获取未结束场次信息
     */
    public void getRecoverInfo() {
        // GET with no parameters. The server identifies the user by the matrixUserToken header
        // alone.
        mRecoverInfoEvent.loading();
        RpcRequest rpcRequest = RpcRequest.newBuilder()
                .setMethod(Method.GET)
                .setApiName(API_NAME)
                .setVersion(API_VER)
                .setContentType(ContentType.URL_ENCODE)
                .addHttpHeaders(MATRIX_USER_TOKEN, matrixUserToken)
                .addHttpHeaders(API, LIVE_API_RECOVER_INFO)
                .build();

        new RpcObservable(rpcRequest)
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(rpcResponse -> {
                    Logger.log(TAG, JSON.toJSONString(rpcResponse));
                    LiveListItemBean liveListItemBean = JsonHelper.parseObjectSafely(rpcResponse.getData(), LiveListItemBean.class);
                    // Success is posted only for a parsed bean with at least one scene. A null
                    // parse or an empty or missing scene list posts nothing, leaving the event in
                    // loading.
                    if (liveListItemBean != null && !CollectionUtils.isCollectionEmpty(liveListItemBean.getLiveScenes())) {
                        mRecoverInfoEvent.success(liveListItemBean);
                    }
                }, throwable -> {
                    Logger.log(TAG, JSON.toJSONString(throwable));
                    mRecoverInfoEvent.failure(ApiEventListener.DEFAULT_ERROR_CODE, getErrorMessageFromThrowable(throwable));
                });
    }

    /**
     * Uploads the image at headPicUrl under the fixed business values passed to RxUpload,
     * reporting to the event the caller passes in. mUploadJoinRoomEvent and mUploadCreateRoomEvent
     * fit this parameter.
     */
    public void handleUpload(String headPicUrl, int coverType, @NonNull RequestLiveEvent<UploadInfo> uploadRequestLiveEvent) {
        uploadRequestLiveEvent.loading();
        new RxUpload<UploadInfo>("produce_live", "2002", headPicUrl, coverType)
                .setCallback(new UploadInfo.UploadInfoCallback(new UploadInfo()))
                .startUpload()
                .to(bindUntilDestroy())
                .subscribe(uploadInfo -> {
                    Logger.log(TAG, JSON.toJSONString(uploadInfo));
                    // The upload can emit several UploadInfo values. Only state "success" or
                    // "failure" changes the event, and other states are logged and ignored. Unlike
                    // the RPC calls, this chain sets no schedulers here.
                    if ("success".equals(uploadInfo.state)) {
                        uploadRequestLiveEvent.success(uploadInfo);
                    } else if ("failure".equals(uploadInfo.state)) {
                        uploadRequestLiveEvent.failure(ApiEventListener.DEFAULT_ERROR_CODE, "网络请求失败");
                    }
                }, throwable -> {
                    Logger.log(TAG, JSON.toJSONString(throwable));
                    uploadRequestLiveEvent.failure(ApiEventListener.DEFAULT_ERROR_CODE, getErrorMessageFromThrowable(throwable));
                });
    }

    public RequestLiveEvent<CreateRoomResultBean> getCreateRoomEvent() {
        return mCreateRoomEvent;
    }

    public RequestLiveEvent<ItemCollection> getLiveNoticeEvent() {
        return mLiveNoticeEvent;
    }


    public RequestLiveEvent<String> getCreateSceneEvent() {
        return mCreateSceneEvent;
    }

    public RequestLiveEvent<StartLiveResultBean> getStartLiveCreateRoomEvent() {
        return mStartLiveCreateRoomEvent;
    }


    public RequestLiveEvent<StartLiveResultBean> getStartLiveJoinChannelEvent() {
        return mStartLiveJoinChannelEvent;
    }


    public RequestLiveEvent<StartLiveResultBean> getStartLiveJoinRoomEvent() {
        return mStartLiveJoinRoomEvent;
    }

    public RequestLiveEvent<Boolean> getEndSceneEvent() {
        return mEndSceneEvent;
    }


    public RequestLiveEvent<LivePushStatus> getStreamStatusEvent() {
        return mStreamStatusEvent;
    }


    public RequestLiveEvent<Integer> getNotifyLeaveEvent() {
        return mNotifyLeaveEvent;
    }

    public RequestLiveEvent<LiveListItemBean> getRecoverInfoEvent() {
        return mRecoverInfoEvent;
    }

    public RequestLiveEvent<UploadInfo> getUploadJoinRoomEvent() {
        return mUploadJoinRoomEvent;
    }

    public RequestLiveEvent<UploadInfo> getUploadCreateRoomEvent() {
        return mUploadCreateRoomEvent;
    }

    public RequestLiveEvent<LiveListBean> getListSceneEvent() {
        return mListSceneEvent;
    }

    public int getPushFlowBitRate() {
        return pushFlowBitRate;
    }

    /**
     * Stores both values in one call. isNoAudit and getPushFlowBitRate return them unchanged.
     */
    public void setRole(int pushFlowBitRate, boolean isNoAudit) {
        this.pushFlowBitRate = pushFlowBitRate;
        this.isNoAudit = isNoAudit;
    }

    public boolean isNoAudit() {
        return isNoAudit;
    }

    public void setIsEnterFromTabChange(boolean isEnterFromTabChange) {
        this.isEnterFromTabChange = isEnterFromTabChange;
    }

    public boolean isEnterFromTabChange() {
        return isEnterFromTabChange;
    }

    public String getMatrixUserToken() {
        return matrixUserToken;
    }

    /**
     * Must be called before any request method, because each one reads this field when building
     * its headers.
     */
    public void setMatrixUserToken(String matrixUserToken) {
        this.matrixUserToken = matrixUserToken;
    }

    public int getCurrentAccountType() {
        // Default account type when the produce service is unavailable.
        int accountType = 1;
        // The service is looked up on every call, so each request reflects the account type at the
        // moment it is built.
        IProduceService produceService = ServiceManager.instance.getService(IProduceService.class);
        if (produceService != null) {
            accountType = produceService.getCurrentAccountType();
        }
        return accountType;
    }


    /**
     * Builds three parallel lists for the notice-time picker: labels[i] is a day, rows[i] is that
     * day's hours, and grid[i][k] holds the minutes for hour k of day i. The event is marked
     * loading first and gets success once the lists are built.
     */
    public void noticeInitDate() {
        mLiveNoticeEvent.loading();
        // observeOn comes before map, so the lists are built on the main thread and the new-thread
        // subscription only affects emitting the single true value.
        Observable.just(true).subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(x -> {
                    List<String> labels = new ArrayList<>();
                    ArrayList<ArrayList<HourPickerItem>> rows = new ArrayList<>();
                    ArrayList<ArrayList<ArrayList<MinutePickerItem>>> grid = new ArrayList<>();
                    ItemCollection itemCollection = new ItemCollection();
                    long nowTime = System.currentTimeMillis();
                    int maxTime = 365;
                    // 365 day labels, each i whole days of milliseconds after now. For example, i
                    // = 2 labels the date two days from today, formatted by
                    // TimeUtils.formatDateOnly.
                    for (int i = 0; i < maxTime; i++) {
                        long time = i * 24L * 60 * 60 * 1000 + nowTime;
                        labels.add(TimeUtils.formatDateOnly(time));
                    }
                    Calendar currentCal = Calendar.getInstance();
                    int currentHour = currentCal.get(Calendar.HOUR_OF_DAY);
                    int currentMin = currentCal.get(Calendar.MINUTE);
                    for (int i = 0; i < labels.size(); i++) {
                        ArrayList<HourPickerItem> hourPickerItems = new ArrayList<>();
                        ArrayList<ArrayList<MinutePickerItem>> listRowPickerItems = new ArrayList<>();
                        // Today's hours start at the current hour, so no past hour can be picked.
                        // At 14:37, day 0 gets hours 14 to 23 (10 items), and every later day gets
                        // 0 to 23 (24 items).
                        if (i == 0) {
                            for (int j = currentHour; j < 24; j++) {
                                HourPickerItem hourPickerItem = new HourPickerItem();
                                hourPickerItem.setValue(j);
                                hourPickerItems.add(hourPickerItem);
                            }
                        } else {
                            for (int j = 0; j < 24; j++) {
                                HourPickerItem hourPickerItem = new HourPickerItem();
                                hourPickerItem.setValue(j);
                                hourPickerItems.add(hourPickerItem);
                            }
                        }
                        for (int k = 0; k < hourPickerItems.size(); k++) {
                            ArrayList<MinutePickerItem> minutePickerItems = new ArrayList<>();
                            // Only the first hour of today starts at the current minute. At 14:37
                            // that hour gets minutes 37 to 59 (23 items), and every other hour
                            // gets 0 to 59.
                            if (i == 0 && k == 0) {
                                for (int m = currentMin; m < 60; m++) {
                                    MinutePickerItem minutePickerItem = new MinutePickerItem();
                                    minutePickerItem.setValue(m);
                                    minutePickerItems.add(minutePickerItem);
                                }
                            } else {
                                for (int m = 0; m < 60; m++) {
                                    MinutePickerItem minutePickerItem = new MinutePickerItem();
                                    minutePickerItem.setValue(m);
                                    minutePickerItems.add(minutePickerItem);
                                }
                            }
                            listRowPickerItems.add(minutePickerItems);
                        }
                        // rows and grid are appended together in the same iteration as the labels,
                        // which keeps index i aligned across all three lists.
                        rows.add(hourPickerItems);
                        grid.add(listRowPickerItems);
                    }

                    itemCollection.setLabels(labels);
                    itemCollection.setRows(rows);
                    itemCollection.setGrid(grid);
                    return itemCollection;
                })
                .to(bindUntilDestroy())
                .subscribe(itemCollection -> {
                    mLiveNoticeEvent.success(itemCollection);
                }, throwable -> {
                    // Errors are only logged and no failure is posted, so the event stays loading
                    // if building the lists throws.
                    Logger.log(TAG, JSON.toJSONString(throwable));
                });
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }
}
