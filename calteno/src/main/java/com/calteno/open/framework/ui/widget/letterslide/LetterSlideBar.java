/*
 * Vertical index bar that draws each string of an array in its own equal-height row and reports
 * which row a finger is over. Drawing recomputes the content area and row height from the current
 * measured size and padding, and touch handling reuses that row height, so no row can be hit
 * before the first draw. Down and move events report the row's index and string through the
 * callback; up or cancel reports that the selection ended. The paint copies the text view's color
 * and size once, at construction.
 */
package com.calteno.open.framework.ui.widget.letterslide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.theme.extra.widget.fontompat.FontCompatTextView;

import unnamed.FontLoader;

public class LetterSlideBar extends FontCompatTextView {

    private static transient IpChange $ipChange;
    private static final String TAG = LetterSlideBar.class.getSimpleName();
    /**
     * Default rows; setDataResource replaces the array, and each entry is centred using the bounds
     * of its first character only.
     */
    private String[] letters = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N",
            "P", "Q", "R", "S", "T", "W", "X", "Y", "Z"};
    private Paint textPaint;
    private int contentWidth, contentHeight;
    private Rect mTextRect;
    /**
     * Integer division drops the remainder, so leftover pixels sit unused below the last row; it
     * stays zero until the first draw.
     */
    private int itemH; //每个文字的截取区域高度,(内容高度/ 字母表长度)
    private float singleTextH;
    private ISideBarSelectCallBack callBack;

    public LetterSlideBar(Context context) {
        this(context, null);
    }

    public LetterSlideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterSlideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void drawLetters(Canvas canvas) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42364")) {
            change.ipc$dispatch("42364", new Object[]{this, canvas});
            return;
        }
        if (canvas == null || letters.length == 0) {
            return;
        }
        contentWidth = getMeasuredWidth() - getPaddingStart() - getPaddingEnd();
        contentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // With 460 content pixels and the 23 default strings, each row is 20 pixels tall.
        itemH = contentHeight / letters.length;
        final Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        singleTextH = fontMetrics.descent - fontMetrics.ascent;
        for (int i = 0; i < letters.length; i++) {
            // The first character's bounds set both offsets: with rows of 20, a glyph 10 high and
            // no top padding, row 2 gets its baseline at 15 + 40 = 55, half the glyph below the
            // row's centre.
            textPaint.getTextBounds(letters[i], 0, 1, mTextRect);
            if (mTextRect != null) {
                // 每个字母在其区域内水平、垂直居中
                canvas.drawText(letters[i], getPaddingStart() + (contentWidth - mTextRect.width()) / 2, getPaddingTop() + (itemH + mTextRect.height()) / 2 + itemH * i, textPaint);
            }
        }
    }

    private void findSelectStr(float y) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42369")) {
            change.ipc$dispatch("42369", new Object[]{this, y});
            return;
        }
        // A touch exactly at y 0 is ignored, and while itemH is still zero no row can match.
        if ((y != 0)) {
            for (int i = 0; i < letters.length; i++) {
                // Rows are counted from the top padding. With rows of 20, y = 45 below it selects
                // index 2, while y above it or past the last row reports nothing.
                if ((y - getPaddingTop() >= itemH * i) && (y - getPaddingTop() < (itemH * (i + 1)))) {
                    // Runs on every down and move inside a row, so the same index can be reported
                    // many times while the finger stays in one row.
                    if (callBack != null) {
                        callBack.onSelectStr(i, letters[i]);
                    }
                }
            }
        }
    }

    private void init(AttributeSet attrs) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42373")) {
            change.ipc$dispatch("42373", new Object[]{this, attrs});
            return;
        }
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Color and size are copied here once, so text color or size changed on the view later
        // does not reach the drawn letters.
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(FontLoader.getTypeface());
        mTextRect = new Rect();
    }

    @Override
    public void onDraw(Canvas canvas) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42376")) {
            change.ipc$dispatch("42376", new Object[]{this, canvas});
            return;
        }
        // The superclass drawing is not called, so only the letters appear, never any text set on
        // the view.
        drawLetters(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the static hook supports this id, its result is unboxed and returned in place of
        // the handling below.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42378")) {
            return (Boolean) change.ipc$dispatch("42378", new Object[]{this, event});
        }
        // Down and move are consumed so the rest of the gesture keeps arriving here; other actions
        // go to the superclass.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                findSelectStr(event.getY());
                return true;
            case MotionEvent.ACTION_DOWN:
                findSelectStr(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel both end the selection the same way; without a callback the end
                // goes unreported.
                if (callBack != null) {
                    callBack.onSelectCompleted();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public void setDataResource(String[] letters) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42382")) {
            change.ipc$dispatch("42382", new Object[]{this, letters});
            return;
        }
        // The array is kept as given; an empty one makes drawLetters return early and gives
        // findSelectStr no row to match.
        this.letters = letters;
        invalidate();
    }

    public void setOnStrSelectCallBack(ISideBarSelectCallBack callBack) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42386")) {
            change.ipc$dispatch("42386", new Object[]{this, callBack});
            return;
        }
        this.callBack = callBack;
    }

    /**
     * Gets the index and string of the row under the touch, then one completion call when the
     * gesture ends.
     */
    public interface ISideBarSelectCallBack {
        void onSelectStr(int index, String selectStr);

        void onSelectCompleted();
    }
}
