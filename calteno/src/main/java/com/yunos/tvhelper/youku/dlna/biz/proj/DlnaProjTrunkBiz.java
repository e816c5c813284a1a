/*
 * Drives one DLNA cast session: it starts the cast, sends play, pause, seek and volume commands,
 * and polls the renderer for state, position, volume, media info and player info, pushing each
 * result into DlnaProjMgr. Polling runs through MyHandler: every query method posts its own
 * message again after issuing its async request, so one call keeps that poll cycling until
 * release() removes all messages. User commands cancel the in-flight callback of the matching
 * query and restart its timer, so an older reply does not overwrite the value the command just
 * set. Callbacks are registered with callbackScope, which release() clears.
 */
package com.yunos.tvhelper.youku.dlna.biz.proj;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renretra.lib.dlnaopenplatform.DopComDef.BaseDopReq;
import com.renretra.lib.dlnaopenplatform.biz.DopGetPlayerInfoReq;
import com.renretra.lib.dlnaopenplatform.biz.DopGetPlayerInfoResp;
import com.youku.multiscreen.DlnaOpenPlatform;
import com.youku.multiscreen.MultiScreen;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;
import com.yunos.tvhelper.youku.dlna.biz.DlnaDef;
import com.yunos.tvhelper.youku.dlna.biz.DlnaDef.IDopReqListener;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_action;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_currentPosition;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_getVolume;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_mediaInfo;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_transportState;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils2;
import unnamed.DlnaCbTracker;
import unnamed.DlnaMetadataBuilder;
import unnamed.DlnaPlayerHelper;
import unnamed.StringUtils5;
import unnamed.DebugAsserts;
import unnamed.TraceLog2;

public class DlnaProjTrunkBiz {

    /**
     * Error codes from each startAsync attempt, in order; it grows across retries, is cleared only
     * by release(), and its size sets the retry count.
     */
    public List<String> reqResults = new ArrayList<String>();
    public DlnaPublic.DlnaProjReq projReq;

    public MyHandler handler = new MyHandler(this);
    /**
     * Passed to every callback this class creates; release() clears it.
     */
    public DlnaCbTracker callbackScope;

    public DlnaProjTrunkBiz() {
        TraceLog2.info(getTag(), "hit");
        this.projReq = DlnaApiBu.getInstance().proj().req();
        this.callbackScope = new DlnaCbTracker();
    }

    /**
     * Removes every pending poll and retry message first, so no handler message runs against the
     * projReq that is nulled at the end.
     */
    public void release() {
        TraceLog2.info(getTag(), "hit");
        handler.cancelAll();
        reqResults.clear();
        if (null != callbackScope) {
            callbackScope.clearCallbacks();
            callbackScope = null;
        }

        projReq = null;
    }

    public void refreshStateAndProgress() {
        TraceLog2.info(getTag(), "hit");
        queryPlayerStat();
        queryPosition();
    }

    public void refreshAllInfo() {
        TraceLog2.info(getTag(), "hit");

        queryVolume();
        queryMediaInfo();
        queryPlayerInfo();
    }

    /**
     * Restarting the stat poll after the full interval, and cancelling the pending transport-state
     * reply, keeps a reply sent before the pause from replacing the PAUSED_PLAYBACK set below.
     */
    public void pausePlayback() {
        if (null != transportStateCb) {
            transportStateCb.cancel();
        }
        handler.cancelMessages(MyHandler.MethodType.UPDATE_PLAYER_STAT);
        handler.sendDelayed(MyHandler.MethodType.UPDATE_PLAYER_STAT, DlnaPlayerHelper.getStatPollInterval());

        MultiScreen.pauseAsync(null);

        // The stat is written at once only when the manager already holds a valid one; otherwise
        // the next poll supplies it.
        if (DlnaApiBu.getInstance().proj().isPlayerStatReady()) {
            DlnaProjMgr.get().setPlayerStat(DlnaPublic.DlnaPlayerStat.PAUSED_PLAYBACK);
        }

    }

