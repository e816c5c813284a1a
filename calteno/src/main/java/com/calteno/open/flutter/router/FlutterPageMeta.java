/*
 * Record describing one Flutter route: its path, the group derived from it, a style string, a
 * priority and an extra flag. The two-argument constructor derives the group with extractGroup and
 * fills priority -1 and extra 0, which is how AllFlutterRoutePath builds every entry. Fields are
 * set only in the constructor, and the getters only read them.
 */
package com.calteno.open.flutter.router;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Flutter路由表元数据<br>
 */
@Keep
public class FlutterPageMeta {

    /**
     * Shared by all instances. When AndroidInstantRuntime.support accepts it for a method, that
     * method's work is handed to its ipc$dispatch instead.
     */
    private static transient IpChange $ipChange;

    @NonNull
    private String path;//路由路径
    @NonNull
    private String group;//路由组
    private String style;//页面样式
    /**
     * Both constructors overwrite this -1 initializer; the short constructor also passes -1.
     */
    private int priority = -1;//优先级
    private int extra;//其他标记

    public final static String STYLE_NORMAL = "normal";//常规的普通页面

    public final static String STYLE_DIALOG = "dialog";//弹窗页面

    /**
     * Throws RuntimeException when path is null or lacks a leading '/', because extractGroup runs
     * before any field is set.
     */
    public FlutterPageMeta(@NonNull String path, String style) {
        this(path, extractGroup(path), style, -1, 0);
    }

    public FlutterPageMeta(@NonNull String path, String group, String style, int priority, int extra) {
        this.path = path;
        this.group = group;
        this.style = style;
        this.priority = priority;
        this.extra = extra;
    }
    /**
     * Extract the default group from path.
     */
    public static String extractGroup(String path) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "88")) {
            return (String) change.ipc$dispatch("88", new Object[]{path});
        }
        // Only these two cases reach the caller as an exception.
        if (path == null || !path.startsWith("/")) {
            throw new RuntimeException("Extract the default group failed, the path must be start with '/' and contain more than 2 '/'!");
        }

        try {
            // For '/mine/about', indexOf finds the second '/' at 5, giving 'mine'. With no second
            // '/', indexOf returns -1 and substring throws.
            String defaultGroup = path.substring(1, path.indexOf("/", 1));
            if (defaultGroup == null || defaultGroup.equals("")) {
                throw new RuntimeException("Extract the default group failed! There's nothing between 2 '/'!");
            } else {
                return defaultGroup;
            }
        } catch (Exception e) {
            // Both the substring failure and the empty-segment RuntimeException end here, so '/x'
            // and '//x' yield a null group.
            return null;
        }
    }

    public int getExtra() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "131")) {
            return (Integer) change.ipc$dispatch("131", new Object[]{this});
        }
        return extra;
    }

    @NonNull
    public String getGroup() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "213")) {
            return (String) change.ipc$dispatch("213", new Object[]{this});
        }
        return group;
    }

    @NonNull
    public String getPath() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "299")) {
            return (String) change.ipc$dispatch("299", new Object[]{this});
        }
        return path;
    }

    public int getPriority() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "374")) {
            return (Integer) change.ipc$dispatch("374", new Object[]{this});
        }
        return priority;
    }

    public String getStyle() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "462")) {
            return (String) change.ipc$dispatch("462", new Object[]{this});
        }
        return style;
    }
}
