/*
 * Holds a flat table of 870 named int constants, so other code can refer to each number by name
 * instead of by literal. Every value has 0x7f07 as its upper 16 bits, and the values rise down the
 * listing from 0x7f070000 to 0x7f0707d9. There is no logic and no instance state. The class is
 * final and has only a private constructor, so it serves purely as a namespace of static fields.
 * Most fields are compile-time constants. Two are blank finals set in the static block at the end,
 * which changes how callers bind to them. The values skip numbers in many places, so the set is
 * not one contiguous range.
 */
package unnamed;

/**
 * Being final blocks subclassing, and the sole private constructor blocks instantiation from
 * outside, so access is only through the class name. For example, DimenResIds3.dp8 yields
 * 0x7f0701ac, which is 2131165612 in decimal. Every field is static and final. Nothing here
 * changes after class initialization, so reads need no locking.
 */
public final class DimenResIds3 {
	/**
	 * The four Wheel-prefixed fields open the table at 0x7f070000, which is 2131165184 in decimal,
	 * and take the next three numbers in turn. They come before the underscore and lowercase names
	 * because the listing follows character-code order, and uppercase letters have lower codes
	 * than '_' or 'a' to 'z'. Because each initializer is a constant expression, a Java compiler
	 * copies the value into every class that reads the field. A changed number therefore reaches
	 * those callers only when they are recompiled.
	 */
	public static final int WheelIndicatorSize                               = 0x7f070000;
	public static final int WheelItemSpace                                   = 0x7f070001;
	public static final int WheelItemTextSize                                = 0x7f070002;
	public static final int WheelMargins                                     = 0x7f070003;
	/**
	 * Names starting with an underscore sort between the capitalised names above and the lowercase
	 * names below, since '_' falls between 'Z' and 'a' in character codes. This is why these three
	 * take 0x7f070004 to 0x7f070006, directly after WheelMargins. The leading underscore is part
	 * of the identifier as written, so callers must spell it exactly.
	 */
	public static final int _ui_private_list_right_action_size               = 0x7f070004;
	public static final int _ui_private_reddot_padding                       = 0x7f070005;
	public static final int _ui_private_reddot_radius                        = 0x7f070006;
	/**
	 * The abc_-prefixed names form an unbroken run of 81 values, from 0x7f070007 to 0x7f070057.
	 * Within this run, adding 1 to one field lands on the next field. That property holds only
	 * inside such runs, not across the table, so code should look fields up by name and never step
	 * from one to another by arithmetic.
	 */
	public static final int abc_action_bar_content_inset_material            = 0x7f070007;
	public static final int abc_action_bar_content_inset_with_nav            = 0x7f070008;
	public static final int abc_action_bar_default_height_material           = 0x7f070009;
	public static final int abc_action_bar_default_padding_end_material      = 0x7f07000a;
	public static final int abc_action_bar_default_padding_start_material    = 0x7f07000b;
	public static final int abc_action_bar_elevation_material                = 0x7f07000c;
	public static final int abc_action_bar_icon_vertical_padding_material    = 0x7f07000d;
	public static final int abc_action_bar_overflow_padding_end_material     = 0x7f07000e;
	public static final int abc_action_bar_overflow_padding_start_material   = 0x7f07000f;
	public static final int abc_action_bar_stacked_max_height                = 0x7f070010;
	public static final int abc_action_bar_stacked_tab_max_width             = 0x7f070011;
	public static final int abc_action_bar_subtitle_bottom_margin_material   = 0x7f070012;
	public static final int abc_action_bar_subtitle_top_margin_material      = 0x7f070013;
	public static final int abc_action_button_min_height_material            = 0x7f070014;
	public static final int abc_action_button_min_width_material             = 0x7f070015;
	public static final int abc_action_button_min_width_overflow_material    = 0x7f070016;
	public static final int abc_alert_dialog_button_bar_height               = 0x7f070017;
	public static final int abc_alert_dialog_button_dimen                    = 0x7f070018;
	public static final int abc_button_inset_horizontal_material             = 0x7f070019;
	public static final int abc_button_inset_vertical_material               = 0x7f07001a;
	public static final int abc_button_padding_horizontal_material           = 0x7f07001b;
	public static final int abc_button_padding_vertical_material             = 0x7f07001c;
	public static final int abc_cascading_menus_min_smallest_width           = 0x7f07001d;
	/**
	 * Mixed case inside a name, as in prefDialogWidth, does not affect its place here, because the
	 * sort compares from the left and the names already differ at abc_co versus abc_cont. The
	 * value sits in sequence at 0x7f07001e.
	 */
	public static final int abc_config_prefDialogWidth                       = 0x7f07001e;
	public static final int abc_control_corner_material                      = 0x7f07001f;
	public static final int abc_control_inset_material                       = 0x7f070020;
	public static final int abc_control_padding_material                     = 0x7f070021;
	public static final int abc_dialog_corner_radius_material                = 0x7f070022;
	public static final int abc_dialog_fixed_height_major                    = 0x7f070023;
	public static final int abc_dialog_fixed_height_minor                    = 0x7f070024;
	public static final int abc_dialog_fixed_width_major                     = 0x7f070025;
	public static final int abc_dialog_fixed_width_minor                     = 0x7f070026;
	public static final int abc_dialog_list_padding_bottom_no_buttons        = 0x7f070027;
	public static final int abc_dialog_list_padding_top_no_title             = 0x7f070028;
	public static final int abc_dialog_min_width_major                       = 0x7f070029;
	public static final int abc_dialog_min_width_minor                       = 0x7f07002a;
	public static final int abc_dialog_padding_material                      = 0x7f07002b;
	public static final int abc_dialog_padding_top_material                  = 0x7f07002c;
	public static final int abc_dialog_title_divider_material                = 0x7f07002d;
	/**
	 * A pair of names that differ only in a trailing word takes adjacent values, as with _dark at
	 * 0x7f07002e and _light at 0x7f07002f. This follows from the character-order numbering, not
	 * from any link between the two.
	 */
	public static final int abc_disabled_alpha_material_dark                 = 0x7f07002e;
	public static final int abc_disabled_alpha_material_light                = 0x7f07002f;
	public static final int abc_dropdownitem_icon_width                      = 0x7f070030;
	public static final int abc_dropdownitem_text_padding_left               = 0x7f070031;
	public static final int abc_dropdownitem_text_padding_right              = 0x7f070032;
	public static final int abc_edit_text_inset_bottom_material              = 0x7f070033;
	public static final int abc_edit_text_inset_horizontal_material          = 0x7f070034;
	public static final int abc_edit_text_inset_top_material                 = 0x7f070035;
	public static final int abc_floating_window_z                            = 0x7f070036;
	public static final int abc_list_item_height_large_material              = 0x7f070037;
	public static final int abc_list_item_height_material                    = 0x7f070038;
	public static final int abc_list_item_height_small_material              = 0x7f070039;
	public static final int abc_list_item_padding_horizontal_material        = 0x7f07003a;
	public static final int abc_panel_menu_list_width                        = 0x7f07003b;
	public static final int abc_progress_bar_height_material                 = 0x7f07003c;
	public static final int abc_search_view_preferred_height                 = 0x7f07003d;
	public static final int abc_search_view_preferred_width                  = 0x7f07003e;
	public static final int abc_seekbar_track_background_height_material     = 0x7f07003f;
	public static final int abc_seekbar_track_progress_height_material       = 0x7f070040;
	public static final int abc_select_dialog_padding_start_material         = 0x7f070041;
	public static final int abc_star_big                                     = 0x7f070042;
	public static final int abc_star_medium                                  = 0x7f070043;
	public static final int abc_star_small                                   = 0x7f070044;
	public static final int abc_switch_padding                               = 0x7f070045;
	/**
	 * The text-size entries run from 0x7f070046 to 0x7f070057. Suffixes such as display_1 through
	 * display_4 get consecutive values only because their names sort next to each other. Swapping
	 * the order of two declarations would change nothing at run time, since Java binds each name
	 * to its own initializer.
	 */
	public static final int abc_text_size_body_1_material                    = 0x7f070046;
	public static final int abc_text_size_body_2_material                    = 0x7f070047;
	public static final int abc_text_size_button_material                    = 0x7f070048;
	public static final int abc_text_size_caption_material                   = 0x7f070049;
	public static final int abc_text_size_display_1_material                 = 0x7f07004a;
	public static final int abc_text_size_display_2_material                 = 0x7f07004b;
	public static final int abc_text_size_display_3_material                 = 0x7f07004c;
	public static final int abc_text_size_display_4_material                 = 0x7f07004d;
	public static final int abc_text_size_headline_material                  = 0x7f07004e;
	public static final int abc_text_size_large_material                     = 0x7f07004f;
	public static final int abc_text_size_medium_material                    = 0x7f070050;
	public static final int abc_text_size_menu_header_material               = 0x7f070051;
	public static final int abc_text_size_menu_material                      = 0x7f070052;
	public static final int abc_text_size_small_material                     = 0x7f070053;
	public static final int abc_text_size_subhead_material                   = 0x7f070054;
	public static final int abc_text_size_subtitle_material_toolbar          = 0x7f070055;
	public static final int abc_text_size_title_material                     = 0x7f070056;
	public static final int abc_text_size_title_material_toolbar            = 0x7f070057;
	/**
	 * The first unbroken run ends with this group at appcompat_dialog_background_inset,
	 * 0x7f07005c. Counting from 0x7f070000, that is 93 values with no number left out, which
	 * matches the 93 declarations from WheelIndicatorSize down to this one.
	 */
	public static final int action_bar_size                                  = 0x7f070058;
	public static final int alm_cmail_mail_list_marginLeft                   = 0x7f070059;
	public static final int alm_cmail_mail_list_marginTop                    = 0x7f07005a;
	public static final int alm_cmail_mail_list_textLeft                     = 0x7f07005b;
	public static final int appcompat_dialog_background_inset                = 0x7f07005c;
	/**
	 * The first break in numbering comes here. The low half jumps from 0x005c to 0x00df, which is
	 * from 92 to 223, so 130 numbers in between belong to no field in this class. The bt_ names
	 * then take five consecutive values, 0x7f0700df to 0x7f0700e3. Their order follows the
	 * characters of the digit text; here 24 through 44 happen to rise numerically too.
	 */
	public static final int bt_24_radius                                     = 0x7f0700df;
	public static final int bt_28_radius                                     = 0x7f0700e0;
	public static final int bt_32_radius                                     = 0x7f0700e1;
	public static final int bt_36_radius                                     = 0x7f0700e2;
	public static final int bt_44_radius                                     = 0x7f0700e3;
	/**
	 * 0x7f0700e4 is skipped between bt_44_radius and cardview_compat_inset_shadow. For example,
	 * bt_44_radius + 1 gives a number that no field here holds, so an off-by-one in caller
	 * arithmetic would yield a value that matches nothing named in this table.
	 */
	public static final int cardview_compat_inset_shadow                     = 0x7f0700e5;
	public static final int cardview_default_elevation                       = 0x7f0700e6;
	public static final int cardview_default_radius                          = 0x7f0700e7;
	/**
	 * This single field sits alone at 0x7f070103. The 27 numbers before it, from 0x00e8 to 0x0102,
	 * and the 45 after it, up to 0x0130, belong to no field here. Any switch or map built from
	 * these constants must therefore not assume neighbours differ by one.
	 */
	public static final int clock_face_margin_start                          = 0x7f070103;
	/**
	 * A second unbroken run starts here at 0x7f070131 and continues through dialog_radius at
	 * 0x7f070185. That is 85 consecutive values across the common_, compat_, default_, design_ and
	 * dialog_ names.
	 */
	public static final int common_content_height                            = 0x7f070131;
	/**
	 * The common_dimen_ numbers follow character order, not the numeric value of the suffix. The
	 * sequence is 05, 1, 10, 12 and so on. For example, common_dimen_2 = 0x7f070139 comes right
	 * after common_dimen_16 = 0x7f070138, so comparing two of these constants says nothing about
	 * the numbers written in their names.
	 */
	public static final int common_dimen_05                                  = 0x7f070132;
	public static final int common_dimen_1                                   = 0x7f070133;
	public static final int common_dimen_10                                  = 0x7f070134;
	public static final int common_dimen_12                                  = 0x7f070135;
	public static final int common_dimen_13                                  = 0x7f070136;
	public static final int common_dimen_14                                  = 0x7f070137;
	public static final int common_dimen_16                                  = 0x7f070138;
	public static final int common_dimen_2                                   = 0x7f070139;
	public static final int common_dimen_20                                  = 0x7f07013a;
	public static final int common_dimen_22                                  = 0x7f07013b;
	public static final int common_dimen_3                                   = 0x7f07013c;
	public static final int common_dimen_32                                  = 0x7f07013d;
	public static final int common_dimen_36                                  = 0x7f07013e;
	public static final int common_dimen_4                                   = 0x7f07013f;
	public static final int common_dimen_40                                  = 0x7f070140;
	public static final int common_dimen_42                                  = 0x7f070141;
	public static final int common_dimen_5                                   = 0x7f070142;
	public static final int common_dimen_58                                  = 0x7f070143;
	public static final int common_dimen_6                                   = 0x7f070144;
	public static final int common_dimen_7                                   = 0x7f070145;
	public static final int common_dimen_8                                   = 0x7f070146;
	/**
	 * Under the same character ordering, common_dimen_92 = 0x7f070147 follows common_dimen_8 =
	 * 0x7f070146, because the digit '9' sorts after '8' no matter how many digits follow. The
	 * named-number fields end here, and the run continues with the word-suffixed names.
	 */
	public static final int common_dimen_92                                  = 0x7f070147;
	public static final int common_dimen_dialog_width                        = 0x7f070148;
	public static final int common_dimen_margin_left                         = 0x7f070149;
	public static final int common_item_height                               = 0x7f07014a;
	/**
	 * The seven compat_ fields take 0x7f07014b to 0x7f070151 without a break, and
	 * default_dimension follows at 0x7f070152. These values differ from the similarly named abc_
	 * fields earlier, so the two families cannot be swapped for one another.
	 */
	public static final int compat_button_inset_horizontal_material          = 0x7f07014b;
	public static final int compat_button_inset_vertical_material            = 0x7f07014c;
	public static final int compat_button_padding_horizontal_material        = 0x7f07014d;
	public static final int compat_button_padding_vertical_material          = 0x7f07014e;
	public static final int compat_control_corner_material                   = 0x7f07014f;
	public static final int compat_notification_large_icon_max_height        = 0x7f070150;
	public static final int compat_notification_large_icon_max_width         = 0x7f070151;
	public static final int default_dimension                                = 0x7f070152;
	/**
	 * The design_ names form a block of 50 consecutive values, 0x7f070153 to 0x7f070184. Entries
	 * that share a middle word, such as the bottom_navigation group, stay together only because
	 * their common prefix makes them sort together.
	 */
	public static final int design_appbar_elevation                          = 0x7f070153;
	public static final int design_bottom_navigation_active_item_max_width   = 0x7f070154;
	public static final int design_bottom_navigation_active_item_min_width   = 0x7f070155;
	public static final int design_bottom_navigation_active_text_size        = 0x7f070156;
	public static final int design_bottom_navigation_elevation               = 0x7f070157;
	public static final int design_bottom_navigation_height                  = 0x7f070158;
	public static final int design_bottom_navigation_icon_size               = 0x7f070159;
	public static final int design_bottom_navigation_item_max_width          = 0x7f07015a;
	public static final int design_bottom_navigation_item_min_width          = 0x7f07015b;
	public static final int design_bottom_navigation_label_padding           = 0x7f07015c;
	public static final int design_bottom_navigation_margin                  = 0x7f07015d;
	public static final int design_bottom_navigation_shadow_height           = 0x7f07015e;
	public static final int design_bottom_navigation_text_size               = 0x7f07015f;
	public static final int design_bottom_sheet_elevation                    = 0x7f070160;
	public static final int design_bottom_sheet_modal_elevation              = 0x7f070161;
	public static final int design_bottom_sheet_peek_height_min              = 0x7f070162;
	public static final int design_fab_border_width                          = 0x7f070163;
	public static final int design_fab_elevation                             = 0x7f070164;
	public static final int design_fab_image_size                            = 0x7f070165;
	public static final int design_fab_size_mini                             = 0x7f070166;
	public static final int design_fab_size_normal                           = 0x7f070167;
	public static final int design_fab_translation_z_hovered_focused         = 0x7f070168;
	public static final int design_fab_translation_z_pressed                 = 0x7f070169;
	public static final int design_navigation_elevation                      = 0x7f07016a;
	public static final int design_navigation_icon_padding                   = 0x7f07016b;
	public static final int design_navigation_icon_size                      = 0x7f07016c;
	public static final int design_navigation_item_horizontal_padding        = 0x7f07016d;
	public static final int design_navigation_item_icon_padding              = 0x7f07016e;
	public static final int design_navigation_max_width                      = 0x7f07016f;
	public static final int design_navigation_padding_bottom                 = 0x7f070170;
	public static final int design_navigation_separator_vertical_padding     = 0x7f070171;
	/**
	 * The snackbar entries run from 0x7f070172 to 0x7f07017c. The _2lines suffix sorts after
	 * padding_vertical because a longer name with an equal prefix comes later. That is why
	 * 0x7f07017b follows 0x7f07017a.
	 */
	public static final int design_snackbar_action_inline_max_width          = 0x7f070172;
	public static final int design_snackbar_action_text_color_alpha          = 0x7f070173;
	public static final int design_snackbar_background_corner_radius         = 0x7f070174;
	public static final int design_snackbar_elevation                        = 0x7f070175;
	public static final int design_snackbar_extra_spacing_horizontal         = 0x7f070176;
	public static final int design_snackbar_max_width                        = 0x7f070177;
	public static final int design_snackbar_min_width                        = 0x7f070178;
	public static final int design_snackbar_padding_horizontal               = 0x7f070179;
	public static final int design_snackbar_padding_vertical                 = 0x7f07017a;
	public static final int design_snackbar_padding_vertical_2lines          = 0x7f07017b;
	public static final int design_snackbar_text_size                        = 0x7f07017c;
	public static final int design_tab_max_width                             = 0x7f07017d;
	public static final int design_tab_scrollable_min_width                  = 0x7f07017e;
	public static final int design_tab_text_size                             = 0x7f07017f;
	public static final int design_tab_text_size_2line                       = 0x7f070180;
	public static final int design_textinput_caption_translate_y             = 0x7f070181;
	public static final int design_token_label_height                        = 0x7f070182;
	public static final int design_token_label_padding_h                     = 0x7f070183;
	public static final int design_token_label_text_size                     = 0x7f070184;
	/**
	 * dialog_radius closes the second run at 0x7f070185. The next two numbers, 0x7f070186 and
	 * 0x7f070187, are held by no field here, so disabled_alpha_material_dark starts at 0x7f070188.
	 */
	public static final int dialog_radius                                    = 0x7f070185;
	/**
	 * These two names repeat the abc_ pair's wording without the prefix, yet they have their own
	 * values, 0x7f070188 and 0x7f070189. The two pairs are different constants, and one cannot
	 * stand in for the other.
	 */
	public static final int disabled_alpha_material_dark                     = 0x7f070188;
	public static final int disabled_alpha_material_light                    = 0x7f070189;
	/**
	 * The dp names begin at 0x7f070191, after seven unheld numbers, 0x018a to 0x0190. They are
	 * ordered by characters, so dp1 is followed by dp10 through dp19 before dp2 appears. For
	 * example, dp19 = 0x7f07019b and dp2 = 0x7f07019c, so a larger id does not mean a larger
	 * number in the name.
	 */
	public static final int dp1                                              = 0x7f070191;
	public static final int dp10                                             = 0x7f070192;
	public static final int dp11                                             = 0x7f070193;
	public static final int dp12                                             = 0x7f070194;
	public static final int dp13                                             = 0x7f070195;
	public static final int dp14                                             = 0x7f070196;
	public static final int dp15                                             = 0x7f070197;
	public static final int dp16                                             = 0x7f070198;
	public static final int dp17                                             = 0x7f070199;
	public static final int dp18                                             = 0x7f07019a;
	public static final int dp19                                             = 0x7f07019b;
	public static final int dp2                                              = 0x7f07019c;
	public static final int dp20                                             = 0x7f07019d;
	public static final int dp21                                             = 0x7f07019e;
	public static final int dp22                                             = 0x7f07019f;
	public static final int dp23                                             = 0x7f0701a0;
	public static final int dp24                                             = 0x7f0701a1;
	/**
	 * dp28 = 0x7f0701a2 sits just before dp3 = 0x7f0701a3. The same holds for dp32 at 0x7f0701a4
	 * before dp4. Up to this point the dp names fill 21 consecutive values, 0x7f070191 to
	 * 0x7f0701a5.
	 */
	public static final int dp28                                             = 0x7f0701a2;
	public static final int dp3                                              = 0x7f0701a3;
	public static final int dp32                                             = 0x7f0701a4;
	public static final int dp4                                              = 0x7f0701a5;
	/**
	 * The dp run breaks here. Adding 1 to dp4 (0x7f0701a5) gives 0x7f0701a6, and neither that nor
	 * 0x7f0701a7 belongs to any field. dp6 is three above dp4, at 0x7f0701a8. Code that tries to
	 * derive one dp field from another by adding an offset would get a number that matches nothing
	 * in this class.
	 */
	public static final int dp6                                              = 0x7f0701a8;
	/**
	 * Another single number, 0x7f0701a9, is skipped before dp64. The last three names, dp7, dp8
	 * and dp9, then take 0x7f0701ab to 0x7f0701ad in a row.
	 */
	public static final int dp64                                             = 0x7f0701aa;
	public static final int dp7                                              = 0x7f0701ab;
	public static final int dp8                                              = 0x7f0701ac;
	public static final int dp9                                              = 0x7f0701ad;
	/**
	 * Six numbers, 0x7f0701ae to 0x7f0701b3, are unheld before this field. The three fastscroll_
	 * fields after it begin only after three more skipped numbers, at 0x7f0701b8.
	 */
	public static final int embed_video_suspend_view_margin                  = 0x7f0701b4;
	public static final int fastscroll_default_thickness                     = 0x7f0701b8;
	public static final int fastscroll_margin                                = 0x7f0701b9;
	public static final int fastscroll_minimum_range                         = 0x7f0701ba;
	/**
	 * The seven feed_ names are consecutive, 0x7f0701bb to 0x7f0701c1. The _bold and _white_bold
	 * variants sort after the plain name because they extend it.
	 */
	public static final int feed_brief_introduction                          = 0x7f0701bb;
	public static final int feed_normal_title                                = 0x7f0701bc;
	public static final int feed_normal_title_bold                           = 0x7f0701bd;
	public static final int feed_normal_title_white_bold                     = 0x7f0701be;
	public static final int feed_small_title                                 = 0x7f0701bf;
	public static final int feed_small_title_white                           = 0x7f0701c0;
	public static final int feed_summary                                     = 0x7f0701c1;
	/**
	 * A gap of 51 numbers, from 0x7f0701c2 to 0x7f0701f4, comes before this field. The pair
	 * starting here takes 0x7f0701f5 and 0x7f0701f6, and 0x01f7 and 0x01f8 are unheld before the
	 * h_ names.
	 */
	public static final int global_search_homepage_normal_padding            = 0x7f0701f5;
	public static final int global_search_tab_height                         = 0x7f0701f6;
	/**
	 * The h_ block holds 11 consecutive values, 0x7f0701f9 to 0x7f070203. Its spacing suffixes run
	 * in plain character order: lg, md, sm, xl, xs, xxl, xxs. Nothing in the code links that order
	 * to any size scale, so neither the position nor the id value can be used to rank them.
	 */
	public static final int h_feed_margin1                                   = 0x7f0701f9;
	public static final int h_feed_margin2                                   = 0x7f0701fa;
	public static final int h_feed_padding1                                  = 0x7f0701fb;
	public static final int h_feed_padding2                                  = 0x7f0701fc;
	public static final int h_spacing_lg                                     = 0x7f0701fd;
	public static final int h_spacing_md                                     = 0x7f0701fe;
	public static final int h_spacing_sm                                     = 0x7f0701ff;
	public static final int h_spacing_xl                                     = 0x7f070200;
	public static final int h_spacing_xs                                     = 0x7f070201;
	public static final int h_spacing_xxl                                    = 0x7f070202;
	public static final int h_spacing_xxs                                    = 0x7f070203;
	/**
	 * half_screen_dialog_radius takes 0x7f070205 after one skipped number, 0x0204. The seven
	 * highlight_ and hint_ fields after it are consecutive, 0x7f070206 to 0x7f07020c, with
	 * _pressed_ names sorting after plain hint_ names.
	 */
	public static final int half_screen_dialog_radius                        = 0x7f070205;
	public static final int highlight_alpha_material_colored                 = 0x7f070206;
	public static final int highlight_alpha_material_dark                    = 0x7f070207;
	public static final int highlight_alpha_material_light                   = 0x7f070208;
	public static final int hint_alpha_material_dark                         = 0x7f070209;
	public static final int hint_alpha_material_light                        = 0x7f07020a;
	public static final int hint_pressed_alpha_material_dark                 = 0x7f07020b;
	public static final int hint_pressed_alpha_material_light                = 0x7f07020c;
	/**
	 * A gap of 32 numbers, 0x7f07020d to 0x7f07022c, comes before img_radius. img_stroke_width
	 * follows directly at 0x7f07022e.
	 */
	public static final int img_radius                                       = 0x7f07022d;
	public static final int img_stroke_width                                 = 0x7f07022e;
	/**
	 * The infoflow_common_dimen_ names start at 0x7f07023d, after 14 unheld numbers. Unlike most
	 * groups, they are not consecutive. The first four are adjacent, and after them the values
	 * jump by varying steps. This group most clearly shows that ids must be taken by name rather
	 * than counted.
	 */
	public static final int infoflow_common_dimen_0                          = 0x7f07023d;
	public static final int infoflow_common_dimen_05                         = 0x7f07023e;
	public static final int infoflow_common_dimen_1                          = 0x7f07023f;
	public static final int infoflow_common_dimen_10                         = 0x7f070240;
	/**
	 * For example, infoflow_common_dimen_10 = 0x7f070240 and infoflow_common_dimen_12 =
	 * 0x7f070246. The ids are six apart, although the two names are adjacent in this listing.
	 */
	public static final int infoflow_common_dimen_12                         = 0x7f070246;
	public static final int infoflow_common_dimen_120                        = 0x7f070247;
	public static final int infoflow_common_dimen_13                         = 0x7f07024a;
	public static final int infoflow_common_dimen_14                         = 0x7f07024c;
	public static final int infoflow_common_dimen_142                        = 0x7f07024d;
	public static final int infoflow_common_dimen_16                         = 0x7f070250;
	/**
	 * Character order puts infoflow_common_dimen_170 = 0x7f070253 ahead of
	 * infoflow_common_dimen_18 = 0x7f070255, because '7' sorts before '8'. The 0x0254 between them
	 * belongs to no field here.
	 */
	public static final int infoflow_common_dimen_170                        = 0x7f070253;
	public static final int infoflow_common_dimen_18                         = 0x7f070255;
	public static final int infoflow_common_dimen_20                         = 0x7f070259;
	public static final int infoflow_common_dimen_24                         = 0x7f07025f;
	public static final int infoflow_common_dimen_28                         = 0x7f070263;
	public static final int infoflow_common_dimen_3                          = 0x7f070267;
	public static final int infoflow_common_dimen_4                          = 0x7f070272;
	public static final int infoflow_common_dimen_40                         = 0x7f070273;
	public static final int infoflow_common_dimen_48                         = 0x7f070277;
	public static final int infoflow_common_dimen_5                          = 0x7f070278;
	public static final int infoflow_common_dimen_50                         = 0x7f070279;
	public static final int infoflow_common_dimen_51                         = 0x7f07027a;
	public static final int infoflow_common_dimen_56                         = 0x7f07027e;
	public static final int infoflow_common_dimen_6                          = 0x7f070280;
	public static final int infoflow_common_dimen_7                          = 0x7f070285;
	public static final int infoflow_common_dimen_8                          = 0x7f070288;
	/**
	 * infoflow_common_dimen_9 = 0x7f07028d ends the group. It comes after _8 at 0x7f070288, five
	 * numbers lower, so the last steps are uneven too.
	 */
	public static final int infoflow_common_dimen_9                          = 0x7f07028d;
	/**
	 * After a gap of 73 numbers (0x7f07028e to 0x7f0702d6), the input_comment_dialog_ fields and
	 * inputbox_raduis take six consecutive values, 0x7f0702d7 to 0x7f0702dc.
	 */
	public static final int input_comment_dialog_mini_height                 = 0x7f0702d7;
	public static final int input_comment_dialog_recycler_height             = 0x7f0702d8;
	public static final int input_comment_dialog_send_button_arrow_height    = 0x7f0702d9;
	public static final int input_comment_dialog_send_button_arrow_width     = 0x7f0702da;
	public static final int input_comment_dialog_send_button_size            = 0x7f0702db;
	public static final int inputbox_raduis                                  = 0x7f0702dc;
	/**
	 * The three item_touch_helper_ fields are consecutive, 0x7f0702f5 to 0x7f0702f7, after 24
	 * unheld numbers. Nine more unheld numbers then come before
	 * layout_default_state_btn_margin_top.
	 */
	public static final int item_touch_helper_max_drag_scroll_per_frame      = 0x7f0702f5;
	public static final int item_touch_helper_swipe_escape_max_velocity      = 0x7f0702f6;
	public static final int item_touch_helper_swipe_escape_velocity          = 0x7f0702f7;
	/**
	 * The eight layout_default_state_ fields take 0x7f070301 to 0x7f070308. 0x7f070309 is skipped,
	 * and the two list_card_ fields follow at 0x7f07030a and 0x7f07030b.
	 */
	public static final int layout_default_state_btn_margin_top              = 0x7f070301;
	public static final int layout_default_state_btn_width                   = 0x7f070302;
	public static final int layout_default_state_half_screen_margin_vertical = 0x7f070303;
	public static final int layout_default_state_image_height                = 0x7f070304;
	public static final int layout_default_state_image_width                 = 0x7f070305;
	public static final int layout_default_state_text_margin_top             = 0x7f070306;
	public static final int layout_default_state_text_size_subtitle          = 0x7f070307;
	public static final int layout_default_state_text_size_title             = 0x7f070308;
	public static final int list_card_item_text_size_12                      = 0x7f07030a;
	public static final int list_card_item_text_size_13                      = 0x7f07030b;
	/**
	 * The live_ group starts at 0x7f070322, after 22 unheld numbers. It is broken inside too.
	 * 0x326 and 0x32a are skipped, and the last two entries sit at 0x332 and 0x337. Neighbouring
	 * names here may differ by one, three or five.
	 */
	public static final int live_like_animation_height                       = 0x7f070322;
	public static final int live_like_animation_margin_bottom                = 0x7f070323;
	public static final int live_like_animation_margin_right                 = 0x7f070324;
	public static final int live_like_animation_width                        = 0x7f070325;
	public static final int live_play_bottom_bar_height                      = 0x7f070327;
	public static final int live_play_comment_width_max                      = 0x7f070328;
	public static final int live_play_line_image_conor_radio                 = 0x7f070329;
	public static final int live_play_top_bar_height                         = 0x7f07032b;
	public static final int live_play_top_bar_margin_leht                    = 0x7f07032c;
	public static final int live_play_top_bar_tv_audio_img_size              = 0x7f07032d;
	public static final int live_play_top_bar_tv_audio_margin_end            = 0x7f07032e;
	public static final int live_player_video_line_bottom_maring             = 0x7f070332;
	public static final int live_portrait_player_definition_tips_top_margin  = 0x7f070337;
	/**
	 * The material_ names form 37 consecutive values, 0x7f07034b to 0x7f07036f, after 19 unheld
	 * numbers. Names containing font_1_3 sort before font_2_0 because '1' comes before '2'.
	 */
	public static final int material_bottom_sheet_max_width                  = 0x7f07034b;
	public static final int material_clock_display_padding                   = 0x7f07034c;
	public static final int material_clock_face_margin_top                   = 0x7f07034d;
	public static final int material_clock_hand_center_dot_radius            = 0x7f07034e;
	public static final int material_clock_hand_padding                      = 0x7f07034f;
	public static final int material_clock_hand_stroke_width                 = 0x7f070350;
	public static final int material_clock_number_text_size                 = 0x7f070351;
	public static final int material_clock_period_toggle_height              = 0x7f070352;
	public static final int material_clock_period_toggle_margin_left         = 0x7f070353;
	public static final int material_clock_period_toggle_width              = 0x7f070354;
	public static final int material_clock_size                              = 0x7f070355;
	public static final int material_cursor_inset_bottom                     = 0x7f070356;
	public static final int material_cursor_inset_top                        = 0x7f070357;
	public static final int material_cursor_width                            = 0x7f070358;
	public static final int material_divider_thickness                       = 0x7f070359;
	public static final int material_emphasis_disabled                       = 0x7f07035a;
	public static final int material_emphasis_disabled_background            = 0x7f07035b;
	public static final int material_emphasis_high_type                      = 0x7f07035c;
	public static final int material_emphasis_medium                         = 0x7f07035d;
	public static final int material_filled_edittext_font_1_3_padding_bottom = 0x7f07035e;
	public static final int material_filled_edittext_font_1_3_padding_top    = 0x7f07035f;
	public static final int material_filled_edittext_font_2_0_padding_bottom = 0x7f070360;
	public static final int material_filled_edittext_font_2_0_padding_top    = 0x7f070361;
	public static final int material_font_1_3_box_collapsed_padding_top      = 0x7f070362;
	public static final int material_font_2_0_box_collapsed_padding_top      = 0x7f070363;
	public static final int material_helper_text_default_padding_top         = 0x7f070364;
	public static final int material_helper_text_font_1_3_padding_horizontal = 0x7f070365;
	public static final int material_helper_text_font_1_3_padding_top        = 0x7f070366;
	public static final int material_input_text_to_prefix_suffix_padding     = 0x7f070367;
	public static final int material_text_view_test_line_height             = 0x7f070368;
	public static final int material_text_view_test_line_height_override    = 0x7f070369;
	public static final int material_textinput_default_width                = 0x7f07036a;
	public static final int material_textinput_max_width                    = 0x7f07036b;
	public static final int material_textinput_min_width                    = 0x7f07036c;
	public static final int material_time_picker_minimum_screen_height       = 0x7f07036d;
	public static final int material_time_picker_minimum_screen_width        = 0x7f07036e;
	public static final int material_timepicker_dialog_buttons_margin_top    = 0x7f07036f;
	/**
	 * After three skipped numbers, 0x7f070370 to 0x7f070372, the mtrl_ block is the longest
	 * unbroken run in this class. It holds 195 values, 0x7f070373 to 0x7f070435, matching its 195
	 * declarations.
	 */
	public static final int mtrl_alert_dialog_background_inset_bottom        = 0x7f070373;
	public static final int mtrl_alert_dialog_background_inset_end           = 0x7f070374;
	public static final int mtrl_alert_dialog_background_inset_start         = 0x7f070375;
	public static final int mtrl_alert_dialog_background_inset_top           = 0x7f070376;
	public static final int mtrl_alert_dialog_picker_background_inset        = 0x7f070377;
	public static final int mtrl_badge_horizontal_edge_offset                = 0x7f070378;
	public static final int mtrl_badge_long_text_horizontal_padding          = 0x7f070379;
	public static final int mtrl_badge_radius                                = 0x7f07037a;
	public static final int mtrl_badge_text_horizontal_edge_offset           = 0x7f07037b;
	public static final int mtrl_badge_text_size                             = 0x7f07037c;
	public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 0x7f07037d;
	public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 0x7f07037e;
	public static final int mtrl_badge_with_text_radius                      = 0x7f07037f;
	public static final int mtrl_bottomappbar_fabOffsetEndMode               = 0x7f070380;
	public static final int mtrl_bottomappbar_fab_bottom_margin              = 0x7f070381;
	public static final int mtrl_bottomappbar_fab_cradle_margin              = 0x7f070382;
	public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f070383;
	public static final int mtrl_bottomappbar_fab_cradle_vertical_offset     = 0x7f070384;
	public static final int mtrl_bottomappbar_height                         = 0x7f070385;
	public static final int mtrl_btn_corner_radius                           = 0x7f070386;
	public static final int mtrl_btn_dialog_btn_min_width                    = 0x7f070387;
	public static final int mtrl_btn_disabled_elevation                      = 0x7f070388;
	public static final int mtrl_btn_disabled_z                              = 0x7f070389;
	public static final int mtrl_btn_elevation                               = 0x7f07038a;
	public static final int mtrl_btn_focused_z                               = 0x7f07038b;
	public static final int mtrl_btn_hovered_z                               = 0x7f07038c;
	public static final int mtrl_btn_icon_btn_padding_left                   = 0x7f07038d;
	public static final int mtrl_btn_icon_padding                            = 0x7f07038e;
	public static final int mtrl_btn_inset                                   = 0x7f07038f;
	public static final int mtrl_btn_letter_spacing                          = 0x7f070390;
	public static final int mtrl_btn_max_width                               = 0x7f070391;
	public static final int mtrl_btn_padding_bottom                          = 0x7f070392;
	public static final int mtrl_btn_padding_left                            = 0x7f070393;
	public static final int mtrl_btn_padding_right                           = 0x7f070394;
	public static final int mtrl_btn_padding_top                             = 0x7f070395;
	public static final int mtrl_btn_pressed_z                               = 0x7f070396;
	public static final int mtrl_btn_snackbar_margin_horizontal              = 0x7f070397;
	public static final int mtrl_btn_stroke_size                             = 0x7f070398;
	public static final int mtrl_btn_text_btn_icon_padding                   = 0x7f070399;
	public static final int mtrl_btn_text_btn_padding_left                   = 0x7f07039a;
	public static final int mtrl_btn_text_btn_padding_right                  = 0x7f07039b;
	public static final int mtrl_btn_text_size                               = 0x7f07039c;
	public static final int mtrl_btn_z                                       = 0x7f07039d;
	/**
	 * The calendar entries occupy 0x7f07039e to 0x7f0703c7 inside the mtrl_ run. Suffixes such as
	 * _fullscreen extend a shorter name, so each one sorts right after its base entry.
	 */
	public static final int mtrl_calendar_action_confirm_button_min_width     = 0x7f07039e;
	public static final int mtrl_calendar_action_height                      = 0x7f07039f;
	public static final int mtrl_calendar_action_padding                     = 0x7f0703a0;
	public static final int mtrl_calendar_bottom_padding                     = 0x7f0703a1;
	public static final int mtrl_calendar_content_padding                    = 0x7f0703a2;
	public static final int mtrl_calendar_day_corner                         = 0x7f0703a3;
	public static final int mtrl_calendar_day_height                         = 0x7f0703a4;
	public static final int mtrl_calendar_day_horizontal_padding             = 0x7f0703a5;
	public static final int mtrl_calendar_day_today_stroke                   = 0x7f0703a6;
	public static final int mtrl_calendar_day_vertical_padding               = 0x7f0703a7;
	public static final int mtrl_calendar_day_width                          = 0x7f0703a8;
	public static final int mtrl_calendar_days_of_week_height                = 0x7f0703a9;
	public static final int mtrl_calendar_dialog_background_inset            = 0x7f0703aa;
	public static final int mtrl_calendar_header_content_padding             = 0x7f0703ab;
	public static final int mtrl_calendar_header_content_padding_fullscreen  = 0x7f0703ac;
	public static final int mtrl_calendar_header_divider_thickness           = 0x7f0703ad;
	public static final int mtrl_calendar_header_height                      = 0x7f0703ae;
	public static final int mtrl_calendar_header_height_fullscreen           = 0x7f0703af;
	public static final int mtrl_calendar_header_selection_line_height       = 0x7f0703b0;
	public static final int mtrl_calendar_header_text_padding                = 0x7f0703b1;
	public static final int mtrl_calendar_header_toggle_margin_bottom        = 0x7f0703b2;
	public static final int mtrl_calendar_header_toggle_margin_top           = 0x7f0703b3;
	public static final int mtrl_calendar_landscape_header_width             = 0x7f0703b4;
	public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f0703b5;
	public static final int mtrl_calendar_month_horizontal_padding           = 0x7f0703b6;
	public static final int mtrl_calendar_month_vertical_padding             = 0x7f0703b7;
	public static final int mtrl_calendar_navigation_bottom_padding          = 0x7f0703b8;
	public static final int mtrl_calendar_navigation_height                  = 0x7f0703b9;
	public static final int mtrl_calendar_navigation_top_padding             = 0x7f0703ba;
	public static final int mtrl_calendar_pre_l_text_clip_padding            = 0x7f0703bb;
	public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f0703bc;
	public static final int mtrl_calendar_selection_text_baseline_to_bottom  = 0x7f0703bd;
	public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f0703be;
	public static final int mtrl_calendar_selection_text_baseline_to_top     = 0x7f0703bf;
	public static final int mtrl_calendar_text_input_padding_top             = 0x7f0703c0;
	public static final int mtrl_calendar_title_baseline_to_top              = 0x7f0703c1;
	public static final int mtrl_calendar_title_baseline_to_top_fullscreen   = 0x7f0703c2;
	public static final int mtrl_calendar_year_corner                        = 0x7f0703c3;
	public static final int mtrl_calendar_year_height                        = 0x7f0703c4;
	public static final int mtrl_calendar_year_horizontal_padding            = 0x7f0703c5;
	public static final int mtrl_calendar_year_vertical_padding              = 0x7f0703c6;
	public static final int mtrl_calendar_year_width                         = 0x7f0703c7;
	public static final int mtrl_card_checked_icon_margin                    = 0x7f0703c8;
	public static final int mtrl_card_checked_icon_size                      = 0x7f0703c9;
	public static final int mtrl_card_corner_radius                          = 0x7f0703ca;
	public static final int mtrl_card_dragged_z                              = 0x7f0703cb;
	public static final int mtrl_card_elevation                              = 0x7f0703cc;
	public static final int mtrl_card_spacing                                = 0x7f0703cd;
	public static final int mtrl_chip_pressed_translation_z                  = 0x7f0703ce;
	public static final int mtrl_chip_text_size                              = 0x7f0703cf;
	public static final int mtrl_edittext_rectangle_top_offset               = 0x7f0703d0;
	public static final int mtrl_exposed_dropdown_menu_popup_elevation       = 0x7f0703d1;
	public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f0703d2;
	public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f0703d3;
	public static final int mtrl_extended_fab_bottom_padding                 = 0x7f0703d4;
	public static final int mtrl_extended_fab_corner_radius                  = 0x7f0703d5;
	public static final int mtrl_extended_fab_disabled_elevation             = 0x7f0703d6;
	public static final int mtrl_extended_fab_disabled_translation_z         = 0x7f0703d7;
	public static final int mtrl_extended_fab_elevation                      = 0x7f0703d8;
	public static final int mtrl_extended_fab_end_padding                    = 0x7f0703d9;
	public static final int mtrl_extended_fab_end_padding_icon               = 0x7f0703da;
	public static final int mtrl_extended_fab_icon_size                      = 0x7f0703db;
	public static final int mtrl_extended_fab_icon_text_spacing              = 0x7f0703dc;
	public static final int mtrl_extended_fab_min_height                     = 0x7f0703dd;
	public static final int mtrl_extended_fab_min_width                      = 0x7f0703de;
	public static final int mtrl_extended_fab_start_padding                  = 0x7f0703df;
	public static final int mtrl_extended_fab_start_padding_icon             = 0x7f0703e0;
	public static final int mtrl_extended_fab_top_padding                    = 0x7f0703e1;
	public static final int mtrl_extended_fab_translation_z_base             = 0x7f0703e2;
	public static final int mtrl_extended_fab_translation_z_hovered_focused  = 0x7f0703e3;
	public static final int mtrl_extended_fab_translation_z_pressed          = 0x7f0703e4;
	public static final int mtrl_fab_elevation                               = 0x7f0703e5;
	public static final int mtrl_fab_min_touch_target                        = 0x7f0703e6;
	public static final int mtrl_fab_translation_z_hovered_focused           = 0x7f0703e7;
	public static final int mtrl_fab_translation_z_pressed                   = 0x7f0703e8;
	/**
	 * The ripple alpha fields come in two sets of four, high_ at 0x7f0703e9 to 0x7f0703ec and low_
	 * at 0x7f0703ee to 0x7f0703f1. mtrl_large_touch_target at 0x7f0703ed falls between them,
	 * because 'la' sorts between 'hi' and 'lo'.
	 */
	public static final int mtrl_high_ripple_default_alpha                   = 0x7f0703e9;
	public static final int mtrl_high_ripple_focused_alpha                   = 0x7f0703ea;
	public static final int mtrl_high_ripple_hovered_alpha                   = 0x7f0703eb;
	public static final int mtrl_high_ripple_pressed_alpha                   = 0x7f0703ec;
	public static final int mtrl_large_touch_target                          = 0x7f0703ed;
	public static final int mtrl_low_ripple_default_alpha                    = 0x7f0703ee;
	public static final int mtrl_low_ripple_focused_alpha                    = 0x7f0703ef;
	public static final int mtrl_low_ripple_hovered_alpha                    = 0x7f0703f0;
	public static final int mtrl_low_ripple_pressed_alpha                    = 0x7f0703f1;
	public static final int mtrl_min_touch_target_size                       = 0x7f0703f2;
	public static final int mtrl_navigation_bar_item_default_icon_size       = 0x7f0703f3;
	public static final int mtrl_navigation_bar_item_default_margin          = 0x7f0703f4;
	public static final int mtrl_navigation_elevation                        = 0x7f0703f5;
	public static final int mtrl_navigation_item_horizontal_padding          = 0x7f0703f6;
	public static final int mtrl_navigation_item_icon_padding                = 0x7f0703f7;
	public static final int mtrl_navigation_item_icon_size                   = 0x7f0703f8;
	public static final int mtrl_navigation_item_shape_horizontal_margin     = 0x7f0703f9;
	public static final int mtrl_navigation_item_shape_vertical_margin       = 0x7f0703fa;
	public static final int mtrl_navigation_rail_active_text_size            = 0x7f0703fb;
	public static final int mtrl_navigation_rail_compact_width               = 0x7f0703fc;
	public static final int mtrl_navigation_rail_default_width               = 0x7f0703fd;
	public static final int mtrl_navigation_rail_elevation                   = 0x7f0703fe;
	public static final int mtrl_navigation_rail_icon_margin                 = 0x7f0703ff;
	public static final int mtrl_navigation_rail_icon_size                   = 0x7f070400;
	public static final int mtrl_navigation_rail_margin                      = 0x7f070401;
	public static final int mtrl_navigation_rail_text_bottom_margin          = 0x7f070402;
	public static final int mtrl_navigation_rail_text_size                   = 0x7f070403;
	public static final int mtrl_progress_circular_inset                     = 0x7f070404;
	public static final int mtrl_progress_circular_inset_extra_small         = 0x7f070405;
	public static final int mtrl_progress_circular_inset_medium              = 0x7f070406;
	public static final int mtrl_progress_circular_inset_small               = 0x7f070407;
	public static final int mtrl_progress_circular_radius                    = 0x7f070408;
	public static final int mtrl_progress_circular_size                      = 0x7f070409;
	public static final int mtrl_progress_circular_size_extra_small          = 0x7f07040a;
	public static final int mtrl_progress_circular_size_medium               = 0x7f07040b;
	public static final int mtrl_progress_circular_size_small                = 0x7f07040c;
	public static final int mtrl_progress_circular_track_thickness_extra_small = 0x7f07040d;
	public static final int mtrl_progress_circular_track_thickness_medium    = 0x7f07040e;
	public static final int mtrl_progress_circular_track_thickness_small     = 0x7f07040f;
	public static final int mtrl_progress_indicator_full_rounded_corner_radius = 0x7f070410;
	public static final int mtrl_progress_track_thickness                    = 0x7f070411;
	public static final int mtrl_shape_corner_size_large_component           = 0x7f070412;
	public static final int mtrl_shape_corner_size_medium_component          = 0x7f070413;
	public static final int mtrl_shape_corner_size_small_component           = 0x7f070414;
	public static final int mtrl_slider_halo_radius                          = 0x7f070415;
	public static final int mtrl_slider_label_padding                        = 0x7f070416;
	public static final int mtrl_slider_label_radius                         = 0x7f070417;
	public static final int mtrl_slider_label_square_side                    = 0x7f070418;
	public static final int mtrl_slider_thumb_elevation                      = 0x7f070419;
	public static final int mtrl_slider_thumb_radius                         = 0x7f07041a;
	public static final int mtrl_slider_track_height                         = 0x7f07041b;
	public static final int mtrl_slider_track_side_padding                   = 0x7f07041c;
	public static final int mtrl_slider_track_top                            = 0x7f07041d;
	public static final int mtrl_slider_widget_height                        = 0x7f07041e;
	public static final int mtrl_snackbar_action_text_color_alpha            = 0x7f07041f;
	public static final int mtrl_snackbar_background_corner_radius           = 0x7f070420;
	public static final int mtrl_snackbar_background_overlay_color_alpha     = 0x7f070421;
	public static final int mtrl_snackbar_margin                             = 0x7f070422;
	public static final int mtrl_snackbar_message_margin_horizontal          = 0x7f070423;
	public static final int mtrl_snackbar_padding_horizontal                 = 0x7f070424;
	public static final int mtrl_switch_thumb_elevation                      = 0x7f070425;
	public static final int mtrl_textinput_box_corner_radius_medium          = 0x7f070426;
	public static final int mtrl_textinput_box_corner_radius_small           = 0x7f070427;
	public static final int mtrl_textinput_box_label_cutout_padding          = 0x7f070428;
	public static final int mtrl_textinput_box_stroke_width_default          = 0x7f070429;
	public static final int mtrl_textinput_box_stroke_width_focused          = 0x7f07042a;
	public static final int mtrl_textinput_counter_margin_start              = 0x7f07042b;
	public static final int mtrl_textinput_end_icon_margin_start             = 0x7f07042c;
	public static final int mtrl_textinput_outline_box_expanded_padding      = 0x7f07042d;
	public static final int mtrl_textinput_start_icon_margin_end             = 0x7f07042e;
	public static final int mtrl_toolbar_default_height                      = 0x7f07042f;
	public static final int mtrl_tooltip_arrowSize                           = 0x7f070430;
	public static final int mtrl_tooltip_cornerSize                          = 0x7f070431;
	public static final int mtrl_tooltip_minHeight                           = 0x7f070432;
	public static final int mtrl_tooltip_minWidth                            = 0x7f070433;
	public static final int mtrl_tooltip_padding                             = 0x7f070434;
	public static final int mtrl_transition_shared_axis_slide_distance       = 0x7f070435;
	/**
	 * The 18 multiscreen_layer_ fields continue without a break, from 0x7f070436 to 0x7f070447.
	 * Paired _full and _mini suffixes sort next to each other, with _full first.
	 */
	public static final int multiscreen_layer_button_margin_right_full       = 0x7f070436;
	public static final int multiscreen_layer_button_margin_right_mini       = 0x7f070437;
	public static final int multiscreen_layer_button_margin_top              = 0x7f070438;
	public static final int multiscreen_layer_button_margin_top_big          = 0x7f070439;
	public static final int multiscreen_layer_button_margin_top_full         = 0x7f07043a;
	public static final int multiscreen_layer_button_margin_top_small        = 0x7f07043b;
	public static final int multiscreen_layer_button_padding_horizontal_full = 0x7f07043c;
	public static final int multiscreen_layer_button_padding_horizontal_mini = 0x7f07043d;
	public static final int multiscreen_layer_button_padding_vertical        = 0x7f07043e;
	public static final int multiscreen_layer_button_text_size_full          = 0x7f07043f;
	public static final int multiscreen_layer_button_text_size_mini          = 0x7f070440;
	public static final int multiscreen_layer_content_offset_y               = 0x7f070441;
	public static final int multiscreen_layer_image_height_full              = 0x7f070442;
	public static final int multiscreen_layer_image_height_mini              = 0x7f070443;
	public static final int multiscreen_layer_image_width_full               = 0x7f070444;
	public static final int multiscreen_layer_image_width_mini               = 0x7f070445;
	public static final int multiscreen_layer_title_text_size_full           = 0x7f070446;
	public static final int multiscreen_layer_title_text_size_mini           = 0x7f070447;
	/**
	 * The notification_ names take 0x7f070448 and 0x7f070449, skip 0x7f07044a, and resume at
	 * 0x7f07044b through 0x7f070457. That one skipped number is the only break between 0x7f070436
	 * and 0x7f07046e.
	 */
	public static final int notification_action_icon_size                    = 0x7f070448;
	public static final int notification_action_text_size                    = 0x7f070449;
	public static final int notification_big_circle_margin                   = 0x7f07044b;
	public static final int notification_content_margin_start                = 0x7f07044c;
	public static final int notification_large_icon_height                   = 0x7f07044d;
	public static final int notification_large_icon_width                    = 0x7f07044e;
	public static final int notification_main_column_padding_top             = 0x7f07044f;
	public static final int notification_media_narrow_margin                 = 0x7f070450;
	public static final int notification_right_icon_size                     = 0x7f070451;
	public static final int notification_right_side_padding_top              = 0x7f070452;
	public static final int notification_small_icon_background_padding       = 0x7f070453;
	public static final int notification_small_icon_size_as_large            = 0x7f070454;
	public static final int notification_subtext_size                        = 0x7f070455;
	public static final int notification_top_pad                             = 0x7f070456;
	public static final int notification_top_pad_large_text                  = 0x7f070457;
	/**
	 * From op_mark_view_label_icon_margin_right at 0x7f070458 through the pickerview_ names ending
	 * at 0x7f07046e, values are consecutive across four prefixes. The prefixes are not grouped by
	 * number in any other way.
	 */
	public static final int op_mark_view_label_icon_margin_right             = 0x7f070458;
	public static final int panel_picker_bottom_big_item_height              = 0x7f070459;
	public static final int panel_picker_bottom_big_item_width               = 0x7f07045a;
	public static final int panel_picker_bottom_small_item_height           = 0x7f07045b;
	public static final int panel_picker_bottom_small_item_width            = 0x7f07045c;
	public static final int panel_picker_right_list_item_height             = 0x7f07045d;
	public static final int panel_picker_right_list_item_width              = 0x7f07045e;
	/**
	 * The ten permission_ fields take 0x7f07045f to 0x7f070468 in character order. Suffixes such
	 * as dp0d5 and dp20d5 are plain identifier text and sort like any other letters and digits.
	 */
	public static final int permission_dp0d5                                = 0x7f07045f;
	public static final int permission_dp11                                 = 0x7f070460;
	public static final int permission_dp14                                 = 0x7f070461;
	public static final int permission_dp16                                 = 0x7f070462;
	public static final int permission_dp20d5                               = 0x7f070463;
	public static final int permission_dp24                                 = 0x7f070464;
	public static final int permission_dp280                                = 0x7f070465;
	public static final int permission_dp3                                  = 0x7f070466;
	public static final int permission_dp44                                 = 0x7f070467;
	public static final int permission_dp8                                  = 0x7f070468;
	public static final int pickerview_textsize                             = 0x7f070469;
	public static final int pickerview_topbar_btn_textsize                  = 0x7f07046a;
	public static final int pickerview_topbar_height                        = 0x7f07046b;
	public static final int pickerview_topbar_line_height                   = 0x7f07046c;
	public static final int pickerview_topbar_padding                       = 0x7f07046d;
	public static final int pickerview_topbar_title_textsize                = 0x7f07046e;
	/**
	 * play_time_component16_text_size takes 0x7f070470, after the single skipped 0x7f07046f. A gap
	 * of 42 numbers follows, up to 0x7f07049a.
	 */
	public static final int play_time_component16_text_size                  = 0x7f070470;
	/**
	 * This field takes 0x7f07049b. progress_bar_radius follows after 12 unheld numbers, and the
	 * radius_ fields follow after nine more, from 0x7f0704b2 to 0x7f0704b6.
	 */
	public static final int president_padding_24                             = 0x7f07049b;
	public static final int progress_bar_radius                              = 0x7f0704a8;
	public static final int radius_angle                                     = 0x7f0704b2;
	public static final int radius_lg                                        = 0x7f0704b3;
	public static final int radius_md                                        = 0x7f0704b4;
	public static final int radius_sm                                        = 0x7f0704b5;
	public static final int radius_xs                                        = 0x7f0704b6;
	/**
	 * This field has no initializer. It is a blank final that receives 0x7f0704ba (2131166394) in
	 * the static block. Not being a compile-time constant, it is read at run time rather than
	 * copied into callers. It cannot appear as a switch case label, and reading it from another
	 * class triggers initialization of this class. Three numbers, 0x7f0704b7 to 0x7f0704b9, lie
	 * unheld between radius_xs and this value.
	 */
	public static final int search_bar_height;
	public static final int search_bar_icon_size                             = 0x7f0704bb;
	public static final int search_comm_icon                                 = 0x7f0704bc;
	public static final int search_content_title_height                      = 0x7f0704bd;
	public static final int search_history_container_padding                 = 0x7f0704be;
	public static final int search_history_item_padding                      = 0x7f0704bf;
	public static final int search_history_msg_item_padding                  = 0x7f0704c0;
	/**
	 * This is the second blank final, assigned 0x7f0704c1 (2131166401) in the static block. That
	 * value fills the slot between search_history_msg_item_padding at 0x7f0704c0 and search_img_wh
	 * at 0x7f0704c2, so the search_ names still cover 0x7f0704ba to 0x7f0704c9 with no break.
	 */
	public static final int search_history_unfold_width;
	public static final int search_img_wh                                    = 0x7f0704c2;
	public static final int search_list_margin_left                          = 0x7f0704c3;
	public static final int search_more_container_padding                    = 0x7f0704c4;
	public static final int search_narrow_header_height                      = 0x7f0704c5;
	public static final int search_subject_height                            = 0x7f0704c6;
	public static final int search_suggest_height                            = 0x7f0704c7;
	public static final int search_suggest_margin_left                       = 0x7f0704c8;
	public static final int search_tab_min_width                             = 0x7f0704c9;
	/**
	 * Two numbers, 0x7f0704ca and 0x7f0704cb, are skipped after search_tab_min_width. The nine
	 * shadow_ fields then take 0x7f0704cc to 0x7f0704d4 as three sets of dx, dy and radius, in
	 * character order.
	 */
	public static final int shadow_lg_dx                                     = 0x7f0704cc;
	public static final int shadow_lg_dy                                     = 0x7f0704cd;
	public static final int shadow_lg_radius                                 = 0x7f0704ce;
	public static final int shadow_md_dx                                     = 0x7f0704cf;
	public static final int shadow_md_dy                                     = 0x7f0704d0;
	public static final int shadow_md_radius                                 = 0x7f0704d1;
	public static final int shadow_zero_dx                                   = 0x7f0704d2;
	public static final int shadow_zero_dy                                   = 0x7f0704d3;
	public static final int shadow_zero_radius                               = 0x7f0704d4;
	/**
	 * share_item_size takes 0x7f0704d5. smart_refresh_component_vertical_offset follows at
	 * 0x7f0704de, after eight unheld numbers.
	 */
	public static final int share_item_size                                  = 0x7f0704d5;
	public static final int smart_refresh_component_vertical_offset          = 0x7f0704de;
	/**
	 * The speech_ names take 0x7f0704f5 to 0x7f0704f9, after 22 unheld numbers.
	 * speech_voice_margin_bottom_keyboard sorts right after speech_voice_margin_bottom because it
	 * extends that name.
	 */
	public static final int speech_tip_view_corner_radius                    = 0x7f0704f5;
	public static final int speech_tip_view_height                           = 0x7f0704f6;
	public static final int speech_voice_back_size                           = 0x7f0704f7;
	public static final int speech_voice_margin_bottom                       = 0x7f0704f8;
	public static final int speech_voice_margin_bottom_keyboard              = 0x7f0704f9;
	/**
	 * One number, 0x7f0704fa, is skipped. The seven splash_screen_logo_ fields then run from
	 * 0x7f0704fb to 0x7f070501.
	 */
	public static final int splash_screen_logo_bg_size                       = 0x7f0704fb;
	public static final int splash_screen_logo_offset_up                     = 0x7f0704fc;
	public static final int splash_screen_logo_radius                        = 0x7f0704fd;
	public static final int splash_screen_logo_size                          = 0x7f0704fe;
	public static final int splash_screen_logo_small_size                    = 0x7f0704ff;
	public static final int splash_screen_logo_text_size                     = 0x7f070500;
	public static final int splash_screen_logo_text_small_size               = 0x7f070501;
	/**
	 * The st_feeds_ names start sparsely. This first one is at 0x7f0705b5, after 179 unheld
	 * numbers, and _19 sits at 0x7f0705b8. Another 74 unheld numbers come before
	 * st_feeds_multi_screen_panel_width at 0x7f070603.
	 */
	public static final int st_feeds_common_text_size_16                     = 0x7f0705b5;
	public static final int st_feeds_common_text_size_19                     = 0x7f0705b8;
	public static final int st_feeds_multi_screen_panel_width                = 0x7f070603;
	/**
	 * The two loading-view sizes take 0x7f070607 and 0x7f070608, after three skipped numbers. The
	 * _32 suffix sorts right after the shorter name, so the two values are adjacent.
	 */
	public static final int st_feeds_video_player_loading_view_size          = 0x7f070607;
	public static final int st_feeds_video_player_loading_view_size_32       = 0x7f070608;
	/**
	 * After two more skipped numbers, the st_feeds_videoplayer_ names form an unbroken run of 63
	 * values, from 0x7f07060b to 0x7f070649.
	 */
	public static final int st_feeds_videoplayer_bottom_bar_btn_size         = 0x7f07060b;
	public static final int st_feeds_videoplayer_bottom_bar_definition_size  = 0x7f07060c;
	public static final int st_feeds_videoplayer_bottom_bar_full_text_size   = 0x7f07060d;
	public static final int st_feeds_videoplayer_bottom_bar_height           = 0x7f07060e;
	public static final int st_feeds_videoplayer_bottom_bar_margin_x         = 0x7f07060f;
	public static final int st_feeds_videoplayer_bottom_bar_play_rate_size   = 0x7f070610;
	public static final int st_feeds_videoplayer_bottom_bar_second_margin_x  = 0x7f070611;
	public static final int st_feeds_videoplayer_bottom_bar_time_size        = 0x7f070612;
	public static final int st_feeds_videoplayer_bottom_seek_bar_margin_x    = 0x7f070613;
	public static final int st_feeds_videoplayer_definition_panel_size       = 0x7f070614;
	public static final int st_feeds_videoplayer_definition_tips_size        = 0x7f070615;
	public static final int st_feeds_videoplayer_definition_tips_top_margin  = 0x7f070616;
	public static final int st_feeds_videoplayer_hint_progress_seek_bar_margin_top = 0x7f070617;
	public static final int st_feeds_videoplayer_hint_progress_seek_bar_margin_top_8 = 0x7f070618;
	public static final int st_feeds_videoplayer_hint_progress_time_text_size = 0x7f070619;
	public static final int st_feeds_videoplayer_hint_seek_bar_width         = 0x7f07061a;
	public static final int st_feeds_videoplayer_image_hint_height           = 0x7f07061b;
	public static final int st_feeds_videoplayer_image_hint_height_full      = 0x7f07061c;
	public static final int st_feeds_videoplayer_image_hint_height_mini      = 0x7f07061d;
	public static final int st_feeds_videoplayer_image_hint_image_margin_top = 0x7f07061e;
	public static final int st_feeds_videoplayer_image_hint_image_size       = 0x7f07061f;
	public static final int st_feeds_videoplayer_image_hint_seek_bar_margin_bottom = 0x7f070620;
	public static final int st_feeds_videoplayer_image_hint_seek_bar_margin_top = 0x7f070621;
	public static final int st_feeds_videoplayer_image_hint_top_full         = 0x7f070622;
	public static final int st_feeds_videoplayer_image_hint_top_mini         = 0x7f070623;
	/**
	 * Suffixes _with, _with_full and _with_mini are kept exactly as written in the identifiers.
	 * They sort after the _top_ entries and take 0x7f070624 to 0x7f070626.
	 */
	public static final int st_feeds_videoplayer_image_hint_with             = 0x7f070624;
	public static final int st_feeds_videoplayer_image_hint_with_full        = 0x7f070625;
	public static final int st_feeds_videoplayer_image_hint_with_mini        = 0x7f070626;
	public static final int st_feeds_videoplayer_left_panel_width            = 0x7f070627;
	public static final int st_feeds_videoplayer_play_rate_panel_size        = 0x7f070628;
	public static final int st_feeds_videoplayer_speed_play_tips_top_margin_fullscreen = 0x7f070629;
	public static final int st_feeds_videoplayer_speed_play_tips_top_margin_miniscreen = 0x7f07062a;
	public static final int st_feeds_videoplayer_thumbnail_progress_time_text_size = 0x7f07062b;
	public static final int st_feeds_videoplayer_tips_action_button_height   = 0x7f07062c;
	public static final int st_feeds_videoplayer_tips_action_button_width    = 0x7f07062d;
	public static final int st_feeds_videoplayer_tips_bg_radius              = 0x7f07062e;
	public static final int st_feeds_videoplayer_tips_bg_stroke              = 0x7f07062f;
	public static final int st_feeds_videoplayer_tips_bottom_padding         = 0x7f070630;
	public static final int st_feeds_videoplayer_tips_button_margin          = 0x7f070631;
	public static final int st_feeds_videoplayer_tips_button_round_radius    = 0x7f070632;
	public static final int st_feeds_videoplayer_tips_button_text_size       = 0x7f070633;
	public static final int st_feeds_videoplayer_tips_button_text_size_13    = 0x7f070634;
	public static final int st_feeds_videoplayer_tips_height                 = 0x7f070635;
	public static final int st_feeds_videoplayer_tips_icon_margin            = 0x7f070636;
	public static final int st_feeds_videoplayer_tips_icon_size              = 0x7f070637;
	public static final int st_feeds_videoplayer_tips_icon_size_16           = 0x7f070638;
	public static final int st_feeds_videoplayer_tips_left_padding           = 0x7f070639;
	public static final int st_feeds_videoplayer_tips_right_padding          = 0x7f07063a;
	public static final int st_feeds_videoplayer_tips_text_size              = 0x7f07063b;
	public static final int st_feeds_videoplayer_tips_top_padding            = 0x7f07063c;
	public static final int st_feeds_videoplayer_top_back_image_left_margin  = 0x7f07063d;
	public static final int st_feeds_videoplayer_top_back_image_right_margin = 0x7f07063e;
	public static final int st_feeds_videoplayer_top_back_img_size           = 0x7f07063f;
	public static final int st_feeds_videoplayer_top_bar_back_img_left_margin = 0x7f070640;
	public static final int st_feeds_videoplayer_top_bar_back_img_right_margin = 0x7f070641;
	public static final int st_feeds_videoplayer_top_bar_back_img_size       = 0x7f070642;
	public static final int st_feeds_videoplayer_top_bar_multi_screen_img_right_margin = 0x7f070643;
	public static final int st_feeds_videoplayer_top_bar_multi_screen_img_size = 0x7f070644;
	public static final int st_feeds_videoplayer_top_bar_padding_top_bottom  = 0x7f070645;
	public static final int st_feeds_videoplayer_top_bar_title_text_size     = 0x7f070646;
	public static final int st_feeds_videoplayer_top_title_text_size         = 0x7f070647;
	public static final int st_feeds_videoplayer_topbar_height               = 0x7f070648;
	public static final int st_feeds_videoplayer_topbar_margin_top           = 0x7f070649;
	/**
	 * This field stands alone at 0x7f0706ab. Ninety-seven unheld numbers come before it, and 81
	 * more come before the subtitle_ group.
	 */
	public static final int st_portrait_videoplayer_definition_tips_size     = 0x7f0706ab;
	/**
	 * The four subtitle_ fields take 0x7f0706fd to 0x7f070700. Seven unheld numbers then come
	 * before tag_radius.
	 */
	public static final int subtitle_corner_radius                           = 0x7f0706fd;
	public static final int subtitle_outline_width                           = 0x7f0706fe;
	public static final int subtitle_shadow_offset                           = 0x7f0706ff;
	public static final int subtitle_shadow_radius                           = 0x7f070700;
	/**
	 * From tag_radius at 0x7f070708 through thumb_width at 0x7f070719, the values run without a
	 * break, covering the test_, text_size_ and thumb_ names as well: 18 in all.
	 */
	public static final int tag_radius                                       = 0x7f070708;
	public static final int test_dimen                                       = 0x7f070709;
	public static final int test_mtrl_calendar_day_cornerSize               = 0x7f07070a;
	public static final int test_navigation_bar_active_item_max_width       = 0x7f07070b;
	public static final int test_navigation_bar_active_item_min_width       = 0x7f07070c;
	public static final int test_navigation_bar_active_text_size             = 0x7f07070d;
	public static final int test_navigation_bar_elevation                    = 0x7f07070e;
	public static final int test_navigation_bar_height                       = 0x7f07070f;
	public static final int test_navigation_bar_icon_size                    = 0x7f070710;
	public static final int test_navigation_bar_item_max_width               = 0x7f070711;
	public static final int test_navigation_bar_item_min_width               = 0x7f070712;
	public static final int test_navigation_bar_label_padding                = 0x7f070713;
	public static final int test_navigation_bar_shadow_height                = 0x7f070714;
	public static final int test_navigation_bar_text_size                    = 0x7f070715;
	public static final int text_size_14                                     = 0x7f070716;
	public static final int text_size_16                                     = 0x7f070717;
	public static final int thumb_text_size                                  = 0x7f070718;
	public static final int thumb_width                                      = 0x7f070719;
	/**
	 * The titlebar_default_ fields start at 0x7f070721, after seven unheld numbers, and run to
	 * 0x7f070728.
	 */
	public static final int titlebar_default_back_btn_width                  = 0x7f070721;
	public static final int titlebar_default_center_sub_text_size            = 0x7f070722;
	public static final int titlebar_default_center_text_size                = 0x7f070723;
	public static final int titlebar_default_height                          = 0x7f070724;
	public static final int titlebar_default_left_drawable_padding           = 0x7f070725;
	public static final int titlebar_default_left_text_size                  = 0x7f070726;
	public static final int titlebar_default_right_text_size                 = 0x7f070727;
	public static final int titlebar_default_view_bottom_line_height         = 0x7f070728;
	/**
	 * 0x7f070729 is skipped before titlebar_padding10. toast_radius follows at 0x7f07072b, and the
	 * eight tooltip_ fields at 0x7f07072c to 0x7f070733.
	 */
	public static final int titlebar_padding10                               = 0x7f07072a;
	public static final int toast_radius                                     = 0x7f07072b;
	public static final int tooltip_corner_radius                            = 0x7f07072c;
	public static final int tooltip_horizontal_padding                       = 0x7f07072d;
	public static final int tooltip_margin                                   = 0x7f07072e;
	public static final int tooltip_precise_anchor_extra_offset              = 0x7f07072f;
	public static final int tooltip_precise_anchor_threshold                 = 0x7f070730;
	public static final int tooltip_vertical_padding                         = 0x7f070731;
	public static final int tooltip_y_offset_non_touch                       = 0x7f070732;
	public static final int tooltip_y_offset_touch                           = 0x7f070733;
	/**
	 * After 30 unheld numbers, the ui_common_ names form an unbroken run of 76 values, 0x7f070752
	 * to 0x7f07079d. The two ui_private_ fields extend it to 0x7f07079f.
	 */
	public static final int ui_common_action_text_size                       = 0x7f070752;
	public static final int ui_common_big_button_height                      = 0x7f070753;
	public static final int ui_common_big_button_text_size                   = 0x7f070754;
	public static final int ui_common_big_button_width                       = 0x7f070755;
	public static final int ui_common_body_text_size                         = 0x7f070756;
	public static final int ui_common_button_border_width                    = 0x7f070757;
	public static final int ui_common_button_radius                          = 0x7f070758;
	public static final int ui_common_callout_text_size                      = 0x7f070759;
	public static final int ui_common_caption1_text_size                     = 0x7f07075a;
	public static final int ui_common_caption2_text_size                     = 0x7f07075b;
	public static final int ui_common_caption3_text_size                     = 0x7f07075c;
	public static final int ui_common_caption_text_size                      = 0x7f07075d;
	public static final int ui_common_content_text_size                      = 0x7f07075e;
	public static final int ui_common_footnote_text_size                     = 0x7f07075f;
	public static final int ui_common_form_height_fixed_multi_line           = 0x7f070760;
	public static final int ui_common_form_height_fixed_single_line          = 0x7f070761;
	public static final int ui_common_form_input_min_height_adjustable       = 0x7f070762;
	public static final int ui_common_headline1_text_size                    = 0x7f070763;
	public static final int ui_common_headline2_text_size                    = 0x7f070764;
	public static final int ui_common_headline3_text_size                    = 0x7f070765;
	public static final int ui_common_headline4_text_size                    = 0x7f070766;
	public static final int ui_common_image_avatar_item_small_content_side_length = 0x7f070767;
	public static final int ui_common_image_avatar_item_small_side_length    = 0x7f070768;
	public static final int ui_common_image_avatar_item_small_stoke_width    = 0x7f070769;
	public static final int ui_common_image_must_fill_indicator_height_width = 0x7f07076a;
	public static final int ui_common_line_height                            = 0x7f07076b;
	public static final int ui_common_list_avatar_iconfont_size              = 0x7f07076c;
	public static final int ui_common_list_avatar_iconfont_size_large        = 0x7f07076d;
	public static final int ui_common_list_avatar_margin                     = 0x7f07076e;
	public static final int ui_common_list_avatar_margin_large               = 0x7f07076f;
	public static final int ui_common_list_avatar_size_large                 = 0x7f070770;
	public static final int ui_common_list_avatar_size_normal                = 0x7f070771;
	public static final int ui_common_list_avatar_size_small                 = 0x7f070772;
	public static final int ui_common_list_content_margin                    = 0x7f070773;
	public static final int ui_common_list_item_border_padding               = 0x7f070774;
	public static final int ui_common_list_item_height_double                = 0x7f070775;
	public static final int ui_common_list_item_height_single                = 0x7f070776;
	public static final int ui_common_medium_button_height                   = 0x7f070777;
	public static final int ui_common_medium_button_text_size                = 0x7f070778;
	public static final int ui_common_medium_button_width                    = 0x7f070779;
	public static final int ui_common_navigate_tab_item_max_width            = 0x7f07077a;
	public static final int ui_common_navigate_tab_item_padding_horizontal   = 0x7f07077b;
	public static final int ui_common_number_text_size                       = 0x7f07077c;
	public static final int ui_common_page_padding_left                      = 0x7f07077d;
	public static final int ui_common_page_padding_right                     = 0x7f07077e;
	public static final int ui_common_search_height                           = 0x7f07077f;
	public static final int ui_common_small_button_height                    = 0x7f070780;
	public static final int ui_common_small_button_text_size                 = 0x7f070781;
	public static final int ui_common_small_button_width                     = 0x7f070782;
	public static final int ui_common_subhead2_text_size                     = 0x7f070783;
	public static final int ui_common_subhead_text_size                      = 0x7f070784;
	public static final int ui_common_tag1_text_size                         = 0x7f070785;
	public static final int ui_common_tag2_text_size                         = 0x7f070786;
	public static final int ui_common_tag_text_size                          = 0x7f070787;
	public static final int ui_common_text_content_fixed_height              = 0x7f070788;
	public static final int ui_common_text_content_margin_top                = 0x7f070789;
	public static final int ui_common_text_content_text_size                 = 0x7f07078a;
	public static final int ui_common_text_label_alert_height                = 0x7f07078b;
	public static final int ui_common_text_label_alert_text_size             = 0x7f07078c;
	public static final int ui_common_text_label_float_collapsed_height      = 0x7f07078d;
	public static final int ui_common_text_label_float_collapsed_margin_top  = 0x7f07078e;
	/**
	 * Long identifiers like this one behave like any other field. They sort only by their
	 * characters, which is why the _non_hint variant at 0x7f07078f precedes _with_hint at
	 * 0x7f070790.
	 */
	public static final int ui_common_text_label_float_collapsed_margin_top_in_single_line_input_non_hint = 0x7f07078f;
	public static final int ui_common_text_label_float_collapsed_margin_top_in_single_line_input_with_hint = 0x7f070790;
	public static final int ui_common_text_label_float_collapsed_text_size   = 0x7f070791;
	public static final int ui_common_text_label_float_expanded_height       = 0x7f070792;
	public static final int ui_common_text_label_float_expanded_margin_top   = 0x7f070793;
	public static final int ui_common_text_label_float_expanded_margin_top_in_single_line_input_non_hint = 0x7f070794;
	public static final int ui_common_text_label_float_expanded_margin_top_in_single_line_input_with_hint = 0x7f070795;
	public static final int ui_common_text_label_float_expanded_text_size    = 0x7f070796;
	public static final int ui_common_text_label_level1_height               = 0x7f070797;
	public static final int ui_common_text_label_level1_text_size            = 0x7f070798;
	public static final int ui_common_text_label_level2_height               = 0x7f070799;
	public static final int ui_common_text_label_level2_text_size            = 0x7f07079a;
	public static final int ui_common_title1_text_size                       = 0x7f07079b;
	public static final int ui_common_title2_text_size                       = 0x7f07079c;
	public static final int ui_common_title_text_size                        = 0x7f07079d;
	/**
	 * The two ui_private_ fields take 0x7f07079e and 0x7f07079f. They sort after every ui_common_
	 * name because 'p' follows 'c'.
	 */
	public static final int ui_private_clear_button_margin_bottom_in_single_line_input_non_hint = 0x7f07079e;
	public static final int ui_private_clear_button_margin_bottom_in_single_line_input_with_hint = 0x7f07079f;
	/**
	 * Two numbers, 0x7f0707a0 and 0x7f0707a1, are skipped. The eleven v_ fields then mirror the h_
	 * names in structure, at 0x7f0707a2 to 0x7f0707ac, with the same character-ordered suffixes.
	 */
	public static final int v_feed_margin1                                   = 0x7f0707a2;
	public static final int v_feed_margin2                                   = 0x7f0707a3;
	public static final int v_feed_padding1                                  = 0x7f0707a4;
	public static final int v_feed_padding2                                  = 0x7f0707a5;
	public static final int v_spacing_lg                                     = 0x7f0707a6;
	public static final int v_spacing_md                                     = 0x7f0707a7;
	public static final int v_spacing_sm                                     = 0x7f0707a8;
	public static final int v_spacing_xl                                     = 0x7f0707a9;
	public static final int v_spacing_xs                                     = 0x7f0707aa;
	public static final int v_spacing_xxl                                    = 0x7f0707ab;
	public static final int v_spacing_xxs                                    = 0x7f0707ac;
	/**
	 * The video_adapter_common_dimen_ fields take 0x7f0707b4 to 0x7f0707b9, after seven unheld
	 * numbers. Character order puts _160 before _24, and _40 before _60 and _90.
	 */
	public static final int video_adapter_common_dimen_13                    = 0x7f0707b4;
	public static final int video_adapter_common_dimen_160                   = 0x7f0707b5;
	public static final int video_adapter_common_dimen_24                    = 0x7f0707b6;
	public static final int video_adapter_common_dimen_40                    = 0x7f0707b7;
	public static final int video_adapter_common_dimen_60                    = 0x7f0707b8;
	public static final int video_adapter_common_dimen_90                    = 0x7f0707b9;
	/**
	 * 0x7f0707ba is skipped. The video_ names that follow take 0x7f0707bb to 0x7f0707be. They all
	 * sort before videoplayer_ because '_' has a lower character code than 'p'.
	 */
	public static final int video_card_145_title_height                      = 0x7f0707bb;
	public static final int video_height                                     = 0x7f0707bc;
	public static final int video_line_item_margin_left                      = 0x7f0707bd;
	public static final int video_line_recycle_view_margin_left              = 0x7f0707be;
	/**
	 * The sixteen videoplayer_common_dimen_ fields run from 0x7f0707c1 to 0x7f0707d0 without a
	 * break. Among them, _488 at 0x7f0707cb falls between _48 and _56.
	 */
	public static final int videoplayer_common_dimen_12                      = 0x7f0707c1;
	public static final int videoplayer_common_dimen_14                      = 0x7f0707c2;
	public static final int videoplayer_common_dimen_16                      = 0x7f0707c3;
	public static final int videoplayer_common_dimen_2                       = 0x7f0707c4;
	public static final int videoplayer_common_dimen_20                      = 0x7f0707c5;
	public static final int videoplayer_common_dimen_28                      = 0x7f0707c6;
	public static final int videoplayer_common_dimen_3                       = 0x7f0707c7;
	public static final int videoplayer_common_dimen_4                       = 0x7f0707c8;
	public static final int videoplayer_common_dimen_40                      = 0x7f0707c9;
	public static final int videoplayer_common_dimen_48                      = 0x7f0707ca;
	public static final int videoplayer_common_dimen_488                     = 0x7f0707cb;
	public static final int videoplayer_common_dimen_56                      = 0x7f0707cc;
	public static final int videoplayer_common_dimen_6                       = 0x7f0707cd;
	public static final int videoplayer_common_dimen_64                      = 0x7f0707ce;
	public static final int videoplayer_common_dimen_72                      = 0x7f0707cf;
	public static final int videoplayer_common_dimen_8                       = 0x7f0707d0;
	public static final int videoplayer_image_hint_size                      = 0x7f0707d1;
	/**
	 * Three numbers lie unheld between videoplayer_image_hint_size at 0x7f0707d1 and this field at
	 * 0x7f0707d5, and three more lie before the next one.
	 */
	public static final int web_container_title_bar_height                   = 0x7f0707d5;
	/**
	 * This is the highest value in the class, 0x7f0707d9, or 2131167193, below Integer.MAX_VALUE
	 * (2147483647), so every value here is a positive int. Shifting any of them right by 16 gives
	 * 0x7f07. Masking with 0xffff leaves 0 to 2009, with 870 fields spread over those 2010
	 * possible values.
	 */
	public static final int web_container_tool_bar_height                    = 0x7f0707d9;

	static {
		// Assigning here rather than at the declaration keeps this field out of the compile-time
		// constants. Moving the number into the declaration would let compilers copy it into
		// callers. Java requires each blank static final to be assigned exactly once, so removing
		// this line or adding a second assignment makes the class fail to compile.
		search_bar_height = 0x7f0704ba;
		// This assignment, like the one above, runs once when the class is initialized. Code
		// running inside that initialization before this line would see 0 for the field. Nothing
		// in this class reads it earlier, so outside callers only ever observe 0x7f0704c1.
		search_history_unfold_width = 0x7f0704c1;
	}

	/**
	 * The empty private constructor replaces the implicit public one, so new DimenResIds3() does
	 * not compile outside this class. No instance ever exists and no instance state is needed.
	 */
	private DimenResIds3() {}
}
