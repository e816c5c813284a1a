package unnamed;

/** The resource ids these callers name, as aapt numbers them in R. */
public final class ThemeIds {
    public static final int date_picker_dialog_theme = R.id.date_picker_dialog_theme;
}
