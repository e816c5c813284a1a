/*
 * Turns a flat JSON object into a key=value string ordered by key; for example {"b":"2","a":"1"}
 * with "&" gives "a=1&b=2". jsonToSortedMap does the parsing and sorting, and toQueryString joins
 * the entries.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public final class JsonQueryBuilder {
    public static String toQueryString(String jsonStr, String separator) {
        StringBuffer ret = new StringBuffer();
        try {
            // Any parse failure, including a null map from jsonToSortedMap, ends in the catch and
            // returns what was appended so far, here an empty string.
            TreeMap<?, ?> sortedParams = jsonToSortedMap(new JSONObject(jsonStr).toString());
            boolean first = true;
            for (Map.Entry<?, ?> entry : sortedParams.entrySet()) {
                ret.append(first ? "" : separator);
                ret.append((String) entry.getKey()).append("=").append(entry.getValue() != null ? entry.getValue() : "");
                first = false;
            }
        } catch (Exception e) {
        }
        return ret.toString();
    }

    public static TreeMap<?, ?> jsonToSortedMap(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            TreeMap<String, String> ret = new TreeMap<>();
            Iterator<String> jsonIterator = json.keys();
            while (jsonIterator.hasNext()) {
                String next = jsonIterator.next();
                ret.put(next, json.getString(next));
            }
            return ret;
        } catch (Exception e) {
            // Returns null instead of throwing when the text is not a JSON object.
            return null;
        }
    }
}
