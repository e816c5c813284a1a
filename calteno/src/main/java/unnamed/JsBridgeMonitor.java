/*
 * Tracks JavaScript bridge calls from a web container. onCall records a start time keyed by bridge
 * id. The success callback removes that entry, computes the elapsed time and sends a status 1
 * performance event through the Seer monitor tracker. The error callback only logs and drops the
 * entry, while onJsBridgeReturn reports any non-success return code as a status 0 event without
 * timing. Pending entries live in one shared map, and because the constructor registers the
 * instance for activity lifecycle callbacks, each activity destruction logs the pending calls and
 * evicts those older than three minutes.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.framework.lifecycle.SimpleActivityLifecycleCallbacks;
import com.calteno.open.hybrid.webview.monitor.IJsMonitor;
import com.calteno.open.hybrid.webview.plugin.JSAPILevel;
import com.calteno.open.seer.adapter.Seer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class JsBridgeMonitor implements IJsMonitor, SimpleActivityLifecycleCallbacks {

    public static final String TAG = JsBridgeMonitor.class.getSimpleName();

    /**
     * Pending calls keyed by bridge id; an entry is added in onCall and removed on success, on
     * business error, or when it is over 180000 ms old at an activity destruction.
     */
    @NonNull
    public final Map<String, JsMonitorInfo> jsMonitorInfos = new HashMap<>();

    public JsBridgeMonitor() {
        // Registering on the application means onActivityDestroyed runs for every activity in the
        // process, not just the one hosting the web view.
        AppContextHolder3.getApplication().registerActivityLifecycleCallbacks(this);
    }

    public static String describeCall(JsCallInfo callInfo) {
        return buildCallDescription(callInfo);
    }

    public static String buildCallDescription(@NonNull JsCallInfo callInfo) {
        // Begins with a comma so it can be appended directly after another message, as in the
        // warning in onBizSuccess.
        return ",pluginName = " + callInfo.getJsNamespace() + ",methodName = " + callInfo.getJsMethod();
    }

    public static int getApiLevel(@NonNull String pluginName, @NonNull String methodName) {
        // A missing level falls back to PRIVATE, so an unknown API reports level 1; INTERNAL maps
        // to 2, PUBLIC to 3, and any other enum value to 0.
        JSAPILevel apiLevel = JsApiAuthManager.getInstance().getApiLevel(pluginName, methodName);
        switch (apiLevel != null ? apiLevel : JSAPILevel.PRIVATE) {
            case PRIVATE:
                return 1;
            case INTERNAL:
                return 2;
            case PUBLIC:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * 构建js回调日志
     *
     * @param callInfo         js调用信息
     * @param returnCode       jsBridge回调code
     * @param bizExecuteResult 业务数据结果
     * @return 日志信息字符串
     */
    public final String buildReturnLog(@NonNull JsCallInfo callInfo, @NonNull String returnCode, @Nullable JSONObject bizExecuteResult) {
        // With a null result both strings stay null and the log reads result = null; otherwise the
        // JSON text is cut to at most 200 characters.
        String bizResultString = bizExecuteResult == null ? null : bizExecuteResult.toString();
        String truncationBizResult = bizExecuteResult == null ? null : truncateParams(bizResultString);
        return String.format("bridgeId = %s,jsName = %s.%s,retCode = %s,result = %s", callInfo.getBridgeId(), callInfo.getJsNamespace(), callInfo.getJsMethod(), returnCode, truncationBizResult);
    }

    @Override
    public void commitParamParseError(String url, String message, String jsNamespace, String jsMethod) {
        WebViewLogger.logInfoTo("biz.js", String.format("commitParamParseError: pageUrl = %s,crashInfo = %s,params = %s,invokeMethod = %s", url, message, jsNamespace, jsMethod));
    }

    /**
     * 统计尚未执行完毕的jsInfo并打印日志
     */
    public void reportUnfinishedCalls() {
        StringBuilder sb = new StringBuilder();
        // Each pending entry adds one line; an empty map leaves the builder empty, so nothing is
        // logged.
        for (JsMonitorInfo info : jsMonitorInfos.values()) {
            sb.append(",url = ").append(info.callInfo.getUrl()).append(",pluginName = ").append(info.callInfo.getJsNamespace()).append(",method = ").append(info.callInfo.getJsMethod()).append("\n");
        }
        if (!StringUtils5.isEmpty(sb.toString())) {
            String log = "尚未执行完毕的jsInfo..." + sb.toString();
            Logger4.info(TAG, log);
        }
    }

    public final String truncateParams(@Nullable String params) {
        // Only text longer than 200 characters is cut: a 250-character string returns its first
        // 200, while null, empty or shorter input comes back unchanged.
        if (StringUtils5.isNotEmpty(params) && params.length() > 200) {
            return params.substring(0, 200);
        }
        return params;
    }

    public final void reportPerformance(@NonNull JsBridgeMonitor.JsMonitorInfo jsMonitorInfo, @NonNull String code) {
        // Without call info there is no name or url for the dimensions, so no event is sent.
        if (jsMonitorInfo.callInfo == null) {
            return;
        }
        String pluginName = jsMonitorInfo.callInfo.getJsNamespace();
        String method = jsMonitorInfo.callInfo.getJsMethod();
        // The level dimension comes from the auth manager, auth_status is 0 only for
        // HY_NO_PERMISSION, and cost_time_ms is the value set by recordEnd.
        MonitorTargetFactory.Builder builder = MonitorTargetFactory.create(
                "toc_web_container",
                "js_api_performance"
        ).addDimension("name", pluginName + "." + method).addDimension("url", jsMonitorInfo.callInfo.getUrl()).addDimension("level", String.valueOf(getApiLevel(pluginName, method))).addDimension("auth_status", "HY_NO_PERMISSION".equals(code) ? "0" : "1").addDimension("status", "1").addDimension("ret_code", code).addMeasure("cost_time_ms", jsMonitorInfo.getExecuteCost());
        Seer.getMonitorTracker().monitor(builder.build());
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Pending calls are logged before eviction, so the log also lists the entries about to be
        // dropped.
        reportUnfinishedCalls();

        // 清除超过3分钟仍未回调的jsInfo
        Iterator<Map.Entry<String, JsMonitorInfo>> iterator = jsMonitorInfos.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, JsMonitorInfo> next = iterator.next();
            // Old entries are removed through the iterator, which avoids a concurrent modification
            // error; a call started 200 seconds ago is dropped, one started 100 seconds ago stays.
            if (System.currentTimeMillis() - next.getValue().startTime > 180000L) {
                iterator.remove();
            }
        }
    }

    @Override
    public void onBizError(@NonNull JsCallInfo callInfo, @NonNull String jsBridgeCode, @Nullable JSONObject bizExecuteResult) {
        //业务执行失败
        WebViewLogger.logInfoTo("biz.js", "onJsReturnError: " + buildReturnLog(callInfo, jsBridgeCode, bizExecuteResult));
        //jsInfo从队列中除去
        jsMonitorInfos.remove(callInfo.getBridgeId());
    }

    @Override
    public void onBizSuccess(@NonNull JsCallInfo callInfo, @NonNull String code, @Nullable JSONObject bizExecuteResult) {
        //业务执行成功，正常回调..
        WebViewLogger.logDebugTo("biz.js", "onJsReturnSuccess: " + buildReturnLog(callInfo, code, bizExecuteResult));
        // A null here means onCall was never seen for this bridge id or its entry was already
        // evicted; then only a warning is logged and no performance event is sent.
        JsBridgeMonitor.JsMonitorInfo jsMonitorInfo = jsMonitorInfos.remove(callInfo.getBridgeId());
        if (jsMonitorInfo == null) {
            Logger4.warn(TAG, "jsMonitorInfo is null..." + buildCallDescription(callInfo));
            return;
        }
        // Cost is now minus the start time set in onCall; until this runs it stays at -1.
        jsMonitorInfo.recordEnd(System.currentTimeMillis());
        jsMonitorInfo.result = true;
        reportPerformance(jsMonitorInfo, code);
    }

    @Override
    public void onCall(@NonNull JsCallInfo callInfo) {
        //call请求
        JsBridgeMonitor.JsMonitorInfo jsMonitorInfo = JsBridgeMonitor.JsMonitorInfo.create();
        jsMonitorInfo.startTime = System.currentTimeMillis();
        // The entry is then stored by bridge id, so a repeated id replaces the earlier pending
        // entry.
        jsMonitorInfo.callInfo = callInfo;
        //添加到队列中
        jsMonitorInfos.put(callInfo.getBridgeId(), jsMonitorInfo);
        String params = truncateParams(callInfo.getHostId());
        WebViewLogger.logDebugTo("biz.js", "onJsCalled:bridgeId = " + callInfo.getBridgeId() + ",method = " + callInfo.getJsNamespace() + "." + callInfo.getJsMethod() + ",params = " + params);
    }

    @Override
    public void didCallAtURL(String a, String b, String c) {
    }

    @Override
    public void didCallBackAtURL(String a, String b, String c, String d) {
    }

    @Override
    public void didOccurError(String a, String b, String c, String d) {
    }

    @Override
    public void onFireEvent(@Nullable String eventName, @Nullable String eventParam) {
        WebViewLogger.logDebugTo("biz.js", String.format("onFireEvent...eventName = %s,eventParam = %s", eventName, eventParam));
    }

    @Override
    public void onJsBridgeReturn(String namespaceMethod, String bizInfo, String jsBridgeCode, String errorMessage, String url) {
        // Only failed returns that carry a url, a plugin.method name and a code go on to be logged
        // and reported.
        if (StringUtils5.isEmpty(url) || StringUtils5.isEmpty(namespaceMethod) || StringUtils5.isEmpty(jsBridgeCode) || "HY_SUCCESS".equals(jsBridgeCode)) {
            return;
        }

        WebViewLogger.logInfoTo("biz.js", String.format("onJsBridgeReturn:%s 执行失败，retCode = %s", namespaceMethod, jsBridgeCode));

        String pluginName = null;
        String method = null;
        try {
            // The name is split on dots: ui.toast gives plugin ui and method toast, and a.b.c
            // gives a and b; a name with no dot throws on split[1], which is caught and leaves
            // method null so the check below returns.
            String[] split = namespaceMethod.split("\\.");
            pluginName = split[0];
            method = split[1];
        } catch (Throwable tr) {
            Logger4.error(TAG, "onJsBridgeReturn", tr);
        }

        if (StringUtils5.isEmpty(pluginName) || StringUtils5.isEmpty(method)) {
            return;
        }

        //上报日志
        MonitorTargetFactory.Builder builder = MonitorTargetFactory.create("toc_web_container", "js_api_performance").addDimension("name", pluginName + "." + method).addDimension("url", url).addDimension("level", String.valueOf(getApiLevel(pluginName, method))).addDimension("auth_status", "HY_NO_PERMISSION".equals(jsBridgeCode) ? "0" : "1").addDimension("status", "0").addDimension("ret_code", jsBridgeCode);

        // Unlike reportPerformance, this event has status 0 and carries no cost_time_ms measure.
        Seer.getMonitorTracker().monitor(builder.build());
    }

    /**
     * Per-call record holding the start time from onCall, the call info, a success flag and the
     * elapsed cost.
     */
    public static class JsMonitorInfo {

        public long startTime;
        public boolean result;
        public JsCallInfo callInfo;
        /**
         * -1 marks a call whose end was never recorded.
         */
        public long executeCost = -1L;

        public static JsMonitorInfo create() {
            return new JsMonitorInfo();
        }

        public long getExecuteCost() {
            return executeCost;
        }

        public void recordEnd(long executeTime) {
            executeCost = executeTime - startTime;
        }

        @Override
        public String toString() {
            return "JsMonitorInfo{" + describeCall(callInfo) + ", mExecuteCost=" + executeCost + ", result=" + result + '}';
        }
    }
}
