/*
 * Maps a capacity code to a channel implementation. -2 gives a fixed buffer of the library's
 * default capacity, -1 a LatestValueChannel, 0 a FixedSizeList2 and Integer.MAX_VALUE a
 * BufferedSendChannel. Any other value, including other negatives, becomes a fixed buffer of that
 * exact size.
 */
package unnamed;

import kotlinx.coroutines.channels.Channel;

import org.jetbrains.annotations.NotNull;

public final class ChannelsKt {
    @NotNull
    public static final <E> Channel<E> createChannel(int n) {
        if (n == -2) {
            return new FixedBufferChannel<E>(Channel.Factory.getCHANNEL_DEFAULT_CAPACITY$kotlinx_coroutines_core());
        }
        if (n != -1) {
            if (n != 0) {
                if (n != Integer.MAX_VALUE) {
                    return new FixedBufferChannel<E>(n);
                }
                return new BufferedSendChannel<E>();
            }
            return new FixedSizeList2<E>();
        }
        return new LatestValueChannel<E>();
    }
}
