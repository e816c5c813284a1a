package unnamed;

import com.calteno.open.feeds.model.api.bean.ChannelType;

/**
 * The rule of a plain card: besides items of its own style type, it takes in CardMatcher's
 * compatibility pass any item whose style no rule knows, when its check accepts the item.
 */
public class SimpleCardRule extends CardRule {

    public SimpleCardRule(int styleIndex, int cardType) {
        super(styleIndex, cardType);
    }

    @Override
    public boolean matchesChannel(ArticleBase content, ChannelType channelType) {
        if (!(content instanceof ArticleItem2)) {
            return false;
        }
        for (CardRule rule : CardMatcher.getInstance().cardRules) {
            if (rule.cardType == content.style_type) {
                return false;
            }
        }
        return matches((ArticleItem2) content);
    }
}
