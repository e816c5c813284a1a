/*
 * Gathers integer view identifiers as named compile-time constants, with a private constructor so
 * the class serves only as a namespace.
 */
package unnamed;

/**
 * Because each field is a static final int, javac copies the literal into every class that reads
 * it. A changed value takes effect only in classes that are recompiled.
 */
public final class ViewIds4 {
    /**
     * Each value in this class is distinct, so the constants can serve together as case labels in
     * one switch, and a lookup by value finds at most one name.
     */
    public static final int adLogoFrame = 2131361914;
    public static final int back = 2131361997;
    public static final int bottom_container = 2131362028;
    public static final int bottom_progress = 2131362035;
    public static final int center_container = 2131362116;
    public static final int curr_time = 2131362229;
    public static final int drag_suction_basc = 2131362289;
    public static final int drag_suction_close_btn = 2131362290;
    public static final int fullscreen = 2131362413;
    public static final int ib_back = 2131362469;
    public static final int ibtn_title_back = 2131362470;
    public static final int imageView = 2131362483;
    public static final int img_info_stream = 2131362504;
    public static final int iv_1 = 2131362564;
    public static final int iv_2 = 2131362565;
    public static final int iv_3 = 2131362566;
    public static final int iv_battery = 2131362582;
    public static final int iv_big = 2131362584;
    public static final int iv_close = 2131362591;
    public static final int iv_full = 2131362619;
    public static final int iv_icon = 2131362625;
    public static final int iv_image = 2131362629;
    public static final int iv_play = 2131362659;
    public static final int iv_refresh = 2131362668;
    public static final int iv_replay = 2131362669;
    public static final int ll_skip_to_detail = 2131362857;
    public static final int loading = 2131362885;
    public static final int lock = 2131362892;
    public static final int message = 2131362938;
    public static final int net_warning_layout = 2131363004;
    /**
     * Values do not follow declaration order: pro_percent is larger than the progress_bar value
     * below it, so code must not rely on ascending order.
     */
    public static final int pro_percent = 2131363100;
    public static final int progress_bar = 2131363049;
    public static final int ratio_banner = 2131363151;
    public static final int ratio_video_cover = 2131363152;
    public static final int rl_ad_text = 2131363218;
    public static final int rl_title = 2131363226;
    public static final int root_view = 2131363232;
    public static final int seekBar = 2131363320;
    public static final int start_play = 2131363418;
    public static final int status_btn = 2131363426;
    public static final int stop_fullscreen = 2131363430;
    public static final int sys_time = 2131363462;
    public static final int thumb = 2131363527;
    /**
     * Likewise, title sits between thumb and title_container in the listing but is smaller than
     * thumb.
     */
    public static final int title = 2131363448;
    public static final int title_container = 2131363545;
    public static final int total_time = 2131363597;
    public static final int tv_click = 2131363630;
    public static final int tv_desc = 2131363659;
    public static final int tv_info = 2131363686;
    public static final int tv_logo = 2131363718;
    public static final int tv_percent = 2131363736;
    public static final int tv_title = 2131363796;
    public static final int tv_title_name = 2131363801;
    /**
     * The type_ constants run consecutively from type_4_3 through type_original, with type_16_9
     * three lower.
     */
    public static final int type_16_9 = 2131363834;
    public static final int type_4_3 = 2131363837;
    public static final int type_center_crop = 2131363838;
    public static final int type_default = 2131363839;
    public static final int type_match_parent = 2131363840;
    public static final int type_original = 2131363841;
    public static final int v_loading = 2131363868;
    public static final int v_mask = 2131363869;
    public static final int videoView = 2131363880;
    public static final int view_click = 2131363899;
    public static final int web_view = 2131363936;

    /**
     * Private and empty, so no instance is ever created.
     */
    private ViewIds4() {
    }
}
