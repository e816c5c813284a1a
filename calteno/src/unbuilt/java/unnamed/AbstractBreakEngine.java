/*
 * Base for ICU-style language break engines that accept a code point only when both a script
 * bitmask and charSet.a allow it. findBreaks marks out the run of code points around the
 * iterator's position that charSet.a accepts. It hands that range and an output IntDeque to the
 * subclass's findBoundaries, then leaves the iterator where the scan stopped. IntDeque is an
 * int-array deque with spare slots at its head, and BreakCache keeps one segmenter scan's offsets
 * so a caller can step back through them.
 */
package unnamed;

import com.ibm.icu.text.LanguageBreakEngine;
import com.ibm.icu.text.UnicodeSet;

import java.text.CharacterIterator;
import java.util.BitSet;

public abstract class AbstractBreakEngine implements LanguageBreakEngine {

    public UnicodeSet charSet = new UnicodeSet();
    /**
     * One bit per script code passed to the constructor; BitSet grows past its initial 32 bits if
     * a larger code is set.
     */
    public BitSet scriptCodes = new BitSet(32);

    public AbstractBreakEngine(Integer... integerArr) {
        for (Integer num : integerArr) {
            this.scriptCodes.set(num.intValue());
        }
    }

    /**
     * Stores a new UnicodeSet built from the argument and calls C on that new set, so C never runs
     * on the caller's set.
     */
    public void setCharSet(UnicodeSet unicodeSet) {
        UnicodeSet unicodeSet2 = new UnicodeSet(unicodeSet);
        this.charSet = unicodeSet2;
        unicodeSet2.C();
    }

    @Override
    public boolean handles(int codePoint, int script) {
        // Both the script bit and charSet.a for the code point must hold.
        return this.scriptCodes.get(script) && this.charSet.a(codePoint);
    }

    @Override
    public int findBreaks(CharacterIterator characterIterator, int startPos, int endPos, boolean reverse, int i3, IntDeque intDeque) {
        int index = characterIterator.getIndex();
        int currentCodePoint = CodePointIterator.currentCodePoint(characterIterator);
        int current;
        int rangeEnd;
        // With reverse set, the scan walks backward from the current code point while charSet.a
        // holds, going no further than startPos. Otherwise it walks forward until endPos or the
        // first code point that charSet.a rejects.
        if (reverse) {
            boolean a2 = this.charSet.a(currentCodePoint);
            while (true) {
                current = characterIterator.getIndex();
                if (current <= startPos || !a2) {
                    break;
                }
                a2 = this.charSet.a(CodePointIterator.previousCodePoint(characterIterator));
            }
            rangeEnd = index + 1;
            // Skip the code point that ended the backward scan unless it belongs to the set
            index = current >= startPos ? current + (a2 ? 0 : 1) : startPos;
        } else {
            while (true) {
                current = characterIterator.getIndex();
                if (current >= endPos || !this.charSet.a(currentCodePoint)) {
                    break;
                }
                CodePointIterator.nextCodePoint(characterIterator);
                currentCodePoint = CodePointIterator.currentCodePoint(characterIterator);
            }
            rangeEnd = current;
        }
        int findBoundaries = findBoundaries(characterIterator, index, rangeEnd, intDeque);
        // Whatever findBoundaries does with the iterator, the iterator ends at the position where
        // the scan stopped.
        characterIterator.setIndex(current);
        return findBoundaries;
    }

    public abstract int findBoundaries(CharacterIterator characterIterator, int i, int i2, IntDeque intDeque);

    /**
     * Holds elementData[first] through elementData[last - 1]. first and last start at 4, leaving
     * four slots below for addFirst; grow only extends the tail, so addFirst has no room once
     * first reaches 0.
     */
    public static class IntDeque {
        public int[] elementData = new int[50];
        public int first = 4;
        public int last = 4;

        public boolean isEmpty() {
            return size() == 0;
        }

