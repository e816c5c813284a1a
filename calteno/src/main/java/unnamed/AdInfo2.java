package unnamed;

/**
 * An ad placed in the feed: an article item with the card category the ad is drawn in.
 */
public class AdInfo2 extends ArticleItem2 {
    public int cardCategory;
}
