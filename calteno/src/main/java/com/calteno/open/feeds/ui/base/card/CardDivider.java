/*
 * A themed FrameLayout that draws one card separator, with its look chosen by a Style. setStyle
 * records the style, clears old children, then sets the background color, gravity-based layout
 * params and visibility for that style. getDividerHeight maps the current style to a pixel height
 * resolved once from dimension resources. AbstractCard keeps one divider above and one below its
 * content and resets both styles on unbind.
 */
package com.calteno.open.feeds.ui.base.card;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.calteno.open.theme.extra.widget.ThemeFrameLayout;
import com.calteno.open.theme.extra.widget.ThemeView;

import unnamed.ColorRes2;
import unnamed.DimenIds;
import unnamed.ResHelper;
import unnamed.ViewIds7;

public class CardDivider extends ThemeFrameLayout {

    private static final int HEIGHT_LINE_ZERO = 0;
    /**
     * Heights are read from resources once, when the class loads. LINE_HARD, LINE_BASE and
     * LINE_BASE_DARK share one dimension, so they differ only in color.
     */
    private static final int HEIGHT_DOUBLE_LINE = ResHelper.getDimenAsInt(DimenIds.infoflow_item_double_line_divider_height);
    private static final int HEIGHT_LINE_HARD = ResHelper.getDimenAsInt(DimenIds.infoflow_item_line_divider_height);
    private static final int HEIGHT_LINE_BASE = ResHelper.getDimenAsInt(DimenIds.infoflow_item_line_divider_height);
    private static final int HEIGHT_LINE_BASE_DARK = ResHelper.getDimenAsInt(DimenIds.infoflow_item_line_divider_height);
    private static final int HEIGHT_BLOCK_WIDE = ResHelper.getDimenAsInt(DimenIds.infoflow_item_block_divider_height);
    private static final int HEIGHT_BLANK = ResHelper.getDimenAsInt(DimenIds.infoflow_item_blank_divider_height);
    private static final int H_FEED_PADDING2 = ResHelper.getDimenAsInt(DimenIds.h_feed_padding2);

    private Context mContext;
    private Style mStyle = Style.LINE_ZERO;
    private boolean isTopDivider;

