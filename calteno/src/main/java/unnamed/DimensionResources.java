/*
 * Maps Android dimension resource names to integer resource ids, one public static int constant
 * per "@dimen/" entry, so code can hand a named id to resource lookups instead of a bare number.
 * The class has no methods and no mutable state: it is read only through its static fields, and
 * its private constructor keeps it from being instantiated. Most fields get a literal initializer
 * and so are compile-time constants that javac copies into each class that reads them. A smaller
 * group is declared blank and set in the static initializer, so readers fetch those values from
 * this class at run time. In both groups the ids rise with the resource names compared character
 * by character.
 */
package unnamed;

/**
 * Every field is public static final int, so no id can change after class initialization, and
 * declaring the class final keeps it from being subclassed. A field written with an initializer,
 * such as abc_star_big = 2131165250, is a constant variable: javac copies 2131165250 into each
 * caller. If that number is edited here, callers keep the old copy until they are recompiled too.
 * The blank finals declared near the end lack this property, so they cannot appear where Java
 * demands a constant expression, such as a switch case label or an annotation element.
 */
public final class DimensionResources {

  /**
   * Resource = "@dimen/abc_action_bar_content_inset_material"
   */
  public static final int abc_action_bar_content_inset_material = 2131165191;

  /**
   * Resource = "@dimen/abc_action_bar_content_inset_with_nav"
   */
  public static final int abc_action_bar_content_inset_with_nav = 2131165192;

  /**
   * Resource = "@dimen/abc_action_bar_default_height_material"
   */
  public static final int abc_action_bar_default_height_material = 2131165193;

  /**
   * Resource = "@dimen/abc_action_bar_default_padding_end_material"
   */
  public static final int abc_action_bar_default_padding_end_material = 2131165194;

  /**
   * Resource = "@dimen/abc_action_bar_default_padding_start_material"
   */
  public static final int abc_action_bar_default_padding_start_material = 2131165195;

  /**
   * Resource = "@dimen/abc_action_bar_elevation_material"
   */
  public static final int abc_action_bar_elevation_material = 2131165196;

  /**
   * Resource = "@dimen/abc_action_bar_icon_vertical_padding_material"
   */
  public static final int abc_action_bar_icon_vertical_padding_material = 2131165197;

  /**
   * Resource = "@dimen/abc_action_bar_overflow_padding_end_material"
   */
  public static final int abc_action_bar_overflow_padding_end_material = 2131165198;

  /**
   * Resource = "@dimen/abc_action_bar_overflow_padding_start_material"
   */
  public static final int abc_action_bar_overflow_padding_start_material = 2131165199;

  /**
   * Resource = "@dimen/abc_action_bar_stacked_max_height"
   */
  public static final int abc_action_bar_stacked_max_height = 2131165200;

  /**
   * Resource = "@dimen/abc_action_bar_stacked_tab_max_width"
   */
  public static final int abc_action_bar_stacked_tab_max_width = 2131165201;

  /**
   * Resource = "@dimen/abc_action_bar_subtitle_bottom_margin_material"
   */
  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165202;

  /**
   * Resource = "@dimen/abc_action_bar_subtitle_top_margin_material"
   */
  public static final int abc_action_bar_subtitle_top_margin_material = 2131165203;

  /**
   * Resource = "@dimen/abc_action_button_min_height_material"
   */
  public static final int abc_action_button_min_height_material = 2131165204;

  /**
   * Resource = "@dimen/abc_action_button_min_width_material"
   */
  public static final int abc_action_button_min_width_material = 2131165205;

  /**
   * Resource = "@dimen/abc_action_button_min_width_overflow_material"
   */
  public static final int abc_action_button_min_width_overflow_material = 2131165206;

  /**
   * Resource = "@dimen/abc_alert_dialog_button_bar_height"
   */
  public static final int abc_alert_dialog_button_bar_height = 2131165207;

  /**
   * Resource = "@dimen/abc_alert_dialog_button_dimen"
   */
  public static final int abc_alert_dialog_button_dimen = 2131165208;

  /**
   * Resource = "@dimen/abc_button_inset_horizontal_material"
   */
  public static final int abc_button_inset_horizontal_material = 2131165209;

  /**
   * Resource = "@dimen/abc_button_inset_vertical_material"
   */
  public static final int abc_button_inset_vertical_material = 2131165210;

  /**
   * Resource = "@dimen/abc_button_padding_horizontal_material"
   */
  public static final int abc_button_padding_horizontal_material = 2131165211;

  /**
   * Resource = "@dimen/abc_button_padding_vertical_material"
   */
  public static final int abc_button_padding_vertical_material = 2131165212;

  /**
   * Resource = "@dimen/abc_cascading_menus_min_smallest_width"
   */
  public static final int abc_cascading_menus_min_smallest_width = 2131165213;

  /**
   * Resource = "@dimen/abc_config_prefDialogWidth"
   */
  public static final int abc_config_prefDialogWidth = 2131165214;

  /**
   * Resource = "@dimen/abc_control_corner_material"
   */
  public static final int abc_control_corner_material = 2131165215;

  /**
   * Resource = "@dimen/abc_control_inset_material"
   */
  public static final int abc_control_inset_material = 2131165216;

  /**
   * Resource = "@dimen/abc_control_padding_material"
   */
  public static final int abc_control_padding_material = 2131165217;

  /**
   * Resource = "@dimen/abc_dialog_corner_radius_material"
   */
  public static final int abc_dialog_corner_radius_material = 2131165218;

  /**
   * Resource = "@dimen/abc_dialog_fixed_height_major"
   */
  public static final int abc_dialog_fixed_height_major = 2131165219;

  /**
   * Resource = "@dimen/abc_dialog_fixed_height_minor"
   */
  public static final int abc_dialog_fixed_height_minor = 2131165220;

  /**
   * Resource = "@dimen/abc_dialog_fixed_width_major"
   */
  public static final int abc_dialog_fixed_width_major = 2131165221;

  /**
   * Resource = "@dimen/abc_dialog_fixed_width_minor"
   */
  public static final int abc_dialog_fixed_width_minor = 2131165222;

  /**
   * Resource = "@dimen/abc_dialog_list_padding_bottom_no_buttons"
   */
  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165223;

  /**
   * Resource = "@dimen/abc_dialog_list_padding_top_no_title"
   */
  public static final int abc_dialog_list_padding_top_no_title = 2131165224;

  /**
   * Resource = "@dimen/abc_dialog_min_width_major"
   */
  public static final int abc_dialog_min_width_major = 2131165225;

  /**
   * Resource = "@dimen/abc_dialog_min_width_minor"
   */
  public static final int abc_dialog_min_width_minor = 2131165226;

  /**
   * Resource = "@dimen/abc_dialog_padding_material"
   */
  public static final int abc_dialog_padding_material = 2131165227;

  /**
   * Resource = "@dimen/abc_dialog_padding_top_material"
   */
  public static final int abc_dialog_padding_top_material = 2131165228;

  /**
   * Resource = "@dimen/abc_dialog_title_divider_material"
   */
  public static final int abc_dialog_title_divider_material = 2131165229;

  /**
   * Resource = "@dimen/abc_disabled_alpha_material_dark"
   */
  public static final int abc_disabled_alpha_material_dark = 2131165230;

  /**
   * Resource = "@dimen/abc_disabled_alpha_material_light"
   */
  public static final int abc_disabled_alpha_material_light = 2131165231;

  /**
   * Resource = "@dimen/abc_dropdownitem_icon_width"
   */
  public static final int abc_dropdownitem_icon_width = 2131165232;

  /**
   * Resource = "@dimen/abc_dropdownitem_text_padding_left"
   */
  public static final int abc_dropdownitem_text_padding_left = 2131165233;

  /**
   * Resource = "@dimen/abc_dropdownitem_text_padding_right"
   */
  public static final int abc_dropdownitem_text_padding_right = 2131165234;

  /**
   * Resource = "@dimen/abc_edit_text_inset_bottom_material"
   */
  public static final int abc_edit_text_inset_bottom_material = 2131165235;

  /**
   * Resource = "@dimen/abc_edit_text_inset_horizontal_material"
   */
  public static final int abc_edit_text_inset_horizontal_material = 2131165236;

  /**
   * Resource = "@dimen/abc_edit_text_inset_top_material"
   */
  public static final int abc_edit_text_inset_top_material = 2131165237;

  /**
   * Resource = "@dimen/abc_floating_window_z"
   */
  public static final int abc_floating_window_z = 2131165238;

  /**
   * Resource = "@dimen/abc_list_item_height_large_material"
   */
  public static final int abc_list_item_height_large_material = 2131165239;

  /**
   * Resource = "@dimen/abc_list_item_height_material"
   */
  public static final int abc_list_item_height_material = 2131165240;

  /**
   * Resource = "@dimen/abc_list_item_height_small_material"
   */
  public static final int abc_list_item_height_small_material = 2131165241;

  /**
   * Resource = "@dimen/abc_list_item_padding_horizontal_material"
   */
  public static final int abc_list_item_padding_horizontal_material = 2131165242;

  /**
   * Resource = "@dimen/abc_panel_menu_list_width"
   */
  public static final int abc_panel_menu_list_width = 2131165243;

  /**
   * Resource = "@dimen/abc_progress_bar_height_material"
   */
  public static final int abc_progress_bar_height_material = 2131165244;

  /**
   * Resource = "@dimen/abc_search_view_preferred_height"
   */
  public static final int abc_search_view_preferred_height = 2131165245;

  /**
   * Resource = "@dimen/abc_search_view_preferred_width"
   */
  public static final int abc_search_view_preferred_width = 2131165246;

  /**
   * Resource = "@dimen/abc_seekbar_track_background_height_material"
   */
  public static final int abc_seekbar_track_background_height_material = 2131165247;

  /**
   * Resource = "@dimen/abc_seekbar_track_progress_height_material"
   */
  public static final int abc_seekbar_track_progress_height_material = 2131165248;

  /**
   * Resource = "@dimen/abc_select_dialog_padding_start_material"
   */
  public static final int abc_select_dialog_padding_start_material = 2131165249;

  /**
   * Resource = "@dimen/abc_star_big"
   */
  public static final int abc_star_big = 2131165250;

  /**
   * Resource = "@dimen/abc_star_medium"
   */
  public static final int abc_star_medium = 2131165251;

  /**
   * Resource = "@dimen/abc_star_small"
   */
  public static final int abc_star_small = 2131165252;

  /**
   * Resource = "@dimen/abc_switch_padding"
   */
  public static final int abc_switch_padding = 2131165253;

  /**
   * Resource = "@dimen/abc_text_size_body_1_material"
   */
  public static final int abc_text_size_body_1_material = 2131165254;

  /**
   * Resource = "@dimen/abc_text_size_body_2_material"
   */
  public static final int abc_text_size_body_2_material = 2131165255;

  /**
   * Resource = "@dimen/abc_text_size_button_material"
   */
  public static final int abc_text_size_button_material = 2131165256;

  /**
   * Resource = "@dimen/abc_text_size_caption_material"
   */
  public static final int abc_text_size_caption_material = 2131165257;

