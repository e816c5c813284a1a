/*
 * Defines a fixed table of named int ids, each a public static final field, with no methods and no
 * mutable state. Every value has the high half 0x7f07 and a low half between 0x0000 and 0x07d9.
 * Each decimal literal is followed by a comment that gives the same value in hex. Most fields are
 * set inline and so are compile-time constants, which the compiler copies into any code that reads
 * them. A group of blank finals is set instead in the static initializer, so reads of those go
 * through the field, and the first such read runs class initialization. The two fields written in
 * hex at the end are constants again.
 */
package unnamed;

/**
 * The class is final and has only static members, so it is used only through its fields, and
 * nothing an outside caller does can change a value. Callers compare or pass these ints by value,
 * and there is no instance to hold.
 */
public final class DimenResources {
	/**
	 * A private constructor replaces the implicit public one, so no code outside the class can
	 * create an instance with new. No code inside creates one either.
	 */
	private DimenResources() {}

	/**
	 * The decimal literal 2131165184 equals 127×16777216 + 7×65536, which is 0x7f070000. Its low
	 * half is 0x0000, so this is the smallest value in the class. The name starts with uppercase
	 * 'W' (0x57), which sorts before lowercase 'a' (0x61), so the four Wheel names come ahead of
	 * every abc_ name in this order.
	 */
	public static final int WheelIndicatorSize = 2131165184; // 0x7f070000

	/**
	 * The compiler ignores the trailing hex comment. If this decimal literal is edited, update the
	 * comment too, because readers check the pair: 2131165185 − 2131165184 = 1, which matches the
	 * low half 0x0001.
	 */
	public static final int WheelItemSpace = 2131165185; // 0x7f070001

	public static final int WheelItemTextSize = 2131165186; // 0x7f070002

	/**
	 * Worked check: 2131165187 is 2131165184 + 3, so the hex form ends in 0003. The four Wheel ids
	 * therefore take low halves 0 through 3 in declaration order.
	 */
	public static final int WheelMargins = 2131165187; // 0x7f070003

	/**
	 * Worked check: 2131165191 − 2131165184 = 7, so the low half is 0x0007. Here, as in the
	 * entries that follow, the ids rise as the names advance in character order.
	 */
	public static final int abc_action_bar_content_inset_material = 2131165191; // 0x7f070007

	public static final int abc_action_bar_content_inset_with_nav = 2131165192; // 0x7f070008

	public static final int abc_action_bar_default_height_material = 2131165193; // 0x7f070009

	public static final int abc_action_bar_default_padding_end_material = 2131165194; // 0x7f07000a

	public static final int abc_action_bar_default_padding_start_material = 2131165195; // 0x7f07000b

	public static final int abc_action_bar_elevation_material = 2131165196; // 0x7f07000c

	public static final int abc_action_bar_icon_vertical_padding_material = 2131165197; // 0x7f07000d

	public static final int abc_action_bar_overflow_padding_end_material = 2131165198; // 0x7f07000e

	public static final int abc_action_bar_overflow_padding_start_material = 2131165199; // 0x7f07000f

	public static final int abc_action_bar_stacked_max_height = 2131165200; // 0x7f070010

	public static final int abc_action_bar_stacked_tab_max_width = 2131165201; // 0x7f070011

	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165202; // 0x7f070012

	public static final int abc_action_bar_subtitle_top_margin_material = 2131165203; // 0x7f070013

	public static final int abc_action_button_min_height_material = 2131165204; // 0x7f070014

	public static final int abc_action_button_min_width_material = 2131165205; // 0x7f070015

	public static final int abc_action_button_min_width_overflow_material = 2131165206; // 0x7f070016

	public static final int abc_alert_dialog_button_bar_height = 2131165207; // 0x7f070017

	public static final int abc_alert_dialog_button_dimen = 2131165208; // 0x7f070018

	public static final int abc_button_inset_horizontal_material = 2131165209; // 0x7f070019

	public static final int abc_button_inset_vertical_material = 2131165210; // 0x7f07001a

	public static final int abc_button_padding_horizontal_material = 2131165211; // 0x7f07001b

	public static final int abc_button_padding_vertical_material = 2131165212; // 0x7f07001c

	public static final int abc_cascading_menus_min_smallest_width = 2131165213; // 0x7f07001d

	public static final int abc_config_prefDialogWidth = 2131165214; // 0x7f07001e

	public static final int abc_control_corner_material = 2131165215; // 0x7f07001f

	public static final int abc_control_inset_material = 2131165216; // 0x7f070020

	public static final int abc_control_padding_material = 2131165217; // 0x7f070021

	public static final int abc_dialog_corner_radius_material = 2131165218; // 0x7f070022

	public static final int abc_dialog_fixed_height_major = 2131165219; // 0x7f070023

	public static final int abc_dialog_fixed_height_minor = 2131165220; // 0x7f070024

	public static final int abc_dialog_fixed_width_major = 2131165221; // 0x7f070025

	public static final int abc_dialog_fixed_width_minor = 2131165222; // 0x7f070026

	public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165223; // 0x7f070027

	public static final int abc_dialog_list_padding_top_no_title = 2131165224; // 0x7f070028

	public static final int abc_dialog_min_width_major = 2131165225; // 0x7f070029

	public static final int abc_dialog_min_width_minor = 2131165226; // 0x7f07002a

	public static final int abc_dialog_padding_material = 2131165227; // 0x7f07002b

	public static final int abc_dialog_padding_top_material = 2131165228; // 0x7f07002c

	public static final int abc_dialog_title_divider_material = 2131165229; // 0x7f07002d

	public static final int abc_disabled_alpha_material_dark = 2131165230; // 0x7f07002e

	public static final int abc_disabled_alpha_material_light = 2131165231; // 0x7f07002f

	public static final int abc_dropdownitem_icon_width = 2131165232; // 0x7f070030

	public static final int abc_dropdownitem_text_padding_left = 2131165233; // 0x7f070031

	public static final int abc_dropdownitem_text_padding_right = 2131165234; // 0x7f070032

	public static final int abc_edit_text_inset_bottom_material = 2131165235; // 0x7f070033

	public static final int abc_edit_text_inset_horizontal_material = 2131165236; // 0x7f070034

	public static final int abc_edit_text_inset_top_material = 2131165237; // 0x7f070035

	public static final int abc_floating_window_z = 2131165238; // 0x7f070036

	public static final int abc_list_item_height_large_material = 2131165239; // 0x7f070037

	public static final int abc_list_item_height_material = 2131165240; // 0x7f070038

	public static final int abc_list_item_height_small_material = 2131165241; // 0x7f070039

	public static final int abc_list_item_padding_horizontal_material = 2131165242; // 0x7f07003a

	public static final int abc_panel_menu_list_width = 2131165243; // 0x7f07003b

	public static final int abc_progress_bar_height_material = 2131165244; // 0x7f07003c

	public static final int abc_search_view_preferred_height = 2131165245; // 0x7f07003d

	public static final int abc_search_view_preferred_width = 2131165246; // 0x7f07003e

	public static final int abc_seekbar_track_background_height_material = 2131165247; // 0x7f07003f

	public static final int abc_seekbar_track_progress_height_material = 2131165248; // 0x7f070040

	public static final int abc_select_dialog_padding_start_material = 2131165249; // 0x7f070041

	public static final int abc_star_big = 2131165250; // 0x7f070042

	public static final int abc_star_medium = 2131165251; // 0x7f070043

	public static final int abc_star_small = 2131165252; // 0x7f070044

	public static final int abc_switch_padding = 2131165253; // 0x7f070045

	public static final int abc_text_size_body_1_material = 2131165254; // 0x7f070046

	public static final int abc_text_size_body_2_material = 2131165255; // 0x7f070047

	public static final int abc_text_size_button_material = 2131165256; // 0x7f070048

	public static final int abc_text_size_caption_material = 2131165257; // 0x7f070049

	public static final int abc_text_size_display_1_material = 2131165258; // 0x7f07004a

	public static final int abc_text_size_display_2_material = 2131165259; // 0x7f07004b

	public static final int abc_text_size_display_3_material = 2131165260; // 0x7f07004c

	public static final int abc_text_size_display_4_material = 2131165261; // 0x7f07004d

	public static final int abc_text_size_headline_material = 2131165262; // 0x7f07004e

	public static final int abc_text_size_large_material = 2131165263; // 0x7f07004f

	public static final int abc_text_size_medium_material = 2131165264; // 0x7f070050

	public static final int abc_text_size_menu_header_material = 2131165265; // 0x7f070051

	public static final int abc_text_size_menu_material = 2131165266; // 0x7f070052

	public static final int abc_text_size_small_material = 2131165267; // 0x7f070053

	public static final int abc_text_size_subhead_material = 2131165268; // 0x7f070054

	public static final int abc_text_size_subtitle_material_toolbar = 2131165269; // 0x7f070055

	public static final int abc_text_size_title_material = 2131165270; // 0x7f070056

	public static final int abc_text_size_title_material_toolbar = 2131165271; // 0x7f070057

	/**
	 * Worked check: 2131165272 − 2131165184 = 88, and 88 = 5×16 + 8, giving 0x0058 as the comment
	 * states.
	 */
	public static final int action_bar_size = 2131165272; // 0x7f070058

	public static final int appcompat_dialog_background_inset = 2131165276; // 0x7f07005c

	public static final int article_bottom_opmark_min_width = 2131165277; // 0x7f07005d

	public static final int article_bottom_origin_min_width = 2131165278; // 0x7f07005e

	public static final int article_bottom_origin_padding_start = 2131165279; // 0x7f07005f

	public static final int article_bottom_time_padding_start = 2131165280; // 0x7f070060

	/**
	 * Worked check: 2131165358 − 2131165184 = 174, and 174 = 10×16 + 14, which is 0xae. So the low
	 * half is 0x00ae.
	 */
	public static final int bold_title_with_more_bar_more_icon_left_margin = 2131165358; // 0x7f0700ae

	public static final int bold_title_with_more_bar_more_icon_size = 2131165359; // 0x7f0700af

	public static final int bold_title_with_more_bar_more_text_size = 2131165360; // 0x7f0700b0

	/**
	 * Worked check: 2131165407 − 2131165184 = 223 = 0xdf. The two browser_ ids declared at the end
	 * of the class, 0x7f0700b4 and 0x7f0700dd, fall between
	 * bold_title_with_more_bar_more_text_size (0xb0) and this field. That matches where "browser"
	 * sorts between "bold" and "bt".
	 */
	public static final int bt_24_radius = 2131165407; // 0x7f0700df

	public static final int bt_28_radius = 2131165408; // 0x7f0700e0

	public static final int bt_32_radius = 2131165409; // 0x7f0700e1

	public static final int bt_36_radius = 2131165410; // 0x7f0700e2

	public static final int bt_44_radius = 2131165411; // 0x7f0700e3

	public static final int card_header_height = 2131165412; // 0x7f0700e4

	public static final int cardview_compat_inset_shadow = 2131165413; // 0x7f0700e5

	public static final int cardview_default_elevation = 2131165414; // 0x7f0700e6

	public static final int cardview_default_radius = 2131165415; // 0x7f0700e7

	public static final int cctv_channel_search_icon_left_margin = 2131165416; // 0x7f0700e8

	public static final int cctv_channel_search_icon_padding = 2131165417; // 0x7f0700e9

	public static final int cctv_channel_search_icon_right_margin = 2131165418; // 0x7f0700ea

	public static final int cctv_channel_search_icon_size = 2131165419; // 0x7f0700eb

	public static final int cctv_channel_title_size_selected = 2131165420; // 0x7f0700ec

	public static final int channel_edit_item_add_mark_size = 2131165421; // 0x7f0700ed

	public static final int channel_edit_item_bg_corner_radius = 2131165422; // 0x7f0700ee

	public static final int channel_edit_item_name_padding_x = 2131165423; // 0x7f0700ef

	public static final int channel_edit_item_text_compound_drawable_padding_big = 2131165424; // 0x7f0700f0

	public static final int channel_edit_item_text_compound_drawable_padding_small = 2131165425; // 0x7f0700f1

	public static final int channel_edit_item_text_size_big = 2131165426; // 0x7f0700f2

	public static final int channel_edit_item_text_size_medium = 2131165427; // 0x7f0700f3

	public static final int channel_edit_item_text_size_small = 2131165428; // 0x7f0700f4

	public static final int channel_editor_icon_layout_h = 2131165429; // 0x7f0700f5

	public static final int channel_editor_icon_layout_w = 2131165430; // 0x7f0700f6

	public static final int channel_editor_icon_margin = 2131165431; // 0x7f0700f7

	public static final int channel_editor_icon_size = 2131165432; // 0x7f0700f8

	public static final int channel_item_select_icon_size = 2131165433; // 0x7f0700f9

	public static final int channel_scrollable_tab_bar_left_margin = 2131165434; // 0x7f0700fa

	public static final int channel_scrollable_tab_bar_padding = 2131165435; // 0x7f0700fb

	public static final int channel_title_size = 2131165436; // 0x7f0700fc

	public static final int channel_title_size_normal = 2131165437; // 0x7f0700fd

	public static final int channel_title_size_selected = 2131165438; // 0x7f0700fe

	public static final int channel_title_text_margin = 2131165439; // 0x7f0700ff

	public static final int channel_title_top_margin = 2131165440; // 0x7f070100

	public static final int channel_title_view_height = 2131165441; // 0x7f070101

	public static final int channels_divider_height = 2131165442; // 0x7f070102

	public static final int clock_face_margin_start = 2131165443; // 0x7f070103

	/**
	 * Worked check: 2131165490 − 2131165184 = 306 = 0x132. The common_dimen_ names that follow
	 * sort by characters, not by number, so "05", "1" and "10" come before "12", "13" and so on.
	 */
	public static final int common_dimen_05 = 2131165490; // 0x7f070132

	public static final int common_dimen_1 = 2131165491; // 0x7f070133

	public static final int common_dimen_10 = 2131165492; // 0x7f070134

	/**
	 * Blank final: it has no initializer, and the static block assigns it 0x7f070135. That value
	 * sits between common_dimen_10 (0x134) and common_dimen_13 (0x136), so the ids keep rising
	 * with the name order.
	 */
	public static final int common_dimen_12;

	public static final int common_dimen_13 = 2131165494; // 0x7f070136

	public static final int common_dimen_14 = 2131165495; // 0x7f070137

	public static final int common_dimen_16 = 2131165496; // 0x7f070138

	/**
	 * Blank final, assigned 0x7f070139 in the static block. Compared character by character, "2"
	 * sorts after "16" and before "20", and its id comes right after common_dimen_16 at 0x138.
	 */
	public static final int common_dimen_2;

	/**
	 * Gets 0x7f07013a in the static block, one above common_dimen_2 and one below common_dimen_22
	 * at 0x13b. As a blank final it is not a constant expression, so a switch case label can't use
	 * it, although it can use common_dimen_22.
	 */
	public static final int common_dimen_20;

	public static final int common_dimen_22 = 2131165499; // 0x7f07013b

	public static final int common_dimen_3 = 2131165500; // 0x7f07013c

	public static final int common_dimen_32 = 2131165501; // 0x7f07013d

	/**
	 * Assigned 0x7f07013e in the static block, between common_dimen_32 (0x13d) and common_dimen_4
	 * (0x13f). Until that block has run during class initialization, the field holds int's default
	 * 0.
	 */
	public static final int common_dimen_36;

	public static final int common_dimen_4 = 2131165503; // 0x7f07013f

	public static final int common_dimen_40 = 2131165504; // 0x7f070140

	/**
	 * The static block sets 0x7f070141, directly after common_dimen_40 (0x140) and before
	 * common_dimen_5 (0x142). Giving this field an inline initializer as well would fail to
	 * compile, because a final field can be assigned only once.
	 */
	public static final int common_dimen_42;

	public static final int common_dimen_5 = 2131165506; // 0x7f070142

	public static final int common_dimen_58 = 2131165507; // 0x7f070143

	/**
	 * The static block sets 0x7f070144, between common_dimen_58 (0x143) and common_dimen_7
	 * (0x145). In the name order, "6" sorts after "58".
	 */
	public static final int common_dimen_6;

	public static final int common_dimen_7 = 2131165509; // 0x7f070145

	/**
	 * Set to 0x7f070146 in the static block. It is not a constant variable, so a read from another
	 * class goes through the field and, on first use, starts initialization of this class. A read
	 * of common_dimen_92 on the next line is inlined at compile time and does neither.
	 */
	public static final int common_dimen_8;

	public static final int common_dimen_92 = 2131165511; // 0x7f070147

	public static final int compat_button_inset_horizontal_material = 2131165515; // 0x7f07014b

	public static final int compat_button_inset_vertical_material = 2131165516; // 0x7f07014c

	public static final int compat_button_padding_horizontal_material = 2131165517; // 0x7f07014d

	public static final int compat_button_padding_vertical_material = 2131165518; // 0x7f07014e

	public static final int compat_control_corner_material = 2131165519; // 0x7f07014f

	public static final int compat_notification_large_icon_max_height = 2131165520; // 0x7f070150

	public static final int compat_notification_large_icon_max_width = 2131165521; // 0x7f070151

	public static final int default_dimension = 2131165522; // 0x7f070152

	public static final int design_appbar_elevation = 2131165523; // 0x7f070153

	public static final int design_bottom_navigation_active_item_max_width = 2131165524; // 0x7f070154

	public static final int design_bottom_navigation_active_item_min_width = 2131165525; // 0x7f070155

	public static final int design_bottom_navigation_active_text_size = 2131165526; // 0x7f070156

	public static final int design_bottom_navigation_elevation = 2131165527; // 0x7f070157

	public static final int design_bottom_navigation_height = 2131165528; // 0x7f070158

	public static final int design_bottom_navigation_icon_size = 2131165529; // 0x7f070159

	public static final int design_bottom_navigation_item_max_width = 2131165530; // 0x7f07015a

	public static final int design_bottom_navigation_item_min_width = 2131165531; // 0x7f07015b

	public static final int design_bottom_navigation_label_padding = 2131165532; // 0x7f07015c

	public static final int design_bottom_navigation_margin = 2131165533; // 0x7f07015d

	public static final int design_bottom_navigation_shadow_height = 2131165534; // 0x7f07015e

	public static final int design_bottom_navigation_text_size = 2131165535; // 0x7f07015f

	public static final int design_bottom_sheet_elevation = 2131165536; // 0x7f070160

	public static final int design_bottom_sheet_modal_elevation = 2131165537; // 0x7f070161

	public static final int design_bottom_sheet_peek_height_min = 2131165538; // 0x7f070162

	public static final int design_fab_border_width = 2131165539; // 0x7f070163

	public static final int design_fab_elevation = 2131165540; // 0x7f070164

	public static final int design_fab_image_size = 2131165541; // 0x7f070165

	public static final int design_fab_size_mini = 2131165542; // 0x7f070166

	public static final int design_fab_size_normal = 2131165543; // 0x7f070167

	public static final int design_fab_translation_z_hovered_focused = 2131165544; // 0x7f070168

