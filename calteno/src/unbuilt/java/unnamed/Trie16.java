package unnamed;

import com.ibm.icu.impl.Trie2;

import java.io.IOException;
import java.io.InputStream;

/**
 * A trie that maps each Unicode code point to a 16-bit value.
 *
 * <p>Index and data entries are both stored in the {@code index} array.
 */
public final class Trie16 extends Trie2 {

    /**
     * Reads a serialized trie from the stream and casts it to Trie16; read errors surface as
     * IOException.
     */
    public static Trie16 fromStream(InputStream stream) throws IOException {
        return (Trie16) Trie2.createFromSerialized(stream);
    }

    @Override
    public final int get(int codePoint) {
        if (codePoint >= 0) {
            // BMP code point outside the lead surrogate range
            if (codePoint < 0xd800 || codePoint > 0xdbff && codePoint <= 0xffff) {
                char[] index = this.index;
                // The index entry for a 32-code-point block is stored shifted right by 2, so
                // shifting it left by 2 gives the data offset. For example, 0x41 reads index[2]
                // and then entry 1 of that block.
                return index[(index[codePoint >> 5] << 2) + (codePoint & 0x1f)];
            }
            // lead surrogate code point, looked up in its own index block
            if (codePoint <= 0xffff) {
                char[] index = this.index;
                // Lead surrogate code points use their own index entries starting at 2048. 0xd800
                // maps to entry 2048 and 0xdbff to 2079, leaving 2080 onward for supplementary
                // planes.
                return index[(index[(codePoint - 0xd800 >> 5) + 2048] << 2) + (codePoint & 0x1f)];
            }
            // supplementary code point, two-level lookup
            if (codePoint < highStart) {
                char[] index = this.index;
                // The index-1 entry at 2080 + (cp >> 11) gives the start of an index-2 block of 64
                // entries. For example, 0x10000 uses index-1 entry 2112 and index-2 entry 0.
                return index[(index[index[(codePoint >> 11) + 2080] + (codePoint >> 5 & 0x3f)] << 2)
                        + (codePoint & 0x1f)];
            }
            // code points above highStart all share one value
            if (codePoint <= 0x10ffff) {
                return this.index[highValueIndex];
            }
        }
        // Negative code points and code points above 0x10ffff get errorValue.
        return errorValue;
    }

    /**
     * Get the value for a single UTF-16 code unit. Lead surrogates are looked up as code units,
     * not as code points.
     *
     * @param c The input UTF-16 code unit
     * @return The Trie value for the input code unit
     */
    @Override
    public int getFromU16SingleLead(final char c) {
        char[] index = this.index;
        // Unlike get, lead surrogates 0xd800 to 0xdbff use the plain BMP index here, not the
        // separate block at 2048.
        return index[(index[c >> 5] << 2) + (c & 0x1f)];
    }

    /**
     * Find the last code point, starting at {@code start}, up to which every code point has
     * {@code value}.
     */
    @Override
    public int rangeEnd(int start, int limit, int value) {
        // Returns the last code point of the run, so a run that reaches limit returns limit - 1.
        // If start itself differs, the result is start - 1.
        int cp = start;
        outer:
        while (cp < limit) {
            char index2Block = 0x800;
            char block;
            if (cp >= 0xd800 && (cp <= 0xdbff || cp > 0xffff)) {
                // In this branch, cp is either a lead surrogate or a supplementary code point, so
                // cp < 0xffff selects the lead surrogates.
                if (cp < 0xffff) {
                    // lead surrogate code point
                    block = index[(cp - 0xd800 >> 5) + 2048];
                } else {
                    if (cp >= highStart) {
                        if (value == index[highValueIndex]) {
                            cp = limit;
                        }
                        break;
                    }
                    index2Block = index[(cp >> 11) + 2080];
                    block = index[(cp >> 5 & 0x3f) + index2Block];
                }
            } else {
                index2Block = 0;
                block = index[cp >> 5];
            }
            int dataStart = block << 2;
            if (index2Block == index2NullOffset) {
                // the null index-2 block only holds the initial value
                if (value == initialValue) {
                    // One index-2 block covers 64 data blocks of 32 code points, which is 2048
                    // code points.
                    cp += 2048;
                    continue;
                }
            } else {
                if (dataStart != dataNullOffset) {
                    // ordinary data block: walk its entries
                    int startIx = (cp & 0x1f) + dataStart;
                    int limitIx = dataStart + 32;
                    for (int ix = startIx; ix < limitIx; ix++) {
                        if (index[ix] != value) {
                            // Stop at the first mismatching entry, leaving cp on that code point.
                            cp += ix - startIx;
                            break outer;
                        }
                    }
                    cp += limitIx - startIx;
                    continue;
                }
                // the null data block only holds the initial value
                if (value == initialValue) {
                    cp += 32;
                    continue;
                }
            }
            break;
        }
        // Whole-block steps can carry cp past limit, so the result is clamped.
        if (cp <= limit) {
            limit = cp;
        }
        limit--;
        return limit;
    }

    /**
     * Size in bytes of the serialized trie: a 16-byte header followed by the 16-bit index and data.
     */
    public int getSerializedLength() {
        // For example, indexLength 2080 plus dataLength 100 gives (2180 * 2) + 16 = 4376 bytes.
        return (header.indexLength + dataLength) * 2 + 16;
    }
}
