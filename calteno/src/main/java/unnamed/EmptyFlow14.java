/*
 * A Flow that never calls its collector; collect returns Unit.INSTANCE directly, so collection
 * finishes without suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmptyFlow14 implements Flow {
   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      // emits nothing and completes at once
      return Unit.INSTANCE;
   }
}