  /**
   * Resource = "@dimen/abc_text_size_display_1_material"
   */
  public static final int abc_text_size_display_1_material = 2131165258;

  /**
   * Resource = "@dimen/abc_text_size_display_2_material"
   */
  public static final int abc_text_size_display_2_material = 2131165259;

  /**
   * Resource = "@dimen/abc_text_size_display_3_material"
   */
  public static final int abc_text_size_display_3_material = 2131165260;

  /**
   * Resource = "@dimen/abc_text_size_display_4_material"
   */
  public static final int abc_text_size_display_4_material = 2131165261;

  /**
   * Resource = "@dimen/abc_text_size_headline_material"
   */
  public static final int abc_text_size_headline_material = 2131165262;

  /**
   * Resource = "@dimen/abc_text_size_large_material"
   */
  public static final int abc_text_size_large_material = 2131165263;

  /**
   * Resource = "@dimen/abc_text_size_medium_material"
   */
  public static final int abc_text_size_medium_material = 2131165264;

  /**
   * Resource = "@dimen/abc_text_size_menu_header_material"
   */
  public static final int abc_text_size_menu_header_material = 2131165265;

  /**
   * Resource = "@dimen/abc_text_size_menu_material"
   */
  public static final int abc_text_size_menu_material = 2131165266;

  /**
   * Resource = "@dimen/abc_text_size_small_material"
   */
  public static final int abc_text_size_small_material = 2131165267;

  /**
   * Resource = "@dimen/abc_text_size_subhead_material"
   */
  public static final int abc_text_size_subhead_material = 2131165268;

  /**
   * Resource = "@dimen/abc_text_size_subtitle_material_toolbar"
   */
  public static final int abc_text_size_subtitle_material_toolbar = 2131165269;

  /**
   * Resource = "@dimen/abc_text_size_title_material"
   */
  public static final int abc_text_size_title_material = 2131165270;

  /**
   * Resource = "@dimen/abc_text_size_title_material_toolbar"
   */
  public static final int abc_text_size_title_material_toolbar = 2131165271;

  /**
   * Resource = "@dimen/action_bar_size"
   */
  public static final int action_bar_size = 2131165272;

  /**
   * Resource = "@dimen/appcompat_dialog_background_inset"
   */
  public static final int appcompat_dialog_background_inset = 2131165276;

  /**
   * Resource = "@dimen/bt_24_radius"
   */
  public static final int bt_24_radius = 2131165407;

  /**
   * Resource = "@dimen/bt_28_radius"
   */
  public static final int bt_28_radius = 2131165408;

  /**
   * Resource = "@dimen/bt_32_radius"
   */
  public static final int bt_32_radius = 2131165409;

  /**
   * Resource = "@dimen/bt_36_radius"
   */
  public static final int bt_36_radius = 2131165410;

  /**
   * Resource = "@dimen/bt_44_radius"
   */
  public static final int bt_44_radius = 2131165411;

  /**
   * Resource = "@dimen/cardview_compat_inset_shadow"
   */
  public static final int cardview_compat_inset_shadow = 2131165413;

  /**
   * Resource = "@dimen/cardview_default_elevation"
   */
  public static final int cardview_default_elevation = 2131165414;

  /**
   * Resource = "@dimen/cardview_default_radius"
   */
  public static final int cardview_default_radius = 2131165415;

  /**
   * Resource = "@dimen/clock_face_margin_start"
   */
  public static final int clock_face_margin_start = 2131165443;

  /**
   * Resource = "@dimen/common_dimen_05"
   */
  public static final int common_dimen_05 = 2131165490;

  /**
   * Resource = "@dimen/common_dimen_1"
   */
  public static final int common_dimen_1 = 2131165491;

  /**
   * Resource = "@dimen/common_dimen_10"
   */
  public static final int common_dimen_10 = 2131165492;

  /**
   * Resource = "@dimen/common_dimen_13"
   */
  public static final int common_dimen_13 = 2131165494;

  /**
   * Resource = "@dimen/common_dimen_14"
   */
  public static final int common_dimen_14 = 2131165495;

  /**
   * Resource = "@dimen/common_dimen_16"
   */
  public static final int common_dimen_16 = 2131165496;

  /**
   * Resource = "@dimen/common_dimen_20"
   */
  public static final int common_dimen_20 = 2131165498;

  /**
   * Resource = "@dimen/common_dimen_22"
   */
  public static final int common_dimen_22 = 2131165499;

  /**
   * Resource = "@dimen/common_dimen_3"
   */
  public static final int common_dimen_3 = 2131165500;

  /**
   * Resource = "@dimen/common_dimen_36"
   */
  public static final int common_dimen_36 = 2131165502;

  /**
   * Resource = "@dimen/common_dimen_5"
   */
  public static final int common_dimen_5 = 2131165506;

  /**
   * Resource = "@dimen/common_dimen_58"
   */
  public static final int common_dimen_58 = 2131165507;

  /**
   * Resource = "@dimen/common_dimen_6"
   */
  public static final int common_dimen_6 = 2131165508;

  /**
   * Resource = "@dimen/common_dimen_7"
   */
  public static final int common_dimen_7 = 2131165509;

  /**
   * Resource = "@dimen/common_dimen_92"
   */
  public static final int common_dimen_92 = 2131165511;

  /**
   * Resource = "@dimen/compat_button_inset_horizontal_material"
   */
  public static final int compat_button_inset_horizontal_material = 2131165515;

  /**
   * Resource = "@dimen/compat_button_inset_vertical_material"
   */
  public static final int compat_button_inset_vertical_material = 2131165516;

  /**
   * Resource = "@dimen/compat_button_padding_horizontal_material"
   */
  public static final int compat_button_padding_horizontal_material = 2131165517;

  /**
   * Resource = "@dimen/compat_button_padding_vertical_material"
   */
  public static final int compat_button_padding_vertical_material = 2131165518;

  /**
   * Resource = "@dimen/compat_control_corner_material"
   */
  public static final int compat_control_corner_material = 2131165519;

  /**
   * Resource = "@dimen/compat_notification_large_icon_max_height"
   */
  public static final int compat_notification_large_icon_max_height = 2131165520;

  /**
   * Resource = "@dimen/compat_notification_large_icon_max_width"
   */
  public static final int compat_notification_large_icon_max_width = 2131165521;

  /**
   * Resource = "@dimen/default_dimension"
   */
  public static final int default_dimension = 2131165522;

  /**
   * Resource = "@dimen/design_appbar_elevation"
   */
  public static final int design_appbar_elevation = 2131165523;

  /**
   * Resource = "@dimen/design_bottom_navigation_active_item_max_width"
   */
  public static final int design_bottom_navigation_active_item_max_width = 2131165524;

  /**
   * Resource = "@dimen/design_bottom_navigation_active_item_min_width"
   */
  public static final int design_bottom_navigation_active_item_min_width = 2131165525;

  /**
   * Resource = "@dimen/design_bottom_navigation_active_text_size"
   */
  public static final int design_bottom_navigation_active_text_size = 2131165526;

  /**
   * Resource = "@dimen/design_bottom_navigation_elevation"
   */
  public static final int design_bottom_navigation_elevation = 2131165527;

  /**
   * Resource = "@dimen/design_bottom_navigation_height"
   */
  public static final int design_bottom_navigation_height = 2131165528;

  /**
   * Resource = "@dimen/design_bottom_navigation_icon_size"
   */
  public static final int design_bottom_navigation_icon_size = 2131165529;

  /**
   * Resource = "@dimen/design_bottom_navigation_item_max_width"
   */
  public static final int design_bottom_navigation_item_max_width = 2131165530;

  /**
   * Resource = "@dimen/design_bottom_navigation_item_min_width"
   */
  public static final int design_bottom_navigation_item_min_width = 2131165531;

  /**
   * Resource = "@dimen/design_bottom_navigation_label_padding"
   */
  public static final int design_bottom_navigation_label_padding = 2131165532;

  /**
   * Resource = "@dimen/design_bottom_navigation_margin"
   */
  public static final int design_bottom_navigation_margin = 2131165533;

  /**
   * Resource = "@dimen/design_bottom_navigation_shadow_height"
   */
  public static final int design_bottom_navigation_shadow_height = 2131165534;

  /**
   * Resource = "@dimen/design_bottom_navigation_text_size"
   */
  public static final int design_bottom_navigation_text_size = 2131165535;

  /**
   * Resource = "@dimen/design_bottom_sheet_elevation"
   */
  public static final int design_bottom_sheet_elevation = 2131165536;

  /**
   * Resource = "@dimen/design_bottom_sheet_modal_elevation"
   */
  public static final int design_bottom_sheet_modal_elevation = 2131165537;

  /**
   * Resource = "@dimen/design_bottom_sheet_peek_height_min"
   */
  public static final int design_bottom_sheet_peek_height_min = 2131165538;

  /**
   * Resource = "@dimen/design_fab_border_width"
   */
  public static final int design_fab_border_width = 2131165539;

  /**
   * Resource = "@dimen/design_fab_elevation"
   */
  public static final int design_fab_elevation = 2131165540;

  /**
   * Resource = "@dimen/design_fab_image_size"
   */
  public static final int design_fab_image_size = 2131165541;

  /**
   * Resource = "@dimen/design_fab_size_mini"
   */
  public static final int design_fab_size_mini = 2131165542;

  /**
   * Resource = "@dimen/design_fab_size_normal"
   */
  public static final int design_fab_size_normal = 2131165543;

  /**
   * Resource = "@dimen/design_fab_translation_z_hovered_focused"
   */
  public static final int design_fab_translation_z_hovered_focused = 2131165544;

  /**
   * Resource = "@dimen/design_fab_translation_z_pressed"
   */
  public static final int design_fab_translation_z_pressed = 2131165545;

  /**
   * Resource = "@dimen/design_navigation_elevation"
   */
  public static final int design_navigation_elevation = 2131165546;

  /**
   * Resource = "@dimen/design_navigation_icon_padding"
   */
  public static final int design_navigation_icon_padding = 2131165547;

  /**
   * Resource = "@dimen/design_navigation_icon_size"
   */
  public static final int design_navigation_icon_size = 2131165548;

  /**
   * Resource = "@dimen/design_navigation_item_horizontal_padding"
   */
  public static final int design_navigation_item_horizontal_padding = 2131165549;

  /**
   * Resource = "@dimen/design_navigation_item_icon_padding"
   */
  public static final int design_navigation_item_icon_padding = 2131165550;

  /**
   * Resource = "@dimen/design_navigation_max_width"
   */
  public static final int design_navigation_max_width = 2131165551;

  /**
   * Resource = "@dimen/design_navigation_padding_bottom"
   */
  public static final int design_navigation_padding_bottom = 2131165552;

  /**
   * Resource = "@dimen/design_navigation_separator_vertical_padding"
   */
  public static final int design_navigation_separator_vertical_padding = 2131165553;

  /**
   * Resource = "@dimen/design_snackbar_action_inline_max_width"
   */
  public static final int design_snackbar_action_inline_max_width = 2131165554;

