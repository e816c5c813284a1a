/*
 * Turns player lifecycle callbacks into two kinds of statistics: business play reports sent
 * through businessStatReporter, and one performance report per playback sent through
 * mediaStatReporter when playback stops, completes or fails. Most callbacks first forward to
 * playerEventTracker, then update the shared flags, timestamps and the current
 * PlayerPerformanceBean that later reports read. PlayTimer accumulates rendered play time, and
 * businessStat reports only the time added since its previous report. onSetUrl and onStart open a
 * playback with a new session id and a fresh bean. A ten-minute timer on the main looper re-arms
 * itself and emits event "4" until playback stops.
 */
package com.calteno.open.framework.stat;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.framework.stat.performance.PlayerNetInfoPerformanceBean;
import com.calteno.open.framework.stat.performance.PlayerPerformanceBean;
import com.calteno.open.framework.stat.performance.PlayerProbeInfoPerformanceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.PlayerPerformanceReporter;
import unnamed.JsonUtils;
import unnamed.JsonUtils2;
import unnamed.NumberUtils;
import unnamed.TopActivityTracker;
import unnamed.Logger4;
import unnamed.PlayerStatCollector;
import unnamed.PlayTracker;
import unnamed.MediaStatInfo;

/**
 * 视频和音频通用的处理统计相关事件
 */
public class MediaCoreStatHelper {

    public static String logTag = "MediaCoreStatHelper";

    /**
     * Written into videoType of a new bean by onStart, chosen through
     * StatInfoProvider.isLiveVideo, and only when isMediaCached is false.
     */
    public static String vodType = "vod";
    public static String liveType = "live";
    /**
     * Queried when each report is built, so replacing it through setStatInfoProvider affects every
     * later report.
     */
    @NonNull
    public StatInfoProvider statInfoProvider;
    /**
     * Bound to the main looper; it runs the ten-minute timeout and the deferred handlers for
     * custom events 1102, 2000 and 2001, so those run on the main thread whatever thread delivered
     * the event.
     */
    @NonNull
    public final Handler mainHandler;
    @NonNull
    public PlayTracker businessStatReporter;
    @NonNull
    public PlayerPerformanceReporter mediaStatReporter;
    @NonNull
    public PlayTimer playTimer;
    @NonNull
    public PlayerStatCollector playerEventTracker;
    /**
     * Regenerated by onSetUrl and onPreparing and cleared to an empty string by resetStat; sent
     * with every business and performance report.
     */
    public String sessionId;

    /**
     * Buffering fields use SystemClock.uptimeMillis, while playStartTime and the performance
     * timestamps use elapsedRealtime, so the two groups must not be subtracted from each other;
     * bufferStartTime is 0 while no buffering span is open.
     */
    public long bufferStartTime;
    public long preparedTime;
    /**
     * Set from elapsedRealtime at the first onStart of a run and set to 0 by resetPlaybackState;
     * onPlaying checks it is above 0 before deriving firstRenderDelay.
     */
    public long playStartTime;
    public long totalBufferingTime;
    public int bufferingCount;
    /**
     * PlayTimer play time already covered by earlier businessStat calls; each call reports only
     * the difference.
     */
    public int lastReportedPlayTime;
    public long firstRenderDelay;
    /**
     * Copied from MediaStatInfo.audio in onSetUrl; it selects the 10x codes in getPlayerStatCode
     * and stops onStart from setting videoType.
     */
    public boolean isMediaCached;
    public boolean hasStarted;
    public boolean isPlaybackStalled;
    public boolean isPrepared;
    public boolean isBuffering;
    /**
     * Set by onSeeking and onPreparing, cleared only by onSeekComplete; while set,
     * onLoadingChanged does not count buffering.
     */
    public boolean isSeeking;
    public boolean isAdPlaying;
    public boolean isDrmActive;
    public boolean isTimeoutPending;
    /**
     * Each of these three flags hides the next render from business stats: onPlaying clears the
     * first set flag it finds and returns before sending event 0. The first two also make onStop
     * return right after forwarding to the tracker.
     */
    public boolean isFirstRenderMuted;
    public boolean isSeekRenderMuted;
    public boolean isChangeUrlRenderMuted;
    /**
     * Computed by updateBadCaseFlag; when true, reportPerformanceOnEnd skips the performance
     * report.
     */
    public boolean isBadCase;
    /**
     * -1 after onSetUrl or resetPlaybackState, 0 after onPrepared, otherwise the last code from
     * onError or onCoreError; updateBadCaseFlag treats -1 and 0 alike as no error.
     */
    public int errorCode = -1;
    public int errorExtra;
    public boolean isStopped;

    /**
     * Replaced by onStart, resetStat and resetPlaybackState; recordFirstFrame and the custom event
     * handlers fill whichever bean is current in place.
     */
    @NonNull
    public PlayerPerformanceBean performanceBean = new PlayerPerformanceBean();

