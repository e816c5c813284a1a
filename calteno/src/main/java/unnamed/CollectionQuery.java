package unnamed;

import java.util.Collection;
import java.util.function.Predicate;

/**
 * Queries over collections.
 */
public class CollectionQuery {
    /**
     * The first element that matches, or fallback when none does or the collection is null.
     */
    public static <T> T findFirst(Collection<T> collection, Predicate<? super T> predicate, T fallback) {
        if (collection != null) {
            for (T element : collection) {
                if (predicate.test(element)) {
                    return element;
                }
            }
        }
        return fallback;
    }
}
