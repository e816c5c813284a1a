/*
 * Gives each thread a reusable scratch byte array for copying a ByteBuffer into an OutputStream.
 * writeBuffer writes array-backed buffers directly and hands direct buffers to the FileChannel
 * when the stream is a FileOutputStream. Otherwise it copies through a scratch array from
 * obtainBuffer. obtainBuffer reuses the array in bufferCache unless it is missing, has been
 * cleared by the collector, or is under half the wanted size. Only arrays up to 16 KB are kept in
 * the cache.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class BufferPool {
    /**
     * Each thread holds its own soft reference, so threads never share an array, and the collector
     * may clear it under memory pressure. getCachedBuffer then returns null.
     */
    public static final ThreadLocal<SoftReference<byte[]>> bufferCache;

    private BufferPool() {
    }

    static {
        bufferCache = new ThreadLocal<>();
    }

    public static byte[] getCachedBuffer() {
        SoftReference<byte[]> softReference = bufferCache.get();
        byte[] bytes = softReference == null ? null : softReference.get();
        return bytes;
    }

    public static void writeBuffer(ByteBuffer src, OutputStream outputStream) throws IOException {
        int pos = src.position();
        // The finally block resets the position to its value on entry, so the caller's buffer
        // looks unread afterwards even though the channel and copy paths advance it.
        try {
            byte[] buffer;
            if (src.hasArray()) {
                outputStream.write(src.array(), src.arrayOffset() + src.position(), src.remaining());
            } else {
                if (outputStream instanceof FileOutputStream) {
                    FileOutputStream fos = (FileOutputStream) outputStream;
                    FileChannel dest = fos.getChannel();
                    dest.write(src);
                } else {
                    buffer = obtainBuffer(src.remaining());
                    while (src.hasRemaining()) {
                        int chunkSize = Math.min(src.remaining(), buffer.length);
                        src.get(buffer, 0, chunkSize);
                        outputStream.write(buffer, 0, chunkSize);
                    }
                }
            }
        } finally {
            ((Buffer) src).position(pos);
        }
    }

    /**
     * Returns true only when the cached array is under half the wanted size. For a wanted size of
     * 4096, a 2000-byte array is replaced and a 2048-byte array is kept. The first test is implied
     * by the second.
     */
    public static boolean shouldReplace(int preferedSize, int currentLength) {
        return (currentLength < preferedSize) && (currentLength < preferedSize * 0.5f);
    }

    /**
     * Sizes below 1024 are raised to 1024, so a request for 100 bytes returns an array of at least
     * 1024 bytes. A new array over 16384 bytes is returned but not cached, and the cache keeps its
     * earlier array.
     */
    public static byte[] obtainBuffer(int size) {
        size = Math.max(size, 1024);
        byte[] buffer = getCachedBuffer();
        if (buffer == null || shouldReplace(size, buffer.length)) {
            buffer = new byte[size];
            if (size <= (16 * 1024)) {
                cacheBuffer(buffer);
            }
        }
        return buffer;
    }

    public static void cacheBuffer(byte[] value) {
        bufferCache.set(new SoftReference<byte[]>(value));
    }

}
