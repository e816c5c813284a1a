/*
 * Holds a fixed table of named int identifiers, one public static final field per name, where each
 * value begins with 0x7f06 and the values mostly rise by one as the names run in alphabetical
 * order. The class has no methods that read or combine these values; other code names a field and
 * passes its int wherever such an identifier is expected. Most fields are compile-time constants
 * with their literal written on the declaration. Seven are blank finals that get their values in
 * the static initializer at the end, so reading one of those makes the class initialize first.
 */
package unnamed;

/**
 * Declared final so no subclass can add or hide fields. With the private constructor at the end,
 * nothing can create an instance, and every member is reached as ColorResources9.name.
 */
public final class ColorResources9 {
    /**
     * Lowest value in the table: 0x7f060000 is 2131099648 in decimal, and the highest, 0x7f060254,
     * is 2131100244. Both are below Integer.MAX_VALUE (2147483647), so every value here is a
     * positive int. As a constant variable, this literal is copied into the class files of any
     * code that reads it, so changing it here only reaches callers once they are recompiled.
     */
    public static final int _dialog_bg_Color = 0x7f060000;

    /**
     * The 25 abc_ fields from here to abc_tint_switch_track take 0x7f060001 through 0x7f060019
     * with no gap. Each one is exactly one above the field before it, so inserting a name inside
     * this run would mean moving every later value in the run.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060001;

    public static final int abc_background_cache_hint_selector_material_light = 0x7f060002;

    public static final int abc_btn_colored_borderless_text_material = 0x7f060003;

    public static final int abc_btn_colored_text_material = 0x7f060004;

    public static final int abc_color_highlight_material = 0x7f060005;

    public static final int abc_decor_view_status_guard = 0x7f060006;

    public static final int abc_decor_view_status_guard_light = 0x7f060007;

    public static final int abc_hint_foreground_material_dark = 0x7f060008;

    public static final int abc_hint_foreground_material_light = 0x7f060009;

    public static final int abc_primary_text_disable_only_material_dark = 0x7f06000a;

    public static final int abc_primary_text_disable_only_material_light = 0x7f06000b;

    public static final int abc_primary_text_material_dark = 0x7f06000c;

    public static final int abc_primary_text_material_light = 0x7f06000d;

    public static final int abc_search_url_text = 0x7f06000e;

    public static final int abc_search_url_text_normal = 0x7f06000f;

    public static final int abc_search_url_text_pressed = 0x7f060010;

    public static final int abc_search_url_text_selected = 0x7f060011;

    public static final int abc_secondary_text_material_dark = 0x7f060012;

    public static final int abc_secondary_text_material_light = 0x7f060013;

    public static final int abc_tint_btn_checkable = 0x7f060014;

    public static final int abc_tint_default = 0x7f060015;

    public static final int abc_tint_edittext = 0x7f060016;

    public static final int abc_tint_seek_thumb = 0x7f060017;

    public static final int abc_tint_spinner = 0x7f060018;

    public static final int abc_tint_switch_track = 0x7f060019;

    public static final int accent_material_dark = 0x7f06001a;

    public static final int accent_material_light = 0x7f06001b;

    public static final int androidx_core_ripple_material_light = 0x7f06001c;

    public static final int androidx_core_secondary_text_default_material_light = 0x7f06001d;

    /**
     * The two fields above end at 0x7f06001d, and this one starts at 0x7f06001f. No field in this
     * class holds 0x7f06001e, so the values are not a dense range and cannot be used as array
     * indexes without checking.
     */
    public static final int background_floating_material_dark = 0x7f06001f;

    public static final int background_floating_material_light = 0x7f060020;

    public static final int background_material_dark = 0x7f060021;

    public static final int background_material_light = 0x7f060022;

    /**
     * Jumps from 0x7f060022 on background_material_light to 0x7f060025 here. No field in this
     * class holds 0x7f060023 or 0x7f060024.
     */
    public static final int bright_foreground_disabled_material_dark = 0x7f060025;

    public static final int bright_foreground_disabled_material_light = 0x7f060026;

    public static final int bright_foreground_inverse_material_dark = 0x7f060027;

    public static final int bright_foreground_inverse_material_light = 0x7f060028;

    public static final int bright_foreground_material_dark = 0x7f060029;

    public static final int bright_foreground_material_light = 0x7f06002a;

    public static final int button_material_dark = 0x7f06002b;

    public static final int button_material_light = 0x7f06002c;

    public static final int c_feeds_channel_list_divider_color = 0x7f06002d;

    public static final int c_feeds_channel_text_selected_color = 0x7f06002e;

    public static final int c_feeds_default_gray50_color = 0x7f06002f;

    public static final int calender_divider_color = 0x7f060030;

    public static final int calender_theme_color = 0x7f060031;

    public static final int cardview_dark_background = 0x7f060032;

