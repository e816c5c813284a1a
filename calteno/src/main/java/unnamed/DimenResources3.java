/*
 * Holds a flat table of named int constants whose names run in character-code order down the list.
 * Their values rise in the same order, sometimes by one and sometimes with jumps. The class has no
 * behaviour: nothing is computed, read or shared at run time except one field,
 * titlebar_default_height, which gets its value in the static initializer instead of in its
 * declaration. Every other field is a compile-time constant, so code compiled against this class
 * copies the number into itself. Changing a value here therefore has no effect on such callers
 * until they are recompiled.
 */
package unnamed;

/**
 * The class is final and its only constructor is private, so it is neither subclassed nor
 * instantiated; callers reach every member statically, as DimenResources3.name. Each field is
 * public static final int. All values shown lie between 2131165184 and 2131167193, well below
 * Integer.MAX_VALUE (2147483647), so each is a positive int with no sign or overflow concerns when
 * compared or stored.
 */
public final class DimenResources3 {
  /**
   * Names starting with an upper-case W come before every name starting with a lower-case letter,
   * because upper-case letters have lower character codes. These four Wheel constants take the
   * consecutive values 2131165184 through 2131165187.
   */
  public static final int WheelIndicatorSize = 2131165184;

  public static final int WheelItemSpace = 2131165185;

  public static final int WheelItemTextSize = 2131165186;

  public static final int WheelMargins = 2131165187;

  /**
   * The value jumps from 2131165187 (WheelMargins) to 2131165191 here, so 2131165188 to 2131165190
   * belong to no field of this class. Code that walks the range numerically must not assume every
   * number between the first and last value has a name here.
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

  /**
   * From here the abc_ names keep rising one step at a time, for example 2131165213 then
   * 2131165214, so within this run neighbouring names differ by exactly one.
   */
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
   * This field (2131165230) and disabled_alpha_material_dark further down (2131165576) are
   * different constants with different values despite the shared name ending. The same holds for
   * the _light pair, 2131165231 versus 2131165577, so one cannot stand in for the other.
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

  public static final int abc_star_big = 2131165250;

  public static final int abc_star_medium = 2131165251;

  public static final int abc_star_small = 2131165252;

  public static final int abc_switch_padding = 2131165253;

  public static final int abc_text_size_body_1_material = 2131165254;

  public static final int abc_text_size_body_2_material = 2131165255;

  public static final int abc_text_size_button_material = 2131165256;

  public static final int abc_text_size_caption_material = 2131165257;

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
   * action_bar_size is 2131165272 and the next field, appcompat_dialog_background_inset, is
   * 2131165276, leaving a gap of three unnamed values between them.
   */
  public static final int action_bar_size = 2131165272;

  public static final int appcompat_dialog_background_inset = 2131165276;

  /**
   * The four article_ fields are consecutive, 2131165277 to 2131165280. After them the next value
   * here is 2131165358, a jump of 78.
   */
  public static final int article_bottom_opmark_min_width = 2131165277;

  public static final int article_bottom_origin_min_width = 2131165278;

  public static final int article_bottom_origin_padding_start = 2131165279;

  public static final int article_bottom_time_padding_start = 2131165280;

  /**
   * bold_title_with_more_bar_ fields run 2131165358 to 2131165360. The following bt_ group starts
   * at 2131165407, another gap of 46.
   */
  public static final int bold_title_with_more_bar_more_icon_left_margin = 2131165358;

  public static final int bold_title_with_more_bar_more_icon_size = 2131165359;

  public static final int bold_title_with_more_bar_more_text_size = 2131165360;

  /**
   * The digits in the bt_ names are part of the names only; they do not feed into the values. The
   * five fields are consecutive, 2131165407 through 2131165411.
   */
  public static final int bt_24_radius = 2131165407;

  public static final int bt_28_radius = 2131165408;

  public static final int bt_32_radius = 2131165409;

  public static final int bt_36_radius = 2131165410;

  public static final int bt_44_radius = 2131165411;

  /**
   * From card_header_height (2131165412) through clock_face_margin_start (2131165443) the values
   * step by one with no holes. That run covers the card, cardview, cctv and channel names.
   */
  public static final int card_header_height = 2131165412;

  public static final int cardview_compat_inset_shadow = 2131165413;

  public static final int cardview_default_elevation = 2131165414;

  public static final int cardview_default_radius = 2131165415;

  public static final int cctv_channel_search_icon_left_margin = 2131165416;

  public static final int cctv_channel_search_icon_padding = 2131165417;

  public static final int cctv_channel_search_icon_right_margin = 2131165418;

  public static final int cctv_channel_search_icon_size = 2131165419;

  public static final int cctv_channel_title_size_selected = 2131165420;

  public static final int channel_edit_item_add_mark_size = 2131165421;

  public static final int channel_edit_item_bg_corner_radius = 2131165422;

  public static final int channel_edit_item_name_padding_x = 2131165423;

  public static final int channel_edit_item_text_compound_drawable_padding_big = 2131165424;

  public static final int channel_edit_item_text_compound_drawable_padding_small = 2131165425;

  public static final int channel_edit_item_text_size_big = 2131165426;

  public static final int channel_edit_item_text_size_medium = 2131165427;

  public static final int channel_edit_item_text_size_small = 2131165428;

  public static final int channel_editor_icon_layout_h = 2131165429;

  public static final int channel_editor_icon_layout_w = 2131165430;

  public static final int channel_editor_icon_margin = 2131165431;

  public static final int channel_editor_icon_size = 2131165432;

  public static final int channel_item_select_icon_size = 2131165433;

  public static final int channel_scrollable_tab_bar_left_margin = 2131165434;

  public static final int channel_scrollable_tab_bar_padding = 2131165435;

  public static final int channel_title_size = 2131165436;

  public static final int channel_title_size_normal = 2131165437;

  public static final int channel_title_size_selected = 2131165438;

  public static final int channel_title_text_margin = 2131165439;

  public static final int channel_title_top_margin = 2131165440;

  public static final int channel_title_view_height = 2131165441;

  public static final int channels_divider_height = 2131165442;

  public static final int clock_face_margin_start = 2131165443;

  /**
   * The number in each common_dimen_ name is ordered as text, not as a quantity. common_dimen_1 is
   * 2131165491, common_dimen_10 is 2131165492, and common_dimen_2 only comes later at 2131165497.
   * A search for the neighbour of a suffix must use the listed order, not numeric order of the
   * suffix.
   */
  public static final int common_dimen_05 = 2131165490;

  public static final int common_dimen_1 = 2131165491;

  public static final int common_dimen_10 = 2131165492;

  public static final int common_dimen_12 = 2131165493;

  public static final int common_dimen_13 = 2131165494;

  public static final int common_dimen_14 = 2131165495;

  public static final int common_dimen_16 = 2131165496;

  public static final int common_dimen_2 = 2131165497;

  /**
   * common_dimen_20 (2131165498) and common_dimen_22 (2131165499) are adjacent values even though
   * no common_dimen_21 exists. The values follow the names present, not the numbers written in
   * them.
   */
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
   * compat_ fields start at 2131165515, three past common_dimen_92 (2131165511), so 2131165512 to
   * 2131165514 have no field here.
   */
  public static final int compat_button_inset_horizontal_material = 2131165515;

  public static final int compat_button_inset_vertical_material = 2131165516;

  public static final int compat_button_padding_horizontal_material = 2131165517;

  public static final int compat_button_padding_vertical_material = 2131165518;

  public static final int compat_control_corner_material = 2131165519;

  public static final int compat_notification_large_icon_max_height = 2131165520;

  public static final int compat_notification_large_icon_max_width = 2131165521;

  /**
   * default_dimension (2131165522) sits between the compat_ and design_ groups purely by name
   * order, since "de" comes after "co".
   */
  public static final int default_dimension = 2131165522;

  /**
   * The design_ group runs without holes from 2131165523 to 2131165572, fifty consecutive values,
   * ending at design_token_label_text_size.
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

  /**
   * dialog_radius is 2131165573. The next field, disabled_alpha_material_dark, is 2131165576, a
   * gap of two.
   */
  public static final int dialog_radius = 2131165573;

  public static final int disabled_alpha_material_dark = 2131165576;

  public static final int disabled_alpha_material_light = 2131165577;

  /**
   * dp14 sorts before dp_0 because the character '1' has a lower code than '_'. Between them the
   * values jump from 2131165590 to 2131165615, so 24 numbers are skipped.
   */
  public static final int dp14 = 2131165590;

  /**
   * dp_0, dp_15 and dp_2 are consecutive (2131165615 to 2131165617). Again dp_15 precedes dp_2
   * because the names compare as text.
   */
  public static final int dp_0 = 2131165615;

  public static final int dp_15 = 2131165616;

  public static final int dp_2 = 2131165617;

  /**
   * embed_video_suspend_view_margin is 2131165620, three past dp_2, and the fastscroll_ group that
   * follows starts at 2131165624.
   */
  public static final int embed_video_suspend_view_margin = 2131165620;

  public static final int fastscroll_default_thickness = 2131165624;

  public static final int fastscroll_margin = 2131165625;

  public static final int fastscroll_minimum_range = 2131165626;

  /**
   * feed_ names come before feeds_ names because '_' has a lower character code than 's'. The two
   * families are therefore separate runs: 2131165627 to 2131165633, then 2131165634 onward.
   */
  public static final int feed_brief_introduction = 2131165627;

  public static final int feed_normal_title = 2131165628;

  public static final int feed_normal_title_bold = 2131165629;

  public static final int feed_normal_title_white_bold = 2131165630;

  public static final int feed_small_title = 2131165631;

  public static final int feed_small_title_white = 2131165632;

  public static final int feed_summary = 2131165633;

  /**
   * The mixed-case segment "Layout" in this name sorts as written. Capital L has a lower code than
   * lower-case letters, which is why this field precedes feeds_audio_album_card_image_corner_size.
   */
  public static final int feeds_audio_album_card_image_Layout_size = 2131165634;

  public static final int feeds_audio_album_card_image_corner_size = 2131165635;

  public static final int feeds_audio_album_card_image_size = 2131165636;

  public static final int feeds_audio_album_card_padding_size = 2131165637;

  public static final int feeds_audio_album_card_text_layout_bottom_item_space = 2131165638;

  public static final int feeds_audio_album_card_text_layout_padding_left = 2131165639;

  public static final int feeds_audio_album_card_text_layout_padding_right = 2131165640;

  public static final int feeds_audio_album_card_text_layout_padding_top_bottom = 2131165641;

  public static final int feeds_common_text_size_18 = 2131165642;

