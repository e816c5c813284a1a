/*
 * Collects playback performance statistics for one player session and reports them through
 * PlayerPerformanceReporter. Player callbacks for start, prepare, first render, buffering, seek,
 * pause, stop, error and completion update the flags, timestamps and counters held in fields. They
 * also fill a PlayerPerformanceBean that is replaced whenever a session or a counter cycle
 * restarts. Reports go out on end events and from a repeating main-thread timer, but only when the
 * live or VOD switch in remote config is on, playback has started and the report is not marked as
 * a bad case. Each report consumes the stall count and stall time, while the nested PlaybackTimer
 * measures active playback time between start and stop calls.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.framework.stat.MediaCoreStatHelper;
import com.calteno.open.framework.stat.performance.PlayerNetInfoPerformanceBean;
import com.calteno.open.framework.stat.performance.PlayerPerformanceBean;
import com.calteno.open.framework.stat.performance.PlayerProbeInfoPerformanceBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 播放状态统计
 *
 */
public class PlayerStatCollector {
    public static final String TAG = "t22";

    /**
     * 首帧展示前暂停或停止时为 true，上报时作为 badCase
     */
    public boolean pausedBeforeFirstFrame;

    /**
     * Set by onStop and cleared by onStart and resetAll, so onStart begins a fresh session after a
     * stop even when onStop(true) left isPlaying true.
     */
    public boolean isStopped;

    /**
     * The single pending periodic-report Runnable, or null when no timer is scheduled.
     */
    @Nullable
    public Runnable statTimer;

    @NonNull
    public MediaCoreStatHelper.StatInfoProvider statInfoProvider;
    /**
     * Bound to the main looper, so timer ticks and the posted player-event updates all run on the
     * main thread.
     */
    @NonNull
    public final Handler handler;
    @NonNull
    public final PlayTracker statTracker;

    @NonNull
    public final PlayerPerformanceReporter statReporter;

    @NonNull
    public final PlaybackTimer playbackTimer;

    /**
     * Empty after resetAll, regenerated by onSetUrl and again by every onSeekPrepare, and sent
     * with each report.
     */
    public String sessionId;

    /**
     * Replaced by onStart, resetAll and resetCounters, so every value recorded into it belongs to
     * the current counter cycle only.
     */
    @NonNull
    public PlayerPerformanceBean performanceBean = new PlayerPerformanceBean();

    public long prepareTime;

    /**
     * elapsedRealtime() at the last onStart that began a session, 0 after resetCounters; the cost
     * fields are measured against it.
     */
    public long startTime;

    /**
     * -1 after a reset or onSetUrl, 0 after onPrepared, otherwise the code from onError or
     * onCoreErrorInterrupted.
     */
    public int errorCode = -1;
    /**
     * Milliseconds from startTime to the first render, set once per counter cycle; 0 means not yet
     * measured.
     */
    public long firstFrameCost;

    /**
     * uptimeMillis() when the current stall began, 0 when no stall is open.
     */
    public long loadingStartTime;

    public int loadingCount;

    // 所有卡顿的时长
    public long totalLoadingTime;

    public boolean isPlaying;

    public boolean isSwitching;

    /**
     * Together with isLoading, decides in onPlayerStateChanged whether the playback timer may run.
     */
    public boolean isPrepared;

    /**
     * Taken from MediaStatInfo.audio in onSetUrl; when true, isStatEnabled is false and the video
     * type is not recorded.
     */
    public boolean statDisabled;

    public boolean isLoading;

    /**
     * While true, onLoadingChanged ignores buffering changes, so seek buffering is not counted as
     * stalls.
     */
    public boolean isSeeking;

    public boolean isInterrupted;

    public boolean isPaused;

    public boolean isChangingVideoLine;
    public boolean isChangingVideoDefinition;
    /**
     * True only when a core error arrives with a nonzero extra; onStart then restarts the session
     * through onSetUrl.
     */
    public boolean hasError;
    /**
     * Nonzero together with errorCode != -1 makes hasErrorInterrupt true, which switches onStop to
     * the "100" report.
     */
    public int errorExtra;

    /**
     * @param provider 播放器状态信息提供者。
     */
    public PlayerStatCollector(@NonNull MediaCoreStatHelper.StatInfoProvider provider) {
        statInfoProvider = provider;
        handler = new Handler(Looper.getMainLooper());
        statTracker = new PlayTracker();
        statReporter = new PlayerPerformanceReporter();
        playbackTimer = new PlaybackTimer();
    }

