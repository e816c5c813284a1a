package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;

/**
 * Holds tracked views by string key, plus an enabled flag that starts off.
 */
public final class PreDrawTracker {
    public HashMap<String, TrackedView> trackedViews = new HashMap<>();
    public boolean enabled = false;

    /**
     * A view together with its pre-draw listener and the number of pre-draw passes counted.
     */
    public static final class TrackedView {
        public View view;
        public long startTime;
        public long frameCount;
        public ViewTreeObserver.OnPreDrawListener listener;
    }
}
