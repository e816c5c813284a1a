package unnamed;

import java.io.File;
import java.io.IOException;

public class FileUtils2 {

    /** Whether file lies under dir once both paths are resolved (so "a/../../b" is caught). */
    public static boolean isInsideDirectory(File file, File dir) {
        try {
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }
}