    public static final int cardview_light_background = 0x7f060033;

    public static final int cardview_shadow_end_color = 0x7f060034;

    public static final int cardview_shadow_start_color = 0x7f060035;

    public static final int carouse_indicator_text_color = 0x7f060036;

    public static final int checkbox_themeable_attribute_color = 0x7f060037;

    /**
     * camelCase names such as colorAccent come before color_dialog_highlight because names compare
     * character by character, and 'A' (65) and 'P' (80) come before '_' (95). The value also skips
     * 0x7f060038, which no field here holds, after checkbox_themeable_attribute_color's
     * 0x7f060037.
     */
    public static final int colorAccent = 0x7f060039;

    public static final int colorPrimary = 0x7f06003a;

    public static final int colorPrimaryDark = 0x7f06003b;

    /**
     * After colorPrimaryDark at 0x7f06003b, this field jumps to 0x7f06003f, and color_primary
     * below skips again to 0x7f060041. No field in this class holds 0x3c through 0x3e or 0x40 in
     * the low byte.
     */
    public static final int color_dialog_highlight = 0x7f06003f;

    public static final int color_primary = 0x7f060041;

    public static final int color_primary_dark = 0x7f060042;

    public static final int common_75_translate = 0x7f060044;

    public static final int common_75_translate_white = 0x7f060045;

    /**
     * Blank final with no initializer. The static block assigns it 0x7f060046, which fits between
     * common_75_translate_white (0x...45) and common_bg_hard_color (0x...47). Java requires it to
     * be assigned exactly once before class initialization finishes, or the class does not
     * compile.
     */
    public static final int common_bg_base_color;

    public static final int common_bg_hard_color = 0x7f060047;

    /**
     * Blank final. The static block sets it to 0x7f060048, the slot between common_bg_hard_color
     * (0x...47) and common_black_10_color (0x...49).
     */
    public static final int common_bg_light_color;

    public static final int common_black_10_color = 0x7f060049;

    public static final int common_black_20_color = 0x7f06004a;

    public static final int common_black_30_color = 0x7f06004b;

    public static final int common_black_40_color = 0x7f06004c;

    public static final int common_black_50_color = 0x7f06004d;

    /**
     * The _5_ name follows _50_ because names compare character by character, and '_' (95) sorts
     * after '0' (48). That is why common_black_5_color takes 0x7f06004e, one above
     * common_black_50_color's 0x7f06004d, rather than the first black slot.
     */
    public static final int common_black_5_color = 0x7f06004e;

    public static final int common_black_70_color = 0x7f06004f;

    public static final int common_black_75_color = 0x7f060050;

    public static final int common_black_90_color = 0x7f060051;

    public static final int common_black_color = 0x7f060052;

    public static final int common_blue1_color = 0x7f060053;

    public static final int common_blue2_color = 0x7f060054;

    public static final int common_blue3_color = 0x7f060055;

    public static final int common_blue4_color = 0x7f060056;

    public static final int common_border_color = 0x7f060057;

    public static final int common_border_img_color = 0x7f060058;

    public static final int common_brand_color = 0x7f060059;

    public static final int common_brand_v1_color = 0x7f06005a;

    public static final int common_bt_press_level1_color = 0x7f06005b;

    public static final int common_bt_press_level2_color = 0x7f06005c;

    public static final int common_bt_text75_color = 0x7f06005d;

    public static final int common_bt_text_color = 0x7f06005e;

    public static final int common_default_black50_color = 0x7f06005f;

    public static final int common_default_black70_color = 0x7f060060;

    public static final int common_default_black75_color = 0x7f060061;

    /**
     * Out of sequence: this field is 0x7f060069, yet it sits between common_default_black75_color
     * (0x...61) and common_default_blue_color (0x...62). Source order and value order disagree
     * here, so mapping a value back to its name cannot assume the fields appear in ascending value
     * order.
     */
    public static final int common_default_black_color = 0x7f060069;

    public static final int common_default_blue_color = 0x7f060062;

    public static final int common_default_deepgray_color = 0x7f060063;

    public static final int common_default_gold_color = 0x7f060064;

    public static final int common_default_gray03_color = 0x7f060065;

    public static final int common_default_gray10_color = 0x7f060066;

    public static final int common_default_gray15_color = 0x7f060067;

    public static final int common_default_gray25_color = 0x7f060068;

    /**
     * Also out of sequence: 0x7f060071 sits between gray25 (0x...68) and gray75 (0x...6a). Its
     * expected slot is taken by common_default_black_color above, and 0x...71 falls between
     * common_default_orange_color (0x...70) and common_default_pink_color (0x...72).
     */
    public static final int common_default_gray50_color = 0x7f060071;

    public static final int common_default_gray75_color = 0x7f06006a;

