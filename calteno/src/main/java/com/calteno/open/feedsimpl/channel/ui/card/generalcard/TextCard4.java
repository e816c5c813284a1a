/*
 * Text-only card that drives the STTextWidget held by BaseTextCard as mTextWidget. setStyle stores
 * a style that bindImpl then passes to both the title and the bottom-bar data. Showing or hiding
 * the interactive region toggles the widget's interaction area and resets the bottom bar's top
 * margin to match.
 */
package com.calteno.open.feedsimpl.channel.ui.card.generalcard;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calteno.open.feedsimpl.channel.hours24.ITimelineAdaptedCard;
import com.calteno.open.feedsimpl.channel.ui.card.interfaces.IColorStyleCard;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.FeedCardUtils;
import unnamed.CardType;
import unnamed.DimenResIds;
import unnamed.FeedItem;
import unnamed.ResHelper;

public class TextCard4 extends BaseTextCard implements ITimelineAdaptedCard, IColorStyleCard {

    /** 样式配置 */
    private int mCardStyle = 0;

    public TextCard4(Context context, IObserver observer) {
        super(context, observer);
    }

    @Override
    public void bindImpl(@NonNull FeedItem item) {
        // The title is built from the title view and the item, then bound with the stored style. A
        // style set after this call is not applied until the next bind.
        mTextWidget.setTitle(FeedCardUtils.buildCardTitle(mTextWidget.getTitleView(), item), item.isRead(), mCardStyle);
        mTextWidget.setData(item, mCardStyle);
    }

    @Override
    public int getCardType() {
        return CardType.TEXT;
    }

    @Override
    public void hideInteractiveRegion() {
        super.hideInteractiveRegion();
        mTextWidget.hideInteractiveRegion();
        // With the interaction area removed, the bar switches to the type4 top margin.
        mTextWidget.setBottomBarTopMargin(ResHelper.getDimenAsInt(DimenResIds.st_style_type4_bottombar_top_margin));
    }

    @Override
    public boolean isSupportStyle(int cardStyle) {
        // Only 0 and 1 are accepted, the two cases STTextWidget.setTitle tells apart.
        return cardStyle == 0 || cardStyle == 1;
    }

    @Override
    public void setStyle(int cardStyle) {
        // Not validated here; the value takes effect on the next bindImpl.
        mCardStyle = cardStyle;
    }

    @Override
    public void showInteractiveRegion() {
        super.showInteractiveRegion();
        mTextWidget.showInteractiveRegion();
        // Restores the same 8-dimension gap that STTextWidget.init sets at first.
        mTextWidget.setBottomBarTopMargin(ResHelper.getDimenAsInt(DimenResIds.infoflow_common_dimen_8));
    }

}
