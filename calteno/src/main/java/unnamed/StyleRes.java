package unnamed;

/** The style ids these callers name, as aapt numbers them in R. */
public final class StyleRes {
    public static final int CustomDialogStyle = R.style.CustomDialogStyle;
    public static final int beauty_view_scale_anim = R.style.beauty_view_scale_anim;
    public static final int dialog_theme = R.style.dialog_theme;
    public static final int horizontal_view_scale_anim = R.style.horizontal_view_scale_anim;
}
