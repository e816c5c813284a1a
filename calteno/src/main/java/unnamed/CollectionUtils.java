package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

/** Null-safe emptiness tests and small list makers; a null collection or map counts as empty. */
public class CollectionUtils extends CollectionUtil2 {

    public static boolean isEmpty(Collection<?> collection) { return isCollectionEmpty(collection); }
    public static boolean isEmpty(Map<?, ?> map) { return isMapEmpty(map); }

    public static <T> List<T> emptyList() { return Collections.emptyList(); }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        List<T> list = new ArrayList<>(items.length);
        Collections.addAll(list, items);
        return list;
    }

    /** The elements are non-null for Kotlin callers, as with Kotlin's filterNotNull. */
    public static <T> List<@NonNull T> filterNotNull(Iterable<? extends @Nullable T> items) {
        List<@NonNull T> list = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                if (item != null) {
                    list.add(item);
                }
            }
        }
        return list;
    }
}
