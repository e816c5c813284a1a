package unnamed;

import android.graphics.RectF;

import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.CropWindowMoveHandler;

/**
 * Holds the crop window rectangle and its size limits, and picks the move handler for a touch.
 */
public final class CropWindowHelper {

    /**
     * The result limits are in image units and are divided by mScaleX or mScaleY to get view
     * units. The window minimums are already in view units.
     */
    public float mMinCropResultWidth;
    public float mMaxCropResultWidth;
    public float mMinCropResultHeight;
    public float mMaxCropResultHeight;
    public float mMinCropWindowWidth;
    public float mMinCropWindowHeight;
    public float mFrameRight;
    public float mFrameBottom;
    public float mScaleY;
    public float mScaleX;

    /** The bounding box around the Cropping Window. */
    public final RectF mCropWindowRect = new RectF();

    /** Temporary buffer for copy cropping window */
    public final RectF mCropWindowCopy = new RectF();

    /**
     * Constructor, set scale to 1
     */
    public CropWindowHelper() {
        // Starting at 1 means the min/max getters return the result limits unchanged until
        // setCropBounds supplies the real image scale.
        mScaleX = 1.0f;
        mScaleY = 1.0f;
    }

    /**
     * Determines if the specified coordinate is fall no further than the
     * targetRadius away from the given (x,y).
     */
    public static boolean isWithinCorner(
            float xCoord, float yCoord, float cornerX, float cornerY, float targetRadius) {
        // This tests a square, not a circle. With a radius of 10, a point 10 right and 10 down is
        // a hit, although it is about 14 away.
        final float x = xCoord - cornerX;
        final float y = yCoord - cornerY;
        return Math.abs(x) <= targetRadius && Math.abs(y) <= targetRadius;
    }

    /** Determines if the specified coordinate is in the target touch zone for a horizontal bar. */
    public static boolean isWithinHorizontalEdge(
            float xCoord, float yCoord, float left, float right, float lineY, float targetRadius) {
        // The strict bounds leave out the bar's two ends, so touches beyond left or right are not
        // taken as this edge.
        return (xCoord > left && xCoord < right && Math.abs(yCoord - lineY) <= targetRadius);
    }

    /** Determines if the specified coordinate is in the target touch zone for a vertical bar. */
    public static boolean isWithinVerticalEdge(
            float xCoord, float yCoord, float lineX, float top, float bottom, float targetRadius) {
        return (Math.abs(xCoord - lineX) <= targetRadius && yCoord > top && yCoord < bottom);
    }

    /** Is the event inside the rectangle */
    public static boolean isInsideRect(
        float xCoord, float yCoord, float left, float top, float right, float bottom) {
        // A point exactly on the border counts as outside.
        return (xCoord > left && xCoord < right && yCoord > top && yCoord < bottom);
    }

    /**
     * Determines if the cropping window is less than 100 wide or high.
     */
    public final boolean isTooSmall() {
        // True when either the width or the height is under 100.
        return !isLargeEnough();
    }

    /**
     * Maximum height possible in window relative to image
     */
    public float getMaxCropHeight() {
        // Example: frame bottom 800, max result height 2000, scaleY 4 gives min(800, 500) = 500.
        return Math.min(mFrameBottom, mMaxCropResultHeight / mScaleY);
    }

    /**
     * Maximum width possible in window relative to image
     */
    public float getMaxCropWidth() {
        return Math.min(mFrameRight, mMaxCropResultWidth / mScaleX);
    }

    /**
     * Minimum height possible in window relative to image
     */
    public float getMinCropHeight() {
        // Example: min window height 40, min result height 200, scaleY 2 gives max(40, 100) = 100.
        return Math.max(mMinCropWindowHeight, mMinCropResultHeight / mScaleY);
    }

    /**
     * Minimum width possible in window relative to image
     */
    public float getMinCropWidth() {
        return Math.max(mMinCropWindowWidth, mMinCropResultWidth / mScaleX);
    }

