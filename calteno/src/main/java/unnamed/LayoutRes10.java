package unnamed;

/** The layout ids these callers name, as aapt numbers them in R. */
public final class LayoutRes10 {
    public static final int layout_ad_view = R.layout.layout_ad_view;
    public static final int layout_cmg_ad_view = R.layout.layout_cmg_ad_view;
}
