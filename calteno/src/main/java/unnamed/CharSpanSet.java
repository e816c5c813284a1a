package unnamed;

import com.ibm.icu.text.UnicodeSet;

/**
 * Membership test for a code point set held as a sorted range list. Code points up to 0xff use
 * latin1Flags, up to 0x7ff bmpBits, and the rest of the BMP blockBits per 64-code-point block.
 * Supplementary code points and mixed blocks fall back to a binary search of the list.
 */
public final class CharSpanSet {
    // Sorted range boundaries: each even index starts a range, each odd index ends it.
    public final int[] trieData;
    /**
     * The row is the low six bits of the code point and the bit number is code point >> 6, so only
     * bits 0..31 are used. Example: 0x3a5 is row 0x25, bit 14.
     */
    public int[] bmpBits;
    /**
     * Row is bits 6..11 of the code point and bit d (0..15) is its 4k block. Bit d alone means the
     * 64-block is fully contained; bits d and d+16 together mean it is mixed.
     */
    public int[] blockBits;
    public final int trieDataLength;
    public boolean[] latin1Flags;
    public int[] blockStarts;

    public CharSpanSet(int[] trieData, int trieDataLength) {
        this.trieData = trieData;
        this.trieDataLength = trieDataLength;
        this.latin1Flags = new boolean[256];
        this.bmpBits = new int[64];
        this.blockBits = new int[64];
        // List index of the first boundary above 0x800 and above the start of each 4k block.
        this.blockStarts = new int[18];
        // The search starts at 0x800 because lower code points never reach the list. Each later
        // search starts from the previous result, since boundaries ascend.
        this.blockStarts[0] = findBlock(0x800, 0, trieDataLength - 1);
        for (int i = 1; i <= 16; ++i)
            this.blockStarts[i] = findBlock(i << 12, this.blockStarts[i - 1], this.trieDataLength - 1);
        // Entry 16 holds the first boundary above 0x10000; this last entry, the highest list
        // index, closes the supplementary search.
        this.blockStarts[17] = this.trieDataLength - 1;
        buildTables();
    }

    // Sets bits for start..limit-1 in a 64-row table: the row is the low six bits, the column the rest.
    public static void setRange(final int[] table, int start, int limit) {
        // Requires start < limit. Example: 0x100..0x180 sets columns 4 and 5 in all 64 rows.
        int startIdx = (start >> 6);
        int startBit = start & 0x3f;
        int startMask = 1 << startIdx;

        if (start + 1 == limit) {
            table[startBit] |= startMask;
        } else {
            int bit, limitIdx = limit >> 6, limitBit = limit & 0x3f;
            if (startIdx == limitIdx) {
                /* Same column: set the rows from startBit to limitBit. */
                for (bit = startBit; bit < limitBit; ++bit)
                    table[bit] |= startMask;
            } else {
                if (startBit > 0) {
                    /* Partial column in startIdx. */
                    do {
                        table[startBit++] |= startMask;
                    } while (startBit < 64);
                    ++startIdx;
                }
                if (startIdx < limitIdx) {
                    /* Full columns from startIdx up to limitIdx, set in every row. */
                    int limitMask = ~((1 << startIdx) - 1);
                    // This guards against 1 << 32, which Java reduces to 1 << 0 and which would
                    // zero the mask. From column 32 on, every column above startIdx stays set.
                    if (limitIdx < 32) {
                        limitMask &= (1 << limitIdx) - 1;
                    }
                    for (bit = 0; bit < 64; ++bit)
                        table[bit] |= limitMask;
                }
                /* Partial column in limitIdx. */
                if (limitBit > 0) {
                    int limitMask = 1 << limitIdx;
                    bit = 0;
                    do {
                        table[bit++] |= limitMask;
                    } while (bit < limitBit);
                }
            }
        }
    }