	public static final int design_fab_translation_z_pressed = 2131165545; // 0x7f070169

	public static final int design_navigation_elevation = 2131165546; // 0x7f07016a

	public static final int design_navigation_icon_padding = 2131165547; // 0x7f07016b

	public static final int design_navigation_icon_size = 2131165548; // 0x7f07016c

	public static final int design_navigation_item_horizontal_padding = 2131165549; // 0x7f07016d

	public static final int design_navigation_item_icon_padding = 2131165550; // 0x7f07016e

	public static final int design_navigation_max_width = 2131165551; // 0x7f07016f

	public static final int design_navigation_padding_bottom = 2131165552; // 0x7f070170

	public static final int design_navigation_separator_vertical_padding = 2131165553; // 0x7f070171

	public static final int design_snackbar_action_inline_max_width = 2131165554; // 0x7f070172

	public static final int design_snackbar_action_text_color_alpha = 2131165555; // 0x7f070173

	public static final int design_snackbar_background_corner_radius = 2131165556; // 0x7f070174

	public static final int design_snackbar_elevation = 2131165557; // 0x7f070175

	public static final int design_snackbar_extra_spacing_horizontal = 2131165558; // 0x7f070176

	public static final int design_snackbar_max_width = 2131165559; // 0x7f070177

	public static final int design_snackbar_min_width = 2131165560; // 0x7f070178

	public static final int design_snackbar_padding_horizontal = 2131165561; // 0x7f070179

	public static final int design_snackbar_padding_vertical = 2131165562; // 0x7f07017a

	public static final int design_snackbar_padding_vertical_2lines = 2131165563; // 0x7f07017b

	public static final int design_snackbar_text_size = 2131165564; // 0x7f07017c

	public static final int design_tab_max_width = 2131165565; // 0x7f07017d

	public static final int design_tab_scrollable_min_width = 2131165566; // 0x7f07017e

	public static final int design_tab_text_size = 2131165567; // 0x7f07017f

	public static final int design_tab_text_size_2line = 2131165568; // 0x7f070180

	public static final int design_textinput_caption_translate_y = 2131165569; // 0x7f070181

	public static final int design_token_label_height = 2131165570; // 0x7f070182

	public static final int design_token_label_padding_h = 2131165571; // 0x7f070183

	/**
	 * Blank final that receives 0x7f070184 in the static block. That places it between
	 * design_token_label_padding_h (0x183) and dialog_radius (0x185).
	 */
	public static final int design_token_label_text_size;

	public static final int dialog_radius = 2131165573; // 0x7f070185

	public static final int dimen10 = 2131165574; // 0x7f070186

	public static final int dimen4 = 2131165575; // 0x7f070187

	public static final int disabled_alpha_material_dark = 2131165576; // 0x7f070188

	public static final int disabled_alpha_material_light = 2131165577; // 0x7f070189

	public static final int dp10 = 2131165586; // 0x7f070192

	public static final int dp14 = 2131165590; // 0x7f070196

	public static final int dp3 = 2131165603; // 0x7f0701a3

	public static final int dp_0 = 2131165615; // 0x7f0701af

	public static final int dp_15 = 2131165616; // 0x7f0701b0

	public static final int dp_2 = 2131165617; // 0x7f0701b1

	public static final int embed_video_suspend_view_margin = 2131165620; // 0x7f0701b4

	public static final int emotion_board_emotion_height = 2131165621; // 0x7f0701b5

	public static final int emotion_board_emotion_width = 2131165622; // 0x7f0701b6

	public static final int fastscroll_default_thickness = 2131165624; // 0x7f0701b8

	public static final int fastscroll_margin = 2131165625; // 0x7f0701b9

	public static final int fastscroll_minimum_range = 2131165626; // 0x7f0701ba

	public static final int feed_brief_introduction = 2131165627; // 0x7f0701bb

	public static final int feed_normal_title = 2131165628; // 0x7f0701bc

	public static final int feed_normal_title_bold = 2131165629; // 0x7f0701bd

	public static final int feed_normal_title_white_bold = 2131165630; // 0x7f0701be

	public static final int feed_small_title = 2131165631; // 0x7f0701bf

	public static final int feed_small_title_white = 2131165632; // 0x7f0701c0

	public static final int feed_summary = 2131165633; // 0x7f0701c1

	public static final int feeds_audio_album_card_image_Layout_size = 2131165634; // 0x7f0701c2

	public static final int feeds_audio_album_card_image_corner_size = 2131165635; // 0x7f0701c3

	public static final int feeds_audio_album_card_image_size = 2131165636; // 0x7f0701c4

	public static final int feeds_audio_album_card_padding_size = 2131165637; // 0x7f0701c5

	public static final int feeds_audio_album_card_text_layout_bottom_item_space = 2131165638; // 0x7f0701c6

	public static final int feeds_audio_album_card_text_layout_padding_left = 2131165639; // 0x7f0701c7

	public static final int feeds_audio_album_card_text_layout_padding_right = 2131165640; // 0x7f0701c8

	public static final int feeds_audio_album_card_text_layout_padding_top_bottom = 2131165641; // 0x7f0701c9

	public static final int feeds_common_text_size_18 = 2131165642; // 0x7f0701ca

	public static final int feeds_common_text_size_19 = 2131165643; // 0x7f0701cb

	public static final int feeds_common_text_title_line_height = 2131165644; // 0x7f0701cc

	public static final int feeds_common_text_title_min_vertical_padding = 2131165645; // 0x7f0701cd

	public static final int feeds_common_text_title_size = 2131165646; // 0x7f0701ce

	public static final int feeds_current_political_carousel_padding_horizontal = 2131165647; // 0x7f0701cf

	public static final int feeds_current_political_carousel_padding_top = 2131165648; // 0x7f0701d0

	public static final int feeds_current_political_carousel_title_part_gap = 2131165649; // 0x7f0701d1

	public static final int feeds_current_political_carousel_title_text_size = 2131165650; // 0x7f0701d2

	public static final int feeds_current_political_greeting_card_width = 2131165651; // 0x7f0701d3

	public static final int feeds_current_political_label_min_width = 2131165652; // 0x7f0701d4

	public static final int feeds_current_political_title_dot_radius = 2131165653; // 0x7f0701d5

	public static final int feeds_current_political_title_dot_right_margin = 2131165654; // 0x7f0701d6

	public static final int feeds_current_political_title_dot_size = 2131165655; // 0x7f0701d7

	public static final int feeds_current_political_title_top_margin = 2131165656; // 0x7f0701d8

	public static final int feeds_interactive_top_panel_bottom_margin = 2131165657; // 0x7f0701d9

	public static final int feeds_interactive_top_panel_top_margin = 2131165658; // 0x7f0701da

	public static final int feeds_list_card_header_height = 2131165659; // 0x7f0701db

	public static final int feeds_list_card_header_icon_padding_left = 2131165660; // 0x7f0701dc

	public static final int feeds_list_card_header_icon_padding_top = 2131165661; // 0x7f0701dd

	public static final int feeds_list_card_header_icon_size = 2131165662; // 0x7f0701de

	public static final int feeds_list_card_header_name_padding_left = 2131165663; // 0x7f0701df

	public static final int feeds_list_card_header_name_text_size = 2131165664; // 0x7f0701e0

	public static final int feeds_no_net_tips_height = 2131165665; // 0x7f0701e1

	public static final int feeds_no_net_top_margin = 2131165666; // 0x7f0701e2

	public static final int feeds_text_size_12 = 2131165667; // 0x7f0701e3

	public static final int feeds_text_size_14 = 2131165668; // 0x7f0701e4

	public static final int feeds_text_size_18 = 2131165669; // 0x7f0701e5

	public static final int feeds_top_img_bottom_text_slide_shadow_radius = 2131165670; // 0x7f0701e6

	public static final int feeds_web_article_photo_margin = 2131165671; // 0x7f0701e7

	public static final int h_feed_margin1 = 2131165689; // 0x7f0701f9

	public static final int h_feed_margin2 = 2131165690; // 0x7f0701fa

	public static final int h_feed_padding1 = 2131165691; // 0x7f0701fb

	/**
	 * Assigned 0x7f0701fc in the static block, right after h_feed_padding1 (0x1fb) and before
	 * h_spacing_lg (0x1fd). Its sibling h_feed_padding1 is a compile-time constant, but this field
	 * is not.
	 */
	public static final int h_feed_padding2;

	public static final int h_spacing_lg = 2131165693; // 0x7f0701fd

	public static final int h_spacing_md = 2131165694; // 0x7f0701fe

	public static final int h_spacing_sm = 2131165695; // 0x7f0701ff

	public static final int h_spacing_xl = 2131165696; // 0x7f070200

	public static final int h_spacing_xs = 2131165697; // 0x7f070201

	public static final int h_spacing_xxl = 2131165698; // 0x7f070202

	public static final int h_spacing_xxs = 2131165699; // 0x7f070203

	public static final int half_screen_dialog_radius = 2131165701; // 0x7f070205

	public static final int highlight_alpha_material_colored = 2131165702; // 0x7f070206

	public static final int highlight_alpha_material_dark = 2131165703; // 0x7f070207

	public static final int highlight_alpha_material_light = 2131165704; // 0x7f070208

	public static final int hint_alpha_material_dark = 2131165705; // 0x7f070209

	public static final int hint_alpha_material_light = 2131165706; // 0x7f07020a

	public static final int hint_pressed_alpha_material_dark = 2131165707; // 0x7f07020b

	public static final int hint_pressed_alpha_material_light = 2131165708; // 0x7f07020c

	public static final int hot_card_header_height = 2131165711; // 0x7f07020f

	public static final int hot_header_height = 2131165712; // 0x7f070210

	public static final int iflow_bottom_bar_height = 2131165713; // 0x7f070211

	public static final int iflow_card_138_video_mark_height = 2131165714; // 0x7f070212

	public static final int iflow_card_138_video_mark_text_size = 2131165715; // 0x7f070213

	public static final int iflow_channeledit_add_margin_right = 2131165716; // 0x7f070214

	public static final int iflow_channeledit_area_margin = 2131165717; // 0x7f070215

	public static final int iflow_channeledit_grid_h_space = 2131165718; // 0x7f070216

	public static final int iflow_channeledit_grid_item_del_icon_width = 2131165719; // 0x7f070217

	public static final int iflow_channeledit_grid_item_name_margin = 2131165720; // 0x7f070218

	public static final int iflow_channeledit_grid_item_text_height = 2131165721; // 0x7f070219

	public static final int iflow_channeledit_grid_v_space = 2131165722; // 0x7f07021a

	public static final int iflow_channeledit_hot_text_height = 2131165723; // 0x7f07021b

	public static final int iflow_channeledit_hot_text_padding = 2131165724; // 0x7f07021c

	public static final int iflow_channeledit_hot_text_size = 2131165725; // 0x7f07021d

	public static final int iflow_channeledit_margin_top = 2131165726; // 0x7f07021e

	public static final int iflow_channeledit_title_margin_bottom = 2131165727; // 0x7f07021f

	public static final int iflow_channellist_grid_item_stroke_width = 2131165728; // 0x7f070220

	public static final int iflow_navigation_card_39_columns_min_width = 2131165729; // 0x7f070221

	public static final int iflow_navigation_card_40_columns_min_width = 2131165730; // 0x7f070222

	public static final int iflow_navigation_card_column_name_left_margin = 2131165731; // 0x7f070223

	public static final int iflow_navigation_card_column_name_min_width = 2131165732; // 0x7f070224

	public static final int iflow_navigation_card_column_name_text_size = 2131165733; // 0x7f070225

	public static final int iflow_navigation_card_column_name_top_margin = 2131165734; // 0x7f070226

	public static final int iflow_navigation_card_columns_icon_size = 2131165735; // 0x7f070227

	public static final int iflow_navigation_card_columns_left_right_padding = 2131165736; // 0x7f070228

	public static final int iflow_navigation_card_columns_min_gap = 2131165737; // 0x7f070229

	public static final int iflow_navigation_card_columns_top_bottom_margin = 2131165738; // 0x7f07022a

	public static final int iflow_timeline_normal_date_widget_height = 2131165739; // 0x7f07022b

	public static final int iflow_timeline_top_date_widget_height = 2131165740; // 0x7f07022c

	/**
	 * The static block gives it 0x7f07022d, between iflow_timeline_top_date_widget_height (0x22c)
	 * and img_stroke_width (0x22e). "img_r" sorts before "img_s", which matches.
	 */
	public static final int img_radius;

	public static final int img_stroke_width = 2131165742; // 0x7f07022e

	public static final int infoflow_bottom_statebar_height = 2131165743; // 0x7f07022f

	public static final int infoflow_brand_title_icon_left_margin = 2131165744; // 0x7f070230

	public static final int infoflow_carousel_dot_indicator_selected_size = 2131165745; // 0x7f070231

	public static final int infoflow_carousel_dot_indicator_unselected_size = 2131165746; // 0x7f070232

	public static final int infoflow_cctvchannel_bar_height = 2131165747; // 0x7f070233

	public static final int infoflow_channel_bar_height = 2131165748; // 0x7f070234

	public static final int infoflow_channel_content_view_top_margin = 2131165749; // 0x7f070235

	public static final int infoflow_channel_tab_padding_bottom = 2131165750; // 0x7f070236

	public static final int infoflow_channel_tab_padding_top = 2131165751; // 0x7f070237

	public static final int infoflow_channel_title_bar_add_icon_left_margin = 2131165752; // 0x7f070238

	public static final int infoflow_channel_title_bar_tail_gradient_width = 2131165753; // 0x7f070239

	public static final int infoflow_channel_title_select_view_size = 2131165754; // 0x7f07023a

	public static final int infoflow_channel_title_select_view_top_margin = 2131165755; // 0x7f07023b

	public static final int infoflow_channel_title_view_fade_edge_size = 2131165756; // 0x7f07023c

	/**
	 * Worked check: 2131165757 − 2131165184 = 573, and 573 = 2×256 + 61, giving 0x23d. This is the
	 * first of the infoflow_common_dimen_ run, whose suffixes sort as text, so "106" comes before
	 * "11".
	 */
	public static final int infoflow_common_dimen_0 = 2131165757; // 0x7f07023d

	public static final int infoflow_common_dimen_05 = 2131165758; // 0x7f07023e

	public static final int infoflow_common_dimen_1 = 2131165759; // 0x7f07023f

	public static final int infoflow_common_dimen_10 = 2131165760; // 0x7f070240

	public static final int infoflow_common_dimen_106 = 2131165762; // 0x7f070242

	public static final int infoflow_common_dimen_11 = 2131165763; // 0x7f070243

	public static final int infoflow_common_dimen_110 = 2131165764; // 0x7f070244

	/**
	 * Blank final, set in the static block to 0x7f070246. It follows infoflow_common_dimen_110 at
	 * 0x244 and precedes infoflow_common_dimen_120 at 0x247, because "12" sorts after "110" and
	 * before "120".
	 */
	public static final int infoflow_common_dimen_12;

	public static final int infoflow_common_dimen_120 = 2131165767; // 0x7f070247

	public static final int infoflow_common_dimen_124 = 2131165768; // 0x7f070248

	public static final int infoflow_common_dimen_126 = 2131165769; // 0x7f070249

	public static final int infoflow_common_dimen_13 = 2131165770; // 0x7f07024a

	public static final int infoflow_common_dimen_132 = 2131165771; // 0x7f07024b

	public static final int infoflow_common_dimen_14 = 2131165772; // 0x7f07024c

	public static final int infoflow_common_dimen_142 = 2131165773; // 0x7f07024d

	public static final int infoflow_common_dimen_15 = 2131165774; // 0x7f07024e

	public static final int infoflow_common_dimen_150 = 2131165775; // 0x7f07024f

	public static final int infoflow_common_dimen_16 = 2131165776; // 0x7f070250

	public static final int infoflow_common_dimen_160 = 2131165777; // 0x7f070251

	public static final int infoflow_common_dimen_17 = 2131165778; // 0x7f070252

	public static final int infoflow_common_dimen_170 = 2131165779; // 0x7f070253

	public static final int infoflow_common_dimen_176 = 2131165780; // 0x7f070254

	public static final int infoflow_common_dimen_18 = 2131165781; // 0x7f070255

	public static final int infoflow_common_dimen_19 = 2131165782; // 0x7f070256

	public static final int infoflow_common_dimen_195 = 2131165783; // 0x7f070257

	/**
	 * Assigned 0x7f070258 in the static block, after infoflow_common_dimen_195 (0x257) and before
	 * infoflow_common_dimen_20 (0x259).
	 */
	public static final int infoflow_common_dimen_2;

	public static final int infoflow_common_dimen_20 = 2131165785; // 0x7f070259

	public static final int infoflow_common_dimen_204 = 2131165786; // 0x7f07025a

	public static final int infoflow_common_dimen_21 = 2131165787; // 0x7f07025b

	public static final int infoflow_common_dimen_22 = 2131165788; // 0x7f07025c

	public static final int infoflow_common_dimen_220 = 2131165789; // 0x7f07025d

	public static final int infoflow_common_dimen_23 = 2131165790; // 0x7f07025e

	/**
	 * The static block sets 0x7f07025f, one above infoflow_common_dimen_23 (0x25e) and one below
	 * infoflow_common_dimen_25 (0x260).
	 */
	public static final int infoflow_common_dimen_24;

	public static final int infoflow_common_dimen_25 = 2131165792; // 0x7f070260

	public static final int infoflow_common_dimen_26 = 2131165793; // 0x7f070261

	public static final int infoflow_common_dimen_27 = 2131165794; // 0x7f070262

	public static final int infoflow_common_dimen_28 = 2131165795; // 0x7f070263

	public static final int infoflow_common_dimen_280 = 2131165796; // 0x7f070264

	public static final int infoflow_common_dimen_283 = 2131165797; // 0x7f070265

	public static final int infoflow_common_dimen_29 = 2131165798; // 0x7f070266

	public static final int infoflow_common_dimen_3 = 2131165799; // 0x7f070267

	public static final int infoflow_common_dimen_30 = 2131165800; // 0x7f070268

	public static final int infoflow_common_dimen_31 = 2131165801; // 0x7f070269

	public static final int infoflow_common_dimen_32 = 2131165802; // 0x7f07026a

	public static final int infoflow_common_dimen_33 = 2131165803; // 0x7f07026b

	public static final int infoflow_common_dimen_34 = 2131165804; // 0x7f07026c

	public static final int infoflow_common_dimen_35 = 2131165805; // 0x7f07026d

	public static final int infoflow_common_dimen_36 = 2131165806; // 0x7f07026e

	public static final int infoflow_common_dimen_37 = 2131165807; // 0x7f07026f

	public static final int infoflow_common_dimen_38 = 2131165808; // 0x7f070270

	public static final int infoflow_common_dimen_39 = 2131165809; // 0x7f070271

	/**
	 * Blank final given 0x7f070272, following infoflow_common_dimen_39 (0x271). Together with
	 * infoflow_common_dimen_40 below, it forms a run of two static-block fields.
	 */
	public static final int infoflow_common_dimen_4;

