package unnamed;

/** The layout ids these callers name, as aapt numbers them in R. */
public final class AppLayouts {
    public static final int live_portrait_head_view = R.layout.live_portrait_head_view;
    public static final int live_portrait_quality_panel = R.layout.live_portrait_quality_panel;
}
