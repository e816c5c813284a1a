/*
 * Maps names to int ids: each id is a public static final int field of a final class that has no
 * instances and no methods, so other code only reads these fields by name. Most fields are
 * compile-time constants that the compiler copies into each caller's bytecode. The rest are blank
 * finals, assigned once by the static block when the class is first initialized and read from the
 * class at run time. No field refers to another, and nothing changes after initialization. A
 * caller compiled against an old constant value keeps that value until it is recompiled, while a
 * changed blank-final value takes effect without recompiling callers.
 */
package unnamed;

/**
 * Holds int ids as public static final fields and nothing else. The class is final and its only
 * constructor is private, so it is used only through its static fields. Two kinds of field sit
 * side by side. Those with an initializer are compile-time constants. Those declared without one
 * are blank finals, set in the static block at the end. Values rise in declaration order. That
 * order compares names character by character, so uppercase letters come before lowercase, digits
 * before the underscore, and the underscore before lowercase letters. Every value shares the high
 * part 0x7f07 and differs only in the low sixteen bits.
 */
public final class DimenResIds {
    /**
     * Private and empty, and no code in this class calls it, so no instance is created here. The
     * static block below runs during class initialization and does not depend on this constructor.
     */
    private DimenResIds() {
    }

    /**
     * Lowest id here, with low sixteen bits 0x0000. It leads because its uppercase W sorts before
     * the lowercase first letters of every name after the four Wheel fields. Code compiled against
     * 0x7f070000 keeps that number even if this line changes, until that code is recompiled.
     */
    public static final int WheelIndicatorSize = 0x7f070000;
    public static final int WheelItemSpace = 0x7f070001;
    public static final int WheelItemTextSize = 0x7f070002;
    /**
     * Placed after WheelItemTextSize because, after the shared prefix Wheel, 'I' (0x49) sorts
     * below 'M' (0x4D). WheelIndicatorSize leads the group because 'n' sorts below 't' in WheelIn
     * versus WheelIt. This field closes the run 0x7f070000 to 0x7f070003.
     */
    public static final int WheelMargins = 0x7f070003;
    /**
     * The value jumps here from 0x7f070003 to 0x7f070007, so a field's position in the list does
     * not give its id. Each value has to be read from its own initializer. From this line to
     * action_bar_size the run has no holes: 81 lines further on, 0x7f070007 + 0x51 = 0x7f070058.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f070007;
    /**
     * Follows abc_action_bar_content_inset_material because the two names split at 'm' (0x6D)
     * versus 'w' (0x77) after the shared content_inset_ part, and it takes that field's value plus
     * one.
     */
    public static final int abc_action_bar_content_inset_with_nav = 0x7f070008;
    public static final int abc_action_bar_default_height_material = 0x7f070009;
    public static final int abc_action_bar_default_padding_end_material = 0x7f07000a;
    public static final int abc_action_bar_default_padding_start_material = 0x7f07000b;
    public static final int abc_action_bar_elevation_material = 0x7f07000c;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07000d;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f07000e;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f07000f;
    /**
     * abc_action_bar_overflow_padding_start_material holds 0x7f07000f, and adding one carries into
     * 0x7f070010 here. The run has no hole although the last hex digit drops from f to 0, and
     * anyone counting ids by hand has to carry the same way.
     */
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
    /**
     * The uppercase D inside this name plays no part in its position. After abc_con, 'f' (0x66)
     * sorts below 't' (0x74), which puts abc_config_ ahead of abc_control_. Case only decides
     * order when two names agree up to an uppercase letter.
     */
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
     * The dark and light variants are neighbours, 0x7f07002e and 0x7f07002f, because their names
     * differ only in the last word and 'd' sorts before 'l'.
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
    /**
     * The three abc_star_ fields are ordered by the letters b, m and s of their last word, not by
     * any size the words name, and take 0x7f070042 through 0x7f070044 in that order.
     */
    public static final int abc_star_big = 0x7f070042;
    public static final int abc_star_medium = 0x7f070043;
    public static final int abc_star_small = 0x7f070044;
    public static final int abc_switch_padding = 0x7f070045;
    /**
     * Single-digit suffixes such as body_1 and body_2, or display_1 through display_4, compare the
     * same as text and as numbers, so here the values follow the numbers: display_1 is 0x7f07004a
     * and display_4 is 0x7f07004d.
     */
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
    /**
     * Comes before the _title_ fields because subtitle sorts below title at the first letter, 's'
     * (0x73) versus 't' (0x74), even though it ends in toolbar like
     * abc_text_size_title_material_toolbar.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f070055;
    public static final int abc_text_size_title_material = 0x7f070056;
    /**
     * A name that is a prefix of another sorts first. abc_text_size_title_material (0x7f070056)
     * ends where this name goes on with _toolbar, so this one takes 0x7f070057. The same rule
     * holds wherever one name extends another.
     */
    public static final int abc_text_size_title_material_toolbar = 0x7f070057;
    /**
     * The ab start of the abc_ fields sorts below ac, 'b' before 'c', so action_bar_size comes
     * after the whole abc_ group and ends the gap-free run at 0x7f070058.
     */
    public static final int action_bar_size = 0x7f070058;
    /**
     * Another jump, from 0x7f070058 to 0x7f07005c. No field in this class carries the three values
     * in between.
     */
    public static final int appcompat_dialog_background_inset = 0x7f07005c;
    /**
     * First blank final. Without an initializer it is not a constant variable. Javac cannot copy
     * its value into callers, it cannot appear as a case label or annotation element, and reading
     * it triggers initialization of this class. Its value, 0x7f07005d, is set at the top of the
     * static block and still fits the ascending order, right after 0x7f07005c above.
     */
    public static final int article_bottom_opmark_min_width;
    /**
     * A blank final must be assigned exactly once in the static block. The compiler rejects the
     * class if an assignment is missing or repeated. Adding a new field of this kind therefore
     * means adding its line there as well. Giving it an initializer instead turns it into a
     * compile-time constant that callers copy.
     */
    public static final int article_bottom_origin_min_width;
    public static final int article_bottom_origin_padding_start;
    /**
     * Last of the four article_bottom_ blank finals. The next id in declaration order leaves 77
     * numbers, 0x7f070061 through 0x7f0700ad, without a field in this class.
     */
    public static final int article_bottom_time_padding_start;
    /**
     * Initialized values resume at 0x7f0700ae. The four blank finals above take 0x7f07005d through
     * 0x7f070060.
     */
    public static final int bold_title_with_more_bar_more_icon_left_margin = 0x7f0700ae;
    public static final int bold_title_with_more_bar_more_icon_size = 0x7f0700af;
    public static final int bold_title_with_more_bar_more_text_size = 0x7f0700b0;
    /**
     * bold_title_with_more_bar_more_text_size ends at 0x7f0700b0 and this field starts at
     * 0x7f0700df, so the 46 numbers 0x7f0700b1 through 0x7f0700de carry no field here. The bold_
     * names precede bt_ because 'o' (0x6F) sorts below 't' (0x74).
     */
    public static final int bt_24_radius = 0x7f0700df;
    public static final int bt_28_radius = 0x7f0700e0;
    public static final int bt_32_radius = 0x7f0700e1;
    public static final int bt_36_radius = 0x7f0700e2;
    /**
     * The bt_ suffixes 24, 28, 32, 36 and 44 all have two digits, so text order and numeric order
     * agree and the values 0x7f0700df to 0x7f0700e3 rise with the numbers. A suffix of another
     * length would not sort by its number.
     */
    public static final int bt_44_radius = 0x7f0700e3;
    /**
     * A blank final among constants. card_header_height is set to 0x7f0700e4, exactly between
     * bt_44_radius (0x7f0700e3) and cardview_compat_inset_shadow (0x7f0700e5). The ascending order
     * holds whichever kind of field carries the value.
     */
    public static final int card_header_height;
    /**
     * card_header_height precedes this field because '_' (0x5F) sorts below 'v' (0x76) at the
     * fifth character, card_ versus cardv.
     */
    public static final int cardview_compat_inset_shadow = 0x7f0700e5;
    public static final int cardview_default_elevation = 0x7f0700e6;
    /**
     * Ends the cardview_ constants at 0x7f0700e7. The cctv_channel_ blank finals continue at the
     * very next number, with no hole where the kind of field changes.
     */
    public static final int cardview_default_radius = 0x7f0700e7;
    /**
     * All five cctv_channel_ fields are blank finals. They get 0x7f0700e8 through 0x7f0700ec in
     * the static block, in the same order as declared here.
     */
    public static final int cctv_channel_search_icon_left_margin;
    public static final int cctv_channel_search_icon_padding;
    public static final int cctv_channel_search_icon_right_margin;
    public static final int cctv_channel_search_icon_size;
    /**
     * cctv_ sorts ahead of channel_ because the second letters differ, 'c' (0x63) below 'h'
     * (0x68). The constant channel_edit_item_add_mark_size takes 0x7f0700ed, directly after this
     * blank final.
     */
    public static final int cctv_channel_title_size_selected;
    public static final int channel_edit_item_add_mark_size = 0x7f0700ed;
    public static final int channel_edit_item_bg_corner_radius = 0x7f0700ee;
    public static final int channel_edit_item_name_padding_x = 0x7f0700ef;
    /**
     * The compound_drawable_padding_ pair comes before the text_size_ trio because 'c' sorts below
     * 's' after channel_edit_item_text_.
     */
    public static final int channel_edit_item_text_compound_drawable_padding_big = 0x7f0700f0;
    public static final int channel_edit_item_text_compound_drawable_padding_small = 0x7f0700f1;
    public static final int channel_edit_item_text_size_big = 0x7f0700f2;
    public static final int channel_edit_item_text_size_medium = 0x7f0700f3;
    public static final int channel_edit_item_text_size_small = 0x7f0700f4;
    /**
     * channel_editor_ follows every channel_edit_item_ field because after channel_edit those
     * names continue with '_' (0x5F) and this one with 'o' (0x6F).
     */
    public static final int channel_editor_icon_layout_h = 0x7f0700f5;
    public static final int channel_editor_icon_layout_w = 0x7f0700f6;
    public static final int channel_editor_icon_margin = 0x7f0700f7;
    public static final int channel_editor_icon_size = 0x7f0700f8;
    public static final int channel_item_select_icon_size = 0x7f0700f9;
    /**
     * Only this field of the channel_scrollable_tab_bar pair is a blank final (0x7f0700fa); the
     * next line is a constant at 0x7f0700fb. A switch over these ids can name the padding field in
     * a case label but not the margin field.
     */
    public static final int channel_scrollable_tab_bar_left_margin;
    public static final int channel_scrollable_tab_bar_padding = 0x7f0700fb;
    /**
     * channel_title_size is a prefix of channel_title_size_normal and channel_title_size_selected,
     * so it sorts first at 0x7f0700fc. The two longer names are blank finals at 0x7f0700fd and
     * 0x7f0700fe, so only this field of the three can be a case label.
     */
    public static final int channel_title_size = 0x7f0700fc;
    public static final int channel_title_size_normal;
    public static final int channel_title_size_selected;
    /**
     * size sorts below text, 's' before 't', which puts this field after the channel_title_size_
     * trio. Its 0x7f0700ff is followed by 0x7f070100 in channel_title_top_margin, a carry into the
     * third hex digit with no hole.
     */
    public static final int channel_title_text_margin = 0x7f0700ff;
    public static final int channel_title_top_margin = 0x7f070100;
    public static final int channel_title_view_height = 0x7f070101;
    public static final int channels_divider_height = 0x7f070102;
    /**
     * After 0x7f070103 the next id is common_dimen_05 at 0x7f070132, so the 46 numbers 0x7f070104
     * through 0x7f070131 carry no field here. clock sorts before common because 'l' is below 'o'.
     */
    public static final int clock_face_margin_start = 0x7f070103;
    /**
     * Digits in the suffix are compared as text, not as numbers. common_dimen_05 (0x7f070132)
     * precedes common_dimen_1 (0x7f070133). common_dimen_2, set to 0x7f070139 in the static block,
     * lands after common_dimen_16 (0x7f070138). The suffix therefore cannot be used to work out or
     * order the ids.
     */
    public static final int common_dimen_05 = 0x7f070132;
    public static final int common_dimen_1 = 0x7f070133;
    /**
     * common_dimen_10 and common_dimen_12 are blank finals at 0x7f070134 and 0x7f070135. Neither
     * can be a case label or annotation value, while their neighbours common_dimen_1 and
     * common_dimen_13 can.
     */
    public static final int common_dimen_10;
    public static final int common_dimen_12;
    public static final int common_dimen_13 = 0x7f070136;
    public static final int common_dimen_14 = 0x7f070137;
    public static final int common_dimen_16;
    public static final int common_dimen_2;
    public static final int common_dimen_20 = 0x7f07013a;
    /**
     * Blank final at 0x7f07013b, between common_dimen_20 (0x7f07013a) and common_dimen_3
     * (0x7f07013c). _22 precedes _3 because '2' sorts below '3' at the first digit, whatever
     * digits follow.
     */
    public static final int common_dimen_22;
    public static final int common_dimen_3 = 0x7f07013c;
    public static final int common_dimen_32 = 0x7f07013d;
    public static final int common_dimen_36 = 0x7f07013e;
    /**
     * Blank final at 0x7f07013f, after _36 (0x7f07013e) and before _40 (0x7f070140). '3' sorts
     * below '4', and the shorter _4 precedes _40 because it is a prefix of it.
     */
    public static final int common_dimen_4;
    public static final int common_dimen_40 = 0x7f070140;
    public static final int common_dimen_42 = 0x7f070141;
    /**
     * _5 at 0x7f070142 follows _42 (0x7f070141) and precedes _58 (0x7f070143), by the prefix rule
     * again: _5 ends where _58 goes on.
     */
    public static final int common_dimen_5 = 0x7f070142;
    public static final int common_dimen_58 = 0x7f070143;
    public static final int common_dimen_6 = 0x7f070144;
    public static final int common_dimen_7 = 0x7f070145;
    /**
     * Blank final at 0x7f070146, between _7 (0x7f070145) and _92 (0x7f070147). Among the
     * common_dimen_ fields only _10, _12, _16, _2, _22, _4 and _8 have no initializer.
     */
    public static final int common_dimen_8;
    /**
     * Last common_dimen_ id. The next one, compat_button_inset_horizontal_material at 0x7f07014b,
     * leaves 0x7f070148 to 0x7f07014a without a field. common sorts before compat because 'm'
     * (0x6D) is below 'p' (0x70) at the fourth letter.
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
     * default_dimension (0x7f070152) and the first design_ field (0x7f070153) are adjacent. def
     * sorts below des because 'f' is below 's'.
     */
    public static final int default_dimension = 0x7f070152;
    /**
     * From here to design_textinput_caption_translate_y the values are contiguous: 46 lines on,
     * 0x7f070153 + 0x2e = 0x7f070181.
     */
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
    /**
     * padding_vertical is a prefix of padding_vertical_2lines, so the shorter name takes
     * 0x7f07017a and this one 0x7f07017b.
     */
    public static final int design_snackbar_padding_vertical_2lines = 0x7f07017b;
    public static final int design_snackbar_text_size = 0x7f07017c;
    public static final int design_tab_max_width = 0x7f07017d;
    public static final int design_tab_scrollable_min_width = 0x7f07017e;
    public static final int design_tab_text_size = 0x7f07017f;
    /**
     * Same prefix rule: design_tab_text_size (0x7f07017f) ends where this name goes on with
     * _2line, so this field follows at 0x7f070180.
     */
    public static final int design_tab_text_size_2line = 0x7f070180;
    public static final int design_textinput_caption_translate_y = 0x7f070181;
    /**
     * These three design_token_label_ fields are blank finals taking 0x7f070182, 0x7f070183 and
     * 0x7f070184. They continue the run that ended at 0x7f070181 and lead into dialog_radius at
     * 0x7f070185.
     */
    public static final int design_token_label_height;
    public static final int design_token_label_padding_h;
    public static final int design_token_label_text_size;
    /**
     * After dialog_radius the numbers 0x7f070186 and 0x7f070187 carry no field before
     * disabled_alpha_material_dark. dia sorts before dis because 'a' is below 's', and design
     * before dialog because 'e' is below 'i'.
     */
    public static final int dialog_radius = 0x7f070185;
    public static final int disabled_alpha_material_dark = 0x7f070188;
    /**
     * After 0x7f070189 the next id is dp14 at 0x7f070196, leaving the 12 numbers 0x7f07018a
     * through 0x7f070195 without a field. disabled sorts below dp because 'i' is below 'p'.
     */
    public static final int disabled_alpha_material_light = 0x7f070189;
    /**
     * dp14 (0x7f070196) sorts before dp_0 (0x7f0701af) because the digit '1' (0x31) is below the
     * underscore (0x5F).
     */
    public static final int dp14 = 0x7f070196;
    /**
     * dp_0 at 0x7f0701af follows dp14 at 0x7f070196, so the 24 numbers 0x7f070197 through
     * 0x7f0701ae carry no field here.
     */
    public static final int dp_0 = 0x7f0701af;
    public static final int dp_15 = 0x7f0701b0;
    /**
     * dp_2 (0x7f0701b1) follows dp_15 (0x7f0701b0) because the first digits compare '1' below '2'.
     * The 5 of dp_15 is never reached in that comparison.
     */
    public static final int dp_2 = 0x7f0701b1;
    /**
     * Starts at 0x7f0701b4, so 0x7f0701b2 and 0x7f0701b3 after dp_2 carry no field. The d of the
     * dp names sorts below the e here.
     */
    public static final int embed_video_suspend_view_margin = 0x7f0701b4;
    /**
     * The three numbers 0x7f0701b5 to 0x7f0701b7 after embed_video_suspend_view_margin carry no
     * field.
     */
    public static final int fastscroll_default_thickness = 0x7f0701b8;
    public static final int fastscroll_margin = 0x7f0701b9;
    public static final int fastscroll_minimum_range = 0x7f0701ba;
    /**
     * The seven feed_ fields are all blank finals, set to the consecutive values 0x7f0701bb
     * through 0x7f0701c1. They precede every feeds_ field because '_' (0x5F) sorts below 's'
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
     * because 'L' (0x4C) sorts below 'c' (0x63). This field gets 0x7f0701c2 and the next one
     * 0x7f0701c3. Names are case-sensitive, so changing the case here breaks every reference to
     * the field.
     */
    public static final int feeds_audio_album_card_image_Layout_size = 0x7f0701c2;
    public static final int feeds_audio_album_card_image_corner_size = 0x7f0701c3;
    public static final int feeds_audio_album_card_image_size = 0x7f0701c4;
    public static final int feeds_audio_album_card_padding_size = 0x7f0701c5;
    public static final int feeds_audio_album_card_text_layout_bottom_item_space = 0x7f0701c6;
    public static final int feeds_audio_album_card_text_layout_padding_left = 0x7f0701c7;
    public static final int feeds_audio_album_card_text_layout_padding_right = 0x7f0701c8;
    public static final int feeds_audio_album_card_text_layout_padding_top_bottom = 0x7f0701c9;
    public static final int feeds_common_text_size_18 = 0x7f0701ca;
    public static final int feeds_common_text_size_19 = 0x7f0701cb;
    /**
     * title_line_height, title_min_vertical_padding and title_size sort by their next letters l, m
     * and s, which gives 0x7f0701cc, 0x7f0701cd and 0x7f0701ce.
     */
    public static final int feeds_common_text_title_line_height = 0x7f0701cc;
    public static final int feeds_common_text_title_min_vertical_padding = 0x7f0701cd;
    public static final int feeds_common_text_title_size = 0x7f0701ce;
    public static final int feeds_current_political_carousel_padding_horizontal = 0x7f0701cf;
    public static final int feeds_current_political_carousel_padding_top = 0x7f0701d0;
    public static final int feeds_current_political_carousel_title_part_gap = 0x7f0701d1;
    public static final int feeds_current_political_carousel_title_text_size = 0x7f0701d2;
    /**
     * This field, the next one and feeds_current_political_title_top_margin are blank finals. They
     * fill 0x7f0701d3, 0x7f0701d4 and 0x7f0701d8 between constants.
     */
    public static final int feeds_current_political_greeting_card_width;
    /**
     * Blank final at 0x7f0701d4, between feeds_current_political_greeting_card_width (0x7f0701d3)
     * and title_dot_radius (0x7f0701d5). greeting, label and title sort by g, l and t.
     */
    public static final int feeds_current_political_label_min_width;
    public static final int feeds_current_political_title_dot_radius = 0x7f0701d5;
    public static final int feeds_current_political_title_dot_right_margin = 0x7f0701d6;
    public static final int feeds_current_political_title_dot_size = 0x7f0701d7;
    public static final int feeds_current_political_title_top_margin;
    /**
     * This constant at 0x7f0701d9 comes right after the blank final
     * feeds_current_political_title_top_margin (0x7f0701d8), so the run continues without a hole
     * across the change of kind. current sorts before interactive because 'c' is below 'i'.
     */
    public static final int feeds_interactive_top_panel_bottom_margin = 0x7f0701d9;
    public static final int feeds_interactive_top_panel_top_margin = 0x7f0701da;
    /**
     * Blank final assigned 0x7f0701db, between feeds_interactive_top_panel_top_margin (0x7f0701da)
     * and feeds_list_card_header_icon_padding_left (0x7f0701dc). header_height precedes
     * header_icon_ because 'h' sorts below 'i'. It is the only feeds_list_ field without an
     * initializer.
     */
    public static final int feeds_list_card_header_height;
    public static final int feeds_list_card_header_icon_padding_left = 0x7f0701dc;
    public static final int feeds_list_card_header_icon_padding_top = 0x7f0701dd;
    public static final int feeds_list_card_header_icon_size = 0x7f0701de;
    public static final int feeds_list_card_header_name_padding_left = 0x7f0701df;
    public static final int feeds_list_card_header_name_text_size = 0x7f0701e0;
    public static final int feeds_no_net_tips_height = 0x7f0701e1;
    public static final int feeds_no_net_top_margin = 0x7f0701e2;
    /**
     * feeds_text_size_12, _14 and _18 all have two-digit suffixes, so their values 0x7f0701e3 to
     * 0x7f0701e5 rise with the numbers.
     */
    public static final int feeds_text_size_12 = 0x7f0701e3;
    public static final int feeds_text_size_14 = 0x7f0701e4;
    public static final int feeds_text_size_18 = 0x7f0701e5;
    public static final int feeds_top_img_bottom_text_slide_shadow_radius = 0x7f0701e6;
    /**
     * After 0x7f0701e7 the next id is h_feed_margin1 at 0x7f0701f9, so the 17 numbers 0x7f0701e8
     * through 0x7f0701f8 carry no field here.
     */
    public static final int feeds_web_article_photo_margin = 0x7f0701e7;
    /**
     * h_feed_margin1 is a constant at 0x7f0701f9. The three h_feed_ fields after it are blank
     * finals set to 0x7f0701fa through 0x7f0701fc.
     */
    public static final int h_feed_margin1 = 0x7f0701f9;
    public static final int h_feed_margin2;
    public static final int h_feed_padding1;
    public static final int h_feed_padding2;
    /**
     * The h_spacing_ suffixes sort as text, not by the sizes they spell: lg, md, sm, xl, xs, xxl,
     * xxs. xl precedes xs because 'l' is below 's', and xs precedes xxl because 's' is below 'x',
     * giving 0x7f0701fd through 0x7f070203. h_feed_ comes before h_spacing_ because 'f' is below
     * 's'.
     */
    public static final int h_spacing_lg = 0x7f0701fd;
    public static final int h_spacing_md = 0x7f0701fe;
    public static final int h_spacing_sm = 0x7f0701ff;
    public static final int h_spacing_xl = 0x7f070200;
    public static final int h_spacing_xs = 0x7f070201;
    public static final int h_spacing_xxl = 0x7f070202;
    public static final int h_spacing_xxs = 0x7f070203;
    /**
     * Every h_ field comes before this one because '_' (0x5F) sorts below 'a' (0x61) at the second
     * character. Its value 0x7f070205 skips 0x7f070204, one above h_spacing_xxs.
     */
    public static final int half_screen_dialog_radius = 0x7f070205;
    public static final int highlight_alpha_material_colored = 0x7f070206;
    public static final int highlight_alpha_material_dark = 0x7f070207;
    public static final int highlight_alpha_material_light = 0x7f070208;
    public static final int hint_alpha_material_dark = 0x7f070209;
    public static final int hint_alpha_material_light = 0x7f07020a;
    public static final int hint_pressed_alpha_material_dark = 0x7f07020b;
    public static final int hint_pressed_alpha_material_light = 0x7f07020c;
    /**
     * The value jumps to 0x7f07020f from 0x7f07020c on the line before. The next two fields are
     * blank finals at 0x7f070210 and 0x7f070211.
     */
    public static final int hot_card_header_height = 0x7f07020f;
    public static final int hot_header_height;
    public static final int iflow_bottom_bar_height;
    /**
     * Continues at 0x7f070212, right after the blank final iflow_bottom_bar_height (0x7f070211).
     * hot sorts before iflow because 'h' is below 'i'.
     */
    public static final int iflow_card_138_video_mark_height = 0x7f070212;
    public static final int iflow_card_138_video_mark_text_size = 0x7f070213;
    public static final int iflow_channeledit_add_margin_right = 0x7f070214;
    public static final int iflow_channeledit_area_margin = 0x7f070215;
    /**
     * Blank final at 0x7f070216, between iflow_channeledit_area_margin (0x7f070215) and
     * grid_item_del_icon_width (0x7f070217). grid_h_space precedes grid_item_ because 'h' sorts
     * below 'i'.
     */
    public static final int iflow_channeledit_grid_h_space;
    public static final int iflow_channeledit_grid_item_del_icon_width = 0x7f070217;
    public static final int iflow_channeledit_grid_item_name_margin = 0x7f070218;
    public static final int iflow_channeledit_grid_item_text_height = 0x7f070219;
    /**
     * Named like iflow_channeledit_grid_h_space but of the other kind: this one is a constant at
     * 0x7f07021a and can be a case label, while the h_space field cannot.
     */
    public static final int iflow_channeledit_grid_v_space = 0x7f07021a;
    public static final int iflow_channeledit_hot_text_height = 0x7f07021b;
    public static final int iflow_channeledit_hot_text_padding = 0x7f07021c;
    public static final int iflow_channeledit_hot_text_size = 0x7f07021d;
    public static final int iflow_channeledit_margin_top = 0x7f07021e;
    public static final int iflow_channeledit_title_margin_bottom = 0x7f07021f;
    /**
     * channeledit sorts below channellist because 'e' is below 'l' after iflow_channel, so this
     * field follows iflow_channeledit_title_margin_bottom (0x7f07021f) at 0x7f070220.
     */
    public static final int iflow_channellist_grid_item_stroke_width = 0x7f070220;
    /**
     * card_39_ precedes card_40_ by the first digit, '3' below '4'. Both come before card_column_
     * because digits sort below letters.
     */
    public static final int iflow_navigation_card_39_columns_min_width = 0x7f070221;
    public static final int iflow_navigation_card_40_columns_min_width = 0x7f070222;
    public static final int iflow_navigation_card_column_name_left_margin = 0x7f070223;
    public static final int iflow_navigation_card_column_name_min_width = 0x7f070224;
    public static final int iflow_navigation_card_column_name_text_size = 0x7f070225;
    public static final int iflow_navigation_card_column_name_top_margin = 0x7f070226;
    public static final int iflow_navigation_card_columns_icon_size = 0x7f070227;
    public static final int iflow_navigation_card_columns_left_right_padding = 0x7f070228;
    public static final int iflow_navigation_card_columns_min_gap = 0x7f070229;
    public static final int iflow_navigation_card_columns_top_bottom_margin = 0x7f07022a;
    public static final int iflow_timeline_normal_date_widget_height = 0x7f07022b;
    /**
     * Blank final at 0x7f07022c. img_radius after it is a blank final too, at 0x7f07022d, and
     * img_stroke_width resumes the constants at 0x7f07022e. top_date sorts after normal_date
     * because 'n' is below 't'.
     */
    public static final int iflow_timeline_top_date_widget_height;
    public static final int img_radius;
    public static final int img_stroke_width = 0x7f07022e;
    /**
     * img sorts before infoflow because 'm' is below 'n' at the second letter, and iflow before
     * img because 'f' is below 'm'.
     */
    public static final int infoflow_bottom_statebar_height = 0x7f07022f;
    public static final int infoflow_brand_title_icon_left_margin = 0x7f070230;
    /**
     * The two carousel dot indicator sizes and the two channel bar heights are four blank finals
     * in a row, 0x7f070231 through 0x7f070234, after the constant
     * infoflow_brand_title_icon_left_margin at 0x7f070230. selected precedes unselected because
     * 's' is below 'u'.
     */
    public static final int infoflow_carousel_dot_indicator_selected_size;
    public static final int infoflow_carousel_dot_indicator_unselected_size;
    public static final int infoflow_cctvchannel_bar_height;
    public static final int infoflow_channel_bar_height;
    public static final int infoflow_channel_content_view_top_margin = 0x7f070235;
    public static final int infoflow_channel_tab_padding_bottom = 0x7f070236;
    public static final int infoflow_channel_tab_padding_top = 0x7f070237;
    public static final int infoflow_channel_title_bar_add_icon_left_margin = 0x7f070238;
    /**
     * Three blank finals in a row, 0x7f070239 to 0x7f07023b, between the constants at 0x7f070238
     * and 0x7f07023c.
     */
    public static final int infoflow_channel_title_bar_tail_gradient_width;
    public static final int infoflow_channel_title_select_view_size;
    public static final int infoflow_channel_title_select_view_top_margin;
    public static final int infoflow_channel_title_view_fade_edge_size = 0x7f07023c;
    /**
     * infoflow_common_dimen_ mixes constants and blank finals throughout, and its suffixes sort as
     * text. infoflow_common_dimen_195 (0x7f070257, static block) falls between _19 (0x7f070256)
     * and _2 (0x7f070258). The values also skip: _110 is 0x7f070244 and _12 is 0x7f070246.
     * Counting lines from a known id inside this group gives the wrong answer.
     */
    public static final int infoflow_common_dimen_0 = 0x7f07023d;
    /**
     * _05 follows _0 because _0 is its prefix, and precedes _1 because '0' is below '1'. With _1
     * and _10 it forms three blank finals at 0x7f07023e, 0x7f07023f and 0x7f070240.
     */
    public static final int infoflow_common_dimen_05;
    public static final int infoflow_common_dimen_1;
    public static final int infoflow_common_dimen_10;
    /**
     * _106 sits at 0x7f070242, so 0x7f070241, between it and the blank final _10 (0x7f070240),
     * carries no field. The group has five more such numbers: 0x7f070245, 0x7f070276, 0x7f07027c,
     * 0x7f070284 and 0x7f07028c.
     */
    public static final int infoflow_common_dimen_106 = 0x7f070242;
    public static final int infoflow_common_dimen_11 = 0x7f070243;
    public static final int infoflow_common_dimen_110 = 0x7f070244;
    public static final int infoflow_common_dimen_12;
    public static final int infoflow_common_dimen_120 = 0x7f070247;
    public static final int infoflow_common_dimen_124 = 0x7f070248;
    public static final int infoflow_common_dimen_126 = 0x7f070249;
    /**
     * Blank final at 0x7f07024a, after _126 (0x7f070249) and before _132 (0x7f07024b). _13 is a
     * prefix of _132, so it comes first.
     */
    public static final int infoflow_common_dimen_13;
    public static final int infoflow_common_dimen_132 = 0x7f07024b;
    public static final int infoflow_common_dimen_14 = 0x7f07024c;
    public static final int infoflow_common_dimen_142 = 0x7f07024d;
    public static final int infoflow_common_dimen_15 = 0x7f07024e;
    public static final int infoflow_common_dimen_150 = 0x7f07024f;
    /**
     * _16 and _17 are blank finals at 0x7f070250 and 0x7f070252, each just before the constant
     * whose name extends it, _160 and _170. _18 follows at 0x7f070255, after _176.
     */
    public static final int infoflow_common_dimen_16;
    public static final int infoflow_common_dimen_160 = 0x7f070251;
    public static final int infoflow_common_dimen_17;
    public static final int infoflow_common_dimen_170 = 0x7f070253;
    public static final int infoflow_common_dimen_176 = 0x7f070254;
    public static final int infoflow_common_dimen_18;
    public static final int infoflow_common_dimen_19 = 0x7f070256;
    public static final int infoflow_common_dimen_195;
    public static final int infoflow_common_dimen_2 = 0x7f070258;
    public static final int infoflow_common_dimen_20 = 0x7f070259;
    public static final int infoflow_common_dimen_204 = 0x7f07025a;
    public static final int infoflow_common_dimen_21 = 0x7f07025b;
    public static final int infoflow_common_dimen_22 = 0x7f07025c;
    public static final int infoflow_common_dimen_220 = 0x7f07025d;
    public static final int infoflow_common_dimen_23 = 0x7f07025e;
    /**
     * Blank final at 0x7f07025f, between _23 (0x7f07025e) and _25 (0x7f070260).
     */
    public static final int infoflow_common_dimen_24;
    public static final int infoflow_common_dimen_25 = 0x7f070260;
    public static final int infoflow_common_dimen_26 = 0x7f070261;
    public static final int infoflow_common_dimen_27 = 0x7f070262;
    public static final int infoflow_common_dimen_28 = 0x7f070263;
    public static final int infoflow_common_dimen_280 = 0x7f070264;
    public static final int infoflow_common_dimen_283 = 0x7f070265;
    public static final int infoflow_common_dimen_29 = 0x7f070266;
    /**
     * Blank final at 0x7f070267. It comes after _29 (0x7f070266) because '2' sorts below '3', and
     * before _30 because it is _30's prefix.
     */
    public static final int infoflow_common_dimen_3;
    public static final int infoflow_common_dimen_30 = 0x7f070268;
    public static final int infoflow_common_dimen_31 = 0x7f070269;
    public static final int infoflow_common_dimen_32 = 0x7f07026a;
    public static final int infoflow_common_dimen_33 = 0x7f07026b;
    public static final int infoflow_common_dimen_34 = 0x7f07026c;
    public static final int infoflow_common_dimen_35 = 0x7f07026d;
    public static final int infoflow_common_dimen_36 = 0x7f07026e;
    public static final int infoflow_common_dimen_37 = 0x7f07026f;
    public static final int infoflow_common_dimen_38 = 0x7f070270;
    public static final int infoflow_common_dimen_39 = 0x7f070271;
    /**
     * Blank final at 0x7f070272, between _39 (0x7f070271) and _40 (0x7f070273), by the same two
     * rules as _3.
     */
    public static final int infoflow_common_dimen_4;
    public static final int infoflow_common_dimen_40 = 0x7f070273;
    public static final int infoflow_common_dimen_42 = 0x7f070274;
    public static final int infoflow_common_dimen_44 = 0x7f070275;
    /**
     * Here the value skips from 0x7f070275 to 0x7f070277.
     */
    public static final int infoflow_common_dimen_48 = 0x7f070277;
    public static final int infoflow_common_dimen_5 = 0x7f070278;
    public static final int infoflow_common_dimen_50 = 0x7f070279;
    public static final int infoflow_common_dimen_51 = 0x7f07027a;
    public static final int infoflow_common_dimen_52 = 0x7f07027b;
    /**
     * _55 at 0x7f07027d leaves 0x7f07027c after _52 (0x7f07027b) without a field.
     */
    public static final int infoflow_common_dimen_55 = 0x7f07027d;
    public static final int infoflow_common_dimen_56 = 0x7f07027e;
    public static final int infoflow_common_dimen_58 = 0x7f07027f;
    /**
     * Blank final at 0x7f070280, after _58 (0x7f07027f) and before _60 (0x7f070281).
     */
    public static final int infoflow_common_dimen_6;
    public static final int infoflow_common_dimen_60 = 0x7f070281;
    public static final int infoflow_common_dimen_64 = 0x7f070282;
    public static final int infoflow_common_dimen_66 = 0x7f070283;
    /**
     * _7 at 0x7f070285 skips 0x7f070284 after _66 (0x7f070283). _72, below, is a blank final at
     * 0x7f070286.
     */
    public static final int infoflow_common_dimen_7 = 0x7f070285;
    public static final int infoflow_common_dimen_72;
    public static final int infoflow_common_dimen_74 = 0x7f070287;
    /**
     * Blank final at 0x7f070288. _80, _84 and _86 follow as constants at 0x7f070289 through
     * 0x7f07028b.
     */
    public static final int infoflow_common_dimen_8;
    public static final int infoflow_common_dimen_80 = 0x7f070289;
    public static final int infoflow_common_dimen_84 = 0x7f07028a;
    public static final int infoflow_common_dimen_86 = 0x7f07028b;
    /**
     * Blank final at 0x7f07028d, one above 0x7f07028c, which carries no field. _96 closes the
     * group at 0x7f07028e.
     */
    public static final int infoflow_common_dimen_9;
    public static final int infoflow_common_dimen_96 = 0x7f07028e;
    /**
     * Blank final at 0x7f07028f. common sorts below home, 'c' before 'h', so every
     * infoflow_common_dimen_ field comes first.
     */
    public static final int infoflow_home_channel_bar_height;
    /**
     * infoflow_home_, followed by '_' (0x5F), sorts below infoflow_homep, followed by 'p' (0x70).
     * So infoflow_home_channel_bar_height comes first and this constant follows at 0x7f070290.
     */
    public static final int infoflow_homepage_loading_radius = 0x7f070290;
    public static final int infoflow_item_blank_divider_height = 0x7f070291;
    public static final int infoflow_item_block_divider_height = 0x7f070292;
    public static final int infoflow_item_bottom_bar_label_icon_right_margin = 0x7f070293;
    public static final int infoflow_item_bottom_bar_origin_left_margin = 0x7f070294;
    public static final int infoflow_item_divider_height = 0x7f070295;
    public static final int infoflow_item_divider_height_thin = 0x7f070296;
    public static final int infoflow_item_double_line_divider_height = 0x7f070297;
    public static final int infoflow_item_empty_card_title_right_margin = 0x7f070298;
    public static final int infoflow_item_general_card_height = 0x7f070299;
    public static final int infoflow_item_image_and_title_margin = 0x7f07029a;
    public static final int infoflow_item_image_margin_5 = 0x7f07029b;
    /**
     * infoflow_item_image_radius is a blank final at 0x7f07029c, while
     * infoflow_item_image_radius_inner, whose name extends it, is a constant at 0x7f07029d. Only
     * the _inner field can be a case label.
     */
    public static final int infoflow_item_image_radius;
    public static final int infoflow_item_image_radius_inner = 0x7f07029d;
    public static final int infoflow_item_line_divider_height = 0x7f07029e;
    public static final int infoflow_item_padding_10 = 0x7f07029f;
    /**
     * Blank final at 0x7f0702a0, between infoflow_item_padding_10 (0x7f07029f) and
     * infoflow_item_separator_height (0x7f0702a1).
     */
    public static final int infoflow_item_picture_num_view_height;
    public static final int infoflow_item_separator_height = 0x7f0702a1;
    public static final int infoflow_item_separator_logo_padding = 0x7f0702a2;
    public static final int infoflow_item_separator_text_size = 0x7f0702a3;
    public static final int infoflow_item_special_head_bottom_padding = 0x7f0702a4;
    public static final int infoflow_item_special_head_bottom_padding_for_special = 0x7f0702a5;
    public static final int infoflow_item_special_head_icon_size = 0x7f0702a6;
    public static final int infoflow_item_special_head_top_padding = 0x7f0702a7;
    public static final int infoflow_item_special_head_top_padding_for_special = 0x7f0702a8;
    public static final int infoflow_item_special_padding = 0x7f0702a9;
    public static final int infoflow_item_text_margin_12 = 0x7f0702aa;
    public static final int infoflow_item_time_length_text_size = 0x7f0702ab;
    public static final int infoflow_item_title_title_line_spacing = 0x7f0702ac;
    public static final int infoflow_item_video_abreast_card_bottom_padding = 0x7f0702ad;
    public static final int infoflow_item_video_card_bottom_bar_padding_bottom = 0x7f0702ae;
    public static final int infoflow_item_video_card_bottom_bar_subtitle_size = 0x7f0702af;
    /**
     * label_padding and mask_view_height are blank finals at 0x7f0702b0 and 0x7f0702b1, between
     * the constants bottom_bar_subtitle_size (0x7f0702af) and play_btn_size (0x7f0702b2).
     */
    public static final int infoflow_item_video_card_label_padding;
    public static final int infoflow_item_video_card_mask_view_height;
    public static final int infoflow_item_video_card_play_btn_size = 0x7f0702b2;
    public static final int infoflow_item_video_card_title_text_size = 0x7f0702b3;
    /**
     * Blank final at 0x7f0702b4. Its counterpart by name, infoflow_unlimit_width_title_padding_x,
     * is a constant at 0x7f0702d2. limit sorts between item and multi because 'i' < 'l' < 'm'.
     */
    public static final int infoflow_limit_width_title_padding_x;
    public static final int infoflow_multi_image_item_space = 0x7f0702b5;
    public static final int infoflow_opmark_icon_margin_right = 0x7f0702b6;
    public static final int infoflow_opmark_text_margin_right = 0x7f0702b7;
    public static final int infoflow_picture_num_inner_padding_x = 0x7f0702b8;
    public static final int infoflow_picture_num_inner_padding_y = 0x7f0702b9;
    /**
     * Two blank finals, infoflow_picture_num_padding at 0x7f0702ba and
     * infoflow_picture_num_text_size at 0x7f0702bb. The num_inner_ fields precede them because 'i'
     * is below 'p'.
     */
    public static final int infoflow_picture_num_padding;
    public static final int infoflow_picture_num_text_size;
    public static final int infoflow_picture_sub_text_padding_top = 0x7f0702bc;
    public static final int infoflow_picture_text_max_height = 0x7f0702bd;
    public static final int infoflow_picture_text_padding_bottom = 0x7f0702be;
    public static final int infoflow_picture_text_padding_top = 0x7f0702bf;
    /**
     * video28_height (0x7f0702c0) and video28_width (0x7f0702c2) are blank finals on either side
     * of the constant video28_img_corner_size (0x7f0702c1). height, img and width sort by h, i and
     * w.
     */
    public static final int infoflow_slide_item_video28_height;
    public static final int infoflow_slide_item_video28_img_corner_size = 0x7f0702c1;
    public static final int infoflow_slide_item_video28_width;
    public static final int infoflow_tab_bar_left_padding = 0x7f0702c3;
    /**
     * margin_bottom and margin_top are blank finals at 0x7f0702c4 and 0x7f0702c5, after
     * infoflow_tab_bar_left_padding (0x7f0702c3).
     */
    public static final int infoflow_text_item_bottom_bar_margin_bottom;
    public static final int infoflow_text_item_bottom_bar_margin_top;
    public static final int infoflow_three_image_item_margin = 0x7f0702c6;
    public static final int infoflow_three_image_padding_bottom = 0x7f0702c7;
    public static final int infoflow_three_image_padding_top = 0x7f0702c8;
    /**
     * Three blank finals, 0x7f0702c9 through 0x7f0702cb, after which the constants resume at
     * 0x7f0702cc with infoflow_top_float_tip_horizontal_margin. timeline sorts before top because
     * 'i' is below 'o'.
     */
    public static final int infoflow_timeline_top_bar_height;
    public static final int infoflow_timeline_wrapper_view_left_margin;
    public static final int infoflow_timeline_wrapper_view_top_margin;
    public static final int infoflow_top_float_tip_horizontal_margin = 0x7f0702cc;
    public static final int infoflow_top_float_tip_inner_vertical_padding = 0x7f0702cd;
    public static final int infoflow_top_float_tip_textsize = 0x7f0702ce;
    public static final int infoflow_top_float_tip_top_margin = 0x7f0702cf;
    public static final int infoflow_top_statebar_bottom_margin = 0x7f0702d0;
    public static final int infoflow_top_statebar_top_margin = 0x7f0702d1;
    public static final int infoflow_unlimit_width_title_padding_x = 0x7f0702d2;
    public static final int infoflow_video28_img_corner_size = 0x7f0702d3;
    public static final int infoflow_video_series_text_size_big = 0x7f0702d4;
    /**
     * text_size_small, a blank final at 0x7f0702d5, follows its constant sibling text_size_big
     * (0x7f0702d4). infoflow_watchtvchannel_bar_height after it is a blank final too, at
     * 0x7f0702d6.
     */
    public static final int infoflow_video_series_text_size_small;
    public static final int infoflow_watchtvchannel_bar_height;
    /**
     * infoflow sorts below input because 'f' is below 'p' at the fourth letter, so this constant
     * at 0x7f0702d7 follows the last infoflow_ field directly.
     */
    public static final int input_comment_dialog_mini_height = 0x7f0702d7;
    public static final int input_comment_dialog_recycler_height = 0x7f0702d8;
    public static final int input_comment_dialog_send_button_arrow_height = 0x7f0702d9;
    public static final int input_comment_dialog_send_button_arrow_width = 0x7f0702da;
    public static final int input_comment_dialog_send_button_size = 0x7f0702db;
    /**
     * The input_comment_ names come first because '_' (0x5F) is below 'b' (0x62) after input. This
     * field follows at 0x7f0702dc with no hole.
     */
    public static final int inputbox_raduis = 0x7f0702dc;
    public static final int interactive_card_and_dots_height = 0x7f0702dd;
    public static final int interactive_card_height = 0x7f0702de;
    public static final int interactive_card_img_height = 0x7f0702df;
    public static final int interactive_card_img_width = 0x7f0702e0;
    public static final int interactive_card_label_bg_corner_radius = 0x7f0702e1;
    public static final int interactive_card_label_margin = 0x7f0702e2;
    public static final int interactive_card_label_text_padding_horizontal_big = 0x7f0702e3;
    public static final int interactive_card_label_text_padding_horizontal_small = 0x7f0702e4;
    public static final int interactive_card_margin = 0x7f0702e5;
    public static final int interactive_item_visible_padding_x = 0x7f0702e6;
    public static final int interactive_panel_arc_height = 0x7f0702e7;
    public static final int interactive_panel_slide_down_button_half_size = 0x7f0702e8;
    public static final int interactive_panel_slide_down_button_size = 0x7f0702e9;
    public static final int interactive_panel_with_extra_height = 0x7f0702ea;
    /**
     * The value jumps from 0x7f0702ea to 0x7f0702f2. No field here carries the seven numbers in
     * between.
     */
    public static final int interactive_switch_thumb_size = 0x7f0702f2;
    public static final int interactive_switch_width = 0x7f0702f3;
    public static final int interactive_unlimited_height_padding_bottom = 0x7f0702f4;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0702f5;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0702f6;
    /**
     * swipe_escape_max_velocity precedes swipe_escape_velocity because 'm' is below 'v'. After
     * 0x7f0702f7 the next id is 0x7f070301, so the nine numbers 0x7f0702f8 through 0x7f070300
     * carry no field here.
     */
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0702f7;
    public static final int layout_default_state_btn_margin_top = 0x7f070301;
    public static final int layout_default_state_btn_width = 0x7f070302;
    public static final int layout_default_state_half_screen_margin_vertical = 0x7f070303;
    public static final int layout_default_state_image_height = 0x7f070304;
    public static final int layout_default_state_image_width = 0x7f070305;
    public static final int layout_default_state_text_margin_top = 0x7f070306;
    public static final int layout_default_state_text_size_subtitle = 0x7f070307;
    public static final int layout_default_state_text_size_title = 0x7f070308;
    /**
     * layout_lianbo_ and the two list_card_item_text_size_ fields are three blank finals at
     * 0x7f070309, 0x7f07030a and 0x7f07030b, continuing from layout_default_state_text_size_title
     * (0x7f070308). layout_d sorts below layout_l, and la below li.
     */
    public static final int layout_lianbo_state_half_screen_margin_vertical;
    public static final int list_card_item_text_size_12;
    public static final int list_card_item_text_size_13;
    /**
     * After the blank final at 0x7f07030b this constant starts at 0x7f070322, so the 22 numbers
     * 0x7f07030c through 0x7f070321 carry no field here. list sorts before live because 's' is
     * below 'v'.
     */
    public static final int live_like_animation_height = 0x7f070322;
    public static final int live_like_animation_margin_bottom = 0x7f070323;
    public static final int live_like_animation_margin_right = 0x7f070324;
    public static final int live_like_animation_width = 0x7f070325;
    /**
     * 0x7f070326, between live_like_animation_width and this field, carries no field.
     */
    public static final int live_play_bottom_bar_height = 0x7f070327;
    public static final int live_play_comment_width_max = 0x7f070328;
    public static final int live_play_line_image_conor_radio = 0x7f070329;
    /**
     * 0x7f07032a, between live_play_line_image_conor_radio (0x7f070329) and this field, carries no
     * field.
     */
    public static final int live_play_top_bar_height = 0x7f07032b;
    public static final int live_play_top_bar_margin_leht = 0x7f07032c;
    public static final int live_play_top_bar_tv_audio_img_size = 0x7f07032d;
    public static final int live_play_top_bar_tv_audio_margin_end = 0x7f07032e;
    /**
     * The live_play_ names sort before live_player_ because '_' (0x5F) is below 'e' (0x65). This
     * field at 0x7f070332 leaves 0x7f07032f through 0x7f070331 without a field.
     */
    public static final int live_player_video_line_bottom_maring = 0x7f070332;
    /**
     * Four numbers, 0x7f070333 to 0x7f070336, carry no field before this one. play sorts below
     * portrait because 'l' is below 'o'.
     */
    public static final int live_portrait_player_definition_tips_top_margin = 0x7f070337;
    /**
     * location_ starts at 0x7f07033d after five numbers without a field, 0x7f070338 to 0x7f07033c.
     * li sorts below lo.
     */
    public static final int location_button_height = 0x7f07033d;
    public static final int location_button_with = 0x7f07033e;
    public static final int location_default_radius = 0x7f07033f;
    public static final int location_dialog_content_size = 0x7f070340;
    /**
     * The padding suffixes sort as text: 10, 20, 24, 36, 47 and then 8. So
     * location_dialog_padding8 takes 0x7f070346, the highest of the six.
     */
    public static final int location_dialog_padding10 = 0x7f070341;
    public static final int location_dialog_padding20 = 0x7f070342;
    public static final int location_dialog_padding24 = 0x7f070343;
    public static final int location_dialog_padding36 = 0x7f070344;
    public static final int location_dialog_padding47 = 0x7f070345;
    public static final int location_dialog_padding8 = 0x7f070346;
    public static final int location_dialog_title_size = 0x7f070347;
    public static final int location_dialog_with = 0x7f070348;
    public static final int location_divider_with = 0x7f070349;
    /**
     * material_ starts at 0x7f07034b. 0x7f07034a after location_divider_with carries no field, and
     * lo sorts below ma.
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
    /**
     * The time_picker_ fields precede timepicker_ because '_' is below 'p' after material_time.
     * After this field's 0x7f07036f, the numbers 0x7f070370 to 0x7f070372 carry no field before
     * the first mtrl_ id.
     */
    public static final int material_timepicker_dialog_buttons_margin_top = 0x7f07036f;
    /**
     * From here to mtrl_transition_shared_axis_slide_distance the values are contiguous: 194 lines
     * on, 0x7f070373 + 0xc2 = 0x7f070435.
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
     * The uppercase O puts fabOffsetEndMode ahead of the fab_ names: after mtrl_bottomappbar_fab,
     * 'O' (0x4F) sorts below '_' (0x5F). Changing that letter's case would move its place in the
     * order and break references to the field.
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
    /**
     * Inside the gap-free mtrl_ run an id equals 0x7f070373 plus the field's position in the run.
     * mtrl_fab_elevation is 114 places after mtrl_alert_dialog_background_inset_bottom, and
     * 0x7f070373 + 0x72 = 0x7f0703e5.
     */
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
     * The mixed-case names still follow character codes. minHeight precedes minWidth because 'H'
     * (0x48) is below 'W' (0x57), and arrowSize, cornerSize and minHeight sort by a, c and m.
     */
    public static final int mtrl_tooltip_arrowSize = 0x7f070430;
    public static final int mtrl_tooltip_cornerSize = 0x7f070431;
    public static final int mtrl_tooltip_minHeight = 0x7f070432;
    public static final int mtrl_tooltip_minWidth = 0x7f070433;
    public static final int mtrl_tooltip_padding = 0x7f070434;
    public static final int mtrl_transition_shared_axis_slide_distance = 0x7f070435;
    /**
     * mtrl sorts below multiscreen because 't' is below 'u' at the second letter. This field takes
     * 0x7f070436, one past mtrl_transition_shared_axis_slide_distance, so numbering carries
     * straight on.
     */
    public static final int multiscreen_layer_button_margin_right_full = 0x7f070436;
    public static final int multiscreen_layer_button_margin_right_mini = 0x7f070437;
    public static final int multiscreen_layer_button_margin_top = 0x7f070438;
    public static final int multiscreen_layer_button_margin_top_big = 0x7f070439;
    public static final int multiscreen_layer_button_margin_top_full = 0x7f07043a;
    public static final int multiscreen_layer_button_margin_top_small = 0x7f07043b;
    public static final int multiscreen_layer_button_padding_horizontal_full = 0x7f07043c;
    public static final int multiscreen_layer_button_padding_horizontal_mini = 0x7f07043d;
    public static final int multiscreen_layer_button_padding_vertical = 0x7f07043e;
    public static final int multiscreen_layer_button_text_size_full = 0x7f07043f;
    public static final int multiscreen_layer_button_text_size_mini = 0x7f070440;
    public static final int multiscreen_layer_content_offset_y = 0x7f070441;
    public static final int multiscreen_layer_image_height_full = 0x7f070442;
    public static final int multiscreen_layer_image_height_mini = 0x7f070443;
    public static final int multiscreen_layer_image_width_full = 0x7f070444;
    public static final int multiscreen_layer_image_width_mini = 0x7f070445;
    public static final int multiscreen_layer_title_text_size_full = 0x7f070446;
    public static final int multiscreen_layer_title_text_size_mini = 0x7f070447;
    public static final int notification_action_icon_size = 0x7f070448;
    public static final int notification_action_text_size = 0x7f070449;
    /**
     * 0x7f07044a, between notification_action_text_size and this field, carries no field.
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
     * Blank final at 0x7f070458, right after notification_top_pad_large_text (0x7f070457).
     * panel_picker_ resumes the constants at 0x7f070459; n sorts below o, and o below p.
     */
    public static final int op_mark_view_label_icon_margin_right;
    public static final int panel_picker_bottom_big_item_height = 0x7f070459;
    public static final int panel_picker_bottom_big_item_width = 0x7f07045a;
    public static final int panel_picker_bottom_small_item_height = 0x7f07045b;
    public static final int panel_picker_bottom_small_item_width = 0x7f07045c;
    public static final int panel_picker_right_list_item_height = 0x7f07045d;
    public static final int panel_picker_right_list_item_width = 0x7f07045e;
    /**
     * permission_ suffixes also sort as text. permission_dp0d5 (0x7f07045f) comes first and
     * permission_dp8 (0x7f070468) last, after permission_dp44.
     */
    public static final int permission_dp0d5 = 0x7f07045f;
    public static final int permission_dp11 = 0x7f070460;
    public static final int permission_dp14 = 0x7f070461;
    public static final int permission_dp16 = 0x7f070462;
    /**
     * dp20d5 sits between dp16 and dp24. After dp2, '0' is below '4', and dp16 is earlier because
     * '1' is below '2'. The letter d inside this suffix is reached in neither comparison.
     */
    public static final int permission_dp20d5 = 0x7f070463;
    public static final int permission_dp24 = 0x7f070464;
    public static final int permission_dp280 = 0x7f070465;
    public static final int permission_dp3 = 0x7f070466;
    public static final int permission_dp44 = 0x7f070467;
    public static final int permission_dp8 = 0x7f070468;
    public static final int pickerview_textsize = 0x7f070469;
    public static final int pickerview_topbar_btn_textsize = 0x7f07046a;
    public static final int pickerview_topbar_height = 0x7f07046b;
    public static final int pickerview_topbar_line_height = 0x7f07046c;
    public static final int pickerview_topbar_padding = 0x7f07046d;
    public static final int pickerview_topbar_title_textsize = 0x7f07046e;
    /**
     * 0x7f07046f carries no field. pickerview sorts before play because 'i' is below 'l'.
     */
    public static final int play_time_component16_text_size = 0x7f070470;
    /**
     * The 42 numbers 0x7f070471 through 0x7f07049a carry no field between
     * play_time_component16_text_size and this one.
     */
    public static final int president_padding_24 = 0x7f07049b;
    /**
     * Twelve numbers, 0x7f07049c to 0x7f0704a7, carry no field before this one. president sorts
     * below progress because 'e' is below 'o'.
     */
    public static final int progress_bar_radius = 0x7f0704a8;
    /**
     * Six numbers, 0x7f0704a9 to 0x7f0704ae, carry no field before radio_slide_item_height.
     */
    public static final int radio_slide_item_height = 0x7f0704af;
    public static final int radio_slide_item_margin = 0x7f0704b0;
    public static final int radio_slide_item_width = 0x7f0704b1;
    /**
     * radio_ sorts below radius_ because 'o' (0x6F) is below 'u' (0x75). The radius_ suffixes
     * angle, lg, md, sm and xs sort by their letters, so angle comes first at 0x7f0704b2.
     */
    public static final int radius_angle = 0x7f0704b2;
    public static final int radius_lg = 0x7f0704b3;
    public static final int radius_md = 0x7f0704b4;
    public static final int radius_sm = 0x7f0704b5;
    public static final int radius_xs = 0x7f0704b6;
    /**
     * Blank final at 0x7f0704b7, directly after radius_xs (0x7f0704b6) and before
     * refresh_header_loading_radius (0x7f0704b8).
     */
    public static final int refresh_bottom_loading_height;
    public static final int refresh_header_loading_radius = 0x7f0704b8;
    /**
     * In the field list the next id after 0x7f0704b9 is shadow_lg_dx at 0x7f0704cc.
     * search_bar_height (0x7f0704ba) and search_history_unfold_width (0x7f0704c1), declared after
     * the static block, take numbers inside that stretch.
     */
    public static final int refresh_header_progress_layout_height = 0x7f0704b9;
    /**
     * All nine shadow_ fields are blank finals with consecutive values: 0x7f0704cc for
     * shadow_lg_dx through 0x7f0704cc + 8 = 0x7f0704d4 for shadow_zero_radius.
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
    /**
     * share_ follows shadow_ because 'd' is below 'r', and takes 0x7f0704d5, one above
     * shadow_zero_radius.
     */
    public static final int share_item_size = 0x7f0704d5;
    /**
     * Eight numbers, 0x7f0704d6 to 0x7f0704dd, carry no field before this one. sh sorts below sm.
     */
    public static final int smart_refresh_component_vertical_offset = 0x7f0704de;
    /**
     * The 28 numbers 0x7f0704df through 0x7f0704fa carry no field between
     * smart_refresh_component_vertical_offset and this one. sm sorts below sp.
     */
    public static final int splash_screen_logo_bg_size = 0x7f0704fb;
    public static final int splash_screen_logo_offset_up = 0x7f0704fc;
    public static final int splash_screen_logo_radius = 0x7f0704fd;
    public static final int splash_screen_logo_size = 0x7f0704fe;
    public static final int splash_screen_logo_small_size = 0x7f0704ff;
    public static final int splash_screen_logo_text_size = 0x7f070500;
    public static final int splash_screen_logo_text_small_size = 0x7f070501;
    /**
     * 0x7f070502 carries no field. splash sorts below st_ because 'p' is below 't', and
     * bg_big_size precedes bg_size because 'b' is below 's'.
     */
    public static final int st_article_floating_cancel_bg_big_size = 0x7f070503;
    public static final int st_article_floating_cancel_bg_size = 0x7f070504;
    public static final int st_article_floating_cancel_drawable_padding = 0x7f070505;
    public static final int st_article_floating_cancel_margin_bottom = 0x7f070506;
    public static final int st_article_floating_cancel_margin_right = 0x7f070507;
    public static final int st_article_floating_cancel_text_size = 0x7f070508;
    public static final int st_article_floating_icon_big_size = 0x7f070509;
    public static final int st_article_floating_icon_drag_offset = 0x7f07050a;
    public static final int st_article_floating_icon_radius_big_size = 0x7f07050b;
    public static final int st_article_floating_icon_radius_size = 0x7f07050c;
    public static final int st_article_floating_icon_size = 0x7f07050d;
    public static final int st_article_floating_left_right_padding = 0x7f07050e;
    /**
     * st_article_ sorts below st_audio_ because 'r' is below 'u'. floating_y is last of its group
     * because 'y' sorts above 'l', and the audio run starts at the next number, 0x7f070510.
     */
    public static final int st_article_floating_y = 0x7f07050f;
    /**
     * From here to st_audio_detail_sub_name_voice_text_size the values are contiguous: 58 lines
     * on, 0x7f070510 + 0x3a = 0x7f07054a.
     */
    public static final int st_audio_detail_btn_back_marginLeft = 0x7f070510;
    public static final int st_audio_detail_btn_play_bg_height = 0x7f070511;
    public static final int st_audio_detail_btn_play_bg_width = 0x7f070512;
    public static final int st_audio_detail_btn_play_height = 0x7f070513;
    public static final int st_audio_detail_btn_play_margin_left = 0x7f070514;
    public static final int st_audio_detail_btn_play_width = 0x7f070515;
    public static final int st_audio_detail_btn_playlist_height = 0x7f070516;
    public static final int st_audio_detail_btn_playlist_marginLeft = 0x7f070517;
    public static final int st_audio_detail_btn_playlist_width = 0x7f070518;
    public static final int st_audio_detail_btn_previous_height = 0x7f070519;
    public static final int st_audio_detail_btn_previous_width = 0x7f07051a;
    public static final int st_audio_detail_controller_margin_bottom = 0x7f07051b;
    public static final int st_audio_detail_cover_height = 0x7f07051c;
    public static final int st_audio_detail_cover_layout_margin_top = 0x7f07051d;
    public static final int st_audio_detail_cover_margin_top = 0x7f07051e;
    public static final int st_audio_detail_cover_margin_top_short = 0x7f07051f;
    public static final int st_audio_detail_cover_parent_height = 0x7f070520;
    public static final int st_audio_detail_cover_radios = 0x7f070521;
    public static final int st_audio_detail_cover_shadow_extend = 0x7f070522;
    public static final int st_audio_detail_cover_shadow_margin = 0x7f070523;
    public static final int st_audio_detail_cover_shadow_width = 0x7f070524;
    public static final int st_audio_detail_cover_width = 0x7f070525;
    public static final int st_audio_detail_header_height = 0x7f070526;
    public static final int st_audio_detail_lyric_fading_edge_length = 0x7f070527;
    public static final int st_audio_detail_lyric_loading_icon_margin_right = 0x7f070528;
    public static final int st_audio_detail_lyric_loading_icon_size = 0x7f070529;
    public static final int st_audio_detail_lyric_text_audio_size = 0x7f07052a;
    public static final int st_audio_detail_lyric_text_music_size = 0x7f07052b;
    public static final int st_audio_detail_lyric_text_padding_x = 0x7f07052c;
    public static final int st_audio_detail_lyric_tips_text_size = 0x7f07052d;
    public static final int st_audio_detail_name_margin_top = 0x7f07052e;
    public static final int st_audio_detail_name_text_size = 0x7f07052f;
    public static final int st_audio_detail_padding_top = 0x7f070530;
    public static final int st_audio_detail_padding_top_short = 0x7f070531;
    public static final int st_audio_detail_playlist_item_extra_padding_top = 0x7f070532;
    public static final int st_audio_detail_playlist_item_icon_border_with = 0x7f070533;
    public static final int st_audio_detail_playlist_item_icon_margin_left = 0x7f070534;
    public static final int st_audio_detail_playlist_item_icon_margin_top = 0x7f070535;
    public static final int st_audio_detail_playlist_item_icon_size = 0x7f070536;
    public static final int st_audio_detail_playlist_item_sub_title_text_size = 0x7f070537;
    public static final int st_audio_detail_playlist_item_subtitle_margin_right = 0x7f070538;
    public static final int st_audio_detail_playlist_item_text_margin_left = 0x7f070539;
    public static final int st_audio_detail_playlist_item_text_margin_top = 0x7f07053a;
    public static final int st_audio_detail_playlist_item_title_text_size = 0x7f07053b;
    public static final int st_audio_detail_playlist_panel_right_btn_margin_right = 0x7f07053c;
    public static final int st_audio_detail_playlist_panel_right_btn_size = 0x7f07053d;
    public static final int st_audio_detail_playlist_panel_title_height = 0x7f07053e;
    public static final int st_audio_detail_playlist_panel_title_margin_left = 0x7f07053f;
    public static final int st_audio_detail_playlist_panel_title_text_size = 0x7f070540;
    public static final int st_audio_detail_seek_bar_height = 0x7f070541;
    public static final int st_audio_detail_seek_bar_hot_area_height = 0x7f070542;
    public static final int st_audio_detail_seek_bar_marginBottom = 0x7f070543;
    public static final int st_audio_detail_seek_bar_padding = 0x7f070544;
    public static final int st_audio_detail_seek_bar_progress_height = 0x7f070545;
    public static final int st_audio_detail_seek_bar_radios = 0x7f070546;
    public static final int st_audio_detail_seek_bar_text_size = 0x7f070547;
    public static final int st_audio_detail_sub_name_margin_top = 0x7f070548;
    public static final int st_audio_detail_sub_name_text_size = 0x7f070549;
    public static final int st_audio_detail_sub_name_voice_text_size = 0x7f07054a;
    /**
     * The value jumps from 0x7f07054a to 0x7f07055d. Two lines further down it jumps again, from
     * 0x7f07055e to 0x7f070560.
     */
    public static final int st_audio_notification_cover_height = 0x7f07055d;
    public static final int st_audio_notification_height = 0x7f07055e;
    public static final int st_audio_notification_icon_close_margin_left = 0x7f070560;
    public static final int st_audio_notification_icon_close_margin_right = 0x7f070561;
    public static final int st_audio_notification_icon_play_height = 0x7f070562;
    /**
     * 0x7f070564 after this field carries no field, so the st_carousel_ group below starts one
     * number later, at 0x7f070565.
     */
    public static final int st_audio_notification_icon_play_width = 0x7f070563;
    /**
     * The three st_carousel_ fields are blank finals at 0x7f070565, 0x7f070566 and 0x7f070567.
     */
    public static final int st_carousel_bottom_bar_padding_start;
    public static final int st_carousel_bottom_bar_padding_y;
    /**
     * The bottom_bar_ names precede bottombar_ because '_' (0x5F) is below 'b' (0x62).
     */
    public static final int st_carousel_bottombar_bottom_margin;
    public static final int st_channel_selected_icon_left_margin = 0x7f070568;
    public static final int st_channel_title_left_margin = 0x7f070569;
    public static final int st_channel_title_text_margin_left = 0x7f07056a;
    public static final int st_channel_title_text_margin_right = 0x7f07056b;
    /**
     * Blank final at 0x7f07056c, between st_channel_title_text_margin_right (0x7f07056b) and
     * st_comment_detail_title_bar_padding (0x7f07056d). area sorts below detail.
     */
    public static final int st_comment_area_visible_distance;
    public static final int st_comment_detail_title_bar_padding = 0x7f07056d;
    public static final int st_comment_detail_title_btn_width = 0x7f07056e;
    public static final int st_comment_detail_title_size = 0x7f07056f;
    public static final int st_comment_detail_title_top_padding = 0x7f070570;
    public static final int st_comment_detail_titlebar_height = 0x7f070571;
    public static final int st_comment_detail_toolbar_height = 0x7f070572;
    public static final int st_comment_dimen_4 = 0x7f070573;
    public static final int st_comment_divider_left_long = 0x7f070574;
    public static final int st_comment_empty_bg_height = 0x7f070575;
    public static final int st_comment_empty_bg_top = 0x7f070576;
    public static final int st_comment_empty_bg_width = 0x7f070577;
    public static final int st_comment_expand_clicked_width = 0x7f070578;
    public static final int st_comment_icon_bottom_margin = 0x7f070579;
    public static final int st_comment_icon_left_margin = 0x7f07057a;
    public static final int st_comment_input_margin_top = 0x7f07057b;
    public static final int st_comment_input_padding_bottom = 0x7f07057c;
    public static final int st_comment_input_padding_left = 0x7f07057d;
    public static final int st_comment_input_padding_right = 0x7f07057e;
    public static final int st_comment_input_padding_top = 0x7f07057f;
    public static final int st_comment_input_text_size = 0x7f070580;
    public static final int st_comment_item_tail_size = 0x7f070581;
    public static final int st_comment_item_tail_top = 0x7f070582;
    public static final int st_comment_list_card_comment_left = 0x7f070583;
    public static final int st_comment_list_card_comment_size = 0x7f070584;
    public static final int st_comment_list_card_comment_text_padding_bottom = 0x7f070585;
    public static final int st_comment_list_card_like_icon_padding = 0x7f070586;
    public static final int st_comment_list_card_like_icon_width = 0x7f070587;
    public static final int st_comment_list_card_like_number_height = 0x7f070588;
    public static final int st_comment_list_card_like_number_size = 0x7f070589;
    public static final int st_comment_list_card_like_number_width = 0x7f07058a;
    public static final int st_comment_list_card_padding = 0x7f07058b;
    public static final int st_comment_list_card_reply_left = 0x7f07058c;
    public static final int st_comment_list_card_reply_size = 0x7f07058d;
    public static final int st_comment_list_card_time_size = 0x7f07058e;
    public static final int st_comment_list_card_user_avatar_height = 0x7f07058f;
    public static final int st_comment_list_card_user_avatar_right = 0x7f070590;
    public static final int st_comment_list_card_user_icon_left = 0x7f070591;
    public static final int st_comment_list_card_user_label_height = 0x7f070592;
    public static final int st_comment_list_card_user_label_size = 0x7f070593;
    public static final int st_comment_list_card_user_label_top = 0x7f070594;
    public static final int st_comment_list_card_user_label_width = 0x7f070595;
    public static final int st_comment_list_card_user_name_max_width = 0x7f070596;
    public static final int st_comment_list_card_user_name_right = 0x7f070597;
    public static final int st_comment_list_card_user_name_size = 0x7f070598;
    public static final int st_comment_list_title_item_height = 0x7f070599;
    public static final int st_comment_list_title_item_red_rect_height = 0x7f07059a;
    public static final int st_comment_list_title_item_red_rect_margin_bottom = 0x7f07059b;
    public static final int st_comment_list_title_item_red_rect_margin_left = 0x7f07059c;
    public static final int st_comment_list_title_item_red_rect_width = 0x7f07059d;
    public static final int st_comment_popwindow_copy_padding_bottom = 0x7f07059e;
    public static final int st_comment_popwindow_copy_padding_left = 0x7f07059f;
    public static final int st_comment_popwindow_copy_padding_right = 0x7f0705a0;
    public static final int st_comment_popwindow_copy_padding_top = 0x7f0705a1;
    public static final int st_comment_popwindow_height = 0x7f0705a2;
    public static final int st_comment_popwindow_width = 0x7f0705a3;
    public static final int st_comment_reply_extra_icon_left = 0x7f0705a4;
    public static final int st_comment_reply_extra_size = 0x7f0705a5;
    public static final int st_comment_reply_item_left = 0x7f0705a6;
    public static final int st_comment_reply_item_top = 0x7f0705a7;
    public static final int st_comment_reply_padding = 0x7f0705a8;
    public static final int st_comment_reply_top = 0x7f0705a9;
    public static final int st_feeds_audio_card_10005_item_margin = 0x7f0705aa;
    public static final int st_feeds_audio_card_10005_subtitle_margin_top = 0x7f0705ab;
    public static final int st_feeds_audio_card_10005_subtitle_size = 0x7f0705ac;
    public static final int st_feeds_audio_card_10005_title_margin_top = 0x7f0705ad;
    public static final int st_feeds_audio_card_10005_title_size = 0x7f0705ae;
    /**
     * st_feeds_common_text_size_12 and _15 are blank finals (0x7f0705b1 and 0x7f0705b4). The other
     * sizes in this run are constants, so only those can be case labels.
     */
    public static final int st_feeds_common_text_size_10 = 0x7f0705af;
    public static final int st_feeds_common_text_size_11 = 0x7f0705b0;
    public static final int st_feeds_common_text_size_12;
    public static final int st_feeds_common_text_size_13 = 0x7f0705b2;
    public static final int st_feeds_common_text_size_14 = 0x7f0705b3;
    public static final int st_feeds_common_text_size_15;
    public static final int st_feeds_common_text_size_16 = 0x7f0705b5;
    public static final int st_feeds_common_text_size_17 = 0x7f0705b6;
    public static final int st_feeds_common_text_size_18 = 0x7f0705b7;
    public static final int st_feeds_common_text_size_19 = 0x7f0705b8;
    public static final int st_feeds_common_text_size_20 = 0x7f0705b9;
    public static final int st_feeds_common_text_size_21 = 0x7f0705ba;
    public static final int st_feeds_common_text_size_22 = 0x7f0705bb;
    public static final int st_feeds_common_text_size_23 = 0x7f0705bc;
    public static final int st_feeds_common_text_size_24 = 0x7f0705bd;
    /**
     * 0x7f0705be carries no field. common sorts below list, so the st_feeds_common_text_size_ run
     * ends before this field.
     */
    public static final int st_feeds_list_bottom_item_margin = 0x7f0705bf;
    public static final int st_feeds_list_card_101_item_height = 0x7f0705c0;
    /**
     * Blank final at 0x7f0705c1, between item_height (0x7f0705c0) and item_name_max_width
     * (0x7f0705c2).
     */
    public static final int st_feeds_list_card_101_item_icon_margin;
    public static final int st_feeds_list_card_101_item_name_max_width = 0x7f0705c2;
    public static final int st_feeds_list_card_101_item_width = 0x7f0705c3;
    public static final int st_feeds_list_card_102_button_layout_height = 0x7f0705c4;
    /**
     * Blank final at 0x7f0705c5. The other st_feeds_list_card_102_ names are constants, spanning
     * 0x7f0705c4 to 0x7f0705d0.
     */
    public static final int st_feeds_list_card_102_center_image_size;
    public static final int st_feeds_list_card_102_height = 0x7f0705c6;
    public static final int st_feeds_list_card_102_item_checkbox_margin_left = 0x7f0705c7;
    public static final int st_feeds_list_card_102_item_checkbox_margin_top = 0x7f0705c8;
    public static final int st_feeds_list_card_102_item_checkbox_size = 0x7f0705c9;
    public static final int st_feeds_list_card_102_item_icon_size = 0x7f0705ca;
    public static final int st_feeds_list_card_102_item_name_max_width = 0x7f0705cb;
    public static final int st_feeds_list_card_102_item_top_margin = 0x7f0705cc;
    public static final int st_feeds_list_card_102_margin = 0x7f0705cd;
    public static final int st_feeds_list_card_102_padding_item_left = 0x7f0705ce;
    public static final int st_feeds_list_card_102_padding_item_right = 0x7f0705cf;
    public static final int st_feeds_list_card_102_padding_item_space = 0x7f0705d0;
    public static final int st_feeds_list_card_103_button_height = 0x7f0705d1;
    public static final int st_feeds_list_card_103_button_width = 0x7f0705d2;
    /**
     * desc_left_margin, desc_size and follow_button_height are blank finals at 0x7f0705d3,
     * 0x7f0705d4 and 0x7f0705d5. follow_button_padding is a constant at 0x7f0705d6, and
     * follow_button_with a blank final at 0x7f0705d7.
     */
    public static final int st_feeds_list_card_103_item_desc_left_margin;
    public static final int st_feeds_list_card_103_item_desc_size;
    public static final int st_feeds_list_card_103_item_follow_button_height;
    public static final int st_feeds_list_card_103_item_follow_button_padding = 0x7f0705d6;
    public static final int st_feeds_list_card_103_item_follow_button_with;
    public static final int st_feeds_list_card_103_line_horizontal_spacing = 0x7f0705d8;
    public static final int st_feeds_list_card_103_line_vertical_spacing = 0x7f0705d9;
    public static final int st_feeds_list_card_103_padding = 0x7f0705da;
    public static final int st_feeds_list_card_103_title_height = 0x7f0705db;
    public static final int st_feeds_list_card_103_title_padding_left = 0x7f0705dc;
    public static final int st_feeds_list_card_103_title_padding_right = 0x7f0705dd;
    public static final int st_feeds_list_card_104_height = 0x7f0705de;
    public static final int st_feeds_list_card_104_title_icon_text_margin = 0x7f0705df;
    /**
     * card_11_ follows the card_10x_ names because '0' is below '1' at the second digit.
     */
    public static final int st_feeds_list_card_11_img_margin = 0x7f0705e0;
    /**
     * card_1_ sorts after card_11_, since after card_1 the '_' (0x5F) is above the digit '1'
     * (0x31), but before card_50_ because '1' is below '5'. Both card_1_ fields and
     * card_50_image_width are blank finals, 0x7f0705e1 through 0x7f0705e3.
     */
    public static final int st_feeds_list_card_1_live_status_bar_left_margin;
    public static final int st_feeds_list_card_1_live_status_bar_top_margin;
    public static final int st_feeds_list_card_50_image_width;
    public static final int st_feeds_list_card_52_height = 0x7f0705e4;
    /**
     * Digits sort below letters, so card_52_ precedes card_author_, and this field follows at
     * 0x7f0705e5.
     */
    public static final int st_feeds_list_card_author_icon_stroke_width = 0x7f0705e5;
    public static final int st_feeds_list_card_banner_title_height = 0x7f0705e6;
    /**
     * bottom_margin and right_margin of general_play_icon are blank finals at 0x7f0705e7 and
     * 0x7f0705e9. left_margin between them is a constant at 0x7f0705e8.
     */
    public static final int st_feeds_list_card_general_play_icon_bottom_margin;
    public static final int st_feeds_list_card_general_play_icon_left_margin = 0x7f0705e8;
    public static final int st_feeds_list_card_general_play_icon_right_margin;
    public static final int st_feeds_list_card_special_margin = 0x7f0705ea;
    public static final int st_feeds_list_card_tag_text_size = 0x7f0705eb;
    /**
     * video50_ sorts ahead of video_ because the digit '5' (0x35) is below '_' (0x5F).
     */
    public static final int st_feeds_list_card_video50_play_widget_bottom_margin = 0x7f0705ec;
    public static final int st_feeds_list_card_video50_play_widget_right_margin = 0x7f0705ed;
    /**
     * The same mix as general_play_icon: bottom_margin (0x7f0705ee) and right_margin (0x7f0705f0)
     * are blank finals, left_margin a constant at 0x7f0705ef.
     */
    public static final int st_feeds_list_card_video_play_widget_bottom_margin;
    public static final int st_feeds_list_card_video_play_widget_left_margin = 0x7f0705ef;
    public static final int st_feeds_list_card_video_play_widget_right_margin;
    public static final int st_feeds_list_card_video_play_widget_text_margin = 0x7f0705f1;
    public static final int st_feeds_list_card_video_play_widget_text_size = 0x7f0705f2;
    public static final int st_feeds_list_card_video_time_left_margin = 0x7f0705f3;
    public static final int st_feeds_list_card_video_time_text_size = 0x7f0705f4;
    public static final int st_feeds_list_card_voice_height = 0x7f0705f5;
    public static final int st_feeds_list_card_voice_image_height = 0x7f0705f6;
    public static final int st_feeds_list_card_voice_image_width = 0x7f0705f7;
    public static final int st_feeds_list_card_voice_width = 0x7f0705f8;
    public static final int st_feeds_list_card_wemedia_vertical_follow_bg_width = 0x7f0705f9;
    /**
     * Blank finals at 0x7f0705fa and, two fields down, 0x7f0705fc alternate with the constants
     * item_container_padding (0x7f0705fb) and item_text_top_padding (0x7f0705fd).
     */
    public static final int st_feeds_list_card_wemedia_vertical_icon_size;
    public static final int st_feeds_list_card_wemedia_vertical_item_container_padding = 0x7f0705fb;
    public static final int st_feeds_list_card_wemedia_vertical_item_padding;
    public static final int st_feeds_list_card_wemedia_vertical_item_text_top_padding = 0x7f0705fd;
    public static final int st_feeds_list_card_wemedia_vertical_title_view_height = 0x7f0705fe;
    public static final int st_feeds_list_wemedia_start_read_height = 0x7f0705ff;
    public static final int st_feeds_list_wemedia_start_read_width = 0x7f070600;
    public static final int st_feeds_live_card_text_margin = 0x7f070601;
    public static final int st_feeds_live_status_text_size = 0x7f070602;
    public static final int st_feeds_multi_screen_panel_width = 0x7f070603;
    /**
     * Blank final at 0x7f070604, after st_feeds_multi_screen_panel_width (0x7f070603).
     * st_feeds_small_video_slide_round_corner below is another, at 0x7f070606.
     */
    public static final int st_feeds_reader_btn_height;
    public static final int st_feeds_small_video_slide_item_height = 0x7f070605;
    public static final int st_feeds_small_video_slide_round_corner;
    public static final int st_feeds_video_player_loading_view_size = 0x7f070607;
    /**
     * loading_view_size is the prefix of this name, so it takes 0x7f070607 and this field
     * 0x7f070608.
     */
    public static final int st_feeds_video_player_loading_view_size_32 = 0x7f070608;
    public static final int st_feeds_video_sliding_card_width = 0x7f070609;
    /**
     * st_feeds_video_ names sort below st_feeds_videoplayer_ because '_' (0x5F) is below 'p'
     * (0x70). This field at 0x7f07060a is the last before the videoplayer run.
     */
    public static final int st_feeds_video_sliding_video_height = 0x7f07060a;
    /**
     * Contiguous from here to st_feeds_videoplayer_topbar_margin_top: 62 lines on, 0x7f07060b +
     * 0x3e = 0x7f070649.
     */
    public static final int st_feeds_videoplayer_bottom_bar_btn_size = 0x7f07060b;
    public static final int st_feeds_videoplayer_bottom_bar_definition_size = 0x7f07060c;
    public static final int st_feeds_videoplayer_bottom_bar_full_text_size = 0x7f07060d;
    public static final int st_feeds_videoplayer_bottom_bar_height = 0x7f07060e;
    public static final int st_feeds_videoplayer_bottom_bar_margin_x = 0x7f07060f;
    public static final int st_feeds_videoplayer_bottom_bar_play_rate_size = 0x7f070610;
    public static final int st_feeds_videoplayer_bottom_bar_second_margin_x = 0x7f070611;
    public static final int st_feeds_videoplayer_bottom_bar_time_size = 0x7f070612;
    public static final int st_feeds_videoplayer_bottom_seek_bar_margin_x = 0x7f070613;
    public static final int st_feeds_videoplayer_definition_panel_size = 0x7f070614;
    public static final int st_feeds_videoplayer_definition_tips_size = 0x7f070615;
    public static final int st_feeds_videoplayer_definition_tips_top_margin = 0x7f070616;
    public static final int st_feeds_videoplayer_hint_progress_seek_bar_margin_top = 0x7f070617;
    public static final int st_feeds_videoplayer_hint_progress_seek_bar_margin_top_8 = 0x7f070618;
    public static final int st_feeds_videoplayer_hint_progress_time_text_size = 0x7f070619;
    public static final int st_feeds_videoplayer_hint_seek_bar_width = 0x7f07061a;
    public static final int st_feeds_videoplayer_image_hint_height = 0x7f07061b;
    public static final int st_feeds_videoplayer_image_hint_height_full = 0x7f07061c;
    public static final int st_feeds_videoplayer_image_hint_height_mini = 0x7f07061d;
    public static final int st_feeds_videoplayer_image_hint_image_margin_top = 0x7f07061e;
    public static final int st_feeds_videoplayer_image_hint_image_size = 0x7f07061f;
    public static final int st_feeds_videoplayer_image_hint_seek_bar_margin_bottom = 0x7f070620;
    public static final int st_feeds_videoplayer_image_hint_seek_bar_margin_top = 0x7f070621;
    public static final int st_feeds_videoplayer_image_hint_top_full = 0x7f070622;
    public static final int st_feeds_videoplayer_image_hint_top_mini = 0x7f070623;
    public static final int st_feeds_videoplayer_image_hint_with = 0x7f070624;
    public static final int st_feeds_videoplayer_image_hint_with_full = 0x7f070625;
    public static final int st_feeds_videoplayer_image_hint_with_mini = 0x7f070626;
    public static final int st_feeds_videoplayer_left_panel_width = 0x7f070627;
    public static final int st_feeds_videoplayer_play_rate_panel_size = 0x7f070628;
    public static final int st_feeds_videoplayer_speed_play_tips_top_margin_fullscreen = 0x7f070629;
    public static final int st_feeds_videoplayer_speed_play_tips_top_margin_miniscreen = 0x7f07062a;
    public static final int st_feeds_videoplayer_thumbnail_progress_time_text_size = 0x7f07062b;
    public static final int st_feeds_videoplayer_tips_action_button_height = 0x7f07062c;
    public static final int st_feeds_videoplayer_tips_action_button_width = 0x7f07062d;
    public static final int st_feeds_videoplayer_tips_bg_radius = 0x7f07062e;
    public static final int st_feeds_videoplayer_tips_bg_stroke = 0x7f07062f;
    public static final int st_feeds_videoplayer_tips_bottom_padding = 0x7f070630;
    public static final int st_feeds_videoplayer_tips_button_margin = 0x7f070631;
    public static final int st_feeds_videoplayer_tips_button_round_radius = 0x7f070632;
    public static final int st_feeds_videoplayer_tips_button_text_size = 0x7f070633;
    public static final int st_feeds_videoplayer_tips_button_text_size_13 = 0x7f070634;
    public static final int st_feeds_videoplayer_tips_height = 0x7f070635;
    public static final int st_feeds_videoplayer_tips_icon_margin = 0x7f070636;
    public static final int st_feeds_videoplayer_tips_icon_size = 0x7f070637;
    public static final int st_feeds_videoplayer_tips_icon_size_16 = 0x7f070638;
    public static final int st_feeds_videoplayer_tips_left_padding = 0x7f070639;
    public static final int st_feeds_videoplayer_tips_right_padding = 0x7f07063a;
    public static final int st_feeds_videoplayer_tips_text_size = 0x7f07063b;
    public static final int st_feeds_videoplayer_tips_top_padding = 0x7f07063c;
    public static final int st_feeds_videoplayer_top_back_image_left_margin = 0x7f07063d;
    public static final int st_feeds_videoplayer_top_back_image_right_margin = 0x7f07063e;
    public static final int st_feeds_videoplayer_top_back_img_size = 0x7f07063f;
    public static final int st_feeds_videoplayer_top_bar_back_img_left_margin = 0x7f070640;
    public static final int st_feeds_videoplayer_top_bar_back_img_right_margin = 0x7f070641;
    public static final int st_feeds_videoplayer_top_bar_back_img_size = 0x7f070642;
    public static final int st_feeds_videoplayer_top_bar_multi_screen_img_right_margin = 0x7f070643;
    public static final int st_feeds_videoplayer_top_bar_multi_screen_img_size = 0x7f070644;
    public static final int st_feeds_videoplayer_top_bar_padding_top_bottom = 0x7f070645;
    public static final int st_feeds_videoplayer_top_bar_title_text_size = 0x7f070646;
    public static final int st_feeds_videoplayer_top_title_text_size = 0x7f070647;
    public static final int st_feeds_videoplayer_topbar_height = 0x7f070648;
    public static final int st_feeds_videoplayer_topbar_margin_top = 0x7f070649;
    /**
     * videoplayer sorts below we because 'v' is below 'w'. This field takes 0x7f07064a, directly
     * after the contiguous videoplayer run.
     */
    public static final int st_feeds_we_media_author_icon_stroke_width = 0x7f07064a;
    public static final int st_feeds_we_media_error_page_image_height = 0x7f07064b;
    public static final int st_feeds_we_media_error_page_image_width = 0x7f07064c;
    public static final int st_feeds_we_media_error_page_text_size = 0x7f07064d;
    public static final int st_feeds_we_media_error_view_top_margin = 0x7f07064e;
    public static final int st_feeds_we_media_footer_text_size = 0x7f07064f;
    public static final int st_feeds_we_media_footer_text_top_margin = 0x7f070650;
    public static final int st_feeds_we_media_footer_view_min_height = 0x7f070651;
    public static final int st_feeds_we_media_loading_view_height = 0x7f070652;
    public static final int st_feeds_we_media_loading_view_top_margin = 0x7f070653;
    public static final int st_feeds_we_media_loading_view_width = 0x7f070654;
    public static final int st_feeds_we_media_my_subscribe_back_btn_left_margin = 0x7f070655;
    public static final int st_feeds_we_media_my_subscribe_back_btn_size = 0x7f070656;
    public static final int st_feeds_we_media_my_subscribe_title_btn_right_margin = 0x7f070657;
    public static final int st_feeds_we_media_my_subscribe_title_btn_text_size = 0x7f070658;
    public static final int st_feeds_we_media_my_subscribe_title_height = 0x7f070659;
    public static final int st_feeds_we_media_my_subscribe_title_text_size = 0x7f07065a;
    public static final int st_feeds_we_media_page_header_author_desc_text_size = 0x7f07065b;
    public static final int st_feeds_we_media_page_header_author_desc_text_top_margin = 0x7f07065c;
    public static final int st_feeds_we_media_page_header_author_icon_left_margin = 0x7f07065d;
    public static final int st_feeds_we_media_page_header_author_icon_size = 0x7f07065e;
    public static final int st_feeds_we_media_page_header_author_icon_top_margin = 0x7f07065f;
    public static final int st_feeds_we_media_page_header_author_mark_left_margin = 0x7f070660;
    public static final int st_feeds_we_media_page_header_author_mark_width = 0x7f070661;
    public static final int st_feeds_we_media_page_header_author_name_text_size = 0x7f070662;
    public static final int st_feeds_we_media_page_header_content_height = 0x7f070663;
    public static final int st_feeds_we_media_page_header_height = 0x7f070664;
    public static final int st_feeds_we_media_page_header_text_container_left_margin = 0x7f070665;
    public static final int st_feeds_we_media_page_header_text_container_single_line_top_margin = 0x7f070666;
    public static final int st_feeds_we_media_page_header_text_container_top_margin = 0x7f070667;
    public static final int st_feeds_we_media_page_header_text_container_width = 0x7f070668;
    public static final int st_feeds_we_media_page_header_title_height = 0x7f070669;
    public static final int st_feeds_we_media_source_list_author_icon_left_margin = 0x7f07066a;
    public static final int st_feeds_we_media_source_list_author_icon_size = 0x7f07066b;
    public static final int st_feeds_we_media_source_list_author_name_desc_size = 0x7f07066c;
    public static final int st_feeds_we_media_source_list_author_name_text_size = 0x7f07066d;
    public static final int st_feeds_we_media_source_list_item_height = 0x7f07066e;
    public static final int st_feeds_we_media_source_list_subscribe_btn_height = 0x7f07066f;
    public static final int st_feeds_we_media_source_list_subscribe_btn_right_margin = 0x7f070670;
    public static final int st_feeds_we_media_source_list_subscribe_btn_with = 0x7f070671;
    public static final int st_feeds_we_media_source_list_text_container_left_margin = 0x7f070672;
    public static final int st_feeds_we_media_source_list_text_container_right_margin = 0x7f070673;
    public static final int st_feeds_we_media_subscribe_button_height = 0x7f070674;
    public static final int st_feeds_we_media_subscribe_button_icon_size = 0x7f070675;
    public static final int st_feeds_we_media_subscribe_button_radius = 0x7f070676;
    public static final int st_feeds_we_media_subscribe_button_text_size = 0x7f070677;
    public static final int st_feeds_we_media_subscribe_button_width = 0x7f070678;
    public static final int st_feeds_we_media_tab_widget_height = 0x7f070679;
    public static final int st_feeds_we_media_tab_widget_tab_item_margin_x = 0x7f07067a;
    public static final int st_feeds_we_media_vertical_item_author_name_text_size = 0x7f07067b;
    /**
     * Blank final at 0x7f07067c. Three more follow after the constant shadow_bottom_padding
     * (0x7f07067d): shadow_dy, shadow_radius and stroke_width at 0x7f07067e, 0x7f07067f and
     * 0x7f070680.
     */
    public static final int st_feeds_we_media_vertical_item_radius;
    public static final int st_feeds_we_media_vertical_item_shadow_bottom_padding = 0x7f07067d;
    public static final int st_feeds_we_media_vertical_item_shadow_dy;
    public static final int st_feeds_we_media_vertical_item_shadow_radius;
    public static final int st_feeds_we_media_vertical_item_stroke_width;
    /**
     * st_headup_ begins at 0x7f070681, one past the blank final
     * st_feeds_we_media_vertical_item_stroke_width.
     */
    public static final int st_headup_card_border_corners = 0x7f070681;
    public static final int st_headup_card_line_width = 0x7f070682;
    public static final int st_headup_card_shadow_dy = 0x7f070683;
    public static final int st_headup_card_shadow_radius = 0x7f070684;
    public static final int st_headup_card_text_margin = 0x7f070685;
    public static final int st_headup_card_text_margin_right = 0x7f070686;
    public static final int st_headup_card_width = 0x7f070687;
    public static final int st_headup_label_line_height = 0x7f070688;
    public static final int st_headup_paading_left = 0x7f070689;
    /**
     * All eighteen st_img_text_slide_ fields are blank finals taking consecutive values:
     * 0x7f07068a + 17 = 0x7f07069b.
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
    /**
     * img sorts below infoflow because 'm' is below 'n'. This constant at 0x7f07069c follows the
     * last st_img_text_slide_ blank final.
     */
    public static final int st_infoflow_channel_tab_padding_bottom = 0x7f07069c;
    public static final int st_infoflow_channel_tab_padding_top = 0x7f07069d;
    public static final int st_live_padding_x = 0x7f07069e;
    public static final int st_live_slide_item_height = 0x7f07069f;
    public static final int st_live_status_height = 0x7f0706a0;
    public static final int st_live_status_width = 0x7f0706a1;
    public static final int st_live_tv_status_padding_x = 0x7f0706a2;
    public static final int st_live_type_padding_x = 0x7f0706a3;
    public static final int st_live_view_count_margin_x = 0x7f0706a4;
    public static final int st_live_view_count_padding_x = 0x7f0706a5;
    /**
     * 0x7f0706a6 carries no field. live sorts below photo.
     */
    public static final int st_photo_browser_load_tip_image_height = 0x7f0706a7;
    public static final int st_photo_browser_load_tip_image_width = 0x7f0706a8;
    public static final int st_photo_browser_tip_text_size = 0x7f0706a9;
    public static final int st_photo_browser_tip_text_top_margin = 0x7f0706aa;
    public static final int st_portrait_videoplayer_definition_tips_size = 0x7f0706ab;
    public static final int st_radio_channel_header_background_radios = 0x7f0706ac;
    public static final int st_radio_channel_header_history_indicator_height = 0x7f0706ad;
    public static final int st_radio_channel_header_history_indicator_width = 0x7f0706ae;
    public static final int st_radio_channel_header_history_margin = 0x7f0706af;
    public static final int st_radio_channel_header_play_state_height = 0x7f0706b0;
    public static final int st_radio_channel_header_play_state_icon_height = 0x7f0706b1;
    public static final int st_radio_channel_header_play_state_lottie_size = 0x7f0706b2;
    public static final int st_radio_channel_header_play_state_text_size = 0x7f0706b3;
    public static final int st_radio_channel_header_shadow_width = 0x7f0706b4;
    public static final int st_radio_channel_tab_height = 0x7f0706b5;
    public static final int st_radio_default_cover_fm_padding = 0x7f0706b6;
    public static final int st_radio_notification_subtitle_size = 0x7f0706b7;
    public static final int st_radio_notification_title_size = 0x7f0706b8;
    /**
     * The seven st_side_slip_status_ fields are blank finals set to 0x7f0706b9 through 0x7f0706bf,
     * declared and assigned in the same order.
     */
    public static final int st_side_slip_status_icon_margin_right;
    public static final int st_side_slip_status_icon_size;
    public static final int st_side_slip_status_max_width;
    public static final int st_side_slip_status_min_width;
    public static final int st_side_slip_status_text_margin_right;
    public static final int st_side_slip_status_text_size;
    public static final int st_side_slip_status_text_width;
    public static final int st_style_type1_bottombar_right_margin = 0x7f0706c0;
    /**
     * The blank finals st_style_type1_bottombar_top_margin (0x7f0706c1) and
     * st_style_type4_bottombar_top_margin (0x7f0706c3) alternate with constants at 0x7f0706c0,
     * 0x7f0706c2 and 0x7f0706c4.
     */
    public static final int st_style_type1_bottombar_top_margin;
    public static final int st_style_type1_img_width = 0x7f0706c2;
    public static final int st_style_type4_bottombar_top_margin;
    public static final int st_tv_channel_tab_layout_height = 0x7f0706c4;
    public static final int st_tv_cover_play_btn_padding_horizontal = 0x7f0706c5;
    public static final int st_tv_cover_play_btn_padding_vertical = 0x7f0706c6;
    public static final int st_tv_cover_play_btn_text_size = 0x7f0706c7;
    public static final int st_tv_cover_play_btn_top_margin = 0x7f0706c8;
    public static final int st_tv_cover_play_title_text_size = 0x7f0706c9;
    /**
     * The st_tv_ names precede st_tvb_ because '_' is below 'b'.
     */
    public static final int st_tvb_item_playing_padding = 0x7f0706ca;
    public static final int st_tvb_item_station_text_size = 0x7f0706cb;
    public static final int st_tvb_item_station_title_top_margin = 0x7f0706cc;
    public static final int st_tvb_item_thumbnail_size = 0x7f0706cd;
    public static final int st_tvb_tab_margin_horizontal = 0x7f0706ce;
    public static final int st_tvb_tab_text_size = 0x7f0706cf;
    public static final int st_video_20_duration_view_height = 0x7f0706d0;
    public static final int st_web_toolbar_input_height = 0x7f0706d1;
    public static final int st_web_toolbar_item_width = 0x7f0706d2;
    /**
     * Every st_ field sorts before study_ because '_' (0x5F) is below 'u' (0x75) at the third
     * character. This field takes 0x7f0706d3, one past st_web_toolbar_item_width.
     */
    public static final int study_focus_tab_margin_bottom = 0x7f0706d3;
    public static final int study_focus_tab_margin_right = 0x7f0706d4;
    public static final int study_focus_tab_text_size = 0x7f0706d5;
    public static final int study_focus_tab_width = 0x7f0706d6;
    /**
     * study sorts below sub because 't' is below 'u'.
     */
    public static final int sub_channel_item_left_right_padding = 0x7f0706d7;
    public static final int sub_channel_item_radius = 0x7f0706d8;
    public static final int sub_channel_item_text_size = 0x7f0706d9;
    public static final int sub_channel_item_top_bottom_padding = 0x7f0706da;
    public static final int sub_channel_left_margin = 0x7f0706db;
    public static final int sub_channel_right_margin = 0x7f0706dc;
    /**
     * The sub_channel_ names precede subscribe_ because '_' is below 's'.
     */
    public static final int subscribe_card_101_card_height = 0x7f0706dd;
    public static final int subscribe_card_101_card_width = 0x7f0706de;
    public static final int subscribe_card_101_item_certification_info_text_size = 0x7f0706df;
    public static final int subscribe_card_101_item_name_height = 0x7f0706e0;
    /**
     * item_name_text_size and item_name_width are blank finals at 0x7f0706e1 and 0x7f0706e2, after
     * item_name_height (0x7f0706e0).
     */
    public static final int subscribe_card_101_item_name_text_size;
    public static final int subscribe_card_101_item_name_width;
    public static final int subscribe_card_101_item_padding_bottom = 0x7f0706e3;
    public static final int subscribe_card_101_item_padding_left_right = 0x7f0706e4;
    public static final int subscribe_card_101_item_padding_top = 0x7f0706e5;
    public static final int subscribe_card_101_more_text_size = 0x7f0706e6;
    public static final int subscribe_card_101_title_padding_left = 0x7f0706e7;
    /**
     * Blank final at 0x7f0706e8, between title_padding_left (0x7f0706e7) and
     * title_padding_top_bottom (0x7f0706e9).
     */
    public static final int subscribe_card_101_title_padding_right;
    public static final int subscribe_card_101_title_padding_top_bottom = 0x7f0706e9;
    public static final int subscribe_card_101_title_text_size = 0x7f0706ea;
    public static final int subscribe_card_102_item_name_width = 0x7f0706eb;
    public static final int subscribe_card_103_button_text_size = 0x7f0706ec;
    public static final int subscribe_card_103_height_one_line = 0x7f0706ed;
    public static final int subscribe_card_103_height_two_line = 0x7f0706ee;
    public static final int subscribe_card_103_more_text_size = 0x7f0706ef;
    public static final int subscribe_card_103_title_text_size = 0x7f0706f0;
    public static final int subscribe_card_104_content_margin_bottom = 0x7f0706f1;
    public static final int subscribe_card_104_title_margin_top = 0x7f0706f2;
    /**
     * Blank final at 0x7f0706f3. author_item_circle_radius precedes author_item_radius because 'c'
     * is below 'r'.
     */
    public static final int subscribe_card_author_item_circle_radius;
    public static final int subscribe_card_author_item_radius = 0x7f0706f4;
    public static final int subscribe_card_item_widget_size = 0x7f0706f5;
    /**
     * Blank final at 0x7f0706f7. 0x7f0706f6, after subscribe_card_item_widget_size, carries no
     * field.
     */
    public static final int subscribe_header_button_icon_size;
    public static final int subscribe_header_button_margin_right = 0x7f0706f8;
    /**
     * Blank final at 0x7f0706f9. subscribe_tips_view_height below is another, at 0x7f0706fb, so
     * 0x7f0706fa is skipped, and 0x7f0706fc is skipped again before subtitle_corner_radius.
     */
    public static final int subscribe_header_button_text_size;
    public static final int subscribe_tips_view_height;
    public static final int subtitle_corner_radius = 0x7f0706fd;
    public static final int subtitle_outline_width = 0x7f0706fe;
    public static final int subtitle_shadow_offset = 0x7f0706ff;
    public static final int subtitle_shadow_radius = 0x7f070700;
    public static final int super_banner_background_shade_height = 0x7f070701;
    public static final int super_banner_vertical_padding = 0x7f070702;
    /**
     * supper_ sorts after super_ because 'p' (0x70) is above 'e' (0x65) at the fourth letter.
     * These five blank finals take 0x7f070703 through 0x7f070707, and the blank final tag_radius
     * takes 0x7f070708.
     */
    public static final int supper_banner_text_card_bottom_text_size;
    public static final int supper_banner_text_card_bottom_text_top_margin;
    public static final int supper_banner_text_card_horizontal_padding;
    public static final int supper_banner_text_card_title_text_size;
    public static final int supper_banner_text_card_vertical_padding;
    public static final int tag_radius;
    /**
     * test_dimen at 0x7f070709 follows the blank final tag_radius. tag sorts below test, and
     * test_dimen below test_mtrl_.
     */
    public static final int test_dimen = 0x7f070709;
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
     * test sorts below text because 's' is below 'x'. 0x7f070716, between the two groups, carries
     * no field.
     */
    public static final int text_size_16 = 0x7f070717;
    public static final int thumb_text_size = 0x7f070718;
    public static final int thumb_width = 0x7f070719;
    /**
     * The four timeline_line_ fields are blank finals, 0x7f07071a through 0x7f07071d. The next
     * constant, titlebar_default_back_btn_width, resumes at 0x7f070721.
     */
    public static final int timeline_line_dash_gap;
    public static final int timeline_line_dash_length;
    public static final int timeline_line_marker_size;
    public static final int timeline_line_width;
    public static final int titlebar_default_back_btn_width = 0x7f070721;
    public static final int titlebar_default_center_sub_text_size = 0x7f070722;
    public static final int titlebar_default_center_text_size = 0x7f070723;
    /**
     * Blank final at 0x7f070724, between center_text_size (0x7f070723) and left_drawable_padding
     * (0x7f070725).
     */
    public static final int titlebar_default_height;
    public static final int titlebar_default_left_drawable_padding = 0x7f070725;
    public static final int titlebar_default_left_text_size = 0x7f070726;
    public static final int titlebar_default_right_text_size = 0x7f070727;
    public static final int titlebar_default_view_bottom_line_height = 0x7f070728;
    /**
     * All titlebar_default_ names come before titlebar_height because 'd' is below 'h'.
     */
    public static final int titlebar_height = 0x7f070729;
    public static final int titlebar_padding10 = 0x7f07072a;
    public static final int toast_radius = 0x7f07072b;
    public static final int tooltip_corner_radius = 0x7f07072c;
    public static final int tooltip_horizontal_padding = 0x7f07072d;
    public static final int tooltip_margin = 0x7f07072e;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f07072f;
    public static final int tooltip_precise_anchor_threshold = 0x7f070730;
    public static final int tooltip_vertical_padding = 0x7f070731;
    public static final int tooltip_y_offset_non_touch = 0x7f070732;
    /**
     * Last tooltip_ id, 0x7f070733. The next field, v_feed_margin1, gets 0x7f0707a2, so the 110
     * numbers 0x7f070734 through 0x7f0707a1 carry no field here.
     */
    public static final int tooltip_y_offset_touch = 0x7f070733;
    /**
     * The v_feed_ fields, v_spacing_lg and v_spacing_xl are blank finals (0x7f0707a2 to
     * 0x7f0707a6, and 0x7f0707a9). They are interleaved with v_spacing_ constants, so the whole
     * run stays consecutive from 0x7f0707a2 to 0x7f0707ac.
     */
    public static final int v_feed_margin1;
    public static final int v_feed_margin2;
    public static final int v_feed_padding1;
    public static final int v_feed_padding2;
    public static final int v_spacing_lg;
    public static final int v_spacing_md = 0x7f0707a7;
    public static final int v_spacing_sm = 0x7f0707a8;
    public static final int v_spacing_xl;
    public static final int v_spacing_xs = 0x7f0707aa;
    public static final int v_spacing_xxl = 0x7f0707ab;
    public static final int v_spacing_xxs = 0x7f0707ac;
    /**
     * The v_ names precede video because '_' (0x5F) is below 'i' (0x69). This field at 0x7f0707af
     * leaves 0x7f0707ad and 0x7f0707ae without a field after v_spacing_xxs.
     */
    public static final int video20_title_margin_bottom = 0x7f0707af;
    /**
     * video20_title_margin_legt_right and video51_bottom_bar_height are blank finals at 0x7f0707b0
     * and 0x7f0707b1.
     */
    public static final int video20_title_margin_legt_right;
    public static final int video51_bottom_bar_height;
    /**
     * The video51_ names precede video_ because '5' is below '_', and video20 precedes video51
     * because '2' is below '5'.
     */
    public static final int video51_bottom_bar_pading_left = 0x7f0707b2;
    public static final int video51_bottom_bar_pading_right = 0x7f0707b3;
    /**
     * The video_adapter_common_dimen_ fields are all constants, contiguous from 0x7f0707b4 to
     * 0x7f0707b9. Text order puts _160 ahead of _24.
     */
    public static final int video_adapter_common_dimen_13 = 0x7f0707b4;
    public static final int video_adapter_common_dimen_160 = 0x7f0707b5;
    public static final int video_adapter_common_dimen_24 = 0x7f0707b6;
    public static final int video_adapter_common_dimen_40 = 0x7f0707b7;
    public static final int video_adapter_common_dimen_60 = 0x7f0707b8;
    public static final int video_adapter_common_dimen_90 = 0x7f0707b9;
    /**
     * video_adapter_ sorts below video_bottom_ because 'a' is below 'b', so this field follows at
     * 0x7f0707ba.
     */
    public static final int video_bottom_bar_mark_margin_right = 0x7f0707ba;
    public static final int video_card_145_title_height = 0x7f0707bb;
    public static final int video_height = 0x7f0707bc;
    public static final int video_line_item_margin_left = 0x7f0707bd;
    public static final int video_line_recycle_view_margin_left = 0x7f0707be;
    /**
     * Blank finals at 0x7f0707bf and 0x7f0707c0; pading precedes size because 'p' is below 's'.
     * The video_ names precede videoplayer_ because '_' is below 'p'.
     */
    public static final int video_text_card_play_icon_pading;
    public static final int video_text_card_play_icon_size;
    /**
     * Text order again: _488 (0x7f0707cb) sits between _48 and _56, and _2 (0x7f0707c4) follows
     * _16 (0x7f0707c3).
     */
    public static final int videoplayer_common_dimen_12 = 0x7f0707c1;
    public static final int videoplayer_common_dimen_14 = 0x7f0707c2;
    public static final int videoplayer_common_dimen_16 = 0x7f0707c3;
    public static final int videoplayer_common_dimen_2 = 0x7f0707c4;
    public static final int videoplayer_common_dimen_20 = 0x7f0707c5;
    public static final int videoplayer_common_dimen_28 = 0x7f0707c6;
    public static final int videoplayer_common_dimen_3 = 0x7f0707c7;
    public static final int videoplayer_common_dimen_4 = 0x7f0707c8;
    public static final int videoplayer_common_dimen_40 = 0x7f0707c9;
    public static final int videoplayer_common_dimen_48 = 0x7f0707ca;
    public static final int videoplayer_common_dimen_488 = 0x7f0707cb;
    public static final int videoplayer_common_dimen_56 = 0x7f0707cc;
    public static final int videoplayer_common_dimen_6 = 0x7f0707cd;
    public static final int videoplayer_common_dimen_64 = 0x7f0707ce;
    public static final int videoplayer_common_dimen_72 = 0x7f0707cf;
    public static final int videoplayer_common_dimen_8 = 0x7f0707d0;
    /**
     * 0x7f0707d2 and 0x7f0707d3 carry no field, and the blank final watch_tv_guide_widget_margin
     * takes 0x7f0707d4.
     */
    public static final int videoplayer_image_hint_size = 0x7f0707d1;
    public static final int watch_tv_guide_widget_margin;
    /**
     * title_bar_height precedes the titlebar_ names because '_' is below 'b'. watch sorts below
     * web because 'a' is below 'e'.
     */
    public static final int web_container_title_bar_height = 0x7f0707d5;
    public static final int web_container_titlebar_back_left_padding = 0x7f0707d6;
    public static final int web_container_titlebar_more_right_padding = 0x7f0707d7;
    /**
     * Every id here lies between 0x7f070000 and 0x7f0707d9, below Integer.MAX_VALUE (0x7fffffff).
     * So all are positive ints, and subtracting one id from another gives at most 0x7d9 in
     * magnitude, with no overflow.
     */
    public static final int web_container_titlebar_top_padding = 0x7f0707d8;
    /**
     * This is the highest value in the class, 0x7f0707d9. The largest value set in the static
     * block, 0x7f0707d4, is below it. The span from WheelIndicatorSize is 0x7d9, that is 2009.
     */
    public static final int web_container_tool_bar_height = 0x7f0707d9;

