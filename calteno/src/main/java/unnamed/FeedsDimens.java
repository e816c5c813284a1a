package unnamed;

/** The dimension ids these callers name, as aapt numbers them in R. */
public final class FeedsDimens {
    public static final int h_feed_padding2 = R.dimen.h_feed_padding2;
    public static final int infoflow_common_dimen_8 = R.dimen.infoflow_common_dimen_8;
}
