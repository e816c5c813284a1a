package unnamed;

/** The style ids these callers name, as aapt numbers them in R. */
public final class StyleResources {
    public static final int DesignTokenButton_level1_32 = R.style.DesignTokenButton_level1_32;
}
