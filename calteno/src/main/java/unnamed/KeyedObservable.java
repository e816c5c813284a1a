/*
 * An RxJava Observable that carries a fixed key next to its subscribe function, readable through
 * the public key field.
 */
package unnamed;

import rx.Observable;

/**
 * Observable that has a key.
 */
public class KeyedObservable<K,T> extends Observable<T> {
    public final K key;

    public KeyedObservable(final K key, final Observable.OnSubscribe<T> subscribeFn) {
        super(subscribeFn);
        this.key = key;
    }
}
