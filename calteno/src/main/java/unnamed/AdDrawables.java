package unnamed;

/** The drawable ids these callers name, as aapt numbers them in R. */
public final class AdDrawables {
    public static final int icon_mute = R.drawable.icon_mute;
    public static final int icon_unmute = R.drawable.icon_unmute;
}
