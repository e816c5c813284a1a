package unnamed;

/** The string ids these callers name, as aapt numbers them in R. */
public final class RefreshStringRes {
    public static final int default_refresh_loading_lottie = R.string.default_refresh_loading_lottie;
    public static final int theme_refresh_loading_lottie = R.string.theme_refresh_loading_lottie;
}
