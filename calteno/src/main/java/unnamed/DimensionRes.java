/*
 * Gathers named int constants in a holder that cannot be instantiated, so other code can refer to
 * them by name. Most are compile-time constants, while three get their values in the static block,
 * which changes how callers see them.
 */
package unnamed;

public final class DimensionRes {
    public static final int abc_config_activityDefaultDur = 2131296256;
    public static final int abc_config_activityShortDur = 2131296257;
    /**
     * Declared blank final and assigned in the static block, so, unlike the initialized fields, it
     * is not a constant expression: javac does not inline it into callers, and reading it makes
     * the class initialize first.
     */
    public static final int app_bar_elevation_anim_duration;
    public static final int bottom_sheet_slide_duration = 2131296280;
    public static final int cancel_button_image_alpha = 2131296285;
    public static final int config_tooltipAnimTime = 2131296286;
    public static final int design_snackbar_text_max_lines = 2131296287;
    public static final int design_tab_indicator_anim_duration_ms = 2131296288;
    public static final int hide_password_duration = 2131296289;
    public static final int material_motion_duration_long_1;
    public static final int material_motion_duration_long_2 = 2131296295;
    public static final int material_motion_duration_medium_1 = 2131296296;
    public static final int material_motion_duration_medium_2 = 2131296297;
    public static final int material_motion_duration_short_1 = 2131296298;
    public static final int material_motion_duration_short_2 = 2131296299;
    public static final int material_motion_path = 2131296300;
    public static final int mtrl_badge_max_character_count = 2131296301;
    public static final int mtrl_btn_anim_delay_ms = 2131296302;
    public static final int mtrl_btn_anim_duration_ms = 2131296303;

    /**
     * Private so the class, which holds only static values, cannot be instantiated; its place
     * among the fields has no effect on initialization order.
     */
    private DimensionRes() {
    }
    public static final int mtrl_calendar_header_orientation = 2131296304;
    public static final int mtrl_calendar_selection_text_lines = 2131296305;
    public static final int mtrl_calendar_year_selector_span;
    public static final int mtrl_card_anim_delay_ms = 2131296307;
    public static final int mtrl_card_anim_duration_ms = 2131296308;
    public static final int mtrl_chip_anim_duration = 2131296309;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131296310;
    public static final int mtrl_view_gone = 2131296311;
    public static final int mtrl_view_invisible = 2131296312;
    public static final int mtrl_view_visible = 2131296313;
    public static final int show_password_duration = 2131296315;
    public static final int status_bar_notification_info_maxnum = 2131296316;

    static {
        // Java requires each blank static final to be assigned exactly once before the initializer
        // ends, so dropping any of these three assignments fails compilation.
        mtrl_calendar_year_selector_span = 2131296306;
        material_motion_duration_long_1 = 2131296294;
        app_bar_elevation_anim_duration = 2131296279;
    }
}
