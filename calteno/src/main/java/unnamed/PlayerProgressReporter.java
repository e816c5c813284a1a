package unnamed;

/**
 * Logs what happens to a video's saved play position: restored from memory, and the failures to
 * load, record or remove it in the position table.
 */
public final class PlayerProgressReporter {
    private static final String TAG = "PlayerProgress";

    private PlayerProgressReporter() {
    }

    public static void reportMemoryProgress(String key, int position) {
        Logger4.log(TAG, "restored from memory: " + key + " at " + position);
    }

    public static void reportLoadProgress(String key, String error, String message) {
        report("load", key, error, message);
    }

    public static void reportRecordProgress(String key, String error, String message) {
        report("record", key, error, message);
    }

    public static void reportRemoveProgress(String key, String error, String message) {
        report("remove", key, error, message);
    }

    private static void report(String action, String key, String error, String message) {
        Logger4.error(TAG, action + " failed: " + key + " " + error + " " + message);
    }
}
