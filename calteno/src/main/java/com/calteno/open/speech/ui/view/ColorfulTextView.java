/*
 * Draws up to three lines of text itself, each centred horizontally, and paints only the last line
 * with a horizontal colour gradient. The per-line strings are recomputed from the TextView layout
 * whenever the text changes or layout runs. They are stored in mTexts, which onDraw then reads.
 * Until a layout exists, the whole text is treated as one line.
 */
package com.calteno.open.speech.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.theme.extra.widget.fontompat.FontCompatTextView;

import unnamed.ColorResources;
import unnamed.FontLoader;
import unnamed.ResHelper;

public class ColorfulTextView extends FontCompatTextView {

    /**
     * Passed to setMaxLines together with end ellipsizing.
     */
    private static final int MAX_DRAW_LINE_COUNT = 3;
    private static final String TAG = "ColorfulTextView";
    //曲线渐变色
    private int[] mColors;
    //位置占比
    private float[] mColorPercent;
    //需要绘制的文本，目前最多只取前三行进行绘制
    @Nullable
    private String[] mTexts;

    public ColorfulTextView(Context context) {
        this(context, null);
    }

    public ColorfulTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ColorfulTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    private void initData() {
        mColors = new int[]{
                ResHelper.getColor(ColorResources.common_black_color),
                ResHelper.getColor(ColorResources.common_black_50_color),
                ResHelper.getColor(ColorResources.common_black_30_color),
        };
        // Gradient stops matching mColors one to one: the first colour holds up to 40% of the line
        // width, the second is reached at 70%, and the third at the end.
        mColorPercent = new float[]{
                0.4f, 0.7f, 1f
        };
        setMaxLines(MAX_DRAW_LINE_COUNT);
        setEllipsize(TextUtils.TruncateAt.END);
        setTypeface(FontLoader.getTypeface());
    }

    /**
     * super.onDraw is not called, so the normal TextView rendering is replaced entirely by
     * drawText.
     */
    @Override
    public void onDraw(Canvas canvas) {
        drawText(canvas);
    }

    private void drawText(@NonNull Canvas canvas) {
        if (mTexts == null || mTexts.length <= 0) {
            return;
        }
        float baseLine;
        //字符高度
        float textHeight = getPaint().getFontMetrics().bottom - getPaint().getFontMetrics().top + getPaint().getFontMetrics().leading;

        for (int i = 0; i < mTexts.length; i++) {
            if (TextUtils.isEmpty(mTexts[i])) {
                continue;
            }
            // The measured bounds centre the line: with a view width of 300 and text width of 200,
            // x = (300 - 200) / 2 = 50 (integer division).
            Rect rect = new Rect();
            getPaint().getTextBounds(mTexts[i], 0, mTexts[i].length(), rect);
            baseLine = textHeight * (i + 1);
            // Every line except the last has its shader cleared and draws in the paint's plain
            // colour. The last line, or a single line, gets a gradient spanning exactly its
            // measured width from x to x + width.
            if (mTexts.length > 1 && i < mTexts.length - 1) {
                getPaint().setShader(null);
            } else {
                LinearGradient linearGradient = new LinearGradient((getWidth() - rect.width()) / 2, 0, (getWidth() - rect.width()) / 2 + rect.width(), 0,
                        mColors, mColorPercent, Shader.TileMode.CLAMP);
                getPaint().setShader(linearGradient);
            }
            canvas.drawText(mTexts[i], (getWidth() - rect.width()) / 2, baseLine, getPaint());
        }
    }

    /**
     * 当没有测量完成之前，可以使用 setText 状态来进行判断
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        // Before measuring, getLayout is null, so this stores the whole text as one element.
        mTexts = getEachLineText();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Once the layout exists, the text is split into its actual wrapped lines.
        mTexts = getEachLineText();
    }

    @Nullable
    private String[] getEachLineText() {
        Layout layout = getLayout();
        if (layout == null || layout.getLineCount() == 0) {
            //textview在onTextChanged时，如果textview还未绘制，layout是空的，直接取整段文本作为一行
            return new String[]{getText().toString()};
        }
        int lineCount = layout.getLineCount();
        CharSequence text = layout.getText();
        // With a layout, empty text returns null, and drawText then draws nothing.
        if (lineCount <= 0 || TextUtils.isEmpty(text)) {
            return null;
        }
        String[] lines = new String[lineCount];
        for (int i = 0; i < lineCount; i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            // getLineEnd includes any trailing space or newline belonging to that line.
            lines[i] = getSubSequence(text, lineStart, lineEnd);
        }
        return lines;
    }

    @Nullable
    private String getSubSequence(@NonNull CharSequence text, int start, int end) {
        // Any exception from subSequence yields null for that line, and drawText skips null
        // entries.
        try {
            return text.subSequence(start, end).toString();
        } catch (Throwable e) {

        }
        return null;
    }
}
