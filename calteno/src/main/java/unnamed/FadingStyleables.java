package unnamed;

/** The styleable ids these callers name, as aapt numbers them in R. */
public final class FadingStyleables {
    public static final int[] FadingRecyclerView = R.styleable.FadingRecyclerView;
    public static final int FadingRecyclerView_bottomFadingEdgeStrength = R.styleable.FadingRecyclerView_bottomFadingEdgeStrength;
    public static final int FadingRecyclerView_leftFadingEdgeStrength = R.styleable.FadingRecyclerView_leftFadingEdgeStrength;
    public static final int FadingRecyclerView_rightFadingEdgeStrength = R.styleable.FadingRecyclerView_rightFadingEdgeStrength;
    public static final int FadingRecyclerView_topFadingEdgeStrength = R.styleable.FadingRecyclerView_topFadingEdgeStrength;
    public static final int[] LiveEffectBannerAnimationTrackLayout = R.styleable.LiveEffectBannerAnimationTrackLayout;
    public static final int LiveEffectBannerAnimationTrackLayout_track_auto_gone_on_idle = R.styleable.LiveEffectBannerAnimationTrackLayout_track_auto_gone_on_idle;
    public static final int LiveEffectBannerAnimationTrackLayout_track_height = R.styleable.LiveEffectBannerAnimationTrackLayout_track_height;
    public static final int LiveEffectBannerAnimationTrackLayout_track_max_count = R.styleable.LiveEffectBannerAnimationTrackLayout_track_max_count;
    public static final int LiveEffectBannerAnimationTrackLayout_track_reverse_layout = R.styleable.LiveEffectBannerAnimationTrackLayout_track_reverse_layout;
    public static final int LiveEffectBannerAnimationTrackLayout_track_spacing = R.styleable.LiveEffectBannerAnimationTrackLayout_track_spacing;
    public static final int[] LiveEffectCommentItemView = R.styleable.LiveEffectCommentItemView;
    public static final int LiveEffectCommentItemView_dark_style = R.styleable.LiveEffectCommentItemView_dark_style;
    public static final int LiveEffectCommentItemView_landscape_mode = R.styleable.LiveEffectCommentItemView_landscape_mode;
}
