/*
 * Adapts an OverScroller to ScrollController, passing fling, stopping and position or finish
 * queries straight to it. The only added behaviour is needsCompute, which lets a caller ask for
 * one extra advance of the scroller before the next position report.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

@TargetApi(9)
public class ScrollerWrapper extends ScrollController {
    public final OverScroller scroller;
    // When set, the next computeScrollOffset() advances the scroller once more before reporting.
    public boolean needsCompute = false;

    public ScrollerWrapper(Context context) {
        scroller = new OverScroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        // When the flag is set, the scroller advances twice in this call. The first result is
        // thrown away and the flag is cleared, so each request adds only one extra step.
        if (needsCompute) {
            scroller.computeScrollOffset();
            needsCompute = false;
        }
        return scroller.computeScrollOffset();
    }

    @Override
    public void fling(int startX, int startY, int vX, int vY,
                      int minX, int maxX, int minY, int maxY, int overX, int overY) {
        scroller.fling(startX, startY, vX, vY, minX, maxX, minY, maxY, overX, overY);
    }

    @Override
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }

    @Override
    public int getCurrX() {
        return scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return scroller.getCurrY();
    }

    @Override
    public int getFinalX() {
        return scroller.getFinalX();
    }

    @Override
    public int getFinalY() {
        return scroller.getFinalY();
    }

    @Override
    public boolean isFinished() {
        return scroller.isFinished();
    }

}