    /**
     * ONLY_PERFORMANCE turns off business reports while performance reports still go out.
     */
    @VideoStatType
    public final int videoStatType;


    /**
     * 构造函数
     */
    public MediaCoreStatHelper(@NonNull StatInfoProvider provider) {
        // Defaults to VideoStatType.ALL, so both business and performance reports are sent.
        this(provider, VideoStatType.ALL);
    }

    /**
     * 构造函数
     */
    public MediaCoreStatHelper(@NonNull StatInfoProvider provider, @VideoStatType int videoStatType) {
        statInfoProvider = provider;
        // The Handler targets the main looper explicitly, so the constructing thread needs no
        // Looper of its own.
        mainHandler = new Handler(Looper.getMainLooper());
        businessStatReporter = new PlayTracker();
        mediaStatReporter = new PlayerPerformanceReporter();
        playTimer = new PlayTimer();
        playerEventTracker = new PlayerStatCollector(provider);
        this.videoStatType = videoStatType;
    }

    /**
     * Holds the two values accepted for videoStatType.
     */
    public @interface VideoStatType {
        int ALL = 0;
        int ONLY_PERFORMANCE = 1;
    }

    /**
     * Stops the tracker's timer and the pending timeout without sending any report; session state
     * is kept.
     */
    public void onRelease() {
        playerEventTracker.stopStatTimer();
        cancelTimeout();
    }

    /**
     * Sends business event 2 with the play time gained since the last report, or nothing beyond
     * the forward if no playback has started.
     */
    public void onDetach() {
        playerEventTracker.onDetach();

        businessStat("2");
    }

    /**
     * Order matters: updateBadCaseFlag must run before reportPerformanceOnEnd, which reads
     * isBadCase and then resets it with the rest of the playback state. pause folds the running
     * span into the timer first, so both reports see it. resetPlaybackState leaves hasStarted and
     * the timer alone, so event 101 can still be sent afterwards.
     */
    public void onStop(boolean userStop) {
        playerEventTracker.onStop(userStop);
        // With a first or seek render muted, the stop is only forwarded: no bad-case check, no
        // report, and the timeout keeps running.
        if (this.isFirstRenderMuted || this.isSeekRenderMuted) {
            return;
        }
        updateBadCaseFlag();
        Logger4.log(logTag, "onStop");
        this.isStopped = true;
        playTimer.pause();
        reportPerformanceOnEnd("101", true);
        cancelTimeout();
        if (!this.isChangeUrlRenderMuted) {
            businessStat("101");
        }
    }

    /**
     * Unlike onStop, this does not recompute isBadCase, set isStopped or cancel the timeout, so
     * the performance report depends on whatever isBadCase an earlier onPaused left.
     */
    public void onCompleted() {
        Logger4.log(logTag, "onCompleted");
        playTimer.pause();
        playerEventTracker.onCompleted();
        reportPerformanceOnEnd("102", true);
        businessStat("102");
    }

    /**
     * errorCode is stored before the reports so the performance report carries it;
     * reportPerformanceOnEnd then resets it to -1. isBadCase is not recomputed here.
     */
    public void onError(int code) {
        Logger4.log(logTag, "onError");
        playerEventTracker.onError(code);
        this.errorCode = code;
        playTimer.pause();
        businessStat("100");
        reportPerformanceOnEnd("100", true);
    }

    /**
     * Sends event 6 with zero duration and leaves lastReportedPlayTime unchanged, so the next
     * businessStat still reports the full gap.
     */
    public void onReleasedBusiness() {
        businessStatWithoutDuration("6");
    }

    public void onSeeking() {
        Logger4.log(logTag, "onSeeking");
        playerEventTracker.onSeeking();
        isSeeking = true;
    }

    public void onSeekComplete() {
        Logger4.log(logTag, "onSeekComplete");
        playerEventTracker.onSeekComplete();
        // 重置seek的状态
        isSeeking = false;
    }

    /**
     * The new session id is created before event 0 is sent, so that report already carries it.
     * isSeeking stays set, which makes onLoadingChanged ignore loading changes until
     * onSeekComplete.
     */
    public void onPreparing() {
        playerEventTracker.onSeekPrepare();
        sessionId = generateSessionId();
        businessStat("0");
        isSeeking = true;
    }

    /**
     * preparedTime is the caller's value, stored unchanged and sent with every business and
     * performance report.
     */
    public void onPrepared(long l) {
        Logger4.log(logTag, "onPrepard");
        playerEventTracker.onPrepared(l);
        preparedTime = l;
        isPrepared = true;
        errorCode = 0; // 重置errorCode
    }

    /**
     * Stored as elapsedRealtime so onChangeUrlEnd can subtract it; the logged cost is measured
     * from playStartTime.
     */
    public void onChangeUrlStart() {
        playerEventTracker.onChangeUrlStart();
        long l = SystemClock.elapsedRealtime();
        performanceBean.changeUrlStartTime = l;
        Logger4.log(logTag, "changeUrl start - " + l + " -- cost = " + (l - playStartTime));
    }

