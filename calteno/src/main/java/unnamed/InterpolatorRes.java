/*
 * Holds int constants for the checkbox and radio button animation interpolators plus
 * fast_out_slow_in, read only through static fields.
 */
package unnamed;

public final class InterpolatorRes {
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = 2131427328;
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = 2131427329;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 2131427330;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 2131427331;
    public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = 2131427332;
    public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = 2131427333;
    public static final int fast_out_slow_in = 2131427334;

    /**
     * Private constructor, so the class is never instantiated.
     */
    private InterpolatorRes() {
    }
}
