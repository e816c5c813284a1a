package unnamed;

/** The colour ids these callers name, as aapt numbers them in R. */
public final class LiveColorIds {
    public static final int common_black_color = R.color.common_black_color;
}
