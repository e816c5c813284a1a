/*
 * Declares a fixed table of named int constants whose names read as colors, so other code can
 * write a name instead of a raw number. The class only holds values: it cannot be instantiated,
 * and every field is a public static final int. All but one field take their value from a constant
 * expression at the declaration, so the compiler copies those numbers into any class that uses
 * them. The exception, common_level1_color, is assigned in the static initializer near the end and
 * is read at run time. Values mostly rise in declaration order, with gaps and a few out-of-order
 * stretches noted below.
 */
package unnamed;

/**
 * Being final, with only a private constructor, the class can be neither subclassed nor created,
 * so its fields are reached through the class name alone, for example ColorResIds.colorAccent.
 */
public final class ColorResIds {
  /**
   * Because this constructor is private and empty, code outside the class cannot make an instance,
   * and nothing inside the class calls it.
   */
  private ColorResIds() {
  }

  /**
   * At 2131099648 this is the lowest value in the table, and the fields below count upward from
   * it, mostly by one per step. Since the initializer is a compile-time constant, a class compiled
   * against an old value here keeps that old number until it is itself recompiled, so changing a
   * value means rebuilding its users.
   */
  public static final int _dialog_bg_Color = 2131099648;
  /**
   * The dark and light variants of a name sit side by side with consecutive values, here
   * 2131099649 and 2131099650. Nothing in the class ties the two together, so code that needs the
   * other variant should name its field rather than add or subtract one.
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
  /**
   * The plain name and its three suffixed forms hold the unbroken run 2131099662 to 2131099665,
   * with the suffixed names following in string order after the plain one.
   */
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
   * The values jump here. androidx_core_secondary_text_default_material_light is 2131099677 and
   * this field is 2131099679, so no field in this class holds 2131099678. Adding one to a
   * neighbour's value therefore does not reliably give another field's value.
   */
  public static final int background_floating_material_dark = 2131099679;
  public static final int background_floating_material_light = 2131099680;
  public static final int background_material_dark = 2131099681;
  public static final int background_material_light = 2131099682;
  /**
   * Another jump: background_material_light above is 2131099682 and this field is 2131099685, so
   * 2131099683 and 2131099684 belong to no field here.
   */
  public static final int bright_foreground_disabled_material_dark = 2131099685;
  public static final int bright_foreground_disabled_material_light = 2131099686;
  public static final int bright_foreground_inverse_material_dark = 2131099687;
  public static final int bright_foreground_inverse_material_light = 2131099688;
  public static final int bright_foreground_material_dark = 2131099689;
  public static final int bright_foreground_material_light = 2131099690;
  public static final int button_material_dark = 2131099691;
  public static final int button_material_light = 2131099692;
  /**
   * The count keeps rising across a change of name prefix, from button_material_light at
   * 2131099692 to this field at 2131099693, so the numbers don't mark where one group of names
   * ends and the next begins.
   */
  public static final int c_feeds_channel_list_divider_color = 2131099693;
  public static final int c_feeds_channel_text_selected_color = 2131099694;
  public static final int c_feeds_default_gray50_color = 2131099695;
  public static final int calender_divider_color = 2131099696;
  public static final int calender_theme_color = 2131099697;
  public static final int cardview_dark_background = 2131099698;
  public static final int cardview_light_background = 2131099699;
  public static final int cardview_shadow_end_color = 2131099700;
  public static final int cardview_shadow_start_color = 2131099701;
  public static final int carouse_indicator_text_color = 2131099702;
  public static final int checkbox_themeable_attribute_color = 2131099703;
  /**
   * The camel-case names here and the underscore names color_primary and color_primary_dark below
   * are separate fields with different values. colorPrimary is 2131099706 while color_primary is
   * 2131099713, so the two spellings cannot stand in for each other.
   */
  public static final int colorAccent = 2131099705;
  public static final int colorPrimary = 2131099706;
  public static final int colorPrimaryDark = 2131099707;
  /**
   * color_dialog_highlight is 2131099711, after colorPrimaryDark at 2131099707, so 2131099708 to
   * 2131099710 belong to no field here.
   */
  public static final int color_dialog_highlight = 2131099711;
  public static final int color_primary = 2131099713;
  public static final int color_primary_dark = 2131099714;
  public static final int common_75_translate = 2131099716;
  public static final int common_75_translate_white = 2131099717;
  public static final int common_bg_base_color = 2131099718;
  public static final int common_bg_hard_color = 2131099719;
  public static final int common_bg_light_color = 2131099720;
  public static final int common_black_10_color = 2131099721;
  public static final int common_black_20_color = 2131099722;
  public static final int common_black_30_color = 2131099723;
  public static final int common_black_40_color = 2131099724;
  public static final int common_black_50_color = 2131099725;
  /**
   * Names are ordered as strings, not by the number inside them. common_black_5_color comes after
   * common_black_50_color and holds 2131099726, one more than the 50 variant's 2131099725, so a
   * larger suffix does not mean a larger value.
   */
  public static final int common_black_5_color = 2131099726;
  public static final int common_black_70_color = 2131099727;
  public static final int common_black_75_color = 2131099728;
  public static final int common_black_90_color = 2131099729;
  public static final int common_black_color = 2131099730;
  public static final int common_blue1_color = 2131099731;
  public static final int common_blue2_color = 2131099732;
  public static final int common_blue3_color = 2131099733;
  public static final int common_blue4_color = 2131099734;
  public static final int common_border_color = 2131099735;
  public static final int common_border_img_color = 2131099736;
  public static final int common_brand_color = 2131099737;
  public static final int common_brand_v1_color = 2131099738;
  public static final int common_bt_press_level1_color = 2131099739;
  public static final int common_bt_press_level2_color = 2131099740;
  public static final int common_bt_text75_color = 2131099741;
  public static final int common_bt_text_color = 2131099742;
  public static final int common_default_black50_color = 2131099743;
  public static final int common_default_black70_color = 2131099744;
  public static final int common_default_black75_color = 2131099745;
  public static final int common_default_blue_color = 2131099746;
  public static final int common_default_deepgray_color = 2131099747;
  public static final int common_default_gold_color = 2131099748;
  public static final int common_default_gray03_color = 2131099749;
  public static final int common_default_gray10_color = 2131099750;
  public static final int common_default_gray15_color = 2131099751;
  public static final int common_default_gray25_color = 2131099752;
  /**
   * common_default_black_color, at 2131099753, sits between the gray25 and gray75 entries rather
   * than beside common_default_black50_color at 2131099743. Declaration order here follows the
   * values, not the names.
   */
  public static final int common_default_black_color = 2131099753;
  public static final int common_default_gray75_color = 2131099754;
  public static final int common_default_gray90_color = 2131099755;
  public static final int common_default_gray_color = 2131099756;
  public static final int common_default_green_color = 2131099757;
  public static final int common_default_lightgold_color = 2131099758;
  public static final int common_default_lightred_color = 2131099759;
  public static final int common_default_orange_color = 2131099760;
  /**
   * common_default_gray50_color, at 2131099761, falls between the orange value 2131099760 and the
   * pink value 2131099762, apart from the other gray entries, again matching value order rather
   * than name order.
   */
  public static final int common_default_gray50_color = 2131099761;
  public static final int common_default_pink_color = 2131099762;
  public static final int common_default_purple_color = 2131099763;
  public static final int common_default_red_color = 2131099764;
  public static final int common_default_translate = 2131099765;
  public static final int common_default_translate_white = 2131099766;
  public static final int common_default_white50_color = 2131099767;
  public static final int common_default_white70_color = 2131099768;
  /**
   * Here the rising order breaks. common_default_white_color is 2131099776, while the next field
   * declared, common_default_yellow_color, is 2131099769. Code that assumes the declarations are
   * sorted by value would misplace entries in this stretch.
   */
  public static final int common_default_white_color = 2131099776;
  public static final int common_default_yellow_color = 2131099769;
  public static final int common_divider_color_white = 2131099770;
  /**
   * common_fg_dark_color is 2131099779, above the 2131099771 of common_fg_hard_color declared
   * right after it. The run from 2131099768 to 2131099791 is shuffled relative to the names, yet
   * within it every value from 2131099768 through 2131099791 belongs to exactly one field.
   */
  public static final int common_fg_dark_color = 2131099779;
  public static final int common_fg_hard_color = 2131099771;
  public static final int common_fg_light_color = 2131099772;
  public static final int common_fg_press_color = 2131099773;
  public static final int common_green1_color = 2131099774;
  public static final int common_green2_color = 2131099775;
  public static final int common_green3_color = 2131099777;
  public static final int common_img_default_color = 2131099778;
  /**
   * No initializer is given, so this is a blank final that the static block below must assign
   * exactly once; the compiler rejects the class if that assignment is removed or doubled. Unlike
   * its neighbours it is not a compile-time constant, so it cannot serve as a switch case label,
   * and callers read it at run time, which first initializes the class.
   */
  public static final int common_level1_color;
  /**
   * The level numbers don't rise with the values. Level 2 is 2131099787 while level 3 is
   * 2131099780 and level 5 is 2131099781, so a level cannot be derived from a value or the
   * reverse.
   */
  public static final int common_level2_color = 2131099787;
  public static final int common_level3_color = 2131099780;
  public static final int common_level4_color = 2131099789;
  public static final int common_level5_color = 2131099781;
  public static final int common_line_hard_color = 2131099782;
  public static final int common_line_light_color = 2131099783;
  public static final int common_link_color = 2131099784;
  public static final int common_link_press_color = 2131099785;
  /**
   * The mask fields slot between the level values. In value order the entries run 2131099786 for
   * level1, 2131099787 for level2, 2131099788 for mask1, 2131099789 for level4 and 2131099790 for
   * mask2.
   */
  public static final int common_mask1_color = 2131099788;
  public static final int common_mask2_color = 2131099790;
  public static final int common_orange1_color = 2131099791;
  public static final int common_orange2_color = 2131099792;
  public static final int common_orange3_color = 2131099793;
  public static final int common_player_bg_color = 2131099794;
  public static final int common_popup_bg_color = 2131099795;
  /**
   * common_popup_bg_color above is 2131099795 and this field is 2131099797, so no field here holds
   * 2131099796.
   */
  public static final int common_primary1_color = 2131099797;
  public static final int common_primary2_color = 2131099798;
  public static final int common_primary3_color = 2131099799;
  public static final int common_primary4_color = 2131099800;
  public static final int common_primary_bright1_color = 2131099801;
  public static final int common_primary_bright2_color = 2131099802;
  public static final int common_primary_bright3_color = 2131099803;
  public static final int common_primary_bright4_color = 2131099804;
  public static final int common_red1_color = 2131099805;
  public static final int common_red2_color = 2131099806;
  public static final int common_red3_color = 2131099807;
  public static final int common_secondary1_color = 2131099808;
  public static final int common_secondary2_color = 2131099809;
  public static final int common_secondary3_color = 2131099810;
  public static final int common_white_0_color = 2131099811;
  public static final int common_white_10_color = 2131099812;
  public static final int common_white_20_color = 2131099813;
  public static final int common_white_30_color = 2131099814;
  public static final int common_white_40_color = 2131099815;
  public static final int common_white_50_color = 2131099816;
  /**
   * As in the black series, the string order of names places common_white_5_color after
   * common_white_50_color. Its value, 2131099817, is one above the 50 variant's 2131099816.
   */
  public static final int common_white_5_color = 2131099817;
  public static final int common_white_75_color = 2131099818;
  public static final int common_white_color = 2131099819;
  public static final int common_yellow1_color = 2131099820;
  public static final int common_yellow2_color = 2131099821;
  public static final int common_yellow3_color = 2131099822;
  /**
   * The constant_ names take the unbroken run 2131099823 to 2131099834, directly after
   * common_yellow3_color at 2131099822.
   */
  public static final int constant_black2 = 2131099823;
  public static final int constant_black_1 = 2131099824;
  public static final int constant_brand_primary = 2131099825;
  public static final int constant_brand_secondary = 2131099826;
  public static final int constant_brand_sub = 2131099827;
  /**
   * The hex-like digits in this name play no part in its value, 2131099828. That value is simply
   * one above constant_brand_sub's 2131099827, so nothing in this field can be read as the number
   * spelled in its name.
   */
  public static final int constant_color_E6222222 = 2131099828;
  public static final int constant_gray20 = 2131099829;
  public static final int constant_gray30 = 2131099830;
  public static final int constant_gray50 = 2131099831;
  public static final int constant_gray75 = 2131099832;
  public static final int constant_white15 = 2131099833;
  public static final int constant_white60 = 2131099834;
  /**
   * This field is 2131099853, well above constant_white60's 2131099834. The one field in that
   * span, cyemotion_transparent at 2131099850, is declared at the very end of the class, so where
   * a field is declared tells nothing about its value.
   */
  public static final int default_channel_background_color = 2131099853;
  /**
   * The refresh toast fields start at 2131099855, so 2131099854 belongs to no field here, even
   * though the field above is 2131099853.
   */
  public static final int default_refresh_toast_background_color = 2131099855;
  public static final int default_refresh_toast_text_color = 2131099856;
  public static final int default_shadow_color = 2131099857;
  public static final int default_shadowback_color = 2131099858;
  /**
   * The design_ names hold forty unbroken values, 2131099860 through 2131099899, ending with
   * design_token_button_level2_txt.
   */
  public static final int design_bottom_navigation_shadow_color = 2131099860;
  public static final int design_box_stroke_color = 2131099861;
  /**
   * The dark set from 2131099862 to 2131099874 and the default set from 2131099875 to 2131099887
   * list the same thirteen suffixes in the same order, so each default field is its dark
   * counterpart plus 13. For example, 2131099862 for background becomes 2131099875. That offset
   * holds for these names only, and nothing in the class enforces it.
   */
  public static final int design_dark_default_color_background = 2131099862;
  public static final int design_dark_default_color_error = 2131099863;
  public static final int design_dark_default_color_on_background = 2131099864;
  public static final int design_dark_default_color_on_error = 2131099865;
  public static final int design_dark_default_color_on_primary = 2131099866;
  public static final int design_dark_default_color_on_secondary = 2131099867;
  public static final int design_dark_default_color_on_surface = 2131099868;
  public static final int design_dark_default_color_primary = 2131099869;
  public static final int design_dark_default_color_primary_dark = 2131099870;
  public static final int design_dark_default_color_primary_variant = 2131099871;
  public static final int design_dark_default_color_secondary = 2131099872;
  public static final int design_dark_default_color_secondary_variant = 2131099873;
  public static final int design_dark_default_color_surface = 2131099874;
  public static final int design_default_color_background = 2131099875;
  public static final int design_default_color_error = 2131099876;
  public static final int design_default_color_on_background = 2131099877;
  public static final int design_default_color_on_error = 2131099878;
  public static final int design_default_color_on_primary = 2131099879;
  public static final int design_default_color_on_secondary = 2131099880;
  public static final int design_default_color_on_surface = 2131099881;
  public static final int design_default_color_primary = 2131099882;
  public static final int design_default_color_primary_dark = 2131099883;
  public static final int design_default_color_primary_variant = 2131099884;
  public static final int design_default_color_secondary = 2131099885;
  public static final int design_default_color_secondary_variant = 2131099886;
  public static final int design_default_color_surface = 2131099887;
  public static final int design_error = 2131099888;
  public static final int design_fab_shadow_end_color = 2131099889;
  public static final int design_fab_shadow_mid_color = 2131099890;
  public static final int design_fab_shadow_start_color = 2131099891;
  public static final int design_fab_stroke_end_inner_color = 2131099892;
  public static final int design_fab_stroke_end_outer_color = 2131099893;
  public static final int design_fab_stroke_top_inner_color = 2131099894;
  public static final int design_fab_stroke_top_outer_color = 2131099895;
  public static final int design_icon_tint = 2131099896;
  public static final int design_snackbar_background_color = 2131099897;
  public static final int design_token_button_level1_txt = 2131099898;
  public static final int design_token_button_level2_txt = 2131099899;
  /**
   * After dim_foreground_material_light at 2131099903, the next field, error_color_material_dark,
   * is 2131099914, so 2131099904 through 2131099913 belong to no field here.
   */
  public static final int dim_foreground_disabled_material_dark = 2131099900;
  public static final int dim_foreground_disabled_material_light = 2131099901;
  public static final int dim_foreground_material_dark = 2131099902;
  public static final int dim_foreground_material_light = 2131099903;
  public static final int error_color_material_dark = 2131099914;
  public static final int error_color_material_light = 2131099915;
  public static final int feed_card_background = 2131099916;
  public static final int feed_card_placeholder_color = 2131099917;
  /**
   * The feeds_default_ names are separate fields from the similar common_default_ and
   * c_feeds_default_ ones. The three gray50 names hold 2131099921, 2131099761 and 2131099695, so
   * choosing among them by prefix matters.
   */
  public static final int feeds_default_gray03_color = 2131099919;
  public static final int feeds_default_gray10_color = 2131099920;
  public static final int feeds_default_gray50_color = 2131099921;
  public static final int feeds_default_gray75_color = 2131099922;
  public static final int feeds_default_gray_color = 2131099923;
  public static final int feeds_default_lightred_color = 2131099924;
  public static final int feeds_default_red_color = 2131099925;
  public static final int feeds_default_translate_white = 2131099926;
  public static final int feeds_default_white_color = 2131099927;
  public static final int foreground_material_dark = 2131099928;
  public static final int foreground_material_light = 2131099929;
  /**
   * highlighted_text_material_dark is 2131099934, after foreground_material_light at 2131099929,
   * leaving 2131099930 to 2131099933 without a field here.
   */
  public static final int highlighted_text_material_dark = 2131099934;
  public static final int highlighted_text_material_light = 2131099935;
  public static final int immersive_banner_gray_color = 2131099940;
  public static final int immersive_progress_bar_background_color = 2131099941;
  public static final int immersive_progress_bar_progress_color = 2131099942;
  public static final int immersive_summary_expand_bg_color = 2131099943;
  /**
   * live_like_heart_red_color stands alone at 2131099955, between
   * immersive_summary_expand_bg_color at 2131099943 and material_blue_grey_800 at 2131099960.
   */
  public static final int live_like_heart_red_color = 2131099955;
  public static final int material_blue_grey_800 = 2131099960;
  public static final int material_blue_grey_900 = 2131099961;
  public static final int material_blue_grey_950 = 2131099962;
  public static final int material_cursor_color = 2131099963;
  public static final int material_deep_teal_200 = 2131099964;
  public static final int material_deep_teal_500 = 2131099965;
  public static final int material_divider_color = 2131099966;
  public static final int material_grey_100 = 2131099967;
  public static final int material_grey_300 = 2131099968;
  /**
   * material_grey_50 follows material_grey_300 by string order and holds 2131099969, above
   * grey_300's 2131099968, so here too the number in a name does not order the values.
   */
  public static final int material_grey_50 = 2131099969;
  public static final int material_grey_600 = 2131099970;
  public static final int material_grey_800 = 2131099971;
  public static final int material_grey_850 = 2131099972;
  public static final int material_grey_900 = 2131099973;
  public static final int material_on_background_disabled = 2131099974;
  public static final int material_on_background_emphasis_high_type = 2131099975;
  public static final int material_on_background_emphasis_medium = 2131099976;
  public static final int material_on_primary_disabled = 2131099977;
  public static final int material_on_primary_emphasis_high_type = 2131099978;
  public static final int material_on_primary_emphasis_medium = 2131099979;
  public static final int material_on_surface_disabled = 2131099980;
  public static final int material_on_surface_emphasis_high_type = 2131099981;
  public static final int material_on_surface_emphasis_medium = 2131099982;
  public static final int material_on_surface_stroke = 2131099983;
  public static final int material_slider_active_tick_marks_color = 2131099984;
  public static final int material_slider_active_track_color = 2131099985;
  public static final int material_slider_halo_color = 2131099986;
  public static final int material_slider_inactive_tick_marks_color = 2131099987;
  public static final int material_slider_inactive_track_color = 2131099988;
  public static final int material_slider_thumb_color = 2131099989;
  public static final int material_timepicker_button_background = 2131099990;
  public static final int material_timepicker_button_stroke = 2131099991;
  public static final int material_timepicker_clock_text_color = 2131099992;
  public static final int material_timepicker_clockface = 2131099993;
  public static final int material_timepicker_modebutton_tint = 2131099994;
  /**
   * The mtrl_ names hold fifty-one unbroken values, 2131099995 through 2131100045, passing
   * 2131100000 at mtrl_btn_text_color_disabled.
   */
  public static final int mtrl_btn_bg_color_selector = 2131099995;
  public static final int mtrl_btn_ripple_color = 2131099996;
  public static final int mtrl_btn_stroke_color_selector = 2131099997;
  public static final int mtrl_btn_text_btn_bg_color_selector = 2131099998;
  public static final int mtrl_btn_text_btn_ripple_color = 2131099999;
  public static final int mtrl_btn_text_color_disabled = 2131100000;
  public static final int mtrl_btn_text_color_selector = 2131100001;
  public static final int mtrl_btn_transparent_bg_color = 2131100002;
  public static final int mtrl_calendar_item_stroke_color = 2131100003;
  public static final int mtrl_calendar_selected_range = 2131100004;
  public static final int mtrl_card_view_foreground = 2131100005;
  public static final int mtrl_card_view_ripple = 2131100006;
  public static final int mtrl_chip_background_color = 2131100007;
  public static final int mtrl_chip_close_icon_tint = 2131100008;
  public static final int mtrl_chip_surface_color = 2131100009;
  public static final int mtrl_chip_text_color = 2131100010;
  public static final int mtrl_choice_chip_background_color = 2131100011;
  public static final int mtrl_choice_chip_ripple_color = 2131100012;
  public static final int mtrl_choice_chip_text_color = 2131100013;
  public static final int mtrl_error = 2131100014;
  public static final int mtrl_fab_bg_color_selector = 2131100015;
  public static final int mtrl_fab_icon_text_color_selector = 2131100016;
  public static final int mtrl_fab_ripple_color = 2131100017;
  public static final int mtrl_filled_background_color = 2131100018;
  public static final int mtrl_filled_icon_tint = 2131100019;
  public static final int mtrl_filled_stroke_color = 2131100020;
  public static final int mtrl_indicator_text_color = 2131100021;
  public static final int mtrl_navigation_bar_colored_item_tint = 2131100022;
  public static final int mtrl_navigation_bar_colored_ripple_color = 2131100023;
  public static final int mtrl_navigation_bar_item_tint = 2131100024;
  public static final int mtrl_navigation_bar_ripple_color = 2131100025;
  public static final int mtrl_navigation_item_background_color = 2131100026;
  public static final int mtrl_navigation_item_icon_tint = 2131100027;
  public static final int mtrl_navigation_item_text_color = 2131100028;
  public static final int mtrl_on_primary_text_btn_text_color_selector = 2131100029;
  public static final int mtrl_on_surface_ripple_color = 2131100030;
  public static final int mtrl_outlined_icon_tint = 2131100031;
  public static final int mtrl_outlined_stroke_color = 2131100032;
  public static final int mtrl_popupmenu_overlay_color = 2131100033;
  public static final int mtrl_scrim_color = 2131100034;
  public static final int mtrl_tabs_colored_ripple_color = 2131100035;
  public static final int mtrl_tabs_icon_color_selector = 2131100036;
  public static final int mtrl_tabs_icon_color_selector_colored = 2131100037;
  public static final int mtrl_tabs_legacy_text_color_selector = 2131100038;
  public static final int mtrl_tabs_ripple_color = 2131100039;
  public static final int mtrl_text_btn_text_color_selector = 2131100040;
  public static final int mtrl_textinput_default_box_stroke_color = 2131100041;
  public static final int mtrl_textinput_disabled_color = 2131100042;
  public static final int mtrl_textinput_filled_box_default_background_color = 2131100043;
  public static final int mtrl_textinput_focused_box_stroke_color = 2131100044;
  public static final int mtrl_textinput_hovered_box_stroke_color = 2131100045;
  /**
   * The notification_ and pickerview_ fields continue that count without a break, from 2131100046
   * to 2131100059.
   */
  public static final int notification_action_color_filter = 2131100046;
  public static final int notification_icon_bg_color = 2131100047;
  public static final int notification_material_background_media_default_color = 2131100048;
  public static final int notification_small_icon_color = 2131100049;
  public static final int pickerview_bgColor_default = 2131100050;
  public static final int pickerview_bgColor_overlay = 2131100051;
  public static final int pickerview_bg_topbar = 2131100052;
  public static final int pickerview_timebtn_nor = 2131100053;
  public static final int pickerview_timebtn_pre = 2131100054;
  public static final int pickerview_topbar_line_color = 2131100055;
  public static final int pickerview_topbar_title = 2131100056;
  public static final int pickerview_wheelview_textcolor_center = 2131100057;
  public static final int pickerview_wheelview_textcolor_divider = 2131100058;
  public static final int pickerview_wheelview_textcolor_out = 2131100059;
  /**
   * poster_whole_bg is 2131100062, and the next field is 2131100077, so 2131100063 through
   * 2131100076 belong to no field here.
   */
  public static final int poster_whole_bg = 2131100062;
  public static final int primary_dark_material_dark = 2131100077;
  public static final int primary_dark_material_light = 2131100078;
  public static final int primary_material_dark = 2131100079;
  public static final int primary_material_light = 2131100080;
  public static final int primary_text_default_material_dark = 2131100081;
  public static final int primary_text_default_material_light = 2131100082;
  public static final int primary_text_disabled_material_dark = 2131100083;
  public static final int primary_text_disabled_material_light = 2131100084;
  /**
   * radiobutton_themeable_attribute_color is 2131100090, after
   * primary_text_disabled_material_light at 2131100084.
   */
  public static final int radiobutton_themeable_attribute_color = 2131100090;
  public static final int ripple_material_dark = 2131100091;
  public static final int ripple_material_light = 2131100092;
  /**
   * The largest jump in the table: ripple_material_light is 2131100092 and this field is
   * 2131100123, so the thirty values between them belong to no field here.
   */
  public static final int secondary_text_default_material_dark = 2131100123;
  public static final int secondary_text_default_material_light = 2131100124;
  public static final int secondary_text_disabled_material_dark = 2131100125;
  public static final int secondary_text_disabled_material_light = 2131100126;
  /**
   * The three shadow sizes hold 2131100127 to 2131100129 in name order, so shadow_zero, though
   * named for the least, has the highest of the three values.
   */
  public static final int shadow_lg = 2131100127;
  public static final int shadow_md = 2131100128;
  public static final int shadow_zero = 2131100129;
  public static final int splash_screen_logo_background_color = 2131100134;
  public static final int st_feeds_audio_player_window_background_color = 2131100135;
  public static final int st_feeds_videoplayer_progress_background_color = 2131100136;
  public static final int switch_thumb_disabled_material_dark = 2131100137;
  public static final int switch_thumb_disabled_material_light = 2131100138;
  public static final int switch_thumb_material_dark = 2131100139;
  public static final int switch_thumb_material_light = 2131100140;
  public static final int switch_thumb_normal_material_dark = 2131100141;
  public static final int switch_thumb_normal_material_light = 2131100142;
  public static final int test_color = 2131100145;
  public static final int test_mtrl_calendar_day = 2131100146;
  public static final int test_mtrl_calendar_day_selected = 2131100147;
  public static final int text_black_333 = 2131100148;
  public static final int text_gray_bbb = 2131100149;
  public static final int theme_background_blue = 2131100150;
  public static final int theme_background_dark = 2131100151;
  /**
   * Tab names skip 2, with 0, 1, 3 and 4 only, yet the twelve values run unbroken from 2131100152
   * to 2131100163. So the tab number cannot be turned into an offset: tab_3 background is tab_0
   * background plus 6, not plus 9.
   */
  public static final int theme_bottom_tab_0_background_color = 2131100152;
  public static final int theme_bottom_tab_0_text_default_color = 2131100153;
  public static final int theme_bottom_tab_0_text_selected_color = 2131100154;
  public static final int theme_bottom_tab_1_background_color = 2131100155;
  public static final int theme_bottom_tab_1_text_default_color = 2131100156;
  public static final int theme_bottom_tab_1_text_selected_color = 2131100157;
  public static final int theme_bottom_tab_3_background_color = 2131100158;
  public static final int theme_bottom_tab_3_text_default_color = 2131100159;
  public static final int theme_bottom_tab_3_text_selected_color = 2131100160;
  public static final int theme_bottom_tab_4_background_color = 2131100161;
  public static final int theme_bottom_tab_4_text_default_color = 2131100162;
  public static final int theme_bottom_tab_4_text_selected_color = 2131100163;
  public static final int theme_brand_secondary20 = 2131100164;
  public static final int theme_brand_secondary30 = 2131100165;
  public static final int theme_channel_background_color = 2131100166;
  public static final int theme_channel_more_tintcolor = 2131100167;
  public static final int theme_channel_name_focus_color = 2131100168;
  public static final int theme_channel_name_unfocus_color = 2131100169;
  public static final int theme_header_background_color = 2131100170;
  public static final int theme_header_bottom_line_color = 2131100171;
  public static final int theme_header_statusbar_color = 2131100172;
  public static final int theme_personal_center_more_icon_color = 2131100173;
  public static final int theme_personal_center_text_color = 2131100174;
  /**
   * theme_personal_center_text_color above is 2131100174 and this field is 2131100176, so no field
   * here holds 2131100175.
   */
  public static final int theme_refresh_background_color = 2131100176;
  public static final int theme_refresh_loading_tintcolor = 2131100177;
  public static final int theme_refresh_toast_background_color = 2131100178;
  public static final int theme_refresh_toast_text_color = 2131100179;
  public static final int theme_search_icon_end_tintcolor = 2131100180;
  public static final int theme_search_icon_start_tintcolor = 2131100181;
  public static final int theme_search_icon_tintcolor = 2131100182;
  public static final int theme_search_text_color = 2131100183;
  public static final int theme_window_background_trans = 2131100184;
  public static final int timeline_item_bg_color = 2131100185;
  public static final int timeline_line_color = 2131100186;
  public static final int tiny_video_tag_gradient_end_color = 2131100187;
  public static final int tiny_video_tag_gradient_start_color = 2131100188;
  public static final int tiny_video_tag_light_color = 2131100189;
  /**
   * The tooltip pair holds 2131100191 and 2131100192, after tiny_video_tag_light_color at
   * 2131100189, so 2131100190 belongs to no field here.
   */
  public static final int tooltip_background_dark = 2131100191;
  public static final int tooltip_background_light = 2131100192;
  /**
   * The left and right vote fields list the same three suffixes in the same order, 2131100226 to
   * 2131100228 for left and 2131100229 to 2131100231 for right, so each right field equals its
   * left counterpart plus three.
   */
  public static final int vs_vote_left_indicator_end = 2131100226;
  public static final int vs_vote_left_indicator_start = 2131100227;
  public static final int vs_vote_left_result_text = 2131100228;
  public static final int vs_vote_right_indicator_end = 2131100229;
  public static final int vs_vote_right_indicator_start = 2131100230;
  public static final int vs_vote_right_result_text = 2131100231;
  /**
   * The xi_ names hold the top of the table, 2131100234 to 2131100244, and xi_secondary_color has
   * the largest value shown. As with the other number-suffixed series, xi_primary_5_color at
   * 2131100241 comes after the 40 variant by string order.
   */
  public static final int xi_bg_base_color = 2131100234;
  public static final int xi_book_default_color = 2131100235;
  public static final int xi_button_bg_color = 2131100236;
  public static final int xi_card_subtitle_color = 2131100237;
  public static final int xi_primary_10_color = 2131100238;
  public static final int xi_primary_20_color = 2131100239;
  public static final int xi_primary_40_color = 2131100240;
  public static final int xi_primary_5_color = 2131100241;
  public static final int xi_primary_60_color = 2131100242;
  public static final int xi_primary_color = 2131100243;
  public static final int xi_secondary_color = 2131100244;

  static {
    // This is the only assignment of common_level1_color. It runs once, when the class is
    // initialized on first use, so readers see 2131099786, one below common_level2_color's
    // 2131099787.
    common_level1_color = 2131099786;
  }

  /**
   * Though declared after the static block, this field has a constant initializer, so it remains a
   * compile-time constant like the others. Its value, 2131099850, fits numerically between
   * constant_white60 at 2131099834 and default_channel_background_color at 2131099853.
   */
  public static final int cyemotion_transparent = 2131099850;
}
