package com.calteno.open.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The live room's scrolling scene: a line of text that rolls from right to left over the video,
 * speed px a frame, its copies textItemDistance px apart. It starts startLocationDistance view
 * widths to the right (1: just outside the right edge), or at a given x location; it rolls repeat
 * times (-1: without end) and, with a show duration, stops once that time has passed and tells its
 * roll-finish callback.
 */
public class LiveScrollSceneMarqueeView extends View {

    public interface IRollFinishCallback {
        void onRollFinish();
    }

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int repeat = -1;
    private float textItemDistance;
    private float startLocationDistance = 1f;
    private boolean resetLocation = true;
    private float speed = 1f;
    private int extraBlankMarginLeft;
    private long showDuration;
    @Nullable
    private IRollFinishCallback rollFinishCallback;

    private float xLocation;
    private boolean locationSet;
    private boolean rolling;
    private int rolled;
    private long startTime;

    public LiveScrollSceneMarqueeView(Context context) {
        super(context);
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setTextItemDistance(float distance) {
        this.textItemDistance = distance;
    }

    public void setStartLocationDistance(float distance) {
        this.startLocationDistance = distance;
    }

    /** Whether a new text starts again from the start location. */
    public void setResetLocation(boolean resetLocation) {
        this.resetLocation = resetLocation;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setTextSize(float size) {
        paint.setTextSize(size);
        requestLayout();
    }

    public void setTextTypeface(@Nullable Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public void setRollFinishCallback(@Nullable IRollFinishCallback callback) {
        this.rollFinishCallback = callback;
    }

    public void setExtraBlankMarginLeft(int margin) {
        this.extraBlankMarginLeft = margin;
    }

    public void setShowDuration(long showDuration) {
        this.showDuration = showDuration;
        startTime = SystemClock.uptimeMillis();
    }

    public void setText(@Nullable String text) {
        this.text = text == null ? "" : text;
        if (resetLocation) {
            locationSet = false;
        }
        requestLayout();
        invalidate();
    }

    public void setStartXLocation(float x) {
        xLocation = x;
        locationSet = true;
        invalidate();
    }

    public float getXLocation() {
        return xLocation;
    }

    public void start() {
        rolling = true;
        rolled = 0;
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    /** Stops rolling; the next start begins at the start location. */
    public void reset() {
        rolling = false;
        locationSet = false;
        rolled = 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        if (width == 0 || text.isEmpty()) {
            return;
        }
        if (!locationSet) {
            xLocation = width * startLocationDistance;
            locationSet = true;
        }
        float textWidth = paint.measureText(text);
        float itemWidth = textWidth + textItemDistance;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = (getHeight() - fm.descent - fm.ascent) / 2f;
        int left = extraBlankMarginLeft;
        for (float x = xLocation; x < width; x += itemWidth) {
            if (x + textWidth > 0) {
                canvas.save();
                canvas.clipRect(left, 0, width, getHeight());
                canvas.drawText(text, x, baseline, paint);
                canvas.restore();
            }
        }
        if (!rolling) {
            return;
        }
        if (showDuration > 0 && SystemClock.uptimeMillis() - startTime >= showDuration) {
            rolling = false;
            if (rollFinishCallback != null) {
                rollFinishCallback.onRollFinish();
            }
            return;
        }
        xLocation -= speed;
        if (xLocation + itemWidth <= left) {
            xLocation += itemWidth;
            rolled++;
            if (repeat >= 0 && rolled > repeat) {
                rolling = false;
                if (rollFinishCallback != null) {
                    rollFinishCallback.onRollFinish();
                }
                return;
            }
        }
        postInvalidateOnAnimation();
    }
}
