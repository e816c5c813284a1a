package unnamed;

/** The string ids these callers name, as aapt numbers them in R. */
public final class StatePageStrings {
    public static final int default_state_no_content_title = R.string.default_state_no_content_title;
}
