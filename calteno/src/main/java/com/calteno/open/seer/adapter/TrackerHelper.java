/*
 * Attaches page-tracking data to an Activity or a View and pushes it to the tracker. For an
 * Activity, the data lives in a "seer" Bundle inside its Intent extras: page info is stored as
 * strings and args as a HashMap under "args". For a View, it lives in string maps set as view
 * tags: 1027182801 holds page info and 1027182802 holds args. Most setters write one key and then
 * call updatePageInfo. That method rebuilds a PageDefinition (business from "biz_type", page from
 * "biz_page") plus the args map, and passes them to the Tracker returned by Seer.getTracker().
 */
package com.calteno.open.seer.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.calteno.open.seer.adapter.event.model.PageDefinition;
import com.calteno.open.seer.adapter.event.model.SeerPageInfo;
import com.calteno.open.seer.util.AssertUtil;
import com.calteno.open.seer.util.CollectionUtil;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Helper for attaching seer page info and page args to activities and views.
 */

public class TrackerHelper {

    @UiThread
    public static void putBizPage(@NonNull Activity activity, String bizPage) {
        // The page type defaults to "native". The delegate writes "biz_page" and then "page_type",
        // and each write triggers its own tracker update.
        putBizPage(activity, bizPage, "native");
    }

    @UiThread
    public static void putBizType(@NonNull Activity activity, String bizType) {
        putPageInfo(activity, "biz_type", bizType);
    }

    @UiThread
    public static void putPageArgs(@NonNull Activity activity, String key, String value) {
        putPageArgs(activity, key, value, true);
    }

    @UiThread
    public static void putPageId(@NonNull View view, @NonNull String pid, boolean updatePage) {
        // Passing updatePage as false stores the id without notifying the tracker, so several keys
        // can be set before one final update.
        putViewTagValue(1027182801, view, "page_id", pid, updatePage);
    }

    @UiThread
    public static void putPageId(@NonNull View view, @NonNull String pid) {
        putViewTagValue(1027182801, view, "page_id", pid, true);
    }

    @UiThread
    public static void putPagePriority(@NonNull View view, int priority) {
        // Tag maps hold only strings, so the priority is stored as its decimal text; for example,
        // 3 becomes "3".
        putViewTagValue(1027182801, view, "page_priority", String.valueOf(priority), true);
    }

    @UiThread
    public static void putPageType(@NonNull Activity activity, String pageType) {
        putPageInfo(activity, "page_type", pageType);
    }

    @UiThread
    public static void putPageType(@NonNull View view, @NonNull String pageType) {
        putViewTagValue(1027182801, view, "page_type", pageType, true);
    }

    @UiThread
    public static void putBizPage(@NonNull View view, @NonNull String bizPage, boolean updatePage) {
        putBizPage(view, bizPage, "native", updatePage);
    }

    @UiThread
    public static void putBizPage(@NonNull View view, @NonNull String bizPage) {
        putBizPage(view, bizPage, "native", true);
    }

    @UiThread
    public static void putBizPage(View view, String bizPage, String pageType, boolean updatePage) {
        // Both writes use the same flag, so with updatePage true the tracker is updated twice, and
        // the first update still carries the previous page_type.
        putViewTagValue(1027182801, view, "biz_page", bizPage, updatePage);
        putViewTagValue(1027182801, view, "page_type", pageType, updatePage);
    }

    @UiThread
    public static void putBizPage(Activity activity, String bizPage, String pageType) {
        // Activity page info has no updatePage flag, so this sends two updates to the tracker.
        putPageInfo(activity, "biz_page", bizPage);
        putPageInfo(activity, "page_type", pageType);
    }

    @UiThread
    public static void putBizType(@NonNull View view, @NonNull String bizType) {
        putViewTagValue(1027182801, view, "biz_type", bizType, true);
    }

