/*
 * Holds named int constants whose values follow the Android resource id layout 0xPPTTEEEE: the top
 * byte is 0x7F, the type byte is 0x07 for every field, and the low 16 bits are an entry index.
 * Nothing here has state or behaviour; a caller reads a field by name and gets back only that
 * number. The fields are listed in ASCII order of their names, and the ids rise along that same
 * order, though some neighbours are more than one apart. The private constructor means the
 * constants are only ever reached through the class name, never through an instance.
 */
package unnamed;

/**
 * The class is final and its only constructor is private, so nothing can extend it or create it.
 * Every field is a static final int set from a literal, which makes each one a compile-time
 * constant. The compiler copies such values into the bytecode of any class that reads them, so
 * editing a value here reaches callers only after they are recompiled too. Being constants, the
 * fields can also serve directly as case labels in a switch statement.
 */
public final class DimenIds2 {
    /**
     * This is entry index 0, the smallest id in the class. Worked through: 0x7F070000 & 0xFFFF
     * gives 0, (0x7F070000 >>> 16) & 0xFF gives the type byte 0x07, and 0x7F070000 >>> 24 gives
     * 0x7F. In decimal the value is 2131165184. Because 0x7F is below 0x80 the sign bit is clear,
     * so this and each later value is a positive int and none of them equals 0.
     */
    public static final int WheelIndicatorSize = 0x7F070000;
    /**
     * Neighbours in this opening run differ by exactly one: 0x7F070001 minus 0x7F070000 is 1. The
     * step between two fields depends only on where their entries sit in the resource table, so it
     * gives no meaning to either name.
     */
    public static final int WheelItemSpace = 0x7F070001;
    public static final int WheelItemTextSize = 0x7F070002;
    /**
     * After this field the entry index jumps from 3 to 7: 0x7F070007 minus 0x7F070003 is 4, not 1.
     * An id therefore cannot be found by adding an offset to a neighbouring constant; each one has
     * to be read from its own field.
     */
    public static final int WheelMargins = 0x7F070003;
    /**
     * The lower-case names come after the four capitalised Wheel names because the order compares
     * character codes, and 'W' is 0x57 while 'a' is 0x61. The ids keep rising across that
     * boundary, so name order and numeric order stay in step. A field added out of this order
     * would still compile, but that pairing would no longer hold.
     */
    public static final int abc_action_bar_content_inset_material = 0x7F070007;
    public static final int abc_action_bar_content_inset_with_nav = 0x7F070008;
    public static final int abc_action_bar_default_height_material = 0x7F070009;
    public static final int abc_action_bar_default_padding_end_material = 0x7F07000A;
    public static final int abc_action_bar_default_padding_start_material = 0x7F07000B;
    public static final int abc_action_bar_elevation_material = 0x7F07000C;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7F07000D;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7F07000E;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7F07000F;
    public static final int abc_action_bar_stacked_max_height = 0x7F070010;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7F070011;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7F070012;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7F070013;
    public static final int abc_action_button_min_height_material = 0x7F070014;
    public static final int abc_action_button_min_width_material = 0x7F070015;
    public static final int abc_action_button_min_width_overflow_material = 0x7F070016;
    /**
     * Two fields whose names share a long prefix get unrelated constants: this one is entry 0x17
     * and the next is 0x18. The shared prefix is only part of the name and puts nothing into the
     * number.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7F070017;
    public static final int abc_alert_dialog_button_dimen = 0x7F070018;
    public static final int abc_button_inset_horizontal_material = 0x7F070019;
    public static final int abc_button_inset_vertical_material = 0x7F07001A;
    public static final int abc_button_padding_horizontal_material = 0x7F07001B;
    public static final int abc_button_padding_vertical_material = 0x7F07001C;
    public static final int abc_cascading_menus_min_smallest_width = 0x7F07001D;
    public static final int abc_config_prefDialogWidth = 0x7F07001E;
    public static final int abc_control_corner_material = 0x7F07001F;
    public static final int abc_control_inset_material = 0x7F070020;
    public static final int abc_control_padding_material = 0x7F070021;
    public static final int abc_dialog_corner_radius_material = 0x7F070022;
    public static final int abc_dialog_fixed_height_major = 0x7F070023;
    public static final int abc_dialog_fixed_height_minor = 0x7F070024;
    public static final int abc_dialog_fixed_width_major = 0x7F070025;
    public static final int abc_dialog_fixed_width_minor = 0x7F070026;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7F070027;
    public static final int abc_dialog_list_padding_top_no_title = 0x7F070028;
    public static final int abc_dialog_min_width_major = 0x7F070029;
    public static final int abc_dialog_min_width_minor = 0x7F07002A;
    public static final int abc_dialog_padding_material = 0x7F07002B;
    public static final int abc_dialog_padding_top_material = 0x7F07002C;
    public static final int abc_dialog_title_divider_material = 0x7F07002D;
    /**
     * Names that differ only in a closing word, here _dark and _light, still get separate entries,
     * 0x2E and 0x2F. The id records no link between the pair, so code that wants both has to name
     * both fields.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7F07002E;
    public static final int abc_disabled_alpha_material_light = 0x7F07002F;
    public static final int abc_dropdownitem_icon_width = 0x7F070030;
    public static final int abc_dropdownitem_text_padding_left = 0x7F070031;
    public static final int abc_dropdownitem_text_padding_right = 0x7F070032;
    public static final int abc_edit_text_inset_bottom_material = 0x7F070033;
    public static final int abc_edit_text_inset_horizontal_material = 0x7F070034;
    public static final int abc_edit_text_inset_top_material = 0x7F070035;
    public static final int abc_floating_window_z = 0x7F070036;
    public static final int abc_list_item_height_large_material = 0x7F070037;
    public static final int abc_list_item_height_material = 0x7F070038;
    public static final int abc_list_item_height_small_material = 0x7F070039;
    public static final int abc_list_item_padding_horizontal_material = 0x7F07003A;
    public static final int abc_panel_menu_list_width = 0x7F07003B;
    public static final int abc_progress_bar_height_material = 0x7F07003C;
    public static final int abc_search_view_preferred_height = 0x7F07003D;
    public static final int abc_search_view_preferred_width = 0x7F07003E;
    public static final int abc_seekbar_track_background_height_material = 0x7F07003F;
    public static final int abc_seekbar_track_progress_height_material = 0x7F070040;
    public static final int abc_select_dialog_padding_start_material = 0x7F070041;
    public static final int abc_star_big = 0x7F070042;
    public static final int abc_star_medium = 0x7F070043;
    public static final int abc_star_small = 0x7F070044;
    public static final int abc_switch_padding = 0x7F070045;
    /**
     * From this field to abc_text_size_title_material_toolbar the ids climb by one each time: 0x57
     * minus 0x46 is 0x11, which is 17, and the run holds 18 fields. The digits in names such as
     * body_1 and display_4 are not the entry numbers; body_1 is entry 0x46, or 70.
     */
    public static final int abc_text_size_body_1_material = 0x7F070046;
    public static final int abc_text_size_body_2_material = 0x7F070047;
    public static final int abc_text_size_button_material = 0x7F070048;
    public static final int abc_text_size_caption_material = 0x7F070049;
    public static final int abc_text_size_display_1_material = 0x7F07004A;
    public static final int abc_text_size_display_2_material = 0x7F07004B;
    public static final int abc_text_size_display_3_material = 0x7F07004C;
    public static final int abc_text_size_display_4_material = 0x7F07004D;
    public static final int abc_text_size_headline_material = 0x7F07004E;
    public static final int abc_text_size_large_material = 0x7F07004F;
    public static final int abc_text_size_medium_material = 0x7F070050;
    public static final int abc_text_size_menu_header_material = 0x7F070051;
    public static final int abc_text_size_menu_material = 0x7F070052;
    public static final int abc_text_size_small_material = 0x7F070053;
    public static final int abc_text_size_subhead_material = 0x7F070054;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7F070055;
    public static final int abc_text_size_title_material = 0x7F070056;
    public static final int abc_text_size_title_material_toolbar = 0x7F070057;
    /**
     * This entry, 0x58, follows straight on from the text-size run, but the next field starts at
     * 0x5C, a step of four. Order is still kept: 0x5C is larger than 0x58.
     */
    public static final int action_bar_size = 0x7F070058;
    public static final int appcompat_dialog_background_inset = 0x7F07005C;
    /**
     * The digits in these names are not encoded in the ids: bt_24_radius is entry 0xDF, decimal
     * 223, and bt_44_radius is 0xE3, decimal 227. The five fields are consecutive, and the step to
     * cardview_compat_inset_shadow at 0xE5 is two.
     */
    public static final int bt_24_radius = 0x7F0700DF;
    public static final int bt_28_radius = 0x7F0700E0;
    public static final int bt_32_radius = 0x7F0700E1;
    public static final int bt_36_radius = 0x7F0700E2;
    public static final int bt_44_radius = 0x7F0700E3;
    public static final int cardview_compat_inset_shadow = 0x7F0700E5;
    public static final int cardview_default_elevation = 0x7F0700E6;
    public static final int cardview_default_radius = 0x7F0700E7;
    public static final int clock_face_margin_start = 0x7F070103;
    /**
     * Numeric suffixes sort as text, not as numbers: common_dimen_05 is 0x132, _1 is 0x133, _10 is
     * 0x134, and only after _16 at 0x138 does _2 appear at 0x139. The ids follow that text order,
     * so common_dimen_2 has a larger id than common_dimen_16 even though 2 is less than 16.
     */
    public static final int common_dimen_05 = 0x7F070132;
    public static final int common_dimen_1 = 0x7F070133;
    public static final int common_dimen_10 = 0x7F070134;
    public static final int common_dimen_12 = 0x7F070135;
    public static final int common_dimen_13 = 0x7F070136;
    public static final int common_dimen_14 = 0x7F070137;
    public static final int common_dimen_16 = 0x7F070138;
    public static final int common_dimen_2 = 0x7F070139;
    public static final int common_dimen_20 = 0x7F07013A;
    public static final int common_dimen_22 = 0x7F07013B;
    public static final int common_dimen_3 = 0x7F07013C;
    public static final int common_dimen_32 = 0x7F07013D;
    public static final int common_dimen_36 = 0x7F07013E;
    public static final int common_dimen_4 = 0x7F07013F;
    public static final int common_dimen_40 = 0x7F070140;
    public static final int common_dimen_42 = 0x7F070141;
    public static final int common_dimen_5 = 0x7F070142;
    /**
     * Within this text order "58" comes before "6" because '5' is less than '6', which gives _58
     * entry 0x143 and _6 entry 0x144. The last of the run, _92, is 0x147.
     */
    public static final int common_dimen_58 = 0x7F070143;
    public static final int common_dimen_6 = 0x7F070144;
    public static final int common_dimen_7 = 0x7F070145;
    public static final int common_dimen_8 = 0x7F070146;
    public static final int common_dimen_92 = 0x7F070147;
    /**
     * The compat fields run from 0x14B to 0x151, and default_dimension takes 0x152. The next
     * field, design_appbar_elevation, takes 0x153, so from here until dialog_radius no entry is
     * skipped.
     */
    public static final int compat_button_inset_horizontal_material = 0x7F07014B;
    public static final int compat_button_inset_vertical_material = 0x7F07014C;
    public static final int compat_button_padding_horizontal_material = 0x7F07014D;
    public static final int compat_button_padding_vertical_material = 0x7F07014E;
    public static final int compat_control_corner_material = 0x7F07014F;
    public static final int compat_notification_large_icon_max_height = 0x7F070150;
    public static final int compat_notification_large_icon_max_width = 0x7F070151;
    public static final int default_dimension = 0x7F070152;
    /**
     * From this field to dialog_radius the ids rise by one each time: 0x185 minus 0x153 is 0x32,
     * which is 50, and the stretch holds 51 fields. A field added inside this stretch with a fresh
     * id would break that one-step pattern, but nothing in the class relies on it.
     */
    public static final int design_appbar_elevation = 0x7F070153;
    public static final int design_bottom_navigation_active_item_max_width = 0x7F070154;
    public static final int design_bottom_navigation_active_item_min_width = 0x7F070155;
    public static final int design_bottom_navigation_active_text_size = 0x7F070156;
    public static final int design_bottom_navigation_elevation = 0x7F070157;
    public static final int design_bottom_navigation_height = 0x7F070158;
    public static final int design_bottom_navigation_icon_size = 0x7F070159;
    public static final int design_bottom_navigation_item_max_width = 0x7F07015A;
    public static final int design_bottom_navigation_item_min_width = 0x7F07015B;
    public static final int design_bottom_navigation_label_padding = 0x7F07015C;
    public static final int design_bottom_navigation_margin = 0x7F07015D;
    public static final int design_bottom_navigation_shadow_height = 0x7F07015E;
    /**
     * Names that share a stem but differ in their ending, such as text_size here and
     * active_text_size above, sort by the first character where they differ. That is why
     * design_bottom_navigation_active_text_size at 0x156 comes well before
     * design_bottom_navigation_text_size at 0x15F.
     */
    public static final int design_bottom_navigation_text_size = 0x7F07015F;
    public static final int design_bottom_sheet_elevation = 0x7F070160;
    public static final int design_bottom_sheet_modal_elevation = 0x7F070161;
    public static final int design_bottom_sheet_peek_height_min = 0x7F070162;
    public static final int design_fab_border_width = 0x7F070163;
    public static final int design_fab_elevation = 0x7F070164;
    public static final int design_fab_image_size = 0x7F070165;
    public static final int design_fab_size_mini = 0x7F070166;
    public static final int design_fab_size_normal = 0x7F070167;
    public static final int design_fab_translation_z_hovered_focused = 0x7F070168;
    public static final int design_fab_translation_z_pressed = 0x7F070169;
    public static final int design_navigation_elevation = 0x7F07016A;
    public static final int design_navigation_icon_padding = 0x7F07016B;
    public static final int design_navigation_icon_size = 0x7F07016C;
    public static final int design_navigation_item_horizontal_padding = 0x7F07016D;
    public static final int design_navigation_item_icon_padding = 0x7F07016E;
    public static final int design_navigation_max_width = 0x7F07016F;
    public static final int design_navigation_padding_bottom = 0x7F070170;
    public static final int design_navigation_separator_vertical_padding = 0x7F070171;
    public static final int design_snackbar_action_inline_max_width = 0x7F070172;
    public static final int design_snackbar_action_text_color_alpha = 0x7F070173;
    public static final int design_snackbar_background_corner_radius = 0x7F070174;
    public static final int design_snackbar_elevation = 0x7F070175;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7F070176;
    public static final int design_snackbar_max_width = 0x7F070177;
    public static final int design_snackbar_min_width = 0x7F070178;
    public static final int design_snackbar_padding_horizontal = 0x7F070179;
    public static final int design_snackbar_padding_vertical = 0x7F07017A;
    public static final int design_snackbar_padding_vertical_2lines = 0x7F07017B;
    public static final int design_snackbar_text_size = 0x7F07017C;
    public static final int design_tab_max_width = 0x7F07017D;
    public static final int design_tab_scrollable_min_width = 0x7F07017E;
    public static final int design_tab_text_size = 0x7F07017F;
    public static final int design_tab_text_size_2line = 0x7F070180;
    public static final int design_textinput_caption_translate_y = 0x7F070181;
    public static final int design_token_label_height = 0x7F070182;
    public static final int design_token_label_padding_h = 0x7F070183;
    public static final int design_token_label_text_size = 0x7F070184;
    public static final int dialog_radius = 0x7F070185;
    /**
     * After dialog_radius at 0x185 the index steps by three to 0x188. The two disabled_alpha
     * fields are separate constants from the abc_disabled_alpha pair above, 0x2E and 0x2F, even
     * though their names end the same way.
     */
    public static final int disabled_alpha_material_dark = 0x7F070188;
    public static final int disabled_alpha_material_light = 0x7F070189;
    /**
     * dp14 is entry 0x196, decimal 406. Further down, permission_dp14 is 0x461 and speech_dp14 is
     * 0x4E7: three distinct values whose names share the same digits. Callers must pick the exact
     * field; swapping one for another still compiles.
     */
    public static final int dp14 = 0x7F070196;
    /**
     * The fastscroll and feed fields occupy 0x1B8 through 0x1C1 without a gap, ten entries in a
     * row. Before them the index jumps from 0x196 to 0x1B8, a difference of 0x22, or 34.
     */
    public static final int fastscroll_default_thickness = 0x7F0701B8;
    public static final int fastscroll_margin = 0x7F0701B9;
    public static final int fastscroll_minimum_range = 0x7F0701BA;
    public static final int feed_brief_introduction = 0x7F0701BB;
    public static final int feed_normal_title = 0x7F0701BC;
    public static final int feed_normal_title_bold = 0x7F0701BD;
    public static final int feed_normal_title_white_bold = 0x7F0701BE;
    public static final int feed_small_title = 0x7F0701BF;
    public static final int feed_small_title_white = 0x7F0701C0;
    public static final int feed_summary = 0x7F0701C1;
    /**
     * The h_ fields fill 0x1F9 through 0x203. The size words after h_spacing_ sort letter by
     * letter, lg, md, sm, xl, xs, xxl, xxs, so their ids follow the alphabet rather than any size
     * order. The v_spacing_ fields at the end of the class repeat the same pattern.
     */
    public static final int h_feed_margin1 = 0x7F0701F9;
    public static final int h_feed_margin2 = 0x7F0701FA;
    public static final int h_feed_padding1 = 0x7F0701FB;
    public static final int h_feed_padding2 = 0x7F0701FC;
    public static final int h_spacing_lg = 0x7F0701FD;
    public static final int h_spacing_md = 0x7F0701FE;
    public static final int h_spacing_sm = 0x7F0701FF;
    public static final int h_spacing_xl = 0x7F070200;
    public static final int h_spacing_xs = 0x7F070201;
    public static final int h_spacing_xxl = 0x7F070202;
    public static final int h_spacing_xxs = 0x7F070203;
    /**
     * Entry 0x204 lies between h_spacing_xxs at 0x203 and this field at 0x205 and has no field
     * here. From this field the ids run one by one to hint_pressed_alpha_material_light at 0x20C.
     */
    public static final int half_screen_dialog_radius = 0x7F070205;
    public static final int highlight_alpha_material_colored = 0x7F070206;
    public static final int highlight_alpha_material_dark = 0x7F070207;
    public static final int highlight_alpha_material_light = 0x7F070208;
    public static final int hint_alpha_material_dark = 0x7F070209;
    public static final int hint_alpha_material_light = 0x7F07020A;
    public static final int hint_pressed_alpha_material_dark = 0x7F07020B;
    public static final int hint_pressed_alpha_material_light = 0x7F07020C;
    /**
     * These two take 0x22D and 0x22E. The next field, input_comment_dialog_mini_height, is at
     * 0x2D7, a jump of 0xA9, which is 169 entries.
     */
    public static final int img_radius = 0x7F07022D;
    public static final int img_stroke_width = 0x7F07022E;
    /**
     * The input_comment_dialog fields take 0x2D7 through 0x2DB and the next field takes 0x2DC.
     * Within the group, send_button_arrow_height sorts before send_button_arrow_width and
     * send_button_size, because "arrow" comes before "size" at the first letter where the names
     * differ.
     */
    public static final int input_comment_dialog_mini_height = 0x7F0702D7;
    public static final int input_comment_dialog_recycler_height = 0x7F0702D8;
    public static final int input_comment_dialog_send_button_arrow_height = 0x7F0702D9;
    public static final int input_comment_dialog_send_button_arrow_width = 0x7F0702DA;
    public static final int input_comment_dialog_send_button_size = 0x7F0702DB;
    public static final int inputbox_raduis = 0x7F0702DC;
    /**
     * These three are consecutive at 0x2F5, 0x2F6 and 0x2F7. The following layout_default_state
     * fields start at 0x301, ten entries later, and run without a gap to 0x308.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7F0702F5;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7F0702F6;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7F0702F7;
    public static final int layout_default_state_btn_margin_top = 0x7F070301;
    public static final int layout_default_state_btn_width = 0x7F070302;
    public static final int layout_default_state_half_screen_margin_vertical = 0x7F070303;
    public static final int layout_default_state_image_height = 0x7F070304;
    public static final int layout_default_state_image_width = 0x7F070305;
    public static final int layout_default_state_text_margin_top = 0x7F070306;
    public static final int layout_default_state_text_size_subtitle = 0x7F070307;
    public static final int layout_default_state_text_size_title = 0x7F070308;
    /**
     * The names end in 12 and 13, and the ids are 0x30A and 0x30B, decimal 778 and 779. The match
     * between consecutive name digits and consecutive ids is a coincidence of order, not an
     * encoding.
     */
    public static final int list_card_item_text_size_12 = 0x7F07030A;
    public static final int list_card_item_text_size_13 = 0x7F07030B;
    /**
     * The material_ fields run from 0x34B to 0x36F with no gap: 0x36F minus 0x34B is 0x24, which
     * is 36, and there are 37 fields. Just before them the index jumps from 0x30B to 0x34B, a step
     * of 0x40, or 64.
     */
    public static final int material_bottom_sheet_max_width = 0x7F07034B;
    public static final int material_clock_display_padding = 0x7F07034C;
    public static final int material_clock_face_margin_top = 0x7F07034D;
    public static final int material_clock_hand_center_dot_radius = 0x7F07034E;
    public static final int material_clock_hand_padding = 0x7F07034F;
    public static final int material_clock_hand_stroke_width = 0x7F070350;
    public static final int material_clock_number_text_size = 0x7F070351;
    public static final int material_clock_period_toggle_height = 0x7F070352;
    public static final int material_clock_period_toggle_margin_left = 0x7F070353;
    public static final int material_clock_period_toggle_width = 0x7F070354;
    public static final int material_clock_size = 0x7F070355;
    public static final int material_cursor_inset_bottom = 0x7F070356;
    public static final int material_cursor_inset_top = 0x7F070357;
    public static final int material_cursor_width = 0x7F070358;
    public static final int material_divider_thickness = 0x7F070359;
    public static final int material_emphasis_disabled = 0x7F07035A;
    public static final int material_emphasis_disabled_background = 0x7F07035B;
    public static final int material_emphasis_high_type = 0x7F07035C;
    public static final int material_emphasis_medium = 0x7F07035D;
    /**
     * Segments such as 1_3 and 2_0 are part of the name and compare as characters, so font_1_3
     * comes before font_2_0 because '1' is less than '2'. Both the padding_bottom and padding_top
     * pairs follow this order, at 0x35E through 0x361.
     */
    public static final int material_filled_edittext_font_1_3_padding_bottom = 0x7F07035E;
    public static final int material_filled_edittext_font_1_3_padding_top = 0x7F07035F;
    public static final int material_filled_edittext_font_2_0_padding_bottom = 0x7F070360;
    public static final int material_filled_edittext_font_2_0_padding_top = 0x7F070361;
    public static final int material_font_1_3_box_collapsed_padding_top = 0x7F070362;
    public static final int material_font_2_0_box_collapsed_padding_top = 0x7F070363;
    public static final int material_helper_text_default_padding_top = 0x7F070364;
    public static final int material_helper_text_font_1_3_padding_horizontal = 0x7F070365;
    public static final int material_helper_text_font_1_3_padding_top = 0x7F070366;
    public static final int material_input_text_to_prefix_suffix_padding = 0x7F070367;
    public static final int material_text_view_test_line_height = 0x7F070368;
    public static final int material_text_view_test_line_height_override = 0x7F070369;
    public static final int material_textinput_default_width = 0x7F07036A;
    public static final int material_textinput_max_width = 0x7F07036B;
    public static final int material_textinput_min_width = 0x7F07036C;
    public static final int material_time_picker_minimum_screen_height = 0x7F07036D;
    public static final int material_time_picker_minimum_screen_width = 0x7F07036E;
    public static final int material_timepicker_dialog_buttons_margin_top = 0x7F07036F;
    /**
     * From this field to mtrl_transition_shared_axis_slide_distance, every id is one more than the
     * one before. The stretch holds 195 fields covering 0x373 to 0x435, and 0x435 minus 0x373 is
     * 0xC2, which is 194. It is the longest gap-free run in the class.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 0x7F070373;
    public static final int mtrl_alert_dialog_background_inset_end = 0x7F070374;
    public static final int mtrl_alert_dialog_background_inset_start = 0x7F070375;
    public static final int mtrl_alert_dialog_background_inset_top = 0x7F070376;
    public static final int mtrl_alert_dialog_picker_background_inset = 0x7F070377;
    public static final int mtrl_badge_horizontal_edge_offset = 0x7F070378;
    public static final int mtrl_badge_long_text_horizontal_padding = 0x7F070379;
    public static final int mtrl_badge_radius = 0x7F07037A;
    public static final int mtrl_badge_text_horizontal_edge_offset = 0x7F07037B;
    public static final int mtrl_badge_text_size = 0x7F07037C;
    public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 0x7F07037D;
    public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 0x7F07037E;
    public static final int mtrl_badge_with_text_radius = 0x7F07037F;
    /**
     * The capital letter in fabOffsetEndMode puts this field before fab_bottom_margin: 'O' is 0x4F
     * and '_' is 0x5F, so the comparison stops there. The ids follow suit, 0x380 for this field
     * and 0x381 for the next.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7F070380;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7F070381;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7F070382;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7F070383;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7F070384;
    public static final int mtrl_bottomappbar_height = 0x7F070385;
    public static final int mtrl_btn_corner_radius = 0x7F070386;
    public static final int mtrl_btn_dialog_btn_min_width = 0x7F070387;
    public static final int mtrl_btn_disabled_elevation = 0x7F070388;
    public static final int mtrl_btn_disabled_z = 0x7F070389;
    public static final int mtrl_btn_elevation = 0x7F07038A;
    public static final int mtrl_btn_focused_z = 0x7F07038B;
    public static final int mtrl_btn_hovered_z = 0x7F07038C;
    public static final int mtrl_btn_icon_btn_padding_left = 0x7F07038D;
    public static final int mtrl_btn_icon_padding = 0x7F07038E;
    public static final int mtrl_btn_inset = 0x7F07038F;
    public static final int mtrl_btn_letter_spacing = 0x7F070390;
    public static final int mtrl_btn_max_width = 0x7F070391;
    public static final int mtrl_btn_padding_bottom = 0x7F070392;
    public static final int mtrl_btn_padding_left = 0x7F070393;
    public static final int mtrl_btn_padding_right = 0x7F070394;
    public static final int mtrl_btn_padding_top = 0x7F070395;
    public static final int mtrl_btn_pressed_z = 0x7F070396;
    public static final int mtrl_btn_snackbar_margin_horizontal = 0x7F070397;
    public static final int mtrl_btn_stroke_size = 0x7F070398;
    public static final int mtrl_btn_text_btn_icon_padding = 0x7F070399;
    public static final int mtrl_btn_text_btn_padding_left = 0x7F07039A;
    public static final int mtrl_btn_text_btn_padding_right = 0x7F07039B;
    public static final int mtrl_btn_text_size = 0x7F07039C;
    public static final int mtrl_btn_z = 0x7F07039D;
    /**
     * The calendar fields span 0x39E to 0x3C7. Names with an added word, such as
     * header_content_padding_fullscreen, sort directly after their shorter stem because the
     * shorter string is a prefix of the longer one.
     */
    public static final int mtrl_calendar_action_confirm_button_min_width = 0x7F07039E;
    public static final int mtrl_calendar_action_height = 0x7F07039F;
    public static final int mtrl_calendar_action_padding = 0x7F0703A0;
    public static final int mtrl_calendar_bottom_padding = 0x7F0703A1;
    public static final int mtrl_calendar_content_padding = 0x7F0703A2;
    public static final int mtrl_calendar_day_corner = 0x7F0703A3;
    public static final int mtrl_calendar_day_height = 0x7F0703A4;
    public static final int mtrl_calendar_day_horizontal_padding = 0x7F0703A5;
    public static final int mtrl_calendar_day_today_stroke = 0x7F0703A6;
    public static final int mtrl_calendar_day_vertical_padding = 0x7F0703A7;
    public static final int mtrl_calendar_day_width = 0x7F0703A8;
    public static final int mtrl_calendar_days_of_week_height = 0x7F0703A9;
    public static final int mtrl_calendar_dialog_background_inset = 0x7F0703AA;
    public static final int mtrl_calendar_header_content_padding = 0x7F0703AB;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7F0703AC;
    public static final int mtrl_calendar_header_divider_thickness = 0x7F0703AD;
    public static final int mtrl_calendar_header_height = 0x7F0703AE;
    public static final int mtrl_calendar_header_height_fullscreen = 0x7F0703AF;
    public static final int mtrl_calendar_header_selection_line_height = 0x7F0703B0;
    public static final int mtrl_calendar_header_text_padding = 0x7F0703B1;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7F0703B2;
    public static final int mtrl_calendar_header_toggle_margin_top = 0x7F0703B3;
    public static final int mtrl_calendar_landscape_header_width = 0x7F0703B4;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7F0703B5;
    public static final int mtrl_calendar_month_horizontal_padding = 0x7F0703B6;
    public static final int mtrl_calendar_month_vertical_padding = 0x7F0703B7;
    public static final int mtrl_calendar_navigation_bottom_padding = 0x7F0703B8;
    public static final int mtrl_calendar_navigation_height = 0x7F0703B9;
    public static final int mtrl_calendar_navigation_top_padding = 0x7F0703BA;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7F0703BB;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7F0703BC;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7F0703BD;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7F0703BE;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7F0703BF;
    public static final int mtrl_calendar_text_input_padding_top = 0x7F0703C0;
    public static final int mtrl_calendar_title_baseline_to_top = 0x7F0703C1;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7F0703C2;
    public static final int mtrl_calendar_year_corner = 0x7F0703C3;
    public static final int mtrl_calendar_year_height = 0x7F0703C4;
    public static final int mtrl_calendar_year_horizontal_padding = 0x7F0703C5;
    public static final int mtrl_calendar_year_vertical_padding = 0x7F0703C6;
    public static final int mtrl_calendar_year_width = 0x7F0703C7;
    public static final int mtrl_card_checked_icon_margin = 0x7F0703C8;
    public static final int mtrl_card_checked_icon_size = 0x7F0703C9;
    public static final int mtrl_card_corner_radius = 0x7F0703CA;
    public static final int mtrl_card_dragged_z = 0x7F0703CB;
    public static final int mtrl_card_elevation = 0x7F0703CC;
    public static final int mtrl_card_spacing = 0x7F0703CD;
    public static final int mtrl_chip_pressed_translation_z = 0x7F0703CE;
    public static final int mtrl_chip_text_size = 0x7F0703CF;
    public static final int mtrl_edittext_rectangle_top_offset = 0x7F0703D0;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7F0703D1;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7F0703D2;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7F0703D3;
    public static final int mtrl_extended_fab_bottom_padding = 0x7F0703D4;
    public static final int mtrl_extended_fab_corner_radius = 0x7F0703D5;
    public static final int mtrl_extended_fab_disabled_elevation = 0x7F0703D6;
    public static final int mtrl_extended_fab_disabled_translation_z = 0x7F0703D7;
    public static final int mtrl_extended_fab_elevation = 0x7F0703D8;
    public static final int mtrl_extended_fab_end_padding = 0x7F0703D9;
    public static final int mtrl_extended_fab_end_padding_icon = 0x7F0703DA;
    public static final int mtrl_extended_fab_icon_size = 0x7F0703DB;
    public static final int mtrl_extended_fab_icon_text_spacing = 0x7F0703DC;
    public static final int mtrl_extended_fab_min_height = 0x7F0703DD;
    public static final int mtrl_extended_fab_min_width = 0x7F0703DE;
    public static final int mtrl_extended_fab_start_padding = 0x7F0703DF;
    public static final int mtrl_extended_fab_start_padding_icon = 0x7F0703E0;
    public static final int mtrl_extended_fab_top_padding = 0x7F0703E1;
    public static final int mtrl_extended_fab_translation_z_base = 0x7F0703E2;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7F0703E3;
    public static final int mtrl_extended_fab_translation_z_pressed = 0x7F0703E4;
    public static final int mtrl_fab_elevation = 0x7F0703E5;
    public static final int mtrl_fab_min_touch_target = 0x7F0703E6;
    public static final int mtrl_fab_translation_z_hovered_focused = 0x7F0703E7;
    public static final int mtrl_fab_translation_z_pressed = 0x7F0703E8;
    /**
     * The high and low groups each hold default, focused, hovered and pressed, in alphabetical
     * order. mtrl_large_touch_target sits between them at 0x3ED because "large" sorts between
     * "high" and "low".
     */
    public static final int mtrl_high_ripple_default_alpha = 0x7F0703E9;
    public static final int mtrl_high_ripple_focused_alpha = 0x7F0703EA;
    public static final int mtrl_high_ripple_hovered_alpha = 0x7F0703EB;
    public static final int mtrl_high_ripple_pressed_alpha = 0x7F0703EC;
    public static final int mtrl_large_touch_target = 0x7F0703ED;
    public static final int mtrl_low_ripple_default_alpha = 0x7F0703EE;
    public static final int mtrl_low_ripple_focused_alpha = 0x7F0703EF;
    public static final int mtrl_low_ripple_hovered_alpha = 0x7F0703F0;
    public static final int mtrl_low_ripple_pressed_alpha = 0x7F0703F1;
    public static final int mtrl_min_touch_target_size = 0x7F0703F2;
    public static final int mtrl_navigation_bar_item_default_icon_size = 0x7F0703F3;
    public static final int mtrl_navigation_bar_item_default_margin = 0x7F0703F4;
    public static final int mtrl_navigation_elevation = 0x7F0703F5;
    public static final int mtrl_navigation_item_horizontal_padding = 0x7F0703F6;
    public static final int mtrl_navigation_item_icon_padding = 0x7F0703F7;
    public static final int mtrl_navigation_item_icon_size = 0x7F0703F8;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7F0703F9;
    public static final int mtrl_navigation_item_shape_vertical_margin = 0x7F0703FA;
    public static final int mtrl_navigation_rail_active_text_size = 0x7F0703FB;
    public static final int mtrl_navigation_rail_compact_width = 0x7F0703FC;
    public static final int mtrl_navigation_rail_default_width = 0x7F0703FD;
    public static final int mtrl_navigation_rail_elevation = 0x7F0703FE;
    public static final int mtrl_navigation_rail_icon_margin = 0x7F0703FF;
    public static final int mtrl_navigation_rail_icon_size = 0x7F070400;
    public static final int mtrl_navigation_rail_margin = 0x7F070401;
    public static final int mtrl_navigation_rail_text_bottom_margin = 0x7F070402;
    public static final int mtrl_navigation_rail_text_size = 0x7F070403;
    /**
     * The bare inset name sorts before inset_extra_small, inset_medium and inset_small because a
     * string that is a prefix of another comes first. The same rule places size before its three
     * suffixed forms further down, ending at 0x40C.
     */
    public static final int mtrl_progress_circular_inset = 0x7F070404;
    public static final int mtrl_progress_circular_inset_extra_small = 0x7F070405;
    public static final int mtrl_progress_circular_inset_medium = 0x7F070406;
    public static final int mtrl_progress_circular_inset_small = 0x7F070407;
    public static final int mtrl_progress_circular_radius = 0x7F070408;
    public static final int mtrl_progress_circular_size = 0x7F070409;
    public static final int mtrl_progress_circular_size_extra_small = 0x7F07040A;
    public static final int mtrl_progress_circular_size_medium = 0x7F07040B;
    public static final int mtrl_progress_circular_size_small = 0x7F07040C;
    public static final int mtrl_progress_circular_track_thickness_extra_small = 0x7F07040D;
    public static final int mtrl_progress_circular_track_thickness_medium = 0x7F07040E;
    public static final int mtrl_progress_circular_track_thickness_small = 0x7F07040F;
    public static final int mtrl_progress_indicator_full_rounded_corner_radius = 0x7F070410;
    public static final int mtrl_progress_track_thickness = 0x7F070411;
    public static final int mtrl_shape_corner_size_large_component = 0x7F070412;
    public static final int mtrl_shape_corner_size_medium_component = 0x7F070413;
    public static final int mtrl_shape_corner_size_small_component = 0x7F070414;
    public static final int mtrl_slider_halo_radius = 0x7F070415;
    public static final int mtrl_slider_label_padding = 0x7F070416;
    public static final int mtrl_slider_label_radius = 0x7F070417;
    public static final int mtrl_slider_label_square_side = 0x7F070418;
    public static final int mtrl_slider_thumb_elevation = 0x7F070419;
    public static final int mtrl_slider_thumb_radius = 0x7F07041A;
    public static final int mtrl_slider_track_height = 0x7F07041B;
    public static final int mtrl_slider_track_side_padding = 0x7F07041C;
    public static final int mtrl_slider_track_top = 0x7F07041D;
    public static final int mtrl_slider_widget_height = 0x7F07041E;
    /**
     * The snackbar fields here, 0x41F to 0x424, are distinct from the design_snackbar fields at
     * 0x172 to 0x17C, even where the names end the same way, as with action_text_color_alpha. Each
     * has its own id.
     */
    public static final int mtrl_snackbar_action_text_color_alpha = 0x7F07041F;
    public static final int mtrl_snackbar_background_corner_radius = 0x7F070420;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7F070421;
    public static final int mtrl_snackbar_margin = 0x7F070422;
    public static final int mtrl_snackbar_message_margin_horizontal = 0x7F070423;
    public static final int mtrl_snackbar_padding_horizontal = 0x7F070424;
    public static final int mtrl_switch_thumb_elevation = 0x7F070425;
    public static final int mtrl_textinput_box_corner_radius_medium = 0x7F070426;
    public static final int mtrl_textinput_box_corner_radius_small = 0x7F070427;
    public static final int mtrl_textinput_box_label_cutout_padding = 0x7F070428;
    public static final int mtrl_textinput_box_stroke_width_default = 0x7F070429;
    public static final int mtrl_textinput_box_stroke_width_focused = 0x7F07042A;
    public static final int mtrl_textinput_counter_margin_start = 0x7F07042B;
    public static final int mtrl_textinput_end_icon_margin_start = 0x7F07042C;
    public static final int mtrl_textinput_outline_box_expanded_padding = 0x7F07042D;
    public static final int mtrl_textinput_start_icon_margin_end = 0x7F07042E;
    public static final int mtrl_toolbar_default_height = 0x7F07042F;
    public static final int mtrl_tooltip_arrowSize = 0x7F070430;
    public static final int mtrl_tooltip_cornerSize = 0x7F070431;
    public static final int mtrl_tooltip_minHeight = 0x7F070432;
    public static final int mtrl_tooltip_minWidth = 0x7F070433;
    public static final int mtrl_tooltip_padding = 0x7F070434;
    public static final int mtrl_transition_shared_axis_slide_distance = 0x7F070435;
    /**
     * These fields start at 0x448 after a jump from 0x435, then skip one entry:
     * notification_action_text_size is 0x449 and notification_big_circle_margin is 0x44B. From
     * there they run without a gap to 0x457.
     */
    public static final int notification_action_icon_size = 0x7F070448;
    public static final int notification_action_text_size = 0x7F070449;
    public static final int notification_big_circle_margin = 0x7F07044B;
    public static final int notification_content_margin_start = 0x7F07044C;
    public static final int notification_large_icon_height = 0x7F07044D;
    public static final int notification_large_icon_width = 0x7F07044E;
    public static final int notification_main_column_padding_top = 0x7F07044F;
    public static final int notification_media_narrow_margin = 0x7F070450;
    public static final int notification_right_icon_size = 0x7F070451;
    public static final int notification_right_side_padding_top = 0x7F070452;
    public static final int notification_small_icon_background_padding = 0x7F070453;
    public static final int notification_small_icon_size_as_large = 0x7F070454;
    public static final int notification_subtext_size = 0x7F070455;
    public static final int notification_top_pad = 0x7F070456;
    public static final int notification_top_pad_large_text = 0x7F070457;
    public static final int op_mark_view_label_icon_margin_right = 0x7F070458;
    /**
     * Digits sort as text here too: dp280 at 0x465 comes before dp3 at 0x466, and dp44 at 0x467
     * comes before dp8 at 0x468. The letter d in dp0d5 and dp20d5 is part of the name and is
     * compared like any other character.
     */
    public static final int permission_dp0d5 = 0x7F07045F;
    public static final int permission_dp11 = 0x7F070460;
    public static final int permission_dp14 = 0x7F070461;
    public static final int permission_dp16 = 0x7F070462;
    public static final int permission_dp20d5 = 0x7F070463;
    public static final int permission_dp24 = 0x7F070464;
    public static final int permission_dp280 = 0x7F070465;
    public static final int permission_dp3 = 0x7F070466;
    public static final int permission_dp44 = 0x7F070467;
    public static final int permission_dp8 = 0x7F070468;
    /**
     * The pickerview fields take 0x469 through 0x46E. play_time_component16_text_size then takes
     * 0x470, and the next field, progress_bar_radius, is at 0x4A8, a jump of 0x38, or 56.
     */
    public static final int pickerview_textsize = 0x7F070469;
    public static final int pickerview_topbar_btn_textsize = 0x7F07046A;
    public static final int pickerview_topbar_height = 0x7F07046B;
    public static final int pickerview_topbar_line_height = 0x7F07046C;
    public static final int pickerview_topbar_padding = 0x7F07046D;
    public static final int pickerview_topbar_title_textsize = 0x7F07046E;
    public static final int play_time_component16_text_size = 0x7F070470;
    public static final int progress_bar_radius = 0x7F0704A8;
    /**
     * The radius_ fields are consecutive from 0x4B2 to 0x4B6, and their size words sort as
     * letters: angle, lg, md, sm, xs. They are separate constants from the other radius fields
     * above, such as tag_radius further on and dialog_radius.
     */
    public static final int radius_angle = 0x7F0704B2;
    public static final int radius_lg = 0x7F0704B3;
    public static final int radius_md = 0x7F0704B4;
    public static final int radius_sm = 0x7F0704B5;
    public static final int radius_xs = 0x7F0704B6;
    /**
     * Three groups of dx, dy and radius take nine consecutive ids, 0x4CC to 0x4D4, since 0x4D4
     * minus 0x4CC is 8. Group order is lg, md, zero, which is the alphabet.
     */
    public static final int shadow_lg_dx = 0x7F0704CC;
    public static final int shadow_lg_dy = 0x7F0704CD;
    public static final int shadow_lg_radius = 0x7F0704CE;
    public static final int shadow_md_dx = 0x7F0704CF;
    public static final int shadow_md_dy = 0x7F0704D0;
    public static final int shadow_md_radius = 0x7F0704D1;
    public static final int shadow_zero_dx = 0x7F0704D2;
    public static final int shadow_zero_dy = 0x7F0704D3;
    public static final int shadow_zero_radius = 0x7F0704D4;
    public static final int smart_refresh_component_vertical_offset = 0x7F0704DE;
    /**
     * The speech_dp fields run from 0x4DF to 0x4F2, and the two speech_permission_dialog fields
     * follow at 0x4F3 and 0x4F4. Text order puts dp100 at 0x4E2 before dp11 at 0x4E3, and dp410 at
     * 0x4EF before dp54 at 0x4F0.
     */
    public static final int speech_dp0d5 = 0x7F0704DF;
    public static final int speech_dp1 = 0x7F0704E0;
    public static final int speech_dp10 = 0x7F0704E1;
    public static final int speech_dp100 = 0x7F0704E2;
    public static final int speech_dp11 = 0x7F0704E3;
    public static final int speech_dp12 = 0x7F0704E4;
    public static final int speech_dp121 = 0x7F0704E5;
    public static final int speech_dp132 = 0x7F0704E6;
    public static final int speech_dp14 = 0x7F0704E7;
    public static final int speech_dp16 = 0x7F0704E8;
    public static final int speech_dp2 = 0x7F0704E9;
    public static final int speech_dp20d5 = 0x7F0704EA;
    public static final int speech_dp24 = 0x7F0704EB;
    public static final int speech_dp3 = 0x7F0704EC;
    public static final int speech_dp32 = 0x7F0704ED;
    public static final int speech_dp36 = 0x7F0704EE;
    public static final int speech_dp410 = 0x7F0704EF;
    public static final int speech_dp54 = 0x7F0704F0;
    public static final int speech_dp8 = 0x7F0704F1;
    public static final int speech_dp88 = 0x7F0704F2;
    public static final int speech_permission_dialog_height = 0x7F0704F3;
    public static final int speech_permission_dialog_width = 0x7F0704F4;
    /**
     * The splash_screen fields fill 0x4FB through 0x501. Within them, logo_small_size comes before
     * logo_text_size because "small" sorts before "text".
     */
    public static final int splash_screen_logo_bg_size = 0x7F0704FB;
    public static final int splash_screen_logo_offset_up = 0x7F0704FC;
    public static final int splash_screen_logo_radius = 0x7F0704FD;
    public static final int splash_screen_logo_size = 0x7F0704FE;
    public static final int splash_screen_logo_small_size = 0x7F0704FF;
    public static final int splash_screen_logo_text_size = 0x7F070500;
    public static final int splash_screen_logo_text_small_size = 0x7F070501;
    /**
     * The largest gap in the class sits before this field: from 0x501 to 0x6FD is 0x1FC, which is
     * 508 entries. The order still holds: 0x6FD is larger than every id above it.
     */
    public static final int subtitle_corner_radius = 0x7F0706FD;
    public static final int subtitle_outline_width = 0x7F0706FE;
    public static final int subtitle_shadow_offset = 0x7F0706FF;
    public static final int subtitle_shadow_radius = 0x7F070700;
    /**
     * tag_radius is 0x708, and the test_ fields run from 0x709 to 0x715.
     * test_mtrl_calendar_day_cornerSize is not linked to mtrl_calendar_day_corner at 0x3A3; the
     * two are separate ids.
     */
    public static final int tag_radius = 0x7F070708;
    public static final int test_dimen = 0x7F070709;
    public static final int test_mtrl_calendar_day_cornerSize = 0x7F07070A;
    public static final int test_navigation_bar_active_item_max_width = 0x7F07070B;
    public static final int test_navigation_bar_active_item_min_width = 0x7F07070C;
    public static final int test_navigation_bar_active_text_size = 0x7F07070D;
    public static final int test_navigation_bar_elevation = 0x7F07070E;
    public static final int test_navigation_bar_height = 0x7F07070F;
    public static final int test_navigation_bar_icon_size = 0x7F070710;
    public static final int test_navigation_bar_item_max_width = 0x7F070711;
    public static final int test_navigation_bar_item_min_width = 0x7F070712;
    public static final int test_navigation_bar_label_padding = 0x7F070713;
    public static final int test_navigation_bar_shadow_height = 0x7F070714;
    public static final int test_navigation_bar_text_size = 0x7F070715;
    /**
     * The thumb fields are 0x718 and 0x719. The titlebar_default fields then run from 0x721 to
     * 0x728, and titlebar_padding10 lands at 0x72A, skipping 0x729.
     */
    public static final int thumb_text_size = 0x7F070718;
    public static final int thumb_width = 0x7F070719;
    public static final int titlebar_default_back_btn_width = 0x7F070721;
    public static final int titlebar_default_center_sub_text_size = 0x7F070722;
    public static final int titlebar_default_center_text_size = 0x7F070723;
    public static final int titlebar_default_height = 0x7F070724;
    public static final int titlebar_default_left_drawable_padding = 0x7F070725;
    public static final int titlebar_default_left_text_size = 0x7F070726;
    public static final int titlebar_default_right_text_size = 0x7F070727;
    public static final int titlebar_default_view_bottom_line_height = 0x7F070728;
    public static final int titlebar_padding10 = 0x7F07072A;
    /**
     * toast_radius is 0x72B, and the tooltip fields follow without a gap to 0x733.
     * tooltip_y_offset_non_touch comes before tooltip_y_offset_touch because 'n' sorts before 't'.
     */
    public static final int toast_radius = 0x7F07072B;
    public static final int tooltip_corner_radius = 0x7F07072C;
    public static final int tooltip_horizontal_padding = 0x7F07072D;
    public static final int tooltip_margin = 0x7F07072E;
    public static final int tooltip_precise_anchor_extra_offset = 0x7F07072F;
    public static final int tooltip_precise_anchor_threshold = 0x7F070730;
    public static final int tooltip_vertical_padding = 0x7F070731;
    public static final int tooltip_y_offset_non_touch = 0x7F070732;
    public static final int tooltip_y_offset_touch = 0x7F070733;
    /**
     * The v_ block mirrors the h_ block above, margins and paddings first and then spacing, from
     * 0x7A2 to 0x7AC. It starts 0x6F, or 111, entries after the last tooltip field.
     */
    public static final int v_feed_margin1 = 0x7F0707A2;
    public static final int v_feed_margin2 = 0x7F0707A3;
    public static final int v_feed_padding1 = 0x7F0707A4;
    public static final int v_feed_padding2 = 0x7F0707A5;
    public static final int v_spacing_lg = 0x7F0707A6;
    public static final int v_spacing_md = 0x7F0707A7;
    public static final int v_spacing_sm = 0x7F0707A8;
    public static final int v_spacing_xl = 0x7F0707A9;
    public static final int v_spacing_xs = 0x7F0707AA;
    public static final int v_spacing_xxl = 0x7F0707AB;
    /**
     * This is the largest id in the class: 0x7F0707AC, decimal 2131167148, with entry index
     * 0x07AC, or 1964. That is well within the 16-bit range that ends at 0xFFFF, so the type byte
     * 0x07 is unchanged.
     */
    public static final int v_spacing_xxs = 0x7F0707AC;

    /**
     * The empty private constructor replaces the public no-argument constructor Java would
     * otherwise add, so new DimenIds2() compiles only inside this class. Nothing here calls it,
     * and since the class is also final, no subclass can call it either.
     */
    private DimenIds2() {
    }
}
