/*
 * Wraps one shared Gson instance, built by GsonConfigBuilder, for converting objects to and from
 * JSON.
 */
package unnamed;

import com.google.gson.Gson;
import com.calteno.httpdns.trace.plugin.IAssertUtils;

public class JsonUtils4 {
    public static final Gson gson = new GsonConfigBuilder().configure().build();

    /**
     * Parse errors are reported through the IAssertUtils instance from InstanceCache and turned
     * into a null result.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        T result = null;
        try {
            result = gson.fromJson(json, clazz);
        } catch (Exception e) {
            InstanceCache.getInstance(IAssertUtils.class).assertError(e);
        }
        return result;
    }


    public static <T> String toJson(T model) {
        return gson.toJson(model);
    }
}
