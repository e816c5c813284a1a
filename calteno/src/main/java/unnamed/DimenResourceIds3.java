/*
 * Maps a fixed set of names to int values, one public static final field per name, with no methods
 * and no mutable state, so reading a field is the whole interaction with the class. The fields are
 * ordered by name in character-code order, uppercase before lowercase, and their values mostly
 * rise with that order in runs of consecutive integers separated by gaps. Because every
 * initializer is a literal, the Java compiler treats each field as a constant expression and
 * copies its value into every class that reads it, so a changed value reaches only callers that
 * are recompiled.
 */
package unnamed;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated, so every field is reached statically as DimenResourceIds3 followed by the field
 * name; as compile-time constants the fields may also serve as switch case labels and annotation
 * element values.
 */
public final class DimenResourceIds3 {
  /**
   * The four Wheel entries take 2131165184 through 2131165187 with no gap, and they sort ahead of
   * every lowercase name because uppercase letters have lower character codes; the next value,
   * opening the abc_ run below, is 2131165191, so 2131165188 to 2131165190 are not assigned to any
   * field here.
   */
  public static final int WheelIndicatorSize = 2131165184;
  public static final int WheelItemSpace = 2131165185;
  public static final int WheelItemTextSize = 2131165186;
  public static final int WheelMargins = 2131165187;
  /**
   * The abc_ run from here through abc_text_size_title_material_toolbar holds 81 fields and takes
   * every integer from 2131165191 to 2131165271: 2131165271 minus 2131165191 is 80, plus one for
   * the first gives 81, so no value inside the run is skipped or repeated.
   */
  public static final int abc_action_bar_content_inset_material = 2131165191;
  public static final int abc_action_bar_content_inset_with_nav = 2131165192;
  public static final int abc_action_bar_default_height_material = 2131165193;
  public static final int abc_action_bar_default_padding_end_material = 2131165194;
  public static final int abc_action_bar_default_padding_start_material = 2131165195;
  public static final int abc_action_bar_elevation_material = 2131165196;
  public static final int abc_action_bar_icon_vertical_padding_material = 2131165197;
  public static final int abc_action_bar_overflow_padding_end_material = 2131165198;
  public static final int abc_action_bar_overflow_padding_start_material = 2131165199;
  public static final int abc_action_bar_stacked_max_height = 2131165200;
  public static final int abc_action_bar_stacked_tab_max_width = 2131165201;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165202;
  public static final int abc_action_bar_subtitle_top_margin_material = 2131165203;
  public static final int abc_action_button_min_height_material = 2131165204;
  public static final int abc_action_button_min_width_material = 2131165205;
  public static final int abc_action_button_min_width_overflow_material = 2131165206;
  public static final int abc_alert_dialog_button_bar_height = 2131165207;
  public static final int abc_alert_dialog_button_dimen = 2131165208;
  public static final int abc_button_inset_horizontal_material = 2131165209;
  public static final int abc_button_inset_vertical_material = 2131165210;
  public static final int abc_button_padding_horizontal_material = 2131165211;
  public static final int abc_button_padding_vertical_material = 2131165212;
  public static final int abc_cascading_menus_min_smallest_width = 2131165213;
  public static final int abc_config_prefDialogWidth = 2131165214;
  public static final int abc_control_corner_material = 2131165215;
  public static final int abc_control_inset_material = 2131165216;
  public static final int abc_control_padding_material = 2131165217;
  public static final int abc_dialog_corner_radius_material = 2131165218;
  public static final int abc_dialog_fixed_height_major = 2131165219;
  public static final int abc_dialog_fixed_height_minor = 2131165220;
  public static final int abc_dialog_fixed_width_major = 2131165221;
  public static final int abc_dialog_fixed_width_minor = 2131165222;
  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165223;
  public static final int abc_dialog_list_padding_top_no_title = 2131165224;
  public static final int abc_dialog_min_width_major = 2131165225;
  public static final int abc_dialog_min_width_minor = 2131165226;
  public static final int abc_dialog_padding_material = 2131165227;
  public static final int abc_dialog_padding_top_material = 2131165228;
  public static final int abc_dialog_title_divider_material = 2131165229;
  /**
   * The dark and light variants sit side by side at 2131165230 and 2131165231 because their names
   * differ only in the last word and "dark" sorts before "light"; the same pattern recurs for the
   * unprefixed disabled, highlight and hint entries further down.
   */
  public static final int abc_disabled_alpha_material_dark = 2131165230;
  public static final int abc_disabled_alpha_material_light = 2131165231;
  public static final int abc_dropdownitem_icon_width = 2131165232;
  public static final int abc_dropdownitem_text_padding_left = 2131165233;
  public static final int abc_dropdownitem_text_padding_right = 2131165234;
  public static final int abc_edit_text_inset_bottom_material = 2131165235;
  public static final int abc_edit_text_inset_horizontal_material = 2131165236;
  public static final int abc_edit_text_inset_top_material = 2131165237;
  public static final int abc_floating_window_z = 2131165238;
  public static final int abc_list_item_height_large_material = 2131165239;
  public static final int abc_list_item_height_material = 2131165240;
  public static final int abc_list_item_height_small_material = 2131165241;
  public static final int abc_list_item_padding_horizontal_material = 2131165242;
  public static final int abc_panel_menu_list_width = 2131165243;
  public static final int abc_progress_bar_height_material = 2131165244;
  public static final int abc_search_view_preferred_height = 2131165245;
  public static final int abc_search_view_preferred_width = 2131165246;
  public static final int abc_seekbar_track_background_height_material = 2131165247;
  public static final int abc_seekbar_track_progress_height_material = 2131165248;
  public static final int abc_select_dialog_padding_start_material = 2131165249;
  /**
   * The three star sizes follow alphabetical order, big, medium, small, giving 2131165250,
   * 2131165251 and 2131165252, so the value order reflects the spelling of the suffix and not any
   * size ranking.
   */
  public static final int abc_star_big = 2131165250;
  public static final int abc_star_medium = 2131165251;
  public static final int abc_star_small = 2131165252;
  public static final int abc_switch_padding = 2131165253;
  public static final int abc_text_size_body_1_material = 2131165254;
  public static final int abc_text_size_body_2_material = 2131165255;
  public static final int abc_text_size_button_material = 2131165256;
  public static final int abc_text_size_caption_material = 2131165257;
  /**
   * The four display entries run 2131165258 to 2131165261 with the digit in the name rising
   * together with the value, which holds here only because every suffix is a single digit and so
   * sorts the same as text and as a number.
   */
  public static final int abc_text_size_display_1_material = 2131165258;
  public static final int abc_text_size_display_2_material = 2131165259;
  public static final int abc_text_size_display_3_material = 2131165260;
  public static final int abc_text_size_display_4_material = 2131165261;
  public static final int abc_text_size_headline_material = 2131165262;
  public static final int abc_text_size_large_material = 2131165263;
  public static final int abc_text_size_medium_material = 2131165264;
  public static final int abc_text_size_menu_header_material = 2131165265;
  public static final int abc_text_size_menu_material = 2131165266;
  public static final int abc_text_size_small_material = 2131165267;
  public static final int abc_text_size_subhead_material = 2131165268;
  public static final int abc_text_size_subtitle_material_toolbar = 2131165269;
  public static final int abc_text_size_title_material = 2131165270;
  public static final int abc_text_size_title_material_toolbar = 2131165271;
  /**
   * action_bar_size takes 2131165272, one past the end of the abc_ run, while
   * appcompat_dialog_background_inset below jumps to 2131165276, leaving the three integers
   * 2131165273 to 2131165275 unused between them.
   */
  public static final int action_bar_size = 2131165272;
  public static final int appcompat_dialog_background_inset = 2131165276;
  /**
   * The 19 audio_ fields from here through audio_playlist_item_corner hold the consecutive values
   * 2131165339 to 2131165357; between them and the appcompat entry above, the 62 integers
   * 2131165277 to 2131165338 belong to no field in this class.
   */
  public static final int audio_floating_collapse_width = 2131165339;
  public static final int audio_floating_cover_corner = 2131165340;
  public static final int audio_floating_with = 2131165341;
  public static final int audio_list_item_cover_wh = 2131165342;
  public static final int audio_list_item_spacing_end = 2131165343;
  public static final int audio_list_item_spacing_start = 2131165344;
  public static final int audio_list_item_subtitle_margin_top = 2131165345;
  public static final int audio_list_item_title_margin_start = 2131165346;
  public static final int audio_list_page_height = 2131165347;
  public static final int audio_list_page_margin_bottom = 2131165348;
  public static final int audio_list_red_line_height = 2131165349;
  public static final int audio_list_red_line_width = 2131165350;
  public static final int audio_list_ruler_margin_start = 2131165351;
  public static final int audio_list_ruler_margin_top_bottom = 2131165352;
  public static final int audio_list_ruler_width = 2131165353;
  public static final int audio_notification_icon_size = 2131165354;
  public static final int audio_player_cover_corner = 2131165355;
  public static final int audio_player_cover_size = 2131165356;
  public static final int audio_playlist_item_corner = 2131165357;
  /**
   * The five bt_ entries hold 2131165407 to 2131165411, and the numbers embedded in their names,
   * 24, 28, 32, 36 and 44, happen to ascend with the values because all of them have two digits
   * and so compare the same as text and as numbers.
   */
  public static final int bt_24_radius = 2131165407;
  public static final int bt_28_radius = 2131165408;
  public static final int bt_32_radius = 2131165409;
  public static final int bt_36_radius = 2131165410;
  public static final int bt_44_radius = 2131165411;
  /**
   * The three cardview entries take 2131165413 to 2131165415, one past a skipped 2131165412, and
   * clock_face_margin_start below stands alone at 2131165443 after a longer gap.
   */
  public static final int cardview_compat_inset_shadow = 2131165413;
  public static final int cardview_default_elevation = 2131165414;
  public static final int cardview_default_radius = 2131165415;
  public static final int clock_face_margin_start = 2131165443;
  /**
   * The 22 common_dimen entries take 2131165490 to 2131165511 consecutively, but their suffixes
   * sort as text, not as numbers: _05, _1, _10, _12 and so on come before _2. So common_dimen_10
   * holds 2131165492 while common_dimen_2 holds the larger 2131165497, and a larger suffix never
   * implies a larger value in this run.
   */
  public static final int common_dimen_05 = 2131165490;
  public static final int common_dimen_1 = 2131165491;
  public static final int common_dimen_10 = 2131165492;
  public static final int common_dimen_12 = 2131165493;
  public static final int common_dimen_13 = 2131165494;
  public static final int common_dimen_14 = 2131165495;
  public static final int common_dimen_16 = 2131165496;
  /**
   * common_dimen_2 follows common_dimen_16 (2131165496) because the character 2 compares greater
   * than the character 1, and it precedes common_dimen_20 (2131165498) because the shorter name is
   * a prefix of the longer one.
   */
  public static final int common_dimen_2 = 2131165497;
  public static final int common_dimen_20 = 2131165498;
  public static final int common_dimen_22 = 2131165499;
  public static final int common_dimen_3 = 2131165500;
  public static final int common_dimen_32 = 2131165501;
  public static final int common_dimen_36 = 2131165502;
  public static final int common_dimen_4 = 2131165503;
  public static final int common_dimen_40 = 2131165504;
  public static final int common_dimen_42 = 2131165505;
  public static final int common_dimen_5 = 2131165506;
  public static final int common_dimen_58 = 2131165507;
  public static final int common_dimen_6 = 2131165508;
  public static final int common_dimen_7 = 2131165509;
  public static final int common_dimen_8 = 2131165510;
  public static final int common_dimen_92 = 2131165511;
  /**
   * The seven compat_ entries hold 2131165515 to 2131165521, and default_dimension at 2131165522
   * continues the same count without a break straight into the design_ run that follows.
   */
  public static final int compat_button_inset_horizontal_material = 2131165515;
  public static final int compat_button_inset_vertical_material = 2131165516;
  public static final int compat_button_padding_horizontal_material = 2131165517;
  public static final int compat_button_padding_vertical_material = 2131165518;
  public static final int compat_control_corner_material = 2131165519;
  public static final int compat_notification_large_icon_max_height = 2131165520;
  public static final int compat_notification_large_icon_max_width = 2131165521;
  public static final int default_dimension = 2131165522;
  /**
   * The design_ run from here through design_token_label_text_size has 50 fields on 2131165523 to
   * 2131165572, since 2131165572 minus 2131165523 is 49, plus one; dialog_radius then takes
   * 2131165573 immediately after it.
   */
  public static final int design_appbar_elevation = 2131165523;
  public static final int design_bottom_navigation_active_item_max_width = 2131165524;
  public static final int design_bottom_navigation_active_item_min_width = 2131165525;
  public static final int design_bottom_navigation_active_text_size = 2131165526;
  public static final int design_bottom_navigation_elevation = 2131165527;
  public static final int design_bottom_navigation_height = 2131165528;
  public static final int design_bottom_navigation_icon_size = 2131165529;
  public static final int design_bottom_navigation_item_max_width = 2131165530;
  public static final int design_bottom_navigation_item_min_width = 2131165531;
  public static final int design_bottom_navigation_label_padding = 2131165532;
  public static final int design_bottom_navigation_margin = 2131165533;
  public static final int design_bottom_navigation_shadow_height = 2131165534;
  public static final int design_bottom_navigation_text_size = 2131165535;
  public static final int design_bottom_sheet_elevation = 2131165536;
  public static final int design_bottom_sheet_modal_elevation = 2131165537;
  public static final int design_bottom_sheet_peek_height_min = 2131165538;
  public static final int design_fab_border_width = 2131165539;
  public static final int design_fab_elevation = 2131165540;
  public static final int design_fab_image_size = 2131165541;
  public static final int design_fab_size_mini = 2131165542;
  public static final int design_fab_size_normal = 2131165543;
  public static final int design_fab_translation_z_hovered_focused = 2131165544;
  public static final int design_fab_translation_z_pressed = 2131165545;
  public static final int design_navigation_elevation = 2131165546;
  public static final int design_navigation_icon_padding = 2131165547;
  public static final int design_navigation_icon_size = 2131165548;
  public static final int design_navigation_item_horizontal_padding = 2131165549;
  public static final int design_navigation_item_icon_padding = 2131165550;
  public static final int design_navigation_max_width = 2131165551;
  public static final int design_navigation_padding_bottom = 2131165552;
  public static final int design_navigation_separator_vertical_padding = 2131165553;
  public static final int design_snackbar_action_inline_max_width = 2131165554;
  public static final int design_snackbar_action_text_color_alpha = 2131165555;
  public static final int design_snackbar_background_corner_radius = 2131165556;
  public static final int design_snackbar_elevation = 2131165557;
  public static final int design_snackbar_extra_spacing_horizontal = 2131165558;
  public static final int design_snackbar_max_width = 2131165559;
  public static final int design_snackbar_min_width = 2131165560;
  public static final int design_snackbar_padding_horizontal = 2131165561;
  public static final int design_snackbar_padding_vertical = 2131165562;
  public static final int design_snackbar_padding_vertical_2lines = 2131165563;
  public static final int design_snackbar_text_size = 2131165564;
  public static final int design_tab_max_width = 2131165565;
  public static final int design_tab_scrollable_min_width = 2131165566;
  public static final int design_tab_text_size = 2131165567;
  public static final int design_tab_text_size_2line = 2131165568;
  public static final int design_textinput_caption_translate_y = 2131165569;
  public static final int design_token_label_height = 2131165570;
  public static final int design_token_label_padding_h = 2131165571;
  public static final int design_token_label_text_size = 2131165572;
  public static final int dialog_radius = 2131165573;
  /**
   * These two names also exist with the abc_ prefix at 2131165230 and 2131165231; the pairs are
   * separate fields with different values, 2131165576 and 2131165577 here, so replacing one name
   * with the other changes the int a caller receives.
   */
  public static final int disabled_alpha_material_dark = 2131165576;
  public static final int disabled_alpha_material_light = 2131165577;
  /**
   * dp14 stands alone at 2131165590, distinct from permission_dp14 further down at 2131166305, so
   * the shared digits in the two names do not make their values related.
   */
  public static final int dp14 = 2131165590;
  /**
   * The three fastscroll entries and the seven feed_ entries after them form one unbroken stretch
   * of ten values, 2131165624 to 2131165633, because no name sorts between the two groups.
   */
  public static final int fastscroll_default_thickness = 2131165624;
  public static final int fastscroll_margin = 2131165625;
  public static final int fastscroll_minimum_range = 2131165626;
  public static final int feed_brief_introduction = 2131165627;
  public static final int feed_normal_title = 2131165628;
  public static final int feed_normal_title_bold = 2131165629;
  public static final int feed_normal_title_white_bold = 2131165630;
  public static final int feed_small_title = 2131165631;
  public static final int feed_small_title_white = 2131165632;
  public static final int feed_summary = 2131165633;
  /**
   * The 11 h_ entries take 2131165689 to 2131165699; the v_ fields at the end repeat the same
   * eleven suffixes in the same order at 2131167138 to 2131167148, so each v_ value equals the h_
   * value with the same suffix plus 1449, since 2131167138 minus 2131165689 is 1449.
   */
  public static final int h_feed_margin1 = 2131165689;
  public static final int h_feed_margin2 = 2131165690;
  public static final int h_feed_padding1 = 2131165691;
  public static final int h_feed_padding2 = 2131165692;
  /**
   * The spacing suffixes sort alphabetically, lg, md, sm, xl, xs, xxl, xxs, so their values
   * 2131165693 to 2131165699 follow the spelling of the suffix and not any ordering the suffixes
   * might suggest.
   */
  public static final int h_spacing_lg = 2131165693;
  public static final int h_spacing_md = 2131165694;
  public static final int h_spacing_sm = 2131165695;
  public static final int h_spacing_xl = 2131165696;
  public static final int h_spacing_xs = 2131165697;
  public static final int h_spacing_xxl = 2131165698;
  public static final int h_spacing_xxs = 2131165699;
  /**
   * half_screen_dialog_radius takes 2131165701, skipping 2131165700, and the highlight and hint
   * entries below continue without a gap through 2131165708.
   */
  public static final int half_screen_dialog_radius = 2131165701;
  /**
   * The highlight set holds three variants, colored, dark and light, and the two hint sets hold
   * two each, so the seven fields from here through hint_pressed_alpha_material_light span
   * 2131165702 to 2131165708.
   */
  public static final int highlight_alpha_material_colored = 2131165702;
  public static final int highlight_alpha_material_dark = 2131165703;
  public static final int highlight_alpha_material_light = 2131165704;
  public static final int hint_alpha_material_dark = 2131165705;
  public static final int hint_alpha_material_light = 2131165706;
  public static final int hint_pressed_alpha_material_dark = 2131165707;
  public static final int hint_pressed_alpha_material_light = 2131165708;
  /**
   * The two img entries hold 2131165741 and 2131165742, well apart from both the hint run above
   * and the input run below.
   */
  public static final int img_radius = 2131165741;
  public static final int img_stroke_width = 2131165742;
  /**
   * The five input_comment_dialog entries and inputbox_raduis below form one stretch of six
   * values, 2131165911 to 2131165916, with the name used exactly as it is spelled.
   */
  public static final int input_comment_dialog_mini_height = 2131165911;
  public static final int input_comment_dialog_recycler_height = 2131165912;
  public static final int input_comment_dialog_send_button_arrow_height = 2131165913;
  public static final int input_comment_dialog_send_button_arrow_width = 2131165914;
  public static final int input_comment_dialog_send_button_size = 2131165915;
  public static final int inputbox_raduis = 2131165916;
  /**
   * The three item_touch_helper entries hold 2131165941 to 2131165943; the eight
   * layout_default_state entries then take 2131165953 to 2131165960.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165941;
  public static final int item_touch_helper_swipe_escape_max_velocity = 2131165942;
  public static final int item_touch_helper_swipe_escape_velocity = 2131165943;
  public static final int layout_default_state_btn_margin_top = 2131165953;
  public static final int layout_default_state_btn_width = 2131165954;
  public static final int layout_default_state_half_screen_margin_vertical = 2131165955;
  public static final int layout_default_state_image_height = 2131165956;
  public static final int layout_default_state_image_width = 2131165957;
  public static final int layout_default_state_text_margin_top = 2131165958;
  public static final int layout_default_state_text_size_subtitle = 2131165959;
  public static final int layout_default_state_text_size_title = 2131165960;
  /**
   * The two list_card entries take 2131165962 and 2131165963, leaving 2131165961 unused after the
   * last layout_default_state value.
   */
  public static final int list_card_item_text_size_12 = 2131165962;
  public static final int list_card_item_text_size_13 = 2131165963;
  /**
   * The material_ run from here through material_timepicker_dialog_buttons_margin_top has 37
   * fields on 2131166027 to 2131166063, since the difference is 36, plus one; the mtrl_ run then
   * starts at 2131166067, leaving 2131166064 to 2131166066 unused.
   */
  public static final int material_bottom_sheet_max_width = 2131166027;
  public static final int material_clock_display_padding = 2131166028;
  public static final int material_clock_face_margin_top = 2131166029;
  public static final int material_clock_hand_center_dot_radius = 2131166030;
  public static final int material_clock_hand_padding = 2131166031;
  public static final int material_clock_hand_stroke_width = 2131166032;
  public static final int material_clock_number_text_size = 2131166033;
  public static final int material_clock_period_toggle_height = 2131166034;
  public static final int material_clock_period_toggle_margin_left = 2131166035;
  public static final int material_clock_period_toggle_width = 2131166036;
  public static final int material_clock_size = 2131166037;
  public static final int material_cursor_inset_bottom = 2131166038;
  public static final int material_cursor_inset_top = 2131166039;
  public static final int material_cursor_width = 2131166040;
  public static final int material_divider_thickness = 2131166041;
  public static final int material_emphasis_disabled = 2131166042;
  public static final int material_emphasis_disabled_background = 2131166043;
  public static final int material_emphasis_high_type = 2131166044;
  public static final int material_emphasis_medium = 2131166045;
  public static final int material_filled_edittext_font_1_3_padding_bottom = 2131166046;
  public static final int material_filled_edittext_font_1_3_padding_top = 2131166047;
  public static final int material_filled_edittext_font_2_0_padding_bottom = 2131166048;
  public static final int material_filled_edittext_font_2_0_padding_top = 2131166049;
  public static final int material_font_1_3_box_collapsed_padding_top = 2131166050;
  public static final int material_font_2_0_box_collapsed_padding_top = 2131166051;
  public static final int material_helper_text_default_padding_top = 2131166052;
  public static final int material_helper_text_font_1_3_padding_horizontal = 2131166053;
  public static final int material_helper_text_font_1_3_padding_top = 2131166054;
  public static final int material_input_text_to_prefix_suffix_padding = 2131166055;
  public static final int material_text_view_test_line_height = 2131166056;
  public static final int material_text_view_test_line_height_override = 2131166057;
  public static final int material_textinput_default_width = 2131166058;
  public static final int material_textinput_max_width = 2131166059;
  public static final int material_textinput_min_width = 2131166060;
  public static final int material_time_picker_minimum_screen_height = 2131166061;
  public static final int material_time_picker_minimum_screen_width = 2131166062;
  public static final int material_timepicker_dialog_buttons_margin_top = 2131166063;
  /**
   * The mtrl_ run is the longest in the class: 195 fields from 2131166067 through
   * mtrl_transition_shared_axis_slide_distance at 2131166261, since 2131166261 minus 2131166067 is
   * 194, plus one, with no gap or repeat inside it.
   */
  public static final int mtrl_alert_dialog_background_inset_bottom = 2131166067;
  public static final int mtrl_alert_dialog_background_inset_end = 2131166068;
  public static final int mtrl_alert_dialog_background_inset_start = 2131166069;
  public static final int mtrl_alert_dialog_background_inset_top = 2131166070;
  public static final int mtrl_alert_dialog_picker_background_inset = 2131166071;
  public static final int mtrl_badge_horizontal_edge_offset = 2131166072;
  public static final int mtrl_badge_long_text_horizontal_padding = 2131166073;
  public static final int mtrl_badge_radius = 2131166074;
  public static final int mtrl_badge_text_horizontal_edge_offset = 2131166075;
  public static final int mtrl_badge_text_size = 2131166076;
  public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2131166077;
  public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2131166078;
  public static final int mtrl_badge_with_text_radius = 2131166079;
  /**
   * fabOffsetEndMode sorts ahead of fab_bottom_margin because the character O has code 79 and the
   * underscore has code 95, so a mixed-case name can land before all-lowercase names that share
   * its prefix and take the smaller value, here 2131166080 against 2131166081.
   */
  public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166080;
  public static final int mtrl_bottomappbar_fab_bottom_margin = 2131166081;
  public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166082;
  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166083;
  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166084;
  public static final int mtrl_bottomappbar_height = 2131166085;
  /**
   * The 24 mtrl_btn_ entries hold 2131166086 to 2131166109, and mtrl_btn_z sorts last among them
   * because z follows every other letter used in the suffixes.
   */
  public static final int mtrl_btn_corner_radius = 2131166086;
  public static final int mtrl_btn_dialog_btn_min_width = 2131166087;
  public static final int mtrl_btn_disabled_elevation = 2131166088;
  public static final int mtrl_btn_disabled_z = 2131166089;
  public static final int mtrl_btn_elevation = 2131166090;
  public static final int mtrl_btn_focused_z = 2131166091;
  public static final int mtrl_btn_hovered_z = 2131166092;
  public static final int mtrl_btn_icon_btn_padding_left = 2131166093;
  public static final int mtrl_btn_icon_padding = 2131166094;
  public static final int mtrl_btn_inset = 2131166095;
  public static final int mtrl_btn_letter_spacing = 2131166096;
  public static final int mtrl_btn_max_width = 2131166097;
  public static final int mtrl_btn_padding_bottom = 2131166098;
  public static final int mtrl_btn_padding_left = 2131166099;
  public static final int mtrl_btn_padding_right = 2131166100;
  public static final int mtrl_btn_padding_top = 2131166101;
  public static final int mtrl_btn_pressed_z = 2131166102;
  public static final int mtrl_btn_snackbar_margin_horizontal = 2131166103;
  public static final int mtrl_btn_stroke_size = 2131166104;
  public static final int mtrl_btn_text_btn_icon_padding = 2131166105;
  public static final int mtrl_btn_text_btn_padding_left = 2131166106;
  public static final int mtrl_btn_text_btn_padding_right = 2131166107;
  public static final int mtrl_btn_text_size = 2131166108;
  public static final int mtrl_btn_z = 2131166109;
  /**
   * The 42 mtrl_calendar_ entries from here through mtrl_calendar_year_width occupy 2131166110 to
   * 2131166151 consecutively, as 2131166151 minus 2131166110 is 41, plus one.
   */
  public static final int mtrl_calendar_action_confirm_button_min_width = 2131166110;
  public static final int mtrl_calendar_action_height = 2131166111;
  public static final int mtrl_calendar_action_padding = 2131166112;
  public static final int mtrl_calendar_bottom_padding = 2131166113;
  public static final int mtrl_calendar_content_padding = 2131166114;
  public static final int mtrl_calendar_day_corner = 2131166115;
  public static final int mtrl_calendar_day_height = 2131166116;
  public static final int mtrl_calendar_day_horizontal_padding = 2131166117;
  public static final int mtrl_calendar_day_today_stroke = 2131166118;
  public static final int mtrl_calendar_day_vertical_padding = 2131166119;
  public static final int mtrl_calendar_day_width = 2131166120;
  public static final int mtrl_calendar_days_of_week_height = 2131166121;
  public static final int mtrl_calendar_dialog_background_inset = 2131166122;
  public static final int mtrl_calendar_header_content_padding = 2131166123;
  public static final int mtrl_calendar_header_content_padding_fullscreen = 2131166124;
  public static final int mtrl_calendar_header_divider_thickness = 2131166125;
  public static final int mtrl_calendar_header_height = 2131166126;
  public static final int mtrl_calendar_header_height_fullscreen = 2131166127;
  public static final int mtrl_calendar_header_selection_line_height = 2131166128;
  public static final int mtrl_calendar_header_text_padding = 2131166129;
  public static final int mtrl_calendar_header_toggle_margin_bottom = 2131166130;
  public static final int mtrl_calendar_header_toggle_margin_top = 2131166131;
  public static final int mtrl_calendar_landscape_header_width = 2131166132;
  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166133;
  public static final int mtrl_calendar_month_horizontal_padding = 2131166134;
  public static final int mtrl_calendar_month_vertical_padding = 2131166135;
  public static final int mtrl_calendar_navigation_bottom_padding = 2131166136;
  public static final int mtrl_calendar_navigation_height = 2131166137;
  public static final int mtrl_calendar_navigation_top_padding = 2131166138;
  public static final int mtrl_calendar_pre_l_text_clip_padding = 2131166139;
  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166140;
  public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131166141;
  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166142;
  public static final int mtrl_calendar_selection_text_baseline_to_top = 2131166143;
  public static final int mtrl_calendar_text_input_padding_top = 2131166144;
  public static final int mtrl_calendar_title_baseline_to_top = 2131166145;
  public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166146;
  public static final int mtrl_calendar_year_corner = 2131166147;
  public static final int mtrl_calendar_year_height = 2131166148;
  public static final int mtrl_calendar_year_horizontal_padding = 2131166149;
  public static final int mtrl_calendar_year_vertical_padding = 2131166150;
  public static final int mtrl_calendar_year_width = 2131166151;
  public static final int mtrl_card_checked_icon_margin = 2131166152;
  public static final int mtrl_card_checked_icon_size = 2131166153;
  public static final int mtrl_card_corner_radius = 2131166154;
  public static final int mtrl_card_dragged_z = 2131166155;
  public static final int mtrl_card_elevation = 2131166156;
  public static final int mtrl_card_spacing = 2131166157;
  public static final int mtrl_chip_pressed_translation_z = 2131166158;
  public static final int mtrl_chip_text_size = 2131166159;
  public static final int mtrl_edittext_rectangle_top_offset = 2131166160;
  public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131166161;
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166162;
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166163;
  /**
   * The 17 mtrl_extended_fab_ entries take 2131166164 to 2131166180, and the plain mtrl_fab_
   * entries after them continue at 2131166181 because "extended" sorts before "fab".
   */
  public static final int mtrl_extended_fab_bottom_padding = 2131166164;
  public static final int mtrl_extended_fab_corner_radius = 2131166165;
  public static final int mtrl_extended_fab_disabled_elevation = 2131166166;
  public static final int mtrl_extended_fab_disabled_translation_z = 2131166167;
  public static final int mtrl_extended_fab_elevation = 2131166168;
  public static final int mtrl_extended_fab_end_padding = 2131166169;
  public static final int mtrl_extended_fab_end_padding_icon = 2131166170;
  public static final int mtrl_extended_fab_icon_size = 2131166171;
  public static final int mtrl_extended_fab_icon_text_spacing = 2131166172;
  public static final int mtrl_extended_fab_min_height = 2131166173;
  public static final int mtrl_extended_fab_min_width = 2131166174;
  public static final int mtrl_extended_fab_start_padding = 2131166175;
  public static final int mtrl_extended_fab_start_padding_icon = 2131166176;
  public static final int mtrl_extended_fab_top_padding = 2131166177;
  public static final int mtrl_extended_fab_translation_z_base = 2131166178;
  public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131166179;
  public static final int mtrl_extended_fab_translation_z_pressed = 2131166180;
  public static final int mtrl_fab_elevation = 2131166181;
  public static final int mtrl_fab_min_touch_target = 2131166182;
  public static final int mtrl_fab_translation_z_hovered_focused = 2131166183;
  public static final int mtrl_fab_translation_z_pressed = 2131166184;
  /**
   * The high and low ripple groups each hold four entries, default, focused, hovered and pressed,
   * at 2131166185 to 2131166188 and 2131166190 to 2131166193; mtrl_large_touch_target sits between
   * them at 2131166189 because "large" sorts between "high" and "low".
   */
  public static final int mtrl_high_ripple_default_alpha = 2131166185;
  public static final int mtrl_high_ripple_focused_alpha = 2131166186;
  public static final int mtrl_high_ripple_hovered_alpha = 2131166187;
  public static final int mtrl_high_ripple_pressed_alpha = 2131166188;
  public static final int mtrl_large_touch_target = 2131166189;
  public static final int mtrl_low_ripple_default_alpha = 2131166190;
  public static final int mtrl_low_ripple_focused_alpha = 2131166191;
  public static final int mtrl_low_ripple_hovered_alpha = 2131166192;
  public static final int mtrl_low_ripple_pressed_alpha = 2131166193;
  public static final int mtrl_min_touch_target_size = 2131166194;
  /**
   * The 17 mtrl_navigation_ entries, covering the bar, item and rail names, take 2131166195 to
   * 2131166211 with no gap.
   */
  public static final int mtrl_navigation_bar_item_default_icon_size = 2131166195;
  public static final int mtrl_navigation_bar_item_default_margin = 2131166196;
  public static final int mtrl_navigation_elevation = 2131166197;
  public static final int mtrl_navigation_item_horizontal_padding = 2131166198;
  public static final int mtrl_navigation_item_icon_padding = 2131166199;
  public static final int mtrl_navigation_item_icon_size = 2131166200;
  public static final int mtrl_navigation_item_shape_horizontal_margin = 2131166201;
  public static final int mtrl_navigation_item_shape_vertical_margin = 2131166202;
  public static final int mtrl_navigation_rail_active_text_size = 2131166203;
  public static final int mtrl_navigation_rail_compact_width = 2131166204;
  public static final int mtrl_navigation_rail_default_width = 2131166205;
  public static final int mtrl_navigation_rail_elevation = 2131166206;
  public static final int mtrl_navigation_rail_icon_margin = 2131166207;
  public static final int mtrl_navigation_rail_icon_size = 2131166208;
  public static final int mtrl_navigation_rail_margin = 2131166209;
  public static final int mtrl_navigation_rail_text_bottom_margin = 2131166210;
  public static final int mtrl_navigation_rail_text_size = 2131166211;
  /**
   * Size words in these suffixes sort alphabetically, so the inset entries run plain, extra_small,
   * medium, small at 2131166212 to 2131166215, and the size entries repeat that order at
   * 2131166217 to 2131166220; value order does not follow the size the word names.
   */
  public static final int mtrl_progress_circular_inset = 2131166212;
  public static final int mtrl_progress_circular_inset_extra_small = 2131166213;
  public static final int mtrl_progress_circular_inset_medium = 2131166214;
  public static final int mtrl_progress_circular_inset_small = 2131166215;
  public static final int mtrl_progress_circular_radius = 2131166216;
  public static final int mtrl_progress_circular_size = 2131166217;
  public static final int mtrl_progress_circular_size_extra_small = 2131166218;
  public static final int mtrl_progress_circular_size_medium = 2131166219;
  public static final int mtrl_progress_circular_size_small = 2131166220;
  public static final int mtrl_progress_circular_track_thickness_extra_small = 2131166221;
  public static final int mtrl_progress_circular_track_thickness_medium = 2131166222;
  public static final int mtrl_progress_circular_track_thickness_small = 2131166223;
  public static final int mtrl_progress_indicator_full_rounded_corner_radius = 2131166224;
  public static final int mtrl_progress_track_thickness = 2131166225;
  public static final int mtrl_shape_corner_size_large_component = 2131166226;
  public static final int mtrl_shape_corner_size_medium_component = 2131166227;
  public static final int mtrl_shape_corner_size_small_component = 2131166228;
  /**
   * The ten mtrl_slider_ entries hold 2131166229 to 2131166238, and the snackbar, switch,
   * textinput, toolbar, tooltip and transition entries continue the same count to the end of the
   * run.
   */
  public static final int mtrl_slider_halo_radius = 2131166229;
  public static final int mtrl_slider_label_padding = 2131166230;
  public static final int mtrl_slider_label_radius = 2131166231;
  public static final int mtrl_slider_label_square_side = 2131166232;
  public static final int mtrl_slider_thumb_elevation = 2131166233;
  public static final int mtrl_slider_thumb_radius = 2131166234;
  public static final int mtrl_slider_track_height = 2131166235;
  public static final int mtrl_slider_track_side_padding = 2131166236;
  public static final int mtrl_slider_track_top = 2131166237;
  public static final int mtrl_slider_widget_height = 2131166238;
  public static final int mtrl_snackbar_action_text_color_alpha = 2131166239;
  public static final int mtrl_snackbar_background_corner_radius = 2131166240;
  public static final int mtrl_snackbar_background_overlay_color_alpha = 2131166241;
  public static final int mtrl_snackbar_margin = 2131166242;
  public static final int mtrl_snackbar_message_margin_horizontal = 2131166243;
  public static final int mtrl_snackbar_padding_horizontal = 2131166244;
  public static final int mtrl_switch_thumb_elevation = 2131166245;
  public static final int mtrl_textinput_box_corner_radius_medium = 2131166246;
  public static final int mtrl_textinput_box_corner_radius_small = 2131166247;
  public static final int mtrl_textinput_box_label_cutout_padding = 2131166248;
  public static final int mtrl_textinput_box_stroke_width_default = 2131166249;
  public static final int mtrl_textinput_box_stroke_width_focused = 2131166250;
  public static final int mtrl_textinput_counter_margin_start = 2131166251;
  public static final int mtrl_textinput_end_icon_margin_start = 2131166252;
  public static final int mtrl_textinput_outline_box_expanded_padding = 2131166253;
  public static final int mtrl_textinput_start_icon_margin_end = 2131166254;
  public static final int mtrl_toolbar_default_height = 2131166255;
  public static final int mtrl_tooltip_arrowSize = 2131166256;
  public static final int mtrl_tooltip_cornerSize = 2131166257;
  public static final int mtrl_tooltip_minHeight = 2131166258;
  public static final int mtrl_tooltip_minWidth = 2131166259;
  public static final int mtrl_tooltip_padding = 2131166260;
  public static final int mtrl_transition_shared_axis_slide_distance = 2131166261;
  /**
   * The 16 notification_ entries take 2131166280 to 2131166295, and
   * op_mark_view_label_icon_margin_right follows at 2131166296 without a gap.
   */
  public static final int notification_action_icon_size = 2131166280;
  public static final int notification_action_text_size = 2131166281;
  public static final int notification_bg_radius = 2131166282;
  public static final int notification_big_circle_margin = 2131166283;
  public static final int notification_content_margin_start = 2131166284;
  public static final int notification_large_icon_height = 2131166285;
  public static final int notification_large_icon_width = 2131166286;
  public static final int notification_main_column_padding_top = 2131166287;
  public static final int notification_media_narrow_margin = 2131166288;
  public static final int notification_right_icon_size = 2131166289;
  public static final int notification_right_side_padding_top = 2131166290;
  public static final int notification_small_icon_background_padding = 2131166291;
  public static final int notification_small_icon_size_as_large = 2131166292;
  public static final int notification_subtext_size = 2131166293;
  public static final int notification_top_pad = 2131166294;
  public static final int notification_top_pad_large_text = 2131166295;
  public static final int op_mark_view_label_icon_margin_right = 2131166296;
  /**
   * The ten permission_ entries take 2131166303 to 2131166312 with suffixes sorted as text, so
   * permission_dp280 at 2131166309 lies between permission_dp24 and permission_dp3, and
   * permission_dp8 holds the largest value of the group.
   */
  public static final int permission_dp0d5 = 2131166303;
  public static final int permission_dp11 = 2131166304;
  public static final int permission_dp14 = 2131166305;
  public static final int permission_dp16 = 2131166306;
  public static final int permission_dp20d5 = 2131166307;
  public static final int permission_dp24 = 2131166308;
  public static final int permission_dp280 = 2131166309;
  public static final int permission_dp3 = 2131166310;
  public static final int permission_dp44 = 2131166311;
  public static final int permission_dp8 = 2131166312;
  /**
   * The six pickerview entries at 2131166313 to 2131166318 and the two play entries at 2131166319
   * and 2131166320 extend the permission run, making 18 consecutive values from 2131166303.
   */
  public static final int pickerview_textsize = 2131166313;
  public static final int pickerview_topbar_btn_textsize = 2131166314;
  public static final int pickerview_topbar_height = 2131166315;
  public static final int pickerview_topbar_line_height = 2131166316;
  public static final int pickerview_topbar_padding = 2131166317;
  public static final int pickerview_topbar_title_textsize = 2131166318;
  public static final int play_list_mode_icon_size = 2131166319;
  public static final int play_time_component16_text_size = 2131166320;
  /**
   * president_padding_24 at 2131166363 and progress_bar_radius at 2131166376 stand apart, while
   * the six radio_ entries follow progress_bar_radius directly at 2131166377 to 2131166382.
   */
  public static final int president_padding_24 = 2131166363;
  public static final int progress_bar_radius = 2131166376;
  public static final int radio_list_bg_img_height = 2131166377;
  public static final int radio_list_bg_img_margin_top = 2131166378;
  public static final int radio_list_bg_img_width = 2131166379;
  public static final int radio_list_loading_min_height = 2131166380;
  public static final int radio_list_loading_min_width = 2131166381;
  public static final int radio_player_cover_corner = 2131166382;
  /**
   * The five radius_ entries, angle, lg, md, sm and xs, take 2131166386 to 2131166390 in
   * alphabetical order of their suffixes.
   */
  public static final int radius_angle = 2131166386;
  public static final int radius_lg = 2131166387;
  public static final int radius_md = 2131166388;
  public static final int radius_sm = 2131166389;
  public static final int radius_xs = 2131166390;
  /**
   * The nine shadow_ entries form three groups, lg, md and zero, each with dx, dy and radius in
   * that order, on 2131166412 to 2131166420; share_item_size then takes 2131166421.
   */
  public static final int shadow_lg_dx = 2131166412;
  public static final int shadow_lg_dy = 2131166413;
  public static final int shadow_lg_radius = 2131166414;
  public static final int shadow_md_dx = 2131166415;
  public static final int shadow_md_dy = 2131166416;
  public static final int shadow_md_radius = 2131166417;
  public static final int shadow_zero_dx = 2131166418;
  public static final int shadow_zero_dy = 2131166419;
  public static final int shadow_zero_radius = 2131166420;
  public static final int share_item_size = 2131166421;
  public static final int smart_refresh_component_vertical_offset = 2131166430;
  /**
   * The seven splash_screen entries hold 2131166459 to 2131166465; the next larger value in this
   * class is 2131166466, held by a field further down, st_audio_notification_icon_close_width.
   */
  public static final int splash_screen_logo_bg_size = 2131166459;
  public static final int splash_screen_logo_offset_up = 2131166460;
  public static final int splash_screen_logo_radius = 2131166461;
  public static final int splash_screen_logo_size = 2131166462;
  public static final int splash_screen_logo_small_size = 2131166463;
  public static final int splash_screen_logo_text_size = 2131166464;
  public static final int splash_screen_logo_text_small_size = 2131166465;
  /**
   * The st_audio run from here through st_audio_notification_icon_close_margin_right holds 23
   * fields on 2131166539 to 2131166561, as 2131166561 minus 2131166539 is 22, plus one.
   */
  public static final int st_audio_floating_btn_size = 2131166539;
  public static final int st_audio_floating_close_btn_expand_collapse_right_offset = 2131166540;
  public static final int st_audio_floating_collapse_width = 2131166541;
  public static final int st_audio_floating_height = 2131166542;
  public static final int st_audio_floating_left_margin = 2131166543;
  public static final int st_audio_floating_next_btn_margin_right = 2131166544;
  public static final int st_audio_floating_play_btn_margin_right = 2131166545;
  public static final int st_audio_floating_right_margin = 2131166546;
  public static final int st_audio_floating_start_y_bottom_margin = 2131166547;
  public static final int st_audio_floating_thumbnail_corner = 2131166548;
  public static final int st_audio_floating_thumbnail_size = 2131166549;
  public static final int st_audio_floating_time_text_size = 2131166550;
  public static final int st_audio_floating_title_margin_left_style_1 = 2131166551;
  public static final int st_audio_floating_title_margin_left_style_2 = 2131166552;
  public static final int st_audio_floating_title_text_size = 2131166553;
  public static final int st_audio_floating_title_time_margin_right = 2131166554;
  public static final int st_audio_floating_title_time_margin_right_style_2 = 2131166555;
  public static final int st_audio_floating_with = 2131166556;
  public static final int st_audio_notification_cover_height = 2131166557;
  public static final int st_audio_notification_height = 2131166558;
  public static final int st_audio_notification_icon_close_height = 2131166559;
  public static final int st_audio_notification_icon_close_margin_left = 2131166560;
  public static final int st_audio_notification_icon_close_margin_right = 2131166561;
  /**
   * Holds 2131166466, lower than both 2131166561 above and 2131166562 below, so taking the fields
   * in name order does not yield a sorted list of values at this point; the name itself sorts
   * correctly here, after close_margin_right.
   */
  public static final int st_audio_notification_icon_close_width = 2131166466;
  /**
   * The two icon_play entries and st_bottom_loading_height resume the run at 2131166562 to
   * 2131166564, directly after the value held by st_audio_notification_icon_close_margin_right.
   */
  public static final int st_audio_notification_icon_play_height = 2131166562;
  public static final int st_audio_notification_icon_play_width = 2131166563;
  public static final int st_bottom_loading_height = 2131166564;
  /**
   * st_no_net_text_height stands alone at 2131166886, and the two st_radio_notification entries
   * follow much later at 2131166903 and 2131166904, title after subtitle because "subtitle" sorts
   * first.
   */
  public static final int st_no_net_text_height = 2131166886;
  public static final int st_radio_notification_subtitle_size = 2131166903;
  public static final int st_radio_notification_title_size = 2131166904;
  /**
   * The four subtitle_ entries take 2131166973 to 2131166976, and their names share only a prefix
   * with st_radio_notification_subtitle_size above, which is a separate field.
   */
  public static final int subtitle_corner_radius = 2131166973;
  public static final int subtitle_outline_width = 2131166974;
  public static final int subtitle_shadow_offset = 2131166975;
  public static final int subtitle_shadow_radius = 2131166976;
  /**
   * tag_radius at 2131166984 and the test_ entries after it form one unbroken stretch of 14 values
   * through test_navigation_bar_text_size at 2131166997.
   */
  public static final int tag_radius = 2131166984;
  public static final int test_dimen = 2131166985;
  public static final int test_mtrl_calendar_day_cornerSize = 2131166986;
  /**
   * The eleven test_navigation_bar_ suffixes match those of design_bottom_navigation_ above except
   * margin, yet each is a separate field with its own value, such as test_navigation_bar_height at
   * 2131166991 against design_bottom_navigation_height at 2131165528.
   */
  public static final int test_navigation_bar_active_item_max_width = 2131166987;
  public static final int test_navigation_bar_active_item_min_width = 2131166988;
  public static final int test_navigation_bar_active_text_size = 2131166989;
  public static final int test_navigation_bar_elevation = 2131166990;
  public static final int test_navigation_bar_height = 2131166991;
  public static final int test_navigation_bar_icon_size = 2131166992;
  public static final int test_navigation_bar_item_max_width = 2131166993;
  public static final int test_navigation_bar_item_min_width = 2131166994;
  public static final int test_navigation_bar_label_padding = 2131166995;
  public static final int test_navigation_bar_shadow_height = 2131166996;
  public static final int test_navigation_bar_text_size = 2131166997;
  /**
   * The two thumb entries hold 2131167000 and 2131167001, leaving a gap of seven integers before
   * the titlebar run starts at 2131167009.
   */
  public static final int thumb_text_size = 2131167000;
  public static final int thumb_width = 2131167001;
  /**
   * The eight titlebar_default entries take 2131167009 to 2131167016; titlebar_padding10 then sits
   * at 2131167018, leaving 2131167017 unused, and toast_radius plus the eight tooltip_ entries
   * follow without a gap through 2131167027.
   */
  public static final int titlebar_default_back_btn_width = 2131167009;
  public static final int titlebar_default_center_sub_text_size = 2131167010;
  public static final int titlebar_default_center_text_size = 2131167011;
  public static final int titlebar_default_height = 2131167012;
  public static final int titlebar_default_left_drawable_padding = 2131167013;
  public static final int titlebar_default_left_text_size = 2131167014;
  public static final int titlebar_default_right_text_size = 2131167015;
  public static final int titlebar_default_view_bottom_line_height = 2131167016;
  public static final int titlebar_padding10 = 2131167018;
  public static final int toast_radius = 2131167019;
  public static final int tooltip_corner_radius = 2131167020;
  public static final int tooltip_horizontal_padding = 2131167021;
  public static final int tooltip_margin = 2131167022;
  public static final int tooltip_precise_anchor_extra_offset = 2131167023;
  public static final int tooltip_precise_anchor_threshold = 2131167024;
  public static final int tooltip_vertical_padding = 2131167025;
  public static final int tooltip_y_offset_non_touch = 2131167026;
  public static final int tooltip_y_offset_touch = 2131167027;
  /**
   * For example, v_spacing_md holds 2131167143, which is h_spacing_md at 2131165694 plus 1449; the
   * same offset applies to every one of the eleven v_ fields, ending at v_spacing_xxs with
   * 2131167148.
   */
  public static final int v_feed_margin1 = 2131167138;
  public static final int v_feed_margin2 = 2131167139;
  public static final int v_feed_padding1 = 2131167140;
  public static final int v_feed_padding2 = 2131167141;
  public static final int v_spacing_lg = 2131167142;
  public static final int v_spacing_md = 2131167143;
  public static final int v_spacing_sm = 2131167144;
  public static final int v_spacing_xl = 2131167145;
  public static final int v_spacing_xs = 2131167146;
  public static final int v_spacing_xxl = 2131167147;
  public static final int v_spacing_xxs = 2131167148;

  /**
   * Declaring this constructor removes the implicit public one, so code outside the class cannot
   * create an instance with new; nothing inside the class calls it, and every member is static, so
   * no instance is needed to read any field.
   */
  private DimenResourceIds3() {}
}
