package unnamed;

/** The view id ids these callers name, as aapt numbers them in R. */
public final class ViewIdsFeedsItemBottom {
    public static final int feeds_card_bottom_bar_id = R.id.feeds_card_bottom_bar_id;
}
