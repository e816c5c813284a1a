/*
 * Runs one screen-projection session at a time and turns player reports into session state and
 * listener events. A session moves from IDLE to STARTING in start(), where a pre-stage object runs
 * first; when it succeeds, a trunk object starts the cast, and onStartError switches the session
 * to PLAYING. While PLAYING, the trunk side feeds player attributes through the setPlayer methods,
 * which update a shared attribute map, readiness flags and delayed stop and kickout checks on the
 * handler. Every path back to IDLE goes through exit(), which saves the request as the previous
 * one, releases the helpers, clears per-session state and notifies listeners when a reason is
 * given.
 */
package com.yunos.tvhelper.youku.dlna.biz.proj;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.renretra.lib.dlnaopenplatform.DopComDef;
import com.renretra.lib.dlnaopenplatform.biz.DopDanmakuToggleReq;
import com.renretra.lib.dlnaopenplatform.biz.DopDanmakuToggleResp;
import com.renretra.lib.dlnaopenplatform.biz.DopSetPlayerSpeedReq;
import com.renretra.lib.dlnaopenplatform.biz.DopSetPlayerSpeedResp;
import com.renretra.tv.lib.ali_tvsharelib.all.connex.ConnExDef;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AppStatObserver;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.youku.multiscreen.DlnaOpenPlatform;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayerAttr;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayerStat;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjExitReason;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjReq;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjStat;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjSuccMode;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjSuccReason;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.IDlnaProj;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.IDlnaProjListener;
import com.yunos.tvhelper.youku.dlna.biz.DlnaDef;
import com.yunos.tvhelper.youku.dlna.biz.util.ErrorCodeType;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Properties;

import unnamed.DrmKeyUtils;
import unnamed.MultiScreenSwitcher;
import unnamed.NetworkAvailabilityMonitor;
import unnamed.DlnaPlayerHelper;
import unnamed.ProjListenerMgr;
import unnamed.ProjStatsReporter;
import unnamed.StringUtils4;
import unnamed.TraceLog2;
import unnamed.UtPropReporter;

import static com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayerAttr.DURATION;
import static com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayerAttr.METADATA;
import static com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayerAttr.PLAYSPEED;
import static com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayerAttr.PROGRESS;
import static com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayerAttr.STAT;
import static com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayerAttr.URI;
import static com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayerAttr.VOLUME;
import static com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayerStat.NONE;
import static com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayerStat.STOPPED;
import static com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjExitReason.NOT_SUPPORT_HTTPS;
import static com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjExitReason.PLAYER_COMPLETE;
import static com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjExitReason.PLAYER_KICKOUT;
import static com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjExitReason.PLAYER_TERMINATE;
import static com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjExitReason.PRE_BIZ_FAILED;
import static com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjStat.IDLE;
import static com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjStat.PLAYING;
import static com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjStat.STARTING;
import static unnamed.CommonUtils2.isNotEmpty;
import static unnamed.DebugAsserts.assertTrue;
import static unnamed.PropertiesUtils.putPairs;
import static unnamed.TraceLog2.getCallerTag;

/**
 * 投屏核心功能实现类
 */
public class DlnaProjMgr implements IDlnaProj {
    /**
     * Single shared instance; it is set only by init() and cleared by destroy(), and get() asserts
     * that init() ran first.
     */
    public static DlnaProjMgr instance;

    public ProjListenerMgr listenerMgr;

    public ProjStatsReporter reporter;
    public DlnaProjPreBiz preBiz;
    public DlnaProjTrunkBiz trunkBiz;

    /**
     * Set the first time the player reports a stat whose mIsStatSucc is true; cleared on exit.
     * Together with playerProgReady it decides the success mode and whether a stop counts as
     * completion.
     */
    public boolean playerStatReady;
    /**
     * Set the first time a progress above zero is reported; a progress of 0 never sets it.
     */
    public boolean playerProgReady;
    /**
     * Becomes true once the player's reported URI matches the requested URL. Only after that does
     * a mismatching URI start the kickout check.
     */
    public boolean hasExpectedUri;
    public boolean isAppForeground;
    /**
     * Error code from the last onStartError, compared in handleKnownError once success is
     * reported; reset to 0 on exit.
     */
    public int lastErrCode = 0;
    /**
     * Request of the running session; null while IDLE, so any method that reads it must first
     * check projStat.
     */
    public DlnaProjReq projReq;
    /**
     * Request of the session that last exited, kept so preReq() can return it after projReq is
     * cleared.
     */
    public DlnaProjReq lastReq;
    public DlnaProjStat projStat = DlnaProjStat.IDLE;

