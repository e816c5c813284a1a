package unnamed;

/** The styleable ids these callers name, as aapt numbers them in R. */
public final class EmotionStyleables {
    public static final int[] TOCEmotionBoardView = R.styleable.TOCEmotionBoardView;
    public static final int TOCEmotionBoardView_emotionHeight = R.styleable.TOCEmotionBoardView_emotionHeight;
    public static final int TOCEmotionBoardView_emotionWidth = R.styleable.TOCEmotionBoardView_emotionWidth;
    public static final int TOCEmotionBoardView_leftMargin = R.styleable.TOCEmotionBoardView_leftMargin;
    public static final int TOCEmotionBoardView_rightMargin = R.styleable.TOCEmotionBoardView_rightMargin;
}
