/*
 * Draws a horizontal scale of evenly spaced ticks with a text label above each one, plus a bitmap
 * slider that the user drags or taps to pick a grade. onSizeChanged positions the line from the
 * view size, then calculateWhenSizeOrDataChange places the ticks and the slider; setGradeTexts
 * repeats that when the labels change. Touches go through a GestureDetector: a tap, or releasing a
 * drag, calls moveSlider, which animates the slider to the nearest tick. When that grade differs
 * from the committed one, moveSlider notifies the OnFontChangeListener. Two grades are kept:
 * sliderPoint's live grade while moving, and sliderGrade, the committed one that onDraw
 * highlights.
 */
package com.calteno.open.action.plugin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.cauthshareimpl.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FontLoader;

public class FontResizeView extends View {

    //horizontal line color
    private final static int DEFAULT_LINE_COLOR = Color.parseColor("#222222");
    /**
     * Reused on every draw as the box the slider bitmap is scaled into.
     */
    @NonNull
    private final RectF mSliderRectF = new RectF();//滑块范围
    private final int lineColor;
    private final int lineStrokeWidth;
    private final int verticalLineLength;//竖线长度
    private final int mSliderWidth;//滑块width
    private final int mSliderHeight;//滑块height
    private final Bitmap mSliderBitmap;//滑块图片
    @NonNull
    private final Paint mPaint;
    @ColorInt
    private final int gradeTextColor;
    @ColorInt
    private final int selectGradeTextColor;
    private final float gradeTextSize;
    @NonNull
    private final LineSegment mHorizontalLine;//横线
    @NonNull
    private final SliderPoint sliderPoint;
    @NonNull
    private final GestureDetector mGestureDetector;
    public int slidePaddingLeft;//滑块相对于线段左侧距离
    public int slidePaddingRight;//滑块相对于线段右侧距离
    private int horizontalLineWidth;//横线长度，总长度是 horizontalLineWidth + paddingLeft + paddingRight
    /**
     * True when no horizontalLineLength attribute was given (the -1 default); then onSizeChanged
     * recomputes the width from the view width.
     */
    private boolean autoLineWidth;
    public int horizontalLinePaddingBottom;//底下相对距离
    /**
     * Integer pixels per grade, used by the snapping and grade math; tick positions use an
     * unrounded float step computed alongside it.
     */
    private int mHorizontalLineAverageWidth;//每一个档次的间隔
    @NonNull
    private List<String> mGradeTextList;
    private int mWidth;
    private int mHeight;
    /**
     * Committed grade: highlighted in onDraw and compared with the live grade at animation end to
     * decide whether to notify the listener.
     */
    private int sliderGrade;
    private int totalGrade;
    /**
     * Set in onDown by hitTest; scrolls move the slider, and a release snaps it, only when this is
     * true.
     */
    private boolean isCoincide;//滑块是否和手指重合
    @NonNull
    private LineSegment[] mVerticalLines;//竖线
    @Nullable
    private OnFontChangeListener onFontChangeListener;

    public FontResizeView(Context context) {
        this(context, null);
    }

