package unnamed;

/** The layout ids these callers name, as aapt numbers them in R. */
public final class EmotionLayouts {
    public static final int cyemotions_popupwindow_layout = R.layout.cyemotions_popupwindow_layout;
    public static final int cyview_emotion_error = R.layout.cyview_emotion_error;
}
