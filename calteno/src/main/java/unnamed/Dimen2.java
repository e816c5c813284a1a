package unnamed;

/**
 * Dimension resource ids.
 */

public final class Dimen2 {
  /**
   * All fields but two are compile-time constants, so javac copies their values into every class
   * that reads them. Changing a value here leaves already-compiled callers holding the old number
   * until they are rebuilt.
   */
  public static final int WheelIndicatorSize=0x7f060000;
  public static final int WheelItemSpace=0x7f060001;
  public static final int WheelItemTextSize=0x7f060002;
  public static final int WheelMargins=0x7f060003;
  /**
   * The ids are not contiguous: 0x7f060003 is followed by 0x7f060007 and 0x7f060004..0x7f060006
   * are absent. Never derive one id from another by adding an offset.
   */
  public static final int abc_action_bar_content_inset_material=0x7f060007;
  public static final int abc_action_bar_content_inset_with_nav=0x7f060008;
  public static final int abc_action_bar_default_height_material=0x7f060009;
  public static final int abc_action_bar_default_padding_end_material=0x7f06000a;
  public static final int abc_action_bar_default_padding_start_material=0x7f06000b;
  public static final int abc_action_bar_elevation_material=0x7f06000c;
  public static final int abc_action_bar_icon_vertical_padding_material=0x7f06000d;
  public static final int abc_action_bar_overflow_padding_end_material=0x7f06000e;
  public static final int abc_action_bar_overflow_padding_start_material=0x7f06000f;
  public static final int abc_action_bar_stacked_max_height=0x7f060010;
  public static final int abc_action_bar_stacked_tab_max_width=0x7f060011;
  public static final int abc_action_bar_subtitle_bottom_margin_material=0x7f060012;
  public static final int abc_action_bar_subtitle_top_margin_material=0x7f060013;
  public static final int abc_action_button_min_height_material=0x7f060014;
  public static final int abc_action_button_min_width_material=0x7f060015;
  public static final int abc_action_button_min_width_overflow_material=0x7f060016;
  public static final int abc_alert_dialog_button_bar_height=0x7f060017;
  public static final int abc_alert_dialog_button_dimen=0x7f060018;
  public static final int abc_button_inset_horizontal_material=0x7f060019;
  public static final int abc_button_inset_vertical_material=0x7f06001a;
  public static final int abc_button_padding_horizontal_material=0x7f06001b;
  public static final int abc_button_padding_vertical_material=0x7f06001c;
  public static final int abc_cascading_menus_min_smallest_width=0x7f06001d;
  public static final int abc_config_prefDialogWidth=0x7f06001e;
  public static final int abc_control_corner_material=0x7f06001f;
  public static final int abc_control_inset_material=0x7f060020;
  public static final int abc_control_padding_material=0x7f060021;
  public static final int abc_dialog_corner_radius_material=0x7f060022;
  public static final int abc_dialog_fixed_height_major=0x7f060023;
  public static final int abc_dialog_fixed_height_minor=0x7f060024;
  public static final int abc_dialog_fixed_width_major=0x7f060025;
  public static final int abc_dialog_fixed_width_minor=0x7f060026;
  public static final int abc_dialog_list_padding_bottom_no_buttons=0x7f060027;
  public static final int abc_dialog_list_padding_top_no_title=0x7f060028;
  public static final int abc_dialog_min_width_major=0x7f060029;
  public static final int abc_dialog_min_width_minor=0x7f06002a;
  public static final int abc_dialog_padding_material=0x7f06002b;
  public static final int abc_dialog_padding_top_material=0x7f06002c;
  public static final int abc_dialog_title_divider_material=0x7f06002d;
  public static final int abc_disabled_alpha_material_dark=0x7f06002e;
  public static final int abc_disabled_alpha_material_light=0x7f06002f;
  public static final int abc_dropdownitem_icon_width=0x7f060030;
  public static final int abc_dropdownitem_text_padding_left=0x7f060031;
  public static final int abc_dropdownitem_text_padding_right=0x7f060032;
  public static final int abc_edit_text_inset_bottom_material=0x7f060033;
  public static final int abc_edit_text_inset_horizontal_material=0x7f060034;
  public static final int abc_edit_text_inset_top_material=0x7f060035;
  public static final int abc_floating_window_z=0x7f060036;
  public static final int abc_list_item_height_large_material=0x7f060037;
  public static final int abc_list_item_height_material=0x7f060038;
  public static final int abc_list_item_height_small_material=0x7f060039;
  public static final int abc_list_item_padding_horizontal_material=0x7f06003a;
  public static final int abc_panel_menu_list_width=0x7f06003b;
  public static final int abc_progress_bar_height_material=0x7f06003c;
  public static final int abc_search_view_preferred_height=0x7f06003d;
  public static final int abc_search_view_preferred_width=0x7f06003e;
  public static final int abc_seekbar_track_background_height_material=0x7f06003f;
  public static final int abc_seekbar_track_progress_height_material=0x7f060040;
  public static final int abc_select_dialog_padding_start_material=0x7f060041;
  /**
   * There is another gap here, from 0x7f060041 to 0x7f060045, so a field's position in this list
   * does not give its id.
   */
  public static final int abc_switch_padding=0x7f060045;
  public static final int abc_text_size_body_1_material=0x7f060046;
  public static final int abc_text_size_body_2_material=0x7f060047;
  public static final int abc_text_size_button_material=0x7f060048;
  public static final int abc_text_size_caption_material=0x7f060049;
  public static final int abc_text_size_display_1_material=0x7f06004a;
  public static final int abc_text_size_display_2_material=0x7f06004b;
  public static final int abc_text_size_display_3_material=0x7f06004c;
  public static final int abc_text_size_display_4_material=0x7f06004d;
  public static final int abc_text_size_headline_material=0x7f06004e;
  public static final int abc_text_size_large_material=0x7f06004f;
  public static final int abc_text_size_medium_material=0x7f060050;
  public static final int abc_text_size_menu_header_material=0x7f060051;
  public static final int abc_text_size_menu_material=0x7f060052;
  public static final int abc_text_size_small_material=0x7f060053;
  public static final int abc_text_size_subhead_material=0x7f060054;
  public static final int abc_text_size_subtitle_material_toolbar=0x7f060055;
  public static final int abc_text_size_title_material=0x7f060056;
  public static final int abc_text_size_title_material_toolbar=0x7f060057;
  public static final int action_bar_size=0x7f060058;
  public static final int appcompat_dialog_background_inset=0x7f06005c;
  /**
   * The jump from 0x7f06005c to 0x7f0600df shows that large ranges of ids are not declared in this
   * class. Do not treat the list as covering every id between its first and last value.
   */
  public static final int bt_24_radius=0x7f0600df;
  public static final int bt_28_radius=0x7f0600e0;
  public static final int bt_32_radius=0x7f0600e1;
  public static final int bt_36_radius=0x7f0600e2;
  public static final int bt_44_radius=0x7f0600e3;
  public static final int cardview_compat_inset_shadow=0x7f0600e5;
  public static final int cardview_default_elevation=0x7f0600e6;
  public static final int cardview_default_radius=0x7f0600e7;
  /**
   * Ids rise in plain text order of the names, not in numeric order of the suffix. For example,
   * common_dimen_16 is 0x7f060138 and common_dimen_2 is the next one, 0x7f060139, while
   * common_dimen_20 follows at 0x7f06013a.
   */
  public static final int common_dimen_10=0x7f060134;
  public static final int common_dimen_12=0x7f060135;
  public static final int common_dimen_13=0x7f060136;
  public static final int common_dimen_14=0x7f060137;
  public static final int common_dimen_16=0x7f060138;
  public static final int common_dimen_2=0x7f060139;
  public static final int common_dimen_20=0x7f06013a;
  public static final int common_dimen_22=0x7f06013b;
  public static final int common_dimen_32=0x7f06013d;
  public static final int common_dimen_4=0x7f06013f;
  public static final int common_dimen_40=0x7f060140;
  public static final int common_dimen_5=0x7f060142;
  public static final int common_dimen_58=0x7f060143;
  public static final int common_dimen_6=0x7f060144;
  public static final int common_dimen_8=0x7f060146;
  public static final int common_dimen_92=0x7f060147;
  public static final int compat_button_inset_horizontal_material=0x7f06014b;
  public static final int compat_button_inset_vertical_material=0x7f06014c;
  public static final int compat_button_padding_horizontal_material=0x7f06014d;
  public static final int compat_button_padding_vertical_material=0x7f06014e;
  public static final int compat_control_corner_material=0x7f06014f;
  public static final int compat_notification_large_icon_max_height=0x7f060150;
  public static final int compat_notification_large_icon_max_width=0x7f060151;
  public static final int default_dimension=0x7f060152;
  public static final int design_appbar_elevation=0x7f060153;
  public static final int design_bottom_navigation_active_item_max_width=0x7f060154;
  public static final int design_bottom_navigation_active_item_min_width=0x7f060155;
  public static final int design_bottom_navigation_active_text_size=0x7f060156;
  public static final int design_bottom_navigation_elevation=0x7f060157;
  public static final int design_bottom_navigation_height=0x7f060158;
  public static final int design_bottom_navigation_icon_size=0x7f060159;
  public static final int design_bottom_navigation_item_max_width=0x7f06015a;
  public static final int design_bottom_navigation_item_min_width=0x7f06015b;
  public static final int design_bottom_navigation_margin=0x7f06015d;
  public static final int design_bottom_navigation_shadow_height=0x7f06015e;
  public static final int design_bottom_navigation_text_size=0x7f06015f;
  public static final int design_bottom_sheet_elevation=0x7f060160;
  public static final int design_bottom_sheet_modal_elevation=0x7f060161;
  public static final int design_bottom_sheet_peek_height_min=0x7f060162;
  public static final int design_fab_border_width=0x7f060163;
  public static final int design_fab_elevation=0x7f060164;
  public static final int design_fab_image_size=0x7f060165;
  public static final int design_fab_size_mini=0x7f060166;
  public static final int design_fab_size_normal=0x7f060167;
  public static final int design_fab_translation_z_hovered_focused=0x7f060168;
  public static final int design_fab_translation_z_pressed=0x7f060169;
  public static final int design_navigation_elevation=0x7f06016a;
  public static final int design_navigation_icon_padding=0x7f06016b;
  public static final int design_navigation_icon_size=0x7f06016c;
  public static final int design_navigation_item_horizontal_padding=0x7f06016d;
  public static final int design_navigation_item_icon_padding=0x7f06016e;
  public static final int design_navigation_max_width=0x7f06016f;
  public static final int design_navigation_padding_bottom=0x7f060170;
  public static final int design_navigation_separator_vertical_padding=0x7f060171;
  public static final int design_snackbar_action_inline_max_width=0x7f060172;
  public static final int design_snackbar_action_text_color_alpha=0x7f060173;
  public static final int design_snackbar_background_corner_radius=0x7f060174;
  public static final int design_snackbar_elevation=0x7f060175;
  public static final int design_snackbar_extra_spacing_horizontal=0x7f060176;
  public static final int design_snackbar_max_width=0x7f060177;
  public static final int design_snackbar_min_width=0x7f060178;
  public static final int design_snackbar_padding_horizontal=0x7f060179;
  public static final int design_snackbar_padding_vertical=0x7f06017a;
  public static final int design_snackbar_padding_vertical_2lines=0x7f06017b;
  public static final int design_snackbar_text_size=0x7f06017c;
  public static final int design_tab_max_width=0x7f06017d;
  public static final int design_tab_scrollable_min_width=0x7f06017e;
  public static final int design_tab_text_size=0x7f06017f;
  public static final int design_tab_text_size_2line=0x7f060180;
  public static final int design_textinput_caption_translate_y=0x7f060181;
  public static final int design_token_label_height=0x7f060182;
  public static final int design_token_label_padding_h=0x7f060183;
  public static final int design_token_label_text_size=0x7f060184;
  public static final int dialog_radius=0x7f060185;
  public static final int disabled_alpha_material_dark=0x7f060188;
  public static final int disabled_alpha_material_light=0x7f060189;
  public static final int dp14=0x7f060196;
  public static final int fastscroll_default_thickness=0x7f0601b8;
  public static final int fastscroll_margin=0x7f0601b9;
  public static final int fastscroll_minimum_range=0x7f0601ba;
  public static final int feed_brief_introduction=0x7f0601bb;
  public static final int feed_normal_title=0x7f0601bc;
  public static final int feed_normal_title_bold=0x7f0601bd;
  public static final int feed_normal_title_white_bold=0x7f0601be;
  public static final int feed_small_title=0x7f0601bf;
  public static final int feed_small_title_white=0x7f0601c0;
  public static final int feed_summary=0x7f0601c1;
  public static final int h_feed_margin1=0x7f0601f9;
  public static final int h_feed_margin2=0x7f0601fa;
  public static final int h_feed_padding1=0x7f0601fb;
  public static final int h_feed_padding2=0x7f0601fc;
  public static final int h_spacing_lg=0x7f0601fd;
  public static final int h_spacing_md=0x7f0601fe;
  public static final int h_spacing_sm=0x7f0601ff;
  public static final int h_spacing_xl=0x7f060200;
  public static final int h_spacing_xs=0x7f060201;
  public static final int h_spacing_xxl=0x7f060202;
  public static final int h_spacing_xxs=0x7f060203;
  public static final int half_screen_dialog_radius=0x7f060205;
  public static final int highlight_alpha_material_colored=0x7f060206;
  public static final int highlight_alpha_material_dark=0x7f060207;
  public static final int highlight_alpha_material_light=0x7f060208;
  public static final int hint_alpha_material_dark=0x7f060209;
  public static final int hint_alpha_material_light=0x7f06020a;
  public static final int hint_pressed_alpha_material_dark=0x7f06020b;
  public static final int hint_pressed_alpha_material_light=0x7f06020c;
  public static final int img_radius=0x7f06022d;
  public static final int img_stroke_width=0x7f06022e;
  public static final int input_comment_dialog_mini_height=0x7f0602d7;
  public static final int input_comment_dialog_recycler_height=0x7f0602d8;
  public static final int input_comment_dialog_send_button_arrow_height=0x7f0602d9;
  public static final int input_comment_dialog_send_button_arrow_width=0x7f0602da;
  public static final int input_comment_dialog_send_button_size=0x7f0602db;
  public static final int inputbox_raduis=0x7f0602dc;
  /**
   * Declared without an initializer, like interactive_producer_item_width below. It is a blank
   * final, assigned once in the static block, and so it is not a constant variable.
   */
  public static final int interactive_producer_head_tail_margin=0x7f0602eb;
  /**
   * Because this is not a compile-time constant, it cannot be used as a switch case label or as an
   * annotation element value. It is read at run time, and that read causes this class to be
   * initialized.
   */
  public static final int interactive_producer_item_height;
  public static final int interactive_producer_item_img_size=0x7f0602ed;
  public static final int interactive_producer_item_max_margin=0x7f0602ee;
  public static final int interactive_producer_item_min_margin=0x7f0602ef;
  public static final int interactive_producer_item_text_size=0x7f0602f0;
  /**
   * Same situation as interactive_producer_item_height. This is a blank final with no constant
   * value, so switch labels and annotations cannot use it, and callers get the value only after
   * the static block has run.
   */
  public static final int interactive_producer_item_width;
  public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f0602f5;
  public static final int item_touch_helper_swipe_escape_max_velocity=0x7f0602f6;
  public static final int item_touch_helper_swipe_escape_velocity=0x7f0602f7;
  public static final int large_text_size=0x7f060300;
  public static final int layout_default_state_btn_margin_top=0x7f060301;
  public static final int layout_default_state_btn_width=0x7f060302;
  public static final int layout_default_state_half_screen_margin_vertical=0x7f060303;
  public static final int layout_default_state_image_height=0x7f060304;
  public static final int layout_default_state_image_width=0x7f060305;
  public static final int layout_default_state_text_margin_top=0x7f060306;
  public static final int layout_default_state_text_size_subtitle=0x7f060307;
  public static final int layout_default_state_text_size_title=0x7f060308;
  public static final int list_card_item_text_size_12=0x7f06030a;
  public static final int list_card_item_text_size_13=0x7f06030b;
  /**
   * The ids skip 0x7f06035b between material_emphasis_disabled and material_emphasis_high_type.
   * Declaring a field for that slot would have to keep the text-order sequence.
   */
  public static final int material_emphasis_disabled=0x7f06035a;
  public static final int material_emphasis_high_type=0x7f06035c;
  public static final int material_emphasis_medium=0x7f06035d;
  public static final int material_text_view_test_line_height=0x7f060368;
  public static final int material_text_view_test_line_height_override=0x7f060369;
  public static final int medium_text_size=0x7f060370;
  public static final int mtrl_alert_dialog_background_inset_bottom=0x7f060373;
  public static final int mtrl_alert_dialog_background_inset_end=0x7f060374;
  public static final int mtrl_alert_dialog_background_inset_start=0x7f060375;
  public static final int mtrl_alert_dialog_background_inset_top=0x7f060376;
  public static final int mtrl_alert_dialog_picker_background_inset=0x7f060377;
  public static final int mtrl_badge_horizontal_edge_offset=0x7f060378;
  public static final int mtrl_badge_long_text_horizontal_padding=0x7f060379;
  public static final int mtrl_badge_radius=0x7f06037a;
  public static final int mtrl_badge_text_horizontal_edge_offset=0x7f06037b;
  public static final int mtrl_badge_text_size=0x7f06037c;
  public static final int mtrl_badge_with_text_radius=0x7f06037f;
  public static final int mtrl_bottomappbar_fabOffsetEndMode=0x7f060380;
  public static final int mtrl_bottomappbar_fab_bottom_margin=0x7f060381;
  public static final int mtrl_bottomappbar_fab_cradle_margin=0x7f060382;
  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius=0x7f060383;
  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset=0x7f060384;
  public static final int mtrl_bottomappbar_height=0x7f060385;
  public static final int mtrl_btn_corner_radius=0x7f060386;
  public static final int mtrl_btn_dialog_btn_min_width=0x7f060387;
  public static final int mtrl_btn_disabled_elevation=0x7f060388;
  public static final int mtrl_btn_disabled_z=0x7f060389;
  public static final int mtrl_btn_elevation=0x7f06038a;
  public static final int mtrl_btn_focused_z=0x7f06038b;
  public static final int mtrl_btn_hovered_z=0x7f06038c;
  public static final int mtrl_btn_icon_btn_padding_left=0x7f06038d;
  public static final int mtrl_btn_icon_padding=0x7f06038e;
  public static final int mtrl_btn_inset=0x7f06038f;
  public static final int mtrl_btn_letter_spacing=0x7f060390;
  public static final int mtrl_btn_padding_bottom=0x7f060392;
  public static final int mtrl_btn_padding_left=0x7f060393;
  public static final int mtrl_btn_padding_right=0x7f060394;
  public static final int mtrl_btn_padding_top=0x7f060395;
  public static final int mtrl_btn_pressed_z=0x7f060396;
  public static final int mtrl_btn_stroke_size=0x7f060398;
  public static final int mtrl_btn_text_btn_icon_padding=0x7f060399;
  public static final int mtrl_btn_text_btn_padding_left=0x7f06039a;
  public static final int mtrl_btn_text_btn_padding_right=0x7f06039b;
  public static final int mtrl_btn_text_size=0x7f06039c;
  public static final int mtrl_btn_z=0x7f06039d;
  public static final int mtrl_calendar_action_height=0x7f06039f;
  public static final int mtrl_calendar_action_padding=0x7f0603a0;
  public static final int mtrl_calendar_bottom_padding=0x7f0603a1;
  public static final int mtrl_calendar_content_padding=0x7f0603a2;
  public static final int mtrl_calendar_day_corner=0x7f0603a3;
  public static final int mtrl_calendar_day_height=0x7f0603a4;
  public static final int mtrl_calendar_day_horizontal_padding=0x7f0603a5;
  public static final int mtrl_calendar_day_today_stroke=0x7f0603a6;
  public static final int mtrl_calendar_day_vertical_padding=0x7f0603a7;
  public static final int mtrl_calendar_day_width=0x7f0603a8;
  public static final int mtrl_calendar_days_of_week_height=0x7f0603a9;
  public static final int mtrl_calendar_dialog_background_inset=0x7f0603aa;
  public static final int mtrl_calendar_header_content_padding=0x7f0603ab;
  public static final int mtrl_calendar_header_content_padding_fullscreen=0x7f0603ac;
  public static final int mtrl_calendar_header_divider_thickness=0x7f0603ad;
  public static final int mtrl_calendar_header_height=0x7f0603ae;
  public static final int mtrl_calendar_header_height_fullscreen=0x7f0603af;
  public static final int mtrl_calendar_header_selection_line_height=0x7f0603b0;
  public static final int mtrl_calendar_header_text_padding=0x7f0603b1;
  public static final int mtrl_calendar_header_toggle_margin_bottom=0x7f0603b2;
  public static final int mtrl_calendar_header_toggle_margin_top=0x7f0603b3;
  public static final int mtrl_calendar_landscape_header_width=0x7f0603b4;
  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis=0x7f0603b5;
  public static final int mtrl_calendar_month_horizontal_padding=0x7f0603b6;
  public static final int mtrl_calendar_month_vertical_padding=0x7f0603b7;
  public static final int mtrl_calendar_navigation_bottom_padding=0x7f0603b8;
  public static final int mtrl_calendar_navigation_height=0x7f0603b9;
  public static final int mtrl_calendar_navigation_top_padding=0x7f0603ba;
  public static final int mtrl_calendar_pre_l_text_clip_padding=0x7f0603bb;
  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen=0x7f0603bc;
  public static final int mtrl_calendar_selection_text_baseline_to_bottom=0x7f0603bd;
  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen=0x7f0603be;
  public static final int mtrl_calendar_selection_text_baseline_to_top=0x7f0603bf;
  public static final int mtrl_calendar_text_input_padding_top=0x7f0603c0;
  public static final int mtrl_calendar_title_baseline_to_top=0x7f0603c1;
  public static final int mtrl_calendar_title_baseline_to_top_fullscreen=0x7f0603c2;
  public static final int mtrl_calendar_year_corner=0x7f0603c3;
  public static final int mtrl_calendar_year_height=0x7f0603c4;
  public static final int mtrl_calendar_year_horizontal_padding=0x7f0603c5;
  public static final int mtrl_calendar_year_vertical_padding=0x7f0603c6;
  public static final int mtrl_calendar_year_width=0x7f0603c7;
  public static final int mtrl_card_checked_icon_margin=0x7f0603c8;
  public static final int mtrl_card_checked_icon_size=0x7f0603c9;
  public static final int mtrl_card_corner_radius=0x7f0603ca;
  public static final int mtrl_card_dragged_z=0x7f0603cb;
  public static final int mtrl_card_elevation=0x7f0603cc;
  public static final int mtrl_card_spacing=0x7f0603cd;
  public static final int mtrl_chip_pressed_translation_z=0x7f0603ce;
  public static final int mtrl_chip_text_size=0x7f0603cf;
  public static final int mtrl_exposed_dropdown_menu_popup_elevation=0x7f0603d1;
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset=0x7f0603d2;
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding=0x7f0603d3;
  public static final int mtrl_extended_fab_bottom_padding=0x7f0603d4;
  public static final int mtrl_extended_fab_corner_radius=0x7f0603d5;
  public static final int mtrl_extended_fab_disabled_elevation=0x7f0603d6;
  public static final int mtrl_extended_fab_disabled_translation_z=0x7f0603d7;
  public static final int mtrl_extended_fab_elevation=0x7f0603d8;
  public static final int mtrl_extended_fab_end_padding=0x7f0603d9;
  public static final int mtrl_extended_fab_end_padding_icon=0x7f0603da;
  public static final int mtrl_extended_fab_icon_size=0x7f0603db;
  public static final int mtrl_extended_fab_icon_text_spacing=0x7f0603dc;
  public static final int mtrl_extended_fab_min_height=0x7f0603dd;
  public static final int mtrl_extended_fab_min_width=0x7f0603de;
  public static final int mtrl_extended_fab_start_padding=0x7f0603df;
  public static final int mtrl_extended_fab_start_padding_icon=0x7f0603e0;
  public static final int mtrl_extended_fab_top_padding=0x7f0603e1;
  public static final int mtrl_extended_fab_translation_z_base=0x7f0603e2;
  public static final int mtrl_extended_fab_translation_z_hovered_focused=0x7f0603e3;
  public static final int mtrl_extended_fab_translation_z_pressed=0x7f0603e4;
  public static final int mtrl_fab_elevation=0x7f0603e5;
  public static final int mtrl_fab_min_touch_target=0x7f0603e6;
  public static final int mtrl_fab_translation_z_hovered_focused=0x7f0603e7;
  public static final int mtrl_fab_translation_z_pressed=0x7f0603e8;
  public static final int mtrl_high_ripple_default_alpha=0x7f0603e9;
  public static final int mtrl_high_ripple_focused_alpha=0x7f0603ea;
  public static final int mtrl_high_ripple_hovered_alpha=0x7f0603eb;
  public static final int mtrl_high_ripple_pressed_alpha=0x7f0603ec;
  public static final int mtrl_large_touch_target=0x7f0603ed;
  public static final int mtrl_low_ripple_default_alpha=0x7f0603ee;
  public static final int mtrl_low_ripple_focused_alpha=0x7f0603ef;
  public static final int mtrl_low_ripple_hovered_alpha=0x7f0603f0;
  public static final int mtrl_low_ripple_pressed_alpha=0x7f0603f1;
  public static final int mtrl_min_touch_target_size=0x7f0603f2;
  public static final int mtrl_navigation_elevation=0x7f0603f5;
  public static final int mtrl_navigation_item_horizontal_padding=0x7f0603f6;
  public static final int mtrl_navigation_item_icon_padding=0x7f0603f7;
  public static final int mtrl_navigation_item_icon_size=0x7f0603f8;
  public static final int mtrl_navigation_item_shape_horizontal_margin=0x7f0603f9;
  public static final int mtrl_navigation_item_shape_vertical_margin=0x7f0603fa;
  public static final int mtrl_shape_corner_size_large_component=0x7f060412;
  public static final int mtrl_shape_corner_size_medium_component=0x7f060413;
  public static final int mtrl_shape_corner_size_small_component=0x7f060414;
  public static final int mtrl_snackbar_action_text_color_alpha=0x7f06041f;
  public static final int mtrl_snackbar_background_corner_radius=0x7f060420;
  public static final int mtrl_snackbar_background_overlay_color_alpha=0x7f060421;
  public static final int mtrl_snackbar_margin=0x7f060422;
  public static final int mtrl_switch_thumb_elevation=0x7f060425;
  public static final int mtrl_textinput_box_corner_radius_medium=0x7f060426;
  public static final int mtrl_textinput_box_corner_radius_small=0x7f060427;
  public static final int mtrl_textinput_box_label_cutout_padding=0x7f060428;
  public static final int mtrl_textinput_box_stroke_width_default=0x7f060429;
  public static final int mtrl_textinput_box_stroke_width_focused=0x7f06042a;
  public static final int mtrl_textinput_end_icon_margin_start=0x7f06042c;
  public static final int mtrl_textinput_outline_box_expanded_padding=0x7f06042d;
  public static final int mtrl_textinput_start_icon_margin_end=0x7f06042e;
  public static final int mtrl_toolbar_default_height=0x7f06042f;
  public static final int notification_action_icon_size=0x7f060448;
  public static final int notification_action_text_size=0x7f060449;
  public static final int notification_big_circle_margin=0x7f06044b;
  public static final int notification_content_margin_start=0x7f06044c;
  public static final int notification_large_icon_height=0x7f06044d;
  public static final int notification_large_icon_width=0x7f06044e;
  public static final int notification_main_column_padding_top=0x7f06044f;
  public static final int notification_media_narrow_margin=0x7f060450;
  public static final int notification_right_icon_size=0x7f060451;
  public static final int notification_right_side_padding_top=0x7f060452;
  public static final int notification_small_icon_background_padding=0x7f060453;
  public static final int notification_small_icon_size_as_large=0x7f060454;
  public static final int notification_subtext_size=0x7f060455;
  public static final int notification_top_pad=0x7f060456;
  public static final int notification_top_pad_large_text=0x7f060457;
  public static final int op_mark_view_label_icon_margin_right=0x7f060458;
  public static final int permission_dp0d5=0x7f06045f;
  public static final int permission_dp11=0x7f060460;
  public static final int permission_dp14=0x7f060461;
  public static final int permission_dp16=0x7f060462;
  public static final int permission_dp20d5=0x7f060463;
  public static final int permission_dp24=0x7f060464;
  public static final int permission_dp280=0x7f060465;
  public static final int permission_dp3=0x7f060466;
  public static final int permission_dp44=0x7f060467;
  public static final int permission_dp8=0x7f060468;
  public static final int pickerview_textsize=0x7f060469;
  public static final int pickerview_topbar_btn_textsize=0x7f06046a;
  public static final int pickerview_topbar_height=0x7f06046b;
  public static final int pickerview_topbar_padding=0x7f06046d;
  public static final int pickerview_topbar_title_textsize=0x7f06046e;
  public static final int play_time_component16_text_size=0x7f060470;
  public static final int progress_bar_radius=0x7f0604a8;
  public static final int radius_angle=0x7f0604b2;
  public static final int radius_lg=0x7f0604b3;
  public static final int radius_md=0x7f0604b4;
  public static final int radius_sm=0x7f0604b5;
  public static final int radius_xs=0x7f0604b6;
  public static final int shadow_lg_dx=0x7f0604cc;
  public static final int shadow_lg_dy=0x7f0604cd;
  public static final int shadow_lg_radius=0x7f0604ce;
  public static final int shadow_md_dx=0x7f0604cf;
  public static final int shadow_md_dy=0x7f0604d0;
  public static final int shadow_md_radius=0x7f0604d1;
  public static final int shadow_zero_dx=0x7f0604d2;
  public static final int shadow_zero_dy=0x7f0604d3;
  public static final int shadow_zero_radius=0x7f0604d4;
  public static final int smart_refresh_component_vertical_offset=0x7f0604de;
  public static final int splash_screen_logo_bg_size=0x7f0604fb;
  public static final int splash_screen_logo_offset_up=0x7f0604fc;
  public static final int splash_screen_logo_radius=0x7f0604fd;
  public static final int splash_screen_logo_size=0x7f0604fe;
  public static final int splash_screen_logo_small_size=0x7f0604ff;
  public static final int splash_screen_logo_text_size=0x7f060500;
  public static final int splash_screen_logo_text_small_size=0x7f060501;
  /**
   * After splash_screen_logo_text_small_size at 0x7f060501 the next declared id is 0x7f0606fd. The
   * gap is large, but the ordering still holds.
   */
  public static final int subtitle_corner_radius=0x7f0606fd;
  public static final int subtitle_outline_width=0x7f0606fe;
  public static final int subtitle_shadow_offset=0x7f0606ff;
  public static final int subtitle_shadow_radius=0x7f060700;
  public static final int tag_radius=0x7f060708;
  public static final int test_mtrl_calendar_day_cornerSize=0x7f06070a;
  public static final int thumb_text_size=0x7f060718;
  public static final int thumb_width=0x7f060719;
  public static final int titlebar_default_back_btn_width=0x7f060721;
  public static final int titlebar_default_center_sub_text_size=0x7f060722;
  public static final int titlebar_default_center_text_size=0x7f060723;
  public static final int titlebar_default_height=0x7f060724;
  public static final int titlebar_default_left_drawable_padding=0x7f060725;
  public static final int titlebar_default_left_text_size=0x7f060726;
  public static final int titlebar_default_right_text_size=0x7f060727;
  public static final int titlebar_default_view_bottom_line_height=0x7f060728;
  public static final int titlebar_padding10=0x7f06072a;
  public static final int toast_radius=0x7f06072b;
  public static final int tooltip_corner_radius=0x7f06072c;
  public static final int tooltip_horizontal_padding=0x7f06072d;
  public static final int tooltip_margin=0x7f06072e;
  public static final int tooltip_precise_anchor_extra_offset=0x7f06072f;
  public static final int tooltip_precise_anchor_threshold=0x7f060730;
  public static final int tooltip_vertical_padding=0x7f060731;
  public static final int tooltip_y_offset_non_touch=0x7f060732;
  public static final int tooltip_y_offset_touch=0x7f060733;
  public static final int ucrop_complete_height=0x7f060734;
  public static final int ucrop_complete_text_size=0x7f060735;
  public static final int ucrop_complete_width=0x7f060736;
  public static final int ucrop_default_crop_frame_stoke_width=0x7f060737;
  public static final int ucrop_default_crop_grid_stoke_width=0x7f060738;
  public static final int ucrop_default_crop_logo_size=0x7f060739;
  public static final int ucrop_default_crop_rect_corner_touch_area_line_length=0x7f06073a;
  public static final int ucrop_default_crop_rect_corner_touch_threshold=0x7f06073b;
  public static final int ucrop_default_crop_rect_min_size=0x7f06073c;
  public static final int ucrop_height_crop_aspect_ratio_text=0x7f06073d;
  public static final int ucrop_height_divider_shadow=0x7f06073e;
  public static final int ucrop_height_horizontal_wheel_progress_line=0x7f06073f;
  public static final int ucrop_height_wrapper_controls=0x7f060740;
  public static final int ucrop_height_wrapper_states=0x7f060741;
  public static final int ucrop_margin_horizontal_wheel_progress_line=0x7f060742;
  public static final int ucrop_margin_top_controls_text=0x7f060743;
  public static final int ucrop_margin_top_widget_text=0x7f060744;
  public static final int ucrop_padding_crop_frame=0x7f060745;
  public static final int ucrop_progress_size=0x7f060746;
  public static final int ucrop_rote_bottom_margin=0x7f060747;
  public static final int ucrop_rote_left_margin=0x7f060748;
  public static final int ucrop_rote_size=0x7f060749;
  public static final int ucrop_size_dot_scale_text_view=0x7f06074a;
  public static final int ucrop_size_wrapper_rotate_button=0x7f06074b;
  public static final int ucrop_text_size_controls_text=0x7f06074c;
  public static final int ucrop_text_size_widget_text=0x7f06074d;
  public static final int ucrop_title_text_size=0x7f06074e;
  public static final int ucrop_topbar_padding=0x7f06074f;
  public static final int ucrop_width_horizontal_wheel_progress_line=0x7f060750;
  public static final int ucrop_width_middle_wheel_progress_line=0x7f060751;
  public static final int v_feed_margin1=0x7f0607a2;
  public static final int v_feed_margin2=0x7f0607a3;
  public static final int v_feed_padding1=0x7f0607a4;
  public static final int v_feed_padding2=0x7f0607a5;
  public static final int v_spacing_lg=0x7f0607a6;
  public static final int v_spacing_md=0x7f0607a7;
  public static final int v_spacing_sm=0x7f0607a8;
  public static final int v_spacing_xl=0x7f0607a9;
  public static final int v_spacing_xs=0x7f0607aa;
  public static final int v_spacing_xxl=0x7f0607ab;
  public static final int v_spacing_xxs=0x7f0607ac;

  static {
    // Java requires a blank static final to be definitely assigned exactly once before the static
    // initializer finishes. Removing this line, or assigning the field a second time, is a compile
    // error.
    interactive_producer_item_height=0x7f0602ec;
    // Any code that reads interactive_producer_item_width during the initialization of this class,
    // before this line has run, would see 0. Code outside this class only sees the value after
    // initialization is complete.
    interactive_producer_item_width=0x7f0602f1;
  }

  /**
   * The private constructor, together with the final class, means no instance or subclass can be
   * created. This class is only a holder for static ids.
   */
  private Dimen2() {}
}