    /**
     * Latest value of each player attribute reported in this session; a missing key means "not
     * reported yet", and the getters then return defaults.
     */
    public HashMap<DlnaPlayerAttr, Object> playerAttrs = new HashMap<>();

    /**
     * Created when the manager is constructed, so it binds to that thread's Looper, and delayed
     * checks run on that thread.
     */
    public MyHandler handler = new MyHandler(this);

    /**
     * Posts the delayed player checks, using the enum ordinal as the message code so that each
     * kind can be tested for and cancelled on its own.
     */
    public static class MyHandler extends Handler {
        public DlnaProjMgr mgr;

        public enum MethodType {
            CHECK_PLAYER_STOP,
            CHECK_PLAYER_KICKOUT,
        }

        public MyHandler(DlnaProjMgr mgr) {
            assertTrue(null != mgr);
            this.mgr = mgr;
        }

        public void cancel(MethodType type) {
            removeMessages(type.ordinal());
        }

        /**
         * The args array is attached as the message object, but handleMessage does not read it.
         */
        public void sendDelayed(MethodType type, int delay, Object... args) {
            sendMessageDelayed(obtainMessage(type.ordinal(), args), delay);
        }

        public boolean hasPending(MethodType type) {
            return hasMessages(type.ordinal());
        }

        public void cancelAll() {
            for (MethodType type : MethodType.values()) {
                removeMessages(type.ordinal());
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Indexes values() by msg.what, so only messages posted through sendDelayed, whose
            // what is an ordinal, may reach this handler.
            MethodType type = MethodType.values()[msg.what];
            if (MethodType.CHECK_PLAYER_STOP == type) {
                StringUtils4.ignore("CHECK_PLAYER_STOP");
                DlnaProjMgr.checkPlayerStop(mgr);
            } else if (MethodType.CHECK_PLAYER_KICKOUT == type) {
                StringUtils4.ignore("CHECK_PLAYER_KICKOUT");
                DlnaProjMgr.checkPlayerKickout(mgr);
            }
        }
    }

    /**
     * A lost connection ends any running session with reason NO_WIFI; a regained connection does
     * nothing.
     */
    public ConnExDef.IConnExListener connExListener = new ConnExDef.IConnExListener() {
        @Override
        public void onConnExAvailable(ConnectivityMgr.ConnectivityType type, boolean isFirst) {
        }

        @Override
        public void onConnExUnavailable() {
            exit(DlnaProjExitReason.NO_WIFI);
        }
    };

    /**
     * Playback-speed and danmaku requests are fire-and-forget: their replies are only logged and
     * do not change session state.
     */
    public DlnaDef.IDopReqListener<DopSetPlayerSpeedResp> playSpeedListener = new DlnaDef.IDopReqListener<DopSetPlayerSpeedResp>() {
        @Override
        public void onDopReqSucc(DopComDef.BaseDopReq req, @NonNull DopSetPlayerSpeedResp resp) {
            TraceLog2.info(tag(), "playspeed dop succ: " + resp);
        }

        @Override
        public void onDopReqFailed(DopComDef.BaseDopReq req, DlnaDef.DopReqErrCode err) {
            TraceLog2.warn(tag(), "playspeed dop failed: " + err);
        }
    };

    public DlnaDef.IDopReqListener<DopDanmakuToggleResp> danmakuListener = new DlnaDef.IDopReqListener<DopDanmakuToggleResp>() {
        @Override
        public void onDopReqSucc(DopComDef.BaseDopReq req, @NonNull DopDanmakuToggleResp resp) {
            TraceLog2.info(tag(), "danmaku dop succ: " + resp);
        }

        @Override
        public void onDopReqFailed(DopComDef.BaseDopReq req, DlnaDef.DopReqErrCode err) {
            TraceLog2.warn(tag(), "danmaku dop failed: " + err);
        }
    };

