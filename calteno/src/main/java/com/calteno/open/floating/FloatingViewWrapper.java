/*
 * Hosts one floating view inside an overlay window and keeps it positioned on screen:
 * showFloatingView attaches the view through a strategy object built from the window config, and
 * later layout, size and configuration callbacks re-align it. Touch handling lets the wrapper take
 * over a drag once movement passes the touch slop, moves the window by raw pointer deltas, and
 * snaps or clamps it on release, optionally animated. Window offsets (mLayoutParams x/y) and child
 * margins (mViewLayoutParams) are changed together, so both always describe the same position.
 * EventBus popup events nudge the window vertically so it does not overlap a popup.
 */
package com.calteno.open.floating;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.calteno.open.floating.interfaces.IFloatingView;
import com.calteno.open.foundation.utils.system.SystemUtil;
import com.calteno.open.service.module.event.poplayer.PopupEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AlertStrategyFactory;
import unnamed.FloatingWindowConfig;
import unnamed.Logger4;
import unnamed.ResHelper;
import unnamed.FloatingCallback;

/**
 * Must be constructed, given window params from getWindowLayoutParams, and fed a view through
 * showFloatingView before dragging or alignment do anything, since most paths return early while
 * mFloatingConfig is null.
 */
public class FloatingViewWrapper extends FrameLayout {
    private static final String TAG = "FloatingViewWrapper";

    /**
     * Milliseconds, compared with the elapsedRealtime difference in processExtraAction; a leftward
     * swipe must finish within 400 ms to collapse the view.
     */
    private static final int TOUCH_COLLAPSE_TIME_THRESHOLD = 400;
    /**
     * Upper bound in milliseconds for each axis of a move animation; performUpdateLayoutAnim uses
     * the pixel distance itself as the duration, so a 120 px move lasts 120 ms and a 500 px move
     * is capped at 300 ms.
     */
    private static final int ANIM_MAX_DURATION = 300;
    /**
     * Three density-independent pixels converted to pixels once, when the class is loaded.
     */
    private static final int DRAG_OFFSET_THRESHOLD = ResHelper.dpToPxInt(3.0F);

    /**
     * Shared, mutable window parameters; getWindowLayoutParams fills in type, flags and gravity on
     * this same instance, while show, drag and popup handling change its x and y.
     */
    public WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();

    /**
     * Child margins kept equal to the window offsets: leftMargin follows x and topMargin follows y
     * in every place the position changes.
     */
    public FrameLayout.LayoutParams mViewLayoutParams = new FrameLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    /**
     * Set by adjustScreenSize; holds the system status bar height only when mScreenHeight is at
     * least mScreenWidth, otherwise zero.
     */
    public int mStatusBarHeight;

    /**
     * 屏幕宽
     */
    public int mScreenWidth;

    /**
     * 屏幕高
     */
    public int mScreenHeight;

    /**
     * Strategy created from the config in the constructor; every window move, position read,
     * attach/detach and animation frame goes through it.
     */
    private FloatingCallback mFloatingViewHandler;

    /**
     * Set by showFloatingView and never cleared here; many callers null-check it, but
     * setFloatingViewVisibility does not.
     */
    private IFloatingView mFloatingView;

    /**
     * Null until the first showFloatingView; hide drops it only for non-cancelable configs, so a
     * null value on entry to showFloatingView marks a fresh show.
     */
    private FloatingWindowConfig mFloatingConfig;

    /**
     * Last positive width from onSizeChanged or the estimate in showFloatingView; guessWidth()
     * falls back to it when the view reports no size yet.
     */
    private int mViewWidth;

    private int mViewHeight;

    /**
     * Tracks the current orientation; while it is landscape, showing, size-driven alignment and
     * checkShowFloatingView are skipped.
     */
    private int mOrientation;

    /**
     * Raw screen coordinates captured on ACTION_DOWN in onInterceptTouchEvent; used both for the
     * slop test and for the swipe-to-collapse test.
     */
    private float mDownX, mDownY; // 点击时的坐标