    /**
     * Surrogates and supplementary code points are searched from blockStarts[13], the first
     * boundary above 0xd000. Values above 0x10ffff are never contained.
     */
    public boolean contains(int character) {
        boolean contained = false;
        if (character <= 0xff)
            contained = latin1Flags[character];
        else if (character <= 0x7ff)
            contained = (bmpBits[character & 0x3f] & (1 << (character >> 6))) != 0;
        else if (character < 0xd800 || (character >= 0xe000 && character <= 0xffff)) {
            // x is 0 when no code point of the 64-block is contained, 1 when all are, above 1 when mixed.
            int d = character >> 12;
            int i = blockBits[(character >> 6) & 0x3f];
            int x = (i >> d) & 0x10001;
            if (x <= 1)
                contained = x != 0;
            else
                contained = containsInBlock(character, blockStarts[d], blockStarts[d + 1]);
        } else if (character <= 0x10ffff)
            contained = containsInBlock(character, blockStarts[13], blockStarts[17]);
        return contained;
    }

    // An odd list index means the code point lies inside a range.
    public final boolean containsInBlock(int character, int l, int r) {
        // Example: with list {0x41, 0x5b, 0x110000}, 0x50 gives index 1, which is odd, so it is
        // contained; 0x5b gives 2, which is even, so it is not.
        return (findBlock(character, l, r) & 1) != 0;
    }

    // Returns the first index in l..r whose boundary is greater than c, or r.
    public final int findBlock(int c, int l, int r) {
        // Requires trieData ascending. The loop keeps trieData[l] <= c < trieData[r] until the two
        // indexes are adjacent.
        int i;

        if (c < trieData[l]) {
            return l;
        }

        if (l >= r || c >= trieData[r - 1]) {
            return r;
        }

        /* binary search */
        while ((i = (l + r) >>> 1) != l) {
            if (c < trieData[i]) {
                r = i;
            } else {
                l = i;
            }
        }
        return r;
    }

    // Fills latin1Flags, bmpBits and blockBits from the range list.
    public final void buildTables() {
        // Each loop hands its current start and limit to the next, so a range crossing 0x100 or
        // 0x800 is split across the tables.
        int i = 0, start, limit;

        // Latin-1 part of the ranges.
        do {
            start = trieData[i++];
            if (i < this.trieDataLength) {
                limit = trieData[i++];
            } else {
                // The last range is open and ends after the largest code point.
                limit = 0x110000;
            }
            if (start >= 0x100) {
                break;
            }
            do {
                this.latin1Flags[start++] = true;
            } while (start < limit && start < 0x100);
        } while (limit <= 0x100);

        // Code points 0x100..0x7ff.
        int minStart = 0x800;
        while (start < 0x800) {
            setRange(bmpBits, start, limit <= 0x800 ? limit : 0x800);
            // A range crossing 0x800 continues in the block loop from 0x800.
            if (limit > 0x800) {
                start = 0x800;
                break;
            }
            start = trieData[i++];
            if (i < this.trieDataLength) {
                limit = trieData[i++];
            } else {
                limit = 0x110000;
            }
        }

        // Rest of the BMP, in blocks of 64 code points.
        while (start < 0x10000) {
            if (limit > 0x10000) {
                limit = 0x10000;
            }
            // minStart is the first code point not yet covered by a block already marked mixed.
            // Example: ranges 0x805..0x808 and 0x810..0x880 mark the block at 0x800 mixed, then
            // the second range is moved to 0x840 and only the block at 0x840 is marked full.
            if (start < minStart) {
                start = minStart;
            }
            if (start < limit) {
                /* Block partly covered at the start: mark it as mixed. */
                if ((start & 0x3f) != 0) {
                    int shiftedStart = start >> 6;
                    // 0x10001 << d sets bits d and d+16. OR-ing keeps a block mixed even if a
                    // later range covers it.
                    this.blockBits[shiftedStart & 0x3f] |= 0x10001 << (shiftedStart >> 6);
                    start = ++shiftedStart << 6;
                    minStart = start;
                }
                if (start < limit) {
                    /* Fully covered blocks. */
                    if (start < (limit & ~0x3f)) {
                        // These are 64-block numbers, so the row is block & 0x3f and the column is
                        // the 4k block, matching the lookup in contains.
                        setRange(blockBits, start >> 6, limit >> 6);
                    }
                    /* Block partly covered at the limit: mark it as mixed. */
                    if ((limit & 0x3f) != 0) {
                        int shiftedEnd = limit >> 6;
                        this.blockBits[shiftedEnd & 0x3f] |= 0x10001 << (shiftedEnd >> 6);
                        limit = ++shiftedEnd << 6;
                        minStart = limit;
                    }
                }
            }
            // Supplementary code points are never put in a table; they always go through the list
            // search.
            if (limit == 0x10000) {
                break;
            }
            start = trieData[i++];
            if (i < this.trieDataLength) {
                limit = trieData[i++];
            } else {
                limit = 0x110000;
            }
        }
    }