    public static void init() {
        assertTrue(null == instance);

        instance = new DlnaProjMgr();
    }

    /**
     * Clears the static field before releasing, so get() cannot return an instance that is being
     * torn down.
     */
    public static void destroy() {
        DlnaProjMgr toDestroy = instance;
        if (null == toDestroy) {
            return;
        }

        instance = null;
        toDestroy.release();
    }

    public static DlnaProjMgr get() {
        assertTrue(null != instance);

        return instance;
    }

    /**
     * Private so that init() is the only way to create the manager; it registers for network
     * changes at once, so a lost connection can end a session from the start.
     */
    private DlnaProjMgr() {
        TraceLog2.info(tag(), "hit");

        this.listenerMgr = new ProjListenerMgr();

        NetworkAvailabilityMonitor.getInstance().addListener(connExListener);
    }

    public final void release() {
        TraceLog2.info(tag(), "hit");

        // exit(null) ends any session without reporting or notifying a reason; the simulated
        // unavailable call that follows then finds IDLE and returns at once.
        exit(null);
        connExListener.onConnExUnavailable();
        NetworkAvailabilityMonitor.getInstance().removeListener(connExListener);

        if (null != listenerMgr) {
            listenerMgr.release();
            listenerMgr = null;
        }
    }

    @Override
    public void addUtPropIf(Properties utProp) {
        if (DlnaProjStat.IDLE == projStat) {
            return;
        }

        projReq.mDev.toUtProp(utProp, "dev_info");
        putPairs(utProp
                , "projreq_url", projReq.mUrl
                , "projreq_mode", projReq.mMode.name()
                , "projreq_scene", projReq.mScene.name()
                , "projreq_title", projReq.mTitle
                , "projreq_vid", projReq.mVid
                , "projreq_showtitle", projReq.mShowTitle
                , "projreq_showid", projReq.mShowId
                , "projreq_duration", String.valueOf(projReq.mDuration)
                , "projreq_startpos", String.valueOf(projReq.mStartPos)
                , "projreq_stoppos", String.valueOf(projReq.mStopPos)
                , "projreq_definition", projReq.mDefinition
                , "projreq_definition_inner_def", projReq.mDefinitionInnerDef
                , "projreq_drmtype", String.valueOf(projReq.mDrmType)
                , "projreq_drmcopyrightkey", DrmKeyUtils.toUtStr(projReq.mDrmCopyrightKey)
                , "projreq_seq", String.valueOf(projReq.mReqSeq));

        putPairs(utProp
                , "proj_is_succ", String.valueOf(isPlayerStatReady() || isPlayerProgReady())
                , "proj_is_app_foreground", String.valueOf(isAppForeground)
                , "proj_online_dev_cnt", String.valueOf(DlnaApiBu.api().devs().devs().size()));

        putPairs(utProp
                , "projreq_runtime_isvalidtick", String.valueOf(projReq.runtime().checkTick()));
        // The full runtime object is serialized as JSON only when its tick check fails, so the
        // extra detail appears only for abnormal runs.
        if (!projReq.runtime().checkTick()) {
            putPairs(utProp, "projreq_runtime_info", JSON.toJSONString(projReq.runtime()));
        }

        UtPropReporter.getInstance().addDevInfo(projReq.mDev, utProp);
    }

    @Override
    public void registerListener(IDlnaProjListener listener) {
        listenerMgr.register(listener);
    }

    @Override
    public void unregisterListenerIf(IDlnaProjListener listener) {
        listenerMgr.unregister(listener);
    }

    @Override
    public DlnaProjStat stat() {
        return projStat;
    }

    @Override
    public void detach() {
        TraceLog2.info(tag(), "hit");

        exit(DlnaProjExitReason.DETACH_REQ);
    }

