/*
 * Holds a mutable pair of a long timestamp and an int count. The fields are public, with matching
 * getters and setters, and no validation or synchronization.
 */
package unnamed;

public class TimestampedCounter {
    public long timestamp;
    public int count;
    public TimestampedCounter(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
