/*
 * Returns the calling thread's own Random from a RandomStorage, so threads do not share one
 * instance; the Kotlin null check throws if the storage yields null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

import org.jetbrains.annotations.NotNull;

final public class RandomProvider extends JavaRandomSource {

    public final RandomStorage storage = new RandomStorage();

    @Override
    @NotNull
    public Random getRandom() {
        Random random = this.storage.get();
        Intrinsics.checkNotNullExpressionValue(random, "implStorage.get()");
        return random;
    }
}
