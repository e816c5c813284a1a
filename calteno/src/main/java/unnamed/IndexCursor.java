/*
 * Mutable count, index and key; an index of -1 means no position, and reset restores these
 * starting values.
 */
package unnamed;

public class IndexCursor {
    public int count = 0;
    public int index = -1;
    public String key = null;

    public boolean hasIndex() {
        return index >= 0;
    }

    public void reset() {
        count = 0;
        index = -1;
        key = null;
    }
}