    @Override
    public void start(DlnaProjReq req) {
        // 如果之前有就先退出
        exit(DlnaProjExitReason.NEW_REQ);

        // An invalid or null request leaves the manager IDLE, and listeners hear only the exit of
        // the previous session, if there was one.
        if (null == req || !req.checkValid()) {
            TraceLog2.error(tag(), "invalid req");
            return;
        }

        req.setUsed();
        TraceLog2.info(tag(), "hit, proj req: " + req.toString());

        assertTrue(IDLE == projStat);
        projStat = DlnaProjStat.STARTING;
        isAppForeground = AppStatObserver.getInstance().isAppForeground();

        assertTrue(null == projReq);
        projReq = req;

        assertTrue(null == reporter);
        reporter = new ProjStatsReporter();
        // The reporter is created before the pre-stage starts, because onPreBizResult reports to
        // it.
        reporter.onPreReq();

        assertTrue(null == preBiz);
        preBiz = new DlnaProjPreBiz();
        preBiz.start();

        listenerMgr.notifyStart();
    }

    @Override
    public void pause() {
        TraceLog2.info(tag(), "hit");

        if (projStat != DlnaProjStat.PLAYING) {
            return;
        }

        trunkBiz.pausePlayback();
    }

    @Override
    public void play() {
        TraceLog2.info(tag(), "hit");

        if (projStat != DlnaProjStat.PLAYING) {
            return;
        }

        trunkBiz.startPlayback();
    }

    @Override
    public void seek(int prog) {
        TraceLog2.info(tag(), "hit, prog: " + prog);

        if (projStat != DlnaProjStat.PLAYING) {
            return;
        }

        // Clamps the target so it stays at least the seek timeout before the requested duration.
        // For example, if mDuration is 100 and getSeekTimeout() returns 10, a seek to 95 becomes
        // 90.
        if (prog > projReq.mDuration - DlnaPlayerHelper.getSeekTimeout()) {
            prog = projReq.mDuration - DlnaPlayerHelper.getSeekTimeout();
            TraceLog2.info(tag(), "constrain prog to: " + prog);
        }

        // A negative target, whether asked for or produced by the clamp when the duration is
        // shorter than the timeout (duration 5, timeout 10 gives -5), sends no seek.
        if (prog < 0) {
            return;
        }

        trunkBiz.seekTo(prog);
    }

    @Override
    public void setVolume(int volumePercent) {
        TraceLog2.info(tag(), "hit, volume: " + volumePercent);

        if (projStat != DlnaProjStat.PLAYING) {
            return;
        }

        trunkBiz.setVolume(DlnaPublic.convertVolume(volumePercent));
    }

    @Override
    public void setPlaySpeed(int playSpeed) {
        TraceLog2.info(tag(), "hit, speed: " + playSpeed);

        if (projStat != DlnaProjStat.PLAYING) {
            return;
        }

        if (playSpeed <= 0) {
            return;
        }

        DopSetPlayerSpeedReq dopReq = new DopSetPlayerSpeedReq();
        dopReq.speed = playSpeed;
        DlnaOpenPlatform.getInst().commitReq(projReq.mDev, dopReq, DopSetPlayerSpeedResp.class, playSpeedListener);

        DlnaOpenPlatform.getInst().commitUtEvt("set_playspeed",
                putPairs(new Properties(), "playspeed", String.valueOf(playSpeed)));
    }

    @Override
    public void setDanmakuOn(boolean on) {
        TraceLog2.info(tag(), "hit, danmaku on: " + on);

        if (projStat != DlnaProjStat.PLAYING) {
            return;
        }

        // Danmaku is toggled only when the device's extended info reports a DANMAKU value above
        // zero.
        if (projReq.mDev.getExtInfo().DANMAKU <= 0) {
            return;
        }

        DopDanmakuToggleReq dopReq = new DopDanmakuToggleReq();
        dopReq.toggle = on;
        DlnaOpenPlatform.getInst().commitReq(projReq.mDev, dopReq, DopDanmakuToggleResp.class, danmakuListener);

        DlnaOpenPlatform.getInst().commitUtEvt("danmaku_toggle",
                putPairs(new Properties(), "toggle", String.valueOf(on)));
    }

    @Override
    public void stop() {
        TraceLog2.info(tag(), "hit");

        if (projStat != DlnaProjStat.IDLE) {
            if (null != trunkBiz) {
                trunkBiz.stopCast();
            }
        }

        exit(DlnaProjExitReason.STOP_REQ);
    }

