package unnamed;

/** The view id ids these callers name, as aapt numbers them in R. */
public final class EmotionViewIds {
    public static final int iv_thumb = R.id.iv_thumb;
    public static final int preContainer = R.id.preContainer;
    public static final int tvTitle = R.id.tvTitle;
}