    public FontResizeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontResizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //1.init attrs
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FontResizeView);

        slidePaddingLeft = typedArray.getDimensionPixelSize(R.styleable.FontResizeView_slidePaddingLeft,
                dp2px(32));
        slidePaddingRight = typedArray.getDimensionPixelSize(R.styleable.FontResizeView_slidePaddingRight,
                dp2px(32));
        // Each label is turned into a String; a missing array leaves an empty list and zero
        // grades.
        CharSequence[] charSequences = typedArray.getTextArray(R.styleable.FontResizeView_gradeTextArray);
        mGradeTextList = new ArrayList<>();
        if (null != charSequences) {
            for (CharSequence charSequence : charSequences) {
                mGradeTextList.add(charSequence + "");
            }
        }
        totalGrade = mGradeTextList.size();
        // Taken as given here; setSliderGrade is the path that clamps.
        sliderGrade = typedArray.getInt(R.styleable.FontResizeView_defaultGrade, 0);
        gradeTextColor = typedArray.getColor(R.styleable.FontResizeView_gradeTextColor,
                Color.BLACK);
        selectGradeTextColor = typedArray.getColor(R.styleable.FontResizeView_selectGradeTextColor
                , Color.BLACK);
        gradeTextSize = typedArray.getDimensionPixelSize(R.styleable.FontResizeView_gradeTextSize, 0);

        lineColor = typedArray.getColor(R.styleable.FontResizeView_lineColor,
                DEFAULT_LINE_COLOR);
        lineStrokeWidth = typedArray.getDimensionPixelOffset(R.styleable.FontResizeView_lineStrokeWidth,
                dp2px(0.5f));
        horizontalLineWidth = typedArray.getDimensionPixelOffset(R.styleable.FontResizeView_horizontalLineLength
                , -1);
        autoLineWidth = horizontalLineWidth == -1;
        horizontalLinePaddingBottom = typedArray.getDimensionPixelOffset(R.styleable.FontResizeView_horizontalLinePaddingBottom
                , dp2px(50));
        verticalLineLength = typedArray.getDimensionPixelOffset(R.styleable.FontResizeView_verticalLineLength,
                dp2px(8));

        //滑块相关参数
        mSliderWidth = typedArray.getDimensionPixelSize(R.styleable.FontResizeView_sliderWidth,
                dp2px(20));
        mSliderHeight = typedArray.getDimensionPixelSize(R.styleable.FontResizeView_sliderHeight,
                dp2px(20));

        mSliderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.font_resize_anchor);

        typedArray.getDimensionPixelSize(R.styleable.FontResizeView_slidePaddingRight, 0);

        typedArray.recycle();

        //2.drawing attrs
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTypeface(FontLoader.getTypeface());

        mHorizontalLine = new LineSegment();
        mVerticalLines = new LineSegment[totalGrade];
        for (int i = 0; i < mVerticalLines.length; i++) {
            mVerticalLines[i] = new LineSegment();
        }
        // Touch radius is half the larger slider side; hitTest adds a 20dp margin on top of it.
        sliderPoint = new SliderPoint(Math.max(mSliderHeight, mSliderWidth) * 1f / 2);
        // gestureListener is a field initializer, so it already exists here: Java runs instance
        // initializers before the rest of the constructor body.
        mGestureDetector = new GestureDetector(context, gestureListener);
    }

    /**
     * Places ticks at equal float steps from the line start, each centred vertically on the line,
     * then puts the slider on the tick of sliderGrade. Example: 904px with 5 grades gives a step
     * of 226, so ticks sit at startX plus 0, 226, 452, 678 and 904. It reads the horizontal line's
     * coordinates, which onSizeChanged sets before calling it.
     */
    private void calculateWhenSizeOrDataChange() {
        mHorizontalLineAverageWidth = horizontalLineWidth / (totalGrade - 1);
        float averageWidth = 1f * horizontalLineWidth / (totalGrade - 1);

        LineSegment[] verticalLines = mVerticalLines;
        for (int i = 0; i < verticalLines.length; i++) {
            float x = mHorizontalLine.startX + i * averageWidth;
            verticalLines[i].setCoordinates(x, mHorizontalLine.startY - verticalLineLength / 2f,
                    x, mHorizontalLine.startY + verticalLineLength / 2f);
        }

        // The grade is set directly and setSliderPointX is passed immediate, so it does not
        // recompute the grade from the position.
        sliderPoint.setGrade(sliderGrade);
        setSliderPointX(verticalLines[sliderGrade].startX, true);
        // startY plus half the tick length is the line's own y, so the slider sits centred on the
        // line.
        sliderPoint.setCenterY(verticalLines[sliderGrade].startY + verticalLines[sliderGrade].getLength() / 2f);
    }

    /**
     * Rounds to the nearest pixel: 32dp at density 2.75 gives 88 + 0.5 = 88.5, cast to 88.
     */
    private int dp2px(float count) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (count * scale + 0.5f);
    }

    /**
     * tempCenterX is the offset from the line start, rounded to the nearest tick: with a 226px
     * step, 350 gives 350 / 226 = 1 with remainder 124 > 113, so index 2. The animation takes
     * 100ms plus 30ms per grade crossed, so three grades take 190ms.
     */
    private void moveSlider(float tempCenterX, final boolean immediate) {
        int index = (int) tempCenterX / mHorizontalLineAverageWidth;
        if (tempCenterX % mHorizontalLineAverageWidth > mHorizontalLineAverageWidth / 2f) {
            index++;
        }
        int diffGrade = Math.abs(sliderPoint.getGrade() - index);
        // A drag released on the same grade still animates with a difference of 1, so the slider
        // snaps back onto its tick; a tap on the current grade does nothing.
        diffGrade = diffGrade == 0 ? (immediate ? 0 : 1) : diffGrade;
        if (diffGrade == 0) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(sliderPoint.getCenterX(),
                mVerticalLines[index].startX);
        animator.setDuration(100 + diffGrade * 30);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                // For a tap (immediate) the live grade stays unchanged while animating; for a drag
                // release it follows the position.
                setSliderPointX(value, immediate);
                postInvalidate();
            }
        });

        final int finalIndex = index;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Recomputes the live grade from the tick's position before comparing it with the
                // committed grade.
                setSliderPointX(mVerticalLines[finalIndex].startX, false);
                // The listener fires only when the committed grade changes, and is called before
                // sliderGrade is updated.
                if (sliderPoint.getGrade() != sliderGrade) {
                    if (null != onFontChangeListener) {
                        onFontChangeListener.onSelectFont(sliderPoint.getGrade());
                    }
                    sliderGrade = sliderPoint.getGrade();
                }
            }
        });
        animator.start();
    }

    /**
     * Clamps the centre to the line ends. Unless immediate, it then derives the live grade by
     * flooring the offset over the step (offset 450 with step 226 gives 1) and invalidates only
     * when that grade changed.
     */
    private void setSliderPointX(float centerX, boolean immediate) {
        LineSegment horizontalLine = mHorizontalLine;
        float startX = horizontalLine.startX;
        float endX = horizontalLine.endX;
        if (centerX < startX) {
            centerX = startX;
        } else if (centerX > endX) {
            centerX = endX;
        }
        sliderPoint.setCenterX(centerX);

        if (immediate) {
            return;
        }
        int currentGrade = sliderPoint.getGrade();
        int lastGrade = currentGrade;
        // Floors rather than rounds like moveSlider, so during a drag the live grade changes only
        // on reaching the next tick.
        currentGrade = (int) (centerX - startX) / mHorizontalLineAverageWidth;
        if (lastGrade == currentGrade) {
            return;
        }
        sliderPoint.setGrade(currentGrade);

        invalidate();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        // Both lists are indexed below, so the loops are bounded by the shorter one.
        int verticalLineSize = Math.min(mGradeTextList.size(), mVerticalLines.length);

        //1. draw horizontal level line
        LineSegment horizontalLine = mHorizontalLine;
        mPaint.setColor(lineColor);
        mPaint.setStrokeWidth(lineStrokeWidth);
        canvas.drawLine(horizontalLine.startX, horizontalLine.startY, horizontalLine.endX,
                horizontalLine.endY, mPaint);

        //2. draw vertical lines
        for (int i = 0; i < verticalLineSize; i++) {
            LineSegment verticalLine = mVerticalLines[i];
            if (null != verticalLine) {
                canvas.drawLine(verticalLine.startX, verticalLine.startY, verticalLine.endX,
                        verticalLine.endY, mPaint);
            }
        }

        //3.draw text
        float textBaseline = getPaddingTop() + gradeTextSize;
        mPaint.setTextSize(gradeTextSize);

        for (int i = 0; i < verticalLineSize; i++) {
            // Highlighting follows the committed sliderGrade, not the live grade, so it changes
            // only when an animation ends or a grade is set.
            if (sliderGrade == i) {
                mPaint.setColor(selectGradeTextColor);
            } else {
                mPaint.setColor(gradeTextColor);
            }
            String gradeText = mGradeTextList.get(i);
            float gradeTextWidth = mPaint.measureText(gradeText);

            LineSegment verticalLine = mVerticalLines[i];
            if (null != verticalLine) {
                // Ticks are vertical (startX equals endX), so this centres the label on the tick's
                // x.
                canvas.drawText(gradeText, (verticalLine.startX + verticalLine.endX - gradeTextWidth) / 2,
                        textBaseline, mPaint);
            }
        }

        //4.drawSlider
        mSliderRectF.left = sliderPoint.getCenterX() - mSliderWidth * 1f / 2;
        mSliderRectF.top = sliderPoint.getCenterY() - mSliderHeight * 1f / 2;
        mSliderRectF.right = sliderPoint.getCenterX() + mSliderWidth * 1f / 2;
        mSliderRectF.bottom = sliderPoint.getCenterY() + mSliderHeight * 1f / 2;
        canvas.drawBitmap(mSliderBitmap, null, mSliderRectF, mPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        // Resolved on every size change, so the line follows the view width. Example: w 1080 with 88px
        // paddings gives 904.
        if (autoLineWidth) {
            horizontalLineWidth = w - slidePaddingLeft - slidePaddingRight;
        }
        // Centres the line: with w 1080 and width 904, startX is 88.
        int startX = (w - horizontalLineWidth) / 2;

        // The line sits horizontalLinePaddingBottom above the bottom edge.
        int startY = h - horizontalLinePaddingBottom;
        mHorizontalLine.setCoordinates(startX, startY, startX + horizontalLineWidth,
                startY);

        calculateWhenSizeOrDataChange();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //1.gestureDetector to use
        if (mGestureDetector.onTouchEvent(event)) {
            return true;
        }
        //2. deal with ACTION_UP
        if (event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (isCoincide) {
                moveSlider(sliderPoint.getCenterX() - mHorizontalLine.startX, false);
            }
        }
        // Always consumes events so the view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * Replaces the labels and grade count, clamps the grade against the new count, then rebuilds
     * and lays out the ticks using the current line position.
     */
    public void setGradeTexts(@NonNull List<String> gradeTexts, int sliderGrade) {
        mGradeTextList = gradeTexts;
        totalGrade = gradeTexts.size();
        // Must follow the totalGrade update so clamping uses the new count.
        setSliderGrade(sliderGrade);

        mVerticalLines = new LineSegment[totalGrade];
        for (int i = 0; i < mVerticalLines.length; i++) {
            mVerticalLines[i] = new LineSegment();
        }

        calculateWhenSizeOrDataChange();
        invalidate();
    }

    public void setOnFontChangeListener(OnFontChangeListener onFontChangeListener) {
        this.onFontChangeListener = onFontChangeListener;
    }

    public void setSliderGrade(int grade) {
        // negative grades fall back to 1, too large ones are capped at the last grade
        grade = grade < 0 ? 1 : grade;
        // Example: grade 9 with 5 grades becomes 4; with no grades, Math.max keeps the result at
        // 0.
        sliderGrade = grade > totalGrade - 1 ? Math.max(totalGrade - 1, 0) : grade;
        // Only redraws; the slider's position and live grade stay where they are until the next
        // layout.
        invalidate();
    }

    public interface OnFontChangeListener {
        void onSelectFont(int sliderGrade);
    }

    /**
     * Plain mutable endpoints; getLength measures only the vertical extent, which is what the
     * vertical ticks need.
     */
    public static class LineSegment {
        public float startX;
        public float startY;
        public float endX;
        public float endY;

        public float getLength() {
            return Math.abs(endY - startY);
        }

        public void setCoordinates(float startX, float startY, float endX, float endY) {
            this.startX = startX;
            this.startY = startY;
            this.endX = endX;
            this.endY = endY;
        }
    }

    /**
     * Non-static so hitTest can call the enclosing view's dp2px.
     */
    public class SliderPoint {
        public float centerX;
        public float centerY;
        public float radius;
        public int grade;

        public SliderPoint(float radius) {
            this.radius = radius;
        }

        /**
         * hit on circle-shaped slider
         *
         * @param x coordinate of touch point on x-axis
         * @param y coordinate of touch point on y-axis
         * @return if correct or not of the touch point
         */
        public boolean hitTest(float x, float y) {
            double distance = Math.sqrt((centerX - x) * (centerX - x) +
                    (centerY - y) * (centerY - y));
            // Example: a 20dp slider at density 3 is 60px, so radius 30 plus a 60px margin:
            // touches within 90px hit.
            return distance < (radius + dp2px(20));
        }

        public int getGrade() {
            return grade;
        }

        public float getCenterX() {
            return centerX;
        }

        public float getCenterY() {
            return centerY;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public void setCenterX(float centerX) {
            this.centerX = centerX;
        }

        public void setCenterY(float centerY) {
            this.centerY = centerY;
        }
    }

    public GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // The hit is decided once per gesture, from the down position.
            isCoincide = sliderPoint.hitTest(e.getX(), e.getY());
            // Keeps parent scrolling containers from taking over the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
            // SimpleOnGestureListener returns false here, so onTouchEvent goes on to its own
            // handling.
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            getParent().requestDisallowInterceptTouchEvent(true);

            if (isCoincide) {
                float sliderCenterX = sliderPoint.getCenterX();
                // distanceX is the previous x minus the current x, so subtracting it moves the
                // slider with the finger; immediate false lets the live grade update during the
                // drag.
                setSliderPointX(sliderCenterX - distanceX, false);
                postInvalidate();
                return true;
            } else {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            // Clamped to the line, so a tap beyond either end picks the first or last grade.
            float x = e.getX();
            LineSegment horizontalLine = FontResizeView.this.mHorizontalLine;
            if (x > horizontalLine.endX) {
                x = horizontalLine.endX;
            } else if (x < horizontalLine.startX) {
                x = horizontalLine.startX;
            }
            moveSlider(x - horizontalLine.startX, true);
            return true;
        }
    };
}
