/*
 * Holds one eagerly created instance; the private constructor prevents creating any other.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SharedInstance {
   @NotNull
   public static final SharedInstance INSTANCE = new SharedInstance();

   private SharedInstance() {
   }
}
