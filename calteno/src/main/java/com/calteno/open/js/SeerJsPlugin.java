/*
 * Handles page-view, stat, monitor and parameter requests that web pages send through the
 * TOCSeerJSBridge plugin. execute picks a handler by method name, ignoring case. Each handler
 * reads its JSON payload from the context's getPageUrl, passes it to a Seer tracker keyed by a
 * per-WebView container id, and answers success. Unknown methods fall through to the base plugin.
 * An optional IParamGenerator supplies key-value pairs for seerParamGenerator.
 */
package com.calteno.open.js;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.spm.SpmManager;
import com.calteno.open.seer.adapter.spm.SpmModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseJsPlugin;
import unnamed.JsonUtils;
import unnamed.Logger4;
import unnamed.MonitorTargetFactory;
import unnamed.StringUtils5;
import unnamed.ThreadManager;

/**
 * SEER JS Call 插件
 **/
public class SeerJsPlugin extends BaseJsPlugin {
    public static final String METHOD_PAGE_VIEW = "seerPageView";

    public static final String METHOD_STAT = "seerStat";

    public static final String METHOD_MONITOR = "monitor";

    public static final String NAME = "TOCSeerJSBridge";
    public static final String METHOD_PARAM_GENERATOR = "seerParamGenerator";

    private static final String CONTAINER_VERSION_OLD = "0", CONTAINER_VERSION_UNIFIED_WEB = "1";
    private static final String DIM_CONTAINER_VERSION = "container_version";
    private static final String TAG = SeerJsPlugin.class.getSimpleName();
    /**
     * Set only by the one-argument constructor; when it is null, seerParamGenerator answers
     * without a data field.
     */
    private IParamGenerator mParamGenerator;

    @NonNull
    private String getContainerId(@NonNull PluginContext pluginContext) {
        // The WebView's hashCode as a string, so every call from the same WebView instance shares
        // one container id; handlePageView compares this id with the current SPM container.
        return String.valueOf(pluginContext.getWebView().hashCode());
    }

    private static String getWebType(@NonNull PluginContext pluginContext) {
        String ua = pluginContext.getWebView().getSettings().getUserAgentString();
        // A page counts as unified only if its user agent contains CCombinedContainer/true; a null
        // or empty user agent counts as old.
        if (StringUtils5.isNotEmpty(ua) && ua.contains("CCombinedContainer/true")) {
            return "web_type_unified";
        }
        return "web_type_old";
    }

    private void handleMonitor(@NonNull PluginContext pluginContext) {
        MonitorParams params = JsonUtils.fromJson(pluginContext.getPageUrl(), MonitorParams.class);
        // When parsing yields null, or module or point is empty, the call fails with an empty JSON
        // object and nothing is recorded.
        if (params == null || !params.isValid()) {
            pluginContext.fail(new JSONObject());
            return;
        }
        // The container_version dimension is always added, so the map is created when the page
        // sent no dimen field; a unified page gets container_version=1, any other page gets 0.
        if (params.dimensionSet == null) {
            params.dimensionSet = new HashMap<>();
        }
        String containerVersion = CONTAINER_VERSION_OLD;
        if ("web_type_unified".equals(getWebType(pluginContext))) {
            containerVersion = CONTAINER_VERSION_UNIFIED_WEB;
        }
        params.dimensionSet.put(DIM_CONTAINER_VERSION, containerVersion);

        // Builds the target from module and point, then attaches the measures, the dimensions and
        // the track_noise flag before handing it to the monitor tracker.
        MonitorTargetFactory.Builder builder = MonitorTargetFactory.create(params.module, params.point)
                .addMeasures(params.measureSet)
                .addDimensions(params.dimensionSet)
                .setNoiseTrack(params.getNoiseTrack());
        Seer.getMonitorTracker().monitor(
                builder.build()
        );
        pluginContext.success(new JSONObject());
    }