    /**
     * elapsedRealtime at ACTION_DOWN, so the swipe duration is not affected by wall-clock changes.
     */
    private long mDownTime;

    private int mTouchSlop;

    private int mType;

    /**
     * True from showFloatingView until hide; onConfigurationChanged and onSizeChanged do nothing
     * while it is false.
     */
    private boolean mIsShowing;

    /**
     * True while setFloatingViewVisibility has hidden the wrapper; lets repeated calls with the
     * same state return early.
     */
    private boolean mBlackState;

    /**
     * Set only when showFloatingView runs without an existing config; the next onSizeChanged
     * places the view without animation, plays the enter animation and clears the flag.
     */
    public boolean mIsFromShow;

    /**
     * Set on the first drag move of a gesture so onDragBegin fires once; onPopupEvent ignores
     * events while it is true.
     */
    private boolean mHasDragBegan;

    /**
     * Set when rotating into portrait; onLayout consumes it so alignment uses sizes measured after
     * the rotation.
     */
    private boolean doAlignOrAdjustAfterLayout;

    /**
     * Last raw pointer position seen during a drag; performDrag moves the window by the difference
     * and then stores the new position.
     */
    public float mPrevX;
    public float mPrevY;

    /**
     * 用于拖拽时多手指情况，只响应记录的手指事件.
     */
    private int mOriginTouchPointerId = -1;

    /**
     * 动画播放器.
     */
    private AnimatorSet mAnimatorSet;

    /**
     * Created lazily and reused; removeCallbacks before post keeps at most one pending run.
     */
    private Runnable mDragRunnable;

    /**
     * Only the strategy and window type are taken from the config; mFloatingConfig stays null
     * until showFloatingView. Screen size is read once here and refreshed before each alignment or
     * drag step.
     */
    public FloatingViewWrapper(@NonNull Context context, FloatingWindowConfig source) {
        super(context);
        mFloatingViewHandler = AlertStrategyFactory.getInstance().createStrategy(source);
        mType = source.getWindowType();
        setClickable(false);
        adjustScreenSize();
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public FloatingWindowConfig getFloatingConfig() {
        return mFloatingConfig;
    }

    public IFloatingView getFloatingView() {
        return mFloatingView;
    }

    public int getType() {
        return mType;
    }

    public FrameLayout.LayoutParams getViewLayoutParams() {
        return mViewLayoutParams;
    }

    /**
     * Chooses the window type by SDK level: application overlay on O and later, TYPE_PHONE on 25,
     * TYPE_SYSTEM_ALERT on 24, TYPE_TOAST below. It returns the same shared instance on every
     * call, so callers and later moves see each other's changes.
     */
    public WindowManager.LayoutParams getWindowLayoutParams() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        // Sets an extra bit in the private flags before the regular flags are assigned; the two
        // fields are independent.
        disableAnimations();

        mLayoutParams.format = PixelFormat.TRANSPARENT;
        mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Plain assignment replaces any flags set earlier; not focusable plus not touch modal lets
        // touches outside the wrapper reach windows below.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;

        // Top-left gravity makes x and y absolute offsets from the screen's top-left corner, which
        // every position calculation here assumes.
        mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        return mLayoutParams;
    }

    /**
     * 隐藏悬浮窗.
     */
    public void hide() {
        // Cleared first so configuration and size callbacks arriving during teardown return early.
        mIsShowing = false;

        // Cancelling the animation stops later frames from moving a window that is being hidden.
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
        clearAllView();
        if (mFloatingView != null) {
            mFloatingView.hide();
        }
        // A cancelable config is kept, so the next showFloatingView finds it non-null and does not
        // replay the first-show enter animation.
        if (mFloatingConfig != null && !mFloatingConfig.isCancelable()) {
            mFloatingConfig = null;
        }
    }

    public boolean isFloatingViewBlackState() {
        return mBlackState;
    }

