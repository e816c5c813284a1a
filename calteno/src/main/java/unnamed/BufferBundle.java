/*
 * Pairs a map of buffers keyed by integer id with one further buffer; the constructor keeps both
 * references as given, and getBuffers returns that same map.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.util.Map;

public class BufferBundle {
    @NonNull
    public final Map<Integer, ByteBuffer> buffers;
    @NonNull
    public final ByteBuffer buffer;

    public BufferBundle(@NonNull Map<Integer, ByteBuffer> buffers, @NonNull ByteBuffer buffer) {
        this.buffers = buffers;
        this.buffer = buffer;
    }

    /**
     * @return buffer item 与 id 的映射
     */
    @NonNull
    public Map<Integer, ByteBuffer> getBuffers() {
        return buffers;
    }
}
