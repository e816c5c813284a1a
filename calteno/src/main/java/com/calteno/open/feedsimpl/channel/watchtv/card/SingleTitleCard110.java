/*
 * Feed card that shows one title line. onCreate builds a 56dp-high, full-width
 * SingleTitleWidget110 and adds it as the child view. bind copies the model's title into it.
 * unbind resets the text to an empty string, so the widget keeps no text from the previous model.
 */
package com.calteno.open.feedsimpl.channel.watchtv.card;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.feedsimpl.channel.watchtv.widget.SingleTitleWidget110;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.FeedItemWrapper;
import unnamed.CardType;
import unnamed.ColorResources;
import unnamed.ResourceUtils;

/**
 * description: 一行标题卡片 Card
 */
public class SingleTitleCard110 extends AbsCommonCard {

    /**
     * This stays null until onCreate runs. bind and unbind therefore check it before use.
     */
    @Nullable
    private SingleTitleWidget110 mTitleWidget;

    public SingleTitleCard110(@NonNull Context context, @Nullable IObserver observer) {
        super(context, observer);
    }

    @Override
    public void bind(int id, FeedItemWrapper model) {
        super.bind(id, model);
        if (mTitleWidget != null) {
            // The model's title is shown as given, with no fallback in this card.
            mTitleWidget.setTitleText(model.getTitle());
        }
    }

    @Override
    public int getCardType() {
        return CardType.SINGLE_TITLE_110;
    }

    @Override
    public void onCreate(Context context) {
        mTitleWidget = new SingleTitleWidget110(context);
        mTitleWidget.setBackgroundResource(ColorResources.common_bg_base_color);
        // The height is fixed at 56dp, however long the title is.
        mTitleWidget.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                ResourceUtils.dpToPxInt(56.0f)
        ));
        addChildView(mTitleWidget);
    }

    @Override
    public void unbind() {
        super.unbind();
        if (mTitleWidget != null) {
            // Clearing the text stops the previous model's title from staying on screen between
            // this unbind and the next bind.
            mTitleWidget.setTitleText("");
        }
    }
}
