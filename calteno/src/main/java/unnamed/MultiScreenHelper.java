package unnamed;

/**
 * The multi-screen (projection) part's log helper: writes its messages under one tag.
 */
public class MultiScreenHelper {
    private static final String TAG = "MultiScreen";

    public static void log(String msg) {
        Logger4.log(TAG, msg);
    }
}