    public void setInterrupted() {
        isInterrupted = true;
    }

    public void onError(int code) {
        Logger4.log(TAG, "onError");
        errorCode = code;

        playbackTimer.stop();
        // Must run before resetCounters, which clears errorCode, the bean and the counters this
        // report sends.
        sendStat("100", true);
        resetCounters();
        isPlaying = false;
    }

    public void clearPaused() {
        isPaused = false;
    }

    public void clearInterrupted() {
        isInterrupted = false;
    }

    public void onSwitchEnd() {
        isSwitching = false;
    }

    /**
     * 有新的首帧。
     */
    public void onFirstRender() {
        Logger4.log(TAG, "onFirstRender");
        // Clearing these flags stops the next onStart from treating the session as switched or
        // failed and resetting it through onSetUrl.
        isChangingVideoLine = false;
        isChangingVideoDefinition = false;
        hasError = false;
        // Records the gap since the timer's last start so getElapsedTime can subtract it, and
        // keeps the timer running.
        playbackTimer.markDuration();
        // The zero check keeps the first value when several first renders arrive, and the
        // startTime check skips measuring when onStart was not seen.
        if (firstFrameCost == 0 && startTime > 0) {
            firstFrameCost = SystemClock.elapsedRealtime() - startTime;
        }
        recordFirstFrame();
        // Sent only if no pause happened before the first frame; recordFirstFrame has just set
        // firstFrameShowed, which also enables the periodic "4" reports.
        sendStat("0", true);
    }

    /**
     * 缓冲开始
     *
     * @param isLoading 是否是buffering正在进行中
     */
    public void onLoadingChanged(boolean isLoading) {
        Logger4.log(TAG, "onLoadingChanged,isLoading=" + isLoading + ", mIsSeeking:" + isSeeking);
        // Buffering during a seek is dropped entirely, so neither loadingCount nor
        // totalLoadingTime grows from seeks.
        if (isSeeking) {
            return;
        }
        this.isLoading = isLoading;
        if (isLoading) {
            loadingCount += 1;
            loadingStartTime = SystemClock.uptimeMillis();
            // The timer is not restarted when the stall ends here; onPlayerStateChanged restarts
            // it on the next state change once isLoading is false.
            playbackTimer.stop();
        } else {
            // Guards against an end without a start, and after takeTotalLoadingTime moved the
            // start forward only the remaining part is added.
            if(loadingStartTime > 0) {
                totalLoadingTime += SystemClock.uptimeMillis() - loadingStartTime;
                loadingStartTime = 0;
            }

        }
    }

    public void onPaused() {
        Logger4.log(TAG, "onPaused");

        // Decides whether later sendStat calls in this cycle are skipped as bad cases.
        if (!performanceBean.firstFrameShowed) {
            pausedBeforeFirstFrame = true;
        } else {
            pausedBeforeFirstFrame = false;
        }

        playbackTimer.stop();
        removeStatTimer();
    }

