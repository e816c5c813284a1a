/*
 * A flow collector that discards every emitted value and returns Unit immediately, never
 * suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;

public final class NoOpCollector implements FlowCollector {
   public Object emit(Object value, @NotNull Continuation $completion) {
      return Unit.INSTANCE;
   }
}
