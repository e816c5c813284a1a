/*
 * Mutable holder for one long value, set at construction.
 */
package unnamed;

public class TimestampHolder {
    public long value;

    public TimestampHolder(long value) {
        this.value = value;
    }
}
