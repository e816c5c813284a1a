package unnamed;

/** The view id ids these callers name, as aapt numbers them in R. */
public final class AdViewIds {
    public static final int ad_container = R.id.ad_container;
    public static final int ad_view_layout = R.id.ad_view_layout;
}
