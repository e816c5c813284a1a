package unnamed;

/**
 * The folder, under the app's files, where the reporter keeps its data.
 */
public final class StorageHelper {
    public static volatile String rootDir = "efs";

    public static void init(String dir) {
        if (dir != null && !dir.isEmpty()) {
            rootDir = dir;
        }
    }
}
