/*
 * Exposes an in-memory byte array as an Android MediaDataSource; every method is synchronized, and
 * close releases nothing.
 */
package unnamed;

import android.media.MediaDataSource;

import java.io.IOException;

public class ByteArrayMediaDataSource extends MediaDataSource {

    public byte[] data;

    public ByteArrayMediaDataSource(byte[] bytes) {
        data = bytes;
    }

    @Override
    public synchronized void close() throws IOException {
    }

    @Override
    public synchronized long getSize() throws IOException {
        return data == null ? 0 : data.length;
    }

    /**
     * Returns -1 at or past the end of the data; otherwise it copies at most the remaining bytes.
     * For example, with a length of 10, position 8 and size 5, it copies 2 bytes and returns 2.
     */
    @Override
    public synchronized int readAt(long position, byte[] buffer, int offset, int size) {
        if (position >= data.length) {
            return -1;
        }
        // clamp the read to the end of the data
        if ((position + size) > data.length) {
            size -= (position + size - data.length);
        }
        System.arraycopy(data, (int)position, buffer, offset, size);
        return size;
    }
}
