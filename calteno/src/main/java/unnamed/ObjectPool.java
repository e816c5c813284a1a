package unnamed;

/**
 * The cache of segments for reuse
 *
 */
public final class ObjectPool {
    /**
     * Not instantiable
     */
    private ObjectPool() {}

    /**
     * Singly-linked list: the head
     */
    public static Segment pool;

    /**
     * The number of bytes accounted to the segments in the pool
     */
    public static long poolSize;

    /**
     * Obtain a segment
     */
    public static Segment obtain() {
        synchronized (ObjectPool.class) {
            if (pool != null) {
                Segment result = pool;
                pool = result.next;
                result.next = null;
                // Each pooled segment is counted as 2048 bytes, the same amount recycle adds.
                poolSize -= 2048L;
                return result;
            }
        }
        // An empty pool falls back to a fresh segment, which is allocated outside the lock.
        return new Segment();
    }

    /**
     * Recycle this segment
     */
    public static void recycle(Segment segment) {
        // Only unlinked segments may enter the pool, because next is reused as the pool's link.
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException();
        }
        if (segment.shared) {
            return;
        }
        synchronized (ObjectPool.class) {
            // At 2048 bytes each, the 65536 cap holds at most 32 segments; any beyond that are not
            // kept.
            long afterPoolSize = poolSize + 2048L;
            // Prevent the pool from growing too large
            if (afterPoolSize > 65536L) {
                return;
            }
            poolSize = afterPoolSize;
            segment.next = pool;
            // Reset so a segment taken from the pool starts empty.
            segment.limit = 0;
            segment.pos = 0;
            pool = segment;
        }
    }
}
