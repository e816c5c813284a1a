package unnamed;

import com.ibm.icu.text.UnicodeSet;

import java.util.Iterator;

/**
 * A struct-like class for iterating over the elements in a UnicodeSet.
 * Do not modify the set during iteration.
 * <p>
 * The code points of the set's ranges are visited first, then its strings.
 * When the current element is a string, {@link #codePoint} is {@link #NONE}
 * and the string is held in {@link #stringValue}.
 * </p>
 */
public class UnicodeSetIterator {
    /**
     * Value of {@link #codePoint} when the current element is a string.
     */
    public static int NONE = -1;

    /**
     * The current code point, or {@link #NONE} if the current element is a string.
     */
    public int codePoint;

    /**
     * The current string; valid when {@link #codePoint} is {@link #NONE}.
     */
    public String stringValue;

    /**
     * Set to the same code point as {@link #codePoint} while walking the ranges.
     */
    public int rangeStart;

    /**
     * Create an iterator over the given set.
     */
    public UnicodeSetIterator(UnicodeSet set) {
        setSet(set);
    }

    /**
     * Create an iterator over an empty set.
     */
    public UnicodeSetIterator()
    {
        setSet(new UnicodeSet());
    }

    @Deprecated
    public void setRange(int r)
    {
        // Loads range r; for a range 'a'..'c', nextCode is 0x61 and endCode 0x63, giving three
        // visits.
        nextCode = set.getRangeStart(r);
        endCode = set.getRangeEnd(r);
    }

    /**
     * Returns true if there are more elements.
     */
    public boolean next() {
        // Still inside the current range: emit one code point and advance.
        if (nextCode <= endCode) {
            codePoint = rangeStart = nextCode++;
            return true;
        }
        // endElement indexes the current range. Move to the next range while ranges remain.
        if (endElement < lastRange) {
            setRange(++endElement);
            rangeStart = nextCode;
            codePoint = nextCode++;
            return true;
        }
        // Strings come only after every range. elementIterator is nulled once it is exhausted, so
        // the next call returns false.
        if (elementIterator == null)
            return false;
        codePoint = NONE;
        stringValue = elementIterator.next();
        if (!elementIterator.hasNext()) elementIterator = null;
        return true;
    }


    /**
     * Resets this iterator to the start of the set.
     */
    public void reset()
    {
        // For an empty set, lastRange is -1 and endCode -1 < nextCode 0, so next() goes straight
        // to the strings.
        lastRange = set.getRangeCount() - 1;
        endElement = 0;
        endCode = -1;
        nextCode = 0;
        // Preloads range 0 so the first next() starts there.
        if (lastRange >= 0) setRange(0);
        elementIterator = null;
        if (set.j != null) {
            elementIterator = set.j.iterator();
            // An empty string collection is treated as having no strings.
            if (!elementIterator.hasNext()) elementIterator = null;
        }
    }

    public int lastRange = 0;
    public int endElement = 0;
    public Iterator<String> elementIterator = null;
    public UnicodeSet set;
    @Deprecated
    public int nextCode;
    @Deprecated
    public int endCode;

    /**
     * Sets this iterator to visit the elements of the given set and resets it to the start of that set.
     */
    public void setSet(UnicodeSet newSet) {
        set = newSet;
        reset();
    }
}
