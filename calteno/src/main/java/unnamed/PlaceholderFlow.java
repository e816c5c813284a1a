/*
 * Flow whose collect ignores the collector and returns null immediately, so collecting it yields
 * no values.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.Nullable;

public final class PlaceholderFlow implements Flow  {
  
  
  @Nullable
  @Override
  public Object collect( FlowCollector flowCollector, Continuation continuation) {
    return null;
  }
}
