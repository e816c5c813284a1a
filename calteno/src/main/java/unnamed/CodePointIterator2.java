package unnamed;

import com.ibm.icu.text.UTF16;

import com.ibm.icu.text.UForwardCharacterIterator;

import java.text.CharacterIterator;

/**
 * Steps in UTF-16 units through next and previous. The code point methods combine surrogate pairs
 * on top of those.
 */
public abstract class CodePointIterator2 implements Cloneable, UForwardCharacterIterator {

    @Override
    public abstract int next();

    public abstract int previous();

    public abstract int getIndex();

    public abstract int getLength();

    public abstract void setPosition(int position);

    /**
     * Create a CodePointIterator2 over the contents of a string.
     * @param str      The string to iterate over
     * @return         A CodePointIterator2 over the string.
     */
    public static final CodePointIterator2 fromString(String str) {
        return new ReplaceableCharIterator(str);
    }

    /**
     * Create a CodePointIterator2 that iterates through the contents of a CharacterIterator.
     * @param ci       The Character iterator to be iterated over.
     * @return         A CodePointIterator2 that iterates over the data of the CharacterIterator
     */
    public static final CodePointIterator2 fromCharacterIterator(CharacterIterator ci) {
        return new CharIteratorWrapper(ci);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone gives a shallow copy, so subclasses must copy any mutable state themselves.
        return super.clone();
    }

    /**
     * Moves by delta code points and returns the new index. If the text ends first, it throws with
     * the position left where the walk stopped.
     */
    public int moveByCodePoints(int delta) {
        if (delta > 0) {
            while (delta > 0) {
                if (nextCodePoint() == DONE) {
                    break;
                }
                --delta;
            }
        } else {
            while(delta < 0) {
                if (previousCodePoint() == DONE) {
                    break;
                }
                ++delta;
            }
        }
        if (delta != 0) {
            throw new IndexOutOfBoundsException();
        }
        return getIndex();
    }

    /**
     * Get the previous Unicode code point.
     * This method is implemented via previous() and next().
     * @return the previous Unicode code point
     */
    public int previousCodePoint() {
        int c = previous();
        // DONE cast to char is not a surrogate, so end of text falls through and is returned
        // unchanged.
        if (UTF16.isTrailSurrogate((char)c)) {
            int c2 = previous();
            if (UTF16.isLeadSurrogate((char)c2)) {
                // A valid pair becomes one code point, leaving the position before the lead unit.
                return Character.toCodePoint((char)c2, (char)c);
            } else if (c2 != DONE) {
                // unmatched trailing surrogate
                next();
            }
        }
        return c;
    }

    /**
     * Set the iterator to the start of the string.
     */
    public void reset() {
        setPosition(0);
    }

    /**
     * Get the Unicode code point at the current position and advance
     * the position to the next code point.
     * This method is implemented via next() and previous().
     * @return the current Unicode code point, or DONE if the position is at the end of the text.
     */
    @Override
    public int nextCodePoint() {
        int c = next();
        // A lead unit may start a pair, so the next unit is checked.
        if (UTF16.isLeadSurrogate((char)c)) {
            int c2 = next();
            if (UTF16.isTrailSurrogate((char)c2)) {
                // A valid pair becomes one code point, leaving the position after both units.
                return Character.toCodePoint((char)c, (char)c2);
            } else if (c2 != DONE) {
                // unmatched leading surrogate
                previous();
            }
        }
        return c;
    }
}
