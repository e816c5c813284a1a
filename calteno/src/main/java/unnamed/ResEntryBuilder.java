/*
 * Turns raw theme data into ResourceInfo records that map resource keys to values. A subclass
 * supplies parseThemeMap, which yields one JSON object per resource name, and getOpName; buildAll
 * runs buildResEntry on each object and keeps the non-null results keyed by name, in iteration
 * order. buildResEntry checks the version, entries, color and URL values and values repeated
 * across types, then merges the supported types into one map. When a rule is broken it reports the
 * reason through MonitorReporter2 and returns null. Every method first lets the $ipChange hook
 * take over when AndroidInstantRuntime reports support for its id.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.net.URLUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 从原始数据构建存在entryMap的数据;
 */
public abstract class ResEntryBuilder<T> {
    private static transient IpChange $ipChange;

    /**
     * Gson target for one theme: a version plus entries grouped by type name, where each group
     * maps a key to a value such as a color string, text or URL.
     */
    public static final class ThemeData {
        @SerializedName("entry")
        public Map<String, Map<String, String>> entries;
        @SerializedName("version")
        public String version;

        private ThemeData() {}
    }

    @Nullable
    public static ResourceInfo buildResEntry(@NonNull String opName, @NonNull String resName, @NonNull JsonObject themeEntryJo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32155")) {
            return (ResourceInfo) change.ipc$dispatch("32155", new Object[]{opName, resName, themeEntryJo});
        }
        try {
            // Any exception from here on ends in the catch below and returns null without a status
            // report; this includes a null parse result reaching the field reads.
            ThemeData themeData = JsonUtils.getInstance().fromJsonObject(themeEntryJo, ThemeData.class);
            if (TextUtils.isEmpty(themeData.version)) {
                MonitorReporter2.reportStatus(opName, resName, themeData.version, "empty_version", null);

                String warnMessage = resName + " Invalid theme (version empty):" + themeEntryJo;
                AssertUtil.failWith(warnMessage);
                OpResLogger.logWarning("OpResEntryBuilder", warnMessage);
                return null;
            }

            if (CollectionUtils3.isMapEmpty(themeData.entries)) {
                MonitorReporter2.reportStatus(opName, resName, themeData.version, "empty_entry", null);

                String warnMessage = resName + " Invalid theme (entries empty):" + themeEntryJo;
                AssertUtil.failWith(warnMessage);
                OpResLogger.logWarning("OpResEntryBuilder", warnMessage);
                return null;
            }

            Map<String, String> entryMap = new HashMap<>();
            Set<String> lottieEntrySet = new HashSet<>();
            for (Map.Entry<String, Map<String, String>> themeEntityTypeEntry : themeData.entries.entrySet()) {
                String resType = themeEntityTypeEntry.getKey();
                // The supported-type check is case-sensitive, so a type such as "Color" is skipped
                // here even though the later comparisons ignore case.
                if (!isSupportedType(resType)) {
                    continue;
                }

                Map<String, String> resMap = themeEntityTypeEntry.getValue();

                if (CollectionUtils3.isMapEmpty(resMap)) {
                    continue;
                }

                // Null values are removed from the parsed map itself, so the checks and the merge
                // below see only real strings.
                resMap.values().removeAll(Collections.singleton(null)); //Remove null values

                // Color values must all parse, and string values are not checked. Every other type
                // needs http or https values unless the version is exactly "0". Any failure drops
                // the whole theme.
                if ("color".equalsIgnoreCase(resType)) {
                    String errorColor = checkColorValues(resName, resMap.values(), themeEntryJo);
                    if (errorColor != null) {
                        //直接丢弃这个theme;
                        MonitorReporter2.reportStatus(opName, resName, themeData.version, "invalid_color", errorColor);
                        return null;
                    }
                } else if (!"string".equalsIgnoreCase(resType)) {
                    if (!"0".equals(themeData.version)) {
                        String errorUrl = checkUrlValues(resName, resMap.values(), themeEntryJo);
                        if (!TextUtils.isEmpty(errorUrl)) {
                            MonitorReporter2.reportStatus(opName, resName, themeData.version, "invalid_url", errorUrl);
                            return null;
                        }
                    }
                }
                // Lottie values are collected separately and become the entrySet of the result.
                if ("lottie".equalsIgnoreCase(resType)) {
                    lottieEntrySet.addAll(resMap.values());
                }

                // A value already added under an earlier type rejects the theme, for example the
                // same URL under both image and lottie. Repeats within one type are not checked. A
                // key that appears under two types with different values keeps the value of the
                // type processed later in putAll.
                if (hasDuplicateUrl(resName, entryMap, resMap)) {
                    MonitorReporter2.reportStatus(opName, resName, themeData.version, "duplicate_url", null);

                    String warnMessage = resName + " Duplicate url in different res type, " + themeEntryJo;
                    OpResLogger.logWarning("OpResEntryBuilder", warnMessage);
                    return null;
                }
                entryMap.putAll(resMap);
            }

            // This is reached when every type was unsupported or empty, even though entries itself
            // was not empty.
            if (entryMap.isEmpty()) {
                MonitorReporter2.reportStatus(opName, resName, themeData.version, "invalid_entry", null);

                String warnMessage = resName + " Invalid theme (entries empty):" + themeEntryJo;
                OpResLogger.logWarning("OpResEntryBuilder", warnMessage);
                return null;
            }

            ResourceInfo ri = new ResourceInfo();
            ri.name = resName;

            // Both ready flags are true only when no value is an http or https URL; for example,
            // one image value starting with https makes both false.
            boolean entryHasUrl = containsUrl(entryMap.values());
            ri.entryMapReady = !entryHasUrl;
            ri.remoteResReady = !entryHasUrl;
            ri.version = themeData.version;
            ri.entryMap = entryMap;
            ri.entrySet = lottieEntrySet;

            return ri;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Compares only values: it returns true as soon as any value of entryMap already appears among
     * accEntryMap's values, and keys and resName play no part.
     */
    public static boolean hasDuplicateUrl(@NonNull String resName, @NonNull Map<String, String> accEntryMap, @NonNull Map<String, String> entryMap) {
        // Check if there are duplicate url in different theme entry types
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32184")) {
            return (Boolean) change.ipc$dispatch("32184", new Object[]{resName, accEntryMap, entryMap});
        }
        Collection<String> accEntryUrls = accEntryMap.values();
        for (String url : entryMap.values()) {
            if (accEntryUrls.contains(url)) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsUrl(Collection<String> entryUrls) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32212")) {
            return (Boolean) change.ipc$dispatch("32212", new Object[]{entryUrls});
        }
        // The loop stops at the first http or https value, and an empty collection yields false.
        boolean hasUrlStuff = false;
        for (String url : entryUrls) {
            if (URLUtil.isHttp(url) || URLUtil.isHttps(url)) {
                hasUrlStuff = true;
                break;
            }
        }
        return hasUrlStuff;
    }

