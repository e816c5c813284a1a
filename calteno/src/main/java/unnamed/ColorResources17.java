/*
 * Gives integer identifiers for named color resources as static constants on a class that cannot
 * be instantiated. Other code looks each one up by its field name. The values rise in step with
 * the names sorted as strings, with gaps between some neighbours, so every name has its own
 * number. Three constants get their values in the static block instead of at their declaration,
 * which makes them ordinary static finals set when the class initializes rather than compile-time
 * constants.
 */
package unnamed;

public final class ColorResources17 {

    /**
     * Private and empty so no instance can be made; with the final class, the static fields are
     * the only thing left to use.
     */
    private ColorResources17() {
    }

    /**
     * Each value from here down is larger than the one above it, and the names run in string sort
     * order, so both lists line up entry by entry.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
    public static final int abc_background_cache_hint_selector_material_light = 2131099650;
    public static final int abc_btn_colored_borderless_text_material = 2131099651;
    public static final int abc_btn_colored_text_material = 2131099652;
    public static final int abc_color_highlight_material = 2131099653;
    public static final int abc_decor_view_status_guard = 2131099654;
    public static final int abc_decor_view_status_guard_light = 2131099655;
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
    public static final int androidx_core_ripple_material_light = 2131099676;
    public static final int androidx_core_secondary_text_default_material_light = 2131099677;
    /**
     * The values are not contiguous: 2131099677 is followed by 2131099679, and 2131099682 by
     * 2131099685. Code must therefore use each color's own field and never work out one id by
     * adding an offset to another.
     */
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
     * These names sort character by character, so the names starting with a digit come first, then
     * the upper-case one, then the lower-case ones. cyemotions_level2_text_color_fg comes after
     * cyemotion_white because '_' sorts before 's'.
     */
    public static final int cyemotion_00f2f6ff = 2131099835;
    /**
     * Declared without a value, this blank final must be assigned exactly once in the static block
     * below, or the class will not compile. Because its value is not a constant expression, other
     * classes read the field at run time instead of copying the number in, and it cannot serve as
     * a switch case label.
     */
    public static final int cyemotion_222222;
    public static final int cyemotion_50_white;
    public static final int cyemotion_56E6EEFF = 2131099838;
    public static final int cyemotion_666666 = 2131099839;
    public static final int cyemotion_80002FA7 = 2131099840;
    public static final int cyemotion_999999 = 2131099841;
    public static final int cyemotion_B0B0B0 = 2131099842;
    public static final int cyemotion_color_16F = 2131099843;
    public static final int cyemotion_color_c5 = 2131099844;
    public static final int cyemotion_content_fg_color_alpha_12 = 2131099845;
    public static final int cyemotion_content_fg_color_alpha_28 = 2131099846;
    public static final int cyemotion_content_fg_color_alpha_40 = 2131099847;
    public static final int cyemotion_content_fg_color_alpha_56 = 2131099848;
    public static final int cyemotion_f2f6ff = 2131099849;
    /**
     * Also a blank final; its value 2131099850, set in the static block, still falls between
     * cyemotion_f2f6ff and cyemotion_white, keeping the ascending order.
     */
    public static final int cyemotion_transparent;
    public static final int cyemotion_white = 2131099851;
    public static final int cyemotions_level2_text_color_fg = 2131099852;
    /**
     * The numbers jump from 2131099852 to 2131099900 here, another gap between neighbouring names.
     */
    public static final int dim_foreground_disabled_material_dark = 2131099900;
    public static final int dim_foreground_disabled_material_light = 2131099901;
    public static final int dim_foreground_material_dark = 2131099902;
    public static final int dim_foreground_material_light = 2131099903;
    public static final int emotion_common_bg_light_color = 2131099909;
    public static final int emotion_common_black = 2131099910;
    public static final int error_color_material_dark = 2131099914;
    public static final int error_color_material_light = 2131099915;
    public static final int foreground_material_dark = 2131099928;
    public static final int foreground_material_light = 2131099929;
    public static final int highlighted_text_material_dark = 2131099934;
    public static final int highlighted_text_material_light = 2131099935;
    public static final int material_blue_grey_800 = 2131099960;
    public static final int material_blue_grey_900 = 2131099961;
    public static final int material_blue_grey_950 = 2131099962;
    public static final int material_deep_teal_200 = 2131099964;
    public static final int material_deep_teal_500 = 2131099965;
    public static final int material_grey_100 = 2131099967;
    public static final int material_grey_300 = 2131099968;
    /**
     * Names sort as strings, not as numbers: "50" comes after "300" and before "600". So
     * material_grey_50 sits between grey_300 and grey_600, with value 2131099969.
     */
    public static final int material_grey_50 = 2131099969;
    public static final int material_grey_600 = 2131099970;
    public static final int material_grey_800 = 2131099971;
    public static final int material_grey_850 = 2131099972;
    public static final int material_grey_900 = 2131099973;
    public static final int notification_action_color_filter = 2131100046;
    public static final int notification_icon_bg_color = 2131100047;
    public static final int notification_material_background_media_default_color = 2131100048;
    public static final int primary_dark_material_dark = 2131100077;
    public static final int primary_dark_material_light = 2131100078;
    public static final int primary_material_dark = 2131100079;
    public static final int primary_material_light = 2131100080;
    public static final int primary_text_default_material_dark = 2131100081;
    public static final int primary_text_default_material_light = 2131100082;
    public static final int primary_text_disabled_material_dark = 2131100083;
    public static final int primary_text_disabled_material_light = 2131100084;
    public static final int purple_200 = 2131100085;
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

    static {
        // Runs once when the class is first initialized and gives the three blank finals their
        // values. Each value fits its sorted slot; for example, 2131099836 lies between 2131099835
        // and 2131099838.
        cyemotion_222222 = 2131099836;
        cyemotion_50_white = 2131099837;
        cyemotion_transparent = 2131099850;
    }

}
