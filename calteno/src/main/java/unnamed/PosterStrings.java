package unnamed;

/** The string ids these callers name, as aapt numbers them in R. */
public final class PosterStrings {
    public static final int network_invalidate_check_toast_tips = R.string.network_invalidate_check_toast_tips;
}