    public static final int common_default_gray90_color = 0x7f06006b;

    public static final int common_default_gray_color = 0x7f06006c;

    public static final int common_default_green_color = 0x7f06006d;

    public static final int common_default_lightgold_color = 0x7f06006e;

    public static final int common_default_lightred_color = 0x7f06006f;

    public static final int common_default_orange_color = 0x7f060070;

    public static final int common_default_pink_color = 0x7f060072;

    public static final int common_default_purple_color = 0x7f060073;

    public static final int common_default_red_color = 0x7f060074;

    public static final int common_default_translate = 0x7f060075;

    public static final int common_default_translate_white = 0x7f060076;

    public static final int common_default_white50_color = 0x7f060077;

    public static final int common_default_white70_color = 0x7f060078;

    /**
     * Holds 0x7f060080 although it is declared between 0x...78 and 0x...79. The fields around it
     * still rise by one, skipping this value.
     */
    public static final int common_default_white_color = 0x7f060080;

    public static final int common_default_yellow_color = 0x7f060079;

    public static final int common_divider_color_white = 0x7f06007a;

    /**
     * Holds 0x7f060083 while the common_fg_ names below it start at 0x7f06007b. Value order here
     * again differs from declaration order.
     */
    public static final int common_fg_dark_color = 0x7f060083;

    public static final int common_fg_hard_color = 0x7f06007b;

    public static final int common_fg_light_color = 0x7f06007c;

    public static final int common_fg_press_color = 0x7f06007d;

    public static final int common_green1_color = 0x7f06007e;

    public static final int common_green2_color = 0x7f06007f;

    public static final int common_green3_color = 0x7f060081;

    public static final int common_img_default_color = 0x7f060082;

    /**
     * Blank final, set to 0x7f06008a in the static block. Across the five common_level fields the
     * values are 0x8a, 0x8b, 0x84, 0x8d and 0x85 in the low byte. The digit in the name therefore
     * does not give a rising value, and code should not derive one level's identifier from
     * another's by arithmetic.
     */
    public static final int common_level1_color;

    public static final int common_level2_color = 0x7f06008b;

    public static final int common_level3_color = 0x7f060084;

    public static final int common_level4_color = 0x7f06008d;

    public static final int common_level5_color = 0x7f060085;

    public static final int common_line_hard_color = 0x7f060086;

    public static final int common_line_light_color = 0x7f060087;

    public static final int common_link_color = 0x7f060088;

    public static final int common_link_press_color = 0x7f060089;

    public static final int common_mask1_color = 0x7f06008c;

    public static final int common_mask2_color = 0x7f06008e;

    public static final int common_orange1_color = 0x7f06008f;

    public static final int common_orange2_color = 0x7f060090;

    public static final int common_orange3_color = 0x7f060091;

    /**
     * Blank final, set to 0x7f060092 in the static block, between common_orange3_color (0x...91)
     * and common_popup_bg_color (0x...93).
     */
    public static final int common_player_bg_color;

    public static final int common_popup_bg_color = 0x7f060093;

    /**
     * Blank final, set to 0x7f060095 in the static block. No field in this class holds 0x7f060094,
     * so this value is two above common_popup_bg_color's, not one.
     */
    public static final int common_primary1_color;

    public static final int common_primary2_color = 0x7f060096;

    public static final int common_primary3_color = 0x7f060097;

    public static final int common_primary4_color = 0x7f060098;

    public static final int common_primary_bright1_color = 0x7f060099;

    public static final int common_primary_bright2_color = 0x7f06009a;

    public static final int common_primary_bright3_color = 0x7f06009b;

    public static final int common_primary_bright4_color = 0x7f06009c;

    public static final int common_red1_color = 0x7f06009d;

    public static final int common_red2_color = 0x7f06009e;

    public static final int common_red3_color = 0x7f06009f;

    public static final int common_secondary1_color = 0x7f0600a0;

    public static final int common_secondary2_color = 0x7f0600a1;

    public static final int common_secondary3_color = 0x7f0600a2;

    public static final int common_white_0_color = 0x7f0600a3;

    public static final int common_white_10_color = 0x7f0600a4;

    public static final int common_white_20_color = 0x7f0600a5;

    public static final int common_white_30_color = 0x7f0600a6;

    public static final int common_white_40_color = 0x7f0600a7;

    public static final int common_white_50_color = 0x7f0600a8;

    /**
     * common_white_5_color follows common_white_50_color for the same reason as the black fields:
     * '_' sorts after '0'. That gives it 0x7f0600a9, one above the _50_ value.
     */
    public static final int common_white_5_color = 0x7f0600a9;

    public static final int common_white_75_color = 0x7f0600aa;

    /**
     * Blank final, set to 0x7f0600ab in the static block, one above common_white_75_color's
     * 0x7f0600aa.
     */
    public static final int common_white_color;

