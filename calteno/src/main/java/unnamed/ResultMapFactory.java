/*
 * Builds HashMaps pre-filled with one entry, resultKey mapped to the boxed flag, both read from
 * the static fields at each call.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

public class ResultMapFactory {
    private static transient IpChange $ipChange;
    public static String resultKey = "result";
    public static boolean flag = true;

    public static Map<String, Object> createResultMap(int initialCapacity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18126")) {
            return (Map) ipChange.ipc$dispatch("18126", new Object[]{new Integer(initialCapacity)});
        }
        // initialCapacity goes to HashMap unchanged, so a negative value throws
        // IllegalArgumentException; both statics are public and mutable, so changing them alters
        // every later map.
        HashMap hashMap = new HashMap(initialCapacity);
        hashMap.put(resultKey, Boolean.valueOf(flag));
        return hashMap;
    }

}
