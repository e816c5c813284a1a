/*
 * Holds named int values that other code reads by field name; it has no methods and cannot be
 * instantiated. Every value is a positive int whose upper sixteen bits are 0x7f07, so fields
 * differ only in their low sixteen bits. Fields with an initializer are compile-time constants
 * that javac copies into each class that reads them. Three blank finals get their values from the
 * static block instead, so reads of them go to this class at runtime, and the first such read
 * initializes it. Fields are listed mostly in the text order of their names, and values mostly
 * rise with that order.
 */
package unnamed;

/**
 * Being final, and having only the private constructor below, the class can be neither subclassed
 * nor instantiated. Every use is a static read such as DimenResourceIds.WheelItemSpace, and
 * because there is no instance state there is nothing for readers to share or keep in step.
 */
public final class DimenResourceIds {
  /**
   * This is the lowest value in the class. 0x7f070000 is 2131165184 in decimal, and any other
   * field's decimal value is 2131165184 plus its low sixteen bits, which helps match a number
   * printed at runtime to a field. Uppercase letters sort before lowercase ones in text order, so
   * the Wheel fields come first and take the smallest values.
   */
  public static final int WheelIndicatorSize = 0x7f070000;

  /**
   * As a constant variable, 0x7f070001 (2131165185) is copied by javac into every class that reads
   * it. Editing the number here leaves callers compiled earlier with the old value until they are
   * rebuilt too.
   */
  public static final int WheelItemSpace = 0x7f070001;

  /**
   * A field with a literal initializer like this one can be a case label in a switch statement.
   * The three fields set in the static block cannot, because they are not constant expressions.
   */
  public static final int WheelItemTextSize = 0x7f070002;

  public static final int WheelMargins = 0x7f070003;

  /**
   * The low halves jump from 0x0003 above to 0x0007 here, so no field in this class holds
   * 0x7f070004 through 0x7f070006. Values are not contiguous, and the compiler does not stop two
   * fields from sharing a value, so any new number has to be checked against the whole class and
   * not just against its neighbours.
   */
  public static final int abc_action_bar_content_inset_material = 0x7f070007;

  public static final int abc_action_bar_content_inset_with_nav = 0x7f070008;

  public static final int abc_action_bar_default_height_material = 0x7f070009;

  /**
   * end_material takes 0x7f07000a and start_material takes 0x7f07000b because 'e' sorts before
   * 's'. The values follow name order, not any start-before-end pairing.
   */
  public static final int abc_action_bar_default_padding_end_material = 0x7f07000a;

  public static final int abc_action_bar_default_padding_start_material = 0x7f07000b;

  public static final int abc_action_bar_elevation_material = 0x7f07000c;

  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07000d;

  public static final int abc_action_bar_overflow_padding_end_material = 0x7f07000e;

  public static final int abc_action_bar_overflow_padding_start_material = 0x7f07000f;

  public static final int abc_action_bar_stacked_max_height = 0x7f070010;

  public static final int abc_action_bar_stacked_tab_max_width = 0x7f070011;

  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070012;

  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070013;

  public static final int abc_action_button_min_height_material = 0x7f070014;

  public static final int abc_action_button_min_width_material = 0x7f070015;

  public static final int abc_action_button_min_width_overflow_material = 0x7f070016;

  public static final int abc_alert_dialog_button_bar_height = 0x7f070017;

  public static final int abc_alert_dialog_button_dimen = 0x7f070018;

  public static final int abc_button_inset_horizontal_material = 0x7f070019;

  public static final int abc_button_inset_vertical_material = 0x7f07001a;

  public static final int abc_button_padding_horizontal_material = 0x7f07001b;

  public static final int abc_button_padding_vertical_material = 0x7f07001c;

  public static final int abc_cascading_menus_min_smallest_width = 0x7f07001d;

  public static final int abc_config_prefDialogWidth = 0x7f07001e;

  public static final int abc_control_corner_material = 0x7f07001f;

  public static final int abc_control_inset_material = 0x7f070020;

  public static final int abc_control_padding_material = 0x7f070021;

  public static final int abc_dialog_corner_radius_material = 0x7f070022;

  public static final int abc_dialog_fixed_height_major = 0x7f070023;

  public static final int abc_dialog_fixed_height_minor = 0x7f070024;

  public static final int abc_dialog_fixed_width_major = 0x7f070025;

  public static final int abc_dialog_fixed_width_minor = 0x7f070026;

  public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070027;

  public static final int abc_dialog_list_padding_top_no_title = 0x7f070028;

  public static final int abc_dialog_min_width_major = 0x7f070029;

  public static final int abc_dialog_min_width_minor = 0x7f07002a;

  public static final int abc_dialog_padding_material = 0x7f07002b;

  public static final int abc_dialog_padding_top_material = 0x7f07002c;

  public static final int abc_dialog_title_divider_material = 0x7f07002d;

  /**
   * The dark and light variants sit one apart, at 0x7f07002e and 0x7f07002f, simply because 'd'
   * sorts before 'l'. The same pattern recurs further down for disabled_alpha_material_dark and
   * disabled_alpha_material_light at 0x7f070188 and 0x7f070189.
   */
  public static final int abc_disabled_alpha_material_dark = 0x7f07002e;

  public static final int abc_disabled_alpha_material_light = 0x7f07002f;

  public static final int abc_dropdownitem_icon_width = 0x7f070030;

  public static final int abc_dropdownitem_text_padding_left = 0x7f070031;

  public static final int abc_dropdownitem_text_padding_right = 0x7f070032;

  public static final int abc_edit_text_inset_bottom_material = 0x7f070033;

  public static final int abc_edit_text_inset_horizontal_material = 0x7f070034;

  public static final int abc_edit_text_inset_top_material = 0x7f070035;

  public static final int abc_floating_window_z = 0x7f070036;

  public static final int abc_list_item_height_large_material = 0x7f070037;

  public static final int abc_list_item_height_material = 0x7f070038;

  public static final int abc_list_item_height_small_material = 0x7f070039;

  public static final int abc_list_item_padding_horizontal_material = 0x7f07003a;

  public static final int abc_panel_menu_list_width = 0x7f07003b;

  public static final int abc_progress_bar_height_material = 0x7f07003c;

  public static final int abc_search_view_preferred_height = 0x7f07003d;

  public static final int abc_search_view_preferred_width = 0x7f07003e;

  public static final int abc_seekbar_track_background_height_material = 0x7f07003f;

  public static final int abc_seekbar_track_progress_height_material = 0x7f070040;

