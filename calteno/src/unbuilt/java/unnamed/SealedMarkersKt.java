/*
 * Provides shared marker constants and helpers that box a kotlinx Incomplete value into an
 * IncompleteHolder and unbox it again, passing other values through unchanged.
 */
package unnamed;

import kotlinx.coroutines.Incomplete;

import org.jetbrains.annotations.Nullable;

public final class SealedMarkersKt {

    public static final Symbol sealedMarker = new Symbol("SEALED");

    public static final EmptyJobState falseBox = new EmptyJobState(false);

    public static final EmptyJobState trueBox = new EmptyJobState(true);

    public static final EmptyJobState getTrueBox() {
        return trueBox;
    }

    public static final EmptyJobState getFalseBox() {
        return falseBox;
    }

    public static final Symbol getSealedMarker() {
        return sealedMarker;
    }

    @Nullable
    public static final Object wrapIncomplete(@Nullable Object value) {
        // Wrapping lets a stored Incomplete be told apart from other values; unwrapIncomplete
        // reverses it.
        if (value instanceof Incomplete) {
            return new IncompleteHolder((Incomplete) value);
        }
        return value;
    }

    @Nullable
    public static final Object unwrapIncomplete(@Nullable Object value) {
        IncompleteHolder incompleteHolder = value instanceof IncompleteHolder ? (IncompleteHolder) value : null;
        // A holder whose state is null is returned as the holder itself, not unwrapped.
        if (incompleteHolder != null) {
            Incomplete state = incompleteHolder.state;
            if (state != null) {
                return state;
            }
        }
        return value;
    }
}
