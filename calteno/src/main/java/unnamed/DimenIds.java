/*
 * Holds a fixed table of named int values as public static final fields of a final class that
 * cannot be instantiated and has no methods, so callers can only read fields. Most fields are set
 * in their declarations and are compile-time constants, while a set of blank finals get their
 * values in the static initializer, which changes when and how callers see those values. From
 * WheelIndicatorSize through v_spacing_xxs the fields are declared in ASCII order of their names,
 * and their values rise in that same order, including the values set in the static initializer.
 * The few constants declared after the constructor fit into that sequence by name. No code here
 * checks the values, so keeping them distinct and correct is up to whoever edits the table.
 */
package unnamed;

/**
 * Making the class final stops subclassing, and the private constructor stops instantiation, so
 * the class holds only its static fields. Reading a blank final such as channel_title_size makes
 * the JVM initialize DimenIds first, which runs the static block. Reading a field that has an
 * initializer, such as WheelMargins, does not, because the compiler copies that constant's value
 * into the class that reads it.
 */
public final class DimenIds {
    /**
     * Uppercase letters sort before lowercase ones in ASCII, which is why the four Wheel fields
     * come ahead of the abc_ group. Their values, 2131165184 through 2131165187, are consecutive
     * and are the lowest in the class.
     */
    public static final int WheelIndicatorSize = 2131165184;
    public static final int WheelItemSpace = 2131165185;
    public static final int WheelItemTextSize = 2131165186;
    public static final int WheelMargins = 2131165187;
    /**
     * No field in this class holds 2131165188, 2131165189 or 2131165190, so the value after
     * WheelMargins is 2131165191, not 2131165188. A field's value therefore cannot be found by
     * adding an offset to its neighbour's. The abc_ fields from here through
     * abc_text_size_title_material_toolbar form an unbroken run of 81 values, from 2131165191 to
     * 2131165271, since 2131165271 minus 2131165191 plus one is 81.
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
     * action_bar_size, at 2131165272, closes the first run. The next declared value, 2131165276 on
     * appcompat_dialog_background_inset, skips three numbers. The one after that, 2131165407 on
     * bt_24_radius, skips many more, and the static initializer uses part of that span for
     * 2131165358 to 2131165360.
     */
    public static final int action_bar_size = 2131165272;
    public static final int appcompat_dialog_background_inset = 2131165276;
    /**
     * This is the first blank final: it has no initializer, so Java requires exactly one
     * assignment to it in a static initializer, and the block below gives it 2131165358. Removing
     * that assignment, or adding a second one, is a compile error. The three
     * bold_title_with_more_bar fields take 2131165358, 2131165359 and 2131165360 in declaration
     * order, which keeps them in the same name-ascending order as the constants around them.
     */
    public static final int bold_title_with_more_bar_more_icon_left_margin;
    public static final int bold_title_with_more_bar_more_icon_size;
    public static final int bold_title_with_more_bar_more_text_size;
    /**
     * The bt_ radius fields are ordered by name as text and take 2131165407 to 2131165411 in a
     * row. Because every number in these names has two digits, text order and numeric order agree
     * here.
     */
    public static final int bt_24_radius = 2131165407;
    public static final int bt_28_radius = 2131165408;
    public static final int bt_32_radius = 2131165409;
    public static final int bt_36_radius = 2131165410;
    public static final int bt_44_radius = 2131165411;
    /**
     * The value 2131165412 is skipped between bt_44_radius and cardview_compat_inset_shadow. The
     * three cardview fields and the five cctv fields then run without a break from 2131165413 to
     * 2131165420.
     */
    public static final int cardview_compat_inset_shadow = 2131165413;
    public static final int cardview_default_elevation = 2131165414;
    public static final int cardview_default_radius = 2131165415;
    public static final int cctv_channel_search_icon_left_margin = 2131165416;
    public static final int cctv_channel_search_icon_padding = 2131165417;
    public static final int cctv_channel_search_icon_right_margin = 2131165418;
    public static final int cctv_channel_search_icon_size = 2131165419;
    public static final int cctv_channel_title_size_selected = 2131165420;
    /**
     * These twelve channel_edit and channel_editor fields are blank finals that the static block
     * numbers 2131165421 to 2131165432. That range starts right after
     * cctv_channel_title_size_selected (2131165420) and ends right before
     * channel_item_select_icon_size (2131165433). Together with the constants around them, the
     * channel fields cover 2131165421 to 2131165442 with only 2131165439 unused. To see the whole
     * sequence, a reader must look both here and in the static block.
     */
    public static final int channel_edit_item_add_mark_size;
    public static final int channel_edit_item_bg_corner_radius;
    public static final int channel_edit_item_name_padding_x;
    public static final int channel_edit_item_text_compound_drawable_padding_big;
    public static final int channel_edit_item_text_compound_drawable_padding_small;
    public static final int channel_edit_item_text_size_big;
    public static final int channel_edit_item_text_size_medium;
    public static final int channel_edit_item_text_size_small;
    public static final int channel_editor_icon_layout_h;
    public static final int channel_editor_icon_layout_w;
    public static final int channel_editor_icon_margin;
    public static final int channel_editor_icon_size;
    public static final int channel_item_select_icon_size = 2131165433;
    public static final int channel_scrollable_tab_bar_left_margin = 2131165434;
    /**
     * channel_scrollable_tab_bar_padding and channel_title_size are blank finals holding
     * 2131165435 and 2131165436. They sit between the constant 2131165434 on the line above and
     * the constant 2131165437 two lines down. Code that reads the padding gets its value at run
     * time, while code that reads the left margin had 2131165434 copied in when it was compiled.
     */
    public static final int channel_scrollable_tab_bar_padding;
    public static final int channel_title_size;
    public static final int channel_title_size_normal = 2131165437;
    public static final int channel_title_size_selected = 2131165438;
    /**
     * The three blank finals here get 2131165440, 2131165441 and 2131165442. The value 2131165439,
     * between channel_title_size_selected and channel_title_top_margin, is held by no field in
     * this class. clock_face_margin_start follows at 2131165443.
     */
    public static final int channel_title_top_margin;
    public static final int channel_title_view_height;
    public static final int channels_divider_height;
    public static final int clock_face_margin_start = 2131165443;
    /**
     * The common_dimen suffixes are ordered as text, not as numbers. common_dimen_05 comes first
     * because '0' sorts before '1', and common_dimen_10 (2131165492) comes before common_dimen_2
     * (2131165497) because '1' sorts before '2'. Values follow this text order, so the number in a
     * name says nothing about where its value falls. The run is unbroken from 2131165490 to
     * 2131165511, one value for each of its 22 fields.
     */
    public static final int common_dimen_05 = 2131165490;
    public static final int common_dimen_1 = 2131165491;
    public static final int common_dimen_10 = 2131165492;
    public static final int common_dimen_12 = 2131165493;
    public static final int common_dimen_13 = 2131165494;
    public static final int common_dimen_14 = 2131165495;
    public static final int common_dimen_16 = 2131165496;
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
     * The seven compat fields run from 2131165515 to 2131165521, after three values are skipped
     * past common_dimen_92. default_dimension, at 2131165522, sits between them and the design_
     * group because "default" sorts before "design".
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
     * The design_ fields form an unbroken run of 50 values, 2131165523 through 2131165572, one per
     * line down to design_token_label_text_size. dialog_radius continues the run at 2131165573.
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
     * Two values, 2131165574 and 2131165575, are skipped before the disabled_alpha pair, which
     * take 2131165576 and 2131165577.
     */
    public static final int disabled_alpha_material_dark = 2131165576;
    public static final int disabled_alpha_material_light = 2131165577;
    /**
     * dp14 sorts ahead of dp_0 because the digit '1' has a lower character code than '_'. So dp14
     * gets the smaller value, 2131165590, and dp_0 gets 2131165615, which is 25 higher. Within the
     * dp_ group, text order again puts dp_15 (2131165616) before dp_2 (2131165617).
     */
    public static final int dp14 = 2131165590;
    public static final int dp_0 = 2131165615;
    public static final int dp_15 = 2131165616;
    public static final int dp_2 = 2131165617;
    /**
     * The fastscroll and feed_ fields together run from 2131165624 to 2131165633 with no break.
     * "feed_" sorts before "feeds" because '_' is lower than 's'.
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
     * feeds_common_text_size_18 is a blank final set to 2131165642 in the static block, one below
     * the constant feeds_common_text_size_19 at 2131165643. The two neighbouring names therefore
     * behave differently for callers: only the 19 field is a constant expression that can serve as
     * a switch case label or an annotation element value.
     */
    public static final int feeds_common_text_size_18;
    public static final int feeds_common_text_size_19 = 2131165643;
    public static final int feeds_common_text_title_line_height = 2131165644;
    public static final int feeds_common_text_title_min_vertical_padding = 2131165645;
    /**
     * feeds_common_text_title_size gets 2131165646 from the static block, right after the constant
     * 2131165645 on the line above. The next declared value, on feeds_no_net_tips_height, jumps to
     * 2131165665. feeds_no_net_top_margin then gets 2131165666 from the static block.
     */
    public static final int feeds_common_text_title_size;
    public static final int feeds_no_net_tips_height = 2131165665;
    public static final int feeds_no_net_top_margin;
    /**
     * The h_feed fields mix both kinds. h_feed_margin1, h_feed_margin2 and h_feed_padding1 are
     * constants at 2131165689 to 2131165691, while h_feed_padding2 is a blank final set to
     * 2131165692, and h_spacing_lg continues at 2131165693. A change to h_feed_padding2 in the
     * static block reaches callers without recompiling them. A change to h_feed_padding1 reaches
     * only callers that are recompiled, since its value was copied into them.
     */
    public static final int h_feed_margin1 = 2131165689;
    public static final int h_feed_margin2 = 2131165690;
    public static final int h_feed_padding1 = 2131165691;
    public static final int h_feed_padding2;
    /**
     * The h_spacing suffixes sort as text (lg, md, sm, xl, xs, xxl, xxs), and the values
     * 2131165693 to 2131165699 follow that order. The v_spacing group at the end of the list uses
     * the same suffixes in the same order.
     */
    public static final int h_spacing_lg = 2131165693;
    public static final int h_spacing_md = 2131165694;
    public static final int h_spacing_sm = 2131165695;
    public static final int h_spacing_xl = 2131165696;
    public static final int h_spacing_xs = 2131165697;
    public static final int h_spacing_xxl = 2131165698;
    public static final int h_spacing_xxs = 2131165699;
    /**
     * The half_screen_dialog_radius, highlight_alpha and hint_ fields run unbroken from 2131165701
     * to 2131165708.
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
     * Of the seven iflow_channeledit fields, six are blank finals numbered in the static block:
     * 2131165717, 2131165720, 2131165721, 2131165724, 2131165726 and 2131165727. Only
     * iflow_channeledit_hot_text_size is a constant, 2131165725, and it sits between two of them.
     */
    public static final int iflow_channeledit_area_margin;
    public static final int iflow_channeledit_grid_item_name_margin;
    public static final int iflow_channeledit_grid_item_text_height;
    public static final int iflow_channeledit_hot_text_padding;
    public static final int iflow_channeledit_hot_text_size = 2131165725;
    public static final int iflow_channeledit_margin_top;
    public static final int iflow_channeledit_title_margin_bottom;
    /**
     * img_radius and img_stroke_width are 2131165741 and 2131165742. The blank final
     * infoflow_bottom_statebar_height continues the run at 2131165743.
     */
    public static final int img_radius = 2131165741;
    public static final int img_stroke_width = 2131165742;
    public static final int infoflow_bottom_statebar_height;
    /**
     * infoflow_channel_title_bar_add_icon_left_margin is a constant at 2131165752. The
     * tail_gradient_width field after it is a blank final at 2131165753.
     */
    public static final int infoflow_channel_title_bar_add_icon_left_margin = 2131165752;
    public static final int infoflow_channel_title_bar_tail_gradient_width;
    /**
     * The infoflow_common_dimen fields are split over three places. Blank finals here take their
     * values in the static block (1, 14, 170, 18, 4, 8), constants here hold 12 and 13, and
     * constants after the constructor hold 0, 05, 10, 24, 50 and 51. Merged and ordered by name as
     * text, their values rise: _0 2131165757, _05 2131165758, _1 2131165759, _10 2131165760, _12
     * 2131165766, _13 2131165770, _14 2131165772, _170 2131165779, _18 2131165781, _24 2131165791,
     * _4 2131165810, _50 2131165817, _51 2131165818, _8 2131165832.
     */
    public static final int infoflow_common_dimen_1;
    public static final int infoflow_common_dimen_12 = 2131165766;
    public static final int infoflow_common_dimen_13 = 2131165770;
    public static final int infoflow_common_dimen_14;
    public static final int infoflow_common_dimen_170;
    public static final int infoflow_common_dimen_18;
    public static final int infoflow_common_dimen_4;
    public static final int infoflow_common_dimen_8;
    /**
     * The infoflow_item fields also mix kinds. The three divider heights get 2131165841,
     * 2131165842 and 2131165847 from the static block, and the next four fields are constants at
     * 2131165848 to 2131165851. infoflow_item_line_divider_height is a blank final at 2131165854,
     * and infoflow_item_padding_10 is a constant at 2131165855.
     */
    public static final int infoflow_item_blank_divider_height;
    public static final int infoflow_item_block_divider_height;
    public static final int infoflow_item_double_line_divider_height;
    public static final int infoflow_item_empty_card_title_right_margin = 2131165848;
    public static final int infoflow_item_general_card_height = 2131165849;
    public static final int infoflow_item_image_and_title_margin = 2131165850;
    public static final int infoflow_item_image_margin_5 = 2131165851;
    public static final int infoflow_item_line_divider_height;
    public static final int infoflow_item_padding_10 = 2131165855;
    /**
     * The two special_head padding fields are blank finals at 2131165860 and 2131165863. The
     * _for_special variant right after them is a constant at 2131165864, because a name that
     * extends another sorts directly after it.
     */
    public static final int infoflow_item_special_head_bottom_padding;
    public static final int infoflow_item_special_head_top_padding;
    public static final int infoflow_item_special_head_top_padding_for_special = 2131165864;
    /**
     * The infoflow_limit_width, multi_image, tab_bar and unlimit_width fields are constants at
     * 2131165876, 2131165877, 2131165891 and 2131165906. No field in this class holds the values
     * between them.
     */
    public static final int infoflow_limit_width_title_padding_x = 2131165876;
    public static final int infoflow_multi_image_item_space = 2131165877;
    public static final int infoflow_tab_bar_left_padding = 2131165891;
    public static final int infoflow_unlimit_width_title_padding_x = 2131165906;
    /**
     * The input_comment_dialog fields and inputbox_raduis run unbroken from 2131165911 to
     * 2131165916. "input_" sorts before "inputb" because '_' is lower than 'b'.
     */
    public static final int input_comment_dialog_mini_height = 2131165911;
    public static final int input_comment_dialog_recycler_height = 2131165912;
    public static final int input_comment_dialog_send_button_arrow_height = 2131165913;
    public static final int input_comment_dialog_send_button_arrow_width = 2131165914;
    public static final int input_comment_dialog_send_button_size = 2131165915;
    public static final int inputbox_raduis = 2131165916;
    /**
     * interactive_unlimited_height_padding_bottom, at 2131165940, and the three item_touch_helper
     * fields, at 2131165941 to 2131165943, form one run.
     */
    public static final int interactive_unlimited_height_padding_bottom = 2131165940;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165941;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165942;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165943;
    /**
     * The eight layout_default_state fields take 2131165953 to 2131165960 in a row. After one
     * skipped value, the list_card pair takes 2131165962 and 2131165963.
     */
    public static final int layout_default_state_btn_margin_top = 2131165953;
    public static final int layout_default_state_btn_width = 2131165954;
    public static final int layout_default_state_half_screen_margin_vertical = 2131165955;
    public static final int layout_default_state_image_height = 2131165956;
    public static final int layout_default_state_image_width = 2131165957;
    public static final int layout_default_state_text_margin_top = 2131165958;
    public static final int layout_default_state_text_size_subtitle = 2131165959;
    public static final int layout_default_state_text_size_title = 2131165960;
    public static final int list_card_item_text_size_12 = 2131165962;
    public static final int list_card_item_text_size_13 = 2131165963;
    /**
     * The material_ group is an unbroken run of 37 values, 2131166027 through 2131166063, one per
     * line down to material_timepicker_dialog_buttons_margin_top. material_time_picker sorts
     * before material_timepicker because '_' is lower than 'p'.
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
     * After three skipped values, the mtrl_ group runs unbroken for 195 fields, from 2131166067
     * here to 2131166261 on mtrl_transition_shared_axis_slide_distance, since 2131166261 minus
     * 2131166067 plus one is 195. Names with capitals still follow ASCII order, where 'O' sorts
     * before '_'. That puts mtrl_bottomappbar_fabOffsetEndMode (2131166080) ahead of
     * mtrl_bottomappbar_fab_bottom_margin (2131166081).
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
     * The notification fields start at 2131166280. The value 2131166282 is skipped between
     * notification_action_text_size and notification_big_circle_margin, and the run then continues
     * unbroken to notification_top_pad_large_text at 2131166295.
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
    /**
     * op_mark_view_label_icon_margin_right, at 2131166296, is followed by the six pickerview
     * fields at 2131166313 to 2131166318. play_time_component16_text_size follows at 2131166320.
     */
    public static final int op_mark_view_label_icon_margin_right = 2131166296;
    public static final int pickerview_textsize = 2131166313;
    public static final int pickerview_topbar_btn_textsize = 2131166314;
    public static final int pickerview_topbar_height = 2131166315;
    public static final int pickerview_topbar_line_height = 2131166316;
    public static final int pickerview_topbar_padding = 2131166317;
    public static final int pickerview_topbar_title_textsize = 2131166318;
    public static final int play_time_component16_text_size = 2131166320;
    /**
     * progress_bar_radius (2131166376) and the radius_ fields (2131166386 to 2131166390) are
     * constants. The refresh_ blank finals that follow continue the numbering at 2131166391.
     */
    public static final int progress_bar_radius = 2131166376;
    public static final int radius_angle = 2131166386;
    public static final int radius_lg = 2131166387;
    public static final int radius_md = 2131166388;
    public static final int radius_sm = 2131166389;
    public static final int radius_xs = 2131166390;
    /**
     * These three refresh_ fields are blank finals set to 2131166391, 2131166392 and 2131166393 in
     * the static block, directly after radius_xs at 2131166390.
     */
    public static final int refresh_bottom_loading_height;
    public static final int refresh_header_loading_radius;
    public static final int refresh_header_progress_layout_height;
    /**
     * The nine shadow_ fields cover 2131166412 to 2131166420 in lg, md, zero order, with dx, dy
     * and radius in that order inside each size.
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
    /**
     * smart_refresh_component_vertical_offset is 2131166430. The next value in name order is
     * speech_dp8, at 2131166449, which is declared after the constructor rather than here. The
     * splash_screen_logo fields follow at 2131166459 to 2131166465.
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
     * The st_ names are numbered in text order across both kinds of field. The st_channel
     * constants hold 2131166568 to 2131166570 and the blank final
     * st_channel_title_text_margin_right holds 2131166571.
     * st_feeds_videoplayer_bottom_bar_full_text_size, declared at the end of the file, holds
     * 2131166733, and the st_infoflow blank finals hold 2131166876 and 2131166877.
     */
    public static final int st_channel_selected_icon_left_margin = 2131166568;
    public static final int st_channel_title_left_margin = 2131166569;
    public static final int st_channel_title_text_margin_left = 2131166570;
    public static final int st_channel_title_text_margin_right;
    public static final int st_infoflow_channel_tab_padding_bottom;
    public static final int st_infoflow_channel_tab_padding_top;
    /**
     * All six sub_channel fields are blank finals, and the static block gives them 2131166935 to
     * 2131166940 in declaration order. "sub_" sorts before "subt", so the four subtitle constants
     * come next, at 2131166973 to 2131166976.
     */
    public static final int sub_channel_item_left_right_padding;
    public static final int sub_channel_item_radius;
    public static final int sub_channel_item_text_size;
    public static final int sub_channel_item_top_bottom_padding;
    public static final int sub_channel_left_margin;
    public static final int sub_channel_right_margin;
    public static final int subtitle_corner_radius = 2131166973;
    public static final int subtitle_outline_width = 2131166974;
    public static final int subtitle_shadow_offset = 2131166975;
    public static final int subtitle_shadow_radius = 2131166976;
    /**
     * tag_radius, at 2131166984, and the thirteen test_ fields, at 2131166985 to 2131166997, form
     * one unbroken run.
     */
    public static final int tag_radius = 2131166984;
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
    /**
     * thumb_text_size and thumb_width are 2131167000 and 2131167001. The titlebar_default fields
     * then run from 2131167009 to 2131167016, and titlebar_padding10 is 2131167018 after one
     * skipped value.
     */
    public static final int thumb_text_size = 2131167000;
    public static final int thumb_width = 2131167001;
    public static final int titlebar_default_back_btn_width = 2131167009;
    public static final int titlebar_default_center_sub_text_size = 2131167010;
    public static final int titlebar_default_center_text_size = 2131167011;
    public static final int titlebar_default_height = 2131167012;
    public static final int titlebar_default_left_drawable_padding = 2131167013;
    public static final int titlebar_default_left_text_size = 2131167014;
    public static final int titlebar_default_right_text_size = 2131167015;
    public static final int titlebar_default_view_bottom_line_height = 2131167016;
    public static final int titlebar_padding10 = 2131167018;
    /**
     * toast_radius, at 2131167019, and the eight tooltip fields, at 2131167020 to 2131167027, form
     * one run.
     */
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
     * The v_ fields use the same suffixes as the h_ fields and hold the highest values in the
     * class, 2131167138 to 2131167148. They close the ascending sequence that began with
     * WheelIndicatorSize.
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

