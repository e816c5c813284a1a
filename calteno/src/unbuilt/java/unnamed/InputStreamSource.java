/*
 * Adapts an InputStream to an okio Source that reads straight into the tail Segment2 of a Buffer2
 * sink. Each read checks the timeout, then reads no further than the 8192-byte end of the tail
 * segment. It then advances the segment's limit and the sink's size. At end of stream it returns
 * -1 and recycles a tail segment it left empty. An AssertionError that OkioUtils identifies as an
 * Android socket error is rethrown as an IOException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;

import okio.Source;

import org.jetbrains.annotations.NotNull;

/**
 * A source which reads from an {@code InputStream}.
 */
public final class InputStreamSource implements Source {

    public final InputStream input;
    public final Timeout timeout;

    public InputStreamSource(@NotNull InputStream input,@NotNull Timeout timeout) {
        Intrinsics.checkNotNullParameter(input,"input");
        Intrinsics.checkNotNullParameter(timeout,"timeout");
        this.input = input;
        this.timeout = timeout;
    }

    @Override public long read(@NotNull Buffer2 sink, long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        // A request for zero bytes returns 0 without touching the stream or the timeout.
        if (byteCount == 0) return 0;
        if (!(byteCount >= 0)) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        try {
            timeout.throwIfReached();
            // With tail.limit at 8000 and byteCount at 1000, at most 192 bytes are read, so one
            // call never spills into a second segment.
            Segment2 tail = sink.writableSegment(1);
            //确保每次最大读的数据量不会大于Segment的大小(8192)
            int maxToCopy = (int) Math.min(byteCount, 8192 - tail.limit);
            //默认情况下read为阻塞式，无数据时，会阻塞在这里;如果返回-1，么有数据可以读了；
            int bytesRead = input.read(tail.data, tail.limit, maxToCopy);
            if (bytesRead == -1) {
                //如果是空的segment则回收
                if (tail.pos == tail.limit) {
                    sink.head = tail.pop();
                    SegmentPool2.INSTANCE.recycle(tail);
                }
                return -1;
            }
            //tail的可写入下标索引，递增写入的数量
            tail.limit += bytesRead;
            //sink的总字节数
            sink.setSize(sink.size() + bytesRead);
            return bytesRead;
        } catch (AssertionError e) {
            if (OkioUtils.isAndroidSocketError(e)) throw new IOException(e);
            throw e;
        }
    }

    @Override @NotNull public Timeout timeout() {
        return timeout;
    }

    @Override public void close() throws IOException {
        // Closing the source closes the wrapped stream as well.
        input.close();
    }

    @Override @NotNull public String toString() {
        return "source(" + input + ")";
    }
}
