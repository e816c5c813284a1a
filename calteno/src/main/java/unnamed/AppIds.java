package unnamed;

/** The resource ids these callers name, as aapt numbers them in R. */
public final class AppIds {
    public static final int extend_view = R.id.extend_view;
    public static final int iv_follow_add_icon = R.id.iv_follow_add_icon;
    public static final int iv_user_avatar = R.id.iv_user_avatar;
    public static final int ll_follow_container = R.id.ll_follow_container;
    public static final int ll_view_count_container = R.id.ll_view_count_container;
    public static final int ll_we_media_container = R.id.ll_we_media_container;
    public static final int quality_panel_tab_layout = R.id.quality_panel_tab_layout;
    public static final int quality_panel_viewpager = R.id.quality_panel_viewpager;
    public static final int tv_follow_text = R.id.tv_follow_text;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_view_count = R.id.tv_view_count;
}