	/**
	 * Gets 0x7f070273 in the static block, one below infoflow_common_dimen_42 at 0x274. That
	 * sibling is a constant expression, and this field is not.
	 */
	public static final int infoflow_common_dimen_40;

	public static final int infoflow_common_dimen_42 = 2131165812; // 0x7f070274

	/**
	 * Assigned 0x7f070275 in the static block, right after infoflow_common_dimen_42 (0x274).
	 */
	public static final int infoflow_common_dimen_44;

	/**
	 * Set to 0x7f070277 in the static block, before infoflow_common_dimen_5 at 0x278. Both this
	 * field and infoflow_common_dimen_44 read 0 if they are accessed before class initialization
	 * completes.
	 */
	public static final int infoflow_common_dimen_48;

	public static final int infoflow_common_dimen_5 = 2131165816; // 0x7f070278

	public static final int infoflow_common_dimen_50 = 2131165817; // 0x7f070279

	public static final int infoflow_common_dimen_51 = 2131165818; // 0x7f07027a

	public static final int infoflow_common_dimen_52 = 2131165819; // 0x7f07027b

	public static final int infoflow_common_dimen_55 = 2131165821; // 0x7f07027d

	public static final int infoflow_common_dimen_56 = 2131165822; // 0x7f07027e

	public static final int infoflow_common_dimen_58 = 2131165823; // 0x7f07027f

	/**
	 * The static block assigns 0x7f070280, between infoflow_common_dimen_58 (0x27f) and
	 * infoflow_common_dimen_60 (0x281).
	 */
	public static final int infoflow_common_dimen_6;

	public static final int infoflow_common_dimen_60 = 2131165825; // 0x7f070281

	public static final int infoflow_common_dimen_64 = 2131165826; // 0x7f070282

	public static final int infoflow_common_dimen_66 = 2131165827; // 0x7f070283

	public static final int infoflow_common_dimen_7 = 2131165829; // 0x7f070285

	public static final int infoflow_common_dimen_72 = 2131165830; // 0x7f070286

	public static final int infoflow_common_dimen_74 = 2131165831; // 0x7f070287

	public static final int infoflow_common_dimen_8 = 2131165832; // 0x7f070288

	public static final int infoflow_common_dimen_80 = 2131165833; // 0x7f070289

	public static final int infoflow_common_dimen_84 = 2131165834; // 0x7f07028a

	public static final int infoflow_common_dimen_86 = 2131165835; // 0x7f07028b

	/**
	 * Blank final given 0x7f07028d, above infoflow_common_dimen_86 (0x28b) and below
	 * infoflow_common_dimen_96 (0x28e).
	 */
	public static final int infoflow_common_dimen_9;

	public static final int infoflow_common_dimen_96 = 2131165838; // 0x7f07028e

	public static final int infoflow_home_channel_bar_height = 2131165839; // 0x7f07028f

	public static final int infoflow_homepage_loading_radius = 2131165840; // 0x7f070290

	public static final int infoflow_item_blank_divider_height = 2131165841; // 0x7f070291

	public static final int infoflow_item_block_divider_height = 2131165842; // 0x7f070292

	public static final int infoflow_item_bottom_bar_label_icon_right_margin = 2131165843; // 0x7f070293

	public static final int infoflow_item_bottom_bar_origin_left_margin = 2131165844; // 0x7f070294

	public static final int infoflow_item_divider_height = 2131165845; // 0x7f070295

	public static final int infoflow_item_divider_height_thin = 2131165846; // 0x7f070296

	public static final int infoflow_item_double_line_divider_height = 2131165847; // 0x7f070297

	public static final int infoflow_item_empty_card_title_right_margin = 2131165848; // 0x7f070298

	public static final int infoflow_item_general_card_height = 2131165849; // 0x7f070299

	public static final int infoflow_item_image_and_title_margin = 2131165850; // 0x7f07029a

	public static final int infoflow_item_image_margin_5 = 2131165851; // 0x7f07029b

	/**
	 * Assigned 0x7f07029c in the static block. It lies between infoflow_item_image_margin_5
	 * (0x29b) and infoflow_item_image_radius_inner (0x29d), which matches the name order, where
	 * "radius" sorts before "radius_inner".
	 */
	public static final int infoflow_item_image_radius;

	public static final int infoflow_item_image_radius_inner = 2131165853; // 0x7f07029d

	public static final int infoflow_item_line_divider_height = 2131165854; // 0x7f07029e

	public static final int infoflow_item_padding_10 = 2131165855; // 0x7f07029f

	public static final int infoflow_item_picture_num_view_height = 2131165856; // 0x7f0702a0

	public static final int infoflow_item_separator_height = 2131165857; // 0x7f0702a1

	public static final int infoflow_item_separator_logo_padding = 2131165858; // 0x7f0702a2

	public static final int infoflow_item_separator_text_size = 2131165859; // 0x7f0702a3

	public static final int infoflow_item_special_head_bottom_padding = 2131165860; // 0x7f0702a4

	public static final int infoflow_item_special_head_bottom_padding_for_special = 2131165861; // 0x7f0702a5

	public static final int infoflow_item_special_head_icon_size = 2131165862; // 0x7f0702a6

	public static final int infoflow_item_special_head_top_padding = 2131165863; // 0x7f0702a7

	public static final int infoflow_item_special_head_top_padding_for_special = 2131165864; // 0x7f0702a8

	public static final int infoflow_item_special_padding = 2131165865; // 0x7f0702a9

	public static final int infoflow_item_text_margin_12 = 2131165866; // 0x7f0702aa

	public static final int infoflow_item_time_length_text_size = 2131165867; // 0x7f0702ab

	public static final int infoflow_item_title_title_line_spacing = 2131165868; // 0x7f0702ac

	public static final int infoflow_item_video_abreast_card_bottom_padding = 2131165869; // 0x7f0702ad

	public static final int infoflow_item_video_card_bottom_bar_padding_bottom = 2131165870; // 0x7f0702ae

	public static final int infoflow_item_video_card_bottom_bar_subtitle_size = 2131165871; // 0x7f0702af

	public static final int infoflow_item_video_card_label_padding = 2131165872; // 0x7f0702b0

	public static final int infoflow_item_video_card_mask_view_height = 2131165873; // 0x7f0702b1

	public static final int infoflow_item_video_card_play_btn_size = 2131165874; // 0x7f0702b2

	public static final int infoflow_item_video_card_title_text_size = 2131165875; // 0x7f0702b3

	public static final int infoflow_limit_width_title_padding_x = 2131165876; // 0x7f0702b4

	public static final int infoflow_multi_image_item_space = 2131165877; // 0x7f0702b5

	public static final int infoflow_opmark_icon_margin_right = 2131165878; // 0x7f0702b6

	public static final int infoflow_opmark_text_margin_right = 2131165879; // 0x7f0702b7

	public static final int infoflow_picture_num_inner_padding_x = 2131165880; // 0x7f0702b8

	public static final int infoflow_picture_num_inner_padding_y = 2131165881; // 0x7f0702b9

	public static final int infoflow_picture_num_padding = 2131165882; // 0x7f0702ba

	public static final int infoflow_picture_num_text_size = 2131165883; // 0x7f0702bb

	public static final int infoflow_picture_sub_text_padding_top = 2131165884; // 0x7f0702bc

	public static final int infoflow_picture_text_max_height = 2131165885; // 0x7f0702bd

	public static final int infoflow_picture_text_padding_bottom = 2131165886; // 0x7f0702be

	public static final int infoflow_picture_text_padding_top = 2131165887; // 0x7f0702bf

	public static final int infoflow_slide_item_video28_height = 2131165888; // 0x7f0702c0

	public static final int infoflow_slide_item_video28_img_corner_size = 2131165889; // 0x7f0702c1

	public static final int infoflow_slide_item_video28_width = 2131165890; // 0x7f0702c2

	public static final int infoflow_tab_bar_left_padding = 2131165891; // 0x7f0702c3

	public static final int infoflow_text_item_bottom_bar_margin_bottom = 2131165892; // 0x7f0702c4

	public static final int infoflow_text_item_bottom_bar_margin_top = 2131165893; // 0x7f0702c5

	public static final int infoflow_three_image_item_margin = 2131165894; // 0x7f0702c6

	public static final int infoflow_three_image_padding_bottom = 2131165895; // 0x7f0702c7

	public static final int infoflow_three_image_padding_top = 2131165896; // 0x7f0702c8

	public static final int infoflow_timeline_top_bar_height = 2131165897; // 0x7f0702c9

	public static final int infoflow_timeline_wrapper_view_left_margin = 2131165898; // 0x7f0702ca

	public static final int infoflow_timeline_wrapper_view_top_margin = 2131165899; // 0x7f0702cb

	public static final int infoflow_top_float_tip_horizontal_margin = 2131165900; // 0x7f0702cc

	public static final int infoflow_top_float_tip_inner_vertical_padding = 2131165901; // 0x7f0702cd

	public static final int infoflow_top_float_tip_textsize = 2131165902; // 0x7f0702ce

	public static final int infoflow_top_float_tip_top_margin = 2131165903; // 0x7f0702cf

	public static final int infoflow_top_statebar_bottom_margin = 2131165904; // 0x7f0702d0

	public static final int infoflow_top_statebar_top_margin = 2131165905; // 0x7f0702d1

	public static final int infoflow_unlimit_width_title_padding_x = 2131165906; // 0x7f0702d2

	public static final int infoflow_video28_img_corner_size = 2131165907; // 0x7f0702d3

	public static final int infoflow_video_series_text_size_big = 2131165908; // 0x7f0702d4

	public static final int infoflow_video_series_text_size_small = 2131165909; // 0x7f0702d5

	public static final int infoflow_watchtvchannel_bar_height = 2131165910; // 0x7f0702d6

	public static final int input_comment_dialog_mini_height = 2131165911; // 0x7f0702d7

	public static final int input_comment_dialog_recycler_height = 2131165912; // 0x7f0702d8

	public static final int input_comment_dialog_send_button_arrow_height = 2131165913; // 0x7f0702d9

	public static final int input_comment_dialog_send_button_arrow_width = 2131165914; // 0x7f0702da

	public static final int input_comment_dialog_send_button_size = 2131165915; // 0x7f0702db

	public static final int inputbox_raduis = 2131165916; // 0x7f0702dc

	public static final int interactive_card_and_dots_height = 2131165917; // 0x7f0702dd

	public static final int interactive_card_height = 2131165918; // 0x7f0702de

	public static final int interactive_card_img_height = 2131165919; // 0x7f0702df

	public static final int interactive_card_img_width = 2131165920; // 0x7f0702e0

	public static final int interactive_card_label_bg_corner_radius = 2131165921; // 0x7f0702e1

	public static final int interactive_card_label_margin = 2131165922; // 0x7f0702e2

	public static final int interactive_card_label_text_padding_horizontal_big = 2131165923; // 0x7f0702e3

	public static final int interactive_card_label_text_padding_horizontal_small = 2131165924; // 0x7f0702e4

	public static final int interactive_card_margin = 2131165925; // 0x7f0702e5

	public static final int interactive_item_visible_padding_x = 2131165926; // 0x7f0702e6

	public static final int interactive_panel_arc_height = 2131165927; // 0x7f0702e7

	public static final int interactive_panel_slide_down_button_half_size = 2131165928; // 0x7f0702e8

	public static final int interactive_panel_slide_down_button_size = 2131165929; // 0x7f0702e9

	public static final int interactive_panel_with_extra_height = 2131165930; // 0x7f0702ea

	public static final int interactive_switch_thumb_size = 2131165938; // 0x7f0702f2

	public static final int interactive_switch_width = 2131165939; // 0x7f0702f3

	public static final int interactive_unlimited_height_padding_bottom = 2131165940; // 0x7f0702f4

	public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165941; // 0x7f0702f5

	public static final int item_touch_helper_swipe_escape_max_velocity = 2131165942; // 0x7f0702f6

	public static final int item_touch_helper_swipe_escape_velocity = 2131165943; // 0x7f0702f7

	/**
	 * The first of five landscape_ blank finals. The static block sets it to 0x7f0702f8, one above
	 * item_touch_helper_swipe_escape_velocity at 0x2f7.
	 */
	public static final int landscape_comment_list_bottom_margin;

	/**
	 * Gets 0x7f0702f9 in the static block, directly after landscape_comment_list_bottom_margin.
	 */
	public static final int landscape_comment_list_height_max;

	/**
	 * Set to 0x7f0702fa in the static block, which keeps the run contiguous before
	 * landscape_comment_list_top_margin at 0x2fb.
	 */
	public static final int landscape_comment_list_left_margin;

	/**
	 * Unlike its landscape_ neighbours, this field has an inline literal, so it is a compile-time
	 * constant. That makes it usable as a switch case label, and readers get 0x7f0702fb inlined.
	 */
	public static final int landscape_comment_list_top_margin = 2131165947; // 0x7f0702fb

	/**
	 * Assigned 0x7f0702fc in the static block, one past landscape_comment_list_top_margin.
	 */
	public static final int landscape_comment_list_width;

	/**
	 * The static block gives it 0x7f0702fd, one below landscape_shift_comment_list_top_margin at
	 * 0x2fe, which is initialized inline.
	 */
	public static final int landscape_shift_comment_list_bottom_margin;

	/**
	 * Worked check: 2131165950 − 2131165184 = 766, and 766 = 2×256 + 254, giving 0x2fe. It is a
	 * constant, while the field just above is not.
	 */
	public static final int landscape_shift_comment_list_top_margin = 2131165950; // 0x7f0702fe

	public static final int layout_default_state_btn_margin_top = 2131165953; // 0x7f070301

	public static final int layout_default_state_btn_width = 2131165954; // 0x7f070302

	public static final int layout_default_state_half_screen_margin_vertical = 2131165955; // 0x7f070303

	public static final int layout_default_state_image_height = 2131165956; // 0x7f070304

	public static final int layout_default_state_image_width = 2131165957; // 0x7f070305

	public static final int layout_default_state_text_margin_top = 2131165958; // 0x7f070306

	public static final int layout_default_state_text_size_subtitle = 2131165959; // 0x7f070307

	public static final int layout_default_state_text_size_title = 2131165960; // 0x7f070308

	public static final int layout_lianbo_state_half_screen_margin_vertical = 2131165961; // 0x7f070309

	public static final int list_card_item_text_size_12 = 2131165962; // 0x7f07030a

	public static final int list_card_item_text_size_13 = 2131165963; // 0x7f07030b

	/**
	 * Blank final set to 0x7f07030d, after list_card_item_text_size_13 (0x30b). It starts a run of
	 * three live_activity_ fields that the static block assigns in order.
	 */
	public static final int live_activity_list_view_margin_bottom;

	/**
	 * Gets 0x7f07030e in the static block.
	 */
	public static final int live_activity_list_view_margin_right;

	/**
	 * Assigned 0x7f07030f in the static block, one below live_comment_bar_icon_size at 0x310.
	 */
	public static final int live_activity_playback_list_view_margin_bottom;

	public static final int live_comment_bar_icon_size = 2131165968; // 0x7f070310

	public static final int live_comment_bar_padding_vertical = 2131165969; // 0x7f070311

	public static final int live_comment_list_item_corners = 2131165970; // 0x7f070312

	public static final int live_effect_comment_text_size_dark = 2131165971; // 0x7f070313

	public static final int live_effect_comment_text_size_landscape_dark = 2131165972; // 0x7f070314

	/**
	 * Begins a run of eleven blank finals, up to live_image_card_corners, which take 0x7f070315
	 * through 0x7f07031f in the static block. This field gets 0x315, one past
	 * live_effect_comment_text_size_landscape_dark (0x314).
	 */
	public static final int live_effect_item_height;

	/**
	 * Set to 0x7f070316 in the static block.
	 */
	public static final int live_effect_item_min_column_spacing;

	/**
	 * Set to 0x7f070317 in the static block.
	 */
	public static final int live_effect_item_row_spacing;

	/**
	 * Set to 0x7f070318 in the static block; "width" sorts after "row_spacing", so its id comes
	 * after live_effect_item_row_spacing.
	 */
	public static final int live_effect_item_width;

	/**
	 * Assigned 0x7f070319 in the static block. "effects_" sorts after "effect_", so every
	 * live_effects_ id follows every live_effect_ id.
	 */
	public static final int live_effects_panel_container_bottom_padding;

	/**
	 * Assigned 0x7f07031a in the static block.
	 */
	public static final int live_effects_panel_container_landscape_mode_width;

	/**
	 * Assigned 0x7f07031b in the static block.
	 */
	public static final int live_effects_panel_last_row_bottom_margin;

	/**
	 * Assigned 0x7f07031c in the static block; 2131165980 − 2131165184 = 796 = 3×256 + 28.
	 */
	public static final int live_effects_panel_max_height;

	/**
	 * Gets 0x7f07031d in the static block.
	 */
	public static final int live_guide_entrance_widget_height;

	/**
	 * Gets 0x7f07031e in the static block.
	 */
	public static final int live_guide_entrance_widget_width;

	/**
	 * Gets 0x7f07031f, the last value of the run. The next field,
	 * live_landscape_bottom_bar_margin_end, is constant 0x320.
	 */
	public static final int live_image_card_corners;

	/**
	 * Initialized inline to 0x7f070320, so it is a compile-time constant. Its sibling
	 * live_landscape_bottom_bar_margin_start on the next line is a blank final set to 0x321.
	 */
	public static final int live_landscape_bottom_bar_margin_end = 2131165984; // 0x7f070320

	/**
	 * Blank final assigned 0x7f070321 in the static block. "start" sorts after "end", so it takes
	 * the id above margin_end.
	 */
	public static final int live_landscape_bottom_bar_margin_start;

	/**
	 * Starts four live_like_animation_ blank finals set in the static block to 0x7f070322 through
	 * 0x7f070325.
	 */
	public static final int live_like_animation_height;

	/**
	 * Set to 0x7f070323 in the static block.
	 */
	public static final int live_like_animation_margin_bottom;

	/**
	 * Set to 0x7f070324 in the static block.
	 */
	public static final int live_like_animation_margin_right;

	/**
	 * Set to 0x7f070325 in the static block.
	 */
	public static final int live_like_animation_width;

	/**
	 * Assigned 0x7f070326 in the static block, one below live_play_bottom_bar_height at 0x327.
	 */
	public static final int live_notice_collapse_max_height;

	/**
	 * Worked check: 2131165991 − 2131165184 = 807, and 807 = 3×256 + 39, giving 0x327. It is a
	 * constant between two stretches of blank finals.
	 */
	public static final int live_play_bottom_bar_height = 2131165991; // 0x7f070327

	public static final int live_play_comment_width_max = 2131165992; // 0x7f070328

	/**
	 * Blank final given 0x7f070329 in the static block, between live_play_comment_width_max
	 * (0x328) and live_play_time_component_height (0x32a).
	 */
	public static final int live_play_line_image_conor_radio;

