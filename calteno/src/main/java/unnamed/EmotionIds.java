package unnamed;

/** The resource ids these callers name, as aapt numbers them in R. */
public final class EmotionIds {
    public static final int btn_retry = R.id.btn_retry;
    public static final int fltLoading = R.id.fltLoading;
    public static final int iv_default_state_error_icon = R.id.iv_default_state_error_icon;
    public static final int lltError = R.id.lltError;
    public static final int tv_default_state_error_message = R.id.tv_default_state_error_message;
    public static final int tv_default_state_error_title = R.id.tv_default_state_error_title;
}
