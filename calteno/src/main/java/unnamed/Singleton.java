/*
 * Holds one shared INSTANCE; the private constructor prevents any other instance.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class Singleton {
    @NotNull
    public static final Singleton INSTANCE = new Singleton();
    private Singleton() {
    }
}
