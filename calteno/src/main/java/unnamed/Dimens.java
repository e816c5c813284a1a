/*
 * Holds a fixed table of named int identifiers, one public static final field per key, on a class
 * with no instances and no behaviour of its own. Callers read the fields directly by name. Each
 * field is a constant expression, so javac copies its value into every class that reads it, and a
 * changed number only takes effect in code recompiled against the new class. The keys are grouped
 * by name prefix, and nothing in the class ties one field to another.
 */
package unnamed;

public final class Dimens {
    /**
     * The only constructor is private and never called inside the class, so no instance can exist;
     * together with final, the class serves only as a namespace for the constants.
     */
    private Dimens() {}

    /**
     * From this field down through the tooltip entries, names run in ascending string order and
     * the values rise with them, so an entry added by name should keep both orders intact.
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

    /**
     * The value here does not follow directly from the one above: three numbers are skipped after
     * abc_floating_window_z, and more are skipped before abc_switch_padding. A value therefore
     * cannot be found by counting entries from a known one; read each as written.
     */
    public static final int abc_list_item_padding_horizontal_material = 2131165242;

    public static final int abc_panel_menu_list_width = 2131165243;

    public static final int abc_progress_bar_height_material = 2131165244;

    public static final int abc_search_view_preferred_height = 2131165245;

    public static final int abc_search_view_preferred_width = 2131165246;

    public static final int abc_seekbar_track_background_height_material = 2131165247;

    public static final int abc_seekbar_track_progress_height_material = 2131165248;

    public static final int abc_select_dialog_padding_start_material = 2131165249;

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
     * These keys sort as strings, not as numbers, so common_dimen_2 comes after common_dimen_16
     * and common_dimen_92 comes last. Their values still rise in that string order, with gaps, for
     * example between common_dimen_2 and common_dimen_22.
     */
    public static final int common_dimen_10 = 2131165492;

    public static final int common_dimen_12 = 2131165493;

    public static final int common_dimen_13 = 2131165494;

    public static final int common_dimen_14 = 2131165495;

    public static final int common_dimen_16 = 2131165496;

    public static final int common_dimen_2 = 2131165497;

    public static final int common_dimen_22 = 2131165499;

    public static final int common_dimen_32 = 2131165501;

    public static final int common_dimen_4 = 2131165503;

    public static final int common_dimen_5 = 2131165506;

    public static final int common_dimen_58 = 2131165507;

    public static final int common_dimen_6 = 2131165508;

    public static final int common_dimen_8 = 2131165510;

    public static final int common_dimen_92 = 2131165511;

    /**
     * The compat_ button and corner keys mirror abc_ keys of the same suffix but hold different
     * values, so swapping one prefix for the other changes which entry is referenced.
     */
    public static final int compat_button_inset_horizontal_material = 2131165515;

    public static final int compat_button_inset_vertical_material = 2131165516;

    public static final int compat_button_padding_horizontal_material = 2131165517;

    public static final int compat_button_padding_vertical_material = 2131165518;

    public static final int compat_control_corner_material = 2131165519;

    public static final int compat_notification_large_icon_max_height = 2131165520;

    public static final int compat_notification_large_icon_max_width = 2131165521;

    /**
     * These two share their suffix with the abc_disabled_alpha pair above yet carry separate
     * values; the prefix decides which entry a caller gets.
     */
    public static final int disabled_alpha_material_dark = 2131165576;

    public static final int disabled_alpha_material_light = 2131165577;

    public static final int fastscroll_default_thickness = 2131165624;

    public static final int fastscroll_margin = 2131165625;

    public static final int fastscroll_minimum_range = 2131165626;

    public static final int highlight_alpha_material_colored = 2131165702;

    public static final int highlight_alpha_material_dark = 2131165703;

    public static final int highlight_alpha_material_light = 2131165704;

    public static final int hint_alpha_material_dark = 2131165705;

    public static final int hint_alpha_material_light = 2131165706;

    public static final int hint_pressed_alpha_material_dark = 2131165707;

    public static final int hint_pressed_alpha_material_light = 2131165708;

    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165941;

    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165942;

    public static final int item_touch_helper_swipe_escape_velocity = 2131165943;

    /**
     * One value is skipped after notification_action_text_size, so the notification entries are
     * not all adjacent numbers.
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

    public static final int subtitle_corner_radius = 2131166973;

    public static final int subtitle_outline_width = 2131166974;

    public static final int subtitle_shadow_offset = 2131166975;

    public static final int subtitle_shadow_radius = 2131166976;

    public static final int tooltip_corner_radius = 2131167020;

    public static final int tooltip_horizontal_padding = 2131167021;

    public static final int tooltip_margin = 2131167022;

    public static final int tooltip_precise_anchor_extra_offset = 2131167023;

    public static final int tooltip_precise_anchor_threshold = 2131167024;

    public static final int tooltip_vertical_padding = 2131167025;

    public static final int tooltip_y_offset_non_touch = 2131167026;

    public static final int tooltip_y_offset_touch = 2131167027;

    /**
     * These last four break the ordering kept above. They follow the tooltip entries by position
     * but hold smaller values, and they are not kept in name order with the rest. Lookups by name
     * are unaffected, but the sorted run ends before them.
     */
    public static final int design_textinput_caption_translate_y = 2131165569;
    public static final int material_helper_text_default_padding_top = 2131166052;
    public static final int material_helper_text_font_1_3_padding_horizontal = 2131166053;
    public static final int material_helper_text_font_1_3_padding_top = 2131166054;
}
