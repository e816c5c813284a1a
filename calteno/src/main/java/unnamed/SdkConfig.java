package unnamed;

/**
 * The reporter's master switch: while it is off, dispatched logs are dropped.
 */
public final class SdkConfig {
    private static final SdkConfig INSTANCE = new SdkConfig();

    public volatile boolean enabled = true;

    public static SdkConfig getInstance() {
        return INSTANCE;
    }
}
