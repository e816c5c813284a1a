package unnamed;

/** The resource ids these callers name, as aapt numbers them in R. */
public final class Ids {
    public static final int ll_live_status = R.id.ll_live_status;
    public static final int textinput_error = R.id.textinput_error;
    public static final int textinput_helper_text = R.id.textinput_helper_text;
    public static final int tv_live_start_time = R.id.tv_live_start_time;
    public static final int tv_live_type = R.id.tv_live_type;
    public static final int tv_view_count = R.id.tv_view_count;
}