  public static final int abc_select_dialog_padding_start_material = 0x7f070041;

  public static final int abc_star_big = 0x7f070042;

  public static final int abc_star_medium = 0x7f070043;

  public static final int abc_star_small = 0x7f070044;

  public static final int abc_switch_padding = 0x7f070045;

  public static final int abc_text_size_body_1_material = 0x7f070046;

  public static final int abc_text_size_body_2_material = 0x7f070047;

  public static final int abc_text_size_button_material = 0x7f070048;

  public static final int abc_text_size_caption_material = 0x7f070049;

  public static final int abc_text_size_display_1_material = 0x7f07004a;

  public static final int abc_text_size_display_2_material = 0x7f07004b;

  public static final int abc_text_size_display_3_material = 0x7f07004c;

  public static final int abc_text_size_display_4_material = 0x7f07004d;

  public static final int abc_text_size_headline_material = 0x7f07004e;

  public static final int abc_text_size_large_material = 0x7f07004f;

  public static final int abc_text_size_medium_material = 0x7f070050;

  public static final int abc_text_size_menu_header_material = 0x7f070051;

  public static final int abc_text_size_menu_material = 0x7f070052;

  public static final int abc_text_size_small_material = 0x7f070053;

  public static final int abc_text_size_subhead_material = 0x7f070054;

  public static final int abc_text_size_subtitle_material_toolbar = 0x7f070055;

  public static final int abc_text_size_title_material = 0x7f070056;

  public static final int abc_text_size_title_material_toolbar = 0x7f070057;

  /**
   * 0x7f070058 is 2131165272. The next field takes 0x7f07005c, so no field here holds 0x7f070059
   * to 0x7f07005b.
   */
  public static final int action_bar_size = 0x7f070058;

  public static final int appcompat_dialog_background_inset = 0x7f07005c;

  /**
   * The value jumps by 131, from 0x7f07005c to 0x7f0700df (2131165407). The only field with a
   * value inside that gap is audio_floating_collapse_width at 0x7f07009b, which is declared at the
   * very end of the class.
   */
  public static final int bt_24_radius = 0x7f0700df;

  public static final int bt_28_radius = 0x7f0700e0;

  public static final int bt_32_radius = 0x7f0700e1;

  public static final int bt_36_radius = 0x7f0700e2;

  public static final int bt_44_radius = 0x7f0700e3;

  public static final int cardview_compat_inset_shadow = 0x7f0700e5;

  public static final int cardview_default_elevation = 0x7f0700e6;

  public static final int cardview_default_radius = 0x7f0700e7;

  public static final int clock_face_margin_start = 0x7f070103;

  /**
   * common_dimen_05 sorts first in its run because '0' precedes every other digit. Its value
   * 0x7f070132 is 2131165490.
   */
  public static final int common_dimen_05 = 0x7f070132;

  public static final int common_dimen_1 = 0x7f070133;

  /**
   * Suffixes are compared as text, not as numbers. common_dimen_10 (0x7f070134) comes before
   * common_dimen_2 (0x7f070139) because '1' sorts before '2' at the first differing character, so
   * look these fields up by name rather than by an expected numeric sequence.
   */
  public static final int common_dimen_10 = 0x7f070134;

  public static final int common_dimen_12 = 0x7f070135;

  public static final int common_dimen_13 = 0x7f070136;

  public static final int common_dimen_14 = 0x7f070137;

  public static final int common_dimen_16 = 0x7f070138;

  public static final int common_dimen_2 = 0x7f070139;

  public static final int common_dimen_20 = 0x7f07013a;

  public static final int common_dimen_22 = 0x7f07013b;

  public static final int common_dimen_3 = 0x7f07013c;

  public static final int common_dimen_32 = 0x7f07013d;

  public static final int common_dimen_36 = 0x7f07013e;

  public static final int common_dimen_4 = 0x7f07013f;

  public static final int common_dimen_40 = 0x7f070140;

  public static final int common_dimen_42 = 0x7f070141;

  public static final int common_dimen_5 = 0x7f070142;

  public static final int common_dimen_58 = 0x7f070143;

  public static final int common_dimen_6 = 0x7f070144;

  public static final int common_dimen_7 = 0x7f070145;

  public static final int common_dimen_8 = 0x7f070146;

  /**
   * common_dimen_92 closes the run at 0x7f070147 since '9' is the highest leading digit. The next
   * field, compat_button_inset_horizontal_material, jumps to 0x7f07014b.
   */
  public static final int common_dimen_92 = 0x7f070147;

  public static final int compat_button_inset_horizontal_material = 0x7f07014b;

  public static final int compat_button_inset_vertical_material = 0x7f07014c;

  public static final int compat_button_padding_horizontal_material = 0x7f07014d;

  public static final int compat_button_padding_vertical_material = 0x7f07014e;

  public static final int compat_control_corner_material = 0x7f07014f;

  public static final int compat_notification_large_icon_max_height = 0x7f070150;

  public static final int compat_notification_large_icon_max_width = 0x7f070151;

  /**
   * 0x7f070152 is 2131165522 in decimal, which is 2131165184 plus 338.
   */
  public static final int default_dimension = 0x7f070152;

  public static final int design_appbar_elevation = 0x7f070153;

  public static final int design_bottom_navigation_active_item_max_width = 0x7f070154;

  public static final int design_bottom_navigation_active_item_min_width = 0x7f070155;

  public static final int design_bottom_navigation_active_text_size = 0x7f070156;

  public static final int design_bottom_navigation_elevation = 0x7f070157;

  public static final int design_bottom_navigation_height = 0x7f070158;

  public static final int design_bottom_navigation_icon_size = 0x7f070159;

  public static final int design_bottom_navigation_item_max_width = 0x7f07015a;

  public static final int design_bottom_navigation_item_min_width = 0x7f07015b;

  public static final int design_bottom_navigation_label_padding = 0x7f07015c;

  public static final int design_bottom_navigation_margin = 0x7f07015d;

  public static final int design_bottom_navigation_shadow_height = 0x7f07015e;

  public static final int design_bottom_navigation_text_size = 0x7f07015f;

  public static final int design_bottom_sheet_elevation = 0x7f070160;

  public static final int design_bottom_sheet_modal_elevation = 0x7f070161;

  public static final int design_bottom_sheet_peek_height_min = 0x7f070162;

  public static final int design_fab_border_width = 0x7f070163;

  public static final int design_fab_elevation = 0x7f070164;

