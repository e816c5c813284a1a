package unnamed;

import java.io.File;

/**
 * Where the asset service keeps downloaded assets: files/assets/{type}/{id}_{version}, and an asset
 * packed as a zip is unpacked into that directory's "unzip" folder.
 */
public final class AssetPaths {
    public static String getRootDir() {
        return new File(AppContextHolder3.getApplication().getFilesDir(), "assets").getPath();
    }

    public static String getTypeDir(int type) {
        return new File(getRootDir(), String.valueOf(type)).getPath();
    }

    public static String getAssetDir(AssetInfo info) {
        return new File(getTypeDir(info.type), info.id + "_" + info.version).getPath();
    }

    public static String getUnzipDir(AssetInfo info) {
        return new File(getAssetDir(info), "unzip").getPath();
    }
}
