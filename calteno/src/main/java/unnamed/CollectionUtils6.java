package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** Kotlin's list functions, as Java reaches them: null-safe where Kotlin's receivers are. */
public class CollectionUtils6 extends CollectionUtils {

    public static <T> T firstOrNull(List<? extends T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public static <T> T lastOrNull(List<? extends T> list) {
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** Throws NoSuchElementException on an empty list, as Kotlin's last() does. */
    public static <T> T last(List<? extends T> list) {
        if (list.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    public static <T> T getOrNull(List<? extends T> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    public static <T> boolean contains(Collection<? extends T> items, T item) {
        return items != null && items.contains(item);
    }

    public static <T, R> List<R> map(Iterable<? extends T> items, Function1<? super T, ? extends R> transform) {
        List<R> list = new ArrayList<>();
        for (T item : items) {
            list.add(transform.invoke(item));
        }
        return list;
    }

    public static <T> void forEach(Iterable<? extends T> items, Function1<? super T, ?> action) {
        for (T item : items) {
            action.invoke(item);
        }
    }
}
