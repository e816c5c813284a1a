/*
 * A task that, when invoked, removes its JobNodeBase and returns KotlinUnit.INSTANCE.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RemoveOnCancel extends BaseCoroutineTask {
   @NotNull
   public final JobNodeBase node;

   @Override
   public void handleError(@Nullable Throwable cause) {
      this.node.remove();
   }

   @Override
   public Object invoke(Object value) {
      // The value is cast to Throwable, so a non-null value of any other type throws
      // ClassCastException. The cause itself is not inspected.
      this.handleError((Throwable)value);
      return KotlinUnit.INSTANCE;
   }

   @Override
   @NotNull
   public String toString() {
      return "RemoveOnCancel[" + this.node + ']';
   }

   public RemoveOnCancel(@NotNull JobNodeBase node) {
      this.node = node;
   }
}
