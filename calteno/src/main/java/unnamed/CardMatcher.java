/*
 * Assigns a display style index to a feed item using the card rule list, which is built once per
 * instance from the feeds model entry's rule factory. match makes two passes over the list: first
 * it looks for a rule whose content test passes, then for one whose channel test passes for the
 * given channel type. The first hit wins, its styleIndex is written onto the same wrapper, and
 * that wrapper is returned. If neither pass matches, an error is logged remotely and null is
 * returned.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.foundation.utils.log.RemoteLogger;

import java.util.List;

public class CardMatcher {
    private static transient IpChange $ipChange;
    public static CardMatcher instance;
    /**
     * List order sets priority within each pass of match.
     */
    public final List<CardRule> cardRules = FeedsModelEntryImpl.peekInstance().getCardRuleFactory().createCardRules();

    private CardMatcher() {
    }

    public static CardMatcher getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32384")) {
            return (CardMatcher) ipChange.ipc$dispatch("32384", new Object[0]);
        }
        if (instance == null) {
            instance = new CardMatcher();
        }
        return instance;
    }

    public FeedItemWrapper match(FeedItemWrapper wrapper, ChannelType channelType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32393")) {
            return (FeedItemWrapper) ipChange.ipc$dispatch("32393", new Object[]{this, wrapper, channelType});
        }
        // Content-based rules take precedence over channel-based rules.
        for (CardRule cardRule : this.cardRules) {
            if (!cardRule.matchesContent(wrapper.getContent())) continue;
            wrapper.setIndex(cardRule.styleIndex);
            return wrapper;
        }
        for (CardRule cardRule : this.cardRules) {
            if (!cardRule.matchesChannel(wrapper.getContent(), channelType)) continue;
            wrapper.setIndex(cardRule.styleIndex);
            return wrapper;
        }
        RemoteLogger.error("feeds", "CardMatcher", "\u5361\u7247\u65e0\u6cd5\u5339\u914d\u6837\u5f0f\uff0c\u6ca1\u6709\u517c\u5bb9\u903b\u8f91\u9002\u914d, " + wrapper.getSimpleString());
        return null;
    }
}
