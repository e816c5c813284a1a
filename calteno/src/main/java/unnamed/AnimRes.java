package unnamed;

/** The animation ids these callers name, as aapt numbers them in R. */
public final class AnimRes {
    public static final int bottom_enter_anim = R.anim.bottom_enter_anim;
    public static final int bottom_exit_anim = R.anim.bottom_exit_anim;
    public static final int bottom_silent_anim = R.anim.bottom_silent_anim;
    public static final int flutter_activity_anim_none = R.anim.flutter_activity_anim_none;
    public static final int flutter_activity_out_stay = R.anim.flutter_activity_out_stay;
    public static final int flutter_activity_slide_in_up = R.anim.flutter_activity_slide_in_up;
    public static final int flutter_activity_slide_out_bottom = R.anim.flutter_activity_slide_out_bottom;
    public static final int layoutanim = R.anim.layoutanim;
    public static final int picker_view_slide_anim = R.anim.picker_view_slide_anim;
    public static final int speech_button_in = R.anim.speech_button_in;
    public static final int speech_button_out = R.anim.speech_button_out;
}
