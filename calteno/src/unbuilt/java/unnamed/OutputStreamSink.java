/*
 * Adapts an OutputStream to the okio Sink interface. write drains bytes from the front of a
 * segmented buffer into the stream, and close and flush pass straight through to the stream. The
 * supplied timeout is checked before each chunk is written.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import okio.Sink;

import org.jetbrains.annotations.NotNull;

public final class OutputStreamSink implements Sink {
    public final OutputStream stream;
    public final SinkTimeout timeout;

    public OutputStreamSink(@NotNull OutputStream out, @NotNull SinkTimeout timeout) {
        this.stream = out;
        this.timeout = timeout;
    }

    @Override
    public void close() throws IOException {
        this.stream.close();
    }

    @Override
    public void flush() throws IOException {
        this.stream.flush();
    }

    @Override
    @NotNull
    public SinkTimeout timeout() {
        return this.timeout;
    }

    @Override
    @NotNull
    public String toString() {
        return "sink(" + this.stream + ')';
    }

    @Override
    public void write(@NotNull SegmentBuffer source, long byteCount) throws IOException {
        // Rejects a byteCount larger than the buffer's size before anything is written.
        ByteUtilsKt.checkOffsetAndCount(source.size(), 0L, byteCount);

        while(byteCount > 0L) {
            this.timeout.throwIfReached();
            BufferSegment head = source.head;
            // Each pass writes at most the head segment's readable bytes. With 500 requested and
            // 300 in the head, the first pass writes 300 and pops the head, and the second writes
            // 200 from the next segment.
            int toCopy = (int)Math.min(byteCount, head.limit - head.pos);
            this.stream.write(head.data, head.pos, toCopy);
            head.pos += toCopy;
            byteCount -= toCopy;
            // Size drops after each chunk, so the buffer stays consistent even if a later write
            // throws.
            source.setSize(source.size() - toCopy);
            // Release the segment once it is fully written.
            if (head.pos == head.limit) {
                source.head = head.pop();
                SegmentRecycler.instance.recycle(head);
            }
        }

    }
}
