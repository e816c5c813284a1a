/*
 * A Flow whose collect returns Unit at once without calling the collector, so it delivers no
 * values.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmptyFlow6 implements Flow {
  public Object collect(FlowCollector flowCollector, Continuation continuation) {
    return Unit.INSTANCE;
  }
}
