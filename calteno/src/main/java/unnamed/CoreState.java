package unnamed;

/**
 * Where the web core's start-up stands: idle, started by the set-up, prepared once the core reports ready.
 */
public class CoreState {
    public static final int IDLE = 0;
    public static final int STARTED = 1;
    public static final int PREPARED = 2;

    private volatile int state = IDLE;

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
}
