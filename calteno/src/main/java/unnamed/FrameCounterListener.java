/*
 * Pre-draw listener that counts draw passes of one tracked view by bumping its frame count before
 * each draw and letting the draw proceed.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class FrameCounterListener implements ViewTreeObserver.OnPreDrawListener {
    public final PreDrawTracker.TrackedView trackedView;

    @Override
    public final boolean onPreDraw() {
        this.trackedView.frameCount++;
        return true;
    }

    public FrameCounterListener(PreDrawTracker.TrackedView trackedView) {
        this.trackedView = trackedView;
    }
}
