/*
 * Watches failed and blocked requests, given as MonitorItem values, and decides when
 * LogUploadTrigger should upload logs. Both entry points first call handleWafBlocked. That method
 * queues items whose code counts as WAF-blocked and uploads under "waf_blocked" at most once per
 * wafFailUploadGapSec. onRequestFail then counts the failure unless it is too close to the last
 * counted one or its URL is ignored, and uploads under "net" once the count passes the threshold
 * while online. Both record queues are guarded by this object's lock; the counter is atomic and is
 * reset by net uploads and by blocked requests.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.launcher.log.trigger.ErrorRequestTagLimitedQueue;
import com.calteno.open.launcher.log.trigger.LogUploadScene;
import com.calteno.open.launcher.log.trigger.TriggerConfig;
import com.calteno.open.uninet.api.monitor.MonitorItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class LogTrigger {
    /**
     * Counts failures accepted by onRequestFail since the last reset. It is atomic, so increments
     * and resets from different threads are not lost.
     */
    @NonNull
    public final AtomicInteger failCount;
    public final ErrorRequestTagLimitedQueue<RequestRecord> failRecords;
    @NonNull
    public final ErrorRequestTagLimitedQueue<RequestRecord> wafRecords;
    /**
     * Holds the uptime in milliseconds of the last failure that passed onRequestFail's checks, set
     * whether or not an upload followed. It starts at 0.
     */
    public long lastFailUploadTime;
    /**
     * Holds the uptime of the last "waf_blocked" upload. Starting at 0 lets the first blocked item
     * upload once uptime exceeds the gap.
     */
    public long lastWafUploadTime;

    public LogTrigger() {
        failCount = new AtomicInteger();
        failRecords = new ErrorRequestTagLimitedQueue<>(5);
        wafRecords = new ErrorRequestTagLimitedQueue<>(5);
    }

    /**
     * Returns true only when the count is strictly above the configured failCount and the network
     * is connected; a threshold of 3 means the fourth counted failure qualifies. When offline it
     * returns false without a reset, so the next counted failure tries again.
     */
    public final boolean shouldUpload() {
        final int count = getFailCount();
        final TriggerConfig triggerConfig = RemoteLogManager.getInstance().getTriggerConfig();
        if (count > triggerConfig.failCount) {
            return NetworkStatus.isNetworkConnected();
        } else {
            Logger4.log("LogTrigger", "error count:" + count);
            return false;
        }
    }

    /**
     * Copies both queues into a new list, failures first, under the lock that the adders use.
     * Callers get a snapshot rather than the live queues.
     */
    public List<RequestRecord> getRecords() {
        List<RequestRecord> list = new ArrayList<>();
        synchronized (this) {
            list.addAll(failRecords);
            list.addAll(wafRecords);
        }
        return list;
    }

    public final int getFailCount() {
        return failCount.get();
    }

    @NonNull
    public final RequestRecord buildRecord(@NonNull MonitorItem info) {
        final String date = DateFormatCache.getDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Long.valueOf(TimeUtils2.getCurrentServerTime()));
        String content = new StringBuilder()
                .append("tm:")
                .append(date).append("|")
                .append("MTopCode:")
                .append(info.mMtopCode).append("|")
                .append("BizCode:")
                .append(info.mBizCode).append("|")
                .append("code:")
                .append(info.mCode).append("|")
                .append("msg:")
                .append(info.mMessage)
                .toString();
        return new RequestRecord(info.mUrl, content);
    }

    public final void incrementFailCount(@NonNull MonitorItem info) {
        failCount.incrementAndGet();
    }

    /**
     * The record is queued even when the upload is skipped. An upload happens only after more than
     * wafFailUploadGapSec seconds of uptime since the last one, and the new time is taken after
     * uploadLog returns.
     */
    public final void handleWafBlocked(@NonNull MonitorItem item) {
        if (!MonitorReporter.instance.isWafBlockedCode(String.valueOf(item.mCode))) {
            return;
        }
        final RequestRecord record = buildRecord(item);
        RemoteLogger.debug("LogTrigger", "logWafBlocked", "info:" + record);
        synchronized (this) {
            wafRecords.add(record);
        }
        TriggerConfig config = RemoteLogManager.getInstance().getTriggerConfig();
        boolean upped = (SystemClock.uptimeMillis() - lastWafUploadTime > config.wafFailUploadGapSec * 1000L);
        if (upped) {
            uploadLog("waf_blocked");
            lastWafUploadTime = SystemClock.uptimeMillis();
            RemoteLogger.debug("LogTrigger", "logWafBlocked", "triggerMonitorAndUpload:" + record);
        }
    }

    public void onRequestFail(@NonNull MonitorItem item) {
        // The WAF check runs before the gap check, so blocked items are recorded even when the
        // failure itself is dropped.
        handleWafBlocked(item);
        String url = item.mUrl;
        TriggerConfig config = RemoteLogManager.getInstance().getTriggerConfig();
        long interval = SystemClock.uptimeMillis() - lastFailUploadTime;
        // Any failure inside failGapSec of the last counted one is dropped. With a 2 s gap,
        // failures at 0 s, 1 s and 3 s count only the first and the third.
        if (interval < config.failGapSec * 1000L) {
            return;
        }
        // URLs matched by ignoreApi are skipped before counting and leave lastFailUploadTime
        // unchanged.
        if (config.ignoreApi().contains(url)) {
            return;
        }
        incrementFailCount(item);
        final RequestRecord record = buildRecord(item);
        Logger4.log("LogTrigger", "onRequestFail: info=" + record);
        synchronized (this) {
            failRecords.add(record);
        }
        if (shouldUpload()) {
            RemoteLogger.debug("LogTrigger", "onRequestFail", "error_count:" + getFailCount());
            uploadLog("net");
            resetFailCount();
        }
        // This is set on every counted failure, not only after an upload, so the gap applies
        // between counted failures.
        lastFailUploadTime = SystemClock.uptimeMillis();
    }

    public void onRequestBlocked(@NonNull MonitorItem info) {
        // A blocked request may queue a WAF record and then zeroes the counter without counting
        // itself.
        handleWafBlocked(info);
        resetFailCount();
    }

    public final void resetFailCount() {
        failCount.set(0);
    }

    public final void uploadLog(@LogUploadScene String scene) {
        LogUploadTrigger.instance.uploadLog(scene, null, null, true, true);
    }

    /**
     * Pairs a request URL with the text built by buildRecord; toString joins the two as
     * "url->info".
     */
    public static class RequestRecord {

        public String url;
        public String info;

        public RequestRecord(String url, String info) {
            this.url = url;
            this.info = info;
        }

        @Override
        @NonNull
        public String toString() {
            return url + "->" + info;
        }
    }
}