    /**
     * 播放器的prepare过程，存储在map中的数据由getQueryParam提取。
     */
    public void onPlayerEvent(Map<String, String> map) {
        if (map == null) {
            return;
        }

        // The code is the "e" entry; a missing entry yields "" and the event is ignored.
        String code = getEventCode(map);
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // Taken once at receipt so that the posted updates below still record the event time, not
        // the time the main thread runs them.
        long currentTime = SystemClock.elapsedRealtime();
        switch (code) {
            case "1101": {
                performanceBean.prepareStart = currentTime;
                performanceBean.playerPerformanceCostBean.playerStart2AliPrepareCost = currentTime - startTime;
                Logger4.log(TAG, "prepare start -- " + currentTime + " -- cost = " + (currentTime - startTime));
                performanceBean.playerPerformanceVideoInfoBean.videoUrl = map.get("vu");
            }
            break;
            case "1102": {
                // The lambda reads map and the performanceBean field when it runs, so a bean
                // replaced before then receives these values.
                handler.post(() -> {
                    performanceBean.preparedEnd = currentTime;
                    Logger4.log(TAG, "prepare end -- " + currentTime + " -- cost = " + (currentTime - startTime));

                    // Each getQueryParam call reparses the whole args string; a missing key gives
                    // null.
                    performanceBean.playerPerformanceCostBean.enoughDataCost = getQueryParam(map.get("args"), "cc");
                    Logger4.log(TAG, "enough data cost -- " + getQueryParam(map.get("args"), "cc"));

                    performanceBean.playerPerformanceCostBean.netCostStr = getQueryParam(map.get("args"), "ni");
                    Logger4.log(TAG, "net info -- " + getQueryParam(map.get("args"), "ni"));

                    performanceBean.playerPerformanceVideoInfoBean.mediaInfoStr = getQueryParam(map.get("args"), "mi");
                    Logger4.log(TAG, "media info -- " + getQueryParam(map.get("args"), "mi"));
                    // Must follow the netCostStr assignment, since it parses that string and
                    // copies the slowest entry's costs into the bean.
                    parseNetInfo(performanceBean.playerPerformanceCostBean.netCostStr, performanceBean);

                    performanceBean.playerPerformanceCostBean.probeInfoCostStr = getQueryParam(map.get("args"), "pi");
                    Logger4.log(TAG, "probe info -- " + getQueryParam(map.get("args"), "pi"));
                    parseProbeInfo(performanceBean.playerPerformanceCostBean.probeInfoCostStr, performanceBean);

                    performanceBean.playerPerformanceCostBean.prepareCost = getQueryParam(map.get("args"), "tc");
                    Logger4.log(TAG, "prepare cost -- " + getQueryParam(map.get("args"), "tc"));

                    performanceBean.playerPerformanceVideoInfoBean.videoDur = getQueryParam(map.get("args"), "vdur");
                    Logger4.log(TAG, "video dur -- " + getQueryParam(map.get("args"), "vdur"));
                });
            }
            break;
            case "2000": {
                handler.post(() -> {
                    performanceBean.aliPlayerStartTime = currentTime;
                    Logger4.log(TAG, "aliPlayer start -- " + currentTime + " -- cost = " + (currentTime - startTime));
                });
            }
            break;
            case "2001": {
                handler.post(() -> {
                    performanceBean.firstFrameTime = currentTime;

                    performanceBean.playerPerformanceCostBean.aliPlayerStart2FirstFrameCost = getQueryParam(map.get("args"), "fc");
                    Logger4.log(TAG, "start cost -- " + getQueryParam(map.get("args"), "fc"));

                    performanceBean.playerPerformanceCostBean.aliPlayerPrepare2FirstFrameCost = getQueryParam(map.get("args"), "tc");
                    Logger4.log(TAG, "first cost -- " + getQueryParam(map.get("args"), "tc"));
                });
            }
            break;
            case "1003": {
                performanceBean.getDataStartTime = currentTime;
                Logger4.log(TAG, "getData start -- ");
            }
            break;
            case "1004": {
                performanceBean.getDataEndTime = currentTime;

                performanceBean.playerPerformanceCostBean.getDataCost = getQueryParam(map.get("args"), "cost");
                Logger4.log(TAG, "getData -- " + currentTime + " -- total cost = " + getQueryParam(map.get("args"), "cost"));
            }
            break;
            default: {

            }
            break;
        }
    }

    /**
     * 播放器状态发生变化。
     */
    public void onPlayerStateChanged(int oldState, int playbackState) {
        // Only prepared, non-stalled playback is timed: refresh folds in the running span or
        // starts the timer, and any other state stops it.
        if (isPrepared && !isLoading) {
            if (oldState != playbackState) {
                playbackTimer.refresh();
            }
        } else {
            playbackTimer.stop();
        }
    }

    /**
     * 播放器核心Error和interrupt处理。
     */
    public void onCoreErrorInterrupted(int code, int msg) {
        Logger4.log(TAG, "onPlayerCoreErrorInterrupted - code = " + code);

        errorCode = code;
        errorExtra = msg;
        // errorCode and errorExtra are always stored, but only a nonzero msg marks the session as
        // failed for the next onStart.
        hasError = msg != 0;
    }

    public void onPrepared(long prepareTime) {
        Logger4.log(TAG, "onPrepared");
        this.prepareTime = prepareTime;
        isPrepared = true;
        // 0 is treated like -1 by onStop's before-first-frame test, so a prepared session with no
        // error still counts as clean.
        errorCode = 0;
    }

    public void onSeekPrepare() {
        // Each seek starts a new session id, so reports after the seek are grouped separately.
        sessionId = generateSessionId();
        isSeeking = true;
    }

