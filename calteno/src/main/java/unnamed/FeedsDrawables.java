package unnamed;

/** The drawable ids these callers name, as aapt numbers them in R. */
public final class FeedsDrawables {
    public static final int feeds_card_header_indicator = R.drawable.feeds_card_header_indicator;
}
