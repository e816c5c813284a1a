/*
 * A FlowCollector that drops each emitted value and returns Unit at once.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmptyFlowCollector5 implements FlowCollector {
  public Object emit(Object obj, Continuation continuation) {
    return Unit.INSTANCE;
  }
}
