package unnamed;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

/**
 * The end-of-central-directory record of a zip (an APK), from its signature to the end of its comment, little-endian.
 */
public class ZipEocd {
    @NonNull
    public final ByteBuffer buffer;
    public final long offset;

    public ZipEocd(@NonNull ByteBuffer buffer, long offset) {
        this.buffer = buffer;
        this.offset = offset;
    }

    @NonNull
    public ByteBuffer getBuffer() {
        return buffer;
    }

    /**
     * Where the central directory starts in the file.
     */
    public long getCentralDirectoryOffset() {
        return buffer.getInt(16) & 0xFFFFFFFFL;
    }
}
