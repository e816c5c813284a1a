/*
 * Holds int constants named after layouts and views, so other code can refer to them by name
 * rather than by raw number. The private constructor keeps the class from being instantiated.
 */
package unnamed;

public final class LayoutIds2 {
    /**
     * Each field is a compile-time constant, so Java copies its value into every class that reads
     * it. Changing a value here means recompiling those callers as well.
     */
    public static final int activity_ad = 2131558431;
    public static final int activity_web = 2131558483;
    public static final int ad_video_controller = 2131558484;
    public static final int dkplayer_layout_complete_view = 2131558591;
    public static final int dkplayer_layout_error_view = 2131558592;
    public static final int dkplayer_layout_gesture_control_view = 2131558593;
    public static final int dkplayer_layout_live_control_view = 2131558594;
    public static final int dkplayer_layout_prepare_view = 2131558595;
    public static final int dkplayer_layout_standard_controller = 2131558596;
    public static final int dkplayer_layout_title_view = 2131558597;
    public static final int dkplayer_layout_vod_control_view = 2131558598;
    public static final int item_info_stream = 2131558686;
    public static final int layout_list_video_ad = 2131558774;
    public static final int layout_super_ad = 2131558795;
    public static final int view_icon_ad = 2131559178;
    public static final int view_interstitial = 2131559179;
    public static final int view_skip_to_detail = 2131559184;
    public static final int view_text_ad = 2131559185;

    private LayoutIds2() {
    }
}
