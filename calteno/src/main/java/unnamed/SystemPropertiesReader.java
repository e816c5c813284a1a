/*
 * Reads Android system properties by reflection on android.os.SystemProperties. The class and its
 * get(String, String) method are cached in static fields on first use. Any failure makes the call
 * return the caller's default.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.Method;

/**
 * Utility to read system properties.
 */
public final class SystemPropertiesReader {

    private static transient IpChange $ipChange;
    public static Class<?> systemPropertiesClass = null;
    /**
     * Both start null and are filled on the first successful lookup, then reused by later calls.
     */
    public static Method getMethod = null;

    public static String getProperty(String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34030")) {
            return (String) ipChange.ipc$dispatch("34030", new Object[]{key});
        } else {
            // Passes an empty default, which a failed lookup also returns.
            return getPropertyOrDefault(key, "");
        }
    }

    public static String getPropertyOrDefault(String key, String defaultValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34037")) {
            return (String) ipChange.ipc$dispatch("34037", new Object[]{key, defaultValue});
        } else {
            try {
                getSystemPropertiesClass();
                if (getMethod == null) {
                    // Resolves the overload that takes a default, so the property source supplies
                    // the fallback itself.
                    getMethod = systemPropertiesClass.getDeclaredMethod("get", new Class[]{String.class, String.class});
                }

                // The receiver is null because get is static. Any reflection failure, including a
                // missing class, lands in the catch and returns defaultValue.
                return (String) getMethod.invoke(null, key, defaultValue);
            } catch (Exception exception) {
                return defaultValue;
            }
        }
    }

    public static Class getSystemPropertiesClass() throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34022")) {
            return (Class) ipChange.ipc$dispatch("34022", new Object[0]);
        } else {
            if (systemPropertiesClass == null) {
                systemPropertiesClass = Class.forName("android.os.SystemProperties");
            }

            return systemPropertiesClass;
        }
    }
}
