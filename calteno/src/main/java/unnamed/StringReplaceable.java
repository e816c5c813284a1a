/*
 * Adapts a mutable StringBuffer to ICU's Replaceable so text transforms can edit it in place. Each
 * operation delegates to the buffer using UTF-16 offsets, and no metadata is kept.
 */
package unnamed;

import com.ibm.icu.text.Replaceable;
import com.ibm.icu.text.UTF16;

/**
 * StringReplaceable is an implementation of the <tt>Replaceable</tt>
 * interface wrapping a {@link StringBuffer}.
 */
public class StringReplaceable implements Replaceable {

    // Invariant: buffer != null
    public StringBuffer buffer;

    public StringReplaceable(String str) {
        buffer = new StringBuffer(str);
    }

    public StringReplaceable() {
        buffer = new StringBuffer();
    }

    @Override
    public int length() {
        return buffer.length();
    }

    @Override
    public char charAt(int offset16) {
        return buffer.charAt(offset16);
    }

    @Override
    public void getChars(int srcStart, int srcLimit, char[] dst,
                         int dstStart) {
        // An empty range copies nothing, so the buffer is not called.
        if (srcStart != srcLimit) {
            buffer.getChars(srcStart, srcLimit, dst, dstStart);
        }
    }

    @Override
    public void replace(int startIndex,
                        int limitIndex,
                        String str) {
        buffer.replace(startIndex, limitIndex, str);
    }

    @Override
    public void replace(int startIndex,
                        int limitIndex,
                        char[] chars,
                        int charsStart,
                        int charsLen) {
        // Deletes and then inserts at the same start. For example, with buffer "abcdef",
        // replace(1,3,{'X','Y','Z'},0,3) deletes "bc" to give "adef", then inserts to give
        // "aXYZdef".
        buffer.delete(startIndex, limitIndex);
        buffer.insert(startIndex, chars, charsStart, charsLen);
    }

    @Override
    public void copy(int startIndex, int limitIndex, int destIndex) {
        // Returns early only for an empty range within the buffer; every other range goes through
        // the copy below.
        if (startIndex == limitIndex &&
                startIndex >= 0 && startIndex <= buffer.length()) {
            return;
        }
        int charsLen = limitIndex - startIndex;
        char[] text = new char[charsLen];
        getChars(startIndex, limitIndex, text, 0);
        // Copying into a temporary array first lets the source and destination overlap. The text
        // is inserted rather than overwritten: copy(0,2,4) on "abcdef" reads "ab" and inserts it
        // at 4, giving "abcdabef".
        replace(destIndex, destIndex, text, 0, charsLen);
    }

    @Override
    public boolean hasMetaData() {
        return false;
    }

    @Override
    public int char32At(int offset) {
        // Reads a whole code point, so at a surrogate pair it returns the combined supplementary
        // value rather than one half.
        return UTF16.charAt(buffer, offset);
    }

    @Override
    public String toString() {
        return buffer.toString();
    }
}
