package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.graphics.drawable.DrawableCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class DrawableUtils {
    private static transient IpChange $ipChange;

    public static Drawable getTintedDrawable(int resId, @ColorInt int color) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "37960")) {
            return (Drawable) change.ipc$dispatch("37960", new Object[]{resId, color});
        }
        return tintDrawable(ResHelper.getDrawable(resId), color);
    }

    public static Drawable tintDrawable(Drawable drawable, @ColorInt int color) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "37948")) {
            return (Drawable) change.ipc$dispatch("37948", new Object[]{drawable, color});
        }
        if (drawable == null)
            return null;
        // mutate() keeps the tint off other drawables that share the same resource state. A null
        // input returns null.
        Drawable tintedDrawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(tintedDrawable, ColorStateList.valueOf(color));
        return tintedDrawable;
    }

    public static GradientDrawable createCircleDrawable(int radius,int color){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "37990")) {
            return (GradientDrawable) change.ipc$dispatch("37990", new Object[]{radius, color});
        }
        GradientDrawable bg = new GradientDrawable();
        // Integer division halves the value, e.g. 25 gives a corner radius of 12, so radius is
        // really the full width.
        bg.setCornerRadius(radius / 2);
        bg.setColor(color);
        return bg;
    }

    public static GradientDrawable createCircleStrokeDrawable(int radius,int strokeWidth,int strokeColor){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "37980")) {
            return (GradientDrawable) change.ipc$dispatch("37980", new Object[]{radius, strokeWidth, strokeColor});
        }
        GradientDrawable bg = new GradientDrawable();
        // Same halving as above; the fill is transparent, so only the ring is drawn.
        bg.setCornerRadius(radius / 2);
        bg.setStroke(strokeWidth,strokeColor);
        bg.setColor(Color.TRANSPARENT);
        return bg;
    }

    public static GradientDrawable createRoundedDrawable(int cornerRadius, int backgroundColor) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "38044")) {
            return (GradientDrawable) change.ipc$dispatch("38044", new Object[]{cornerRadius, backgroundColor});
        }
        // A zero-width transparent border gives a plain fill with rounded corners.
        return createBorderedDrawable(Color.TRANSPARENT, backgroundColor, 0, cornerRadius);
    }

    public static Drawable getTintedDrawableCompat(int dr, @ColorInt int color) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "38069")) {
            return (Drawable) change.ipc$dispatch("38069", new Object[]{dr, color});
        }
        return getTintedDrawable(dr, color);
    }

    public static Drawable applyTint(Drawable drawable, @ColorInt int color) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "38079")) {
            return (Drawable) change.ipc$dispatch("38079", new Object[]{drawable, color});
        }
        return tintDrawable(drawable, color);
    }

    public static Drawable getColorFilteredDrawable(int iconId, @ColorRes int colorId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "38086")) {
            return (Drawable) change.ipc$dispatch("38086", new Object[]{iconId, colorId});
        }
        Drawable resultDrawable = ResHelper.getDrawable(iconId);
        if (resultDrawable == null) {
            return resultDrawable;
        }

        // Multiplying by black zeroes the RGB channels, and adding the colour then paints every
        // pixel that colour while alpha is kept.
        resultDrawable = resultDrawable.mutate();
        resultDrawable.setColorFilter(new LightingColorFilter(Color.BLACK, ResHelper.getColor(colorId)));
        return resultDrawable;
    }

    /**
     * Creates a rounded corner background only drawable with given background color.
     *
     * @param backgroundColor
     *         Background color.
     * @param cornerRadius
     *         Radius of corner.
     *
     * @return Rounded corner drawable.
     */
    public static GradientDrawable createCornerDrawable(int backgroundColor, float cornerRadius) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "38109")) {
            return (GradientDrawable) change.ipc$dispatch("38109", new Object[]{backgroundColor, cornerRadius});
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setColor(backgroundColor);

        return gradientDrawable;
    }

    /**
     * Creates a rounded corner drawable with given border color, background color,
     * border width and corner radius.
     *
     * @param borderColor
     *         Border color.
     * @param backgroundColor
     *         Background color.
     * @param borderWidth
     *         Width of the border.
     * @param cornerRadius
     *         Radius of corner.
     *
     * @return Rounded corner drawable.
     */
    public static GradientDrawable createBorderedDrawable(int borderColor, int backgroundColor,
                                                          int borderWidth, float cornerRadius) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "38132")) {
            return (GradientDrawable) change.ipc$dispatch("38132", new Object[]{borderColor, backgroundColor, borderWidth, cornerRadius});
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(borderWidth, borderColor);
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setColor(backgroundColor);

        return gradientDrawable;
    }

    /**
     * Create a pressed state drawable.
     *
     * @param unpressedColor The unpressed color.
     * @param pressedColor   The pressed color.
     *
     * @return A pressed state drawable.
     */
    public static Drawable createPressedStateDrawable(final int unpressedColor, final int pressedColor) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "38138")) {
            return (Drawable) change.ipc$dispatch("38138", new Object[]{unpressedColor, pressedColor});
        }
        final StateListDrawable drawable = new StateListDrawable();
        // A StateListDrawable uses the first matching state, so the pressed entry must come before
        // the empty catch-all set.
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        drawable.addState(new int[0], new ColorDrawable(unpressedColor));
        return drawable;
    }

    /**
     * Create a rectangle drawable with fill color and size.
     *
     * @param rectColor The fill color of rectangle.
     * @param width The width of rectangle.
     * @param height The height of rectangle.
     *
     * @return A rectangle drawable.
     */
    public static ShapeDrawable createRectDrawable(int rectColor, int width, int height) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "38160")) {
            return (ShapeDrawable) change.ipc$dispatch("38160", new Object[]{rectColor, width, height});
        }
        RectShape rectBg = new RectShape();
        final ShapeDrawable rectDrawable = new ShapeDrawable(rectBg);
        final Paint paint = rectDrawable.getPaint();
        paint.setColor(rectColor);
        // Fixed bounds give the size; a caller that sets bounds again overrides it.
        rectDrawable.setBounds(0, 0, width, height);
        return rectDrawable;
    }

    /**
     * Creates round rect with all corner radius to be same.
     *
     * @param radius Corner radius.
     * @param color Color of round rect.
     *
     * @return Round rect drawable.
     */
    public static ShapeDrawable createUniformRoundRect(int radius, int color) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "38191")) {
            return (ShapeDrawable) change.ipc$dispatch("38191", new Object[]{radius, color});
        }
        return createRoundRectDrawable(radius, radius, radius, radius, color);
    }

    /**
     * Creates round rect drawable
     *
     * @param radiusTopLeft Corner radius (top-left).
     * @param radiusTopRight Corner radius (top-right).
     * @param radiusBottomRight Corner radius (bottom-right).
     * @param radiusBottomLeft Corner radius (bottom-left).
     * @param color Color of round rect.
     *
     * @return Round rect drawable.
     */
    public static ShapeDrawable createRoundRectDrawable(int radiusTopLeft, int radiusTopRight, int radiusBottomRight, int radiusBottomLeft, int color) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "38199")) {
            return (ShapeDrawable) change.ipc$dispatch("38199", new Object[]{radiusTopLeft, radiusTopRight, radiusBottomRight, radiusBottomLeft, color});
        }
        // Eight values, an x/y pair per corner, clockwise from top-left.
        float[] radius = new float[]{radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight, radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft};

        // Null inset and inner radii give a solid shape with no hole.
        RoundRectShape shape = new RoundRectShape(radius, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setShape(shape);
        shapeDrawable.getPaint().setColor(color);

        return shapeDrawable;
    }

    /** Draws the drawable at its own size (1 x 1 when it has none) into a new bitmap. */
    public static Bitmap toBitmap(Drawable drawable) {
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