    // These ids are assigned at class initialization rather than as compile-time constants.
    static {
        // None of these assignments reads another field, so their order affects no value. They
        // follow the declaration order, and their values rise from 0x7f07005d to 0x7f0707d4, so a
        // new entry can be placed by its value.
        article_bottom_opmark_min_width = 0x7f07005d;
        article_bottom_origin_min_width = 0x7f07005e;
        article_bottom_origin_padding_start = 0x7f07005f;
        article_bottom_time_padding_start = 0x7f070060;
        // The static-block values jump here from 0x7f070060 to 0x7f0700e4. The bold_title_ and bt_
        // constants hold part of the range in between.
        card_header_height = 0x7f0700e4;
        cctv_channel_search_icon_left_margin = 0x7f0700e8;
        cctv_channel_search_icon_padding = 0x7f0700e9;
        cctv_channel_search_icon_right_margin = 0x7f0700ea;
        cctv_channel_search_icon_size = 0x7f0700eb;
        cctv_channel_title_size_selected = 0x7f0700ec;
        channel_scrollable_tab_bar_left_margin = 0x7f0700fa;
        // 0x7f0700fd and 0x7f0700fe come right after channel_title_size (0x7f0700fc), the constant
        // whose name both extend. The constant channel_scrollable_tab_bar_padding holds
        // 0x7f0700fb, between this and the previous assignment.
        channel_title_size_normal = 0x7f0700fd;
        channel_title_size_selected = 0x7f0700fe;
        // _10 and _12 take 0x7f070134 and 0x7f070135, between the constants common_dimen_1
        // (0x7f070133) and common_dimen_13 (0x7f070136).
        common_dimen_10 = 0x7f070134;
        common_dimen_12 = 0x7f070135;
        common_dimen_16 = 0x7f070138;
        // Assigned 0x7f070139, which places common_dimen_2 after common_dimen_16 (0x7f070138) and
        // before common_dimen_20 (0x7f07013a), matching its declared position.
        common_dimen_2 = 0x7f070139;
        common_dimen_22 = 0x7f07013b;
        common_dimen_4 = 0x7f07013f;
        common_dimen_8 = 0x7f070146;
        design_token_label_height = 0x7f070182;
        design_token_label_padding_h = 0x7f070183;
        design_token_label_text_size = 0x7f070184;
        // The seven feed_ values are consecutive with no constant between them. The shadow_,
        // st_img_text_slide_ and st_side_slip_status_ assignments further down form such unbroken
        // runs too.
        feed_brief_introduction = 0x7f0701bb;
        feed_normal_title = 0x7f0701bc;
        feed_normal_title_bold = 0x7f0701bd;
        feed_normal_title_white_bold = 0x7f0701be;
        feed_small_title = 0x7f0701bf;
        feed_small_title_white = 0x7f0701c0;
        feed_summary = 0x7f0701c1;
        feeds_current_political_greeting_card_width = 0x7f0701d3;
        feeds_current_political_label_min_width = 0x7f0701d4;
        feeds_current_political_title_top_margin = 0x7f0701d8;
        feeds_list_card_header_height = 0x7f0701db;
        h_feed_margin2 = 0x7f0701fa;
        h_feed_padding1 = 0x7f0701fb;
        h_feed_padding2 = 0x7f0701fc;
        hot_header_height = 0x7f070210;
        iflow_bottom_bar_height = 0x7f070211;
        iflow_channeledit_grid_h_space = 0x7f070216;
        iflow_timeline_top_date_widget_height = 0x7f07022c;
        img_radius = 0x7f07022d;
        infoflow_carousel_dot_indicator_selected_size = 0x7f070231;
        infoflow_carousel_dot_indicator_unselected_size = 0x7f070232;
        infoflow_cctvchannel_bar_height = 0x7f070233;
        infoflow_channel_bar_height = 0x7f070234;
        infoflow_channel_title_bar_tail_gradient_width = 0x7f070239;
        infoflow_channel_title_select_view_size = 0x7f07023a;
        infoflow_channel_title_select_view_top_margin = 0x7f07023b;
        infoflow_common_dimen_05 = 0x7f07023e;
        infoflow_common_dimen_1 = 0x7f07023f;
        infoflow_common_dimen_10 = 0x7f070240;
        infoflow_common_dimen_12 = 0x7f070246;
        infoflow_common_dimen_13 = 0x7f07024a;
        infoflow_common_dimen_16 = 0x7f070250;
        infoflow_common_dimen_17 = 0x7f070252;
        // _18 at 0x7f070255 follows _176 (0x7f070254) and precedes _19 (0x7f070256).
        infoflow_common_dimen_18 = 0x7f070255;
        infoflow_common_dimen_195 = 0x7f070257;
        infoflow_common_dimen_24 = 0x7f07025f;
        infoflow_common_dimen_3 = 0x7f070267;
        infoflow_common_dimen_4 = 0x7f070272;
        infoflow_common_dimen_6 = 0x7f070280;
        infoflow_common_dimen_72 = 0x7f070286;
        infoflow_common_dimen_8 = 0x7f070288;
        infoflow_common_dimen_9 = 0x7f07028d;
        infoflow_home_channel_bar_height = 0x7f07028f;
        infoflow_item_image_radius = 0x7f07029c;
        infoflow_item_picture_num_view_height = 0x7f0702a0;
        infoflow_item_video_card_label_padding = 0x7f0702b0;
        infoflow_item_video_card_mask_view_height = 0x7f0702b1;
        infoflow_limit_width_title_padding_x = 0x7f0702b4;
        infoflow_picture_num_padding = 0x7f0702ba;
        infoflow_picture_num_text_size = 0x7f0702bb;
        infoflow_slide_item_video28_height = 0x7f0702c0;
        infoflow_slide_item_video28_width = 0x7f0702c2;
        infoflow_text_item_bottom_bar_margin_bottom = 0x7f0702c4;
        infoflow_text_item_bottom_bar_margin_top = 0x7f0702c5;
        infoflow_timeline_top_bar_height = 0x7f0702c9;
        infoflow_timeline_wrapper_view_left_margin = 0x7f0702ca;
        infoflow_timeline_wrapper_view_top_margin = 0x7f0702cb;
        infoflow_video_series_text_size_small = 0x7f0702d5;
        infoflow_watchtvchannel_bar_height = 0x7f0702d6;
        layout_lianbo_state_half_screen_margin_vertical = 0x7f070309;
        list_card_item_text_size_12 = 0x7f07030a;
        list_card_item_text_size_13 = 0x7f07030b;
        op_mark_view_label_icon_margin_right = 0x7f070458;
        refresh_bottom_loading_height = 0x7f0704b7;
        shadow_lg_dx = 0x7f0704cc;
        shadow_lg_dy = 0x7f0704cd;
        shadow_lg_radius = 0x7f0704ce;
        shadow_md_dx = 0x7f0704cf;
        shadow_md_dy = 0x7f0704d0;
        shadow_md_radius = 0x7f0704d1;
        shadow_zero_dx = 0x7f0704d2;
        shadow_zero_dy = 0x7f0704d3;
        shadow_zero_radius = 0x7f0704d4;
        st_carousel_bottom_bar_padding_start = 0x7f070565;
        st_carousel_bottom_bar_padding_y = 0x7f070566;
        st_carousel_bottombar_bottom_margin = 0x7f070567;
        st_comment_area_visible_distance = 0x7f07056c;
        st_feeds_common_text_size_12 = 0x7f0705b1;
        st_feeds_common_text_size_15 = 0x7f0705b4;
        st_feeds_list_card_101_item_icon_margin = 0x7f0705c1;
        st_feeds_list_card_102_center_image_size = 0x7f0705c5;
        st_feeds_list_card_103_item_desc_left_margin = 0x7f0705d3;
        st_feeds_list_card_103_item_desc_size = 0x7f0705d4;
        st_feeds_list_card_103_item_follow_button_height = 0x7f0705d5;
        st_feeds_list_card_103_item_follow_button_with = 0x7f0705d7;
        st_feeds_list_card_1_live_status_bar_left_margin = 0x7f0705e1;
        st_feeds_list_card_1_live_status_bar_top_margin = 0x7f0705e2;
        st_feeds_list_card_50_image_width = 0x7f0705e3;
        st_feeds_list_card_general_play_icon_bottom_margin = 0x7f0705e7;
        st_feeds_list_card_general_play_icon_right_margin = 0x7f0705e9;
        st_feeds_list_card_video_play_widget_bottom_margin = 0x7f0705ee;
        st_feeds_list_card_video_play_widget_right_margin = 0x7f0705f0;
        st_feeds_list_card_wemedia_vertical_icon_size = 0x7f0705fa;
        st_feeds_list_card_wemedia_vertical_item_padding = 0x7f0705fc;
        st_feeds_reader_btn_height = 0x7f070604;
        st_feeds_small_video_slide_round_corner = 0x7f070606;
        st_feeds_we_media_vertical_item_radius = 0x7f07067c;
        st_feeds_we_media_vertical_item_shadow_dy = 0x7f07067e;
        st_feeds_we_media_vertical_item_shadow_radius = 0x7f07067f;
        st_feeds_we_media_vertical_item_stroke_width = 0x7f070680;
        st_img_text_slide_card_content_margin_bottom = 0x7f07068a;
        st_img_text_slide_card_content_margin_top = 0x7f07068b;
        st_img_text_slide_card_fake_item_height = 0x7f07068c;
        st_img_text_slide_card_fake_item_margin_left = 0x7f07068d;
        st_img_text_slide_card_fake_item_width = 0x7f07068e;
        st_img_text_slide_card_sub_item_height = 0x7f07068f;
        st_img_text_slide_card_sub_item_width = 0x7f070690;
        st_img_text_slide_card_title_height = 0x7f070691;
        st_img_text_slide_widget_bottombar_margin = 0x7f070692;
        st_img_text_slide_widget_opmark_margin = 0x7f070693;
        st_img_text_slide_widget_play_mask_height = 0x7f070694;
        st_img_text_slide_widget_shadow_bottom_padding = 0x7f070695;
        st_img_text_slide_widget_shadow_radius = 0x7f070696;
        st_img_text_slide_widget_time_bottom_offset = 0x7f070697;
        st_img_text_slide_widget_time_margin_right = 0x7f070698;
        st_img_text_slide_widget_title_margin_left = 0x7f070699;
        st_img_text_slide_widget_title_margin_top = 0x7f07069a;
        st_img_text_slide_widget_title_size = 0x7f07069b;
        st_side_slip_status_icon_margin_right = 0x7f0706b9;
        st_side_slip_status_icon_size = 0x7f0706ba;
        st_side_slip_status_max_width = 0x7f0706bb;
        st_side_slip_status_min_width = 0x7f0706bc;
        st_side_slip_status_text_margin_right = 0x7f0706bd;
        st_side_slip_status_text_size = 0x7f0706be;
        st_side_slip_status_text_width = 0x7f0706bf;
        st_style_type1_bottombar_top_margin = 0x7f0706c1;
        st_style_type4_bottombar_top_margin = 0x7f0706c3;
        subscribe_card_101_item_name_text_size = 0x7f0706e1;
        subscribe_card_101_item_name_width = 0x7f0706e2;
        subscribe_card_101_title_padding_right = 0x7f0706e8;
        subscribe_card_author_item_circle_radius = 0x7f0706f3;
        subscribe_header_button_icon_size = 0x7f0706f7;
        subscribe_header_button_text_size = 0x7f0706f9;
        subscribe_tips_view_height = 0x7f0706fb;
        supper_banner_text_card_bottom_text_size = 0x7f070703;
        supper_banner_text_card_bottom_text_top_margin = 0x7f070704;
        supper_banner_text_card_horizontal_padding = 0x7f070705;
        supper_banner_text_card_title_text_size = 0x7f070706;
        supper_banner_text_card_vertical_padding = 0x7f070707;
        tag_radius = 0x7f070708;
        timeline_line_dash_gap = 0x7f07071a;
        timeline_line_dash_length = 0x7f07071b;
        timeline_line_marker_size = 0x7f07071c;
        timeline_line_width = 0x7f07071d;
        titlebar_default_height = 0x7f070724;
        v_feed_margin1 = 0x7f0707a2;
        v_feed_margin2 = 0x7f0707a3;
        v_feed_padding1 = 0x7f0707a4;
        v_feed_padding2 = 0x7f0707a5;
        v_spacing_lg = 0x7f0707a6;
        v_spacing_xl = 0x7f0707a9;
        video20_title_margin_legt_right = 0x7f0707b0;
        video51_bottom_bar_height = 0x7f0707b1;
        video_text_card_play_icon_pading = 0x7f0707bf;
        // 0x7f0707c0 is directly below videoplayer_common_dimen_12 (0x7f0707c1), the first
        // constant of the videoplayer_ group.
        video_text_card_play_icon_size = 0x7f0707c0;
        // Last assignment, 0x7f0707d4. It lies between videoplayer_image_hint_size (0x7f0707d1)
        // and web_container_title_bar_height (0x7f0707d5), as declared.
        watch_tv_guide_widget_margin = 0x7f0707d4;
    }

    /**
     * Declared after the static block, but as a compile-time constant it holds its value before
     * the block runs, so its position changes nothing at run time. Numerically, 0x7f0704ba follows
     * refresh_header_progress_layout_height (0x7f0704b9).
     */
    public static final int search_bar_height = 0x7f0704ba;
    /**
     * 0x7f0704c1 lies between search_bar_height (0x7f0704ba) and shadow_lg_dx (0x7f0704cc). The
     * six numbers 0x7f0704bb through 0x7f0704c0, and the ten from 0x7f0704c2 through 0x7f0704cb,
     * carry no field here. search_b sorts below search_h.
     */
    public static final int search_history_unfold_width = 0x7f0704c1;
}
