/*
 * Records timing milestones for each web page, keyed by a unique id, and reports them through the
 * Seer monitor tracker. After a non-empty id check, each lifecycle callback (entry click, activity
 * created, WebView created, loadUrl, WebView event, render success) fetches or creates a
 * WebViewMonitorWrapper in the shared concurrent map and stamps the current wall-clock time into
 * it. The first render success reports a "biz" record. Event 14 parses the T2 detail JSON, removes
 * the wrapper from the map and reports a final "uc" record, so later callbacks for that id start a
 * fresh wrapper. Wrapper getters derive durations on demand.
 */
package com.calteno.unified.web.monitor;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.service.module.services.web.IWebPageMonitor;
import com.calteno.open.service.module.services.web.IWebPreloadService;
import com.uc.webview.export.WebView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.WebPageMonitorInfo;
import unnamed.JsonUtils;
import unnamed.CollectionUtils3;
import unnamed.DeviceLevelHelper;
import unnamed.WebViewLogger;
import unnamed.BundleUtils;
import unnamed.Logger4;
import unnamed.StringUtils5;
import unnamed.WebPageMonitorUtil;
import unnamed.MonitorTargetFactory;
import unnamed.WebViewUtils;
import unnamed.WebViewStubHelper;

/**
 * The AutoService processor registers this class as a service provider for IWebPageMonitor, so it
 * can be loaded by interface rather than constructed by name.
 */
@AutoService(IWebPageMonitor.class)
public class WebPageMonitorTracker implements IWebPageMonitor {
    public static final String TAG = "WebPageMonitorTracker";

    /**
     * 按页面唯一标识（uniqueId）保存的监控数据
     */
    @NonNull
    public final Map<String, WebViewMonitorWrapper> wrappers = new ConcurrentHashMap<>(3);

    /**
     * Mutable per-page record; every time field holds System.currentTimeMillis() values and 0
     * means the milestone has not been recorded yet, which is what the duration getters test for.
     */
    public static class WebViewMonitorWrapper {
        public String uniqueId;
        public String url;
        public long entryClickTime;
        public long activityCreateTime;
        public long webViewCreateTime;
        public long loadUrlTime;
        public long eventT0;
        public long eventT1;
        public long eventT2;
        /**
         * Unlike eventT2, this is not a timestamp but the "t2" number read from the event-14
         * detail JSON; optDouble yields NaN when the key is missing.
         */
        public double t2;
        public long eventT3;
        public long onRenderSuccessTime;
        /**
         * Set after the first onRenderSuccess so the intermediate "biz" report is sent at most
         * once per wrapper.
         */
        public boolean hasTrackRenderSuccess;

        public String contentId;
        public String contentType;
        public String source;
        /**
         * Decimal string of the int core type passed to onWebViewCreated.
         */
        public String coreType;
        /**
         * Filled lazily by getWebPageType; once computed it is kept even if url changes later.
         */
        public String webPageType;

        @IWebPreloadService.PreloadType
        public String preloadType;
        @IWebPageMonitor.WebContainerType
        public int containerType;

        public WebViewMonitorWrapper(String uniqueId) {
            this.uniqueId = uniqueId;
        }


        /**
         * Returns 0 unless loadUrl was recorded and T0 came strictly after it; e.g. loadUrlTime
         * 1000 and eventT0 1250 give 250. The long difference is cast to int.
         */
        public int  getLoadToT0Duration() {
            return (loadUrlTime > 0 && eventT0 > loadUrlTime) ? (int) (eventT0 - loadUrlTime) : 0;
        }

        /**
         * Same rule as the T0 variant, measured from loadUrl to the T1 event.
         */
        public int getLoadToT1Duration() {
            return (loadUrlTime > 0 && eventT1 > loadUrlTime) ? (int) (eventT1 - loadUrlTime) : 0;
        }

        public double getT2() {
            return t2;
        }

        /**
         * Same rule, measured from loadUrl to event type 8.
         */
        public int getLoadToT3Duration() {
            return (loadUrlTime > 0 && eventT3 > loadUrlTime) ? (int) (eventT3 - loadUrlTime) : 0;
        }

