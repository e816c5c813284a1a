package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ImageView;

import com.calteno.open.common.photoview.api.listener.OnGestureListener;
import com.calteno.open.common.photoview.model.gesture.GestureService;
import com.calteno.open.common.photoview.model.listener.OnScrollListener;

/**
 * Zoom, pan and drag-to-exit of one photo browser page (written; the callers give the members
 * DismissAnimator reads). The picture is drawn fitted and centred (the base matrix) and then through
 * transformMatrix, which the gestures change: a pinch zooms it between 1x and 3x, a drag pans a
 * zoomed picture, and while it is not zoomed a drag that is more down or up than sideways moves it,
 * fading the background over alphaDistance. Let go further than the gesture service's invalid
 * distance (a quarter of alphaDistance unless set), it slides on and the page exits; nearer, it
 * slides back. The parent pager may take a drag only at the edge the picture has reached.
 */
public class PhotoGestureAttacher implements OnGestureListener {

    public static final int EDGE_NONE = -1;
    public static final int EDGE_LEFT = 0;
    public static final int EDGE_RIGHT = 1;
    public static final int EDGE_BOTH = 2;
    public static final float MIN_SCALE = 1f;
    public static final float MAX_SCALE = 3f;

    /** How far a drag goes until the background is fully transparent. */
    public static float alphaDistance;

    public final ImageView imageView;
    public final GestureService gestureService;
    public final Matrix baseMatrix = new Matrix();
    public final Matrix transformMatrix = new Matrix();
    public final Matrix drawMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    public boolean allowParentIntercept = true;
    public boolean blockParentIntercept;
    public int scrollEdge = EDGE_BOTH;
    public boolean dragExitEnable;
    public boolean exitDragging;
    public OnGestureListener gestureListener;
    public OnScrollListener scrollListener;

    public PhotoGestureAttacher(ImageView imageView, boolean dragExitEnable) {
        this.imageView = imageView;
        this.dragExitEnable = dragExitEnable;
        alphaDistance = imageView.getResources().getDisplayMetrics().heightPixels / 2f;
        gestureService = GestureServiceFactory.create(imageView.getContext(), this);
        gestureService.setDragExitEnable(dragExitEnable);
        gestureService.setInvalidDraggedDistanceY(alphaDistance / 4);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> update());
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ViewParent parent = imageView.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return gestureService.onTouchEvent(event);
    }

    public float getMatrixValue(Matrix matrix, int whichValue) {
        matrix.getValues(matrixValues);
        return matrixValues[whichValue];
    }

    public float getScale() {
        return (float) Math.hypot(getMatrixValue(transformMatrix, Matrix.MSCALE_X),
                getMatrixValue(transformMatrix, Matrix.MSKEW_Y));
    }

    /** Fits the picture again and drops the gestures' changes. */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        transformMatrix.reset();
        exitDragging = false;
        updateMatrix();
    }

    public void updateMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(transformMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    /** Keeps a zoomed picture over the view and notes which of its edges shows. */
    private void checkBounds() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            transformMatrix.reset();
            scrollEdge = EDGE_BOTH;
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(transformMatrix);
        drawMatrix.mapRect(rect);
        int viewWidth = imageView.getWidth();
        int viewHeight = imageView.getHeight();
        float deltaX = 0;
        float deltaY = 0;
        if (rect.height() <= viewHeight) {
            deltaY = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }
        if (rect.width() <= viewWidth) {
            deltaX = (viewWidth - rect.width()) / 2 - rect.left;
            scrollEdge = EDGE_BOTH;
        } else if (rect.left >= 0) {
            deltaX = -rect.left;
            scrollEdge = EDGE_LEFT;
        } else if (rect.right <= viewWidth) {
            deltaX = viewWidth - rect.right;
            scrollEdge = EDGE_RIGHT;
        } else {
            scrollEdge = EDGE_NONE;
        }
        transformMatrix.postTranslate(deltaX, deltaY);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        if ((scale < MAX_SCALE || scaleFactor < 1f) && (scale > MIN_SCALE || scaleFactor > 1f)) {
            float factor = Math.max(MIN_SCALE / scale, Math.min(MAX_SCALE / scale, scaleFactor));
            transformMatrix.postScale(factor, factor, focusX, focusY);
            checkBounds();
            updateMatrix();
        }
        if (gestureListener != null) {
            gestureListener.onScale(scaleFactor, focusX, focusY);
        }
    }

    @Override
    public void onDrag(float dx, float dy, float y) {
        ViewParent parent = imageView.getParent();
        if (dragExitEnable && getScale() <= MIN_SCALE && (exitDragging || Math.abs(dy) > Math.abs(dx))) {
            exitDragging = true;
            transformMatrix.postTranslate(0, dy);
            updateMatrix();
            float moved = Math.abs(getMatrixValue(transformMatrix, Matrix.MTRANS_Y));
            onBackgroundAlphaChangingByGesture((int) Math.max(0, 255 - moved / alphaDistance * 255));
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        } else {
            transformMatrix.postTranslate(dx, dy);
            checkBounds();
            updateMatrix();
            if (allowParentIntercept && !gestureService.isScaling() && !blockParentIntercept) {
                if ((scrollEdge == EDGE_BOTH || (scrollEdge == EDGE_LEFT && dx >= 1f)
                        || (scrollEdge == EDGE_RIGHT && dx <= -1f)) && parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
            } else if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        if (gestureListener != null) {
            gestureListener.onDrag(dx, dy, y);
        }
    }

    @Override
    public void onBackgroundAlphaChangingByGesture(int alpha) {
        if (scrollListener != null) {
            scrollListener.onBackgroundAlphaChangingByScroll(alpha);
        }
        if (gestureListener != null) {
            gestureListener.onBackgroundAlphaChangingByGesture(alpha);
        }
    }

    @Override
    public void onDragRelease(boolean cancel, float dx, float dy) {
        if (exitDragging) {
            exitDragging = false;
            float moved = getMatrixValue(transformMatrix, Matrix.MTRANS_Y);
            boolean exit = !cancel && Math.abs(moved) > gestureService.getInvalidDraggedDistanceY();
            gestureService.setIsReleasing(true);
            float distance = exit ? Math.signum(moved) * Math.max(0, alphaDistance - Math.abs(moved)) : -moved;
            imageView.post(new DismissAnimator(exit, distance, 0, imageView, this));
        }
        if (gestureListener != null) {
            gestureListener.onDragRelease(cancel, dx, dy);
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        if (scrollListener != null && exitDragging) {
            if (velocityY > 0) {
                scrollListener.onFlingDown(velocityX, velocityY);
            } else {
                scrollListener.onFlingUp(velocityX, velocityY);
            }
        }
        if (gestureListener != null) {
            gestureListener.onFling(startX, startY, velocityX, velocityY);
        }
    }

    @Override
    public void onExit() {
        if (scrollListener != null) {
            scrollListener.onScrollExit();
        }
        if (gestureListener != null) {
            gestureListener.onExit();
        }
    }
}
