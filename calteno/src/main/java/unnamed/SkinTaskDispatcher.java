package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

/** Runs the skin loads one after another on their own background thread. */
public final class SkinTaskDispatcher {

    private static final SkinTaskDispatcher INSTANCE = new SkinTaskDispatcher();

    private final Handler handler;

    private SkinTaskDispatcher() {
        HandlerThread thread = new HandlerThread("skin-task");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static SkinTaskDispatcher getInstance() {
        return INSTANCE;
    }

    public Handler getHandler() {
        return handler;
    }

    public void post(Runnable task) {
        handler.post(task);
    }
}
