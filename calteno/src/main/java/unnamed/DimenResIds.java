package unnamed;

/**
 * Holds int ids as public static final fields and nothing else. The class is final and its only
 * constructor is private, so it is used only through its static fields. Two kinds of field sit
 * side by side. Those with an initializer are compile-time constants. Those declared without one
 * are blank finals, set in the static block at the end. Values rise in declaration order. That
 * order compares names character by character, so uppercase letters come before lowercase, digits
 * before the underscore, and the underscore before lowercase letters. Every value shares the high
 * part 0x7f06 and differs only in the low sixteen bits.
 */
public final class DimenResIds {
    /**
     * Every member is static, so no instance is ever needed. Keeping this constructor private
     * stops code outside the class from creating one.
     */
    private DimenResIds() {
    }

    /**
     * This is the lowest value in the class. The capitalised Wheel names come before every
     * lowercase name because 'W' (0x57) sorts below 'a' (0x61), so they appear first.
     */
    public static final int WheelIndicatorSize = 0x7f060000;
    public static final int WheelItemSpace = 0x7f060001;
    public static final int WheelItemTextSize = 0x7f060002;
    public static final int WheelMargins = 0x7f060003;
    /**
     * The value jumps here from 0x7f060003 to 0x7f060007, so a field's position in the list does
     * not give its id. Each value has to be read from its own initializer. From this line to
     * action_bar_size the run has no holes: 81 lines further on, 0x7f060007 + 0x51 = 0x7f060058.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f060007;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f060008;
    public static final int abc_action_bar_default_height_material = 0x7f060009;
    public static final int abc_action_bar_default_padding_end_material = 0x7f06000a;
    public static final int abc_action_bar_default_padding_start_material = 0x7f06000b;
    public static final int abc_action_bar_elevation_material = 0x7f06000c;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f06000d;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f06000e;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f06000f;
    public static final int abc_action_bar_stacked_max_height = 0x7f060010;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f060011;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f060012;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f060013;
    public static final int abc_action_button_min_height_material = 0x7f060014;
    public static final int abc_action_button_min_width_material = 0x7f060015;
    public static final int abc_action_button_min_width_overflow_material = 0x7f060016;
    public static final int abc_alert_dialog_button_bar_height = 0x7f060017;
    public static final int abc_alert_dialog_button_dimen = 0x7f060018;
    public static final int abc_button_inset_horizontal_material = 0x7f060019;
    public static final int abc_button_inset_vertical_material = 0x7f06001a;
    public static final int abc_button_padding_horizontal_material = 0x7f06001b;
    public static final int abc_button_padding_vertical_material = 0x7f06001c;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f06001d;
    public static final int abc_config_prefDialogWidth = 0x7f06001e;
    public static final int abc_control_corner_material = 0x7f06001f;
    public static final int abc_control_inset_material = 0x7f060020;
    public static final int abc_control_padding_material = 0x7f060021;
    public static final int abc_dialog_corner_radius_material = 0x7f060022;
    public static final int abc_dialog_fixed_height_major = 0x7f060023;
    public static final int abc_dialog_fixed_height_minor = 0x7f060024;
    public static final int abc_dialog_fixed_width_major = 0x7f060025;
    public static final int abc_dialog_fixed_width_minor = 0x7f060026;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f060027;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f060028;
    public static final int abc_dialog_min_width_major = 0x7f060029;
    public static final int abc_dialog_min_width_minor = 0x7f06002a;
    public static final int abc_dialog_padding_material = 0x7f06002b;
    public static final int abc_dialog_padding_top_material = 0x7f06002c;
    public static final int abc_dialog_title_divider_material = 0x7f06002d;
    public static final int abc_disabled_alpha_material_dark = 0x7f06002e;
    public static final int abc_disabled_alpha_material_light = 0x7f06002f;
    public static final int abc_dropdownitem_icon_width = 0x7f060030;
    public static final int abc_dropdownitem_text_padding_left = 0x7f060031;
    public static final int abc_dropdownitem_text_padding_right = 0x7f060032;
    public static final int abc_edit_text_inset_bottom_material = 0x7f060033;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f060034;
    public static final int abc_edit_text_inset_top_material = 0x7f060035;
    public static final int abc_floating_window_z = 0x7f060036;
    public static final int abc_list_item_height_large_material = 0x7f060037;
    public static final int abc_list_item_height_material = 0x7f060038;
    public static final int abc_list_item_height_small_material = 0x7f060039;
    public static final int abc_list_item_padding_horizontal_material = 0x7f06003a;
    public static final int abc_panel_menu_list_width = 0x7f06003b;
    public static final int abc_progress_bar_height_material = 0x7f06003c;
    public static final int abc_search_view_preferred_height = 0x7f06003d;
    public static final int abc_search_view_preferred_width = 0x7f06003e;
    public static final int abc_seekbar_track_background_height_material = 0x7f06003f;
    public static final int abc_seekbar_track_progress_height_material = 0x7f060040;
    public static final int abc_select_dialog_padding_start_material = 0x7f060041;
    public static final int abc_star_big = 0x7f060042;
    public static final int abc_star_medium = 0x7f060043;
    public static final int abc_star_small = 0x7f060044;
    public static final int abc_switch_padding = 0x7f060045;
    public static final int abc_text_size_body_1_material = 0x7f060046;
    public static final int abc_text_size_body_2_material = 0x7f060047;
    public static final int abc_text_size_button_material = 0x7f060048;
    public static final int abc_text_size_caption_material = 0x7f060049;
    public static final int abc_text_size_display_1_material = 0x7f06004a;
    public static final int abc_text_size_display_2_material = 0x7f06004b;
    public static final int abc_text_size_display_3_material = 0x7f06004c;
    public static final int abc_text_size_display_4_material = 0x7f06004d;
    public static final int abc_text_size_headline_material = 0x7f06004e;
    public static final int abc_text_size_large_material = 0x7f06004f;
    public static final int abc_text_size_medium_material = 0x7f060050;
    public static final int abc_text_size_menu_header_material = 0x7f060051;
    public static final int abc_text_size_menu_material = 0x7f060052;
    public static final int abc_text_size_small_material = 0x7f060053;
    public static final int abc_text_size_subhead_material = 0x7f060054;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f060055;
    public static final int abc_text_size_title_material = 0x7f060056;
    public static final int abc_text_size_title_material_toolbar = 0x7f060057;
    public static final int action_bar_size = 0x7f060058;
    /**
     * Another jump, from 0x7f060058 to 0x7f06005c. No field in this class carries the three values
     * in between.
     */
    public static final int appcompat_dialog_background_inset = 0x7f06005c;
    /**
     * First blank final. Without an initializer it is not a constant variable. Javac cannot copy
     * its value into callers, it cannot appear as a case label or annotation element, and reading
     * it triggers initialization of this class. Its value, 0x7f06005d, is set at the top of the
     * static block and still fits the ascending order, right after 0x7f06005c above.
     */
    public static final int article_bottom_opmark_min_width;
    public static final int article_bottom_origin_min_width;
    public static final int article_bottom_origin_padding_start;
    public static final int article_bottom_time_padding_start;
    /**
     * Initialized values resume at 0x7f0600ae. The four blank finals above take 0x7f06005d through
     * 0x7f060060.
     */
    public static final int bold_title_with_more_bar_more_icon_left_margin = 0x7f0600ae;
    public static final int bold_title_with_more_bar_more_icon_size = 0x7f0600af;
    public static final int bold_title_with_more_bar_more_text_size = 0x7f0600b0;
    public static final int bt_24_radius = 0x7f0600df;
    public static final int bt_28_radius = 0x7f0600e0;
    public static final int bt_32_radius = 0x7f0600e1;
    public static final int bt_36_radius = 0x7f0600e2;
    public static final int bt_44_radius = 0x7f0600e3;
    /**
     * A blank final among constants. card_header_height is set to 0x7f0600e4, exactly between
     * bt_44_radius (0x7f0600e3) and cardview_compat_inset_shadow (0x7f0600e5). The ascending order
     * holds whichever kind of field carries the value.
     */
    public static final int card_header_height;
    public static final int cardview_compat_inset_shadow = 0x7f0600e5;
    public static final int cardview_default_elevation = 0x7f0600e6;
    public static final int cardview_default_radius = 0x7f0600e7;
    /**
     * All five cctv_channel_ fields are blank finals. They get 0x7f0600e8 through 0x7f0600ec in
     * the static block, in the same order as declared here.
     */
    public static final int cctv_channel_search_icon_left_margin;
    public static final int cctv_channel_search_icon_padding;
    public static final int cctv_channel_search_icon_right_margin;
    public static final int cctv_channel_search_icon_size;
    public static final int cctv_channel_title_size_selected;
    public static final int channel_edit_item_add_mark_size = 0x7f0600ed;
    public static final int channel_edit_item_bg_corner_radius = 0x7f0600ee;
    public static final int channel_edit_item_name_padding_x = 0x7f0600ef;
    public static final int channel_edit_item_text_compound_drawable_padding_big = 0x7f0600f0;
    public static final int channel_edit_item_text_compound_drawable_padding_small = 0x7f0600f1;
    public static final int channel_edit_item_text_size_big = 0x7f0600f2;
    public static final int channel_edit_item_text_size_medium = 0x7f0600f3;
    public static final int channel_edit_item_text_size_small = 0x7f0600f4;
    public static final int channel_editor_icon_layout_h = 0x7f0600f5;
    public static final int channel_editor_icon_layout_w = 0x7f0600f6;
    public static final int channel_editor_icon_margin = 0x7f0600f7;
    public static final int channel_editor_icon_size = 0x7f0600f8;
    public static final int channel_item_select_icon_size = 0x7f0600f9;
    /**
     * Only this field of the channel_scrollable_tab_bar pair is a blank final (0x7f0600fa); the
     * next line is a constant at 0x7f0600fb. A switch over these ids can name the padding field in
     * a case label but not the margin field.
     */
    public static final int channel_scrollable_tab_bar_left_margin;
    public static final int channel_scrollable_tab_bar_padding = 0x7f0600fb;
    public static final int channel_title_size = 0x7f0600fc;
    public static final int channel_title_size_normal;
    public static final int channel_title_size_selected;
    public static final int channel_title_text_margin = 0x7f0600ff;
    public static final int channel_title_top_margin = 0x7f060100;
    public static final int channel_title_view_height = 0x7f060101;
    public static final int channels_divider_height = 0x7f060102;
    public static final int clock_face_margin_start = 0x7f060103;
    /**
     * Digits in the suffix are compared as text, not as numbers. common_dimen_05 (0x7f060132)
     * precedes common_dimen_1 (0x7f060133). common_dimen_2, set to 0x7f060139 in the static block,
     * lands after common_dimen_16 (0x7f060138). The suffix therefore cannot be used to work out or
     * order the ids.
     */
    public static final int common_dimen_05 = 0x7f060132;
    public static final int common_dimen_1 = 0x7f060133;
    /**
     * common_dimen_10, _12, _16, _2, _22, _4 and _8 have no initializer and take their values in
     * the static block. The remaining common_dimen_ fields are constants, so the group is split
     * between the two kinds.
     */
    public static final int common_dimen_10;
    public static final int common_dimen_12;
    public static final int common_dimen_13 = 0x7f060136;
    public static final int common_dimen_14 = 0x7f060137;
    public static final int common_dimen_16;
    public static final int common_dimen_2;
    public static final int common_dimen_20 = 0x7f06013a;
    public static final int common_dimen_22;
    public static final int common_dimen_3 = 0x7f06013c;
    public static final int common_dimen_32 = 0x7f06013d;
    public static final int common_dimen_36 = 0x7f06013e;
    public static final int common_dimen_4;
    public static final int common_dimen_40 = 0x7f060140;
    public static final int common_dimen_42 = 0x7f060141;
    public static final int common_dimen_5 = 0x7f060142;
    public static final int common_dimen_58 = 0x7f060143;
    public static final int common_dimen_6 = 0x7f060144;
    public static final int common_dimen_7 = 0x7f060145;
    public static final int common_dimen_8;
    public static final int common_dimen_92 = 0x7f060147;
    public static final int compat_button_inset_horizontal_material = 0x7f06014b;
    public static final int compat_button_inset_vertical_material = 0x7f06014c;
    public static final int compat_button_padding_horizontal_material = 0x7f06014d;
    public static final int compat_button_padding_vertical_material = 0x7f06014e;
    public static final int compat_control_corner_material = 0x7f06014f;
    public static final int compat_notification_large_icon_max_height = 0x7f060150;
    public static final int compat_notification_large_icon_max_width = 0x7f060151;
    public static final int default_dimension = 0x7f060152;
    /**
     * From here to design_textinput_caption_translate_y the values are contiguous: 46 lines on,
     * 0x7f060153 + 0x2e = 0x7f060181.
     */
    public static final int design_appbar_elevation = 0x7f060153;
    public static final int design_bottom_navigation_active_item_max_width = 0x7f060154;
    public static final int design_bottom_navigation_active_item_min_width = 0x7f060155;
    public static final int design_bottom_navigation_active_text_size = 0x7f060156;
    public static final int design_bottom_navigation_elevation = 0x7f060157;
    public static final int design_bottom_navigation_height = 0x7f060158;
    public static final int design_bottom_navigation_icon_size = 0x7f060159;
    public static final int design_bottom_navigation_item_max_width = 0x7f06015a;
    public static final int design_bottom_navigation_item_min_width = 0x7f06015b;
    public static final int design_bottom_navigation_label_padding = 0x7f06015c;
    public static final int design_bottom_navigation_margin = 0x7f06015d;
    public static final int design_bottom_navigation_shadow_height = 0x7f06015e;
    public static final int design_bottom_navigation_text_size = 0x7f06015f;
    public static final int design_bottom_sheet_elevation = 0x7f060160;
    public static final int design_bottom_sheet_modal_elevation = 0x7f060161;
    public static final int design_bottom_sheet_peek_height_min = 0x7f060162;
    public static final int design_fab_border_width = 0x7f060163;
    public static final int design_fab_elevation = 0x7f060164;
    public static final int design_fab_image_size = 0x7f060165;
    public static final int design_fab_size_mini = 0x7f060166;
    public static final int design_fab_size_normal = 0x7f060167;
    public static final int design_fab_translation_z_hovered_focused = 0x7f060168;
    public static final int design_fab_translation_z_pressed = 0x7f060169;
    public static final int design_navigation_elevation = 0x7f06016a;
    public static final int design_navigation_icon_padding = 0x7f06016b;
    public static final int design_navigation_icon_size = 0x7f06016c;
    public static final int design_navigation_item_horizontal_padding = 0x7f06016d;
    public static final int design_navigation_item_icon_padding = 0x7f06016e;
    public static final int design_navigation_max_width = 0x7f06016f;
    public static final int design_navigation_padding_bottom = 0x7f060170;
    public static final int design_navigation_separator_vertical_padding = 0x7f060171;
    public static final int design_snackbar_action_inline_max_width = 0x7f060172;
    public static final int design_snackbar_action_text_color_alpha = 0x7f060173;
    public static final int design_snackbar_background_corner_radius = 0x7f060174;
    public static final int design_snackbar_elevation = 0x7f060175;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f060176;
    public static final int design_snackbar_max_width = 0x7f060177;
    public static final int design_snackbar_min_width = 0x7f060178;
    public static final int design_snackbar_padding_horizontal = 0x7f060179;
    public static final int design_snackbar_padding_vertical = 0x7f06017a;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f06017b;
    public static final int design_snackbar_text_size = 0x7f06017c;
    public static final int design_tab_max_width = 0x7f06017d;
    public static final int design_tab_scrollable_min_width = 0x7f06017e;
    public static final int design_tab_text_size = 0x7f06017f;
    public static final int design_tab_text_size_2line = 0x7f060180;
    public static final int design_textinput_caption_translate_y = 0x7f060181;
    /**
     * These three design_token_label_ fields are blank finals taking 0x7f060182, 0x7f060183 and
     * 0x7f060184. They continue the run that ended at 0x7f060181 and lead into dialog_radius at
     * 0x7f060185.
     */
    public static final int design_token_label_height;
    public static final int design_token_label_padding_h;
    public static final int design_token_label_text_size;
    public static final int dialog_radius = 0x7f060185;
    public static final int disabled_alpha_material_dark = 0x7f060188;
    public static final int disabled_alpha_material_light = 0x7f060189;
    /**
     * dp14 (0x7f060196) sorts before dp_0 (0x7f0601af) because the digit '1' (0x31) is below the
     * underscore (0x5F).
     */
    public static final int dp14 = 0x7f060196;
    public static final int dp_0 = 0x7f0601af;
    public static final int dp_15 = 0x7f0601b0;
    public static final int dp_2 = 0x7f0601b1;
    public static final int embed_video_suspend_view_margin = 0x7f0601b4;
    public static final int fastscroll_default_thickness = 0x7f0601b8;
    public static final int fastscroll_margin = 0x7f0601b9;
    public static final int fastscroll_minimum_range = 0x7f0601ba;
    /**
     * The seven feed_ fields are all blank finals, set to the consecutive values 0x7f0601bb
     * through 0x7f0601c1. They precede every feeds_ field because '_' (0x5F) sorts below 's'
     * (0x73).
     */
    public static final int feed_brief_introduction;
    public static final int feed_normal_title;
    public static final int feed_normal_title_bold;
    public static final int feed_normal_title_white_bold;
    public static final int feed_small_title;
    public static final int feed_small_title_white;
    public static final int feed_summary;
    /**
     * The capital L in this name puts it ahead of feeds_audio_album_card_image_corner_size,
     * because 'L' (0x4C) sorts below 'c' (0x63). This field gets 0x7f0601c2 and the next one
     * 0x7f0601c3. Names are case-sensitive, so changing the case here breaks every reference to
     * the field.
     */
    public static final int feeds_audio_album_card_image_Layout_size = 0x7f0601c2;
    public static final int feeds_audio_album_card_image_corner_size = 0x7f0601c3;
    public static final int feeds_audio_album_card_image_size = 0x7f0601c4;
    public static final int feeds_audio_album_card_padding_size = 0x7f0601c5;
    public static final int feeds_audio_album_card_text_layout_bottom_item_space = 0x7f0601c6;
    public static final int feeds_audio_album_card_text_layout_padding_left = 0x7f0601c7;
    public static final int feeds_audio_album_card_text_layout_padding_right = 0x7f0601c8;
    public static final int feeds_audio_album_card_text_layout_padding_top_bottom = 0x7f0601c9;
    public static final int feeds_common_text_size_18 = 0x7f0601ca;
    public static final int feeds_common_text_size_19 = 0x7f0601cb;
    public static final int feeds_common_text_title_line_height = 0x7f0601cc;
    public static final int feeds_common_text_title_min_vertical_padding = 0x7f0601cd;
    public static final int feeds_common_text_title_size = 0x7f0601ce;
    public static final int feeds_current_political_carousel_padding_horizontal = 0x7f0601cf;
    public static final int feeds_current_political_carousel_padding_top = 0x7f0601d0;
    public static final int feeds_current_political_carousel_title_part_gap = 0x7f0601d1;
    public static final int feeds_current_political_carousel_title_text_size = 0x7f0601d2;
    /**
     * This field, the next one and feeds_current_political_title_top_margin are blank finals. They
     * fill 0x7f0601d3, 0x7f0601d4 and 0x7f0601d8 between constants.
     */
    public static final int feeds_current_political_greeting_card_width;
    public static final int feeds_current_political_label_min_width;
    public static final int feeds_current_political_title_dot_radius = 0x7f0601d5;
    public static final int feeds_current_political_title_dot_right_margin = 0x7f0601d6;
    public static final int feeds_current_political_title_dot_size = 0x7f0601d7;
    public static final int feeds_current_political_title_top_margin;
    public static final int feeds_interactive_top_panel_bottom_margin = 0x7f0601d9;
    public static final int feeds_interactive_top_panel_top_margin = 0x7f0601da;
    public static final int feeds_list_card_header_height;
    public static final int feeds_list_card_header_icon_padding_left = 0x7f0601dc;
    public static final int feeds_list_card_header_icon_padding_top = 0x7f0601dd;
    public static final int feeds_list_card_header_icon_size = 0x7f0601de;
    public static final int feeds_list_card_header_name_padding_left = 0x7f0601df;
    public static final int feeds_list_card_header_name_text_size = 0x7f0601e0;
    public static final int feeds_no_net_tips_height = 0x7f0601e1;
    public static final int feeds_no_net_top_margin = 0x7f0601e2;
    public static final int feeds_text_size_12 = 0x7f0601e3;
    public static final int feeds_text_size_14 = 0x7f0601e4;
    public static final int feeds_text_size_18 = 0x7f0601e5;
    public static final int feeds_top_img_bottom_text_slide_shadow_radius = 0x7f0601e6;
    public static final int feeds_web_article_photo_margin = 0x7f0601e7;
    /**
     * h_feed_margin1 is a constant at 0x7f0601f9. The three h_feed_ fields after it are blank
     * finals set to 0x7f0601fa through 0x7f0601fc.
     */
    public static final int h_feed_margin1 = 0x7f0601f9;
    public static final int h_feed_margin2;
    public static final int h_feed_padding1;
    public static final int h_feed_padding2;
    public static final int h_spacing_lg = 0x7f0601fd;
    public static final int h_spacing_md = 0x7f0601fe;
    public static final int h_spacing_sm = 0x7f0601ff;
    public static final int h_spacing_xl = 0x7f060200;
    public static final int h_spacing_xs = 0x7f060201;
    public static final int h_spacing_xxl = 0x7f060202;
    public static final int h_spacing_xxs = 0x7f060203;
    public static final int half_screen_dialog_radius = 0x7f060205;
    public static final int highlight_alpha_material_colored = 0x7f060206;
    public static final int highlight_alpha_material_dark = 0x7f060207;
    public static final int highlight_alpha_material_light = 0x7f060208;
    public static final int hint_alpha_material_dark = 0x7f060209;
    public static final int hint_alpha_material_light = 0x7f06020a;
    public static final int hint_pressed_alpha_material_dark = 0x7f06020b;
    public static final int hint_pressed_alpha_material_light = 0x7f06020c;
    /**
     * The value jumps to 0x7f06020f from 0x7f06020c on the line before. The next two fields are
     * blank finals at 0x7f060210 and 0x7f060211.
     */
    public static final int hot_card_header_height = 0x7f06020f;
    public static final int hot_header_height;
    public static final int iflow_bottom_bar_height;
    public static final int iflow_card_138_video_mark_height = 0x7f060212;
    public static final int iflow_card_138_video_mark_text_size = 0x7f060213;
    public static final int iflow_channeledit_add_margin_right = 0x7f060214;
    public static final int iflow_channeledit_area_margin = 0x7f060215;
    public static final int iflow_channeledit_grid_h_space;
    public static final int iflow_channeledit_grid_item_del_icon_width = 0x7f060217;
    public static final int iflow_channeledit_grid_item_name_margin = 0x7f060218;
    public static final int iflow_channeledit_grid_item_text_height = 0x7f060219;
    public static final int iflow_channeledit_grid_v_space = 0x7f06021a;
    public static final int iflow_channeledit_hot_text_height = 0x7f06021b;
    public static final int iflow_channeledit_hot_text_padding = 0x7f06021c;
    public static final int iflow_channeledit_hot_text_size = 0x7f06021d;
    public static final int iflow_channeledit_margin_top = 0x7f06021e;
    public static final int iflow_channeledit_title_margin_bottom = 0x7f06021f;
    public static final int iflow_channellist_grid_item_stroke_width = 0x7f060220;
    public static final int iflow_navigation_card_39_columns_min_width = 0x7f060221;
    public static final int iflow_navigation_card_40_columns_min_width = 0x7f060222;
    public static final int iflow_navigation_card_column_name_left_margin = 0x7f060223;
    public static final int iflow_navigation_card_column_name_min_width = 0x7f060224;
    public static final int iflow_navigation_card_column_name_text_size = 0x7f060225;
    public static final int iflow_navigation_card_column_name_top_margin = 0x7f060226;
    public static final int iflow_navigation_card_columns_icon_size = 0x7f060227;
    public static final int iflow_navigation_card_columns_left_right_padding = 0x7f060228;
    public static final int iflow_navigation_card_columns_min_gap = 0x7f060229;
    public static final int iflow_navigation_card_columns_top_bottom_margin = 0x7f06022a;
    public static final int iflow_timeline_normal_date_widget_height = 0x7f06022b;
    public static final int iflow_timeline_top_date_widget_height;
    public static final int img_radius;
    public static final int img_stroke_width = 0x7f06022e;
    public static final int infoflow_bottom_statebar_height = 0x7f06022f;
    public static final int infoflow_brand_title_icon_left_margin = 0x7f060230;
    public static final int infoflow_carousel_dot_indicator_selected_size;
    public static final int infoflow_carousel_dot_indicator_unselected_size;
    public static final int infoflow_cctvchannel_bar_height;
    public static final int infoflow_channel_bar_height;
    public static final int infoflow_channel_content_view_top_margin = 0x7f060235;
    public static final int infoflow_channel_tab_padding_bottom = 0x7f060236;
    public static final int infoflow_channel_tab_padding_top = 0x7f060237;
    public static final int infoflow_channel_title_bar_add_icon_left_margin = 0x7f060238;
    public static final int infoflow_channel_title_bar_tail_gradient_width;
    public static final int infoflow_channel_title_select_view_size;
    public static final int infoflow_channel_title_select_view_top_margin;
    public static final int infoflow_channel_title_view_fade_edge_size = 0x7f06023c;
    /**
     * infoflow_common_dimen_ mixes constants and blank finals throughout, and its suffixes sort as
     * text. infoflow_common_dimen_195 (0x7f060257, static block) falls between _19 (0x7f060256)
     * and _2 (0x7f060258). The values also skip: _110 is 0x7f060244 and _12 is 0x7f060246.
     * Counting lines from a known id inside this group gives the wrong answer.
     */
    public static final int infoflow_common_dimen_0 = 0x7f06023d;
    public static final int infoflow_common_dimen_05;
    public static final int infoflow_common_dimen_1;
    public static final int infoflow_common_dimen_10;
    public static final int infoflow_common_dimen_106 = 0x7f060242;
    public static final int infoflow_common_dimen_11 = 0x7f060243;
    public static final int infoflow_common_dimen_110 = 0x7f060244;
    public static final int infoflow_common_dimen_12;
    public static final int infoflow_common_dimen_120 = 0x7f060247;
    public static final int infoflow_common_dimen_124 = 0x7f060248;
    public static final int infoflow_common_dimen_126 = 0x7f060249;
    public static final int infoflow_common_dimen_13;
    public static final int infoflow_common_dimen_132 = 0x7f06024b;
    public static final int infoflow_common_dimen_14 = 0x7f06024c;
    public static final int infoflow_common_dimen_142 = 0x7f06024d;
    public static final int infoflow_common_dimen_15 = 0x7f06024e;
    public static final int infoflow_common_dimen_150 = 0x7f06024f;
    public static final int infoflow_common_dimen_16;
    public static final int infoflow_common_dimen_160 = 0x7f060251;
    public static final int infoflow_common_dimen_17;
    public static final int infoflow_common_dimen_170 = 0x7f060253;
    public static final int infoflow_common_dimen_176 = 0x7f060254;
    public static final int infoflow_common_dimen_18;
    public static final int infoflow_common_dimen_19 = 0x7f060256;
    public static final int infoflow_common_dimen_195;
    public static final int infoflow_common_dimen_2 = 0x7f060258;
    public static final int infoflow_common_dimen_20 = 0x7f060259;
    public static final int infoflow_common_dimen_204 = 0x7f06025a;
    public static final int infoflow_common_dimen_21 = 0x7f06025b;
    public static final int infoflow_common_dimen_22 = 0x7f06025c;
    public static final int infoflow_common_dimen_220 = 0x7f06025d;
    public static final int infoflow_common_dimen_23 = 0x7f06025e;
    public static final int infoflow_common_dimen_24;
    public static final int infoflow_common_dimen_25 = 0x7f060260;
    public static final int infoflow_common_dimen_26 = 0x7f060261;
    public static final int infoflow_common_dimen_27 = 0x7f060262;
    public static final int infoflow_common_dimen_28 = 0x7f060263;
    public static final int infoflow_common_dimen_280 = 0x7f060264;
    public static final int infoflow_common_dimen_283 = 0x7f060265;
    public static final int infoflow_common_dimen_29 = 0x7f060266;
    public static final int infoflow_common_dimen_3;
    public static final int infoflow_common_dimen_30 = 0x7f060268;
    public static final int infoflow_common_dimen_31 = 0x7f060269;
    public static final int infoflow_common_dimen_32 = 0x7f06026a;
    public static final int infoflow_common_dimen_33 = 0x7f06026b;
    public static final int infoflow_common_dimen_34 = 0x7f06026c;
    public static final int infoflow_common_dimen_35 = 0x7f06026d;
    public static final int infoflow_common_dimen_36 = 0x7f06026e;
    public static final int infoflow_common_dimen_37 = 0x7f06026f;
    public static final int infoflow_common_dimen_38 = 0x7f060270;
    public static final int infoflow_common_dimen_39 = 0x7f060271;
    public static final int infoflow_common_dimen_4;
    public static final int infoflow_common_dimen_40 = 0x7f060273;
    public static final int infoflow_common_dimen_42 = 0x7f060274;
    public static final int infoflow_common_dimen_44 = 0x7f060275;
    /**
     * Here the value skips from 0x7f060275 to 0x7f060277.
     */
    public static final int infoflow_common_dimen_48 = 0x7f060277;
    public static final int infoflow_common_dimen_5 = 0x7f060278;
    public static final int infoflow_common_dimen_50 = 0x7f060279;
    public static final int infoflow_common_dimen_51 = 0x7f06027a;
    public static final int infoflow_common_dimen_52 = 0x7f06027b;
    public static final int infoflow_common_dimen_55 = 0x7f06027d;
    public static final int infoflow_common_dimen_56 = 0x7f06027e;
    public static final int infoflow_common_dimen_58 = 0x7f06027f;
    public static final int infoflow_common_dimen_6;
    public static final int infoflow_common_dimen_60 = 0x7f060281;
    public static final int infoflow_common_dimen_64 = 0x7f060282;
    public static final int infoflow_common_dimen_66 = 0x7f060283;
    public static final int infoflow_common_dimen_7 = 0x7f060285;
    public static final int infoflow_common_dimen_72;
    public static final int infoflow_common_dimen_74 = 0x7f060287;
    public static final int infoflow_common_dimen_8;
    public static final int infoflow_common_dimen_80 = 0x7f060289;
    public static final int infoflow_common_dimen_84 = 0x7f06028a;
    public static final int infoflow_common_dimen_86 = 0x7f06028b;
    public static final int infoflow_common_dimen_9;
    public static final int infoflow_common_dimen_96 = 0x7f06028e;
    public static final int infoflow_home_channel_bar_height;
    public static final int infoflow_homepage_loading_radius = 0x7f060290;
    public static final int infoflow_item_blank_divider_height = 0x7f060291;
    public static final int infoflow_item_block_divider_height = 0x7f060292;
    public static final int infoflow_item_bottom_bar_label_icon_right_margin = 0x7f060293;
    public static final int infoflow_item_bottom_bar_origin_left_margin = 0x7f060294;
    public static final int infoflow_item_divider_height = 0x7f060295;
    public static final int infoflow_item_divider_height_thin = 0x7f060296;
    public static final int infoflow_item_double_line_divider_height = 0x7f060297;
    public static final int infoflow_item_empty_card_title_right_margin = 0x7f060298;
    public static final int infoflow_item_general_card_height = 0x7f060299;
    public static final int infoflow_item_image_and_title_margin = 0x7f06029a;
    public static final int infoflow_item_image_margin_5 = 0x7f06029b;
    public static final int infoflow_item_image_radius;
    public static final int infoflow_item_image_radius_inner = 0x7f06029d;
    public static final int infoflow_item_line_divider_height = 0x7f06029e;
    public static final int infoflow_item_padding_10 = 0x7f06029f;
    public static final int infoflow_item_picture_num_view_height;
    public static final int infoflow_item_separator_height = 0x7f0602a1;
    public static final int infoflow_item_separator_logo_padding = 0x7f0602a2;
    public static final int infoflow_item_separator_text_size = 0x7f0602a3;
    public static final int infoflow_item_special_head_bottom_padding = 0x7f0602a4;
    public static final int infoflow_item_special_head_bottom_padding_for_special = 0x7f0602a5;
    public static final int infoflow_item_special_head_icon_size = 0x7f0602a6;
    public static final int infoflow_item_special_head_top_padding = 0x7f0602a7;
    public static final int infoflow_item_special_head_top_padding_for_special = 0x7f0602a8;
    public static final int infoflow_item_special_padding = 0x7f0602a9;
    public static final int infoflow_item_text_margin_12 = 0x7f0602aa;
    public static final int infoflow_item_time_length_text_size = 0x7f0602ab;
    public static final int infoflow_item_title_title_line_spacing = 0x7f0602ac;
    public static final int infoflow_item_video_abreast_card_bottom_padding = 0x7f0602ad;
    public static final int infoflow_item_video_card_bottom_bar_padding_bottom = 0x7f0602ae;
    public static final int infoflow_item_video_card_bottom_bar_subtitle_size = 0x7f0602af;
    public static final int infoflow_item_video_card_label_padding;
    public static final int infoflow_item_video_card_mask_view_height;
    public static final int infoflow_item_video_card_play_btn_size = 0x7f0602b2;
    public static final int infoflow_item_video_card_title_text_size = 0x7f0602b3;
    public static final int infoflow_limit_width_title_padding_x;
    public static final int infoflow_multi_image_item_space = 0x7f0602b5;
    public static final int infoflow_opmark_icon_margin_right = 0x7f0602b6;
    public static final int infoflow_opmark_text_margin_right = 0x7f0602b7;
    public static final int infoflow_picture_num_inner_padding_x = 0x7f0602b8;
    public static final int infoflow_picture_num_inner_padding_y = 0x7f0602b9;
    public static final int infoflow_picture_num_padding;
    public static final int infoflow_picture_num_text_size;
    public static final int infoflow_picture_sub_text_padding_top = 0x7f0602bc;
    public static final int infoflow_picture_text_max_height = 0x7f0602bd;
    public static final int infoflow_picture_text_padding_bottom = 0x7f0602be;
    public static final int infoflow_picture_text_padding_top = 0x7f0602bf;
    public static final int infoflow_slide_item_video28_height;
    public static final int infoflow_slide_item_video28_img_corner_size = 0x7f0602c1;
    public static final int infoflow_slide_item_video28_width;
    public static final int infoflow_tab_bar_left_padding = 0x7f0602c3;
    public static final int infoflow_text_item_bottom_bar_margin_bottom;
    public static final int infoflow_text_item_bottom_bar_margin_top;
    public static final int infoflow_three_image_item_margin = 0x7f0602c6;
    public static final int infoflow_three_image_padding_bottom = 0x7f0602c7;
    public static final int infoflow_three_image_padding_top = 0x7f0602c8;
    public static final int infoflow_timeline_top_bar_height;
    public static final int infoflow_timeline_wrapper_view_left_margin;
    public static final int infoflow_timeline_wrapper_view_top_margin;
    public static final int infoflow_top_float_tip_horizontal_margin = 0x7f0602cc;
    public static final int infoflow_top_float_tip_inner_vertical_padding = 0x7f0602cd;
    public static final int infoflow_top_float_tip_textsize = 0x7f0602ce;
    public static final int infoflow_top_float_tip_top_margin = 0x7f0602cf;
    public static final int infoflow_top_statebar_bottom_margin = 0x7f0602d0;
    public static final int infoflow_top_statebar_top_margin = 0x7f0602d1;
    public static final int infoflow_unlimit_width_title_padding_x = 0x7f0602d2;
    public static final int infoflow_video28_img_corner_size = 0x7f0602d3;
    public static final int infoflow_video_series_text_size_big = 0x7f0602d4;
    public static final int infoflow_video_series_text_size_small;
    public static final int infoflow_watchtvchannel_bar_height;
    public static final int input_comment_dialog_mini_height = 0x7f0602d7;
    public static final int input_comment_dialog_recycler_height = 0x7f0602d8;
    public static final int input_comment_dialog_send_button_arrow_height = 0x7f0602d9;
    public static final int input_comment_dialog_send_button_arrow_width = 0x7f0602da;
    public static final int input_comment_dialog_send_button_size = 0x7f0602db;
    public static final int inputbox_raduis = 0x7f0602dc;
    public static final int interactive_card_and_dots_height = 0x7f0602dd;
    public static final int interactive_card_height = 0x7f0602de;
    public static final int interactive_card_img_height = 0x7f0602df;
    public static final int interactive_card_img_width = 0x7f0602e0;
    public static final int interactive_card_label_bg_corner_radius = 0x7f0602e1;
    public static final int interactive_card_label_margin = 0x7f0602e2;
    public static final int interactive_card_label_text_padding_horizontal_big = 0x7f0602e3;
    public static final int interactive_card_label_text_padding_horizontal_small = 0x7f0602e4;
    public static final int interactive_card_margin = 0x7f0602e5;
    public static final int interactive_item_visible_padding_x = 0x7f0602e6;
    public static final int interactive_panel_arc_height = 0x7f0602e7;
    public static final int interactive_panel_slide_down_button_half_size = 0x7f0602e8;
    public static final int interactive_panel_slide_down_button_size = 0x7f0602e9;
    public static final int interactive_panel_with_extra_height = 0x7f0602ea;
    /**
     * The value jumps from 0x7f0602ea to 0x7f0602f2. No field here carries the seven numbers in
     * between.
     */
    public static final int interactive_switch_thumb_size = 0x7f0602f2;
    public static final int interactive_switch_width = 0x7f0602f3;
    public static final int interactive_unlimited_height_padding_bottom = 0x7f0602f4;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0602f5;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0602f6;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0602f7;
    public static final int layout_default_state_btn_margin_top = 0x7f060301;
    public static final int layout_default_state_btn_width = 0x7f060302;
    public static final int layout_default_state_half_screen_margin_vertical = 0x7f060303;
    public static final int layout_default_state_image_height = 0x7f060304;
    public static final int layout_default_state_image_width = 0x7f060305;
    public static final int layout_default_state_text_margin_top = 0x7f060306;
    public static final int layout_default_state_text_size_subtitle = 0x7f060307;
    public static final int layout_default_state_text_size_title = 0x7f060308;
    public static final int layout_lianbo_state_half_screen_margin_vertical;
    public static final int list_card_item_text_size_12;
    public static final int list_card_item_text_size_13;
    public static final int live_like_animation_height = 0x7f060322;
    public static final int live_like_animation_margin_bottom = 0x7f060323;
    public static final int live_like_animation_margin_right = 0x7f060324;
    public static final int live_like_animation_width = 0x7f060325;
    public static final int live_play_bottom_bar_height = 0x7f060327;
    public static final int live_play_comment_width_max = 0x7f060328;
    public static final int live_play_line_image_conor_radio = 0x7f060329;
    public static final int live_play_top_bar_height = 0x7f06032b;
    public static final int live_play_top_bar_margin_leht = 0x7f06032c;
    public static final int live_play_top_bar_tv_audio_img_size = 0x7f06032d;
    public static final int live_play_top_bar_tv_audio_margin_end = 0x7f06032e;
    public static final int live_player_video_line_bottom_maring = 0x7f060332;
    public static final int live_portrait_player_definition_tips_top_margin = 0x7f060337;
    public static final int location_button_height = 0x7f06033d;
    public static final int location_button_with = 0x7f06033e;
    public static final int location_default_radius = 0x7f06033f;
    public static final int location_dialog_content_size = 0x7f060340;
    public static final int location_dialog_padding10 = 0x7f060341;
    public static final int location_dialog_padding20 = 0x7f060342;
    public static final int location_dialog_padding24 = 0x7f060343;
    public static final int location_dialog_padding36 = 0x7f060344;
    public static final int location_dialog_padding47 = 0x7f060345;
    public static final int location_dialog_padding8 = 0x7f060346;
    public static final int location_dialog_title_size = 0x7f060347;
    public static final int location_dialog_with = 0x7f060348;
    public static final int location_divider_with = 0x7f060349;
    public static final int material_bottom_sheet_max_width = 0x7f06034b;
    public static final int material_clock_display_padding = 0x7f06034c;
    public static final int material_clock_face_margin_top = 0x7f06034d;
    public static final int material_clock_hand_center_dot_radius = 0x7f06034e;
    public static final int material_clock_hand_padding = 0x7f06034f;
    public static final int material_clock_hand_stroke_width = 0x7f060350;
    public static final int material_clock_number_text_size = 0x7f060351;
    public static final int material_clock_period_toggle_height = 0x7f060352;
    public static final int material_clock_period_toggle_margin_left = 0x7f060353;
    public static final int material_clock_period_toggle_width = 0x7f060354;
    public static final int material_clock_size = 0x7f060355;
    public static final int material_cursor_inset_bottom = 0x7f060356;
    public static final int material_cursor_inset_top = 0x7f060357;
    public static final int material_cursor_width = 0x7f060358;
    public static final int material_divider_thickness = 0x7f060359;
    public static final int material_emphasis_disabled = 0x7f06035a;
    public static final int material_emphasis_disabled_background = 0x7f06035b;
    public static final int material_emphasis_high_type = 0x7f06035c;
    public static final int material_emphasis_medium = 0x7f06035d;
    public static final int material_filled_edittext_font_1_3_padding_bottom = 0x7f06035e;
    public static final int material_filled_edittext_font_1_3_padding_top = 0x7f06035f;
    public static final int material_filled_edittext_font_2_0_padding_bottom = 0x7f060360;
    public static final int material_filled_edittext_font_2_0_padding_top = 0x7f060361;
    public static final int material_font_1_3_box_collapsed_padding_top = 0x7f060362;
    public static final int material_font_2_0_box_collapsed_padding_top = 0x7f060363;
    public static final int material_helper_text_default_padding_top = 0x7f060364;
    public static final int material_helper_text_font_1_3_padding_horizontal = 0x7f060365;
    public static final int material_helper_text_font_1_3_padding_top = 0x7f060366;
    public static final int material_input_text_to_prefix_suffix_padding = 0x7f060367;
    public static final int material_text_view_test_line_height = 0x7f060368;
    public static final int material_text_view_test_line_height_override = 0x7f060369;
    public static final int material_textinput_default_width = 0x7f06036a;
    public static final int material_textinput_max_width = 0x7f06036b;
    public static final int material_textinput_min_width = 0x7f06036c;
    public static final int material_time_picker_minimum_screen_height = 0x7f06036d;
    public static final int material_time_picker_minimum_screen_width = 0x7f06036e;
    public static final int material_timepicker_dialog_buttons_margin_top = 0x7f06036f;
    /**
     * From here to mtrl_transition_shared_axis_slide_distance the values are contiguous: 194 lines
     * on, 0x7f060373 + 0xc2 = 0x7f060435.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f060373;
    public static final int mtrl_alert_dialog_background_inset_end = 0x7f060374;
    public static final int mtrl_alert_dialog_background_inset_start = 0x7f060375;
    public static final int mtrl_alert_dialog_background_inset_top = 0x7f060376;
    public static final int mtrl_alert_dialog_picker_background_inset = 0x7f060377;
    public static final int mtrl_badge_horizontal_edge_offset = 0x7f060378;
    public static final int mtrl_badge_long_text_horizontal_padding = 0x7f060379;
    public static final int mtrl_badge_radius = 0x7f06037a;
    public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f06037b;
    public static final int mtrl_badge_text_size = 0x7f06037c;
    public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 0x7f06037d;
    public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 0x7f06037e;
    public static final int mtrl_badge_with_text_radius = 0x7f06037f;
    /**
     * fabOffsetEndMode comes before fab_bottom_margin because 'O' (0x4F) sorts below '_' (0x5F).
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f060380;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f060381;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f060382;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f060383;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f060384;
    public static final int mtrl_bottomappbar_height = 0x7f060385;
    public static final int mtrl_btn_corner_radius = 0x7f060386;
    public static final int mtrl_btn_dialog_btn_min_width = 0x7f060387;
    public static final int mtrl_btn_disabled_elevation = 0x7f060388;
    public static final int mtrl_btn_disabled_z = 0x7f060389;
    public static final int mtrl_btn_elevation = 0x7f06038a;
    public static final int mtrl_btn_focused_z = 0x7f06038b;
    public static final int mtrl_btn_hovered_z = 0x7f06038c;
    public static final int mtrl_btn_icon_btn_padding_left = 0x7f06038d;
    public static final int mtrl_btn_icon_padding = 0x7f06038e;
    public static final int mtrl_btn_inset = 0x7f06038f;
    public static final int mtrl_btn_letter_spacing = 0x7f060390;
    public static final int mtrl_btn_max_width = 0x7f060391;
    public static final int mtrl_btn_padding_bottom = 0x7f060392;
    public static final int mtrl_btn_padding_left = 0x7f060393;
    public static final int mtrl_btn_padding_right = 0x7f060394;
    public static final int mtrl_btn_padding_top = 0x7f060395;
    public static final int mtrl_btn_pressed_z = 0x7f060396;
    public static final int mtrl_btn_snackbar_margin_horizontal = 0x7f060397;
    public static final int mtrl_btn_stroke_size = 0x7f060398;
    public static final int mtrl_btn_text_btn_icon_padding = 0x7f060399;
    public static final int mtrl_btn_text_btn_padding_left = 0x7f06039a;
    public static final int mtrl_btn_text_btn_padding_right = 0x7f06039b;
    public static final int mtrl_btn_text_size = 0x7f06039c;
    public static final int mtrl_btn_z = 0x7f06039d;
    public static final int mtrl_calendar_action_confirm_button_min_width = 0x7f06039e;
    public static final int mtrl_calendar_action_height = 0x7f06039f;
    public static final int mtrl_calendar_action_padding = 0x7f0603a0;
    public static final int mtrl_calendar_bottom_padding = 0x7f0603a1;
    public static final int mtrl_calendar_content_padding = 0x7f0603a2;
    public static final int mtrl_calendar_day_corner = 0x7f0603a3;
    public static final int mtrl_calendar_day_height = 0x7f0603a4;
    public static final int mtrl_calendar_day_horizontal_padding = 0x7f0603a5;
    public static final int mtrl_calendar_day_today_stroke = 0x7f0603a6;
    public static final int mtrl_calendar_day_vertical_padding = 0x7f0603a7;
    public static final int mtrl_calendar_day_width = 0x7f0603a8;
    public static final int mtrl_calendar_days_of_week_height = 0x7f0603a9;
    public static final int mtrl_calendar_dialog_background_inset = 0x7f0603aa;
    public static final int mtrl_calendar_header_content_padding = 0x7f0603ab;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f0603ac;
    public static final int mtrl_calendar_header_divider_thickness = 0x7f0603ad;
    public static final int mtrl_calendar_header_height = 0x7f0603ae;
    public static final int mtrl_calendar_header_height_fullscreen = 0x7f0603af;
    public static final int mtrl_calendar_header_selection_line_height = 0x7f0603b0;
    public static final int mtrl_calendar_header_text_padding = 0x7f0603b1;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f0603b2;
    public static final int mtrl_calendar_header_toggle_margin_top = 0x7f0603b3;
    public static final int mtrl_calendar_landscape_header_width = 0x7f0603b4;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f0603b5;
    public static final int mtrl_calendar_month_horizontal_padding = 0x7f0603b6;
    public static final int mtrl_calendar_month_vertical_padding = 0x7f0603b7;
    public static final int mtrl_calendar_navigation_bottom_padding = 0x7f0603b8;
    public static final int mtrl_calendar_navigation_height = 0x7f0603b9;
    public static final int mtrl_calendar_navigation_top_padding = 0x7f0603ba;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f0603bb;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f0603bc;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f0603bd;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f0603be;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f0603bf;
    public static final int mtrl_calendar_text_input_padding_top = 0x7f0603c0;
    public static final int mtrl_calendar_title_baseline_to_top = 0x7f0603c1;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f0603c2;
    public static final int mtrl_calendar_year_corner = 0x7f0603c3;
    public static final int mtrl_calendar_year_height = 0x7f0603c4;
    public static final int mtrl_calendar_year_horizontal_padding = 0x7f0603c5;
    public static final int mtrl_calendar_year_vertical_padding = 0x7f0603c6;
    public static final int mtrl_calendar_year_width = 0x7f0603c7;
    public static final int mtrl_card_checked_icon_margin = 0x7f0603c8;
    public static final int mtrl_card_checked_icon_size = 0x7f0603c9;
    public static final int mtrl_card_corner_radius = 0x7f0603ca;
    public static final int mtrl_card_dragged_z = 0x7f0603cb;
    public static final int mtrl_card_elevation = 0x7f0603cc;
    public static final int mtrl_card_spacing = 0x7f0603cd;
    public static final int mtrl_chip_pressed_translation_z = 0x7f0603ce;
    public static final int mtrl_chip_text_size = 0x7f0603cf;
    public static final int mtrl_edittext_rectangle_top_offset = 0x7f0603d0;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f0603d1;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f0603d2;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f0603d3;
    public static final int mtrl_extended_fab_bottom_padding = 0x7f0603d4;
    public static final int mtrl_extended_fab_corner_radius = 0x7f0603d5;
    public static final int mtrl_extended_fab_disabled_elevation = 0x7f0603d6;
    public static final int mtrl_extended_fab_disabled_translation_z = 0x7f0603d7;
    public static final int mtrl_extended_fab_elevation = 0x7f0603d8;
    public static final int mtrl_extended_fab_end_padding = 0x7f0603d9;
    public static final int mtrl_extended_fab_end_padding_icon = 0x7f0603da;
    public static final int mtrl_extended_fab_icon_size = 0x7f0603db;
    public static final int mtrl_extended_fab_icon_text_spacing = 0x7f0603dc;
    public static final int mtrl_extended_fab_min_height = 0x7f0603dd;
    public static final int mtrl_extended_fab_min_width = 0x7f0603de;
    public static final int mtrl_extended_fab_start_padding = 0x7f0603df;
    public static final int mtrl_extended_fab_start_padding_icon = 0x7f0603e0;
    public static final int mtrl_extended_fab_top_padding = 0x7f0603e1;
    public static final int mtrl_extended_fab_translation_z_base = 0x7f0603e2;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f0603e3;
    public static final int mtrl_extended_fab_translation_z_pressed = 0x7f0603e4;
    public static final int mtrl_fab_elevation = 0x7f0603e5;
    public static final int mtrl_fab_min_touch_target = 0x7f0603e6;
    public static final int mtrl_fab_translation_z_hovered_focused = 0x7f0603e7;
    public static final int mtrl_fab_translation_z_pressed = 0x7f0603e8;
    public static final int mtrl_high_ripple_default_alpha = 0x7f0603e9;
    public static final int mtrl_high_ripple_focused_alpha = 0x7f0603ea;
    public static final int mtrl_high_ripple_hovered_alpha = 0x7f0603eb;
    public static final int mtrl_high_ripple_pressed_alpha = 0x7f0603ec;
    public static final int mtrl_large_touch_target = 0x7f0603ed;
    public static final int mtrl_low_ripple_default_alpha = 0x7f0603ee;
    public static final int mtrl_low_ripple_focused_alpha = 0x7f0603ef;
    public static final int mtrl_low_ripple_hovered_alpha = 0x7f0603f0;
    public static final int mtrl_low_ripple_pressed_alpha = 0x7f0603f1;
    public static final int mtrl_min_touch_target_size = 0x7f0603f2;
    public static final int mtrl_navigation_bar_item_default_icon_size = 0x7f0603f3;
    public static final int mtrl_navigation_bar_item_default_margin = 0x7f0603f4;
    public static final int mtrl_navigation_elevation = 0x7f0603f5;
    public static final int mtrl_navigation_item_horizontal_padding = 0x7f0603f6;
    public static final int mtrl_navigation_item_icon_padding = 0x7f0603f7;
    public static final int mtrl_navigation_item_icon_size = 0x7f0603f8;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f0603f9;
    public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f0603fa;
    public static final int mtrl_navigation_rail_active_text_size = 0x7f0603fb;
    public static final int mtrl_navigation_rail_compact_width = 0x7f0603fc;
    public static final int mtrl_navigation_rail_default_width = 0x7f0603fd;
    public static final int mtrl_navigation_rail_elevation = 0x7f0603fe;
    public static final int mtrl_navigation_rail_icon_margin = 0x7f0603ff;
    public static final int mtrl_navigation_rail_icon_size = 0x7f060400;
    public static final int mtrl_navigation_rail_margin = 0x7f060401;
    public static final int mtrl_navigation_rail_text_bottom_margin = 0x7f060402;
    public static final int mtrl_navigation_rail_text_size = 0x7f060403;
    public static final int mtrl_progress_circular_inset = 0x7f060404;
    public static final int mtrl_progress_circular_inset_extra_small = 0x7f060405;
    public static final int mtrl_progress_circular_inset_medium = 0x7f060406;
    public static final int mtrl_progress_circular_inset_small = 0x7f060407;
    public static final int mtrl_progress_circular_radius = 0x7f060408;
    public static final int mtrl_progress_circular_size = 0x7f060409;
    public static final int mtrl_progress_circular_size_extra_small = 0x7f06040a;
    public static final int mtrl_progress_circular_size_medium = 0x7f06040b;
    public static final int mtrl_progress_circular_size_small = 0x7f06040c;
    public static final int mtrl_progress_circular_track_thickness_extra_small = 0x7f06040d;
    public static final int mtrl_progress_circular_track_thickness_medium = 0x7f06040e;
    public static final int mtrl_progress_circular_track_thickness_small = 0x7f06040f;
    public static final int mtrl_progress_indicator_full_rounded_corner_radius = 0x7f060410;
    public static final int mtrl_progress_track_thickness = 0x7f060411;
    public static final int mtrl_shape_corner_size_large_component = 0x7f060412;
    public static final int mtrl_shape_corner_size_medium_component = 0x7f060413;
    public static final int mtrl_shape_corner_size_small_component = 0x7f060414;
    public static final int mtrl_slider_halo_radius = 0x7f060415;
    public static final int mtrl_slider_label_padding = 0x7f060416;
    public static final int mtrl_slider_label_radius = 0x7f060417;
    public static final int mtrl_slider_label_square_side = 0x7f060418;
    public static final int mtrl_slider_thumb_elevation = 0x7f060419;
    public static final int mtrl_slider_thumb_radius = 0x7f06041a;
    public static final int mtrl_slider_track_height = 0x7f06041b;
    public static final int mtrl_slider_track_side_padding = 0x7f06041c;
    public static final int mtrl_slider_track_top = 0x7f06041d;
    public static final int mtrl_slider_widget_height = 0x7f06041e;
    public static final int mtrl_snackbar_action_text_color_alpha = 0x7f06041f;
    public static final int mtrl_snackbar_background_corner_radius = 0x7f060420;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f060421;
    public static final int mtrl_snackbar_margin = 0x7f060422;
    public static final int mtrl_snackbar_message_margin_horizontal = 0x7f060423;
    public static final int mtrl_snackbar_padding_horizontal = 0x7f060424;
    public static final int mtrl_switch_thumb_elevation = 0x7f060425;
    public static final int mtrl_textinput_box_corner_radius_medium = 0x7f060426;
    public static final int mtrl_textinput_box_corner_radius_small = 0x7f060427;
    public static final int mtrl_textinput_box_label_cutout_padding = 0x7f060428;
    public static final int mtrl_textinput_box_stroke_width_default = 0x7f060429;
    public static final int mtrl_textinput_box_stroke_width_focused = 0x7f06042a;
    public static final int mtrl_textinput_counter_margin_start = 0x7f06042b;
    public static final int mtrl_textinput_end_icon_margin_start = 0x7f06042c;
    public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f06042d;
    public static final int mtrl_textinput_start_icon_margin_end = 0x7f06042e;
    public static final int mtrl_toolbar_default_height = 0x7f06042f;
    public static final int mtrl_tooltip_arrowSize = 0x7f060430;
    public static final int mtrl_tooltip_cornerSize = 0x7f060431;
    public static final int mtrl_tooltip_minHeight = 0x7f060432;
    public static final int mtrl_tooltip_minWidth = 0x7f060433;
    public static final int mtrl_tooltip_padding = 0x7f060434;
    public static final int mtrl_transition_shared_axis_slide_distance = 0x7f060435;
    public static final int multiscreen_layer_button_margin_right_full = 0x7f060436;
    public static final int multiscreen_layer_button_margin_right_mini = 0x7f060437;
    public static final int multiscreen_layer_button_margin_top = 0x7f060438;
    public static final int multiscreen_layer_button_margin_top_big = 0x7f060439;
    public static final int multiscreen_layer_button_margin_top_full = 0x7f06043a;
    public static final int multiscreen_layer_button_margin_top_small = 0x7f06043b;
    public static final int multiscreen_layer_button_padding_horizontal_full = 0x7f06043c;
    public static final int multiscreen_layer_button_padding_horizontal_mini = 0x7f06043d;
    public static final int multiscreen_layer_button_padding_vertical = 0x7f06043e;
    public static final int multiscreen_layer_button_text_size_full = 0x7f06043f;
    public static final int multiscreen_layer_button_text_size_mini = 0x7f060440;
    public static final int multiscreen_layer_content_offset_y = 0x7f060441;
    public static final int multiscreen_layer_image_height_full = 0x7f060442;
    public static final int multiscreen_layer_image_height_mini = 0x7f060443;
    public static final int multiscreen_layer_image_width_full = 0x7f060444;
    public static final int multiscreen_layer_image_width_mini = 0x7f060445;
    public static final int multiscreen_layer_title_text_size_full = 0x7f060446;
    public static final int multiscreen_layer_title_text_size_mini = 0x7f060447;
    public static final int notification_action_icon_size = 0x7f060448;
    public static final int notification_action_text_size = 0x7f060449;
    public static final int notification_big_circle_margin = 0x7f06044b;
    public static final int notification_content_margin_start = 0x7f06044c;
    public static final int notification_large_icon_height = 0x7f06044d;
    public static final int notification_large_icon_width = 0x7f06044e;
    public static final int notification_main_column_padding_top = 0x7f06044f;
    public static final int notification_media_narrow_margin = 0x7f060450;
    public static final int notification_right_icon_size = 0x7f060451;
    public static final int notification_right_side_padding_top = 0x7f060452;
    public static final int notification_small_icon_background_padding = 0x7f060453;
    public static final int notification_small_icon_size_as_large = 0x7f060454;
    public static final int notification_subtext_size = 0x7f060455;
    public static final int notification_top_pad = 0x7f060456;
    public static final int notification_top_pad_large_text = 0x7f060457;
    public static final int op_mark_view_label_icon_margin_right;
    public static final int panel_picker_bottom_big_item_height = 0x7f060459;
    public static final int panel_picker_bottom_big_item_width = 0x7f06045a;
    public static final int panel_picker_bottom_small_item_height = 0x7f06045b;
    public static final int panel_picker_bottom_small_item_width = 0x7f06045c;
    public static final int panel_picker_right_list_item_height = 0x7f06045d;
    public static final int panel_picker_right_list_item_width = 0x7f06045e;
    /**
     * permission_ suffixes also sort as text. permission_dp0d5 (0x7f06045f) comes first and
     * permission_dp8 (0x7f060468) last, after permission_dp44.
     */
    public static final int permission_dp0d5 = 0x7f06045f;
    public static final int permission_dp11 = 0x7f060460;
    public static final int permission_dp14 = 0x7f060461;
    public static final int permission_dp16 = 0x7f060462;
    public static final int permission_dp20d5 = 0x7f060463;
    public static final int permission_dp24 = 0x7f060464;
    public static final int permission_dp280 = 0x7f060465;
    public static final int permission_dp3 = 0x7f060466;
    public static final int permission_dp44 = 0x7f060467;
    public static final int permission_dp8 = 0x7f060468;
    public static final int pickerview_textsize = 0x7f060469;
    public static final int pickerview_topbar_btn_textsize = 0x7f06046a;
    public static final int pickerview_topbar_height = 0x7f06046b;
    public static final int pickerview_topbar_line_height = 0x7f06046c;
    public static final int pickerview_topbar_padding = 0x7f06046d;
    public static final int pickerview_topbar_title_textsize = 0x7f06046e;
    public static final int play_time_component16_text_size = 0x7f060470;
    public static final int president_padding_24 = 0x7f06049b;
    public static final int progress_bar_radius = 0x7f0604a8;
    public static final int radio_slide_item_height = 0x7f0604af;
    public static final int radio_slide_item_margin = 0x7f0604b0;
    public static final int radio_slide_item_width = 0x7f0604b1;
    public static final int radius_angle = 0x7f0604b2;
    public static final int radius_lg = 0x7f0604b3;
    public static final int radius_md = 0x7f0604b4;
    public static final int radius_sm = 0x7f0604b5;
    public static final int radius_xs = 0x7f0604b6;
    /**
     * Blank final at 0x7f0604b7, directly after radius_xs (0x7f0604b6) and before
     * refresh_header_loading_radius (0x7f0604b8).
     */
    public static final int refresh_bottom_loading_height;
    public static final int refresh_header_loading_radius = 0x7f0604b8;
    public static final int refresh_header_progress_layout_height = 0x7f0604b9;
    /**
     * All nine shadow_ fields are blank finals with consecutive values: 0x7f0604cc for
     * shadow_lg_dx through 0x7f0604cc + 8 = 0x7f0604d4 for shadow_zero_radius.
     */
    public static final int shadow_lg_dx;
    public static final int shadow_lg_dy;
    public static final int shadow_lg_radius;
    public static final int shadow_md_dx;
    public static final int shadow_md_dy;
    public static final int shadow_md_radius;
    public static final int shadow_zero_dx;
    public static final int shadow_zero_dy;
    public static final int shadow_zero_radius;
    public static final int share_item_size = 0x7f0604d5;
    public static final int smart_refresh_component_vertical_offset = 0x7f0604de;
    public static final int splash_screen_logo_bg_size = 0x7f0604fb;
    public static final int splash_screen_logo_offset_up = 0x7f0604fc;
    public static final int splash_screen_logo_radius = 0x7f0604fd;
    public static final int splash_screen_logo_size = 0x7f0604fe;
    public static final int splash_screen_logo_small_size = 0x7f0604ff;
    public static final int splash_screen_logo_text_size = 0x7f060500;
    public static final int splash_screen_logo_text_small_size = 0x7f060501;
    public static final int st_article_floating_cancel_bg_big_size = 0x7f060503;
    public static final int st_article_floating_cancel_bg_size = 0x7f060504;
    public static final int st_article_floating_cancel_drawable_padding = 0x7f060505;
    public static final int st_article_floating_cancel_margin_bottom = 0x7f060506;
    public static final int st_article_floating_cancel_margin_right = 0x7f060507;
    public static final int st_article_floating_cancel_text_size = 0x7f060508;
    public static final int st_article_floating_icon_big_size = 0x7f060509;
    public static final int st_article_floating_icon_drag_offset = 0x7f06050a;
    public static final int st_article_floating_icon_radius_big_size = 0x7f06050b;
    public static final int st_article_floating_icon_radius_size = 0x7f06050c;
    public static final int st_article_floating_icon_size = 0x7f06050d;
    public static final int st_article_floating_left_right_padding = 0x7f06050e;
    public static final int st_article_floating_y = 0x7f06050f;
    /**
     * From here to st_audio_detail_sub_name_voice_text_size the values are contiguous: 58 lines
     * on, 0x7f060510 + 0x3a = 0x7f06054a.
     */
    public static final int st_audio_detail_btn_back_marginLeft = 0x7f060510;
    public static final int st_audio_detail_btn_play_bg_height = 0x7f060511;
    public static final int st_audio_detail_btn_play_bg_width = 0x7f060512;
    public static final int st_audio_detail_btn_play_height = 0x7f060513;
    public static final int st_audio_detail_btn_play_margin_left = 0x7f060514;
    public static final int st_audio_detail_btn_play_width = 0x7f060515;
    public static final int st_audio_detail_btn_playlist_height = 0x7f060516;
    public static final int st_audio_detail_btn_playlist_marginLeft = 0x7f060517;
    public static final int st_audio_detail_btn_playlist_width = 0x7f060518;
    public static final int st_audio_detail_btn_previous_height = 0x7f060519;
    public static final int st_audio_detail_btn_previous_width = 0x7f06051a;
    public static final int st_audio_detail_controller_margin_bottom = 0x7f06051b;
    public static final int st_audio_detail_cover_height = 0x7f06051c;
    public static final int st_audio_detail_cover_layout_margin_top = 0x7f06051d;
    public static final int st_audio_detail_cover_margin_top = 0x7f06051e;
    public static final int st_audio_detail_cover_margin_top_short = 0x7f06051f;
    public static final int st_audio_detail_cover_parent_height = 0x7f060520;
    public static final int st_audio_detail_cover_radios = 0x7f060521;
    public static final int st_audio_detail_cover_shadow_extend = 0x7f060522;
    public static final int st_audio_detail_cover_shadow_margin = 0x7f060523;
    public static final int st_audio_detail_cover_shadow_width = 0x7f060524;
    public static final int st_audio_detail_cover_width = 0x7f060525;
    public static final int st_audio_detail_header_height = 0x7f060526;
    public static final int st_audio_detail_lyric_fading_edge_length = 0x7f060527;
    public static final int st_audio_detail_lyric_loading_icon_margin_right = 0x7f060528;
    public static final int st_audio_detail_lyric_loading_icon_size = 0x7f060529;
    public static final int st_audio_detail_lyric_text_audio_size = 0x7f06052a;
    public static final int st_audio_detail_lyric_text_music_size = 0x7f06052b;
    public static final int st_audio_detail_lyric_text_padding_x = 0x7f06052c;
    public static final int st_audio_detail_lyric_tips_text_size = 0x7f06052d;
    public static final int st_audio_detail_name_margin_top = 0x7f06052e;
    public static final int st_audio_detail_name_text_size = 0x7f06052f;
    public static final int st_audio_detail_padding_top = 0x7f060530;
    public static final int st_audio_detail_padding_top_short = 0x7f060531;
    public static final int st_audio_detail_playlist_item_extra_padding_top = 0x7f060532;
    public static final int st_audio_detail_playlist_item_icon_border_with = 0x7f060533;
    public static final int st_audio_detail_playlist_item_icon_margin_left = 0x7f060534;
    public static final int st_audio_detail_playlist_item_icon_margin_top = 0x7f060535;
    public static final int st_audio_detail_playlist_item_icon_size = 0x7f060536;
    public static final int st_audio_detail_playlist_item_sub_title_text_size = 0x7f060537;
    public static final int st_audio_detail_playlist_item_subtitle_margin_right = 0x7f060538;
    public static final int st_audio_detail_playlist_item_text_margin_left = 0x7f060539;
    public static final int st_audio_detail_playlist_item_text_margin_top = 0x7f06053a;
    public static final int st_audio_detail_playlist_item_title_text_size = 0x7f06053b;
    public static final int st_audio_detail_playlist_panel_right_btn_margin_right = 0x7f06053c;
    public static final int st_audio_detail_playlist_panel_right_btn_size = 0x7f06053d;
    public static final int st_audio_detail_playlist_panel_title_height = 0x7f06053e;
    public static final int st_audio_detail_playlist_panel_title_margin_left = 0x7f06053f;
    public static final int st_audio_detail_playlist_panel_title_text_size = 0x7f060540;
    public static final int st_audio_detail_seek_bar_height = 0x7f060541;
    public static final int st_audio_detail_seek_bar_hot_area_height = 0x7f060542;
    public static final int st_audio_detail_seek_bar_marginBottom = 0x7f060543;
    public static final int st_audio_detail_seek_bar_padding = 0x7f060544;
    public static final int st_audio_detail_seek_bar_progress_height = 0x7f060545;
    public static final int st_audio_detail_seek_bar_radios = 0x7f060546;
    public static final int st_audio_detail_seek_bar_text_size = 0x7f060547;
    public static final int st_audio_detail_sub_name_margin_top = 0x7f060548;
    public static final int st_audio_detail_sub_name_text_size = 0x7f060549;
    public static final int st_audio_detail_sub_name_voice_text_size = 0x7f06054a;
    /**
     * The value jumps from 0x7f06054a to 0x7f06055d. Two lines further down it jumps again, from
     * 0x7f06055e to 0x7f060560.
     */
    public static final int st_audio_notification_cover_height = 0x7f06055d;
    public static final int st_audio_notification_height = 0x7f06055e;
    public static final int st_audio_notification_icon_close_margin_left = 0x7f060560;
    public static final int st_audio_notification_icon_close_margin_right = 0x7f060561;
    public static final int st_audio_notification_icon_play_height = 0x7f060562;
    public static final int st_audio_notification_icon_play_width = 0x7f060563;
    /**
     * The three st_carousel_ fields are blank finals at 0x7f060565, 0x7f060566 and 0x7f060567.
     */
    public static final int st_carousel_bottom_bar_padding_start;
    public static final int st_carousel_bottom_bar_padding_y;
    public static final int st_carousel_bottombar_bottom_margin;
    public static final int st_channel_selected_icon_left_margin = 0x7f060568;
    public static final int st_channel_title_left_margin = 0x7f060569;
    public static final int st_channel_title_text_margin_left = 0x7f06056a;
    public static final int st_channel_title_text_margin_right = 0x7f06056b;
    public static final int st_comment_area_visible_distance;
    public static final int st_comment_detail_title_bar_padding = 0x7f06056d;
    public static final int st_comment_detail_title_btn_width = 0x7f06056e;
    public static final int st_comment_detail_title_size = 0x7f06056f;
    public static final int st_comment_detail_title_top_padding = 0x7f060570;
    public static final int st_comment_detail_titlebar_height = 0x7f060571;
    public static final int st_comment_detail_toolbar_height = 0x7f060572;
    public static final int st_comment_dimen_4 = 0x7f060573;
    public static final int st_comment_divider_left_long = 0x7f060574;
    public static final int st_comment_empty_bg_height = 0x7f060575;
    public static final int st_comment_empty_bg_top = 0x7f060576;
    public static final int st_comment_empty_bg_width = 0x7f060577;
    public static final int st_comment_expand_clicked_width = 0x7f060578;
    public static final int st_comment_icon_bottom_margin = 0x7f060579;
    public static final int st_comment_icon_left_margin = 0x7f06057a;
    public static final int st_comment_input_margin_top = 0x7f06057b;
    public static final int st_comment_input_padding_bottom = 0x7f06057c;
    public static final int st_comment_input_padding_left = 0x7f06057d;
    public static final int st_comment_input_padding_right = 0x7f06057e;
    public static final int st_comment_input_padding_top = 0x7f06057f;
    public static final int st_comment_input_text_size = 0x7f060580;
    public static final int st_comment_item_tail_size = 0x7f060581;
    public static final int st_comment_item_tail_top = 0x7f060582;
    public static final int st_comment_list_card_comment_left = 0x7f060583;
    public static final int st_comment_list_card_comment_size = 0x7f060584;
    public static final int st_comment_list_card_comment_text_padding_bottom = 0x7f060585;
    public static final int st_comment_list_card_like_icon_padding = 0x7f060586;
    public static final int st_comment_list_card_like_icon_width = 0x7f060587;
    public static final int st_comment_list_card_like_number_height = 0x7f060588;
    public static final int st_comment_list_card_like_number_size = 0x7f060589;
    public static final int st_comment_list_card_like_number_width = 0x7f06058a;
    public static final int st_comment_list_card_padding = 0x7f06058b;
    public static final int st_comment_list_card_reply_left = 0x7f06058c;
    public static final int st_comment_list_card_reply_size = 0x7f06058d;
    public static final int st_comment_list_card_time_size = 0x7f06058e;
    public static final int st_comment_list_card_user_avatar_height = 0x7f06058f;
    public static final int st_comment_list_card_user_avatar_right = 0x7f060590;
    public static final int st_comment_list_card_user_icon_left = 0x7f060591;
    public static final int st_comment_list_card_user_label_height = 0x7f060592;
    public static final int st_comment_list_card_user_label_size = 0x7f060593;
    public static final int st_comment_list_card_user_label_top = 0x7f060594;
    public static final int st_comment_list_card_user_label_width = 0x7f060595;
    public static final int st_comment_list_card_user_name_max_width = 0x7f060596;
    public static final int st_comment_list_card_user_name_right = 0x7f060597;
    public static final int st_comment_list_card_user_name_size = 0x7f060598;
    public static final int st_comment_list_title_item_height = 0x7f060599;
    public static final int st_comment_list_title_item_red_rect_height = 0x7f06059a;
    public static final int st_comment_list_title_item_red_rect_margin_bottom = 0x7f06059b;
    public static final int st_comment_list_title_item_red_rect_margin_left = 0x7f06059c;
    public static final int st_comment_list_title_item_red_rect_width = 0x7f06059d;
    public static final int st_comment_popwindow_copy_padding_bottom = 0x7f06059e;
    public static final int st_comment_popwindow_copy_padding_left = 0x7f06059f;
    public static final int st_comment_popwindow_copy_padding_right = 0x7f0605a0;
    public static final int st_comment_popwindow_copy_padding_top = 0x7f0605a1;
    public static final int st_comment_popwindow_height = 0x7f0605a2;
    public static final int st_comment_popwindow_width = 0x7f0605a3;
    public static final int st_comment_reply_extra_icon_left = 0x7f0605a4;
    public static final int st_comment_reply_extra_size = 0x7f0605a5;
    public static final int st_comment_reply_item_left = 0x7f0605a6;
    public static final int st_comment_reply_item_top = 0x7f0605a7;
    public static final int st_comment_reply_padding = 0x7f0605a8;
    public static final int st_comment_reply_top = 0x7f0605a9;
    public static final int st_feeds_audio_card_10005_item_margin = 0x7f0605aa;
    public static final int st_feeds_audio_card_10005_subtitle_margin_top = 0x7f0605ab;
    public static final int st_feeds_audio_card_10005_subtitle_size = 0x7f0605ac;
    public static final int st_feeds_audio_card_10005_title_margin_top = 0x7f0605ad;
    public static final int st_feeds_audio_card_10005_title_size = 0x7f0605ae;
    /**
     * st_feeds_common_text_size_12 and _15 are blank finals (0x7f0605b1 and 0x7f0605b4). The other
     * sizes in this run are constants, so only those can be case labels.
     */
    public static final int st_feeds_common_text_size_10 = 0x7f0605af;
    public static final int st_feeds_common_text_size_11 = 0x7f0605b0;
    public static final int st_feeds_common_text_size_12;
    public static final int st_feeds_common_text_size_13 = 0x7f0605b2;
    public static final int st_feeds_common_text_size_14 = 0x7f0605b3;
    public static final int st_feeds_common_text_size_15;
    public static final int st_feeds_common_text_size_16 = 0x7f0605b5;
    public static final int st_feeds_common_text_size_17 = 0x7f0605b6;
    public static final int st_feeds_common_text_size_18 = 0x7f0605b7;
    public static final int st_feeds_common_text_size_19 = 0x7f0605b8;
    public static final int st_feeds_common_text_size_20 = 0x7f0605b9;
    public static final int st_feeds_common_text_size_21 = 0x7f0605ba;
    public static final int st_feeds_common_text_size_22 = 0x7f0605bb;
    public static final int st_feeds_common_text_size_23 = 0x7f0605bc;
    public static final int st_feeds_common_text_size_24 = 0x7f0605bd;
    public static final int st_feeds_list_bottom_item_margin = 0x7f0605bf;
    public static final int st_feeds_list_card_101_item_height = 0x7f0605c0;
    public static final int st_feeds_list_card_101_item_icon_margin;
    public static final int st_feeds_list_card_101_item_name_max_width = 0x7f0605c2;
    public static final int st_feeds_list_card_101_item_width = 0x7f0605c3;
    public static final int st_feeds_list_card_102_button_layout_height = 0x7f0605c4;
    public static final int st_feeds_list_card_102_center_image_size;
    public static final int st_feeds_list_card_102_height = 0x7f0605c6;
    public static final int st_feeds_list_card_102_item_checkbox_margin_left = 0x7f0605c7;
    public static final int st_feeds_list_card_102_item_checkbox_margin_top = 0x7f0605c8;
    public static final int st_feeds_list_card_102_item_checkbox_size = 0x7f0605c9;
    public static final int st_feeds_list_card_102_item_icon_size = 0x7f0605ca;
    public static final int st_feeds_list_card_102_item_name_max_width = 0x7f0605cb;
    public static final int st_feeds_list_card_102_item_top_margin = 0x7f0605cc;
    public static final int st_feeds_list_card_102_margin = 0x7f0605cd;
    public static final int st_feeds_list_card_102_padding_item_left = 0x7f0605ce;
    public static final int st_feeds_list_card_102_padding_item_right = 0x7f0605cf;
    public static final int st_feeds_list_card_102_padding_item_space = 0x7f0605d0;
    public static final int st_feeds_list_card_103_button_height = 0x7f0605d1;
    public static final int st_feeds_list_card_103_button_width = 0x7f0605d2;
    public static final int st_feeds_list_card_103_item_desc_left_margin;
    public static final int st_feeds_list_card_103_item_desc_size;
    public static final int st_feeds_list_card_103_item_follow_button_height;
    public static final int st_feeds_list_card_103_item_follow_button_padding = 0x7f0605d6;
    public static final int st_feeds_list_card_103_item_follow_button_with;
    public static final int st_feeds_list_card_103_line_horizontal_spacing = 0x7f0605d8;
    public static final int st_feeds_list_card_103_line_vertical_spacing = 0x7f0605d9;
    public static final int st_feeds_list_card_103_padding = 0x7f0605da;
    public static final int st_feeds_list_card_103_title_height = 0x7f0605db;
    public static final int st_feeds_list_card_103_title_padding_left = 0x7f0605dc;
    public static final int st_feeds_list_card_103_title_padding_right = 0x7f0605dd;
    public static final int st_feeds_list_card_104_height = 0x7f0605de;
    public static final int st_feeds_list_card_104_title_icon_text_margin = 0x7f0605df;
    public static final int st_feeds_list_card_11_img_margin = 0x7f0605e0;
    public static final int st_feeds_list_card_1_live_status_bar_left_margin;
    public static final int st_feeds_list_card_1_live_status_bar_top_margin;
    public static final int st_feeds_list_card_50_image_width;
    public static final int st_feeds_list_card_52_height = 0x7f0605e4;
    public static final int st_feeds_list_card_author_icon_stroke_width = 0x7f0605e5;
    public static final int st_feeds_list_card_banner_title_height = 0x7f0605e6;
    public static final int st_feeds_list_card_general_play_icon_bottom_margin;
    public static final int st_feeds_list_card_general_play_icon_left_margin = 0x7f0605e8;
    public static final int st_feeds_list_card_general_play_icon_right_margin;
    public static final int st_feeds_list_card_special_margin = 0x7f0605ea;
    public static final int st_feeds_list_card_tag_text_size = 0x7f0605eb;
    public static final int st_feeds_list_card_video50_play_widget_bottom_margin = 0x7f0605ec;
    public static final int st_feeds_list_card_video50_play_widget_right_margin = 0x7f0605ed;
    public static final int st_feeds_list_card_video_play_widget_bottom_margin;
    public static final int st_feeds_list_card_video_play_widget_left_margin = 0x7f0605ef;
    public static final int st_feeds_list_card_video_play_widget_right_margin;
    public static final int st_feeds_list_card_video_play_widget_text_margin = 0x7f0605f1;
    public static final int st_feeds_list_card_video_play_widget_text_size = 0x7f0605f2;
    public static final int st_feeds_list_card_video_time_left_margin = 0x7f0605f3;
    public static final int st_feeds_list_card_video_time_text_size = 0x7f0605f4;
    public static final int st_feeds_list_card_voice_height = 0x7f0605f5;
    public static final int st_feeds_list_card_voice_image_height = 0x7f0605f6;
    public static final int st_feeds_list_card_voice_image_width = 0x7f0605f7;
    public static final int st_feeds_list_card_voice_width = 0x7f0605f8;
    public static final int st_feeds_list_card_wemedia_vertical_follow_bg_width = 0x7f0605f9;
    public static final int st_feeds_list_card_wemedia_vertical_icon_size;
    public static final int st_feeds_list_card_wemedia_vertical_item_container_padding = 0x7f0605fb;
    public static final int st_feeds_list_card_wemedia_vertical_item_padding;
    public static final int st_feeds_list_card_wemedia_vertical_item_text_top_padding = 0x7f0605fd;
    public static final int st_feeds_list_card_wemedia_vertical_title_view_height = 0x7f0605fe;
    public static final int st_feeds_list_wemedia_start_read_height = 0x7f0605ff;
    public static final int st_feeds_list_wemedia_start_read_width = 0x7f060600;
    public static final int st_feeds_live_card_text_margin = 0x7f060601;
    public static final int st_feeds_live_status_text_size = 0x7f060602;
    public static final int st_feeds_multi_screen_panel_width = 0x7f060603;
    public static final int st_feeds_reader_btn_height;
    public static final int st_feeds_small_video_slide_item_height = 0x7f060605;
    public static final int st_feeds_small_video_slide_round_corner;
    public static final int st_feeds_video_player_loading_view_size = 0x7f060607;
    public static final int st_feeds_video_player_loading_view_size_32 = 0x7f060608;
    public static final int st_feeds_video_sliding_card_width = 0x7f060609;
    public static final int st_feeds_video_sliding_video_height = 0x7f06060a;
    /**
     * Contiguous from here to st_feeds_videoplayer_topbar_margin_top: 62 lines on, 0x7f06060b +
     * 0x3e = 0x7f060649.
     */
    public static final int st_feeds_videoplayer_bottom_bar_btn_size = 0x7f06060b;
    public static final int st_feeds_videoplayer_bottom_bar_definition_size = 0x7f06060c;
    public static final int st_feeds_videoplayer_bottom_bar_full_text_size = 0x7f06060d;
    public static final int st_feeds_videoplayer_bottom_bar_height = 0x7f06060e;
    public static final int st_feeds_videoplayer_bottom_bar_margin_x = 0x7f06060f;
    public static final int st_feeds_videoplayer_bottom_bar_play_rate_size = 0x7f060610;
    public static final int st_feeds_videoplayer_bottom_bar_second_margin_x = 0x7f060611;
    public static final int st_feeds_videoplayer_bottom_bar_time_size = 0x7f060612;
    public static final int st_feeds_videoplayer_bottom_seek_bar_margin_x = 0x7f060613;
    public static final int st_feeds_videoplayer_definition_panel_size = 0x7f060614;
    public static final int st_feeds_videoplayer_definition_tips_size = 0x7f060615;
    public static final int st_feeds_videoplayer_definition_tips_top_margin = 0x7f060616;
    public static final int st_feeds_videoplayer_hint_progress_seek_bar_margin_top = 0x7f060617;
    public static final int st_feeds_videoplayer_hint_progress_seek_bar_margin_top_8 = 0x7f060618;
    public static final int st_feeds_videoplayer_hint_progress_time_text_size = 0x7f060619;
    public static final int st_feeds_videoplayer_hint_seek_bar_width = 0x7f06061a;
    public static final int st_feeds_videoplayer_image_hint_height = 0x7f06061b;
    public static final int st_feeds_videoplayer_image_hint_height_full = 0x7f06061c;
    public static final int st_feeds_videoplayer_image_hint_height_mini = 0x7f06061d;
    public static final int st_feeds_videoplayer_image_hint_image_margin_top = 0x7f06061e;
    public static final int st_feeds_videoplayer_image_hint_image_size = 0x7f06061f;
    public static final int st_feeds_videoplayer_image_hint_seek_bar_margin_bottom = 0x7f060620;
    public static final int st_feeds_videoplayer_image_hint_seek_bar_margin_top = 0x7f060621;
    public static final int st_feeds_videoplayer_image_hint_top_full = 0x7f060622;
    public static final int st_feeds_videoplayer_image_hint_top_mini = 0x7f060623;
    public static final int st_feeds_videoplayer_image_hint_with = 0x7f060624;
    public static final int st_feeds_videoplayer_image_hint_with_full = 0x7f060625;
    public static final int st_feeds_videoplayer_image_hint_with_mini = 0x7f060626;
    public static final int st_feeds_videoplayer_left_panel_width = 0x7f060627;
    public static final int st_feeds_videoplayer_play_rate_panel_size = 0x7f060628;
    public static final int st_feeds_videoplayer_speed_play_tips_top_margin_fullscreen = 0x7f060629;
    public static final int st_feeds_videoplayer_speed_play_tips_top_margin_miniscreen = 0x7f06062a;
    public static final int st_feeds_videoplayer_thumbnail_progress_time_text_size = 0x7f06062b;
    public static final int st_feeds_videoplayer_tips_action_button_height = 0x7f06062c;
    public static final int st_feeds_videoplayer_tips_action_button_width = 0x7f06062d;
    public static final int st_feeds_videoplayer_tips_bg_radius = 0x7f06062e;
    public static final int st_feeds_videoplayer_tips_bg_stroke = 0x7f06062f;
    public static final int st_feeds_videoplayer_tips_bottom_padding = 0x7f060630;
    public static final int st_feeds_videoplayer_tips_button_margin = 0x7f060631;
    public static final int st_feeds_videoplayer_tips_button_round_radius = 0x7f060632;
    public static final int st_feeds_videoplayer_tips_button_text_size = 0x7f060633;
    public static final int st_feeds_videoplayer_tips_button_text_size_13 = 0x7f060634;
    public static final int st_feeds_videoplayer_tips_height = 0x7f060635;
    public static final int st_feeds_videoplayer_tips_icon_margin = 0x7f060636;
    public static final int st_feeds_videoplayer_tips_icon_size = 0x7f060637;
    public static final int st_feeds_videoplayer_tips_icon_size_16 = 0x7f060638;
    public static final int st_feeds_videoplayer_tips_left_padding = 0x7f060639;
    public static final int st_feeds_videoplayer_tips_right_padding = 0x7f06063a;
    public static final int st_feeds_videoplayer_tips_text_size = 0x7f06063b;
    public static final int st_feeds_videoplayer_tips_top_padding = 0x7f06063c;
    public static final int st_feeds_videoplayer_top_back_image_left_margin = 0x7f06063d;
    public static final int st_feeds_videoplayer_top_back_image_right_margin = 0x7f06063e;
    public static final int st_feeds_videoplayer_top_back_img_size = 0x7f06063f;
    public static final int st_feeds_videoplayer_top_bar_back_img_left_margin = 0x7f060640;
    public static final int st_feeds_videoplayer_top_bar_back_img_right_margin = 0x7f060641;
    public static final int st_feeds_videoplayer_top_bar_back_img_size = 0x7f060642;
    public static final int st_feeds_videoplayer_top_bar_multi_screen_img_right_margin = 0x7f060643;
    public static final int st_feeds_videoplayer_top_bar_multi_screen_img_size = 0x7f060644;
    public static final int st_feeds_videoplayer_top_bar_padding_top_bottom = 0x7f060645;
    public static final int st_feeds_videoplayer_top_bar_title_text_size = 0x7f060646;
    public static final int st_feeds_videoplayer_top_title_text_size = 0x7f060647;
    public static final int st_feeds_videoplayer_topbar_height = 0x7f060648;
    public static final int st_feeds_videoplayer_topbar_margin_top = 0x7f060649;
    public static final int st_feeds_we_media_author_icon_stroke_width = 0x7f06064a;
    public static final int st_feeds_we_media_error_page_image_height = 0x7f06064b;
    public static final int st_feeds_we_media_error_page_image_width = 0x7f06064c;
    public static final int st_feeds_we_media_error_page_text_size = 0x7f06064d;
    public static final int st_feeds_we_media_error_view_top_margin = 0x7f06064e;
    public static final int st_feeds_we_media_footer_text_size = 0x7f06064f;
    public static final int st_feeds_we_media_footer_text_top_margin = 0x7f060650;
    public static final int st_feeds_we_media_footer_view_min_height = 0x7f060651;
    public static final int st_feeds_we_media_loading_view_height = 0x7f060652;
    public static final int st_feeds_we_media_loading_view_top_margin = 0x7f060653;
    public static final int st_feeds_we_media_loading_view_width = 0x7f060654;
    public static final int st_feeds_we_media_my_subscribe_back_btn_left_margin = 0x7f060655;
    public static final int st_feeds_we_media_my_subscribe_back_btn_size = 0x7f060656;
    public static final int st_feeds_we_media_my_subscribe_title_btn_right_margin = 0x7f060657;
    public static final int st_feeds_we_media_my_subscribe_title_btn_text_size = 0x7f060658;
    public static final int st_feeds_we_media_my_subscribe_title_height = 0x7f060659;
    public static final int st_feeds_we_media_my_subscribe_title_text_size = 0x7f06065a;
    public static final int st_feeds_we_media_page_header_author_desc_text_size = 0x7f06065b;
    public static final int st_feeds_we_media_page_header_author_desc_text_top_margin = 0x7f06065c;
    public static final int st_feeds_we_media_page_header_author_icon_left_margin = 0x7f06065d;
    public static final int st_feeds_we_media_page_header_author_icon_size = 0x7f06065e;
    public static final int st_feeds_we_media_page_header_author_icon_top_margin = 0x7f06065f;
    public static final int st_feeds_we_media_page_header_author_mark_left_margin = 0x7f060660;
    public static final int st_feeds_we_media_page_header_author_mark_width = 0x7f060661;
    public static final int st_feeds_we_media_page_header_author_name_text_size = 0x7f060662;
    public static final int st_feeds_we_media_page_header_content_height = 0x7f060663;
    public static final int st_feeds_we_media_page_header_height = 0x7f060664;
    public static final int st_feeds_we_media_page_header_text_container_left_margin = 0x7f060665;
    public static final int st_feeds_we_media_page_header_text_container_single_line_top_margin = 0x7f060666;
    public static final int st_feeds_we_media_page_header_text_container_top_margin = 0x7f060667;
    public static final int st_feeds_we_media_page_header_text_container_width = 0x7f060668;
    public static final int st_feeds_we_media_page_header_title_height = 0x7f060669;
    public static final int st_feeds_we_media_source_list_author_icon_left_margin = 0x7f06066a;
    public static final int st_feeds_we_media_source_list_author_icon_size = 0x7f06066b;
    public static final int st_feeds_we_media_source_list_author_name_desc_size = 0x7f06066c;
    public static final int st_feeds_we_media_source_list_author_name_text_size = 0x7f06066d;
    public static final int st_feeds_we_media_source_list_item_height = 0x7f06066e;
    public static final int st_feeds_we_media_source_list_subscribe_btn_height = 0x7f06066f;
    public static final int st_feeds_we_media_source_list_subscribe_btn_right_margin = 0x7f060670;
    public static final int st_feeds_we_media_source_list_subscribe_btn_with = 0x7f060671;
    public static final int st_feeds_we_media_source_list_text_container_left_margin = 0x7f060672;
    public static final int st_feeds_we_media_source_list_text_container_right_margin = 0x7f060673;
    public static final int st_feeds_we_media_subscribe_button_height = 0x7f060674;
    public static final int st_feeds_we_media_subscribe_button_icon_size = 0x7f060675;
    public static final int st_feeds_we_media_subscribe_button_radius = 0x7f060676;
    public static final int st_feeds_we_media_subscribe_button_text_size = 0x7f060677;
    public static final int st_feeds_we_media_subscribe_button_width = 0x7f060678;
    public static final int st_feeds_we_media_tab_widget_height = 0x7f060679;
    public static final int st_feeds_we_media_tab_widget_tab_item_margin_x = 0x7f06067a;
    public static final int st_feeds_we_media_vertical_item_author_name_text_size = 0x7f06067b;
    public static final int st_feeds_we_media_vertical_item_radius;
    public static final int st_feeds_we_media_vertical_item_shadow_bottom_padding = 0x7f06067d;
    public static final int st_feeds_we_media_vertical_item_shadow_dy;
    public static final int st_feeds_we_media_vertical_item_shadow_radius;
    public static final int st_feeds_we_media_vertical_item_stroke_width;
    public static final int st_headup_card_border_corners = 0x7f060681;
    public static final int st_headup_card_line_width = 0x7f060682;
    public static final int st_headup_card_shadow_dy = 0x7f060683;
    public static final int st_headup_card_shadow_radius = 0x7f060684;
    public static final int st_headup_card_text_margin = 0x7f060685;
    public static final int st_headup_card_text_margin_right = 0x7f060686;
    public static final int st_headup_card_width = 0x7f060687;
    public static final int st_headup_label_line_height = 0x7f060688;
    public static final int st_headup_paading_left = 0x7f060689;
    /**
     * All eighteen st_img_text_slide_ fields are blank finals taking consecutive values:
     * 0x7f06068a + 17 = 0x7f06069b.
     */
    public static final int st_img_text_slide_card_content_margin_bottom;
    public static final int st_img_text_slide_card_content_margin_top;
    public static final int st_img_text_slide_card_fake_item_height;
    public static final int st_img_text_slide_card_fake_item_margin_left;
    public static final int st_img_text_slide_card_fake_item_width;
    public static final int st_img_text_slide_card_sub_item_height;
    public static final int st_img_text_slide_card_sub_item_width;
    public static final int st_img_text_slide_card_title_height;
    public static final int st_img_text_slide_widget_bottombar_margin;
    public static final int st_img_text_slide_widget_opmark_margin;
    public static final int st_img_text_slide_widget_play_mask_height;
    public static final int st_img_text_slide_widget_shadow_bottom_padding;
    public static final int st_img_text_slide_widget_shadow_radius;
    public static final int st_img_text_slide_widget_time_bottom_offset;
    public static final int st_img_text_slide_widget_time_margin_right;
    public static final int st_img_text_slide_widget_title_margin_left;
    public static final int st_img_text_slide_widget_title_margin_top;
    public static final int st_img_text_slide_widget_title_size;
    public static final int st_infoflow_channel_tab_padding_bottom = 0x7f06069c;
    public static final int st_infoflow_channel_tab_padding_top = 0x7f06069d;
    public static final int st_live_padding_x = 0x7f06069e;
    public static final int st_live_slide_item_height = 0x7f06069f;
    public static final int st_live_status_height = 0x7f0606a0;
    public static final int st_live_status_width = 0x7f0606a1;
    public static final int st_live_tv_status_padding_x = 0x7f0606a2;
    public static final int st_live_type_padding_x = 0x7f0606a3;
    public static final int st_live_view_count_margin_x = 0x7f0606a4;
    public static final int st_live_view_count_padding_x = 0x7f0606a5;
    public static final int st_photo_browser_load_tip_image_height = 0x7f0606a7;
    public static final int st_photo_browser_load_tip_image_width = 0x7f0606a8;
    public static final int st_photo_browser_tip_text_size = 0x7f0606a9;
    public static final int st_photo_browser_tip_text_top_margin = 0x7f0606aa;
    public static final int st_portrait_videoplayer_definition_tips_size = 0x7f0606ab;
    public static final int st_radio_channel_header_background_radios = 0x7f0606ac;
    public static final int st_radio_channel_header_history_indicator_height = 0x7f0606ad;
    public static final int st_radio_channel_header_history_indicator_width = 0x7f0606ae;
    public static final int st_radio_channel_header_history_margin = 0x7f0606af;
    public static final int st_radio_channel_header_play_state_height = 0x7f0606b0;
    public static final int st_radio_channel_header_play_state_icon_height = 0x7f0606b1;
    public static final int st_radio_channel_header_play_state_lottie_size = 0x7f0606b2;
    public static final int st_radio_channel_header_play_state_text_size = 0x7f0606b3;
    public static final int st_radio_channel_header_shadow_width = 0x7f0606b4;
    public static final int st_radio_channel_tab_height = 0x7f0606b5;
    public static final int st_radio_default_cover_fm_padding = 0x7f0606b6;
    public static final int st_radio_notification_subtitle_size = 0x7f0606b7;
    public static final int st_radio_notification_title_size = 0x7f0606b8;
    /**
     * The seven st_side_slip_status_ fields are blank finals set to 0x7f0606b9 through 0x7f0606bf,
     * declared and assigned in the same order.
     */
    public static final int st_side_slip_status_icon_margin_right;
    public static final int st_side_slip_status_icon_size;
    public static final int st_side_slip_status_max_width;
    public static final int st_side_slip_status_min_width;
    public static final int st_side_slip_status_text_margin_right;
    public static final int st_side_slip_status_text_size;
    public static final int st_side_slip_status_text_width;
    public static final int st_style_type1_bottombar_right_margin = 0x7f0606c0;
    public static final int st_style_type1_bottombar_top_margin;
    public static final int st_style_type1_img_width = 0x7f0606c2;
    public static final int st_style_type4_bottombar_top_margin;
    public static final int st_tv_channel_tab_layout_height = 0x7f0606c4;
    public static final int st_tv_cover_play_btn_padding_horizontal = 0x7f0606c5;
    public static final int st_tv_cover_play_btn_padding_vertical = 0x7f0606c6;
    public static final int st_tv_cover_play_btn_text_size = 0x7f0606c7;
    public static final int st_tv_cover_play_btn_top_margin = 0x7f0606c8;
    public static final int st_tv_cover_play_title_text_size = 0x7f0606c9;
    public static final int st_tvb_item_playing_padding = 0x7f0606ca;
    public static final int st_tvb_item_station_text_size = 0x7f0606cb;
    public static final int st_tvb_item_station_title_top_margin = 0x7f0606cc;
    public static final int st_tvb_item_thumbnail_size = 0x7f0606cd;
    public static final int st_tvb_tab_margin_horizontal = 0x7f0606ce;
    public static final int st_tvb_tab_text_size = 0x7f0606cf;
    public static final int st_video_20_duration_view_height = 0x7f0606d0;
    public static final int st_web_toolbar_input_height = 0x7f0606d1;
    public static final int st_web_toolbar_item_width = 0x7f0606d2;
    public static final int study_focus_tab_margin_bottom = 0x7f0606d3;
    public static final int study_focus_tab_margin_right = 0x7f0606d4;
    public static final int study_focus_tab_text_size = 0x7f0606d5;
    public static final int study_focus_tab_width = 0x7f0606d6;
    public static final int sub_channel_item_left_right_padding = 0x7f0606d7;
    public static final int sub_channel_item_radius = 0x7f0606d8;
    public static final int sub_channel_item_text_size = 0x7f0606d9;
    public static final int sub_channel_item_top_bottom_padding = 0x7f0606da;
    public static final int sub_channel_left_margin = 0x7f0606db;
    public static final int sub_channel_right_margin = 0x7f0606dc;
    public static final int subscribe_card_101_card_height = 0x7f0606dd;
    public static final int subscribe_card_101_card_width = 0x7f0606de;
    public static final int subscribe_card_101_item_certification_info_text_size = 0x7f0606df;
    public static final int subscribe_card_101_item_name_height = 0x7f0606e0;
    public static final int subscribe_card_101_item_name_text_size;
    public static final int subscribe_card_101_item_name_width;
    public static final int subscribe_card_101_item_padding_bottom = 0x7f0606e3;
    public static final int subscribe_card_101_item_padding_left_right = 0x7f0606e4;
    public static final int subscribe_card_101_item_padding_top = 0x7f0606e5;
    public static final int subscribe_card_101_more_text_size = 0x7f0606e6;
    public static final int subscribe_card_101_title_padding_left = 0x7f0606e7;
    public static final int subscribe_card_101_title_padding_right;
    public static final int subscribe_card_101_title_padding_top_bottom = 0x7f0606e9;
    public static final int subscribe_card_101_title_text_size = 0x7f0606ea;
    public static final int subscribe_card_102_item_name_width = 0x7f0606eb;
    public static final int subscribe_card_103_button_text_size = 0x7f0606ec;
    public static final int subscribe_card_103_height_one_line = 0x7f0606ed;
    public static final int subscribe_card_103_height_two_line = 0x7f0606ee;
    public static final int subscribe_card_103_more_text_size = 0x7f0606ef;
    public static final int subscribe_card_103_title_text_size = 0x7f0606f0;
    public static final int subscribe_card_104_content_margin_bottom = 0x7f0606f1;
    public static final int subscribe_card_104_title_margin_top = 0x7f0606f2;
    public static final int subscribe_card_author_item_circle_radius;
    public static final int subscribe_card_author_item_radius = 0x7f0606f4;
    public static final int subscribe_card_item_widget_size = 0x7f0606f5;
    public static final int subscribe_header_button_icon_size;
    public static final int subscribe_header_button_margin_right = 0x7f0606f8;
    public static final int subscribe_header_button_text_size;
    public static final int subscribe_tips_view_height;
    public static final int subtitle_corner_radius = 0x7f0606fd;
    public static final int subtitle_outline_width = 0x7f0606fe;
    public static final int subtitle_shadow_offset = 0x7f0606ff;
    public static final int subtitle_shadow_radius = 0x7f060700;
    public static final int super_banner_background_shade_height = 0x7f060701;
    public static final int super_banner_vertical_padding = 0x7f060702;
    public static final int supper_banner_text_card_bottom_text_size;
    public static final int supper_banner_text_card_bottom_text_top_margin;
    public static final int supper_banner_text_card_horizontal_padding;
    public static final int supper_banner_text_card_title_text_size;
    public static final int supper_banner_text_card_vertical_padding;
    public static final int tag_radius;
    public static final int test_dimen = 0x7f060709;
    public static final int test_mtrl_calendar_day_cornerSize = 0x7f06070a;
    public static final int test_navigation_bar_active_item_max_width = 0x7f06070b;
    public static final int test_navigation_bar_active_item_min_width = 0x7f06070c;
    public static final int test_navigation_bar_active_text_size = 0x7f06070d;
    public static final int test_navigation_bar_elevation = 0x7f06070e;
    public static final int test_navigation_bar_height = 0x7f06070f;
    public static final int test_navigation_bar_icon_size = 0x7f060710;
    public static final int test_navigation_bar_item_max_width = 0x7f060711;
    public static final int test_navigation_bar_item_min_width = 0x7f060712;
    public static final int test_navigation_bar_label_padding = 0x7f060713;
    public static final int test_navigation_bar_shadow_height = 0x7f060714;
    public static final int test_navigation_bar_text_size = 0x7f060715;
    public static final int text_size_16 = 0x7f060717;
    public static final int thumb_text_size = 0x7f060718;
    public static final int thumb_width = 0x7f060719;
    /**
     * The four timeline_line_ fields are blank finals, 0x7f06071a through 0x7f06071d. The next
     * constant, titlebar_default_back_btn_width, resumes at 0x7f060721.
     */
    public static final int timeline_line_dash_gap;
    public static final int timeline_line_dash_length;
    public static final int timeline_line_marker_size;
    public static final int timeline_line_width;
    public static final int titlebar_default_back_btn_width = 0x7f060721;
    public static final int titlebar_default_center_sub_text_size = 0x7f060722;
    public static final int titlebar_default_center_text_size = 0x7f060723;
    public static final int titlebar_default_height;
    public static final int titlebar_default_left_drawable_padding = 0x7f060725;
    public static final int titlebar_default_left_text_size = 0x7f060726;
    public static final int titlebar_default_right_text_size = 0x7f060727;
    public static final int titlebar_default_view_bottom_line_height = 0x7f060728;
    public static final int titlebar_height = 0x7f060729;
    public static final int titlebar_padding10 = 0x7f06072a;
    public static final int toast_radius = 0x7f06072b;
    public static final int tooltip_corner_radius = 0x7f06072c;
    public static final int tooltip_horizontal_padding = 0x7f06072d;
    public static final int tooltip_margin = 0x7f06072e;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f06072f;
    public static final int tooltip_precise_anchor_threshold = 0x7f060730;
    public static final int tooltip_vertical_padding = 0x7f060731;
    public static final int tooltip_y_offset_non_touch = 0x7f060732;
    public static final int tooltip_y_offset_touch = 0x7f060733;
    /**
     * The v_feed_ fields, v_spacing_lg and v_spacing_xl are blank finals (0x7f0607a2 to
     * 0x7f0607a6, and 0x7f0607a9). They are interleaved with v_spacing_ constants, so the whole
     * run stays consecutive from 0x7f0607a2 to 0x7f0607ac.
     */
    public static final int v_feed_margin1;
    public static final int v_feed_margin2;
    public static final int v_feed_padding1;
    public static final int v_feed_padding2;
    public static final int v_spacing_lg;
    public static final int v_spacing_md = 0x7f0607a7;
    public static final int v_spacing_sm = 0x7f0607a8;
    public static final int v_spacing_xl;
    public static final int v_spacing_xs = 0x7f0607aa;
    public static final int v_spacing_xxl = 0x7f0607ab;
    public static final int v_spacing_xxs = 0x7f0607ac;
    public static final int video20_title_margin_bottom = 0x7f0607af;
    public static final int video20_title_margin_legt_right;
    public static final int video51_bottom_bar_height;
    public static final int video51_bottom_bar_pading_left = 0x7f0607b2;
    public static final int video51_bottom_bar_pading_right = 0x7f0607b3;
    /**
     * The video_adapter_common_dimen_ fields are all constants, contiguous from 0x7f0607b4 to
     * 0x7f0607b9. Text order puts _160 ahead of _24.
     */
    public static final int video_adapter_common_dimen_13 = 0x7f0607b4;
    public static final int video_adapter_common_dimen_160 = 0x7f0607b5;
    public static final int video_adapter_common_dimen_24 = 0x7f0607b6;
    public static final int video_adapter_common_dimen_40 = 0x7f0607b7;
    public static final int video_adapter_common_dimen_60 = 0x7f0607b8;
    public static final int video_adapter_common_dimen_90 = 0x7f0607b9;
    public static final int video_bottom_bar_mark_margin_right = 0x7f0607ba;
    public static final int video_card_145_title_height = 0x7f0607bb;
    public static final int video_height = 0x7f0607bc;
    public static final int video_line_item_margin_left = 0x7f0607bd;
    public static final int video_line_recycle_view_margin_left = 0x7f0607be;
    public static final int video_text_card_play_icon_pading;
    public static final int video_text_card_play_icon_size;
    /**
     * Text order again: _488 (0x7f0607cb) sits between _48 and _56, and _2 (0x7f0607c4) follows
     * _16 (0x7f0607c3).
     */
    public static final int videoplayer_common_dimen_12 = 0x7f0607c1;
    public static final int videoplayer_common_dimen_14 = 0x7f0607c2;
    public static final int videoplayer_common_dimen_16 = 0x7f0607c3;
    public static final int videoplayer_common_dimen_2 = 0x7f0607c4;
    public static final int videoplayer_common_dimen_20 = 0x7f0607c5;
    public static final int videoplayer_common_dimen_28 = 0x7f0607c6;
    public static final int videoplayer_common_dimen_3 = 0x7f0607c7;
    public static final int videoplayer_common_dimen_4 = 0x7f0607c8;
    public static final int videoplayer_common_dimen_40 = 0x7f0607c9;
    public static final int videoplayer_common_dimen_48 = 0x7f0607ca;
    public static final int videoplayer_common_dimen_488 = 0x7f0607cb;
    public static final int videoplayer_common_dimen_56 = 0x7f0607cc;
    public static final int videoplayer_common_dimen_6 = 0x7f0607cd;
    public static final int videoplayer_common_dimen_64 = 0x7f0607ce;
    public static final int videoplayer_common_dimen_72 = 0x7f0607cf;
    public static final int videoplayer_common_dimen_8 = 0x7f0607d0;
    public static final int videoplayer_image_hint_size = 0x7f0607d1;
    public static final int watch_tv_guide_widget_margin;
    public static final int web_container_title_bar_height = 0x7f0607d5;
    public static final int web_container_titlebar_back_left_padding = 0x7f0607d6;
    public static final int web_container_titlebar_more_right_padding = 0x7f0607d7;
    public static final int web_container_titlebar_top_padding = 0x7f0607d8;
    /**
     * This is the highest value in the class, 0x7f0607d9. The largest value set in the static
     * block, 0x7f0607d4, is below it. The span from WheelIndicatorSize is 0x7d9, that is 2009.
     */
    public static final int web_container_tool_bar_height = 0x7f0607d9;

