/*
 * Reports live-room heartbeats to the Seer tracker as "live" heart events. sendStartEvent opens a
 * run with state 1, an Rx interval then sends state 2 events, and sendEndEvent closes the run with
 * state 3; all three share the current heartId. Each event carries business args read from the
 * optional info getter at send time. Each send also checks those args, logging and monitoring when
 * the getter, its map or content_id is missing. After destroy, startHeartbeat and stopHeartbeat
 * only log an error and do nothing else.
 */
package com.calteno.open.framework.stat.business;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.HeartEvent;
import com.calteno.open.seer.annotation.model.MonitorTarget;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import unnamed.AguaManagerImpl;
import io.reactivex.rxjava3.core.Observable;
import unnamed.CollectionUtils;
import unnamed.TrackerLogger;
import unnamed.StringUtils;
import unnamed.RxSchedulers;
import unnamed.MonitorTargetFactory;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class LiveHeartbeatStatManager {

    /**
     * Supplies per-event data; a null Boolean or empty scene leaves that key out of the args.
     */
    public interface ILiveHeartbeatStatInfoGetter {
        public Map<String, String> getLiveHeartbeatStatInfo();

        @Nullable
        public Boolean getHeartbeatStatInfoIsForeground();

        @Nullable
        public Boolean getHeartbeatStatInfoIsPlaying();

        @Nullable
        public String getHeartbeatStatInfoLiveScene();
    }

    /**
     * The constructor replaces this with the "live_heart_event"/"interval" dictionary value,
     * passing 30 as the fallback argument.
     */
    public int intervalSeconds = 30; //30s send a heart event;
    /**
     * Null or empty means no run is open, so sendHeartEvent and sendEndEvent then do nothing.
     */
    public String heartId;
    /**
     * Holds the elapsedRealtime of the start event or the last periodic event, so each duration
     * covers only the time since the previous send.
     */
    public long heartStartTime;
    public Disposable heartbeatDisposable;
    @Nullable
    public ILiveHeartbeatStatInfoGetter infoGetter;
    /**
     * Set by startHeartbeat and cleared by stopHeartbeat, so repeated stops send only one end
     * event.
     */
    public boolean running;
    public boolean destroyed;

    public LiveHeartbeatStatManager() {
        intervalSeconds = AguaManagerImpl.getInstance().getDictValue("live_heart_event", "interval", 30);
    }

    /**
     * The tick count is ignored; every tick sends one periodic event.
     */
    private void onHeartbeatTick(Long aLong) throws Throwable {
        sendHeartEvent();
    }

    public void setLiveHeartbeatStatInfoGetter(@Nullable final ILiveHeartbeatStatInfoGetter infoGetter)  {
        this.infoGetter = infoGetter;
    }


    public void startHeartbeat() {
        if (destroyed) {
            TrackerLogger.error("live", "heartbeat")
                         .setFunction("startHeartbeat")
                         .setResultCode(-1)
                         .setMessage(Log.getStackTraceString(new UnsupportedOperationException(
                                 "startHeartbeat failed, manager is destroyed")))
                         .report();
            return;
        }

        // On restart while ticking, the old stream is stopped and its run gets an end event before
        // sendStartEvent replaces heartId.
        if (heartbeatDisposable != null && !heartbeatDisposable.isDisposed()) {
            heartbeatDisposable.dispose();
            sendEndEvent();
        }

        sendStartEvent();
        // The first tick comes after one full interval, not at once, and ticks are observed on the
        // main thread, where each event is built.
        heartbeatDisposable = Observable.interval(intervalSeconds, TimeUnit.SECONDS).subscribeOn(RxSchedulers.getIo())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(aLong -> onHeartbeatTick(aLong));
        running = true;
    }

    public void stopHeartbeat() {
        if (destroyed) {
            TrackerLogger.error("live", "heartbeat")
                         .setFunction("stopHeartbeat")
                         .setResultCode(-1)
                         .setMessage(Log.getStackTraceString(new UnsupportedOperationException(
                                 "stopHeartbeat failed, manager is destroyed")))
                         .report();
            return;
        }

        // This only closes a run that startHeartbeat began, so a stop without a start sends
        // nothing.
        if (running) {
            running = false;
            if (heartbeatDisposable != null && !heartbeatDisposable.isDisposed()) {
                heartbeatDisposable.dispose();
            }
            sendEndEvent();
        }
    }

    public void destroy() {
        // This must run before destroyed is set; otherwise it would only log an error and leave
        // the interval ticking.
        stopHeartbeat();
        infoGetter = null;
        destroyed = true;
    }

    public final void sendStartEvent() {
        // A random UUID joined to wall-clock milliseconds with "_", so each run gets a fresh id.
        this.heartId = UUID.randomUUID().toString() + "_" + System.currentTimeMillis();
        heartStartTime = SystemClock.elapsedRealtime();
        HeartEvent heartEvent = new HeartEvent();
        heartEvent.setName("live");
        // The start event always reports a duration of zero.
        heartEvent.setDuration(0);
        heartEvent.setHeartId(heartId);
        heartEvent.setState(1);
        heartEvent.setEndTime(System.currentTimeMillis());
        heartEvent.setBizArgs(buildBizArgs());
        //参数检查；
        checkBizArgs();
        Seer.getTracker().heart(heartEvent);
    }

    public final void sendHeartEvent() {
        // A tick arriving after sendEndEvent cleared the id is dropped here.
        if (!TextUtils.isEmpty(heartId)) {
            HeartEvent heartEvent = new HeartEvent();
            heartEvent.setName("live");
            // The elapsed milliseconds are rounded up to whole seconds but kept in ms: 30 012 ms
            // elapsed gives 31 000.
            heartEvent.setDuration((int) ceilToSeconds(SystemClock.elapsedRealtime() - heartStartTime));
            heartEvent.setHeartId(heartId);
            heartEvent.setState(2);
            heartEvent.setEndTime(System.currentTimeMillis());
            heartEvent.setBizArgs(buildBizArgs());
            //参数检查；
            checkBizArgs();

            Seer.getTracker().heart(heartEvent);
            // The mark is reset only after sending, so the next tick measures just its own
            // interval.
            heartStartTime = SystemClock.elapsedRealtime();
        }

    }

    public final void sendEndEvent() {
        if (!TextUtils.isEmpty(heartId)) {
            HeartEvent heartEvent = new HeartEvent();
            heartEvent.setName("live");
            // Measured from the last periodic event, or from the start if no tick came yet, not
            // from the start of the run.
            heartEvent.setDuration((int) ceilToSeconds(SystemClock.elapsedRealtime() - heartStartTime));
            heartEvent.setHeartId(heartId);
            heartEvent.setState(3);
            heartEvent.setEndTime(System.currentTimeMillis());
            heartEvent.setBizArgs(buildBizArgs());
            //参数检查；
            checkBizArgs();

            Seer.getTracker().heart(heartEvent);
            // Clearing the id and time makes later heart and end calls no-ops until the next
            // start.
            heartId = "";
            heartStartTime = 0L;
        }
    }

    @NonNull
    public final Map<String, String> buildBizArgs() {
        // A new map is built on every call, so each event sees the getter's current values; with
        // no getter it stays empty.
        Map<String, String> bizArgs = new HashMap<>();
        if (infoGetter != null) {
            Map<String, String> liveHeartbeatStatInfo = infoGetter.getLiveHeartbeatStatInfo();
            if (liveHeartbeatStatInfo != null) {
                bizArgs.putAll(liveHeartbeatStatInfo);
            }

            Boolean foreground = infoGetter.getHeartbeatStatInfoIsForeground();
            if (foreground != null) {
                // These flags are written after putAll, so they override any same-named keys from
                // the getter's map. True becomes "1" and false becomes "2".
                bizArgs.put("is_foreground", foreground ? "1" : "2");
            }

            Boolean playing = infoGetter.getHeartbeatStatInfoIsPlaying();
            if (playing != null) {
                bizArgs.put("is_playing", playing ? "1" : "2");
            }

            String liveScene = infoGetter.getHeartbeatStatInfoLiveScene();
            if (StringUtils.isNotEmpty(liveScene)) {
                bizArgs.put("live_scene", liveScene);
            }
        }

        return bizArgs;

    }

    /**
     * 毫秒数按秒向上取整
     */
    public long ceilToSeconds(long elapsedRealtime) {
        // Example: 1500 ms becomes ceil(1.5) = 2, giving 2000; 1000 stays 1000 and 0 stays 0.
        return 1000 * (long) Math.ceil(1.0 * elapsedRealtime / 1000);
    }

    /**
     * The checks run in order: no getter gives "-1", an empty stat map gives "-2", and an empty
     * content_id gives "-3". Only the first failure is reported, and the getter is queried again,
     * apart from buildBizArgs.
     */
    public final void checkBizArgs() {
        String errorCode = null;
        String errorFormat = null;

        if (infoGetter == null) {
            errorCode = "-1";
            errorFormat = "checkBizArgs, mLiveHeartbeatStatInfoGetter is null";
        } else {
            Map<String, String> liveHeartbeatStatInfo = infoGetter.getLiveHeartbeatStatInfo();
            if (CollectionUtils.isMapEmpty(liveHeartbeatStatInfo)) {
                errorCode = "-2";
                errorFormat = "checkBizArgs, liveHeartbeatStatInfo is null";
            } else {
                String contentId = liveHeartbeatStatInfo.get("content_id");
                if (StringUtils.isEmpty(contentId)) {
                    errorCode = "-3";
                    errorFormat = "checkBizArgs, content_id is empty";
                }
            }
        }

        // Each failure goes to the error log and to the monitor tracker before AssertUtil.failWith
        // is called with the same message.
        if (StringUtils.isNotEmpty(errorCode)) {
            //error 日志
            TrackerLogger.error("live", "heartbeat").setCode(errorCode).setMessage(errorFormat).report();
            //监控埋点
            reportCheckError(errorCode, errorFormat);
            AssertUtil.failWith(errorFormat);
        }

        // The getter is fetched again here because the earlier map was scoped to the else branch;
        // a null getter or map simply skips the activity log.
        Map<String, String> statInfo = infoGetter == null ? null : infoGetter.getLiveHeartbeatStatInfo();
        String activityIds = statInfo == null ? null : statInfo.get("activity_ids");
        if (StringUtils.isNotEmpty(activityIds)) {
            //直播间心跳带有活动信息，记录；
            TrackerLogger.info("live", "task_floating")
                         .setMessage("心跳埋点活动ID = " + activityIds)
                         .report();

        }
    }

    /**
     * Sends the check failure as a "live"/"heartbeat" monitor target with code and message fields.
     */
    public final void reportCheckError(@NonNull String code, @NonNull String message) {
        MonitorTarget target = MonitorTargetFactory.create("live", "heartbeat")
                                                   .put("code", code)
                                                   .put("message", message)
                                                   .build();
        Seer.getMonitorTracker().monitor(target);
    }
}
