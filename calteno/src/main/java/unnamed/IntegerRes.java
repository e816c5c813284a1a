package unnamed;

/** The integer ids these callers name, as aapt numbers them in R. */
public final class IntegerRes {
    public static final int alpha_15 = R.integer.alpha_15;
}
