package unnamed;

/**
 * The reporter's clock.
 */
public final class TimeHelper {
    private static final TimeHelper INSTANCE = new TimeHelper();

    public static TimeHelper getInstance() {
        return INSTANCE;
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
