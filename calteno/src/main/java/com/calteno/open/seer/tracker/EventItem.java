/*
 * Holds one tracked event with its static parameters and log, each kept both as a map and as a
 * prepared string or hash. The getters return the stored string or hash when it is set, and
 * otherwise derive it from the map.
 */
package com.calteno.open.seer.tracker;

import android.text.TextUtils;

import com.calteno.open.seer.port.config.LogCategory;
import com.calteno.open.seer.util.GsonUtil;

import java.util.Collections;
import java.util.Map;

public class EventItem {
    public long id;
    public long time;
    public String eventId;
    public LogCategory category;

    public int staticParamsHashCode;
    public Map<String, String> staticParamsMap = Collections.emptyMap();
    public String staticParams;

    public String log;
    public Map<String, String> logObject;

    public final String logObjectJson() {
        // With no log map this returns an empty string instead of serializing null.
        return logObject == null ? "" : GsonUtil.toJson(logObject);
    }

    public String getLog() {
        return TextUtils.isEmpty(log) ? logObjectJson() : log;
    }

    public int getStaticParamsHashCode() {
        // Zero counts as unset, so a stored hash of 0 is always recomputed from the map.
        return staticParamsHashCode == 0 ? staticParamsMap.hashCode() : staticParamsHashCode;
    }

    public String getStaticParamsMap() {
        return TextUtils.isEmpty(staticParams) ? GsonUtil.toJson(this.staticParamsMap) : staticParams;
    }

    @Override
    public String toString() {
        return "EventId: " + eventId + "\nStaticParams\n" + staticParamsMap + "\nLog\n" + logObject + "\n";
    }
}
