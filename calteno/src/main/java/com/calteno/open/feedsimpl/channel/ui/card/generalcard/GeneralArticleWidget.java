/*
 * Left-text, right-image article layout whose height is recomputed after the parent's measure
 * pass. The height is either the cover's height with margins or, when title plus bottom bar do not
 * fit beside the cover, the taller of the cover and the stacked text column. The bottom bar's top
 * margin is changed to match, and a second measure with EXACTLY specs forces the result onto the
 * children.
 */
package com.calteno.open.feedsimpl.channel.ui.card.generalcard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.DimenResIds;
import unnamed.ResHelper;

/**
 * 普通文章布局
 */
@SuppressLint("ViewConstructor")
public class GeneralArticleWidget extends BaseLeftTextRightImageWidget {

    public GeneralArticleWidget(Context context, IObserver observer) {
        super(context, observer);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass supplies the measured sizes and the title line count used below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        View coverView = mIvCover;
        ViewGroup.MarginLayoutParams coverLayoutParams = (ViewGroup.MarginLayoutParams) coverView.getLayoutParams();

        int coverTotalHeight = coverLayoutParams.topMargin + coverView.getMeasuredHeight() + coverLayoutParams.bottomMargin;

        ViewGroup.MarginLayoutParams bottomBarLayoutParams = (ViewGroup.MarginLayoutParams) mBottomBar.getLayoutParams();

        int selfWidth = getMeasuredWidth();
        int selfHeight;

        int titleViewLineCount = mTitleView.getLineCount();

        int paddingTopAndBottom = getPaddingTop() + getPaddingBottom();

        int bottomBarTopMargin = ResHelper.getDimenAsInt(DimenResIds.st_style_type1_bottombar_top_margin);

        // Example: cover 200, title 120, bar 40, margin 16 gives 176, which is not above 200, so a
        // two-line title takes the compact branch. Any title longer than two lines takes this
        // branch whatever the sizes.
        if (titleViewLineCount > 2 || (bottomBarTopMargin + mTitleView.getMeasuredHeight() + mBottomBar.getMeasuredHeight()) > coverView.getMeasuredHeight()) {
            bottomBarLayoutParams.topMargin = bottomBarTopMargin;
            bottomBarLayoutParams.height = mBottomBar.getMeasuredHeight();
            // Height is the larger of the cover with its margins and the title plus bar with its
            // margins, plus vertical padding.
            selfHeight = Math.max(coverTotalHeight, mTitleView.getMeasuredHeight() + bottomBarLayoutParams.height + bottomBarLayoutParams.topMargin + bottomBarLayoutParams.bottomMargin) + paddingTopAndBottom;
        } else {
            // In the compact case the bar sits directly under the title with no extra gap, and the
            // cover alone sets the height.
            bottomBarLayoutParams.topMargin = 0;
            bottomBarLayoutParams.height = mBottomBar.getMeasuredHeight();
            selfHeight = coverTotalHeight + paddingTopAndBottom;
        }
        setMeasuredDimension(selfWidth, selfHeight);
        // The second pass fixes width and height exactly, so the children lay out within the
        // chosen size and the changed bar margin takes effect.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(selfWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(selfHeight, View.MeasureSpec.EXACTLY));
    }
}
