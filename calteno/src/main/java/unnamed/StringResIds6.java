package unnamed;

/** The string ids these callers name, as aapt numbers them in R. */
public final class StringResIds6 {
    public static final int network_tip_one = R.string.network_tip_one;
}