        public int size() {
            return this.last - this.first;
        }

        public boolean contains(int i) {
            for (int i2 = this.first; i2 < this.last; i2++) {
                if (this.elementData[i2] == i) {
                    return true;
                }
            }
            return false;
        }

        public void addFirst(int i) {
            int[] iArr = this.elementData;
            int i2 = this.first - 1;
            this.first = i2;
            iArr[i2] = i;
        }

        public void addLast(int i) {
            if (this.last >= this.elementData.length) {
                grow();
            }
            int[] iArr = this.elementData;
            int i2 = this.last;
            this.last = i2 + 1;
            iArr[i2] = i;
        }

        /**
         * The poll and peek methods do no empty check, so callers test isEmpty first.
         */
        public int pollLast() {
            int[] iArr = this.elementData;
            int i = this.last - 1;
            this.last = i;
            return iArr[i];
        }

        public int pollFirst() {
            int[] iArr = this.elementData;
            int i = this.first;
            this.first = i + 1;
            return iArr[i];
        }

        public int peekFirst() {
            return this.elementData[this.first];
        }

        public int peekLast() {
            return this.elementData[this.last - 1];
        }

        /**
         * Doubles the capacity, from 50 to 100 on first use, and copies the whole array, so first
         * and last still point at the same values.
         */
        public final void grow() {
            int[] iArr = this.elementData;
            this.elementData = new int[(iArr.length * 2)];
            System.arraycopy(iArr, 0, this.elementData, 0, iArr.length);
        }
    }

    public static class BreakCache {
        public int backtrack;
        public int baseIndex = -1;
        public int count;
        public int[] counts = new int[1];
        public int current;
        public int[] offsets = new int[20];

        /**
         * Rescans only when the iterator has moved since the last call. The segmenter gets i -
         * index as the length and offsets.length as its limit, and fills offsets relative to
         * baseIndex along with counts[0]. With counts[0] positive, the iterator ends at the last
         * offset; otherwise it ends at index. Example: baseIndex 10, offsets 2, 5, 7 and counts[0]
         * 3 put the iterator at 17 and set backtrack and current to 2.
         */
        public int computeBoundaries(CharacterIterator characterIterator, CharacterSegmenter characterSegmenter, int i) {
            int index = characterIterator.getIndex();
            if (index != this.baseIndex) {
                this.baseIndex = index;
                int[] iArr = this.counts;
                int[] iArr2 = this.offsets;
                this.count = characterSegmenter.scan(characterIterator, i - index, iArr2, iArr, iArr2.length);
                if (this.counts[0] <= 0) {
                    characterIterator.setIndex(index);
                }
            }
            if (this.counts[0] > 0) {
                characterIterator.setIndex(index + this.offsets[this.counts[0] - 1]);
            }
            int[] iArr3 = this.counts;
            this.backtrack = iArr3[0] - 1;
            this.current = iArr3[0] - 1;
            return this.counts[0];
        }

        public int getCount() {
            return this.count;
        }

        public void resetCurrent() {
            this.current = this.backtrack;
        }

        public int moveToCurrent(CharacterIterator characterIterator) {
            int index = this.baseIndex;
            int[] iArr = this.offsets;
            int i = this.current;
            characterIterator.setIndex(index + iArr[i]);
            return this.offsets[this.current];
        }

        /**
         * Continuing the example, stepBack moves backtrack to 1 and the iterator to 15;
         * resetCurrent then sets current to 1, and moveToCurrent returns 5. Returns false once
         * backtrack reaches 0.
         */
        public boolean stepBack(CharacterIterator characterIterator) {
            if (this.backtrack <= 0) {
                return false;
            }
            int index = this.baseIndex;
            int[] iArr = this.offsets;
            int i = this.backtrack - 1;
            this.backtrack = i;
            characterIterator.setIndex(index + iArr[i]);
            return true;
        }
    }
}