        /**
         * Requires a recorded entry click and an activity created strictly later; otherwise 0.
         */
        public long getEntryToActivityDuration() {
            if (activityCreateTime > entryClickTime && entryClickTime > 0) {
                return activityCreateTime - entryClickTime;
            }

            return 0;
        }

        /**
         * Uses >= so an activity and WebView created in the same millisecond yield 0 as a valid
         * duration, not a missing one.
         */
        public long getActivityToWebViewDuration() {
            if (webViewCreateTime >= activityCreateTime && activityCreateTime > 0) {
                return webViewCreateTime - activityCreateTime;
            }

            return 0;
        }

        /**
         * Always 0; reported only through toString.
         */
        public long getPlaceholderDuration() {
            return 0;
        }

        /**
         * Picks the first usable formula: entry click to eventT2, then loadUrl to eventT2, then
         * entry-to-loadUrl plus t2. E.g. entry 1000, eventT2 0 (no timeline), loadUrl 1300, t2 850
         * gives 300 + 850 = 1150. Otherwise raw t2 is returned, which may be 0 or NaN.
         */
        public double getTotalDuration() {
            if (entryClickTime > 0 && eventT2 > entryClickTime) {
                return eventT2 - entryClickTime;
            }
            if (loadUrlTime > 0 && eventT2 > loadUrlTime) {
                return eventT2 - loadUrlTime;
            }
            if (entryClickTime > 0 && loadUrlTime > entryClickTime && t2 > 0) {
                return loadUrlTime - entryClickTime + t2;
            }

            return t2;
        }


        /**
         * Returns 0 if either the click or render-success time is unset; the difference is taken
         * as is, with no ordering check.
         */
        public double getRenderSuccessDuration() {
            if (onRenderSuccessTime == 0 || entryClickTime == 0) {
                return 0d;
            }
            return onRenderSuccessTime - entryClickTime;
        }

        /**
         * Classifies the host of url on first call and caches it, so the result reflects the url
         * at that moment.
         */
        public String getWebPageType() {
            if (webPageType == null) {
                webPageType = WebViewStubHelper.classifyHost(url);
            }
            return webPageType;
        }

        @Override
        public String toString() {
            // Calls every getter, so printing a wrapper can also fill webPageType as a side
            // effect.
            return "WebViewMonitorWrapper{" +
                    "uniqueId='" + uniqueId + '\'' +
                    ", url='" + url + '\'' +
                    ", entryClickTime=" + entryClickTime + '\'' +
                    ", activityCreateTime=" + activityCreateTime + '\'' +
                    ", webViewCreateTime=" + webViewCreateTime + '\'' +
                    ", loadUrlTime=" + loadUrlTime + '\'' +
                    ", eventT0=" + eventT0 + '\'' +
                    ", eventT1=" + eventT1 + '\'' +
                    ", eventT2=" + eventT2 + '\'' +
                    ", t2=" + t2 + '\'' +
                    ", eventT3=" + eventT3 + '\'' +
                    ", onRenderSuccessTime=" + onRenderSuccessTime + '\'' +
                    ", hasTrackRenderSuccess=" + hasTrackRenderSuccess + '\'' +
                    ", contentId='" + contentId + '\'' +
                    ", contentType='" + contentType + '\'' +
                    ", source='" + source + '\'' +
                    ", coreType='" + coreType + '\'' +
                    ", preloadType='" + preloadType + '\'' +
                    ", webPageType='" + getWebPageType() + '\'' +
                    ", getTa1='" + getEntryToActivityDuration() + '\'' +
                    ", getTa2='" + getActivityToWebViewDuration() + '\'' +
                    ", getTa3='" + getPlaceholderDuration() + '\'' +
                    ", getT0='" + getLoadToT0Duration() + '\'' +
                    ", getT1='" + getLoadToT1Duration() + '\'' +
                    ", getT2='" + getT2() + '\'' +
                    ", getTotal='" + getTotalDuration() + '\'' +
                    ", getTotal2='" + getRenderSuccessDuration() + '\'' +
                    ", getT3='" + getLoadToT3Duration() + '\'' +
                    '}';
        }
    }

