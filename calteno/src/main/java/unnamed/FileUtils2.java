package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * File checks for the unzipper.
 */
public final class FileUtils2 {
    private FileUtils2() {
    }

    /**
     * True when file, resolved, lies inside directory, so that an entry named "../x" cannot leave it.
     */
    public static boolean isInsideDirectory(File file, File directory) throws IOException {
        String dir = directory.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(dir);
    }
}
