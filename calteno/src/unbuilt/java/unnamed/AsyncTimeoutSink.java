/*
 * Wraps a DataSink so that each write, flush and close runs between enter() and exit() on an
 * AsyncTimeout. Each call enters the timeout, calls the wrapped sink, and then exits, passing true
 * if the call returned and false if it threw. An IOException raised while the timeout reports
 * exceeded is replaced by the timeout's own exception. Large writes are cut into chunks of roughly
 * 64 KiB, taken segment by segment from the buffer, so each chunk gets its own timeout window.
 */
package unnamed;

import java.io.IOException;

public class AsyncTimeoutSink implements IoTypes.DataSink {
    public final AsyncTimeout timeout;
    public final IoTypes.DataSink sink;

    public AsyncTimeoutSink(AsyncTimeout timeout, IoTypes.DataSink sink) {
        this.timeout = timeout;
        this.sink = sink;
    }

    @Override
    public void close() {
        try {
            this.timeout.enter();
            try {
                try {
                    this.sink.close();
                } catch (Throwable e) {
                    // Only an IOException is converted, and only when the timeout has been
                    // exceeded; any other throwable passes through unchanged.
                    if (e instanceof IOException && this.timeout.exceeded()) {
                        throw this.timeout.newTimeoutException((IOException) e);
                    }
                    throw e;
                }
            } catch (Throwable e) {
                // exit() runs exactly once for each enter(): here with false on failure, or with
                // true below after a normal return.
                this.timeout.exit(false);
                throw e;
            }
            this.timeout.exit(true);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void flush() {
        try {
            this.timeout.enter();
            try {
                try {
                    this.sink.flush();
                } catch (Throwable e) {
                    if (e instanceof IOException && this.timeout.exceeded()) {
                        throw this.timeout.newTimeoutException((IOException) e);
                    }
                    throw e;
                }
            } catch (Throwable e) {
                this.timeout.exit(false);
                throw e;
            }
            this.timeout.exit(true);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public Timeout timeout() {
        return this.timeout;
    }

    @Override
    public String toString() {
        return "AsyncTimeout.sink(" + this.sink + ")";
    }

    @Override
    public void write(DataBuffer source, long byteCount) {
        try {
            // Rejects a byteCount that is negative or larger than the buffer's size before any
            // bytes are written.
            ExceptionUtils.checkOffsetAndCount(source.size, 0L, byteCount);
            while (byteCount > 0L) {
                long toWrite = 0L;
                AssetKey segment = source.head;
                // Write in chunks of at most 64 KiB so the timeout applies per chunk
                while (toWrite < 65536L) {
                    // Adds whole segments until 65536 is reached, so a chunk can exceed 64 KiB by
                    // up to one segment. For example, with 8192-byte segments and byteCount 20000,
                    // three segments give 24576, which is clamped to 20000.
                    toWrite += segment.limit - segment.pos;
                    if (toWrite >= byteCount) {
                        toWrite = byteCount;
                        break;
                    }
                    segment = segment.next;
                }
                this.timeout.enter();
                try {
                    try {
                        this.sink.write(source, toWrite);
                    } catch (Throwable e) {
                        if (e instanceof IOException && this.timeout.exceeded()) {
                            throw this.timeout.newTimeoutException((IOException) e);
                        }
                        throw e;
                    }
                } catch (Throwable e) {
                    this.timeout.exit(false);
                    throw e;
                }
                // byteCount drops only after a chunk is written successfully, so a failed chunk
                // ends the loop through the throw.
                byteCount -= toWrite;
                this.timeout.exit(true);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and checks nothing at runtime. The RuntimeException return type
        // lets callers write throw sneakyThrow(e), so the compiler sees the path end.
        throw (T) thrown;
    }
}
