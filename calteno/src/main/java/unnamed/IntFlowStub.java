/*
 * An Integer flow that is always empty: collect returns Unit at once without calling the
 * collector, so collection finishes with no values and no suspension.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IntFlowStub implements Flow<Integer> {
   @Nullable
   public Object collect(@NotNull FlowCollector<? super Integer> collector, @NotNull Continuation<? super Unit> continuation) {
      return Unit.INSTANCE;
   }
}
