/*
 * Single-instance value whose string form matches Kotlin's Unit; the private constructor keeps
 * INSTANCE as the only instance.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 单例对象，字符串形式为 "kotlin.Unit"
 */
public final class KotlinUnit {
    @NotNull
    public static final KotlinUnit INSTANCE = new KotlinUnit();

    private KotlinUnit() {
    }

    @Override
    public @NotNull String toString() {
        return "kotlin.Unit";
    }
}
