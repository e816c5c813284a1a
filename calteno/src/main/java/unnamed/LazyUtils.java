/*
 * Java helpers that build Kotlin Lazy values. lazy picks an implementation by thread-safety mode,
 * and synchronizedLazy always uses the locking default.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.UnsafeLazyImpl;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * 这个Java类定义了两种方法：lazy和synchronizedLazy，
 * 它们分别使用不同的线程安全模式来创建泛型类型为T的延迟（惰性）加载对象。
 *
 */
public class LazyUtils {

    @NotNull
    public static final <T> Lazy<T> lazy(@NotNull LazyThreadSafetyMode mode,
            @NotNull Function0<? extends T> initializer) {
        // Null arguments fail right away instead of on first access.
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        switch (mode) {
            case SYNCHRONIZED:
                // The default lazy locks on itself.
                return LazyKt.lazy(initializer);
            // PUBLICATION may run the initializer on several threads at the same time; the first
            // value published is kept.
            case PUBLICATION:
                return LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, initializer);
            // NONE uses no synchronization, so the value should be read from a single thread only.
            case NONE:
                return new UnsafeLazyImpl(initializer);
            // Cannot be reached with the current enum constants; it mirrors an exhaustive Kotlin
            // when.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @NotNull
    public static final <T> Lazy<T> synchronizedLazy(@NotNull Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        return LazyKt.lazy(initializer);
    }
}
