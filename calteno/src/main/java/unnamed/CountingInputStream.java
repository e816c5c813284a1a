/*
 * Wraps an InputStream and counts each byte returned by read(), leaving the end-of-stream value -1
 * uncounted.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class CountingInputStream extends InputStream {
    public InputStream in;
    public int count;

    public CountingInputStream(InputStream in) {
        this.in = in;
        count = 0;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int read() throws IOException {
        // Only the single-byte read is overridden. InputStream's default array reads call this
        // read() in a loop, so bytes they return are counted too.
        int i = in.read();
        if (i != -1) {
            count++;
        }
        return i;
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