    public final String generateSessionId() {
        // Example form: a random UUID, an underscore, then the current wall-clock milliseconds.
        return UUID.randomUUID() + "_" + System.currentTimeMillis();
    }

    public void onSeekComplete() {
        Logger4.log(TAG, "onSeekComplete");
        isSeeking = false;
    }

    public void onSeeking() {
        Logger4.log(TAG, "onSeeking");
        isSeeking = true;
    }

    public void onSetUrl() {
        Logger4.log(TAG, "onSetUrl");
        // resetAll also sets isPlaying false, so an onStart that calls this method always takes
        // the fresh-session branch below.
        resetAll();
        sessionId = generateSessionId();
        MediaStatInfo stat = statInfoProvider.getMediaStatInfo();
        if(stat != null) {
            statDisabled = stat.audio;
            statTracker.applyPlayInfo(stat);
        }
        // Reset again here because resetAll already did it through resetCounters; it marks the new
        // URL as error-free.
        errorCode = -1;
    }

    public void onStart() {
        Logger4.log(TAG, "onStart");

        // A line or definition change, or a core error, restarts the session with a new id and
        // cleared state before counting starts.
        if (isChangingVideoLine || isChangingVideoDefinition || hasError) {
            onSetUrl();
        }

        // Repeated onStart calls during playback keep startTime and the bean; only a first start
        // or a restart after onStop resets them.
        if (!isPlaying || isStopped) {
            isPlaying = true;
            isStopped = false;
            startTime = SystemClock.elapsedRealtime();
            performanceBean = new PlayerPerformanceBean();

            if (!statDisabled) {
                boolean isLive = statInfoProvider.isLiveVideo();
                performanceBean.playerPerformanceVideoInfoBean.videoType = isLive ? "live" : "vod";
            }
        }

        // Runs on every onStart, including resumes after a pause, which both resumes timing and
        // reschedules the periodic report.
        playbackTimer.start();
        scheduleStatTimer();
    }

    public void onSwitchPrepare() {
        isSwitching = true;
    }

    /**
     * 停止播放，结束状态上报
     *
     * @param biToError 是否是error上报导致的
     */
    public void onStop(boolean biToError) {
        Logger4.log(TAG, "onStop: fromErrorStatus=" + biToError);
        isStopped = true;
        // True when no frame was shown and no error code is recorded, which makes the "101" report
        // below a skipped bad case.
        pausedBeforeFirstFrame = !performanceBean.firstFrameShowed && (errorCode == -1 || errorCode == 0);
        playbackTimer.stop();

        // With an error interrupt the "100" report is sent directly with isBadCase false, so it
        // goes out even before a first frame.
        if(hasErrorInterrupt()) {
            uploadStat("100", false, true);
        } else {
            sendStat("101", true);
        }

        // The "99" report marks a stop before any frame for a session that started playing; stops
        // caused by errors are excluded.
        if (!biToError && !hasErrorInterrupt() && isStartedWithoutFirstFrame()) {
            uploadStat("99", false, true);

        }

        // Must come after the reports above, since it clears the counters and the bean they read.
        resetCounters();

        // After an error-driven stop isPlaying is left as it was, and isStopped alone lets the
        // next onStart restart.
        if(!biToError) {
            isPlaying = false;
        }
    }

    public void setStatInfoProvider(@NonNull MediaCoreStatHelper.StatInfoProvider provider) {
        statInfoProvider = provider;
    }

    public void stopStatTimer() {
        removeStatTimer();
    }

    public final void removeStatTimer() {
        Logger4.log(TAG, "removeStatTimer: ");
        // Nulling the field lets the next startStatTimer build a new Runnable.
        if (statTimer != null) {
            handler.removeCallbacks(statTimer);
            statTimer = null;
        }
    }

    @SuppressWarnings("unchecked")
    public final void parseProbeInfo(String json, PlayerPerformanceBean bean) {
        if(TextUtils.isEmpty(json) || bean == null) {
            return;
        }
        List<PlayerProbeInfoPerformanceBean> beans = (List<PlayerProbeInfoPerformanceBean>) JsonUtils.fromJson(json, new TypeToken<ArrayList<PlayerProbeInfoPerformanceBean>>(){}.getType());
        if(beans != null && beans.size() > 0) {
            PlayerProbeInfoPerformanceBean targetBean = null;
            for(PlayerProbeInfoPerformanceBean item : beans) {
                // Strict less-than keeps the first of several equal costs, e.g. costs 30, 50, 50
                // select the second entry.
                if(targetBean == null || targetBean.cost < item.cost) {
                    targetBean = item;
                }
            }

            if(targetBean != null) {
                bean.playerPerformanceCostBean.probeCost = targetBean.cost + "";
                bean.playerPerformanceCostBean.probeTime = targetBean.time + "";
                bean.playerPerformanceCostBean.probeType = targetBean.type;
            }
        }
    }