    public boolean isShowing() {
        return mIsShowing;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard avoids a double registration when the view is attached again; because the
        // subscription is sticky, the latest PopupEvent is delivered right after registering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!isShowing()) {
            return;
        }

        // Compared before mOrientation is overwritten, so it records whether this change actually
        // rotated the screen.
        boolean oriChange = (mOrientation != newConfig.orientation);
        mOrientation = newConfig.orientation;

        if (mFloatingView != null) {
            // The floating view may consume the change entirely, in which case neither visibility
            // nor position is touched.
            if (mFloatingView.interruptConfigurationChanged(newConfig)) {
                return;
            }
        }

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger4.debug(TAG, "landscape");
            setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Logger4.debug(TAG, "protrait");
            setVisibility(View.VISIBLE);

            // After a real rotation the old size is stale, so alignment waits for onLayout;
            // without a rotation it can align at once.
            if (oriChange) {
                // 先调整大小，后放置位置
                doAlignOrAdjustAfterLayout = true;
            } else {
                doAlignOrAdjust(false);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering here pairs with the registration in onAttachedToWindow, so events stop
        // once the wrapper leaves its window.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only configs with vertical gravity can be dragged; for them the parent is told not to
        // steal the gesture, and once the pointer moves past the slop on either axis (for example
        // 10 px with a slop of 8) this view intercepts so onTouchEvent performs the drag.
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // 用于提供判定拖拽手指依据
            mOriginTouchPointerId = getTouchPointerId(ev);
            mDownX = ev.getRawX();
            mDownY = ev.getRawY();
            mDownTime = SystemClock.elapsedRealtime();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            disallowParentInterceptTouchEvent(false);
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (mFloatingConfig != null && mFloatingConfig.hasVerticalGravity()) {
                disallowParentInterceptTouchEvent(true);

                // 超出touchslop才开始
                boolean hasMoved = Math.abs(ev.getRawX() - mDownX) > mTouchSlop
                    || Math.abs(ev.getRawY() - mDownY) > mTouchSlop;
                if (hasMoved) {
                    // The drag origin is reset to the interception point so the first drag step
                    // does not jump by the slop distance already travelled.
                    mOriginTouchPointerId = getTouchPointerId(ev);
                    mPrevX = ev.getRawX();
                    mPrevY = ev.getRawY();
                    return true;
                }
            } else {
                disallowParentInterceptTouchEvent(false);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs the deferred alignment at most once, because the flag is cleared before
        // doAlignOrAdjust is called.
        super.onLayout(changed, left, top, right, bottom);

        // 旋转操作需要布局完成后再重新布局一次
        if (doAlignOrAdjustAfterLayout) {
            doAlignOrAdjustAfterLayout = false;
            doAlignOrAdjust(false);
        }
    }

    /**
     * 根据弹层位置调整浮窗的纵向位置.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPopupEvent(@NonNull final PopupEvent popupEvent) {
        post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                getLocationInWindow(location);

                int topY = location[1];
                int requestHeight = getHeight();
                if (mHasDragBegan || requestHeight <= 0 || topY <= 0) {
                    return;
                }

                if (1 == popupEvent.moveType) {
                    int diff = popupEvent.bounds.top - (topY + requestHeight);
                    if (diff < 0) {
                        mLayoutParams.y += diff;
                        mViewLayoutParams.topMargin += diff;
                        requestLayout();
                    }
                } else if (2 == popupEvent.moveType) {
                    int diff = topY - popupEvent.bounds.top;
                    if (diff < 0) {
                        mLayoutParams.y -= diff;
                        mViewLayoutParams.topMargin -= diff;
                        requestLayout();
                    }
                }
            }
        });
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!isShowing()) {
            return;
        }
        if (mFloatingConfig == null) {
            return;
        }

        if (w > 0) {
            mViewWidth = w;
        }
        if (h > 0) {
            mViewHeight = h;
        }
        if (mOrientation != Configuration.ORIENTATION_LANDSCAPE) {
            doAlignOrAdjust(!mIsFromShow);
        }
        if (mIsFromShow) {
            // On a first show the floating view is revealed and its enter animation started on the
            // next frame, after the position above has been applied.
            post(new Runnable() {
                @Override
                public void run() {
                    if (mFloatingView != null) {
                        ((View) mFloatingView).setVisibility(View.VISIBLE);

                        if (mFloatingConfig != null && mFloatingConfig.getEnterAnimation() != null
                            && mFloatingView != null && mFloatingView instanceof View) {

                            Animation animation = mFloatingConfig.getEnterAnimation();
                            View floatingViewContainer = (View) mFloatingView;

                            // clear last animation
                            floatingViewContainer.clearAnimation();

                            floatingViewContainer.startAnimation(animation);
                        }
                    }
                }
            });
            // Cleared immediately rather than inside the runnable, so only the first size change
            // after a show gets this treatment.
            mIsFromShow = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mFloatingConfig != null && !mFloatingConfig.hasVerticalGravity()) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            mPrevX = event.getRawX();
            mPrevY = event.getRawY();
        } else if (action == MotionEvent.ACTION_MOVE) {
            int pointerId = getTouchPointerId(event);
            // Moves from another finger are consumed but ignored: if finger id 0 started the drag
            // and index 0 now reports id 1, the window stays put.
            if (mOriginTouchPointerId != -1 && mOriginTouchPointerId != pointerId) {
                return true;
            }
            if (mFloatingConfig != null && mFloatingConfig.hasVerticalGravity()) {
                if (mFloatingView != null && !mHasDragBegan) {
                    mHasDragBegan = true;
                    mFloatingView.onDragBegin();
                }
                performDrag(event);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // On release the drag state is cleared, the window is snapped or clamped with
            // animation, and a quick left swipe may collapse the view.
            mOriginTouchPointerId = -1;
            setDragEnd();
            doAlignOrAdjust(true);
            processExtraAction(event);
        } else {
            // Every other action, such as an extra finger going down or up, also ends the drag and
            // reports onDragEnd.
            setDragEnd();
        }
        return true;
    }

    public void performUpdateLayout(int x, int y) {
        // The strategy owns the actual window update, so x and y are passed through without being
        // written to the params here.
        mFloatingViewHandler.moveTo(x, y, this);
    }

    public void setFloatingConfig(FloatingWindowConfig floatingConfig) {
        // Replaces the config without repositioning; the new margins and gravity apply at the next
        // alignment.
        mFloatingConfig = floatingConfig;
    }

    public void setFloatingViewVisibility(boolean blackState) {
        // mFloatingView must already be set by showFloatingView, because this log line
        // dereferences it before any check.
        Logger4.info(TAG, mFloatingView.getClass().getSimpleName() + " mBlackState=" + mBlackState + ",toBlackState=" + blackState);
        if (mBlackState == blackState) {
            return;
        }
        if (blackState) {
            Logger4.info(TAG, mFloatingView.getClass().getSimpleName() + " FloatingViewWrapper setVisibility GONE," + blackState);
            setVisibility(GONE);
            mFloatingView.hide();
        } else {
            Logger4.info(TAG, mFloatingView.getClass().getSimpleName() + " FloatingViewWrapper setVisibility VISIBLE," + blackState);
            setVisibility(View.VISIBLE);
            mFloatingView.show();
        }
        mBlackState = blackState;
    }

    /**
     * 显示浮层.
     *
     * @param floatingView   floatingView.
     * @param floatingConfig floatingConfig.
     */
    public void showFloatingView(@NonNull IFloatingView floatingView, @NonNull FloatingWindowConfig floatingConfig) {

        if (floatingView.isShowing()) {
            Logger4.info(TAG, floatingView.getClass().getSimpleName() + " isShowing");
            return;
        }
        if (mOrientation != Configuration.ORIENTATION_LANDSCAPE) {
            setVisibility(View.VISIBLE);
        }
        mBlackState = false;
        mIsShowing = true;
        if (mFloatingConfig == null) {
            mIsFromShow = true;
        }
        if (mFloatingConfig != null && !floatingConfig.isDraggable()) {
            floatingConfig.setOffsetX(mFloatingViewHandler.getViewWidth(this));
            floatingConfig.setOffsetY(mFloatingViewHandler.getViewHeight(this));
        }
        mFloatingView = floatingView;
        mFloatingConfig = floatingConfig;

        if (mFloatingView instanceof View) {
            View container = (View) mFloatingView;
            // Orientation is read from the floating view's own resources, so a wrapper created in
            // another orientation gets the current value.
            mOrientation = container.getContext().getResources().getConfiguration().orientation;
        }

        if (mFloatingConfig != null) {
            mLayoutParams.x = mFloatingConfig.getOffsetX();
            mLayoutParams.y = mFloatingConfig.getOffsetY();
            mViewLayoutParams.leftMargin = mFloatingConfig.getOffsetX();
            mViewLayoutParams.topMargin = mFloatingConfig.getOffsetY();
        }
        Logger4.info(TAG, "system y:" + mLayoutParams.y + " mStatusBarHeight:" + mStatusBarHeight);
        clearAllView();
        mFloatingViewHandler.onDetach(this);
        mFloatingViewHandler.attachView(this, mFloatingView);
        mFloatingView.show();

        if (mOrientation != Configuration.ORIENTATION_LANDSCAPE) {
            // If not yet laid out, the size is estimated from the floating view's width and
            // height, or else its measured values; alignment is skipped when either is zero,
            // leaving onSizeChanged to do it later.
            if (isLaidOut()) {
                doAlignOrAdjust(false);
            } else if (mFloatingView instanceof View) {
                // requestLayout而未layout，视图无效数据，按子视图估算大小
                View container = (View) mFloatingView;
                mViewWidth = guessWidth(container, 0);
                mViewHeight = guessHeight(container, 0);
                if (mViewWidth > 0 && mViewHeight > 0) {
                    doAlignOrAdjust(false);
                }
            }
        }
    }

    /**
     * Re-reads the screen dimensions from the strategy; the status bar height counts only when the
     * stored height is at least the stored width.
     */
    private void adjustScreenSize() {
        mScreenHeight = mFloatingViewHandler.getScreenWidth(getContext());
        mScreenWidth = mFloatingViewHandler.getScreenHeight(getContext());
        if (mScreenHeight >= mScreenWidth) {
            mStatusBarHeight = SystemUtil.getStatusBarHeight(getContext());
        } else {
            mStatusBarHeight = 0;
        }
    }

    /**
     * Bit 1 of the vertical gravity is the same bit performDrag uses for horizontal movement;
     * processExtraAction allows swipe-to-collapse only when it is clear.
     */
    private boolean canDragHorizontal() {
        if (mFloatingConfig == null) {
            return false;
        }
        return (mFloatingConfig.getVerticalGravity() & 1) != 0;
    }

    /**
     * True when any bit of align is set; a gravity of 3 matches both 1 and 2, and performAlign's
     * left branch wins because it is tested first.
     */
    private boolean checkConfigAlign(int configAlign, int align) {
        return (configAlign & align) != 0;
    }

    private void clearAllView() {
        removeAllViews();
        mFloatingViewHandler.onShow(this);
    }

    private void disableAnimations() {
        // Exits early below API 15.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            return;
        }

        // Reflection reads the public privateFlags field, ORs in one bit and writes it back;
        // repeating it is harmless because OR is idempotent. Any failure, such as a missing field,
        // is logged and leaves the params unchanged.
        try {
            int flags = (Integer) mLayoutParams.getClass().getField("privateFlags").get(mLayoutParams);
            //noinspection PointlessBitwiseExpression
            int noAnimFlag = 0x00000040;
            mLayoutParams.getClass().getField("privateFlags").set(mLayoutParams, flags | noAnimFlag);
        } catch (Exception e) {
            Logger4.error(TAG, e.getLocalizedMessage());
        }
    }

