/*
 * Holds a fixed table of named int constants whose names read as colors, grouped by name prefix
 * and numbered upward mostly in ASCII order of the names. Nothing here computes or changes a
 * value, so other code can only read them. Each field is a static final int set from a literal, so
 * javac copies the number into every class that references it. A changed value therefore reaches
 * those callers only after they are recompiled too.
 */
package unnamed;

/**
 * Declared final and given only a private constructor, so the class can be neither subclassed nor
 * instantiated and serves purely as a namespace for the constants.
 */
public final class ColorIds3 {
   /**
    * This entry carries the lowest value in the table, 2131099648, and comes first because the
    * leading underscore (0x5F) sorts before every lowercase letter (0x61 and above) in ASCII
    * order.
    */
   public static final int _dialog_bg_Color = 2131099648;
   /**
    * The abc_ entries run one apart in name order, from 2131099649 here to 2131099673 at
    * abc_tint_switch_track, 25 names for 25 consecutive values.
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
    * Values are not consecutive across the whole table: the entry above is 2131099677 and this one
    * is 2131099679, and the next gap runs from 2131099682 to 2131099685. Never derive an id by
    * adding an offset to a neighbour's value; refer to each constant by name.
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
   public static final int c_feeds_channel_list_divider_color = 2131099693;
   public static final int c_feeds_channel_text_selected_color = 2131099694;
   public static final int c_feeds_default_gray50_color = 2131099695;
   public static final int calender_divider_color = 2131099696;
   public static final int calender_theme_color = 2131099697;
   public static final int carouse_indicator_text_color = 2131099702;
   public static final int color_dialog_highlight = 2131099711;
   public static final int common_bg_base_color = 2131099718;
   public static final int common_bg_hard_color = 2131099719;
   public static final int common_bg_light_color = 2131099720;
   public static final int common_black_10_color = 2131099721;
   public static final int common_black_20_color = 2131099722;
   public static final int common_black_30_color = 2131099723;
   public static final int common_black_40_color = 2131099724;
   public static final int common_black_50_color = 2131099725;
   /**
    * The 5 entry sits between 50 (2131099725) and 70 (2131099727), not before 10, because ordering
    * goes by characters. After "common_black_5", '0' (0x30) sorts before '_' (0x5F), so
    * "..._50_color" comes before "..._5_color".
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
   /**
    * This value breaks from name order. The neighbours are 2131099744 and 2131099746, but this
    * entry is 2131099753, which falls between gray25 (2131099752) and gray75 (2131099754). Numeric
    * order cannot be used to find or sort these names.
    */
   public static final int common_default_black_color = 2131099753;
   public static final int common_default_blue_color = 2131099746;
   public static final int common_default_deepgray_color = 2131099747;
   public static final int common_default_gold_color = 2131099748;
   public static final int common_default_gray03_color = 2131099749;
   public static final int common_default_gray10_color = 2131099750;
   public static final int common_default_gray15_color = 2131099751;
   public static final int common_default_gray25_color = 2131099752;
   /**
    * Like the black entry above, this value (2131099761) lies outside its alphabetical slot,
    * between orange (2131099760) and pink (2131099762).
    */
   public static final int common_default_gray50_color = 2131099761;
   public static final int common_default_gray75_color = 2131099754;
   public static final int common_default_gray90_color = 2131099755;
   public static final int common_default_gray_color = 2131099756;
   public static final int common_default_green_color = 2131099757;
   public static final int common_default_lightgold_color = 2131099758;
   public static final int common_default_lightred_color = 2131099759;
   public static final int common_default_orange_color = 2131099760;
   public static final int common_default_pink_color = 2131099762;
   public static final int common_default_purple_color = 2131099763;
   public static final int common_default_red_color = 2131099764;
   public static final int common_default_translate = 2131099765;
   public static final int common_default_translate_white = 2131099766;
   public static final int common_default_white50_color = 2131099767;
   public static final int common_default_white70_color = 2131099768;
   /**
    * The value 2131099776 sits between green2 (2131099775) and green3 (2131099777), well away from
    * the white50/white70 entries beside it in the source.
    */
   public static final int common_default_white_color = 2131099776;
   public static final int common_default_yellow_color = 2131099769;
   public static final int common_divider_color_white = 2131099770;
   /**
    * The value 2131099779 lies between img_default (2131099778) and level3 (2131099780), not next
    * to fg_hard (2131099771).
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
    * The level entries are not increasing with the level number: level1 through level5 hold
    * 2131099786, 2131099787, 2131099780, 2131099789 and 2131099781. A level number therefore
    * cannot be mapped to an id by arithmetic.
    */
   public static final int common_level1_color = 2131099786;
   public static final int common_level2_color = 2131099787;
   public static final int common_level3_color = 2131099780;
   public static final int common_level4_color = 2131099789;
   public static final int common_level5_color = 2131099781;
   public static final int common_line_hard_color = 2131099782;
   public static final int common_line_light_color = 2131099783;
   public static final int common_link_color = 2131099784;
   public static final int common_link_press_color = 2131099785;
   public static final int common_mask1_color = 2131099788;
   public static final int common_mask2_color = 2131099790;
   public static final int common_orange1_color = 2131099791;
   public static final int common_orange2_color = 2131099792;
   public static final int common_orange3_color = 2131099793;
   public static final int common_player_bg_color = 2131099794;
   public static final int common_popup_bg_color = 2131099795;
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
    * Same character ordering as common_black_5_color: this entry (2131099817) follows white_50
    * (2131099816) and precedes white_75 (2131099818).
    */
   public static final int common_white_5_color = 2131099817;
   public static final int common_white_75_color = 2131099818;
   public static final int common_white_color = 2131099819;
   public static final int common_yellow1_color = 2131099820;
   public static final int common_yellow2_color = 2131099821;
   public static final int common_yellow3_color = 2131099822;
   /**
    * constant_black2 gets the lower value, 2131099823, than constant_black_1 (2131099824) because
    * '2' (0x32) sorts before '_' (0x5F).
    */
   public static final int constant_black2 = 2131099823;
   public static final int constant_black_1 = 2131099824;
   public static final int constant_brand_primary = 2131099825;
   public static final int constant_brand_secondary = 2131099826;
   public static final int constant_brand_sub = 2131099827;
   public static final int constant_color_E6222222 = 2131099828;
   public static final int constant_gray20 = 2131099829;
   public static final int constant_gray30 = 2131099830;
   public static final int constant_gray50 = 2131099831;
   public static final int constant_gray75 = 2131099832;
   public static final int constant_white15 = 2131099833;
   public static final int constant_white60 = 2131099834;
   public static final int default_channel_background_color = 2131099853;
   public static final int default_refresh_toast_background_color = 2131099855;
   public static final int default_refresh_toast_text_color = 2131099856;
   public static final int dim_foreground_disabled_material_dark = 2131099900;
   public static final int dim_foreground_disabled_material_light = 2131099901;
   public static final int dim_foreground_material_dark = 2131099902;
   public static final int dim_foreground_material_light = 2131099903;
   public static final int error_color_material_dark = 2131099914;
   public static final int error_color_material_light = 2131099915;
   public static final int feed_card_background = 2131099916;
   public static final int feed_card_placeholder_color = 2131099917;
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
   public static final int highlighted_text_material_dark = 2131099934;
   public static final int highlighted_text_material_light = 2131099935;
   public static final int immersive_banner_gray_color = 2131099940;
   public static final int immersive_progress_bar_background_color = 2131099941;
   public static final int immersive_progress_bar_progress_color = 2131099942;
   public static final int immersive_summary_expand_bg_color = 2131099943;
   public static final int live_like_heart_red_color = 2131099955;
   public static final int material_blue_grey_800 = 2131099960;
   public static final int material_blue_grey_900 = 2131099961;
   public static final int material_blue_grey_950 = 2131099962;
   public static final int material_deep_teal_200 = 2131099964;
   public static final int material_deep_teal_500 = 2131099965;
   public static final int material_grey_100 = 2131099967;
   public static final int material_grey_300 = 2131099968;
   /**
    * grey_50 (2131099969) comes after grey_300 (2131099968) and before grey_600 (2131099970). The
    * names compare character by character, so "50" sorts between "300" and "600" rather than by
    * numeric size.
    */
   public static final int material_grey_50 = 2131099969;
   public static final int material_grey_600 = 2131099970;
   public static final int material_grey_800 = 2131099971;
   public static final int material_grey_850 = 2131099972;
   public static final int material_grey_900 = 2131099973;
   public static final int notification_action_color_filter = 2131100046;
   public static final int notification_icon_bg_color = 2131100047;
   public static final int notification_small_icon_color = 2131100049;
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
   public static final int text_black_333 = 2131100148;
   public static final int text_gray_bbb = 2131100149;
   public static final int theme_background_blue = 2131100150;
   public static final int theme_background_dark = 2131100151;
   /**
    * The bottom-tab entries come in triples per tab index: background, default text, then selected
    * text. The twelve values run consecutively from 2131100152 to 2131100163.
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
   public static final int tooltip_background_dark = 2131100191;
   public static final int tooltip_background_light = 2131100192;
   /**
    * Within each side, indicator_end takes the lower value (2131100226 on the left, 2131100229 on
    * the right) because "end" sorts before "start".
    */
   public static final int vs_vote_left_indicator_end = 2131100226;
   public static final int vs_vote_left_indicator_start = 2131100227;
   public static final int vs_vote_left_result_text = 2131100228;
   public static final int vs_vote_right_indicator_end = 2131100229;
   public static final int vs_vote_right_indicator_start = 2131100230;
   public static final int vs_vote_right_result_text = 2131100231;
   public static final int xi_bg_base_color = 2131100234;
   public static final int xi_book_default_color = 2131100235;
   public static final int xi_button_bg_color = 2131100236;
   public static final int xi_card_subtitle_color = 2131100237;
   public static final int xi_primary_10_color = 2131100238;
   public static final int xi_primary_20_color = 2131100239;
   public static final int xi_primary_40_color = 2131100240;
   /**
    * The 5 entry (2131100241) follows 40 (2131100240) for the same character-ordering reason as
    * common_black_5_color.
    */
   public static final int xi_primary_5_color = 2131100241;
   public static final int xi_primary_60_color = 2131100242;
   /**
    * The unnumbered entry, 2131100243, comes after every numbered xi_primary entry because the
    * digits (0x30 to 0x39) sort before 'c' (0x63).
    */
   public static final int xi_primary_color = 2131100243;
   public static final int xi_secondary_color = 2131100244;

   /**
    * Private and empty, so no instance can be created and the class holds nothing but the static
    * constants.
    */
   private ColorIds3() {
   }
}
