package unnamed;

/** The styleable ids these callers name, as aapt numbers them in R. */
public final class MaterialStyleables {
    public static final int MaterialButton_android_background = R.styleable.MaterialButton_android_background;
    public static final int MaterialButton_android_checkable = R.styleable.MaterialButton_android_checkable;
    public static final int MaterialButton_android_insetBottom = R.styleable.MaterialButton_android_insetBottom;
    public static final int MaterialButton_android_insetLeft = R.styleable.MaterialButton_android_insetLeft;
    public static final int MaterialButton_android_insetRight = R.styleable.MaterialButton_android_insetRight;
    public static final int MaterialButton_android_insetTop = R.styleable.MaterialButton_android_insetTop;
    public static final int MaterialButton_backgroundTint = R.styleable.MaterialButton_backgroundTint;
    public static final int MaterialButton_backgroundTintMode = R.styleable.MaterialButton_backgroundTintMode;
    public static final int MaterialButton_cornerRadius = R.styleable.MaterialButton_cornerRadius;
    public static final int MaterialButton_elevation = R.styleable.MaterialButton_elevation;
    public static final int MaterialButton_rippleColor = R.styleable.MaterialButton_rippleColor;
    public static final int MaterialButton_strokeColor = R.styleable.MaterialButton_strokeColor;
    public static final int MaterialButton_strokeWidth = R.styleable.MaterialButton_strokeWidth;
}
