package unnamed;

import kotlin.jvm.JvmField;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Result wrapper for a channel operation: the holder is either a value or a
 * {@link Closed} marker carrying the reason the channel was closed.
 */
@InternalCoroutinesApi
public final class ChannelResult<T> {
    public static final Companion Companion = new Companion();
    /**
     * A plain value, which may itself be null, or a Closed marker. Only closure gets a wrapper.
     */
    public final Object holder;

    public ChannelResult(@Nullable Object holder) {
        this.holder = holder;
    }

    /**
     * Returns the reason the channel was closed, or throws {@link IllegalStateException}
     * if the holder does not represent a closed channel.
     */
    @Nullable
    public static final Throwable getCloseCause(Object holder) {
        if (!(holder instanceof Closed)) {
            throw new IllegalStateException("Channel was not closed");
        }
        return ((Closed) holder).cause;
    }

    /**
     * Returns the held value, or throws {@link IllegalStateException}
     * if the holder represents a closed channel.
     */
    public static final Object getValue(Object holder) {
        // A null holder counts as a present null value, not a closed channel.
        if (holder instanceof Closed) {
            throw new IllegalStateException("Channel was closed");
        }
        return holder;
    }

    public static final boolean isClosed(Object holder) {
        return holder instanceof Closed;
    }

    /**
     * Returns a string `Closed(cause)` for a closed channel
     * and a string `Value(value)` otherwise.
     */
    @NotNull
    public static String toString(Object holder) {
        // For example "Value(5)", "Value(null)" or "Closed(null)".
        return holder instanceof Closed ? holder.toString() : "Value(" + holder + ")";
    }

    @Override
    public boolean equals(Object other) {
        return equals(holder, other);
    }

    @Override
    public int hashCode() {
        return hashCode(holder);
    }

    @Override
    @NotNull
    public String toString() {
        return toString(holder);
    }

    @NotNull
    public static final ChannelResult box(@Nullable Object holder) {
        return new ChannelResult<>(holder);
    }

    @NotNull
    public static Object createHolder(@Nullable Object value) {
        // Values are stored unwrapped, so a value that is itself a Closed instance would read as a
        // closed channel.
        return value;
    }

    public static boolean equals(Object holder, @Nullable Object other) {
        // Compares holders, so two closed results are equal when their causes are equal.
        return other instanceof ChannelResult && EqualityUtils.areEqual(holder, ((ChannelResult) other).unbox());
    }

    public static int hashCode(Object holder) {
        // Null maps to 0, which keeps hashCode consistent with equals for null holders.
        return holder != null ? holder.hashCode() : 0;
    }

    @Nullable
    public final Object unbox() {
        return holder;
    }

    /**
     * The cause may be null when the channel was closed without an exception.
     */
    public static final class Closed {
        @JvmField
        @Nullable
        public final Throwable cause;

        public Closed(@Nullable Throwable cause) {
            this.cause = cause;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            return other instanceof Closed && EqualityUtils.areEqual(cause, ((Closed) other).cause);
        }

        @Override
        public int hashCode() {
            Throwable cause = this.cause;
            return cause != null ? cause.hashCode() : 0;
        }

        @Override
        @NotNull
        public String toString() {
            return "Closed(" + cause + ")";
        }
    }

    public static final class Companion {
        /**
         * Has no members. It only gives static access a holder object.
         */
        private Companion() {}
    }
}
