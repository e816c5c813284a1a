/*
 * Eager single RxHooks instance; the private constructor blocks others, and getInstance returns
 * it.
 */
package unnamed;

public final class SharedInstanceHolder extends RxHooks {
   public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();

   private SharedInstanceHolder() {
   }

   public static RxHooks getInstance() {
      return INSTANCE;
   }
}
