/*
 * Recovers live playback after player errors by choosing fallback stream URLs and restarting the
 * player. An error event goes to handlePlayerError, which gives up unless a retry is possible.
 * Otherwise it either plays the next URL already queued in mDemotionList or sends a play-control
 * RPC whose auth URLs refill that list. If the RPC is disabled or fails, nativeRetry switches an
 * rts URL to an hls definition of the same code, or else to the lowest one. The isRequesting and
 * isErrorRetrying flags and the list are shared across calls and cleared by reset, while
 * LiveErrorRetryStatHelper records every error, retry and ending.
 */
package com.calteno.open.torch.video.adapter.function;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.calteno.open.mediacore.bean.MediaPropertyKey;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.seer.util.CollectionUtil;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.function.AbstractFunctionController;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.OkHttpCall;
import unnamed.VideoConfig;
import unnamed.JsonUtils;
import unnamed.PendingFieldsItem;
import unnamed.PlayerStateUtil2;
import unnamed.PlayerLogReporter;
import unnamed.RxSchedulers;
import unnamed.ItemInfo3;
import unnamed.NetworkStatus;
import unnamed.Definition;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.RpcObservable;
import unnamed.VideoPlayerDataUtils;

public class LiveErrorController extends AbstractFunctionController {

    /**
     * Keys of the JSON body built by getPlayControlRequest.
     */
    private static final String REQUEST_PARAM_UID = "uid";

    private static final String REQUEST_PARAM_ITEM_ID = "item_id";

    private static final String REQUEST_PARAM_ITEM_TYPE = "item_type";

    /**
     * This key holds a nested map whose keys are the two below, filled by getRequestErrorCodeMap.
     */
    private static final String REQUEST_PARAM_PLAYER_ERROR_CODE_DETAIL = "error_code_detail";

    private static final String REQUEST_PARAM_PLAYER_ERROR_CODE = "player_error_code";

    private static final String REQUEST_PARAM_PLAYER_ERROR_INNER_CODE = "rts_error_code";

    private static final String REQUEST_PARAM_CURRENT_FAIL_URL = "current_fail_url";

    /**
     * Fallback URLs from the last play-control response, used from the head by
     * playDemotionListFirst. It is cleared by reset and again before each new response is added.
     */
    @NonNull
    private final List<PlayerControlEntity> mDemotionList = new ArrayList<>();

    /**
     * Retry source tags passed to dispatchCoreErrorInterrupted and to the stat helper: 1 for URLs
     * from the play-control RPC, 2 for the local hls fallback.
     */
    private static final int RETRY_TYPE_NET = 1;
    private static final int RETRY_TYPE_NATIVE = 2;

    /**
     * Only a current URL with this prefix gets an hls fallback in nativeRetry; any other URL goes
     * straight to onRetryError.
     */
    private static final String RTS_HEADER = "artc://";

    private static final String TAG = "LIVE_ERROR_CONTROL";

    /**
     * Marks "no code found yet" in the two definition searches below.
     */
    private static final int DEFAULT_DEFINITION_TYPE = -100;

    /**
     * Set when a play-control response arrives, even an empty one. While it is true, later errors
     * use the queued list instead of sending another request, until reset clears it.
     */
    private boolean isErrorRetrying;
    /**
     * True from sending the play-control RPC until its callback runs; handlePlayerError returns
     * false for errors raised in that window.
     */
    private boolean isRequesting;
    /**
     * Set by release(); a play-control callback arriving afterwards does nothing.
     */
    private boolean mReleased;
    /**
     * A line switch clears the retry state and the statistics so the new line starts a fresh
     * cycle, and the listener reports true.
     */
    public PlayerCallBack.SwitchVideoLineListener mSwitchVideoLineListener = (line, mediaSource) -> {
        PlayerLogReporter.log("switch line reset retry");
        reset();
        this.mLiveErrorRetryStatHelper.resetState();
        return true;
    };
    @NonNull
    private LiveErrorRetryStatHelper mLiveErrorRetryStatHelper = new LiveErrorRetryStatHelper();

