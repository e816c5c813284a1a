/*
 * Turns touch input into swipe-direction codes and single-tap events through a GestureDetector
 * built on an inner listener. Only onFling and onSingleTapUp act; the other overrides defer to the
 * default listener. Results reach the two callback interfaces through doResult and
 * doResultMotionEvent. Both are gated by the static disableModeOfTip flag, which setMode changes
 * for every instance at once.
 */
package cn.tallafen.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * @Title GestureUtil
 * @Description 触屏手势识别工具类
 */
public class GestureUtil {
    public static final int GESTURE_UP = 0;       // 手势向上滑动
    public static final int GESTURE_DOWN = 1;     // 手势向下滑动
    public static final int GESTURE_LEFT = 2;     // 手势向左滑动
    public static final int GESTURE_RIGHT = 3;    // 手势向右滑动
    public static final int GESTURE_UP_CLICK = 4;   //  向上滑动后触屏事件
    public static final int GESTURE_DOWN_CLICK = 5;   //  向下滑动后触屏事件
    public static final int GESTURE_CLICK = 6;   //  触屏事件

    /**
     * Being static, the flag is shared by all instances; it starts false, so nothing is delivered
     * until setMode(true) is called.
     */
    static boolean disableModeOfTip = false;   //为true时才回调手势结果

    public static void setMode(boolean b) {
        disableModeOfTip = b;
    }

    private Context mContext;
    private OnGestureResult onGestureResult;
    private OnGestureResultMotionEvent onGestureResultMotionEvent;

    public GestureUtil(Context c, OnGestureResult onGestureResult, OnGestureResultMotionEvent onGestureResultMotionEvent) {
        mContext = c;
        this.onGestureResult = onGestureResult;
        this.onGestureResultMotionEvent = onGestureResultMotionEvent;
    }

    /**
     * Each call creates a new detector that shares the same listener and callbacks; the caller
     * must pass touch events to it.
     */
    public GestureDetector Buile() {
        return new GestureDetector(mContext, onGestureListener);
    }

    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {

        /**
         * 单击屏幕的时候触发
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The tap is forwarded through the flag check, and the default return value is kept.
            doResultMotionEvent(e);
            return super.onSingleTapUp(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        /**
         * 手指按在触摸屏上，在按下之后、长按之前触发
         */
        @Override
        public void onShowPress(MotionEvent e) {
            super.onShowPress(e);
        }

        /**
         * 按下（用户按下屏幕的一瞬间）
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return super.onDown(e);
        }

        /**
         * 连续两次单击时触发
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

        /**
         * 双击的第二下Touch down时触发
         */
        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }

        /**
         * 在单击后触发
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }

        /**
         * 滑动手势，根据位移方向识别上下左右
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // With no events there is nothing to measure.
            if (e1 == null && e2 == null) {
                return false;
            }

            float x = 0;
            float y = 0;
            // When the start event is missing, the displacement is unknown, so the fling
            // is not handled.
            if (e1 == null && e2 != null) {
                return false;
            }

            // If only e1 is present, x and y stay 0, so no direction passes the thresholds below
            // and nothing is reported.
            if (e1 != null && e2 != null) {
                x = e2.getX() - e1.getX();
                y = e2.getY() - e1.getY();
            }

            // The thresholds are a fortieth of the screen size; on a 1080-pixel-wide screen,
            // x_limit is 27, so a fling with dx = -100 and dy = 30 is horizontal and reports
            // GESTURE_LEFT.
            float x_limit = Utils.getWidthPixels(mContext) / 40;
            float y_limit = Utils.getHeightPixels(mContext) / 40;
            float x_abs = Math.abs(x);
            float y_abs = Math.abs(y);
            // Ties go to the horizontal branch, so dx = dy = 50 is judged as a left or right
            // swipe.
            if (x_abs >= y_abs) {
                if (x > x_limit || x < -x_limit) {
                    //向右边滑动
                    if (x > 0) {
                        doResult(GESTURE_RIGHT);
                    }
                    //向左边滑动
                    else if (x <= 0) {
                        doResult(GESTURE_LEFT);
                    }
                }
            } else {
                if (y > y_limit || y < -y_limit) {
                    if (y > 0) {
                        doResult(GESTURE_DOWN);
                    } else if (y <= 0) {
                        doResult(GESTURE_UP);
                    }
                }
            }
            // true is returned even when the movement was under the threshold and no callback
            // fired.
            return true;
        }
    };

    /**
     * The result is dropped when no callback was given or when the shared flag is false.
     */
    public void doResult(int result) {
        if (onGestureResult != null && disableModeOfTip) {
            onGestureResult.onGestureResult(result);
        }
    }

    public void doResultMotionEvent(MotionEvent e) {
        if (onGestureResultMotionEvent != null && disableModeOfTip) {
            onGestureResultMotionEvent.onGestureResultMotionEvent(e);
        }
    }


    /**
     * direction receives one of GESTURE_UP, GESTURE_DOWN, GESTURE_LEFT or GESTURE_RIGHT from
     * onFling.
     */
    public interface OnGestureResult {
        void onGestureResult(int direction);
    }

    public interface OnGestureResultMotionEvent {
        void onGestureResultMotionEvent(MotionEvent event);
    }
}
