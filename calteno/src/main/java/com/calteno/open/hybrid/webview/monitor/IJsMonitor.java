/*
 * Extends the bridge monitor with per-call hooks: onCall with the call's info, onBizSuccess and
 * onBizError with a page-life label and an optional JSON result, and onFireEvent for named events.
 * NONE is a shared default. Its four new hooks do nothing, while the five inherited bridge
 * callbacks still pass their arguments on to JsBridgeMonitorReports.
 */
package com.calteno.open.hybrid.webview.monitor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import unnamed.JsBridgeMonitorReports;
import unnamed.JsCallInfo;

public interface IJsMonitor extends DefaultJSBridgeMonitor {

    void onCall(@NonNull JsCallInfo callInfo);

    /**
     * 业务请求成功
     */
    void onBizSuccess(@NonNull JsCallInfo callInfo, @NonNull String pageLife, @Nullable JSONObject result);

    /**
     * 业务请求失败
     */
    void onBizError(@NonNull JsCallInfo callInfo, @NonNull String pageLife, @Nullable JSONObject result);

    void onFireEvent(@Nullable String name, @Nullable String detail);

    /**
     * NONE has no fields, so one instance can be shared by every caller that has no monitor of its
     * own.
     */
    IJsMonitor NONE = new IJsMonitor() {
        @Override
        public void onCall(@NonNull JsCallInfo callInfo) {
        }

        @Override
        public void onBizSuccess(@NonNull JsCallInfo callInfo, @NonNull String pageLife, @Nullable JSONObject result) {
        }

        @Override
        public void onBizError(@NonNull JsCallInfo callInfo, @NonNull String pageLife, @Nullable JSONObject result) {
        }

        @Override
        public void onFireEvent(@Nullable String name, @Nullable String detail) {
        }

        // Each inherited callback here passes this first, then its own arguments in the same
        // order, to the matching JsBridgeMonitorReports method.
        @Override
        public void commitParamParseError(String eventId, String b, String c, String d) {
            JsBridgeMonitorReports.reportBridgeEvent(this, eventId, b, c, d);
        }

        @Override
        public void didCallAtURL(String a, String b, String c) {
            JsBridgeMonitorReports.reportLegacyEvent(this, a, b, c);
        }

        @Override
        public void didCallBackAtURL(String a, String b, String c, String d) {
            JsBridgeMonitorReports.reportLegacyEventWithExtra(this, a, b, c, d);
        }

        @Override
        public void didOccurError(String a, String b, String c, String d) {
            JsBridgeMonitorReports.reportLegacyError(this, a, b, c, d);
        }

        @Override
        public void onJsBridgeReturn(String eventId, String a, String b, String c, String d) {
            JsBridgeMonitorReports.reportBridgeEventWithExtra(this, eventId, a, b, c, d);
        }
    };
}