  public static final int feeds_common_text_size_19 = 2131165643;

  public static final int feeds_common_text_title_line_height = 2131165644;

  public static final int feeds_common_text_title_min_vertical_padding = 2131165645;

  public static final int feeds_common_text_title_size = 2131165646;

  public static final int feeds_current_political_carousel_padding_horizontal = 2131165647;

  public static final int feeds_current_political_carousel_padding_top = 2131165648;

  public static final int feeds_current_political_carousel_title_part_gap = 2131165649;

  public static final int feeds_current_political_carousel_title_text_size = 2131165650;

  public static final int feeds_current_political_greeting_card_width = 2131165651;

  public static final int feeds_current_political_label_min_width = 2131165652;

  public static final int feeds_current_political_title_dot_radius = 2131165653;

  public static final int feeds_current_political_title_dot_right_margin = 2131165654;

  public static final int feeds_current_political_title_dot_size = 2131165655;

  public static final int feeds_current_political_title_top_margin = 2131165656;

  public static final int feeds_interactive_top_panel_bottom_margin = 2131165657;

  public static final int feeds_interactive_top_panel_top_margin = 2131165658;

  public static final int feeds_list_card_header_height = 2131165659;

  public static final int feeds_list_card_header_icon_padding_left = 2131165660;

  public static final int feeds_list_card_header_icon_padding_top = 2131165661;

  public static final int feeds_list_card_header_icon_size = 2131165662;

  public static final int feeds_list_card_header_name_padding_left = 2131165663;

  public static final int feeds_list_card_header_name_text_size = 2131165664;

  public static final int feeds_no_net_tips_height = 2131165665;

  public static final int feeds_no_net_top_margin = 2131165666;

  public static final int feeds_text_size_12 = 2131165667;

  public static final int feeds_text_size_14 = 2131165668;

  public static final int feeds_text_size_18 = 2131165669;

  public static final int feeds_top_img_bottom_text_slide_shadow_radius = 2131165670;

  public static final int feeds_web_article_photo_margin = 2131165671;

  /**
   * After feeds_web_article_photo_margin (2131165671) the next value is 2131165689, a gap of 17
   * before the h_feed_ group.
   */
  public static final int h_feed_margin1 = 2131165689;

  public static final int h_feed_margin2 = 2131165690;

  public static final int h_feed_padding1 = 2131165691;

  public static final int h_feed_padding2 = 2131165692;

  /**
   * The seven h_spacing_ suffixes are ordered by their letters: lg, md, sm, xl, xs, xxl, xxs. The
   * values 2131165693 through 2131165699 follow that letter order. Any size ordering implied by
   * the suffixes is not reflected in the numbers.
   */
  public static final int h_spacing_lg = 2131165693;

  public static final int h_spacing_md = 2131165694;

  public static final int h_spacing_sm = 2131165695;

  public static final int h_spacing_xl = 2131165696;

  public static final int h_spacing_xs = 2131165697;

  public static final int h_spacing_xxl = 2131165698;

  public static final int h_spacing_xxs = 2131165699;

  /**
   * half_screen_dialog_radius is 2131165701, skipping 2131165700 after h_spacing_xxs.
   */
  public static final int half_screen_dialog_radius = 2131165701;

  public static final int highlight_alpha_material_colored = 2131165702;

  public static final int highlight_alpha_material_dark = 2131165703;

  public static final int highlight_alpha_material_light = 2131165704;

  public static final int hint_alpha_material_dark = 2131165705;

  public static final int hint_alpha_material_light = 2131165706;

  public static final int hint_pressed_alpha_material_dark = 2131165707;

  public static final int hint_pressed_alpha_material_light = 2131165708;

  /**
   * hot_card_header_height (2131165711) follows hint_pressed_alpha_material_light (2131165708), so
   * two values in between have no field here.
   */
  public static final int hot_card_header_height = 2131165711;

  public static final int hot_header_height = 2131165712;

  /**
   * The iflow_ group runs consecutively from 2131165713 to 2131165740. img_ and infoflow_ fields
   * then continue the count without a break.
   */
  public static final int iflow_bottom_bar_height = 2131165713;

  public static final int iflow_card_138_video_mark_height = 2131165714;

  public static final int iflow_card_138_video_mark_text_size = 2131165715;

  public static final int iflow_channeledit_add_margin_right = 2131165716;

  public static final int iflow_channeledit_area_margin = 2131165717;

  public static final int iflow_channeledit_grid_h_space = 2131165718;

  public static final int iflow_channeledit_grid_item_del_icon_width = 2131165719;

  public static final int iflow_channeledit_grid_item_name_margin = 2131165720;

  public static final int iflow_channeledit_grid_item_text_height = 2131165721;

  public static final int iflow_channeledit_grid_v_space = 2131165722;

  public static final int iflow_channeledit_hot_text_height = 2131165723;

  public static final int iflow_channeledit_hot_text_padding = 2131165724;

  public static final int iflow_channeledit_hot_text_size = 2131165725;

  public static final int iflow_channeledit_margin_top = 2131165726;

  public static final int iflow_channeledit_title_margin_bottom = 2131165727;

  public static final int iflow_channellist_grid_item_stroke_width = 2131165728;

  public static final int iflow_navigation_card_39_columns_min_width = 2131165729;

  public static final int iflow_navigation_card_40_columns_min_width = 2131165730;

  public static final int iflow_navigation_card_column_name_left_margin = 2131165731;

  public static final int iflow_navigation_card_column_name_min_width = 2131165732;

  public static final int iflow_navigation_card_column_name_text_size = 2131165733;

  public static final int iflow_navigation_card_column_name_top_margin = 2131165734;

  public static final int iflow_navigation_card_columns_icon_size = 2131165735;

  public static final int iflow_navigation_card_columns_left_right_padding = 2131165736;

  public static final int iflow_navigation_card_columns_min_gap = 2131165737;

  public static final int iflow_navigation_card_columns_top_bottom_margin = 2131165738;

  public static final int iflow_timeline_normal_date_widget_height = 2131165739;

  public static final int iflow_timeline_top_date_widget_height = 2131165740;

  public static final int img_radius = 2131165741;

  public static final int img_stroke_width = 2131165742;

  public static final int infoflow_bottom_statebar_height = 2131165743;

  public static final int infoflow_brand_title_icon_left_margin = 2131165744;

  public static final int infoflow_carousel_dot_indicator_selected_size = 2131165745;

  public static final int infoflow_carousel_dot_indicator_unselected_size = 2131165746;

  public static final int infoflow_cctvchannel_bar_height = 2131165747;

  public static final int infoflow_channel_bar_height = 2131165748;

  public static final int infoflow_channel_content_view_top_margin = 2131165749;

  public static final int infoflow_channel_tab_padding_bottom = 2131165750;

  public static final int infoflow_channel_tab_padding_top = 2131165751;

  public static final int infoflow_channel_title_bar_add_icon_left_margin = 2131165752;

  public static final int infoflow_channel_title_bar_tail_gradient_width = 2131165753;

  public static final int infoflow_channel_title_select_view_size = 2131165754;

  public static final int infoflow_channel_title_select_view_top_margin = 2131165755;

  public static final int infoflow_channel_title_view_fade_edge_size = 2131165756;

  /**
   * In the infoflow_common_dimen_ run, several numbers have no field here. _10 is 2131165760 and
   * _106 is 2131165762, so 2131165761 is unused. Likewise _110 is 2131165764 and _12 is
   * 2131165766, so 2131165765 is unused. The values cannot be computed from the suffix.
   */
  public static final int infoflow_common_dimen_0 = 2131165757;

  public static final int infoflow_common_dimen_05 = 2131165758;

  public static final int infoflow_common_dimen_1 = 2131165759;

  public static final int infoflow_common_dimen_10 = 2131165760;

  public static final int infoflow_common_dimen_106 = 2131165762;

  public static final int infoflow_common_dimen_11 = 2131165763;

  public static final int infoflow_common_dimen_110 = 2131165764;

  public static final int infoflow_common_dimen_12 = 2131165766;

  public static final int infoflow_common_dimen_120 = 2131165767;

  public static final int infoflow_common_dimen_124 = 2131165768;

  public static final int infoflow_common_dimen_126 = 2131165769;

  public static final int infoflow_common_dimen_13 = 2131165770;

  public static final int infoflow_common_dimen_132 = 2131165771;

  public static final int infoflow_common_dimen_14 = 2131165772;

  public static final int infoflow_common_dimen_142 = 2131165773;

  public static final int infoflow_common_dimen_15 = 2131165774;

  public static final int infoflow_common_dimen_150 = 2131165775;

  public static final int infoflow_common_dimen_16 = 2131165776;

  public static final int infoflow_common_dimen_160 = 2131165777;

  public static final int infoflow_common_dimen_17 = 2131165778;

  public static final int infoflow_common_dimen_170 = 2131165779;

  public static final int infoflow_common_dimen_176 = 2131165780;

  public static final int infoflow_common_dimen_18 = 2131165781;

  public static final int infoflow_common_dimen_19 = 2131165782;

  public static final int infoflow_common_dimen_195 = 2131165783;

  public static final int infoflow_common_dimen_2 = 2131165784;

  public static final int infoflow_common_dimen_20 = 2131165785;

  public static final int infoflow_common_dimen_204 = 2131165786;

  public static final int infoflow_common_dimen_21 = 2131165787;

  public static final int infoflow_common_dimen_22 = 2131165788;

  public static final int infoflow_common_dimen_220 = 2131165789;

  public static final int infoflow_common_dimen_23 = 2131165790;

  public static final int infoflow_common_dimen_24 = 2131165791;

  public static final int infoflow_common_dimen_25 = 2131165792;

  public static final int infoflow_common_dimen_26 = 2131165793;

  public static final int infoflow_common_dimen_27 = 2131165794;

  public static final int infoflow_common_dimen_28 = 2131165795;

  public static final int infoflow_common_dimen_280 = 2131165796;

  public static final int infoflow_common_dimen_283 = 2131165797;

  public static final int infoflow_common_dimen_29 = 2131165798;

  public static final int infoflow_common_dimen_3 = 2131165799;

  public static final int infoflow_common_dimen_30 = 2131165800;

  public static final int infoflow_common_dimen_31 = 2131165801;

  public static final int infoflow_common_dimen_32 = 2131165802;

  public static final int infoflow_common_dimen_33 = 2131165803;

  public static final int infoflow_common_dimen_34 = 2131165804;

  public static final int infoflow_common_dimen_35 = 2131165805;

  public static final int infoflow_common_dimen_36 = 2131165806;

