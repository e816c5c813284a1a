package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The storage volumes, read once from the app's external files directories (one on each mounted volume, primary
 * first) and kept until loaded again.
 */
public class StorageVolumeCache {
    private static volatile List<StorageVolumeInfo> volumes;

    public static List<StorageVolumeInfo> getVolumes() {
        return volumes;
    }

    public static synchronized void loadVolumes(Context context) {
        List<StorageVolumeInfo> list = new ArrayList<>();
        File[] dirs = context.getExternalFilesDirs(null);
        if (dirs != null) {
            for (File dir : dirs) {
                if (dir == null) {
                    continue;
                }
                String path = dir.getAbsolutePath();
                int appPart = path.indexOf("/Android/data/");
                list.add(new StorageVolumeInfo(appPart > 0 ? path.substring(0, appPart) : path));
            }
        }
        volumes = list;
    }
}
