/*
 * Abstract job node that is also a Kotlin function from Throwable to KotlinUnit; subclasses supply
 * handleError.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public abstract class ErrorHandlerBase extends JobNodeBase implements Function1<Throwable, KotlinUnit> {
    public abstract void handleError(@Nullable Throwable cause);
}