    /**
     * Blank final, set to 0x7f0600ac in the static block, one below common_yellow2_color's
     * 0x7f0600ad.
     */
    public static final int common_yellow1_color;

    public static final int common_yellow2_color = 0x7f0600ad;

    public static final int common_yellow3_color = 0x7f0600ae;

    public static final int constant_black2 = 0x7f0600af;

    public static final int constant_black_1 = 0x7f0600b0;

    public static final int constant_brand_primary = 0x7f0600b1;

    public static final int constant_brand_secondary = 0x7f0600b2;

    public static final int constant_brand_sub = 0x7f0600b3;

    /**
     * The hex-looking suffix in this name is only part of the name. The field's value is
     * 0x7f0600b4, in sequence with its neighbours 0x...b3 and 0x...b5.
     */
    public static final int constant_color_E6222222 = 0x7f0600b4;

    public static final int constant_gray20 = 0x7f0600b5;

    public static final int constant_gray30 = 0x7f0600b6;

    public static final int constant_gray50 = 0x7f0600b7;

    public static final int constant_gray75 = 0x7f0600b8;

    public static final int constant_white15 = 0x7f0600b9;

    public static final int constant_white60 = 0x7f0600ba;

    /**
     * Jumps from 0x7f0600ba on constant_white60 to 0x7f0600cd. No field in this class holds the 18
     * values from 0x7f0600bb to 0x7f0600cc, and 0x7f0600ce, between this field and the next, is
     * also not held.
     */
    public static final int default_channel_background_color = 0x7f0600cd;

    public static final int default_refresh_toast_background_color = 0x7f0600cf;

    public static final int default_refresh_toast_text_color = 0x7f0600d0;

    public static final int default_shadow_color = 0x7f0600d1;

    public static final int default_shadowback_color = 0x7f0600d2;

    /**
     * Starts at 0x7f0600d4, so 0x7f0600d3 is not held by any field here. design_box_stroke_color
     * below continues at 0x...d5.
     */
    public static final int design_bottom_navigation_shadow_color = 0x7f0600d4;

    public static final int design_box_stroke_color = 0x7f0600d5;

    /**
     * The 13 design_dark_default_color_ fields take 0x7f0600d6 through 0x7f0600e2. The 13
     * design_default_color_ fields that follow use the same suffixes in the same order at
     * 0x7f0600e3 through 0x7f0600ef. Each default value is therefore its dark twin plus 13: for
     * example, background goes from 0x...d6 to 0x...e3.
     */
    public static final int design_dark_default_color_background = 0x7f0600d6;

    public static final int design_dark_default_color_error = 0x7f0600d7;

    public static final int design_dark_default_color_on_background = 0x7f0600d8;

    public static final int design_dark_default_color_on_error = 0x7f0600d9;

    public static final int design_dark_default_color_on_primary = 0x7f0600da;

    public static final int design_dark_default_color_on_secondary = 0x7f0600db;

    public static final int design_dark_default_color_on_surface = 0x7f0600dc;

    public static final int design_dark_default_color_primary = 0x7f0600dd;

    public static final int design_dark_default_color_primary_dark = 0x7f0600de;

    public static final int design_dark_default_color_primary_variant = 0x7f0600df;

    public static final int design_dark_default_color_secondary = 0x7f0600e0;

    public static final int design_dark_default_color_secondary_variant = 0x7f0600e1;

    public static final int design_dark_default_color_surface = 0x7f0600e2;

    public static final int design_default_color_background = 0x7f0600e3;

    public static final int design_default_color_error = 0x7f0600e4;

    public static final int design_default_color_on_background = 0x7f0600e5;

    public static final int design_default_color_on_error = 0x7f0600e6;

    public static final int design_default_color_on_primary = 0x7f0600e7;

    public static final int design_default_color_on_secondary = 0x7f0600e8;

    public static final int design_default_color_on_surface = 0x7f0600e9;

    public static final int design_default_color_primary = 0x7f0600ea;

    public static final int design_default_color_primary_dark = 0x7f0600eb;

    public static final int design_default_color_primary_variant = 0x7f0600ec;

    public static final int design_default_color_secondary = 0x7f0600ed;

    public static final int design_default_color_secondary_variant = 0x7f0600ee;

    public static final int design_default_color_surface = 0x7f0600ef;

    public static final int design_error = 0x7f0600f0;

    public static final int design_fab_shadow_end_color = 0x7f0600f1;

    public static final int design_fab_shadow_mid_color = 0x7f0600f2;

    public static final int design_fab_shadow_start_color = 0x7f0600f3;

    public static final int design_fab_stroke_end_inner_color = 0x7f0600f4;

    public static final int design_fab_stroke_end_outer_color = 0x7f0600f5;

    public static final int design_fab_stroke_top_inner_color = 0x7f0600f6;

