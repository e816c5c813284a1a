package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Object that does not emits anything and returns immediately.
 */
public final class EmptyFlow implements Flow {

  @Override
  public Object collect(FlowCollector collector, Continuation continuation) {
    return Unit.INSTANCE;
  }
}
