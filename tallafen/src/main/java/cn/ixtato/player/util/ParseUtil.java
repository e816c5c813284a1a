package cn.ixtato.player.util;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Parses the player's policy and stream answers into entities and maps. */
public class ParseUtil {
	private static final Gson GSON = new Gson();

	public static <T> T parseDataToEntity(JSONObject json, Class<T> clazz) {
		return json == null ? null : GSON.fromJson(json.toString(), clazz);
	}

	public static <T> T parseDataToEntity(JSONObject json, String key, Class<T> clazz) throws JSONException {
		return parseDataToEntity(json.getJSONObject(key), clazz);
	}

	/** Each object of the array under key, parsed into clazz and keyed by its field keyName. */
	public static <T> Map<Object, T> parseDataToMap(JSONObject json, String key, String keyName, Class<T> clazz)
			throws JSONException {
		JSONArray array = json.getJSONArray(key);
		Map<Object, T> map = new LinkedHashMap<Object, T>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			map.put(obj.optString(keyName), parseDataToEntity(obj, clazz));
		}
		return map;
	}

	/** The names and values of a JSON object given as text. */
	public static Map<String, String> parseDataToMap(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (Iterator<String> keys = obj.keys(); keys.hasNext();) {
			String name = keys.next();
			map.put(name, obj.optString(name));
		}
		return map;
	}
}
