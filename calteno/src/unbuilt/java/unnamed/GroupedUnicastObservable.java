/*
 * Observable for one key of a group-by. It sends all of its work to a shared
 * ObservableGroupBy$State. Subscribers are attached with state.subscribe, and the onNext, onError
 * and onComplete calls from the parent go into that same state.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.internal.operators.observable.ObservableGroupBy$GroupByObserver;
import io.reactivex.rxjava3.internal.operators.observable.ObservableGroupBy$State;

public final class GroupedUnicastObservable<K, T> extends KeyedItem<K, T> {

    public final ObservableGroupBy$State<T, K> state;

    public GroupedUnicastObservable(K key, ObservableGroupBy$State<T, K> state) {
        super(key);
        this.state = state;
    }

    /**
     * Builds the state from the buffer size, parent observer, key and delayError flag, and gives
     * the same key to both the state and the group.
     */
    public static <T, K> GroupedUnicastObservable<K, T> create(K key, int bufferSize, ObservableGroupBy$GroupByObserver<?, K, T> parent, boolean delayError) {
        ObservableGroupBy$State<T, K> state = new ObservableGroupBy$State<T, K>(bufferSize, parent, key, delayError);
        return new GroupedUnicastObservable<K, T>(key, state);
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        state.subscribe(t);
    }

    public void onComplete() {
        state.onComplete();
    }

    public void onError(Throwable e) {
        state.onError(e);
    }

    public void onNext(T value) {
        state.onNext(value);

    }

}
