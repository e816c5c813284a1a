/*
 * Provides size and emptiness checks for lists, collections and maps that accept null and treat it
 * as empty. Every method except the two isEmpty overloads first asks AndroidInstantRuntime whether
 * its key is supported. If it is, the method returns whatever $ipChange.ipc$dispatch yields
 * instead of running its body. The isEmpty overloads only delegate to the checked methods.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class CollectionUtil2 {

    /**
     * Each method reads this shared field into a local once, so the support check and the dispatch
     * in one call use the same value.
     */
    private static transient IpChange $ipChange;

    public static <T> int getSizeSafe(@Nullable List<T> list){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"28253")) {
            return (int) ipChange.ipc$dispatch("28253",new Object[]{list});
        }
        // A null or empty list yields 0 without size being called on it.
        return !isCollectionEmpty(list) ? list.size() : 0;
    }

    public static boolean isCollectionEmpty(Collection<?> collection){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"28261")) {
            return (boolean) ipChange.ipc$dispatch("28261",new Object[]{collection});
        }
        return collection == null || collection.isEmpty();
    }

    /**
     * Java picks an overload by the argument's static type, so a bare null literal passed to
     * isEmpty does not compile because it matches both overloads.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return isCollectionEmpty(collection);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return isMapEmpty(map);
    }

    public static boolean isMapEmpty(Map<?, ?> map){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"28265")) {
            return (boolean) ipChange.ipc$dispatch("28265",new Object[]{map});
        }
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"28302")) {
            return (boolean) ipChange.ipc$dispatch("28302",new Object[]{collection});
        }
        return !isCollectionEmpty(collection);
    }
}
