package unnamed;

/** The layout ids these callers name, as aapt numbers them in R. */
public final class LayoutRes3 {
    public static final int layout_immersive_banner_view = R.layout.layout_immersive_banner_view;
    public static final int layout_immersive_wemedia_view = R.layout.layout_immersive_wemedia_view;
    public static final int layout_refresh_header = R.layout.layout_refresh_header;
    public static final int tiny_video_bottom_control_wiget = R.layout.tiny_video_bottom_control_wiget;
    public static final int tiny_video_cover = R.layout.tiny_video_cover;
    public static final int tiny_video_doc_origin = R.layout.tiny_video_doc_origin;
    public static final int tiny_video_doc_videos = R.layout.tiny_video_doc_videos;
    public static final int tiny_video_error = R.layout.tiny_video_error;
    public static final int tiny_video_no_content = R.layout.tiny_video_no_content;
    public static final int tiny_video_sub_video_item = R.layout.tiny_video_sub_video_item;
}
