/*
 * Static facade over configuration lookups: each method passes its arguments unchanged to
 * DefaultConfigValues or ConfigLookup and returns that result, keeping no state of its own.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConfigKt {
    public static final int getDefaultInt() {
        return DefaultConfigValues.getDefaultInt();
    }

    /**
     * The key and the three ints reach ConfigLookup unchanged; ConfigLookup alone decides how they
     * are used.
     */
    public static final int getIntOrDefault(@NotNull String key, int i, int i2, int i3) {
        return ConfigLookup.getIntOrDefault(key, i, i2, i3);
    }

    public static final long getLongOrDefault(@NotNull String key, long j, long j2, long j3) {
        return ConfigLookup.getLongOrDefault(key, j, j2, j3);
    }

    @Nullable
    public static final String getStringOrNull(@NotNull String key) {
        return DefaultConfigValues.getStringOrNull(key);
    }

    public static final boolean getBooleanOrDefault(@NotNull String key, boolean z) {
        return ConfigLookup.getBooleanOrDefault(key, z);
    }

    /**
     * Both $default variants pass all six arguments through untouched, including the trailing int
     * and Object.
     */
    public static int getIntOrDefault$default(String str, int i, int i2, int i3, int i4, Object obj) {
        return ConfigLookup.getIntOrDefault$default(str, i, i2, i3, i4, obj);
    }

    public static long getLongOrDefault$default(String str, long j, long j2, long j3, int i, Object obj) {
        return ConfigLookup.getLongOrDefault$default(str, j, j2, j3, i, obj);
    }
}
