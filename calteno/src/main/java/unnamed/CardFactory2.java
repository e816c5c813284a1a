/*
 * Provides one shared factory for feed cards that hands each request to the card factory exposed
 * by FeedsUiEntryImpl's instance. Callers reach it through getInstance, and createCard returns
 * null whenever no delegate factory is available.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.feeds.ui.biz.card.ICardFactory;
import com.calteno.open.foundation.utils.event.IObserver;

public class CardFactory2 {

    @Nullable
    public AbstractCard createCard(int cardType, int feedsType, Context context, IObserver observer) {
        ICardFactory factory = FeedsUiEntryImpl.obtainInstance().getCardFactory();
        if (factory != null) {
            return factory.create(cardType, context, observer);
        }
        return null;
    }

    /**
     * INSTANCE is created when Holder is first initialized, so the outer getInstance returns the
     * same object on every call.
     */
    public static class Holder {
        public static final CardFactory2 INSTANCE = new CardFactory2();

        private Holder() {
        }

        public static CardFactory2 getInstance() {
            return INSTANCE;
        }
    }

    private CardFactory2() {
    }

    public final static CardFactory2 getInstance() {
        return Holder.getInstance();
    }
}
