package unnamed;

/** The drawable ids these callers name, as aapt numbers them in R. */
public final class EmotionDrawables {
    public static final int cyemotion_loading_emotion = R.drawable.cyemotion_loading_emotion;
    public static final int emotion_bg_left_heavy = R.drawable.emotion_bg_left_heavy;
    public static final int emotion_bg_left_lowcolor = R.drawable.emotion_bg_left_lowcolor;
    public static final int emotion_bg_middle_heavy = R.drawable.emotion_bg_middle_heavy;
    public static final int emotion_bg_middle_lowcolor = R.drawable.emotion_bg_middle_lowcolor;
    public static final int emotion_bg_righ_heavy = R.drawable.emotion_bg_righ_heavy;
    public static final int emotion_bg_right_lowcolor = R.drawable.emotion_bg_right_lowcolor;
    public static final int emotion_content_empty = R.drawable.emotion_content_empty;
    public static final int emotion_content_empty_gray = R.drawable.emotion_content_empty_gray;
    public static final int emotion_loading_fail = R.drawable.emotion_loading_fail;
    public static final int emotion_loading_fail_gray = R.drawable.emotion_loading_fail_gray;
    public static final int emotion_network_error = R.drawable.emotion_network_error;
    public static final int emotion_network_error_gray = R.drawable.emotion_network_error_gray;
}
