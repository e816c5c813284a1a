/*
 * Holds int color resource ids as compile-time constants for code that refers to these colors by
 * name. Each field is public static final with a literal value, so javac copies the number into
 * every class that reads it. Changing a value here has no effect on those callers until they are
 * recompiled. The private constructor keeps the class from being instantiated, and it has no
 * behavior of its own.
 */
package unnamed;

public final class MaterialColorIds {
    /**
     * Values rise in declaration order, which follows the names in alphabetical string order. In
     * each dark and light pair listed here, the dark field is exactly one less than its light
     * partner, as with 2131099649 and 2131099650.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
    public static final int abc_background_cache_hint_selector_material_light = 2131099650;
    public static final int abc_btn_colored_borderless_text_material = 2131099651;
    public static final int abc_btn_colored_text_material = 2131099652;
    public static final int abc_color_highlight_material = 2131099653;
    /**
     * Values are not contiguous. Between abc_color_highlight_material (2131099653) and this field
     * (2131099656), two numbers are skipped, so no field sits at a fixed offset from another.
     */
    public static final int abc_hint_foreground_material_dark = 2131099656;
    public static final int abc_hint_foreground_material_light = 2131099657;
    public static final int abc_primary_text_disable_only_material_dark = 2131099658;
    public static final int abc_primary_text_disable_only_material_light = 2131099659;
    public static final int abc_primary_text_material_dark = 2131099660;
    public static final int abc_primary_text_material_light = 2131099661;
    public static final int abc_search_url_text = 2131099662;
    public static final int abc_search_url_text_normal = 2131099663;
    public static final int abc_search_url_text_pressed = 2131099664;
    public static final int abc_search_url_text_selected = 2131099665;
    public static final int abc_secondary_text_material_dark = 2131099666;
    public static final int abc_secondary_text_material_light = 2131099667;
    public static final int abc_tint_btn_checkable = 2131099668;
    public static final int abc_tint_default = 2131099669;
    public static final int abc_tint_edittext = 2131099670;
    public static final int abc_tint_seek_thumb = 2131099671;
    public static final int abc_tint_spinner = 2131099672;
    public static final int abc_tint_switch_track = 2131099673;
    public static final int accent_material_dark = 2131099674;
    public static final int accent_material_light = 2131099675;
    public static final int background_floating_material_dark = 2131099679;
    public static final int background_floating_material_light = 2131099680;
    public static final int background_material_dark = 2131099681;
    public static final int background_material_light = 2131099682;
    public static final int bright_foreground_disabled_material_dark = 2131099685;
    public static final int bright_foreground_disabled_material_light = 2131099686;
    public static final int bright_foreground_inverse_material_dark = 2131099687;
    public static final int bright_foreground_inverse_material_light = 2131099688;
    public static final int bright_foreground_material_dark = 2131099689;
    public static final int bright_foreground_material_light = 2131099690;
    public static final int button_material_dark = 2131099691;
    public static final int button_material_light = 2131099692;
    /**
     * The largest jump in the list happens here, from 2131099692 to 2131099900. Neighboring names
     * do not imply neighboring values.
     */
    public static final int dim_foreground_disabled_material_dark = 2131099900;
    public static final int dim_foreground_disabled_material_light = 2131099901;
    public static final int dim_foreground_material_dark = 2131099902;
    public static final int dim_foreground_material_light = 2131099903;
    public static final int error_color_material_dark = 2131099914;
    public static final int error_color_material_light = 2131099915;
    public static final int foreground_material_dark = 2131099928;
    public static final int foreground_material_light = 2131099929;
    public static final int highlighted_text_material_dark = 2131099934;
    public static final int highlighted_text_material_light = 2131099935;
    /**
     * The blue-grey and deep-teal shades skip one value between 2131099962 and 2131099964, so
     * adjacent shade names do not imply adjacent ids.
     */
    public static final int material_blue_grey_800 = 2131099960;
    public static final int material_blue_grey_900 = 2131099961;
    public static final int material_blue_grey_950 = 2131099962;
    public static final int material_deep_teal_200 = 2131099964;
    public static final int material_deep_teal_500 = 2131099965;
    public static final int material_grey_100 = 2131099967;
    public static final int material_grey_300 = 2131099968;
    /**
     * This sits between the 300 and 600 shades because the order is by string, not by number:
     * 2131099969 falls between 2131099968 and 2131099970.
     */
    public static final int material_grey_50 = 2131099969;
    public static final int material_grey_600 = 2131099970;
    public static final int material_grey_800 = 2131099971;
    public static final int material_grey_850 = 2131099972;
    public static final int material_grey_900 = 2131099973;
    public static final int notification_action_color_filter = 2131100046;
    public static final int notification_icon_bg_color = 2131100047;
    public static final int pns_action_bar_background = 2131100060;
    public static final int primary_dark_material_dark = 2131100077;
    public static final int primary_dark_material_light = 2131100078;
    public static final int primary_material_dark = 2131100079;
    public static final int primary_material_light = 2131100080;
    public static final int primary_text_default_material_dark = 2131100081;
    public static final int primary_text_default_material_light = 2131100082;
    public static final int primary_text_disabled_material_dark = 2131100083;
    public static final int primary_text_disabled_material_light = 2131100084;
    public static final int ripple_material_dark = 2131100091;
    public static final int ripple_material_light = 2131100092;
    public static final int secondary_text_default_material_dark = 2131100123;
    public static final int secondary_text_default_material_light = 2131100124;
    public static final int secondary_text_disabled_material_dark = 2131100125;
    public static final int secondary_text_disabled_material_light = 2131100126;
    public static final int switch_thumb_disabled_material_dark = 2131100137;
    public static final int switch_thumb_disabled_material_light = 2131100138;
    public static final int switch_thumb_material_dark = 2131100139;
    public static final int switch_thumb_material_light = 2131100140;
    public static final int switch_thumb_normal_material_dark = 2131100141;
    public static final int switch_thumb_normal_material_light = 2131100142;
    public static final int tooltip_background_dark = 2131100191;
    public static final int tooltip_background_light = 2131100192;

    private MaterialColorIds() {
    }
}