    @Nullable
    public static String checkColorValues(@NonNull String resName, @NonNull Collection<String> colorStrValues, @NonNull JsonObject jo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32230")) {
            return (String) change.ipc$dispatch("32230", new Object[]{resName, colorStrValues, jo});
        }
        // checkValue tracks the value being parsed, so the catch can return the one that made
        // Color.parseColor throw, such as "#GG0000". A null result means every value parsed or
        // there were none.
        String checkValue = null;
        try {
            for (String colorStrVal : colorStrValues) {
                checkValue = colorStrVal;
                Color.parseColor(colorStrVal);
            }
        } catch (Throwable t) {
            String errMessage = resName + " Expect color value but wasn't , " + jo;
            OpResLogger.logWarning("OpResEntryBuilder", errMessage);
            AssertUtil.failWith(errMessage);

            return checkValue; //to report check
        }
        return null; //no error
    }

    @Nullable
    public static String checkUrlValues(@NonNull String resName, @NonNull Collection<String> urls, @NonNull JsonObject jo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32243")) {
            return (String) change.ipc$dispatch("32243", new Object[]{resName, urls, jo});
        }
        // Returns the first value that is neither http nor https, after logging it; returns null
        // when all values pass or urls is empty.
        String checkValue = null;
        for (String url : urls) {
            checkValue = url;
            if (!URLUtil.isHttp(url) && !URLUtil.isHttps(url)) {
                String errMessage = resName + " Expect http value but was " + url + ", of " + jo;
                OpResLogger.logWarning("OpResEntryBuilder", errMessage);
                AssertUtil.failWith(errMessage);
                return checkValue; //to report check
            }
        }
        return null;
    }

    public static boolean isSupportedType(@NonNull String type) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32257")) {
            return (Boolean) change.ipc$dispatch("32257", new Object[]{type});
        }
        // Exact, case-sensitive match on four type names; anything else is unsupported.
        switch (type) {
            case "image":
            case "string":
            case "lottie":
            case "color":
                return true;
            default:
                return false;
        }
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Map<String, ResourceInfo> buildAll(@NonNull List<T> resData) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32147")) {
            return (Map<String, ResourceInfo>) change.ipc$dispatch("32147", new Object[]{this, resData});
        }
        // Themes rejected by buildResEntry are left out. Results are keyed by ri.name, which
        // equals the theme map key, so the LinkedHashMap keeps the order in which the subclass's
        // map iterates.
        Map<String, JsonObject> themeMap = parseThemeMap(resData);
        Map<String, ResourceInfo> themeEntries = new LinkedHashMap<>();
        if (!CollectionUtils3.isMapEmpty(themeMap)) {
            for (Map.Entry<String, JsonObject> resEntry : themeMap.entrySet()) {
                ResourceInfo ri = buildResEntry(getOpName(), resEntry.getKey(), resEntry.getValue());
                if (ri != null) {
                    themeEntries.put(ri.name, ri);
                }
            }
        }
        return themeEntries;
    }

    @NonNull
    public abstract Map<String, JsonObject> parseThemeMap(@NonNull List<T> resData);

    @NonNull
    public abstract String getOpName();
}
