package unnamed;

/** The resource ids these callers name, as aapt numbers them in R. */
public final class AlphaRes {
    public static final int alpha_50 = R.integer.alpha_50;
}
