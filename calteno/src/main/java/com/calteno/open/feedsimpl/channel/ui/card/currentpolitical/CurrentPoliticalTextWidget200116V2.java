/*
 * Builds a vertical list of rows from article items, each row inflated from a layout and filled
 * with a title, a mark, a label and an update time. bind stores the list and rebuilds every row;
 * updateTextColorByParent later rebinds the existing rows in place with new style colors, pairing
 * row i with item i. Tapping a row passes its item to the sub-card listener, which is read at
 * click time so it can be set after binding. Labels get a minimum width sized to their text, up to
 * a dimension limit.
 */
package com.calteno.open.feedsimpl.channel.ui.card.currentpolitical;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.widget.markview.OpMarkView;

import java.util.List;

import unnamed.AppContextHolder3;
import unnamed.ArticleItem2;
import unnamed.CardOverlayModel;
import unnamed.CardStyleConfig;
import unnamed.CollectionUtils3;
import unnamed.DimenResIds;
import unnamed.FeedCardUtils;
import unnamed.FeedsViewFactory;
import unnamed.LayoutRes7;
import unnamed.ResHelper;
import unnamed.SafeClickListener;
import unnamed.ThemeColors;
import unnamed.ViewIds9;

public class CurrentPoliticalTextWidget200116V2 extends LinearLayout {

    /**
     * Items the rows were built from, with child i built from item i, which
     * updateTextColorByParent relies on.
     */
    private List<ArticleItem2> mItems;
    @Nullable private IOnSubCardClickListener mOnSubCardClickListener;
    @Nullable private ITextWidgetWidthCalculator mWidgetWidthCalculator;

    public interface ITextWidgetWidthCalculator {
        int calcWidgetWidth();
    }

    public CurrentPoliticalTextWidget200116V2(@NonNull Context context) {
        this(context, null);
    }

    public CurrentPoliticalTextWidget200116V2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurrentPoliticalTextWidget200116V2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    public void bind(@NonNull List<ArticleItem2> items, @Nullable CardStyleConfig styleConfig) {
        mItems = items;
        updateUi(styleConfig);
    }

    public void unbind() {
    }

    public void setOnSubCardClickListener(@Nullable IOnSubCardClickListener onSubCardClickListener) {
        mOnSubCardClickListener = onSubCardClickListener;
    }

    public void setWidgetWidthCalculator(@Nullable ITextWidgetWidthCalculator widgetWidthCalculator) {
        mWidgetWidthCalculator = widgetWidthCalculator;
    }

