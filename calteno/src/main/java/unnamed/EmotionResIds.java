package unnamed;

/** The resource ids these callers name, as aapt numbers them in R. */
public final class EmotionResIds {
    public static final int dynamic_icon_1 = R.drawable.dynamic_icon_1;
    public static final int icon_c_default_avatar = R.drawable.icon_c_default_avatar;
    public static final int like_background_icon = R.drawable.like_background_icon;
    public static final int like_icon = R.drawable.like_icon;
}
