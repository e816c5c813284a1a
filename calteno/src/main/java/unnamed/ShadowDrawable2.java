/*
 * Draws a rounded rectangle filled with one colour over a soft drop shadow, with the rectangle
 * inset from the drawable bounds. Builder gathers six int settings and passes them to the
 * constructor, which sets up two paints. setBounds then computes contentRect, and draw paints that
 * rectangle twice: shadow paint first, fill second. Alpha and colour filter calls change only the
 * shadow paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 阴影Drawable
 *
 */
public class ShadowDrawable2 extends Drawable {
    private static transient IpChange $ipChange;

    /**
     * Mutable holder whose setters each return the same builder for chaining. Fields left unset
     * stay 0, and a color of 0 is fully transparent.
     */
    public static class Builder {
        private static transient IpChange $ipChange;
        public int color;
        public int cornerRadius;
        public int shadowColor;
        public int shadowRadius;
        public int offsetX;
        public int offsetY;

        public ShadowDrawable2 build() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "38808")) {
                return (ShadowDrawable2) change.ipc$dispatch("38808", new Object[]{this});
            }
            // Builder.color becomes the drawable's backgroundColor; the other values keep their
            // names.
            return new ShadowDrawable2(color, cornerRadius, shadowColor, shadowRadius, offsetX, offsetY);
        }

        public Builder setColor(int color) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "38812")) {
                return (Builder) change.ipc$dispatch("38812", new Object[]{this, color});
            }
            this.color = color;
            return this;
        }

        public Builder setOffsetX(int offsetX) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "38822")) {
                return (Builder) change.ipc$dispatch("38822", new Object[]{this, offsetX});
            }
            this.offsetX = offsetX;
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "38830")) {
                return (Builder) change.ipc$dispatch("38830", new Object[]{this, offsetY});
            }
            this.offsetY = offsetY;
            return this;
        }

        public Builder setShadowColor(int shadowColor) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "38837")) {
                return (Builder) change.ipc$dispatch("38837", new Object[]{this, shadowColor});
            }
            this.shadowColor = shadowColor;
            return this;
        }

        public Builder setShadowRadius(int shadowRadius) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "38844")) {
                return (Builder) change.ipc$dispatch("38844", new Object[]{this, shadowRadius});
            }
            this.shadowRadius = shadowRadius;
            return this;
        }

        public Builder setCornerRadius(int cornerRadius) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "38852")) {
                return (Builder) change.ipc$dispatch("38852", new Object[]{this, cornerRadius});
            }
            this.cornerRadius = cornerRadius;
            return this;
        }

    }


    public final int backgroundColor;

    public final Paint backgroundPaint;

    /**
     * Null until the first setBounds call. draw uses it, so bounds must be set before drawing.
     */
    public RectF contentRect;

    public final int offsetX;

    public final int offsetY;

    public final Paint shadowPaint;

    public final int shadowRadius;

    public final int cornerRadius;

    public ShadowDrawable2(int backgroundColor, int cornerRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        this.backgroundColor = backgroundColor;
        this.cornerRadius = cornerRadius;
        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;

        // The shadow paint's own colour is transparent, so its rectangle adds no fill. What it
        // contributes is the shadow layer, drawn in shadowColor, blurred by shadowRadius and
        // shifted by the offsets.
        shadowPaint = new Paint();
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "38886")) {
            change.ipc$dispatch("38886", new Object[]{this, canvas});
            return;
        }
        // Shadow first and fill second, so the filled rectangle covers the part of the shadow
        // directly beneath it.
        backgroundPaint.setColor(backgroundColor);
        canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, shadowPaint);
        canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, backgroundPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "38897")) {
            change.ipc$dispatch("38897", new Object[]{this, alpha});
            return;
        }
        // Only the shadow paint takes the alpha; the filled rectangle keeps backgroundColor's own
        // alpha.
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "38903")) {
            change.ipc$dispatch("38903", new Object[]{this, left, top, right, bottom});
            return;
        }
        super.setBounds(left, top, right, bottom);
        // Drawable.setBounds(Rect) also goes through this method. Each side shrinks by
        // shadowRadius plus that axis's offset, so the rectangle stays centred: bounds 0,0,100,60
        // with shadowRadius 10, offsetX 4 and offsetY 6 give 14,16,86,44. Bounds narrower than
        // twice that inset give a right edge left of the left edge.
        contentRect = new RectF(
                left + offsetX + shadowRadius,
                top + offsetY + shadowRadius,
                right - shadowRadius - offsetX,
                bottom - shadowRadius - offsetY);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "38917")) {
            change.ipc$dispatch("38917", new Object[]{this, colorFilter});
            return;
        }
        // As with setAlpha, the filter reaches only the shadow paint.
        shadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "38892")) {
            return (Integer) change.ipc$dispatch("38892", new Object[]{this});
        }
        // Reported as translucent because the shadow, and the margin between the bounds and
        // contentRect, leave pixels partly or fully uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