    /**
     * Same order as pausePlayback, but it sends play and sets PLAYING.
     */
    public void startPlayback() {
        if (null != transportStateCb) {
            transportStateCb.cancel();
        }
        handler.cancelMessages(MyHandler.MethodType.UPDATE_PLAYER_STAT);
        handler.sendDelayed(MyHandler.MethodType.UPDATE_PLAYER_STAT, DlnaPlayerHelper.getStatPollInterval());

        MultiScreen.playAsync(null);

        if (DlnaApiBu.getInstance().proj().isPlayerStatReady()) {
            DlnaProjMgr.get().setPlayerStat(DlnaPublic.DlnaPlayerStat.PLAYING);
        }
    }

    /**
     * Cancels the pending position reply and delays the next progress poll a full interval, so the
     * seek target shown at once is not replaced by a stale position.
     */
    public void seekTo(int progress) {
        if (null != positionCb) {
            positionCb.cancel();
        }
        handler.cancelMessages(MyHandler.MethodType.UPDATE_PLAYER_PROG);
        handler.sendDelayed(MyHandler.MethodType.UPDATE_PLAYER_PROG, DlnaPlayerHelper.getProgressPollInterval());

        MultiScreen.seekAsync(progress, null);

        if (DlnaProjMgr.get().isPlayerProgReady()) {
            DlnaProjMgr.get().setPlayerProgress(progress);
        }
    }

    /**
     * Unlike seek and play state, the new volume is stored without a readiness check, and the next
     * volume poll waits the cast delay.
     */
    public void setVolume(int volume) {
        if (null != volumeCb) {
            volumeCb.cancel();
        }
        handler.cancelMessages(MyHandler.MethodType.UPDATE_PLAYER_VOLUME);
        handler.sendDelayed(MyHandler.MethodType.UPDATE_PLAYER_VOLUME, DlnaPlayerHelper.getCastDelay());

        MultiScreen.setVolumeAsync(volume, null);
        DlnaProjMgr.get().setPlayerVolume(volume);
    }

    public void startCast() {

        // In tracking mode no start request is sent: the device is made the current client, and a
        // TRACKING message with no delay reports start code 0 through handleMessage.
        if (this.projReq.isTracking()) {
            TraceLog2.info(getTag(), "will tracking");
            MultiScreen.setCurrentClient(this.projReq.mDev.getDeviceUuid());
            handler.sendDelayed(MyHandler.MethodType.TRACKING, 0);
            return;
        }

        String metadata;

        // Caller-supplied metadata wins; otherwise built metadata is used.
        if (StringUtils5.isValidStr(projReq.mMetadata)) {
            metadata = projReq.mMetadata;
        } else {
            metadata = DlnaMetadataBuilder.getInstance().buildMetadataXml();
        }

        MultiScreen.startAsync(projReq.mDev, projReq.mUrl, metadata, 0, 0, new DlnaCb_action(callbackScope) {
            @Override
            public void onSuccess() {
                handleResult(0);
            }

            @Override
            public void new_failure(int errorCode) {
                handleResult(errorCode);
            }

            // Success and failure both end here. A failure retries while earlier attempts number
            // fewer than the retry count: with a count of 2, failures leave sizes 1 and 2 (0<2,
            // 1<2, retry), and the third leaves size 3 (2<2, stop). Success also calls
            // onStartError, with code 0.
            public void handleResult(int errorCode) {
                reqResults.add(String.valueOf(errorCode));
                boolean retry;

                if (0 == errorCode) {
                    TraceLog2.info(getTag(), "req succ");
                    retry = false;
                } else {
                    retry = reqResults.size() - 1 < DlnaPlayerHelper.getRetryCount();
                    TraceLog2.info(getTag(), "err: " + errorCode + ", req cnt: " + reqResults.size() + ", will retry: " + retry);
                }

                if (retry) {
                    // The retry posts REQ_RETRY, which calls startCast again after the reconnect
                    // delay.
                    handler.sendDelayed(DlnaProjTrunkBiz.MyHandler.MethodType.REQ_RETRY, DlnaPlayerHelper.getReconnectDelay());
                } else {
                    // The joined history records every attempt, e.g. "7 7 0" for two failures
                    // followed by a success.
                    DlnaProjMgr.get().onStartError(errorCode, TextUtils.join(" ", reqResults));
                }
            }
        }.run());
    }

    public void stopCast() {
        MultiScreen.stopAsync(null);
    }

    public final String getTag() {
        return TraceLog2.identityHex(this);
    }

    /**
     * Message ids are enum ordinals, so reordering MethodType changes the id each pending message
     * maps to.
     */
    public static class MyHandler extends Handler {

