/*
 * Carries page-level data: a string-to-string argument map, a PageDefinition, fields naming the
 * previous page, scene, element and module, and a custom id. Static create methods build an
 * instance from an argument map, a definition, or both, and the putArg variants add arguments,
 * turning numbers and booleans into strings. merge overlays another instance onto this one by
 * merging its PageDefinition and copying in its arguments, leaving the previous-page fields and
 * readId alone. The map and the definition are created lazily, by putArg or putArgs and by
 * getPageDefinition, so either can be null until first used.
 */
package com.calteno.open.seer.adapter.event.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.util.CollectionUtil;
import com.calteno.open.seer.util.reuse.IMerge;

import java.util.HashMap;
import java.util.Map;

/**
 * merge updates and returns the receiver, as PageDefinition.merge does.
 */
public class SeerPageInfo implements IMerge<SeerPageInfo /* 当前 SeerPageInfo */, SeerPageInfo /* 新 SeerPageInfo */> {
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Null until a constructor, putArg or putArgs sets it; a map passed to the constructor or to
     * create is kept as the same object, so later putArg calls write into that map.
     */
    public Map<String, String> args;

    /**
     * May be null when read directly; getPageDefinition creates an empty one on first access, so
     * code that goes through the getter never sees null.
     */
    public PageDefinition pageDefinition;
    // 上一页面
    public String prePage;
    // 从上一页面哪个场景跳转来
    public String preScene;
    // 从上一页面哪个页面元素跳转来
    public String preElement;
    // 从上一页面哪个卡片跳转来
    public String preModule;
    // 页面标识
    public String readId;

    /**
     * Leaves args and pageDefinition null; both are filled on demand.
     */
    public SeerPageInfo() {}

    /**
     * A null map is allowed and leaves args null until putArg or putArgs creates a HashMap.
     */
    public SeerPageInfo(Map<String, String> map) {
        this.args = map;
    }

    /**
     * Both one-argument forms delegate to create(args, pageDefinition) with the other part passed
     * as null.
     */
    public static SeerPageInfo create(Map<String, String> args) {
        if (AndroidInstantRuntime.support($ipChange, "16006")) {
            return (SeerPageInfo) $ipChange.ipc$dispatch("16006", new Object[]{args});
        }
        return create(args, null);
    }

    public static SeerPageInfo create(PageDefinition pageDefinition) {
        if (AndroidInstantRuntime.support($ipChange, "16037")) {
            return (SeerPageInfo) $ipChange.ipc$dispatch("16037", new Object[]{pageDefinition});
        }
        return create(null, pageDefinition);
    }

    /**
     * Builds through the map constructor and setPageDefinition, so null for either part leaves
     * that field null; e.g. create(null, def) has no argument map until an argument is put.
     */
    public static SeerPageInfo create(Map<String, String> args, PageDefinition pageDefinition) {
        if (AndroidInstantRuntime.support($ipChange, "15949")) {
            return (SeerPageInfo) $ipChange.ipc$dispatch("15949", new Object[]{args, pageDefinition});
        }
        return new SeerPageInfo(args).setPageDefinition(pageDefinition);
    }

    /**
     * Merges the other instance's definition into this one's, then adds its arguments with
     * putArgs, where keys already present here take the other's values, e.g. {a=1, b=2} merged
     * with {b=3} gives {a=1, b=3}. prePage, preScene, preElement, preModule and readId are not
     * touched, and a null argument returns this unchanged.
     */
    @Override
    public SeerPageInfo merge(SeerPageInfo pageInfo) {
        if (AndroidInstantRuntime.support($ipChange, "16286")) {
            return (SeerPageInfo) $ipChange.ipc$dispatch("16286", new Object[]{this, pageInfo});
        }
        if (pageInfo != null) {
            PageDefinition newPageDef = pageInfo.getPageDefinition();
            // The getter is used instead of the field so that a null definition here becomes a new
            // empty one before merging; newPageDef may be null, which PageDefinition.merge
            // ignores.
            getPageDefinition().merge(newPageDef);

            putArgs(pageInfo.getArgs());
        }
        return this;
    }

    public Map<String, String> getArgs() {
        if (AndroidInstantRuntime.support($ipChange, "16076")) {
            return (Map<String, String>) $ipChange.ipc$dispatch("16076", new Object[]{this});
        }
        return this.args;
    }

    /**
     * The first call creates and stores an empty PageDefinition, so it changes state, and every
     * later call returns that same object.
     */
    public PageDefinition getPageDefinition() {
        if (AndroidInstantRuntime.support($ipChange, "16163")) {
            return (PageDefinition) $ipChange.ipc$dispatch("16163", new Object[]{this});
        }
        if (pageDefinition == null) {
            pageDefinition = new PageDefinition();
        }
        return pageDefinition;
    }

    public String getPreC() {
        if (AndroidInstantRuntime.support($ipChange, "16168")) {
            return (String) $ipChange.ipc$dispatch("16168", new Object[]{this});
        }
        return prePage;
    }