  public static final int design_fab_image_size = 0x7f070165;

  public static final int design_fab_size_mini = 0x7f070166;

  public static final int design_fab_size_normal = 0x7f070167;

  public static final int design_fab_translation_z_hovered_focused = 0x7f070168;

  public static final int design_fab_translation_z_pressed = 0x7f070169;

  public static final int design_navigation_elevation = 0x7f07016a;

  public static final int design_navigation_icon_padding = 0x7f07016b;

  public static final int design_navigation_icon_size = 0x7f07016c;

  public static final int design_navigation_item_horizontal_padding = 0x7f07016d;

  public static final int design_navigation_item_icon_padding = 0x7f07016e;

  public static final int design_navigation_max_width = 0x7f07016f;

  public static final int design_navigation_padding_bottom = 0x7f070170;

  public static final int design_navigation_separator_vertical_padding = 0x7f070171;

  public static final int design_snackbar_action_inline_max_width = 0x7f070172;

  public static final int design_snackbar_action_text_color_alpha = 0x7f070173;

  public static final int design_snackbar_background_corner_radius = 0x7f070174;

  public static final int design_snackbar_elevation = 0x7f070175;

  public static final int design_snackbar_extra_spacing_horizontal = 0x7f070176;

  public static final int design_snackbar_max_width = 0x7f070177;

  public static final int design_snackbar_min_width = 0x7f070178;

  public static final int design_snackbar_padding_horizontal = 0x7f070179;

  public static final int design_snackbar_padding_vertical = 0x7f07017a;

  public static final int design_snackbar_padding_vertical_2lines = 0x7f07017b;

  public static final int design_snackbar_text_size = 0x7f07017c;

  public static final int design_tab_max_width = 0x7f07017d;

  public static final int design_tab_scrollable_min_width = 0x7f07017e;

  public static final int design_tab_text_size = 0x7f07017f;

  public static final int design_tab_text_size_2line = 0x7f070180;

  public static final int design_textinput_caption_translate_y = 0x7f070181;

  public static final int design_token_label_height = 0x7f070182;

  public static final int design_token_label_padding_h = 0x7f070183;

  public static final int design_token_label_text_size = 0x7f070184;

  /**
   * 0x7f070185 is 2131165573. The next value is 0x7f070188, so 0x7f070186 and 0x7f070187 belong to
   * no field here.
   */
  public static final int dialog_radius = 0x7f070185;

  public static final int disabled_alpha_material_dark = 0x7f070188;

  public static final int disabled_alpha_material_light = 0x7f070189;

  /**
   * 0x7f070196 is 2131165590. No field in this class takes a value from 0x7f07018a to 0x7f070195.
   */
  public static final int dp14 = 0x7f070196;

  /**
   * The values jump from 0x7f070196 to 0x7f0701b8 (2131165624), a gap of 34.
   */
  public static final int fastscroll_default_thickness = 0x7f0701b8;

  public static final int fastscroll_margin = 0x7f0701b9;

  public static final int fastscroll_minimum_range = 0x7f0701ba;

  public static final int feed_brief_introduction = 0x7f0701bb;

  public static final int feed_normal_title = 0x7f0701bc;

  public static final int feed_normal_title_bold = 0x7f0701bd;

  public static final int feed_normal_title_white_bold = 0x7f0701be;

  public static final int feed_small_title = 0x7f0701bf;

  public static final int feed_small_title_white = 0x7f0701c0;

  public static final int feed_summary = 0x7f0701c1;

  /**
   * 0x7f0701f9 is 2131165689, which comes 56 after feed_summary at 0x7f0701c1.
   */
  public static final int h_feed_margin1 = 0x7f0701f9;

  public static final int h_feed_margin2 = 0x7f0701fa;

  public static final int h_feed_padding1 = 0x7f0701fb;

  public static final int h_feed_padding2 = 0x7f0701fc;

  /**
   * The h_spacing fields take 0x7f0701fd to 0x7f070203 in the text order of their suffixes: lg,
   * md, sm, xl, xs, xxl, xxs. The v_spacing fields near the end repeat this order.
   */
  public static final int h_spacing_lg = 0x7f0701fd;

  public static final int h_spacing_md = 0x7f0701fe;

  public static final int h_spacing_sm = 0x7f0701ff;

  public static final int h_spacing_xl = 0x7f070200;

  public static final int h_spacing_xs = 0x7f070201;

  public static final int h_spacing_xxl = 0x7f070202;

  public static final int h_spacing_xxs = 0x7f070203;

  public static final int half_screen_dialog_radius = 0x7f070205;

  public static final int highlight_alpha_material_colored = 0x7f070206;

  public static final int highlight_alpha_material_dark = 0x7f070207;

  public static final int highlight_alpha_material_light = 0x7f070208;

  public static final int hint_alpha_material_dark = 0x7f070209;

  public static final int hint_alpha_material_light = 0x7f07020a;

  public static final int hint_pressed_alpha_material_dark = 0x7f07020b;

  public static final int hint_pressed_alpha_material_light = 0x7f07020c;

  /**
   * 0x7f07022d is 2131165741, which comes 33 after hint_pressed_alpha_material_light at
   * 0x7f07020c.
   */
  public static final int img_radius = 0x7f07022d;

  public static final int img_stroke_width = 0x7f07022e;

  /**
   * 0x7f0702d7 is 2131165911. These five input_comment_dialog fields run consecutively up to
   * 0x7f0702db.
   */
  public static final int input_comment_dialog_mini_height = 0x7f0702d7;

  public static final int input_comment_dialog_recycler_height = 0x7f0702d8;

  public static final int input_comment_dialog_send_button_arrow_height = 0x7f0702d9;

  public static final int input_comment_dialog_send_button_arrow_width = 0x7f0702da;

  public static final int input_comment_dialog_send_button_size = 0x7f0702db;

  public static final int inputbox_raduis = 0x7f0702dc;

  /**
   * 0x7f0702f5 is 2131165941, and the three item_touch_helper fields sit at consecutive values in
   * name order.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0702f5;

  public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0702f6;

  public static final int item_touch_helper_swipe_escape_velocity = 0x7f0702f7;

  /**
   * 0x7f070301 is 2131165953. The layout_default_state run ends at 0x7f070308, and the list_card
   * fields continue from 0x7f07030a, so 0x7f070309 belongs to no field here.
   */
  public static final int layout_default_state_btn_margin_top = 0x7f070301;

  public static final int layout_default_state_btn_width = 0x7f070302;

