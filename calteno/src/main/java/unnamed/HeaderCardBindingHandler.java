/*
 * Card binding post-handler whose only work is binding the feed item as a header card in
 * doBeforeBind; onBind, which also receives a second, nullable item, does nothing.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.feeds.ui.base.list.ICardBindingPostHandler;

public class HeaderCardBindingHandler implements ICardBindingPostHandler {

    @Override
    public void doBeforeBind(@NonNull AbstractCard abstractCard, @NonNull FeedItemWrapper feedItemWrapper) {
        abstractCard.bindHeaderCard(feedItemWrapper);
    }

    @Override
    public void onBind(@NonNull AbstractCard abstractCard, @NonNull FeedItemWrapper feedItemWrapper, @Nullable FeedItemWrapper feedItemWrapper2) {

    }
}
