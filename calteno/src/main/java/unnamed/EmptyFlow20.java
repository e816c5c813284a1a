/*
 * A Flow that emits nothing: collect returns Unit at once without calling the collector, so
 * collection completes straight away.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmptyFlow20 implements Flow {
  public Object collect(FlowCollector flowCollector, Continuation continuation) {
    return Unit.INSTANCE;
  }
}
