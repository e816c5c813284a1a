/*
 * Holds two rectangles and an x/y offset as a mutable value object; the public fields and the
 * getters expose the same values, and the constructor stores the given rectangle references as
 * they are.
 */
package unnamed;

import android.graphics.RectF;

public class AnchorBounds {

    public RectF anchorRect;
    public RectF targetRect;
    public float offsetX;
    public float offsetY;

    public AnchorBounds(RectF anchorRect, RectF targetRect, float offsetX, float offsetY) {
        this.anchorRect = anchorRect;
        this.targetRect = targetRect;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public RectF getAnchorRect() {
        return anchorRect;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public RectF getTargetRect() {
        return targetRect;
    }

    public float getOffsetX() {
        return offsetX;
    }
}
