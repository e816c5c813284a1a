/*
 * A Flow of Long whose collect emits no values to the collector and returns null at once, without
 * using the continuation.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LongFlow2 implements Flow<Long> {

  @Nullable
  @Override
  public Object collect(@NotNull FlowCollector<? super Long> flowCollector, @NotNull Continuation<? super Unit> continuation) {
    return null;
  }
}
