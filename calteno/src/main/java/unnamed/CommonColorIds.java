package unnamed;

/** The colour ids these callers name, as aapt numbers them in R. */
public final class CommonColorIds {
    public static final int common_black_30_color = R.color.common_black_30_color;
}
