package com.calteno.open.framework.ui.widget.shadow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that draws a rounded shadow around its children: the shadow's blur (the limit), its
 * offset, colour and corner radius are set in code. The frame keeps the limit as padding on each
 * side that shows the shadow, so the children never cover it; a hidden frame, or a hidden right
 * side, gets neither.
 */
public class ShadowLayout extends FrameLayout {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF shadowRect = new RectF();
    private boolean shadowHidden;
    private boolean shadowHiddenRight;
    private float shadowLimit;
    private float shadowOffsetX;
    private float shadowOffsetY;
    private float cornerRadius;
    private int shadowColor = 0x2A000000;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        // Paint shadows are drawn only in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setShadowHidden(boolean hidden) {
        shadowHidden = hidden;
        applyShadow();
    }

    public void setShadowHiddenRight(boolean hidden) {
        shadowHiddenRight = hidden;
        applyShadow();
    }

    public void setShadowLimit(float limit) {
        shadowLimit = limit;
        applyShadow();
    }

    public void setShadowOffsetX(float offsetX) {
        shadowOffsetX = offsetX;
        applyShadow();
    }

    public void setShadowOffsetY(float offsetY) {
        shadowOffsetY = offsetY;
        applyShadow();
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        applyShadow();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        applyShadow();
    }

    private void applyShadow() {
        int limit = shadowHidden ? 0 : (int) shadowLimit;
        setPadding(limit, limit, shadowHiddenRight ? 0 : limit, limit);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!shadowHidden && shadowLimit > 0) {
            shadowRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                    getHeight() - getPaddingBottom());
            shadowPaint.setColor(shadowColor);
            shadowPaint.setShadowLayer(shadowLimit, shadowOffsetX, shadowOffsetY, shadowColor);
            canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);
        }
        super.dispatchDraw(canvas);
    }
}