  public static final int layout_default_state_half_screen_margin_vertical = 0x7f070303;

  public static final int layout_default_state_image_height = 0x7f070304;

  public static final int layout_default_state_image_width = 0x7f070305;

  public static final int layout_default_state_text_margin_top = 0x7f070306;

  public static final int layout_default_state_text_size_subtitle = 0x7f070307;

  public static final int layout_default_state_text_size_title = 0x7f070308;

  public static final int list_card_item_text_size_12 = 0x7f07030a;

  public static final int list_card_item_text_size_13 = 0x7f07030b;

  /**
   * 0x7f07034b is 2131166027, a jump of 64 from list_card_item_text_size_13 at 0x7f07030b.
   */
  public static final int material_bottom_sheet_max_width = 0x7f07034b;

  public static final int material_clock_display_padding = 0x7f07034c;

  public static final int material_clock_face_margin_top = 0x7f07034d;

  public static final int material_clock_hand_center_dot_radius = 0x7f07034e;

  public static final int material_clock_hand_padding = 0x7f07034f;

  public static final int material_clock_hand_stroke_width = 0x7f070350;

  public static final int material_clock_number_text_size = 0x7f070351;

  public static final int material_clock_period_toggle_height = 0x7f070352;

  public static final int material_clock_period_toggle_margin_left = 0x7f070353;

  public static final int material_clock_period_toggle_width = 0x7f070354;

  public static final int material_clock_size = 0x7f070355;

  public static final int material_cursor_inset_bottom = 0x7f070356;

  public static final int material_cursor_inset_top = 0x7f070357;

  public static final int material_cursor_width = 0x7f070358;

  public static final int material_divider_thickness = 0x7f070359;

  public static final int material_emphasis_disabled = 0x7f07035a;

  public static final int material_emphasis_disabled_background = 0x7f07035b;

  public static final int material_emphasis_high_type = 0x7f07035c;

  public static final int material_emphasis_medium = 0x7f07035d;

  public static final int material_filled_edittext_font_1_3_padding_bottom = 0x7f07035e;

  public static final int material_filled_edittext_font_1_3_padding_top = 0x7f07035f;

  public static final int material_filled_edittext_font_2_0_padding_bottom = 0x7f070360;

  public static final int material_filled_edittext_font_2_0_padding_top = 0x7f070361;

  public static final int material_font_1_3_box_collapsed_padding_top = 0x7f070362;

  public static final int material_font_2_0_box_collapsed_padding_top = 0x7f070363;

  public static final int material_helper_text_default_padding_top = 0x7f070364;

  public static final int material_helper_text_font_1_3_padding_horizontal = 0x7f070365;

  public static final int material_helper_text_font_1_3_padding_top = 0x7f070366;

  public static final int material_input_text_to_prefix_suffix_padding = 0x7f070367;

  public static final int material_text_view_test_line_height = 0x7f070368;

  public static final int material_text_view_test_line_height_override = 0x7f070369;

  public static final int material_textinput_default_width = 0x7f07036a;

  public static final int material_textinput_max_width = 0x7f07036b;

  public static final int material_textinput_min_width = 0x7f07036c;

  public static final int material_time_picker_minimum_screen_height = 0x7f07036d;

  public static final int material_time_picker_minimum_screen_width = 0x7f07036e;

  public static final int material_timepicker_dialog_buttons_margin_top = 0x7f07036f;

  /**
   * 0x7f070373 is 2131166067. The mtrl block that starts here runs through 0x7f070435 with no gaps
   * between consecutive declarations.
   */
  public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f070373;

  public static final int mtrl_alert_dialog_background_inset_end = 0x7f070374;

  public static final int mtrl_alert_dialog_background_inset_start = 0x7f070375;

  public static final int mtrl_alert_dialog_background_inset_top = 0x7f070376;

  public static final int mtrl_alert_dialog_picker_background_inset = 0x7f070377;

  public static final int mtrl_badge_horizontal_edge_offset = 0x7f070378;

  public static final int mtrl_badge_long_text_horizontal_padding = 0x7f070379;

  public static final int mtrl_badge_radius = 0x7f07037a;

  public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f07037b;

  public static final int mtrl_badge_text_size = 0x7f07037c;

  public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 0x7f07037d;

  public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 0x7f07037e;

  public static final int mtrl_badge_with_text_radius = 0x7f07037f;

  /**
   * 'O' (0x4F) sorts before '_' (0x5F), so fabOffsetEndMode takes 0x7f070380, one below
   * fab_bottom_margin at 0x7f070381, even though both names share the prefix fab.
   */
  public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f070380;

  public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f070381;

  public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f070382;

  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f070383;

  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f070384;

  public static final int mtrl_bottomappbar_height = 0x7f070385;

  public static final int mtrl_btn_corner_radius = 0x7f070386;

  public static final int mtrl_btn_dialog_btn_min_width = 0x7f070387;

  public static final int mtrl_btn_disabled_elevation = 0x7f070388;

  public static final int mtrl_btn_disabled_z = 0x7f070389;

  public static final int mtrl_btn_elevation = 0x7f07038a;

  public static final int mtrl_btn_focused_z = 0x7f07038b;

  public static final int mtrl_btn_hovered_z = 0x7f07038c;

  public static final int mtrl_btn_icon_btn_padding_left = 0x7f07038d;

  public static final int mtrl_btn_icon_padding = 0x7f07038e;

  public static final int mtrl_btn_inset = 0x7f07038f;

  public static final int mtrl_btn_letter_spacing = 0x7f070390;

  public static final int mtrl_btn_max_width = 0x7f070391;

  public static final int mtrl_btn_padding_bottom = 0x7f070392;

  public static final int mtrl_btn_padding_left = 0x7f070393;

  public static final int mtrl_btn_padding_right = 0x7f070394;

  public static final int mtrl_btn_padding_top = 0x7f070395;

  public static final int mtrl_btn_pressed_z = 0x7f070396;

  public static final int mtrl_btn_snackbar_margin_horizontal = 0x7f070397;

  public static final int mtrl_btn_stroke_size = 0x7f070398;

  public static final int mtrl_btn_text_btn_icon_padding = 0x7f070399;

  public static final int mtrl_btn_text_btn_padding_left = 0x7f07039a;

  public static final int mtrl_btn_text_btn_padding_right = 0x7f07039b;

  public static final int mtrl_btn_text_size = 0x7f07039c;

  public static final int mtrl_btn_z = 0x7f07039d;

