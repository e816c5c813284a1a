package unnamed;

import com.google.common.annotations.GwtCompatible;

/**
 * A compiled representation of a regular expression.
 *
 * <p>A regular expression, specified as a string, must first be compiled into
 * an instance of this class. The resulting pattern can then be used to create
 * a {@link BooleanCheck} object that can match
 * {@linkplain CharSequence character sequences} against the regular
 * expression.
 */
@GwtCompatible
public abstract class RegexPattern {
    /**
     * Compiles the given regular expression into a pattern.
     *
     * @param pattern the expression to be compiled
     */
    public static RegexPattern compile(String pattern) {
        // Delegates entirely, so syntax and errors for a bad pattern depend on
        // TimeUtils.compilePattern.
        return TimeUtils.compilePattern(pattern);
    }

    /**
     * Returns {@code true} if the underlying pattern compiler is PCRE-like.
     */
    public static boolean isPcreLike() {
        // Lets callers branch on the syntax the active compiler accepts.
        return TimeUtils.patternCompilerIsPcreLike();
    }

    /**
     * Creates a matcher that will match the given input against this pattern.
     *
     * @param input the character sequence to be matched
     */
    public abstract BooleanCheck matcher(CharSequence input);

    /**
     * Returns the regular expression from which this pattern was compiled.
     */
    public abstract String pattern();

    /**
     * Returns the string representation of this pattern.
     */
    @Override
    public abstract String toString();

    /**
     * Returns the match flags specified when compiling this pattern, as a bit
     * mask.
     */
    public abstract int flags();
}