    /**
     * Gets a Rectangle that represents the coordinates of the cropping window.
     */
    public RectF getCropWindowCopy() {
        // The same buffer is returned every time. A caller that keeps it will see it overwritten
        // by the next call.
        mCropWindowCopy.set(mCropWindowRect);
        return mCropWindowCopy;
    }

    public float getScaleY() {
        return mScaleY;
    }

    public float getScaleX() {
        return mScaleX;
    }

    /**
     * Sets the bounds the cropping window is allowed to be in.
     * Set scale from image matrix for display in ImageView.
     *
     * @param boundsWidth The width of the bounds.
     * @param boundsHeight The height of the bounds.
     * @param scaleX The scale x of the image in the view.
     * @param scaleY The scale y of the image in the view.
     */
    public void setCropBounds(float boundsWidth, float boundsHeight, float scaleX, float scaleY) {
        // Width and height are stored as right and bottom edges. The max getters use them directly
        // as the largest allowed sizes.
        mFrameRight = boundsWidth;
        mFrameBottom = boundsHeight;
        mScaleX = scaleX;
        mScaleY = scaleY;
    }

    /**
     * Update crop window constrains values from options.
     */
    public void applyOptions(CropImageOptions options) {
        // This overwrites any values set earlier through setMaxCropResultSize or
        // setMinCropResultSize.
        mMinCropWindowWidth = options.minCropWindowWidth;
        mMinCropWindowHeight = options.minCropWindowHeight;
        mMinCropResultWidth = options.minCropResultWidth;
        mMinCropResultHeight = options.minCropResultHeight;
        mMaxCropResultWidth = options.maxCropResultWidth;
        mMaxCropResultHeight = options.maxCropResultHeight;

    }

    /**
     * Update crop window constrains max result size values
     */
    public void setMaxCropResultSize(int maxCropResultWidth, int maxCropResultHeight) {
        mMaxCropResultWidth = maxCropResultWidth;
        mMaxCropResultHeight = maxCropResultHeight;
    }

    /**
     * Update crop window constrains min result size values
     */
    public void setMinCropResultSize(int minCropResultWidth, int minCropResultHeight) {
        mMinCropResultWidth = minCropResultWidth;
        mMinCropResultHeight = minCropResultHeight;
    }

    /**
     * Sets the bounds of the cropping window.
     */
    public void setCropWindowRect(RectF rect) {
        mCropWindowRect.set(rect);
    }

    /**
     * Determines if the cropping window is at least 100 wide and 100 high.
     */
    public boolean isLargeEnough() {
        // A side of exactly 100 counts as large enough.
        return !(mCropWindowRect.width() < 100) && !(mCropWindowRect.height() < 100);
    }

    /**
     * Creates a move handler for the touch point, or null if no handle is hit.
     */
    public CropWindowMoveHandler getMoveHandler(float x, float y, float targetRadius,
                                                CropImageView.CropShape cropShape) {
        // Oval windows ignore targetRadius and use a fixed 6x6 grid instead.
        CropWindowMoveHandler.Type type =
                cropShape == CropImageView.CropShape.OVAL
                        ? getOvalHandlerType(x, y)
                        : getRectHandlerType(x, y, targetRadius);
        // Null means the touch hit no zone, so no move starts.
        return type != null ? new CropWindowMoveHandler(type, this, x, y) : null;
    }

