/*
 * Abstract base for Flowable processors that both receive and emit items. toSerialized wraps one
 * in a SerializedProcessor, or returns it unchanged if it already is one.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.CheckReturnValue;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.FlowableSubscriber;

import org.reactivestreams.Processor;

public abstract class FlowableProcessor<T> extends FlowableBase<T> implements Processor<T, T>, FlowableSubscriber<T> {

    @CheckReturnValue
    @NonNull
    public final FlowableProcessor<T> toSerialized() {
        if (this instanceof SerializedProcessor) {
            return this;
        }
        return new SerializedProcessor<T>(this);
    }

}
