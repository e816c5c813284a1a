package unnamed;

/**
 * The ad slot an item stands for: the detail's and the feed item's name for {@link AdInfo}.
 */
public class AdConfig3 extends AdInfo {
}
