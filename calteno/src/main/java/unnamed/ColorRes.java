package unnamed;

/** The colour ids these callers name, as aapt numbers them in R. */
public final class ColorRes {
    public static final int common_bg_base_color = R.color.common_bg_base_color;
    public static final int feeds_default_red_color = R.color.feeds_default_red_color;
}