        public DlnaProjTrunkBiz biz;

        public MyHandler(DlnaProjTrunkBiz biz) {
            DebugAsserts.assertTrue(null != biz);
            this.biz = biz;
        }

        public enum MethodType {
            TRACKING,
            REQ_RETRY,
            UPDATE_PLAYER_STAT,
            UPDATE_PLAYER_PROG,
            UPDATE_PLAYER_VOLUME,
            UPDATE_PLAYER_MEDIAINFO,
            UPDATE_DOP_PLAYER_INFO
        }

        /**
         * The varargs array goes into Message.obj; handleMessage does not read it.
         */
        public void sendDelayed(MethodType methodType, int delay, Object... args) {
            sendMessageDelayed(obtainMessage(methodType.ordinal(), args), delay);
        }

        public void cancelMessages(MethodType methodType) {
            removeMessages(methodType.ordinal());
        }

        /**
         * Removes every message type by ordinal, leaving the queue empty for this handler.
         */
        public void cancelAll() {
            for (MethodType type : MethodType.values()) {
                removeMessages(type.ordinal());
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message id is turned back into its enum by index, matching sendDelayed.
            MethodType methodType = MethodType.values()[msg.what];

            if (MethodType.TRACKING == methodType) {
                // Start succeeds at once with code 0 and history "0" when an existing session is
                // tracked.
                DlnaProjMgr.get().onStartError(0, "0");
            } else if (MethodType.REQ_RETRY == methodType) {
                biz.startCast();
            } else if (MethodType.UPDATE_PLAYER_STAT == methodType) {
                biz.queryPlayerStat();
            } else if (MethodType.UPDATE_PLAYER_PROG == methodType) {
                biz.queryPosition();
            } else if (MethodType.UPDATE_PLAYER_VOLUME == methodType) {
                biz.queryVolume();
            } else if (MethodType.UPDATE_PLAYER_MEDIAINFO == methodType) {
                biz.queryMediaInfo();
            } else if (MethodType.UPDATE_DOP_PLAYER_INFO == methodType) {
                biz.queryPlayerInfo();
            }

        }
    }

    /**
     * Applies the renderer's play-speed support and speed to the manager; returns early when the
     * session was released before the reply came.
     */
    public IDopReqListener<DopGetPlayerInfoResp> playerInfoListener = new IDopReqListener<DopGetPlayerInfoResp>() {
        @Override
        public void onDopReqSucc(BaseDopReq req, @NonNull DopGetPlayerInfoResp resp) {
            TraceLog2.info(getTag(), "player info, dop succ");
            if (null == projReq) {
                return;
            }
            // Devices whose model description contains this marker are treated as supporting play
            // speed whatever they report.
            if (projReq.mDev.getModelDescription().contains("RENRETRA_DONGLE")) {
                resp.mSupportPlayspeed=true;
            }
            DlnaProjMgr.get().setPlayerPlaySpeed(resp.mSupportPlayspeed, resp.mSpeed);
        }

        @Override
        public void onDopReqFailed(BaseDopReq req, DlnaDef.DopReqErrCode errCode) {
            TraceLog2.warn(getTag(), "player info, dop failed: " + errCode);
        }
    };

    /**
     * The next player-info query is scheduled only when commitReq returns true, so a rejected
     * request stops this poll cycle.
     */
    public final void queryPlayerInfo() {
        boolean succ = DlnaOpenPlatform.getInst().commitReq(projReq.mDev, new DopGetPlayerInfoReq(),
                DopGetPlayerInfoResp.class, playerInfoListener);
        if (succ) {
            handler.sendDelayed(MyHandler.MethodType.UPDATE_DOP_PLAYER_INFO, DlnaPlayerHelper.getHeartbeatInterval());
        }
    }