    @SuppressWarnings("unchecked")
    public final void parseNetInfo(String json, PlayerPerformanceBean bean) {
        if(TextUtils.isEmpty(json) || bean == null) {
            return;
        }
        List<PlayerNetInfoPerformanceBean> beans = (List<PlayerNetInfoPerformanceBean>) JsonUtils.fromJson(json, new TypeToken<ArrayList<PlayerNetInfoPerformanceBean>>(){}.getType());
        if(beans != null && beans.size() > 0) {
            PlayerNetInfoPerformanceBean targetBean = null;
            for(PlayerNetInfoPerformanceBean item : beans) {
                if(targetBean == null || targetBean.openCost < item.openCost) {
                    targetBean = item;
                }
            }

            if(targetBean != null) {
                bean.playerPerformanceCostBean.dnsCost = targetBean.dnsCost + "";
                bean.playerPerformanceCostBean.connectCost = targetBean.connectCost + "";
                bean.playerPerformanceCostBean.openCost = targetBean.openCost + "";
                bean.playerPerformanceCostBean.redirectCount = targetBean.redirectCount + "";
                bean.playerPerformanceCostBean.retryCount = targetBean.retryCount + "";
                bean.playerPerformanceCostBean.netCostLongestType = targetBean.type;
            }

        }
    }

    public final void recordFirstFrame() {
        long currentTime = SystemClock.elapsedRealtime();
        // Not guarded like firstFrameCost, so each new first render overwrites this total with the
        // time since startTime.
        performanceBean.playerPerformanceCostBean.playerFirstTotalCost = (currentTime - startTime) + "";
        Logger4.log(TAG, "first frame -- " + currentTime + " -- cost = " + (currentTime - startTime));
        performanceBean.firstFrameShowed = true;
    }

    /**
     * Full reset for a new URL; clears the tracker and every session flag, then the per-cycle
     * counters.
     */
    public void resetAll() {
        sessionId = "";
        statDisabled = false;
        isPlaying = false;
        isSwitching = false;
        playbackTimer.reset();
        isPrepared = false;
        isLoading = false;
        isInterrupted = false;
        isChangingVideoLine = false;
        isChangingVideoDefinition = false;
        statTracker.clear();
        performanceBean = new PlayerPerformanceBean();
        pausedBeforeFirstFrame = false;
        isStopped = false;
        hasError = false;
        resetCounters();
    }
    /**
     * Per-cycle reset after an error, a stop or completion; keeps the session id and the prepared,
     * playing and switching flags.
     */
    public final void resetCounters() {
        loadingStartTime = 0;
        startTime = 0;
        loadingCount = 0;
        performanceBean = new PlayerPerformanceBean();
        errorExtra = 0;
        errorCode = -1;
        firstFrameCost = 0;
        totalLoadingTime = 0;
        pausedBeforeFirstFrame = false;
    }

    /**
     * Read-and-clear, so each report carries only the stalls counted since the previous report.
     */
    public final int takeLoadingCount() {
        int count = loadingCount;
        loadingCount = 0;
        return count;
    }

    public final void scheduleStatTimer() {
        if(isStatEnabled()) {
            long interval = getStatInterval();
            Logger4.log(TAG, "scheduleStatTimer: interval=" + interval);
            // Config is in seconds, e.g. the default 60 becomes a 60000 ms delay; zero or negative
            // schedules nothing, which ends the repeating chain.
            if(interval > 0) {
                startStatTimer(interval * 1000);
            }
        } else {
            removeStatTimer();
            Logger4.log(TAG, "scheduleStatTimer: play real time stat disabled.");
        }
    }

    /**
     * @return 累计的卡顿时长（含正在进行的卡顿），取出后清零。
     */
    public final long takeTotalLoadingTime() {
        long duration = totalLoadingTime;
        totalLoadingTime = 0;
        if(loadingStartTime > 0){
            duration += (SystemClock.uptimeMillis() - loadingStartTime);
            loadingStartTime = SystemClock.uptimeMillis();
        }
        return duration;
    }

