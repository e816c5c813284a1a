/*
 * Holds int constants that copy the same-named entries of R.integer, so code in this package can
 * refer to them through one class; each value equals its R field and no logic runs here.
 */
package unnamed;

public final class ResourceIntegers {
    /**
     * Like any R.integer entry, each field holds a resource identifier, not the integer itself;
     * pass it to Resources.getInteger on a Context's resources to read the configured number.
     */
    public static final int abc_config_activityDefaultDur = R.integer.abc_config_activityDefaultDur;
    public static final int abc_config_activityShortDur = R.integer.abc_config_activityShortDur;
    /**
     * The alpha_ names are sorted as strings, not by their suffix, so alpha_3 comes after alpha_25
     * and alpha_8 after alpha_75; look a name up rather than relying on its position.
     */
    public static final int alpha_0 = R.integer.alpha_0;
    public static final int alpha_10 = R.integer.alpha_10;
    public static final int alpha_100 = R.integer.alpha_100;
    public static final int alpha_15 = R.integer.alpha_15;
    public static final int alpha_18 = R.integer.alpha_18;
    public static final int alpha_20 = R.integer.alpha_20;
    public static final int alpha_25 = R.integer.alpha_25;
    public static final int alpha_3 = R.integer.alpha_3;
    public static final int alpha_30 = R.integer.alpha_30;
    public static final int alpha_31 = R.integer.alpha_31;
    public static final int alpha_40 = R.integer.alpha_40;
    public static final int alpha_5 = R.integer.alpha_5;
    public static final int alpha_50 = R.integer.alpha_50;
    public static final int alpha_60 = R.integer.alpha_60;
    public static final int alpha_70 = R.integer.alpha_70;
    public static final int alpha_75 = R.integer.alpha_75;
    public static final int alpha_8 = R.integer.alpha_8;
    public static final int alpha_80 = R.integer.alpha_80;
    public static final int alpha_90 = R.integer.alpha_90;
    /**
     * Names match the R.integer names one for one; renaming a field here does not rename the
     * resource, and the R name on the right is what ties each value to its resource.
     */
    public static final int animation_default_duration = R.integer.animation_default_duration;
    public static final int app_bar_elevation_anim_duration = R.integer.app_bar_elevation_anim_duration;
    public static final int bottom_sheet_slide_duration = R.integer.bottom_sheet_slide_duration;
    public static final int cancel_button_image_alpha = R.integer.cancel_button_image_alpha;
    public static final int config_tooltipAnimTime = R.integer.config_tooltipAnimTime;
    public static final int design_snackbar_text_max_lines = R.integer.design_snackbar_text_max_lines;
    public static final int design_tab_indicator_anim_duration_ms = R.integer.design_tab_indicator_anim_duration_ms;
    public static final int hide_password_duration = R.integer.hide_password_duration;
    public static final int left_enter_anim_duration = R.integer.left_enter_anim_duration;
    public static final int material_motion_duration_long_1 = R.integer.material_motion_duration_long_1;
    public static final int material_motion_duration_long_2 = R.integer.material_motion_duration_long_2;
    public static final int material_motion_duration_medium_1 = R.integer.material_motion_duration_medium_1;
    public static final int material_motion_duration_medium_2 = R.integer.material_motion_duration_medium_2;
    public static final int material_motion_duration_short_1 = R.integer.material_motion_duration_short_1;
    public static final int material_motion_duration_short_2 = R.integer.material_motion_duration_short_2;
    public static final int material_motion_path = R.integer.material_motion_path;
    public static final int mtrl_badge_max_character_count = R.integer.mtrl_badge_max_character_count;
    public static final int mtrl_btn_anim_delay_ms = R.integer.mtrl_btn_anim_delay_ms;
    public static final int mtrl_btn_anim_duration_ms = R.integer.mtrl_btn_anim_duration_ms;
    public static final int mtrl_calendar_header_orientation = R.integer.mtrl_calendar_header_orientation;
    public static final int mtrl_calendar_selection_text_lines = R.integer.mtrl_calendar_selection_text_lines;
    public static final int mtrl_calendar_year_selector_span = R.integer.mtrl_calendar_year_selector_span;
    public static final int mtrl_card_anim_delay_ms = R.integer.mtrl_card_anim_delay_ms;
    public static final int mtrl_card_anim_duration_ms = R.integer.mtrl_card_anim_duration_ms;
    public static final int mtrl_chip_anim_duration = R.integer.mtrl_chip_anim_duration;
    public static final int mtrl_tab_indicator_anim_duration_ms = R.integer.mtrl_tab_indicator_anim_duration_ms;
    /**
     * mtrl_view_gone, mtrl_view_invisible and mtrl_view_visible are resource identifiers too, not
     * the View visibility constants; resolve them through Resources before comparing them with a
     * visibility value.
     */
    public static final int mtrl_view_gone = R.integer.mtrl_view_gone;
    public static final int mtrl_view_invisible = R.integer.mtrl_view_invisible;
    public static final int mtrl_view_visible = R.integer.mtrl_view_visible;
    public static final int show_password_duration = R.integer.show_password_duration;
    public static final int status_bar_notification_info_maxnum = R.integer.status_bar_notification_info_maxnum;
    /**
     * The type_ entries are likewise identifiers; distinct resources get distinct ids, but the
     * numeric order of the ids says nothing about the integers they name.
     */
    public static final int type_child = R.integer.type_child;
    public static final int type_empty = R.integer.type_empty;
    public static final int type_footer = R.integer.type_footer;
    public static final int type_header = R.integer.type_header;

    /**
     * The private constructor keeps the class from being instantiated; only the static fields are
     * used.
     */
    private ResourceIntegers() {
    }
}
