package unnamed;

/** The layout ids these callers name, as aapt numbers them in R. */
public final class LayoutIds7 {
    public static final int activity_biz_web = R.layout.activity_biz_web;
    public static final int fragment_biz_web = R.layout.fragment_biz_web;
    public static final int layout_common_titlebar = R.layout.layout_common_titlebar;
}
