/*
 * Collects into set every code point, or string built around one, whose value in leftTrie differs
 * from its value in rightTrie. build walks the left trie's ranges and addRange looks each code
 * point up on the right. mergeCodePoint opens type-eight and type-nine values into sorted
 * contraction lists and merges both sides' lists: a key on one side only is emitted, and a shared
 * key recurses. buffer and prefix hold the text wrapped around the code point during that
 * recursion. build must run first, because the other methods read both trie fields.
 */
package unnamed;

import com.ibm.icu.impl.Trie2;
import com.ibm.icu.text.UnicodeSet;

public final class TrieSetMerger {
    /**
     * Output set; every difference is added here, and the kind-12 check in mergeCodePoint also
     * reads it.
     */
    public UnicodeSet set;
    /**
     * Text placed before the code point in added strings; setReversedPrefix fills it with a
     * reversed key and clearBuffer empties it after each nested step.
     */
    public StringBuilder buffer;
    /**
     * Text placed after the code point in added strings; set only while mergeContractions recurses
     * on a shared key, null otherwise.
     */
    public String prefix;
    public TrieData leftTrie;
    public TrieData rightTrie;

    public TrieSetMerger(UnicodeSet set) {
        this.buffer = new StringBuilder();
        this.set = set;
    }

    /**
     * First swaps values flagged type eight or nine for the value at their block index, emitting
     * contraction strings on the way. It then compares what remains by the kind decoded from the
     * low nibble and adds the code point on any difference.
     */
    public final void mergeCodePoint(int codePoint, int leftPart, int rightPart) {
        int leftIndex;
        int leftData;
        int rightIndex;
        int rightData;
        // For a type-eight value, shiftBy13 yields an offset: the value at its block index
        // replaces the original, and the entry's string list starts two chars past that offset.
        if (BitPacking.isTypeEight(leftPart)) {
            leftIndex = BitPacking.shiftBy13(leftPart);
            leftPart = this.leftTrie.getValue(this.leftTrie.findBlockIndex(leftIndex));
            if (BitPacking.isTypeEight(rightPart)) {
                rightIndex = BitPacking.shiftBy13(rightPart);
                rightPart = this.rightTrie.getValue(this.rightTrie.findBlockIndex(rightIndex));
                // Both sides carry lists, so they are merged key by key; here the keys become
                // reversed text before the code point.
                mergePrefixContractions(
                        codePoint,
                        this.leftTrie.contractionStrings,
                        leftIndex + 2,
                        this.rightTrie.contractionStrings,
                        rightIndex + 2);

            } else {
                addContractionsFrom(
                        this.leftTrie, codePoint, this.leftTrie.contractionStrings, leftIndex + 2);
            }
        } else if (BitPacking.isTypeEight(rightPart)) {
            rightIndex = BitPacking.shiftBy13(rightPart);
            rightPart =
                    this.rightTrie.getValue(this.rightTrie.findBlockIndex(rightIndex));
            addContractionsFrom(
                    this.rightTrie,
                    codePoint,
                    this.rightTrie.contractionStrings,
                    rightIndex + 2);
        }
        // Type-nine values follow the same pattern, except that with bit 0x100 set the left value
        // becomes 1 instead of being looked up.
        if (BitPacking.isTypeNine(leftPart)) {
            leftIndex = BitPacking.shiftBy13(leftPart);
            if ((leftPart & 0x100) != 0) {
                leftPart = 1;
            } else {
                leftPart =
                        this.leftTrie.getValue(this.leftTrie.findBlockIndex(leftIndex));
            }
            if (BitPacking.isTypeNine(rightPart)) {
                rightIndex = BitPacking.shiftBy13(rightPart);
                if ((rightPart & 0x100) != 0) {
                    rightPart = 1;
                } else {
                    rightPart =
                            this.rightTrie.getValue(this.rightTrie.findBlockIndex(rightIndex));
                }
                mergeContractions(
                        codePoint,
                        this.leftTrie.contractionStrings,
                        leftIndex + 2,
                        this.rightTrie.contractionStrings,
                        rightIndex + 2);
            } else {
                addContractions(
                        codePoint, this.leftTrie.contractionStrings, leftIndex + 2);
            }
        } else if (BitPacking.isTypeNine(rightPart)) {
            rightIndex = BitPacking.shiftBy13(rightPart);
            rightPart =
                    this.rightTrie.getValue(this.rightTrie.findBlockIndex(rightIndex));
            addContractions(
                    codePoint, this.rightTrie.contractionStrings, rightIndex + 2);
        }
        // Values with the high bit get their low nibble as kind and others get -1, so two values
        // without it pass the kind test and are compared raw at the end.
        leftData = BitPacking.hasHighBit(leftPart) ? BitPacking.getLowNibble(leftPart) : -1;
        rightData = BitPacking.hasHighBit(rightPart) ? BitPacking.getLowNibble(rightPart) : -1;
        // A right kind of 14 counts as equal only when the left value is type one and its masked
        // middle bytes equal the expanded right long.
        if (rightData == 14) {
            if (!BitPacking.isTypeOne(leftPart)) {
                this.addCodePoint(codePoint);
                return;
            }
            // expand/compare
            int trieOffset = BitPacking.shiftBy13(rightPart);
            long packed = this.rightTrie.longs[trieOffset];
            long expand = BitPacking.expandPacked(codePoint, packed);
            long mask = BitPacking.maskMiddleBytes(leftPart);
            if (mask != expand) {
                this.addCodePoint(codePoint);
                return;
            }
        }
        if (leftData != rightData) {
            this.addCodePoint(codePoint);
            return;
        }
        // Kind 5 needs equal counts from getFiveBits, then compares chars pairwise from each
        // shiftBy13 offset. With count 2 that is chars[o] and chars[o+1] against the right trie's
        // chars[o2] and chars[o2+1].
        if (leftData == 5) {
            int trieOffset;
            int count;
            int tmp = BitPacking.getFiveBits(leftPart);
            if (tmp != BitPacking.getFiveBits(rightPart)) {
                this.addCodePoint(codePoint);
                return;
            }
            count = tmp;
            trieOffset = BitPacking.shiftBy13(leftPart);
            int trieOffset2 = BitPacking.shiftBy13(rightPart);
            for (tmp = 0; tmp < count; ++tmp) {
                if (this.leftTrie.chars[trieOffset + tmp] == this.rightTrie.chars[trieOffset2 + tmp]) continue;
                this.addCodePoint(codePoint);
                return;
            }
        } else if (leftData == 6) {
            int trieOffset;
            int count;
            int tmp = BitPacking.getFiveBits(leftPart);
            if (tmp != BitPacking.getFiveBits(rightPart)) {
                this.addCodePoint(codePoint);
                return;
            }
            count = tmp;
            trieOffset = BitPacking.shiftBy13(leftPart);
            int trieOffset2 = BitPacking.shiftBy13(rightPart);
            for (tmp = 0; tmp < count; ++tmp) {
                if (this.leftTrie.longs[trieOffset + tmp] == this.rightTrie.longs[trieOffset2 + tmp]) continue;
                this.addCodePoint(codePoint);
                return;
            }
        } else if (leftData == 12) {
            StringBuilder buf = new StringBuilder();
            // Added when any char foldInto writes is already in set; the third char is checked
            // only when the count is 3, and charAt(1) needs at least two.
            int count = FoldUtil.Folds.foldInto(codePoint, buf);
            if (this.set.contains(buf.charAt(0)) ||
                    this.set.contains(buf.charAt(1)) ||
                    count == 3 && this.set.contains(buf.charAt(2))) {
                this.addCodePoint(codePoint);
            }
        } else if (leftPart != rightPart) {
            this.addCodePoint(codePoint);
        }
    }

