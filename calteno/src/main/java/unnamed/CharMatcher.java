/*
 * Character predicates built by static factories: is gives an exact-match matcher and inRange an
 * inclusive-range matcher. Subclasses supply matches(char). indexIn scans a sequence with it,
 * apply adapts it to Guava's Predicate, and toHex renders characters as Unicode escapes for the
 * toString output.
 */
package unnamed;


import com.google.common.base.Preconditions;
import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Predicate;

@GwtCompatible(emulated = true)
public abstract class CharMatcher implements Predicate<Character> {
    public static String escape(char c) {
        return toHex(c);
    }

    public static CharMatcher inRange(char c, char c2) {
        return new RangeMatcher(c, c2);
    }

    public static final class RangeMatcher extends BaseCharMatcher {
        public final char start;
        public final char end;

        public RangeMatcher(char c, char c2) {
            // A range whose end is below its start is rejected with IllegalArgumentException;
            // start equal to end is allowed and matches that single character.
            Preconditions.checkArgument(c2 >= c);
            this.start = c;
            this.end = c2;
        }

        @Override
        public boolean matches(char c) {
            // Both bounds are inclusive, so inRange('a', 'c') matches 'a', 'b' and 'c'.
            return this.start <= c && c <= this.end;
        }

        @Override
        public String toString() {
            return "CharMatcher.inRange('" + CharMatcher.escape(this.start) + "', '" + CharMatcher.escape(this.end) + "')";
        }
    }

    public static final class SingleCharMatcher extends BaseCharMatcher {
        public final char match;

        public SingleCharMatcher(char c) {
            this.match = c;
        }

        @Override
        public boolean matches(char c) {
            return c == this.match;
        }

        @Override
        public String toString() {
            return "CharMatcher.is('" + CharMatcher.escape(this.match) + "')";
        }
    }

    /**
     * Fills the last four slots from the right, one hex digit per low nibble, shifting c right by
     * 4 each round. For 'A' (0x41) the digits come out as 1, then 4, then two zeros, giving a
     * backslash, a u and then 0041.
     */
    public static String toHex(char c) {
        String copyValueOf;
        char[] cArr = {'\\', 'u', '0', '0', '0', '0'};
        int i = 0;
        while (i < 4) {
            cArr[5 - i] = "0123456789ABCDEF".charAt(c & 0xf);
            i++;
            c = (char) (c >> 4);
        }
        copyValueOf = String.copyValueOf(cArr);
        return copyValueOf;
    }

    public abstract static class BaseCharMatcher extends CharMatcher {
    }

    @Override
    @Deprecated
    public boolean apply(Character ch) {
        // Unboxes ch, so a null Character throws NullPointerException.
        return matches(ch);
    }

    public int indexIn(CharSequence charSequence, int i) {
        int length = charSequence.length();
        // Throws IndexOutOfBoundsException when i is negative or greater than length; i equal to
        // length is allowed and returns -1 without scanning.
        Preconditions.checkPositionIndex(i, length);
        while (i < length) {
            if (matches(charSequence.charAt(i))) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public static CharMatcher is(char c) {
        return new SingleCharMatcher(c);
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public abstract boolean matches(char c);
}