  public static final int infoflow_common_dimen_37 = 2131165807;

  public static final int infoflow_common_dimen_38 = 2131165808;

  public static final int infoflow_common_dimen_39 = 2131165809;

  public static final int infoflow_common_dimen_4 = 2131165810;

  public static final int infoflow_common_dimen_40 = 2131165811;

  public static final int infoflow_common_dimen_42 = 2131165812;

  public static final int infoflow_common_dimen_44 = 2131165813;

  /**
   * infoflow_common_dimen_44 is 2131165813 and infoflow_common_dimen_48 is 2131165815. That skips
   * one value, and there is a second skip between _52 (2131165819) and _55 (2131165821).
   */
  public static final int infoflow_common_dimen_48 = 2131165815;

  public static final int infoflow_common_dimen_5 = 2131165816;

  public static final int infoflow_common_dimen_50 = 2131165817;

  public static final int infoflow_common_dimen_51 = 2131165818;

  public static final int infoflow_common_dimen_52 = 2131165819;

  public static final int infoflow_common_dimen_55 = 2131165821;

  public static final int infoflow_common_dimen_56 = 2131165822;

  public static final int infoflow_common_dimen_58 = 2131165823;

  public static final int infoflow_common_dimen_6 = 2131165824;

  public static final int infoflow_common_dimen_60 = 2131165825;

  public static final int infoflow_common_dimen_64 = 2131165826;

  public static final int infoflow_common_dimen_66 = 2131165827;

  /**
   * infoflow_common_dimen_7 (2131165829) comes after _66 (2131165827), so one value is skipped. _7
   * sorts after _66 because '7' is greater than '6' as a character.
   */
  public static final int infoflow_common_dimen_7 = 2131165829;

  public static final int infoflow_common_dimen_72 = 2131165830;

  public static final int infoflow_common_dimen_74 = 2131165831;

  public static final int infoflow_common_dimen_8 = 2131165832;

  public static final int infoflow_common_dimen_80 = 2131165833;

  public static final int infoflow_common_dimen_84 = 2131165834;

  public static final int infoflow_common_dimen_86 = 2131165835;

  /**
   * infoflow_common_dimen_9 (2131165837) follows _86 (2131165835), another single unused value.
   * _96 (2131165838) is the last of this run.
   */
  public static final int infoflow_common_dimen_9 = 2131165837;

  public static final int infoflow_common_dimen_96 = 2131165838;

  /**
   * From infoflow_home_channel_bar_height (2131165839) the infoflow_ names run consecutively again
   * through infoflow_watchtvchannel_bar_height (2131165910).
   */
  public static final int infoflow_home_channel_bar_height = 2131165839;

  public static final int infoflow_homepage_loading_radius = 2131165840;

  public static final int infoflow_item_blank_divider_height = 2131165841;

  public static final int infoflow_item_block_divider_height = 2131165842;

  public static final int infoflow_item_bottom_bar_label_icon_right_margin = 2131165843;

  public static final int infoflow_item_bottom_bar_origin_left_margin = 2131165844;

  public static final int infoflow_item_divider_height = 2131165845;

  public static final int infoflow_item_divider_height_thin = 2131165846;

  public static final int infoflow_item_double_line_divider_height = 2131165847;

  public static final int infoflow_item_empty_card_title_right_margin = 2131165848;

  public static final int infoflow_item_general_card_height = 2131165849;

  public static final int infoflow_item_image_and_title_margin = 2131165850;

  public static final int infoflow_item_image_margin_5 = 2131165851;

  public static final int infoflow_item_image_radius = 2131165852;

  public static final int infoflow_item_image_radius_inner = 2131165853;

  public static final int infoflow_item_line_divider_height = 2131165854;

  public static final int infoflow_item_padding_10 = 2131165855;

  public static final int infoflow_item_picture_num_view_height = 2131165856;

  public static final int infoflow_item_separator_height = 2131165857;

  public static final int infoflow_item_separator_logo_padding = 2131165858;

  public static final int infoflow_item_separator_text_size = 2131165859;

  public static final int infoflow_item_special_head_bottom_padding = 2131165860;

  public static final int infoflow_item_special_head_bottom_padding_for_special = 2131165861;

  public static final int infoflow_item_special_head_icon_size = 2131165862;

  public static final int infoflow_item_special_head_top_padding = 2131165863;

  public static final int infoflow_item_special_head_top_padding_for_special = 2131165864;

  public static final int infoflow_item_special_padding = 2131165865;

  public static final int infoflow_item_text_margin_12 = 2131165866;

  public static final int infoflow_item_time_length_text_size = 2131165867;

  public static final int infoflow_item_title_title_line_spacing = 2131165868;

  public static final int infoflow_item_video_abreast_card_bottom_padding = 2131165869;

  public static final int infoflow_item_video_card_bottom_bar_padding_bottom = 2131165870;

  public static final int infoflow_item_video_card_bottom_bar_subtitle_size = 2131165871;

  public static final int infoflow_item_video_card_label_padding = 2131165872;

  public static final int infoflow_item_video_card_mask_view_height = 2131165873;

  public static final int infoflow_item_video_card_play_btn_size = 2131165874;

  public static final int infoflow_item_video_card_title_text_size = 2131165875;

  public static final int infoflow_limit_width_title_padding_x = 2131165876;

  public static final int infoflow_multi_image_item_space = 2131165877;

  public static final int infoflow_opmark_icon_margin_right = 2131165878;

  public static final int infoflow_opmark_text_margin_right = 2131165879;

  public static final int infoflow_picture_num_inner_padding_x = 2131165880;

  public static final int infoflow_picture_num_inner_padding_y = 2131165881;

  public static final int infoflow_picture_num_padding = 2131165882;

  public static final int infoflow_picture_num_text_size = 2131165883;

  public static final int infoflow_picture_sub_text_padding_top = 2131165884;

  public static final int infoflow_picture_text_max_height = 2131165885;

  public static final int infoflow_picture_text_padding_bottom = 2131165886;

  public static final int infoflow_picture_text_padding_top = 2131165887;

  public static final int infoflow_slide_item_video28_height = 2131165888;

  public static final int infoflow_slide_item_video28_img_corner_size = 2131165889;

  public static final int infoflow_slide_item_video28_width = 2131165890;

  public static final int infoflow_tab_bar_left_padding = 2131165891;

  public static final int infoflow_text_item_bottom_bar_margin_bottom = 2131165892;

  public static final int infoflow_text_item_bottom_bar_margin_top = 2131165893;

  public static final int infoflow_three_image_item_margin = 2131165894;

  public static final int infoflow_three_image_padding_bottom = 2131165895;

  public static final int infoflow_three_image_padding_top = 2131165896;

  public static final int infoflow_timeline_top_bar_height = 2131165897;

  public static final int infoflow_timeline_wrapper_view_left_margin = 2131165898;

  public static final int infoflow_timeline_wrapper_view_top_margin = 2131165899;

  public static final int infoflow_top_float_tip_horizontal_margin = 2131165900;

  public static final int infoflow_top_float_tip_inner_vertical_padding = 2131165901;

  public static final int infoflow_top_float_tip_textsize = 2131165902;

  public static final int infoflow_top_float_tip_top_margin = 2131165903;

  public static final int infoflow_top_statebar_bottom_margin = 2131165904;

  public static final int infoflow_top_statebar_top_margin = 2131165905;

  public static final int infoflow_unlimit_width_title_padding_x = 2131165906;

  public static final int infoflow_video28_img_corner_size = 2131165907;

  public static final int infoflow_video_series_text_size_big = 2131165908;

  public static final int infoflow_video_series_text_size_small = 2131165909;

  public static final int infoflow_watchtvchannel_bar_height = 2131165910;

  /**
   * input_comment_dialog_ fields start at 2131165911, directly after the last infoflow_ value.
   * inputbox_raduis (2131165916) follows them because "input_" sorts before "inputb".
   */
  public static final int input_comment_dialog_mini_height = 2131165911;

  public static final int input_comment_dialog_recycler_height = 2131165912;

  public static final int input_comment_dialog_send_button_arrow_height = 2131165913;

  public static final int input_comment_dialog_send_button_arrow_width = 2131165914;

  public static final int input_comment_dialog_send_button_size = 2131165915;

  public static final int inputbox_raduis = 2131165916;

  public static final int interactive_card_and_dots_height = 2131165917;

  public static final int interactive_card_height = 2131165918;

  public static final int interactive_card_img_height = 2131165919;

  public static final int interactive_card_img_width = 2131165920;

  public static final int interactive_card_label_bg_corner_radius = 2131165921;

  public static final int interactive_card_label_margin = 2131165922;

  public static final int interactive_card_label_text_padding_horizontal_big = 2131165923;

  public static final int interactive_card_label_text_padding_horizontal_small = 2131165924;

  public static final int interactive_card_margin = 2131165925;

  public static final int interactive_item_visible_padding_x = 2131165926;

  public static final int interactive_panel_arc_height = 2131165927;

  public static final int interactive_panel_slide_down_button_half_size = 2131165928;

  public static final int interactive_panel_slide_down_button_size = 2131165929;

  public static final int interactive_panel_with_extra_height = 2131165930;

  /**
   * interactive_panel_with_extra_height is 2131165930 but interactive_switch_thumb_size is
   * 2131165938. Seven values between them have no field in this class.
   */
  public static final int interactive_switch_thumb_size = 2131165938;

  public static final int interactive_switch_width = 2131165939;

  public static final int interactive_unlimited_height_padding_bottom = 2131165940;

  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165941;

  public static final int item_touch_helper_swipe_escape_max_velocity = 2131165942;

  public static final int item_touch_helper_swipe_escape_velocity = 2131165943;

  /**
   * layout_default_state_btn_margin_top is 2131165953, ten past
   * item_touch_helper_swipe_escape_velocity (2131165943).
   */
  public static final int layout_default_state_btn_margin_top = 2131165953;

  public static final int layout_default_state_btn_width = 2131165954;

  public static final int layout_default_state_half_screen_margin_vertical = 2131165955;

  public static final int layout_default_state_image_height = 2131165956;

  public static final int layout_default_state_image_width = 2131165957;

  public static final int layout_default_state_text_margin_top = 2131165958;

  public static final int layout_default_state_text_size_subtitle = 2131165959;

  public static final int layout_default_state_text_size_title = 2131165960;

  public static final int layout_lianbo_state_half_screen_margin_vertical = 2131165961;

  public static final int list_card_item_text_size_12 = 2131165962;

  public static final int list_card_item_text_size_13 = 2131165963;