    @Override
    @NonNull
    public DlnaProjReq req() {
        assertTrue(null != projReq);
        return projReq;
    }

    @Override
    @Nullable
    public DlnaProjReq preReq() {
        return lastReq;
    }

    @Override
    public boolean isPlayerAttrAvail(DlnaPlayerAttr attr) {
        return playerAttrs.containsKey(attr);
    }

    @Override
    public String getPlayerUri() {
        if (!isPlayerAttrAvail(URI)) {
            return "";
        }

        return (String) playerAttrs.get(URI);
    }

    @Override
    public int getPlayerProgress() {
        if (!isPlayerAttrAvail(PROGRESS)) {
            return 0;
        }

        return (int) playerAttrs.get(PROGRESS);
    }

    @Override
    public int getPlayerVolume() {
        if (!isPlayerAttrAvail(VOLUME)) {
            return 0;
        }

        return (int) playerAttrs.get(VOLUME);
    }

    @Override
    public long getPlayerDuration() {
        if (!isPlayerAttrAvail(DURATION)) {
            return 0;
        }

        return (long) playerAttrs.get(DURATION);
    }

    @Override
    public DlnaPlayerStat getPlayerStat() {
        if (!isPlayerAttrAvail(STAT)) {
            return DlnaPlayerStat.STOPPED;
        }

        return (DlnaPlayerStat) playerAttrs.get(STAT);
    }

    @Override
    public int getPlayerPlaySpeed() {
        if (!isPlayerAttrAvail(PLAYSPEED)) {
            return 0;
        }

        return (int) playerAttrs.get(PLAYSPEED);
    }

    @Override
    public String getPlayerMetadata() {
        if (!isPlayerAttrAvail(METADATA)) {
            return "";
        }

        return (String) playerAttrs.get(METADATA);
    }

    @Override
    public boolean isPlayerProgReady() {
        return playerProgReady;
    }

    @Override
    public boolean isPlayerStatReady() {
        return playerStatReady;
    }

    /**
     * Called when the pre-stage ends, with the state still STARTING. Success creates the trunk and
     * starts casting; failure ends the session with PRE_BIZ_FAILED.
     */
    public void onPreBizResult(boolean isSucc, String msg) {
        assertTrue(STARTING == projStat);

        TraceLog2.info(tag(), "result: " + isSucc + ", msg: " + msg);
        reporter.onPreResult(isSucc, msg);

        assertTrue(null != preBiz);
        // The pre-stage is cancelled and dropped before the branch, so exit() does not cancel it
        // again.
        preBiz.cancelTasks();
        preBiz = null;

        if (isSucc) {
            reporter.onReq();

            assertTrue(null == trunkBiz);
            trunkBiz = new DlnaProjTrunkBiz();
            trunkBiz.startCast();
        } else {
            exit(DlnaProjExitReason.PRE_BIZ_FAILED);
        }
    }

    /**
     * Reports the start response from the device. It switches the session to PLAYING whatever
     * errCode is, refreshes player state and progress, and keeps errCode for handleKnownError.
     */
    public void onStartError(int errCode, String retryErrCodes) {
        assertTrue(STARTING == projStat);
        assertTrue(isNotEmpty(retryErrCodes));

        TraceLog2.info(tag(), "error: " + errCode
                + ", retry err codes: " + retryErrCodes
                + ", caller: " + getCallerTag());

        reporter.onReqResp(errCode, retryErrCodes);

        // projStat must be PLAYING before the refresh, because the setPlayer methods that report
        // back assert PLAYING.
        DlnaProjStat stat = projStat = DlnaProjStat.PLAYING;
        trunkBiz.refreshStateAndProgress();

        lastErrCode = errCode;

        listenerMgr.notifyError(errCode);

        // 通知后若仍在投屏中，跟踪模式直接视为播放中
        if (stat == projStat && projReq.isTracking()) {
            setPlayerStat(DlnaPlayerStat.PLAYING);
        }
    }

