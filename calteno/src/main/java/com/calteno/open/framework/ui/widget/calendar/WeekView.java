/*
 * Draws one row of seven weekday labels, each centred in a fixed-width slot, with equal gaps
 * spreading the slots across the view's width. The constructor reads the XML attributes first and
 * then builds the paint from them, so the colour and text size are fixed once construction ends.
 * onDraw reuses that paint for each label. onMeasure substitutes default sizes when the parent
 * measures with AT_MOST.
 */
package com.calteno.open.framework.ui.widget.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import unnamed.CalendarUtils2;
import unnamed.DisplayUtils3;
import unnamed.FontLoader;
import unnamed.LikeAnimationViewStyleable;
import unnamed.ResHelper;

public class WeekView extends View {

    // data
    private String[] weekArray = {"日", "一", "二", "三", "四", "五", "六"};

    // attr
    private int weekSize = 16; // DP
    private int weekColor = Color.BLACK;
    private int weekItemWidth = DisplayUtils3.dpToPx(28.0F);

    // objects
    private Paint mPaint;
    private Context context;

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttrs(attrs);
        initPaint();
        setBackgroundColor(Color.WHITE);
    }

    private void initAttrs(AttributeSet attrs) {

        // parse attr
        TypedArray typedArray = context.obtainStyledAttributes(attrs, LikeAnimationViewStyleable.WeekView);
        // Stays null unless the week_str attribute is present, so the default labels are kept.
        String weekStrText = null;
        // Walks only the attributes actually set in XML, so any attribute that is absent keeps its
        // field default.
        for (int i = 0, length = typedArray.getIndexCount(); i < length; i++) {
            int index = typedArray.getIndex(i);
            if (index == LikeAnimationViewStyleable.WeekView_week_color)
                weekColor = typedArray.getColor(LikeAnimationViewStyleable.WeekView_week_color, weekColor);
            else if (index == LikeAnimationViewStyleable.WeekView_week_size)
                weekSize = typedArray.getInteger(LikeAnimationViewStyleable.WeekView_week_size, weekSize);
            else if (index == LikeAnimationViewStyleable.WeekView_week_str)
                weekStrText = typedArray.getString(LikeAnimationViewStyleable.WeekView_week_str);
            else if (index == LikeAnimationViewStyleable.WeekView_week_item_width)
                weekItemWidth = typedArray.getDimensionPixelSize(LikeAnimationViewStyleable.WeekView_week_item_width, weekItemWidth);
        }
        typedArray.recycle();

        // setting
        if (!TextUtils.isEmpty(weekStrText)) {
            // Splits on a literal dot. For example "S.M.T.W.T.F.S" gives 7 parts and replaces
            // every label, while any other count leaves all the defaults untouched.
            String[] customWeekStrArr = weekStrText.split("\\.");
            if (customWeekStrArr.length == 7)
                System.arraycopy(customWeekStrArr, 0, weekArray, 0, 7);
        }
        // Runs after the loop, so the default and the XML value both pass through
        // ResHelper.dpToPxInt exactly once before initPaint uses weekSize as the text size.
        weekSize = ResHelper.dpToPxInt(weekSize);
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(weekColor);
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(weekSize);
        mPaint.setTypeface(FontLoader.getBoldTypeface());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // Gap between slots is the leftover width split into six gaps. For example, width 300 with
        // 28 px slots gives (300 - 196) / 6 = 17.33, truncated to 17.
        int padding = (int) ((width - weekItemWidth * 7) / 6f);
        for (int i = 0; i < weekArray.length; i++) {
            String text = weekArray[i];
            int textWidth = (int) mPaint.measureText(text);
            // Slot start plus the gaps before it, plus half the spare slot space. For example, i =
            // 2 with a 16 px label gives 2*28 + (28-16)/2 + 17*2 = 96.
            int x = i * weekItemWidth + (weekItemWidth - textWidth) / 2 + padding * i;
            // ascent() is negative and descent() positive, so subtracting their average from the
            // mid-height puts the glyphs' visual centre on the view's centre line.
            int y = (int) (height / 2 - (mPaint.ascent() + mPaint.descent()) / 2);
            canvas.drawText(text, x, y, mPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int defaultHeight = heightSize;
        // AT_MOST falls back to 35 scaled by CalendarUtils2.scaleByDensityDpi. EXACTLY and
        // UNSPECIFIED use the size from the spec as given.
        if (heightMode == MeasureSpec.AT_MOST)
            defaultHeight = CalendarUtils2.scaleByDensityDpi(context, 35);
        int defaultWidth = widthSize;
        if (widthMode == MeasureSpec.AT_MOST)
            defaultWidth = CalendarUtils2.scaleByDensityDpi(context, 300);
        // Replaces whatever super.onMeasure recorded.
        setMeasuredDimension(defaultWidth, defaultHeight);
    }

}
