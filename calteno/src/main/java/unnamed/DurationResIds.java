/*
 * Holds named int ID constants in a non-instantiable holder class. Every member is a static final
 * primitive with a constant initializer, so the Java compiler inlines each value into any class
 * that reads it. Changing a number here therefore takes effect only in callers that are
 * recompiled. The values ascend with the lexicographic order of the names, which is why alpha_100
 * (0x7f090004) sits between alpha_10 (0x7f090003) and alpha_15 (0x7f090005) rather than after
 * alpha_90.
 */
package unnamed;

public final class DurationResIds {

    /**
     * IDs are opaque keys. Compare them only for equality and pass them to the lookup that expects
     * them, never use them as magnitudes.
     */
    public static final int abc_config_activityDefaultDur = 0x7f090000;
    public static final int abc_config_activityShortDur = 0x7f090001;
    public static final int alpha_0 = 0x7f090002;
    public static final int alpha_10 = 0x7f090003;
    public static final int alpha_100 = 0x7f090004;
    public static final int alpha_15 = 0x7f090005;
    public static final int alpha_18 = 0x7f090006;
    /**
     * The sequence skips 0x7f090007 between alpha_18 and alpha_20, so no constant may be derived
     * by adding an offset to another.
     */
    public static final int alpha_20 = 0x7f090008;
    public static final int alpha_25 = 0x7f090009;
    public static final int alpha_3 = 0x7f09000a;
    public static final int alpha_30 = 0x7f09000b;
    public static final int alpha_31 = 0x7f09000c;
    public static final int alpha_40 = 0x7f09000d;
    public static final int alpha_5 = 0x7f09000e;
    public static final int alpha_50 = 0x7f09000f;
    public static final int alpha_60 = 0x7f090010;
    public static final int alpha_70 = 0x7f090011;
    public static final int alpha_75 = 0x7f090012;
    public static final int alpha_8 = 0x7f090013;
    public static final int alpha_80 = 0x7f090014;
    public static final int alpha_90 = 0x7f090015;
    public static final int animation_default_duration = 0x7f090016;
    public static final int app_bar_elevation_anim_duration = 0x7f090017;
    public static final int bottom_sheet_slide_duration = 0x7f090018;
    /**
     * Another gap, 0x7f090019 through 0x7f09001c, lies before this value, so iterating from the
     * first ID to the last would hit unnamed numbers.
     */
    public static final int cancel_button_image_alpha = 0x7f09001d;
    public static final int config_tooltipAnimTime = 0x7f09001e;
    public static final int design_snackbar_text_max_lines = 0x7f09001f;
    public static final int design_tab_indicator_anim_duration_ms = 0x7f090020;
    public static final int hide_password_duration = 0x7f090021;
    public static final int infoflow_timeline_header_anim_duration = 0x7f090022;
    public static final int left_enter_anim_duration = 0x7f090023;
    /**
     * The jump from 0x7f090023 to 0x7f090026 is a further gap. Treat each constant individually.
     */
    public static final int material_motion_duration_long_1 = 0x7f090026;
    public static final int material_motion_duration_long_2 = 0x7f090027;
    public static final int material_motion_duration_medium_1 = 0x7f090028;
    public static final int material_motion_duration_medium_2 = 0x7f090029;
    public static final int material_motion_duration_short_1 = 0x7f09002a;
    public static final int material_motion_duration_short_2 = 0x7f09002b;
    public static final int material_motion_path = 0x7f09002c;
    public static final int mtrl_badge_max_character_count = 0x7f09002d;
    public static final int mtrl_btn_anim_delay_ms = 0x7f09002e;
    public static final int mtrl_btn_anim_duration_ms = 0x7f09002f;
    public static final int mtrl_calendar_header_orientation = 0x7f090030;
    public static final int mtrl_calendar_selection_text_lines = 0x7f090031;
    public static final int mtrl_calendar_year_selector_span = 0x7f090032;
    public static final int mtrl_card_anim_delay_ms = 0x7f090033;
    public static final int mtrl_card_anim_duration_ms = 0x7f090034;
    public static final int mtrl_chip_anim_duration = 0x7f090035;
    public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f090036;
    /**
     * mtrl_view_gone, mtrl_view_invisible and mtrl_view_visible are distinct IDs, not the values
     * themselves. Reading what they refer to requires a lookup.
     */
    public static final int mtrl_view_gone = 0x7f090037;
    public static final int mtrl_view_invisible = 0x7f090038;
    public static final int mtrl_view_visible = 0x7f090039;
    /**
     * 0x7f09003a is unused between mtrl_view_visible and this constant.
     */
    public static final int show_password_duration = 0x7f09003b;
    public static final int status_bar_notification_info_maxnum = 0x7f09003c;
    public static final int type_child = 0x7f09003d;
    public static final int type_empty = 0x7f09003e;
    public static final int type_footer = 0x7f09003f;
    /**
     * Highest ID in the holder. New entries keep the name-sorted ascending order only if every
     * value is reassigned.
     */
    public static final int type_header = 0x7f090040;

    /**
     * Private so the class serves purely as a namespace for the constants.
     */
    private DurationResIds() {
    }
}
