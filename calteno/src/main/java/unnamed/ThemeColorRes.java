package unnamed;

/** The colour ids these callers name, as aapt numbers them in R. */
public final class ThemeColorRes {
    public static final int theme_refresh_background_color = R.color.theme_refresh_background_color;
}
