/*
 * Draws a filled rounded rectangle or circle with a blurred drop shadow behind it, for use as a
 * view background. setBounds shrinks the drawing area by the shadow radius and offset so the
 * shadow fits inside the drawable. draw paints the shadow paint first and the fill on top.
 * ShadowBuilder gathers the settings with defaults and builds the drawable, and
 * setShadowBackground installs it on a view.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

public class ShadowDrawable extends Drawable {
    public Paint shadowPaint;
    public Paint fillPaint;
    /**
     * Only assigned in setBounds, so draw needs the bounds to be set first.
     */
    public RectF bounds;
    public int[] colors;
    /**
     * 1 draws a rounded rectangle; any other value draws a circle.
     */
    public int shape;
    public int cornerRadius;
    public int shadowRadius;
    public int shadowDx;
    public int shadowDy;

    public ShadowDrawable(int shape, int[] colors, int cornerRadius, int shadowColor, int shadowRadius, int shadowDx, int shadowDy) {
        this.shape = shape;
        this.colors = colors;
        this.cornerRadius = cornerRadius;
        this.shadowRadius = shadowRadius;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;
        shadowPaint = new Paint();
        // The shadow paint itself is transparent, so only its shadow layer shows.
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
    }

    public static void setShadowBackground(View view, ShadowDrawable shadowDrawable) {
        if (view == null || shadowDrawable == null) {
            return;
        }
        // Shadow layers need software rendering
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, shadowDrawable);
    }
    @Override
    public void draw(@NonNull Canvas canvas) {
        // A single colour gives a flat fill, and two or more build a new left-to-right gradient on
        // every draw. Null colours leave fillPaint as constructed.
        if (colors != null) {
            if (colors.length == 1) {
                fillPaint.setColor(colors[0]);
            } else {
                fillPaint.setShader(new LinearGradient(bounds.left, bounds.height() / 2, bounds.right, bounds.height() / 2, colors, null, Shader.TileMode.CLAMP));
            }
        }
        if (shape == 1) {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, shadowPaint);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
        } else {
            // The radius is half the shorter side, so a 64 by 24 area gives a radius of 12.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, shadowPaint);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, fillPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and colour filter reach only the shadow paint, not the fill.
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // Example: bounds 0,0,100,60 with shadowRadius 18, dx 0 and dy 4 give 18,14,82,38. The
        // shape moves up by dy, so its shadow, offset down by 4 and blurred by 18, spans 0 to 60.
        super.setBounds(left, top, right, bottom);
        //需要根据shadowRadius和shadowDx dy 调整 rect 大小
        bounds = new RectF(
                left + shadowRadius - shadowDx,
                top + shadowRadius - shadowDy,
                right - shadowRadius - shadowDx,
                bottom - shadowRadius - shadowDy
        );
    }


    public static class ShadowBuilder {
        public int offsetX = 0;
        public int offsetY = 0;
        /**
         * No setter exists for shape or colors, so builds keep a transparent rounded rectangle
         * unless these public fields are assigned directly.
         */
        public int shape = 1;
        public int[] colors = new int[]{Color.TRANSPARENT};
        public int cornerRadius = 12;
        /**
         * The default shadow is a translucent black.
         */
        public int shadowColor = Color.parseColor("#4d000000");
        public int shadowRadius = 18;

        public ShadowBuilder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public ShadowBuilder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }


        public ShadowBuilder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public ShadowBuilder setShadowRadius(int shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public ShadowBuilder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public ShadowDrawable build() {
            return new ShadowDrawable(shape, colors, cornerRadius, shadowColor, shadowRadius, offsetX, offsetY);
        }
    }
}
