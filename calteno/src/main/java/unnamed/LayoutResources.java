package unnamed;

/** The layout ids these callers name, as aapt numbers them in R. */
public final class LayoutResources {
    public static final int activity_aliauth_login = R.layout.activity_aliauth_login;
    public static final int activity_single_channel = R.layout.activity_single_channel;
    public static final int feeds_special_foot = R.layout.feeds_special_foot;
    public static final int item_timeline = R.layout.item_timeline;
    public static final int layout_floating_screen_tips = R.layout.layout_floating_screen_tips;
    public static final int layout_image_title_content_single_button_dialog = R.layout.layout_image_title_content_single_button_dialog;
    public static final int layout_image_title_content_two_button_dialog = R.layout.layout_image_title_content_two_button_dialog;
    public static final int layout_title_content_two_button_dialog = R.layout.layout_title_content_two_button_dialog;
    public static final int live_card_guide_view_layout = R.layout.live_card_guide_view_layout;
    public static final int live_effect_comment_item_dark = R.layout.live_effect_comment_item_dark;
    public static final int live_effect_comment_item_landscape_dark = R.layout.live_effect_comment_item_landscape_dark;
    public static final int live_effect_comment_item_light = R.layout.live_effect_comment_item_light;
    public static final int live_floating_status_view = R.layout.live_floating_status_view;
    public static final int live_notice_view = R.layout.live_notice_view;
    public static final int live_video_activity_title_bar = R.layout.live_video_activity_title_bar;
    public static final int live_video_guide_view = R.layout.live_video_guide_view;
    public static final int live_video_line_error_view = R.layout.live_video_line_error_view;
    public static final int program_item = R.layout.program_item;
    public static final int tiny_video_coll_entry = R.layout.tiny_video_coll_entry;
    public static final int video_collection_item = R.layout.video_collection_item;
    public static final int view_new_comment_alert = R.layout.view_new_comment_alert;
}
