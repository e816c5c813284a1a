/*
 * Runs one tick of a wheel scroll toward a target offset. Each run moves the WheelView by a tenth
 * of what remains, at least one unit, and posts message 1000 to its handler. When the remainder is
 * within one, or a bound is hit, it cancels the future and posts 3000 instead.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.widget.pickerview.wheelview.view.WheelView;

import java.util.TimerTask;

/**
 * 自定义 TimerTask
 */
public final class WheelScrollTask2 extends TimerTask {
    private static transient IpChange $ipChange;

    public final WheelView wheelView; // 所属组件
    public int target; // 目标值
    /**
     * Integer.MAX_VALUE marks that the first run has not yet copied target in.
     */
    public int remaining = Integer.MAX_VALUE; // 剩余的值
    public int step = 0; // 步长

    /**
     * 构造器 无参构造不可见
     * @param wheelView WheelView
     */
    public WheelScrollTask2(WheelView wheelView, int target) {
        this.wheelView = wheelView;
        this.target = target;
    }

    @Override
    final public void run() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44300")) {
            change.ipc$dispatch("44300", new Object[]{this});
            return;
        }

        if (remaining == Integer.MAX_VALUE) {
            remaining = target; // 目标值的具体值
        }
        // The cast truncates toward zero: target 25 gives steps of 2, 2, 2, then 1 from remaining
        // 19 down, stopping once remaining is 1; for -5 the cast gives 0, so the step becomes -1.
        step = (int) (remaining * 0.1f);

        if (step == 0) {
            step = remaining < 0 ? -1 : 1;
        }

        if (Math.abs(remaining) <= 1) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(3000);
        } else {
            wheelView.setTotalScrollY(wheelView.getTotalScrollY() + step);

            if (!wheelView.isLoop()) {
                float itemHeight = wheelView.getItemHeight();
                float top = (-wheelView.getInitPosition()) * itemHeight;
                float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;

                // Without looping, reaching the first or last item undoes this step and ends the
                // scroll instead of moving past the edge.
                if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom) {
                    wheelView.setTotalScrollY(wheelView.getTotalScrollY() - step);

                    wheelView.cancelFuture();
                    wheelView.getHandler().sendEmptyMessage(3000);

                    return;
                }
            }
            wheelView.getHandler().sendEmptyMessage(1000);
            remaining -= step;
        }
    }
}