  public static final int mtrl_calendar_action_confirm_button_min_width = 0x7f07039e;

  public static final int mtrl_calendar_action_height = 0x7f07039f;

  public static final int mtrl_calendar_action_padding = 0x7f0703a0;

  public static final int mtrl_calendar_bottom_padding = 0x7f0703a1;

  public static final int mtrl_calendar_content_padding = 0x7f0703a2;

  public static final int mtrl_calendar_day_corner = 0x7f0703a3;

  public static final int mtrl_calendar_day_height = 0x7f0703a4;

  public static final int mtrl_calendar_day_horizontal_padding = 0x7f0703a5;

  public static final int mtrl_calendar_day_today_stroke = 0x7f0703a6;

  public static final int mtrl_calendar_day_vertical_padding = 0x7f0703a7;

  public static final int mtrl_calendar_day_width = 0x7f0703a8;

  public static final int mtrl_calendar_days_of_week_height = 0x7f0703a9;

  public static final int mtrl_calendar_dialog_background_inset = 0x7f0703aa;

  public static final int mtrl_calendar_header_content_padding = 0x7f0703ab;

  public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f0703ac;

  public static final int mtrl_calendar_header_divider_thickness = 0x7f0703ad;

  public static final int mtrl_calendar_header_height = 0x7f0703ae;

  public static final int mtrl_calendar_header_height_fullscreen = 0x7f0703af;

  public static final int mtrl_calendar_header_selection_line_height = 0x7f0703b0;

  public static final int mtrl_calendar_header_text_padding = 0x7f0703b1;

  public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f0703b2;

  public static final int mtrl_calendar_header_toggle_margin_top = 0x7f0703b3;

  public static final int mtrl_calendar_landscape_header_width = 0x7f0703b4;

  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f0703b5;

  public static final int mtrl_calendar_month_horizontal_padding = 0x7f0703b6;

  public static final int mtrl_calendar_month_vertical_padding = 0x7f0703b7;

  public static final int mtrl_calendar_navigation_bottom_padding = 0x7f0703b8;

  public static final int mtrl_calendar_navigation_height = 0x7f0703b9;

  public static final int mtrl_calendar_navigation_top_padding = 0x7f0703ba;

  public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f0703bb;

  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f0703bc;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f0703bd;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f0703be;

  public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f0703bf;

  public static final int mtrl_calendar_text_input_padding_top = 0x7f0703c0;

  public static final int mtrl_calendar_title_baseline_to_top = 0x7f0703c1;

  public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f0703c2;

  public static final int mtrl_calendar_year_corner = 0x7f0703c3;

  public static final int mtrl_calendar_year_height = 0x7f0703c4;

  public static final int mtrl_calendar_year_horizontal_padding = 0x7f0703c5;

  public static final int mtrl_calendar_year_vertical_padding = 0x7f0703c6;

  public static final int mtrl_calendar_year_width = 0x7f0703c7;

  public static final int mtrl_card_checked_icon_margin = 0x7f0703c8;

  public static final int mtrl_card_checked_icon_size = 0x7f0703c9;

  public static final int mtrl_card_corner_radius = 0x7f0703ca;

  public static final int mtrl_card_dragged_z = 0x7f0703cb;

  public static final int mtrl_card_elevation = 0x7f0703cc;

  public static final int mtrl_card_spacing = 0x7f0703cd;

  public static final int mtrl_chip_pressed_translation_z = 0x7f0703ce;

  public static final int mtrl_chip_text_size = 0x7f0703cf;

  public static final int mtrl_edittext_rectangle_top_offset = 0x7f0703d0;

  public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f0703d1;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f0703d2;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f0703d3;

  public static final int mtrl_extended_fab_bottom_padding = 0x7f0703d4;

  public static final int mtrl_extended_fab_corner_radius = 0x7f0703d5;

  public static final int mtrl_extended_fab_disabled_elevation = 0x7f0703d6;

  public static final int mtrl_extended_fab_disabled_translation_z = 0x7f0703d7;

  public static final int mtrl_extended_fab_elevation = 0x7f0703d8;

  public static final int mtrl_extended_fab_end_padding = 0x7f0703d9;

  public static final int mtrl_extended_fab_end_padding_icon = 0x7f0703da;

  public static final int mtrl_extended_fab_icon_size = 0x7f0703db;

  public static final int mtrl_extended_fab_icon_text_spacing = 0x7f0703dc;

  public static final int mtrl_extended_fab_min_height = 0x7f0703dd;

  public static final int mtrl_extended_fab_min_width = 0x7f0703de;

  public static final int mtrl_extended_fab_start_padding = 0x7f0703df;

  public static final int mtrl_extended_fab_start_padding_icon = 0x7f0703e0;

  public static final int mtrl_extended_fab_top_padding = 0x7f0703e1;

  public static final int mtrl_extended_fab_translation_z_base = 0x7f0703e2;

  public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f0703e3;

  public static final int mtrl_extended_fab_translation_z_pressed = 0x7f0703e4;

  public static final int mtrl_fab_elevation = 0x7f0703e5;

  public static final int mtrl_fab_min_touch_target = 0x7f0703e6;

  public static final int mtrl_fab_translation_z_hovered_focused = 0x7f0703e7;

  public static final int mtrl_fab_translation_z_pressed = 0x7f0703e8;

  public static final int mtrl_high_ripple_default_alpha = 0x7f0703e9;

  public static final int mtrl_high_ripple_focused_alpha = 0x7f0703ea;

  public static final int mtrl_high_ripple_hovered_alpha = 0x7f0703eb;

  public static final int mtrl_high_ripple_pressed_alpha = 0x7f0703ec;

  public static final int mtrl_large_touch_target = 0x7f0703ed;

  public static final int mtrl_low_ripple_default_alpha = 0x7f0703ee;

  public static final int mtrl_low_ripple_focused_alpha = 0x7f0703ef;

  public static final int mtrl_low_ripple_hovered_alpha = 0x7f0703f0;

  public static final int mtrl_low_ripple_pressed_alpha = 0x7f0703f1;

  public static final int mtrl_min_touch_target_size = 0x7f0703f2;

  public static final int mtrl_navigation_bar_item_default_icon_size = 0x7f0703f3;

  public static final int mtrl_navigation_bar_item_default_margin = 0x7f0703f4;

  public static final int mtrl_navigation_elevation = 0x7f0703f5;

  public static final int mtrl_navigation_item_horizontal_padding = 0x7f0703f6;

  public static final int mtrl_navigation_item_icon_padding = 0x7f0703f7;

