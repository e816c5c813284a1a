package unnamed;

import com.calteno.open.feeds.model.api.bean.ChannelType;

/**
 * A feed card's rule for CardMatcher: an item whose style type is the rule's card type takes the
 * rule's style index when the rule's own check accepts it. The check goes by the names the rules
 * override (matches, accept, accepts, isTitled); a rule that overrides none accepts every item of
 * its type. Only a SimpleCardRule takes part in the compatibility pass by channel.
 */
public class CardRule {

    public final int cardType;
    public final int styleIndex;

    /**
     * The card the rule's items are drawn in, then the style type the server sends for them.
     */
    public CardRule(int styleIndex, int cardType) {
        this.cardType = cardType;
        this.styleIndex = styleIndex;
    }

    public boolean matches(ArticleItem2 item) {
        return accept(item);
    }

    public boolean accept(ArticleItem2 item) {
        return accepts(item);
    }

    public boolean accepts(ArticleItem2 item) {
        return isTitled(item);
    }

    public boolean isTitled(ArticleItem2 item) {
        return true;
    }

    public boolean matchesContent(ArticleBase content) {
        return content instanceof ArticleItem2 && content.style_type == cardType && matches((ArticleItem2) content);
    }

    public boolean matchesChannel(ArticleBase content, ChannelType channelType) {
        return false;
    }
}
