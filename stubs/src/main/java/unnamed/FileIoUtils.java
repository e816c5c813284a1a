/* Stand-in for OkGo's (com.lzy.okgo) IOUtils, which no registry serves, under the name program B calls it by. */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class FileIoUtils {
    public static boolean createFolder(File folder) {
        return folder.isDirectory() || folder.mkdirs();
    }

    /** Makes an empty file in place of any file of that name. */
    public static void prepareFile(File file) throws IOException {
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot replace " + file);
        }
        createFolder(file.getParentFile());
        if (!file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
