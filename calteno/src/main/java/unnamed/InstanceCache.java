/*
 * Keeps one object per class in a shared concurrent map and fills it lazily from ServiceProvider
 * on the first lookup that misses.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstanceCache {
    private static transient IpChange $ipChange;
    public static Map<Class<?>, Object> instances = new ConcurrentHashMap<>();

    public static <T> T getInstance(Class<T> clzz) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14630")) {
            return (T) change.ipc$dispatch("14630", new Object[]{clzz});
        }
        T t = (T) instances.get(clzz);
        if (t == null) {
            // A null from the provider is not cached, so later calls ask the provider again.
            t = (T) ServiceProvider.getInstance(clzz);
            if (t != null) {
                cacheInstance(clzz, t);
            }
        }
        return t;
    }

    public static void cacheInstance(Class<?> clzz, Object impl) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14815")) {
            change.ipc$dispatch("14815", new Object[]{clzz, impl});
            return;
        }
        // ConcurrentHashMap rejects null keys and values, so both arguments must be non-null. A
        // second call for the same class replaces the first entry.
        instances.put(clzz, impl);
    }
}