  /**
   * Resource = "@dimen/design_snackbar_action_text_color_alpha"
   */
  public static final int design_snackbar_action_text_color_alpha = 2131165555;

  /**
   * Resource = "@dimen/design_snackbar_background_corner_radius"
   */
  public static final int design_snackbar_background_corner_radius = 2131165556;

  /**
   * Resource = "@dimen/design_snackbar_elevation"
   */
  public static final int design_snackbar_elevation = 2131165557;

  /**
   * Resource = "@dimen/design_snackbar_extra_spacing_horizontal"
   */
  public static final int design_snackbar_extra_spacing_horizontal = 2131165558;

  /**
   * Resource = "@dimen/design_snackbar_max_width"
   */
  public static final int design_snackbar_max_width = 2131165559;

  /**
   * Resource = "@dimen/design_snackbar_min_width"
   */
  public static final int design_snackbar_min_width = 2131165560;

  /**
   * Resource = "@dimen/design_snackbar_padding_horizontal"
   */
  public static final int design_snackbar_padding_horizontal = 2131165561;

  /**
   * Resource = "@dimen/design_snackbar_padding_vertical"
   */
  public static final int design_snackbar_padding_vertical = 2131165562;

  /**
   * Resource = "@dimen/design_snackbar_padding_vertical_2lines"
   */
  public static final int design_snackbar_padding_vertical_2lines = 2131165563;

  /**
   * Resource = "@dimen/design_snackbar_text_size"
   */
  public static final int design_snackbar_text_size = 2131165564;

  /**
   * Resource = "@dimen/design_tab_max_width"
   */
  public static final int design_tab_max_width = 2131165565;

  /**
   * Resource = "@dimen/design_tab_scrollable_min_width"
   */
  public static final int design_tab_scrollable_min_width = 2131165566;

  /**
   * Resource = "@dimen/design_tab_text_size"
   */
  public static final int design_tab_text_size = 2131165567;

  /**
   * Resource = "@dimen/design_tab_text_size_2line"
   */
  public static final int design_tab_text_size_2line = 2131165568;

  /**
   * Resource = "@dimen/design_textinput_caption_translate_y"
   */
  public static final int design_textinput_caption_translate_y = 2131165569;

  /**
   * Resource = "@dimen/design_token_label_height"
   */
  public static final int design_token_label_height = 2131165570;

  /**
   * Resource = "@dimen/dialog_radius"
   */
  public static final int dialog_radius = 2131165573;

  /**
   * Resource = "@dimen/disabled_alpha_material_dark"
   */
  public static final int disabled_alpha_material_dark = 2131165576;

  /**
   * Resource = "@dimen/disabled_alpha_material_light"
   */
  public static final int disabled_alpha_material_light = 2131165577;

  /**
   * Resource = "@dimen/dp14"
   */
  public static final int dp14 = 2131165590;

  /**
   * Resource = "@dimen/fastscroll_default_thickness"
   */
  public static final int fastscroll_default_thickness = 2131165624;

  /**
   * Resource = "@dimen/fastscroll_margin"
   */
  public static final int fastscroll_margin = 2131165625;

  /**
   * Resource = "@dimen/fastscroll_minimum_range"
   */
  public static final int fastscroll_minimum_range = 2131165626;

  /**
   * Resource = "@dimen/feed_brief_introduction"
   */
  public static final int feed_brief_introduction = 2131165627;

  /**
   * Resource = "@dimen/feed_normal_title"
   */
  public static final int feed_normal_title = 2131165628;

  /**
   * Resource = "@dimen/feed_normal_title_bold"
   */
  public static final int feed_normal_title_bold = 2131165629;

  /**
   * Resource = "@dimen/feed_normal_title_white_bold"
   */
  public static final int feed_normal_title_white_bold = 2131165630;

  /**
   * Resource = "@dimen/feed_small_title"
   */
  public static final int feed_small_title = 2131165631;

  /**
   * Resource = "@dimen/feed_small_title_white"
   */
  public static final int feed_small_title_white = 2131165632;

  /**
   * Resource = "@dimen/h_feed_margin1"
   */
  public static final int h_feed_margin1 = 2131165689;

  /**
   * Resource = "@dimen/h_feed_margin2"
   */
  public static final int h_feed_margin2 = 2131165690;

  /**
   * Resource = "@dimen/h_feed_padding1"
   */
  public static final int h_feed_padding1 = 2131165691;

  /**
   * Resource = "@dimen/h_feed_padding2"
   */
  public static final int h_feed_padding2 = 2131165692;

  /**
   * Resource = "@dimen/h_spacing_md"
   */
  public static final int h_spacing_md = 2131165694;

  /**
   * Resource = "@dimen/h_spacing_sm"
   */
  public static final int h_spacing_sm = 2131165695;

  /**
   * Resource = "@dimen/h_spacing_xl"
   */
  public static final int h_spacing_xl = 2131165696;

  /**
   * Resource = "@dimen/h_spacing_xs"
   */
  public static final int h_spacing_xs = 2131165697;

  /**
   * Resource = "@dimen/h_spacing_xxl"
   */
  public static final int h_spacing_xxl = 2131165698;

  /**
   * Resource = "@dimen/h_spacing_xxs"
   */
  public static final int h_spacing_xxs = 2131165699;

  /**
   * Resource = "@dimen/half_screen_dialog_radius"
   */
  public static final int half_screen_dialog_radius = 2131165701;

  /**
   * Resource = "@dimen/highlight_alpha_material_colored"
   */
  public static final int highlight_alpha_material_colored = 2131165702;

  /**
   * Resource = "@dimen/highlight_alpha_material_dark"
   */
  public static final int highlight_alpha_material_dark = 2131165703;

  /**
   * Resource = "@dimen/highlight_alpha_material_light"
   */
  public static final int highlight_alpha_material_light = 2131165704;

  /**
   * Resource = "@dimen/hint_alpha_material_dark"
   */
  public static final int hint_alpha_material_dark = 2131165705;

  /**
   * Resource = "@dimen/hint_alpha_material_light"
   */
  public static final int hint_alpha_material_light = 2131165706;

  /**
   * Resource = "@dimen/hint_pressed_alpha_material_dark"
   */
  public static final int hint_pressed_alpha_material_dark = 2131165707;

  /**
   * Resource = "@dimen/hint_pressed_alpha_material_light"
   */
  public static final int hint_pressed_alpha_material_light = 2131165708;

  /**
   * Resource = "@dimen/img_radius"
   */
  public static final int img_radius = 2131165741;

  /**
   * Resource = "@dimen/img_stroke_width"
   */
  public static final int img_stroke_width = 2131165742;

  /**
   * Resource = "@dimen/input_comment_dialog_mini_height"
   */
  public static final int input_comment_dialog_mini_height = 2131165911;

  /**
   * Resource = "@dimen/input_comment_dialog_recycler_height"
   */
  public static final int input_comment_dialog_recycler_height = 2131165912;

  /**
   * Resource = "@dimen/input_comment_dialog_send_button_arrow_height"
   */
  public static final int input_comment_dialog_send_button_arrow_height = 2131165913;

  /**
   * Resource = "@dimen/input_comment_dialog_send_button_arrow_width"
   */
  public static final int input_comment_dialog_send_button_arrow_width = 2131165914;

  /**
   * Resource = "@dimen/input_comment_dialog_send_button_size"
   */
  public static final int input_comment_dialog_send_button_size = 2131165915;

  /**
   * Resource = "@dimen/inputbox_raduis"
   */
  public static final int inputbox_raduis = 2131165916;

  /**
   * Resource = "@dimen/item_touch_helper_max_drag_scroll_per_frame"
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165941;

  /**
   * Resource = "@dimen/item_touch_helper_swipe_escape_max_velocity"
   */
  public static final int item_touch_helper_swipe_escape_max_velocity = 2131165942;

  /**
   * Resource = "@dimen/item_touch_helper_swipe_escape_velocity"
   */
  public static final int item_touch_helper_swipe_escape_velocity = 2131165943;

  /**
   * Resource = "@dimen/layout_default_state_btn_margin_top"
   */
  public static final int layout_default_state_btn_margin_top = 2131165953;

  /**
   * Resource = "@dimen/layout_default_state_btn_width"
   */
  public static final int layout_default_state_btn_width = 2131165954;

  /**
   * Resource = "@dimen/layout_default_state_half_screen_margin_vertical"
   */
  public static final int layout_default_state_half_screen_margin_vertical = 2131165955;

  /**
   * Resource = "@dimen/layout_default_state_image_height"
   */
  public static final int layout_default_state_image_height = 2131165956;

  /**
   * Resource = "@dimen/layout_default_state_image_width"
   */
  public static final int layout_default_state_image_width = 2131165957;

  /**
   * Resource = "@dimen/layout_default_state_text_margin_top"
   */
  public static final int layout_default_state_text_margin_top = 2131165958;

  /**
   * Resource = "@dimen/layout_default_state_text_size_subtitle"
   */
  public static final int layout_default_state_text_size_subtitle = 2131165959;

  /**
   * Resource = "@dimen/layout_default_state_text_size_title"
   */
  public static final int layout_default_state_text_size_title = 2131165960;

  /**
   * Resource = "@dimen/list_card_item_text_size_12"
   */
  public static final int list_card_item_text_size_12 = 2131165962;

  /**
   * Resource = "@dimen/list_card_item_text_size_13"
   */
  public static final int list_card_item_text_size_13 = 2131165963;

  /**
   * Resource = "@dimen/material_bottom_sheet_max_width"
   */
  public static final int material_bottom_sheet_max_width = 2131166027;

  /**
   * Resource = "@dimen/material_clock_display_padding"
   */
  public static final int material_clock_display_padding = 2131166028;

  /**
   * Resource = "@dimen/material_clock_face_margin_top"
   */
  public static final int material_clock_face_margin_top = 2131166029;

  /**
   * Resource = "@dimen/material_clock_hand_center_dot_radius"
   */
  public static final int material_clock_hand_center_dot_radius = 2131166030;

  /**
   * Resource = "@dimen/material_clock_hand_padding"
   */
  public static final int material_clock_hand_padding = 2131166031;

  /**
   * Resource = "@dimen/material_clock_hand_stroke_width"
   */
  public static final int material_clock_hand_stroke_width = 2131166032;

  /**
   * Resource = "@dimen/material_clock_number_text_size"
   */
  public static final int material_clock_number_text_size = 2131166033;

  /**
   * Resource = "@dimen/material_clock_period_toggle_height"
   */
  public static final int material_clock_period_toggle_height = 2131166034;

  /**
   * Resource = "@dimen/material_clock_period_toggle_margin_left"
   */
  public static final int material_clock_period_toggle_margin_left = 2131166035;

  /**
   * Resource = "@dimen/material_clock_period_toggle_width"
   */
  public static final int material_clock_period_toggle_width = 2131166036;

  /**
   * Resource = "@dimen/material_clock_size"
   */
  public static final int material_clock_size = 2131166037;

