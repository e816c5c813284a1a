/*
 * Kotlin-style Iterable helpers on top of ListUtils: a size hint for presizing, and a flatten that
 * concatenates nested iterables.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;

public class IterablesKt extends ListUtils {
    @PublishedApi
    public static final <T> int collectionSizeOrDefault(@NotNull Iterable<? extends T> iterable, int defaultSize) {
        Intrinsics.checkNotNullParameter(iterable, "$this$collectionSizeOrDefault");
        // Only a Collection knows its size without iterating, so a list of 3 gives 3 while any
        // other Iterable gives defaultSize.
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }

    /**
     * Returns a single list of all elements from all collections in the given collection.
     */
    @NotNull
    public static final <T> List<T> flatten(@NotNull Iterable<? extends Iterable<? extends T>> iterables) {
        Intrinsics.checkNotNullParameter(iterables, "$this$flatten");
        ArrayList<T> result = new ArrayList<>();
        // Inner iterables are appended in outer order, so [[1,2],[3]] becomes [1,2,3]; an empty
        // inner one adds nothing.
        for (Iterable<? extends T> element : iterables) {
            CollectionsKt.addAll(result, element);
        }
        return result;
    }
}
