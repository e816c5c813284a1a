package unnamed;

/** The style ids these callers name, as aapt numbers them in R. */
public final class AppStyles {
    public static final int portrait_quality_panel_dialog_theme = R.style.portrait_quality_panel_dialog_theme;
}
