/*
 * Immutable pairing of a progress value with x and y offsets, all three final and set in the
 * constructor.
 */
package unnamed;

public class MarkPoint {

    public final int progress;
    public final float offsetX;
    public final float offsetY;

    public MarkPoint(int progress, float offsetX, float offsetY) {
        this.progress = progress;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
