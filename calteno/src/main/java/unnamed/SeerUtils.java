/*
 * Static helpers for page-level state. The page tracker is stored as a tag on an Activity's decor
 * view under R.id.seer_tracker: getters return null and setters do nothing when the context is not
 * an Activity or it has no window or decor view. Seer arguments come from the "seer" Bundle inside
 * the Activity intent's extras. The tag-map helpers read a Map stored as a view tag under a
 * caller-chosen key. Each method checks the IpChange hook first and uses ipc$dispatch when
 * AndroidInstantRuntime.support returns true.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 页面 seer 参数及页面追踪对象工具类
 */
public class SeerUtils {

    private static transient IpChange $ipChange;

    /**
     * Clearing is done by storing null through setPageTracker, so it has the same Activity and
     * window preconditions.
     */
    public static void resetPageTracker(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8113")) {
            ipChange.ipc$dispatch("8113", new Object[]{context});
        } else {
            setPageTracker(context, null);
        }
    }

    /**
     * The tag is cast to PopupRequest without a check, so a different object stored under
     * R.id.seer_tracker would throw ClassCastException.
     */
    public static PopupRequest getPageTracker(Context context) {
        Window window;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8182")) {
            return (PopupRequest) ipChange.ipc$dispatch("8182", new Object[]{context});
        }
        if (!(context instanceof Activity) || (window = ((Activity) context).getWindow()) == null || window.getDecorView() == null) {
            return null;
        }
        return (PopupRequest) window.getDecorView().getTag(R.id.seer_tracker);
    }

    public static String getSeerArg(Activity activity, String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8210")) {
            return (String) ipChange.ipc$dispatch("8210", new Object[]{activity, key});
        }
        return getSeerArgOrDefault(activity, key, null);
    }

    /**
     * Returns defaultValue when the intent has no extras or no "seer" bundle;
     * Bundle.getString(key, defaultValue) also returns it when the key is missing or maps to null.
     * The activity must be non-null.
     */
    public static String getSeerArgOrDefault(Activity activity, String key, String defaultValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8256")) {
            return (String) ipChange.ipc$dispatch("8256", new Object[]{activity, key, defaultValue});
        }
        Bundle seerArgs = null;
        Bundle extras = activity.getIntent().getExtras();
        if (extras != null) {
            seerArgs = extras.getBundle("seer");
        }
        if (seerArgs == null) {
            return defaultValue;
        }
        return seerArgs.getString(key, defaultValue);
    }

    /**
     * Returns null when extras or the "seer" bundle are missing, or when "args" is absent or not a
     * HashMap. The cast does not check the entry types, so non-String entries show up only when
     * they are used.
     */
    public static Map<String, String> getSeerArgs(@NonNull Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8321")) {
            return (Map) ipChange.ipc$dispatch("8321", new Object[]{activity});
        }
        Bundle seerArgs = activity.getIntent().getExtras();
        if (seerArgs != null) {
            seerArgs = seerArgs.getBundle("seer");
        }
        if (seerArgs == null) {
            return null;
        }
        Serializable serializable = seerArgs.getSerializable("args");
        if (serializable instanceof HashMap) {
            return (Map) serializable;
        }
        return null;
    }

    @NonNull
    public static Map<String, String> getUnmodifiableTagMap(@NonNull View view, int key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8418")) {
            return (Map) ipChange.ipc$dispatch("8418", new Object[]{view, Integer.valueOf(key)});
        }
        return Collections.unmodifiableMap(getTagMap(view, key));
    }

    /**
     * Returns the tag map itself, not a copy, so changes made by the caller alter the view's tag;
     * a missing or non-Map tag yields the shared immutable empty map.
     */
    public static Map<String, String> getTagMap(@NonNull View view, int key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8461")) {
            return (Map) ipChange.ipc$dispatch("8461", new Object[]{view, Integer.valueOf(key)});
        }
        Object tag = view.getTag(key);
        if (tag instanceof Map) {
            return (Map) tag;
        }
        return Collections.emptyMap();
    }

    /**
     * Passing null removes the tracker; nothing is stored when the context is not an Activity with
     * a window and decor view.
     */
    public static void setPageTracker(Context context, PopupRequest popupRequest) {
        Window window;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8904")) {
            ipChange.ipc$dispatch("8904", new Object[]{context, popupRequest});
        } else if ((context instanceof Activity) && (window = ((Activity) context).getWindow()) != null && window.getDecorView() != null) {
            window.getDecorView().setTag(R.id.seer_tracker, popupRequest);
        }
    }
}
