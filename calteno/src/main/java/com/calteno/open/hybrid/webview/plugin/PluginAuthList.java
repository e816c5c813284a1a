/*
 * Holds the JS API authorization config that Gson builds through PluginAuthDeserializer: an enable
 * flag, a level per namespace##method key, and allow and block lists of domain strings grouped by
 * level. The deserializer reads "enable", "js_api_list", "domain_white_list" and
 * "domain_block_list". getLevel then finds a call's level by joining namespace and method in the
 * same way the deserializer built the keys.
 */
package com.calteno.open.hybrid.webview.plugin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CollectionUtils3;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

@JsonAdapter(PluginAuthList.PluginAuthDeserializer.class)
public class PluginAuthList {

    public boolean enabled;
    public Map<String, JSAPILevel> jsApiLevels;

    public Map<JSAPILevel, List<String>> domainWhiteList;
    public Map<JSAPILevel, List<String>> domainBlockList;

    /**
     * makeKey and joinKey give the same string. Lookups match only if both sides use this exact
     * join with no trimming. For example, namespace "ui" and method "toast" give "ui##toast", the
     * form parseApiLevels stores.
     */
    public static String makeKey(String namespace, String method) {
        return joinKey(namespace, method);
    }

    public static String joinKey(@NonNull String namespace, @NonNull String method) {
        return namespace + "##" + method;
    }

    @Nullable
    public JSAPILevel getLevel(@NonNull String namespace, @NonNull String method) {
        // Null means no level is known: either isMapEmpty reports no entries, or the joined key is
        // absent.
        if (CollectionUtils3.isMapEmpty(jsApiLevels)) return null;

        String key = joinKey(namespace, method);
        return jsApiLevels.get(key);
    }

    public static class PluginAuthDeserializer implements JsonDeserializer<PluginAuthList> {
        @Override
        public PluginAuthList deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            PluginAuthList authList = new PluginAuthList();

            JsonObject obj = json.getAsJsonObject();
            // "enable" is required. If it is missing, obj.get returns null and getAsBoolean throws
            // a NullPointerException. The root must also be a JSON object, or getAsJsonObject
            // throws.
            authList.enabled = obj.get("enable").getAsBoolean();
            // The other three sections are optional. For a missing key, getAsJsonObject returns
            // null and the parsers then return empty maps.
            authList.jsApiLevels = parseApiLevels(obj.getAsJsonObject("js_api_list"));
            authList.domainWhiteList = parseLevelLists(obj.getAsJsonObject("domain_white_list"));
            authList.domainBlockList = parseLevelLists(obj.getAsJsonObject("domain_block_list"));
            return authList;
        }

        @NonNull
        public final Map<JSAPILevel, List<String>> parseLevelLists(@Nullable JsonObject obj) {
            Map<JSAPILevel, List<String>> map = new HashMap<>();
            if (obj == null) return map;

            for (Map.Entry<String, JsonElement> entry : obj.entrySet()) {
                String levelName = entry.getKey();
                // Each value must be an array of strings. For example, {"public": ["x"]} gives
                // PUBLIC mapped to ["x"].
                JsonArray arr = entry.getValue().getAsJsonArray();

                List<String> list = new ArrayList<>();
                for (int i = 0, size = arr.size(); i < size; i++) {
                    String value = arr.get(i).getAsString();
                    list.add(value);
                }
                // Level names go through parseLevel, so two unrecognized names both map to
                // UNKNOWN, and the later list replaces the earlier one.
                map.put(JSAPILevel.parseLevel(levelName), list);
            }

            return map;
        }

        @NonNull
        public final Map<String, JSAPILevel> parseApiLevels(@Nullable JsonObject apiList) {
            Map<String, JSAPILevel> map = new HashMap<>();
            if (apiList == null) return map;

            for (Map.Entry<String, JsonElement> entry : apiList.entrySet()) {
                String namespace = entry.getKey();
                // The expected shape is namespace to {method to {"level": name}}, and each method
                // entry yields one key. For example, {"ui":{"toast":{"level":"private"}}} gives
                // "ui##toast" mapped to PRIVATE. A missing "level" field makes getAsString throw.
                JsonObject obj = entry.getValue().getAsJsonObject();

                for (Map.Entry<String, JsonElement> entry2 : obj.entrySet()) {
                    String methodName = entry2.getKey();
                    String levelName = entry2.getValue().getAsJsonObject().get("level").getAsString();

                    String key = makeKey(namespace, methodName);
                    map.put(key, JSAPILevel.parseLevel(levelName));
                }
            }

            return map;
        }
    }
}
