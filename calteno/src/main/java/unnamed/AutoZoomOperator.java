package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.calteno.open.scanner.ScanActivity;

/**
 * Zooms the scan page's camera in steps, from a start value to a target, so that the picture does not jump.
 */
public class AutoZoomOperator {
    private static final int STEP = 5;
    private static final long STEP_DELAY_MS = 30;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScanActivity activity;

    public AutoZoomOperator(ScanActivity activity) {
        this.activity = activity;
    }

    public void startZoom(int target, int from) {
        handler.removeCallbacksAndMessages(null);
        step(from, target);
    }

    private void step(int current, int target) {
        if (activity == null) return;
        activity.setZoom(current);
        if (current == target) return;
        int next = current < target ? Math.min(current + STEP, target) : Math.max(current - STEP, target);
        handler.postDelayed(() -> step(next, target), STEP_DELAY_MS);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        activity = null;
    }
}
