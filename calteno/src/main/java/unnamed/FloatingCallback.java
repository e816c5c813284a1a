/*
 * Abstract callbacks for a floating view. Each takes the FloatingViewWrapper it concerns. They
 * cover size queries for the view and the screen, a docking calculation inside given bounds,
 * attach and detach, show and hide, moves to a position, animation start and progress, and edge
 * snapping. The class holds no state, so implementations supply every behavior from the wrapper
 * and context they are given.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.calteno.open.floating.FloatingViewWrapper;
import com.calteno.open.floating.interfaces.IFloatingView;

public abstract class FloatingCallback {

    /**
     * 浮层宽
     */
    public abstract int getViewWidth(FloatingViewWrapper viewWrapper);

    /**
     * 浮层高
     */
    public abstract int getViewHeight(FloatingViewWrapper viewWrapper);

    /**
     * 计算停靠的位置
     *
     * @param bounds      边界
     */
    public abstract int calculateLocation(Rect bounds, FloatingViewWrapper viewWrapper);

    /**
     * 屏幕宽
     */
    public abstract int getScreenWidth(@NonNull Context context);

    /**
     * 屏幕高
     */
    public abstract int getScreenHeight(@NonNull Context context);

    public abstract void attachView(FloatingViewWrapper viewWrapper, IFloatingView ifv);

    public abstract void onDetach(FloatingViewWrapper viewWrapper);

    /**
     * 浮层展示
     */
    public abstract void onShow(FloatingViewWrapper viewWrapper);

    /**
     * 更新浮层位置
     */
    public abstract void moveTo(int finalX, int finalY, FloatingViewWrapper viewWrapper);

    /**
     * Receives the running ValueAnimator, so an implementation can read its current value or
     * fraction for the wrapper being animated.
     */
    public abstract void onAnimationStart(ValueAnimator animation,
                                          FloatingViewWrapper viewWrapper);

    public abstract void onAnimationUpdate(ValueAnimator animation,
                                           FloatingViewWrapper viewWrapper);

    /**
     * The two flags say which horizontal edge, left or right, and which vertical edge, top or
     * bottom, the view is held against.
     */
    public abstract void setSnapped(boolean snappedLeft, boolean snappedTop,
                                    FloatingViewWrapper viewWrapper);

    /**
     * 浮层隐藏
     */
    public abstract void onHide(FloatingViewWrapper viewWrapper);

}
