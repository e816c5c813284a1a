/*
 * Base card that places its content in a vertical LinearLayout created on first use and stacked
 * inside the card's FrameLayout, with top and bottom margins that reserve room for the top
 * divider, the header card and the bottom divider. Children added through addChildView always go
 * into that inner layout. configParentLayout recomputes the margins after a bind and after each
 * divider style or visibility change, so content does not overlap the dividers. Nested start and
 * end padding is recorded so that revertNestedPadding can restore the default padding. Only
 * FeedItem data whose index equals the card type passes checkValid.
 */
package com.calteno.open.feeds.ui.biz.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.biz.style.IBizStyleSupport;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import unnamed.DimenIds;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.ResHelper;

public abstract class AbsCommonCard extends AbstractCard implements IBizStyleSupport {

    /**
     * 最新一次设置的NestedPadding
     */
    private int mNestedPaddingStart = -1;
    /**
     * -1 means no nested padding is in effect; setNestedPadding stores only values of zero or
     * more, and revertNestedPadding resets both fields to -1.
     */
    private int mNestedPaddingEnd = -1;

    /**
     * 子View所在的布局
     *
     * 子View统一放在mParentLayout中，通过margin为Top/Bottom Divider和Header留出位置
     */
    private LinearLayout mParentLayout;

    public AbsCommonCard(@NonNull Context context, @Nullable IObserver appEventObserver) {
        super(context, appEventObserver);
    }

    /**
     * Rebuilds the inner layout's margins from the current divider and header state, and does
     * nothing until the layout exists and has params. Example: a visible 1px top divider and a
     * visible 40px header give topMargin 41; a gone bottom divider gives bottomMargin 0.
     */
    private void configParentLayout() {
        if (mParentLayout == null || mParentLayout.getLayoutParams() == null) {
            return;
        }

        //设置ParentLayout的marginTop
        if (mTopDivider != null || mHeaderCard != null) {
            // The cast holds because ensureParentLayout adds the layout with
            // FrameLayout.LayoutParams.
            final FrameLayout.LayoutParams parentLayoutParams = (FrameLayout.LayoutParams) mParentLayout.getLayoutParams();
            // Reset before summing so that repeated calls don't add the heights again.
            parentLayoutParams.topMargin = 0;
            if (mTopDivider != null && mTopDivider.getVisibility() != GONE) {
                parentLayoutParams.topMargin += mTopDivider.getDividerHeight();
            }
            if (mHeaderCard != null && mHeaderCard.getCardVisibility() != GONE) {
                parentLayoutParams.topMargin += mHeaderCard.getCardHeight();
            }
            mParentLayout.setLayoutParams(parentLayoutParams);
        }

        //设置ParentLayout的marginBottom
        if (mBottomDivider != null) {
            final FrameLayout.LayoutParams parentLayoutParams = (FrameLayout.LayoutParams) mParentLayout.getLayoutParams();
            parentLayoutParams.bottomMargin = (mBottomDivider.getVisibility() != GONE) ? mBottomDivider.getDividerHeight() : 0;
            mParentLayout.setLayoutParams(parentLayoutParams);
        }
    }

    /**
     * Creates the inner layout only once, full width and wrap-content height, and applies margins
     * at once so dividers or a header set before the first child are already counted.
     */
    private void ensureParentLayout() {
        if (mParentLayout != null) {
            return;
        }

        mParentLayout = new LinearLayout(getContext());
        mParentLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        addView(mParentLayout, params);
        configParentLayout();
    }

    /**
     * 添加子View到SubLayout
     *
     * @param subView 要添加的视图
     * @param params 子视图的LayoutParams
     */
    public void addChildView(View subView, ViewGroup.LayoutParams params) {
        // A null view is ignored; otherwise the given params replace the view's own before it is
        // added.
        if (subView == null) {
            return;
        }

        subView.setLayoutParams(params);
        addChildView(subView);
    }