    public void setChangingVideoDefinition(boolean changingVideoDefinition) {
        Logger4.log(TAG, "setChangingVideoDefinition: changingVideoDefinition=" + changingVideoDefinition);
        this.isChangingVideoDefinition = changingVideoDefinition;
    }

    public void setChangingVideoLine(boolean changingVideoLine) {
        Logger4.log(TAG, "setChangingVideoLine: changingVideoLine=" + changingVideoLine);
        this.isChangingVideoLine = changingVideoLine;
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    public final boolean isLiveStatEnabled() {
        // Remote config switch for live reports, false when unset.
        return AguaManagerImpl.getInstance().getDictValue("open_video_config", "enable_live_real_time_stat", Boolean.FALSE).booleanValue();
    }

    /**
     * Uses pausedBeforeFirstFrame as the bad-case flag, so a cycle paused or stopped before its
     * first frame sends nothing through this path.
     */
    public final void sendStat(String state, boolean shouldSendBi) {
        uploadStat(state, pausedBeforeFirstFrame, shouldSendBi);
    }

    public final boolean isStatEnabled() {
        if(statDisabled) {
            return false;
        }
        // statDisabled wins; otherwise the live or VOD switch is chosen by the provider's current
        // live flag.
        return statInfoProvider.isLiveVideo() ? isLiveStatEnabled() : isVodStatEnabled();
    }

    public final void uploadStat(String state, boolean isBadCase, boolean shouldSendBi) {
        if(!isStatEnabled()) {
            Logger4.log(TAG, "stat: real time stat disabled.");
            return;
        }

        if(!isPlaying) {
            Logger4.log(TAG, "stat: player did not start playing.");
            return;
        }
        Logger4.log(TAG, "stat: badCase=" + isBadCase + " error code= " + errorCode);
        if(!isBadCase) {
            // Java evaluates arguments left to right, so takeLoadingCount and takeTotalLoadingTime
            // clear their counters as this report is built.
            statReporter.reportPerformance(statDisabled,
                    statInfoProvider.getMediaUrl(),
                    parseIp(statInfoProvider.getMediaIPAddress()),
                    statInfoProvider.getBusiness(),
                    statInfoProvider.getSDKVersion(),
                    statInfoProvider.getSDKName(),
                    errorCode, prepareTime, takeLoadingCount(), takeTotalLoadingTime(), firstFrameCost,
                    playbackTimer.getElapsedTime(), isPrepared, false,
                    statInfoProvider.getPreloadStatus(),performanceBean,
                    startTime, errorExtra, sessionId,
                    "play_real_time_stat", state, shouldSendBi,
                    statInfoProvider.getPlayerFps(),
                    statInfoProvider.getMultiplePlayerCount(), NumberUtils.parseInt(statInfoProvider.getClarityType()),
                    statInfoProvider.getAudioStreamType()
            );
        }
    }

    public final boolean isVodStatEnabled() {
        return AguaManagerImpl.getInstance().getDictValue("open_video_config", "enable_vod_real_time_stat", Boolean.FALSE).booleanValue();
    }

    /**
     * Keeps at most one pending tick: an existing Runnable is reused and its pending post removed
     * before the new delay.
     */
    public final void startStatTimer(long delayMillis) {
        Logger4.log(TAG, "timerStat: delayMillis=" + delayMillis);
        if (statTimer == null) {
            statTimer = new Runnable() {
                @Override
                public void run() {
                    // Ticks before the first frame send nothing but still reschedule, and config
                    // is reread at every tick.
                    if(performanceBean.firstFrameShowed) {
                        sendStat("4", false);
                    }
                    scheduleStatTimer();
                }
            };
        }
        handler.removeCallbacks(statTimer);
        handler.postDelayed(statTimer, delayMillis);
    }

    /**
     * Splits an a=b&c=d string into pairs and returns the value for key, "" for empty input and
     * null when the key is absent.
     */
    public final String getQueryParam(String url, String key) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String[] queries = url.split("&");
        if (queries == null || queries.length == 0) {
            return "";
        }
        Map<String, String> map = new HashMap<>(queries.length);
        for (String param : queries) {
            // Pieces without exactly two parts are skipped, e.g. "x", "a=" and "a=b=c" all
            // contribute nothing.
            String[] keyPair = param.split("=");
            if (keyPair != null && keyPair.length == 2) {
                map.put(keyPair[0], keyPair[1]);
            }
        }
        return map.get(key);

    }

