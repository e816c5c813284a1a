/*
 * Collects animation resource ids in one final class of static int constants. Each constant is
 * copied from the R.anim field of the same name, so callers can reference the ids through this
 * class. Nothing here loads or runs an animation: a caller passes a value to an Android API that
 * takes an anim resource id, and the resource system resolves the XML behind it. The class keeps
 * no state beyond these constants, which are set when the class is initialised, and needs no call
 * order.
 */
package unnamed;

/**
 * 动画资源ID 生成类
 *
 */
public final class AnimResIds2 {

    /**
     * The empty private constructor stops the class from being instantiated, so it only serves as
     * a namespace for the constants below.
     */
    private AnimResIds2(){}

    /**
     * 默认无动画
     */
    public static final int anim_none = R.anim.anim_none;
    /**
     * xml tips动画
     */
    public static final int tips_show_right = R.anim.tips_show_right;           //气泡出现的动画
    public static final int tips_hide_right = R.anim.tips_hide_right;           //气泡消失的动画

    /**
     * From here to the next blank line, each constant copies one R.anim id under the resource's
     * own name; renaming or deleting a resource breaks compilation on the right-hand side here.
     */
    public static final int abc_fade_in = R.anim.abc_fade_in;
    public static final int abc_fade_out = R.anim.abc_fade_out;
    public static final int abc_grow_fade_in_from_bottom = R.anim.abc_grow_fade_in_from_bottom;
    public static final int abc_popup_enter = R.anim.abc_popup_enter;
    public static final int abc_popup_exit = R.anim.abc_popup_exit;
    public static final int abc_shrink_fade_out_from_bottom = R.anim.abc_shrink_fade_out_from_bottom;
    public static final int abc_slide_in_bottom = R.anim.abc_slide_in_bottom;
    public static final int abc_slide_in_top = R.anim.abc_slide_in_top;
    public static final int abc_slide_out_bottom = R.anim.abc_slide_out_bottom;
    public static final int abc_slide_out_top = R.anim.abc_slide_out_top;
    public static final int abc_tooltip_enter = R.anim.abc_tooltip_enter;
    public static final int abc_tooltip_exit = R.anim.abc_tooltip_exit;
    /**
     * Most constants below come in enter/exit or in/out pairs. Each half of a pair is an
     * independent id, so adding one half without the other still compiles but leaves callers
     * without the matching id.
     */
    public static final int bottomview_anim_enter = R.anim.bottomview_anim_enter;
    public static final int bottomview_anim_exit = R.anim.bottomview_anim_exit;
    public static final int design_bottom_sheet_slide_in = R.anim.design_bottom_sheet_slide_in;
    public static final int design_bottom_sheet_slide_out = R.anim.design_bottom_sheet_slide_out;
    public static final int design_snackbar_in = R.anim.design_snackbar_in;
    public static final int design_snackbar_out = R.anim.design_snackbar_out;
    public static final int fade_in = R.anim.fade_in;
    public static final int fade_out = R.anim.fade_out;
    public static final int left_enter_anim = R.anim.left_enter_anim;
    public static final int left_exit_anim = R.anim.left_exit_anim;

    public static final int mtrl_bottom_sheet_slide_in = R.anim.mtrl_bottom_sheet_slide_in;
    public static final int mtrl_bottom_sheet_slide_out = R.anim.mtrl_bottom_sheet_slide_out;
    /**
     * Its name ends in interpolator, yet it is taken from R.anim like its neighbours, so it is an
     * anim-type resource id.
     */
    public static final int mtrl_card_lowers_interpolator = R.anim.mtrl_card_lowers_interpolator;
    public static final int bottom_enter_anim = R.anim.bottom_enter_anim;
    public static final int bottom_exit_anim = R.anim.bottom_exit_anim;
    public static final int fragment_fast_out_extra_slow_in = R.anim.fragment_fast_out_extra_slow_in;
    /**
     * bottom_silent_anim stands alone, with no matching exit constant, between the bottom pair and
     * the picker ids.
     */
    public static final int bottom_silent_anim = R.anim.bottom_silent_anim;
    public static final int pickerview_dialog_scale_in = R.anim.pickerview_dialog_scale_in;
    public static final int pickerview_dialog_scale_out = R.anim.pickerview_dialog_scale_out;
    public static final int pickerview_slide_in_bottom = R.anim.pickerview_slide_in_bottom;
    public static final int pickerview_slide_out_bottom = R.anim.pickerview_slide_out_bottom;
    public static final int share_menu_panel_enter = R.anim.share_menu_panel_enter;
    public static final int share_menu_panel_exit = R.anim.share_menu_panel_exit;

    /**
     * The btn_checkbox and btn_radio ids here are grouped by target state
     * (to_checked/to_unchecked, to_on/to_off) and by the part named in the suffix, such as inner
     * box, outer box, icon, dot group or ring, with one id per part and direction.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = R.anim.btn_checkbox_to_checked_box_inner_merged_animation;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = R.anim.btn_checkbox_to_checked_box_outer_merged_animation;
    public static final int btn_checkbox_to_checked_icon_null_animation = R.anim.btn_checkbox_to_checked_icon_null_animation;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = R.anim.btn_checkbox_to_unchecked_box_inner_merged_animation;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = R.anim.btn_checkbox_to_unchecked_check_path_merged_animation;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = R.anim.btn_checkbox_to_unchecked_icon_null_animation;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = R.anim.btn_radio_to_off_mtrl_dot_group_animation;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = R.anim.btn_radio_to_off_mtrl_ring_outer_animation;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = R.anim.btn_radio_to_off_mtrl_ring_outer_path_animation;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = R.anim.btn_radio_to_on_mtrl_dot_group_animation;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = R.anim.btn_radio_to_on_mtrl_ring_outer_animation;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = R.anim.btn_radio_to_on_mtrl_ring_outer_path_animation;

    /**
     * The biz_web_view_dialog ids cover four edges (left, bottom, right and top), each with one
     * enter and one exit id, eight in all; a caller chooses the pair by edge.
     */
    public static final int biz_web_view_dialog_left_enter_animation = R.anim.biz_web_view_dialog_left_enter_animation;
    public static final int biz_web_view_dialog_bottom_enter_animation = R.anim.biz_web_view_dialog_bottom_enter_animation;
    public static final int biz_web_view_dialog_right_enter_animation = R.anim.biz_web_view_dialog_right_enter_animation;
    public static final int biz_web_view_dialog_top_enter_animation = R.anim.biz_web_view_dialog_top_enter_animation;
    public static final int biz_web_view_dialog_left_exit_animation = R.anim.biz_web_view_dialog_left_exit_animation;
    public static final int biz_web_view_dialog_bottom_exit_animation = R.anim.biz_web_view_dialog_bottom_exit_animation;
    public static final int biz_web_view_dialog_right_exit_animation = R.anim.biz_web_view_dialog_right_exit_animation;
    public static final int biz_web_view_dialog_top_exit_animation = R.anim.biz_web_view_dialog_top_exit_animation;
    /**
     * The right-hand side must name the resource exactly as generated in R.anim, spelling
     * included; every field here keeps that same name on the left.
     */
    public static final int circle_image_transtle = R.anim.circle_image_transtle;
    /**
     * The city picker ids form the last enter/exit pair; a new anim id is added as a further
     * constant of the same form.
     */
    public static final int feeds_city_picker_enter_anim = R.anim.feeds_city_picker_enter_anim;
    public static final int feeds_city_picker_exit_anim = R.anim.feeds_city_picker_exit_anim;
}
