package unnamed;

/** The string ids these callers name, as aapt numbers them in R. */
public final class Strings {
    public static final int live_content_type_graphics_text = R.string.live_content_type_graphics_text;
    public static final int live_status_finished = R.string.live_status_finished;
    public static final int live_status_not_started = R.string.live_status_not_started;
    public static final int live_status_on_going = R.string.live_status_on_going;
    public static final int live_status_replay = R.string.live_status_replay;
    public static final int live_view_count_fmt = R.string.live_view_count_fmt;
    public static final int time_days = R.string.time_days;
    public static final int time_hours = R.string.time_hours;
    public static final int time_just_now = R.string.time_just_now;
    public static final int time_minutes = R.string.time_minutes;
}
