package com.calteno.open.parallax.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import com.calteno.open.parallax.transform.ITransform;

import java.util.ArrayList;
import java.util.List;

import unnamed.ParallaxEdgeTransform;

/**
 * The frame that ParallaxHelper puts between an activity's decor view and its content: the content
 * is dragged away from the edge given by the edge flag (ViewDragHelper.EDGE_*), the page behind is
 * drawn by the background view through the transform of the layout type, and a drag that ends
 * past half of the frame, or flung towards the far side, slides the content out and finishes the
 * activity. A view on the white list that can still scroll against the drag keeps the gesture.
 */
public class ParallaxBackLayout extends FrameLayout {

    /** Told of the drag state (ViewDragHelper.STATE_*), the share of the frame slid away, and the end. */
    public interface ParallaxSlideCallback {
        void onStateChanged(int state);

        void onPositionChanged(float percent);

        void onSlideFinished();
    }

    /** Asked before a drag starts: the down point, the move since it, the edge flag and the pointer. */
    public interface GestureCallback {
        boolean tryCaptureView(View child, float x, float y, float dx, float dy, int edgeFlag, int pointerId);
    }

    private static final int SHADOW_WIDTH = 30;

    private final ViewDragHelper dragHelper;
    private final List<View> whiteList = new ArrayList<>();
    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
            new int[]{0x40000000, 0x00000000});
    private Activity activity;
    private View contentView;
    private IBackgroundView backgroundView = IBackgroundView.EMPTY;
    private ITransform transform = new ParallaxEdgeTransform();
    private ParallaxSlideCallback slideCallback;
    private GestureCallback gestureCallback;
    private int edgeFlag = ViewDragHelper.EDGE_LEFT;
    private int edgeMode;
    private boolean enableGesture = true;
    private boolean enableShadow = true;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private float slidePercent;
    private int systemLeft;
    private int systemTop;

    public ParallaxBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(edgeFlag);
    }

    /** Moves the activity's content out of its decor view into this frame, which takes its place. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View content = decorView.getChildAt(0);
        decorView.removeView(content);
        addView(content);
        contentView = content;
        decorView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setBackgroundView(IBackgroundView backgroundView) {
        this.backgroundView = backgroundView == null ? IBackgroundView.EMPTY : backgroundView;
    }

    /** This frame draws no page of its own for the activity above it. */
    public IDrawableProxy getDrawableProxy() {
        return IDrawableProxy.EMPTY;
    }

    public ViewDragHelper getDragHelper() {
        return dragHelper;
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void setEnableShadow(boolean enable) {
        enableShadow = enable;
    }

    public int getEdgeFlag() {
        return edgeFlag;
    }

    public void setEdgeFlag(int edgeFlag) {
        this.edgeFlag = edgeFlag;
        dragHelper.setEdgeTrackingEnabled(edgeFlag);
    }

    public void setEdgeMode(int edgeMode) {
        this.edgeMode = edgeMode;
    }

    /** Layout type 0 (parallax) draws the page behind through ParallaxEdgeTransform unless a transform is given. */
    public void setLayoutType(int layoutType, ITransform transform) {
        this.transform = transform != null ? transform : new ParallaxEdgeTransform();
    }

    public void setSlideCallback(ParallaxSlideCallback slideCallback) {
        this.slideCallback = slideCallback;
    }

    public void setGestureCallback(GestureCallback gestureCallback) {
        this.gestureCallback = gestureCallback;
    }

    public void addViewToWhiteList(View view) {
        if (view != null && !whiteList.contains(view)) {
            whiteList.add(view);
        }
    }

    public void removeViewFromWhiteList(View view) {
        whiteList.remove(view);
    }

    public int getSystemLeft() {
        return systemLeft;
    }

    public int getSystemTop() {
        return systemTop;
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        systemLeft = insets.getSystemWindowInsetLeft();
        systemTop = insets.getSystemWindowInsetTop();
        return super.onApplyWindowInsets(insets);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableGesture || contentView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        if (!track(ev)) {
            return false;
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture || contentView == null) {
            return super.onTouchEvent(event);
        }
        if (!track(event)) {
            return false;
        }
        try {
            dragHelper.processTouchEvent(event);
        } catch (RuntimeException e) {
            return false;
        }
        return true;
    }

    /** Keeps the down point and the latest point; a gesture starts only where there is a page to go back to. */
    private boolean track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            if (!backgroundView.canGoBack()) {
                return false;
            }
        }
        lastX = ev.getX();
        lastY = ev.getY();
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (child == contentView && slidePercent > 0) {
            int save = canvas.save();
            transform.transform(canvas, this, child);
            backgroundView.draw(canvas);
            canvas.restoreToCount(save);
            if (enableShadow && isHorizontal()) {
                int left = edgeFlag == ViewDragHelper.EDGE_LEFT ? child.getLeft() - SHADOW_WIDTH : child.getRight();
                shadow.setOrientation(edgeFlag == ViewDragHelper.EDGE_LEFT
                        ? GradientDrawable.Orientation.RIGHT_LEFT : GradientDrawable.Orientation.LEFT_RIGHT);
                shadow.setBounds(left, child.getTop(), left + SHADOW_WIDTH, child.getBottom());
                shadow.draw(canvas);
            }
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        backgroundView.release();
    }

    private boolean isHorizontal() {
        return edgeFlag == ViewDragHelper.EDGE_LEFT || edgeFlag == ViewDragHelper.EDGE_RIGHT;
    }

    /** A white-listed view under the down point that can still scroll against the drag keeps the gesture. */
    private boolean isBlockedByWhiteList() {
        Rect rect = new Rect();
        int[] location = new int[2];
        int[] own = new int[2];
        getLocationInWindow(own);
        for (View view : whiteList) {
            if (!view.isShown()) {
                continue;
            }
            view.getLocationInWindow(location);
            rect.set(location[0] - own[0], location[1] - own[1],
                    location[0] - own[0] + view.getWidth(), location[1] - own[1] + view.getHeight());
            if (!rect.contains((int) downX, (int) downY)) {
                continue;
            }
            if ((edgeFlag == ViewDragHelper.EDGE_LEFT && view.canScrollHorizontally(-1))
                    || (edgeFlag == ViewDragHelper.EDGE_RIGHT && view.canScrollHorizontally(1))
                    || (edgeFlag == ViewDragHelper.EDGE_TOP && view.canScrollVertically(-1))
                    || (edgeFlag == ViewDragHelper.EDGE_BOTTOM && view.canScrollVertically(1))) {
                return true;
            }
        }
        return false;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            if (child != contentView || !enableGesture) {
                return false;
            }
            // Edge mode 0 takes only a drag that starts at the edge.
            if (edgeMode == 0 && !dragHelper.isEdgeTouched(edgeFlag, pointerId)) {
                return false;
            }
            if (isBlockedByWhiteList()) {
                return false;
            }
            return gestureCallback == null || gestureCallback.tryCaptureView(child, downX, downY,
                    lastX - downX, lastY - downY, edgeFlag, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return isHorizontal() ? getWidth() : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return isHorizontal() ? 0 : getHeight();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (edgeFlag == ViewDragHelper.EDGE_LEFT) {
                return Math.min(getWidth(), Math.max(left, 0));
            } else if (edgeFlag == ViewDragHelper.EDGE_RIGHT) {
                return Math.min(0, Math.max(left, -getWidth()));
            }
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (edgeFlag == ViewDragHelper.EDGE_TOP) {
                return Math.min(getHeight(), Math.max(top, 0));
            } else if (edgeFlag == ViewDragHelper.EDGE_BOTTOM) {
                return Math.min(0, Math.max(top, -getHeight()));
            }
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            slidePercent = isHorizontal() ? Math.abs(left) / (float) Math.max(1, getWidth())
                    : Math.abs(top) / (float) Math.max(1, getHeight());
            invalidate();
            if (slideCallback != null) {
                slideCallback.onPositionChanged(slidePercent);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            float velocity = edgeFlag == ViewDragHelper.EDGE_LEFT ? xvel : edgeFlag == ViewDragHelper.EDGE_RIGHT ? -xvel
                    : edgeFlag == ViewDragHelper.EDGE_TOP ? yvel : -yvel;
            boolean out = slidePercent > 0.5f || velocity > dragHelper.getMinVelocity() * 10;
            int left = 0;
            int top = 0;
            if (out) {
                if (edgeFlag == ViewDragHelper.EDGE_LEFT) {
                    left = getWidth();
                } else if (edgeFlag == ViewDragHelper.EDGE_RIGHT) {
                    left = -getWidth();
                } else if (edgeFlag == ViewDragHelper.EDGE_TOP) {
                    top = getHeight();
                } else {
                    top = -getHeight();
                }
            }
            dragHelper.settleCapturedViewAt(left, top);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_DRAGGING) {
                backgroundView.startDragging();
            } else if (state == ViewDragHelper.STATE_IDLE) {
                backgroundView.endDragging();
            }
            if (slideCallback != null) {
                slideCallback.onStateChanged(state);
            }
            if (state == ViewDragHelper.STATE_IDLE && slidePercent >= 1f) {
                if (slideCallback != null) {
                    slideCallback.onSlideFinished();
                }
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }
        }
    }
}
