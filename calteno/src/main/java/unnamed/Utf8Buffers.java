/*
 * Holds static scratch space for decoding: 32-element byte and char arrays with ByteBuffer and
 * CharBuffer views over them, a StringBuilder, and a CharsetDecoder that starts as null until it
 * is set.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetDecoder;

import org.jetbrains.annotations.NotNull;

public final class Utf8Buffers {
    @NotNull
    public static final Utf8Buffers INSTANCE = new Utf8Buffers();
    public static CharsetDecoder decoder;

    public static final byte[] bytes = new byte[32];

    public static final char[] chars = new char[32];

    public static final ByteBuffer byteBuffer;

    public static final CharBuffer charBuffer;

    public static final StringBuilder stringBuilder;

    static {
        // The buffers wrap the arrays, so any write through a buffer changes the array, and any
        // write to the array shows through the buffer.
        byteBuffer = ByteBuffer.wrap(bytes);
        charBuffer = CharBuffer.wrap(chars);
        stringBuilder = new StringBuilder();
    }

    /**
     * Static accessors for decoder; the instance argument is ignored.
     */
    public static final CharsetDecoder access$getDecoder$p(Utf8Buffers utf8Buffers) {
        return decoder;
    }

    public static final void access$setDecoder$p(Utf8Buffers utf8Buffers, CharsetDecoder charsetDecoder) {
        decoder = charsetDecoder;
    }

    private Utf8Buffers() {
    }

}