  /**
   * Resource = "@dimen/material_cursor_inset_bottom"
   */
  public static final int material_cursor_inset_bottom = 2131166038;

  /**
   * Resource = "@dimen/material_cursor_inset_top"
   */
  public static final int material_cursor_inset_top = 2131166039;

  /**
   * Resource = "@dimen/material_cursor_width"
   */
  public static final int material_cursor_width = 2131166040;

  /**
   * Resource = "@dimen/material_divider_thickness"
   */
  public static final int material_divider_thickness = 2131166041;

  /**
   * Resource = "@dimen/material_emphasis_disabled"
   */
  public static final int material_emphasis_disabled = 2131166042;

  /**
   * Resource = "@dimen/material_emphasis_disabled_background"
   */
  public static final int material_emphasis_disabled_background = 2131166043;

  /**
   * Resource = "@dimen/material_emphasis_high_type"
   */
  public static final int material_emphasis_high_type = 2131166044;

  /**
   * Resource = "@dimen/material_emphasis_medium"
   */
  public static final int material_emphasis_medium = 2131166045;

  /**
   * Resource = "@dimen/material_filled_edittext_font_1_3_padding_bottom"
   */
  public static final int material_filled_edittext_font_1_3_padding_bottom = 2131166046;

  /**
   * Resource = "@dimen/material_filled_edittext_font_1_3_padding_top"
   */
  public static final int material_filled_edittext_font_1_3_padding_top = 2131166047;

  /**
   * Resource = "@dimen/material_filled_edittext_font_2_0_padding_bottom"
   */
  public static final int material_filled_edittext_font_2_0_padding_bottom = 2131166048;

  /**
   * Resource = "@dimen/material_filled_edittext_font_2_0_padding_top"
   */
  public static final int material_filled_edittext_font_2_0_padding_top = 2131166049;

  /**
   * Resource = "@dimen/material_font_1_3_box_collapsed_padding_top"
   */
  public static final int material_font_1_3_box_collapsed_padding_top = 2131166050;

  /**
   * Resource = "@dimen/material_font_2_0_box_collapsed_padding_top"
   */
  public static final int material_font_2_0_box_collapsed_padding_top = 2131166051;

  /**
   * Resource = "@dimen/material_helper_text_default_padding_top"
   */
  public static final int material_helper_text_default_padding_top = 2131166052;

  /**
   * Resource = "@dimen/material_helper_text_font_1_3_padding_horizontal"
   */
  public static final int material_helper_text_font_1_3_padding_horizontal = 2131166053;

  /**
   * Resource = "@dimen/material_helper_text_font_1_3_padding_top"
   */
  public static final int material_helper_text_font_1_3_padding_top = 2131166054;

  /**
   * Resource = "@dimen/material_input_text_to_prefix_suffix_padding"
   */
  public static final int material_input_text_to_prefix_suffix_padding = 2131166055;

  /**
   * Resource = "@dimen/material_text_view_test_line_height"
   */
  public static final int material_text_view_test_line_height = 2131166056;

  /**
   * Resource = "@dimen/material_text_view_test_line_height_override"
   */
  public static final int material_text_view_test_line_height_override = 2131166057;

  /**
   * Resource = "@dimen/material_textinput_default_width"
   */
  public static final int material_textinput_default_width = 2131166058;

  /**
   * Resource = "@dimen/material_textinput_max_width"
   */
  public static final int material_textinput_max_width = 2131166059;

  /**
   * Resource = "@dimen/material_textinput_min_width"
   */
  public static final int material_textinput_min_width = 2131166060;

  /**
   * Resource = "@dimen/material_time_picker_minimum_screen_height"
   */
  public static final int material_time_picker_minimum_screen_height = 2131166061;

  /**
   * Resource = "@dimen/material_time_picker_minimum_screen_width"
   */
  public static final int material_time_picker_minimum_screen_width = 2131166062;

  /**
   * Resource = "@dimen/material_timepicker_dialog_buttons_margin_top"
   */
  public static final int material_timepicker_dialog_buttons_margin_top = 2131166063;

  /**
   * Resource = "@dimen/mtrl_alert_dialog_background_inset_bottom"
   */
  public static final int mtrl_alert_dialog_background_inset_bottom = 2131166067;

  /**
   * Resource = "@dimen/mtrl_alert_dialog_background_inset_end"
   */
  public static final int mtrl_alert_dialog_background_inset_end = 2131166068;

  /**
   * Resource = "@dimen/mtrl_alert_dialog_background_inset_start"
   */
  public static final int mtrl_alert_dialog_background_inset_start = 2131166069;

  /**
   * Resource = "@dimen/mtrl_alert_dialog_background_inset_top"
   */
  public static final int mtrl_alert_dialog_background_inset_top = 2131166070;

  /**
   * Resource = "@dimen/mtrl_alert_dialog_picker_background_inset"
   */
  public static final int mtrl_alert_dialog_picker_background_inset = 2131166071;

  /**
   * Resource = "@dimen/mtrl_badge_horizontal_edge_offset"
   */
  public static final int mtrl_badge_horizontal_edge_offset = 2131166072;

  /**
   * Resource = "@dimen/mtrl_badge_long_text_horizontal_padding"
   */
  public static final int mtrl_badge_long_text_horizontal_padding = 2131166073;

  /**
   * Resource = "@dimen/mtrl_badge_radius"
   */
  public static final int mtrl_badge_radius = 2131166074;

  /**
   * Resource = "@dimen/mtrl_badge_text_horizontal_edge_offset"
   */
  public static final int mtrl_badge_text_horizontal_edge_offset = 2131166075;

  /**
   * Resource = "@dimen/mtrl_badge_text_size"
   */
  public static final int mtrl_badge_text_size = 2131166076;

  /**
   * Resource = "@dimen/mtrl_badge_toolbar_action_menu_item_horizontal_offset"
   */
  public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2131166077;

  /**
   * Resource = "@dimen/mtrl_badge_toolbar_action_menu_item_vertical_offset"
   */
  public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2131166078;

  /**
   * Resource = "@dimen/mtrl_badge_with_text_radius"
   */
  public static final int mtrl_badge_with_text_radius = 2131166079;

  /**
   * Resource = "@dimen/mtrl_bottomappbar_fabOffsetEndMode"
   */
  public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166080;

  /**
   * Resource = "@dimen/mtrl_bottomappbar_fab_bottom_margin"
   */
  public static final int mtrl_bottomappbar_fab_bottom_margin = 2131166081;

  /**
   * Resource = "@dimen/mtrl_bottomappbar_fab_cradle_margin"
   */
  public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166082;

  /**
   * Resource = "@dimen/mtrl_bottomappbar_fab_cradle_rounded_corner_radius"
   */
  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166083;

  /**
   * Resource = "@dimen/mtrl_bottomappbar_fab_cradle_vertical_offset"
   */
  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166084;

  /**
   * Resource = "@dimen/mtrl_bottomappbar_height"
   */
  public static final int mtrl_bottomappbar_height = 2131166085;

  /**
   * Resource = "@dimen/mtrl_btn_corner_radius"
   */
  public static final int mtrl_btn_corner_radius = 2131166086;

  /**
   * Resource = "@dimen/mtrl_btn_dialog_btn_min_width"
   */
  public static final int mtrl_btn_dialog_btn_min_width = 2131166087;

  /**
   * Resource = "@dimen/mtrl_btn_disabled_elevation"
   */
  public static final int mtrl_btn_disabled_elevation = 2131166088;

  /**
   * Resource = "@dimen/mtrl_btn_disabled_z"
   */
  public static final int mtrl_btn_disabled_z = 2131166089;

  /**
   * Resource = "@dimen/mtrl_btn_elevation"
   */
  public static final int mtrl_btn_elevation = 2131166090;

  /**
   * Resource = "@dimen/mtrl_btn_focused_z"
   */
  public static final int mtrl_btn_focused_z = 2131166091;

  /**
   * Resource = "@dimen/mtrl_btn_hovered_z"
   */
  public static final int mtrl_btn_hovered_z = 2131166092;

  /**
   * Resource = "@dimen/mtrl_btn_icon_btn_padding_left"
   */
  public static final int mtrl_btn_icon_btn_padding_left = 2131166093;

  /**
   * Resource = "@dimen/mtrl_btn_icon_padding"
   */
  public static final int mtrl_btn_icon_padding = 2131166094;

  /**
   * Resource = "@dimen/mtrl_btn_inset"
   */
  public static final int mtrl_btn_inset = 2131166095;

  /**
   * Resource = "@dimen/mtrl_btn_letter_spacing"
   */
  public static final int mtrl_btn_letter_spacing = 2131166096;

  /**
   * Resource = "@dimen/mtrl_btn_max_width"
   */
  public static final int mtrl_btn_max_width = 2131166097;

  /**
   * Resource = "@dimen/mtrl_btn_padding_bottom"
   */
  public static final int mtrl_btn_padding_bottom = 2131166098;

  /**
   * Resource = "@dimen/mtrl_btn_padding_left"
   */
  public static final int mtrl_btn_padding_left = 2131166099;

  /**
   * Resource = "@dimen/mtrl_btn_padding_right"
   */
  public static final int mtrl_btn_padding_right = 2131166100;

  /**
   * Resource = "@dimen/mtrl_btn_padding_top"
   */
  public static final int mtrl_btn_padding_top = 2131166101;

  /**
   * Resource = "@dimen/mtrl_btn_pressed_z"
   */
  public static final int mtrl_btn_pressed_z = 2131166102;

  /**
   * Resource = "@dimen/mtrl_btn_snackbar_margin_horizontal"
   */
  public static final int mtrl_btn_snackbar_margin_horizontal = 2131166103;

  /**
   * Resource = "@dimen/mtrl_btn_stroke_size"
   */
  public static final int mtrl_btn_stroke_size = 2131166104;

  /**
   * Resource = "@dimen/mtrl_btn_text_btn_icon_padding"
   */
  public static final int mtrl_btn_text_btn_icon_padding = 2131166105;

  /**
   * Resource = "@dimen/mtrl_btn_text_btn_padding_left"
   */
  public static final int mtrl_btn_text_btn_padding_left = 2131166106;

  /**
   * Resource = "@dimen/mtrl_btn_text_btn_padding_right"
   */
  public static final int mtrl_btn_text_btn_padding_right = 2131166107;

  /**
   * Resource = "@dimen/mtrl_btn_text_size"
   */
  public static final int mtrl_btn_text_size = 2131166108;

  /**
   * Resource = "@dimen/mtrl_btn_z"
   */
  public static final int mtrl_btn_z = 2131166109;

  /**
   * Resource = "@dimen/mtrl_calendar_action_confirm_button_min_width"
   */
  public static final int mtrl_calendar_action_confirm_button_min_width = 2131166110;

  /**
   * Resource = "@dimen/mtrl_calendar_action_height"
   */
  public static final int mtrl_calendar_action_height = 2131166111;

  /**
   * Resource = "@dimen/mtrl_calendar_action_padding"
   */
  public static final int mtrl_calendar_action_padding = 2131166112;

