/*
 * Holds 208 named int constants and nothing else, read by other code through their names. Fields
 * are declared in the ASCII order of their names, and their values rise strictly in that same
 * order, from 0x7f060001 up to 0x7f060220, so no two fields share a value. Values come in unbroken
 * runs with gaps between them, so a field's position in the list says nothing about its value.
 */
package unnamed;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated and serves only its static fields. Each field is a static final int set from a
 * literal, so Java treats it as a compile-time constant and copies the value into every class that
 * reads it. A changed value therefore reaches those classes only when they are recompiled.
 */
public final class ColorResources18 {
    /**
     * The 25 abc_ entries fill 0x7f060001 to 0x7f060019 without a gap. Wherever two names differ
     * only in ending _dark and _light, the dark one holds the lower value and the light one the
     * next value up, as with 0x7f060001 and 0x7f060002 here.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060001;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060002;
    public static final int abc_btn_colored_borderless_text_material = 0x7f060003;
    public static final int abc_btn_colored_text_material = 0x7f060004;
    public static final int abc_color_highlight_material = 0x7f060005;
    public static final int abc_decor_view_status_guard = 0x7f060006;
    public static final int abc_decor_view_status_guard_light = 0x7f060007;
    public static final int abc_hint_foreground_material_dark = 0x7f060008;
    public static final int abc_hint_foreground_material_light = 0x7f060009;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f06000a;
    public static final int abc_primary_text_disable_only_material_light = 0x7f06000b;
    public static final int abc_primary_text_material_dark = 0x7f06000c;
    public static final int abc_primary_text_material_light = 0x7f06000d;
    public static final int abc_search_url_text = 0x7f06000e;
    public static final int abc_search_url_text_normal = 0x7f06000f;
    public static final int abc_search_url_text_pressed = 0x7f060010;
    public static final int abc_search_url_text_selected = 0x7f060011;
    public static final int abc_secondary_text_material_dark = 0x7f060012;
    public static final int abc_secondary_text_material_light = 0x7f060013;
    public static final int abc_tint_btn_checkable = 0x7f060014;
    public static final int abc_tint_default = 0x7f060015;
    public static final int abc_tint_edittext = 0x7f060016;
    public static final int abc_tint_seek_thumb = 0x7f060017;
    public static final int abc_tint_spinner = 0x7f060018;
    public static final int abc_tint_switch_track = 0x7f060019;
    public static final int accent_material_dark = 0x7f06001a;
    public static final int accent_material_light = 0x7f06001b;
    public static final int androidx_core_ripple_material_light = 0x7f06001c;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f06001d;
    /**
     * This is the first break in the sequence: 0x7f06001d is followed by 0x7f06001f, and
     * background_material_light at 0x7f060022 is followed by 0x7f060025. Neighbouring names are
     * therefore not neighbouring values, and no value may be computed from another by an offset.
     */
    public static final int background_floating_material_dark = 0x7f06001f;
    public static final int background_floating_material_light = 0x7f060020;
    public static final int background_material_dark = 0x7f060021;
    public static final int background_material_light = 0x7f060022;
    public static final int bright_foreground_disabled_material_dark = 0x7f060025;
    public static final int bright_foreground_disabled_material_light = 0x7f060026;
    public static final int bright_foreground_inverse_material_dark = 0x7f060027;
    public static final int bright_foreground_inverse_material_light = 0x7f060028;
    public static final int bright_foreground_material_dark = 0x7f060029;
    public static final int bright_foreground_material_light = 0x7f06002a;
    public static final int button_material_dark = 0x7f06002b;
    public static final int button_material_light = 0x7f06002c;
    /**
     * The dark/light rule still holds here with the suffix in the middle of the name:
     * cardview_dark_background is 0x7f060032 and cardview_light_background is 0x7f060033.
     */
    public static final int cardview_dark_background = 0x7f060032;
    public static final int cardview_light_background = 0x7f060033;
    public static final int cardview_shadow_end_color = 0x7f060034;
    public static final int cardview_shadow_start_color = 0x7f060035;
    public static final int checkbox_themeable_attribute_color = 0x7f060037;
    /**
     * The largest jump in the class sits before this line: after 0x7f060037 the next value is
     * 0x7f0600d4, so none of 0x7f060038 to 0x7f0600d3 appears here. The 38 design_ entries then
     * run without a break from 0x7f0600d4 to 0x7f0600f9.
     */
    public static final int design_bottom_navigation_shadow_color = 0x7f0600d4;
    public static final int design_box_stroke_color = 0x7f0600d5;
    /**
     * The 13 design_dark_default_color_ entries take 0x7f0600d6 to 0x7f0600e2. Each
     * design_default_color_ entry with the same ending sits exactly 13 higher: background goes
     * from 0x7f0600d6 to 0x7f0600e3, and surface goes from 0x7f0600e2 to 0x7f0600ef.
     */
    public static final int design_dark_default_color_background = 0x7f0600d6;
    public static final int design_dark_default_color_error = 0x7f0600d7;
    public static final int design_dark_default_color_on_background = 0x7f0600d8;
    public static final int design_dark_default_color_on_error = 0x7f0600d9;
    public static final int design_dark_default_color_on_primary = 0x7f0600da;
    public static final int design_dark_default_color_on_secondary = 0x7f0600db;
    public static final int design_dark_default_color_on_surface = 0x7f0600dc;
    public static final int design_dark_default_color_primary = 0x7f0600dd;
    public static final int design_dark_default_color_primary_dark = 0x7f0600de;
    public static final int design_dark_default_color_primary_variant = 0x7f0600df;
    public static final int design_dark_default_color_secondary = 0x7f0600e0;
    public static final int design_dark_default_color_secondary_variant = 0x7f0600e1;
    public static final int design_dark_default_color_surface = 0x7f0600e2;
    public static final int design_default_color_background = 0x7f0600e3;
    public static final int design_default_color_error = 0x7f0600e4;
    public static final int design_default_color_on_background = 0x7f0600e5;
    public static final int design_default_color_on_error = 0x7f0600e6;
    public static final int design_default_color_on_primary = 0x7f0600e7;
    public static final int design_default_color_on_secondary = 0x7f0600e8;
    public static final int design_default_color_on_surface = 0x7f0600e9;
    public static final int design_default_color_primary = 0x7f0600ea;
    public static final int design_default_color_primary_dark = 0x7f0600eb;
    public static final int design_default_color_primary_variant = 0x7f0600ec;
    public static final int design_default_color_secondary = 0x7f0600ed;
    public static final int design_default_color_secondary_variant = 0x7f0600ee;
    public static final int design_default_color_surface = 0x7f0600ef;
    public static final int design_error = 0x7f0600f0;
    public static final int design_fab_shadow_end_color = 0x7f0600f1;
    public static final int design_fab_shadow_mid_color = 0x7f0600f2;
    public static final int design_fab_shadow_start_color = 0x7f0600f3;
    public static final int design_fab_stroke_end_inner_color = 0x7f0600f4;
    public static final int design_fab_stroke_end_outer_color = 0x7f0600f5;
    public static final int design_fab_stroke_top_inner_color = 0x7f0600f6;
    public static final int design_fab_stroke_top_outer_color = 0x7f0600f7;
    public static final int design_icon_tint = 0x7f0600f8;
    public static final int design_snackbar_background_color = 0x7f0600f9;
    public static final int dim_foreground_disabled_material_dark = 0x7f0600fc;
    public static final int dim_foreground_disabled_material_light = 0x7f0600fd;
    public static final int dim_foreground_material_dark = 0x7f0600fe;
    public static final int dim_foreground_material_light = 0x7f0600ff;
    /**
     * The values jump from 0x7f0600ff straight to 0x7f06010a, and later from 0x7f06010b to
     * 0x7f060118. Each pair still keeps dark one below light.
     */
    public static final int error_color_material_dark = 0x7f06010a;
    public static final int error_color_material_light = 0x7f06010b;
    public static final int foreground_material_dark = 0x7f060118;
    public static final int foreground_material_light = 0x7f060119;
    public static final int highlighted_text_material_dark = 0x7f06011e;
    public static final int highlighted_text_material_light = 0x7f06011f;
    /**
     * From here through notification_icon_bg_color, 88 fields take the 88 consecutive values
     * 0x7f060138 to 0x7f06018f. The material_ run ends at 0x7f06015a, and mtrl_ picks up at
     * 0x7f06015b.
     */
    public static final int material_blue_grey_800 = 0x7f060138;
    public static final int material_blue_grey_900 = 0x7f060139;
    public static final int material_blue_grey_950 = 0x7f06013a;
    public static final int material_cursor_color = 0x7f06013b;
    public static final int material_deep_teal_200 = 0x7f06013c;
    public static final int material_deep_teal_500 = 0x7f06013d;
    public static final int material_divider_color = 0x7f06013e;
    /**
     * Ordering is by the spelled name, not the shade number. grey_50 at 0x7f060141 lands after
     * grey_300 at 0x7f060140 and before grey_600 at 0x7f060142, because the character 5 sorts
     * after 3.
     */
    public static final int material_grey_100 = 0x7f06013f;
    public static final int material_grey_300 = 0x7f060140;
    public static final int material_grey_50 = 0x7f060141;
    public static final int material_grey_600 = 0x7f060142;
    public static final int material_grey_800 = 0x7f060143;
    public static final int material_grey_850 = 0x7f060144;
    public static final int material_grey_900 = 0x7f060145;
    public static final int material_on_background_disabled = 0x7f060146;
    public static final int material_on_background_emphasis_high_type = 0x7f060147;
    public static final int material_on_background_emphasis_medium = 0x7f060148;
    public static final int material_on_primary_disabled = 0x7f060149;
    public static final int material_on_primary_emphasis_high_type = 0x7f06014a;
    public static final int material_on_primary_emphasis_medium = 0x7f06014b;
    public static final int material_on_surface_disabled = 0x7f06014c;
    public static final int material_on_surface_emphasis_high_type = 0x7f06014d;
    public static final int material_on_surface_emphasis_medium = 0x7f06014e;
    public static final int material_on_surface_stroke = 0x7f06014f;
    public static final int material_slider_active_tick_marks_color = 0x7f060150;
    public static final int material_slider_active_track_color = 0x7f060151;
    public static final int material_slider_halo_color = 0x7f060152;
    public static final int material_slider_inactive_tick_marks_color = 0x7f060153;
    public static final int material_slider_inactive_track_color = 0x7f060154;
    public static final int material_slider_thumb_color = 0x7f060155;
    public static final int material_timepicker_button_background = 0x7f060156;
    public static final int material_timepicker_button_stroke = 0x7f060157;
    public static final int material_timepicker_clock_text_color = 0x7f060158;
    public static final int material_timepicker_clockface = 0x7f060159;
    public static final int material_timepicker_modebutton_tint = 0x7f06015a;
    /**
     * The 51 mtrl_ entries occupy 0x7f06015b to 0x7f06018d. Inside this run the underscore sorts
     * before letters, so mtrl_tabs_icon_color_selector comes just before its _colored variant.
     */
    public static final int mtrl_btn_bg_color_selector = 0x7f06015b;
    public static final int mtrl_btn_ripple_color = 0x7f06015c;
    public static final int mtrl_btn_stroke_color_selector = 0x7f06015d;
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f06015e;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f06015f;
    public static final int mtrl_btn_text_color_disabled = 0x7f060160;
    public static final int mtrl_btn_text_color_selector = 0x7f060161;
    public static final int mtrl_btn_transparent_bg_color = 0x7f060162;
    public static final int mtrl_calendar_item_stroke_color = 0x7f060163;
    public static final int mtrl_calendar_selected_range = 0x7f060164;
    public static final int mtrl_card_view_foreground = 0x7f060165;
    public static final int mtrl_card_view_ripple = 0x7f060166;
    public static final int mtrl_chip_background_color = 0x7f060167;
    public static final int mtrl_chip_close_icon_tint = 0x7f060168;
    public static final int mtrl_chip_surface_color = 0x7f060169;
    public static final int mtrl_chip_text_color = 0x7f06016a;
    public static final int mtrl_choice_chip_background_color = 0x7f06016b;
    public static final int mtrl_choice_chip_ripple_color = 0x7f06016c;
    public static final int mtrl_choice_chip_text_color = 0x7f06016d;
    public static final int mtrl_error = 0x7f06016e;
    public static final int mtrl_fab_bg_color_selector = 0x7f06016f;
    public static final int mtrl_fab_icon_text_color_selector = 0x7f060170;
    public static final int mtrl_fab_ripple_color = 0x7f060171;
    public static final int mtrl_filled_background_color = 0x7f060172;
    public static final int mtrl_filled_icon_tint = 0x7f060173;
    public static final int mtrl_filled_stroke_color = 0x7f060174;
    public static final int mtrl_indicator_text_color = 0x7f060175;
    public static final int mtrl_navigation_bar_colored_item_tint = 0x7f060176;
    public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f060177;
    public static final int mtrl_navigation_bar_item_tint = 0x7f060178;
    public static final int mtrl_navigation_bar_ripple_color = 0x7f060179;
    public static final int mtrl_navigation_item_background_color = 0x7f06017a;
    public static final int mtrl_navigation_item_icon_tint = 0x7f06017b;
    public static final int mtrl_navigation_item_text_color = 0x7f06017c;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f06017d;
    public static final int mtrl_on_surface_ripple_color = 0x7f06017e;
    public static final int mtrl_outlined_icon_tint = 0x7f06017f;
    public static final int mtrl_outlined_stroke_color = 0x7f060180;
    public static final int mtrl_popupmenu_overlay_color = 0x7f060181;
    public static final int mtrl_scrim_color = 0x7f060182;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f060183;
    public static final int mtrl_tabs_icon_color_selector = 0x7f060184;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060185;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060186;
    public static final int mtrl_tabs_ripple_color = 0x7f060187;
    public static final int mtrl_text_btn_text_color_selector = 0x7f060188;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f060189;
    public static final int mtrl_textinput_disabled_color = 0x7f06018a;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f06018b;
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f06018c;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f06018d;
    public static final int notification_action_color_filter = 0x7f06018e;
    public static final int notification_icon_bg_color = 0x7f06018f;
    /**
     * After a jump from 0x7f06018f, four dark/light pairs follow back to back from 0x7f0601ad to
     * 0x7f0601b4, each with dark one lower than light.
     */
    public static final int primary_dark_material_dark = 0x7f0601ad;
    public static final int primary_dark_material_light = 0x7f0601ae;
    public static final int primary_material_dark = 0x7f0601af;
    public static final int primary_material_light = 0x7f0601b0;
    public static final int primary_text_default_material_dark = 0x7f0601b1;
    public static final int primary_text_default_material_light = 0x7f0601b2;
    public static final int primary_text_disabled_material_dark = 0x7f0601b3;
    public static final int primary_text_disabled_material_light = 0x7f0601b4;
    public static final int radiobutton_themeable_attribute_color = 0x7f0601ba;
    public static final int ripple_material_dark = 0x7f0601bb;
    public static final int ripple_material_light = 0x7f0601bc;
    public static final int secondary_text_default_material_dark = 0x7f0601db;
    public static final int secondary_text_default_material_light = 0x7f0601dc;
    public static final int secondary_text_disabled_material_dark = 0x7f0601dd;
    public static final int secondary_text_disabled_material_light = 0x7f0601de;
    /**
     * Three dark/light pairs run unbroken from 0x7f0601e9 to 0x7f0601ee. disabled sorts before
     * material, which sorts before normal.
     */
    public static final int switch_thumb_disabled_material_dark = 0x7f0601e9;
    public static final int switch_thumb_disabled_material_light = 0x7f0601ea;
    public static final int switch_thumb_material_dark = 0x7f0601eb;
    public static final int switch_thumb_material_light = 0x7f0601ec;
    public static final int switch_thumb_normal_material_dark = 0x7f0601ed;
    public static final int switch_thumb_normal_material_light = 0x7f0601ee;
    /**
     * The three test_ entries take 0x7f0601f1 to 0x7f0601f3 in a row, two above the preceding
     * switch pair.
     */
    public static final int test_color = 0x7f0601f1;
    public static final int test_mtrl_calendar_day = 0x7f0601f2;
    public static final int test_mtrl_calendar_day_selected = 0x7f0601f3;
    /**
     * This final pair holds the two highest values in the class; tooltip_background_light at
     * 0x7f060220 is the maximum.
     */
    public static final int tooltip_background_dark = 0x7f06021f;
    public static final int tooltip_background_light = 0x7f060220;

    /**
     * The only constructor, and it is private, so no code outside this class can create an
     * instance.
     */
    private ColorResources18() {}
}
