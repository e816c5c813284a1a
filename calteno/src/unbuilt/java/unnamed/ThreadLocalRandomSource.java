/*
 * A random source whose calls all go to the current thread's ThreadLocalRandom.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import org.jetbrains.annotations.NotNull;

public final class ThreadLocalRandomSource extends JavaRandomSource {
    @Override
    public int nextInt(int from, int until) {
        // The range includes from and excludes until. If from is not less than until, an
        // IllegalArgumentException is thrown.
        return ThreadLocalRandom.current().nextInt(from, until);
    }

    @Override
    @NotNull
    public Random getRandom() {
        // The returned instance belongs to the calling thread and should be used only on that
        // thread.
        ThreadLocalRandom random = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(random, "ThreadLocalRandom.current()");
        return random;
    }
}
