package unnamed;

import com.calteno.open.video.videocache.http.headers.HeaderInjector;

import java.util.Collections;
import java.util.Map;

/** The video cache's injectors: a set injector must not be null, and header injection can be switched off. */
public class InjectorUtils {
    private static volatile boolean enabled = true;

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static <T> T checkNotNull(T injector) {
        if (injector == null) {
            throw new NullPointerException("injector is null");
        }
        return injector;
    }

    /** Headers come from the given injector only while injection is switched on. */
    public static HeaderInjector wrap(final HeaderInjector injector) {
        return new HeaderInjector() {
            @Override
            public Map<String, String> addHeaders(String url) {
                Map<String, String> headers = enabled && injector != null ? injector.addHeaders(url) : null;
                return headers != null ? headers : Collections.<String, String>emptyMap();
            }
        };
    }
}
