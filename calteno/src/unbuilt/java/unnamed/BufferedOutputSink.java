/*
 * Buffers writes in a DataBuffer and forwards bytes to a downstream Sink. Every write method first
 * rejects use after close, then appends to the buffer and calls emitCompleteSegments. That call
 * forwards everything except a partly filled, still-writable tail segment, so small writes
 * accumulate before reaching the sink. flush forwards the whole buffer and flushes the sink. close
 * forwards what remains, always closes the sink, and then rethrows the first failure.
 */
package unnamed;

import c.ByteString;
import c.CacheWriter;
import c.Sink;
import c.Source2;

public final class BufferedOutputSink implements CacheWriter
{
    /** 缓冲区数据 */
    public final DataBuffer buffer = new DataBuffer();
    /** 下游的 sink */
    public final Sink sink;
    /** 是否关闭 */
    public boolean closed;

    public BufferedOutputSink(Sink sink)
    {
        // Checking here makes a null sink fail at construction rather than at the first write.
        if (sink == null) throw new NullPointerException("sink == null");

        this.sink = sink;
    }

    @Override public DataBuffer buffer()
    {
        return buffer;
    }

    @Override public void write(DataBuffer source, long byteCount) {
        // After close, every write throws IllegalStateException.
        if (closed) throw new IllegalStateException("closed");
        buffer.write(source, byteCount);
        emitCompleteSegments();
    }

    @Override public CacheWriter write(ByteString byteString) {
        if (closed) throw new IllegalStateException("closed");
        buffer.write(byteString);
        return emitCompleteSegments();
    }

    @Override public CacheWriter write(byte[] source) {
        if (closed) throw new IllegalStateException("closed");
        buffer.write(source);
        return emitCompleteSegments();
    }

    @Override public CacheWriter write(byte[] source, int offset, int byteCount) {
        if (closed) throw new IllegalStateException("closed");
        buffer.write(source, offset, byteCount);
        return emitCompleteSegments();
    }

    /**
     * Reads repeatedly into the buffer until the source returns -1, emitting after each chunk. For
     * example, reads of 8192, 8192 and 3616 give a return value of 20000.
     */
    @Override public long readAll(Source2 source) {
        long totalBytesRead = 0;
        // 每次最多读取 8192 字节，直到源耗尽
        for (long readCount; (readCount = ((Sources.StreamSource) source).read(buffer, 8192L)) != -1; ) {
            totalBytesRead += readCount;
            emitCompleteSegments();
        }
        return totalBytesRead;
    }

    @Override public CacheWriter writeUtf8(String string) {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeUtf8(string);
        return emitCompleteSegments();
    }

    @Override public CacheWriter writeByte(int b) {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeByte(b);
        return emitCompleteSegments();
    }

    @Override public CacheWriter writeShort(int s) {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeShort(s);
        return emitCompleteSegments();
    }

    @Override public CacheWriter writeInt(int i) {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeInt(i);
        return emitCompleteSegments();
    }

    @Override public CacheWriter writeLong(long v) {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeLong(v);
        return emitCompleteSegments();
    }

    @Override public CacheWriter writeDecimalLong(long v) {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeDecimalLong(v);
        return emitCompleteSegments();
    }

    @Override public CacheWriter emitCompleteSegments() {
        if (closed) throw new IllegalStateException("closed");
        // Example: with size 10000 and an owned tail segment at pos 0, limit 1808, the 1808 tail
        // bytes are held back and 8192 bytes are written.
        long byteCount = buffer.size;
        if (byteCount != 0) {
            // 末尾段未写满且仍可写入时，暂不发出其中的字节
            BufferSegment tail = buffer.head.prev;
            // A tail the buffer does not own cannot take more bytes, so it is sent even when it is
            // short.
            if (tail.limit < 8192 && tail.owner) {
                byteCount -= tail.limit - tail.pos;
            }
        }
        // Nothing is written when the held-back tail is all that is buffered.
        if (byteCount > 0) sink.write(buffer, byteCount);
        return this;
    }

    @Override public void flush() {
        if (closed) throw new IllegalStateException("closed");
        // Unlike emitCompleteSegments, flush also sends the partial tail.
        if (buffer.size > 0) {
            sink.write(buffer, buffer.size);
        }
        sink.flush();
    }

    @Override public Timeout timeout() {
        return sink.timeout();
    }

    @Override public void close() {
        // A second close does nothing.
        if (closed) return;

        // Emit buffered data to the underlying sink. If this fails, we still need
        // to close the sink; otherwise we risk leaking resources.
        Throwable thrown = null;
        // A write failure is only recorded here, so the sink is still closed below.
        try {
            if (buffer.size > 0) {
                sink.write(buffer, buffer.size);
            }
        } catch (Throwable e) {
            thrown = e;
        }

        try {
            sink.close();
        } catch (Throwable e) {
            // When both steps fail, the write error is the one rethrown.
            if (thrown == null) thrown = e;
        }
        // The sink is marked closed even when a failure occurred, so a retry of close does
        // nothing.
        closed = true;
        if (thrown != null) ExceptionUtils.rethrow(thrown);
    }

    @Override public String toString() {
        return "buffer(" + sink + ")";
    }
}
