package unnamed;

/** The layout ids these callers name, as aapt numbers them in R. */
public final class LayoutRes12 {
    public static final int activity_join_channel = R.layout.activity_join_channel;
    public static final int activity_live = R.layout.activity_live;
    public static final int activity_live_horizontal = R.layout.activity_live_horizontal;
    public static final int activity_live_room = R.layout.activity_live_room;
    public static final int activity_notice = R.layout.activity_notice;
    public static final int layout_bottom_dialog = R.layout.layout_bottom_dialog;
    public static final int layout_title_content_single_button_dialog = R.layout.layout_title_content_single_button_dialog;
    public static final int layout_title_content_three_button_dialog = R.layout.layout_title_content_three_button_dialog;
    public static final int layout_title_content_two_button_dialog = R.layout.layout_title_content_two_button_dialog;
    public static final int live_create_room_fragment = R.layout.live_create_room_fragment;
    public static final int live_loading = R.layout.live_loading;
    public static final int view_pickerview = R.layout.view_pickerview;
}