  /**
   * live_like_animation_height is 2131165986, a jump of 22 from list_card_item_text_size_13
   * (2131165963). Within the live_ names further single gaps appear, for example 2131165990 and
   * 2131165994 have no field.
   */
  public static final int live_like_animation_height = 2131165986;

  public static final int live_like_animation_margin_bottom = 2131165987;

  public static final int live_like_animation_margin_right = 2131165988;

  public static final int live_like_animation_width = 2131165989;

  public static final int live_play_bottom_bar_height = 2131165991;

  public static final int live_play_comment_width_max = 2131165992;

  public static final int live_play_line_image_conor_radio = 2131165993;

  public static final int live_play_top_bar_height = 2131165995;

  public static final int live_play_top_bar_margin_leht = 2131165996;

  public static final int live_play_top_bar_tv_audio_img_size = 2131165997;

  public static final int live_play_top_bar_tv_audio_margin_end = 2131165998;

  /**
   * The live_player_ field (2131166002) and the live_portrait_ field (2131166007) are not adjacent
   * values. The location_ group then starts at 2131166013.
   */
  public static final int live_player_video_line_bottom_maring = 2131166002;

  public static final int live_portrait_player_definition_tips_top_margin = 2131166007;

  public static final int location_button_height = 2131166013;

  public static final int location_button_with = 2131166014;

  public static final int location_default_radius = 2131166015;

  public static final int location_dialog_content_size = 2131166016;

  public static final int location_dialog_padding10 = 2131166017;

  public static final int location_dialog_padding20 = 2131166018;

  public static final int location_dialog_padding24 = 2131166019;

  public static final int location_dialog_padding36 = 2131166020;

  public static final int location_dialog_padding47 = 2131166021;

  public static final int location_dialog_padding8 = 2131166022;

  public static final int location_dialog_title_size = 2131166023;

  public static final int location_dialog_with = 2131166024;

  public static final int location_divider_with = 2131166025;

  /**
   * The material_ group runs consecutively from 2131166027 to 2131166063. After it the mtrl_ group
   * starts at 2131166067, leaving three values unnamed.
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
   * From mtrl_alert_dialog_background_inset_bottom (2131166067) to
   * mtrl_transition_shared_axis_slide_distance (2131166261) the values step by one. That is 195
   * consecutive fields.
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
   * Mixed-case segments such as "fabOffsetEndMode" are compared by character code. "fabO" sorts
   * before "fab_" because 'O' has a lower code than '_', which places this field ahead of
   * mtrl_bottomappbar_fab_bottom_margin.
   */
  public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166080;

  public static final int mtrl_bottomappbar_fab_bottom_margin = 2131166081;

  public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166082;

  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166083;

  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166084;

  public static final int mtrl_bottomappbar_height = 2131166085;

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
   * multiscreen_layer_ fields continue straight on from the mtrl_ run at 2131166262, ending at
   * 2131166279.
   */
  public static final int multiscreen_layer_button_margin_right_full = 2131166262;

  public static final int multiscreen_layer_button_margin_right_mini = 2131166263;

  public static final int multiscreen_layer_button_margin_top = 2131166264;

  public static final int multiscreen_layer_button_margin_top_big = 2131166265;

  public static final int multiscreen_layer_button_margin_top_full = 2131166266;

  public static final int multiscreen_layer_button_margin_top_small = 2131166267;

  public static final int multiscreen_layer_button_padding_horizontal_full = 2131166268;

  public static final int multiscreen_layer_button_padding_horizontal_mini = 2131166269;

  public static final int multiscreen_layer_button_padding_vertical = 2131166270;

  public static final int multiscreen_layer_button_text_size_full = 2131166271;

  public static final int multiscreen_layer_button_text_size_mini = 2131166272;

  public static final int multiscreen_layer_content_offset_y = 2131166273;

  public static final int multiscreen_layer_image_height_full = 2131166274;

  public static final int multiscreen_layer_image_height_mini = 2131166275;

  public static final int multiscreen_layer_image_width_full = 2131166276;

  public static final int multiscreen_layer_image_width_mini = 2131166277;

  public static final int multiscreen_layer_title_text_size_full = 2131166278;

  public static final int multiscreen_layer_title_text_size_mini = 2131166279;

  /**
   * notification_action_text_size is 2131166281 and notification_big_circle_margin is 2131166283,
   * so 2131166282 has no field here.
   */
  public static final int notification_action_icon_size = 2131166280;

  public static final int notification_action_text_size = 2131166281;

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

  public static final int panel_picker_bottom_big_item_height = 2131166297;

  public static final int panel_picker_bottom_big_item_width = 2131166298;

  public static final int panel_picker_bottom_small_item_height = 2131166299;

  public static final int panel_picker_bottom_small_item_width = 2131166300;

  public static final int panel_picker_right_list_item_height = 2131166301;

  public static final int panel_picker_right_list_item_width = 2131166302;

  /**
   * permission_dp14 (2131166305) and the earlier dp14 (2131165590) are unrelated constants with
   * different values. The shared text in the names carries no link between them.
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

  public static final int pickerview_textsize = 2131166313;

  public static final int pickerview_topbar_btn_textsize = 2131166314;

  public static final int pickerview_topbar_height = 2131166315;

  public static final int pickerview_topbar_line_height = 2131166316;

  public static final int pickerview_topbar_padding = 2131166317;

  public static final int pickerview_topbar_title_textsize = 2131166318;

  /**
   * play_time_component16_text_size is 2131166320. president_padding_24 jumps to 2131166363, a gap
   * of 42.
   */
  public static final int play_time_component16_text_size = 2131166320;

  /**
   * After president_padding_24 (2131166363) the next value is progress_bar_radius at 2131166376,
   * then radio_slide_ starts at 2131166383.
   */
  public static final int president_padding_24 = 2131166363;

  public static final int progress_bar_radius = 2131166376;

  public static final int radio_slide_item_height = 2131166383;

  public static final int radio_slide_item_margin = 2131166384;

  public static final int radio_slide_item_width = 2131166385;

  /**
   * radius_angle, radius_lg, radius_md, radius_sm and radius_xs are consecutive (2131166386 to
   * 2131166390). They are ordered by name letters, as with the h_spacing_ and v_spacing_ sets.
   */
  public static final int radius_angle = 2131166386;

  public static final int radius_lg = 2131166387;

  public static final int radius_md = 2131166388;

  public static final int radius_sm = 2131166389;

  public static final int radius_xs = 2131166390;

  public static final int refresh_bottom_loading_height = 2131166391;

  public static final int refresh_header_loading_radius = 2131166392;

  public static final int refresh_header_progress_layout_height = 2131166393;

  /**
   * The shadow_ fields follow refresh_header_progress_layout_height (2131166393) after a gap of
   * 18. The nine shadow_ values are consecutive, 2131166412 to 2131166420, in three lg, md, zero
   * triples.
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

  /**
   * smart_refresh_component_vertical_offset (2131166430) sits eight past share_item_size
   * (2131166421). The splash_screen_ group then jumps to 2131166459.
   */
  public static final int smart_refresh_component_vertical_offset = 2131166430;

  public static final int splash_screen_logo_bg_size = 2131166459;

  public static final int splash_screen_logo_offset_up = 2131166460;

  public static final int splash_screen_logo_radius = 2131166461;

  public static final int splash_screen_logo_size = 2131166462;

  public static final int splash_screen_logo_small_size = 2131166463;

  public static final int splash_screen_logo_text_size = 2131166464;

  public static final int splash_screen_logo_text_small_size = 2131166465;

  /**
   * The st_ group starts at 2131166467 and is the largest block here. It reaches
   * st_web_toolbar_item_width at 2131166930 with only occasional holes.
   */
  public static final int st_article_floating_cancel_bg_big_size = 2131166467;

  public static final int st_article_floating_cancel_bg_size = 2131166468;

  public static final int st_article_floating_cancel_drawable_padding = 2131166469;

  public static final int st_article_floating_cancel_margin_bottom = 2131166470;

  public static final int st_article_floating_cancel_margin_right = 2131166471;

  public static final int st_article_floating_cancel_text_size = 2131166472;

  public static final int st_article_floating_icon_big_size = 2131166473;

  public static final int st_article_floating_icon_drag_offset = 2131166474;

  public static final int st_article_floating_icon_radius_big_size = 2131166475;

  public static final int st_article_floating_icon_radius_size = 2131166476;

  public static final int st_article_floating_icon_size = 2131166477;

  public static final int st_article_floating_left_right_padding = 2131166478;

  public static final int st_article_floating_y = 2131166479;

  /**
   * "marginLeft" in this name sorts by character code. 'L' is lower than any lower-case letter, so
   * it precedes names that would read "margin_left" elsewhere.
   */
  public static final int st_audio_detail_btn_back_marginLeft = 2131166480;

  public static final int st_audio_detail_btn_play_bg_height = 2131166481;

  public static final int st_audio_detail_btn_play_bg_width = 2131166482;

  public static final int st_audio_detail_btn_play_height = 2131166483;

  public static final int st_audio_detail_btn_play_margin_left = 2131166484;

  public static final int st_audio_detail_btn_play_width = 2131166485;

  public static final int st_audio_detail_btn_playlist_height = 2131166486;

  public static final int st_audio_detail_btn_playlist_marginLeft = 2131166487;

  public static final int st_audio_detail_btn_playlist_width = 2131166488;

  public static final int st_audio_detail_btn_previous_height = 2131166489;

  public static final int st_audio_detail_btn_previous_width = 2131166490;

  public static final int st_audio_detail_controller_margin_bottom = 2131166491;

  public static final int st_audio_detail_cover_height = 2131166492;

  public static final int st_audio_detail_cover_layout_margin_top = 2131166493;

  public static final int st_audio_detail_cover_margin_top = 2131166494;

  public static final int st_audio_detail_cover_margin_top_short = 2131166495;

  public static final int st_audio_detail_cover_parent_height = 2131166496;

  public static final int st_audio_detail_cover_radios = 2131166497;

  public static final int st_audio_detail_cover_shadow_extend = 2131166498;

  public static final int st_audio_detail_cover_shadow_margin = 2131166499;

  public static final int st_audio_detail_cover_shadow_width = 2131166500;

  public static final int st_audio_detail_cover_width = 2131166501;

  public static final int st_audio_detail_header_height = 2131166502;

  public static final int st_audio_detail_lyric_fading_edge_length = 2131166503;

  public static final int st_audio_detail_lyric_loading_icon_margin_right = 2131166504;

  public static final int st_audio_detail_lyric_loading_icon_size = 2131166505;

  public static final int st_audio_detail_lyric_text_audio_size = 2131166506;

