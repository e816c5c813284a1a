/*
 * Stateless singleton for code that needs a DisposableHandle or ChildHandle but has nothing to
 * release; the private constructor leaves INSTANCE as the only instance.
 */
package unnamed;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;

/**
 * No-op handle: disposing does nothing and child cancellation is never handled.
 */
@InternalCoroutinesApi
public final class NonDisposableHandle implements DisposableHandle, ChildHandle {
   public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

   private NonDisposableHandle() { }

   public void dispose() { }

   public boolean childCancelled(@NotNull Throwable cause) {
      return false;
   }

   @NotNull
   public String toString() {
      return "NonDisposableHandle";
   }
}
