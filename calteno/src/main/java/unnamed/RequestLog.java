package unnamed;

/**
 * The service hub's request log.
 */
public class RequestLog {
    public static final String TAG = "ServiceRequest";

    public static void log(String message) {
        Logger4.log(TAG, message);
    }
}
