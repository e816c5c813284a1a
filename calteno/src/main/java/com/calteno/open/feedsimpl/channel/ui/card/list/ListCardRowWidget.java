/*
 * Builds one row of the list card's table: a vertical stack with a tag strip holding an OpMarkView
 * above a container of cell widgets. bindData first updates the tag strip from the row's OpMark,
 * then rebuilds every cell, placing each by the width and left margin of the matching HeadData.
 * The row type decides the padding, whether the tag strip takes space and whether cells get their
 * own values. The type defaults to 0, so setRowType must be called before bindData for any other
 * kind of row.
 */
package com.calteno.open.feedsimpl.channel.ui.card.list;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.calteno.open.feeds.model.api.bean.dataitem.OpMark;
import com.calteno.open.framework.ui.widget.markview.OpMarkView;

import java.util.List;

import unnamed.DimenResIds;
import unnamed.FeedCells;
import unnamed.HeadData;
import unnamed.ResHelper;
import unnamed.StringUtils5;

/**
 * @Description: 表格的一行
 */
public class ListCardRowWidget extends LinearLayout {
    /**
     * The code branches on 0 and 1: 0 hides the tag strip and binds cells with head data alone,
     * while 1 binds each cell with its own value.
     */
    private int mRowType;  // 行为表头或者表格内容
    @VisibleForTesting
    public OpMarkView mOpMarkView;
    private FrameLayout mTagLayout;
    private FrameLayout mRowContainer;

    public ListCardRowWidget(Context context) {
        this(context, null);
    }

    public ListCardRowWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListCardRowWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 更新每个表格行间隔的颜色标签
     */
    private void bindTagViewData(@NonNull FeedCells feedCells) {
        // GONE for type 0 removes the strip's height entirely, while the INVISIBLE case below
        // keeps the space, so rows without a mark stay as tall as rows with one.
        if (mRowType == 0) {
            mTagLayout.setVisibility(View.GONE);
            return;
        }
        OpMark markInfo = feedCells.opMark;
        if (markInfo == null || !markInfo.isKnownType()) {
            // 为空或者你未知类型直接不显示
            mTagLayout.setVisibility(View.INVISIBLE);
            return;
        }
        mTagLayout.setVisibility(View.VISIBLE);

        float textSize = ResHelper.getDimen(DimenResIds.infoflow_common_dimen_9);
        // Every mark field goes through the chain and is applied by bind(); padding is forced
        // whenever the mark's ARGB background string is non-blank.
        mOpMarkView.setMarkType(markInfo.getType())
                .setContent(markInfo.getContent())
                .setContentColor(markInfo.getResolvedColor())
                .setIconUrl(markInfo.getIconUrl())
                .setIconColor(markInfo.getResolvedIconColor())
                .setBgColor(markInfo.getResolvedBackgroundColor())
                .setForcePadding(!StringUtils5.isBlank(markInfo.getArgbBackgroundColor()))
                .bind();
        // COMPLEX_UNIT_PX takes the dimen value as raw pixels, so no further scaling is applied.
        mOpMarkView.setMarkTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setOpMarkViewMarginLeft(markInfo);

    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);

        mTagLayout = new FrameLayout(context);
        FrameLayout.LayoutParams tagParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                ResHelper.getDimenPixelSize(DimenResIds.common_dimen_16));
        addView(mTagLayout, tagParams);

        mOpMarkView = new OpMarkView(context);
        LinearLayout.LayoutParams opMarkViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mTagLayout.addView(mOpMarkView, opMarkViewParams);

        mRowContainer = new FrameLayout(context);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // These side margins match listContentPadding in STListCard128, which subtracts that value
        // twice when sizing the columns.
        rowParams.leftMargin = ResHelper.getDimenPixelSize(DimenResIds.common_dimen_12);
        rowParams.rightMargin = ResHelper.getDimenPixelSize(DimenResIds.common_dimen_12);
        addView(mRowContainer, rowParams);
    }

    private void setOpMarkViewMarginLeft(@Nullable OpMark markInfo) {
        if (mOpMarkView == null || markInfo == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mOpMarkView.getLayoutParams();
        // The margin is changed only when the view's params support margins; otherwise the layout
        // is left as it is.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            // 增加左边的间距
            int leftMargin = 0;
            // Mark type 4 sits flush at the left edge, and every other type gets an
            // infoflow_common_dimen_4 left margin; for example type 2 is inset and type 4 is not.
            if (markInfo.getType() != 4) {
                leftMargin = ResHelper.getDimenPixelSize(DimenResIds.infoflow_common_dimen_4);
            }
            marginLayoutParams.leftMargin = leftMargin;
            mOpMarkView.setLayoutParams(marginLayoutParams);
        }
    }

    public void bindData(List<HeadData> cellDatas, @NonNull FeedCells feedCells) {
        bindTagViewData(feedCells);

        // Cells are recreated on every bind, so widgets left from an earlier bind are cleared
        // first.
        mRowContainer.removeAllViews();

        if (mRowType == 0) {
            mRowContainer.setPadding(0, ResHelper.getDimenPixelSize(DimenResIds.infoflow_common_dimen_10),
                    0, ResHelper.getDimenPixelSize(DimenResIds.infoflow_common_dimen_6));
        } else {
            mRowContainer.setPadding(0, ResHelper.getDimenPixelSize(DimenResIds.infoflow_common_dimen_1),
                    0, ResHelper.getDimenPixelSize(DimenResIds.infoflow_common_dimen_8));
        }

        int cellSize = feedCells.cells.size();
        // The loop count comes from feedCells.cells, but cellDatas is indexed with the same i, so
        // cellDatas must hold at least as many entries as there are cells.
        for (int i = 0; i < cellSize; i++) {
            FrameLayout.LayoutParams cellParams = new FrameLayout.LayoutParams(cellDatas.get(i).width,
                    ResHelper.getDimenPixelSize(DimenResIds.infoflow_common_dimen_18));
            cellParams.leftMargin = cellDatas.get(i).leftMargin;
            // All cells share one FrameLayout and are placed only by left margin and width, each
            // vertically centred in an infoflow_common_dimen_18 high slot.
            cellParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;

            ListCardCellItemWidget itemWidget = new ListCardCellItemWidget(getContext());
            mRowContainer.addView(itemWidget, cellParams);
            // Only type 1 passes the row's own cell value; every other type binds the cell with
            // its HeadData alone.
            if (mRowType == 1) {
                itemWidget.bindData(cellDatas.get(i), feedCells.cells.get(i));
            } else {
                itemWidget.bindData(cellDatas.get(i));
            }
        }
    }

    public void setRowType(int rowType) {
        mRowType = rowType;
    }
}
