/*
 * Gives fixed int ids to a long, sorted list of names, as public static final int fields, with no
 * methods beyond a private constructor. Most fields are constant variables with inline hex
 * initializers, so the compiler copies their values into any class that reads them. Five fields
 * have no initializer and get their values in the static block at the end, so they are read at run
 * time and their first read initializes this class. Names go in string order, and the values rise
 * with them but skip numbers, so no id can be worked out from a neighbour.
 */
package unnamed;

/**
 * Being final with only a private constructor, the class can't be subclassed or instantiated from
 * other code, so every use is a static read such as DimenResource.dp8. Nothing else in the class
 * works with an instance.
 */
public final class DimenResource {
    /**
     * The constructor is empty and takes no arguments. It exists only so the compiler does not add
     * a public default constructor. An object made through reflection would carry no instance
     * state, since every field here is static.
     */
    private DimenResource() {
    }

    /**
     * These come first because the names are in string order: uppercase W (0x57) sorts before
     * underscore (0x5F), which sorts before lowercase letters. The values start at 0x7f070000,
     * which is 2131165184 in decimal. It is positive because the top byte 0x7f has its high bit
     * clear, so every value in the class fits a signed int without wrapping.
     */
    public final static int WheelIndicatorSize = 0x7f070000;
    /**
     * This is the first value, 0x7f070000, plus one. The four Wheel names take 0x7f070000 through
     * 0x7f070003 with no holes.
     */
    public final static int WheelItemSpace = 0x7f070001;
    public final static int WheelItemTextSize = 0x7f070002;
    public final static int WheelMargins = 0x7f070003;
    /**
     * The leading underscore does not make this field private; the modifiers are the same as on
     * every other field. The underscore sorts after the Wheel names and before all lowercase
     * names, so this group of three takes 0x7f070004 to 0x7f070006.
     */
    public final static int _ui_private_list_right_action_size = 0x7f070004;
    public final static int _ui_private_reddot_padding = 0x7f070005;
    public final static int _ui_private_reddot_radius = 0x7f070006;
    /**
     * The abc_ names form one unbroken run from 0x7f070007 to 0x7f070057. That is 0x57 − 0x07 + 1
     * = 81 values, one per field, in name order. Adding a name in the middle of the run would
     * clash with the next field's value unless the values after it were shifted.
     */
    public final static int abc_action_bar_content_inset_material = 0x7f070007;
    public final static int abc_action_bar_content_inset_with_nav = 0x7f070008;
    public final static int abc_action_bar_default_height_material = 0x7f070009;
    public final static int abc_action_bar_default_padding_end_material = 0x7f07000a;
    public final static int abc_action_bar_default_padding_start_material = 0x7f07000b;
    public final static int abc_action_bar_elevation_material = 0x7f07000c;
    public final static int abc_action_bar_icon_vertical_padding_material = 0x7f07000d;
    public final static int abc_action_bar_overflow_padding_end_material = 0x7f07000e;
    public final static int abc_action_bar_overflow_padding_start_material = 0x7f07000f;
    public final static int abc_action_bar_stacked_max_height = 0x7f070010;
    public final static int abc_action_bar_stacked_tab_max_width = 0x7f070011;
    public final static int abc_action_bar_subtitle_bottom_margin_material = 0x7f070012;
    /**
     * Sorting is character by character, so subtitle_bottom_margin sorts before
     * subtitle_top_margin because b comes before t, and the values follow: 0x7f070012 and
     * 0x7f070013.
     */
    public final static int abc_action_bar_subtitle_top_margin_material = 0x7f070013;
    public final static int abc_action_button_min_height_material = 0x7f070014;
    public final static int abc_action_button_min_width_material = 0x7f070015;
    public final static int abc_action_button_min_width_overflow_material = 0x7f070016;
    public final static int abc_alert_dialog_button_bar_height = 0x7f070017;
    public final static int abc_alert_dialog_button_dimen = 0x7f070018;
    public final static int abc_button_inset_horizontal_material = 0x7f070019;
    public final static int abc_button_inset_vertical_material = 0x7f07001a;
    public final static int abc_button_padding_horizontal_material = 0x7f07001b;
    public final static int abc_button_padding_vertical_material = 0x7f07001c;
    public final static int abc_cascading_menus_min_smallest_width = 0x7f07001d;
    public final static int abc_config_prefDialogWidth = 0x7f07001e;
    public final static int abc_control_corner_material = 0x7f07001f;
    public final static int abc_control_inset_material = 0x7f070020;
    public final static int abc_control_padding_material = 0x7f070021;
    public final static int abc_dialog_corner_radius_material = 0x7f070022;
    public final static int abc_dialog_fixed_height_major = 0x7f070023;
    public final static int abc_dialog_fixed_height_minor = 0x7f070024;
    public final static int abc_dialog_fixed_width_major = 0x7f070025;
    public final static int abc_dialog_fixed_width_minor = 0x7f070026;
    public final static int abc_dialog_list_padding_bottom_no_buttons = 0x7f070027;
    public final static int abc_dialog_list_padding_top_no_title = 0x7f070028;
    public final static int abc_dialog_min_width_major = 0x7f070029;
    public final static int abc_dialog_min_width_minor = 0x7f07002a;
    public final static int abc_dialog_padding_material = 0x7f07002b;
    public final static int abc_dialog_padding_top_material = 0x7f07002c;
    public final static int abc_dialog_title_divider_material = 0x7f07002d;
    /**
     * The type is int and the value is 0x7f07002e, like any other id in this class, so this field
     * holds an id and not a fraction. Code that needs a ratio can't read one from here.
     */
    public final static int abc_disabled_alpha_material_dark = 0x7f07002e;
    public final static int abc_disabled_alpha_material_light = 0x7f07002f;
    public final static int abc_dropdownitem_icon_width = 0x7f070030;
    public final static int abc_dropdownitem_text_padding_left = 0x7f070031;
    public final static int abc_dropdownitem_text_padding_right = 0x7f070032;
    public final static int abc_edit_text_inset_bottom_material = 0x7f070033;
    public final static int abc_edit_text_inset_horizontal_material = 0x7f070034;
    public final static int abc_edit_text_inset_top_material = 0x7f070035;
    public final static int abc_floating_window_z = 0x7f070036;
    public final static int abc_list_item_height_large_material = 0x7f070037;
    public final static int abc_list_item_height_material = 0x7f070038;
    public final static int abc_list_item_height_small_material = 0x7f070039;
    public final static int abc_list_item_padding_horizontal_material = 0x7f07003a;
    public final static int abc_panel_menu_list_width = 0x7f07003b;
    public final static int abc_progress_bar_height_material = 0x7f07003c;
    public final static int abc_search_view_preferred_height = 0x7f07003d;
    public final static int abc_search_view_preferred_width = 0x7f07003e;
    public final static int abc_seekbar_track_background_height_material = 0x7f07003f;
    public final static int abc_seekbar_track_progress_height_material = 0x7f070040;
    public final static int abc_select_dialog_padding_start_material = 0x7f070041;
    /**
     * big, medium and small sort alphabetically, not by size, so their values 0x7f070042,
     * 0x7f070043 and 0x7f070044 say nothing about which is larger. The same holds for every
     * size-word suffix further down.
     */
    public final static int abc_star_big = 0x7f070042;
    public final static int abc_star_medium = 0x7f070043;
    public final static int abc_star_small = 0x7f070044;
    public final static int abc_switch_padding = 0x7f070045;
    /**
     * Digits compare as characters, so body_1 sorts before body_2, and display_1 through display_4
     * follow in digit order at 0x7f07004a to 0x7f07004d.
     */
    public final static int abc_text_size_body_1_material = 0x7f070046;
    public final static int abc_text_size_body_2_material = 0x7f070047;
    public final static int abc_text_size_button_material = 0x7f070048;
    public final static int abc_text_size_caption_material = 0x7f070049;
    public final static int abc_text_size_display_1_material = 0x7f07004a;
    public final static int abc_text_size_display_2_material = 0x7f07004b;
    public final static int abc_text_size_display_3_material = 0x7f07004c;
    public final static int abc_text_size_display_4_material = 0x7f07004d;
    public final static int abc_text_size_headline_material = 0x7f07004e;
    public final static int abc_text_size_large_material = 0x7f07004f;
    public final static int abc_text_size_medium_material = 0x7f070050;
    public final static int abc_text_size_menu_header_material = 0x7f070051;
    public final static int abc_text_size_menu_material = 0x7f070052;
    public final static int abc_text_size_small_material = 0x7f070053;
    public final static int abc_text_size_subhead_material = 0x7f070054;
    public final static int abc_text_size_subtitle_material_toolbar = 0x7f070055;
    public final static int abc_text_size_title_material = 0x7f070056;
    public final static int abc_text_size_title_material_toolbar = 0x7f070057;
    /**
     * Right after the abc_ run, this name takes 0x7f070058. The alm_ fields and
     * appcompat_dialog_background_inset carry the count on to 0x7f07005c.
     */
    public final static int action_bar_size = 0x7f070058;
    public final static int alm_cmail_mail_list_marginLeft = 0x7f070059;
    public final static int alm_cmail_mail_list_marginTop = 0x7f07005a;
    public final static int alm_cmail_mail_list_textLeft = 0x7f07005b;
    public final static int appcompat_dialog_background_inset = 0x7f07005c;
    /**
     * The values jump here from 0x7f07005c to 0x7f0700df, a step of 0x83 (131). Code must compare
     * ids only for equality and never rely on neighbours being one apart. The number in each bt_
     * name is part of the name only; the five values are simply 0x7f0700df to 0x7f0700e3.
     */
    public final static int bt_24_radius = 0x7f0700df;
    public final static int bt_28_radius = 0x7f0700e0;
    public final static int bt_32_radius = 0x7f0700e1;
    public final static int bt_36_radius = 0x7f0700e2;
    public final static int bt_44_radius = 0x7f0700e3;
    /**
     * 0x7f0700e4 is skipped between bt_44_radius and this field. The three cardview names take
     * 0x7f0700e5 to 0x7f0700e7.
     */
    public final static int cardview_compat_inset_shadow = 0x7f0700e5;
    public final static int cardview_default_elevation = 0x7f0700e6;
    public final static int cardview_default_radius = 0x7f0700e7;
    /**
     * This field stands alone at 0x7f070103. The next field, common_content_height, is at
     * 0x7f070131, 0x2e further on.
     */
    public final static int clock_face_margin_start = 0x7f070103;
    public final static int common_content_height = 0x7f070131;
    /**
     * Sorted as strings, 05 comes before 1 because 0 sorts before 1. By the same rule
     * common_dimen_10 (0x7f070134) sorts ahead of common_dimen_2 (0x7f070139). Declaration order
     * therefore does not follow the numbers in the names.
     */
    public final static int common_dimen_05 = 0x7f070132;
    public final static int common_dimen_1 = 0x7f070133;
    public final static int common_dimen_10 = 0x7f070134;
    public final static int common_dimen_12 = 0x7f070135;
    public final static int common_dimen_13 = 0x7f070136;
    public final static int common_dimen_14 = 0x7f070137;
    public final static int common_dimen_16 = 0x7f070138;
    public final static int common_dimen_2 = 0x7f070139;
    public final static int common_dimen_20 = 0x7f07013a;
    public final static int common_dimen_22 = 0x7f07013b;
    public final static int common_dimen_3 = 0x7f07013c;
    public final static int common_dimen_32 = 0x7f07013d;
    public final static int common_dimen_36 = 0x7f07013e;
    public final static int common_dimen_4 = 0x7f07013f;
    public final static int common_dimen_40 = 0x7f070140;
    public final static int common_dimen_42 = 0x7f070141;
    public final static int common_dimen_5 = 0x7f070142;
    public final static int common_dimen_58 = 0x7f070143;
    public final static int common_dimen_6 = 0x7f070144;
    public final static int common_dimen_7 = 0x7f070145;
    public final static int common_dimen_8 = 0x7f070146;
    public final static int common_dimen_92 = 0x7f070147;
    /**
     * This blank final has no initializer. The static block at the end sets it to 0x7f070148, one
     * above common_dimen_92's 0x7f070147. Because it is not a constant variable it can't be used
     * as a switch case label or an annotation value, and a read from another class is a real field
     * access that first initializes this class.
     */
    public final static int common_dimen_dialog_width;
    /**
     * Also set in the static block, to 0x7f070149. That places it between
     * common_dimen_dialog_width at 0x7f070148 and common_item_height at 0x7f07014a, so the rising
     * order is kept even though the value is not written here.
     */
    public final static int common_dimen_margin_left;
    /**
     * From here the inline values continue at 0x7f07014a, after the two statically assigned fields
     * above. The compat_ names that follow run unbroken from 0x7f07014b to 0x7f070151.
     */
    public final static int common_item_height = 0x7f07014a;
    public final static int compat_button_inset_horizontal_material = 0x7f07014b;
    public final static int compat_button_inset_vertical_material = 0x7f07014c;
    public final static int compat_button_padding_horizontal_material = 0x7f07014d;
    public final static int compat_button_padding_vertical_material = 0x7f07014e;
    public final static int compat_control_corner_material = 0x7f07014f;
    public final static int compat_notification_large_icon_max_height = 0x7f070150;
    public final static int compat_notification_large_icon_max_width = 0x7f070151;
    /**
     * default_dimension takes 0x7f070152. The design_ names after it form one run from 0x7f070153
     * to 0x7f070184, which is 0x184 − 0x153 + 1 = 50 fields with no holes.
     */
    public final static int default_dimension = 0x7f070152;
    public final static int design_appbar_elevation = 0x7f070153;
    public final static int design_bottom_navigation_active_item_max_width = 0x7f070154;
    public final static int design_bottom_navigation_active_item_min_width = 0x7f070155;
    public final static int design_bottom_navigation_active_text_size = 0x7f070156;
    public final static int design_bottom_navigation_elevation = 0x7f070157;
    public final static int design_bottom_navigation_height = 0x7f070158;
    public final static int design_bottom_navigation_icon_size = 0x7f070159;
    public final static int design_bottom_navigation_item_max_width = 0x7f07015a;
    public final static int design_bottom_navigation_item_min_width = 0x7f07015b;
    public final static int design_bottom_navigation_label_padding = 0x7f07015c;
    public final static int design_bottom_navigation_margin = 0x7f07015d;
    public final static int design_bottom_navigation_shadow_height = 0x7f07015e;
    public final static int design_bottom_navigation_text_size = 0x7f07015f;
    public final static int design_bottom_sheet_elevation = 0x7f070160;
    public final static int design_bottom_sheet_modal_elevation = 0x7f070161;
    public final static int design_bottom_sheet_peek_height_min = 0x7f070162;
    public final static int design_fab_border_width = 0x7f070163;
    public final static int design_fab_elevation = 0x7f070164;
    public final static int design_fab_image_size = 0x7f070165;
    public final static int design_fab_size_mini = 0x7f070166;
    public final static int design_fab_size_normal = 0x7f070167;
    public final static int design_fab_translation_z_hovered_focused = 0x7f070168;
    public final static int design_fab_translation_z_pressed = 0x7f070169;
    public final static int design_navigation_elevation = 0x7f07016a;
    public final static int design_navigation_icon_padding = 0x7f07016b;
    public final static int design_navigation_icon_size = 0x7f07016c;
    public final static int design_navigation_item_horizontal_padding = 0x7f07016d;
    public final static int design_navigation_item_icon_padding = 0x7f07016e;
    public final static int design_navigation_max_width = 0x7f07016f;
    public final static int design_navigation_padding_bottom = 0x7f070170;
    public final static int design_navigation_separator_vertical_padding = 0x7f070171;
    public final static int design_snackbar_action_inline_max_width = 0x7f070172;
    public final static int design_snackbar_action_text_color_alpha = 0x7f070173;
    public final static int design_snackbar_background_corner_radius = 0x7f070174;
    public final static int design_snackbar_elevation = 0x7f070175;
    public final static int design_snackbar_extra_spacing_horizontal = 0x7f070176;
    public final static int design_snackbar_max_width = 0x7f070177;
    public final static int design_snackbar_min_width = 0x7f070178;
    public final static int design_snackbar_padding_horizontal = 0x7f070179;
    /**
     * A name that is a prefix of another sorts first, so padding_vertical (0x7f07017a) comes right
     * before padding_vertical_2lines (0x7f07017b).
     */
    public final static int design_snackbar_padding_vertical = 0x7f07017a;
    public final static int design_snackbar_padding_vertical_2lines = 0x7f07017b;
    public final static int design_snackbar_text_size = 0x7f07017c;
    public final static int design_tab_max_width = 0x7f07017d;
    public final static int design_tab_scrollable_min_width = 0x7f07017e;
    public final static int design_tab_text_size = 0x7f07017f;
    public final static int design_tab_text_size_2line = 0x7f070180;
    public final static int design_textinput_caption_translate_y = 0x7f070181;
    public final static int design_token_label_height = 0x7f070182;
    public final static int design_token_label_padding_h = 0x7f070183;
    public final static int design_token_label_text_size = 0x7f070184;
    /**
     * dialog_radius is 0x7f070185. The next field starts at 0x7f070188, so 0x7f070186 and
     * 0x7f070187 go unused within these declarations.
     */
    public final static int dialog_radius = 0x7f070185;
    public final static int disabled_alpha_material_dark = 0x7f070188;
    public final static int disabled_alpha_material_light = 0x7f070189;
    /**
     * dp1 is a blank final assigned 0x7f070191 in the static block, one below dp10's 0x7f070192.
     * The dp names sort as strings: dp1, dp10 to dp19, dp2, dp20 and so on. So dp19 is 0x7f07019b
     * and dp2 follows at 0x7f07019c, even though 2 is smaller than 19.
     */
    public final static int dp1;
    public final static int dp10 = 0x7f070192;
    public final static int dp11 = 0x7f070193;
    public final static int dp12 = 0x7f070194;
    public final static int dp13 = 0x7f070195;
    public final static int dp14 = 0x7f070196;
    public final static int dp15 = 0x7f070197;
    public final static int dp16 = 0x7f070198;
    /**
     * dp16 above is a constant, so a class that reads it gets the literal 0x7f070198 at compile
     * time, and the read does not initialize this class. dp17 is assigned 0x7f070199 in the static
     * block, so each read of it is a field access at run time, and the first one runs the static
     * block.
     */
    public final static int dp17;
    public final static int dp18 = 0x7f07019a;
    public final static int dp19 = 0x7f07019b;
    /**
     * dp2 sits after every dp1x name, with value 0x7f07019c, one above dp19's 0x7f07019b. This
     * shows that the order follows the name strings and not the numbers in them.
     */
    public final static int dp2 = 0x7f07019c;
    public final static int dp20 = 0x7f07019d;
    public final static int dp21 = 0x7f07019e;
    public final static int dp22 = 0x7f07019f;
    public final static int dp23 = 0x7f0701a0;
    public final static int dp24 = 0x7f0701a1;
    public final static int dp28 = 0x7f0701a2;
    public final static int dp3 = 0x7f0701a3;
    public final static int dp32 = 0x7f0701a4;
    /**
     * This blank final gets 0x7f0701a5 in the static block, directly after dp32's 0x7f0701a4. The
     * next inline value, dp6, is 0x7f0701a8, so 0x7f0701a6 and 0x7f0701a7 go unused between them.
     */
    public final static int dp4;
    public final static int dp6 = 0x7f0701a8;
    /**
     * 64 sorts between 6 and 7, so dp64 comes after dp6. Its value 0x7f0701aa also skips
     * 0x7f0701a9.
     */
    public final static int dp64 = 0x7f0701aa;
    public final static int dp7 = 0x7f0701ab;
    public final static int dp8 = 0x7f0701ac;
    public final static int dp9 = 0x7f0701ad;
    /**
     * After dp9 at 0x7f0701ad the values jump to 0x7f0701b8. The fastscroll and feed_ names then
     * run unbroken to 0x7f0701c1.
     */
    public final static int fastscroll_default_thickness = 0x7f0701b8;
    public final static int fastscroll_margin = 0x7f0701b9;
    public final static int fastscroll_minimum_range = 0x7f0701ba;
    public final static int feed_brief_introduction = 0x7f0701bb;
    public final static int feed_normal_title = 0x7f0701bc;
    public final static int feed_normal_title_bold = 0x7f0701bd;
    public final static int feed_normal_title_white_bold = 0x7f0701be;
    public final static int feed_small_title = 0x7f0701bf;
    public final static int feed_small_title_white = 0x7f0701c0;
    public final static int feed_summary = 0x7f0701c1;
    /**
     * The two global_search names take 0x7f0701f5 and 0x7f0701f6. The h_ names follow from
     * 0x7f0701f9.
     */
    public final static int global_search_homepage_normal_padding = 0x7f0701f5;
    public final static int global_search_tab_height = 0x7f0701f6;
    public final static int h_feed_margin1 = 0x7f0701f9;
    public final static int h_feed_margin2 = 0x7f0701fa;
    public final static int h_feed_padding1 = 0x7f0701fb;
    public final static int h_feed_padding2 = 0x7f0701fc;
    /**
     * These suffixes sort alphabetically, as lg, md, sm, xl, xs, xxl, xxs, so the rising values
     * 0x7f0701fd to 0x7f070203 do not rank sizes. Anything that needs the names ranked by size
     * must do so explicitly, not by comparing ids.
     */
    public final static int h_spacing_lg = 0x7f0701fd;
    public final static int h_spacing_md = 0x7f0701fe;
    public final static int h_spacing_sm = 0x7f0701ff;
    public final static int h_spacing_xl = 0x7f070200;
    public final static int h_spacing_xs = 0x7f070201;
    public final static int h_spacing_xxl = 0x7f070202;
    public final static int h_spacing_xxs = 0x7f070203;
    /**
     * 0x7f070205 skips 0x7f070204. The highlight and hint names then run without holes up to
     * 0x7f07020c.
     */
    public final static int half_screen_dialog_radius = 0x7f070205;
    public final static int highlight_alpha_material_colored = 0x7f070206;
    public final static int highlight_alpha_material_dark = 0x7f070207;
    public final static int highlight_alpha_material_light = 0x7f070208;
    public final static int hint_alpha_material_dark = 0x7f070209;
    public final static int hint_alpha_material_light = 0x7f07020a;
    public final static int hint_pressed_alpha_material_dark = 0x7f07020b;
    public final static int hint_pressed_alpha_material_light = 0x7f07020c;
    /**
     * After 0x7f07020c the values jump to 0x7f07022d for the two img_ fields.
     */
    public final static int img_radius = 0x7f07022d;
    public final static int img_stroke_width = 0x7f07022e;
    /**
     * This group starts at 0x7f0702d7, well past img_stroke_width's 0x7f07022e. The five
     * input_comment_dialog names and inputbox_raduis take 0x7f0702d7 to 0x7f0702dc. Renaming a
     * constant field does not affect callers that are already compiled, since they hold the
     * literal, but stops their sources from compiling.
     */
    public final static int input_comment_dialog_mini_height = 0x7f0702d7;
    public final static int input_comment_dialog_recycler_height = 0x7f0702d8;
    public final static int input_comment_dialog_send_button_arrow_height = 0x7f0702d9;
    public final static int input_comment_dialog_send_button_arrow_width = 0x7f0702da;
    public final static int input_comment_dialog_send_button_size = 0x7f0702db;
    public final static int inputbox_raduis = 0x7f0702dc;
    /**
     * The three item_touch_helper names take 0x7f0702f5 to 0x7f0702f7.
     */
    public final static int item_touch_helper_max_drag_scroll_per_frame = 0x7f0702f5;
    public final static int item_touch_helper_swipe_escape_max_velocity = 0x7f0702f6;
    public final static int item_touch_helper_swipe_escape_velocity = 0x7f0702f7;
    /**
     * The layout_default_state run goes from 0x7f070301 to 0x7f070308. 0x7f070309 is skipped
     * before the list_card pair at 0x7f07030a and 0x7f07030b.
     */
    public final static int layout_default_state_btn_margin_top = 0x7f070301;
    public final static int layout_default_state_btn_width = 0x7f070302;
    public final static int layout_default_state_half_screen_margin_vertical = 0x7f070303;
    public final static int layout_default_state_image_height = 0x7f070304;
    public final static int layout_default_state_image_width = 0x7f070305;
    public final static int layout_default_state_text_margin_top = 0x7f070306;
    public final static int layout_default_state_text_size_subtitle = 0x7f070307;
    public final static int layout_default_state_text_size_title = 0x7f070308;
    /**
     * The 12 and 13 in these names follow digit order, and the values rise by one.
     */
    public final static int list_card_item_text_size_12 = 0x7f07030a;
    public final static int list_card_item_text_size_13 = 0x7f07030b;
    /**
     * The material_ run goes from 0x7f07034b to 0x7f07036f, which is 0x36f − 0x34b + 1 = 37 fields
     * with no holes.
     */
    public final static int material_bottom_sheet_max_width = 0x7f07034b;
    public final static int material_clock_display_padding = 0x7f07034c;
    public final static int material_clock_face_margin_top = 0x7f07034d;
    public final static int material_clock_hand_center_dot_radius = 0x7f07034e;
    public final static int material_clock_hand_padding = 0x7f07034f;
    public final static int material_clock_hand_stroke_width = 0x7f070350;
    public final static int material_clock_number_text_size = 0x7f070351;
    public final static int material_clock_period_toggle_height = 0x7f070352;
    public final static int material_clock_period_toggle_margin_left = 0x7f070353;
    public final static int material_clock_period_toggle_width = 0x7f070354;
    public final static int material_clock_size = 0x7f070355;
    public final static int material_cursor_inset_bottom = 0x7f070356;
    public final static int material_cursor_inset_top = 0x7f070357;
    public final static int material_cursor_width = 0x7f070358;
    public final static int material_divider_thickness = 0x7f070359;
    public final static int material_emphasis_disabled = 0x7f07035a;
    public final static int material_emphasis_disabled_background = 0x7f07035b;
    public final static int material_emphasis_high_type = 0x7f07035c;
    public final static int material_emphasis_medium = 0x7f07035d;
    /**
     * font_1_3 sorts before font_2_0 by their first digit. Within each font, padding_bottom comes
     * before padding_top because b sorts before t.
     */
    public final static int material_filled_edittext_font_1_3_padding_bottom = 0x7f07035e;
    public final static int material_filled_edittext_font_1_3_padding_top = 0x7f07035f;
    public final static int material_filled_edittext_font_2_0_padding_bottom = 0x7f070360;
    public final static int material_filled_edittext_font_2_0_padding_top = 0x7f070361;
    public final static int material_font_1_3_box_collapsed_padding_top = 0x7f070362;
    public final static int material_font_2_0_box_collapsed_padding_top = 0x7f070363;
    public final static int material_helper_text_default_padding_top = 0x7f070364;
    public final static int material_helper_text_font_1_3_padding_horizontal = 0x7f070365;
    public final static int material_helper_text_font_1_3_padding_top = 0x7f070366;
    public final static int material_input_text_to_prefix_suffix_padding = 0x7f070367;
    public final static int material_text_view_test_line_height = 0x7f070368;
    public final static int material_text_view_test_line_height_override = 0x7f070369;
    public final static int material_textinput_default_width = 0x7f07036a;
    public final static int material_textinput_max_width = 0x7f07036b;
    public final static int material_textinput_min_width = 0x7f07036c;
    public final static int material_time_picker_minimum_screen_height = 0x7f07036d;
    public final static int material_time_picker_minimum_screen_width = 0x7f07036e;
    public final static int material_timepicker_dialog_buttons_margin_top = 0x7f07036f;
    /**
     * Three values, 0x7f070370 to 0x7f070372, are skipped after the material_ run. The mtrl_ names
     * then run from 0x7f070373 to 0x7f070435, which is 0xc3 = 195 consecutive values, the longest
     * unbroken run in the class.
     */
    public final static int mtrl_alert_dialog_background_inset_bottom = 0x7f070373;
    public final static int mtrl_alert_dialog_background_inset_end = 0x7f070374;
    public final static int mtrl_alert_dialog_background_inset_start = 0x7f070375;
    public final static int mtrl_alert_dialog_background_inset_top = 0x7f070376;
    public final static int mtrl_alert_dialog_picker_background_inset = 0x7f070377;
    public final static int mtrl_badge_horizontal_edge_offset = 0x7f070378;
    public final static int mtrl_badge_long_text_horizontal_padding = 0x7f070379;
    public final static int mtrl_badge_radius = 0x7f07037a;
    public final static int mtrl_badge_text_horizontal_edge_offset = 0x7f07037b;
    public final static int mtrl_badge_text_size = 0x7f07037c;
    public final static int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 0x7f07037d;
    public final static int mtrl_badge_toolbar_action_menu_item_vertical_offset = 0x7f07037e;
    public final static int mtrl_badge_with_text_radius = 0x7f07037f;
    /**
     * Capital letters sort before lowercase ones, so fabOffsetEndMode (0x7f070380) sorts before
     * fab_bottom_margin (0x7f070381): O (0x4F) is below underscore (0x5F).
     */
    public final static int mtrl_bottomappbar_fabOffsetEndMode = 0x7f070380;
    public final static int mtrl_bottomappbar_fab_bottom_margin = 0x7f070381;
    public final static int mtrl_bottomappbar_fab_cradle_margin = 0x7f070382;
    public final static int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f070383;
    public final static int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f070384;
    public final static int mtrl_bottomappbar_height = 0x7f070385;
    public final static int mtrl_btn_corner_radius = 0x7f070386;
    public final static int mtrl_btn_dialog_btn_min_width = 0x7f070387;
    public final static int mtrl_btn_disabled_elevation = 0x7f070388;
    public final static int mtrl_btn_disabled_z = 0x7f070389;
    public final static int mtrl_btn_elevation = 0x7f07038a;
    public final static int mtrl_btn_focused_z = 0x7f07038b;
    public final static int mtrl_btn_hovered_z = 0x7f07038c;
    public final static int mtrl_btn_icon_btn_padding_left = 0x7f07038d;
    public final static int mtrl_btn_icon_padding = 0x7f07038e;
    public final static int mtrl_btn_inset = 0x7f07038f;
    public final static int mtrl_btn_letter_spacing = 0x7f070390;
    public final static int mtrl_btn_max_width = 0x7f070391;
    public final static int mtrl_btn_padding_bottom = 0x7f070392;
    public final static int mtrl_btn_padding_left = 0x7f070393;
    public final static int mtrl_btn_padding_right = 0x7f070394;
    public final static int mtrl_btn_padding_top = 0x7f070395;
    public final static int mtrl_btn_pressed_z = 0x7f070396;
    public final static int mtrl_btn_snackbar_margin_horizontal = 0x7f070397;
    public final static int mtrl_btn_stroke_size = 0x7f070398;
    public final static int mtrl_btn_text_btn_icon_padding = 0x7f070399;
    public final static int mtrl_btn_text_btn_padding_left = 0x7f07039a;
    public final static int mtrl_btn_text_btn_padding_right = 0x7f07039b;
    public final static int mtrl_btn_text_size = 0x7f07039c;
    /**
     * btn_z is 0x7f07039d, one above btn_text_size, because z comes after t. It is still part of
     * the same unbroken mtrl_ run.
     */
    public final static int mtrl_btn_z = 0x7f07039d;
    /**
     * The mtrl_calendar names run from 0x7f07039e to 0x7f0703c7, which is 0x3c7 − 0x39e + 1 = 42
     * values, and the values keep rising through them.
     */
    public final static int mtrl_calendar_action_confirm_button_min_width = 0x7f07039e;
    public final static int mtrl_calendar_action_height = 0x7f07039f;
    public final static int mtrl_calendar_action_padding = 0x7f0703a0;
    public final static int mtrl_calendar_bottom_padding = 0x7f0703a1;
    public final static int mtrl_calendar_content_padding = 0x7f0703a2;
    public final static int mtrl_calendar_day_corner = 0x7f0703a3;
    public final static int mtrl_calendar_day_height = 0x7f0703a4;
    public final static int mtrl_calendar_day_horizontal_padding = 0x7f0703a5;
    public final static int mtrl_calendar_day_today_stroke = 0x7f0703a6;
    public final static int mtrl_calendar_day_vertical_padding = 0x7f0703a7;
    public final static int mtrl_calendar_day_width = 0x7f0703a8;
    public final static int mtrl_calendar_days_of_week_height = 0x7f0703a9;
    public final static int mtrl_calendar_dialog_background_inset = 0x7f0703aa;
    public final static int mtrl_calendar_header_content_padding = 0x7f0703ab;
    public final static int mtrl_calendar_header_content_padding_fullscreen = 0x7f0703ac;
    public final static int mtrl_calendar_header_divider_thickness = 0x7f0703ad;
    public final static int mtrl_calendar_header_height = 0x7f0703ae;
    public final static int mtrl_calendar_header_height_fullscreen = 0x7f0703af;
    public final static int mtrl_calendar_header_selection_line_height = 0x7f0703b0;
    public final static int mtrl_calendar_header_text_padding = 0x7f0703b1;
    public final static int mtrl_calendar_header_toggle_margin_bottom = 0x7f0703b2;
    public final static int mtrl_calendar_header_toggle_margin_top = 0x7f0703b3;
    public final static int mtrl_calendar_landscape_header_width = 0x7f0703b4;
    public final static int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f0703b5;
    public final static int mtrl_calendar_month_horizontal_padding = 0x7f0703b6;
    public final static int mtrl_calendar_month_vertical_padding = 0x7f0703b7;
    public final static int mtrl_calendar_navigation_bottom_padding = 0x7f0703b8;
    public final static int mtrl_calendar_navigation_height = 0x7f0703b9;
    public final static int mtrl_calendar_navigation_top_padding = 0x7f0703ba;
    public final static int mtrl_calendar_pre_l_text_clip_padding = 0x7f0703bb;
    public final static int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f0703bc;
    public final static int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f0703bd;
    public final static int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f0703be;
    public final static int mtrl_calendar_selection_text_baseline_to_top = 0x7f0703bf;
    public final static int mtrl_calendar_text_input_padding_top = 0x7f0703c0;
    public final static int mtrl_calendar_title_baseline_to_top = 0x7f0703c1;
    public final static int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f0703c2;
    public final static int mtrl_calendar_year_corner = 0x7f0703c3;
    public final static int mtrl_calendar_year_height = 0x7f0703c4;
    public final static int mtrl_calendar_year_horizontal_padding = 0x7f0703c5;
    public final static int mtrl_calendar_year_vertical_padding = 0x7f0703c6;
    public final static int mtrl_calendar_year_width = 0x7f0703c7;
    public final static int mtrl_card_checked_icon_margin = 0x7f0703c8;
    public final static int mtrl_card_checked_icon_size = 0x7f0703c9;
    public final static int mtrl_card_corner_radius = 0x7f0703ca;
    public final static int mtrl_card_dragged_z = 0x7f0703cb;
    public final static int mtrl_card_elevation = 0x7f0703cc;
    public final static int mtrl_card_spacing = 0x7f0703cd;
    public final static int mtrl_chip_pressed_translation_z = 0x7f0703ce;
    public final static int mtrl_chip_text_size = 0x7f0703cf;
    public final static int mtrl_edittext_rectangle_top_offset = 0x7f0703d0;
    public final static int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f0703d1;
    public final static int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f0703d2;
    public final static int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f0703d3;
    public final static int mtrl_extended_fab_bottom_padding = 0x7f0703d4;
    public final static int mtrl_extended_fab_corner_radius = 0x7f0703d5;
    public final static int mtrl_extended_fab_disabled_elevation = 0x7f0703d6;
    public final static int mtrl_extended_fab_disabled_translation_z = 0x7f0703d7;
    public final static int mtrl_extended_fab_elevation = 0x7f0703d8;
    public final static int mtrl_extended_fab_end_padding = 0x7f0703d9;
    public final static int mtrl_extended_fab_end_padding_icon = 0x7f0703da;
    public final static int mtrl_extended_fab_icon_size = 0x7f0703db;
    public final static int mtrl_extended_fab_icon_text_spacing = 0x7f0703dc;
    public final static int mtrl_extended_fab_min_height = 0x7f0703dd;
    public final static int mtrl_extended_fab_min_width = 0x7f0703de;
    public final static int mtrl_extended_fab_start_padding = 0x7f0703df;
    public final static int mtrl_extended_fab_start_padding_icon = 0x7f0703e0;
    public final static int mtrl_extended_fab_top_padding = 0x7f0703e1;
    public final static int mtrl_extended_fab_translation_z_base = 0x7f0703e2;
    public final static int mtrl_extended_fab_translation_z_hovered_focused = 0x7f0703e3;
    public final static int mtrl_extended_fab_translation_z_pressed = 0x7f0703e4;
    public final static int mtrl_fab_elevation = 0x7f0703e5;
    public final static int mtrl_fab_min_touch_target = 0x7f0703e6;
    public final static int mtrl_fab_translation_z_hovered_focused = 0x7f0703e7;
    public final static int mtrl_fab_translation_z_pressed = 0x7f0703e8;
    public final static int mtrl_high_ripple_default_alpha = 0x7f0703e9;
    public final static int mtrl_high_ripple_focused_alpha = 0x7f0703ea;
    public final static int mtrl_high_ripple_hovered_alpha = 0x7f0703eb;
    public final static int mtrl_high_ripple_pressed_alpha = 0x7f0703ec;
    /**
     * large sorts between high and low because la comes after hi and before lo. So this single
     * field, 0x7f0703ed, separates the four high_ripple values from the four low_ripple ones.
     */
    public final static int mtrl_large_touch_target = 0x7f0703ed;
    public final static int mtrl_low_ripple_default_alpha = 0x7f0703ee;
    public final static int mtrl_low_ripple_focused_alpha = 0x7f0703ef;
    public final static int mtrl_low_ripple_hovered_alpha = 0x7f0703f0;
    public final static int mtrl_low_ripple_pressed_alpha = 0x7f0703f1;
    public final static int mtrl_min_touch_target_size = 0x7f0703f2;
    public final static int mtrl_navigation_bar_item_default_icon_size = 0x7f0703f3;
    public final static int mtrl_navigation_bar_item_default_margin = 0x7f0703f4;
    public final static int mtrl_navigation_elevation = 0x7f0703f5;
    public final static int mtrl_navigation_item_horizontal_padding = 0x7f0703f6;
    public final static int mtrl_navigation_item_icon_padding = 0x7f0703f7;
    public final static int mtrl_navigation_item_icon_size = 0x7f0703f8;
    public final static int mtrl_navigation_item_shape_horizontal_margin = 0x7f0703f9;
    public final static int mtrl_navigation_item_shape_vertical_margin = 0x7f0703fa;
    public final static int mtrl_navigation_rail_active_text_size = 0x7f0703fb;
    public final static int mtrl_navigation_rail_compact_width = 0x7f0703fc;
    public final static int mtrl_navigation_rail_default_width = 0x7f0703fd;
    public final static int mtrl_navigation_rail_elevation = 0x7f0703fe;
    public final static int mtrl_navigation_rail_icon_margin = 0x7f0703ff;
    public final static int mtrl_navigation_rail_icon_size = 0x7f070400;
    public final static int mtrl_navigation_rail_margin = 0x7f070401;
    public final static int mtrl_navigation_rail_text_bottom_margin = 0x7f070402;
    public final static int mtrl_navigation_rail_text_size = 0x7f070403;
    public final static int mtrl_progress_circular_inset = 0x7f070404;
    /**
     * Here too the order is alphabetical and not by size: inset, inset_extra_small, inset_medium,
     * inset_small get 0x7f070404 to 0x7f070407.
     */
    public final static int mtrl_progress_circular_inset_extra_small = 0x7f070405;
    public final static int mtrl_progress_circular_inset_medium = 0x7f070406;
    public final static int mtrl_progress_circular_inset_small = 0x7f070407;
    public final static int mtrl_progress_circular_radius = 0x7f070408;
    public final static int mtrl_progress_circular_size = 0x7f070409;
    public final static int mtrl_progress_circular_size_extra_small = 0x7f07040a;
    public final static int mtrl_progress_circular_size_medium = 0x7f07040b;
    public final static int mtrl_progress_circular_size_small = 0x7f07040c;
    public final static int mtrl_progress_circular_track_thickness_extra_small = 0x7f07040d;
    public final static int mtrl_progress_circular_track_thickness_medium = 0x7f07040e;
    public final static int mtrl_progress_circular_track_thickness_small = 0x7f07040f;
    public final static int mtrl_progress_indicator_full_rounded_corner_radius = 0x7f070410;
    public final static int mtrl_progress_track_thickness = 0x7f070411;
    public final static int mtrl_shape_corner_size_large_component = 0x7f070412;
    public final static int mtrl_shape_corner_size_medium_component = 0x7f070413;
    public final static int mtrl_shape_corner_size_small_component = 0x7f070414;
    public final static int mtrl_slider_halo_radius = 0x7f070415;
    public final static int mtrl_slider_label_padding = 0x7f070416;
    public final static int mtrl_slider_label_radius = 0x7f070417;
    public final static int mtrl_slider_label_square_side = 0x7f070418;
    public final static int mtrl_slider_thumb_elevation = 0x7f070419;
    public final static int mtrl_slider_thumb_radius = 0x7f07041a;
    public final static int mtrl_slider_track_height = 0x7f07041b;
    public final static int mtrl_slider_track_side_padding = 0x7f07041c;
    public final static int mtrl_slider_track_top = 0x7f07041d;
    public final static int mtrl_slider_widget_height = 0x7f07041e;
    public final static int mtrl_snackbar_action_text_color_alpha = 0x7f07041f;
    public final static int mtrl_snackbar_background_corner_radius = 0x7f070420;
    public final static int mtrl_snackbar_background_overlay_color_alpha = 0x7f070421;
    public final static int mtrl_snackbar_margin = 0x7f070422;
    public final static int mtrl_snackbar_message_margin_horizontal = 0x7f070423;
    public final static int mtrl_snackbar_padding_horizontal = 0x7f070424;
    public final static int mtrl_switch_thumb_elevation = 0x7f070425;
    public final static int mtrl_textinput_box_corner_radius_medium = 0x7f070426;
    public final static int mtrl_textinput_box_corner_radius_small = 0x7f070427;
    public final static int mtrl_textinput_box_label_cutout_padding = 0x7f070428;
    public final static int mtrl_textinput_box_stroke_width_default = 0x7f070429;
    public final static int mtrl_textinput_box_stroke_width_focused = 0x7f07042a;
    public final static int mtrl_textinput_counter_margin_start = 0x7f07042b;
    public final static int mtrl_textinput_end_icon_margin_start = 0x7f07042c;
    public final static int mtrl_textinput_outline_box_expanded_padding = 0x7f07042d;
    public final static int mtrl_textinput_start_icon_margin_end = 0x7f07042e;
    public final static int mtrl_toolbar_default_height = 0x7f07042f;
    /**
     * The tooltip names mix camelCase suffixes, such as arrowSize and minHeight, within the same
     * sorted run. This is the last part of the mtrl_ run, which ends at 0x7f070435 with
     * mtrl_transition_shared_axis_slide_distance.
     */
    public final static int mtrl_tooltip_arrowSize = 0x7f070430;
    public final static int mtrl_tooltip_cornerSize = 0x7f070431;
    public final static int mtrl_tooltip_minHeight = 0x7f070432;
    public final static int mtrl_tooltip_minWidth = 0x7f070433;
    public final static int mtrl_tooltip_padding = 0x7f070434;
    public final static int mtrl_transition_shared_axis_slide_distance = 0x7f070435;
    /**
     * The notification names start at 0x7f070448. 0x7f07044a is skipped between action_text_size
     * (0x7f070449) and big_circle_margin (0x7f07044b).
     */
    public final static int notification_action_icon_size = 0x7f070448;
    public final static int notification_action_text_size = 0x7f070449;
    public final static int notification_big_circle_margin = 0x7f07044b;
    public final static int notification_content_margin_start = 0x7f07044c;
    public final static int notification_large_icon_height = 0x7f07044d;
    public final static int notification_large_icon_width = 0x7f07044e;
    public final static int notification_main_column_padding_top = 0x7f07044f;
    public final static int notification_media_narrow_margin = 0x7f070450;
    public final static int notification_right_icon_size = 0x7f070451;
    public final static int notification_right_side_padding_top = 0x7f070452;
    public final static int notification_small_icon_background_padding = 0x7f070453;
    public final static int notification_small_icon_size_as_large = 0x7f070454;
    public final static int notification_subtext_size = 0x7f070455;
    public final static int notification_top_pad = 0x7f070456;
    public final static int notification_top_pad_large_text = 0x7f070457;
    /**
     * This single field takes 0x7f070458. The pickerview names follow at 0x7f070469 to 0x7f07046e,
     * and play_time_component16_text_size at 0x7f070470.
     */
    public final static int op_mark_view_label_icon_margin_right = 0x7f070458;
    public final static int pickerview_textsize = 0x7f070469;
    public final static int pickerview_topbar_btn_textsize = 0x7f07046a;
    public final static int pickerview_topbar_height = 0x7f07046b;
    public final static int pickerview_topbar_line_height = 0x7f07046c;
    public final static int pickerview_topbar_padding = 0x7f07046d;
    public final static int pickerview_topbar_title_textsize = 0x7f07046e;
    public final static int play_time_component16_text_size = 0x7f070470;
    /**
     * progress_bar_radius is 0x7f0704a8. The radius_ names then take 0x7f0704b2 to 0x7f0704b6,
     * with angle first and then the size words in alphabetical order.
     */
    public final static int progress_bar_radius = 0x7f0704a8;
    public final static int radius_angle = 0x7f0704b2;
    public final static int radius_lg = 0x7f0704b3;
    public final static int radius_md = 0x7f0704b4;
    public final static int radius_sm = 0x7f0704b5;
    public final static int radius_xs = 0x7f0704b6;
    /**
     * The search_ names run from 0x7f0704bc to 0x7f0704c9. 0x7f0704c1 is skipped between
     * history_msg_item_padding and img_wh.
     */
    public final static int search_comm_icon = 0x7f0704bc;
    public final static int search_content_title_height = 0x7f0704bd;
    public final static int search_history_container_padding = 0x7f0704be;
    public final static int search_history_item_padding = 0x7f0704bf;
    public final static int search_history_msg_item_padding = 0x7f0704c0;
    public final static int search_img_wh = 0x7f0704c2;
    public final static int search_list_margin_left = 0x7f0704c3;
    public final static int search_more_container_padding = 0x7f0704c4;
    public final static int search_narrow_header_height = 0x7f0704c5;
    public final static int search_subject_height = 0x7f0704c6;
    public final static int search_suggest_height = 0x7f0704c7;
    public final static int search_suggest_margin_left = 0x7f0704c8;
    public final static int search_tab_min_width = 0x7f0704c9;
    /**
     * These nine shadow names make three groups, lg, md and zero, each with dx, dy and radius, at
     * 0x7f0704cc to 0x7f0704d4. As elsewhere, the values are ids and not offsets or radii.
     */
    public final static int shadow_lg_dx = 0x7f0704cc;
    public final static int shadow_lg_dy = 0x7f0704cd;
    public final static int shadow_lg_radius = 0x7f0704ce;
    public final static int shadow_md_dx = 0x7f0704cf;
    public final static int shadow_md_dy = 0x7f0704d0;
    public final static int shadow_md_radius = 0x7f0704d1;
    public final static int shadow_zero_dx = 0x7f0704d2;
    public final static int shadow_zero_dy = 0x7f0704d3;
    public final static int shadow_zero_radius = 0x7f0704d4;
    /**
     * 0x7f0704de stands alone. The splash_screen names then run from 0x7f0704fb to 0x7f070501.
     */
    public final static int smart_refresh_component_vertical_offset = 0x7f0704de;
    public final static int splash_screen_logo_bg_size = 0x7f0704fb;
    public final static int splash_screen_logo_offset_up = 0x7f0704fc;
    public final static int splash_screen_logo_radius = 0x7f0704fd;
    public final static int splash_screen_logo_size = 0x7f0704fe;
    public final static int splash_screen_logo_small_size = 0x7f0704ff;
    public final static int splash_screen_logo_text_size = 0x7f070500;
    public final static int splash_screen_logo_text_small_size = 0x7f070501;
    /**
     * The values jump from 0x7f070501 to 0x7f0706fd, a step of 0x1fc (508). The four subtitle_
     * names take 0x7f0706fd to 0x7f070700.
     */
    public final static int subtitle_corner_radius = 0x7f0706fd;
    public final static int subtitle_outline_width = 0x7f0706fe;
    public final static int subtitle_shadow_offset = 0x7f0706ff;
    public final static int subtitle_shadow_radius = 0x7f070700;
    /**
     * tag_radius is 0x7f070708. The test_ names take 0x7f070709 to 0x7f070715.
     */
    public final static int tag_radius = 0x7f070708;
    public final static int test_dimen = 0x7f070709;
    public final static int test_mtrl_calendar_day_cornerSize = 0x7f07070a;
    public final static int test_navigation_bar_active_item_max_width = 0x7f07070b;
    public final static int test_navigation_bar_active_item_min_width = 0x7f07070c;
    public final static int test_navigation_bar_active_text_size = 0x7f07070d;
    public final static int test_navigation_bar_elevation = 0x7f07070e;
    public final static int test_navigation_bar_height = 0x7f07070f;
    public final static int test_navigation_bar_icon_size = 0x7f070710;
    public final static int test_navigation_bar_item_max_width = 0x7f070711;
    public final static int test_navigation_bar_item_min_width = 0x7f070712;
    public final static int test_navigation_bar_label_padding = 0x7f070713;
    public final static int test_navigation_bar_shadow_height = 0x7f070714;
    public final static int test_navigation_bar_text_size = 0x7f070715;
    /**
     * text_size_14 is 0x7f070716. The thumb pair skips 0x7f070717 and takes 0x7f070718 and
     * 0x7f070719.
     */
    public final static int text_size_14 = 0x7f070716;
    public final static int thumb_text_size = 0x7f070718;
    public final static int thumb_width = 0x7f070719;
    public final static int titlebar_default_back_btn_width = 0x7f070721;
    public final static int titlebar_default_center_sub_text_size = 0x7f070722;
    public final static int titlebar_default_center_text_size = 0x7f070723;
    public final static int titlebar_default_height = 0x7f070724;
    public final static int titlebar_default_left_drawable_padding = 0x7f070725;
    public final static int titlebar_default_left_text_size = 0x7f070726;
    public final static int titlebar_default_right_text_size = 0x7f070727;
    public final static int titlebar_default_view_bottom_line_height = 0x7f070728;
    /**
     * padding10 takes 0x7f07072a and skips 0x7f070729, after
     * titlebar_default_view_bottom_line_height at 0x7f070728.
     */
    public final static int titlebar_padding10 = 0x7f07072a;
    public final static int toast_radius = 0x7f07072b;
    /**
     * The tooltip_ names run from 0x7f07072c to 0x7f070733. y_offset_non_touch comes before
     * y_offset_touch because n sorts before t.
     */
    public final static int tooltip_corner_radius = 0x7f07072c;
    public final static int tooltip_horizontal_padding = 0x7f07072d;
    public final static int tooltip_margin = 0x7f07072e;
    public final static int tooltip_precise_anchor_extra_offset = 0x7f07072f;
    public final static int tooltip_precise_anchor_threshold = 0x7f070730;
    public final static int tooltip_vertical_padding = 0x7f070731;
    public final static int tooltip_y_offset_non_touch = 0x7f070732;
    public final static int tooltip_y_offset_touch = 0x7f070733;
    /**
     * The ui_common_ names run from 0x7f070752 to 0x7f07079d, which is 0x79d − 0x752 + 1 = 76
     * consecutive values.
     */
    public final static int ui_common_action_text_size = 0x7f070752;
    public final static int ui_common_big_button_height = 0x7f070753;
    public final static int ui_common_big_button_text_size = 0x7f070754;
    public final static int ui_common_big_button_width = 0x7f070755;
    public final static int ui_common_body_text_size = 0x7f070756;
    public final static int ui_common_button_border_width = 0x7f070757;
    public final static int ui_common_button_radius = 0x7f070758;
    public final static int ui_common_callout_text_size = 0x7f070759;
    public final static int ui_common_caption1_text_size = 0x7f07075a;
    public final static int ui_common_caption2_text_size = 0x7f07075b;
    public final static int ui_common_caption3_text_size = 0x7f07075c;
    public final static int ui_common_caption_text_size = 0x7f07075d;
    public final static int ui_common_content_text_size = 0x7f07075e;
    public final static int ui_common_footnote_text_size = 0x7f07075f;
    public final static int ui_common_form_height_fixed_multi_line = 0x7f070760;
    public final static int ui_common_form_height_fixed_single_line = 0x7f070761;
    public final static int ui_common_form_input_min_height_adjustable = 0x7f070762;
    /**
     * headline1 to headline4 and title1, title2 follow digit order. A bare name such as
     * ui_common_title_text_size sorts after its numbered forms because digits (0x30 to 0x39) come
     * before underscore.
     */
    public final static int ui_common_headline1_text_size = 0x7f070763;
    public final static int ui_common_headline2_text_size = 0x7f070764;
    public final static int ui_common_headline3_text_size = 0x7f070765;
    public final static int ui_common_headline4_text_size = 0x7f070766;
    public final static int ui_common_image_avatar_item_small_content_side_length = 0x7f070767;
    public final static int ui_common_image_avatar_item_small_side_length = 0x7f070768;
    public final static int ui_common_image_avatar_item_small_stoke_width = 0x7f070769;
    public final static int ui_common_image_must_fill_indicator_height_width = 0x7f07076a;
    public final static int ui_common_line_height = 0x7f07076b;
    public final static int ui_common_list_avatar_iconfont_size = 0x7f07076c;
    public final static int ui_common_list_avatar_iconfont_size_large = 0x7f07076d;
    public final static int ui_common_list_avatar_margin = 0x7f07076e;
    public final static int ui_common_list_avatar_margin_large = 0x7f07076f;
    public final static int ui_common_list_avatar_size_large = 0x7f070770;
    public final static int ui_common_list_avatar_size_normal = 0x7f070771;
    public final static int ui_common_list_avatar_size_small = 0x7f070772;
    public final static int ui_common_list_content_margin = 0x7f070773;
    public final static int ui_common_list_item_border_padding = 0x7f070774;
    public final static int ui_common_list_item_height_double = 0x7f070775;
    public final static int ui_common_list_item_height_single = 0x7f070776;
    public final static int ui_common_medium_button_height = 0x7f070777;
    public final static int ui_common_medium_button_text_size = 0x7f070778;
    public final static int ui_common_medium_button_width = 0x7f070779;
    public final static int ui_common_navigate_tab_item_max_width = 0x7f07077a;
    public final static int ui_common_navigate_tab_item_padding_horizontal = 0x7f07077b;
    public final static int ui_common_number_text_size = 0x7f07077c;
    public final static int ui_common_page_padding_left = 0x7f07077d;
    public final static int ui_common_page_padding_right = 0x7f07077e;
    public final static int ui_common_search_height = 0x7f07077f;
    public final static int ui_common_small_button_height = 0x7f070780;
    public final static int ui_common_small_button_text_size = 0x7f070781;
    public final static int ui_common_small_button_width = 0x7f070782;
    public final static int ui_common_subhead2_text_size = 0x7f070783;
    public final static int ui_common_subhead_text_size = 0x7f070784;
    public final static int ui_common_tag1_text_size = 0x7f070785;
    public final static int ui_common_tag2_text_size = 0x7f070786;
    public final static int ui_common_tag_text_size = 0x7f070787;
    public final static int ui_common_text_content_fixed_height = 0x7f070788;
    public final static int ui_common_text_content_margin_top = 0x7f070789;
    public final static int ui_common_text_content_text_size = 0x7f07078a;
    public final static int ui_common_text_label_alert_height = 0x7f07078b;
    public final static int ui_common_text_label_alert_text_size = 0x7f07078c;
    public final static int ui_common_text_label_float_collapsed_height = 0x7f07078d;
    public final static int ui_common_text_label_float_collapsed_margin_top = 0x7f07078e;
    /**
     * The longer names keep the same string order: in_single_line_input_non_hint (0x7f07078f)
     * comes before _with_hint (0x7f070790) because n sorts before w.
     */
    public final static int ui_common_text_label_float_collapsed_margin_top_in_single_line_input_non_hint = 0x7f07078f;
    public final static int ui_common_text_label_float_collapsed_margin_top_in_single_line_input_with_hint = 0x7f070790;
    public final static int ui_common_text_label_float_collapsed_text_size = 0x7f070791;
    public final static int ui_common_text_label_float_expanded_height = 0x7f070792;
    public final static int ui_common_text_label_float_expanded_margin_top = 0x7f070793;
    public final static int ui_common_text_label_float_expanded_margin_top_in_single_line_input_non_hint = 0x7f070794;
    public final static int ui_common_text_label_float_expanded_margin_top_in_single_line_input_with_hint = 0x7f070795;
    public final static int ui_common_text_label_float_expanded_text_size = 0x7f070796;
    public final static int ui_common_text_label_level1_height = 0x7f070797;
    public final static int ui_common_text_label_level1_text_size = 0x7f070798;
    public final static int ui_common_text_label_level2_height = 0x7f070799;
    public final static int ui_common_text_label_level2_text_size = 0x7f07079a;
    public final static int ui_common_title1_text_size = 0x7f07079b;
    public final static int ui_common_title2_text_size = 0x7f07079c;
    public final static int ui_common_title_text_size = 0x7f07079d;
    /**
     * These two ui_private names, at 0x7f07079e and 0x7f07079f, sort after every ui_common name
     * because p comes after c.
     */
    public final static int ui_private_clear_button_margin_bottom_in_single_line_input_non_hint = 0x7f07079e;
    public final static int ui_private_clear_button_margin_bottom_in_single_line_input_with_hint = 0x7f07079f;
    /**
     * The v_ names use the same suffixes as the h_ names. v_spacing_xxs at 0x7f0707ac is the
     * largest value in the class. v_spacing_lg is 0x7f0707a6, not h_spacing_lg's 0x7f0701fd, so
     * the paired names never share an id.
     */
    public final static int v_feed_margin1 = 0x7f0707a2;
    public final static int v_feed_margin2 = 0x7f0707a3;
    public final static int v_feed_padding1 = 0x7f0707a4;
    public final static int v_feed_padding2 = 0x7f0707a5;
    public final static int v_spacing_lg = 0x7f0707a6;
    public final static int v_spacing_md = 0x7f0707a7;
    public final static int v_spacing_sm = 0x7f0707a8;
    public final static int v_spacing_xl = 0x7f0707a9;
    public final static int v_spacing_xs = 0x7f0707aa;
    public final static int v_spacing_xxl = 0x7f0707ab;
    public final static int v_spacing_xxs = 0x7f0707ac;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // The static block runs once, when the class is initialized, and its assignments run in
        // the order written. Each of the five blank finals must be assigned exactly once here.
        // Leaving one out, or assigning one twice, is a compile error, so any new blank final
        // field needs its own line in this block.
        common_dimen_dialog_width = 0x7f070148;
        common_dimen_margin_left = 0x7f070149;
        // 0x7f070191 puts dp1 one below dp10's 0x7f070192, matching where dp1 sorts among the
        // names.
        dp1 = 0x7f070191;
        // 0x7f070199 sits between dp16 at 0x7f070198 and dp18 at 0x7f07019a, which keeps the dp
        // values rising.
        dp17 = 0x7f070199;
        // 0x7f0701a5 is one above dp32's 0x7f0701a4. This is the last of the five assignments, and
        // after it every field in the class holds its final value.
        dp4 = 0x7f0701a5;
    }
}
