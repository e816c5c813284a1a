package unnamed;

import java.text.CharacterIterator;

public final class CodePointIterator {
    /**
     * 不允许外部创建对象
     */
    private CodePointIterator() {

    }

    /**
     * 功能描述： 返回从CharacterIterator中cursor处开始第一个code point。<br/>
     * 注意：<br/>
     *      1. 返回后cursor不变。<br/>
     *      2. 若cursor是string的endIndex，则认为这是ITERATION_DONE（false end）。
     * @param ci  被处理的CharacterIterator
     * @return  返回cursor处开始的第一个code point,若是endIndex，返回Integer.MAX_VALUE；否则， 返回一个非负整数
     */
    public static int currentCodePoint(CharacterIterator ci) {
        int c = ci.current();
        // CharacterIterator.DONE is 0xFFFF, so the end check belongs in this branch; the index
        // check tells a real U+FFFF from the end.
        if (c >= 0xD800) {                              // c >= 0xD800
            if (Character.isHighSurrogate((char)c)) {    // c <=0xDBFF
                char trail = ci.next();
                ci.previous();
                if (Character.isLowSurrogate(trail)) {   // 0xDC00 <= c <= 0xDFFF
                    // Minus binds tighter than shift. Example: D83D DE00 gives 0x10000 + (0x3D <<
                    // 10) + 0x200 = 0x1F600.
                    c = 0x10000 + ((c - 0xD800 << 10) + (trail - 0xDC00));
                }
            } else if (c == CharacterIterator.DONE &&
                       ci.getIndex() >= ci.getEndIndex()) {
                c = Integer.MAX_VALUE;
            }
        }
        return c;
    }

    public static int nextCodePoint(CharacterIterator ci) {
        char c = ci.current();
        // A lead surrogate followed by a trail is stepped over as one unit; a lone lead counts
        // alone.
        if (c >= 0xD800 && c <= 0xDBFF) {
            char d = ci.next();
            if (!(d >= 0xDC00 && d <= 0xDFFF)) {
                ci.previous();
            }
        }
        int i = ci.next();
        if (i >= 0xD800) {
            i = completeCodePoint(ci, i);
        }
        // Leaves the cursor on the lead surrogate of the returned code point; the end marker needs
        // no step back.
        if (i >= 0x10000 && i != Integer.MAX_VALUE) {
            // c is supplementary, go back to last trail surrogate
            ci.previous();
        }
        return i;
    }

    /**
     * Precondition: c was just read at the cursor and is at least 0xD800. A pair leaves the cursor
     * on the trail.
     */
    public static int completeCodePoint(CharacterIterator ci, int c) {
        if (c == CharacterIterator.DONE && ci.getIndex() >= ci.getEndIndex()) {
            return Integer.MAX_VALUE;
        }
        if (c <= 0xDBFF) {
            char trail = ci.next();
            if (Character.isLowSurrogate(trail)) {
                c = 0x10000 + ((c - 0xD800 << 10) + (trail - 0xDC00));
            } else {
                // go back to current if we don't have a pair
                ci.previous();
            }
        }
        return c;
    }

    /**
     * At the start, returns Integer.MAX_VALUE without moving.
     */
    public static int previousCodePoint(CharacterIterator ci) {
        // don't back up over initial code unit
        if (ci.getIndex() <= ci.getBeginIndex()) {
            return Integer.MAX_VALUE;
        }

        int c = ci.previous();

        // nextCodePoint() will skip a low surrogate that follows a high surrogate.
        // previousCodePoint() must, however, return every surrogate, so
        // we will step backwards here.
        if (Character.isLowSurrogate((char)c)) {

            // only look for a lead surrogate if there is a code unit before this one
            if (ci.getIndex() > ci.getBeginIndex()) {
                char hi = ci.previous();
                if (Character.isHighSurrogate(hi)) {
                    // we were in a surrogate pair - return the code
                    // point of the pair; the index should be now BEFORE
                    // the lead surrogate
                    c = 0x10000 + ((hi - 0xD800 << 10) + (c - 0xDC00));
                } else {
                    // we were not in a surrogate pair - return the trailing
                    // surrogate itself; the index now points to the trailing surrogate
                    ci.next();
                }
            }
        }
        return c;
    }
}
