package unnamed;

/** The drawable ids these callers name, as aapt numbers them in R. */
public final class DrawableRes {
    public static final int image_ad_bottom_indicator = R.drawable.image_ad_bottom_indicator;
    public static final int image_ad_bottom_super_big_new = R.drawable.image_ad_bottom_super_big_new;
    public static final int image_ad_bottom_super_small_center = R.drawable.image_ad_bottom_super_small_center;
    public static final int image_ad_bottom_super_small_left = R.drawable.image_ad_bottom_super_small_left;
    public static final int image_ad_bottom_super_small_right = R.drawable.image_ad_bottom_super_small_right;
}
