package unnamed;

/** The resource ids these callers name, as aapt numbers them in R. */
public final class IconResources {
    public static final int icon_c_back = R.drawable.icon_c_back;
    public static final int icon_c_play = R.drawable.icon_c_play;
}
