package unnamed;

/** The layout ids these callers name, as aapt numbers them in R. */
public final class AdLayouts {
    public static final int layout_ad_feeds_card = R.layout.layout_ad_feeds_card;
}
