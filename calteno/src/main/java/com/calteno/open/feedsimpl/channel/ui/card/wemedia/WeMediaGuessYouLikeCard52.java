/*
 * Shows a card that uses the inherited header layout and only sets the header title from the bound
 * item's title, logging a warning when the item is null. bind hands the item straight to
 * updateData without calling the superclass bind. checkValid accepts only FeedItem data whose
 * index equals this card's type.
 */
package com.calteno.open.feedsimpl.channel.ui.card.wemedia;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.channel.ui.card.header.CModuleHeadCard;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.CardType;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.Logger4;

public final class WeMediaGuessYouLikeCard52 extends CModuleHeadCard {
    private static final String TAG = "STWeMedia52Card";
    private static transient IpChange $ipChange;

    public WeMediaGuessYouLikeCard52(Context context, IObserver observer) {
        super(context, observer);
    }

    @Override
    public void bind(int index, FeedItemWrapper dataItem) {
        if (AndroidInstantRuntime.support($ipChange, "48303")) {
            $ipChange.ipc$dispatch("48303", new Object[]{this, Integer.valueOf(index), dataItem});
            return;
        }
        updateData(dataItem);
    }

    @Override
    public boolean checkValid(FeedItemWrapper data) {
        if (AndroidInstantRuntime.support($ipChange, "48304")) {
            return ((Boolean) $ipChange.ipc$dispatch("48304", new Object[]{this, data})).booleanValue();
        }
        // A non-FeedItem or an item of another card type is rejected.
        boolean valid = data instanceof FeedItem;
        return valid && getCardType() == data.getIndex();
    }

    @Override
    public int getCardType() {
        if (AndroidInstantRuntime.support($ipChange, "48305")) {
            return ((Integer) $ipChange.ipc$dispatch("48305", new Object[]{this})).intValue();
        }
        return CardType.WE_MEDIA_GUESS_YOU_LIKE;
    }

    private void updateData(FeedItemWrapper dataItem) {
        if (AndroidInstantRuntime.support($ipChange, "48306")) {
            $ipChange.ipc$dispatch("48306", new Object[]{this, dataItem});
            return;
        }
        // A null item leaves the title unchanged and only logs a warning.
        if (dataItem != null) {
            Logger4.debug(TAG, "updateData-data.getTitle():" + dataItem.getTitle());
            // mTitleBar is inherited from the superclass.
            mTitleBar.setTitleText(dataItem.getTitle());
        } else {
            Logger4.warn(TAG, "updateData:NULL");
        }
    }
}
