package unnamed;

/** The alpha values these callers read as integers, as aapt numbers them in R. */
public final class AttrResources {
    public static final int alpha_60 = R.integer.alpha_60;
    public static final int alpha_70 = R.integer.alpha_70;
}
