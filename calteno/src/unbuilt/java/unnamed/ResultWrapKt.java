/*
 * Converts a Kotlin Result value into an object for coroutine completion. A success value is
 * returned unchanged after the throwOnFailure call, while a failure is replaced by a
 * CompletedExceptionally holding its exception.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Result;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResultWrapKt {
    @Nullable
    public static final <T> Object wrapResult(@NotNull Object obj) {
        if (Result.isSuccess_impl(obj)) {
            ResultUtilsKt.throwOnFailure(obj);
        } else {
            Object key = CompletedExceptionally.Key;
            Throwable exceptionOrNull = Result.exceptionOrNull_impl(obj);
            if (exceptionOrNull == null) {
                Intrinsics.throwNpe();
            }
            obj = new CompletedExceptionally(exceptionOrNull, false, 2, null);
        }
        return obj;
    }
}