    // Assigned at class init so these ids are read at runtime rather than inlined as constants.
    static {
        // The assignments follow the same top-to-bottom order as the blank final declarations, and
        // each value is larger than the one before, from 2131165358 to 2131166940. Every blank
        // final declared above must be assigned exactly once here, and Java rejects the class if
        // one is left out or assigned again. These fields are not constant expressions, so unlike
        // the fields with initializers they cannot be used as switch case labels or annotation
        // element values.
        bold_title_with_more_bar_more_icon_left_margin = 2131165358;
        bold_title_with_more_bar_more_icon_size = 2131165359;
        bold_title_with_more_bar_more_text_size = 2131165360;
        channel_edit_item_add_mark_size = 2131165421;
        channel_edit_item_bg_corner_radius = 2131165422;
        channel_edit_item_name_padding_x = 2131165423;
        channel_edit_item_text_compound_drawable_padding_big = 2131165424;
        channel_edit_item_text_compound_drawable_padding_small = 2131165425;
        channel_edit_item_text_size_big = 2131165426;
        channel_edit_item_text_size_medium = 2131165427;
        channel_edit_item_text_size_small = 2131165428;
        channel_editor_icon_layout_h = 2131165429;
        channel_editor_icon_layout_w = 2131165430;
        channel_editor_icon_margin = 2131165431;
        channel_editor_icon_size = 2131165432;
        channel_scrollable_tab_bar_padding = 2131165435;
        channel_title_size = 2131165436;
        channel_title_top_margin = 2131165440;
        channel_title_view_height = 2131165441;
        channels_divider_height = 2131165442;
        feeds_common_text_size_18 = 2131165642;
        feeds_common_text_title_size = 2131165646;
        feeds_no_net_top_margin = 2131165666;
        h_feed_padding2 = 2131165692;
        iflow_channeledit_area_margin = 2131165717;
        iflow_channeledit_grid_item_name_margin = 2131165720;
        iflow_channeledit_grid_item_text_height = 2131165721;
        iflow_channeledit_hot_text_padding = 2131165724;
        iflow_channeledit_margin_top = 2131165726;
        iflow_channeledit_title_margin_bottom = 2131165727;
        infoflow_bottom_statebar_height = 2131165743;
        infoflow_channel_title_bar_tail_gradient_width = 2131165753;
        infoflow_common_dimen_1 = 2131165759;
        infoflow_common_dimen_14 = 2131165772;
        infoflow_common_dimen_170 = 2131165779;
        infoflow_common_dimen_18 = 2131165781;
        infoflow_common_dimen_4 = 2131165810;
        infoflow_common_dimen_8 = 2131165832;
        infoflow_item_blank_divider_height = 2131165841;
        infoflow_item_block_divider_height = 2131165842;
        infoflow_item_double_line_divider_height = 2131165847;
        infoflow_item_line_divider_height = 2131165854;
        infoflow_item_special_head_bottom_padding = 2131165860;
        infoflow_item_special_head_top_padding = 2131165863;
        // The assignments jump from 2131165863 to 2131166391 here because the refresh_ names sort
        // far after the infoflow_ ones. The constants declared between them, such as the material_
        // and mtrl_ groups, hold values in that span.
        refresh_bottom_loading_height = 2131166391;
        refresh_header_loading_radius = 2131166392;
        refresh_header_progress_layout_height = 2131166393;
        st_channel_title_text_margin_right = 2131166571;
        st_infoflow_channel_tab_padding_bottom = 2131166876;
        st_infoflow_channel_tab_padding_top = 2131166877;
        sub_channel_item_left_right_padding = 2131166935;
        sub_channel_item_radius = 2131166936;
        sub_channel_item_text_size = 2131166937;
        sub_channel_item_top_bottom_padding = 2131166938;
        sub_channel_left_margin = 2131166939;
        sub_channel_right_margin = 2131166940;
    }

