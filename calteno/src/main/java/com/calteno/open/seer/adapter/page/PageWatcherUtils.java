/*
 * Static helpers that read page metadata for PageWatcher. Ids, types, priorities and unique
 * identities come from the TrackerHelper map attached to a view, or from an activity's page args,
 * with class-name-plus-hash-code fallbacks. It also owns the single background Handler whose
 * thread runs the page checks and the pageNodes updates.
 */
package com.calteno.open.seer.adapter.page;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.UiThread;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.adapter.TrackerHelper;
import com.calteno.open.seer.annotation.AnnotationUtils;
import com.calteno.open.seer.util.AssertUtil;
import com.calteno.open.seer.util.StringUtil;

public class PageWatcherUtils {
    private transient static IpChange $ipChange;
    public static final String logTag = PageWatcher.class.getSimpleName();

    /**
     * Fails through AssertUtil.mustOk unless the caller's looper is the page handler's looper.
     * Calling it creates the handler thread if none exists yet.
     */
    public static void assertOnPageThread() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19095")) {
            ipChange.ipc$dispatch("19095", new Object[0]);
            return;
        }
        AssertUtil.mustOk(Looper.myLooper() == getPageHandler().getLooper());
    }

    public static int getActivityPriority(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19102")) {
            return ((Integer) ipChange.ipc$dispatch("19102", new Object[]{activity})).intValue();
        }
        return parsePriority(TrackerHelper.getPageArgs(activity, "page_priority"), activity);
    }

    public static String getActivityPageId(Activity act) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19132")) {
            return (String) ipChange.ipc$dispatch("19132", new Object[]{act});
        }
        // Built from the class's simple name and hashCode, e.g. "MainActivity_12345", so two live
        // instances of one class get different ids unless their hash codes collide.
        return act.getClass().getSimpleName() + "_" + act.hashCode();
    }

    /**
     * A non-empty priority string takes precedence and is parsed by StringUtil.parseInt. Only a
     * null or empty string falls back to the priority AnnotationUtils reads from the page object.
     */
    public static int parsePriority(String data, Object pageObject) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19136")) {
            return ((Integer) ipChange.ipc$dispatch("19136", new Object[]{data, pageObject})).intValue();
        }
        int priority;
        if (!TextUtils.isEmpty(data)) {
            priority = StringUtil.parseInt(data, 2);
        } else {
            priority = AnnotationUtils.getPriority(pageObject);
        }
        return priority;
    }

    public static String getContainerId(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19228")) {
            return (String) ipChange.ipc$dispatch("19228", new Object[]{view});
        }
        // The container, page id, page type and priority getters here all read the same keyed map
        // TrackerHelper returns for the view; a missing key yields null.
        return (String) TrackerHelper.getSeerMap(view, 1027182801).get("container_id");
    }

    public static String getPageId(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19233")) {
            return (String) ipChange.ipc$dispatch("19233", new Object[]{view});
        }
        return (String) TrackerHelper.getSeerMap(view, 1027182801).get("page_id");
    }

    public static String getViewPageId(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19267")) {
            return (String) ipChange.ipc$dispatch("19267", new Object[]{view});
        }
        // Follows the same pattern as getActivityPageId. PageWatcher uses it as the pageNodes key
        // and as the fallback unique id, so register and unregister must pass the same view
        // instance to hit the same entry.
        return view.getClass().getSimpleName() + "_" + view.hashCode();
    }

    /**
     * Returns null for anything that is neither an Activity nor a View.
     */
    public static String getPageUniqueIdentity(Object pageObject) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19213")) {
            return (String) ipChange.ipc$dispatch("19213", new Object[]{pageObject});
        }
        String uniqueId = null;
        if (pageObject instanceof Activity) {
            uniqueId = getActivityPageId((Activity) pageObject);
        } else if (pageObject instanceof View) {
            uniqueId = resolvePageUniqueId((View) pageObject);
        }
        return uniqueId;
    }

    public static String getPageType(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19302")) {
            return (String) ipChange.ipc$dispatch("19302", new Object[]{view});
        }
        return (String) TrackerHelper.getSeerMap(view, 1027182801).get("page_type");
    }

    public static int getPagePriority(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19340")) {
            return ((Integer) ipChange.ipc$dispatch("19340", new Object[]{view})).intValue();
        }
        return parsePriority((String) TrackerHelper.getSeerMap(view, 1027182801).get("page_priority"), view);
    }

    public static String resolvePageUniqueId(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19374")) {
            return (String) ipChange.ipc$dispatch("19374", new Object[]{view});
        }
        // An explicit page_unique_id wins. If it is null or empty, the id falls back to the class
        // name plus hash code from getViewPageId.
        String pageUniqueId = (String) TrackerHelper.getSeerMap(view, 1027182801).get("page_unique_id");
        if (TextUtils.isEmpty(pageUniqueId)) {
            return getViewPageId(view);
        }
        return pageUniqueId;
    }
    /**
     * handler on a dedicated background thread that runs the asynchronous page
     * visibility checks.
     */
    public static Handler handler;

    /**
     * Creates the HandlerThread at background priority on the first call and reuses it afterwards.
     * Its looper is never quit here.
     */
    @UiThread
    public static Handler getPageHandler() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19442")) {
            return (Handler) ipChange.ipc$dispatch("19442", new Object[0]);
        }
        if (handler == null) {
            HandlerThread thread = new HandlerThread("PageWatcher", Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
