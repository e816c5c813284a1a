package unnamed;

/** The string ids these callers name, as aapt numbers them in R. */
public final class AppStrings {
    public static final int follow = R.string.follow;
    public static final int follow_toast_fail = R.string.follow_toast_fail;
    public static final int followed = R.string.followed;
    public static final int live_online_viewers_format = R.string.live_online_viewers_format;
    public static final int st_player_quality = R.string.st_player_quality;
    public static final int st_player_speed = R.string.st_player_speed;
}