  /**
   * Resource = "@dimen/mtrl_calendar_bottom_padding"
   */
  public static final int mtrl_calendar_bottom_padding = 2131166113;

  /**
   * Resource = "@dimen/mtrl_calendar_content_padding"
   */
  public static final int mtrl_calendar_content_padding = 2131166114;

  /**
   * Resource = "@dimen/mtrl_calendar_day_corner"
   */
  public static final int mtrl_calendar_day_corner = 2131166115;

  /**
   * Resource = "@dimen/mtrl_calendar_day_height"
   */
  public static final int mtrl_calendar_day_height = 2131166116;

  /**
   * Resource = "@dimen/mtrl_calendar_day_horizontal_padding"
   */
  public static final int mtrl_calendar_day_horizontal_padding = 2131166117;

  /**
   * Resource = "@dimen/mtrl_calendar_day_today_stroke"
   */
  public static final int mtrl_calendar_day_today_stroke = 2131166118;

  /**
   * Resource = "@dimen/mtrl_calendar_day_vertical_padding"
   */
  public static final int mtrl_calendar_day_vertical_padding = 2131166119;

  /**
   * Resource = "@dimen/mtrl_calendar_day_width"
   */
  public static final int mtrl_calendar_day_width = 2131166120;

  /**
   * Resource = "@dimen/mtrl_calendar_days_of_week_height"
   */
  public static final int mtrl_calendar_days_of_week_height = 2131166121;

  /**
   * Resource = "@dimen/mtrl_calendar_dialog_background_inset"
   */
  public static final int mtrl_calendar_dialog_background_inset = 2131166122;

  /**
   * Resource = "@dimen/mtrl_calendar_header_content_padding"
   */
  public static final int mtrl_calendar_header_content_padding = 2131166123;

  /**
   * Resource = "@dimen/mtrl_calendar_header_content_padding_fullscreen"
   */
  public static final int mtrl_calendar_header_content_padding_fullscreen = 2131166124;

  /**
   * Resource = "@dimen/mtrl_calendar_header_divider_thickness"
   */
  public static final int mtrl_calendar_header_divider_thickness = 2131166125;

  /**
   * Resource = "@dimen/mtrl_calendar_header_height"
   */
  public static final int mtrl_calendar_header_height = 2131166126;

  /**
   * Resource = "@dimen/mtrl_calendar_header_height_fullscreen"
   */
  public static final int mtrl_calendar_header_height_fullscreen = 2131166127;

  /**
   * Resource = "@dimen/mtrl_calendar_header_selection_line_height"
   */
  public static final int mtrl_calendar_header_selection_line_height = 2131166128;

  /**
   * Resource = "@dimen/mtrl_calendar_header_text_padding"
   */
  public static final int mtrl_calendar_header_text_padding = 2131166129;

  /**
   * Resource = "@dimen/mtrl_calendar_header_toggle_margin_bottom"
   */
  public static final int mtrl_calendar_header_toggle_margin_bottom = 2131166130;

  /**
   * Resource = "@dimen/mtrl_calendar_header_toggle_margin_top"
   */
  public static final int mtrl_calendar_header_toggle_margin_top = 2131166131;

  /**
   * Resource = "@dimen/mtrl_calendar_landscape_header_width"
   */
  public static final int mtrl_calendar_landscape_header_width = 2131166132;

  /**
   * Resource = "@dimen/mtrl_calendar_maximum_default_fullscreen_minor_axis"
   */
  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166133;

  /**
   * Resource = "@dimen/mtrl_calendar_month_horizontal_padding"
   */
  public static final int mtrl_calendar_month_horizontal_padding = 2131166134;

  /**
   * Resource = "@dimen/mtrl_calendar_month_vertical_padding"
   */
  public static final int mtrl_calendar_month_vertical_padding = 2131166135;

  /**
   * Resource = "@dimen/mtrl_calendar_navigation_bottom_padding"
   */
  public static final int mtrl_calendar_navigation_bottom_padding = 2131166136;

  /**
   * Resource = "@dimen/mtrl_calendar_navigation_height"
   */
  public static final int mtrl_calendar_navigation_height = 2131166137;

  /**
   * Resource = "@dimen/mtrl_calendar_navigation_top_padding"
   */
  public static final int mtrl_calendar_navigation_top_padding = 2131166138;

  /**
   * Resource = "@dimen/mtrl_calendar_pre_l_text_clip_padding"
   */
  public static final int mtrl_calendar_pre_l_text_clip_padding = 2131166139;

  /**
   * Resource = "@dimen/mtrl_calendar_selection_baseline_to_top_fullscreen"
   */
  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166140;

  /**
   * Resource = "@dimen/mtrl_calendar_selection_text_baseline_to_bottom"
   */
  public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131166141;

  /**
   * Resource = "@dimen/mtrl_calendar_selection_text_baseline_to_bottom_fullscreen"
   */
  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166142;

  /**
   * Resource = "@dimen/mtrl_calendar_selection_text_baseline_to_top"
   */
  public static final int mtrl_calendar_selection_text_baseline_to_top = 2131166143;

  /**
   * Resource = "@dimen/mtrl_calendar_text_input_padding_top"
   */
  public static final int mtrl_calendar_text_input_padding_top = 2131166144;

  /**
   * Resource = "@dimen/mtrl_calendar_title_baseline_to_top"
   */
  public static final int mtrl_calendar_title_baseline_to_top = 2131166145;

  /**
   * Resource = "@dimen/mtrl_calendar_title_baseline_to_top_fullscreen"
   */
  public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166146;

  /**
   * Resource = "@dimen/mtrl_calendar_year_corner"
   */
  public static final int mtrl_calendar_year_corner = 2131166147;

  /**
   * Resource = "@dimen/mtrl_calendar_year_height"
   */
  public static final int mtrl_calendar_year_height = 2131166148;

  /**
   * Resource = "@dimen/mtrl_calendar_year_horizontal_padding"
   */
  public static final int mtrl_calendar_year_horizontal_padding = 2131166149;

  /**
   * Resource = "@dimen/mtrl_calendar_year_vertical_padding"
   */
  public static final int mtrl_calendar_year_vertical_padding = 2131166150;

  /**
   * Resource = "@dimen/mtrl_calendar_year_width"
   */
  public static final int mtrl_calendar_year_width = 2131166151;

  /**
   * Resource = "@dimen/mtrl_card_checked_icon_margin"
   */
  public static final int mtrl_card_checked_icon_margin = 2131166152;

  /**
   * Resource = "@dimen/mtrl_card_checked_icon_size"
   */
  public static final int mtrl_card_checked_icon_size = 2131166153;

  /**
   * Resource = "@dimen/mtrl_card_corner_radius"
   */
  public static final int mtrl_card_corner_radius = 2131166154;

  /**
   * Resource = "@dimen/mtrl_card_dragged_z"
   */
  public static final int mtrl_card_dragged_z = 2131166155;

  /**
   * Resource = "@dimen/mtrl_card_elevation"
   */
  public static final int mtrl_card_elevation = 2131166156;

  /**
   * Resource = "@dimen/mtrl_card_spacing"
   */
  public static final int mtrl_card_spacing = 2131166157;

  /**
   * Resource = "@dimen/mtrl_chip_pressed_translation_z"
   */
  public static final int mtrl_chip_pressed_translation_z = 2131166158;

  /**
   * Resource = "@dimen/mtrl_chip_text_size"
   */
  public static final int mtrl_chip_text_size = 2131166159;

  /**
   * Resource = "@dimen/mtrl_edittext_rectangle_top_offset"
   */
  public static final int mtrl_edittext_rectangle_top_offset = 2131166160;

  /**
   * Resource = "@dimen/mtrl_exposed_dropdown_menu_popup_elevation"
   */
  public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131166161;

  /**
   * Resource = "@dimen/mtrl_exposed_dropdown_menu_popup_vertical_offset"
   */
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166162;

  /**
   * Resource = "@dimen/mtrl_exposed_dropdown_menu_popup_vertical_padding"
   */
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166163;

  /**
   * Resource = "@dimen/mtrl_extended_fab_bottom_padding"
   */
  public static final int mtrl_extended_fab_bottom_padding = 2131166164;

  /**
   * Resource = "@dimen/mtrl_extended_fab_corner_radius"
   */
  public static final int mtrl_extended_fab_corner_radius = 2131166165;

  /**
   * Resource = "@dimen/mtrl_extended_fab_disabled_elevation"
   */
  public static final int mtrl_extended_fab_disabled_elevation = 2131166166;

  /**
   * Resource = "@dimen/mtrl_extended_fab_disabled_translation_z"
   */
  public static final int mtrl_extended_fab_disabled_translation_z = 2131166167;

  /**
   * Resource = "@dimen/mtrl_extended_fab_elevation"
   */
  public static final int mtrl_extended_fab_elevation = 2131166168;

  /**
   * Resource = "@dimen/mtrl_extended_fab_end_padding"
   */
  public static final int mtrl_extended_fab_end_padding = 2131166169;

  /**
   * Resource = "@dimen/mtrl_extended_fab_end_padding_icon"
   */
  public static final int mtrl_extended_fab_end_padding_icon = 2131166170;

  /**
   * Resource = "@dimen/mtrl_extended_fab_icon_size"
   */
  public static final int mtrl_extended_fab_icon_size = 2131166171;

  /**
   * Resource = "@dimen/mtrl_extended_fab_icon_text_spacing"
   */
  public static final int mtrl_extended_fab_icon_text_spacing = 2131166172;

  /**
   * Resource = "@dimen/mtrl_extended_fab_min_height"
   */
  public static final int mtrl_extended_fab_min_height = 2131166173;

  /**
   * Resource = "@dimen/mtrl_extended_fab_min_width"
   */
  public static final int mtrl_extended_fab_min_width = 2131166174;

  /**
   * Resource = "@dimen/mtrl_extended_fab_start_padding"
   */
  public static final int mtrl_extended_fab_start_padding = 2131166175;

  /**
   * Resource = "@dimen/mtrl_extended_fab_start_padding_icon"
   */
  public static final int mtrl_extended_fab_start_padding_icon = 2131166176;

  /**
   * Resource = "@dimen/mtrl_extended_fab_top_padding"
   */
  public static final int mtrl_extended_fab_top_padding = 2131166177;

  /**
   * Resource = "@dimen/mtrl_extended_fab_translation_z_base"
   */
  public static final int mtrl_extended_fab_translation_z_base = 2131166178;

  /**
   * Resource = "@dimen/mtrl_extended_fab_translation_z_hovered_focused"
   */
  public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131166179;

  /**
   * Resource = "@dimen/mtrl_extended_fab_translation_z_pressed"
   */
  public static final int mtrl_extended_fab_translation_z_pressed = 2131166180;

  /**
   * Resource = "@dimen/mtrl_fab_elevation"
   */
  public static final int mtrl_fab_elevation = 2131166181;

  /**
   * Resource = "@dimen/mtrl_fab_min_touch_target"
   */
  public static final int mtrl_fab_min_touch_target = 2131166182;

