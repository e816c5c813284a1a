/*
 * Pairs a result value, which may be null, with a callback that receives a Throwable. The callback
 * is checked for null before either field is set.
 */
package unnamed;

import kotlin.jvm.JvmField;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CompletedWithCancellation {
    @JvmField
    @NotNull
    public final Function1<Throwable, KotlinUnit> onCancellation;
    @JvmField
    @Nullable
    public final Object result;

    public CompletedWithCancellation(@Nullable Object result, @NotNull Function1<? super Throwable, KotlinUnit> onCancellation) {
        ParameterChecks.checkNotNull(onCancellation, "onCancellation");
        this.result = result;
        this.onCancellation = (Function1<Throwable, KotlinUnit>) onCancellation;
    }

    @Override
    @NotNull
    public String toString() {
        // Only the result appears in the text; the callback is left out.
        return "CompletedWithCancellation[" + this.result + "]";
    }
}
