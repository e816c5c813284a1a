/*
 * Sets spacing and divider styling for feed cards from the card and its neighbouring entries. The
 * list calls each method per card, and each method changes the card's state in place.
 * shouldShowBottomDivider also sets the top card's divider style whenever it returns true. The top
 * divider is never shown, and the subscribe-card hook does nothing.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.base.list.ICardStyleProcessor;
import com.calteno.open.feeds.ui.biz.card.ModuleHeadCard;
import com.calteno.open.feeds.ui.common.BoldTitleWithMoreBar;
import com.calteno.open.feedsimpl.channel.local.LocalChannelWeatherCard151;
import com.calteno.open.feedsimpl.channel.ui.card.currentpolitical.CurrentPoliticalTopCard106;
import com.calteno.open.feedsimpl.channel.ui.card.eventline130.BaseEventLineCard;
import com.calteno.open.feedsimpl.channel.ui.card.kingkong.KingkongCard114;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.foundation.utils.lang.AssertUtil;

/** Card style processor for feeds channels. */
public class FeedCardStyleProcessor implements ICardStyleProcessor {

  @Override
  public void processCardTopMargin(AbstractCard card, FeedItemWrapper entry,
                                   @Nullable FeedItemWrapper prevEntry) {
    // The margin defaults to visible, and only aggregated styles 41, 49 and 130 can hide it.
    card.setTopMarginVisible(true);
    switch (entry.getAggregatedStyle()) {
      case 41:
      case 49:
        // && binds tighter than ||, so the margin shows when the previous entry's index is SPACED,
        // or when this entry is LIANBO and the previous one is not a HeaderCard2. A null prevEntry
        // fails the first test but passes the instanceof negation, so a LIANBO entry at the top
        // keeps its margin.
        card.setTopMarginVisible(prevEntry != null && prevEntry.getIndex() == CardType.SPACED ||
            (entry.getDisplayType() == ChannelItemType.LIANBO.type &&
                !(prevEntry instanceof HeaderCard2)));
        break;
      case 130:
        // The margin shows only after a HeaderCard2 whose title passes isMarginVisible; a null
        // prevEntry gives false.
        card.setTopMarginVisible(
            (prevEntry instanceof HeaderCard2 && StringUtils5.isMarginVisible(prevEntry.getTitle())));
    }
  }

  @Override
  public void processModuleFootCardStyle(FeedItemWrapper currentModuleHeadEntry, int position,
                                         AbstractCard card) {
    //如果是ModuleFootCard
    if (card.getCardType()
        != FeedsModelEntryFactory.getFeedsModelEntry().getCardTypeDef().footerType()) {
      // Only the footer card type defined by the factory's card type definition is styled here.
      return;
    }
    // A null head entry and a LIANBO head both give LINE_ZERO; any other head gives LINE_BASE.
    if (currentModuleHeadEntry != null &&
        (currentModuleHeadEntry.getDisplayType() != ChannelItemType.LIANBO.type)) {
      card.setBottomDividerStyle(CardDivider.Style.LINE_BASE);
    } else {
      card.setBottomDividerStyle(CardDivider.Style.LINE_ZERO);
    }
  }

  @Override
  public void processModuleHeadCardStyle(int position, AbstractCard card,
                                         FeedItemWrapper currentModuleHeadEntry) {
    if (!(card instanceof ModuleHeadCard)) {
      return;
    }
    FeedItemWrapper entry = card.getData();
    ModuleHeadCard moduleHeadCard = (ModuleHeadCard) card;
    BoldTitleWithMoreBar boldTitleWithMoreBar = moduleHeadCard.getTitleBar();
    // Case 52 hides the more link, and 49 and default show it with different texts. Case 130 only
    // toggles the divider view and keeps the bar's current label and more link.
    switch (entry.getInvalidIndex()) {
      case 52:
        boldTitleWithMoreBar.setLabelType(2);
        boldTitleWithMoreBar.setVisibilityOfMore(View.GONE);
        break;
      case 130:
        moduleHeadCard.setDividerViewVisible(StringUtils5.isDividerVisible(entry.getTitle()));
        break;
      case 49:
        boldTitleWithMoreBar.setLabelType(2);
        boldTitleWithMoreBar.setMoreText(
            ResHelper.getString(StringResourceIds.feeds_order_read_all_content));
        boldTitleWithMoreBar.setVisibilityOfMore(View.VISIBLE);
        break;
      default:
        boldTitleWithMoreBar.setLabelType(2);
        boldTitleWithMoreBar.setMoreText(
            ResHelper.getString(StringResourceIds.feeds_order_read_more));
        boldTitleWithMoreBar.setVisibilityOfMore(View.VISIBLE);
    }
    // This runs after every branch, including 130, so all module head bars get the bold title
    // style.
    FeedsTextStyle.applyBoldTitleWithMoreBarStyle(
        boldTitleWithMoreBar, "feed_normal_title_bold");
  }

  @Override
  public void processNearbyCardStyle(@Nullable FeedItemWrapper topEntry, AbstractCard card,
                                     @Nullable FeedItemWrapper bottomEntry) {
    FeedItemWrapper entry = card.getData();
    // Cards without bound data are skipped.
    if (entry == null) {
      return;
    }
    // Neighbour styling is handed to the card itself only for event-line cards with aggregated
    // style 130, passing the same arguments.
    if (entry.getAggregatedStyle() == 130 &&
        card instanceof BaseEventLineCard) {
      ((BaseEventLineCard) card).processNearbyCardStyle(topEntry, card, bottomEntry);
    }
  }

  @Override
  public boolean shouldShowBottomDivider(AbstractCard topCard, FeedItemWrapper topEntry,
                                         FeedItemWrapper bottomEntry) {
    if (topCard == null || topEntry == null) {
      AssertUtil.failWith("Invalid params");
      // When failWith returns instead of throwing, missing inputs mean no divider.
      return false;
    }
    if (bottomEntry == null) {
      // The last entry, with nothing below it, gets no divider.
      return false;
    }

    // entries of the same aggregation (except LIANBO) show no divider between them
    if (!TextUtils.isEmpty(topEntry.getAggregatedId()) &&
        topEntry.getAggregatedId().equalsIgnoreCase(bottomEntry.getAggregatedId()) &&
        topEntry.getDisplayType() != ChannelItemType.LIANBO.type) {
      // equalsIgnoreCase on a null bottom id is false, so such pairs fall through to the checks
      // below.
      return false;
    }

    if (topCard instanceof ModuleHeadCard || topCard instanceof KingkongCard114 ||
        topCard instanceof CurrentPoliticalTopCard106 ||
        topCard instanceof LocalChannelWeatherCard151) {
      // These four card classes never get a divider below them, whatever follows.
      return false;
    }
    // The divider is suppressed when the entry below has invalid index 38, 53, 56 or 59.
    switch (bottomEntry.getInvalidIndex()) {
      case 38:
      case 53:
      case 56:
      case 59:
        return false;
      default:
        // The style is set as a side effect before true is returned, so callers get a LINE_BASE
        // divider with every true.
        topCard.setBottomDividerStyle(CardDivider.Style.LINE_BASE);
        return true;
    }
  }

  @Override
  public void processDividerWithSubscribeCard(AbstractCard card, FeedItemWrapper entry) {
    //to do nothing
  }

  @Override
  public boolean shouldShowTopDivider(AbstractCard card, FeedItemWrapper entry,
                                      FeedItemWrapper prevEntry) {
    // Returns false for every input.
    return false;
  }
}
