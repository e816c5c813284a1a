package unnamed;

import rx.internal.operators.OperatorGroupBy;

/**
 *
 * @param <K> the key by which {@code GroupBy} groups
 * @param <T> the value transmitted through the stream
 */
public final class GroupedSource<K, T> extends y16<K, T> {
    public final OperatorGroupBy.State<T, K> source;

    /**
     * Builds one State and hands it both to super and to the source field, so onNext, onError and
     * complete drive that same State.
     */
    public static <T, K> GroupedSource<K, T> create(K key, int bufferSize, GroupByOperator<?, K, T> parent, boolean delayError) {
        OperatorGroupBy.State<T, K> source = new OperatorGroupBy.State<>(bufferSize, parent, key, delayError);
        return new GroupedSource<>(key, source);
    }

    public GroupedSource(K key, OperatorGroupBy.State<T, K> source) {
        super(key, source);
        this.source = source;
    }

    public void onError(Throwable e) {
        source.onError(e);
    }

    public void onNext(T t) {
        source.onNext(t);
    }

    public void complete() {
        source.onComplete();
    }

}
