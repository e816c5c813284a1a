/*
 * Holds one log category, an integer frequency and a list of tracked event items that are gathered
 * for upload triggering. create is the factory: it checks the category and sets the first two
 * fields. The item list starts null and is attached later, through setEventItems or direct field
 * access. clearContent empties and drops the list, after which getContent returns null and
 * getContentSize returns 0. Each method first asks the IpChange dispatcher whether it handles that
 * method's id and, if so, returns the dispatcher's result instead of running the body.
 */
package com.calteno.open.seer.upload.trigger.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.port.config.LogCategory;
import com.calteno.open.seer.tracker.EventItem;
import com.calteno.open.seer.util.AssertUtil;
import com.calteno.open.seer.util.CollectionUtil;

import java.util.List;

public class LogTriggerInfo {
    // Patch dispatcher: when it supports a method id, the call is forwarded to it
    private static transient IpChange $ipChange;
    public LogCategory logCategory;
    public int frequency;
    public List<EventItem> content;

    public static LogTriggerInfo create(LogCategory logCategory, int frequency) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "37543")) {
            return (LogTriggerInfo) change.ipc$dispatch("37543", new Object[]{logCategory, frequency});
        } else {
            // The category is asserted non-null before the object is built; frequency is stored as
            // given, with no range check.
            AssertUtil.mustNotNull(logCategory);
            LogTriggerInfo logTriggerInfo = new LogTriggerInfo();
            logTriggerInfo.logCategory = logCategory;
            logTriggerInfo.frequency = frequency;
            return logTriggerInfo;
        }
    }

    public LogTriggerInfo() {
    }

    public void clearContent() {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "37534")) {
            // The list object itself is emptied first, so any other holder of that same list also
            // sees it empty; only then is the reference dropped.
            if (!CollectionUtil.isEmpty(this.content)) {
                this.content.clear();
            }

            this.content = null;
        } else {
            change.ipc$dispatch("37534", new Object[]{this});
        }
    }

    public List<EventItem> getContent() {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "37549")) {
            return this.content;
        } else {
            return (List) change.ipc$dispatch("37549", new Object[]{this});
        }
    }

    public int getContentSize() {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "37555")) {
            List<EventItem> content = this.content;
            // A null list counts as size 0, so callers can read the count without a null check.
            return content != null ? content.size() : 0;
        } else {
            return (Integer) change.ipc$dispatch("37555", new Object[]{this});
        }
    }

    public void setEventItems(List<EventItem> content) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "37565")) {
            // Plain assignment, so the caller's list is stored rather than copied, and later
            // changes through either reference show in both.
            this.content = content;
        } else {
            change.ipc$dispatch("37565", new Object[]{this, content});
        }
    }
}