  /**
   * Resource = "@dimen/mtrl_fab_translation_z_hovered_focused"
   */
  public static final int mtrl_fab_translation_z_hovered_focused = 2131166183;

  /**
   * Resource = "@dimen/mtrl_fab_translation_z_pressed"
   */
  public static final int mtrl_fab_translation_z_pressed = 2131166184;

  /**
   * Resource = "@dimen/mtrl_high_ripple_default_alpha"
   */
  public static final int mtrl_high_ripple_default_alpha = 2131166185;

  /**
   * Resource = "@dimen/mtrl_high_ripple_focused_alpha"
   */
  public static final int mtrl_high_ripple_focused_alpha = 2131166186;

  /**
   * Resource = "@dimen/mtrl_high_ripple_hovered_alpha"
   */
  public static final int mtrl_high_ripple_hovered_alpha = 2131166187;

  /**
   * Resource = "@dimen/mtrl_high_ripple_pressed_alpha"
   */
  public static final int mtrl_high_ripple_pressed_alpha = 2131166188;

  /**
   * Resource = "@dimen/mtrl_large_touch_target"
   */
  public static final int mtrl_large_touch_target = 2131166189;

  /**
   * Resource = "@dimen/mtrl_low_ripple_default_alpha"
   */
  public static final int mtrl_low_ripple_default_alpha = 2131166190;

  /**
   * Resource = "@dimen/mtrl_low_ripple_focused_alpha"
   */
  public static final int mtrl_low_ripple_focused_alpha = 2131166191;

  /**
   * Resource = "@dimen/mtrl_low_ripple_hovered_alpha"
   */
  public static final int mtrl_low_ripple_hovered_alpha = 2131166192;

  /**
   * Resource = "@dimen/mtrl_low_ripple_pressed_alpha"
   */
  public static final int mtrl_low_ripple_pressed_alpha = 2131166193;

  /**
   * Resource = "@dimen/mtrl_min_touch_target_size"
   */
  public static final int mtrl_min_touch_target_size = 2131166194;

  /**
   * Resource = "@dimen/mtrl_navigation_bar_item_default_icon_size"
   */
  public static final int mtrl_navigation_bar_item_default_icon_size = 2131166195;

  /**
   * Resource = "@dimen/mtrl_navigation_bar_item_default_margin"
   */
  public static final int mtrl_navigation_bar_item_default_margin = 2131166196;

  /**
   * Resource = "@dimen/mtrl_navigation_elevation"
   */
  public static final int mtrl_navigation_elevation = 2131166197;

  /**
   * Resource = "@dimen/mtrl_navigation_item_horizontal_padding"
   */
  public static final int mtrl_navigation_item_horizontal_padding = 2131166198;

  /**
   * Resource = "@dimen/mtrl_navigation_item_icon_padding"
   */
  public static final int mtrl_navigation_item_icon_padding = 2131166199;

  /**
   * Resource = "@dimen/mtrl_navigation_item_icon_size"
   */
  public static final int mtrl_navigation_item_icon_size = 2131166200;

  /**
   * Resource = "@dimen/mtrl_navigation_item_shape_horizontal_margin"
   */
  public static final int mtrl_navigation_item_shape_horizontal_margin = 2131166201;

  /**
   * Resource = "@dimen/mtrl_navigation_item_shape_vertical_margin"
   */
  public static final int mtrl_navigation_item_shape_vertical_margin = 2131166202;

  /**
   * Resource = "@dimen/mtrl_navigation_rail_active_text_size"
   */
  public static final int mtrl_navigation_rail_active_text_size = 2131166203;

  /**
   * Resource = "@dimen/mtrl_navigation_rail_compact_width"
   */
  public static final int mtrl_navigation_rail_compact_width = 2131166204;

  /**
   * Resource = "@dimen/mtrl_navigation_rail_default_width"
   */
  public static final int mtrl_navigation_rail_default_width = 2131166205;

  /**
   * Resource = "@dimen/mtrl_navigation_rail_elevation"
   */
  public static final int mtrl_navigation_rail_elevation = 2131166206;

  /**
   * Resource = "@dimen/mtrl_navigation_rail_icon_margin"
   */
  public static final int mtrl_navigation_rail_icon_margin = 2131166207;

  /**
   * Resource = "@dimen/mtrl_navigation_rail_icon_size"
   */
  public static final int mtrl_navigation_rail_icon_size = 2131166208;

  /**
   * Resource = "@dimen/mtrl_navigation_rail_margin"
   */
  public static final int mtrl_navigation_rail_margin = 2131166209;

  /**
   * Resource = "@dimen/mtrl_navigation_rail_text_bottom_margin"
   */
  public static final int mtrl_navigation_rail_text_bottom_margin = 2131166210;

  /**
   * Resource = "@dimen/mtrl_navigation_rail_text_size"
   */
  public static final int mtrl_navigation_rail_text_size = 2131166211;

  /**
   * Resource = "@dimen/mtrl_progress_circular_inset"
   */
  public static final int mtrl_progress_circular_inset = 2131166212;

  /**
   * Resource = "@dimen/mtrl_progress_circular_inset_extra_small"
   */
  public static final int mtrl_progress_circular_inset_extra_small = 2131166213;

  /**
   * Resource = "@dimen/mtrl_progress_circular_inset_medium"
   */
  public static final int mtrl_progress_circular_inset_medium = 2131166214;

  /**
   * Resource = "@dimen/mtrl_progress_circular_inset_small"
   */
  public static final int mtrl_progress_circular_inset_small = 2131166215;

  /**
   * Resource = "@dimen/mtrl_progress_circular_radius"
   */
  public static final int mtrl_progress_circular_radius = 2131166216;

  /**
   * Resource = "@dimen/mtrl_progress_circular_size"
   */
  public static final int mtrl_progress_circular_size = 2131166217;

  /**
   * Resource = "@dimen/mtrl_progress_circular_size_extra_small"
   */
  public static final int mtrl_progress_circular_size_extra_small = 2131166218;

  /**
   * Resource = "@dimen/mtrl_progress_circular_size_medium"
   */
  public static final int mtrl_progress_circular_size_medium = 2131166219;

  /**
   * Resource = "@dimen/mtrl_progress_circular_size_small"
   */
  public static final int mtrl_progress_circular_size_small = 2131166220;

  /**
   * Resource = "@dimen/mtrl_progress_circular_track_thickness_extra_small"
   */
  public static final int mtrl_progress_circular_track_thickness_extra_small = 2131166221;

  /**
   * Resource = "@dimen/mtrl_progress_circular_track_thickness_medium"
   */
  public static final int mtrl_progress_circular_track_thickness_medium = 2131166222;

  /**
   * Resource = "@dimen/mtrl_progress_circular_track_thickness_small"
   */
  public static final int mtrl_progress_circular_track_thickness_small = 2131166223;

  /**
   * Resource = "@dimen/mtrl_progress_indicator_full_rounded_corner_radius"
   */
  public static final int mtrl_progress_indicator_full_rounded_corner_radius = 2131166224;

  /**
   * Resource = "@dimen/mtrl_progress_track_thickness"
   */
  public static final int mtrl_progress_track_thickness = 2131166225;

  /**
   * Resource = "@dimen/mtrl_shape_corner_size_large_component"
   */
  public static final int mtrl_shape_corner_size_large_component = 2131166226;

  /**
   * Resource = "@dimen/mtrl_shape_corner_size_medium_component"
   */
  public static final int mtrl_shape_corner_size_medium_component = 2131166227;

  /**
   * Resource = "@dimen/mtrl_shape_corner_size_small_component"
   */
  public static final int mtrl_shape_corner_size_small_component = 2131166228;

  /**
   * Resource = "@dimen/mtrl_slider_halo_radius"
   */
  public static final int mtrl_slider_halo_radius = 2131166229;

  /**
   * Resource = "@dimen/mtrl_slider_label_padding"
   */
  public static final int mtrl_slider_label_padding = 2131166230;

  /**
   * Resource = "@dimen/mtrl_slider_label_radius"
   */
  public static final int mtrl_slider_label_radius = 2131166231;

  /**
   * Resource = "@dimen/mtrl_slider_label_square_side"
   */
  public static final int mtrl_slider_label_square_side = 2131166232;

  /**
   * Resource = "@dimen/mtrl_slider_thumb_elevation"
   */
  public static final int mtrl_slider_thumb_elevation = 2131166233;

  /**
   * Resource = "@dimen/mtrl_slider_thumb_radius"
   */
  public static final int mtrl_slider_thumb_radius = 2131166234;

  /**
   * Resource = "@dimen/mtrl_slider_track_height"
   */
  public static final int mtrl_slider_track_height = 2131166235;

  /**
   * Resource = "@dimen/mtrl_slider_track_side_padding"
   */
  public static final int mtrl_slider_track_side_padding = 2131166236;

  /**
   * Resource = "@dimen/mtrl_slider_track_top"
   */
  public static final int mtrl_slider_track_top = 2131166237;

  /**
   * Resource = "@dimen/mtrl_slider_widget_height"
   */
  public static final int mtrl_slider_widget_height = 2131166238;

  /**
   * Resource = "@dimen/mtrl_snackbar_action_text_color_alpha"
   */
  public static final int mtrl_snackbar_action_text_color_alpha = 2131166239;

  /**
   * Resource = "@dimen/mtrl_snackbar_background_corner_radius"
   */
  public static final int mtrl_snackbar_background_corner_radius = 2131166240;

  /**
   * Resource = "@dimen/mtrl_snackbar_background_overlay_color_alpha"
   */
  public static final int mtrl_snackbar_background_overlay_color_alpha = 2131166241;

  /**
   * Resource = "@dimen/mtrl_snackbar_margin"
   */
  public static final int mtrl_snackbar_margin = 2131166242;

  /**
   * Resource = "@dimen/mtrl_snackbar_message_margin_horizontal"
   */
  public static final int mtrl_snackbar_message_margin_horizontal = 2131166243;

  /**
   * Resource = "@dimen/mtrl_snackbar_padding_horizontal"
   */
  public static final int mtrl_snackbar_padding_horizontal = 2131166244;

  /**
   * Resource = "@dimen/mtrl_switch_thumb_elevation"
   */
  public static final int mtrl_switch_thumb_elevation = 2131166245;

  /**
   * Resource = "@dimen/mtrl_textinput_box_corner_radius_medium"
   */
  public static final int mtrl_textinput_box_corner_radius_medium = 2131166246;

  /**
   * Resource = "@dimen/mtrl_textinput_box_corner_radius_small"
   */
  public static final int mtrl_textinput_box_corner_radius_small = 2131166247;

  /**
   * Resource = "@dimen/mtrl_textinput_box_label_cutout_padding"
   */
  public static final int mtrl_textinput_box_label_cutout_padding = 2131166248;

  /**
   * Resource = "@dimen/mtrl_textinput_box_stroke_width_default"
   */
  public static final int mtrl_textinput_box_stroke_width_default = 2131166249;

  /**
   * Resource = "@dimen/mtrl_textinput_box_stroke_width_focused"
   */
  public static final int mtrl_textinput_box_stroke_width_focused = 2131166250;

