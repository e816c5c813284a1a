package unnamed;

/** The layout ids these callers name, as aapt numbers them in R. */
public final class Layouts {
    public static final int live_portrait_definition_item = R.layout.live_portrait_definition_item;
    public static final int live_portrait_recommend_item = R.layout.live_portrait_recommend_item;
    public static final int live_portrait_video_line_item = R.layout.live_portrait_video_line_item;
    public static final int live_start_time_view = R.layout.live_start_time_view;
    public static final int live_status_widget = R.layout.live_status_widget;
    public static final int multi_vote_item_layout = R.layout.multi_vote_item_layout;
    public static final int poster_image_layout = R.layout.poster_image_layout;
}
