package unnamed;

/** The view id ids these callers name, as aapt numbers them in R. */
public final class IdRes {
    public static final int progress_bar = R.id.progress_bar;
    public static final int title = R.id.title;
}