	/**
	 * A constant at 0x7f07032a. Unlike live_play_line_image_conor_radio just above, reading it
	 * never triggers class initialization.
	 */
	public static final int live_play_time_component_height = 2131165994; // 0x7f07032a

	public static final int live_play_top_bar_height = 2131165995; // 0x7f07032b

	public static final int live_play_top_bar_margin_leht = 2131165996; // 0x7f07032c

	public static final int live_play_top_bar_tv_audio_img_size = 2131165997; // 0x7f07032d

	public static final int live_play_top_bar_tv_audio_margin_end = 2131165998; // 0x7f07032e

	/**
	 * Set to 0x7f07032f in the static block, after live_play_top_bar_tv_audio_margin_end (0x32e).
	 * It begins three live_player_ blank finals.
	 */
	public static final int live_player_full_screen_status_cut_title_text_size;

	/**
	 * Set to 0x7f070330 in the static block; "mini" sorts after "full", so it comes one after
	 * full_screen.
	 */
	public static final int live_player_mini_screen_status_cut_title_text_size;

	/**
	 * Set to 0x7f070331 in the static block, one below live_player_video_line_bottom_maring at
	 * 0x332.
	 */
	public static final int live_player_status_over_title_text_size;

	public static final int live_player_video_line_bottom_maring = 2131166002; // 0x7f070332

	public static final int live_portrait_announce_width = 2131166003; // 0x7f070333

	/**
	 * Blank final assigned 0x7f070334, one past live_portrait_announce_width (0x333). It begins
	 * three live_portrait_comment_list_ fields.
	 */
	public static final int live_portrait_comment_list_max_height;

	/**
	 * Assigned 0x7f070335 in the static block.
	 */
	public static final int live_portrait_comment_list_min_height;

	/**
	 * Assigned 0x7f070336 in the static block, one below the constant
	 * live_portrait_player_definition_tips_top_margin at 0x337.
	 */
	public static final int live_portrait_comment_list_width;

	public static final int live_portrait_player_definition_tips_top_margin = 2131166007; // 0x7f070337

	public static final int live_portrait_video_line_height = 2131166008; // 0x7f070338

	/**
	 * Gets 0x7f070339 in the static block, after live_portrait_video_line_height (0x338).
	 */
	public static final int live_program_list_width;

	/**
	 * Gets 0x7f07033a in the static block, followed by the constant
	 * live_video_activity_title_bar_nav_padding_start at 0x33b.
	 */
	public static final int live_shift_activity_list_view_margin_bottom;

	public static final int live_video_activity_title_bar_nav_padding_start = 2131166011; // 0x7f07033b

	/**
	 * Set to 0x7f07033c in the static block. It is the last live_ blank final, directly before
	 * location_button_height at 0x33d.
	 */
	public static final int live_web_view_dialog_landscape_width;

	public static final int location_button_height = 2131166013; // 0x7f07033d

	public static final int location_button_with = 2131166014; // 0x7f07033e

	public static final int location_default_radius = 2131166015; // 0x7f07033f

	public static final int location_dialog_content_size = 2131166016; // 0x7f070340

	public static final int location_dialog_padding10 = 2131166017; // 0x7f070341

	public static final int location_dialog_padding20 = 2131166018; // 0x7f070342

	public static final int location_dialog_padding24 = 2131166019; // 0x7f070343

	public static final int location_dialog_padding36 = 2131166020; // 0x7f070344

	public static final int location_dialog_padding47 = 2131166021; // 0x7f070345

	public static final int location_dialog_padding8 = 2131166022; // 0x7f070346

	public static final int location_dialog_title_size = 2131166023; // 0x7f070347

	public static final int location_dialog_with = 2131166024; // 0x7f070348

	public static final int location_divider_with = 2131166025; // 0x7f070349

	public static final int material_bottom_sheet_max_width = 2131166027; // 0x7f07034b

	public static final int material_clock_display_padding = 2131166028; // 0x7f07034c

	public static final int material_clock_face_margin_top = 2131166029; // 0x7f07034d

	public static final int material_clock_hand_center_dot_radius = 2131166030; // 0x7f07034e

	public static final int material_clock_hand_padding = 2131166031; // 0x7f07034f

	public static final int material_clock_hand_stroke_width = 2131166032; // 0x7f070350

	public static final int material_clock_number_text_size = 2131166033; // 0x7f070351

	public static final int material_clock_period_toggle_height = 2131166034; // 0x7f070352

	public static final int material_clock_period_toggle_margin_left = 2131166035; // 0x7f070353

	public static final int material_clock_period_toggle_width = 2131166036; // 0x7f070354

	public static final int material_clock_size = 2131166037; // 0x7f070355

	public static final int material_cursor_inset_bottom = 2131166038; // 0x7f070356

	public static final int material_cursor_inset_top = 2131166039; // 0x7f070357

	public static final int material_cursor_width = 2131166040; // 0x7f070358

	public static final int material_divider_thickness = 2131166041; // 0x7f070359

	public static final int material_emphasis_disabled = 2131166042; // 0x7f07035a

	public static final int material_emphasis_disabled_background = 2131166043; // 0x7f07035b

	public static final int material_emphasis_high_type = 2131166044; // 0x7f07035c

	public static final int material_emphasis_medium = 2131166045; // 0x7f07035d

	public static final int material_filled_edittext_font_1_3_padding_bottom = 2131166046; // 0x7f07035e

	public static final int material_filled_edittext_font_1_3_padding_top = 2131166047; // 0x7f07035f

	public static final int material_filled_edittext_font_2_0_padding_bottom = 2131166048; // 0x7f070360

	public static final int material_filled_edittext_font_2_0_padding_top = 2131166049; // 0x7f070361

	public static final int material_font_1_3_box_collapsed_padding_top = 2131166050; // 0x7f070362

	public static final int material_font_2_0_box_collapsed_padding_top = 2131166051; // 0x7f070363

	public static final int material_helper_text_default_padding_top = 2131166052; // 0x7f070364

	public static final int material_helper_text_font_1_3_padding_horizontal = 2131166053; // 0x7f070365

	public static final int material_helper_text_font_1_3_padding_top = 2131166054; // 0x7f070366

	public static final int material_input_text_to_prefix_suffix_padding = 2131166055; // 0x7f070367

	public static final int material_text_view_test_line_height = 2131166056; // 0x7f070368

	public static final int material_text_view_test_line_height_override = 2131166057; // 0x7f070369

	public static final int material_textinput_default_width = 2131166058; // 0x7f07036a

	public static final int material_textinput_max_width = 2131166059; // 0x7f07036b

	public static final int material_textinput_min_width = 2131166060; // 0x7f07036c

	public static final int material_time_picker_minimum_screen_height = 2131166061; // 0x7f07036d

	public static final int material_time_picker_minimum_screen_width = 2131166062; // 0x7f07036e

	public static final int material_timepicker_dialog_buttons_margin_top = 2131166063; // 0x7f07036f

	/**
	 * Worked check: 2131166066 − 2131165184 = 882, and 882 = 3×256 + 114, giving 0x372 as the
	 * comment shows.
	 */
	public static final int msg_size = 2131166066; // 0x7f070372

	public static final int mtrl_alert_dialog_background_inset_bottom = 2131166067; // 0x7f070373

	public static final int mtrl_alert_dialog_background_inset_end = 2131166068; // 0x7f070374

	public static final int mtrl_alert_dialog_background_inset_start = 2131166069; // 0x7f070375

	public static final int mtrl_alert_dialog_background_inset_top = 2131166070; // 0x7f070376

	public static final int mtrl_alert_dialog_picker_background_inset = 2131166071; // 0x7f070377

	public static final int mtrl_badge_horizontal_edge_offset = 2131166072; // 0x7f070378

	public static final int mtrl_badge_long_text_horizontal_padding = 2131166073; // 0x7f070379

	public static final int mtrl_badge_radius = 2131166074; // 0x7f07037a

	public static final int mtrl_badge_text_horizontal_edge_offset = 2131166075; // 0x7f07037b

	public static final int mtrl_badge_text_size = 2131166076; // 0x7f07037c

	public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2131166077; // 0x7f07037d

	public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2131166078; // 0x7f07037e

	public static final int mtrl_badge_with_text_radius = 2131166079; // 0x7f07037f

	public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166080; // 0x7f070380

	public static final int mtrl_bottomappbar_fab_bottom_margin = 2131166081; // 0x7f070381

	public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166082; // 0x7f070382

	public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166083; // 0x7f070383

	public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166084; // 0x7f070384

	public static final int mtrl_bottomappbar_height = 2131166085; // 0x7f070385

	public static final int mtrl_btn_corner_radius = 2131166086; // 0x7f070386

	public static final int mtrl_btn_dialog_btn_min_width = 2131166087; // 0x7f070387

	public static final int mtrl_btn_disabled_elevation = 2131166088; // 0x7f070388

	public static final int mtrl_btn_disabled_z = 2131166089; // 0x7f070389

	public static final int mtrl_btn_elevation = 2131166090; // 0x7f07038a

	public static final int mtrl_btn_focused_z = 2131166091; // 0x7f07038b

	public static final int mtrl_btn_hovered_z = 2131166092; // 0x7f07038c

	public static final int mtrl_btn_icon_btn_padding_left = 2131166093; // 0x7f07038d

	public static final int mtrl_btn_icon_padding = 2131166094; // 0x7f07038e

	public static final int mtrl_btn_inset = 2131166095; // 0x7f07038f

	public static final int mtrl_btn_letter_spacing = 2131166096; // 0x7f070390

	public static final int mtrl_btn_max_width = 2131166097; // 0x7f070391

	public static final int mtrl_btn_padding_bottom = 2131166098; // 0x7f070392

	public static final int mtrl_btn_padding_left = 2131166099; // 0x7f070393

	public static final int mtrl_btn_padding_right = 2131166100; // 0x7f070394

	public static final int mtrl_btn_padding_top = 2131166101; // 0x7f070395

	public static final int mtrl_btn_pressed_z = 2131166102; // 0x7f070396

	public static final int mtrl_btn_snackbar_margin_horizontal = 2131166103; // 0x7f070397

	public static final int mtrl_btn_stroke_size = 2131166104; // 0x7f070398

	public static final int mtrl_btn_text_btn_icon_padding = 2131166105; // 0x7f070399

	public static final int mtrl_btn_text_btn_padding_left = 2131166106; // 0x7f07039a

	public static final int mtrl_btn_text_btn_padding_right = 2131166107; // 0x7f07039b

	public static final int mtrl_btn_text_size = 2131166108; // 0x7f07039c

	public static final int mtrl_btn_z = 2131166109; // 0x7f07039d

	public static final int mtrl_calendar_action_confirm_button_min_width = 2131166110; // 0x7f07039e

	public static final int mtrl_calendar_action_height = 2131166111; // 0x7f07039f

	public static final int mtrl_calendar_action_padding = 2131166112; // 0x7f0703a0

	public static final int mtrl_calendar_bottom_padding = 2131166113; // 0x7f0703a1

	public static final int mtrl_calendar_content_padding = 2131166114; // 0x7f0703a2

	public static final int mtrl_calendar_day_corner = 2131166115; // 0x7f0703a3

	public static final int mtrl_calendar_day_height = 2131166116; // 0x7f0703a4

	public static final int mtrl_calendar_day_horizontal_padding = 2131166117; // 0x7f0703a5

	public static final int mtrl_calendar_day_today_stroke = 2131166118; // 0x7f0703a6

	public static final int mtrl_calendar_day_vertical_padding = 2131166119; // 0x7f0703a7

	public static final int mtrl_calendar_day_width = 2131166120; // 0x7f0703a8

	public static final int mtrl_calendar_days_of_week_height = 2131166121; // 0x7f0703a9

	public static final int mtrl_calendar_dialog_background_inset = 2131166122; // 0x7f0703aa

	public static final int mtrl_calendar_header_content_padding = 2131166123; // 0x7f0703ab

	public static final int mtrl_calendar_header_content_padding_fullscreen = 2131166124; // 0x7f0703ac

	public static final int mtrl_calendar_header_divider_thickness = 2131166125; // 0x7f0703ad

	public static final int mtrl_calendar_header_height = 2131166126; // 0x7f0703ae

	public static final int mtrl_calendar_header_height_fullscreen = 2131166127; // 0x7f0703af

	public static final int mtrl_calendar_header_selection_line_height = 2131166128; // 0x7f0703b0

	public static final int mtrl_calendar_header_text_padding = 2131166129; // 0x7f0703b1

	public static final int mtrl_calendar_header_toggle_margin_bottom = 2131166130; // 0x7f0703b2

	public static final int mtrl_calendar_header_toggle_margin_top = 2131166131; // 0x7f0703b3

	public static final int mtrl_calendar_landscape_header_width = 2131166132; // 0x7f0703b4

	public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166133; // 0x7f0703b5

	public static final int mtrl_calendar_month_horizontal_padding = 2131166134; // 0x7f0703b6

	public static final int mtrl_calendar_month_vertical_padding = 2131166135; // 0x7f0703b7

	public static final int mtrl_calendar_navigation_bottom_padding = 2131166136; // 0x7f0703b8

	public static final int mtrl_calendar_navigation_height = 2131166137; // 0x7f0703b9

	public static final int mtrl_calendar_navigation_top_padding = 2131166138; // 0x7f0703ba

	public static final int mtrl_calendar_pre_l_text_clip_padding = 2131166139; // 0x7f0703bb

	public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166140; // 0x7f0703bc

	public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131166141; // 0x7f0703bd

	public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166142; // 0x7f0703be

	public static final int mtrl_calendar_selection_text_baseline_to_top = 2131166143; // 0x7f0703bf

	public static final int mtrl_calendar_text_input_padding_top = 2131166144; // 0x7f0703c0

	public static final int mtrl_calendar_title_baseline_to_top = 2131166145; // 0x7f0703c1

	public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166146; // 0x7f0703c2

	public static final int mtrl_calendar_year_corner = 2131166147; // 0x7f0703c3

	public static final int mtrl_calendar_year_height = 2131166148; // 0x7f0703c4

	public static final int mtrl_calendar_year_horizontal_padding = 2131166149; // 0x7f0703c5

	public static final int mtrl_calendar_year_vertical_padding = 2131166150; // 0x7f0703c6

	public static final int mtrl_calendar_year_width = 2131166151; // 0x7f0703c7

	public static final int mtrl_card_checked_icon_margin = 2131166152; // 0x7f0703c8

	public static final int mtrl_card_checked_icon_size = 2131166153; // 0x7f0703c9

	public static final int mtrl_card_corner_radius = 2131166154; // 0x7f0703ca

	public static final int mtrl_card_dragged_z = 2131166155; // 0x7f0703cb

	public static final int mtrl_card_elevation = 2131166156; // 0x7f0703cc

	public static final int mtrl_card_spacing = 2131166157; // 0x7f0703cd

	public static final int mtrl_chip_pressed_translation_z = 2131166158; // 0x7f0703ce

	public static final int mtrl_chip_text_size = 2131166159; // 0x7f0703cf

	public static final int mtrl_edittext_rectangle_top_offset = 2131166160; // 0x7f0703d0

	public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131166161; // 0x7f0703d1

	public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166162; // 0x7f0703d2

	public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166163; // 0x7f0703d3

	public static final int mtrl_extended_fab_bottom_padding = 2131166164; // 0x7f0703d4

	public static final int mtrl_extended_fab_corner_radius = 2131166165; // 0x7f0703d5

	public static final int mtrl_extended_fab_disabled_elevation = 2131166166; // 0x7f0703d6

	public static final int mtrl_extended_fab_disabled_translation_z = 2131166167; // 0x7f0703d7

	public static final int mtrl_extended_fab_elevation = 2131166168; // 0x7f0703d8

	public static final int mtrl_extended_fab_end_padding = 2131166169; // 0x7f0703d9

	public static final int mtrl_extended_fab_end_padding_icon = 2131166170; // 0x7f0703da

	public static final int mtrl_extended_fab_icon_size = 2131166171; // 0x7f0703db

	public static final int mtrl_extended_fab_icon_text_spacing = 2131166172; // 0x7f0703dc

	public static final int mtrl_extended_fab_min_height = 2131166173; // 0x7f0703dd

	public static final int mtrl_extended_fab_min_width = 2131166174; // 0x7f0703de

	public static final int mtrl_extended_fab_start_padding = 2131166175; // 0x7f0703df

	public static final int mtrl_extended_fab_start_padding_icon = 2131166176; // 0x7f0703e0

	public static final int mtrl_extended_fab_top_padding = 2131166177; // 0x7f0703e1

	public static final int mtrl_extended_fab_translation_z_base = 2131166178; // 0x7f0703e2

	public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131166179; // 0x7f0703e3

	public static final int mtrl_extended_fab_translation_z_pressed = 2131166180; // 0x7f0703e4

	public static final int mtrl_fab_elevation = 2131166181; // 0x7f0703e5

	public static final int mtrl_fab_min_touch_target = 2131166182; // 0x7f0703e6

	public static final int mtrl_fab_translation_z_hovered_focused = 2131166183; // 0x7f0703e7

	public static final int mtrl_fab_translation_z_pressed = 2131166184; // 0x7f0703e8

	public static final int mtrl_high_ripple_default_alpha = 2131166185; // 0x7f0703e9

	public static final int mtrl_high_ripple_focused_alpha = 2131166186; // 0x7f0703ea

	public static final int mtrl_high_ripple_hovered_alpha = 2131166187; // 0x7f0703eb

	public static final int mtrl_high_ripple_pressed_alpha = 2131166188; // 0x7f0703ec

	public static final int mtrl_large_touch_target = 2131166189; // 0x7f0703ed

	public static final int mtrl_low_ripple_default_alpha = 2131166190; // 0x7f0703ee

	public static final int mtrl_low_ripple_focused_alpha = 2131166191; // 0x7f0703ef

	public static final int mtrl_low_ripple_hovered_alpha = 2131166192; // 0x7f0703f0

	public static final int mtrl_low_ripple_pressed_alpha = 2131166193; // 0x7f0703f1

	public static final int mtrl_min_touch_target_size = 2131166194; // 0x7f0703f2

	public static final int mtrl_navigation_bar_item_default_icon_size = 2131166195; // 0x7f0703f3

	public static final int mtrl_navigation_bar_item_default_margin = 2131166196; // 0x7f0703f4

	public static final int mtrl_navigation_elevation = 2131166197; // 0x7f0703f5

	public static final int mtrl_navigation_item_horizontal_padding = 2131166198; // 0x7f0703f6

	public static final int mtrl_navigation_item_icon_padding = 2131166199; // 0x7f0703f7

	public static final int mtrl_navigation_item_icon_size = 2131166200; // 0x7f0703f8

	public static final int mtrl_navigation_item_shape_horizontal_margin = 2131166201; // 0x7f0703f9

	public static final int mtrl_navigation_item_shape_vertical_margin = 2131166202; // 0x7f0703fa

	public static final int mtrl_navigation_rail_active_text_size = 2131166203; // 0x7f0703fb