    /**
     * Listeners are registered at construction; release() removes them through unRegister.
     */
    public LiveErrorController(Context activity, IVideoView player, IVideoEnv playerEnv) {
        super(activity, player, playerEnv);
        register();
    }

    /**
     * find the hls source with the same definition as the current rts url
     */
    @Nullable
    private Definition findHlsDefinition(String currentUrl) {
        // Two passes: the first takes the code of the rts definition whose key equals the current
        // URL (the last match wins), the second returns the first hls definition with that code.
        // Example: rts key equals currentUrl with code 2 and an hls item has code 2, so that hls
        // item is returned.
        if (mPlayerEnv != null && mPlayerEnv.getMediaSource_2() != null) {
            List<Definition> mediaItems = mPlayerEnv.getMediaSource_2().getDefinitions();
            if (mediaItems != null) {
                int rtsCode = DEFAULT_DEFINITION_TYPE;
                for (Definition mediaItem : mediaItems) {
                    if (mediaItem.isRts() && currentUrl != null && currentUrl.equals(mediaItem.getKey())) {
                        rtsCode = mediaItem.getCode();
                    }
                }
                if (rtsCode != DEFAULT_DEFINITION_TYPE) {
                    for (Definition mediaItem : mediaItems) {
                        if (mediaItem.isHls() && mediaItem.getCode() == rtsCode) {
                            return mediaItem;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * find the hls source with the lowest definition
     */
    @Nullable
    private Definition findLowestHlsDefinition() {
        // Keeps the hls definition with the smallest code; only a strictly smaller code replaces
        // it, so on a tie the earlier one stays. Example: hls codes 3, 1, 1 give the first code-1
        // item; no hls items give null.
        int hlsCode = DEFAULT_DEFINITION_TYPE;
        Definition lowestDefinition = null;
        if (mPlayerEnv != null && mPlayerEnv.getMediaSource_2() != null) {
            List<Definition> mediaItems = mPlayerEnv.getMediaSource_2().getDefinitions();
            if (mediaItems != null) {
                for (Definition mediaItem : mediaItems) {
                    if (mediaItem.isHls() && (hlsCode == DEFAULT_DEFINITION_TYPE || hlsCode > mediaItem.getCode())) {
                        hlsCode = mediaItem.getCode();
                        lowestDefinition = mediaItem;
                    }
                }
            }
        }
        return lowestDefinition;
    }



    /**
     * Builds the POST play-control request. The uid is "0" when the account service cannot be
     * obtained.
     */
    private RpcRequest getPlayControlRequest(String errorCode, String originErrorCode) {
        Map<String, Object> params = new HashMap<>();
        IAccountService accountService = ServiceManager.instance.getService(IAccountService.class);
        if (accountService != null) {
            params.put(REQUEST_PARAM_UID, String.valueOf(accountService.getUserId()));
        } else {
            params.put(REQUEST_PARAM_UID, "0");
        }
        // Item id and type are sent only when extras exist, defaulting to "" and -1 when their
        // keys are absent.
        if (mPlayerEnv != null && mPlayerEnv.getMediaSource_2() != null && mPlayerEnv.getMediaSource_2().getExtras2() != null) {
            Object roomId = mPlayerEnv.getMediaSource_2().getExtras2().get("roomIdKey");
            if (roomId == null) roomId = "";
            params.put(REQUEST_PARAM_ITEM_ID, roomId);
            Object bizType = mPlayerEnv.getMediaSource_2().getExtras2().get("channelItemType");
            params.put(REQUEST_PARAM_ITEM_TYPE, bizType == null ? -1 : bizType);
        }
        params.put(REQUEST_PARAM_PLAYER_ERROR_CODE_DETAIL, getRequestErrorCodeMap(errorCode, originErrorCode));
        params.put(REQUEST_PARAM_CURRENT_FAIL_URL, mPlayerEnv.getMediaSource_2().getUrl());
        // The configured timeout is in seconds and is multiplied into milliseconds, so 5 becomes
        // 5000.
        return RpcRequest.newBuilder().setMethod(Method.POST)
                .setApiName("emas.playcontrol.url.play.control")
                .setVersion("1.0").setReqContext(new OkHttpCall.CallTimeout(VideoConfig.getLivePlayControlTimeoutSecond() * 1000))
                .setContentType(ContentType.JSON).setData(new Gson().toJson(params)).build();
    }

    /**
     * Null or empty codes are sent as "" so both keys are always present in the nested map.
     */
    private Map<String, String> getRequestErrorCodeMap(String errorCode, String originErrorCode) {
        Map<String, String> errorCodeMap = new HashMap<>();
        errorCodeMap.put(REQUEST_PARAM_PLAYER_ERROR_CODE, TextUtils.isEmpty(errorCode) ? "" : errorCode);
        errorCodeMap.put(REQUEST_PARAM_PLAYER_ERROR_INNER_CODE, TextUtils.isEmpty(originErrorCode) ? "" : originErrorCode);
        return errorCodeMap;
    }

    private void handleErrorRetry(String errorCode, String originErrorCode) {
        PlayerLogReporter.log("need load url");
        if (VideoConfig.isLiveEnablePlayControlRetry()) {
            // Set before the request is built so that errors arriving before the callback are not
            // retried a second time.
            isRequesting = true;
            PlayerLogReporter.log("agua enable playControl retry");
            RpcRequest request = getPlayControlRequest(errorCode, originErrorCode);
            // The RPC runs and its response is parsed on a new-thread scheduler; the result is
            // handled on the main thread, where the player and the list are used.
            new RpcObservable(request).subscribeOn(RxSchedulers.getNewThread())
                    .map(rpcResponse -> JsonUtils.fromJson(rpcResponse.getData(),
                            PlayerControlResponse.class))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(playerControlResponse -> {
                        // After release() the response is dropped so a released player is not
                        // restarted.
                        if (mReleased) return;
                        PlayerLogReporter.log("retryUrl load success");
                        isRequesting = false;
                        isErrorRetrying = true;
                        PlayerLogReporter.log("new retryUrl 2 demotionList clear");
                        // Cleared before filling so that URLs from an earlier response are never
                        // mixed with the new ones.
                        mDemotionList.clear();
                        if (playerControlResponse != null && !CollectionUtil.isEmpty(playerControlResponse.authUrls)) {
                            // A non-empty URL list starts the first URL at once, and the rest wait
                            // for later errors. An empty or unparsed response ends the retry cycle
                            // as an error.
                            notifyCoreErrorInterrupted(RETRY_TYPE_NET);
                            PlayerLogReporter.log("retryUrl size > 0");
                            mDemotionList.addAll(playerControlResponse.authUrls);
                            playDemotionListFirst(mDemotionList);
                        } else {
                            PlayerLogReporter.log("retryUrl size = 0 onLoadRetryUrlEmpty");
                            onRetryError();
                        }
                    }, e -> {
                        // A failed RPC falls back to the local hls retry instead of reporting the
                        // error.
                        if (mReleased) return;
                        isRequesting = false;
                        PlayerLogReporter.log("playControl error native retry");
                        nativeRetry();
                    });
        } else {
            PlayerLogReporter.log("agua disable playControl retry");
            // With play-control retry switched off in config, only the local hls fallback is
            // tried.
            nativeRetry();
        }
    }

    /**
     * while retrying, play the next url of the demotion list if there is one
     */
    private boolean handleErrorRetrying() {
        // Returns true when another queued URL was started. Returning false also ends the retry
        // statistics, and interrupted hands that false to its caller.
        if (mDemotionList.size() > 0) {
            notifyCoreErrorInterrupted(RETRY_TYPE_NET);
            PlayerLogReporter.log("isErrorRetrying and mDemotionList size > 1，get the first url to play");
            playDemotionListFirst(mDemotionList);
            return true;
        } else {
            mLiveErrorRetryStatHelper.onRetryEnd();
            PlayerLogReporter.log("isErrorRetrying and mDemotionList size <= 0，return");
            return false;
        }

    }

    /**
     * handle player error
     */
    private boolean handlePlayerError() {
        // Order of checks: no environment, mode 3, a request in flight or no network connection
        // each return false before anything is recorded.
        if (mPlayerEnv == null) return false;
        int mode = VideoPlayerDataUtils.getPlayerDataStatus(mPlayerEnv);
        // player mode 3 is not retried
        if (mode == 3) return false;

        if (mPlayerEnv.getPlayerData() != null && mPlayerEnv.getPlayerData().getErrorInfo() != null) {
            PlayerLogReporter.log("mediaCore error code == " + mPlayerEnv.getPlayerData().getErrorInfo().getType());
        }

        if (isRequesting) {
            PlayerLogReporter.log("isRequesting don 't retry return");
            return false;
        }

        if (!NetworkStatus.isNetworkConnected()) {
            PlayerLogReporter.log("NetWork Disconnection don't retry return");
            return false;
        }
        String errorCode = "";
        String originErrorCode = "";
        ItemInfo3 mediaCoreErrorInfo = mPlayerEnv.getPlayerData().getErrorInfo();
        if (mediaCoreErrorInfo != null) {
            // The error type number is sent as a string, and the error name is sent as the inner
            // code.
            errorCode = mediaCoreErrorInfo.getType() + "";
            originErrorCode = mPlayerEnv.getPlayerData().getErrorInfo().getName();
        }
        // Every error that passes the checks is recorded before deciding between the queued list
        // and a new request.
        mLiveErrorRetryStatHelper.onError(errorCode, originErrorCode);
        if (mPlayerEnv != null && mPlayerEnv.getPlayerCallBack() != null) {
            mPlayerEnv.getPlayerCallBack().dispatchHideDefinitionTips();
        }
        // Once a response has arrived, later errors use the remaining list; when it is empty the
        // error is not retried.
        if (isErrorRetrying) {
            return handleErrorRetrying();
        }
        // Returns true as soon as the request is sent; the outcome is handled later in the RPC
        // callbacks.
        handleErrorRetry(errorCode, originErrorCode);
        return true;
    }

    /**
     * native error retry
     */
    private void nativeRetry() {

        PlayerLogReporter.log("nativeRetry");
        // The native retry type is reported before the source is checked, so it is sent even when
        // this ends in onRetryError.
        notifyCoreErrorInterrupted(RETRY_TYPE_NATIVE);
        if (mPlayerEnv == null || mPlayerEnv.getMediaSource_2() == null) return;
        VideoSource mediaSource = mPlayerEnv.getMediaSource_2();
        String url = mediaSource.getUrl();
        // for an rts url, fall back to the hls source of the same definition
        if (url.startsWith(RTS_HEADER)) {
            // Prefers the hls definition with the same code as the failing rts URL, then the
            // lowest-code hls definition. If neither exists, execution falls through to
            // onRetryError.
            Definition hlsItem = findHlsDefinition(url);
            if (hlsItem != null) {
                PlayerLogReporter.log("nativeRetry find the same hls -- " + hlsItem.getKey());
                nativeRetryPlay(mediaSource, hlsItem);
                return;
            } else {
                PlayerLogReporter.log("nativeRetry can not find the same hls");
                // find the lowest hls source
                Definition lowestHlsItem = findLowestHlsDefinition();
                if (lowestHlsItem != null) {
                    PlayerLogReporter.log("nativeRetry find the lowest hls -- " + lowestHlsItem.getKey());
                    nativeRetryPlay(mediaSource, lowestHlsItem);
                    return;
                } else {
                    PlayerLogReporter.log("nativeRetry can not find the lowest hls show error");
                }
            }
        }
        onRetryError();
    }

    /**
     * start native retry play
     * #params mediaSource the VideoSource playing.
     * #params targetItem the definition to retry with.
     */
    private void nativeRetryPlay(@NonNull VideoSource mediaSource, @NonNull Definition targetItem) {
        // The new URL is set on the source before stop/start so that the restarted player uses it.
        mediaSource.setPlayUrl(targetItem.getKey());
        if (mPlayer != null) {
            if (mPlayerEnv != null && mPlayerEnv.getPlayerCallBack() != null) {
                mPlayerEnv.getPlayerCallBack().dispatchPreErrorRetryStop();
            }
            mPlayer.stop();
            // Only a PendingFieldsItem definition updates the source's pending-values option;
            // other definitions leave it unchanged.
            if (targetItem instanceof PendingFieldsItem) {
                boolean hasHevcValues = ((PendingFieldsItem) targetItem).hasPendingValues();
                mPlayerEnv.getMediaSource_2().getOptions().setPendingValues(hasHevcValues);
            }

            // A positive start time on the definition is used as the retry count, and a positive
            // end time as the timeout. Otherwise the live defaults from VideoConfig are applied to
            // both the source and the player.
            if (targetItem.getStartTime() > 0) {
                mediaSource.setRetryCount(targetItem.getStartTime());
                mPlayer.retryConfig(targetItem.getStartTime());
            } else {
                mediaSource.setRetryCount(VideoConfig.getLiveNetworkRetryCount());
                mPlayer.retryConfig(VideoConfig.getLiveNetworkRetryCount());
            }

            if (targetItem.getEndTime() > 0) {
                mediaSource.setTimeout(targetItem.getEndTime());
                mPlayer.timeOutConfig(targetItem.getEndTime());
            } else {
                mediaSource.setTimeout(VideoConfig.getLiveTimeoutMillis());
                mPlayer.timeOutConfig(VideoConfig.getLiveTimeoutMillis());
            }
            PlayerLogReporter.log("nativeRetry play agua meidaCore config ");
            mPlayer.start();

            // record the retry in the statistics
            mLiveErrorRetryStatHelper.incrementRetryCount();
            mLiveErrorRetryStatHelper.setSourceType(RETRY_TYPE_NATIVE);
        }
    }

    /**
     * report the core error code together with the retry type
     */
    private void notifyCoreErrorInterrupted(int retryType) {
        // Nothing is dispatched unless the callback, player data and error info are all present.
        if (mPlayerEnv != null
                && mPlayerEnv.getPlayerCallBack() != null
                && mPlayerEnv.getPlayerData() != null
                && mPlayerEnv.getPlayerData().getErrorInfo() != null) {
            mPlayerEnv.getPlayerCallBack().dispatchCoreErrorInterrupted(mPlayerEnv.getPlayerData().getErrorInfo().getType(), retryType);
        }
    }

    /**
     * play the first url
     */
    private void playDemotionListFirst(@NonNull List<PlayerControlEntity> mDemotionList) {
        // remove(0) uses the head, so each later error moves one URL further. Example: three URLs,
        // where the response plays the first and two errors play the second and third; a fourth
        // error finds the list empty.
        if (mDemotionList.size() > 0) {
            PlayerControlEntity playerControl = mDemotionList.remove(0);
            if (mPlayerEnv != null && mPlayerEnv.getMediaSource_2() != null && playerControl != null) {
                VideoSource mediaSource = mPlayerEnv.getMediaSource_2();
                mediaSource.setPlayUrl(playerControl.authUrl);
                // Only positive timeout and retry values from the response override the values
                // already on the source.
                if (playerControl.connTimeout > 0) {
                    mediaSource.setTimeout(playerControl.connTimeout);
                }
                if (playerControl.connRetryTime > 0) {
                    mediaSource.setRetryCount(playerControl.connRetryTime);
                }
                // URLs from the play-control response always play with pending values switched
                // off.
                mediaSource.getOptions().setPendingValues(false);
                PlayerLogReporter.log("retry start url =  "+playerControl.authUrl+" - timeout = "+playerControl.connTimeout+" - retryCount = "+playerControl.connRetryTime);
                if (mPlayer != null) {
                    if (mPlayerEnv.getPlayerCallBack() != null) {
                        mPlayerEnv.getPlayerCallBack().dispatchPreErrorRetryStop();
                    }
                    mPlayer.stop();
                    mPlayer.start();
                    // record the retry in the statistics
                    mLiveErrorRetryStatHelper.setSourceType(RETRY_TYPE_NET);
                    mLiveErrorRetryStatHelper.incrementRetryCount();
                }
            }
        } else {
            // An empty list ends the retry statistics without touching the player.
            mLiveErrorRetryStatHelper.onRetryEnd();
        }
    }

    /**
     * Ends the retry cycle, so the next error that passes the checks sends a fresh play-control
     * request.
     */
    private void reset() {
        isErrorRetrying = false;
        isRequesting = false;
        PlayerLogReporter.log("reset demotionList clear");
        mDemotionList.clear();
    }

    @Override
    public boolean interrupted(int event) {
        // Event 4 runs the error handling. Event 0 passes the current URL, room id and portrait or
        // normal live business to the stat helper. Event 6 clears both the statistics and the
        // retry state.
        switch (event) {
            case 4:
                return handlePlayerError();
            case 0:
                if (mPlayerEnv != null && mPlayerEnv.getMediaSource_2() != null) {
                    mLiveErrorRetryStatHelper.onUrlChanged(mPlayerEnv.getMediaSource_2().getUrl(), (String)mPlayerEnv.getMediaSource_2().getExtras2().get("roomIdKey"),
                            mPlayerEnv.getMediaSource_2().getBizType() == VideoSource.BizType.BIZ_TYPE_PORTRAIT_LIVE ?
                                    LiveErrorRetryStatHelper.PlayerBusiness.PortraitLiveRoom: LiveErrorRetryStatHelper.PlayerBusiness.LiveRoom);
                }
                break;
            case 6:
                PlayerLogReporter.log("set MediaSource reset");
                mLiveErrorRetryStatHelper.resetState();
                reset();
                break;
            default:
                break;
        }
        // Every event other than 4 returns false.
        return false;
    }

    @Override
    public void notifyStateChanged(Class<? extends IState> stateType, IState oldState, IState newState) {
        // Reaching Playing or Error closes the current retry cycle, so a later failure starts from
        // a new request.
        if (newState == PlayerStateData.PlayStatus.Playing || newState == PlayerStateData.PlayStatus.Error) {
            reset();
        }
        if (newState == PlayerStateData.PlayStatus.Prepare) {
            // On Prepare the player's IP property, or "" without a player, is passed to the
            // statistics.
            mLiveErrorRetryStatHelper.onPrepared(mPlayer != null ? mPlayer.getPropertyKey(MediaPropertyKey.IP) : "");
        }
    }

    /**
     * Ends the statistics, closes any open Loading state (or Seeking if not loading) and then sets
     * Error. Because Error is a PlayStatus this class listens to, it also triggers reset through
     * notifyStateChanged while registered.
     */
    public void onRetryError() {

        mLiveErrorRetryStatHelper.onRetryEnd();
        if (PlayerStateUtil2.hasState(mPlayerEnv, PlayerStateData.PlayExtendStatus.Loading)) {
            PlayerStateUtil2.updateState(mPlayerEnv, PlayerStateData.PlayExtendStatus.LoadingEnd);
        } else if (PlayerStateUtil2.hasState(mPlayerEnv, PlayerStateData.PlayExtendStatus.Seeking)) {
            PlayerStateUtil2.updateState(mPlayerEnv, PlayerStateData.PlayExtendStatus.SeekEnd);
        }
        PlayerStateUtil2.updateState(mPlayerEnv, PlayerStateData.PlayStatus.Error);
    }

    /**
     * Each listener is added only when its environment part is present; unRegister removes the
     * same two.
     */
    public void register() {
        if (mPlayerEnv != null && mPlayerEnv.getPlayerCallBack() != null) {
            mPlayerEnv.getPlayerCallBack().addListener(PlayerCallBack.SwitchVideoLineListener.class, mSwitchVideoLineListener);
        }
        if (mPlayerEnv != null && mPlayerEnv.getStateManager() != null) {
            mPlayerEnv.getStateManager().registerListener(PlayerStateData.PlayStatus.class, this);
        }
    }

    @Override
    public void release() {
        // Set before the listeners are removed so that a play-control callback still in flight
        // returns without acting.
        mReleased = true;
        unRegister();
        super.release();
    }

    public void unRegister() {
        if (mPlayerEnv != null && mPlayerEnv.getPlayerCallBack() != null)
            mPlayerEnv.getPlayerCallBack().removeListener(PlayerCallBack.SwitchVideoLineListener.class,
                    mSwitchVideoLineListener);
        if (mPlayerEnv != null && mPlayerEnv.getStateManager() != null) {
            mPlayerEnv.getStateManager().unRegisterListener(PlayerStateData.PlayStatus.class, this);
        }

    }
}