    public static final int design_fab_stroke_top_outer_color = 0x7f0600f7;

    public static final int design_icon_tint = 0x7f0600f8;

    public static final int design_snackbar_background_color = 0x7f0600f9;

    public static final int design_token_button_level1_txt = 0x7f0600fa;

    public static final int design_token_button_level2_txt = 0x7f0600fb;

    public static final int dim_foreground_disabled_material_dark = 0x7f0600fc;

    public static final int dim_foreground_disabled_material_light = 0x7f0600fd;

    public static final int dim_foreground_material_dark = 0x7f0600fe;

    public static final int dim_foreground_material_light = 0x7f0600ff;

    /**
     * After dim_foreground_material_light at 0x7f0600ff, the values cross into 0x7f0601xx. No
     * field here holds 0x7f060100 through 0x7f060109, so this field begins at 0x7f06010a.
     */
    public static final int error_color_material_dark = 0x7f06010a;

    public static final int error_color_material_light = 0x7f06010b;

    public static final int feed_card_background = 0x7f06010c;

    public static final int feed_card_placeholder_color = 0x7f06010d;

    /**
     * The feeds_default_ fields start at 0x7f06010f. 0x7f06010e, between
     * feed_card_placeholder_color and here, is not held by any field in this class.
     */
    public static final int feeds_default_gray03_color = 0x7f06010f;

    public static final int feeds_default_gray10_color = 0x7f060110;

    public static final int feeds_default_gray50_color = 0x7f060111;

    public static final int feeds_default_gray75_color = 0x7f060112;

    public static final int feeds_default_gray_color = 0x7f060113;

    public static final int feeds_default_lightred_color = 0x7f060114;

    public static final int feeds_default_red_color = 0x7f060115;

    public static final int feeds_default_translate_white = 0x7f060116;

    public static final int feeds_default_white_color = 0x7f060117;

    public static final int foreground_material_dark = 0x7f060118;

    public static final int foreground_material_light = 0x7f060119;

    /**
     * Skips from 0x7f060119 to 0x7f06011e, and immersive_banner_gray_color below skips again to
     * 0x7f060124. Gaps like these mean a count of fields tells nothing about the span of values.
     */
    public static final int highlighted_text_material_dark = 0x7f06011e;

    public static final int highlighted_text_material_light = 0x7f06011f;

    public static final int immersive_banner_gray_color = 0x7f060124;

    public static final int immersive_progress_bar_background_color = 0x7f060125;

    public static final int immersive_progress_bar_progress_color = 0x7f060126;

    public static final int immersive_summary_expand_bg_color = 0x7f060127;

    /**
     * Holds 0x7f060133 after 0x7f060127 above, and material_blue_grey_800 below jumps to
     * 0x7f060138.
     */
    public static final int live_like_heart_red_color = 0x7f060133;

    public static final int material_blue_grey_800 = 0x7f060138;

    public static final int material_blue_grey_900 = 0x7f060139;

    public static final int material_blue_grey_950 = 0x7f06013a;

    public static final int material_cursor_color = 0x7f06013b;

    public static final int material_deep_teal_200 = 0x7f06013c;

    public static final int material_deep_teal_500 = 0x7f06013d;

    public static final int material_divider_color = 0x7f06013e;

    /**
     * Among the material_grey_ fields, names sort as text rather than as numbers. So _100
     * (0x...3f) and _300 (0x...40) come before _50 (0x...41), because '5' sorts after '1' and '3'.
     */
    public static final int material_grey_100 = 0x7f06013f;

    public static final int material_grey_300 = 0x7f060140;

    public static final int material_grey_50 = 0x7f060141;

    public static final int material_grey_600 = 0x7f060142;

    public static final int material_grey_800 = 0x7f060143;

    public static final int material_grey_850 = 0x7f060144;

    public static final int material_grey_900 = 0x7f060145;

    public static final int material_on_background_disabled = 0x7f060146;

    public static final int material_on_background_emphasis_high_type = 0x7f060147;

    public static final int material_on_background_emphasis_medium = 0x7f060148;

    public static final int material_on_primary_disabled = 0x7f060149;

    public static final int material_on_primary_emphasis_high_type = 0x7f06014a;

    public static final int material_on_primary_emphasis_medium = 0x7f06014b;

    public static final int material_on_surface_disabled = 0x7f06014c;

    public static final int material_on_surface_emphasis_high_type = 0x7f06014d;

    public static final int material_on_surface_emphasis_medium = 0x7f06014e;

    public static final int material_on_surface_stroke = 0x7f06014f;

    public static final int material_slider_active_tick_marks_color = 0x7f060150;

    public static final int material_slider_active_track_color = 0x7f060151;

    public static final int material_slider_halo_color = 0x7f060152;