    /**
     * changeUrlCost is end minus the start time held in the current bean; for example start 5000
     * and end 5350 give 350.
     */
    public void onChangeUrlEnd() {
        playerEventTracker.onChangeUrlEnd();
        long l = SystemClock.elapsedRealtime();
        performanceBean.changeUrlEndTime = l;
        performanceBean.playerPerformanceCostBean.changeUrlCost = l - performanceBean.changeUrlStartTime;
        Logger4.log(logTag, "changeUrl end - " + l + " -- cost = " + (l - performanceBean.changeUrlStartTime));
    }


    /**
     * Clears the stall flag set by onStalled or onSlowNetworkStart, so for non-cached media
     * getPlayerStatCode goes back to 0 or 1.
     */
    public void onPlaybackResumed() {
        playerEventTracker.onSwitchEnd();
        isPlaybackStalled = false;
    }

    /**
     * Each loading=true outside a seek counts one buffering and pauses playTimer; the matching
     * false adds the span to totalBufferingTime, for example loading at uptime 20000 and done at
     * 20750 add 750 ms. A false with no open span adds nothing. The timer is not resumed here;
     * onVideoSizeChanged or onStart resumes it.
     */
    public void onLoadingChanged(boolean isLoading) {
        Logger4.log(logTag, "onLoadingChanged,isLoading=" + isLoading + ", mIsSeeking:" + isSeeking);
        playerEventTracker.onLoadingChanged(isLoading);

        if (isSeeking) {
            return;
        }
        isBuffering = isLoading;
        if (isLoading) {
            bufferingCount++;
            bufferStartTime = SystemClock.uptimeMillis();
            playTimer.pause();
        } else {
            if (bufferStartTime > 0L) {
                totalBufferingTime = totalBufferingTime + SystemClock.uptimeMillis() - bufferStartTime;
                bufferStartTime = 0L;
            }
        }
    }

    /**
     * 播放器core监听到的status变化
     *
     * @param playWhenReady playWhenReady是否为真
     * @param state         播放状态
     */
    public void onVideoSizeChanged(int playWhenReady, int state) {
        // Forwards both ints as player state. Play time counts only when prepared and not
        // buffering: then differing values fold the running span or resume a stopped timer, equal
        // values leave it alone, and in every other case the timer is paused.
        playerEventTracker.onPlayerStateChanged(playWhenReady, state);

        if (isPrepared && !isBuffering) {
            if (playWhenReady != state) {
                playTimer.updateElapsedTime();
            }
        } else {
            playTimer.pause();
        }
    }

    /**
     * recordRenderTime must run first: it sets the first-render offset and folds or resumes the
     * timer. firstRenderDelay is set once per run and only after onStart set playStartTime; start
     * at 10000 and render at 10820 give 820. recordFirstFrame runs on every render and overwrites
     * the total cost each time.
     */
    public void onPlaying() {
        playerEventTracker.onFirstRender();
        Logger4.log(logTag, "onFirstRender");
        playTimer.recordRenderTime();

        if (firstRenderDelay == 0L && playStartTime > 0L) {
            firstRenderDelay = SystemClock.elapsedRealtime() - playStartTime;
        }
        // 记录第一帧时间
        recordFirstFrame();


        // Only one muted flag is cleared per render, in the order first, seek, change-url; a
        // render that consumes one skips event 0.
        if (this.isFirstRenderMuted) {
            isFirstRenderMuted = false;
            return;
        }
        if (this.isSeekRenderMuted) {
            isSeekRenderMuted = false;
            return;
        }
        if (this.isChangeUrlRenderMuted) {
            isChangeUrlRenderMuted = false;
            return;
        }
        businessStat("0");
    }


    /**
     * The tracker receives every event, null included, before the null check. Only the code under
     * key e matters and unknown codes are ignored. cur is read once on receipt, so deferred
     * handlers store the arrival time, but they read performanceBean when they run and fill
     * whichever bean is current then.
     */
    public void onCustomEvent(Map<String, String> event) {
        playerEventTracker.onPlayerEvent(event);
        if (event == null) {
            return;
        }
        String eventCode = getEventCode(event);
        if (TextUtils.isEmpty(eventCode)) return;
        long cur = SystemClock.elapsedRealtime();
        switch (eventCode) {
            case "1003":
                performanceBean.getDataStartTime = cur;
                Logger4.log(logTag, "getData start -- ");
                break;
            case "1004":
                performanceBean.getDataEndTime = cur;
                // cost is read from the args query string, for example args cost=120&x=1 gives
                // 120, and null when no cost pair is present.
                performanceBean.playerPerformanceCostBean.getDataCost = getQueryParam(event.get("args"), "cost");
                Logger4.log(logTag, "getData -- " + cur + " -- total cost = " + performanceBean.playerPerformanceCostBean.getDataCost);
                break;
            case "1101":
                performanceBean.prepareStart = cur;
                // Measured from playStartTime; with no onStart yet, playStartTime is 0 and the
                // cost equals cur itself.
                performanceBean.playerPerformanceCostBean.playerStart2AliPrepareCost = (cur - playStartTime);
                Logger4.log(logTag, "prepare start -- " + cur + " -- cost = " + (cur - playStartTime));
                performanceBean.playerPerformanceVideoInfoBean.videoUrl = event.get("vu");
                break;
            case "1102": {
                mainHandler.post(() -> handlePrepareEndEvent(cur, event));
                break;
            }
            case "2000":
                mainHandler.post(() -> handleAliPlayerStartEvent(cur));
                break;
            case "2001":
                mainHandler.post(() -> handleFirstFrameEvent(cur, event));
                break;
        }
    }

