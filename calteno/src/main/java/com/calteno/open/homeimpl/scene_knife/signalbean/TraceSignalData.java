/*
 * Payload of a trace signal: the modules to trace and a time range.
 */
package com.calteno.open.homeimpl.scene_knife.signalbean;

import androidx.annotation.Keep;

import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.StringUtils5;

@Keep
public class TraceSignalData {
    public List<String> module;
    public long startTime;
    public long endTime;

    /**
     * Joins non-blank module names with commas. For example, ["a", " ", "b"] gives "a,b".
     */
    public String getJointModule() {
        if (CollectionUtils3.isCollectionEmpty(module)) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        for (String s : module) {
            if (StringUtils5.isBlank(s)) {
                continue;
            }
            sb.append(",").append(s);
        }
        // The leading comma is dropped. The result is null when the list is null, empty or all
        // blank.
        return sb.length() > 0 ? sb.substring(1) : null;
    }

    // 检查信号合法性
    public boolean validCheck() {
        // Both times must be set, and the range must be non-empty. For example, start=5 and end=5
        // is rejected.
        return startTime > 0 && endTime > startTime;
    }
}