	public static final int mtrl_navigation_rail_compact_width = 2131166204; // 0x7f0703fc

	public static final int mtrl_navigation_rail_default_width = 2131166205; // 0x7f0703fd

	public static final int mtrl_navigation_rail_elevation = 2131166206; // 0x7f0703fe

	public static final int mtrl_navigation_rail_icon_margin = 2131166207; // 0x7f0703ff

	public static final int mtrl_navigation_rail_icon_size = 2131166208; // 0x7f070400

	public static final int mtrl_navigation_rail_margin = 2131166209; // 0x7f070401

	public static final int mtrl_navigation_rail_text_bottom_margin = 2131166210; // 0x7f070402

	public static final int mtrl_navigation_rail_text_size = 2131166211; // 0x7f070403

	public static final int mtrl_progress_circular_inset = 2131166212; // 0x7f070404

	public static final int mtrl_progress_circular_inset_extra_small = 2131166213; // 0x7f070405

	public static final int mtrl_progress_circular_inset_medium = 2131166214; // 0x7f070406

	public static final int mtrl_progress_circular_inset_small = 2131166215; // 0x7f070407

	public static final int mtrl_progress_circular_radius = 2131166216; // 0x7f070408

	public static final int mtrl_progress_circular_size = 2131166217; // 0x7f070409

	public static final int mtrl_progress_circular_size_extra_small = 2131166218; // 0x7f07040a

	public static final int mtrl_progress_circular_size_medium = 2131166219; // 0x7f07040b

	public static final int mtrl_progress_circular_size_small = 2131166220; // 0x7f07040c

	public static final int mtrl_progress_circular_track_thickness_extra_small = 2131166221; // 0x7f07040d

	public static final int mtrl_progress_circular_track_thickness_medium = 2131166222; // 0x7f07040e

	public static final int mtrl_progress_circular_track_thickness_small = 2131166223; // 0x7f07040f

	public static final int mtrl_progress_indicator_full_rounded_corner_radius = 2131166224; // 0x7f070410

	public static final int mtrl_progress_track_thickness = 2131166225; // 0x7f070411

	public static final int mtrl_shape_corner_size_large_component = 2131166226; // 0x7f070412

	public static final int mtrl_shape_corner_size_medium_component = 2131166227; // 0x7f070413

	public static final int mtrl_shape_corner_size_small_component = 2131166228; // 0x7f070414

	public static final int mtrl_slider_halo_radius = 2131166229; // 0x7f070415

	public static final int mtrl_slider_label_padding = 2131166230; // 0x7f070416

	public static final int mtrl_slider_label_radius = 2131166231; // 0x7f070417

	public static final int mtrl_slider_label_square_side = 2131166232; // 0x7f070418

	public static final int mtrl_slider_thumb_elevation = 2131166233; // 0x7f070419

	public static final int mtrl_slider_thumb_radius = 2131166234; // 0x7f07041a

	public static final int mtrl_slider_track_height = 2131166235; // 0x7f07041b

	public static final int mtrl_slider_track_side_padding = 2131166236; // 0x7f07041c

	public static final int mtrl_slider_track_top = 2131166237; // 0x7f07041d

	public static final int mtrl_slider_widget_height = 2131166238; // 0x7f07041e

	public static final int mtrl_snackbar_action_text_color_alpha = 2131166239; // 0x7f07041f

	public static final int mtrl_snackbar_background_corner_radius = 2131166240; // 0x7f070420

	public static final int mtrl_snackbar_background_overlay_color_alpha = 2131166241; // 0x7f070421

	public static final int mtrl_snackbar_margin = 2131166242; // 0x7f070422

	public static final int mtrl_snackbar_message_margin_horizontal = 2131166243; // 0x7f070423

	public static final int mtrl_snackbar_padding_horizontal = 2131166244; // 0x7f070424

	public static final int mtrl_switch_thumb_elevation = 2131166245; // 0x7f070425

	public static final int mtrl_textinput_box_corner_radius_medium = 2131166246; // 0x7f070426

	public static final int mtrl_textinput_box_corner_radius_small = 2131166247; // 0x7f070427

	public static final int mtrl_textinput_box_label_cutout_padding = 2131166248; // 0x7f070428

	public static final int mtrl_textinput_box_stroke_width_default = 2131166249; // 0x7f070429

	public static final int mtrl_textinput_box_stroke_width_focused = 2131166250; // 0x7f07042a

	public static final int mtrl_textinput_counter_margin_start = 2131166251; // 0x7f07042b

	public static final int mtrl_textinput_end_icon_margin_start = 2131166252; // 0x7f07042c

	public static final int mtrl_textinput_outline_box_expanded_padding = 2131166253; // 0x7f07042d

	public static final int mtrl_textinput_start_icon_margin_end = 2131166254; // 0x7f07042e

	public static final int mtrl_toolbar_default_height = 2131166255; // 0x7f07042f

	public static final int mtrl_tooltip_arrowSize = 2131166256; // 0x7f070430

	public static final int mtrl_tooltip_cornerSize = 2131166257; // 0x7f070431

	public static final int mtrl_tooltip_minHeight = 2131166258; // 0x7f070432

	public static final int mtrl_tooltip_minWidth = 2131166259; // 0x7f070433

	public static final int mtrl_tooltip_padding = 2131166260; // 0x7f070434

	public static final int mtrl_transition_shared_axis_slide_distance = 2131166261; // 0x7f070435

	public static final int multiscreen_layer_button_margin_right_full = 2131166262; // 0x7f070436

	public static final int multiscreen_layer_button_margin_right_mini = 2131166263; // 0x7f070437

	public static final int multiscreen_layer_button_margin_top = 2131166264; // 0x7f070438

	public static final int multiscreen_layer_button_margin_top_big = 2131166265; // 0x7f070439

	public static final int multiscreen_layer_button_margin_top_full = 2131166266; // 0x7f07043a

	public static final int multiscreen_layer_button_margin_top_small = 2131166267; // 0x7f07043b

	public static final int multiscreen_layer_button_padding_horizontal_full = 2131166268; // 0x7f07043c

	public static final int multiscreen_layer_button_padding_horizontal_mini = 2131166269; // 0x7f07043d

	public static final int multiscreen_layer_button_padding_vertical = 2131166270; // 0x7f07043e

	public static final int multiscreen_layer_button_text_size_full = 2131166271; // 0x7f07043f

	public static final int multiscreen_layer_button_text_size_mini = 2131166272; // 0x7f070440

	public static final int multiscreen_layer_content_offset_y = 2131166273; // 0x7f070441

	public static final int multiscreen_layer_image_height_full = 2131166274; // 0x7f070442

	public static final int multiscreen_layer_image_height_mini = 2131166275; // 0x7f070443

	public static final int multiscreen_layer_image_width_full = 2131166276; // 0x7f070444

	public static final int multiscreen_layer_image_width_mini = 2131166277; // 0x7f070445

	public static final int multiscreen_layer_title_text_size_full = 2131166278; // 0x7f070446

	public static final int multiscreen_layer_title_text_size_mini = 2131166279; // 0x7f070447

	public static final int notification_action_icon_size = 2131166280; // 0x7f070448

	public static final int notification_action_text_size = 2131166281; // 0x7f070449

	public static final int notification_big_circle_margin = 2131166283; // 0x7f07044b

	public static final int notification_content_margin_start = 2131166284; // 0x7f07044c

	public static final int notification_large_icon_height = 2131166285; // 0x7f07044d

	public static final int notification_large_icon_width = 2131166286; // 0x7f07044e

	public static final int notification_main_column_padding_top = 2131166287; // 0x7f07044f

	public static final int notification_media_narrow_margin = 2131166288; // 0x7f070450

	public static final int notification_right_icon_size = 2131166289; // 0x7f070451

	public static final int notification_right_side_padding_top = 2131166290; // 0x7f070452

	public static final int notification_small_icon_background_padding = 2131166291; // 0x7f070453

	public static final int notification_small_icon_size_as_large = 2131166292; // 0x7f070454

	public static final int notification_subtext_size = 2131166293; // 0x7f070455

	public static final int notification_top_pad = 2131166294; // 0x7f070456

	public static final int notification_top_pad_large_text = 2131166295; // 0x7f070457

	public static final int op_mark_view_label_icon_margin_right = 2131166296; // 0x7f070458

	public static final int panel_picker_bottom_big_item_height = 2131166297; // 0x7f070459

	public static final int panel_picker_bottom_big_item_width = 2131166298; // 0x7f07045a

	public static final int panel_picker_bottom_small_item_height = 2131166299; // 0x7f07045b

	public static final int panel_picker_bottom_small_item_width = 2131166300; // 0x7f07045c

	public static final int panel_picker_right_list_item_height = 2131166301; // 0x7f07045d

	public static final int panel_picker_right_list_item_width = 2131166302; // 0x7f07045e

	public static final int permission_dp0d5 = 2131166303; // 0x7f07045f

	public static final int permission_dp11 = 2131166304; // 0x7f070460

	public static final int permission_dp14 = 2131166305; // 0x7f070461

	public static final int permission_dp16 = 2131166306; // 0x7f070462

	public static final int permission_dp20d5 = 2131166307; // 0x7f070463

	public static final int permission_dp24 = 2131166308; // 0x7f070464

	public static final int permission_dp280 = 2131166309; // 0x7f070465

	public static final int permission_dp3 = 2131166310; // 0x7f070466

	public static final int permission_dp44 = 2131166311; // 0x7f070467

	public static final int permission_dp8 = 2131166312; // 0x7f070468

	public static final int pickerview_textsize = 2131166313; // 0x7f070469

	public static final int pickerview_topbar_btn_textsize = 2131166314; // 0x7f07046a

	public static final int pickerview_topbar_height = 2131166315; // 0x7f07046b

	public static final int pickerview_topbar_line_height = 2131166316; // 0x7f07046c

	public static final int pickerview_topbar_padding = 2131166317; // 0x7f07046d

	public static final int pickerview_topbar_title_textsize = 2131166318; // 0x7f07046e

	public static final int play_time_component16_text_size = 2131166320; // 0x7f070470

	/**
	 * Worked check: 2131166363 − 2131165184 = 1179, and 1179 = 4×256 + 155, giving 0x49b.
	 */
	public static final int president_padding_24 = 2131166363; // 0x7f07049b

	public static final int progress_bar_radius = 2131166376; // 0x7f0704a8

	public static final int radio_slide_item_height = 2131166383; // 0x7f0704af

	public static final int radio_slide_item_margin = 2131166384; // 0x7f0704b0

	public static final int radio_slide_item_width = 2131166385; // 0x7f0704b1

	public static final int radius_angle = 2131166386; // 0x7f0704b2

	public static final int radius_lg = 2131166387; // 0x7f0704b3

	public static final int radius_md = 2131166388; // 0x7f0704b4

	/**
	 * Blank final assigned 0x7f0704b5 in the static block. That places it between radius_md
	 * (0x4b4) and radius_xs (0x4b6), following the text order "md" < "sm" < "xs".
	 */
	public static final int radius_sm;

	public static final int radius_xs = 2131166390; // 0x7f0704b6

	public static final int refresh_bottom_loading_height = 2131166391; // 0x7f0704b7

	public static final int refresh_header_loading_radius = 2131166392; // 0x7f0704b8

	public static final int refresh_header_progress_layout_height = 2131166393; // 0x7f0704b9

	public static final int selected_bar_item_height = 2131166410; // 0x7f0704ca

	public static final int selected_bar_item_width = 2131166411; // 0x7f0704cb

	public static final int shadow_lg_dx = 2131166412; // 0x7f0704cc

	public static final int shadow_lg_dy = 2131166413; // 0x7f0704cd

	public static final int shadow_lg_radius = 2131166414; // 0x7f0704ce

	public static final int shadow_md_dx = 2131166415; // 0x7f0704cf

	public static final int shadow_md_dy = 2131166416; // 0x7f0704d0

	public static final int shadow_md_radius = 2131166417; // 0x7f0704d1

	public static final int shadow_zero_dx = 2131166418; // 0x7f0704d2

	public static final int shadow_zero_dy = 2131166419; // 0x7f0704d3

	public static final int shadow_zero_radius = 2131166420; // 0x7f0704d4

	public static final int share_item_size = 2131166421; // 0x7f0704d5

	public static final int smart_refresh_component_vertical_offset = 2131166430; // 0x7f0704de

	public static final int splash_screen_logo_bg_size = 2131166459; // 0x7f0704fb

	public static final int splash_screen_logo_offset_up = 2131166460; // 0x7f0704fc

	public static final int splash_screen_logo_radius = 2131166461; // 0x7f0704fd

	public static final int splash_screen_logo_size = 2131166462; // 0x7f0704fe

	public static final int splash_screen_logo_small_size = 2131166463; // 0x7f0704ff

	public static final int splash_screen_logo_text_size = 2131166464; // 0x7f070500

	public static final int splash_screen_logo_text_small_size = 2131166465; // 0x7f070501

	public static final int st_article_floating_cancel_bg_big_size = 2131166467; // 0x7f070503

	public static final int st_article_floating_cancel_bg_size = 2131166468; // 0x7f070504

	public static final int st_article_floating_cancel_drawable_padding = 2131166469; // 0x7f070505

	public static final int st_article_floating_cancel_margin_bottom = 2131166470; // 0x7f070506

	public static final int st_article_floating_cancel_margin_right = 2131166471; // 0x7f070507

	public static final int st_article_floating_cancel_text_size = 2131166472; // 0x7f070508

	public static final int st_article_floating_icon_big_size = 2131166473; // 0x7f070509

	public static final int st_article_floating_icon_drag_offset = 2131166474; // 0x7f07050a

	public static final int st_article_floating_icon_radius_big_size = 2131166475; // 0x7f07050b

	public static final int st_article_floating_icon_radius_size = 2131166476; // 0x7f07050c

	public static final int st_article_floating_icon_size = 2131166477; // 0x7f07050d

	public static final int st_article_floating_left_right_padding = 2131166478; // 0x7f07050e

	public static final int st_article_floating_y = 2131166479; // 0x7f07050f

	public static final int st_audio_detail_btn_back_marginLeft = 2131166480; // 0x7f070510

	public static final int st_audio_detail_btn_play_bg_height = 2131166481; // 0x7f070511

	public static final int st_audio_detail_btn_play_bg_width = 2131166482; // 0x7f070512

	public static final int st_audio_detail_btn_play_height = 2131166483; // 0x7f070513

	public static final int st_audio_detail_btn_play_margin_left = 2131166484; // 0x7f070514

	public static final int st_audio_detail_btn_play_width = 2131166485; // 0x7f070515

	public static final int st_audio_detail_btn_playlist_height = 2131166486; // 0x7f070516

	public static final int st_audio_detail_btn_playlist_marginLeft = 2131166487; // 0x7f070517

	public static final int st_audio_detail_btn_playlist_width = 2131166488; // 0x7f070518

	public static final int st_audio_detail_btn_previous_height = 2131166489; // 0x7f070519

	public static final int st_audio_detail_btn_previous_width = 2131166490; // 0x7f07051a

	public static final int st_audio_detail_controller_margin_bottom = 2131166491; // 0x7f07051b

	public static final int st_audio_detail_cover_height = 2131166492; // 0x7f07051c

	public static final int st_audio_detail_cover_layout_margin_top = 2131166493; // 0x7f07051d

	public static final int st_audio_detail_cover_margin_top = 2131166494; // 0x7f07051e

	public static final int st_audio_detail_cover_margin_top_short = 2131166495; // 0x7f07051f

	public static final int st_audio_detail_cover_parent_height = 2131166496; // 0x7f070520

	public static final int st_audio_detail_cover_radios = 2131166497; // 0x7f070521

	public static final int st_audio_detail_cover_shadow_extend = 2131166498; // 0x7f070522

	public static final int st_audio_detail_cover_shadow_margin = 2131166499; // 0x7f070523

	public static final int st_audio_detail_cover_shadow_width = 2131166500; // 0x7f070524

	public static final int st_audio_detail_cover_width = 2131166501; // 0x7f070525

	public static final int st_audio_detail_header_height = 2131166502; // 0x7f070526

	public static final int st_audio_detail_lyric_fading_edge_length = 2131166503; // 0x7f070527

	public static final int st_audio_detail_lyric_loading_icon_margin_right = 2131166504; // 0x7f070528

	public static final int st_audio_detail_lyric_loading_icon_size = 2131166505; // 0x7f070529

	public static final int st_audio_detail_lyric_text_audio_size = 2131166506; // 0x7f07052a

	public static final int st_audio_detail_lyric_text_music_size = 2131166507; // 0x7f07052b

	public static final int st_audio_detail_lyric_text_padding_x = 2131166508; // 0x7f07052c

	public static final int st_audio_detail_lyric_tips_text_size = 2131166509; // 0x7f07052d

	public static final int st_audio_detail_name_margin_top = 2131166510; // 0x7f07052e

	public static final int st_audio_detail_name_text_size = 2131166511; // 0x7f07052f

	public static final int st_audio_detail_padding_top = 2131166512; // 0x7f070530

	public static final int st_audio_detail_padding_top_short = 2131166513; // 0x7f070531

	public static final int st_audio_detail_playlist_item_extra_padding_top = 2131166514; // 0x7f070532

	public static final int st_audio_detail_playlist_item_icon_border_with = 2131166515; // 0x7f070533

	public static final int st_audio_detail_playlist_item_icon_margin_left = 2131166516; // 0x7f070534

	public static final int st_audio_detail_playlist_item_icon_margin_top = 2131166517; // 0x7f070535

	public static final int st_audio_detail_playlist_item_icon_size = 2131166518; // 0x7f070536

	public static final int st_audio_detail_playlist_item_sub_title_text_size = 2131166519; // 0x7f070537

	public static final int st_audio_detail_playlist_item_subtitle_margin_right = 2131166520; // 0x7f070538

	public static final int st_audio_detail_playlist_item_text_margin_left = 2131166521; // 0x7f070539

	public static final int st_audio_detail_playlist_item_text_margin_top = 2131166522; // 0x7f07053a

	public static final int st_audio_detail_playlist_item_title_text_size = 2131166523; // 0x7f07053b

	public static final int st_audio_detail_playlist_panel_right_btn_margin_right = 2131166524; // 0x7f07053c

	public static final int st_audio_detail_playlist_panel_right_btn_size = 2131166525; // 0x7f07053d

	public static final int st_audio_detail_playlist_panel_title_height = 2131166526; // 0x7f07053e

	public static final int st_audio_detail_playlist_panel_title_margin_left = 2131166527; // 0x7f07053f

	public static final int st_audio_detail_playlist_panel_title_text_size = 2131166528; // 0x7f070540

	public static final int st_audio_detail_seek_bar_height = 2131166529; // 0x7f070541

	public static final int st_audio_detail_seek_bar_hot_area_height = 2131166530; // 0x7f070542

	public static final int st_audio_detail_seek_bar_marginBottom = 2131166531; // 0x7f070543

	public static final int st_audio_detail_seek_bar_padding = 2131166532; // 0x7f070544

