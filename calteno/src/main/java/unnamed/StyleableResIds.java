package unnamed;

/** The styleable ids these callers name, as aapt numbers them in R. */
public final class StyleableResIds {
    public static final int[] TOCSelectedBar = R.styleable.TOCSelectedBar;
    public static final int TOCSelectedBar_barItemHeight = R.styleable.TOCSelectedBar_barItemHeight;
    public static final int TOCSelectedBar_barItemWidth = R.styleable.TOCSelectedBar_barItemWidth;
}
