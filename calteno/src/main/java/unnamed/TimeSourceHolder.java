/*
 * Keeps a nullable kotlinx coroutines TimeSource in a public static field; the getter returns it
 * unchanged, which is null until assigned.
 */
package unnamed;

import kotlinx.coroutines.TimeSource;

import org.jetbrains.annotations.Nullable;

public final class TimeSourceHolder {
    @Nullable
    public static TimeSource timeSource;

    @Nullable
    public static final TimeSource getTimeSource() {
        return timeSource;
    }
}
