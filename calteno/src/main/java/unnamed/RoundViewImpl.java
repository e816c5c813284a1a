package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounds the corners of a view's content: the view clips its canvas to a rounded rectangle of its
 * size before its children draw and restores it afterwards. The radius comes from the view's
 * corner-radius attribute or from setCornerRadius.
 */
public class RoundViewImpl {

    private final View view;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float cornerRadius;

    public RoundViewImpl(View view, Context context, AttributeSet attrs, int[] styleable, int radiusIndex) {
        this.view = view;
        TypedArray array = context.obtainStyledAttributes(attrs, styleable);
        try {
            cornerRadius = array.getDimension(radiusIndex, 0f);
        } finally {
            array.recycle();
        }
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        bounds.set(0, 0, w, h);
        updatePath();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        updatePath();
        view.invalidate();
    }

    private void updatePath() {
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    public void clipCanvas(Canvas canvas) {
        canvas.save();
        if (cornerRadius > 0 && !bounds.isEmpty()) {
            canvas.clipPath(clipPath);
        }
    }

    public void restoreCanvas(Canvas canvas) {
        canvas.restore();
    }

    public void beforeDraw(Canvas canvas) {
        clipCanvas(canvas);
    }

    public void afterDraw(Canvas canvas) {
        restoreCanvas(canvas);
    }
}