    @UiThread
    public static void putPageArgs(@NonNull Activity activity, String key, String value, boolean updatePage) {
        // The page bundle is created and attached to the Intent if it is missing, so the args map
        // always has a place to live.
        Bundle pageBundle = getOrCreatePageBundle(activity);
        Serializable serializable = pageBundle.getSerializable("args");
        Map<String, String> map;
        // A missing "args" entry, or one that is not a HashMap, is replaced by a new map. The key
        // is added after the map is stored, with no second putSerializable.
        if (!(serializable instanceof HashMap)) {
            map = new HashMap<>(8);
            pageBundle.putSerializable("args", (HashMap<String, String>) map);
        } else {
            map = (Map<String, String>) serializable;
        }
        map.put(key, value);
        if (updatePage) {
            updatePageInfo(activity);
        }
    }

    @UiThread
    public static void putPageUrl(@NonNull View view, @NonNull String url) {
        putViewTagValue(1027182801, view, "page_url", url, true);
    }

    @UiThread
    public static void putPageUrl(@NonNull View view, @NonNull String url, boolean updatePage) {
        putViewTagValue(1027182801, view, "page_url", url, updatePage);
    }

    @UiThread
    public static void putPageType(@NonNull View view, @NonNull String pageType, boolean updatePage) {
        putViewTagValue(1027182801, view, "page_type", pageType, updatePage);
    }

    @UiThread
    public static void putPageUniqueId(@NonNull View view, @NonNull String uniqueId) {
        putViewTagValue(1027182801, view, "page_unique_id", uniqueId, true);
    }

    public static PageDefinition getPageDefinition(@NonNull Activity activity) {
        // Calling getOrCreatePageBundle attaches an empty "seer" bundle when none exists. Fields
        // stay null when a key is unset.
        PageDefinition pageDefinition = new PageDefinition();
        Bundle pageBundle = getOrCreatePageBundle(activity);
        pageDefinition.setBusiness(pageBundle.getString("biz_type"));
        pageDefinition.setPage(pageBundle.getString("biz_page"));
        return pageDefinition;
    }

    @NonNull
    public static Bundle getOrCreatePageBundle(@NonNull Activity activity) {
        // If the Intent has no extras or no "seer" sub-bundle, a new empty bundle is attached with
        // putExtra so later lookups find it.
        Bundle bundle = activity.getIntent().getExtras();
        Bundle pageBundle;
        if (bundle != null) {
            pageBundle = bundle.getBundle("seer");
        } else {
            pageBundle = null;
        }
        if (pageBundle == null) {
            pageBundle = new Bundle();
            activity.getIntent().putExtra("seer", pageBundle);
        }
        return pageBundle;
    }

    /**
     * Unlike getOrCreatePageBundle, this never creates anything. It returns null when there are no
     * extras, no "seer" bundle, or the "args" entry is not a HashMap.
     */
    public static Map<String, String> getPageArgsMap(@NonNull Activity activity) {
        final Bundle bundle = activity.getIntent().getExtras();
        Bundle pageBundle;
        if (bundle != null) {
            pageBundle = bundle.getBundle("seer");
        } else {
            pageBundle = null;
        }
        if (pageBundle == null) {
            return null;
        }

        Serializable serializable = pageBundle.getSerializable("args");
        if (!(serializable instanceof HashMap)) {
            return null;
        }

        return (Map<String, String>) serializable;
    }

    public static String getPageArgs(@NonNull Activity activity, String key, String defaultValue) {
        Map<String, String> map = getPageArgsMap(activity);
        // Only an absent key falls back to the default. If the args are {"a": null},
        // getPageArgs(activity, "a", "x") returns null, not "x".
        if (map == null || !map.containsKey(key)) {
            return defaultValue;
        }
        return map.get(key);
    }

    public static String getPageArgs(@NonNull Activity activity, String key) {
        return getPageArgs(activity, key, null);
    }

