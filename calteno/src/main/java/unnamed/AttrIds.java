package unnamed;

/** The attribute ids these callers name, as aapt numbers them in R. */
public final class AttrIds {
    public static final int materialThemeOverlay = R.attr.materialThemeOverlay;
    public static final int theme = R.attr.theme;
}
