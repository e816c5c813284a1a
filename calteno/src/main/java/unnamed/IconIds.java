package unnamed;

/** The resource ids these callers name, as aapt numbers them in R. */
public final class IconIds {
    public static final int icon_c_pause = R.drawable.icon_c_pause;
    public static final int icon_c_play = R.drawable.icon_c_play;
    public static final int icon_c_refresh = R.drawable.icon_c_refresh;
}
