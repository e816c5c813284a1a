/*
 * Process-wide singleton that looks up a string through AppUtils.getMetaData by key, removes every
 * '#' and caches the result in a concurrent map. Results that StringUtils5.isEmpty rejects are
 * returned but not cached, so such a key is looked up again on each call.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.app.AppUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StringResolver {

    @NonNull
    public Map<String, String> cache = new ConcurrentHashMap<>(4);

    public static class Holder {
        public static final StringResolver INSTANCE = new StringResolver();

        private Holder() {}

        public static StringResolver getInstance() {
            return INSTANCE;
        }
    }

    public static StringResolver getInstance() {
        return Holder.getInstance();
    }

    private StringResolver() {}

    public String resolve(@NonNull final String key) {
        if (cache.containsKey(key)) {
            return cache.get(key);
        }
        String str = AppUtils.getMetaData(AppContextHolder3.getContext(), key);
        if (StringUtils5.isEmpty(str)) {
            return str;
        }

        // For example, a stored value ab#1#2 becomes ab12 before it is cached.
        if (str.indexOf("#") >= 0) {
            str = str.replace("#", "");
        }
        cache.put(key, str);

        return str;
    }
}