    /**
     * resetStat clears flags, timer and bean but not errorCode, bufferingCount or the buffering
     * totals, which resetPlaybackState handles after a performance report. A null MediaStatInfo
     * leaves isMediaCached false from the reset.
     */
    public void onSetUrl() {
        Logger4.log(logTag, "onSetUrl");
        playerEventTracker.onSetUrl();
        resetStat();
        sessionId = generateSessionId();
        MediaStatInfo mediaStatInfo = statInfoProvider.getMediaStatInfo();
        if (mediaStatInfo != null) {
            this.isMediaCached = mediaStatInfo.audio;
            businessStatReporter.applyPlayInfo(mediaStatInfo);
        }
        errorCode = -1; // 重置
        // A timeout that is still pending is cancelled first, so only one copy is ever posted.
        cancelTimeout();
        scheduleTimeout();
    }

    /**
     * Only the first start after onSetUrl or after onStop opens a new run with playStartTime, a
     * fresh bean and videoType. Later starts, such as a resume after pause, only resume the timer,
     * which does nothing if it already runs.
     */
    public void onStart() {
        Logger4.log(logTag, "onStart");
        playerEventTracker.onStart();
        if (!hasStarted || this.isStopped) {
            hasStarted = true;
            this.isStopped = false;
            playStartTime = SystemClock.elapsedRealtime();
            performanceBean = new PlayerPerformanceBean();
            if (!isMediaCached) {
                performanceBean.playerPerformanceVideoInfoBean.videoType = statInfoProvider.isLiveVideo() ? liveType : vodType;
            }
        }
        playTimer.resume();
    }

    /**
     * Computes isBadCase without sending a performance report; a later onError or onCompleted uses
     * that value. Pausing before businessStat makes event 1 include time up to the pause.
     */
    public void onPaused() {
        Logger4.log(logTag, "onPaused");
        playerEventTracker.onPaused();
        updateBadCaseFlag();
        playTimer.pause();
        businessStat("1");
    }

    /**
     * Marks a stall, switching the non-cached stat code to 201 or 202 until onPlaybackResumed.
     */
    public void onStalled() {
        playerEventTracker.onStalled();
        this.isPlaybackStalled = true;
    }

    public void onHeartbeat() {
        playerEventTracker.onAttach();
    }

    /**
     * The ad flag is set before event 3 is sent, so for cached media in the foreground that report
     * carries 102; onAdEnd clears it first, giving 103.
     */
    public void onAdStart() {
        playerEventTracker.setPaused();
        isAdPlaying = true;
        businessStat("3");
    }

    public void onAdEnd() {
        playerEventTracker.clearPaused();
        isAdPlaying = false;
        businessStat("3");
    }

    /**
     * The DRM flag is set before event 3, so for non-cached media that report carries 0 or 201.
     */
    public void onDrmStart() {
        playerEventTracker.setInterrupted();
        isDrmActive = true;
        businessStat("3");
    }

    public void onDrmEnd() {
        playerEventTracker.clearInterrupted();
        isDrmActive = false;
        businessStat("3");
    }

    /**
     * Sets the same stall flag as onStalled.
     */
    public void onSlowNetworkStart() {
        playerEventTracker.onSwitchPrepare();
        this.isPlaybackStalled = true;
    }

    /**
     * Only records code and extra for the next performance report; unlike onError it sends nothing
     * and leaves the timer running.
     */
    public void onCoreError(int code, int extra) {
        Logger4.log(logTag, "onPlayerCoreErrorInterrupted - code = " + code);
        playerEventTracker.onCoreErrorInterrupted(code, extra);
        this.errorCode = code;
        this.errorExtra = extra;
    }

    /**
     * 重置播放器的状态
     */
    public void resetStat() {
        // hasStarted=false here makes businessStat, businessStatWithoutDuration and
        // reportPerformanceOnEnd return early until the next onStart.
        sessionId = "";
        isMediaCached = false;
        hasStarted = false;
        isPlaybackStalled = false;
        playTimer.reset();
        isPrepared = false;
        isBuffering = false;
        isDrmActive = false;
        businessStatReporter.clear();
        lastReportedPlayTime = 0;
        isFirstRenderMuted = false;
        isSeekRenderMuted = false;
        isChangeUrlRenderMuted = false;
        performanceBean = new PlayerPerformanceBean();
        isBadCase = false;
        this.isStopped = false;
    }