    /**
     * Walks both sorted entry lists at once like a merge step, comparing keys with
     * String.compareTo. A one-sided key goes through addContraction with that side's trie, and a
     * shared key recurses with both values.
     */
    public final void mergePrefixContractions(int codePoint, CharSequence leftStrings, int leftOffset, CharSequence rightStrings, int rightOffset) {
        CharTrie.EntryIterator leftIterator = new CharTrie(leftStrings, leftOffset).iterator();
        CharTrie.EntryIterator rightIterator = new CharTrie(rightStrings, rightOffset).iterator();
        String leftString = null;
        String rightString = null;
        CharTrie.CharTrieEntry stringEntry = null;
        CharTrie.CharTrieEntry rightEntry = null;

        while (true) {
            // An exhausted side takes this sentinel, which sorts after ordinary keys so the other
            // side drains first; the loop ends when both hold this same object.
            String LIMIT = "\uFFFF";
            if (leftString == null) {
                if (leftIterator.hasNext()) {
                    stringEntry = leftIterator.next();
                    leftString = stringEntry.key.toString();
                } else {
                    stringEntry = null;
                    leftString = LIMIT;
                }
            }
            if (rightString == null) {
                if (rightIterator.hasNext()) {
                    rightEntry = rightIterator.next();
                    rightString = rightEntry.key.toString();
                } else {
                    rightEntry = null;
                    rightString = LIMIT;
                }
            }
            if (leftString == LIMIT && rightString == LIMIT) break;
            int cmp = leftString.compareTo(rightString);
            if (cmp < 0) {
                this.addContraction(this.leftTrie, leftString, codePoint, stringEntry.value);
                leftString = null;
                stringEntry = null;
                continue;
            }
            if (cmp > 0) {
                this.addContraction(this.rightTrie, rightString, codePoint, rightEntry.value);
                rightString = null;
                rightEntry = null;
                continue;
            }
            // The shared key sits reversed in buffer while recursing, so differences below are
            // emitted with it before the code point.
            this.setReversedPrefix(leftString);
            this.mergeCodePoint(codePoint, stringEntry.value, rightEntry.value);
            this.clearBuffer();
            leftString = null;
            rightString = null;
            stringEntry = null;
            rightEntry = null;
        }
    }

