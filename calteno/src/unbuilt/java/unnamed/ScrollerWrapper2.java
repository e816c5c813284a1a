/*
 * Adapts an android.widget.Scroller, created from the given context, to ScrollController by
 * passing each call straight to it. Each override first asks whether the runtime supports its id
 * and, if so, returns the dispatch object's result and skips the scroller. Callers use it as they
 * would a Scroller: start a fling, then call computeScrollOffset each frame and read getCurrX and
 * getCurrY until it returns false.
 */
package unnamed;

import android.content.Context;
import android.widget.Scroller;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ScrollerWrapper2 extends ScrollController {
    private static transient IpChange $ipChange;

    public final Scroller scroller;

    public ScrollerWrapper2(Context context) {
        scroller = new Scroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16596")) {
            return (Boolean) change.ipc$dispatch("16596", new Object[]{this});
        }
        // Scroller returns true while the motion is still running and updates the current position
        // on each call.
        return scroller.computeScrollOffset();
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY,
                      int overX, int overY) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16634")) {
            change.ipc$dispatch("16634", new Object[]{this, startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY});
            return;
        }
        // Scroller.fling takes no overscroll range, so overX and overY are not used and the motion
        // stops at the min and max bounds.
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    @Override
    public void forceFinished(boolean finished) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16867")) {
            change.ipc$dispatch("16867", new Object[]{this, finished});
            return;
        }
        // Passing true stops the motion where it is, without moving to the final position.
        scroller.forceFinished(finished);
    }

    @Override
    public int getCurrX() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16937")) {
            return (Integer) change.ipc$dispatch("16937", new Object[]{this});
        }
        return scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17008")) {
            return (Integer) change.ipc$dispatch("17008", new Object[]{this});
        }
        return scroller.getCurrY();
    }

    @Override
    public int getFinalX() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17046")) {
            return (Integer) change.ipc$dispatch("17046", new Object[]{this});
        }
        // After a fling, the final values are the fling target clamped to the bounds passed to
        // fling.
        return scroller.getFinalX();
    }

    @Override
    public int getFinalY() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17132")) {
            return (Integer) change.ipc$dispatch("17132", new Object[]{this});
        }
        return scroller.getFinalY();
    }

    @Override
    public boolean isFinished() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17168")) {
            return (Boolean) change.ipc$dispatch("17168", new Object[]{this});
        }
        return scroller.isFinished();
    }
}
