package unnamed;

/** The string ids these callers name, as aapt numbers them in R. */
public final class FeedsStrings {
    public static final int follow_toast_fail = R.string.follow_toast_fail;
    public static final int request_fail_default_toast = R.string.request_fail_default_toast;
}
