/*
 * Holds a slice of an 8192-byte array, readable from pos up to limit, as one node of a circular
 * doubly linked list. A segment built with its own array is the owner. One built from another
 * segment's array is not an owner and marks the source as shared, so the copy can never be written
 * into and the source can no longer be compacted.
 */
package unnamed;

import javax.annotation.Nullable;

public final class Segment2 {

    public final byte[] data;
    public int pos;
    public int limit;
    public boolean owner;
    public boolean shared;

    public Segment2 next;

    public Segment2 prev;

    public Segment2() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    public Segment2(Segment2 shardExists) {
        this(shardExists.data, shardExists.pos, shardExists.limit);
        shardExists.shared = true;
    }

    public Segment2(byte[] data, int pos, int limit) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.owner = false;
        this.shared = true;
    }

    @Nullable
    public Segment2 pop() {
        // Returns the successor, or null when this was the only node, whose next points to itself.
        Segment2 result = this.next != this ? this.next : null;
        this.prev.next = this.next;
        this.next.prev = this.prev;
        this.next = null;
        this.prev = null;
        return result;
    }

    public Segment2 push(Segment2 segment) {
        segment.prev = this;
        segment.next = this.next;
        this.next.prev = segment;
        this.next = segment;
        return segment;
    }

    /**
     * Moves byteCount bytes from this segment's pos to the sink's limit. If they don't fit after
     * limit, the sink's unread bytes are first shifted to index 0. With pos 100, limit 8000 and
     * 250 bytes, 7900 bytes move down and the write ends at 8150.
     */
    public void writeTo(Segment2 sink, int byteCount) {
        if (!sink.owner) {
            throw new IllegalArgumentException();
        } else {
            int limit = sink.limit;
            if (limit + byteCount > 8192) {
                if (sink.shared) {
                    throw new IllegalArgumentException();
                }

                if (limit + byteCount - sink.pos > 8192) {
                    throw new IllegalArgumentException();
                }

                System.arraycopy(sink.data, sink.pos, sink.data, 0, limit - sink.pos);
                sink.limit -= sink.pos;
                sink.pos = 0;
            }

            System.arraycopy(this.data, this.pos, sink.data, sink.limit, byteCount);
            sink.limit += byteCount;
            this.pos += byteCount;
        }
    }
}
