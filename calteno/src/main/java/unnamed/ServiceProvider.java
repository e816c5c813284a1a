/*
 * Lazily creates and caches one implementation for each of five plugin interfaces, keyed by the
 * interface class. Any other class yields null and is not cached, so later calls for it return
 * null again unless other code has put an entry in the public map.
 */
package unnamed;

import com.calteno.httpdns.trace.plugin.IAssertUtils;
import com.calteno.httpdns.trace.plugin.IPermissionChecker;
import com.calteno.httpdns.trace.plugin.ITraceLog;
import com.calteno.httpdns.trace.plugin.networkadapter.DnsNetworkAdapter;
import com.calteno.httpdns.trace.plugin.trace.IUtStat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceProvider {

    public static Map<Class<?>, Object> instances = new ConcurrentHashMap<>();

    public static <T> T getInstance(Class<T> clazz) {
        Object instance = null;
        // Locking on the class object makes the check-then-create step atomic for each class, so
        // concurrent first calls create one instance, while calls for different classes do not
        // block each other.
        synchronized (clazz) {
            instance = instances.get(clazz);
            if (instance == null) {
                if (IUtStat.class.equals(clazz)) {
                    instance = new EmptyUtStat();
                } else if (IAssertUtils.class.equals(clazz)) {
                    instance = new AssertErrorReporter();
                } else if (ITraceLog.class.equals(clazz)) {
                    instance = new TraceLogger2();
                } else if (IPermissionChecker.class.equals(clazz)) {
                    instance = new PermissionChecker2();
                } else if (DnsNetworkAdapter.class.equals(clazz)) {
                    instance = new HttpDnsResolver2();
                }
                // Only known interfaces are stored.
                if (instance != null) {
                    instances.put(clazz, instance);
                }
            }
        }
        // The cast is unchecked and relies on each map entry holding an implementation of its key.
        return (T) instance;
    }
}