    public CardDivider(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * A plain lookup used by the instance getDividerHeight; for example, BLOCK_WIDE gives the
     * block divider dimension and LINE_ZERO gives 0.
     */
    public static int getDividerHeight(Style style) {
        switch (style) {
            case DOUBLE_LINE:
                return HEIGHT_DOUBLE_LINE;
            case LINE_HARD:
                return HEIGHT_LINE_HARD;
            case LINE_BASE:
                return HEIGHT_LINE_BASE;
            case LINE_BASE_DARK:
                return HEIGHT_LINE_BASE_DARK;
            case BLOCK_WIDE:
                return HEIGHT_BLOCK_WIDE;
            case BLANK:
                return HEIGHT_BLANK;
            case LINE_ZERO:
            default:
                return HEIGHT_LINE_ZERO;
        }
    }

    public Style getStyle() {
        return mStyle;
    }

    public void setStyle(Style style, boolean isTopDivider) {
        // mStyle is assigned first because the getDividerHeight() calls below read it to size the
        // layout params.
        mStyle = style;
        this.isTopDivider = isTopDivider;
        // Drops the two lines an earlier DOUBLE_LINE call added, so they neither pile up nor stay.
        removeAllViews();
        switch (style) {
            case DOUBLE_LINE: {
                setBackgroundColor(ResHelper.getColor(ColorRes2.common_bg_base_color));
                LayoutParams dividerParams;
                if (isTopDivider) {
                    // Top dividers pin to Gravity.TOP and bottom ones to Gravity.BOTTOM. These
                    // params replace the MATCH_PARENT/WRAP_CONTENT ones AbstractCard used in
                    // addView.
                    dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, getDividerHeight(),
                            Gravity.TOP);
                } else {
                    dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, getDividerHeight(),
                            Gravity.BOTTOM);
                }
                // Insets both sides by the h_feed_padding2 dimension.
                dividerParams.leftMargin = dividerParams.rightMargin = ResHelper.getDimenAsInt(
                        DimenIds.h_feed_padding2);
                setLayoutParams(dividerParams);

                // Adds two lines of infoflow_common_dimen_1 height inside the divider. With no
                // child gravity, the FrameLayout places each line at its own top margin: dimen_1
                // for the first and dimen_4 for the second.
                LayoutParams topDivideParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_1));
                topDivideParams.topMargin = topDivideParams.bottomMargin = ResHelper.getDimenAsInt(
                        DimenIds.infoflow_common_dimen_1);
                View topDivide = new ThemeView(mContext);
                topDivide.setId(ViewIds7.general_card_divider_line_id);
                topDivide.setLayoutParams(topDivideParams);
                topDivide.setBackgroundColor(ResHelper.getColor(ColorRes2.common_line_light_color));
                LayoutParams bottomDivideParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_1));
                bottomDivideParams.topMargin = bottomDivideParams.bottomMargin =
                        ResHelper.getDimenAsInt(DimenIds.infoflow_common_dimen_4);
                View bottomDivide = new ThemeView(mContext);
                bottomDivide.setLayoutParams(bottomDivideParams);
                bottomDivide.setBackgroundColor(ResHelper.getColor(ColorRes2.common_line_light_color));

                addView(topDivide);
                addView(bottomDivide);
                // Every drawing style sets VISIBLE, so a divider hidden through setVisibility or
                // LINE_ZERO reappears when given any other style.
                setVisibility(VISIBLE);
                break;
            }
            case LINE_HARD:
            case LINE_BASE:
            case LINE_BASE_DARK: {
                // LINE_BASE_DARK uses common_white_10_color, LINE_HARD the hard line color, and
                // LINE_BASE the light line color.
                if (style == Style.LINE_BASE_DARK) {
                    setBackgroundColor(ResHelper.getColor(ColorRes2.common_white_10_color));
                } else {
                    setBackgroundColor(ResHelper.getColor(
                            style == Style.LINE_HARD ? ColorRes2.common_line_hard_color : ColorRes2.common_line_light_color));
                }
                LayoutParams dividerParams;
                if (isTopDivider) {
                    dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, getDividerHeight(),
                            Gravity.TOP);
                } else {
                    dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, getDividerHeight(),
                            Gravity.BOTTOM);
                }
                dividerParams.leftMargin = dividerParams.rightMargin = H_FEED_PADDING2;
                setLayoutParams(dividerParams);
                setVisibility(VISIBLE);

                break;
            }
            // Spans the full width with no side margins, unlike the line styles.
            case BLOCK_WIDE:
                setBackgroundColor(ResHelper.getColor(ColorRes2.common_line_light_color));
                LayoutParams lineParams;
                if (isTopDivider) {
                    lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, getDividerHeight(),
                            Gravity.TOP);
                } else {
                    lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, getDividerHeight(),
                            Gravity.BOTTOM);
                }
                setLayoutParams(lineParams);
                setVisibility(VISIBLE);
                break;
            case BLANK: {
                // The background is transparent, so BLANK only reserves vertical space of
                // HEIGHT_BLANK.
                setBackgroundColor(Color.TRANSPARENT);
                LayoutParams blankParams;
                if (isTopDivider) {
                    blankParams = new LayoutParams(LayoutParams.MATCH_PARENT, getDividerHeight(),
                            Gravity.TOP);
                } else {
                    blankParams = new LayoutParams(LayoutParams.MATCH_PARENT, getDividerHeight(),
                            Gravity.BOTTOM);
                }
                setLayoutParams(blankParams);
                setVisibility(VISIBLE);
                break;
            }
            case LINE_ZERO:
                // LINE_ZERO only hides the view. The background and layout params from the
                // previous style stay, and getDividerHeight now reports 0.
                if (getVisibility() != View.GONE) {
                    setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    public int getDividerHeight() {
        // Reflects the stored style, not the measured view height; AbstractCard uses it for the
        // header card's top margin.
        return getDividerHeight(mStyle);
    }

    public enum Style {
        /**
         * DOUBLE_LINE and BLANK are deprecated yet still drawn by setStyle.
         */
        LINE_ZERO,
        @Deprecated
        DOUBLE_LINE,
        LINE_BASE,
        LINE_BASE_DARK,
        BLOCK_WIDE,
        LINE_HARD,
        @Deprecated
        BLANK
    }
}