    public String getPreD() {
        if (AndroidInstantRuntime.support($ipChange, "16206")) {
            return (String) $ipChange.ipc$dispatch("16206", new Object[]{this});
        }
        return preScene;
    }

    public String getPreElement() {
        if (AndroidInstantRuntime.support($ipChange, "16210")) {
            return (String) $ipChange.ipc$dispatch("16210", new Object[]{this});
        }
        return preElement;
    }

    public String getPreModule() {
        if (AndroidInstantRuntime.support($ipChange, "16246")) {
            return (String) $ipChange.ipc$dispatch("16246", new Object[]{this});
        }
        return preModule;
    }

    public String getReadId() {
        if (AndroidInstantRuntime.support($ipChange, "16274")) {
            return (String) $ipChange.ipc$dispatch("16274", new Object[]{this});
        }
        return readId;
    }

    /**
     * Creates a HashMap on first use; an existing key gets the new value.
     */
    public SeerPageInfo putArg(String key, String value) {
        if (AndroidInstantRuntime.support($ipChange, "16317")) {
            return (SeerPageInfo) $ipChange.ipc$dispatch("16317", new Object[]{this, key, value});
        }
        if (args == null) {
            args = new HashMap<>();
        }

        args.put(key, value);
        return this;
    }

    /**
     * Stores the decimal string, e.g. 42 becomes "42"; the long overload below works the same way.
     */
    public SeerPageInfo putArg(String key, int value) {
        if (AndroidInstantRuntime.support($ipChange, "16441")) {
            return (SeerPageInfo) $ipChange.ipc$dispatch("16441", new Object[]{this, key, Integer.valueOf(value)});
        }
        return putArg(key, String.valueOf(value));
    }

    public SeerPageInfo putArg(String key, long value) {
        if (AndroidInstantRuntime.support($ipChange, "16521")) {
            return (SeerPageInfo) $ipChange.ipc$dispatch("16521", new Object[]{this, key, Long.valueOf(value)});
        }
        return putArg(key, String.valueOf(value));
    }

    /**
     * Booleans are stored as "1" for true and "0" for false, not as "true" or "false".
     */
    public SeerPageInfo putArg(String key, boolean value) {
        if (AndroidInstantRuntime.support($ipChange, "16567")) {
            return (SeerPageInfo) $ipChange.ipc$dispatch("16567", new Object[]{this, key, Boolean.valueOf(value)});
        }
        return putArg(key, value ? "1" : "0");
    }

    /**
     * Copies every entry of the given map into this one, overwriting equal keys; when
     * CollectionUtil.isEmpty reports the input empty, it returns early without creating a map.
     */
    public SeerPageInfo putArgs(Map<String, String> args) {
        if (AndroidInstantRuntime.support($ipChange, "16607")) {
            return (SeerPageInfo) $ipChange.ipc$dispatch("16607", new Object[]{this, args});
        }
        if (CollectionUtil.isEmpty(args)) {
            return this;
        }
        // The map is created only once there is something to add, so an empty input never turns a
        // null args into an empty map.
        if (this.args == null) {
            this.args = new HashMap<>();
        }
        this.args.putAll(args);
        return this;
    }

    /**
     * Replaces the definition outright rather than merging; null is accepted, and
     * getPageDefinition will later put an empty one in its place.
     */
    public SeerPageInfo setPageDefinition(PageDefinition pageDefinition) {
        if (AndroidInstantRuntime.support($ipChange, "16611")) {
            return (SeerPageInfo) $ipChange.ipc$dispatch("16611", new Object[]{this, pageDefinition});
        }
        this.pageDefinition = pageDefinition;
        return this;
    }

    /**
     * The pre* and readId setters store values as given and return this for chaining; merge never
     * copies these fields.
     */
    public SeerPageInfo setPreC(String prePage) {
        if (AndroidInstantRuntime.support($ipChange, "16647")) {
            return (SeerPageInfo) $ipChange.ipc$dispatch("16647", new Object[]{this, prePage});
        }
        this.prePage = prePage;
        return this;
    }

    public SeerPageInfo setPreD(String preScene) {
        if (AndroidInstantRuntime.support($ipChange, "16699")) {
            return (SeerPageInfo) $ipChange.ipc$dispatch("16699", new Object[]{this, preScene});
        }
        this.preScene = preScene;
        return this;
    }

    public SeerPageInfo setPreElement(String preElement) {
        if (AndroidInstantRuntime.support($ipChange, "16717")) {
            return (SeerPageInfo) $ipChange.ipc$dispatch("16717", new Object[]{this, preElement});
        }
        this.preElement = preElement;
        return this;
    }

    public SeerPageInfo setPreModule(String preModule) {
        if (AndroidInstantRuntime.support($ipChange, "16733")) {
            return (SeerPageInfo) $ipChange.ipc$dispatch("16733", new Object[]{this, preModule});
        }
        this.preModule = preModule;
        return this;
    }

    public SeerPageInfo setReadId(String readId) {
        if (AndroidInstantRuntime.support($ipChange, "16737")) {
            return (SeerPageInfo) $ipChange.ipc$dispatch("16737", new Object[]{this, readId});
        }
        this.readId = readId;
        return this;
    }
}
