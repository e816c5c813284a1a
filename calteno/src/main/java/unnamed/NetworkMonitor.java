/*
 * Receives per-request network metrics as MonitorItem and turns them into an ApiMonitor record.
 * The record goes to Seer's monitor tracker, and the item itself goes to RemoteLogManager. monitor
 * drops null items, calls made before Seer is initialized, and items for the performance-log
 * endpoint, which isProcessPerformanceLog finds by URL suffix. Most numbers and flags become
 * strings, with flags as "1" or "0". Request headers are serialized to JSON by parseHeaders.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.uninet.api.monitor.IMonitor;
import com.calteno.open.uninet.api.monitor.MonitorItem;

import java.util.List;
import java.util.Map;

import okhttp3.Headers;

public class NetworkMonitor implements IMonitor {
    private static transient IpChange $ipChange;
    public static final String TAG = "gn2";

    @Override
    public void monitor(String bizName, @Nullable MonitorItem item) {
        IpChange $ipChange = NetworkMonitor.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "22092")) {
            $ipChange.ipc$dispatch("22092", new Object[]{this, bizName, item});
            return;
        }
        if (item == null) {
            return;
        }

        // Returning here skips both the Seer record and the remote log report.
        if (!Seer.isInitialized()) {
            return;
        }
        // Items whose URL ends with the performance-log endpoint are neither recorded nor
        // reported.
        if (isProcessPerformanceLog(item)) {
            return;
        }
        String url = item.mUrl;
        int code = item.mCode;
        int bizCode = item.mBizCode;
        // String.valueOf turns a null mtopCode into the text "null". Null protocol, ip and proxy
        // are replaced by an empty string instead.
        String mtopCode = item.mMtopCode;
        // The message is percent-decoded with Uri.decode before it is stored.
        String errorMsg = item.mMessage;
        long total = item.mTotal;
        long dnsTime = item.mDnsCost;
        String protocol = item.mProtocol;
        String ip = item.mIP;
        String proxy = item.mProxy;
        long sslTime = item.mSecureConnectCost;
        long connectTime = item.mConnectCost;
        long reqHeaderTime = item.mRequestHeaderCost;
        String requestHeaderStr = parseHeaders(item.mRequestHeaders);
        long requestBodyTime = item.mRequestBodyCost;
        long requestBodySize = item.mRequestBodySize;
        long responseHeaderTime = item.mResponseHeaderCost;
        long responseBodyTime = item.mResponseBodyCost;
        long responseBodySize = item.mResponseSize;
        int socketNoDelay = item.mSocketNoDelay;
        // callRetry goes through an int 1 or 0 before becoming a string, while engineRetry maps
        // straight to "1" or "0".
        int callRetry = item.mCallRetry ? 1 : 0;
        boolean engineRetry = item.mEngineAttemptToRetry;
        int requestFrom = item.mRequestFrom;

        int isTimeout = item.mTimeoutOccurs;
        String connectErrorMsg = item.mConnectErrorMsg;
        String callErrorMsg = item.mCallErrorMsg;
        String callErrorClass = item.mCallExceptionClass;

        ApiMonitor.ApiMonitorBuilder builder = ApiMonitor.ApiMonitorBuilder.create()
                .withUrl(url)
                .withCode(String.valueOf(code))
                .withBizCode(String.valueOf(bizCode))
                .withMtopCode(String.valueOf(mtopCode))
                .withMessage(Uri.decode(errorMsg))
                .withCallEnd(total)
                .withDnsCost(dnsTime)
                .withProtocol(protocol == null ? "" : protocol)
                .withConnectIp(ip == null ? "" : ip)
                .withProxy(proxy == null ? "" : proxy)
                .withSecureConnectCost(sslTime)
                .withConnectionCost(connectTime)
                .withRequestHeaderCost(reqHeaderTime)
                .withRequestHeaders(requestHeaderStr)
                .withRequestBodyCost(requestBodyTime)
                .withRequestBodySize(requestBodySize)
                .withResponseHeaderCost(responseHeaderTime)
                .withResponseBodyCost(responseBodyTime)
                .withResponseSize(responseBodySize)
                .withNoDelay(String.valueOf(socketNoDelay))
                .withCallRetry(String.valueOf(callRetry))
                .withEngRetry(engineRetry ? "1" : "0")
                .withRequestFrom(String.valueOf(requestFrom));
        // Only an exact value of 1 counts as a timeout. Any other value, such as 2, is sent as
        // "0".
        builder.withIsTimeout(isTimeout == 1 ? "1" : "0");
        // "2" marks the first period after returning to the foreground. Otherwise the value is "1"
        // or "0" from TopActivityTracker, read when this method runs.
        if (item.atReturningForegroundFirstDuration) {
            builder.withBackground("2");
        } else {
            builder.withBackground(TopActivityTracker.isInBackground() ? "1" : "0");
        }

        // Each of the three error fields is set only when non-empty and is left unset otherwise.
        if (StringUtils.isNotEmpty(connectErrorMsg)) {
            builder.withConnectErrorMsg(connectErrorMsg);
        }

        if (StringUtils.isNotEmpty(callErrorMsg)) {
            builder.withCallErrorMsg(callErrorMsg);
        }

        if (StringUtils.isNotEmpty(callErrorClass)) {
            builder.withCallErrorClass(callErrorClass);
        }

        ApiMonitor apiMonitor = builder.build();
        Logger.debug(TAG, "MonitorItem..." + item);
        Seer.getMonitorTracker().monitor(apiMonitor);

        // The raw item goes to RemoteLogManager after the Seer record is sent.
        RemoteLogManager.getInstance().reportItem(item);
    }

    public final boolean isProcessPerformanceLog(@NonNull MonitorItem item) {
        IpChange $ipChange = NetworkMonitor.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "22034")) {
            return (Boolean) $ipChange.ipc$dispatch("22034", new Object[]{this, item});
        }
        // String.valueOf turns a null URL into "null", so a missing URL never matches and never
        // throws. Lowercasing makes the suffix check case-insensitive.
        String url = String.valueOf(item.mUrl).toLowerCase();
        return url.endsWith("emas.monitor.processperformancelogdata");
    }

    /**
     * toMultimap keeps every value under each header name. The result is an empty string for null
     * headers, an empty map, a null JSON result, or any Throwable during serialization, which is
     * logged.
     */
    @NonNull
    public final String parseHeaders(@Nullable Headers requestHeaders) {
        IpChange $ipChange = NetworkMonitor.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "22119")) {
            return (String) $ipChange.ipc$dispatch("22119", new Object[]{this, requestHeaders});
        }
        if (requestHeaders == null) {
            return "";
        }

        Map<String, List<String>> headers = requestHeaders.toMultimap();
        if (CollectionUtils.isMapEmpty(headers)) {
            return "";
        }
        try {
            String headersStr = JsonUtils.toJson(headers);
            return headersStr == null ? "" : headersStr;
        } catch (Throwable tr) {
            Logger.error(TAG, "parseHeaders", tr);
        }
        return "";
    }
}
