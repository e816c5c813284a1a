package unnamed;

/** The string ids these callers name, as aapt numbers them in R. */
public final class BizStringRes {
    public static final int live_online_viewers_format = R.string.live_online_viewers_format;
}
