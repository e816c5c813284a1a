/*
 * Linear searches and removals over Iterables and Iterators that tolerate null input. Each
 * Iterable method returns its fallback (or 0) for a null source and otherwise passes the iterator
 * to its Iterator counterpart, which does the actual walk. When AndroidInstantRuntime.support
 * reports a registered handler for a method's key, that method returns whatever
 * $ipChange.ipc$dispatch gives for the same arguments and skips its own body.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.collection.Predicate;

import java.util.Iterator;

/**
 * Null-safe lookup and removal helpers for iterables and iterators.
 */
public class CollectionSearch {
    private static transient IpChange $ipChange;

    /**
     * A null predicate is not checked here; it reaches findInIterator, which then returns
     * defaultValue.
     */
    public static <T> T findOrDefault(Iterable<? extends T> collection,
                                      Predicate<? super T> predicate, T defaultValue) {
        if (AndroidInstantRuntime.support($ipChange, "10453")) {
            return (T) $ipChange.ipc$dispatch("10453", new Object[]{collection, predicate, defaultValue});
        } else if (collection == null) {
            return defaultValue;
        } else {
            return findInIterator(collection.iterator(), predicate, defaultValue);
        }
    }

    public static <T> T findInIterator(Iterator<? extends T> itemIterator,
                                       Predicate<? super T> predicate, T defaultValue) {
        if (AndroidInstantRuntime.support($ipChange, "10512")) {
            return (T) $ipChange.ipc$dispatch("10512", new Object[]{itemIterator, predicate, defaultValue});
        } else if (!(itemIterator == null || predicate == null)) {
            while (itemIterator.hasNext()) {
                T next = itemIterator.next();
                if (predicate.evaluate(next)) {
                    return next;
                }
            }
        }
        return defaultValue;
    }

    public static <T> T firstOrDefault(Iterable<? extends T> iterable, T defaultValue) {
        if (AndroidInstantRuntime.support($ipChange, "10706")) {
            return (T) $ipChange.ipc$dispatch("10706", new Object[]{iterable, defaultValue});
        } else if (iterable == null) {
            return defaultValue;
        } else {
            return firstInIterator(iterable.iterator(), defaultValue);
        }
    }

    /**
     * Consumes at most one element. A first element that is present but null is returned as null
     * and is not replaced by defaultValue.
     */
    public static <T> T firstInIterator(Iterator<? extends T> it, T defaultValue) {
        if (AndroidInstantRuntime.support($ipChange, "10906")) {
            return (T) $ipChange.ipc$dispatch("10906", new Object[]{it, defaultValue});
        } else if (it == null || !it.hasNext()) {
            return defaultValue;
        } else {
            return it.next();
        }
    }

    public static <T> int removeMatching(Iterable<T> iterable, Predicate<? super T> predicate) {
        if (AndroidInstantRuntime.support($ipChange, "11040")) {
            return ((Integer) $ipChange.ipc$dispatch("11040", new Object[]{iterable, predicate})).intValue();
        } else if (iterable == null || predicate == null) {
            return 0;
        } else {
            return removeMatchingInIterator(iterable.iterator(), predicate);
        }
    }

    public static <T> int removeMatchingInIterator(Iterator<T> it, Predicate<? super T> predicate) {
        if (AndroidInstantRuntime.support($ipChange, "11170")) {
            return ((Integer) $ipChange.ipc$dispatch("11170", new Object[]{it, predicate})).intValue();
        } else if (it == null || predicate == null) {
            return 0;
        } else {
            // Removal goes through the iterator itself, so the walk stays valid while the
            // collection shrinks. For [1, 2, 3, 4] and an even test, the list becomes [1, 3] and 2
            // is returned. An iterator that does not support remove throws on the first match.
            int i = 0;
            while (it.hasNext()) {
                if (predicate.evaluate(it.next())) {
                    it.remove();
                    i++;
                }
            }
            return i;
        }
    }
}
