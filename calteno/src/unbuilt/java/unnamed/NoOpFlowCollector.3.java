package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/** Object that ignores any values emitted by the {@link kotlinx.coroutines.flow.Flow} and returns immediately. */
public final class NoOpFlowCollector implements FlowCollector {

  @Override
  public Object emit(Object o, Continuation continuation) {
    return Unit.INSTANCE;
  }
}
