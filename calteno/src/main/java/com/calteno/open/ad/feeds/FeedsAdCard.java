/*
 * Wraps one ad widget in a common feed card of a given card type. The constructor builds the
 * widget, adds it as a child and applies feed padding. Bind and unbind first run the base card
 * logic and then forward to the widget. The card reports the type it was built with.
 */
package com.calteno.open.ad.feeds;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.ad.cmgad.CMGFeedsAdCardWidget;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.FeedItemWrapper;
import unnamed.DimensionResources2;
import unnamed.Logger4;
import unnamed.ResHelper;

public class FeedsAdCard extends AbsCommonCard {

    private static final String TAG = "FeedsAdCard";

    private final int mCardType;

    public CMGFeedsAdCardWidget mCMGFeedsCardWidget;

    public FeedsAdCard(@NonNull Context context,@Nullable IObserver channelItemObserver,int cardType) {
        super(context, channelItemObserver);
        this.mCardType = cardType;
        initWidget(context);
    }

    private void initWidget(Context context){
        // The widget gets the same card type, so the widget and getCardType stay in step.
        mCMGFeedsCardWidget = new CMGFeedsAdCardWidget(context,mCardType);
        addChildView(mCMGFeedsCardWidget);

        int itemhM = ResHelper.getDimenAsInt(DimensionResources2.h_feed_padding2);
        int itemVM = ResHelper.getDimenAsInt(DimensionResources2.v_feed_padding1);

        // Horizontal padding goes on the left and right, and vertical padding on the top and
        // bottom.
        setParentLayoutPadding(itemhM,itemVM,itemhM,itemVM);
    }

    @Override
    public void bind(int position, FeedItemWrapper feedItemWrapper) {
        super.bind(position, feedItemWrapper);
        if(mCMGFeedsCardWidget != null){
            mCMGFeedsCardWidget.bind(feedItemWrapper);
        }
    }

    @Override
    public int getCardType() {
        return  mCardType;
    }

    @Override
    public void onCreate(Context context) {
        Logger4.log(TAG,"FeedsAdCard onCreate, cardType="+mCardType);
    }

    @Override
    public void unbind() {
        super.unbind();
        if(mCMGFeedsCardWidget != null){
            mCMGFeedsCardWidget.unbind();
        }
    }

    @Override
    public boolean checkValid(FeedItemWrapper feedItemWrapper) {
        // Accepts every item unconditionally, so this card filters out no wrapper.
        return true;
    }
}
