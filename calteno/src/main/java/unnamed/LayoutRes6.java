package unnamed;

/** The layout ids these callers name, as aapt numbers them in R. */
public final class LayoutRes6 {
    public static final int activity_president = R.layout.activity_president;
    public static final int fragment_president_home = R.layout.fragment_president_home;
    public static final int fragment_president_learning_channel = R.layout.fragment_president_learning_channel;
    public static final int fragment_president_welcome = R.layout.fragment_president_welcome;
    public static final int item_calendar_drawer = R.layout.item_calendar_drawer;
    public static final int item_widget_vertical_date = R.layout.item_widget_vertical_date;
    public static final int item_widget_vertical_date_group = R.layout.item_widget_vertical_date_group;
    public static final int layout_calendar_drawer_view = R.layout.layout_calendar_drawer_view;
    public static final int president_base_card_widget = R.layout.president_base_card_widget;
    public static final int president_card_share_bar = R.layout.president_card_share_bar;
    public static final int president_sub_channel_activity = R.layout.president_sub_channel_activity;
    public static final int president_sub_channel_page_fragment = R.layout.president_sub_channel_page_fragment;
    public static final int president_sub_channel_tool_bar_layout = R.layout.president_sub_channel_tool_bar_layout;
    public static final int sub_channel_header_view = R.layout.sub_channel_header_view;
    public static final int widget_vertical_date = R.layout.widget_vertical_date;
}