    public final CropWindowMoveHandler.Type getOvalHandlerType(float xCoord, float yCoord) {

        // Columns: the first sixth is the left zone, the next four sixths the middle, the last
        // sixth the right. Example: left 0, width 300 gives x < 50 left, x < 250 middle, otherwise
        // right.
        float cellWidth = mCropWindowRect.width() / 6;
        RectF rect = mCropWindowRect;
        float cropWindowLeft = rect.left;

        float cellHeight = mCropWindowRect.height() / 6;
        float cropWindowTop = mCropWindowRect.top;
        float cropWindowFirstCellBottom = cropWindowTop + cellHeight;
        float cropWindowFifthCellBottom = cropWindowTop + cellHeight * 5;

        // Every point maps to some zone, even one outside the window, so this method never returns
        // null.
        if (xCoord < cropWindowLeft + cellWidth) {
            if (yCoord < cropWindowFirstCellBottom) {
                return CropWindowMoveHandler.Type.TOP_LEFT;
            } else if (yCoord < cropWindowFifthCellBottom) {
                return CropWindowMoveHandler.Type.LEFT;
            } else {
                return CropWindowMoveHandler.Type.BOTTOM_LEFT;
            }
        } else if (xCoord < cropWindowLeft + cellWidth * 5) {
            if (yCoord < cropWindowFirstCellBottom) {
                return CropWindowMoveHandler.Type.TOP;
            } else if (yCoord < cropWindowFifthCellBottom) {
                return CropWindowMoveHandler.Type.CENTER;
            } else {
                return CropWindowMoveHandler.Type.BOTTOM;
            }
        } else {
            if (yCoord < cropWindowFirstCellBottom) {
                return CropWindowMoveHandler.Type.TOP_RIGHT;
            } else if (yCoord < cropWindowFifthCellBottom) {
                return CropWindowMoveHandler.Type.RIGHT;
            } else {
                return CropWindowMoveHandler.Type.BOTTOM_RIGHT;
            }
        }
    }

    public final CropWindowMoveHandler.Type getRectHandlerType(float x, float y, float targetRadius) {
        // Note: corners come first; inside a small window the center wins over the edges
        if (isWithinCorner(x, y, mCropWindowRect.left, mCropWindowRect.top, targetRadius)) {
            return CropWindowMoveHandler.Type.TOP_LEFT;
        } else if (isWithinCorner(x, y, mCropWindowRect.right, mCropWindowRect.top, targetRadius)) {
            return CropWindowMoveHandler.Type.TOP_RIGHT;
        } else if (isWithinCorner(x, y, mCropWindowRect.left, mCropWindowRect.bottom, targetRadius)) {
            return CropWindowMoveHandler.Type.BOTTOM_LEFT;
        } else if (isWithinCorner(x, y, mCropWindowRect.right, mCropWindowRect.bottom, targetRadius)) {
            return CropWindowMoveHandler.Type.BOTTOM_RIGHT;
        } else if (isInsideRect(x, y, mCropWindowRect.left, mCropWindowRect.top, mCropWindowRect.right, mCropWindowRect.bottom) && isTooSmall()) {
            return CropWindowMoveHandler.Type.CENTER;
        } else if (isWithinHorizontalEdge(x, y, mCropWindowRect.left, mCropWindowRect.right, mCropWindowRect.top, targetRadius)) {
            return CropWindowMoveHandler.Type.TOP;
        } else if (isWithinHorizontalEdge(x, y, mCropWindowRect.left, mCropWindowRect.right, mCropWindowRect.bottom, targetRadius)) {
            return CropWindowMoveHandler.Type.BOTTOM;
        } else if (isWithinVerticalEdge(x, y, mCropWindowRect.left, mCropWindowRect.top, mCropWindowRect.bottom, targetRadius)) {
            return CropWindowMoveHandler.Type.LEFT;
        } else if (isWithinVerticalEdge(x, y, mCropWindowRect.right, mCropWindowRect.top, mCropWindowRect.bottom, targetRadius)) {
            return CropWindowMoveHandler.Type.RIGHT;
        } else if (isInsideRect(x, y, mCropWindowRect.left, mCropWindowRect.top, mCropWindowRect.right, mCropWindowRect.bottom) && !isTooSmall()) {
            return CropWindowMoveHandler.Type.CENTER;
        } else {
            // The touch is outside the window and outside every corner and edge zone.
            return null;
        }
    }
}
