package unnamed;

/** The colour ids these callers name, as aapt numbers them in R. */
public final class ColorResources2 {
    public static final int common_bg_base_color = R.color.common_bg_base_color;
    public static final int common_black_50_color = R.color.common_black_50_color;
    public static final int common_bt_text_color = R.color.common_bt_text_color;
    public static final int common_fg_light_color = R.color.common_fg_light_color;
    public static final int common_level1_color = R.color.common_level1_color;
    public static final int common_level3_color = R.color.common_level3_color;
    public static final int common_level4_color = R.color.common_level4_color;
    public static final int common_level5_color = R.color.common_level5_color;
    public static final int common_primary1_color = R.color.common_primary1_color;
    public static final int constant_white60 = R.color.constant_white60;
    public static final int default_refresh_toast_text_color = R.color.default_refresh_toast_text_color;
}
