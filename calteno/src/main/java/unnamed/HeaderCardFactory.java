/*
 * Supplies the feed's header card by building a HeaderCard from the caller's context and observer.
 */
package unnamed;

import android.content.Context;

import com.calteno.open.feeds.ui.biz.header.IHeaderCard;
import com.calteno.open.feeds.ui.biz.header.IHeaderCardFactory;
import com.calteno.open.feedsimpl.channel.ui.card.wemedia.HeaderCard;
import com.calteno.open.foundation.utils.event.IObserver;

/**
 * 自媒体频道 header card
 */
public class HeaderCardFactory implements IHeaderCardFactory {
    @Override
    public IHeaderCard createHeaderCard(Context context, IObserver observer) {
        // A new card is built on every call and nothing is cached, so each caller gets its own
        // instance.
        return new HeaderCard(context, observer);
    }
}
