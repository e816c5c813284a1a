package unnamed;

import com.calteno.open.service.module.services.prefetch.DataPrefetchKey;

import java.util.Objects;

/** The key of a prefetched route's data: two values, equal when both are equal. */
public final class PrefetchKey<F, S> implements DataPrefetchKey {
    public final F first;
    public final S second;

    private PrefetchKey(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <F, S> PrefetchKey<F, S> of(F first, S second) {
        return new PrefetchKey<>(first, second);
    }

    public static <F, S> PrefetchKey<F, S> create(F first, S second) {
        return of(first, second);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PrefetchKey)) {
            return false;
        }
        PrefetchKey<?, ?> other = (PrefetchKey<?, ?>) o;
        return Objects.equals(first, other.first) && Objects.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }
}
