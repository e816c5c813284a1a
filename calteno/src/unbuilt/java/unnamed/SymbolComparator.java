/*
 * Compares two SymbolStreams and returns -1, 0 or 1, with rules chosen by the flags, extra value
 * and optional byte table of CharProperties. Each 64-bit entry holds a primary key in its upper 32
 * bits and further keys in the lower 32. A first pass reads both streams with next() and compares
 * primary keys; once both reach key 1, later passes rescan from index 0 with valueAt(). Those
 * passes compare bits 16 to 31, then the bits under 0xc000, then the bits from getMaskFor, then a
 * mixed key, each only when the flags allow.
 */
package unnamed;

public final class SymbolComparator {

    public static int compareEncodedSymbols(SymbolStream stream1, SymbolStream stream2, CharProperties charProperties) {
        int typeMask = charProperties.flags;
        long shortThreshold;
        // Without 0x4 or 0x8 the threshold is 0, and since c1 and c2 come from an unsigned shift
        // and are never negative, the skipping branches never run. Example: extra = 40000000 gives
        // a threshold of 40000001, so primary keys 33554433 to 40000000 are skipped.
        if ((typeMask & 0xc) == 0) {
            shortThreshold = 0L;
        } else {
            shortThreshold = charProperties.extra + 1L;
        }
        // Becomes 1 once either stream has left a run of skipped entries; the end of the
        // getMaskFor pass reads it to decide whether the final pass runs.
        int bothFoundLetters = 0;
        while (true) {
            long s1 = stream1.next();
            long c1 = s1 >>> 32;
            // An entry whose primary key lies strictly between 33554432 and the threshold is
            // stored with setPending, its low 32 bits cleared. Reading continues past it, and past
            // zero keys (each of which resets the pending value to 0), until a key outside that
            // range appears.
            if (c1 < shortThreshold && c1 > 33554432L) {
                while (true) {
                    stream1.setPending(s1 & ~0xffffffffL);
                    do {
                        s1 = stream1.next();
                        c1 = s1 >>> 32;
                        if (c1 == 0L) {
                            stream1.setPending(0L);
                        }
                    } while (c1 == 0L);
                    if (c1 >= shortThreshold || c1 <= 33554432L) {
                        bothFoundLetters = 1;
                        break;
                    }
                }
            }

            // A zero primary key in stream1 is skipped by looping again. stream2 is read only once
            // stream1 has a nonzero key, and its zero keys and skipped runs are passed over the
            // same way.
            if (c1 != 0L) {
                long s2;
                long c2;
                do {
                    s2 = stream2.next();
                    c2 = s2 >>> 32;
                    if (c2 < shortThreshold && c2 > 33554432L) {
                        while (true) {
                            stream2.setPending(s2 & ~0xffffffffL);
                            do {
                                s2 = stream2.next();
                                c2 = s2 >>> 32;
                                if (c2 == 0L) {
                                    stream2.setPending(0L);
                                }
                            } while (c2 == 0L);
                            if (c2 >= shortThreshold || c2 <= 33554432L) {
                                bothFoundLetters = 1;
                                break;
                            }
                        }
                    }
                } while (c2 == 0L);
                // The first differing primary key decides. When a byte table is present, both keys
                // are first replaced by their entries through BitPacking.readByteAt.
                if (c1 != c2) {
                    byte[] data = charProperties.data;
                    if (data != null) {
                        c1 = BitPacking.readByteAt(data, c1);
                        c2 = BitPacking.readByteAt(data, c2);
                    }
                    return c1 < c2 ? -1 : 1;
                }
                // Equal keys other than 1 keep the first pass going. When both streams reach 1
                // together the pass ends, and every later pass reads entries by index from 0.
                if (c1 == 1L) {
                    // Compare the upper 16 bits of each value
                    upperBits:
                    if (CharProperties.shiftToType(typeMask) >= 1) {
                        // Without flag 0x800, the words are compared forwards with zeros skipped
                        // on both sides. A tie at 256 leaves the labelled block, so the backward
                        // comparison below is skipped.
                        if ((typeMask & 0x800) == 0) {
                            int n1 = 0;
                            int n2 = 0;
                            while (true) {
                                // The cast happens before the shift, so this is bits 16 to 31 of
                                // the entry, never the primary key.
                                int w1 = (int) stream1.valueAt(n1++) >>> 16;
                                if (w1 == 0) {
                                    continue;
                                }
                                int w2;
                                do {
                                    w2 = (int) stream2.valueAt(n2++) >>> 16;
                                } while (w2 == 0);
                                if (w1 != w2) {
                                    return w1 < w2 ? -1 : 1;
                                }
                                if (w1 == 256) {
                                    break upperBits;
                                }
                            }
                        }
                        // Segment by segment, each segment compared from its end backwards
                        int start1 = 0;
                        int start2 = 0;
                        while (true) {
                            // A segment ends at the first entry whose low 32 bits are nonzero and
                            // at most 33554944; that boundary entry is not compared with the
                            // segment.
                            int limit1 = start1;
                            while (true) {
                                long p1 = stream1.valueAt(limit1) & 0xffffffffL;
                                if (p1 <= 33554944L && p1 != 0L) {
                                    break;
                                }
                                limit1++;
                            }
                            int limit2 = start2;
                            while (true) {
                                long p2 = stream2.valueAt(limit2) & 0xffffffffL;
                                if (p2 <= 33554944L && p2 != 0L) {
                                    break;
                                }
                                limit2++;
                            }

                            int pos1 = limit1;
                            int pos2 = limit2;
                            int w1;
                            // Both segments are read from their ends back toward start, skipping
                            // zero words. Once stream1's segment is used up, w1 is 0, so the
                            // segments match only if stream2's is used up too. Example: words 3, 5
                            // against 4, 5 compare 5 with 5, then 3 with 4, giving -1.
                            do {
                                w1 = 0;
                                while (w1 == 0 && pos1 > start1) {
                                    w1 = (int) stream1.valueAt(--pos1) >>> 16;
                                }
                                int w2 = 0;
                                while (w2 == 0 && pos2 > start2) {
                                    w2 = (int) stream2.valueAt(--pos2) >>> 16;
                                }
                                if (w1 != w2) {
                                    return w1 < w2 ? -1 : 1;
                                }
                            } while (w1 != 0);
                            // Only stream1's boundary is tested against 4311744768 to end the
                            // pass; otherwise both streams step past their boundary entries to the
                            // next segment.
                            if (stream1.valueAt(limit1) == 4311744768L) {
                                break;
                            }
                            start1 = limit1 + 1;
                            start2 = limit2 + 1;
                        }
                    }

                    // Flag 0x400 compares the bits under 0xc000 in the low word. When shiftToType
                    // gives 0, only entries with both halves nonzero take part; otherwise only
                    // entries with nonzero bits 16 to 31 do. Flag 0x100 reverses the result, and
                    // the pass ends when stream1's entry has 256 in bits 16 to 31.
                    if ((typeMask & 0x400) != 0) {
                        int length = CharProperties.shiftToType(typeMask);
                        int n1 = 0;
                        int n2 = 0;
                        while (true) {
                            int w1;
                            int bits1;
                            int bits2;
                            if (length == 0) {
                                while (true) {
                                    long value1 = stream1.valueAt(n1++);
                                    w1 = (int) value1;
                                    if (value1 >>> 32 != 0L && w1 != 0) {
                                        break;
                                    }
                                }
                                bits1 = w1 & 0xc000;
                                while (true) {
                                    long value2 = stream2.valueAt(n2++);
                                    int w2 = (int) value2;
                                    if (value2 >>> 32 != 0L && w2 != 0) {
                                        bits2 = w2 & 0xc000;
                                        break;
                                    }
                                }
                            } else {
                                while (true) {
                                    w1 = (int) stream1.valueAt(n1++);
                                    if ((w1 & ~0xffff) != 0) {
                                        break;
                                    }
                                }
                                bits1 = w1 & 0xc000;
                                while (true) {
                                    int w2 = (int) stream2.valueAt(n2++);
                                    if ((w2 & ~0xffff) != 0) {
                                        bits2 = w2 & 0xc000;
                                        break;
                                    }
                                }
                            }
                            if (bits1 != bits2) {
                                if ((typeMask & 0x100) == 0) {
                                    return bits1 < bits2 ? -1 : 1;
                                }
                                return bits1 < bits2 ? 1 : -1;
                            }
                            if (w1 >>> 16 == 256) {
                                break;
                            }
                        }
                    }

                    // When shiftToType gives 1 or less, streams that tie through the earlier
                    // passes are equal.
                    if (CharProperties.shiftToType(typeMask) <= 1) {
                        return 0;
                    }

                    // This pass compares the bits chosen by getMaskFor, skipping entries where
                    // they are zero, and ORs every low word it reads into nonLiteral for the check
                    // at its end.
                    int bitPosition = CharProperties.getMaskFor(typeMask);
                    int n1 = 0;
                    int n2 = 0;
                    int nonLiteral = 0;
                    while (true) {
                        int value1 = (int) stream1.valueAt(n1++);
                        nonLiteral |= value1;
                        int t1 = value1 & bitPosition;
                        if (t1 == 0) {
                            continue;
                        }
                        int value2;
                        int t2;
                        do {
                            value2 = (int) stream2.valueAt(n2++);
                            nonLiteral |= value2;
                            t2 = value2 & bitPosition;
                        } while (t2 == 0);
                        if (t1 != t2) {
                            // With style B, a masked value above 512 is changed before comparing:
                            // XOR with 0xc000 when the entry's bits 16 to 31 are nonzero, and plus
                            // 16384 otherwise. Example: t1 = 600 from an entry with nonzero bits
                            // 16 to 31 becomes 600 ^ 0xc000 = 49752.
                            if (CharProperties.isStyleB(typeMask)) {
                                if (t1 > 512) {
                                    if ((value1 & ~0xffff) != 0) {
                                        t1 ^= 0xc000;
                                    } else {
                                        t1 += 16384;
                                    }
                                }
                                if (t2 > 512) {
                                    if ((value2 & ~0xffff) != 0) {
                                        t2 ^= 0xc000;
                                    } else {
                                        t2 += 16384;
                                    }
                                }
                            }
                            return t1 < t2 ? -1 : 1;
                        }
                        // A tie at 256 ends this pass. The final pass runs only when shiftToType
                        // exceeds 2 and either the first pass skipped a run of entries or some low
                        // word read here had a bit under 0xc0 set.
                        if (t1 == 256) {
                            if (CharProperties.shiftToType(typeMask) <= 2) {
                                return 0;
                            }
                            if (bothFoundLetters == 0 && (nonLiteral & 0xc0) == 0) {
                                return 0;
                            }
                            int q1 = 0;
                            int q2 = 0;
                            while (true) {
                                long value3 = stream1.valueAt(q1++);
                                // The key is the low 16 bits, or the primary key when those are
                                // zero. A low value above 512 has every bit of its lower 32 forced
                                // on except 0x40 and 0x80, so such keys differ only in those two
                                // bits. Example: 0x241 becomes 0xffffff7f.
                                long w1 = value3 & 0xffffL;
                                if (w1 == 0L) {
                                    w1 = value3 >>> 32;
                                } else if (w1 > 512L) {
                                    w1 |= 0xffffff3fL;
                                }
                                if (w1 == 0L) {
                                    continue;
                                }
                                long w2;
                                do {
                                    long value4 = stream2.valueAt(q2++);
                                    w2 = value4 & 0xffffL;
                                    if (w2 == 0L) {
                                        w2 = value4 >>> 32;
                                    } else if (w2 > 512L) {
                                        w2 |= 0xffffff3fL;
                                    }
                                } while (w2 == 0L);
                                // A difference is settled through the byte table when present, as
                                // in the first pass; a tie at 256 means the streams are equal.
                                if (w1 != w2) {
                                    byte[] data = charProperties.data;
                                    if (data != null) {
                                        w1 = BitPacking.readByteAt(data, w1);
                                        w2 = BitPacking.readByteAt(data, w2);
                                    }
                                    return w1 < w2 ? -1 : 1;
                                }
                                if (w1 == 256L) {
                                    return 0;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
