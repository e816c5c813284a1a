package unnamed;

/** The resource ids these callers name, as aapt numbers them in R. */
public final class StatePageIds {
    public static final int btn_default_state_error_retry = R.id.btn_default_state_error_retry;
    public static final int iv_default_state_content_error_icon = R.id.iv_default_state_content_error_icon;
    public static final int iv_default_state_error_icon = R.id.iv_default_state_error_icon;
    public static final int tv_default_state_content_error_title = R.id.tv_default_state_content_error_title;
    public static final int tv_default_state_error_message = R.id.tv_default_state_error_message;
    public static final int tv_default_state_error_title = R.id.tv_default_state_error_title;
}
