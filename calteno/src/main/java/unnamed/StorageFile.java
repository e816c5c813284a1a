/*
 * Pairs a File with a storage label; toString prints fixed error text when file is null.
 */
package unnamed;

import java.io.File;

/**
 *
 * 带有Storage的FILE对象
 *
 */
public class StorageFile {
    public File file;
    public String storage;

    @Override
    public String toString() {
        return "file:" + (file != null ? file.getPath() : "error file, ") + "storage: " + storage;
    }
}
