package unnamed;

/** The style ids these callers name, as aapt numbers them in R. */
public final class ThemeIds {
    public static final int date_picker_dialog_theme = R.style.date_picker_dialog_theme;
}
