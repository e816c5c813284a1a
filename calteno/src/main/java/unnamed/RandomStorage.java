/*
 * Thread-local store that gives each thread its own Random, created on first get.
 */
package unnamed;

import java.util.Random;

import org.jetbrains.annotations.NotNull;

final public class RandomStorage extends ThreadLocal<Random> {
    @Override
    @NotNull
    public Random initialValue() {
        return new Random();
    }
}