    public static final int material_slider_inactive_tick_marks_color = 0x7f060153;

    public static final int material_slider_inactive_track_color = 0x7f060154;

    public static final int material_slider_thumb_color = 0x7f060155;

    public static final int material_timepicker_button_background = 0x7f060156;

    public static final int material_timepicker_button_stroke = 0x7f060157;

    public static final int material_timepicker_clock_text_color = 0x7f060158;

    public static final int material_timepicker_clockface = 0x7f060159;

    public static final int material_timepicker_modebutton_tint = 0x7f06015a;

    /**
     * The 51 mtrl_ fields from here to mtrl_textinput_hovered_box_stroke_color take 0x7f06015b
     * through 0x7f06018d with no gap: 0x18d − 0x15b + 1 = 51.
     */
    public static final int mtrl_btn_bg_color_selector = 0x7f06015b;

    public static final int mtrl_btn_ripple_color = 0x7f06015c;

    public static final int mtrl_btn_stroke_color_selector = 0x7f06015d;

    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f06015e;

    public static final int mtrl_btn_text_btn_ripple_color = 0x7f06015f;

    public static final int mtrl_btn_text_color_disabled = 0x7f060160;

    public static final int mtrl_btn_text_color_selector = 0x7f060161;

    public static final int mtrl_btn_transparent_bg_color = 0x7f060162;

    public static final int mtrl_calendar_item_stroke_color = 0x7f060163;

    public static final int mtrl_calendar_selected_range = 0x7f060164;

    public static final int mtrl_card_view_foreground = 0x7f060165;

    public static final int mtrl_card_view_ripple = 0x7f060166;

    public static final int mtrl_chip_background_color = 0x7f060167;

    public static final int mtrl_chip_close_icon_tint = 0x7f060168;

    public static final int mtrl_chip_surface_color = 0x7f060169;

    public static final int mtrl_chip_text_color = 0x7f06016a;

    public static final int mtrl_choice_chip_background_color = 0x7f06016b;

    public static final int mtrl_choice_chip_ripple_color = 0x7f06016c;

    public static final int mtrl_choice_chip_text_color = 0x7f06016d;

    public static final int mtrl_error = 0x7f06016e;

    public static final int mtrl_fab_bg_color_selector = 0x7f06016f;

    public static final int mtrl_fab_icon_text_color_selector = 0x7f060170;

    public static final int mtrl_fab_ripple_color = 0x7f060171;

    public static final int mtrl_filled_background_color = 0x7f060172;

    public static final int mtrl_filled_icon_tint = 0x7f060173;

    public static final int mtrl_filled_stroke_color = 0x7f060174;

    public static final int mtrl_indicator_text_color = 0x7f060175;

    public static final int mtrl_navigation_bar_colored_item_tint = 0x7f060176;

    public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f060177;

    public static final int mtrl_navigation_bar_item_tint = 0x7f060178;

    public static final int mtrl_navigation_bar_ripple_color = 0x7f060179;

    public static final int mtrl_navigation_item_background_color = 0x7f06017a;

    public static final int mtrl_navigation_item_icon_tint = 0x7f06017b;

    public static final int mtrl_navigation_item_text_color = 0x7f06017c;

    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f06017d;

    public static final int mtrl_on_surface_ripple_color = 0x7f06017e;

    public static final int mtrl_outlined_icon_tint = 0x7f06017f;

    public static final int mtrl_outlined_stroke_color = 0x7f060180;

    public static final int mtrl_popupmenu_overlay_color = 0x7f060181;

    public static final int mtrl_scrim_color = 0x7f060182;

    public static final int mtrl_tabs_colored_ripple_color = 0x7f060183;

    public static final int mtrl_tabs_icon_color_selector = 0x7f060184;

    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060185;

    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060186;

    public static final int mtrl_tabs_ripple_color = 0x7f060187;

    public static final int mtrl_text_btn_text_color_selector = 0x7f060188;

    public static final int mtrl_textinput_default_box_stroke_color = 0x7f060189;

    public static final int mtrl_textinput_disabled_color = 0x7f06018a;

    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f06018b;

    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f06018c;

    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f06018d;

    /**
     * From here through pickerview_wheelview_textcolor_out the values continue without a gap from
     * 0x7f06018e to 0x7f06019b. They then jump to 0x7f06019e on poster_whole_bg.
     */
    public static final int notification_action_color_filter = 0x7f06018e;

    public static final int notification_icon_bg_color = 0x7f06018f;

    public static final int notification_material_background_media_default_color = 0x7f060190;

    public static final int notification_small_icon_color = 0x7f060191;

    public static final int pickerview_bgColor_default = 0x7f060192;

    public static final int pickerview_bgColor_overlay = 0x7f060193;

    public static final int pickerview_bg_topbar = 0x7f060194;