    public final String getEventCode(Map<String, String> map) {
        if (map != null && map.containsKey("e")) {
            return map.get("e");
        }
        return "";
    }

    /**
     * Reads the "ip" field of a JSON object string, or "" when the string does not parse to an
     * object.
     */
    public final String parseIp(String json) {
        JSONObject object = JsonUtils2.parseJsonObject(json);
        if(object != null) {
            return JsonUtils2.getString(object, "ip");
        }
        return "";
    }

    /**
     * 查询配置，获取实时stat播放的间隔。
     * @return 间隔，单位为s
     */
    public final long getStatInterval() {
        // Interval in seconds, 60 when config has no value.
        return AguaManagerImpl.getInstance().getDictValue("open_video_config", "real_time_stat_interval", 60).intValue();
    }

    /**
     * True only after a core error with a nonzero extra while errorCode is not -1; resetCounters
     * clears it.
     */
    public final boolean hasErrorInterrupt() {
        return (errorExtra != 0) && (errorCode != -1);
    }

    public final boolean isStartedWithoutFirstFrame() {
        return (isPlaying) && (!performanceBean.firstFrameShowed);
    }

    /**
     * The cost is measured against changeUrlStartTime on the current bean, so onChangeUrlStart
     * must have run on that same bean.
     */
    public void onChangeUrlEnd() {
        long currentTime = SystemClock.elapsedRealtime();
        performanceBean.changeUrlEndTime = currentTime;
        performanceBean.playerPerformanceCostBean.changeUrlCost = currentTime - performanceBean.changeUrlStartTime;
        Logger4.log(TAG, "changeUrl end - " + currentTime + " -- cost = " + (currentTime - performanceBean.changeUrlStartTime));
    }

    public void onChangeUrlStart() {
        long currentTime = SystemClock.elapsedRealtime();
        performanceBean.changeUrlStartTime = currentTime;
        Logger4.log(TAG, "changeUrl start - " + currentTime + " -- cost = " + (currentTime - startTime));
    }

    /**
     * Same sequence as onError but with state "102": stop timing, report, reset counters, mark not
     * playing.
     */
    public void onCompleted() {
        Logger4.log(TAG, "onCompleted");
        playbackTimer.stop();
        sendStat("102", true);
        resetCounters();
        isPlaying = false;
    }

    public void onStalled() {
        isSwitching = true;
    }

    public void setPaused() {
        isPaused = true;
    }

    /**
     * Accumulates running time in uptime milliseconds across start, refresh and stop calls, and
     * subtracts the span measured at the first render.
     */
    public static class PlaybackTimer {

        public int accumulatedMs;
        /**
         * 是否正在计时
         */
        public boolean running;
        public long lastStartTime;
        public int pausedDuration;

        private PlaybackTimer() {
        }

        public void reset() {
            accumulatedMs = 0;
            running = false;
            lastStartTime = 0;
            pausedDuration = 0;
        }

        /**
         * Example: started at 1000, first render at 1800 sets pausedDuration 800 and accumulatedMs
         * 800, stop at 5800 makes accumulatedMs 4800, so this returns 4000; before any first
         * render it returns 0.
         */
        public int getElapsedTime() {
            if(pausedDuration <= 0) {
                return 0;
            }
            return accumulatedMs - pausedDuration;
        }

        /**
         * When running, adds the span since the last start and restarts the span, so nothing is
         * counted twice; otherwise it just starts.
         */
        public void refresh() {
            if (running) {
                accumulatedMs += (SystemClock.uptimeMillis() - lastStartTime);
                lastStartTime = SystemClock.uptimeMillis();
            } else {
                start();
            }
        }

        public void markDuration() {
            // Uses lastStartTime whether or not the timer is running, and each later first render
            // overwrites the value.
            pausedDuration = (int) (SystemClock.uptimeMillis() - lastStartTime);
            refresh();
        }

        /**
         * Calling stop twice is harmless, since only a running timer adds its span.
         */
        public void stop() {
            if (running) {
                running = false;
                accumulatedMs += (SystemClock.uptimeMillis() - lastStartTime);
            }
        }

        /**
         * Calling start while running keeps the original start point, so a repeated onStart does
         * not drop time.
         */
        public void start() {
            if (!running) {
                running = true;
                lastStartTime = SystemClock.uptimeMillis();
            }
        }
    }
}
