package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Where the web core's start-up stands: idle, started by the set-up, prepared once the core reports ready.
 */
public class CoreState {
    public static final int IDLE = 0;
    public static final int STARTED = 1;
    public static final int PREPARED = 2;

    private volatile int state = IDLE;
    /** The request URLs that the program answered itself (a local font) instead of the core. */
    public final Set<String> interceptedUrls = ConcurrentHashMap.newKeySet();

    public void start() {
        if (state == IDLE) {
            state = STARTED;
        }
    }

    public void markPrepared() {
        state = PREPARED;
    }

    public boolean isPrepared() {
        return state == PREPARED;
    }

    public int getState() {
        return state;
    }

    public void markInterceptedUrl(String url) {
        interceptedUrls.add(url);
    }
}
