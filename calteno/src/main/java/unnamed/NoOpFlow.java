/*
 * Flow that never emits: collect returns null at once without calling the given collector.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.Nullable;

public final class NoOpFlow implements Flow   {
  
  
  @Nullable
  @Override
  public Object collect( FlowCollector flowCollector, Continuation continuation) {
    return null;
  }
}