  /**
   * Resource = "@dimen/mtrl_textinput_counter_margin_start"
   */
  public static final int mtrl_textinput_counter_margin_start = 2131166251;

  /**
   * Resource = "@dimen/mtrl_textinput_end_icon_margin_start"
   */
  public static final int mtrl_textinput_end_icon_margin_start = 2131166252;

  /**
   * Resource = "@dimen/mtrl_textinput_outline_box_expanded_padding"
   */
  public static final int mtrl_textinput_outline_box_expanded_padding = 2131166253;

  /**
   * Resource = "@dimen/mtrl_textinput_start_icon_margin_end"
   */
  public static final int mtrl_textinput_start_icon_margin_end = 2131166254;

  /**
   * Resource = "@dimen/mtrl_toolbar_default_height"
   */
  public static final int mtrl_toolbar_default_height = 2131166255;

  /**
   * Resource = "@dimen/mtrl_tooltip_arrowSize"
   */
  public static final int mtrl_tooltip_arrowSize = 2131166256;

  /**
   * Resource = "@dimen/mtrl_tooltip_cornerSize"
   */
  public static final int mtrl_tooltip_cornerSize = 2131166257;

  /**
   * Resource = "@dimen/mtrl_tooltip_minHeight"
   */
  public static final int mtrl_tooltip_minHeight = 2131166258;

  /**
   * Resource = "@dimen/mtrl_tooltip_minWidth"
   */
  public static final int mtrl_tooltip_minWidth = 2131166259;

  /**
   * Resource = "@dimen/mtrl_tooltip_padding"
   */
  public static final int mtrl_tooltip_padding = 2131166260;

  /**
   * Resource = "@dimen/mtrl_transition_shared_axis_slide_distance"
   */
  public static final int mtrl_transition_shared_axis_slide_distance = 2131166261;

  /**
   * Resource = "@dimen/notification_action_icon_size"
   */
  public static final int notification_action_icon_size = 2131166280;

  /**
   * Resource = "@dimen/notification_action_text_size"
   */
  public static final int notification_action_text_size = 2131166281;

  /**
   * Resource = "@dimen/notification_big_circle_margin"
   */
  public static final int notification_big_circle_margin = 2131166283;

  /**
   * Resource = "@dimen/notification_content_margin_start"
   */
  public static final int notification_content_margin_start = 2131166284;

  /**
   * Resource = "@dimen/notification_large_icon_height"
   */
  public static final int notification_large_icon_height = 2131166285;

  /**
   * Resource = "@dimen/notification_large_icon_width"
   */
  public static final int notification_large_icon_width = 2131166286;

  /**
   * Resource = "@dimen/notification_main_column_padding_top"
   */
  public static final int notification_main_column_padding_top = 2131166287;

  /**
   * Resource = "@dimen/notification_media_narrow_margin"
   */
  public static final int notification_media_narrow_margin = 2131166288;

  /**
   * Resource = "@dimen/notification_right_icon_size"
   */
  public static final int notification_right_icon_size = 2131166289;

  /**
   * Resource = "@dimen/notification_right_side_padding_top"
   */
  public static final int notification_right_side_padding_top = 2131166290;

  /**
   * Resource = "@dimen/notification_small_icon_background_padding"
   */
  public static final int notification_small_icon_background_padding = 2131166291;

  /**
   * Resource = "@dimen/notification_small_icon_size_as_large"
   */
  public static final int notification_small_icon_size_as_large = 2131166292;

  /**
   * Resource = "@dimen/notification_subtext_size"
   */
  public static final int notification_subtext_size = 2131166293;

  /**
   * Resource = "@dimen/notification_top_pad"
   */
  public static final int notification_top_pad = 2131166294;

  /**
   * Resource = "@dimen/notification_top_pad_large_text"
   */
  public static final int notification_top_pad_large_text = 2131166295;

  /**
   * Resource = "@dimen/pickerview_topbar_btn_textsize"
   */
  public static final int pickerview_topbar_btn_textsize = 2131166314;

  /**
   * Resource = "@dimen/pickerview_topbar_height"
   */
  public static final int pickerview_topbar_height = 2131166315;

  /**
   * Resource = "@dimen/pickerview_topbar_line_height"
   */
  public static final int pickerview_topbar_line_height = 2131166316;

  /**
   * Resource = "@dimen/pickerview_topbar_padding"
   */
  public static final int pickerview_topbar_padding = 2131166317;

  /**
   * Resource = "@dimen/pickerview_topbar_title_textsize"
   */
  public static final int pickerview_topbar_title_textsize = 2131166318;

  /**
   * Resource = "@dimen/play_time_component16_text_size"
   */
  public static final int play_time_component16_text_size = 2131166320;

  /**
   * Resource = "@dimen/progress_bar_radius"
   */
  public static final int progress_bar_radius = 2131166376;

  /**
   * Resource = "@dimen/radius_angle"
   */
  public static final int radius_angle = 2131166386;

  /**
   * Resource = "@dimen/radius_lg"
   */
  public static final int radius_lg = 2131166387;

  /**
   * Resource = "@dimen/radius_md"
   */
  public static final int radius_md = 2131166388;

  /**
   * Resource = "@dimen/radius_sm"
   */
  public static final int radius_sm = 2131166389;

  /**
   * Resource = "@dimen/radius_xs"
   */
  public static final int radius_xs = 2131166390;

  /**
   * Resource = "@dimen/shadow_lg_dx"
   */
  public static final int shadow_lg_dx = 2131166412;

  /**
   * Resource = "@dimen/shadow_lg_dy"
   */
  public static final int shadow_lg_dy = 2131166413;

  /**
   * Resource = "@dimen/shadow_lg_radius"
   */
  public static final int shadow_lg_radius = 2131166414;

  /**
   * Resource = "@dimen/shadow_md_dx"
   */
  public static final int shadow_md_dx = 2131166415;

  /**
   * Resource = "@dimen/shadow_md_dy"
   */
  public static final int shadow_md_dy = 2131166416;

  /**
   * Resource = "@dimen/shadow_md_radius"
   */
  public static final int shadow_md_radius = 2131166417;

  /**
   * Resource = "@dimen/shadow_zero_dx"
   */
  public static final int shadow_zero_dx = 2131166418;

  /**
   * Resource = "@dimen/shadow_zero_dy"
   */
  public static final int shadow_zero_dy = 2131166419;

  /**
   * Resource = "@dimen/shadow_zero_radius"
   */
  public static final int shadow_zero_radius = 2131166420;

  /**
   * Resource = "@dimen/smart_refresh_component_vertical_offset"
   */
  public static final int smart_refresh_component_vertical_offset = 2131166430;

  /**
   * Resource = "@dimen/splash_screen_logo_bg_size"
   */
  public static final int splash_screen_logo_bg_size = 2131166459;

  /**
   * Resource = "@dimen/splash_screen_logo_offset_up"
   */
  public static final int splash_screen_logo_offset_up = 2131166460;

  /**
   * Resource = "@dimen/splash_screen_logo_radius"
   */
  public static final int splash_screen_logo_radius = 2131166461;

  /**
   * Resource = "@dimen/splash_screen_logo_size"
   */
  public static final int splash_screen_logo_size = 2131166462;

  /**
   * Resource = "@dimen/splash_screen_logo_small_size"
   */
  public static final int splash_screen_logo_small_size = 2131166463;

  /**
   * Resource = "@dimen/splash_screen_logo_text_size"
   */
  public static final int splash_screen_logo_text_size = 2131166464;

  /**
   * Resource = "@dimen/splash_screen_logo_text_small_size"
   */
  public static final int splash_screen_logo_text_small_size = 2131166465;

  /**
   * Resource = "@dimen/subtitle_corner_radius"
   */
  public static final int subtitle_corner_radius = 2131166973;

  /**
   * Resource = "@dimen/subtitle_outline_width"
   */
  public static final int subtitle_outline_width = 2131166974;

  /**
   * Resource = "@dimen/subtitle_shadow_offset"
   */
  public static final int subtitle_shadow_offset = 2131166975;

  /**
   * Resource = "@dimen/subtitle_shadow_radius"
   */
  public static final int subtitle_shadow_radius = 2131166976;

  /**
   * Resource = "@dimen/test_dimen"
   */
  public static final int test_dimen = 2131166985;

  /**
   * Resource = "@dimen/test_mtrl_calendar_day_cornerSize"
   */
  public static final int test_mtrl_calendar_day_cornerSize = 2131166986;

  /**
   * Resource = "@dimen/test_navigation_bar_active_item_max_width"
   */
  public static final int test_navigation_bar_active_item_max_width = 2131166987;

  /**
   * Resource = "@dimen/test_navigation_bar_active_item_min_width"
   */
  public static final int test_navigation_bar_active_item_min_width = 2131166988;

  /**
   * Resource = "@dimen/test_navigation_bar_active_text_size"
   */
  public static final int test_navigation_bar_active_text_size = 2131166989;

  /**
   * Resource = "@dimen/test_navigation_bar_elevation"
   */
  public static final int test_navigation_bar_elevation = 2131166990;

  /**
   * Resource = "@dimen/test_navigation_bar_height"
   */
  public static final int test_navigation_bar_height = 2131166991;

  /**
   * Resource = "@dimen/test_navigation_bar_icon_size"
   */
  public static final int test_navigation_bar_icon_size = 2131166992;

  /**
   * Resource = "@dimen/test_navigation_bar_item_max_width"
   */
  public static final int test_navigation_bar_item_max_width = 2131166993;

  /**
   * Resource = "@dimen/test_navigation_bar_item_min_width"
   */
  public static final int test_navigation_bar_item_min_width = 2131166994;

  /**
   * Resource = "@dimen/test_navigation_bar_label_padding"
   */
  public static final int test_navigation_bar_label_padding = 2131166995;

  /**
   * Resource = "@dimen/test_navigation_bar_shadow_height"
   */
  public static final int test_navigation_bar_shadow_height = 2131166996;

  /**
   * Resource = "@dimen/test_navigation_bar_text_size"
   */
  public static final int test_navigation_bar_text_size = 2131166997;

  /**
   * Resource = "@dimen/titlebar_default_back_btn_width"
   */
  public static final int titlebar_default_back_btn_width = 2131167009;

  /**
   * Resource = "@dimen/titlebar_default_center_sub_text_size"
   */
  public static final int titlebar_default_center_sub_text_size = 2131167010;

  /**
   * Resource = "@dimen/titlebar_default_center_text_size"
   */
  public static final int titlebar_default_center_text_size = 2131167011;

  /**
   * Resource = "@dimen/titlebar_default_left_drawable_padding"
   */
  public static final int titlebar_default_left_drawable_padding = 2131167013;

  /**
   * Resource = "@dimen/titlebar_default_left_text_size"
   */
  public static final int titlebar_default_left_text_size = 2131167014;

  /**
   * Resource = "@dimen/titlebar_default_right_text_size"
   */
  public static final int titlebar_default_right_text_size = 2131167015;

