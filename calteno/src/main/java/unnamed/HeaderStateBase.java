/*
 * Base for pull-refresh header states: it holds the header progress view and forwards delayed
 * posting, state switching and offset calculation to it. Every method first asks the instant-patch
 * runtime whether its key is patched and, if so, hands its arguments to the patch instead. The
 * drawing, enter and exit hooks do nothing unpatched, so concrete states supply that behaviour.
 */
package unnamed;

import android.graphics.Canvas;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.biz.pullrefresh.header.HeaderProgressView;
import com.calteno.open.feeds.ui.biz.pullrefresh.header.State;

public abstract class HeaderStateBase implements State {
    // Set by the instant-patch runtime; patched methods are dispatched through it.
    private static transient IpChange $ipChange;

    /**
     * Target of every forwarding method below; if it is null, postDelayed, switchState and
     * transformVisibleOffsetY throw a NullPointerException.
     */
    public HeaderProgressView progressView;

    public HeaderStateBase(int mode, HeaderProgressView headerProgressView) {
        progressView = headerProgressView;
    }

    public void postDelayed(Runnable aRunnable, long aDelay) {
        IpChange ipChange = $ipChange;
        // When a patch handles this key the early return keeps the runnable from also being posted
        // on the view.
        if (AndroidInstantRuntime.support(ipChange, "34632")) {
            ipChange.ipc$dispatch("34632", new Object[]{this, aRunnable, aDelay});
            return;
        }
        progressView.postDelayed(aRunnable, aDelay);
    }

    public void switchState(int aState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34639")) {
            ipChange.ipc$dispatch("34639", new Object[]{this, aState});
            return;
        }
        // The view decides how the numeric state maps to a header state; this class only passes it
        // along.
        progressView.switchState(aState);
    }

    public int transformVisibleOffsetY(int aMeasuredHeight, float aOffsetRatio) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34649")) {
            // The patch's result is cast to Integer and unboxed, so a patch for this key must
            // return a non-null Integer.
            return (Integer) ipChange.ipc$dispatch("34649", new Object[]{this, aMeasuredHeight, aOffsetRatio});
        }
        // Offset math is done entirely by the view from the measured height and the pull ratio.
        return progressView.transformVisibleOffsetYForProgress(aMeasuredHeight, aOffsetRatio);
    }

    /**
     * Default hook has no drawing of its own; with no code after the dispatch, omitting a return
     * has the same effect as returning.
     */
    @Override
    public void onDrawDirect(Canvas aCanvas, float aOffsetRatio, int aMeasuredWidth, int aMeasuredHeight) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34611")) {
            ipChange.ipc$dispatch("34611", new Object[]{this, aCanvas, aOffsetRatio, aMeasuredWidth, aMeasuredHeight});
        }
    }

    @Override
    public void onEnter(Object aParam) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34620")) {
            ipChange.ipc$dispatch("34620", new Object[]{this, aParam});
        }
    }

    @Override
    public void onExit() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34625")) {
            ipChange.ipc$dispatch("34625", new Object[]{this});
        }
    }

}
