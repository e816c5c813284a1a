package unnamed;

/** The layout ids these callers name, as aapt numbers them in R. */
public final class LayoutRes5 {
    public static final int poster_default_whole_view_layout = R.layout.poster_default_whole_view_layout;
    public static final int poster_default_whole_view_layout_1 = R.layout.poster_default_whole_view_layout_1;
    public static final int poster_loading_view_layout = R.layout.poster_loading_view_layout;
    public static final int poster_yangshi_loading_view_layout = R.layout.poster_yangshi_loading_view_layout;
    public static final int poster_yangshi_whole_view_layout = R.layout.poster_yangshi_whole_view_layout;
    public static final int president_content_layout = R.layout.president_content_layout;
    public static final int president_image_content = R.layout.president_image_content;
    public static final int president_left_text_right_image_content = R.layout.president_left_text_right_image_content;
    public static final int president_text_content = R.layout.president_text_content;
    public static final int president_top_time_layout = R.layout.president_top_time_layout;
    public static final int president_whole_view_layout = R.layout.president_whole_view_layout;
    public static final int president_whole_view_layout_1 = R.layout.president_whole_view_layout_1;
}
