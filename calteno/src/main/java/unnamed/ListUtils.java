package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Kotlin's list makers, as Java reaches them. */
public class ListUtils {

    public static <T> List<T> emptyList() { return Collections.emptyList(); }

    public static <T> List<T> listOf(T item) { return Collections.singletonList(item); }

    @SafeVarargs
    public static <T> List<T> mutableListOf(T... items) {
        List<T> list = new ArrayList<>(items.length);
        Collections.addAll(list, items);
        return list;
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