    /**
     * Records the URI the player reports and watches for another sender taking over the player.
     * Both URLs are URL-decoded with UTF-8 and compared ignoring case; a decode failure leaves
     * them treated as unequal.
     */
    public void setPlayerUri(String uri) {
        assertTrue(PLAYING == projStat);

        TraceLog2.debug(tag(), "player uri: " + uri + ", caller: " + getCallerTag());

        boolean bIsUrlEqual = false;
        try {
            bIsUrlEqual = URLDecoder.decode(projReq.mUrl, "UTF-8")
                    .equalsIgnoreCase(URLDecoder.decode(uri, "UTF-8"));

            StringUtils4.ignore("\nmReq.mUrl: " + projReq.mUrl + "\n" +
                    "    uri:" + uri);
            StringUtils4.ignore("--bIsUrlEqual: " + bIsUrlEqual);
        } catch (UnsupportedEncodingException e) {
            TraceLog2.warn(tag(), "url decode failed: " + e.toString());
        } catch (IllegalArgumentException e) {
            TraceLog2.warn(tag(), "url decode failed: " + e.toString());
        }

        if (hasExpectedUri) {
            if (!bIsUrlEqual) {
                TraceLog2.warn(tag(), "unexpected uri, maybe kickout");
                // The first mismatch after the expected URI was seen schedules one kickout check
                // after the projection timeout; later mismatches do not restart it, and a matching
                // URI before it fires cancels it.
                if (!handler.hasPending(MyHandler.MethodType.CHECK_PLAYER_KICKOUT)) {
                    handler.sendDelayed(MyHandler.MethodType.CHECK_PLAYER_KICKOUT
                            , DlnaPlayerHelper.getProjectionTimeout());
                }
            } else {
                handler.cancel(MyHandler.MethodType.CHECK_PLAYER_KICKOUT);
            }
        } else {
            // Before the expected URI has been seen, a mismatch is not treated as a kickout, since
            // the player may still show the earlier content.
            if (bIsUrlEqual) {
                TraceLog2.info(tag(), "have expected uri");
                hasExpectedUri = true;
            }
        }

        playerAttrs.put(URI, uri);
        listenerMgr.notifyAttrChanged(URI);
    }

    public void setPlayerProgress(int prog) {
        assertTrue(PLAYING == projStat);

        TraceLog2.debug(tag(), "player progress: " + prog
                + ", caller: " + getCallerTag());

        // The first positive progress marks progress readiness and reports success before the
        // value is stored.
        if (!playerProgReady && prog > 0) {
            playerProgReady = true;
            TraceLog2.info(tag(), "player progress ready");
            notifySuccess(DlnaProjSuccReason.PROG);
        }

        // Ends the session as complete once progress passes a positive stop position, but only
        // after the stat is ready, so an early progress value cannot end a session that has not
        // really started.
        if (null != projReq
                && projReq.mStopPos > 0
                && prog > projReq.mStopPos) {
            if (playerStatReady) {
                TraceLog2.info(tag(), "skip end for stop pos: " + projReq.mStopPos);
                exit(PLAYER_COMPLETE);
            } else {
                TraceLog2.info(tag(), "player stat not ready, ignore skip end for stop pos");
            }
        }

        // exit() above may have made the session IDLE and cleared the map; returning here keeps a
        // stale progress out of the cleared state.
        if (projStat == IDLE) {
            return;
        }

        playerAttrs.put(PROGRESS, prog);
        listenerMgr.notifyAttrChanged(PROGRESS);
    }

    public void setPlayerVolume(int volume) {
        assertTrue(PLAYING == projStat);

        TraceLog2.debug(tag(), "player volume: " + volume + ", caller: " + getCallerTag());

        playerAttrs.put(VOLUME, volume);
        listenerMgr.notifyAttrChanged(VOLUME);
    }

    /**
     * Keeps only the first reported duration until exit clears the map; it does not assert
     * PLAYING.
     */
    public void setPlayerDuration(long duration) {
        if (playerAttrs.containsKey(DURATION)) {
            return;
        }

        TraceLog2.info(tag(), "duration: " + duration + ", caller: " + getCallerTag());

        playerAttrs.put(DURATION, duration);
        listenerMgr.notifyAttrChanged(DURATION);
    }

