/*
 * Yields start, then start plus step and so on through last, inclusive.
 */
package unnamed;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

public final class IntRangeIterator extends IntIterator {
    public final int last;
    public boolean hasMore;
    public int next;
    public final int step;

    /**
     * Iterates from start to last (inclusive) with a non-zero step.
     */
    public IntRangeIterator(int start, int last, int step) {
        this.step = step;
        this.last = last;
        this.hasMore = (step > 0) ? (start <= last) : (start >= last);
        // When the range is empty, next is set to last so that the first nextInt takes the
        // last-value branch and throws.
        this.next = this.hasMore ? start : last;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public int nextInt() {
        int value = next;
        // Expects last to be a whole number of steps from start, for example 1 to 5 by 2 yields 1,
        // 3 and 5.
        if (value == last) {
            if (!hasMore) throw new NoSuchElementException();
            hasMore = false;
        } else {
            next += step;
        }
        return value;
    }
}
