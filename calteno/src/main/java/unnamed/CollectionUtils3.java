/*
 * Provides emptiness checks for collections, maps and arrays that accept null, plus removal and
 * filtering of collections by a predicate. Each method first asks AndroidInstantRuntime whether
 * the shared static $ipChange hook handles its key. If it does, the call and its arguments go to
 * ipc$dispatch and that result is returned; otherwise the local body runs.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.collection.Predicate;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class CollectionUtils3 {
    /**
     * Each method reads this into a local once, so the support check and the dispatch use the same
     * instance.
     */
    private static transient IpChange $ipChange;

    public static boolean isCollectionEmpty(@Nullable Collection<?> collection) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10178")) {
            return ((Boolean)ipChange.ipc$dispatch("10178", new Object[] { collection })).booleanValue();
        }
        // Null and empty both count as empty, so callers need no separate null check.
        return (collection == null || collection.isEmpty());
    }

    /**
     * Gives the same result as isCollectionEmpty, including its dispatch path.
     */
    public static boolean isEmpty(@Nullable Collection<?> collection) {
        return isCollectionEmpty(collection);
    }

    public static boolean isMapEmpty(@Nullable Map<?, ?> map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10188")) {
            return ((Boolean)ipChange.ipc$dispatch("10188", new Object[] { map })).booleanValue();
        }
        return (map == null || map.isEmpty());
    }

    public static boolean isArrayEmpty(@Nullable Object[] array) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10288")) {
            return ((Boolean)ipChange.ipc$dispatch("10288", new Object[] { array })).booleanValue();
        }
        // A non-null array of length zero is empty; an array holding only nulls is not.
        return (array == null || array.length == 0);
    }

    public static <E> boolean removeAllMatching(@NonNull Collection<E> collection, @NonNull Predicate<E> predicate) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10326"))
            return ((Boolean)ipChange.ipc$dispatch("10326", new Object[] { collection, predicate })).booleanValue();
        boolean bool = false;
        // Removal goes through the iterator, so the collection's iterator must support remove, or
        // UnsupportedOperationException is thrown on the first match.
        Iterator<E> iterator = collection.iterator();
        while (true) {
            if (iterator.hasNext()) {
                if (!predicate.evaluate(iterator.next()))
                    continue;
                iterator.remove();
                bool = true;
                continue;
            }
            // Returns true when at least one element was removed; an empty collection gives false.
            return bool;
        }
    }

    public static <T, R extends Collection<? super T>> R collectMatching(Collection<? extends T> collection, Predicate<? super T> predicate, R result) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10387"))
            return (R)ipChange.ipc$dispatch("10387", new Object[] { collection, predicate, result });
        // A null source or predicate adds nothing and returns result as passed; result itself must
        // be non-null once any element matches.
        if (collection != null && predicate != null)
            for (T object : collection) {
                if (!predicate.evaluate(object))
                    continue;
                result.add(object);
            }
        return result;
    }
}
