package unnamed;

/** The layout ids these callers name, as aapt numbers them in R. */
public final class LayoutIds3 {
    public static final int circle_progress_image = R.layout.circle_progress_image;
    public static final int comment_dialog_input = R.layout.comment_dialog_input;
    public static final int composite_calendar = R.layout.composite_calendar;
    public static final int item_month_layout = R.layout.item_month_layout;
    public static final int layout_base_activity = R.layout.layout_base_activity;
    public static final int layout_calendar_picker_dialog = R.layout.layout_calendar_picker_dialog;
    public static final int layout_default_state_error = R.layout.layout_default_state_error;
    public static final int layout_default_state_loading = R.layout.layout_default_state_loading;
    public static final int layout_default_state_no_content_error = R.layout.layout_default_state_no_content_error;
    public static final int layout_design_token_button = R.layout.layout_design_token_button;
    public static final int layout_design_token_label = R.layout.layout_design_token_label;
    public static final int layout_designtoken_label_default = R.layout.layout_designtoken_label_default;
    public static final int layout_feed_cover = R.layout.layout_feed_cover;
    public static final int layout_feed_cover_blur = R.layout.layout_feed_cover_blur;
    public static final int pickerview_options = R.layout.pickerview_options;
    public static final int pickerview_time = R.layout.pickerview_time;
}