    /**
     * Builds the fields shared by both report kinds; report type defaults to "uc" here and
     * reportMonitorData overrides it and adds the totals.
     */
    public final WebPageMonitorInfo.Builder toMonitorInfo(WebViewMonitorWrapper wrapper) {
        WebPageMonitorInfo.Builder builder = WebPageMonitorInfo.Builder.create();
        builder.setReportType("uc");
        builder.setContainerType(String.valueOf(wrapper.containerType));
        builder.setContentId(wrapper.contentId);
        builder.setContentType(wrapper.contentType);
        builder.setUrl(wrapper.url);
        builder.setSource(wrapper.source);
        builder.setCoreType(wrapper.coreType);
        builder.setWebPageType(wrapper.getWebPageType());
        builder.setDeviceLevel(DeviceLevelHelper.getDeviceLevel());
        builder.setTa1(wrapper.getEntryToActivityDuration());
        builder.setTa2(wrapper.getActivityToWebViewDuration());
        builder.setT0(wrapper.getLoadToT0Duration());
        builder.setT1(wrapper.getLoadToT1Duration());
        builder.setT2(wrapper.getT2());
        builder.setT3(wrapper.getLoadToT3Duration());
        return builder;
    }

    /**
     * Returns 0 when parsing fails or yields null. A new formatter is created per call, so no
     * SimpleDateFormat instance is shared between callers.
     */
    public final long parseTimeToMillis(String time) {
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy MM dd HH:mm:ss.SSS", Locale.getDefault());
        long millis = 0;
        try {
            final Date date = formatter.parse(time);
            if (date != null) {
                millis = date.getTime();
            }
        } catch (ParseException ignored) {
        }
        return millis;
    }

    /**
     * Supplies the "yyyy MM dd" prefix so a time-of-day timestamp from the T2 timeline is read as
     * a time on the current local date.
     */
    public final String currentDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy MM dd", Locale.getDefault());
        return formatter.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Scans values for a matching uniqueId instead of a keyed lookup; since put always uses
     * uniqueId as the key, the outcome matches wrappers.get. The lookup and insert are separate
     * steps.
     */
    public final WebViewMonitorWrapper getOrCreateWrapper(@NonNull String uniqueId) {
        WebViewMonitorWrapper wrapper = null;
        for (Map.Entry<String, WebViewMonitorWrapper> entry : wrappers.entrySet()) {
            if (uniqueId.equals(entry.getValue().uniqueId)) {
                wrapper = entry.getValue();
                break;
            }
        }
        if (wrapper == null) {
            wrapper = new WebViewMonitorWrapper(uniqueId);
            wrappers.put(uniqueId, wrapper);
        }
        return wrapper;
    }

    /**
     * Logging only, with no state changes. Types 5, 6, 14 and 9 are logged; other types are
     * silent.
     */
    public final void logEvent(int eventType, Object obj) {
        if (5 == eventType) {
            WebViewLogger.logWarn("onWebViewEvent:T0");
        } else if (6 == eventType) {
            WebViewLogger.logWarn("onWebViewEvent:T1");
        } else if (14 == eventType) {
            // The payload for 14 is cast unchecked; a non-map payload or non-string values throw
            // and are logged here instead of escaping.
            try {
                Map map = (Map) obj;
                if (CollectionUtils3.isMapEmpty(map)) return;
                String url = (String) map.get("url");
                WebViewLogger.logWarn(String.format("onWebViewEvent T2耗时:%s ,页面URL：%s", (String) map.get("time"), url));
            } catch (Throwable throwable) {
                Logger4.d(TAG, "logWebViewEvent", throwable);
            }
        } else if (9 == eventType) {
            WebViewLogger.logVerbose("onWebViewEvent:白屏");
        }
    }