  /**
   * Resource = "@dimen/titlebar_default_view_bottom_line_height"
   */
  public static final int titlebar_default_view_bottom_line_height = 2131167016;

  /**
   * Resource = "@dimen/titlebar_padding10"
   */
  public static final int titlebar_padding10 = 2131167018;

  /**
   * Resource = "@dimen/toast_radius"
   */
  public static final int toast_radius = 2131167019;

  /**
   * Resource = "@dimen/tooltip_corner_radius"
   */
  public static final int tooltip_corner_radius = 2131167020;

  /**
   * Resource = "@dimen/tooltip_horizontal_padding"
   */
  public static final int tooltip_horizontal_padding = 2131167021;

  /**
   * Resource = "@dimen/tooltip_margin"
   */
  public static final int tooltip_margin = 2131167022;

  /**
   * Resource = "@dimen/tooltip_precise_anchor_extra_offset"
   */
  public static final int tooltip_precise_anchor_extra_offset = 2131167023;

  /**
   * Resource = "@dimen/tooltip_precise_anchor_threshold"
   */
  public static final int tooltip_precise_anchor_threshold = 2131167024;

  /**
   * Resource = "@dimen/tooltip_vertical_padding"
   */
  public static final int tooltip_vertical_padding = 2131167025;

  /**
   * Resource = "@dimen/tooltip_y_offset_non_touch"
   */
  public static final int tooltip_y_offset_non_touch = 2131167026;

  /**
   * Resource = "@dimen/tooltip_y_offset_touch"
   */
  public static final int tooltip_y_offset_touch = 2131167027;

  /**
   * Resource = "@dimen/v_feed_margin1"
   */
  public static final int v_feed_margin1 = 2131167138;

  /**
   * Resource = "@dimen/v_feed_margin2"
   */
  public static final int v_feed_margin2 = 2131167139;

  /**
   * Resource = "@dimen/v_feed_padding1"
   */
  public static final int v_feed_padding1 = 2131167140;

  /**
   * Resource = "@dimen/v_feed_padding2"
   */
  public static final int v_feed_padding2 = 2131167141;

  /**
   * Resource = "@dimen/v_spacing_lg"
   */
  public static final int v_spacing_lg = 2131167142;

  /**
   * Resource = "@dimen/v_spacing_md"
   */
  public static final int v_spacing_md = 2131167143;

  /**
   * Resource = "@dimen/v_spacing_sm"
   */
  public static final int v_spacing_sm = 2131167144;

  /**
   * Resource = "@dimen/v_spacing_xl"
   */
  public static final int v_spacing_xl = 2131167145;

  /**
   * Resource = "@dimen/v_spacing_xs"
   */
  public static final int v_spacing_xs = 2131167146;

  /**
   * Resource = "@dimen/v_spacing_xxl"
   */
  public static final int v_spacing_xxl = 2131167147;

  /**
   * Resource = "@dimen/v_spacing_xxs"
   */
  public static final int v_spacing_xxs = 2131167148;

  /**
   * Resource = "@dimen/WheelIndicatorSize"
   */
  public static final int WheelIndicatorSize;

  /**
   * Resource = "@dimen/WheelItemSpace"
   */
  public static final int WheelItemSpace;

  /**
   * Resource = "@dimen/WheelItemTextSize"
   */
  public static final int WheelItemTextSize;

  /**
   * Resource = "@dimen/WheelMargins"
   */
  public static final int WheelMargins = 2131165187;

  /**
   * Resource = "@dimen/common_dimen_12"
   */
  public static final int common_dimen_12;

  /**
   * Resource = "@dimen/common_dimen_2"
   */
  public static final int common_dimen_2;

  /**
   * Resource = "@dimen/common_dimen_32"
   */
  public static final int common_dimen_32;

  /**
   * Resource = "@dimen/common_dimen_4"
   */
  public static final int common_dimen_4;

  /**
   * Resource = "@dimen/common_dimen_40"
   */
  public static final int common_dimen_40;

  /**
   * Resource = "@dimen/common_dimen_42"
   */
  public static final int common_dimen_42;

  /**
   * Resource = "@dimen/common_dimen_8"
   */
  public static final int common_dimen_8;

  /**
   * Resource = "@dimen/design_token_label_padding_h"
   */
  public static final int design_token_label_padding_h;

  /**
   * Resource = "@dimen/design_token_label_text_size"
   */
  public static final int design_token_label_text_size;

  /**
   * Resource = "@dimen/feed_summary"
   */
  public static final int feed_summary;

  /**
   * Resource = "@dimen/h_spacing_lg"
   */
  public static final int h_spacing_lg;

  /**
   * Resource = "@dimen/op_mark_view_label_icon_margin_right"
   */
  public static final int op_mark_view_label_icon_margin_right;

  /**
   * Resource = "@dimen/pickerview_textsize"
   */
  public static final int pickerview_textsize;

  /**
   * Resource = "@dimen/tag_radius"
   */
  public static final int tag_radius;

  /**
   * Resource = "@dimen/thumb_text_size"
   */
  public static final int thumb_text_size;

  /**
   * Resource = "@dimen/thumb_width"
   */
  public static final int thumb_width;

  /**
   * Resource = "@dimen/titlebar_default_height"
   */
  public static final int titlebar_default_height;

  // Assigned at class initialization, so these ids are not inlined as compile-time constants.
  static {
    // WheelIndicatorSize, WheelItemSpace and WheelItemTextSize get 2131165184, 2131165185 and
    // 2131165186, and the literal WheelMargins follows at 2131165187, so the four Wheel ids are
    // consecutive. They fall below abc_action_bar_content_inset_material at 2131165191 because
    // uppercase W has a lower character code than lowercase a, which fits the name-to-id ordering
    // seen across the class. No assignment in this block reads another field, so the order of
    // these statements has no effect on any value.
    WheelIndicatorSize = 2131165184;
    // A blank static final must be definitely assigned exactly once before the static initializer
    // ends. If this statement is deleted, or WheelItemSpace is assigned a second time, the class
    // no longer compiles, so this one line is the only place its id of 2131165185 can be set.
    WheelItemSpace = 2131165185;
    // WheelItemTextSize is read from the field rather than inlined, so code outside this class
    // that reads it first triggers initialization of DimensionResources. Because this block
    // depends on nothing else, such a reader sees 2131165186 and not the int default of 0.
    WheelItemTextSize = 2131165186;
    // common_dimen_12 = 2131165493 sits between the literal common_dimen_10 at 2131165492 and
    // common_dimen_13 at 2131165494. The names compare as strings: "12" follows "10" and precedes
    // "13", and the ids follow that order.
    common_dimen_12 = 2131165493;
    // common_dimen_2 = 2131165497 comes after common_dimen_16 at 2131165496 and before
    // common_dimen_20 at 2131165498. Comparing character by character, '2' is greater than '1', so
    // every name whose suffix begins with 1 sorts ahead of it whatever its numeric value. The
    // numbers in these names therefore do not decide the id order.
    common_dimen_2 = 2131165497;
    // common_dimen_32 = 2131165501 lies between common_dimen_3 at 2131165500 and common_dimen_36
    // at 2131165502. A name that is a prefix of another, here "3" of "32", sorts first and gets
    // the lower id.
    common_dimen_32 = 2131165501;
    // common_dimen_4 = 2131165503 follows common_dimen_36 at 2131165502 because '4' is greater
    // than '3'. It precedes common_dimen_40, which is assigned next with 2131165504.
    common_dimen_4 = 2131165503;
    // common_dimen_40 = 2131165504 is one above common_dimen_4, since "4" is a prefix of "40".
    // This mirrors the 3 and 32 pair above.
    common_dimen_40 = 2131165504;
    // common_dimen_42 = 2131165505 is followed by the literal common_dimen_5 at 2131165506. The
    // common_dimen ids therefore run without a break from common_dimen_05 at 2131165490 up to
    // common_dimen_92 at 2131165511, which is 22 values. Fields from the literal group and from
    // this block interleave within that run, so which group a field belongs to has no bearing on
    // its number.
    common_dimen_42 = 2131165505;
    // common_dimen_8 = 2131165510 sits between common_dimen_7 at 2131165509 and common_dimen_92 at
    // 2131165511, and closes the blank common_dimen fields set in this block.
    common_dimen_8 = 2131165510;
    // design_token_label_padding_h = 2131165571 comes right after the literal
    // design_token_label_height at 2131165570, since "he" sorts before "pa". It is followed by
    // design_token_label_text_size at 2131165572 and the literal dialog_radius at 2131165573.
    design_token_label_padding_h = 2131165571;
    // design_token_label_text_size takes 2131165572 because "text" sorts after "padding". The
    // three design_token_label ids form a consecutive run, although the first is a literal
    // constant and the other two are set here.
    design_token_label_text_size = 2131165572;
    // feed_summary = 2131165633 directly follows the literal feed_small_title_white at 2131165632:
    // the names share "feed_s", and "m" sorts before "u".
    feed_summary = 2131165633;
    // h_spacing_lg = 2131165693 sits between h_feed_padding2 at 2131165692 and h_spacing_md at
    // 2131165694. The h_spacing suffixes run lg, md, sm, xl, xs, xxl, xxs, ending with
    // h_spacing_xxs at 2131165699, purely by letter order. The ids therefore encode no order by
    // meaning.
    h_spacing_lg = 2131165693;
    // op_mark_view_label_icon_margin_right = 2131166296 is one above the literal
    // notification_top_pad_large_text at 2131166295, since "o" follows "n". The next listed name,
    // pickerview_textsize, is set further down at 2131166313.
    op_mark_view_label_icon_margin_right = 2131166296;
    // pickerview_textsize = 2131166313 comes just before the literal
    // pickerview_topbar_btn_textsize at 2131166314, because after the shared "pickerview_t" the
    // letter "e" sorts before "o".
    pickerview_textsize = 2131166313;
    // tag_radius = 2131166984 is one below the literal test_dimen at 2131166985, since "ta" sorts
    // before "te". Everything named test_ in the literal group follows it, ending with
    // test_navigation_bar_text_size at 2131166997.
    tag_radius = 2131166984;
    // thumb_text_size = 2131167000 is above test_navigation_bar_text_size at 2131166997 because
    // "th" sorts after "te", and it comes before thumb_width, which gets the next id.
    thumb_text_size = 2131167000;
    // thumb_width = 2131167001 follows thumb_text_size because "w" sorts after "t". The literal
    // titlebar_default_back_btn_width comes after it at 2131167009.
    thumb_width = 2131167001;
    // titlebar_default_height = 2131167012 lies between the literal
    // titlebar_default_center_text_size at 2131167011 and titlebar_default_left_drawable_padding
    // at 2131167013. Each field here takes only the number written on its own line, so moving
    // statements within this block changes no id.
    titlebar_default_height = 2131167012;
  }

  /**
   * Private and empty, this constructor stops code outside the class from creating a
   * DimensionResources. All access goes through the static fields, whose values are fixed once
   * class initialization, including the static block above, has finished.
   */
  private DimensionResources() {
  }
}