    public final void setReversedPrefix(CharSequence s) {
        this.buffer.setLength(0);
        this.buffer.append(s).reverse();
    }

    public final void clearBuffer() {
        this.buffer.setLength(0);
    }

    /**
     * With string "ab" and code point 'x', buffer becomes "ba", nested type-nine strings are added
     * after "bax", then "bax" itself is added.
     */
    public final void addContraction(TrieData trie, CharSequence string, int codePoint, int value) {
        this.setReversedPrefix(string);

        // add the contractions stored under this entry
        int packed = trie.getValue(value);
        if (BitPacking.isTypeNine(packed)) {
            int subOffset = BitPacking.shiftBy13(packed);
            this.addContractions(
                    codePoint, trie.contractionStrings, subOffset + 2);
        }

        // add the reversed prefix followed by the code point
        this.set.add(new StringBuilder(this.buffer.appendCodePoint(codePoint)));
        this.clearBuffer();
    }

    public final void forwardMapping(int start, int end, int v, TrieSetMerger trie) {
        // ranges with the value 0xc0 are skipped
        if (v == 0xc0)
            return;
        trie.addRange(start, end, v);
    }

    public void build(TrieData leftTrie) {
        this.leftTrie = leftTrie;
        this.rightTrie = leftTrie.nextTrie;
        for (Trie2.Range entry : leftTrie.entries) {
            // The walk stops at the first range flagged leadSurrogate, so no range after it is
            // compared.
            if (entry.leadSurrogate) break;//avoid lead surrogates
            this.forwardMapping(entry.startCodePoint, entry.endCodePoint, entry.value, this);
        }
    }

