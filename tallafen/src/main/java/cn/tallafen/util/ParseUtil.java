package cn.tallafen.util;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 把接口返回的 JSON 解析成实体、实体集合或键值表
 */
public class ParseUtil {

	private static final Gson GSON = new Gson();

	/** 解析 json 中 key 对应的对象 */
	public static <T> T parseDataToEntity(JSONObject json, String key, Class<T> clazz) throws JSONException {
		return parseDataToEntity(json.getJSONObject(key), clazz);
	}

	/** 解析整个对象 */
	public static <T> T parseDataToEntity(JSONObject json, Class<T> clazz) {
		return json == null ? null : GSON.fromJson(json.toString(), clazz);
	}

	/** 解析 json 中 key 对应的数组；没有这个 key 时为空表 */
	public static <T> List<T> parseDataToCollection(JSONObject json, String key, Class<T> clazz) throws JSONException {
		return parseDataToCollection(json.optJSONArray(key), clazz);
	}

	/** 解析数组 */
	public static <T> List<T> parseDataToCollection(JSONArray array, Class<T> clazz) {
		List<T> list = new ArrayList<T>();
		if (array == null) {
			return list;
		}
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.optJSONObject(i);
			if (obj != null) {
				list.add(GSON.fromJson(obj.toString(), clazz));
			}
		}
		return list;
	}

	/** 把 json 中 key 对应的数组解析成键值表：每个元素的 keyName 字段为键，valueName 字段为值 */
	public static Map<String, String> parseDataToMap(JSONObject json, String key, String keyName, String valueName)
			throws JSONException {
		JSONArray array = json.getJSONArray(key);
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			map.put(obj.optString(keyName), obj.optString(valueName));
		}
		return map;
	}
}
