/*
 * Immutable pairing of a non-null value with a time and its TimeUnit, compared and hashed by all
 * three fields.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class Timed<T> {

    public final T value;
    public final TimeUnit unit;
    public final long time;

    public Timed(@NonNull T value, long time, @NonNull TimeUnit unit) {
        // A null value or unit throws NullPointerException with this message, so hashCode can call
        // value.hashCode and unit.hashCode without checks.
        this.value = Objects.requireNonNull(value, "value is null");
        this.time = time;
        this.unit = Objects.requireNonNull(unit, "unit is null");
    }

    public long getTime() {
        return time;
    }

    @NonNull
    public T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Timed) {
            Timed<?> v = (Timed<?>) o;
            // Units are compared, not converted: 1 SECONDS and 1000 MILLISECONDS are not equal.
            return Objects.equals(this.value, v.value) && this.time == v.time
                    && Objects.equals(this.unit, v.unit);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = value.hashCode();
        // Folds the long into an int by XOR with itself shifted right 31 bits; time 1 gives 1.
        hash = hash * 31 + (int) ((time >>> 31) ^ time);
        hash = hash * 31 + unit.hashCode();
        return hash;
    }

    @NonNull
    @Override
    public String toString() {
        return "Timed[time=" + time + ", unit=" + unit + ", value=" + value + "]";
    }
}
