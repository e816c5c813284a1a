package unnamed;

/**
 * Node of a circular doubly linked list. Readable bytes are data[pos..limit).
 */
public final class Segment
{
    /** 段的大小 */
    public static final int SIZE = 2048;

    /** 是否拥有字节数组（可写入） */
    public final boolean owner;
    /** 是否共享 */
    public boolean shared;
    /** The next segment in a linked or circularly-linked list. */
    public Segment next;
    /** The previous segment in a circularly-linked list. */
    public Segment prev;

    /** 段字节内容 */
    public final byte[] data;
    /** 段字节内容开始读取位置 [pos..limit) */
    public int pos;
    /** 段字节内容结束读取位置 */
    public int limit;

    /** Creates a new segment that owns a fresh byte array. */
    public Segment() {
        this.data = new byte[Segment.SIZE];
        this.owner = true;
        this.shared = false;
    }

    /** Creates a new segment over shared bytes that it does not own. */
    public Segment(byte[] data, int pos, int limit) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.owner = false;
        this.shared = true;
    }

    /** Creates a new segment that shares the bytes of {@code shareFrom}. */
    public Segment(Segment shareFrom) {
        this(shareFrom.data, shareFrom.pos, shareFrom.limit);
        shareFrom.shared = true;
    }

    /** 分割 */
    public Segment split(int byteCount) {
        // byteCount must be between 1 and limit - pos.
        if (byteCount <= 0 || byteCount > limit - pos) {
            throw new IllegalArgumentException();
        }

        // The prefix shares this array without copying and goes before this, so byte order is
        // kept. For example, pos 0 and limit 100 with split(30) gives a prefix of [0,30) and
        // leaves this at [30,100).
        Segment prefix = new Segment(this);
        prefix.limit = prefix.pos + byteCount;
        this.pos += byteCount;
        prev.insertAfter(prefix);
        return prefix;
    }

    /** 插入后面 */
    public Segment insertAfter(Segment segment) {
        // this must already be linked, because next is dereferenced.
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }

    /** Merges this segment into its predecessor when the bytes fit there. */
    public void compact() {
        // Needs at least one other segment in the chain.
        if (prev == this) throw new IllegalStateException();
        if (!prev.owner) return; // Cannot compact: prev isn't writable.
        int byteCount = limit - pos;
        // Free room in prev counts its leading gap only when prev is not shared, because only then
        // can its bytes be shifted to index 0. For example, prev.pos 500 and limit 2000 give 48 +
        // 500 = 548.
        if (byteCount > SIZE - prev.limit + (prev.shared ? 0 : prev.pos)) return;
        moveBytesTo(prev, byteCount);
        unlink();
        // After this line the segment is unlinked and recycled, so it must not be used again.
        ObjectPool.recycle(this);
    }

    /** Moves {@code byteCount} bytes from this segment to {@code sink}. */
    public void moveBytesTo(Segment sink, int byteCount) {
        if (!sink.owner) throw new IllegalArgumentException();
        if (sink.limit + byteCount > SIZE) {
            // Shifting a shared array would move bytes that other segments read in place.
            if (sink.shared) throw new IllegalArgumentException();
            if (sink.limit + byteCount - sink.pos > SIZE) throw new IllegalArgumentException();
            System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }

        System.arraycopy(data, pos, sink.data, sink.limit, byteCount);
        sink.limit += byteCount;
        pos += byteCount;
    }

    /**
     * 释放自己 确保自己不会被引用从而GC周围的segment
     * Releases this segment from the chain. If there are multiple segments in
     * the chain then this segment is unlinked from itself, the previous
     * segment, and the next segment, and then the links in the previous and
     * next segments are updated to refer to one another.
     *
     * If this segment was the only one in the chain, the chain will be empty
     * after this call.
     *
     * @return 下一个段；若链中只有自己则返回 null
     */
    public Segment unlink() {
        Segment result = (next != this ? next : null);
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }
}
