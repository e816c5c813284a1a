/*
 * Map operator for RxJava-style streams: subscribing wraps the downstream Observer in a
 * MapObserver and subscribes that to the source, so each item passes through mapper before
 * reaching downstream. A mapper that throws or returns null ends the stream through fail.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.Nullable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Function;

import java.util.Objects;

/**
 * 映射转换
 *
 * 对数据做转换
 */
public final class ObservableMap<T, U> extends AbstractObservable<T, U> {

    public final Function<? super T, ? extends U> mapper;

    public ObservableMap(ObservableSource<T> source, Function<? super T, ? extends U> mapper) {
        super(source);
        this.mapper = mapper;
    }

    //这里相当于又重新包装了一层Observer
    @Override
    public void subscribeActual(Observer<? super U> t) {
        source.subscribe(new MapObserver<>(t, mapper));
    }

    //对下游Observer重新包装，转换每个数据
    public static final class MapObserver<T, U>
            extends BasicFuseableObserver<T, U> {

        public final Function<? super T, ? extends U> mapper;

        public MapObserver(Observer<? super U> actual, Function<? super T, ? extends U> mapper) {
            super(actual);
            this.mapper = mapper;
        }

        @Override
        public void onNext(T t) {
            if (done) return;

            //融合模式下由poll()取值并转换
            if (sourceMode != 0) {
                // In fusion mode this only signals downstream, which then pulls the item through
                // poll, where mapper is applied.
                downstream.onNext(null);
                return;
            }

            U v;

            try {
                v = mapper.apply(t);//转换Item
                // A null result becomes a NullPointerException and is handled like a mapper
                // exception.
                Objects.requireNonNull(v, "The mapper function returned a null value.");
            } catch (Throwable ex) {
                fail(ex);//异常时终止
                return;
            }

            downstream.onNext(v);
        }

        @Nullable
        @Override
        public U poll() throws Throwable {
            T t = qd.poll();
            // A null from the queue means no item is ready and is passed on as null without
            // calling the mapper.
            return t != null ? Objects.requireNonNull(mapper.apply(t), "The mapper function returned a null value.") : null;
        }

        @Override
        public int requestFusion(int mode) {
            // The fusion mode is settled by the base class's transitiveBoundaryFusion.
            return transitiveBoundaryFusion(mode);
        }
    }

}
