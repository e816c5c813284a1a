package unnamed;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

/**
 * Java-callable helper that returns a new kotlin.Pair holding both values as given.
 */
public final class PairKt {
    @NotNull
    public static final <A, B> Pair<A, B> makePair(A a, B b) {
        return new Pair<A,B>(a, b);
    }
}
