package unnamed;

/** The attribute ids these callers name, as aapt numbers them in R. */
public final class ThemeStyleAttrs {
    public static final int checkboxStyle = R.attr.checkboxStyle;
}