    /**
     * Expects a map whose "detail" entry is a JSON string. t2 is stored first, so it survives if
     * the timeline step fails. eventT2 comes from the timestamp of the last timeline entry. A
     * missing or empty timeline leaves eventT2 at 0, which pushes getTotalDuration to its later
     * fallbacks.
     */
    public final void parseT2Event(@NonNull WebViewMonitorWrapper wrapper, Object obj) {
        try {
            Map<String, String> map = (Map<String, String>) obj;
            String detail = map.get("detail");
            JSONObject jsonObject = new JSONObject(detail);
            wrapper.t2 = jsonObject.optDouble("t2");
            JSONArray array = jsonObject.optJSONArray("timeline");
            if ( array == null || array.length() == 0) return;
            JSONObject last = array.getJSONObject(array.length() - 1);
            String time = last.optString("timestamp");
            String timeString = currentDate() + " " + time;
            wrapper.eventT2 = parseTimeToMillis(timeString);
        } catch (Throwable t) {
            Logger4.d(TAG, "parseT2...", t);
        }
    }

    /**
     * Only map payloads are reported, as a "gpu_process_ready" target with every map entry plus
     * the page url, or "" when url is unset.
     */
    public final void handleGpuProcessInfo(@NonNull WebViewMonitorWrapper wrapper, Object obj) {
        try {
            if (obj instanceof Map) {
                Map map = (Map) obj;
                WebViewLogger.logWarnTo(TAG, "Gpu process info: " + JsonUtils.toJsonString(map));
                MonitorTargetFactory.create("WebView", "gpu_process_ready")
                        .putAll(map)
                        .put("url", wrapper.url == null ? "" : wrapper.url)
                        .commit();
            }
        } catch (Throwable t) {
            // Failures are escalated through AssertUtil rather than just logged, unlike
            // parseT2Event.
            AssertUtil.reportFatal(t);
        }
    }

    /**
     * Same flow as handleGpuProcessInfo, reported as "render_process_ready".
     */
    public final void handleRenderProcessInfo(@NonNull WebViewMonitorWrapper wrapper, Object obj) {
        try {
            if (obj instanceof Map) {
                Map map = (Map) obj;
                WebViewLogger.logWarnTo(TAG, "Render process info: " + JsonUtils.toJsonString(map));
                MonitorTargetFactory.create("WebView", "render_process_ready")
                        .putAll(map)
                        .put("url", wrapper.url == null ? "" : wrapper.url)
                        .commit();
            }
        } catch (Throwable t) {
            AssertUtil.reportFatal(t);
        }
    }

    /**
     * 上报数据
     */
    public void reportMonitorData(WebViewMonitorWrapper wrapper, boolean isFinal) {
        // isFinal is true only from event 14, which also sets the total; the render-success path
        // sends "biz" without it. total2 is attached in both cases.
        WebPageMonitorInfo.Builder builder = toMonitorInfo(wrapper);

        if (isFinal) {
            builder.setTotal(wrapper.getTotalDuration());
            builder.setReportType("uc");
        } else {
            builder.setReportType("biz");
        }
        builder.setTotal2(wrapper.getRenderSuccessDuration());
        Seer.getMonitorTracker().monitor(builder.build());
    }

    @Override
    public void onEntryClick(@Nullable String uniqueId, @Nullable String url, int source, @Nullable String contentId, int contentType) {
        WebViewLogger.logWarn(String.format("onEntryClick: source = %s,url = %s", source, url));
        // The click is logged even when there is no id, but nothing is stored for it.
        if ( StringUtils5.isEmpty(uniqueId) ) return;
        WebViewMonitorWrapper wrapper = getOrCreateWrapper(uniqueId);
        wrapper.url = url;
        // Starts the duration chain that getEntryToActivityDuration, getTotalDuration and
        // getRenderSuccessDuration measure from.
        wrapper.entryClickTime = System.currentTimeMillis();
        wrapper.source = String.valueOf(source);
        wrapper.contentId = contentId;
        wrapper.contentType = String.valueOf(contentType);
    }

