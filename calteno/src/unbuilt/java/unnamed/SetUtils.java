/*
 * Returns an immutable one-element set from Collections.singleton, passing it through a not-null
 * check before returning it.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class SetUtils {

    @NotNull
    public static final <T> Set<T> singletonSet(T element) {
        Set<T> singleton= Collections.singleton(element);
        NullChecks.checkExpressionNotNull(singleton, "java.util.Collections.singleton(element)");
        return singleton;
    }
}