	public static final int st_audio_detail_seek_bar_progress_height = 2131166533; // 0x7f070545

	public static final int st_audio_detail_seek_bar_radios = 2131166534; // 0x7f070546

	public static final int st_audio_detail_seek_bar_text_size = 2131166535; // 0x7f070547

	public static final int st_audio_detail_sub_name_margin_top = 2131166536; // 0x7f070548

	public static final int st_audio_detail_sub_name_text_size = 2131166537; // 0x7f070549

	public static final int st_audio_detail_sub_name_voice_text_size = 2131166538; // 0x7f07054a

	public static final int st_audio_notification_cover_height = 2131166557; // 0x7f07055d

	public static final int st_audio_notification_height = 2131166558; // 0x7f07055e

	public static final int st_audio_notification_icon_close_margin_left = 2131166560; // 0x7f070560

	public static final int st_audio_notification_icon_close_margin_right = 2131166561; // 0x7f070561

	public static final int st_audio_notification_icon_play_height = 2131166562; // 0x7f070562

	public static final int st_audio_notification_icon_play_width = 2131166563; // 0x7f070563

	public static final int st_carousel_bottom_bar_padding_start = 2131166565; // 0x7f070565

	public static final int st_carousel_bottom_bar_padding_y = 2131166566; // 0x7f070566

	public static final int st_carousel_bottombar_bottom_margin = 2131166567; // 0x7f070567

	public static final int st_channel_selected_icon_left_margin = 2131166568; // 0x7f070568

	public static final int st_channel_title_left_margin = 2131166569; // 0x7f070569

	public static final int st_channel_title_text_margin_left = 2131166570; // 0x7f07056a

	public static final int st_channel_title_text_margin_right = 2131166571; // 0x7f07056b

	public static final int st_comment_area_visible_distance = 2131166572; // 0x7f07056c

	public static final int st_comment_detail_title_bar_padding = 2131166573; // 0x7f07056d

	public static final int st_comment_detail_title_btn_width = 2131166574; // 0x7f07056e

	public static final int st_comment_detail_title_size = 2131166575; // 0x7f07056f

	public static final int st_comment_detail_title_top_padding = 2131166576; // 0x7f070570

	public static final int st_comment_detail_titlebar_height = 2131166577; // 0x7f070571

	public static final int st_comment_detail_toolbar_height = 2131166578; // 0x7f070572

	/**
	 * Worked check: 2131166579 − 2131165184 = 1395, and 1395 = 5×256 + 115, giving 0x573.
	 */
	public static final int st_comment_dimen_4 = 2131166579; // 0x7f070573

	public static final int st_comment_divider_left_long = 2131166580; // 0x7f070574

	public static final int st_comment_empty_bg_height = 2131166581; // 0x7f070575

	public static final int st_comment_empty_bg_top = 2131166582; // 0x7f070576

	public static final int st_comment_empty_bg_width = 2131166583; // 0x7f070577

	public static final int st_comment_expand_clicked_width = 2131166584; // 0x7f070578

	public static final int st_comment_icon_bottom_margin = 2131166585; // 0x7f070579

	public static final int st_comment_icon_left_margin = 2131166586; // 0x7f07057a

	public static final int st_comment_input_margin_top = 2131166587; // 0x7f07057b

	public static final int st_comment_input_padding_bottom = 2131166588; // 0x7f07057c

	public static final int st_comment_input_padding_left = 2131166589; // 0x7f07057d

	public static final int st_comment_input_padding_right = 2131166590; // 0x7f07057e

	public static final int st_comment_input_padding_top = 2131166591; // 0x7f07057f

	public static final int st_comment_input_text_size = 2131166592; // 0x7f070580

	public static final int st_comment_item_tail_size = 2131166593; // 0x7f070581

	public static final int st_comment_item_tail_top = 2131166594; // 0x7f070582

	public static final int st_comment_list_card_comment_left = 2131166595; // 0x7f070583

	public static final int st_comment_list_card_comment_size = 2131166596; // 0x7f070584

	public static final int st_comment_list_card_comment_text_padding_bottom = 2131166597; // 0x7f070585

	public static final int st_comment_list_card_like_icon_padding = 2131166598; // 0x7f070586

	public static final int st_comment_list_card_like_icon_width = 2131166599; // 0x7f070587

	public static final int st_comment_list_card_like_number_height = 2131166600; // 0x7f070588

	public static final int st_comment_list_card_like_number_size = 2131166601; // 0x7f070589

	public static final int st_comment_list_card_like_number_width = 2131166602; // 0x7f07058a

	public static final int st_comment_list_card_padding = 2131166603; // 0x7f07058b

	public static final int st_comment_list_card_reply_left = 2131166604; // 0x7f07058c

	public static final int st_comment_list_card_reply_size = 2131166605; // 0x7f07058d

	public static final int st_comment_list_card_time_size = 2131166606; // 0x7f07058e

	public static final int st_comment_list_card_user_avatar_height = 2131166607; // 0x7f07058f

	public static final int st_comment_list_card_user_avatar_right = 2131166608; // 0x7f070590

	public static final int st_comment_list_card_user_icon_left = 2131166609; // 0x7f070591

	public static final int st_comment_list_card_user_label_height = 2131166610; // 0x7f070592

	public static final int st_comment_list_card_user_label_size = 2131166611; // 0x7f070593

	public static final int st_comment_list_card_user_label_top = 2131166612; // 0x7f070594

	public static final int st_comment_list_card_user_label_width = 2131166613; // 0x7f070595

	public static final int st_comment_list_card_user_name_max_width = 2131166614; // 0x7f070596

	public static final int st_comment_list_card_user_name_right = 2131166615; // 0x7f070597

	public static final int st_comment_list_card_user_name_size = 2131166616; // 0x7f070598

	public static final int st_comment_list_title_item_height = 2131166617; // 0x7f070599

	public static final int st_comment_list_title_item_red_rect_height = 2131166618; // 0x7f07059a

	public static final int st_comment_list_title_item_red_rect_margin_bottom = 2131166619; // 0x7f07059b

	public static final int st_comment_list_title_item_red_rect_margin_left = 2131166620; // 0x7f07059c

	public static final int st_comment_list_title_item_red_rect_width = 2131166621; // 0x7f07059d

	public static final int st_comment_popwindow_copy_padding_bottom = 2131166622; // 0x7f07059e

	public static final int st_comment_popwindow_copy_padding_left = 2131166623; // 0x7f07059f

	public static final int st_comment_popwindow_copy_padding_right = 2131166624; // 0x7f0705a0

	public static final int st_comment_popwindow_copy_padding_top = 2131166625; // 0x7f0705a1

	public static final int st_comment_popwindow_height = 2131166626; // 0x7f0705a2

	public static final int st_comment_popwindow_width = 2131166627; // 0x7f0705a3

	public static final int st_comment_reply_extra_icon_left = 2131166628; // 0x7f0705a4

	public static final int st_comment_reply_extra_size = 2131166629; // 0x7f0705a5

	public static final int st_comment_reply_item_left = 2131166630; // 0x7f0705a6

	public static final int st_comment_reply_item_top = 2131166631; // 0x7f0705a7

	public static final int st_comment_reply_padding = 2131166632; // 0x7f0705a8

	public static final int st_comment_reply_top = 2131166633; // 0x7f0705a9

	public static final int st_feeds_audio_card_10005_item_margin = 2131166634; // 0x7f0705aa

	public static final int st_feeds_audio_card_10005_subtitle_margin_top = 2131166635; // 0x7f0705ab

	public static final int st_feeds_audio_card_10005_subtitle_size = 2131166636; // 0x7f0705ac

	public static final int st_feeds_audio_card_10005_title_margin_top = 2131166637; // 0x7f0705ad

	public static final int st_feeds_audio_card_10005_title_size = 2131166638; // 0x7f0705ae

	public static final int st_feeds_common_text_size_10 = 2131166639; // 0x7f0705af

	public static final int st_feeds_common_text_size_11 = 2131166640; // 0x7f0705b0

	public static final int st_feeds_common_text_size_12 = 2131166641; // 0x7f0705b1

	public static final int st_feeds_common_text_size_13 = 2131166642; // 0x7f0705b2

	public static final int st_feeds_common_text_size_14 = 2131166643; // 0x7f0705b3

	public static final int st_feeds_common_text_size_15 = 2131166644; // 0x7f0705b4

	public static final int st_feeds_common_text_size_16 = 2131166645; // 0x7f0705b5

	public static final int st_feeds_common_text_size_17 = 2131166646; // 0x7f0705b6

	public static final int st_feeds_common_text_size_18 = 2131166647; // 0x7f0705b7

	public static final int st_feeds_common_text_size_19 = 2131166648; // 0x7f0705b8

	public static final int st_feeds_common_text_size_20 = 2131166649; // 0x7f0705b9

	public static final int st_feeds_common_text_size_21 = 2131166650; // 0x7f0705ba

	public static final int st_feeds_common_text_size_22 = 2131166651; // 0x7f0705bb

	public static final int st_feeds_common_text_size_23 = 2131166652; // 0x7f0705bc

	public static final int st_feeds_common_text_size_24 = 2131166653; // 0x7f0705bd

	public static final int st_feeds_list_bottom_item_margin = 2131166655; // 0x7f0705bf

	public static final int st_feeds_list_card_101_item_height = 2131166656; // 0x7f0705c0

	public static final int st_feeds_list_card_101_item_icon_margin = 2131166657; // 0x7f0705c1

	public static final int st_feeds_list_card_101_item_name_max_width = 2131166658; // 0x7f0705c2

	public static final int st_feeds_list_card_101_item_width = 2131166659; // 0x7f0705c3

	public static final int st_feeds_list_card_102_button_layout_height = 2131166660; // 0x7f0705c4

	public static final int st_feeds_list_card_102_center_image_size = 2131166661; // 0x7f0705c5

	public static final int st_feeds_list_card_102_height = 2131166662; // 0x7f0705c6

	public static final int st_feeds_list_card_102_item_checkbox_margin_left = 2131166663; // 0x7f0705c7

	public static final int st_feeds_list_card_102_item_checkbox_margin_top = 2131166664; // 0x7f0705c8

	public static final int st_feeds_list_card_102_item_checkbox_size = 2131166665; // 0x7f0705c9

	public static final int st_feeds_list_card_102_item_icon_size = 2131166666; // 0x7f0705ca

	public static final int st_feeds_list_card_102_item_name_max_width = 2131166667; // 0x7f0705cb

	public static final int st_feeds_list_card_102_item_top_margin = 2131166668; // 0x7f0705cc

	public static final int st_feeds_list_card_102_margin = 2131166669; // 0x7f0705cd

	public static final int st_feeds_list_card_102_padding_item_left = 2131166670; // 0x7f0705ce

	public static final int st_feeds_list_card_102_padding_item_right = 2131166671; // 0x7f0705cf

	public static final int st_feeds_list_card_102_padding_item_space = 2131166672; // 0x7f0705d0

	public static final int st_feeds_list_card_103_button_height = 2131166673; // 0x7f0705d1

	public static final int st_feeds_list_card_103_button_width = 2131166674; // 0x7f0705d2

	public static final int st_feeds_list_card_103_item_desc_left_margin = 2131166675; // 0x7f0705d3

	public static final int st_feeds_list_card_103_item_desc_size = 2131166676; // 0x7f0705d4

	public static final int st_feeds_list_card_103_item_follow_button_height = 2131166677; // 0x7f0705d5

	public static final int st_feeds_list_card_103_item_follow_button_padding = 2131166678; // 0x7f0705d6

	public static final int st_feeds_list_card_103_item_follow_button_with = 2131166679; // 0x7f0705d7

	public static final int st_feeds_list_card_103_line_horizontal_spacing = 2131166680; // 0x7f0705d8

	public static final int st_feeds_list_card_103_line_vertical_spacing = 2131166681; // 0x7f0705d9

	public static final int st_feeds_list_card_103_padding = 2131166682; // 0x7f0705da

	public static final int st_feeds_list_card_103_title_height = 2131166683; // 0x7f0705db

	public static final int st_feeds_list_card_103_title_padding_left = 2131166684; // 0x7f0705dc

	public static final int st_feeds_list_card_103_title_padding_right = 2131166685; // 0x7f0705dd

	public static final int st_feeds_list_card_104_height = 2131166686; // 0x7f0705de

	public static final int st_feeds_list_card_104_title_icon_text_margin = 2131166687; // 0x7f0705df

	public static final int st_feeds_list_card_11_img_margin = 2131166688; // 0x7f0705e0

	public static final int st_feeds_list_card_1_live_status_bar_left_margin = 2131166689; // 0x7f0705e1

	public static final int st_feeds_list_card_1_live_status_bar_top_margin = 2131166690; // 0x7f0705e2

	public static final int st_feeds_list_card_50_image_width = 2131166691; // 0x7f0705e3

	public static final int st_feeds_list_card_52_height = 2131166692; // 0x7f0705e4

	public static final int st_feeds_list_card_author_icon_stroke_width = 2131166693; // 0x7f0705e5

	public static final int st_feeds_list_card_banner_title_height = 2131166694; // 0x7f0705e6

	public static final int st_feeds_list_card_general_play_icon_bottom_margin = 2131166695; // 0x7f0705e7

	public static final int st_feeds_list_card_general_play_icon_left_margin = 2131166696; // 0x7f0705e8

	public static final int st_feeds_list_card_general_play_icon_right_margin = 2131166697; // 0x7f0705e9

	public static final int st_feeds_list_card_special_margin = 2131166698; // 0x7f0705ea

	public static final int st_feeds_list_card_tag_text_size = 2131166699; // 0x7f0705eb

	public static final int st_feeds_list_card_video50_play_widget_bottom_margin = 2131166700; // 0x7f0705ec

	public static final int st_feeds_list_card_video50_play_widget_right_margin = 2131166701; // 0x7f0705ed

	public static final int st_feeds_list_card_video_play_widget_bottom_margin = 2131166702; // 0x7f0705ee

	public static final int st_feeds_list_card_video_play_widget_left_margin = 2131166703; // 0x7f0705ef

	public static final int st_feeds_list_card_video_play_widget_right_margin = 2131166704; // 0x7f0705f0

	public static final int st_feeds_list_card_video_play_widget_text_margin = 2131166705; // 0x7f0705f1

	public static final int st_feeds_list_card_video_play_widget_text_size = 2131166706; // 0x7f0705f2

	public static final int st_feeds_list_card_video_time_left_margin = 2131166707; // 0x7f0705f3

	public static final int st_feeds_list_card_video_time_text_size = 2131166708; // 0x7f0705f4

	public static final int st_feeds_list_card_voice_height = 2131166709; // 0x7f0705f5

	public static final int st_feeds_list_card_voice_image_height = 2131166710; // 0x7f0705f6

	public static final int st_feeds_list_card_voice_image_width = 2131166711; // 0x7f0705f7

	public static final int st_feeds_list_card_voice_width = 2131166712; // 0x7f0705f8

	public static final int st_feeds_list_card_wemedia_vertical_follow_bg_width = 2131166713; // 0x7f0705f9

	public static final int st_feeds_list_card_wemedia_vertical_icon_size = 2131166714; // 0x7f0705fa

	public static final int st_feeds_list_card_wemedia_vertical_item_container_padding = 2131166715; // 0x7f0705fb

	public static final int st_feeds_list_card_wemedia_vertical_item_padding = 2131166716; // 0x7f0705fc

	public static final int st_feeds_list_card_wemedia_vertical_item_text_top_padding = 2131166717; // 0x7f0705fd

	public static final int st_feeds_list_card_wemedia_vertical_title_view_height = 2131166718; // 0x7f0705fe

	public static final int st_feeds_list_wemedia_start_read_height = 2131166719; // 0x7f0705ff

	public static final int st_feeds_list_wemedia_start_read_width = 2131166720; // 0x7f070600

	public static final int st_feeds_live_card_text_margin = 2131166721; // 0x7f070601

	/**
	 * Assigned 0x7f070602 in the static block, between st_feeds_live_card_text_margin (0x601) and
	 * st_feeds_multi_screen_panel_width (0x603).
	 */
	public static final int st_feeds_live_status_text_size;

	public static final int st_feeds_multi_screen_panel_width = 2131166723; // 0x7f070603

	public static final int st_feeds_reader_btn_height = 2131166724; // 0x7f070604

	public static final int st_feeds_small_video_slide_item_height = 2131166725; // 0x7f070605

	public static final int st_feeds_small_video_slide_round_corner = 2131166726; // 0x7f070606

	public static final int st_feeds_video_player_loading_view_size = 2131166727; // 0x7f070607

	public static final int st_feeds_video_player_loading_view_size_32 = 2131166728; // 0x7f070608

	public static final int st_feeds_video_sliding_card_width = 2131166729; // 0x7f070609

	public static final int st_feeds_video_sliding_video_height = 2131166730; // 0x7f07060a

	/**
	 * Set to 0x7f07060b in the static block, after st_feeds_video_sliding_video_height (0x60a).
	 * "videoplayer" sorts after "video_" because 'p' (0x70) is greater than '_' (0x5f).
	 */
	public static final int st_feeds_videoplayer_bottom_bar_btn_size;

	public static final int st_feeds_videoplayer_bottom_bar_definition_size = 2131166732; // 0x7f07060c

	public static final int st_feeds_videoplayer_bottom_bar_full_text_size = 2131166733; // 0x7f07060d

	/**
	 * Set to 0x7f07060e in the static block, one above
	 * st_feeds_videoplayer_bottom_bar_full_text_size (0x60d).
	 */
	public static final int st_feeds_videoplayer_bottom_bar_height;

	/**
	 * Set to 0x7f07060f in the static block, one below
	 * st_feeds_videoplayer_bottom_bar_play_rate_size at 0x610.
	 */
	public static final int st_feeds_videoplayer_bottom_bar_margin_x;

	public static final int st_feeds_videoplayer_bottom_bar_play_rate_size = 2131166736; // 0x7f070610

	public static final int st_feeds_videoplayer_bottom_bar_second_margin_x = 2131166737; // 0x7f070611

	public static final int st_feeds_videoplayer_bottom_bar_time_size = 2131166738; // 0x7f070612

	public static final int st_feeds_videoplayer_bottom_seek_bar_margin_x = 2131166739; // 0x7f070613

	public static final int st_feeds_videoplayer_definition_panel_size = 2131166740; // 0x7f070614

	public static final int st_feeds_videoplayer_definition_tips_size = 2131166741; // 0x7f070615

	public static final int st_feeds_videoplayer_definition_tips_top_margin = 2131166742; // 0x7f070616

	public static final int st_feeds_videoplayer_hint_progress_seek_bar_margin_top = 2131166743; // 0x7f070617

	public static final int st_feeds_videoplayer_hint_progress_seek_bar_margin_top_8 = 2131166744; // 0x7f070618

	public static final int st_feeds_videoplayer_hint_progress_time_text_size = 2131166745; // 0x7f070619

	public static final int st_feeds_videoplayer_hint_seek_bar_width = 2131166746; // 0x7f07061a

