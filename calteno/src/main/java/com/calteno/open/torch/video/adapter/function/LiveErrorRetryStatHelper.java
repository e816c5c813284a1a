/*
 * Tracks one live-stream playback run through URL changes, errors and retries, and reports one
 * downgrade metric when the run either reaches prepared after an error or ends its retries.
 * onUrlChanged starts timing on the first URL after a reset, onError records the first error's
 * codes and time, and incrementRetryCount counts the URLs tried. onPrepared and onRetryEnd both go
 * through reportDowngradeEnd, which picks Start2Down or Playing2Down from isPlaying, builds the
 * dimension and measure maps, sends them to the monitor tracker and then resets. All of this state
 * lives in public mutable fields that these callbacks read and write in turn.
 */
package com.calteno.open.torch.video.adapter.function;

import android.os.SystemClock;
import android.text.TextUtils;

import com.calteno.open.seer.adapter.Seer;

import java.util.HashMap;
import java.util.Map;

import unnamed.Logger4;
import unnamed.MonitorTargetFactory;

/**
 * Live errorRetry statistical reporting
 */
public class LiveErrorRetryStatHelper {

    /**
     * Set only through recordError, which onError calls just for the first error since the last
     * reset, so later errors in the same run keep this code.
     */
    public String playerErrorCode;
    public String rtsErrorCode;
    /**
     * Holds the latest URL from onUrlChanged; it is copied into currentUrl only in onPrepared, so
     * during a retry run currentUrl stays on the URL that started it.
     */
    public String tmpUrl;
    public String currentUrl;
    public String liveRoomId;
    public String mediaUrlIp;
    public boolean hasError;
    /**
     * Set true only by onPrepared and cleared only by resetState.
     */
    public boolean isPlaying;// if isPlaying, means it has been on playing status before error happened
    /**
     * Only the first onUrlChanged while this is true starts the retry timer; resetState sets it
     * back to true, so the next URL change after a reset restarts timing.
     */
    public boolean startPending = true;
    public long retryStartTime = 0;// time the first url started loading
    /**
     * elapsedRealtime of the first error; it is the start point of the Playing2Down duration.
     */
    public long errorTime = 0;
    /**
     * Changed only by incrementRetryCount and zeroed by resetState; reported as
     * downgrade_retry_url_count.
     */
    public int retryCount = 0;
    public int sourceType;
    public PlayerBusiness playerBusiness;// 播放器类型

    /**
     * Record the different types used for data splitting in statistics reporting
     */
    public enum ErrorRetry2DownType {
        None,
        Start2Down,// Play downgrade
        Playing2Down// Continue to play the downgrade in the middle of playing
    }

    public enum PlayerBusiness {
        LiveRoom("liveRoom"),
        PortraitLiveRoom("portraitLiveRoom");

        public String typeName;

        PlayerBusiness(String name) {
            typeName = name;
        }
    }

    /**
     * downgradeType is an ErrorRetry2DownType ordinal, so Start2Down is sent as "1" and
     * Playing2Down as "2"; result is 1 for recovered and 0 for given up.
     */
    public final void reportDowngrade(int downgradeType, long totalTime, int result) {
        Map<String, String> dimensionMap = new HashMap<>();
        // HashMap accepts null values, so error codes that were never recorded go into the map as
        // null.
        dimensionMap.put("player_error_code", playerErrorCode);
        dimensionMap.put("rts_error_code", rtsErrorCode);
        dimensionMap.put("downgrade_player_url", currentUrl);
        dimensionMap.put("liveroom_id", liveRoomId);
        // String concatenation turns the int into text, so the default 0 is sent as "0".
        dimensionMap.put("source_type", "" + sourceType);
        if (playerBusiness != null) {
            dimensionMap.put("business", playerBusiness.typeName);
        }
        if (!TextUtils.isEmpty(mediaUrlIp)) {
            dimensionMap.put("media_url_ip", mediaUrlIp);
        }
        dimensionMap.put("downgrade_type", "" + downgradeType);
        dimensionMap.put("downgrade_result", "" + result);

        Map<String, Double> measureMap = new HashMap<>();
        measureMap.put("downgrade_retry_url_count", (double) retryCount);
        measureMap.put("downgrade_total_time", (double) totalTime);

        MonitorTargetFactory
            .Builder builder = MonitorTargetFactory.create("media", "player_error_retry")
                                                   .addMeasures(measureMap)
                                                   .addDimensions(dimensionMap);
        Seer.getMonitorTracker().monitor(builder.build());
    }