    /**
     * Stores the stat, marks stat readiness on the first successful stat, and arms or disarms the
     * delayed stop check.
     */
    public void setPlayerStat(DlnaPlayerStat stat) {
        assertTrue(PLAYING == projStat);

        TraceLog2.debug(tag(), "player stat: " + stat + ", caller: " + getCallerTag());

        playerAttrs.put(STAT, stat);

        if (!playerStatReady && stat.mIsStatSucc) {
            playerStatReady = true;
            TraceLog2.info(tag(), "player stat ready");
            notifySuccess(DlnaProjSuccReason.STAT);
        }

        // STOPPED or NONE schedules a stop check once, with a delay chosen for that stat; any
        // other stat cancels it, so a short stop followed by playback does not end the session.
        if (STOPPED == stat || NONE == stat) {
            if (!handler.hasPending(MyHandler.MethodType.CHECK_PLAYER_STOP)) {
                handler.sendDelayed(MyHandler.MethodType.CHECK_PLAYER_STOP, DlnaPlayerHelper.getStatusCheckDelay(stat));
            }
        } else {
            handler.cancel(MyHandler.MethodType.CHECK_PLAYER_STOP);
        }

        listenerMgr.notifyAttrChanged(STAT);
    }

    /**
     * Like the duration, only the first metadata value is kept for the session.
     */
    public void setPlayerMetadata(String metadata) {
        if (playerAttrs.containsKey(METADATA)) {
            return;
        }

        TraceLog2.info(tag(), "metadata: " + metadata + ", caller: " + getCallerTag());

        playerAttrs.put(METADATA, metadata);
        listenerMgr.notifyAttrChanged(METADATA);
    }

    public void setPlayerPlaySpeed(boolean isSupport, int speed) {
        assertTrue(PLAYING == projStat);
        TraceLog2.debug(tag(), "support playspeed: " + isSupport
                + ", playspeed: " + speed
                + ", caller: " + getCallerTag());
        // When the device lacks speed support the key is removed, so isPlayerAttrAvail(PLAYSPEED)
        // turns false and the getter returns 0.
        if (isSupport) {
            playerAttrs.put(PLAYSPEED, speed);
        } else {
            playerAttrs.remove(PLAYSPEED);
        }
        listenerMgr.notifyAttrChanged(PLAYSPEED);
    }

    /**
     * Runs when a delayed stop check fires and decides the exit reason. A stop near the end of
     * playback counts as PLAYER_COMPLETE only when the stat was ready; otherwise it is
     * PLAYER_TERMINATE.
     */
    public final void onPlayerStopped() {
        assertTrue(PLAYING == projStat);

        DlnaProjExitReason reason = PLAYER_TERMINATE;
        boolean bIsPlaybackNearEnd = DlnaPlayerHelper.isPlaybackNearEnd();
        TraceLog2.info(tag(), "duration: " + projReq.mDuration
                + ", progress: " + getPlayerProgress()
                + ", complete: " + bIsPlaybackNearEnd);
        if (bIsPlaybackNearEnd) {
            if (playerStatReady) {
                TraceLog2.info(tag(), "player stat ready, treat as PLAYER_COMPLETE");
                reason = PLAYER_COMPLETE;
            } else {
                TraceLog2.info(tag(), "player stat not ready, not treat as PLAYER_COMPLETE");
            }
        }

        exit(reason);
    }

    public final void onPlayerKickout() {
        assertTrue(PLAYING == projStat);

        TraceLog2.info(tag(), "hit");
        exit(PLAYER_KICKOUT);
    }

    /**
     * Called each time one of the two readiness flags first turns true. Exactly one flag set gives
     * STAT_OR_PROG and both set gives STAT_AND_PROG; for example, stat ready first reports
     * STAT_OR_PROG, and the later progress reports STAT_AND_PROG.
     */
    public final void notifySuccess(DlnaProjSuccReason reason) {
        assertTrue(null != reason);

        DlnaProjSuccMode mode = isPlayerStatReady() ^ isPlayerProgReady()
                ? DlnaProjSuccMode.STAT_OR_PROG
                : DlnaProjSuccMode.STAT_AND_PROG;

        TraceLog2.info(tag(), "hit, reason: " + reason + ", mode: " + mode);

        reporter.onSucc(reason, mode);

        // 直播以状态成功为准，点播需状态和进度都就绪
        boolean bNeedSeekAfterSucc = (projReq.mMode.mIsLive ?
                DlnaProjSuccReason.STAT == reason
                : DlnaProjSuccMode.STAT_AND_PROG == mode);
        if (bNeedSeekAfterSucc) {
            seekToStartPos();

            trunkBiz.refreshAllInfo();
        }

        // A known start error found here ends the session instead of reporting success to
        // listeners.
        if (handleKnownError()) {
            return;
        }

        listenerMgr.notifySuccess(reason, mode);
    }