    public final void addRange(int start, int end, int v) {
        // High-bit values are mapped through leftTrie.mapValue first, and a range whose mapped
        // value is 0xc0 is skipped as a whole.
        if (BitPacking.hasHighBit(v)) {
            v = this.leftTrie.mapValue(v);
            if (v == 0xc0) return;
        }
        // Visits start through end inclusive, so 0x41..0x43 looks up three code points; being a
        // do-while, it still handles start once when end is below start.
        do {
            int rightData =
                    this.rightTrie.getValue(this.rightTrie.findIndex(start));
            if (BitPacking.isSimpleType(v) && BitPacking.isSimpleType(rightData)) {
                if (v != rightData) {
                    this.set.add(start);
                }
            } else {
                this.mergeCodePoint(start, v, rightData);
            }
        } while (++start <= end);
    }

    /**
     * Same merge with a two-char sentinel, but a one-sided key is added as text after the code
     * point, and a shared key is held in prefix during recursion.
     */
    public final void mergeContractions(int codePoint, CharSequence leftStrings, int leftOffset, CharSequence rightStrings, int rightOffset) {
        CharTrie.EntryIterator leftIterator = new CharTrie(leftStrings, leftOffset).iterator();
        CharTrie.EntryIterator rightIterator = new CharTrie(rightStrings, rightOffset).iterator();
        String leftString = null;
        String rightString = null;
        CharTrie.CharTrieEntry stringEntry = null;
        CharTrie.CharTrieEntry rightEntry = null;

        while (true) {
            String LIMIT = "\uFFFF\uFFFF";
            if (leftString == null) {
                if (leftIterator.hasNext()) {
                    stringEntry = leftIterator.next();
                    leftString = stringEntry.key.toString();
                } else {
                    stringEntry = null;
                    leftString = LIMIT;
                }
            }
            if (rightString == null) {
                if (rightIterator.hasNext()) {
                    rightEntry = rightIterator.next();
                    rightString = rightEntry.key.toString();
                } else {
                    rightEntry = null;
                    rightString = LIMIT;
                }
            }
            if (leftString == LIMIT && rightString == LIMIT) break;
            int cmp = leftString.compareTo(rightString);
            if (cmp < 0) {
                this.addString(codePoint, leftString);
                leftString = null;
                stringEntry = null;
                continue;
            }
            if (cmp > 0) {
                this.addString(codePoint, rightString);
                rightString = null;
                rightEntry = null;
                continue;
            }
            this.prefix = leftString;
            this.mergeCodePoint(codePoint, stringEntry.value, rightEntry.value);
            this.prefix = null;
            leftString = null;
            rightString = null;
            stringEntry = null;
            rightEntry = null;
        }
    }

    public final void addCodePoint(int codePoint) {
        // With an empty buffer and no prefix, the bare code point goes into the set. Otherwise a
        // copy gets the code point and prefix, so buffer "ba", prefix "c" and 'x' give "baxc"
        // while buffer itself stays "ba".
        if (this.buffer.length() == 0 && this.prefix == null) {
            this.set.add(codePoint);
        } else {
            StringBuilder buf = new StringBuilder(this.buffer);
            buf.appendCodePoint(codePoint);
            if (this.prefix != null) {
                buf.append(this.prefix);
            }
            this.set.add(buf);
        }
    }

    public final void addString(int codePoint, CharSequence s) {
        StringBuilder buf = new StringBuilder(this.buffer).appendCodePoint(codePoint).append(s);
        this.set.add(buf);
    }

    public final void addContractions(int codePoint, CharSequence contractions, int offset) {
        // Adds every key of the list after the code point; entry values are not followed.
        CharTrie.EntryIterator entryIterator = new CharTrie(contractions, offset).iterator();
        while (entryIterator.hasNext()) {
            this.addString(codePoint, entryIterator.next().key);
        }
    }

    public final void addContractionsFrom(TrieData trie, int codePoint, CharSequence contractions, int offset) {
        // Unlike addContractions, each entry goes through addContraction, so keys become reversed
        // text before the code point and nested type-nine lists are followed.
        CharTrie.EntryIterator entryIterator2 = new CharTrie(contractions, offset).iterator();
        while (entryIterator2.hasNext()) {
            CharTrie.CharTrieEntry entry = entryIterator2.next();
            this.addContraction(trie, entry.key, codePoint, entry.value);
        }
    }
}
