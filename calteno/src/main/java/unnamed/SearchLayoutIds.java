package unnamed;

/** The layout ids these callers name, as aapt numbers them in R. */
public final class SearchLayoutIds {
    public static final int layout_default_state_error = R.layout.layout_default_state_error;
    public static final int layout_default_state_loading = R.layout.layout_default_state_loading;
    public static final int layout_title_content_two_button_dialog = R.layout.layout_title_content_two_button_dialog;
    public static final int search_activity_category_list = R.layout.search_activity_category_list;
    public static final int search_custom_tip_view = R.layout.search_custom_tip_view;
    public static final int search_history_layout = R.layout.search_history_layout;
    public static final int search_history_view = R.layout.search_history_view;
    public static final int search_item_empty_view = R.layout.search_item_empty_view;
    public static final int search_item_topic = R.layout.search_item_topic;
    public static final int search_item_topic_head = R.layout.search_item_topic_head;
    public static final int search_layout_error = R.layout.search_layout_error;
    public static final int search_layout_global_voice = R.layout.search_layout_global_voice;
    public static final int search_layout_logo_search_view_pannel = R.layout.search_layout_logo_search_view_pannel;
    public static final int search_layout_search_view_pannel = R.layout.search_layout_search_view_pannel;
    public static final int search_marquee_view = R.layout.search_marquee_view;
    public static final int search_search_activity = R.layout.search_search_activity;
    public static final int search_search_tip_view = R.layout.search_search_tip_view;
    public static final int search_suggest_view_item = R.layout.search_suggest_view_item;
    public static final int search_tag_text = R.layout.search_tag_text;
    public static final int search_tag_unfold = R.layout.search_tag_unfold;
    public static final int search_tip_view_wrapper = R.layout.search_tip_view_wrapper;
    public static final int search_unfold_view = R.layout.search_unfold_view;
}
