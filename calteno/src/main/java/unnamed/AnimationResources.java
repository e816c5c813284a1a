package unnamed;

/**
 * Animation resource ids held as int constants. Static final ints are inlined into the code that
 * reads them, so changing a value here also needs that code rebuilt.
 */
public final class AnimationResources {
    /**
     * Private so that only the constants are used and no instance is ever made.
     */
    private AnimationResources() {
    }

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

    public static final int authsdk_anim_loading = 2130771986;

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

}