  public static final int st_audio_detail_lyric_text_music_size = 2131166507;

  public static final int st_audio_detail_lyric_text_padding_x = 2131166508;

  public static final int st_audio_detail_lyric_tips_text_size = 2131166509;

  public static final int st_audio_detail_name_margin_top = 2131166510;

  public static final int st_audio_detail_name_text_size = 2131166511;

  public static final int st_audio_detail_padding_top = 2131166512;

  public static final int st_audio_detail_padding_top_short = 2131166513;

  public static final int st_audio_detail_playlist_item_extra_padding_top = 2131166514;

  public static final int st_audio_detail_playlist_item_icon_border_with = 2131166515;

  public static final int st_audio_detail_playlist_item_icon_margin_left = 2131166516;

  public static final int st_audio_detail_playlist_item_icon_margin_top = 2131166517;

  public static final int st_audio_detail_playlist_item_icon_size = 2131166518;

  public static final int st_audio_detail_playlist_item_sub_title_text_size = 2131166519;

  public static final int st_audio_detail_playlist_item_subtitle_margin_right = 2131166520;

  public static final int st_audio_detail_playlist_item_text_margin_left = 2131166521;

  public static final int st_audio_detail_playlist_item_text_margin_top = 2131166522;

  public static final int st_audio_detail_playlist_item_title_text_size = 2131166523;

  public static final int st_audio_detail_playlist_panel_right_btn_margin_right = 2131166524;

  public static final int st_audio_detail_playlist_panel_right_btn_size = 2131166525;

  public static final int st_audio_detail_playlist_panel_title_height = 2131166526;

  public static final int st_audio_detail_playlist_panel_title_margin_left = 2131166527;

  public static final int st_audio_detail_playlist_panel_title_text_size = 2131166528;

  public static final int st_audio_detail_seek_bar_height = 2131166529;

  public static final int st_audio_detail_seek_bar_hot_area_height = 2131166530;

  public static final int st_audio_detail_seek_bar_marginBottom = 2131166531;

  public static final int st_audio_detail_seek_bar_padding = 2131166532;

  public static final int st_audio_detail_seek_bar_progress_height = 2131166533;

  public static final int st_audio_detail_seek_bar_radios = 2131166534;

  public static final int st_audio_detail_seek_bar_text_size = 2131166535;

  public static final int st_audio_detail_sub_name_margin_top = 2131166536;

  public static final int st_audio_detail_sub_name_text_size = 2131166537;

  public static final int st_audio_detail_sub_name_voice_text_size = 2131166538;

  /**
   * st_audio_notification_cover_height is 2131166557, after
   * st_audio_detail_sub_name_voice_text_size (2131166538), so 18 values in between have no field
   * here. A further single gap follows: 2131166558 then 2131166560.
   */
  public static final int st_audio_notification_cover_height = 2131166557;

  public static final int st_audio_notification_height = 2131166558;

  public static final int st_audio_notification_icon_close_margin_left = 2131166560;

  public static final int st_audio_notification_icon_close_margin_right = 2131166561;

  public static final int st_audio_notification_icon_play_height = 2131166562;

  public static final int st_audio_notification_icon_play_width = 2131166563;

  /**
   * st_carousel_bottom_bar_padding_start is 2131166565, one past the unused 2131166564 after the
   * audio notification fields.
   */
  public static final int st_carousel_bottom_bar_padding_start = 2131166565;

  public static final int st_carousel_bottom_bar_padding_y = 2131166566;

  public static final int st_carousel_bottombar_bottom_margin = 2131166567;

  public static final int st_channel_selected_icon_left_margin = 2131166568;

  public static final int st_channel_title_left_margin = 2131166569;

  public static final int st_channel_title_text_margin_left = 2131166570;

  public static final int st_channel_title_text_margin_right = 2131166571;

  public static final int st_comment_area_visible_distance = 2131166572;

  public static final int st_comment_detail_title_bar_padding = 2131166573;

  public static final int st_comment_detail_title_btn_width = 2131166574;

  public static final int st_comment_detail_title_size = 2131166575;

  public static final int st_comment_detail_title_top_padding = 2131166576;

  public static final int st_comment_detail_titlebar_height = 2131166577;

  public static final int st_comment_detail_toolbar_height = 2131166578;

  public static final int st_comment_dimen_4 = 2131166579;

  public static final int st_comment_divider_left_long = 2131166580;

  public static final int st_comment_empty_bg_height = 2131166581;

  public static final int st_comment_empty_bg_top = 2131166582;

  public static final int st_comment_empty_bg_width = 2131166583;

  public static final int st_comment_expand_clicked_width = 2131166584;

  public static final int st_comment_icon_bottom_margin = 2131166585;

  public static final int st_comment_icon_left_margin = 2131166586;

  public static final int st_comment_input_margin_top = 2131166587;

  public static final int st_comment_input_padding_bottom = 2131166588;

  public static final int st_comment_input_padding_left = 2131166589;

  public static final int st_comment_input_padding_right = 2131166590;

  public static final int st_comment_input_padding_top = 2131166591;

  public static final int st_comment_input_text_size = 2131166592;

  public static final int st_comment_item_tail_size = 2131166593;

  public static final int st_comment_item_tail_top = 2131166594;

  public static final int st_comment_list_card_comment_left = 2131166595;

  public static final int st_comment_list_card_comment_size = 2131166596;

  public static final int st_comment_list_card_comment_text_padding_bottom = 2131166597;

  public static final int st_comment_list_card_like_icon_padding = 2131166598;

  public static final int st_comment_list_card_like_icon_width = 2131166599;

  public static final int st_comment_list_card_like_number_height = 2131166600;

  public static final int st_comment_list_card_like_number_size = 2131166601;

  public static final int st_comment_list_card_like_number_width = 2131166602;

  public static final int st_comment_list_card_padding = 2131166603;

  public static final int st_comment_list_card_reply_left = 2131166604;

  public static final int st_comment_list_card_reply_size = 2131166605;

  public static final int st_comment_list_card_time_size = 2131166606;

  public static final int st_comment_list_card_user_avatar_height = 2131166607;

  public static final int st_comment_list_card_user_avatar_right = 2131166608;

  public static final int st_comment_list_card_user_icon_left = 2131166609;

  public static final int st_comment_list_card_user_label_height = 2131166610;

  public static final int st_comment_list_card_user_label_size = 2131166611;

  public static final int st_comment_list_card_user_label_top = 2131166612;

  public static final int st_comment_list_card_user_label_width = 2131166613;

  public static final int st_comment_list_card_user_name_max_width = 2131166614;

  public static final int st_comment_list_card_user_name_right = 2131166615;

  public static final int st_comment_list_card_user_name_size = 2131166616;

  public static final int st_comment_list_title_item_height = 2131166617;

  public static final int st_comment_list_title_item_red_rect_height = 2131166618;

  public static final int st_comment_list_title_item_red_rect_margin_bottom = 2131166619;

  public static final int st_comment_list_title_item_red_rect_margin_left = 2131166620;

  public static final int st_comment_list_title_item_red_rect_width = 2131166621;

  public static final int st_comment_popwindow_copy_padding_bottom = 2131166622;

  public static final int st_comment_popwindow_copy_padding_left = 2131166623;

  public static final int st_comment_popwindow_copy_padding_right = 2131166624;

  public static final int st_comment_popwindow_copy_padding_top = 2131166625;

  public static final int st_comment_popwindow_height = 2131166626;

  public static final int st_comment_popwindow_width = 2131166627;

  public static final int st_comment_reply_extra_icon_left = 2131166628;

  public static final int st_comment_reply_extra_size = 2131166629;

  public static final int st_comment_reply_item_left = 2131166630;

  public static final int st_comment_reply_item_top = 2131166631;

  public static final int st_comment_reply_padding = 2131166632;

  public static final int st_comment_reply_top = 2131166633;

  public static final int st_feeds_audio_card_10005_item_margin = 2131166634;

  public static final int st_feeds_audio_card_10005_subtitle_margin_top = 2131166635;

  public static final int st_feeds_audio_card_10005_subtitle_size = 2131166636;

  public static final int st_feeds_audio_card_10005_title_margin_top = 2131166637;

  public static final int st_feeds_audio_card_10005_title_size = 2131166638;

  /**
   * Unlike common_dimen_, every st_feeds_common_text_size_ suffix here has two digits. For this
   * run, text order and numeric order agree: _10 is 2131166639 and each step adds one, so _24 is
   * 2131166639 + 14 = 2131166653.
   */
  public static final int st_feeds_common_text_size_10 = 2131166639;

  public static final int st_feeds_common_text_size_11 = 2131166640;

  public static final int st_feeds_common_text_size_12 = 2131166641;

  public static final int st_feeds_common_text_size_13 = 2131166642;

  public static final int st_feeds_common_text_size_14 = 2131166643;

  public static final int st_feeds_common_text_size_15 = 2131166644;

  public static final int st_feeds_common_text_size_16 = 2131166645;

  public static final int st_feeds_common_text_size_17 = 2131166646;

  public static final int st_feeds_common_text_size_18 = 2131166647;

  public static final int st_feeds_common_text_size_19 = 2131166648;

  public static final int st_feeds_common_text_size_20 = 2131166649;

  public static final int st_feeds_common_text_size_21 = 2131166650;

  public static final int st_feeds_common_text_size_22 = 2131166651;

  public static final int st_feeds_common_text_size_23 = 2131166652;

  public static final int st_feeds_common_text_size_24 = 2131166653;

  /**
   * st_feeds_list_bottom_item_margin is 2131166655, so 2131166654 between it and
   * st_feeds_common_text_size_24 has no field.
   */
  public static final int st_feeds_list_bottom_item_margin = 2131166655;

  public static final int st_feeds_list_card_101_item_height = 2131166656;

  public static final int st_feeds_list_card_101_item_icon_margin = 2131166657;

  public static final int st_feeds_list_card_101_item_name_max_width = 2131166658;

  public static final int st_feeds_list_card_101_item_width = 2131166659;

  public static final int st_feeds_list_card_102_button_layout_height = 2131166660;

  public static final int st_feeds_list_card_102_center_image_size = 2131166661;

  public static final int st_feeds_list_card_102_height = 2131166662;

  public static final int st_feeds_list_card_102_item_checkbox_margin_left = 2131166663;

  public static final int st_feeds_list_card_102_item_checkbox_margin_top = 2131166664;

  public static final int st_feeds_list_card_102_item_checkbox_size = 2131166665;

  public static final int st_feeds_list_card_102_item_icon_size = 2131166666;

