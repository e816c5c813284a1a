/*
 * Renders a section header in the feed. onCreate adds a title bar and an empty spacer view to the
 * card. bind then shows one or the other, depending on whether the HeaderCard2 content has a
 * title. A titled header gets a "more" icon and a click handler only when it has a url and its
 * aggregated style is not the with-more-foot style; a click sends event 47 to the observer.
 * mShowDividerView, set through setDividerViewVisible, decides whether the spacer appears for
 * untitled headers. bind relies on the views that onCreate creates.
 */
package com.calteno.open.feeds.ui.biz.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.common.BoldTitleWithMoreBar;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.DimenIds;
import unnamed.EventKeys;
import unnamed.FeedItemWrapper;
import unnamed.FeedsModelEntryFactory;
import unnamed.FeedsModelEntryImpl;
import unnamed.HeaderCard2;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;

/**
 * 模块头
 *
 */
@SuppressLint({"ViewConstructor", "RtlHardcoded"})
public class ModuleHeadCard extends AbstractCard {

    @Override
    public int getCardType() {
        // checkValid compares each item's index against this value, so header data must carry this
        // card type as its index.
        return FeedsModelEntryFactory.getFeedsModelEntry().getCardTypeDef().headerType();
    }

    /**
     * 标题栏
     */
    public BoldTitleWithMoreBar mTitleBar;

    /**
     * 当卡片没有标题时候会用到
     */
    private View mEmptyView;
    // Defaults to true, so untitled headers show the spacer unless setDividerViewVisible(false) is
    // called before bind.
    private boolean mShowDividerView = true;

    public ModuleHeadCard(Context context, IObserver observer) {
        super(context, observer);
    }

    // Margins come from dimension resources; only top, bottom and right are set, so the bar starts
    // flush at the left and spans the card's width.
    public void addTitleBar() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        );
        int paddingRight = ResHelper.getDimenAsInt(DimenIds.h_feed_padding2);
        int paddingTop = ResHelper.getDimenAsInt(DimenIds.infoflow_item_special_head_top_padding);
        int paddingBtm = ResHelper
            .getDimenAsInt(DimenIds.infoflow_item_special_head_bottom_padding);
        layoutParams.topMargin = paddingTop;
        layoutParams.bottomMargin = paddingBtm;
        layoutParams.rightMargin = paddingRight;
        mTitleBar = new BoldTitleWithMoreBar(getContext());
        addView(mTitleBar, layoutParams);
    }

    @Override
    public void bind(int position, FeedItemWrapper data) {
        // Data whose type or index does not match this card fails fast with a RuntimeException
        // that carries both type values.
        if (!checkValid(data)) {
            throw new RuntimeException(
                "Invalid card data. DataType:" + data.getIndex() + " CardType:" + getCardType());
        }
        super.bind(position, data);
        // The cast cannot fail here because checkValid has already required an instance of
        // HeaderCard2.
        HeaderCard2 headerCard = (HeaderCard2)data;
        // A null or empty title hides the bar entirely; the spacer then follows mShowDividerView.
        if (TextUtils.isEmpty(headerCard.getContent().title)) {
            mTitleBar.setVisibility(GONE);
            if (!mShowDividerView) {
                mEmptyView.setVisibility(GONE);
            } else {
                mEmptyView.setVisibility(VISIBLE);
            }
        } else {
            mEmptyView.setVisibility(GONE);
            mTitleBar.setVisibility(VISIBLE);
            mTitleBar.setTitleText(headerCard.getContent().title);
            // The click setup is redone on every bind because a reused card may now hold a header
            // with a different url or style.
            configTitleBarClick(headerCard);
        }

        // Position 0 gets LINE_ZERO and any later position gets BLOCK_WIDE; when hasTopDivider is
        // false, the style is left as the previous binding set it.
        if (headerCard.getContent().hasTopDivider) {
            if (position == 0) {
                setTopDividerStyle(CardDivider.Style.LINE_ZERO);
            } else {
                setTopDividerStyle(CardDivider.Style.BLOCK_WIDE);
            }
        }
    }

    @Override
    public boolean checkValid(FeedItemWrapper data) {
        return (data != null && data instanceof HeaderCard2
                && data.getIndex() == getCardType());
    }

    @Override
    public void onCreate(Context context) {
        // The title bar is added before the spacer; the spacer's height equals the same
        // h_feed_padding2 dimension used as the title bar's right margin.
        addTitleBar();
        mEmptyView = new View(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            ResHelper.getDimenAsInt(DimenIds.h_feed_padding2));
        addView(mEmptyView, params);

        setBottomDividerStyle(CardDivider.Style.LINE_BASE);
        setCardClickable(false);

        // Applies theme styling once all child views exist.
        onThemeChanged();
    }

    /**
     * 模块标题点击回调，带更多底部样式或没有链接时不显示更多图标
     */
    private void configTitleBarClick(final HeaderCard2 card) {
        // With-more-foot styles hide the header's own "more" affordance.
        boolean isSpecial = FeedsModelEntryImpl.peekInstance().getGroupCardDetector()
            .isWithMoreFootStyle(card.getAggregatedStyle());
        if (isSpecial || TextUtils.isEmpty(card.getContent().url)) {
            mTitleBar.setOnClickListener(null);
            mTitleBar.setVisibilityOfMore(GONE);
        } else {
            mTitleBar.setVisibilityOfMore(VISIBLE);
            mTitleBar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickTitleBar(card);
                }
            });
        }
    }

    public void onClickTitleBar(final HeaderCard2 card) {
        RecyclableBundle data = RecyclableBundle.obtain()
            .put(EventKeys.URL, card.getContent().url)
            .put(EventKeys.CARD_DATA, getData());

        // The bundle is recycled as soon as handleEvent returns, so a handler must copy any values
        // it needs to keep.
        mObserver.handleEvent(47, data, null);
        data.recycle();
    }

    @Override
    public void unbind() {
        super.unbind();
        // Clears the title so a recycled card does not briefly show stale text.
        mTitleBar.setTitleText("");
    }

    //===========public methods start============//

    /**
     * 标题为空时是否显示空白分隔视图
     */
    public void setDividerViewVisible(boolean visible) {
        mShowDividerView = visible;
    }

    @Override
    public void setTopDividerVisible(boolean isTop) {
        // Returns early when the divider is already in the requested state, skipping the base
        // class work.
        if ((isTop && mTopDivider.getVisibility() == VISIBLE)
            || (!isTop && mTopDivider.getVisibility() == GONE)) {
            return;
        }
        super.setTopDividerVisible(isTop);
    }

    public BoldTitleWithMoreBar getTitleBar() {
        return mTitleBar;
    }

    //===========public methods end============//
}
