package unnamed;

/** The string ids these callers name, as aapt numbers them in R. */
public final class StringRes {
    public static final int flash_off = R.string.flash_off;
    public static final int flash_on = R.string.flash_on;
    public static final int live_publish_has_set = R.string.live_publish_has_set;
    public static final int live_publish_notice = R.string.live_publish_notice;
    public static final int live_status_finish = R.string.live_status_finish;
    public static final int live_status_living = R.string.live_status_living;
    public static final int live_status_stand_by = R.string.live_status_stand_by;
    public static final int mobile_produce_param_error = R.string.mobile_produce_param_error;
    public static final int network_error_check_tips = R.string.network_error_check_tips;
    public static final int not_supported_router_during_shooting = R.string.not_supported_router_during_shooting;
    public static final int release_status_audit = R.string.release_status_audit;
    public static final int release_status_enable = R.string.release_status_enable;
    public static final int release_status_unable = R.string.release_status_unable;
    public static final int search_hot_words_default = R.string.search_hot_words_default;
    public static final int upload_error_common = R.string.upload_error_common;
    public static final int voice_off = R.string.voice_off;
    public static final int voice_on = R.string.voice_on;
}