    /**
     * Each of uri, metadata and duration is stored only when usable; a null uri, empty metadata or
     * non-positive duration keeps the previous value.
     */
    public final void queryMediaInfo() {
        MultiScreen.getMediaInfoAsync(new DlnaCb_mediaInfo(callbackScope) {
            @Override
            public void onMediaInfo(String uri, String metadata, long duration) {
                if (null != uri) {
                    DlnaProjMgr.get().setPlayerUri(uri);
                } else {
                    TraceLog2.info(getTag(), "empty uri");
                }

                if (CommonUtils2.isNotEmpty(metadata)) {
                    DlnaProjMgr.get().setPlayerMetadata(metadata);
                } else {
                    TraceLog2.info(getTag(), "empty metadata");
                }

                if (duration > 0) {
                    DlnaProjMgr.get().setPlayerDuration(duration);
                } else {
                    TraceLog2.info(getTag(), "invalid duration");
                }
            }

            @Override
            public void new_failure(int errorCode) {
            }
        }.run());
        // Rescheduled whether or not the request succeeds.
        handler.sendDelayed(MyHandler.MethodType.UPDATE_PLAYER_MEDIAINFO, DlnaPlayerHelper.getStatusInterval());
    }

    /**
     * Kept so seekTo can cancel the outstanding position request.
     */
    public DlnaCb_currentPosition positionCb;

    /**
     * Live streams are never polled for position, and the poll cycle is not rescheduled for them.
     */
    public final void queryPosition() {
        if (!projReq.mMode.mIsLive) {
            positionCb = new DlnaCb_currentPosition(callbackScope) {
                @Override
                public void onPosition(long posSec) {
                    // Zero or negative positions are ignored; larger ones are capped at the
                    // request duration, e.g. 125 with duration 120 is stored as 120, then narrowed
                    // to int.
                    if (posSec <= 0) {
                        TraceLog2.info(getTag(), "skip progress: " + posSec);
                    } else {
                        if (posSec > projReq.mDuration) {
                            posSec = projReq.mDuration;
                        }

                        DlnaProjMgr.get().setPlayerProgress((int) posSec);
                    }
                }

                @Override
                public void new_failure(int i) {
                }
            };
            MultiScreen.getCurrentPositionAsync(positionCb.run());

            handler.sendDelayed(MyHandler.MethodType.UPDATE_PLAYER_PROG, DlnaPlayerHelper.getProgressPollInterval());
        }
    }

    /**
     * Kept so startPlayback and pausePlayback can cancel the outstanding state request.
     */
    public DlnaCb_transportState transportStateCb;

    public final void queryPlayerStat() {
        transportStateCb = new DlnaCb_transportState(callbackScope) {
            @Override
            public void new_success(String s) {
                applyPlayerState(s);
            }

            @Override
            public void new_failure(int errorCode) {
                // A failed query reports NONE, so the manager's state resets instead of keeping
                // its last value.
                applyPlayerState(DlnaPublic.DlnaPlayerStat.NONE.name());
            }

            public final void applyPlayerState(String s) {
                // safeValueOf turns the renderer's transport-state string into a DlnaPlayerStat.
                DlnaPublic.DlnaPlayerStat stat = DlnaPublic.DlnaPlayerStat.safeValueOf(s);

                // this manufacturer's TRANSITIONING state is reported as PLAYING
                if ((projReq.mDev.getManufacturer().equalsIgnoreCase("Corporation 2.0")) && DlnaPublic.DlnaPlayerStat.TRANSITIONING == stat) {
                    stat = DlnaPublic.DlnaPlayerStat.PLAYING;
                }

                DlnaProjMgr.get().setPlayerStat(stat);
            }
        };
        MultiScreen.getTransportStateAsync(transportStateCb.run());

        handler.sendDelayed(MyHandler.MethodType.UPDATE_PLAYER_STAT, DlnaPlayerHelper.getStatPollInterval());
    }

    /**
     * Kept so setVolume can cancel the outstanding volume request.
     */
    public DlnaCb_getVolume volumeCb;

    public final void queryVolume() {
        volumeCb = new DlnaCb_getVolume(callbackScope) {
            @Override
            public void onVolume(int volume) {
                // The raw renderer volume is passed through normalizeVolume before it is stored.
                volume = DlnaPublic.normalizeVolume(volume);
                DlnaProjMgr.get().setPlayerVolume(volume);
            }

            @Override
            public void new_failure(int errorCode) {
            }
        };
        MultiScreen.getVolumeAsync(volumeCb.run());

        // The volume poll repeats on the cast delay, the same delay setVolume uses.
        handler.sendDelayed(MyHandler.MethodType.UPDATE_PLAYER_VOLUME, DlnaPlayerHelper.getCastDelay());
    }
}
