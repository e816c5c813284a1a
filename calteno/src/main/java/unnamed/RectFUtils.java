/*
 * Geometry helpers for RectF. One gives the center as an {x, y} pair. Another gives the four
 * corners as a flat x,y array in the order top-left, top-right, bottom-right, bottom-left. A third
 * gives two side lengths from such an array, and the last gives the bounding rectangle of a flat
 * x,y array.
 */
package unnamed;

import android.graphics.RectF;

public class RectFUtils {

    public static float[] computeCenter(RectF rect) {
        return new float[]{rect.centerX(), rect.centerY()};
    }
    
    public static float[] computeCorners(RectF rect) {
        float[] corners = new float[8];
        corners[0] = rect.left;
        corners[1] = rect.top;
        corners[2] = rect.right;
        corners[3] = rect.top;
        corners[4] = rect.right;
        corners[5] = rect.bottom;
        corners[6] = rect.left;
        corners[7] = rect.bottom;
        return corners;
    }
    
    public static float[] computeEdgeLengths(float[] corners) {
        // Side A runs from the first corner to the second and side B from the second to the third.
        // For computeCorners output of a 10×4 rect they are 10 and 4.
        float sideLengthA = (float) Math.sqrt(Math.pow(corners[0] - corners[2], 2.0) + Math.pow(corners[1] - corners[3], 2.0));
        float sideLengthB = (float) Math.sqrt(Math.pow(corners[2] - corners[4], 2.0) + Math.pow(corners[3] - corners[5], 2.0));
        return new float[]{sideLengthA, sideLengthB};
    }
    
    public static RectF computeBounds(float[] coordinates) {
        // Starts as an inverted infinite rectangle, so the first point sets all four edges. With
        // no points the edges stay infinite, and sort() swaps them to left/top -inf and
        // right/bottom +inf.
        RectF rect = new RectF(Float.POSITIVE_INFINITY,
                Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, 
                Float.NEGATIVE_INFINITY);
        
        // Reads pairs (i-1, i). With an odd length the trailing value is skipped; for example, a
        // length of 5 uses indexes 0 to 3.
        for (int i = 1; i < coordinates.length; i += 2) {
            // round to one decimal place
            float x = Math.round(coordinates[i - 1] * 10) / 10f;
            // For example, 2.345 becomes round(23.45) = 23, which gives 2.3.
            float y = Math.round(coordinates[i] * 10) / 10f;
            rect.left = x < rect.left ? x : rect.left;
            rect.top = y < rect.top ? y : rect.top;
            rect.right = x > rect.right ? x : rect.right;
            rect.bottom = y > rect.bottom ? y : rect.bottom;
        }
        rect.sort();
        return rect;
    }
}