    /**
     * Seeks to the requested start position after success, unless the content is live, the start
     * position is 0 or less, or the device reports that it handles the start position itself.
     */
    public final void seekToStartPos() {
        TraceLog2.info(tag(), "hit, start pos: " + projReq.mStartPos);

        if (projReq.mMode.mIsLive) {
            TraceLog2.info(tag(), "skip for live");
            return;
        }

        if (projReq.mStartPos <= 0) {
            TraceLog2.info(tag(), "skip for 0 start pos");
            return;
        }

        if (projReq.mDev.getExtInfo().support_start_pos > 0) {
            TraceLog2.info(tag(), "skip for support start pos");
            return;
        }

        trunkBiz.seekTo(projReq.mStartPos);
    }

    /**
     * Maps the recorded start error to an exit, only when the error-code switch is enabled: a
     * timeout exits as PRE_BIZ_FAILED and an unsupported-HTTPS error as NOT_SUPPORT_HTTPS. It
     * returns true only when it exited.
     */
    public final boolean handleKnownError() {
        if (MultiScreenSwitcher.getInstance().isErrorCodeEnabled()) {
            if (lastErrCode == ErrorCodeType.TIME_OUT.getErrorCode()) {
                exit(PRE_BIZ_FAILED);
                return true;
            } else if (lastErrCode == ErrorCodeType.NOT_SUPPORT_HTTPS.getErrorCode()) {
                exit(NOT_SUPPORT_HTTPS);
                return true;
            }
        }
        return false;
    }

    /**
     * Ends the current session; when IDLE it does nothing, so repeated calls are harmless. A null
     * reason tears down without reporting or notifying listeners.
     */
    public final void exit(@Nullable DlnaProjExitReason reason) {
        if (projStat == IDLE) {
            return;
        }

        TraceLog2.info(tag(), "hit, stat: " + projStat + ", exit reason: " + reason);

        if (null != reason) {
            // The exit reason must reach the reporter here, before the reporter is dropped a few
            // lines below.
            reporter.onProjExit(reason);
        }

        projStat = IDLE;
        // The request is moved to lastReq before projReq is cleared, because the pending-request
        // cancel below needs its device.
        lastReq = projReq;
        projReq = null;

        if (null != reporter) {
            reporter.onPrepare();
            reporter = null;
        }

        DlnaOpenPlatform.getInst().cancelReqIf(lastReq.mDev);

        if (null != preBiz) {
            preBiz.cancelTasks();
            preBiz = null;
        }

        if (null != trunkBiz) {
            trunkBiz.release();
            trunkBiz = null;
        }

        playerAttrs.clear();
        playerStatReady = false;
        playerProgReady = false;
        hasExpectedUri = false;
        lastErrCode = 0;
        // Pending stop and kickout checks are removed; if left, they would call handlers that
        // assert PLAYING on an IDLE manager.
        handler.cancelAll();

        if (null != reason) {
            // Listeners are told only after all state is reset, so a listener that calls start()
            // from here finds the manager IDLE.
            listenerMgr.notifyExit(reason);
        }

        DlnaApiBu.api().devs().search();
    }

    public static void checkPlayerStop(DlnaProjMgr o) {
        o.onPlayerStopped();
    }

    public static void checkPlayerKickout(DlnaProjMgr o) {
        o.onPlayerKickout();
    }

    /**
     * Log tag made from this object's identity hash, so log lines from different instances can be
     * told apart.
     */
    public final String tag() {
        return TraceLog2.identityHex(this);
    }
}
