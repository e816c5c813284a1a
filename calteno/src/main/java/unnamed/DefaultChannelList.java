/*
 * Feed item wrapping a new ArticleBase, tagged as a channel-list card.
 */
package unnamed;

public class DefaultChannelList extends FeedItemWrapper<ArticleBase> {

	public DefaultChannelList() {
		super(new ArticleBase());
		setCardType(CardType.CHANNEL_LIST);
	}
}
