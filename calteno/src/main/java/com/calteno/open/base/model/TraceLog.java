/*
 * A trace entry holding a page name, a message, a sample flag and two capped string lists. It is
 * built through create and chained setters, and toString turns it into JSON through JsonUtils.
 * addArgs and addLongLog append first and then trim through limitMapSize, so after each call args
 * holds at most 10 items and longLogs at most 5. The getters return the live lists, so items added
 * to them directly are not checked until the next add or set call on that list.
 */
package com.calteno.open.base.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Size;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonUtils;

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
public class TraceLog {
    /**
     * Patch hook checked at the start of each method; when the runtime supports the method's id,
     * the receiver and arguments are packed into an Object array and the call is routed through
     * it.
     */
    private static transient IpChange $ipChange;
    /**
     * addArgs and setArgs pass the literal 10 rather than this constant, and addLongLog and
     * setLongLogs pass 5, so a limit change must be made in both places.
     */
    public static final int MAX_OF_ARGS = 10;
    public static final int MAX_OF_LONG_LOG = 5;
    private String bizPage;
    private String bizMsg;
    /**
     * Stays true until setSample changes it.
     */
    private boolean isSample = true;

    @Size(max = MAX_OF_ARGS)
    public List<String> args = new ArrayList<>();

    @Size(max = MAX_OF_LONG_LOG)
    public List<String> longLogs = new ArrayList<>();

    /**
     * Only create calls this, and both lists start empty.
     */
    private TraceLog(String bizPage, String msg) {
        this.bizPage = bizPage;
        this.bizMsg = msg;
    }

    public static TraceLog create(String bizPage, String msg) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "307") ? (TraceLog) ipChange.ipc$dispatch("307", new Object[]{bizPage, msg}) : new TraceLog(bizPage, msg);
    }

    /**
     * Lists over max are reported through AssertUtil and cut to their first max items. The cut
     * list is a new copy of those items, so later adds do not write through to the given list.
     * Example: 11 items with max 10 keeps items 0 to 9.
     */
    private List<String> limitMapSize(List<String> map, int max) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "880")) {
            return (List) ipChange.ipc$dispatch("880", new Object[]{this, map, Integer.valueOf(max)});
        }
        if (map.size() > max) {
            AssertUtil.failWith("the back up trace size is too large!!! the max is " + max + ",now is " + map.size());
            return new ArrayList<>(map.subList(0, max));
        }
        return map;
    }

    public TraceLog addLongLog(String longLog) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "181")) {
            return (TraceLog) ipChange.ipc$dispatch("181", new Object[]{this, longLog});
        }
        // The item is added before trimming, so at capacity the new item is the one dropped: with
        // 5 entries, a sixth makes the list 6 long, and a copy of items 0 to 4 replaces the field.
        this.longLogs.add(longLog);
        this.longLogs = limitMapSize(this.longLogs, 5);
        return this;
    }

    public TraceLog addArgs(String arg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "75")) {
            return (TraceLog) ipChange.ipc$dispatch("75", new Object[]{this, arg});
        }
        // With 10 args already present, the eleventh is appended, AssertUtil reports the size, and
        // the field becomes a copy of items 0 to 9 without it.
        this.args.add(arg);
        this.args = limitMapSize(this.args, 10);
        return this;
    }

    /**
     * Returns the field itself, not a copy.
     */
    @NonNull
    public List<String> getArgs() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "368") ? (List) ipChange.ipc$dispatch("368", new Object[]{this}) : this.args;
    }

    public String getBizMsg() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "453") ? (String) ipChange.ipc$dispatch("453", new Object[]{this}) : this.bizMsg;
    }

    public String getBizPage() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "606") ? (String) ipChange.ipc$dispatch("606", new Object[]{this}) : this.bizPage;
    }

    @NonNull
    public List<String> getLongLogs() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "745") ? (List) ipChange.ipc$dispatch("745", new Object[]{this}) : this.longLogs;
    }

    public boolean isSample() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "826") ? ((Boolean) ipChange.ipc$dispatch("826", new Object[]{this})).booleanValue() : this.isSample;
    }

    public TraceLog setArgs(@Size(max = 10) List<String> args) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "909")) {
            return (TraceLog) ipChange.ipc$dispatch("909", new Object[]{this, args});
        }
        // A null list leaves the current args as they are. Otherwise the given list itself is
        // kept, or a copy of its first items if it is trimmed.
        if (args == null) {
            return this;
        }
        this.args = limitMapSize(args, 10);
        return this;
    }

    public TraceLog setLongLogs(@Size(max = 5) List<String> longLogs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "993")) {
            return (TraceLog) ipChange.ipc$dispatch("993", new Object[]{this, longLogs});
        }
        // A null list leaves the current long logs as they are. Otherwise the given list itself is
        // kept, or a copy of its first items if it is trimmed.
        if (longLogs == null) {
            return this;
        }
        this.longLogs = limitMapSize(longLogs, 5);
        return this;
    }

    public TraceLog setSample(boolean sample) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1057")) {
            return (TraceLog) ipChange.ipc$dispatch("1057", new Object[]{this, Boolean.valueOf(sample)});
        }
        isSample = sample;
        return this;
    }

    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        // The JSON comes from whatever JsonUtils makes of this object's fields.
        return AndroidInstantRuntime.support(ipChange, "1205") ? (String) ipChange.ipc$dispatch("1205", new Object[]{this}) : JsonUtils.toJson(this);
    }
}
