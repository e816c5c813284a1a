package unnamed;

/** The colour ids these callers name, as aapt numbers them in R. */
public final class ColorResources19 {
    public static final int common_default_black_color = R.color.common_default_black_color;
    public static final int common_default_blue_color = R.color.common_default_blue_color;
    public static final int common_default_gray10_color = R.color.common_default_gray10_color;
    public static final int common_default_gray25_color = R.color.common_default_gray25_color;
    public static final int common_default_gray_color = R.color.common_default_gray_color;
    public static final int search_hot_end = R.color.search_hot_end;
    public static final int search_hot_start = R.color.search_hot_start;
}