    public static PageDefinition getViewPageDefinition(@NonNull View view) {
        PageDefinition pageDefinition = new PageDefinition();
        // If the map is empty or missing, both fields of the definition stay unset.
        Map<String, String> tagMap = getViewTagMap(view, 1027182801);
        if (!CollectionUtil.isEmpty(tagMap)) {
            pageDefinition.setBusiness(tagMap.get("biz_type"));
            pageDefinition.setPage(tagMap.get("biz_page"));
        }
        return pageDefinition;

    }

    /**
     * Stores a value in the map kept under the given view tag
     * (1027182801 holds page info, 1027182802 holds page args).
     */
    @UiThread
    public static void putViewTagValue(int tagId, @NonNull View view, @NonNull String key, String value, boolean updatePage) {
        Map<String, String> tagMap = getViewTagMap(view, tagId);
        // An existing but empty map is replaced as well, because getViewTagMap returns an
        // immutable empty map when nothing is stored.
        if (CollectionUtil.isEmpty(tagMap)) {
            tagMap = new ConcurrentHashMap<>(8);
            view.setTag(tagId, tagMap);
        }
        // A null value is skipped, so this method cannot remove a key; ConcurrentHashMap would
        // also reject a null value.
        if (value != null) {
            tagMap.put(key, value);
        }
        // The tracker update still happens when the value is null, so the tracker gets the current
        // data again.
        if (updatePage) {
            updatePageInfo(view);
        }
    }

    public static Map<String, String> getViewTagMap(@NonNull View view, int tagId) {
        Object o = view.getTag(tagId);
        // Any other tag content, including null, yields an immutable empty map that callers must
        // not write to.
        if (o instanceof Map) {
            return (Map<String, String>) o;
        }
        return Collections.emptyMap();
    }

    @NonNull
    public static Map<String, String> getSeerMap(@NonNull View view, int id) {
        // The copy lets a caller change the result without altering the map stored on the view.
        return new HashMap<>(getViewTagMap(view, id));
    }

    /**
     * 绑定页面归属。
     *
     * @param activity 页面
     * @param key      关键字
     * @param value    value
     */
    @UiThread
    public static void putPageInfo(@NonNull Activity activity, @NonNull String key, String value) {
        Bundle bundle = getOrCreatePageBundle(activity);
        // Unlike the View version, this has no updatePage option, and a null value is written to
        // the bundle.
        bundle.putString(key, value);
        updatePageInfo(activity);
    }

    @UiThread
    public static void putPageInfo(View view, String key, String value) {
        putViewTagValue(1027182801, view, key, value, true);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void updatePageInfo(@NonNull Object target) {
        PageDefinition pageDefinition = null;
        Map<String, String> pageParam = null;
        // Only Activity and View targets are handled; any other target leaves pageDefinition null
        // and returns before the tracker is called.
        if (target instanceof Activity) {
            pageDefinition = getPageDefinition((Activity) target);
            pageParam = getPageArgsMap((Activity) target);
        } else if (target instanceof View) {
            pageDefinition = getViewPageDefinition((View) target);
            // Args come from tag 1027182802, which is kept separate from the page-info tag, so arg
            // keys never overwrite biz_type or biz_page.
            pageParam = (Map) getViewTagMap((View) target, 1027182802);
        }
        if (pageDefinition == null) {
            return;
        }
        ITracker tracker = Seer.getTracker();
        // When the tracker is not a Tracker, AssertUtil.fail is called and no properties are
        // updated.
        if(!(tracker instanceof Tracker)) {
            AssertUtil.fail("The current tracker is not an instance of Tracker");
            return;
        }
        ((Tracker) tracker).updatePageProperties(target, SeerPageInfo.create(pageParam, pageDefinition));
    }

    @UiThread
    public static void putPageArgs(@NonNull View view, @NonNull String key, String value) {
        // View args go under tag 1027182802, so getViewPageDefinition never reads them as page
        // info.
        putViewTagValue(1027182802, view, key, value, true);
    }

    @UiThread
    public static void putPageArgs(@NonNull View view, @NonNull String key, String value, boolean updatePage) {
        putViewTagValue(1027182802, view, key, value, updatePage);
    }
}
