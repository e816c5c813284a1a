package unnamed;

/**
 * Each index constant is the position of its attribute in the matching array. Both come from R,
 * where aapt keeps each array in ascending id order, as obtainStyledAttributes expects.
 */
public final class StyleableAttrs {
    public static final int AdView_isMove = R.styleable.AdView_isMove;
    public static final int AdView_ratio_type = R.styleable.AdView_ratio_type;
    public static final int RatioFrameLayout_ratio = R.styleable.RatioFrameLayout_ratio;
    public static final int SuperAdView_superAdRatio = R.styleable.SuperAdView_superAdRatio;
    public static final int SuperImgAdView_superImgRatio = R.styleable.SuperImgAdView_superImgRatio;
    public static final int VideoView_enableAudioFocus = R.styleable.VideoView_enableAudioFocus;
    public static final int VideoView_looping = R.styleable.VideoView_looping;
    public static final int VideoView_playerBackgroundColor = R.styleable.VideoView_playerBackgroundColor;
    public static final int VideoView_screenScaleType = R.styleable.VideoView_screenScaleType;
    public static final int AdView [] = R.styleable.AdView;
    public static final int RatioFrameLayout [] = R.styleable.RatioFrameLayout;
    public static final int SuperAdView [] = R.styleable.SuperAdView;
    public static final int SuperImgAdView [] = R.styleable.SuperImgAdView;
    public static final int VideoView [] = R.styleable.VideoView;

    private StyleableAttrs() {}
}
