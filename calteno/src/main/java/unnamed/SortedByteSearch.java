package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import okhttp3.internal.Util;

public final class SortedByteSearch {
    public static final byte[] WILDCARD_BYTES = {42};
    public static final String[] EMPTY_ARRAY = new String[0];
    public static final String[] WILDCARD_ARRAY = {"*"};
    public static final SortedByteSearch INSTANCE = new SortedByteSearch();
    public byte[] primaryBytes;
    public byte[] secondaryBytes;
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final CountDownLatch readyLatch = new CountDownLatch(1);

    /**
     * 在以 '\n' 分隔且已排序的字节数据中二分查找一行，
     * 该行须与从 patternIndex 起、以 '.' 连接的各段字节完全相同。
     *
     * @param data         以 '\n' 分隔的已排序字节数据
     * @param patternParts 各段的字节
     * @param patternIndex 起始段的下标
     * @return 匹配的行, 找不到时为 null
     */
    public static String findEntry(byte[] data, byte[][] patternParts, int patternIndex) {
        // Requires data sorted bytewise as unsigned values, with every line, including the last,
        // ending in '\n'. The end-of-line scan has no bounds check.
        int dataLength = data.length;

        int low = 0;
        while (low < dataLength) {
            // Find the start and end of the line containing the midpoint.
            int mid = (low + dataLength) / 2;
            // Stepping back to -1 means mid lies in the first line, so ms becomes 0.
            while (mid > -1 && data[mid] != '\n') {
                mid--;
            }
            int ms = mid + 1;
            int me = ms + 1;
            while (data[me] != '\n') {
                me++;
            }
            int mm = me - ms;

            // Compare what we found.
            int patternStopIndex = patternIndex;
            // Parts are compared as if joined by '.'; for example, parts {"a","bc"} match the line
            // "a.bc".
            boolean expectDot = false;
            int ti = 0;
            int di = 0;
            int compareResult;
            while (true) {
                int c;
                if (expectDot) {
                    c = '.';
                    expectDot = false;
                } else {
                    c = patternParts[patternStopIndex][ti] & 0xff;
                }
                compareResult = c - (data[ms + di] & 0xff); // treat as unsigned
                if (compareResult != 0)
                    break;
                di++;
                ti++;
                // See if we're at the end of the target.
                if (di == mm)
                    break;
                // See if we're at the end of the pattern part.
                if (patternParts[patternStopIndex].length != ti)
                    continue;
                if (patternStopIndex == patternParts.length - 1)
                    break;
                patternStopIndex++;
                expectDot = true;
                // Set to -1 so that, after the dot is compared, ti++ lands on 0 for the next part.
                ti = -1;
            }
            if (compareResult >= 0) {
                if (compareResult > 0) {

                    // target > mid.
                    low = me + 1;
                    continue;

                } else {
                    // Same prefix: compare the bytes left on both sides.
                    int lineBytesLeft = mm - di;
                    int patternBytesLeft = patternParts[patternStopIndex].length - ti;
                    for (int ps = patternStopIndex + 1; ps < patternParts.length; ps++) {
                        patternBytesLeft += patternParts[ps].length;
                    }

                    // More pattern left means the target sorts after this line. Equal counts mean
                    // a match. Fewer means the target sorts before this line.
                    if (patternBytesLeft > lineBytesLeft) {
                        low = me + 1;
                        continue;
                    } else if (patternBytesLeft == lineBytesLeft) {
                        //found
                        return new String(data, ms, mm, Util.UTF_8);
                    }
                }
            }
            // target < mid
            dataLength = ms - 1;
        }
        // Reached for empty data or when the range narrows to nothing.
        return null;
    }

}
