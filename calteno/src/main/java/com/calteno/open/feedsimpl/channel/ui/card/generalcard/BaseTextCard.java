/*
 * Text-only feed card: onCreate builds one STTextWidget with a three-line title limit and adds it
 * vertically centred, and bind fills it from a FeedItem. bind accepts only data that checkValid
 * approves, meaning a FeedItem whose getIndex equals the subclass's getCardType; anything else
 * throws. updateReadStatus rebuilds the title from the bound data so the read flag is refreshed,
 * and setTopMarginVisible adjusts the outer padding.
 */
package com.calteno.open.feedsimpl.channel.ui.card.generalcard;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.DimenResIds;
import unnamed.FeedCardUtils;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.ResHelper;

/**
 * 纯文字展示卡片
 */
public abstract class BaseTextCard extends AbsCommonCard {

    private static final int TITLE_TEXT_MAX_LINE = 3;

    public STTextWidget mTextWidget;

    public BaseTextCard(Context context, IObserver observer) {
        super(context, observer);
    }

    @Override
    public void bind(int dataType, FeedItemWrapper item) {
        super.bind(dataType, item);
        // mTextWidget is null until onCreate runs, so binding before then also throws. Example: an
        // item with index 5 on a card whose type is 7 throws with "DataType:5 CardType:7".
        if (mTextWidget != null && checkValid(item)) {
            bindImpl((FeedItem) item);
        } else {
            throw new RuntimeException("Invalid card data or widget is null. DataType:" + item.getIndex() + " CardType:" + getCardType());
        }
    }

    public void bindImpl(@NonNull FeedItem article) {
        mTextWidget.setTitle(FeedCardUtils.buildCardTitle(mTextWidget.getTitleView(), article), article.isExposeFlagSet());
        mTextWidget.setData(article);
    }

    @Override
    public boolean checkValid(FeedItemWrapper data) {
        // True only for a non-null FeedItem whose index equals getCardType.
        return !(data == null || !(data instanceof FeedItem) || data.getIndex() != getCardType());
    }

    @Override
    public boolean shouldAddHeaderCard() {
        return true;
    }

    @Override
    public abstract int getCardType();

    @Override
    public void onCreate(Context context) {
        mTextWidget = new STTextWidget(context, TITLE_TEXT_MAX_LINE, mObserver);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to the content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        params.gravity = Gravity.CENTER_VERTICAL;
        addChildView(mTextWidget, params);
        setBottomDividerStyle(CardDivider.Style.LINE_BASE);
        mTextWidget.setBottomBarTopMargin(ResHelper.getDimenAsInt(DimenResIds.st_style_type4_bottombar_top_margin));
    }

    @Override
    public void setTopMarginVisible(boolean visible) {
        super.setTopMarginVisible(visible);
        int s = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
        int v = ResHelper.getDimenAsInt(DimenResIds.v_feed_padding1);
        // Both sides and the bottom always get padding; the top gets v_feed_padding1 only when
        // visible, otherwise 0.
        setParentLayoutPadding(s, visible ? v : 0, s, v);
    }

    @Override
    public void unbind() {
        super.unbind();
        // No null check here, so unbind relies on onCreate having created the widget.
        mTextWidget.unbind();
    }

    @Override
    public void updateReadStatus() {
        super.updateReadStatus();
        // Skips the refresh when the widget isn't created yet or the bound data is not a FeedItem.
        if (mTextWidget != null && mAbstractCardData instanceof FeedItem) {
            FeedItem article = (FeedItem) mAbstractCardData;
            mTextWidget.setTitle(FeedCardUtils.buildCardTitle(mTextWidget.getTitleView(), article), article.isExposeFlagSet());
        }
    }
}
