package unnamed;

/** The attribute ids these callers name, as aapt numbers them in R. */
public final class AttrResources {
    public static final int alpha_60 = R.attr.alpha_60;
    public static final int alpha_70 = R.attr.alpha_70;
}
