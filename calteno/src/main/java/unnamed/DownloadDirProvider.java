package unnamed;

import java.io.File;

/**
 * The folders the emotion packages live in: downloads land in the download folder, each package
 * is unzipped into emotion/&lt;packageId&gt; with its info.json, both under the app's files folder.
 */
public class DownloadDirProvider {

    public static String getEmotionRootDir() {
        return new File(AppContextHolder3.getContext().getFilesDir(), "emotion").getAbsolutePath();
    }

    public static String getEmotionDir() {
        return getEmotionRootDir();
    }

    public static String getDownloadDir() {
        return new File(AppContextHolder3.getContext().getFilesDir(), "download").getAbsolutePath();
    }

    public static boolean isFileExist(String path) {
        return FileUtils6.isFileExists(path);
    }

    public static boolean exists(String path) {
        return FileUtils6.exists(path);
    }

    public static boolean delete(String path) {
        return FileUtils6.deleteFile(path);
    }

    /** The file's text, or null when it can't be read. */
    public static String readFileContent(String path) {
        return FileUtils6.readStringFromFile(path);
    }
}