  public static final int st_feeds_list_card_102_item_name_max_width = 2131166667;

  public static final int st_feeds_list_card_102_item_top_margin = 2131166668;

  public static final int st_feeds_list_card_102_margin = 2131166669;

  public static final int st_feeds_list_card_102_padding_item_left = 2131166670;

  public static final int st_feeds_list_card_102_padding_item_right = 2131166671;

  public static final int st_feeds_list_card_102_padding_item_space = 2131166672;

  public static final int st_feeds_list_card_103_button_height = 2131166673;

  public static final int st_feeds_list_card_103_button_width = 2131166674;

  public static final int st_feeds_list_card_103_item_desc_left_margin = 2131166675;

  public static final int st_feeds_list_card_103_item_desc_size = 2131166676;

  public static final int st_feeds_list_card_103_item_follow_button_height = 2131166677;

  public static final int st_feeds_list_card_103_item_follow_button_padding = 2131166678;

  public static final int st_feeds_list_card_103_item_follow_button_with = 2131166679;

  public static final int st_feeds_list_card_103_line_horizontal_spacing = 2131166680;

  public static final int st_feeds_list_card_103_line_vertical_spacing = 2131166681;

  public static final int st_feeds_list_card_103_padding = 2131166682;

  public static final int st_feeds_list_card_103_title_height = 2131166683;

  public static final int st_feeds_list_card_103_title_padding_left = 2131166684;

  public static final int st_feeds_list_card_103_title_padding_right = 2131166685;

  public static final int st_feeds_list_card_104_height = 2131166686;

  public static final int st_feeds_list_card_104_title_icon_text_margin = 2131166687;

  /**
   * st_feeds_list_card_11_img_margin (2131166688) comes before
   * st_feeds_list_card_1_live_status_bar_left_margin (2131166689). Here '1' sorts before '_', the
   * same rule that puts dp14 before dp_0.
   */
  public static final int st_feeds_list_card_11_img_margin = 2131166688;

  public static final int st_feeds_list_card_1_live_status_bar_left_margin = 2131166689;

  public static final int st_feeds_list_card_1_live_status_bar_top_margin = 2131166690;

  /**
   * st_feeds_list_card_50_ precedes _52_ and then the author_ and banner_ names. Digits sort
   * before lower-case letters, so all numbered card names come before the named ones.
   */
  public static final int st_feeds_list_card_50_image_width = 2131166691;

  public static final int st_feeds_list_card_52_height = 2131166692;

  public static final int st_feeds_list_card_author_icon_stroke_width = 2131166693;

  public static final int st_feeds_list_card_banner_title_height = 2131166694;

  public static final int st_feeds_list_card_general_play_icon_bottom_margin = 2131166695;

  public static final int st_feeds_list_card_general_play_icon_left_margin = 2131166696;

  public static final int st_feeds_list_card_general_play_icon_right_margin = 2131166697;

  public static final int st_feeds_list_card_special_margin = 2131166698;

  public static final int st_feeds_list_card_tag_text_size = 2131166699;

  public static final int st_feeds_list_card_video50_play_widget_bottom_margin = 2131166700;

  public static final int st_feeds_list_card_video50_play_widget_right_margin = 2131166701;

  public static final int st_feeds_list_card_video_play_widget_bottom_margin = 2131166702;

  public static final int st_feeds_list_card_video_play_widget_left_margin = 2131166703;

  public static final int st_feeds_list_card_video_play_widget_right_margin = 2131166704;

  public static final int st_feeds_list_card_video_play_widget_text_margin = 2131166705;

  public static final int st_feeds_list_card_video_play_widget_text_size = 2131166706;

  public static final int st_feeds_list_card_video_time_left_margin = 2131166707;

  public static final int st_feeds_list_card_video_time_text_size = 2131166708;

  public static final int st_feeds_list_card_voice_height = 2131166709;

  public static final int st_feeds_list_card_voice_image_height = 2131166710;

  public static final int st_feeds_list_card_voice_image_width = 2131166711;

  public static final int st_feeds_list_card_voice_width = 2131166712;

  public static final int st_feeds_list_card_wemedia_vertical_follow_bg_width = 2131166713;

  public static final int st_feeds_list_card_wemedia_vertical_icon_size = 2131166714;

  public static final int st_feeds_list_card_wemedia_vertical_item_container_padding = 2131166715;

  public static final int st_feeds_list_card_wemedia_vertical_item_padding = 2131166716;

  public static final int st_feeds_list_card_wemedia_vertical_item_text_top_padding = 2131166717;

  public static final int st_feeds_list_card_wemedia_vertical_title_view_height = 2131166718;

  public static final int st_feeds_list_wemedia_start_read_height = 2131166719;

  public static final int st_feeds_list_wemedia_start_read_width = 2131166720;

  public static final int st_feeds_live_card_text_margin = 2131166721;

  public static final int st_feeds_live_status_text_size = 2131166722;

  public static final int st_feeds_multi_screen_panel_width = 2131166723;

  public static final int st_feeds_reader_btn_height = 2131166724;

  public static final int st_feeds_small_video_slide_item_height = 2131166725;

  public static final int st_feeds_small_video_slide_round_corner = 2131166726;

  public static final int st_feeds_video_player_loading_view_size = 2131166727;

  public static final int st_feeds_video_player_loading_view_size_32 = 2131166728;

  public static final int st_feeds_video_sliding_card_width = 2131166729;

  public static final int st_feeds_video_sliding_video_height = 2131166730;

  public static final int st_feeds_videoplayer_bottom_bar_btn_size = 2131166731;

  public static final int st_feeds_videoplayer_bottom_bar_definition_size = 2131166732;

  public static final int st_feeds_videoplayer_bottom_bar_full_text_size = 2131166733;

  public static final int st_feeds_videoplayer_bottom_bar_height = 2131166734;

  public static final int st_feeds_videoplayer_bottom_bar_margin_x = 2131166735;

  public static final int st_feeds_videoplayer_bottom_bar_play_rate_size = 2131166736;

  public static final int st_feeds_videoplayer_bottom_bar_second_margin_x = 2131166737;

  public static final int st_feeds_videoplayer_bottom_bar_time_size = 2131166738;

  public static final int st_feeds_videoplayer_bottom_seek_bar_margin_x = 2131166739;

  public static final int st_feeds_videoplayer_definition_panel_size = 2131166740;

  public static final int st_feeds_videoplayer_definition_tips_size = 2131166741;

  public static final int st_feeds_videoplayer_definition_tips_top_margin = 2131166742;

  public static final int st_feeds_videoplayer_hint_progress_seek_bar_margin_top = 2131166743;

  public static final int st_feeds_videoplayer_hint_progress_seek_bar_margin_top_8 = 2131166744;

  public static final int st_feeds_videoplayer_hint_progress_time_text_size = 2131166745;

  public static final int st_feeds_videoplayer_hint_seek_bar_width = 2131166746;

  public static final int st_feeds_videoplayer_image_hint_height = 2131166747;

  public static final int st_feeds_videoplayer_image_hint_height_full = 2131166748;

  public static final int st_feeds_videoplayer_image_hint_height_mini = 2131166749;

  public static final int st_feeds_videoplayer_image_hint_image_margin_top = 2131166750;

  public static final int st_feeds_videoplayer_image_hint_image_size = 2131166751;

  public static final int st_feeds_videoplayer_image_hint_seek_bar_margin_bottom = 2131166752;

  public static final int st_feeds_videoplayer_image_hint_seek_bar_margin_top = 2131166753;

  public static final int st_feeds_videoplayer_image_hint_top_full = 2131166754;

  public static final int st_feeds_videoplayer_image_hint_top_mini = 2131166755;

  public static final int st_feeds_videoplayer_image_hint_with = 2131166756;

  public static final int st_feeds_videoplayer_image_hint_with_full = 2131166757;

  public static final int st_feeds_videoplayer_image_hint_with_mini = 2131166758;

  public static final int st_feeds_videoplayer_left_panel_width = 2131166759;

  public static final int st_feeds_videoplayer_play_rate_panel_size = 2131166760;

  public static final int st_feeds_videoplayer_speed_play_tips_top_margin_fullscreen = 2131166761;

  public static final int st_feeds_videoplayer_speed_play_tips_top_margin_miniscreen = 2131166762;

  public static final int st_feeds_videoplayer_thumbnail_progress_time_text_size = 2131166763;

  public static final int st_feeds_videoplayer_tips_action_button_height = 2131166764;

  public static final int st_feeds_videoplayer_tips_action_button_width = 2131166765;

  public static final int st_feeds_videoplayer_tips_bg_radius = 2131166766;

  public static final int st_feeds_videoplayer_tips_bg_stroke = 2131166767;

  public static final int st_feeds_videoplayer_tips_bottom_padding = 2131166768;

  public static final int st_feeds_videoplayer_tips_button_margin = 2131166769;

  public static final int st_feeds_videoplayer_tips_button_round_radius = 2131166770;

  public static final int st_feeds_videoplayer_tips_button_text_size = 2131166771;

  public static final int st_feeds_videoplayer_tips_button_text_size_13 = 2131166772;

  public static final int st_feeds_videoplayer_tips_height = 2131166773;

  public static final int st_feeds_videoplayer_tips_icon_margin = 2131166774;

  public static final int st_feeds_videoplayer_tips_icon_size = 2131166775;

  public static final int st_feeds_videoplayer_tips_icon_size_16 = 2131166776;

  public static final int st_feeds_videoplayer_tips_left_padding = 2131166777;

  public static final int st_feeds_videoplayer_tips_right_padding = 2131166778;

  public static final int st_feeds_videoplayer_tips_text_size = 2131166779;

  public static final int st_feeds_videoplayer_tips_top_padding = 2131166780;

  public static final int st_feeds_videoplayer_top_back_image_left_margin = 2131166781;

  public static final int st_feeds_videoplayer_top_back_image_right_margin = 2131166782;

  public static final int st_feeds_videoplayer_top_back_img_size = 2131166783;

  public static final int st_feeds_videoplayer_top_bar_back_img_left_margin = 2131166784;

  public static final int st_feeds_videoplayer_top_bar_back_img_right_margin = 2131166785;

  public static final int st_feeds_videoplayer_top_bar_back_img_size = 2131166786;

  public static final int st_feeds_videoplayer_top_bar_multi_screen_img_right_margin = 2131166787;

  public static final int st_feeds_videoplayer_top_bar_multi_screen_img_size = 2131166788;

  public static final int st_feeds_videoplayer_top_bar_padding_top_bottom = 2131166789;

  public static final int st_feeds_videoplayer_top_bar_title_text_size = 2131166790;