    // Returns the length of the span from start, up to limit, in which every character matches the condition.
    public final int spanForward(CharSequence sequence, int start, int limit, UnicodeSet.SpanCondition condition) {
        // Counts UTF-16 units, so a matched surrogate pair adds 2. Any condition other than
        // NOT_CONTAINED is treated as contained. Returns 0 when start >= limit.
        int sequenceLimit = Math.min(sequence.length(), limit);
        boolean negative = UnicodeSet.SpanCondition.NOT_CONTAINED == condition;
        int ps; // Pointer to the putative position where the span ends.
        for (ps = start; ps < sequenceLimit; ++ps) {
            char character = sequence.charAt(ps);
            if (character <= 0xff) {
                if (latin1Flags[character] == negative)
                    break;
            } else if (character <= 0x07ff) {
                if ((((bmpBits[character & 0x3f] & (1 << (character >> 6))) != 0) == negative))
                    break;
            } else {
                // A lead surrogate is paired only if its trail lies before sequenceLimit;
                // otherwise it is tested as a single unit.
                if (character >= 0xd800 && character < 0xdc00 && ps + 1 != sequenceLimit) {
                    char trailSurrogate = sequence.charAt(ps + 1);
                    if (trailSurrogate >= 0xdc00 && trailSurrogate < 0xe000) {
                        int codePoint = Character.toCodePoint(character, trailSurrogate);
                        // Supplementary code points are searched from blockStarts[16], the first
                        // boundary above 0x10000.
                        if (negative == containsInBlock(codePoint, blockStarts[16], blockStarts[17]))
                            break;
                        // Advance over both surrogates.
                        ++ps;
                        continue;
                    }
                }
                // BMP character or unpaired surrogate.
                int d = character >> 12;
                int i = blockBits[(character >> 6) & 0x3f];
                int x = (i >> d) & 0x10001;
                if (x <= 1) {
                    if (negative == (x != 0))
                        break;
                } else {
                    if (negative == containsInBlock(character, blockStarts[d], blockStarts[d + 1]))
                        break;
                }
            }
        }
        return ps - start;
    }

    // Returns the start index of the span ending at limit in which every character matches the condition.
    public final int spanBackward(CharSequence sequence, int limit, UnicodeSet.SpanCondition condition) {
        // Returns 0 when every unit before limit matches. Expects at least one unit before limit,
        // since the first read comes before any check.
        int sequenceLimit = Math.min(sequence.length(), limit);
        boolean negative = UnicodeSet.SpanCondition.NOT_CONTAINED == condition;
        int ps = sequenceLimit; // Position just after the character being tested.
        do {
            char character = sequence.charAt(ps - 1);
            if (character <= 0xff) {
                if (latin1Flags[character] == negative)
                    break;
            } else if (character <= 0x07ff) {
                if ((((bmpBits[character & 0x3f] & (1 << (character >> 6))) != 0) == negative))
                    break;
            } else {
                if (character >= 0xdc00 && character < 0xe000 && ps - 1 != 0) {
                    char leadSurrogate = sequence.charAt(ps - 2);
                    if (leadSurrogate >= 0xd800 && leadSurrogate < 0xdc00) {
                        int codePoint = Character.toCodePoint(leadSurrogate, character);
                        if (negative == containsInBlock(codePoint, blockStarts[16], blockStarts[17]))
                            break;
                        // Step back over both surrogates.
                        --ps;
                        // The loop condition then decrements ps again, so it ends up before the
                        // lead surrogate.
                        continue;
                    }
                }
                // BMP character or unpaired surrogate.
                int d = character >> 12;
                int i = blockBits[(character >> 6) & 0x3f];
                int x = (i >> d) & 0x10001;
                if (x <= 1) {
                    if (negative == (x != 0))
                        break;
                } else {
                    if (negative == containsInBlock(character, blockStarts[d], blockStarts[d + 1]))
                        break;
                }
            }
        } while (--ps > 0);
        return ps;
    }

}
