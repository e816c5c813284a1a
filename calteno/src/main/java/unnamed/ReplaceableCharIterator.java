/*
 * Walks a Replaceable built from a string one UTF-16 char at a time, with a cursor kept between 0
 * and the text length. next reads the char at the cursor and then advances, while previous steps
 * back and then reads. A next followed by previous therefore returns the same char, and both
 * return -1 past either end.
 */
package unnamed;

import com.ibm.icu.text.Replaceable;

public class ReplaceableCharIterator extends CodePointIterator2 {
    public int index;
    public Replaceable text;

    @Override
    public int getIndex() {
        return index;
    }

    public ReplaceableCharIterator(String str) {
        if (str != null) {
            this.text = new StringReplaceable(str);
            this.index = 0;
            return;
        }
        throw new IllegalArgumentException();
    }

    @Override
    public int getLength() {
        return this.text.length();
    }

    @Override
    public int next() {
        if (this.index < this.text.length()) {
            Replaceable replaceable = this.text;
            int i = this.index;
            this.index = i + 1;
            return replaceable.charAt(i);
        }
        return -1;
    }

    @Override
    public int previous() {
        int i = this.index;
        if (i <= 0) {
            return -1;
        }
        Replaceable replaceable = this.text;
        int i2 = i - 1;
        this.index = i2;
        return replaceable.charAt(i2);
    }

    @Override
    public void setPosition(int i) throws IndexOutOfBoundsException {
        // The cursor may equal the length, the spot after the last char, where next returns -1.
        if (i < 0 || i > this.text.length()) {
            throw new IndexOutOfBoundsException();
        }
        this.index = i;
    }

    /**
     * Returns the result of super.clone, or null when cloning is not supported.
     */
    @Override
    public Object clone() {
        try {
            CodePointIterator2 codePointIterator = (CodePointIterator2) super.clone();
            return codePointIterator;
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }
}
