package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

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

    public static <T> List<T> filterNotNull(Iterable<? extends T> items) {
        List<T> list = new ArrayList<>();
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
