package unnamed;

/**
 * Animation resource identifiers held as compile-time int constants. Code using them inlines the
 * values, so a changed value takes effect in a caller only after that caller is recompiled. The
 * values are not contiguous; numbers skipped between entries have no constant in this class.
 */
public final class AnimRes2 {
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    public static final int anim_none = 2130771985;
    public static final int biz_web_view_dialog_bottom_enter_animation = 2130771987;
    public static final int biz_web_view_dialog_bottom_exit_animation = 2130771988;
    public static final int biz_web_view_dialog_left_enter_animation = 2130771989;
    public static final int biz_web_view_dialog_left_exit_animation = 2130771990;
    public static final int biz_web_view_dialog_right_enter_animation = 2130771991;
    public static final int biz_web_view_dialog_right_exit_animation = 2130771992;
    public static final int biz_web_view_dialog_top_enter_animation = 2130771993;
    public static final int biz_web_view_dialog_top_exit_animation = 2130771994;
    public static final int bottom_enter_anim = 2130771997;
    public static final int bottom_exit_anim = 2130771998;
    public static final int bottom_silent_anim = 2130771999;
    public static final int bottomview_anim_enter = 2130772000;
    public static final int bottomview_anim_exit = 2130772001;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130772002;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130772003;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130772004;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130772005;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130772006;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130772007;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130772008;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772009;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772010;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772011;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772012;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772013;
    public static final int circle_image_transtle = 2130772014;
    public static final int design_bottom_sheet_slide_in = 2130772019;
    public static final int design_bottom_sheet_slide_out = 2130772020;
    public static final int design_snackbar_in = 2130772021;
    public static final int design_snackbar_out = 2130772022;
    public static final int fade_in = 2130772023;
    public static final int fade_out = 2130772024;
    public static final int feeds_city_picker_enter_anim = 2130772025;
    public static final int feeds_city_picker_exit_anim = 2130772026;
    public static final int fragment_fast_out_extra_slow_in = 2130772032;
    public static final int left_enter_anim = 2130772036;
    public static final int left_exit_anim = 2130772037;
    public static final int mtrl_bottom_sheet_slide_in = 2130772052;
    public static final int mtrl_bottom_sheet_slide_out = 2130772053;
    public static final int mtrl_card_lowers_interpolator = 2130772054;
    public static final int pickerview_dialog_scale_in = 2130772055;
    public static final int pickerview_dialog_scale_out = 2130772056;
    public static final int pickerview_slide_in_bottom = 2130772057;
    public static final int pickerview_slide_out_bottom = 2130772058;
    public static final int share_menu_panel_enter = 2130772075;
    public static final int share_menu_panel_exit = 2130772076;
    public static final int tips_hide_right = 2130772081;
    public static final int tips_show_right = 2130772082;
    /**
     * Private so that this constants holder cannot be instantiated.
     */
    private AnimRes2() {
    }
}
