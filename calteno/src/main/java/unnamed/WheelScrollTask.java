/*
 * Runs one tick of a wheel picker's fling per timer call: clamps the first velocity to ±2000,
 * moves the wheel's scroll offset by velocity/100, bounces at the ends of a non-looping list,
 * decays velocity by 20 and stops once it is within ±20.
 */
package unnamed;

import com.calteno.open.framework.ui.widget.pickerview.wheelview.view.WheelView;

import java.util.TimerTask;

/**
 * 惯性滚动 TimerTask
 */
public final class WheelScrollTask extends TimerTask {
    public float velocity;
    final public WheelView wheelView;
    final public float initialVelocity;

    public WheelScrollTask(WheelView wv, float initialVelocity) {
        wheelView = wv;
        this.initialVelocity = initialVelocity;
        // Integer.MAX_VALUE marks the initial velocity as not yet clamped; the first run does
        // that.
        velocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (velocity == Integer.MAX_VALUE) {
            if (Math.abs(initialVelocity) > 2000F) {
                if (initialVelocity > 0.0F) {
                    velocity = 2000F;
                } else {
                    velocity = -2000F;
                }
            } else {
                velocity = initialVelocity;
            }
        }
        if (Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        // Integer step, so magnitudes below 100 move nothing but still decay; 2000 moves 20 and
        // leaves 1980.
        int i = (int) (velocity / 100F);
        WheelView wheelview = wheelView;
        wheelview.setTotalScrollY(wheelview.getTotalScrollY() - i);
        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            float top = (-wheelView.getInitPosition()) * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            // Within a quarter item of an end, that bound becomes the offset before this step, so
            // a move toward it clamps there.
            if (wheelView.getTotalScrollY() - itemHeight * 0.25D < top) {
                top = wheelView.getTotalScrollY() + i;
            } else if (wheelView.getTotalScrollY() + itemHeight * 0.25D > bottom) {
                bottom = wheelView.getTotalScrollY() + i;
            }

            if (wheelView.getTotalScrollY() <= top) {
                // The ±40 set here decays to ±20 below, so the next run stops the fling.
                velocity = 40F;
                wheelView.setTotalScrollY((int) top);
            } else if (wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY((int) bottom);
                velocity = -40F;
            }
        }
        if (velocity < 0.0F) {
            velocity = velocity + 20F;
        } else {
            velocity = velocity - 20F;
        }
        wheelView.getHandler().sendEmptyMessage(1000);
    }
}