    /**
     * This private constructor is the only constructor, and nothing inside the class calls it. As
     * a result no instance of DimenIds is ever created, and the class exists only to hold its
     * static fields.
     */
    private DimenIds() {
    }

    /**
     * These constants come after the constructor but are still compile-time constants. They are
     * set before the static block runs and are copied into callers just like the constants at the
     * top. _0 (2131165757) and _05 (2131165758) come right before the blank final _1 (2131165759),
     * and _10 (2131165760) comes right after it.
     */
    public static final int infoflow_common_dimen_0 = 2131165757;
    public static final int infoflow_common_dimen_05 = 2131165758;
    public static final int infoflow_common_dimen_10 = 2131165760;
    /**
     * infoflow_common_dimen_24, _50 and _51 take 2131165791, 2131165817 and 2131165818. In text
     * order they fit between the blank finals _18 (2131165781), _4 (2131165810) and _8
     * (2131165832).
     */
    public static final int infoflow_common_dimen_24 = 2131165791;
    public static final int infoflow_common_dimen_50 = 2131165817;
    public static final int infoflow_common_dimen_51 = 2131165818;
    /**
     * speech_dp8, at 2131166449, belongs between smart_refresh_component_vertical_offset
     * (2131166430) and splash_screen_logo_bg_size (2131166459) in the name-ordered sequence, even
     * though it is declared here.
     */
    public static final int speech_dp8 = 2131166449;
    /**
     * At 2131166733, this field lies between the blank finals st_channel_title_text_margin_right
     * (2131166571) and st_infoflow_channel_tab_padding_bottom (2131166876). That matches where
     * "st_feeds" sorts among the st_ names.
     */
    public static final int st_feeds_videoplayer_bottom_bar_full_text_size = 2131166733;
}
