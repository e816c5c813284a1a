package unnamed;

/** The styleable ids these callers name, as aapt numbers them in R. */
public final class Styleables {
    public static final int[] IconFontTextView = R.styleable.IconFontTextView;
    public static final int IconFontTextView_fontFile = R.styleable.IconFontTextView_fontFile;
    public static final int IconFontTextView_value = R.styleable.IconFontTextView_value;
    public static final int[] LoadingView = R.styleable.LoadingView;
    public static final int LoadingView_minHeight = R.styleable.LoadingView_minHeight;
    public static final int LoadingView_minProgressWidth = R.styleable.LoadingView_minProgressWidth;
    public static final int LoadingView_minWidth = R.styleable.LoadingView_minWidth;
    public static final int LoadingView_progressColor = R.styleable.LoadingView_progressColor;
    public static final int LoadingView_timePeriod = R.styleable.LoadingView_timePeriod;
}
