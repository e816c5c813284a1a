package unnamed;

/**
 * A DRM key as statistics may carry it: its length only, never the key.
 */
public class DrmKeyUtils {
    public static String toUtStr(String key) {
        return key == null || key.isEmpty() ? "" : "len" + key.length();
    }
}