  public static final int mtrl_navigation_item_icon_size = 0x7f0703f8;

  public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f0703f9;

  public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f0703fa;

  public static final int mtrl_navigation_rail_active_text_size = 0x7f0703fb;

  public static final int mtrl_navigation_rail_compact_width = 0x7f0703fc;

  public static final int mtrl_navigation_rail_default_width = 0x7f0703fd;

  public static final int mtrl_navigation_rail_elevation = 0x7f0703fe;

  public static final int mtrl_navigation_rail_icon_margin = 0x7f0703ff;

  /**
   * At 0x7f070400 (2131166208) the low half crosses from 0x03ff to 0x0400. Only the low sixteen
   * bits change, and the 0x7f07 prefix stays the same.
   */
  public static final int mtrl_navigation_rail_icon_size = 0x7f070400;

  public static final int mtrl_navigation_rail_margin = 0x7f070401;

  public static final int mtrl_navigation_rail_text_bottom_margin = 0x7f070402;

  public static final int mtrl_navigation_rail_text_size = 0x7f070403;

  public static final int mtrl_progress_circular_inset = 0x7f070404;

  public static final int mtrl_progress_circular_inset_extra_small = 0x7f070405;

  public static final int mtrl_progress_circular_inset_medium = 0x7f070406;

  public static final int mtrl_progress_circular_inset_small = 0x7f070407;

  public static final int mtrl_progress_circular_radius = 0x7f070408;

  public static final int mtrl_progress_circular_size = 0x7f070409;

  public static final int mtrl_progress_circular_size_extra_small = 0x7f07040a;

  public static final int mtrl_progress_circular_size_medium = 0x7f07040b;

  public static final int mtrl_progress_circular_size_small = 0x7f07040c;

  public static final int mtrl_progress_circular_track_thickness_extra_small = 0x7f07040d;

  public static final int mtrl_progress_circular_track_thickness_medium = 0x7f07040e;

  public static final int mtrl_progress_circular_track_thickness_small = 0x7f07040f;

  public static final int mtrl_progress_indicator_full_rounded_corner_radius = 0x7f070410;

  public static final int mtrl_progress_track_thickness = 0x7f070411;

  public static final int mtrl_shape_corner_size_large_component = 0x7f070412;

  public static final int mtrl_shape_corner_size_medium_component = 0x7f070413;

  public static final int mtrl_shape_corner_size_small_component = 0x7f070414;

  public static final int mtrl_slider_halo_radius = 0x7f070415;

  public static final int mtrl_slider_label_padding = 0x7f070416;

  public static final int mtrl_slider_label_radius = 0x7f070417;

  public static final int mtrl_slider_label_square_side = 0x7f070418;

  public static final int mtrl_slider_thumb_elevation = 0x7f070419;

  public static final int mtrl_slider_thumb_radius = 0x7f07041a;

  public static final int mtrl_slider_track_height = 0x7f07041b;

  public static final int mtrl_slider_track_side_padding = 0x7f07041c;

  public static final int mtrl_slider_track_top = 0x7f07041d;

  public static final int mtrl_slider_widget_height = 0x7f07041e;

  public static final int mtrl_snackbar_action_text_color_alpha = 0x7f07041f;

  public static final int mtrl_snackbar_background_corner_radius = 0x7f070420;

  public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f070421;

  public static final int mtrl_snackbar_margin = 0x7f070422;

  public static final int mtrl_snackbar_message_margin_horizontal = 0x7f070423;

  public static final int mtrl_snackbar_padding_horizontal = 0x7f070424;

  public static final int mtrl_switch_thumb_elevation = 0x7f070425;

  public static final int mtrl_textinput_box_corner_radius_medium = 0x7f070426;

  public static final int mtrl_textinput_box_corner_radius_small = 0x7f070427;

  public static final int mtrl_textinput_box_label_cutout_padding = 0x7f070428;

  public static final int mtrl_textinput_box_stroke_width_default = 0x7f070429;

  public static final int mtrl_textinput_box_stroke_width_focused = 0x7f07042a;

  public static final int mtrl_textinput_counter_margin_start = 0x7f07042b;

  public static final int mtrl_textinput_end_icon_margin_start = 0x7f07042c;

  public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f07042d;

  public static final int mtrl_textinput_start_icon_margin_end = 0x7f07042e;

  public static final int mtrl_toolbar_default_height = 0x7f07042f;

  /**
   * The camelCase suffixes still follow text order: arrowSize, cornerSize, minHeight, minWidth and
   * padding take 0x7f070430 to 0x7f070434.
   */
  public static final int mtrl_tooltip_arrowSize = 0x7f070430;

  public static final int mtrl_tooltip_cornerSize = 0x7f070431;

  public static final int mtrl_tooltip_minHeight = 0x7f070432;

  public static final int mtrl_tooltip_minWidth = 0x7f070433;

  public static final int mtrl_tooltip_padding = 0x7f070434;

  public static final int mtrl_transition_shared_axis_slide_distance = 0x7f070435;

  /**
   * 0x7f070448 is 2131166280, a jump of 19 from mtrl_transition_shared_axis_slide_distance at
   * 0x7f070435.
   */
  public static final int notification_action_icon_size = 0x7f070448;

  public static final int notification_action_text_size = 0x7f070449;

  /**
   * The value skips 0x7f07044a here, going from notification_action_text_size at 0x7f070449
   * straight to 0x7f07044b.
   */
  public static final int notification_big_circle_margin = 0x7f07044b;

  public static final int notification_content_margin_start = 0x7f07044c;

  public static final int notification_large_icon_height = 0x7f07044d;

  public static final int notification_large_icon_width = 0x7f07044e;

  public static final int notification_main_column_padding_top = 0x7f07044f;

  public static final int notification_media_narrow_margin = 0x7f070450;

  public static final int notification_right_icon_size = 0x7f070451;

  public static final int notification_right_side_padding_top = 0x7f070452;

  public static final int notification_small_icon_background_padding = 0x7f070453;

  public static final int notification_small_icon_size_as_large = 0x7f070454;

  public static final int notification_subtext_size = 0x7f070455;

  public static final int notification_top_pad = 0x7f070456;

  public static final int notification_top_pad_large_text = 0x7f070457;

  /**
   * 0x7f070458 is 2131166296 in decimal.
   */
  public static final int op_mark_view_label_icon_margin_right = 0x7f070458;