    // These ids are assigned at class initialization rather than as compile-time constants.
    static {
        // Each blank final declared above must be assigned exactly once in this block. The
        // compiler rejects the class if one is left out or set twice, and also if a field with an
        // initializer is assigned here again. No assignment reads another field, so the order of
        // these lines does not change the result; they still follow declaration order and rising
        // value. Any read from outside first runs this initializer, so no caller sees one of these
        // fields before it is set. Callers read these fields at run time, so editing a value here
        // reaches classes compiled earlier. Editing an initialized field above does not, because
        // javac copies constant values into every class that uses them, and those callers must be
        // recompiled. Moving a field from this block to an initializer turns it into a constant.
        // Moving it the other way breaks any case label or annotation that names it.
        article_bottom_opmark_min_width = 0x7f06005d;
        article_bottom_origin_min_width = 0x7f06005e;
        article_bottom_origin_padding_start = 0x7f06005f;
        article_bottom_time_padding_start = 0x7f060060;
        card_header_height = 0x7f0600e4;
        cctv_channel_search_icon_left_margin = 0x7f0600e8;
        cctv_channel_search_icon_padding = 0x7f0600e9;
        cctv_channel_search_icon_right_margin = 0x7f0600ea;
        cctv_channel_search_icon_size = 0x7f0600eb;
        cctv_channel_title_size_selected = 0x7f0600ec;
        channel_scrollable_tab_bar_left_margin = 0x7f0600fa;
        channel_title_size_normal = 0x7f0600fd;
        channel_title_size_selected = 0x7f0600fe;
        common_dimen_10 = 0x7f060134;
        common_dimen_12 = 0x7f060135;
        common_dimen_16 = 0x7f060138;
        // Assigned 0x7f060139, which places common_dimen_2 after common_dimen_16 (0x7f060138) and
        // before common_dimen_20 (0x7f06013a), matching its declared position.
        common_dimen_2 = 0x7f060139;
        common_dimen_22 = 0x7f06013b;
        common_dimen_4 = 0x7f06013f;
        common_dimen_8 = 0x7f060146;
        design_token_label_height = 0x7f060182;
        design_token_label_padding_h = 0x7f060183;
        design_token_label_text_size = 0x7f060184;
        feed_brief_introduction = 0x7f0601bb;
        feed_normal_title = 0x7f0601bc;
        feed_normal_title_bold = 0x7f0601bd;
        feed_normal_title_white_bold = 0x7f0601be;
        feed_small_title = 0x7f0601bf;
        feed_small_title_white = 0x7f0601c0;
        feed_summary = 0x7f0601c1;
        feeds_current_political_greeting_card_width = 0x7f0601d3;
        feeds_current_political_label_min_width = 0x7f0601d4;
        feeds_current_political_title_top_margin = 0x7f0601d8;
        feeds_list_card_header_height = 0x7f0601db;
        h_feed_margin2 = 0x7f0601fa;
        h_feed_padding1 = 0x7f0601fb;
        h_feed_padding2 = 0x7f0601fc;
        hot_header_height = 0x7f060210;
        iflow_bottom_bar_height = 0x7f060211;
        iflow_channeledit_grid_h_space = 0x7f060216;
        iflow_timeline_top_date_widget_height = 0x7f06022c;
        img_radius = 0x7f06022d;
        infoflow_carousel_dot_indicator_selected_size = 0x7f060231;
        infoflow_carousel_dot_indicator_unselected_size = 0x7f060232;
        infoflow_cctvchannel_bar_height = 0x7f060233;
        infoflow_channel_bar_height = 0x7f060234;
        infoflow_channel_title_bar_tail_gradient_width = 0x7f060239;
        infoflow_channel_title_select_view_size = 0x7f06023a;
        infoflow_channel_title_select_view_top_margin = 0x7f06023b;
        infoflow_common_dimen_05 = 0x7f06023e;
        infoflow_common_dimen_1 = 0x7f06023f;
        infoflow_common_dimen_10 = 0x7f060240;
        infoflow_common_dimen_12 = 0x7f060246;
        infoflow_common_dimen_13 = 0x7f06024a;
        infoflow_common_dimen_16 = 0x7f060250;
        infoflow_common_dimen_17 = 0x7f060252;
        infoflow_common_dimen_18 = 0x7f060255;
        infoflow_common_dimen_195 = 0x7f060257;
        infoflow_common_dimen_24 = 0x7f06025f;
        infoflow_common_dimen_3 = 0x7f060267;
        infoflow_common_dimen_4 = 0x7f060272;
        infoflow_common_dimen_6 = 0x7f060280;
        infoflow_common_dimen_72 = 0x7f060286;
        infoflow_common_dimen_8 = 0x7f060288;
        infoflow_common_dimen_9 = 0x7f06028d;
        infoflow_home_channel_bar_height = 0x7f06028f;
        infoflow_item_image_radius = 0x7f06029c;
        infoflow_item_picture_num_view_height = 0x7f0602a0;
        infoflow_item_video_card_label_padding = 0x7f0602b0;
        infoflow_item_video_card_mask_view_height = 0x7f0602b1;
        infoflow_limit_width_title_padding_x = 0x7f0602b4;
        infoflow_picture_num_padding = 0x7f0602ba;
        infoflow_picture_num_text_size = 0x7f0602bb;
        infoflow_slide_item_video28_height = 0x7f0602c0;
        infoflow_slide_item_video28_width = 0x7f0602c2;
        infoflow_text_item_bottom_bar_margin_bottom = 0x7f0602c4;
        infoflow_text_item_bottom_bar_margin_top = 0x7f0602c5;
        infoflow_timeline_top_bar_height = 0x7f0602c9;
        infoflow_timeline_wrapper_view_left_margin = 0x7f0602ca;
        infoflow_timeline_wrapper_view_top_margin = 0x7f0602cb;
        infoflow_video_series_text_size_small = 0x7f0602d5;
        infoflow_watchtvchannel_bar_height = 0x7f0602d6;
        layout_lianbo_state_half_screen_margin_vertical = 0x7f060309;
        list_card_item_text_size_12 = 0x7f06030a;
        list_card_item_text_size_13 = 0x7f06030b;
        op_mark_view_label_icon_margin_right = 0x7f060458;
        refresh_bottom_loading_height = 0x7f0604b7;
        shadow_lg_dx = 0x7f0604cc;
        shadow_lg_dy = 0x7f0604cd;
        shadow_lg_radius = 0x7f0604ce;
        shadow_md_dx = 0x7f0604cf;
        shadow_md_dy = 0x7f0604d0;
        shadow_md_radius = 0x7f0604d1;
        shadow_zero_dx = 0x7f0604d2;
        shadow_zero_dy = 0x7f0604d3;
        shadow_zero_radius = 0x7f0604d4;
        st_carousel_bottom_bar_padding_start = 0x7f060565;
        st_carousel_bottom_bar_padding_y = 0x7f060566;
        st_carousel_bottombar_bottom_margin = 0x7f060567;
        st_comment_area_visible_distance = 0x7f06056c;
        st_feeds_common_text_size_12 = 0x7f0605b1;
        st_feeds_common_text_size_15 = 0x7f0605b4;
        st_feeds_list_card_101_item_icon_margin = 0x7f0605c1;
        st_feeds_list_card_102_center_image_size = 0x7f0605c5;
        st_feeds_list_card_103_item_desc_left_margin = 0x7f0605d3;
        st_feeds_list_card_103_item_desc_size = 0x7f0605d4;
        st_feeds_list_card_103_item_follow_button_height = 0x7f0605d5;
        st_feeds_list_card_103_item_follow_button_with = 0x7f0605d7;
        st_feeds_list_card_1_live_status_bar_left_margin = 0x7f0605e1;
        st_feeds_list_card_1_live_status_bar_top_margin = 0x7f0605e2;
        st_feeds_list_card_50_image_width = 0x7f0605e3;
        st_feeds_list_card_general_play_icon_bottom_margin = 0x7f0605e7;
        st_feeds_list_card_general_play_icon_right_margin = 0x7f0605e9;
        st_feeds_list_card_video_play_widget_bottom_margin = 0x7f0605ee;
        st_feeds_list_card_video_play_widget_right_margin = 0x7f0605f0;
        st_feeds_list_card_wemedia_vertical_icon_size = 0x7f0605fa;
        st_feeds_list_card_wemedia_vertical_item_padding = 0x7f0605fc;
        st_feeds_reader_btn_height = 0x7f060604;
        st_feeds_small_video_slide_round_corner = 0x7f060606;
        st_feeds_we_media_vertical_item_radius = 0x7f06067c;
        st_feeds_we_media_vertical_item_shadow_dy = 0x7f06067e;
        st_feeds_we_media_vertical_item_shadow_radius = 0x7f06067f;
        st_feeds_we_media_vertical_item_stroke_width = 0x7f060680;
        st_img_text_slide_card_content_margin_bottom = 0x7f06068a;
        st_img_text_slide_card_content_margin_top = 0x7f06068b;
        st_img_text_slide_card_fake_item_height = 0x7f06068c;
        st_img_text_slide_card_fake_item_margin_left = 0x7f06068d;
        st_img_text_slide_card_fake_item_width = 0x7f06068e;
        st_img_text_slide_card_sub_item_height = 0x7f06068f;
        st_img_text_slide_card_sub_item_width = 0x7f060690;
        st_img_text_slide_card_title_height = 0x7f060691;
        st_img_text_slide_widget_bottombar_margin = 0x7f060692;
        st_img_text_slide_widget_opmark_margin = 0x7f060693;
        st_img_text_slide_widget_play_mask_height = 0x7f060694;
        st_img_text_slide_widget_shadow_bottom_padding = 0x7f060695;
        st_img_text_slide_widget_shadow_radius = 0x7f060696;
        st_img_text_slide_widget_time_bottom_offset = 0x7f060697;
        st_img_text_slide_widget_time_margin_right = 0x7f060698;
        st_img_text_slide_widget_title_margin_left = 0x7f060699;
        st_img_text_slide_widget_title_margin_top = 0x7f06069a;
        st_img_text_slide_widget_title_size = 0x7f06069b;
        st_side_slip_status_icon_margin_right = 0x7f0606b9;
        st_side_slip_status_icon_size = 0x7f0606ba;
        st_side_slip_status_max_width = 0x7f0606bb;
        st_side_slip_status_min_width = 0x7f0606bc;
        st_side_slip_status_text_margin_right = 0x7f0606bd;
        st_side_slip_status_text_size = 0x7f0606be;
        st_side_slip_status_text_width = 0x7f0606bf;
        st_style_type1_bottombar_top_margin = 0x7f0606c1;
        st_style_type4_bottombar_top_margin = 0x7f0606c3;
        subscribe_card_101_item_name_text_size = 0x7f0606e1;
        subscribe_card_101_item_name_width = 0x7f0606e2;
        subscribe_card_101_title_padding_right = 0x7f0606e8;
        subscribe_card_author_item_circle_radius = 0x7f0606f3;
        subscribe_header_button_icon_size = 0x7f0606f7;
        subscribe_header_button_text_size = 0x7f0606f9;
        subscribe_tips_view_height = 0x7f0606fb;
        supper_banner_text_card_bottom_text_size = 0x7f060703;
        supper_banner_text_card_bottom_text_top_margin = 0x7f060704;
        supper_banner_text_card_horizontal_padding = 0x7f060705;
        supper_banner_text_card_title_text_size = 0x7f060706;
        supper_banner_text_card_vertical_padding = 0x7f060707;
        tag_radius = 0x7f060708;
        timeline_line_dash_gap = 0x7f06071a;
        timeline_line_dash_length = 0x7f06071b;
        timeline_line_marker_size = 0x7f06071c;
        timeline_line_width = 0x7f06071d;
        titlebar_default_height = 0x7f060724;
        v_feed_margin1 = 0x7f0607a2;
        v_feed_margin2 = 0x7f0607a3;
        v_feed_padding1 = 0x7f0607a4;
        v_feed_padding2 = 0x7f0607a5;
        v_spacing_lg = 0x7f0607a6;
        v_spacing_xl = 0x7f0607a9;
        video20_title_margin_legt_right = 0x7f0607b0;
        video51_bottom_bar_height = 0x7f0607b1;
        video_text_card_play_icon_pading = 0x7f0607bf;
        video_text_card_play_icon_size = 0x7f0607c0;
        // Last assignment, 0x7f0607d4. It lies between videoplayer_image_hint_size (0x7f0607d1)
        // and web_container_title_bar_height (0x7f0607d5), as declared.
        watch_tv_guide_widget_margin = 0x7f0607d4;
    }

}
