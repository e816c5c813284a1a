/*
 * Reads from an upstream buffered source and copies each chunk it reads into a cache writer.
 * Reaching the end closes the writer, and a read error aborts the entry. The closed flag limits
 * closing the writer or aborting the entry to one time.
 */
package unnamed;

import network.internal.cache.CacheEntry;
import streams.BufferedSource2;
import streams.CacheWriter;
import streams.Source2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import okhttp3.internal.Util;

public class CacheSource implements Source2 {
    public boolean closed;
    public final BufferedSource2 source;
    public final CacheEntry entry;
    public final CacheWriter writer;

    @Override
    public long read(DataBuffer dataBuffer, long byteCount) throws IOException {
        long bytesRead;
        try {
            bytesRead = this.source.read(dataBuffer, byteCount);
        } catch (IOException e) {
            if (!this.closed) {
                this.closed = true;
                this.entry.abort();
            }
            throw e;
        }
        // -1 marks the end of the stream. The writer is closed on the first time only, and -1 is
        // passed on.
        if (bytesRead == -1) {
            if (!this.closed) {
                this.closed = true;
                this.writer.close();
            }
            return -1;
        }
        // copy the bytes just read into the cache writer
        dataBuffer.copyTo(this.writer.buffer(), dataBuffer.size - bytesRead, bytesRead);
        this.writer.emit();
        return bytesRead;
    }

    public CacheSource(ResponseCache cache, BufferedSource2 source, CacheEntry entry, CacheWriter writer) {
        this.source = source;
        this.entry = entry;
        this.writer = writer;
    }

    @Override
    public void close() throws IOException {
        // If already closed, or discard reports the rest consumed within 100 ms, only the source
        // is closed and the entry is left alone. Otherwise the entry is aborted first.
        if (this.closed || Util.discard(this, 100, TimeUnit.MILLISECONDS)) {
            this.source.close();
            return;
        }
        this.closed = true;
        this.entry.abort();
        this.source.close();
    }

    @Override
    public Timeout timeout() {
        return this.source.timeout();
    }
}