	public static final int st_feeds_videoplayer_image_hint_height = 2131166747; // 0x7f07061b

	public static final int st_feeds_videoplayer_image_hint_height_full = 2131166748; // 0x7f07061c

	public static final int st_feeds_videoplayer_image_hint_height_mini = 2131166749; // 0x7f07061d

	public static final int st_feeds_videoplayer_image_hint_image_margin_top = 2131166750; // 0x7f07061e

	public static final int st_feeds_videoplayer_image_hint_image_size = 2131166751; // 0x7f07061f

	public static final int st_feeds_videoplayer_image_hint_seek_bar_margin_bottom = 2131166752; // 0x7f070620

	public static final int st_feeds_videoplayer_image_hint_seek_bar_margin_top = 2131166753; // 0x7f070621

	public static final int st_feeds_videoplayer_image_hint_top_full = 2131166754; // 0x7f070622

	public static final int st_feeds_videoplayer_image_hint_top_mini = 2131166755; // 0x7f070623

	public static final int st_feeds_videoplayer_image_hint_with = 2131166756; // 0x7f070624

	public static final int st_feeds_videoplayer_image_hint_with_full = 2131166757; // 0x7f070625

	public static final int st_feeds_videoplayer_image_hint_with_mini = 2131166758; // 0x7f070626

	public static final int st_feeds_videoplayer_left_panel_width = 2131166759; // 0x7f070627

	public static final int st_feeds_videoplayer_play_rate_panel_size = 2131166760; // 0x7f070628

	public static final int st_feeds_videoplayer_speed_play_tips_top_margin_fullscreen = 2131166761; // 0x7f070629

	public static final int st_feeds_videoplayer_speed_play_tips_top_margin_miniscreen = 2131166762; // 0x7f07062a

	public static final int st_feeds_videoplayer_thumbnail_progress_time_text_size = 2131166763; // 0x7f07062b

	public static final int st_feeds_videoplayer_tips_action_button_height = 2131166764; // 0x7f07062c

	public static final int st_feeds_videoplayer_tips_action_button_width = 2131166765; // 0x7f07062d

	public static final int st_feeds_videoplayer_tips_bg_radius = 2131166766; // 0x7f07062e

	public static final int st_feeds_videoplayer_tips_bg_stroke = 2131166767; // 0x7f07062f

	public static final int st_feeds_videoplayer_tips_bottom_padding = 2131166768; // 0x7f070630

	public static final int st_feeds_videoplayer_tips_button_margin = 2131166769; // 0x7f070631

	public static final int st_feeds_videoplayer_tips_button_round_radius = 2131166770; // 0x7f070632

	public static final int st_feeds_videoplayer_tips_button_text_size = 2131166771; // 0x7f070633

	public static final int st_feeds_videoplayer_tips_button_text_size_13 = 2131166772; // 0x7f070634

	public static final int st_feeds_videoplayer_tips_height = 2131166773; // 0x7f070635

	public static final int st_feeds_videoplayer_tips_icon_margin = 2131166774; // 0x7f070636

	public static final int st_feeds_videoplayer_tips_icon_size = 2131166775; // 0x7f070637

	public static final int st_feeds_videoplayer_tips_icon_size_16 = 2131166776; // 0x7f070638

	public static final int st_feeds_videoplayer_tips_left_padding = 2131166777; // 0x7f070639

	public static final int st_feeds_videoplayer_tips_right_padding = 2131166778; // 0x7f07063a

	public static final int st_feeds_videoplayer_tips_text_size = 2131166779; // 0x7f07063b

	public static final int st_feeds_videoplayer_tips_top_padding = 2131166780; // 0x7f07063c

	public static final int st_feeds_videoplayer_top_back_image_left_margin = 2131166781; // 0x7f07063d

	public static final int st_feeds_videoplayer_top_back_image_right_margin = 2131166782; // 0x7f07063e

	public static final int st_feeds_videoplayer_top_back_img_size = 2131166783; // 0x7f07063f

	public static final int st_feeds_videoplayer_top_bar_back_img_left_margin = 2131166784; // 0x7f070640

	public static final int st_feeds_videoplayer_top_bar_back_img_right_margin = 2131166785; // 0x7f070641

	public static final int st_feeds_videoplayer_top_bar_back_img_size = 2131166786; // 0x7f070642

	public static final int st_feeds_videoplayer_top_bar_multi_screen_img_right_margin = 2131166787; // 0x7f070643

	public static final int st_feeds_videoplayer_top_bar_multi_screen_img_size = 2131166788; // 0x7f070644

	public static final int st_feeds_videoplayer_top_bar_padding_top_bottom = 2131166789; // 0x7f070645

	public static final int st_feeds_videoplayer_top_bar_title_text_size = 2131166790; // 0x7f070646

	public static final int st_feeds_videoplayer_top_title_text_size = 2131166791; // 0x7f070647

	public static final int st_feeds_videoplayer_topbar_height = 2131166792; // 0x7f070648

	public static final int st_feeds_videoplayer_topbar_margin_top = 2131166793; // 0x7f070649

	public static final int st_feeds_we_media_author_icon_stroke_width = 2131166794; // 0x7f07064a

	public static final int st_feeds_we_media_error_page_image_height = 2131166795; // 0x7f07064b

	public static final int st_feeds_we_media_error_page_image_width = 2131166796; // 0x7f07064c

	public static final int st_feeds_we_media_error_page_text_size = 2131166797; // 0x7f07064d

	public static final int st_feeds_we_media_error_view_top_margin = 2131166798; // 0x7f07064e

	public static final int st_feeds_we_media_footer_text_size = 2131166799; // 0x7f07064f

	public static final int st_feeds_we_media_footer_text_top_margin = 2131166800; // 0x7f070650

	public static final int st_feeds_we_media_footer_view_min_height = 2131166801; // 0x7f070651

	public static final int st_feeds_we_media_loading_view_height = 2131166802; // 0x7f070652

	public static final int st_feeds_we_media_loading_view_top_margin = 2131166803; // 0x7f070653

	public static final int st_feeds_we_media_loading_view_width = 2131166804; // 0x7f070654

	public static final int st_feeds_we_media_my_subscribe_back_btn_left_margin = 2131166805; // 0x7f070655

	public static final int st_feeds_we_media_my_subscribe_back_btn_size = 2131166806; // 0x7f070656

	public static final int st_feeds_we_media_my_subscribe_title_btn_right_margin = 2131166807; // 0x7f070657

	public static final int st_feeds_we_media_my_subscribe_title_btn_text_size = 2131166808; // 0x7f070658

	public static final int st_feeds_we_media_my_subscribe_title_height = 2131166809; // 0x7f070659

	public static final int st_feeds_we_media_my_subscribe_title_text_size = 2131166810; // 0x7f07065a

	public static final int st_feeds_we_media_page_header_author_desc_text_size = 2131166811; // 0x7f07065b

	public static final int st_feeds_we_media_page_header_author_desc_text_top_margin = 2131166812; // 0x7f07065c

	public static final int st_feeds_we_media_page_header_author_icon_left_margin = 2131166813; // 0x7f07065d

	public static final int st_feeds_we_media_page_header_author_icon_size = 2131166814; // 0x7f07065e

	public static final int st_feeds_we_media_page_header_author_icon_top_margin = 2131166815; // 0x7f07065f

	public static final int st_feeds_we_media_page_header_author_mark_left_margin = 2131166816; // 0x7f070660

	public static final int st_feeds_we_media_page_header_author_mark_width = 2131166817; // 0x7f070661

	public static final int st_feeds_we_media_page_header_author_name_text_size = 2131166818; // 0x7f070662

	public static final int st_feeds_we_media_page_header_content_height = 2131166819; // 0x7f070663

	public static final int st_feeds_we_media_page_header_height = 2131166820; // 0x7f070664

	public static final int st_feeds_we_media_page_header_text_container_left_margin = 2131166821; // 0x7f070665

	public static final int st_feeds_we_media_page_header_text_container_single_line_top_margin = 2131166822; // 0x7f070666

	public static final int st_feeds_we_media_page_header_text_container_top_margin = 2131166823; // 0x7f070667

	public static final int st_feeds_we_media_page_header_text_container_width = 2131166824; // 0x7f070668

	public static final int st_feeds_we_media_page_header_title_height = 2131166825; // 0x7f070669

	public static final int st_feeds_we_media_source_list_author_icon_left_margin = 2131166826; // 0x7f07066a

	public static final int st_feeds_we_media_source_list_author_icon_size = 2131166827; // 0x7f07066b

	public static final int st_feeds_we_media_source_list_author_name_desc_size = 2131166828; // 0x7f07066c

	public static final int st_feeds_we_media_source_list_author_name_text_size = 2131166829; // 0x7f07066d

	public static final int st_feeds_we_media_source_list_item_height = 2131166830; // 0x7f07066e

	public static final int st_feeds_we_media_source_list_subscribe_btn_height = 2131166831; // 0x7f07066f

	public static final int st_feeds_we_media_source_list_subscribe_btn_right_margin = 2131166832; // 0x7f070670

	public static final int st_feeds_we_media_source_list_subscribe_btn_with = 2131166833; // 0x7f070671

	public static final int st_feeds_we_media_source_list_text_container_left_margin = 2131166834; // 0x7f070672

	public static final int st_feeds_we_media_source_list_text_container_right_margin = 2131166835; // 0x7f070673

	public static final int st_feeds_we_media_subscribe_button_height = 2131166836; // 0x7f070674

	public static final int st_feeds_we_media_subscribe_button_icon_size = 2131166837; // 0x7f070675

	public static final int st_feeds_we_media_subscribe_button_radius = 2131166838; // 0x7f070676

	public static final int st_feeds_we_media_subscribe_button_text_size = 2131166839; // 0x7f070677

	public static final int st_feeds_we_media_subscribe_button_width = 2131166840; // 0x7f070678

	public static final int st_feeds_we_media_tab_widget_height = 2131166841; // 0x7f070679

	public static final int st_feeds_we_media_tab_widget_tab_item_margin_x = 2131166842; // 0x7f07067a

	public static final int st_feeds_we_media_vertical_item_author_name_text_size = 2131166843; // 0x7f07067b

	public static final int st_feeds_we_media_vertical_item_radius = 2131166844; // 0x7f07067c

	public static final int st_feeds_we_media_vertical_item_shadow_bottom_padding = 2131166845; // 0x7f07067d

	public static final int st_feeds_we_media_vertical_item_shadow_dy = 2131166846; // 0x7f07067e

	public static final int st_feeds_we_media_vertical_item_shadow_radius = 2131166847; // 0x7f07067f

	public static final int st_feeds_we_media_vertical_item_stroke_width = 2131166848; // 0x7f070680

	public static final int st_headup_card_border_corners = 2131166849; // 0x7f070681

	public static final int st_headup_card_line_width = 2131166850; // 0x7f070682

	public static final int st_headup_card_shadow_dy = 2131166851; // 0x7f070683

	public static final int st_headup_card_shadow_radius = 2131166852; // 0x7f070684

	public static final int st_headup_card_text_margin = 2131166853; // 0x7f070685

	public static final int st_headup_card_text_margin_right = 2131166854; // 0x7f070686

	public static final int st_headup_card_width = 2131166855; // 0x7f070687

	public static final int st_headup_label_line_height = 2131166856; // 0x7f070688

	public static final int st_headup_paading_left = 2131166857; // 0x7f070689

	public static final int st_img_text_slide_card_content_margin_bottom = 2131166858; // 0x7f07068a

	public static final int st_img_text_slide_card_content_margin_top = 2131166859; // 0x7f07068b

	public static final int st_img_text_slide_card_fake_item_height = 2131166860; // 0x7f07068c

	public static final int st_img_text_slide_card_fake_item_margin_left = 2131166861; // 0x7f07068d

	public static final int st_img_text_slide_card_fake_item_width = 2131166862; // 0x7f07068e

	public static final int st_img_text_slide_card_sub_item_height = 2131166863; // 0x7f07068f

	public static final int st_img_text_slide_card_sub_item_width = 2131166864; // 0x7f070690

	public static final int st_img_text_slide_card_title_height = 2131166865; // 0x7f070691

	public static final int st_img_text_slide_widget_bottombar_margin = 2131166866; // 0x7f070692

	public static final int st_img_text_slide_widget_opmark_margin = 2131166867; // 0x7f070693

	public static final int st_img_text_slide_widget_play_mask_height = 2131166868; // 0x7f070694

	public static final int st_img_text_slide_widget_shadow_bottom_padding = 2131166869; // 0x7f070695

	public static final int st_img_text_slide_widget_shadow_radius = 2131166870; // 0x7f070696

	public static final int st_img_text_slide_widget_time_bottom_offset = 2131166871; // 0x7f070697

	public static final int st_img_text_slide_widget_time_margin_right = 2131166872; // 0x7f070698

	public static final int st_img_text_slide_widget_title_margin_left = 2131166873; // 0x7f070699

	public static final int st_img_text_slide_widget_title_margin_top = 2131166874; // 0x7f07069a

	public static final int st_img_text_slide_widget_title_size = 2131166875; // 0x7f07069b

	public static final int st_infoflow_channel_tab_padding_bottom = 2131166876; // 0x7f07069c

	public static final int st_infoflow_channel_tab_padding_top = 2131166877; // 0x7f07069d

	public static final int st_live_padding_x = 2131166878; // 0x7f07069e

	public static final int st_live_slide_item_height = 2131166879; // 0x7f07069f

	public static final int st_live_status_height = 2131166880; // 0x7f0706a0

	public static final int st_live_status_width = 2131166881; // 0x7f0706a1

	public static final int st_live_tv_status_padding_x = 2131166882; // 0x7f0706a2

	public static final int st_live_type_padding_x = 2131166883; // 0x7f0706a3

	public static final int st_live_view_count_margin_x = 2131166884; // 0x7f0706a4

	public static final int st_live_view_count_padding_x = 2131166885; // 0x7f0706a5

	public static final int st_photo_browser_load_tip_image_height = 2131166887; // 0x7f0706a7

	public static final int st_photo_browser_load_tip_image_width = 2131166888; // 0x7f0706a8

	public static final int st_photo_browser_tip_text_size = 2131166889; // 0x7f0706a9

	public static final int st_photo_browser_tip_text_top_margin = 2131166890; // 0x7f0706aa

	public static final int st_portrait_videoplayer_definition_tips_size = 2131166891; // 0x7f0706ab

	public static final int st_radio_channel_header_background_radios = 2131166892; // 0x7f0706ac

	public static final int st_radio_channel_header_history_indicator_height = 2131166893; // 0x7f0706ad

	public static final int st_radio_channel_header_history_indicator_width = 2131166894; // 0x7f0706ae

	public static final int st_radio_channel_header_history_margin = 2131166895; // 0x7f0706af

	public static final int st_radio_channel_header_play_state_height = 2131166896; // 0x7f0706b0

	public static final int st_radio_channel_header_play_state_icon_height = 2131166897; // 0x7f0706b1

	public static final int st_radio_channel_header_play_state_lottie_size = 2131166898; // 0x7f0706b2

	public static final int st_radio_channel_header_play_state_text_size = 2131166899; // 0x7f0706b3

	public static final int st_radio_channel_header_shadow_width = 2131166900; // 0x7f0706b4

	public static final int st_radio_channel_tab_height = 2131166901; // 0x7f0706b5

	public static final int st_radio_default_cover_fm_padding = 2131166902; // 0x7f0706b6

	public static final int st_radio_notification_subtitle_size = 2131166903; // 0x7f0706b7

	public static final int st_radio_notification_title_size = 2131166904; // 0x7f0706b8

	public static final int st_side_slip_status_icon_margin_right = 2131166905; // 0x7f0706b9

	public static final int st_side_slip_status_icon_size = 2131166906; // 0x7f0706ba

	public static final int st_side_slip_status_max_width = 2131166907; // 0x7f0706bb

	public static final int st_side_slip_status_min_width = 2131166908; // 0x7f0706bc

	public static final int st_side_slip_status_text_margin_right = 2131166909; // 0x7f0706bd

	public static final int st_side_slip_status_text_size = 2131166910; // 0x7f0706be

	public static final int st_side_slip_status_text_width = 2131166911; // 0x7f0706bf

	public static final int st_style_type1_bottombar_right_margin = 2131166912; // 0x7f0706c0

	public static final int st_style_type1_bottombar_top_margin = 2131166913; // 0x7f0706c1

	public static final int st_style_type1_img_width = 2131166914; // 0x7f0706c2

	public static final int st_style_type4_bottombar_top_margin = 2131166915; // 0x7f0706c3

	public static final int st_tv_channel_tab_layout_height = 2131166916; // 0x7f0706c4

	public static final int st_tv_cover_play_btn_padding_horizontal = 2131166917; // 0x7f0706c5

	public static final int st_tv_cover_play_btn_padding_vertical = 2131166918; // 0x7f0706c6

	public static final int st_tv_cover_play_btn_text_size = 2131166919; // 0x7f0706c7

	public static final int st_tv_cover_play_btn_top_margin = 2131166920; // 0x7f0706c8

	public static final int st_tv_cover_play_title_text_size = 2131166921; // 0x7f0706c9

	public static final int st_tvb_item_playing_padding = 2131166922; // 0x7f0706ca

	public static final int st_tvb_item_station_text_size = 2131166923; // 0x7f0706cb

	public static final int st_tvb_item_station_title_top_margin = 2131166924; // 0x7f0706cc

	public static final int st_tvb_item_thumbnail_size = 2131166925; // 0x7f0706cd

	public static final int st_tvb_tab_margin_horizontal = 2131166926; // 0x7f0706ce

	public static final int st_tvb_tab_text_size = 2131166927; // 0x7f0706cf

	public static final int st_video_20_duration_view_height = 2131166928; // 0x7f0706d0

	public static final int st_web_toolbar_input_height = 2131166929; // 0x7f0706d1

	public static final int st_web_toolbar_item_width = 2131166930; // 0x7f0706d2

	public static final int study_focus_tab_margin_bottom = 2131166931; // 0x7f0706d3

	public static final int study_focus_tab_margin_right = 2131166932; // 0x7f0706d4

	public static final int study_focus_tab_text_size = 2131166933; // 0x7f0706d5

	public static final int study_focus_tab_width = 2131166934; // 0x7f0706d6

	public static final int sub_channel_item_left_right_padding = 2131166935; // 0x7f0706d7

	public static final int sub_channel_item_radius = 2131166936; // 0x7f0706d8

	public static final int sub_channel_item_text_size = 2131166937; // 0x7f0706d9

	public static final int sub_channel_item_top_bottom_padding = 2131166938; // 0x7f0706da

	public static final int sub_channel_left_margin = 2131166939; // 0x7f0706db

	public static final int sub_channel_right_margin = 2131166940; // 0x7f0706dc

	public static final int subscribe_card_101_card_height = 2131166941; // 0x7f0706dd

	public static final int subscribe_card_101_card_width = 2131166942; // 0x7f0706de

	public static final int subscribe_card_101_item_certification_info_text_size = 2131166943; // 0x7f0706df

