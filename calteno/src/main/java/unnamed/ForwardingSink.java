/*
 * Passes every Sink call straight to a wrapped delegate, so a subclass overrides only the calls it
 * wants to intercept and calls super to keep forwarding. close, flush and timeout add nothing of
 * their own.
 */
package unnamed;

import okio.Buffer;
import okio.Timeout;

import java.io.IOException;

import kotlin.DeprecationLevel;
import kotlin.ReplaceWith;
import kotlin.jvm.JvmName;

import okio.Sink;

import org.jetbrains.annotations.NotNull;

/**
 * A [Sink] which forwards calls to another.
 */
public abstract class ForwardingSink implements Sink {
    /** [Sink] to which this instance is delegating. */
    @NotNull
    private final Sink delegate;

    public ForwardingSink(@NotNull Sink delegate) {
        // A null delegate fails at construction rather than on the first forwarded call.
        ParameterChecks.checkNotNull(delegate, "delegate");
        this.delegate = delegate;
    }

    /** [Sink] to which this instance is delegating. */
    @kotlin.Deprecated(message = "moved to val", replaceWith = @ReplaceWith(expression = "delegate", imports = {}), level = DeprecationLevel.ERROR)
    @JvmName(name = "-deprecated_delegate")
    @NotNull
    public final Sink _deprecated_delegate() {
        return this.delegate;
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    @JvmName(name = "delegate")
    @NotNull
    public final Sink delegate() {
        return this.delegate;
    }

    @Override
    public void flush() throws IOException {
        this.delegate.flush();
    }

    @Override
    @NotNull
    public Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    @NotNull
    public String toString() {
        // For a subclass named CountingSink around a delegate that prints as Buffer, this gives
        // CountingSink(Buffer).
        return getClass().getSimpleName() + '(' + this.delegate + ')';
    }

    @Override
    public void write(@NotNull Buffer source, long byteCount) throws IOException {
        // Only source is checked; byteCount goes to the delegate without validation.
        ParameterChecks.checkNotNull(source, "source");
        this.delegate.write(source, byteCount);
    }
}
