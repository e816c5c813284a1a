/*
 * Forwards log records from pages to TrackerLogger2. remoteLog parses the call's JSON into a
 * LogRequest, and createLogger picks an error, warning or info builder from its level. The
 * optional LogMessage fields are copied onto that builder before commit, with nested JSON objects
 * flattened into string maps by toStringMap. A parse failure or an invalid request fails the call;
 * otherwise the page gets {"result":"1"}.
 */
package com.calteno.open.js.biz;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.google.gson.annotations.SerializedName;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BaseJsPlugin;
import unnamed.JsonUtils;
import unnamed.StringUtils5;
import unnamed.TrackerLogger2;

public class BizLogJSBridge extends BaseJsPlugin {

    /**
     * Optional payload of a request. args may hold "url", "req" and "resp", which become the
     * detail value, details and extras.
     */
    public static class LogMessage {
        @SerializedName("args")
        public JSONObject args;

        @SerializedName("bizType")
        public String bizType;

        @SerializedName("code")
        public int code;

        @SerializedName("msg")
        public String msg;

        @SerializedName("ext")
        public JSONObject ext;
    }

    public static class LogRequest {

        /**
         * Stores info as the level when it is empty. isValid reads the raw field, so it runs
         * before this default is applied.
         */
        public @NonNull String getLevel() {
            if (StringUtils5.isEmpty(level)) {
                level = Level.INFO;
            }
            return level;
        }

        @SerializedName("level")
        private String level;

        @SerializedName("module")
        public String module;

        @SerializedName("tag")
        public String tag;

        @SerializedName("message")
        public LogMessage message;

        /**
         * Level, module and tag must all be non-empty. An empty level makes the request invalid
         * even though getLevel would default it.
         */
        public boolean isValid() {
            return (StringUtils5.isNotEmpty(level) && StringUtils5.isNotEmpty(module) && StringUtils5.isNotEmpty(tag));
        }

    }

    @Nullable
    public TrackerLogger2.LogBuilder createLogger(@NonNull LogRequest request) {
        if (!request.isValid()) {
            return null;
        }
        TrackerLogger2.LogBuilder logBuilder = null;
        // There is no default branch, so any level other than the three known strings, such as
        // "debug", leaves logBuilder null and the call fails.
        switch (request.getLevel()) {
            case Level.ERROR:
                logBuilder = TrackerLogger2.error(request.module, request.tag);
                break;
            case Level.WARNING:
                logBuilder = TrackerLogger2.warn(request.module, request.tag);
                break;
            case Level.INFO:
                logBuilder = TrackerLogger2.info(request.module, request.tag);
                break;
        }
        return logBuilder;
    }

    public final @NonNull
    Map<String, String> toStringMap(@Nullable JSONObject jsonObject) {
        // A null object gives an immutable empty map. Otherwise each key's value is turned into
        // text by optString.
        if (null == jsonObject) {
            return Collections.emptyMap();
        }
        Map<String, String> res = new HashMap<>(jsonObject.length());

        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            res.put(key, jsonObject.optString(key));
        }

        return res;
    }

    public final void remoteLog(@NonNull PluginContext context) {
        // An empty payload skips parsing. A null request and a null builder both end in the same
        // failure.
        LogRequest request = StringUtils5.isEmpty(context.getPageUrl())
                ? null : JsonUtils.fromJson(context.getPageUrl(), LogRequest.class);
        TrackerLogger2.LogBuilder logger = null != request ? createLogger(request) : null;
        if (null == logger)   {
            context.fail(Result.failure(Result.illegalArgumentFailure(context.getPageUrl())).toJSONObject());
            return;
        }

        LogMessage logMessage = request.message;
        // Without a message, the record is committed with only level, module and tag.
        if (null != logMessage) {
            // bizType becomes the category and msg the tag; later, code is applied through
            // setIdFromInt and ext becomes the params.
            logger.setCategory(logMessage.bizType)
                    .setTag(logMessage.msg);

            if (logMessage.args != null) {
                logger.setDetailValue(logMessage.args.optString("url"))
                        .setDetails(toStringMap(logMessage.args.optJSONObject("req")))
                        .setExtras(toStringMap(logMessage.args.optJSONObject("resp")));
            }

            logger.setIdFromInt(logMessage.code);

            logger.setParams(toStringMap(logMessage.ext));
        }

        logger.commit();

        context.success(Result.success(Collections.singletonMap("result", "1")).toJSONObject());
    }

    @Override
    public boolean execute(@NonNull String action, @NonNull PluginContext context) {
        if ("remoteLog".equals(action)) {
            remoteLog(context);
            return true;
        }
        return super.execute(action, context);
    }

    @Override
    public @NonNull
    String jsClassName() {
        return "TOCLogJSBridge";
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({Level.INFO, Level.ERROR, Level.WARNING})
    public @interface Level {
        String INFO = "info";
        String ERROR = "error";
        String WARNING = "warning";
    }
}
