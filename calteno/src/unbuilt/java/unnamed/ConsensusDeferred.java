/*
 * Lets the first computed value win under concurrency: transform computes a candidate only while
 * _consensus still holds the sentinel, publishes it by compare-and-set, and every caller then uses
 * the winning value. On a lost race resolveConsensus rereads the volatile field to return the
 * winner's value. Subclasses supply computeValue and processResult, and processResult runs on
 * every call with the decided value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.jetbrains.annotations.Nullable;

/**
 * 通过 CAS 只让第一次决定生效，其余调用沿用已决定的值
 */
public abstract class ConsensusDeferred<T> extends ValueTransformer {

    public static final AtomicReferenceFieldUpdater consensusUpdater =
            AtomicReferenceFieldUpdater.newUpdater(ConsensusDeferred.class, Object.class, "_consensus");

    public volatile Object _consensus = DecisionSentinel.getSentinel();

    @Override
    @Nullable
    public final Object transform(@Nullable Object value) {
        T result = (T) value;
        Object resultValue = _consensus;
        if (resultValue == DecisionSentinel.getSentinel()) {
            resultValue = resolveConsensus(computeValue(result));
        }
        processResult(result, resultValue);
        return resultValue;
    }

    public final Object resolveConsensus(Object part) {
        boolean tryDecide = tryDecide(part);
        return tryDecide ? part : _consensus;
    }

    public abstract void processResult(T request, @Nullable Object result);

    public final boolean isDecided() {
        return _consensus != DecisionSentinel.getSentinel();
    }

    @Nullable
    public abstract Object computeValue(T request);

    /**
     * With DebugFlags2 enabled, passing the sentinel itself raises AssertionError, because the
     * sentinel marks the undecided state.
     */
    public final boolean tryDecide(@Nullable Object part) {
        if (DebugFlags2.isEnabled()) {
            boolean illegal = (part != DecisionSentinel.getSentinel()) != false;
            if (!illegal) {
                throw new AssertionError();
            }
        }
        return consensusUpdater.compareAndSet(this, DecisionSentinel.getSentinel(), part);
    }
}