    /**
     * The pending flag must stay in step with every postDelayed so that only posted callbacks are
     * removed.
     */
    public final void cancelTimeout() {
        if (isTimeoutPending) {
            this.isTimeoutPending = false;
            mainHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * Posts for ten minutes, 600000 ms, on the main handler.
     */
    public final void scheduleTimeout() {
        this.isTimeoutPending = true;
        mainHandler.postDelayed(timeoutRunnable, TimeUnit.MINUTES.toMillis(10));
    }

    /**
     * Sends event 4 with the play time since the last report, then re-arms through scheduleTimeout
     * unless playback has stopped, so it repeats every ten minutes during a run.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            businessStat("4");
            if (!isStopped) {
                scheduleTimeout();
            }
        }
    };

    /**
     * The tracker is given the same provider so both read identical report fields.
     */
    public void setStatInfoProvider(@NonNull StatInfoProvider statInfoProvider) {
        this.statInfoProvider = statInfoProvider;
        this.playerEventTracker.setStatInfoProvider(statInfoProvider);
    }

    /**
     * Hides event 0 on the next render and event 101 on the next stop; the performance report on
     * stop is still sent.
     */
    public void setChangeUrlRenderMuted(boolean changeUrlRenderMuted) {
        this.isChangeUrlRenderMuted = changeUrlRenderMuted;
    }


    /**
     * Also tells the tracker; the flag hides the next render's event 0 and makes onStop return
     * early until a render clears it.
     */
    public void setFirstRenderMuted(boolean firstRenderMuted) {
        playerEventTracker.setChangingVideoLine(firstRenderMuted);
        this.isFirstRenderMuted = firstRenderMuted;
    }

    public void setSeekRenderMuted(boolean seekRenderMuted) {
        playerEventTracker.setChangingVideoDefinition(seekRenderMuted);
        this.isSeekRenderMuted = seekRenderMuted;
    }

    /**
     * 不记录播放时长的业务统计
     */
    public final void businessStatWithoutDuration(String event) {
        // Reports are dropped before the first onStart of a run; ONLY_PERFORMANCE drops them too.
        if (!hasStarted) {
            Logger4.log(logTag, "businessStat: player did not start playing.");
            return;
        }
        if (videoStatType == VideoStatType.ONLY_PERFORMANCE) {
            return;
        }
        // 播放时长不需要记录
        businessStatReporter.reportPlay(0, getPlayerStatCode(), preparedTime, event, sessionId,
                statInfoProvider.getClarityType(), statInfoProvider.getMediaUrl());
    }


    /**
     * Sends the play time gained since the previous call: with getPlayTime 4000 and 2500 already
     * reported it sends 1500 and stores 4000. lastReportedPlayTime advances even when
     * ONLY_PERFORMANCE suppresses the report.
     */
    public final void businessStat(String event) {
        if (!hasStarted) {
            Logger4.log(logTag, "businessStat: player did not start playing.");
            return;
        }
        int currentPlayTime = this.playTimer.getPlayTime();
        int playDuration = currentPlayTime - lastReportedPlayTime;
        if (videoStatType != VideoStatType.ONLY_PERFORMANCE) {
            businessStatReporter.reportPlay(playDuration, getPlayerStatCode(), preparedTime, event,
                    sessionId, statInfoProvider.getClarityType(), statInfoProvider.getMediaUrl());
        }
        lastReportedPlayTime = playTimer.getPlayTime();
    }

    /**
     * Expects a JSON object holding an ip field; input that does not parse gives an empty string.
     */
    public final String parseIp(String string) {

        JSONObject object = JsonUtils2.parseJsonObject(string);
        if (object == null) {
            return "";
        }
        return JsonUtils2.getString(object, "ip");
    }

    /**
     * A null map or a missing e key gives an empty string, which onCustomEvent treats as no event.
     */
    public final String getEventCode(Map<String, String> event) {
        if (event == null) {
            return "";
        }
        if (!event.containsKey("e")) {
            return "";
        }
        return event.get("e");
    }

    /**
     * Joins a random UUID and wall-clock milliseconds with an underscore.
     */
    public final String generateSessionId() {
        return UUID.randomUUID() + "_" + System.currentTimeMillis();
    }

    /**
     * Splits on & and then on =. Example: cost=120&fc=30 with param fc gives 30. Empty input gives
     * an empty string, and a key with no pair gives null.
     */
    public final String getQueryParam(String queryString, String param) {
        if (TextUtils.isEmpty(queryString)) {
            return "";
        }
        String[] queryStringArray = queryString.split("&");
        if (queryStringArray == null || queryStringArray.length == 0) {
            return "";
        }
        Map<String, String> queryMap = new HashMap<>(queryStringArray.length);
        for (String queryStringStr : queryStringArray) {
            String[] queryParamArray = queryStringStr.split("=");
            // Pairs without exactly one = are dropped: a=b=c gives three parts, and a= gives one
            // because String.split drops trailing empty strings. A repeated key keeps its last
            // value.
            if (queryParamArray != null && queryParamArray.length == 2) {
                queryMap.put(queryParamArray[0], queryParamArray[1]);
            }
        }
        return queryMap.get(param);
    }

    /**
     * Stores the time since playStartTime as a string and marks the first frame as shown, which
     * stops updateBadCaseFlag from flagging this run.
     */
    public final void recordFirstFrame() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        performanceBean.playerPerformanceCostBean.playerFirstTotalCost = (elapsedRealtime - playStartTime) + "";
        Logger4.log(logTag, "first frame -- " + elapsedRealtime + " -- cost = " + (elapsedRealtime - playStartTime));
        performanceBean.firstFrameShowed = true;
    }

    /**
     * Parses a JSON array with Gson and keeps the entry with the largest openCost; ties keep the
     * earliest, so openCost 40, 90, 90 selects the second. Its values are copied as strings. Empty
     * input, a null bean or an empty list changes nothing.
     */
    public final void parseNetInfo(String netInfoStr, PlayerPerformanceBean performanceBean) {
        if (TextUtils.isEmpty(netInfoStr) || performanceBean == null) return;
        List<PlayerNetInfoPerformanceBean> list = (List<PlayerNetInfoPerformanceBean>) JsonUtils.fromJson(netInfoStr, new com.google.gson.reflect.TypeToken<ArrayList<PlayerNetInfoPerformanceBean>>() {
        }.getType());
        if (list != null && list.size() > 0) {
            PlayerNetInfoPerformanceBean maxNetInfo = null;
            for (PlayerNetInfoPerformanceBean netInfoPerformanceBean : list) {
                if (maxNetInfo == null || maxNetInfo.openCost < netInfoPerformanceBean.openCost) {
                    maxNetInfo = netInfoPerformanceBean;
                }
            }
            if (maxNetInfo != null) {
                performanceBean.playerPerformanceCostBean.dnsCost = maxNetInfo.dnsCost + "";
                performanceBean.playerPerformanceCostBean.connectCost = maxNetInfo.connectCost + "";
                performanceBean.playerPerformanceCostBean.openCost = maxNetInfo.openCost + "";
                performanceBean.playerPerformanceCostBean.redirectCount = maxNetInfo.redirectCount + "";
                performanceBean.playerPerformanceCostBean.retryCount = maxNetInfo.retryCount + "";
                performanceBean.playerPerformanceCostBean.netCostLongestType = maxNetInfo.type;
            }
        }
    }

    /**
     * Same selection as parseNetInfo, but by cost: the costliest probe entry supplies cost, time
     * and type; ties keep the earliest.
     */
    public final void parseProbeInfo(String probeInfoStr, PlayerPerformanceBean performanceBean) {
        if (TextUtils.isEmpty(probeInfoStr) || performanceBean == null) return;
        List<PlayerProbeInfoPerformanceBean> list = (List<PlayerProbeInfoPerformanceBean>) JsonUtils.fromJson(probeInfoStr, new com.google.gson.reflect.TypeToken<ArrayList<PlayerProbeInfoPerformanceBean>>() {
        }.getType());
        if (list != null && list.size() > 0) {
            PlayerProbeInfoPerformanceBean maxProbeInfoStr = null;
            for (PlayerProbeInfoPerformanceBean playerProbeInfoPerformanceBean : list) {
                if (maxProbeInfoStr == null || maxProbeInfoStr.cost < playerProbeInfoPerformanceBean.cost) {
                    maxProbeInfoStr = playerProbeInfoPerformanceBean;
                }
            }
            if (maxProbeInfoStr != null) {
                performanceBean.playerPerformanceCostBean.probeCost = maxProbeInfoStr.cost + "";
                performanceBean.playerPerformanceCostBean.probeTime = maxProbeInfoStr.time + "";
                performanceBean.playerPerformanceCostBean.probeType = maxProbeInfoStr.type;
            }
        }
    }

    /**
     * 重置播放器的基本数据，便于单次播放结束后重新开始记录数据
     */
    public final void resetPlaybackState() {
        // Runs after every performance attempt, reported or skipped. It leaves hasStarted,
        // sessionId, the timer and the business fields alone, so businessStat still works for the
        // same run afterwards.
        bufferStartTime = 0L;
        playStartTime = 0L;
        bufferingCount = 0;
        performanceBean = new PlayerPerformanceBean();
        errorCode = -1;
        firstRenderDelay = 0L;
        totalBufferingTime = 0L;
        isBadCase = false;
        errorExtra = 0;
    }

    @NonNull
    public final String getPlayerStatCode() {
        // Cached media: background wins over ad state and gives 104, then 102 for an ad and 103
        // otherwise. Other media: DRM gives 201 when stalled, else 0; without DRM, 202 when
        // stalled, else 1. Example: not cached, no DRM, stalled gives 202.
        String statCode = "";
        if (isMediaCached) {
            if (TopActivityTracker.isInBackground()) {
                statCode = "104";
            } else {
                if (isAdPlaying) {
                    statCode = "102";
                } else {
                    statCode = "103";
                }
            }
            return statCode;
        }
        if (isDrmActive) {
            statCode = isPlaybackStalled ? "201" : "0";
        } else {
            statCode = isPlaybackStalled ? "202" : "1";
        }
        return statCode;
    }

    /**
     * Runs on the main thread with the arrival time; fc and tc come from the event's args query
     * string.
     */
    private void handleFirstFrameEvent(long cur, Map<String, String> event) {
        performanceBean.firstFrameTime = cur;
        // 从开始调起快速startprepare的耗时 && 从startprepare到第一帧渲染出来的耗时
        performanceBean.playerPerformanceCostBean.aliPlayerStart2FirstFrameCost = getQueryParam(event.get("args"), "fc");
        Logger4.log(logTag, "start cost -- " + performanceBean.playerPerformanceCostBean.aliPlayerStart2FirstFrameCost);
        performanceBean.playerPerformanceCostBean.aliPlayerPrepare2FirstFrameCost = getQueryParam(event.get("args"), "tc");
        Logger4.log(logTag, "first cost -- " + performanceBean.playerPerformanceCostBean.aliPlayerPrepare2FirstFrameCost);
    }

    /**
     * Each getQueryParam call splits args again. The raw ni and pi strings must be stored in the
     * bean before parseNetInfo and parseProbeInfo read them back. A missing key leaves a null
     * string, which both parsers skip.
     */
    private void handlePrepareEndEvent(long cur, Map<String, String> event) {
        performanceBean.preparedEnd = cur;
        Logger4.log(logTag, "prepare end -- " + cur + " -- cost = " + (cur - playStartTime));
        //  prepare阶段耗时
        performanceBean.playerPerformanceCostBean.enoughDataCost = getQueryParam(event.get("args"), "cc");
        Logger4.log(logTag, "enough data cost -- " + performanceBean.playerPerformanceCostBean.enoughDataCost);
        //  网络耗时
        performanceBean.playerPerformanceCostBean.netCostStr = getQueryParam(event.get("args"), "ni");

        Logger4.log(logTag, "net info -- " + getQueryParam(event.get("args"), "ni"));
        //  视频信息
        performanceBean.playerPerformanceVideoInfoBean.mediaInfoStr = getQueryParam(event.get("args"), "mi");

        Logger4.log(logTag, "media info -- " + getQueryParam(event.get("args"), "mi"));

        parseNetInfo(performanceBean.playerPerformanceCostBean.netCostStr, performanceBean);

        //  探测耗时
        performanceBean.playerPerformanceCostBean.probeInfoCostStr = getQueryParam(event.get("args"), "pi");
        Logger4.log(logTag, "probe info -- " + getQueryParam(event.get("args"), "pi"));
        parseProbeInfo(performanceBean.playerPerformanceCostBean.probeInfoCostStr, performanceBean);


        //  prepare耗时
        performanceBean.playerPerformanceCostBean.prepareCost = getQueryParam(event.get("args"), "tc");
        Logger4.log(logTag, "prepare cost -- " + performanceBean.playerPerformanceCostBean.prepareCost);

        performanceBean.playerPerformanceVideoInfoBean.videoDur = getQueryParam(event.get("args"), "vdur");
        Logger4.log(logTag, "video dur -- " + getQueryParam(event.get("args"), "vdur"));
    }

    /**
     * Stores the arrival time of event 2000 in the current bean.
     */
    private void handleAliPlayerStartEvent(long cur) {
        performanceBean.aliPlayerStartTime = cur;
        Logger4.log(logTag, "aliPlayer start -- " + cur + " -- cost = " + (cur - playStartTime));
    }

    /**
     * 播放结束时上报性能统计
     */
    public final void reportPerformanceOnEnd(String code, boolean checkNetwork) {
        // With no started run it returns before resetPlaybackState, so state is kept. Otherwise a
        // bad case skips only the report, and resetPlaybackState runs either way.
        if (!hasStarted) {
            Logger4.log(logTag, "performanceStatWhenPlayEnd: player did not start playing.");
            return;
        }
        Logger4.log(logTag, "performanceStatWhenPlayEnd:badCase=" + isBadCase + " error code = " + errorCode);
        if (!this.isBadCase) {
            mediaStatReporter.reportPerformance(isMediaCached, statInfoProvider.getMediaUrl(),
                    parseIp(statInfoProvider.getMediaIPAddress()), statInfoProvider.getBusiness(), statInfoProvider.getSDKVersion(), statInfoProvider.getSDKName(), errorCode, preparedTime, bufferingCount, totalBufferingTime,
                    firstRenderDelay, playTimer.getPlayTime(), isPrepared, false, statInfoProvider.getPreloadStatus(), performanceBean, playStartTime, errorExtra, sessionId, "media", code, checkNetwork, statInfoProvider.getPlayerFps(),statInfoProvider.getMultiplePlayerCount(),
                    NumberUtils.parseInt(statInfoProvider.getClarityType()),statInfoProvider.getAudioStreamType());
        }
        resetPlaybackState();
    }

    /**
     * 判断视频生命周期中是否发生有效的播放
     */
    public final void updateBadCaseFlag() {
        // Starts from false so each call recomputes. Example: onSetUrl sets errorCode -1,
        // onPrepared sets 0, and a stop before any first frame is a bad case; an error code such
        // as 5 keeps it false, so the failure still gets reported.
        isBadCase = false;

        if (!performanceBean.firstFrameShowed) {  /**第一帧没有渲染,这是一个badcase*/
            if (errorCode == -1 || errorCode == 0) {
                isBadCase = true;
            }
        }
    }

    /**
     * Ten of its getters are read each time a performance or business report is built, so their
     * values reflect the moment of the report; getMediaStatInfo is read in onSetUrl and
     * isLiveVideo in onStart.
     */
    public interface StatInfoProvider {
        /**
         * 业务类型
         *
         * @return 业务类型
         */
        @Nullable
        String getBusiness();

        /**
         * 播放链接地址
         *
         * @return 播放链接地址
         */
        @Nullable
        String getMediaUrl();

        /**
         * 是否直播性质
         *
         * @return 是否直播
         */
        boolean isLiveVideo();

        /**
         * get SDK Version
         *
         * @return get SDK Version
         */
        @Nullable
        String getSDKVersion();

        /**
         * get player SDK Name
         *
         * @return get player SDK Name
         */
        @Nullable
        String getSDKName();

        /**
         * 获取播放器帧率
         */
        int getPlayerFps();

        /**
         * 预加载状态
         *
         * @return 预加载状态
         */
        int getPreloadStatus();

        /**
         * 相关媒资属性
         *
         * @return 返回播放时的相关属性
         */
        @Nullable
        MediaStatInfo getMediaStatInfo();

        /**
         * 获取media IP address
         *
         * @return media IP address
         */
        @Nullable
        String getMediaIPAddress();

        /**
         * 清晰度类型
         *
         * @return 清晰度类型
         */
        @NonNull
        String getClarityType();

        /**
         * 获取音频流类型
         *
         * @return 音频流类型
         */
        @Nullable
        String getAudioStreamType();

        /**
         * 获取播放器数量
         *
         * @return 播放器数量
         */
        int getMultiplePlayerCount();
    }


    /**
     * Counts running time in int milliseconds on the uptime clock: pause and updateElapsedTime
     * fold the open span into accumulatedMs, resume opens a new one, and play time leaves out the
     * span from the first resume to the first render.
     */
    public class PlayTimer {
        public int accumulatedMs;
        public boolean isRunning;
        public long runStartMs;
        public int lastRenderMs;

        public PlayTimer() {
        }

        public void reset() {
            accumulatedMs = 0;
            isRunning = false;
            runStartMs = 0L;
            lastRenderMs = 0;
        }

        /**
         * Example: resume at 1000 and first render at 1300 set lastRenderMs to 300 and
         * accumulatedMs to 300, and pause at 5300 raises accumulatedMs to 4300, so play time is
         * 4000. Before any render it is 0.
         */
        public int getPlayTime() {
            if (lastRenderMs <= 0) return 0;
            return accumulatedMs - lastRenderMs;
        }

        /**
         * When stopped this only resumes and adds nothing; the span from now on is counted at the
         * next fold.
         */
        public void updateElapsedTime() {
            if (isRunning) {
                accumulatedMs = (int) (accumulatedMs + (SystemClock.uptimeMillis() - runStartMs));
                runStartMs = SystemClock.uptimeMillis();
            } else {
                resume();
            }
        }

        public void recordRenderTime() {
            // Must run before updateElapsedTime. That call adds the same span to accumulatedMs,
            // which getPlayTime then subtracts again. Only the first render sets it. A render in
            // the same millisecond as resume leaves this at 0, and getPlayTime stays 0 until a
            // later render sets it.
            if (lastRenderMs <= 0) {
                lastRenderMs = (int) (SystemClock.uptimeMillis() - runStartMs);
            }
            updateElapsedTime();
        }

        /**
         * Repeated calls do nothing, so a second pause cannot add the same span twice.
         */
        public void pause() {
            if (isRunning) {
                isRunning = false;
                accumulatedMs = (int) (accumulatedMs + (SystemClock.uptimeMillis() - runStartMs));
            }
        }

        /**
         * Repeated calls do nothing, so the start of a running span is never moved forward.
         */
        public void resume() {
            if (!isRunning) {
                isRunning = true;
                runStartMs = SystemClock.uptimeMillis();
            }
        }
    }
}