    private boolean handlePageView(PluginContext pluginContext) {
        try {
            JSONObject jsonObject = new JSONObject(pluginContext.getPageUrl());
            String containerId = getContainerId(pluginContext);
            Seer.getJsTracker().pageUpdate(containerId, jsonObject);
            // Runs later through ThreadManager.postTo(2, ...), so the activity is checked inside
            // the task: a context that is not an Activity, or one destroyed or finishing by then,
            // is skipped.
            ThreadManager.postTo(2, () -> {
                if (!(pluginContext.getContext() instanceof Activity)) {
                    return;
                }
                Activity activity = (Activity) pluginContext.getContext();
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
                SpmModel spmModel = SpmManager.getInstance().getSpm(0);
                // notifyPageChanged fires only when an SPM record exists and belongs to another
                // container, for example current SPM id "123" against this WebView's "456".
                if (spmModel == null || containerId.equals(spmModel.getContainerId())) {
                    return;
                }
                Seer.getTracker().notifyPageChanged(activity);
            });
        } catch (Exception e) {
            return false;
        }
        pluginContext.success(new JSONObject());
        return true;
    }

    private boolean handleStat(PluginContext pluginContext) {
        try {
            JSONObject jsonObject = new JSONObject(pluginContext.getPageUrl());
            String containerId = getContainerId(pluginContext);
            Seer.getJsTracker().track(containerId, jsonObject);
        } catch (Exception e) {
            return false;
        }
        pluginContext.success(new JSONObject());
        return true;
    }

    @Override
    public boolean execute(String path, PluginContext pluginContext) {
        Logger4.log(TAG, "execute-method:" + path);
        // The results of the first three handlers are not passed on: execute returns true for them
        // even when parsing failed, so the dispatcher stops looking for another plugin; only
        // seerParamGenerator returns its handler's result.
        if (METHOD_PAGE_VIEW.equalsIgnoreCase(path)) {
            handlePageView(pluginContext);
            return true;
        } else if (METHOD_STAT.equalsIgnoreCase(path)) {
            handleStat(pluginContext);
            return true;
        } else if (METHOD_MONITOR.equalsIgnoreCase(path)) {
            handleMonitor(pluginContext);
            return true;
        } else if (METHOD_PARAM_GENERATOR.equalsIgnoreCase(path)) {
            return handleParamGenerator(pluginContext);
        }
        return super.execute(path, pluginContext);
    }

    public boolean handleParamGenerator(PluginContext pluginContext) {
        JSONObject jsonObject = new JSONObject();
        try {
            // status is always 0, and data is added only when a generator exists; a generator
            // returning {a=1} yields {"status":0,"data":{"a":"1"}}.
            jsonObject.put("status", 0);
            if (mParamGenerator != null) {
                Map<String, String> params = mParamGenerator.param();
                jsonObject.put("data", new JSONObject(params));
            }
        } catch (JSONException e) {
            return false;
        }
        pluginContext.success(jsonObject);
        return true;
    }

    @Override
    @NonNull
    public String jsClassName() {
        return NAME;
    }

    public interface IParamGenerator {
        @NonNull
        Map<String, String> param();
    }

    /**
     * Gson fills these fields from the page's JSON keys named in SerializedName; isValid requires
     * non-empty module and point, and a missing track_noise reads as false.
     */
    public static class MonitorParams {
        @SerializedName("module")
        public String module;
        @SerializedName("point")
        public String point;
        @SerializedName("measure")
        public Map<String, Double> measureSet;
        @SerializedName("measure_bucket")
        public Map<String, double[]> measureBucket;
        @SerializedName("dimen")
        public Map<String, String> dimensionSet;
        @SerializedName("track_noise")
        public boolean noiseTrack;

        public boolean getNoiseTrack() {
            return noiseTrack;
        }

        public boolean isValid() {
            return StringUtils5.isNotEmpty(module) && StringUtils5.isNotEmpty(point);
        }
    }

    public SeerJsPlugin() {
    }

    public SeerJsPlugin(IParamGenerator paramGenerator) {
        mParamGenerator = paramGenerator;
    }
}
