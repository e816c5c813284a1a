package unnamed;

/**
 * Each index constant is the position of its attribute in the matching array. Keep the arrays in
 * ascending id order, as obtainStyledAttributes expects, and update the indices if entries move.
 */
public final class StyleableAttrs {
    public static final int AdView_isMove = 0;
    public static final int AdView_ratio_type = 1;
    public static final int RatioFrameLayout_ratio = 0;
    public static final int SuperAdView_superAdRatio = 0;
    public static final int SuperImgAdView_superImgRatio = 0;
    public static final int VideoView_enableAudioFocus = 0;
    public static final int VideoView_looping = 1;
    public static final int VideoView_playerBackgroundColor = 2;
    public static final int VideoView_screenScaleType = 3;
    public static final int AdView [] = {
        2130969145, // attr:isMove
        2130969535 // attr:ratio_type
    };
    public static final int RatioFrameLayout [] = {
        2130969534 // attr:ratio
    };
    public static final int SuperAdView [] = {
        2130969726 // attr:superAdRatio
    };
    public static final int SuperImgAdView [] = {
        2130969727 // attr:superImgRatio
    };
    public static final int VideoView [] = {
        2130968983, // attr:enableAudioFocus
        2130969338, // attr:looping
        2130969512, // attr:playerBackgroundColor
        2130969557 // attr:screenScaleType
    };

    private StyleableAttrs() {}
}
