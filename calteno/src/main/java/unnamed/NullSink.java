/*
 * Okio sink that discards written data by skipping byteCount bytes of the source buffer; it has no
 * timeout, and close and flush do nothing.
 */
package unnamed;

import okio.Buffer;
import okio.Timeout;

import java.io.EOFException;

import okio.Sink;

import org.jetbrains.annotations.NotNull;

public final class NullSink implements Sink {
    @Override
    @NotNull
    public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }

    @Override
    public void write(@NotNull Buffer source, long byteCount) throws EOFException {
        source.skip(byteCount);
    }
}
