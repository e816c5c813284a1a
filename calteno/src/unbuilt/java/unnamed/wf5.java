package unnamed;

import java.io.Closeable;
import java.io.IOException;

import kotlin.PublishedApi;
import kotlin.SinceKotlin;

import org.jetbrains.annotations.Nullable;

public final class wf5 {

    /**
     * Closes the closeable if it is non-null. When cause is non-null, an exception thrown by close
     * is not rethrown but passed on together with cause.
     */
    @PublishedApi
    @SinceKotlin(version = "1.1")
    public static final void a(@Nullable Closeable closeable, @Nullable Throwable cause) throws IOException {
        if (closeable != null) {
            // Without a pending cause, a failure in close propagates to the caller.
            if (cause == null) {
                closeable.close();
            } else {
                // Catches any Throwable from close, not just IOException, and passes it on with
                // cause instead of throwing it here.
                try {
                    closeable.close();
                } catch (Throwable closeException) {
                    cd5.a(cause, closeException);
                }
            }
        }
    }
}
