package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs only the last action scheduled within the delay, on the main thread.
 */
public class Debouncer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    public void schedule(long delayMillis, Runnable action) {
        cancel();
        pending = action;
        handler.postDelayed(action, delayMillis);
    }

    public void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