    private void disallowParentInterceptTouchEvent(boolean isDisallow) {
        // The parent is null before the wrapper is attached, so the request is simply skipped
        // then.
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(isDisallow);
        }
    }

    /**
     * 校准位置或者调整大小.
     *
     * @param isAnim 是否使用动画
     */
    private void doAlignOrAdjust(boolean isAnim) {
        if (mFloatingConfig.hasHorizontalGravity()) {
            performAlign(isAnim);
        } else {
            // 调整为手机屏幕内
            performAdjust(isAnim);
        }
    }

    private void dragAdjust(boolean needAdjustHorizontal, boolean needAdjustVertical) {
        needAdjustHorizontal = needAdjustHorizontal && Math.abs(mPrevX
            - mFloatingViewHandler.getViewWidth(this) - guessWidth() / 2) > DRAG_OFFSET_THRESHOLD;
        needAdjustVertical = needAdjustVertical && Math.abs(mPrevY
            - mFloatingViewHandler.getViewHeight(this) - guessHeight() / 2) > DRAG_OFFSET_THRESHOLD;
        final boolean adjustX = needAdjustHorizontal;
        final boolean adjustY = needAdjustVertical;

        if (mDragRunnable == null) {
            mDragRunnable = new Runnable() {
                @Override
                public void run() {
                    mFloatingViewHandler.setSnapped(adjustX, adjustY, FloatingViewWrapper.this);
                }
            };
        }
        Logger4.info(TAG, "needAdjustHorizontal=" + needAdjustHorizontal + ",needAdjustVertical=" + needAdjustVertical);
        if (needAdjustHorizontal || needAdjustVertical) {
            removeCallbacks(mDragRunnable);
            post(mDragRunnable);
        }
    }

    /**
     * Returns the id of the pointer at index 0, or -1 if the event cannot supply one; -1 never
     * matches a recorded id check because the recorded id -1 is treated as none.
     */
    private int getTouchPointerId(MotionEvent event) {
        int touchId;
        try {
            touchId = event.getPointerId(0);
        } catch (Exception e) {
            touchId = -1;
        }
        return touchId;
    }

    private int guessHeight() {
        return guessHeight(this, mViewHeight);
    }

    /**
     * Prefers the laid-out height, then the measured height, then the caller's default: before
     * layout a height of 0 with a measured height of 180 gives 180.
     */
    private static int guessHeight(@NonNull View view, int deflt) {
        int realHeight = view.getHeight();
        if (realHeight > 0) {
            return realHeight;
        }
        int virHeight = view.getMeasuredHeight();
        if (virHeight > 0) {
            return virHeight;
        }
        return deflt;
    }

    private int guessWidth() {
        return guessWidth(this, mViewWidth);
    }

    private static int guessWidth(@NonNull View view, int deflt) {
        int realWidth = view.getWidth();
        if (realWidth > 0) {
            return realWidth;
        }
        int virWidth = view.getMeasuredWidth();
        if (virWidth > 0) {
            return virWidth;
        }
        return deflt;
    }

    /**
     * 针对非居中对齐方式的校准.
     *
     * @param isAnim 是否使用动画
     */
    private void performAdjust(boolean isAnim) {
        if (mFloatingConfig == null) {
            return;
        }
        Rect margin = mFloatingConfig.getMargin();

        int startX = mFloatingViewHandler.getViewWidth(this);
        int startY = mFloatingViewHandler.getViewHeight(this);
        // 每使用一次保证大小一致
        adjustScreenSize();

        int targetViewWidth = guessWidth();
        // 1.若左边已经超出屏幕，则贴合左边缘，2.否则若右边已经超出屏幕则贴合右边缘，3.否则不动
        int endX = Math.max(margin.left, Math.min(mFloatingViewHandler.getViewWidth(this), mScreenWidth - targetViewWidth
            - margin.right));
        int endY = mFloatingViewHandler.calculateLocation(margin, this);
        if (mFloatingView != null) {
            mFloatingView.onRecordXy(endX, endY);
        }
        if (!isAnim) {
            performUpdateLayout(endX, endY);
        } else {
            performUpdateLayoutAnim(startX, startY, endX, endY);
        }
    }

    /**
     * 对齐方式的校准.
     *
     * @param isAnim 是否使用动画
     */
    private void performAlign(boolean isAnim) {
        if (mFloatingConfig == null) {
            return;
        }
        Rect margin = mFloatingConfig.getMargin();

        // 执行之前大小(用于屏幕大小变化时纵坐标位置修正)
        int startX = mFloatingViewHandler.getViewWidth(this);
        // The old screen size is kept because the current position was computed against it;
        // adjustScreenSize then overwrites both fields.
        int startY = mFloatingViewHandler.getViewHeight(this);
        int preScreenWidth = mScreenWidth;
        int preScreenHeight = mScreenHeight;
        // 每使用一次保证大小一致
        adjustScreenSize();

        int targetViewWidth = guessWidth();

        int endX;
        int horiGravity = mFloatingConfig.getHorizontalGravity();
        if (checkConfigAlign(horiGravity, 1)) {
            endX = margin.left;
        } else if (checkConfigAlign(horiGravity, 2)) {
            endX = mScreenWidth - targetViewWidth - margin.right;
        } else {
            if (mFloatingViewHandler.getViewWidth(this) + (targetViewWidth >> 1) < preScreenWidth >> 1) {
                // 向左靠拢
                endX = margin.left;
            } else {
                // 向右贴近
                endX = mScreenWidth - targetViewWidth - margin.right;
            }
        }
        // 计算配置中纵坐标
        int endY = mFloatingViewHandler.calculateLocation(margin, this);
        // 进行适当的校准(若屏幕变小且目前对齐方式View底边贴近状态栏上方
        if (mScreenHeight < preScreenHeight) {
            int targetViewHeight = guessHeight();
            if (targetViewHeight > 0) {
                // With a known height the bottom is clamped to the new screen: height 1800, endY
                // 1700 and a 200 px view give 1600.
                if (endY + targetViewHeight > mScreenHeight) {
                    endY = mScreenHeight - targetViewHeight;
                }
            } else {
                // Without a height, y shifts up by the shrink amount, but not below zero:
                // shrinking 2000 to 1800 with endY 150 gives 0.
                endY = Math.max(0, endY - (preScreenHeight - mScreenHeight));
            }
        }
        if (mFloatingView != null) {
            mFloatingView.onRecordXy(endX, endY);
        }
        if (!isAnim) {
            performUpdateLayout(endX, endY);
        } else {
            performUpdateLayoutAnim(startX, startY, endX, endY);
        }
    }

    /**
     * Bit 1 of the vertical gravity allows horizontal moves and bit 2 vertical ones. Each raw
     * delta is added to both the window offset and the margin; the compound assignment truncates
     * the float toward zero, so x 100 plus 2.7 becomes 102.
     */
    private void performDrag(MotionEvent event) {
        if (mFloatingConfig == null) {
            return;
        }
        boolean canMoveHorizontal = false;
        boolean canMoveVertical = false;
        int verticalGravity = mFloatingConfig.getVerticalGravity();
        if ((verticalGravity & 1) != 0) {
            canMoveHorizontal = true;
        }
        if ((verticalGravity & 2) != 0) {
            canMoveVertical = true;
        }

        if (canMoveHorizontal) {
            float curX = event.getRawX() - mPrevX;
            mLayoutParams.x += curX;
            mViewLayoutParams.leftMargin += curX;

            // Updated only for an allowed axis, so a locked axis keeps its old reference point.
            mPrevX = event.getRawX();
        }

        if (canMoveVertical) {
            float curY = event.getRawY() - mPrevY;
            mLayoutParams.y += curY;
            mViewLayoutParams.topMargin += curY;

            mPrevY = event.getRawY();
        }

        if (mFloatingView != null) {
            mFloatingView.onDragging(mFloatingViewHandler.getViewWidth(this), mFloatingViewHandler.getViewHeight(this));
        }

        // The screen size is refreshed before the strategy's onHide is called with the
        // already-changed params.
        adjustScreenSize();
        mFloatingViewHandler.onHide(this);
    }

    /**
     * Returns without animating when neither coordinate changes. Each axis runs for its own pixel
     * distance in milliseconds, capped at ANIM_MAX_DURATION, so moving 120 px across and 0 px down
     * gives 120 ms and 0 ms.
     */
    private void performUpdateLayoutAnim(int startX, int startY, int endX, int endY) {
        final int duration;
        int distanceX = Math.abs(startX - endX);
        int distanceY = Math.abs(startY - endY);
        if (distanceX == 0 && distanceY == 0) {
            return;
        }
        ValueAnimator valueAnimator1 = ValueAnimator.ofInt(startX, endX);
        duration = Math.min(ANIM_MAX_DURATION, distanceX);
        valueAnimator1.setDuration(duration);
        valueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // X frames go to the strategy's onAnimationStart and Y frames to
                // onAnimationUpdate, each with this wrapper.
                mFloatingViewHandler.onAnimationStart(animation, FloatingViewWrapper.this);
            }
        });
        ValueAnimator valueAnimator2 = ValueAnimator.ofInt(startY, endY);
        valueAnimator2.setDuration(Math.min(ANIM_MAX_DURATION, distanceY));
        valueAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFloatingViewHandler.onAnimationUpdate(animation, FloatingViewWrapper.this);
            }
        });

        if (mAnimatorSet != null) {
            // The previous set is cancelled so two animations never drive the window at the same
            // time.
            mAnimatorSet.cancel();
        }
        mAnimatorSet = new AnimatorSet();
        // Both calls add their animator to the same set, so the X and Y animators start together.
        mAnimatorSet.playTogether(valueAnimator1);
        mAnimatorSet.playTogether(valueAnimator2);
        mAnimatorSet.start();
    }

    private void processExtraAction(MotionEvent event) {
        // Collapses only when horizontal drag is disabled. The swipe must go left by more than the
        // slop, finish within 400 ms and stay under 22.5 degrees (tan(pi/8) is about 0.414): a 60
        // px left, 20 px down swipe has a ratio of 0.33 and collapses. The slop test keeps the
        // divisor away from zero.
        if (!canDragHorizontal()) {
            float endX = event.getRawX();
            float endY = event.getRawY();
            long currentTime = SystemClock.elapsedRealtime();
            if (endX - mDownX < -mTouchSlop
                && currentTime - mDownTime < TOUCH_COLLAPSE_TIME_THRESHOLD
                && Math.abs(endY - mDownY) / Math.abs(endX - mDownX) < Math.tan(Math.PI / 8)) {
                if (mFloatingView != null) {
                    mFloatingView.collapse();
                }
            }
        }
    }

    /**
     * Called for releases and for any other unhandled action, so onDragEnd can fire without a
     * matching onDragBegin.
     */
    private void setDragEnd() {
        mHasDragBegan = false;
        if (mFloatingView != null) {
            mFloatingView.onDragEnd(mFloatingViewHandler.getViewWidth(this), mFloatingViewHandler.getViewHeight(this));
        }
    }

    public void checkShowFloatingView(Activity activity) {
        // Nothing changes in landscape. Otherwise the view is shown and resumed if it accepts this
        // activity, or hidden into the black state if it does not; resume runs on every call, even
        // when the visibility is already correct.
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        if (mFloatingView != null && mFloatingView.canShow(activity)) {
            setFloatingViewVisibility(false);
            mFloatingView.resume();
        } else if (mFloatingView != null) {
            setFloatingViewVisibility(true);
        }
    }

    /**
     * Releases only the floating view; the wrapper stays attached and keeps its references and
     * showing state.
     */
    public void closeFloatingView() {
        if (mFloatingView != null) {
            mFloatingView.release();
        }
    }
}