  /**
   * 0x7f07045f is 2131166303. The permission fields are also in text order, so permission_dp3
   * (0x7f070466) comes after permission_dp280 (0x7f070465), and permission_dp8 comes last at
   * 0x7f070468.
   */
  public static final int permission_dp0d5 = 0x7f07045f;

  public static final int permission_dp11 = 0x7f070460;

  public static final int permission_dp14 = 0x7f070461;

  public static final int permission_dp16 = 0x7f070462;

  public static final int permission_dp20d5 = 0x7f070463;

  public static final int permission_dp24 = 0x7f070464;

  public static final int permission_dp280 = 0x7f070465;

  public static final int permission_dp3 = 0x7f070466;

  public static final int permission_dp44 = 0x7f070467;

  public static final int permission_dp8 = 0x7f070468;

  /**
   * 0x7f070469 is 2131166313, and the pickerview fields run consecutively to 0x7f07046e.
   */
  public static final int pickerview_textsize = 0x7f070469;

  public static final int pickerview_topbar_btn_textsize = 0x7f07046a;

  public static final int pickerview_topbar_height = 0x7f07046b;

  public static final int pickerview_topbar_line_height = 0x7f07046c;

  public static final int pickerview_topbar_padding = 0x7f07046d;

  public static final int pickerview_topbar_title_textsize = 0x7f07046e;

  /**
   * 0x7f070470 is followed by progress_bar_radius at 0x7f0704a8, a gap of 56.
   */
  public static final int play_time_component16_text_size = 0x7f070470;

  /**
   * 0x7f0704a8 is 2131166376 in decimal.
   */
  public static final int progress_bar_radius = 0x7f0704a8;

  /**
   * 0x7f0704b2 is 2131166386, and the radius fields follow in text order: angle, lg, md, sm, xs.
   */
  public static final int radius_angle = 0x7f0704b2;

  public static final int radius_lg = 0x7f0704b3;

  public static final int radius_md = 0x7f0704b4;

  public static final int radius_sm = 0x7f0704b5;

  public static final int radius_xs = 0x7f0704b6;

  /**
   * 0x7f0704cc is 2131166412. The nine shadow fields take consecutive values in name order, from
   * dx and dy to radius within each group.
   */
  public static final int shadow_lg_dx = 0x7f0704cc;

  public static final int shadow_lg_dy = 0x7f0704cd;

  public static final int shadow_lg_radius = 0x7f0704ce;

  public static final int shadow_md_dx = 0x7f0704cf;

  public static final int shadow_md_dy = 0x7f0704d0;

  public static final int shadow_md_radius = 0x7f0704d1;

  public static final int shadow_zero_dx = 0x7f0704d2;

  public static final int shadow_zero_dy = 0x7f0704d3;

  public static final int shadow_zero_radius = 0x7f0704d4;

  /**
   * 0x7f0704de is 2131166430 in decimal.
   */
  public static final int smart_refresh_component_vertical_offset = 0x7f0704de;

  /**
   * 0x7f0704fb is 2131166459. This run ends at 0x7f070501, and the next value, 0x7f070502, belongs
   * to st_audio_notification_icon_close_width further down, not to the field that follows here.
   */
  public static final int splash_screen_logo_bg_size = 0x7f0704fb;

  public static final int splash_screen_logo_offset_up = 0x7f0704fc;

  public static final int splash_screen_logo_radius = 0x7f0704fd;

  public static final int splash_screen_logo_size = 0x7f0704fe;

  public static final int splash_screen_logo_small_size = 0x7f0704ff;

  public static final int splash_screen_logo_text_size = 0x7f070500;

  public static final int splash_screen_logo_text_small_size = 0x7f070501;

  /**
   * 0x7f07054b is 2131166539. The st_audio_floating fields continue consecutively to 0x7f07055c,
   * and that includes the three values set in the static block.
   */
  public static final int st_audio_floating_btn_size = 0x7f07054b;

  public static final int st_audio_floating_close_btn_expand_collapse_right_offset = 0x7f07054c;

  public static final int st_audio_floating_collapse_width = 0x7f07054d;

  /**
   * This is a blank final, so Java requires exactly one assignment before the static initializer
   * finishes, or the class does not compile. The static block gives it 0x7f07054e (2131166542),
   * which fits between collapse_width at 0x7f07054d and left_margin.
   */
  public static final int st_audio_floating_height;

  /**
   * This is also assigned in the static block, to 0x7f07054f (2131166543). Because it is not a
   * constant expression, each caller reads it from this class at runtime instead of holding a
   * copy.
   */
  public static final int st_audio_floating_left_margin;

  public static final int st_audio_floating_next_btn_margin_right = 0x7f070550;

  public static final int st_audio_floating_play_btn_margin_right = 0x7f070551;

  public static final int st_audio_floating_right_margin = 0x7f070552;

  /**
   * The static block assigns 0x7f070553 (2131166547), between right_margin at 0x7f070552 and
   * thumbnail_corner at 0x7f070554.
   */
  public static final int st_audio_floating_start_y_bottom_margin;

  public static final int st_audio_floating_thumbnail_corner = 0x7f070554;

  public static final int st_audio_floating_thumbnail_size = 0x7f070555;

  public static final int st_audio_floating_time_text_size = 0x7f070556;

  public static final int st_audio_floating_title_margin_left_style_1 = 0x7f070557;

  public static final int st_audio_floating_title_margin_left_style_2 = 0x7f070558;

  public static final int st_audio_floating_title_text_size = 0x7f070559;

  public static final int st_audio_floating_title_time_margin_right = 0x7f07055a;

  public static final int st_audio_floating_title_time_margin_right_style_2 = 0x7f07055b;

  public static final int st_audio_floating_with = 0x7f07055c;

  public static final int st_audio_notification_cover_height = 0x7f07055d;

  public static final int st_audio_notification_height = 0x7f07055e;

  public static final int st_audio_notification_icon_close_height = 0x7f07055f;

  public static final int st_audio_notification_icon_close_margin_left = 0x7f070560;

  public static final int st_audio_notification_icon_close_margin_right = 0x7f070561;

  /**
   * 0x7f070502 (2131166466) is lower than both of its neighbours, 0x7f070561 and 0x7f070562, so
   * here the listing order and the value order part ways. A field's value cannot be inferred from
   * the fields around it.
   */
  public static final int st_audio_notification_icon_close_width = 0x7f070502;

  public static final int st_audio_notification_icon_play_height = 0x7f070562;

  public static final int st_audio_notification_icon_play_width = 0x7f070563;