  public static final int st_feeds_videoplayer_top_title_text_size = 2131166791;

  public static final int st_feeds_videoplayer_topbar_height = 2131166792;

  public static final int st_feeds_videoplayer_topbar_margin_top = 2131166793;

  /**
   * st_feeds_we_media_ fields run consecutively from 2131166794 to 2131166848, fifty-five values.
   */
  public static final int st_feeds_we_media_author_icon_stroke_width = 2131166794;

  public static final int st_feeds_we_media_error_page_image_height = 2131166795;

  public static final int st_feeds_we_media_error_page_image_width = 2131166796;

  public static final int st_feeds_we_media_error_page_text_size = 2131166797;

  public static final int st_feeds_we_media_error_view_top_margin = 2131166798;

  public static final int st_feeds_we_media_footer_text_size = 2131166799;

  public static final int st_feeds_we_media_footer_text_top_margin = 2131166800;

  public static final int st_feeds_we_media_footer_view_min_height = 2131166801;

  public static final int st_feeds_we_media_loading_view_height = 2131166802;

  public static final int st_feeds_we_media_loading_view_top_margin = 2131166803;

  public static final int st_feeds_we_media_loading_view_width = 2131166804;

  public static final int st_feeds_we_media_my_subscribe_back_btn_left_margin = 2131166805;

  public static final int st_feeds_we_media_my_subscribe_back_btn_size = 2131166806;

  public static final int st_feeds_we_media_my_subscribe_title_btn_right_margin = 2131166807;

  public static final int st_feeds_we_media_my_subscribe_title_btn_text_size = 2131166808;

  public static final int st_feeds_we_media_my_subscribe_title_height = 2131166809;

  public static final int st_feeds_we_media_my_subscribe_title_text_size = 2131166810;

  public static final int st_feeds_we_media_page_header_author_desc_text_size = 2131166811;

  public static final int st_feeds_we_media_page_header_author_desc_text_top_margin = 2131166812;

  public static final int st_feeds_we_media_page_header_author_icon_left_margin = 2131166813;

  public static final int st_feeds_we_media_page_header_author_icon_size = 2131166814;

  public static final int st_feeds_we_media_page_header_author_icon_top_margin = 2131166815;

  public static final int st_feeds_we_media_page_header_author_mark_left_margin = 2131166816;

  public static final int st_feeds_we_media_page_header_author_mark_width = 2131166817;

  public static final int st_feeds_we_media_page_header_author_name_text_size = 2131166818;

  public static final int st_feeds_we_media_page_header_content_height = 2131166819;

  public static final int st_feeds_we_media_page_header_height = 2131166820;

  public static final int st_feeds_we_media_page_header_text_container_left_margin = 2131166821;

  public static final int st_feeds_we_media_page_header_text_container_single_line_top_margin = 2131166822;

  public static final int st_feeds_we_media_page_header_text_container_top_margin = 2131166823;

  public static final int st_feeds_we_media_page_header_text_container_width = 2131166824;

  public static final int st_feeds_we_media_page_header_title_height = 2131166825;

  public static final int st_feeds_we_media_source_list_author_icon_left_margin = 2131166826;

  public static final int st_feeds_we_media_source_list_author_icon_size = 2131166827;

  public static final int st_feeds_we_media_source_list_author_name_desc_size = 2131166828;

  public static final int st_feeds_we_media_source_list_author_name_text_size = 2131166829;

  public static final int st_feeds_we_media_source_list_item_height = 2131166830;

  public static final int st_feeds_we_media_source_list_subscribe_btn_height = 2131166831;

  public static final int st_feeds_we_media_source_list_subscribe_btn_right_margin = 2131166832;

  public static final int st_feeds_we_media_source_list_subscribe_btn_with = 2131166833;

  public static final int st_feeds_we_media_source_list_text_container_left_margin = 2131166834;

  public static final int st_feeds_we_media_source_list_text_container_right_margin = 2131166835;

  public static final int st_feeds_we_media_subscribe_button_height = 2131166836;

  public static final int st_feeds_we_media_subscribe_button_icon_size = 2131166837;

  public static final int st_feeds_we_media_subscribe_button_radius = 2131166838;

  public static final int st_feeds_we_media_subscribe_button_text_size = 2131166839;

  public static final int st_feeds_we_media_subscribe_button_width = 2131166840;

  public static final int st_feeds_we_media_tab_widget_height = 2131166841;

  public static final int st_feeds_we_media_tab_widget_tab_item_margin_x = 2131166842;

  public static final int st_feeds_we_media_vertical_item_author_name_text_size = 2131166843;

  public static final int st_feeds_we_media_vertical_item_radius = 2131166844;

  public static final int st_feeds_we_media_vertical_item_shadow_bottom_padding = 2131166845;

  public static final int st_feeds_we_media_vertical_item_shadow_dy = 2131166846;

  public static final int st_feeds_we_media_vertical_item_shadow_radius = 2131166847;

  public static final int st_feeds_we_media_vertical_item_stroke_width = 2131166848;

  public static final int st_headup_card_border_corners = 2131166849;

  public static final int st_headup_card_line_width = 2131166850;

  public static final int st_headup_card_shadow_dy = 2131166851;

  public static final int st_headup_card_shadow_radius = 2131166852;

  public static final int st_headup_card_text_margin = 2131166853;

  public static final int st_headup_card_text_margin_right = 2131166854;

  public static final int st_headup_card_width = 2131166855;

  public static final int st_headup_label_line_height = 2131166856;

  public static final int st_headup_paading_left = 2131166857;

  public static final int st_img_text_slide_card_content_margin_bottom = 2131166858;

  public static final int st_img_text_slide_card_content_margin_top = 2131166859;

  public static final int st_img_text_slide_card_fake_item_height = 2131166860;

  public static final int st_img_text_slide_card_fake_item_margin_left = 2131166861;

  public static final int st_img_text_slide_card_fake_item_width = 2131166862;

  public static final int st_img_text_slide_card_sub_item_height = 2131166863;

  public static final int st_img_text_slide_card_sub_item_width = 2131166864;

  public static final int st_img_text_slide_card_title_height = 2131166865;

  public static final int st_img_text_slide_widget_bottombar_margin = 2131166866;

  public static final int st_img_text_slide_widget_opmark_margin = 2131166867;

  public static final int st_img_text_slide_widget_play_mask_height = 2131166868;

  public static final int st_img_text_slide_widget_shadow_bottom_padding = 2131166869;

  public static final int st_img_text_slide_widget_shadow_radius = 2131166870;

  public static final int st_img_text_slide_widget_time_bottom_offset = 2131166871;

  public static final int st_img_text_slide_widget_time_margin_right = 2131166872;

  public static final int st_img_text_slide_widget_title_margin_left = 2131166873;

  public static final int st_img_text_slide_widget_title_margin_top = 2131166874;

  public static final int st_img_text_slide_widget_title_size = 2131166875;

  public static final int st_infoflow_channel_tab_padding_bottom = 2131166876;

  public static final int st_infoflow_channel_tab_padding_top = 2131166877;

  public static final int st_live_padding_x = 2131166878;

  public static final int st_live_slide_item_height = 2131166879;

  public static final int st_live_status_height = 2131166880;

  public static final int st_live_status_width = 2131166881;

  public static final int st_live_tv_status_padding_x = 2131166882;

  public static final int st_live_type_padding_x = 2131166883;

  public static final int st_live_view_count_margin_x = 2131166884;

  public static final int st_live_view_count_padding_x = 2131166885;

  /**
   * st_photo_browser_load_tip_image_height is 2131166887, skipping 2131166886 after
   * st_live_view_count_padding_x.
   */
  public static final int st_photo_browser_load_tip_image_height = 2131166887;

  public static final int st_photo_browser_load_tip_image_width = 2131166888;

  public static final int st_photo_browser_tip_text_size = 2131166889;

  public static final int st_photo_browser_tip_text_top_margin = 2131166890;

  public static final int st_portrait_videoplayer_definition_tips_size = 2131166891;

  public static final int st_radio_channel_header_background_radios = 2131166892;

  public static final int st_radio_channel_header_history_indicator_height = 2131166893;

  public static final int st_radio_channel_header_history_indicator_width = 2131166894;

  public static final int st_radio_channel_header_history_margin = 2131166895;

  public static final int st_radio_channel_header_play_state_height = 2131166896;

  public static final int st_radio_channel_header_play_state_icon_height = 2131166897;

  public static final int st_radio_channel_header_play_state_lottie_size = 2131166898;

  public static final int st_radio_channel_header_play_state_text_size = 2131166899;

  public static final int st_radio_channel_header_shadow_width = 2131166900;

  public static final int st_radio_channel_tab_height = 2131166901;

  public static final int st_radio_default_cover_fm_padding = 2131166902;

  public static final int st_radio_notification_subtitle_size = 2131166903;

  public static final int st_radio_notification_title_size = 2131166904;

  public static final int st_side_slip_status_icon_margin_right = 2131166905;

  public static final int st_side_slip_status_icon_size = 2131166906;

  public static final int st_side_slip_status_max_width = 2131166907;

  public static final int st_side_slip_status_min_width = 2131166908;

  public static final int st_side_slip_status_text_margin_right = 2131166909;

  public static final int st_side_slip_status_text_size = 2131166910;

  public static final int st_side_slip_status_text_width = 2131166911;

  public static final int st_style_type1_bottombar_right_margin = 2131166912;

  public static final int st_style_type1_bottombar_top_margin = 2131166913;

  public static final int st_style_type1_img_width = 2131166914;

  public static final int st_style_type4_bottombar_top_margin = 2131166915;

  public static final int st_tv_channel_tab_layout_height = 2131166916;

  public static final int st_tv_cover_play_btn_padding_horizontal = 2131166917;

  public static final int st_tv_cover_play_btn_padding_vertical = 2131166918;

  public static final int st_tv_cover_play_btn_text_size = 2131166919;

  public static final int st_tv_cover_play_btn_top_margin = 2131166920;

  public static final int st_tv_cover_play_title_text_size = 2131166921;

  public static final int st_tvb_item_playing_padding = 2131166922;

  public static final int st_tvb_item_station_text_size = 2131166923;

  public static final int st_tvb_item_station_title_top_margin = 2131166924;

  public static final int st_tvb_item_thumbnail_size = 2131166925;

  public static final int st_tvb_tab_margin_horizontal = 2131166926;

  public static final int st_tvb_tab_text_size = 2131166927;

  public static final int st_video_20_duration_view_height = 2131166928;

  public static final int st_web_toolbar_input_height = 2131166929;

