package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * JSON to and from objects through one shared Gson. Text that does not parse answers null, so
 * callers test the result instead of catching. A field mapped with fastjson's @JSONField goes by the name it gives
 * (TokenInfo2's appKey, token, expireTime); @SerializedName still comes first.
 */
public class JsonUtils {

    private static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(field -> {
        JSONField mapped = field.getAnnotation(JSONField.class);
        return mapped != null && !mapped.name().isEmpty() ? mapped.name() : field.getName();
    }).create();
    private static final JsonUtils INSTANCE = new JsonUtils();

    public static Gson getGson() { return GSON; }
    public static JsonUtils getInstance() { return INSTANCE; }

    public static String toJson(Object o) {
        return o == null ? null : GSON.toJson(o);
    }

    public static String toJsonString(Object o) { return toJson(o); }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            Logger4.warn("JsonUtils", "fromJson " + type + ": " + e);
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            Logger4.warn("JsonUtils", "fromJson " + type + ": " + e);
            return null;
        }
    }

    public static <T> T fromJson(String json, TypeToken<T> token) { return fromJson(json, token.getType()); }
    public static <T> T fromJsonType(String json, TypeToken<T> token) { return fromJson(json, token.getType()); }

    public <T> T fromJsonObject(Object json, Class<T> type) {
        return json == null ? null : fromJson(json.toString(), type);
    }

    public static <T> T parseObject(String json, Class<T> type) { return fromJson(json, type); }
    public static <T> T parse(String json, Class<T> type) { return fromJson(json, type); }
    public static <T> T parse(String json, Type type) { return fromJson(json, type); }
    public static <T> T fromJsonByType(String json, Type type) { return fromJson(json, type); }
    public static <T> T fromJsonType(String json, Type type) { return fromJson(json, type); }
    public static <T> T fromJsonOfType(String json, Type type) { return fromJson(json, type); }
    public static <T> T fromJsonWithType(String json, Type type) { return fromJson(json, type); }
    public static <T> T parseTyped(String json, Type type) { return fromJson(json, type); }

    public static JSONObject parseJsonObject(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    public static JsonObject parseObject(String json) {
        JsonElement node = parseNode(json);
        return node != null && node.isJsonObject() ? node.getAsJsonObject() : null;
    }

    public static JsonObject parse(String json) { return parseObject(json); }

    public static JSONArray parseJsonArray(String json) {
        try {
            return new JSONArray(json);
        } catch (Exception e) {
            return null;
        }
    }

    public static JsonElement parseNode(String json) {
        try {
            return JsonParser.parseString(json);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getString(JSONObject json, String key) {
        return json == null ? null : json.optString(key, null);
    }

    /** The members of a JSON object as a map; the values keep Gson's types (String, Double, Map, List). */
    public static <V> HashMap<String, V> toMap(String json) {
        return fromJson(json, new TypeToken<HashMap<String, Object>>() { }.getType());
    }

    public static <V> HashMap<String, V> toHashMap(String json) { return toMap(json); }

    public static HashMap<String, String> parseMap(String json) {
        return fromJson(json, new TypeToken<HashMap<String, String>>() { }.getType());
    }

    public static HashMap<String, String> parseStringMap(String json) { return parseMap(json); }

    public static HashMap<String, String> toStringMap(String json) { return parseMap(json); }

    /** Each value written as text: strings as they are, anything else as its JSON. */
    public static HashMap<String, String> toStringMap(Map<String, ?> map) {
        if (map == null) {
            return null;
        }
        HashMap<String, String> result = new HashMap<>();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            result.put(entry.getKey(), value == null || value instanceof String ? (String) value : toJson(value));
        }
        return result;
    }
}
