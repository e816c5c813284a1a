/*
 * Card of type 108 that shows a single header image with no top or bottom divider line. A tap on
 * the image is reported to the observer as an event carrying the card data, the card itself and
 * its rank.
 */
package com.calteno.open.feedsimpl.channel.ui.card.hour24;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.CardType;
import unnamed.EventKeys;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.RecyclableBundle;
import unnamed.SafeClickListener;

public class HeaderImageCard108 extends AbsCommonCard {

    private HeaderImageWidget108 mHeaderImageWidget108;

    public HeaderImageCard108(@NonNull Context context, @Nullable IObserver observer) {
        super(context, observer);
    }

    @Override
    public void bind(int position, @NonNull FeedItemWrapper data) {
        // The data is saved before the base bind runs, and the widget later gets the same object
        // cast to FeedItem, so callers must pass a FeedItem.
        save(data);

        super.bind(position, data);

        mHeaderImageWidget108.bind((FeedItem) data);
    }

    @Override
    public int getCardType() {
        return CardType.CARD_TYPE_108;
    }

    @Override
    public void onCreate(Context context) {
        setTopDividerStyle(CardDivider.Style.LINE_ZERO);
        setBottomDividerStyle(CardDivider.Style.LINE_ZERO);

        // The card itself is handed to the widget as its observer.
        mHeaderImageWidget108 = new HeaderImageWidget108(context, this);
        mHeaderImageWidget108.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                handleClick();
            }
        });
        addChildView(mHeaderImageWidget108);
    }

    private void handleClick() {
        if ( mObserver != null ) {
            // The bundle is obtained, filled, dispatched and recycled in one chain, with the
            // source entry put as null; nothing is sent when there is no observer.
            RecyclableBundle.obtain()
                    .put(EventKeys.CARD_DATA, mAbstractCardData)
                    .put(EventKeys.SOURCE, null)
                    .put(EventKeys.CARD, this)
                    .put(EventKeys.RANK, mAbstractCardData.getRank())
                    .dispatchEvent(22, mObserver)
                    .recycle();
        }
    }
}