  public static final int st_web_toolbar_item_width = 2131166930;

  /**
   * study_focus_tab_ fields continue the count directly after st_web_toolbar_item_width. "study"
   * sorts after "st_" because 'u' is greater than '_'.
   */
  public static final int study_focus_tab_margin_bottom = 2131166931;

  public static final int study_focus_tab_margin_right = 2131166932;

  public static final int study_focus_tab_text_size = 2131166933;

  public static final int study_focus_tab_width = 2131166934;

  public static final int sub_channel_item_left_right_padding = 2131166935;

  public static final int sub_channel_item_radius = 2131166936;

  public static final int sub_channel_item_text_size = 2131166937;

  public static final int sub_channel_item_top_bottom_padding = 2131166938;

  public static final int sub_channel_left_margin = 2131166939;

  public static final int sub_channel_right_margin = 2131166940;

  /**
   * subscribe_card_ fields run 2131166941 to 2131166972. Within them "101", "102", "103", "104"
   * and "author" are ordered as text.
   */
  public static final int subscribe_card_101_card_height = 2131166941;

  public static final int subscribe_card_101_card_width = 2131166942;

  public static final int subscribe_card_101_item_certification_info_text_size = 2131166943;

  public static final int subscribe_card_101_item_name_height = 2131166944;

  public static final int subscribe_card_101_item_name_text_size = 2131166945;

  public static final int subscribe_card_101_item_name_width = 2131166946;

  public static final int subscribe_card_101_item_padding_bottom = 2131166947;

  public static final int subscribe_card_101_item_padding_left_right = 2131166948;

  public static final int subscribe_card_101_item_padding_top = 2131166949;

  public static final int subscribe_card_101_more_text_size = 2131166950;

  public static final int subscribe_card_101_title_padding_left = 2131166951;

  public static final int subscribe_card_101_title_padding_right = 2131166952;

  public static final int subscribe_card_101_title_padding_top_bottom = 2131166953;

  public static final int subscribe_card_101_title_text_size = 2131166954;

  public static final int subscribe_card_102_item_name_width = 2131166955;

  public static final int subscribe_card_103_button_text_size = 2131166956;

  public static final int subscribe_card_103_height_one_line = 2131166957;

  public static final int subscribe_card_103_height_two_line = 2131166958;

  public static final int subscribe_card_103_more_text_size = 2131166959;

  public static final int subscribe_card_103_title_text_size = 2131166960;

  public static final int subscribe_card_104_content_margin_bottom = 2131166961;

  public static final int subscribe_card_104_title_margin_top = 2131166962;

  public static final int subscribe_card_author_item_circle_radius = 2131166963;

  public static final int subscribe_card_author_item_radius = 2131166964;

  public static final int subscribe_card_item_widget_size = 2131166965;

  public static final int subscribe_header_bg_image_height = 2131166966;

  public static final int subscribe_header_button_icon_size = 2131166967;

  public static final int subscribe_header_button_margin_right = 2131166968;

  public static final int subscribe_header_button_text_size = 2131166969;

  public static final int subscribe_header_height = 2131166970;

  public static final int subscribe_tips_view_height = 2131166971;

  public static final int subscribe_top_header_height = 2131166972;

  public static final int subtitle_corner_radius = 2131166973;

  public static final int subtitle_outline_width = 2131166974;

  public static final int subtitle_shadow_offset = 2131166975;

  public static final int subtitle_shadow_radius = 2131166976;

  public static final int super_banner_background_shade_height = 2131166977;

  public static final int super_banner_vertical_padding = 2131166978;

  /**
   * supper_banner_ and super_banner_ are distinct name families with different values, 2131166979
   * onward versus 2131166977 and 2131166978. They are not interchangeable.
   */
  public static final int supper_banner_text_card_bottom_text_size = 2131166979;

  public static final int supper_banner_text_card_bottom_text_top_margin = 2131166980;

  public static final int supper_banner_text_card_horizontal_padding = 2131166981;

  public static final int supper_banner_text_card_title_text_size = 2131166982;

  public static final int supper_banner_text_card_vertical_padding = 2131166983;

  public static final int tag_radius = 2131166984;

  /**
   * The test_ fields run consecutively from 2131166985 to 2131166997. text_size_16 then skips to
   * 2131166999.
   */
  public static final int test_dimen = 2131166985;

  public static final int test_mtrl_calendar_day_cornerSize = 2131166986;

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

  public static final int text_size_16 = 2131166999;

  public static final int thumb_text_size = 2131167000;

  public static final int thumb_width = 2131167001;

  public static final int timeline_line_dash_gap = 2131167002;

  public static final int timeline_line_dash_length = 2131167003;

  public static final int timeline_line_marker_size = 2131167004;

  public static final int timeline_line_width = 2131167005;

  /**
   * titlebar_default_back_btn_width is 2131167009, three past timeline_line_width (2131167005).
   */
  public static final int titlebar_default_back_btn_width = 2131167009;

  public static final int titlebar_default_center_sub_text_size = 2131167010;

  public static final int titlebar_default_center_text_size = 2131167011;

  /**
   * Unlike every other field, this one has no initializer, so it is a blank final that the static
   * initializer must assign exactly once. Because it is not a constant expression, other classes
   * read it at run time rather than copying it. Reading it triggers initialization of this class,
   * and it cannot appear where Java requires a constant, such as a switch case label or an
   * annotation value.
   */
  public static final int titlebar_default_height;

  public static final int titlebar_default_left_drawable_padding = 2131167013;

  public static final int titlebar_default_left_text_size = 2131167014;

  public static final int titlebar_default_right_text_size = 2131167015;

  public static final int titlebar_default_view_bottom_line_height = 2131167016;

  /**
   * titlebar_height (2131167017) and titlebar_default_height (2131167012) are separate fields with
   * different values.
   */
  public static final int titlebar_height = 2131167017;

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
   * v_feed_margin1 is 2131167138, a jump of 111 from tooltip_y_offset_touch (2131167027), the
   * largest gap in this class.
   */
  public static final int v_feed_margin1 = 2131167138;

  public static final int v_feed_margin2 = 2131167139;

  public static final int v_feed_padding1 = 2131167140;

  public static final int v_feed_padding2 = 2131167141;

  /**
   * The v_spacing_ suffixes follow the same letter order as the h_spacing_ set. The values run
   * 2131167142 to 2131167148, so v_spacing_xxs is last at 2131167148.
   */
  public static final int v_spacing_lg = 2131167142;

  public static final int v_spacing_md = 2131167143;

  public static final int v_spacing_sm = 2131167144;

  public static final int v_spacing_xl = 2131167145;

  public static final int v_spacing_xs = 2131167146;

  public static final int v_spacing_xxl = 2131167147;

  public static final int v_spacing_xxs = 2131167148;

  /**
   * video20_ precedes video51_, which precedes video_adapter_, since '2' is lower than '5' and '5'
   * is lower than '_'. The first video20_ value, 2131167151, skips two after v_spacing_xxs.
   */
  public static final int video20_title_margin_bottom = 2131167151;

  public static final int video20_title_margin_legt_right = 2131167152;

  public static final int video51_bottom_bar_height = 2131167153;

  public static final int video51_bottom_bar_pading_left = 2131167154;

  public static final int video51_bottom_bar_pading_right = 2131167155;

  public static final int video_adapter_common_dimen_13 = 2131167156;

  public static final int video_adapter_common_dimen_160 = 2131167157;

  public static final int video_adapter_common_dimen_24 = 2131167158;

  public static final int video_adapter_common_dimen_40 = 2131167159;

  public static final int video_adapter_common_dimen_60 = 2131167160;

  public static final int video_adapter_common_dimen_90 = 2131167161;

  public static final int video_bottom_bar_mark_margin_right = 2131167162;

  public static final int video_card_145_title_height = 2131167163;

  public static final int video_height = 2131167164;

  public static final int video_line_item_margin_left = 2131167165;

  public static final int video_line_recycle_view_margin_left = 2131167166;

  public static final int video_text_card_play_icon_pading = 2131167167;

  public static final int video_text_card_play_icon_size = 2131167168;

  /**
   * videoplayer_ names come after all video_ names because '_' is lower than 'p'. Their
   * common_dimen suffixes are ordered as text, so _2 (2131167172) follows _16 (2131167171).
   */
  public static final int videoplayer_common_dimen_12 = 2131167169;

  public static final int videoplayer_common_dimen_14 = 2131167170;

  public static final int videoplayer_common_dimen_16 = 2131167171;

  public static final int videoplayer_common_dimen_2 = 2131167172;

  public static final int videoplayer_common_dimen_20 = 2131167173;

  public static final int videoplayer_common_dimen_28 = 2131167174;

  public static final int videoplayer_common_dimen_3 = 2131167175;

  public static final int videoplayer_common_dimen_4 = 2131167176;

  public static final int videoplayer_common_dimen_40 = 2131167177;

  public static final int videoplayer_common_dimen_48 = 2131167178;

  public static final int videoplayer_common_dimen_488 = 2131167179;

  public static final int videoplayer_common_dimen_56 = 2131167180;

  public static final int videoplayer_common_dimen_6 = 2131167181;

  public static final int videoplayer_common_dimen_64 = 2131167182;

  public static final int videoplayer_common_dimen_72 = 2131167183;

  public static final int videoplayer_common_dimen_8 = 2131167184;

  public static final int videoplayer_image_hint_size = 2131167185;

  /**
   * watch_tv_guide_widget_margin is 2131167188, skipping two values after
   * videoplayer_image_hint_size (2131167185).
   */
  public static final int watch_tv_guide_widget_margin = 2131167188;

  public static final int web_container_title_bar_height = 2131167189;

  public static final int web_container_titlebar_back_left_padding = 2131167190;

  public static final int web_container_titlebar_more_right_padding = 2131167191;

  public static final int web_container_titlebar_top_padding = 2131167192;

  /**
   * web_container_tool_bar_height (2131167193) is the largest value in the class. Its name is last
   * in the list, since "web" is the highest name prefix here.
   */
  public static final int web_container_tool_bar_height = 2131167193;

  static {
    // The assignment runs once, when the class is first initialized, and fills the blank final
    // declared above. The value 2131167012 fits the sequence: titlebar_default_center_text_size is
    // 2131167011 and titlebar_default_left_drawable_padding is 2131167013. Removing this line
    // would leave the blank final unassigned, which Java rejects at compile time.
    titlebar_default_height = 2131167012;
  }

  /**
   * The private, empty constructor stops code outside this class from creating instances. All
   * members are static, so an instance would carry no state.
   */
  private DimenResources3() {}
}
