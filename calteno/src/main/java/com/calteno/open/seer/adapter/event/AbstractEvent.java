/*
 * Base for tracked events: holds business type, page, args, event args and a log category, and
 * supplies the IEventItem accessors. getEventArgs prefers an explicitly set eventArgs map and
 * otherwise asks makeEventArgs, which subclasses override to build their map from their own
 * fields; the base version just returns eventArgs, so it yields null when nothing was set.
 */
package com.calteno.open.seer.adapter.event;

import com.calteno.open.seer.adapter.js.model.JsTrackModel;
import com.calteno.open.seer.port.config.LogCategory;
import com.calteno.open.seer.port.tracker.IEventItem;
import com.calteno.open.seer.util.GsonUtil;

import java.util.Map;

public abstract class AbstractEvent implements IEventItem {

    public String bizType;
    public Map<String, String> bizArgs;
    public Map<String, String> eventArgs;
    public String bizPage;
    public LogCategory category;

    public LogCategory defaultLogCategory() {
        return LogCategory.Normal;
    }

    @Override
    public final Map<String, String> getBizArgs() {
        return bizArgs;
    }

    public String getBizPage() {
        return bizPage;
    }

    public String getBizType() {
        return bizType;
    }

    @Override
    public final Map<String, String> getEventArgs() {
        if (eventArgs != null) {
            return eventArgs;
        } else {
            return makeEventArgs();
        }
    }

    public void handleJsModel(JsTrackModel model) {
        // Category, eventArgs and bizArgs come from the model's string fields, parsed by
        // LogCategory and GsonUtil; this overwrites any values set earlier.
        setLogCategory(LogCategory.getCategory(model.category))
                .setEventArgs(GsonUtil.parseHashMap(model.eventArgs))
                .setBizArgs(GsonUtil.parseHashMap(model.bizArgs));
        this.bizPage = model.bizPage;
        this.bizType = model.bizType;
    }

    @Override
    public LogCategory logCategory() {
        // An unset category falls back to the subclass's default, Normal here.
        return category == null ? defaultLogCategory() : category;
    }

    public Map<String, String> makeEventArgs() {
        return eventArgs;
    }

    public AbstractEvent setBizArgs(Map<String, String> bizArgs) {
        this.bizArgs = bizArgs;
        return this;
    }

    public AbstractEvent setEventArgs(Map<String, String> eventArgs) {
        this.eventArgs = eventArgs;
        return this;
    }

    public AbstractEvent setLogCategory(LogCategory category) {
        this.category = category;
        return this;
    }

    public boolean uiThread() {
        return true;
    }
}
