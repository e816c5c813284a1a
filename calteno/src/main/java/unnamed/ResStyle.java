package unnamed;

/** The style ids these callers name, as aapt numbers them in R. */
public final class ResStyle {
    public static final int animation_dialog_theme = R.style.animation_dialog_theme;
}