    @Override
    public void onLoadUrl(@Nullable String uniqueId, @NonNull Object webView, @Nullable String url) {
        // Non-WebView objects return before logging, so loadUrl calls on other view types leave no
        // trace.
        WebView nativeView = webView instanceof WebView ? (WebView) webView : null;
        if ( nativeView == null ) return;
        WebViewLogger.logWarn(String.format("onLoadUrl: url = %s ", url));


        if ( StringUtils5.isEmpty(uniqueId) ) return;

        WebViewMonitorWrapper wrapper = getOrCreateWrapper(uniqueId);
        wrapper.loadUrlTime = System.currentTimeMillis();
        wrapper.containerType = WebViewUtils.isCombinedContainer(nativeView) ? 1 : 0;

        // The url from onEntryClick wins; the loaded url is used only when no entry url was
        // recorded.
        if ( StringUtils5.isEmpty(wrapper.url) ) {
            wrapper.url = url;
        }
    }

    @Override
    public void onRenderSuccess(@Nullable String uniqueId) {
        WebViewLogger.logWarn("onRenderSuccess");

        if ( StringUtils5.isEmpty(uniqueId) ) return;
        WebViewMonitorWrapper wrapper = getOrCreateWrapper(uniqueId);
        // Stored before reporting so the biz report's total2 uses this call's time.
        wrapper.onRenderSuccessTime = System.currentTimeMillis();
        if (!wrapper.hasTrackRenderSuccess) {
            reportMonitorData(wrapper, false);
        }
        wrapper.hasTrackRenderSuccess = true;
    }

    @Override
    public void onWebActivityCreated(@Nullable String uniqueId, @NonNull Activity activity) {
        WebViewLogger.logWarn(String.format("onWebActivityCreated: %s, url = %s ",
                activity.getClass() == null ? activity.toString() : activity.getClass().getSimpleName(),
                BundleUtils.getActivityExtras(activity).getString("url")));

        if ( StringUtils5.isEmpty(uniqueId) ) return;
        WebViewMonitorWrapper wrapper = getOrCreateWrapper(uniqueId);
        wrapper.activityCreateTime = System.currentTimeMillis();
    }

    @Override
    public void onWebViewCreated(@Nullable String uniqueId, int coreType, @IWebPreloadService.PreloadType String preloadType) {
        WebViewLogger.logWarn(String.format("onWebViewCreated: coreType = %s", WebViewUtils.coreTypeName(coreType)));

        if ( StringUtils5.isEmpty(uniqueId) ) return;
        WebViewMonitorWrapper wrapper = getOrCreateWrapper(uniqueId);
        wrapper.webViewCreateTime = System.currentTimeMillis();
        wrapper.coreType = String.valueOf(coreType);
        wrapper.preloadType = preloadType;
    }

    @Override
    public void onWebViewEvent(int eventType, @Nullable String uniqueId, Object objects) {
        logEvent(eventType, objects);

        if ( StringUtils5.isEmpty(uniqueId) ) return;
        WebViewMonitorWrapper wrapper = getOrCreateWrapper(uniqueId);
        // Types 5, 6 and 8 only stamp times; 14 finalises the page; 107 and 110 forward process
        // info; all other types only create or fetch the wrapper.
        if (5 == eventType) {
            wrapper.eventT0 = System.currentTimeMillis();
        } else if (6 == eventType) {
            wrapper.eventT1 = System.currentTimeMillis();
        } else if (8 == eventType) {
            wrapper.eventT3 = System.currentTimeMillis();
        } else if (14 == eventType) { // T2
            parseT2Event(wrapper, objects);
            // Removing before reporting ends this page's record, so any later event for the same
            // id builds a new wrapper instead of adding to a reported one.
            wrappers.remove(wrapper.uniqueId);
            reportMonitorData(wrapper, true);
        } else if (eventType == 107) {
            handleRenderProcessInfo(wrapper, objects);
        } else if (eventType == 110) {
            handleGpuProcessInfo(wrapper, objects);
        }
    }

    @Override
    public void onWebViewCreated(String url, int coreType) {
        WebPageMonitorUtil.notifyWebViewCreated(this, url, coreType);
    }

}
