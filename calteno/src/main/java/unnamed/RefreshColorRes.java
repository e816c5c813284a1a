package unnamed;

/** The colour ids these callers name, as aapt numbers them in R. */
public final class RefreshColorRes {
    public static final int default_refresh_toast_background_color = R.color.default_refresh_toast_background_color;
    public static final int default_refresh_toast_text_color = R.color.default_refresh_toast_text_color;
    public static final int theme_refresh_toast_background_color = R.color.theme_refresh_toast_background_color;
    public static final int theme_refresh_toast_text_color = R.color.theme_refresh_toast_text_color;
}
