/*
 * A vertical LinearLayout that stacks a title text view above an ArticleBottomBar and serves as a
 * card overlay through ICardOverlayView. Callers fill it with setTitle and setBottomData, and
 * unbind empties both parts so the view can be reused. The title's own text view chooses between
 * one and two lines at measure time, depending on whether two full lines fit in the height it is
 * offered.
 */
package com.calteno.open.feedsimpl.channel.ui.card.slide;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.calteno.open.feedsimpl.channel.ui.card.carousel.ICardOverlayView;
import com.calteno.open.feedsimpl.channel.widget.base.ArticleBottomBar;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.widget.textview.TextView;

import java.util.Map;

import unnamed.CardOverlayModel;
import unnamed.ColorResources5;
import unnamed.DimenResIds;
import unnamed.ResHelper;

public class SlideSubItemBottomBar extends LinearLayout implements ICardOverlayView<CardOverlayModel> {

    private InnerTextView mTitleTv;
    private ArticleBottomBar mBottomBar;

    public SlideSubItemBottomBar(Context context, IObserver observer) {
        super(context);
        setOrientation(VERTICAL);
        // The call order fixes the child order: the title is added first, so it sits above the
        // bottom bar.
        initTitle(context);
        initArticleBottomBar(context, observer);
    }

    private void initArticleBottomBar(Context context, IObserver observer) {
        mBottomBar = new ArticleBottomBar(context, observer);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int margin = ResHelper.getDimenAsInt(DimenResIds.st_img_text_slide_widget_bottombar_margin);
        // The same margin goes on the left, right and bottom, with none on top, so the bar's
        // vertical spacing from the title comes only from the title's own margins.
        params.rightMargin = params.leftMargin = params.bottomMargin = margin;
        addView(mBottomBar, params);
    }

    private void initTitle(Context context) {
        mTitleTv = new InnerTextView(context);
        mTitleTv.setEnableChangeFontSize(true);
        mTitleTv.setTextColor(ResHelper.getColor(ColorResources5.common_default_gray_color));
        mTitleTv.setEllipsize(TextUtils.TruncateAt.END);
        int textSize = ResHelper.getDimenAsInt(DimenResIds.st_img_text_slide_widget_title_size);
        // getDimenAsInt already returns pixels, so the size is applied in raw pixels rather than
        // being scaled again as sp.
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // In this vertical layout, weight 1 lets the title take whatever vertical space the bottom
        // bar leaves.
        params.weight = 1;
        int horizontalMargin = ResHelper.getDimenAsInt(DimenResIds.st_img_text_slide_widget_title_margin_left);
        int verticalMargin = ResHelper.getDimenAsInt(DimenResIds.st_img_text_slide_widget_title_margin_top);
        params.leftMargin = params.rightMargin = horizontalMargin;
        params.topMargin = verticalMargin;
        addView(mTitleTv, params);
    }

    @Override
    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    @Override
    public void unbind() {
        mBottomBar.clear();
        // The title is set to an empty string rather than left alone, so a reused view never shows
        // the previous card's title.
        mTitleTv.setText("");
    }

    @Override
    public void setBottomData(CardOverlayModel model, Map<String, String> assistParams) {
        mBottomBar.setData(model, assistParams);
    }

    @Override
    public View getView() {
        return this;
    }

    public class InnerTextView extends TextView {

        private static final int MAX_LINES = 2;
        private static final int MIN_LINES = 1;
        /**
         * A separate paint, used only to read font metrics at the view's current text size without
         * changing the paint the view draws with.
         */
        private TextPaint mTextPaint = new TextPaint();

        public InnerTextView(Context context) {
            super(context);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Only the size is read and the measure mode is ignored, so whatever number comes with
            // the spec is treated as the height limit.
            int maxHeightSpec = MeasureSpec.getSize(heightMeasureSpec);
            mTextPaint.setTextSize(getTextSize());
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            // Line height is the font's full extent from top to bottom; for example, top −20 and
            // bottom 6 give 26 px, so two lines need 52 px, and an offered height of 50 px falls
            // back to one line.
            int singleLineHeight = (int) (fontMetrics.bottom - fontMetrics.top);
            int doubleLineHeight = 2 * singleLineHeight;
            if (doubleLineHeight > maxHeightSpec) {
                setMaxLines(MIN_LINES);
            } else {
                setMaxLines(MAX_LINES);
            }

            // Max lines must be set before the superclass measures, because its text layout and
            // measured height depend on it.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
