/*
 * Provides a Flow that completes at once without emitting: collect returns Unit.INSTANCE and never
 * calls the collector.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;

/**
 * 空流，不发射任何值
 */
public final class EmptyFlow4 implements Flow {
    @Override
    public Object collect(@NotNull FlowCollector collector, @NotNull Continuation con) {
        return Unit.INSTANCE;
    }
}
