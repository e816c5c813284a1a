/*
 * Pairs a value with a millisecond timestamp as an immutable holder, using both fields for
 * equality, hashing and the text form.
 */
package unnamed;

public final class Timestamped<T> {
    public final T value;
    public final long timestampMillis;
    public Timestamped(long timestampMillis, T value) {
        this.value = value;
        this.timestampMillis = timestampMillis;
    }
    public long timestamp() {
        return timestampMillis;
    }
    public T value() {
        return value;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        if (o instanceof Timestamped) {
            Timestamped<?> t = (Timestamped<?>) o;
            // Type arguments are not compared, and two null values count as equal.
            return this.timestampMillis == t.timestampMillis && (this.value == t.value || (this.value != null && this.value.equals(t.value)));
        } else
            return false;
    }
    @Override
    public int hashCode() {
        // The long is folded into an int by XOR of its upper and lower 32 bits, then mixed with
        // the value's hash using the factor 31.
        return ((int) (timestampMillis ^ (timestampMillis >>> 32)) + 31) * 31 + (value == null ? 0 : value.hashCode());
    }
    @Override
    public String toString() {
        return String.format("Timestamped(timestampMillis = %d, value = %s)", timestampMillis, value);
    }
}
