/*
 * Null-returning wrappers around org.json parsing and lookup. Each method first forwards to a
 * runtime override when one is registered under its key. Otherwise it turns a JSONException into
 * null, or into Integer.MIN_VALUE for getIntOrDefault, so callers test the result instead of
 * catching.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils2 {
    private static transient IpChange $ipChange;

    public static JSONArray parseJsonArray(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29090")) {
            return (JSONArray) ipChange.ipc$dispatch("29090", new Object[]{str});
        }
        JSONArray array = null;
        // Input that StringUtils3.isNotEmpty rejects returns null without parsing. Malformed text
        // also ends as null, because the caught exception leaves array unset.
        if (!StringUtils3.isNotEmpty(str)) {
            return null;
        }
        try {
            array = new JSONArray(str);
        } catch (JSONException e) {
        }
        return array;
    }

    public static JSONObject parseJsonObject(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29127")) {
            return (JSONObject) ipChange.ipc$dispatch("29127", new Object[]{str});
        }
        JSONObject object = null;
        if (!StringUtils3.isNotEmpty(str)) {
            return null;
        }
        try {
            object = new JSONObject(str);
        } catch (JSONException e) {
        }
        return object;
    }

    public static int getIntOrDefault(JSONArray array, int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29133")) {
            return (Integer) ipChange.ipc$dispatch("29133", new Object[]{array, i});
        }
        // Integer.MIN_VALUE marks every failure: a null array, an index outside 0..length-1, or an
        // element getInt cannot convert. A stored MIN_VALUE therefore looks like a failure. For
        // [1, 2], i = 1 gives 2 and i = 2 gives the marker.
        int result = Integer.MIN_VALUE;
        if (array == null || i < 0 || i > array.length() - 1) {
            return result;
        }
        try {
            return array.getInt(i);
        } catch (JSONException e) {
            return result;
        }
    }

    public static JSONArray getJsonArray(JSONObject object, String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29150")) {
            return (JSONArray) ipChange.ipc$dispatch("29150", new Object[]{object, str});
        }
        if (object == null) {
            return null;
        }
        try {
            // A missing key, or a value that is not an array, gives null.
            return object.getJSONArray(str);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject getJsonObject(JSONObject object, String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29179")) {
            return (JSONObject) ipChange.ipc$dispatch("29179", new Object[]{object, str});
        }
        // Unlike getJsonArray, there is no null check here, so object must be non-null; a missing
        // key or a non-object value gives null.
        try {
            return object.getJSONObject(str);
        } catch (JSONException e) {
            return null;
        }
    }

    public static String getString(JSONObject object, String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29228")) {
            return (String) ipChange.ipc$dispatch("29228", new Object[]{object, str});
        }
        try {
            // object must be non-null; a missing key gives null.
            return object.getString(str);
        } catch (JSONException e) {
            return null;
        }
    }
}