    public static final int pickerview_timebtn_nor = 0x7f060195;

    public static final int pickerview_timebtn_pre = 0x7f060196;

    public static final int pickerview_topbar_line_color = 0x7f060197;

    public static final int pickerview_topbar_title = 0x7f060198;

    public static final int pickerview_wheelview_textcolor_center = 0x7f060199;

    public static final int pickerview_wheelview_textcolor_divider = 0x7f06019a;

    public static final int pickerview_wheelview_textcolor_out = 0x7f06019b;

    public static final int poster_whole_bg = 0x7f06019e;

    /**
     * Jumps from 0x7f06019e to 0x7f0601ad. No field in this class holds 0x7f06019f through
     * 0x7f0601ac.
     */
    public static final int primary_dark_material_dark = 0x7f0601ad;

    public static final int primary_dark_material_light = 0x7f0601ae;

    public static final int primary_material_dark = 0x7f0601af;

    public static final int primary_material_light = 0x7f0601b0;

    public static final int primary_text_default_material_dark = 0x7f0601b1;

    public static final int primary_text_default_material_light = 0x7f0601b2;

    public static final int primary_text_disabled_material_dark = 0x7f0601b3;

    public static final int primary_text_disabled_material_light = 0x7f0601b4;

    public static final int radiobutton_themeable_attribute_color = 0x7f0601ba;

    public static final int ripple_material_dark = 0x7f0601bb;

    public static final int ripple_material_light = 0x7f0601bc;

    /**
     * Jumps from 0x7f0601bc on ripple_material_light to 0x7f0601db. No field in this class holds
     * 0x7f0601bd through 0x7f0601da.
     */
    public static final int secondary_text_default_material_dark = 0x7f0601db;

    public static final int secondary_text_default_material_light = 0x7f0601dc;

    public static final int secondary_text_disabled_material_dark = 0x7f0601dd;

    public static final int secondary_text_disabled_material_light = 0x7f0601de;

    public static final int shadow_lg = 0x7f0601df;

    public static final int shadow_md = 0x7f0601e0;

    public static final int shadow_zero = 0x7f0601e1;

    /**
     * Jumps from 0x7f0601e1 on shadow_zero to 0x7f0601e6. No field in this class holds 0x7f0601e2
     * through 0x7f0601e5.
     */
    public static final int splash_screen_logo_background_color = 0x7f0601e6;

    public static final int st_feeds_audio_player_window_background_color = 0x7f0601e7;

    public static final int st_feeds_videoplayer_progress_background_color = 0x7f0601e8;

    public static final int switch_thumb_disabled_material_dark = 0x7f0601e9;

    public static final int switch_thumb_disabled_material_light = 0x7f0601ea;

    public static final int switch_thumb_material_dark = 0x7f0601eb;

    public static final int switch_thumb_material_light = 0x7f0601ec;

    public static final int switch_thumb_normal_material_dark = 0x7f0601ed;

    public static final int switch_thumb_normal_material_light = 0x7f0601ee;

    /**
     * Starts at 0x7f0601f1 after 0x7f0601ee above. No field here holds 0x7f0601ef or 0x7f0601f0.
     */
    public static final int test_color = 0x7f0601f1;

    public static final int test_mtrl_calendar_day = 0x7f0601f2;

    public static final int test_mtrl_calendar_day_selected = 0x7f0601f3;

    public static final int text_black_333 = 0x7f0601f4;

    public static final int text_gray_bbb = 0x7f0601f5;

    public static final int theme_background_blue = 0x7f0601f6;

    public static final int theme_background_dark = 0x7f0601f7;

    /**
     * Each theme_bottom_tab_ number has three fields in the order background, text_default,
     * text_selected on consecutive values. Tab 0 takes 0x...1f8 to 0x...1fa. There is no field
     * named tab_2, so tab_3's background at 0x7f0601fe directly follows tab_1's text_selected at
     * 0x7f0601fd.
     */
    public static final int theme_bottom_tab_0_background_color = 0x7f0601f8;

    public static final int theme_bottom_tab_0_text_default_color = 0x7f0601f9;

    public static final int theme_bottom_tab_0_text_selected_color = 0x7f0601fa;

    public static final int theme_bottom_tab_1_background_color = 0x7f0601fb;

    public static final int theme_bottom_tab_1_text_default_color = 0x7f0601fc;

    public static final int theme_bottom_tab_1_text_selected_color = 0x7f0601fd;

    public static final int theme_bottom_tab_3_background_color = 0x7f0601fe;

    public static final int theme_bottom_tab_3_text_default_color = 0x7f0601ff;

    public static final int theme_bottom_tab_3_text_selected_color = 0x7f060200;

    public static final int theme_bottom_tab_4_background_color = 0x7f060201;

    public static final int theme_bottom_tab_4_text_default_color = 0x7f060202;

