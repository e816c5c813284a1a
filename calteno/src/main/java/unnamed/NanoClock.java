package unnamed;

/**
 * Nanosecond precision clock based on [System.nanoTime].
 * 基于[System.nanoTime]的纳秒精度时钟。
 */
public final class NanoClock extends TimeSource2 {
    public static final NanoClock INSTANCE = new NanoClock();

    private NanoClock() {
    }

    @Override
    public long getElapsedTime() {
        // Only differences between two readings are meaningful; the origin is arbitrary.
        return System.nanoTime();
    }
}
