/*
 * Collects per-request metrics keyed by a sequence number and reports them when the mtop layer
 * finishes. okCallEnd and okCallFailed copy an OkHttp CallStat into a MonitorItem and store it
 * under the call's seqNo. mtopEnd then takes the entry for that seqNo, adds mtop result fields and
 * timing, hands it to Uninet's monitor and drops it. If no OkHttp entry came first, mtopEnd
 * reports a blank item instead. The singleton's map is shared across callers.
 */
package com.calteno.open.uninet.api.monitor;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calteno.open.uninet.adapter.okhttp.CallStat;
import com.calteno.open.uninet.api.Uninet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mtopsdk.mtop.domain.MtopResponse;

import unnamed.CallEvent2;
import unnamed.JsonUtils;
import unnamed.Logger4;

public class MonitorManager {

    private static final String TAG = "MonitorManager";
    public Map<String, MonitorItem> mMonitorItemMap = new ConcurrentHashMap<>();


    private MonitorManager() {

    }

    /**
     * Copies a CallStat into the MonitorItem subclass by serializing it to JSON and reading it
     * back. If parsing yields null, it returns an empty item, so the result is never null.
     */
    public static MonitorItem create(CallStat stat) {
        String json = JsonUtils.toJson(stat);
        MonitorItem data = JsonUtils.fromJson(json, MonitorItem.class);
        return data != null ? data : new MonitorItem();
    }

    private MonitorItem ensure(String seqNo) {
        MonitorItem data = mMonitorItemMap.get(seqNo);
        if (data == null) {
            data = new MonitorItem();
            mMonitorItemMap.put(seqNo, data);
        }
        return data;
    }

    public static MonitorManager instance() {
        return Holder.INSTANCE;
    }

    private void saveMonitorItem(@NonNull MonitorItem monitorItem, @NonNull String keyWrap, boolean retry) {
        // A previous entry under the same key means this is another attempt of the same call. The
        // item is flagged as a retry and inherits the earlier proxy and IP wherever this attempt
        // left them empty.
        MonitorItem oldItem = mMonitorItemMap.put(keyWrap, monitorItem);
        //重试时：沿用上一次记录的代理与IP信息
        if (oldItem != null) {
            monitorItem.mCallRetry = true;

            //未标记时使用传入的重试标识
            if (!monitorItem.mEngineAttemptToRetry) monitorItem.mEngineAttemptToRetry = retry;

            if (TextUtils.isEmpty(monitorItem.mProxy)) {
                monitorItem.mProxy = oldItem.mProxy;
            }

            if (TextUtils.isEmpty(monitorItem.mIP)) {
                monitorItem.mIP = oldItem.mIP;
            }
        } else {
            // First attempt: the retry flag is the caller's value as given.
            monitorItem.mEngineAttemptToRetry = retry;
        }
    }

    public void mtopEnd(MtopResponse response, int bizErrorCode, long finishedTime, int requestFrom) {
        // Without mtop stats there is no seqNo to match, so nothing is reported.
        if (response.getMtopStat() == null) {
            return;
        }
        String keyWrap = response.getMtopStat().seqNo;
        Logger4.log(TAG, "mtopEnd seqNo = " + keyWrap + ",getApi = " + response.getApi());

        MonitorItem monitorItem = ensure(keyWrap);
        monitorItem.mBizCode = bizErrorCode;
        monitorItem.mMtopCode = response.getRetCode();
        monitorItem.mUrl = response.getApi();
        // finishedTime must be on the uptimeMillis clock. For example, 1000 passed in with the
        // clock now at 1250 gives mTotal 250.
        monitorItem.mTotal = SystemClock.uptimeMillis() - finishedTime;
        monitorItem.mRequestFrom = requestFrom;

        Uninet.getMonitor().monitor(monitorItem.mUrl, monitorItem);
        // Removing the entry after reporting keeps the map from growing. It also means a later
        // okCall with the same seqNo is not marked as a retry.
        mMonitorItemMap.remove(keyWrap);
    }

    public void okCallEnd(CallEvent2 callEvent, CallStat stat, boolean isOverRetryTime) {
        String keyWrap = callEvent.seqNo;
        Logger4.log(TAG, "okCallEnd seqNo = " + callEvent.toString());

        MonitorItem monitorItem = create(stat);
        monitorItem.atReturningForegroundFirstDuration = callEvent.atReturningForegroundFirstDuration;

        saveMonitorItem(monitorItem, keyWrap, isOverRetryTime);


    }

    public void okCallFailed(CallEvent2 callEvent, CallStat stat, boolean isOverRetryTime) {
        String keyWrap = callEvent.seqNo;
        Logger4.log(TAG, "okCallFailed seqNo = " + callEvent.toString());

        MonitorItem monitorItem = create(stat);
        saveMonitorItem(monitorItem, keyWrap, isOverRetryTime);
    }


    public static class Holder {
        private final static MonitorManager INSTANCE = new MonitorManager();

        private Holder() {
        }
    }
}