    /**
     * 添加子视图
     *
     * @param subView 要添加的视图
     */
    public void addChildView(View subView) {
        if (subView == null) {
            return;
        }

        // Views with no params get LinearLayout params that fill the width and wrap the height.
        if (subView.getLayoutParams() == null) {
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            subView.setLayoutParams(layoutParams);
        }

        ensureParentLayout();
        // Inserting at the current child count appends the view below all earlier children.
        int count = mParentLayout.getChildCount();
        mParentLayout.addView(subView, count);
    }

    @Override
    public void bind(int position, FeedItemWrapper itemWrapper) {
        super.bind(position, itemWrapper);
        // Margins are recomputed after every bind so they match the divider and header state left
        // by the base bind.
        configParentLayout();
    }

    @Override
    public boolean checkValid(FeedItemWrapper itemWrapper) {
        // Rejects null, wrappers that are not FeedItem, and wrappers whose index differs from this
        // card's type.
        if (itemWrapper == null
                || !(itemWrapper instanceof FeedItem)
                || itemWrapper.getIndex() != getCardType()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void hideInteractiveRegion() {
        //默认什么都不做
    }

    /**
     * 从mParentLayout中移除View
     *
     * @param subView 被移除的View
     */
    public void removeChildView(@NonNull View subView) {
        // The inner layout is created lazily, so a child must have been added or a padding set
        // before this is called.
        mParentLayout.removeView(subView);
    }

    @Override
    public void removePaddings() {
        super.removePaddings();
        // The inner layout may not exist yet; its padding is only cleared once it has been
        // created.
        if (mParentLayout != null) {
            mParentLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 恢复默认Paddings(padding2)
     */
    @Override
    public void revertNestedPadding() {
        // Runs only after a successful setNestedPadding; a -1 in either field means there is
        // nothing to revert.
        if (mNestedPaddingStart < 0 || mNestedPaddingEnd < 0) {
            return;
        }

        // Only start and end go back to the default dimension; top and bottom padding are kept.
        int leftAndRightPadding = ResHelper.getDimenAsInt(DimenIds.h_feed_padding2);
        setParentLayoutPadding(leftAndRightPadding, mParentLayout.getPaddingTop(), leftAndRightPadding, mParentLayout.getPaddingBottom());

        // Clearing the fields makes a second revert call do nothing.
        mNestedPaddingStart = -1;
        mNestedPaddingEnd = -1;
    }

    @Override
    public void setBottomDividerStyle(CardDivider.Style style) {
        super.setBottomDividerStyle(style);
        // A new style can change the divider height, so the bottom margin is recomputed.
        configParentLayout();
    }

    @Override
    public void setBottomDividerVisible(boolean visible) {
        super.setBottomDividerVisible(visible);
        configParentLayout();
    }

    @Override
    public void setNestedPadding(int paddingStart, int paddingEnd) {
        AssertUtil.assertTrue(paddingStart >= 0 && paddingEnd >= 0);

        // Negative values leave both the padding and the stored fields unchanged.
        if (paddingStart < 0 || paddingEnd < 0) {
            return;
        }

        // Stored first so that revertNestedPadding knows nested padding was applied.
        mNestedPaddingStart = paddingStart;
        mNestedPaddingEnd = paddingEnd;
        ensureParentLayout();
        setParentLayoutPadding(paddingStart, mParentLayout.getPaddingTop(), paddingEnd, mParentLayout.getPaddingBottom());
    }

    /**
     * 设置mParentLayout的Padding
     */
    public void setParentLayoutPadding(int paddingStart, int paddingTop, int paddingEnd, int paddingBottom) {
        // Creates the inner layout if needed, so padding can be set before any child is added.
        ensureParentLayout();
        mParentLayout.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
    }

    @Override
    public void setTopDividerStyle(CardDivider.Style style) {
        super.setTopDividerStyle(style);
        // A new top style can change the divider height, so the top margin is recomputed.
        configParentLayout();
    }

    @Override
    public void showInteractiveRegion() {
        //默认什么都不做
    }
}
