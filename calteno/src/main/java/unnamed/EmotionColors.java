package unnamed;

/** The colour ids these callers name, as aapt numbers them in R. */
public final class EmotionColors {
    public static final int cyemotion_transparent = R.color.cyemotion_transparent;
}
