package unnamed;

/**
 * One storage volume: the path of its root.
 */
public class StorageVolumeInfo {
    public final String path;

    public StorageVolumeInfo(String path) {
        this.path = path;
    }
}
