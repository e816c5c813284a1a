/*
 * Utility holding a factory for identity-based sets and a reflective lookup of one
 * ScheduledThreadPoolExecutor method.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.jetbrains.annotations.NotNull;

public final class IdentitySets {
    public static final Method removeOnCancelPolicy;

    @NotNull
    public static final <E> Set<E> newIdentitySet(int expectedSize) {
        // Membership uses == rather than equals, so two equal but distinct strings are both kept.
        // A negative expectedSize makes IdentityHashMap throw IllegalArgumentException.
        Set set = Collections.newSetFromMap(new IdentityHashMap(expectedSize));
        NullChecks.checkNotNullExpressionValue(set, "Collections.newSetFromMa\u2026ityHashMap(expectedSize))");
        return set;
    }

    static {
        Method method;
        try {
            method = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", Boolean.TYPE);
        } catch (Throwable unused) {
            method = null;
        }
        removeOnCancelPolicy = method;
    }
}
