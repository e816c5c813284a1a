/*
 * Builds CompletableSources that complete when a LifecycleScopeProvider's lifecycle reaches the
 * end event for its current state. lifecycleCompletable reads the current state, maps it to an end
 * event with correspondingEvents, and hands that event to completableAt, which watches the
 * lifecycle stream. Comparable events match once they reach or pass the end event; other events
 * must be equal to it.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import autodispose2.OutsideScopeException;
import autodispose2.lifecycle.CorrespondingEventsFunction;
import autodispose2.lifecycle.LifecycleEndedException;
import autodispose2.lifecycle.LifecycleNotStartedException;
import autodispose2.lifecycle.LifecycleScopeProvider;

import io.reactivex.rxjava3.annotations.Nullable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.Comparator;

public final class LifecycleCompletables {
    /**
     * Used when the end event is Comparable, through an unchecked cast to the event type.
     */
    public static final Comparator<Comparable<Object>> naturalOrder = Comparable::compareTo;

    private LifecycleCompletables() {
        // Throwing here stops instances from being made even through reflection.
        throw new InstantiationError();
    }

    public static <E> CompletableSource scopeCompletable(LifecycleScopeProvider<E> provider) throws OutsideScopeException {
        return lifecycleCompletable(provider, true);
    }

    public static <E> CompletableSource lifecycleCompletable(LifecycleScopeProvider<E> provider, boolean peek) throws OutsideScopeException {
        E currentState = provider.peekLifecycle();
        CorrespondingEventsFunction<E> function = provider.correspondingEvents();

        if (currentState != null) {
            E endEvent;

            try {
                endEvent = function.apply(currentState);
            } catch (Exception e) {

                // Only a LifecycleEndedException thrown while peek is true goes to the
                // outside-scope handler. With no handler it is rethrown; if the handler accepts
                // it, the completable is already complete; if the handler throws, that error is
                // emitted. Any other failure becomes an error completable.
                if (peek && e instanceof LifecycleEndedException) {
                    Consumer onError = ErrorHandlers2.getOutsideScopeHandler();
                    if (onError == null) {
                        throw (LifecycleEndedException) e;
                    } else {
                        try {
                            onError.accept((LifecycleEndedException) e);
                            return AbstractCompletable.complete();
                        } catch (Throwable handlerError) {
                            return AbstractCompletable.error(handlerError);
                        }
                    }
                } else {
                    return AbstractCompletable.error(e);
                }
            }

            return completableAt(provider.lifecycle(), endEvent);
        } else {
            // With no current state the method throws directly instead of returning an error
            // completable.
            throw new LifecycleNotStartedException();
        }
    }

    public static <E> CompletableSource completableAt(Observable<E> lifecycle, E endEvent) {
        return completableAtWithComparator(lifecycle, endEvent, endEvent instanceof Comparable ? (Comparator<E>) (Comparator<?>) naturalOrder : null);
    }

    public static <E> CompletableSource completableAtWithComparator(Observable<E> lifecycle, E endEvent, @Nullable Comparator<E> comparator) {
        // With ordered events 1 to 4 and an end event of 3, the events 3 and 4 both satisfy the
        // comparator branch, while the equality branch accepts only 3.
        Predicate<E> matcher = comparator != null ? (o) -> {  return comparator.compare(o, endEvent) >= 0; } : (o) -> {
            return o.equals(endEvent);
        };
        // Ignore the current state and complete once the end event is reached.
        return lifecycle.skip(1L).takeUntil(matcher).ignoreElements();
    }
}