    public static final int theme_bottom_tab_4_text_selected_color = 0x7f060203;

    public static final int theme_brand_secondary20 = 0x7f060204;

    public static final int theme_brand_secondary30 = 0x7f060205;

    public static final int theme_channel_background_color = 0x7f060206;

    public static final int theme_channel_more_tintcolor = 0x7f060207;

    public static final int theme_channel_name_focus_color = 0x7f060208;

    public static final int theme_channel_name_unfocus_color = 0x7f060209;

    public static final int theme_header_background_color = 0x7f06020a;

    public static final int theme_header_bottom_line_color = 0x7f06020b;

    public static final int theme_header_statusbar_color = 0x7f06020c;

    public static final int theme_personal_center_more_icon_color = 0x7f06020d;

    public static final int theme_personal_center_text_color = 0x7f06020e;

    /**
     * Holds 0x7f060210, and no field here holds 0x7f06020f, the slot after
     * theme_personal_center_text_color.
     */
    public static final int theme_refresh_background_color = 0x7f060210;

    public static final int theme_refresh_loading_tintcolor = 0x7f060211;

    public static final int theme_refresh_toast_background_color = 0x7f060212;

    public static final int theme_refresh_toast_text_color = 0x7f060213;

    public static final int theme_search_icon_end_tintcolor = 0x7f060214;

    public static final int theme_search_icon_start_tintcolor = 0x7f060215;

    public static final int theme_search_icon_tintcolor = 0x7f060216;

    public static final int theme_search_text_color = 0x7f060217;

    public static final int theme_window_background_trans = 0x7f060218;

    public static final int timeline_item_bg_color = 0x7f060219;

    public static final int timeline_line_color = 0x7f06021a;

    public static final int tiny_video_tag_gradient_end_color = 0x7f06021b;

    public static final int tiny_video_tag_gradient_start_color = 0x7f06021c;

    public static final int tiny_video_tag_light_color = 0x7f06021d;

    /**
     * Holds 0x7f06021f after tiny_video_tag_light_color's 0x7f06021d, and 0x7f06021e is not held
     * by any field here.
     */
    public static final int tooltip_background_dark = 0x7f06021f;

    public static final int tooltip_background_light = 0x7f060220;

    /**
     * Jumps from 0x7f060220 on tooltip_background_light to 0x7f060242. No field in this class
     * holds the 33 values from 0x7f060221 through 0x7f060241.
     */
    public static final int vs_vote_left_indicator_end = 0x7f060242;

    public static final int vs_vote_left_indicator_start = 0x7f060243;

    public static final int vs_vote_left_result_text = 0x7f060244;

    public static final int vs_vote_right_indicator_end = 0x7f060245;

    public static final int vs_vote_right_indicator_start = 0x7f060246;

    public static final int vs_vote_right_result_text = 0x7f060247;

    /**
     * Starts at 0x7f06024a after vs_vote_right_result_text's 0x7f060247. No field here holds
     * 0x7f060248 or 0x7f060249.
     */
    public static final int xi_bg_base_color = 0x7f06024a;

    public static final int xi_book_default_color = 0x7f06024b;

    public static final int xi_button_bg_color = 0x7f06024c;

    public static final int xi_card_subtitle_color = 0x7f06024d;

    /**
     * The xi_primary_ names again sort as text. So _5_ (0x7f060251) comes after _40_ (0x...50) and
     * before _60_ (0x...52), because '5' sorts between '4' and '6'.
     */
    public static final int xi_primary_10_color = 0x7f06024e;

    public static final int xi_primary_20_color = 0x7f06024f;

    public static final int xi_primary_40_color = 0x7f060250;

    public static final int xi_primary_5_color = 0x7f060251;

    public static final int xi_primary_60_color = 0x7f060252;

    public static final int xi_primary_color = 0x7f060253;

    /**
     * Highest value in the table, 0x7f060254. A new name sorted after this one would take the next
     * value up.
     */
    public static final int xi_secondary_color = 0x7f060254;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // Unlike the constant fields, reading any of these seven from another class makes the JVM
        // initialize ColorResources9 first, and the caller reads the value at run time instead of
        // a copied literal. Because they are not constant expressions, none of them can be used as
        // a switch case label or an annotation element value. Nothing in this block depends on the
        // order of the assignments.
        common_bg_base_color = 0x7f060046;
        common_bg_light_color = 0x7f060048;
        common_level1_color = 0x7f06008a;
        common_player_bg_color = 0x7f060092;
        common_primary1_color = 0x7f060095;
        common_white_color = 0x7f0600ab;
        common_yellow1_color = 0x7f0600ac;
    }

    /**
     * Private and empty, so only code inside this class could create an instance. Nothing here
     * does, so the class serves only as a holder for its static fields.
     */
    private ColorResources9() {}
}
