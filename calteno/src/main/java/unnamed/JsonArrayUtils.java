package unnamed;

import com.calteno.open.feeds.model.api.utils.IJSONSerializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads JSON arrays of feed beans into lists and writes lists back, under the names its callers use.
 */
public final class JsonArrayUtils {

    private JsonArrayUtils() {
    }

    /** Parses each object of the array into a new instance of clazz and adds it to list; other entries are skipped. */
    public static <T> void parseList(JSONArray array, List<T> list, Class<? extends T> clazz) {
        if (array == null || list == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject jobj = array.optJSONObject(i);
            if (jobj == null) {
                continue;
            }
            try {
                T item = clazz.getDeclaredConstructor().newInstance();
                ((IJSONSerializable) item).parseFrom(jobj);
                list.add(item);
            } catch (ReflectiveOperationException e) {
                Logger4.error("JsonArrayUtils", e.toString());
            }
        }
    }

    public static <T> void fill(JSONArray array, List<T> list, Class<? extends T> clazz) {
        parseList(array, list, clazz);
    }

    public static <T> void fillList(JSONArray array, List<T> list, Class<? extends T> clazz) {
        parseList(array, list, clazz);
    }

    public static <T> void parseArray(JSONArray array, List<T> list, Class<? extends T> clazz) {
        parseList(array, list, clazz);
    }

    public static <T> void parseInto(JSONArray array, List<T> list, Class<? extends T> clazz) {
        parseList(array, list, clazz);
    }

    /** Beans are written through serializeTo, any other value as it is; a null list gives an empty array. */
    public static JSONArray toJsonArray(List<?> list) {
        JSONArray array = new JSONArray();
        if (list == null) {
            return array;
        }
        for (Object item : list) {
            if (item instanceof IJSONSerializable) {
                try {
                    array.put(((IJSONSerializable) item).serializeTo());
                } catch (JSONException e) {
                    Logger4.error("JsonArrayUtils", e.toString());
                }
            } else {
                array.put(item);
            }
        }
        return array;
    }

    public static List<String> toStringList(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }
}
