package unnamed;

/** The drawable ids these callers name, as aapt numbers them in R. */
public final class StatePageDrawables {
    public static final int img_content_empty = R.drawable.img_content_empty;
}
