package unnamed;

/** The layout ids these callers name, as aapt numbers them in R. */
public final class LayoutResIds {
    public static final int activity_channel_edit = R.layout.activity_channel_edit;
    public static final int activity_router_not_found = R.layout.activity_router_not_found;
    public static final int activity_unified_web = R.layout.activity_unified_web;
    public static final int common_net_error = R.layout.common_net_error;
    public static final int cyview_tab_title = R.layout.cyview_tab_title;
    public static final int layout_common_titlebar = R.layout.layout_common_titlebar;
    public static final int layout_default_state_error = R.layout.layout_default_state_error;
    public static final int layout_default_state_loading = R.layout.layout_default_state_loading;
    public static final int layout_default_state_no_content_error = R.layout.layout_default_state_no_content_error;
    public static final int layout_embed_video_view = R.layout.layout_embed_video_view;
    public static final int st_feeds_module_head_index_label = R.layout.st_feeds_module_head_index_label;
    public static final int st_feeds_no_content = R.layout.st_feeds_no_content;
    public static final int st_feeds_offline = R.layout.st_feeds_offline;
    public static final int subscribe_empty_view = R.layout.subscribe_empty_view;
    public static final int subscribe_loading_view = R.layout.subscribe_loading_view;
    public static final int subscribe_wemedia_author_activity = R.layout.subscribe_wemedia_author_activity;
    public static final int time_line_card_container = R.layout.time_line_card_container;
    public static final int unified_layout_comment = R.layout.unified_layout_comment;
    public static final int unified_video_detail_title_bar = R.layout.unified_video_detail_title_bar;
    public static final int unified_web_view_dialog_layout = R.layout.unified_web_view_dialog_layout;
    public static final int unified_webview_title_bar = R.layout.unified_webview_title_bar;
    public static final int unified_webview_tool_bar = R.layout.unified_webview_tool_bar;
}