    /**
     * Needs bind to have built the rows first. It rebinds with isCommonHolder false, unlike the
     * true used when rows are built, and reports and skips any child that is not a LinearLayout.
     */
    public void updateTextColorByParent(@Nullable CardStyleConfig styleConfig) {
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (!(child instanceof LinearLayout)) {
                AssertUtil.failWith("Didn't find LinearLayout");
                continue;
            }

            bindArticleItem((LinearLayout) child, mItems.get(i), styleConfig, false);
        }
    }

    private void initView() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Only horizontal padding is set here; vertical spacing comes from each row's own padding.
        final int padding = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding1);
        setPadding(padding, 0, padding, 0);
    }

    @SuppressWarnings("unused")
    private int calcTextViewWidth() {
        if (mWidgetWidthCalculator == null) {
            return 0;
        }

        return mWidgetWidthCalculator.calcWidgetWidth() - getPaddingLeft() - getPaddingRight();
    }

    private void updateUi(@Nullable CardStyleConfig styleConfig) {
        // Old rows are removed first, so a rebind never keeps stale rows. An empty list hides the
        // widget with INVISIBLE, which keeps its space in the parent instead of collapsing it.
        removeAllViews();
        if (CollectionUtils3.isCollectionEmpty(mItems)) {
            setVisibility(INVISIBLE);
            return;
        }

        setVisibility(VISIBLE);

        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mItems.size(); i++) {
            final LinearLayout child = (LinearLayout)layoutInflater.inflate(LayoutRes7.feeds_political_text_item, this, false);
            // Rows take full width and wrapped height, whatever params the inflated layout
            // declared.
            addView(child, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            updateItemViewPadding(child, i, mItems.size());
            bindArticleItem(child, mItems.get(i), styleConfig, true);

            final int position = i;

            child.setOnClickListener(new SafeClickListener() {

                @Override
                public void onSafeClick(View v) {
                    if (mOnSubCardClickListener != null) {
                        // The item is looked up in mItems when the click happens, not when the row
                        // is built.
                        mOnSubCardClickListener.onSubCardClick(mItems.get(position));
                    }
                }
            });
        }
    }

    private void updateItemViewPadding(@NonNull View child, int index, int size) {
        // Outer rows get the full vertical margin on their outer side, and each side of an inner
        // gap gets half the title margin. A 12 px title margin gives 6 + 6 = 12 px between rows,
        // and a 13 px one also gives 12 after integer division. A single row gets the outer margin
        // top and bottom.
        final int internalMargin = ResHelper.getDimenAsInt(DimenResIds.feeds_current_political_title_top_margin) / 2;
        final int verticalMargin = ResHelper.getDimenAsInt(DimenResIds.v_feed_margin2);

        if (index == 0) {
            if (index == size - 1) {
                child.setPadding(0, verticalMargin, 0, verticalMargin);
            } else {
                child.setPadding(0, verticalMargin, 0, internalMargin);
            }
        } else if (index == size - 1) {
            child.setPadding(0, internalMargin, 0, verticalMargin);
        } else {
            child.setPadding(0, internalMargin, 0, internalMargin);
        }
    }

    private void bindArticleItem(@NonNull LinearLayout itemView, @NonNull ArticleItem2 articleItem2, @Nullable CardStyleConfig styleConfig, boolean isCommonHolder) {
        final TextView tvTitle = itemView.findViewById(ViewIds9.tv_text);
        final OpMarkView opMarkView = itemView.findViewById(ViewIds9.op_mark);
        final OpMarkView labelView = itemView.findViewById(ViewIds9.op_label);
        final TextView tvUpdateTime = itemView.findViewById(ViewIds9.tv_update_time);

        // If the inflated layout lacks any of the four views, nothing in that row is bound.
        if (tvTitle == null || opMarkView == null || labelView == null || tvUpdateTime == null) {
            AssertUtil.failWith("Didn't find itemView");
            return;
        }

        bindTitle(tvTitle, articleItem2, styleConfig, isCommonHolder);

        FeedCardUtils.bindOpMark(opMarkView, articleItem2.op_mark_v2);
        // The label uses the same mark binding as the op mark but reads the item's label field,
        // then has its minimum width updated.
        bindLabel(labelView, articleItem2);

        bindUpdateTime(tvUpdateTime, articleItem2, styleConfig, isCommonHolder);
    }

    private void bindLabel(@NonNull OpMarkView opMarkView, @NonNull ArticleItem2 articleItem2) {
        FeedCardUtils.bindOpMark(opMarkView, articleItem2.label);
        updateLabelViewMinWidth(opMarkView);
    }

    private void updateLabelViewMinWidth(@NonNull OpMarkView labelView) {
        final ViewGroup.LayoutParams layoutParams = labelView.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            final ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
            // Rounds up so a fractional width never clips the label text.
            final int minWidth = (int) Math.ceil(calcLabelViewMinWidth(labelView));
            // setLayoutParams runs only when the value changes, so a rebind with the same label
            // does not request a new layout.
            if (constraintLayoutParams.matchConstraintMinWidth != minWidth) {
                constraintLayoutParams.matchConstraintMinWidth = minWidth;
                labelView.setLayoutParams(constraintLayoutParams);
            }
        }
    }

    /**
     * With a 40 px dimension and 8 px of padding, 20 px of text gives 28. Text of 35 px, or text
     * measured as 0, gives 40.
     */
    private float calcLabelViewMinWidth(@NonNull OpMarkView labelView) {
        final com.calteno.open.framework.ui.widget.textview.TextView labelTextView = labelView.getTextView();
        final int textWidth = FeedsViewFactory.measureTextWidth(labelTextView);
        if (textWidth > 0) {
            final float paddingWidth = labelView.getPaddingLeft() + labelView.getPaddingRight();
            final float maxWidth = getDimen(DimenResIds.feeds_current_political_label_min_width) - paddingWidth;
            if (textWidth < maxWidth) {
                return textWidth + paddingWidth;
            }
        }

        return getDimen(DimenResIds.feeds_current_political_label_min_width);
    }

    private void bindTitle(@NonNull TextView tvTitle, @NonNull ArticleItem2 articleItem2, @Nullable CardStyleConfig styleConfig, boolean isCommonHolder) {
        FeedsTextStyle.applyTextStyle(tvTitle, "feed_normal_title");
        tvTitle.setTextColor(ThemeColors.resolveLevelColor(styleConfig, isCommonHolder));
        tvTitle.setText(articleItem2.getTitle());
    }

    private void bindUpdateTime(@NonNull TextView timeView, @NonNull ArticleItem2 articleItem2, @Nullable CardStyleConfig styleConfig, boolean isCommonHolder) {
        timeView.setTextColor(ThemeColors.parseTextColor(styleConfig, isCommonHolder));

        // When the computed time text is null or empty, the view is set to GONE so the row closes
        // up.
        final CardOverlayModel overlayModel = CardOverlayModel.create(-1L, -1, -1, articleItem2);
        if (!TextUtils.isEmpty(overlayModel.timeText)) {
            timeView.setVisibility(VISIBLE);
            timeView.setText(overlayModel.timeText);
        } else {
            timeView.setVisibility(GONE);
        }
    }

    /**
     * Returns the dimension in pixels as a float, read through the application context's
     * resources.
     */
    private float getDimen(int dimenResId) {
        return AppContextHolder3.getAppContext().getResources().getDimension(dimenResId);
    }
}
