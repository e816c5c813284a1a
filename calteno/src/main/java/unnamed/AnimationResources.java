/*
 * Holds a fixed set of named int constants in a final class that cannot be instantiated; nothing
 * here reads them.
 */
package unnamed;

public final class AnimationResources {
    /**
     * The private, empty constructor stops callers from creating instances, so the constants are
     * reached only as static fields.
     */
    private AnimationResources() {
    }

    /**
     * Values rise by one in declaration order, starting here at 2130837504 and running through
     * 2130837515.
     */
    public static final int abc_fade_in = 2130837504;

    public static final int abc_fade_out = 2130837505;

    public static final int abc_grow_fade_in_from_bottom = 2130837506;

    public static final int abc_popup_enter = 2130837507;

    public static final int abc_popup_exit = 2130837508;

    public static final int abc_shrink_fade_out_from_bottom = 2130837509;

    public static final int abc_slide_in_bottom = 2130837510;

    public static final int abc_slide_in_top = 2130837511;

    public static final int abc_slide_out_bottom = 2130837512;

    public static final int abc_slide_out_top = 2130837513;

    public static final int abc_tooltip_enter = 2130837514;

    public static final int abc_tooltip_exit = 2130837515;

    /**
     * The numbering has gaps: no constant here takes a value between 2130837515 and 2130837522, so
     * no constant can be derived from another by offset.
     */
    public static final int authsdk_anim_loading = 2130837522;

    /**
     * A second gap runs from 2130837522 to 2130837538; after it, values rise without gaps up to
     * 2130837549.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130837538;

    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130837539;

    public static final int btn_checkbox_to_checked_icon_null_animation = 2130837540;

    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130837541;

    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130837542;

    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130837543;

    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130837544;

    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130837545;

    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130837546;

    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130837547;

    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130837548;

    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130837549;

}