    /**
     * Duration is taken from errorTime when playback had already started, otherwise from
     * retryStartTime; for example retryStartTime 10000 and now 13500 report 3500 ms as Start2Down.
     */
    public final void reportDowngradeEnd(boolean result) {
        if (isPlaying) {// 播放中降级结束
            Logger4.i("LiveErrorRetryStatHelper",
                "播放中降级结束 降级时间 -- " + (SystemClock.elapsedRealtime() - errorTime) + " -- 重试次数 = " + retryCount + " -- url = "
                    + currentUrl + " --- result" + (result ? 1 : 0));
            reportDowngrade(ErrorRetry2DownType.Playing2Down.ordinal(), SystemClock.elapsedRealtime() - errorTime,
                result ? 1 : 0);
        } else {// 起播中降级结束
            Logger4.i("LiveErrorRetryStatHelper",
                "起播中降级结束 降级时间 -- " + (SystemClock.elapsedRealtime() - retryStartTime) + " -- 重试次数 = " + retryCount
                    + " -- url = " + currentUrl + " --- result" + (result ? 1 : 0));
            reportDowngrade(ErrorRetry2DownType.Start2Down.ordinal(), SystemClock.elapsedRealtime() - retryStartTime,
                result ? 1 : 0);
        }
        // Resetting here sets startPending back to true, so the next onUrlChanged starts a fresh
        // timing run.
        resetState();
    }

    public final void recordError(String playerErrorCode, String rtsErrorCode) {
        hasError = true;
        errorTime = SystemClock.elapsedRealtime();
        this.playerErrorCode = playerErrorCode;
        this.rtsErrorCode = rtsErrorCode;
    }

    public void onError(String playerErrorCode, String rtsErrorCode) {
        Logger4.i("LiveErrorRetryStatHelper", "onError -- " + currentUrl + " -- tmpUrl = " + tmpUrl);
        // Only the first error since the last reset is kept, so errorTime marks the first failure,
        // not the latest retry.
        if (!hasError) {
            recordError(playerErrorCode, rtsErrorCode);
        }
    }

    public final void startRetryTiming(String url, String liveRoomId) {
        currentUrl = url;
        retryStartTime = SystemClock.elapsedRealtime();
        this.liveRoomId = liveRoomId;
        startPending = false;
    }

    /**
     * tmpUrl and playerBusiness are updated on every call, but currentUrl, liveRoomId and
     * retryStartTime change only on the first call after a reset.
     */
    public void onUrlChanged(String url, String liveRoomId, PlayerBusiness playerBusiness) {
        tmpUrl = url;
        this.playerBusiness = playerBusiness;
        if (startPending) {
            startRetryTiming(url, liveRoomId);
        }
    }

    public void onPrepared(String ip) {
        Logger4.i("LiveErrorRetryStatHelper", "onPrepared");
        // The report runs before isPlaying is set, so a run that recovers before it ever played is
        // classed as Start2Down.
        if (hasError) {// 原来播放异常
            reportDowngradeEnd(true);
        }
        // These assignments come after the reset inside reportDowngradeEnd, so the new playing
        // session keeps isPlaying, its URL and its IP.
        isPlaying = true;
        currentUrl = tmpUrl;
        mediaUrlIp = ip;
    }

    public void onRetryEnd() {
        Logger4.i("LiveErrorRetryStatHelper", "onRetryEnd");
        // Always reports a failed result, whether or not an error was recorded.
        reportDowngradeEnd(false);
    }

    public void incrementRetryCount() {
        retryCount++;
    }

    /**
     * playerErrorCode, rtsErrorCode, tmpUrl and mediaUrlIp are not cleared here and keep their
     * values until they are next written.
     */
    public void resetState() {
        startPending = true;
        retryStartTime = 0;
        errorTime = 0;
        retryCount = 0;
        isPlaying = false;
        hasError = false;
        currentUrl = "";
        liveRoomId = "";
        sourceType = 0;
        playerBusiness = null;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

}
