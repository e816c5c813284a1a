package unnamed;

/**
 * The reporter's runtime: the handler of each log protocol, and whether a log was dropped because the SDK is off.
 */
public final class SdkRuntime {
    public static final Holder holder = new Holder();

    public final ProtocolCacheRegistry handlers = new ProtocolCacheRegistry();
    public volatile boolean dropped;

    private SdkRuntime() {
    }

    public static final class Holder {
        private final SdkRuntime instance = new SdkRuntime();

        public SdkRuntime getInstance() {
            return instance;
        }
    }
}
