package unnamed;

import com.ibm.icu.impl.Trie2;

import java.io.IOException;
import java.io.InputStream;

public class Trie2Table16 extends Trie2 {

    @Override
    public final int f(int codePoint) {
        int ix;

        // Negative values and values above 0x10FFFF skip every branch and return j.
        if (codePoint >= 0) {
            if (codePoint < 0x0d800 || (codePoint > 0x0dbff && codePoint <= 0x0ffff)) {
                // Ordinary BMP code point, excluding leading surrogates.
                //  BMP uses a single level lookup.  BMP index starts at offset 0 in the Trie2 index.
                ix = c[codePoint >> 5];
                // Worked example: code point 0x41 reads c[2]. If that holds 10, ix = 40 + 1 = 41.
                ix = (ix << 2) + (codePoint & 0x1f);
                return e[ix];
            }
            if (codePoint <= 0xffff) {
                // Lead Surrogate Code Point.  A Separate index section is stored for
                //  lead surrogate code units and code points.
                //   The main index has the code unit data.
                //   For this function, we need the code point data.
                ix = c[2048 + ((codePoint - 0xd800) >> 5)];
                // The offset 2048 equals 0x10000 >> 5, which skips the main BMP index. So 0xD840
                // reads c[2048 + 2].
                ix = (ix << 2) + (codePoint & 0x1f);
                return e[ix];
            }
            if (codePoint < k) {
                // Supplementary code point: two level lookup.
                ix = c[c[(codePoint >> 11) + 2080] + ((codePoint >> 5) & 0x3f)];
                // 2080 is 2048 + (0x400 >> 5). codePoint >> 11 picks a 2048-code-point range, and
                // bits 5 to 10 pick the block within it.
                ix = (ix << 2) + (codePoint & 0x1f);
                return e[ix];
            }
            if (codePoint <= 0x10ffff) {
                return e[l];
            }
        }
        // Fall through to here for an illegal code point argument.
        return j;
    }

    @Override
    public int g(char c) {
        // This is a code-unit lookup, so lead surrogates use the main index, not the section at
        // 2048 that f uses.
        int ix = this.c[c >> 5];
        ix = (ix << 2) + (c & 0x1f);
        return e[ix];
    }

    /**
     * Returns the last code point before limit of the run starting at start
     * whose values all equal value.
     */
    @Override
    public int m(int start, int limit, int value) {
        outer:
        while (start < limit) {
            char indexBlock = 0x800;
            char block;
            if ((start >= 0xd800) && (start <= 0xdbff || start > 0xffff)) {
                if (start < 0xffff) {
                    // Lead surrogates use the separate index section.
                    block = this.c[((start - 0xd800) >> 5) + 2048];
                } else {
                    if (start >= k) {
                        if (value == e[l]) {
                            // Every code point from k upward reads e[l], so a match extends the
                            // run to limit.
                            start = limit;
                        }
                        break;
                    }
                    indexBlock = this.c[(start >> 11) + 2080];
                    block = this.c[((start >> 5) & 0x3f) + indexBlock];
                }
            } else {
                indexBlock = 0;
                block = this.c[start >> 5];
            }
            int dataBlock = block << 2;
            if (indexBlock == h) {
                if (value == this.i) {
                    start += 2048;
                    continue;
                }
            } else {
                if (dataBlock != m) {
                    int di = (start & 0x1f) + dataBlock;
                    int blockLimit = dataBlock + 32;
                    for (int pos = di; pos < blockLimit; pos++) {
                        if (e[pos] != value) {
                            start += pos - di;
                            break outer;
                        }
                    }
                    start += blockLimit - di;
                    continue;
                }
                if (value == this.i) {
                    start += 32;
                    continue;
                }
            }
            break;
        }
        // A whole-block skip can overshoot limit, so start is clamped first. For example, start
        // 0x10020 with limit 0x10010 returns 0x1000F.
        return (start <= limit ? start : limit) - 1;
    }

    public int getSerializedSize() {
        return 16 + TrieHeader.indexLength * 2 + g * 4;
    }

    public static Trie2Table16 readFrom(InputStream is) throws IOException {
        return (Trie2Table16) e(is);
    }

}