  /**
   * 0x7f070564 is 2131166564 in decimal.
   */
  public static final int st_bottom_loading_height = 0x7f070564;

  /**
   * 0x7f0706a6 is 2131166886, a jump of 322 from st_bottom_loading_height at 0x7f070564.
   */
  public static final int st_no_net_text_height = 0x7f0706a6;

  public static final int st_radio_notification_subtitle_size = 0x7f0706b7;

  public static final int st_radio_notification_title_size = 0x7f0706b8;

  /**
   * 0x7f0706fd is 2131166973, and the four subtitle fields run consecutively to 0x7f070700.
   */
  public static final int subtitle_corner_radius = 0x7f0706fd;

  public static final int subtitle_outline_width = 0x7f0706fe;

  public static final int subtitle_shadow_offset = 0x7f0706ff;

  public static final int subtitle_shadow_radius = 0x7f070700;

  /**
   * 0x7f070708 is 2131166984, and the test_ fields continue consecutively from 0x7f070709 to
   * 0x7f070715.
   */
  public static final int tag_radius = 0x7f070708;

  public static final int test_dimen = 0x7f070709;

  /**
   * The camelCase suffix does not change the ordering. The value 0x7f07070a follows test_dimen at
   * 0x7f070709 because "m" sorts after "d".
   */
  public static final int test_mtrl_calendar_day_cornerSize = 0x7f07070a;

  public static final int test_navigation_bar_active_item_max_width = 0x7f07070b;

  public static final int test_navigation_bar_active_item_min_width = 0x7f07070c;

  public static final int test_navigation_bar_active_text_size = 0x7f07070d;

  public static final int test_navigation_bar_elevation = 0x7f07070e;

  public static final int test_navigation_bar_height = 0x7f07070f;

  public static final int test_navigation_bar_icon_size = 0x7f070710;

  public static final int test_navigation_bar_item_max_width = 0x7f070711;

  public static final int test_navigation_bar_item_min_width = 0x7f070712;

  public static final int test_navigation_bar_label_padding = 0x7f070713;

  public static final int test_navigation_bar_shadow_height = 0x7f070714;

  public static final int test_navigation_bar_text_size = 0x7f070715;

  /**
   * 0x7f070718 is 2131167000 in decimal.
   */
  public static final int thumb_text_size = 0x7f070718;

  public static final int thumb_width = 0x7f070719;

  /**
   * 0x7f070721 is 2131167009, and the titlebar_default fields run consecutively to 0x7f070728.
   */
  public static final int titlebar_default_back_btn_width = 0x7f070721;

  public static final int titlebar_default_center_sub_text_size = 0x7f070722;

  public static final int titlebar_default_center_text_size = 0x7f070723;

  public static final int titlebar_default_height = 0x7f070724;

  public static final int titlebar_default_left_drawable_padding = 0x7f070725;

  public static final int titlebar_default_left_text_size = 0x7f070726;

  public static final int titlebar_default_right_text_size = 0x7f070727;

  public static final int titlebar_default_view_bottom_line_height = 0x7f070728;

  /**
   * The value skips 0x7f070729, going from titlebar_default_view_bottom_line_height at 0x7f070728
   * to 0x7f07072a.
   */
  public static final int titlebar_padding10 = 0x7f07072a;

  /**
   * 0x7f07072b is 2131167019, and the tooltip fields follow consecutively to 0x7f070733.
   */
  public static final int toast_radius = 0x7f07072b;

  public static final int tooltip_corner_radius = 0x7f07072c;

  public static final int tooltip_horizontal_padding = 0x7f07072d;

  public static final int tooltip_margin = 0x7f07072e;

  public static final int tooltip_precise_anchor_extra_offset = 0x7f07072f;

  public static final int tooltip_precise_anchor_threshold = 0x7f070730;

  public static final int tooltip_vertical_padding = 0x7f070731;

  public static final int tooltip_y_offset_non_touch = 0x7f070732;

  public static final int tooltip_y_offset_touch = 0x7f070733;

  /**
   * 0x7f0707a2 is 2131167138, a jump of 111 from tooltip_y_offset_touch at 0x7f070733.
   */
  public static final int v_feed_margin1 = 0x7f0707a2;

  public static final int v_feed_margin2 = 0x7f0707a3;

  public static final int v_feed_padding1 = 0x7f0707a4;

  public static final int v_feed_padding2 = 0x7f0707a5;

  /**
   * The v_spacing fields use the same suffix order as h_spacing, taking 0x7f0707a6 to 0x7f0707ac.
   */
  public static final int v_spacing_lg = 0x7f0707a6;

  public static final int v_spacing_md = 0x7f0707a7;

  public static final int v_spacing_sm = 0x7f0707a8;

  public static final int v_spacing_xl = 0x7f0707a9;

  public static final int v_spacing_xs = 0x7f0707aa;

  public static final int v_spacing_xxl = 0x7f0707ab;

  /**
   * 0x7f0707ac is 2131167148, the highest value in the sorted listing. It is still not the highest
   * in the class, which is web_container_tool_bar_height at the end.
   */
  public static final int v_spacing_xxs = 0x7f0707ac;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // This runs once, when the class is first initialized, and a read of any of these three fields
    // triggers it. A read of a constant field does not, because its value is already copied into
    // the caller.
    st_audio_floating_height = 0x7f07054e;
    // 0x7f07054f is 2131166543. It must stay distinct from the literal values around it, since the
    // compiler cannot compare it with them at compile time.
    st_audio_floating_left_margin = 0x7f07054f;
    // 0x7f070553 sits between st_audio_floating_right_margin at 0x7f070552 and
    // st_audio_floating_thumbnail_corner at 0x7f070554.
    st_audio_floating_start_y_bottom_margin = 0x7f070553;
  }

  /**
   * This is the only constructor, and it is private, so no other class can create an instance.
   * Without it, javac would add a public no-argument constructor.
   */
  private DimenResourceIds() {
  }

  /**
   * It is declared after the constructor and the static block, but as a constant its position does
   * not affect its value. 0x7f07009b is 2131165339, which falls between action_bar_size and
   * bt_24_radius in value. It is a separate field from st_audio_floating_collapse_width, which
   * holds 0x7f07054d.
   */
  public static final int audio_floating_collapse_width = 0x7f07009b;
  /**
   * 0x7f0707d9 is 2131167193, the largest value in the class. It is still below Integer.MAX_VALUE
   * (2147483647), like every value here.
   */
  public static final int web_container_tool_bar_height = 0x7f0707d9;
}