	public static final int subscribe_card_101_item_name_height = 2131166944; // 0x7f0706e0

	public static final int subscribe_card_101_item_name_text_size = 2131166945; // 0x7f0706e1

	public static final int subscribe_card_101_item_name_width = 2131166946; // 0x7f0706e2

	public static final int subscribe_card_101_item_padding_bottom = 2131166947; // 0x7f0706e3

	public static final int subscribe_card_101_item_padding_left_right = 2131166948; // 0x7f0706e4

	public static final int subscribe_card_101_item_padding_top = 2131166949; // 0x7f0706e5

	public static final int subscribe_card_101_more_text_size = 2131166950; // 0x7f0706e6

	public static final int subscribe_card_101_title_padding_left = 2131166951; // 0x7f0706e7

	public static final int subscribe_card_101_title_padding_right = 2131166952; // 0x7f0706e8

	public static final int subscribe_card_101_title_padding_top_bottom = 2131166953; // 0x7f0706e9

	public static final int subscribe_card_101_title_text_size = 2131166954; // 0x7f0706ea

	public static final int subscribe_card_102_item_name_width = 2131166955; // 0x7f0706eb

	public static final int subscribe_card_103_button_text_size = 2131166956; // 0x7f0706ec

	public static final int subscribe_card_103_height_one_line = 2131166957; // 0x7f0706ed

	public static final int subscribe_card_103_height_two_line = 2131166958; // 0x7f0706ee

	public static final int subscribe_card_103_more_text_size = 2131166959; // 0x7f0706ef

	public static final int subscribe_card_103_title_text_size = 2131166960; // 0x7f0706f0

	public static final int subscribe_card_104_content_margin_bottom = 2131166961; // 0x7f0706f1

	public static final int subscribe_card_104_title_margin_top = 2131166962; // 0x7f0706f2

	public static final int subscribe_card_author_item_circle_radius = 2131166963; // 0x7f0706f3

	public static final int subscribe_card_author_item_radius = 2131166964; // 0x7f0706f4

	public static final int subscribe_card_item_widget_size = 2131166965; // 0x7f0706f5

	public static final int subscribe_header_button_icon_size = 2131166967; // 0x7f0706f7

	public static final int subscribe_header_button_margin_right = 2131166968; // 0x7f0706f8

	public static final int subscribe_header_button_text_size = 2131166969; // 0x7f0706f9

	public static final int subscribe_tips_view_height = 2131166971; // 0x7f0706fb

	public static final int subtitle_corner_radius = 2131166973; // 0x7f0706fd

	public static final int subtitle_outline_width = 2131166974; // 0x7f0706fe

	public static final int subtitle_shadow_offset = 2131166975; // 0x7f0706ff

	public static final int subtitle_shadow_radius = 2131166976; // 0x7f070700

	public static final int super_banner_background_shade_height = 2131166977; // 0x7f070701

	public static final int super_banner_vertical_padding = 2131166978; // 0x7f070702

	public static final int supper_banner_text_card_bottom_text_size = 2131166979; // 0x7f070703

	public static final int supper_banner_text_card_bottom_text_top_margin = 2131166980; // 0x7f070704

	public static final int supper_banner_text_card_horizontal_padding = 2131166981; // 0x7f070705

	public static final int supper_banner_text_card_title_text_size = 2131166982; // 0x7f070706

	public static final int supper_banner_text_card_vertical_padding = 2131166983; // 0x7f070707

	public static final int tag_radius = 2131166984; // 0x7f070708

	/**
	 * Worked check: 2131166985 − 2131165184 = 1801, and 1801 = 7×256 + 9, giving 0x709.
	 */
	public static final int test_dimen = 2131166985; // 0x7f070709

	public static final int test_mtrl_calendar_day_cornerSize = 2131166986; // 0x7f07070a

	public static final int test_navigation_bar_active_item_max_width = 2131166987; // 0x7f07070b

	public static final int test_navigation_bar_active_item_min_width = 2131166988; // 0x7f07070c

	public static final int test_navigation_bar_active_text_size = 2131166989; // 0x7f07070d

	public static final int test_navigation_bar_elevation = 2131166990; // 0x7f07070e

	public static final int test_navigation_bar_height = 2131166991; // 0x7f07070f

	public static final int test_navigation_bar_icon_size = 2131166992; // 0x7f070710

	public static final int test_navigation_bar_item_max_width = 2131166993; // 0x7f070711

	public static final int test_navigation_bar_item_min_width = 2131166994; // 0x7f070712

	public static final int test_navigation_bar_label_padding = 2131166995; // 0x7f070713

	public static final int test_navigation_bar_shadow_height = 2131166996; // 0x7f070714

	public static final int test_navigation_bar_text_size = 2131166997; // 0x7f070715

	public static final int text_size_16 = 2131166999; // 0x7f070717

	public static final int thumb_text_size = 2131167000; // 0x7f070718

	public static final int thumb_width = 2131167001; // 0x7f070719

	public static final int timeline_line_dash_gap = 2131167002; // 0x7f07071a

	public static final int timeline_line_dash_length = 2131167003; // 0x7f07071b

	public static final int timeline_line_marker_size = 2131167004; // 0x7f07071c

	public static final int timeline_line_width = 2131167005; // 0x7f07071d

	public static final int titlebar_default_back_btn_width = 2131167009; // 0x7f070721

	public static final int titlebar_default_center_sub_text_size = 2131167010; // 0x7f070722

	public static final int titlebar_default_center_text_size = 2131167011; // 0x7f070723

	/**
	 * Blank final given 0x7f070724 in the static block, between titlebar_default_center_text_size
	 * (0x723) and titlebar_default_left_drawable_padding (0x725).
	 */
	public static final int titlebar_default_height;

	public static final int titlebar_default_left_drawable_padding = 2131167013; // 0x7f070725

	public static final int titlebar_default_left_text_size = 2131167014; // 0x7f070726

	public static final int titlebar_default_right_text_size = 2131167015; // 0x7f070727

	public static final int titlebar_default_view_bottom_line_height = 2131167016; // 0x7f070728

	public static final int titlebar_height = 2131167017; // 0x7f070729

	public static final int titlebar_padding10 = 2131167018; // 0x7f07072a

	public static final int toast_radius = 2131167019; // 0x7f07072b

	public static final int tooltip_corner_radius = 2131167020; // 0x7f07072c

	public static final int tooltip_horizontal_padding = 2131167021; // 0x7f07072d

	public static final int tooltip_margin = 2131167022; // 0x7f07072e

	public static final int tooltip_precise_anchor_extra_offset = 2131167023; // 0x7f07072f

	public static final int tooltip_precise_anchor_threshold = 2131167024; // 0x7f070730

	public static final int tooltip_vertical_padding = 2131167025; // 0x7f070731

	public static final int tooltip_y_offset_non_touch = 2131167026; // 0x7f070732

	public static final int tooltip_y_offset_touch = 2131167027; // 0x7f070733

	/**
	 * Worked check: 2131167138 − 2131165184 = 1954, and 1954 = 7×256 + 162, giving 0x7a2.
	 */
	public static final int v_feed_margin1 = 2131167138; // 0x7f0707a2

	public static final int v_feed_margin2 = 2131167139; // 0x7f0707a3

	public static final int v_feed_padding1 = 2131167140; // 0x7f0707a4

	public static final int v_feed_padding2 = 2131167141; // 0x7f0707a5

	public static final int v_spacing_lg = 2131167142; // 0x7f0707a6

	public static final int v_spacing_md = 2131167143; // 0x7f0707a7

	public static final int v_spacing_sm = 2131167144; // 0x7f0707a8

	public static final int v_spacing_xl = 2131167145; // 0x7f0707a9

	public static final int v_spacing_xs = 2131167146; // 0x7f0707aa

	public static final int v_spacing_xxl = 2131167147; // 0x7f0707ab

	public static final int v_spacing_xxs = 2131167148; // 0x7f0707ac

	public static final int video20_title_margin_bottom = 2131167151; // 0x7f0707af

	public static final int video20_title_margin_legt_right = 2131167152; // 0x7f0707b0

	public static final int video51_bottom_bar_height = 2131167153; // 0x7f0707b1

	public static final int video51_bottom_bar_pading_left = 2131167154; // 0x7f0707b2

	public static final int video51_bottom_bar_pading_right = 2131167155; // 0x7f0707b3

	public static final int video_adapter_common_dimen_13 = 2131167156; // 0x7f0707b4

	public static final int video_adapter_common_dimen_160 = 2131167157; // 0x7f0707b5

	public static final int video_adapter_common_dimen_24 = 2131167158; // 0x7f0707b6

	public static final int video_adapter_common_dimen_40 = 2131167159; // 0x7f0707b7

	public static final int video_adapter_common_dimen_60 = 2131167160; // 0x7f0707b8

	public static final int video_adapter_common_dimen_90 = 2131167161; // 0x7f0707b9

	public static final int video_bottom_bar_mark_margin_right = 2131167162; // 0x7f0707ba

	public static final int video_card_145_title_height = 2131167163; // 0x7f0707bb

	public static final int video_height = 2131167164; // 0x7f0707bc

	/**
	 * Assigned 0x7f0707bd in the static block, one past video_height (0x7bc).
	 */
	public static final int video_line_item_margin_left;

	/**
	 * Assigned 0x7f0707be in the static block, one below video_text_card_play_icon_pading at
	 * 0x7bf.
	 */
	public static final int video_line_recycle_view_margin_left;

	public static final int video_text_card_play_icon_pading = 2131167167; // 0x7f0707bf

	public static final int video_text_card_play_icon_size = 2131167168; // 0x7f0707c0

	public static final int videoplayer_common_dimen_12 = 2131167169; // 0x7f0707c1

	public static final int videoplayer_common_dimen_14 = 2131167170; // 0x7f0707c2

	public static final int videoplayer_common_dimen_16 = 2131167171; // 0x7f0707c3

	public static final int videoplayer_common_dimen_2 = 2131167172; // 0x7f0707c4

	public static final int videoplayer_common_dimen_20 = 2131167173; // 0x7f0707c5

	public static final int videoplayer_common_dimen_28 = 2131167174; // 0x7f0707c6

	public static final int videoplayer_common_dimen_3 = 2131167175; // 0x7f0707c7

	public static final int videoplayer_common_dimen_4 = 2131167176; // 0x7f0707c8

	public static final int videoplayer_common_dimen_40 = 2131167177; // 0x7f0707c9

	public static final int videoplayer_common_dimen_48 = 2131167178; // 0x7f0707ca

	public static final int videoplayer_common_dimen_488 = 2131167179; // 0x7f0707cb

	public static final int videoplayer_common_dimen_56 = 2131167180; // 0x7f0707cc

	public static final int videoplayer_common_dimen_6 = 2131167181; // 0x7f0707cd

	public static final int videoplayer_common_dimen_64 = 2131167182; // 0x7f0707ce

	public static final int videoplayer_common_dimen_72 = 2131167183; // 0x7f0707cf

	public static final int videoplayer_common_dimen_8 = 2131167184; // 0x7f0707d0

	public static final int videoplayer_image_hint_size = 2131167185; // 0x7f0707d1

	public static final int watch_tv_guide_widget_margin = 2131167188; // 0x7f0707d4

	public static final int web_container_title_bar_height = 2131167189; // 0x7f0707d5

	public static final int web_container_titlebar_back_left_padding = 2131167190; // 0x7f0707d6

	public static final int web_container_titlebar_more_right_padding = 2131167191; // 0x7f0707d7

	public static final int web_container_titlebar_top_padding = 2131167192; // 0x7f0707d8

	/**
	 * Worked check: 2131167193 − 2131165184 = 2009, and 2009 = 7×256 + 217, giving 0x7d9. This is
	 * the largest value in the class.
	 */
	public static final int web_container_tool_bar_height = 2131167193; // 0x7f0707d9

	// These ids are assigned at class initialization, so they are not compile-time constants.
	static {
		// Each blank final above must be assigned exactly once before this block ends, or the
		// class fails to compile. None of these assignments reads another field, so their order
		// inside the block does not change any value. Worked check: 2131165493 − 2131165184 = 309
		// = 0x135.
		common_dimen_12 = 2131165493; // 0x7f070135
		common_dimen_2 = 2131165497; // 0x7f070139
		common_dimen_20 = 2131165498; // 0x7f07013a
		common_dimen_36 = 2131165502; // 0x7f07013e
		common_dimen_42 = 2131165505; // 0x7f070141
		common_dimen_6 = 2131165508; // 0x7f070144
		common_dimen_8 = 2131165510; // 0x7f070146
		// Worked check: 2131165572 − 2131165184 = 388, and 388 = 256 + 132, giving 0x184.
		design_token_label_text_size = 2131165572; // 0x7f070184
		// Worked check: 2131165692 − 2131165184 = 508, and 508 = 256 + 252, giving 0x1fc.
		h_feed_padding2 = 2131165692; // 0x7f0701fc
		// Worked check: 2131165741 − 2131165184 = 557, and 557 = 2×256 + 45, giving 0x22d.
		img_radius = 2131165741; // 0x7f07022d
		infoflow_common_dimen_12 = 2131165766; // 0x7f070246
		infoflow_common_dimen_2 = 2131165784; // 0x7f070258
		infoflow_common_dimen_24 = 2131165791; // 0x7f07025f
		infoflow_common_dimen_4 = 2131165810; // 0x7f070272
		infoflow_common_dimen_40 = 2131165811; // 0x7f070273
		infoflow_common_dimen_44 = 2131165813; // 0x7f070275
		// Worked check: 2131165815 − 2131165184 = 631, and 631 = 2×256 + 119, giving 0x277.
		infoflow_common_dimen_48 = 2131165815; // 0x7f070277
		infoflow_common_dimen_6 = 2131165824; // 0x7f070280
		// Worked check: 2131165837 − 2131165184 = 653, and 653 = 2×256 + 141, giving 0x28d.
		infoflow_common_dimen_9 = 2131165837; // 0x7f07028d
		infoflow_item_image_radius = 2131165852; // 0x7f07029c
		// Worked check: 2131165944 − 2131165184 = 760, and 760 = 2×256 + 248, giving 0x2f8.
		landscape_comment_list_bottom_margin = 2131165944; // 0x7f0702f8
		landscape_comment_list_height_max = 2131165945; // 0x7f0702f9
		landscape_comment_list_left_margin = 2131165946; // 0x7f0702fa
		landscape_comment_list_width = 2131165948; // 0x7f0702fc
		landscape_shift_comment_list_bottom_margin = 2131165949; // 0x7f0702fd
		live_activity_list_view_margin_bottom = 2131165965; // 0x7f07030d
		live_activity_list_view_margin_right = 2131165966; // 0x7f07030e
		live_activity_playback_list_view_margin_bottom = 2131165967; // 0x7f07030f
		// Worked check: 2131165973 − 2131165184 = 789, and 789 = 3×256 + 21, giving 0x315. The
		// next ten assignments count up by one each, to 0x31f.
		live_effect_item_height = 2131165973; // 0x7f070315
		live_effect_item_min_column_spacing = 2131165974; // 0x7f070316
		live_effect_item_row_spacing = 2131165975; // 0x7f070317
		live_effect_item_width = 2131165976; // 0x7f070318
		live_effects_panel_container_bottom_padding = 2131165977; // 0x7f070319
		live_effects_panel_container_landscape_mode_width = 2131165978; // 0x7f07031a
		live_effects_panel_last_row_bottom_margin = 2131165979; // 0x7f07031b
		live_effects_panel_max_height = 2131165980; // 0x7f07031c
		live_guide_entrance_widget_height = 2131165981; // 0x7f07031d
		live_guide_entrance_widget_width = 2131165982; // 0x7f07031e
		live_image_card_corners = 2131165983; // 0x7f07031f
		// Worked check: 2131165985 − 2131165184 = 801, and 801 = 3×256 + 33, giving 0x321.
		live_landscape_bottom_bar_margin_start = 2131165985; // 0x7f070321
		live_like_animation_height = 2131165986; // 0x7f070322
		live_like_animation_margin_bottom = 2131165987; // 0x7f070323
		live_like_animation_margin_right = 2131165988; // 0x7f070324
		live_like_animation_width = 2131165989; // 0x7f070325
		live_notice_collapse_max_height = 2131165990; // 0x7f070326
		// Worked check: 2131165993 − 2131165184 = 809, and 809 = 3×256 + 41, giving 0x329.
		live_play_line_image_conor_radio = 2131165993; // 0x7f070329
		live_player_full_screen_status_cut_title_text_size = 2131165999; // 0x7f07032f
		live_player_mini_screen_status_cut_title_text_size = 2131166000; // 0x7f070330
		live_player_status_over_title_text_size = 2131166001; // 0x7f070331
		live_portrait_comment_list_max_height = 2131166004; // 0x7f070334
		live_portrait_comment_list_min_height = 2131166005; // 0x7f070335
		live_portrait_comment_list_width = 2131166006; // 0x7f070336
		// Worked check: 2131166009 − 2131165184 = 825, and 825 = 3×256 + 57, giving 0x339.
		live_program_list_width = 2131166009; // 0x7f070339
		live_shift_activity_list_view_margin_bottom = 2131166010; // 0x7f07033a
		live_web_view_dialog_landscape_width = 2131166012; // 0x7f07033c
		// Worked check: 2131166389 − 2131165184 = 1205, and 1205 = 4×256 + 181, giving 0x4b5.
		radius_sm = 2131166389; // 0x7f0704b5
		st_feeds_live_status_text_size = 2131166722; // 0x7f070602
		// Worked check: 2131166731 − 2131165184 = 1547, and 1547 = 6×256 + 11, giving 0x60b.
		st_feeds_videoplayer_bottom_bar_btn_size = 2131166731; // 0x7f07060b
		st_feeds_videoplayer_bottom_bar_height = 2131166734; // 0x7f07060e
		st_feeds_videoplayer_bottom_bar_margin_x = 2131166735; // 0x7f07060f
		// Worked check: 2131167012 − 2131165184 = 1828, and 1828 = 7×256 + 36, giving 0x724.
		titlebar_default_height = 2131167012; // 0x7f070724
		video_line_item_margin_left = 2131167165; // 0x7f0707bd
		// Worked check: 2131167166 − 2131165184 = 1982, and 1982 = 7×256 + 190, giving 0x7be. This
		// is the largest value the static block assigns.
		video_line_recycle_view_margin_left = 2131167166; // 0x7f0707be
	}

	/**
	 * The hex literal is a constant expression, so this field is a compile-time constant even
	 * though it is declared after the static block. In decimal, 0x7f0700b4 is 2131165184 + 180 =
	 * 2131165364.
	 */
	public static final int browser_dp10 = 0x7f0700b4;
	/**
	 * A constant, with 0x7f0700dd = 2131165184 + 221 = 2131165405. That is two below bt_24_radius
	 * (2131165407), and above browser_dp10 because "t" sorts after "d".
	 */
	public static final int browser_tool_bar_height = 0x7f0700dd;
}
