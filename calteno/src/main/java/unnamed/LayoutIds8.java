package unnamed;

/** The layout ids these callers name, as aapt numbers them in R. */
public final class LayoutIds8 {
    public static final int activity_feeds_detail = R.layout.activity_feeds_detail;
    public static final int layout_comment = R.layout.layout_comment;
    public static final int layout_default_state_error = R.layout.layout_default_state_error;
    public static final int video_detail_title_bar = R.layout.video_detail_title_bar;
}
