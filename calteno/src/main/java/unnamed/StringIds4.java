/*
 * Holds one int constant, 2131689472, in a final class with a private constructor.
 */
package unnamed;

public final class StringIds4 {
    public static final int mtrl_badge_content_description = 2131689472;

    private StringIds4() {
    }
}
