/*
 * A RelativeLayout that turns raw touches into gestures for a video view, sending them to one
 * listener that callers can set and to a pinch-scale handler. The gesture handler is built in
 * every constructor, but the scale handler exists only between initVideoProvider and release.
 * onTouchEvent asks the parent not to intercept once a scale or long press is active, and clears
 * that request on up or cancel. Scale-mode changes arrive through the scale handler's callback,
 * which sets mIsScaleDown; onTouchEvent reads and resets that flag.
 */
package com.calteno.open.torch.video.adapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.gesture.GestureListener;
import com.calteno.open.framework.ui.gesture.GestureState;
import com.calteno.open.torch.video.adapter.util.CVideoTouchScaleHandler;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.interfaces.IVideoProvider;

import unnamed.TouchGestureHandler;

/**
 * 触摸事件的处理层
 */
public class TouchLayer extends RelativeLayout {

    @Nullable
    private TouchGestureHandler mGestureDetector;
    @Nullable
    private CVideoTouchScaleHandler mScaleHandler;

    @Nullable
    private IVideoEnv mPlayerEnv;
    @Nullable
    private GestureListener mGestureListener;

    public TouchLayer(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TouchLayer(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchLayer(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context) {
        // 使用TouchGestureHandler进行包装，提供一些内部事件
        mGestureDetector = new TouchGestureHandler(context);
        // Each override forwards to mGestureListener when one is set, and otherwise returns the
        // interface default, so a listener can be swapped or cleared at any time without
        // rebuilding the detector.
        mGestureDetector.setListener(new GestureListener() {
            @Override
            public boolean onContextClick(@NonNull MotionEvent event) {
                if (mGestureListener != null) return mGestureListener.onContextClick(event);
                return GestureListener.super.onContextClick(event);
            }

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent event) {
                if (mGestureListener != null) return mGestureListener.onDoubleTap(event);
                return GestureListener.super.onDoubleTap(event);
            }

            @Override
            public boolean onDown(@NonNull MotionEvent event) {
                if (mGestureListener != null) return mGestureListener.onDown(event);
                return GestureListener.super.onDown(event);
            }

            @Override
            public boolean onLongPress(@NonNull MotionEvent event, boolean isScaleMode) {
                if (mGestureListener != null)
                    return mGestureListener.onLongPress(event, isScaleMode);
                return GestureListener.super.onLongPress(event, isScaleMode);
            }

            @Override
            public boolean onLongPressScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
                // Unlike the other callbacks, a missing listener gives false here instead of the
                // interface default.
                return mGestureListener != null && mGestureListener.onLongPressScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
                // 如果 mScaleHandler消费了onScroll，无论 mGestureListener是否消费都直接 return true，否则由mGestureListener.onScroll的结果判断是否消费
                boolean isO = mGestureListener != null && mGestureListener.onScroll(e1, e2, distanceX, distanceY);
                // handleScroll sits left of the OR, so it always runs, even when the listener
                // already consumed the scroll. With listener false and handler true the result is
                // true; with no scale handler only the listener's result counts.
                return mScaleHandler != null ? (mScaleHandler.handleScroll(e1, e2, distanceX, distanceY) || isO) : isO;
            }

            @Override
            public boolean onSingleTapConfirmed(@NonNull MotionEvent event) {
                if (mGestureListener != null) return mGestureListener.onSingleTapConfirmed(event);
                return GestureListener.super.onSingleTapConfirmed(event);
            }

            @Override
            public void onScaleMode(boolean scaleMode) {
                // Not forwarded: the listener gets scale-mode changes from the scale handler's
                // callback instead.
                GestureListener.super.onScaleMode(scaleMode);
            }
        });

    }

    public void initVideoProvider(Context context, IVideoProvider videoProvider) {
        if (videoProvider == null) {
            // On null input no scale handler is created, so touches go only to the gesture
            // detector.
            AssertUtil.failWith("the TouchLayer videoProvider  is null");
            return;
        }
        mPlayerEnv = videoProvider.getVideoEnv();
        mScaleHandler = new CVideoTouchScaleHandler(context, mPlayerEnv, videoProvider.getVideoView());
        mScaleHandler.setScaleModeCallBack(new CVideoTouchScaleHandler.ScaleModeCallBack() {
            @Override
            public void onScaleMode(boolean scaleMode) {
                // Besides the gesture listener, the player's callback is told about each
                // scale-mode change.
                if (mPlayerEnv != null && mPlayerEnv.getPlayerCallBack() != null) {
                    mPlayerEnv.getPlayerCallBack().dispatchVideoTouchScale(scaleMode);
                }
                // Read by onTouchEvent to decide whether the parent must stop intercepting.
                mIsScaleDown = scaleMode;
                if (mGestureListener != null) mGestureListener.onScaleMode(scaleMode);
            }
        });
    }

    /**
     * True while the scale handler reports scale mode; cleared at the end of each gesture.
     */
    private boolean mIsScaleDown = false;

    /**
     * True until the disallow-intercept request has been sent for the current gesture, so it is
     * sent at most once per gesture.
     */
    public boolean mIsCanInterceptTouchEvent = true;

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        int actionMasked = event.getActionMasked();
        // Read before the detector sees this event, so the state comes from the earlier events of
        // the gesture.
        boolean isLongPress = mGestureDetector != null && mGestureDetector.isState(GestureState.LONG_PRESS);
        if ((mIsScaleDown || isLongPress) && mIsCanInterceptTouchEvent) {
            mIsCanInterceptTouchEvent = false;
            // 请求父容器禁止拦截事件
            setRequestDisallowInterceptTouchEvent(true);
        }
        // The reset runs before the detector and scale handler see the up or cancel event.
        if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
            mIsCanInterceptTouchEvent = true;
            // 允许父容器拦截事件
            setRequestDisallowInterceptTouchEvent(false);
            // 手势结束后重置mIsScaleDown为false，并给外界一个缩放结束的标记
            if (mGestureListener != null) {
                // Only a gesture that entered scale mode gets the closing onScaleMode(false), so
                // the listener sees matched on/off calls.
                if (mIsScaleDown)
                    mGestureListener.onScaleMode(false);
            }
            mIsScaleDown = false;
        }
        // 处理滑动+手势监听
        boolean isDone = mGestureDetector != null && mGestureDetector.onTouchEvent(event);
        // 非长按时交给缩放处理，未消费的事件再交给view自身处理
        if (mScaleHandler != null && !isLongPress) {
            // Skipped during a long press, so a long-press drag does not also scale the video.
            isDone = mScaleHandler.handleTouch(event) || isDone;
        }
        // The view's own handling runs only when neither the detector nor the scale handler
        // consumed the event.
        return isDone || super.onTouchEvent(event);
    }

    private void setRequestDisallowInterceptTouchEvent(boolean isRequest) {
        // With no parent, for example before the view is attached, the request is dropped.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(isRequest);
    }

    public void release() {
        // After release, touches bypass scaling until initVideoProvider runs again.
        if (mScaleHandler != null) mScaleHandler.unregisterListeners();
        mScaleHandler = null;
    }

    /**
     * 设置手势监听事件
     *
     * @param listener 手势监听
     */
    public void setGestureListener(@Nullable GestureListener listener) {
        mGestureListener = listener;
    }

}
