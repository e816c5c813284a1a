/*
 * Gives each name a fixed int id as a public static final field in one final class that cannot be
 * instantiated, so callers read the ids as static fields and no object is ever made. There are no
 * methods and nothing changes once the class is initialized. All but two fields get their value in
 * their own declaration, so the compiler copies those values into any code that reads them. The
 * two interactive_producer fields declared without a value are set once in the static block at the
 * end of the class, when the class is initialized. Every id lies from 0x7f070000 up to 0x7f0707ac,
 * and the ids rise in the order the fields are declared.
 */
package unnamed;

/**
 * Dimension resource ids.
 */

public final class Dimen2 {
  /**
   * The four Wheel names come before every lowercase name because in text order an uppercase
   * letter sorts before a lowercase one. For example, 'W' sorts before 'a', so WheelIndicatorSize
   * gets the lowest id, 0x7f070000, ahead of the abc_ group. A new name that starts with an
   * uppercase letter would also have to fall in this first block.
   */
  public static final int WheelIndicatorSize=0x7f070000;
  public static final int WheelItemSpace=0x7f070001;
  public static final int WheelItemTextSize=0x7f070002;
  /**
   * WheelMargins, at 0x7f070003, is the last id in the block of four Wheel ids that starts at
   * 0x7f070000.
   */
  public static final int WheelMargins=0x7f070003;
  /**
   * The ids are not contiguous: 0x7f070003 is followed by 0x7f070007 and 0x7f070004..0x7f070006
   * are absent. Never derive one id from another by adding an offset.
   */
  public static final int abc_action_bar_content_inset_material=0x7f070007;
  /**
   * This field, like every other field that gets its value in its declaration, is a constant
   * variable under the Java language rules. Code compiled against it holds a copy of the literal,
   * not a reference. If this value is changed, every class that reads it must be recompiled, or
   * that class keeps using the old number.
   */
  public static final int abc_action_bar_content_inset_with_nav=0x7f070008;
  public static final int abc_action_bar_default_height_material=0x7f070009;
  public static final int abc_action_bar_default_padding_end_material=0x7f07000a;
  public static final int abc_action_bar_default_padding_start_material=0x7f07000b;
  public static final int abc_action_bar_elevation_material=0x7f07000c;
  public static final int abc_action_bar_icon_vertical_padding_material=0x7f07000d;
  public static final int abc_action_bar_overflow_padding_end_material=0x7f07000e;
  public static final int abc_action_bar_overflow_padding_start_material=0x7f07000f;
  public static final int abc_action_bar_stacked_max_height=0x7f070010;
  public static final int abc_action_bar_stacked_tab_max_width=0x7f070011;
  public static final int abc_action_bar_subtitle_bottom_margin_material=0x7f070012;
  public static final int abc_action_bar_subtitle_top_margin_material=0x7f070013;
  public static final int abc_action_button_min_height_material=0x7f070014;
  public static final int abc_action_button_min_width_material=0x7f070015;
  public static final int abc_action_button_min_width_overflow_material=0x7f070016;
  public static final int abc_alert_dialog_button_bar_height=0x7f070017;
  public static final int abc_alert_dialog_button_dimen=0x7f070018;
  public static final int abc_button_inset_horizontal_material=0x7f070019;
  public static final int abc_button_inset_vertical_material=0x7f07001a;
  public static final int abc_button_padding_horizontal_material=0x7f07001b;
  public static final int abc_button_padding_vertical_material=0x7f07001c;
  public static final int abc_cascading_menus_min_smallest_width=0x7f07001d;
  public static final int abc_config_prefDialogWidth=0x7f07001e;
  public static final int abc_control_corner_material=0x7f07001f;
  public static final int abc_control_inset_material=0x7f070020;
  public static final int abc_control_padding_material=0x7f070021;
  public static final int abc_dialog_corner_radius_material=0x7f070022;
  public static final int abc_dialog_fixed_height_major=0x7f070023;
  public static final int abc_dialog_fixed_height_minor=0x7f070024;
  public static final int abc_dialog_fixed_width_major=0x7f070025;
  public static final int abc_dialog_fixed_width_minor=0x7f070026;
  public static final int abc_dialog_list_padding_bottom_no_buttons=0x7f070027;
  public static final int abc_dialog_list_padding_top_no_title=0x7f070028;
  public static final int abc_dialog_min_width_major=0x7f070029;
  public static final int abc_dialog_min_width_minor=0x7f07002a;
  public static final int abc_dialog_padding_material=0x7f07002b;
  /**
   * In text order a name that is a prefix of another comes first. Here abc_dialog_padding_material
   * is 0x7f07002b, and abc_dialog_padding_top_material follows at 0x7f07002c because "m" sorts
   * before "t".
   */
  public static final int abc_dialog_padding_top_material=0x7f07002c;
  public static final int abc_dialog_title_divider_material=0x7f07002d;
  public static final int abc_disabled_alpha_material_dark=0x7f07002e;
  public static final int abc_disabled_alpha_material_light=0x7f07002f;
  public static final int abc_dropdownitem_icon_width=0x7f070030;
  public static final int abc_dropdownitem_text_padding_left=0x7f070031;
  public static final int abc_dropdownitem_text_padding_right=0x7f070032;
  public static final int abc_edit_text_inset_bottom_material=0x7f070033;
  public static final int abc_edit_text_inset_horizontal_material=0x7f070034;
  public static final int abc_edit_text_inset_top_material=0x7f070035;
  public static final int abc_floating_window_z=0x7f070036;
  public static final int abc_list_item_height_large_material=0x7f070037;
  public static final int abc_list_item_height_material=0x7f070038;
  public static final int abc_list_item_height_small_material=0x7f070039;
  public static final int abc_list_item_padding_horizontal_material=0x7f07003a;
  public static final int abc_panel_menu_list_width=0x7f07003b;
  public static final int abc_progress_bar_height_material=0x7f07003c;
  public static final int abc_search_view_preferred_height=0x7f07003d;
  public static final int abc_search_view_preferred_width=0x7f07003e;
  public static final int abc_seekbar_track_background_height_material=0x7f07003f;
  public static final int abc_seekbar_track_progress_height_material=0x7f070040;
  public static final int abc_select_dialog_padding_start_material=0x7f070041;
  /**
   * There is another gap here, from 0x7f070041 to 0x7f070045, so a field's position in this list
   * does not give its id.
   */
  public static final int abc_switch_padding=0x7f070045;
  public static final int abc_text_size_body_1_material=0x7f070046;
  public static final int abc_text_size_body_2_material=0x7f070047;
  public static final int abc_text_size_button_material=0x7f070048;
  public static final int abc_text_size_caption_material=0x7f070049;
  public static final int abc_text_size_display_1_material=0x7f07004a;
  public static final int abc_text_size_display_2_material=0x7f07004b;
  public static final int abc_text_size_display_3_material=0x7f07004c;
  public static final int abc_text_size_display_4_material=0x7f07004d;
  public static final int abc_text_size_headline_material=0x7f07004e;
  public static final int abc_text_size_large_material=0x7f07004f;
  public static final int abc_text_size_medium_material=0x7f070050;
  public static final int abc_text_size_menu_header_material=0x7f070051;
  public static final int abc_text_size_menu_material=0x7f070052;
  public static final int abc_text_size_small_material=0x7f070053;
  public static final int abc_text_size_subhead_material=0x7f070054;
  /**
   * The subtitle name sits just before the two title names because "s" sorts before "t". Of those
   * two, abc_text_size_title_material is a prefix of the toolbar name, so it takes 0x7f070056 and
   * abc_text_size_title_material_toolbar takes 0x7f070057.
   */
  public static final int abc_text_size_subtitle_material_toolbar=0x7f070055;
  public static final int abc_text_size_title_material=0x7f070056;
  public static final int abc_text_size_title_material_toolbar=0x7f070057;
  public static final int action_bar_size=0x7f070058;
  /**
   * No field holds 0x7f070059 through 0x7f07005b, the three ids between action_bar_size at
   * 0x7f070058 and this one at 0x7f07005c.
   */
  public static final int appcompat_dialog_background_inset=0x7f07005c;
  /**
   * The jump from 0x7f07005c to 0x7f0700df shows that large ranges of ids are not declared in this
   * class. Do not treat the list as covering every id between its first and last value.
   */
  public static final int bt_24_radius=0x7f0700df;
  /**
   * These five radius names sort the same way in text order and in numeric order because each
   * suffix has two digits. They take the contiguous ids 0x7f0700df to 0x7f0700e3, and the first
   * cardview id follows at 0x7f0700e5.
   */
  public static final int bt_28_radius=0x7f0700e0;
  public static final int bt_32_radius=0x7f0700e1;
  public static final int bt_36_radius=0x7f0700e2;
  public static final int bt_44_radius=0x7f0700e3;
  /**
   * No field holds 0x7f0700e4, between bt_44_radius and this one. Any field added for that id
   * would have to keep the text order, so it would sort between those two names.
   */
  public static final int cardview_compat_inset_shadow=0x7f0700e5;
  public static final int cardview_default_elevation=0x7f0700e6;
  public static final int cardview_default_radius=0x7f0700e7;
  /**
   * Ids rise in plain text order of the names, not in numeric order of the suffix. For example,
   * common_dimen_16 is 0x7f070138 and common_dimen_2 is the next one, 0x7f070139, while
   * common_dimen_20 follows at 0x7f07013a.
   */
  public static final int common_dimen_10=0x7f070134;
  public static final int common_dimen_12=0x7f070135;
  public static final int common_dimen_13=0x7f070136;
  public static final int common_dimen_14=0x7f070137;
  public static final int common_dimen_16=0x7f070138;
  public static final int common_dimen_2=0x7f070139;
  public static final int common_dimen_20=0x7f07013a;
  public static final int common_dimen_22=0x7f07013b;
  /**
   * No field holds 0x7f07013c, between common_dimen_22 and common_dimen_32. The same holds for
   * 0x7f07013e, between common_dimen_32 and common_dimen_4, and for 0x7f070141, between
   * common_dimen_40 and common_dimen_5.
   */
  public static final int common_dimen_32=0x7f07013d;
  public static final int common_dimen_4=0x7f07013f;
  public static final int common_dimen_40=0x7f070140;
  public static final int common_dimen_5=0x7f070142;
  public static final int common_dimen_58=0x7f070143;
  public static final int common_dimen_6=0x7f070144;
  public static final int common_dimen_8=0x7f070146;
  public static final int common_dimen_92=0x7f070147;
  /**
   * The compat_ block starts at 0x7f07014b, so no field holds 0x7f070148 through 0x7f07014a, the
   * ids after common_dimen_92.
   */
  public static final int compat_button_inset_horizontal_material=0x7f07014b;
  public static final int compat_button_inset_vertical_material=0x7f07014c;
  public static final int compat_button_padding_horizontal_material=0x7f07014d;
  public static final int compat_button_padding_vertical_material=0x7f07014e;
  public static final int compat_control_corner_material=0x7f07014f;
  public static final int compat_notification_large_icon_max_height=0x7f070150;
  public static final int compat_notification_large_icon_max_width=0x7f070151;
  public static final int default_dimension=0x7f070152;
  public static final int design_appbar_elevation=0x7f070153;
  public static final int design_bottom_navigation_active_item_max_width=0x7f070154;
  public static final int design_bottom_navigation_active_item_min_width=0x7f070155;
  public static final int design_bottom_navigation_active_text_size=0x7f070156;
  public static final int design_bottom_navigation_elevation=0x7f070157;
  public static final int design_bottom_navigation_height=0x7f070158;
  public static final int design_bottom_navigation_icon_size=0x7f070159;
  public static final int design_bottom_navigation_item_max_width=0x7f07015a;
  public static final int design_bottom_navigation_item_min_width=0x7f07015b;
  /**
   * No field holds 0x7f07015c, between design_bottom_navigation_item_min_width and
   * design_bottom_navigation_margin.
   */
  public static final int design_bottom_navigation_margin=0x7f07015d;
  public static final int design_bottom_navigation_shadow_height=0x7f07015e;
  public static final int design_bottom_navigation_text_size=0x7f07015f;
  public static final int design_bottom_sheet_elevation=0x7f070160;
  public static final int design_bottom_sheet_modal_elevation=0x7f070161;
  public static final int design_bottom_sheet_peek_height_min=0x7f070162;
  public static final int design_fab_border_width=0x7f070163;
  public static final int design_fab_elevation=0x7f070164;
  public static final int design_fab_image_size=0x7f070165;
  public static final int design_fab_size_mini=0x7f070166;
  public static final int design_fab_size_normal=0x7f070167;
  public static final int design_fab_translation_z_hovered_focused=0x7f070168;
  public static final int design_fab_translation_z_pressed=0x7f070169;
  public static final int design_navigation_elevation=0x7f07016a;
  public static final int design_navigation_icon_padding=0x7f07016b;
  public static final int design_navigation_icon_size=0x7f07016c;
  public static final int design_navigation_item_horizontal_padding=0x7f07016d;
  public static final int design_navigation_item_icon_padding=0x7f07016e;
  public static final int design_navigation_max_width=0x7f07016f;
  public static final int design_navigation_padding_bottom=0x7f070170;
  public static final int design_navigation_separator_vertical_padding=0x7f070171;
  public static final int design_snackbar_action_inline_max_width=0x7f070172;
  public static final int design_snackbar_action_text_color_alpha=0x7f070173;
  public static final int design_snackbar_background_corner_radius=0x7f070174;
  public static final int design_snackbar_elevation=0x7f070175;
  public static final int design_snackbar_extra_spacing_horizontal=0x7f070176;
  public static final int design_snackbar_max_width=0x7f070177;
  public static final int design_snackbar_min_width=0x7f070178;
  public static final int design_snackbar_padding_horizontal=0x7f070179;
  public static final int design_snackbar_padding_vertical=0x7f07017a;
  public static final int design_snackbar_padding_vertical_2lines=0x7f07017b;
  public static final int design_snackbar_text_size=0x7f07017c;
  public static final int design_tab_max_width=0x7f07017d;
  public static final int design_tab_scrollable_min_width=0x7f07017e;
  public static final int design_tab_text_size=0x7f07017f;
  public static final int design_tab_text_size_2line=0x7f070180;
  public static final int design_textinput_caption_translate_y=0x7f070181;
  public static final int design_token_label_height=0x7f070182;
  public static final int design_token_label_padding_h=0x7f070183;
  public static final int design_token_label_text_size=0x7f070184;
  /**
   * dialog_radius comes before the disabled_ names because "dia" sorts before "dis". It takes
   * 0x7f070185, and no field holds 0x7f070186 or 0x7f070187.
   */
  public static final int dialog_radius=0x7f070185;
  public static final int disabled_alpha_material_dark=0x7f070188;
  public static final int disabled_alpha_material_light=0x7f070189;
  /**
   * dp14 stands alone at 0x7f070196. The next declared id, fastscroll_default_thickness at
   * 0x7f0701b8, is far above it.
   */
  public static final int dp14=0x7f070196;
  public static final int fastscroll_default_thickness=0x7f0701b8;
  public static final int fastscroll_margin=0x7f0701b9;
  public static final int fastscroll_minimum_range=0x7f0701ba;
  public static final int feed_brief_introduction=0x7f0701bb;
  public static final int feed_normal_title=0x7f0701bc;
  public static final int feed_normal_title_bold=0x7f0701bd;
  public static final int feed_normal_title_white_bold=0x7f0701be;
  public static final int feed_small_title=0x7f0701bf;
  public static final int feed_small_title_white=0x7f0701c0;
  public static final int feed_summary=0x7f0701c1;
  /**
   * The h_ block runs without a break from 0x7f0701f9 to 0x7f070203, which is eleven ids. Its
   * suffixes are in text order, not size order. For example, h_spacing_xl (0x7f070200) comes
   * before h_spacing_xs (0x7f070201), and both come before h_spacing_xxl (0x7f070202).
   */
  public static final int h_feed_margin1=0x7f0701f9;
  public static final int h_feed_margin2=0x7f0701fa;
  public static final int h_feed_padding1=0x7f0701fb;
  public static final int h_feed_padding2=0x7f0701fc;
  public static final int h_spacing_lg=0x7f0701fd;
  public static final int h_spacing_md=0x7f0701fe;
  public static final int h_spacing_sm=0x7f0701ff;
  public static final int h_spacing_xl=0x7f070200;
  public static final int h_spacing_xs=0x7f070201;
  public static final int h_spacing_xxl=0x7f070202;
  public static final int h_spacing_xxs=0x7f070203;
  /**
   * half_screen_dialog_radius comes after every h_ name because the underscore (0x5f) sorts before
   * "a" (0x61). No field holds 0x7f070204, between h_spacing_xxs and this id.
   */
  public static final int half_screen_dialog_radius=0x7f070205;
  public static final int highlight_alpha_material_colored=0x7f070206;
  public static final int highlight_alpha_material_dark=0x7f070207;
  public static final int highlight_alpha_material_light=0x7f070208;
  public static final int hint_alpha_material_dark=0x7f070209;
  public static final int hint_alpha_material_light=0x7f07020a;
  public static final int hint_pressed_alpha_material_dark=0x7f07020b;
  public static final int hint_pressed_alpha_material_light=0x7f07020c;
  public static final int img_radius=0x7f07022d;
  public static final int img_stroke_width=0x7f07022e;
  public static final int input_comment_dialog_mini_height=0x7f0702d7;
  public static final int input_comment_dialog_recycler_height=0x7f0702d8;
  public static final int input_comment_dialog_send_button_arrow_height=0x7f0702d9;
  public static final int input_comment_dialog_send_button_arrow_width=0x7f0702da;
  public static final int input_comment_dialog_send_button_size=0x7f0702db;
  /**
   * inputbox_raduis sorts after all the input_comment_dialog names because the underscore sorts
   * before "b". So it takes 0x7f0702dc, right after input_comment_dialog_send_button_size at
   * 0x7f0702db.
   */
  public static final int inputbox_raduis=0x7f0702dc;
  public static final int interactive_producer_head_tail_margin=0x7f0702eb;
  /**
   * This field is a blank final, declared without a value, so it is not a constant variable. Code
   * that reads it fetches the value when it runs, and that read causes this class to be
   * initialized. Unlike the other fields, it cannot be used as a switch case label or as an
   * annotation element value.
   */
  public static final int interactive_producer_item_height;
  public static final int interactive_producer_item_img_size=0x7f0702ed;
  public static final int interactive_producer_item_max_margin=0x7f0702ee;
  public static final int interactive_producer_item_min_margin=0x7f0702ef;
  public static final int interactive_producer_item_text_size=0x7f0702f0;
  /**
   * This is the second blank final. The static block must assign it exactly once, and the compiler
   * rejects the class if that assignment is absent or made twice. The same limits on case labels
   * and annotation values apply to it as to interactive_producer_item_height.
   */
  public static final int interactive_producer_item_width;
  /**
   * No field holds 0x7f0702f2 through 0x7f0702f4. The interactive_producer group ends at
   * 0x7f0702f1 and this name starts at 0x7f0702f5.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f0702f5;
  public static final int item_touch_helper_swipe_escape_max_velocity=0x7f0702f6;
  public static final int item_touch_helper_swipe_escape_velocity=0x7f0702f7;
  public static final int large_text_size=0x7f070300;
  public static final int layout_default_state_btn_margin_top=0x7f070301;
  public static final int layout_default_state_btn_width=0x7f070302;
  public static final int layout_default_state_half_screen_margin_vertical=0x7f070303;
  public static final int layout_default_state_image_height=0x7f070304;
  public static final int layout_default_state_image_width=0x7f070305;
  public static final int layout_default_state_text_margin_top=0x7f070306;
  public static final int layout_default_state_text_size_subtitle=0x7f070307;
  public static final int layout_default_state_text_size_title=0x7f070308;
  /**
   * The two list_card sizes take the adjacent ids 0x7f07030a and 0x7f07030b. No field holds
   * 0x7f070309, after layout_default_state_text_size_title.
   */
  public static final int list_card_item_text_size_12=0x7f07030a;
  public static final int list_card_item_text_size_13=0x7f07030b;
  /**
   * The ids skip 0x7f07035b between material_emphasis_disabled and material_emphasis_high_type.
   * Declaring a field for that slot would have to keep the text-order sequence.
   */
  public static final int material_emphasis_disabled=0x7f07035a;
  /**
   * material_emphasis_high_type and material_emphasis_medium take 0x7f07035c and 0x7f07035d. The
   * material_text_view names then jump to 0x7f070368.
   */
  public static final int material_emphasis_high_type=0x7f07035c;
  public static final int material_emphasis_medium=0x7f07035d;
  public static final int material_text_view_test_line_height=0x7f070368;
  public static final int material_text_view_test_line_height_override=0x7f070369;
  public static final int medium_text_size=0x7f070370;
  public static final int mtrl_alert_dialog_background_inset_bottom=0x7f070373;
  public static final int mtrl_alert_dialog_background_inset_end=0x7f070374;
  public static final int mtrl_alert_dialog_background_inset_start=0x7f070375;
  public static final int mtrl_alert_dialog_background_inset_top=0x7f070376;
  public static final int mtrl_alert_dialog_picker_background_inset=0x7f070377;
  public static final int mtrl_badge_horizontal_edge_offset=0x7f070378;
  public static final int mtrl_badge_long_text_horizontal_padding=0x7f070379;
  public static final int mtrl_badge_radius=0x7f07037a;
  public static final int mtrl_badge_text_horizontal_edge_offset=0x7f07037b;
  public static final int mtrl_badge_text_size=0x7f07037c;
  /**
   * No field holds 0x7f07037d or 0x7f07037e, the two ids between mtrl_badge_text_size at
   * 0x7f07037c and mtrl_badge_with_text_radius at 0x7f07037f.
   */
  public static final int mtrl_badge_with_text_radius=0x7f07037f;
  /**
   * fabOffsetEndMode comes before fab_bottom_margin because the uppercase "O" (0x4f) sorts before
   * the underscore (0x5f). That gives it 0x7f070380 and leaves 0x7f070381 for the next name.
   */
  public static final int mtrl_bottomappbar_fabOffsetEndMode=0x7f070380;
  public static final int mtrl_bottomappbar_fab_bottom_margin=0x7f070381;
  public static final int mtrl_bottomappbar_fab_cradle_margin=0x7f070382;
  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius=0x7f070383;
  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset=0x7f070384;
  public static final int mtrl_bottomappbar_height=0x7f070385;
  public static final int mtrl_btn_corner_radius=0x7f070386;
  public static final int mtrl_btn_dialog_btn_min_width=0x7f070387;
  public static final int mtrl_btn_disabled_elevation=0x7f070388;
  public static final int mtrl_btn_disabled_z=0x7f070389;
  public static final int mtrl_btn_elevation=0x7f07038a;
  public static final int mtrl_btn_focused_z=0x7f07038b;
  public static final int mtrl_btn_hovered_z=0x7f07038c;
  public static final int mtrl_btn_icon_btn_padding_left=0x7f07038d;
  public static final int mtrl_btn_icon_padding=0x7f07038e;
  public static final int mtrl_btn_inset=0x7f07038f;
  public static final int mtrl_btn_letter_spacing=0x7f070390;
  /**
   * No field holds 0x7f070391, between mtrl_btn_letter_spacing (0x7f070390) and this one.
   */
  public static final int mtrl_btn_padding_bottom=0x7f070392;
  public static final int mtrl_btn_padding_left=0x7f070393;
  public static final int mtrl_btn_padding_right=0x7f070394;
  public static final int mtrl_btn_padding_top=0x7f070395;
  public static final int mtrl_btn_pressed_z=0x7f070396;
  /**
   * No field holds 0x7f070397, between mtrl_btn_pressed_z and mtrl_btn_stroke_size.
   */
  public static final int mtrl_btn_stroke_size=0x7f070398;
  public static final int mtrl_btn_text_btn_icon_padding=0x7f070399;
  public static final int mtrl_btn_text_btn_padding_left=0x7f07039a;
  public static final int mtrl_btn_text_btn_padding_right=0x7f07039b;
  public static final int mtrl_btn_text_size=0x7f07039c;
  public static final int mtrl_btn_z=0x7f07039d;
  /**
   * No field holds 0x7f07039e, between mtrl_btn_z at 0x7f07039d and the first calendar id. From
   * here the mtrl_calendar block runs without a break to 0x7f0703c7.
   */
  public static final int mtrl_calendar_action_height=0x7f07039f;
  public static final int mtrl_calendar_action_padding=0x7f0703a0;
  public static final int mtrl_calendar_bottom_padding=0x7f0703a1;
  public static final int mtrl_calendar_content_padding=0x7f0703a2;
  public static final int mtrl_calendar_day_corner=0x7f0703a3;
  public static final int mtrl_calendar_day_height=0x7f0703a4;
  public static final int mtrl_calendar_day_horizontal_padding=0x7f0703a5;
  public static final int mtrl_calendar_day_today_stroke=0x7f0703a6;
  public static final int mtrl_calendar_day_vertical_padding=0x7f0703a7;
  public static final int mtrl_calendar_day_width=0x7f0703a8;
  public static final int mtrl_calendar_days_of_week_height=0x7f0703a9;
  public static final int mtrl_calendar_dialog_background_inset=0x7f0703aa;
  public static final int mtrl_calendar_header_content_padding=0x7f0703ab;
  public static final int mtrl_calendar_header_content_padding_fullscreen=0x7f0703ac;
  public static final int mtrl_calendar_header_divider_thickness=0x7f0703ad;
  public static final int mtrl_calendar_header_height=0x7f0703ae;
  public static final int mtrl_calendar_header_height_fullscreen=0x7f0703af;
  public static final int mtrl_calendar_header_selection_line_height=0x7f0703b0;
  public static final int mtrl_calendar_header_text_padding=0x7f0703b1;
  public static final int mtrl_calendar_header_toggle_margin_bottom=0x7f0703b2;
  public static final int mtrl_calendar_header_toggle_margin_top=0x7f0703b3;
  public static final int mtrl_calendar_landscape_header_width=0x7f0703b4;
  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis=0x7f0703b5;
  public static final int mtrl_calendar_month_horizontal_padding=0x7f0703b6;
  public static final int mtrl_calendar_month_vertical_padding=0x7f0703b7;
  public static final int mtrl_calendar_navigation_bottom_padding=0x7f0703b8;
  public static final int mtrl_calendar_navigation_height=0x7f0703b9;
  public static final int mtrl_calendar_navigation_top_padding=0x7f0703ba;
  public static final int mtrl_calendar_pre_l_text_clip_padding=0x7f0703bb;
  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen=0x7f0703bc;
  public static final int mtrl_calendar_selection_text_baseline_to_bottom=0x7f0703bd;
  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen=0x7f0703be;
  public static final int mtrl_calendar_selection_text_baseline_to_top=0x7f0703bf;
  public static final int mtrl_calendar_text_input_padding_top=0x7f0703c0;
  public static final int mtrl_calendar_title_baseline_to_top=0x7f0703c1;
  public static final int mtrl_calendar_title_baseline_to_top_fullscreen=0x7f0703c2;
  public static final int mtrl_calendar_year_corner=0x7f0703c3;
  public static final int mtrl_calendar_year_height=0x7f0703c4;
  public static final int mtrl_calendar_year_horizontal_padding=0x7f0703c5;
  public static final int mtrl_calendar_year_vertical_padding=0x7f0703c6;
  public static final int mtrl_calendar_year_width=0x7f0703c7;
  public static final int mtrl_card_checked_icon_margin=0x7f0703c8;
  public static final int mtrl_card_checked_icon_size=0x7f0703c9;
  public static final int mtrl_card_corner_radius=0x7f0703ca;
  public static final int mtrl_card_dragged_z=0x7f0703cb;
  public static final int mtrl_card_elevation=0x7f0703cc;
  public static final int mtrl_card_spacing=0x7f0703cd;
  public static final int mtrl_chip_pressed_translation_z=0x7f0703ce;
  public static final int mtrl_chip_text_size=0x7f0703cf;
  /**
   * No field holds 0x7f0703d0, between mtrl_chip_text_size and the exposed dropdown names.
   */
  public static final int mtrl_exposed_dropdown_menu_popup_elevation=0x7f0703d1;
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset=0x7f0703d2;
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding=0x7f0703d3;
  public static final int mtrl_extended_fab_bottom_padding=0x7f0703d4;
  public static final int mtrl_extended_fab_corner_radius=0x7f0703d5;
  public static final int mtrl_extended_fab_disabled_elevation=0x7f0703d6;
  public static final int mtrl_extended_fab_disabled_translation_z=0x7f0703d7;
  public static final int mtrl_extended_fab_elevation=0x7f0703d8;
  public static final int mtrl_extended_fab_end_padding=0x7f0703d9;
  public static final int mtrl_extended_fab_end_padding_icon=0x7f0703da;
  public static final int mtrl_extended_fab_icon_size=0x7f0703db;
  public static final int mtrl_extended_fab_icon_text_spacing=0x7f0703dc;
  public static final int mtrl_extended_fab_min_height=0x7f0703dd;
  public static final int mtrl_extended_fab_min_width=0x7f0703de;
  public static final int mtrl_extended_fab_start_padding=0x7f0703df;
  public static final int mtrl_extended_fab_start_padding_icon=0x7f0703e0;
  public static final int mtrl_extended_fab_top_padding=0x7f0703e1;
  public static final int mtrl_extended_fab_translation_z_base=0x7f0703e2;
  public static final int mtrl_extended_fab_translation_z_hovered_focused=0x7f0703e3;
  public static final int mtrl_extended_fab_translation_z_pressed=0x7f0703e4;
  public static final int mtrl_fab_elevation=0x7f0703e5;
  public static final int mtrl_fab_min_touch_target=0x7f0703e6;
  public static final int mtrl_fab_translation_z_hovered_focused=0x7f0703e7;
  public static final int mtrl_fab_translation_z_pressed=0x7f0703e8;
  public static final int mtrl_high_ripple_default_alpha=0x7f0703e9;
  public static final int mtrl_high_ripple_focused_alpha=0x7f0703ea;
  public static final int mtrl_high_ripple_hovered_alpha=0x7f0703eb;
  public static final int mtrl_high_ripple_pressed_alpha=0x7f0703ec;
  public static final int mtrl_large_touch_target=0x7f0703ed;
  public static final int mtrl_low_ripple_default_alpha=0x7f0703ee;
  public static final int mtrl_low_ripple_focused_alpha=0x7f0703ef;
  public static final int mtrl_low_ripple_hovered_alpha=0x7f0703f0;
  public static final int mtrl_low_ripple_pressed_alpha=0x7f0703f1;
  public static final int mtrl_min_touch_target_size=0x7f0703f2;
  /**
   * No field holds 0x7f0703f3 or 0x7f0703f4. They lie between mtrl_min_touch_target_size and the
   * mtrl_navigation names.
   */
  public static final int mtrl_navigation_elevation=0x7f0703f5;
  public static final int mtrl_navigation_item_horizontal_padding=0x7f0703f6;
  public static final int mtrl_navigation_item_icon_padding=0x7f0703f7;
  public static final int mtrl_navigation_item_icon_size=0x7f0703f8;
  public static final int mtrl_navigation_item_shape_horizontal_margin=0x7f0703f9;
  public static final int mtrl_navigation_item_shape_vertical_margin=0x7f0703fa;
  /**
   * After mtrl_navigation_item_shape_vertical_margin at 0x7f0703fa the next declared id is
   * 0x7f070412. The three shape corner sizes then take the adjacent ids 0x7f070412 to 0x7f070414.
   */
  public static final int mtrl_shape_corner_size_large_component=0x7f070412;
  public static final int mtrl_shape_corner_size_medium_component=0x7f070413;
  public static final int mtrl_shape_corner_size_small_component=0x7f070414;
  public static final int mtrl_snackbar_action_text_color_alpha=0x7f07041f;
  public static final int mtrl_snackbar_background_corner_radius=0x7f070420;
  public static final int mtrl_snackbar_background_overlay_color_alpha=0x7f070421;
  public static final int mtrl_snackbar_margin=0x7f070422;
  public static final int mtrl_switch_thumb_elevation=0x7f070425;
  public static final int mtrl_textinput_box_corner_radius_medium=0x7f070426;
  public static final int mtrl_textinput_box_corner_radius_small=0x7f070427;
  public static final int mtrl_textinput_box_label_cutout_padding=0x7f070428;
  public static final int mtrl_textinput_box_stroke_width_default=0x7f070429;
  public static final int mtrl_textinput_box_stroke_width_focused=0x7f07042a;
  /**
   * No field holds 0x7f07042b, between mtrl_textinput_box_stroke_width_focused and this one.
   */
  public static final int mtrl_textinput_end_icon_margin_start=0x7f07042c;
  public static final int mtrl_textinput_outline_box_expanded_padding=0x7f07042d;
  public static final int mtrl_textinput_start_icon_margin_end=0x7f07042e;
  public static final int mtrl_toolbar_default_height=0x7f07042f;
  public static final int notification_action_icon_size=0x7f070448;
  public static final int notification_action_text_size=0x7f070449;
  /**
   * No field holds 0x7f07044a, between notification_action_text_size and
   * notification_big_circle_margin.
   */
  public static final int notification_big_circle_margin=0x7f07044b;
  public static final int notification_content_margin_start=0x7f07044c;
  public static final int notification_large_icon_height=0x7f07044d;
  public static final int notification_large_icon_width=0x7f07044e;
  public static final int notification_main_column_padding_top=0x7f07044f;
  public static final int notification_media_narrow_margin=0x7f070450;
  public static final int notification_right_icon_size=0x7f070451;
  public static final int notification_right_side_padding_top=0x7f070452;
  public static final int notification_small_icon_background_padding=0x7f070453;
  public static final int notification_small_icon_size_as_large=0x7f070454;
  public static final int notification_subtext_size=0x7f070455;
  public static final int notification_top_pad=0x7f070456;
  public static final int notification_top_pad_large_text=0x7f070457;
  public static final int op_mark_view_label_icon_margin_right=0x7f070458;
  /**
   * These ten names use the text order too, not numeric order. permission_dp280 takes 0x7f070465
   * and the shorter-valued permission_dp3 follows at 0x7f070466. permission_dp44 (0x7f070467)
   * likewise comes before permission_dp8 (0x7f070468). The block runs from 0x7f07045f to
   * 0x7f070468 with no break.
   */
  public static final int permission_dp0d5=0x7f07045f;
  public static final int permission_dp11=0x7f070460;
  public static final int permission_dp14=0x7f070461;
  public static final int permission_dp16=0x7f070462;
  public static final int permission_dp20d5=0x7f070463;
  public static final int permission_dp24=0x7f070464;
  public static final int permission_dp280=0x7f070465;
  public static final int permission_dp3=0x7f070466;
  public static final int permission_dp44=0x7f070467;
  public static final int permission_dp8=0x7f070468;
  public static final int pickerview_textsize=0x7f070469;
  public static final int pickerview_topbar_btn_textsize=0x7f07046a;
  public static final int pickerview_topbar_height=0x7f07046b;
  /**
   * No field holds 0x7f07046c, between pickerview_topbar_height and pickerview_topbar_padding.
   */
  public static final int pickerview_topbar_padding=0x7f07046d;
  public static final int pickerview_topbar_title_textsize=0x7f07046e;
  public static final int play_time_component16_text_size=0x7f070470;
  public static final int progress_bar_radius=0x7f0704a8;
  /**
   * The radius_ suffixes are in text order: angle, lg, md, sm, xs take 0x7f0704b2 to 0x7f0704b6. A
   * new size name would get its place from its letters, not from the size it names.
   */
  public static final int radius_angle=0x7f0704b2;
  public static final int radius_lg=0x7f0704b3;
  public static final int radius_md=0x7f0704b4;
  public static final int radius_sm=0x7f0704b5;
  public static final int radius_xs=0x7f0704b6;
  /**
   * The shadow names form three runs of three adjacent ids, each run in the order dx, dy, radius:
   * lg at 0x7f0704cc to 0x7f0704ce, md at 0x7f0704cf to 0x7f0704d1, and zero at 0x7f0704d2 to
   * 0x7f0704d4.
   */
  public static final int shadow_lg_dx=0x7f0704cc;
  public static final int shadow_lg_dy=0x7f0704cd;
  public static final int shadow_lg_radius=0x7f0704ce;
  public static final int shadow_md_dx=0x7f0704cf;
  public static final int shadow_md_dy=0x7f0704d0;
  public static final int shadow_md_radius=0x7f0704d1;
  public static final int shadow_zero_dx=0x7f0704d2;
  public static final int shadow_zero_dy=0x7f0704d3;
  public static final int shadow_zero_radius=0x7f0704d4;
  public static final int smart_refresh_component_vertical_offset=0x7f0704de;
  /**
   * The splash_screen names take the seven adjacent ids 0x7f0704fb to 0x7f070501.
   */
  public static final int splash_screen_logo_bg_size=0x7f0704fb;
  public static final int splash_screen_logo_offset_up=0x7f0704fc;
  public static final int splash_screen_logo_radius=0x7f0704fd;
  public static final int splash_screen_logo_size=0x7f0704fe;
  public static final int splash_screen_logo_small_size=0x7f0704ff;
  public static final int splash_screen_logo_text_size=0x7f070500;
  public static final int splash_screen_logo_text_small_size=0x7f070501;
  /**
   * After splash_screen_logo_text_small_size at 0x7f070501 the next declared id is 0x7f0706fd. The
   * gap is large, but the ordering still holds.
   */
  public static final int subtitle_corner_radius=0x7f0706fd;
  public static final int subtitle_outline_width=0x7f0706fe;
  public static final int subtitle_shadow_offset=0x7f0706ff;
  public static final int subtitle_shadow_radius=0x7f070700;
  /**
   * No field holds 0x7f070701 through 0x7f070707, the ids between subtitle_shadow_radius and
   * tag_radius.
   */
  public static final int tag_radius=0x7f070708;
  public static final int test_mtrl_calendar_day_cornerSize=0x7f07070a;
  public static final int thumb_text_size=0x7f070718;
  public static final int thumb_width=0x7f070719;
  public static final int titlebar_default_back_btn_width=0x7f070721;
  public static final int titlebar_default_center_sub_text_size=0x7f070722;
  public static final int titlebar_default_center_text_size=0x7f070723;
  public static final int titlebar_default_height=0x7f070724;
  public static final int titlebar_default_left_drawable_padding=0x7f070725;
  public static final int titlebar_default_left_text_size=0x7f070726;
  public static final int titlebar_default_right_text_size=0x7f070727;
  public static final int titlebar_default_view_bottom_line_height=0x7f070728;
  /**
   * No field holds 0x7f070729, between titlebar_default_view_bottom_line_height and
   * titlebar_padding10. From titlebar_padding10 the ids run without a break through the tooltip
   * and ucrop names.
   */
  public static final int titlebar_padding10=0x7f07072a;
  public static final int toast_radius=0x7f07072b;
  public static final int tooltip_corner_radius=0x7f07072c;
  public static final int tooltip_horizontal_padding=0x7f07072d;
  public static final int tooltip_margin=0x7f07072e;
  public static final int tooltip_precise_anchor_extra_offset=0x7f07072f;
  public static final int tooltip_precise_anchor_threshold=0x7f070730;
  public static final int tooltip_vertical_padding=0x7f070731;
  public static final int tooltip_y_offset_non_touch=0x7f070732;
  public static final int tooltip_y_offset_touch=0x7f070733;
  /**
   * The ucrop block runs without a break from 0x7f070734 to 0x7f070751, continuing straight on
   * from tooltip_y_offset_touch at 0x7f070733.
   */
  public static final int ucrop_complete_height=0x7f070734;
  public static final int ucrop_complete_text_size=0x7f070735;
  public static final int ucrop_complete_width=0x7f070736;
  public static final int ucrop_default_crop_frame_stoke_width=0x7f070737;
  public static final int ucrop_default_crop_grid_stoke_width=0x7f070738;
  public static final int ucrop_default_crop_logo_size=0x7f070739;
  public static final int ucrop_default_crop_rect_corner_touch_area_line_length=0x7f07073a;
  public static final int ucrop_default_crop_rect_corner_touch_threshold=0x7f07073b;
  public static final int ucrop_default_crop_rect_min_size=0x7f07073c;
  public static final int ucrop_height_crop_aspect_ratio_text=0x7f07073d;
  public static final int ucrop_height_divider_shadow=0x7f07073e;
  public static final int ucrop_height_horizontal_wheel_progress_line=0x7f07073f;
  public static final int ucrop_height_wrapper_controls=0x7f070740;
  public static final int ucrop_height_wrapper_states=0x7f070741;
  public static final int ucrop_margin_horizontal_wheel_progress_line=0x7f070742;
  public static final int ucrop_margin_top_controls_text=0x7f070743;
  public static final int ucrop_margin_top_widget_text=0x7f070744;
  public static final int ucrop_padding_crop_frame=0x7f070745;
  public static final int ucrop_progress_size=0x7f070746;
  public static final int ucrop_rote_bottom_margin=0x7f070747;
  public static final int ucrop_rote_left_margin=0x7f070748;
  public static final int ucrop_rote_size=0x7f070749;
  public static final int ucrop_size_dot_scale_text_view=0x7f07074a;
  public static final int ucrop_size_wrapper_rotate_button=0x7f07074b;
  public static final int ucrop_text_size_controls_text=0x7f07074c;
  public static final int ucrop_text_size_widget_text=0x7f07074d;
  public static final int ucrop_title_text_size=0x7f07074e;
  public static final int ucrop_topbar_padding=0x7f07074f;
  public static final int ucrop_width_horizontal_wheel_progress_line=0x7f070750;
  public static final int ucrop_width_middle_wheel_progress_line=0x7f070751;
  /**
   * The v_ block has the same eleven suffixes in the same order as the h_ block, and it too takes
   * eleven adjacent ids, from 0x7f0707a2 to 0x7f0707ac. So v_spacing_md (0x7f0707a7) sits at the
   * same offset from the start of its block as h_spacing_md (0x7f0701fe). v_spacing_xxs, at
   * 0x7f0707ac, is the highest id in the class.
   */
  public static final int v_feed_margin1=0x7f0707a2;
  public static final int v_feed_margin2=0x7f0707a3;
  public static final int v_feed_padding1=0x7f0707a4;
  public static final int v_feed_padding2=0x7f0707a5;
  public static final int v_spacing_lg=0x7f0707a6;
  public static final int v_spacing_md=0x7f0707a7;
  public static final int v_spacing_sm=0x7f0707a8;
  public static final int v_spacing_xl=0x7f0707a9;
  public static final int v_spacing_xs=0x7f0707aa;
  public static final int v_spacing_xxl=0x7f0707ab;
  public static final int v_spacing_xxs=0x7f0707ac;

  static {
    // The static block runs once, when the class is initialized, and it is the only place the two
    // blank finals get their values. This value, 0x7f0702ec, keeps the rising order: it lies
    // between interactive_producer_head_tail_margin (0x7f0702eb) and
    // interactive_producer_item_img_size (0x7f0702ed).
    interactive_producer_item_height=0x7f0702ec;
    // 0x7f0702f1 comes right after interactive_producer_item_text_size (0x7f0702f0). That matches
    // the text order, where item_width sorts after item_text_size.
    interactive_producer_item_width=0x7f0702f1;
  }

  /**
   * The private constructor means no code outside this class can create an instance. Because the
   * class is also final, it cannot be subclassed, so the static fields are the only way to use it.
   */
  private Dimen2() {}
}
