/*
 * Static, process-wide holders for WindVane URL interception: a synchronized set, a regex cache
 * keyed by string, and interceptor and handler slots that start null.
 */
package unnamed;

import android.taobao.windvane.urlintercept.WVABTestUrlHandler;
import android.taobao.windvane.urlintercept.WVURLIntercepterHandler;
import android.taobao.windvane.urlintercept.WVURLIntercepterInterface;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class UrlInterceptRegistry {

    public static Set<?> interceptSet = Collections.synchronizedSet(new HashSet<>());

    /**
     * Each single map call is synchronized, but a get followed by a put is not atomic, so two
     * threads may both compile the same pattern.
     */
    public static Map<String, Pattern> patternCache = Collections.synchronizedMap(new HashMap<String, Pattern>());

    public static WVURLIntercepterInterface interceptor = null;

    public static WVURLIntercepterHandler urlHandler = null;

    public static WVABTestUrlHandler abTestHandler = null;

    public static WVABTestUrlHandler getAbTestHandler() {
        return abTestHandler;
    }

    public static WVURLIntercepterInterface getInterceptor() {
        return interceptor;
    }
}
