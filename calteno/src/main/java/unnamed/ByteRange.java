/*
 * Holds a start and an end offset as two public, mutable long fields.
 */
package unnamed;

public class ByteRange {
    public long start = 0L;
    public long end = 0L;

    public ByteRange(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
