/*
 * Holds a fixed table of named int constants, one per field, whose values all fall between
 * 0x7F060000 and 0x7F060254 and share the upper sixteen bits 0x7F06. Nothing here computes, stores
 * or looks anything up at run time: other code reads a field by name and passes the number on.
 * Each field is public static final with a constant initializer, so the compiler copies the value
 * into every class that reads it, and those classes see a changed value only after they are
 * recompiled. Names run in string order and values mostly rise with them, but some values step out
 * of order and many numbers in the range are skipped, so no value should be worked out from
 * another.
 */
package unnamed;

/**
 * Being final, the class cannot be subclassed, and its only constructor is private, so every
 * member is static and is reached as ColorResources.someName.
 */
public final class ColorResources {
  /**
   * Declaring this constructor stops the compiler from adding a public default one, and the class
   * body never calls it, so the code here creates no instance.
   */
  private ColorResources() {}

  /**
   * Lowest value in the table. 0x7F060000 is 2131099648 in decimal, which helps when a log prints
   * the number instead of the name. The leading underscore and the capital C are legal in a Java
   * identifier and must be typed exactly as written, because field names are matched
   * case-sensitively. Every value here has a top byte of 0x7F, which is below 0x80, so the sign
   * bit is clear and all constants are positive ints.
   */
  public static final int _dialog_bg_Color = 0x7F060000;
  /**
   * Each field is a constant variable, so it can serve as a switch case label or an annotation
   * argument. No two fields in this table share a value, so a switch that lists several of them
   * does not hit a duplicate-label error. The value is inlined into readers at compile time, so
   * editing the number here without recompiling them leaves them with the old value.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7F060001;
  /**
   * The _dark and _light forms of one name sit side by side with the light value one above the
   * dark, since "dark" sorts before "light": here 0x7F060001 and 0x7F060002. Pairs such as
   * accent_material_dark and accent_material_light (low bits 0x1A and 0x1B) follow the same
   * one-apart pattern.
   */
  public static final int abc_background_cache_hint_selector_material_light = 0x7F060002;
  public static final int abc_btn_colored_borderless_text_material = 0x7F060003;
  public static final int abc_btn_colored_text_material = 0x7F060004;
  public static final int abc_color_highlight_material = 0x7F060005;
  public static final int abc_decor_view_status_guard = 0x7F060006;
  public static final int abc_decor_view_status_guard_light = 0x7F060007;
  public static final int abc_hint_foreground_material_dark = 0x7F060008;
  public static final int abc_hint_foreground_material_light = 0x7F060009;
  public static final int abc_primary_text_disable_only_material_dark = 0x7F06000A;
  public static final int abc_primary_text_disable_only_material_light = 0x7F06000B;
  public static final int abc_primary_text_material_dark = 0x7F06000C;
  public static final int abc_primary_text_material_light = 0x7F06000D;
  public static final int abc_search_url_text = 0x7F06000E;
  public static final int abc_search_url_text_normal = 0x7F06000F;
  public static final int abc_search_url_text_pressed = 0x7F060010;
  public static final int abc_search_url_text_selected = 0x7F060011;
  public static final int abc_secondary_text_material_dark = 0x7F060012;
  public static final int abc_secondary_text_material_light = 0x7F060013;
  public static final int abc_tint_btn_checkable = 0x7F060014;
  public static final int abc_tint_default = 0x7F060015;
  public static final int abc_tint_edittext = 0x7F060016;
  public static final int abc_tint_seek_thumb = 0x7F060017;
  public static final int abc_tint_spinner = 0x7F060018;
  public static final int abc_tint_switch_track = 0x7F060019;
  public static final int accent_material_dark = 0x7F06001A;
  public static final int accent_material_light = 0x7F06001B;
  public static final int androidx_core_ripple_material_light = 0x7F06001C;
  public static final int androidx_core_secondary_text_default_material_light = 0x7F06001D;
  /**
   * Values step by one up to this point, then skip.
   * androidx_core_secondary_text_default_material_light is 0x7F06001D and this field is
   * 0x7F06001F, so 0x7F06001E belongs to no field in this table. Adding one to a field's value is
   * therefore not a way to reach the next field.
   */
  public static final int background_floating_material_dark = 0x7F06001F;
  public static final int background_floating_material_light = 0x7F060020;
  public static final int background_material_dark = 0x7F060021;
  public static final int background_material_light = 0x7F060022;
  /**
   * Another skip: background_material_light ends at 0x7F060022 and this field begins at
   * 0x7F060025, passing over two numbers.
   */
  public static final int bright_foreground_disabled_material_dark = 0x7F060025;
  public static final int bright_foreground_disabled_material_light = 0x7F060026;
  public static final int bright_foreground_inverse_material_dark = 0x7F060027;
  public static final int bright_foreground_inverse_material_light = 0x7F060028;
  public static final int bright_foreground_material_dark = 0x7F060029;
  public static final int bright_foreground_material_light = 0x7F06002A;
  public static final int button_material_dark = 0x7F06002B;
  public static final int button_material_light = 0x7F06002C;
  public static final int c_feeds_channel_list_divider_color = 0x7F06002D;
  public static final int c_feeds_channel_text_selected_color = 0x7F06002E;
  public static final int c_feeds_default_gray50_color = 0x7F06002F;
  public static final int calender_divider_color = 0x7F060030;
  public static final int calender_theme_color = 0x7F060031;
  public static final int cardview_dark_background = 0x7F060032;
  public static final int cardview_light_background = 0x7F060033;
  public static final int cardview_shadow_end_color = 0x7F060034;
  public static final int cardview_shadow_start_color = 0x7F060035;
  public static final int carouse_indicator_text_color = 0x7F060036;
  public static final int checkbox_themeable_attribute_color = 0x7F060037;
  public static final int chuanxilu_primary_color = 0x7F060038;
  /**
   * colorAccent, colorPrimary and colorPrimaryDark are separate fields from color_primary and
   * color_primary_dark further down, and they hold different values. colorPrimary is 0x7F06003A
   * and color_primary is 0x7F060041, seven apart. Similar-looking names here are not aliases, so
   * swapping one for the other changes the number passed on.
   */
  public static final int colorAccent = 0x7F060039;
  public static final int colorPrimary = 0x7F06003A;
  public static final int colorPrimaryDark = 0x7F06003B;
  /**
   * The run skips around these entries. No field holds 0x7F06003C to 0x7F06003E or 0x7F060040, so
   * color_dialog_highlight (0x3F) and color_primary (0x41) are two apart.
   */
  public static final int color_dialog_highlight = 0x7F06003F;
  public static final int color_primary = 0x7F060041;
  public static final int color_primary_dark = 0x7F060042;
  public static final int common_75_translate = 0x7F060044;
  public static final int common_75_translate_white = 0x7F060045;
  public static final int common_bg_base_color = 0x7F060046;
  public static final int common_bg_hard_color = 0x7F060047;
  public static final int common_bg_light_color = 0x7F060048;
  public static final int common_black_10_color = 0x7F060049;
  public static final int common_black_20_color = 0x7F06004A;
  public static final int common_black_30_color = 0x7F06004B;
  public static final int common_black_40_color = 0x7F06004C;
  public static final int common_black_50_color = 0x7F06004D;
  /**
   * Suffix numbers follow string order, not numeric order, because the character '0' sorts before
   * '_'. common_black_10_color through common_black_50_color take 0x49 to 0x4D, then
   * common_black_5_color takes 0x4E and common_black_70_color takes 0x4F. A value therefore cannot
   * be computed from the number in the name.
   */
  public static final int common_black_5_color = 0x7F06004E;
  public static final int common_black_70_color = 0x7F06004F;
  public static final int common_black_75_color = 0x7F060050;
  public static final int common_black_90_color = 0x7F060051;
  public static final int common_black_color = 0x7F060052;
  public static final int common_blue1_color = 0x7F060053;
  public static final int common_blue2_color = 0x7F060054;
  public static final int common_blue3_color = 0x7F060055;
  public static final int common_blue4_color = 0x7F060056;
  public static final int common_border_color = 0x7F060057;
  public static final int common_border_img_color = 0x7F060058;
  public static final int common_brand_color = 0x7F060059;
  public static final int common_brand_v1_color = 0x7F06005A;
  public static final int common_bt_press_level1_color = 0x7F06005B;
  public static final int common_bt_press_level2_color = 0x7F06005C;
  public static final int common_bt_text75_color = 0x7F06005D;
  public static final int common_bt_text_color = 0x7F06005E;
  public static final int common_default_black50_color = 0x7F06005F;
  public static final int common_default_black70_color = 0x7F060060;
  public static final int common_default_black75_color = 0x7F060061;
  /**
   * Value order leaves name order here. common_default_black_color takes 0x7F060069 although it
   * sits between entries holding 0x7F060061 and 0x7F060062. The field after
   * common_default_gray25_color (0x68) is common_default_gray50_color at 0x71, not 0x69. Sorting
   * these fields by value gives a different order from the one written.
   */
  public static final int common_default_black_color = 0x7F060069;
  public static final int common_default_blue_color = 0x7F060062;
  public static final int common_default_deepgray_color = 0x7F060063;
  public static final int common_default_gold_color = 0x7F060064;
  public static final int common_default_gray03_color = 0x7F060065;
  public static final int common_default_gray10_color = 0x7F060066;
  public static final int common_default_gray15_color = 0x7F060067;
  public static final int common_default_gray25_color = 0x7F060068;
  /**
   * By value, 0x7F060071 lies between common_default_orange_color (0x70) and
   * common_default_pink_color (0x72), so in numeric order this field follows orange, not gray25.
   */
  public static final int common_default_gray50_color = 0x7F060071;
  public static final int common_default_gray75_color = 0x7F06006A;
  public static final int common_default_gray90_color = 0x7F06006B;
  public static final int common_default_gray_color = 0x7F06006C;
  public static final int common_default_green_color = 0x7F06006D;
  public static final int common_default_lightgold_color = 0x7F06006E;
  public static final int common_default_lightred_color = 0x7F06006F;
  public static final int common_default_orange_color = 0x7F060070;
  public static final int common_default_pink_color = 0x7F060072;
  public static final int common_default_purple_color = 0x7F060073;
  public static final int common_default_red_color = 0x7F060074;
  public static final int common_default_translate = 0x7F060075;
  public static final int common_default_translate_white = 0x7F060076;
  public static final int common_default_white50_color = 0x7F060077;
  public static final int common_default_white70_color = 0x7F060078;
  /**
   * Another displaced value. common_default_white_color is 0x7F060080, while its written
   * neighbours common_default_white70_color and common_default_yellow_color hold 0x78 and 0x79. By
   * value it falls between common_green2_color (0x7F) and common_green3_color (0x81).
   */
  public static final int common_default_white_color = 0x7F060080;
  public static final int common_default_yellow_color = 0x7F060079;
  public static final int common_divider_color_white = 0x7F06007A;
  /**
   * common_fg_dark_color takes 0x83, between common_img_default_color (0x82) and
   * common_level3_color (0x84), even though it is written ahead of common_fg_hard_color at 0x7B.
   */
  public static final int common_fg_dark_color = 0x7F060083;
  public static final int common_fg_hard_color = 0x7F06007B;
  public static final int common_fg_light_color = 0x7F06007C;
  public static final int common_fg_press_color = 0x7F06007D;
  public static final int common_green1_color = 0x7F06007E;
  public static final int common_green2_color = 0x7F06007F;
  public static final int common_green3_color = 0x7F060081;
  public static final int common_img_default_color = 0x7F060082;
  /**
   * The level number in these names does not follow value order: level1 to level5 hold 0x8A, 0x8B,
   * 0x84, 0x8D and 0x85. A formula such as level1 plus (n − 1) fails at once. For level3 it gives
   * 0x8C, which is common_mask1_color.
   */
  public static final int common_level1_color = 0x7F06008A;
  public static final int common_level2_color = 0x7F06008B;
  public static final int common_level3_color = 0x7F060084;
  public static final int common_level4_color = 0x7F06008D;
  public static final int common_level5_color = 0x7F060085;
  public static final int common_line_hard_color = 0x7F060086;
  public static final int common_line_light_color = 0x7F060087;
  public static final int common_link_color = 0x7F060088;
  public static final int common_link_press_color = 0x7F060089;
  /**
   * common_mask1_color (0x8C) sits by value between level2 (0x8B) and level4 (0x8D), and
   * common_mask2_color takes 0x8E. The two mask entries are adjacent in the file but not in value.
   */
  public static final int common_mask1_color = 0x7F06008C;
  public static final int common_mask2_color = 0x7F06008E;
  public static final int common_orange1_color = 0x7F06008F;
  public static final int common_orange2_color = 0x7F060090;
  public static final int common_orange3_color = 0x7F060091;
  public static final int common_player_bg_color = 0x7F060092;
  public static final int common_popup_bg_color = 0x7F060093;
  /**
   * After common_popup_bg_color at 0x93, the table skips 0x94 and resumes here at 0x95. From this
   * field through constant_white60 the values rise by exactly one per line.
   */
  public static final int common_primary1_color = 0x7F060095;
  public static final int common_primary2_color = 0x7F060096;
  public static final int common_primary3_color = 0x7F060097;
  public static final int common_primary4_color = 0x7F060098;
  public static final int common_primary_bright1_color = 0x7F060099;
  public static final int common_primary_bright2_color = 0x7F06009A;
  public static final int common_primary_bright3_color = 0x7F06009B;
  public static final int common_primary_bright4_color = 0x7F06009C;
  public static final int common_red1_color = 0x7F06009D;
  public static final int common_red2_color = 0x7F06009E;
  public static final int common_red3_color = 0x7F06009F;
  public static final int common_secondary1_color = 0x7F0600A0;
  public static final int common_secondary2_color = 0x7F0600A1;
  public static final int common_secondary3_color = 0x7F0600A2;
  /**
   * This series follows the same string-order pattern as the black series. common_white_50_color
   * is 0xA8 and common_white_5_color is 0xA9. common_white_color, whose name sorts after every
   * digit, closes the series at 0xAB.
   */
  public static final int common_white_0_color = 0x7F0600A3;
  public static final int common_white_10_color = 0x7F0600A4;
  public static final int common_white_20_color = 0x7F0600A5;
  public static final int common_white_30_color = 0x7F0600A6;
  public static final int common_white_40_color = 0x7F0600A7;
  public static final int common_white_50_color = 0x7F0600A8;
  public static final int common_white_5_color = 0x7F0600A9;
  public static final int common_white_75_color = 0x7F0600AA;
  public static final int common_white_color = 0x7F0600AB;
  public static final int common_yellow1_color = 0x7F0600AC;
  public static final int common_yellow2_color = 0x7F0600AD;
  public static final int common_yellow3_color = 0x7F0600AE;
  public static final int constant_black2 = 0x7F0600AF;
  public static final int constant_black_1 = 0x7F0600B0;
  public static final int constant_brand_primary = 0x7F0600B1;
  public static final int constant_brand_secondary = 0x7F0600B2;
  public static final int constant_brand_sub = 0x7F0600B3;
  public static final int constant_color_E6222222 = 0x7F0600B4;
  public static final int constant_gray20 = 0x7F0600B5;
  public static final int constant_gray30 = 0x7F0600B6;
  public static final int constant_gray50 = 0x7F0600B7;
  public static final int constant_gray75 = 0x7F0600B8;
  public static final int constant_white15 = 0x7F0600B9;
  public static final int constant_white60 = 0x7F0600BA;
  /**
   * The sequence jumps here from constant_white60 at 0x7F0600BA to 0x7F0600CD, leaving eighteen
   * numbers between them held by no field. It then skips 0x7F0600CE before
   * default_refresh_toast_background_color.
   */
  public static final int default_channel_background_color = 0x7F0600CD;
  public static final int default_refresh_toast_background_color = 0x7F0600CF;
  public static final int default_refresh_toast_text_color = 0x7F0600D0;
  public static final int default_shadow_color = 0x7F0600D1;
  public static final int default_shadowback_color = 0x7F0600D2;
  public static final int default_textColor = 0x7F0600D3;
  public static final int design_bottom_navigation_shadow_color = 0x7F0600D4;
  public static final int design_box_stroke_color = 0x7F0600D5;
  /**
   * The design_dark_default_color_ block and the design_default_color_ block list the same
   * thirteen suffixes in the same order. Each design_default_color_ value is therefore exactly
   * 0x0D above its dark counterpart: background goes from 0x7F0600D6 to 0x7F0600E3, and surface
   * from 0x7F0600E2 to 0x7F0600EF. This holds for all thirteen pairs shown, but only while both
   * blocks keep the same length and order.
   */
  public static final int design_dark_default_color_background = 0x7F0600D6;
  public static final int design_dark_default_color_error = 0x7F0600D7;
  public static final int design_dark_default_color_on_background = 0x7F0600D8;
  public static final int design_dark_default_color_on_error = 0x7F0600D9;
  public static final int design_dark_default_color_on_primary = 0x7F0600DA;
  public static final int design_dark_default_color_on_secondary = 0x7F0600DB;
  public static final int design_dark_default_color_on_surface = 0x7F0600DC;
  public static final int design_dark_default_color_primary = 0x7F0600DD;
  public static final int design_dark_default_color_primary_dark = 0x7F0600DE;
  public static final int design_dark_default_color_primary_variant = 0x7F0600DF;
  public static final int design_dark_default_color_secondary = 0x7F0600E0;
  public static final int design_dark_default_color_secondary_variant = 0x7F0600E1;
  public static final int design_dark_default_color_surface = 0x7F0600E2;
  public static final int design_default_color_background = 0x7F0600E3;
  public static final int design_default_color_error = 0x7F0600E4;
  public static final int design_default_color_on_background = 0x7F0600E5;
  public static final int design_default_color_on_error = 0x7F0600E6;
  public static final int design_default_color_on_primary = 0x7F0600E7;
  public static final int design_default_color_on_secondary = 0x7F0600E8;
  public static final int design_default_color_on_surface = 0x7F0600E9;
  public static final int design_default_color_primary = 0x7F0600EA;
  public static final int design_default_color_primary_dark = 0x7F0600EB;
  public static final int design_default_color_primary_variant = 0x7F0600EC;
  public static final int design_default_color_secondary = 0x7F0600ED;
  public static final int design_default_color_secondary_variant = 0x7F0600EE;
  public static final int design_default_color_surface = 0x7F0600EF;
  /**
   * design_error, mtrl_error and the two error_color_material_ fields are four distinct values
   * (low bits 0xF0, 0x16E, 0x10A and 0x10B). Code that uses one cannot assume it equals another.
   */
  public static final int design_error = 0x7F0600F0;
  public static final int design_fab_shadow_end_color = 0x7F0600F1;
  public static final int design_fab_shadow_mid_color = 0x7F0600F2;
  public static final int design_fab_shadow_start_color = 0x7F0600F3;
  public static final int design_fab_stroke_end_inner_color = 0x7F0600F4;
  public static final int design_fab_stroke_end_outer_color = 0x7F0600F5;
  public static final int design_fab_stroke_top_inner_color = 0x7F0600F6;
  public static final int design_fab_stroke_top_outer_color = 0x7F0600F7;
  public static final int design_icon_tint = 0x7F0600F8;
  public static final int design_snackbar_background_color = 0x7F0600F9;
  public static final int design_token_button_level1_txt = 0x7F0600FA;
  public static final int design_token_button_level2_txt = 0x7F0600FB;
  public static final int dim_foreground_disabled_material_dark = 0x7F0600FC;
  public static final int dim_foreground_disabled_material_light = 0x7F0600FD;
  public static final int dim_foreground_material_dark = 0x7F0600FE;
  public static final int dim_foreground_material_light = 0x7F0600FF;
  /**
   * do_like_num_bg at 0x103 follows dim_foreground_material_light at 0xFF, skipping three numbers.
   * After do_like_num_text_color the next field jumps to 0x10A.
   */
  public static final int do_like_num_bg = 0x7F060103;
  public static final int do_like_num_text_color = 0x7F060104;
  public static final int error_color_material_dark = 0x7F06010A;
  public static final int error_color_material_light = 0x7F06010B;
  public static final int feed_card_background = 0x7F06010C;
  public static final int feed_card_placeholder_color = 0x7F06010D;
  public static final int feeds_channel_filter_tint_selector = 0x7F06010E;
  /**
   * Matching suffixes do not mean matching values. feeds_default_gray03_color is 0x7F06010F while
   * common_default_gray03_color is 0x7F060065. c_feeds_default_gray50_color at 0x2F is a third
   * separate entry beside feeds_default_gray50_color (0x111) and common_default_gray50_color
   * (0x71).
   */
  public static final int feeds_default_gray03_color = 0x7F06010F;
  public static final int feeds_default_gray10_color = 0x7F060110;
  public static final int feeds_default_gray50_color = 0x7F060111;
  public static final int feeds_default_gray75_color = 0x7F060112;
  public static final int feeds_default_gray_color = 0x7F060113;
  public static final int feeds_default_lightred_color = 0x7F060114;
  public static final int feeds_default_red_color = 0x7F060115;
  public static final int feeds_default_translate_white = 0x7F060116;
  public static final int feeds_default_white_color = 0x7F060117;
  public static final int foreground_material_dark = 0x7F060118;
  public static final int foreground_material_light = 0x7F060119;
  public static final int highlighted_text_material_dark = 0x7F06011E;
  public static final int highlighted_text_material_light = 0x7F06011F;
  /**
   * The four immersive_ entries take 0x124 to 0x127 in a row, after a jump from
   * highlighted_text_material_light at 0x11F.
   */
  public static final int immersive_banner_gray_color = 0x7F060124;
  public static final int immersive_progress_bar_background_color = 0x7F060125;
  public static final int immersive_progress_bar_progress_color = 0x7F060126;
  public static final int immersive_summary_expand_bg_color = 0x7F060127;
  /**
   * live_like_heart_red_color (0x133) and local_channel_switch_bg (0x135) stand alone, with unheld
   * numbers on both sides of each.
   */
  public static final int live_like_heart_red_color = 0x7F060133;
  public static final int local_channel_switch_bg = 0x7F060135;
  /**
   * From here through primary_text_disabled_material_light the values climb by one per line. There
   * is a single skip, 0x7F06019C, between pickerview_wheelview_textcolor_out and political_bg.
   */
  public static final int material_blue_grey_800 = 0x7F060138;
  public static final int material_blue_grey_900 = 0x7F060139;
  public static final int material_blue_grey_950 = 0x7F06013A;
  public static final int material_cursor_color = 0x7F06013B;
  public static final int material_deep_teal_200 = 0x7F06013C;
  public static final int material_deep_teal_500 = 0x7F06013D;
  public static final int material_divider_color = 0x7F06013E;
  public static final int material_grey_100 = 0x7F06013F;
  public static final int material_grey_300 = 0x7F060140;
  public static final int material_grey_50 = 0x7F060141;
  public static final int material_grey_600 = 0x7F060142;
  public static final int material_grey_800 = 0x7F060143;
  public static final int material_grey_850 = 0x7F060144;
  public static final int material_grey_900 = 0x7F060145;
  public static final int material_on_background_disabled = 0x7F060146;
  public static final int material_on_background_emphasis_high_type = 0x7F060147;
  public static final int material_on_background_emphasis_medium = 0x7F060148;
  public static final int material_on_primary_disabled = 0x7F060149;
  public static final int material_on_primary_emphasis_high_type = 0x7F06014A;
  public static final int material_on_primary_emphasis_medium = 0x7F06014B;
  public static final int material_on_surface_disabled = 0x7F06014C;
  public static final int material_on_surface_emphasis_high_type = 0x7F06014D;
  public static final int material_on_surface_emphasis_medium = 0x7F06014E;
  public static final int material_on_surface_stroke = 0x7F06014F;
  public static final int material_slider_active_tick_marks_color = 0x7F060150;
  public static final int material_slider_active_track_color = 0x7F060151;
  public static final int material_slider_halo_color = 0x7F060152;
  public static final int material_slider_inactive_tick_marks_color = 0x7F060153;
  public static final int material_slider_inactive_track_color = 0x7F060154;
  public static final int material_slider_thumb_color = 0x7F060155;
  public static final int material_timepicker_button_background = 0x7F060156;
  public static final int material_timepicker_button_stroke = 0x7F060157;
  public static final int material_timepicker_clock_text_color = 0x7F060158;
  public static final int material_timepicker_clockface = 0x7F060159;
  public static final int material_timepicker_modebutton_tint = 0x7F06015A;
  /**
   * The mtrl_ entries fill 0x7F06015B to 0x7F06018D without skipping a number: 51 fields for 51
   * consecutive values.
   */
  public static final int mtrl_btn_bg_color_selector = 0x7F06015B;
  public static final int mtrl_btn_ripple_color = 0x7F06015C;
  public static final int mtrl_btn_stroke_color_selector = 0x7F06015D;
  public static final int mtrl_btn_text_btn_bg_color_selector = 0x7F06015E;
  public static final int mtrl_btn_text_btn_ripple_color = 0x7F06015F;
  public static final int mtrl_btn_text_color_disabled = 0x7F060160;
  public static final int mtrl_btn_text_color_selector = 0x7F060161;
  public static final int mtrl_btn_transparent_bg_color = 0x7F060162;
  public static final int mtrl_calendar_item_stroke_color = 0x7F060163;
  public static final int mtrl_calendar_selected_range = 0x7F060164;
  public static final int mtrl_card_view_foreground = 0x7F060165;
  public static final int mtrl_card_view_ripple = 0x7F060166;
  public static final int mtrl_chip_background_color = 0x7F060167;
  public static final int mtrl_chip_close_icon_tint = 0x7F060168;
  public static final int mtrl_chip_surface_color = 0x7F060169;
  public static final int mtrl_chip_text_color = 0x7F06016A;
  public static final int mtrl_choice_chip_background_color = 0x7F06016B;
  public static final int mtrl_choice_chip_ripple_color = 0x7F06016C;
  public static final int mtrl_choice_chip_text_color = 0x7F06016D;
  public static final int mtrl_error = 0x7F06016E;
  public static final int mtrl_fab_bg_color_selector = 0x7F06016F;
  public static final int mtrl_fab_icon_text_color_selector = 0x7F060170;
  public static final int mtrl_fab_ripple_color = 0x7F060171;
  public static final int mtrl_filled_background_color = 0x7F060172;
  public static final int mtrl_filled_icon_tint = 0x7F060173;
  public static final int mtrl_filled_stroke_color = 0x7F060174;
  public static final int mtrl_indicator_text_color = 0x7F060175;
  public static final int mtrl_navigation_bar_colored_item_tint = 0x7F060176;
  public static final int mtrl_navigation_bar_colored_ripple_color = 0x7F060177;
  public static final int mtrl_navigation_bar_item_tint = 0x7F060178;
  public static final int mtrl_navigation_bar_ripple_color = 0x7F060179;
  public static final int mtrl_navigation_item_background_color = 0x7F06017A;
  public static final int mtrl_navigation_item_icon_tint = 0x7F06017B;
  public static final int mtrl_navigation_item_text_color = 0x7F06017C;
  public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7F06017D;
  public static final int mtrl_on_surface_ripple_color = 0x7F06017E;
  public static final int mtrl_outlined_icon_tint = 0x7F06017F;
  public static final int mtrl_outlined_stroke_color = 0x7F060180;
  public static final int mtrl_popupmenu_overlay_color = 0x7F060181;
  public static final int mtrl_scrim_color = 0x7F060182;
  public static final int mtrl_tabs_colored_ripple_color = 0x7F060183;
  public static final int mtrl_tabs_icon_color_selector = 0x7F060184;
  public static final int mtrl_tabs_icon_color_selector_colored = 0x7F060185;
  public static final int mtrl_tabs_legacy_text_color_selector = 0x7F060186;
  public static final int mtrl_tabs_ripple_color = 0x7F060187;
  public static final int mtrl_text_btn_text_color_selector = 0x7F060188;
  public static final int mtrl_textinput_default_box_stroke_color = 0x7F060189;
  public static final int mtrl_textinput_disabled_color = 0x7F06018A;
  public static final int mtrl_textinput_filled_box_default_background_color = 0x7F06018B;
  public static final int mtrl_textinput_focused_box_stroke_color = 0x7F06018C;
  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7F06018D;
  public static final int notification_action_color_filter = 0x7F06018E;
  public static final int notification_icon_bg_color = 0x7F06018F;
  public static final int notification_material_background_media_default_color = 0x7F060190;
  public static final int notification_small_icon_color = 0x7F060191;
  public static final int pickerview_bgColor_default = 0x7F060192;
  public static final int pickerview_bgColor_overlay = 0x7F060193;
  public static final int pickerview_bg_topbar = 0x7F060194;
  public static final int pickerview_timebtn_nor = 0x7F060195;
  public static final int pickerview_timebtn_pre = 0x7F060196;
  public static final int pickerview_topbar_line_color = 0x7F060197;
  public static final int pickerview_topbar_title = 0x7F060198;
  public static final int pickerview_wheelview_textcolor_center = 0x7F060199;
  public static final int pickerview_wheelview_textcolor_divider = 0x7F06019A;
  public static final int pickerview_wheelview_textcolor_out = 0x7F06019B;
  public static final int political_bg = 0x7F06019D;
  public static final int poster_whole_bg = 0x7F06019E;
  /**
   * The fourteen president_ entries run from 0x19F to 0x1AC with no skip, in the same string order
   * as their names.
   */
  public static final int president_calendar_color = 0x7F06019F;
  public static final int president_calendar_view_color = 0x7F0601A0;
  public static final int president_card_title_bg_color = 0x7F0601A1;
  public static final int president_carousel_dot_normal = 0x7F0601A2;
  public static final int president_carousel_dot_selected = 0x7F0601A3;
  public static final int president_home_bottom_divider_color = 0x7F0601A4;
  public static final int president_home_navbtn_text_color_selector = 0x7F0601A5;
  public static final int president_placeholder_color = 0x7F0601A6;
  public static final int president_text_normal_color = 0x7F0601A7;
  public static final int president_text_pressed_color = 0x7F0601A8;
  public static final int president_time_picker_confirm_color = 0x7F0601A9;
  public static final int president_video_card_inner_divider_color = 0x7F0601AA;
  public static final int president_video_card_title_color = 0x7F0601AB;
  public static final int president_view_color = 0x7F0601AC;
  public static final int primary_dark_material_dark = 0x7F0601AD;
  public static final int primary_dark_material_light = 0x7F0601AE;
  public static final int primary_material_dark = 0x7F0601AF;
  public static final int primary_material_light = 0x7F0601B0;
  public static final int primary_text_default_material_dark = 0x7F0601B1;
  public static final int primary_text_default_material_light = 0x7F0601B2;
  public static final int primary_text_disabled_material_dark = 0x7F0601B3;
  public static final int primary_text_disabled_material_light = 0x7F0601B4;
  /**
   * After primary_text_disabled_material_light at 0x1B4 the values jump to 0x1BA. The
   * ripple_material_ pair then takes 0x1BB and 0x1BC, dark before light.
   */
  public static final int radiobutton_themeable_attribute_color = 0x7F0601BA;
  public static final int ripple_material_dark = 0x7F0601BB;
  public static final int ripple_material_light = 0x7F0601BC;
  /**
   * A wide jump: ripple_material_light is 0x1BC and this field is 0x1DB, so thirty numbers between
   * them belong to no field.
   */
  public static final int secondary_text_default_material_dark = 0x7F0601DB;
  public static final int secondary_text_default_material_light = 0x7F0601DC;
  public static final int secondary_text_disabled_material_dark = 0x7F0601DD;
  public static final int secondary_text_disabled_material_light = 0x7F0601DE;
  public static final int shadow_lg = 0x7F0601DF;
  public static final int shadow_md = 0x7F0601E0;
  public static final int shadow_zero = 0x7F0601E1;
  /**
   * The values skip from shadow_zero at 0x1E1 to 0x1E6 here. The six switch_thumb_ entries that
   * follow are consecutive, three dark/light pairs one apart.
   */
  public static final int splash_screen_logo_background_color = 0x7F0601E6;
  public static final int st_feeds_audio_player_window_background_color = 0x7F0601E7;
  public static final int st_feeds_videoplayer_progress_background_color = 0x7F0601E8;
  public static final int switch_thumb_disabled_material_dark = 0x7F0601E9;
  public static final int switch_thumb_disabled_material_light = 0x7F0601EA;
  public static final int switch_thumb_material_dark = 0x7F0601EB;
  public static final int switch_thumb_material_light = 0x7F0601EC;
  public static final int switch_thumb_normal_material_dark = 0x7F0601ED;
  public static final int switch_thumb_normal_material_light = 0x7F0601EE;
  /**
   * test_color resumes at 0x1F1 after switch_thumb_normal_material_light at 0x1EE. The run then
   * rises by one per line through tooltip_background_light, except for 0x21E.
   */
  public static final int test_color = 0x7F0601F1;
  public static final int test_mtrl_calendar_day = 0x7F0601F2;
  public static final int test_mtrl_calendar_day_selected = 0x7F0601F3;
  public static final int text_black_333 = 0x7F0601F4;
  public static final int text_gray_bbb = 0x7F0601F5;
  public static final int theme_background_blue = 0x7F0601F6;
  public static final int theme_background_dark = 0x7F0601F7;
  /**
   * Each theme_bottom_tab_ number owns three consecutive values in the order background,
   * text_default, text_selected: tab_0 starts at 0x1F8, tab_1 at 0x1FB, tab_3 at 0x1FE and tab_4
   * at 0x201. The tab number cannot be scaled into an offset. 0x1F8 + 3 × 3 gives 0x201, which is
   * tab_4's background, not tab_3's.
   */
  public static final int theme_bottom_tab_0_background_color = 0x7F0601F8;
  public static final int theme_bottom_tab_0_text_default_color = 0x7F0601F9;
  public static final int theme_bottom_tab_0_text_selected_color = 0x7F0601FA;
  public static final int theme_bottom_tab_1_background_color = 0x7F0601FB;
  public static final int theme_bottom_tab_1_text_default_color = 0x7F0601FC;
  public static final int theme_bottom_tab_1_text_selected_color = 0x7F0601FD;
  public static final int theme_bottom_tab_3_background_color = 0x7F0601FE;
  public static final int theme_bottom_tab_3_text_default_color = 0x7F0601FF;
  public static final int theme_bottom_tab_3_text_selected_color = 0x7F060200;
  public static final int theme_bottom_tab_4_background_color = 0x7F060201;
  public static final int theme_bottom_tab_4_text_default_color = 0x7F060202;
  public static final int theme_bottom_tab_4_text_selected_color = 0x7F060203;
  public static final int theme_brand_secondary20 = 0x7F060204;
  public static final int theme_brand_secondary30 = 0x7F060205;
  public static final int theme_channel_background_color = 0x7F060206;
  public static final int theme_channel_more_tintcolor = 0x7F060207;
  public static final int theme_channel_name_focus_color = 0x7F060208;
  public static final int theme_channel_name_unfocus_color = 0x7F060209;
  public static final int theme_header_background_color = 0x7F06020A;
  public static final int theme_header_bottom_line_color = 0x7F06020B;
  public static final int theme_header_statusbar_color = 0x7F06020C;
  public static final int theme_personal_center_more_icon_color = 0x7F06020D;
  public static final int theme_personal_center_text_color = 0x7F06020E;
  public static final int theme_red = 0x7F06020F;
  public static final int theme_refresh_background_color = 0x7F060210;
  public static final int theme_refresh_loading_tintcolor = 0x7F060211;
  public static final int theme_refresh_toast_background_color = 0x7F060212;
  public static final int theme_refresh_toast_text_color = 0x7F060213;
  public static final int theme_search_icon_end_tintcolor = 0x7F060214;
  public static final int theme_search_icon_start_tintcolor = 0x7F060215;
  public static final int theme_search_icon_tintcolor = 0x7F060216;
  public static final int theme_search_text_color = 0x7F060217;
  public static final int theme_window_background_trans = 0x7F060218;
  public static final int timeline_item_bg_color = 0x7F060219;
  public static final int timeline_line_color = 0x7F06021A;
  public static final int tiny_video_tag_gradient_end_color = 0x7F06021B;
  public static final int tiny_video_tag_gradient_start_color = 0x7F06021C;
  public static final int tiny_video_tag_light_color = 0x7F06021D;
  /**
   * The tooltip pair keeps the dark-then-light, one-apart pattern at 0x21F and 0x220, after a skip
   * over 0x21E.
   */
  public static final int tooltip_background_dark = 0x7F06021F;
  public static final int tooltip_background_light = 0x7F060220;
  /**
   * Another wide jump: tooltip_background_light is 0x220 and this field is 0x241, so thirty-two
   * numbers in between belong to no field.
   */
  public static final int vertical_date_item_selected_color = 0x7F060241;
  /**
   * Each vs_vote_ side lists indicator_end, indicator_start and result_text as three consecutive
   * values. The right side's entries are exactly three above the left's: left_indicator_end is
   * 0x242 and right_indicator_end is 0x245.
   */
  public static final int vs_vote_left_indicator_end = 0x7F060242;
  public static final int vs_vote_left_indicator_start = 0x7F060243;
  public static final int vs_vote_left_result_text = 0x7F060244;
  public static final int vs_vote_right_indicator_end = 0x7F060245;
  public static final int vs_vote_right_indicator_start = 0x7F060246;
  public static final int vs_vote_right_result_text = 0x7F060247;
  /**
   * This field skips 0x248 and takes 0x249. From here to the end of the table the values rise by
   * one per line.
   */
  public static final int widget_vertical_date_text_color = 0x7F060249;
  public static final int xi_bg_base_color = 0x7F06024A;
  public static final int xi_book_default_color = 0x7F06024B;
  public static final int xi_button_bg_color = 0x7F06024C;
  public static final int xi_card_subtitle_color = 0x7F06024D;
  /**
   * The xi_primary_ suffixes follow string order as well. 10, 20 and 40 take 0x24E to 0x250, then
   * xi_primary_5_color takes 0x251, ahead of 60 at 0x252 and xi_primary_color at 0x253.
   */
  public static final int xi_primary_10_color = 0x7F06024E;
  public static final int xi_primary_20_color = 0x7F06024F;
  public static final int xi_primary_40_color = 0x7F060250;
  public static final int xi_primary_5_color = 0x7F060251;
  public static final int xi_primary_60_color = 0x7F060252;
  public static final int xi_primary_color = 0x7F060253;
  /**
   * This is the last and highest value; 0x7F060254 is 2131100244 in decimal. The table has 463
   * fields across a span of 597 possible values starting at 0x7F060000, so 134 numbers in that
   * span belong to no field. The field count cannot be read off the highest value.
   */
  public static final int xi_secondary_color = 0x7F060254;
}
