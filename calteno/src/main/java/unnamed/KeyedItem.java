/*
 * An Observable of T that carries a fixed key, which may be null.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.annotations.Nullable;

public abstract class KeyedItem<K, T> extends Observable<T> {

    public final K key;

    public KeyedItem(@Nullable K key) {
        this.key = key;
    }

}
