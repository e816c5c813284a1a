/*
 * Draws a downward arrow filling its bounds with the inherited paint, and rebuilds the path only
 * when the bounds' width or height differ from the last draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class ArrowDrawable extends BasePaintDrawable {
    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public Path arrowPath = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        if (!(this.cachedWidth == width && this.cachedHeight == height)) {
            // Downward arrow: tip at the bottom centre, stem rising to the top edge.
            int i = (width * 30) / 225;
            this.arrowPath.reset();
            float f = i;
            float inset = f * 0.70710677f;
            float stemOffset = f / 0.70710677f;
            this.arrowPath.moveTo(width / 2.0f, height);
            this.arrowPath.lineTo(0.0f, height / 2.0f);
            this.arrowPath.lineTo(inset, (height / 2.0f) - inset);
            this.arrowPath.lineTo((width / 2.0f) - (f / 2.0f), (height - stemOffset) - (f / 2.0f));
            this.arrowPath.lineTo((width / 2.0f) - (f / 2.0f), 0.0f);
            this.arrowPath.lineTo((width / 2.0f) + (f / 2.0f), 0.0f);
            this.arrowPath.lineTo((width / 2.0f) + (f / 2.0f), (height - stemOffset) - (f / 2.0f));
            this.arrowPath.lineTo(width - inset, (height / 2.0f) - inset);
            this.arrowPath.lineTo(width, height / 2.0f);
            this.arrowPath.close();
            this.cachedWidth = width;
            this.cachedHeight = height;
        }
        canvas.drawPath(this.arrowPath, this.paint);
    }
}
