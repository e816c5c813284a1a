// Stand-in for the MTOP gateway SDK's data helper: a parameter map as the JSON object string an API request carries.
package mtopsdk.mtop.util;

import java.util.Map;

import org.json.JSONObject;

public class ReflectUtil {
    public static String convertMapToDataStr(Map<?, ?> map) {
        return map == null ? "{}" : new JSONObject(map).toString();
    }
}
