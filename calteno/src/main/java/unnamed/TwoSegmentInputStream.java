/*
 * Reads two byte ranges, taken from two copied arrays, as one continuous stream of unsigned bytes.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * 两段连续数据InputStream
 */
public class TwoSegmentInputStream extends InputStream {
    public byte[] firstBuffer;
    public byte[] secondBuffer;
    public int firstOffset;
    public int secondOffset;
    public int firstLength;
    public int secondLength;

    public int position = 0;
    public TwoSegmentInputStream(byte[] firstBuffer, int offset1, int len1,
                                 byte[] secondBuffer, int offset2, int len2) {
        // The arrays are cloned, so later changes by the caller are not seen; offsets and lengths
        // are not checked here.
        this.firstBuffer = firstBuffer.clone();
        this.secondBuffer = secondBuffer.clone();
        this.firstOffset = offset1;
        this.secondOffset = offset2;
        this.firstLength = len1;
        this.secondLength = len2;
    }
    @Override
    public int read() throws IOException {
        int result = 0;
        if (position < firstLength) {
            result = (int) firstBuffer[firstOffset + position];
        } else if (position >= firstLength && position < firstLength + secondLength) {
            // Past the first range, position minus firstLength indexes the second range.
            result = (int) secondBuffer[secondOffset + position - firstLength];
        } else {
            return -1;
        }

        // Signed bytes become 0 to 255, so byte -1 is returned as 255, keeping -1 free for end of
        // stream.
        if (result < 0) {
            result += 256;
        }

        position += 1;

        return result;
    }
}
