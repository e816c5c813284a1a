package unnamed;

/** The colour ids these callers name, as aapt numbers them in R. */
public final class AppColors {
    public static final int common_black_30_color = R.color.common_black_30_color;
    public static final int common_primary_bright1_color = R.color.common_primary_bright1_color;
}
