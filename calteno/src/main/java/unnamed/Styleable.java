package unnamed;

/** The styleable ids these callers name, as aapt numbers them in R. */
public final class Styleable {
    public static final int[] FontSizeTextView = R.styleable.FontSizeTextView;
    public static final int FontSizeTextView_enableChangeFontSize = R.styleable.FontSizeTextView_enableChangeFontSize;
    public static final int[] STLottieAnimationView = R.styleable.STLottieAnimationView;
    public static final int STLottieAnimationView_lottie_autoPlay = R.styleable.STLottieAnimationView_lottie_autoPlay;
}
