package unnamed;

/**
 * The service hub's log.
 */
public class ServiceLogger {
    public static final String TAG = "ServiceHub";

    public static void warn(String message) {
        Logger4.log(android.util.Log.WARN, TAG, message);
    }
}
