package unnamed;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * A file cache of byte values under string keys in one folder (no file held it; the editor's thumbnails use it), over
 * Glide's DiskLruCache: a key is stored under its MD5, and once the values pass the size limit the least recently used
 * go. A value's path is its file in the folder.
 */
public class DiskCache {
    private final DiskLruCache cache;

    public DiskCache(String dir, int maxSize) {
        try {
            cache = DiskLruCache.open(new File(dir), 1, 1, maxSize);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean contains(String key) {
        return getPath(key) != null;
    }

    /** The stored value's file, or null when the key holds none. */
    public String getPath(String key) {
        try {
            DiskLruCache.Value value = cache.get(DigestUtils.md5Hex(key));
            return value == null ? null : value.getFile(0).getAbsolutePath();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stores the value under the key and gives its file. */
    public String put(String key, byte[] data) {
        try {
            DiskLruCache.Editor editor = cache.edit(DigestUtils.md5Hex(key));
            if (editor == null) {
                return getPath(key);
            }
            try {
                FileUtils6.writeBytes(editor.getFile(0), data, 0, data.length);
                editor.commit();
            } finally {
                editor.abortUnlessCommitted();
            }
            return getPath(key);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
