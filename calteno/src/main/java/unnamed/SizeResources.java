/*
 * Holds four int resource ids under named constants; the private constructor blocks instantiation.
 */
package unnamed;

public final class SizeResources {
    public static final int dimen10 = 2131165574;
    public static final int dimen4 = 2131165575;
    public static final int dp10 = 2131165586;
    public static final int dp3 = 2131165603;

    private SizeResources() {
    }
}
