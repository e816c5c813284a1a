package unnamed;

/** The view id ids these callers name, as aapt numbers them in R. */
public final class CircleViewIds {
    public static final int circle_image = R.id.circle_image;
    public static final int circle_progressBar = R.id.circle_progressBar;
}
