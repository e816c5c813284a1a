package unnamed;

/** The resource ids these callers name, as aapt numbers them in R. */
public final class IconRes {
    public static final int icon_mute = R.mipmap.icon_mute;
    public static final int icon_unmute = R.mipmap.icon_unmute;
}
