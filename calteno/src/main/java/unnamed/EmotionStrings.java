package unnamed;

/** The string ids these callers name, as aapt numbers them in R. */
public final class EmotionStrings {
    public static final int cyemotion_bad_network = R.string.cyemotion_bad_network;
    public static final int cyemotion_check_network = R.string.cyemotion_check_network;
    public static final int cyemotion_load_emotion_fail = R.string.cyemotion_load_emotion_fail;
    public static final int cyemotion_loading_failed_tips = R.string.cyemotion_loading_failed_tips;
    public static final int cyemotion_no_emotion_data = R.string.cyemotion_no_emotion_data;
}
