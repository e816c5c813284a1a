/*
 * Paints soft shadows for rounded shapes. setBaseColor derives three alpha levels of one colour,
 * drawEdge fills a rectangle with a vertical linear gradient of them, and drawCorner fills an
 * elliptical wedge with a radial gradient. The colour and stop arrays are static and rewritten on
 * every draw, so all instances share them. Both draw methods modify the RectF they are given.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.ColorUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ShadowDrawer {
    public int transparentColor;
    public int midColor;
    public int lightColor;

    public static final int[] linearColors = new int[3];
    public static final float[] linearStops = new float[]{0.0f, 0.5f, 1.0f};
    public static final int[] radialColors = new int[4];
    /**
     * drawCorner overwrites entries 1 and 2 on every call; only the 0 and 1.0 ends stay fixed.
     */
    public static final float[] radialStops = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
    public final Path shadowPath = new Path();
    public Paint clearPaint = new Paint();
    @NonNull
    public final Paint fillPaint = new Paint();
    @NonNull
    public final Paint radialPaint;
    @NonNull
    public final Paint linearPaint;

    public ShadowDrawer() {
        this(-16777216);
    }

    public void drawCorner(@NonNull Canvas canvas, @Nullable Matrix transform, @NonNull RectF corner, int elevation, float startAngle, float endAngle) {
        // A negative sweep fills the wedge with colours going from transparent at the inner stop
        // to midColor at the rim. Otherwise the wedge outline is recorded, the oval is grown by
        // elevation on every side, and the colours fade from midColor to transparent outward.
        boolean shadowCorner = endAngle < 0.0f;
        Path shadowRect = shadowPath;
        if (shadowCorner) {
            int[] colors = radialColors;
            colors[0] = 0;
            colors[1] = transparentColor;
            colors[2] = lightColor;
            colors[3] = midColor;
        } else {
            shadowRect.rewind();
            shadowRect.moveTo(corner.centerX(), corner.centerY());
            shadowRect.arcTo(corner, startAngle, endAngle);
            shadowRect.close();
            float currentRadius1 = -elevation;
            corner.inset(currentRadius1, currentRadius1);
            int[] colors = radialColors;
            colors[0] = 0;
            colors[1] = midColor;
            colors[2] = lightColor;
            colors[3] = transparentColor;
        }
        float currentRadius = corner.width() / 2.0f;
        if (currentRadius <= 0.0f) {
            return;
        }
        // This is the inner stop where the shadow begins. For example, elevation 10 and width 40
        // give radius 20 and stops 0, 0.5, 0.75, 1, so the ramp covers an outer band as wide as
        // the elevation; a width of zero or less returned above and draws nothing.
        float stopScaleDown = 1.0f - (((float) elevation) / currentRadius);
        float[] stops = radialStops;
        stops[1] = stopScaleDown;
        stops[2] = stopScaleDown + ((1.0f - stopScaleDown) / 2.0f);
        RadialGradient gradient = new RadialGradient(corner.centerX(), corner.centerY(), currentRadius, radialColors, stops, Shader.TileMode.CLAMP);
        radialPaint.setShader(gradient);
        canvas.save();
        canvas.concat(transform);
        // The gradient is a circle whose radius is half the width; scaling y by height/width
        // stretches it to the corner's aspect ratio.
        canvas.scale(1.0f, corner.height() / corner.width());
        if (!shadowCorner) {
            // Clips out the original wedge so the shadow covers only the band outside the shape.
            canvas.clipPath(shadowRect, Region.Op.DIFFERENCE);
            canvas.drawPath(shadowRect, clearPaint);
        }
        canvas.drawArc(corner, startAngle, endAngle, true, radialPaint);
        canvas.restore();
    }

    public void drawEdge(@NonNull Canvas canvas, @Nullable Matrix transform, @NonNull RectF edge, int elevation) {
        // These two steps grow the rect upward by elevation. For example, top 100, bottom 110 and
        // elevation 8 become top 92, bottom 110, and the gradient runs from transparent at the top
        // to midColor at the bottom.
        edge.bottom += (float) elevation;
        edge.offset(0.0f, (float) (-elevation));
        int[] colors = linearColors;
        colors[0] = transparentColor;
        colors[1] = lightColor;
        colors[2] = midColor;
        Paint edgePaint = linearPaint;
        edgePaint.setShader(new LinearGradient(edge.left, edge.top, edge.left, edge.bottom, colors, linearStops, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(transform);
        canvas.drawRect(edge, edgePaint);
        canvas.restore();
    }

    @NonNull
    public Paint getFillPaint() {
        return fillPaint;
    }

    public void setBaseColor(int color) {
        // All three colours keep the base RGB with alpha 68, 20 and 0, and the fill paint uses the
        // 68 level.
        midColor = ColorUtils.setAlphaComponent(color, 68);
        lightColor = ColorUtils.setAlphaComponent(color, 20);
        transparentColor = ColorUtils.setAlphaComponent(color, 0);
        fillPaint.setColor(midColor);
    }

    public ShadowDrawer(int shadowColor) {
        setBaseColor(shadowColor);
        clearPaint.setColor(0);
        radialPaint = new Paint(4);
        radialPaint.setStyle(Paint.Style.FILL);
        linearPaint = new Paint(radialPaint);
    }
}
